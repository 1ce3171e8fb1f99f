/*
 * Holds an allocation-basis master record with a vector of CHaifuKijunChi values. The constructor
 * creates the vector empty, so the methods here iterate it without null checks. isBlank, setup and
 * XML writing pass through each value in turn, and each value is written as its own repeated
 * element that reading appends back.
 */
package AcData.MstRec;

import AcData.CHaifuKijunChi;
import AcData.CHaifuKijunRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

/**
 * 配賦基準マスタレコードクラス
 */
public class CHaifuKijunMst extends CMstRec {

	private static final long serialVersionUID = 1L;

	public Vector HaifuKijunChiVec;

	public CHaifuKijunMst() {
		super();
		HaifuKijunChiVec = new Vector();
	}

	public boolean isBlank() {
        if(!super.isBlank()) return false;

        int n = HaifuKijunChiVec.size();
        for(int i = 0; i < n; i++){
        	CHaifuKijunChi rec = (CHaifuKijunChi)HaifuKijunChiVec.get(i);
        	if(!rec.isBlank()) return false;
        }

		return true;
	}


	public Object clone(){
        CHaifuKijunMst obj = new CHaifuKijunMst();
        obj.setAll(this);
        return obj;
    }

    public void setAll(CHaifuKijunMst obj){
		super.setAll(obj);

        // Appends clones without clearing this vector first; clone calls it on a fresh instance
        // whose vector is empty.
        int n = obj.HaifuKijunChiVec.size();
        for(int i = 0; i < n; i++){
    		this.HaifuKijunChiVec.add(((CHaifuKijunChi)obj.HaifuKijunChiVec.get(i)).clone());
        }
	}

	public void setup(final CAcNendo nendo){
		super.setup(nendo);

    	int n = HaifuKijunChiVec.size();
    	for(int i = 0; i < n; i++){
			CHaifuKijunChi rec = (CHaifuKijunChi)HaifuKijunChiVec.get(i);
    		rec.setup(nendo);
    	}
	}

	public CRefRec createRefRec(){
		CRefRec r = new CHaifuKijunRec();

		super.setRefRec(r);

		return r;
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if(!super.writeXmlContents(writer)) return false;
		int n = HaifuKijunChiVec.size();
		for(int i = 0; i < n; i++) 	writeXml(writer, "HaifuKijunChiVec",(CHaifuKijunChi)HaifuKijunChiVec.get(i));
		return true;
	}

    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if(super.onReadXmlContents(holder)) return true;
		else if(holder.name.equals("HaifuKijunChiVec")) 	{ HaifuKijunChiVec.add((CHaifuKijunChi)holder.obj); }
		// Returns true for every tag, including tags no branch here handles.
		return true;
	}
}
