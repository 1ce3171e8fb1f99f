/*
 * Imports cash-flow budget amounts from a file into a CMstArray of CYosanCashFlowMst records for
 * one fiscal year and month range. execute stores the year, department and month positions as
 * fields, then hands off to the base converter, whose overridden hooks read those fields.
 * beforeConvert zeroes the chosen months in every existing record. checkBeforeConvert, convert and
 * setRec validate each line and write its amounts into a matching record or a new one.
 * afterConvert rebuilds the CF_GENZOUKA_ITEM and CF_KIMATUZAN_ITEM rows for each department from
 * the imported item totals.
 */
package WelneVio.AcYosanCFConv;

import AcData.CBumonRec;
import AcData.CMstArray;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CYosanCashFlowMst;

import WelneVio.CAbstractConverter;
import WelneVio.CSystemRec;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CCmMstRec;
import CmData.CLoginInfo;
import CmData.CMessages;

import java.util.Comparator;

/**
 * The base converter is typed with this record, reader and error-holder type; createReader and
 * createErrorHolder supply the instances.
 */
public class CConvertYosanCF extends CAbstractConverter<CCnvYosanCFRec,CCnvYosanCFReader,CCnvYosanCFErrorHolder>{

	//標準形式
	public static final int SYSTEM_TYPE_BIZUPSTANDARD = 1;

	/**
	 * Offers a single system type, and its code is the only case createReader handles.
	 */
	public static final CSystemRec[] SystemList_yosan =
	{
		new CSystemRec(SYSTEM_TYPE_BIZUPSTANDARD,"標準形式(予算ﾃﾞｰﾀ)")
	};

	/**
	 * These fields are shared between execute and the conversion hooks, so they hold the values of
	 * the most recent execute call.
	 */
	private CMstArray mMstArray;
	private CAcNendo mNendo;
	private CBumonRec mBumon;
	/**
	 * The month indexes are zero-based positions within the fiscal year; the end index defaults to
	 * getMonthCount() - 1.
	 */
	private int mSttGatudoIndex;
	private int mEndGatudoIndex;
	/**
	 * The amount-array length that every month loop in this class iterates over.
	 */
	private static int KINGAKU_LENGTH = CYosanCashFlowMst.KINGAKU_SIZE;

	/**
	 * コンストラクタ
	 * @param systemType システムタイプ
	 */
	public CConvertYosanCF(int systemType) {
		super(systemType);
	}

	/**
	 * 対象ファイルから変換処理を行う
	 * @param path 対象ファイルパス
	 * @param mstArray CYosanCashFlowMstのCMstArray
	 * @param nendo 対象年度
	 * @param sttmonth 開始月
	 * @param endmonth 終了月
	 * @param bumon 部門
	 * @param ignoreFirstLine 先頭行を無視する場合はtrue
	 * @return 実行結果
	 * @throws CAcException
	 */
	public int execute(String path, CMstArray mstArray,CAcNendo nendo, int sttmonth, int endmonth,CBumonRec bumon,
			boolean ignoreFirstLine) throws CAcException {

		// The fields must be assigned before super.execute, because the hooks it reaches read
		// them.
		mMstArray = mstArray;
		mNendo = nendo;
		mBumon = bumon;
		// Month positions inside the fiscal year. An unknown start month is rejected, but an
		// unknown end month falls back to the last month so the range runs to the year end.
		mSttGatudoIndex = nendo.getMonthSeq(sttmonth);
		mEndGatudoIndex = nendo.getMonthSeq(endmonth);
		if(mSttGatudoIndex == -1){
			throw new CAcException(232,CMessages.getMessage(209),"");
		}
		if(mEndGatudoIndex == -1){
			mEndGatudoIndex = nendo.getMonthCount() - 1;
		}

		return super.execute(path, ignoreFirstLine,null);
	}

	@Override
	protected CCnvYosanCFReader createReader(int sysType){
		// Any system type other than the standard one yields a null reader.
		switch(sysType){
		case SYSTEM_TYPE_BIZUPSTANDARD:
			return new CCnvYosanCFStandardReader();
		}
		return null;
	}

	@Override
	protected CCnvYosanCFErrorHolder createErrorHolder() {
		return new CCnvYosanCFErrorHolder();
	}

	@Override
	protected void beforeConvert() throws CAcException {
		// Clearing the range first means a month the file leaves unset ends up zero rather than
		// keeping its previous amount.
		clearYosankingaku(mMstArray,mSttGatudoIndex,mEndGatudoIndex);
	}

