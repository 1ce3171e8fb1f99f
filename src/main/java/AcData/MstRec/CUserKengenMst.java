/*
 * Master record that links a pattern ID to a summary department ID and, after loading, caches the
 * matching department record. setup looks up the department table for PatternID and stores the
 * entry keyed by SumBumonID in the transient Bumon field. clone and setAll copy only the two IDs,
 * so a copy has no Bumon until setup runs on it. The XML methods write and read both IDs and the
 * Bumon object.
 */
package AcData.MstRec;

import AcData.CBumonRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * ユーザ権限マスタ
 */
public class CUserKengenMst extends CMstRec {

	private static final long serialVersionUID = 1L;
	/** パターンID */
	public String PatternID;
	/** 集計部門ID */
	public String SumBumonID;
	/** 参照部門マスタレコード */
	transient public CBumonRec Bumon;

	//******************************************************************
	// override
	//******************************************************************

	/**
	 * ＤＢからのレコード読込み後の動的変数セットアップ
	 * @param	nendo	会計年度
	 */
	public void setup( CAcNendo nendo ){
		super.setup( nendo );
		// The table is chosen by PatternID. When no table exists, Bumon is cleared so that a
		// reference from an earlier setup does not stay on the record.
		CRefArray bumonTable = CRefTables.getBumon( PatternID, (CDateRec)null );
		if( bumonTable != null ){
			Bumon = (CBumonRec)bumonTable.get(SumBumonID);
		}else{
			Bumon = null;
		}
	}

	/**
	 * このレコードのコピーを生成します。
	 * @return	コピーされたレコード
	 */
	@Override
	public Object clone() {
		CUserKengenMst rec = new CUserKengenMst();
		rec.setAll( this );
		return rec;
	}

	public void setAll( CUserKengenMst from ){
		super.setAll( from );
		PatternID = from.PatternID;
		SumBumonID = from.SumBumonID;
	}

	/** リファレンスレコードを生成する*/
    @Override
	public CRefRec createRefRec(){
    	return null;
    }

	/** 値が設定されているか判断する*/
    @Override
	public boolean isBlank(){
    	// The parent's blank check is not consulted here. PatternID is ignored, and the record is
    	// blank exactly when SumBumonID is null or trims to an empty string.
    	if( SumBumonID != null && !CSjis.AcTrim(SumBumonID).equals("") ) return false;
    	return true;
    }

	public boolean writeXmlContents( Writer writer ) throws CAcException {
		if( !super.writeXmlContents( writer ) ) return false;
		writeXml( writer, "PatternID", PatternID );
		writeXml( writer, "SumBumonID", SumBumonID );
		writeXml( writer, "Bumon", Bumon );
		return true;
	}

	public boolean onReadXmlContents( CXmlIO.CXmlHolder holder ){
		// The parent gets the first chance at every tag. Returning false tells the caller that no
		// level recognised the tag.
		if( super.onReadXmlContents( holder ) ) return true;
		if( holder.name.equals("PatternID" ) ){
			PatternID = (String)holder.obj;
		}else if( holder.name.equals("SumBumonID" ) ){
			SumBumonID = (String)holder.obj;
		}else if( holder.name.equals("Bumon" ) ){
			Bumon = (CBumonRec)holder.obj;
		}else{
			return false;
		}
		return true;
	}

}
