/*
 * Shows a dialog where the user builds an ordered list of replacement rules and returns them as a
 * CChikanDenpyoManager. A rule can replace a slip date, an account with its sub-account, a
 * department, description text, a tax class or a business partner. jbInit lays out one input group
 * per rule kind, each switched on by its own checkbox. Field events from pnlFG go to
 * onConfirmShori for per-field checks and to onEnteredShori for buttons. btnAdd_entered rechecks
 * every checked group, turns its inputs into IChikanDenpyoItem objects, appends them to
 * lstChikanElements and clears the inputs. btnOK_entered copies the list, in order, into the
 * public chikanManager field and sets Result, which showDlg returns. NextCompo is shared state:
 * validators and popup builders set it to the field that should get focus next, and onEnteredShori
 * returns it.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcList;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CButtonGroup;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupMain;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;

import AcData.CAcDataVersionInfo;
import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CHojokamokuRec;
import AcData.CInputRestrict;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CZeiKbnRec;
import AcData.Chikan.CChikanBumon;
import AcData.Chikan.CChikanBzTorihiki;
import AcData.Chikan.CChikanDendt;
import AcData.Chikan.CChikanDenpyoManager;
import AcData.Chikan.CChikanEnvInfo;
import AcData.Chikan.CChikanKamoku;
import AcData.Chikan.CChikanTekiyo;
import AcData.Chikan.CChikanZeikbn;
import AcData.Chikan.IChikanDenpyoItem;
import AcData.MstRec.CAcNendo;

import AcMenu.CAcMenuFrm;

import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CHelpTopics;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;

import java.awt.AWTEvent;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 置換設定ダイアログです。
 *
 */
public class CChikanDenpyoDlg extends CAcDialog {

	private static final long serialVersionUID = 1L;

	// コンストラクタの引数となる変数
	private CChikanDenpyoManager myChikanManager = null;
	/**
	 * Fiscal year used to parse and range-check dates, to pick the months for the month popup, and
	 * to supply the kishu/kimatsu values passed to the popups.
	 */
	private CAcNendo myNendo = null;

	/**
	 * Focus target handed back by onEnteredShori. A failing checktxt* method sets it to the
	 * failing field, and a popup builder sets it to its field when there is nothing to list. A
	 * passing check leaves it as it was.
	 */
	private JComponent NextCompo;
	/**
	 * Source of the most recent focus-gain event. paint marks this component through
	 * getCurrentCompo.
	 */
	private Object CurrentField;
	/**
	 * Makes dispContents(myChikanManager) run only on the first window activation, so later
	 * activations keep the user's edits.
	 */
	private boolean FirstFlg = true;

	/**
	 * Set to true only at the end of btnOK_entered and to false by the cancel and close paths.
	 * showDlg returns it.
	 */
	private boolean Result = false;

	/**
	 * Output of the dialog. It stays null until OK is accepted, and then it is a new manager
	 * holding the list items in list order.
	 */
	public CChikanDenpyoManager chikanManager = null;

	private CAcMenuFrm MenuFrm = CAcMenuFrm.getAcMenu();
	private CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

	/**
	 * Input restriction that limits department popups to getInpBumonCDs and decides, through
	 * hasAllAuthority, whether the extra department record is offered.
	 */
	private CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;
	/**
	 * Department codes passed to canReferByBumon when filtering the sub-account and
	 * business-partner popups.
	 */
	private String[] MySumBumonCDs = InputRestrict.getSumBumonCDs();

	/**
	 * Instance passed to canReferByBumon. The arrays themselves come from the static CRefTables
	 * getters.
	 */
	private CRefTables RefTables = new CRefTables();

	// 置換要素パネル
	private JPanel contentPane;
	private CFieldGroup pnlFG = new CFieldGroup();

	private CFieldGroupSub pnlFGSub = new CFieldGroupSub();

	private CFieldGroupSub pnlDendtFGSub = new CFieldGroupSub();
	private CFieldGroupSub pnlKamokuFGSub = new CFieldGroupSub();
	private CFieldGroupSub pnlBumonFGSub = new CFieldGroupSub();
	private CFieldGroupSub pnlZeikbnFGSub = new CFieldGroupSub();
	private CFieldGroupSub pnlTekiyoFGSub = new CFieldGroupSub();
	private CFieldGroupSub pnlBzTorihikiFGSub = new CFieldGroupSub();
	private CFieldGroupSub pnlChikanElementsFGSub = new CFieldGroupSub();

	private CAcCheckBox chkDendt = new CAcCheckBox();
	private CAcCheckBox chkKamoku = new CAcCheckBox();
	private CAcCheckBox chkBumon = new CAcCheckBox();
	private CAcCheckBox chkTekiyo = new CAcCheckBox();
	private CAcCheckBox chkZeikbn = new CAcCheckBox();
	private CAcCheckBox chkBzTorihiki = new CAcCheckBox();

	private CButtonGroup DenpyoGroup = new CButtonGroup();
	private CAcRadioButton radDenpyoTujoToTujo = new CAcRadioButton();
	private CAcRadioButton radDenpyoTujoToKessan = new CAcRadioButton();
	private CAcRadioButton radDenpyoKessanToTujo = new CAcRadioButton();

	private CAcRefText refOldDendt1 = new CAcRefText();
	private CAcRefText refOldDendt2 = new CAcRefText();
	private CAcRefText refOldDendt3 = new CAcRefText();
	private CAcRefText refNewDendt1 = new CAcRefText();
	private CAcRefText refNewDendt2 = new CAcRefText();
	private CAcRefText refNewDendt3 = new CAcRefText();
	private JLabel lblDendt1 = new JLabel();
	private JLabel lblDendt2 = new JLabel();
	private JLabel lblDendt3 = new JLabel();
	/**
	 * Months of myNendo.Period, shown in the popup of the two month-record date fields. Built
	 * lazily by getGatsudoArray.
	 */
	private CRefArray GatsudoArrayForPopup = null;
	/**
	 * Wider month list, running from NendoInfo.MeisaiKaishi to the end of NyuryokuKano. setDendt
	 * searches it to turn a stored date back into a month record.
	 */
	private CRefArray GatsudoArrayAll = null;
	private CPopupRefSortList GatsudoPopupList = null;

	private CAcRefText refOldKamoku = new CAcRefText();
	private CAcRefText refNewKamoku = new CAcRefText();
	private CAcRefText refOldHkamoku = new CAcRefText();
	private CAcRefText refNewHkamoku = new CAcRefText();
	private JLabel lblKamoku = new JLabel();
	/**
	 * Cached after first load. Sub-account, department and partner arrays are instead rebuilt on
	 * every focus.
	 */
	private CRefArray KamokuArray = null;
	private CPopupRefSortList KamokuPopupList = null;
	private CRefArray HkamokuArray = null;
	private CPopupRefSortList HkamokuPopupList = null;

	private CAcRefText refOldBumon = new CAcRefText();
	private CAcRefText refNewBumon = new CAcRefText();
	private JLabel lblBumon = new JLabel();
	private CRefArray BumonArray = null;
	private CPopupRefSortList BumonPopupList = null;

