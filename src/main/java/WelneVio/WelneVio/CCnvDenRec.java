/*
 * Groups source lines that share a slip date and number into one multi-line slip, then converts
 * that slip into a CCnvDenpyoRec. henkan drives the work. It chooses how master keys are matched
 * and, for user-defined formats, rewrites codes through mapping tables. It then checks the date
 * against the allowed input period, turns each line into debit and credit entries through
 * toDenpyoLine and toShiwake, and finally runs slip-level checks. The to...Rec helpers resolve
 * account, sub-account, department, partner, tax, segment and payment masters, record problems in
 * the CHenkanErrorHolder and, where allowed, create missing masters through IConvertMasterMaker.
 * setConvertEnvInfo must be called before henkan. The static isKey flag and the CConvertSuitocho
 * caches are shared by every instance.
 */
package WelneVio.WelneVio;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CCnvDenpyoRec;
import AcData.CDenpyoLine;
import AcData.CFusenRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CSegmentRec;
import AcData.CShiharaiKamokuItem;
import AcData.CShiharaiKamokuRec;
import AcData.CShiwake;
import AcData.CTorihikisakiShiharaiRec;
import AcData.CUserDataCnvBumonRec;
import AcData.CUserDataCnvBzTorihikiRec;
import AcData.CUserDataCnvHojoKamokuRec;
import AcData.CUserDataCnvKamokuRec;
import AcData.CUserDataCnvUtiSotoRec;
import AcData.CUserDataCnvZeisyuRec;
import AcData.CZeiKbnRec;
import AcData.MstRec.CAcNendo;

import WelneVio.WelneVio.AcReader.CFuzzyZeiInfo;
import WelneVio.WelneVio.AcReader.CSimpleZeiInfo;
import WelneVio.ICnvMultiLineRec;

import AcMst.CMstCalUtility;

import AcNS.CUtilWebAPIRenkei;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CKingaku;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CRefRec2Array;
import CmData.CSjis;

import java.util.ArrayList;
import java.util.Set;

/**
 * 旧システムから出力されたデータから伝票を変換するクラスです。<br>
 * 複数行からなる伝票を保持し、変換を行います。
 */
public class CCnvDenRec implements ICnvMultiLineRec<CCnvDenRec.CCnvDenLine> {

	/**
	 * Raw slip date string taken from the first line. isSameLine compares incoming lines against
	 * it, toDateRec parses it, and fixCal uses it to pick the fiscal year for the closing-day
	 * calendar.
	 */
	public String m_denDate;
	/**
	 * Null whenever the source gave no number or an empty one, so such a slip never absorbs
	 * further lines in isSameLine.
	 */
	public String m_denNo;
	// 決算区分（1:月次決算、2:期末決算）
	public int m_KessanType;

	/**
	 * Raw list of CCnvDenLine objects in source order. henkan and toDateRec read element 0 for the
	 * line number used in slip-level errors, so the list must not be empty when henkan runs.
	 */
	public ArrayList m_lines;

	/**
	 * Set from each line's own flag in the system type 110 pre-pass of toDenpyoLine, so after
	 * conversion it holds the value of the last line handled there.
	 */
	public boolean isReversed = false;

	public CCnvDenRec() {
	}

	/**
	 * Supplies the master arrays, input-period checks, rounding rules and management switches. It
	 * is dereferenced without a null check in nearly every step, so it must be set before henkan.
	 */
	private CConvertDenpyo.IConvertEnvInfo m_convertEnvInfo;
	/**
	 * Optional. Every use checks it for null and calls the matching canMake method before creating
	 * a missing master.
	 */
	private IConvertMasterMaker m_masterMaker;

	/**
	 * Decides how getKamoku, getHojoKamoku and getBumon match codes. henkan sets it once per slip,
	 * and toDenpyoLine switches it per side for system type 110.
	 */
	private MstKeyType m_mstKeyType;

	// システム区分
	private int m_Systype;

	// マスタの自動作成を行うか
	private boolean isMakeMst = false;

	/**
	 * 変換元データの1行分
	 */
	public static class CCnvDenLine {
		public String m_dataId;
		public String m_denDate;
		public String m_denNo;
		public int m_lineNo;

		/**
		 * Internal-transaction code kept as text. toDenpyoLine accepts only 0 to 3 and reports
		 * anything else; null or blank keeps the byte value 0.
		 */
		public String m_naibutoriKb = String.valueOf(0); // default

		// 決算フラグ
		public int m_KessanType = 0;

		/**
		 * One side (debit or credit) of a source line. cnvUserDataFormatLine and toShiwake
		 * overwrite its raw codes in place. The amount fields are filled during conversion and
		 * then copied onto the resulting CShiwake.
		 */
		public static class CCnvShiwake {
			public String m_kamokuCD;
			public String m_hojoCD;
			public String m_bumonCD;
			/**
			 * Holds either a CFuzzyZeiInfo or a CSimpleZeiInfo. The conversion steps test the type
			 * with instanceof and cast accordingly.
			 */
			public Object m_zeiInfo;
			public String m_zeikbn;
			/**
			 * Filled by toShiwake, and by the system type 110 pre-pass, with the account's own tax
			 * category when the account has one on the slip date; otherwise null.
			 */
			public CZeiKbnRec m_KamokuZeikbnRec;
			/**
			 * Filled either by convertCode.calcKingaku or by the system type 110 pre-pass in
			 * toDenpyoLine. toShiwake copies all three amounts onto the output entry.
			 */
			public long Kingaku;
			public long Shohizei;
			public long ZeinukiKingaku;
			public String m_tekiyoText;

			public String m_torihikiCD;
			public String m_torihikiText;

			/**
			 * Only the exact value "1" makes toShiwake treat this side as a payment entry. Null,
			 * empty or any other value is handled as an ordinary account.
			 */
			public String m_shiharaiFlg;
			/**
			 * Closing-day code. Empty or "0" makes toTorihikisakiShiharaiRec look up payment terms
			 * by slip date instead of by this code.
			 */
			public String m_shiharaiShimeDate;
			public String m_shiharaiYoteibi;
			public String m_shiharaiTesuryoFutan;

			public String RendoKB;

			// 旧消費税として扱うか
			public boolean m_oldZeiFlg = false;

			/**
			 * Readers keep up to five segment codes (the BUBU file has five); toShiwake reads
			 * index 0 and 1 as segment types 1 and 2.
			 */
			private String[] segmentCds = new String[5];
			/**
			 * Returns the backing array itself, so a caller writing into it changes this side's
			 * segment codes directly.
			 */
			public String[] getSegmentCds(){
				return this.segmentCds;
			}
			/**
			 * The index must be 0 to 4. Any other index throws ArrayIndexOutOfBoundsException, and
			 * setSegmentCd behaves the same way.
			 */
			public String getSegmentCds(int m_segNo){
				return this.segmentCds[m_segNo];
			}
			public void setSegmentCd(int m_segNo,String segCode){
				this.segmentCds[m_segNo] = segCode;
			}

		}
		/**
		 * When true, the system type 110 pre-pass computes the amount from the credit side's
		 * account and tax data and writes the result into the debit side.
		 */
		public boolean isReversed = false;
		public CCnvShiwake m_kari;
		public CCnvShiwake m_kashi;
	}

	/**
	 * ID matches by master ID and HyojiMeisho matches by display name through the name arrays.
	 * NumberKey has no case of its own in the lookup helpers, so it takes the switch default,
	 * which matches by code.
	 */
	public enum MstKeyType {
		ID, NumberKey, HyojiMeisho
	}

	/**
	 * Starts a slip with no lines. A null or empty number is normalised to null so that isSameLine
	 * treats the slip as unnumbered.
	 */
	public CCnvDenRec(int SystemType, String denDate, String denNo,int KessanType) {
		m_denDate = denDate;
		m_KessanType = KessanType;

		if (denNo == null || denNo.length() == 0) {
			m_denNo = null;
		} else {
			m_denNo = denNo;
		}

		// システム区分を保持する
		m_Systype = SystemType;

		m_lines = new ArrayList();
	}

	/**
	 * The line's date and number are handed to the other constructor before addLine clears them,
	 * so these two statements cannot be swapped.
	 */
	public CCnvDenRec(int SystemType, CCnvDenLine line) {
		this(SystemType, line.m_denDate, line.m_denNo, line.m_KessanType);
		addLine(line);
	}

	public void setConvertEnvInfo(CConvertDenpyo.IConvertEnvInfo convertEnvInfo) {
		this.m_convertEnvInfo = convertEnvInfo;
	}

	public void setMasterMaker(IConvertMasterMaker masterMaker) {
		this.m_masterMaker = masterMaker;
	}

	/**
	 * Clearing the line's date and number after storing it leaves the slip header as the only
	 * holder of those values. A line must therefore be tested with isSameLine before it is added,
	 * not after.
	 */
	@Override
	public void addLine(CCnvDenLine line) {
		m_lines.add(line);
		line.m_denDate = null;
		line.m_denNo = null;
	}

	@Override
	public boolean isSameLine(CCnvDenLine line) {
		// A line joins this slip only when both the date and the number match. An unnumbered slip
		// always returns false, so every unnumbered line becomes a slip of its own.
		if (!m_denDate.equals(line.m_denDate)) {
			return false;
		}

		if (m_denNo != null && m_denNo.equals(line.m_denNo)) {
			return true;
		} else {
			return false;
		}
	}

	// (start) 決算は月末に付け替え
	private boolean IsKessanDenpyo() {
		// Type 1 is month-end closing and type 2 is period-end closing. Any other value, including
		// the default 0, is an ordinary slip, which toDateRec leaves on its own date.
		return IsTsukiKessanDenpyo() || IsKimatsuKessanDenpyo();
	}

	private boolean IsTsukiKessanDenpyo() {
		return (m_KessanType == 1);
	}

	private boolean IsKimatsuKessanDenpyo() {
		return (m_KessanType == 2);
	}

	// (end) 決算は月末に付け替え

