package AcData;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

/**
 * 伝票テーブルキー設定用クラス
 *
 */
public class CDenpyoKey extends CXmlIO implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Built from one throwaway instance when the class loads; it is the same object as
	 * CDenpyoKey.class.
	 */
	public final static Class MYCLASS=((Object)new CDenpyoKey()).getClass();

	/** 伝票日付 */
	public CDateRec DenDate = null;
	
	/** 伝票番号 */
	public long DenNo = 0;
	
	
	/** 伝票パターンコード */
	public long DenpyoCD = -1;

	/** 履歴番号 */
	public int RirekiNo = -1;

	
	public CDenpyoKey() { super(); }

	/** 伝票パターンコードを指定したコンストラクタ。 */
	public CDenpyoKey(long DenpyoCD) { 
		super();
		this.DenpyoCD = DenpyoCD; 
	}
	
	/**
	 * @param ddrec (CDateRec) 伝票日付
	 * @param denNo (long)     伝票番号
	 * @param denpyoCD (long)  伝票パターンコード
	 * @param rirekiNo (int)   履歴番号
	 */
	public CDenpyoKey(CDateRec ddrec, long denNo, long denpyoCD, int rirekiNo) {
		super();
		// The given date object is stored as is, not cloned.
		DenDate = ddrec;
		DenNo = denNo;
		DenpyoCD = denpyoCD;
		RirekiNo = rirekiNo;
	}
	
	/**
	 * 伝票番号と伝票パターンコードを指定したコンストラクタ
	 * @param denNo (long)     伝票番号
	 * @param denpyoCD (long)  伝票パターンコード
	 */
	public CDenpyoKey(long denNo, long denpyoCD) {
		super();
		DenNo = denNo; 
		DenpyoCD = denpyoCD; 
	}
	
	
	/**
	 * 全ての属性値を初期化する。
	 */
	public void clear() { DenDate = null; DenNo = 0; DenpyoCD = -1; RirekiNo = -1;
	  }
	/**
	 * 伝票日付、伝票番号を設定する。
	 * @param ddrec (CDateRec) 伝票日付
	 * @param denNo (long)     伝票番号
	 */
	public void setKey(CDateRec ddrec, long denNo) { DenDate = ddrec; DenNo = denNo; DenpyoCD = -1; RirekiNo = -1; }
	
	/**
	 * 伝票日付、伝票番号、伝票パターンコード、履歴番号のキー属性値を設定する。
	 * @param ddrec (CDateRec) 伝票日付
	 * @param denNo (long)     伝票番号
	 * @param denpyoCD (long)  伝票パターンコード
	 * @param rirekiNo (int)   履歴番号
	 */
	public void setKey(CDateRec ddrec, long denNo, long denpyoCD, int rirekiNo) { 
		// Unlike the two-argument setKey, this one does not reset DenpyoCD and RirekiNo to -1.
		DenDate = ddrec; DenNo = denNo; DenpyoCD = denpyoCD; RirekiNo = rirekiNo; }

		// Xmlアクセス用コード
	  public boolean writeXmlContents(Writer writer)throws CAcException { 
	  	  // These element names must match the ones read in onReadXmlContents.
	  	  writeXml(writer, "DenDate", DenDate);
		  writeXml(writer, "DenNo", DenNo);
		  writeXml(writer, "DenpyoCD", DenpyoCD);
		  writeXml(writer, "RirekiNo", RirekiNo);
	  	return true; 
	  	}
	  public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) { 
	  	// The casts require holder.obj to be a CDateRec, Long or Integer. A null value in a Long or
	  	// Integer field fails on unboxing.
	  	if(holder.name.equals("DenDate")) {
		 DenDate =(CDateRec)holder.obj;}
	  	else if(holder.name.equals("DenNo"))
		DenNo =(Long)holder.obj;
	  	else if(holder.name.equals("DenpyoCD")) 
		DenpyoCD =(Long)holder.obj;
	  	else if(holder.name.equals("RirekiNo")) 
		RirekiNo =(Integer)holder.obj;
	  	else
	  		return false; 
	  	return true; 
	  	}
}
