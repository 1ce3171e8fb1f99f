/*
 * Reference record that adds a display-order number to the common CRefRec fields and carries it
 * through cloning and through XML writing and reading.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 予算パターンレコード
 *
 */
public class CYosanPatternRefRec extends CRefRec{
	private static final long serialVersionUID = 1L;

	/** 表示順 */
	public int HyojiJun;
	
	@Override
	public Object clone(){
		CYosanPatternRefRec cln = new CYosanPatternRefRec();
		// setAll copies the base fields first and then HyojiJun, so the clone matches on both.
		cln.setAll( this );
		return cln;
	}

	/**
	 * 全フィールドの値をセットする。
	 * @param rhs
	 */
	public void setAll( CYosanPatternRefRec rhs ){
		super.setAll( rhs );

		HyojiJun = rhs.HyojiJun;
	}
	/** 
	 * XMLファイルに、データをPULLで書き込む。
	 * @param 出力先
	 * @return 成否
	 */
	public boolean writeXmlContents( Writer writer ) throws CAcException {
		if ( !super.writeXmlContents( writer ) ) return false;
	
		writeXml( writer, "HyojiJun", HyojiJun );
		return true;
	}

	/** 
	 * XMLデータを読み込む
	 * @param ハンドラ
	 * @return 成否
	 */
	public boolean onReadXmlContents( CXmlIO.CXmlHolder holder ){
		// The base class gets the first chance at each element. Only elements it does not claim
		// are checked for HyojiJun, which is parsed from its text form.
		if ( super.onReadXmlContents( holder ) ) return true;
		
			if ( holder.name.equals( "HyojiJun" ) ){
				HyojiJun = Integer.parseInt( holder.obj.toString() );
				return true;
			}
		
		return false;
	}

}