	public CCnvDenpyoRec henkan(IConvertCode convertCode,
			CConvertJoken convertJoken,CHenkanErrorHolder errorHolder
			) throws CAcException {

		// The key type is chosen first because every master lookup below depends on it. For
		// user-defined formats, the codes on every line are rewritten through the mapping tables
		// before any line is converted, and the key type then comes from the conversion
		// conditions.
		if (CCnvDenConst.useNameForConvert(convertJoken.SystemType)) {
			//-----------------------------------------------------------------------------
			// 名称を使って変換する
			//-----------------------------------------------------------------------------
			m_mstKeyType = MstKeyType.HyojiMeisho;
		} else if (CCnvDenConst.isUserDataFormatConvert(convertJoken.SystemType)) {
			//-----------------------------------------------------------------------------
			// 任意形式から変換する
			//-----------------------------------------------------------------------------
			for (int i = 0; i < m_lines.size(); i++) {
				// The rewrites happen in place on the stored lines, which toDenpyoLine reads
				// later. Errors recorded here raise the holder's count, so they also suppress the
				// balance checks further down.
				cnvUserDataFormatLine(
						convertJoken.SystemType,
						(CCnvDenLine) m_lines.get(i),
						errorHolder,
						convertJoken.isWebAPI);
			}
			// After a user-format rewrite the codes hold the NumberKey values of the mapped
			// masters, so the conditions' key type decides how those values are matched.
			m_mstKeyType = convertJoken.MstKeyType_2;
		} else {
			m_mstKeyType = convertJoken.MstKeyType_2;
		}

		// Snapshot of the error count. The account, balance, zero-amount and internal-transaction
		// checks below run only if converting this slip added no new error, so one bad field does
		// not also produce a follow-on balance error.
		int errorCount = errorHolder.getErrorCount();
		// Every slip-level error is reported against the first line's number.
		int lineno = ((CCnvDenLine) m_lines.get(0)).m_lineNo;
		// The ledger sub code depends on the system type and on whether the request came through
		// the Web API.
		CCnvDenpyoRec denpyo = new CCnvDenpyoRec(CCnvDenConst
				.getChoboSubCode(convertJoken.SystemType, convertJoken.isWebAPI));

		// Set when the slip date falls before the start of the allowed input period and the
		// conditions allow such slips. The slip is then converted as of the period start and
		// re-dated at the end.
		boolean kikan_gai = false;

		// (start) 決算は月末に付け替え
		denpyo.isKessan = IsKessanDenpyo();
		// (end) 決算は月末に付け替え

		if ((denpyo.DenDate = toDateRec(m_denDate, errorHolder)) == null) {
			// An unreadable date has already been reported by toDateRec. Conversion stops unless
			// forceCreate or previewCreate is set; those two flags let the slip continue after
			// every failure in this method except the line-count limit.
			if (!convertJoken.forceCreate && !convertJoken.previewCreate) {
				return null;
			}
		} else if (convertJoken.DateRange != null && !convertJoken.DateRange.inRange(denpyo.DenDate)) {
			// A date outside the requested range is reported with the formatted date. Under force
			// or preview the slip still continues with that date.
			errorHolder.addFormatError(lineno, 131115, denpyo.DenDate.format());
			if(!convertJoken.forceCreate && !convertJoken.previewCreate) {return null;}
		} else if (!m_convertEnvInfo.isNyuryokuKano(denpyo.DenDate)) {
			//-----------------------------------
			//　入力可能期間判定
			//-----------------------------------
			if (convertJoken.KikangaiTaisho &&
					denpyo.DenDate.compareTo(m_convertEnvInfo.getNyuryokuKanoSttDate())<0) {
				// Only dates before the input start can be salvaged this way. A date that is not
				// inputtable for any other reason is reported just like an out-of-range date.
				kikan_gai = true;
			} else {
				errorHolder.addFormatError(lineno, 131115, denpyo.DenDate.format());
				if (!convertJoken.forceCreate && !convertJoken.previewCreate) {
					return null;
				}
			}
		}

		// 期間外の伝票は入力可能開始日で変換する
		CDateRec cdt = denpyo.DenDate;
		// For example, a slip dated before the period start is converted as of the start date, so
		// masters, tax categories and rounding valid on that day are used for every line.
		if (kikan_gai) {
			cdt = m_convertEnvInfo.getNyuryokuKanoSttDate();
		}
		// cdt can be null only when the date failed to parse and force or preview is on. The input
		// start date is then used so that the line conversion has a date to look masters up with.
		if (cdt == null) {
			if (!convertJoken.forceCreate && !convertJoken.previewCreate) {
				return null;
			} else {
				cdt = m_convertEnvInfo.getNyuryokuKanoSttDate();
			}
		}

		CDenpyoLine line;
		for (int i = 0; i < m_lines.size(); i++) {
			// Each source line yields at most one output line. As shown, toDenpyoLine always
			// returns an object, whose sides are null when their conversion failed.
			line = toDenpyoLine(i, (CCnvDenLine) m_lines.get(i),cdt, convertCode,convertJoken, errorHolder);
			if(line != null) {
				// The output line keeps the source line number so that later messages can point
				// back to the input.
				line.lineno = ((CCnvDenLine)m_lines.get(i)).m_lineNo;
				denpyo.Meisai.add(line);
			}
		}

		// This is the first check on the assembled lines. Like the checks after it, it runs only
		// if this slip added no errors, and it stops conversion unless force or preview is set.
		if (errorCount == errorHolder.getErrorCount() &&
				!denpyo.checkKariKashiKamoku()) {
			errorHolder.addFormatError(lineno, 131116, null);
			if (!convertJoken.forceCreate && !convertJoken.previewCreate) {
				return null;
			}
		}

		// System type 110 skips the balance, zero-amount and internal-transaction checks. For that
		// type, toDenpyoLine sets the credit side from the debit side's balance.
		if (convertJoken.SystemType != 110) {
			if (errorCount == errorHolder.getErrorCount() &&
					!denpyo.checkTaishaku()) {
				errorHolder.addFormatError(lineno, 131112, null);
				if (!convertJoken.forceCreate && !convertJoken.previewCreate) {
					return null;
				}
			}

			//-------------------------------------------
			//　金額が０Ｃｈｅｃｋ
			//-------------------------------------------
			if (errorCount == errorHolder.getErrorCount() &&
					!denpyo.checkKingaku0() && convertJoken.zeroAllowed) {
				// The zero-amount error is raised only when convertJoken.zeroAllowed is true and
				// checkKingaku0 fails. With zeroAllowed false, this check never fires.
				errorHolder.addKingakuError_Zero(lineno, "");
				if (!convertJoken.forceCreate && !convertJoken.previewCreate) {
					return null;
				}
			}

			//-------------------------------------------
			//　内部取引の貸借チェック
			//-------------------------------------------
			if (errorCount == errorHolder.getErrorCount() &&
					!denpyo.checkNaibutoriTaishaku()) {
				// Reuses the balance error code, with a text that marks the imbalance as belonging
				// to the internal-transaction entries.
				errorHolder.addFormatError(lineno, 131112,"内部取引");
				if (!convertJoken.forceCreate && !convertJoken.previewCreate) {
					return null;
				}
			}
		}

		// More than 900 lines is fatal. It sets hasFatalError and returns null even under
		// forceCreate or previewCreate; for example, 901 lines are rejected and 900 pass.
		if (denpyo.Meisai.size() > 900) {
			errorHolder.addFormatError(lineno, 131119, "最大明細数");
			errorHolder.hasFatalError = true;
			return null;
		}

		// Re-dating happens last, so every check above ran against the original date, while the
		// lines were already converted as of the start date.
		if(kikan_gai){
			this.changeKikangaitoValidDenpyo(denpyo);
		}

		return denpyo;
	}

