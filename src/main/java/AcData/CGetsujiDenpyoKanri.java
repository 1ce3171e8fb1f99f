/*
 * Builds a grid of debit and credit amounts per department and account. setArrays creates one
 * zero-filled row list per department, setDenpyo adds a voucher's lines onto those rows, and
 * getDenpyo turns the non-zero rows back into a monthly voucher. size and get read only the
 * department chosen by setBumonIndex, while the totals and voucher building walk every department.
 * setArrays must run first, because it builds the row lists.
 */
package AcData;

import CmData.CRefArray;

import java.util.Vector;

/**
 * 月次伝票の入力内容を、部門ごと・科目ごとの借方／貸方金額として管理する
 */
public class CGetsujiDenpyoKanri {

	/**
	 * 科目１行分の金額
	 */
	public static class CLineRec {
		public CKamokuRec KamokuRec;
		public long KariKingaku = 0;
		public long KashiKingaku = 0;

		public CLineRec(CKamokuRec kamokuRec) {
			this.KamokuRec = kamokuRec;
		}
	}

	/** 運用開始年度が部門管理をしているか */
	private boolean IsNendoBumonKanri;

	/** 部門（部門管理しない場合は null） */
	private CRefArray BumonArray = null;

	/** 部門ごとの行（Vector of CLineRec） */
	private Vector BumonLines = new Vector();

	/** 表示中の部門 */
	private int BumonIndex = 0;

	public CGetsujiDenpyoKanri(boolean isNendoBumonKanri) {
		this.IsNendoBumonKanri = isNendoBumonKanri;
	}

	/**
	 * 部門と科目から、金額０の行を作る
	 */
	public void setArrays(CRefArray bumonArray, CRefArray kamokuArray) {
		this.BumonArray = bumonArray;
		this.BumonLines = new Vector();
		// Without departments a single list holds every row. For example, 3 departments and 20
		// accounts give 3 lists of 20 rows, each list sharing the same account records.
		int bumonCount = (bumonArray == null) ? 1 : bumonArray.size();
		for (int b = 0; b < bumonCount; b++) {
			Vector lines = new Vector();
			for (int k = 0; k < kamokuArray.size(); k++) {
				lines.add(new CLineRec((CKamokuRec)kamokuArray.get(k)));
			}
			BumonLines.add(lines);
		}
		// Reset because the previous index could be past the end of the new department list.
		this.BumonIndex = 0;
	}

	/**
	 * 伝票の明細を部門・科目ごとの金額に積み上げる
	 */
	public void setDenpyo(CDenpyoRec rec) {
		if (rec == null || rec.Meisai == null) return;
		for (int i = 0; i < rec.Meisai.size(); i++) {
			CDenpyoLine line = (CDenpyoLine)rec.Meisai.get(i);
			if (line == null) continue;
			// Each side is looked up on its own, and a side with no account, or with an account
			// not in the grid, is skipped. Amounts are added, so passing the same voucher twice
			// doubles them.
			CLineRec kari = findLine(line.Karikata);
			if (kari != null) kari.KariKingaku += line.Karikata.Kingaku;
			CLineRec kashi = findLine(line.Kashikata);
			if (kashi != null) kashi.KashiKingaku += line.Kashikata.Kingaku;
		}
	}

	public void setBumonIndex(int index) {
		this.BumonIndex = index;
	}

	/** 表示中の部門の行数 */
	public int size() {
		if (BumonLines.size() == 0) return 0;
		// An index at or beyond the department count throws from Vector.get.
		return ((Vector)BumonLines.get(BumonIndex)).size();
	}

	/** 表示中の部門の行 */
	public CLineRec get(int index) {
		return (CLineRec)((Vector)BumonLines.get(BumonIndex)).get(index);
	}

	/**
	 * 全部門の借方合計と貸方合計
	 * @return [0]借方合計 [1]貸方合計
	 */
	public long[] getTaishakuShukei() {
		// Two departments with debits 100 and 50 and credits 150 and 0 give {150, 150}, so
		// checkTaishaku returns true.
		long[] sum = new long[2];
		for (int b = 0; b < BumonLines.size(); b++) {
			Vector lines = (Vector)BumonLines.get(b);
			for (int i = 0; i < lines.size(); i++) {
				sum[0] += ((CLineRec)lines.get(i)).KariKingaku;
				sum[1] += ((CLineRec)lines.get(i)).KashiKingaku;
			}
		}
		return sum;
	}

	/** 全部門で貸借が一致しているか */
	public boolean checkTaishaku() {
		long[] sum = getTaishakuShukei();
		return sum[0] == sum[1];
	}

	/**
	 * 金額のある行から月次伝票を作る
	 * @return 明細が１行も無い場合は null
	 */
	public CGetsujiDenpyoRec getDenpyo() {
		CGetsujiDenpyoRec denpyo = new CGetsujiDenpyoRec(CDenpyoLink.CHOBOCD_SUB_GETUJIINP);
		for (int b = 0; b < BumonLines.size(); b++) {
			String bumonID = getBumonID(b);
			Vector lines = (Vector)BumonLines.get(b);
			for (int i = 0; i < lines.size(); i++) {
				CLineRec rec = (CLineRec)lines.get(i);
				// A row holding both amounts becomes one line with both sides filled. Debit 300
				// and credit 0 gives a line with only Karikata set.
				if (rec.KariKingaku == 0 && rec.KashiKingaku == 0) continue;
				CDenpyoLine line = new CDenpyoLine();
				if (rec.KariKingaku != 0) line.Karikata = makeShiwake(rec.KamokuRec, bumonID, rec.KariKingaku);
				if (rec.KashiKingaku != 0) line.Kashikata = makeShiwake(rec.KamokuRec, bumonID, rec.KashiKingaku);
				denpyo.insertLine(line);
			}
		}
		// Null rather than an empty voucher when no row had an amount.
		if (denpyo.Meisai.size() == 0) return null;
		return denpyo;
	}

	private String getBumonID(int index) {
		// Without a department array the index is ignored and every row shares the same department
		// ID.
		if (BumonArray != null) return BumonArray.get(index).ID;
		// 部門管理しない年度でも、運用開始年度が部門管理なら「その他」部門とする
		return IsNendoBumonKanri ? CBumonRec.getSonotaID() : null;
	}

	private CShiwake makeShiwake(CKamokuRec kamoku, String bumonID, long kingaku) {
		CShiwake shiwake = new CShiwake();
		shiwake.KamokuID = kamoku.ID;
		shiwake.BumonID = bumonID;
		shiwake.Kingaku = kingaku;
		// The tax-excluded amount equals the amount, so no tax is split out of these lines.
		shiwake.ZeinukiKingaku = kingaku;
		return shiwake;
	}

	private CLineRec findLine(CShiwake shiwake) {
		if (shiwake == null || shiwake.KamokuID == null) return null;
		for (int b = 0; b < BumonLines.size(); b++) {
			// 部門の無い明細（取り込んだ部門を持たない科目）は先頭の部門に積む
			boolean noBumon = shiwake.BumonID == null || shiwake.BumonID.length() == 0;
			if (BumonArray != null && !noBumon && !BumonArray.get(b).ID.equals(shiwake.BumonID)) continue;
			Vector lines = (Vector)BumonLines.get(b);
			for (int i = 0; i < lines.size(); i++) {
				CLineRec rec = (CLineRec)lines.get(i);
				// The first matching account wins. If no list holds the account, null is returned
				// and setDenpyo drops that amount.
				if (rec.KamokuRec.ID.equals(shiwake.KamokuID)) return rec;
			}
		}
		return null;
	}
}
