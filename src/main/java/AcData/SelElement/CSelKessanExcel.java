/*
 * Carries the options for an Excel import: a processing date, a save path, up to four info records
 * addressed by a 1-based index, and a list of form numbers. It builds no SQL. writeXmlContents
 * emits each form number as a separate SelYoshiki element, and onReadXmlContents appends each one
 * it reads, so the list is rebuilt element by element.
 */
package AcData.SelElement;

import AcData.CSelInfo;

import CmData.CAcException;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CSelFilePath;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

//----------------------------------------------------------------------
// 概要：別表2.0選択条件を表すクラス
//----------------------------------------------------------------------

public class CSelKessanExcel extends CSelElement
{


	private static final long serialVersionUID = 1;		// Serializable 用の ID


	private CSelDate			SelDate = null;			// 処理日付
	private CSelFilePath		SelFilepath = null;		// 保存先のパス
	private CSelInfo			SelInfos[];				// 取り込み条件（定数の固定配列）
	private Vector<Byte>		SelYoshiki;				// 取り込む様式（複数）

	/**
	 * コンストラクタ
	 */
	public CSelKessanExcel()
	{
		super(67);
		SelDate = null;
		SelFilepath = null;
		SelInfos = new CSelInfo[ 4 ];
		SelYoshiki = new Vector<Byte>( );
	}

	/**
	 * 処理日付にデータを設定します。
	 */
	public void setSelDate( CSelDate obj )
	{
		SelDate = obj;
	}
	public CSelDate getSelDate( ) { return SelDate; }

	/**
	 * 保存先にファイル名を設定します。
	 */
	public void setFilePath( String filepath )
	{
		if( SelFilepath == null ) SelFilepath = new CSelFilePath( );
		// Each call inserts at index 0 and shifts older paths back, so getFilePath returns the
		// most recently set path.
		SelFilepath.IDs.add( 0, filepath );    // 先頭に追加
	}
	public String getFilePath( ) {
		// An empty string is returned only when no path was ever set.
		if( SelFilepath == null ) return "";
		return (String) SelFilepath.IDs.get( 0 );
	}

	/**
	 * 情報レコードを設定します。
	 */
	public void setSelInfo( int index, CSelInfo obj )
	{
		// Indexes outside 1 to 4 are ignored; for example, index 4 stores into slot 3 and index 5
		// does nothing.
		if( index < 1 || index > 4 ) return;    // 1-4 のみ
		SelInfos[index-1] = obj;   // 0-3 に入る
	}
	public CSelInfo getSelInfo( int index )
	{
		if( index < 1 || index > 4 ) return null;
		return SelInfos[index-1];
	}

	/**
	 * 取り込む様式を設定する
	 */
	public void setYoshiki( int no )
	{
		// The int is narrowed to a byte, so numbers above 127 wrap, for example 128 becomes -128.
		SelYoshiki.add( (byte) no );
	}
	public Vector<Byte> getYoshiki( )
	{
		return SelYoshiki;
	}

	// 不要
	public String getSqlString( int DbKind, String ColPrefix )	{ return null;	}
	protected int getDbType()		{ return 0; }

	/**
	 * XMLの出力.
	 */
	public boolean writeXmlContents( Writer writer )throws CAcException
	{
		// [Sel]基底書き込み.
		if (!super.writeXmlContents(writer)) return false;
		// 自クラス書き込み.
		writeXml(writer, "SelDate", 		SelDate);
		writeXml(writer, "SelFilepath", 	SelFilepath);
		writeXml(writer, "SelInfos", 		SelInfos);
		int size = SelYoshiki.size();
		for (int i=0; i<size; ++i)
		writeXml(writer, "SelYoshiki", 		SelYoshiki.get(i).byteValue());			// byte
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
	{
		if (super.onReadXmlContents(holder)) return true;
		// SelYoshiki is not cleared before reading, so loading into an object that already holds
		// forms appends to them.
		if      (holder.name.equals("SelInfos"))		SelInfos = (CSelInfo[])holder.obj;
		else if (holder.name.equals("SelFilepath"))		SelFilepath = (CSelFilePath)holder.obj;
		else if (holder.name.equals("SelDate"))			SelDate = (CSelDate)holder.obj;
		else if (holder.name.equals("SelYoshiki"))		SelYoshiki.add((Byte)holder.obj);		// byte
		else return false;
		return true;
	}
}
