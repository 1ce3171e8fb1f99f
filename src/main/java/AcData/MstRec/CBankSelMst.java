/*
 * Selection record for a bank that copies its key, name and validity fields from a CSysBankRec and
 * adds a display flag and the source display order (orgHyojijun). Copying, cloning and XML
 * round-trip cover just those two extra fields on top of the base record.
 */
package AcData.MstRec;

import AcData.CBankSelRec;
import AcData.CSysBankRec;

import CmData.CAcException;
import CmData.CDateRange;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 取引銀行選択マスタ
 *
 */
public class CBankSelMst extends CMstRec
{
	private static final long serialVersionUID = 1L;
	public boolean Hyoji;
	public int orgHyojijun;

	/**
	 * コンストラクタ
	 */
	public CBankSelMst()
	{
	}

	/**
	 * 参照レコードから変換
	 */
	public CBankSelMst(CSysBankRec rec)
	{
		// A null source leaves the record as the no-argument constructor built it.
		if( rec==null ) return;

		Status	 = 3	;
		ID		 = rec.ID ;
		NumberKey = rec.NumberKey;
		RomanKey = rec.RomanKey;
		KanaKey = rec.KanaKey;
		HyojiMeisho = rec.HyojiMeisho;
		SeishikiMeisho = rec.SeishikiMeisho;
		// The validity range is cloned so this record does not share the source's CDateRange
		// object.
		if (rec.YukoKikan != null) YukoKikan = rec.YukoKikan.clone();
		Hyoji = rec.Hyoji;
		orgHyojijun = rec.Hyojijun;
	}

	/**
	 * 参照レコード
	 */
	public CRefRec createRefRec()
	{
		CRefRec ref = new CBankSelRec();
		super.setRefRec(ref);
		return ref;
	}

	public void addBankMeisho(String sBranchNumber)
	{
		// The branch number is prefixed to the current name and the result is cut by
		// CSjis.trimAsSJis with limit 40; each call adds the prefix again.
		HyojiMeisho =  CSjis.trimAsSJis( sBranchNumber + HyojiMeisho, 40 );
	}


	/**
	 * 複製作成
	 */
	public Object clone()
	{
		CBankSelMst rec = new CBankSelMst();

		rec.setAll(this);
		return rec;
	}

	/**
	 * コピー
	 *
	 * @param BaseRec
	 */
	public void setAll(CBankSelMst BaseRec)
	{
		super.setAll(BaseRec);
		Hyoji	     = BaseRec.Hyoji;
		orgHyojijun  = BaseRec.orgHyojijun;
	}


	/**
	 * XMLテキスト処理
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException
	{
		if( !super.writeXmlContents(writer) ) return false;

		writeXml( writer, "Hyoji"			,Hyoji		);
		writeXml( writer, "orgHyojijun"		,orgHyojijun	);

		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
	{
		if( super.onReadXmlContents(holder) ) return true;
		// holder.obj must already be a Boolean or Integer, or the cast throws.
		if( holder.name.equals("Hyoji"			)) Hyoji			= ((Boolean)holder.obj).booleanValue();
		else if( holder.name.equals("orgHyojijun")) orgHyojijun		= ((Integer)holder.obj).intValue();
		else
			return false;

		return true;
	}
}
