package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 残高レコード
 *
 */
public class CZandakaRec extends CTargetRec implements IZandakaRec{
	private static final long serialVersionUID = 1L;

	public CZandakaRec(){
		Type = 2;
		Zandakakn = 0;
	}
	/**
	 * 残高を取得する。
	 * @return 残高
	 */
	public long getZandaka(){return Zandakakn;};
	/**
	 * 残高を設定する。
	 * @param amount 残高
	 */	
	public void setZandaka( long amount ){Zandakakn = amount;};
	/**
	 * 残高を加算する。
	 * @param amount 加算金額
	 */	
	public void addZandaka( long amount ){Zandakakn += amount;};
	/**
	 * 残高を減算する。
	 * @param amount 減算金額
	 */	
	public void subZandaka( long amount ){Zandakakn -= amount;};

	/** 残高 */
	private long Zandakakn;
	/** 部門 */
	public CBumonRec Bumon;
	/** 勘定科目 */
	public CKamokuRec Kamoku;
	/** 補助科目 */
	public CHojokamokuRec Hojokamoku;
	/** 取引先 */
	public CBzTorihikisakiRec Torihiki;

	/** 
	 * XMLファイルに、データをPULLで書き込む。
	 * @param 出力先
	 * @return 成否
	 */
	public boolean writeXmlContents( Writer writer ) throws CAcException{
		// The balance is written only after the inherited fields succeed. On false it is not
		// written.
		if( !super.writeXmlContents( writer ) ) return false;
		writeXml( writer, "Zandakakn", Zandakakn ); 
		return true;
	}

	/** 
	 * XMLデータを読み込む
	 * @param ハンドラ
	 * @return 成否
	 */
	public boolean onReadXmlContents( CXmlIO.CXmlHolder holder ){
		if( super.onReadXmlContents( holder ) ) return true;
		
		// The holder must carry a Long. Unlike the int fields of other records, this value is not
		// parsed from text, so another type throws ClassCastException.
		if( holder.name.equals( "Zandakakn" ) ){ Zandakakn = (Long)holder.obj; return true; }

		return false;
	}
}
