package AcData;

import AcData.MstRec.CAcNendo;
import AcData.MstRec.CMstRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

public class CTorihikisakiGroupKanrenMst extends CMstRec implements Serializable, Comparable{

	private static final long serialVersionUID = 1L;
	
	/** 取引先ｸﾞﾙｰﾌﾟ関連の親が特定できるコード */
	public String	toriGrpCd;
	/** 取引先コード */
	public String	torihikiCd;

	/** 取引先レコード */
	public transient CRefRec torihikisakiRec;


	public Object clone(){
		CTorihikisakiGroupKanrenMst mst = new CTorihikisakiGroupKanrenMst();
		// The base fields and the two codes are copied. torihikisakiRec is not copied, so setup
		// must run on the clone.
		mst.setAll( this );
		return mst;
	}
	private void setAll( CTorihikisakiGroupKanrenMst e ){
		super.setAll( e );
		toriGrpCd  = e.toriGrpCd;
		torihikiCd = e.torihikiCd;
	}


	public int compareTo( Object e ) { 
		return -1;
	}
	
	//空行か調べる
	public boolean isBlank(){
		// A row without a customer code is blank, whatever toriGrpCd holds.
		return (torihikiCd == null || torihikiCd.equals(""));
	}


	/** 削除不可 */
	public boolean canDelete(){
		// Rows of this type can never be deleted.
		return false;
	}
	
	//辞書の更新
	public void setup( CAcNendo nendo){
		super.setup( nendo );
	
		// If the lookup throws, the trace is printed and torihikisakiRec is left null.
		try {
			torihikisakiRec = CRefTables.getBZTorihikisaki().get(torihikiCd);
		} catch (Exception e) {
			torihikisakiRec = null;
			e.printStackTrace();
		}
	}
	
	public CRefRec createRefRec(){
		// This master has no reference record.
		return null;
	}

	public boolean writeXmlContents( Writer writer ) throws CAcException {
		if( ! super.writeXmlContents(writer) ) return false;
		writeXml( writer, "toriGrpCd", toriGrpCd );
		writeXml( writer, "torihikiCd", torihikiCd );
		return true;
	}

	public boolean onReadXmlContents( CXmlIO.CXmlHolder holder ){
		if( super.onReadXmlContents(holder) ) return true;
		if( holder.name.equals( "toriGrpCd" ) )
			toriGrpCd = (String)holder.obj;
		else if( holder.name.equals( "torihikiCd" ) )
			torihikiCd = (String)holder.obj;
		else
			return false;
		return true;
	}

}
