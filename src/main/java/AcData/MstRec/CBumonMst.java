/*
 * Department master record that adds the HaifuMoto flag to the base fields. Its reference record
 * is a CBumonRec marked as both ShiwakeTaisho and NyuryokuTaisho, and the XML methods write and
 * read the flag under one tag.
 */
package AcData.MstRec;

import AcData.CBumonRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 *  部門マスターレコードクラス
 ******************/
public class CBumonMst extends CMstRec
{
	private static final long serialVersionUID = 1L;
	public boolean HaifuMoto;

	/**
	 * コンストラクタ
	 */
	public CBumonMst()
	{

	}

	/**
 	 * 空チェック
 	 *
 	 * @return true: 空レコード false:空でない
 	 */
 	public boolean isBlank()
 	{
 		// Blankness depends only on the base fields, and HaifuMoto is not checked.
 		if( !super.isBlank() )
 		{
 			return false;
 		}

 		return true;
 	}

	/**
	 * 複製作成
	 */
	public Object clone()
	{
		CBumonMst rec = new CBumonMst();

		rec.setAll(this);
		return rec;
	}

	/**
	 * コピー
	 *
	 * @param BaseRec
	 */
	public void setAll(CBumonMst BaseRec)
	{
		super.setAll(BaseRec);

		HaifuMoto	= BaseRec.HaifuMoto;
	}

	/**
	 * 参照レコード
	 */
	public CRefRec createRefRec()
	{
		CRefRec ref = null;

		ref = new CBumonRec();
		// The base fields are filled first, then both flags are set to true.
		super.setRefRec(ref);

		((CBumonRec)ref).ShiwakeTaisho = true;
		((CBumonRec)ref).NyuryokuTaisho = true;

		return ref;
	}

	public boolean numberKeyIsRomanNumber()
	{
		// This is always true for departments.
		return true;
	}

	/**
	 * XMLテキスト処理
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException
	{
		if( !super.writeXmlContents(writer) ) return false;

		writeXml( writer, "HaifuMoto"			,HaifuMoto	);

		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
	{
		if( super.onReadXmlContents(holder) ) return true;
		// The parser must supply a Boolean here, or a ClassCastException is thrown.
		if( holder.name.equals("HaifuMoto"		)) HaifuMoto		= ((Boolean)holder.obj).booleanValue();
		else
			return false;

		return true;
	}
}
