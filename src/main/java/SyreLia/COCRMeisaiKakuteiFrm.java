/*
 * Drives a screen for checking OCR analysis results of scanned images one analysis at a time. The
 * operator reviews the read values, accepts them with the match checkboxes or corrects them, and
 * approves them into a confirmed record. The screen also previews the single journal entry
 * converted from whichever record is current: confirmed, else corrected, else read. All editing
 * happens on MstClone and CurrentAnalyzeRecClone, which are copies of the MyArray entry; nothing
 * returns to MyArray until the F8 save replaces and updates it. Field events go through
 * onConfirmShori or onChangedShori to refreshShiwake, and btnControl recomputes every button's
 * enabled state after each event.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcImagePanel;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.CSelOCRMstEdit;
import AcData.CShiwake;
import AcData.MstRec.COCRImageMst;
import AcData.MstRec.COCRMeisaiHenkanMst;

import WelneVio.WelneVio.CHenkanErrorHolder;
import WelneVio.AcWebAPI.AcOCR.CAcOCRManager;
import WelneVio.AcWebAPI.AcOCR.COCRXmlShiwake;
import WelneVio.AcWebAPI.AcOCR.COCRXmlYOLPFeature;
import WelneVio.AcWebAPI.AcOCR.ICnvOCRReaderItem;

import AcMenu.CFrameLink;

import AcMst.CAcMstFrm2;
import AcMst.CMstBzTorihikisakiFrm;
import AcMst.CMstOCRMeisaiHenkanFrm;
import AcMst.CUnCompleteDlg;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCmMstRec;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.IAcFrame;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * <p>
 * タイトル: COCRMeisaiKakuteiFrm
 * </p>
 * <p>
 * 説明: ＯＣＲ明細データ確定画面
 * </p>
 */
public class COCRMeisaiKakuteiFrm extends CAcMstFrm2 {
	private static final long serialVersionUID = 1L;
	JPanel contentPane;
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
	CFieldGroupSub pnlFGImageSub = new CFieldGroupSub(); // 画像表示領域
	CFieldGroupSub pnlFGYomitoriSub = new CFieldGroupSub(); // 読取結果・修正内容
	CFieldGroupSub pnlFGKakuteiSub = new CFieldGroupSub(); // 確定情報
	CFieldGroupSub pnlFGShiwakeSub = new CFieldGroupSub(); // 仕訳

	CFieldGroupSub pnlFGSub = new CFieldGroupSub();

	/**
	 * Records that the Previous and Next buttons walk through; only entries with IsSelect set are
	 * visited. The F8 save replaces the current entry with the edited copy and then calls update
	 * on this array.
	 */
	private CMstArray MyArray; // OCR画像マスタ
	/**
	 * Working copy of MyArray.get(CurrentMyArrayIndex). It is replaced on every move to another
	 * record, and its AnalyzeRecs slot for the current index is overwritten when a reading is
	 * fetched or a save succeeds.
	 */
	COCRImageMst MstClone; // 表示中レコードのクローン
	/**
	 * Second-level copy of MstClone.AnalyzeRecs[CurrentAnalyzeIndex]. Approval writes ShuseiRec
	 * and KakuteiRec here, and getDenpyoRec caches the converted journal here. Until F8 installs
	 * it into MstClone, any reclone from MstClone, as reset and navigation do, discards those
	 * edits.
	 */
	COCRImageMst.CAnalyzeRec CurrentAnalyzeRecClone;

	JLabel lblApiErr = new JLabel(); // API処理・読取結果エラー表示

	// 【読取結果】
	JLabel lblYomitori_Kekka = new JLabel();
	JLabel lblYomitori_Tekigo = new JLabel();
	JLabel lblYomitori_ShuseiNaiyo = new JLabel();

	JLabel lblYomitori_Date = new JLabel();
	JLabel lblYomitori_Kingaku = new JLabel();
	JLabel lblYomitori_TelNo = new JLabel();
	JLabel lblYomitori_Torihikisaki = new JLabel();
	JLabel lblYomitori_Meimoku = new JLabel();

	CAcText txtYomitori_Date = new CAcText();
	CAcKingakuText txtYomitori_Kingaku = new CAcKingakuText();
	CAcText txtYomitori_TelNo = new CAcText();
	CAcRefText txtYomitori_Torihikisaki = new CAcRefText();
	CAcText txtYomitori_Meimoku = new CAcText();
	CAcCheckBox chkTekigo_Date = new CAcCheckBox();
	CAcCheckBox chkTekigo_Kingaku = new CAcCheckBox();
	CAcCheckBox chkTekigo_TelNo = new CAcCheckBox();
	CAcCheckBox chkTekigo_Meimoku = new CAcCheckBox();

