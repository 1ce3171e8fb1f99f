/*
 * Bank master record that adds a branch kind byte and a parent bank code to the base record
 * fields. createRefRec, setAll, writeXmlContents and onReadXmlContents each let the base class
 * handle the shared fields first and then handle these two.
 */
package AcData.MstRec;

import AcData.CBankRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 *  銀行マスターレコードクラス
 ******************/
public class CBankMst extends CMstRec
{
	private static final long serialVersionUID = 1L;
	public byte     BranchKbn;
	public String	OyaBankCD;

	/**
	 * コンストラクタ
	 */
	public CBankMst()
	{
	}

	/**
	 * 参照レコード
	 */
	public CRefRec createRefRec()
	{
		String prop=null;
		CRefRec ref = new CBankRec();
		super.setRefRec(ref);

		((CBankRec)ref).BranchKbn = BranchKbn;
		((CBankRec)ref).OyaBankCd = OyaBankCD;

		return ref;
	}


	/**
	 * 複製作成
	 */
	public Object clone()
	{
		CBankMst rec = new CBankMst();

		rec.setAll(this);
		return rec;
	}

	/**
	 * コピー
	 *
	 * @param BaseRec
	 */
	public void setAll(CBankMst BaseRec)
	{
		// Base fields are copied before the two bank fields, so a clone carries both.
		super.setAll(BaseRec);

		BranchKbn	= BaseRec.BranchKbn;
		OyaBankCD	= BaseRec.OyaBankCD;
	}

	/**
	 * XMLテキスト処理
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException
	{
		if( !super.writeXmlContents(writer) ) return false;

		// These tag names must match onReadXmlContents, or the values are lost on reload.
		writeXml( writer, "BranchKbn"			,BranchKbn	);
		writeXml( writer, "OyaBankCD"			,OyaBankCD	);
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
	{
		// A true result means the base class already took this tag.
		if( super.onReadXmlContents(holder) ) return true;
		// The parser must supply a Byte object for this tag. Any other type throws
		// ClassCastException.
		if( holder.name.equals("BranchKbn"		)) BranchKbn	= ((Byte)holder.obj).byteValue();
		else if( holder.name.equals("OyaBankCD"	)) OyaBankCD   	= holder.obj.toString();
		else
			return false;

		return true;
	}
}
