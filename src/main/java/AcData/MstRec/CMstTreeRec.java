/*
 * Master record that forms a tree through ParentID and implements the ITreeNode accessors over ID
 * and ParentID. getParentID turns a blank parent, or one equal to the record's own ID, into null,
 * so root records report no parent. isParentOf and isBrotherOf compare these normalized IDs
 * through null-aware sameID. setAll and the XML methods extend the CMstRec chain with ParentID.
 */
package AcData.MstRec;

import AcData.ITreeNode;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Writer;

//*****************************************************************************
//
//  概  要 : 体系保有マスタレコードクラス
//
//  説  明 :
//		抽象クラス
//
//*****************************************************************************
public abstract class CMstTreeRec extends CMstRec
								  implements ITreeNode {

	private static final long serialVersionUID = 1L;

	// 種類値
	public final static int ROOT = 0 ;
	public final static int NODE = 1 ;
	public final static int LEAF = 2 ;

	// 親ＩＤ
	public String ParentID;

	//-------------------------------------------------------------------------
	// アクセサメソッド群
	//-------------------------------------------------------------------------

	//-------------------------------------------------------------------------
	// getParentID()：親のＩＤを取得する
	//-------------------------------------------------------------------------

	public String getParentID() {
		// For example, ParentID "  " or ParentID equal to ID both return null, treating the record
		// as a root.
		if( ( ParentID == null ) ||
			( ParentID.trim().length() == 0 ) ||
			( ID.equals(ParentID) == true ) ) return null ;

		return ParentID ;
	}

	//-------------------------------------------------------------------------
	// getMyID()  ：自分のＩＤを取得する
	//-------------------------------------------------------------------------

	public String getMyID() {
		return ID ;
	}

	//-------------------------------------------------------------------------
	// setParentID()：親のＩＤを設定する
	//-------------------------------------------------------------------------

	public void setParentID( String parentID ) {
		this.ParentID = parentID ;
	}

	//-------------------------------------------------------------------------
	// setMyID()  ：自分のＩＤを設定する
	//-------------------------------------------------------------------------

	public void setMyID( String myID ) {
		// setMyID writes the inherited ID, which getParentID also compares against.
		this.ID = myID ;
	}

	//-------------------------------------------------------------------------
	// isParentOf()   ：ノードの親かどうかを調べる
	//-------------------------------------------------------------------------

	public boolean isParentOf( ITreeNode node ) {
		// Compares this ID with the other node's normalized parent, so a root node is never the
		// child of anything.
		return sameID( this.getMyID(),node.getParentID() ) ;
	}

	//-------------------------------------------------------------------------
	// isBrotherOf() ：ノードの兄弟かどうかを調べる
	//-------------------------------------------------------------------------

	public boolean isBrotherOf( ITreeNode node ) {
		// Two roots count as brothers, because both normalized parents are null and sameID treats
		// two nulls as equal.
		return sameID( this.getParentID(),node.getParentID() ) ;
	}

	//-------------------------------------------------------------------------
	// static sameID()：ＩＤが同じかどうかを調べる
	//-------------------------------------------------------------------------

	public static boolean sameID( String pID_A,String pID_B ) {
		// Null equals only null. Two non-null IDs compare by string equality.
		if( pID_A == null && pID_B == null ) return true ;
		if( (pID_A == null && pID_B != null) ||
			(pID_A != null && pID_B == null) ) return false ;

		return pID_A.equals(pID_B) ;
	}

	//-------------------------------------------------------------------------
	// setAll：すべての値をセットする
	//-------------------------------------------------------------------------

	public void setAll( CMstTreeRec pRec ) {
		super.setAll( pRec ) ;

		this.ParentID = pRec.ParentID ;
	}

	//-------------------------------------------------------------------------
	// writeXmlContents
	//-------------------------------------------------------------------------
	public boolean writeXmlContents( Writer writer ) throws CAcException {
		if( !super.writeXmlContents( writer ) ) return false;
        writeXml( writer, "ParentID", this.ParentID );
        return true;
	}

	//-------------------------------------------------------------------------
	// onReadXmlContents
	//-------------------------------------------------------------------------

	public boolean onReadXmlContents( CXmlIO.CXmlHolder holder ) {
		// 親クラスで対応したらもう返る
		if( super.onReadXmlContents( holder ) ) return true;

		if      ( holder.name.equals( "ParentID" ) ){
			// The text "null" becomes a real null here, whereas CMstRec reads the same text as
			// true for its used flags.
			this.ParentID = (holder.obj.equals("null"))?null:(String)holder.obj;
		}
		else{
			return false;
		}

		return true;
	}
	//-------------------------------------------------------------------------
}
