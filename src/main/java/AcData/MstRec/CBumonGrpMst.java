/*
 * Node of a department-group tree that adds a pattern ID, a node type, a department ID and a
 * default-pattern flag to CMstTreeRec. NodeType 2 marks a leaf pointing at a department, and setup
 * fills a leaf's name from the input-department table. toString shows "全社" for the root, which has
 * no ParentID. createRefRec presents the node as a CBumonRec with both target flags false.
 */
package AcData.MstRec;

import AcData.CBumonRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 部門グループマスタ
 *
 */
public class CBumonGrpMst extends CMstTreeRec
{
	private static final long serialVersionUID = 1L;
	public String	PatternID;
	public short	NodeType;
	public String	BumonID;
	public boolean  IsDefaultPattern;

	/**
	 * コンストラクタ
	 */
	public CBumonGrpMst()
	{
	}

	/**
 	 * 空チェック
 	 *
 	 * @return true: 空レコード false:空でない
 	 */
 	public boolean isBlank()
 	{
 		if( !super.isBlank() )
 		{
 			return false;
 		}
 		if( PatternID!=null )
 		{
 			if( !CSjis.AcTrim(PatternID).equals("") )
 			{
 	 			return false;
 			}
 		}
 		// A node is blank only when PatternID, ParentID and BumonID are all null or trim to empty.
 		if( ParentID!=null )
 		{
 			if( !CSjis.AcTrim(ParentID).equals("") )
 			{
 	 			return false;
 			}
 		}
 		if( BumonID!=null )
 		{
 			if( !CSjis.AcTrim(BumonID).equals("") )
 			{
 	 			return false;
 			}
 		}

 		return true;
 	}

	/**
	 * 複製作成
	 */
	public Object clone()
	{
		CBumonGrpMst rec = new CBumonGrpMst();

		rec.setAll(this);
		return rec;
	}

	/**
	 * コピー
	 *
	 * @param rec
	 * @return なし
	 */
	public void setAll(CBumonGrpMst rec)
	{
		super.setAll(rec);
		PatternID = rec.PatternID;
		NodeType   = rec.NodeType;
		// ParentID is copied again here after the base copy.
		ParentID   = rec.ParentID;
		BumonID   = rec.BumonID;
		IsDefaultPattern = rec.IsDefaultPattern;
	}

	// NodeType 2 は葉ノード
	public boolean isLeaf()
	{
		return ( NodeType == 2 );
	}

	/**
	 * 参照レコード
	 */
	public CRefRec createRefRec()
	{
		String prop=null;
		CRefRec ref = null;

		// Group nodes are exposed as CBumonRec with ShiwakeTaisho and NyuryokuTaisho set to false.
		ref = new CBumonRec();
		super.setRefRec(ref);

		((CBumonRec)ref).ParentID = ParentID;
		((CBumonRec)ref).HyojiMeisho = HyojiMeisho;
		((CBumonRec)ref).ShiwakeTaisho = false;
		((CBumonRec)ref).NyuryokuTaisho = false;

		return ref;
	}

	public void setup(CAcNendo nendo)
	{
		super.setup( nendo );
		if( NodeType == 2 )
		{
		    // Only leaves look up their name, by BumonID; an ID not in the table gives "<no
		    // name>", and other nodes keep the name left by super.setup.
		    CBumonRec bumon = ( CBumonRec ) CRefTables.getInpBumon().get( BumonID );
        	if( bumon != null ) HyojiMeisho=bumon.HyojiMeisho;
        	else HyojiMeisho="<no name>";
		}
	}

	public String toString()
	{
		// A null ParentID marks the root, shown as "全社" whatever HyojiMeisho holds.
		if( ParentID==null ) return "全社";
		else return HyojiMeisho!=null ? HyojiMeisho : "<no name>" ;
	}


	/**
	 * XMLテキスト処理
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException
	{
		if( !super.writeXmlContents(writer) ) return false;

		writeXml( writer, "PatternID"     , PatternID );
		writeXml( writer, "NodeType"      , NodeType   );
		writeXml( writer, "BumonID"       , BumonID   );
		writeXml( writer, "IsDefaultPattern",      IsDefaultPattern);

		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
	{
		if( super.onReadXmlContents(holder) ) return true;
		// holder.obj must already be a String, Short or Boolean matching the tag, or the cast
		// throws.
		if( holder.name.equals("PatternID"     )) PatternID     = (String) holder.obj;
		else if( holder.name.equals("NodeType"      )) NodeType      = ((Short)holder.obj).shortValue();
		else if( holder.name.equals("BumonID"       )) BumonID       = (String) holder.obj;
		else if( holder.name.equals("IsDefaultPattern")) IsDefaultPattern = ((Boolean)holder.obj).booleanValue();
		else
			return false;

		return true;
	}
}
