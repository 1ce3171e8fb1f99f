/*
 * Holds a selection condition whose only own state is a data version number, created with base
 * kind 56. It builds no SQL, returning null from getSqlString, and writes the version after the
 * base element's XML content.
 */
package AcData.SelElement;

import CmData.CAcException;
import CmData.CSelElement;

import java.io.Writer;

//----------------------------------------------------------------------
// クラス名  ：CSelGenkashokyakuTatujin
// 処理概要  ：現金出納帳&達人チェックアシスト選択条件　を表すクラスです。
//----------------------------------------------------------------------

public class CSelGenkashokyakuTatujin extends CSelElement
{
	private static final long serialVersionUID = 1;		// Serializable 用の ID

	private int m_dataVersion;			// データのバージョン情報

	public CSelGenkashokyakuTatujin()
	{
		super(56);
	}

	// データのバージョンを設定します。
	public void setDataVersion( int dataVersion )
	{
		m_dataVersion = dataVersion;
	}
	public int getDataVersion()
	{
		return m_dataVersion;
	}

	public String getSqlString(int DbKind, String ColPrefix)	{
		return null;
	}
	protected int getDbType() { return 0; }
	/**
	 * XMLの出力.
	 */
	public boolean writeXmlContents( Writer writer )throws CAcException
	{
		// [Sel]基底書き込み.
		if( !super.writeXmlContents( writer ) )return false;
		// 自クラス書き込み.
		writeXml( writer, "m_dataVersion", m_dataVersion );
		// Reached only when the base write succeeded; a false from the base returns before the
		// version is written.
		return true;
	}

}