	/**
	 * Rewrites one line's source codes into target codes using the user-defined mapping tables for
	 * accounts, sub-accounts, departments, partners, tax type and inside/outside tax. Each table
	 * is applied only when it is present and non-empty. Account, sub-account and department
	 * targets must exist in the environment masters and are replaced by their NumberKey; partner
	 * targets are copied as given. An unmatched non-empty code is reported and cleared to "", so
	 * later steps see no value rather than an unconverted one.
	 */
	private void cnvUserDataFormatLine(int systemType, CCnvDenLine line,
			CHenkanErrorHolder errorHolder,boolean isWebAPI) throws CAcException{

		CRefArray userDataCnvKamoku;
		CRefArray userDataCnvHojoKamoku;
		CRefArray userDataCnvZeisyu;
		CRefArray userDataCnvBumon;
		CRefArray userDataCnvBzTorihiki;
		CRefArray userDataCnvUtiSoto;

		// Both branches load the same six tables, keyed by system type; only the source of the
		// tables differs.
		if (isWebAPI)
		{
			userDataCnvKamoku = CUtilWebAPIRenkei.getUserDataCnvKamoku(systemType);
			userDataCnvHojoKamoku = CUtilWebAPIRenkei.getUserDataCnvHojoKamoku(systemType);
			userDataCnvZeisyu = CUtilWebAPIRenkei.getUserDataCnvZeisyu(systemType);
			userDataCnvBumon = CUtilWebAPIRenkei.getUserDataCnvBumon(systemType);
			userDataCnvBzTorihiki = CUtilWebAPIRenkei.getUserDataCnvBzTorihiki(systemType);
			userDataCnvUtiSoto = CUtilWebAPIRenkei.getUserDataCnvUtiSoto(systemType);
		}
		else
		{
			userDataCnvKamoku = CRefTables.getUserDataCnvKamoku(systemType);
			userDataCnvHojoKamoku = CRefTables.getUserDataCnvHojoKamoku(systemType);
			userDataCnvZeisyu = CRefTables.getUserDataCnvZeisyu(systemType);
			userDataCnvBumon = CRefTables.getUserDataCnvBumon(systemType);
			userDataCnvBzTorihiki = CRefTables.getUserDataCnvBzTorihiki(systemType);
			userDataCnvUtiSoto = CRefTables.getUserDataCnvUtiSoto(systemType);
		}

		if (userDataCnvKamoku != null && userDataCnvKamoku.size() > 0) {
			boolean foundKariKamoku = false;
			boolean foundKashiKamoku = false;
			CRefArray amokuArray = m_convertEnvInfo.getKamokuArray();

			// Both sides are resolved in one pass over the table. For each side, the first record
			// whose source code matches and whose target exists wins, and the loop ends once both
			// sides are found.
			for (int i = 0; i < userDataCnvKamoku.size(); i++) {
				CUserDataCnvKamokuRec rec = (CUserDataCnvKamokuRec) userDataCnvKamoku.get(i);

				if (!foundKariKamoku) {
					if (rec.SourceCd.equals(line.m_kari.m_kamokuCD)) {

						// A matching record whose target is not in the account master does not
						// count as found, so a later record with the same source code can still
						// succeed.
						CRefRec ref = amokuArray.get(rec.TargetCd);
						if (ref != null) {
							line.m_kari.m_kamokuCD = ref.NumberKey;
							foundKariKamoku = true;
						}
					}
				}

				if (!foundKashiKamoku) {
					if (rec.SourceCd.equals(line.m_kashi.m_kamokuCD)) {
						CRefRec ref = amokuArray.get(rec.TargetCd);
						if (ref != null) {
							line.m_kashi.m_kamokuCD = ref.NumberKey;
							foundKashiKamoku = true;
						}
					}
				}

				if (foundKariKamoku && foundKashiKamoku) {
					break; // for
				}
			}

			// A null or empty account code counts as found and becomes "", so a missing account is
			// not reported here. toDenpyoLine reports a blank account, but only on the first line.
			if (line.m_kari.m_kamokuCD == null || line.m_kari.m_kamokuCD.equals("")) {
				line.m_kari.m_kamokuCD = "";
				foundKariKamoku = true;
			}

			if (line.m_kashi.m_kamokuCD == null || line.m_kashi.m_kamokuCD.equals("")) {
				line.m_kashi.m_kamokuCD = "";
				foundKashiKamoku = true;
			}

			if (!foundKariKamoku) {
				errorHolder.addFormatError(line.m_lineNo,
						65631,
						"借方　勘定科目/" + line.m_kari.m_kamokuCD);
				line.m_kari.m_kamokuCD = "";
			}

			if (!foundKashiKamoku) {
				errorHolder.addFormatError(line.m_lineNo,
						65631,
						"貸方　勘定科目/" + line.m_kashi.m_kamokuCD);
				line.m_kashi.m_kamokuCD = "";
			}
		}

		if (userDataCnvHojoKamoku != null && userDataCnvHojoKamoku.size() > 0) {

			CRefArray kamokuArray = m_convertEnvInfo.getKamokuArray();

				// A sub-account is mapped only when both the account code and the sub-account code
				// are present. The account code is already the mapped NumberKey and is looked up
				// by code to get the ID that the mapping records are keyed on.
				if (line.m_kari.m_kamokuCD != null
						&& !"".equals(line.m_kari.m_kamokuCD)
						&& line.m_kari.m_hojoCD != null
						&& !"".equals(line.m_kari.m_hojoCD)) {
					CRefRec refKamoku = kamokuArray.getByCode(line.m_kari.m_kamokuCD);
					if (refKamoku != null) {
						boolean foundKariHojoKamoku = false;
						// 科目・変換元コードが一致する最初の定義だけを使う
						for (int i = 0; i < userDataCnvHojoKamoku.size(); i++) {
							CUserDataCnvHojoKamokuRec rec =
								(CUserDataCnvHojoKamokuRec) userDataCnvHojoKamoku.get(i);

							// Only records for this account are considered. The first record whose
							// source code matches decides: the loop stops even if that record's
							// target is missing from the sub-account master, which then leads to
							// the error below.
							if (!rec.KamokuCd.equals(refKamoku.ID)) {
								continue;
							}

							if (rec.SourceCd.equals(line.m_kari.m_hojoCD)) {
								CRefRec ref = m_convertEnvInfo.getHojoArray(rec.KamokuCd)
								.get(rec.TargetCd);
								if (ref != null) {
									line.m_kari.m_hojoCD = ref.NumberKey;
									foundKariHojoKamoku = true;
								}
								break;
							}
						}

						if (!foundKariHojoKamoku) {
							errorHolder.addFormatError(line.m_lineNo,
									65631,
									"借方　補助科目/" + line.m_kari.m_hojoCD);
							line.m_kari.m_hojoCD = "";
						}
					} else {
						// If the account cannot be found by code, the sub-account is cleared
						// without reporting an error.
						line.m_kari.m_hojoCD = "";
					}
				}

				// Same rules as the debit side, applied to the credit side with its own account
				// ID.
				if (line.m_kashi.m_kamokuCD != null
						&& !"".equals(line.m_kashi.m_kamokuCD)
						&& line.m_kashi.m_hojoCD != null
						&& !"".equals(line.m_kashi.m_hojoCD)) {
					CRefRec refKamoku = kamokuArray.getByCode(line.m_kashi.m_kamokuCD);
					if (refKamoku != null) {
						boolean foundKashiHojoKamoku = false;
						// 科目・変換元コードが一致する最初の定義だけを使う
						for (int i = 0; i < userDataCnvHojoKamoku.size(); i++) {
							CUserDataCnvHojoKamokuRec rec =
								(CUserDataCnvHojoKamokuRec) userDataCnvHojoKamoku.get(i);

							if (!rec.KamokuCd.equals(refKamoku.ID)) {
								continue;
							}

							if (rec.SourceCd.equals(line.m_kashi.m_hojoCD)) {
								CRefRec ref =
									m_convertEnvInfo.getHojoArray(rec.KamokuCd).get(rec.TargetCd);
								if (ref != null) {
									line.m_kashi.m_hojoCD = ref.NumberKey;
									foundKashiHojoKamoku = true;
								}
								break;
							}
						}

						if (!foundKashiHojoKamoku) {
							errorHolder.addFormatError(line.m_lineNo,
									65631,
									"貸方　補助科目/" + line.m_kashi.m_hojoCD);
							line.m_kashi.m_hojoCD = "";
						}
					} else {
						line.m_kashi.m_hojoCD = "";
					}
				}

		}

		// Department mapping follows the account pattern. A null code becomes "" and an empty code
		// is never reported, so a blank department passes through unchanged.
		if (userDataCnvBumon != null && userDataCnvBumon.size() > 0) {
			boolean foundKariBumon = false;
			boolean foundKashiBumon = false;
			CRefArray bumonArray = m_convertEnvInfo.getInpBumonArray();

			for (int i = 0; i < userDataCnvBumon.size(); i++) {
				CUserDataCnvBumonRec rec = (CUserDataCnvBumonRec) userDataCnvBumon.get(i);

				if (!foundKariBumon) {
					if (rec.SourceCd.equals(line.m_kari.m_bumonCD)) {
						CRefRec ref = bumonArray.get(rec.TargetCd);
						if (ref != null) {
							line.m_kari.m_bumonCD = ref.NumberKey;
							foundKariBumon = true;
						}
					}
				}

				if (!foundKashiBumon) {
					if (rec.SourceCd.equals(line.m_kashi.m_bumonCD)) {
						CRefRec ref = bumonArray.get(rec.TargetCd);
						if (ref != null) {
							line.m_kashi.m_bumonCD = ref.NumberKey;
							foundKashiBumon = true;
						}
					}
				}

				if (foundKariBumon && foundKashiBumon) {
					break; // for
				}
			}

			// The null-to-empty step must come before the checks below, which treat "" as "nothing
			// to report".
			if (line.m_kari.m_bumonCD == null) {
				line.m_kari.m_bumonCD = "";
			}

			if (line.m_kashi.m_bumonCD == null) {
				line.m_kashi.m_bumonCD = "";
			}

			if (!foundKariBumon && !"".equals(line.m_kari.m_bumonCD)) {
				errorHolder.addFormatError(line.m_lineNo,
						65631,
						"借方　部門/" + line.m_kari.m_bumonCD);
				line.m_kari.m_bumonCD = "";
			}

			if (!foundKashiBumon && !"".equals(line.m_kashi.m_bumonCD)) {
				errorHolder.addFormatError(line.m_lineNo,
						65631,
						"貸方　部門/" + line.m_kashi.m_bumonCD);
				line.m_kashi.m_bumonCD = "";
			}
		}

		// Partner mapping copies the target code without checking any master. An unmatched
		// non-empty code is reported and cleared, and null becomes "".
		if (userDataCnvBzTorihiki != null && userDataCnvBzTorihiki.size() > 0) {
			boolean foundKariBzTorihiki = false;
			boolean foundKashiBzTorihiki = false;

			for (int i = 0; i < userDataCnvBzTorihiki.size(); i++) {
				CUserDataCnvBzTorihikiRec rec
				= (CUserDataCnvBzTorihikiRec) userDataCnvBzTorihiki.get(i);

				if (!foundKariBzTorihiki) {
					if (rec.SourceCd.equals(line.m_kari.m_torihikiCD)) {
						line.m_kari.m_torihikiCD = rec.TargetCd;
						foundKariBzTorihiki = true;
					}
				}

				if (!foundKashiBzTorihiki) {
					if (rec.SourceCd.equals(line.m_kashi.m_torihikiCD)) {
						line.m_kashi.m_torihikiCD = rec.TargetCd;
						foundKashiBzTorihiki = true;
					}
				}

				if (foundKariBzTorihiki && foundKashiBzTorihiki) {
					break; // for
				}
			}

			if (line.m_kari.m_torihikiCD == null) {
				line.m_kari.m_torihikiCD = "";
			}

			if (line.m_kashi.m_torihikiCD == null) {
				line.m_kashi.m_torihikiCD = "";
			}

			if (!foundKariBzTorihiki && !"".equals(line.m_kari.m_torihikiCD)) {
				errorHolder.addFormatError(line.m_lineNo,
						65631,
						"借方　取引先/" + line.m_kari.m_torihikiCD);
				line.m_kari.m_torihikiCD = "";
			}

			if (!foundKashiBzTorihiki && !"".equals(line.m_kashi.m_torihikiCD)) {
				errorHolder.addFormatError(line.m_lineNo,
						65631,
						"貸方　取引先/" + line.m_kashi.m_torihikiCD);
				line.m_kashi.m_torihikiCD = "";
			}
		}

		// Tax-type mapping runs only when either side holds a CFuzzyZeiInfo, and it rewrites that
		// object's tax-type field in place.
		if (userDataCnvZeisyu != null && userDataCnvZeisyu.size() > 0
				&& (line.m_kari.m_zeiInfo instanceof CFuzzyZeiInfo
						|| line.m_kashi.m_zeiInfo instanceof CFuzzyZeiInfo)) {
			boolean foundKariZeiShu = false;
			boolean foundKashiZeiShu = false;

			for (int i = 0; i < userDataCnvZeisyu.size(); i++) {
				CUserDataCnvZeisyuRec rec = (CUserDataCnvZeisyuRec) userDataCnvZeisyu.get(i);

				if (!foundKariZeiShu) {
					if (rec.SourceCd.equals(
							((CFuzzyZeiInfo) line.m_kari.m_zeiInfo).m_zeiShubetsu)) {
						((CFuzzyZeiInfo) line.m_kari.m_zeiInfo).m_zeiShubetsu = rec.TargetCd;
						foundKariZeiShu = true;
					}
				}

				if (!foundKashiZeiShu) {
					if (rec.SourceCd.equals(
							((CFuzzyZeiInfo) line.m_kashi.m_zeiInfo).m_zeiShubetsu)) {
						((CFuzzyZeiInfo) line.m_kashi.m_zeiInfo).m_zeiShubetsu	= rec.TargetCd;
						foundKashiZeiShu = true;
					}
				}

				if (foundKariZeiShu && foundKashiZeiShu) {
					break; // for
				}
			}

			if (!foundKariZeiShu
					&& !"".equals(((CFuzzyZeiInfo) line.m_kari.m_zeiInfo).m_zeiShubetsu)) {
				errorHolder.addFormatError(line.m_lineNo,
						65631,
						"借方　税種別/" + ((CFuzzyZeiInfo) line.m_kari.m_zeiInfo).m_zeiShubetsu);
				((CFuzzyZeiInfo) line.m_kari.m_zeiInfo).m_zeiShubetsu = "";
			}

			if (!foundKashiZeiShu
					&& !"".equals(((CFuzzyZeiInfo) line.m_kashi.m_zeiInfo).m_zeiShubetsu)) {
				errorHolder.addFormatError(line.m_lineNo,
						65631,
						"貸方　税種別/" + ((CFuzzyZeiInfo) line.m_kashi.m_zeiInfo).m_zeiShubetsu);
				((CFuzzyZeiInfo) line.m_kashi.m_zeiInfo).m_zeiShubetsu = "";
			}
		}

		// Same pattern as the tax-type mapping, applied to the inside/outside/separate field of
		// the CFuzzyZeiInfo.
		if (userDataCnvUtiSoto != null && userDataCnvUtiSoto.size() > 0
				&& (line.m_kari.m_zeiInfo instanceof CFuzzyZeiInfo
						|| line.m_kashi.m_zeiInfo instanceof CFuzzyZeiInfo)) {
			boolean foundKariUtiSoto = false;
			boolean foundKashiUtiSoto = false;

			for (int i = 0; i < userDataCnvUtiSoto.size(); i++) {
				CUserDataCnvUtiSotoRec rec = (CUserDataCnvUtiSotoRec) userDataCnvUtiSoto.get(i);

				if (!foundKariUtiSoto) {
					if (rec.SourceCd.equals(
							((CFuzzyZeiInfo) line.m_kari.m_zeiInfo).m_uchisoto)) {
						((CFuzzyZeiInfo) line.m_kari.m_zeiInfo).m_uchisoto = rec.TargetCd;
						foundKariUtiSoto = true;
					}
				}

				if (!foundKashiUtiSoto) {
					if (rec.SourceCd.equals(
							((CFuzzyZeiInfo) line.m_kashi.m_zeiInfo).m_uchisoto)) {
						((CFuzzyZeiInfo) line.m_kashi.m_zeiInfo).m_uchisoto	= rec.TargetCd;
						foundKashiUtiSoto = true;
					}
				}

				if (foundKariUtiSoto && foundKashiUtiSoto) {
					break; // for
				}
			}

			if (!foundKariUtiSoto
					&& !"".equals(((CFuzzyZeiInfo) line.m_kari.m_zeiInfo).m_uchisoto)) {
				errorHolder.addFormatError(line.m_lineNo,
						65631,
						"借方　内・外・別記/" + ((CFuzzyZeiInfo) line.m_kari.m_zeiInfo).m_uchisoto);
				((CFuzzyZeiInfo) line.m_kari.m_zeiInfo).m_uchisoto = "";
			}

			if (!foundKashiUtiSoto
					&& !"".equals(((CFuzzyZeiInfo) line.m_kashi.m_zeiInfo).m_uchisoto)) {
				errorHolder.addFormatError(line.m_lineNo,
						65631,
						"貸方　内・外・別記/" + ((CFuzzyZeiInfo) line.m_kashi.m_zeiInfo).m_uchisoto);
				((CFuzzyZeiInfo) line.m_kashi.m_zeiInfo).m_uchisoto = "";
			}
		}

		// With a CSimpleZeiInfo no mapping is attempted. Any non-empty source tax code on either
		// side is reported as an error, and the code is left unchanged.
		if (line.m_kari.m_zeiInfo instanceof CSimpleZeiInfo
				|| line.m_kashi.m_zeiInfo instanceof CSimpleZeiInfo) {
			String sourceCdKari = ((CSimpleZeiInfo) line.m_kari.m_zeiInfo).sourceCd;
			String sourceCdKashi = ((CSimpleZeiInfo) line.m_kashi.m_zeiInfo).sourceCd;

			if (sourceCdKari != null && !sourceCdKari.equals("")) {
				errorHolder.addFormatError(line.m_lineNo,
						65631,
						"借方　税区分/" + sourceCdKari);
			}

			if (sourceCdKashi != null && !sourceCdKashi.equals("")) {
				errorHolder.addFormatError(line.m_lineNo,
						65631,
						"貸方　税区分/" + sourceCdKashi);
			}
		}
	}

	// 期間外の伝票に付箋を付け、伝票日付を入力可能開始日に変更する
	private void changeKikangaitoValidDenpyo(CCnvDenpyoRec Denpyo) throws CAcException{
		// All lines share one fusen object. Its message records the original slip date, so it must
		// be built before DenDate is overwritten below.
		CFusenRec fusen = new CFusenRec();
		fusen.Type = CFusenRec.TYPEDENPYO;
		fusen.Message = "期間外日付訂正:" + Denpyo.DenDate.format();
		fusen.Style = 0;
		for(int i=0;i<Denpyo.Meisai.size();i++){
			CDenpyoLine meisai = (CDenpyoLine)Denpyo.Meisai.get(i);
			if(meisai != null){
				meisai.Fusen = fusen;
			}
		}
		// This is the same start date that henkan used as the conversion date when kikan_gai was
		// set, so the header now agrees with the converted lines.
		Denpyo.DenDate = m_convertEnvInfo.getNyuryokuKanoSttDate();
	}

