package AcData;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 金融機関マスタ のレコード
 *
 */
public class CBankRec extends CRefRec {

	private static final long serialVersionUID = 1L;
	// 支店区分：支店は1 銀行は 0
	public final static byte BRANCHKBN_BANK = 0;

	public final static byte BRANCHKBN_SHITEN = 1;

	//区分：支店、銀行
	public byte BranchKbn;
	//親銀行CD
	public String OyaBankCd;

	/**
	 * 自レコードの複製を返す
	 *
	 * @return Object
	 */
	public Object clone() {
		CBankRec cpy = new CBankRec();
		cpy.setAll(this);
		return cpy;
	}

	/**
	 * 引数のレコード内容を、自レコードにすべてコピー
	 * @param s CBankRec
	 */
	public void setAll(CBankRec s) {
		super.setAll(s);
		// Fields are copied by reference, so the copy shares OyaBankCd with s.
		BranchKbn = s.BranchKbn;
		OyaBankCd = s.OyaBankCd;
	}

	/**
	 * 支店区分を4桁の文字列に変換する
	 * @return 変換後の文字列
	 */
    public static String convertBranchKbn(byte branchKbn) {
		return CCmConstant.format(4, branchKbn);
    }

	/**
	 * 「すべて」支店かどうか
	 * @return true:「すべて」支店, false:通常支店.
	 */
	public boolean isBranchSubete() {
		if (this.ID == null) return false;

		// An ID of length 8 marks an "all" branch. getBranchSubete builds one by appending "0000",
		// so bank ID "1234" gives "12340000". A null ID is never one.
		return this.ID.length() == 8;
	}

	/**
	 * this のすべて支店を取得する
	 */
	public CBankRec getBranchSubete() {
		// Callers must check for null, because only bank records have an "all" branch entry.
		if (this.BranchKbn != CBankRec.BRANCHKBN_BANK) return null; // すべては銀行のみあり

		CBankRec subete = new CBankRec();
		subete.BranchKbn = CBankRec.BRANCHKBN_SHITEN;
		subete.ID = this.ID + "0000";
		subete.HyojiMeisho = this.HyojiMeisho + "全て";
		subete.NumberKey = this.NumberKey + "000";
		subete.RomanKey = this.RomanKey + "subete";
		subete.KanaKey = this.KanaKey + "ｽﾍﾞﾃ";

		return subete;
	}

	/**
	 * 自レコードの項目をXMLに書き出す。
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException {

		// If the parent fields fail to write, none of this record's fields are written.
		if (!super.writeXmlContents(writer))									return false;

		//支店区分
		writeXml(writer, "BranchKbn" , BranchKbn); 			// byte
		//親銀行ＣＤ
		writeXml(writer, "OyaBankCd" , OyaBankCd); 			// String

		return true;
	}

	/**
	 * XMLから読み込んだ項目を自レコードにセットする。
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {

		// Parent fields are tried first. Returning false tells the caller the name is not one this
		// class knows.
		if (super.onReadXmlContents(holder)) return true;

		//支店区分
		if      (holder.name.equals("BranchKbn"))		 	BranchKbn = ((Byte)holder.obj).byteValue();
		//親銀行ＣＤ
		else if (holder.name.equals("OyaBankCd"))		 OyaBankCd = (String)holder.obj;

		else return false;

		return true;
	}
}
