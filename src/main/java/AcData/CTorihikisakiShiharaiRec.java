/*
 * Holds one business partner's payment settings (partner code, payment closing settings, bank and
 * account details, fee-burden flag, payment ratio, calendar code) and copies them and moves them
 * to and from XML. setAll copies the parent's fields and then each field here, and clone builds a
 * fresh record through it. writeXmlContents writes the parent's tags and then one tag per field.
 * onReadXmlContents receives one holder per tag, lets the parent claim it first, and otherwise
 * stores the value in the matching field. For a written record to read back, the tag names in the
 * two methods must stay identical.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CShimeSight;
import CmData.CXmlIO;

import java.io.Writer;

/**
*
* <p>説明: 取引先支払情報</p>
*/

public class CTorihikisakiShiharaiRec extends CRefRec
{
	private static final long serialVersionUID = 1L;

	/** 	取引先コード	*/
	public String							TorihikisakiCd;

	/**	支払締め日	*/
	public CShimeSight						ShiharaiShimeSight = new CShimeSight();

	/**	自社銀行コード	*/
	public String							MyBankCd;

	/**	受取銀行コード	*/
	public String							ReciveBankCd;

	/**	口座種別	*/
	public byte								ReciveKozaType;

	/**	口座番号	*/
	public String							ReciveKozaBango;

	/**	口座名義	*/
	public String							ReciveKozaName;

	/**	口座名義カナ	*/
	public String							ReciveKozaKana;

	/**	手数料負担区分	*/
	public byte								TesuryoFutanKbn;

	/**	支払割合	*/
	public int								ShiharaiWariai = 0;

	/** カレンダーコード */
	public String							CalendarCd = null;

	public int								HenkouKb = 0;


	public Object clone(){
		CTorihikisakiShiharaiRec			ret;

		// A new record is filled through setAll, so every field copied there is what the clone
		// carries.
		ret = new CTorihikisakiShiharaiRec();
		ret.setAll(this);
		return ret;
	}

	public void setAll(CTorihikisakiShiharaiRec src){
		super.setAll(src);
		TorihikisakiCd = src.TorihikisakiCd;
				// Only the reference is assigned, so the clone and its source share one
				// CShimeSight and a change to it shows in both.
				ShiharaiShimeSight = src.ShiharaiShimeSight;
				MyBankCd = src.MyBankCd;
		ReciveBankCd = src.ReciveBankCd;
		ReciveKozaType = src.ReciveKozaType;
		ReciveKozaBango = src.ReciveKozaBango;
			ReciveKozaName = src.ReciveKozaName;
				ReciveKozaKana = src.ReciveKozaKana;
		TesuryoFutanKbn = src.TesuryoFutanKbn;
		ShiharaiWariai = src.ShiharaiWariai;
				CalendarCd = src.CalendarCd;
		HenkouKb = src.HenkouKb;
	}

	/**
	 * 該当タグを持つ子要素の属性データをWriterに追加する。
	 * @param writer Writer
	 * @return boolean true:成功
	 * @throws CAcException
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException {
		// If the parent fails, none of this record's tags are written.
		if (!super.writeXmlContents(writer)) return false;
		writeXml(writer, "TorihikisakiCd", TorihikisakiCd);
		writeXml(writer, "ShiharaiShimeSight", ShiharaiShimeSight);
		writeXml(writer, "MyBankCd", MyBankCd);
		writeXml(writer, "ReciveBankCd", ReciveBankCd);
		writeXml(writer, "ReciveKozaType", ReciveKozaType);
		writeXml(writer, "ReciveKozaBango", ReciveKozaBango);
		writeXml(writer, "ReciveKozaName", ReciveKozaName);
		writeXml(writer, "ReciveKozaKana", ReciveKozaKana);
		writeXml(writer, "TesuryoFutanKbn", TesuryoFutanKbn);
		writeXml(writer, "ShiharaiWariai", ShiharaiWariai);
		// The tag is spelled "CalenderCd", and onReadXmlContents matches that same spelling;
		// renaming it in only one place stops the calendar code from reading back.
		writeXml(writer, "CalenderCd", CalendarCd);
		writeXml(writer, "HenkouKb", HenkouKb);
		return true;
	}

	/**
	 * 自分の属性タグの読み込み処理
	 * @param holder CXmlHolder
	 * @return boolean true:成功 false:該当無し
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		// Parent tags are tried first. A tag the parent claims skips every branch below and still
		// returns true.
		if(super.onReadXmlContents(holder)) {
		}
		else if(holder.name.equals("TorihikisakiCd")){
		TorihikisakiCd = (String)holder.obj;
		}
		else if(holder.name.equals("ShiharaiShimeSight")){
		ShiharaiShimeSight = (CShimeSight)holder.obj;
		}
		else if(holder.name.equals("MyBankCd")){
		MyBankCd = (String)holder.obj;
		}
		else if(holder.name.equals("ReciveBankCd")){
		ReciveBankCd = (String)holder.obj;
		}
		else if(holder.name.equals("ReciveKozaType")){
		// Parsing the text lets the holder carry either a string or a number. Text that is not a
		// whole number from -128 to 127 throws NumberFormatException.
		ReciveKozaType = Byte.parseByte(holder.obj.toString());
		}
		else if(holder.name.equals("ReciveKozaBango")){
		ReciveKozaBango = (String)holder.obj;
		}
		else if(holder.name.equals("ReciveKozaName")){
		ReciveKozaName = (String)holder.obj;
		}
		else if(holder.name.equals("ReciveKozaKana")){
		ReciveKozaKana = (String)holder.obj;
		}
		else if(holder.name.equals("TesuryoFutanKbn")){
		TesuryoFutanKbn = Byte.parseByte(holder.obj.toString());
		}
		else if(holder.name.equals("ShiharaiWariai")){
		// Parsing the text accepts any int, for example "100"; non-numeric text throws
		// NumberFormatException.
		ShiharaiWariai = Integer.valueOf(holder.obj.toString());
		}
		else if(holder.name.equals("CalenderCd")){
		CalendarCd = (String)holder.obj;
		}
		else if(holder.name.equals("HenkouKb")){
		// holder.obj must already be an Integer here: unlike the other numeric tags it is cast, not
		// parsed from text.
		HenkouKb = (Integer)holder.obj;
		}
		else{
			// An unknown tag leaves every field unchanged and reports false to the caller.
			return false;
		}
		return true;
	}
}
