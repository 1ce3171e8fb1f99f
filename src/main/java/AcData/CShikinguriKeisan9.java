/*
 * Holds the state that every CSgExpression9 it builds reads during evaluation: data, definition,
 * current month index and named variables. The constructor parses each row's plan and actual
 * formula once, so a bad formula throws IllegalArgumentException right there. Callers set the
 * current index, and any variables, before evaluating a formula.
 */
package AcData;

import java.util.HashMap;

/**
 * 資金繰り表の計算：行ごとの計算式、計算中の月、変数を保持する
 */
public class CShikinguriKeisan9 {

	/** 資金繰り表データ */
	CShikinguriDatas Datas;
	/** 資金繰り表定義 */
	CShikinguriDef9 Def;
	/** 計算中の月のインデックス */
	int CurrentIndex = 0;

	/** 変数（名前→値） */
	private HashMap Hensu = new HashMap();
	/** 予定月の計算式（行ごと） */
	private CSgExpression9[] YoteiExps;
	/** 実績月の計算式（行ごと） */
	private CSgExpression9[] JitsuExps;

	public CShikinguriKeisan9(CShikinguriDatas datas, CShikinguriDef9 def) {
		this.Datas = datas;
		this.Def = def;
		CShikinguriRec9[] recs = def.getShikinguriRecs();
		YoteiExps = new CSgExpression9[recs.length];
		JitsuExps = new CSgExpression9[recs.length];
		for (int i = 0; i < recs.length; i++) {
			// Def is assigned before this loop because parsing resolves row names through
			// Keisan.Def; a null formula leaves its slot null, which the getters return as-is.
			if (recs[i].YoteiShiki != null) YoteiExps[i] = new CSgExpression9(recs[i].YoteiShiki, this);
			if (recs[i].JitsuShiki != null) JitsuExps[i] = new CSgExpression9(recs[i].JitsuShiki, this);
		}
	}

	public void setCurrentIndex(int index) {
		this.CurrentIndex = index;
	}

	/** 変数の値を設定する */
	public void setValue(String name, double value) {
		// Setting the same name again replaces the earlier value.
		Hensu.put(name, Double.valueOf(value));
	}

	/** 予定月の計算式（無い場合は null） */
	public CSgExpression9 getYoteiExp(int iDetail) {
		return YoteiExps[iDetail];
	}

	/** 予定月の計算式を置き換える */
	public void setYoteiExp(String shiki, int iDetail) {
		// The new formula is parsed at once; if it is invalid the exception is thrown before
		// assignment, so the old expression stays.
		YoteiExps[iDetail] = new CSgExpression9(shiki, this);
	}

	/** 実績月の計算式（無い場合は null） */
	CSgExpression9 getJitsuExp(int iDetail) {
		return JitsuExps[iDetail];
	}

	/** 変数の値（未設定は０） */
	double getHensu(String name) {
		Double value = (Double)Hensu.get(name);
		return value == null ? 0 : value.doubleValue();
	}
}
