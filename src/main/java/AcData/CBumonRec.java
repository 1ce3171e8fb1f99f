package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 部門マスタのレコード.
 *
 *
 */
public class CBumonRec extends CRefTreeRec {

	private static final long serialVersionUID = 1L;
	//親部門のID
	public String ParentID;
	//仕訳対象かどうか
	public boolean ShiwakeTaisho;
	//入力対象（末端部門）かどうか
	public boolean NyuryokuTaisho;

	//集計対象の部門CD一覧
	public transient String[] SumBumonCds=null;
	public String CodeKey;

	/**
	 * @see CRefTreeRec#getParentID()
	 */
	public String getParentID() {
		// A blank ParentID and a ParentID equal to the record's own ID both mark a root, so either
		// one returns null.
		if (ParentID == null || ParentID.trim().length() == 0 ) return null;
		else {
			if (ID.equals(ParentID)) return null;
			else return ParentID;
		}
	}
	//入力対象の部門を末端とする
	public boolean isLeaf() {
		// Only input-target departments count as leaves, whatever children they have.
		return NyuryokuTaisho;
	}
	public void setParentID(String parentID) {
		ParentID = parentID;
	}

	/**
	 * 仕訳対象かどうかを返す。
	 */
	public boolean shiwakeTaisho() {
		return ShiwakeTaisho;
	}
	public CBumonRec()         {super();}

	/**
	 * 「その他」部門の生成
	 */
	public static CBumonRec getSonota() {
		CBumonRec rec = new CBumonRec();
		// The "その他" record uses ID "0000" and NumberKey "9999". isSonota tests the ID and
		// isSonotaByCode tests the NumberKey.
		rec.ID =  getSonotaID();
		rec.HyojiMeisho="その他";
		rec.SeishikiMeisho="その他";
		rec.NumberKey =  getSonotaNumberKey();
		rec.KanaKey = "ｿﾉﾀ";
		rec.RomanKey = "";
		rec.CodeKey = "";
		return rec;
	}
	public static String getSonotaID()        {return "0000";}
	private static String getSonotaNumberKey()   {return "9999";}
	public static boolean isSonota(String ID_Str) {
		// A null ID is never Sonota.
		if (ID_Str != null && ID_Str.equals(getSonotaID())) return true;
		return false;
	}
	public static boolean isSonotaByCode(String SonotaCode) {
		if (SonotaCode != null && SonotaCode.equals(getSonotaNumberKey())) return true;
		return false;
	}
	//「全て」部門の生成
	public static CBumonRec getSubete() {
		CBumonRec rec = new CBumonRec();
		// The "全て" record uses ID "ALL", which isSubete tests.
		rec.ID =  getSubeteID();
		rec.HyojiMeisho="全て";
		rec.NumberKey =  "00000";
		rec.KanaKey = "ｽﾍﾞﾃ";
		rec.RomanKey = "";
		rec.CodeKey = "00000";
		return rec;
	}
	public final static String getSubeteID()      {return "ALL";}
	public static boolean isSubete(String ID_Str) {
		if (ID_Str != null && ID_Str.equals(getSubeteID())) return true;
		return false;
	}
	public boolean isSonota() {return isSonota(ID);}

	//「制限なし」部門の生成
	public static CBumonRec getSeigenNashi() {
		CBumonRec rec = new CBumonRec();
		// An empty ParentID makes getParentID treat this record as a root.
		rec.ID =  getSeigenNashiID();
		rec.HyojiMeisho="制限なし";
		rec.NumberKey =  "";
		rec.KanaKey = "";
		rec.RomanKey = "";
		rec.ParentID = "";
		rec.CodeKey = "";
		return rec;
	}
	public final static String getSeigenNashiID()      {return "SEIGENNASHI";}
	public Object clone() {
		CBumonRec cpy = new CBumonRec();
		cpy.setAll(this);
		return cpy;
	}

	/**
	 * 引数のレコード内容を、自レコードにすべてコピー
	 * @param s CBumonRec
	 */
	public void setAll(CBumonRec s) {
		super.setAll(s);
		ParentID = s.ParentID;
		ShiwakeTaisho = s.ShiwakeTaisho;
		NyuryokuTaisho = s.NyuryokuTaisho;
		// SumBumonCds is copied into a new array so the two records do not share it. When s has
		// none, this record keeps its own value.
		if (s.SumBumonCds != null) {
			int size = s.SumBumonCds.length;
			SumBumonCds = new String[size];
			for (int ix=0; ix < size;ix++) SumBumonCds[ix] = s.SumBumonCds[ix];
		}
		CodeKey = s.CodeKey;
	}

	/**
	 * 自レコードの項目をXMLに書き出す。
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException {

		// SumBumonCds is transient and is not written here, so it is carried neither through XML
		// nor through serialization.
		if (!super.writeXmlContents(writer))									return false;

		writeXml(writer, "ParentID" , ParentID); 			// String
		writeXml(writer, "ShiwakeTaisho" , ShiwakeTaisho); 			// boolean
		writeXml(writer, "NyuryokuTaisho" , NyuryokuTaisho);         // boolean
		writeXml(writer, "CodeKey" , CodeKey); 			// String


		return true;
	}

	/**
	 * XMLから読み込んだ項目を自レコードにセットする。
	 * 値が"null"の場合、文字列項目はnull、真偽値項目はtrueとする。
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {

		if (super.onReadXmlContents(holder)) return true;

		if      (holder.name.equals("ParentID"))		 ParentID = holder.obj.equals("null") == true ? null:(String)holder.obj;

		else if (holder.name.equals("ShiwakeTaisho"))		 	ShiwakeTaisho = (holder.obj.equals("null") == true ? true:((Boolean)holder.obj).booleanValue());

		else if (holder.name.equals("NyuryokuTaisho"))		 	NyuryokuTaisho = (holder.obj.equals("null") == true ? true:((Boolean)holder.obj).booleanValue());
		else if (holder.name.equals("CodeKey"))		 CodeKey = (holder.obj.equals("null") == true ? null:(String)holder.obj);

		else return false;

		return true;
	}



}
