/*
 * Parses a cash-flow formula once, in the constructor, into a tree of nodes, then evaluates that
 * tree as often as needed against the shared state of its CShikinguriKeisan9: data, definition,
 * current month and variables. The grammar is recursive descent: an expression is terms joined by
 * + or -, and a term is factors joined by * or /. Row names are turned into definition indexes
 * while parsing, so an unknown name or a bad token throws IllegalArgumentException at
 * construction, not at evaluation. Results depend on Keisan.CurrentIndex, so callers set it before
 * calling evaluate.
 */
package AcData;

import Expression.CTokenizer;
import Expression.IItemVal;

/**
 * 資金繰り表の計算式。
 * 四則演算と括弧のほか、行の式名称（当月の値）、「前月.式名称」（前月の値）、
 * 「平均.式名称」（実績月の平均）、「変数.名前」（計算で求めた変数）を使える。
 */
public class CSgExpression9 {

	/** 前月の値を参照するか */
	boolean RefersPrev = false;

	private CShikinguriKeisan9 Keisan;
	private String Shiki;
	private CTokenizer Tknz;
	private Node Root;

	CSgExpression9(String shiki, CShikinguriKeisan9 keisan) {
		this.Shiki = shiki;
		this.Keisan = keisan;
		this.Tknz = new CTokenizer(shiki);
		this.Root = parseExpr();
		// Tokens left over after a complete expression are rejected; for "A B" the parser stops
		// after A, and B is not END.
		if (Tknz.getToken() != CTokenizer.END) {
			throw syntaxError();
		}
		// The tokenizer is only needed while parsing; evaluation uses the node tree alone.
		this.Tknz = null;
	}

	/**
	 * 現在の月（計算の CurrentIndex）で式を評価する
	 */
	public IItemVal evaluate() {
		return Root.eval();
	}

	//------------------------------------------------------------
	// 構文解析
	//------------------------------------------------------------
	private Node parseExpr() {
		Node left = parseTerm();
		while (true) {
			int tkn = Tknz.getToken();
			if (tkn == '+' || tkn == '-') {
				// The loop builds a left-leaning tree, so "a-b-c" becomes (a-b)-c, not a-(b-c).
				left = new BinNode(tkn, left, parseTerm());
			}
			else {
				// The token that is not an operator is pushed back so the caller can check it,
				// either as ')' in parseFactor or as END in the constructor.
				Tknz.ungetToken();
				return left;
			}
		}
	}

	private Node parseTerm() {
		Node left = parseFactor();
		while (true) {
			int tkn = Tknz.getToken();
			if (tkn == '*' || tkn == '/') {
				left = new BinNode(tkn, left, parseFactor());
			}
			else {
				Tknz.ungetToken();
				return left;
			}
		}
	}

	private Node parseFactor() {
		int tkn = Tknz.getToken();
		if (tkn == '-') {
			// Unary minus becomes 0 minus the factor, at factor level, so "-a*b" evaluates as
			// (0-a)*b and "--a" as 0-(0-a).
			return new BinNode('-', new ConstNode(new CSgVal(0L)), parseFactor());
		}
		if (tkn == '(') {
			Node inner = parseExpr();
			if (Tknz.getToken() != ')') throw syntaxError();
			return inner;
		}
		if (tkn == CTokenizer.NUMBER) {
			CSgVal val = new CSgVal();
			val.parseNext(Tknz, (String)Tknz.Result);
			return new ConstNode(val);
		}
		if (tkn == CTokenizer.IDENTIFIER) {
			String name = (String)Tknz.Result;
			// A name with no dot after it refers to the current month's value of that row.
			if (Tknz.getToken() != '.') {
				Tknz.ungetToken();
				return new RowNode(TOUGETSU, getDefIndex(name));
			}
			if (Tknz.getToken() != CTokenizer.IDENTIFIER) throw syntaxError();
			String name2 = (String)Tknz.Result;
			// RefersPrev is set here during parsing so calcJitsu can skip this row in the first
			// valid month; any prefix other than the three listed falls through to syntaxError.
			if (name.equals("前月")) {
				RefersPrev = true;
				return new RowNode(ZENGETSU, getDefIndex(name2));
			}
			if (name.equals("平均")) {
				return new RowNode(HEIKIN, getDefIndex(name2));
			}
			if (name.equals("変数")) {
				return new HensuNode(name2);
			}
		}
		throw syntaxError();
	}

	private int getDefIndex(String shikiMeisho) {
		// A name that matches no row gives -1, which turns into a syntax error at construction.
		int index = Keisan.Def.getDefIndexByShikiMeisho(shikiMeisho);
		if (index < 0) throw syntaxError();
		return index;
	}

	private IllegalArgumentException syntaxError() {
		return new IllegalArgumentException("資金繰り表の計算式が正しくありません: " + Shiki);
	}

	//------------------------------------------------------------
	// 式の要素
	//------------------------------------------------------------
	private abstract static class Node {
		abstract CSgVal eval();
	}

	private static class ConstNode extends Node {
		private CSgVal Val;
		ConstNode(CSgVal val) { Val = val; }
		/**
		 * The clone is needed because BinNode changes its left operand in place; without it the
		 * stored constant would change on each evaluation.
		 */
		CSgVal eval() { return (CSgVal)Val.clone(); }
	}

	private static class BinNode extends Node {
		private int Op;
		private Node Left, Right;
		BinNode(int op, Node left, Node right) { Op = op; Left = left; Right = right; }
		CSgVal eval() {
			// The left result is modified and returned, which works only because every node's eval
			// returns a new object.
			CSgVal val = Left.eval();
			CSgVal right = Right.eval();
			switch (Op) {
				case '+': val.add(right); break;
				case '-': val.sub(right); break;
				case '*': val.mul(right); break;
				case '/': val.div(right); break;
			}
			return val;
		}
	}

	/** 行の参照：当月、前月、実績月の平均 */
	private static final int TOUGETSU = 0;
	private static final int ZENGETSU = 1;
	private static final int HEIKIN = 2;

	private class RowNode extends Node {
		private int Kind;
		private int DefIndex;
		RowNode(int kind, int defIndex) { Kind = kind; DefIndex = defIndex; }
		CSgVal eval() {
			CShikinguriDatas datas = Keisan.Datas;
			switch (Kind) {
				case ZENGETSU:
					// Month index 0 has no previous month, so the value is 0.
					if (Keisan.CurrentIndex < 1) return new CSgVal(0L);
					return new CSgVal(datas.getValue(Keisan.CurrentIndex - 1, DefIndex));
				case HEIKIN:
					if (datas.getJitsuSize() == 0) return new CSgVal(0L);
					// The average does not depend on CurrentIndex; with 12 month slots and 3
					// actual months, indexes 9 to 11 are summed and divided by 3 in double
					// arithmetic.
					return new CSgVal((double)Keisan.Def.sumKingaku(datas, DefIndex) / datas.getJitsuSize());
				default:
					return new CSgVal(datas.getValue(Keisan.CurrentIndex, DefIndex));
			}
		}
	}

	private class HensuNode extends Node {
		private String Name;
		HensuNode(String name) { Name = name; }
		/**
		 * A variable that was never set evaluates to 0, as getHensu returns.
		 */
		CSgVal eval() { return new CSgVal(Keisan.getHensu(Name)); }
	}
}
