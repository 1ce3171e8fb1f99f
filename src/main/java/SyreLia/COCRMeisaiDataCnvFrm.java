/*
 * Lets the user review and correct single-line debit/credit journal records built from OCR-read
 * images, one image per row, and then save them together. The caller's record vector is copied
 * into the working array MyArray only when show() runs setFirststate, so a reset can always go
 * back to the records as received. dispContents paints MaxMeisai two-line screen rows starting at
 * TopIndex[Bodysu], and pads the array with blank records so every screen row has one. Field
 * events come in through onFocusGetShori, which loads the row's image and builds the popup lists,
 * and onConfirmShori, which validates the field and writes it back into the record. Saving runs
 * finalCheck and then MyArray.update inside a wait dialog. The handlers share CurrentIndex (the
 * screen row), TopIndex[Bodysu] (the first record shown) and CurrentDataIndex (their sum for the
 * focused row).
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcImagePanel;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEButton;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CDenpyoLink;
import AcData.CDenpyoRec;
import AcData.CDenpyoTemplateConverter;
import AcData.CFusenRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.CShiwake;
import AcData.CShiwakeErrHenkan;
import AcData.CTekiyoChooser;
import AcData.CTekiyoRec;
import AcData.CZeiKbnRec;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CDenpyoTemplateMst;
import AcData.MstRec.COCRImageMst;
import AcData.MstRec.COCRMeisaiHenkanMst;

import WelneVio.AcWebAPI.AcOCR.CAcOCRManager;
import WelneVio.AcWebAPI.AcOCR.ICnvOCRReaderItem;

import AcMenu.CAcMenuFrm;
import AcMenu.CFrameLink;

import AcMst.CMstBzTorihikisakiFrm;
import AcMst.CMstDenpyoTemplateDetailFrm;
import AcMst.CMstOCRMeisaiHenkanFrm;
import AcMst.CUnCompleteDlg;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCatchException;
import CmData.CCmMstRec;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.IAcFrame;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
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

/**
 * Each row field is an array with MaxMeisai slots, one per visible screen row. This class fills
 * only slot 0 of each array, with the single field laid out in jbInit, and then hands the whole
 * array to pnlBdFGSub.add. The absolute record index of a screen row is that row plus
 * TopIndex[Bodysu].
 */
public class COCRMeisaiDataCnvFrm extends CSyreLiaFrm {

	private static final long serialVersionUID = 1L;

	/** 仕訳配列                */
	private CDenpyoArray MyArray; // 自分自身で持つCDenpyoArray配列
	/**
	 * The caller's records, stored without copying. They are never changed here: initMyArray
	 * clones each one into MyArray, so clearing the screen (F7) goes back to these records as they
	 * were received.
	 */
	private Vector<CDenpyoArray.CDenpyoRecTanshiki> DenpyoRecTanshikiVec;

	/** 表示可能明細数(行数)	 */
	protected int MaxMeisai = 10;
  protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
  /**
   * Never changed here, so it is always true. When isTorihikiZanKanri() is also true, jbInit gives
   * both partner fields the manual code from CBzTorihikisakiRec.getSonotaID().
   */
  private boolean IsSonotaManualTaio = true;

	/**
	 * Supplies the default department for an account and whether the extra department entry is
	 * offered in the department popup.
	 */
	CAcMenuFrm MenuFrm = CAcMenuFrm.getAcMenu();

  //マスタ登録画面へ渡すデータ
  private List<CBzTorihikisakiMst> arrayStr;

	/**
	 * Passed both to the image control and to CAcOCRManager.getImage when a row's image is
	 * fetched.
	 */
	private boolean UseCache = true;

	// メニュー用
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenuItem meiToroku = new JMenuItem();
	JMenuItem meiRefresh = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();
	JMenu menEdit = new JMenu();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();
	JMenuItem meiLineDel = new JMenuItem();
	JMenuItem meiResultHyoji = new JMenuItem();
	JMenuItem meiReadDentemp = new JMenuItem();
	JMenuItem meiTorokuDentemp = new JMenuItem();
	JMenuItem meiTorikeshi = new JMenuItem();
	JMenuItem meiFusen = new JMenuItem();
	JMenu menIdo = new JMenu();
	JMenuItem meiFusenUp = new JMenuItem();
	JMenuItem meiFusenDown = new JMenuItem();
	JMenu menHelp = new JMenu();
	JMenuItem meiHelp = new JMenuItem();
	JMenuItem meiVersion = new JMenuItem();

	// パネル
	COCRImageControl ImageControl;

	/**
	 * Sits inside pnlFGImageSub. Its bounds must be set before ImageControl is created, because
	 * the control receives both panels.
	 */
	CAcImagePanel pnlImage = new CAcImagePanel();
	Border border1;
	JPanel contentPane;
	CFieldGroupEntry pnlFG = new CFieldGroupEntry(); //フィールドグループ
	CFieldGroupSub pnlHdFusenFGSub = new CFieldGroupSub(); //ヘッダ部(フィールドグループ)
	CFieldGroupSub pnlFGImageSub = new CFieldGroupSub(); //画像部(フィールドグループ)
	JPanel pnlBdMeisho = new JPanel(); //明細見出し
	CFieldGroupSub pnlBdFGSub = new CFieldGroupSub(); //明細部(フィールドグループ)
	JButton btnFusenup = new CIMEButton(); //付箋前へ
	JButton btnFusendown = new CIMEButton(); //付箋後へ

	CAcButton btnMstEditTorihikisaki = new CAcButton();
	CAcButton btnMstEdit = new CAcButton();

	JLabel lblKari = new JLabel();
	JLabel lblKashi = new JLabel();
	JLabel lblDendt = new JLabel();
	JLabel lblDenno = new JLabel();
	JLabel lblKariKamoku = new JLabel();
	JLabel lblKariHojoKamoku = new JLabel();
	JLabel lblKariBumon = new JLabel();
	JLabel lblKashiKamoku = new JLabel();
	JLabel lblKashiHojoKamoku = new JLabel();
	JLabel lblKashiBumon = new JLabel();
	JLabel lblZeikbn = new JLabel();
	JLabel lblKingaku = new JLabel();
	JLabel lblZeigaku = new JLabel();
	JLabel lblTekiyo = new JLabel();

	JLabel lblKariTorihiki = new JLabel();
	JLabel lblKashiTorihiki = new JLabel();

	CAcButton btnFusen = new CAcButton();
	CAcText txtDenno = new CAcText();
	CAcText txtDendt = new CAcText();
	CAcRefText txtKariKamoku = new CAcRefText(true);
	CAcRefText txtKariHkamoku = new CAcRefText();
	CAcRefText txtKariBumon = new CAcRefText();
	CAcRefText txtKashiKamoku = new CAcRefText(true);
	CAcRefText txtKashiHkamoku = new CAcRefText();
	CAcRefText txtKashiBumon = new CAcRefText();
	CAcRefText txtZeikbn = new CAcRefText();
	CAcKingakuText txtKingaku = new CAcKingakuText(14);
	CAcKingakuText txtZeigaku = new CAcKingakuText(14);
	CAcTekiyoText txtTekiyo = new CAcTekiyoText(CAcText.IN_JAPANESE);

	/**
	 * The field class is chosen once, when the frame is built. With partner balance management on,
	 * the field is a reference field. Otherwise it is a CAcTekiyoText in ASCII input mode, which
	 * still fits the CAcRefText type. dispLine and checktxtTorihikisaki branch on the same test.
	 */
	CAcRefText txtKariTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(CAcText.IN_ASCII);
	CAcRefText txtKashiTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(CAcText.IN_ASCII);

	CAcButton[] btnfusen = new CAcButton[MaxMeisai];
	CAcText[] txtdenno = new CAcText[MaxMeisai];
	CAcText[] txtdendt = new CAcText[MaxMeisai];
	CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
	CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
	CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtzeigaku = new CAcKingakuText[MaxMeisai];
	CAcTekiyoText [] txttekiyo = new CAcTekiyoText[MaxMeisai];

	/**
	 * The array's runtime element type must match the class chosen for the slot-0 field above, so
	 * both use the same isTorihikiZanKanri() test.
	 */
	CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

	//スクロールバー
	JScrollBar jScrollBar1 = new JScrollBar(); //バー

	//リファレンス
	CRefArray KamokuArray = new CRefArray();
	/**
	 * Unlike KamokuArray and ZeikbnArray, which are loaded once in setRefArrays, the sub-account,
	 * department and partner lists are rebuilt each time the matching field gets focus, because
	 * they depend on the chosen account, the date or the user's rights.
	 */
	CRefArray HKamokuArray = new CRefArray();
	CRefArray BumonArray = new CRefArray();
	CRefArray TekiyoArray = new CRefArray();
	CRefArray ZeikbnArray = new CRefArray();
	CRefArray BzTorihikiArray = new CRefArray();

	//ポップアップリスト
	CPopupRefSortList PopupListKamoku;
	/**
	 * Each popup is created afresh in onFocusGetShori and detached from its field again in
	 * onFocusLostShori. btnF4 checks these fields for null before it calls popup().
	 */
	CPopupRefSortList PopupListHKamoku;
	CPopupRefSortList PopupListBumon;
	CPopupRefSortList PopupListTekiyo;
	CPopupRefSortList PopupListZeikbn;
	CPopupRefSortList PopupListBzTorihiki;

	/**
	 * The search conditions returned by the template dialog. They are passed back into the next
	 * showDlg call, so the dialog reopens with the conditions last used.
	 */
	private Object DenpyoTemplateJokenObject = null;

	/**
	 * Null when the frame is built with the one-argument constructor. In that case F5 and its menu
	 * item stay disabled (islocalF5enabled), and the dialog is never shown on activation.
	 */
	CUnCompleteDlg UnCompleteDlg;

	private CMstDenpyoTemplateDetailFrm mMstDenpyoTemplatefrm;
	private CFrameLink mDenpyoTemplateMstFrameLink;
	/**
	 * Non-null from the moment a master frame opens until motoDenpyoClosed runs. When MLink is set
	 * at that point, the rows are converted again with the updated conversion master.
	 */
	private CFrameLink TLink;
	private CFrameLink MLink;

	/**
	 * PreCurrentDataIndex keeps CurrentDataIndex as it was when a row field lost focus.
	 * onFocusGetShori compares the two so that the image is fetched only when focus moves to
	 * another record. Setting both to -1 forces the next focus to reload the image.
	 */
	private int PreCurrentDataIndex = -1;
	private int CurrentDataIndex = -1;

  /**
   * Stores the caller's vector and creates the working array in single-line mode; records are
   * copied into it only when show() runs. A CAcException from array setup, jbInit or pnlFG.setup
   * is wrapped in CAcInstanceException. Any other exception from the layout is printed and
   * construction continues.
   */
  public COCRMeisaiDataCnvFrm(Vector<CDenpyoArray.CDenpyoRecTanshiki> vec) throws CAcInstanceException {

  	try {
			this.DenpyoRecTanshikiVec = vec;

      MyArray = new CDenpyoArray(COperationInfo.getPgID(this));
			MyArray.setIsTanshiki(true);
			// Registered before any record is read, so the scrollbar follows the array's bounds
			// from the first read on.
			this.myArrayListenerShori();
			// Tells finalize that this frame owns the array and must terminate it.
			IsMyArray = true;

		} catch (CAcException e1) {
			throw new CAcInstanceException(e1);
		}

		// コンポーネントにイベントが作用する（AWTはこの設定を行わない限り、コンポーネントにイベントは作用しない）
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

	  try {
	    jbInit();
      pnlFG.setup();
	  } catch (CAcException e) {
	  	throw new CAcInstanceException(e);
	  }catch(Exception e) {
	    e.printStackTrace();
	  }
	}

  /**
   * The same as the other constructor, but it also keeps the result dialog, which F5 and the first
   * window activation show.
   */
  public COCRMeisaiDataCnvFrm(Vector<CDenpyoArray.CDenpyoRecTanshiki> vec,CUnCompleteDlg unDlg) throws CAcInstanceException {

		try {
			this.UnCompleteDlg = unDlg;
			this.DenpyoRecTanshikiVec = vec;

			MyArray = new CDenpyoArray(COperationInfo.getPgID(this));
			MyArray.setIsTanshiki(true);
			this.myArrayListenerShori();
			IsMyArray = true;

		} catch (CAcException e1) {
			throw new CAcInstanceException(e1);
		}

		// コンポーネントにイベントが作用する（AWTはこの設定を行わない限り、コンポーネントにイベントは作用しない）
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

	  try {
	    jbInit();
      pnlFG.setup();
	  } catch (CAcException e) {
	  	throw new CAcInstanceException(e);
	  }catch(Exception e) {
	    e.printStackTrace();
	  }
	}

	protected boolean isWidesize(){
		return true;
	}

