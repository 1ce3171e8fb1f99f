/*
 * Groups consumption-tax summary records into output rows, one per account and tax rate, and
 * builds the column headers those rows are laid out against. When mIsHonsoku is true there are
 * four groups: sales, purchases, specific, and purchases plus specific. Otherwise there is one
 * sales group whose columns are split by business category. The constructor builds the columns
 * before the data, because each row's amount arrays take their size from its group's columns and
 * amounts are placed by column index. Callers pick a group with setCurrentDataType and a rate
 * filter with setZeiritsuJoken, and getColumnList and getOutData read both settings.
 */
package AcData;

import CmData.CRefArray;
import CmData.CRefRec;
import CmData.IRefTables;

import java.util.Vector;

public class CKMShohizeiShukeiMgr {

	/**
	 * Account balances that getKamokuZandaka searches to fill each new row's Zandaka.
	 */
	private CKamokuBetsuZandakaRec mZanData[];

	boolean mIsHonsoku; //本則方式か

	/**
	 * One column set per data type, indexed the same way as the DATATYPE constants; in the
	 * non-honsoku mode only mColumnRecs0 is built and the other three stay null.
	 */
	private CColumnRec[] mColumnRecs0;
	private CColumnRec[] mColumnRecs1;
	private CColumnRec[] mColumnRecs2;
	private CColumnRec[] mColumnRecs3;

	/**
	 * Output rows per data type, parallel to the column sets: each row's kingakus and cnt are as
	 * long as its group's column array; in the non-honsoku mode only mOutData0 is filled.
	 */
	private COutRec[] mOutData0;
	private COutRec[] mOutData1;
	private COutRec[] mOutData2;
	private COutRec[] mOutData3;

	/**
	 * One account at one tax rate. kingakus[0] is the tax total, kingakus[1] the tax-inclusive
	 * total, and a later slot holds tax-exclusive amounts for the matching column, with cnt
	 * counting the records added to that slot.
	 */
	static public class COutRec {

		public COutRec(String kamokuid, double zeiritsu, int kingakusize) {
			KamokuID = kamokuid;
			Zeiritsu = zeiritsu;
			kingakus = new long[kingakusize];
			cnt = new int[kingakusize];
		}

		public String KamokuID;
		public transient CKamokuRec Kamoku;
		public double Zeiritsu;
		public long Zandaka;
		public long [] kingakus;
		public int [] cnt;

	}


	/**
	 * Column header; Zeitype and Jigyokbn are the keys getkingakuIndex matches a record against,
	 * and the two fixed leading columns use Zeitype -2 and -1.
	 */
	public class CColumnRec {

		public CColumnRec() {

		}


		public String UpperTitle;
		public String LowerTitle;
		  //左上：なくてもOK、現在の右下：税額等も含め
		public int Jigyokbn;
		public int Zeitype;
		//ZeiTypeRecは使ってない。
		public transient CZeiTypeRec ZeitypeRec;
	}


	public CKMShohizeiShukeiMgr(boolean ishonsoku,
		CShohizeiShukeiRec[] recs, CKamokuBetsuZandakaRec[] zandata, IRefTables ireftables) {
		// Must be set before makeData, which looks up each new row's account through it.
		mIRefTables = ireftables;
		mCurrentDataType = DATATYPE_URIAGE;
		// -1 means no rate filter, so every rate is shown.
		mCurrentZeiritsu = -1;



		mIsHonsoku = ishonsoku;
		mZanData = zandata;
		makeColumnRecs();
		makeData(recs);

	}

	private double mCurrentZeiritsu;
	public void setZeiritsuJoken(CZeiRitsuRec rec) {
		// A null record or the all-rates record clears the filter to -1; any other record makes
		// getOutData keep rows at that rate, plus the rate-0 rows that isTaisho lets through.
		if (rec == null || CZeiRitsuRec.isSubete(rec.ID)) {
			mCurrentZeiritsu = -1;
		}else {
			mCurrentZeiritsu = rec.Zeiritsu;
		}

	}

	public CRefArray getZeiritsuJokenArray(CZeiKbnArray zeikbnarray) {
		return CZeiKbnRefKanri.getZeiritsuArray(zeikbnarray, true);
	}

