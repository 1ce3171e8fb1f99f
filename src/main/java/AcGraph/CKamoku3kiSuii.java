/*
 * Graph report that draws three periods' monthly amounts as bars grouped by month, one colour per
 * period. setData must run before draw, because it fills Values and Tsuki, which draw uses to
 * scale the axis and lay out the slots. Amounts are divided by the yen unit from the print
 * conditions. When the selection's start date resolves to a fiscal year, the month labels follow
 * that year.
 */
package AcGraph;

import AcData.CAcNendoInfo;
import AcData.CActUriagedaka3KiSuii;
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;

import CmData.CActGraphReportCom;
import CmData.CActionInfo;
import CmData.CPrintJoken;
import CmData.CSelDate;

import CmGraph.CCmGraphReportSub;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.text.DecimalFormat;

/**
 * 科目３期比較グラフ。当期・前期・前々期の月ごとの金額を棒グラフで並べます。
 */
public class CKamoku3kiSuii extends CCmGraphReportSub {
	private static final long serialVersionUID = 1L;

	/**
	 * Names and colours are indexed by period, so index 0 is the current period.
	 */
	private static final String[] KI_NAMES = {"当期", "前期", "前々期"};
	private static final Color[] KI_COLORS = {new Color(0, 90, 200), new Color(230, 120, 30), new Color(120, 120, 120)};

	/** 先頭の金額を期首残高として、月末残高を描くか */
	private boolean IsKishuZandaka;

	/** [期][月] の描く値（円単位で割った後） */
	double[][] Values = new double[0][0];
	/** 月の見出し */
	String[] Tsuki = new String[0];

	public CKamoku3kiSuii(CActGraphReportCom.CGraphReportType reportType, CSelInfo selInfo,
			CPrintJoken printJoken, String title, boolean isKishuZandaka) {
		super(reportType, selInfo, printJoken, title);
		IsKishuZandaka = isKishuZandaka;
	}

	/**
	 * 結果の index 番目の [期][列] の金額を取り出します。列 0 は期首残高、列 1 以降が各月の金額です。
	 * 期首残高を使う科目は月末残高（期首残高＋各月の累計）を、それ以外は各月の金額を描きます。
	 */
	public void setData(CActionInfo info, int index) {
		long[][] data = ((CActUriagedaka3KiSuii) info).data.get(index);
		// A missing print condition or a non-positive unit falls back to 1, so the division never
		// uses zero.
		int yenTani = (PrintJoken == null || PrintJoken.YenTani <= 0) ? 1 : PrintJoken.YenTani;
		Values = new double[data.length][];
		for (int ki = 0; ki < data.length; ki++) {
			// Column 0 is the opening balance and is not plotted, so a row of 13 values gives 12
			// months and an empty row gives none.
			Values[ki] = new double[Math.max(0, data[ki].length - 1)];
			long zandaka = data[ki].length > 0 ? data[ki][0] : 0;
			for (int i = 1; i < data[ki].length; i++) {
				// In cumulative mode, opening 100 with months 10 and -5 gives 110 and 105;
				// otherwise the same row gives 10 and -5.
				zandaka = IsKishuZandaka ? zandaka + data[ki][i] : data[ki][i];
				Values[ki][i - 1] = (double) zandaka / yenTani;
			}
		}
		// The number of months comes from the first period's row only.
		int tsukisu = Values.length == 0 ? 0 : Values[0].length;
		Tsuki = new String[tsukisu];
		// Selection element 1 is cast to a date selection; if it or its start is missing, labels
		// fall back to 1月, 2月 and so on.
		CSelDate selDate = (CSelDate) SelInfo.getSelElement(1);
		CAcNendo nendo = (selDate == null || selDate.getStart() == null) ? null
				: CAcNendoInfo.getAcNendoInfo().getAcNendo(selDate.getStart());
		for (int i = 0; i < tsukisu; i++) {
			// Otherwise each 1-based position is passed to the fiscal-year record's getGatsudo to
			// get the label number.
			Tsuki[i] = (nendo == null ? String.valueOf(i + 1) : String.valueOf(nendo.getGatsudo(i + 1))) + "月";
		}
	}

	protected void draw(Graphics2D g, int width, int height) {
		g.setColor(Color.black);
		g.setFont(new Font("Dialog", Font.BOLD, 16));
		g.drawString(Title == null ? "" : Title, 20, 25);
		g.setFont(new Font("Dialog", Font.PLAIN, 11));
		FontMetrics fm = g.getFontMetrics();

		// max and min start at 0, so the scale always includes zero and the baseline stays in
		// view.
		double max = 0, min = 0;
		for (double[] row : Values) {
			for (double v : row) {
				max = Math.max(max, v);
				min = Math.min(min, v);
			}
		}
		// Equal extremes, e.g. all zeros, widen the range by 1 so the scaling below never divides
		// by zero.
		if (max == min) {
			max = min + 1;
		}
		int left = 100, top = 50, right = width - 20, bottom = height - 60;
		int plotH = bottom - top;

		// 目盛り（5等分）
		DecimalFormat fmt = new DecimalFormat("#,##0");
		for (int i = 0; i <= 5; i++) {
			// Six gridlines at equal steps; e.g. min -200 and max 800 give -200, 0, 200, 400, 600
			// and 800.
			double v = min + (max - min) * i / 5;
			int y = bottom - (int) Math.round((v - min) / (max - min) * plotH);
			g.setColor(Color.lightGray);
			g.drawLine(left, y, right, y);
			g.setColor(Color.black);
			String s = fmt.format(v);
			g.drawString(s, left - 5 - fm.stringWidth(s), y + fm.getAscent() / 2);
		}
		// Pixel row of value 0; each bar extends up or down from here.
		int zero = bottom - (int) Math.round((0 - min) / (max - min) * plotH);
		g.drawLine(left, top, left, bottom);
		g.drawLine(left, zero, right, zero);

		// 月ごとに期の棒を並べる
		int n = Tsuki.length;
		if (n > 0) {
			int step = (right - left) / n;
			// Each month gets an equal slot, 6 px of which is a gap and the rest is split among
			// the periods; e.g. step 50 with three periods gives bars 14 px wide, and a bar is
			// never narrower than 1 px.
			int barW = Math.max(1, (step - 6) / Math.max(1, Values.length));
			for (int i = 0; i < n; i++) {
				int x0 = left + step * i + 3;
				for (int ki = 0; ki < Values.length; ki++) {
					// A period with a shorter row leaves out its bars for the trailing months.
					if (i >= Values[ki].length) {
						continue;
					}
					int y = bottom - (int) Math.round((Values[ki][i] - min) / (max - min) * plotH);
					g.setColor(KI_COLORS[ki % KI_COLORS.length]);
					// The rectangle starts at the upper of the value row and the zero row, so its
					// height is never negative.
					g.fillRect(x0 + barW * ki, Math.min(y, zero), barW, Math.abs(zero - y));
				}
				g.setColor(Color.black);
				g.drawString(Tsuki[i], x0 + (step - 6 - fm.stringWidth(Tsuki[i])) / 2, bottom + fm.getHeight());
			}
		}

		// 凡例
		int lx = left;
		// The legend stops at three entries, while the bars above cycle colours by modulo.
		for (int ki = 0; ki < Values.length && ki < KI_NAMES.length; ki++) {
			g.setColor(KI_COLORS[ki]);
			g.fillRect(lx, height - 30, 12, 12);
			g.setColor(Color.black);
			g.drawString(KI_NAMES[ki], lx + 16, height - 20);
			lx += 80;
		}
	}
}
