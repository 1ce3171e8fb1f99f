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

public class CTeikiDenPreviewFrm extends CSyreLiaFrm{

	/**
	 * Pairs one periodic slip record with its position in the array passed to the constructor, so
	 * a slip can still be found by that position.
	 */
	private class CTeikiDenLine{
		public CTeikiDenRec rec;
		public int no;

		public CTeikiDenLine()
		{
		}

		/**
		 * _no is the index of the record in the constructor's input array.
		 */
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
		 * Linear search that returns the first line whose no equals _no, or null if none matches
		 * or _lines is empty. It does not read this instance's fields.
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
	 * One row of the flattened preview: the slip that owns it and pos, the index of the row within
	 * that slip's Meisai.
	 */
	private class CTeikiDenPreviewLine
	{
		public CTeikiDenLine line;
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
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();       // 明細部分フィールドグループ

	// ヘッダ部
	CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
	JPanel pnlBdMeisho = new JPanel();

	// 明細部分
	CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();      // 明細部分サブフィールドグループ
	CFieldGroupSub pnlTl = new CFieldGroupSub();

	protected CNikkichoArray MyArray; // 表示する伝票ＤＢデータ
	/**
	 * Must stay declared above the detail arrays below, because field initializers run in order
	 * and those arrays take their length from this value. Changing it after construction does not
	 * resize them.
	 */
	private int MaxMeisai = 7;                             // １ページあたりの明細表示行数
	CSelInfo SelInfo = new CSelInfo();                   // 選択情報
	CFusenDlg FusenDlg1;                                   // 付箋ダイアログ

	CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo(); // 年度情報

	Border border2;
	Border border5;

	private boolean KariKashi;
	private CShiwake Shiwake;
	private int denpyoIndex = 0;

	private CKamokuRec KamokuRec;
	private CHojokamokuRec HkamokuRec;
	private CTekiyoRec TekiyoRec;
	private CBumonRec BumonRec;
	private CZeiKbnRec ZeikbnRec;

	private CAcRefText KamokuText;
	private CAcRefText HojokamokuText;
	private CAcTekiyoText TekiyoText;
	private CAcRefText BumonText;
	private CAcRefText ZeikbnText;
	private CAcKingakuText KnText;
	private CAcKingakuText ZeiknText;
	private CAcRefText TorihikiText;

	// ポップアップ要素
	CRefArray KamokuArray;     // 科目マスターデータ
	CPopupRefSortList KamokuPopupList;
	CRefArray HkamokuArray;     // 補助科目マスターデータ
	CPopupRefSortList HkamokuPopupList;
	CRefArray TekiyoArray;     // 摘要補助データ
	CPopupRefSortList TekiyoPopupList;
	CRefArray BumonArray;     // 部門マスターデータ
	CPopupRefSortList BumonPopupList;
	CRefArray ZeikbnArray;     // 税区分マスターデータ
	CPopupRefSortList ZeikbnPopupList;
	CRefArray BzTorihikiArray; // 分析マスターデータ
	CPopupRefSortList BzTorihikiPopupList;

	CRefArray GatsudoArrayForPopup = null;        // 月度マスターデータ
	CPopupRefSortList GatsudoPopupList;

	private boolean IsSonotaManualTaio = true;
	// 伝票表示
	CDenpyoLine DenpyoLine;

	private CAcNendo Nendo = null;

	CAcMenuFrm MenuFrm = (CAcMenuFrm)CAcMenuFrm.getAcMenu(); //メインメニュー参照
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenuItem meiPrint = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();
	JMenu menEdit = new JMenu();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiFusen = new JMenuItem();
	JMenu menIdo = new JMenu();
	JMenuItem meiMidasi = new JMenuItem();
	JMenuItem meiFusenup = new JMenuItem();
	JMenuItem meiFusendown = new JMenuItem();
	JMenuItem meiMotoden = new JMenuItem();
	JMenu menHelp = new JMenu();
	JMenuItem meiHelp = new JMenuItem();

//	 ヘッダ部
	JLabel jLabel1 = new JLabel();
	JLabel lblSelDate = new JLabel();
	CAcButton btnHyoji = new CAcButton();
	CAcButton btnKensaku = new CAcButton();
	JButton btnFusenup = new CIMEButton();
	JButton btnFusendown = new CIMEButton();
	CAcText txtSttdendt = new CAcText();
	CAcText txtEnddendt = new CAcText();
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
	JLabel lblKariBzTorihiki = new JLabel();
	JLabel lblKariSumkn1 = new JLabel();
	JLabel lblKashiZeiKn = new JLabel();
	JLabel lblKashiTekiyo = new JLabel();
	JLabel lblKashiKn = new JLabel();
	JLabel lblKashiBumon = new JLabel();
	JLabel lblKashiZeikbn = new JLabel();
	JLabel lblKashiHojokamoku = new JLabel();
	JLabel lblKashiKamoku = new JLabel();
	JLabel lblKashiBzTorihiki = new JLabel();
	JLabel lblKashiSumkn1 = new JLabel();

