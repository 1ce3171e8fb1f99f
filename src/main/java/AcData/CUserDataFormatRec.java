/*
 * A data format record that adds only a display order to the base record and reads and writes it
 * through XML. It also builds a placeholder record whose ID is "EMPTY" and tests IDs against that
 * value.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 *
 *          クラス
 * 概要：   提供データ形式
 *
 */
public class CUserDataFormatRec extends CRefRec {
	private static final long serialVersionUID = 1L;
	/** 表示順 */
	public int Hyojijun;

	/**
	 * XMLファイル出力処理
	 * @param writer  出力ストリーム
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (!super.writeXmlContents(writer)) return false;
		writeXml(writer,"Hyojijun", Hyojijun);
		return true;
	}

	/**
	 * XMLファイル読込処理
	 * @param holder  XML読み込み用明細ホルダ
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if (super.onReadXmlContents(holder) == true) return true;
		if (holder.name.equals("Hyojijun"))
			Hyojijun = Integer.parseInt(holder.obj.toString());
		else
			return false;
		return true;
	}

	/**
	 * The placeholder has the ID "EMPTY", a full-width space as its display name, the numeric key
	 * "00000" and empty kana and roman keys.
	 */
	static public CUserDataFormatRec getEmpty(){
		CUserDataFormatRec rec = new CUserDataFormatRec();
		rec.ID				= getEmptyID();
		rec.HyojiMeisho     = "　";
		rec.NumberKey		= "00000";
		rec.KanaKey			= "";
		rec.RomanKey		= "";
		return rec;
	}
	/**
	 * 概要： 空コードを得る
	 *
	 * @return 空コード
	 */
	static public final String getEmptyID(){
		return "EMPTY";
	}
	static public boolean isEmpty( String id ){
		// A null ID counts as not empty; only the exact string "EMPTY" returns true.
		if ( id == null ) return false;
		return id.equals( getEmptyID() );
	}
}
