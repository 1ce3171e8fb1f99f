/*
 * Holds an allocation master record with a vector of CHaifuItem entries. The constructor creates
 * the vector empty, so the methods here iterate it without null checks. isBlank, setup,
 * consistencyCheck and XML writing pass through each entry in turn, and reading appends entries in
 * document order. createRefRec gives null, so no list record is built for this master.
 */
package AcData.MstRec;

import AcData.CHaifuItem;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

/**
 * 配賦マスタレコードクラス
 */
public class CHaifuMst extends CMstRec {

	private static final long serialVersionUID = 1L;

	public Vector HaifuItemVec;

	public CHaifuMst() {
		super();
		HaifuItemVec = new Vector();
	}

	public boolean isBlank() {
        if(!super.isBlank()) return false;

        int n = HaifuItemVec.size();
        for(int i = 0; i < n; i++){
        	CHaifuItem rec = (CHaifuItem)HaifuItemVec.get(i);
        	if(!rec.isBlank()) return false;
        }

		return true;
	}

	public Object clone(){
        CHaifuMst obj = new CHaifuMst();
        obj.setAll(this);
        return obj;
    }

    public void setAll(CHaifuMst obj){
		super.setAll(obj);

        // Appends clones without clearing this vector first; clone calls it on a fresh instance
        // whose vector is empty.
        int n = obj.HaifuItemVec.size();
        for(int i = 0; i < n; i++){
    		this.HaifuItemVec.add(((CHaifuItem)obj.HaifuItemVec.get(i)).clone());
        }
	}

	public void setup(final CAcNendo nendo){
		super.setup(nendo);

    	int n = HaifuItemVec.size();
    	for(int i = 0; i < n; i++){
			CHaifuItem rec = (CHaifuItem)HaifuItemVec.get(i);
    		rec.setup(nendo);
    	}
	}

    public void consistencyCheck(){
    	int n = HaifuItemVec.size();
    	for(int i = 0; i < n; i++){
			CHaifuItem rec = (CHaifuItem)HaifuItemVec.get(i);
			rec.consistencyCheck();
    	}
    }

	public CRefRec createRefRec(){
		return null;
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if(!super.writeXmlContents(writer)) return false;
		
		int n = HaifuItemVec.size();
		for(int i = 0; i < n; i++) 	writeXml(writer, "HaifuItemVec",(CHaifuItem)HaifuItemVec.get(i));
		
		return true;
	}

    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if(super.onReadXmlContents(holder)) return true;
		else if(holder.name.equals("HaifuItemVec")) 	{ HaifuItemVec.add((CHaifuItem)holder.obj); }
		// Returns true for every tag, including tags no branch here handles.
		return true;
	}
}
