/*
 * Selects an amount range stored as Long values with an exclusive end: each long or String end
 * setter and the two-long constructor add 1, and getEnd and getEndString subtract it again. An
 * unset start reads as Long.MIN_VALUE and an unset end as Long.MAX_VALUE. A blank string clears a
 * bound.
 */
package AcData.SelElement;

import CmData.CAcException;
import CmData.CSelRange;

import java.io.Writer;

/**
 * 金額範囲指定用のクラス
 */
public class CSelKingaku extends CSelRange {

	private static final long serialVersionUID = 1;		// Serializable 用の ID

	/**
	 * 引数なしのコンストラクタ.
	 */
	public CSelKingaku() {
		super(8);
	}

	/**
	 * 開始、終了を指定するコンストラクタ.
	 * @param num1 開始値
	 * @param num2 終了値
	 */
	public CSelKingaku(long num1, long num2) {
		// Example: amounts 100 to 500 are stored as start 100 and end 501, meaning below 501.
		super(8, new Long(num1), new Long(num2+1));	// 終端+1(未満の意味)
	}
	
	public CSelKingaku( int baseID ) {
		super(baseID);
	} 

	/**
	 * The bounds are passed as given with no +1, and getStart and getEnd cast them to Long, so
	 * callers must pass Long values.
	 */
	public CSelKingaku( int baseID, Comparable num1, Comparable num2 ) {
		super(baseID, num1, num2);
	}
	
	public int set(long stNum, long enNum)				{ return super.set( new Long(stNum), new Long(enNum+1) ); }
	public int set( String st, String en ) {
		if( st != null && st.trim().length() == 0 ) st = null;
		if( en != null && en.trim().length() == 0 ) en = null;
		else if( en != null && en.trim().length() != 0 ) {
			// Example: "500" becomes "501"; text that is not a whole number throws
			// NumberFormatException.
			en = String.valueOf(Long.valueOf(en).longValue()+1);	// 後ろに +1 する
		}
		return super.set( st==null ? null : new Long(st), en==null ? null : new Long(en) );
	}

	public int setStart( long stNum )					{ return super.setStart( new Long(stNum) ); }
	public int setStart( String st ) {
		if( st == null || st.trim().length() == 0 ) return super.setStart( null );
		else return super.setStart( new Long(st) );
	}
	
	public int setEnd(long enNum)						{ return super.setEnd( new Long(enNum+1) ); }
	public int setEnd( String en ) {
		if( en == null || en.trim().length() == 0 ) return super.setEnd( null );
		else {
			// 終了値を+1したものを終了とする
			Long L = new Long( en );
			return super.setEnd( new Long(L.longValue()+1) );
		}
	}

	/**
	 * 開始値を得る.
	 * @return long 始めの整数値
	 */
	public long getStart()
	{
		return startIsSetted() ? ((Long)StObj).longValue() : Long.MIN_VALUE;
	}

	/**
	 * 終了値を得る.
	 * @return long 最後の整数値
	 */
	public long getEnd() { return endIsSetted() ? ((Long)EnObj).longValue() -1 : Long.MAX_VALUE; }

	public String getStartString() {
		return startIsSetted() ? StObj.toString() : "";
	}

	public String getEndString() {
		return endIsSetted() ? String.valueOf(((Long)EnObj).longValue() -1) : "";
	}
	/**
	 * @return 選択範囲指定の対象とするDBのフィールドの型を返す.
	 */
	public int getDbType()
	{
		return 1;
	}
	/**
	  * XML出力用コンテンツ名.
	  */
	@Override
	public boolean writeXmlContents(Writer writer)throws CAcException
	{
		// [CAC]->[Sel]基底書き込み.
		if (!super.writeXmlContents(writer)) return false;
		// [Sel]->[CSelRange]基底書き込み.
		if (StObj != null)  writeXml(writer, "StObj",   Long.parseLong(StObj.toString()));
		// The stored, already incremented end is written, so the XML holds 501 for a range ending
		// at 500.
		if (EnObj != null)  writeXml(writer, "EnObj",   Long.parseLong(EnObj.toString()));
		return true;
	}
}
