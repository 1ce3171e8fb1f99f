/*
 * Holds one line of a surplus statement: its kind JyoyoKbn, title, ID, indent level and accounting
 * period. Items sort by period, then kind, then display order, and getDspTitle indents the title
 * by level for display. Only Period, JyoyoKbn, Title and ID are written to and read from XML, so
 * Level and Hyojijun fall back to their defaults after reading.
 */
package AcData;

import CmData.CAcException;
import CmData.CSjis;
import CmData.CXmlIO;
import CmData.ILevel;

import java.io.Serializable;
import java.io.Writer;

public class CJyoyoItem extends CXmlIO implements Serializable, ILevel,Comparable, Cloneable {
	private static final long serialVersionUID = 1L;

	public int JyoyoKbn;					// 剰余区分
	// 剰余区分
	public static final int JYOYOKBN_ZENNEN=1;
	public static final int JYOYOKBN_TOUNEN=2;
	public static final int JYOYOKBN_ZENENMATSU=4;
	public static final int JYOYOKBN_ZENENSHOBUN=5;
	public static final int JYOYOKBN_SHOBUNGOZAN=6;
	public static final int JYOYOKBN_TOUNENHENDO=7;
	public static final int JYOYOKBN_TOUNENMATSU=8;
	public static final int JYOYOKBN_LAST=9;

	public String Title;
	public int ID=-1;					// ID
	public int Level=1;					// 階層
	/**
	 * Being transient, this field is also left out of Java serialization and comes back as 0.
	 */
	public transient int Hyojijun=0;				// 表示順
	public int Period;

	public CJyoyoItem(){}
	public String getDspTitle(){
		String ret = "";
		if( Title != null && !Title.equals("")){
			// Two spaces are added per level above 1, so Level 3 with Title "abc" gives four
			// spaces then "abc", and Level 0 or 1 adds none. A null or empty title gives "".
			for( int i = 1; i < Level; i++){
				ret = ret + "  ";
			}
			return ret + Title;
		}else{
			return ret;
		}
	}
	public void setTitle(String val){
		if( val != null && val.trim().length() > 0){
			// Non-blank values are right-trimmed, cut by CSjis.trimAsSJis with limit 32, and
			// right-trimmed again. Null or whitespace-only values are stored as given.
			Title = CSjis.AcRightTrim(CSjis.trimAsSJis(CSjis.AcRightTrim(val),32));
		}else{
			Title = val;
		}
	}
    public boolean isBlank(){
    	if( Title != null && !Title.equals("")){
    		return false;
    	}else{
    		return true;
    	}
    }

	public Object clone(){
		CJyoyoItem item = new CJyoyoItem();
		item.JyoyoKbn = this.JyoyoKbn;
		item.Title = this.Title;
		item.ID = this.ID;
		item.Level = this.Level;
		item.Hyojijun = this.Hyojijun;
		item.Period = this.Period;
		return item;
	}

	public boolean isZennen(){
		return( JyoyoKbn == JYOYOKBN_ZENNEN );
	}
	/**
	 * The sequence item uses kind JYOYOKBN_LAST, ID 0 and Level 0, so within its period it sorts
	 * after every other kind defined here.
	 */
	public static CJyoyoItem createDeaultSeqItem(int period){
		CJyoyoItem item = new CJyoyoItem();
		item.Period = period;
		item.Title = "最終ID";
		item.JyoyoKbn = JYOYOKBN_LAST;
		item.ID = 0;
		item.Level = 0;
		return item;
	}


	//----------------- xml書き込み -----------------//
	public boolean writeXmlContents(Writer writer ) throws CAcException {
		if( ! super.writeXmlContents(writer)) return false;
		writeXml(writer, "Period",Period);
		writeXml(writer, "JyoyoKbn",JyoyoKbn);
		writeXml(writer, "Title",Title);
		writeXml(writer, "ID",ID);
		return true;
	}

	//----------------- xml読み込み -----------------//
	public boolean onReadXmlContents( CXmlHolder holder ) {
		if( super.onReadXmlContents(holder) )		return true;

		if( holder.name.equals("Period")){
			Period = Integer.parseInt(holder.obj.toString());
		} else
		if( holder.name.equals("JyoyoKbn")){
			JyoyoKbn = Integer.parseInt(holder.obj.toString());
		} else
		if( holder.name.equals("Title")){
			Title = (String)holder.obj;
		} else
		if( holder.name.equals("ID")){
			ID = Integer.parseInt(holder.obj.toString());
		}else{
			return false;
		}
		return true;
	}

	//-----------------------------------
	//  階層を取得
	//-----------------------------------
	public int getLevel() {
		return Level;
	}
	//-----------------------------------
	//  階層を設定
	//-----------------------------------
	public void setLevel( int level ) {
		Level = level;
	}

	//-----------------------------------
	//  比較
	//-----------------------------------
	public int compareTo(Object o){
		// Throws ClassCastException when the argument is not a CJyoyoItem.
		CJyoyoItem item = (CJyoyoItem)o;

		int ret = 0;
		if(this.Period> item.Period){
			ret = 1;
		}else
		if(this.Period < item.Period){
			ret = -1;
		}
		// Period decides first; kind is compared only on a tie, and Hyojijun only when both tie.
		// For example, (period 1, kind 2, order 5) sorts before (1, 4, 0).
		if( ret != 0){ return ret; }

		if(this.JyoyoKbn > item.JyoyoKbn){
			ret = 1;
		}else
		if(this.JyoyoKbn < item.JyoyoKbn){
			ret = -1;
		}
		if( ret != 0){ return ret; }

		if(this.Hyojijun > item.Hyojijun){
			ret = 1;
		}else
		if(this.Hyojijun < item.Hyojijun){
			ret = -1;
		}
		return ret;
	}
}
