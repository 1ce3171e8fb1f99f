/*
 * Bundles three arrays of master records and moves them together through copying, setup and XML.
 * setAll replaces each array with per-element clones. setup forwards to each child's own setup
 * with the reference arrays that child needs. writeXmlContents emits every element under its
 * array's name. Reading takes two phases: onReadXmlContents collects each child into a Vector for
 * its kind, and onEndReadXml must run afterwards to turn the Vectors into the public arrays.
 */
package AcData.MstRec;

import CmData.CAcException;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

public class CHojoTenkaiInfo extends CMstRec {
    private static final long serialVersionUID = 1L;

    /** 補助科目展開グループマスタ */
    public CHojoGrpTenkaiMst[] HojoGrpTenkaiMsts;
	/** 科目グループ展開マスタ */
	public CKamokuGrpTenkaiMst[] KamokuGrpTenkaiMsts;
	/** 補助展開マスタ */
	public CHojoTenkaiMst[] HojoTenkaiMsts;


    /**
     * These buffers are used only while reading XML, and onEndReadXml converts them to arrays and
     * resets them to null.
     */
    private Vector HojoGrpTenkaiMstVec = null;
	private Vector KamokuGrpTenkaiMstVec = null;
	private Vector HojoTenkaiMstVec = null;

    public boolean isBlank() {
        if (super.isBlank() == false) {
            return false;
        }

        return true;
    }

	public Object clone() {
        CHojoTenkaiInfo c = new CHojoTenkaiInfo();
        c.setAll(this);
        return c;
	}
	
	/**
	 * An array that is null in the source leaves this record's array unchanged rather than nulling
	 * it, and each element is cloned so later edits to a child do not reach the source.
	 */
	public void setAll(CHojoTenkaiInfo src) {
		super.setAll(src);
		// CHojoGrpTenkaiMst
		if (src.HojoGrpTenkaiMsts != null) {
			int n = src.HojoGrpTenkaiMsts.length;
			HojoGrpTenkaiMsts = new CHojoGrpTenkaiMst[n];
			for (int i = 0; i < n; i++) {
				HojoGrpTenkaiMsts[i] = new CHojoGrpTenkaiMst();
				HojoGrpTenkaiMsts[i] = (CHojoGrpTenkaiMst)src.HojoGrpTenkaiMsts[i].clone();
			}
		}
		// CKamokuGrpTenkaiMst
		if (src.KamokuGrpTenkaiMsts != null) {
			int n = src.KamokuGrpTenkaiMsts.length;
			KamokuGrpTenkaiMsts = new CKamokuGrpTenkaiMst[n];
			for (int i = 0; i < n; i++) {
				KamokuGrpTenkaiMsts[i] = new CKamokuGrpTenkaiMst();
				KamokuGrpTenkaiMsts[i] = (CKamokuGrpTenkaiMst)src.KamokuGrpTenkaiMsts[i].clone();
			}
		}
		// CHojoTenkaiMst
		if (src.HojoTenkaiMsts != null) {
			int n = src.HojoTenkaiMsts.length;
			HojoTenkaiMsts = new CHojoTenkaiMst[n];
			for (int i = 0; i < n; i++) {
				HojoTenkaiMsts[i] = new CHojoTenkaiMst();
				HojoTenkaiMsts[i] = (CHojoTenkaiMst)src.HojoTenkaiMsts[i].clone();
			}
		}
	}
	
	
	/**
	 * The children call their base setup themselves when checkKubun is true. Group masters resolve
	 * against kamokuGrpTenkaiMsts only, while expansion masters resolve against both reference
	 * arrays.
	 */
	public void setup(CAcNendo acdb,CRefArray hojoGrpTenkaiMsts, CRefArray kamokuGrpTenkaiMsts, boolean checkKubun) {
        
		// super.setupは子供のsetupでする。
        if (HojoGrpTenkaiMsts != null) {
        	int len = HojoGrpTenkaiMsts.length;
        	for (int i = 0; i < len; i++) {
        		// A group master checks its KamokuGrpTenkaiID against kamokuGrpTenkaiMsts, not
        		// against hojoGrpTenkaiMsts.
        		HojoGrpTenkaiMsts[i].setup(acdb, kamokuGrpTenkaiMsts,checkKubun);
        	}
        }
        if (KamokuGrpTenkaiMsts != null) {
        	int len = KamokuGrpTenkaiMsts.length;
        	for (int i = 0; i < len; i++) {
        		KamokuGrpTenkaiMsts[i].setup(acdb, checkKubun);
        	}
        }
        if (HojoTenkaiMsts != null) {
        	int len = HojoTenkaiMsts.length;
        	for (int i = 0; i < len; i++) {
        		HojoTenkaiMsts[i].setup(acdb,hojoGrpTenkaiMsts,kamokuGrpTenkaiMsts, checkKubun);
        	}
        }

	}
    