	/**
	 * Both description fields are created with CAcText.IN_JAPANESE and the value CAcConstant gives
	 * for the login's KigyoZaimuType.
	 */
	private CAcText txtOldTekiyo = new CAcText(
			CAcText.IN_JAPANESE, CAcConstant
					.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo()
							.KigyoZaimuType));
	private CAcText txtNewTekiyo = new CAcText(
			CAcText.IN_JAPANESE, CAcConstant
					.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo()
							.KigyoZaimuType));
	private JLabel lblTekiyo = new JLabel();

	private CAcRefText refOldZeikbn = new CAcRefText();
	private CAcRefText refNewZeikbn = new CAcRefText();
	/**
	 * radSkSogaku maps to calcType 1 and radSkKazeihyojungaku to calcType 2. refChouseiKamoku is
	 * enabled and checked only for calcType 2.
	 */
	private CButtonGroup SanshutsuKijunGroup = new CButtonGroup();
	private CAcRadioButton radSkSogaku = new CAcRadioButton();
	private CAcRadioButton radSkKazeihyojungaku = new CAcRadioButton();
	private CAcRefText refChouseiKamoku = new CAcRefText();
	private JLabel lblZeikbn = new JLabel();
	private JLabel lblSanshutsuKijun = new JLabel();
	private JLabel lblChouseiKamoku = new JLabel();
	private CRefArray ZeikbnArray;
	private CPopupRefSortList ZeikbnPopupList;

	private CAcRefText refOldBzTorihiki = new CAcRefText();
	private CAcRefText refNewBzTorihiki = new CAcRefText();
	private JLabel lblBzTorihiki = new JLabel();
	private CRefArray BzTorihikiArray ;
	private CPopupRefSortList BzTorihikiPopupList;

	// 選択中の置換要素リスト
	private CAcScrollPane scpChikanElements = new CAcScrollPane();
	/**
	 * Ordered rule list. Its model is the DefaultListModel set in jbInit, and every method here
	 * casts getModel to that type. The model order becomes the manager's order on OK.
	 */
	private CAcList lstChikanElements = new CAcList();

	// 「追加」「削除」「↑」「↓」「実行」「設定リセット」「ヘルプ」「キャンセル」各ボタン
	private CAcButton btnAdd = new CAcButton();
	private CAcButton btnRemove = new CAcButton();
	private CAcButton btnUp = new CAcButton();
	private CAcButton btnDown = new CAcButton();
	private CAcButton btnOK= new CAcButton();
	private CAcButton btnReset= new CAcButton();
	private CAcButton btnHelp= new CAcButton();
	private CAcButton btnCancel= new CAcButton();

	/**
	 * May be null. showDlg calls resize2 only when one was given.
	 */
	private CResizer resizer;

	/**
	 * コンストラクタ１
	 *
	 * @param parent
	 *            フレーム
	 * @param nendo
	 *            処理対象となる年度情報
	 * @param chikanManager
	 * 			  画面に表示するための置換ルールリスト
	 * @param resizer
	 * 			  リサイザ
	 */
	public CChikanDenpyoDlg(Frame parent, CAcNendo nendo, CChikanDenpyoManager chikanManager, CResizer resizer) {
		super(parent, true);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		this.myChikanManager = chikanManager;
		this.myNendo = nendo;
		this.FirstFlg = true;
		this.resizer = resizer;

		// Builds the widgets and then calls pnlFG.setup. An exception is printed and construction
		// still returns.
		try {
			jbInit();
			pnlFG.setup();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * フォーム部品を作成します。
	 */
	private void jbInit() throws Exception {
		contentPane = (JPanel) this.getContentPane();

		//フォームの生成
		this.setSize(new Dimension(803, 675));

		// Key listener on the field group. It sends F5, F7, F1, F12 and Escape to this_keyPressed.
		pnlFG.addFgKeyListener(new KeyAdapter() {

			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});

		this.setTitle("置換設定");
		// With a null parent, initFG only sets bounds, colour and opacity on the content pane.
		initFG(null, contentPane, new Rectangle(0, 0, 813, 695), true, false, false);
		initFG(contentPane, pnlFG, new Rectangle(1, 1, 806, 673), true, false,	true);
		pnlFG.add(imgPnlBar, null);
		imgPnlBar.add(lblTitle, null);
		setTitleProperty();

		// The group area starts at y 38, below the title bar panel added just above.
		initFG(pnlFG, pnlFGSub, new Rectangle(0, 38, 805, 585), true, false, true);

		// 初期化
		int yy = 21;	// 左端座標
		int yi = 28;	// 上下座標

		// 伝票日付
		initAbs(pnlFGSub, chkDendt, new Rectangle(yy-15, yi-18, 200, 18), "伝票日付");
		initFG(pnlFGSub, pnlDendtFGSub, new Rectangle(yy, yi, 360, 158), true,	true, false);

		yi = yi + 182;

		int xi = 3;
		int yj = xi;
		// Radio rows sit at yj 3, 51 and 99, and each old→new field pair sits 22 px below its
		// radio at yk 25, 73 and 121. With xi 99 after the old field, the arrow goes to x 108 and
		// the new field to x 129.
		initAbs(pnlDendtFGSub, radDenpyoTujoToTujo, new Rectangle(xi, yj, 200, 18), "通常仕訳");

		yj = yj + 48;	// 24+21+3
		xi = 27;
		int yk = 25;	//　置換要素の高さをチェックボックスと合わせる
		initTxt(pnlDendtFGSub, refOldDendt1, new Rectangle(xi, yk, 72, 21), JTextField.CENTER);
		xi = xi + 72;
		initLbl(pnlDendtFGSub, lblDendt1, new Rectangle(xi + 9, yk-2, 19, 26),	"→");
		initTxt(pnlDendtFGSub, refNewDendt1, new Rectangle(xi + 30, yk, 72, 21), JTextField.CENTER);
		initAbs(pnlDendtFGSub, radDenpyoTujoToKessan, new Rectangle(3, yj, 200, 18), "通常仕訳から決算仕訳へ");

		yj = yj + 48;
		xi = 27;
		yk = yk + 48;
		initTxt(pnlDendtFGSub, refOldDendt2, new Rectangle(xi, yk, 72, 21), JTextField.CENTER);
		xi = xi + 72;
		initLbl(pnlDendtFGSub, lblDendt2, new Rectangle(xi + 9, yk-2, 19, 26), "→");
		initTxt(pnlDendtFGSub, refNewDendt2, new Rectangle(xi + 30, yk, 72, 21), JTextField.CENTER);
		initAbs(pnlDendtFGSub, radDenpyoKessanToTujo, new Rectangle(3, yj, 200, 18), "決算仕訳から通常仕訳へ");

		xi = 27;
		yk = yk + 48;
		initTxt(pnlDendtFGSub, refOldDendt3, new Rectangle(xi, yk, 72, 21), JTextField.CENTER);
		xi = xi + 72;
		initLbl(pnlDendtFGSub, lblDendt3, new Rectangle(xi + 9, yk-2, 19, 26), "→");
		initTxt(pnlDendtFGSub, refNewDendt3, new Rectangle(xi + 30, yk, 72, 21), JTextField.CENTER);

		// The true flag makes the first date kind the initial selection.
		DenpyoGroup.add(radDenpyoTujoToTujo, true);
		DenpyoGroup.add(radDenpyoTujoToKessan, false);
		DenpyoGroup.add(radDenpyoKessanToTujo, false);

		// 科目
		initAbs(pnlFGSub, chkKamoku, new Rectangle(yy-15, yi-18, 200, 18), "科目／補助科目");
		// Old account and sub-account fields share row 12; the new pair sits on row 48 with the
		// arrow at the left edge.
		initFG(pnlFGSub, pnlKamokuFGSub, new Rectangle(yy, yi, 360, 84), true, true, false);

		yi = yi + 108;
		xi = 27;
		yk = 12;		//　置換要素の高さをチェックボックスと合わせる
		initTxt(pnlKamokuFGSub, refOldKamoku, new Rectangle(xi, yk, 127, 21), JTextField.LEFT);
		xi = xi + 127;
		initTxt(pnlKamokuFGSub, refOldHkamoku, new Rectangle(xi, yk, 127, 21), JTextField.LEFT);

		xi = 27;
		yk = 48;			// 24+21+3
		initLbl(pnlKamokuFGSub, lblKamoku, new Rectangle(9, yk-2, 19, 26), "→");
		initTxt(pnlKamokuFGSub, refNewKamoku, new Rectangle(xi, yk, 127, 21), JTextField.LEFT);
		xi = xi + 127;
		initTxt(pnlKamokuFGSub, refNewHkamoku, new Rectangle(xi, yk, 127, 21), JTextField.LEFT);

		// 部門
		initAbs(pnlFGSub, chkBumon, new Rectangle(yy-15, yi-18, 200, 18), "部門");
		initFG(pnlFGSub, pnlBumonFGSub, new Rectangle(yy, yi, 360, 48), true, true, false);

		yi = yi + 72;
		xi = 27;
		yk = 12;	// 置換要素の高さをチェックボックスと合わせる
		initTxt(pnlBumonFGSub, refOldBumon, new Rectangle(xi, yk, 109, 21), JTextField.LEFT);
		xi = xi + 109;
		initLbl(pnlBumonFGSub,lblBumon, new Rectangle(xi + 9, yk-2, 19, 26), "→");
		initTxt(pnlBumonFGSub, refNewBumon, new Rectangle(xi + 30, yk, 109, 21), JTextField.LEFT);

		// 置換要素リストの配置基準（左列の下端）
		int listX = yy;
		int listY = yi;

		// 摘要
		yy = 411;
		yi = 28;

		initAbs(pnlFGSub, chkTekiyo, new Rectangle(yy-15, yi-18, 200, 18), "摘要");
		initFG(pnlFGSub, pnlTekiyoFGSub, new Rectangle(yy, yi, 360, 84), true, true, true);

		yi = yi + 108;
		xi = 27;
		yk = 12;
		initTxt(pnlTekiyoFGSub, txtOldTekiyo, new Rectangle(xi, yk, 223, 21), JTextField.LEFT);
		yk = yk + 36;		//24+12
		initLbl(pnlTekiyoFGSub, lblTekiyo, new Rectangle(9, yk-2, 19, 26),"→");
		initTxt(pnlTekiyoFGSub, txtNewTekiyo, new Rectangle(xi, yk, 223, 21), JTextField.LEFT);

		// 税区分
		initAbs(pnlFGSub, chkZeikbn, new Rectangle(yy-15, yi-18, 200, 18), "税区分");
		initFG(pnlFGSub, pnlZeikbnFGSub, new Rectangle(yy, yi, 360, 122), true, true, true);

		yi = yi + 146;
		xi = 27;
		yk = 12;
		initTxt(pnlZeikbnFGSub, refOldZeikbn, new Rectangle(xi, yk, 109, 21), JTextField.LEFT);
		xi = xi + 109;
		initLbl(pnlZeikbnFGSub, lblZeikbn, new Rectangle(xi + 9, yk-2, 19, 26), "→");
		initTxt(pnlZeikbnFGSub, refNewZeikbn, new Rectangle(xi + 30, yk, 109, 21), JTextField.LEFT);

		xi = 27;
		yk = 48;				// 24+21+3
		initLbl(pnlZeikbnFGSub, lblSanshutsuKijun, new Rectangle(xi, yk-4, 50, 26), "算出基準");
		xi = xi + 55;
		initAbs(pnlZeikbnFGSub, radSkSogaku, new Rectangle(xi, yk, 50, 18), "総額");
		xi = xi + 55;
		initAbs(pnlZeikbnFGSub, radSkKazeihyojungaku, new Rectangle(xi,	yk,	100, 18), "課税標準額");
		xi = xi + 105;
		SanshutsuKijunGroup.add(radSkSogaku, true);
		SanshutsuKijunGroup.add(radSkKazeihyojungaku, false);

		xi = 27;
		yk = 84;
		initLbl(pnlZeikbnFGSub, lblChouseiKamoku, new Rectangle(xi, yk-4, 50, 26), "調整科目");
		xi = xi + 55;
		// The adjusting-account field sits on row 84, under the calculation-basis radios, and uses
		// the account popup.
		initTxt(pnlZeikbnFGSub, refChouseiKamoku, new Rectangle(xi, yk, 127, 21), JTextField.LEFT);

		// 取引先
		initAbs(pnlFGSub, chkBzTorihiki, new Rectangle(yy-15, yi-18, 200, 18), "取引先");
		initFG(pnlFGSub, pnlBzTorihikiFGSub, new Rectangle(yy, yi, 360, 84), true, true, true);

		xi = 27;
		yk = 12;		//　置換要素の高さをチェックボックスと合わせる
		initTxt(pnlBzTorihikiFGSub, refOldBzTorihiki, new Rectangle(xi, yk, 253, 21), JTextField.LEFT);
		yk = yk + 36;	//24+12
		initLbl(pnlBzTorihikiFGSub,lblBzTorihiki, new Rectangle(9, yk-2, 19, 26), "→");
		initTxt(pnlBzTorihikiFGSub, refNewBzTorihiki, new Rectangle(xi, yk, 253, 21), JTextField.LEFT);

		// 追加ボタン・削除ボタン
		initBtn(pnlFGSub, btnAdd, new Rectangle(321, 375, 70, 24), "↓追加");
		initBtn(pnlFGSub, btnRemove, new Rectangle(321+80, 375, 70, 24), "削除");

		// 選択中の置換要素リスト
		xi = listX;
		yi = listY + 20;
		// The list panel spans 750 px. Its height is what remains above y 565.
		initFG(pnlFGSub, pnlChikanElementsFGSub, new Rectangle(xi, yi, 750, 565-yi), true,	true, true);

		// Up and down buttons sit at x 680, just right of the scroll pane, which ends at
		// 27+645=672.
		xi = 680;
		yi = 47;

		initBtn(pnlChikanElementsFGSub, btnUp, new Rectangle(xi, yi, 61, 24), "↑");

		yi = yi + 30;
		initBtn(pnlChikanElementsFGSub, btnDown, new Rectangle(xi, yi, 61, 24), "↓");

		initScp(pnlChikanElementsFGSub, scpChikanElements, new Rectangle(27, 12, 645, 130));

		scpChikanElements.getViewport().add(lstChikanElements, null);
		// Must stay a DefaultListModel, because the add, remove, move and load code all cast to
		// it.
		lstChikanElements.setModel(new DefaultListModel<Object>());
		// A selection change re-runs btnControl, which keeps Remove, Up and Down in step with the
		// selected row.
		lstChikanElements.addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e) {
				lstChikanElements_valueChanged(e);
			}
		});


		// 実行、設定リセット、ヘルプ、キャンセル　各ボタン
		xi = 137;
		yi = 625;

		initBtn(pnlFG, btnOK, new Rectangle(xi, yi, 110, 27), "実行(F5)");
		xi = xi + 136;					// 110 + 26
		initBtn(pnlFG, btnReset, new Rectangle(xi, yi, 110, 27), "設定リセット(F7)");
		xi = xi + 136;
		initBtn(pnlFG, btnHelp, new Rectangle(xi, yi, 110, 27), "ヘルプ(F1)");
		xi = xi + 136;
		initBtn(pnlFG, btnCancel, new Rectangle(xi, yi, 110, 27), "キャンセル(F12)");

		// イベントリスナーを登録
		this.addWindowListener(new WindowAdapter() {

			public void windowActivated(WindowEvent e) {
				this_windowActivated(e);
			}
		});

		// Copy, paste and cut report false, and body-end always reports true; the remaining events
		// go to the handler methods below.
		pnlFG.addEventListener(new CFieldGroup.IEventListener() {
			public JComponent onEntered(SyreLiaEvent e) {
				return onEnteredShori(e);
			}

			public void onFocusGet(SyreLiaEvent e) {
				onFocusGetShori(e);
			}

			public void onFocusLost(SyreLiaEvent e) {
				onFocusLostshori(e);
			}

			public void onChanged(SyreLiaEvent e) {
				onChangedShori(e);
			}

			public boolean onBodyEnd(int keyCode, int modifiers) {
				return onBodyEndShori(keyCode, modifiers);
			}

			public void onConfirm(SyreLiaEvent e) {
				onConfirmShori(e);
			}

			public boolean onCopy() {
				return false;
			}

			public boolean onPaste() {
				return false;
			}

			public boolean onCut() {
				return false;
			}

		});

		// The layout uses absolute positions, so the window is fixed-size and centred on screen.
		this.setResizable(false);
		this.setMyLocation();

	}

	/**
	 * Sets up a panel with a null layout so children keep absolute bounds. rect may be null, and
	 * the three flags pick background, etched border and opacity. CFieldGroupMain parents are
	 * added through their own add so the group tracks the child; a null parent only configures the
	 * panel.
	 */
	private void initFG(Container parent, JPanel com, Rectangle rect, boolean colorFlg,
			boolean borderFlg, boolean opaqFlg) {

		com.setLayout(null);
		if (rect != null)
			com.setBounds(rect);
		if (colorFlg)
			com.setBackground(CAcConstant.COLOR_PNL_USU);
		if (borderFlg)
			com.setBorder(BorderFactory.createEtchedBorder());
		com.setOpaque(opaqFlg);
		if (parent != null && parent instanceof CFieldGroupMain)
			((CFieldGroupMain) parent).add(com, null);
		else if (parent != null)
			parent.add(com, null);
	}

	/**
	 * Applies the blue button style with 1 px margins. A null parent skips adding.
	 */
	private void initBtn(CFieldGroupMain parent, CAcButton com, Rectangle rect,
			String text) {

		com.setBounds(rect);
		com.setText(text);
		com.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		com.setFont(CAcConstant.FONT_BODYLITERAL);
		com.setBackground(CAcConstant.COLOR_BLUEBTN);
		com.setMargin(new Insets(1, 1, 1, 1));
		if (parent != null)
			parent.add(com, null);
	}

	/**
	 * Styles a checkbox or radio button as transparent blue text. rect may be null to keep the
	 * current bounds.
	 */
	private void initAbs(CFieldGroupMain parent, AbstractButton com, Rectangle rect,
			String text) {

		if (rect != null)
			com.setBounds(rect);
		com.setText(text);
		com.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		com.setOpaque(false);
		if (parent != null)
			parent.add(com, null);
	}

	/**
	 * Passing -1 as align keeps the field's default horizontal alignment.
	 */
	private void initTxt(CFieldGroupMain parent, CAcText com, Rectangle rect, int align) {

		com.setFont(CAcConstant.FONT_CHAR);
		com.setBounds(rect);
		com.setMargin(CAcConstant.MARGIN_CHAR);
		if (align != -1)
			com.setHorizontalAlignment(align);
		if (parent != null)
			parent.add(com, null);
	}

	/**
	 * A null text keeps the label's current text. The parent may be any container.
	 */
	private void initLbl(Container parent, JLabel com, Rectangle rect, String text) {
		com.setBounds(rect);
		if (text != null)
			com.setText(text);
		com.setFont(CAcConstant.FONT_BODYLITERAL);
		com.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		if (parent != null && parent instanceof CFieldGroupMain)
			((CFieldGroupMain) parent).add(com, null);
		else if (parent != null)
			parent.add(com, null);
	}

	/**
	 * Like initLbl, but sets an icon instead of text; a null img leaves the icon unchanged.
	 */
	private void initImg(Container parent, JLabel com, Rectangle rect, Icon img) {
		com.setBounds(rect);
		com.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		if (img != null)
			com.setIcon(img);
		if (parent != null && parent instanceof CFieldGroupMain)
			((CFieldGroupMain) parent).add(com, null);
		else if (parent != null)
			parent.add(com, null);
	}

	/**
	 * Vertical scroll bar always shown and horizontal never, so long rule texts do not widen the
	 * list.
	 */
	private void initScp(CFieldGroupMain parent, CAcScrollPane com, Rectangle rect) {
		com.setBounds(rect);
		com.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		com.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		if (parent != null)
			parent.add(com, null);
	}

	/**
	 * ウィンドウを閉じます。
	 */
	public void jMenuFileExit_actionPerformed(ActionEvent e) {
		Result = false;
		this.dispose();
	}

	/**
	 * ウィンドウ処理のイベントです。
	 */
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			jMenuFileExit_actionPerformed(null);
		}
	}

	/**
	 * ダイアログを表示します。
	 *
	 * @return 実行ボタンが押下された場合はtrue、それ以外はfalse
	 */
	public boolean showDlg() {
		if (resizer != null) resizer.resize2(this);
		setMyLocation();
		super.show();
		return Result;
	}

	/**
	 * Runs in two passes. First, each checked group is validated through a chain of iret = iret !=
	 * 0 ? iret : check(...), so checking stops at the first failure. That failure shows one
	 * message and points NextCompo at its field. For example, an empty refOldKamoku makes
	 * checktxtKamoku return 7, every later check is skipped, and nothing is added. Only when all
	 * checks pass are the rule items built and appended.
	 */
	private void btnAdd_entered() {
		int iret = 0;

		// 入力チェック
		if (chkDendt.isSelected()) {
			// Only the pair under the selected radio button is checked; the other two pairs are
			// ignored.
			if (radDenpyoTujoToTujo.isSelected()) {
				iret = iret != 0 ? iret : checktxtDendt(refOldDendt1, "ENTER", refNewDendt1);
				iret = iret != 0 ? iret : checktxtDendt(refNewDendt1, "ENTER", radDenpyoTujoToKessan);
			} else if (radDenpyoTujoToKessan.isSelected()) {
				iret = iret != 0 ? iret : checktxtDendt(refOldDendt2, "ENTER", refNewDendt2);
				iret = iret != 0 ? iret : checktxtDendt(refNewDendt2, "ENTER", radDenpyoKessanToTujo);
			} else if (radDenpyoKessanToTujo.isSelected()) {
				iret = iret != 0 ? iret : checktxtDendt(refOldDendt3, "ENTER", refNewDendt3);
				iret = iret != 0 ? iret : checktxtDendt(refNewDendt3, "ENTER", chkKamoku);
			}
		}
		if (chkKamoku.isSelected()) {
			iret = iret != 0 ? iret : checktxtKamoku(refOldKamoku, "ENTER", false, refOldHkamoku);
			iret = iret != 0 ? iret : checktxtHkamoku(refOldHkamoku, "ENTER");
			iret = iret != 0 ? iret : checktxtKamoku(refNewKamoku, "ENTER", false, refNewHkamoku);
			iret = iret != 0 ? iret : checktxtHkamoku(refNewHkamoku, "ENTER");
		}
		if (chkBumon.isSelected()) {
			iret = iret != 0 ? iret : checktxtBumon(refOldBumon, "ENTER");
			iret = iret != 0 ? iret : checktxtBumon(refNewBumon, "ENTER");
		}
		if (chkTekiyo.isSelected()) {
			iret = iret != 0 ? iret : checktxtTekiyo(txtOldTekiyo, "ENTER");
			iret = iret != 0 ? iret : checktxtTekiyo(txtNewTekiyo, "ENTER");
		}
		if (chkZeikbn.isSelected()) {
			// The old tax class may be empty (mustInput false), but the new one is required.
			iret = iret != 0 ? iret : checktxtZeikbn(refOldZeikbn, "ENTER", false);
			iret = iret != 0 ? iret : checktxtZeikbn(refNewZeikbn, "ENTER", true);

			// The adjusting account is required only under the taxable-base calculation basis.
			if (radSkKazeihyojungaku.isSelected()) {
				iret = iret != 0 ? iret : checktxtKamoku(refChouseiKamoku, "ENTER", false, null);
			}
		}
		if (chkBzTorihiki.isSelected()) {
			// The old partner may be empty and is later stored as a blank record; the new partner
			// is required.
			iret = iret != 0 ? iret : checktxtBzTorihiki(refOldBzTorihiki, "ENTER", false);
			iret = iret != 0 ? iret : checktxtBzTorihiki(refNewBzTorihiki, "ENTER", true);
		}

		if (iret != 0) return;

		DefaultListModel model = (DefaultListModel)lstChikanElements.getModel();
		// Shared context for the account and tax-class rules: the fiscal year, the tax record for
		// getFumeiZeiID, the partner-balance flag and the partner from getSonota.
		CZeiKbnRec blank = (CZeiKbnRec)CRefTables.getZeiKbn().get(CAcDataVersionInfo.getFumeiZeiID());
		CBzTorihikisakiRec cSono = CBzTorihikisakiRec.getSonota(CRefTables.getBZTorihikisaki());
		boolean bTriyokuZandaka = CAppInfo.getAppInfo().isTorihikiZanKanri();

		CChikanEnvInfo env = new CChikanEnvInfo(myNendo, blank, bTriyokuZandaka, cSono);

		// ChikanType follows the radio: 0, 1 or 2. Typed fields are read back from text that
		// checktxtDendt has already rewritten with date.format(). The month-record sides (new date
		// of type 1, old date of type 2) take m_date from the chosen popup record.
		if (chkDendt.isSelected()) {
			if (radDenpyoTujoToTujo.isSelected()) {
				CChikanDendt chikan = new CChikanDendt();
				chikan.ChikanType = 0;

				chikan.oldDendt = new CDateRec(refOldDendt1.getText());
				chikan.newDendt = new CDateRec(refNewDendt1.getText());

				model.addElement(chikan);

			} else if (radDenpyoTujoToKessan.isSelected()) {
				CChikanDendt chikan = new CChikanDendt();
				chikan.ChikanType = 1;

				chikan.oldDendt = new CDateRec(refOldDendt2.getText());
				CAcNendoInfo.CGatudoRec rec = (CAcNendoInfo.CGatudoRec) refNewDendt2.getRefRec();
				chikan.newDendt = rec.m_date;

				model.addElement(chikan);

			} else if (radDenpyoKessanToTujo.isSelected()) {
				CChikanDendt chikan = new CChikanDendt();
				chikan.ChikanType = 2;

				CAcNendoInfo.CGatudoRec rec = (CAcNendoInfo.CGatudoRec) refOldDendt3.getRefRec();
				chikan.oldDendt = rec.m_date;
				chikan.newDendt = new CDateRec(refNewDendt3.getText());

				model.addElement(chikan);
			}
		}

		// Items are appended in a fixed order (date, account, department, description, tax,
		// partner), whatever order the boxes were checked in.
		if (chkKamoku.isSelected()) {
			CChikanKamoku chikan = new CChikanKamoku(env);

			chikan.oldKamoku = (CKamokuRec) refOldKamoku.getRefRec();
			chikan.oldHojokamoku = (CHojokamokuRec) refOldHkamoku.getRefRec();

			chikan.newKamoku = (CKamokuRec) refNewKamoku.getRefRec();
			chikan.newHojokamoku = (CHojokamokuRec) refNewHkamoku.getRefRec();

			model.addElement(chikan);
		}

		if (chkBumon.isSelected()) {
			CChikanBumon chikan = new CChikanBumon();

			chikan.oldBumon = (CBumonRec) refOldBumon.getRefRec();
			chikan.newBumon = (CBumonRec) refNewBumon.getRefRec();

			model.addElement(chikan);
		}

		if (chkTekiyo.isSelected()) {
			CChikanTekiyo chikan = new CChikanTekiyo();

			chikan.oldTekiyo = txtOldTekiyo.getText();
			chikan.newTekiyo = txtNewTekiyo.getText();

			model.addElement(chikan);
		}

		if (chkZeikbn.isSelected()) {
			CChikanZeikbn chikan = new CChikanZeikbn(env);

			chikan.oldZeikbn = (CZeiKbnRec) refOldZeikbn.getRefRec();
			chikan.newZeikbn = (CZeiKbnRec) refNewZeikbn.getRefRec();

			// Under the total basis, calcType is 1 and the adjusting account is stored as null
			// even if the field still holds a value; otherwise calcType is 2.
			chikan.calcType = radSkSogaku.isSelected() ? (byte) 1 : (byte) 2;

			chikan.ChoseiKamokuRec = radSkSogaku.isSelected() ? null : (CKamokuRec) refChouseiKamoku.getRefRec();

			model.addElement(chikan);
		}

		if (chkBzTorihiki.isSelected()) {
			CChikanBzTorihiki chikan = new CChikanBzTorihiki();

			// An empty old partner becomes the blank record from CBzTorihikisakiRec.getBlank(-1)
			// rather than null.
			if (refOldBzTorihiki == null || refOldBzTorihiki.getText().equals(""))
				chikan.oldBzTorihiki = CBzTorihikisakiRec.getBlank(-1);
			else
				chikan.oldBzTorihiki = (CBzTorihikisakiRec) refOldBzTorihiki.getRefRec();

			chikan.newBzTorihiki = (CBzTorihikisakiRec) refNewBzTorihiki.getRefRec();

			model.addElement(chikan);
		}

		// Clears and unchecks every group. This leaves no box checked, so btnControl then disables
		// Add until a group is checked again.
		setDendt(null);
		setKamoku(null);
		setBumon(null);
		setTekiyo(null);
		setZeikbn(null);
		setBzTorihiki(null);
		this.setAllEnabled(null);
	}

	/**
	 * Removes the selected item and keeps the selection at the same position, or at the previous
	 * one when the last item was removed. For example, removing index 2 of 3 leaves size 2, so
	 * index 1 is selected; removing index 0 of 3 selects the new index 0. Nothing happens without
	 * a selection.
	 */
	private void btnRemove_entered() {
		DefaultListModel model = (DefaultListModel)lstChikanElements.getModel();
		int index = lstChikanElements.getSelectedIndex();

		if (index != -1) {
			model.remove(index);
		}

		int size = model.getSize();

		if (index > -1) {
			if (size > index) {
				lstChikanElements.setSelectedIndex(index);
			} else {
				lstChikanElements.setSelectedIndex(index - 1);
			}
		}
	}

	/**
	 * Moves the selected item one place up and keeps it selected. The index > 0 guard also covers
	 * the case of no selection (-1).
	 */
	private void btnUp_entered() {

		DefaultListModel model = (DefaultListModel)lstChikanElements.getModel();

		int size = model.getSize();
		int index = lstChikanElements.getSelectedIndex();

		if (size > 0 && index > 0) {
			Object tmp = model.get(index);
			model.remove(index);
			model.insertElementAt(tmp, index - 1);
			lstChikanElements.setSelectedIndex(index - 1);
		}
	}

	/**
	 * Moves the selected item one place down and keeps it selected. With 4 items and index 1, 3 >
	 * 1 holds and the item moves to index 2.
	 */
	private void btnDown_entered() {

		DefaultListModel model = (DefaultListModel)lstChikanElements.getModel();

		int size = model.getSize();
		int index = lstChikanElements.getSelectedIndex();

		if (size > 0 && size - 1 > index) {
			Object tmp = model.get(index);
			model.remove(index);
			model.add(index+1, tmp);
			lstChikanElements.setSelectedIndex(index+1);
		}
	}

	private void btnOK_entered() {
		boolean bChange = false;

		bChange = bChange | chkDendt.isSelected();
		bChange = bChange | chkKamoku.isSelected();
		bChange = bChange | chkBumon.isSelected();
		bChange = bChange | chkTekiyo.isSelected();
		bChange = bChange | chkZeikbn.isSelected();
		bChange = bChange | chkBzTorihiki.isSelected();

		// If any group is still checked, there is input that has not been added. The user must
		// confirm, and execution continues only when the box returns RTN_OK.
		if (bChange) {
			int iRet = CMsgBox.show(this, 406, "CChikanDenpyoDlg"
						, CMsgBox.OKCANCEL);

			if (iRet != CMsgBox.RTN_OK) return;
		}

		// A new manager is built on every OK, filled with the list items in display order.
		this.chikanManager = new CChikanDenpyoManager();

		DefaultListModel model = (DefaultListModel)lstChikanElements.getModel();

		int size = model.getSize();

		for (int i = 0; i < size; ++i)
			this.chikanManager.add((IChikanDenpyoItem)model.get(i));

		// Result must be set before dispose so that showDlg returns true.
		this.Result = true;

		this.dispose();
	}

	private void btnReset_entered() {
		reset();
	}

	/**
	 * Asks for confirmation only while OK is enabled, which btnControl ties to a non-empty list.
	 * An empty list cancels at once.
	 */
	private void btnCancel_entered() {
		if (btnOK.isEnabled()) {
			int iRet = CMsgBox.show(this, 55, "CChikanDenpyoDlg"
						, CMsgBox.OKCANCEL);

			if (iRet != CMsgBox.RTN_OK) return;
		}
		this.Result = false;
		this.dispose();
	}

	/**
	 * Focus moves to the help button before the help topic opens.
	 */
	private void btnHelp_entered() {
		this.btnHelp.requestFocus();
		CHelpTopics.showHelp(1010010010125L, "使い方");
	}

	/**
	 * Runs the action of the button that fired and returns the component to focus next. A move
	 * changes the list selection, which already re-runs btnControl through the selection listener,
	 * so the enabled checks see the new position. For example, moving an item to the top disables
	 * Up, so focus goes to Down.
	 */
	private JComponent onEnteredShori(SyreLiaEvent e) {
		if (e.Source == this.btnAdd) {
			// Set before the add so that a validation failure inside btnAdd_entered can replace it
			// with the failing field.
			NextCompo = chkDendt;

			this.btnAdd_entered();
		} else if (e.Source == this.btnRemove) {
			this.btnRemove_entered();

			if (btnRemove.isEnabled())
				NextCompo = btnRemove;
			else
				NextCompo = lstChikanElements;
		} else if (e.Source == this.btnUp) {
			this.btnUp_entered();

			if (btnUp.isEnabled())
				NextCompo = btnUp;
			else if (btnDown.isEnabled())
				NextCompo = btnDown;
			else
				NextCompo = lstChikanElements;
		} else if (e.Source == this.btnDown) {
			this.btnDown_entered();

			if (btnDown.isEnabled())
				NextCompo = btnDown;
			else if (btnUp.isEnabled())
				NextCompo = btnUp;
			else
				NextCompo = lstChikanElements;
		} else if (e.Source == this.btnOK) {
			this.btnOK_entered();

			NextCompo = btnOK;
		} else if (e.Source == this.btnReset) {
			this.btnReset_entered();

			NextCompo = chkDendt;
		} else if (e.Source == this.btnHelp) {
			this.btnHelp_entered();

			NextCompo = btnHelp;
		} else if (e.Source == this.btnCancel) {
			// Cancel leaves NextCompo as it was; if the user declines the prompt, focus stays put.
			this.btnCancel_entered();
		} else if (e.Source == this.scpChikanElements) {
			NextCompo = scpChikanElements;
		}

		// Refreshes every button after any action, including Add, which has just cleared all
		// checkboxes.
		btnControl();

		return NextCompo;
	}

	/**
	 * Records the focused component, repaints so paint can mark it, and attaches the matching
	 * popup list to reference fields. Popups are fetched at focus time because the sub-account
	 * list depends on the account chosen just before.
	 */
	private void onFocusGetShori(SyreLiaEvent e) {
		CurrentField = e.Source;
		repaint();

		// Only the two month-record fields, the same ones isKessanControl reports, get the month
		// popup; the other date fields are typed.
		if (e.Source == refNewDendt2 || e.Source == refOldDendt3) {
			CPopupRefSortList list = getGatsudoArray();
			((CAcRefText)e.Source).setPopupList(list);

		} else if (e.Source == refOldKamoku ||
				e.Source == refNewKamoku ||
				e.Source == refChouseiKamoku) {

			CPopupRefSortList list = getKamokuArray((CAcRefText)e.Source);
			((CAcRefText)e.Source).setPopupList(list);
		} else if (e.Source == refOldHkamoku) {

			CAcRefText refkamoku = e.Source == refOldHkamoku ? refOldKamoku : refNewKamoku;
			CKamokuRec rec = (CKamokuRec)refkamoku.getRefRec();

			CPopupRefSortList list = getHkamokuArray(refkamoku, rec, true);
			((CAcRefText)e.Source).setPopupList(list);
		} else if (e.Source == refNewHkamoku) {

			CAcRefText refkamoku = e.Source == refOldHkamoku ? refOldKamoku : refNewKamoku;
			CKamokuRec rec = (CKamokuRec)refkamoku.getRefRec();

			CPopupRefSortList list = getHkamokuArray(refkamoku, rec, false);
			((CAcRefText)e.Source).setPopupList(list);
		} else if (e.Source == refOldBumon) {

			CPopupRefSortList list = getBumonArray((CAcRefText)e.Source, true, true);
			((CAcRefText)e.Source).setPopupList(list);
		} else if (e.Source == refNewBumon) {

			CPopupRefSortList list = getBumonArray((CAcRefText)e.Source, false, false);
			((CAcRefText)e.Source).setPopupList(list);
		} else if (e.Source == refOldZeikbn || e.Source == refNewZeikbn) {

			CPopupRefSortList list = getZeikbnArray((CAcRefText)e.Source);
			((CAcRefText)e.Source).setPopupList(list);
		} else if (e.Source == refOldBzTorihiki) {

			CPopupRefSortList list = getBzTorihikiArray((CAcRefText)e.Source, true);
			((CAcRefText)e.Source).setPopupList(list);
		} else if (e.Source == refNewBzTorihiki) {

			CPopupRefSortList list = getBzTorihikiArray((CAcRefText)e.Source, false);
			((CAcRefText)e.Source).setPopupList(list);
		}
	}

	private void onFocusLostshori(SyreLiaEvent e) {
	}

	/**
	 * Re-runs the enabling rules only for the group the changed component belongs to.
	 */
	private void onChangedShori(SyreLiaEvent e) {
		this.setAllEnabled((JComponent) e.Source);
	}

	private boolean onBodyEndShori(int row, int col) {
		return true;
	}

	/**
	 * Clears NextCompo first, so only a failing check, or the account check moving focus to its
	 * sub-account, sets a new target. Each field is paired with its checker. The event's Command
	 * decides whether a message box appears, and ChangeFlg tells the account checks to clear the
	 * sub-account.
	 */
	private void onConfirmShori(SyreLiaEvent e) {
		NextCompo = null;

		if (e.Source == refOldDendt1) {
			checktxtDendt((CAcRefText) e.Source, e.Command, refNewDendt1);
		} else if (e.Source == refNewDendt1) {
			checktxtDendt((CAcRefText) e.Source, e.Command, radDenpyoTujoToKessan);
		} else if (e.Source == refOldDendt2) {
			checktxtDendt((CAcRefText) e.Source, e.Command, refNewDendt2);
		} else if (e.Source == refNewDendt2) {
			checktxtDendt((CAcRefText) e.Source, e.Command, radDenpyoKessanToTujo);
		} else if (e.Source == refOldDendt3) {
			checktxtDendt((CAcRefText) e.Source, e.Command, refNewDendt3);
		} else if (e.Source == refNewDendt3) {
			checktxtDendt((CAcRefText) e.Source, e.Command, chkKamoku);
		} else if (e.Source == refOldKamoku) {
			checktxtKamoku((CAcRefText) e.Source, e.Command, e.ChangeFlg, refOldHkamoku);
		} else if (e.Source == refNewKamoku) {
			checktxtKamoku((CAcRefText) e.Source, e.Command, e.ChangeFlg, refNewHkamoku);
		} else if (e.Source == refOldHkamoku) {
			checktxtHkamoku((CAcRefText) e.Source, e.Command);
		} else if (e.Source == refNewHkamoku) {
			checktxtHkamoku((CAcRefText) e.Source, e.Command);
		} else if (e.Source == refOldBumon) {
			checktxtBumon((CAcRefText) e.Source, e.Command);
		} else if (e.Source == refNewBumon) {
			checktxtBumon((CAcRefText) e.Source, e.Command);
		} else if (e.Source == txtOldTekiyo) {
			checktxtTekiyo((CAcText) e.Source, e.Command);
		} else if (e.Source == txtNewTekiyo) {
			checktxtTekiyo((CAcText) e.Source, e.Command);
		} else if (e.Source == refOldZeikbn) {
			checktxtZeikbn((CAcRefText) e.Source, e.Command, false);
		} else if (e.Source == refNewZeikbn) {
			checktxtZeikbn((CAcRefText) e.Source, e.Command, true);
		} else if (e.Source == refChouseiKamoku) {
			checktxtKamoku((CAcRefText) e.Source, e.Command, e.ChangeFlg, null);
		} else if (e.Source == refOldBzTorihiki) {
			checktxtBzTorihiki((CAcRefText) e.Source, e.Command, false);
		} else if (e.Source == refNewBzTorihiki) {
			checktxtBzTorihiki((CAcRefText) e.Source, e.Command, true);
		}
	}

	/**
	 * Clears all inputs and empties the list. The caller's original rules are not reloaded.
	 */
	private void reset() {
		dispContents(null);
	}

	/**
	 * Centres the window on the screen. The size is clamped to the screen first, so the position
	 * is never negative. For example, a 1024x768 screen and an 800x700 window give (112, 34); a
	 * window taller than the screen gets y 0.
	 */
	private void setMyLocation() {
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension my = this.getSize();

		if (my.height > dim.height) {
			my.height = dim.height;
		}

		if (my.width > dim.width) {
			my.width =dim.width;
		}

		this.setLocation((dim.width - my.width) / 2,
				(dim.height - my.height) / 2);
	}

	/**
	 * F5 runs OK only while the OK button is enabled, matching the button. F7 resets and moves
	 * focus to the first checkbox. F12 and Escape both take the cancel path with its prompt.
	 */
	private void this_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_F5) {
			if (btnOK.isEnabled())
				btnOK_entered();
		} else if (e.getKeyCode() == KeyEvent.VK_F7) {
			btnReset_entered();
			chkDendt.requestFocus();
		} else if (e.getKeyCode() == KeyEvent.VK_F1)
			btnHelp_entered();
		else if (e.getKeyCode() == KeyEvent.VK_F12)
			btnCancel_entered();
		else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
			btnCancel_entered();
	}

	/**
	 * Before any field has had focus, the date checkbox is the one marked.
	 */
	private JComponent getCurrentCompo() {
		if (CurrentField != null)
			return (JComponent) CurrentField;
		else
			return chkDendt;
	}

	/**
	 * ウィンドウ描画イベントです。
	 */
	public void paint(Graphics g) {
		// Default painting runs first, then CCommon.paintCurCompo draws the mark for the current
		// component on top.
		super.paint(g);
		CCommon.paintCurCompo(this, g, getCurrentCompo());
	}

	/**
	 * Loads the caller's rules only once. Later activations leave the user's edits untouched.
	 */
	private void this_windowActivated(WindowEvent e) {
		if (FirstFlg) {
			dispContents(myChikanManager);
			FirstFlg = false;
		}
	}

	private void lstChikanElements_valueChanged(ListSelectionEvent e) {
		btnControl();
	}

	/**
	 * ダイアログサイズを設定します。
	 *
	 * @param d ダイアログサイズ
	 */
	public void setSize(Dimension d) {
		int adjust[] = CAcConstant.getAdjustSize(this);
		super.setSize(new Dimension(d.width+adjust[0],d.height+adjust[1]));
	}

	/**
	 * Returns true only for refNewDendt2 and refOldDendt3, the date fields whose value is a month
	 * record picked from the popup rather than typed text. Any other component, including non-date
	 * ones, gives false.
	 */
	private boolean isKessanControl(JComponent compo) {
		if (compo == refOldDendt1)
			return false;
		if (compo == refNewDendt1)
			return false;
		if (compo == refOldDendt2)
			return false;
		if (compo == refNewDendt2)
			return true;
		if (compo == refOldDendt3)
			return true;
		if (compo == refNewDendt3)
			return false;

		return false;
	}

	/**
	 * A null compo refreshes every group, as after a load, reset or add. Otherwise only the group
	 * owning compo is updated. Each group's fields follow its checkbox, and a sub-account field is
	 * enabled only when its account record has HasHojo.
	 */
	private void setAllEnabled(JComponent compo) {
		boolean bool;

		if (compo == null || compo == chkDendt || compo == radDenpyoTujoToTujo
				|| compo == radDenpyoTujoToKessan || compo == radDenpyoKessanToTujo) {

			bool = chkDendt.isSelected();

			// 伝票日付
			radDenpyoTujoToTujo.setEnabled(bool);
			radDenpyoTujoToKessan.setEnabled(bool);
			radDenpyoKessanToTujo.setEnabled(bool);

			refOldDendt1.setEnabled(bool && radDenpyoTujoToTujo.isSelected());
			refNewDendt1.setEnabled(bool && radDenpyoTujoToTujo.isSelected());

			refOldDendt2.setEnabled(bool && radDenpyoTujoToKessan.isSelected());
			refNewDendt2.setEnabled(bool && radDenpyoTujoToKessan.isSelected());

			refOldDendt3.setEnabled(bool && radDenpyoKessanToTujo.isSelected());
			refNewDendt3.setEnabled(bool && radDenpyoKessanToTujo.isSelected());
		}

		if (compo == null || compo == chkKamoku) {
			bool = chkKamoku.isSelected();

			// 科目
			CKamokuRec rec = (CKamokuRec) refOldKamoku.getRefRec();

			refOldKamoku.setEnabled(bool);
			refOldHkamoku.setEnabled(bool && rec != null && rec.HasHojo);

			rec = (CKamokuRec) refNewKamoku.getRefRec();

			refNewKamoku.setEnabled(bool);
			refNewHkamoku.setEnabled(bool && rec != null && rec.HasHojo);
		}

		if (compo == null || compo == chkBumon) {
			// When department management is off for the year start, chkBumon is disabled; no code
			// here enables it again. The fields also require the box to be enabled.
			if(!CAppInfo.getAppInfo().isBumonKanri(myNendo.getKishu()))
				chkBumon.setEnabled(false);
			bool = chkBumon.isSelected() && chkBumon.isEnabled();

			// 部門
			refOldBumon.setEnabled(bool);
			refNewBumon.setEnabled(bool);
		}

		if (compo == null || compo == chkTekiyo) {
			bool = chkTekiyo.isSelected();

			// 摘要
			txtOldTekiyo.setEnabled(bool);
			txtNewTekiyo.setEnabled(bool);
		}

		if (compo == null || compo == chkZeikbn) {
			bool = chkZeikbn.isSelected();

			// 税区分
			refOldZeikbn.setEnabled(bool);
			refNewZeikbn.setEnabled(bool);
			radSkSogaku.setEnabled(bool);
			radSkKazeihyojungaku.setEnabled(bool);

			refChouseiKamoku.setEnabled(bool && radSkKazeihyojungaku.isSelected());
		}

		if (compo == null || compo == chkBzTorihiki) {
			// 取引先残高管理を行わない場合は取引先を置換対象にできない
			if(!CAppInfo.getAppInfo().isTorihikiZanKanri())
				chkBzTorihiki.setEnabled(false);
			bool = chkBzTorihiki.isSelected() && chkBzTorihiki.isEnabled();

			refOldBzTorihiki.setEnabled(bool);
			refNewBzTorihiki.setEnabled(bool);
		}

		// A calculation-basis radio toggles only the adjusting-account field, and only while the
		// tax group is checked.
		if (compo == radSkSogaku || compo == radSkKazeihyojungaku) {
			bool = chkZeikbn.isSelected();

			// 調整科目
			refChouseiKamoku.setEnabled(bool && radSkKazeihyojungaku.isSelected());
		}

		btnControl();
	}

	/**
	 * Derives every button state from the checkboxes and the list. Add requires a checked group,
	 * Remove a selection, Up a selection past the first, Down a selection before the last, and OK
	 * a non-empty list. For example, with 3 items and index 2 selected, Remove and Up are enabled
	 * and Down is not (2 > 2 is false).
	 */
	private void btnControl() {
		boolean bChange = false;

		bChange = bChange | chkDendt.isSelected();
		bChange = bChange | chkKamoku.isSelected();
		bChange = bChange | chkBumon.isSelected();
		bChange = bChange | chkTekiyo.isSelected();
		bChange = bChange | chkZeikbn.isSelected();
		bChange = bChange | chkBzTorihiki.isSelected();

		DefaultListModel model = (DefaultListModel)lstChikanElements.getModel();

		int size = model.getSize();
		int index = lstChikanElements.getSelectedIndex();

		btnAdd.setEnabled(bChange);
		btnRemove.setEnabled(size > 0 && index != -1);
		btnUp.setEnabled(size > 0 && index > 0);
		btnDown.setEnabled(size > 0 && index != -1 && size - 1 > index);

		this.btnOK.setEnabled(lstChikanElements.getModel().getSize() > 0);

	}

	/**
	 * Clears and unchecks every input group, then refills the list with the manager's items in
	 * order. A null or empty manager leaves the list empty. Loaded rules appear only in the list,
	 * not in the input fields.
	 */
	private void dispContents(CChikanDenpyoManager boid) {

		setDendt(null);

		setKamoku(null);

		setBumon(null);

		setTekiyo(null);

		setZeikbn(null);

		setBzTorihiki(null);

		DefaultListModel model = (DefaultListModel)lstChikanElements.getModel();
		model.clear();

		if (boid != null && boid.size() > 0) {

			int size = boid.size();

			for (int i = 0; i < size; ++i) {
				model.addElement(boid.get(i));
			}
		}

		this.setAllEnabled(null);

	}

	/**
	 * Resets the box, the first radio and all six date fields before applying a rule, so at most
	 * one row holds values. An unknown ChikanType leaves the group unchecked and empty.
	 */
	private void setDendt(CChikanDendt dendt) {
		this.chkDendt.setSelected(false);
		this.DenpyoGroup.setSelected(radDenpyoTujoToTujo);

		setDendt(refOldDendt1, null);
		setDendt(refNewDendt1, null);
		setDendt(refOldDendt2, null);
		setDendt(refNewDendt2, null);
		setDendt(refOldDendt3, null);
		setDendt(refNewDendt3, null);

		if (dendt != null) {
			switch (dendt.ChikanType) {
			case 0:
				this.chkDendt.setSelected(true);
				this.DenpyoGroup.setSelected(radDenpyoTujoToTujo);

				setDendt(refOldDendt1, dendt.oldDendt);
				setDendt(refNewDendt1, dendt.newDendt);
				break;
			case 1:
				this.chkDendt.setSelected(true);
				this.DenpyoGroup.setSelected(radDenpyoTujoToKessan);

				setDendt(refOldDendt2, dendt.oldDendt);
				setDendt(refNewDendt2, dendt.newDendt);
				break;
			case 2:
				this.chkDendt.setSelected(true);
				this.DenpyoGroup.setSelected(radDenpyoKessanToTujo);

				setDendt(refOldDendt3, dendt.oldDendt);
				setDendt(refNewDendt3, dendt.newDendt);
				break;
			default:
				break;
			}
		}

	}

	/**
	 * null unchecks the group and clears all four fields. A rule checks the box and shows its old
	 * and new account and sub-account records.
	 */
	private void setKamoku(CChikanKamoku kamoku) {
		if (kamoku == null) {
			this.chkKamoku.setSelected(false);

			setRef(refOldKamoku, null);
			setRef(refOldHkamoku, null);
			setRef(refNewKamoku, null);
			setRef(refNewHkamoku, null);
		} else {
			this.chkKamoku.setSelected(true);

			setRef(refOldKamoku, kamoku.oldKamoku);
			setRef(refOldHkamoku, kamoku.oldHojokamoku);
			setRef(refNewKamoku, kamoku.newKamoku);
			setRef(refNewHkamoku, kamoku.newHojokamoku);
		}
	}

	/**
	 * null unchecks the group and clears both fields. A rule checks the box and shows its old and
	 * new department records.
	 */
	private void setBumon(CChikanBumon bumon) {
		if (bumon == null) {
			this.chkBumon.setSelected(false);

			setRef(refOldBumon, null);
			setRef(refNewBumon, null);
		} else {
			this.chkBumon.setSelected(true);

			setRef(refOldBumon, bumon.oldBumon);
			setRef(refNewBumon, bumon.newBumon);
		}
	}
	/**
	 * Description rules are plain text, so the fields are set directly rather than through setRef.
	 */
	private void setTekiyo(CChikanTekiyo tekiyo) {
		if (tekiyo == null) {
			this.chkTekiyo.setSelected(false);

			this.txtOldTekiyo.setText("");
			this.txtNewTekiyo.setText("");
		} else {
			this.chkTekiyo.setSelected(true);

			this.txtOldTekiyo.setText(tekiyo.oldTekiyo);
			this.txtNewTekiyo.setText(tekiyo.newTekiyo);
		}
	}

	/**
	 * calcType 2 selects the taxable-base radio; 1 or any other value selects the total radio. The
	 * adjusting account is shown as stored.
	 */
	private void setZeikbn(CChikanZeikbn zeikbn) {
		if (zeikbn == null) {
			this.chkZeikbn.setSelected(false);

			setRef(refOldZeikbn, null);
			setRef(refNewZeikbn, null);
			this.SanshutsuKijunGroup.setSelected(radSkSogaku);
			setRef(refChouseiKamoku, null);
		} else {
			this.chkZeikbn.setSelected(true);

			setRef(refOldZeikbn, zeikbn.oldZeikbn);
			setRef(refNewZeikbn, zeikbn.newZeikbn);

			switch (zeikbn.calcType) {
			case 1:
				this.SanshutsuKijunGroup.setSelected(radSkSogaku);
				break;
			case 2:
				this.SanshutsuKijunGroup.setSelected(radSkKazeihyojungaku);
				break;
			default:
				this.SanshutsuKijunGroup.setSelected(radSkSogaku);
				break;
			}

			setRef(refChouseiKamoku, zeikbn.ChoseiKamokuRec);
		}
	}

	/**
	 * null unchecks the group and clears both fields. A rule checks the box and shows its old and
	 * new partner records.
	 */
	private void setBzTorihiki(CChikanBzTorihiki bztrhk) {
		if (bztrhk == null) {
			this.chkBzTorihiki.setSelected(false);

			setRef(refOldBzTorihiki, null);
			setRef(refNewBzTorihiki, null);
		} else {
			this.chkBzTorihiki.setSelected(true);

			setRef(refOldBzTorihiki, bztrhk.oldBzTorihiki);
			setRef(refNewBzTorihiki, bztrhk.newBzTorihiki);
		}
	}

	/**
	 * Month-record fields look the date up in GatsudoArrayAll with indexOf, then show that
	 * record's HyojiMeisho and keep the record. Typed fields show date.format(). A null date
	 * empties the field.
	 */
	private void setDendt(CAcRefText reftext, CDateRec date) {

		if (isKessanControl(reftext)) {
			if (date == null) {
				reftext.setText("");
				reftext.setRefRec(null);
			} else {
				int index = GatsudoArrayAll.indexOf(date);
				CRefRec rec = (index >= 0 ? GatsudoArrayAll.get(index) : null);
				reftext.setText(rec.HyojiMeisho);
				reftext.setRefRec(rec);
			}
		} else {
			if (date == null)
				reftext.setText("");
			else
				reftext.setText(date.format());
		}

	}

	/**
	 * Shows the record's HyojiMeisho and keeps the record as the field's value. A null record
	 * empties both.
	 */
	private void setRef(CAcRefText reftext, CRefRec refrec) {

		if (refrec == null) {
			reftext.setText("");
			reftext.setRefRec(refrec);
		} else {
			reftext.setText(refrec.HyojiMeisho);
			reftext.setRefRec(refrec);
		}
	}

	/**
	 * 伝票日付の入力チェックを行います。
	 * @param reftext	伝票日付テキスト
	 * @param command	コマンド
	 * @param compo		遷移先コンポーネント
	 * @return	エラーなしは0を返す
	 */
	public int checktxtDendt(CAcRefText reftext, String command,
			JComponent compo) {
		int iRet = 0;

		if (isKessanControl(reftext)) {
			// 決算修正仕訳用
			CAcNendoInfo.CGatudoRec rec = (CAcNendoInfo.CGatudoRec) reftext.getRefRec();
			CDateRec date = null;

			if (rec == null) {
				iRet = 7;
			} else {
				date = rec.m_date;

				iRet = date.checkDate();

				if (iRet == 0) {
					iRet = NendoInfo.checkDenDate(date);
				}

				if (iRet == 0 && !myNendo.inNendo(date)) {
					iRet = 62;
				}
			}
		} else {
			String text = reftext.getText();

			if (text.equals("")) {
				iRet = 7;
			} else {
				CDateRec date = new CDateRec(text, myNendo.getKishu(), myNendo
						.getKimatsu());
				reftext.setText(date.format());

				iRet = date.checkDate();

				if (iRet == 0) {
					iRet = NendoInfo.checkDenDate(date);
				}

				if (iRet == 0 && !myNendo.inNendo(date)) {
					iRet = 62;
				}
			}
		}

		// On failure, focus goes back to the checked field. A message is shown only for the ENTER
		// command, so other commands just return the code.
		NextCompo = (iRet == 0 ? NextCompo : reftext);
		if (iRet != 0 && command == "ENTER") {
			CMsgBox.show(this, iRet, "", "CChikanDenpyoDlg");
		}

		return iRet;

	}

	/**
	 * A missing record gives 7. With partner-balance management on and UseSonotaTorihikisaki off,
	 * code 403 is returned in two cases. For the old/new pair, it is returned when the old account
	 * has no partner and the new one has. For the adjusting account, it is returned when that
	 * account has a partner. For example, old without a partner and new with one gives 403.
	 */
	private int checktxtKamoku(CAcRefText reftext, String command,
			boolean change, CAcRefText refhkamoku) {
		int result = 0;

		CKamokuRec rec = (CKamokuRec) reftext.getRefRec();

		if (rec == null) {
			result = 7;
		} else if (CAppInfo.getAppInfo().isTorihikiZanKanri() && !CAppInfo.getAppInfo().UseSonotaTorihikisaki) {
			if (reftext == this.refOldKamoku || reftext == this.refNewKamoku) {
				CKamokuRec kRecOld = (CKamokuRec)this.refOldKamoku.getRefRec();
				CKamokuRec kRecNew = (CKamokuRec)this.refNewKamoku.getRefRec();

				if (kRecOld != null && !kRecOld.hasTorihiki() && kRecNew != null && kRecNew.hasTorihiki()) {
					result = 403;
				}
			} else if (reftext == this.refChouseiKamoku) {
				CKamokuRec kRecCh = (CKamokuRec)this.refChouseiKamoku.getRefRec();

				if (kRecCh != null && kRecCh.hasTorihiki()) {
					result = 403;
				}
			}
		}

		// On a change, the linked sub-account is always cleared. It is enabled and takes focus
		// only when the new account has sub-accounts; this runs even on failure, but the following
		// line then points focus back at the account.
		if (change && refhkamoku != null) {
			refhkamoku.setText("");
			refhkamoku.setRefRec(null);

			if (rec != null && rec.HasHojo) {
				refhkamoku.setEnabled(true);

				NextCompo = refhkamoku;
			} else {
				refhkamoku.setEnabled(false);
			}
		}

		NextCompo = (result == 0 ? NextCompo : reftext);
		if (result != 0 && command == "ENTER") {
			CMsgBox.show(this, result, CMessages.getMessage(34), "CChikanDenpyoDlg");
		}

		return result;
	}

	/**
	 * Checks the sub-account against the account beside it. An account with sub-accounts requires
	 * one (7); an account without them must have none (181).
	 */
	private int checktxtHkamoku(CAcRefText refhkamoku, String command) {
		int result = 0;

		CAcRefText refkamoku = (refhkamoku == this.refOldHkamoku
				? this.refOldKamoku : this.refNewKamoku);

		CKamokuRec rec = (CKamokuRec) refkamoku.getRefRec();

		if (rec != null && rec.HasHojo) {

			if (refhkamoku.getRefRec() == null) {
				result = 7;
			}
		} else {
			if (refhkamoku.getRefRec() != null) {
				result = 181;
			}
		}

		NextCompo = (result == 0 ? NextCompo : refhkamoku);
		if (result != 0 && command == "ENTER") {
			CMsgBox.show(this, result, CMessages
					.getMessage(11), "CChikanDenpyoDlg");
		}

		return result;
	}

	/**
	 * A department record is required on both sides.
	 */
	private int checktxtBumon(CAcRefText reftext, String command) {
		int result = 0;

		CBumonRec rec = (CBumonRec) reftext.getRefRec();

		if (rec == null) {
			result = 7;
		}

		NextCompo = (result == 0 ? NextCompo : reftext);
		if (result != 0 && command == "ENTER") {
			CMsgBox.show(this, result, CMessages.getMessage(12)
					, "CChikanDenpyoDlg");
		}

		return result;
	}

	/**
	 * Only an empty description fails; the text itself is not checked.
	 */
	private int checktxtTekiyo(CAcText text, String command) {
		int result = 0;

		if (text.getText().equals("")) {
			result = 7;
		}

		NextCompo = (result == 0 ? NextCompo : text);
		if (result != 0 && command == "ENTER") {
			CMsgBox.show(this, result, CMessages.getMessage(15), "CChikanDenpyoDlg");
		}

		return result;
	}

	/**
	 * An empty tax class fails with 7 only when mustInput is set, which is the new side.
	 */
	private int checktxtZeikbn(CAcRefText text, String command,
			boolean mustInput) {
		int result = 0;

		CZeiKbnRec rec = (CZeiKbnRec) text.getRefRec();

		if (rec == null) {
			if (mustInput) {
				result = 7;
			}
		}

		NextCompo = (result == 0 ? NextCompo : text);
		if (result != 0 && command == "ENTER") {
			CMsgBox.show(this, result, CMessages.getMessage(13), "CChikanDenpyoDlg");
		}

		return result;
	}

	/**
	 * An empty partner fails with 7 only when mustInput is set, which is the new side.
	 */
	private int checktxtBzTorihiki(CAcRefText text, String command, boolean mustInput) {
		int result = 0;

		CBzTorihikisakiRec rec = (CBzTorihikisakiRec) text.getRefRec();

		if (rec == null) {
			if (mustInput) {
				result = 7;
			}
		}

		this.NextCompo = (result == 0 ? NextCompo : text);
		if (result != 0 && command == "ENTER") {
			CMsgBox.show(this, result, CMessages.getMessage(20)
					, "CChikanDenpyoDlg");
		}

		return result;
	}


	/**
	 * Builds both month lists once and returns the cached popup afterwards. If the year's month
	 * list comes back null, both stay null, null is returned, and the next focus tries again.
	 */
	private CPopupRefSortList getGatsudoArray() {

		if (GatsudoPopupList != null)
			return GatsudoPopupList;

		if (GatsudoArrayForPopup == null) {
			GatsudoArrayForPopup = NendoInfo.getGatsudoArray(myNendo.Period,
					true);
		}

		if (GatsudoArrayForPopup != null) {

			CDateRange period = new CDateRange(NendoInfo.MeisaiKaishi,
					NendoInfo.NyuryokuKano.getEnd());
			GatsudoArrayAll = NendoInfo.getGatsudoArray(period, true);

			GatsudoPopupList = new CPopupRefSortList(this,
					GatsudoArrayForPopup, null);
		} else {
			GatsudoArrayAll = null;
			GatsudoPopupList = null;
		}

		return GatsudoPopupList;
	}

	/**
	 * Cached after the first non-empty load. An empty table returns null and points focus back at
	 * the field. The popup is built with the year's kishu.
	 */
	private CPopupRefSortList getKamokuArray(CAcRefText compo) {

		if (KamokuPopupList != null)
			return KamokuPopupList;

		if (KamokuArray == null) {
			KamokuArray = CRefTables.getKamoku();
		}

		if (KamokuArray == null || KamokuArray.getSize() == 0) {
			KamokuPopupList = null;
			NextCompo = compo;
		} else {
			KamokuPopupList = new CPopupRefSortList(this,
					KamokuArray, myNendo.getKishu());
		}

		return KamokuPopupList;
	}

	/**
	 * Rebuilt on each focus because it depends on the chosen account, then filtered to
	 * sub-accounts allowed for MySumBumonCDs. The "subete" record is tagged with the account ID
	 * before it is appended. An account without sub-accounts gives no popup.
	 */
	private CPopupRefSortList getHkamokuArray(CAcRefText compo, CKamokuRec rec,
			boolean subete) {

		if (rec != null && rec.HasHojo) {
			HkamokuArray = CRefTables.getHojokamoku(rec.ID)
					.canReferByBumon(RefTables, MySumBumonCDs);

			if (HkamokuArray != null && subete) {
				CHojokamokuRec hojo = CHojokamokuRec.getSubete();
				hojo.KamokuID = rec.ID;
				HkamokuArray.add(hojo);
			}

			if (HkamokuArray == null || HkamokuArray.getSize() == 0) {
				HkamokuPopupList = null;
				NextCompo = compo;
			} else {
				HkamokuPopupList = new CPopupRefSortList(this,
						HkamokuArray, myNendo.getKishu());
			}
		} else
			HkamokuPopupList = null;
		return HkamokuPopupList;
	}

	/**
	 * Rebuilt on each call and limited to the input department codes. The extra department record
	 * is added with full authority, and then only for the old side or when
	 * MenuFrm.useSonotaBumon() is true. "subete" is appended when requested. An empty result
	 * returns null and points focus at the field.
	 */
	private CPopupRefSortList getBumonArray(CAcRefText compo, boolean source,
			boolean subete) {

		BumonArray = CRefTables.getInpBumon();

		if (BumonArray != null) {
			BumonArray = BumonArray.getMatchedArray(InputRestrict
					.getInpBumonCDs());

			if (InputRestrict.hasAllAuthority() && (source || MenuFrm.useSonotaBumon())) {
				BumonArray = BumonArray.addSonotaInpBumon();
			}

			if (subete) {
				CBumonRec bumon = CBumonRec.getSubete();
				BumonArray.add(bumon);
			}
		}

		if (BumonArray == null || BumonArray.getSize() == 0) {
			BumonPopupList = null;
			NextCompo = compo;
		} else {
			BumonPopupList = new CPopupRefSortList(this,
					BumonArray, myNendo.getKishu());
		}

		return BumonPopupList;
	}

	/**
	 * Cached after the first non-empty load. Unlike the account popup, it is built with the year's
	 * kimatsu.
	 */
	private CPopupRefSortList getZeikbnArray(CAcRefText compo) {

		if (ZeikbnPopupList != null) return ZeikbnPopupList;

		if (ZeikbnArray == null)
			ZeikbnArray = CRefTables.getZeiKbn();

		if (ZeikbnArray == null || ZeikbnArray.getSize() == 0) {
			ZeikbnPopupList = null;
			NextCompo = compo;
		} else {
			ZeikbnPopupList = new CPopupRefSortList(this,
					ZeikbnArray, myNendo.getKimatsu());
		}

		return ZeikbnPopupList;
	}

	/**
	 * Rebuilt on each call and filtered by MySumBumonCDs. "subete" is appended for the old side
	 * only. An empty result returns null and points focus at the field.
	 */
	private CPopupRefSortList getBzTorihikiArray(CAcRefText compo, boolean soto) {

		BzTorihikiArray = CRefTables.getBZTorihikisaki();
		BzTorihikiArray = BzTorihikiArray.canReferByBumon(RefTables, MySumBumonCDs);

		if (BzTorihikiArray != null && soto) {
			CBzTorihikisakiRec rec = CBzTorihikisakiRec.getSubete();
			BzTorihikiArray.add(rec);
		}

		if (BzTorihikiArray == null || BzTorihikiArray.getSize() == 0) {
			BzTorihikiPopupList = null;
			NextCompo = compo;
		} else {
			BzTorihikiPopupList = new CPopupRefSortList(this,
					BzTorihikiArray, null);
		}

		return BzTorihikiPopupList;
	}

}
