/*
 * Shows voucher history records found by a search, one voucher at a time. The user enters
 * conditions in a dialog, and getKensakuDenpyo reads the matches into MyArray inside a wait
 * dialog. dispContents then draws the current voucher from Denpyo: a header with date, number,
 * status, history number and updater, and up to MaxMeisai body rows, each with a debit and a
 * credit side. The voucher ▲▼ and note ▲▼ buttons and menus fetch other vouchers from MyArray,
 * releasing any lock first, and setEnabledUpDown refreshes them after each move. show starts the
 * frame in mode 1 with a blank voucher. dispose closes the linked history frame, releases the lock
 * and terminates MyArray.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEToggleButton;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;

import AcData.CAcMotherArray;
import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CFusenRec;
import AcData.CInputRestrict;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.IDenpyoArray;
import AcData.SelElement.CSelBumonIgnore;

import AcMenu.CAcMenuFrm;
import AcMenu.CFrameLink;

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
import CmData.CSjis;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;

public class CDenpyoRirekiKensakuSegment2Frm extends CSyreLiaFrm {
	private static final long serialVersionUID = 1L;
	/**
	 * Set once MyArray.initializeDenpyo has run, either in the search's wait task or in dispose,
	 * so the array is initialized at most once per frame.
	 */
	private boolean InitFlg = false;	//initializeDenpyoを実行済みならtrue
	/**
	 * When true and isTorihikiZanKanri() is on, jbInit registers the "other" partner ID as a
	 * manual code on both partner fields.
	 */
	private boolean IsSonotaManualTaio = true;		//「その他」の選択を可能とするか否か
	/**
	 * Passed to each new search dialog and cleared right after, so only the first dialog of this
	 * frame receives true.
	 */
	private boolean isDlgFirstCall = true;			//初回の呼び出しか否か

// フィールド
	JPanel contentPane;

	/**
	 * Root field group; jbInit sizes it to the whole frame, and its setup, changeMode and
	 * fakeFocusLost/fakeFocusGain calls act on every field below it.
	 */
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	/**
	 * Header strip holding the search and move buttons, date, number, position fraction and the
	 * status/history/updater labels.
	 */
	CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
	/**
	 * Caption strip above the body rows, holding the debit-side and credit-side column titles.
	 */
	JPanel pnlBdMeisho = new JPanel();
	/**
	 * Body area holding the row field arrays and the scroll bar.
	 */
	CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
	/**
	 * Totals strip holding the debit total, credit total and difference.
	 */
	CFieldGroupSub pnlTlFGSub = new CFieldGroupSub();

	/**
	 * Voucher on screen; it is replaced by each navigation call and each search, and set to a new
	 * blank voucher whenever setExecMode(1) runs. dispContents returns at once while it is null.
	 */
	protected CDenpyoRec Denpyo;
	/**
	 * Voucher list created in the constructor for this program ID; it does the reading, moving,
	 * unlocking, counting and year setting for the frame.
	 */
	protected IDenpyoArray MyArray;

	CAcMenuFrm MenuFrm = CAcMenuFrm.getAcMenu();

	/**
	 * Number of body rows visible at once; it sizes every per-row array and is the visible extent
	 * given to the scroll bar.
	 */
	private int MaxMeisai = 5;


	/**
	 * Effective record mode. It is copied from the requested mode, except that mode 2 with a
	 * voucher status of 1 becomes 3. Mode 3 skips every editable-state change in setLineMeisai,
	 * and the move handlers set IsLocked only when this is 2.
	 */
	private int RecMode = 0;

// コンポーネント

	private CShiwake Shiwake;

	/**
	 * This group holds aliases that setKariKashiCompo points at one row's debit or credit fields,
	 * so that setLineMeisai and setBlankLineMeisai serve both sides with one body of code.
	 */
	private CAcRefText  KamokuText;
	private CAcRefText  HojokamokuText;
	private CAcTekiyoText  TekiyoText;
	private CAcRefText  BumonText;
	private CAcRefText  ZeikbnText;
	private CAcKingakuText KnText;
	private CAcKingakuText ZeiknText;
	private CAcRefText  TorihikiText;
	private CAcRefText  Segment1Text;
	private CAcRefText  Segment2Text;
    /**
     * Note record handed to the note dialog by showFusen.
     */
    CFusenRec FusenRec;
    CFusenDlg FusenDlg1;
	/**
	 * Voucher line being drawn; dispContents sets it before dispLine or dispBlankLine, and both
	 * read its Fusen for the row's note icon.
	 */
	CDenpyoLine DenpyoLine;

	/**
	 * Conditions from the last accepted search dialog; they are passed back into the next dialog,
	 * so it opens with the previous values.
	 */
	CSelInfo Kensakuselinfo = new CSelInfo();

	CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

	/**
	 * Position shown above the line in the header; it is "n" when MyArray.getMinIndex() is
	 * Integer.MIN_VALUE, otherwise MyArray.getDenpyoIti().
	 */
	String Bunshi;
	/**
	 * Voucher count shown below the line in the header, taken from MyArray.getDenpyoMaisu().
	 */
	int Bunbo;

	/**
	 * This frame, used as the owner of the no-data message box.
	 */
	JFrame myFrame = this;

	Border border1;
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenuItem meiClose = new JMenuItem();
	JMenu menEdit = new JMenu();
	JMenuItem meiFusen = new JMenuItem();
	JMenu menIdo = new JMenu();
	JMenuItem meiDenup = new JMenuItem();
	JMenuItem meiDendown = new JMenuItem();
	JMenuItem meiFusenup = new JMenuItem();
	JMenuItem meiFusendown = new JMenuItem();
	JMenuItem meiRireki = new JMenuItem();
	JMenu menHelp = new JMenu();
	JMenuItem meiHelp = new JMenuItem();

	/**
	 * jbInit adds neither txtDendt nor txtDenno to a panel. They hold the date and number that
	 * lblDendt_Dummy and lblDenno_Dummy display, and getDateRecFromtxtDendt reads the date back
	 * from txtDendt (its RefRec or its text).
	 */
	CAcRefText txtDendt = new CAcRefText();
	CAcRefText txtDenno = new CAcRefText();
	JLabel lblDendt_Dummy = new JLabel();
	JLabel lblDenno_Dummy = new JLabel();
	JLabel lblDendt = new JLabel();
	JLabel lblDenno = new JLabel();
	JLabel lblDenido = new JLabel();

	JLabel lblFusenido = new JLabel();
	JLabel lblBunbo = new JLabel();
	JLabel lblBunsi = new JLabel();
	JLabel lblSen = new JLabel();
	JLabel lblSagakuHead = new JLabel();
	JLabel lblSagakuKnHead = new JLabel();

	CAcButton btnDenup = new CAcButton();
	CAcButton btnDendown = new CAcButton();
	CAcButton btnKensaku = new CAcButton();
	CAcButton btnFusenup = new CAcButton();
	CAcButton btnFusendown = new CAcButton();

	CButtonGroup grpShori = new CButtonGroup();
	JToggleButton tgbShinki = new CIMEToggleButton();
	JToggleButton tgbKoushin = new CIMEToggleButton();
	JToggleButton tgbSansho = new CIMEToggleButton();

	JLabel lblStatus_L = new JLabel();
	JLabel lblRirekiNo_L = new JLabel();
	JLabel lblInpUserID_L = new JLabel();
	JLabel lblInpDate_L = new JLabel();
	JLabel lblInpTime_L = new JLabel();
	JLabel lblStatus = new JLabel();
	JLabel lblRirekiNo = new JLabel();
	JLabel lblInpUserID = new JLabel();
	JLabel lblInpDate = new JLabel();
	JLabel lblInpTime = new JLabel();

	JLabel lblfusen = new JLabel();
	JLabel lblKariKamoku = new JLabel();
	JLabel lblKariHojokamoku = new JLabel();
	JLabel lblKariZeikbn = new JLabel();
	JLabel lblKariBumon = new JLabel();
	JLabel lblKariTekiyo = new JLabel();
	JLabel lblKariKn = new JLabel();
	JLabel lblKariZeiKn = new JLabel();
	JLabel lblKashiZeiKn = new JLabel();
	JLabel lblKashiTekiyo = new JLabel();
	JLabel lblKashiKn = new JLabel();
	JLabel lblKashiBumon = new JLabel();
	JLabel lblKashiZeikbn = new JLabel();
	JLabel lblKashiHojokamoku = new JLabel();
	JLabel lblKashiKamoku = new JLabel();
	JLabel lblKariTorihiki = new JLabel();
	JLabel lblKariDummy1 = new JLabel();
	JLabel lblKashiTorihiki = new JLabel();
	JLabel lblKashiDummy1 = new JLabel();
	JLabel lblKariSegment1 = new JLabel();
	JLabel lblKariSegment2 = new JLabel();
	JLabel lblKashiSegment1 = new JLabel();
	JLabel lblKashiSegment2 = new JLabel();


	/**
	 * Each per-row array has MaxMeisai slots; jbInit puts the single field built beside it into
	 * slot 0 and passes the whole array to the body panel and to setEntryFrmItems.
	 */
	CAcRefText   txtkariKamoku = new CAcRefText(true);
	CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
	CAcRefText   txtkariHkamoku = new CAcRefText();
	CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
	CAcTekiyoText   txtkariTekiyo = new CAcTekiyoText(CAcText.IN_JAPANESE);
	CAcTekiyoText[] txtkaritekiyo = new CAcTekiyoText[MaxMeisai];
	CAcKingakuText   txtkariKn = new CAcKingakuText(14);
	CAcKingakuText[] txtkarikn = new CAcKingakuText[MaxMeisai];
	CAcKingakuText   txtkariZeikn = new CAcKingakuText(15);
	CAcKingakuText[] txtkarizeikn = new CAcKingakuText[MaxMeisai];
	CAcRefText   txtkariBumon = new CAcRefText();
	CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
	CAcRefText   txtkariZeikbn = new CAcRefText();
	CAcRefText[] txtkarizeikbn = new CAcRefText[MaxMeisai];
    /**
     * The partner field type is chosen when the frame is built: a lookup field when
     * isTorihikiZanKanri() is true, otherwise an ASCII text field. setLineMeisai follows the same
     * switch when it fills the field.
     */
    CAcRefText   txtkariTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(CAcText.IN_ASCII);
	CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	/**
	 * Filler cells in the fourth column; jbInit makes them non-editable, and setApModeSensitive
	 * leaves them out of mode switching.
	 */
	CAcRefText   txtkariDummy1 = new CAcRefText(true);
	CAcRefText[] txtkaridummy1 = new CAcRefText[MaxMeisai];
	CAcRefText   txtkashiDummy1 = new CAcRefText(true);
	CAcRefText[] txtkashidummy1 = new CAcRefText[MaxMeisai];

	CAcRefText   txtkariSegment1 = new CAcRefText();
	CAcRefText[] txtkarisegment1 = new CAcRefText[MaxMeisai];
	CAcRefText   txtkariSegment2 = new CAcRefText();
	CAcRefText[] txtkarisegment2 = new CAcRefText[MaxMeisai];

	CAcRefText   txtkashiKamoku = new CAcRefText(true);
	CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
	CAcRefText   txtkashiHkamoku = new CAcRefText();
	CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
	CAcTekiyoText   txtkashiTekiyo = new CAcTekiyoText(CAcText.IN_JAPANESE);
	CAcTekiyoText[] txtkashitekiyo = new CAcTekiyoText[MaxMeisai];
	CAcKingakuText   txtkashiKn = new CAcKingakuText(14);
	CAcKingakuText[] txtkashikn = new CAcKingakuText[MaxMeisai];
	CAcKingakuText   txtkashiZeikn = new CAcKingakuText(15);
	CAcKingakuText[] txtkashizeikn = new CAcKingakuText[MaxMeisai];
	CAcRefText   txtkashiBumon = new CAcRefText();
	CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
	CAcRefText   txtkashiZeikbn = new CAcRefText();
	CAcRefText[] txtkashizeikbn = new CAcRefText[MaxMeisai];
	CAcRefText   txtkashiSegment1 = new CAcRefText();
	CAcRefText[] txtkashisegment1 = new CAcRefText[MaxMeisai];
	CAcRefText   txtkashiSegment2 = new CAcRefText();
	CAcRefText[] txtkashisegment2 = new CAcRefText[MaxMeisai];
    CAcRefText   txtkashiTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(CAcText.IN_ASCII);
	CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

	/**
	 * Note button at the left of each row; setIconFusen enables it only when Denpyo.DelFlg is 0
	 * and picks its icon from the note style.
	 */
	CAcButton   btnFusen = new CAcButton();
	CAcButton[] btnfusen = new CAcButton[MaxMeisai];
	/**
	 * Its value is the index of the first visible voucher line; setbodyScrollBar resets its range
	 * after each redraw.
	 */
	JScrollBar bodyScrollBar = new JScrollBar();
	JLabel lblKariSumkn = new JLabel();
    JLabel lblKashiSumkn = new JLabel();
    CAcKingakuText txtkariSumkn = new CAcKingakuText();
    CAcKingakuText txtkashiSumkn = new CAcKingakuText();
    CAcKingakuText txtSagakukn = new CAcKingakuText();
    CRefArray GatsudoArrayForPopup = null;
    /**
     * Month list from the detail start date to the end of the input-allowed range, loaded at the
     * end of jbInit; getGatsudoRefRec looks up closing-voucher dates in it.
     */
    CRefArray GatsudoArrayAll = null;
    CPopupRefSortList GatsudoPopupList;
    /**
     * Count returned by the read in getKensakuDenpyo; zero or less takes the no-data path.
     */
    int cntRead = 0;
    /**
     * Conditions handed from getKensakuDenpyo to the read inside the wait task.
     */
    CSelInfo kensakuinfo = null;
    JLabel lblSagakukn = new JLabel();
    /**
     * Last history frame opened with F4; mFrameLink shows it and terminates it again on the next
     * F4 or on dispose.
     */
    CDenpyoRirekiSegment2Frm mDenpyoRirekiFrm;
    CFrameLink mFrameLink = new CFrameLink(this);

    /**
    * 事業保険区分の部門無視の案件かチェックする。
    * @return boolean
    */
    private boolean isBumonIgnoreCase() {
        // True only when the connected 財務 type is contract 部分財務. In that case the constructor and
        // the search dialog get a CInputRestrict, and getKensakuDenpyo adds a 部門-ignore element to
        // the search conditions.
        boolean result = false;
        if (CCmConstant.ZaimuTypeKanri.isKeiyakuBubuZaimu(
              CAppInfo.getAppInfo().ConnKgZaimuType)) {
            if (this instanceof CDenpyoRirekiKensakuSegment2Frm) {
                //伝票＞履歴表示（案件）画面のとき
                result = true;
            }
        }

        return result;
    }



	public CDenpyoRirekiKensakuSegment2Frm() throws CAcInstanceException {
		// InputRestrict belongs to the superclass and is set here only in the 部門-ignore case.
		if (isBumonIgnoreCase()) InputRestrict = new CInputRestrict();
		
		InitFlg = false;
		try{
            // The listener is registered right after the array is created, so every later read
            // reports back through onRead and onClosed.
            MyArray = new CDenpyoArray(COperationInfo.getPgID(this));
            myArrayListenerShori();
            // Without this mask, processWindowEvent would not receive the closing event that it
            // routes to F12.
            enableEvents(AWTEvent.WINDOW_EVENT_MASK);
            jbInit();
			pnlFG.setup();
		} catch(CAcException e){
			throw new CAcInstanceException(e);
		} catch(Exception e) {
			e.printStackTrace();
		}
        // Marks MyArray as owned by this frame, so dispose and finalize terminate it.
        IsMyArray = true;
	}

