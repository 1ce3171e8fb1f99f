/*
 * Holds a fixed table of 21 revenue account records and hands out copies of it. The table is
 * filled once per instance, when the field initializer runs at construction. getCHoukaiseiRec
 * copies the records into a new list. getHoukaiseiRec builds on that copy and returns it as an
 * array. Callers can reshape what they receive without touching the stored table, but the record
 * objects themselves are shared.
 */
package AcData;

import java.util.ArrayList;

/**
 * The class has no constructor and no other state, so each new instance builds its own list of the
 * same 21 records.
 */
public class CHoukaiseiTable {
	
	/**
	 * An anonymous ArrayList subclass whose instance initializer adds the records, so the list is
	 * complete as soon as the enclosing object exists. Records keep the order they are added in,
	 * and both getters return them in that order. Because the subclass is declared in an instance
	 * context, each list also keeps a reference to its CHoukaiseiTable.
	 */
	private ArrayList<CHoukaiseiRec> houkaiseiRec = new ArrayList<CHoukaiseiRec>()
	{
		{
			// Most constructor arguments are identical across every record. A record differs from
			// the others only in its account names, the third code string, the half-width kana and
			// romanized short keys, and the category names in the middle and trailing groups.
			add(new CHoukaiseiRec("食費収益(特定)","食費収益(特)","20","介護保険事業収益","利用者等利用料収益","4","1","0","","","0","1",
					"20170101","30000331","202110",
					"ｼｮｸﾋｼｭｳｴ","SHOKUHIS","","","900000",Float.valueOf(0),Float.valueOf((float) 110),Float.valueOf((float) 1),Float.valueOf((float) 0),"0","1",
					"介護保険事業収入","利用者等利用料収入","食費収入(特定)","10","1","2","介護保険事業収益","利用者等利用料収益","食費収益(特定)"));
			add(new CHoukaiseiRec("居住費収益(特定)","居住費収益(特)","20","介護保険事業収益","利用者等利用料収益","4","1","0","","","0","1",
					"20170101","30000331","202310",
					"ｷｮｼﾞｭｳﾋ","IZYUUHIS","","","900000",Float.valueOf(0),Float.valueOf((float) 110),Float.valueOf((float) 1),Float.valueOf((float) 0),"0","1",
					"介護保険事業収入","利用者等利用料収入","居住費収入(特定)","10","1","2","介護保険事業収益","利用者等利用料収益","居住費収益(特定)"));
			// The first name, such as "補助金事業収益(一般)", repeats across several categories. Only the
			// short name's bracket tag and the category names tell those records apart, so a
			// lookup on the first string alone can match more than one record.
			add(new CHoukaiseiRec("補助金事業収益(一般)","補助事収(般)[介]","20","介護保険事業収益","その他の事業収益","4","1","0","","","0","1",
					"20170101","30000331","202510",
					"ﾎｼﾞｮｷﾝｼﾞ","HOZYOZIG","","","900000",Float.valueOf(0),Float.valueOf((float) 110),Float.valueOf((float) 1),Float.valueOf((float) 0),"0","1",
					"介護保険事業収入","その他の事業収入","補助金事業収入","10","1","2","介護保険事業収益","その他の事業収益","補助金事業収益"));
			add(new CHoukaiseiRec("市町村特別事業収益(一般)","市町村特収益(般)","20","介護保険事業収益","その他の事業収益","4","1","0","","","0","1",
					"20170101","30000331","202610",
					"ｼﾁｮｳｿﾝﾄｸ","SICHOUSO","","","900000",Float.valueOf(0),Float.valueOf((float) 110),Float.valueOf((float) 1),Float.valueOf((float) 0),"0","1",
					"介護保険事業収入","その他の事業収入","市町村特別事業収入","10","1","2","介護保険事業収益","その他の事業収益","市町村特別事業収益"));
			add(new CHoukaiseiRec("受託事業収益(一般)","受託事収(般)[介]","20","介護保険事業収益","その他の事業収益","4","1","0","","","0","1",
					"20170101","30000331","202710",
					"ｼﾞｭﾀｸｼﾞ","ZYUTAKUZ","","","900000",Float.valueOf(0),Float.valueOf((float) 110),Float.valueOf((float) 1),Float.valueOf((float) 0),"0","1",
					"介護保険事業収入","その他の事業収入","受託事業収入","10","1","2","介護保険事業収益","その他の事業収益","受託事業収益"));
			// The third code string rises through the list: "202110", "202310", then up to
			// "209010" at the last record. Adding a record elsewhere than its matching position
			// breaks that ascending run.
			add(new CHoukaiseiRec("補助金事業収益(一般)","補助事収(般)[老]","20","老人福祉事業収益","運営事業収益","4","1","0","","","0","1",
					"20170101","30000331","203610",
					"ﾎｼﾞｮｷﾝｼﾞ","HOZYOZIG","","","900000",Float.valueOf(0),Float.valueOf((float) 110),Float.valueOf((float) 1),Float.valueOf((float) 0),"0","1",
					"老人福祉事業収入","運営事業収入","補助金事業収入","10","1","2","老人福祉事業収益","運営事業収益","補助金事業収益"));
			add(new CHoukaiseiRec("補助金事業収益(一般)","補助事収(般)[児]","20","児童福祉事業収益","その他の事業収益","4","1","0","","","0","1",
					"20170101","30000331","204410",
					"ﾎｼﾞｮｷﾝｼﾞ","HOZYOZIG","","","900000",Float.valueOf(0),Float.valueOf((float) 110),Float.valueOf((float) 1),Float.valueOf((float) 0),"0","1",
					"児童福祉事業収入","その他の事業収入","補助金事業収入","10","1","2","児童福祉事業収益","その他の事業収益","補助金事業収益"));
			add(new CHoukaiseiRec("受託事業収益(一般)","受託事収(般)[児]","20","児童福祉事業収益","その他の事業収益","4","1","0","","","0","1",
					"20170101","30000331","204510",
					"ｼﾞｭﾀｸｼﾞ","ZYUTAKUZ","","","900000",Float.valueOf(0),Float.valueOf((float) 110),Float.valueOf((float) 1),Float.valueOf((float) 0),"0","1",
					"児童福祉事業収入","その他の事業収入","受託事業収入","10","1","2","児童福祉事業収益","その他の事業収益","受託事業収益"));
			add(new CHoukaiseiRec("補助金事業収益(一般)","補助事収(般)[保]","20","保育事業収益","その他の事業収益","4","1","0","","","0","1",
					"20170101","30000331","205010",
					"ﾎｼﾞｮｷﾝｼﾞ","HOZYOZIG","","","900000",Float.valueOf(0),Float.valueOf((float) 110),Float.valueOf((float) 1),Float.valueOf((float) 0),"0","1",
					"保育事業収入","その他の事業収入","補助金事業収入","10","1","2","保育事業収益","その他の事業収益","補助金事業収益"));
			add(new CHoukaiseiRec("受託事業収益(一般)","受託事収(般)[保]","20","保育事業収益","その他の事業収益","4","1","0","","","0","1",
					"20170101","30000331","205110",
					"ｼﾞｭﾀｸｼﾞ","ZYUTAKUZ","","","900000",Float.valueOf(0),Float.valueOf((float) 110),Float.valueOf((float) 1),Float.valueOf((float) 0),"0","1",
					"保育事業収入","その他の事業収入","受託事業収入","10","1","2","保育事業収益","その他の事業収益","受託事業収益"));
			add(new CHoukaiseiRec("補助金事業収益(一般)","補助事収(般)[障]","20","障害福祉ｻｰﾋﾞｽ等事業収益","その他の事業収益","4","1","0","","","0","1",
					"20170101","30000331","206510",
					"ﾎｼﾞｮｷﾝｼﾞ","HOZYOZIG","","","900000",Float.valueOf(0),Float.valueOf((float) 110),Float.valueOf((float) 1),Float.valueOf((float) 0),"0","1",
					"障害福祉サービス等事業収入","その他の事業収入","補助金事業収入","10","1","2","障害福祉サービス等事業収益","その他の事業収益","補助金事業収益"));
			add(new CHoukaiseiRec("受託事業収益(一般)","受託事収(般)[障]","20","障害福祉ｻｰﾋﾞｽ等事業収益","その他の事業収益","4","1","0","","","0","1",
					"20170101","30000331","206610",
					"ｼﾞｭﾀｸｼﾞ","ZYUTAKUZ","","","900000",Float.valueOf(0),Float.valueOf((float) 110),Float.valueOf((float) 1),Float.valueOf((float) 0),"0","1",
					"障害福祉サービス等事業収入","その他の事業収入","受託事業収入","10","1","2","障害福祉サービス等事業収益","その他の事業収益","受託事業収益"));
			add(new CHoukaiseiRec("補助金事業収益(一般)","補助事収(般)[生]","20","生活保護事業収益","その他の事業収益","4","1","0","","","0","1",
					"20170101","30000331","207310",
					"ﾎｼﾞｮｷﾝｼﾞ","HOZYOZIG","","","900000",Float.valueOf(0),Float.valueOf((float) 110),Float.valueOf((float) 1),Float.valueOf((float) 0),"0","1",
					"生活保護事業収入","その他の事業収入","補助金事業収入","10","1","2","生活保護事業収益","その他の事業収益","補助金事業収益"));
			add(new CHoukaiseiRec("受託事業収益(一般)","受託事収(般)[生]","20","生活保護事業収益","その他の事業収益","4","1","0","","","0","1",
					"20170101","30000331","207410",
					"ｼﾞｭﾀｸｼﾞ","ZYUTAKUZ","","","900000",Float.valueOf(0),Float.valueOf((float) 110),Float.valueOf((float) 1),Float.valueOf((float) 0),"0","1",
					"生活保護事業収入","その他の事業収入","受託事業収入","10","1","2","生活保護事業収益","その他の事業収益","受託事業収益"));
			// Unlike the others, the three medical records that start here pass an empty string as
			// the first of the trailing names. Code that reads that field must allow it to be
			// empty.
			add(new CHoukaiseiRec("入院診療収益(一般)","入院診療収益(般)","20","医療事業収益","入院診療収益","4","1","0","","","0","1",
					"20170101","30000331","207610",
					"ﾆｭｳｲﾝｼﾝﾘ","NYUUINNS","","","900000",Float.valueOf(0),Float.valueOf((float) 110),Float.valueOf((float) 1),Float.valueOf((float) 0),"0","1",
					"","医療事業収入","入院診療収入","10","1","2","医療事業収益","入院診療収益","入院診療収益"));
			add(new CHoukaiseiRec("外来診療収益(一般)","外来診療収益(般)","20","医療事業収益","外来診療収益","4","1","0","","","0","1",
					"20170101","30000331","207810",
					"ｶﾞｲﾗｲｼﾝﾘ","GAIRAISI","","","900000",Float.valueOf(0),Float.valueOf((float) 110),Float.valueOf((float) 1),Float.valueOf((float) 0),"0","1",
					"","医療事業収入","外来診療収入","10","1","2","医療事業収益","外来診療収益","外来診療収益"));
			add(new CHoukaiseiRec("訪問看護療養費収益(一般)","訪問看療収益(般)","20","医療事業収益","訪問看護療養費収益","4","1","0","","","0","1",
					"20170101","30000331","208110",
					"ﾎｳﾓﾝｶｲｺﾞ","HOUMONNK","","","900000",Float.valueOf(0),Float.valueOf((float) 110),Float.valueOf((float) 1),Float.valueOf((float) 0),"0","1",
					"","医療事業収入","訪問看護療養費収入","10","1","2","医療事業収益","訪問看護療養費収益","訪問看護療養費収益"));
			// From here the medical records return to the pattern of the other categories, giving
			// all three trailing names.
			add(new CHoukaiseiRec("補助金事業収益(一般)","補助事収(般)[医]","20","医療事業収益","その他の医療事業収益","4","1","0","","","0","1",
					"20170101","30000331","208410",
					"ﾎｼﾞｮｷﾝｼﾞ","HOZYOZIG","","","900000",Float.valueOf(0),Float.valueOf((float) 110),Float.valueOf((float) 1),Float.valueOf((float) 0),"0","1",
					"医療事業収入","その他の医療事業収入","補助金事業収入","10","1","2","医療事業収益","その他の医療事業収益","補助金事業収益"));
			add(new CHoukaiseiRec("受託事業収益(一般)","受託事収(般)[医]","20","医療事業収益","その他の医療事業収益","4","1","0","","","0","1",
					"20170101","30000331","208510",
					"ｼﾞｭﾀｸｼﾞ","ZYUTAKUZ","","","900000",Float.valueOf(0),Float.valueOf((float) 110),Float.valueOf((float) 1),Float.valueOf((float) 0),"0","1",
					"医療事業収入","その他の医療事業収入","受託事業収入","10","1","2","医療事業収益","その他の医療事業収益","受託事業収益"));
			// The last two records use the ○○ marks where the other records give a specific
			// category name, and their bracket tag is [◯].
			add(new CHoukaiseiRec("補助金事業収益(一般)","補助事収(般)[◯]","20","○○事業収益","その他の事業収益","4","1","0","","","0","1",
					"20170101","30000331","208910",
					"ﾎｼﾞｮｷﾝｼﾞ","HOZYOZIG","","","900000",Float.valueOf(0),Float.valueOf((float) 110),Float.valueOf((float) 1),Float.valueOf((float) 0),"0","1",
					"○○事業収入","その他の事業収入","補助金事業収入","10","1","2","○○事業収益","その他の事業収益","補助金事業収益"));
			add(new CHoukaiseiRec("受託事業収益(一般)","受託事収(般)[◯]","20","○○事業収益","その他の事業収益","4","1","0","","","0","1",
					"20170101","30000331","209010",
					"ｼﾞｭﾀｸｼﾞ","ZYUTAKUZ","","","900000",Float.valueOf(0),Float.valueOf((float) 110),Float.valueOf((float) 1),Float.valueOf((float) 0),"0","1",
					"○○事業収入","その他の事業収入","受託事業収入","10","1","2","○○事業収益","その他の事業収益","受託事業収益"));
		}
	};

	/**
	 * The array is built from the fresh list that getCHoukaiseiRec returns, so each call yields a
	 * new array. Replacing entries in it does not alter the stored table.
	 */
	public CHoukaiseiRec[] getHoukaiseiRec() {
		// The raw type drops the element type, which is why the result of toArray needs a cast on
		// the next line.
		ArrayList rec = getCHoukaiseiRec();
		// The target array is sized to rec.size(), so toArray fills and returns that same array
		// rather than allocating another. The cast succeeds because the array's runtime type is
		// CHoukaiseiRec[].
		return (CHoukaiseiRec[]) rec.toArray(new CHoukaiseiRec[rec.size()]);
	}

	/**
	 * The returned list is new on each call, so adding to or removing from it leaves the table
	 * unchanged. Its elements are the stored record objects themselves, not copies. The result is
	 * never empty, since the initializer always adds its 21 records.
	 */
	public ArrayList<CHoukaiseiRec> getCHoukaiseiRec() {

		ArrayList<CHoukaiseiRec> result = new ArrayList<CHoukaiseiRec>();
		// The loop copies references one by one in stored order, so the result matches the field's
		// order index for index.
		for (CHoukaiseiRec record : houkaiseiRec) {
			result.add(record);
		}
		return result;
	}

}
