/*
 * A business-partner ID range that can also take in the special "other" partner. getSqlString lets
 * the range superclass build the ID condition, then excludes the other partner's ID from it. When
 * withSonota is set, it ORs in a clause that selects the other partner, gated by two HASTORIHIKI
 * columns not being '0'. XML keeps both bounds as text along with the flag.
 */
package AcData.SelElement;

import AcData.CBzTorihikisakiRec;

import CmData.CAcException;
import CmData.CSelRange2;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 取引先の範囲を保持する。
 * 「その他」の取引先を含む場合、withSonotaフラグにtrueがセットされる
 */
public class CSelBzTorihikisaki extends CSelRange2
{
	private static final long serialVersionUID = 1;
	public boolean withSonota;
	
	public CSelBzTorihikisaki()
	{
		super(24);
		this.withSonota = false;
	}

	public CSelBzTorihikisaki(int InitialIsInclude)
	{
		super(InitialIsInclude);
		this.withSonota = false;
	}

	public String StObjToString()
	{
		String Ret = null;
		// An empty bound text is treated as unset and returns null, the same as a missing bound.
		if (this.StObj != null && this.StObj.toString().length() > 0) Ret = this.StObj.toString();
		return(Ret);
	}

	public String EnObjToString()
	{
		String Ret = null;
		if (this.EnObj != null && this.EnObj.toString().length() > 0) Ret = this.EnObj.toString();
		return(Ret);
	}

	protected int getDbType()
	{
		return(0);
	}
 
	/**
	 * SonotaCols is read at indexes 1 to 3, so it needs at least four entries. Index 1 is
	 * prepended to ColPrefix to form the partner column, and indexes 2 and 3 prefix the two
	 * HASTORIHIKI tests.
	 */
	public String getSqlString(int DbKind, String ColPrefix, String[] SonotaCols)
	{
		//通常の処理分はスーパーに任せて・・・
		String SqlString = super.getSqlString(DbKind, SonotaCols[1] + ColPrefix);

		//その他を含まない場合
		if (SqlString != null && SqlString.length() > 0)
		{
			// While a range is active, the other partner is kept out of it, so it can appear only
			// through the withSonota branch.
			SqlString = SqlString + " and " + SonotaCols[1] + ColPrefix + " != '" + CBzTorihikisakiRec.getSonotaID() + "'";
		}

		//その他を含むMODEの場合
		if (this.withSonota)
		{
			//取引先の選択が効いている場合
			if (SqlString != null && SqlString.length() > 0)
			{
				// The result has the shape ((range and not other) or (flags set and partner is
				// other)), which keeps both alternatives grouped.
				SqlString = "((" + SqlString + ") or (" + SonotaCols[2] + "HASTORIHIKI<>'0' and " + SonotaCols[3] + "HASTORIHIKI<>'0' and " + SonotaCols[1] + "TORIHIKICD='" + CBzTorihikisakiRec.getSonotaID() + "'))"; 
			}
			//取引先の選択が効いていない場合
			else
			{
				// With no range, only the other partner's rows are selected. Without withSonota
				// and without a range, null is returned.
				SqlString = "(" + SonotaCols[2] + "HASTORIHIKI<>'0' and " + SonotaCols[3] + "HASTORIHIKI<>'0' and " + SonotaCols[1] + "TORIHIKICD='" + CBzTorihikisakiRec.getSonotaID() + "')"; 
			}
		}
		return(SqlString);
	}
	/**
	 * オブジェクト内容をXMLに出力する。<br>
	 * @param	writer		出力先となるストリームライター。
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException
	{
		if (!super.writeXmlContents(writer)) { return false; }
		// Null bounds are left out of the XML rather than written empty.
		if (this.StObj != null) writeXml(writer, "StObj", this.StObj.toString());
		if (this.EnObj != null) writeXml(writer, "EnObj", this.EnObj.toString());
		writeXml(writer, "withSonota", this.withSonota);

		return true;
	}

	/**
	 * XMLから読み込んだ項目を設定する。<br>
	 * @param	holder		読み込んだ項目の名前と値。
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
	{
		if (super.onReadXmlContents(holder)) { return true; }
		if (!holder.name.equals("withSonota")) { return false; }
		// Any tag other than withSonota is refused. The value must be a Boolean.
		this.withSonota = ((Boolean)holder.obj).booleanValue();
		return true;
	}
	

}