	public static final int DATATYPE_URIAGE = 0;
	public static final int DATATYPE_SHIIRE = 1;
	public static final int DATATYPE_TOKUTEI = 2;
	public static final int DATATYPE_SHIIRE_TOKUTEI = 3;

	private int mCurrentDataType;

	public void setCurrentDataType(int type) {
		// Only the sales group exists in the non-honsoku mode, so every requested type is forced
		// to DATATYPE_URIAGE there.
		if (mIsHonsoku) {
			mCurrentDataType = type;
		}else {
			mCurrentDataType = DATATYPE_URIAGE;
		}
	}

	public int getCurrentDataType() {
		return mCurrentDataType;
	}

	public CColumnRec[] getColumnList() {
		switch (mCurrentDataType) {
		case DATATYPE_URIAGE:
			return mColumnRecs0;
		case DATATYPE_SHIIRE:
			return mColumnRecs1;
		case DATATYPE_TOKUTEI:
			return mColumnRecs2;
		case DATATYPE_SHIIRE_TOKUTEI:
			return mColumnRecs3;
		}

		// An unknown type value falls back to the sales columns.
		return mColumnRecs0;
	}

	public COutRec[] getOutData() {

		COutRec[] dat;

		// Picks the current group's rows, which are then filtered by rate.
		if (mIsHonsoku) {
			dat = mOutData0;
			if (mCurrentDataType == DATATYPE_SHIIRE) {
				dat = mOutData1;
			}else if (mCurrentDataType == DATATYPE_TOKUTEI) {
				dat = mOutData2;
			}else if (mCurrentDataType == DATATYPE_SHIIRE_TOKUTEI) {
				dat = mOutData3;
			}
		}else {
			dat = mOutData0;
		}

		final int len = dat.length;
		if (len <= 0) {
			return dat;
		}

		// getrec holds the previous candidate row; it is added to the list only when the next
		// candidate arrives or the loop ends, and only if its rate is 0, no filter is set, or it
		// equals the filter. Example with filter 0.1 and rows (A,0.1), (A,0), (B,0): A at 0.1 and
		// A at 0 pass isTaisho, B at 0 has no other rate and is dropped, so the result is A 0.1,
		// then A 0.
		Vector list = new Vector();
		COutRec getrec = null;
		boolean getflg = false;
		for (int i = 0; i < len; i++) {
			if (isTaisho(dat[i], dat)) {

				//等しい科目が見つかった。
				if (getrec != null) {
					if (isSame(getrec, dat[i])) {
						//１つにまとめる。
						getflg = true;
						if (getrec.Zeiritsu == 0) {
							list.add(getMargedRec(dat[i], getrec));
						}else {
							list.add(getMargedRec(getrec, dat[i]));
						}
					}else {
						if (getrec.Zeiritsu == 0 || mCurrentZeiritsu == -1.0 || getrec.Zeiritsu == mCurrentZeiritsu) {
							list.add(getrec);
						}
					}
					if (getflg) {
						//次の要素は処理済み。
						i++;
					}
				}

				if (i < len) {
					getrec = dat[i];
					getflg = false;
				}
			}
		}
		// Emits the last candidate, which no later row would have flushed.
		if (getrec != null && !getflg) {
			if (getrec.Zeiritsu == 0 || mCurrentZeiritsu == -1.0 || getrec.Zeiritsu == mCurrentZeiritsu) {
				list.add(getrec);
			}
		}

		return (COutRec[])list.toArray(new COutRec[list.size()]);
	}

	/**
	 * Filter -1 accepts all rows and filter 0 accepts only rate-0 rows. Any other filter accepts
	 * rows at that rate, and a rate-0 row only when its account also appears at another rate, so
	 * tax-exempt amounts appear next to their taxable account.
	 */
	private boolean isTaisho(COutRec rec, COutRec[] dat) {

		if (mCurrentZeiritsu == -1) { //全て
			return true;
		}else if (mCurrentZeiritsu == 0) { //非課税のみ
			if (rec.Zeiritsu == 0) {
				return true;
			}else {
				return false;
			}
		}else if (rec.Zeiritsu == mCurrentZeiritsu) { //指定の税率
			return true;
		}else { //課税取引で非課税あり
			if (rec.Zeiritsu == 0) {
				//仲間の科目があれば対象
				if (findNakama(rec, dat)) {
					return true;
				}else {
					return false;
				}
			}else {
				return false;
			}
		}

	}

