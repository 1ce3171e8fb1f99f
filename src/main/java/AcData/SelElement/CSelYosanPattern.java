/*
 * Keeps an ordered list of pattern names together with a selected output index and a CSV option,
 * both -1 until a setter assigns them.
 */
package AcData.SelElement;

import CmData.CSelEnum;

import java.util.ArrayList;

public class CSelYosanPattern extends CSelEnum{

	private ArrayList<String> patternName = new ArrayList<String>();
	private int outYosanPatternIndex = -1;
	private int CSVOpiton = -1;

	public ArrayList<String> getPatternName() {
		return patternName;
	}
	public void setPatternName(ArrayList<String> patternName) {
		this.patternName = patternName;
	}
	public void addPatternName(String name){
		this.patternName.add(name);
	}
	public String getPatternName(int i){
		// Indexes of 5 or more give an empty string without reading the list; smaller ones read it
		// directly, so the list must hold at least i+1 names.
		if(5 <= i) return "";
		return this.patternName.get(i);
	}
	public int getOutYosanPatternIndex() {
		return outYosanPatternIndex;
	}
	public void setOutYosanPatternindex(int index){
		this.outYosanPatternIndex = index;
	}
	public int getCSVOpiton() {
		return CSVOpiton;
	}
	public void setCSVOpiton(int option){
		this.CSVOpiton = option;
	}
	public CSelYosanPattern() {
		super(60);
	}

	protected int getDbType() {
		return 1;
	}
}
