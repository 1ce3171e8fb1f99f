/*
 * Record for one income/expenditure item in a level-based tree that stores the period, kind (0
 * section, 1 income, 2 expenditure), parent ID, child flag and level. Static helpers build
 * reference IDs and the synthetic root, income, expenditure and previous-difference records. An
 * optional list of CKamokuInfo entries holds the account codes and sides that map onto the item.
 * The record and the nested entries write their fields as XML and read them back by tag name.
 */
package AcData;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

////////////////////////////////////////////////
//収支項目レコード
////////////////////////////////////////////////
//親ID   hasChild  Level   を用い親子関係を定義するようにした。
public class CShushiItemRec extends CRefTreeRec
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Kind: 0 is a section or structural record, 1 is income and 2 is expenditure, as set by the
	 * create methods and read by CShushiItemArray.
	 */
	public int Period;
	public byte ShushiKbn;	
	private String ParentID;
	private boolean HasChild=false;
	/**
	 * Depth in the tree; the root is -1. Parents are derived from this value, never stored by the
	 * caller directly.
	 */
	public int Level;

	///////////////////////////////////////////
	//以下は CRefArray経由のtransient 登録の場合に使う。
	public transient Vector KamokuInfos;
	/**
	 * Account code and side of one source row; createArrayKamokuInfo reads them to build
	 * KamokuInfos.
	 */
	private String KamokuCD;
	private String Taishaku;

	private static final int SHUSHIID_ADJUST = 9900;   //階層付加情報を付ける時の調整数　関数にとって代わられる
	 
	//////////////////////////////////////
	//以下は階層付収支マスタDB登録の場合に使う。　
	private static final String SHUSHIREFID_ADJUST = "000";

	public	static final String   getRefShikinID(String refID ) {
		return refID + "99";
	}
	/**
	 * The special item number 9982 maps to "000082"; any other pair becomes a four-character item
	 * part followed by a two-character category part, the layout that getShushiID and getBunruiID
	 * cut apart.
	 */
	public static final String   getRefID(int shushiID, int bunruiID) {
		if (shushiID == getZenkiKurikoshiShushiSagakuDBID()) {
			return getZenkiKurikoshiShushiSagakuRefID();
		} else {
			return CCmConstant.format(4, shushiID) + CCmConstant.format(2, bunruiID); 	
		}
	}
	public static final int getZenkiKurikoshiShushiSagakuDBID() {
		return 9982;
	}
	public static final String getZenkiSagakuRefID() {
		return SHUSHIREFID_ADJUST+ "182";
	}
	public static final String getZenkiKurikoshiShushiSagakuRefID() {
		return SHUSHIREFID_ADJUST+ "082";
	}
	public static final CShushiItemRec createShunyuRec(int period, String bunruiID) {
		CShushiItemRec item = new CShushiItemRec();
		item.Period = period;
		// The letters A and B keep these synthetic IDs apart from numeric item IDs, while
		// characters 4 to 5 still hold the category, so getBunruiID works on them.
		item.ID = "000A" + bunruiID;
		item.SeishikiMeisho = "収入";
		item.HyojiMeisho = "収入";
		item.ShushiKbn = 1;
		return item;
	}
	public static final CShushiItemRec createShishutsuRec(int period, String bunruiID) {
		CShushiItemRec item = new CShushiItemRec();
		item.Period = period;
		item.ID = "000B" + bunruiID;
		item.SeishikiMeisho = "支出";
		item.HyojiMeisho = "支出";
		item.ShushiKbn = 2;
		return item;
	}
	public static final CShushiItemRec createZenkiSagakuRec(int period) {
		CShushiItemRec item = new CShushiItemRec();
		item.Period = period;
		item.ID = getZenkiSagakuRefID();
		item.SeishikiMeisho = "前期差額";
		item.HyojiMeisho = "前期差額";
		item.ShushiKbn = 0;
		return item;
	}
	/**
	 * Requires an ID of at least six characters; the root ID "root" throws
	 * StringIndexOutOfBoundsException.
	 */
	public String getBunruiID() {
		return this.ID.substring(4, 4 + 2);
	} 
	public void setKamokuInfo(String kamokuCD, String taishaku) {		
		KamokuCD = kamokuCD;
		Taishaku =taishaku;
	}
	public String getKamokuCD() {
		return KamokuCD;
	}	
	public String getTaishaku() {
		return Taishaku;
	}

	public void addKamokuInfo(CKamokuInfo kamokuInfo) {
		if (KamokuInfos==null) {
			KamokuInfos = new Vector();
		}
		KamokuInfos.add(kamokuInfo);
	}
	/**
	 * Level, Period and kind are copied, but parent ID, child flag and account data are not, so
	 * the clone starts unlinked and CShushiItemArray rebuilds the links.
	 */
	public CShushiItemRec cloneNoKamokuInfo() {
		CShushiItemRec item = new CShushiItemRec();
		item.setAllNoKamokuInfo(this);
		return item;
	}
	public void setAllNoKamokuInfo(CShushiItemRec src) {
		super.setAll(src);
		Period = src.Period;
		Level = src.Level;
		ShushiKbn = src.ShushiKbn;
	}	
	
	public void hasChild() {
		HasChild = true;
	}
	/**
	 * Parsing drops leading zeros, so "001203" gives "12". IDs whose first four characters are not
	 * digits, such as the 000A/000B headers, throw NumberFormatException.
	 */
	public String getShushiID() {
		return Integer.valueOf(this.ID.substring(0, 4)).toString();
	}
	public static CShushiItemRec getRoot(int period) {
		CShushiItemRec item = new CShushiItemRec();
		item.Period = period;
		item.HyojiMeisho = "全収支科目";
		item.SeishikiMeisho = item.HyojiMeisho;
		// Level -1 lets level-0 records find the root as their parent in searchParent.
		item.Level = -1;
		item.ID = getRootID();
		item.ShushiKbn = 0;
		item.setParentID(null);
		return item;
	}
	public static final String getRootID() {
		return "root";
	}
	/**
	 * Both the ID and Level -1 must match, so a record merely named "root" at another level is not
	 * the root.
	 */
	public boolean isRoot() {
		return (this.ID.equals(getRootID())  && this.Level==-1);
	}


	/**
	 * One account code linked to an item, plus a side value: 1 means debit only, 2 credit only, 3
	 * both.
	 */
	public static class CKamokuInfo extends CXmlIO  
	{	
		public final static byte KARIKATA =1;
		public final static byte KASHIKATA = 2;
		private String KamokuCD;
		private byte Taishaku;
		public CKamokuInfo() {
		}
		public CKamokuInfo(String kamokuCD, String taishaku ) {
			KamokuCD = kamokuCD;
			addTaishaku(taishaku);
		}
		/**
		 * "0" adds 1 and any other value adds 2, so one debit row and one credit row for the same
		 * code give 3.
		 */
		public void addTaishaku(String taishaku) {
			if (taishaku.equals("0")) {
				Taishaku++;
			} else {
				Taishaku+=2;
			}
		}
		/**
		 * A different code, or a side value other than 1, 2 or 3, never matches.
		 */
		public boolean isMatch(String kamokuCD, boolean karikata)  {
			if ( ! KamokuCD.equals(kamokuCD)) {
				return false;
			} else if (Taishaku ==1) {
				return karikata;
			}else if (Taishaku ==2) {
				return ! karikata;
			} else if (Taishaku ==3) {
				return true;
			}
			return false;
		}
		//出力対象内容です。
		public boolean writeXmlContents(Writer writer)  throws CAcException {
			// The parent's fields are written first; a failure there stops writing and returns
			// false.
			if ( ! super.writeXmlContents(writer)) {
				return false;
			} else {
				writeXml(writer, "Taishaku", Taishaku);
				writeXml(writer, "KamokuCD", KamokuCD);
				return true;
			}
		}
		//入力对象内容処理です。
		public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
			// The parent class gets the first chance at each tag; false is returned for unknown
			// tags so the caller can handle them.
			if (super.onReadXmlContents(holder)) {
				return true;
			} else  {
				if (holder.name.equals("Taishaku")) {
					this.Taishaku = ((Byte)holder.obj).byteValue();
				} else if (holder.name.equals("KamokuCD")) {
					this.KamokuCD = (String)holder.obj;
				} else {
					return false;
				}
				return true;
			}		
		} 
		
	}
	
	//抽象
	public String getParentID() {
		return ParentID;
	}
	
	public boolean isLeaf() {
		return !HasChild;
	}
	public void setParentID(String parentID ) {
		ParentID = parentID;
	}

	//出力対象内容です。
	public boolean writeXmlContents(Writer writer)  throws CAcException {
		if ( ! super.writeXmlContents(writer)) {
			return false;
		} else {
			writeXml(writer, "Period", Period);
			writeXml(writer, "ShushiKbn", ShushiKbn);
			writeXml(writer, "ParentID", ParentID);
			writeXml(writer, "HasChild", HasChild);
			writeXml(writer, "Level", Level);
			// KamokuInfos is skipped by Java serialization, but each entry is still written here
			// under a repeated tag, which the reader appends back in order.
			int n  = (KamokuInfos==null)? 0: KamokuInfos.size();
			for (int i=0; i<n; i++) {
				CKamokuInfo kamokuInfo = (CKamokuInfo)KamokuInfos.get(i);
				writeXml(writer, "KamokuInfos", kamokuInfo);
			}
			return true;
		}
	}
	//入力对象内容処理です。
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) {
			return true;
		} else  {
			if (holder.name.equals("Period")) {
				this.Period = ((Integer)holder.obj).intValue();
			} else if (holder.name.equals("ShushiKbn")) {
				this.ShushiKbn = ((Byte)holder.obj).byteValue();
			} else if (holder.name.equals("ParentID")) {
				this.ParentID = (String)holder.obj;
			} else if (holder.name.equals("HasChild")) {
				this.HasChild = ((Boolean)holder.obj).booleanValue();
			} else if (holder.name.equals("Level")) {
				this.Level = ((Integer)holder.obj).intValue();
			} else if (holder.name.equals("KamokuInfos")) {
				// The list is created when the first entry is read, so a record with no entries
				// keeps KamokuInfos null.
				if (this.KamokuInfos==null) {
					this.KamokuInfos = new Vector();
				}
				this.KamokuInfos.add((CKamokuInfo)holder.obj);
			} else {
				return false;
			}
			return true;
		}
	} 
}