  //初期化
	protected void jbInit() throws Exception {

		// Every position uses fixed pixel geometry with a null layout. The frame and pnlFG share
		// the same size, widened by extendstoW1024 and extendstoH768.
		this.setSize(new Dimension(800 + extendstoW1024, 600 + extendstoH768));
		contentPane = (JPanel) this.getContentPane();
		contentPane.setBackground(CAcConstantChobo.COLOR_PNL1);
		contentPane.setLayout(null);
		border1 = BorderFactory.createLineBorder(Color.black,1);

		pnlFG.setBounds(new Rectangle(0, 0, 800 + extendstoW1024, 600 + extendstoH768));
		pnlFG.setLayout(null);
		pnlFG.setOpaque(false);

		int win0X = 5;
		int win0Wide = 250;

		// The image column is 250 wide from x 5. The header and body panels start at x 255 and are
		// win1Wide wide. With a base width of 800, win1Wide is 550.
		int win1Wide = pnlFG.getWidth() - win0Wide;

			pnlHdFusenFGSub.setBounds(new Rectangle(7, 38, pnlFG.getWidth(), 48));
			pnlHdFusenFGSub.setLayout(null);
			pnlHdFusenFGSub.setOpaque(false); //背景を透明にする

			// The heading panel starts below the note header at y 38 + 48 = 86 and is 70 high. The
			// body panel follows at y 156 and is 457 high.
			pnlBdMeisho.setBounds(new Rectangle(win0X + win0Wide,
					pnlHdFusenFGSub.getY() + pnlHdFusenFGSub.getHeight(),
					win1Wide, 70));
			pnlBdMeisho.setLayout(null);
			pnlBdMeisho.setBackground(CAcConstantChobo.COLOR_PNL2);

			pnlBdFGSub.setBounds(new Rectangle(win0X + win0Wide,
					pnlBdMeisho.getY() + pnlBdMeisho.getHeight(),
					win1Wide, 457));
			pnlBdFGSub.setLayout(null);
			pnlBdFGSub.setBackground(CAcConstantChobo.COLOR_PNL2);

			// The image column spans both the heading and the body: y 86, height 70 + 457 = 527.
			// The image inside it starts at y 65 and is 527 - 65 - 30 = 432 high, which leaves
			// room for the image control's buttons.
			pnlFGImageSub.setBounds(new Rectangle(win0X,
					pnlBdMeisho.getY(),
					win0Wide,
					pnlBdMeisho.getHeight() + pnlBdFGSub.getHeight()));
			pnlFGImageSub.setLayout(null);
			pnlFGImageSub.setOpaque(true);
			pnlFGImageSub.setBorder(BorderFactory.createEtchedBorder());
			pnlFGImageSub.setBackground(Color.lightGray);
			pnlImage.setBounds(new Rectangle(0, 65, pnlFGImageSub.getWidth(), pnlFGImageSub.getHeight()-65-30));
			pnlImage.setBorder(border1);
			ImageControl = new COCRImageControl(this, pnlFGImageSub, pnlImage, UseCache);

			btnFusenup.setText("付箋▲");
			// The two note-search buttons sit side by side in the note header, at x 830 and 900,
			// each 70 by 40.
			btnFusenup.setBounds(new Rectangle(830, 0, 70, 40));
			btnFusenup.setBorder(BorderFactory.createRaisedBevelBorder());
			btnFusenup.setMargin(new Insets(2, 2, 2, 2));
			btnFusenup.setFont(CAcConstant.FONT_BODYLITERAL);
			btnFusenup.setBackground(CAcConstantDenpyo.COLOR_FUSENIDO_FOR_EDIT);
			btnFusenup.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);
			btnFusenup.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					btnFusenup_actionPerformed(e);
				}

			});

			btnFusendown.setText("付箋▼");
			btnFusendown.setBounds(new Rectangle(btnFusenup.getX() + btnFusenup.getWidth(), btnFusenup.getY(),btnFusenup.getWidth(), btnFusenup.getHeight()));
			btnFusendown.setBorder(BorderFactory.createRaisedBevelBorder());
			btnFusendown.setMargin(new Insets(2, 2, 2, 2));
			btnFusendown.setFont(CAcConstant.FONT_BODYLITERAL);
			btnFusendown.setBackground(CAcConstantDenpyo.COLOR_FUSENIDO_FOR_EDIT);
			btnFusendown.setForeground(CAcConstant.COLOR_ENABLE_T_FOR_EDIT);

			btnFusendown.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					btnFusendown_actionPerformed(e);
				}

			});

			//プロパティの設定（幅設定）
		int labelHeight = 20;

		// Headings form two rows, at y 30 and y 50, under a title row at y 10. Each column takes
		// its x from the previous label's x plus width, so widening one label shifts every label
		// to its right. Worked through: date 23 (65 wide), debit account 88 (90), debit
		// sub-account 178 (120), credit account 298, credit sub-account 388, tax class 508 (60),
		// amount 568 (80), tax 648 (80). Description starts at 508 and is 220 wide.
		int Xitv = 4;
		int nxtX = Xitv + 19;

		int cY = 10;
		int nxtY = cY + labelHeight;
		int nxxtY = nxtY + labelHeight;

		int labelW = 65;

		lblDendt.setText("日付");
		lblDendt.setBounds(new Rectangle(nxtX, nxtY, labelW, labelHeight));
		setBodyLabel(lblDendt);

		lblDenno.setText("伝票番号");
		lblDenno.setBounds(new Rectangle(nxtX, nxxtY, lblDendt.getWidth(), labelHeight));
		setBodyLabel(lblDenno);

		int KamokuLW = 90;
		lblKariKamoku.setText("科目");
		lblKariKamoku.setBounds(new Rectangle(lblDendt.getX() + lblDendt.getWidth(), nxtY, KamokuLW, labelHeight));
		setBodyLabel(lblKariKamoku);

		lblKariBumon.setText("部門");
		lblKariBumon.setBounds(new Rectangle(lblKariKamoku.getX(), nxxtY, lblKariKamoku.getWidth(), labelHeight));
		setBodyLabel(lblKariBumon);

		lblKariHojoKamoku.setText("補助科目");
		lblKariHojoKamoku.setBounds(new Rectangle(lblKariKamoku.getX() + lblKariKamoku.getWidth(), nxtY, KamokuLW + 30, labelHeight));
		setBodyLabel(lblKariHojoKamoku);

		lblKariTorihiki.setText("取引先");
		lblKariTorihiki.setBounds(new Rectangle(lblKariHojoKamoku.getX(), nxxtY, lblKariHojoKamoku.getWidth(), labelHeight));
		setBodyLabel(lblKariTorihiki);

		// 貸方
		lblKashiKamoku.setText("科目");
		lblKashiKamoku.setBounds(new Rectangle(lblKariHojoKamoku.getX() + lblKariHojoKamoku.getWidth(), nxtY, lblKariKamoku.getWidth(), labelHeight));
		setBodyLabel(lblKashiKamoku);

		lblKashiBumon.setText("部門");
		lblKashiBumon.setBounds(new Rectangle(lblKashiKamoku.getX(), nxxtY, lblKariBumon.getWidth(), labelHeight));
		setBodyLabel(lblKashiBumon);

		lblKashiHojoKamoku.setText("補助科目");
		lblKashiHojoKamoku.setBounds(new Rectangle(lblKashiKamoku.getX() + lblKashiKamoku.getWidth(), nxtY, lblKariHojoKamoku.getWidth(), labelHeight));
		setBodyLabel(lblKashiHojoKamoku);

		lblKashiTorihiki.setText("取引先");
		lblKashiTorihiki.setBounds(new Rectangle(lblKashiHojoKamoku.getX(), nxxtY, lblKariTorihiki.getWidth(), labelHeight));
		setBodyLabel(lblKashiTorihiki);

		lblZeikbn.setText("税区分");
		lblZeikbn.setBounds(new Rectangle(lblKashiHojoKamoku.getX() + lblKashiHojoKamoku.getWidth(), nxtY, 60, labelHeight));
		setBodyLabel(lblZeikbn);

		lblKingaku.setText("金額");
		lblKingaku.setBounds(new Rectangle(lblZeikbn.getX() + lblZeikbn.getWidth(), nxtY, 80, labelHeight));
		setBodyLabel(lblKingaku);

		lblZeigaku.setText("消費税");
		lblZeigaku.setBounds(new Rectangle(lblKingaku.getX() + lblKingaku.getWidth(), nxtY, 80, labelHeight));
		setBodyLabel(lblZeigaku);

		lblTekiyo.setText("摘要");
		lblTekiyo.setBounds(new Rectangle(lblZeikbn.getX(), nxxtY, lblZeikbn.getWidth() + lblKingaku.getWidth() + lblZeigaku.getWidth(), labelHeight));
		setBodyLabel(lblTekiyo);

		Color bkColor = new Color(64, 177, 187);
		lblKari.setText("借方");
		// The debit and credit titles each span the account and sub-account columns, 90 + 120 =
		// 210 wide, starting at x 88 and x 298.
		lblKari.setBounds(new Rectangle(lblKariKamoku.getX(), cY, lblKariKamoku.getWidth() + lblKariHojoKamoku.getWidth(), labelHeight));
		setBodyLabel(lblKari,bkColor,Color.white);

		lblKashi.setText("貸方");
		lblKashi.setBounds(new Rectangle(lblKashiKamoku.getX(), lblKari.getY(), lblKari.getWidth(), labelHeight));
		setBodyLabel(lblKashi,bkColor,Color.white);

		btnMstEditTorihikisaki.setText("取引先ﾏｽﾀ登録");
		// The two master-registration buttons sit in the title row over the tax class column: the
		// first at x 513, the second at 513 + 110 + 5 = 628.
		btnMstEditTorihikisaki.setBounds(new Rectangle(lblZeikbn.getX()+5, lblKashi.getY(), 110,21));
		btnMstEditTorihikisaki.setOpaque(true);
		btnMstEditTorihikisaki.setBorder(CAcConstant.BORDER_GRAY);
		btnMstEditTorihikisaki.setBackground(CAcConstant.COLOR_BG_BUTTON);
		btnMstEditTorihikisaki.setForeground(CAcConstant.COLOR_FG_NORMAL);
		btnMstEditTorihikisaki.setFont(CAcConstant.FONT_MIDDLE);
		btnMstEditTorihikisaki.setMargin(CAcConstant.MARGIN_ZERO);
		btnMstEditTorihikisaki.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnMstEditTorihikisaki_onEntered(e);
			}
		});

		btnMstEdit.setText("明細変換ﾏｽﾀ登録");
		btnMstEdit.setBounds(new Rectangle(btnMstEditTorihikisaki.getX()+btnMstEditTorihikisaki.getWidth()+5, btnMstEditTorihikisaki.getY(), btnMstEditTorihikisaki.getWidth(),21));
		btnMstEdit.setOpaque(true);
		btnMstEdit.setBorder(CAcConstant.BORDER_GRAY);
		btnMstEdit.setBackground(CAcConstant.COLOR_BG_BUTTON);
		btnMstEdit.setForeground(CAcConstant.COLOR_FG_NORMAL);
		btnMstEdit.setFont(CAcConstant.FONT_MIDDLE);
		btnMstEdit.setMargin(CAcConstant.MARGIN_ZERO);
		btnMstEdit.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnMstEdit_onEntered(e);
			}
		});
		
		// Each record uses two field lines: y 0 for the upper line and y 21 for the lower line.
		// The note button is 19 by 40 at x 4, so the text fields start at x 23. Each field copies
		// the x and width of its heading label, so the body columns line up with the headings
		// above them.
		int fkY = 0;
		int fsY = 21;
		int fkssY = fkY;
		int fksssY = fkssY + fsY;

			btnFusen.setBounds(new Rectangle(Xitv, fkY, 19, 40));
			btnFusen.setBackground(Color.white);

			txtDendt.setBounds(new Rectangle(btnFusen.getX() + btnFusen.getWidth(), fkssY, lblDendt.getWidth(), fsY));
			setBodyTextChar(txtDendt);

			txtDenno.setBounds(new Rectangle(txtDendt.getX(), fksssY, lblDenno.getWidth(), fsY));
			setBodyTextForDenno(txtDenno);

			txtKariKamoku.setBounds(new Rectangle(txtDendt.getX() + txtDendt.getWidth(), fkssY, lblKariKamoku.getWidth(), fsY));
			setBodyTextChar(txtKariKamoku);

			txtKariBumon.setBounds(new Rectangle(txtKariKamoku.getX(), fksssY, lblKariBumon.getWidth(), fsY));
			setBodyTextChar(txtKariBumon);

			txtKariHkamoku.setBounds(new Rectangle(txtKariKamoku.getX() + txtKariKamoku.getWidth(), fkssY, lblKariHojoKamoku.getWidth(), fsY));
			setBodyTextChar(txtKariHkamoku);

			txtKariTorihiki.setBounds(new Rectangle(txtKariHkamoku.getX(), fksssY, lblKariTorihiki.getWidth(), fsY));
			setBodyTextChar(txtKariTorihiki);
			if (IsSonotaManualTaio && isTorihikiZanKanri()) {
				txtKariTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
			}

			txtKashiKamoku.setBounds(new Rectangle(txtKariHkamoku.getX() + txtKariHkamoku.getWidth(), fkssY, lblKashiKamoku.getWidth(), fsY));
			setBodyTextChar(txtKashiKamoku);

			txtKashiBumon.setBounds(new Rectangle(txtKashiKamoku.getX(), fksssY, lblKashiBumon.getWidth(), fsY));
			setBodyTextChar(txtKashiBumon);

			txtKashiHkamoku.setBounds(new Rectangle(txtKashiKamoku.getX() + txtKashiKamoku.getWidth(), fkssY, lblKashiHojoKamoku.getWidth(), fsY));
			setBodyTextChar(txtKashiHkamoku);

			txtKashiTorihiki.setBounds(new Rectangle(txtKashiHkamoku.getX(), fksssY, lblKashiTorihiki.getWidth(), fsY));
			setBodyTextChar(txtKashiTorihiki);
			if (IsSonotaManualTaio && isTorihikiZanKanri()) {
				txtKashiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
			}

			txtZeikbn.setBounds(new Rectangle(txtKashiHkamoku.getX() + txtKashiHkamoku.getWidth(), fkssY, lblZeikbn.getWidth(), fsY));
			setBodyTextChar(txtZeikbn);

			txtKingaku.setBounds(new Rectangle(txtZeikbn.getX() + txtZeikbn.getWidth(), fkssY, lblKingaku.getWidth(), fsY));
			setBodyTextNum(txtKingaku);

			txtZeigaku.setBounds(new Rectangle(txtKingaku.getX() + txtKingaku.getWidth(), fkssY, lblZeigaku.getWidth(), fsY));
			setBodyTextNum(txtZeigaku);

			txtTekiyo.setBounds(new Rectangle(txtZeikbn.getX(), fksssY, lblTekiyo.getWidth(), fsY));
			setBodyTextChar(txtTekiyo);

			// With 21-pixel lines the scrollbar is 21 * 2 * 10 + 21 = 441 high and sits right of
			// the description column. The 0-to-9 range set here is replaced with the array bounds
			// by set() and by the read listener.
			jScrollBar1.setBounds(new Rectangle(txtTekiyo.getX() + txtTekiyo.getWidth(), fkY, 16, fsY * 2 * MaxMeisai+fsY));
		jScrollBar1.setVisibleAmount(MaxMeisai);
		jScrollBar1.setMinimum(0);
		jScrollBar1.setMaximum(MaxMeisai - 1);
		jScrollBar1.setBlockIncrement(MaxMeisai);
		jScrollBar1.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				onScrollBarChanged(e);
			}
		});

		// メニュー用
		this.setJMenuBar(jMenuBar1);
		// Accelerators: Ctrl+S save, Ctrl+R refresh, Ctrl+C copy, Ctrl+X cut, Ctrl+V paste, Ctrl+B
		// and Ctrl+F move to the previous and next note. Each menu action calls the matching
		// function-key handler. Their enabled states are copied from those buttons in btnControl.
		jMenuBar1.setBackground(CAcConstantChobo.COLOR_PNL1);
		menFile.setText("ファイル(F)");
		menFile.setMnemonic('F');
		menFile.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiToroku.setText("登録(S)");
		meiToroku.setMnemonic('S');
		meiToroku.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
		  KeyEvent.CTRL_MASK, false));
		meiToroku.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiToroku_actionPerformed(e);
			}
		});

		meiRefresh.setText("最新のﾏｽﾀに更新(R)");
		meiRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R,
		  KeyEvent.CTRL_MASK, false));
		meiRefresh.setMnemonic('R');
		meiRefresh.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiRefresh.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiRefresh_actionPerformed(e);
			}
		});
		meiClose.setText("終了(X)");
		meiClose.setMnemonic('X');
		meiClose.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiClose.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiClose_actionPerformed(e);
			}
		});
		menEdit.setText("編集(E)");
		menEdit.setMnemonic('E');
		menEdit.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiCopy.setText("コピー(C)");
		meiCopy.setMnemonic('C');
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,
		   KeyEvent.CTRL_MASK, false));
		meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiCopy.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiCopy_actionPerformed(e);
			}
		});
		meiTrim.setText("切り取り(T)");
		meiTrim.setMnemonic('T');
		meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,
		  KeyEvent.CTRL_MASK, false));
		meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTrim.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiTrim_actionPerformed(e);
			}
		});
		meiPaste.setText("貼り付け(P)");
		meiPaste.setMnemonic('P');
		meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,
		  KeyEvent.CTRL_MASK, false));
		meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiPaste.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiPaste_actionPerformed(e);
			}
		});

		meiLineDel.setMnemonic('D');
		meiLineDel.setText("行削除（D）");
		meiLineDel.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiLineDel.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent e) {
						meiLineDel_actionPerformed(e);
					}
				});

		meiReadDentemp.setMnemonic('S');
		meiReadDentemp.setText("仕訳マスタ参照 (S)");
		meiReadDentemp.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiReadDentemp.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent e) {
						meiReadDentemp_actionPerformed(e);
					}
				});
		meiTorokuDentemp.setMnemonic('U');
		meiTorokuDentemp.setText("仕訳マスタ登録 (U)");
		meiTorokuDentemp.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTorokuDentemp.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent e) {
						meiTorokuDentemp_actionPerformed(e);
					}
				});

		meiResultHyoji.setText("結果表示(K)");
		meiResultHyoji.setMnemonic('K');
		meiResultHyoji.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiResultHyoji.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiResultHyoji_actionPerformed(e);
			}
		});

		meiTorikeshi.setMnemonic('K');
		meiTorikeshi.setText("リセット（K）");
		meiTorikeshi.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTorikeshi.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiTorikeshi_actionPerformed(e);
			}
		});
		meiFusen.setMnemonic('F');
		meiFusen.setText("付箋（F）");
		meiFusen.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiFusen.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiFusen_actionPerformed(e);
			}
		});

		menIdo.setMnemonic('I');
		menIdo.setText("移動（I）");
		menIdo.setBackground(CAcConstantChobo.COLOR_PNL1);

		meiFusenUp.setMnemonic('B');
		meiFusenUp.setText("付箋▲（B）");
		meiFusenUp.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiFusenUp.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B,
		  KeyEvent.CTRL_MASK, false));
		meiFusenUp.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiFusenUp_actionPerformed(e);
			}
		});

		meiFusenDown.setMnemonic('F');
		meiFusenDown.setText("付箋▼（F）");
		meiFusenDown.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiFusenDown.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F,
		  KeyEvent.CTRL_MASK, false));
		meiFusenDown.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiFusenDown_actionPerformed(e);
			}
		});

		menHelp.setText("ヘルプ(H)");
		menHelp.setMnemonic('H');
		menHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiHelp.setText("ヘルプ(H)");
		meiHelp.setMnemonic('H');
		meiHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiHelp.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiHelp_actionPerformed(e);
			}
		});
		meiVersion.setText("バージョン情報（A）");
		meiVersion.setMnemonic('A');
		meiVersion.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiVersion.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent e) {
						meiVersion_actionPerformed(e);
					}
				});

		// タイトル
		lblTitle.setText(getLabelTitle("ＯＣＲ明細データ取込"));
		this.setTitle("ＯＣＲ明細データ取込");

		pnlFG.setBodyInterval(44);
		// Runs before addComponents, while only the slot-0 fields exist.
		setMaxKetasu();

		this.addComponents();

		pnlFG.setBackColor(null, CAcConstantChobo.COLOR_BODY1 , 2, 0);
		pnlFG.setBackColor(null, CAcConstantChobo.COLOR_BODY_ODD1 , 2, 1);

		pnlFunctionBtn.setBackground(CAcConstantChobo.COLOR_PNL2);

		// Runs after the fields are placed. The description list here depends on the user's
		// department restriction.
		this.setRefArrays();

		pnlFG.setModeSensitive(true);

		// The number column and the note buttons are excluded from the mode switch, so changeMode
		// does not make them editable. addComponents has already set both to non-editable.
		pnlFG.setModeSensitive(txtdenno, false);

		pnlFG.setModeSensitive(btnfusen, false);
		this.setEntryFrmItems(pnlFG,MaxMeisai,2,btnFusenup,txtdendt);

		// Runs last, after every field and array slot it may attach to has been created.
		this.addListeners();

	}

	//参照配列の設定
	protected void setRefArrays() {
		// Only the account and tax class lists are loaded here, and both are shared by every row.
		// The description list is filtered by RefTables and MySumBumonCDs. Per-field lists are
		// built in onFocusGetShori.
		KamokuArray = CRefTables.getKamoku();
		ZeikbnArray = CRefTables.getZeiKbn();
		TekiyoArray = CRefTables.getTekiyo(1).canReferByBumon(RefTables, MySumBumonCDs);
	}

	//読込スレッドの進捗に合わせてスクロールバーを更新する
	private void myArrayListenerShori() {
		// Both callbacks resize the scrollbar to the array's current bounds while keeping
		// TopIndex[Bodysu]. onClosed also passes any read error to setEndThread.
		MyArray.addThreadListener(new IThreadListener() {
			public void onRead(int count) {
				jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
			}

			public void onClosed(CAcException e) {
				jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
				setEndThread(e);
			}
		});
	}

	//コンポーネント追加
	protected void addComponents()
	{
		// Panels are added to pnlFG and filled before the body arrays are handed to pnlBdFGSub,
		// and the image panel is added before ImageControl adds its own parts.
		contentPane.add(pnlFG, null);
		
		pnlFG.add(pnlHdFusenFGSub, null);
		pnlHdFusenFGSub.add(btnFusenup, null);
		pnlHdFusenFGSub.add(btnFusendown, null);
		pnlFG.add(pnlBdMeisho, null);
		pnlBdMeisho.add(lblKari, null);
		pnlBdMeisho.add(lblKashi, null);
		pnlBdMeisho.add(btnMstEditTorihikisaki, null);
		pnlBdMeisho.add(btnMstEdit, null);
		pnlBdMeisho.add(lblDendt, null);
		pnlBdMeisho.add(lblDenno, null);
		pnlBdMeisho.add(lblKariKamoku, null);
		pnlBdMeisho.add(lblKariHojoKamoku, null);
		pnlBdMeisho.add(lblKariBumon, null);
		pnlBdMeisho.add(lblKashiKamoku, null);
		pnlBdMeisho.add(lblKashiHojoKamoku, null);
		pnlBdMeisho.add(lblKashiBumon, null);
		pnlBdMeisho.add(lblZeikbn, null);
		pnlBdMeisho.add(lblKingaku, null);
		pnlBdMeisho.add(lblZeigaku, null);
		pnlBdMeisho.add(lblTekiyo, null);
		pnlBdMeisho.add(lblKariTorihiki, null);
		pnlBdMeisho.add(lblKashiTorihiki, null);

		pnlFG.add(pnlBdFGSub, null);

		// Slot 0 of each array must be filled before pnlBdFGSub.add receives the array. Otherwise
		// that slot would still be null.
		txtdendt[0] = txtDendt;
		btnfusen[0] = btnFusen;
		txtdenno[0] = txtDenno;
		txtkarikamoku[0] = txtKariKamoku;
		txtkarihkamoku[0] = txtKariHkamoku;
		txtkaribumon[0] = txtKariBumon;
		txtkashikamoku[0] = txtKashiKamoku;
		txtkashihkamoku[0] = txtKashiHkamoku;
		txtkashibumon[0] = txtKashiBumon;
		txtzeikbn[0] = txtZeikbn;
		txtkingaku[0] = txtKingaku;
		txtzeigaku[0] = txtZeigaku;
		txttekiyo[0] = txtTekiyo;
		txtkaritorihiki[0] = txtKariTorihiki;
		txtkashitorihiki[0] = txtKashiTorihiki;

		// The record number is display-only. dispLine and blankEachItems set it in the read-mode
		// color.
		btnFusen.setAcEditable(false);
		txtDenno.setAcEditable(false);

		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);

		jMenuBar1.add(menIdo);
		jMenuBar1.add(menHelp);
		menFile.add(meiToroku);
		menFile.add(meiRefresh);
		menFile.add(meiClose);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		menEdit.addSeparator();
		menEdit.add(meiLineDel);
		menEdit.add(meiResultHyoji);
		menEdit.add(meiReadDentemp);
		menEdit.add(meiTorokuDentemp);
		menEdit.add(meiTorikeshi);
		menEdit.add(meiFusen);
		menEdit.addSeparator();

		menIdo.add(meiFusenUp);
		menIdo.add(meiFusenDown);

		menHelp.add(meiHelp);

		pnlBdFGSub.add(btnfusen, null);
		pnlBdFGSub.add(txtdendt, null);
		pnlBdFGSub.add(txtdenno, null);
		pnlBdFGSub.add(txtkarikamoku, null);
		pnlBdFGSub.add(txtkarihkamoku, null);
		pnlBdFGSub.add(txtkaribumon, null);
		pnlBdFGSub.add(txtkaritorihiki, null);
		pnlBdFGSub.add(txtkashikamoku, null);
		pnlBdFGSub.add(txtkashihkamoku, null);
		pnlBdFGSub.add(txtkashibumon, null);
		pnlBdFGSub.add(txtkashitorihiki, null);
		pnlBdFGSub.add(txtzeikbn, null);
		pnlBdFGSub.add(txtkingaku, null);
		pnlBdFGSub.add(txtzeigaku, null);
		pnlBdFGSub.add(txttekiyo, null);
		pnlBdFGSub.add(jScrollBar1, null);

		pnlFG.add(pnlFGImageSub, null);
		pnlFGImageSub.add(pnlImage, null);
		ImageControl.addCompo();
	}

	/**
	 * Order matters: setFirststate fills MyArray from the caller's vector, dispContents paints
	 * (and pads) the rows, and only then does the frame become visible.
	 */
	public void show()
	{
		this.setFirststate();

    dispContents(TopIndex[Bodysu]);
		super.show( );
	};

	protected void setFieldToPaint()
	{
		super.setFieldToPaint();
		pnlFG.SttCompo = this.txtdendt;
		pnlFG.EndCompo = this.txttekiyo;
		// The array's lowest index becomes the panel's lowest index, so it stays tied to the
		// array's bounds rather than to 0.
		pnlFG.MinIndex = MyArray.getMinIndex();
	}

	//ファンクションキーの設定
	protected void setFunctionButton()
	{
		setEnabledFunctionButton(btnF2);
		setEnabledFunctionButton(btnF6);
		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF10);
		btnF5.setIcon(CAcConstant.IMAGE_RES);
		btnF6.setIcon(CAcConstant.IMAGE_REF_DENTMP);

		super.setFunctionButton();
	}

	//最大桁数設定
	protected void setMaxKetasu()
	{

		// The description length depends on the company's finance type, taken from the login info.
		// Both partner fields get a fixed length, whichever field class was chosen.
		txtTekiyo.setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));

		txtKariTorihiki.setMaxLen(CAcConstant.KETA_NYURYOKU_BZTORIHIKITEXT);
		txtKashiTorihiki.setMaxLen(CAcConstant.KETA_NYURYOKU_BZTORIHIKITEXT);
	}
	//項目名称
	protected void setTitleLabels()
	{

		super.setTitleLabels();

	}


	/**
	 * btnFusenup_actionPerformaed
	 *
	 * @param e ActionEvent
	 */
	private void btnFusenup_actionPerformed(ActionEvent e)
	{
		// Any line selection is cleared first. searchFusenUp returns Integer.MAX_VALUE when no
		// earlier record has a note. The getMaxIndex test then fails and focus stays where it was.
		clearSelectedLine();

		int CurMinIndex = searchFusenUp(this.CurrentIndex);
		if (CurMinIndex <= MyArray.getMaxIndex()) btnfusen[this.getScrIndexReDisp(CurMinIndex)].requestFocus();
	}

	/**
	 * Walks backwards from the record just above the focused one and returns the first index whose
	 * line has a note. Example: TopIndex 20 and screen row 3 start the search at 22. With no
	 * focused row, CurrentIndex is taken as 0, so the search starts at TopIndex - 1. It stops at
	 * the array's lower bound.
	 */
	private int searchFusenUp(int CurrentIndex) {
		if (CurrentIndex < 0) CurrentIndex = 0;
		int minIndex = MyArray.getMinIndex();
		int searchIndex = CurrentIndex + this.TopIndex[Bodysu] - 1;
		int maxIndex = MyArray.getMaxIndex();
		while (searchIndex >= minIndex && searchIndex < maxIndex) {
				CDenpyoArray.CDenpyoRecTanshiki dr = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(searchIndex);
				if (dr.DenLine.Fusen != null) return searchIndex;
				searchIndex--;
		}
		return Integer.MAX_VALUE;
	}

	private void btnFusendown_actionPerformed(ActionEvent e)
	{
		// searchFusenDown returns Integer.MIN_VALUE when no later record has a note. The
		// getMinIndex test then fails and focus does not move.
		clearSelectedLine();

		int CurMaxIndex = searchFusenDown(this.CurrentIndex);
		if (CurMaxIndex >= MyArray.getMinIndex()) btnfusen[this.getScrIndexReDisp(CurMaxIndex)].requestFocus();
	}

	/**
	 * Walks forward from the record just below the focused one and returns the first index whose
	 * line has a note. Example: TopIndex 20 and screen row 3 start the search at 24. With no
	 * focused row, CurrentIndex is taken as -1, so the search starts at TopIndex itself.
	 */
	private int searchFusenDown(int CurrentIndex) {
		if (CurrentIndex < 0) CurrentIndex = -1;
		int minIndex = MyArray.getMinIndex();
		int searchIndex = CurrentIndex + this.TopIndex[Bodysu] + 1;
		int maxIndex = MyArray.getMaxIndex();
		while (searchIndex < maxIndex && searchIndex >= minIndex) {
				CDenpyoArray.CDenpyoRecTanshiki dr = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(searchIndex);
				if (dr.DenLine.Fusen != null) return searchIndex;
				searchIndex++;
		}
		return Integer.MIN_VALUE;
	}
	/**
	 * Each button is enabled only when its search actually finds a note. Both are off when the
	 * array is empty or IsHyoji is false. The two menu items copy the buttons' states.
	 */
	private void setEnableFusenSearchbtns() {
		if (MyArray == null || MyArray.size() <= 0 || !this.IsHyoji) {
			btnFusenup.setEnabled(false);
			btnFusendown.setEnabled(false);
		} else {
			int CurMinIndex = searchFusenUp(this.CurrentIndex);
			btnFusenup.setEnabled(CurMinIndex <= MyArray.getMaxIndex());

			int CurMaxIndex = searchFusenDown(this.CurrentIndex);
			btnFusendown.setEnabled(CurMaxIndex >= MyArray.getMinIndex());

		}
		meiFusenUp.setEnabled(btnFusenup.isEnabled());
		meiFusenDown.setEnabled(btnFusendown.isEnabled());
	}
	//１行削除
	protected void btnF3_actionPerformed(ActionEvent e)
	{
		// With Shift held, the base class's handler for the other side of the key runs instead. A
		// null event from the menu skips this test, so the menu always deletes.
		if (e != null && this.IsShiftPressed) {
			super.btnF3_actionPerformed(e);
			return;
		}
		this.clearSelectedLine();

		if (CurrentIndex >= 0) {
			// Removes the absolute record for the focused row. dispContents then repaints from the
			// same top and appends a blank record if the array became shorter than the screen. The
			// data indices are reset so the next focus reloads the image.
			this.MyArray.remove(this.TopIndex[Bodysu] + this.CurrentIndex);
			setModified(true);
			dispContents(this.TopIndex[Bodysu]);
			CurrentDataIndex = -1;
			PreCurrentDataIndex = -1;
			this.getCurrentCompo().requestFocus();
		}

	}

	//参照
	protected void btnF4_actionPerformed(ActionEvent e)
	{
		if (e != null && this.IsShiftPressed) {
			super.btnF4_actionPerformed(e);
			return;
		}

    this.clearSelectedLine();

		// The base handler runs first. Then, for account fields, the popup is closed and the
		// account tree dialog opens instead. For other fields the field's popup opens, but only
		// when its list exists and the field is editable.
		super.btnF4_actionPerformed(e);

		if (this.CurrentField == txtkarikamoku) {
			PopupListKamoku.close();
			if (txtkarikamoku[this.CurrentIndex].getAcEditable()) {
				txtkarikamoku[this.CurrentIndex].requestFocus();
				showTree(txtkarikamoku[this.CurrentIndex], this.txtkarihkamoku[this.CurrentIndex]);
			}
		}
		else if (this.CurrentField == txtkashikamoku) {
			PopupListKamoku.close();
			if (txtkashikamoku[this.CurrentIndex].getAcEditable()) {
				txtkashikamoku[this.CurrentIndex].requestFocus();
				showTree(txtkashikamoku[this.CurrentIndex], this.txtkashihkamoku[this.CurrentIndex]);
			}
		}
		else if (this.CurrentField == txtkarihkamoku) {
			txtkarihkamoku[this.CurrentIndex].requestFocus();
			if (PopupListHKamoku != null& txtkarihkamoku[this.CurrentIndex].getAcEditable()) txtkarihkamoku[this.CurrentIndex].popup();

		}
		else if (this.CurrentField == txtkashihkamoku) {
			txtkashihkamoku[this.CurrentIndex].requestFocus();
			if (PopupListHKamoku != null& txtkashihkamoku[this.CurrentIndex].getAcEditable()) txtkashihkamoku[this.CurrentIndex].popup();

		}

		else if (this.CurrentField == txtkaribumon) {
			txtkaribumon[this.CurrentIndex].requestFocus();
			if (PopupListBumon != null & txtkaribumon[this.CurrentIndex].getAcEditable()) txtkaribumon[this.CurrentIndex].popup();
		}

		else if (this.CurrentField == txtkashibumon) {
			txtkashibumon[this.CurrentIndex].requestFocus();
			if (PopupListBumon != null & txtkashibumon[this.CurrentIndex].getAcEditable()) txtkashibumon[this.CurrentIndex].popup();
		}

		else if (this.CurrentField == txttekiyo) {
			txttekiyo[this.CurrentIndex].requestFocus();
			if (PopupListTekiyo != null & txttekiyo[this.CurrentIndex].getAcEditable()) txttekiyo[this.CurrentIndex].popup();
		}

		else if (this.CurrentField == txtzeikbn) {
			txtzeikbn[this.CurrentIndex].requestFocus();
			if (PopupListZeikbn != null & txtzeikbn[this.CurrentIndex].getAcEditable()) txtzeikbn[this.CurrentIndex].popup();
		}

		else if (this.CurrentField == txtkaritorihiki) {
			txtkaritorihiki[this.CurrentIndex].requestFocus();
			if (PopupListBzTorihiki != null & txtkaritorihiki[this.CurrentIndex].getAcEditable()) txtkaritorihiki[this.CurrentIndex].popup();

		}
		else if (this.CurrentField == txtkashitorihiki) {
			txtkashitorihiki[this.CurrentIndex].requestFocus();
			if (PopupListBzTorihiki != null & txtkashitorihiki[this.CurrentIndex].getAcEditable()) txtkashitorihiki[this.CurrentIndex].popup();
		}

	}

	//仕訳マスタ参照
	protected void btnF6_actionPerformed(ActionEvent e)
	{
		getCurrentCompo().requestFocus();

		// Shift+F6 registers the current row as a template. Plain F6 replaces the row with a
		// template.
		if (IsShiftPressed) {
			btnF6_actionPerformed();
			return;
		}

		// Uses the focused record, or the top record when no row is focused. The template dialog
		// is limited to that record's date.
		int idx = this.TopIndex[Bodysu];
		if (CurrentIndex >= 0) idx = CurrentIndex + this.TopIndex[Bodysu];

		CDenpyoArray.CDenpyoRecTanshiki dr = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(idx);
		CShiwake s = dr.TanshikiShiwake;

		CDateRec targetDate = dr.DenDate;
		CDenpyoTemplateDlg templDlg = new CDenpyoTemplateDlg(this,
	    3,
	    targetDate,
	    resizer==null ? null : (CResizer)resizer.clone());
		boolean ok = templDlg.showDlg(DenpyoTemplateJokenObject,
	                                new CDateRange(targetDate,targetDate));
		DenpyoTemplateJokenObject = templDlg.getJokenObject();
		if (ok) {

	  	// Only the first selected template and its first converted record are used. The converted
	  	// record then replaces the row at the same index.
	  	CDenpyoTemplateMst[] dentmps = templDlg.getSelectedDenpyoTemplates();
			CDenpyoRec[] drs = CDenpyoTemplateConverter.toDenpyoRecs(dentmps,targetDate);
			if (drs != null) {
				CDenpyoRec template = drs[0];
				if (template != null) {
          // Clears the template's identity so it saves as a new entry: number 0, code -1, not a
          // closing entry, book sub-code CHOBOCD_SUB_DENCONVERT_OCR, the row's date and no source. setup() then runs, and
          // trimForTanitsu forces one consistent line.
          template.DenNo = 0L;
					template.DenpyoCD = -1L;
					template.isKessan = false;
					template.setChoboSubCD(CDenpyoLink.CHOBOCD_SUB_DENCONVERT_OCR);
					template.setSource(null);
					template.DenDate = targetDate;
					template.setup();
					trimForTanitsu(template);
					CDenpyoArray.CDenpyoRecTanshiki newDr = new CDenpyoArray.CDenpyoRecTanshiki(template);
					newDr.setDentemplateCd(dentmps[0]);

					//部門の設定 部門が無く、科目が部門持ちの場合に部門のデフォルトをセットする
					if (newDr.DenLine.Karikata.Bumon == null && newDr.DenLine.Karikata.Kamoku != null && newDr.DenLine.Karikata.Kamoku.hasBumon()) {
						CBumonRec b = MenuFrm.getDefBumon(newDr.DenLine.Karikata.Kamoku,newDr.DenDate);
						if (b != null) {
							newDr.DenLine.Karikata.Bumon = b;
							newDr.DenLine.Karikata.BumonID = b.ID;
						}
					}
					if (newDr.DenLine.Kashikata.Bumon == null && newDr.DenLine.Kashikata.Kamoku != null && newDr.DenLine.Kashikata.Kamoku.hasBumon()) {
						CBumonRec b = MenuFrm.getDefBumon(newDr.DenLine.Kashikata.Kamoku,newDr.DenDate);
						if (b != null) {
							newDr.DenLine.Kashikata.Bumon = b;
							newDr.DenLine.Kashikata.BumonID = b.ID;
						}
					}

					//金額は元の仕訳の金額を引き継ぐ
					newDr.TanshikiShiwake.setKingaku(s.Kingaku,this.getZeiMarume(CurrentIndex));
					// Keeps the row's OCR link, so the image, F6 availability and the
					// confirmed-field locking in dispMeisaiCheck stay with the row.
					newDr.MstLinkOnject = dr.MstLinkOnject;
					// Removing and then inserting at the same index replaces the record in place,
					// so the row keeps its position on screen.
					MyArray.remove(idx);
					MyArray.add(idx,newDr);
					this.setModified(true);
				}
				dispContents(this.TopIndex[Bodysu]);
			}
		}
	}

	//仕訳マスタ登録
	protected void btnF6_actionPerformed() {
		int idx = this.TopIndex[Bodysu];
		if (CurrentIndex >= 0) idx = CurrentIndex + this.TopIndex[Bodysu];
		CDenpyoArray.CDenpyoRecTanshiki dr = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(idx);
		// Only one template registration frame is allowed. While the previous one is showing, the
		// key does nothing.
		if (mDenpyoTemplateMstFrameLink != null
			    && mDenpyoTemplateMstFrameLink.isShowing()) {
			return;
		}
		mDenpyoTemplateMstFrameLink = new CFrameLink(this);
		CDenpyoTemplateMst dentmp = CDenpyoTemplateConverter.toDenpyoTemplateMst(dr);
		try {
	  	// The template is built from the current record. If opening the frame fails, the link is
	  	// cleared so the next press can try again, and the error is shown.
	  	mMstDenpyoTemplatefrm
	    	= new CMstDenpyoTemplateDetailFrm(dentmp,
	      	                                  COperationInfo.getPgID(this),
	        	                                resizer==null ? null : (CResizer)resizer.clone());
	  	mDenpyoTemplateMstFrameLink.show(mMstDenpyoTemplatefrm);
		} catch (Exception e) {
		  mDenpyoTemplateMstFrameLink = null;
		  CMsgBox.show(this, CCatchException.catchException(e, "btnF6_actionPerformed", "COCRMeisaiDataCnvFrm"));
		  getCurrentCompo().requestFocus();
			return;
		}
		getCurrentCompo().requestFocus();
	}

	//結果表示
	protected void btnF5_actionPerformed(ActionEvent e) {
		getCurrentCompo().requestFocus();
		// Does nothing when the frame was built without a result dialog.
		if (UnCompleteDlg != null) {
			UnCompleteDlg.showDlg(0,1);
			UnCompleteDlg.toFront();
		}
	}

  //貸借で税区分または金額が食い違う場合は税区分・金額をクリアする
  public void trimForTanitsu(CDenpyoRec dr) {
  	if (dr.Meisai == null || dr.Meisai.size() <= 0) return;
  	CDenpyoLine line = (CDenpyoLine)dr.Meisai.get(0);
  	if (line.Karikata == null || line.Kashikata == null) return;
  	if (line.Karikata.ZeiKbn != null && line.Kashikata.ZeiKbn != null && line.Karikata.ZeiKbn != line.Kashikata.ZeiKbn) {
  		line.Karikata.ZeiKbn = null;
  		line.Karikata.ZeiKbnID = null;
  		line.Kashikata.ZeiKbn = null;
  		line.Kashikata.ZeiKbnID = null;
  		line.Karikata.setKingaku(0L,0);
  		line.Kashikata.setKingaku(0L,0);
  	}
  	if (line.Karikata.getZandaka(true) != 0 && line.Kashikata.getZandaka(true) != 0 && line.Karikata.getZandaka(true) != line.Kashikata.getZandaka(true)) {
  		line.Karikata.setKingaku(0L,0);
  		line.Kashikata.setKingaku(0L,0);
  	}
  }

	//クリア
	protected void btnF7_actionPerformed(ActionEvent e)
	{
		this.clearSelectedLine();
		// If the user cancels the confirmation for unsaved changes, the screen is left as it is.
		if (!this.assureModify())	return;

		// Copies the caller's records into the array again, discarding every edit, and repaints
		// from the top.
		this.setClearScreen();

		this.txtdendt[0].requestFocus();
	}

	//登録
	protected void btnF8_actionPerformed(ActionEvent e)
	{
		// finalCheck also rewrites rows that need no tax class, so it must run before the save.
		// Message 51 is asked with OKCANCEL; only a return of RTN_OK goes on.
		this.clearSelectedLine();
		putBackfocus();

		// finalCheck has already moved focus to the failing field and shown its message.
		if (this.finalCheck() == false)	return;

		int ret = CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL);
		if (ret!= CMsgBox.RTN_OK) {
			getCurrentCompo().requestFocus();
		 	return;
		}

		// CatchEx must be reset, or an error left over from an earlier save would stop this one.
		// The check after go() reads CatchEx, which execute sets only when the update fails.
		this.CatchEx = null;

		this.setWaitCursor();
		getCurrentCompo().requestFocus();
		CAcWait wait = new CAcWait(this,CMessages.getMessage(58), null) {
			public void execute() {
				try {
					MyArray.update();
				} catch (CAcException ex) {
					CatchEx = ex;
				}
			}
		};
		wait.go();

		if (this.CatchEx != null) {
			this.setNormalCursor();
			CMsgBox.show(this, CatchEx);
			getCurrentCompo().requestFocus();

			return;
		}

		this.setNormalCursor();

		dispContents(this.TopIndex[Bodysu]);
		// Only a successful save clears the modified flag and sets IsTorikomi, which callers read
		// through isTorikomi().
		this.setModified(false);

		getCurrentCompo().requestFocus();

		IsTorikomi = true;
	}

	//付箋
	protected void btnF11_actionPerformed(ActionEvent e)
	{
		clearSelectedLine();

		// Does nothing when no row has focus.
		if (CurrentIndex >= 0) showFusen(CurrentIndex + this.TopIndex[Bodysu]);
	}

	//終了
	protected void btnF12_actionPerformed(ActionEvent e)
	{
		if (!assureModify()) {
			getCurrentCompo().requestFocus();
			return;
		}

		// Reached only when assureModify lets the frame close. The window-closing event also comes
		// here.
		this.dispose();
	}

  //取引先マスタ登録ボタン
	private void btnMstEditTorihikisaki_onEntered(ActionEvent e){
		CMstBzTorihikisakiFrm f;

		try {

      // The phone-number list is rebuilt before each open. If collecting it or building the frame
      // fails, the button becomes the next focus target and no frame opens.
      arrayStr = new ArrayList<CBzTorihikisakiMst>();
			getTransferData();
			f = new CMstBzTorihikisakiFrm(arrayStr);
		} catch (CAcException e1) {
	    CMsgBox.show(this, e1);
	    NextCompo = btnMstEditTorihikisaki;
	    return;
		}
		// TLink is kept only so motoDenpyoClosed can clear it. Closing the partner master causes
		// no reconversion.
		TLink = new CFrameLink(this);
		TLink.showSideBySide((IAcFrame)f);
	}

  //明細変換マスタ登録ボタン
  private void btnMstEdit_onEntered(ActionEvent e){
		CMstOCRMeisaiHenkanFrm f;

		try {
      arrayStr = new ArrayList<CBzTorihikisakiMst>();
			getTransferData();
			f = new CMstOCRMeisaiHenkanFrm(arrayStr);
		} catch (CAcException e1) {
	    CMsgBox.show(this, e1);
	    NextCompo = btnMstEdit;
	    return;
		}
		// A non-null MLink tells motoDenpyoClosed to read the conversion master again and convert
		// every row again.
		MLink = new CFrameLink(this);
		MLink.showSideBySide((IAcFrame)f);
	}

	//読取結果の電話番号をマスタ登録画面へ渡す
	private void getTransferData() throws CAcException {
		int maxIdx = MyArray.getMaxIndex();
		int minIdx = MyArray.getMinIndex();
		while (minIdx < maxIdx) {
      CBzTorihikisakiMst str = new CBzTorihikisakiMst();
			CDenpyoRec dr = MyArray.getDenpyoRec(minIdx);
			COCRImageMst.CAnalyzeRec r = (COCRImageMst.CAnalyzeRec)dr.MstLinkOnject;
			if (r != null) {
        str.Tel = r.YomitoriRec.TelNo;
  			arrayStr.add(str);
			}
			minIdx++;
		}
	}

	private List<COCRMeisaiHenkanMst> HenkanArray; 

	/**
	 * Runs when a master frame opened from here closes. After the conversion master was edited,
	 * the master is read again and each nonblank row is converted again. Only the description text
	 * is replaced, plus the debit fields when a master entry matches the row's phone number. A
	 * read or conversion error is printed and stops the loop. The rows are redisplayed and MLink
	 * is cleared in every case.
	 */
	public void motoDenpyoClosed() {
		super.motoDenpyoClosed();

		if (MLink != null) {

			try {
				//明細変換マスタを読み直して再変換する
				HenkanArray = COCRImageIchiranFrm.readHenkanArray(this);
				int maxIdx = MyArray.getMaxIndex();
				int minIdx = MyArray.getMinIndex();
				while (minIdx < maxIdx) {
          CDenpyoArray.CDenpyoRecTanshiki dr = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(minIdx);
  				if (!dr.isBlank()) {
  			  	CShiwake ksw = dr.DenLine.Karikata;
	  		  	CShiwake sw = dr.TanshikiShiwake;
    				COCRImageMst.CAnalyzeRec r = (COCRImageMst.CAnalyzeRec)dr.MstLinkOnject;
	    			List datalist;
  	  			// Uses the most advanced read result: the confirmed one if present, otherwise the
  	  			// corrected one, otherwise the raw reading. Example: no confirmed result but a
  	  			// corrected one gives the corrected one.
  	  			if (r.KakuteiRec == null && r.ShuseiRec == null) {
						datalist = Arrays.asList(new ICnvOCRReaderItem[]{r.YomitoriRec});
					} else if (r.KakuteiRec == null && r.ShuseiRec != null) {
						datalist = Arrays.asList(new ICnvOCRReaderItem[]{r.ShuseiRec});
					} else {
						datalist = Arrays.asList(new ICnvOCRReaderItem[]{r.KakuteiRec});
					}
    	  		CAcOCRManager.CReadResult rs = CAcOCRManager.convertDenpyos(4095,HenkanArray,datalist);
					// With no converted result, both stored results on the link are cleared and
					// the row is skipped.
					if (rs.DenpyoRecs == null || rs.DenpyoRecs.length <= 0) {
						r.DenpyoRec = null;
						r.DenpyoRecTanshiki = null;
						minIdx++;
						continue;
					}
					r.DenpyoRec = rs.DenpyoRecs[0];
					r.DenpyoRecTanshiki = new CDenpyoArray.CDenpyoRecTanshiki(rs.DenpyoRecs[0]);
	  				// Only the description text is taken from the new conversion. The account and
	  				// the other fields keep their current values unless the phone match below
	  				// overwrites the debit side.
	  				sw.TekiyoText = r.DenpyoRecTanshiki.TanshikiShiwake.TekiyoText;
	  				String telNo = r.YomitoriRec.TelNo;
          	  	if (telNo != null && telNo.trim().length() != 0) {
	  	  			// The first master entry whose search text equals the phone number wins. The
	  	  			// number is tested for blank after trimming, but it is compared untrimmed. The
	  	  			// match overwrites the debit account, sub-account, department and partner,
	  	  			// both the IDs and the records.
	  	  			for (int i = 0; i < HenkanArray.size(); i++) {
			  	  		COCRMeisaiHenkanMst m = HenkanArray.get(i);
    		  			if (m.SearchTekiyo.equals(telNo)) {
      	  					ksw.KamokuID = m.KamokuCd;
      	  					ksw.Kamoku = m.KamokuRec;
	        					ksw.HojokamokuID = m.HojoCd;
	        					ksw.Hojokamoku = m.HojoRec;
		  		  				ksw.BumonID = m.BumonCd;
	    							ksw.Bumon = m.BumonRec;
		    						ksw.BzTorihikiID = m.TorihikiCd;
	    							ksw.BzTorihiki = m.TorihikisakiRec;
	    							break;
      	  				}
          	  	}
          	  }
		  	}
					minIdx++;
				}
			} catch (CAcException e) {
				e.printStackTrace();
			}
			dispContents(this.TopIndex[Bodysu]);
			MLink = null;
		}
		if (TLink != null) {
			TLink = null;
		}
		clearSelectedLine();
		getCurrentCompo().requestFocus();
	}

  /**
   * Opens a master array, reads it and always terminates it in finally, even when the read throws.
   * It returns the records that are not deleted, cast to the conversion master type, or an empty
   * list when there are none.
   */
  public static List<COCRMeisaiHenkanMst> readHenkanArray(JFrame parent) throws CAcException {
		CMstArray m_sa = new CMstArray();
		m_sa.initializeMst();
		m_sa.init(66643, COperationInfo.getPgID(parent));
		try {
			m_sa.read("",0);
		} finally {
			m_sa.terminateMst();
		}
		List<COCRMeisaiHenkanMst> arry = new ArrayList<COCRMeisaiHenkanMst>();
		if (m_sa.size()>0) {
			CCmMstRec[] recs = m_sa.getInnerRecordsExcludeDelete();
			for (CCmMstRec rec : recs) {
				arry.add((COCRMeisaiHenkanMst)rec);
			}
		}
		return arry;
  }

	protected void this_keyPressed(KeyEvent e)
	{
		// The key handling is limited to the working array's current bounds.
		super.this_keyPressed(e,MyArray.getMinIndex(),MyArray.getMaxIndex());
	}

	//登録
	private void meiToroku_actionPerformed(ActionEvent e)
	{
		// A null event tells the handlers the call came from a menu. F3 and F4 skip their Shift
		// branch only when the event is null.
		btnF8_actionPerformed(null);
	}

	//最新のマスタに更新
	private void meiRefresh_actionPerformed(ActionEvent e)
	{
		Refresh();
	}

	//終了
	private void meiClose_actionPerformed(ActionEvent e)
	{
		btnF12_actionPerformed(null);
	}

	//コピー
	private void meiCopy_actionPerformed(ActionEvent e)
	{
		lineCopy(true);
	}

	//貼り付け
	private void meiPaste_actionPerformed(ActionEvent e)
	{
		linePaste(true);
	}

	//切り取り
	private void meiTrim_actionPerformed(ActionEvent e)
	{
		lineCut(true);
	}

	//行削除
	private void meiLineDel_actionPerformed(ActionEvent e)
	{
		// The null event makes F3's Shift test false, so this menu item always deletes a line.
		btnF3_actionPerformed(null);
	}

	//仕訳マスタ参照
	private void meiReadDentemp_actionPerformed(ActionEvent e)
	{
		// btnF6_actionPerformed tests only IsShiftPressed, so with Shift held this item registers
		// a template just as the separate menu item does.
		btnF6_actionPerformed(null);
	}

	//仕訳マスタ登録
	private void meiTorokuDentemp_actionPerformed(ActionEvent e)
	{
		btnF6_actionPerformed();
	}

	//リセット
	private void meiTorikeshi_actionPerformed(ActionEvent e)
	{
		btnF7_actionPerformed(null);
	}



	//結果表示
	void meiResultHyoji_actionPerformed(ActionEvent e)
	{
    btnF5_actionPerformed(null);
	}


	//付箋
	private void meiFusen_actionPerformed(ActionEvent e)
	{
		btnF11_actionPerformed(null);
	}

	//付箋▲
	private void meiFusenUp_actionPerformed(ActionEvent e)
	{
		this.btnFusenup_actionPerformed(e);

	}

	//付箋▼
	private void meiFusenDown_actionPerformed(ActionEvent e)
	{
		this.btnFusendown_actionPerformed(e);

	}


	//ヘルプ
	private void meiHelp_actionPerformed(ActionEvent e)
	{
		btnF1_actionPerformed(null);
	}

	//バージョン情報
	private void meiVersion_actionPerformed(ActionEvent e)
	{

	}

	protected boolean onBodyEndShori(int keyCode, int modifiers)
	{
		// Enter at the end of the body is limited to the array's bounds.
		return onBodyEndShori(keyCode, modifiers, MyArray.getMinIndex(),
			MyArray.getMaxIndex());
	}

	protected void onChangedShori(SyreLiaEvent e)
	{

		// Header events carry a negative index and are ignored. Only row edits mark the screen
		// modified.
		if (e.Index >= 0) {
			this.setModified(true);
			btnControl();
		}
	};

	protected void onConfirmShori(SyreLiaEvent e)
	{
		super.onConfirmShori(e);

		MyArray.hello();

		// e.Index is a screen row. idx is the absolute record index. Events outside the array's
		// range are ignored.
		NextCompo = null;
		// e.Index is a screen row; idx is the absolute record index. Events outside the array's
		// range are ignored.
		int idx = TopIndex[Bodysu] + e.Index;
		int minIndex = MyArray.getMinIndex();
		int maxIndex = MyArray.getMaxIndex();
		if (e.Index >= 0 && idx >= minIndex
		  && idx < maxIndex) {
		    CDenpyoArray.CDenpyoRecTanshiki dr =
			     (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(idx);
			  	CShiwake karis = dr.DenLine.Karikata;
  		  	CShiwake kasis = dr.DenLine.Kashikata;
  		  	CShiwake s = dr.TanshikiShiwake;

		  	if (e.Source == txtdendt)									checktxtdendt(e, dr);
			else if (e.Source == txtkarikamoku)
						checktxtKamoku(e, txtkarikamoku[e.Index], txtkarihkamoku[e.Index], txtkaribumon[e.Index], karis, dr, true, kasis);

			else if (e.Source == txtkashikamoku)
						checktxtKamoku(e, txtkashikamoku[e.Index], txtkashihkamoku[e.Index], txtkashibumon[e.Index], kasis, dr, false, karis);
			else if (e.Source == txtkaribumon)				checktxtBumon(e, txtkaribumon[e.Index], karis, true, kasis, dr.DenDate);
			else if (e.Source == txtkashibumon)			checktxtBumon(e, txtkashibumon[e.Index], kasis, false, karis, dr.DenDate);
			else if (e.Source == txtkaritorihiki)		checktxtTorihikisaki(e, txtkaritorihiki[e.Index], karis, dr.DenDate);
			else if (e.Source == txtkashitorihiki)		checktxtTorihikisaki(e, txtkashitorihiki[e.Index], kasis, dr.DenDate);
			else if (e.Source == txtkarihkamoku) {
				// The old sub-account is kept so setDefZeikbnByhkamoku can tell whether the
				// current tax class still matches the old default and may be replaced.
				CHojokamokuRec old = karis.Hojokamoku;
				checktxtHojokamoku(e, txtkarihkamoku[e.Index], karis, dr.DenDate, true, kasis);
				if (e.ChangeFlg) setDefZeikbnByhkamoku(e, karis, dr.DenDate, dr, old);
			}
			else if (e.Source == txtkashihkamoku) {
				CHojokamokuRec old = kasis.Hojokamoku;
				checktxtHojokamoku(e, txtkashihkamoku[e.Index], kasis, dr.DenDate, false, karis);
				if (e.ChangeFlg) setDefZeikbnByhkamoku(e, kasis, dr.DenDate, dr, old);
			}
			else if (e.Source == txtzeikbn)					checktxtZeikbn(e, s, dr.DenDate);

			else if (e.Source == txtkingaku)					checktxtKingaku(e, s);
			else if (e.Source == txtzeigaku)					checktxtZeigaku(e, s);
			else if (e.Source == txttekiyo)					checktxtTekiyo(e, s);

			//enterで次行の日付に飛ぶ処理
			if (e.Index >=0 && e.Command.equals("ENTER") && e.Source == txttekiyo) {

				// Enter on the last screen row scrolls down by one record and focuses the last
				// row's date, which now shows the next record. Example: with 10 rows, row 9
				// scrolls only while CurrentDataIndex is below the upper bound minus 1. Otherwise
				// focus stays on the description. Other rows move to the next row's date.
				if(e.Index == MaxMeisai - 1) {
						if (CurrentDataIndex < MyArray.getMaxIndex() - 1) {
									dispContents(TopIndex[Bodysu] + 1);
									this.NextCompo = txtdendt[MaxMeisai - 1];

						}else {
								this.NextCompo = txttekiyo[e.Index];
						}
				} else {
					this.NextCompo = this.txtdendt[CurrentIndex+1];
				}
			}

			// Only a changed field marks the screen modified and writes that one record back with
			// MyArray.update(idx).
			if (e.ChangeFlg) {
				this.setModified(true);
				MyArray.update(idx);
			}
		}
	};

	protected JComponent onEnteredShori(SyreLiaEvent ae)
	{
		// A note button opens the note dialog only while F11 is enabled, and focus returns to the
		// button. Image control buttons are handled by ImageControl, which shows its errors here.
		if (ae.Source == btnfusen) {
			if (this.btnF11.isEnabled()) {
			  showFusen(ae.Index + this.TopIndex[Bodysu]);
			}

	  	NextCompo = this.btnfusen[CurrentIndex];

	} else if ( ImageControl.isMyButton(ae.Source)) {
			try {
				ImageControl.onEnteredShori(ae);
			} catch (CAcException e) {
				CMsgBox.show(this, e);
			}

	  	NextCompo = this.getCurrentCompo();

		}
		return super.onEnteredShori(ae);
	}

	// 画像操作ボタンではCurrentIndexを設定しない
	protected boolean isCurrentSet(SyreLiaEvent e)
	{
		// Clicks on image control buttons leave CurrentIndex alone, so the row the image belongs
		// to stays current.
		if (!ImageControl.isMyButton(e.Source)) {
			return true;
		} else {
			return false;
		}
	}

	protected void onFocusLostShori(SyreLiaEvent e)
	{
		// The source may be a single field or a field array. Either way the reference field loses
		// its popup list, so a stale list is not reused in another row.
		if (e.Index >= 0) this.PreCurrentDataIndex = this.CurrentDataIndex;
		pnlFG.eraseErrMsg();
		if (e.Source instanceof CAcRefText == false & e.Source instanceof CAcRefText[] == false) return;
		CAcRefText text = e.Source instanceof CAcRefText
												? (CAcRefText)e.Source
												: ((CAcRefText[])e.Source)[e.Index];
		text.setPopupList(null);
	}

	protected void onFocusGetShori(SyreLiaEvent ae)
	{
		super.onFocusGetShori(ae);
		CDateRec DenDate;
		CDenpyoRec dr;

		// The image is fetched only when focus moves to another record. If fetching fails, or the
		// row has no OCR link, the image panel is cleared. With no focused row the panel is also
		// cleared.
		if (CurrentIndex >= 0) {
			CurrentDataIndex = ae.Index + this.TopIndex[Bodysu];
			if (this.PreCurrentDataIndex != this.CurrentDataIndex) {
        int idx = TopIndex[Bodysu] + ae.Index;
				int minIndex = MyArray.getMinIndex();
				int maxIndex = MyArray.getMaxIndex();
				if (ae.Index >= 0 && idx >= minIndex
			  	&& idx < maxIndex) {
		    	dr = MyArray.getDenpyoRec(idx);
					COCRImageMst.CAnalyzeRec r = dr == null ? null : (COCRImageMst.CAnalyzeRec)dr.MstLinkOnject;
				  if (r != null) {
				  	try {
							String filePath = CAcOCRManager.getImage(r.StoreNo,r.ImageNo,r.AnalyzeNo,this.UseCache);
				  		ImageControl.setFilePath(filePath,r.FileName,r.StoreNo,r.ImageNo,r);
				  	} catch (CAcException e) {
								clearImage();
            }
				  } else {
				  	clearImage();
				  }
		    }
			}
		} else {
			clearImage();
		}

		// Null when the row's date is empty, does not parse, or fails the fiscal-year check. The
		// popup lists are then built with a null date.
		DenDate = this.getDenpyoDate();

		if (ae.Source == txtkarikamoku) {
			if (KamokuArray != null && KamokuArray.size() > 0) {
				PopupListKamoku = new CPopupRefSortList(this, KamokuArray,DenDate);
				txtkarikamoku[ae.Index].setPopupList(PopupListKamoku);
			} else {
				txtkarikamoku[ae.Index].setText("");
				setErrMsgLabel(txtkarikamoku[ae.Index], CMessages.getMessage(9), CMessages.getMessage(10));
			}
		} else if (ae.Source == txtkashikamoku) {
			if (KamokuArray != null && KamokuArray.size() > 0) {
				PopupListKamoku = new CPopupRefSortList(this, KamokuArray, DenDate);
				txtkashikamoku[ae.Index].setPopupList(PopupListKamoku);
			} else {
				txtkashikamoku[ae.Index].setText("");
				setErrMsgLabel(txtkashikamoku[ae.Index], CMessages.getMessage(9), CMessages.getMessage(10));
			}
		} else if (ae.Source == txtkarihkamoku) {
			// A sub-account list is offered only after an account is chosen and only while the
			// field is editable. The list is that account's sub-accounts for the date, limited by
			// the user's departments. An empty list blanks the field and shows an error.
			if (txtkarikamoku[ae.Index].getRefRec() != null && !CSjis.AcTrim(txtkarikamoku[ae.Index].getText()).equals("") && txtkarihkamoku[ae.Index].getAcEditable()) {
				String id = txtkarikamoku[ae.Index].getRefRec().ID;
				HKamokuArray =
  				CRefTables.getHojokamoku(id,DenDate)
					.canReferByBumon(RefTables, MySumBumonCDs);
				if (HKamokuArray != null && HKamokuArray.size() > 0) {
					PopupListHKamoku = new CPopupRefSortList(this, HKamokuArray, DenDate);
					txtkarihkamoku[ae.Index].setPopupList(PopupListHKamoku);
				} else {
					txtkarihkamoku[ae.Index].setText("");
					setErrMsgLabel(txtkarihkamoku[ae.Index], CMessages.getMessage(9), CMessages.getMessage(11));
				}
			}
		} else if (ae.Source == txtkashihkamoku) {
			if (txtkashikamoku[ae.Index].getRefRec() != null && !CSjis.AcTrim(txtkashikamoku[ae.Index].getText()).equals("") && txtkashihkamoku[ae.Index].getAcEditable()) {
				String id = txtkashikamoku[ae.Index].getRefRec().ID;
				HKamokuArray =
  				CRefTables.getHojokamoku(id,DenDate)
    				.canReferByBumon(RefTables, MySumBumonCDs);
				if (HKamokuArray != null && HKamokuArray.size() > 0) {
					PopupListHKamoku = new CPopupRefSortList(this, HKamokuArray, DenDate);
					txtkashihkamoku[ae.Index].setPopupList(PopupListHKamoku);
				} else {
					txtkashihkamoku[ae.Index].setText("");
					setErrMsgLabel(txtkashihkamoku[ae.Index], CMessages.getMessage(9), CMessages.getMessage(11));
				}
			}
		} else if (ae.Source == txtkaribumon) {
			if (txtkarikamoku[ae.Index].getRefRec() != null && !CSjis.AcTrim(txtkarikamoku[ae.Index].getText()).equals("") && txtkaribumon[ae.Index].getAcEditable()) {

				// The list of departments the user may enter. The extra department entry is added
				// only when the user holds every right and the menu setting allows it.
				BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());
				if (BumonArray != null && BumonArray.size() > 0) {
					if (this.InputRestrict.hasAllAuthority() && BumonArray != null && MenuFrm.useSonotaBumon()) {
						BumonArray = BumonArray.addSonotaInpBumon();
					}
					PopupListBumon = new CPopupRefSortList(this,
						BumonArray, DenDate);
					txtkaribumon[ae.Index].setPopupList(PopupListBumon);

				} else {
					txtkaribumon[ae.Index].setText("");
					setErrMsgLabel(txtkaribumon[ae.Index], CMessages.getMessage(9), CMessages.getMessage(12));
				}
			}
		} else if (ae.Source == txtkashibumon) {
			if (txtkashikamoku[ae.Index].getRefRec() != null && !CSjis.AcTrim(txtkashikamoku[ae.Index].getText()).equals("") && txtkashibumon[ae.Index].getAcEditable()) {
				BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());
				if (BumonArray != null && BumonArray.size() > 0) {
  
          if(this.InputRestrict.hasAllAuthority() && BumonArray != null && MenuFrm.useSonotaBumon()) {
                BumonArray = BumonArray.addSonotaInpBumon();
          }
  
					PopupListBumon = new CPopupRefSortList(this, BumonArray, DenDate);
					txtkashibumon[ae.Index].setPopupList(PopupListBumon);
				} else {
					// 参照可能な部門が無い場合
					txtkashibumon[ae.Index].setText("");
					setErrMsgLabel(txtkashibumon[ae.Index], CMessages.getMessage(9), CMessages.getMessage(12));

				}
			}
		} else if (ae.Source == txtkaritorihiki || ae.Source == txtkashitorihiki) {

			CAcRefText txtdest = null;
			CAcRefText txtfrom = null;
			CAcRefText txthfrom = null;
			if (ae.Source == txtkaritorihiki) {
				txtdest = txtkaritorihiki[ae.Index];
				txtfrom = txtkarikamoku[ae.Index];
				txthfrom = txtkarihkamoku[ae.Index];
			} else {
				txtdest = txtkashitorihiki[ae.Index];
				txtfrom = txtkashikamoku[ae.Index];
				txthfrom = txtkashihkamoku[ae.Index];
			}

			// A partner list is offered only when the side's account or sub-account has partners
			// and the field is editable. The list includes the extra partner and is limited by the
			// user's departments. An empty list shows an error only under balance management.
			if (hasTorihiki(
									(CKamokuRec)txtfrom.getRefRec()
								, (CHojokamokuRec)txthfrom.getRefRec())
				&& txtdest.getAcEditable()) {
				BzTorihikiArray =									CRefTables.getBZTorihikisakiWithSonota().canReferByBumon(RefTables, MySumBumonCDs);

				if (BzTorihikiArray == null || BzTorihikiArray.getSize() == 0) {
					if(isTorihikiZanKanri())
						setErrMsgLabel(txtdest, CMessages.getMessage(185), "");
				} else {
					PopupListBzTorihiki = new CPopupRefSortList(this, BzTorihikiArray, DenDate);
					txtdest.setPopupList(PopupListBzTorihiki);
				}

			}
		}
		else if (ae.Source == txttekiyo) {
					if (TekiyoArray != null && TekiyoArray.size() > 0) {
						CRefArray ra = TekiyoArray;
            CRefRec karr = txtkarikamoku[ae.Index].getRefRec();
            CRefRec kasr = txtkashikamoku[ae.Index].getRefRec();
						// Description choices are narrowed to those that match both the debit and
						// the credit account IDs. When nothing matches, no popup is set.
						ra = new CTekiyoChooser(TekiyoArray).getTekiyoArrayExact(
              	  karr == null ? null : karr.ID,
	              null,
    	            kasr == null ? null : kasr.ID,
      	          null
          	);
						if (ra != null && ra.size() > 0) {
							PopupListTekiyo = new CPopupRefSortList(this, ra, DenDate);
							txttekiyo[ae.Index].setPopupList(PopupListTekiyo);
						}
					}
		}

		else if (ae.Source == txtzeikbn) {
			// The tax class list is offered only when the row has a date and the field is
			// editable.
			if (!CSjis.AcTrim(txtdendt[ae.Index].getText()).equals("") && txtzeikbn[ae.Index].getAcEditable()) {
				if (ZeikbnArray != null && ZeikbnArray.size() > 0) {
					PopupListZeikbn = new CPopupRefSortList(this, ZeikbnArray, DenDate);
					txtzeikbn[ae.Index].setPopupList(PopupListZeikbn);
				} else {
					txtzeikbn[ae.Index].setText("");
					setErrMsgLabel(txtzeikbn[ae.Index], CMessages.getMessage(9), CMessages.getMessage(13));
				}
			}
		}

		btnControl();
	}

	//初期状態設定
	protected void setFirststate() {
		// The sentinel previous index makes the first focus count as a row change. The screen
		// starts in mode 1 and marked modified, and the records are copied again from the caller's
		// vector.
		this.PreCurrentIndex = Integer.MIN_VALUE;
		this.IsHyoji = true;
		ExecMode = 1;
		this.setModified(true);
		this.btnControl();
		initMyArray();
		pnlFG.changeMode(true, CAcConstant.COLOR_MMODECHAR); //フィールドの入力制御
	}

	protected void dispContents(int topIndex) {
		// Focus is taken off with fakeFocusLost before the rows change, and the same component
		// gets it back afterwards.
		JComponent c = pnlFG.fakeFocusLost();
		this.TopIndex[Bodysu] = topIndex;
		// maxIndex is read once, before the loop. Each screen row past it appends one new blank
		// record to MyArray. Example: 3 records, top 0 and 10 rows append 7 blanks, so afterwards
		// every screen row has a record.
		int maxIndex = MyArray.getMaxIndex();
		for (int i = 0; i < MaxMeisai; i++) {

			int idx = i + this.TopIndex[Bodysu];

			if (idx < maxIndex) {
				CDenpyoArray.CDenpyoRecTanshiki dr =
				(CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(idx);

				if (!dr.isBlank()) {
	    		dispLine(i, dr);
				} else {
					dispBlankLine(i);
				}
			}else {
				// 表示行分の空行を追加する
				CDenpyoArray.CDenpyoRecTanshiki dr = new CDenpyoArray.CDenpyoRecTanshiki();
				this.setDenpyoLine(dr);
				MyArray.add(dr);
				dispBlankLine(i);
			}
		}
		set();
		pnlFG.fakeFocusGain(c);
	};

	protected void dispLine(int i, CDenpyoArray.CDenpyoRecTanshiki dr) {

		if (isModifiableMode()) {
			pnlFG.changeMode(i, true, CAcConstant.COLOR_MMODECHAR);
		}

		CShiwake caridata = dr.DenLine.Karikata;
		CShiwake kaaridata = dr.DenLine.Kashikata;

		// The icon index is the note style plus 2. Example: style 0 shows IMAGE_FUSEN[2]. A
		// missing note, or a style below 0, shows IMAGE_FUSEN[0].
		CFusenRec f = dr.DenLine.Fusen;
		if (f != null && f.Style > -1) {
			if (f.Style > -1) {
				short st = f.Style;
				btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN[st+2]);

			}
		} else {
			btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN[0]);
		}

		txtdendt[i].setText(dr.DenDate != null ? dr.DenDate.format() : "");

		txtdenno[i].setForeground(CAcConstant.COLOR_RMODECHAR);
		// Record number 0 is shown as an empty field.
		if (dr.DenNo != 0) {
			txtdenno[i].setText(String.valueOf(dr.DenNo));
		}else{
			txtdenno[i].setText("");
		}

		if (caridata.Kamoku != null) {
			txtkarikamoku[i].setText(caridata.Kamoku.HyojiMeisho);
			txtkarikamoku[i].setRefRec(caridata.Kamoku);
		} else {
			txtkarikamoku[i].setText("");
			txtkarikamoku[i].setRefRec(null);
		}

		if (kaaridata.Kamoku != null) {
			txtkashikamoku[i].setText(kaaridata.Kamoku.HyojiMeisho);
			txtkashikamoku[i].setRefRec(kaaridata.Kamoku);
		} else {
			txtkashikamoku[i].setText("");
			txtkashikamoku[i].setRefRec(null);
		}

		if (caridata.Hojokamoku != null) {
			txtkarihkamoku[i].setText(caridata.Hojokamoku.HyojiMeisho);
			txtkarihkamoku[i].setRefRec(caridata.Hojokamoku);
		} else {
			txtkarihkamoku[i].setText("");
			txtkarihkamoku[i].setRefRec(null);
		}

		if (kaaridata.Hojokamoku != null) {
			txtkashihkamoku[i].setText(kaaridata.Hojokamoku.HyojiMeisho);
			txtkashihkamoku[i].setRefRec(kaaridata.Hojokamoku);
		} else {
			txtkashihkamoku[i].setText("");
			txtkashihkamoku[i].setRefRec(null);
		}

		if (caridata.Bumon != null) {
			txtkaribumon[i].setText(caridata.Bumon.HyojiMeisho);
			txtkaribumon[i].setRefRec(caridata.Bumon);
		} else {
			txtkaribumon[i].setText("");
			txtkaribumon[i].setRefRec(null);
		}

		if (kaaridata.Bumon != null) {
			txtkashibumon[i].setText(kaaridata.Bumon.HyojiMeisho);
			txtkashibumon[i].setRefRec(kaaridata.Bumon);
		} else {
			txtkashibumon[i].setText("");
			txtkashibumon[i].setRefRec(null);
		}

		// Under balance management a partner that isSonota reports shows the record's free text,
		// and any other partner shows its display name. Without balance management only the free
		// text is shown and no record is linked.
		if (isTorihikiZanKanri()) {
			if (caridata.BzTorihiki != null) {
				if (CBzTorihikisakiRec.isSonota(caridata.BzTorihiki.ID)) {
					txtkaritorihiki[i].setText(caridata.BzTorihikiText);
				} else {
					txtkaritorihiki[i].setText(caridata.BzTorihiki.HyojiMeisho);
				}
				txtkaritorihiki[i].setRefRec(caridata.BzTorihiki);
			} else {
				txtkaritorihiki[i].setText("");
				txtkaritorihiki[i].setRefRec(null);
			}
		} else {
			txtkaritorihiki[i].setText(caridata.BzTorihikiText);
			txtkaritorihiki[i].setRefRec(null);
		}

		if (isTorihikiZanKanri()) {
			if (kaaridata.BzTorihiki != null) {
				if (CBzTorihikisakiRec.isSonota(kaaridata.BzTorihiki.ID)) {
					txtkashitorihiki[i].setText(kaaridata.BzTorihikiText);
				} else {
					txtkashitorihiki[i].setText(kaaridata.BzTorihiki.HyojiMeisho);
				}
				txtkashitorihiki[i].setRefRec(kaaridata.BzTorihiki);
			} else {
				txtkashitorihiki[i].setText("");
				txtkashitorihiki[i].setRefRec(null);
			}
		} else {
			txtkashitorihiki[i].setText(kaaridata.BzTorihikiText);
			txtkashitorihiki[i].setRefRec(null);
		}

		// A description linked to a master record shows that record's display name. Otherwise the
		// free text is shown.
		CShiwake s = dr.TanshikiShiwake;
		if (s.Tekiyo != null) {
			if (s.Tekiyo != null && !s.Tekiyo.equals("")) {
				txttekiyo[i].setText(s.Tekiyo.HyojiMeisho);
			} else {
				txttekiyo[i].setText("");
			}
			txttekiyo[i].setRefRec(s.Tekiyo);
		} else {
			if (s.TekiyoText != null && !s.TekiyoText.equals("")) {
				txttekiyo[i].setText(s.TekiyoText);
			} else {
				txttekiyo[i].setText("");
			}
			txttekiyo[i].setRefRec(null);
		}

		if (s.ZeiKbn != null) {
			txtzeikbn[i].setText(s.ZeiKbn.HyojiMeisho);
			txtzeikbn[i].setRefRec(s.ZeiKbn);
		} else {
			txtzeikbn[i].setText("");
			txtzeikbn[i].setRefRec(null);
		}

		// The tax is set first so uchizeiDisp can adjust its display for the row's tax mode. The
		// amount is set after that.
		txtzeigaku[i].setLong(s.Shohizei);
		uchizeiDisp(txtzeigaku[i], s);
  	txtkingaku[i].setLong(s.Kingaku);

		dispMeisaiCheck(i, dr);

	}

	/**
	 * Blank rows have no note button and their fields are switched out of input mode.
	 */
	protected void dispBlankLine(int i) {
		blankEachItems(i);
		btnfusen[i].setIcon(null);
		btnfusen[i].setEnabled(false);
	  pnlFG.changeMode(i, false, null);

	}

	protected void blankEachItems(int i) {

    btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN[0]);

		txtdendt[i].setText("");

		txtdenno[i].setForeground(CAcConstant.COLOR_RMODECHAR);
		txtdenno[i].setText("");

		txtkarikamoku[i].setText("");
		txtkarikamoku[i].setRefRec(null);

		txtkarihkamoku[i].setText("");
		txtkarihkamoku[i].setRefRec(null);

		txtkaribumon[i].setText("");
		txtkaribumon[i].setRefRec(null);

		txtkashikamoku[i].setText("");
		txtkashikamoku[i].setRefRec(null);

		txtkashihkamoku[i].setText("");
		txtkashihkamoku[i].setRefRec(null);

		txtkashibumon[i].setText("");
		txtkashibumon[i].setRefRec(null);

		txttekiyo[i].setText("");
		txttekiyo[i].setRefRec(null);

		txtzeikbn[i].setText("");
		txtzeikbn[i].setRefRec(null);

		txtkingaku[i].setLong(0L);
    txtzeigaku[i].setLong(0L);
    txtkaritorihiki[i].setText("");
		txtkaritorihiki[i].setRefRec(null);

		txtkashitorihiki[i].setText("");
		txtkashitorihiki[i].setRefRec(null);

	}

	private void set()
	{
			// The scrollbar range follows the array's bounds, which dispContents may just have
			// extended with blank records.
			jScrollBar1.setValues(
				this.TopIndex[Bodysu],
				this.MaxMeisai,
				MyArray.getMinIndex(),
				MyArray.getMaxIndex());
	}

	//明細行の入力可否と表示色を設定する
	private void dispMeisaiCheck(int index, CDenpyoArray.CDenpyoRecTanshiki dr) {

		CShiwake caridata = null;
		CShiwake kaaridata = null;

		this.btnfusen[index].setEnabled(true);

		if (dr.Meisai.size() > 0) {
			caridata = dr.DenLine.Karikata;
			kaaridata = dr.DenLine.Kashikata;
		}

		if (this.txtkarihkamoku[index].getAcEditable()) {
			if (caridata != null && caridata.Kamoku != null) { txtkarihkamoku[index].setAcEditable(
					caridata.Kamoku.hasHojokamoku());
			} else {
				txtkarihkamoku[index].setAcEditable(false);
			}
		}

		if (this.txtkaribumon[index].getAcEditable()) {
			if (caridata != null && caridata.Kamoku != null) {
				txtkaribumon[index].setAcEditable(caridata.Kamoku.hasBumon(dr.DenDate));
			} else {
				txtkaribumon[index].setAcEditable(false);
			}
		}

		// The partner field becomes editable only when the account or sub-account has partners. If
		// the account has departments on the record's date, a department must also be chosen.
		if (this.txtkaritorihiki[index].getAcEditable()) {

			boolean dest = false;
			if (caridata != null && caridata.Kamoku != null
					    && hasTorihiki(caridata.Kamoku, caridata.Hojokamoku)) {
					if (caridata.Kamoku.hasBumon(dr.DenDate)) {
						if (caridata.Bumon != null) dest = true;
	   			} else {
	   				dest = true;
	   			}
			}
			txtkaritorihiki[index].setAcEditable(dest);
		}
		if (this.txtkashihkamoku[index].getAcEditable()) {
			if (kaaridata != null && kaaridata.Kamoku != null) { txtkashihkamoku[index].setAcEditable(
					kaaridata.Kamoku.hasHojokamoku());
			} else {
				txtkashihkamoku[index].setAcEditable(false);
			}
		}

		if (this.txtkashibumon[index].getAcEditable()) {
			if (kaaridata != null && kaaridata.Kamoku != null) {
				txtkashibumon[index].setAcEditable(kaaridata.Kamoku.hasBumon(dr.DenDate));
			} else {
				txtkashibumon[index].setAcEditable(false);
			}
		}

		if (this.txtkashitorihiki[index].getAcEditable()) {

			boolean dest = false;
			if (kaaridata != null && kaaridata.Kamoku != null
					    && hasTorihiki(kaaridata.Kamoku, kaaridata.Hojokamoku)) {
					if (kaaridata.Kamoku.hasBumon(dr.DenDate)) {
						if (kaaridata.Bumon != null) dest =true;
	   			} else {
	   				dest = true;
	   			}
			}
			this.txtkashitorihiki[index].setAcEditable(dest);
		}

		// Tax class input opens when either side's account has a tax class. The tax amount is
		// editable only when the record allows its tax to change.
		if (this.txtzeikbn[index].getAcEditable()) {
			CShiwake s = dr.TanshikiShiwake;
			if (this.isNeedZeikbn(dr.DenLine,dr.DenDate)) {
				this.txtzeikbn[index].setAcEditable(true);
				this.txtzeigaku[index].setAcEditable(s.zeiCanChange());
			} else {
				this.txtzeikbn[index].setAcEditable(false);
				this.txtzeigaku[index].setAcEditable(false);
			}

		}

		// A confirmed OCR result locks the date and the amount and shows them in the read-mode
		// color. The cast assumes every nonblank row has an OCR link object.
		boolean isConfirmed = ((COCRImageMst.CAnalyzeRec)dr.MstLinkOnject).KakuteiRec != null;
		this.txtdendt[index].setForeground(isConfirmed ? CAcConstant.COLOR_RMODECHAR : CAcConstant.COLOR_MMODECHAR);
	  this.txtkingaku[index].setForeground(isConfirmed ? CAcConstant.COLOR_RMODECHAR : CAcConstant.COLOR_MMODECHAR);
		this.txtdendt[index].setAcEditable(!isConfirmed);
		this.txtkingaku[index].setAcEditable(!isConfirmed);

	}

	protected void btnControl() {
		this.meiCopy.setEnabled(this.isCopyEnabled());
		this.meiTrim.setEnabled(this.isCutEnabled());
		this.meiPaste.setEnabled(this.isPasteEnabled());
		// With Shift held, F2 to F4 act as copy, cut and paste and take the states of those menu
		// items. The note button is also enabled under Shift.
		if (IsShiftPressed) {
			this.btnF2.setEnabled(this.meiCopy.isEnabled());
			this.btnF3.setEnabled(this.meiTrim.isEnabled());
			this.btnF4.setEnabled(this.meiPaste.isEnabled());
			setBackSideFunctionVisible();
		} else {
			btnF2.setEnabled(isF2enabled());
			btnF3.setEnabled(isF3enabled());
			btnF4.setEnabled(isF4enabled());
		}
		this.btnF6.setEnabled(this.isF6enabled());
		this.meiTorokuDentemp.setEnabled(this.btnF6.isEnabled());
		this.meiReadDentemp.setEnabled(this.btnF6.isEnabled());

		this.btnF5.setEnabled(this.isF5enabled());
		this.meiResultHyoji.setEnabled(this.btnF5.isEnabled());

		btnF1.setEnabled(isF1enabled());
		btnF7.setEnabled(isF7enabled());
		btnF8.setEnabled(isF8enabled());
		btnF10.setEnabled(isF10enabled());
		btnF11.setEnabled(isF11enabled() || IsShiftPressed);

		btnF12.setEnabled(isF12enabled());

		// With no row focused, both note buttons are turned on here, but setEnableFusenSearchbtns
		// below recomputes them from the actual search.
		if (CurrentIndex < 0) {
			btnFusenup.setEnabled(true);
			btnFusendown.setEnabled(true);
		}
		this.btnMstEditTorihikisaki.setEnabled(true);
		this.btnMstEdit.setEnabled(true);

		this.meiHelp.setEnabled(this.btnF1.isEnabled());
		this.meiLineDel.setEnabled(this.btnF3.isEnabled());
		this.meiTorikeshi.setEnabled(this.btnF7.isEnabled());
		this.meiFusen.setEnabled(this.btnF11.isEnabled());
		this.meiClose.setEnabled(this.btnF12.isEnabled());
		meiToroku.setEnabled(btnF8.isEnabled());

		setEnableFusenSearchbtns();

	}

	protected ImageIcon getF6ShiftIcon() {
		return CAcConstant.IMAGE_MST_DENTMP;
	}

	protected boolean isF6Shiftenabled() {
		return isF6enabled();
	}

  //F6ボタンの使用可否
	protected boolean isF6enabled() {
		int minIndex = MyArray.getMinIndex();
		int maxIndex = MyArray.getMaxIndex();
		int idx = CurrentIndex + this.TopIndex[Bodysu];
		if (minIndex <= idx && maxIndex > idx) {
			CDenpyoArray.CDenpyoRecTanshiki dr =
			 (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(idx);
			if (dr.MstLinkOnject == null) return false;
			return true;
		} else {
			return false;
		}
	}

	protected boolean islocalF5enabled() {
		return UnCompleteDlg != null;
	}

	/**
	 * Deletion is refused for a record whose status is 1, and for any index outside the array.
	 */
	protected boolean islocalF3enabled() {
		int minIndex = MyArray.getMinIndex();
		int maxIndex = MyArray.getMaxIndex();
		int idx = CurrentIndex + this.TopIndex[Bodysu];
		if (minIndex <= idx && maxIndex > idx) {
			CDenpyoRec dr = MyArray.getDenpyoRec(idx);
			if (dr.getStatus() == 1) return false;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Notes can be attached only to a focused, nonblank record.
	 */
	protected boolean islocalF11enabled() {

		if (CurrentIndex >= 0) {
			int minIndex = MyArray.getMinIndex();
			int maxIndex = MyArray.getMaxIndex();

			int idx = this.TopIndex[Bodysu] + CurrentIndex;
			if (minIndex <= idx && maxIndex > idx) {
				CDenpyoArray.CDenpyoRecTanshiki dr =
				 (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(idx);
				if (dr.isBlank()) return false;
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	protected boolean canTrimLine(int index) {
		CDenpyoRec dr = MyArray.getDenpyoRec(index);
		if (dr.getStatus() == 1) return false;
		return true;
	}

	protected void deleteLine(int index, int end) {
		MyArray.remove(end - index);
	}

	/**
	 * Returns null unless a row is focused and its date text parses and passes both the date check
	 * and the fiscal-year check.
	 */
	protected CDateRec getDenpyoDate() {
		CDateRec ret = null;
		if (CurrentIndex >= 0 && txtdendt[CurrentIndex] != null && !CSjis.AcTrim(txtdendt[CurrentIndex].getText()).equals("")) {
			CDateRec tempDate = new CDateRec(txtdendt[CurrentIndex].getText());
			boolean safe = true;
			if (tempDate.checkDate() == 0) {
				if (NendoInfo.checkDenDate(tempDate) != 0)
					safe = false;
			} else {
				safe = false;
	    }
	    if (safe)
	    	ret = tempDate;
		}
		return ret;
	}

	private void setEditablezeikn(int index, CShiwake s) {
  	this.txtzeigaku[index].setAcEditable(s.zeiCanChange());
	}

	/**
	 * Closing-entry records keep their date. Otherwise the typed text is parsed, stored in the
	 * record even when invalid, and shown in normal format. An error label follows if either check
	 * fails. An empty field sets message 4 and clears the stored date.
	 */
	private void checktxtdendt(SyreLiaEvent ae, CDenpyoRec dr) {

		//日付変換処理
		if (dr.isKessan) return;
		if (this.txtdendt[ae.Index] != null && !CSjis.AcTrim(this.txtdendt[ae.Index].getText()).equals("")) {
			CDateRec DenDate = new CDateRec(txtdendt[ae.Index].getText());
			dr.DenDate = DenDate;
			this.txtdendt[ae.Index].setText(DenDate.format());
			int errNo = dr.DenDate.checkDate();
			if (errNo == 0) {
				errNo = NendoInfo.checkDenDate(dr.DenDate);
			}
			if (errNo != 0)
				setErrMsgLabel(this.txtdendt[ae.Index], CMessages.getMessage(errNo));
			CAcNendo n = NendoInfo.getAcNendo(DenDate);
			// When the date changes and falls in a known fiscal year, the amount is set again with
			// the rounding rule and the tax is shown again.
			if (ae.ChangeFlg && n != null) {
				resetZeiMarume(((CDenpyoArray.CDenpyoRecTanshiki)dr).TanshikiShiwake, ae.Index, true);
			}

		} else {
			setErrMsgLabel(this.txtdendt[ae.Index], CMessages.getMessage(4));
			this.txtdendt[ae.Index].setText("");
			dr.DenDate = null;
		}
	};

	//税区分
	private void checktxtZeikbn(SyreLiaEvent ae, CShiwake s, CDateRec denDate)
	{ // 税区分
		// A tax class outside the record's date range gets a message only on Enter, and focus
		// stays on it. It is stored either way. An empty field clears the class and shows an error
		// label.
		if (this.txtzeikbn[ae.Index].getRefRec() != null && !CSjis.AcTrim(this.txtzeikbn[ae.Index].getText()).equals("")) {
    	CZeiKbnRec zrec = (CZeiKbnRec)txtzeikbn[ae.Index].getRefRec();
			if (!zrec.inRange(denDate) && ae.Command.equals("ENTER")) {
        int msgNo = (zrec.isDeleted()) ? 187 : 42;
				CMsgBox.show(this, msgNo, "", "COCRMeisaiDataCnvFrm");
        NextCompo=this.getCurrentCompo();
  		}else
  			NextCompo=null;
			s.ZeiKbn = (CZeiKbnRec)this.txtzeikbn[ae.Index].getRefRec();
			s.ZeiKbnID =  this.txtzeikbn[ae.Index].getRefRec().ID;
		} else {
			s.ZeiKbn = null;
			s.ZeiKbnID = "";
			setErrMsgLabel(this.txtzeikbn[ae.Index], CMessages.getMessage(7));
		}
		// The amount is always set again so the tax follows the new class. The tax is shown again,
		// and its editability updated, only when the field changed.
		resetZeiMarume(s, ae.Index, ae.ChangeFlg);
		if (ae.ChangeFlg) setEditablezeikn(ae.Index, s);
	}

	private void resetZeiMarume(CShiwake s, int index, boolean doCalc) {
		// The amount is read back from the screen field, not from the record, so the field must be
		// current for this row.
		s.setKingaku(txtkingaku[index].getLong(), getZeiMarume(index));
		if (doCalc) calcZeikn(index, s);
	}

	/**
	 * Returns the rounding rule of the program's current fiscal year whenever the row's date
	 * belongs to any known fiscal year. If it belongs to none, including an empty or unparsable
	 * date, it returns 1.
	 */
	private int getZeiMarume(int index) {
		CDateRec tempdt = new CDateRec(this.txtdendt[index].getText());
		return NendoInfo.getAcNendo(tempdt) != null
		  ? CAppInfo.getAppInfo().AcNendoInfo.getCurrentNendo().ZeiMarume : 1;
	}

	//科目
	protected void checktxtKamoku(SyreLiaEvent ae, CAcRefText futenk, CAcRefText futenhk, CAcRefText bum, CShiwake s, CDenpyoArray.CDenpyoRecTanshiki dr, boolean iskari,CShiwake kasw)
	{ // 科目・補助科目・部門
		// A chosen account decides whether the sub-account and department fields are editable and
		// whether a tax class is needed. An empty account turns all three off and shows an error
		// label.
		if (futenk.getRefRec() != null && !CSjis.AcTrim(futenk.getText()).equals("")) {
			s.Kamoku = (CKamokuRec)futenk.getRefRec();
			s.KamokuID = futenk.getRefRec().ID;
			futenhk.setAcEditable(s.Kamoku.hasHojokamoku());

			bum.setAcEditable(s.Kamoku.hasBumon(dr.DenDate));

			txtzeikbn[ae.Index].setAcEditable(this.isNeedZeikbn(dr.DenLine,dr.DenDate));

		} else {
			futenhk.setAcEditable(false);

			bum.setAcEditable(false);

			txtzeikbn[ae.Index].setAcEditable(false);
			s.Kamoku = null;
			s.KamokuID = "";

			setErrMsgLabel(futenk, CMessages.getMessage(7));
		}

		// An account outside its valid range on the record's date gets a message only on Enter.
		// The account is still stored.
		if (s.Kamoku != null && !s.Kamoku.inRange(dr.DenDate)) {
			int msgNo = (s.Kamoku.isDeleted()) ? 187 : 42;
			if (ae.Command.equals("ENTER"))
				CMsgBox.show(this, msgNo, "", "COCRMeisaiDataCnvFrm");
		}

		//科目変更時処理
		if (ae.ChangeFlg) {
			futenhk.setText("");
			s.Hojokamoku = null;
			s.HojokamokuID = "";
			futenhk.setRefRec(null);
			if (!this.isNeedZeikbn(dr.DenLine,dr.DenDate)) {
				txtzeikbn[ae.Index].setText("");
				txtzeikbn[ae.Index].setRefRec(null);
				txtzeikbn[ae.Index].setAcEditable(false);

				this.txtzeigaku[ae.Index].setText("");
				this.txtzeigaku[ae.Index].setAcEditable(false);

				dr.TanshikiShiwake.ZeiKbnID = "";
				dr.TanshikiShiwake.ZeiKbn = null;
				dr.TanshikiShiwake.setKingaku(txtkingaku[ae.Index].getLong(),getZeiMarume(ae.Index));
				calcZeikn(ae.Index, dr.TanshikiShiwake);
			} else if (s.Kamoku != null && s.Kamoku.hasZeikbn(dr.DenDate)) {

				dr.TanshikiShiwake.ZeiKbnID = "";
				dr.TanshikiShiwake.ZeiKbn = null;
				if (!s.Kamoku.hasHojokamoku()) {
					dr.TanshikiShiwake.ZeiKbnID = s.Kamoku.ZeiKbnID;
					if (this.ZeikbnArray != null && this.ZeikbnArray.size() > 0) {
						dr.TanshikiShiwake.ZeiKbn = (CZeiKbnRec)this.ZeikbnArray.get(s.Kamoku.ZeiKbnID);
						if (dr.TanshikiShiwake.ZeiKbn == null) {
							if (ae.Command.equals("ENTER")) {
								CMsgBox.show(this, 9, CMessages.getMessage(22), "COCRMeisaiDataCnvFrm");
							}
							dr.TanshikiShiwake.ZeiKbn = (CZeiKbnRec)this.ZeikbnArray.get(0);
						}
					}
				}
				if (dr.TanshikiShiwake.ZeiKbn != null) {
					txtzeikbn[ae.Index].setText(dr.TanshikiShiwake.ZeiKbn.HyojiMeisho);
					txtzeikbn[ae.Index].setRefRec(dr.TanshikiShiwake.ZeiKbn);
					txtzeikbn[ae.Index].setAcEditable(true);
					txtzeigaku[ae.Index].setAcEditable(dr.TanshikiShiwake.zeiCanChange());
					dr.TanshikiShiwake.setKingaku(txtkingaku[ae.Index].getLong(),getZeiMarume(ae.Index));
					calcZeikn(ae.Index, dr.TanshikiShiwake);
				} else {
					txtzeikbn[ae.Index].setText("");
					txtzeikbn[ae.Index].setRefRec(null);
					txtzeikbn[ae.Index].setAcEditable(true);

					this.txtzeigaku[ae.Index].setAcEditable(false);

					dr.TanshikiShiwake.setKingaku(txtkingaku[ae.Index].getLong(),getZeiMarume(ae.Index));
					calcZeikn(ae.Index, dr.TanshikiShiwake);
				}
			}
		}
		//科目に部門が無い時は部門もクリア
		if ((s.Kamoku == null) || s.Kamoku != null && !s.Kamoku.hasBumon(dr.DenDate)) {
			bum.setText("");
			s.Bumon = null;
			s.BumonID = "";
			bum.setRefRec(null);
		}

		// Runs on every confirm, not only on change, so a tax class is never kept for a line where
		// neither side's account needs one.
		if (!this.isNeedZeikbn(dr.DenLine,dr.DenDate)) {
			txtzeikbn[ae.Index].setText("");
			txtzeikbn[ae.Index].setRefRec(null);
			txtzeikbn[ae.Index].setAcEditable(false);
			this.txtzeigaku[ae.Index].setText("");
			this.txtzeigaku[ae.Index].setAcEditable(false);
			dr.TanshikiShiwake.ZeiKbnID = "";
			dr.TanshikiShiwake.ZeiKbn = null;
			dr.TanshikiShiwake.setKingaku(txtkingaku[ae.Index].getLong(),getZeiMarume(ae.Index));
			calcZeikn(ae.Index, dr.TanshikiShiwake);
		}

		//部門未入力の場合はデフォルト部門をセット
		if (bum.getAcEditable() && bum.getRefRec() == null) {
			CBumonRec b = MenuFrm.getDefBumon(s.Kamoku,dr.DenDate);
			if (b != null) {
				s.Bumon = b;
				s.BumonID = b.ID;
				bum.setText(b.HyojiMeisho);
				bum.setRefRec(b);
			}
		}

		this.checkClearBzTorihiki(ae, iskari, s, kasw);


	};

	//補助科目
	protected void checktxtHojokamoku(SyreLiaEvent ae, CAcRefText texthk, CShiwake s, CDateRec denDate, boolean isKari,CShiwake kasw)
	{
		// A sub-account outside its range gets a message only on Enter, and focus stays on it. It
		// is stored either way. An empty field clears it and shows an error label.
		if (texthk.getRefRec() != null && !CSjis.AcTrim(texthk.getText()).equals("")) {
    	CHojokamokuRec hkrec = (CHojokamokuRec)texthk.getRefRec();
			if (!hkrec.inRange(denDate) && ae.Command.equals("ENTER")) {
        int msgNo = (hkrec.isDeleted()) ? 187 : 42;
				CMsgBox.show(this, msgNo, "", "COCRMeisaiDataCnvFrm");
        NextCompo=this.getCurrentCompo();
  		}else
  			NextCompo=null;
			s.Hojokamoku = (CHojokamokuRec)texthk.getRefRec();
			s.HojokamokuID = texthk.getRefRec().ID;
		} else {
			s.Hojokamoku = null;
			s.HojokamokuID = "";

			setErrMsgLabel(texthk, CMessages.getMessage(7));
		}

		// Changing the sub-account can change whether partners apply, so the partner field is
		// checked again.
		this.checkClearBzTorihiki(ae, isKari, s, kasw);

	}

	//補助科目変更時に税区分の初期値を設定する
	private void setDefZeikbnByhkamoku(SyreLiaEvent ae, CShiwake s, CDateRec dr, CDenpyoArray.CDenpyoRecTanshiki rec, CHojokamokuRec oldhk) {
		if (s.Kamoku == null) return;
		if (!s.Kamoku.hasZeikbn(dr)) return;
		if (!s.Kamoku.hasHojokamoku()) return;
		String defZ = getDefZeikbnID(s.Kamoku,oldhk,dr);
		if (s.Hojokamoku == null) { //補助科目あり => 補助科目なし
			if (rec.TanshikiShiwake.ZeiKbn != null && (defZ != null && !defZ.equals("") ?defZ.equals(rec.TanshikiShiwake.ZeiKbnID) : true)) {
				rec.TanshikiShiwake.ZeiKbnID = "";
				rec.TanshikiShiwake.ZeiKbn = null;
			}
		} else {//補助科目入力
			if (rec.TanshikiShiwake.ZeiKbn == null) {
				rec.TanshikiShiwake.ZeiKbnID = getDefZeikbnID(s.Kamoku,s.Hojokamoku,dr);
			} else if ((defZ != null && !defZ.equals("") ?defZ.equals(rec.TanshikiShiwake.ZeiKbnID) : true)) {
				rec.TanshikiShiwake.ZeiKbnID = getDefZeikbnID(s.Kamoku,s.Hojokamoku,dr);
			}

			// An ID missing from the tax class list shows a message on Enter and falls back to the
			// first list entry.
			if (this.ZeikbnArray != null && this.ZeikbnArray.size() > 0) {
				rec.TanshikiShiwake.ZeiKbn = (CZeiKbnRec)this.ZeikbnArray.get(rec.TanshikiShiwake.ZeiKbnID);
				if (rec.TanshikiShiwake.ZeiKbn == null) {
					if (ae.Command.equals("ENTER")) {
						CMsgBox.show(this, 9, CMessages.getMessage(22), "COCRMeisaiDataCnvFrm");
					}
					rec.TanshikiShiwake.ZeiKbn = (CZeiKbnRec)this.ZeikbnArray.get(0);
				}
			}
		}

		if (rec.TanshikiShiwake.ZeiKbn != null) {
			txtzeikbn[ae.Index].setText(rec.TanshikiShiwake.ZeiKbn.HyojiMeisho);
			txtzeikbn[ae.Index].setRefRec(rec.TanshikiShiwake.ZeiKbn);
			txtzeikbn[ae.Index].setAcEditable(true);
			txtzeigaku[ae.Index].setAcEditable(rec.TanshikiShiwake.zeiCanChange());
			rec.TanshikiShiwake.setKingaku(txtkingaku[ae.Index].getLong(),getZeiMarume(ae.Index));
			calcZeikn(ae.Index, rec.TanshikiShiwake);
		} else {
			txtzeikbn[ae.Index].setText("");
			txtzeikbn[ae.Index].setRefRec(null);
			txtzeikbn[ae.Index].setAcEditable(false);

			this.txtzeigaku[ae.Index].setAcEditable(false);

			rec.TanshikiShiwake.setKingaku(txtkingaku[ae.Index].getLong(),getZeiMarume(ae.Index));
			calcZeikn(ae.Index, rec.TanshikiShiwake);
		}


	}


	//部門
	private void checktxtBumon(SyreLiaEvent ae, CAcRefText bumon, CShiwake s, boolean a, CShiwake k, CDateRec dt)
	{ // 部門
		// A department outside its range gets a message only on Enter, and focus stays on it. It
		// is stored either way. An empty field clears the department and shows an error label.
		if (bumon.getRefRec() != null && !CSjis.AcTrim(bumon.getText()).equals("")) {
			CBumonRec brec = (CBumonRec)bumon.getRefRec();
			if (!brec.inRange(dt) && ae.Command.equals("ENTER")) {
				int msgNo = (brec.isDeleted()) ? 187 : 42;
				CMsgBox.show(this, msgNo, "", "COCRMeisaiDataCnvFrm");
				NextCompo = this.getCurrentCompo();
		  } else
			  NextCompo = null;
		  s.Bumon = (CBumonRec)bumon.getRefRec();
		  s.BumonID = bumon.getRefRec().ID;
		} else {
			s.Bumon = null;
			s.BumonID = "";
			setErrMsgLabel(bumon, CMessages.getMessage(7));
		}

	}

	//取引先
	private void checktxtTorihikisaki(SyreLiaEvent ae, CAcRefText texttr, CShiwake s, CDateRec dt)
	{ // 取引先
		// Under balance management a partner outside its range stops the confirm on Enter: a
		// message shows and the record is left unchanged. Without Enter it is stored anyway, with
		// the field's text right-trimmed. Without balance management only the free text is kept.
		if (isTorihikiZanKanri()) {
		  CBzTorihikisakiRec trec = (CBzTorihikisakiRec)texttr.getRefRec();
		  if (trec != null) {
				int msgNo = 0;
				if (!trec.inRange(dt)) {
					msgNo = trec.isDeleted() ? 187 : 42;
				}
				if (ae.Command.equals("ENTER") && msgNo != 0) {
					CMsgBox.show(this, msgNo, "", "CDenpyoFrm");
					NextCompo = this.getCurrentCompo();
					return;

				}
				s.BzTorihiki = trec;
				s.BzTorihikiID = trec.ID;
				s.BzTorihikiText = CSjis.AcRightTrim(texttr.getText());
			} else {
				s.BzTorihiki = null;
				s.BzTorihikiID = "";
				s.BzTorihikiText = null;

      		// An empty partner shows the error label only when the field is editable. A field
      		// switched off because the account has no partners is not reported.
      		if(texttr.getAcEditable()) {
					setErrMsgLabel(texttr, CMessages.getMessage(7));
				}

			}
		} else {
			s.BzTorihikiText = texttr.getText();
			s.BzTorihiki = null;
			s.BzTorihikiID = "";
		}
	}

	//摘要
	private void checktxtTekiyo(SyreLiaEvent ae, CShiwake s)
	{ // 摘要
		// The typed text is always kept. The master link is kept only when the field holds a
		// reference record. An empty field clears both.
		if (this.txttekiyo[ae.Index] != null && !CSjis.AcTrim(this.txttekiyo[ae.Index].getText()).equals("")) {
			s.TekiyoText = txttekiyo[ae.Index].getText();
			if (this.txttekiyo[ae.Index].getRefRec() != null) {
				s.Tekiyo = (CTekiyoRec)this.txttekiyo[ae.Index].getRefRec();
				s.TekiyoID = this.txttekiyo[ae.Index].getRefRec().ID;
			} else {
				s.Tekiyo = null;
				s.TekiyoID = "";
			}
		} else {
			s.Tekiyo = null;
			s.TekiyoID = "";
			s.TekiyoText = "";
		}
	}

	//金額
	private void checktxtKingaku(SyreLiaEvent ae, CShiwake s)
	{ // 金額
		// A nonzero amount is written back to the field and into the record with the row's
		// rounding rule. A zero amount blanks the field when changed, shows an error label and
		// locks the tax field.
		if (txtkingaku[ae.Index].getLong() != 0) {
			txtkingaku[ae.Index].setLong(txtkingaku[ae.Index].getLong());
			s.setKingaku(txtkingaku[ae.Index].getLong(),getZeiMarume(ae.Index));
      s.setKingaku(txtkingaku[ae.Index].getLong(),getZeiMarume(ae.Index));
    } else {
		  if (ae.ChangeFlg) {
				txtkingaku[ae.Index].setText("");
				s.setKingaku(0L,getZeiMarume(ae.Index));
        s.setKingaku(0L,getZeiMarume(ae.Index));
       }
			setErrMsgLabel(this.txtkingaku[ae.Index], CMessages.getMessage(7));
			this.txtzeigaku[ae.Index].setAcEditable(false);
   	}
		// The tax is shown again after a change, and always for tax-inclusive rows, whose tax
		// display depends on the amount.
		if (ae.ChangeFlg || s.isUchizei()) calcZeikn(ae.Index, s); // 変更がある場合、または内税
	}

	//消費税
	private void checktxtZeigaku(SyreLiaEvent ae, CShiwake s)
	{ // 消費税
		// Only a changed value is taken. A typed tax replaces the stored one, and zero or empty
		// clears it.
		if (ae.ChangeFlg) {
			if (this.txtzeigaku[ae.Index] != null && txtzeigaku[ae.Index].getLong() != 0) {
				txtzeigaku[ae.Index].setLong(txtzeigaku[ae.Index].getLong());
				s.Shohizei = txtzeigaku[ae.Index].getLong();
			} else {
				this.txtzeigaku[ae.Index].setText("");
				s.Shohizei = 0L;
			}
		}
	}

	/**
	 * Only shows the tax already computed into the record. It does not recalculate it.
	 */
	private void calcZeikn(int index, CShiwake s) {
		this.txtzeigaku[index].setLong(s.Shohizei);
		this.uchizeiDisp(this.txtzeigaku[index],s);
	}

	/**
	 * Reloads the caller's records, switches the fields back to input mode and repaints from the
	 * top. The data indices are reset so the next focus reloads the image.
	 */
	protected boolean setClearScreen() {
	  this.initMyArray();
	  pnlFG.changeMode(true, CAcConstant.COLOR_MMODECHAR);//フィールドの入力有効、無効
	  this.setModified(true);
	  this.dispContents(0);

		CurrentDataIndex = -1;
		PreCurrentDataIndex = -1;

		return true;
	}

	/**
	 * Makes three passes over the array. Pass one checks each record and stops at the first error,
	 * with focus on the field and a message shown. Pass two compares the suspense-account totals.
	 * Pass three clears tax classes no longer needed. Blank records fail only when they carry a
	 * note. Field checks run only for records with status 4 or 3, but every nonblank record must
	 * pass isValidDenpyo.
	 */
	boolean finalCheck() {
		int minIndex = MyArray.getMinIndex();
		int maxIndex = MyArray.getMaxIndex();

			for (int i = minIndex; i < maxIndex; i++) {
				CDenpyoArray.CDenpyoRecTanshiki dr =
				 (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(i);
				if (dr.isBlank()) {
					if(dr.DenLine.Fusen != null){
            txtdendt[this.getScrIndexReDisp(i)].requestFocus();
		        CMsgBox.show(this, 73, "", "COCRMeisaiDataCnvFrm");
					 return false;
          }
				} else {
					if (dr.getStatus() == 4 || dr.getStatus() == 3) {
						if (dr.DenDate == null) {
							txtdendt[this.getScrIndexReDisp(i)].requestFocus();
							CMsgBox.show(this, 4, "", "COCRMeisaiDataCnvFrm");
							return false;
						}
						// The date is checked in order: missing, invalid, then outside the fiscal
						// years. Each failure shows its own message.
						if (dr.DenDate.checkDate() != 0) {
							txtdendt[this.getScrIndexReDisp(i)].requestFocus();
							CMsgBox.show(this, 3, "", "COCRMeisaiDataCnvFrm");
							return false;
						}
						int dateErr = NendoInfo.checkDenDate(dr.DenDate);
						if (dateErr != 0) {
							txtdendt[this.getScrIndexReDisp(i)].requestFocus();
							CMsgBox.show(this, dateErr, "", "COCRMeisaiDataCnvFrm");
							return false;
						}
						if (dr.DenLine.Karikata.Kamoku == null) {
				 			txtkarikamoku[this.getScrIndexReDisp(i)].requestFocus();
				 			CMsgBox.show(this, 7, CMessages.getMessage(10), "COCRMeisaiDataCnvFrm");
				 			return false;
				 		}
				 		// An account outside its range gets 187 when deleted and 42 otherwise. An
				 		// account in range can still be refused by canUseInRange.
				 		int msgNo;
	          if (!dr.DenLine.Karikata.Kamoku.inRange(dr.DenDate)) {
	            msgNo = (dr.DenLine.Karikata.Kamoku.isDeleted()) ? 187 : 42;
	          } else {
	            msgNo = dr.DenLine.Karikata.Kamoku.canUseInRange(dr.DenDate);
	          }
				 		if (msgNo != 0) {
				 			txtkarikamoku[this.getScrIndexReDisp(i)].requestFocus();
				 			CMsgBox.show(this, msgNo, dr.DenLine.Karikata.Kamoku.HyojiMeisho + "(科目マスタ)", "COCRMeisaiDataCnvFrm");
							return false;
						}
				 		if (dr.DenLine.Karikata.Kamoku.hasHojokamoku()) {
				 			if (dr.DenLine.Karikata.Hojokamoku == null) {
				 				txtkarihkamoku[this.getScrIndexReDisp(i)].requestFocus();
					 			CMsgBox.show(this, 7, CMessages.getMessage(11), "COCRMeisaiDataCnvFrm");
					 			return false;
				 			} else if (!dr.DenLine.Karikata.Hojokamoku.inRange(dr.DenDate)) {
						 		txtkarihkamoku[this.getScrIndexReDisp(i)].requestFocus();
						 		String name = dr.DenLine.Karikata.Hojokamoku.HyojiMeisho + "(補助科目マスタ)";
						 		if (dr.DenLine.Karikata.Hojokamoku.isDeleted()) {
						 		  CMsgBox.show(this, 187, name, "COCRMeisaiDataCnvFrm");
						 		} else {
						 		  CMsgBox.show(this, 42, name, "COCRMeisaiDataCnvFrm");
						 		}
						 		return false;
				 			}
		 				}

				 		if (dr.DenLine.Karikata.Kamoku.hasBumon(dr.DenDate)) {
			 				if (dr.DenLine.Karikata.Bumon == null) {
			 					txtkaribumon[this.getScrIndexReDisp(i)].requestFocus();
				 				CMsgBox.show(this, 7, CMessages.getMessage(12), "COCRMeisaiDataCnvFrm");
				 				return false;
			 				} else if (!dr.DenLine.Karikata.Bumon.inRange(dr.DenDate)) {
					 			txtkaribumon[this.getScrIndexReDisp(i)].requestFocus();
					 			String name = dr.DenLine.Karikata.Bumon.HyojiMeisho + "(部門マスタ)";
					 			if (dr.DenLine.Karikata.Bumon.isDeleted()) {
					 			  CMsgBox.show(this, 187, name, "COCRMeisaiDataCnvFrm");
					 			} else {
					 			  CMsgBox.show(this, 42, name, "COCRMeisaiDataCnvFrm");
					 			}
					 			return false;
			 				}
		 				}

				    // A partner is required only under balance management and only when the side's
				    // account or sub-account has partners.
				    if (isTorihikiZanKanri()
								&& hasTorihiki(dr.DenLine.Karikata.Kamoku, dr.DenLine.Karikata.Hojokamoku)) {
					   	if (dr.DenLine.Karikata.BzTorihiki == null) {
					   		txtkaritorihiki[this.getScrIndexReDisp(i)].requestFocus();
					   		CMsgBox.show(this, 7, CMessages.getMessage(20), "COCRMeisaiDataCnvFrm");
                return false;
					   	} else if (!dr.DenLine.Karikata.BzTorihiki.inRange(dr.DenDate)) {
					   		txtkaritorihiki[this.getScrIndexReDisp(i)].requestFocus();
					   		String name = dr.DenLine.Karikata.BzTorihiki.HyojiMeisho + "(取引先マスタ)";
                if (dr.DenLine.Karikata.BzTorihiki.isDeleted()) {
                	CMsgBox.show(this, 187, name, "COCRMeisaiDataCnvFrm");
	              } else {
	                CMsgBox.show(this, 42, name, "COCRMeisaiDataCnvFrm");
	              }
						 		return false;
	            }
					  }

				 		if (dr.DenLine.Kashikata.Kamoku == null) {
				 			txtkashikamoku[this.getScrIndexReDisp(i)].requestFocus();
				 			CMsgBox.show(this, 7, CMessages.getMessage(10), "COCRMeisaiDataCnvFrm");
				 			return false;
				 		}
              if (!dr.DenLine.Kashikata.Kamoku.inRange(dr.DenDate)) {
                msgNo = (dr.DenLine.Kashikata.Kamoku.isDeleted()) ? 187 : 42;
              } else {
                msgNo = dr.DenLine.Kashikata.Kamoku.canUseInRange(dr.DenDate);
              }
				 		if (msgNo != 0) {
				 			txtkashikamoku[this.getScrIndexReDisp(i)].requestFocus();
				 			CMsgBox.show(this, msgNo,  dr.DenLine.Kashikata.Kamoku.HyojiMeisho + "(科目マスタ)", "COCRMeisaiDataCnvFrm");
							return false;
						}
				 		if (dr.DenLine.Kashikata.Kamoku.hasHojokamoku()) {
				 			if (dr.DenLine.Kashikata.Hojokamoku == null) {
				 				txtkashihkamoku[this.getScrIndexReDisp(i)].requestFocus();
					 			CMsgBox.show(this, 7, CMessages.getMessage(11), "COCRMeisaiDataCnvFrm");
					 			return false;
				 			} else if (!dr.DenLine.Kashikata.Hojokamoku.inRange(dr.DenDate)) {
						 		txtkashihkamoku[this.getScrIndexReDisp(i)].requestFocus();
						 		String name = dr.DenLine.Kashikata.Hojokamoku.HyojiMeisho + "(補助科目マスタ)";
						 		if (dr.DenLine.Kashikata.Hojokamoku.isDeleted()) {
				 			  	CMsgBox.show(this, 187, name, "COCRMeisaiDataCnvFrm");
					 			} else {
					 			  CMsgBox.show(this, 42, name, "COCRMeisaiDataCnvFrm");
					 			}
					 			return false;
				 			}
					 	}

				 		if (dr.DenLine.Kashikata.Kamoku.hasBumon(dr.DenDate)) {
			 				if (dr.DenLine.Kashikata.Bumon == null) {
			 					txtkashibumon[this.getScrIndexReDisp(i)].requestFocus();
				 				CMsgBox.show(this, 7, CMessages.getMessage(12), "COCRMeisaiDataCnvFrm");
				 				return false;
			 				} else if (!dr.DenLine.Kashikata.Bumon.inRange(dr.DenDate)) {
					 			txtkashibumon[this.getScrIndexReDisp(i)].requestFocus();
					 			String name = dr.DenLine.Kashikata.Bumon.HyojiMeisho + "(部門マスタ)";
					 			if (dr.DenLine.Kashikata.Bumon.isDeleted()) {
					 			  CMsgBox.show(this, 187, name, "COCRMeisaiDataCnvFrm");
					 			} else {
					 			  CMsgBox.show(this, 42, name, "COCRMeisaiDataCnvFrm");
					 			}
					 			return false;
			 				}
		 				}

				    if (isTorihikiZanKanri()
								&& hasTorihiki(dr.DenLine.Kashikata.Kamoku, dr.DenLine.Kashikata.Hojokamoku)) {
					   	if (dr.DenLine.Kashikata.BzTorihiki == null) {
					   		txtkashitorihiki[this.getScrIndexReDisp(i)].requestFocus();
					   		CMsgBox.show(this, 7, CMessages.getMessage(20), "COCRMeisaiDataCnvFrm");
                return false;
					   	} else if (!dr.DenLine.Kashikata.BzTorihiki.inRange(dr.DenDate)) {
								txtkashitorihiki[this.getScrIndexReDisp(i)].requestFocus();
								String name = dr.DenLine.Kashikata.BzTorihiki.HyojiMeisho + "(取引先マスタ)";
                if (dr.DenLine.Kashikata.BzTorihiki.isDeleted()) {
                  CMsgBox.show(this, 187, name, "COCRMeisaiDataCnvFrm");
                } else {
                  CMsgBox.show(this, 42, name, "COCRMeisaiDataCnvFrm");
                }
                return false;
					   	}
					  }

				 		// The tax class is checked only when a side's account needs one. It must
				 		// be set and valid on the record's date.
				 		if (this.isNeedZeikbn(dr.DenLine,dr.DenDate)) {
			 				if (dr.TanshikiShiwake.ZeiKbn == null) {
			 					txtzeikbn[this.getScrIndexReDisp(i)].requestFocus();
				 				CMsgBox.show(this, 7, CMessages.getMessage(13), "COCRMeisaiDataCnvFrm");
				 				return false;
			 				} else if (!dr.TanshikiShiwake.ZeiKbn.inRange(dr.DenDate)) {
					 			txtzeikbn[this.getScrIndexReDisp(i)].requestFocus();
					 			String name = dr.TanshikiShiwake.ZeiKbn.HyojiMeisho + "(税区分マスタ)";
					 			if (dr.TanshikiShiwake.ZeiKbn.isDeleted()) {
					 			  CMsgBox.show(this, 187, name, "COCRMeisaiDataCnvFrm");
					 			} else {
					 			  CMsgBox.show(this, 42, name, "COCRMeisaiDataCnvFrm");
					 			}
					 			return false;
			 				}
		 				}

				 		if (!this.consistencyCheck(dr,true,i)) return false;
				 		if (!this.consistencyCheck(dr,false,i)) return false;

					}
					// Runs for every nonblank record, including those whose status skipped the
					// field checks.
					if (!dr.isValidDenpyo(InputRestrict)) {
						CMsgBox.show(this, 154,"", "COCRMeisaiDataCnvFrm");
						txtdendt[this.getScrIndexReDisp(i)].requestFocus();
						return false;
					}
				}
			}

			//諸口科目の貸借差額チェック
			long sumKari = 0;
			long sumKashi = 0;
			int firstShokuchi = Integer.MIN_VALUE;
			// Rows with a suspense account on the debit side add their net amount plus tax to
			// sumKari. Credit-side rows add to sumKashi, and a row with such an account on both
			// sides adds to both. Example: debit 1100 and credit 1000 show a difference of 100.
			// Cancelling focuses the amount of the first such row.
			for (int i = minIndex; i < maxIndex; i++) {
				CDenpyoArray.CDenpyoRecTanshiki dr = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(i);
				CDenpyoLine m = (CDenpyoLine)dr.Meisai.elementAt(0);
				if (m.Karikata.Kamoku != null && CAppInfo.getAppInfo().isShokuchiKamokuID(m.Karikata.Kamoku.ID)) {
					sumKari += (dr.TanshikiShiwake.ZeinukiKingaku+dr.TanshikiShiwake.Shohizei);
					if (firstShokuchi == Integer.MIN_VALUE) firstShokuchi = i;
				}
				if (m.Kashikata.Kamoku != null && CAppInfo.getAppInfo().isShokuchiKamokuID(m.Kashikata.Kamoku.ID)) {
					sumKashi += (dr.TanshikiShiwake.ZeinukiKingaku+dr.TanshikiShiwake.Shohizei);
					if (firstShokuchi == Integer.MIN_VALUE) firstShokuchi = i;
				}
			}
			if (sumKari != sumKashi) {
				if (CMsgBox.show(this, 173, "差額  " + String.valueOf(sumKari-sumKashi),
			    CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
					int scridx = getScrIndexReDisp(firstShokuchi);
					this.txtkingaku[scridx].requestFocus();
					return false;
				}
			}

			// Runs only after every check has passed. Checked records that need no tax class lose
			// it, and their amount is set again from getZandaka(true) with rounding value 2.
			for (int i = minIndex; i < maxIndex; i++) {
				CDenpyoArray.CDenpyoRecTanshiki dr = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(i);
				if (!dr.isBlank() && (dr.getStatus() == 4 || dr.getStatus() == 3)) {
					if (!this.isNeedZeikbn(dr.DenLine,dr.DenDate)) {
						dr.TanshikiShiwake.ZeiKbn = null;
						dr.TanshikiShiwake.ZeiKbnID = null;
	  				dr.TanshikiShiwake.setKingaku(dr.TanshikiShiwake.getZandaka(true), 2);
	  			}
				}
			}

			this.dispContents(this.TopIndex[Bodysu]);
		return true;
	}

	/**
	 * The side's error code is mapped through CShiwakeErrHenkan, and a negative result means no
	 * error. Focus goes to the field of the error's category. A code in no known category still
	 * fails, but with no message or focus.
	 */
	private boolean consistencyCheck(CDenpyoArray.CDenpyoRecTanshiki dr, boolean isKari, int index) {
		int msgNo = 0;
		if (isKari) {
			msgNo = dr.DenLine.Karikata.consistencyCheckExceptZeikbn(dr.DenDate);
		} else {
			msgNo = dr.DenLine.Kashikata.consistencyCheckExceptZeikbn(dr.DenDate);
		}
		int msgnum = CShiwakeErrHenkan.getMsgNo(msgNo);
		if (msgnum >= 0) {
			int scridx = getScrIndexReDisp(index);
			CAcText txt = null;
			String key = "";
			if (CShiwakeErrHenkan.isKamoku(msgNo)) {
				txt = isKari ? txtkarikamoku[scridx] : txtkashikamoku[scridx];
				key = "科目";
			} else if (CShiwakeErrHenkan.isHojokamoku(msgNo)) {
				txt = isKari ? txtkarihkamoku[scridx] : txtkashihkamoku[scridx];
				key = "補助科目";
			} else if (CShiwakeErrHenkan.isBumon(msgNo)) {
				txt = isKari ? txtkaribumon[scridx] : txtkashibumon[scridx];
				key = "部門";
			} else if (CShiwakeErrHenkan.isTorihikisaki(msgNo)) {
				txt = isKari ? txtkaritorihiki[scridx] : txtkashitorihiki[scridx];
				key = "取引先";
			}
			if (txt != null) {
				txt.requestFocus();
				CMsgBox.show(this, msgnum, key, "CChoboFrm");
		  }
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Reuses the line's note or creates a new one, then fills in its type, the record code and the
	 * line number. The dialog opens at the focused row's note button. A returned note with a style
	 * below 0 removes the note.
	 */
	private void showFusen(int idx) {

		CDenpyoLine m = ((CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(idx)).DenLine;
		CFusenDlg d;
		CFusenRec f = m.Fusen;
		if (f == null) f = new CFusenRec();
		f.Type = CFusenRec.TYPEDENPYO;
		f.DenpyoCD = MyArray.getDenpyoRec(idx).DenpyoCD;
		f.DenpyoGyoNo = m.GyoNo;
		// The array's current index is set before the dialog gets MyArray.
		MyArray.setCurrentIndex(idx);

		d = new CFusenDlg(this, this.btnfusen[CurrentIndex], f, MyArray,
	    resizer == null ? null : (CResizer)resizer.clone());
		m.Fusen = d.showDlg();
		if (m.Fusen != null && m.Fusen.Style < 0) m.Fusen=null;
		this.dispContents(this.TopIndex[Bodysu]);
		getCurrentCompo().requestFocus();
	}

  protected boolean lineIsBlank(int idx) {
  	CDenpyoRec dr = MyArray.getDenpyoRec(idx);
  	return dr.isBlank();
  }

  //科目ツリー表示
	protected void showTree(CAcRefText textk, CAcRefText texthk)
	{
  	// The tree opens with the row's date (or null) and the user's department restriction, starting
  	// from the account in the field. The chosen account and sub-account come back through
  	// setTextHKamoku.
  	CHKamokuTreeDlg hk =
		  	new CHKamokuTreeDlg(this, textk, getDenpyoDate(),
        	resizer==null ? null : (CResizer)resizer.clone());
  	hk.setBumonRestrict(this.MySumBumonCDs,false);
  	hk.KamokuRec = (CKamokuRec)textk.getRefRec();
		hk.Show();
  	setTextHKamoku(hk.KamokuRec, hk.HojokamokuRec,
      textk, texthk);
	};

	//ツリーdialogから選択後のセットルーチン
	protected void setTextHKamoku(CKamokuRec kr,
                                CHojokamokuRec hkr,
                                CAcRefText textk,
                                CAcRefText texthk)
	{
		// Each value is set between fakeFocusGain and fakeFocusLost on pnlFG, with
		// setAtSetTextByPopup true while the text is set. Focus ends on the sub-account when one
		// was chosen, and on the account otherwise.
		if (kr != null) {
			pnlFG.fakeFocusGain(textk);
			textk.setAtSetTextByPopup(true);
			textk.setText(kr.HyojiMeisho);
			textk.setAtSetTextByPopup(false);
			textk.setRefRec(kr);
			pnlFG.fakeFocusLost();
		}

		if (hkr != null) {
			pnlFG.fakeFocusGain(texthk);
			texthk.setAtSetTextByPopup(true);
			texthk.setText(hkr.HyojiMeisho);
			texthk.setRefRec(hkr);
			texthk.setAtSetTextByPopup(false);
			pnlFG.fakeFocusLost();
		  	texthk.requestFocus();
		} else {
			textk.requestFocus();
		}
	}

	public void dispose()	{
		// A failure to terminate motoDenpyo is shown, but closing goes on: the image control and
		// the result dialog are disposed before the base dispose.
		try {
			motoDenpyo.terminate();
		} catch (CAcException e) {
			CMsgBox.show(this, e);
		}

		ImageControl.dispose();

		if (UnCompleteDlg != null) {
			UnCompleteDlg.dispose();
		}
		super.dispose();
	}


	protected void processWindowEvent(WindowEvent e)
	{
		// Closing the window goes through F12, so unsaved changes are confirmed. The base handler
		// is not called for this event, so a cancelled close leaves the window open.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			btnF12_actionPerformed(null);
		} else {
			super.processWindowEvent(e);
		}

	}

	public void finalize()  throws Throwable {
  	// IsMyArray makes sure the array is terminated only once.
  	if (IsMyArray) {
			MyArray.terminateDenpyo();
			IsMyArray = false;
		}
  	super.finalize();
	}


	// 借方・貸方いずれかの科目が税区分を持つ場合に税区分の入力が必要
	public boolean isNeedZeikbn(CDenpyoLine m, CDateRec date) {

		// True when either side's account has a tax class on the given date. A side without an
		// account does not count.
		if ((m.Karikata.Kamoku != null && m.Karikata.Kamoku.hasZeikbn(date))
				|| (m.Kashikata.Kamoku != null && m.Kashikata.Kamoku.hasZeikbn(date))) {
			return true;
		}
		return false;
	}

	//空の明細行を作成して伝票に追加する
	private CDenpyoLine setDenpyoLine(CDenpyoArray.CDenpyoRecTanshiki dr) {
		// The blank line needs both sides present, because dispLine, onConfirmShori and finalCheck
		// read Karikata and Kashikata without null checks.
		CDenpyoLine m = new CDenpyoLine();
  	m.Karikata = new CShiwake();
  	m.Kashikata = new CShiwake();
		dr.insertLine(m);
	  	dr.DenLine = m;
	  	return m;
	}

	protected boolean isF7enabled() {
  	return true;
  }

	protected long getMyHelpTopic() {
		return 1100010011013L;
	}

  private boolean isModifiableMode() {
    // Modes 1 and 2 allow input. setFirststate always starts in mode 1.
    return ExecMode == 2 || ExecMode == 1;
  }

	private static String getDefZeikbnID(CKamokuRec kamoku, CHojokamokuRec hojokamoku, CDateRec date) {

		// With no sub-account the result is empty when the account has a tax class, and the
		// account's class ID otherwise. With a sub-account it is that sub-account's class for the
		// account, or the account's own when that is empty.
		if (kamoku == null) return "";

		if (hojokamoku == null) {
			return kamoku.hasZeikbn(date) ? "" : kamoku.ZeiKbnID;
		}

    String zeikbnID = hojokamoku.getZeikbnID(kamoku);
    if (zeikbnID == null || zeikbnID.equals("")) {
     zeikbnID = kamoku.ZeiKbnID;
    }
		return zeikbnID;
	}

  //科目・補助科目が取引先を持たない場合は取引先をクリアする
	private void checkClearBzTorihiki(SyreLiaEvent ae, boolean iskari, CShiwake s, CShiwake kasw) {

		// The account and sub-account are read from the screen fields' reference records, not from
		// the record. The partner field is made editable and is turned off again, with all partner
		// data cleared, when those have no partners.
		CAcRefText texttr = null;
		CAcRefText futenk = null;
		CAcRefText futenhk = null;

		if (iskari) {
			texttr = this.txtkaritorihiki[ae.Index];
			futenk = txtkarikamoku[ae.Index];
			futenhk = txtkarihkamoku[ae.Index];
		} else {
			texttr = this.txtkashitorihiki[ae.Index];
			futenk = txtkashikamoku[ae.Index];
			futenhk = txtkashihkamoku[ae.Index];
		}

		CKamokuRec sk = (CKamokuRec)futenk.getRefRec();
		CHojokamokuRec shk = (CHojokamokuRec)futenhk.getRefRec();

			texttr.setAcEditable(true);
			if (!hasTorihiki(sk, shk)) {
				texttr.setText("");
				texttr.setRefRec(null);
				s.BzTorihikiID = "";
				s.BzTorihiki = null;
				s.BzTorihikiText = "";

        texttr.setAcEditable(false);
			}

	}

	//各フィールドのIMEモード設定
	public void setImeModeOfFields(CEntryCommonSetting ecs) {
		// Debit and credit fields of the same kind get the same input-method setting.
		ecs.setImeMode(CEntryCommonSetting.FType_KAMOKU, txtkarikamoku);
		ecs.setImeMode(CEntryCommonSetting.FType_HOJO, txtkarihkamoku);
		ecs.setImeMode(CEntryCommonSetting.FType_BUMON, txtkaribumon);
		ecs.setImeMode(CEntryCommonSetting.FType_TORIHIKI, txtkaritorihiki);
		ecs.setImeMode(CEntryCommonSetting.FType_KAMOKU, txtkashikamoku);
		ecs.setImeMode(CEntryCommonSetting.FType_HOJO, txtkashihkamoku);
		ecs.setImeMode(CEntryCommonSetting.FType_BUMON, txtkashibumon);
		ecs.setImeMode(CEntryCommonSetting.FType_TORIHIKI, txtkashitorihiki);
		ecs.setImeMode(CEntryCommonSetting.FType_ZEIKBN, txtzeikbn);
		ecs.setImeMode(CEntryCommonSetting.FType_TEKIYO, txttekiyo);
  }

  protected JComponent getFirstCompo() {
		return txtdendt[0];
  }

 	private void setBodyLabel(JLabel lbl)	{
	  lbl.setHorizontalAlignment(SwingConstants.CENTER);
	  lbl.setOpaque(true);
	  lbl.setFont(CAcConstant.FONT_BODYLITERAL);
	  lbl.setBorder(BorderFactory.createLineBorder(Color.black));
	  lbl.setForeground(Color.white);
	  lbl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
	}

	private void setBodyLabel(JLabel lbl,Color c,Color f)	{
	  lbl.setHorizontalAlignment(SwingConstants.CENTER);
	  lbl.setOpaque(true);
	  lbl.setFont(CAcConstant.FONT_BODYLITERAL);
	  lbl.setBorder(BorderFactory.createLineBorder(Color.black));
	  lbl.setForeground(f);
	  lbl.setBackground(c);
	}

	private void setBodyTextChar(CAcText txt)	{
		txt.setHorizontalAlignment(SwingConstants.LEFT);
		txt.setFont(CAcConstant.FONT_CHAR);
		txt.setMargin(CAcConstant.MARGIN_CHAR);
	}

	private void setBodyTextNum(CAcText txt)	{
		txt.setHorizontalAlignment(SwingConstants.RIGHT);
		txt.setFont(CAcConstant.FONT_NUM);
		txt.setMargin(CAcConstant.MARGIN_NUM);
	}

	private void setBodyTextForDenno(CAcText txt)	{
		txt.setHorizontalAlignment(SwingConstants.RIGHT);
		txt.setFont(CAcConstant.FONT_NUM);
		txt.setMargin(CAcConstant.MARGIN_CHAR);
	}

	/**
	 * Set only after a successful save and never reset, so it shows whether anything was saved
	 * while the frame was open.
	 */
	private boolean IsTorikomi = false;
	public boolean isTorikomi() {
		return this.IsTorikomi;
	}

  /**
   * Each record is cloned, so edits never reach the caller's vector, and the array's fiscal year
   * is cleared.
   */
  private void initMyArray() {
  	MyArray.clear();
  	int size = DenpyoRecTanshikiVec.size();
  	for (int i = 0; i < size; i++) {
  		MyArray.add((CDenpyoArray.CDenpyoRecTanshiki)DenpyoRecTanshikiVec.get(i).clone());
  	}
  	MyArray.setNendo(null);
  }

  /**
   * Errors while clearing the image are ignored.
   */
  private void clearImage() {
  	try {
  		ImageControl.clear();
  	} catch (CAcException e) {
  	}
  }

  protected void this_windowActivated(WindowEvent e){
		super.this_windowActivated(e);
		// The result dialog opens automatically only on the first activation, and only if it
		// exists and is not already showing. The flag is cleared even when there is no dialog.
		if(IsFirstActiveWindow && UnCompleteDlg != null && !UnCompleteDlg.isShowing()){
			UnCompleteDlg.showDlg(0,1);
		}
		IsFirstActiveWindow = false;
	}
	private boolean IsFirstActiveWindow = true;

}