	/**
	 * Parses the slip date, and reports a null or empty value, or one that fails checkDate,
	 * against the first line's number before returning null. Closing slips are then moved: type 1
	 * through toGetsumatsu and type 2 through toKimatsu. A month-end closing slip dated mid-month
	 * is therefore converted on whatever date the environment maps it to.
	 */
	private CDateRec toDateRec(String denDate, CHenkanErrorHolder errorHolder) throws CAcException {

		int lineNo = ((CCnvDenLine) m_lines.get(0)).m_lineNo;
		if (denDate == null || denDate.length() <= 0) {
			errorHolder.addError_InvalidDate(lineNo);
			return null;
		}

		CDateRec date = new CDateRec(denDate);

		if (date.checkDate() != 0) {
			errorHolder.addError_InvalidDate(lineNo);
			return null;
		}

		// (start) 決算は月末に付け替え
		if (IsTsukiKessanDenpyo()) {
			date = m_convertEnvInfo.toGetsumatsu(date);
		}

		if (IsKimatsuKessanDenpyo()) {
			date = m_convertEnvInfo.toKimatsu(date);
		}
		// (end) 決算は月末に付け替え

		return date;
	}

	/**
	 * Builds one output line from one source line. It first checks for a blank account on the
	 * first line, rejects closing slips under payment management, and validates the
	 * internal-transaction code; then toShiwake converts the debit and credit sides. System type
	 * 110 first precomputes the debit amount with master creation off, then converts the debit
	 * side by ID and the credit side by display name, and copies the debit balance onto the credit
	 * side.
	 */
	private CDenpyoLine toDenpyoLine(int index, CCnvDenLine cnvLine, CDateRec denDate,
			IConvertCode convertCode,CConvertJoken joken,CHenkanErrorHolder errorHolder) throws CAcException {


		CDenpyoLine line = new CDenpyoLine();

		// システム区分110の場合のみ名称検索を表示名称で行う
		if (joken.SystemType == 110) {
			// The flag is static, so this choice applies to every CCnvDenRec until the next line
			// sets it again. getHojoKamoku and getBumon read it in display-name mode.
			CCnvDenRec.setKey(true);
		} else {
			CCnvDenRec.setKey(false);
		}

		// Only the first line is checked for a blank account on either side. On later lines a
		// blank account makes toShiwake return a null side when force and preview are off.
		if (index == 0) {
			String kamoku_kari = cnvLine.m_kari.m_kamokuCD;
			String kamoku_kashi = cnvLine.m_kashi.m_kamokuCD;
			// 借方、貸方のいずれかの勘定科目が空白の場合
			if (kamoku_kari == null || kamoku_kari.length() <= 0 ||
					kamoku_kashi == null || kamoku_kashi.length() <= 0) {
				errorHolder.addFormatError(cnvLine.m_lineNo, 65588, null);
			}
		}

		if (isShiharaiData(joken.SystemType)) {
			// 支払管理が有効の場合
			if (m_convertEnvInfo.isShiharaiKanri()) {
				// Under payment management, a line from a closing slip is reported, both of its
				// sides are set to null, and the line is returned at once.
				if (cnvLine.m_KessanType != 0) {
					// 支払管理が有効の場合、決算伝票はエラー
					errorHolder.addFormatError(cnvLine.m_lineNo, 131152, null);
					line.Karikata = null;
					line.Kashikata = null;
					return line;
				}
			}
		}

		byte naibutoriKB=0;
		// For example, "2" becomes 2, while "7" or "x" (which stringToInt turns into -99) raise
		// error 131155. The parsed value is still stored on both sides afterwards.
		if (cnvLine.m_naibutoriKb != null && !cnvLine.m_naibutoriKb.trim().equals("")) {
			naibutoriKB= (byte)CCnvDenUtils.stringToInt(cnvLine.m_naibutoriKb,-99);
			if (naibutoriKB == -99 || naibutoriKB < 0 || naibutoriKB > 3) {
				errorHolder.addFormatError(cnvLine.m_lineNo, 131155, null);
			}
		}


		// For system type 110 the amount is worked out while isMakeMst is false, so this pre-pass
		// can look masters up but never creates them.
		if (joken.SystemType == 110) {
			//------------------------------------------------------------
			// 金額を先に計算する（この間はマスタを自動作成しない）
			//------------------------------------------------------------
			isMakeMst = false;

			isReversed = cnvLine.isReversed;

			// A reversed line takes its account and tax data from the credit side, but the
			// computed amounts are written into the debit side.
			if (isReversed && cnvLine.m_kashi != null) {
				// 貸方の科目で金額を計算し、借方に設定する
				CShiwake shiwake = new CShiwake();
				m_mstKeyType = MstKeyType.HyojiMeisho;

				boolean enableHojoKamoku = (cnvLine.m_kashi.m_hojoCD != null)
						&& (cnvLine.m_kashi.m_hojoCD.length() > 0);
				boolean enableBumon = (cnvLine.m_kashi.m_bumonCD != null)
						&& (cnvLine.m_kashi.m_bumonCD.length() > 0);
				boolean enableBzTorihiki  = (cnvLine.m_kashi.m_torihikiCD != null)
						&&(cnvLine.m_kashi.m_torihikiCD.length() > 0);
				shiwake.Kamoku = toKamokuRec(cnvLine.m_lineNo, cnvLine.m_kashi.m_kamokuCD,
							  enableHojoKamoku, enableBumon, enableBzTorihiki, denDate, joken, errorHolder, cnvLine.m_kashi.m_zeikbn);

				if (shiwake.Kamoku != null) {

					// The cast requires the credit side to carry a CFuzzyZeiInfo; a CSimpleZeiInfo
					// here would throw ClassCastException.
					CFuzzyZeiInfo zeiInfo = (CFuzzyZeiInfo) cnvLine.m_kashi.m_zeiInfo;
					CAcNendo acNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(denDate);
					// setKingaku splits the raw amount using the fiscal year's rounding rule. For
					// example, if it yields 1000 tax-exclusive and 100 tax, tax-included books set
					// Kingaku to 1100 and record the tax, while other books set Kingaku to 1000.
					shiwake.setKingaku(CKingaku.parse(zeiInfo.m_kingaku), acNendo.ZeiMarume);

					if (acNendo.AcZeikomi) {
						cnvLine.m_kari.Kingaku = shiwake.ZeinukiKingaku + shiwake.Shohizei;
						cnvLine.m_kari.Shohizei = shiwake.Shohizei;
					} else {
						cnvLine.m_kari.Kingaku = shiwake.ZeinukiKingaku;
					}
					cnvLine.m_kari.ZeinukiKingaku = shiwake.ZeinukiKingaku;

					boolean check = shiwake.Kamoku.hasZeikbn(denDate);
					// The account's own tax category is stored only when the account has one on
					// the slip date; otherwise the field is null and no tax category is set on the
					// scratch entry.
					cnvLine.m_kashi.m_KamokuZeikbnRec = check ? getZeikbn(shiwake.Kamoku.ZeiKbnID) : null;

					if (cnvLine.m_kashi.m_KamokuZeikbnRec != null) {
						shiwake.ZeiKbnID = cnvLine.m_kashi.m_KamokuZeikbnRec.Code;
						shiwake.ZeiKbn = toZeikbnRec(
										cnvLine.m_lineNo,shiwake.ZeiKbnID, denDate, errorHolder);
					}

				} else {

					// Without a resolvable account the raw amount is used as both the total and
					// the tax-exclusive amount, with no tax split.
					CFuzzyZeiInfo zeiInfo = (CFuzzyZeiInfo) cnvLine.m_kashi.m_zeiInfo;
					cnvLine.m_kari.Kingaku = CKingaku.parse(zeiInfo.m_kingaku);
					cnvLine.m_kari.ZeinukiKingaku = CKingaku.parse(zeiInfo.m_kingaku);
				}
			} else if (cnvLine.m_kari != null) {

				CShiwake shiwake = new CShiwake();
				// For a normal line the pre-pass resolves the debit account by ID.
				m_mstKeyType = MstKeyType.ID;

				boolean enableHojoKamoku = (cnvLine.m_kari.m_hojoCD != null)
						&&(cnvLine.m_kari.m_hojoCD.length() > 0);

				boolean enableBumon = (cnvLine.m_kari.m_bumonCD != null)
						&&(cnvLine.m_kari.m_bumonCD.length() > 0);
				boolean enableBzTorihiki = (cnvLine.m_kari.m_torihikiCD != null)
						&&(cnvLine.m_kari.m_torihikiCD.length() > 0);

				shiwake.Kamoku = toKamokuRec(cnvLine.m_lineNo, cnvLine.m_kari.m_kamokuCD, enableHojoKamoku, enableBumon, enableBzTorihiki,
						denDate,joken, errorHolder,cnvLine.m_kari.m_zeikbn);

				if (shiwake.Kamoku != null) {

					boolean check = shiwake.Kamoku.hasZeikbn(denDate);
					// The tax category is taken here before setKingaku runs, so the scratch entry
					// carries it when the amount is split.
					cnvLine.m_kari.m_KamokuZeikbnRec = check ? getZeikbn(shiwake.Kamoku.ZeiKbnID) : null;

					CFuzzyZeiInfo zeiInfo = (CFuzzyZeiInfo) cnvLine.m_kari.m_zeiInfo;

					if (cnvLine.m_kari.m_KamokuZeikbnRec != null) {
						shiwake.ZeiKbnID = cnvLine.m_kari.m_KamokuZeikbnRec.Code;
						shiwake.ZeiKbn = toZeikbnRec(
										cnvLine.m_lineNo, shiwake.ZeiKbnID, denDate, errorHolder);
					}

					CAcNendo acNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(denDate);
					shiwake.setKingaku(CKingaku.parse(zeiInfo.m_kingaku), acNendo.ZeiMarume);

					if (acNendo.AcZeikomi) {
						cnvLine.m_kari.Kingaku = shiwake.ZeinukiKingaku + shiwake.Shohizei;
						cnvLine.m_kari.Shohizei = shiwake.Shohizei;
					} else {
						cnvLine.m_kari.Kingaku = shiwake.ZeinukiKingaku;
					}

					cnvLine.m_kari.ZeinukiKingaku = shiwake.ZeinukiKingaku;

				} else {
					CFuzzyZeiInfo zeiInfo = (CFuzzyZeiInfo) cnvLine.m_kari.m_zeiInfo;
					cnvLine.m_kari.Kingaku = CKingaku.parse(zeiInfo.m_kingaku);
					cnvLine.m_kari.ZeinukiKingaku = CKingaku.parse(zeiInfo.m_kingaku);
				}
			}
		}

		// Master creation is switched back on for the real conversion of both sides, for every
		// system type.
		isMakeMst = true;

		if (cnvLine.m_kari != null) {

			if (joken.SystemType == 110) {
				// Under system type 110 the debit side is resolved by ID; the credit side below is
				// resolved by display name.
				m_mstKeyType = MstKeyType.ID;
			}

			line.Karikata = toShiwake(cnvLine.m_lineNo,
					cnvLine.m_kari, denDate, convertCode,joken, errorHolder);

			// The internal-transaction code is copied onto each side that converted successfully.
			if (line.Karikata != null) {line.Karikata.NaibuToriKB = naibutoriKB;}
		}

		if (cnvLine.m_kashi != null) {

			if (joken.SystemType == 110) {
				m_mstKeyType = MstKeyType.HyojiMeisho;
			}

			line.Kashikata = toShiwake(cnvLine.m_lineNo,
					cnvLine.m_kashi, denDate, convertCode,joken, errorHolder);

			if (joken.SystemType == 110) {
				// 借方の残高を貸方に設定する
				CAcNendo acNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(denDate);
				if (line.Kashikata != null && line.Karikata != null) {
					// The credit side gets the debit side's balance, set with the fiscal year's
					// rounding rule, so its amount follows the debit instead of its own source
					// amount.
					long zandaka = line.Karikata.getZandaka(true);
					line.Kashikata.setZandaka(zandaka, true, acNendo.ZeiMarume);
				}
			}

			if (line.Kashikata != null) {line.Kashikata.NaibuToriKB = naibutoriKB;}
		}

		return line;
	}

	// 支払管理の対象となるシステム区分か
	private boolean isShiharaiData(int systemType) {

		// True only for the two payment system types; every other type skips payment handling in
		// toDenpyoLine and toShiwake.
		boolean ret = false;

		switch (systemType) {
		case CCnvDenConst.SYSTEM_TYPE_SHIHARAI:
			ret = true;
			break;

		case CCnvDenConst.SYSTEM_TYPE_SHIHARAIZAN:
			ret = true;
			break;
		}

		return ret;
	}

