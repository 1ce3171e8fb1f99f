/*
 * Static helpers for the accounting code: blank and length checks, lenient number parsing that
 * turns bad input into zero or false, conversion between eight-digit date strings and CDateRec, a
 * character filter for the FB interface set, a half-width test, font sizing for a print column,
 * and a lookup of a 収支 title by account code and side. The methods hold no shared state and do not
 * depend on each other, except the convertFromCDateRec pair and the FB string check, which calls
 * the character check.
 */
package AcData;

import CmData.CDateRec;
import CmData.CSjis;

/**
 * 会計本体で使う便利ツールの提供を行う。
 */
public class CAcUtils {

	/**
	 * 未入力かどうか（スペースも含む）
	 */
	public static boolean isBlank( String str ) {
		return ( str == null || str.trim().equals("") );
	}

	/** 桁数チェック */
	public static boolean isKetaOver( String str, int keta ) {
		// Blank or null input never counts as too long; otherwise the CSjis length is compared, so
		// a length equal to keta still passes.
		if ( str == null || str.trim().length() == 0 ) {
			return false;
		}
		else if (CSjis.lengthSJis(str)> keta ) {
			return true;
		}
		else {
			return false;
		}
	}

	/** 半角数字かどうかの判断 */
	public static boolean isOnlyNumber( String str ) {
		try {
			// Long.parseLong accepts a leading sign, so "-12" returns true; null, empty, commas or
			// values beyond long range return false.
			Long.parseLong( str );
			return true;
		} catch (Exception exp) {
			return false;
		}
	}
	
	/** マイナス数値かどうかの判断 */
	public static boolean isMinusNumber( String str )
	{
		int i = 0;
		try
		{
			// The value is parsed as int, so "-3000000000" fails to parse and returns false, as do
			// null and non-numbers.
			i = Integer.parseInt( str );
			return (i<0)?true:false;
		} catch( Exception exp )
		{
			return false;
		}
	}

	/**
	 * カンマを除去した数字列をlong型にパースする
	 * @param notParse 数字文字列
	 * @return Long
	 */
	public static long parselong(String notParse)
	{
		// Only commas are removed, and before the try, so null throws NullPointerException instead
		// of returning 0; "1,234" gives 1234 and "12a" gives 0. The int, short and byte versions
		// follow the same rule within their own range, so parseByte("200") returns 0.
		String tempStr = notParse.replaceAll(",", "");
		try
		{
			return Long.parseLong(tempStr);
		}
		catch (NumberFormatException exp)
		{
			return 0L;
		}
	}

	/**
	 * カンマを除去した数字列をint型にパースする
	 * @param notParse 数字文字列
	 * @return int
	 */
	public static int parseint(String notParse)
	{
		String tempStr = notParse.replaceAll(",", "");
		try
		{
			return Integer.parseInt(tempStr);
		}
		catch (NumberFormatException exp)
		{
			return 0;
		}
	}

	/**
	 * カンマを除去した数字列をshort型にパースする
	 * @param notParse 数字文字列
	 * @return short
	 */
	public static short parseShort(String notParse)
	{
		String tempStr = notParse.replaceAll(",", "");
		try
		{
			return Short.parseShort(tempStr);
		}
		catch (NumberFormatException exp)
		{
			return 0;
		}
	}

	/**
	 * カンマを除去した数字列をbyte型にパースする
	 * @param notParse 数字文字列
	 * @return byte
	 */
	public static byte parseByte(String notParse)
	{
		String tempStr = notParse.replaceAll(",", "");
		try
		{
			return Byte.parseByte(tempStr);
		}
		catch (NumberFormatException exp)
		{
			return 0;
		}
	}

	/**
	 * CDateRecの生成(ただし"20070101"か空のみ扱うこと)
	 */
	public static CDateRec convertToCDateRec( String onlyTenHachi )
	{
		// A null argument throws here; only a blank string becomes null, and any other text goes
		// to the CDateRec constructor without checks.
		if ( onlyTenHachi.trim().equals("") )
		{
			return null;
		}
		else
		{
			return new CDateRec( onlyTenHachi );
		}
	}

	/**
	 * CDateRec -> 文字列(存在しない場合は空文字列が返る)
	 */
	public static String convertFromCDateRec( CDateRec record )
	{
		return ( record == null ) ? "" : convertFromCDateRec ( record , null );
	}

	/**
	 * CDateRec -> 文字列(typeが指定された場合はYYYYMMDD、存在しない場合は空文字列が返る)
	 */
	public static String convertFromCDateRec( CDateRec record , String type )
	{
		// Only whether type is empty matters: any non-empty value selects the "YYYYMMDD" pattern.
		if ( type == null || type.equals( "" ) )
		{
			return ( record == null ) ? "" : record.format( );
		}
		else
		{
			return ( record == null ) ? "" : record.format( "YYYYMMDD" );
		}
	}

	/**
	 * FBインターフェース仕様で定めている半角カナ、スペース、英数字、限定記号の
	 * 文字列であれば true を返し、そうでない場合は false を返す．
	 */
	public static boolean isFBAllowedString( String str ) {

		// A null or empty string has length 0, skips the loop and is reported as allowed;
		// otherwise the first rejected character ends the check.
		int len = ( str == null )? 0 : str.length();

		for ( int i = 0 ; i < len ; i++ )
			if ( !isFBAllowedChar( str.charAt( i ) ) )
				return false;

		return true;
	}