	@Override
	protected boolean checkBeforeConvert(CCnvYosanCFRec rec) throws CAcException {

		// The line must carry amount columns up to the end month: with an end index of 11, twelve
		// columns are needed, so a count of 11 records error 131082; the method still returns
		// true.
		if(getReader().getYosankinCount() <= mEndGatudoIndex){
			getErrorHolder().addFormatError(getReader().getLineNo(),131082,null);
		}

		return true;
	}

	@Override
	protected boolean convert(CCnvYosanCFRec rec) throws CAcException {

		return rec.henkan(mNendo.getKishu(),getErrorHolder(),mBumon,mMstArray);
	}

	@Override
	protected boolean checkAfterConvert(CCnvYosanCFRec rec) throws CAcException {
		return true;
	}

	@Override
	protected void setRec(CCnvYosanCFRec rec) throws CAcException {

		// Copies only the months between the start and end indexes into mMstArray.
		setYosankingaku(mMstArray,mSttGatudoIndex,mEndGatudoIndex,rec,mNendo);
	}

	/**
	 * With no fixed department, the records are first sorted by department code plus item code, so
	 * each department's records sit together. The loop adds the monthly amounts of ordinary items
	 * into sums and remembers that department's special rows. CF_KANZANSAGAKU_ITEM rows are
	 * skipped and not kept. Example: items of 100 and -30 in month 0 give sums[0] = 70, which goes
	 * into the CF_GENZOUKA_ITEM row; an opening row of 500 then gives a CF_KIMATUZAN_ITEM of 570.
	 */
	@Override
	protected void afterConvert() throws CAcException {

		CYosanCashFlowMst yosanRec;	// 予算データレコード
		CYosanCashFlowMst zyoka = null;
		CYosanCashFlowMst kishu = null;
		CYosanCashFlowMst kimatsu = null;
		long sums[] = new long[12];

		if(mBumon == null){
			Comparator comparator = new Comparator<CCmMstRec>(){

				public int compare(CCmMstRec a, CCmMstRec b) {
					CYosanCashFlowMst cfa = (CYosanCashFlowMst)a;
					CYosanCashFlowMst cfb = (CYosanCashFlowMst)b;
					return (cfa.Bumoncd+cfa.CFItemcd).compareTo(cfb.Bumoncd+cfb.CFItemcd);
				}
			};

			mMstArray.sortComparator(comparator,true);
		}

		int index_s = mMstArray.getMinIndex();	// 先頭のインデックス
		int index_e = mMstArray.getMaxIndex();	// 最後のインデックス
		// beforeBmn is updated only by ordinary items, so it holds the department of the last item
		// that was summed.
		String beforeBmn = null;
		for (int i = index_s; i < index_e; i++){
			yosanRec = (CYosanCashFlowMst)mMstArray.get(i);

			if(beforeBmn != null && !beforeBmn.equals(yosanRec.Bumoncd)){
				// On a change of department, the previous department's rows are written before the
				// state is reset for the next department.
				CYosanCashFlowMst n_zyoka = updateZouka(mMstArray,mNendo, zyoka,beforeBmn,sums,mSttGatudoIndex,mEndGatudoIndex);
				updateKimatsu(mMstArray, mNendo,kimatsu, kishu,n_zyoka,beforeBmn,mSttGatudoIndex,mEndGatudoIndex);
				zyoka = null;
				kishu = null;
				kimatsu = null;
				sums = new long[12];
			}

			if(yosanRec.CFItemcd.equals(CCmConstant.CF_KANZANSAGAKU_ITEM)
					|| yosanRec.CFItemcd.equals(CCmConstant.CF_GENZOUKA_ITEM)
					|| yosanRec.CFItemcd.equals(CCmConstant.CF_KISHUZAN_ITEM)
					|| yosanRec.CFItemcd.equals(CCmConstant.CF_KIMATUZAN_ITEM)){
				if(yosanRec.CFItemcd.equals(CCmConstant.CF_GENZOUKA_ITEM)){
					zyoka = yosanRec;
				}else if(yosanRec.CFItemcd.equals(CCmConstant.CF_KISHUZAN_ITEM)){
					kishu = yosanRec;
				}else if(yosanRec.CFItemcd.equals(CCmConstant.CF_KIMATUZAN_ITEM)){
					kimatsu = yosanRec;
				}
				continue;
			}

			for(int j=0; j<KINGAKU_LENGTH; j++){
				sums[j] += yosanRec.YosanKingaku[j];
			}

			beforeBmn = yosanRec.Bumoncd;
		}
		// Flushes the last department, because the loop writes a department only when the next one
		// begins.
		CYosanCashFlowMst n_zyoka = updateZouka(mMstArray, mNendo,zyoka, beforeBmn,sums,mSttGatudoIndex,mEndGatudoIndex);
		updateKimatsu(mMstArray, mNendo,kimatsu,kishu, n_zyoka, beforeBmn,mSttGatudoIndex,mEndGatudoIndex);
	}