    public CRefRec createRefRec() {
    	return null;
    }
	
	public boolean writeXmlContents(Writer writer) throws CAcException {
        if (super.writeXmlContents(writer) == false) {
        	return false;
        }
        // Every child is written under its array's name, repeated once per element in array order,
        // which is the order onReadXmlContents appends them back.
        if (HojoGrpTenkaiMsts != null) {
        	for (int i = 0; i < HojoGrpTenkaiMsts.length; i++) {
        		writeXml(writer, "HojoGrpTenkaiMsts", HojoGrpTenkaiMsts[i]);
        	}
        }
		if (KamokuGrpTenkaiMsts != null) {
        	for (int i = 0; i < KamokuGrpTenkaiMsts.length; i++) {
        		writeXml(writer, "KamokuGrpTenkaiMsts", KamokuGrpTenkaiMsts[i]);
        	}
        }
		if (HojoTenkaiMsts != null) {
        	for (int i = 0; i < HojoTenkaiMsts.length; i++) {
        		writeXml(writer, "HojoTenkaiMsts", HojoTenkaiMsts[i]);
        	}
        }
        return true;
	}
	
    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
	    if (super.onReadXmlContents(holder) == true) {
			return true;
	    }
        else if (holder.name.equals("HojoGrpTenkaiMsts")) {
        	if (HojoGrpTenkaiMstVec == null) {
        		HojoGrpTenkaiMstVec = new Vector();
        	}
        	HojoGrpTenkaiMstVec.add((CHojoGrpTenkaiMst)holder.obj);        	
        }
        else if (holder.name.equals("KamokuGrpTenkaiMsts")) {
        	if (KamokuGrpTenkaiMstVec == null) {
        		KamokuGrpTenkaiMstVec = new Vector();
        	}
        	KamokuGrpTenkaiMstVec.add((CKamokuGrpTenkaiMst)holder.obj);        	
        }
        else if (holder.name.equals("HojoTenkaiMsts")) {
        	if (HojoTenkaiMstVec == null) {
        		HojoTenkaiMstVec = new Vector();
        	}
        	HojoTenkaiMstVec.add((CHojoTenkaiMst)holder.obj);        	
        }

        else {
        	return false;
        }
        
        return true;
	}
	
    /**
     * Must be called after the last element has been read. A kind with no elements read keeps its
     * previous array, and nulling each Vector keeps a later read from appending to old entries.
     */
    public void onEndReadXml() {
    	if (HojoGrpTenkaiMstVec != null) {
    		HojoGrpTenkaiMsts = (CHojoGrpTenkaiMst[])HojoGrpTenkaiMstVec.toArray(new CHojoGrpTenkaiMst[HojoGrpTenkaiMstVec.size()]);
			HojoGrpTenkaiMstVec = null;
    	}
		if (KamokuGrpTenkaiMstVec != null) {
			KamokuGrpTenkaiMsts = (CKamokuGrpTenkaiMst[])KamokuGrpTenkaiMstVec.toArray(new CKamokuGrpTenkaiMst[KamokuGrpTenkaiMstVec.size()]);
			KamokuGrpTenkaiMstVec = null;
		}
		if (HojoTenkaiMstVec != null) {
			HojoTenkaiMsts = (CHojoTenkaiMst[])HojoTenkaiMstVec.toArray(new CHojoTenkaiMst[HojoTenkaiMstVec.size()]);
			HojoTenkaiMstVec = null;
		}
    }
}
