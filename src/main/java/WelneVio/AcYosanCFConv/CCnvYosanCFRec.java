/*
 * Holds one parsed line of a cash-flow budget file and converts it. henkan resolves the raw
 * cash-flow code against the master list, takes the department either from a fixed default or by
 * looking up the line's code, and parses the twelve budget strings into longs. Lookup failures are
 * reported to the error holder and make henkan return false. Callers read the converted values
 * through the getters afterwards.
 */
package WelneVio.AcYosanCFConv;

import AcData.CBumonRec;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.MstRec.CYosanCashFlowMst;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CDateRec;
import CmData.CRefRec;

public class CCnvYosanCFRec{

	public int m_lineNo;
	public String m_cFItemcd;
	public String m_bumonCD;
	/**
	 * The size is fixed at twelve, and the reader fills one column into each entry.
	 */
	public String[] m_yosan = new String[12]; //TODO:予算金の数は固定された現在のところ。で良いのか

	private String henkango_CFItemCD;
	private CBumonRec bumonRec;
	private long[] yosan;

	public String getCFItemCd(){
		return henkango_CFItemCD;
	}

	public CBumonRec getBumonRec(){
		return bumonRec;
	}

	public long[] getyosan(){
		return yosan;
	}

	public static boolean isNyuryokuCfItem(String cfItemcd) {
		// Returns false for the two constant codes and true for any other; cfItemcd must not be
		// null.
		return !cfItemcd.equals(CCmConstant.CF_GENZOUKA_ITEM) && !cfItemcd.equals(CCmConstant.CF_KIMATUZAN_ITEM);
	}

	/**
	 * 変換名称から、名称マスタに対応するコード値へ変換します。
	 * @param nendoStart
	 * @param errorHolder
	 * @param defaultBumon
	 * @param cfItemMtsClass
	 * @return
	 * @throws CAcException
	 */
	public boolean henkan(
			CDateRec nendoStart,
			CCnvYosanCFErrorHolder errorHolder,
			CBumonRec defaultBumon,
			CMstArray cfItemMtsClass) throws CAcException{

		boolean isOk = true;

		// CFItem
		if((henkango_CFItemCD = toCFItem(m_lineNo,m_cFItemcd, cfItemMtsClass, errorHolder)) == null){
			// Returns before the department and budget steps, so on a fresh record bumonRec and
			// yosan stay null.
			return false;
		}

		// 部門
		if(defaultBumon == null){   // 固定部門が指定されていない場合
			// defaultBumonがnullの時のみ、部門読み込む

			if((bumonRec = toBumonRec(m_lineNo,m_bumonCD, nendoStart, errorHolder)) == null){
				isOk = false;
			}
		}else{
			// When isSonota accepts the default's ID, the record from CBumonRec.getSonota is used
			// instead of the default itself.
			if (CBumonRec.isSonota(defaultBumon.ID)) {
				bumonRec = CBumonRec.getSonota();
			}else {
				bumonRec = defaultBumon;
			}
		}

		yosan = new long[m_yosan.length];   //予算は存在チェックはしない。設定されていない場合は0として扱う。

		// A failed department lookup still reaches this loop, so budgets are parsed even when
		// henkan returns false.
		for(int i = 0; i < m_yosan.length; i++) yosan[i] = parselong(m_yosan[i]);

		return isOk;
	}

	/** 文字列をlong型に変換します */
	protected static long parselong(String v){
		// Commas are removed first, so "1,200" becomes 1200; text that still fails to parse, such
		// as "" or "abc", becomes 0.
		String trimed = v.replaceAll(",","");
		try{
			return Long.parseLong(trimed);
		}catch(NumberFormatException err){
			return 0;
		}
	}

	/**
	 * 名称からcdへ変換します。
	 * @throws CAcException
	 */
	private static String toCFItem(int lineNo, String henkangoCFItemCD, CMstArray cfItemMtsClass,
			CCnvYosanCFErrorHolder errorHolder) throws CAcException{
		//入力された科目CD（と階層）と同じキャッシュフローマスタ構成が存在するか
		if (henkangoCFItemCD != null && henkangoCFItemCD.length() > 0) {

			// キャッシュフローマスタ読込
			int start = cfItemMtsClass.getMinIndex();
			int end = cfItemMtsClass.getMaxIndex();

			// The end index is excluded, and the loop also breaks after the entry whose ID equals
			// CF_KIMATUZAN_ITEM, so no later entries are checked.
			for (int mstIdx = start; mstIdx < end; mstIdx++) {
				CYosanCashFlowMst cfItemMst = (CYosanCashFlowMst) cfItemMtsClass.get(mstIdx);

				// The input is trimmed before comparing, so " 101 " matches an ID of "101".
				if(henkangoCFItemCD.trim().equals(cfItemMst.ID) && isNyuryokuCfItem(cfItemMst.CFItemcd)) {
					return cfItemMst.ID;
				}
				if(CCmConstant.CF_KIMATUZAN_ITEM.equals(cfItemMst.ID)) break;
			}
			// The input is reported as nonexistent in its untrimmed form.
			errorHolder.CFItemHolder.getNotExist().addMessage(lineNo, henkangoCFItemCD, true);
			return null;

		}else{
			errorHolder.addError_Blank(lineNo, "ｷｬｯｼｭﾌﾛｰｺｰﾄﾞ");
			return null;
		}
	}

	//部門
	private static CBumonRec toBumonRec(int lineNo, String henkangoBumon, CDateRec nendoStart,
			CCnvYosanCFErrorHolder errorHolder) throws CAcException{
		if(henkangoBumon != null && henkangoBumon.length() > 0){
			CRefRec[] bumon = getBumon(henkangoBumon, nendoStart);
			// A null result from the holder makes henkan set isOk to false.
			return (CBumonRec)errorHolder.BumonHolder.getRefRec(lineNo, bumon, henkangoBumon, true);
		}else{
			// A blank department code falls back to the getSonota record instead of raising an
			// error.
			return CBumonRec.getSonota();
		}
	}

	/** 部門コードから部門デフォルトを取得**/
	private static CRefRec[] getBumon(String bumoncd, CDateRec nendoStart) {
		return CRefTables.getRawInpBumon().getRefRecByCode(bumoncd, nendoStart);
	}
}