	/**
	 * 前記の文字列チェックを行うメソッドの内部処理で使う文字チェックメソッドで
	 * ある．
	 */
	public static boolean isFBAllowedChar( char chr ) {

		// The branches depend on their order, because each bound is reached only when chr exceeds
		// the one before. In effect 0x20 to 0x7e and 0xff61 to 0xff9f are allowed: 'ｱ' (0xff71)
		// passes, while tab (0x09) and 0x7f fail.
		if ( chr < 0x20 ) {
			return false;
		} else if ( chr <= 0x2f ) { // スペース, !”#$%&’()*+,-./
			return true;
		} else if ( chr <= 0x39 ) { // 0-9
			return true;
		} else if ( chr <= 0x40 ) { // :;<=>?@
			return true;
		} else if ( chr <= 0x5a ) { // A-Z
			return true;
		} else if ( chr <= 0x60 ) { // [\]^_`
			return true;
		} else if ( chr <= 0x7a ) { // a-z
			return true;
		} else if ( chr <= 0x7e ) { // {|}~
			return true;
		} else if ( chr <= 0xff60 ) { // Undefined Character
			return false;
		} else if ( chr <= 0xff65 ) { // 半角句読点・中点
			return true;
		} else if ( chr <= 0xff9f ) { // 半角カナ
			return true;
		} else {
			return false;
		}
	}


	/**
	 * 欄幅×係数を文字列のSJIS長で割ってフォントサイズを決定し、その値を返す．
	 * 値は0.1単位で切り捨て、最大サイズを超えた場合は最大サイズに、
	 * 負の場合は0にする．
	 */
	public static float determineFontSize( float areaLength, int rate, float fontMagnification, String target )
	{

		try
		{

			int sjisLength = CSjis.lengthSJis( target );
			if ( sjisLength == 0 )
			{
				return 0.0f;
			}
			// Example: areaLength 10, rate 3 and an SJIS length of 4 give 10*3/4*10 = 75, so base
			// is 7.5; a raw 7.56 would drop to 7.5. Negative values floor downward and are then
			// raised to 0.
			float base = (float)(Math.floor( areaLength * rate / sjisLength * 10 ) / 10.0);

			float f = base;
			if ( base > fontMagnification )
			{
				// The cap is truncated to 0.1 as well: a fontMagnification of 6.25 caps a base of
				// 7.5 at 6.2.
				f = (float)(Math.floor(fontMagnification * 10)/10);
			}
			else if ( base < 0.0f )
			{
				f = 0.0f;
			}
			return f;
		}
		catch ( ArithmeticException e )
		{
			return 0.0f;
		}
	}



	public static void main ( String args[] )
	{
		String test = "0123456789-abcdefghijklmnopqrstuvwxyz-ABCDEFGHIJKLMNOPQRSTUVWXYZ."
							+ "ｱｲｳｴｵｶｷｸｹｺｻｼｽｾｿﾀﾁﾂﾃﾄﾅﾆﾇﾈﾉﾊﾋﾌﾍﾎﾏﾐﾑﾒﾓﾔﾕﾖﾜｦﾝﾞﾟ/()";
		System.out.println( isFBAllowedString( test ) );
	}


	public static boolean isHankaku( char c )
	{
		// char is unsigned, so every code from 0 to '~' counts, including control characters such
		// as tab that isFBAllowedChar rejects.
		if ( c <= '~' ) return true;
		if ( c == 0xa5 ) return true;
		if ( c == 0x203e ) return true;
		if ( c >= 0xff61 &&
				c <= 0xff9f ) return true;
		return false;
	}

	/**
	 * 科目IDと借方・貸方が一致する収支科目のタイトルを取得する。
	 */
	public static String getShushiKamokuRec( CShushiKamokuRec[] shushiRec, String kamokuCode, boolean isKarikata ) {
		try
		{
			String shushiTitle = "";
			// Both sides are encoded as 0 for 借方 and 1 for 貸方, so a record matches only when it is
			// on the same side as the argument.
			int KRId = ( isKarikata ) ? 0 : 1;

			int len = shushiRec.length;
			for (int i = 0; i < len; i++)
			{
				// Null entries are skipped; the first record with an equal KamokuID on the same
				// side decides the result and ends the loop.
				if ( shushiRec[i] == null ) {
					continue;
				}
				int RecKId = ( shushiRec[i].isKarikata() ) ? 0 : 1;
				if ( ( kamokuCode.equals(shushiRec[i].KamokuID) ) && ( KRId == RecKId ) ) {
					// ShushiIDが0のときはタイトルなし
					if ( shushiRec[i].ShushiID != 0 ) {
						shushiTitle = shushiRec[i].ShushiTitle;
					}
					else {
						shushiTitle = "";
					}
					break;
				}
			}

			return shushiTitle;
		}
		catch (Exception exc)
		{
			// A null array or null kamokuCode throws and ends up here, so the caller gets "" just
			// as when nothing matches.
			return "";
		}
	}

}