	/**
	 * True when some row has the same account ID but a different rate; the row itself never
	 * matches because its rate equals its own.
	 */
	private boolean findNakama(COutRec rec, COutRec[] dat) {
		int len = dat.length;
		for (int i = 0; i < len; i++) {
			if (dat[i].KamokuID.equals(rec.KamokuID)) {
				if (dat[i].Zeiritsu != rec.Zeiritsu) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean isSame(COutRec rec, COutRec rec2) {

		if (!rec.KamokuID.equals(rec2.KamokuID)) {
			return false;
		}

		return false;
	}

	/**
	 * Adds the two rows slot by slot; the account, rate and balance come from rec0, and rec1 must
	 * have at least as many slots.
	 */
	private COutRec getMargedRec(COutRec rec0, COutRec rec1) {
		COutRec rec = new COutRec(rec0.KamokuID, rec0.Zeiritsu, rec0.kingakus.length);
		rec.Kamoku = rec0.Kamoku;
		rec.Zandaka = rec0.Zandaka;
		for (int k = 0; k < rec.kingakus.length; k++) {
			rec.kingakus[k] = rec0.kingakus[k] + rec1.kingakus[k];
			rec.cnt[k] = rec0.cnt[k] + rec1.cnt[k];
		}
		return rec;
	}

	private IRefTables mIRefTables;

	/**
	 * Each record's ZeiType is resolved to a CZeiTypeRec and stored back on the record, and
	 * records with no match are skipped. Rows are found or created per account and exact rate by
	 * getMyOutRec, and a new row gets its account from mIRefTables and its balance from
	 * getKamokuZandaka.
	 */
	private void makeData(CShohizeiShukeiRec[] recs) {
		CRefArray array = CZeiKbnRefKanri.getZeiTypeArray();

		if (mIsHonsoku) {
			Vector list0 = new Vector(); //各種売上等
			Vector list1 = new Vector(); //各種仕入等
			Vector list2 = new Vector(); //特定
			Vector list3 = new Vector(); //各種仕入等と特定

			int len = recs == null ? 0 : recs.length;
			for (int i = 0; i < len; i++) {
				recs[i].ZeiTypeRec = (CZeiTypeRec)array.get(String.valueOf(recs[i].ZeiType));

				if (recs[i].ZeiTypeRec == null) {
					//該当なし；；
				}else if (recs[i].ZeiTypeRec.isUriageNado()) {
					COutRec rec = getMyOutRec(list0, recs[i].KamokuID, recs[i].Zeiritsu);
					if (rec == null) {
						rec = new COutRec(recs[i].KamokuID, recs[i].Zeiritsu, mColumnRecs0.length);
						rec.Kamoku = (CKamokuRec)mIRefTables.getIKamoku().get(recs[i].KamokuID);
						rec.Zandaka = getKamokuZandaka(rec.Kamoku);
						list0.add(rec);
					}
					// Example: a record with SumZeinuki 1000 and SumZeigaku 100 whose type matches
					// column 3 adds 100 to slot 0, 1100 to slot 1, 1000 to slot 3, and 1 to
					// cnt[3].
					rec.kingakus[0] += recs[i].SumZeigaku;
					rec.kingakus[1] += recs[i].SumZeinuki + recs[i].SumZeigaku;
					int idx = getkingakuIndex(DATATYPE_URIAGE, recs[i].ZeiTypeRec, recs[i].getJigyoKbn());
					// -1 means no column for this tax type, so only the two totals are updated;
					// index 0 is the tax-total slot and is skipped too.
					if (idx > 0) {
						rec.kingakus[idx] += recs[i].SumZeinuki;
						rec.cnt[idx]++;
					}
				}else if (recs[i].ZeiTypeRec.isShiireNado()) {
					COutRec rec = getMyOutRec(list1, recs[i].KamokuID, recs[i].Zeiritsu);
					if (rec == null) {
						rec = new COutRec(recs[i].KamokuID, recs[i].Zeiritsu, mColumnRecs1.length);
						rec.Kamoku = (CKamokuRec)mIRefTables.getIKamoku().get(recs[i].KamokuID);
						rec.Zandaka = getKamokuZandaka(rec.Kamoku);
						list1.add(rec);
					}
					rec.kingakus[0] += recs[i].SumZeigaku;
					rec.kingakus[1] += recs[i].SumZeinuki + recs[i].SumZeigaku;
					int idx = getkingakuIndex(DATATYPE_SHIIRE, recs[i].ZeiTypeRec, recs[i].getJigyoKbn());
					if (idx > 0) {
						rec.kingakus[idx] += recs[i].SumZeinuki;
						rec.cnt[idx]++;
					}
				}else if (recs[i].ZeiTypeRec.isTokutei()) {
					COutRec rec = getMyOutRec(list2, recs[i].KamokuID, recs[i].Zeiritsu);
					if (rec == null) {
						rec = new COutRec(recs[i].KamokuID, recs[i].Zeiritsu, mColumnRecs2.length);
						rec.Kamoku = (CKamokuRec)mIRefTables.getIKamoku().get(recs[i].KamokuID);
						rec.Zandaka = getKamokuZandaka(rec.Kamoku);
						list2.add(rec);
					}
					rec.kingakus[0] += recs[i].SumZeigaku;
					rec.kingakus[1] += recs[i].SumZeinuki + recs[i].SumZeigaku;
					int idx = getkingakuIndex(DATATYPE_TOKUTEI, recs[i].ZeiTypeRec, recs[i].getJigyoKbn());
					if (idx > 0) {
						rec.kingakus[idx] += recs[i].SumZeinuki;
						rec.cnt[idx]++;
					}
				}

				// A separate check outside the chain above, so purchase and specific records are
				// also added to the combined group and are counted in two groups each.
				if (recs[i].ZeiTypeRec != null && (recs[i].ZeiTypeRec.isShiireNado() || recs[i].ZeiTypeRec.isTokutei())) {
					COutRec rec = getMyOutRec(list3, recs[i].KamokuID, recs[i].Zeiritsu);
					if (rec == null) {
						rec = new COutRec(recs[i].KamokuID, recs[i].Zeiritsu, mColumnRecs3.length);
						rec.Kamoku = (CKamokuRec)mIRefTables.getIKamoku().get(recs[i].KamokuID);
						rec.Zandaka = getKamokuZandaka(rec.Kamoku);
						list3.add(rec);
					}
					rec.kingakus[0] += recs[i].SumZeigaku;
					rec.kingakus[1] += recs[i].SumZeinuki + recs[i].SumZeigaku;
					int idx = getkingakuIndex(DATATYPE_SHIIRE_TOKUTEI, recs[i].ZeiTypeRec, recs[i].getJigyoKbn());
					if (idx > 0) {
						rec.kingakus[idx] += recs[i].SumZeinuki;
						rec.cnt[idx]++;
					}
				}
			}

			mOutData0 = (COutRec[])list0.toArray(new COutRec[list0.size()]);
			mOutData1 = (COutRec[])list1.toArray(new COutRec[list1.size()]);
			mOutData2 = (COutRec[])list2.toArray(new COutRec[list2.size()]);
			mOutData3 = (COutRec[])list3.toArray(new COutRec[list3.size()]);
		}else {
			Vector list0 = new Vector();
			int len = recs == null ? 0 : recs.length;
			for (int i = 0; i < len; i++) {
				recs[i].ZeiTypeRec = (CZeiTypeRec)array.get(String.valueOf(recs[i].ZeiType));

				if (recs[i].ZeiTypeRec == null) {
					//該当なし；；
				}else if (recs[i].ZeiTypeRec.isUriageNado() && recs[i].ZeiTypeRec.JigyoKbnAri) {
					COutRec rec = getMyOutRec(list0, recs[i].KamokuID, recs[i].Zeiritsu);
					if (rec == null) {
						rec = new COutRec(recs[i].KamokuID, recs[i].Zeiritsu, mColumnRecs0.length);
						rec.Kamoku = (CKamokuRec)mIRefTables.getIKamoku().get(recs[i].KamokuID);
						rec.Zandaka = getKamokuZandaka(rec.Kamoku);
						list0.add(rec);
					}
					rec.kingakus[0] += recs[i].SumZeigaku;
					rec.kingakus[1] += recs[i].SumZeinuki + recs[i].SumZeigaku;
					int idx = getkingakuIndex(DATATYPE_URIAGE, recs[i].ZeiTypeRec, recs[i].getJigyoKbn());
					if (idx > 0) {
						rec.kingakus[idx] += recs[i].SumZeinuki;
						rec.cnt[idx]++;
					}
				}
			}

			mOutData0 = (COutRec[])list0.toArray(new COutRec[list0.size()]);
		}

	}

	/**
	 * Linear search by account ID that returns 0 when the account has no balance record; rec is
	 * dereferenced, so the account lookup must have returned a record.
	 */
	private long getKamokuZandaka(CKamokuRec rec) {
		int len = mZanData.length;
		for (int i = 0; i < len; i++) {
			if (mZanData[i].KamokuID.equals(rec.ID)) {
				return mZanData[i].getZandaka();
			}
		}
		return 0;
	}

	/**
	 * In the honsoku mode a column is matched on tax type alone. Otherwise each business category
	 * and tax type pair has its own column, so both must match. Returns the first match, or -1.
	 */
	private int getkingakuIndex(int datatype, CZeiTypeRec recZeiType, int jigyokbn) {
		CColumnRec[] recs = null;
		switch (datatype) {
		case DATATYPE_URIAGE:
			recs = mColumnRecs0;
			break;
		case DATATYPE_SHIIRE:
			recs = mColumnRecs1;
			break;
		case DATATYPE_TOKUTEI:
			recs = mColumnRecs2;
			break;
		case DATATYPE_SHIIRE_TOKUTEI:
			recs = mColumnRecs3;
			break;
		default:
			recs = mColumnRecs0;
		}
		if (mIsHonsoku) {
			int len = recs.length;
			for (int i = 0; i < len; i++) {
				if (recs[i].Zeitype == recZeiType.ZeiType) {
					return i;
				}
			}
			return -1;
		}else {
			int len = recs.length;
			for (int i = 0; i < len; i++) {
				if (recs[i].Zeitype == recZeiType.ZeiType && recs[i].Jigyokbn == jigyokbn) {
					return i;
				}
			}
			return -1;
		}
	}

	/**
	 * Compares rates with ==, so a row is reused only for exactly the same double value.
	 */
	private COutRec getMyOutRec(Vector list, String kamokuID, double zeiritsu) {
		if (list == null) {
			return null;
		}
		int len = list.size();
		for (int i = 0; i < len; i++) {
			COutRec rec = (COutRec)list.get(i);
			if (rec.KamokuID.equals(kamokuID) && rec.Zeiritsu == zeiritsu) {
				return rec;
			}
		}
		return null;
	}

	/**
	 * Always column 0 of every set, matching kingakus[0].
	 */
	private CColumnRec getColumnRecShohizeigaku() {
		CColumnRec rec = new CColumnRec();
		rec.UpperTitle = "";
		rec.LowerTitle = "消費税額";
		rec.Jigyokbn = 0;
		rec.Zeitype = -2;

		return rec;
	}

	/**
	 * Always column 1 of every set, matching kingakus[1].
	 */
	private CColumnRec getColumnRecZeikomikingaku() {
		CColumnRec rec = new CColumnRec();
		rec.UpperTitle = "";
		rec.LowerTitle = "税込金額";
		rec.Jigyokbn = 0;
		rec.Zeitype = -1;

		return rec;
	}

	/**
	 * In the honsoku mode each group starts with the two fixed columns, followed by one column per
	 * tax type of that group in tax-type array order; purchase and specific types are also added
	 * to group 3. Otherwise the categories form the outer loop, giving one column per category and
	 * JigyoKbnAri tax type: 2 categories and 3 such types give 2 + 6 = 8 columns.
	 */
	private void makeColumnRecs() {
		CRefArray array = CZeiKbnRefKanri.getZeiTypeArray();

		if (mIsHonsoku) {
			Vector list0 = new Vector();
			Vector list1 = new Vector();
			Vector list2 = new Vector();
			Vector list3 = new Vector();

			list0.add(getColumnRecShohizeigaku());
			list0.add(getColumnRecZeikomikingaku());
			list1.add(getColumnRecShohizeigaku());
			list1.add(getColumnRecZeikomikingaku());
			list2.add(getColumnRecShohizeigaku());
			list2.add(getColumnRecZeikomikingaku());
			list3.add(getColumnRecShohizeigaku());
			list3.add(getColumnRecZeikomikingaku());

			CRefArray zeitypearray = CZeiKbnRefKanri.getZeiTypeArray();
			int len2 = zeitypearray.size();
			for (int i = 0; i < len2; i++) {
				CZeiTypeRec rec2 = (CZeiTypeRec)zeitypearray.get(i);
				if (rec2.isUriageNado()) {
					CColumnRec rec = new CColumnRec();
					rec.UpperTitle = "";
					rec.LowerTitle = rec2.HyojiMeisho;
					rec.Jigyokbn = 0;
					rec.Zeitype = rec2.ZeiType;
					rec.ZeitypeRec = (CZeiTypeRec)array.get(String.valueOf(rec2.ZeiType));
					list0.add(rec);
				}else if (rec2.isShiireNado()) {
					CColumnRec rec = new CColumnRec();
					rec.UpperTitle = "";
					rec.LowerTitle = rec2.HyojiMeisho;
					rec.Jigyokbn = 0;
					rec.Zeitype = rec2.ZeiType;
					rec.ZeitypeRec = (CZeiTypeRec)array.get(String.valueOf(rec2.ZeiType));
					list1.add(rec);
				}else if (rec2.isTokutei()) {
					CColumnRec rec = new CColumnRec();
					rec.UpperTitle = "";
					rec.LowerTitle = rec2.HyojiMeisho;
					rec.Jigyokbn = 0;
					rec.Zeitype = rec2.ZeiType;
					rec.ZeitypeRec = (CZeiTypeRec)array.get(String.valueOf(rec2.ZeiType));
					list2.add(rec);
				}
				if (rec2.isShiireNado() || rec2.isTokutei()) {
					CColumnRec rec = new CColumnRec();
					rec.UpperTitle = "";
					rec.LowerTitle = rec2.HyojiMeisho;
					rec.Jigyokbn = 0;
					rec.Zeitype = rec2.ZeiType;
					rec.ZeitypeRec = (CZeiTypeRec)array.get(String.valueOf(rec2.ZeiType));
					list3.add(rec);
				}

			}

			mColumnRecs0 = (CColumnRec[])list0.toArray(new CColumnRec[list0.size()]);
			mColumnRecs1 = (CColumnRec[])list1.toArray(new CColumnRec[list1.size()]);
			mColumnRecs2 = (CColumnRec[])list2.toArray(new CColumnRec[list2.size()]);
			mColumnRecs3 = (CColumnRec[])list3.toArray(new CColumnRec[list3.size()]);

		}else {
			Vector list0 = new Vector();
			list0.add(getColumnRecShohizeigaku());
			list0.add(getColumnRecZeikomikingaku());

			CRefArray jigyokbnarray = CZeiKbnRefKanri.getJigyoKbnArray(false, true);
			int len1 = jigyokbnarray.size();
			CRefArray zeitypearray = CZeiKbnRefKanri.getZeiTypeArray();
			int len2 = zeitypearray.size();
			for (int j = 0; j < len1; j++) {
				CRefRec rec1 = jigyokbnarray.get(j);
				for (int i = 0; i < len2; i++) {
					CZeiTypeRec rec2 = (CZeiTypeRec)zeitypearray.get(i);
					if (rec2.JigyoKbnAri) {
						CColumnRec rec = new CColumnRec();
						rec.UpperTitle = rec1.HyojiMeisho;
						rec.LowerTitle = rec2.HyojiMeisho;
						// A category ID must parse as an integer, or Integer.parseInt throws
						// NumberFormatException.
						rec.Jigyokbn = Integer.parseInt(rec1.ID);
						rec.Zeitype = rec2.ZeiType;
						rec.ZeitypeRec = (CZeiTypeRec)array.get(String.valueOf(rec2.ZeiType));
						list0.add(rec);
					}
				}
			}
			mColumnRecs0 = (CColumnRec[])list0.toArray(new CColumnRec[list0.size()]);
			mColumnRecs1 = null;
			mColumnRecs2 = null;
			mColumnRecs3 = null;
		}
	}




}
