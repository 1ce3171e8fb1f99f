package WelneVio.WelneVio;

import CmData.CRitsu;

/************************************************************************
 * プログラム名   :  伝票変換共通定数・ユーティリティクラス
 *
 ************************************************************************/
public class CCnvDenUtils {
	/** 1の値が入った税率を保持 */
	private static final CRitsu Ritsu1 = new CRitsu(1d);
	
	/**
	 * 税込金額から内税額を計算する
	 * @param zeikomiKingaku インポートデータの金額
	 * @param ritsu インポートデータの税率
	 * @param hasuShisu 端数処理
	 * @return 内税額
	 * 
	 */
	public static long calcUchizei(long zeikomiKingaku, double ritsu, short hasuShisu) {
		
		// ritsu is a fraction (0.1 for 10%) because 1 is added to it. The tax inside is amount × r
		// / (1 + r); for example, 1100 at 0.1 gives 100.
		boolean isMinus = false;
		
		/**
		 * 入力金額が負数の場合
		 * 正数に変換して内部演算実施
		 */
		if (zeikomiKingaku < 0) {
			// Works on the absolute value and restores the sign at the end, so rounding is
			// symmetric: -1105 at 0.1 with truncation gives -100, not -101.
			zeikomiKingaku = -zeikomiKingaku;
			isMinus = true;
		}
		
		/**
		 * 税込金額から内税額を割り戻した値
		 */
		double syoune;

		/**
		 * 端数処理後の税額
		 * （内部演算用）
		 */
		long calcSyouAmt;

		/**
		 * 税率保持用
		 */
		CRitsu nuki_uchizeiritsu;

		/**
		 * 税率の設定
		 */
		nuki_uchizeiritsu = new CRitsu(ritsu);

		/**
		 * 税額の導出
		 * add：税率 + 1
		 * div：税率 / (税率 + 1)
		 * mul：金額を掛ける
		 * longValue：端数処理を指定して整数化
		 */
		syoune = nuki_uchizeiritsu.div(nuki_uchizeiritsu.add(Ritsu1)).mul(zeikomiKingaku).longValue(hasuShisu);

		/**
		 * 端数処理
		 * 1：四捨五入、2：切り捨て、3：切り上げ
		 */
		switch (hasuShisu) {

			/**
			 * 四捨五入
			 */
		case 1:
			calcSyouAmt = Math.round(syoune);
			break;

			/**
			 * 切り上げ
			 */
		case 3:
			calcSyouAmt = (long)Math.ceil(syoune);
			break;

			/**
			 * 切り捨て
			 */
		case 2:
		// Any hasuShisu other than 1 or 3 truncates.
		default:
			calcSyouAmt = (long)Math.floor(syoune);
			break;
		}

		/**
		 * 入力金額が負数だった場合
		 * 値を戻すためマイナスを付ける
		 */
		if (isMinus) {
			calcSyouAmt = -calcSyouAmt;
		}
		return calcSyouAmt;
	}
	
	/**
	 * 文字列型数値データをlong型数値データへ変換する<br>
	 * 変換できない場合は、0を返す
	 * @param str 文字列型数値データ（例 "1,234,567"）
	 * @return long 型の数値データ（例 1234567）
	 */
	public static long stringToLong(String str) {
		long longValue;
		
		if(str == null) {
			return 0;
		}
		
		// カンマを一律取り除く
		str = str.replaceAll(",","");
		
		// Commas are removed wherever they stand. Decimals such as "1.5", blanks and empty strings
		// give 0.
		try {
			
			// Long ラッパクラスへ渡す
			Long tmpLong = Long.parseLong(str);
			longValue = tmpLong.longValue();
			
		} catch (NumberFormatException e) {
			
			// long 型にはデフォルト値として0を設定
			longValue = 0; 	
		}
		return longValue;
	}
	
	/**
	 * 文字列型数値データをint型数値データへ変換する<br>
	 * 変換できない場合は、0を返す
	 * @param str 文字列型数値データ（例 "1234567"）
	 * @return int型の数値データ（例 1234567）
	 */
	public static int stringToInt(String str) {
		return stringToInt(str, 0);
	}

	/**
	 * 文字列型数値データをint型数値データへ変換する<br>
	 * 変換できない場合は、引数：defaultVal を返す（null の場合は 0）
	 * @param str 文字列型数値データ（例 "1234567.5"）
	 * @param defaultVal デフォルト値
	 * @return int 型の数値データ（例 1234567）
	 */
	public static int stringToInt(String str, int defaultVal) {
		int intValue;
		
		try {
			// null returns 0, not defaultVal.
			if (str == null)
				return 0;
			// Double ラッパクラスへ渡す
			Double tmpDouble = Double.valueOf(str);
			// The fraction is cut toward zero ("-2.7" gives -2), and values beyond the int range
			// become Integer.MAX_VALUE or MIN_VALUE. Commas are not removed, so "1,234" gives
			// defaultVal.
			intValue = tmpDouble.intValue();
		} catch (NumberFormatException e) {
			intValue = defaultVal;
		} 
		return intValue;
	}
}