	/**
	 * Resolves one side into a CShiwake. The account is resolved first; the sub-account,
	 * department and partner are resolved only when the account uses them, and a code given for a
	 * dimension the account does not use is reported. Tax category, amounts, optional payment data
	 * and two segments follow. A null account returns null, unless force or preview is set, in
	 * which case an otherwise empty CShiwake is returned.
	 */
	private CShiwake toShiwake(int lineNo, CCnvDenLine.CCnvShiwake cnvShiwake,
			CDateRec denDate, IConvertCode convertCode, CConvertJoken joken,
			CHenkanErrorHolder errorHolder) throws CAcException {

		CShiwake shiwake = new CShiwake();

		boolean enableHojoKamoku = (cnvShiwake.m_hojoCD != null)
				&&(cnvShiwake.m_hojoCD.length() > 0);
		boolean enableBumon = (cnvShiwake.m_bumonCD != null)
				&&(cnvShiwake.m_bumonCD.length() > 0);

		boolean enableBzTorihiki = (cnvShiwake.m_torihikiCD != null)
				&&(cnvShiwake.m_torihikiCD.length() > 0);

		shiwake.Kamoku = toKamokuRec(lineNo,
				cnvShiwake.m_kamokuCD, enableHojoKamoku, enableBumon, enableBzTorihiki, denDate,
				joken,errorHolder,cnvShiwake.m_zeikbn);

		if (shiwake.Kamoku != null) {
			shiwake.KamokuID = shiwake.Kamoku.ID;
			if (shiwake.Kamoku.hasHojokamoku()) {

				// システム区分7の場合は補助科目を「その他」にする
				if (joken.SystemType == CCnvDenConst.SYSTEM_TYPE_FAMILYMART) {
					// For this system type the sub-account code is replaced with the "other"
					// NumberKey whatever the input was, and the source side itself is overwritten.
					cnvShiwake.m_hojoCD = CHojokamokuRec.getSonotaNumberKey();
				}
				shiwake.Hojokamoku = toHojoRec(lineNo, shiwake.Kamoku, cnvShiwake.m_kamokuCD, cnvShiwake.m_hojoCD, denDate,
						joken,errorHolder);

				if (shiwake.Hojokamoku != null) {
					shiwake.HojokamokuID = shiwake.Hojokamoku.ID;
				}
			}
			else {

				// A sub-account code supplied for an account without sub-accounts is reported with
				// the account code and name, followed by the code.
				if (cnvShiwake.m_hojoCD!=null && cnvShiwake.m_hojoCD.length() > 0) {
					String msg = cnvShiwake.m_kamokuCD + " " + shiwake.Kamoku.HyojiMeisho.trim();
					errorHolder.addFormatError(lineNo, 65626, msg+"/"+cnvShiwake.m_hojoCD);
				}
			}

			// Department handling depends on the slip date, because hasBumon is checked as of that
			// date.
			if (shiwake.Kamoku.hasBumon(denDate)) {
				shiwake.Bumon = toBumonRec(lineNo, cnvShiwake.m_bumonCD, denDate,
						joken,errorHolder);
				if (shiwake.Bumon != null) {
					shiwake.BumonID = shiwake.Bumon.ID;
				}
			} else {
				if (cnvShiwake.m_bumonCD!=null && cnvShiwake.m_bumonCD.length() > 0) {
					String msg = cnvShiwake.m_kamokuCD + " " + shiwake.Kamoku.HyojiMeisho.trim();
					errorHolder.addFormatError(lineNo, 65627, msg+"/"+cnvShiwake.m_bumonCD);
				}
			}

			// Partner data applies only when the account allows it and, for an account with
			// sub-accounts, the resolved sub-account allows it as well.
			if (hasTorihiki(shiwake.Kamoku, shiwake.Hojokamoku)) {

				// With partner balance management on, a partner master is linked. With it off,
				// only the free text is kept and no partner master is linked.
				if (m_convertEnvInfo.isTorihikiZanKanri()) {
					shiwake.BzTorihiki = toTorihikisakiRec(lineNo, cnvShiwake.m_torihikiCD,
							denDate,joken,errorHolder);

					if (shiwake.BzTorihiki != null) {
						shiwake.BzTorihikiID = shiwake.BzTorihiki.ID;

						// 「その他」の取引先は入力された取引先名を優先する
						if (shiwake.BzTorihikiID.equals(CBzTorihikisakiRec.getSonotaID())) {
							if (cnvShiwake.m_torihikiText==null || cnvShiwake.m_torihikiText.length() <= 0) {
								shiwake.BzTorihikiText = shiwake.BzTorihiki.HyojiMeisho;
							} else {
								shiwake.BzTorihikiText = cnvShiwake.m_torihikiText;
							}
						} else {
							shiwake.BzTorihikiText = shiwake.BzTorihiki.HyojiMeisho;
						}
					}
				} else {
					shiwake.BzTorihikiText = cnvShiwake.m_torihikiText;
					shiwake.BzTorihiki = null;
					shiwake.BzTorihikiID = null;
				}

			} else {
				// A partner code given where partners do not apply is reported only while partner
				// balance management is on.
				if (m_convertEnvInfo.isTorihikiZanKanri() && cnvShiwake.m_torihikiCD != null &&
						cnvShiwake.m_torihikiCD.length() > 0) {
					String msg = cnvShiwake.m_kamokuCD + " " + shiwake.Kamoku.HyojiMeisho.trim();
					errorHolder.addFormatError(lineNo, 65628, msg+"/"+cnvShiwake.m_torihikiCD);
				}
			}

			boolean hasZeikbn = shiwake.Kamoku.hasZeikbn(denDate);

			cnvShiwake.m_KamokuZeikbnRec = hasZeikbn ? getZeikbn(shiwake.Kamoku.ZeiKbnID) : null;

			//--------------------------------------------------------
			// システム区分6で1900/4/1～2014/4/1の伝票は旧消費税として扱う
			//--------------------------------------------------------
			if (cnvShiwake.m_KamokuZeikbnRec != null) {
				// Under this system type, a slip date inside the fixed range built here, as judged
				// by CDateRange.inRange, flags the side as old tax; other types never set the
				// flag.
				CDateRec dFrom = new CDateRec(1900, 4, 1);
				CDateRec dTo   = new CDateRec(2014, 4, 1);
				CDateRange range = new CDateRange(dFrom, dTo);

				if (joken.SystemType == CCnvDenConst.SYSTEM_TYPE_YAYOI14 && range.inRange(denDate)) {
					cnvShiwake.m_oldZeiFlg = true;
				}
			}

			// When the tax type is "1", the tax data are filled from the account's category: the
			// category's tax type, the business class (values above 5 become 0), the rate times
			// 100, and the inside/outside code plus one. For example, a rate of 0.08 gives "8" and
			// getInoutKbn 0 gives "1".
			if (hasZeikbn && cnvShiwake.m_zeiInfo instanceof CFuzzyZeiInfo) {

				CFuzzyZeiInfo zeiInfo = (CFuzzyZeiInfo)cnvShiwake.m_zeiInfo;

				// 税種別が"1"の場合は科目の税区分から税情報を設定する
				if (zeiInfo.m_zeiShubetsu != null
						&& (zeiInfo.m_zeiShubetsu.equals("1"))	) {

					zeiInfo.m_zeiShubetsu = Integer.toString(cnvShiwake.m_KamokuZeikbnRec.ZeiType);

					int gyoshu = cnvShiwake.m_KamokuZeikbnRec.getJigyoKbn();
					if (gyoshu > 5) {
						gyoshu = 0;
					}
					zeiInfo.m_gyoshu = Integer.toString(gyoshu);

					int ritsu = new Double(cnvShiwake.m_KamokuZeikbnRec.Zeiritsu.mul(100L).doubleValue()).intValue();
					zeiInfo.m_ritsu = Integer.toString(ritsu);

					zeiInfo.m_uchisoto = Integer.toString(cnvShiwake.m_KamokuZeikbnRec.getInoutKbn() + 1);
				}
			}

			// For types other than 110, convertCode computes the amounts into cnvShiwake, and the
			// tax category comes from the side's own tax code rather than the account's.
			if (joken.SystemType != 110) {

				//---------------------------------------------------------------
				// 金額の計算
				//---------------------------------------------------------------
				convertCode.calcKingaku(hasZeikbn, joken.SumZeigaku,
						m_convertEnvInfo.getZeiMarume(denDate), cnvShiwake, errorHolder,
						lineNo);

				if (hasZeikbn && cnvShiwake.m_zeikbn != null && cnvShiwake.m_zeikbn.length() > 0) {
					// toZeikbnRec throws when the code is unknown, which ends the whole conversion
					// instead of recording a line error.
					shiwake.ZeiKbn =
						toZeikbnRec(lineNo, cnvShiwake.m_zeikbn, denDate,errorHolder);

					if (shiwake.ZeiKbn != null) {
						shiwake.ZeiKbnID = shiwake.ZeiKbn.ID;
					}
				}
			} else if (cnvShiwake.m_KamokuZeikbnRec != null) {
				// 科目の税区分をそのまま利用する
				shiwake.ZeiKbnID = cnvShiwake.m_KamokuZeikbnRec.ID;

				shiwake.ZeiKbn = toZeikbnRec(lineNo, shiwake.ZeiKbnID,denDate,errorHolder);
			}
			//-----------------------------------------------------------------
			// 摘要を桁数内に切り詰める
			//-----------------------------------------------------------------
			shiwake.TekiyoText = cutketa(cnvShiwake.m_tekiyoText,
					CCmConstant.getKetaSeisikiMeishoTekiyo(m_convertEnvInfo.getKgZaimuType()));
			// Amounts are copied only after calcKingaku or the system type 110 pre-pass has filled
			// them.
			shiwake.Kingaku = cnvShiwake.Kingaku;
			shiwake.ZeinukiKingaku = cnvShiwake.ZeinukiKingaku;
			shiwake.Shohizei = cnvShiwake.Shohizei;

			// システム区分4では支払管理科目を通常の仕訳に使えない
			boolean isSystem4 = false;

			// Under this system type, an ordinary entry must not use an account that is registered
			// for payment management.
			if (joken.SystemType == CCnvDenConst.SYSTEM_TYPE_SHIHARAI) {
				isSystem4 = true;
			}


			if (m_convertEnvInfo.isShiharaiKanri() && isShiharaiData(joken.SystemType)) {

				CShiharaiKamokuRec shiharaiKamoku =
					toShiharaiKamokuRec(lineNo, shiwake.KamokuID, shiwake.HojokamokuID,errorHolder);

				// Anything other than "1" is an ordinary entry and its payment fields are cleared.
				// Under the system type above, however, a payment account used this way is
				// reported and the side becomes null.
				if (cnvShiwake.m_shiharaiFlg == null ||
						cnvShiwake.m_shiharaiFlg.length() == 0 ||
						!cnvShiwake.m_shiharaiFlg.equals("1")) {

					if (shiharaiKamoku != null && isSystem4) {
						errorHolder.addFormatError(lineNo, 131153,
								cnvShiwake.m_kamokuCD + "/" + cnvShiwake.m_hojoCD);
						return null;
					} else {
						//------------------------------------------
						// 通常の科目
						//------------------------------------------
						shiwake.ShiharaiShimeDate = 0;
						shiwake.ShiharaiYoteibi	 = null;
						shiwake.ShiharaiTesuryoFutan = 0;
					}
				} else {
					// A payment entry needs a payment-account record and partner payment terms. If
					// either is missing the side is null; missing terms have already been reported
					// by toTorihikisakiShiharaiRec.
					if (shiharaiKamoku == null) {
						errorHolder.addShiharaiKamokuError_NoMst(lineNo, cnvShiwake.m_kamokuCD,
								cnvShiwake.m_hojoCD);
						return null;
					}

					CTorihikisakiShiharaiRec calExist =
						toTorihikisakiShiharaiRec(lineNo, shiwake.BzTorihikiID,
								cnvShiwake.m_shiharaiShimeDate, denDate,errorHolder);

					// 取引先支払い条件なし
					if (calExist == null) {
						return null;
					}

					shiwake.ShiharaiShimeDate = calExist.ShiharaiShimeSight.getShimeDate();
					// A valid explicit due date is used as given. A missing or rejected one is
					// derived from the terms and moved off closing days by fixCal.
					shiwake.ShiharaiYoteibi	 = toShiharaiYoteibi(lineNo, cnvShiwake.m_shiharaiYoteibi, joken,errorHolder);

					if (shiwake.ShiharaiYoteibi == null) {
						shiwake.ShiharaiYoteibi =
							fixCal(calExist.ShiharaiShimeSight.getYoteibi(denDate),
									calExist.CalendarCd, calExist.HenkouKb);

					}

					// A fee-burden result of 0, which also comes back for an invalid input, falls
					// back to the partner's default.
					shiwake.ShiharaiTesuryoFutan = toShiharaiTesuryoFutan(lineNo, cnvShiwake.m_shiharaiTesuryoFutan,errorHolder);

					if (shiwake.ShiharaiTesuryoFutan == 0) {
						shiwake.ShiharaiTesuryoFutan	= calExist.TesuryoFutanKbn;
					}
				}
			}

			for(int i=0;i<2;i++){
				CSegmentRec seg =toSegmentRec(
						lineNo,cnvShiwake.getSegmentCds(i),(byte)(i+1),
						denDate,joken,errorHolder);

				shiwake.setSegmentRecs(i, seg);
				// A blank or unresolved segment is stored with the "none" ID, so both segment
				// slots always hold an ID.
				shiwake.setSegmentCd(i, (seg != null) ? seg.ID : CSegmentRec.getNashiID());
			}

		} else if (!joken.forceCreate && !joken.previewCreate) {
			return null;
		}

		return shiwake;
	}

