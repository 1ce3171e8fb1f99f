/*
 * Line graph of several series over consecutive months, drawn into the fixed size given at
 * construction. prepare must be called before draw: it stores the values, finds a scale range that
 * always includes zero, and builds one month label per column of the longest series. draw then
 * lays out gridlines, axes, labels and one coloured polyline per series, converting values to
 * pixels through toY.
 */
package AcGraph;

import CmData.CDateRec;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.text.DecimalFormat;

/**
 * 損益推移グラフ。系列（行）ごとの月別の値を、開始月からの折れ線で描きます。
 */
public class CSonekiGraph {

	private static final Color[] COLORS = {
		new Color(0, 90, 200), new Color(220, 60, 40), new Color(30, 150, 60),
		new Color(200, 140, 0), new Color(120, 60, 170)
	};

	private Dimension m_size;
	/**
	 * Filled by prepare; after prepare runs, m_max is always above m_min.
	 */
	private double[][] m_vals = new double[0][];
	private String[] m_months = new String[0];
	private double m_max;
	private double m_min;

	public CSonekiGraph(Dimension size) {
		m_size = size;
	}

	/**
	 * 描く値と開始月を設定し、目盛りの範囲を決めます。
	 *
	 * @param vals [系列][月] の値
	 * @param sttDate 最初の月
	 */
	public void prepare(double[][] vals, CDateRec sttDate) {
		m_vals = vals;
		int tsukisu = 0;
		m_max = 0;
		m_min = 0;
		for (double[] row : vals) {
			// The label count follows the longest series, so shorter series simply end early.
			tsukisu = Math.max(tsukisu, row.length);
			for (double v : row) {
				m_max = Math.max(m_max, v);
				m_min = Math.min(m_min, v);
			}
		}
		// Flat data gets a range of 1, so toY never divides by zero.
		if (m_max == m_min) {
			m_max = m_min + 1;
		}
		m_months = new String[tsukisu];
		for (int i = 0; i < tsukisu; i++) {
			// Label i comes from sttDate.add(0, i, 0) and shows only its month number.
			m_months[i] = sttDate.add(0, i, 0).getMonth() + "月";
		}
	}

	public void draw(Graphics graphics) {
		Graphics2D g = (Graphics2D) graphics;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		FontMetrics fm = g.getFontMetrics();
		int left = 90, top = 60, right = m_size.width - 20, bottom = m_size.height - 40;
		int width = right - left, height = bottom - top;

		// 目盛り（5等分）
		DecimalFormat fmt = new DecimalFormat("#,##0");
		for (int i = 0; i <= 5; i++) {
			// Six gridlines at equal steps from m_min to m_max.
			double v = m_min + (m_max - m_min) * i / 5;
			int y = toY(v, top, height);
			g.setColor(Color.lightGray);
			g.drawLine(left, y, right, y);
			g.setColor(Color.black);
			String s = fmt.format(v);
			g.drawString(s, left - 5 - fm.stringWidth(s), y + fm.getAscent() / 2);
		}
		g.setColor(Color.black);
		g.drawLine(left, top, left, bottom);
		int zero = toY(0, top, height);
		g.drawLine(left, zero, right, zero);

		int n = m_months.length;
		// With no months, only the gridlines and axes are drawn.
		if (n == 0) {
			return;
		}
		int step = width / n;
		for (int i = 0; i < n; i++) {
			// Points sit at the centres of equal slots; e.g. width 600 and 12 months give step 50,
			// so point i is at left + 50i + 25.
			int x = left + step * i + step / 2;
			g.drawString(m_months[i], x - fm.stringWidth(m_months[i]) / 2, bottom + fm.getHeight());
		}

		// 系列ごとの折れ線
		g.setStroke(new BasicStroke(2f));
		for (int r = 0; r < m_vals.length; r++) {
			g.setColor(COLORS[r % COLORS.length]);
			int px = 0, py = 0;
			for (int i = 0; i < m_vals[r].length; i++) {
				int x = left + step * i + step / 2;
				int y = toY(m_vals[r][i], top, height);
				g.fillOval(x - 3, y - 3, 6, 6);
				// The first point has no predecessor, so segments start from the second point.
				if (i > 0) {
					g.drawLine(px, py, x, y);
				}
				px = x;
				py = y;
			}
		}
	}

	private int toY(double v, int top, int height) {
		// The axis is inverted, so m_max maps to top; e.g. range 0..100, height 200 and value 25
		// give top + 150.
		return top + (int) Math.round((m_max - v) / (m_max - m_min) * height);
	}
}
