/*
 * Holds a count of most recent entries as a selection element of a caller-given kind. It
 * contributes no SQL, shows the count in toString after the class name, and writes Kensu to XML
 * after the base content, reading it back by name.
 */
package AcData.SelElement;

import CmData.CAcException;
import CmData.CSelElement;
import CmData.CXmlIO;

import java.io.Writer;

//----------------------------------------------------------------------
// クラス名   ：CSelLatest.java
// 処理概要	：「過去データ」選択画面で使用する「直近」選択条件を表すクラスです。
//----------------------------------------------------------------------
public class CSelLatest extends CSelElement {

	private static final long serialVersionUID = 1;		// Serializable 用の ID

	// 直近何件か
	public int	Kensu = 0;

	/**
	 * コンストラクタ
	 */
	public CSelLatest( int baseID ) {
		super(baseID);
		Kensu = 0;
	}
	public int get(){
		return Kensu;
	}
	public void set( int Kensu_ ){	// キー設定
		Kensu = Kensu_;
	}
	//////////////////////////////////////////////////////////////////////////////
	// オーバーライド
	//////////////////////////////////////////////////////////////////////////////
	public String getSqlString( int DbKind, String ColPrefix ) { return null; }
	protected int getDbType( ) { return 0; }



	//	文字列に展開したものを返します。
	//
	// 引　数：	なし
	// 戻り値：
	//	String:	[文字列]
	public String toString() {
		return this.getClass().getName() + " : " + String.valueOf(Kensu);
	}

	public boolean writeXmlContents( Writer writer )throws CAcException
	{
		// [Sel]基底書き込み.
		if (!super.writeXmlContents(writer)) return false;
		// 自クラス書き込み.
		writeXml(writer, "Kensu", 		Kensu);
		return true;
	}

	public boolean onReadXmlContents( CXmlIO.CXmlHolder holder )
	{
		if( super.onReadXmlContents( holder ) ) return true;
		// holder.obj is cast to String before parsing, so this value must arrive as text;
		// non-numeric text throws NumberFormatException.
		if( holder.name.equals("Kensu") ) Kensu = Integer.parseInt( (String)holder.obj );
		else return false;
		return true;
	}

}