	/**
	 * Returns false for a null account, and for an account with sub-accounts whose sub-account is
	 * unresolved or does not allow partners.
	 */
	private boolean hasTorihiki(CKamokuRec kamoku, CHojokamokuRec hojokamoku){

		if(kamoku == null) {return false;}

		if(!kamoku.hasTorihiki()) return false;
		if( kamoku.hasHojokamoku()){
			if(hojokamoku == null) {return false;}
			if(!hojokamoku.hasTorihiki()) {return false;}
		}

		return true;
	}

	/**
	 * Returns "" for null or blank input. Otherwise the string is right-trimmed, cut to keta as
	 * measured by CSjis, and trimmed again so that blanks left at the cut are removed.
	 */
	private String cutketa(String str, int keta) {
		if (str == null || str.trim().length() <= 0) {
			return "";
		}
		CSjis.lengthSJis(CSjis.AcRightTrim(str));
		return CSjis.AcRightTrim(CSjis.trimAsSJis(CSjis.AcRightTrim(str), keta));
	}

	/**
	 * Looks up the account and interprets the result array. Empty means no master: one is created
	 * through the maker when allowed, otherwise the problem is reported. One element is a match.
	 * With two or more, a non-null first element is a duplicate, while a null first element means
	 * the second element is checked for deletion or reported with a status error. zeicode is used
	 * only when creating.
	 */
	private CKamokuRec toKamokuRec(int lineNo, String kamokuCd, boolean hasHojo,
			boolean hasBumon, boolean hasTorihiki, CDateRec denDate, CConvertJoken joken,
			CHenkanErrorHolder errorHolder,String zeicode) throws CAcException {

		if (kamokuCd == null || kamokuCd.length() <= 0) {
			return null;
		}

		CRefRec[] kamoku = null;
		// For system type 110 a non-numeric code is reported, but the lookup still continues with
		// the code as given.
		if (joken.SystemType == 110) {
			// 科目コードは数値であること
			try {
				Integer.parseInt(kamokuCd);
			} catch (Exception e) {
				// 0x20029 | 0x20000 is just 0x20029, that is 131113.
				errorHolder.addFormatError(lineNo,
						0x20029 | 0x20000,
						"科目コードに数値以外が入力されています。");
			}
			if (m_mstKeyType == MstKeyType.HyojiMeisho) {
				kamoku = m_convertEnvInfo.getKamokuArray().getRefRecByCode(kamokuCd, denDate,false);
			} else {
				kamoku = getKamoku(kamokuCd, denDate);
			}
		}else{
			kamoku = getKamoku(kamokuCd, denDate);
		}

		// With master creation off, an empty result reaches the final return null without any
		// error being reported; this is what the system type 110 pre-pass relies on.
		if (kamoku.length == 0 && isMakeMst) {

			//------------------------------------
			//　マスタを自動作成できる場合は作成する
			//------------------------------------
			if (this.m_masterMaker != null &&
					m_masterMaker.canMakeKamokuRec()) {

				return m_masterMaker.makeKamokuRec(
						lineNo, kamokuCd, hasHojo, hasBumon, hasTorihiki, errorHolder,zeicode);
			}

			errorHolder.addKamokuError_NoMst(lineNo, kamokuCd);
			return null;

		} else if (kamoku.length == 1) {

			return (CKamokuRec) kamoku[0];

		} else if (kamoku.length >= 2) {
			if (kamoku[0] != null) {
				errorHolder.addKamokuError_Duplicate(lineNo, kamokuCd);
				// A duplicate keeps the first record only under force or preview; otherwise the
				// side gets no account.
				return (joken.forceCreate || joken.previewCreate) ? (CKamokuRec) kamoku[0]:null;
			}

			CKamokuRec rec = (CKamokuRec) kamoku[1];

			if (rec.isDeleted()) {

				if (this.m_masterMaker != null &&
						m_masterMaker.canMakeKamokuRec() && isMakeMst) {

					return m_masterMaker.makeKamokuRec(
							lineNo, kamokuCd, hasHojo, hasBumon, hasTorihiki, errorHolder,zeicode);
				}
				// システム区分17は別系統のエラーコードを使う
				int eid = 0x3c | (m_Systype == CCnvDenConst.SYSTEM_TYPE_MITSUOKA ? 65536 : 131072);
				// The error code ORs a base with 65536 for one system type and 131072 for all
				// others; for example, 0x3c (60) becomes 65596 or 131132. A deleted account is
				// reported but still returned.
				errorHolder.addFormatError(lineNo, eid, rec.NumberKey+" "+rec.HyojiMeisho);
				return rec;
			}

			// Exactly two elements with a live second record are reported but still return that
			// record; for example, 0x46 gives 131142 for most system types.
			if (kamoku.length == 2) {
				int eid = 0x46 | (m_Systype == CCnvDenConst.SYSTEM_TYPE_MITSUOKA ? 65536 : 131072);
				errorHolder.addFormatError(lineNo, eid, rec.NumberKey+" "+rec.HyojiMeisho);
				return rec;
			}

			// Three or more elements with a null first element are treated as a duplicate.
			errorHolder.addKamokuError_Duplicate(lineNo, kamokuCd);
			return (joken.forceCreate || joken.previewCreate) ? rec:null;
		}

		return null;
	}

	/**
	 * Resolves a sub-account under an already resolved account. Blank input is reported and falls
	 * back to the "other" sub-account, and an explicit "other" code or name maps to it silently.
	 * Missing or deleted records are created through the maker when allowed. In name mode, created
	 * records are cached in CConvertSuitocho.hojokamokulist under the account and sub-account
	 * text, so the same pair is created only once.
	 */
	private CHojokamokuRec toHojoRec(int lineNo, CKamokuRec kamoku,
			String kamokuCd,String hojoCd, CDateRec denDate, CConvertJoken joken,
			CHenkanErrorHolder errorHolder) throws CAcException {

		String msg = kamokuCd + " " + kamoku.HyojiMeisho.trim();

		if (hojoCd == null || hojoCd.length() <= 0) {
			// 補助科目が未入力の場合は「その他」とする
			errorHolder.addFormatError(lineNo, 65629,
					m_mstKeyType == MstKeyType.HyojiMeisho ? msg + "/補助科目" : msg + "/補助科目ｺｰﾄﾞ");
			return CHojokamokuRec.getSonota(kamoku.ID);

		} else if (CHojokamokuRec.isSonotaByCode(hojoCd) || CHojokamokuRec.isSonota(hojoCd)) {
			return CHojokamokuRec.getSonota(kamoku.ID);
		}

		// In name mode the sub-account name is cut to 30 by cutketa before both the lookup and the
		// cache comparison.
		if (m_mstKeyType == MstKeyType.HyojiMeisho) {
			hojoCd = cutketa(hojoCd, 30);
		}

		CRefRec[] hojoka = getHojoKamoku(kamoku.ID, hojoCd, denDate);

		// If the maker can create but the key mode is not display name, nothing is created here
		// and the method falls through to return null.
		if (hojoka.length == 0 && isMakeMst) {
			//------------------------------------
			//　マスタを自動作成できない場合は「その他」とする
			//------------------------------------
			if (this.m_masterMaker == null || !this.m_masterMaker.canMakeHojokamokuRec()) {
				errorHolder.addHojoError_NoMst(lineNo, msg, hojoCd);
				return CHojokamokuRec.getSonota(kamoku.ID);
			}

			 if (m_mstKeyType == MstKeyType.HyojiMeisho) {    // 名称の場合、作成済みの補助科目を再利用する
				boolean tmpRtn = false;
				CConvertSuitocho.MakeMstRec tmpHojoKamoku = new CConvertSuitocho.MakeMstRec();
				tmpHojoKamoku.setStrhojo(hojoCd);
				tmpHojoKamoku.setStrkamoku(kamokuCd);

				// An empty cache and a cache miss both create a record and add it to the cache. A
				// hit on the same account and sub-account text returns the cached record without
				// calling the maker.
				if (CConvertSuitocho.hojokamokulist.size() <= 0) {
					CHojokamokuRec tmpHojo = null;
					tmpHojo = m_masterMaker.makeHojokamokuRec(
							lineNo, kamoku, hojoCd, errorHolder);
					tmpHojoKamoku.setHojokamoku(tmpHojo);
					CConvertSuitocho.hojokamokulist.add( tmpHojoKamoku );
					return tmpHojoKamoku.getHojokamoku();

				} else {
					for (int ii = 0; ii < CConvertSuitocho.hojokamokulist.size(); ii++) {
						if (CConvertSuitocho.hojokamokulist.get(ii).getStrkamoku().equals( kamokuCd )
							&& CConvertSuitocho.hojokamokulist.get(ii).getStrhojo().equals( hojoCd )) {
							tmpRtn = true;
							return CConvertSuitocho.hojokamokulist.get(ii).getHojokamoku();
						}
					}
					if (tmpRtn == false) {
						CHojokamokuRec tmpHojo = null;
						tmpHojo = m_masterMaker.makeHojokamokuRec( lineNo, kamoku, hojoCd, errorHolder );
						tmpHojoKamoku.setHojokamoku(tmpHojo);
						CConvertSuitocho.hojokamokulist.add( tmpHojoKamoku );
						return tmpHojoKamoku.getHojokamoku();
					}
				}

			}
		}

		if (hojoka.length == 1) {

			return (CHojokamokuRec) hojoka[0];

		} else if (hojoka.length >= 2) {
			if (hojoka[0] != null) {
				errorHolder.addHojoError_Duplicate(lineNo, msg, hojoCd);
				return (joken.forceCreate || joken.previewCreate) ? (CHojokamokuRec)(hojoka[0]):null;
			}
			CHojokamokuRec rec = (CHojokamokuRec) hojoka[1];

			// A live second record is reported but returned when the array has exactly two
			// elements; with more it is a duplicate, kept only under force or preview.
			if (!rec.isDeleted()) {
				if (hojoka.length == 2) {
					int eid = 0x47 | (m_Systype == CCnvDenConst.SYSTEM_TYPE_MITSUOKA ? 65536 : 131072);
					errorHolder.addFormatError(lineNo, eid, rec.NumberKey+" "+rec.HyojiMeisho);
					return rec;
				}
				errorHolder.addHojoError_Duplicate(lineNo, msg, hojoCd);
				return (joken.forceCreate || joken.previewCreate) ? rec : null;

			} else {
				// A deleted record with no maker is reported and still returned.
				if (this.m_masterMaker == null || !this.m_masterMaker.canMakeHojokamokuRec()) {
					int eid = 0x3d | (m_Systype == CCnvDenConst.SYSTEM_TYPE_MITSUOKA ? 65536 : 131072);
					errorHolder.addFormatError(lineNo, eid, rec.NumberKey+" "+rec.HyojiMeisho);
					return rec;
				}

				// A deleted record where the maker exists but the key mode is not display name, or
				// creation is off, ends at the final return null.
				if (m_mstKeyType == MstKeyType.HyojiMeisho && isMakeMst) {

					boolean tmpRtn = false;
					CConvertSuitocho.MakeMstRec tmpHojoKamoku = new CConvertSuitocho.MakeMstRec();
					tmpHojoKamoku.setStrhojo(hojoCd);
					tmpHojoKamoku.setStrkamoku(kamokuCd);

					if (CConvertSuitocho.hojokamokulist.size() <= 0) {
						CHojokamokuRec tmpHojo = null;
						CConvertSuitocho.hojokamokulist.add(tmpHojoKamoku);
						tmpHojo = m_masterMaker.makeHojokamokuRec(
								lineNo, kamoku, hojoCd, errorHolder);
						tmpHojoKamoku.setHojokamoku(tmpHojo);
						return tmpHojoKamoku.getHojokamoku();
					} else {
						for (int ii = 0; ii < CConvertSuitocho.hojokamokulist.size(); ii++) {
							if (CConvertSuitocho.hojokamokulist.get(ii).getStrkamoku().equals( kamokuCd )
								&& CConvertSuitocho.hojokamokulist.get(ii).getStrhojo().equals( hojoCd )) {
								tmpRtn = true;
								return CConvertSuitocho.hojokamokulist.get(ii).getHojokamoku();
							}
						}
						if (tmpRtn == false) {
							CHojokamokuRec tmpHojo = null;
							CConvertSuitocho.hojokamokulist.add(tmpHojoKamoku);
							tmpHojo = m_masterMaker.makeHojokamokuRec( lineNo, kamoku, hojoCd, errorHolder );
							tmpHojoKamoku.setHojokamoku(tmpHojo);
							return tmpHojoKamoku.getHojokamoku();
						}
					}

				}
			}
		}
		return null;
	}

