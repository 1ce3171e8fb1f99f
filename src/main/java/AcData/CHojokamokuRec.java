/*
 * Holds one sub-account record that sits as a leaf under the account whose ID is in KamokuID. It
 * also supplies two synthetic records: a catch-all "その他" entry with a fixed ID and number key, and
 * a "全て" entry meaning every sub-account. Static predicates recognise those entries by ID or by
 * number key, so callers can test either form. The extra fields are saved after the parent
 * record's XML fields and read back through onReadXmlContents, which lets the parent class claim a
 * tag first.
 */
package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Writer;

//==============================================================================
//
//  補助科目レコード
//
//==============================================================================
public class CHojokamokuRec extends CRefTreeRec {
	private static final long serialVersionUID = 1L;

	/**
	 * KamokuID also serves as the parent ID for the tree, through getParentID and setParentID.
	 */
	public String KamokuID;			//科目ＩＤ

        public String ZeiKbnID;                         //消費税区分

	private String SumBumonCD = null;       //指定部門コード(割当部門コード)

	private String PatternCD = null;  //分類

	public boolean HasTorihiki;		//取引先入力の可否



	//-----------------------------------
	//  親コードを取得
	//-----------------------------------
	public String getParentID() {
		return KamokuID;
	}

	//-----------------------------------
	//  葉（子供はありえない）
	//-----------------------------------
	public boolean isLeaf(){
		// Always true, so sub-account records never have children in the tree.
		return true;
	}

	//-----------------------------------
	//  親コードを設定
	//-----------------------------------
	public void setParentID( String parentID ) {
		KamokuID = parentID;
	}

	//-----------------------------------
	//  その他を取得
	//-----------------------------------
	public static CHojokamokuRec getSonota(String KamokuID) {

		CHojokamokuRec rec = new CHojokamokuRec();

		// The catch-all record uses a fixed ID and number key so isSonota and isSonotaByCode can
		// recognise it later; KamokuID ties it to the given account.
		rec.ID = getSonotaID();
		rec.HyojiMeisho = "その他";
		rec.SeishikiMeisho = "その他";

		rec.KamokuID = KamokuID;
		rec.NumberKey = getSonotaNumberKey();
		rec.KanaKey = "ｿﾉﾀ";
		rec.RomanKey = "SONOTA";
		rec.HasTorihiki = true;			// その他のコードも取引先登録を許可

		rec.ZeiKbnID = "";		//消費税区分

		return rec;
	}

	public static String getSonotaID() {
		return "0000000000";
	}

	public static String getSonotaNumberKey() {
		return "999999999";
	}

	/**
	 * A null argument yields false rather than an exception; the record overload and the code
	 * overload follow the same rule.
	 */
	public static boolean isSonota(String hojokamokuID ) {
		if( hojokamokuID == null ) {
			return false;
		}
		return hojokamokuID.equals(getSonotaID());
	}

	public static boolean isSonota(CHojokamokuRec hojokamokuRec) {
		if( hojokamokuRec == null || hojokamokuRec.ID == null) {
			return false;
		}
		return hojokamokuRec.ID.equals(getSonotaID());
	}

	/**
	 * Compares against the number key, not the ID, so it matches a code such as "999999999" rather
	 * than the record's ID.
	 */
	public static boolean isSonotaByCode( String hojokamokuCode ) {
		if( hojokamokuCode == null ) {
			return false;
		}
		return hojokamokuCode.equals(getSonotaNumberKey());
	}

	/**
	 * 指定部門コードを確認
	 * @return 指定部門コード
	 */
	public String getSumBumonCD() {
		return SumBumonCD;
	}

	/**
	 * 分類を確認
	 * @return 分類
	 */
	public String getPatternCD() {
		return PatternCD;
	}

        /**
	 * 分類を設定
	 */
	public void setPatternCD(String patternCD) {
                PatternCD = patternCD;
                // An empty string is stored as null, so the getter reports "no classification" the
                // same way whether the value was never set or was cleared.
                if( PatternCD != null && PatternCD.equals("") ) {
			PatternCD = null;
		}
	}

