/*
 * Keeps the statement's rows (CKessanItem) in display order and converts them to and from master
 * records (CKessanItemMstRec). setCmMstRec takes the records in order: first the format record,
 * then each row followed by its account records. updateMstArray writes the rows back in that same
 * order. Rows form blocks: a head row with a SystemCD, the rows under it, and a final total at the
 * head's level. indexOf(systemCD) and getGokeiIndex locate these blocks for nearly every other
 * method. setHendoJiyus, calcKouseiRitu and setKessanSystemCDItems change the rows in place, and
 * getSubArray also sets m_lvlOffSet, which getLvlOffset reads later.
 */
package AcData;

import AcData.MstRec.CAcNendo;
import AcData.MstRec.CKessanShihonMst;

import CmData.CCmMstRec;
import CmData.CRefArray;
import CmData.CRefRec;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class CKessanItemArray implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;
	
	// 決算書全体
	public static final int SYSTEMCD_KESSANNSHO	= 0;
	// 貸借対照表
	public static final int SYSTEMCD_BS = 1;
	/**
	 * Profit-and-loss block; calcKouseiRituForPL handles it separately, using a sales-based row as
	 * its base.
	 */
	public static final int SYSTEMCD_PL	= 2;
	public static final int SYSTEMCD_BSSHISAN = 3;				// 貸借対照表資産の部
	public static final int SYSTEMCD_BSFUSAISHIHON = 4;			// 貸借対照表負債純資産の部
	// 貸借対照表 負債の部
	public static final int SYSTEMCD_BSFUSAI = 5;
	// 貸借対照表 純資産の部
	public static final int SYSTEMCD_BSSHIHON = 6;
	// 附属資料用
	public static final int SYSTEMCD_FUKUHYO = 50;

	/**
	 * Supplies KiNo and KessanVersion to every record written by updateMstArray. isShinkiNendo and
	 * clone also read it, so setNendo must be called before any of them.
	 */
	private CAcNendo Nendo = null;
	/**
	 * Period of the format record read by setCmMstRec; isShinkiNendo compares it with the current
	 * period.
	 */
	private int readPeriod = 0; //読み込み期間

	/**
	 * Raw list of CKessanItem in display order. setKessanSystemCDItems replaces it with a newly
	 * built list.
	 */
	private ArrayList Array = new ArrayList();
	/**
	 * Transient, so default serialization skips it and it is null after deserialization until
	 * setShoshikiArray or setupShoshikiArray runs. setCmMstRec needs it before it can add rows.
	 */
	transient public CShoshikiArray ShoshikiArray;
	/**
	 * Hyojijun value that marks the format record, which always comes first.
	 */
	public static final int SHOSHIKI_HYOJIJUN = 0; //書式レコードの表示順
	/**
	 * Taken from the SumLevel of the format record (0 is stored as 1) and written back there by
	 * updateMstArray; IsXBRLVer2_1 tests it for 2.
	 */
	public int ReadEtaxVer;
	/**
	 * Level of the head used by the last getSubArray call; updateSubArray resets it to 0.
	 */
	int m_lvlOffSet;
	
	/**
	 * Reason master rows (KessanItemID 0), rebuilt on each setHendoJiyus call.
	 */
	public Vector HendoJiyuMstList;

	/**
	 * Built on first need by prepareRendoKessanItemArray and reused after that.
	 */
	private CRefArray RendoKessanItemArray = null;

	/**
	 * eTax Ver2.1 かどうか
	 */
	public boolean IsXBRLVer2_1() {
		return ReadEtaxVer == 2;
	}

	public CKessanItemArray() {
	}

	public CShoshikiArray getShoshikiArray() {
		return ShoshikiArray;
	}

	public void setShoshikiArray(ArrayList shoshikiArray) {
		// The list is wrapped by reference, not copied.
		ShoshikiArray = new CShoshikiArray(shoshikiArray);
	}

	public void setupShoshikiArray(CKessanItemMstRec rec) {
		// getShoshikiString does the reverse with pack when updateMstArray rebuilds the format
		// record.
		String shoshiki = rec.Kessansym; //ゼロレコードのKessansymに入っている
		ShoshikiArray = new CShoshikiArray(
				CKessanItem.CShoshiki.unpack(shoshiki));
	}

	public String getShoshikiString() {
		return CKessanItem.CShoshiki.pack(ShoshikiArray.getArray());
	}

	public void setNendo(CAcNendo nendo) {
		Nendo = nendo;
	}

	public void clearArray() {
		Array.clear();
	}

	public int size() {
		return Array.size();
	}

	public CKessanItem get(int index) {
		return (CKessanItem) Array.get(index);
	}
	/**
	 * Linear search that returns the first row with the ID, or null. The reason calculation in
	 * setHendoJiyus uses it to resolve linked rows.
	 */
	private CKessanItem getByKessanItemID(int kessanItemID) {
		int size = Array.size();
		for (int i = 0; i < size; i++) {
			CKessanItem v = (CKessanItem) Array.get(i);
			if(v.KessanItemID == kessanItemID) return v;
		}
		return null;
	}

	/**
	 * システムCDがあるアイテムの Vector （貸借対照表、損益計算書、製造原価、附属明細書）
	 */
	public Vector getSystemItemHeads() {
		// Code 0 is excluded, so the whole-statement head and rows without a code are left out;
		// heads from 1 to 6 and 50 upward are included.
		Vector vec = new Vector();
		int size = size();
		for (int i = 0; i < size; i++) {
			CKessanItem item = get(i);
			if (item.SystemCD > 0) {
				vec.add(item);
			}
		}
		return vec;
	}
	
	/**
	 * Walks backward from the row itself, so a head with a code returns itself. A row not in the
	 * list gives index -1, the loop does not run, and the result is null.
	 */
	public CKessanItem getMySystemHeadItem(CKessanItem item) {
		for(int i = indexOf(item); i >= 0; i--) {
			CKessanItem head = get(i);
			if(head.SystemCD > 0) return head;
		}
		return null;
	}

	public boolean hasseiSeizoGenkaZandaka() {
		int size = size();
		for (int i = 0; i < size; i++) {
			CKessanItem item = get(i);
			// True as soon as any supplementary block flagged as manufacturing cost has a nonzero
			// Kingaku on its final total.
			if (item.SystemCD >= SYSTEMCD_FUKUHYO && item.isSeizougenka != 0) {
				CKessanItem gokei = getGokeiRec(item.SystemCD);
				if (gokei.Kingaku != 0) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Needs the records in display order. The format record must come first because creating a row
	 * reads ShoshikiArray, and an account record (HyojiType 3) attaches to the row added just
	 * before it.
	 */
	public void setCmMstRec(CCmMstRec cmRec, CRefArray kamokuArray) {
		if (cmRec != null) {
			CKessanItemMstRec rec = (CKessanItemMstRec) cmRec;
			if (rec.Hyojijun == SHOSHIKI_HYOJIJUN) {
				//書式
				setupShoshikiArray(rec);
				readPeriod = rec.Period; //読み込み期間
				ReadEtaxVer = (rec.SumLevel == 0 ? 1 : rec.SumLevel);
			} else {
				CKessanItem item = null;
				if (rec.HyojiType != 3) { // 勘定科目以外
					item = new CKessanItem();
					transfer(rec, item);
					// getShoshiki returns null when the code is not in the format list.
					item.Shoshiki = ShoshikiArray.getShoshiki(item.ShoshikiCD);
					Array.add(item);
				} else {
					//勘定科目
					if (Array.size() > 0) {
						item = (CKessanItem) Array.get(Array.size() - 1);
					}
					// Empty or unknown account codes are skipped without error.
					if (rec.KamokuCD != null && !rec.KamokuCD.equals("")) {
						CRefRec kamokuRec = kamokuArray.get(rec.KamokuCD);
						if (kamokuRec != null) {
							item.kamokuList.add(kamokuRec);
						}
					}
				}
			}
		}
	}

	/**
	 * Reverse of transfer(CKessanItem, CKessanItemMstRec): Hyojijun becomes KessanItemID, and
	 * Kessansym becomes Text. Byte.parseByte throws NumberFormatException when Hyoji is not
	 * numeric.
	 */
	private void transfer(CKessanItemMstRec rec, CKessanItem item) {
		item.KessanItemID = rec.Hyojijun;
		item.setLevel(rec.SumLevel);
		item.Type = rec.HyojiType;
		item.ShoshikiCD = rec.ShoshikiCD;
		item.TaishakuKbn = rec.TaishakuKbn;
		item.Text = rec.Kessansym;
		item.Hyoji = Byte.parseByte(rec.Hyoji);
		item.IsKeinomi = "1".equals(rec.Keinomi);
		item.SanshoType = rec.SanshoType;
		item.SanshoCD = rec.SanshoCD;
		item.HiSanshoCD = rec.HiSanshoCD;
		item.SystemCD = rec.SystemCD;
		item.isSeizougenka = rec.isSeizougenka;
		item.IsSumhyoji = (rec.SumHyoji == 1);
		item.KessanVer = rec.KessanVer;
		item.EtaxID = rec.EtaxID;
		item.IsTaiUriageItem = rec.IsTaiUriageItem;
		item.YoshikiNo = rec.YoshikiNo;
		item.UseBesshi = rec.UseBesshi;
		item.KenzanItem =rec.KenzanItem;
	}

	/**
	 * HendoJiyuMstListを作ります。また、kjikou中の科目ごとの事由リストも再計算します。
	 * @return kjikou
	 */
	public Vector setHendoJiyus(Vector kjikou, boolean ejikouFilter) {
		// Rows of kjikou with KessanItemID 0 are the master reason lines; any other row belongs to
		// the item with that ID.
		HendoJiyuMstList = new Vector();
		int allSize = (kjikou == null ? 0 : kjikou.size());
		for (int i = 0; i < allSize; i++) {
			CKessanShihonMst shihon = (CKessanShihonMst) kjikou.get(i);
			if (shihon.KessanItemID == 0) {
				HendoJiyuMstList.add(shihon);
			}
		}

		// HendoJiyuMstListが存在しないものはデフォルトの変動事由を作成する
		boolean isCreateDefaultHendoJiyu = false;
		// With no master line, a default reason is added to both lists, and kjikou is created if
		// it was null. The flag makes the loop below build one row per leaf from the first kjikou
		// row instead of searching for matches.
		if (HendoJiyuMstList.size() == 0) {
			CKessanShihonMst defaultHendoJiyu = CKessanShihonMst
					.getDefulstHendoJiyuMst();
			HendoJiyuMstList.add(defaultHendoJiyu);
			if(kjikou == null) {
				kjikou = new Vector();
			}
			kjikou.add(defaultHendoJiyu);
			isCreateDefaultHendoJiyu = true;
		}
		
		// The loop below reads IsLeaf, so markLeaf must run first. prepareRendoKessanItemArray
		// needs a net-assets head, because getSubArray fails without one.
		markLeaf();
		prepareRendoKessanItemArray();
		// Buckets the item rows by JiyuGyoNo so the renumbering step can update them. JiyuGyoNo
		// must stay within 0 to 19, or the index throws.
		Vector[] kjikous = new Vector[20];

		int size = size();
		int curSystemCD = -1;
		for (int i = 0; i < size; i++) {
			CKessanItem item = get(i);
			// Rows without a code inherit the last code seen, so every row after the net-assets
			// head counts as net assets until the next coded head.
			if (item.SystemCD != 0) {
				curSystemCD = item.SystemCD;
			}
			// 純資産の部の葉の項目だけが対象
			if (curSystemCD != SYSTEMCD_BSSHIHON || !item.IsLeaf || kjikou == null) {
				continue;
			}

			Vector leafKjikous = null;
			if (isCreateDefaultHendoJiyu) {
				// Copies the name of kjikou's first row into a new row for this leaf, with line
				// number 0 and CalcKbn 3, and appends it to kjikou.
				CKessanShihonMst leaf = (CKessanShihonMst)kjikou.get(0);
				CKessanShihonMst newLeaf  = new CKessanShihonMst();
				newLeaf.KessanItemID = item.KessanItemID;
				newLeaf.JiyuGyoNo = 0;
				newLeaf.JiyuName = leaf.JiyuName;
				newLeaf.CalcKbn = 3;
				leafKjikous = new Vector();
				leafKjikous.add(newLeaf);
				kjikou.add(newLeaf);
				kjikous[0] = new Vector();
				kjikous[0].add(newLeaf);
			}
			else {
				// Collects every row owned by this leaf and also files it under its reason line
				// number.
				for (int j = 0, n = kjikou.size(); j < n; j++) {
					CKessanShihonMst k = (CKessanShihonMst) kjikou.get(j);
					if (item.KessanItemID == k.KessanItemID) {
						if (leafKjikous == null) {
							leafKjikous = new Vector();
						}
						leafKjikous.add(k);
						if(kjikous[k.JiyuGyoNo] == null) 
							kjikous[k.JiyuGyoNo] = new Vector();
						kjikous[k.JiyuGyoNo].add(k);
					}
				}	
			}
			if (leafKjikous != null) {
				CKessanShihonMst.CKessanShihonMsts shihon = new CKessanShihonMst.CKessanShihonMsts(leafKjikous);
				// The getter turns a KessanItemID into a CRendoRec for the calculation, or returns
				// null when no row has that ID.
				shihon.calculate(item.Kingaku, new CKessanShihonMst.IRendoRecGetter() {
					@Override
					public CKessanShihonMst.CRendoRec getRendoRec(int kessanItemID) {
						CKessanItem item = getByKessanItemID(kessanItemID);
						if(item == null) return null;
						return new CKessanShihonMst.CRendoRec(item);
					}
				});
				// When not filtering, rows whose calculated Kingaku is 0 are removed from both
				// lists. Walking backward keeps the remaining indices valid.
				if(!ejikouFilter) {
					for(int k = leafKjikous.size() - 1; k >= 0; k--) {
						CKessanShihonMst myKjikou = (CKessanShihonMst)leafKjikous.get(k);
						if(myKjikou.Kingaku == 0) {
							leafKjikous.remove(k);
							kjikou.remove(myKjikou);
						}
					}
				}
				// With no rows left, the item keeps whatever HendoJiyus it had before.
				if (leafKjikous.size() != 0) {
					item.HendoJiyus = leafKjikous;
				}
			}
		}
		
		// kjikouと、HendoJiyuMstListの整合性を取る
		boolean t = false;
		if(!ejikouFilter) {
			// A master line is kept only if some item row (nonzero KessanItemID) still has the
			// same JiyuGyoNo. The loop runs backward so it can remove lines.
			for(int i = HendoJiyuMstList.size(); i > 0; i--) {
				CKessanShihonMst hendoJiyuMst = (CKessanShihonMst)HendoJiyuMstList.get(i-1);
				boolean contained = false;
				for(int j = 0, m = kjikou.size(); j < m; j++) {
					CKessanShihonMst kjikouRec = (CKessanShihonMst)kjikou.get(j);
					if(kjikouRec.KessanItemID != 0) {
						if(hendoJiyuMst.JiyuGyoNo == kjikouRec.JiyuGyoNo) {
							contained =  true;
							break;
						}
					}
				}
				if(!contained) {
					HendoJiyuMstList.remove(i - 1);
					kjikou.remove(hendoJiyuMst);
					t = true;
				}
			}
		}
		
		//事由行番号の振り直し
		if(!ejikouFilter) {
			for(int i = 0, n = HendoJiyuMstList.size(); i < n; i++) {
				CKessanShihonMst hendoJiyuMst = (CKessanShihonMst)HendoJiyuMstList.get(i);
				Vector kjikou2 = kjikous[hendoJiyuMst.JiyuGyoNo];
				hendoJiyuMst.JiyuGyoNo = i;
				for(int j = 0, n2 = kjikou2 == null ? 0 : kjikou2.size(); j < n2; j++) {
					((CKessanShihonMst)kjikou2.get(j)).JiyuGyoNo = i;
				}
			}
		}
		
		// May be a new Vector when null was passed in, so callers must use the return value.
		return kjikou;
	}

	public CRefArray getRendoKessanItemArray() {
		if (RendoKessanItemArray != null) {
			return RendoKessanItemArray;
		}
		prepareRendoKessanItemArray();
		return RendoKessanItemArray;
	}

	private void prepareRendoKessanItemArray() {
		if (RendoKessanItemArray != null) {
			return;
		}
		RendoKessanItemArray = new CRefArray();
		// Only visible net-assets rows that report change reasons get a link record. This call
		// also overwrites m_lvlOffSet.
		Vector shihonItems = getSubArray(SYSTEMCD_BSSHIHON,true);
		for (int i = 0, n = shihonItems.size(); i < n; i++) {
			CKessanItem item = (CKessanItem)shihonItems.get(i);
			if (item.hasHendoJiyu()) {
				RendoKessanItemArray.add(new CKessanShihonMst.CRendoRec(item));
			}
		}
	}

	/**
	 * isLeaf[l+1] records whether anything below the open level-l block is a leaf, and
	 * curHeadIndex[l] holds that block's head. Example: a level-1 head with only hidden details
	 * and a visible level-1 total makes both the total and the visible head leaves. One visible
	 * detail makes neither a leaf and sets isLeaf[1].
	 */
	private void markLeaf() { // 葉となる項目に IsLeaf を設定します。
		boolean[] isLeaf = new boolean[20];
		int[] curHeadIndex = new int[20];
		int curLevel = 0;
		curHeadIndex[curLevel+0] = curHeadIndex[curLevel+1] = -1;
		int size = size();
		for(int i = 0; i < size; i++) {
			CKessanItem item = get(i);
			int newLevel = item.getLevel();
			switch(item.Type) {
			case 0: // 見出し
				if (newLevel > 0) {
					// Asserts run only when enabled; a head may stay at the current level or go
					// one deeper.
					assert(newLevel == curLevel || newLevel == curLevel+1)
						:"TYPE_HEAD \u306e\u30ec\u30d9\u30eb";
					curLevel = newLevel;
					isLeaf[curLevel+1] = false;
					curHeadIndex[curLevel+0] = i;
				}
				break;
			case 1: // 合計
				assert(newLevel > 0 && 
						(newLevel == curLevel || newLevel == curLevel-1))
					:"TYPE_GOKEI \u306e\u30ec\u30d9\u30eb";
				curLevel = newLevel;
				// A visible total is a leaf only when nothing beneath it is a leaf; the result
				// then propagates up to the enclosing level.
				item.IsLeaf = item.IsHyoji && !isLeaf[curLevel+1];
				isLeaf[curLevel+0] |= item.IsLeaf || isLeaf[curLevel+1];
				if(curHeadIndex[curLevel+0] >= 0) {
					CKessanItem head = get(curHeadIndex[curLevel+0]);
					head.IsLeaf = head.IsHyoji && !isLeaf[curLevel+1];
					isLeaf[curLevel+0] |= head.IsLeaf || isLeaf[curLevel+1];
				}
				curHeadIndex[curLevel+0] = -1; //２重に集計される可能性があるのでやっておく
				isLeaf[curLevel+1] = false;
				break;
			case 2:
				if(item.IsHyoji) {
					// Visible detail rows are always leaves and mark their parent level as having
					// a leaf below.
					item.IsLeaf = true;
					isLeaf[curLevel+1] = true;
				}
				break;
			}
		}
	}

	/**
	 * Makes KessanItemID strictly increasing in list order, raising any ID that is not above its
	 * predecessor. Example: 10, 10, 12, 11 becomes 10, 11, 12, 13.
	 */
	private void reNumbering() { // 番号を付け直す
		int size = Array.size();
		CKessanItem prevItem = null;
		CKessanItem item = null;
		for (int i = 0; i < size; i++) {
			prevItem = item;
			item = (CKessanItem) Array.get(i);
			if (prevItem != null) {
				if (prevItem.KessanItemID >= item.KessanItemID) {
					item.KessanItemID = prevItem.KessanItemID + 1;
				}
			}
		}
	}

	//新規入力判断
	public boolean isShinkiNendo() {
		// True when the current period number is above the one the layout was read from.
		if (Nendo.getKiNo() > readPeriod) {
			return true;
		}
		return false;
	}

	/**
	 * Writes the format record, then each row followed by its account records, the same order
	 * setCmMstRec reads. Existing records are reused by position and get status 4. Missing ones
	 * are appended with status 3, and surplus trailing records are removed.
	 */
	public void updateMstArray(CMstArray mstArray) {
		int index = 0;
		int setumeiSize = mstArray.size();
		int topIndex = mstArray.getMinIndex();
		int endIndex = mstArray.getMaxIndex();
		CKessanItemMstRec rec = null;

		// Runs first so the Hyojijun values written out are unique and ascending.
		reNumbering();

		{ //先頭のレコードは書式レコード
			if (index < setumeiSize) {
				rec = (CKessanItemMstRec) mstArray.get(index - topIndex);
				rec.setStatus(4);
			}
			if (rec == null) {
				rec = new CKessanItemMstRec();
				rec.setStatus(3);
				mstArray.add(rec);
			}
			rec.Hyojijun = 0;
			rec.Kessansym = getShoshikiString();
			rec.Period = Nendo.KiNo;
			rec.SumLevel = ReadEtaxVer;
			rec.KessanVer = Nendo.KessanVersion;
			index++;
		}
		//２番目以降のレコードは決算項目と勘定科目
		for (int i = 0; i < Array.size(); i++) {
			CKessanItem item = (CKessanItem) Array.get(i);
			rec = null;
			if (index < setumeiSize) {
				rec = (CKessanItemMstRec) mstArray.get(index - topIndex);
				rec.setStatus(4);
			}
			if (rec == null) {
				rec = new CKessanItemMstRec();
				rec.setStatus(3);
				mstArray.add(rec);
			}
			
			//コンテンツの更新
			transfer(item, rec);

			index++;

			//勘定科目のレコード
			List kamokues = item.kamokuList;
			for (int j = 0; j < kamokues.size(); j++) {
				CRefRec kamoku = (CRefRec) kamokues.get(j);
				rec = null;
				if (index < setumeiSize) {
					rec = (CKessanItemMstRec) mstArray.get(index - topIndex);
					rec.setStatus(4);
				}
				if (rec == null) {
					rec = new CKessanItemMstRec();
					rec.setStatus(3);
					mstArray.add(rec);
				}
				//コンテンツの更新
				transfer(kamoku, rec, item.KessanItemID);

				index++;
			}
		}
		// Removes the unused count counting down from endIndex-1. Example: with 10 existing
		// records and 7 written, it removes endIndex-1 through endIndex-3.
		if (setumeiSize > index) { //余りが出たら
			for (int i = endIndex - 1; i >= endIndex - (setumeiSize - index); i--) {
				mstArray.remove(i);
			}
		}
	}

	/**
	 * Period and KessanVer come from Nendo rather than the row. KamokuCD is blanked because this
	 * record is a row, not an account.
	 */
	private void transfer(CKessanItem item, CKessanItemMstRec rec) {
		rec.Period = Nendo.KiNo;
		rec.Hyojijun = item.KessanItemID;
		rec.SumLevel = item.getLevel();
		rec.HyojiType = item.Type;
		rec.ShoshikiCD = item.ShoshikiCD;
		rec.TaishakuKbn = item.TaishakuKbn;
		rec.Kessansym = item.Text;
		rec.Hyoji = String.valueOf(item.Hyoji);
		rec.Keinomi = (item.IsKeinomi) ? "1" : "0";
		rec.SanshoType = item.SanshoType;
		rec.SanshoCD = item.SanshoCD;
		rec.HiSanshoCD = item.HiSanshoCD;
		rec.SystemCD = item.SystemCD;
		rec.KamokuCD = "";
		rec.isSeizougenka = item.isSeizougenka;
		rec.SumHyoji = (item.IsSumhyoji) ? 1 : 0;
		rec.KessanVer = Nendo.KessanVersion;
		rec.EtaxID = item.EtaxID;
		rec.IsTaiUriageItem = item.IsTaiUriageItem;
		rec.YoshikiNo = item.YoshikiNo;
		rec.UseBesshi = item.UseBesshi;
		rec.KenzanItem = item.KenzanItem;
	}

	/**
	 * HyojiType 3 is what setCmMstRec treats as an account line, and every field other than the
	 * account code and the keys is zeroed.
	 */
	private void transfer(CRefRec rec, CKessanItemMstRec rec1, int kessanItemID) {
		rec1.Period = Nendo.KiNo;
		rec1.Hyojijun = kessanItemID; //親の共通化IDと同じ
		rec1.SumLevel = 0;
		rec1.HyojiType = 3; // 勘定科目
		rec1.ShoshikiCD = 0;
		rec1.TaishakuKbn = 0;
		rec1.Kessansym = "";
		rec1.Hyoji = "0";
		rec1.Keinomi = "0";
		rec1.SanshoType = 0;
		rec1.SanshoCD = 0;
		rec1.HiSanshoCD = 0;
		rec1.SystemCD = 0;
		rec1.KamokuCD = rec.ID;
		rec1.isSeizougenka = 0;
		rec1.SumHyoji = 0;
		rec1.KessanVer = Nendo.KessanVersion;
		rec1.EtaxID = 0;
		rec1.IsTaiUriageItem = 0;
		rec1.YoshikiNo = 0;
		rec1.UseBesshi = false;
		rec1.KenzanItem = 0;
	}

	/**
	 * Scanning backward, the first total met at each level is remembered until a head at that
	 * level appears, and that total is flagged. The flagged total is therefore the last total of
	 * the block. Level-0 rows are ignored.
	 */
	public void updateIsEndGokei() {
		CKessanItem[] gokeis = new CKessanItem[20];
		int size = Array.size();
		for (int i = size - 1; i >= 0; i--) { // reset
			CKessanItem item = (CKessanItem) Array.get(i);
			if(item.Type == 1) item.IsEndGokei = false;
		}
		for (int i = size - 1; i >= 0; i--) {
			CKessanItem item = (CKessanItem) Array.get(i);
			int lvl = item.getLevel();
			if(lvl > 0) {
				switch(item.Type) {
				case 1: // 合計
					if(gokeis[lvl] == null) gokeis[lvl] = item;
					break;
				case 0: // 見出し
					if(gokeis[lvl] != null) gokeis[lvl].IsEndGokei = true;
					gokeis[lvl] = null;
					break;
				}
			}
		}
	}

	/**
	 * Asset rows are measured against the asset total, and liability and net-assets rows against
	 * the combined liabilities-and-net-assets total. Profit-and-loss rows use the sales-based row.
	 * Supplementary blocks 50 to 59 use their own totals; codes from 60 up get no ratios.
	 */
	public void calcKouseiRitu() {
		calcKouseiRitu(SYSTEMCD_BSSHISAN, SYSTEMCD_BSSHISAN); // BS資産
		calcKouseiRitu(SYSTEMCD_BSFUSAISHIHON, SYSTEMCD_BSFUSAI); // BS負債
		calcKouseiRitu(SYSTEMCD_BSFUSAISHIHON, SYSTEMCD_BSSHIHON); // BS純資産
		calcKouseiRituForPL(SYSTEMCD_PL);
		for(int systemCD = SYSTEMCD_FUKUHYO; systemCD < SYSTEMCD_FUKUHYO+10; systemCD++) {
			calcKouseiRitu(systemCD, systemCD);
		}
	}

	/**
	 * Returns without changes when the head is missing. The sign is flipped when TaishakuKbn is
	 * nonzero so rows and total are compared in the same orientation. Example: a row of 250 under
	 * a total of 1000 gets 25.0, and a zero on either side gives 0.
	 */
	private void calcKouseiRitu(int headsystemCD, int totalsystemCD) {
		if(indexOf(headsystemCD) < 0) return;
		CKessanItem gokei = getGokeiRec(headsystemCD);
		if(gokei == null) return;
		double totalKin = gokei.getKingaku(headsystemCD != SYSTEMCD_PL);
		double gokeiKin = (gokei.TaishakuKbn == 0 ? totalKin : (-totalKin));
		Vector items = getSubArray(totalsystemCD, true);
		for (int i = 0, n = (items == null ? 0 : items.size()); i < n; i++) {
			CKessanItem item = (CKessanItem)items.get(i);
			double rawkikin = item.getKingaku(totalsystemCD != SYSTEMCD_PL);
			double kikin = (item.TaishakuKbn == 0 ? rawkikin : (-rawkikin));
			item.Kouseihi = kikin == 0 || gokeiKin == 0 ? 0 : (kikin / gokeiKin * 100 /*%*/);
		}
		gokei.Kouseihi = (gokeiKin == 0 ? 0 : 100); //構成比は１００になるんだよ
		// getSubArray excludes the sub-block's own final total, so the liabilities or net-assets
		// total is computed here against the combined total.
		if(headsystemCD != totalsystemCD) {
			//純資産合計も合計行より計算する
			CKessanItem shihontotal = getGokeiRec(totalsystemCD);
			double rawkikin = shihontotal.getKingaku(totalsystemCD != SYSTEMCD_PL);
			double kikin = (shihontotal.TaishakuKbn == 0 ? rawkikin : (-rawkikin));
			shihontotal.Kouseihi = kikin == 0 || gokeiKin == 0 ? 0 : (kikin / gokeiKin * 100 /*%*/);
		}
	}

	//PL用
	private void calcKouseiRituForPL(int syscd) {
		// 対売上高の項目を基準にする
		CKessanItem gokei = null;
		// The base is the first visible profit-and-loss row flagged as a sales-based row; without
		// one, the ratios are left untouched.
		Vector items = getSubArray(syscd, true);
		for (int i = 0, n = (items == null ? 0 : items.size()); i < n; i++) {
			CKessanItem item = (CKessanItem)items.get(i);
			if(item.isTaiUriageItem()) {
				gokei = item;
				break;
			}
		}
		//売上高がないのは問題だろう
		if(gokei == null) return;
		double totalKin = gokei.getKingaku(false);
		double gokeiKin = (gokei.TaishakuKbn == 0 ? totalKin : (-totalKin));
		items = getSubArray(syscd, true);

		// 構成比計算
		for (int i = 0, n = (items == null ? 0 : items.size()); i < n; i++) {
			CKessanItem item = (CKessanItem)items.get(i); // IsHyojiがONのものだけ
			double rawkikin = item.getKingaku(syscd != SYSTEMCD_PL);
			double kikin = (item.TaishakuKbn == 0 ? rawkikin : (-rawkikin));
			item.Kouseihi = kikin == 0 || gokeiKin == 0 ? 0 : (kikin / gokeiKin * 100 /*%*/);
		}
		// The base row's ratio from the loop is overwritten with 100, or 0 when its amount is
		// zero.
		gokei.Kouseihi = (gokeiKin == 0 ? 0 : 100);
	}

	/**
	 * Entries must be Integer. Codes with no head are skipped, so the result can be shorter than
	 * the input.
	 */
	public ArrayList getHeadMeishoArray(ArrayList systemCDarray) { //引数にArrayListを使っているので注意
		ArrayList meisyoList = new ArrayList();
		for (int i = 0; i < systemCDarray.size(); i++) {
			int systemCD = ((Integer) systemCDarray.get(i)).intValue();
			int index = indexOf(systemCD);
			if (index > -1) {
				CKessanItem item = (CKessanItem) Array.get(index);
				meisyoList.add(item.Text);
			}
		}
		return meisyoList;
	}

	public ArrayList getSystemItemHeadArray() {
		ArrayList vec = new ArrayList();
		for (int i = 0; i < Array.size(); i++) {
			CKessanItem item = (CKessanItem) Array.get(i);
			if (item.SystemCD > 0) {
				vec.add(item);
			}
		}
		return vec;
	}

	public Vector getSubArray(int systemCD, boolean isHyojiOnly) {
		return getSubArray(systemCD, false, isHyojiOnly);
	}

	public Vector getFukuhyoSubArray(int no, boolean isHyojiOnly) {
		return getSubArray(SYSTEMCD_FUKUHYO+no, isHyojiOnly);
	}

	public Vector getSubArrayWithEndBlank(int systemCD) {
		return getSubArray(systemCD, true, false);
	}

	/**
	 * Returns the rows strictly between the head and its final total, leaving both out, and
	 * optionally only visible ones. addBlank appends an "END" marker that updateSubArray stops at.
	 * The head must exist, since ArrayList.get(-1) throws. A head with no total gives an empty
	 * range.
	 */
	private Vector getSubArray(int systemCD, boolean addBlank, boolean isHyojiOnly) {
		int headIndex = indexOf(systemCD);
		int endIndex = getGokeiIndex(headIndex);
		m_lvlOffSet = ((CKessanItem) Array.get(headIndex)).getLevel();

		Vector vec = new Vector();
		for (int i = headIndex + 1; i < endIndex; i++) {
			CKessanItem item = (CKessanItem) Array.get(i);
			if(isHyojiOnly) {
				if(item.IsHyoji) vec.add(item);
			}
			else {
				vec.add(item);
			}
		}
		if(addBlank) {
			CKessanItem item = new CKessanItem();
			item.Info = "END";
			vec.add(item);
		}
		return vec;
	}
	
	public int getLvlOffset() {
		return m_lvlOffSet;
	}
	
	/**
	 * Lists the inner total rows in order, then the block's own final total last.
	 */
	public Vector getGokeiVec(int parentSystemCD) {
		Vector vec = new Vector();
		int headIndex = indexOf(parentSystemCD);
		int endIndex = getGokeiIndex(headIndex);
		for(int i = headIndex + 1; i < endIndex; i++) {
			CKessanItem item = (CKessanItem)Array.get(i);
			if(item.Type == 1) { // 合計
				vec.add(item);
			}
		}
		vec.add(getGokeiRec(parentSystemCD));
		return vec;
	}
	
	
	/**
	 * The code must exist; otherwise get(-1) throws.
	 */
	public CKessanItem getHeadRec(int systemCD) {
		int index = indexOf(systemCD);
		return (CKessanItem) Array.get(index);
	}

	public boolean exist(int systemCD) {
		return (indexOf(systemCD) >= 0);
	}

	public CKessanItem getFukuhyoHeadRec(int no) {
		return getHeadRec(SYSTEMCD_FUKUHYO + no);
	}

	public void setHeadRec(int systemCD, CKessanItem item) {
		int index = indexOf(systemCD);
		Array.set(index, item);
	}

	public CKessanItem getGokeiRec(int systemCD) {
		// Final total at the head's level, as chosen by getGokeiIndex.
		int gokeiIndex = getGokeiIndex(indexOf(systemCD));
		return (CKessanItem) Array.get(gokeiIndex);
	}

	public CKessanItem getFukuhyoGokeiRec(int no) {
		return getGokeiRec(SYSTEMCD_FUKUHYO + no);
	}

	public int getFukuhyoSize() {
		int count = 0;
		for (int i = 0; i < Array.size(); i++) {
			CKessanItem head = (CKessanItem) Array.get(i);
			// Counts rows with a code of 50 or more.
			if (head.SystemCD >= SYSTEMCD_FUKUHYO) {
				count++;
			}
		}
		return count;
	}

	// 附属明細書のシステムコードを取得
	public ArrayList<Integer> getFukuhyoSystemCDs() {
		ArrayList<Integer> vec = new ArrayList<Integer>();
		for (int i = 0; i < Array.size(); i++) {
			CKessanItem head = (CKessanItem) Array.get(i);
			if (head.SystemCD >= SYSTEMCD_FUKUHYO) {
				vec.add(head.SystemCD);
			}
		}
		return vec;
	}

	public void setGokeiRec(int systemCD, CKessanItem gokei) {
		int gokeiIndex = getGokeiIndex(indexOf(systemCD));
		Array.set(gokeiIndex, gokei);
	}

	/**
	 * Replaces the rows between the head and its final total with the edited rows up to the "END"
	 * marker. Matching slots are overwritten, extra rows are inserted after them, and surplus old
	 * rows are removed. Removal always targets topIndex+1+newSize because later rows shift left.
	 * Example: 5 old and 3 new rows removes that index twice.
	 */
	public void updateSubArray(int topSystemCD, Vector itemArray) {
		m_lvlOffSet = 0;
		Vector newItemVec = new Vector();
		for(int i = 0, n = itemArray.size(); i < n; i++) {
			CKessanItem item = (CKessanItem)itemArray.get(i);
			if("END".equals(item.Info)) break;
			newItemVec.add(item);
		}
		int newSize = newItemVec.size();
		int topIndex = indexOf(topSystemCD);
		int endIndex = getGokeiIndex(topIndex);
		int orgSize = endIndex - topIndex - 1;
		if(newSize == orgSize) {
			for(int i = 0; i < orgSize; i++) {
				Array.set(topIndex + 1 + i, newItemVec.get(i));
			}
		}
		else if(newSize > orgSize) {
			for(int i = 0; i < orgSize; i++) {
				Array.set(topIndex + 1 + i, newItemVec.get(i));
			}
			for(int i = orgSize; i < newSize; i++) {
				Array.add(topIndex + 1 + i, newItemVec.get(i));
			}
		}
		else { //orgSize > newSize
			for(int i = 0; i < newSize; i++) {
				Array.set(topIndex + 1 + i, newItemVec.get(i));
			}
			for(int i = newSize; i < orgSize; i++) {
				Array.remove(topIndex + 1 + newItemVec.size());
			}
		}
	}

	/**
	 * 指定の被参照コードを持つ項目を探す。
	 * @param hiSanshoCD 被参照コード
	 * @return 項目のインデックス。目的の項目が見つからないときは-1。
	 */
	public int findHisanshoIndex(int hiSanshoCD) {
		for (int i = 0; i < Array.size(); i++) {
			CKessanItem item = (CKessanItem) Array.get(i);
			if (item.HiSanshoCD == hiSanshoCD) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 項目が参照コードを参照しているかを調べる。
	 * @param sanshoCD 調べる参照コード
	 * @param exclude この項目を除く。
	 * @return 参照しているものがある時は true
	 */
	public boolean existSansho(int sanshoCD, CKessanItem exclude) {
		// exclude is compared by reference, so only that exact object is skipped.
		int size = Array.size();
		for (int i = 0; i < size; i++) {
			CKessanItem item = (CKessanItem) Array.get(i);
			if (item.SanshoCD == sanshoCD && item != exclude)
				return true;
		}
		return false;
	}

	/**
	 * 指定の参照コードをクリアする。
	 * @param sanshoCD クリアする参照コード
	 */
	public void clearSanshoCD(int sanshoCD) {
		int size = Array.size();
		for (int i = 0; i < size; i++) {
			CKessanItem item = (CKessanItem) Array.get(i);
			if (item.SanshoCD == sanshoCD) {
				item.SanshoCD = 0;
			}
		}
	}
	
	/**
	 * Uses equals and returns the first match, or -1.
	 */
	public int indexOf(CKessanItem item) {
		int size = size();
		for(int i = 0; i < size; i++) {
			CKessanItem ri = get(i);
			if(ri.equals(item)) {
				return i;
			}
		}
		return -1;
	}	
	
	/**
	 * 指定のシステムコードを持つ項目のインデックスを返す。
	 */
	public int indexOf(int systemcd) {
		int size = Array.size();
		for (int i = 0; i < size; i++) {
			CKessanItem item = (CKessanItem) Array.get(i);
			if (item.SystemCD == systemcd) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 見出し行のインデックスから、同じレベルの最後の合計行のインデックスを返す。
	 */
	public int getGokeiIndex(int index) {
		if (index > -1) {
			CKessanItem head = (CKessanItem) Array.get(index);
			if (head.Type != 0) { // 見出し以外
				return -1;
			}
			for (int i = index, n = Array.size(); ++i < n;) {
				CKessanItem item = (CKessanItem) Array.get(i);
				if (item.getLevel() != head.getLevel()) {
					continue;
				}
				if (item.Type == 0) { // 次の見出し
					return index; 
				}
				if (item.Type == 1) { // 合計
					index = i;
				}
			}
			return index;
		}
		return -1;
	}

	/**
	 * 参照コード用の新しいコードを返します。
	 */
	public int createNewSanshoCd() {
		// One above the largest SanshoCD in use, or 1 when none is positive.
		int max = 0;
		for (int i = 0; i < size(); i++) {
			CKessanItem item = get(i);
			if (max < item.SanshoCD) {
				max = item.SanshoCD;
			}
		}
		max++;
		return max;
	}

	/**
	 * Editable summary of one coded block: the names and format codes of its head and final total.
	 */
	public static class CKessanSystemCDItem {
		public int m_systemCD;
		public String m_name;
		public String m_gokeiName;
		public byte m_headShoshikiCD;
		public byte m_gokeiShoshikiCD;
		public boolean m_isSeizouGenka;
		public byte m_status; //0:None, 1:Add
	}

	/**
	 * True for codes 1, 3, 4, 5 and 6; false for 0, 2 and the supplementary codes.
	 */
	public boolean isBSSystemCd(int systemCd) {
		switch(systemCd) {
		case SYSTEMCD_BS:
		case SYSTEMCD_BSSHISAN:
		case SYSTEMCD_BSFUSAISHIHON:
		case SYSTEMCD_BSFUSAI:
		case SYSTEMCD_BSSHIHON:
			return true;
		}
		return false;
	}

	/**
	 * Edit list for coded blocks. Removing an existing item (status 0) records it in m_removed so
	 * setKessanSystemCDItems can clear its references; a newly added item is simply dropped.
	 */
	public static class CKessanSystemCDItems {
		Vector m_items = new Vector();
		private Vector m_removed = new Vector();

		public CKessanSystemCDItems() {
		}

		public void add(CKessanSystemCDItem item) {
			m_items.add(item);
		}

		public int size() {
			return m_items.size();
		}

		public CKessanSystemCDItem get(int index) {
			return (CKessanSystemCDItem) m_items.get(index);
		}

		public Vector getRemovedVec() {
			return m_removed;
		}

		public void remove(int index) {
			CKessanSystemCDItem item = (CKessanSystemCDItem) m_items
					.remove(index);
			if (item.m_status == 0) {
				m_removed.add(item);
			}
		}

		public Vector getVector() {
			return m_items;
		}

		public void createNewItem() {
			CKessanSystemCDItem item = new CKessanSystemCDItem();
			// New blocks get head format 1, total format 6 and status 1, which
			// setKessanSystemCDItems turns into new rows.
			item.m_systemCD = newSystemCD();
			item.m_headShoshikiCD = 1;
			item.m_gokeiShoshikiCD = 6;
			item.m_status = 1;
			m_items.add(item);
		}

		public boolean isDeletedItem(int systemCD) {
			for (int i = 0, n = m_removed.size(); i < n; i++) {
				CKessanSystemCDItem item = (CKessanSystemCDItem) m_removed
						.get(i);
				if (item.m_systemCD == systemCD)
					return true;
			}
			return false;
		}

		/**
		 * One above the largest code of 50 or more in the current list, so codes 50 and 52 give
		 * 53, and an empty list gives 51. Removed items are not counted.
		 */
		private int newSystemCD() {
			int max = SYSTEMCD_FUKUHYO;
			for (int i = 0, n = m_items.size(); i < n; i++) {
				CKessanSystemCDItem item = (CKessanSystemCDItem) m_items.get(i);
				if (item.m_systemCD >= SYSTEMCD_FUKUHYO) {
					max = Math.max(max, item.m_systemCD);
				}
			}
			return max + 1;
		}
	}

	/**
	 * システムCDを持つ見出し項目の一覧を返します。
	 */
	public CKessanSystemCDItems getKessanSystemCDItems() {
		// Each head must have a final total, because getGokeiRec indexes it directly.
		CKessanSystemCDItems result = new CKessanSystemCDItems();
		Vector vec = getSystemItemHeads();
		for (int i = 0, n = vec.size(); i < n; i++) {
			CKessanItem head = (CKessanItem) vec.get(i);
			CKessanItem gokei = getGokeiRec(head.SystemCD);
			CKessanSystemCDItem item = new CKessanSystemCDItem();
			item.m_systemCD = head.SystemCD;
			item.m_name = head.Text;
			item.m_gokeiName = gokei.Text;
			item.m_headShoshikiCD = (byte) head.ShoshikiCD;
			item.m_gokeiShoshikiCD = (byte) gokei.ShoshikiCD;
			item.m_isSeizouGenka = (head.isSeizougenka == 1);
			item.m_status = 0;
			result.add(item);
		}
		return result;
	}

	/**
	 * First applies name and format edits to existing blocks and builds head/total pairs for new
	 * ones. Next it clears references from every row of removed blocks, then rebuilds the list.
	 * The rebuilt list holds everything up to the profit-and-loss final total, then the
	 * supplementary blocks in edit-list order, then the final total of the code-0 block. Rows
	 * outside those ranges are not carried over.
	 */
	public void setKessanSystemCDItems(CKessanSystemCDItems item) {
		// System items.
		Vector newItems = new Vector();
		for (int i = 0, n = item.size(); i < n; i++) {
			CKessanSystemCDItem iitem = item.get(i);
			switch (iitem.m_status) {
			case 0:
				CKessanItem head = getHeadRec(iitem.m_systemCD);
				CKessanItem gokei = getGokeiRec(iitem.m_systemCD);
				head.Text = iitem.m_name;
				head.ShoshikiCD = iitem.m_headShoshikiCD;
				gokei.Text = iitem.m_gokeiName;
				gokei.ShoshikiCD = iitem.m_gokeiShoshikiCD;
				head.isSeizougenka = iitem.m_isSeizouGenka ? 1 : 0;
				break;
			case 1: // New item
				CKessanItem newHead = new CKessanItem(2, 0,
						1, iitem.m_name, (byte) 1, true, 0, false);
				newHead.SystemCD = iitem.m_systemCD;
				newHead.isSeizougenka = iitem.m_isSeizouGenka ? 1 : 0;
				newHead.ShoshikiCD = iitem.m_headShoshikiCD;
				CKessanItem newGokei = new CKessanItem(2,
						1, 6, iitem.m_gokeiName,
						(byte) 1, true, 0, false);
				newGokei.isSeizougenka = iitem.m_isSeizouGenka ? 1 : 0;
				newGokei.ShoshikiCD = iitem.m_gokeiShoshikiCD;
				// The new total gets no SystemCD and is marked as the block's end total.
				newGokei.IsEndGokei = true;
				newItems.add(newHead);
				newItems.add(newGokei);
				break;
			}
		}
		Vector removed = item.getRemovedVec();
		for (int i = 0, n = removed.size(); i < n; i++) {
			CKessanSystemCDItem gi = (CKessanSystemCDItem)removed.get(i);
			int headIndex = indexOf(gi.m_systemCD);
			int endIndex = getGokeiIndex(headIndex);
			for(int j = headIndex; j <= endIndex; j++) {
				CKessanItem gomi = (CKessanItem)Array.get(j);
				clearSanshoOnItemDeleted(gomi);
			}
		}
		ArrayList array = new ArrayList();
		// 損益計算書の合計行までをそのまま引き継ぐ
		int endIndex = getGokeiIndex(indexOf(SYSTEMCD_PL));
		for (int i = 0; i <= endIndex; i++) {
			array.add(Array.get(i));
		}
		int count = item.size();
		for (int i = 0; i < count; i++) {
			CKessanSystemCDItem iitem = item.get(i);
			// Blocks below 50 are already inside the copied prefix, so only supplementary blocks
			// are placed here.
			if (iitem.m_systemCD < SYSTEMCD_FUKUHYO) {
				continue;
			}
			switch (iitem.m_status) {
			case 0:
				int from = indexOf(iitem.m_systemCD);
				endIndex = getGokeiIndex(from);
				for (int j = from; j <= endIndex; j++) {
					array.add(Array.get(j));
				}
				break;
			case 1:
				// New pairs were added head then total, so the total sits right after the head
				// found by code.
				int gotIndex = getNewItemsIndex(newItems, iitem.m_systemCD);
				array.add(newItems.get(gotIndex));
				array.add(newItems.get(gotIndex + 1));
				break;
			}
		}
		endIndex = getGokeiIndex(indexOf(SYSTEMCD_KESSANNSHO));
		array.add(Array.get(endIndex));
		Array = array;
	}

	/**
	 * When the row points at another row, the target's HiSanshoCD is cleared unless some other row
	 * still points at it. When the row is itself a target, every row pointing at it loses its
	 * SanshoCD.
	 */
	public void clearSanshoOnItemDeleted(CKessanItem gomi) {
		if (gomi.SanshoCD > 0) {
			// 他の項目から参照されていないなら参照先の被参照コードをクリアする。
			CKessanItem referred = (CKessanItem)Array.get(findHisanshoIndex(gomi.SanshoCD));
			if (existSansho(referred.HiSanshoCD, gomi) == false) {
				referred.HiSanshoCD = 0;
			}
		}
		if (gomi.HiSanshoCD > 0) {
			// この項目を参照している項目の参照コードをクリアする。
			clearSanshoCD(gomi.HiSanshoCD);
		}
	}

	public void inHisanshoItemDeleted(CKessanItem referred) {
		for(int i = 0, n = Array.size(); i < n; i++) {
			CKessanItem item = (CKessanItem)Array.get(i);
			// Matches on the referred row's SanshoCD and clears both the type and the code on
			// matching rows.
			if(item.SanshoType > 0 && item.SanshoCD == referred.SanshoCD) {
				item.SanshoType = 0;
				item.SanshoCD = 0;
			}
		}
	}

	private int getNewItemsIndex(Vector vec, int systemCD) {
		for (int i = 0, n = vec.size(); i < n; i++) {
			if (((CKessanItem) vec.get(i)).SystemCD == systemCD) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 同じＥｔａｘＩＤを二重に出力しないため、最後の合計行は最初の１件のみ集計する。
	 */
	public String getShisanhyoValue(int etaxId, int targetType, boolean isKtinf) { //targetType 0 all, 1 zangaku, 2 kingaku
		long total = 0;
		CKessanItem prev = null;
		for (int i = 0, n = Array.size(); i < n; i++) {
			CKessanItem item = (CKessanItem) Array.get(i);
			if (item.printKingaku() && item.EtaxID == etaxId) {
				if (prev == null || !item.IsEndGokei) {
					prev = item;
					if (targetType == 1)
						total += item.Zangaku;
					else if (targetType == 2)
						total += item.Kingaku;
					else
						total += item.Zangaku + item.Kingaku;
				}
			}
		}
		if (prev != null) {
			return String.valueOf(isKtinf || total == 0 ? total : -total);
		} else {
			return null;
		}
	}

	/**
	 * Merges another array assumed to be sorted by compare, updating size() as rows are inserted.
	 * Equal rows add their amounts and OR their visibility; other rows are copied in before the
	 * first larger row or appended at the end. Example: own IDs 1, 3 and other IDs 1, 2, 4 give 1
	 * (merged), 2, 3, 4.
	 */
	public void add(CKessanItemArray tokutei) {
		int myIndex = 0, tokIndex = 0;
		while (myIndex < size() && tokIndex < tokutei.size()) {
			CKessanItem my = get(myIndex);
			CKessanItem tok = tokutei.get(tokIndex);
			int comp = CKessanItemArray.compare(my, tok);
			if (comp == 0) {
				my.Kingaku += tok.Kingaku;
				my.Zangaku += tok.Zangaku;
				my.IsHyoji |= tok.IsHyoji;
				myIndex++;
				tokIndex++;
			}
			else if (comp > 0) {
				CKessanItem copy = new CKessanItem();
				copy.copyAll(tok);
				Array.add(myIndex, copy);
				myIndex++;
				tokIndex++;
			}
			else {
				myIndex++;
			}
		}
		while (tokIndex < tokutei.size()) {
			CKessanItem copy = new CKessanItem();
			copy.copyAll(tokutei.get(tokIndex));
			Array.add(copy);
			tokIndex++;
		}
	}

	private static int compare(CKessanItem o1, CKessanItem o2) {
		int diff = o1.KessanItemID - o2.KessanItemID;
		if (diff == 0) {
			// For the same ID, types rank 0→0, 2→1, 3→2, 1→3, and types above 3 rank 4.
			final int[] arrCompType = { 0, 3, 1, 2 };
			int itemType = o1.Type <= 3 ? arrCompType[o1.Type]
					: 4;
			int tloItemType = o2.Type <= 3 ? arrCompType[o2.Type]
					: 4;
			diff = itemType - tloItemType;
		}
		return diff;
	}

	@Override
	public CKessanItemArray clone() {
		CKessanItemArray clone = new CKessanItemArray();
		int arraysize = Array.size();
		for (int i = 0; i < arraysize; i++) {
			CKessanItem item = (CKessanItem) Array.get(i);
			clone.Array.add(item.clone());
		}
		ArrayList shoshikis = ShoshikiArray.getArray(); //書式
		ArrayList shoshiki2 = new ArrayList();
		for (int i = 0; i < shoshikis.size(); i++) {
			CKessanItem.CShoshiki shoshiki = (CKessanItem.CShoshiki) shoshikis
					.get(i);
			shoshiki2.add(shoshiki.clone());
		}
		clone.ShoshikiArray = new CShoshikiArray(shoshiki2);

		if (this.HendoJiyuMstList != null) {
			clone.HendoJiyuMstList = new Vector();
			int jiyusize = HendoJiyuMstList.size();
			for (int j = 0; j < jiyusize; j++) {
				CKessanShihonMst mst = (CKessanShihonMst) HendoJiyuMstList
						.get(j);
				clone.HendoJiyuMstList.add(mst.clone());
			}
		}
		CKessanSystemCDItems ks = getKessanSystemCDItems();
		CKessanSystemCDItems ku = new CKessanSystemCDItems();

		int cnt = ks.size();
		for (int k = 0; k < cnt; k++) {
			CKessanSystemCDItem syscd = ks.get(k);
			CKessanSystemCDItem sysCd = new CKessanSystemCDItem();
			sysCd.m_systemCD = syscd.m_systemCD;
			sysCd.m_name = syscd.m_name;
			sysCd.m_gokeiName = syscd.m_gokeiName;
			sysCd.m_headShoshikiCD = syscd.m_headShoshikiCD;
			sysCd.m_gokeiShoshikiCD = syscd.m_gokeiShoshikiCD;
			sysCd.m_isSeizouGenka = syscd.m_isSeizouGenka;
			sysCd.m_status = syscd.m_status;
			ku.add(sysCd);
		}
		clone.setKessanSystemCDItems(ku);

		clone.m_lvlOffSet = m_lvlOffSet;
		clone.setNendo((CAcNendo) this.Nendo.clone());
		clone.ReadEtaxVer = this.ReadEtaxVer;
		clone.readPeriod = this.readPeriod;

		return clone;
	}

	/**
	 * Holds the format list by reference; lookups search it linearly by Code and return null when
	 * the code is absent.
	 */
	public static class CShoshikiArray {
		private ArrayList m_shoshikiArray = new ArrayList();

		public CShoshikiArray(ArrayList array) {
			m_shoshikiArray = array;
		}

		public ArrayList getArray() {
			return m_shoshikiArray;
		}

		public CKessanItem.CShoshiki getShoshiki(int code) {
			int index = getShoshikiIndex(code);
			if (index > -1) {
				return (CKessanItem.CShoshiki) m_shoshikiArray.get(index);
			}
			return null;
		}

		private int getShoshikiIndex(int code) {
			for (int i = 0; i < m_shoshikiArray.size(); i++) {
				CKessanItem.CShoshiki shoshiki = (CKessanItem.CShoshiki) m_shoshikiArray
						.get(i);
				if (code == shoshiki.Code) {
					return i;
				}
			}
			return -1;
		}

		public CRefArray getShoshikiRefArray() {
			Vector vec = new Vector();
			for (int i = 0, n = m_shoshikiArray.size(); i < n; i++) {
				CKessanItem.CShoshiki shoshiki = (CKessanItem.CShoshiki) m_shoshikiArray
						.get(i);
				// The code serves as both ID and number key, and the name as both label and
				// display text.
				vec.add(new CMyRefRec(String.valueOf(shoshiki.Code),
						String.valueOf(shoshiki.Code), shoshiki.Name,
						shoshiki.Name));
			}
			return new CMyRefArray(vec);
		}
	}

	public static class CMyRefRec extends CRefRec {
		private static final long serialVersionUID = 1L;

		private String m_dispString = "";

		public CMyRefRec(String id, String numberKey, String hyojiMeisho,
				String dispString) {
			ID = id;
			NumberKey = numberKey;
			HyojiMeisho = hyojiMeisho;
			KanaKey = "";
			m_dispString = dispString;
		}

		public String getDispString() {
			// Shows the code, a space, then the name.
			return NumberKey + " " + m_dispString;
		}
	}

	public static class CMyRefArray extends CRefArray {
		private static final long serialVersionUID = 1L;

		public CMyRefArray(Vector vec) {
			// Sets the inherited Vect field to the given vector directly.
			Vect = vec;
		}
	}
}