	private CShiharaiKamokuRec toShiharaiKamokuRec(int lineNo, String kamokuID, String hojoID, CHenkanErrorHolder errorHolder)
   									throws CAcException {
		// No error is recorded here. toShiwake reports a missing record only for payment entries.
		return getShiharaiKamoku(kamokuID, hojoID);
	}

	/**
	 * Resolves a department using the same result-array rules as toHojoRec. The name-mode cache is
	 * CConvertSuitocho.bumonlist, keyed by the department text alone. Blank input is reported and
	 * mapped to the "other" department. A missing or deleted record with a maker outside name mode
	 * returns null.
	 */
	private CBumonRec toBumonRec(int lineNo, String bumonCd, CDateRec denDate, CConvertJoken joken, CHenkanErrorHolder errorHolder)
		throws CAcException {

		if (bumonCd == null || bumonCd.length() <= 0) {
			// 部門が未入力の場合は「その他」とする
			errorHolder.addFormatError(lineNo, 65629,
					m_mstKeyType == MstKeyType.HyojiMeisho ? "部門" : "部門ｺｰﾄﾞ");
			return CBumonRec.getSonota();
		} else if (CBumonRec.isSonotaByCode(bumonCd) || CBumonRec.isSonota(bumonCd)) {
			return CBumonRec.getSonota();
		}

		// Display names are cut to 30 by cutketa before the lookup and the cache comparison.
		if (m_mstKeyType == MstKeyType.HyojiMeisho) {
			bumonCd = cutketa(bumonCd, 30);
		}

		CRefRec[] bumon = getBumon(bumonCd, denDate);

		if (bumon.length == 0 && isMakeMst) {

			//------------------------------------
			//　マスタを自動作成できない場合は「その他」とする
			//------------------------------------
			if (this.m_masterMaker == null || !this.m_masterMaker.canMakeBumonRec()) {
				errorHolder.addBumonError_NoMst(lineNo, bumonCd);
				return CBumonRec.getSonota();
			}

			 if (m_mstKeyType == MstKeyType.HyojiMeisho) {    // 名称の場合、作成済みの部門を再利用する

				boolean tmpRtn = false;
				CConvertSuitocho.MakeMstRec tmpBumon = new CConvertSuitocho.MakeMstRec();

				tmpBumon.setStrBumon(bumonCd);
				// An empty cache and a cache miss both create a department and cache it; a hit
				// returns the cached department without calling the maker.
				if (CConvertSuitocho.bumonlist.size() <= 0) {
			        CBumonRec tmpBumon2 = null;
					tmpBumon2 = m_masterMaker.makeBumonRec(
							lineNo, bumonCd, errorHolder);
					tmpBumon.setBumon(tmpBumon2);
					CConvertSuitocho.bumonlist.add( tmpBumon );
			        return tmpBumon.getBumon();
				} else {
					for (int i = 0; i < CConvertSuitocho.bumonlist.size(); i++) {
						if (CConvertSuitocho.bumonlist.get(i).getStrBumon().equals( bumonCd )) {
							 tmpRtn = true;
							 return CConvertSuitocho.bumonlist.get(i).getBumon();
						}
					}
					if (tmpRtn == false) {
				        CBumonRec tmpBumon2 = null;
						tmpBumon2 = m_masterMaker.makeBumonRec(
								lineNo, bumonCd, errorHolder);
						tmpBumon.setBumon(tmpBumon2);
						CConvertSuitocho.bumonlist.add( tmpBumon );
						return tmpBumon.getBumon();
					}
				}

			}

		} else if (bumon.length == 1) {

			return (CBumonRec) bumon[0];

		} else if (bumon.length >= 2) {
			if (bumon[0] != null) {
				errorHolder.addBumonError_Duplicate(lineNo, bumonCd);
				return (joken.forceCreate || joken.previewCreate) ? (CBumonRec)bumon[0]:null;
			}

			CBumonRec rec = (CBumonRec) bumon[1];

			if (rec.isDeleted()) {
				if (this.m_masterMaker == null || !this.m_masterMaker.canMakeBumonRec()) {
					// A deleted department with no maker is reported with its code and name and
					// still returned.
					int eid = 0x3e | (m_Systype == CCnvDenConst.SYSTEM_TYPE_MITSUOKA ? 65536 : 131072);
					errorHolder.addFormatError(lineNo, eid, rec.NumberKey + " " + rec.HyojiMeisho);
					return rec;
				}

				if (m_mstKeyType == MstKeyType.HyojiMeisho && isMakeMst) {

					boolean tmpRtn = false;
					CConvertSuitocho.MakeMstRec tmpBumon = new CConvertSuitocho.MakeMstRec();

					tmpBumon.setStrBumon(bumonCd);
					if (CConvertSuitocho.bumonlist.size() <= 0) {
				        CBumonRec tmpBumon2 = null;
						tmpBumon2 = m_masterMaker.makeBumonRec(
								lineNo, bumonCd, errorHolder);
						tmpBumon.setBumon(tmpBumon2);
						CConvertSuitocho.bumonlist.add( tmpBumon );
						return tmpBumon.getBumon();
					} else {
						for (int i = 0; i < CConvertSuitocho.bumonlist.size(); i++) {
							if (CConvertSuitocho.bumonlist.get(i).getStrBumon().equals( bumonCd )) {
								 tmpRtn = true;
								 return CConvertSuitocho.bumonlist.get(i).getBumon();
							}
						}
						if (tmpRtn == false) {
					        CBumonRec tmpBumon2 = null;
							tmpBumon2 = m_masterMaker.makeBumonRec(
									lineNo, bumonCd, errorHolder);
							tmpBumon.setBumon(tmpBumon2);
							CConvertSuitocho.bumonlist.add( tmpBumon );
							return tmpBumon.getBumon();
						}
					}

				}
				return null;
			}

			// Exactly two elements with a live second record are reported but return that record;
			// three or more are a duplicate, kept only under force or preview.
			if (bumon.length == 2) {
				int eid = 0x48 | (m_Systype == CCnvDenConst.SYSTEM_TYPE_MITSUOKA ? 65536 : 131072);
				errorHolder.addFormatError(lineNo, eid, rec.NumberKey + " " + rec.HyojiMeisho);
				return rec;
			}

			errorHolder.addBumonError_Duplicate(lineNo, bumonCd);
			return (joken.forceCreate || joken.previewCreate) ? rec : null;
		}
		return null;
	}

	/**
	 * Resolves a partner by code. A blank code gives the "other" partner when the environment
	 * allows it, otherwise error 131117 and null. A code not found is created through the maker
	 * when allowed, falls back to "other", or is reported and becomes null. Deleted or out-of-date
	 * records are reported but still returned.
	 */
	private CBzTorihikisakiRec toTorihikisakiRec(int lineNo, String torihikiCd, CDateRec denDate, CConvertJoken joken,
			CHenkanErrorHolder errorHolder)
			throws CAcException {

		if (torihikiCd == null || torihikiCd.length() <= 0) {

			if (m_convertEnvInfo.useSonotaTorihikisaki()) {
				return CBzTorihikisakiRec.getSonota(0);
			}

			errorHolder.addFormatError(lineNo, 131117, "取引先ｺｰﾄﾞ");
			return null;
		}

		CBzTorihikisakiRec torihiki = getTorihikisaki(torihikiCd, denDate);

		if (torihiki == null) {
			//------------------------------------
			//　マスタを自動作成できる場合は作成する
			//------------------------------------
			if (this.m_masterMaker != null && this.m_masterMaker.canMakeTorihikisakiRec()) {
				return m_masterMaker.makeTorihikisakiRec(lineNo, torihikiCd, errorHolder);
			}

			if (m_convertEnvInfo.useSonotaTorihikisaki()) {
				errorHolder.addTorihikiError_NoMst(lineNo, torihikiCd, true);
				return CBzTorihikisakiRec.getSonota(0);
			}
			errorHolder.addTorihikiError_NoMst(lineNo, torihikiCd, false);
			return null;
		}

		if (torihiki.isDeleted()) {
			if (this.m_masterMaker != null && this.m_masterMaker.canMakeTorihikisakiRec()) {
				return m_masterMaker.makeTorihikisakiRec(lineNo, torihikiCd, errorHolder);
			}

			// A deleted partner with no maker is reported and kept; for example, 0x3f gives 131135
			// for most system types.
			errorHolder.addFormatError(lineNo, 0x3f | (m_Systype == CCnvDenConst.SYSTEM_TYPE_MITSUOKA ? 65536 : 131072),
					torihiki.NumberKey+" "+torihiki.HyojiMeisho);
		} else if (!torihiki.inRange(denDate)) {
			// A partner that is not valid on the slip date is reported but still returned.
			errorHolder.addFormatError(lineNo, 0x49 | (m_Systype == CCnvDenConst.SYSTEM_TYPE_MITSUOKA ? 65536 : 131072),
					torihiki.NumberKey+" "+torihiki.HyojiMeisho);
		}

		return torihiki;
	}

	/**
	 * An unknown code throws CAcException out of this method, and henkan passes it to its caller.
	 * A category that is not valid on the slip date is only reported, and the category is still
	 * returned.
	 */
	private CZeiKbnRec toZeikbnRec(int lineNo, String zeikbnCd, CDateRec denDate, CHenkanErrorHolder errorHolder) throws CAcException {

		CZeiKbnRec zeikbn = getZeikbn(zeikbnCd);

		if (zeikbn == null) {
			//---------------------------------------------------------------
			// 税区分が変換定義にない場合は変換を続けられない
			//---------------------------------------------------------------
			throw new CAcException(8389608,
					"[" + zeikbnCd + "] 税区分変換定義エラー",
					"toZeikbnRec", "CCnvDenRec");
		}

		if (!zeikbn.inRange(denDate)) {
			errorHolder.addFormatError(lineNo, 131154, zeikbn.NumberKey+" "+zeikbn.HyojiMeisho);
		}

		return zeikbn;
	}

	/**
	 * A non-empty closing code other than "0" must parse as a short; a non-numeric code is
	 * reported and null returned. Otherwise the payment terms are looked up by slip date. Either
	 * way a missing record is reported with the key that was used.
	 */
	private CTorihikisakiShiharaiRec toTorihikisakiShiharaiRec(int lineNo, String torihikiId, String shiharaShimedate,
			CDateRec denDate, CHenkanErrorHolder errorHolder) throws CAcException {

		//------------------------------------
		// 締日区分の指定があればそれで、なければ伝票日付で支払条件を取得する
		//------------------------------------
		if (shiharaShimedate != null && shiharaShimedate.length() > 0 && !shiharaShimedate.equals("0")) {

			short tmp;

			try {
				tmp = Short.parseShort(shiharaShimedate);
			} catch (Exception e) {
				errorHolder.addFormatError(lineNo, 131113, "締日区分");
				return null;
			}

			CTorihikisakiShiharaiRec recs = getTorihikisakiShiharai(torihikiId, tmp);
			if (recs == null) {
				errorHolder.addTorihikisakiShiharaiError_NoMst(lineNo, torihikiId,
						shiharaShimedate);

				return null;
			}
			return recs;
		} else {
			CTorihikisakiShiharaiRec recs = getTorihikisakiShiharai(torihikiId, denDate);
			if (recs == null) {
				errorHolder.addTorihikisakiShiharaiError_NoMst(lineNo, torihikiId, denDate);
				return null;
			}
			return recs;
		}
	}

