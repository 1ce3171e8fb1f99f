/*
 * A Swing form that previews a batch of periodic slip records as one scrollable list of debit and
 * credit detail rows, lets the user edit them, insert and delete detail lines and journal entries,
 * checks every slip, and registers them all as converted slips. The constructor clones each record
 * twice. One copy is kept in OriginalDenpyos for an F7 restore, and the other is wrapped in a
 * CTeikiDenLine. It then flattens every slip's Meisai into viewLines, so screen row i shows
 * viewLines[TopIndex[Bodysu] + i]. Focus and confirm events set Line, KariKashi and Shiwake from
 * that mapping, and the checktxt* handlers then write field values into Shiwake, so those three
 * fields must be set before any checker runs. dispContents repaints the visible rows, pads or
 * trims blank detail lines and rebuilds viewLines; show() loads the reference arrays before the
 * first paint and check, and F8 runs finalCheck on every slip before converting and sending them.
 */
package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEButton;
import AlnoVel.CPopupRefSortList;

import AcData.CAcNendoInfo;
import AcData.CBumonRec;
import AcData.CDenpyoLine;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CNikkichoArray;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.CTeikiDenRec;
import AcData.CTekiyoRec;
import AcData.CZeiKbnRec;
import AcData.MstRec.CAcNendo;

import AcMenu.CAcMenuFrm;

import CmData.CAcException;
import CmData.CDateRange;
import CmData.CRefArray;
import java.awt.AWTEvent;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.border.Border;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantDenpyo;
import AcData.CBzTorihikisakiRec;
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
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import AlnoVel.SyreLiaEvent;
import AlnoVel.CMsgBox;
import AcData.CTekiyoChooser;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CMyInfo;
import CmData.CRefRec;
import java.awt.event.WindowEvent;
import javax.swing.JComponent;
import AlnoVel.CResizer;
import AcData.CFusenRec;
import AcData.CNikkichoLine;
import CmData.CSjis;
import AcData.CRefTables;
import AcData.CShiwakeErrHenkan;
import CmData.CXmlIO;
import AcData.CCnvDenpyoArray;
import AcData.CCnvDenpyoRec;
import CmData.COperationInfo;
import CmEntry.CMojiSizeControl;
import java.awt.Font;
import javax.swing.JTextArea;

/**
 * TopIndex[Bodysu], CurrentIndex, CurrentField, ExecMode and IsModified come from the base form.
 * TopIndex[Bodysu] is used throughout as the viewLines index of the first visible body row, and
 * CurrentIndex as the visible row in focus, negative when focus is outside the body.
 */
public class CTeikiDenPreviewFrm extends CSyreLiaFrm{

	/**
	 * Wraps one working slip record with no, the slip's index in Lines at the time the wrapper was
	 * built. View rows point to these wrappers, so comparing a view row's line with Line tells
	 * which slip a row belongs to.
	 */
	private class CTeikiDenLine{
		//伝票データ
		public CTeikiDenRec rec;
		//番号
		public int no;

		public CTeikiDenLine()
		{
		}

		public CTeikiDenLine(CTeikiDenRec _rec, int _no)
		{
			rec = _rec;
			no = _no;
		}

		public CTeikiDenRec getRec()
		{
			return rec;
		}

		/**
		 * Finds a record by its no value rather than by array position. It scans in order and
		 * returns the first match; an unknown number gives null, and a null entry in _lines would
		 * throw.
		 */
		public CTeikiDenRec getRec(CTeikiDenLine[] _lines, int _no)
		{
			for(int j = 0; j < _lines.length; j++)
			{
				CTeikiDenLine line = _lines[j];

				if(line.no == _no)
					return line.rec;
			}

			return null;
		}
	}

	/**
	 * One body row of the preview: the slip that owns it, plus pos, the index of the detail line
	 * inside that slip's Meisai. Example: slips holding 2 and 3 details give five rows with pos 0,
	 * 1, 0, 1, 2.
	 */
	private class CTeikiDenPreviewLine
	{
		//該当する伝票
		public CTeikiDenLine line;
		//何番目の仕訳か
		public int pos;

		public CTeikiDenPreviewLine()
		{
		}

		public CTeikiDenPreviewLine(CTeikiDenLine _line, int _pos)
		{
			line = _line;
			pos = _pos;
		}
	}

	private static final long serialVersionUID = 1L;
	JPanel contentPane;
	//フィールドグループ
	//fieldgroup here
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();       // 明細部分フィールドグループ

	// ヘッダ部
	CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
	JPanel pnlBdMeisho = new JPanel();

	// 明細部分
	CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();      // 明細部分サブフィールドグループ
	CFieldGroupSub pnlTl = new CFieldGroupSub();

	protected CNikkichoArray MyArray; // 表示する伝票ＤＢデータ
	/**
	 * Sizes every row array when the frame is constructed, and the scroll bar and colouring loop
	 * also read it. Changing it after construction leaves the arrays at their original length. It
	 * must stay declared before those arrays, since their initialisers read it.
	 */
	//最大表示明細数
	//定数定義
	//明細最大表示数
	private int MaxMeisai = 7;                             // １ページあたりの明細表示行数
	CSelInfo SelInfo = new CSelInfo();                   // 選択情報
	/**
	 * Last sticky-note dialog opened by showFusen; its result is written back into the detail
	 * line's Fusen.
	 */
	CFusenDlg FusenDlg1;                                   // 付箋ダイアログ

	//会計年度情報の取得
	/* 会計年度情報 */
	CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo(); // 年度情報

	Border border2;
	Border border5;

	//科目の借方貸方フラグ
	//編集中のカラムが借方か(false:貸方)
	//true:借方	false:貸方
	//----------------------------------
	//true : 借方 , false : 貸方
	private boolean KariKashi;
	//仕訳の保持
	private CShiwake Shiwake;
	// 表示中の伝票インデックス
	// index of the slip currently shown
	private int denpyoIndex = 0;

	/**
	 * Scratch records for the row being checked. The checktxt* methods and setDefaultZeikbn read
	 * and overwrite them, and checktxtTekiyo saves and restores all four around its credit-side
	 * defaults, so code that reads them must run right after the checker that set them.
	 */
	private CKamokuRec KamokuRec;
	private CHojokamokuRec HkamokuRec;
	private CTekiyoRec TekiyoRec;
	private CBumonRec BumonRec;
	private CZeiKbnRec ZeikbnRec;

	/** 科目コンポ */
	private CAcRefText KamokuText;
	/** 補助科目コンポ */
	private CAcRefText HojokamokuText;
	/** 摘要コンポ */
	private CAcTekiyoText TekiyoText;
	/** 部門コンポ */
	private CAcRefText BumonText;
	/** 税区分コンポ */
	private CAcRefText ZeikbnText;
	/** 金額コンポ */
	private CAcKingakuText KnText;
	/** 消費税コンポ */
	private CAcKingakuText ZeiknText;
	/** 取引先コンポ */
	private CAcRefText TorihikiText;

	// 科目配列
	//参照配列
	// ポップアップ要素
	CRefArray KamokuArray;     // 科目マスターデータ
	// 科目ポップアップリスト
	CPopupRefSortList KamokuPopupList;
	/**
	 * Rebuilt by getHkamokuArray on each subsidiary-account focus, from the focused account's
	 * subsidiaries filtered by RefTables and MySumBumonCDs.
	 */
	CRefArray HkamokuArray;     // 補助科目マスターデータ
	// 補助科目ポップアップリスト
	CPopupRefSortList HkamokuPopupList;
	// 摘要配列
	CRefArray TekiyoArray;     // 摘要補助データ
	// 摘要ポップアップリスト
	CPopupRefSortList TekiyoPopupList;
	/**
	 * Refilled by setInpBumonRefArray whenever a department field gains focus; getBumonArray then
	 * only tests it for emptiness before building a popup.
	 */
	CRefArray BumonArray;     // 部門マスターデータ
	// 部門ポップアップリスト
	CPopupRefSortList BumonPopupList;
	// 税区分配列
	CRefArray ZeikbnArray;     // 税区分マスターデータ
	// 税区分ポップアップリスト
	CPopupRefSortList ZeikbnPopupList;
	/**
	 * Rebuilt by getBzTorihikiArray on each partner-field focus, from the partner master including
	 * the getBZTorihikisakiWithSonota entry, filtered by department access.
	 */
	CRefArray BzTorihikiArray; // 分析マスターデータ
	// 取引先ポップアップリスト
	CPopupRefSortList BzTorihikiPopupList;

	CRefArray GatsudoArrayForPopup = null;        // 月度マスターデータ
	CPopupRefSortList GatsudoPopupList;

	/**
	 * Only read by the two manual-code checks in jbInit; setting it false skips both.
	 */
	//その他マニュアル設定対応を行う
	private boolean IsSonotaManualTaio = true;
	// 伝票表示
	CDenpyoLine DenpyoLine;

	/**
	 * Fiscal-year record from the constructor. Its ZeiMarume is the rounding rule that calcZeikn
	 * and the balance fill in the amount checks pass to the journal entry.
	 */
	private CAcNendo Nendo = null;

	//メニューフォーム
	CAcMenuFrm MenuFrm = CAcMenuFrm.getAcMenu(); //メインメニュー参照
	//メニューバー
	JMenuBar jMenuBar1 = new JMenuBar();
	//ファイル
	JMenu menFile = new JMenu();
	JMenuItem meiPrint = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();
	//編集
	JMenu menEdit = new JMenu();
	//ＭｅｎｕＢｕｔｔｏｎ
	JMenuItem meiCopy = new JMenuItem();
	/**
	 * Its enabled state copies btnF11 in btnControl, which disables both on every focus change.
	 */
	JMenuItem meiFusen = new JMenuItem();
	//移動
	JMenu menIdo = new JMenu();
	/**
	 * btnControl relabels this item together with F5 to name the place F5 will move to.
	 */
	JMenuItem meiMidasi = new JMenuItem();
	JMenuItem meiFusenup = new JMenuItem();
	JMenuItem meiFusendown = new JMenuItem();
	JMenuItem meiMotoden = new JMenuItem();
	//ヘルプ
	JMenu menHelp = new JMenu();
	JMenuItem meiHelp = new JMenuItem();

	//検索
//	 ヘッダ部
	JLabel jLabel1 = new JLabel();
	JLabel lblSelDate = new JLabel();
	CAcButton btnHyoji = new CAcButton();
	CAcButton btnKensaku = new CAcButton();
	//付箋アップ
	JButton btnFusenup = new CIMEButton();
	//付箋ダウン
	JButton btnFusendown = new CIMEButton();
	//日付範囲開始
	CAcText txtSttdendt = new CAcText();
	/**
	 * Both range fields show the CDateRange given to the constructor and are made read-only at the
	 * end of jbInit.
	 */
	CAcText txtEnddendt = new CAcText();
	//ヘッダ
	JLabel lblFusen = new JLabel();
	JLabel lblDendt = new JLabel();
	JLabel lblDenno = new JLabel();
	JLabel lblDummy1 = new JLabel();
	JLabel lblKariKamoku = new JLabel();
	JLabel lblKariHojokamoku = new JLabel();
	JLabel lblKariZeikbn = new JLabel();
	JLabel lblKariBumon = new JLabel();
	JLabel lblKariTekiyo = new JLabel();
	JLabel lblKariKn = new JLabel();
	JLabel lblKariZeiKn = new JLabel();
	//取引先
	JLabel lblKariBzTorihiki = new JLabel();
	JLabel lblKariSumkn1 = new JLabel();
	JLabel lblKashiZeiKn = new JLabel();
	JLabel lblKashiTekiyo = new JLabel();
	JLabel lblKashiKn = new JLabel();
	JLabel lblKashiBumon = new JLabel();
	JLabel lblKashiZeikbn = new JLabel();
	JLabel lblKashiHojokamoku = new JLabel();
	JLabel lblKashiKamoku = new JLabel();
	//取引先
	JLabel lblKashiBzTorihiki = new JLabel();
	JLabel lblKashiSumkn1 = new JLabel();

	//行
	// 各タグを管理する配列
	//明細コンポーネント
	// 明細部
	CAcRefText txtDendt = new CAcRefText();
	/**
	 * Slot 0 holds the single field above, which jbInit assigns.
	 */
	//日付
	//components
	CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
	/**
	 * Row-0 slip number cell; jbInit makes it read-only and excludes it from mode changes.
	 */
	CAcRefText txtDenno = new CAcRefText();
	//伝票No
	CAcRefText[] txtdenno = new CAcRefText[MaxMeisai];
	CAcRefText txtDummy2 = new CAcRefText();
	//ダミー
	CAcRefText[] txtdummy2 = new CAcRefText[MaxMeisai];

	CAcRefText txtkariKamoku = new CAcRefText();
	/**
	 * Each array is indexed by the body row number carried in event.Index, so its size bounds the
	 * number of body rows.
	 */
	// 借方 科目
	// body fields, debit side (kari) and credit side (kashi)
	CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
	CAcRefText txtkariHkamoku = new CAcRefText();
	// 借方 補助科目
	CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
	CAcTekiyoText txtkariTekiyo = new CAcTekiyoText();
	// 借方 摘要
	CAcTekiyoText[] txtkaritekiyo = new CAcTekiyoText[MaxMeisai];
	CAcKingakuText txtkariKn = new CAcKingakuText();
	// 借方 金額
	CAcKingakuText[] txtkarikn = new CAcKingakuText[MaxMeisai];
	CAcKingakuText txtkariZeikn = new CAcKingakuText();
	// 借方 税金額
	CAcKingakuText[] txtkarizeikn = new CAcKingakuText[MaxMeisai];
	CAcRefText txtkariBumon = new CAcRefText();
	// 借方 部門
	CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
	CAcRefText txtkariZeikbn = new CAcRefText();
	// 借方 税区分
	CAcRefText[] txtkarizeikbn = new CAcRefText[MaxMeisai];
	CAcRefText txtkariTorihiki = new CAcRefText();
	// 借方 取引先
	//取引先
	CAcRefText[] txtkaritorihiki = new CAcRefText[MaxMeisai];
	/**
	 * Read-only in every row, yet getTobisaki and getCurrentPosition count it as a debit field, so
	 * focus on it behaves like the debit side.
	 */
	CAcKingakuText txtkariDummy1 = new CAcKingakuText();
	// 借方 消費税訂正(ダミーデータ)
	CAcKingakuText[] txtkaridummy1 = new CAcKingakuText[MaxMeisai];

	CAcRefText txtkashiKamoku = new CAcRefText();
	// 貸方 科目
	CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
	CAcRefText txtkashiHkamoku = new CAcRefText();
	// 貸方 補助科目
	CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
	CAcTekiyoText txtkashiTekiyo = new CAcTekiyoText();
	// 貸方 摘要
	CAcTekiyoText[] txtkashitekiyo = new CAcTekiyoText[MaxMeisai];
	CAcKingakuText txtkashiKn = new CAcKingakuText();
	// 貸方 金額
	CAcKingakuText[] txtkashikn = new CAcKingakuText[MaxMeisai];
	CAcKingakuText txtkashiZeikn = new CAcKingakuText();
	// 貸方 税金額
	CAcKingakuText[] txtkashizeikn = new CAcKingakuText[MaxMeisai];
	CAcRefText txtkashiBumon = new CAcRefText();
	// 貸方 部門
	CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
	CAcRefText txtkashiZeikbn = new CAcRefText();
	// 貸方 税区分
	CAcRefText[] txtkashizeikbn = new CAcRefText[MaxMeisai];
	CAcRefText txtkashiTorihiki = new CAcRefText();
	// 貸方 取引先
	//取引先
	CAcRefText[] txtkashitorihiki = new CAcRefText[MaxMeisai];
	/**
	 * A CAcRefText, unlike its debit twin, which is a CAcKingakuText; both columns are read-only
	 * and left out of mode changes.
	 */
	CAcRefText txtkashiDummy1 = new CAcRefText();
	// 貸方 消費税訂正(ダミーデータ)
	CAcRefText[] txtkashidummy1 = new CAcRefText[MaxMeisai];

	/**
	 * Row-0 sticky-note button, 63 pixels tall so it spans the three 21-pixel lines of a row;
	 * setIconFusen swaps its icon according to the note style.
	 */
	CAcButton btnFusen = new CAcButton();
	// 付箋
	CAcButton[] btnfusen = new CAcButton[MaxMeisai];

	// スクロールバー
	JScrollBar bodyScrollBar = new JScrollBar();

	JLabel lblKariSumkn = new JLabel("借方合計");
	JLabel lblKashiSumkn = new JLabel("貸方合計");
	/**
	 * The totals show getKariSumkn and getKashiSumkn, which add up only the details of the slip in
	 * Line, not every slip in the preview.
	 */
	CAcKingakuText txtkariSumkn = new CAcKingakuText();
	CAcKingakuText txtkashiSumkn = new CAcKingakuText();

	/**
	 * Month records from the fiscal year's MeisaiKaishi through the end of the enterable period,
	 * loaded at the end of jbInit; getGatsudoRefRec searches it by date.
	 */
	private CRefArray GatsudoArrayAll = null; // 月度マスタ
	// 現在表示中の行が入力されている伝票行
	//現在入力されている仕訳情報（借方・貸方情報）
	// 共通の Lines と表示用の viewLines を持って、
	// 共通にロジックは任せる。
	//保持データ
	private CTeikiDenLine Line;
	// 伝票配列
	private CTeikiDenLine[] Lines;
	/**
	 * Holds one entry per Meisai row across all Lines. It must be rebuilt whenever Lines or any
	 * record's entry count changes.
	 */
	// 実際にボディに表示する行
	private CTeikiDenPreviewLine[] viewLines;
	/**
	 * Clones kept untouched since the constructor. btnF7 clones them again each time, so a restore
	 * can be repeated any number of times.
	 */
	private CTeikiDenRec[] OriginalDenpyos;
	//日付範囲
	private CDateRange Range;
	// 入力方向フラグ
	// 通常 左から右
	/**
	 * Cursor movement direction flag
	 */
	private boolean DirectionNormal = true;

	private static final int FINALERRNO_HISSU = 1;
	private static final int FINALERRNO_YUKOKIKAN = 2;
	private static final int FINALERRNO_SEIZOGENKA = 3;
	private static final int FINALERRNO_INVALIDTORIHIKISAKI = 4;
	private static final int FINALERRNO_DELETED = 5;

	int cntRead = 0;

	//Construct the frame
	public CTeikiDenPreviewFrm(CTeikiDenRec[] _recs, CAcNendo _nendo, CDateRange _range) throws CAcException {
		// Window events must be enabled so processWindowEvent receives WINDOW_CLOSING and can
		// route it to the F12 close confirmation.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// Nendo and Range are stored before jbInit because jbInit's last lines write Range's start
		// and end into the header date fields.
		Nendo = _nendo;
		Range = _range;
		try {
			jbInit(); // フォームを作成
			pnlFG.setup();
		}
		catch(CAcException e)
		{
			// A CAcException from building the form is printed and rethrown, so the caller gets no
			// frame. Any other exception is only printed, and construction continues with whatever
			// was built.
			e.printStackTrace();
			throw e;
		} catch(Exception e) {
			e.printStackTrace();
		}
		// jbInit ends by setting ExecMode to 3. It becomes 2 here, after jbInit returns, and
		// finalCheck deletes an all-blank slip only when ExecMode is 2.
		ExecMode = 2;
		super.IsMeiDeleteEnabled = false;
		denpyoIndex = 0;

		// Each record is cloned twice: one copy goes to OriginalDenpyos for F7, and the other
		// becomes the working slip, with no equal to its index.
		OriginalDenpyos = new CTeikiDenRec[_recs.length];
		Lines = new CTeikiDenLine[_recs.length];

		for(int index = 0; index < Lines.length; index++)
		{
			OriginalDenpyos[index] = _recs[index].clone();
			Lines[index] = new CTeikiDenLine(_recs[index].clone(), index);
		}

		// With an empty _recs array this line throws ArrayIndexOutOfBoundsException, so at least
		// one record is required.
		Line = Lines[0];

		// 全伝票の明細行数を合計する
		int sum = 0;

		// The detail counts of all slips give the length of viewLines; for example, slips with 2
		// and 3 details give 5.
		for(int j = 0; j < Lines.length; j++)
			sum += Lines[j].rec.Meisai.size();

		viewLines = new CTeikiDenPreviewLine[sum];

		int i = 0;

		// Same flattening as CTeikiDenPreviewLineManager.remakeLines: slip order first, then
		// detail order, with pos counting from 0 in each slip.
		for(int j = 0; j < Lines.length; j++)
		{
			CTeikiDenLine line = Lines[j];

			for(int k = 0; k < line.rec.Meisai.size(); k++)
			{
				viewLines[i] = new CTeikiDenPreviewLine(line, k);
				i++;
			}
		}
	}

