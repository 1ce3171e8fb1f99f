/*
 * Maps a source account code to a target code within one data format and carries these fields
 * through XML. Writing adds four elements after the base record's elements. Reading tries the base
 * class first and then matches the element by name.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 *
 *          クラス
 * 概要：   提供データ変換科目
 *
 */
public class CUserDataCnvKamokuRec extends CRefRec {
	private static final long serialVersionUID = 1L;
	/** 提供データ形式ID */
	public int	UserDataFormatId;
	/** 変換前コード */
	public String SourceCd;
	/** 変換後コード */
	public String TargetCd;
	/** 表示順 */
	public int Hyojijun;

	/**
	 * XMLファイル出力処理
	 * @param writer  出力ストリーム
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException {
		// A false result from the base record ends the write before any of these elements.
		if (!super.writeXmlContents(writer)) return false;
		writeXml(writer,"UserDataFormatId", UserDataFormatId);
		writeXml(writer,"SourceCd", SourceCd);
		writeXml(writer,"TargetCd", TargetCd);
		writeXml(writer,"Hyojijun", Hyojijun);
		return true;
	}

	/**
	 * XMLファイル読込処理
	 * @param holder  XML読み込み用明細ホルダ
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		// The base class consumes its own elements first; only the rest reach the name checks
		// below.
		if (super.onReadXmlContents(holder) == true) return true;
		// Non-numeric text for the ID or the display order throws NumberFormatException. Any name
		// not listed returns false.
		if (holder.name.equals("UserDataFormatId"))
			UserDataFormatId = Integer.parseInt(holder.obj.toString());
		else if (holder.name.equals("SourceCd"))
			SourceCd = holder.obj.toString();
		else if (holder.name.equals("TargetCd"))
			TargetCd = holder.obj.toString();
		else if (holder.name.equals("Hyojijun"))
			Hyojijun = Integer.parseInt(holder.obj.toString());
		else
			return false;
		return true;
	}
}
