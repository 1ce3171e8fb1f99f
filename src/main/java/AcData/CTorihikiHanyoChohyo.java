package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;
import java.util.Vector;

/**
 * CTorihikiHanyoChohyo
 * 帳簿に表示されるタイトルや合計行を表す。
 * 
 */
public class CTorihikiHanyoChohyo extends CXmlIO implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/** 帳票ID */
	public String	m_ChyohyoID;
	/** 帳票内の項目表示順 */
	public int		m_ItemIndex;
	/** 帳票内の項目種別 */
	public int		m_ItemType;
	/** 項目種別：タイトル */
	public static final int ITEMTYPE_TITLE = 1;
	/** 項目種別：科目 */
	public static final int ITEMTYPE_KAMOKU = 2;
	/** 項目種別：合計 */
	public static final int ITEMTYPE_GOKEI = 3;
	/** 上部タイトル。[*]のような文字を含んでいるかもしれない。 */
	public String	m_UpperTitle;
	/** 下部タイトル。[*]のような文字を含んでいるかもしれない。 */
	public String	m_LowerTitle;
	/** 借方項目関連か？ */
	public boolean m_IsKarikata;

	/** 関連項目ID */
	public String[] m_KanrenItemIDs;

	/** 帳票のタイトル表示順 */
	public String	m_ChohyoTitleHyojijun;
	
	/** 科目出力用のリスト */
	public transient Vector KamokuRecs;
	/** 加算用のリスト */
	public transient Vector KasanRecs;
	
	public boolean IsKamoku(){
		return m_ItemType == ITEMTYPE_KAMOKU;
	}
	public boolean IsGokei(){
		return m_ItemType == ITEMTYPE_GOKEI;
	}
	public boolean IsTitle(){
		return m_ItemType == ITEMTYPE_TITLE;
	}
	
	/**
	 * 新しい帳票行を作成します。
	 */
	public static CTorihikiHanyoChohyo createNew( int itemType ){
		// The transient lists are created only here. Records rebuilt by Java serialization or XML
		// reading have null lists until they are set.
		CTorihikiHanyoChohyo cl = new CTorihikiHanyoChohyo();
		// 共通項目の設定。
		cl.m_IsKarikata = true;
		// Every new row starts on the debit side.
		cl.m_ItemType = itemType;
		
		// 項目別
		switch( itemType ){
		// 1 is ITEMTYPE_TITLE. Only title rows get a placeholder upper title.
		case 1:
			cl.m_UpperTitle = "新規";
			break;
		}
		// 本体側のリスト作成。
		cl.KamokuRecs = new Vector();
		cl.KasanRecs = new Vector();
		return cl;
	}
	
	
	// 以下、ファイルに保存するための処理。
	
	public boolean writeXmlContents( Writer w ) throws CAcException {
		if( ! super.writeXmlContents(w) ) return false;
		
		
		writeXml( w, "ChyohyoID", m_ChyohyoID );
		writeXml( w, "ItemIndex", m_ItemIndex );
		writeXml( w, "ItemType", m_ItemType );
		writeXml( w, "UpperTitle", m_UpperTitle );
		writeXml( w, "LowerTitle", m_LowerTitle );
		writeXml( w, "IsKarikata", m_IsKarikata );
		writeXml( w, "ChohyoTitleHyojijun", m_ChohyoTitleHyojijun );
		// KamokuRecs and KasanRecs are transient and not written, so they must be rebuilt after
		// reading.
		writeXml( w, "KanrenItemIDs", m_KanrenItemIDs );
		
		return true;
	}

	public boolean onReadXmlContents( CXmlIO.CXmlHolder h ){
		if( super.onReadXmlContents(h) ) return true;
		
		
		if( h.name.equals( "ChyohyoID" ) )
			m_ChyohyoID = h.obj.toString();
		else if( h.name.equals( "ItemIndex" ) )
			m_ItemIndex = ((Integer)h.obj).intValue();
		else if( h.name.equals( "ItemType" ) )
			m_ItemType =  ((Integer)h.obj).intValue();
		else if( h.name.equals( "UpperTitle" ) )
			m_UpperTitle =  h.obj.toString();
		else if( h.name.equals( "LowerTitle" ) )
			m_LowerTitle =  h.obj.toString();
		else if( h.name.equals( "IsKarikata" ) )
			m_IsKarikata =  ((Boolean)h.obj).booleanValue();
		else if( h.name.equals( "ChohyoTitleHyojijun" ) )
			m_ChohyoTitleHyojijun =  h.obj.toString();
		else if( h.name.equals( "KanrenItemIDs" ) )
			m_KanrenItemIDs =  ((String[])h.obj);
		

		else{
			return false;
		}
		return true;
	}
	
	
	}