    //画面の初期化
	@Override
	public void jbInit() throws Exception{
        contentPane = (JPanel) getContentPane();
        getContentPane().setBackground(CAcConstantDenpyo.COLOR_PNL1);
        border2 = new EtchedBorder(EtchedBorder.RAISED,new Color(182, 182, 182), new Color(89, 89, 89));
        border5 = BorderFactory.createLineBorder(Color.black, 1);
        contentPane.setLayout(null);

        // The base form's extendstoW1024 and extendstoH768 enlarge the window, and the same
        // amounts are added to the panel, body and scroll-bar sizes below so they grow together.
        this.setSize(new Dimension(800 + extendstoW1024, 600 + extendstoH768));//サイズ変更時
        this.setTitle("定期仕訳確認画面");
        this.setJMenuBar(jMenuBar1);
        jMenuBar1.setBackground(CAcConstantDenpyo.COLOR_PNL1);

        pnlFG.setBounds(new Rectangle(0,1,796 + extendstoW1024, 558 + extendstoH768));//サイズ変更時
        pnlFG.setLayout(null);
        pnlFG.setBodyInterval(65);
        pnlFG.setBackground(CAcConstantDenpyo.COLOR_PNL1);

        //検索系・ヘッダ部
        pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlHdFGSub.setBounds(new Rectangle(2,37,792 + extendstoW1024,48));//サイズ変更時
        pnlHdFGSub.setLayout(null);
        pnlHdFGSub.setBackground(CAcConstantDenpyo.COLOR_PNL1);

        //明細名称部
        pnlBdMeisho.setBounds(new Rectangle(2,83,792 + extendstoW1024,65));//サイズ変更時
        pnlBdMeisho.setLayout(null);
        pnlBdMeisho.setBackground(CAcConstantDenpyo.COLOR_PNL2);

        //明細本体部
        pnlBdFGSub.setBounds(new Rectangle(2,147,792 + extendstoW1024,324 + extendstoH768 + 15 - 25)); //サイズ変更時(明細行にあわせる)
        pnlBdFGSub.setLayout(null);
        pnlBdFGSub.setBackground(CAcConstantDenpyo.COLOR_PNL2);

        //合計部
        pnlTl.setOpaque(true);
        pnlTl.setBounds(new Rectangle(2,460 + extendstoH768,792 + extendstoW1024,26));//サイズ変更時
        pnlTl.setLayout(null);
        pnlTl.setBackground(CAcConstantDenpyo.COLOR_PNL2);

        //日付範囲
        txtSttdendt.setHorizontalAlignment(SwingConstants.CENTER);
        txtSttdendt.setBounds(new Rectangle(35, 23, 69, 20));
        txtSttdendt.setFont(CAcConstant.FONT_CHAR);
        txtEnddendt.setBounds(new Rectangle(126, 23, 69, 20));
        txtEnddendt.setHorizontalAlignment(SwingConstants.CENTER);
        txtEnddendt.setFont(CAcConstant.FONT_CHAR);

        //明細行
        btnFusen.setFont(CAcConstant.FONT_BODYLITERAL);
        // Only the row-0 components are laid out here. Within a row their y offsets 0, 21 and 42
        // stack three 21-pixel lines, and the arrays filled further down hold them at index 0.
        btnFusen.setBounds(new Rectangle(7, 0, 28, 63));
        btnFusen.setBackground(CAcConstantDenpyo.COLOR_FUSEN_BTN);
        txtDendt.setFont(CAcConstant.FONT_CHAR);
        txtDendt.setBounds(new Rectangle(35, 0, 71, 21));
        txtDendt.setMargin(CAcConstant.MARGIN_CHAR);
        // The date cell starts read-only; setForegroundClolor later colours it according to this
        // flag.
        txtDendt.setAcEditable(false);
        txtDenno.setBounds(new Rectangle(35, 21, 71, 21));
        txtDenno.setHorizontalAlignment(SwingConstants.RIGHT);
        txtDenno.setFont(CAcConstant.FONT_NUM);
        txtDenno.setMargin(CAcConstant.MARGIN_NUM);
        txtDummy2.setFont(CAcConstant.FONT_CHAR);
        txtDummy2.setBounds(new Rectangle(35, 42, 71, 21));
        txtDummy2.setMargin(CAcConstant.MARGIN_CHAR);

        //借方
        txtkariKamoku.setFont(CAcConstant.FONT_CHAR);
        txtkariKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtkariKamoku.setBounds(new Rectangle(106, 0, 117, 21));
        txtkariHkamoku.setFont(CAcConstant.FONT_CHAR);
        txtkariHkamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtkariHkamoku.setBounds(new Rectangle(223, 0, 117, 21));
        txtkariBumon.setFont(CAcConstant.FONT_CHAR);
        txtkariBumon.setMargin(CAcConstant.MARGIN_CHAR);
        txtkariBumon.setBounds(new Rectangle(340, 0, 105, 21));
        txtkariTekiyo.setFont(CAcConstant.FONT_CHAR);
        txtkariTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
        txtkariTekiyo.setBounds(new Rectangle(106, 21, 339, 21));
        txtkariTorihiki.setFont(CAcConstant.FONT_CHAR);
        txtkariTorihiki.setMargin(CAcConstant.MARGIN_CHAR);
        txtkariTorihiki.setBounds(new Rectangle(106, 42, 234, 21));
        // The getSonotaID code is attached as the manual code only when IsSonotaManualTaio is set
        // and isTorihikiZanKanri reports partner balance management; the credit partner field
        // below is treated the same way.
        if (IsSonotaManualTaio && isTorihikiZanKanri()) {
            txtkariTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }
        txtkariZeikbn.setBounds(new Rectangle(340, 42, 105, 21));
        txtkariZeikbn.setMargin(CAcConstant.MARGIN_CHAR);
        txtkariZeikbn.setFont(CAcConstant.FONT_CHAR);
        txtkariDummy1.setHorizontalAlignment(SwingConstants.RIGHT);
        txtkariDummy1.setFont(CAcConstant.FONT_NUM);
        txtkariDummy1.setMargin(CAcConstant.MARGIN_NUM);
        txtkariDummy1.setBounds(new Rectangle(445, 0, 100, 21));
        txtkariKn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtkariKn.setFont(CAcConstant.FONT_NUM);
        txtkariKn.setMargin(CAcConstant.MARGIN_NUM);
        txtkariKn.setBounds(new Rectangle(445, 21, 100, 21));
        txtkariZeikn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtkariZeikn.setFont(CAcConstant.FONT_NUM);
        txtkariZeikn.setMargin(CAcConstant.MARGIN_NUM);
        txtkariZeikn.setBounds(new Rectangle(445, 42, 100, 21));

        //貸方
        txtkashiKamoku.setFont(CAcConstant.FONT_CHAR);
        txtkashiKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        // Credit fields sit 439 pixels to the right of their debit twins, for example the account
        // at 106 versus 545 and the amount at 445 versus 884.
        txtkashiKamoku.setBounds(new Rectangle(545, 0, 117, 21));
        txtkashiHkamoku.setBounds(new Rectangle(662, 0, 117, 21));
        txtkashiHkamoku.setFont(CAcConstant.FONT_CHAR);
        txtkashiHkamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtkashiBumon.setFont(CAcConstant.FONT_CHAR);
        txtkashiBumon.setMargin(CAcConstant.MARGIN_CHAR);
        txtkashiBumon.setBounds(new Rectangle(779, 0, 105, 21));
        txtkashiDummy1.setHorizontalAlignment(SwingConstants.RIGHT);
        txtkashiDummy1.setFont(CAcConstant.FONT_NUM);
        txtkashiDummy1.setMargin(CAcConstant.MARGIN_NUM);
        txtkashiDummy1.setBounds(new Rectangle(884, 0, 100, 21));
        txtkashiTekiyo.setFont(CAcConstant.FONT_CHAR);
        txtkashiTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
        txtkashiTekiyo.setBounds(new Rectangle(545, 21, 339, 21));
        txtkashiTorihiki.setFont(CAcConstant.FONT_CHAR);
        txtkashiTorihiki.setMargin(CAcConstant.MARGIN_CHAR);
        txtkashiTorihiki.setBounds(new Rectangle(545, 42, 234, 21));
        if (IsSonotaManualTaio && isTorihikiZanKanri()) {
            txtkashiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
        }
        txtkashiZeikbn.setFont(CAcConstant.FONT_CHAR);
        txtkashiZeikbn.setMargin(CAcConstant.MARGIN_CHAR);
        txtkashiZeikbn.setBounds(new Rectangle(779, 42, 105, 21));
        txtkashiKn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtkashiKn.setFont(CAcConstant.FONT_NUM);
        txtkashiKn.setMargin(CAcConstant.MARGIN_NUM);
        txtkashiKn.setBounds(new Rectangle(884, 21, 100, 21));
        txtkashiZeikn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtkashiZeikn.setFont(CAcConstant.FONT_NUM);
        txtkashiZeikn.setMargin(CAcConstant.MARGIN_NUM);
        txtkashiZeikn.setBounds(new Rectangle(884, 42, 100, 21));

        //スクロールバー
        bodyScrollBar.setBounds(new Rectangle(985, 0, 16, 318 + extendstoH768 + 20 - 28));
        bodyScrollBar.setActionMap(null);
        // These are initial values only. setbodyScrollBar replaces them with setValues(top,
        // MaxMeisai, 0, total detail count) after every repaint.
        bodyScrollBar.setVisibleAmount(MaxMeisai);
        bodyScrollBar.setMinimum(0);
        bodyScrollBar.setMaximum(MaxMeisai - 1);
        bodyScrollBar.setBlockIncrement(MaxMeisai);
        // Scroll changes reach onScrollBarChanged in the base form through
        // bodyScrollBar_adjustmentValueChanged.
        bodyScrollBar.addAdjustmentListener(new AdjustmentListener(){
            public void adjustmentValueChanged(AdjustmentEvent e){
            	bodyScrollBar_adjustmentValueChanged(e);
            }
        });

        //合計金額
        txtkariSumkn.setEditable(false);
        txtkariSumkn.setBounds(new Rectangle(445, 2, 100, 20));
        txtkariSumkn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtkariSumkn.setFont(CAcConstant.FONT_NUM);
        txtkariSumkn.setMargin(CAcConstant.MARGIN_NUM);
        txtkashiSumkn.setEditable(false);
        txtkashiSumkn.setBounds(new Rectangle(884, 2, 100, 20));
        txtkashiSumkn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtkashiSumkn.setFont(CAcConstant.FONT_NUM);
        txtkashiSumkn.setMargin(CAcConstant.MARGIN_NUM);

        //ヘッダ部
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

        //付箋
        lblFusen.setText("付箋");
        lblFusen.setBackground(CAcConstantDenpyo.HFUSENLBL_BACKCOLOR);
        lblFusen.setForeground(Color.white);
        lblFusen.setBorder(border5);
        lblFusen.setOpaque(true);
        lblFusen.setBounds(new Rectangle(6, 3, 30, 61));
        lblFusen.setHorizontalAlignment(SwingConstants.CENTER);
        //日付
        lblDendt.setFont(CAcConstant.FONT_BODYLITERAL);
        lblDendt.setText("日付");
        lblDendt.setForeground(Color.white);
        lblDendt.setBorder(border5);
        lblDendt.setOpaque(true);
        lblDendt.setHorizontalAlignment(SwingConstants.CENTER);
        lblDendt.setBounds(new Rectangle(35, 3, 70, 21));
        lblDendt.setBackground(CAcConstantDenpyo.COLOR_LBLB);

        //伝票No
        lblDenno.setText("");
        lblDenno.setFont(CAcConstant.FONT_BODYLITERAL);
        lblDenno.setForeground(Color.white);
        lblDenno.setBorder(border5);
        lblDenno.setOpaque(true);
        lblDenno.setHorizontalAlignment(SwingConstants.CENTER);
        lblDenno.setBounds(new Rectangle(35, 23, 70, 21));
        lblDenno.setBackground(CAcConstantDenpyo.COLOR_LBLB);

        //ダミー
        lblDummy1.setText("");
        lblDummy1.setFont(CAcConstant.FONT_BODYLITERAL);
        lblDummy1.setForeground(Color.white);
        lblDummy1.setBorder(border5);
        lblDummy1.setOpaque(true);
        lblDummy1.setHorizontalAlignment(SwingConstants.CENTER);
        lblDummy1.setBounds(new Rectangle(35, 43, 70, 21));
        lblDummy1.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);

        //借方科目
        lblKariKamoku.setText("借方科目");
        lblKariKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKariKamoku.setForeground(Color.white);
        lblKariKamoku.setBorder(border5);
        lblKariKamoku.setOpaque(true);
        lblKariKamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariKamoku.setBounds(new Rectangle(104, 3, 118, 21));
        lblKariKamoku.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);

        //借方補助科目
        lblKariHojokamoku.setText("補助科目");
        lblKariHojokamoku.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKariHojokamoku.setForeground(Color.white);
        lblKariHojokamoku.setBorder(border5);
        lblKariHojokamoku.setOpaque(true);
        lblKariHojokamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariHojokamoku.setBounds(new Rectangle(221, 3, 118, 21));
        lblKariHojokamoku.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);

        //借方部門
        lblKariBumon.setText("部門");
        lblKariBumon.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKariBumon.setForeground(Color.white);
        lblKariBumon.setBorder(border5);
        lblKariBumon.setOpaque(true);
        lblKariBumon.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariBumon.setBounds(new Rectangle(338, 3, 106, 21));
        lblKariBumon.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);

        //借方金額計
        lblKariSumkn1.setFont(CAcConstant.FONT_NUM);
        lblKariSumkn1.setForeground(Color.white);
        // A black line border with 2-pixel side padding; the same border object is reused for
        // lblKashiSumkn1.
        javax.swing.border.CompoundBorder border = BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(Color.black),
                BorderFactory.createEmptyBorder(0, 2, 0, 2));
        lblKariSumkn1.setBorder(border);
        lblKariSumkn1.setOpaque(true);
        lblKariSumkn1.setHorizontalAlignment(SwingConstants.RIGHT);
        lblKariSumkn1.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
        lblKariSumkn1.setBounds(new Rectangle(443, 3, 101, 21));

        //借方摘要
        lblKariTekiyo.setText("借方摘要");
        lblKariTekiyo.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKariTekiyo.setForeground(Color.white);
        lblKariTekiyo.setBorder(border5);
        lblKariTekiyo.setOpaque(true);
        lblKariTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariTekiyo.setBounds(new Rectangle(104, 23, 340, 21));
        lblKariTekiyo.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);

        //借方取引先
        lblKariBzTorihiki.setText("取引先");
        lblKariBzTorihiki.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKariBzTorihiki.setForeground(Color.white);
        lblKariBzTorihiki.setBorder(border5);
        lblKariBzTorihiki.setOpaque(true);
        lblKariBzTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariBzTorihiki.setBounds(new Rectangle(104, 43, 235, 21));
        lblKariBzTorihiki.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);

        //借方税区分
        lblKariZeikbn.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKariZeikbn.setForeground(Color.white);
        lblKariZeikbn.setBorder(border5);
        lblKariZeikbn.setOpaque(true);
        lblKariZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariZeikbn.setText("税区分");
        lblKariZeikbn.setBounds(new Rectangle(338, 43, 106, 21));
        lblKariZeikbn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);

         //借方金額
        lblKariKn.setText("借方金額");
        lblKariKn.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKariKn.setForeground(Color.white);
        lblKariKn.setBorder(border5);
        lblKariKn.setOpaque(true);
        lblKariKn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariKn.setBounds(new Rectangle(443, 23, 101, 21));
        lblKariKn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);

       //借方消費税
        lblKariZeiKn.setText("消費税");
        lblKariZeiKn.setBounds(new Rectangle(443, 43, 101, 21));
        lblKariZeiKn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariZeiKn.setBorder(border5);
        lblKariZeiKn.setOpaque(true);
        lblKariZeiKn.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKariZeiKn.setForeground(Color.white);
        lblKariZeiKn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);

        //借方金額計(合計部)
        lblKariSumkn.setBounds(new Rectangle(338, 1, 106, 22));
        lblKariSumkn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariSumkn.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKariSumkn.setForeground(Color.white);
        lblKariSumkn.setBorder(BorderFactory.createLineBorder(Color.black));

        lblKariSumkn.setOpaque(true);

        lblKariSumkn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);

        //貸方科目
        lblKashiKamoku.setText("貸方科目");
        lblKashiKamoku.setBounds(new Rectangle(543, 3, 119, 21));
        lblKashiKamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiKamoku.setBorder(border5);
        lblKashiKamoku.setOpaque(true);
        lblKashiKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKashiKamoku.setForeground(Color.white);
        lblKashiKamoku.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
        //貸方補助科目
        lblKashiHojokamoku.setText("補助科目");
        lblKashiHojokamoku.setBounds(new Rectangle(661, 3, 118, 21));
        lblKashiHojokamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiHojokamoku.setBorder(border5);
        lblKashiHojokamoku.setOpaque(true);
        lblKashiHojokamoku.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKashiHojokamoku.setForeground(Color.white);
        lblKashiHojokamoku.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);

        //貸方部門
        lblKashiBumon.setText("部門");
        lblKashiBumon.setBounds(new Rectangle(777, 3, 108, 21));
        lblKashiBumon.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiBumon.setOpaque(true);
        lblKashiBumon.setBorder(border5);
        lblKashiBumon.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKashiBumon.setForeground(Color.white);
        lblKashiBumon.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);

        //貸方摘要
        lblKashiTekiyo.setText("貸方摘要");
        lblKashiTekiyo.setBounds(new Rectangle(543, 23, 342, 21));
        lblKashiTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiTekiyo.setBorder(border5);
        lblKashiTekiyo.setOpaque(true);
        lblKashiTekiyo.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKashiTekiyo.setForeground(Color.white);
        lblKashiTekiyo.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);

        //貸方取引先
        lblKashiBzTorihiki.setText("取引先");
        lblKashiBzTorihiki.setBounds(new Rectangle(543, 43, 235, 21));
        lblKashiBzTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiBzTorihiki.setBorder(border5);
        lblKashiBzTorihiki.setOpaque(true);
        lblKashiBzTorihiki.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKashiBzTorihiki.setForeground(Color.white);
        lblKashiBzTorihiki.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);

       //貸方税区分
        lblKashiZeikbn.setText("税区分");
        lblKashiZeikbn.setBounds(new Rectangle(777, 43, 108, 21));
        lblKashiZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiZeikbn.setBorder(border5);
        lblKashiZeikbn.setOpaque(true);
        lblKashiZeikbn.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKashiZeikbn.setForeground(Color.white);
        lblKashiZeikbn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);

       //貸方金額計
        lblKashiSumkn1.setFont(CAcConstant.FONT_NUM);
        lblKashiSumkn1.setForeground(Color.white);
        lblKashiSumkn1.setBorder(border);
        lblKashiSumkn1.setOpaque(true);
        lblKashiSumkn1.setHorizontalAlignment(SwingConstants.RIGHT);
        lblKashiSumkn1.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
        lblKashiSumkn1.setBounds(new Rectangle(884, 3, 101, 21));

        //貸方金額
        lblKashiKn.setText("貸方金額");
        lblKashiKn.setBounds(new Rectangle(884, 23, 101, 21));
        lblKashiKn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiKn.setBorder(border5);
        lblKashiKn.setOpaque(true);
        lblKashiKn.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKashiKn.setForeground(Color.white);
        lblKashiKn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);

       //貸方消費税金額
        lblKashiZeiKn.setText("消費税");
        lblKashiZeiKn.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKashiZeiKn.setForeground(Color.white);
        lblKashiZeiKn.setBorder(border5);
        lblKashiZeiKn.setOpaque(true);
        lblKashiZeiKn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiZeiKn.setBounds(new Rectangle(884, 43, 101, 21));
        lblKashiZeiKn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);

        //貸方金額計(合計部)
        lblKashiSumkn.setBounds(new Rectangle(777, 1, 106, 22));
        lblKashiSumkn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiSumkn.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKashiSumkn.setForeground(Color.white);
        lblKashiSumkn.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKashiSumkn.setOpaque(true);
        lblKashiSumkn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);

        //メニュー
		//ファイル
		menFile.setMnemonic('F');
        menFile.setText("ファイル（F）");
        menFile.setBackground(CAcConstantDenpyo.COLOR_PNL1);

		meiClose.setMnemonic('X');
        meiClose.setText("終了（X）");
        meiClose.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        // Closing from the menu goes through btnF12, so it asks for confirmation exactly as F12
        // does.
        meiClose.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
            	meiClose_actionPerformed(e);
            }
        });
		//編集
		menEdit.setMnemonic('E');
		menEdit.setText("編集（E）");
        menEdit.setBackground(CAcConstantDenpyo.COLOR_PNL1);

		meiCopy.setMnemonic('C');
		meiCopy.setText("コピー（C）");
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, false));
        meiCopy.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiCopy.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
            	meiCopy_actionPerformed(e);
            }
        });
		meiFusen.setMnemonic('F');
		meiFusen.setText("付箋（F）");
        meiFusen.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiFusen.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
            	meiFusen_actionPerformed(e);
            }
        });
		//移動
		menIdo.setMnemonic('I');
		menIdo.setText("移動（I）");
        menIdo.setBackground(CAcConstantDenpyo.COLOR_PNL1);

		meiMidasi.setMnemonic('M');
		meiMidasi.setText("見出しへ（M）");
        meiMidasi.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiMidasi.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
            	meiMidasi_actionPerformed(e);
            }
        });
		//ヘルプ
		menHelp.setMnemonic('H');
		menHelp.setText("ヘルプ（H）");
        menHelp.setBackground(CAcConstantDenpyo.COLOR_PNL1);

		meiHelp.setMnemonic('H');
		meiHelp.setText("ヘルプ（H）");
        meiHelp.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiHelp.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
            	meiHelp_actionPerformed(e);
            }
        });

        // The dummy, slip-number and filler columns of row 0 are read-only.
        txtkariDummy1.setAcEditable(false);
        txtkashiDummy1.setAcEditable(false);
