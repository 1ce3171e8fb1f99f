/*
 * Tax category list that splits records by their Hyoji flag. add puts shown records into the base
 * list and announces them through tellAdded, and keeps hidden ones in a separate vector. Lookups
 * by ID and by type search both parts, while size and getHikazeiRec use only the base list. XML
 * output writes the base list, then each hidden record as an Element, then the sync time.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefArray;
import CmData.CRefRec;

import java.io.Writer;
import java.util.Vector;

/** 税区分コード配列クラス */
public class CZeiKbnArray extends CRefArray{
	private static final long serialVersionUID = 1L;

	private Vector AdditionalVect = new Vector();

	public int getAllSize(){ return size() + AdditionalVect.size(); }
	public CRefRec getFromAll( int i ){
		// Indexes run through the base part first and then the hidden vector. Example: with size 3
		// and two hidden records, index 4 returns hidden entry 1.
		if( i < size() ) return super.get(i);
		else return (CRefRec)AdditionalVect.get( i - size() );
	}

	/**
	 * Returns the first record of the same type as arg whose in/out category equals mode,
	 * searching shown records before hidden ones; returns null when neither part has a match.
	 */
	public CZeiKbnRec getSameTypeRec(CZeiKbnRec arg,int mode){
		for (int i = 0; i < size(); i++) {
			CZeiKbnRec el = (CZeiKbnRec) get(i);
			if( el.isSameType(arg) && el.getInoutKbn() == mode ) return el;
		}
		for (int i = 0; i < AdditionalVect.size(); i++) {
			CZeiKbnRec el = (CZeiKbnRec) AdditionalVect.get(i);
			if( el.isSameType(arg) && el.getInoutKbn() == mode ) return el;
		}
		return null;
	}

	public CZeiKbnRec getSameTypeRec(String ZeiKbnCode,int mode){
		// Resolves the code through the overridden get, so codes of hidden records are found too.
		return getSameTypeRec( (CZeiKbnRec)get( ZeiKbnCode ), mode );
	}

	public CZeiKbnRec getHikazeiRec(){
		for (int i = 0; i < size(); i++) {
			CZeiKbnRec rec = (CZeiKbnRec)get(i);
			if( rec.getKazeiKbn() == CZeiKbnRec.HIKAZEI ) return rec;
		}
		return null;
	}
	public boolean writeXmlContents( Writer writer ) throws CAcException{
		if ( !super.writeXmlContents( writer ) ) return false;
		// Hidden records go out as the same Element entries as shown ones, and any failed write
		// stops the output with false.
		for( int i = 0; i < AdditionalVect.size(); i++) if( !writeXml( writer, "Element", (CZeiKbnRec)AdditionalVect.get(i) ) ) return false;
		writeXml( writer, "LastSyncronizedTime", LastSyncronizedTime );
		return true;
	}

	public int size(){
		// Counts base entries whose Hyoji is true; add places only such records in the base list.
		int total = super.size();
		int shown = 0;
		for (int i = 0; i < total; i++) {
			if( ((CZeiKbnRec)get(i)).Hyoji ) shown++;
		}
		return shown;
	}

	/**
	 * Only shown records go into the base list and raise tellAdded. Hidden ones are stored
	 * silently and are reached only through getFromAll, get(String) and getSameTypeRec.
	 */
	public void add(CRefRec rec){
		if( ((CZeiKbnRec)rec).Hyoji ){
			Vect.add(rec);
			tellAdded( Vect.size() - 1, Vect.size() - 1 );
		}
		else{
			AdditionalVect.add(rec);
		}
	}

 	public CRefRec get(String id){
		CRefRec rec;
		 if( (rec = super.get(id)) != null ) return rec;
		 for( int i = 0; i < AdditionalVect.size(); i++)
			if(((CRefRec)AdditionalVect.get(i)).equals(id)) return (CRefRec)AdditionalVect.get(i);
		return null;
	}

 }
