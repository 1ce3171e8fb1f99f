/*
 * Builds the fixed list of supplementary schedule definitions for hospitals: nine mid-level items
 * numbered 401 to 409, each with a layout pattern from the three constants, report type 1 and data
 * type "1". The table is filled by an instance initializer of an anonymous ArrayList subclass, so
 * each new instance gets its own fresh records. getFuzokuMeisaiList copies the list, and
 * getFuzokuMeisaiRecTable turns that copy into an array. Both hand out the same record objects, so
 * changes to sub-items or their accounts show through later calls on the same instance.
 */
package AcData;

import AcData.CFuzokuMeisaiRec.CFuzokuMeisaiSubRec;

import java.util.ArrayList;

/**
 * 病院向け附属明細表の定義テーブル
 *
 */
public class CFuzokuMeisaiTableForByoin{

	///// 様式
    public final static byte PATTERN_1_1 = 11;
    public final static byte PATTERN_1_2 = 12;
    public final static byte PATTERN_2 = 20;


	public CFuzokuMeisaiRec[] getFuzokuMeisaiRecTable(){
		// The copy from getFuzokuMeisaiList is given a presized array, so toArray fills that array
		// and returns it as CFuzokuMeisaiRec[] in table order.
		ArrayList<?> list = (ArrayList<?>)getFuzokuMeisaiList();
		CFuzokuMeisaiRec[] fuzokuMeisaiArray = new CFuzokuMeisaiRec[list.size()];
		fuzokuMeisaiArray = list.toArray(fuzokuMeisaiArray);
		return fuzokuMeisaiArray;
	}


	public ArrayList<CFuzokuMeisaiRec> getFuzokuMeisaiList(){
		ArrayList<CFuzokuMeisaiRec> list = new ArrayList<CFuzokuMeisaiRec>();

		for(CFuzokuMeisaiRec fuzokuMeisaiRec : fuzokuMeisaiList) {
			list.add(fuzokuMeisaiRec);
		}

		return list;
	}


////////////////////////////////////////////////////////////////////
/// テーブル
    private ArrayList<CFuzokuMeisaiRec> fuzokuMeisaiList = new ArrayList<CFuzokuMeisaiRec>() {
        {
        	// Items with no sub-items get a single row from getNothingSubItem, with id 0, an empty
        	// name, TAISHAKU_MITEIGI and several accounts allowed.
        	add(new CFuzokuMeisaiRec(401, "純資産明細表", PATTERN_1_1, (byte)1,
        			new CFuzokuMeisaiSubRec[]{
        					CFuzokuMeisaiSubRec.getNothingSubItem(false, CFuzokuMeisaiSubRec.TAISHAKU_MITEIGI)},
        					"1"));

        	// Sub-items made with the two-argument constructor take TAISHAKU_MITEIGI, allow
        	// several accounts and start with no account Vector.
        	add(new CFuzokuMeisaiRec(402, "固定資産明細表", PATTERN_1_1, (byte)1,
        			new CFuzokuMeisaiSubRec[]{
        					new CFuzokuMeisaiSubRec(10, "有形固定資産"),
        					new CFuzokuMeisaiSubRec(20, "無形固定資産"),
        					new CFuzokuMeisaiSubRec(30, "その他資産")},
        					"1"));

        	add(new CFuzokuMeisaiRec(403, "貸付金明細表", PATTERN_1_1, (byte)1,
        			new CFuzokuMeisaiSubRec[]{
        					new CFuzokuMeisaiSubRec(10, "長期貸付金明細表"),
        					new CFuzokuMeisaiSubRec(20, "短期貸付金明細表")},
        					"1"));

        	add(new CFuzokuMeisaiRec(404, "借入金明細表", PATTERN_1_1, (byte)1,
        			new CFuzokuMeisaiSubRec[]{
        					new CFuzokuMeisaiSubRec(10, "長期借入金明細表"),
        					new CFuzokuMeisaiSubRec(20, "短期借入金明細表")},
        					"1"));

        	add(new CFuzokuMeisaiRec(405, "引当金明細表", PATTERN_1_2, (byte)1,
        			new CFuzokuMeisaiSubRec[]{
        					CFuzokuMeisaiSubRec.getNothingSubItem(false, CFuzokuMeisaiSubRec.TAISHAKU_MITEIGI)},
        					"1"));

        	add(new CFuzokuMeisaiRec(406, "補助金明細表", PATTERN_1_1, (byte)1,
        			new CFuzokuMeisaiSubRec[]{
        					new CFuzokuMeisaiSubRec(10, "施設設備"),
        					new CFuzokuMeisaiSubRec(20, "運営費")},
        					"1"));

        	add(new CFuzokuMeisaiRec(407, "資産につき設定している担保権明細表", PATTERN_1_1, (byte)1,
        			new CFuzokuMeisaiSubRec[]{
        					CFuzokuMeisaiSubRec.getNothingSubItem(false, CFuzokuMeisaiSubRec.TAISHAKU_MITEIGI)},
        					"1"));

        	// Sub-item ids step by 5 so that the salary and bonus rows of each staff group
        	// alternate, from 10 and 15 for the first group through 70 and 75 for the last.
        	add(new CFuzokuMeisaiRec(408, "給与費明細表", PATTERN_2, (byte)1,
        			new CFuzokuMeisaiSubRec[]{
        					new CFuzokuMeisaiSubRec(10, "医師・給料"),
        					new CFuzokuMeisaiSubRec(15, "医師・賞与"),
        					new CFuzokuMeisaiSubRec(20, "看護師・給料"),
        					new CFuzokuMeisaiSubRec(25, "看護師・賞与"),
        					new CFuzokuMeisaiSubRec(30, "理学療法士又は作業療法士・給料"),
        					new CFuzokuMeisaiSubRec(35, "理学療法士又は作業療法士・賞与"),
        					new CFuzokuMeisaiSubRec(40, "医療技術院・給料"),
        					new CFuzokuMeisaiSubRec(45, "医療技術院・賞与"),
        					new CFuzokuMeisaiSubRec(50, "事務員・給料"),
        					new CFuzokuMeisaiSubRec(55, "事務員・賞与"),
        					new CFuzokuMeisaiSubRec(60, "技能労務院・給料"),
        					new CFuzokuMeisaiSubRec(65, "技能労務院・賞与"),
        					new CFuzokuMeisaiSubRec(70, "その他・給料"),
        					new CFuzokuMeisaiSubRec(75, "その他・賞与")}
        					, "1"));

        	add(new CFuzokuMeisaiRec(409, "本部費明細票", PATTERN_2, (byte)1,
        			new CFuzokuMeisaiSubRec[]{
        					CFuzokuMeisaiSubRec.getNothingSubItem(false, CFuzokuMeisaiSubRec.TAISHAKU_MITEIGI)},
        					"1"));
        }
    };
}
