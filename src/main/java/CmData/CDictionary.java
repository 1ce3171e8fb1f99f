/*
 * Splits text into word IDs by greedy longest match. The constructor sorts a copy of the words
 * longest first, analize scans left to right taking the first word that fits at each position, and
 * equals compares two results as sets of IDs.
 */
package CmData;

import java.util.Arrays;
import java.util.TreeSet;

/**
 * 語の辞書。文字列を、含まれる語の番号の並びに分解する(同じ番号の語は同義語)。
 */
public class CDictionary {

	/** 語と番号 */
	public static class CWord {
		public final int ID;
		public final String Word;

		public CWord(int id, String word) {
			ID = id;
			Word = word;
		}
	}

	/** 長い語から順に並べた語 */
	private final CWord[] Words;

	public CDictionary(CWord[] words) {
		Words = words.clone();
		// 最長一致にするため長い語を先に試す
		Arrays.sort(Words, (w1, w2) -> w2.Word.length() - w1.Word.length());
	}

	/**
	 * 文字列に含まれる語の番号を、左から最長一致で拾う。
	 * @return 語の番号の並び。語が無ければ {0}、文字列が null なら null。
	 */
	public short[] analize(String text) {
		if (text == null) {
			return null;
		}
		// Each match consumes at least one character, so the text length bounds the number of IDs.
		short[] found = new short[text.length()];
		int count = 0;
		int pos = 0;
		while (pos < text.length()) {
			CWord hit = null;
			for (CWord w : Words) {
				// Empty words are skipped because they would match everywhere without moving pos.
				// Example with 東京 (1) and 東京都 (2): 東京都庁 yields [2], and 庁 is passed one character
				// at a time.
				if (w.Word.length() > 0 && text.startsWith(w.Word, pos)) {
					hit = w;
					break;
				}
			}
			if (hit == null) {
				pos++;
			} else {
				found[count++] = (short) hit.ID;
				pos += hit.Word.length();
			}
		}
		if (count == 0) {
			return new short[] {0};
		}
		return Arrays.copyOf(found, count);
	}

	/** 2 つの分解結果が同じ語の組か(順序と重複は問わない) */
	public boolean equals(short[] a1, short[] a2) {
		if (a1 == null || a2 == null) {
			return false;
		}
		// Example: {1, 2, 2} equals {2, 1}.
		return toSet(a1).equals(toSet(a2));
	}

	private static TreeSet<Short> toSet(short[] a) {
		TreeSet<Short> set = new TreeSet<>();
		for (short s : a) {
			set.add(s);
		}
		return set;
	}
}
