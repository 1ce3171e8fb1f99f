package CmData.MyMath;

/**
 * 統計の計算。
 */
public class Statistics {

	/**
	 * 重回帰分析（最小二乗法）：y = a + b1*x1 + b2*x2 + ... の係数を求める。
	 * @param y 目的変数（n 件）
	 * @param x 説明変数（n 件 × k 個）
	 * @return {a, b1, ..., bk}。件数が足りないか解けないときは null
	 */
	public static double[] kaikiBunseki(double[] y, double[][] x) {
		int n = y.length;
		if (n == 0 || x.length != n) return null;
		int k = x[0].length + 1;
		if (n < k) return null;

		// 正規方程式 (XtX) b = Xty を作る（X の先頭列は 1）
		double[][] a = new double[k][k + 1];
		for (int r = 0; r < n; r++) {
			double[] row = new double[k];
			row[0] = 1;
			for (int j = 1; j < k; j++) row[j] = x[r][j - 1];
			for (int i = 0; i < k; i++) {
				for (int j = 0; j < k; j++) a[i][j] += row[i] * row[j];
				a[i][k] += row[i] * y[r];
			}
		}

		// ガウスの消去法（部分ピボット選択）
		for (int c = 0; c < k; c++) {
			int p = c;
			for (int r = c + 1; r < k; r++) if (Math.abs(a[r][c]) > Math.abs(a[p][c])) p = r;
			if (Math.abs(a[p][c]) < 1e-12) return null;
			double[] t = a[c];
			a[c] = a[p];
			a[p] = t;
			for (int r = 0; r < k; r++) {
				if (r == c) continue;
				double f = a[r][c] / a[c][c];
				for (int j = c; j <= k; j++) a[r][j] -= f * a[c][j];
			}
		}
		double[] b = new double[k];
		for (int i = 0; i < k; i++) b[i] = a[i][k] / a[i][i];
		return b;
	}
}
