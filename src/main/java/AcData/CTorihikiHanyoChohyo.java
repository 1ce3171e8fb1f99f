/*
 * One row of a general-purpose report layout. m_ItemType makes the row a title, an account row, or
 * a total row. createNew is the only place shown that allocates the transient KamokuRecs and
 * KasanRecs lists, so rows loaded from XML or deserialized have them null until someone sets them.
 * The XML methods save and restore every non-transient field under fixed tag names.
 */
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
		// Every new row starts as a debit-side row. Only type 1 (ITEMTYPE_TITLE) gets a default
		// upper title; the other types leave both titles null.
		CTorihikiHanyoChohyo cl = new CTorihikiHanyoChohyo();
		// 共通項目の設定。
		cl.m_IsKarikata = true;
		cl.m_ItemType = itemType;
		
		// 項目別
		switch( itemType ){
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
	
	public boolean writeXmlContents( Writer writer ) throws CAcException {
		if( ! super.writeXmlContents(writer) ) return false;
		
		
		// The tag spelling "ChyohyoID" must stay identical to the reader's tag, or saved files
		// will not load this field.
		writeXml( writer, "ChyohyoID", m_ChyohyoID );
		writeXml( writer, "ItemIndex", m_ItemIndex );
		writeXml( writer, "ItemType", m_ItemType );
		writeXml( writer, "UpperTitle", m_UpperTitle );
		writeXml( writer, "LowerTitle", m_LowerTitle );
		writeXml( writer, "IsKarikata", m_IsKarikata );
		writeXml( writer, "ChohyoTitleHyojijun", m_ChohyoTitleHyojijun );
		// KamokuRecs and KasanRecs are transient and are not written.
		writeXml( writer, "KanrenItemIDs", m_KanrenItemIDs );
		
		return true;
	}

	public boolean onReadXmlContents( CXmlIO.CXmlHolder holder ){
		if( super.onReadXmlContents(holder) ) return true;
		
		
		// The text fields are read with toString, so the holder value must be non-null. ItemIndex
		// and ItemType must arrive as Integer, and IsKarikata must arrive as Boolean.
		if( holder.name.equals( "ChyohyoID" ) )
			m_ChyohyoID = holder.obj.toString();
		else if( holder.name.equals( "ItemIndex" ) )
			m_ItemIndex = ((Integer)holder.obj).intValue();
		else if( holder.name.equals( "ItemType" ) )
			m_ItemType =  ((Integer)holder.obj).intValue();
		else if( holder.name.equals( "UpperTitle" ) )
			m_UpperTitle =  holder.obj.toString();
		else if( holder.name.equals( "LowerTitle" ) )
			m_LowerTitle =  holder.obj.toString();
		else if( holder.name.equals( "IsKarikata" ) )
			m_IsKarikata =  ((Boolean)holder.obj).booleanValue();
		else if( holder.name.equals( "ChohyoTitleHyojijun" ) )
			m_ChohyoTitleHyojijun =  holder.obj.toString();
		else if( holder.name.equals( "KanrenItemIDs" ) )
			m_KanrenItemIDs =  ((String[])holder.obj);
		

		else{
			// A tag unknown to both this class and the base class is reported as not handled.
			return false;
		}
		return true;
	}
	
	
	}
