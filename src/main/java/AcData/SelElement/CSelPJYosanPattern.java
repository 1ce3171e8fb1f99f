/*
 * Holds CSV output options for project budget patterns: a list of pattern names, the chosen output
 * pattern index and a CSV option. The index and the option start at -1, and getDbType returns 1.
 */
package AcData.SelElement;

import CmData.CSelEnum;

import java.util.ArrayList;

/**
 * <p>Title:PJ予算 CSVﾊﾟﾀｰﾝ用</p>
 *
 */
public class CSelPJYosanPattern extends CSelEnum {

	// ﾊﾟﾀｰﾝ名称
	private ArrayList<String> patternName;
	// 出力予算ﾊﾟﾀｰﾝｲﾝﾃﾞｯｸｽ
	private int outYosanPatternIndex;
	// CSV固有のｵﾌﾟｼｮﾝ
	private int CSVOpiton;

	/**
	 * ﾊﾟﾀｰﾝ名称を取得します。
	 */
	public ArrayList<String> getPatternName() {
		return patternName;
	}
	/**
	 * ﾊﾟﾀｰﾝ名称を設定します。
	 * @param patternName
	 */
	public void setPatternName(ArrayList<String> patternName) {
		this.patternName = patternName;
	}
	public void addPatternName(String in) {
		// Adds to whatever list setPatternName last stored, so that list must not be null.
		patternName.add(in);
	}
	/**
	 * ﾊﾟﾀｰﾝ名称を取得します。
	 * @param index
	 */
	public String getPatternName(int index) {
		// Indexes 5 and above return an empty string without reading the list; lower indexes must
		// exist in the list.
		if(5 <= index){
    		return "";
    	}
		return patternName.get(index);
	}

	public int getOutYosanPatternIndex() {
		return outYosanPatternIndex;
	}
	public void setOutYosanPatternindex(int outYosanPatternIndex) {
		this.outYosanPatternIndex = outYosanPatternIndex;
	}

	public int getCSVOpiton() {
		return CSVOpiton;
	}
	public void setCSVOpiton(int in) {
		CSVOpiton = in;
	}
	public CSelPJYosanPattern(){
		super(78);
		patternName = new ArrayList<String>();
		outYosanPatternIndex = -1;
		CSVOpiton = -1;
	}
	/**
	 * DBﾃｰﾌﾞﾙから取得する
	 */
	protected int getDbType(){ return 1; }
}