	// 明細部
	CAcRefText txtDendt = new CAcRefText();
	/**
	 * Only the array is allocated here; its elements stay null until they are filled.
	 */
	CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
	CAcRefText txtDenno = new CAcRefText();
	CAcRefText[] txtdenno = new CAcRefText[MaxMeisai];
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
	CAcRefText txtkariTorihiki = new CAcRefText();
	CAcRefText[] txtkaritorihiki = new CAcRefText[MaxMeisai];
	CAcKingakuText txtkariDummy1 = new CAcKingakuText();
	CAcKingakuText[] txtkaridummy1 = new CAcKingakuText[MaxMeisai];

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
	CAcRefText txtkashiTorihiki = new CAcRefText();
	CAcRefText[] txtkashitorihiki = new CAcRefText[MaxMeisai];
	CAcRefText txtkashiDummy1 = new CAcRefText();
	CAcRefText[] txtkashidummy1 = new CAcRefText[MaxMeisai];

	CAcButton btnFusen = new CAcButton();
	CAcButton[] btnfusen = new CAcButton[MaxMeisai];

	// スクロールバー
	JScrollBar bodyScrollBar = new JScrollBar();

	JLabel lblKariSumkn = new JLabel("借方合計");
	JLabel lblKashiSumkn = new JLabel("貸方合計");
	CAcKingakuText txtkariSumkn = new CAcKingakuText();
	CAcKingakuText txtkashiSumkn = new CAcKingakuText();

	private CRefArray GatsudoArrayAll = null; // 月度マスタ
	private CTeikiDenLine Line;
	private CTeikiDenLine[] Lines;
	private CTeikiDenPreviewLine[] viewLines;
	private CTeikiDenRec[] OriginalDenpyos;
	private CDateRange Range;
	private boolean DirectionNormal = true;

	private static final int FINALERRNO_HISSU = 1;
	private static final int FINALERRNO_YUKOKIKAN = 2;
	private static final int FINALERRNO_SEIZOGENKA = 3;
	private static final int FINALERRNO_INVALIDTORIHIKISAKI = 4;
	private static final int FINALERRNO_DELETED = 5;

	int cntRead = 0;

	//Construct the frame
	public CTeikiDenPreviewFrm(CTeikiDenRec[] _recs, CAcNendo _nendo, CDateRange _range) throws CAcException {
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		Nendo = _nendo;
		Range = _range;
		try {
			jbInit(); // フォームを作成
			pnlFG.setup();
		}
		catch(CAcException e)
		{
			// A CAcException is printed and rethrown, so the frame is not built. Any other
			// exception is only printed, and construction continues with a form that may be only
			// partly set up.
			e.printStackTrace();
			throw e;
		} catch(Exception e) {
			e.printStackTrace();
		}
		ExecMode = 2;
		// Rows cannot be deleted in this preview.
		super.IsMeiDeleteEnabled = false;
		denpyoIndex = 0;

		// Each record is cloned twice, once here and once for Lines, and each array keeps the
		// result of its own clone() call. A null _recs fails here with NullPointerException.
		OriginalDenpyos = new CTeikiDenRec[_recs.length];
		Lines = new CTeikiDenLine[_recs.length];

		for(int index = 0; index < Lines.length; index++)
		{
			OriginalDenpyos[index] = _recs[index].clone();
			// no is set to the array index, so getRec(Lines, n) returns Lines[n].rec.
			Lines[index] = new CTeikiDenLine(_recs[index].clone(), index);
		}

		// At least one record is required; an empty _recs throws ArrayIndexOutOfBoundsException
		// here.
		Line = Lines[0];

		// 全伝票の明細行数を合計する
		int sum = 0;

		// This first pass only sizes viewLines. Both passes read the same Meisai lists, so the
		// second pass fills exactly sum entries.
		for(int j = 0; j < Lines.length; j++)
			sum += Lines[j].rec.Meisai.size();

		viewLines = new CTeikiDenPreviewLine[sum];

		int i = 0;

		// Rows are flattened in slip order, then in detail order. For slips with 3 and 2 details,
		// sum is 5 and the rows are (slip0,0), (slip0,1), (slip0,2), (slip1,0), (slip1,1).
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


}
