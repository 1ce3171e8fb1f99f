/*
 * Turns balance rows into either one journal voucher or a batch of entries for a ledger's balance
 * DB. The constructor picks a reference date and sets up lazily loaded master lists of accounts,
 * sub-accounts and departments. The caller makes a `CZandakaRec` with `createZandakaRec`, resolves
 * codes through its setters and fills in the amounts. The record then goes to `add`, which builds
 * voucher lines that `getDenpyo` hands over. It can instead go to `addZandaka`, which writes to
 * the DB given earlier to `setZandakaArray`.
 */
package WelneVio.AcGetsujiConv;

import AcData.CAcNendoInfo;
import AcData.CBumonRec;
import AcData.CDenpyoLine;
import AcData.CDenpyoLink;
import AcData.CGetsujiDenpyoRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CKamokuzandakaArray;
import AcData.CRefTables;
import AcData.CShiwake;
import AcData.MstRec.CAcNendo;

import CmData.CDateRec;
import CmData.CRefArray;

import java.util.HashMap;

public class CGetsujiDenpyoHenkan {
	private CCachedArrays Arrays;
	public CGetsujiDenpyoRec DenRec;
	private CKamokuzandakaArray ZandakaArray;		// 対象帳簿の残高ＤＢ
	/**
	 * Set by `setZandakaArray` and cleared on the first `addZandaka`, so `initZandaka` runs once
	 * for each target DB.
	 */
	private boolean IsFirst;						// 最初の残高１行目ならtrue
	
	public static class CCachedArrays {
		private CDateRec Kijunbi;
		private CRefArray kamokuArray = null;
		private HashMap hojoArrays = new HashMap();
		private CRefArray bumonArray = null;
		
		CCachedArrays(CDateRec date) {
			CAcNendoInfo nendoInfo = CAcNendoInfo.getAcNendoInfo();
			CAcNendo currentNendo = nendoInfo.getAcNendo(date);
			// For a past fiscal year, the masters are read as of the opening date of the first
			// year in `NendoArray`. Otherwise they are read as of the given date.
			if (currentNendo.isKakoNendo() == true) {
				Kijunbi =
					nendoInfo.NendoArray.get(0).getKishu();
			}
			else {
				Kijunbi = date;
			}
		}
		
		// 科目マスタ参照配列を返す
		private CRefArray getKamokuArray() {
			if (kamokuArray == null) {
				kamokuArray = CRefTables.getKamoku(Kijunbi);
			}
			return kamokuArray;
		}

		// 補助科目マスタ参照配列を返す
		private CRefArray getHojoArray(String kamokuID) {
			// Lists are cached per account ID. A null result is not cached, so an account with no
			// sub-accounts is looked up again on each call.
			CRefArray hojoArray = (CRefArray)hojoArrays.get(kamokuID);
			if (hojoArray != null) {
				return hojoArray;
			}
			hojoArray = CRefTables.getHojokamoku(kamokuID, Kijunbi, false); 
			if (hojoArray == null) {
				return null;
			}
			hojoArrays.put(kamokuID, hojoArray);
			return hojoArray;
		}

		// 部門マスタ参照配列を返す
		private CRefArray getBumonArray() {
			if (bumonArray == null) {
				bumonArray = CRefTables.getInpBumon(Kijunbi);
			}
			// A missing department list comes back as an empty array, so lookups find nothing
			// instead of failing. The field stays null, so the load is tried again next time.
			return ((bumonArray != null) ? bumonArray : new CRefArray());
		}
	}

	public CZandakaRec createZandakaRec() {
		// The back-reference lets the setters resolve codes through this converter's cached
		// masters.
		CZandakaRec zandaka = new CZandakaRec();
		zandaka.Henkan = this;
		return zandaka;
	}
	
	public static class CZandakaRec {
		public CKamokuRec Kamoku;
		public CHojokamokuRec Hojo;
		public CBumonRec Bumon;
		public long Zenzan;					// 前残
		public long Zenzan_Naibutori[];
		public long KariKingaku;
		public long KashiKingaku;
		
		public CGetsujiDenpyoHenkan Henkan;
		
		public boolean setKamokuCD(String kamokucd) {
			boolean res = false;
			// A null or blank code returns false and leaves `Kamoku` as it was.
			if ((kamokucd != null) && (kamokucd.trim().length() > 0)) {
				Kamoku = (CKamokuRec)Henkan.Arrays.getKamokuArray()
						.getByCode(kamokucd);
				res = (Kamoku != null);
			}
			return res;
		}
		
		public boolean setHojoCD(String hojocd) {
			boolean res = false;
			if ((hojocd != null) && (hojocd.trim().length() > 0)) {
				// `Kamoku` must already be set by a successful `setKamokuCD`, because its ID
				// selects the sub-account list.
				CRefArray hojoArray = Henkan.Arrays.getHojoArray(Kamoku.ID);
				if (hojoArray == null) {
					return false;				// この科目の補助科目なし
				}
				Hojo = (CHojokamokuRec)hojoArray.getByCode(hojocd);
				res = (Hojo != null);
			}
			return res;
		}
		