	/**
	* @param sttGatudo 開始月度
	* @param endGatudo 終了月度
	* @param mstArray 取込対象の予算データ
	* @param nendo 対象年度
	* @param bumoncd 部門コード
	*/
	private static CYosanCashFlowMst updateZouka(CMstArray mstArray, CAcNendo nendo, CYosanCashFlowMst zyoka,
			String bumoncd,long[] sums,int sttGatudo,int endGatudo){

		// Reuses the department's existing row if one was seen, or else builds a new one whose
		// code and ID are both the item code. Only months in the range are overwritten with sums;
		// the rest keep their values. The returned row feeds updateKimatsu.
		CYosanCashFlowMst dRec = null;

		boolean isNew = false;
		dRec = zyoka;

		if (dRec == null) {
			dRec = new CYosanCashFlowMst();
			dRec.Period = nendo.getKiNo();
			dRec.CFItemcd = CCmConstant.CF_GENZOUKA_ITEM;
			dRec.ID = CCmConstant.CF_GENZOUKA_ITEM;
			dRec.Bumoncd = bumoncd;
			isNew = true;
		}
		for(int i=0; i<KINGAKU_LENGTH; i++){
			if(i < sttGatudo || i > endGatudo){
				continue;
			}
			dRec.YosanKingaku[i] = sums[i];
		}

		if (isNew) {
			mstArray.add(dRec); // 新規の場合は追加
		} else {
			dRec.setStatus(4); 	// 更新データ
		}

		return dRec;
	}

	/**
	* @param sttGatudo 開始月度
	* @param endGatudo 終了月度
	* @param mstArray 取込対象の予算データ
	* @param nendo 対象年度
	* @param bumoncd 部門コード
	* @param kishu 期首
	*/
	private void updateKimatsu(CMstArray mstArray, CAcNendo nendo, CYosanCashFlowMst kimatu, CYosanCashFlowMst kishu,CYosanCashFlowMst zyoka,
			String bumoncd,int sttGatudo,int endGatudo){

		CYosanCashFlowMst dRec = null;
		boolean isNew = false;
		// Each month in the range becomes the row's value plus the opening value, with zero when
		// there is no opening row. Example: 70 + 500 = 570.
		dRec = kimatu;

		if (dRec == null) {
			dRec = new CYosanCashFlowMst();
			dRec.Period = nendo.getKiNo();
			dRec.CFItemcd = CCmConstant.CF_KIMATUZAN_ITEM;
			dRec.ID = CCmConstant.CF_KIMATUZAN_ITEM;
			dRec.Bumoncd = bumoncd;
			isNew = true;
		}

		// The array is allocated only when absent, so an existing row keeps its months outside the
		// range.
		if(dRec.YosanKingaku == null){
			dRec.YosanKingaku = new long[KINGAKU_LENGTH];
		}
		for(int i=0; i<KINGAKU_LENGTH; i++){
			if(i < sttGatudo || i > endGatudo){
				continue;
			}
			dRec.YosanKingaku[i] = zyoka.YosanKingaku[i]+(kishu == null ? 0 : kishu.YosanKingaku[i]);
		}

		if (isNew) {
			mstArray.add(dRec); // 新規の場合は追加
		} else {
			dRec.setStatus(4); 	// 更新データ
		}

	}

