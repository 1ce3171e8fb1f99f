/*
 * Holds a rate as a BigDecimal so arithmetic stays decimal. Each operation returns a new CRitsu,
 * and rounding to a whole amount happens only when longValue is called. Division rounds to
 * MathContext.DECIMAL64 (16 significant digits, half-even). XML stores the plain string form and
 * parses it back with the BigDecimal string constructor.
 */
package CmData;

import java.io.Writer;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * 率（税率など）。10 進数で計算し、金額にするときに端数を処理する。
 * 端数処理の区分：1 四捨五入、2 切り捨て、3 切り上げ（符号は考えず絶対値で処理する）。
 */
public class CRitsu extends CXmlIO {

	private static final long serialVersionUID = 1L;

	private static final int HASU_SHISHAGONYU = 1;
	private static final int HASU_KIRIAGE = 3;

	private BigDecimal Value;

	/** XML からの読込用 */
	private CRitsu() {
		Value = BigDecimal.ZERO;
	}

	public CRitsu(double value) {
		// valueOf(double) goes through Double.toString, so 0.1 becomes exactly 0.1 rather than its
		// binary approximation.
		Value = BigDecimal.valueOf(value);
	}

	/**
	 * @param bunbo 率の精度（1/bunbo 単位に四捨五入する）
	 */
	public CRitsu(double value, int bunbo) {
		BigDecimal b = BigDecimal.valueOf(bunbo);
		// Example: value 0.08125 with bunbo 1000 gives 81.25, rounds to 81, then divides back to
		// 0.081.
		Value = BigDecimal.valueOf(value).multiply(b).setScale(0, RoundingMode.HALF_UP)
				.divide(b, MathContext.DECIMAL64);
	}

	private CRitsu(BigDecimal value) {
		Value = value;
	}

	public CRitsu add(CRitsu r) {
		return new CRitsu(Value.add(r.Value));
	}

	public CRitsu mul(long value) {
		return new CRitsu(Value.multiply(BigDecimal.valueOf(value)));
	}

	public CRitsu div(CRitsu r) {
		// A zero divisor throws ArithmeticException, as does the long overload with 0.
		return new CRitsu(Value.divide(r.Value, MathContext.DECIMAL64));
	}

	public CRitsu div(long value) {
		return new CRitsu(Value.divide(BigDecimal.valueOf(value), MathContext.DECIMAL64));
	}

	public double doubleValue() {
		return Value.doubleValue();
	}

	/** 端数を処理して整数にする（1 四捨五入、2 切り捨て、3 切り上げ、その他は切り捨て）。 */
	public long longValue(int hasu) {
		RoundingMode mode = hasu == HASU_SHISHAGONYU ? RoundingMode.HALF_UP
				: hasu == HASU_KIRIAGE ? RoundingMode.UP : RoundingMode.DOWN;
		return Value.setScale(0, mode).longValue();
	}

	public boolean equals(Object obj) {
		// compareTo ignores scale, so 0.10 equals 0.1; hashCode strips trailing zeros so that
		// equal values hash alike.
		return obj instanceof CRitsu && Value.compareTo(((CRitsu) obj).Value) == 0;
	}

	public int hashCode() {
		return Value.stripTrailingZeros().hashCode();
	}

	public String toString() {
		return Value.toPlainString();
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (!super.writeXmlContents(writer)) return false;
		writeXml(writer, "Value", Value.toPlainString());
		return true;
	}

	public boolean onReadXmlContents(CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) return true;
		if (holder.name.equals("Value")) {
			Value = new BigDecimal(holder.obj.toString());
			return true;
		}
		return false;
	}
}