	// 【修正内容】
	CAcText txtShusei_Date = new CAcText();
	CAcKingakuText txtShusei_Kingaku = new CAcKingakuText();
	CAcFilteringText txtShusei_TelNo = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);
	CAcRefText txtShusei_Torihikisaki = new CAcRefText();
	CAcText txtShusei_Meimoku = new CAcText(CAcText.IN_JAPANESE);

	/**
	 * Partner reference list that includes the "other" partner entry. It is used to turn a phone
	 * number into a partner, and it is reloaded from CRefTables by setFirstState, cautionMessage,
	 * motoDenpyoClosed and the detail-master button.
	 */
	CRefArray BzTorihikiArray;
	/**
	 * Rebuilt each time the corrected-partner field gains focus while editable, so the list uses
	 * the corrected date that is current at that moment.
	 */
	CPopupRefSortList BzTorihikiPopupList;

	// 【確定】
	JLabel lblKakutei = new JLabel();
	JLabel lblShoninID = new JLabel();

	JLabel lblKakutei_Date = new JLabel();
	JLabel lblKakutei_Kingaku = new JLabel();
	JLabel lblKakutei_TelNo = new JLabel();
	JLabel lblKakutei_Torihikisaki = new JLabel();
	JLabel lblKakutei_Meimoku = new JLabel();

	CAcText txtKakutei_Date = new CAcText();
	CAcKingakuText txtKakutei_Kingaku = new CAcKingakuText();
	CAcFilteringText txtKakutei_TelNo = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);
	CAcRefText txtKakutei_Torihikisaki = new CAcRefText();
	CAcText txtKakutei_Meimoku = new CAcText();
	CAcText txtShoninID = new CAcText();
	CAcText txtShoninDate = new CAcText();

	// 【仕訳】
	JLabel lblShiwake_Karikata = new JLabel();
	JLabel lblShiwake_Kashikata = new JLabel();

	JLabel lblShiwake_Date = new JLabel();
	JLabel lblShiwake_KariKamoku = new JLabel();
	JLabel lblShiwake_KariHojoKamoku = new JLabel();
	JLabel lblShiwake_KashiKamoku = new JLabel();
	JLabel lblShiwake_KashiHojoKamoku = new JLabel();

	JLabel lblShiwake_Zeikbn = new JLabel();
	JLabel lblShiwake_Kingaku = new JLabel();
	JLabel lblShiwake_Shohizei = new JLabel();

	JLabel lblShiwake_KariBumon = new JLabel();
	JLabel lblShiwake_KariTorihikisaki = new JLabel();

	JLabel lblShiwake_KashiBumon = new JLabel();
	JLabel lblShiwake_KashiTorihikisaki = new JLabel();

	JLabel lblShiwake_Tekiyo = new JLabel();

	CAcText txtShiwake_Date = new CAcText();
	CAcText txtShiwake_KariKamoku = new CAcText();
	CAcText txtShiwake_KariHojoKamoku = new CAcText();
	CAcText txtShiwake_KashiKamoku = new CAcText();
	CAcText txtShiwake_KashiHojoKamoku = new CAcText();
	CAcText txtShiwake_Zeikbn = new CAcText();
	CAcKingakuText txtShiwake_Kingaku = new CAcKingakuText();
	CAcKingakuText txtShiwake_Shohizei = new CAcKingakuText();

	CAcText txtShiwake_KariBumon = new CAcText();
	CAcRefText txtShiwake_KariTorihikisaki = new CAcRefText();

	CAcText txtShiwake_KashiBumon = new CAcText();
	CAcRefText txtShiwake_KashiTorihikisaki = new CAcRefText();

	CAcText txtShiwake_Tekiyo = new CAcText();

	// 【ボタン】
	CAcButton btnShonin = new CAcButton();
	CAcButton btnShoninTorikeshi = new CAcButton();

	CAcButton btnPrevious = new CAcButton();
	CAcButton btnNext = new CAcButton();

	// 【イメージ】
	CAcImagePanel pnlImage = new CAcImagePanel();
	/**
	 * Owns the image buttons and the loaded picture. Events from its buttons are routed to it in
	 * onEnteredShori, and isCurrentSet keeps them from becoming the current component.
	 */
	COCRImageControl ImageControl;

	CAcButton btnMstEditTorihikisaki = new CAcButton();
	CAcButton btnMstEdit = new CAcButton();
	private JLabel lblAttention = new JLabel();

	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenu menEdit = new JMenu();
	JMenu menHelp = new JMenu();

	JMenuItem meiClose = new JMenuItem();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();
	JMenuItem meiResultHyoji = new JMenuItem();
	JMenuItem meiTorikeshi = new JMenuItem();
	JMenuItem meiToroku = new JMenuItem();
	JMenuItem meiVersion = new JMenuItem();
	JMenuItem meiHelp = new JMenuItem();

	/**
	 * Becomes true only after an F8 save completes without an exception. isKakutei exposes it so
	 * the code that opened this frame can tell whether anything was committed.
	 */
	private boolean IsKakuteiShori = false;

	// 表示の設定用
	int setCompoCnt = 0;
	/**
	 * Holds the link created when a master screen is opened side by side. It is replaced each time
	 * either master button is pressed.
	 */
	private CFrameLink Link;

	/**
	 * Passed to CAcOCRManager.getImage on every image fetch in dispContents.
	 */
	private static final boolean UseCache = true;

	private int CurrentMyArrayIndex = 0; // 現在表示しているMstArrayのindex
	private int CurrentAnalyzeIndex = 0; // 現在表示している解析index
	/**
	 * Login operator ID read in setFirstState. It is stamped as the approver, and
	 * canShoninTorikeshi compares it with the displayed approver, so only the approving user may
	 * cancel an approval.
	 */
	private String MyUserID;
	/**
	 * Detail conversion masters handed to CAcOCRManager.convertDenpyos. cautionMessage also scans
	 * their SearchTekiyo values for the read phone number, and the list is reloaded whenever
	 * cautionMessage or motoDenpyoClosed runs.
	 */
	private List<COCRMeisaiHenkanMst> HenkanArray;
	/**
	 * Reset to null at the start of every dispContents and set only when getImage succeeds, so
	 * after an image failure dispImage is never called with a stale path.
	 */
	private String CurrentImage; // 現在表示しているイメージ

	/**
	 * Non-null only when a conversion from a confirmed record produced errors or warnings.
	 * Navigation, approval cancel and each regeneration clear it, and F6 is enabled only while it
	 * exists.
	 */
	CUnCompleteDlg UnCompleteDlg; // 伝票変換時のエラー・警告表示ダイアログ

	// //////////////////////////////////////////////////
	// コンストラクタ
	// //////////////////////////////////////////////////
	public COCRMeisaiKakuteiFrm() throws CAcInstanceException {
		// Builds and initialises its own master array before laying out the screen. A CAcException
		// anywhere in setup, including from jbInit, is rethrown as CAcInstanceException; any other
		// exception is only printed, and construction still returns normally.
		try {
			MyArray = new CMstArray();
			enableEvents(AWTEvent.WINDOW_EVENT_MASK);
			MyArray.initializeMst();
			MyArray.init(1108, COperationInfo.getPgID(this));

			// 画面の初期化
			jbInit();
			// Runs after jbInit, which has already registered the entry components and the
			// mode-sensitive fields with pnlFG.
			pnlFG.setup();
		} catch (CAcException e) {
			throw new CAcInstanceException(e);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the caller's array object itself rather than a copy, and skips initializeMst and init,
	 * so the array must already be prepared. Because the same object is shared, an F8 save
	 * replaces and updates entries that the caller can see.
	 */
	public COCRMeisaiKakuteiFrm(CMstArray mstarray) throws CAcInstanceException {
		try {
			MyArray = mstarray; // 呼び出し元から渡されたマスタ配列
			IsKakuteiShori = false;
			enableEvents(AWTEvent.WINDOW_EVENT_MASK);
			// 画面の初期化
			jbInit();
			pnlFG.setup();
		} catch (CAcException e) {
			throw new CAcInstanceException(e);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// /////////////////////////////////////////////////
	// 画面の初期化
	// /////////////////////////////////////////////////
	public void jbInit() throws Exception {
		// Every panel uses a null layout, so all positions below are absolute pixels relative to
		// the parent panel. The frame size grows by the base class's extendstoW1024 and
		// extendstoH768 offsets.
		contentPane = (JPanel) getContentPane();
		contentPane.setLayout(null);
		contentPane.setBackground(CAcConstant.COLOR_BG_PANEL);
		setSize(new Dimension(800 + extendstoW1024, 545 + extendstoH768));
		setResizable(false); // リサイズ不可
		setTitle("ＯＣＲ明細データ確定");

		pnlFG.setBounds(new Rectangle(0, 0, 796 + extendstoW1024, 490 + extendstoH768));
		pnlFG.setLayout(null);
		pnlFG.setOpaque(false);

		pnlFGSub.setBounds(new Rectangle(0, 32, 800 + extendstoW1024, 395 + extendstoH768));
		pnlFGSub.setLayout(null);
		pnlFGSub.setOpaque(false);

		pnlFGBdSub.setBounds(new Rectangle(0, 0, 800 + extendstoW1024 + 35, 395 + extendstoH768));
		pnlFGBdSub.setLayout(null);
		pnlFGBdSub.setOpaque(false);

		// Shared top edge of the image panel and the reading panel, so the two start level with
		// each other.
		int top = 25;
		// 画像表示領域
		pnlFGImageSub.setBounds(new Rectangle(10, top, 250, 510));
		pnlFGImageSub.setLayout(null);
		pnlFGImageSub.setOpaque(true);
		pnlFGImageSub.setBackground(CAcConstant.COLOR_BG_PANEL_IMAGE);

		// 読取修正領域
		pnlFGYomitoriSub.setBounds(
				new Rectangle(pnlFGImageSub.getX() + pnlFGImageSub.getWidth() + 10, top, 750, 160));
		pnlFGYomitoriSub.setLayout(null);
		pnlFGYomitoriSub.setOpaque(false);

		// 確定情報領域
		pnlFGKakuteiSub.setBounds(new Rectangle(pnlFGYomitoriSub.getX(),
				pnlFGYomitoriSub.getY() + pnlFGYomitoriSub.getHeight() + 35,
				pnlFGYomitoriSub.getWidth(), 130));
		pnlFGKakuteiSub.setLayout(null);
		pnlFGKakuteiSub.setOpaque(false);

		// 仕訳表示領域
		pnlFGShiwakeSub.setBounds(new Rectangle(pnlFGYomitoriSub.getX(),
				pnlFGKakuteiSub.getY() + pnlFGKakuteiSub.getHeight() + 40,
				pnlFGYomitoriSub.getWidth(), 140));
		pnlFGShiwakeSub.setLayout(null);
		pnlFGShiwakeSub.setOpaque(false);

		// エラーメッセージ
		lblApiErr.setBounds(new Rectangle(10, 35, 750, 20));
		lblApiErr.setOpaque(true);
		lblApiErr.setBackground(CAcConstant.COLOR_BG_ERROR);
		lblApiErr.setHorizontalAlignment(SwingConstants.CENTER);
		lblApiErr.setFont(CAcConstant.FONT_MIDDLE);
		lblApiErr.setBorder(CAcConstant.BORDER_EMPTY);
		lblApiErr.setVisible(false);

		// イメージ
		pnlImage.setBounds(new Rectangle(0, 65, pnlFGImageSub.getWidth(),
				pnlFGImageSub.getHeight() - 65 - 30));
		// The picture fills the image area below a 65 pixel strip and above a 30 pixel strip:
		// 510-65-30 gives a height of 415. ImageControl receives both panels so it can place its
		// own controls in those strips.
		ImageControl = new COCRImageControl(this, pnlFGImageSub, pnlImage, true);

		int setX = 0;
		int x1 = setX; // 固定ポジションX座標
		int labelWidth = 92;

		// 縦に並べる部品の座標
		int setXVertical = 0;
		int setYVertical = 0;
		// The setBlueLabelForTate, setTextCompo, setCheckCompo and setTextForShiwake helpers place
		// each component at setY + height * setCompoCnt and then increment setCompoCnt. Resetting
		// setCompoCnt to 0 therefore starts a new column. With setY 20 and height 20, five calls
		// land at y=20, 40, 60, 80 and 100.
		int heightVertical = 20;

		// 【読取結果】ラベル
		lblYomitori_Kekka.setText("読取結果");
		// The header cells define the three columns that the value fields copy: read values at
		// x=92 (width 297), the match checkboxes at 389 (width 50), and the corrections at 439
		// (width 297).
		lblYomitori_Kekka.setBounds(new Rectangle(x1 + labelWidth, setYVertical, 297,
				heightVertical));
		setLabelProperty(lblYomitori_Kekka, CAcConstant.BORDER_GRAY);

		lblYomitori_Tekigo.setText("適合");
		lblYomitori_Tekigo.setBounds(new Rectangle(
				lblYomitori_Kekka.getX() + lblYomitori_Kekka.getWidth() + setXVertical,
				setYVertical, 50, heightVertical));
		setLabelProperty(lblYomitori_Tekigo, CAcConstant.BORDER_GRAY_1011);

		lblYomitori_ShuseiNaiyo.setText("修正内容");
		lblYomitori_ShuseiNaiyo.setBounds(new Rectangle(lblYomitori_Tekigo.getX()
				+ lblYomitori_Tekigo.getWidth() + setXVertical, setYVertical, lblYomitori_Kekka
				.getWidth(), heightVertical));
		setLabelProperty(lblYomitori_ShuseiNaiyo, CAcConstant.BORDER_GRAY_1011);

		setCompoCnt = 0;
		// The headers fill y 0 to 20, so the data rows start at 20. setYVertical then stays at 20
		// while setCompoCnt supplies the row offset.
		setYVertical += heightVertical; // 位置調整
		lblYomitori_Date.setText("日付");
		setBlueLabelForTate(lblYomitori_Date, setXVertical, setYVertical, labelWidth,
				heightVertical, CAcConstant.BORDER_GRAY);

		lblYomitori_Kingaku.setText("金額");
		setBlueLabelForTate(lblYomitori_Kingaku, setXVertical, setYVertical, labelWidth,
				heightVertical, CAcConstant.BORDER_GRAY_0111);

		lblYomitori_TelNo.setText("電話番号");
		setBlueLabelForTate(lblYomitori_TelNo, setXVertical, setYVertical, labelWidth,
				heightVertical, CAcConstant.BORDER_GRAY_0111);

		lblYomitori_Torihikisaki.setText("取引先");
		setBlueLabelForTate(lblYomitori_Torihikisaki, setXVertical, setYVertical, labelWidth,
				heightVertical, CAcConstant.BORDER_GRAY_0111);

		lblYomitori_Meimoku.setText("名目");
		setBlueLabelForTate(lblYomitori_Meimoku, setXVertical, setYVertical, labelWidth,
				heightVertical, CAcConstant.BORDER_GRAY_0111);

		// 【読取内容値】
		setCompoCnt = 0; // 座標のリセット

		// The read-value fields reuse the header's x and width so they line up under "読取結果".
		setXVertical = lblYomitori_Kekka.getX();
		int setWidth = lblYomitori_Kekka.getWidth();
		setTextCompo(txtYomitori_Date, setXVertical, setYVertical, setWidth, heightVertical,
				CAcConstant.BORDER_GRAY_0011);

		setTextCompo(txtYomitori_Kingaku, setXVertical, setYVertical, setWidth, heightVertical,
				CAcConstant.BORDER_GRAY_0011);

		setTextCompo(txtYomitori_TelNo, setXVertical, setYVertical, setWidth, heightVertical,
				CAcConstant.BORDER_GRAY_0011);

		setTextCompo(txtYomitori_Torihikisaki, setXVertical, setYVertical, setWidth,
				heightVertical, CAcConstant.BORDER_GRAY_0011);

		setTextCompo(txtYomitori_Meimoku, setXVertical, setYVertical, setWidth, heightVertical,
				CAcConstant.BORDER_GRAY_0011);

		setCompoCnt = 0; // 座標のリセット

		// 【適合チェック】
		setXVertical = setXVertical + setWidth;
		// The checkbox column starts where the read values end: 92+297=389.
		setWidth = lblYomitori_Tekigo.getWidth();

		setCheckCompo(chkTekigo_Date, setXVertical, setYVertical, setWidth, heightVertical);
		setCheckCompo(chkTekigo_Kingaku, setXVertical, setYVertical, setWidth, heightVertical);
		setCheckCompo(chkTekigo_TelNo, setXVertical, setYVertical, setWidth, heightVertical);
		// Skipping a row keeps the last checkbox on the fifth row, y=20+20*4=100, beside the name
		// field. The partner row gets no checkbox because onChangedShori drives the corrected
		// partner from the phone checkbox.
		setCompoCnt++; // 取引先の行は飛ばす
		setCheckCompo(chkTekigo_Meimoku, setXVertical, setYVertical, setWidth, heightVertical);
		setCompoCnt = 0; // 座標のリセット

		// 【修正内容値】
		setXVertical = setXVertical + setWidth;
		// The correction column starts at 389+50=439 and takes the same width as its header.
		setWidth = lblYomitori_ShuseiNaiyo.getWidth();

		setTextCompo(txtShusei_Date, setXVertical, setYVertical, setWidth, heightVertical,
				CAcConstant.BORDER_GRAY_0111);
		setTextCompo(txtShusei_Kingaku, setXVertical, setYVertical, setWidth, heightVertical,
				CAcConstant.BORDER_GRAY_0111);
		setTextCompo(txtShusei_TelNo, setXVertical, setYVertical, setWidth, heightVertical,
				CAcConstant.BORDER_GRAY_0111);
		setTextCompo(txtShusei_Torihikisaki, setXVertical, setYVertical, setWidth, heightVertical,
				CAcConstant.BORDER_GRAY_0111);
		setTextCompo(txtShusei_Meimoku, setXVertical, setYVertical, setWidth, heightVertical,
				CAcConstant.BORDER_GRAY_0111);

		// 取引先【その他】の設定
		txtShusei_Torihikisaki.setManualCode(CBzTorihikisakiRec.getSonotaID());

		// The master buttons sit 10 pixels below the last correction row: 100+20+10=130.
		btnMstEditTorihikisaki.setText("取引先ﾏｽﾀ登録");
		btnMstEditTorihikisaki.setBounds(new Rectangle(labelWidth, txtShusei_Meimoku.getY()
				+ txtShusei_Meimoku.getHeight() + 10, 130, 21));
		btnMstEditTorihikisaki.setOpaque(true);
		btnMstEditTorihikisaki.setBorder(CAcConstant.BORDER_GRAY);
		btnMstEditTorihikisaki.setBackground(CAcConstant.COLOR_BG_BUTTON);
		btnMstEditTorihikisaki.setForeground(CAcConstant.COLOR_FG_NORMAL);
		btnMstEditTorihikisaki.setFont(CAcConstant.FONT_MIDDLE);
		btnMstEditTorihikisaki.setMargin(CAcConstant.MARGIN_ZERO);

		btnMstEdit.setText("明細変換ﾏｽﾀ登録");
		btnMstEdit.setBounds(new Rectangle(btnMstEditTorihikisaki.getX()
				+ btnMstEditTorihikisaki.getWidth() + 20, btnMstEditTorihikisaki.getY(),
				btnMstEditTorihikisaki.getWidth(), 21));
		btnMstEdit.setOpaque(true);
		btnMstEdit.setBorder(CAcConstant.BORDER_GRAY);
		btnMstEdit.setBackground(CAcConstant.COLOR_BG_BUTTON);
		btnMstEdit.setForeground(CAcConstant.COLOR_FG_NORMAL);
		btnMstEdit.setFont(CAcConstant.FONT_MIDDLE);
		btnMstEdit.setMargin(CAcConstant.MARGIN_ZERO);

		// 承認ボタン
		btnShonin.setText("承認");
		// The approve button is indented 150 into the correction column: x=439+150=589, width
		// 297-150=147. The cancel, Previous and Next buttons later copy this geometry.
		btnShonin.setBounds(new Rectangle(txtShusei_Meimoku.getX() + 150, btnMstEditTorihikisaki
				.getY(), txtShusei_Meimoku.getWidth() - 150, 21));
		btnShonin.setOpaque(true);
		btnShonin.setBorder(CAcConstant.BORDER_GRAY);
		btnShonin.setBackground(CAcConstant.COLOR_BG_BUTTON);
		btnShonin.setForeground(CAcConstant.COLOR_FG_NORMAL);
		btnShonin.setFont(CAcConstant.FONT_MIDDLE);
		btnShonin.setMargin(CAcConstant.MARGIN_ZERO);

		// 確定情報領域の基準座標に戻す
		x1 = setX;
		// Each sub-panel has its own origin, so the confirmed section restarts at x=0 and y=0
		// inside pnlFGKakuteiSub.
		setYVertical = 0;

		/**
		 * 【確定情報】
		 */
		// 【確定情報】ラベル
		lblKakutei.setText("確定情報");
		// The width 297+50-10=337 places lblShoninID at 92+337+10=439, which aligns the approver
		// column with the correction column of the panel above.
		lblKakutei.setBounds(new Rectangle(x1 + labelWidth, setYVertical, lblYomitori_Kekka
				.getWidth()
				+ lblYomitori_Tekigo.getWidth() - 10, heightVertical));
		setLabelProperty(lblKakutei, CAcConstant.BORDER_GRAY);

		lblShoninID.setText("承認者ID・承認日時");
		lblShoninID.setBounds(new Rectangle(
				lblKakutei.getX() + lblKakutei.getWidth() + 10, setYVertical,
				lblYomitori_ShuseiNaiyo.getWidth(), heightVertical));
		setLabelProperty(lblShoninID, CAcConstant.BORDER_GRAY);

		setYVertical += heightVertical;
		setCompoCnt = 0;
		lblKakutei_Date.setText("日付");
		setBlueLabelForTate(lblKakutei_Date, x1, setYVertical, labelWidth,
				heightVertical, CAcConstant.BORDER_GRAY);

		lblKakutei_Kingaku.setText("金額");
		setBlueLabelForTate(lblKakutei_Kingaku, x1, setYVertical, labelWidth,
				heightVertical, CAcConstant.BORDER_GRAY_0111);

		lblKakutei_TelNo.setText("電話番号");
		setBlueLabelForTate(lblKakutei_TelNo, x1, setYVertical, labelWidth,
				heightVertical, CAcConstant.BORDER_GRAY_0111);

		lblKakutei_Torihikisaki.setText("取引先");
		setBlueLabelForTate(lblKakutei_Torihikisaki, x1, setYVertical, labelWidth,
				heightVertical, CAcConstant.BORDER_GRAY_0111);

		lblKakutei_Meimoku.setText("名目");
		setBlueLabelForTate(lblKakutei_Meimoku, x1, setYVertical, labelWidth,
				heightVertical, CAcConstant.BORDER_GRAY_0111);

		setCompoCnt = 0;

		setXVertical = lblKakutei.getX();
		setWidth = lblKakutei.getWidth();

		// 【確定情報値】
		setTextCompo(txtKakutei_Date, setXVertical, setYVertical, setWidth, heightVertical,
				CAcConstant.BORDER_GRAY_0011);

		setTextCompo(txtKakutei_Kingaku, setXVertical, setYVertical, setWidth, heightVertical,
				CAcConstant.BORDER_GRAY_0011);

		setTextCompo(txtKakutei_TelNo, setXVertical, setYVertical, setWidth, heightVertical,
				CAcConstant.BORDER_GRAY_0011);

		setTextCompo(txtKakutei_Torihikisaki, setXVertical, setYVertical, setWidth, heightVertical,
				CAcConstant.BORDER_GRAY_0011);

		setTextCompo(txtKakutei_Meimoku, setXVertical, setYVertical, setWidth, heightVertical,
				CAcConstant.BORDER_GRAY_0011);

		// 取引先【その他】の設定
		txtKakutei_Torihikisaki.setManualCode(CBzTorihikisakiRec.getSonotaID());

		setCompoCnt = 0;
		// Approver ID and approval time fill rows 0 and 1 of this column, at y=20 and y=40.
		setXVertical = lblKakutei.getX() + lblKakutei.getWidth() + 10;
		setWidth = lblYomitori_ShuseiNaiyo.getWidth();

		setTextCompo(txtShoninID, setXVertical, setYVertical, setWidth, heightVertical,
				CAcConstant.BORDER_GRAY_0111);
		setTextCompo(txtShoninDate, setXVertical, setYVertical, setWidth, heightVertical,
				CAcConstant.BORDER_GRAY_0111);
		/**
		 * 【承認取消ボタン】
		 */
		btnShoninTorikeshi.setText("承認取消");
		// Shares the y of txtKakutei_Meimoku (row five, y=100) and the x and width of btnShonin,
		// so the cancel button sits directly under the approve button.
		btnShoninTorikeshi.setBounds(new Rectangle(btnShonin.getX(), txtKakutei_Meimoku.getY(),
				btnShonin.getWidth(), 21));
		btnShoninTorikeshi.setOpaque(true);
		btnShoninTorikeshi.setBorder(CAcConstant.BORDER_GRAY);
		btnShoninTorikeshi.setBackground(CAcConstant.COLOR_BG_BUTTON);
		btnShoninTorikeshi.setForeground(CAcConstant.COLOR_FG_NORMAL);
		btnShoninTorikeshi.setFont(CAcConstant.FONT_MIDDLE);
		btnShoninTorikeshi.setMargin(CAcConstant.MARGIN_ZERO);

		/**
		 * 【仕訳】
		 */
		// 【仕訳】ラベル

		int heightShiwake_CHAR = heightVertical;
		// The journal grid has a two-row header. "借方" and "貸方" are on y=0, the column labels are
		// on y=20, and the date label spans both label rows with a height of 40.
		setCompoCnt = 0;
		lblShiwake_Date.setText("日付");
		setBlueLabelForTate(lblShiwake_Date, x1, heightShiwake_CHAR, labelWidth,
				heightShiwake_CHAR * 2, CAcConstant.BORDER_GRAY);

		setCompoCnt = 0;

		// 借方【科目・部門】ラベル
		setXVertical = lblShiwake_Date.getX() + lblShiwake_Date.getWidth();
		// Every journal column is 92 wide. Date is at 0, debit account at 92, debit sub-account at
		// 184, credit account at 276, credit sub-account at 368, tax class at 460, amount at 552
		// and tax at 644. Account-style columns stack a second label (department or partner) on
		// the row below.
		lblShiwake_KariKamoku.setText("科目");
		setBlueLabelForTate(lblShiwake_KariKamoku, setXVertical, heightShiwake_CHAR, labelWidth,
				heightShiwake_CHAR, CAcConstant.BORDER_GRAY_0011);

		lblShiwake_KariBumon.setText("部門");
		setBlueLabelForTate(lblShiwake_KariBumon, setXVertical, heightShiwake_CHAR, labelWidth,
				heightShiwake_CHAR, CAcConstant.BORDER_GRAY_0011);

		setCompoCnt = 0;

		// 借方【補助科目・取引先】ラベル
		setXVertical = lblShiwake_KariKamoku.getX() + lblShiwake_KariKamoku.getWidth();
		lblShiwake_KariHojoKamoku.setText("補助科目");
		setBlueLabelForTate(lblShiwake_KariHojoKamoku, setXVertical, heightShiwake_CHAR, labelWidth,
				heightShiwake_CHAR, CAcConstant.BORDER_GRAY_0011);

		lblShiwake_KariTorihikisaki.setText("取引先");
		setBlueLabelForTate(lblShiwake_KariTorihikisaki, setXVertical, heightShiwake_CHAR,
				labelWidth, heightShiwake_CHAR, CAcConstant.BORDER_GRAY_0011);

		setCompoCnt = 0;

		// 貸方【科目・部門】
		setXVertical = lblShiwake_KariHojoKamoku.getX() + lblShiwake_KariHojoKamoku.getWidth();
		lblShiwake_KashiKamoku.setText("科目");
		setBlueLabelForTate(lblShiwake_KashiKamoku, setXVertical, heightShiwake_CHAR, labelWidth,
				heightShiwake_CHAR, CAcConstant.BORDER_GRAY_0011);

		lblShiwake_KashiBumon.setText("部門");
		setBlueLabelForTate(lblShiwake_KashiBumon, setXVertical, heightShiwake_CHAR, labelWidth,
				heightShiwake_CHAR, CAcConstant.BORDER_GRAY_0011);

		setCompoCnt = 0;

		// 貸方【補助科目・取引先】
		setXVertical = lblShiwake_KashiKamoku.getX() + lblShiwake_KashiKamoku.getWidth();
		lblShiwake_KashiHojoKamoku.setText("補助科目");
		setBlueLabelForTate(lblShiwake_KashiHojoKamoku, setXVertical, heightShiwake_CHAR,
				labelWidth, heightShiwake_CHAR, CAcConstant.BORDER_GRAY_0011);

		lblShiwake_KashiTorihikisaki.setText("取引先");
		setBlueLabelForTate(lblShiwake_KashiTorihikisaki, setXVertical, heightShiwake_CHAR,
				labelWidth, heightShiwake_CHAR, CAcConstant.BORDER_GRAY_0011);

		// 【税区分・金額・消費税・摘要】
		lblShiwake_Zeikbn.setText("税区分");
		lblShiwake_Zeikbn.setBounds(new Rectangle(lblShiwake_KashiHojoKamoku.getX()
				+ lblShiwake_KashiHojoKamoku.getWidth(), heightShiwake_CHAR, labelWidth,
				heightShiwake_CHAR));
		setLabelProperty(lblShiwake_Zeikbn, CAcConstant.BORDER_GRAY_1011);

		lblShiwake_Kingaku.setText("金額");
		lblShiwake_Kingaku.setBounds(new Rectangle(lblShiwake_Zeikbn.getX()
				+ lblShiwake_Zeikbn.getWidth(), heightShiwake_CHAR, labelWidth,
				heightShiwake_CHAR));
		setLabelProperty(lblShiwake_Kingaku, CAcConstant.BORDER_GRAY_1011);

		lblShiwake_Shohizei.setText("消費税");
		lblShiwake_Shohizei.setBounds(new Rectangle(lblShiwake_Kingaku.getX()
				+ lblShiwake_Kingaku.getWidth(), heightShiwake_CHAR, labelWidth,
				heightShiwake_CHAR));
		setLabelProperty(lblShiwake_Shohizei, CAcConstant.BORDER_GRAY_1011);

		lblShiwake_Tekiyo.setText("摘要");
		// The memo label starts under the tax class and spans the three right columns: 92*3=276
		// wide, at y=40.
		lblShiwake_Tekiyo.setBounds(new Rectangle(lblShiwake_Zeikbn.getX(), heightShiwake_CHAR
				+ heightShiwake_CHAR, lblShiwake_Zeikbn.getWidth() + lblShiwake_Kingaku.getWidth()
				+ lblShiwake_Shohizei.getWidth(), heightShiwake_CHAR));
		setLabelProperty(lblShiwake_Tekiyo, CAcConstant.BORDER_GRAY_0011);

		lblShiwake_Karikata.setText("借方");
		// heightShiwake_CHAR - heightShiwake_CHAR is 0, which puts the debit and credit headers on
		// the top row above their two columns (x=92 and x=276, each 184 wide).
		lblShiwake_Karikata.setBounds(new Rectangle(lblShiwake_Date.getX()
				+ lblShiwake_Date.getWidth(), heightShiwake_CHAR - heightShiwake_CHAR,
				lblShiwake_KariKamoku.getWidth() + lblShiwake_KariHojoKamoku.getWidth(),
				heightShiwake_CHAR));
		setLabelProperty(lblShiwake_Karikata, CAcConstant.BORDER_GRAY);

		lblShiwake_Kashikata.setText("貸方");
		lblShiwake_Kashikata.setBounds(new Rectangle(lblShiwake_Karikata.getX()
				+ lblShiwake_Karikata.getWidth(), heightShiwake_CHAR - heightShiwake_CHAR,
				lblShiwake_KashiKamoku.getWidth() + lblShiwake_KashiHojoKamoku.getWidth(),
				heightShiwake_CHAR));
		setLabelProperty(lblShiwake_Kashikata, CAcConstant.BORDER_GRAY_1011);

		setCompoCnt = 0;
		/**
		 * 【仕訳値】
		 */
		setXVertical = 0;
		// The journal values start right under the date label, at 20+40=60. The second-row values
		// (department, partner) land at 80.
		setYVertical = lblShiwake_Date.getY() + lblShiwake_Date.getHeight();
		setTextForShiwakeChar(txtShiwake_Date, setXVertical, setYVertical, lblShiwake_Date
				.getWidth(), heightShiwake_CHAR * 2, CAcConstant.BORDER_GRAY_0111);

		setCompoCnt = 0;

		// 借方
		setXVertical = txtShiwake_Date.getX() + txtShiwake_Date.getWidth();
		setTextForShiwakeChar(txtShiwake_KariKamoku, setXVertical, setYVertical,
				lblShiwake_KariKamoku.getWidth(), heightShiwake_CHAR, CAcConstant.BORDER_GRAY_0011);
		setTextForShiwakeChar(txtShiwake_KariBumon, txtShiwake_Date.getX()
				+ txtShiwake_Date.getWidth(), setYVertical, lblShiwake_KariBumon.getWidth(),
				heightShiwake_CHAR, CAcConstant.BORDER_GRAY_0011);

		setCompoCnt = 0;

		setXVertical = txtShiwake_KariKamoku.getX() + txtShiwake_KariKamoku.getWidth();
		setTextForShiwakeChar(txtShiwake_KariHojoKamoku, setXVertical, setYVertical,
				lblShiwake_KariHojoKamoku.getWidth(), heightShiwake_CHAR, CAcConstant.BORDER_GRAY_0011);
		setTextForShiwakeChar(txtShiwake_KariTorihikisaki, txtShiwake_KariKamoku.getX()
				+ txtShiwake_KariKamoku.getWidth(), setYVertical, lblShiwake_KariTorihikisaki
				.getWidth(), heightShiwake_CHAR, CAcConstant.BORDER_GRAY_0011);
		// Registers the "other" partner code with the debit partner field, as is done for the
		// correction and confirmed partner fields.
		txtShiwake_KariTorihikisaki.setManualCode(CBzTorihikisakiRec.getSonotaID());

		setCompoCnt = 0;
		// 貸方
		setXVertical = txtShiwake_KariHojoKamoku.getX() + txtShiwake_KariHojoKamoku.getWidth();
		setTextForShiwakeChar(txtShiwake_KashiKamoku, setXVertical, setYVertical,
				lblShiwake_KashiKamoku.getWidth(), heightShiwake_CHAR, CAcConstant.BORDER_GRAY_0011);
		setTextForShiwakeChar(txtShiwake_KashiBumon, txtShiwake_KariHojoKamoku.getX()
				+ txtShiwake_KariHojoKamoku.getWidth(), setYVertical, lblShiwake_KashiBumon
				.getWidth(), heightShiwake_CHAR, CAcConstant.BORDER_GRAY_0011);

		setCompoCnt = 0;

		setXVertical = txtShiwake_KashiKamoku.getX() + txtShiwake_KashiKamoku.getWidth();
		setTextForShiwakeChar(txtShiwake_KashiHojoKamoku, setXVertical, setYVertical,
				lblShiwake_KashiHojoKamoku.getWidth(), heightShiwake_CHAR, CAcConstant.BORDER_GRAY_0011);
		setTextForShiwakeChar(txtShiwake_KashiTorihikisaki, txtShiwake_KashiKamoku.getX()
				+ txtShiwake_KashiKamoku.getWidth(), setYVertical, lblShiwake_KashiTorihikisaki
				.getWidth(), heightShiwake_CHAR, CAcConstant.BORDER_GRAY_0011);
		txtShiwake_KashiTorihikisaki.setManualCode(CBzTorihikisakiRec.getSonotaID());

		setCompoCnt = 0;

		// 税区分
		setXVertical = txtShiwake_KashiHojoKamoku.getX() + txtShiwake_KashiHojoKamoku.getWidth();
		setTextForShiwakeChar(txtShiwake_Zeikbn, setXVertical, setYVertical, lblShiwake_Zeikbn
				.getWidth(), heightShiwake_CHAR, CAcConstant.BORDER_GRAY_0011);

		// 金額
		setCompoCnt = 0;
		setXVertical = txtShiwake_Zeikbn.getX() + txtShiwake_Zeikbn.getWidth();
		setTextForShiwakeNum(txtShiwake_Kingaku, setXVertical, setYVertical, lblShiwake_Kingaku
				.getWidth(), heightShiwake_CHAR, CAcConstant.BORDER_GRAY_0011);
		// 消費税
		setCompoCnt = 0;
		setXVertical = txtShiwake_Kingaku.getX() + txtShiwake_Kingaku.getWidth();
		setTextForShiwakeNum(txtShiwake_Shohizei, setXVertical, setYVertical, lblShiwake_Shohizei
				.getWidth(), heightShiwake_CHAR, CAcConstant.BORDER_GRAY_0011);

		// setCompoCnt is still 1 after the tax call, so the memo value lands on the second row,
		// y=60+20=80, under the tax-class column. Resetting setCompoCnt before this call would
		// overlap it with the tax-class value.
		setTextForShiwakeChar(txtShiwake_Tekiyo, txtShiwake_Zeikbn.getX(), setYVertical,
				lblShiwake_Tekiyo.getWidth(), heightShiwake_CHAR, CAcConstant.BORDER_GRAY_0011);

		// 次へボタン
		btnNext.setText("次へ");
		// Next sits 10 below the memo value, y=80+20+10=110, at the approve button's x of 589.
		// Previous is placed one button width plus 10 to its left, at 589-147-10=432.
		btnNext.setBounds(new Rectangle(btnShonin.getX(), txtShiwake_Tekiyo.getY()
				+ txtShiwake_Tekiyo.getHeight() + 10, btnShonin.getWidth(), 21));
		btnNext.setOpaque(true);
		btnNext.setBorder(CAcConstant.BORDER_GRAY);
		btnNext.setBackground(CAcConstant.COLOR_BG_BUTTON);
		btnNext.setForeground(CAcConstant.COLOR_FG_NORMAL);
		btnNext.setFont(CAcConstant.FONT_MIDDLE);
		btnNext.setMargin(CAcConstant.MARGIN_ZERO);

		// 前へボタン
		btnPrevious.setText("前へ");
		btnPrevious.setBounds(new Rectangle(btnNext.getX() - btnNext.getWidth() - 10, btnNext
				.getY(), btnNext.getWidth(), 21));
		btnPrevious.setOpaque(true);
		btnPrevious.setBorder(CAcConstant.BORDER_GRAY);
		btnPrevious.setBackground(CAcConstant.COLOR_BG_BUTTON);
		btnPrevious.setForeground(CAcConstant.COLOR_FG_NORMAL);
		btnPrevious.setFont(CAcConstant.FONT_MIDDLE);
		btnPrevious.setMargin(CAcConstant.MARGIN_ZERO);

		// ========================================
		// 【メニューバー】
		// ========================================
		// メニューバーの設定
		jMenuBar1.setBackground(CAcConstant.COLOR_BG_PANEL);
		menFile.setText("ファイル (F)");
		menFile.setMnemonic('F');
		menFile.setBackground(CAcConstant.COLOR_BG_PANEL);
		menFile.setFont(CAcConstant.FONT_MIDDLE);

		// 「終了」の設定
		meiClose.setText("終了 (X)");
		meiClose.setMnemonic('X');
		meiClose.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiClose.setFont(CAcConstant.FONT_MIDDLE);
		// Each menu item only forwards to the matching function-key handler with a null event, so
		// menus and keys share one code path.
		meiClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiClose_actionPerformed(e);
			}
		});

		// 「登録」の設定
		meiToroku.setText("登録 (S)");
		meiToroku.setMnemonic('S');
		meiToroku.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiToroku.setFont(CAcConstant.FONT_MIDDLE);
		// Ctrl+S reaches the same save path as F8, including its OK/Cancel confirmation.
		meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK, false));
		meiToroku.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiToroku_actionPerformed(e);
			}
		});

		// コピーの設定
		meiCopy.setText("コピー (C)");
		meiCopy.setMnemonic('C');
		meiCopy.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiCopy.setFont(CAcConstant.FONT_MIDDLE);
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false));
		meiCopy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiCopy_actionPerformed(e);
			}
		});

		// 切り取りの設定
		meiTrim.setText("切り取り (T)");
		meiTrim.setMnemonic('T');
		meiTrim.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiTrim.setFont(CAcConstant.FONT_MIDDLE);
		meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK, false));
		meiTrim.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiTrim_actionPerformed(e);
			}
		});

		// 貼り付けの設定
		meiPaste.setText("貼り付け (P)");
		meiPaste.setMnemonic('P');
		meiPaste.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiPaste.setFont(CAcConstant.FONT_MIDDLE);
		meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK, false));
		meiPaste.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiPaste_actionPerformed(e);
			}
		});

		// 結果表示の設定
		meiResultHyoji.setText("結果表示 (S)");
		meiResultHyoji.setMnemonic('S');
		meiResultHyoji.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiResultHyoji.setFont(CAcConstant.FONT_MIDDLE);
		meiResultHyoji.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiResultHyoji_actionPerformed(e);
			}
		});

		// リセットの設定
		meiTorikeshi.setText("リセット (K)");
		meiTorikeshi.setMnemonic('K');
		meiTorikeshi.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiTorikeshi.setFont(CAcConstant.FONT_MIDDLE);
		meiTorikeshi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiTorikeshi_actionPerformed(e);
			}
		});

		// 編集メニュー設定
		menEdit.setText("編集 (E)");
		menEdit.setMnemonic('E');
		menEdit.setBackground(CAcConstant.COLOR_BG_PANEL);
		menEdit.setFont(CAcConstant.FONT_MIDDLE);

		// Version情報
		meiVersion.setText("バージョン情報");
		meiVersion.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiVersion.setFont(CAcConstant.FONT_MIDDLE);
		meiVersion.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiVersion_actionPerformed(e);
			}
		});

		// ヘルプの設定
		meiHelp.setText("ヘルプ (H)");
		meiHelp.setMnemonic('H');
		meiHelp.setBackground(CAcConstant.COLOR_BG_PANEL);
		meiHelp.setFont(CAcConstant.FONT_MIDDLE);
		meiHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiHelp_actionPerformed(e);
			}
		});

		menHelp.setText("ヘルプ (H)");
		menHelp.setMnemonic('H');
		menHelp.setBackground(CAcConstant.COLOR_BG_PANEL);
		menHelp.setFont(CAcConstant.FONT_MIDDLE);

		// Caps the correction fields' input lengths before they are added and wired to listeners.
		setMaxKetasu();

		// 各要素の配置
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);
		pnlFG.add(lblApiErr, null);

		pnlFGSub.add(pnlFGBdSub, null);

		pnlFGBdSub.add(pnlFGImageSub, null);
		pnlFGBdSub.add(pnlFGYomitoriSub, null);

		// 【読取結果・修正領域】
		// 【読取結果】
		// ラベル
		pnlFGYomitoriSub.add(lblYomitori_Kekka, null);
		pnlFGYomitoriSub.add(lblYomitori_Tekigo, null);
		pnlFGYomitoriSub.add(lblYomitori_ShuseiNaiyo, null);

		pnlFGYomitoriSub.add(lblYomitori_Date, null);
		pnlFGYomitoriSub.add(lblYomitori_Kingaku, null);
		pnlFGYomitoriSub.add(lblYomitori_TelNo, null);
		pnlFGYomitoriSub.add(lblYomitori_Torihikisaki, null);
		pnlFGYomitoriSub.add(lblYomitori_Meimoku, null);

		pnlFGYomitoriSub.add(txtYomitori_Date, null);
		pnlFGYomitoriSub.add(txtYomitori_Kingaku, null);
		pnlFGYomitoriSub.add(txtYomitori_TelNo, null);
		pnlFGYomitoriSub.add(txtYomitori_Torihikisaki, null);
		pnlFGYomitoriSub.add(txtYomitori_Meimoku, null);

		// 【適合】
		pnlFGYomitoriSub.add(chkTekigo_Date, null);
		pnlFGYomitoriSub.add(chkTekigo_Kingaku, null);
		pnlFGYomitoriSub.add(chkTekigo_TelNo, null);
		pnlFGYomitoriSub.add(chkTekigo_Meimoku, null);

		// 【修正内容】
		pnlFGYomitoriSub.add(txtShusei_Date, null);
		pnlFGYomitoriSub.add(txtShusei_Kingaku, null);
		pnlFGYomitoriSub.add(txtShusei_TelNo, null);
		pnlFGYomitoriSub.add(txtShusei_Torihikisaki, null);
		pnlFGYomitoriSub.add(txtShusei_Meimoku, null);

		// 【確定】
		pnlFGBdSub.add(pnlFGKakuteiSub, null);
		pnlFGKakuteiSub.add(lblKakutei, null);
		pnlFGKakuteiSub.add(lblShoninID, null);

		pnlFGKakuteiSub.add(lblKakutei_Date, null);
		pnlFGKakuteiSub.add(lblKakutei_Kingaku, null);
		pnlFGKakuteiSub.add(lblKakutei_TelNo, null);
		pnlFGKakuteiSub.add(lblKakutei_Torihikisaki, null);
		pnlFGKakuteiSub.add(lblKakutei_Meimoku, null);

		pnlFGKakuteiSub.add(txtKakutei_Date, null);
		pnlFGKakuteiSub.add(txtKakutei_Kingaku, null);
		pnlFGKakuteiSub.add(txtKakutei_TelNo, null);
		pnlFGKakuteiSub.add(txtKakutei_Torihikisaki, null);
		pnlFGKakuteiSub.add(txtKakutei_Meimoku, null);

		pnlFGKakuteiSub.add(txtShoninID, null);
		pnlFGKakuteiSub.add(txtShoninDate, null);

		// 【仕訳】
		pnlFGBdSub.add(pnlFGShiwakeSub, null);
		pnlFGShiwakeSub.add(lblShiwake_Karikata, null);
		pnlFGShiwakeSub.add(lblShiwake_Kashikata, null);

		pnlFGShiwakeSub.add(lblShiwake_Date, null);
		pnlFGShiwakeSub.add(lblShiwake_KariKamoku, null);
		pnlFGShiwakeSub.add(lblShiwake_KariHojoKamoku, null);
		pnlFGShiwakeSub.add(lblShiwake_KashiKamoku, null);
		pnlFGShiwakeSub.add(lblShiwake_KashiHojoKamoku, null);
		pnlFGShiwakeSub.add(lblShiwake_KariBumon, null);
		pnlFGShiwakeSub.add(lblShiwake_KashiBumon, null);
		pnlFGShiwakeSub.add(lblShiwake_KariTorihikisaki, null);
		pnlFGShiwakeSub.add(lblShiwake_KashiTorihikisaki, null);

		pnlFGShiwakeSub.add(lblShiwake_Zeikbn, null);
		pnlFGShiwakeSub.add(lblShiwake_Kingaku, null);
		pnlFGShiwakeSub.add(lblShiwake_Shohizei, null);
		pnlFGShiwakeSub.add(lblShiwake_Tekiyo, null);

		// 仕訳値
		pnlFGShiwakeSub.add(txtShiwake_Date, null);
		pnlFGShiwakeSub.add(txtShiwake_KariKamoku, null);
		pnlFGShiwakeSub.add(txtShiwake_KariHojoKamoku, null);
		pnlFGShiwakeSub.add(txtShiwake_KashiKamoku, null);
		pnlFGShiwakeSub.add(txtShiwake_KashiHojoKamoku, null);

		pnlFGShiwakeSub.add(txtShiwake_KariBumon, null);
		pnlFGShiwakeSub.add(txtShiwake_KashiBumon, null);
		pnlFGShiwakeSub.add(txtShiwake_KariTorihikisaki, null);
		pnlFGShiwakeSub.add(txtShiwake_KashiTorihikisaki, null);

		pnlFGShiwakeSub.add(txtShiwake_Zeikbn, null);
		pnlFGShiwakeSub.add(txtShiwake_Kingaku, null);
		pnlFGShiwakeSub.add(txtShiwake_Shohizei, null);

		pnlFGShiwakeSub.add(txtShiwake_Tekiyo, null);

		pnlFGYomitoriSub.add(btnShonin, null);
		pnlFGKakuteiSub.add(btnShoninTorikeshi, null);

		pnlFGShiwakeSub.add(btnPrevious, null);
		pnlFGShiwakeSub.add(btnNext, null);

		// イメージ領域
		pnlFGImageSub.add(pnlImage, null);

		// Runs after pnlImage is in its panel, so ImageControl can add its own buttons around it.
		ImageControl.addCompo();

		pnlFGYomitoriSub.add(btnMstEditTorihikisaki, null);
		pnlFGYomitoriSub.add(btnMstEdit, null);

		// メニューアイテムの配備
		menFile.add(meiToroku);
		menFile.add(meiClose);
		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menHelp);

		// Frameに対するメニューバーの配置
		this.setJMenuBar(jMenuBar1);

		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		menEdit.addSeparator();
		menEdit.add(meiResultHyoji);
		menEdit.add(meiTorikeshi);

		menHelp.add(meiHelp);

		// 入力Frmの要素を設定する
		setEntryFrmItems(pnlFG, MaxMeisai, 1, chkTekigo_Date, chkTekigo_Date);

		// Listeners are attached only after every component exists. The screen then starts
		// unmodified, and each field is marked mode sensitive so pnlFG.changeMode can later lock
		// or unlock it.
		addListeners();

		// 各要素のModify制御
		setModified(false);

		// 読み取り項目
		pnlFG.setModeSensitive(txtYomitori_Date, true);
		pnlFG.setModeSensitive(txtYomitori_Kingaku, true);
		pnlFG.setModeSensitive(txtYomitori_TelNo, true);
		pnlFG.setModeSensitive(txtYomitori_Torihikisaki, true);
		pnlFG.setModeSensitive(txtYomitori_Meimoku, true);

		pnlFG.setModeSensitive(chkTekigo_Date, true);
		pnlFG.setModeSensitive(chkTekigo_Kingaku, true);
		pnlFG.setModeSensitive(chkTekigo_TelNo, true);
		pnlFG.setModeSensitive(chkTekigo_Meimoku, true);

		// 修正内容
		pnlFG.setModeSensitive(txtShusei_Date, true);
		pnlFG.setModeSensitive(txtShusei_Kingaku, true);
		pnlFG.setModeSensitive(txtShusei_TelNo, true);
		pnlFG.setModeSensitive(txtShusei_Torihikisaki, true);
		pnlFG.setModeSensitive(txtShusei_Meimoku, true);

		// 確定情報
		pnlFG.setModeSensitive(txtKakutei_Date, true);
		pnlFG.setModeSensitive(txtKakutei_Kingaku, true);
		pnlFG.setModeSensitive(txtKakutei_TelNo, true);
		pnlFG.setModeSensitive(txtKakutei_Torihikisaki, true);
		pnlFG.setModeSensitive(txtKakutei_Meimoku, true);
		pnlFG.setModeSensitive(txtShoninID, true);
		pnlFG.setModeSensitive(txtShoninDate, true);

		// 仕訳
		pnlFG.setModeSensitive(txtShiwake_Date, true);
		pnlFG.setModeSensitive(txtShiwake_KariKamoku, true);
		pnlFG.setModeSensitive(txtShiwake_KashiKamoku, true);
		pnlFG.setModeSensitive(txtShiwake_KariHojoKamoku, true);
		pnlFG.setModeSensitive(txtShiwake_KashiHojoKamoku, true);
		pnlFG.setModeSensitive(txtShiwake_KariBumon, true);
		pnlFG.setModeSensitive(txtShiwake_KashiBumon, true);
		pnlFG.setModeSensitive(txtShiwake_KariTorihikisaki, true);
		pnlFG.setModeSensitive(txtShiwake_KashiTorihikisaki, true);
		pnlFG.setModeSensitive(txtShiwake_Zeikbn, true);
		pnlFG.setModeSensitive(txtShiwake_Kingaku, true);
		pnlFG.setModeSensitive(txtShiwake_Shohizei, true);
		// setFirstState runs last. It reads the login operator and the partner and detail masters,
		// and it locks the reading, confirmed and journal fields; this class only ever sets those
		// fields to read-only. A CAcException here leaves jbInit and becomes CAcInstanceException
		// in either constructor.
		pnlFG.setModeSensitive(txtShiwake_Tekiyo, true);

		// 初期状態の設定
		setFirstState();
	}

	/**
	 * タイトル設定
	 */
	public void setTitleLabels() {
		lblTitle.setText(getLabelTitle());
		super.setTitleLabels();
	}

	/**
	 * ファンクションパネルのサイズセット
	 */
	protected void setPnlFunctionBtn() {
		// Places the function-key strip at y=430 plus the height extension, just under the entry
		// area, which is 490 high from y=0.
		pnlFunctionBtn.setBounds(new Rectangle(-2, 430 + extendstoH768, 800 + extendstoW1024, 69));
		pnlFunctionBtn.setLayout(null);
		pnlFunctionBtn.setOpaque(true);
		pnlFunctionBtn.setBorder(BorderFactory.createEtchedBorder());
		pnlFunctionBtn.setBackground(CAcConstant.COLOR_BG_PANEL);
	}

	/**
	 * ファンクションボタンの設定
	 */
	protected void setFunctionButton() {
		setEnabledFunctionButton(btnF2);
		setEnabledFunctionButton(btnF3);
		setEnabledFunctionButton(btnF5);
		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF11);

		// Relabels F6 as result display; btnF6_actionPerformed shows the conversion error dialog
		// when one exists.
		btnF6.setText("<html><center>F6<br>結果表示</center></html>");

		super.setFunctionButton();
	}

	// ////////////////////////////////////////////////////////
	// フレームウインドウイベント処理
	// ////////////////////////////////////////////////////////
	// ウインドウクロージングイベント
	protected void processWindowEvent(WindowEvent e) {
		// Closing asks assureModify first. The frame is disposed only when that returns true;
		// otherwise the window stays open. All other window events go to the base class.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			clearSelectedLine(); // 現在行の選択解除
			if (assureModify()) {
				dispose();
			}
		} else {
			super.processWindowEvent(e);
		}
	}

	/**
	 * 明細エリアのスクロールバーに対するイベント処理
	 * 
	 * @param e
	 *            AdjustmentEvent スクロールバーイベント
	 */
	void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
		onScrollBarChanged(e);
	}

	/**
	 * 登録メニュー
	 * 
	 * @param e
	 *            ActionEvent 登録メニューが選択されたことの通知を受け取る
	 */
	void meiToroku_actionPerformed(ActionEvent e) {
		// Goes through the F8 handler, so the menu save also shows the OK/Cancel confirmation.
		btnF8_actionPerformed(null);
	}

	/**
	 * 終了メニュー
	 * 
	 * @param e
	 *            ActionEvent 終了メニューが選択されたことの通知を受け取る
	 */
	void meiClose_actionPerformed(ActionEvent e) {
		btnF12_actionPerformed(null);
	}

	/**
	 * コピーイベント
	 * 
	 * @param e
	 *            ActionEvent コピーメニューが選択されたことの通知を受け取る
	 */
	void meiCopy_actionPerformed(ActionEvent e) {
		lineCopy(true);
	}

	/**
	 * 明細行切り取りボタン
	 * 
	 * @param e
	 *            ActionEvent 切り取りボタンが押されたことの通知を受け取る
	 */
	void meiTrim_actionPerformed(ActionEvent e) {
		lineCut(true);
	}

	/**
	 * 明細行貼付けボタン
	 * 
	 * @param e
	 *            ActionEvent 貼付けボタンが押されたことの通知を受け取る
	 */
	void meiPaste_actionPerformed(ActionEvent e) {
		linePaste(true);
	}

	/**
	 * 明細行挿入ボタン
	 * 
	 * @param e
	 *            ActionEvent 明細行挿入ボタンが押されたことの通知を受け取る
	 */
	void meiLineIns_actionPerformed(ActionEvent e) {
		btnF2_actionPerformed(null);
	}

	// /////////////////////////////////////////////////////////
	// 明細行削除ボタンが押されたとき
	// /////////////////////////////////////////////////////////
	void meiLineDel_actionPerformed(ActionEvent e) {
		btnF3_actionPerformed(null);
	}

	// //////////////////////////////////////////////////////////////////
	// F6(結果表示)ボタンが押されたとき
	// //////////////////////////////////////////////////////////////////
	protected void btnF6_actionPerformed(ActionEvent e) {
		// 伝票変換時のエラー・警告を表示する
		if (UnCompleteDlg != null) {
			// UnCompleteDlg exists only after a conversion from a confirmed record reported errors
			// or warnings. Focus goes back to the current component either way.
			UnCompleteDlg.showDlg();
		}
		getCurrentCompo().requestFocus();
	}

	// /////////////////////////////////////////////////////////////////////
	// 結果表示メニューが選択されたとき
	// /////////////////////////////////////////////////////////////////////
	void meiResultHyoji_actionPerformed(ActionEvent e) {
		btnF6_actionPerformed(null);
	}

	// //////////////////////////////////////////////////////////////////////
	// リセットメニューが選択されたとき
	// //////////////////////////////////////////////////////////////////////
	void meiTorikeshi_actionPerformed(ActionEvent e) {
		btnF7_actionPerformed(null);
	}

	// //////////////////////////////////////////////////////////////////////
	// helpボタンが押されたとき
	// /////////////////////////////////////////////////////////////////////
	void meiHelp_actionPerformed(ActionEvent e) {
		btnF1_actionPerformed(null);
	}

	// //////////////////////////////////////////////////////////////////////
	// バージョン情報(処理なし)
	// //////////////////////////////////////////////////////////////////////
	void meiVersion_actionPerformed(ActionEvent e) {
	}

	// //////////////////////////////////////////////////////
	// 表示
	// /////////////////////////////////////////////////////
	public void show() {
		// Starting from MinIndex-1 makes getNextMyArrayIndex examine MinIndex first, so the screen
		// opens on the first selected record. CurrentAnalyzeIndex is still 0 from setFirstState,
		// so the first analysis is shown. Both clones must exist before dispContents reads them.
		CurrentMyArrayIndex = getNextMyArrayIndex(MyArray.getMinIndex() - 1);
		MstClone = (COCRImageMst) ((COCRImageMst) MyArray.get(CurrentMyArrayIndex)).clone();
		CurrentAnalyzeRecClone = (COCRImageMst.CAnalyzeRec) MstClone.AnalyzeRecs[CurrentAnalyzeIndex]
				.clone();

		dispContents();

		IsHyoji = true;
		txtShusei_Date.requestFocus();

		super.show();
	}

	// ///////////////////////////////////////////////////////////////////////
	// エントリー時に実行。
	// ///////////////////////////////////////////////////////////////////////
	public JComponent onEnteredShori(SyreLiaEvent e) {
		// Each button handler returns the component that should get focus next, and the base
		// onEnteredShori receives that through NextCompo. Image buttons are passed to ImageControl
		// instead, and focus stays on the current component.
		if (e.Source == btnPrevious) {
			NextCompo = btnPrevious_onEntered(e);

		} else if (e.Source == btnNext) {
			NextCompo = btnNext_onEntered(e);

		} else if (e.Source == btnShonin) {
			NextCompo = btnShonin_onEntered(e);

		} else if (e.Source == btnMstEditTorihikisaki) {
			NextCompo = btnMstEditTorihikisaki_onEntered(e);

		} else if (e.Source == btnMstEdit) {
			NextCompo = btnMstEdit_onEntered(e);

		} else if (e.Source == btnShoninTorikeshi) {
			NextCompo = btnShoninTorikeshi_onEntered(e);

		} else if (ImageControl.isMyButton(e.Source)) {
			try {
				ImageControl.onEnteredShori(e);
			} catch (CAcException e1) {
				CMsgBox.show(this, e1);
			}
			NextCompo = getCurrentCompo();

		}

		// 各種ボタン制御
		btnControl();

		return super.onEnteredShori(e);
	}

	// /////////////////////////////////////////////////////////////////////
	// 項目確定時にこのメソッドが呼ばれる
	// ////////////////////////////////////////////////////////////////////
	public void onConfirmShori(SyreLiaEvent e) {
		// The base class's common checks run first. onSetCautionMessage then only records whether
		// the journal preview should be rebuilt after this field.
		super.onConfirmShori(e); // 共通チェック

		MyArray.hello();

		// The flag stays true only for the four correction fields whose new value passed its
		// check. For example, an amount of 0 shows message 7, clears the flag, and leaves the
		// journal as it was.
		boolean onSetCautionMessage = true;
		if (e.Source == txtShusei_Kingaku) {

			// 再設定
			txtShusei_Kingaku.setLong(txtShusei_Kingaku.getLong());
			// Writing the amount back through setLong normalises the displayed text. A zero amount
			// is rejected because approval requires a non-zero amount in checkShuseiNaiyo.
			if (txtShusei_Kingaku.getLong() == 0) {
				setErrMsgLabel(txtShusei_Kingaku, CMessages.getMessage(7));
				onSetCautionMessage = false;
			}

		} else if (e.Source == txtShusei_Date) {
			// A blank date shows message 4 and empties the field. checkDate's -1 code for blank
			// input therefore never reaches the else branch.
			if (txtShusei_Date.getText() == null
					|| CSjis.AcTrim(txtShusei_Date.getText()).equals("")) {
				setErrMsgLabel(txtShusei_Date, CMessages.getMessage(4));
				txtShusei_Date.setText("");
				onSetCautionMessage = false;
			} else {
				// A bad date is reformatted through CDateRec anyway and then flagged with the code
				// checkDate returned, either the date-format error or the fiscal-year check.
				int check = checkDate(txtShusei_Date.getText());
				if (check != 0) {
					txtShusei_Date.setText((new CDateRec(txtShusei_Date.getText())).format());
					setErrMsgLabel(txtShusei_Date, CMessages.getMessage(check));
					onSetCautionMessage = false;
				} else {
					txtShusei_Date.setText((new CDateRec(txtShusei_Date.getText())).format());
				}
			}

		} else if (e.Source == txtShusei_TelNo) {

			// 電話番号が変更されている時のみ取引先を連動させる
			if (e.ChangeFlg == true) {

				// 電話番号から取引先を検索
				CRefRec NewTorihikiRec = CBzTorihikisakiRec.getBzTorihikisakiRec(BzTorihikiArray,
						txtShusei_TelNo.getText());

				// 取引先にセット
				if (NewTorihikiRec != null) {
					// This branch runs only when the phone text changed. A partner found for the
					// new number is copied in and the partner field is locked, because the phone
					// then determines it.
					txtShusei_Torihikisaki.setRefRec(NewTorihikiRec);
					txtShusei_Torihikisaki.setText(NewTorihikiRec.HyojiMeisho);
					pnlFG.changeMode(txtShusei_Torihikisaki, false, CAcConstant.COLOR_FG_READONLY);

				} else {
					// No partner matches the new number, so the previous partner is dropped and
					// the field is unlocked for manual entry or popup selection.
					txtShusei_Torihikisaki.setRefRec(null);
					txtShusei_Torihikisaki.setText("");
					pnlFG.changeMode(txtShusei_Torihikisaki, true, CAcConstant.COLOR_FG_NORMAL);

				}
			}

		} else if (e.Source == txtShusei_Meimoku) {
			// 仕訳に反映する
		} else {
			onSetCautionMessage = false;
		}

		if (onSetCautionMessage == true) {
			refreshShiwake();
		}

	}

	// ///////////////////////////////////////////////////////////////////////
	// CheckBox ChangeListener
	// //////////////////////////////////////////////////////////////////////
	public void onChangedShori(SyreLiaEvent e) {
		// 各チェックボックスに変更があったとき
		if (e.Source == chkTekigo_Date) {
			// Every match checkbox goes through tekigoShori: checking copies the read value into
			// the correction and locks it, and unchecking unlocks it without restoring the old
			// value.
			tekigoShori(txtYomitori_Date, txtShusei_Date, chkTekigo_Date);

		} else if (e.Source == chkTekigo_Kingaku) {
			tekigoShori(txtYomitori_Kingaku, txtShusei_Kingaku, chkTekigo_Kingaku);

		} else if (e.Source == chkTekigo_TelNo) {

			// The phone checkbox also decides the corrected partner, which has no checkbox of its
			// own.
			tekigoShori(txtYomitori_TelNo, txtShusei_TelNo, chkTekigo_TelNo);

			// 電話番号チェックボックスと連動して取引先にセットする

			if (chkTekigo_TelNo.isSelected() == true) {

				// 【読取結果】の取引先
				CRefRec yomitoriRefRec = txtYomitori_Torihikisaki.getRefRec();

				// With no partner on the reading side, the corrected partner is cleared and left
				// editable.
				if (yomitoriRefRec == null) {
					txtShusei_Torihikisaki.setText("");
					txtShusei_Torihikisaki.setRefRec(null);
					pnlFG.changeMode(txtShusei_Torihikisaki, true, CAcConstant.COLOR_FG_NORMAL);
				} else {
					// 取引先マスタ未登録の場合
					if ("".equals(yomitoriRefRec.ID)) {
						// CAppInfoのUseSonotaTorihikisakiの値による制御
						if (CAppInfo.getAppInfo().UseSonotaTorihikisaki) {
							txtShusei_Torihikisaki.setText(yomitoriRefRec.HyojiMeisho);
							txtShusei_Torihikisaki.setRefRec(yomitoriRefRec);
						} else {
							txtShusei_Torihikisaki.setText("");
							txtShusei_Torihikisaki.setRefRec(null);
						}
					} else {
						// 取引先マスタ登録済みの場合は読取結果の取引先をセット
						txtShusei_Torihikisaki.setText(yomitoriRefRec.HyojiMeisho);
						txtShusei_Torihikisaki.setRefRec(yomitoriRefRec);
					}

					// Whichever branch ran, the corrected partner is locked while the phone
					// checkbox is on, even when it was just cleared.
					pnlFG.changeMode(txtShusei_Torihikisaki, false, CAcConstant.COLOR_FG_READONLY);

				}

			} else {
				// Unchecking the phone checkbox unlocks the partner but keeps whatever partner
				// value it had.
				pnlFG.changeMode(txtShusei_Torihikisaki, true, CAcConstant.COLOR_FG_NORMAL);
			}

		} else if (e.Source == chkTekigo_Meimoku) {
			tekigoShori(txtYomitori_Meimoku, txtShusei_Meimoku, chkTekigo_Meimoku);
		}

		// The base handler runs after the fields are updated, and btnControl then reflects the new
		// state, for example enabling the approve button once the screen is modified.
		super.onChangedShori(e);

		// 各種ボタン制御
		btnControl();
	}

	// /////////////////////////////////////////////////////////
	// 適合処理
	// /////////////////////////////////////////////////////////
	private void tekigoShori(CAcText srcText, CAcText destText, CAcCheckBox chkBox) {
		// Also used for the amount fields, whose type is a CAcText subclass. The copy goes through
		// text, so the read amount's formatted text becomes the correction text.
		if (chkBox.isSelected() == true) {
			destText.setText(srcText.getText());
			pnlFG.changeMode(destText, false, CAcConstant.COLOR_FG_READONLY);

		} else {
			pnlFG.changeMode(destText, true, CAcConstant.COLOR_FG_NORMAL);

		}
	}

	// //////////////////////////////////////////////////////////////////////
	// 修正内容の最大桁数をセットする
	// /////////////////////////////////////////////////////////////////////
	public void setMaxKetasu() {
		// The amount accepts at most 14 characters and the name 50. The phone limit comes from
		// CAcConstant.KETA_TEL.
		txtShusei_Kingaku.setMaxLen(14);
		txtShusei_TelNo.setMaxLen(CAcConstant.KETA_TEL);
		txtShusei_Meimoku.setMaxLen(50);

	}

	// ////////////////////////////////////////////////////////////////////
	// 行終了時に実行。
	// /////////////////////////////////////////////////////////////////////
	public boolean onBodyEndShori(int keyCode, int modifiers) {

		// Passes the array's index range so the base row handling stays within MyArray's bounds.
		return super.onBodyEndShori(keyCode, modifiers, MyArray.getMinIndex(), MyArray.getMaxIndex());

	}

	// ///////////////////////////////////////////////////////////////////
	// フォーカス取得時に実行
	// //////////////////////////////////////////////////////////////////
	public void onFocusGetShori(SyreLiaEvent e) {
		super.onFocusGetShori(e);

		// 修正内容の取引先に取引先一覧をセットする
		if (e.Source == txtShusei_Torihikisaki && txtShusei_Torihikisaki.getAcEditable() == true) {
			// With no partner list loaded, focusing the editable corrected partner shows messages
			// 9 and 20 instead of attaching a popup.
			if (BzTorihikiArray == null || BzTorihikiArray.getSize() == 0) {
				setErrMsgLabel(txtShusei_Torihikisaki, CMessages.getMessage(9), CMessages
						.getMessage(20));
			} else {
				// The popup is rebuilt on each focus using getShuseiDate(), which returns null
				// while the corrected date is blank or invalid.
				BzTorihikiPopupList = new CPopupRefSortList(this, BzTorihikiArray, getShuseiDate());
				txtShusei_Torihikisaki.setPopupList(BzTorihikiPopupList);
			}
		}
		// 各種ボタン制御
		btnControl();
	}

	// //////////////////////////////////////////////////////////////////
	// キープレスイベント
	// //////////////////////////////////////////////////////////////////
	public void this_keyPressed(KeyEvent e) {
		super.this_keyPressed(e, MyArray.getMinIndex(), MyArray.getMaxIndex());

		// 各種ボタン制御
		btnControl();
	}

	// ////////////////////////////////////////////////////////////////////
	// 画像操作ボタンの時はカレントコンポーネントを更新しない
	// ////////////////////////////////////////////////////////////////////
	protected boolean isCurrentSet(SyreLiaEvent e) {
		// Image buttons are not recorded as the current component, so after zooming or paging the
		// image, focus returns to the field that was being edited.
		return !ImageControl.isMyButton(e.Source);
	}

	// //////////////////////////////////////////////////////////////////////////
	// 破棄処理
	// ////////////////////////////////////////////////////////////////////////
	public void dispose() {
		// ImageControl is released before the base disposal tears down the frame.
		ImageControl.dispose();

		super.dispose();
	}

	// //////////////////////////////////////////////////////////////////////////
	// リセットファンクションボタンが押されたとき
	// //////////////////////////////////////////////////////////////////////////
	public void btnF7_actionPerformed(ActionEvent e) {
		clearSelectedLine(); // 現在行の選択解除
		// If the operator refuses to discard the changes, nothing is reset and focus goes back.
		if (!assureModify()) {
			getCurrentCompo().requestFocus();
			return;
		}

		try {
			// clearScreen reclones the analysis from MstClone, so only edits not yet saved to
			// MstClone are thrown away. When reading fails it shows the error and focus returns
			// without clearing F8.
			clearScreen();

		} catch (CAcException ce) {
			CMsgBox.show(this, ce);
			getCurrentCompo().requestFocus();
			return;
		}

		// After a reset there is nothing to save. Focus then goes to whichever control
		// getFirstCompo picks for the reloaded state.
		btnF8.setEnabled(false); // 登録をOFFにする

		JComponent focusCompo = getFirstCompo();
		NextCompo = focusCompo;
		focusCompo.requestFocus();
	}

	// //////////////////////////////////////////////////////////////////////////
	// 登録ファンクションボタンが押されたとき
	// ////////////////////////////////////////////////////////////////////////
	public void btnF8_actionPerformed(ActionEvent e) {
		int ret;

		// Any result other than RTN_OK from the confirmation cancels the save and leaves everything as
		// it was.
		ret = CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL);
		if (ret != CMsgBox.RTN_OK) {
			getCurrentCompo().requestFocus();
			return;
		}

		// The commit time and the commit user come from this save moment and from the displayed
		// approver ID. For an approval cancelled on screen, the approver ID is empty.
		MstClone.CommitDate = COCRImageMst.getNeedTime();
		CurrentAnalyzeRecClone.IsUpdate = true;
		CurrentAnalyzeRecClone.ShoninID = txtShoninID.getText();

		// Lets the cached journal prepare itself before the analysis record is written out.
		if (CurrentAnalyzeRecClone.DenpyoRecTanshiki != null) {
			CurrentAnalyzeRecClone.DenpyoRecTanshiki.setupDenpyo();
		}
		MstClone.CommitUserID = txtShoninID.getText();

		// 失敗時に戻すため、更新前の状態を保持しておく
		COCRImageMst mstClone = (COCRImageMst) ((COCRImageMst) MyArray.get(CurrentMyArrayIndex))
				.clone();
		// Both backups are taken before anything changes: mstClone copies the stored array entry,
		// and analyzeRecClone copies the slot in MstClone that is about to be overwritten. The
		// failure branch uses them to put things back.
		COCRImageMst.CAnalyzeRec analyzeRecClone = (COCRImageMst.CAnalyzeRec) MstClone.AnalyzeRecs[CurrentAnalyzeIndex]
				.clone();
		// The edited analysis goes into the working record, that record replaces the array entry,
		// and the entry is marked for update. MstClone is therefore now the same object as the
		// array entry.
		MstClone.AnalyzeRecs[CurrentAnalyzeIndex] = CurrentAnalyzeRecClone;
		MyArray.replace(CurrentMyArrayIndex, MstClone);
		MyArray.update(CurrentMyArrayIndex);
		// Cleared so that an exception from an earlier save is not mistaken for a failure of this
		// one.
		CatchEx = null;

		setWaitCursor();

		getCurrentCompo().requestFocus();

		// execute cannot throw CAcException, so the exception is parked in CatchEx. CatchEx is
		// checked as soon as go() returns.
		new CAcWait(this, CMessages.getMessage(58), null) {
			public void execute() {
				try {
					COCRMeisaiKakuteiFrm.this.MyArray.update();
				} catch (CAcException exception) {
					COCRMeisaiKakuteiFrm.this.CatchEx = exception;
				}
			}
		}.go();

		// On failure the array entry and the working record's slot go back to their pre-save
		// state. CurrentAnalyzeRecClone keeps the screen's edits, so F8 can be tried again.
		if (CatchEx != null) {
			setNormalCursor();
			CMsgBox.show(this, CatchEx);

			// 更新前の状態に戻す
			MstClone.AnalyzeRecs[CurrentAnalyzeIndex] = analyzeRecClone;
			MyArray.replace(CurrentMyArrayIndex, mstClone);
			getCurrentCompo().requestFocus();
			return;
		}

		// MstClone is the stored entry at this point, so clearing IsUpdate affects the array. The
		// recloning that follows detaches the working copies from it again.
		MstClone.AnalyzeRecs[CurrentAnalyzeIndex].IsUpdate = false;
		MstClone = (COCRImageMst) ((COCRImageMst) MyArray.get(CurrentMyArrayIndex)).clone();
		CurrentAnalyzeRecClone = (COCRImageMst.CAnalyzeRec) MstClone.AnalyzeRecs[CurrentAnalyzeIndex]
				.clone();

		// 確定状態にする。
		IsKakuteiShori = true;
		setNormalCursor();

		this.setModified(false);
		btnF8.setEnabled(false);

	}

	/**
	 * 確定処理を行ったかどうかを返す
	 * 
	 * @return 確定処理を行った場合true
	 */
	public boolean isKakutei() {
		return IsKakuteiShori;
	}

	/**
	 * クローズファンクションボタンが押されたとき
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public void btnF12_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		if (assureModify()) {
			dispose();
		} else {
			getCurrentCompo().requestFocus();
		}
	}

	// ///////////////////////////////////////////
	// ボタン処理のメソッド
	// //////////////////////////////////////////
	protected void btnControl() {
		// 編集メニューの各ボタンを制御する
		meiCopy.setEnabled(isCopyEnabled());
		meiTrim.setEnabled(isCutEnabled());
		meiPaste.setEnabled(isPasteEnabled());

		// Shiftキーが押されている時は裏面のファンクションを表示する
		if (IsShiftPressed == true) {
			setBackSideFunctionVisible();
		} else {
			btnF4.setEnabled(isF4enabled());
		}

		// 前・次ボタンの制御
		if (CurrentAnalyzeIndex == 0) {
			// On the first analysis, Previous needs an earlier selected record.
			// getPreviousMyArrayIndex returns MinIndex-1 when there is none; with MinIndex 0 and
			// current index 0, -1 < 0 disables the button.
			btnPrevious.setEnabled(getPreviousMyArrayIndex(CurrentMyArrayIndex) >= MyArray
					.getMinIndex());
		} else {
			btnPrevious.setEnabled(true);
		}
		// On the last analysis, Next needs a later selected record. For example, with MaxIndex 5
		// and current index 2, if entries 3 and 4 are not selected, getNextMyArrayIndex returns 5
		// and the button is disabled.
		if (CurrentAnalyzeIndex == MstClone.AnalyzeRecs.length - 1) {
			btnNext.setEnabled(getNextMyArrayIndex(CurrentMyArrayIndex) != MyArray.getMaxIndex());
		} else {
			btnNext.setEnabled(true);
		}

		// 結果表示ボタンの制御
		btnF6.setEnabled(isF6enabled());
		// The menu items follow their function keys' state so both paths stay consistent.
		meiResultHyoji.setEnabled(btnF6.isEnabled());
		// リセットボタンの制御
		btnF7.setEnabled(isF7enabled());
		meiTorikeshi.setEnabled(btnF7.isEnabled());
		// 承認ボタンの制御(未承認かつ変更ありの時のみ承認可能)
		btnShonin.setEnabled(canShonin() && isModified());

		// 「取引先マスタ登録」ボタンの制御
		btnMstEditTorihikisaki.setEnabled(canShonin());
		// 「明細変換マスタ登録」ボタンの制御
		btnMstEdit.setEnabled(canShonin());
		// 「承認取消」ボタンの制御
		btnShoninTorikeshi.setEnabled(canShoninTorikeshi());

		// Save is offered only when the screen is modified and the approve button is off. After
		// approval, the approver ID is filled, so canShonin is false and F8 turns on. After a
		// cancel the ID is empty, so the approve button is on and F8 stays off.
		if (!btnShonin.isEnabled() && isModified()) {
			// 登録ボタンの制御
			btnF8.setEnabled(true);
		} else {
			btnF8.setEnabled(false);
		}
		meiToroku.setEnabled(btnF8.isEnabled());
	}

	/**
	 * 結果表示ダイアログがある時のみF6を有効にする
	 */
	protected boolean islocalF6enabled() {
		return UnCompleteDlg != null;
	}

	/**
	 * F4ボタンを押した場合
	 */
	protected void btnF4_actionPerformed(ActionEvent e) {
		// A real F4 event with Shift held goes straight to the base back-side handling. Otherwise
		// the selection is cleared, base F4 runs, and the partner popup opens if the partner field
		// is current and has a list.
		if (e != null) {
			if (IsShiftPressed == true) {
				super.btnF4_actionPerformed(e);
				return;
			}
		}
		clearSelectedLine();
		super.btnF4_actionPerformed(e);

		if (CurrentField == txtShusei_Torihikisaki) {
			txtShusei_Torihikisaki.requestFocus();
			if (BzTorihikiPopupList != null) {
				txtShusei_Torihikisaki.popup();
			}
		}

	}

	// //////////////////////////////////////////////////////
	// 表示中の解析情報を読み直して画面をクリアする
	// /////////////////////////////////////////////////////
	private void clearScreen() throws CAcException {
		// Discards unsaved screen edits for the current analysis by recloning it from MstClone. A
		// reading failure propagates to the caller, while an image failure is shown and the image
		// cleared without stopping the reset.
		CurrentAnalyzeRecClone = (COCRImageMst.CAnalyzeRec) MstClone.AnalyzeRecs[CurrentAnalyzeIndex]
				.clone();

		dispYomitoriKekka(CurrentAnalyzeRecClone.YomitoriRec);

		// 画像が表示できない時はエラーを表示して画像をクリアする
		try {
			dispImage();
		} catch (CAcException ce) {
			CMsgBox.show(this, ce);
			clearImage();
		}

		dispShusei(CurrentAnalyzeRecClone.ShuseiRec);
		dispKakutei(CurrentAnalyzeRecClone.KakuteiRec, CurrentAnalyzeRecClone);
		// Passing false reuses the journal cached on the record and does not force a new
		// conversion.
		dispDenpyoRec(getDenpyoRec(MstClone, false));

		changeModeForShusei(canShonin());

		setModified(false);

	}

	/**
	 * ワイドサイズ画面
	 */
	protected boolean isWidesize() {
		return true;
	}

	/**
	 * ヘルプトピック
	 */
	protected long getMyHelpTopic() {
		return 1100010011012L;
	}

	/**
	 * 行が空白かどうかの判定
	 */
	protected boolean lineIsBlank(int index) {
		return false;
	}

	// ///////////////////////////////////////////////////////////////////////
	// 最初にフォーカスを移すコンポーネントを返す
	// ///////////////////////////////////////////////////////////////////////
	protected JComponent getFirstCompo() {

		// When approval is possible, focus starts at the date checkbox if a date was read,
		// otherwise at the corrected date. Without approval it falls to cancel, then Next, then
		// Previous.
		if (btnShonin.isEnabled()) {
			String s = txtYomitori_Date.getText();
			if (s == null || s.trim().equals("")) {
				// 読取結果の日付が無いときは修正内容の日付から入力する
				return txtShusei_Date;
			} else {
				return chkTekigo_Date;
			}
		} else if (btnShoninTorikeshi.isEnabled()) {
			return btnShoninTorikeshi;
		} else if (btnNext.isEnabled()) {
			return btnNext;
		} else {
			return btnPrevious;
		}
	}

	// 明細の背景色指定用
	protected void setFieldToPaint() {
		// After the base setup, pnlFG's start and end components are cleared and its minimum index
		// is set to 0.
		super.setFieldToPaint();
		pnlFG.SttCompo = null;
		pnlFG.EndCompo = null;
		pnlFG.MinIndex = 0;
	}

	////////////////////////////////////////////////////////////////////////////////
	// Methods
	////////////////////////////////////////////////////////////////////////////////

	/**
	 * 縦に配置するラベル用
	 */
	private void setBlueLabelForTate(JLabel lbl, int setX, int setY, int width, int height,
			Border border) {

		// Reads and then advances the shared setCompoCnt, so consecutive calls stack labels
		// downward in one column.
		lbl.setBounds(new Rectangle(setX, setY + height * setCompoCnt, width, height));

		setCompoCnt++;
		setLabelProperty(lbl, border);

	}

	/**
	 * ラベルのプロパティ
	 */
	private void setLabelProperty(JLabel lbl, Border border) {
		// Every header and row label shares this centered look; only the border changes, which
		// lets adjacent cells share edges.
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		lbl.setBorder(border);
		lbl.setOpaque(true);
		lbl.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lbl.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lbl.setFont(CAcConstant.FONT_MIDDLE);
	}

	// 仕訳領域

	/**
	 * 仕訳領域の文字テキスト(左寄せ)
	 */
	private void setTextForShiwakeChar(CAcText txtS, int setX, int setY, int width, int height,
			Border border) {
		txtS.setFont(CAcConstant.FONT_MIDDLE);

		txtS.setMargin(CAcConstant.MARGIN_ZERO);
		txtS.setBorder(border);
		txtS.setHorizontalAlignment(JTextField.LEFT);
		// Like the other placement helpers, this advances setCompoCnt; the memo field's position
		// in jbInit depends on that.
		txtS.setBounds(new Rectangle(setX, setY + height * setCompoCnt, width, height));
		setCompoCnt++;
	}

	/**
	 * 仕訳領域の数字テキスト(右寄せ)
	 */
	private void setTextForShiwakeNum(CAcText txtS, int setX, int setY, int width, int height,
			Border border) {
		txtS.setFont(CAcConstant.FONT_MIDDLE);

		txtS.setMargin(CAcConstant.MARGIN_ZERO);
		txtS.setBorder(border);
		txtS.setHorizontalAlignment(JTextField.RIGHT);
		txtS.setBounds(new Rectangle(setX, setY + height * setCompoCnt, width, height));
		setCompoCnt++;
	}

	// 読取内容・修正内容

	/**
	 * テキストコンポーネントの設定(中央寄せ)
	 */
	private void setTextCompo(CAcText txt, int setX, int setY, int width, int height,
			Border border) {

		txt.setMargin(CAcConstant.MARGIN_ZERO);
		txt.setFont(CAcConstant.FONT_MIDDLE);
		txt.setBorder(border);
		txt.setHorizontalAlignment(JTextField.CENTER);
		// Values are centered, unlike the journal fields, which are left-aligned for text and
		// right-aligned for amounts.
		txt.setBounds(new Rectangle(setX, setY + height * setCompoCnt, width, height));
		setCompoCnt++;
	}

	/**
	 * 適合チェックボックスの設定
	 */
	private void setCheckCompo(CAcCheckBox chkBox, int setX, int setY, int width, int height) {
		chkBox.setMargin(CAcConstant.MARGIN_ZERO);
		chkBox.setFont(CAcConstant.FONT_MIDDLE);
		chkBox.setHorizontalAlignment(SwingConstants.CENTER);
		// The checkbox is transparent so the panel background shows through, and the row offset
		// follows the shared counter.
		chkBox.setBounds(new Rectangle(setX, setY + height * setCompoCnt, width, height));
		chkBox.setOpaque(false);
		setCompoCnt++;
	}

	private int getNextMyArrayIndex(int index) {
		// Scans upward from index+1 and returns the first entry whose IsSelect is set. The loop
		// stops before MaxIndex, and MaxIndex itself is the value returned when nothing is found;
		// btnControl compares against that value.
		final int MAX_IDX = MyArray.getMaxIndex();

		for (int i = index + 1; i < MAX_IDX; i++) {
			if (((COCRImageMst) MyArray.get(i)).IsSelect)
				return i;
		}

		return MAX_IDX;
	}

	private int getPreviousMyArrayIndex(int index) {
		// Scans downward from index-1 to MinIndex inclusive and returns MinIndex-1 when no
		// selected entry exists. btnControl tests for that below-range value.
		final int MIN_IDX = MyArray.getMinIndex();

		for (int i = index - 1; i >= MIN_IDX; i--) {
			if (((COCRImageMst) MyArray.get(i)).IsSelect)
				return i;
		}

		return MIN_IDX - 1;
	}

	// //////////////////////////////////////////////////////////////////////////
	// Event Handling Methods
	// //////////////////////////////////////////////////////////////////////////

	/**
	 * [前へ]ボタン
	 */
	public JComponent btnPrevious_onEntered(SyreLiaEvent e) {

		// If the operator keeps the unsaved changes, nothing moves and focus stays on Previous.
		if (!assureModify()) {
			return btnPrevious;
		}

		// Stepping back across a record boundary lands on the previous record's last analysis, so
		// analyses are visited in reverse order.
		if (CurrentAnalyzeIndex == 0) {
			// 前のレコードへ移動
			CurrentMyArrayIndex = getPreviousMyArrayIndex(CurrentMyArrayIndex);
			MstClone = (COCRImageMst) ((COCRImageMst) MyArray.get(CurrentMyArrayIndex)).clone();
			CurrentAnalyzeIndex = MstClone.AnalyzeRecs.length - 1;

		} else {
			// 同レコード内での移動
			CurrentAnalyzeIndex--;
		}

		// The analysis is always recloned from MstClone, which drops any unsaved approval on the
		// analysis that was just left.
		CurrentAnalyzeRecClone = (COCRImageMst.CAnalyzeRec) MstClone.AnalyzeRecs[CurrentAnalyzeIndex]
				.clone();

		// アラームをクリアする
		UnCompleteDlg = null;
		// The error label and the result dialog describe the analysis being left, so they are
		// cleared before the new one is shown.
		lblApiErr.setVisible(false);
		dispContents();

		// 登録をOFFにする
		btnF8.setEnabled(false);

		return getFirstCompo();
	}

	/**
	 * [次へ]ボタン
	 */
	public JComponent btnNext_onEntered(SyreLiaEvent e) {

		if (!assureModify()) {
			return btnNext;
		}

		// Stepping past the last analysis moves to the next selected record's first analysis, with
		// a freshly cloned MstClone.
		if (CurrentAnalyzeIndex == MstClone.AnalyzeRecs.length - 1) {
			// 次のレコードへ移動
			CurrentMyArrayIndex = getNextMyArrayIndex(CurrentMyArrayIndex);
			MstClone = (COCRImageMst) ((COCRImageMst) MyArray.get(CurrentMyArrayIndex)).clone();
			CurrentAnalyzeIndex = 0;

		} else {

			// 同レコード内での移動
			CurrentAnalyzeIndex++;
		}

		CurrentAnalyzeRecClone = (COCRImageMst.CAnalyzeRec) MstClone.AnalyzeRecs[CurrentAnalyzeIndex]
				.clone();

		// アラームをクリアする
		UnCompleteDlg = null;
		lblApiErr.setVisible(false);
		dispContents();

		// 登録をOFFにする
		btnF8.setEnabled(false);

		return getFirstCompo();
	}

	/**
	 * [承認]ボタン
	 */
	public JComponent btnShonin_onEntered(SyreLiaEvent e) {

		// Checks run in the order date, amount, then partner validity. The first failing field is
		// returned as the next focus, and nothing is copied.
		JComponent errComp = checkShuseiNaiyo(true);

		if (errComp != null) {
			return errComp;
		}

		CDateRec shuseiDate = getShuseiDate();
		long kingaku = txtShusei_Kingaku.getLong();
		CRefRec torihikisakiRec = txtShusei_Torihikisaki.getRefRec();
		String str = txtShusei_Torihikisaki.getText();

		// 名称の無い「その他」取引先は未設定とする
		if (torihikisakiRec != null && torihikisakiRec.isSonota()
				&& (str == null || str.trim().equals(""))) {
			// An "other" partner with blank text counts as no partner, matching the rule in
			// getNewShuseiRec and getNewKakuteiRec.
			torihikisakiRec = null;
			str = "";
		}

		// The validated corrections become the confirmed values. The date is reformatted through
		// CDateRec, and the amount goes through setLong.
		txtKakutei_Date.setText(shuseiDate.format());
		txtKakutei_Kingaku.setLong(kingaku);
		txtKakutei_TelNo.setText(txtShusei_TelNo.getText());
		txtKakutei_Torihikisaki.setRefRec(torihikisakiRec);
		txtKakutei_Torihikisaki.setText(str);
		txtKakutei_Meimoku.setText(txtShusei_Meimoku.getText());

		// The approver is the login operator. A non-empty approver ID is what canShonin treats as
		// approved.
		txtShoninID.setText(MyUserID);

		// Order matters: the confirmed record is read back from the confirmed fields that were
		// just filled.
		CurrentAnalyzeRecClone.ShuseiRec = getNewShuseiRec();
		CurrentAnalyzeRecClone.KakuteiRec = getNewKakuteiRec();

		// 伝票を生成する。

		CDenpyoArray.CDenpyoRecTanshiki recTanshiki = null;

		try {
			// true forces a new conversion. Because KakuteiRec is now set, the conversion uses the
			// confirmed record and reports its errors. On failure the message is shown and the
			// journal area is cleared.
			recTanshiki = getDenpyoRec(MstClone, true);
		} catch (CAcException ce) {
			CMsgBox.show(this, ce);

		}

		dispDenpyoRec(recTanshiki);

		// 承認後は修正内容を変更不可にする
		changeModeForShusei(canShonin());

		// 登録をONにする
		btnF8.setEnabled(true);
		// Marking the screen modified lets btnControl enable F8. Returning null leaves no specific
		// next focus.
		this.setModified(true);

		return null;
	}

	/**
	 * 修正内容チェック
	 */
	private JComponent checkShuseiNaiyo(boolean errMessageFlag) {

		// Any date that is blank or fails checkDate makes getShuseiDate return null, so this check
		// covers both format and fiscal-year errors.
		CDateRec shuseiDate = getShuseiDate();

		if (shuseiDate == null) {
			// 日付チェック
			if (errMessageFlag == true) {
				CMsgBox.show(this, 3, "", "COCRMeisaiKakuteiFrm");
			}
			return txtShusei_Date;
		} else if (txtShusei_Kingaku.getLong() == 0) {
			// 金額チェック
			if (errMessageFlag == true) {
				CMsgBox.show(this, 7, "金額", "COCRMeisaiKakuteiFrm");
			}

			return txtShusei_Kingaku;
		} else {
			// 取引先期限内チェック
			CRefRec torihikisakiRec = txtShusei_Torihikisaki.getRefRec();
			// The "other" partner is exempt from the validity-period check. For any other partner,
			// a non-zero canUseInRange result for the corrected date blocks approval with message
			// 42.
			if (torihikisakiRec != null && !torihikisakiRec.isSonota()
					&& torihikisakiRec.canUseInRange(shuseiDate) != 0) {
				if (errMessageFlag == true) {
					CMsgBox.show(this, 42, "取引先", "COCRMeisaiKakuteiFrm");
				}
				return txtShusei_Torihikisaki;
			}
		}
		return null;
	}

	/**
	 * 承認取消ボタン
	 */
	public JComponent btnShoninTorikeshi_onEntered(SyreLiaEvent e) {

		// アラームをクリアする
		UnCompleteDlg = null;

		// 確定情報をクリア
		dispKakutei(null, null);
		// Only the in-memory record loses its confirmation; the stored record changes only if F8
		// is saved afterwards. Clearing the displayed approver ID is what makes canShonin true
		// again.
		CurrentAnalyzeRecClone.KakuteiRec = null;

		// 修正内容を変更可能にする
		changeModeForShusei(canShonin());

		// 確定情報は変更不可
		changeModeForKakutei();

		// 仕訳データも変更不可
		changeModeForShiwake();

		setModified(true);

		// Focus moves to the approve button so that re-approval is the next step.
		return btnShonin;
	}

	/**
	 * 取引先マスタ登録ボタンを押した場合
	 */
	public JComponent btnMstEditTorihikisaki_onEntered(SyreLiaEvent e) {
		CMstBzTorihikisakiFrm frm = null;

		try {

			CSelInfo selinfo = new CSelInfo();

			// 電話番号
			CSelOCRMstEdit selRec = new CSelOCRMstEdit();

			// The registration screen is pre-filled with the corrected phone and partner name,
			// falling back to the read values when a corrected value is empty.
			String tel = txtShusei_TelNo.getText();

			if ("".equals(tel)) {
				tel = txtYomitori_TelNo.getText();
			}

			selRec.add(tel);
			// 取引先名
			String meisho = txtShusei_Torihikisaki.getText();

			if ("".equals(meisho)) {
				meisho = txtYomitori_Torihikisaki.getText();
			}

			selRec.add(meisho);

			selinfo.SelElements.add(selRec);

			frm = new CMstBzTorihikisakiFrm(selinfo);

		} catch (CAcException e1) {
			CMsgBox.show(this, e1);

			return btnMstEditTorihikisaki;
		}

		// The master screen opens beside this frame. motoDenpyoClosed, documented as running when
		// the master screen closes, reloads the masters.
		this.Link = new CFrameLink(this);
		Link.showSideBySide((IAcFrame) frm);

		return btnMstEditTorihikisaki;
	}

	/**
	 * 明細変換マスタ登録ボタンを押した場合
	 */
	public JComponent btnMstEdit_onEntered(SyreLiaEvent e) {

		CMstOCRMeisaiHenkanFrm frm = null;

		try {
			CSelInfo selinfo = new CSelInfo();

			// 電話番号
			CSelOCRMstEdit selRec = new CSelOCRMstEdit();

			String tel = txtShusei_TelNo.getText();

			if ("".equals(tel)) { // 修正内容の電話番号が空の場合は読取結果を使う
				tel = txtYomitori_TelNo.getText();
			}

			selRec.add(tel);

			// 取引先名
			String meisho = "";

			// The partner name is taken only from the partner master by phone number, not from the
			// screen. The partner list is reloaded first, so a partner registered moments ago is
			// found.
			if (!"".equals(tel)) {

				// 取引先マスタから電話番号に対応する取引先名を取得
				BzTorihikiArray = CRefTables.getBZTorihikisakiWithSonota();

				CRefRec torihikisakiRec = CBzTorihikisakiRec.getBzTorihikisakiRec(BzTorihikiArray,
						tel);

				if (torihikisakiRec != null) {
					meisho = torihikisakiRec.HyojiMeisho;
				}
			}

			selRec.add(meisho);

			selinfo.SelElements.add(selRec);

			frm = new CMstOCRMeisaiHenkanFrm(selinfo);

		} catch (CAcException e1) {
			CMsgBox.show(this, e1);

			return btnMstEdit;
		}

		this.Link = new CFrameLink(this);
		Link.showSideBySide((IAcFrame) frm);

		return btnMstEdit;
	}

	/**
	 * マスタ画面が閉じられた時、明細変換マスタと取引先を読み直す
	 */
	public void motoDenpyoClosed() {
		super.motoDenpyoClosed();

		// Both masters are reloaded so that registrations made in the master screen take effect.
		// The corrected partner is then resolved again from the corrected phone and replaced even
		// if one had been chosen by hand; a failed reload is only printed.
		try {
			// 明細変換マスタ
			HenkanArray = COCRImageIchiranFrm.readHenkanArray(this);

			// 取引先マスタ
			BzTorihikiArray = CRefTables.getBZTorihikisakiWithSonota();

			CRefRec torihikisakiRec = CBzTorihikisakiRec.getBzTorihikisakiRec(BzTorihikiArray,
					txtShusei_TelNo.getText());

			if (torihikisakiRec != null) {
				txtShusei_Torihikisaki.setRefRec(torihikisakiRec);
				txtShusei_Torihikisaki.setText(torihikisakiRec.HyojiMeisho);
			} else {
				txtShusei_Torihikisaki.setRefRec(null);
				txtShusei_Torihikisaki.setText("");

			}

			cautionMessage();

		} catch (CAcException ce) {
			ce.printStackTrace();
		}

		// 仕訳データに反映
		refreshShiwake();
	}

	////////////////////////////////////////////////////////////////////////////////
	// Display Methods
	////////////////////////////////////////////////////////////////////////////////
	/**
	 * 仕訳の更新処理
	 */
	private void refreshShiwake() {

		// When the screen is modified, invalid corrections leave the old preview alone. For
		// example, a zero amount returns before anything is rebuilt; otherwise ShuseiRec is
		// rebuilt from the fields first.
		if (isModified()) {
			// 修正内容が正常な値でなければ更新しない。
			if (checkShuseiNaiyo(false) != null) {
				return;
			}
			CurrentAnalyzeRecClone.ShuseiRec = getNewShuseiRec();
		}
		CDenpyoArray.CDenpyoRecTanshiki recTanshiki = null;
		try {
			// Forces a new conversion from the current source record. Any conversion error is
			// swallowed here, and the preview is simply emptied.
			recTanshiki = getDenpyoRec(MstClone, true);
		} catch (CAcException ce) {
			// ここではエラー表示しない
		}
		dispDenpyoRec(recTanshiki);
	}

	/**
	 * 読取結果部分表示
	 */
	private void dispYomitoriKekka(
			COCRImageMst.CAnalyzeRec.COCRYomitoriRec yomitoriRec) throws CAcException {

		// Without a reading, every read field is blanked, and cautionMessage is not run.
		if (yomitoriRec == null) {
			txtYomitori_TelNo.setText("");
			txtYomitori_Date.setText("");
			txtYomitori_Kingaku.setText("");
			txtYomitori_Torihikisaki.setText("");
			txtYomitori_Torihikisaki.setRefRec(null);
			txtYomitori_Meimoku.setText("");
			return;
		}

		txtYomitori_TelNo.setText(yomitoriRec.TelNo);
		txtYomitori_Date.setText(yomitoriRec.DateS);

		txtYomitori_Kingaku.setLong(yomitoriRec.Kingaku);

		if (yomitoriRec.TorihikisakiRec == null) {
			txtYomitori_Torihikisaki.setText("");
			txtYomitori_Torihikisaki.setRefRec(null);
		} else {
			txtYomitori_Torihikisaki.setText(yomitoriRec.TorihikisakiRec.HyojiMeisho);
			txtYomitori_Torihikisaki.setRefRec(yomitoriRec.TorihikisakiRec);
		}

		txtYomitori_Meimoku.setText(yomitoriRec.Meimoku);

		// 電話番号から取引先が特定できない場合は、YOLPから名称を取得する
		if (yomitoriRec.TelNo != null && yomitoriRec.TelNo.trim().length() != 0
				&& yomitoriRec.TorihikisakiRec == null) {
			// When a phone number was read but matched no registered partner, an external lookup
			// by number supplies a display name. The name is trimmed by CSjis.trimAsSJis to 24 and
			// stored under an empty ID, which onChangedShori uses to tell unregistered partners
			// apart. It is not written into yomitoriRec.
			COCRXmlYOLPFeature yolpFeature = CAcOCRManager.getYOLP(yomitoriRec.TelNo);
			if (yolpFeature != null) {
				CBzTorihikisakiRec torihiki = new CBzTorihikisakiRec();
				torihiki.ID = "";
				torihiki.HyojiMeisho = CSjis.trimAsSJis(yolpFeature.name, 24);
				txtYomitori_Torihikisaki.setRefRec(torihiki);
				txtYomitori_Torihikisaki.setText(torihiki.HyojiMeisho);
			}
		}

		// Refreshes the notice about masters that lack the read phone number.
		cautionMessage();
	}

	/**
	 * イメージ部分の表示
	 */
	private void dispImage() throws CAcException {
		// 画像のロード
		ImageControl.setFilePath(CurrentImage, MstClone.FileName, MstClone.getStoreNo(), MstClone
				.getImageNo(), CurrentAnalyzeRecClone);
	}

	/**
	 * 修正内容部分表示
	 */
	private void dispShusei(COCRImageMst.CAnalyzeRec.COCRShuseiRec shuseiRec) {

		// With no corrections, the fields are emptied and every match checkbox is cleared, so
		// changeModeForShusei leaves all correction fields editable.
		if (shuseiRec == null) {
			txtShusei_Date.setText("");
			txtShusei_TelNo.setText("");
			txtShusei_Kingaku.setText("");
			txtShusei_Torihikisaki.setText("");
			txtShusei_Torihikisaki.setRefRec(null);
			txtShusei_Meimoku.setText("");

			chkTekigo_Date.setSelected(false);
			chkTekigo_TelNo.setSelected(false);
			chkTekigo_Kingaku.setSelected(false);
			chkTekigo_Meimoku.setSelected(false);

			return;
		}

		txtShusei_Date.setText(shuseiRec.DateRec.format());
		txtShusei_TelNo.setText(shuseiRec.TelNo);
		txtShusei_Kingaku.setLong(shuseiRec.Kingaku);

		if (shuseiRec.TorihikisakiRec != null) {
			// The "other" partner displays the free text saved with the record; a registered
			// partner displays its master name.
			txtShusei_Torihikisaki.setText(shuseiRec.TorihikisakiRec.isSonota() ? shuseiRec.TorihikisakiText
					: shuseiRec.TorihikisakiRec.HyojiMeisho);
			txtShusei_Torihikisaki.setRefRec(shuseiRec.TorihikisakiRec);
		} else {
			txtShusei_Torihikisaki.setText("");
			txtShusei_Torihikisaki.setRefRec(null);
		}
		txtShusei_Meimoku.setText(shuseiRec.Meimoku);

		chkTekigo_Date.setSelected(shuseiRec.Tekigo_Date);
		chkTekigo_TelNo.setSelected(shuseiRec.Tekigo_TelNo);
		chkTekigo_Kingaku.setSelected(shuseiRec.Tekigo_Kingaku);
		chkTekigo_Meimoku.setSelected(shuseiRec.Tekigo_Meimoku);

	}

	/**
	 * 確定情報部分表示
	 */
	private void dispKakutei(COCRImageMst.CAnalyzeRec.COCRKakuteiRec kakuteiRec,
			COCRImageMst.CAnalyzeRec analyzeRec) {

		// Clearing the approver ID here is what flips canShonin and canShoninTorikeshi for an
		// unconfirmed analysis.
		if (kakuteiRec == null) {
			txtKakutei_Date.setText("");
			txtKakutei_TelNo.setText("");
			txtKakutei_Date.setText("");
			txtKakutei_Kingaku.setText("");
			txtKakutei_Torihikisaki.setText("");
			txtKakutei_Torihikisaki.setRefRec(null);
			txtKakutei_Meimoku.setText("");
			txtShoninID.setText("");
			txtShoninDate.setText("");
			return;
		}

		txtKakutei_Date.setText(kakuteiRec.DateRec.format());
		txtKakutei_TelNo.setText(kakuteiRec.TelNo);
		txtKakutei_Kingaku.setLong(kakuteiRec.Kingaku);
		if (kakuteiRec.TorihikisakiRec != null) {
			txtKakutei_Torihikisaki.setText(kakuteiRec.TorihikisakiRec.isSonota() ? kakuteiRec.TorihikisakiText
					: kakuteiRec.TorihikisakiRec.HyojiMeisho);
			txtKakutei_Torihikisaki.setRefRec(kakuteiRec.TorihikisakiRec);
		} else {
			txtKakutei_Torihikisaki.setText("");
			txtKakutei_Torihikisaki.setRefRec(null);
		}
		txtKakutei_Meimoku.setText(kakuteiRec.Meimoku);

		// The approver comes from the analysis record, and the approval time from the confirmed
		// record's getExecDate.
		txtShoninID.setText(analyzeRec.ShoninID);
		txtShoninDate.setText(kakuteiRec.getExecDate());
	}

	/**
	 * 伝票表示処理
	 */
	private void dispDenpyoRec(CDenpyoArray.CDenpyoRecTanshiki recTanshiki) {

		if (recTanshiki == null) {
			txtShiwake_Date.setText("");
			dispShiwakeKarikata(null);
			dispShiwakeKashikata(null);
			txtShiwake_Tekiyo.setText("");
			txtShiwake_Zeikbn.setText("");
			txtShiwake_Shohizei.setText("");
			txtShiwake_Kingaku.setText("");
			return;
		}

		txtShiwake_Date.setText(recTanshiki.DenDate == null ? "" : recTanshiki.DenDate.format());
		// Only the first detail line of the converted slip is shown; its debit and credit sides
		// fill the two halves of the grid.
		CDenpyoLine line = (CDenpyoLine) recTanshiki.Meisai.get(0);

		if (line == null) {
			// 念のため対処します。
			dispShiwakeKarikata(null);
			dispShiwakeKashikata(null);
		} else {
			dispShiwakeKarikata(line.Karikata);
			dispShiwakeKashikata(line.Kashikata);
		}
		// The single-entry summary supplies memo, tax class, amount and tax; without it those
		// cells are blank.
		CShiwake shiwake = recTanshiki.TanshikiShiwake;
		if (shiwake != null) {
			txtShiwake_Tekiyo.setText(shiwake.TekiyoText);
			txtShiwake_Zeikbn.setText(shiwake.ZeiKbn == null ? "" : shiwake.ZeiKbn.HyojiMeisho);
			txtShiwake_Shohizei.setLong(shiwake.Shohizei);
			uchizeiDisp(txtShiwake_Shohizei, shiwake);
			txtShiwake_Kingaku.setLong(shiwake.Kingaku);

		} else {
			txtShiwake_Tekiyo.setText("");
			txtShiwake_Zeikbn.setText("");
			txtShiwake_Shohizei.setText("");
			txtShiwake_Kingaku.setText("");
		}

	}

	/**
	 * 内税の場合は消費税を丸括弧で囲んで表示する
	 */
	private void uchizeiDisp(JComponent comp, CShiwake shiwake) {
		// For tax-inclusive entries, the tax is wrapped in parentheses after setLong has formatted
		// it, for example "80" becomes "(80)". Zero tax on a non-zero amount shows "(0)", and zero
		// on both is left as formatted.
		if (shiwake.ZeiKbn != null 
				&& shiwake.isUchizei()) {
			if (shiwake.Shohizei != 0){
				((CAcKingakuText) comp).setText(
						"(" + ((CAcKingakuText) comp).getText() + ")");
			}else if (shiwake.Shohizei == 0 && shiwake.Kingaku != 0) {	
				((CAcKingakuText) comp).setText("(0)");
			}
		}
	}

	private void dispShiwakeKarikata(CShiwake karikataShiwake) {
		if (karikataShiwake == null) {
			txtShiwake_KariKamoku.setText("");
			txtShiwake_KariHojoKamoku.setText("");
			txtShiwake_KariBumon.setText("");
			txtShiwake_KariTorihikisaki.setText("");
			txtShiwake_KariTorihikisaki.setRefRec(null);
		} else {
			txtShiwake_KariKamoku.setText(karikataShiwake.Kamoku == null ? "" : karikataShiwake.Kamoku.HyojiMeisho);
			txtShiwake_KariHojoKamoku.setText(karikataShiwake.Hojokamoku == null ? ""
					: karikataShiwake.Hojokamoku.HyojiMeisho);
			txtShiwake_KariBumon.setText(karikataShiwake.Bumon == null ? "" : karikataShiwake.Bumon.HyojiMeisho);

			// With no partner reference, the free text is shown. The "other" partner shows its
			// free text and keeps the reference; a registered partner shows its master name.
			if (karikataShiwake.BzTorihiki == null) {
				txtShiwake_KariTorihikisaki.setText(karikataShiwake.BzTorihikiText);
				txtShiwake_KariTorihikisaki.setRefRec(null);

			} else if (karikataShiwake.BzTorihiki.isSonota()) {
				txtShiwake_KariTorihikisaki.setText(karikataShiwake.BzTorihikiText);
				txtShiwake_KariTorihikisaki.setRefRec(karikataShiwake.BzTorihiki);

			} else {
				txtShiwake_KariTorihikisaki.setText(karikataShiwake.BzTorihiki.HyojiMeisho);
				txtShiwake_KariTorihikisaki.setRefRec(karikataShiwake.BzTorihiki);
			}
		}
	}

	private void dispShiwakeKashikata(CShiwake kashikataShiwake) {
		if (kashikataShiwake == null) {
			txtShiwake_KashiKamoku.setText("");
			txtShiwake_KashiHojoKamoku.setText("");
			txtShiwake_KashiBumon.setText("");
			txtShiwake_KashiTorihikisaki.setText("");
			txtShiwake_KashiTorihikisaki.setRefRec(null);

		} else {

			txtShiwake_KashiKamoku.setText(kashikataShiwake.Kamoku == null ? "" : kashikataShiwake.Kamoku.HyojiMeisho);
			txtShiwake_KashiHojoKamoku.setText(kashikataShiwake.Hojokamoku == null ? ""
					: kashikataShiwake.Hojokamoku.HyojiMeisho);
			txtShiwake_KashiBumon.setText(kashikataShiwake.Bumon == null ? "" : kashikataShiwake.Bumon.HyojiMeisho);

			if (kashikataShiwake.BzTorihiki == null) {
				txtShiwake_KashiTorihikisaki.setText(kashikataShiwake.BzTorihikiText);
				txtShiwake_KashiTorihikisaki.setRefRec(null);

			} else if (kashikataShiwake.BzTorihiki.isSonota()) {
				// その他の場合
				txtShiwake_KashiTorihikisaki.setText(kashikataShiwake.BzTorihikiText);
				txtShiwake_KashiTorihikisaki.setRefRec(kashikataShiwake.BzTorihiki);

			} else {
				txtShiwake_KashiTorihikisaki.setText(kashikataShiwake.BzTorihiki.HyojiMeisho);
				txtShiwake_KashiTorihikisaki.setRefRec(kashikataShiwake.BzTorihiki);
			}
		}
	}

	/**
	 * 読取結果のクリア
	 */
	private void clearYomitoriCompo() {

		// Used when reading fails in dispContents, so no values from the previous analysis remain
		// on screen.
		txtYomitori_Date.setText("");
		txtYomitori_TelNo.setText("");
		txtYomitori_Kingaku.setText("");
		txtYomitori_Torihikisaki.setText("");
		txtYomitori_Torihikisaki.setRefRec(null);
		txtYomitori_Meimoku.setText("");

	}

	/**
	 * 画像のクリア
	 */
	private void clearImage() {
		try {
			// A failure to clear the image is ignored; the error that led here has already been
			// reported.
			ImageControl.clear();
		} catch (CAcException e) {
		}
	}

	////////////////////////////////////////////////////////////////////////////////
	// Utility Methods
	////////////////////////////////////////////////////////////////////////////////
	/**
	 * 初期状態のセットアップ
	 */
	private void setFirstState() throws CAcException {
		// The operator, the partner list and the detail masters are loaded once here; other
		// methods reload the masters later. The reading, confirmed and journal sections are locked
		// for good.
		MyUserID = CLoginInfo.getLoginInfo().OperatorID;
		BzTorihikiArray = CRefTables.getBZTorihikisakiWithSonota();
		CurrentAnalyzeIndex = 0;
		HenkanArray = COCRImageIchiranFrm.readHenkanArray(this);

		changeModeForYomitori();
		changeModeForKakutei();
		changeModeForShiwake();
	}

	/**
	 * 日付チェック
	 */
	private int checkDate(String dateS) {
		// Returns -1 for blank input, the CDateRec format error code if the date is malformed, or
		// otherwise the fiscal-year check from CAcNendoInfo. 0 means the date is usable.
		if (dateS == null || dateS.trim().equals("")) {
			return -1;
		}

		// 入力値チェック
		CDateRec dateRec = new CDateRec(dateS);
		int checkError = dateRec.checkDate();
		if (checkError != 0) {
			return checkError;

		} else {
			// 年度チェック
			CAcNendoInfo nendo = CAcNendoInfo.getAcNendoInfo();

			return nendo.checkDenDate(dateRec);
		}
	}

	/**
	 * 修正内容の日付を取得する(不正な場合はnull)
	 */
	private CDateRec getShuseiDate() {
		// Returns null for blank text or any non-zero checkDate result, so callers treat null as
		// "no valid corrected date".
		String shuseiDateS = txtShusei_Date.getText();

		if (shuseiDateS == null || shuseiDateS.trim().equals("")) {
			return null;

		} else if (checkDate(shuseiDateS) != 0) {
			return null;

		}
		return (new CDateRec(shuseiDateS));
	}

	private void changeModeForYomitori() {
		Color fgcolor = CAcConstant.COLOR_FG_READONLY;
		pnlFG.changeMode(txtYomitori_Date, false, fgcolor);
		pnlFG.changeMode(txtYomitori_Kingaku, false, fgcolor);
		pnlFG.changeMode(txtYomitori_TelNo, false, fgcolor);
		pnlFG.changeMode(txtYomitori_Torihikisaki, false, fgcolor);
		pnlFG.changeMode(txtYomitori_Meimoku, false, fgcolor);
	}

	private void changeModeForKakutei() {
		Color fgcolor = CAcConstant.COLOR_FG_READONLY;
		pnlFG.changeMode(txtKakutei_Date, false, fgcolor);
		pnlFG.changeMode(txtKakutei_Kingaku, false, fgcolor);
		pnlFG.changeMode(txtKakutei_TelNo, false, fgcolor);
		pnlFG.changeMode(txtKakutei_Torihikisaki, false, fgcolor);
		pnlFG.changeMode(txtKakutei_Meimoku, false, fgcolor);
		pnlFG.changeMode(txtShoninID, false, fgcolor);
		pnlFG.changeMode(txtShoninDate, false, fgcolor);
	}

	private void changeModeForShiwake() {
		Color fgcolor = CAcConstant.COLOR_FG_READONLY;
		pnlFG.changeMode(txtShiwake_Date, false, fgcolor);
		pnlFG.changeMode(txtShiwake_KariKamoku, false, fgcolor);
		pnlFG.changeMode(txtShiwake_KariHojoKamoku, false, fgcolor);
		pnlFG.changeMode(txtShiwake_KashiKamoku, false, fgcolor);
		pnlFG.changeMode(txtShiwake_KashiHojoKamoku, false, fgcolor);
		pnlFG.changeMode(txtShiwake_Zeikbn, false, fgcolor);
		pnlFG.changeMode(txtShiwake_Kingaku, false, fgcolor);
		pnlFG.changeMode(txtShiwake_Shohizei, false, fgcolor);
		pnlFG.changeMode(txtShiwake_KariBumon, false, fgcolor);
		pnlFG.changeMode(txtShiwake_KariTorihikisaki, false, fgcolor);
		pnlFG.changeMode(txtShiwake_KashiBumon, false, fgcolor);
		pnlFG.changeMode(txtShiwake_KashiTorihikisaki, false, fgcolor);
		pnlFG.changeMode(txtShiwake_Tekiyo, false, fgcolor);

	}

	/**
	 * 修正内容の編集可否を切り替える
	 */
	private void changeModeForShusei(boolean isTrue) {

		// When approval is not possible, every correction field and checkbox is locked regardless
		// of the checkbox states.
		if (!isTrue) {
			Color fgcolor = CAcConstant.COLOR_FG_READONLY;
			pnlFG.changeMode(txtShusei_Date, false, fgcolor);
			pnlFG.changeMode(txtShusei_Kingaku, false, fgcolor);
			pnlFG.changeMode(txtShusei_TelNo, false, fgcolor);
			pnlFG.changeMode(txtShusei_Torihikisaki, false, fgcolor);
			pnlFG.changeMode(txtShusei_Meimoku, false, fgcolor);

			pnlFG.changeMode(chkTekigo_Date, false, fgcolor);
			pnlFG.changeMode(chkTekigo_Kingaku, false, fgcolor);
			pnlFG.changeMode(chkTekigo_TelNo, false, fgcolor);
			pnlFG.changeMode(chkTekigo_Meimoku, false, fgcolor);

			return;
		}

		// 読取結果がある項目のみ適合チェックを可能にする

		// 日付
		if (txtYomitori_Date.getText() != null && !txtYomitori_Date.getText().trim().equals("")) {

			// A match checkbox is usable only when the reading has something to match. For the
			// amount, a value of 0 counts as nothing read.
			pnlFG.changeMode(chkTekigo_Date, true, null);

		} else {

			pnlFG.changeMode(chkTekigo_Date, false, null);
		}

		// 金額
		if (txtYomitori_Kingaku.getLong() == 0) {
			pnlFG.changeMode(chkTekigo_Kingaku, false, null);

		} else {

			pnlFG.changeMode(chkTekigo_Kingaku, true, null);
		}

		// 電話番号
		if (txtYomitori_TelNo.getText() != null
				&& !txtYomitori_TelNo.getText().trim().equals("")) {

			pnlFG.changeMode(chkTekigo_TelNo, true, null);

		} else {

			pnlFG.changeMode(chkTekigo_TelNo, false, null);
		}

		// 名目
		if (txtYomitori_Meimoku.getText() != null
				&& !txtYomitori_Meimoku.getText().trim().equals("")) {

			pnlFG.changeMode(chkTekigo_Meimoku, true, null);

		} else {
			pnlFG.changeMode(chkTekigo_Meimoku, false, null);

		}

		// 適合チェックによって編集可・不可を変える
		Color enableColor = CAcConstant.COLOR_FG_NORMAL;
		Color disableColor = CAcConstant.COLOR_FG_READONLY;

		// 日付
		if (chkTekigo_Date.isSelected() == true) {

			// Each checked field keeps the copied read value and stays locked; each unchecked
			// field is editable.
			pnlFG.changeMode(txtShusei_Date, false, disableColor);

		} else {

			pnlFG.changeMode(txtShusei_Date, true, enableColor);
		}

		// 金額
		if (chkTekigo_Kingaku.isSelected() == true) {

			pnlFG.changeMode(txtShusei_Kingaku, false, disableColor);

		} else {
			pnlFG.changeMode(txtShusei_Kingaku, true, enableColor);

		}

		// 電話番号
		if (chkTekigo_TelNo.isSelected() == true) {

			pnlFG.changeMode(txtShusei_TelNo, false, disableColor);

		} else {
			pnlFG.changeMode(txtShusei_TelNo, true, enableColor);
		}

		// 取引先は電話番号の適合チェックと、電話番号の一致に連動する
		if (chkTekigo_TelNo.isSelected() == true) {

			// With the phone checkbox on, the partner is locked only when it matches the corrected
			// phone according to isMatchTelNo. No partner, or a partner for another number, leaves
			// it editable.
			CBzTorihikisakiRec torihiki = (CBzTorihikisakiRec) txtShusei_Torihikisaki.getRefRec();
			if (torihiki == null) {
				pnlFG.changeMode(txtShusei_Torihikisaki, true, CAcConstant.COLOR_FG_NORMAL);

			} else {

				if (torihiki.isMatchTelNo(txtShusei_TelNo.getText()) == true) {
					pnlFG.changeMode(txtShusei_Torihikisaki, false, CAcConstant.COLOR_FG_READONLY);

				} else {

					pnlFG.changeMode(txtShusei_Torihikisaki, true, CAcConstant.COLOR_FG_NORMAL);

				}
			}

		} else {

			pnlFG.changeMode(txtShusei_Torihikisaki, true, CAcConstant.COLOR_FG_NORMAL);

		}

		if (chkTekigo_Meimoku.isSelected() == true) {

			pnlFG.changeMode(txtShusei_Meimoku, false, disableColor);

		} else {

			pnlFG.changeMode(txtShusei_Meimoku, true, enableColor);
		}

	}

	/**
	 * 画面の修正内容から修正レコードを作成する
	 */
	private COCRImageMst.CAnalyzeRec.COCRShuseiRec getNewShuseiRec() {
		// Built from the current screen. DateRec is null when the corrected date is invalid, and
		// callers validate first when that matters.
		COCRImageMst.CAnalyzeRec.COCRShuseiRec shuseiRec = CurrentAnalyzeRecClone.new COCRShuseiRec();

		shuseiRec.DateRec = getShuseiDate();
		shuseiRec.Kingaku = txtShusei_Kingaku.getLong();
		shuseiRec.TelNo = txtShusei_TelNo.getText();

		CBzTorihikisakiRec torihiki = (CBzTorihikisakiRec) txtShusei_Torihikisaki.getRefRec();

		String str = txtShusei_Torihikisaki.getText();

		// 名称の無い「その他」取引先は未設定とする
		if (torihiki != null && torihiki.isSonota() && (str == null || str.trim().equals(""))) {
			// An "other" partner with blank text is dropped, so the record stores neither a
			// partner nor text.
			torihiki = null;
			str = "";
		}

		shuseiRec.TorihikisakiRec = torihiki;

		if (shuseiRec.TorihikisakiRec != null) {
			// The partner's ID becomes its code. Free text is kept only for the "other" partner,
			// because a registered partner's name comes from the master.
			shuseiRec.TorihikisakiCd = shuseiRec.TorihikisakiRec.ID;
			if (shuseiRec.TorihikisakiCd.equals(CBzTorihikisakiRec.getSonotaID())) {
				shuseiRec.TorihikisakiText = str;
			}

		} else {
			// With no partner reference, whatever was typed is kept as free text, which may be an
			// empty string.
			shuseiRec.TorihikisakiText = str;

		}

		shuseiRec.Meimoku = txtShusei_Meimoku.getText();
		shuseiRec.Tekigo_Date = chkTekigo_Date.isSelected();
		shuseiRec.Tekigo_Kingaku = chkTekigo_Kingaku.isSelected();
		shuseiRec.Tekigo_TelNo = chkTekigo_TelNo.isSelected();
		shuseiRec.Tekigo_Meimoku = chkTekigo_Meimoku.isSelected();

		return shuseiRec;

	}

	/**
	 * 画面の確定情報から確定レコードを作成する
	 */
	private COCRImageMst.CAnalyzeRec.COCRKakuteiRec getNewKakuteiRec() {
		COCRImageMst.CAnalyzeRec.COCRKakuteiRec kakuteiRec = CurrentAnalyzeRecClone.new COCRKakuteiRec();

		// Parses the confirmed date text that btnShonin just filled from the validated corrected
		// date.
		kakuteiRec.DateRec = new CDateRec(txtKakutei_Date.getText());
		kakuteiRec.Kingaku = txtKakutei_Kingaku.getLong();
		kakuteiRec.TelNo = txtKakutei_TelNo.getText();

		CBzTorihikisakiRec torihiki = (CBzTorihikisakiRec) txtKakutei_Torihikisaki.getRefRec();

		String str = txtKakutei_Torihikisaki.getText();

		// 名称の無い「その他」取引先は未設定とする
		if (torihiki != null && torihiki.isSonota() && (str == null || str.trim().equals(""))) {
			torihiki = null;
			str = "";
		}

		kakuteiRec.TorihikisakiRec = torihiki;

		if (kakuteiRec.TorihikisakiRec != null) {
			kakuteiRec.TorihikisakiCd = kakuteiRec.TorihikisakiRec.ID;

			if (kakuteiRec.TorihikisakiCd.equals(CBzTorihikisakiRec.getSonotaID())) {
				// その他の場合
				kakuteiRec.TorihikisakiText = str;

			}
		} else {
			kakuteiRec.TorihikisakiText = str;
		}

		kakuteiRec.Meimoku = txtKakutei_Meimoku.getText();

		return kakuteiRec;
	}

	private void dispContents() {
		// Reading and image failures are collected separately so both can be reported together in
		// one label.
		CAcException catchYomitoriEx = null;
		CAcException catchImageEx = null;

		// エラー表示をクリアしておく
		lblApiErr.setVisible(false);
		lblApiErr.setText("");

		CurrentImage = null;

		// 読取結果の表示
		try {
			// The reading is loaded first because getYomitoriKekka may replace
			// CurrentAnalyzeRecClone, and the image fetch reads AnalyzeNo from it.
			dispYomitoriKekka(getYomitoriKekka(MstClone));

		} catch (CAcException ce) {
			catchYomitoriEx = ce;
			clearYomitoriCompo();

		}

		// 画像の表示
		try {
			// The image is fetched by store number, image number and analysis number. CurrentImage
			// is then handed to dispImage through ImageControl.
			CurrentImage = CAcOCRManager.getImage(MstClone.getStoreNo(), MstClone.getImageNo(),
					CurrentAnalyzeRecClone.AnalyzeNo, UseCache);

			dispImage();

		} catch (CAcException ce) {
			catchImageEx = ce;

			// 画像を解除する
			clearImage();
		}

		// Both failures produce one line, for example "【読取結果】msgA 【画像】msgB"; the space is added
		// only when the reading part is present.
		if (catchYomitoriEx != null || catchImageEx != null) {
			// エラーテキストを作成する
			StringBuffer sb = new StringBuffer();

			if (catchYomitoriEx != null) {
				sb.append("【読取結果】" + catchYomitoriEx.getMessage());
			}
			if (catchImageEx != null) {
				sb.append(sb.length() != 0 ? " " : "");
				sb.append("【画像】" + catchImageEx.getMessage());
			}
			lblApiErr.setText(sb.toString());
			lblApiErr.setVisible(true);
		}

		// 伝票の表示

		CDenpyoArray.CDenpyoRecTanshiki recTanshiki = null;

		// A failed reading produces no journal. A conversion error is shown in a message box, and
		// the preview is cleared.
		if (catchYomitoriEx == null) {
			// 読取結果が無い場合、仕訳は作成しない
			try {
				recTanshiki = getDenpyoRec(MstClone, false);
			} catch (CAcException ce) {
				CMsgBox.show(this, ce);
			}
		}
		dispDenpyoRec(recTanshiki);

		// 確定済みなのに伝票が無い場合はエラー表示する
		if (recTanshiki == null && CurrentAnalyzeRecClone.KakuteiRec != null) {
			// A confirmed analysis without a journal is flagged with message 364 in the top label.
			lblApiErr.setText(CMessages.getMessage(364));
			lblApiErr.setVisible(true);
		}

		// 修正情報
		dispShusei(CurrentAnalyzeRecClone.ShuseiRec);

		// 確定情報
		dispKakutei(CurrentAnalyzeRecClone.KakuteiRec, CurrentAnalyzeRecClone);

		// 変更可能項目を変更可能にする
		if (catchYomitoriEx == null && catchImageEx == null) {
			// Corrections become editable only when both the reading and the image loaded, and
			// then only if the analysis is not yet approved.
			changeModeForShusei(canShonin());
		} else {
			changeModeForShusei(false);
		}

	}

	/**
	 * 読取結果を取得する。未取得の場合はOCRから取得して格納する。
	 */
	private COCRImageMst.CAnalyzeRec.COCRYomitoriRec getYomitoriKekka(
			COCRImageMst imageRec) throws CAcException {

		// The reading is fetched from OCR only once per working copy. It is converted for the
		// operator's KigyoZaimuType, and its phone number is resolved against the partner list.
		if (CurrentAnalyzeRecClone.YomitoriRec == null) {

			// 読取結果内容を生成する

			COCRXmlShiwake shiwake = CAcOCRManager.getShiwake(imageRec.getStoreNo(),
					imageRec.getImageNo(), String.valueOf(CurrentAnalyzeRecClone.AnalyzeNo)).shiwake;

			CurrentAnalyzeRecClone.YomitoriRec = CurrentAnalyzeRecClone.new COCRYomitoriRec();
			CAcOCRManager.convertYomitoriRec(shiwake, CurrentAnalyzeRecClone.YomitoriRec, CLoginInfo
					.getLoginInfo().KigyoZaimuType);
			// 電話番号から取引先を特定する
			CBzTorihikisakiRec torihiki = CBzTorihikisakiRec.getBzTorihikisakiRec(BzTorihikiArray,
					CurrentAnalyzeRecClone.YomitoriRec.TelNo);
			CurrentAnalyzeRecClone.YomitoriRec.TorihikisakiRec = torihiki;
			// An unmatched phone number leaves the partner null and the code an empty string.
			CurrentAnalyzeRecClone.YomitoriRec.TorihikisakiCd = (torihiki == null ? "" : torihiki.ID);

			// 取得した読取結果をMstCloneに格納する
			MstClone.AnalyzeRecs[CurrentAnalyzeIndex] = CurrentAnalyzeRecClone;

			// CurrentAnalyzeRecCloneを更新する
			CurrentAnalyzeRecClone = (COCRImageMst.CAnalyzeRec) MstClone.AnalyzeRecs[CurrentAnalyzeIndex]
					.clone();
		}

		return CurrentAnalyzeRecClone.YomitoriRec;
	}

	/**
	 * 承認可否(未承認の場合のみ承認可能)
	 */
	private boolean canShonin() {
		// Approval state is read from the displayed approver ID, not from the record: an empty or
		// null ID means not yet approved.
		String shoninID = txtShoninID.getText();
		if (shoninID == null || shoninID.equals("")) {
			return true;
		}

		return false;
	}

	/**
	 * 承認取消可否
	 */
	private boolean canShoninTorikeshi() {
		// Cancellation requires an existing approval made by the logged-in operator.
		if (canShonin()) {
			return false;
		}

		if (!txtShoninID.getText().equals(MyUserID)) {
			// 承認したユーザ以外は承認取消できない
			return false;
		}

		return true;
	}

	/**
	 * 変更がある時のみリセット可能
	 */
	protected boolean isF7enabled() {
		return isModified();

	}

	/**
	 * 伝票情報の取得
	 */
	private CDenpyoArray.CDenpyoRecTanshiki getDenpyoRec(COCRImageMst mstClone,
			boolean isUpdate) throws CAcException {

		// For a confirmed analysis with no cached journal, a plain display returns null instead of
		// converting; dispContents then shows message 364.
		if (CurrentAnalyzeRecClone.DenpyoRecTanshiki == null && CurrentAnalyzeRecClone.KakuteiRec != null
				&& !isUpdate) {	
			return null;
		}

		// A new conversion runs when nothing is cached or when isUpdate forces it. The error label
		// and result dialog are cleared first because they belong to the previous conversion.
		if (CurrentAnalyzeRecClone.DenpyoRecTanshiki == null || isUpdate) {

			// アラームをクリアする
			lblApiErr.setVisible(false);
			UnCompleteDlg = null;

			// 変換元の情報を決める
			List<ICnvOCRReaderItem> tmpCOCRReaderItems;
			int cnvErrMode = 0;

			// The source is chosen in priority order: the confirmed record, then the corrections,
			// then the raw reading. Only the confirmed source sets cnvErrMode to 1, which makes
			// failures and warnings visible to the operator.
			if (CurrentAnalyzeRecClone.KakuteiRec == null
					&& CurrentAnalyzeRecClone.ShuseiRec == null) {
				// 読取結果から変換
				tmpCOCRReaderItems = Arrays
						.asList(new ICnvOCRReaderItem[] { CurrentAnalyzeRecClone.YomitoriRec });
				cnvErrMode = 0;
			} else if (CurrentAnalyzeRecClone.KakuteiRec == null
					&& CurrentAnalyzeRecClone.ShuseiRec != null) {
				// 修正内容から変換
				tmpCOCRReaderItems = Arrays
						.asList(new ICnvOCRReaderItem[] { CurrentAnalyzeRecClone.ShuseiRec });
				cnvErrMode = 0;
			} else {
				// 確定情報から変換
				tmpCOCRReaderItems = Arrays
						.asList(new ICnvOCRReaderItem[] { CurrentAnalyzeRecClone.KakuteiRec });

				// 確定情報の場合はエラーを表示する
				cnvErrMode = 1;
			}

			// One source item is converted against the current detail masters; the first argument
			// is passed through as a fixed value.
			CAcOCRManager.CReadResult result = CAcOCRManager.convertDenpyos(4095, HenkanArray,
					tmpCOCRReaderItems);

			// With no slip produced, both cached forms are cleared, and message 364 is shown only
			// for a confirmed source.
			if (result.DenpyoRecs == null || result.DenpyoRecs.length <= 0) {
				if (cnvErrMode != 0) {
					CMsgBox.show(this, 364, "COCRMeisaiKakuteiFrm");
				}
				CurrentAnalyzeRecClone.DenpyoRec = null;
				CurrentAnalyzeRecClone.DenpyoRecTanshiki = null;
				return null;

			} else {
				// Only the first converted slip is kept, both as is and wrapped as a single-entry
				// record for display.
				CurrentAnalyzeRecClone.DenpyoRec = result.DenpyoRecs[0];
				CurrentAnalyzeRecClone.DenpyoRecTanshiki = new CDenpyoArray.CDenpyoRecTanshiki(
						result.DenpyoRecs[0]);
			}

			if (cnvErrMode != 0) {
				CHenkanErrorHolder msgHolder = result.ErrorHolder;

				// エラー・警告がある場合は結果表示ダイアログを出す
				if (msgHolder.getErrorCount() > 0 || msgHolder.getWarningCount() > 0) {

					// Errors or warnings from a confirmed conversion open a result dialog. The
					// dialog stays in UnCompleteDlg so that F6 can show it again.
					String message = COCRImageIchiranFrm.getDenpyoHenkanErrMessage(
							tmpCOCRReaderItems.get(0), msgHolder.getMessage());

					UnCompleteDlg = new CUnCompleteDlg(this, "確認",
							"伝票変換時にエラー、もしくは警告が発生しています。", message,
							resizer == null ?null : (CResizer)resizer.clone()
					);

					UnCompleteDlg.showDlg(0, 1);
				}
			}

		}

		return CurrentAnalyzeRecClone.DenpyoRecTanshiki;
	}

	/**
	 * 明細変換マスタの読込
	 * 
	 * @param frame 呼出し元フレーム
	 * @throws CAcException
	 */
	public static List<COCRMeisaiHenkanMst> readHenkanArray(JFrame frame) throws CAcException {
		// Reads every detail conversion master record and always terminates the array in the
		// finally block, even when the read fails. Deleted records are left out, and an empty list
		// comes back when nothing is found.
		CMstArray henkanMsts = new CMstArray();
		henkanMsts.initializeMst();
		henkanMsts.init(66643, COperationInfo.getPgID(frame));
		try {
			henkanMsts.read("", 0);
		} finally {
			henkanMsts.terminateMst();
		}

		List<COCRMeisaiHenkanMst> array = new ArrayList<COCRMeisaiHenkanMst>();
		if (henkanMsts.size() > 0) {
			CCmMstRec[] henkanArray = henkanMsts.getInnerRecordsExcludeDelete();
			for (CCmMstRec rec : henkanArray) {
				array.add((COCRMeisaiHenkanMst) rec);
			}
		}

		return array;
	}

	/**
	 * 電話番号がマスタに登録されていない場合の注意表示
	 */
	private void cautionMessage() {

		// The notice checks the read phone number, not the corrected one, against both masters.
		// The label is cleared first, so a number registered in both leaves it blank.
		String meisage = "";
		String meisageHenkan = "";
		String kome = "";
		String kario = "";
		boolean torihikiFlg = false;
		boolean henkanFlg = false;

		lblAttention.setText("");

		// The partner list and detail masters are reloaded on every call; a failed detail-master
		// reload is only printed, and the previous list is kept.
		BzTorihikiArray = CRefTables.getBZTorihikisakiWithSonota();
		CBzTorihikisakiRec torihiki = CBzTorihikisakiRec.getBzTorihikisakiRec(BzTorihikiArray,
				txtYomitori_TelNo.getText());

		try {
			HenkanArray = COCRImageIchiranFrm.readHenkanArray(this);

		} catch (CAcException ce) {
			ce.printStackTrace();
		}

		if (torihiki != null) {
			// 取引先マスタ　登録あり
			torihikiFlg = true;
		}

		// 明細変換マスタに登録があるかどうか
		if (HenkanArray != null) {
			for (int i = 0; i < HenkanArray.size(); i++) {
				// A detail master counts as a match only when its SearchTekiyo equals the read
				// phone text exactly.
				if (HenkanArray.get(i).SearchTekiyo.equals(txtYomitori_TelNo.getText())) {
					henkanFlg = true;
					break;
				}
			}
		}

		if (torihikiFlg == false || henkanFlg == false) {
			if (torihikiFlg == false) {
				meisage = "取引先マスタ";
			}
			if (henkanFlg == false) {
				if (torihikiFlg == false) {
					kome = ",";
				}
				meisageHenkan = "明細変換マスタ";
			}

			// The missing masters are named in the notice. Both missing gives "(取引先マスタ,明細変換マスタ)",
			// only the partner gives "(取引先マスタ)", and only the detail master gives "(明細変換マスタ)".
			kario = "<html>電話番号が登録されていません。(";
			kario += meisage + kome + meisageHenkan + ")";
			kario += "<br />仕訳に反映させる場合はマスタ登録して下さい。</html>";
			lblAttention.setText(kario);
			// The notice is drawn in red at a fixed spot on pnlFGSub and is added to that panel
			// again each time a notice is needed.
			lblAttention.setBounds(360, 178, 600, 41);
			lblAttention.setForeground(Color.red);
			pnlFGSub.add(lblAttention, null);
		}
	}

}