// コンポーネントの初期化
	public void jbInit() throws Exception {
		contentPane = (JPanel) this.getContentPane();
        border1 = new EtchedBorder(EtchedBorder.RAISED, new Color(182,182,182), new Color(89,89,89));
		this.getContentPane().setBackground(CAcConstantDenpyo.COLOR_PNL1);//bgcolor
		contentPane.setLayout(null);
		// Base size is 800×600; the superclass amounts extendstoW1024 and extendstoH768 widen and
		// heighten it, and the same amounts are added to panel and label bounds below.
		this.setSize(new Dimension(800 + extendstoW1024, 600 + extendstoH768));
		this.setTitle("伝票履歴検索");
		this.setJMenuBar(jMenuBar1);
		jMenuBar1.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		pnlFG.setBounds(new Rectangle(0, 1, 800 + extendstoW1024, 600 + extendstoH768));
		pnlFG.setLayout(null);
		// Row 0's fields fill four 21-pixel lines (y 0, 21, 42 and 63, ending at 84), and its note
		// button is 84 pixels tall; 86 is the interval given for the body.
		pnlFG.setBodyInterval(86);
		pnlFG.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlHdFGSub.setBounds(new Rectangle(0, 37, 795 + extendstoW1024, 48));
		pnlHdFGSub.setLayout(null);
		pnlHdFGSub.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		pnlBdMeisho.setBounds(new Rectangle(0, 85, 792 + extendstoW1024, 83));
		pnlBdMeisho.setLayout(null);
		pnlBdMeisho.setBackground(CAcConstantDenpyo.COLOR_PNL2);
		pnlTlFGSub.setOpaque(true);
		pnlTlFGSub.setBounds(new Rectangle(0, 454 + extendstoH768 + 10 -2, 792 + extendstoW1024, 24));
		pnlTlFGSub.setLayout(null);
		pnlTlFGSub.setBackground(CAcConstantDenpyo.COLOR_PNL2);
		pnlBdFGSub.setBounds(new Rectangle(0, 168, 792 + extendstoW1024, 320 + extendstoH768 - 5 - 21));
		pnlBdFGSub.setLayout(null);
		pnlBdFGSub.setBackground(CAcConstantDenpyo.COLOR_PNL2);
		lblDendt_Dummy.setFont(CAcConstant.FONT_CHAR);
		lblDendt_Dummy.setBounds(new Rectangle(40, 25, 72, 21));
		lblDendt_Dummy.setOpaque(true);
		lblDendt_Dummy.setBackground(Color.white);
		lblDendt_Dummy.setForeground(CAcConstant.COLOR_RMODECHAR);
		lblDendt_Dummy.setHorizontalAlignment(JLabel.CENTER);
		lblDendt_Dummy.setBorder(BorderFactory.createLoweredBevelBorder());
		lblDenno_Dummy.setBounds(new Rectangle(112, 25, 72, 21));
		lblDenno_Dummy.setHorizontalAlignment(JLabel.RIGHT);
		lblDenno_Dummy.setFont(CAcConstant.FONT_NUM);
		lblDenno_Dummy.setBackground(Color.white);
		lblDenno_Dummy.setForeground(CAcConstant.COLOR_RMODECHAR);
		lblDenno_Dummy.setOpaque(true);
		lblDenno_Dummy.setBorder(BorderFactory.createLoweredBevelBorder());
		lblBunbo.setHorizontalAlignment(JLabel.RIGHT);
		lblBunbo.setBounds(new Rectangle(197, 27, 38, 20));
		lblBunsi.setHorizontalAlignment(JLabel.RIGHT);
		lblBunsi.setBounds(new Rectangle(197, 6, 38, 20));
		lblSen.setBounds(new Rectangle(197, 21, 52, 11));
		lblSagakuHead.setBounds(new Rectangle(381, 15, 40, 20));
		lblSagakuHead.setHorizontalAlignment(JLabel.RIGHT);
		lblSagakuHead.setForeground(CAcConstant.COLOR_RMODECHAR);
		lblSagakuKnHead.setBounds(new Rectangle(414, 15, 100, 20));
		lblSagakuKnHead.setHorizontalAlignment(JLabel.RIGHT);
		lblSagakuKnHead.setFont(CAcConstant.FONT_NUM);
		lblSagakuKnHead.setText("");
		lblSagakuKnHead.setForeground(CAcConstant.COLOR_RMODECHAR);
		btnKensaku.setText("検索条件");
		btnKensaku.setBorder(BorderFactory.createRaisedBevelBorder());
		btnKensaku.setFont(CAcConstant.FONT_BODYLITERAL);
		btnKensaku.setForeground(Color.white);
		btnKensaku.setBounds(new Rectangle(247, 7, 73, 35));
		btnKensaku.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnKensaku.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnDenup.setText("伝票▲");
		btnDenup.setFont(CAcConstant.FONT_BODYLITERAL);
		btnDenup.setBorder(BorderFactory.createRaisedBevelBorder());
		btnDenup.setBounds(new Rectangle(370, 7, 60, 35));
		btnDenup.setBackground(CAcConstantDenpyo.COLOR_DENPYOIDO);
		btnDenup.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnDendown.setText("伝票▼");
		btnDendown.setBorder(BorderFactory.createRaisedBevelBorder());
		btnDendown.setFont(CAcConstant.FONT_BODYLITERAL);
		btnDendown.setBounds(new Rectangle(431, 7, 60, 35));
		btnDendown.setBackground(CAcConstantDenpyo.COLOR_DENPYOIDO);
		btnDendown.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnFusenup.setText("付箋▲");
		btnFusenup.setBorder(BorderFactory.createRaisedBevelBorder());
		btnFusenup.setFont(CAcConstant.FONT_BODYLITERAL);
		btnFusenup.setBounds(new Rectangle(501, 7, 60, 35));
		btnFusenup.setBackground(CAcConstantDenpyo.COLOR_FUSENIDO);
		btnFusenup.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnFusendown.setText("付箋▼");
		btnFusendown.setFont(CAcConstant.FONT_BODYLITERAL);
		btnFusendown.setBorder(BorderFactory.createRaisedBevelBorder());
		btnFusendown.setBounds(new Rectangle(562, 7, 60, 35));
		btnFusendown.setBackground(CAcConstantDenpyo.COLOR_FUSENIDO);
		btnFusendown.setForeground(CAcConstant.COLOR_ENABLE_T);
		lblStatus_L.setText("状態");
		lblStatus_L.setFont(CAcConstant.FONT_BODYLITERAL);
		lblStatus_L.setOpaque(true);
		lblStatus_L.setHorizontalAlignment(JLabel.CENTER);
		// The five header info columns sit edge to edge. Without the extension, 状態 starts at 407
		// (416−15−150+83+13+50+10), 履歴№ at 462, ID at 517, date at 617 and time at 697; each start
		// equals the previous start plus its width of 55, 55, 100 and 80.
		lblStatus_L.setBounds(new Rectangle(416 + extendstoW1024 - 15 - 150 +83+13+50+10,  5, 55, 20));
		lblStatus_L.setBackground(new Color(128, 128, 255));
		lblStatus_L.setForeground(Color.white);
		lblStatus_L.setBorder(BorderFactory.createLoweredBevelBorder());
		lblStatus.setText("");
		lblStatus.setFont(CAcConstant.FONT_BODYLITERAL);
		lblStatus.setOpaque(true);
		lblStatus.setHorizontalAlignment(JLabel.CENTER);
		lblStatus.setBounds(new Rectangle(416 + extendstoW1024 - 15 - 150 +83+13+50+10,  25, 55, 20));
		lblStatus.setBackground(Color.white);
		lblStatus.setForeground(CAcConstant.COLOR_RMODECHAR);
		lblStatus.setBorder(BorderFactory.createLoweredBevelBorder());
		lblRirekiNo_L.setText("履歴№");
		lblRirekiNo_L.setFont(CAcConstant.FONT_BODYLITERAL);
		lblRirekiNo_L.setOpaque(true);
		lblRirekiNo_L.setHorizontalAlignment(JLabel.CENTER);
		lblRirekiNo_L.setBounds(new Rectangle(416 + extendstoW1024 - 15 - 150 +143+13+50+5,  5, 55, 20));
		lblRirekiNo_L.setBackground(new Color(128, 128, 255));
		lblRirekiNo_L.setForeground(Color.white);
		lblRirekiNo_L.setBorder(BorderFactory.createLoweredBevelBorder());
		lblRirekiNo.setText("");
		lblRirekiNo.setFont(CAcConstant.FONT_BODYLITERAL);
		lblRirekiNo.setOpaque(true);
		lblRirekiNo.setHorizontalAlignment(JLabel.CENTER);
		lblRirekiNo.setBounds(new Rectangle(416 + extendstoW1024 - 15 - 150 +143+13+50+5,  25, 55, 20));
		lblRirekiNo.setBackground(Color.white);
		lblRirekiNo.setForeground(CAcConstant.COLOR_RMODECHAR);
		lblRirekiNo.setBorder(BorderFactory.createLoweredBevelBorder());
		lblInpUserID_L.setText("更新担当者ID");
		lblInpUserID_L.setFont(CAcConstant.FONT_BODYLITERAL);
		lblInpUserID_L.setOpaque(true);
		lblInpUserID_L.setHorizontalAlignment(JLabel.CENTER);
		lblInpUserID_L.setBounds(new Rectangle(416 + extendstoW1024 - 15 - 150 +203+13+50,  5, 100, 20));
		lblInpUserID_L.setBackground(new Color(128, 128, 255));
		lblInpUserID_L.setForeground(Color.white);
		lblInpUserID_L.setBorder(BorderFactory.createLoweredBevelBorder());
		lblInpUserID.setText("");
		lblInpUserID.setFont(CAcConstant.FONT_BODYLITERAL);
		lblInpUserID.setOpaque(true);
		lblInpUserID.setHorizontalAlignment(JLabel.CENTER);
		lblInpUserID.setBounds(new Rectangle(416 + extendstoW1024 - 15 - 150 +203+13+50,  25, 100, 20));
		lblInpUserID.setBackground(Color.white);
		lblInpUserID.setForeground(CAcConstant.COLOR_RMODECHAR);
		lblInpUserID.setBorder(BorderFactory.createLoweredBevelBorder());
		lblInpDate_L.setText("更新日");
		lblInpDate_L.setFont(CAcConstant.FONT_BODYLITERAL);
		lblInpDate_L.setOpaque(true);
		lblInpDate_L.setHorizontalAlignment(JLabel.CENTER);
		lblInpDate_L.setBounds(new Rectangle(416 + extendstoW1024 - 15 - 150 +323+13+30,  5, 80, 20));
		lblInpDate_L.setBackground(new Color(128, 128, 255));
		lblInpDate_L.setForeground(Color.white);
		lblInpDate_L.setBorder(BorderFactory.createLoweredBevelBorder());
		lblInpDate.setText("");
		lblInpDate.setFont(CAcConstant.FONT_BODYLITERAL);
		lblInpDate.setOpaque(true);
		lblInpDate.setHorizontalAlignment(JLabel.CENTER);
		lblInpDate.setBounds(new Rectangle(416 + extendstoW1024 - 15 - 150 +323+13+30,  25, 80, 20));
		lblInpDate.setBackground(Color.white);
		lblInpDate.setForeground(CAcConstant.COLOR_RMODECHAR);
		lblInpDate.setBorder(BorderFactory.createLoweredBevelBorder());
		lblInpTime_L.setText("更新時刻");
		lblInpTime_L.setFont(CAcConstant.FONT_BODYLITERAL);
		lblInpTime_L.setOpaque(true);
		lblInpTime_L.setHorizontalAlignment(JLabel.CENTER);
		lblInpTime_L.setBounds(new Rectangle(416 + extendstoW1024 - 15 - 150 +423+13+10,  5, 70, 20));
		lblInpTime_L.setBackground(new Color(128, 128, 255));
		lblInpTime_L.setForeground(Color.white);
		lblInpTime_L.setBorder(BorderFactory.createLoweredBevelBorder());
		lblInpTime.setText("");
		lblInpTime.setFont(CAcConstant.FONT_BODYLITERAL);
		lblInpTime.setOpaque(true);
		lblInpTime.setHorizontalAlignment(JLabel.CENTER);
		lblInpTime.setBounds(new Rectangle(416 + extendstoW1024 - 15 - 150 +423+13+10,  25, 70, 20));
		lblInpTime.setBackground(Color.white);
		lblInpTime.setForeground(CAcConstant.COLOR_RMODECHAR);
		lblInpTime.setBorder(BorderFactory.createLoweredBevelBorder());
		btnFusen.setFont(CAcConstant.FONT_BODYLITERAL);
		btnFusen.setBounds(new Rectangle(9, 0, 29, 84));
		btnFusen.setBackground(CAcConstantDenpyo.COLOR_FUSEN_BTN);
		// Debit fields span x 38 to 514 and credit fields x 516 to 992, in four lines:
		// 科目/補助/部門/filler, then 摘要/amount, then partner/tax type/tax, then segment 1/segment 2.
		txtkariKamoku.setBounds(new Rectangle(38, 0, 127, 21));
		txtkariKamoku.setFont(CAcConstant.FONT_CHAR);
		txtkariKamoku.setMargin(CAcConstant.MARGIN_CHAR);
		txtkariHkamoku.setFont(CAcConstant.FONT_CHAR);
		txtkariHkamoku.setMargin(CAcConstant.MARGIN_CHAR);
		txtkariHkamoku.setBounds(new Rectangle(165, 0, 127, 21));
		txtkariBumon.setBounds(new Rectangle(292, 0, 109, 21));
		txtkariBumon.setFont(CAcConstant.FONT_CHAR);
		txtkariBumon.setMargin(CAcConstant.MARGIN_CHAR);
		txtkariDummy1.setBounds(new Rectangle(401, 0, 113, 21));
		txtkariDummy1.setFont(CAcConstant.FONT_CHAR);
		txtkariDummy1.setMargin(CAcConstant.MARGIN_CHAR);
		txtkariTekiyo.setBounds(new Rectangle(38, 21, 363, 21));
		txtkariTekiyo.setFont(CAcConstant.FONT_CHAR);
		txtkariTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
		txtkariKn.setBounds(new Rectangle(401, 21, 113, 21));
		txtkariKn.setHorizontalAlignment(JTextField.RIGHT);
		txtkariKn.setFont(CAcConstant.FONT_NUM);
		txtkariKn.setMargin(CAcConstant.MARGIN_NUM);
		txtkariTorihiki.setBounds(new Rectangle(38, 42, 254, 21));
		txtkariTorihiki.setFont(CAcConstant.FONT_CHAR);
		txtkariTorihiki.setMargin(CAcConstant.MARGIN_CHAR);
		// Only a lookup field takes the manual code, so this runs only when the partner field was
		// built as CAcRefText.
		if(IsSonotaManualTaio && isTorihikiZanKanri()) {
			txtkariTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}
		txtkariZeikbn.setBounds(new Rectangle(292, 42, 109, 21));
		txtkariZeikbn.setFont(CAcConstant.FONT_CHAR);
		txtkariZeikbn.setMargin(CAcConstant.MARGIN_CHAR);
		txtkariZeikn.setBounds(new Rectangle(401, 42, 113, 21));
		txtkariZeikn.setHorizontalAlignment(JTextField.RIGHT);
		txtkariZeikn.setFont(CAcConstant.FONT_NUM);
		txtkariZeikn.setMargin(CAcConstant.MARGIN_NUM);
		txtkariSegment1.setBounds(new Rectangle(38, 63, 254, 21));
		txtkariSegment1.setFont(CAcConstant.FONT_CHAR);
		txtkariSegment1.setMargin(CAcConstant.MARGIN_CHAR);
		txtkariSegment2.setBounds(new Rectangle(292, 63, 222, 21));
		txtkariSegment2.setFont(CAcConstant.FONT_CHAR);
		txtkariSegment2.setMargin(CAcConstant.MARGIN_CHAR);
		txtkashiKamoku.setBounds(new Rectangle(516, 0, 127, 21));
		txtkashiKamoku.setFont(CAcConstant.FONT_CHAR);
		txtkashiKamoku.setMargin(CAcConstant.MARGIN_CHAR);
		txtkashiHkamoku.setFont(CAcConstant.FONT_CHAR);
		txtkashiHkamoku.setMargin(CAcConstant.MARGIN_CHAR);
		txtkashiHkamoku.setBounds(new Rectangle(643, 0, 127, 21));
		txtkashiBumon.setBounds(new Rectangle(770, 0, 109, 21));
		txtkashiBumon.setFont(CAcConstant.FONT_CHAR);
		txtkashiBumon.setMargin(CAcConstant.MARGIN_CHAR);
		txtkashiDummy1.setBounds(new Rectangle(879, 0, 113, 21));
		txtkashiDummy1.setFont(CAcConstant.FONT_CHAR);
		txtkashiDummy1.setMargin(CAcConstant.MARGIN_CHAR);
		txtkashiTekiyo.setFont(CAcConstant.FONT_CHAR);
		txtkashiTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
		txtkashiTekiyo.setBounds(new Rectangle(516, 21, 363, 21));
		txtkashiKn.setBounds(new Rectangle(879, 21, 113, 21));
		txtkashiKn.setHorizontalAlignment(JTextField.RIGHT);
		txtkashiKn.setFont(CAcConstant.FONT_NUM);
		txtkashiKn.setMargin(CAcConstant.MARGIN_NUM);
		txtkashiTorihiki.setBounds(new Rectangle(516, 42, 254, 21));
		txtkashiTorihiki.setFont(CAcConstant.FONT_CHAR);
		txtkashiTorihiki.setMargin(CAcConstant.MARGIN_CHAR);
		if(IsSonotaManualTaio && isTorihikiZanKanri()) {
			txtkashiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}
		txtkashiZeikbn.setBounds(new Rectangle(770, 42, 109, 21));
		txtkashiZeikbn.setFont(CAcConstant.FONT_CHAR);
		txtkashiZeikbn.setMargin(CAcConstant.MARGIN_CHAR);
		txtkashiZeikn.setBounds(new Rectangle(879, 42, 113, 21));
		txtkashiZeikn.setHorizontalAlignment(JTextField.RIGHT);
		txtkashiZeikn.setFont(CAcConstant.FONT_NUM);
		txtkashiZeikn.setMargin(CAcConstant.MARGIN_NUM);
		txtkashiSegment1.setBounds(new Rectangle(516, 63, 254, 21));
		txtkashiSegment1.setFont(CAcConstant.FONT_CHAR);
		txtkashiSegment1.setMargin(CAcConstant.MARGIN_CHAR);
		txtkashiSegment2.setBounds(new Rectangle(770, 63, 222, 21));
		txtkashiSegment2.setFont(CAcConstant.FONT_CHAR);
		txtkashiSegment2.setMargin(CAcConstant.MARGIN_CHAR);
		// The totals row places the debit total at 403, the difference at 621 and the credit total
		// at 879, under their captions at 296, 549 and 772.
		txtkariSumkn.setBounds(new Rectangle(403, 0, 113, 21));
		txtkariSumkn.setHorizontalAlignment(JTextField.RIGHT);
		txtkariSumkn.setFont(CAcConstant.FONT_NUM);
		txtkariSumkn.setMargin(CAcConstant.MARGIN_NUM);
		txtkariSumkn.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtkashiSumkn.setBounds(new Rectangle(879, 0, 113, 21));
		txtkashiSumkn.setHorizontalAlignment(JTextField.RIGHT);
		txtkashiSumkn.setFont(CAcConstant.FONT_NUM);
		txtkashiSumkn.setMargin(CAcConstant.MARGIN_NUM);
		txtkashiSumkn.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtSagakukn.setBounds(new Rectangle(621, 0, 113, 21));
		txtSagakukn.setHorizontalAlignment(JTextField.RIGHT);
		txtSagakukn.setFont(CAcConstant.FONT_NUM);
		txtSagakukn.setMargin(CAcConstant.MARGIN_NUM);
		txtSagakukn.setForeground(CAcConstant.COLOR_RMODECHAR);
		lblDenno.setText("伝票No.");
		lblDenno.setFont(CAcConstant.FONT_BODYLITERAL);
		lblDenno.setOpaque(true);
		lblDenno.setHorizontalAlignment(JLabel.CENTER);
		lblDenno.setBounds(new Rectangle(112, 5, 72, 20));
		lblDenno.setBackground(CAcConstant.COLOR_LBLA);
		lblDenno.setForeground(Color.white);
		lblDenno.setBorder(BorderFactory.createLoweredBevelBorder());
		lblDendt.setText("伝票日付");
		lblDendt.setFont(CAcConstant.FONT_BODYLITERAL);
		lblDendt.setOpaque(true);
		lblDendt.setHorizontalAlignment(JLabel.CENTER);
		lblDendt.setBounds(new Rectangle(40, 5, 72, 20));
		lblDendt.setBackground(CAcConstant.COLOR_LBLB);
		lblDendt.setForeground(Color.white);
		lblDendt.setBorder(BorderFactory.createLoweredBevelBorder());
		lblKariKamoku.setText("借方科目");
		lblKariKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariKamoku.setForeground(Color.white);
		lblKariKamoku.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariKamoku.setOpaque(true);
		lblKariKamoku.setHorizontalAlignment(JLabel.CENTER);
		lblKariKamoku.setBounds(new Rectangle(39, 1, 127, 21));
		lblKariKamoku.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariHojokamoku.setText("補助科目");
		lblKariHojokamoku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariHojokamoku.setForeground(Color.white);
		lblKariHojokamoku.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariHojokamoku.setOpaque(true);
		lblKariHojokamoku.setHorizontalAlignment(JLabel.CENTER);
		lblKariHojokamoku.setBounds(new Rectangle(165, 1, 127, 21));
		lblKariHojokamoku.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariBumon.setText("部門");
		lblKariBumon.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariBumon.setForeground(Color.white);
		lblKariBumon.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariBumon.setOpaque(true);
		lblKariBumon.setHorizontalAlignment(JLabel.CENTER);
		lblKariBumon.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariBumon.setBounds(new Rectangle(291, 1, 110, 21));
		// Shared by both filler captions: a black line plus 2 pixels of padding left and right,
		// because these labels are right-aligned numeric cells rather than centred titles.
		CompoundBorder border = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black), BorderFactory.createEmptyBorder(0,2,0,2));
		lblKariDummy1.setBounds(new Rectangle(400, 1, 115, 21));
		lblKariDummy1.setBorder(border);
		lblKariDummy1.setOpaque(true);
		lblKariDummy1.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariDummy1.setHorizontalAlignment(JLabel.RIGHT);
		lblKariDummy1.setFont(CAcConstant.FONT_NUM);
		lblKariDummy1.setForeground(CAcConstant.COLOR_RMODECHAR);
		lblKariTekiyo.setText("借方摘要");
		lblKariTekiyo.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariTekiyo.setForeground(Color.white);
		lblKariTekiyo.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariTekiyo.setOpaque(true);
		lblKariTekiyo.setHorizontalAlignment(JLabel.CENTER);
		lblKariTekiyo.setBounds(new Rectangle(39, 21, 362, 21));
		lblKariTekiyo.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariTorihiki.setText("取引先");
		lblKariTorihiki.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariTorihiki.setForeground(Color.white);
		lblKariTorihiki.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariTorihiki.setOpaque(true);
		lblKariTorihiki.setHorizontalAlignment(JLabel.CENTER);
		lblKariTorihiki.setBounds(new Rectangle(39, 41, 253, 21));
		lblKariTorihiki.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariZeikbn.setText("税区分");
		lblKariZeikbn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariZeikbn.setForeground(Color.white);
		lblKariZeikbn.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariZeikbn.setOpaque(true);
		lblKariZeikbn.setHorizontalAlignment(JLabel.CENTER);
		lblKariZeikbn.setBounds(new Rectangle(291, 41, 110, 21));
		lblKariZeikbn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariKn.setText("借方金額");
		lblKariKn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariKn.setForeground(Color.white);
		lblKariKn.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariKn.setOpaque(true);
		lblKariKn.setHorizontalAlignment(JLabel.CENTER);
		lblKariKn.setBounds(new Rectangle(400, 21, 115, 21));
		lblKariKn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariZeiKn.setText("消費税");
		lblKariZeiKn.setBounds(new Rectangle(400, 41, 115, 21));
		lblKariZeiKn.setHorizontalAlignment(JLabel.CENTER);
		lblKariZeiKn.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariZeiKn.setOpaque(true);
		lblKariZeiKn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariZeiKn.setForeground(Color.white);
		lblKariZeiKn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		// Segment captions come from entries 0 and 1 of CRefTables.getSegmentKbn(), so they follow
		// the reference data; each side shows both segments.
		lblKariSegment1.setText(CRefTables.getSegmentKbn().get(0).HyojiMeisho);
		lblKariSegment1.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariSegment1.setForeground(Color.white);
		lblKariSegment1.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariSegment1.setOpaque(true);
		lblKariSegment1.setHorizontalAlignment(JLabel.CENTER);
		lblKariSegment1.setBounds(new Rectangle(39, 61, 253, 21));
		lblKariSegment1.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKariSegment2.setText(CRefTables.getSegmentKbn().get(1).HyojiMeisho);
		lblKariSegment2.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariSegment2.setForeground(Color.white);
		lblKariSegment2.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariSegment2.setOpaque(true);
		lblKariSegment2.setHorizontalAlignment(JLabel.CENTER);
		lblKariSegment2.setBounds(new Rectangle(291, 61, 224, 21));
		lblKariSegment2.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKashiKamoku.setText("貸方科目");
		lblKashiKamoku.setBounds(new Rectangle(516, 1, 127, 21));
		lblKashiKamoku.setHorizontalAlignment(JLabel.CENTER);
		lblKashiKamoku.setOpaque(true);
		lblKashiKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiKamoku.setForeground(Color.white);
		lblKashiKamoku.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiKamoku.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiHojokamoku.setText("補助科目");
		lblKashiHojokamoku.setBounds(new Rectangle(642, 1, 127, 21));
		lblKashiHojokamoku.setHorizontalAlignment(JLabel.CENTER);
		lblKashiHojokamoku.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiHojokamoku.setOpaque(true);
		lblKashiHojokamoku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiHojokamoku.setForeground(Color.white);
		lblKashiHojokamoku.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiBumon.setText("部門");
		lblKashiBumon.setBounds(new Rectangle(768, 1, 111, 21));
		lblKashiBumon.setHorizontalAlignment(JLabel.CENTER);
		lblKashiBumon.setOpaque(true);
		lblKashiBumon.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiBumon.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiBumon.setForeground(Color.white);
		lblKashiBumon.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiDummy1.setBounds(new Rectangle(878, 1, 115, 21));
		lblKashiDummy1.setBorder(border);
		lblKashiDummy1.setOpaque(true);
		lblKashiDummy1.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiDummy1.setHorizontalAlignment(JLabel.RIGHT);
		lblKashiDummy1.setFont(CAcConstant.FONT_NUM);
		lblKashiDummy1.setForeground(CAcConstant.COLOR_RMODECHAR);
		lblKashiTekiyo.setText("貸方摘要");
		lblKashiTekiyo.setBounds(new Rectangle(516, 21, 363, 21));
		lblKashiTekiyo.setHorizontalAlignment(JLabel.CENTER);
		lblKashiTekiyo.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiTekiyo.setOpaque(true);
		lblKashiTekiyo.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiTekiyo.setForeground(Color.white);
		lblKashiTekiyo.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiKn.setText("貸方金額");
		lblKashiKn.setBounds(new Rectangle(877, 21, 116, 21));
		lblKashiKn.setHorizontalAlignment(JLabel.CENTER);
		lblKashiKn.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiKn.setOpaque(true);
		lblKashiKn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiKn.setForeground(Color.white);
		lblKashiKn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiTorihiki.setText("取引先");
		lblKashiTorihiki.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiTorihiki.setForeground(Color.white);
		lblKashiTorihiki.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiTorihiki.setOpaque(true);
		lblKashiTorihiki.setHorizontalAlignment(JLabel.CENTER);
		lblKashiTorihiki.setBounds(new Rectangle(516, 41, 254, 21));
		lblKashiTorihiki.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiZeikbn.setText("税区分");
		lblKashiZeikbn.setBounds(new Rectangle(769, 41, 110, 21));
		lblKashiZeikbn.setHorizontalAlignment(JLabel.CENTER);
		lblKashiZeikbn.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiZeikbn.setOpaque(true);
		lblKashiZeikbn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiZeikbn.setForeground(Color.white);
		lblKashiZeikbn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiZeiKn.setText("消費税");
		lblKashiZeiKn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiZeiKn.setForeground(Color.white);
		lblKashiZeiKn.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiZeiKn.setOpaque(true);
		lblKashiZeiKn.setHorizontalAlignment(JLabel.CENTER);
		lblKashiZeiKn.setBounds(new Rectangle(877, 41, 116, 21));
		lblKashiZeiKn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiSegment1.setText(CRefTables.getSegmentKbn().get(0).HyojiMeisho);
		lblKashiSegment1.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiSegment1.setForeground(Color.white);
		lblKashiSegment1.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiSegment1.setOpaque(true);
		lblKashiSegment1.setHorizontalAlignment(JLabel.CENTER);
		lblKashiSegment1.setBounds(new Rectangle(516, 61, 254, 21));
		lblKashiSegment1.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKashiSegment2.setText(CRefTables.getSegmentKbn().get(1).HyojiMeisho);
		lblKashiSegment2.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiSegment2.setForeground(Color.white);
		lblKashiSegment2.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiSegment2.setOpaque(true);
		lblKashiSegment2.setHorizontalAlignment(JLabel.CENTER);
		lblKashiSegment2.setBounds(new Rectangle(769, 61, 224, 21));
		lblKashiSegment2.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblKariSumkn.setBounds(new Rectangle(296, 0, 107, 22));
		lblKariSumkn.setText("借方合計");
		lblKariSumkn.setHorizontalAlignment(JLabel.CENTER);
		lblKariSumkn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariSumkn.setForeground(Color.white);
		lblKariSumkn.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariSumkn.setOpaque(true);
		lblKariSumkn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKashiSumkn.setBounds(new Rectangle(772, 0, 107, 22));
        lblKashiSumkn.setText("貸方合計");
        lblKashiSumkn.setHorizontalAlignment(JLabel.CENTER);
		lblKashiSumkn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiSumkn.setForeground(Color.white);
		lblKashiSumkn.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiSumkn.setOpaque(true);
		lblKashiSumkn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
		lblSagakukn.setBackground(CAcConstant.COLOR_LBLB);
		lblSagakukn.setOpaque(true);
		lblSagakukn.setBorder(BorderFactory.createLineBorder(Color.black));
		lblSagakukn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblSagakukn.setForeground(Color.white);
		lblSagakukn.setHorizontalAlignment(JLabel.CENTER);
		lblSagakukn.setText("差額");
		lblSagakukn.setBounds(new Rectangle(549, 0, 80, 22));


		// These range values are placeholders; setbodyScrollBar replaces value, extent and range
		// after every dispContents.
		bodyScrollBar.setBounds(new Rectangle(768 + extendstoW1024+1, 1, 16, 430));
		bodyScrollBar.setActionMap(null);
		bodyScrollBar.setToolTipText("");
		bodyScrollBar.setVisibleAmount(MaxMeisai);
		bodyScrollBar.setMinimum(0);
		bodyScrollBar.setMaximum(MaxMeisai-1);
		bodyScrollBar.setBlockIncrement(MaxMeisai); 
		// Scrolling is forwarded to the superclass's onScrollBarChanged, which moves the visible
		// rows.
		bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				bodyScrollBar_adjustmentValueChanged(e);
			}
		});
		// Each menu item below calls the same handler as its button or function key, so both paths
		// share one behaviour.
		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiClose.setMnemonic('X');
		meiClose.setText("終了（X）");
		meiClose.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiClose_actionPerformed(e);
			}
		});
		menEdit.setMnemonic('E');
		menEdit.setText("編集（E）");
		menEdit.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiFusen.setMnemonic('F');
		meiFusen.setText("付箋（F）");
		meiFusen.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiFusen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiFusen_actionPerformed(e);
			}
		});
		meiDenup.setText("伝票移動 ▲");
		meiDenup.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiDenup.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiDenup_actionPerformed(e);
			}
		});
		meiDendown.setText("伝票移動 ▼");
		meiDendown.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiDendown.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiDendown_actionPerformed(e);
			}
		});
		meiFusenup.setText("付箋移動 ▲");
		meiFusenup.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiFusenup.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiFusenup_actionPerformed(e);
			}
		});
		meiFusendown.setText("付箋移動 ▼");
		meiFusendown.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiFusendown.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiFusendown_actionPerformed(e);
			}
		});
		meiRireki.setText("履歴表示");
		meiRireki.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiRireki.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiRireki_actionPerformed(e);
			}
		});
		menIdo.setMnemonic('I');
		menIdo.setText("移動（I）");
		menIdo.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		menHelp.setMnemonic('H');
		menHelp.setText("ヘルプ（H）");
		menHelp.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiHelp.setMnemonic('H');
		meiHelp.setText("ヘルプ（H）");
		meiHelp.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiHelp_actionPerformed(e);
			}
		});
		// Filler cells only display; they never accept input.
		txtkariDummy1.setAcEditable(false);
		txtkashiDummy1.setAcEditable(false);

		// Only slot 0 is set here; the arrays are then registered with the body panel as whole
		// arrays.
		btnfusen[0] = btnFusen;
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
		txtkaritorihiki[0] = txtkariTorihiki;
		txtkaridummy1[0] = txtkariDummy1;
		txtkashitorihiki[0] = txtkashiTorihiki;
		txtkashidummy1[0] = txtkashiDummy1;


		// Totals and difference are computed by calckariSumkn and calckashiSumkn, never typed.
		txtkariSumkn.setAcEditable(false);
		txtkashiSumkn.setAcEditable(false);
		txtSagakukn.setAcEditable(false);

		contentPane.add(pnlFG, null);
		pnlFG.add(pnlHdFGSub, null);
		pnlFG.add(pnlBdFGSub, null);
		pnlFG.add(pnlTlFGSub, null);
		pnlFG.add(pnlBdMeisho, null);
		pnlHdFGSub.add(btnKensaku, null);
		pnlHdFGSub.add(btnDenup, null);
		pnlHdFGSub.add(btnDendown, null);
		pnlHdFGSub.add(btnFusenup, null);
		pnlHdFGSub.add(btnFusendown, null);
		pnlHdFGSub.add(lblDendt_Dummy, null);
		pnlHdFGSub.add(lblDenno_Dummy, null);
		pnlHdFGSub.add(lblDenido, null);
		pnlHdFGSub.add(lblDenno, null);
		pnlHdFGSub.add(lblDendt, null);
		pnlHdFGSub.add(lblBunbo, null);
		pnlHdFGSub.add(lblBunsi, null);
		pnlHdFGSub.add(lblSen, null);
		pnlHdFGSub.add(lblStatus_L, null);
		pnlHdFGSub.add(lblStatus, null);
		pnlHdFGSub.add(lblRirekiNo_L, null);
		pnlHdFGSub.add(lblRirekiNo, null);
		pnlHdFGSub.add(lblInpUserID_L, null);
		pnlHdFGSub.add(lblInpUserID, null);
		pnlHdFGSub.add(lblInpDate_L, null);
		pnlHdFGSub.add(lblInpDate, null);
		pnlHdFGSub.add(lblInpTime_L, null);
		pnlHdFGSub.add(lblInpTime, null);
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
		pnlBdMeisho.add(lblKariSegment1, null);
		pnlBdMeisho.add(lblKariSegment2, null);
		pnlBdMeisho.add(lblKashiSegment1, null);
		pnlBdMeisho.add(lblKashiSegment2, null);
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
		pnlBdFGSub.add(txtkarisegment1, null);
		pnlBdFGSub.add(txtkarisegment2, null);
		pnlBdFGSub.add(txtkashikamoku, null);
		pnlBdFGSub.add(txtkashihkamoku, null);
		pnlBdFGSub.add(txtkashibumon, null);
		pnlBdFGSub.add(txtkashitekiyo, null);
		pnlBdFGSub.add(txtkashitorihiki, null);
		pnlBdFGSub.add(txtkashizeikbn, null);
		pnlBdFGSub.add(txtkashikn, null);
		pnlBdFGSub.add(txtkashizeikn, null);
		pnlBdFGSub.add(txtkashidummy1, null);
		pnlBdFGSub.add(txtkashisegment1, null);
		pnlBdFGSub.add(txtkashisegment2, null);
		pnlBdFGSub.add(bodyScrollBar, null);
		pnlTlFGSub.add(lblKashiSumkn, null);
		pnlTlFGSub.add(lblKariSumkn, null);
		pnlTlFGSub.add(txtkariSumkn, null);
		pnlTlFGSub.add(txtSagakukn, null);
		pnlTlFGSub.add(txtkashiSumkn, null);
		pnlTlFGSub.add(lblSagakukn, null);
		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menIdo);
		jMenuBar1.add(menHelp);
		menFile.add(meiClose);
		menEdit.add(meiFusen);
		menIdo.add(meiDenup);
		menIdo.add(meiDendown);
		menIdo.add(meiFusenup);
		menIdo.add(meiFusendown);
		menIdo.add(meiRireki);
		menHelp.add(meiHelp);

		// Rows are striped: i and mi both run 0, 2, 4 when MaxMeisai is 5, so rows 0, 2 and 4 get
		// COLOR_BODY1 on the debit side and COLOR_BODY2 on the credit side.
		int mi=0;
		for(int i=0;i<MaxMeisai;i+=2){
			txtkarikamoku[mi].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkarihkamoku[mi].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkaritekiyo[mi].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkaribumon[mi].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkarizeikbn[mi].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkarikn[mi].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkarizeikn[mi].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkaritorihiki[mi].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkaridummy1[mi].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkarisegment1[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
			txtkarisegment2[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);

			txtkashikamoku[mi].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashihkamoku[mi].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashitekiyo[mi].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashibumon[mi].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashizeikbn[mi].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashikn[mi].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashizeikn[mi].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashitorihiki[mi].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashidummy1[mi].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashisegment1[i].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			txtkashisegment2[i].setBackground(CAcConstantDenpyo.COLOR_BODY2);
			mi += 2;
			}
		// Mode sensitivity is set before setEntryFrmItems hands the root panel, row count, first
		// component and debit 科目 array to the superclass, and before the listeners are added.
		setApModeSensitive();
		setEntryFrmItems(pnlFG, MaxMeisai, 4, getFirstCompo(), txtkarikamoku);
        addListeners();
        // Range from NendoInfo.MeisaiKaishi to the end of NyuryokuKano; GatsudoArrayAll holds its
        // months for closing-voucher display.
        CDateRange rangeAll = new CDateRange(NendoInfo.MeisaiKaishi, NendoInfo.NyuryokuKano.getEnd());
        GatsudoArrayAll = NendoInfo.getGatsudoArray(rangeAll, true);
		this.HasPrintLink = false;
	}

	/** ウィンドウイベントのハンドラ（閉じる操作は終了処理へ回す） */
	protected void processWindowEvent(WindowEvent e) {
		// Closing is sent to F12, which calls dispose; the closing event is not passed on to the
		// superclass.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			btnF12_actionPerformed(null);
		} else {
			super.processWindowEvent(e);
		}
	}
	/***************************************************************************
	 * 修正モードの設定をする(オーバライド)
	 */
	protected void setApModeSensitive() {
		// The whole group is mode-sensitive first; the next calls exempt the note buttons and both
		// filler columns.
		pnlFG.setModeSensitive(true);
		// 使用不可コンポーネントを設定する。
		pnlFG.setModeSensitive(btnfusen,false);
		pnlFG.setModeSensitive(txtkaridummy1,false);
		pnlFG.setModeSensitive(txtkashidummy1,false);
	}
	/**
	 * 初期ポジションを指定します。
	 *
	 * @return JComponent
	 */
	protected JComponent getFirstCompo() {
		return btnKensaku;
	}
	/* ラベルの表示  */
	public void setLblDendt() {
		// The date caption reads 決算伝票 for closing vouchers and 伝票日付 otherwise.
		if(Denpyo.isKessan == true)
			lblDendt.setText("決算伝票");
		else
			lblDendt.setText("伝票日付");
	}
	/**
	 * フォーム表示時にイベントを発生させます。
	 *
	 * @param e WindowEvent
	 */
	protected void this_windowOpened(WindowEvent e) {
		// After the superclass handling, focus goes to getFirstCompo(), the search button.
		super.this_windowOpened(e);
		// 初期フォーカス位置を設定します。
		getFirstCompo().requestFocus();
	}


	/*------------------------------------------------------------------------*/
	/* 移動(▲) */
	/*------------------------------------------------------------------------*/
	void btnDenup_actionPerformed(ActionEvent e) {
		// Each move clears the line selection first and proceeds only if assureModify() allows it.
		clearSelectedLine();
		if (assureModify()){
			setWaitCursor();

			try{
				// The held lock is released before fetching, so the next voucher is not fetched
				// while the old one is still locked.
				if(IsLocked == true)
					MyArray.unlockDenpyo();
				// Direction code 2 is used for ▲; the second argument is true only in mode 2. On a
				// CAcException the message is shown and Denpyo keeps its previous voucher.
				Denpyo = MyArray.getDenpyo(2 ,ExecMode == 2);
			} catch(CAcException ex1) {
				CMsgBox.show(this, ex1);
			} finally{
				setNormalCursor();
			}

			// Leaving the blank mode-1 voucher by moving up switches to display mode 3; other
			// modes are kept. setExecMode must run before IsLocked is set, because it computes
			// RecMode.
			setExecMode((ExecMode == 1 ? 3 : ExecMode));
			IsLocked = (RecMode == 2);
			// The view returns to the first row of the newly shown voucher.
			TopIndex[Bodysu] = 0;
			dispContents(0);
			setEnabledUpDown();
			// Focus stays on ▲ while more vouchers lie that way; otherwise it falls to ▼, and then
			// to the search button.
			if(btnDenup.isEnabled() == true){
				NextCompo = btnDenup;
				btnDenup.requestFocus();
			}
			else if(btnDendown.isEnabled() == true){
				NextCompo = btnDendown;
				btnDendown.requestFocus();
			}
			else{
				NextCompo = btnKensaku;
				btnKensaku.requestFocus();
			}
		}
	}
	/*------------------------------------------------------------------------*/
	/* 移動(▼) */
	/*------------------------------------------------------------------------*/
	void btnDendown_actionPerformed(ActionEvent e) {
		clearSelectedLine();

		if (assureModify()){
			setWaitCursor();

			try{
				if(IsLocked == true)
					MyArray.unlockDenpyo();
				// Direction code 1 is used for ▼.
				Denpyo = MyArray.getDenpyo(1 ,ExecMode == 2);
			} catch(CAcException ex1) {
				CMsgBox.show(this, ex1);
			} finally{
				setNormalCursor();
			}

			// If no voucher comes back, the frame goes to mode 1 and a new blank voucher is
			// created. Unlike ▲, a returned voucher keeps the current mode, including mode 1.
			if(Denpyo == null)setExecMode(1);
			else setExecMode(ExecMode);
			IsLocked = (RecMode == 2);
			TopIndex[Bodysu] = 0;
			dispContents(0);
			setEnabledUpDown();
			if(btnDendown.isEnabled() == true){
				NextCompo = btnDendown;
				btnDendown.requestFocus();
			}
			else if(btnDenup.isEnabled() == true){
				NextCompo = btnDenup;
				btnDenup.requestFocus();
			}
			else{
				NextCompo = btnKensaku;
				btnKensaku.requestFocus();
			}
		}
	}
	/*------------------------------------------------------------------------*/
	/* 付箋移動(▲) */
	/*------------------------------------------------------------------------*/
	void btnFusenup_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		if (assureModify()){
			setWaitCursor();

			try{
				if(IsLocked == true)
					MyArray.unlockDenpyo();
				// Same flow as voucher ▲, but it moves to the previous voucher that has a note,
				// via getFusenDenpyo with code 2.
				Denpyo = MyArray.getFusenDenpyo(2, ExecMode == 2);
			} catch(CAcException ex1) {
				CMsgBox.show(this, ex1);
			} finally {
				setNormalCursor();
			}

			setExecMode((ExecMode == 1 ? 3 : ExecMode));
			IsLocked = (RecMode == 2);
			TopIndex[Bodysu] = 0;
			dispContents(0);
			setEnabledUpDown();
			if(btnFusenup.isEnabled() == true){
				NextCompo = btnFusenup;
				btnFusenup.requestFocus();
			}
			else if(btnFusendown.isEnabled() == true){
				NextCompo = btnFusendown;
				btnFusendown.requestFocus();
			}
			else{
				NextCompo = btnKensaku;
				btnKensaku.requestFocus();
			}
		}
	}

	/*------------------------------------------------------------------------*/
	/* 付箋移動(▼) */
	/*------------------------------------------------------------------------*/
	void btnFusendown_actionPerformed(ActionEvent e) {
		clearSelectedLine();

		if (assureModify()){
			setWaitCursor();

			try{
				if(IsLocked == true)
					MyArray.unlockDenpyo();
				// Moves to the next voucher that has a note, via getFusenDenpyo with code 1; the
				// mode handling matches note ▲.
				Denpyo = MyArray.getFusenDenpyo(1 ,ExecMode == 2);

			} catch(CAcException ex1) {
				CMsgBox.show(this, ex1);
			} finally{
				setNormalCursor();
			}

			setExecMode((ExecMode == 1 ? 3 : ExecMode));
			IsLocked = (RecMode == 2);
			TopIndex[Bodysu] = 0;
			dispContents(0);
			setEnabledUpDown();
			if(btnFusendown.isEnabled() == true){
				NextCompo = btnFusendown;
				btnFusendown.requestFocus();
			}
			else if(btnFusenup.isEnabled() == true){
				NextCompo = btnFusenup;
				btnFusenup.requestFocus();
			}
			else{
				NextCompo = btnKensaku;
				btnKensaku.requestFocus();
			}
		}
	}

	/*------------------------------------------------------------------------*/
	/* 検索 */
	/*------------------------------------------------------------------------*/
	void btnKensaku_enterd(SyreLiaEvent e) {
		// The modified flag is read before assureModify so that a cancelled dialog can put it back
		// unchanged.
		boolean modified = this.isModified();
		if (assureModify()) {
			// The dialog gets the previous conditions, the login info, a clone of the resizer
			// (null when there is none) and the first-call flag.
			CKensakuRirekiSegmentDlg dlg = new CKensakuRirekiSegmentDlg(
				this, Kensakuselinfo, CLoginInfo.getLoginInfo(),
				resizer == null ? null: (CResizer)resizer.clone(),
				this.isDlgFirstCall
				);
			this.isDlgFirstCall = false;

            //事業保険区分の部門無視の案件かチェックする。
            if(isBumonIgnoreCase()) {
                dlg.InputRestrict = new CInputRestrict();
            }

			// On OK, the chosen conditions are kept for the next dialog and the search runs. Both
			// outcomes return focus to the search button.
			if(dlg.showDlg()){
				Kensakuselinfo = dlg.selInfo;
				btnKensaku.requestFocus();
				getKensakuDenpyo(e, Kensakuselinfo);
				NextCompo = btnKensaku;

			} else {
				this.setModified(modified);
				NextCompo = btnKensaku;
			}
		} else
			NextCompo = btnKensaku;
		}
	/*------------------------------------------------------------------------*/
	/* 修正モードの設定をする */
	/*------------------------------------------------------------------------*/
	private void setExecMode(int Mode) {
		// ExecMode keeps the requested mode, while RecMode may be lowered to 3. For example,
		// setExecMode(2) on a voucher whose status is 1 leaves ExecMode 2 and RecMode 3, so the
		// move handlers then set IsLocked false.
		ExecMode = Mode;

		//更新ロックがとれない場合は、RecModeを参照モードにする
		if (Mode == 2 && Denpyo.getStatus() == 1) {
			Mode = 3;
		}
		RecMode = Mode;


		// Mode 1 replaces Denpyo with a new voucher that has an empty date and clears the modified
		// flag. Both branches put the field group into non-edit mode.
		if(ExecMode == 1){
			createNewDenpyo();
			if (Denpyo != null)
				Denpyo.DenDate = new CDateRec();

			pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
			setModified(false);
		} else {
			pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
			setModified(isModified());
		}
		// The header fraction is refreshed after every mode change; it is blank in mode 1.
		setBunshi();
		dispDenpyoMaisu();
	}

	private void createNewDenpyo(){
		try{
			// Code 5 with true asks the array for a new voucher. DenNo 0 makes dispContents leave
			// the number blank. On failure Denpyo is unchanged.
			Denpyo = MyArray.getDenpyo(5, true);

			Denpyo.DenNo = 0;
		} catch(CAcException ex1) {
			CMsgBox.show(this, ex1);
		}
	}

	/*------------------------------------------------------------------------*/
	/* スクロールバーが変更された */
	/*------------------------------------------------------------------------*/
	void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
        onScrollBarChanged(e);
    }

	/*------------------------------------------------------------------------*/
	/* 終了 */
	/*------------------------------------------------------------------------*/
	void meiClose_actionPerformed(ActionEvent e) {
		btnF12_actionPerformed(null);
	}
	/*------------------------------------------------------------------------*/
	/* 付箋 */
	/*------------------------------------------------------------------------*/
	void meiFusen_actionPerformed(ActionEvent e) {
		btnF11_actionPerformed(null);
	}
	/*------------------------------------------------------------------------*/
	/* 伝票移動　前 */
	/*------------------------------------------------------------------------*/
	void meiDenup_actionPerformed(ActionEvent e) {
		btnDenup_actionPerformed(null);
	}
	/*------------------------------------------------------------------------*/
	/* 伝票移動　次 */
	/*------------------------------------------------------------------------*/
	void meiDendown_actionPerformed(ActionEvent e) {
		btnDendown_actionPerformed(null);
	}
	/*------------------------------------------------------------------------*/
	/* 付箋移動　前 */
	/*------------------------------------------------------------------------*/
	void meiFusenup_actionPerformed(ActionEvent e) {
		btnFusenup_actionPerformed(null);
	}
	/*------------------------------------------------------------------------*/
	/* 付箋移動　次 */
	/*------------------------------------------------------------------------*/
	void meiFusendown_actionPerformed(ActionEvent e) {
		btnFusendown_actionPerformed(null);
	}

	/*------------------------------------------------------------------------*/
	/* 履歴 */
	/*------------------------------------------------------------------------*/
	void meiRireki_actionPerformed(ActionEvent e) {
    	btnF4_actionPerformed(null);
	}
	/*------------------------------------------------------------------------*/
	/* ヘルプ */
	/*------------------------------------------------------------------------*/
	void meiHelp_actionPerformed(ActionEvent e) {
		btnF1_actionPerformed(null);
	}

	protected JComponent onEnteredShori(SyreLiaEvent e) {
		// The row buttons are compared as the whole array, because the entered event reports the
		// array as its source. After the dispatch, the superclass processing always runs.
		if(e.Source == btnfusen){
			showFusen();
			NextCompo = btnfusen[CurrentIndex];
		} else if(e.Source == btnKensaku){
			btnKensaku_enterd(e);
		} else if(e.Source == btnDenup){
			btnDenup_actionPerformed(null);
		} else if(e.Source == btnDendown){
			btnDendown_actionPerformed(null);
		} else if(e.Source == btnFusenup){
			btnFusenup_actionPerformed(null);
		} else if(e.Source == btnFusendown){
			btnFusendown_actionPerformed(null);
		}
		return super.onEnteredShori(e);
	}

	private void showFusen(){
        // With no current row there is nothing to attach a note to.
        if(CurrentIndex < 0)return;
		int Index = CurrentIndex + TopIndex[Bodysu];
		FusenRec = ((CDenpyoLine)Denpyo.Meisai.elementAt(Index)).Fusen;
		// A line without a note gets a fresh record that is tied to this voucher code and line
		// number before the dialog opens.
		if(FusenRec == null) FusenRec = new CFusenRec();
		FusenRec.Type = CFusenRec.TYPEDENPYO;
		FusenRec.DenpyoCD = Denpyo.DenpyoCD;
		FusenRec.DenpyoGyoNo = ((CDenpyoLine)Denpyo.Meisai.elementAt(Index)).GyoNo;
		FusenDlg1 = new CFusenDlg(this, btnfusen[CurrentIndex],
				FusenRec, (CAcMotherArray)MyArray, resizer == null ? null: (CResizer)resizer.clone());
		CFusenRec tmpRec = FusenDlg1.showDlg();
		// A null result also leaves the line without a note; only a returned style other than −1
		// is stored.
		if(tmpRec != null){
			//スタイル-1（キャンセル）の場合は付箋なしとする
			((CDenpyoLine)Denpyo.Meisai.elementAt(Index)).Fusen = tmpRec.Style != -1 ? tmpRec : null;
		} else {
			((CDenpyoLine)Denpyo.Meisai.elementAt(Index)).Fusen =  tmpRec;
		}
		setIconFusen(((CDenpyoLine)Denpyo.Meisai.elementAt(Index)).Fusen, CurrentIndex);
	}
	private void setIconFusen(CFusenRec tmpFusen, int index){
		// Style −1 and a missing note both use icon 0. Style s ≥ 0 uses IMAGE_FUSEN[s+2], so style
		// 0 shows icon 2 and style 3 shows icon 5.
		short num = tmpFusen == null ? (short) -2 : tmpFusen.Style;
		btnfusen[index].setEnabled(Denpyo.DelFlg == 0);
		if(tmpFusen != null && tmpFusen.Style > -1){
			btnfusen[index].setIcon(CAcConstant.IMAGE_FUSEN[num+2]);
		} else {
			btnfusen[index].setIcon(CAcConstant.IMAGE_FUSEN[0]);
		}
	}

	protected void onFocusGetShori(SyreLiaEvent e){
		super.onFocusGetShori(e);
		// Gaining focus drops any line selection, and btnControl re-evaluates F4 and F11 for the
		// new position.
		LineIsSelected = false;
		btnControl();
	}

	protected boolean onBodyEndShori(int keyCode, int modifiers){
		// The body's row range is 0 up to the voucher's line count.
		return super.onBodyEndShori(keyCode, modifiers, 0, Denpyo.Meisai.size());
	}
	protected void onChangedShori(SyreLiaEvent e){
		super.onChangedShori(e);
	}
	protected void onConfirmShori(SyreLiaEvent e){
		super.onConfirmShori(e);
		MyArray.hello();
	}
    /**
    * 画面表示エンティティデータを表示します。
    * <p>
    *
    * @param topIndex 先頭編集位置
    */
	protected void dispContents(int topIndex){
		if (Denpyo == null)
			return;

		// fakeFocusLost returns the component that had focus; fakeFocusGain gives it back after
		// all fields are rewritten.
		JComponent dummy = pnlFG.fakeFocusLost();
		TopIndex[Bodysu] = topIndex;

		// Mode 1 clears every header value, because the blank voucher has no date or history data.
		if(ExecMode == 1){
			txtDendt.setRefRec(null);
			txtDendt.setText("");
			lblDendt_Dummy.setText("");
			lblStatus.setText("");
			lblRirekiNo.setText("");
			lblInpUserID.setText("");
			lblInpDate.setText("");
			lblInpTime.setText("");
		} else {
			//決算伝票の場合は月度名称を表示する
			// A 決算 voucher whose date is in GatsudoArrayAll shows the month name; any other
			// date is shown as it is.
			CRefRec tmpRec = Denpyo.isKessan ? getGatsudoRefRec(Denpyo.DenDate) : null;
			if(tmpRec != null){
				txtDendt.setRefRec(tmpRec);
				txtDendt.setText(tmpRec.HyojiMeisho);
				lblDendt_Dummy.setText(tmpRec.HyojiMeisho);
			} else {
				txtDendt.setRefRec(null);
				txtDendt.setText(Denpyo.DenDate.format());
				lblDendt_Dummy.setText(Denpyo.DenDate.format());
			}

			//状態はDelFlgによって決まる
			if(Denpyo.DelFlg == 0)lblStatus.setText("通常");
			else if(Denpyo.DelFlg == 1)lblStatus.setText("履歴");
			else if(Denpyo.DelFlg == 2 || Denpyo.DelFlg == 3)lblStatus.setText("削除");
			else lblStatus.setText("");

			lblRirekiNo.setText(String.valueOf(Denpyo.RirekiNo));
			lblInpUserID.setText(Denpyo.InpUserID);
			lblInpDate.setText(Denpyo.InpDate);
			lblInpTime.setText(Denpyo.InpTime);
		}

		// Only positive numbers are shown; the new voucher made in mode 1 has DenNo 0.
		if(0 < Denpyo.DenNo){
			this.txtDenno.setText(String.valueOf(Denpyo.DenNo));
			lblDenno_Dummy.setText(String.valueOf(Denpyo.DenNo));
		}
		else{
			this.txtDenno.setText("");
			lblDenno_Dummy.setText("");
		}

		// The year is set from the voucher date before the lines are drawn; setLineMeisai judges
		// which fields are editable by the date in txtDendt.
		MyArray.setNendo(Denpyo.DenDate);

		int meisaisu = Denpyo.Meisai.size();
		// Each screen row maps to line cMeisai + TopIndex. A line that exists is drawn in full
		// unless lineIsBlank says it is empty. For a row past the end, a new empty line is
		// created, passed to Denpyo.insertLine and drawn blank; with 3 lines and TopIndex 0, rows
		// 3 and 4 take that path.
		for(int cMeisai = 0; cMeisai < MaxMeisai; cMeisai++){
			int Mei = cMeisai + TopIndex[Bodysu];


			if(Mei < meisaisu) {
				DenpyoLine = (CDenpyoLine)Denpyo.Meisai.elementAt(Mei);
				if(lineIsBlank(Mei) != true)
					dispLine(cMeisai);//空じゃない場合は表示する
				else
					dispBlankLine(cMeisai);//空の場合は空で表示する
			} else {
				createNewDenpyoLine();
				Denpyo.insertLine(DenpyoLine);
				dispBlankLine(cMeisai);
			}
		}
		// Totals are summed over every line of the voucher, not only the visible rows. The scroll
		// bar is set after the loop, so it sees the line count including any lines inserted.
		calckariSumkn();
		calckashiSumkn();
		setbodyScrollBar();
		pnlFG.fakeFocusGain(dummy);
	}
    /**
     * 明細が空かどうか判断します。
     * <p>
     * @param pMeisaiNo    明細No
     *
     * @return 空判定フラグ
     *          true  ・・・　空
     *          false ・・・　データあり
     *
     */
	protected boolean lineIsBlank(int pMeisaiNo) {
		// A line counts as blank only if both sides are empty: no reference value, empty 摘要 and
		// partner text, zero amount and tax, and no record in either segment slot. The first
		// filled item returns false.
		CShiwake tmpShiwake = ((CDenpyoLine)Denpyo.Meisai.elementAt(pMeisaiNo)).Karikata;
		CShiwake tmpShiwakeK = ((CDenpyoLine)Denpyo.Meisai.elementAt(pMeisaiNo)).Kashikata;

		if(tmpShiwake.Kamoku != null)return false;
		if(tmpShiwake.Hojokamoku != null)return false;
		if(tmpShiwake.Tekiyo != null)return false;
		if((tmpShiwake.TekiyoText != null) && !tmpShiwake.TekiyoText.equals(""))return false;
		if(tmpShiwake.Bumon != null)return false;
		if(tmpShiwake.ZeiKbn != null)return false;
		if(tmpShiwake.Kingaku != 0)return false;
		if(tmpShiwake.Shohizei != 0)return false;
		if(tmpShiwake.BzTorihiki != null)return false;
		if((tmpShiwake.BzTorihikiText != null) && !tmpShiwake.BzTorihikiText.equals(""))return false;
	
		for (int smntIdx = 0; smntIdx < 2; smntIdx++) {
			if (tmpShiwake.getSegmentRecs(smntIdx) != null) {
				return false;
			}
		}

		if(tmpShiwake.BzTorihiki != null)return false;

		if(tmpShiwakeK.Kamoku != null)return false;
		if(tmpShiwakeK.Hojokamoku != null)return false;
		if(tmpShiwakeK.Tekiyo != null)return false;
		if((tmpShiwakeK.TekiyoText != null) && !tmpShiwakeK.TekiyoText.equals(""))return false;
		if(tmpShiwakeK.Bumon != null)return false;
		if(tmpShiwakeK.ZeiKbn != null)return false;
		if(tmpShiwakeK.Kingaku != 0)return false;
		if(tmpShiwakeK.Shohizei != 0)return false;
		if(tmpShiwakeK.BzTorihiki != null)return false;
		if((tmpShiwakeK.BzTorihikiText != null) && !tmpShiwakeK.BzTorihikiText.equals(""))return false;
		for (int smntIdx = 0; smntIdx < 2; smntIdx++) {
			if (tmpShiwakeK.getSegmentRecs(smntIdx) != null) {
				return false;
			}
		}

		return true;
	}
	/*------------------------------------------------------------------------*/
	/* 終了処理 */
	/*------------------------------------------------------------------------*/
	public void dispose() {
		try {
			// Teardown order: linked history frame, source voucher, array reception, lock, then
			// the array itself. Each CAcException is shown, and teardown continues with the next
			// step.
			mFrameLink.terminate();
		} catch(CAcException ex1) {
			CMsgBox.show(this, ex1);
		}

		try {
			motoDenpyo.terminate();
		} catch(CAcException ex1) {
			CMsgBox.show(this, ex1);
		}

		MyArray.stopReceiving();
		try {
			if(IsLocked)MyArray.unlockDenpyo();
		} catch(CAcException ex1) {
			CMsgBox.show(this, ex1);
		}
		IsLocked = false;

		if(IsMyArray){
			try {
				// If no search ever ran, initializeDenpyo is called once here, so terminateDenpyo
				// always follows an initialization within this frame.
				if(!InitFlg){
					InitFlg = true;
					MyArray.initializeDenpyo();
				}

			} catch(CAcException ex1) {
				CMsgBox.show(this, ex1);
			}
			MyArray.terminateDenpyo();
			// Clearing IsMyArray keeps finalize from terminating the array a second time.
			IsMyArray = false;
		}
		super.dispose();
	}

	protected void setFunctionButton() {
		// F2, F3 and F5 to F9 go through setEnabledFunctionButton; F4 gets the history icon before
		// the superclass sets up the rest.
		setEnabledFunctionButton(btnF2);
		setEnabledFunctionButton(btnF3);
		setEnabledFunctionButton(btnF5);
		setEnabledFunctionButton(btnF6);
		setEnabledFunctionButton(btnF7);
		setEnabledFunctionButton(btnF8);
		setEnabledFunctionButton(btnF9);

		// 履歴ボタンの設定
    	btnF4.setIcon(CAcConstant.IMAGE_PAT2);

		super.setFunctionButton();
	}

	protected void btnControl(){
		// Each function key and its menu item share one flag, so they are enabled or disabled
		// together.
		boolean tmpflg = isF4enabled();
		btnF4.setEnabled(tmpflg);
		meiRireki.setEnabled(tmpflg);

		tmpflg = isF11enabled();
		btnF11.setEnabled(tmpflg);
		meiFusen.setEnabled(tmpflg);
	}
	protected boolean islocalF11enabled(){
		boolean ret = false;
		// Requires a current row whose note button is enabled; setIconFusen enables the button
		// only on vouchers with DelFlg 0.
		if(CurrentIndex >= 0)
			if(btnfusen[CurrentIndex].isEnabled())ret = true;
		return ret;
	}
	protected boolean isF4enabled(){
		boolean ret = false;
		// History display needs a positive history number on the voucher.
		if(0 < Denpyo.RirekiNo)ret = true;
		return ret;
	}
	private void dispDenpyoMaisu(){
		// In mode 1 the fraction is hidden; otherwise it shows, for example, "3" over "12" with a
		// dashed line between.
		lblBunsi.setText(ExecMode == 1 ? "" : Bunshi);
		lblBunbo.setText(ExecMode == 1 ? "" : String.valueOf(Bunbo));
		lblSen.setText(ExecMode == 1 ? "" : "-------");
	}
	private void setBunbo(){
		Bunbo = MyArray.getDenpyoMaisu();
	}
	private void setBunshi(){
		if(MyArray.getMinIndex() == Integer.MIN_VALUE)Bunshi = "n";
		else Bunshi = String.valueOf(MyArray.getDenpyoIti());
	}
	private long getKariSumkn(){
		long ret = 0;
		for(int i=0; i < Denpyo.Meisai.size(); i++){
			// Each line adds Karikata.getZandaka(true); blank lines inserted by dispContents take
			// part in the sum.
			ret += ((CDenpyoLine)Denpyo.Meisai.elementAt(i)).Karikata.getZandaka(true);
		}
		return ret;
	}
	private long getKashiSumkn(){
		long ret = 0;
		for(int i=0; i < Denpyo.Meisai.size(); i++){
			ret += ((CDenpyoLine)Denpyo.Meisai.elementAt(i)).Kashikata.getZandaka(true);
		}
		return ret;
	}
	private void calckariSumkn(){
		long wkari = getKariSumkn();
		txtkariSumkn.setLong(wkari);
		txtSagakukn.setLong(getSagakukn());
        lblSagakuKnHead.setText(String.valueOf(txtSagakukn.getText()));
        setSagakuHeadLiteral();
	}
	private void calckashiSumkn(){
		long wkashi = getKashiSumkn();
		txtkashiSumkn.setLong(wkashi);
		txtSagakukn.setLong(getSagakukn());
        lblSagakuKnHead.setText(String.valueOf(txtSagakukn.getText()));
        setSagakuHeadLiteral();
	}
    /**
    * 差額のLiteralを設定します。
    */
    private void setSagakuHeadLiteral() {
        String SagakuText = lblSagakuKnHead.getText();
        // The 差額 caption shows only when the difference text is non-blank after CSjis.AcTrim.
        if (SagakuText == null || CSjis.AcTrim(SagakuText).length() == 0) {
            lblSagakuHead.setText("");
        } else {
            lblSagakuHead.setText("差額");
        }
    }
	private long getSagakukn(){
		// Debit total minus credit total, read back from the total fields. For example, 10000 and
		// 8000 give 2000, and a larger credit total gives a negative value. Each calc method
		// recomputes it, so their order does not matter.
		return txtkariSumkn.getLong() - txtkashiSumkn.getLong();
	}
	private void dispLine(int rcd){
        // Each side first points the alias fields at the row's debit or credit fields. A missing
        // side gets an empty CShiwake stored on the line, so setLineMeisai never reads a null
        // side.
        setKariKashiCompo(true, rcd);
        Shiwake = DenpyoLine.Karikata;
        if(Shiwake == null){
            Shiwake = new CShiwake();
            DenpyoLine.Karikata = Shiwake;
        }
        setLineMeisai(rcd);
        setKariKashiCompo(false, rcd);
        Shiwake = DenpyoLine.Kashikata;
        if(Shiwake == null){
            Shiwake = new CShiwake();
            DenpyoLine.Kashikata = Shiwake;
        }
        setLineMeisai(rcd);
	}
	private void dispBlankLine(int rcd){
        // Debit and credit are cleared the same way through the aliases; the note icon is still
        // drawn from DenpyoLine.
        setKariKashiCompo(true, rcd);
        setBlankLineMeisai(rcd);
        setKariKashiCompo(false, rcd);
        setBlankLineMeisai(rcd);
	}
    private void setKariKashiCompo(boolean iskari, int rcd){
        // This must run before setLineMeisai or setBlankLineMeisai, which write only through these
        // aliases.
        if(iskari){
            this.KamokuText = txtkarikamoku[rcd];
            this.HojokamokuText = txtkarihkamoku[rcd];
            this.TekiyoText = txtkaritekiyo[rcd];
            this.BumonText = txtkaribumon[rcd];
            this.ZeikbnText = txtkarizeikbn[rcd];
            this.KnText = txtkarikn[rcd];
            this.ZeiknText = txtkarizeikn[rcd];
            this.TorihikiText = txtkaritorihiki[rcd];
            this.Segment1Text = txtkarisegment1[rcd];
            this.Segment2Text = txtkarisegment2[rcd];
        } else {
            this.KamokuText = txtkashikamoku[rcd];
            this.HojokamokuText = txtkashihkamoku[rcd];
            this.TekiyoText = txtkashitekiyo[rcd];
            this.BumonText = txtkashibumon[rcd];
            this.ZeikbnText = txtkashizeikbn[rcd];
            this.KnText = txtkashikn[rcd];
            this.ZeiknText = txtkashizeikn[rcd];
            this.TorihikiText = txtkashitorihiki[rcd];
            this.Segment1Text = txtkashisegment1[rcd];
            this.Segment2Text = txtkashisegment2[rcd];
        }
    }
	private void setLineMeisai(int rcd){
        // With a 科目, the dependent fields follow its settings (補助 flag, 部門 and tax type at the
        // voucher date, partner via hasTorihiki), except in mode 3. Without a 科目, all four are
        // disabled.
        if(Shiwake.Kamoku != null){
            KamokuText.setText(((CRefRec)Shiwake.Kamoku).HyojiMeisho);
			KamokuText.setRefRec(Shiwake.Kamoku);
            //参照モード以外は科目に応じて各項目の入力可否を設定する
            if(RecMode != 3){
	            CDateRec date = getDateRecFromtxtDendt();
	            HojokamokuText.setAcEditable(Shiwake.Kamoku.HasHojo);
	            BumonText.setAcEditable(Shiwake.Kamoku.hasBumon(date));
				// 取引先
				TorihikiText.setAcEditable(hasTorihiki(Shiwake.Kamoku, Shiwake.Hojokamoku));
	            ZeikbnText.setAcEditable(Shiwake.Kamoku.hasZeikbn(date));
            }
        } else {
			KamokuText.setText("");//空白
			KamokuText.setRefRec(null);
			HojokamokuText.setAcEditable(false);
			BumonText.setAcEditable(false);
			ZeikbnText.setAcEditable(false);
			TorihikiText.setAcEditable(false);
        }

        // An existing 補助, 部門 or partner value makes its field editable outside mode 3. An empty
        // one disables the field only when the 科目 is also empty; otherwise the 科目 rules above
        // stand.
        if(Shiwake.Hojokamoku != null){
            HojokamokuText.setText(((CRefRec)Shiwake.Hojokamoku).HyojiMeisho);
			HojokamokuText.setRefRec(Shiwake.Hojokamoku);
			if(RecMode != 3){
				HojokamokuText.setAcEditable(true);
			}
        } else {
			HojokamokuText.setText("");
			HojokamokuText.setRefRec(null);
            if(Shiwake.Kamoku == null)HojokamokuText.setAcEditable(false);
        }

        if(Shiwake.Tekiyo != null){
            // The 摘要 text is always taken from TekiyoText; the reference record is attached only
            // when a 摘要 code exists.
            TekiyoText.setText(Shiwake.TekiyoText);
			TekiyoText.setRefRec(Shiwake.Tekiyo);
        } else {
            TekiyoText.setText(Shiwake.TekiyoText);
			TekiyoText.setRefRec(null);
        }

        if(Shiwake.Bumon != null){
            BumonText.setText(((CRefRec)Shiwake.Bumon).HyojiMeisho);
			BumonText.setRefRec(Shiwake.Bumon);
			if(RecMode != 3){
				BumonText.setAcEditable(true);
			}
        } else {
			BumonText.setText("");
			BumonText.setRefRec(null);
            if(Shiwake.Kamoku == null)BumonText.setAcEditable(false);
        }

		if(Shiwake.ZeiKbn != null){
			ZeikbnText.setText(((CRefRec)Shiwake.ZeiKbn).HyojiMeisho);
			ZeikbnText.setRefRec(Shiwake.ZeiKbn);
			if(RecMode != 3){
				// The tax amount is editable only when zeiCanChange() says so; without a tax type
				// it is always locked.
				ZeiknText.setAcEditable(Shiwake.zeiCanChange());//変更可能フラグがtrueのもののみ
			}
		} else {
			ZeikbnText.setText("");
			ZeikbnText.setRefRec(null);
			ZeiknText.setAcEditable(false);
		}
		if(isTorihikiZanKanri() == true) {
	        if(Shiwake.BzTorihiki != null){
	            // For the "other" partner the typed text is shown instead of the record name.
	            // Without 取引先残管理, the field is plain text and shows BzTorihikiText with no record.
	            if (CBzTorihikisakiRec.isSonota(Shiwake.BzTorihiki.ID)) {
	                TorihikiText.setText(Shiwake.BzTorihikiText);
	            } else {
	                TorihikiText.setText(Shiwake.BzTorihiki.HyojiMeisho);
	            }
	            TorihikiText.setRefRec(Shiwake.BzTorihiki);
	            if(RecMode != 3){
	            	// 取引先
	                TorihikiText.setAcEditable(true);
	            }
	        } else {
	            TorihikiText.setText("");
	            TorihikiText.setRefRec(null);
	            if(Shiwake.Kamoku == null)TorihikiText.setAcEditable(false);
	        }
		} else {
			TorihikiText.setText(Shiwake.BzTorihikiText);
			TorihikiText.setRefRec(null);
		}

		if(Shiwake.getSegmentRecs(0) != null){
			CRefRec tmpRec = Shiwake.getSegmentRecs(0);
			Segment1Text.setText(tmpRec.HyojiMeisho);
			Segment1Text.setRefRec(tmpRec);
		} else {
			Segment1Text.setText("");
			Segment1Text.setRefRec(null);
		}

		if(Shiwake.getSegmentRecs(1) != null){
			CRefRec tmpRec = Shiwake.getSegmentRecs(1);
			Segment2Text.setText(tmpRec.HyojiMeisho);
			Segment2Text.setRefRec(tmpRec);
		} else {
			Segment2Text.setText("");
			Segment2Text.setRefRec(null);
		}

        // Amount and tax are written before uchizeiDisp adjusts how the tax field is shown for
        // this side.
        KnText.setLong(Shiwake.Kingaku);
        ZeiknText.setLong(Shiwake.Shohizei);
		uchizeiDisp(ZeiknText, Shiwake);

        setIconFusen(DenpyoLine.Fusen, rcd);
	}
	private void setBlankLineMeisai(int rcd){
			// Editable state is reset only for the dependent fields and the tax amount; 科目, 摘要 and
			// amount keep their current state.
			KamokuText.setText("");
			KamokuText.setRefRec(null);
			HojokamokuText.setText("");
			HojokamokuText.setRefRec(null);
			TekiyoText.setText("");
			TekiyoText.setRefRec(null);
			BumonText.setText("");
			BumonText.setRefRec(null);
			ZeikbnText.setText("");
			ZeikbnText.setRefRec(null);
			TorihikiText.setText("");
			TorihikiText.setRefRec(null);
			Segment1Text.setText("");
			Segment1Text.setRefRec(null);
			Segment2Text.setText("");
			Segment2Text.setRefRec(null);
			KnText.setLong(0);
			ZeiknText.setLong(0);
			HojokamokuText.setAcEditable(false);
			BumonText.setAcEditable(false);
			ZeikbnText.setAcEditable(false);
			ZeiknText.setAcEditable(false);
			TorihikiText.setAcEditable(false);
        setIconFusen(DenpyoLine.Fusen, rcd);
	}
	private void createNewDenpyoLine(){
		DenpyoLine = new CDenpyoLine();
		DenpyoLine.Karikata = new CShiwake();
		DenpyoLine.Kashikata = new CShiwake();
	}

	private void setbodyScrollBar(){

		bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, 0, Denpyo.Meisai.size());
	}

	private void setEnabledUpDown() {
		// Note moves use codes 2 (▲) and 1 (▼), matching the note handlers, and each menu item
		// follows its button.
		boolean flgfu = MyArray.canMoveFusenDenpyo(2);
		boolean flgfd = MyArray.canMoveFusenDenpyo(1);
		btnFusenup.setEnabled(flgfu);
		btnFusendown.setEnabled(flgfd);
		meiFusenup.setEnabled(flgfu);
		meiFusendown.setEnabled(flgfd);

		// Voucher ▲ is also allowed in mode 1 when canMoveDenpyo(3) is true, so the user can leave
		// the blank voucher for the list. Voucher ▼ depends only on code 1.
		if(MyArray.canMoveDenpyo(2) == false){
			if(ExecMode == 1 & MyArray.canMoveDenpyo(3)){
				btnDenup.setEnabled(true);
				meiDenup.setEnabled(true);
			}
			else{
				btnDenup.setEnabled(false);
				meiDenup.setEnabled(false);
			}
		}else{
			btnDenup.setEnabled(true);
			meiDenup.setEnabled(true);

		}

		if(MyArray.canMoveDenpyo(1) == false){
			btnDendown.setEnabled(false);
			meiDendown.setEnabled(false);
		}else{
			btnDendown.setEnabled(true);
			meiDendown.setEnabled(true);
		}

		// F4 and F11 are refreshed last, after Denpyo and the button states have settled.
		btnControl();

	}

	private void myArrayListenerShori(){
		MyArray.addThreadListener(new IThreadListener(){
			// Each read report refreshes the move buttons, count and position; the read count
			// itself is not used.
			public void onRead(int count){
				setEnabledUpDown();
				setBunbo();
				setBunshi();
				dispDenpyoMaisu();
			}
			// When reading ends, the same refresh runs, and the exception, if any, goes to
			// setEndThread.
			public void onClosed(CAcException e){
				setEnabledUpDown();
				setBunbo();
				setBunshi();
				dispDenpyoMaisu();
				setEndThread(e);
			}
		});
	}

    private void getKensakuDenpyo(SyreLiaEvent e, CSelInfo selinfo) {
        //事業保険区分の部門無視の案件の場合は部門無視の条件を追加する
        if(isBumonIgnoreCase() == true) {
            // The 部門-ignore element is added to the conditions object itself before the read.
            selinfo.SelElements.add(
                new CSelBumonIgnore(1));
        }

        try {
			// Any lock from the previously shown voucher is released before the new result set
			// replaces it.
			if(IsLocked)MyArray.unlockDenpyo();
        } catch(CAcException ex1) {
    		CMsgBox.show(this, ex1);
        }
		IsLocked = false;

        this.kensakuinfo = selinfo;
        // The shared error and count are reset, because the wait task reports back only through
        // these fields.
        CatchEx = null;
        cntRead = 0;

		setStartThread();
        // The read runs in CAcWait.execute, and go() returns when it is done. The array is
        // initialized on the first search only, and read returns the count of vouchers found.
        new CAcWait(this, CMessages.getMessage(57), null) {

            public void execute() {
                try{
                	if(!InitFlg){
    					InitFlg = true;
    					MyArray.initializeDenpyo();
                	}
                    cntRead = ((CDenpyoArray)MyArray).read(kensakuinfo, false, 1);
                } catch(CAcException ex) {
                    CatchEx = ex;
                }
            }
       }.go();

        if(CatchEx != null) {
            CMsgBox.show(getFrame(), CatchEx);
        }

        // With no data, the reading state ends, the no-data message shows only when no error was
        // already reported, and the frame falls back to the blank mode-1 voucher.
        if(cntRead <= 0) {// データが0件の場合は警告メッセージを表示
			setEndThread();
        	if(CatchEx == null){
        		CMsgBox.show(myFrame, 4194339, "CDenpyoRirekiKensakuSegment2Frm", CMsgBox.OKONLY);
			}
			setBunbo();
        	setExecMode(1);
        } else {
			// With data, the frame enters display mode 3 and ends the thread state unless the
			// array is still receiving. It then fetches the first voucher with code 4; if that
			// fails, ExecMode 1 makes setExecMode create a blank voucher instead.
			setEndReading();
        	ExecMode = 3;
			if(!MyArray.isReceiving())setEndThread();
			try {
				Denpyo = MyArray.getDenpyo(4 ,false);
			} catch(CAcException ex1) {
    			CMsgBox.show(this, ex1);
    			ExecMode = 1;
        	}
			setBunbo();
			setExecMode(ExecMode);
        }
		// Every search ends by drawing from the first row and refreshing the move buttons.
		TopIndex[Bodysu] = 0;

		dispContents(0);
		setEnabledUpDown();
    }

	protected void setFieldToPaint() {
		super.setFieldToPaint();

		// Painting spans the debit 科目 fields through the credit amount fields and uses the array's
		// minimum index.
		pnlFG.SttCompo = txtkarikamoku;
		pnlFG.EndCompo = txtkashikn;
		pnlFG.MinIndex = MyArray.getMinIndex();
	}

	public void show() {
	 	super.show();
		// The frame opens on a blank mode-1 voucher, so Denpyo, the scroll bar and the move
		// buttons are set before the first search.
		setExecMode(1);
	 	dispContents(0);
		setEnabledUpDown();
	}

    /**
     * キー入力イベント処理をします。
     */
	protected void this_keyPressed(KeyEvent e) {
	       	// Keys are handled over the row range 0 to the line count, and any line selection is
	       	// cleared afterwards.
	       	super.this_keyPressed(e, 0, Denpyo.Meisai.size());
        	clearSelectedLine();
	}

	protected void setTitleLabels() {
		// The title label is filled before the superclass sets the remaining title labels.
		lblTitle.setText(getLabelTitle());
		super.setTitleLabels();
	}
	/*------------------------------------------------------------------------*/
	/* 履歴ボタンがクリックされた */
	/*------------------------------------------------------------------------*/
	protected void btnF4_actionPerformed(ActionEvent e) {
		// The history frame opened before is closed first; terminate leaves the link as a new
		// one, so the same link opens the next frame and dispose terminates the only open one.
		try {
			mFrameLink.terminate();
		} catch(CAcException ex1) {
			CMsgBox.show(this, ex1);
		}
		clearSelectedLine();
		try {
			// The history frame gets the current voucher, this frame's program ID and a clone of
			// the resizer, and focus returns to the component that was current.
			mDenpyoRirekiFrm = new CDenpyoRirekiSegment2Frm(Denpyo, COperationInfo.getPgID(this), resizer == null ? null: (CResizer)resizer.clone());
			mFrameLink.show(mDenpyoRirekiFrm);
			getCurrentCompo().requestFocus();
		} catch(CAcException e1) {
			CMsgBox.show(this, e1);
		}
	}
	/*------------------------------------------------------------------------*/
	/* 付箋ボタンがクリックされた */
	/*------------------------------------------------------------------------*/
	protected void btnF11_actionPerformed(ActionEvent e) {
		clearSelectedLine();

    	// With Shift held, the superclass's no-argument F11 handling runs; otherwise the note
    	// dialog opens for the current row and focus returns to its note button.
    	if(IsShiftPressed == true){
    		btnF11_actionPerformed();
    	} else{
            showFusen();
            btnfusen[CurrentIndex].requestFocus();
    	}
	}

	protected void btnF12_actionPerformed(ActionEvent e) {
		// F12, the File menu's close item and the window close button all end here.
		clearSelectedLine();
		dispose();
	}

	protected boolean isWidesize(){
		return true;
	}

       protected long getMyHelpTopic() {
          return 1010010010409L;
       }
    private CRefRec getGatsudoRefRec(CDateRec dateRec){
        // The lookup uses CRefArray.indexOf with the voucher date; a date with no matching month
        // returns null, and the date is then shown as formatted text.
        int index = GatsudoArrayAll.indexOf(dateRec);

        if(index >= 0){
            return GatsudoArrayAll.get(index);
        }
        return null;
    }
    protected CDateRec getDateRecFromtxtDendt(){
        CDateRec ret = null;
        // For a closing voucher whose date field holds a month record, the date comes from that
        // record's m_date; otherwise the field text is parsed.
        if(Denpyo.isKessan == true && txtDendt.getRefRec() != null) {
            ret = ((CAcNendoInfo.CGatudoRec)txtDendt.getRefRec()).m_date;
        } else {
            ret = new CDateRec(txtDendt.getText());
        }
        return ret;
    }
    public void finalize(){
    	// Terminates the array only if dispose has not already done so, since dispose clears
    	// IsMyArray.
    	if(IsMyArray){
			MyArray.terminateDenpyo();
		}
    }

}
