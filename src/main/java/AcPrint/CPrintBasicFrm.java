/*
 * Static helpers for comparing periods. Months are turned into positions counted from each
 * period's first month. The difference between the current period and each earlier period shows
 * how to line up calendar months, or whether a range crosses an earlier period's start.
 */
package AcPrint;

import AcData.CAcNendoInfo;
import AcData.MstRec.CAcNendo;

/**
 * 帳票印刷画面の基本クラスです。前期比較の期間（月度のずれ）を扱う共通処理を持ちます。
 */
public class CPrintBasicFrm {

	/**
	 * 当期から比較対象の期（maeTaishoKiSu 期前まで）に短期決算の期が含まれるかを返します。
	 * 含まれる場合、期首月と暦月がずれるため「期首月からそろえる」の選択が意味を持ちます。
	 *
	 * @param kiNo 当期の期
	 * @param maeTaishoKiSu 比較する前期の数
	 * @return 短期決算の期を含む場合、真
	 */
	public static boolean isIncludeTankiKessan(short kiNo, int maeTaishoKiSu) {
		// i starts at 0, so the current period is checked too; missing periods are skipped.
		for (int i = 0; i <= maeTaishoKiSu; i++) {
			CAcNendo nendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(kiNo - i);
			if (nendo != null && nendo.isShortNendo()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 暦月をそろえたとき、開始月度から終了月度までの範囲が前期の期首をまたぐ期を調べます。
	 *
	 * @return 範囲指定が不適切な期が何期前か（適切な場合は 0）
	 */
	public static int checkOffset(short kiNo, int maeTaishoKiSu, Integer sttMonth, Integer endMonth) {
		CAcNendo toki = CAcNendoInfo.getAcNendoInfo().getAcNendo(kiNo);
		// Length of the range in the current period; for example, with first month 4 and months 1
		// to 3 it is 11 - 9 = 2.
		int kikan = getSeq(toki, endMonth.intValue()) - getSeq(toki, sttMonth.intValue());
		for (int i = 1; i <= maeTaishoKiSu; i++) {
			CAcNendo mae = CAcNendoInfo.getAcNendoInfo().getAcNendo(kiNo - i);
			if (mae == null) {
				continue;
			}
			// 前期での開始月の位置から同じ月数進んだ位置が、前期での終了月の位置と異なれば期首をまたぐ
			if (getSeq(mae, sttMonth.intValue()) + kikan != getSeq(mae, endMonth.intValue())) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * 暦月をそろえるための、期ごとの月度のずれを返します。
	 * 添字 i が i 期前のずれ（当期の月度の連番に加えると、同じ暦月の i 期前の月度の連番になる）です。
	 *
	 * @return 要素数 maeTaishoKiSu+1 の配列（添字 0 は当期で常に 0）
	 */
	public static int[] getOffset(short kiNo, int maeTaishoKiSu, Integer sttMonth, Integer endMonth) {
		int[] offset = new int[maeTaishoKiSu + 1];
		CAcNendo toki = CAcNendoInfo.getAcNendoInfo().getAcNendo(kiNo);
		int month = sttMonth.intValue();
		for (int i = 1; i <= maeTaishoKiSu; i++) {
			CAcNendo mae = CAcNendoInfo.getAcNendoInfo().getAcNendo(kiNo - i);
			if (mae != null) {
				// Example: the current period starts in month 4 and the earlier one in month 1,
				// with start month 6: 5 - 2 = 3; missing periods keep 0.
				offset[i] = getSeq(mae, month) - getSeq(toki, month);
			}
		}
		return offset;
	}

	/**
	 * 期首月から数えた暦月の位置（0～11）。期の月数による制限はかけません。
	 */
	private static int getSeq(CAcNendo nendo, int month) {
		// Adding 12 keeps the value non-negative before the modulo: month 3 with first month 4
		// gives 11.
		return (month - nendo.BeginMonth + 12) % 12;
	}
}
