/*
 * Describes one item of a data layout: its format, item number, name, matching standard CSV item
 * number and concatenation number. These fields are written and read through XML after the base
 * record's own elements.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 *
 *          クラス
 * 概要：   提供データレイアウト
 *
 */
public class CUserDataLayoutRec extends CRefRec {
	private static final long serialVersionUID = 1L;
	/** 提供データ形式ID */
	public int	UserDataFormatId;
	/** 項目番号 */
	public int	ItemNum;
	/** 項目名 */
	public String ItemMei;
	/** 標準CSV項目番号 */
	public int	HyojyunItemNum;
	/** 連結No */
	public int	ConcatenateNum;

	/**
	 * レイアウトXMLファイル出力処理
	 * @param writer  出力ストリーム
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException {
		// If the base record fails, false is returned and none of the five layout elements are
		// written.
		if (!super.writeXmlContents(writer)) return false;
		writeXml(writer,"UserDataFormatId", UserDataFormatId);
		writeXml(writer,"ItemNum", ItemNum);
		writeXml(writer,"ItemMei", ItemMei);
		writeXml(writer,"HyojyunItemNum", HyojyunItemNum);
		writeXml(writer,"ConcatenateNum", ConcatenateNum);
		return true;
	}

	/**
	 * レイアウトXMLファイル読込処理
	 * @param holder  XML読み込み用明細ホルダ
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		// The base class gets each element first; any element it handles skips the layout names.
		if (super.onReadXmlContents(holder) == true) return true;
		// All four numeric fields use Integer.parseInt and throw NumberFormatException on
		// non-numeric text. ItemMei is stored as text, and any other name returns false.
		if (holder.name.equals("UserDataFormatId"))
			UserDataFormatId = Integer.parseInt(holder.obj.toString());
		else if (holder.name.equals("ItemNum"))
			ItemNum = Integer.parseInt(holder.obj.toString());
		else if (holder.name.equals("ItemMei"))
			ItemMei = holder.obj.toString();
		else if (holder.name.equals("HyojyunItemNum"))
			HyojyunItemNum = Integer.parseInt(holder.obj.toString());
		else if (holder.name.equals("ConcatenateNum"))
			ConcatenateNum = Integer.parseInt(holder.obj.toString());
		else
			return false;
		return true;
	}
}