	/**
	 * 取込パラメータに開始月、終了月が指定された場合
	 * 月度が開始月から終了月の範囲に収まるデータの予算金額は0クリア
	 * @param sttGatudo
	 * @param endGatudo
	 */
	private void clearYosankingaku(CMstArray mstArray, int sttGatudo,int endGatudo){

		CYosanCashFlowMst dRec;
		int index_s = mstArray.getMinIndex();	// 先頭のインデックス
		int index_e = mstArray.getMaxIndex();	// 最後のインデックス
		// Every record in the array is touched and marked with status 4, not only those that have
		// amounts in the range.
		for (int i = index_s; i < index_e; i++){
			dRec = (CYosanCashFlowMst)mstArray.get(i);
			for(int j=0; j<KINGAKU_LENGTH; j++){
				if(j >= sttGatudo && j <= endGatudo){
					dRec.YosanKingaku[j] = 0;
				}
				dRec.setStatus(4);
			}
		}

	}

	/**
	 * 予算金額の設定
	 * @param sttGatudo 開始月度
	 * @param endGatudo 終了月度
	 * @param mstArray 取込対象の予算データ
	 * @param rec 予算データレコード
	 * @param nendo 対象年度
	 */
	private void setYosankingaku(CMstArray mstArray, int sttGatudo,int endGatudo, CCnvYosanCFRec rec ,CAcNendo nendo){

		// A converted record with no CF item code writes nothing.
		if(rec.getCFItemCd() == null){
			return;
		}

		boolean isnew = true;
		// When department management is on, a match needs the department ID as well as the item
		// code.
		boolean bumonF = nendo.isBumonKanri();

		int index_s = mstArray.getMinIndex();	// 先頭のインデックス
		int index_e = mstArray.getMaxIndex();	// 最後のインデックス
		// The search stops at the first match, because the loop condition checks isnew.
		for (int i = index_s; i < index_e && isnew; i++){
			CYosanCashFlowMst dRec = (CYosanCashFlowMst)mstArray.get(i);
			// Only items that isNyuryokuCfItem accepts can be matched; the computed rows are never
			// overwritten here.
			if(!CCnvYosanCFRec.isNyuryokuCfItem(dRec.CFItemcd)){
				continue;
			}
			if(dRec.CFItemcd.equals(rec.getCFItemCd())){
				if(bumonF){
					if(dRec.Bumoncd.equals(rec.getBumonRec().ID)){
						isnew = false;
					}else{
						continue;
					}
				}else{
					isnew = false;
				}
				// 月度が開始月から終了月の範囲に収まるデータを対象とする
				for(int j=0; j<KINGAKU_LENGTH; j++){
					if(j < sttGatudo || j > endGatudo){
						continue;
					}
					dRec.YosanKingaku[j] = rec.getyosan()[j];
				}
				dRec.setStatus(4);
			}
		}

		// With no match, a new record is appended; it gets a department code only under department
		// management. Example: with a start of 3 and an end of 5, only indexes 3 to 5 are copied.
		if(isnew){
			CYosanCashFlowMst dRec = new CYosanCashFlowMst();
			dRec.Period = nendo.getKiNo();
			dRec.CFItemcd = rec.getCFItemCd();
			if(bumonF){
				dRec.Bumoncd = rec.getBumonRec().ID;
			}

			for(int i=0; i<KINGAKU_LENGTH; i++){
				if(i < sttGatudo || i > endGatudo){
					continue;
				}
				dRec.YosanKingaku[i] = rec.getyosan()[i];
			}
			mstArray.add(dRec);
		}
	}

	/**
	 * Each helper passes its own pair of key names to getMyInfoKey, one per saved import setting.
	 */
	public static String[] getMyInfoKey_System(CLoginInfo loginInfo){
		return getMyInfoKey(loginInfo,"CCnvYosanCFSystem","_CCnvYosanCFSystem");
	}
	public static String[] getMyInfoKey_YYMM(CLoginInfo loginInfo){
		return getMyInfoKey(loginInfo,"_CCnvYosanCFYYMM","_CCnvYosanCFYYMM");
	}
	public static String[] getMyInfoKey_Bumon(CLoginInfo loginInfo){
		return getMyInfoKey(loginInfo,"_CCnvYosanCFBumon","_CCnvYosanCFBumon");
	}
	public static String[] getMyInfoKey_Path(CLoginInfo loginInfo){
		return getMyInfoKey(loginInfo,"_CCnvYosanCFPath","_CCnvYosanCFPath");
	}
	public static String[] getMyInfoKey_IgnoreFirstLine(CLoginInfo loginInfo){
		return getMyInfoKey(loginInfo,"_CCnvYosanCFIgnoreFirstLine","_CCnvYosanCFIgnoreFirstLine");
	}
}
