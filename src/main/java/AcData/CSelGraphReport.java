/*
 * Selection element for graph reports, holding the chosen report types, an optional budget pattern
 * and an annual-total flag. Report types are written as one repeated SelReportType tag per entry.
 * Reading appends each one in turn, so list order survives a round trip.
 */
package AcData;

import AcData.SelElement.CSelYosanPattern;

import CmData.CAcException;
import CmData.CActGraphReportCom;
import CmData.CSelElement;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class CSelGraphReport extends CSelElement {
	/** レポートタイプ */
	private List<CActGraphReportCom.CGraphReportType> SelReportType;
	/** 予算パターン */
	private CSelYosanPattern SelYosanPattern;
	/** 年間総計をみるかどうか */
	public boolean IsNenkansan;
	
	public CSelGraphReport() {
		super(68);
		SelReportType = new ArrayList<CActGraphReportCom.CGraphReportType>();
		// The annual-total flag defaults to true, so saved data without the IsNenkansan tag reads
		// back as true.
		IsNenkansan = true;
	}
	
	public void add(CActGraphReportCom.CGraphReportType reporttype){
		SelReportType.add(reporttype);
	}
	
	/**
	 * @return レポートタイプ一覧
	 */
	public List<CActGraphReportCom.CGraphReportType> getSelReportTypes() {
		// Returns the live list, so changes made by callers alter this element directly.
		return SelReportType;
	}
	/**
	 * 予算パターンを設定します。
	 * @param yosanpattern 予算パターン
	 */
	public void setYosanPattern(CSelYosanPattern yosanpattern){
		SelYosanPattern = yosanpattern;
	}
	/**
	 * 予算パターンを返します。
	 * @return 予算パターン
	 */
	public CSelYosanPattern getYosanPattern(){
		return SelYosanPattern;
	}	
	public String getSqlString(int DbKind, String ColPrefix) {
		return null;
	}
	protected int getDbType() {
		return 0;
	}
	public boolean writeXmlContents(Writer writer) throws CAcException{
		if(!super.writeXmlContents(writer)){
			return false;
		}

		int count = SelReportType.size();
		for(int i=0;i<count;i++){
			// Each report type must be a CXmlIO, or this cast throws ClassCastException.
			writeXml(writer,"SelReportType"   , (CXmlIO)SelReportType.get(i));
		}
		writeXml(writer,"SelYosanPattern"   , SelYosanPattern);
		writeXml(writer,"IsNenkansan"   , IsNenkansan);
		
		return true;
	}
	public boolean onReadXmlContents(CXmlHolder holder){
		if(super.onReadXmlContents(holder)){
			return true;
		}
		if (holder.name.equals("SelReportType")){
			// Appends rather than replaces, so reading into an element that already holds types
			// adds to them.
			SelReportType.add((CActGraphReportCom.CGraphReportType)holder.obj);
		}
		else if(holder.name.equals("SelYosanPattern"))
		{
			SelYosanPattern = (CSelYosanPattern)holder.obj;
		}
		else if (holder.name.equals("IsNenkansan")){
			IsNenkansan = ((Boolean)holder.obj).booleanValue();
		}		
		else{
			return false;
		}
		return true;
	}
	
}//end of class CSelGraphReport
