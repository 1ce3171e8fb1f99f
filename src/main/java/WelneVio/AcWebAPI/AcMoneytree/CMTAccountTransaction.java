/*
 * Holds one transaction row read from JSON and exposes it through the ICnvMLReaderItem getters,
 * turning raw values into the forms those getters return. Dates become digit-only strings, the
 * sign of amount chooses both the payment type and the printed absolute amount, and the pretty
 * description is converted from UTF-8 to Shift_JIS. Unknown JSON keys are ignored.
 */
package WelneVio.AcWebAPI.AcMoneytree;

import WelneVio.AcWebAPI.AcMoneyLook.ICnvMLReaderItem;

import CmData.CAcException;
import CmData.CSjis;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Lets Jackson skip JSON keys that have no field here.
 */
@JsonIgnoreProperties( ignoreUnknown = true )
public class CMTAccountTransaction implements ICnvMLReaderItem {

	/** 明細ID */
	public int id;

	/** 口座区分 : 1=入金, 0=出金 */
	public byte expense_type;

	/** 非該当 */
	public String transaction_type;

	/** 金額 */
	public long amount;

	/** 口座日付 */
	public String date;

	/** 備考顧客: 取得できない */
	public String description_guest;

	/** 備考表示: 画面に表示される内容(摘要＋注記) */
	public String description_pretty;

	/** 備考: 文字化け */
	public String description_raw;

	/** 口座ID */
	public int account_id;

	/** 非該当 */
	public int category_id;

	/** 非該当 */
	public String created_at;

	/** 最終更新日時 */
	public String updated_at;

	@Override
	public String getDenDate() throws CAcException {
		// Keeps the first 8 digits, e.g. "2016-03-17T10:00:00+09:00" gives "20160317".
		return getDateTime(date, 8);
	}

	@Override
	public String getKouzaID() throws CAcException {
		return String.valueOf(account_id);
	}

	@Override
	public byte getPaymentType() throws CAcException {
		// Uses the sign of amount and not expense_type: a negative amount returns 2, while zero or
		// a positive amount returns 1.
		if (amount < 0) {
			return 0x2;
		} else {
			return 0x1;
		}
	}

	@Override
	public String getTekiyo() throws CAcException {
		return CSjis.fromUTF8toSJIS(description_pretty);
	}

	@Override
	public String getKingaku() throws CAcException {
		if (amount < 0) {
			// Prints the absolute value, so -1500 and 1500 both give "1500"; the direction is
			// carried by getPaymentType.
			return String.valueOf(-amount);
		} else {
			return String.valueOf(amount);
		}
	}

	@Override
	public String getLastUpdTime() throws CAcException {
		// Keeps the first 14 digits, e.g. "2016-03-17T12:34:56+09:00" gives "20160317123456".
		return getDateTime(updated_at, 14);
	}

	/////////////////////////////////////////////////////////////////////////////////////////////
	// private

	/** 日時文字列から数字のみを先頭から指定桁数まで取り出す */
	private String getDateTime( final String aDateTem, final int aLenDate ) {
		StringBuilder resultDate = new StringBuilder();
		char c;
		int i;

		// Skips every non-digit character; if the text holds fewer digits than aLenDate, the
		// shorter string is returned, and an empty input gives "". A null input throws when
		// length() is called.
		for (i = 0; i < aDateTem.length(); i++) {
			c = aDateTem.charAt(i);
			if ('0' <= c && c <= '9') resultDate.append(c);
			// The check comes after the append, so the loop stops as soon as the limit is reached
			// and later digits such as the time-zone offset are never copied.
			if (resultDate.length() >= aLenDate) break;
		}
		return resultDate.toString();
	}

}