		public boolean setBumonCD(String bumoncd) {
			boolean res = false;
			if ((bumoncd != null) && (bumoncd.trim().length() > 0)) {
				Bumon = (CBumonRec)Henkan.Arrays.getBumonArray()
							.getByCode(bumoncd);
				res = (Bumon != null);
			}
			return res;
		}
	}
	
	public CGetsujiDenpyoHenkan(CDateRec date) {
		Arrays = new CCachedArrays(date);
	}
	
	public void add(CZandakaRec zanrec) {
		// The voucher is created on the first `add` after construction or after `getDenpyo`, so
		// that later rows collect into it.
		if (DenRec == null) {
			DenRec = new CGetsujiDenpyoRec(CDenpyoLink.CHOBOCD_SUB_GETUJIRENKEI);
		}
		// A row with both amounts zero adds no line. With debit 500 and credit 300 on one row, a
		// single line gets both sides. With debit 500 and credit 0, only `Karikata` is set.
		if ((zanrec.KariKingaku != 0) || (zanrec.KashiKingaku != 0)) {
			CDenpyoLine line = new CDenpyoLine();
			if (zanrec.KariKingaku != 0) {
				line.Karikata = makeShiwake(0, zanrec);
			}
			if (zanrec.KashiKingaku != 0) {
				line.Kashikata = makeShiwake(1, zanrec);
			}
			DenRec.insertLine(line);
		}
	}
	
	// LRkbn: 0 = 借方, 1 = 貸方
	private CShiwake makeShiwake(int LRkbn, CZandakaRec zanrec) {
		CShiwake shiwake = new CShiwake();
		if (zanrec.Bumon != null) {
			shiwake.BumonID = zanrec.Bumon.ID;
		}

		if (zanrec.Kamoku != null) {
			shiwake.KamokuID = zanrec.Kamoku.ID;
		}
		if (zanrec.Hojo != null) {
			shiwake.HojokamokuID = zanrec.Hojo.ID;
		}
		if (zanrec.Kamoku != null && zanrec.Kamoku.ZeiKbnID != null) {
		}
		
		// The same amount goes to both the tax-excluded and total fields, so no tax is split out
		// here.
		shiwake.ZeinukiKingaku = (LRkbn == 0) ?
										zanrec.KariKingaku : zanrec.KashiKingaku;
		shiwake.Kingaku = shiwake.ZeinukiKingaku;
		return shiwake;
	}
	
	public CGetsujiDenpyoRec getDenpyo() {
		CGetsujiDenpyoRec denpyo = DenRec;
		// Clearing the field hands the voucher to the caller and makes the next `add` start a new
		// one. If nothing was added, this returns null.
		DenRec = null;
		return denpyo;
	}

	public void setZandakaArray(
									CKamokuzandakaArray zandakaArray) {
		ZandakaArray = zandakaArray;
		IsFirst = true;				// 最初の残高データ
	}
	
	private void initZandaka() {
	}
	
	public void addZandaka(CZandakaRec recvrec) {
		if (IsFirst) {
			initZandaka();
			IsFirst = false;
		}

		// `Kamoku` must be resolved here. A missing sub-account or department falls back to the
		// "other" (sonota) ID, and `isKarikata` gives the account's debit or credit side for the
		// balance.
		CKamokuzandakaArray.CKamokuzandakaRec zandaka = new CKamokuzandakaArray.CKamokuzandakaRec(
				recvrec.Kamoku.ID,
				(recvrec.Hojo == null) ?
					CHojokamokuRec.getSonotaID() : recvrec.Hojo.ID,
				(recvrec.Bumon == null) ?
					CBumonRec.getSonotaID() : recvrec.Bumon.ID,
				recvrec.Zenzan,
				recvrec.Kamoku.isKarikata());
				
				
		if (recvrec.Zenzan_Naibutori != null) {
			zandaka.NaibuToriZanRec = new CKamokuzandakaArray.CKamokuzandakaRec.CNaibuToriZandakaRec();
			// The copy length comes from the new record's own array, not from the source. The
			// source must be at least that long, and a null target array skips the copy.
			int max = 
				(zandaka.NaibuToriZanRec.Zandaka == null) ? 0 :
							zandaka.NaibuToriZanRec.Zandaka.length;
			
			// The copy starts at index 1, so slot 0 is not filled. Each value is written as both
			// the current balance and the old balance.
			for (int i = 1; i < max; i++) {
				zandaka.NaibuToriZanRec.Zandaka[i] =
						recvrec.Zenzan_Naibutori[i];
				zandaka.NaibuToriZanRec.Zandaka_Old[i] =
						recvrec.Zenzan_Naibutori[i];
			}
		}
		ZandakaArray.batchAdd(zandaka);
	}
}