	/**
	 * Returns null, with no error, for an empty value, so the caller derives the due date instead.
	 * An invalid date, one outside the requested range, or one outside the inputtable period is
	 * reported and also returns null.
	 */
	private CDateRec toShiharaiYoteibi(int lineNo, String yoteibi,
			CConvertJoken joken,
			CHenkanErrorHolder errorHolder) throws CAcException {

		if (yoteibi == null || yoteibi.length() <= 0) {
			return null;
		}

		CDateRec dt = new CDateRec(yoteibi);

		if (dt.checkDate() != 0) {
			errorHolder.addError_InvalidDate(lineNo);
			return null;
		}

		if (joken.DateRange != null && !joken.DateRange.inRange(dt)) {
			errorHolder.addFormatError(lineNo, 131115, dt.format());
			return null;
		}

		//-------------------------------------------
		//　入力可能期間判定
		//-------------------------------------------
		if (!m_convertEnvInfo.isNyuryokuKano(dt)) {
			errorHolder.addFormatError(lineNo, 131115, dt.format());
			return null;
		}

		return dt;
	}

	/**
	 * Returns 0 for empty input, unparsable input, input "0", and values rejected by
	 * isValidTesuryoFutan; only the unparsable and rejected cases are reported. For example, "abc"
	 * or "200" (beyond the byte range) give an error and 0.
	 */
	private byte toShiharaiTesuryoFutan(int lineNo, String tesuryo, CHenkanErrorHolder errorHolder) throws CAcException {

		if (tesuryo == null || tesuryo.length() <= 0) {
			return 0;
		}

		byte value = 0;

		try {
			value = Byte.parseByte(tesuryo);
		} catch (Exception e) {
			errorHolder.addFormatError(lineNo, 131113, "手数料負担区分");
			return 0;
		}

		if (value == 0) {
			return 0;
		}

		if (CAcDataConstant.isValidTesuryoFutan(value)) {
			return value;
		} else {
			errorHolder.addFormatError(lineNo, 131113, "手数料負担区分");
		}

		return 0;
	}

	/**
	 * A null, empty or "none" code returns null without an error. Otherwise the result array is
	 * read like the other master lookups. A deleted record or an exactly-two-element result is
	 * reported but returned, and larger results are duplicates.
	 */
	private CSegmentRec toSegmentRec(int lineNo, String segCd, byte segType, CDateRec denDate, CConvertJoken joken,CHenkanErrorHolder errorHolder) throws CAcException {

		if(segCd == null || segCd.length() <= 0 || segCd.equals(CSegmentRec.getNashiID())){
			return null;
		}

		CRefRec[] seg = this.getSegments(segCd, segType, denDate);

		if(seg.length == 0){
			errorHolder.addSegmentError_NoMst(lineNo,segCd);
			return null;
		}else if(seg.length == 1){
			return (CSegmentRec)seg[0];
		}else if(seg.length >= 2){

			if(seg[0] != null){
				errorHolder.addSegmentError_Duplicate(lineNo, segCd);
				return (joken.forceCreate ||joken.previewCreate) ? (CSegmentRec)seg[0] : null;
			}else{
				CSegmentRec result = (CSegmentRec)seg[1];
				// システム区分17・18は別系統のエラーコードを使う
				if(result.isDeleted()){
					// Here the 65536 variant of the error code is used for two system types
					// instead of one.
					errorHolder.addFormatError(lineNo,
							0x40 | ((m_Systype != CCnvDenConst.SYSTEM_TYPE_MITSUOKA && m_Systype != CCnvDenConst.SYSTEM_TYPE_BUBU) ? 131072 : 65536),
							result.NumberKey + " " + result.HyojiMeisho);
					return result;
				}
				if (seg.length == 2) {
					errorHolder.addFormatError(lineNo,
							0x4a | ((m_Systype != CCnvDenConst.SYSTEM_TYPE_MITSUOKA && m_Systype != CCnvDenConst.SYSTEM_TYPE_BUBU) ? 131072 : 65536),
							result.NumberKey + " " + result.HyojiMeisho);
					return result;
				}

				errorHolder.addSegmentError_Duplicate(lineNo, segCd);
				return (joken.forceCreate ||joken.previewCreate) ? result : null;
			}
		}

		return null;
	}

	/**
	 * ID mode looks up by ID and name mode turns names into IDs first; every other mode, including
	 * NumberKey, looks up by code.
	 */
	private CRefRec[] getKamoku(String kamokuCd, CDateRec denDate) throws CAcException {

		CRefRec[] kamoku = null;
		CRefRec2Array meisho;
		String[] ids;

		switch (m_mstKeyType) {
		case ID:
			kamoku = m_convertEnvInfo.getKamokuArray().getRefRecByIDs(new String[] { kamokuCd }, denDate,false);
			break;
		case HyojiMeisho:
			meisho = m_convertEnvInfo.getKamokuMeishoArray();
			ids = meisho == null ? null : meisho.getByMeishoRtnIDs(kamokuCd, null);

			// A null ids array is passed through when there is no name table. The third argument
			// is true when manufacturing cost management is off on the slip date.
			kamoku = m_convertEnvInfo.getKamokuArray().getRefRecByIDs(ids, denDate, !m_convertEnvInfo.isSeizoGenkaKanri(denDate) );
			break;
		default:
			kamoku = m_convertEnvInfo.getKamokuArray().getRefRecByCode(kamokuCd, denDate, false);
		}

		return kamoku;
	}

	/**
	 * Same switch as getKamoku, but the sub-account array is selected by the resolved account's
	 * ID.
	 */
	private CRefRec[] getHojoKamoku(String kamokuId, String hojoCd, CDateRec denDate) throws CAcException {

		CRefRec[] hojokamoku = null;
		CRefRec2Array meisho;
		CRefArray hojoArray;
		String[] ids;

		switch (m_mstKeyType) {
		case ID:
			hojoArray = m_convertEnvInfo.getHojoArray(kamokuId);
			hojokamoku =
				hojoArray.getRefRecByIDs(new String[] { hojoCd }, denDate,false);
			break;
		case HyojiMeisho:
			// When isKey is set, which happens for system type 110, the sub-account is searched by
			// display name within the account's sub-accounts; otherwise the name table is filtered
			// by the account ID.
			if (isKey()) {
				hojoArray = m_convertEnvInfo.getHojoArray(kamokuId);
				hojokamoku = hojoArray == null ? null
						: hojoArray.getRefRecByHyojiMeisho(hojoCd, denDate);
			} else {
				meisho = m_convertEnvInfo.getHojoMeishoArray();
				ids = meisho == null ? null : meisho.getByMeishoRtnIDs(
						hojoCd, kamokuId);
				hojoArray = m_convertEnvInfo.getHojoArray(kamokuId);

				hojokamoku = hojoArray.getRefRecByIDs(ids, denDate, false);
			}
			break;
		default:
			hojokamoku = m_convertEnvInfo.getHojoArray(kamokuId).getRefRecByCode(hojoCd, denDate, false);
		}

		return hojokamoku;
	}

	// 名称検索を表示名称で行うか
	private static boolean isKey = false;

	/**
	 * Static, so the value set by toDenpyoLine for one slip applies to every instance until it is
	 * set again.
	 */
	public static boolean isKey() {
		return isKey;
	}

	public static void setKey(boolean isKey) {
		CCnvDenRec.isKey = isKey;
	}

	/**
	 * Returns the first record for the account whose sub-account code is the "unspecified" code,
	 * which matches any sub-account, or whose sub-account code equals hojoId. A null hojoId is
	 * treated as the unspecified code, so the order of the array decides between candidates.
	 */
	private CShiharaiKamokuRec getShiharaiKamoku(String kamokuId, String hojoId) throws CAcException {

		CRefArray shiharaiArray = m_convertEnvInfo.getShiharaiKamokuArray();

		int count = shiharaiArray.size();

		String sonota = CShiharaiKamokuItem.getShiteiNashiHojoCD();

		if (hojoId == null) {
			hojoId = sonota;
		}

		for (int i = 0; i < count; i++) {
			CShiharaiKamokuRec srcRef= (CShiharaiKamokuRec) shiharaiArray.get(i);

			if (srcRef.KamokuCd.equals(kamokuId)) {
				if (srcRef.HojoCd.equals(sonota)) {
					return srcRef;
				} else {
					if (srcRef.HojoCd.equals(hojoId)) {
						return srcRef;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Same switch as getHojoKamoku, over the input department array and the department name table.
	 */
	private CRefRec[] getBumon(String bumonCd, CDateRec denDate) throws CAcException {

		CRefRec[] bumon = null;
		CRefRec2Array meisho;
		CRefArray inpBumonArray;
		String[] ids;

		switch (m_mstKeyType) {
		case ID:
			bumon = m_convertEnvInfo.getInpBumonArray().getRefRecByIDs(new String[] { bumonCd }, denDate,false);
			break;
		case HyojiMeisho:
				if (isKey()) {
					inpBumonArray = m_convertEnvInfo.getInpBumonArray();
					bumon = inpBumonArray == null ? null
							: inpBumonArray.getRefRecByHyojiMeisho(bumonCd, denDate);
				}else {
					meisho = m_convertEnvInfo.getBumonMeishoArray();
					ids = meisho == null ? null : meisho.getByMeishoRtnIDs(
							bumonCd, null);

					bumon = m_convertEnvInfo.getInpBumonArray().getRefRecByIDs(
							ids, denDate, false);
				}
			break;
		default:
			bumon = m_convertEnvInfo.getInpBumonArray().getRefRecByCode(bumonCd, denDate, false);
		}

		return bumon;
	}

	private CBzTorihikisakiRec getTorihikisaki(String code, CDateRec value) throws CAcException {
		// Looks the partner up by code only. Date validity is checked afterwards in
		// toTorihikisakiRec through inRange.
		return (CBzTorihikisakiRec) m_convertEnvInfo.getBzTorihikiArray().get(code);
	}

	private CZeiKbnRec getZeikbn(String code) throws CAcException {

		// Returns the array's get result cast to CZeiKbnRec; toZeikbnRec treats null as an unknown
		// code.
		return (CZeiKbnRec) m_convertEnvInfo.getZaikbnArray().get(code);
	}

	private CTorihikisakiShiharaiRec getTorihikisakiShiharai(String torihikiCd, CDateRec denDate) throws CAcException {

		// A missing payment-terms array gives null, which callers report as missing terms. This
		// overload selects terms by date; the next selects them by closing code.
		CRefArray movs = m_convertEnvInfo.getTorihikisakiShiharaiArray();

		if (movs == null) {
			return null;
		}

		return CRefTables.getTorihikisakiShiharai(movs, torihikiCd, denDate);
	}

	private CTorihikisakiShiharaiRec getTorihikisakiShiharai(String torihikiCd, short shimeSight) throws CAcException {

		CRefArray movs = m_convertEnvInfo.getTorihikisakiShiharaiArray();

		if (movs == null) {
			return null;
		}

		return CRefTables.getTorihikisakiShiharai(movs, torihikiCd, shimeSight);
	}

	private CRefRec[] getSegments(String segmentCd, byte segType, CDateRec denDate) throws CAcException{

		// segType 1 or 2 selects the segment array, and codes are matched as of the slip date.
		return m_convertEnvInfo.getSegmentArray(segType).getRefRecByCode(segmentCd,denDate);
	}

	// カレンダーの休業日に当たる場合、変更区分に従って前後にずらす
	private CDateRec fixCal(CDateRec date, String calCd, int kb) {

		// Moves a due date off closing days. The closing-day set comes from the fiscal year of
		// this slip's raw date string and from the calendar code, which must parse as an int.
		CAcNendoInfo ainfo = CAcNendoInfo.getAcNendoInfo();
		Set list = null;
		String calChe = null;

		if (date == null) {
			return null;
		}

		if (calCd == null) {
			return date;
		}

		// kb 0 keeps the date. kb 1 steps back one day and kb 2 forward one day, repeating until
		// the date is outside the closing set; any other kb returns the date unchanged. For
		// example, with kb 2 and two consecutive closing days, the date advances twice to the
		// first open day.
		if (kb == 0) { // なし
			return date;
		}

		CDateRec work = date.clone();

		if (calChe == null || !calChe.equals(calCd) ||
			list == null) {
			list = CMstCalUtility.getClosingDaySet(
					ainfo.getAcNendo(new CDateRec(this.m_denDate)), Integer.parseInt(calCd), true);
			calChe = calCd;
		}

		if (list.contains(work)) {
			switch (kb) {
			case 1: // 前
				return fixCal(work.add(0, 0, -1), calCd, kb);
			case 2: // 後
				return fixCal(work.add(0, 0, 1), calCd, kb);
			}
		}

		return date;
	}
}