//ボティ
        txtDummy2.setAcEditable(false);//ダミー
        txtDenno.setAcEditable(false);

        //配列に保持
        btnfusen[0] = btnFusen;
        txtdendt[0] = txtDendt;
        txtdenno[0] = txtDenno;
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
        txtdummy2[0] = txtDummy2;
        txtkaridummy1[0] = txtkariDummy1;
        txtkaritorihiki[0]=txtkariTorihiki;//取引先
        txtkashidummy1[0] = txtkashiDummy1;
        txtkashitorihiki[0]=txtkashiTorihiki;//取引先


        btnFusen.setAcEditable(false);

        this.getContentPane().add(pnlFG,null);

        pnlFG.add(pnlHdFGSub,null);
        pnlFG.add(pnlBdFGSub,null);
        pnlFG.add(pnlTl,null);
        pnlFG.add(pnlBdMeisho,null);

        //ヘッダ：検索系
        pnlHdFGSub.add(txtSttdendt,null);
        pnlHdFGSub.add(txtEnddendt,null);
        pnlHdFGSub.add(btnFusendown,null);//付箋ダウン
        pnlHdFGSub.add(btnFusenup,null);//付箋アップ
        pnlHdFGSub.add(btnKensaku,null);//検索
        pnlHdFGSub.add(jLabel1,null);//～
        pnlHdFGSub.add(lblSelDate,null);//日付範囲

        //パネル：項目名称--------------------------------------------------
        pnlBdMeisho.add(lblFusen,null);
        pnlBdMeisho.add(lblKashiKn,null);
        pnlBdMeisho.add(lblKashiKamoku,null);
        pnlBdMeisho.add(lblKashiHojokamoku,null);
        pnlBdMeisho.add(lblKashiBumon,null);
        pnlBdMeisho.add(lblKashiTekiyo,null);
        pnlBdMeisho.add(lblKashiZeiKn,null);

        pnlBdMeisho.add(lblKashiZeikbn,null);
        pnlBdMeisho.add(lblKariZeiKn,null);
        pnlBdMeisho.add(lblKariZeikbn,null);
        pnlBdMeisho.add(lblKariTekiyo,null);
        pnlBdMeisho.add(lblKariKn,null);
        pnlBdMeisho.add(lblKariBumon,null);
        pnlBdMeisho.add(lblKariHojokamoku,null);
        pnlBdMeisho.add(lblKariKamoku,null);
        pnlBdMeisho.add(lblDendt,null);
        pnlBdMeisho.add(lblDenno,null);
        pnlBdMeisho.add(lblKariBzTorihiki,null);
        pnlBdMeisho.add(lblKariSumkn1,null);
        pnlBdMeisho.add(lblDummy1, null);
        pnlBdMeisho.add(lblKashiBzTorihiki,null);
        pnlBdMeisho.add(lblKashiSumkn1,null);

        //パネル：ＬＩＳＴ欄----------------------------------
        pnlBdFGSub.add(btnfusen,null);

        // Whole component arrays are handed to the body panel rather than single components.
        pnlBdFGSub.add(txtdendt, null);
        pnlBdFGSub.add(txtdenno,null);
        pnlBdFGSub.add(txtdummy2,null);

        pnlBdFGSub.add(txtkarikamoku,null);
        pnlBdFGSub.add(txtkarihkamoku,null);
        pnlBdFGSub.add(txtkaribumon,null);
        pnlBdFGSub.add(txtkaritekiyo,null);
        pnlBdFGSub.add(txtkaritorihiki,null);//取引先
        pnlBdFGSub.add(txtkarizeikbn,null);
        pnlBdFGSub.add(txtkaridummy1,null);
        pnlBdFGSub.add(txtkarikn,null);
        pnlBdFGSub.add(txtkarizeikn,null);

        pnlBdFGSub.add(txtkashikamoku,null);
        pnlBdFGSub.add(txtkashihkamoku,null);
        pnlBdFGSub.add(txtkashibumon,null);
        pnlBdFGSub.add(txtkashitekiyo,null);
        pnlBdFGSub.add(txtkashitorihiki,null);//取引先
        pnlBdFGSub.add(txtkashizeikbn,null);
        pnlBdFGSub.add(txtkashidummy1,null);
        pnlBdFGSub.add(txtkashikn,null);
        pnlBdFGSub.add(txtkashizeikn,null);

        pnlBdFGSub.add(bodyScrollBar,null);

        //合計部形成
        pnlTl.add(lblKashiSumkn,null);
        pnlTl.add(lblKariSumkn,null);
        pnlTl.add(txtkariSumkn, null);
        pnlTl.add(txtkashiSumkn, null);

        //メニュー登録
		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menIdo);
		jMenuBar1.add(menHelp);

		menFile.add(meiClose);
		menEdit.add(meiCopy);
        menEdit.addSeparator();
		menEdit.add(meiFusen);
		menIdo.add(meiMidasi);
		menIdo.add(meiFusenup);
		menIdo.add(meiFusendown);
		menHelp.add(meiHelp);

        //一行おきに背景色を設定
        for (int i=0 ; i < MaxMeisai ; i+=2 ){
             // With MaxMeisai 7, rows 0, 2, 4 and 6 get the body colours: COLOR_BODY1 for debit
             // cells and COLOR_BODY2 for credit cells. Odd rows keep their defaults.
             txtdenno[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
             txtdendt[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
            txtdummy2[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
            txtkarikamoku[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
            txtkarihkamoku[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
            txtkaritekiyo[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
            txtkaribumon[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
            txtkarizeikbn[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
            txtkarikn[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
            txtkarizeikn[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
            txtkaridummy1[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
            txtkaritorihiki[i].setBackground(CAcConstantDenpyo.COLOR_BODY1);
            txtkashikamoku[i].setBackground(CAcConstantDenpyo.COLOR_BODY2);
            txtkashihkamoku[i].setBackground(CAcConstantDenpyo.COLOR_BODY2);
            txtkashitekiyo[i].setBackground(CAcConstantDenpyo.COLOR_BODY2);
            txtkashibumon[i].setBackground(CAcConstantDenpyo.COLOR_BODY2);
            txtkashizeikbn[i].setBackground(CAcConstantDenpyo.COLOR_BODY2);
            txtkashikn[i].setBackground(CAcConstantDenpyo.COLOR_BODY2);
            txtkashizeikn[i].setBackground(CAcConstantDenpyo.COLOR_BODY2);
            txtkashidummy1[i].setBackground(CAcConstantDenpyo.COLOR_BODY2);
            txtkashitorihiki[i].setBackground(CAcConstantDenpyo.COLOR_BODY2);
        }
         pnlFG.setBackColor(txtdenno, Color.white, 2, 1 );

        //画面制御
        this.setEntryFrmItems(pnlFG ,MaxMeisai , 2, txtSttdendt, null);
        this.addListeners();//リスナーコントロール
        this.setFunctionButton();

        // 編集不可項目を設定する
        pnlFG.setModeSensitive(true);

        // The note buttons, slip number, date, dummy and filler columns are excluded from mode
        // changes, while the two total fields stay included.
        pnlFG.setModeSensitive(this.btnfusen, false);
        pnlFG.setModeSensitive(this.txtdenno, false);
        pnlFG.setModeSensitive(this.txtkariSumkn, true);
        pnlFG.setModeSensitive(this.txtkashiSumkn, true);
        pnlFG.setModeSensitive(this.txtdendt,false);
        pnlFG.setModeSensitive(this.txtkaridummy1, false);
        pnlFG.setModeSensitive(this.txtkashidummy1, false);
        pnlFG.setModeSensitive(this.txtdummy2, false);

        // 各画面ごとの項目ごとの固有処理
        pnlFG.changeMode(true, CAcConstant.COLOR_FG_NORMAL);
        setForegroundClolor(CAcConstant.COLOR_FG_NORMAL);

        // This ExecMode is overwritten with 2 by the constructor once jbInit returns.
        this.ExecMode=3;
        this.IsHyoji = false;
        this.HasPrintLink = false;

        // 明細開始から入力可能期間の終わりまでの月度を取得する
        CDateRange range = new CDateRange(this.NendoInfo.MeisaiKaishi,this.NendoInfo.NyuryokuKano.getEnd());
        this.GatsudoArrayAll = NendoInfo.getGatsudoArray(range, true);

        // F6 starts disabled, but btnControl enables it again on each focus change while Shift is
        // not held.
        this.btnF6.setEnabled(false);
        // Range must not be null; its dates fill the header fields, which are then made read-only.
        txtSttdendt.setText(Range.getStart().toString());
        txtSttdendt.setAcEditable(false);
        txtEnddendt.setText(Range.getEnd().toString());
        txtEnddendt.setAcEditable(false);
    }
//CSyreLiaFrmの定期伝票プレビュー用クラス

    //伝票配列から表示行を作成する
    private class CTeikiDenPreviewLineManager {
        /**
         * Returns a new array built from lines in slip order, then detail order. Callers assign it
         * to viewLines after any change to a slip's Meisai, because each view row holds a pos that
         * shifts when lines are inserted or removed.
         */
        public CTeikiDenPreviewLine[] remakeLines(CTeikiDenLine[] lines, CTeikiDenPreviewLine[] viewLines) {
            CTeikiDenPreviewLine[] ret;

            //表示する伝票の行数を調べる
            int sum = 0;
            for (int i = 0; i < lines.length; i++) {
                //伝票の仕訳数を調べる
                sum += lines[i].rec.Meisai.size();
            }

            // A total of zero gives an empty array.
            ret = new CTeikiDenPreviewLine[sum];

            //ビュー行を作成
            int point = 0;//表示行番号
            for (int i = 0; i < lines.length; i++) {//伝票
                CTeikiDenLine line = lines[i];

                for (int j = 0; j < line.rec.Meisai.size(); j++) {//仕訳
                    ret[point] = new CTeikiDenPreviewLine(line, j);
                    point++;
                }
            }
            return ret;
        }
    }

    /**
     * ウィンドウイベントコントロール Window's Event Controller event - 受け取ったイベント ノート：
     * ウィンドウを閉じる処理(WindowClosingイベント)をbtnF12_actionPerformedへ委譲している
     */
    protected void processWindowEvent(WindowEvent event) {
        // Closing from the title bar goes through F12, which always asks, and the frame is
        // disposed only on RTN_OK. Other window events reach the base class.
        if (event.getID() == WindowEvent.WINDOW_CLOSING) {
            btnF12_actionPerformed(null);
        } else {
            super.processWindowEvent(event);
        }
    }

    /**
     * Unlike jbInit, this makes the date cell mode sensitive, while the note buttons and both
     * dummy columns stay excluded.
     */
    protected void setApModeSensitive() {
        pnlFG.setModeSensitive(true);
        pnlFG.setModeSensitive(txtDendt, true);
        pnlFG.setModeSensitive(btnfusen, false);
        // 借方 消費税訂正(ダミーデータ)
        pnlFG.setModeSensitive(txtkaridummy1, false);
        // 貸方 消費税訂正(ダミーデータ)
        pnlFG.setModeSensitive(txtkashidummy1, false);

    }

    /**
     * 初期フォーカスを行う処理
     * 
     * @return 初期フォーカスを当てるコンポーネント
     */
    protected JComponent getFirstCompo() {
        // Focus target after opening, after F7, after a slip deletion and after a successful
        // allFinalCheck.
        return txtDendt; // 日付にフォーカス
    }

    /**
     * 追加処理(ウィンドウが開いた時のイベント)
     * 
     * event - Windowイベント ノート： フォーカスを当てる処理
     */
    protected void this_windowOpened(WindowEvent e) {
        // Base handling runs first, then focus goes to the date cell.
        super.this_windowOpened(e);

        getFirstCompo().requestFocus();
    }

    /**
     * キーアクションマッピング 「入力方向」ボタンアクション
     * 
     * @param event
     *            - ActionEventクラスのオブジェクト
     */
    void btnDirection_actionPerformed(ActionEvent event) {
        // Toggles between moving along the row and jumping to the next row's account field.
        // getNextCompoAndDsipcontens reads the flag, and saveDirectionFlg stores it when the frame
        // closes.
        DirectionNormal = !DirectionNormal;
        getCurrentCompo().requestFocus();
    }

    /**
     * 入力方向カスタマイズフラグを保存する
     */
    private void saveDirectionFlg() {
        // Stored per connected company under the key below, as "1" for the normal direction and
        // "0" otherwise. A write failure is only printed, so closing continues.
        CMyInfo my = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
        try {
            my.write(getMyInfoKey_Direction(), null, DirectionNormal ? "1"
                    : "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 入力方向カスタマイズフラグ用キーを作成する
     */
    private static String getMyInfoKey_Direction() {
        return "CnvDenPreviewNyuryokuDirection";
    }

    /**
     * スクロール処理
     * 
     * @param event
     *            - AdjustmentEvent
     */
    void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent event) {
        onScrollBarChanged(event);
    }

    /**
     * 明細に登録 明細メニューの「明細に登録」
     */
    void meiToroku_actionPerformed(ActionEvent event) {
        // 明細登録処理はボタンF8の処理と同じなのでF8を呼び出す
        btnF8_actionPerformed(null);
    }

    /**
     * リフレッシュメニュー 明細メニューから「リフレッシュ」を選択。
     * 
     * @param event
     *            - ActionEvent
     */
    private void meiRefresh_actionPerformed(ActionEvent event) {
        Refresh();
    }

    /**
     * 更新履歴の表示 明細メニューの「更新履歴」
     */
    void meiShowlog_actionPerformed(ActionEvent event) {
        // 更新履歴処理はボタンF6の処理と同じなのでF6を呼び出す
        btnF6_actionPerformed(null);
    }

    /**
     * 閉じるの表示 明細メニューの「閉じる」
     */
    void meiClose_actionPerformed(ActionEvent event) {
        // 閉じる処理はボタンF12の処理と同じなのでF12を呼び出す
        btnF12_actionPerformed(null);
    }

    /**
     * コピーの表示 明細メニューの「コピー」
     */
    void meiCopy_actionPerformed(ActionEvent event) {
        lineCopy(true);
    }

    /**
     * 切り取りの表示 明細メニューの「切り取り」
     */
    void meiTrim_actionPerformed(ActionEvent event) {
        lineCut(true);
    }

    /**
     * 貼り付けの表示 明細メニューの「貼り付け」
     */
    void meiPaste_actionPerformed(ActionEvent event) {
        linePaste(true);
    }

    /**
     * 行の挿入の表示 明細メニューの「行の挿入」
     */
    void meiLineIns_actionPerformed(ActionEvent event) {
        // The line selection is cleared before every structural edit, as in the F-key handlers.
        clearSelectedLine();
        insertDenpyoLine();
    }

    /**
     * 行の削除の表示 明細メニューの「行の削除」
     */
    void meiLineDel_actionPerformed(ActionEvent event) {
        clearSelectedLine();
        deleteDenpyoLine();
    }

    /**
     * 仕訳の挿入 明細メニューの「仕訳の挿入」
     */
    void meiShiwakeIns_actionPerformed(ActionEvent event) {
        clearSelectedLine();
        insertShiwake();
    }

    /**
     * 仕訳の削除 明細メニューの「仕訳の削除」
     */
    void meiShiwakeDel_actionPerformed(ActionEvent event) {
        clearSelectedLine();
        deleteShiwake();
    }

    /**
     * 取り消しの表示 明細メニューの「取り消し」
     */
    void meiTorikeshi_actionPerformed(ActionEvent event) {
        // 取り消しボタンと処理が同じなのでF7を呼び出す
        btnF7_actionPerformed(null);
    }

    /**
     * 付箋の表示 明細メニューの「付箋」
     */
    void meiFusen_actionPerformed(ActionEvent event) {
        // 付箋処理はボタンF11の処理と同じなのでF11を呼び出す
        btnF11_actionPerformed(null);
    }

    /**
     * 見出しの表示 明細メニューの「見出し」
     */
    void meiMidasi_actionPerformed(ActionEvent event) {
        // 見出し処理はボタンF5の処理と同じなのでF5を呼び出す
        btnF5_actionPerformed(null);
    }

    /**
     * ヘルプの表示 明細メニューの「ヘルプ」
     */
    void meiHelp_actionPerformed(ActionEvent event) {
        // ヘルプ処理はボタンF1の処理と同じなのでF1を呼び出す
        btnF1_actionPerformed(null);
    }

    /**
     * 伝票削除 明細メニューの「伝票削除」
     */
    void meiDelete_actionPerformed(ActionEvent event) {
        // 確認ダイアログ
        if (CMsgBox.show(this, 52, "", CMsgBox.OKCANCEL) == CMsgBox.RTN_OK) {
            // 明細空行削除
            deleteBlankMeisai();

            // 伝票配列を再作成する。
            CTeikiDenLine[] newLines = new CTeikiDenLine[Lines.length - 1];
            // Rebuilds Lines without the current slip. CTeikiDenLine does not override equals, so
            // this is an identity test; since Line always comes from Lines, exactly one entry is
            // dropped and the shorter array is filled.
            int newPos = 0;
            for (int i = 0; i < Lines.length; i++) {
                if (!Lines[i].equals(Line)) {
                    newLines[newPos++] = Lines[i];
                }

            }
            Lines = newLines;

            // Deleting the last remaining slip shows message 336 and disposes the frame without
            // registering anything.
            if (Lines.length == 0) {
                // 全件削除ダイアログ
                CMsgBox.show(this, 336,
                        "", "CCnvDenPreviewFrm");
                this.dispose();
                return;
            }

            // Keeps denpyoIndex in range. Example: three slips with denpyoIndex 2 leave two slips,
            // so denpyoIndex becomes 1.
            if (Lines.length <= denpyoIndex) {
                denpyoIndex = Lines.length - 1;
            }

            // viewLines must be rebuilt, since the removed slip's rows are still in the old array.
            viewLines = new CTeikiDenPreviewLineManager().remakeLines(Lines,
                    viewLines);

            Line = Lines[denpyoIndex];
            setModified(true);
            // The scroll position resets to the top before the repaint.
            TopIndex[Bodysu] = 0; // 先頭表示行
            dispContents(0);

            // 先頭行へタブジャンプ
            getFirstCompo().requestFocus();
            // 削除後チェック
            finalCheck();
        } else {
            // 現在入力中のコンポーネントに入力フォーカスを与える
            getCurrentCompo().requestFocus();
        }
    }

    // ********************************************
    // CEntryコントロール・メソッド類
    // ********************************************
    /**
     * 入力中か後の処理
     * 
     * @param e
     *            - SyreLiaEventクラスのオブジェクト
     *            <P>
     *            フォーカスを取得したコンポーネントが入力中だった場合の処理
     */
    protected JComponent onEnteredShori(SyreLiaEvent e) {
        return super.onEnteredShori(e);
    }

    /**
     * フォーカス取得時
     * 
     * @param e
     *            - SyreLiaEventクラスのオブジェクト
     *            <P>
     *            選択中の科目行・仕訳に対し、現在の借方・貸方を設定する。 フォーカスを取得した項目によって ポップアップリストを設定する。
     */
    protected void onFocusGetShori(SyreLiaEvent e) {
        // Base handling runs first. Then the focused row is mapped to its slip and journal entry,
        // and a popup list is prepared for the focused column.
        super.onFocusGetShori(e);

        // 選択中の科目行・仕訳に対し、現在の借方・貸方を設定する。
        if (CurrentIndex >= 0) {
            CTeikiDenPreviewLine line = new CTeikiDenPreviewLine();
            // e.Index is the visible row and TopIndex[Bodysu] is the scroll offset. Example: top 5
            // and visible row 2 select viewLines[7].
            line = viewLines[TopIndex[Bodysu]
                    + e.Index];
            // 選択中の行を所有する伝票行を保持(基準データ)
            Line = line.line;

            // For body fields, e.Source is the whole component array, so it is compared with the
            // arrays. The non-short-circuit | gives the same result as ||. Any other body source,
            // such as txtdendt or btnfusen, counts as credit.
            if (e.Source == txtkarikamoku | e.Source == txtkarihkamoku
                    | e.Source == txtkaritekiyo | e.Source == txtkaribumon
                    | e.Source == txtkarizeikbn | e.Source == txtkarikn
                    | e.Source == txtkarizeikn | e.Source == txtkaritorihiki) {
                KariKashi = true;
                Shiwake = ((CDenpyoLine) Line.rec.Meisai.elementAt(line.pos)).Karikata;
            } else {
                KariKashi = false;
                Shiwake = ((CDenpyoLine) Line.rec.Meisai.elementAt(line.pos)).Kashikata;
            }

        }

        // 現在伝票日付を取得
        CDateRec DenpyoDate = null;

        JComponent compo = getCurrentCompo();
        boolean isEditable = true; // 入力可能フラグ
        // ref is filled only for an editable reference field. For amount fields it stays null, and
        // none of the branches below is entered for them.
        CAcRefText ref = null; // 科目、補助科目、税区分のみ

        // ポップアップ対象コンポーネントの判定
        if (e.Source instanceof CAcRefText) {
            if (((CAcText) compo).getAcEditable()) {
                ref = (CAcRefText) compo;
            } else {
                isEditable = false;
            }
        } else if (e.Source instanceof CAcRefText[]) { // 入力対象は科目か補助科目か判定
            if (((CAcText) compo).getAcEditable()) {
                ref = (CAcRefText) compo;
            } else {
                isEditable = false;
            }
        }

        // 伝票日付を取得
        DenpyoDate = getDateRec();

        // 現在日付の妥当性チェック
        int ret = DenpyoDate.checkDate();
        // Same two-step validation as checktxtDendt. On any failure, the popups below get a null
        // date instead of an invalid one.
        if (ret == 0) {
            ret = NendoInfo.checkDenDate(DenpyoDate);
        }

        if (ret != 0) {
            DenpyoDate = null;
        }

        // 科目選択
        if (e.Source == txtkarikamoku | e.Source == txtkashikamoku) {
            // Read-only fields get no popup. An empty account master shows messages 9 and 10 on
            // the field instead of a list.
            if (isEditable) {
                // リスト配列が存在しなければメッセージ発行
                if ((KamokuArray == null) || (KamokuArray.getSize() == 0)) {
                    // リスト未設定
                    setErrMsgLabel(
                            ref,
                            CMessages.getMessage(9),
                            CMessages.getMessage(10));
                } else {
                    // ポップアップリスト作成
                    KamokuPopupList = new CPopupRefSortList(this, KamokuArray,
                            DenpyoDate);
                    // A fresh popup list is built on every focus, so it follows the slip date at
                    // that moment.
                    ref.setPopupList(KamokuPopupList);
                }
            }
        }
        // 補助科目選択
        else if (e.Source == txtkarihkamoku
                | e.Source == txtkashihkamoku) {
            if (isEditable) {
                // 科目の取得
                CKamokuRec kamoku;
                // The subsidiary list depends on the same row's account. getHkamokuArray returns
                // null when no account is set or the account has no subsidiaries, and that null is
                // handed to setPopupList.
                if (e.Source == txtkarihkamoku) {
                    kamoku = (CKamokuRec) (txtkarikamoku[e.Index]).getRefRec();
                    HkamokuPopupList = this.getHkamokuArray(
                            txtkarikamoku[e.Index], kamoku, DenpyoDate);
                } else {
                    kamoku = (CKamokuRec) (txtkashikamoku[e.Index]).getRefRec();
                    HkamokuPopupList = this.getHkamokuArray(
                            txtkashikamoku[e.Index], kamoku, DenpyoDate);
                }

                // ポップアップリスト作成
                ref.setPopupList(HkamokuPopupList);
            }
        } else if (e.Source == txtkaritekiyo | e.Source == txtkashitekiyo) {
            if (isEditable) {
                // 摘要入力
                CRefArray popupList = null;

                // 選択中の科目を取得
                CRefRec karikmk = txtkarikamoku[e.Index].getRefRec();
                CRefRec karihkmk = txtkarihkamoku[e.Index].getRefRec();
                CRefRec kasikmk = txtkashikamoku[e.Index].getRefRec();
                CRefRec kasihkmk = txtkashihkamoku[e.Index].getRefRec();

                CTekiyoChooser chooser = new CTekiyoChooser(TekiyoArray);
                // The debit summary list is chosen by the debit account and subsidiary only. The
                // credit list also uses the credit side, so its candidates narrow with both sides'
                // accounts.
                if (e.Source == txtkaritekiyo) {
                    popupList = chooser.getTekiyoArrayExact(karikmk == null ? null
                           : karikmk.ID,
                   karihkmk == null ? null : karihkmk.ID,
                           null, null);
                } else if (e.Source == txtkashitekiyo) {
                    popupList = chooser.getTekiyoArrayExact(karikmk == null ? null
                           : karikmk.ID,
                   karihkmk == null ? null : karihkmk.ID,
                   kasikmk == null ? null : kasikmk.ID,
                   kasihkmk == null ? null : kasihkmk.ID);
                }

                // 摘要が取得できた場合のみポップアップリストを設定
                if ((popupList != null) && (popupList.size() > 0)) {
                    // ポップアップリスト作成
                    TekiyoPopupList = new CPopupRefSortList(this, popupList,
                            DenpyoDate);
                    // A popup is set only when the chooser found summaries; otherwise the field
                    // keeps whatever list it had.
                    ref.setPopupList(TekiyoPopupList);
                }

            }
        } else if (e.Source == txtkaribumon | e.Source == txtkashibumon) {
            // The department master is reloaded on each focus before the list is built.
            if (isEditable) {
                //ポップアップデータを作り替える
                setInpBumonRefArray();

                // 部門入力
                // 選択中の科目、入力する部門を取得
                CAcRefText txtkmk = null;
                CAcRefText txtbmn = null;
                if (e.Source == txtkaribumon) {
                    txtkmk = txtkarikamoku[e.Index];
                    txtbmn = txtkaribumon[e.Index];
                } else if (e.Source == txtkashibumon) {
                    txtkmk = txtkashikamoku[e.Index];
                    txtbmn = txtkashibumon[e.Index];
                }

                CKamokuRec kamoku;
                kamoku = (CKamokuRec) txtkmk.getRefRec();
                // getBumonArray returns null when the account has no departments on the slip date.
                BumonPopupList = this.getBumonArray(txtbmn, kamoku, DenpyoDate);
                ref.setPopupList(BumonPopupList);
            }
        } else if (e.Source == txtkaritorihiki
                | e.Source == txtkashitorihiki) {
            if (isEditable) {
                // 取引先入力
                // 選択中の科目、入力する取引先、選択中の行の補助科目を取得
                CAcRefText txtkmktk = null;
                CAcRefText txttkst = null;
                CAcRefText txthkmk = null;
                if (e.Source == txtkaritorihiki) {
                    txtkmktk = txtkarikamoku[e.Index];
                    txttkst = txtkaritorihiki[e.Index];
                    txthkmk = txtkarihkamoku[e.Index];
                } else if (e.Source == txtkashitorihiki) {
                    txtkmktk = txtkashikamoku[e.Index];
                    txttkst = txtkashitorihiki[e.Index];
                    txthkmk = txtkashihkamoku[e.Index];
                }
                CKamokuRec kamoku = (CKamokuRec) txtkmktk.getRefRec();
                CHojokamokuRec hojokamoku = (CHojokamokuRec) txthkmk.getRefRec();

                // The partner list depends on the account and subsidiary through hasTorihiki; a
                // null list is passed on as it is.
                BzTorihikiPopupList = this.getBzTorihikiArray(txttkst, kamoku, hojokamoku, DenpyoDate);
                ref.setPopupList(BzTorihikiPopupList);
            }
        } else if (e.Source == txtkarizeikbn | e.Source == txtkashizeikbn) {
            if (isEditable) {
                // 選択中の科目を取得
                if ((ZeikbnArray == null) || (ZeikbnArray.getSize() == 0)) {
                    // 税区分行の科目を取得
                    Object kamoku;
                    kamoku = null;
                    if (e.Source == txtkarizeikbn) {
                        // With an empty tax master, the message appears only when the row's stored
                        // entry already has an account. The account is read from Line's detail,
                        // not from the field.
                        kamoku = ((CDenpyoLine) Line.rec.Meisai
                                .elementAt(viewLines[e.Index + TopIndex[Bodysu]].pos))
                                .Karikata.Kamoku;
                    } else if (e.Source == txtkashizeikbn) {
                        kamoku = ((CDenpyoLine) Line.rec.Meisai
                                .elementAt(viewLines[e.Index + TopIndex[Bodysu]].pos))
                                .Kashikata.Kamoku;
                    }

                    // 科目が設定されていればリスト未設定のメッセージを発行
                    if (kamoku != null) {
                        setErrMsgLabel(
                                ref,
                                CMessages
                                        .getMessage(9),
                                CMessages
                                        .getMessage(13));
                    }
                } else {
                    // ポップアップリスト作成
                    ZeikbnPopupList = new CPopupRefSortList(this, ZeikbnArray,
                            DenpyoDate);
                    ref.setPopupList(ZeikbnPopupList);
                }

            }
        }

        // コンポーネントに対する編集可／不可をタグ判断してセットする。
        btnControl();

        // Function-key properties are left alone while Shift is held.
        if (!IsShiftPressed) {
            setFuncProperties();
        }
    }

    /**
     * フォーカス取得後の処理
     * 
     * @param keyCode
     *            - キーコード ノート： 親クラスのonBodyEndShoriを呼び出す。
     * @param modifiers
     *            - 修飾キー
     */
    protected boolean onBodyEndShori(int keyCode, int modifiers) {
        // The row bound passed to the base class is viewLines.length, the detail count over all
        // slips, not just the current one.
        return super.onBodyEndShori(keyCode, modifiers, 0, viewLines.length);
    }

    /**
     * フォーカス喪失時（データ変更時のみ動作します。）
     * 
     * @param e
     *            - SyreLiaEventクラスのオブジェクト
     *            <P>
     *            フォーカス喪失時にデータ変更があった場合の自動セット処理
     */
    protected void onChangedShori(SyreLiaEvent e) {
        super.onChangedShori(e);
    }

    /**
     * データの入力済みが確定した時の処理
     * 
     * @param e
     *            - SyreLiaEventクラスのオブジェクト ノート：
     *            選択中の科目行・仕訳に対し、現在の借方・貸方を設定する フォーカスの確定を行った項目によって 組み合わせ自動チェックを行う。
     */
    protected void onConfirmShori(SyreLiaEvent e) {
        super.onConfirmShori(e);

        // Shiwake is cleared first and set again only for body fields. For the header date, the
        // only header source handled below, checktxtDendt does not touch it.
        Shiwake = null;

        // 選択中の科目行・仕訳に対し、現在の借方・貸方を設定する。
        if (CurrentIndex >= 0) {
            CTeikiDenPreviewLine line = new CTeikiDenPreviewLine();
            // Same row mapping as onFocusGetShori; the checkers below rely on the Line, KariKashi
            // and Shiwake set here.
            line = viewLines[TopIndex[Bodysu]
                    + e.Index];
            // 選択中の行を所有する伝票行を保持(基準データ)
            Line = line.line;

            if (e.Source == txtkarikamoku | e.Source == txtkarihkamoku
                    | e.Source == txtkaritekiyo | e.Source == txtkaribumon
                    | e.Source == txtkarizeikbn | e.Source == txtkarikn
                    | e.Source == txtkarizeikn | e.Source == txtkaritorihiki) {
                KariKashi = true;
                Shiwake = ((CDenpyoLine) Line.rec.Meisai.elementAt(line.pos)).Karikata;
            } else {
                KariKashi = false;
                Shiwake = ((CDenpyoLine) Line.rec.Meisai.elementAt(line.pos)).Kashikata;
            }

        }

        // 入力次項目へフォーカス遷移するフィールドのみ判断する
        boolean autoSel = false;

        if (e.Source == txtDendt) {
            // 日付チェック
            int rcd = checktxtDendt(e);
            // A nonzero code is a message number, shown on the date cell.
            if (rcd != 0) {
                setErrMsgLabel(txtDendt, CMessages.getMessage(rcd));
            }
            if (e.ChangeFlg) {
                // 伝票日付変更時は有効行を再チェックする
                int RecordCnt = Line.rec.Meisai.size();
                // Only details of the current slip are rechecked. isYukoLine counts row 0 as
                // valid, so the first detail is corrected even when blank.
                for (int i = 0; i < RecordCnt; i++) {
                    if (isYukoLine(i)) {
                        consistencyCheck(i);
                    }
                }
                // dispContents moves Line while walking rows, so the current slip is saved and put
                // back.
                CTeikiDenLine curLine = Line;
                dispContents(TopIndex[Bodysu]);
                Line = curLine;
            }
        } else if (e.Source == txtkarikamoku | e.Source == txtkashikamoku) {
            // autoSel is always false here, so dependent fields are cleared and the tax class
            // defaulted only when the value changed.
            checktxtKamoku(e, autoSel);
        } else if (e.Source == txtkarihkamoku
                | e.Source == txtkashihkamoku) {
            checktxtHkamoku(e);
        } else if (e.Source == txtkaritekiyo | e.Source == txtkashitekiyo) {
            checktxtTekiyo(e);
        } else if (e.Source == txtkaribumon | e.Source == txtkashibumon) {
            checktxtBumon(e);
        } else if (e.Source == txtkaritorihiki
                | e.Source == txtkashitorihiki) {
            checktxtTorihiki(e);
        } else if (e.Source == txtkarizeikbn | e.Source == txtkashizeikbn) {
            checktxtZeikbn(e, autoSel);
        } else if (e.Source == txtkarikn) {
            // Debit and credit amounts have separate checks because the balance fill uses opposite
            // signs and the next field differs.
            checktxtkariKn(e);
        } else if (e.Source == txtkashikn) {
            checktxtkashiKn(e);
        } else if (e.Source == txtkarizeikn | e.Source == txtkashizeikn) {
            checktxtZeikn(e);
        }
    }

    /**
     * Repaints the MaxMeisai visible rows starting at view row topIndex. Rows past the data get a
     * new blank detail, blank trailing details below the screen are deleted again, and viewLines
     * is rebuilt. Line is reassigned while walking rows and afterwards refers to the slip of the
     * last row visited, so callers that need the current slip save and restore it.
     */
    protected void dispContents(int topIndex) {
        // The component returned by fakeFocusLost is handed back to fakeFocusGain at the end,
        // bracketing the whole repaint.
        JComponent uiCompo = pnlFG.fakeFocusLost();
        TopIndex[Bodysu] = topIndex;
        // lineSize equals viewLines.length while viewLines is current; it is not updated when
        // padding details are added below.
        int lineSize = 0;
        for (int j = 0; j < Lines.length; j++) {
            lineSize = lineSize + Lines[j].rec.Meisai.size();
        }

        //明細データ表示
        int i = 0;

        int dispIndex;

        txtDendt.setRefRec(null);
        // The header date shows the slip in Line as it stands on entry, before the loop reassigns
        // Line.
        txtDendt.setText(Line.rec.DenDate.format());

        for (i = 0; i < MaxMeisai; i++) {
            dispIndex = i + TopIndex[Bodysu];
            if (dispIndex < lineSize) {
                Line = viewLines[dispIndex].line;

                int index = viewLines[dispIndex].pos;
                DenpyoLine = (CDenpyoLine) Line.rec.Meisai.elementAt(index);

                // A detail with both sides empty is drawn blank, which also resets the editability
                // of its fields.
                if (!lineIsBlank(index))
                    dispLine(i);
                else
                    dispBlankLine(i);

                // The date column shows the slip date only on a slip's first detail (pos 0), which
                // marks where each slip begins.
                if (index == 0)
                    txtdendt[i].setText(Line.rec.DenDate.format());
                else
                    txtdendt[i].setText("");
            } else { // ブランクの行を表示する。
                // 行の追加（挿入）を行う。
                createNewDenpyoLine();
                // Line here is the slip of the last real row drawn, or Line as on entry if there
                // was none, so padding always goes into that slip. Example: 5 details with top 0
                // and MaxMeisai 7 make rows 5 and 6 each add a blank detail. viewLines is rebuilt
                // at once so later code sees the new detail.
                Line.rec.insertLine(DenpyoLine);
                viewLines = new CTeikiDenPreviewLineManager().remakeLines(Lines, viewLines);

                dispBlankLine(i);
            }
        }

        // 不要な行を削除する。
        // 表示範囲より後ろの、付箋のない空行を末尾から削除する。
        dispIndex = TopIndex[Bodysu] + MaxMeisai;
        // Walks back from the last view row to the first row below the screen. It deletes blank
        // details that have no sticky note and stops at the first detail with content or a note.
        // Example: 12 view rows with top 0 and MaxMeisai 7 make rows 11 down to 7 candidates.
        // Going backwards keeps the pos values of rows still to visit valid.
        for (i = viewLines.length - 1; dispIndex <= i; i--) {
            int index = viewLines[i].pos;
            Line = viewLines[i].line;
            CDenpyoLine denpyoLine = (CDenpyoLine) Line.rec.Meisai.elementAt(index);
            if (denpyoLine.Fusen == null) {
                if (!lineIsBlank(index)) {
                    break;
                } else {
                    Line.rec.deleteLine(index);
                }
            } else {
                break;
            }
        }
        // Rebuilt after trimming so that no view row points past its slip's Meisai.
        viewLines = new CTeikiDenPreviewLineManager().remakeLines(Lines, viewLines);

        //借方合計データを表示
        calckariSumkn();
        //貸方合計データを表示
        calckashiSumkn();
        //スクロールバーの表示設定
        setbodyScrollBar();
        //伝票枚数の表示
        dispDenpyoMaisu();

        pnlFG.fakeFocusGain(uiCompo);
    }

    /**
     * Checks both journal entries of detail lineIndex in Line's slip. Any account, subsidiary,
     * summary record or non-empty summary text, department, tax class, nonzero amount or tax, or
     * partner record or non-empty text makes it non-blank. Sticky notes are not checked, and
     * unlike lineIsBlankKari and lineIsBlankKashi, row 0 has no exception.
     */
    protected boolean lineIsBlank(int lineIndex) {
        boolean blankFlg = true;
        // Both sides must be non-null here; createNewDenpyoLine and dispLine provide both sides
        // for the lines they handle.
        CShiwake kariShiwake =
                ((CDenpyoLine) Line.rec.Meisai.elementAt(lineIndex)).
                        Karikata;
        CShiwake kashiShiwake =
                ((CDenpyoLine) Line.rec.Meisai.elementAt(lineIndex)).
                        Kashikata;
        if (kariShiwake.Kamoku != null) {
            return false;
        } else if (kariShiwake.Hojokamoku != null) {
            return false;
        } else if (kariShiwake.Tekiyo != null) {
            return false;
        } else if (kariShiwake.TekiyoText != null &&
                !kariShiwake.TekiyoText.equals("")) {
            return false;
        } else if (kariShiwake.Bumon != null) {
            return false;
        } else if (kariShiwake.ZeiKbn != null) {
            return false;
        } else if (kariShiwake.Kingaku != 0) {
            return false;
        } else if (kariShiwake.Shohizei != 0) {
            return false;
        } else if (kariShiwake.BzTorihiki != null) {
            return false;
        } else if (kariShiwake.BzTorihikiText != null &&
                !kariShiwake.BzTorihikiText.equals("")) {
            return false;
        } // about kashi
        else if (kashiShiwake.Kamoku != null) {
            return false;
        } else if (kashiShiwake.Hojokamoku != null) {
            return false;
        } else if (kashiShiwake.Tekiyo != null) {
            return false;
        } else if (kashiShiwake.TekiyoText != null &&
                !kashiShiwake.TekiyoText.equals("")) {
            return false;
        } else if (kashiShiwake.Bumon != null) {
            return false;
        } else if (kashiShiwake.ZeiKbn != null) {
            return false;
        } else if (kashiShiwake.Kingaku != 0) {
            return false;
        } else if (kashiShiwake.Shohizei != 0) {
            return false;
        } else if (kashiShiwake.BzTorihiki != null) {
            return false;
        } else if (kashiShiwake.BzTorihikiText != null &&
                !kashiShiwake.BzTorihikiText.equals("")) {
            return false;
        }
        return blankFlg;
    }

    /**
     * Only a read-only date cell takes the given colour; an editable one always uses
     * COLOR_FG_NORMAL.
     */
    private void setForegroundClolor(Color color) {
        if (!txtDendt.getAcEditable())
            txtDendt.setForeground(color);
        else
            txtDendt.setForeground(CAcConstant.COLOR_FG_NORMAL);
    }

    /**
     * F6, F9 and F11 are registered with setEnabledFunctionButton before the base class sets up
     * the keys.
     */
    protected void setFunctionButton() {
        setEnabledFunctionButton(btnF6);
        setEnabledFunctionButton(btnF9);
        setEnabledFunctionButton(btnF11);
        super.setFunctionButton();
    }

    /**
     * Returns 'M' when focus is outside the body, 'R' on any debit body field including the dummy
     * column, and 'H' on every other body field. btnControl labels F5 from it, and btnF5 jumps by
     * it.
     */
    private char getTobisaki() {
        if (CurrentIndex < 0)
            return 'M';
        else if (CurrentField == txtkarikamoku
                || CurrentField == txtkarihkamoku
                || CurrentField == txtkaribumon
                || CurrentField == txtkaritekiyo
                || CurrentField == txtkaritorihiki
                || CurrentField == txtkarizeikbn
                || CurrentField == txtkarikn
                || CurrentField == txtkarizeikn
                || CurrentField == txtkaridummy1) {
            return 'R';
        }
        return 'H';
    }

    protected void btnControl() {
        switch (getTobisaki()) {
            case 'H':
                btnF5.setText("<html><center>F5<br>見出しへ</center></html>");
                meiMidasi.setText("見出しへ (M)");
                break;
            case 'M':
                btnF5.setText("<html><center>F5<br>明細へ</center></html>");
                meiMidasi.setText("明細へ (M)");
                break;
            case 'R':
                btnF5.setText("<html><center>F5<br>右へ</center></html>");
                meiMidasi.setText("右へ (M)");
                break;
        }

        meiCopy.setEnabled(isCopyEnabled());

        // シフトを押している場合
        if (IsShiftPressed) {
            // With Shift held, F2 follows the copy item and the back-side keys are shown instead
            // of F3 to F8.
            btnF2.setEnabled(meiCopy.isEnabled());
            setBackSideFunctionVisible();
        } else {
            btnF2.setEnabled(isF2enabled());
            btnF3.setEnabled(isF3enabled());
            btnF4.setEnabled(isF4enabled());
            // F6 and F8 are enabled here without condition, and F7 follows the base class's
            // isF6enabled.
            btnF6.setEnabled(true);
            btnF7.setEnabled(isF6enabled());
            btnF8.setEnabled(true);
        }

        // F11 and the note menu item are disabled on every call.
        btnF11.setEnabled(false);
        meiFusen.setEnabled(btnF11.isEnabled());
    }

    protected void setBackSideFunctionVisible() {
        super.setBackSideFunctionVisible();
    }

    protected boolean islocalF6enabled() {
        return IsModified;
    }

    /**
     * 作った伝票は変更しなくても登録できる（btnControl と同じく F8 は常に使える）
     */
    protected boolean isF8enabled() {
        return true;
    }

    protected boolean islocalF11enabled() {
        return CurrentIndex >= 0;
    }

    /**
     * Finds the smallest and largest positive lineno among Line's details, with -1 meaning none
     * was found. Entries with lineno zero or less are skipped.
     */
    private void dispDenpyoMaisu() {
        int lineMin = -1, lineMax = -1;
        for (int j = 0; j < Line.rec.Meisai.size(); j++) {
            CDenpyoLine rec1 = (CDenpyoLine) Line.rec.Meisai.get(j);
            if (rec1.lineno <= 0) {
                continue;
            }

            if (lineMin == -1 || lineMin > rec1.lineno) {
                lineMin = rec1.lineno;
            }

            if (lineMax == -1 || lineMax < rec1.lineno) {
                lineMax = rec1.lineno;
            }
        }
    }

    /**
     * Opens the note dialog for the detail given by MyArray's first entry, its record and
     * DenpyoIndex. When that detail has no note, a slip-type note keyed by DenpyoCD and GyoNo is
     * prepared. The dialog result replaces the detail's Fusen, and the note icon of row
     * CurrentIndex is redrawn.
     */
    private void showFusen() {
        //付箋を表示する。
        CNikkichoLine rec = MyArray.get(0);
        CDenpyoLine maisai = (CDenpyoLine) rec.Rec.Meisai.get(rec.DenpyoIndex);
        CFusenRec editRec = maisai.Fusen;
        if (editRec == null) {
            editRec = new CFusenRec();
            editRec.Type = CFusenRec.TYPEDENPYO;
            editRec.DenpyoCD = rec.Rec.DenpyoCD;
            editRec.DenpyoGyoNo = maisai.GyoNo;
        }

        MyArray.setCurrentIndex(0);
        // The dialog gets its own clone of resizer, or null when the frame has none.
        FusenDlg1 = new CFusenDlg(
                this,
                btnfusen[CurrentIndex],
                editRec, MyArray,
                (resizer == null) ? null : (CResizer) resizer.clone());

        maisai.Fusen = FusenDlg1.showDlg();
        setIconFusen(maisai.Fusen, CurrentIndex);
    }

    private int checktxtDendt(SyreLiaEvent event) {
        // 伝票日付の入力チェックを行う。
        // 0 ＝ OK
        // 0以外 ＝ ＮＧ（メッセージ番号）
        int result = Line.rec.DenDate.checkDate();
        if (result == 0) {
            // チェックＯＫの場合、会計年度情報と比較する。
            result = NendoInfo.checkDenDate(Line.rec.DenDate);
        }

        // チェックＯＫの場合
        if (result == 0) {
            // On success, focus moves to the row-0 debit account if it is editable; otherwise
            // NextCompo keeps the base form's choice.
            NextCompo = (txtkarikamoku[0].getAcEditable()) ? txtkarikamoku[0] : NextCompo;

            CAcNendo nendo = NendoInfo.getAcNendo(Line.rec.DenDate);
            // Inclusive tax on the slip is recomputed with the rounding of the fiscal year that
            // contains the date.
            Line.rec.calcUchiShohizei(nendo.ZeiMarume);
        }
        return result;
    }

    /**
     * Date check for closing (isKessan) slips. The date comes from the month record chosen in
     * txtDendt or, when none is chosen, from the processing date and its month record. If no month
     * matches, the cell is emptied and the result is 62.
     */
    private int checktxtDendtFromPopup(SyreLiaEvent event) {
        //ポップアップリストの結果の格納（伝票日付）
        int result = 0;
        CRefRec kfrec = txtDendt.getRefRec();
        // With nothing chosen, getRefRec gives null, so rec is null and the fallback branch runs.
        CAcNendoInfo.CGatudoRec rec = (CAcNendoInfo.CGatudoRec) kfrec;
        if (rec != null) {
            Line.rec.DenDate = rec.m_date;
        } else {
            //ポップアップリストで日付を選択されていない時
            //既定の伝票日付を使い、別の方法でRecを生成
            Line.rec.DenDate = getDefaultDendt();
            kfrec = getGatsudoRefRec(Line.rec.DenDate);
            txtDendt.setRefRec(kfrec);
            if (kfrec != null) {
                txtDendt.setText(kfrec.HyojiMeisho);
            } else {
                txtDendt.setText("");
                result = 62;
            }
        }

        // The date and fiscal-year checks run only when a month was found.
        if (result == 0)
            result = Line.rec.DenDate.checkDate();
        if (result == 0) {
            result = NendoInfo.checkDenDate(Line.rec.DenDate);
        }

        // Tax is recomputed and NextCompo set even when the result is an error.
        CAcNendo nendo = NendoInfo.getAcNendo(Line.rec.DenDate);
        Line.rec.calcUchiShohizei(nendo.ZeiMarume);
        NextCompo = (txtkarikamoku[0].getAcEditable()) ? txtkarikamoku[0] : NextCompo;
        return result;
    }

    /**
     * Confirms the account of row event.Index on the side given by KariKashi and writes it into
     * Shiwake. afterDlg lets a change made through a dialog clear and default dependent fields as
     * though ChangeFlg were set.
     */
    private void checktxtKamoku(SyreLiaEvent event, boolean afterDlg) {
        if (KariKashi) {
            KamokuRec = (CKamokuRec) txtkarikamoku[event.Index].getRefRec();
            HojokamokuText = txtkarihkamoku[event.Index];
        } else {
            KamokuRec = (CKamokuRec) txtkashikamoku[event.Index].getRefRec();
            HojokamokuText = txtkashihkamoku[event.Index];
        }
        // 勘定科目に内容が存在しなければ
        if (KamokuRec == null) {

            // With the account emptied, the tax class, subsidiary, department and partner are
            // reset; the summary and amount are cleared only when the value changed.
            setDefaultZeikbn(event);

            checkClearHojoKamoku(event, afterDlg);

            //借方科目がクリアされるため、部門もクリアされる。
            checkClearBumon(event, afterDlg);

            checkClearBzTorihiki(event);

            //変更された場合、各項目をクリア
            if (event.ChangeFlg) {
                ClearTekiyo(event);
                ClearKingaku(event);
            }

            Shiwake.Kamoku = null;
            Shiwake.KamokuID = "";

            // From debit, NextCompo is the same row's credit account. From credit, ENTER moves to
            // the next row's debit account, scrolling when the row is the last on screen.
            if (KariKashi) {
                NextCompo = getNextCompoAndDsipcontens(event.Command, KariKashi, false, txtkashikamoku, event.Index);
            } else {
                if (event.Command.equals("ENTER"))
                    NextCompo = getNextCompoAndDsipcontens(event.Command, KariKashi, true, txtkarikamoku, event.Index);
            }
        } else {
            int result;
            // Outside its valid period, the account gives 187 when deleted and 42 otherwise;
            // inside the period, canUseInRange supplies the code.
            if (!KamokuRec.inRange(Line.rec.DenDate)) {
                // 指定日付が期間内ではない場合
                if (KamokuRec.isDeleted())
                    result = 187;
                else
                    result = 42;
            } else {
                result = KamokuRec.canUseInRange(Line.rec.DenDate);
            }

            // Errors block only on ENTER: a message is shown and focus stays on the field. Other
            // commands store the account even when it failed.
            if (result != 0 && event.Command.equals("ENTER")) {
                CMsgBox.show(this, result, "", "CCnvDenPreviewFrm");
                NextCompo = getCurrentCompo();
                return;
            } else {
                // The tax class is defaulted only when the account changed or came from a dialog,
                // so a tax class already chosen survives a plain re-confirm.
                if (event.ChangeFlg || afterDlg)
                    setDefaultZeikbn(event);

                Shiwake.Kamoku = KamokuRec;
                Shiwake.KamokuID = KamokuRec.ID;

                checkClearHojoKamoku(event, afterDlg);

                //借方科目がクリアされるため、部門もクリアされる。
                checkClearBumon(event, afterDlg);

                checkClearBzTorihiki(event);

                // On the credit side, an empty credit summary is filled from the debit summary
                // text. Example: a debit summary "rent" with an empty credit summary copies "rent"
                // and marks the form modified.
                if (!KariKashi && CSjis.AcTrim(txtkashitekiyo[event.Index].getText()).length() == 0) {
                    String tekiyo = CSjis.AcTrim(txtkaritekiyo[event.Index].getText());
                    Shiwake.TekiyoText = tekiyo;
                    txtkashitekiyo[event.Index].setText(tekiyo);
                    if (tekiyo.length() > 0)
                        setModified(true);
                }

                // 補助科目が入力不可なら部門へ、部門も入力不可なら摘要へ移動する。
                if (!HojokamokuText.getAcEditable()) {
                    if (!(KariKashi ? txtkaribumon[event.Index] : txtkashibumon[event.Index]).getAcEditable())
                        NextCompo = (KariKashi ? txtkaritekiyo[event.Index] : txtkashitekiyo[event.Index]);
                    else
                        NextCompo = (KariKashi ? txtkaribumon[event.Index] : txtkashibumon[event.Index]);
                }
            }
        }
    }

    /**
     * Confirms the subsidiary account of row event.Index and stores it in Shiwake. The partner is
     * reset first because its availability depends on the account and subsidiary.
     */
    private void checktxtHkamoku(SyreLiaEvent event) {
        if (KariKashi) {
            KamokuRec = (CKamokuRec) txtkarikamoku[event.Index].getRefRec();
            HkamokuRec = (CHojokamokuRec) txtkarihkamoku[event.Index].getRefRec();
            HojokamokuText = txtkarihkamoku[event.Index];
        } else {
            KamokuRec = (CKamokuRec) txtkashikamoku[event.Index].getRefRec();
            HkamokuRec = (CHojokamokuRec) txtkashihkamoku[event.Index].getRefRec();
            HojokamokuText = txtkashihkamoku[event.Index];
        }
        checkClearBzTorihiki(event);
        // An empty subsidiary is stored as null. Message 7 is shown only when the field is
        // editable, which is when the account has subsidiaries.
        if (HkamokuRec == null) {
            Shiwake.Hojokamoku = null;
            Shiwake.HojokamokuID = "";

            // 入力可能な場合だけエラーメッセージを使用する。
            if (HojokamokuText.getAcEditable())
                setErrMsgLabel(HojokamokuText, CMessages.getMessage(7));
        } else {
            // An out-of-period subsidiary blocks only on ENTER, with 187 when deleted and 42
            // otherwise; other commands store it.
            if (!HkamokuRec.inRange(Line.rec.DenDate) && event.Command.equals("ENTER")) {
                if (HkamokuRec.isDeleted())
                    CMsgBox.show(this, 187, "", "CCnvDenPreviewFrm");
                else
                    CMsgBox.show(this, 42, "", "CCnvDenPreviewFrm");

                NextCompo = getCurrentCompo();
                return;
            } else {
                // Only a changed subsidiary resets the tax class, which setDefaultZeikbn then
                // takes from the subsidiary.
                if (event.ChangeFlg)
                    setDefaultZeikbn(event);
                Shiwake.Hojokamoku = HkamokuRec;
                Shiwake.HojokamokuID = HkamokuRec.ID;
            }
        }
    }
/******************************************************************
				     摘要欄入力チェック
*****************************************************************/
	private void checktxtTekiyo(SyreLiaEvent ae){

		// Loads the side's summary, department, tax-class and amount fields for row ae.Index into
		// the shared fields before storing the summary in Shiwake.
		if(KariKashi == true){
			TekiyoRec = (CTekiyoRec)txtkaritekiyo[ae.Index].getRefRec();
			TekiyoText = txtkaritekiyo[ae.Index];
			BumonText = txtkaribumon[ae.Index];
			ZeikbnText = txtkarizeikbn[ae.Index];
			KnText = txtkarikn[ae.Index];
		}
		else{
			TekiyoRec = (CTekiyoRec)txtkashitekiyo[ae.Index].getRefRec();
			TekiyoText = txtkashitekiyo[ae.Index];
			BumonText = txtkashibumon[ae.Index];
			ZeikbnText = txtkashizeikbn[ae.Index];
			KnText = txtkashikn[ae.Index];
		}

		if(TekiyoRec != null){//摘要をマスターから選択した場合

			// Text, ID and record are all copied from the master entry.
			Shiwake.TekiyoText = TekiyoRec.HyojiMeisho;
			Shiwake.TekiyoID = TekiyoRec.ID;
			Shiwake.Tekiyo = TekiyoRec;

			// Credit defaults are filled only when the debit summary was confirmed and the row's
			// credit account is still empty.
			if(ae.Source == txtkaritekiyo){

				// ae.Index is the visible row. Adding the scroll offset TopIndex[Bodysu] gives the
				// view row, whose pos is the detail line within its slip.
				CShiwake Shiwake2 = ((CDenpyoLine)Line.rec.Meisai.elementAt(viewLines[TopIndex[Bodysu]+ae.Index].pos)).Kashikata;

				//借方摘要から入力してきたときだけ、貸方の科目・補助科目・税区分・部門・摘要のデフォルトをセットする

				if(txtkashikamoku[ae.Index].getRefRec() == null){//貸方科目が未選択なら

					String	KamokuDefaultID = Shiwake.Tekiyo.getKamokuKashiID();//摘要のデフォルト貸方科目ID
					String	HojoKamokuDefaultID = Shiwake.Tekiyo.getHojoKashiID();//摘要のデフォルト貸方補助科目ID

					// getValidArray narrows the account master to the slip date. A default account
					// that is not valid on that date, or no default at all, leaves the credit side
					// untouched.
					CRefArray KamokuArray2 = CRefTables.getValidArray( KamokuArray, Line.rec.DenDate );

					if ( KamokuArray2 != null && KamokuArray2.size() > 0 ) {

						CKamokuRec NewKamokuRec = (CKamokuRec)KamokuArray2.get(KamokuDefaultID);//貸方のデフォルト科目

						if ( NewKamokuRec != null ) {
							Shiwake2.Kamoku		= NewKamokuRec;
							Shiwake2.KamokuID	= NewKamokuRec.ID;

							txtkashikamoku[ae.Index].setRefRec(NewKamokuRec);
							txtkashikamoku[ae.Index].setText( NewKamokuRec.HyojiMeisho );

							//補助科目を持つなら貸方の補助科目のデフォルトを設定
							if ( NewKamokuRec.hasHojokamoku() && HojoKamokuDefaultID != null && !HojoKamokuDefaultID.equals("") ) {

								// The default subsidiary is set only when the account has
								// subsidiaries, a default ID exists, and canReferBySumBumon allows
								// it for MySumBumonCDs.
								CHojokamokuRec NewHojokamokuRec = (CHojokamokuRec)CRefTables.getHojokamoku( NewKamokuRec.ID, Line.rec.DenDate, true ).get(HojoKamokuDefaultID);

								//科目拘束条件に一致していれば
								if( NewHojokamokuRec != null && NewHojokamokuRec.canReferBySumBumon( RefTables, MySumBumonCDs ) ){
									Shiwake2.Hojokamoku	= NewHojokamokuRec;
									Shiwake2.HojokamokuID	= NewHojokamokuRec.ID;

									txtkashihkamoku[ae.Index].setRefRec(NewHojokamokuRec);
									txtkashihkamoku[ae.Index].setText( NewHojokamokuRec.HyojiMeisho );
								}
							}

							//貸方の税区分・部門設定（一時的に貸方の仕訳に切り替える）
							CShiwake OldShiwake = Shiwake;
							// setDefaultZeikbn, controlHojoKamokuEditable and checkClearBumon work
							// on the shared Shiwake, KamokuRec, HkamokuRec, ZeikbnRec and
							// KariKashi. These are pointed at the credit entry for the three calls
							// and restored afterwards; without the restore, the rest of the debit
							// confirm would act on credit data.
							CKamokuRec OldKamoku = KamokuRec;
							CHojokamokuRec OldHkamoku = HkamokuRec;
							CZeiKbnRec OldZeikbn = ZeikbnRec;

							Shiwake		= Shiwake2;
							KamokuRec		= Shiwake.Kamoku;
							HkamokuRec	= Shiwake.Hojokamoku;
							ZeikbnRec		= Shiwake.ZeiKbn;

							KariKashi = false;//一時的に貸方をセット
							setDefaultZeikbn(ae);
							controlHojoKamokuEditable( txtkashihkamoku[ae.Index], NewKamokuRec );
							checkClearBumon(ae,false);

							Shiwake		= OldShiwake;
							KamokuRec		= OldKamoku;
							HkamokuRec	= OldHkamoku;
							ZeikbnRec		= OldZeikbn;

							// KariKashi was true on entry, since this branch runs only for the
							// debit summary.
							KariKashi = true;//もとに戻す

							//貸方摘要は未入力の場合
							if( CSjis.AcTrim( txtkashitekiyo[ae.Index].getText() ).length() == 0 ){
								// An empty credit summary receives the debit summary's text, ID
								// and record.
								Shiwake2.TekiyoText = Shiwake.TekiyoText;
								Shiwake2.TekiyoID = Shiwake.TekiyoID;
								Shiwake2.Tekiyo = Shiwake.Tekiyo;

								txtkashitekiyo[ae.Index].setRefRec(Shiwake2.Tekiyo);
								txtkashitekiyo[ae.Index].setText(Shiwake2.TekiyoText);
							}
						}
					}
				}
			}
		}else{
			// Free text without a master record: non-blank text is stored right-trimmed with an
			// empty ID, and blank text becomes an empty string with TekiyoID left as it was. The
			// record is cleared in both cases.
			if( !CSjis.AcTrim(TekiyoText.getText()).equals("") ){
				Shiwake.TekiyoText = CSjis.AcRightTrim(TekiyoText.getText());
				Shiwake.TekiyoID = "";
			}else{
				Shiwake.TekiyoText = "";
			}
			Shiwake.Tekiyo=null;
		}
	}
/*****************************************************
				    部門入力チェック
*****************************************************/
	private void checktxtBumon(SyreLiaEvent ae){

		if(KariKashi == true){
			BumonRec = (CBumonRec)txtkaribumon[ae.Index].getRefRec();
			BumonText = txtkaribumon[ae.Index];
		}
		else{
			BumonRec = (CBumonRec)txtkashibumon[ae.Index].getRefRec();
			BumonText = txtkashibumon[ae.Index];
		}

		if(BumonRec != null){//部門をマスターから選択した場合

			//指定した動作日付に適合するものかどうか
			if(BumonRec.inRange(Line.rec.DenDate)==false && ae.Command.equals("ENTER")){

				// An out-of-period department blocks only on ENTER, with 187 when deleted and 42
				// otherwise; other commands store it.
				if(BumonRec.isDeleted())		//廃部門
					CMsgBox.show(this,187,"","CCnvDenPreviewFrm");
				else							//有効期間外
					CMsgBox.show(this,42,"","CCnvDenPreviewFrm");
				NextCompo = getCurrentCompo();
				return;
			}

			Shiwake.Bumon = BumonRec;//部門
			Shiwake.BumonID = BumonRec.ID;
		}else{
			// An empty department is stored as null; message 7 is shown only when the field is
			// editable.
			Shiwake.Bumon = null;
			Shiwake.BumonID = "";

			//部門項目が編集可能な時に未入力ならエラーとする。
			if ( BumonText.getAcEditable() ) {
				setErrMsgLabel(BumonText,CMessages.getMessage( 7 ));
			}
		}
	}
/*************************************************
			取引先入力チェック
 *************************************************/
	private void checktxtTorihiki(SyreLiaEvent ae){

		CBzTorihikisakiRec bzbkrec=null;
		CAcRefText textbk=null;
		String menu_inhyojimeisyo = null;

		if(KariKashi){
			bzbkrec = (CBzTorihikisakiRec)txtkaritorihiki[ae.Index].getRefRec();
			textbk = txtkaritorihiki[ae.Index];
			menu_inhyojimeisyo = CSjis.AcRightTrim(txtkaritorihiki[ae.Index].getText());
		}
		else{
			bzbkrec = (CBzTorihikisakiRec)txtkashitorihiki[ae.Index].getRefRec();
			textbk = txtkashitorihiki[ae.Index];
			menu_inhyojimeisyo = CSjis.AcRightTrim(txtkashitorihiki[ae.Index].getText());
		}

		// With partner balance management, only a master record is stored, together with the
		// right-trimmed text from the field. Without it, the typed text is stored and any record
		// and ID are cleared.
		if( isTorihikiZanKanri() ) {//取引先管理オプションを利用しているなら

			if(bzbkrec != null){//取引先をマスターから選択した場合

				int errno = 0;
			
				//指定した動作日付に適合するものかどうか
				if( errno == 0 && bzbkrec.inRange(Line.rec.DenDate)==false)
				{
					if(bzbkrec.isDeleted())		//廃取引先
						errno = 187;
					else						//有効期間外
						errno = 42;
				}
			
				// An out-of-period partner blocks only on ENTER, with 187 when deleted and 42
				// otherwise.
				if ( errno != 0 && ae.Command.equals("ENTER") ) {
					CMsgBox.show(this, errno, "", "CCnvDenPreviewFrm");
					NextCompo = getCurrentCompo();
					return;
				}

				//選択された内容が正しければ、
				Shiwake.BzTorihiki = bzbkrec;
				Shiwake.BzTorihikiID = bzbkrec.ID;
				Shiwake.BzTorihikiText = menu_inhyojimeisyo;
			}else{
				//取引先マスターを選択していないときは未入力ならエラーとする。
				Shiwake.BzTorihiki = null;
				Shiwake.BzTorihikiID = "";
				Shiwake.BzTorihikiText = "";

				// Message 7 appears only when the partner field is editable.
				if ( textbk.getAcEditable() ){
					setErrMsgLabel(textbk,CMessages.getMessage( 7 ));
				}
			}
		} else {
			//取引先直接入力可ならばマスターが選択されていなくても登録可。
			Shiwake.BzTorihikiText = menu_inhyojimeisyo;
			Shiwake.BzTorihiki = null;
			Shiwake.BzTorihikiID = "";
		}
	}

//***********************************************
//			税区分入力チェック
//***********************************************
	private void checktxtZeikbn(SyreLiaEvent ae, boolean isCombo){

		// Loads the side's tax-class and tax-amount fields for row ae.Index. isCombo forces the
		// tax recalculation that otherwise needs ChangeFlg.
		if(KariKashi == true){
			ZeikbnRec = (CZeiKbnRec)txtkarizeikbn[ae.Index].getRefRec();
			ZeikbnText = txtkarizeikbn[ae.Index];
			ZeiknText = txtkarizeikn[ae.Index];
		}
		else{
			ZeikbnRec = (CZeiKbnRec)txtkashizeikbn[ae.Index].getRefRec();
			ZeikbnText = txtkashizeikbn[ae.Index];
			ZeiknText = txtkashizeikn[ae.Index];
		}

		if(ZeikbnRec != null){//税区分をマスターから選択した場合

			// An out-of-period tax class blocks only on ENTER, with 187 when deleted and 42
			// otherwise.
			if(ZeikbnRec.inRange(Line.rec.DenDate)==false && ae.Command.equals("ENTER")){

				if(ZeikbnRec.isDeleted())
			    	CMsgBox.show(this,187,"","CCnvDenPreviewFrm");
				else
					CMsgBox.show(this,42,"","CCnvDenPreviewFrm");
				NextCompo = getCurrentCompo();
				return;
			}

			Shiwake.ZeiKbn = ZeikbnRec;
			Shiwake.ZeiKbnID = ZeikbnRec.ID;
		}else{
			Shiwake.ZeiKbn	= null;
			Shiwake.ZeiKbnID	= "";
		}

		//税額の修正可否を設定
		ZeiknText.setAcEditable(Shiwake.zeiCanChange());

		//税区分が未入力ならエラーとする。
		if(ZeikbnText.getAcEditable()) {
			// An editable but empty tax class gets message 7 on the field; this does not stop the
			// confirm.
			if(ZeikbnRec == null){
				setErrMsgLabel(ZeikbnText,CMessages.getMessage( 7 ));
			}
		}

		//変更時またはコンボ選択時のみ消費税額を再計算する。
		if( ae.ChangeFlg || isCombo ){
			// onConfirmShori always passes false for isCombo, so from there tax and the side total
			// are recomputed only on a change.
			calcZeikn(ae.Index);

			if(KariKashi == true)
				calckariSumkn();
			else
				calckashiSumkn();
		}
	}
//***********************************************
//			消費税額 入力チェック
//***********************************************
	private void checktxtZeikn(SyreLiaEvent ae){

		// Stores the typed tax amount on the side given by KariKashi and refreshes that side's
		// total.
		if(KariKashi == true){
			Shiwake.Shohizei = txtkarizeikn[ae.Index].getLong();//消費税額

			//税額にNumberを戻して書き込み
			txtkarizeikn[ae.Index].setLong(txtkarizeikn[ae.Index].getLong());

			calckariSumkn();
			// In the normal direction, a null pCmp makes NextCompo null; in the other direction,
			// NextCompo becomes the next row's debit account.
			NextCompo = getNextCompoAndDsipcontens(ae.Command, KariKashi, false, null, ae.Index);
		}
		else{
			Shiwake.Shohizei = txtkashizeikn[ae.Index].getLong();//消費税額

			//税額にNumberを戻して書き込み
			txtkashizeikn[ae.Index].setLong(txtkashizeikn[ae.Index].getLong());

			calckashiSumkn();

			// Only ENTER on the credit tax moves on, to the next row's debit account, scrolling
			// when on the last screen row.
			if(ae.Command.equals("ENTER")){
				if(ae.Source == txtkashizeikn){//貸方税額の場合借方科目に移動
					NextCompo = getNextCompoAndDsipcontens(ae.Command, KariKashi, true, txtkarikamoku, ae.Index);
				}
			}
		}
	}
//***********************************************
//			借方金額 入力チェック
//***********************************************
	private void checktxtkariKn(SyreLiaEvent ae){

		// Tax is recomputed on a change, and always for inclusive-tax entries, so the amount and
		// tax stay in step.
		if (ae.ChangeFlg || Shiwake.isUchizei()) {
			calcZeikn(ae.Index);//消費税額を算出する
			calckariSumkn();
		}
		// The text is read before the field is rewritten, so an empty entry can be told apart from
		// zero.
		String KnStr = txtkarikn[ae.Index].getText();

		txtkarikn[ae.Index].setLong(Shiwake.Kingaku);

		if(ae.Command.equals("ENTER") && (KnStr==null || KnStr.length()==0)){ //未入力なら借貸差額を入力

			// An empty amount on ENTER fills the balance: debit total minus credit total, negated
			// for the debit side. Example: debit 1,000 and credit 3,000 give -2,000, so setZandaka
			// receives 2,000.
			long GokeiZangaku = getKariSumkn() - getKashiSumkn();
			Shiwake.setZandaka((GokeiZangaku*-1),true,Nendo.ZeiMarume);//差額を借方金額にセット

			//金額等にNumberを戻して書き込み
			txtkarikn[ae.Index].setLong(Shiwake.Kingaku);
			txtkarizeikn[ae.Index].setLong(Shiwake.Shohizei);

			zeiknDisp(ae.Index);//消費税額表示部を書き込み
			calckariSumkn();
		}
		// When the tax cannot be edited, focus skips it and goes to the same row's credit account.
		if ( !txtkarizeikn[ae.Index].getAcEditable() ) {//消費税額修正不可なら貸方科目へ

			NextCompo = getNextCompoAndDsipcontens(ae.Command, KariKashi, false, txtkashikamoku, ae.Index);
		}
	}
//***********************************************
//			貸方金額 入力チェック
//***********************************************
	private void checktxtkashiKn(SyreLiaEvent ae){

		if (ae.ChangeFlg || Shiwake.isUchizei()) {
			calcZeikn(ae.Index);//消費税額を算出する
			calckashiSumkn();
		}

		String KnStr = txtkashikn[ae.Index].getText();

		txtkashikn[ae.Index].setLong(Shiwake.Kingaku);

		if(ae.Command.equals("ENTER") && (KnStr==null || KnStr.length()==0)){
			// For the credit side, the difference is used as it is. Example: debit 5,000 and
			// credit 2,000 give 3,000.
			long GokeiZangaku = getKariSumkn() - getKashiSumkn();
			Shiwake.setZandaka(GokeiZangaku,true,Nendo.ZeiMarume);//差額を貸方金額にセット

			//金額等にNumberを戻して書き込み
			txtkashikn[ae.Index].setLong(Shiwake.Kingaku);
			txtkashizeikn[ae.Index].setLong(Shiwake.Shohizei);

			zeiknDisp(ae.Index);//消費税額表示部を書き込み
			calckashiSumkn();
		}
		// ENTER on a credit amount whose tax cannot be edited moves to the next row's debit
		// account.
		if(ae.Command.equals("ENTER") && txtkashizeikn[ae.Index].getAcEditable()==false && ae.Source == txtkashikn){
			NextCompo = getNextCompoAndDsipcontens(ae.Command, KariKashi, true, txtkarikamoku, ae.Index);
		}
	}

//***********************************************
//	補助デフォルト税区分のセット
//***********************************************
	private void setDefaultZeikbn(SyreLiaEvent ae){

		// Only subsidiary confirms take the subsidiary path, which always tries a default. Other
		// sources use the account's default or, from the debit summary, the subsidiary's default.
		boolean ZeikbnDefaultSetRequired = (ae.Source == txtkarihkamoku) | (ae.Source == txtkashihkamoku);//補助では必ず行う

		if(KariKashi == true){
			ZeikbnText = txtkarizeikbn[ae.Index];
			// KnText is pointed at the tax-amount field, not the amount field; the blank case
			// below empties it, and its editability follows zeiCanChange.
			KnText = txtkarizeikn[ae.Index];
		}
		else{
			ZeikbnText = txtkashizeikbn[ae.Index];
			KnText = txtkashizeikn[ae.Index];
		}

		// ZeikbnRec starts null, and the early returns below leave Shiwake and the fields as they
		// were.
		ZeikbnRec = null;

		//基準日付
		CDateRec TargetDate = getDateRec();

		if(ZeikbnDefaultSetRequired){

			if(HkamokuRec==null ) return;

			// There is no default when the account has no tax class on the reference date.
			if( !(KamokuRec != null && KamokuRec.hasZeikbn( TargetDate )) ) return;

			//補助科目の税区分と画面の税区分が異なるなら、補助科目のデフォルトセットは行わない
			if( Shiwake.ZeiKbn!=null && Shiwake.Hojokamoku!=null ){
				String HojoZeikbnID
					= Shiwake.Hojokamoku.getZeikbnID( Shiwake.Kamoku );

				// A subsidiary without its own tax class falls back to the account's ZeiKbnID.
				if ( HojoZeikbnID == null || HojoZeikbnID.equals("") ) {
					HojoZeikbnID = Shiwake.Kamoku.ZeiKbnID;
				}
				// When the entry's current tax class differs from the subsidiary's default, the
				// default is skipped, so a tax class chosen by hand is kept.
				if ( !Shiwake.ZeiKbn.Code.equals( HojoZeikbnID ) )
					return;
			}

			String HojoZeikbnID = HkamokuRec.getZeikbnID( KamokuRec );
			if ( HojoZeikbnID == null || HojoZeikbnID.equals("") ) {
				HojoZeikbnID = KamokuRec.ZeiKbnID;
			}

		    // An empty tax master also leaves everything unchanged.
		    if(ZeikbnArray == null || ZeikbnArray.size()<=0)
				return;
		    ZeikbnRec = (CZeiKbnRec)ZeikbnArray.get(HojoZeikbnID);//コンボボックスの選択をセット
			if(ZeikbnRec == null)
				return;
		}
		else{
			//税区分は科目管理対象　かつ　科目　が補助管理対象外なら
			if( KamokuRec != null && KamokuRec.hasZeikbn( TargetDate ) && !KamokuRec.hasHojokamoku()) {

				// Account path: used only for an account that has a tax class on the date and no
				// subsidiaries.
				if(ZeikbnArray != null && ZeikbnArray.size()>0){
					ZeikbnRec = (CZeiKbnRec)ZeikbnArray.get(KamokuRec.ZeiKbnID);//コンボボックスの選択をセット
					// A default missing from the master shows message 9 on ENTER and falls back to
					// the first tax class, get(0).
					if(ZeikbnRec == null){

						//マスターに存在しない場合はエラーとする
						if(ae.Command.equals("ENTER")){
							CMsgBox.show(this,9,CMessages.getMessage(22),"CCnvDenPreviewFrm");
						}
						//マスターに存在しない場合は先頭の税区分に切替えておく
						ZeikbnRec = (CZeiKbnRec)ZeikbnArray.get(0);
					}
				}
			}
			else if( ae.Source == txtkaritekiyo && HkamokuRec != null ) {

				//補助科目があるなら、補助科目の税区分でデフォルトセットを行う
				String HojoZeikbnID = HkamokuRec.getZeikbnID( KamokuRec );
				// From the debit summary with a subsidiary, the subsidiary's tax class is used,
				// falling back to the account's.
				if ( HojoZeikbnID == null || HojoZeikbnID.equals("") ) {
					HojoZeikbnID = KamokuRec.ZeiKbnID;
				}
			    if(ZeikbnArray != null && ZeikbnArray.size()>0){
					ZeikbnRec = (CZeiKbnRec)ZeikbnArray.get(HojoZeikbnID);//コンボボックスの選択をセット
				}
			}
		}
		//ZeikbnRecが得られたらセットする。
		if(ZeikbnRec != null){
			// A tax class that was found is stored and shown, and the field is made editable.
			Shiwake.ZeiKbn = ZeikbnRec;
			Shiwake.ZeiKbnID = ZeikbnRec.getMyID();
			ZeikbnText.setRefRec(ZeikbnRec);
			ZeikbnText.setText(ZeikbnRec.HyojiMeisho);
			ZeikbnText.setAcEditable(true);
		}
		else{
			// Without one, both the tax class and the tax amount are emptied. The tax class stays
			// editable only when the account has tax classes on the date.
			Shiwake.ZeiKbnID = "";
			Shiwake.ZeiKbn = null;
			ZeikbnText.setText("");
			ZeikbnText.setRefRec(null);
			KnText.setText("");
			if(KamokuRec != null && KamokuRec.hasZeikbn(TargetDate))
				 ZeikbnText.setAcEditable(true);
			else {
				ZeikbnText.setAcEditable(false);					
			}
		}

		//税額の修正可否を設定
		KnText.setAcEditable(Shiwake.zeiCanChange());

		// Tax and the side's total are always recomputed at the end.
		calcZeikn(ae.Index);

		//借方・貸方合計値再計算
		if(KariKashi == true)
			calckariSumkn();
		else
			calckashiSumkn();
	}

//***********************************************
//	補助科目明細のクリア
//***********************************************

	private void checkClearHojoKamoku(SyreLiaEvent ae, boolean force){

		// The subsidiary is cleared only when it holds a record and either the value changed or
		// force is set.
		if(KariKashi) HojokamokuText = txtkarihkamoku[ae.Index];
		else HojokamokuText = txtkashihkamoku[ae.Index];

		if (HojokamokuText.getRefRec() != null) {

			if ( ae.ChangeFlg || force ) {
				HojokamokuText.setText("");
				HojokamokuText.setRefRec(null);

				Shiwake.Hojokamoku = null;
				Shiwake.HojokamokuID = "";
			}
		}

		// Editability follows KamokuRec, which the caller has just loaded.
		controlHojoKamokuEditable( HojokamokuText, KamokuRec );
	}
	/**
	 * A null field is ignored; the field is editable only for an account whose HasHojo is set.
	 */
	private void controlHojoKamokuEditable( CAcRefText pHojoKamokuText, CKamokuRec pKamokuRec ) {
		if ( pHojoKamokuText != null )
			pHojoKamokuText.setAcEditable( pKamokuRec != null && pKamokuRec.HasHojo );
	}
//***********************************************
//	部門明細のクリア
//***********************************************
	private void checkClearBumon(SyreLiaEvent ae, boolean force){

		if(KariKashi) BumonText = txtkaribumon[ae.Index];
		else BumonText = txtkashibumon[ae.Index];


		// The department is made editable first and turned off only when there is no account or
		// the account has no departments on the slip date; that case also clears the field and
		// Shiwake.
		BumonText.setAcEditable(true);
		CDateRec TargetDate = getDateRec();

		if(KamokuRec == null || !KamokuRec.hasBumon( TargetDate )){
			BumonText.setText("");
			BumonText.setRefRec(null);
			Shiwake.BumonID = "";
			Shiwake.Bumon = null;
			BumonText.setAcEditable(false);
		}

		// On a change or force, an empty editable department gets MenuFrm's default for
		// Shiwake.Kamoku and the date, when there is one.
		if (ae.ChangeFlg || force) {

			if (BumonText.getAcEditable()) {

				if ( BumonText.getRefRec() == null ) {

					// This local BumonRec hides the field of the same name, so the field is not
					// updated here.
					CBumonRec BumonRec = MenuFrm.getDefBumon( Shiwake.Kamoku, TargetDate );

					if(BumonRec != null){//デフォルト部門があればセット

						Shiwake.Bumon = BumonRec;//部門
						Shiwake.BumonID = BumonRec.ID;

						BumonText.setText(BumonRec.HyojiMeisho);
						BumonText.setRefRec(BumonRec);
					}
				}
			}
		}
	}
//***********************************************
//	摘要欄のクリア
//***********************************************
	private void ClearTekiyo(SyreLiaEvent ae){

		// Clears the summary field and the summary text, ID and record of Shiwake.
		if(KariKashi) TekiyoText = txtkaritekiyo[ae.Index];
		else TekiyoText = txtkashitekiyo[ae.Index];

		TekiyoText.setText("");
		TekiyoText.setRefRec(null);
		Shiwake.TekiyoText = "";//摘要
		Shiwake.TekiyoID = "";
		Shiwake.Tekiyo = null;
	}
//***********************************************
//				金額クリア
//***********************************************
	private void ClearKingaku(SyreLiaEvent ae){

        // Sets the amount to 0 and shows it, then recomputes tax from the cleared field and
        // refreshes the side's total.
        Shiwake.Kingaku=0;// 金額
		if(KariKashi){
			KnText = txtkarikn[ae.Index];
			KnText.setLong(Shiwake.Kingaku);
			calcZeikn(ae.Index);//消費税額の再計算
			calckariSumkn();
		}
		else{
			KnText = txtkashikn[ae.Index];
			KnText.setLong(Shiwake.Kingaku);
			calcZeikn(ae.Index);//消費税額の再計算
			calckashiSumkn();
		}
	}

	/**
	 * The account and subsidiary are read from the row's fields, not from Shiwake. When
	 * hasTorihiki is false, the partner is cleared and locked; otherwise the field is made
	 * editable.
	 */
	private void checkClearBzTorihiki(SyreLiaEvent e) {
		CAcRefText txt = null;
		CKamokuRec kmk = null;
		CHojokamokuRec hjk = null;
		if (KariKashi) {
			txt = txtkaritorihiki[e.Index];
			kmk = (CKamokuRec) txtkarikamoku[e.Index].getRefRec();
			hjk = (CHojokamokuRec) txtkarihkamoku[e.Index].getRefRec();
		} else {
			txt = txtkashitorihiki[e.Index];
			kmk = (CKamokuRec) txtkashikamoku[e.Index].getRefRec();
			hjk = (CHojokamokuRec) txtkashihkamoku[e.Index].getRefRec();
		}
		txt.setAcEditable(true);
		if (hasTorihiki(kmk, hjk) == false) {
			txt.setText("");
			txt.setRefRec(null);
			Shiwake.BzTorihikiID = "";
			Shiwake.BzTorihiki = null;
			Shiwake.BzTorihikiText = "";
			txt.setAcEditable(false);
		}
	}

	/**
	 * 消費税金額再計算
	 */
	private void calcZeikn(int scrindex) {
		// The amount is taken from the side's field and passed to setKingaku with Nendo.ZeiMarume,
		// which leaves the tax in Shiwake.Shohizei; the tax field then shows it.
		if (KariKashi) {
			Shiwake.setKingaku(txtkarikn[scrindex].getLong(), Nendo.ZeiMarume);
			txtkarizeikn[scrindex].setLong(Shiwake.Shohizei);
		} else {
			Shiwake.setKingaku(txtkashikn[scrindex].getLong(), Nendo.ZeiMarume);
			txtkashizeikn[scrindex].setLong(Shiwake.Shohizei);
		}
		zeiknDisp(scrindex);
	}

	/**
	 * 本体内内消費税額の表示
	 * 
	 * @param scrindex 表示上のインデックス
	 */
	private void zeiknDisp(int scrindex) {
		// ldx is the view row. Example: screen row 3 at top 10 reads viewLines[13]. The detail is
		// looked up in Line, which must be the slip that owns that view row.
		int ldx = scrindex + TopIndex[Bodysu];
		if (KariKashi) {
			CShiwake wke = ((CDenpyoLine) Line.rec.Meisai.elementAt(viewLines[ldx].pos)).Karikata;
			uchizeiDisp(txtkarizeikn[scrindex], wke);
		} else {
			CShiwake wke = ((CDenpyoLine) Line.rec.Meisai.elementAt(viewLines[ldx].pos)).Kashikata;
			uchizeiDisp(txtkashizeikn[scrindex], wke);
		}
	}

	/**
	 * 借方合計の取得
	 * 
	 * @return 借方合計
	 */
	private long getKariSumkn() {
		// Adds getZandaka(true) of every debit entry in Line only; other slips in the preview are
		// left out.
		long sumkn = 0;
		for (int i = 0; i < Line.rec.Meisai.size(); i++) {
			sumkn += ((CDenpyoLine) Line.rec.Meisai.elementAt(i)).Karikata.getZandaka(true);
		}
		return sumkn;
	}

	/**
	 * 貸方金額の取得
	 * 
	 * @return 貸方合計
	 */
	private long getKashiSumkn() {
		long sumkn = 0;
		for (int i = 0; i < Line.rec.Meisai.size(); i++) {
			sumkn += ((CDenpyoLine) Line.rec.Meisai.elementAt(i)).Kashikata.getZandaka(true);
		}
		return sumkn;
	}

	/**
	 * 借方合計
	 */
	private void calckariSumkn() {
		long karisumkn = getKariSumkn();
		txtkariSumkn.setLong(karisumkn);
	}

	/**
	 * 貸方合計
	 */
	private void calckashiSumkn() {
		long kasisumkn = getKashiSumkn();
		txtkashiSumkn.setLong(kasisumkn);
	}

	/**
	 * 伝票行データの表示
	 * 
	 * @param scrIndex
	 */
	private void dispLine(int scrIndex) {
		// Draws DenpyoLine, set by dispContents, into row scrIndex. A missing side is replaced by
		// a new empty CShiwake stored into the detail, so later code can rely on both sides
		// existing. Shiwake is left pointing at the credit entry.
		setKariKashiCompo(true, scrIndex);
		Shiwake = DenpyoLine.Karikata;
		if (Shiwake == null) {
			Shiwake = new CShiwake();
			DenpyoLine.Karikata = Shiwake;
		}
		setLineMeisai(scrIndex);

		setKariKashiCompo(false, scrIndex);
		Shiwake = DenpyoLine.Kashikata;
		if (Shiwake == null) {
			Shiwake = new CShiwake();
			DenpyoLine.Kashikata = Shiwake;
		}
		setLineMeisai(scrIndex);
	}

	/**
	 * Blanks both sides and the date cell of row scrIndex; the note icon still follows
	 * DenpyoLine.Fusen.
	 */
	private void dispBlankLine(int scrIndex) {
		setKariKashiCompo(true, scrIndex);
		setBlankLineMeisai(scrIndex);
		setKariKashiCompo(false, scrIndex);
		setBlankLineMeisai(scrIndex);
		txtdendt[scrIndex].setText("");
	}

	/**
	 * 借方／貸方のコンポーネントをそれぞれまとめて科目コンポ設定（各行ごと）
	 * 
	 * @param karikata
	 * @param scrIndex
	 */
	private void setKariKashiCompo(boolean karikata, int scrIndex) {
		// Points the shared *Text fields at one side of screen row scrIndex; setLineMeisai and
		// setBlankLineMeisai write through them.
		if (karikata) {
			KamokuText = txtkarikamoku[scrIndex];
			HojokamokuText = txtkarihkamoku[scrIndex];
			TekiyoText = txtkaritekiyo[scrIndex];
			BumonText = txtkaribumon[scrIndex];
			ZeikbnText = txtkarizeikbn[scrIndex];
			KnText = txtkarikn[scrIndex];
			ZeiknText = txtkarizeikn[scrIndex];
			TorihikiText = txtkaritorihiki[scrIndex];
		} else {
			KamokuText = txtkashikamoku[scrIndex];
			HojokamokuText = txtkashihkamoku[scrIndex];
			TekiyoText = txtkashitekiyo[scrIndex];
			BumonText = txtkashibumon[scrIndex];
			ZeikbnText = txtkashizeikbn[scrIndex];
			KnText = txtkashikn[scrIndex];
			ZeiknText = txtkashizeikn[scrIndex];
			TorihikiText = txtkashitorihiki[scrIndex];
		}
	}

	/**
	 * 伝票行の項目表示を設定
	 * 
	 * @param scrIndex
	 */
	private void setLineMeisai(int scrIndex) {
		// 科目
		if (Shiwake.Kamoku != null) {
			// The account decides first whether the subsidiary, department, partner and tax class
			// may be edited. The sections below make a field editable again when it already holds
			// a value.
			KamokuText.setText(Shiwake.Kamoku.HyojiMeisho);
			KamokuText.setRefRec(Shiwake.Kamoku);
			CDateRec ad = getDateRec();
			controlHojoKamokuEditable(HojokamokuText, Shiwake.Kamoku);
			BumonText.setAcEditable(Shiwake.Kamoku.hasBumon(ad));
			TorihikiText.setAcEditable(hasTorihiki(Shiwake.Kamoku, Shiwake.Hojokamoku));
			ZeikbnText.setAcEditable(Shiwake.Kamoku.hasZeikbn(ad));
		} else {
			KamokuText.setText("");
			KamokuText.setRefRec(null);
			HojokamokuText.setAcEditable(false);
			BumonText.setAcEditable(false);
			ZeikbnText.setAcEditable(false);
			TorihikiText.setAcEditable(false);
		}
		// 補助科目
		if (Shiwake.Hojokamoku != null) {
			HojokamokuText.setText(Shiwake.Hojokamoku.HyojiMeisho);
			HojokamokuText.setRefRec(Shiwake.Hojokamoku);
			HojokamokuText.setAcEditable(true);
		} else {
			HojokamokuText.setText("");
			HojokamokuText.setRefRec(null);
			// Without a subsidiary, the account's decision stands unless there is no account.
			if (Shiwake.Kamoku == null)
				HojokamokuText.setAcEditable(false);
		}
		// 摘要
		if (Shiwake.Tekiyo != null) {
			// The summary text is shown in both cases; only the attached record differs.
			TekiyoText.setText(Shiwake.TekiyoText);
			TekiyoText.setRefRec(Shiwake.Tekiyo);
		} else {
			TekiyoText.setText(Shiwake.TekiyoText);
			TekiyoText.setRefRec(null);
		}
		// 部門
		if (Shiwake.Bumon != null) {
			BumonText.setText(Shiwake.Bumon.HyojiMeisho);
			BumonText.setRefRec(Shiwake.Bumon);
			BumonText.setAcEditable(true);
		} else {
			BumonText.setText("");
			BumonText.setRefRec(null);
			if (Shiwake.Kamoku == null)
				BumonText.setAcEditable(false);
		}
		// 税区分
		if (Shiwake.ZeiKbn != null) {
			ZeikbnText.setText(Shiwake.ZeiKbn.HyojiMeisho);
			ZeikbnText.setRefRec(Shiwake.ZeiKbn);
			// Tax is editable only when a tax class is set and zeiCanChange allows it.
			ZeiknText.setAcEditable(Shiwake.zeiCanChange());
		} else {
			ZeikbnText.setText("");
			ZeikbnText.setRefRec(null);
			ZeiknText.setAcEditable(false);
		}
		// 取引先
		if (isTorihikiZanKanri()) {
			if (Shiwake.BzTorihiki != null) {
				// For the getSonotaID partner, the stored text is shown instead of the master's
				// name.
				if (CBzTorihikisakiRec.isSonota(Shiwake.BzTorihiki.ID))
					TorihikiText.setText(Shiwake.BzTorihikiText);
				else
					TorihikiText.setText(Shiwake.BzTorihiki.HyojiMeisho);
				TorihikiText.setRefRec(Shiwake.BzTorihiki);
				TorihikiText.setAcEditable(true);
			} else {
				TorihikiText.setText("");
				TorihikiText.setRefRec(null);
				if (Shiwake.Kamoku == null)
					TorihikiText.setAcEditable(false);
			}
		} else {
			// Without partner balance management, only the free text is shown.
			TorihikiText.setText(Shiwake.BzTorihikiText);
			TorihikiText.setRefRec(null);
		}

		KnText.setLong(Shiwake.Kingaku);
		ZeiknText.setLong(Shiwake.Shohizei);
		uchizeiDisp(ZeiknText, Shiwake);

		setIconFusen(DenpyoLine.Fusen, scrIndex);
	}

	/**
	 * Empties every field of one side. Account and summary editability is not touched, so a blank
	 * row can still take an account.
	 */
	private void setBlankLineMeisai(int scrIndex) {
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
		KnText.setLong(0);
		ZeiknText.setLong(0);

		HojokamokuText.setAcEditable(false);
		BumonText.setAcEditable(false);
		ZeikbnText.setAcEditable(false);
		ZeiknText.setAcEditable(false);
		TorihikiText.setAcEditable(false);

		setIconFusen(DenpyoLine.Fusen, scrIndex);
	}

	/**
	 * No note, or a style below 0, shows image 0. A style s of 0 or more shows IMAGE_FUSEN[s + 2],
	 * so style 0 gives index 2 and style 3 gives index 5.
	 */
	private void setIconFusen(CFusenRec fusen, int scrIndex) {
		short style = -2;
		if (fusen != null) {
			style = fusen.Style;
		}
		if (fusen != null && fusen.Style > -1) {
			btnfusen[scrIndex].setIcon(CAcConstant.IMAGE_FUSEN[style + 2]);
		} else {
			btnfusen[scrIndex].setIcon(CAcConstant.IMAGE_FUSEN[0]);
		}
	}

	/**
	 * Both sides are created so that lineIsBlank and dispLine never meet a null entry on a new
	 * line.
	 */
	private void createNewDenpyoLine() {
		DenpyoLine = new CDenpyoLine();
		DenpyoLine.Karikata = new CShiwake();
		DenpyoLine.Kashikata = new CShiwake();
	}

	// ボディのスクロールバーの目盛りセット
	private void setbodyScrollBar() {
		// The maximum is the detail count across all slips. Example: 12 details with top 4 give
		// value 4, extent 7 and range 0 to 12.
		int totalindex = 0;
		for (int i = 0; i < Lines.length; i++) {
			totalindex += Lines[i].rec.Meisai.size();
		}
		bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, 0, totalindex);
	}

	/**
	 * Runs finalCheck on each slip in order, making it denpyoIndex and Line, and stops at the
	 * first failure, leaving both on the failing slip. Only when all slips pass are the previous
	 * values restored and focus sent to the date cell.
	 */
	private boolean allFinalCheck() {
		int saveIndex = denpyoIndex;
		CTeikiDenLine saveLine = Line;
		clearSelectedLine();
		for (int i = 0; i < Lines.length; i++) {
			denpyoIndex = i;
			Line = Lines[denpyoIndex];
			if (!finalCheck()) {
				return false;
			}
		}
		denpyoIndex = saveIndex;
		Line = saveLine;
		getFirstCompo().requestFocus();
		return true;
	}

	/**
	 * 伝票の最終チェック処理
	 * 
	 * 一応、追加・修正チェックも入れておく
	 * 
	 * @return OK の場合は true
	 */
	private boolean finalCheck() {
		// Checks the slip in Line and returns false at the first problem, after focusing a field
		// and showing a message. The order is: date, all-blank deletion, row limit, each valid
		// row, notes on blank rows, balance, restriction check, consistency check.
		if (Line == null
				|| Line.rec.DenDate == null
				|| Line.rec.DenDate.getYear() == 0
				|| Line.rec.DenDate.checkDate() != 0
				|| getDateRec() == null) {
			// A missing date, a zero year or an invalid date all give message 4.
			CMsgBox.show(this, 4, "", "CCnvDenPreviewFrm");
			return false;
		}
		boolean blank = true;
		int txtKariCompoIdx = 0;
		// txtKariCompoIdx becomes the first view row of this slip; the balance error focuses that
		// row's debit account.
		int PosNo = Line.no;
		for (int i = 0; i < viewLines.length; i++) {
			if (PosNo == viewLines[i].line.no) {
				txtKariCompoIdx = i;
				break;
			}
		}
		int rows = Line.rec.Meisai.size();
		// With ExecMode 2, a slip whose details are all blank goes to meiDelete. meiDelete asks
		// for confirmation and, when accepted, calls finalCheck again for the slip that is then
		// current; checking then carries on in this call.
		if (ExecMode == 2) {
			for (int i = 0; i < rows; i++) {
				if (!lineIsBlank(i)) {
					blank = false;
				}
			}
			if (blank) {
				meiDelete_actionPerformed(null);
			}
		}
		// 行数のチェック
		int idx = isErrMaxLinesu();
		// A slip may have at most 900 valid details; idx is the flat view index of the 901st.
		if (idx > -1) {
			txtkarikamoku[getScrIndexReDisp(idx)].requestFocus();
			CMsgBox.show(this, 91, "", "CCnvDenPreviewFrm");
			return false;
		}
		for (int i = 0; i < rows; i++) {
			// Each valid detail is checked side by side, and row 0 always counts as valid.
			if (isYukoLine(i) && !isLineErrCheck(i)) {
				return false;
			}
		}
		for (int i = 0; i < rows; i++) {
			// A blank detail other than row 0 that still has a sticky note fails with message 73.
			if (!isYukoLine(i) && ((CDenpyoLine) Line.rec.Meisai.elementAt(i)).Fusen != null) {
				btnfusen[getScrIndexReDisp(i)].requestFocus();
				CMsgBox.show(this, 73, "", "CCnvDenPreviewFrm");
				return false;
			}
		}
		long kari = getKariSumkn();
		long kashi = getKashiSumkn();
		if (kari != kashi) {
			// Example: debit 10,000 and credit 9,000 show message 36 with the difference 1000.
			CMsgBox.show(this, 36, "差額  " + String.valueOf(kari - kashi), "CCnvDenPreviewFrm");
			txtkarikamoku[getScrIndexReDisp(txtKariCompoIdx)].requestFocus();
			return false;
		}
		// 予算残管理の不整合チェック
		if (!Line.rec.isValidDenpyo(InputRestrict)) {
			// isValidDenpyo receives InputRestrict, and a false result gives message 154.
			CMsgBox.show(this, 154, "", "CCnvDenPreviewFrm");
			getCurrentCompo().requestFocus();
			return false;
		}

		//整合性チェックでエラーになった場合
		for (int i = 0; i < rows; i++) {
			CDenpyoLine dl = (CDenpyoLine) Line.rec.Meisai.elementAt(i);
			if (dl.isBlank() == false) {
				// Each non-blank detail is checked against the slip date. CShiwakeErrHenkan maps
				// the code to a message number, and a negative number means no error.
				int errcd = dl.consistencyCheck(Line.rec.DenDate);
				int no = CShiwakeErrHenkan.getMsgNo(errcd);
				if (no >= 0) {
					boolean karikata = CShiwakeErrHenkan.isKarikata(errcd);
					int j = getScrIndexReDisp(i);
					CAcText compo = null;
					String param = "";
					// The code says which side and item failed; the matching field of that row is
					// focused and named in the message.
					if (CShiwakeErrHenkan.isKamoku(errcd)) {
						compo = karikata ? txtkarikamoku[j] : txtkashikamoku[j];
						param = "科目";
					} else if (CShiwakeErrHenkan.isHojokamoku(errcd)) {
						compo = karikata ? txtkarihkamoku[j] : txtkashihkamoku[j];
						param = "補助科目";
					} else if (CShiwakeErrHenkan.isBumon(errcd)) {
						compo = karikata ? txtkaribumon[j] : txtkashibumon[j];
						param = "部門";
					} else if (CShiwakeErrHenkan.isTorihikisaki(errcd)) {
						compo = karikata ? txtkaritorihiki[j] : txtkashitorihiki[j];
						param = "取引先";
					} else if (CShiwakeErrHenkan.isZeikbn(errcd)) {
						compo = karikata ? txtkarizeikbn[j] : txtkashizeikbn[j];
						param = "税区分";
					}
					if (compo != null) {
						compo.requestFocus();
						CMsgBox.show(this, no, param, "CCnvDenPreviewFrm");
					}
					// Any mapped error fails the check, even when no field matches it.
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Row 0 always counts as valid, so every slip has at least one checked detail; any other row
	 * is valid when it is not blank.
	 */
	private boolean isYukoLine(int row) {
		boolean yuko = true;
		if (row == 0)
			return yuko;
		if (lineIsBlank(row))
			yuko = false;
		return yuko;
	}

	// 伝票作成前の最大明細数／行チェック
	// 有効行が 901 行目に達した明細の全体での位置を返す（なければ -1）
	private int isErrMaxLinesu() {
		// Counts the valid details of Line and, at the 901st, returns its flat position across all
		// slips. Example: reaching 901 at detail 950 of the slip with no 2, after slips of 10 and
		// 20 details, gives 980. The result is -1 when the count stays at or below 900.
		int ycnt = 0;
		int rows = Line.rec.Meisai.size();
		int ary = -1;
		for (int i = 0; i < rows; i++) {
			if (isYukoLine(i))
				ycnt++;
			if (ycnt == 901) {
				ary = i;
				for (int j = 0; j < Line.no; j++) {
					ary += Lines[j].rec.Meisai.size();
				}
				break;
			}
		}
		return ary;
	}

	// 伝票行入力チェック
	private boolean isLineErrCheck(int row) {
		// The debit side is checked first, and the credit side only if the debit side passed.
		// Blank sides are skipped, except on row 0.
		boolean rc = true;
		if (!lineIsBlankKari(row)) {
			rc = isShiwakeErrCheck(true, ((CDenpyoLine) Line.rec.Meisai.elementAt(row)).Karikata, row);
		}
		if (rc && !lineIsBlankKashi(row)) {
			rc = isShiwakeErrCheck(false, ((CDenpyoLine) Line.rec.Meisai.elementAt(row)).Kashikata, row);
		}
		return rc;
	}
  
  /**
   * Checks one journal entry of a detail row. The slip date is checked first. With an account, the
   * account, subsidiary, department, partner and tax class are then checked in that order; without
   * one, the check is whether the row may stay without an account. Shows the first problem and
   * returns false.
   */
  private boolean isShiwakeErrCheck(boolean karikata, CShiwake sw , int row){

    int flgKamoku,flgHojo,flgBumon,flgZeikbn,flgTrh;
    flgKamoku=flgHojo=flgBumon=flgZeikbn=flgTrh=0;
    int  sb,err,erz;
    sb=err=erz=0;
    String sMsg="";

    //自分の行をviewLinesから探す
    int myLinesIdx = 0;
    // myLinesIdx is this slip's first view row, so row + myLinesIdx is the detail's flat view
    // index.
    int no = Line.no; 

    for (int a=0;a<viewLines.length;a++){
      if (no==viewLines[a].line.no){
        myLinesIdx = a;
        break;
      }
    }

    //伝票日付チェック
    if (Line.rec.isKessan){
      // The date is rechecked for every entry checked, and closing slips use the month-based
      // check.
      sb = checktxtDendtFromPopup(null);
    }else{
      sb = checktxtDendt(null);
    }

    // A date error focuses the date cell of the row and shows message 3 with a fixed text.
    if (sb!=0){
      erz = getScrIndexReDisp(row+myLinesIdx);
      txtdendt[erz].requestFocus();
      CMsgBox.show(this ,3 ,
        "\u4ed5\u8a33\u30de\u30b9\u30bf\u306e\u300c\u4f11\u696d\u65e5\u306e\u6642\u300d\u8a2d\u5b9a\u306b\u3088\u308a\u3001\u4f1d\u7968\u65e5\u4ed8\u304c\u5165\u529b\u53ef\u80fd\u671f\u9593\u304b\u3089\u5916\u308c\u305f\u53ef\u80fd\u6027\u304c\u3042\u308a\u307e\u3059\u3002\u65e5\u4ed8\u306f\u4fee\u6b63\u3067\u304d\u306a\u3044\u306e\u3067\u3001\u8a72\u5f53\u4f1d\u7968\u3092\u524a\u9664\u3059\u308b\u304b\u3001\u671f\u9593\u53c8\u306f\u4ed5\u8a33\u30de\u30b9\u30bf\u306e\u898b\u76f4\u3057\u3092\u884c\u3063\u3066\u304f\u3060\u3055\u3044\u3002",
        "CCnvDenPreviewFrm");
      return false;
    }
    //限定チェック及び関連する勘定科目内のエラーチェック
    //共通エラーチェック 勘定科目マスタ
    if (!(sw.Kamoku==null)){
      sMsg="";
      if(sw.Kamoku.inRange(Line.rec.DenDate)){
        err = sw.Kamoku.canUseInRange(Line.rec.DenDate);
        if (err!=0){
          flgKamoku=1;
        }
      }else{
        // err codes are 5 for deleted, 2 for outside its period, 1 for missing, or the code from
        // canUseInRange. Each later check runs only while err is 0, so only the first problem is
        // reported.
        err = sw.Kamoku.isDeleted() ? 5 : 2 ;
        flgKamoku=1;
      }

      //共通ディフォルトエラーチェック 補助科目マスタ
      if (err==0 ){
        // An account with subsidiaries needs a subsidiary that is valid on the slip date.
        if (sw.Kamoku.HasHojo){
          if (sw.Hojokamoku == null){
            err = 1;
            flgHojo=1;
          }
          else if (!sw.Hojokamoku.inRange(Line.rec.DenDate)){
            err = sw.Hojokamoku.isDeleted() ? 5 : 2 ;
            flgHojo=1;
          }
        }
      }
      //共通ディフォルトエラーチェック 部門マスタ
      if (err==0){
        // A department is required when the account has departments on the slip date.
        if (sw.Kamoku.hasBumon(getDateRec())){
          if(sw.Bumon == null){
            err = 1;
            flgBumon = 1;
          }
          else if (!sw.Bumon.inRange(Line.rec.DenDate)){
            err = sw.Bumon.isDeleted() ? 5 : 2 ;
            flgBumon = 1;
          }
        }
      }

      //共通ディフォルトエラーチェック 取引先マスタ （部門チェックの後で行う）
      if (err==0){
        // A partner is required only with partner balance management and when hasTorihiki allows
        // one.
        if (isTorihikiZanKanri()){
          if (hasTorihiki(sw.Kamoku,sw.Hojokamoku)){
            if (sw.BzTorihiki == null){
              flgTrh=1;
              err = 1;
            }else if (!sw.BzTorihiki.inRange(Line.rec.DenDate)){
              err = sw.BzTorihiki.isDeleted() ? 5 : 2 ;
              flgTrh=1;
            }
          }
        }
      }
      //共通ディフォルトエラーチェック 税区分マスタ
      if (err==0){
        // A tax class is required when the account has one on the slip date.
        if (sw.Kamoku.hasZeikbn(Line.rec.DenDate)){
          if (sw.ZeiKbn == null){
            flgZeikbn = 1;
            err = 1;
          }else if (!sw.ZeiKbn.inRange(Line.rec.DenDate)){
            err = sw.ZeiKbn.isDeleted() ? 5 : 2 ;
            flgZeikbn=1;
          }
        }
      }

      // Message mapping: err 2 gives 42, err 5 gives 187, and err 1 gives 7 with the missing
      // item's name. An account error with any other code shows that code as the message number.
      // The failing field of the side is focused.
      if (flgKamoku!=0){
        if (err==2){
          sb=42;
        }else if (err==5){
          sb=187;
        }else{
          sb=err;
        }
        erz = getScrIndexReDisp(row+myLinesIdx);
        if (karikata)
          txtkarikamoku[ erz ].requestFocus();
        else
          txtkashikamoku[ erz ].requestFocus() ;

      }else if (flgHojo!=0){
        if (err==1){
          sb=7;
          sMsg=CMessages.getMessage(11);
        }else if (err==2){
          sb=42;
        }else if (err==5){
          sb=187;
        }
        erz = getScrIndexReDisp(row+myLinesIdx);
        if (karikata)
          txtkarihkamoku[ erz ].requestFocus();
        else
          txtkashihkamoku[ erz ].requestFocus();

      }else if (flgBumon!=0){
        if (err==1){
          sb=7;
          sMsg=CMessages.getMessage(12);
        }else if (err==2){
          sb=42;
        }else if (err==5){
          sb=187;
        }
        erz = getScrIndexReDisp(row+myLinesIdx);
        if (karikata)
          txtkaribumon[ erz ].requestFocus();
        else
          txtkashibumon[ erz ].requestFocus();

      }else if (flgTrh!=0){
        if (err==1){
          sb=7;
          sMsg=CMessages.getMessage(20);
        }else if (err==2){
          sb=42;
        }else if (err==4){
          sb=132;
        }else if (err==5){
          sb=187;
        }
        erz = getScrIndexReDisp(row+myLinesIdx);
        if (karikata)
          txtkaritorihiki[ erz ].requestFocus();
        else
          txtkashitorihiki[ erz ].requestFocus();

      }else if (flgZeikbn!=0){
        if (err==1){
          sb=7;
          sMsg=CMessages.getMessage(13);
        }else if (err==2){
          sb=42;
        }else if (err==5){
          sb=187;
        }
        erz = getScrIndexReDisp(row+myLinesIdx);
        if (karikata)
          txtkarizeikbn[ erz ].requestFocus();
        else
          txtkashizeikbn[ erz ].requestFocus();
      }

      if (sb!=0){
        // For period errors, the master's display name and its table label become the message
        // parameter, replacing any item name.
        if ((err==2) | (err==4) | (err==5)){
          if (flgKamoku==1)
            sMsg = sw.Kamoku.HyojiMeisho + "(科目マスタ)";
          else if (flgHojo==1)
            sMsg = sw.Hojokamoku.HyojiMeisho + "(補助科目マスタ)";
          else if (flgBumon==1)
            sMsg = sw.Bumon.HyojiMeisho + "(部門マスタ)";
          else if (flgTrh==1)
            sMsg = sw.BzTorihiki.HyojiMeisho + "(取引先マスタ)";
          else if (flgZeikbn==1)
            sMsg=sw.ZeiKbn.HyojiMeisho + "(税区分マスタ)";
        }

        CMsgBox.show(this ,sb ,sMsg,"CTeikiDenPreviewFrm");
        return false;
      }
    }else{
      // Without an account, row 0 always fails. A later row fails when it has no summary but does
      // have a tax class, amount or tax, or when it has a summary and a nonzero amount.
      if (row==0){
        kamokuErr(row,karikata);
        return false;
      }else {
        if (((sw.Tekiyo==null) & ((sw.TekiyoText==null) | (sw.TekiyoText!=null && sw.TekiyoText.equals(""))))){
          if (((sw.ZeiKbn!=null) | (sw.Kingaku!=0) | (sw.Shohizei!=0))){
            kamokuErr(row,karikata);
            return false;
          }
        }else if (sw.Kingaku!=0){
          kingakuErr(row,karikata);
          return false;
        }
      }
    }
    return true; //無エラー
  }

  /**
   * Lets each non-blank side of detail iLine correct itself against the slip date; on row 0, both
   * sides are always corrected.
   */
  private void consistencyCheck(int iLine){
    //科目の不整合をチェックして修正
    if ( !lineIsBlankKari(iLine)){
      ((CDenpyoLine)Line.rec.Meisai.elementAt(iLine)).Karikata.consistencyCheck(Line.rec.DenDate);
    }
    if ( !lineIsBlankKashi(iLine)){
      ((CDenpyoLine)Line.rec.Meisai.elementAt(iLine)).Kashikata.consistencyCheck(Line.rec.DenDate);
    }
  }

  /**
   * Focuses the row's account on side kk and shows message 7 with message 10.
   */
  private void kamokuErr(int iLine , boolean kk){
    //科目エラー
    int scrIndexReDisp = getScrIndexReDisp(iLine);
    CAcRefText rft;
    if (kk) rft=txtkarikamoku[scrIndexReDisp];
    else rft=txtkashikamoku[scrIndexReDisp];
    rft.requestFocus();
    //MessageはCOMMON
    CMsgBox.show(this ,7 ,CMessages.getMessage(10),"CCnvDenPreviewFrm");
  }

  /**
   * Focuses the row's amount on side kk and shows message 153.
   */
  private void kingakuErr(int iLine , boolean kk){
    //金額エラー
    CAcKingakuText kgt;
    int idx = getScrIndexReDisp(iLine);
    if (kk) kgt=txtkarikn[idx];
    else kgt=txtkashikn[idx];
    kgt.requestFocus();
    CMsgBox.show(this ,153 ,"" ,"CCnvDenPreviewFrm");
  }

  private boolean lineIsBlankKari(int index){
    // Row 0 never counts as blank on either side, so its entries are always checked.
    if (index==0) return false;
    return((CDenpyoLine)Line.rec.Meisai.elementAt(index)).isBlankKari();
  }

  private boolean lineIsBlankKashi(int index){
    if (index==0) return false;
    return((CDenpyoLine)Line.rec.Meisai.elementAt(index)).isBlankKashi();
  }

  private CPopupRefSortList getHkamokuArray(CAcRefText rft,CKamokuRec Kamoku,CDateRec DenDate){
    // No account, or an account without subsidiaries, gives null without a message. An empty
    // filtered list shows messages 9 and 11 and also gives null.
    if ((Kamoku==null) || (!Kamoku.HasHojo))
      return null;
    HkamokuArray = CRefTables.getHojokamoku( Kamoku.ID ).canReferByBumon( RefTables , MySumBumonCDs );
    if ((HkamokuArray==null) || (HkamokuArray.getSize()==0)){
      setErrMsgLabel(rft,CMessages.getMessage(9),CMessages.getMessage(11));
      return null;
    }
    return new CPopupRefSortList(this,HkamokuArray,DenDate);
  }

  private CPopupRefSortList getBumonArray(CAcRefText rft,CKamokuRec Kamoku,CDateRec DenDate){
    // Availability is tested on getDateRec, while the popup gets DenDate, which can be null after
    // a failed date check.
    if ((Kamoku==null) || (!Kamoku.hasBumon(getDateRec())))
      return null;
    if ((BumonArray==null) || (BumonArray.getSize()==0)){
      setErrMsgLabel(rft,CMessages.getMessage(9),CMessages.getMessage(12));
      return null;
    }
    return new CPopupRefSortList(this,BumonArray,DenDate);
  }

  private CPopupRefSortList getBzTorihikiArray(CAcRefText rft,CKamokuRec Kamoku,CHojokamokuRec Hkamoku,CDateRec DenDate){
    // The partner list includes the getBZTorihikisakiWithSonota entry and is filtered by
    // department access. An empty list shows messages 9 and 20 only with partner balance
    // management.
    if (!hasTorihiki(Kamoku,Hkamoku))
      return null;
    BzTorihikiArray = CRefTables.
      getBZTorihikisakiWithSonota().
      canReferByBumon(RefTables , MySumBumonCDs);

    if ((BzTorihikiArray==null) || (BzTorihikiArray.getSize()==0)){
      if (isTorihikiZanKanri())
        setErrMsgLabel(rft,CMessages.getMessage(9),CMessages.getMessage(20));
      return null;
    }
    return new CPopupRefSortList(this,BzTorihikiArray,DenDate);
  }

  //------------------------------formola func-------------------------------------
  private void ShowTree(){
    // KariKashi is true only when the debit account is current; any other field opens the tree for
    // the credit side.
    KariKashi=( CurrentField==txtkarikamoku ); //true:take 借方 , false:give 貸方

    CAcRefText txtKamoku =KariKashi ? txtkarikamoku[CurrentIndex] : txtkashikamoku[CurrentIndex];
    CAcRefText txtHkamoku=KariKashi ? txtkarihkamoku[CurrentIndex] : txtkashihkamoku[CurrentIndex];

    int sb=0;
    if (Line.rec.isKessan){
      sb=checktxtDendtFromPopup(null);
    }else{
      sb=checktxtDendt(null);
    }

    // An invalid date is passed to the dialog as null.
    CDateRec DenDate = ( sb!=0 ) ? null : Line.rec.DenDate;

    CHKamokuTreeDlg Chkt = new CHKamokuTreeDlg(this,txtKamoku,DenDate,resizer==null ? null : (CResizer) resizer.clone());
    Chkt.setBumonRestrict(MySumBumonCDs,false);
    // The dialog starts from the account in the field and returns the chosen account and
    // subsidiary, either of which may be null.
    Chkt.KamokuRec=(CKamokuRec)txtKamoku.getRefRec();
    Chkt.Show();
    CKamokuRec Kamoku=Chkt.KamokuRec;
    CHojokamokuRec Hkamoku=Chkt.HojokamokuRec;

    // The detail index is the pos of the view row at the screen row plus the scroll offset.
    Shiwake =KariKashi ?
      ((CDenpyoLine)Line.rec.Meisai.elementAt(viewLines[CurrentIndex+TopIndex[Bodysu]].pos)).Karikata :
      ((CDenpyoLine)Line.rec.Meisai.elementAt(viewLines[CurrentIndex+TopIndex[Bodysu]].pos)).Kashikata;

    // Each chosen value is written between fakeFocusGain and fakeFocusLost, with
    // setAtSetTextByPopup on only while setText runs; a null result leaves the field as it was.
    if (!(Kamoku==null)){
      pnlFG.fakeFocusGain(txtKamoku);
      txtKamoku.setAtSetTextByPopup(true);
      txtKamoku.setText(Kamoku.HyojiMeisho);
      txtKamoku.setAtSetTextByPopup(false);
      txtKamoku.setRefRec(Kamoku);
      pnlFG.fakeFocusLost();
    }
    if (!(Hkamoku==null)){
      pnlFG.fakeFocusGain(txtHkamoku);
      txtHkamoku.setAtSetTextByPopup(true);
      txtHkamoku.setText(Hkamoku.HyojiMeisho);
      txtHkamoku.setAtSetTextByPopup(false);
      txtHkamoku.setRefRec(Hkamoku);
      pnlFG.fakeFocusLost();
      // Focus ends on the subsidiary when one was chosen, otherwise on the account.
      txtHkamoku.requestFocus();
    }else{
      txtKamoku.requestFocus();
    }
  }

  /**
   * Summary length depends on the company's KigyoZaimuType, and partner text length is a fixed
   * constant; only the row-0 fields are given limits here.
   */
  @Override
  protected void setMaxKetasu() {
    //摘要長さ
    txtkariTekiyo.setMaxLen( CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
    txtkashiTekiyo.setMaxLen( CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
    txtkariTorihiki.setMaxLen(CAcConstant.KETA_NYURYOKU_BZTORIHIKITEXT);
    txtkashiTorihiki.setMaxLen(CAcConstant.KETA_NYURYOKU_BZTORIHIKITEXT);
  }

  @Override
  protected void setFieldToPaint(){
    //パネル背景再描画用設定
    super.setFieldToPaint();

    pnlFG.SttCompo = txtkarikamoku;
    pnlFG.EndCompo = txtkashikn;
    pnlFG.MinIndex = 0;
  }

  //---------------------------------------------------------------
  @Override
  public void show() {
    // The reference arrays are loaded and the character size reset after the base show and before
    // the first paint. finalCheck then reports the first problem in the slip left in Line.
    super.show();
    setRefArrays();
    firstResetMojiSize();
    dispContents(0);
    finalCheck();
  }

  @Override
  protected void setRefArrays() {
    // Accounts and tax classes are loaded unfiltered, and summaries are filtered by department
    // access; departments and subsidiaries are loaded on focus instead.
    KamokuArray = CRefTables.getKamoku();
    ZeikbnArray = CRefTables.getZeiKbn();
    TekiyoArray = CRefTables.getTekiyo(1).canReferByBumon( RefTables , MySumBumonCDs);
  }

  protected void setInpBumonRefArray() {
    // The input departments are narrowed by getValidInpBumonArray. The addSonotaInpBumon entry is
    // added only for users with full authority, and only when the menu enables it.
    BumonArray = getValidInpBumonArray ( CRefTables.getInpBumon() );
    //その他部門使用
    if (InputRestrict.hasAllAuthority()) {
      if (BumonArray != null) {
        if (MenuFrm.useSonotaBumon()) {
          BumonArray = BumonArray.addSonotaInpBumon();
        }
      }
    }
  }

  protected Object getLineObject(int index) {
    // index is a detail index in the slip in Line.
    return Line.rec.Meisai.elementAt(index);
  }

  protected void insertLine(int index,CXmlIO[] lines) {
    // Paste hook that takes only CDenpyoLine items. It clears payment data, sets up and corrects
    // the line for the slip date, and drops the account when KamokuID is empty. It then removes
    // the note, sets GyoNo to -1 as a new line, and inserts the line into Line's Meisai at
    // CurrentIndex + TopIndex + index.
    if (!(lines[index] instanceof CDenpyoLine)) return ;

    DenpyoLine = (CDenpyoLine)lines[index];
    DenpyoLine.Karikata.clearShiharaiData();
    DenpyoLine.Kashikata.clearShiharaiData();
    DenpyoLine.setup(Line.rec.DenDate);

    //不整合を修正
    DenpyoLine.consistencyCheck( Line.rec.DenDate);

    //非正常系
    if (DenpyoLine.Karikata.KamokuID!=null && DenpyoLine.Karikata.KamokuID.length()==0)DenpyoLine.Karikata.Kamoku=null;
    if (DenpyoLine.Kashikata.KamokuID!=null && DenpyoLine.Kashikata.KamokuID.length()==0)DenpyoLine.Kashikata.Kamoku=null;

    //付箋情報をクリア
    DenpyoLine.Fusen = null;
    DenpyoLine.GyoNo = -1; //常に新規追加なので

    //挿入
    Line.rec.Meisai.add (
      CurrentIndex+TopIndex[Bodysu]+ index
      , DenpyoLine );
  }

  protected void deleteLine(int index,int end){
    // Only the count end-index is passed. Which lines are removed is decided by deleteLine of the
    // record.
    Line.rec.deleteLine(end-index);
  }

  //------------------------Overrides CSyreLiaForm-----------------------
  //---------------------------------------------------------------
  protected void this_keyPressed(KeyEvent e){
    // The base key handling gets 0 and the detail count of the slip in Line as its range.
    super.this_keyPressed(e, 0, Line.rec.Meisai.size());
  }

  @Override
  protected void setTitleLabels() {
    //画面名セット (set scr name)
    lblTitle.setText(getLabelTitle());
    super.setTitleLabels();
  }

  @Override
  protected void btnF2_actionPerformed(ActionEvent e) {
    // With Shift, the base F2 runs, and btnControl ties its enabled state to copying. Without
    // Shift, a blank detail is inserted at the current row.
    if (IsShiftPressed) {
      super.btnF2_actionPerformed(e);
      return;
    }

    if (CurrentIndex<0) return;
    clearSelectedLine();
    insertDenpyoLine();
  }

  private void insertDenpyoLine(){
    //明細挿入処理
    if (CurrentIndex<0) return;

    // 明細行の生成
    createNewDenpyoLine();

    // 該当行へ挿入
    int idx = viewLines[CurrentIndex+TopIndex[Bodysu]].pos;
    // The new detail goes before the current row's detail in its own slip. Example: with focus on
    // pos 2, the new line takes pos 2 and the old one moves to 3. The repaint keeps the same top
    // row.
    Line.rec.Meisai.add(idx , DenpyoLine );
    // 表示行を再生成
    viewLines = new CTeikiDenPreviewLineManager().remakeLines(Lines,viewLines);

    // 再表示
    dispContents(TopIndex[Bodysu]);
    // メンバを修正状態に
    setModified(true);
    // フォーカスを戻す
    getCurrentCompo().requestFocus();
  }

    /**
     * Inserts a journal entry on the side of the current field
     */
    private void insertShiwake()
    {
        if (CurrentIndex < 0)
        {
            return;
        }
        // debit side
        if (getCurrentPosition() == 0)
        {
            // The row is the detail index of the view row (top row plus visible row). The flag
            // picks the debit side when true and the credit side when false.
            Line.rec.insertShiwake(viewLines[TopIndex[Bodysu] + CurrentIndex].pos, true);
        }
        // credit side
        else if (getCurrentPosition() == 1)
        {
            Line.rec.insertShiwake(viewLines[TopIndex[Bodysu] + CurrentIndex].pos, false);
        }
        else
        {
            return;
        }
        // The repaint rebuilds viewLines to cover the shifted entries.
        dispContents(TopIndex[Bodysu]);
        setModified(true);
        getCurrentCompo().requestFocus();
    }


    /**
     * Deletes the current line
     * @param e ActionEvent
     */
    @Override
    protected void btnF3_actionPerformed(ActionEvent e)
    {
        if (IsShiftPressed)
        {
            super.btnF3_actionPerformed(e);
            return;
        }

        if (CurrentIndex < 0)
        {
            return;
        }
        // Without Shift, blank details are removed first. A slip with more than one detail left
        // loses the current row; otherwise the whole slip goes through meiDelete.
        clearSelectedLine();
        deleteBlankMeisai();

        if (Line.rec.Meisai.size() > 1)
        {
            deleteDenpyoLine();
        }
        else
        {
            meiDelete_actionPerformed(e);
        }

    }

    private void deleteDenpyoLine()
    {
        if (CurrentIndex < 0)
        {
            return;
        }

        // Deletes the current detail and repaints one row higher when possible. Example: top 3
        // repaints from 2, while top 0 stays at 0.
        int pos = viewLines[CurrentIndex + TopIndex[Bodysu]].pos;
        Line.rec.deleteLine(pos);
        CTeikiDenPreviewLineManager manager = new CTeikiDenPreviewLineManager();
        viewLines = manager.remakeLines(Lines, viewLines);
        dispContents(TopIndex[Bodysu] > 0 ? TopIndex[Bodysu] - 1 : TopIndex[Bodysu]);
        setModified(true);
        getCurrentCompo().requestFocus();
    }

    /**
     * Deletes the journal entry on the side of the current field
     */
    private void deleteShiwake()
    {
        if (CurrentIndex < 0)
        {
            return;
        }
        // debit side
        if (getCurrentPosition() == 0)
        {
            Line.rec.deleteShiwake(viewLines[TopIndex[Bodysu] + CurrentIndex].pos, true);
        }
        // credit side
        else if (getCurrentPosition() == 1)
        {
            Line.rec.deleteShiwake(viewLines[TopIndex[Bodysu] + CurrentIndex].pos, false);
        }
        else
        {
            return;
        }
        // Same repaint rule as deleteDenpyoLine: one row up unless already at the top.
        dispContents(TopIndex[Bodysu] > 0 ? TopIndex[Bodysu] - 1 : TopIndex[Bodysu]);
        setModified(true);
        getCurrentCompo().requestFocus();
    }

    // 0: debit side, 1: credit side, -1: not in the body
    private int getCurrentPosition()
    {
        if (CurrentIndex >= 0)
        {
            if ((CurrentField == txtkarikamoku ||
                 CurrentField == txtkarihkamoku ||
                 CurrentField == txtkaritekiyo ||
                 CurrentField == txtkaribumon ||
                 CurrentField == txtkarizeikbn ||
                 CurrentField == txtkarikn ||
                 CurrentField == txtkarizeikn ||
                 CurrentField == txtkaritorihiki ||
                 CurrentField == txtkaridummy1))
            {
                return 0;
            }
            else
            {
                return 1;
            }
        }
        return -1;
    }

    /**
     * Shows the popup list of the current field
     * @param e ActionEvent
     */
    @Override
    protected void btnF4_actionPerformed(ActionEvent e)
    {
        // A menu call passes null and always takes the popup path; a key press takes it only
        // without Shift.
        if (e == null || !IsShiftPressed)
        {
            clearSelectedLine();
            super.btnF4_actionPerformed(e);

            // For a closing slip with focus on the date cell, the month popup opens when a month
            // list exists.
            if (Line.rec.isKessan && CurrentField == txtDendt)
            {
                getCurrentCompo().requestFocus();
                if (GatsudoPopupList != null)
                {
                    ((CAcRefText) CurrentField).popup();
                }
            }

            if (CurrentField == txtkarikamoku ||
                CurrentField == txtkashikamoku)
            {
                // An editable account field closes its list popup and opens the account tree
                // instead.
                if (((CAcText[]) CurrentField)[CurrentIndex].getAcEditable())
                {
                    KamokuPopupList.close();
                    ShowTree();
                }
            }

            else if (CurrentField == txtkarihkamoku ||
                     CurrentField == txtkashihkamoku)
            {
                // The other reference columns open their popup only when onFocusGetShori built
                // one.
                getCurrentCompo().requestFocus();
                if (HkamokuPopupList != null)
                {
                    ((CAcRefText[]) CurrentField)[CurrentIndex].popup();
                }
            }

            else if (CurrentField == txtkaritekiyo ||
                     CurrentField == txtkashitekiyo)
            {
                getCurrentCompo().requestFocus();
                if (TekiyoPopupList != null)
                {
                        ( (CAcRefText[]) CurrentField)[CurrentIndex].popup();
                }
            }

            else if (CurrentField == txtkaribumon ||
                     CurrentField == txtkashibumon)
            {
                getCurrentCompo().requestFocus();
                if (BumonPopupList != null)
                {
                        ( (CAcRefText[]) CurrentField)[CurrentIndex].popup();
                }
            }

            else if (CurrentField == txtkaritorihiki ||
                     CurrentField == txtkashitorihiki)
            {
                getCurrentCompo().requestFocus();
                if (BzTorihikiPopupList != null)
                {
                        ( (CAcRefText[]) CurrentField)[CurrentIndex].popup();
                }
            }

            else if (CurrentField == txtkarizeikbn ||
                     CurrentField == txtkashizeikbn)
            {
                getCurrentCompo().requestFocus();
                if (ZeikbnPopupList != null)
                {
                        ( (CAcRefText[]) CurrentField)[CurrentIndex].popup();
                }
            }
        }
        else
        {
            super.btnF4_actionPerformed(e);
        }
    }

    /**
     * [F5 先頭に渡る]
     * @param e ActionEvent
     */
    protected void btnF5_actionPerformed(ActionEvent e)
    {
        clearSelectedLine();
        // A first focus request goes by CurrentIndex; the switch below then issues a second one
        // based on getTobisaki.
        if (CurrentIndex < 0)
        {
            txtkarikamoku[0].requestFocus();
        }
        else if (txtDendt.getAcEditable() && txtDendt.isEnabled())
        {
            txtDendt.requestFocus();
        }
        else
        {
            btnHyoji.requestFocus();
        }

        switch (getTobisaki())
        {
            case 'H': // header
                if (txtDendt.getAcEditable() && txtDendt.isEnabled())
                {
                    txtDendt.requestFocus();
                }
                else
                {
                    btnHyoji.requestFocus();
                }
                break;
            // For the credit side, the body scrolls back to the top before focusing the first
            // credit account.
            case 'R': // first credit line
                dispContents(0);
                txtkashikamoku[0].requestFocus();
                break;
            case 'M': // first debit line
                txtkarikamoku[0].requestFocus();
                break;
        }
    }


    protected void btnF6_actionPerformed(ActionEvent e)
    {
        // F6 here only refocuses the current field.
        getCurrentCompo().requestFocus();
    }


    /**
     * Restores the slips to their original contents
     * @param e ActionEvent
     */
    protected void btnF7_actionPerformed(ActionEvent e)
    {
        clearSelectedLine();

        // Runs only after assureModify agrees. The working slips are rebuilt from fresh clones of
        // OriginalDenpyos and viewLines is rebuilt. The index and scroll are reset and the
        // modified flag cleared, then the form repaints and rechecks.
        if (assureModify())
        {
            // copy the original slips
            Lines = new CTeikiDenLine[OriginalDenpyos.length];
            for (int i = 0; i < Lines.length; i++)
            {
                Lines[i] = new CTeikiDenLine(OriginalDenpyos[i].clone(), i);
            }
            Line = Lines[0];
            // build one view line per detail line
            int viewPos = 0;
            int maxMeisais = 0;
            for (int i = 0; i < Lines.length; i++)
            {
                maxMeisais += Lines[i].rec.Meisai.size();
            }

            // Same flattening as the constructor: slip order, then detail order.
            viewLines = new CTeikiDenPreviewLine[maxMeisais];
            for (int i = 0; i < Lines.length; i++)
            {
                CTeikiDenLine tmpLine = Lines[i];
                for (int j = 0; j < tmpLine.rec.Meisai.size(); j++)
                {
                    viewLines[viewPos] = new CTeikiDenPreviewLine(tmpLine, j);
                    viewPos++;
                }
            }
            denpyoIndex = 0;
            Line = Lines[denpyoIndex];
            setModified(false);
            TopIndex[Bodysu] = 0;
            dispContents(0);
            getFirstCompo().requestFocus();
            finalCheck();
        }
        else
        {
            getFirstCompo().requestFocus();
        }
    }

    /**
     * Registers the slips
     * @param e ActionEvent
     */
    @Override
    protected void btnF8_actionPerformed(ActionEvent e)
    {
        clearSelectedLine();

        putBackfocus();

        // The handler does nothing while F8 is disabled.
        if (!btnF8.isEnabled())
        {
            return;
        }

        // A real event with Shift goes to the base F8; a menu call passes null and registers.
        if (e != null && IsShiftPressed)
        {
            super.btnF8_actionPerformed(e);
            return ;
        }

        // Nothing is converted or sent unless every slip passes the final check and the user
        // confirms with answer RTN_OK.
        if (!allFinalCheck())
        {
            return;
        }

        // confirm registration
        if (CMsgBox.show(this,
                         51,
                         "",
                         CMsgBox.OKCANCEL) !=
                         CMsgBox.RTN_OK)
        {
            getCurrentCompo().requestFocus();
            return;
        }
        // Each working slip becomes a CCnvDenpyoRec built with 6, and all of them are sent in one
        // updateDenpyos call, with the same 6, under this frame's program ID.
        CCnvDenpyoRec[] torokuDens = new CCnvDenpyoRec[Lines.length];
        for (int i = 0; i < Lines.length; i++)
        {
            torokuDens[i] = new CCnvDenpyoRec(Lines[i].rec,
                                       6);
        }
        try
        {
            CCnvDenpyoArray cnvDenpyoAry = new CCnvDenpyoArray(
                    COperationInfo.getPgID(this));
            cnvDenpyoAry.updateDenpyos(torokuDens, 6);
        }
        catch (CAcException ex)
        {
            // A CAcException is printed and reported, and the window stays open with the slips.
            ex.printStackTrace();
            // A CAcException leaves every slip and the blank details in place and keeps the frame
            // open.
            CMsgBox.show(this, ex);
            getCurrentCompo().requestFocus();
            return;
        }

        // Only after a successful update are blank details removed from every slip, the direction
        // saved and the frame closed.
        deleteAllBlankMeisai();
        saveDirectionFlg();
        dispose();
    }



    /**
     * Shows the sticky note of the current line
     * @param e ActionEvent
     */
    protected void btnF11_actionPerformed(ActionEvent e)
    {
        clearSelectedLine();
        showFusen();
        // Focus returns to the note button of the current row.
        btnfusen[CurrentIndex].requestFocus();
    }

    /**
     * [F12 終了]
     * @param e ActionEvent
     */
    protected void btnF12_actionPerformed(ActionEvent e)
    {
        clearSelectedLine();
        boolean end = true;
        // assureEnd asks every time, whether or not anything changed; only RTN_OK saves the
        // direction and disposes the frame.
        if (!assureEnd())
        {
            end = false;
            getCurrentCompo().requestFocus();
        }
        if (end)
        {
            saveDirectionFlg();
            dispose();
        }
    }

    private void deleteAllBlankMeisai()
    {
        // Each slip in turn is made Line and repainted from the top, which pads it with blank
        // details, and then its blank details are removed. denpyoIndex and Line are restored
        // afterwards.
        int tmpDenpyoIndex = denpyoIndex;
        CTeikiDenLine tmpLine = Line;

        for (int i = 0; i < Lines.length; i++)
        {
            denpyoIndex = i;
            Line = Lines[denpyoIndex];
            TopIndex[Bodysu] = 0;
            dispContents(0);
            deleteBlankMeisai();
        }
        denpyoIndex = tmpDenpyoIndex;
        Line = tmpLine;
    }

    /**
     * Removes blank detail lines of the current slip
     */
    private void deleteBlankMeisai()
    {
        // Walks backwards so that removals do not shift details still to be visited, and removes
        // by object. Row 0 is removed too when blank, because lineIsBlank has no row-0 exception;
        // viewLines is not rebuilt here.
        for (int i = Line.rec.Meisai.size() -1; i > -1; i--)
        {
            if (lineIsBlank(i))
            {
                Line.rec.deleteLine( (CDenpyoLine) Line.rec.Meisai.elementAt(i));
            }
        }
    }

    /**
     * Confirms discarding modifications
     * @return boolean
     */
    @Override
    protected boolean assureModify()
    {
        int msgNo = 50;
        // The prompt appears only when something changed. Any answer other than RTN_OK keeps the edits
        // and returns focus.
        if (IsModified)
        {
            // Message 50 with OK and Cancel.
            if (CMsgBox.show(this,
                             msgNo,
                             "",
                             CMsgBox.OKCANCEL) !=
                             CMsgBox.RTN_OK)
            {
                getCurrentCompo().requestFocus();
                return false;
            }
        }
        return true;
    }

    private boolean assureEnd()
    {
            // Message 341 with OK and Cancel, asked on every close.
            if (CMsgBox.show(this,
                             341,
                             "",
                             CMsgBox.OKCANCEL) !=
                             CMsgBox.RTN_OK)
            {
                getCurrentCompo().requestFocus();
                return false;
            }
        return true;
    }

    /**
     * Checks whether copying is possible
     * @return boolean
     */
    @Override
    protected boolean isCopyEnabled()
    {
        // With a line selection, copying needs focus in a body row; otherwise the focused text
        // field or text area must hold non-blank text. && binds tighter than ||, so each
        // instanceof test is paired with its own text test.
        if (LineIsSelected)
        {
            if (CurrentIndex >= 0)
            {
                return true;
            }
        }
        else
        {
            JComponent comp = getCurrentCompo();
            if (comp instanceof CAcText &&
                (( (CAcText) comp).getText()).trim().length() > 0 ||
                comp instanceof JTextArea &&
                (( (JTextArea) comp).getText()).trim().length() > 0)
            {
                return true;
            }
            return false;
        }
        return false;
    }

    protected boolean isWidesize()
    {
        return true;
    }

    private CRefRec getGatsudoRefRec(CDateRec date)
    {
        // A date with no month record gives null, which checktxtDendtFromPopup reports as 62.
        int inx = GatsudoArrayAll.indexOf(date);
        if (inx >= 0)
        {
            return GatsudoArrayAll.get(inx);
        }
        return null;

    }

    /**
     * Default slip date (processing date)
     * @return CDateRec
     */
    protected CDateRec getDefaultDendt()
    {
        return NendoInfo.getShoribi();
    }

    /**
     * Date of the current slip
     */
    protected CDateRec getDateRec()
    {
        // All date checks read the slip in Line, so Line must point at the right slip before any
        // of them runs.
        return Line.rec.DenDate;
    }

    /**
     * Help topic
     * @return long
     */
    protected long getMyHelpTopic()
    {
        return 1030010010253L;
    }

    // next component on moving down; scrolls when leaving the last row by ENTER
    private JComponent getNextCompoAndDsipcontens(String type, boolean taishaku, boolean bDown, JComponent[] pCmp, int row)
    {
        // Normal direction: bDown moves one row down. On the last screen row, ENTER scrolls by one
        // instead, so the same row index shows the next detail. Example: with MaxMeisai 7 at row
        // 6, the form repaints from top + 1 and returns pCmp[6]. A null pCmp returns null.
        if (DirectionNormal)
        {
            if (bDown)
            {
                if (row == (MaxMeisai - 1))
                {
                    if (type.equals("ENTER"))
                    {
                        dispContents(TopIndex[Bodysu] + 1);
                    }
                }
                else
                {
                    row++;
                }
            }
            if (pCmp == null)
            {
                return null;
            }
            return pCmp[row];
        }

        // Other direction: always moves down a row, scrolling on the last one for ENTER, and lands
        // on that side's account field, debit when taishaku is true.
        if (row == MaxMeisai -1)
        {
            if (type.equals("ENTER"))
            {
                dispContents(TopIndex[Bodysu] + 1);
            }
        }
        else
        {
            row++;
        }
        CAcRefText pRef = null;
        if (taishaku)
        {
            pRef = txtkarikamoku[row];
        }
        else
        {
            pRef = txtkashikamoku[row];
        }
        return pRef;
    }

    @Override
    public void setImeModeOfFields(CEntryCommonSetting ecs)
    {
        // Debit and credit fields of the same kind get the same input mode.
        ecs.setImeMode(CEntryCommonSetting.FType_KAMOKU, txtkarikamoku);
        ecs.setImeMode(CEntryCommonSetting.FType_HOJO, txtkarihkamoku);
        ecs.setImeMode(CEntryCommonSetting.FType_TEKIYO, txtkaritekiyo);
        ecs.setImeMode(CEntryCommonSetting.FType_BUMON, txtkaribumon);
        ecs.setImeMode(CEntryCommonSetting.FType_TORIHIKI, txtkaritorihiki);
        ecs.setImeMode(CEntryCommonSetting.FType_ZEIKBN, txtkarizeikbn);
        ecs.setImeMode(CEntryCommonSetting.FType_KAMOKU, txtkashikamoku);
        ecs.setImeMode(CEntryCommonSetting.FType_HOJO, txtkashihkamoku);
        ecs.setImeMode(CEntryCommonSetting.FType_TEKIYO, txtkashitekiyo);
        ecs.setImeMode(CEntryCommonSetting.FType_BUMON, txtkashibumon);
        ecs.setImeMode(CEntryCommonSetting.FType_TORIHIKI, txtkashitorihiki);
        ecs.setImeMode(CEntryCommonSetting.FType_ZEIKBN, txtkashizeikbn);
    }

    void meiMojiSizeNormal_actionPerformed(ActionEvent e)
    {
        changeMojiSize(CMojiSizeControl.SIZE_NORMAL, true);
    }

    void meiMojiSizeLarge_actionPerformed(ActionEvent e)
    {
        changeMojiSize(CMojiSizeControl.SIZE_LARGE, true);
    }

    protected void prepareMojiResizeComponent()
    {
        // Note buttons get no font. Groups 1, 2 and 3 follow the three lines of a row: the account
        // line, the summary and amount line, and the tax and partner line.
        prepareMojiResizeComponent(null, btnfusen, -1);

        Font useFont = CAcConstant.FONT_LARGE;

        prepareMojiResizeComponent(useFont, txtkarikamoku, 1);
        prepareMojiResizeComponent(useFont, txtkarihkamoku, 1);
        prepareMojiResizeComponent(useFont, txtkaribumon, 1);
        prepareMojiResizeComponent(useFont, txtkaridummy1, 1);
        prepareMojiResizeComponent(useFont, txtkashikamoku, 1);
        prepareMojiResizeComponent(useFont, txtkashihkamoku, 1);
        prepareMojiResizeComponent(useFont, txtkashibumon, 1);
        prepareMojiResizeComponent(useFont, txtkashidummy1, 1);

        prepareMojiResizeComponent(useFont, txtkaritekiyo, 2);
        prepareMojiResizeComponent(useFont, txtkarikn, 2);
        prepareMojiResizeComponent(useFont, txtkashitekiyo, 2);
        prepareMojiResizeComponent(useFont, txtkashikn, 2);

        prepareMojiResizeComponent(useFont, txtkarizeikn, 3);
        prepareMojiResizeComponent(useFont, txtkarizeikbn, 3);
        prepareMojiResizeComponent(useFont, txtkaritorihiki, 3);

        prepareMojiResizeComponent(useFont, txtkashizeikn, 3);

        prepareMojiResizeComponent(useFont, txtkashizeikbn, 3);
        prepareMojiResizeComponent(useFont, txtkashitorihiki, 3);
    }

    protected void resetMojiSizeForAp(byte mojiSize)
    {
        setUseBodyComponent(mojiSize, btnfusen);

        setUseBodyComponent(mojiSize, txtkarikamoku);
        setUseBodyComponent(mojiSize, txtkarihkamoku);
        setUseBodyComponent(mojiSize, txtkaritekiyo);
        setUseBodyComponent(mojiSize, txtkarikn);
        setUseBodyComponent(mojiSize, txtkarizeikn);
        setUseBodyComponent(mojiSize, txtkaribumon);
        setUseBodyComponent(mojiSize, txtkarizeikbn);
        setUseBodyComponent(mojiSize, txtkaritorihiki);
        setUseBodyComponent(mojiSize, txtkaridummy1);

        setUseBodyComponent(mojiSize, txtkashidummy1);
        setUseBodyComponent(mojiSize, txtkashikamoku);
        setUseBodyComponent(mojiSize, txtkashihkamoku);
        setUseBodyComponent(mojiSize, txtkashitekiyo);
        setUseBodyComponent(mojiSize, txtkashikn);
        setUseBodyComponent(mojiSize, txtkashizeikn);
        setUseBodyComponent(mojiSize, txtkashibumon);
        setUseBodyComponent(mojiSize, txtkashizeikbn);
        setUseBodyComponent(mojiSize, txtkashitorihiki);
    }

    protected void setMaxMeisaiForAp(int bodyNo, int maxMeisai)
    {
        // The body row count follows maxMeisai.
        MaxMeisai = maxMeisai;
    }

    protected JScrollBar getScrollBarForAp(int bodyNo)
    {
        return bodyScrollBar;
    }

    protected int getMaxDataIndex(int bodyNo)
    {
        // Covers only the slip in Line. A null slip or Meisai gives 0, and so does a single
        // detail. Example: 5 details give 4.
        if(Line==null || Line.rec == null || Line.rec.Meisai == null)
        return 0;
        return Line.rec.Meisai.size() - 1;
    }

    protected void changeMojiSize(byte size, boolean forceChange)
    {
        // Always passes body 0.
        changeMojiSize(0, size, forceChange);
    }


}
