/*
 * String helpers for fields sized in Shift_JIS bytes. byteOf counts ASCII and half-width katakana
 * as 1 and every other char as 2, and the length, cutting, substring and padding methods all
 * measure with it instead of encoding. Other helpers trim ASCII and full-width blanks, escape
 * control characters, and quote SQL literals. The rest swap JIS-variant characters for Windows
 * forms before an MS932 round trip and convert katakana width via index-aligned tables.
 */
package CmData;

import java.nio.charset.Charset;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 文字列の補助。項目の長さは Shift_JIS のバイト数（半角 1、全角 2）で数える。
 */
public class CSjis {

	private static final Charset MS932 = Charset.forName("MS932");

	/** JIS の対応と Windows の対応で違う文字（左を右に置き換える） */
	private static final char[][] SJIS_MAP = {
		{ '\u301C', '\uFF5E' }, // 波ダッシュ
		{ '\u2016', '\u2225' }, // 双柱
		{ '\u2212', '\uFF0D' }, // 負符号
		{ '\u00A2', '\uFFE0' }, // セント
		{ '\u00A3', '\uFFE1' }, // ポンド
		{ '\u00AC', '\uFFE2' }, // 否定
		{ '\u2014', '\u2015' }, // ダッシュ
	};

	/** 全角カタカナ（清音）と半角カタカナの対応 */
	private static final String ZEN_KANA = "。「」、・ヲァィゥェォャュョッーアイウエオカキクケコサシスセソタチツテトナニヌネノハヒフヘホマミムメモヤユヨラリルレロワン゛゜";
	/**
	 * ZEN_KANA and HAN_KANA are aligned by index, as is each voiced list with its base list;
	 * editing one string without its partner breaks both conversions.
	 */
	private static final String HAN_KANA = "｡｢｣､･ｦｧｨｩｪｫｬｭｮｯｰｱｲｳｴｵｶｷｸｹｺｻｼｽｾｿﾀﾁﾂﾃﾄﾅﾆﾇﾈﾉﾊﾋﾌﾍﾎﾏﾐﾑﾒﾓﾔﾕﾖﾗﾘﾙﾚﾛﾜﾝﾞﾟ";
	/** 濁音・半濁音になる全角カタカナ */
	private static final String ZEN_DAKU = "ガギグゲゴザジズゼゾダヂヅデドバビブベボヴ";
	private static final String ZEN_DAKU_BASE = "カキクケコサシスセソタチツテトハヒフヘホウ";
	private static final String ZEN_HANDAKU = "パピプペポ";
	private static final String ZEN_HANDAKU_BASE = "ハヒフヘホ";

	/** 1文字のバイト数（ASCII と半角カタカナは 1、その他は 2） */
	private static int byteOf(char c) {
		return (c <= 0x7F || (c >= 0xFF61 && c <= 0xFF9F)) ? 1 : 2;
	}

	private static boolean isBlankChar(char c) {
		return c <= ' ' || c == '　';
	}

	/** 前後の空白（半角・全角）を取り除く。null は null。 */
	public static String AcTrim(String str) {
		if (str == null) return null;
		int st = 0;
		int en = str.length();
		while (st < en && isBlankChar(str.charAt(st))) st++;
		while (en > st && isBlankChar(str.charAt(en - 1))) en--;
		return str.substring(st, en);
	}

	/** 後ろの空白（半角・全角）を取り除く。null は null。 */
	public static String AcRightTrim(String str) {
		if (str == null) return null;
		int en = str.length();
		while (en > 0 && isBlankChar(str.charAt(en - 1))) en--;
		return str.substring(0, en);
	}

	/** Shift_JIS でのバイト数。null は 0。 */
	public static int lengthSJis(String str) {
		if (str == null) return 0;
		int len = 0;
		for (int i = 0; i < str.length(); i++) len += byteOf(str.charAt(i));
		return len;
	}

	/** 先頭から n 文字のバイト数 */
	public static int getKeta(String str, int n) {
		return lengthSJis(str.substring(0, Math.min(n, str.length())));
	}