	/**
	 * 指定部門コードを設定
	 */
	public void setSumBumonCD(String sumBumonCD) {
		SumBumonCD = sumBumonCD;
		if( SumBumonCD != null && SumBumonCD.equals("") ) {
			SumBumonCD = null;
		}
	}

        /**
	 * 消費税区分を確認（科目コードから引き継ぐ場合だけ、空文字を返す）
	 * @return 消費税区分
	 */
	public String getZeikbnID(CKamokuRec kamoku) {
                // A null or mismatched account only prints a stack trace; execution continues to
                // the comparison below.
                if( kamoku == null || !kamoku.ID.equals(KamokuID) ) {
			Thread.dumpStack();
		}
                // Returns "" when this sub-account's tax class equals the account's, meaning it is
                // inherited. For example, both "A" gives "", while account "A" and own "B" gives
                // "B".
                if( kamoku.ZeiKbnID.equals(ZeiKbnID) ){
                    return "";
                }else{
                    return ZeiKbnID;
                }
	}

	public boolean isSonota() {
		return isSonota(ID);
	}

	/**
	 * The "全て" record sets no KamokuID and no SeishikiMeisho; only its display name, keys, ID and
	 * HasTorihiki are set.
	 */
	public static CHojokamokuRec getSubete() {

		CHojokamokuRec rec = new CHojokamokuRec();

		rec.ID = getSubeteID();
		rec.HyojiMeisho = "全て";
		rec.NumberKey = "000000000";
		rec.KanaKey = "ｽﾍﾞﾃ";
		rec.RomanKey = "";
		rec.HasTorihiki = true;

		return rec;
	}

        public static final String getSubeteID(){
		return "ALL";
	}

	public static boolean isSubete(String hojokamokuID ) {
		if( hojokamokuID == null ) {
			return false;
		}
		return hojokamokuID.equals(getSubeteID());
	}

	public boolean hasTorihiki() {
		return HasTorihiki;
	}

	/**
	 * equalsメソッドのオーバーライド
	 */
	public boolean equals(Object o) {
		if( o instanceof CHojokamokuRec ) {
			// Two records are equal when both ID and KamokuID match, with two null KamokuIDs
			// counted as equal. The same sub-account ID under different accounts is therefore not
			// equal.
			return ( this.ID.equals(((CHojokamokuRec)o).ID ) && ( this.KamokuID == null ? ((CHojokamokuRec)o).KamokuID == null : this.KamokuID.equals(((CHojokamokuRec)o).KamokuID ) ) );
		}
		return super.equals(o);
	}

	//----------------------- Save用コード -----------------------//

	//-------------------
	//  xml書込み内容
	//-------------------
	public boolean writeXmlContents(Writer writer)  throws CAcException {
		// The parent fields are written first, and a false from the parent stops before any of
		// these fields are written.
		if ( ! super.writeXmlContents(writer) ) return false;

		writeXml(writer,"KamokuID",KamokuID);
                writeXml(writer,"ZeiKbnID",ZeiKbnID);
		writeXml(writer,"SumBumonCD", SumBumonCD);
		writeXml(writer,"PatternCD", PatternCD);
		writeXml(writer,"HasTorihiki",HasTorihiki);

		return true;
	}



	//-------------------
	//  xml読み込み onReadXmlContentsを実装させる
	//-------------------
	public boolean onReadXmlContents(CXmlHolder holder) {

		// Tags the parent recognises are consumed there; only the remaining tags fall through to
		// the checks below.
		if( super.onReadXmlContents(holder) ) return true;

		if( holder.name.equals("KamokuID") ) {
			KamokuID = (String) holder.obj;
		}
                else if( holder.name.equals("ZeiKbnID") ) {
			ZeiKbnID = (String) holder.obj;
		}
		else if( holder.name.equals("SumBumonCD") ) {
			SumBumonCD = (String) holder.obj;
		}
		else if( holder.name.equals("PatternCD") ) {
			PatternCD = (String) holder.obj;
		}
		else if( holder.name.equals("HasTorihiki") ) {
			// HasTorihiki is expected as a Boolean object here, matching the boolean written by
			// writeXmlContents.
			HasTorihiki = ((Boolean)holder.obj).booleanValue();
		}
		else {
			// Returning false tells the caller the tag was not recognised.
			return false;
		}
		return true;
	}


}
