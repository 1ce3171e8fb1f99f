package AcData;

import Expression.CTokenizer;
import Expression.IItemVal;

/** Value type implementation
 * @see IItemVal
 *
 */
public class CSgVal implements IItemVal {
	/** Value
	 */
	private double Value;
	
	/** Default constructor
	 */
	public CSgVal() {
		super();
		Value = 0;
	}
	
	/** Constructor
	 * @param cVal 
	 */
	public CSgVal(long cVal) {
		super();
		Value = cVal;
	}
	
	/** Constructor 
	 * @param cVal
	 */
	public CSgVal(double cVal) {
		super();
		Value = cVal;
	}
	
	public Object clone() {
		return new CSgVal(Value);
	}
	
	/**
	 * Copy sVal value to this.
	 * @param sVal 
	 */
	public void set(IItemVal sVal) {
		// Every operand must be a CSgVal, or the cast throws ClassCastException.
		Value = ((CSgVal)sVal).Value;
	}
	
	/** Add sVal value to this.
	 * @param sVal
	 */
	public void add(IItemVal sVal) {
		Value += ((CSgVal)sVal).Value;
	}
	
	/** Subtract sVal value from this.
	 * @param sVal
	 */
	public void sub(IItemVal sVal) {
		Value -= ((CSgVal)sVal).Value;
	}
	
	/** Multiply this by sVal.
	 * @param sVal 
	 */
	public void mul(IItemVal sVal) {
		Value *= ((CSgVal)sVal).Value;
	}
	
	/** Divide this by sVal
	 * @param sVal
	 */
	public void div(IItemVal sVal) {
		// This is double division, so a zero divisor yields infinity or NaN rather than an
		// exception.
		Value /= ((CSgVal)sVal).Value;
	}
	
	/** Negaite this value.
	 */
	public void negative() {
		Value = (0 - Value);
	}
	
	/** Compare this and sVal.
	 * @param sVal
	 * @return a negative integer, zero, or a positive integer 
	 *    as this object is less than, equal to, or greater than
	 *	  sVal
	 */
	public int compareTo(IItemVal sVal) {
		// Only the sign of the difference is returned: 2.5 against 3 gives -1. A NaN difference
		// gives 1.
		double uRt = Value - ((CSgVal)sVal).Value;
		return (uRt == 0) ? 0 : ((uRt < 0) ? -1 : 1);
	}
	
	/* (非 Javadoc)
	 * @see Expression.IItemVal#round(Expression.IItemVal)
	 */
	public void round(IItemVal gDigit) {
	}
	
	/* (非 Javadoc)
	 * @see Expression.IItemVal#ceil(Expression.IItemVal)
	 */
	public void ceil(IItemVal gDigit) {
	}
	
	/* (非 Javadoc)
	 * @see Expression.IItemVal#floor(Expression.IItemVal)
	 */
	public void floor(IItemVal gDigit) {
	}
	
	/* (非 Javadoc)
	 * @see Expression.IItemVal#roundEx(Expression.IItemVal, Expression.IItemVal)
	 */
	public void roundEx(IItemVal gVal, IItemVal gDigit) {
	}
	
	/** Parse a token (Expression.CTokenizer) to value of this.
	 * @param gTknz token
	 * @param sNext first parsed string
	 * @return parse result 
	 *         true ...  syntax ok.
	 *         false...  syntax error.
	 * @see CTokenizer
	 */
	public boolean parseNext(CTokenizer gTknz, String sNext) {
		String sNum = sNext;
		// sNext holds the digits before any dot. After a dot, a token of code 1 supplies the
		// fraction, so 12 . 5 parses as 12.5. Otherwise that token is pushed back and "12." parses
		// as 12.0. A non-numeric sNext throws NumberFormatException.
		if (gTknz.getToken() == '.') {
			String sNum2;
			if (gTknz.getToken() == 1) {
				sNum2 = (String)gTknz.Result;	
			} else {
				sNum2 = "";
				gTknz.ungetToken();
			}
			Value = Double.parseDouble(sNum + "." + sNum2);
		} else {
			gTknz.ungetToken();
			Value = Double.parseDouble(sNum);	
		}
		return true;
	}
	
	/* (非 Javadoc)
	 * @see Expression.IItemVal#setString(java.lang.String)
	 */
	public void setString(String sNext) {
	}
	
	/**
	 * @return value truncated to long
	 */
	public long getLong() {
		// Truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
		return (long)Value;
	}

}