	/** 先頭から keta バイトに収まる文字数 */
	public static int getMojisu(String str, int keta) {
		// Counts leading characters that fit in keta bytes: for "ab漢字" and keta 3 the sums are 1,
		// 2, 4, so it returns 2 and never splits a double-byte character.
		int len = 0;
		int i = 0;
		for (; i < str.length(); i++) {
			len += byteOf(str.charAt(i));
			if (len > keta) break;
		}
		return i;
	}

	/** keta バイトに収まるように後ろを切る（全角文字は分けない）。null は null。 */
	public static String trimAsSJis(String str, int keta) {
		if (str == null) return null;
		return str.substring(0, getMojisu(str, keta));
	}

	/** keta バイトに収まるように切り、後ろの空白を取り除く。 */
	public static String rigthTrimAsSJis(String str, int keta) {
		return AcRightTrim(trimAsSJis(str, keta));
	}

	/** バイト位置 begin から end の手前までの部分文字列（途中で切れる全角文字は含めない）。 */
	public static String subStringB(String str, int begin, int end) {
		StringBuilder sb = new StringBuilder();
		int pos = 0;
		// Characters that start before begin or would run past end are skipped whole: for "a漢b",
		// begin 1 and end 3 give "漢", but begin 2 gives "" because 漢 starts at byte 1.
		for (int i = 0; i < str.length() && pos < end; i++) {
			char c = str.charAt(i);
			int b = byteOf(c);
			if (pos >= begin && pos + b <= end) sb.append(c);
			pos += b;
		}
		return sb.toString();
	}

