/*
 * Holds an approval flow header (name, overview, display order, valid flag) with its list of
 * CApprovalFlowDetailMst rows. setAll and clone copy the header and append the source's detail row
 * objects. createRefRec hands this same Detail Vector to the reference record. Writing emits the
 * header tags and then one Detail element per row, and reading appends each Detail element back.
 * Two static helpers split a saved string into a 4-character display order and the flow name.
 */
package AcData.MstRec;

import AcData.CApprovalFlowRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

/**
 * 承認フローマスタ
 *
 */
public class CApprovalFlowMst extends CMstRec
{
	private static final long serialVersionUID = 1L;

	//承認フローID
	public int ApprovalFlowId;
	//承認フロー名
	public String ApprovalFlowName;
	//概要
	public String OverView;
	//表示順
	public int Hyojijun;
	//有効フラグ
	public String ValidFlag;
	//詳細（連番、区分、表示順、区分値）
	public Vector<CApprovalFlowDetailMst> Detail = new Vector<CApprovalFlowDetailMst>();

	/**
	 * コンストラクタ
	 */
	public CApprovalFlowMst()
	{
		// ApprovalFlowId is neither copied by setAll nor written to XML; the ApprovalFlowId tag
		// carries the inherited ID instead.
		ApprovalFlowId = 0;
		ApprovalFlowName = null ;
		OverView = null;
		Hyojijun = 0;
		ValidFlag = null;
	}

	/**
	 * 複製作成
	 */
	public Object clone()
	{
		CApprovalFlowMst rec = new CApprovalFlowMst();

		rec.setAll(this);
		return rec;
	}

	/**
	 * コピー
	 *
	 * @param rec
	 * @return なし
	 */
	public void setAll(CApprovalFlowMst rec)
	{
		super.setAll(rec);
		ApprovalFlowName		= rec.ApprovalFlowName;
		OverView				= rec.OverView;
		Hyojijun				= rec.Hyojijun;
		ValidFlag				= rec.ValidFlag;
		// Rows are appended, not replaced, and the row objects themselves are shared, so editing a
		// row of a clone also edits the original; null rows are added as null.
		if (rec.Detail != null)
		{
			for (int i=0; i<rec.Detail.size(); ++i)
			{
				CApprovalFlowDetailMst rec_e = null;
				if( rec.Detail.get(i)!=null ) rec_e = rec.Detail.get(i);
				if( Detail==null ) Detail = new Vector<CApprovalFlowDetailMst>();
				Detail.add(rec_e);
			}
		}
	}

	/**
	 * 参照レコード
	 */
	public CRefRec createRefRec()
	{
		CRefRec ref = new CApprovalFlowRec();
		super.setRefRec(ref);

		ref.Status = 2;
		((CApprovalFlowRec)ref).ApprovalFlowName	 = ApprovalFlowName;
		((CApprovalFlowRec)ref).OverView 			 = OverView;
		((CApprovalFlowRec)ref).Hyojijun   			 = Hyojijun;
		((CApprovalFlowRec)ref).ValidFlag   		 = ValidFlag;
		// The reference record gets this Vector itself; an empty list leaves its Detail as
		// CApprovalFlowRec set it.
		if( Detail!=null && Detail.size()>0 )
		{
			((CApprovalFlowRec)ref).Detail = Detail;
		}

		return ref;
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
 		// Only ID, name and overview decide blankness; display order, valid flag and detail rows
 		// do not.
 		if( ID!=null )
 		{
 			if( !CSjis.AcTrim(ID).equals("") )
 			{
 	 			return false;
 			}
 		}
 		if( ApprovalFlowName!=null )
 		{
 			if( !CSjis.AcTrim(ApprovalFlowName).equals("") )
 			{
 	 			return false;
 			}
 		}
 		if( OverView!=null )
 		{
 			if( !CSjis.AcTrim(OverView).equals("") )
 			{
 	 			return false;
 			}
 		}
 		return true;
 	}

	/**
	 * XMLテキスト処理
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException
	{
		if( !super.writeXmlContents(writer) ) return false;

		writeXml( writer, "ApprovalFlowId"	,ID 				);	//承認フローID
		writeXml( writer, "ApprovalFlowName"		,ApprovalFlowName				);	//承認フロー名
		writeXml( writer, "OverView"			,OverView    			);	//概要
		writeXml( writer, "Hyojijun"		 	,Hyojijun				);	//表示順
		writeXml( writer, "ValidFlag"		 	,ValidFlag				);	//有効フラグ

		// Each row is written as a nested Detail element; this loop needs Detail to be non-null.
		for( int i=0; i<Detail.size(); i++ )
		{
			writeXml( writer, "Detail" , Detail.elementAt(i));
		}
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
	{
		if( super.onReadXmlContents(holder) ) return true;
		if( holder.name.equals("ApprovalFlowId"		) )	ID 					= holder.obj.toString();
		else if( holder.name.equals("ApprovalFlowName"		) )	ApprovalFlowName 	= holder.obj.toString();
		else if( holder.name.equals("OverView"	) )	OverView 			= holder.obj.toString();
		else if( holder.name.equals("Hyojijun"	) )	Hyojijun 			= Integer.valueOf(holder.obj.toString());
		else if( holder.name.equals("ValidFlag"	) )	ValidFlag 			= holder.obj.toString();
		else if( holder.name.equals("Detail"		) )
		{
			if(Detail==null) Detail = new Vector<CApprovalFlowDetailMst>();
			// holder.obj must already be a CApprovalFlowDetailMst, or the cast throws
			// ClassCastException.
			Detail.add( (CApprovalFlowDetailMst)holder.obj );
		}
		else
			return false;

		return true;
	}

	/*****************************************************************************
	* 業務ロジック
	*****************************************************************************/

	/**
	* <br>[機  能] 保存データの表示順部分を取得
	* <br>[解  説] 先頭4文字をトリムして数値に変換する
	*
	* @param prm 保存データ
	* @return int 表示順
	*/
	public static int getPrmHyojijun(String prm)
	{
		// Example: "  12Flow" gives "  12", trimmed to "12", returned as 12; a string under 4
		// characters or a non-numeric prefix throws.
		return Integer.parseInt(CSjis.AcTrim(prm.substring(0, 4)));
	}

	/**
	* <br>[機  能] 保存データの承認フロー名取得
	* <br>[解  説] 5文字目以降をトリムして返す
	*
	* @param prm 保存データ
	* @return String 承認フロー名
	*/
	public static String getPrmApprovalFlowName(String prm)
	{
		// With the same "  12Flow" this returns "Flow".
		return CSjis.AcTrim(prm.substring(4));
	}
}