	/** バイト位置 pos にある文字 */
	public static char charAtB(String str, int pos) {
		int p = 0;
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			p += byteOf(c);
			// Returns the character whose bytes cover pos, so for "a漢" positions 1 and 2 both give
			// 漢; a pos at or past the total length throws.
			if (p > pos) return c;
		}
		throw new StringIndexOutOfBoundsException(pos);
	}

	/** 左に空白を詰めて len バイトにする。 */
	public static String LeftPad(String str, int len) {
		return LeftPad(str, len, " ");
	}

	/** 左に pad を詰めて len バイトにする。 */
	public static String LeftPad(String str, int len, String pad) {
		StringBuilder sb = new StringBuilder(str == null ? "" : str);
		while (lengthSJis(sb.toString()) + lengthSJis(pad) <= len) sb.insert(0, pad);
		return sb.toString();
	}

	/** 改行（CRLF / CR / LF）で分ける。 */
	public static String[] breakIntoLines(String str) {
		return str.split("\r\n|\r|\n", -1);
	}

	/** 改行で分け、さらに各行を keta バイトごとに分ける。 */
	public static String[] divideIntoLines(String str, int keta) {
		ArrayList<String> lines = new ArrayList<String>();
		for (String line : breakIntoLines(str == null ? "" : str)) {
			do {
				// At least one character is taken even when it alone is wider than keta, so the
				// loop always advances; an empty line stays as one empty entry, and "あいう" with
				// keta 4 gives "あい" and "う".
				int n = Math.max(1, getMojisu(line, keta));
				if (n >= line.length()) {
					lines.add(line);
					line = "";
					break;
				}
				lines.add(line.substring(0, n));
				line = line.substring(n);
			} while (line.length() > 0);
		}
		return lines.toArray(new String[lines.size()]);
	}

	/** 改行・タブ・\ を \n \r \t \\ の形にする（1行で保存するため）。 */
	public static String encodeEscape(String str) {
		if (str == null) return null;
		StringBuilder sb = new StringBuilder();
		for (char c : str.toCharArray()) {
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/** encodeEscape の逆 */
	public static String decodeEscape(String str) {
		if (str == null) return null;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			// A backslash followed by anything but n, r or t yields that character, so a doubled
			// backslash becomes one; a backslash at the very end is copied as is.
			if (c == '\\' && i + 1 < str.length()) {
				char n = str.charAt(++i);
				if (n == 'n') sb.append('\n');
				else if (n == 'r') sb.append('\r');
				else if (n == 't') sb.append('\t');
				else sb.append(n);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/** 数値を DecimalFormat の書式で文字列にする。負の数は符号を minus にする。 */
	public static String formatString(long value, String pattern, String minus) {
		// The pattern formats the absolute value and minus is prepended, so -1234 with "#,##0" and
		// "-" gives "-1,234".
		String s = new DecimalFormat(pattern).format(Math.abs(value));
		return value < 0 ? minus + s : s;
	}

	/** yyyyMMddHHmmss 形式 */
	public static String StringFromTimeNoKigo(Timestamp time) {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(time);
	}

	/** ' を '' にする（SQL の文字列の中に置くため）。null は空文字列。 */
	public static String sqlTreatSinglequote(String str) {
		return str == null ? "" : str.replace("'", "''");
	}

	/** SQL の文字列リテラルの中身にする（' を重ねる）。 */
	public static String sqlStringLiteral(String str) {
		return sqlTreatSinglequote(str);
	}

	/** データベースから読んだ文字列の、JIS と Windows で違う文字を Windows の文字にする。 */
	public static String sqlAfterRead(String str) {
		return toWindowsChars(str);
	}

	/** 外部 API から読んだ文字列を、Shift_JIS で表せる文字にする。null は空文字列。 */
	public static String mlApiAfterRead(String str) {
		return str == null ? "" : fromUTF8toSJIS(str);
	}

	/** Shift_JIS（MS932）で表せない文字を ? にする。 */
	public static String fromUTF8toSJIS(String str) {
		if (str == null) return null;
		// Encoding with MS932 turns unmappable characters into '?', so decoding back leaves only
		// characters MS932 can represent.
		return new String(toWindowsChars(str).getBytes(MS932), MS932);
	}

	private static String toWindowsChars(String str) {
		if (str == null) return null;
		for (char[] m : SJIS_MAP) str = str.replace(m[0], m[1]);
		return str;
	}

	/** 半角カタカナを全角カタカナにする（濁点・半濁点は前の文字と合わせる）。 */
	public static String hanToZen(String str) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			int k = HAN_KANA.indexOf(c);
			if (k < 0) {
				sb.append(c);
				continue;
			}
			char z = ZEN_KANA.charAt(k);
			char next = i + 1 < str.length() ? str.charAt(i + 1) : 0;
			// A following voicing mark is merged only when the base has a voiced form, and it is
			// then consumed by i++; otherwise the mark is converted alone on the next pass, so
			// "ｶﾞ" gives "ガ" but "ｱﾞ" gives "ア゛".
			if (next == 'ﾞ' && ZEN_DAKU_BASE.indexOf(z) >= 0) {
				z = ZEN_DAKU.charAt(ZEN_DAKU_BASE.indexOf(z));
				i++;
			} else if (next == 'ﾟ' && ZEN_HANDAKU_BASE.indexOf(z) >= 0) {
				z = ZEN_HANDAKU.charAt(ZEN_HANDAKU_BASE.indexOf(z));
				i++;
			}
			sb.append(z);
		}
		return sb.toString();
	}

	/** 全角カタカナを半角カタカナにする（濁音・半濁音は2文字になる）。null は null。 */
	public static String zenkakuKatakanaToHankakuKatakana(String str) {
		if (str == null) return null;
		StringBuilder sb = new StringBuilder();
		for (char c : str.toCharArray()) {
			int k = ZEN_KANA.indexOf(c);
			if (k >= 0) {
				sb.append(HAN_KANA.charAt(k));
			} else if ((k = ZEN_DAKU.indexOf(c)) >= 0) {
				sb.append(HAN_KANA.charAt(ZEN_KANA.indexOf(ZEN_DAKU_BASE.charAt(k)))).append('ﾞ');
			} else if ((k = ZEN_HANDAKU.indexOf(c)) >= 0) {
				sb.append(HAN_KANA.charAt(ZEN_KANA.indexOf(ZEN_HANDAKU_BASE.charAt(k)))).append('ﾟ');
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/** 数字の文字列を int にする。数字として読めなければ 0。 */
	public static int parseInt(String str) {
		try {
			return Integer.parseInt(AcTrim(str));
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** 数字の文字列を long にする。数字として読めなければ 0。 */
	public static long parseLong(String str) {
		try {
			return Long.parseLong(AcTrim(str));
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
