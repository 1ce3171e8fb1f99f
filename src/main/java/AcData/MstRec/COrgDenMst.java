/*
 * Holds one detail row of a slip: category code (BunruiCD), code within the category, slip date
 * and number, a settlement flag, a summary department code and a pattern code. The XML methods
 * carry the category, detail code, both codes and the flag. setup resolves PatternCD and then
 * SumBumonCD against CRefTables and sets status 4 when a given code cannot be resolved. Every
 * category helper reads the one static BunruiName table, which pairs codes 1–4 and 10–12 with
 * display names. getBunruiCM writes the selection straight into this record's BunruiCD, while
 * CBunruiCM keeps its own selected code.
 */
package AcData.MstRec;

import AlnoVel.IAcComboBoxModel;

import AcData.CBumonRec;
import AcData.CRefTables;

import CmData.CAcComboModel;
import CmData.CAcException;
import CmData.CCmMstRec;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

public class COrgDenMst extends CMstRec {

    /**
     * Both codes start as null rather than empty, so isBlank and setup test for null before
     * trimming or comparing.
     */
    public COrgDenMst() {
        SumBumonCD = null;
        PatternCD = null;
    }

    public short BunruiCD; //明細区分
    public long DenpyoCD; //明細内コード
    public CDateRec DenDate; //伝票日付
    public long DenNo; //伝票番号
    public boolean IsKessan; //決算系取引
    public String SumBumonCD; //集計部門コード
    public String PatternCD; //パターンコード

    /**
     * Set only by setup, and only after PatternCD resolved; transient, so it is absent after Java
     * deserialization until setup runs again.
     */
    public transient CBumonRec SumBumon;

    public Object clone() {
        COrgDenMst orgdenmst = new COrgDenMst();
        orgdenmst.setAll(this);
        return orgdenmst;
    }

    public void setAll(COrgDenMst orgdenmst) {
        super.setAll(orgdenmst);
        BunruiCD = orgdenmst.BunruiCD;
        DenpyoCD = orgdenmst.DenpyoCD;
        // The CDateRec is shared by reference, so the copy and the source point at the same date
        // object.
        DenDate = orgdenmst.DenDate;
        DenNo = orgdenmst.DenNo;
        SumBumonCD = orgdenmst.SumBumonCD;
        PatternCD = orgdenmst.PatternCD;
        IsKessan = orgdenmst.IsKessan;
    }

    /**
     * This type has no reference record; callers always get null.
     */
    public CRefRec createRefRec() {
        return null;
    }

    public int compareTo(int type, CCmMstRec rec, byte sortType) {
        switch (type) {
        // Records without a resolved SumBumon sort first; otherwise PatternCD decides and, for
        // equal patterns, the department display name, so pattern "01" precedes "02" whatever the
        // names.
        case BY_SUMBUMON:
            if ((SumBumon == null) && (((COrgDenMst)rec).SumBumon == null)) return 0;
            if (SumBumon == null) return -1;
            if (((COrgDenMst)rec).SumBumon == null) return 1;
            int j = PatternCD.compareTo(((COrgDenMst)rec).PatternCD);
            if (j==0) return SumBumon.HyojiMeisho.compareTo(((COrgDenMst)rec).SumBumon.HyojiMeisho);
            return j;
        // A missing date sorts before any present date, and two missing dates compare equal.
        case BY_DENDATE:
            if ((DenDate == null) && (((COrgDenMst)rec).DenDate == null)) return 0;
            if ((DenDate == null) && (((COrgDenMst)rec).DenDate != null)) return -1;
            if ((DenDate != null) && (((COrgDenMst)rec).DenDate == null)) return 1;
            return DenDate.compareTo(((COrgDenMst)rec).DenDate);
        }
        return super.compareTo(type, rec, sortType);
    }

    /**
     * Blank requires the parent to be blank plus no DenDate and no non-blank SumBumonCD or
     * PatternCD; BunruiCD, DenpyoCD, DenNo and IsKessan are not checked.
     */
    public boolean isBlank() {
        boolean flag = super.isBlank();
        if (!flag)
            return flag;
        if (DenDate != null)
            return false;
        if (SumBumonCD != null && !CSjis.AcTrim(SumBumonCD).equals(""))
            return false;
        if (PatternCD != null && !CSjis.AcTrim(PatternCD).equals(""))
            return false;
        return true;
    }

    public void setup(CAcNendo nendo) {
        super.setup(nendo);
        String s = SumBumonCD;
        CRefRec patternrec = null;
        // The pattern is looked up only for a non-empty PatternCD and only when the pattern table
        // exists.
        if (PatternCD != null && !PatternCD.equals("")) {
            CRefArray refarray = CRefTables.getPattern();
            if (refarray != null)
                patternrec = refarray.get(PatternCD);
        }
        boolean flag = false;
        if (patternrec != null) {
        	// The department is looked up in the table getRawBumon returns for the resolved
        	// pattern's ID, not in a table shared by all patterns.
        	SumBumon = (CBumonRec) CRefTables.getRawBumon(patternrec.ID).get(s);
        	if(SumBumon == null){
        		// A missing department counts as an error only when a SumBumonCD was actually
        		// given; a null or empty code leaves the status unchanged.
        		if(s!=null && !s.equals(""))flag=true;
        	}
        }
        else if (PatternCD != null && !PatternCD.equals(""))flag = true;

        if (flag){
        	// Either error sets status 4; unlike the code blanking in setup of the link records,
        	// the codes here are kept as entered.
        	setStatus(4);
        }
    }

    /**
     * Returns the array held by SumBumon itself, not a copy, or null when SumBumon is unset.
     */
    public String[] getSumBumonCDs(){
    	String[] sumbumonCds = null;
    	if(SumBumon != null) sumbumonCds = SumBumon.SumBumonCds;
    	return sumbumonCds;
    }



    public boolean writeXmlContents(Writer writer) throws CAcException {
        if (!super.writeXmlContents(writer)) return false;
        writeXml(writer, "BunruiCD", BunruiCD);	//short
        writeXml(writer, "DenpyoCD", DenpyoCD);	//long
        writeXml(writer, "SumBumonCD", SumBumonCD);
        writeXml(writer, "PatternCD", PatternCD);
        writeXml(writer, "IsKessan", IsKessan); //boolean
        return true;
    }

    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
        if (super.onReadXmlContents(holder)) return true;
        // The casts expect the reader to deliver a Short, Long or Boolean for these names; a null
        // value here would throw NullPointerException when unboxed.
        if (holder.name.equals("BunruiCD")) BunruiCD = (Short) holder.obj;
        else if (holder.name.equals("DenpyoCD")) DenpyoCD = (Long) holder.obj;
        else if (holder.name.equals("SumBumonCD")) SumBumonCD = (String) holder.obj;
        else if (holder.name.equals("PatternCD")) PatternCD = (String) holder.obj;
        else if (holder.name.equals("IsKessan")) IsKessan = (Boolean) holder.obj;
        else return false;
        return true;
    }

    /**
     * Same value as COrgDenMst.class, obtained by building a throwaway instance when the class
     * loads.
     */
    public static final Class MYCLASS = (new COrgDenMst()).getClass();
    private static final long serialVersionUID = 1L;

    /**
     * Maps a display name to its code by trimmed exact match, so " 月次 " gives 2; an unknown name
     * gives -1 and a null name throws NullPointerException.
     */
    public static int getBunrui(String name) {
    	if(name.trim().equals("日次")) return 1;
    	if(name.trim().equals("月次")) return 2;
    	if(name.trim().equals("年次")) return 3;
    	if(name.trim().equals("決算")) return 4;
    	if(name.trim().equals("その他1")) return 10;
    	if(name.trim().equals("その他2")) return 11;
    	if(name.trim().equals("その他3")) return 12;

    	return -1;
    }

    public IAcComboBoxModel getBunruiCM(){
    	// The model reads and writes this record's BunruiCD, so choosing an item updates the
    	// record immediately.
    	IAcComboBoxModel bcm = new CAcComboModel(){
			private static final long serialVersionUID = 1L;

			public int getSize() {
				return BunruiName.length;
			}

			public Object getElementAt(int index) {
				return BunruiName[index][1];
			}
			// Finds the row whose code equals BunruiCD; a code outside the table, such as 0 on a
			// new record, shows no selection.
			public Object getSelectedItem() {
				int lng=BunruiName.length;
				for(int i=0;i<lng;i++){
					if(((Integer) BunruiName[i][0]).intValue() ==  COrgDenMst.this.BunruiCD ){
						return BunruiName[i][1];
					}
				}
				return null;
			}
			public void setSelectedItem(Object anItem) {
				// While FirstFlg is set the call is ignored entirely, touching neither the record
				// nor listeners.
				if(FirstFlg) return;
				int lng=BunruiName.length;
				for(int i=0;i<lng;i++){
					// An item not in the table leaves BunruiCD unchanged but still fires a change
					// event.
					if(BunruiName[i][1].equals(anItem)){
						COrgDenMst.this.BunruiCD = (short) ((Integer)BunruiName[i][0]).intValue();
						break;
					}
				}
				fireContentsChanged(this, -1, -1);
			}
		};
    	return bcm;
    }

    /**
     * Lists only categories used by at least one given record, in BunruiName order; records with
     * codes 2 and 10 give 月次 then その他1, and an empty array gives an empty model.
     */
    public static IAcComboBoxModel createBunruiCM(COrgDenMst[] denmsts){
    	Vector bunruis = new Vector();
    	IAcComboBoxModel bcm = null;
    	int lng =BunruiName.length;
		for(int i=0;i<lng;i++){
			if(findMyBunrui(denmsts, (short)((Integer)BunruiName[i][0]).intValue())){
				if(bunruis ==null) bunruis =new Vector();
				bunruis.add(BunruiName[i]);
			}
		}
		bcm = new CBunruiCM((Object[][])bunruis.toArray(new Object[bunruis.size()][2]));
    	return bcm;
    }
    private static boolean findMyBunrui(COrgDenMst[] denmsts, short bunruiCD){
    	int lng = denmsts.length;
    	for(int i=0;i<lng ; i++){
    		COrgDenMst denmst = denmsts[i];
    		if(denmst.BunruiCD == bunruiCD) return true;
    	}
    	return false;
    }

    /**
     * Category model that keeps its own selected code instead of writing to a record; it starts at
     * code 0, which matches no row, so getSelectedItem returns null until something is chosen.
     */
    static public  class CBunruiCM extends CAcComboModel{
		private static final long serialVersionUID = 1L;
		private Object[][] m_bunruinames;
    	private short m_selectedBunruiCD;
    	public CBunruiCM(Object[][] names) {
    		super();
    		m_bunruinames = names;
    	}
    	public Object getElementAt(int index) {
    		return m_bunruinames[index][1];
    	}

    	public Object getSelectedItem() {
    		int lng = m_bunruinames.length;
    		for(int i=0;i<lng;i++){
    			if( ((Integer) m_bunruinames[i][0]).intValue() == m_selectedBunruiCD )
    				return m_bunruinames[i][1];
    		}
    		return null;
    	}
    	public void setSelectedItem(Object anItem) {
    		if(FirstFlg) return;
    		int lng = m_bunruinames.length;
    		for(int i=0;i<lng;i++){
    			if( m_bunruinames[i][1].equals(anItem)) {
    				m_selectedBunruiCD = (short) ((Integer)m_bunruinames[i][0]).intValue();
    				break;
    			}
    		}
    		fireContentsChanged(this, -1, -1);

    	}

    	public int getSize() {
    		return m_bunruinames.length;
    	}
    	public short getSelectedBunruiCD(){
    		return m_selectedBunruiCD;
    	}
    	/**
    	 * Returns the row position of a code, so in a model built from codes 2 and 10, code 10
    	 * gives 1; an absent code gives -1.
    	 */
    	public int getIndexof(int bunruiCD){
    		int lng = m_bunruinames.length;
    		for(int i=0;i<lng;i++){
    			if (((Integer)m_bunruinames[i][0]).intValue() == bunruiCD
    					)return i;
    		}
    		return -1;
    	}
    }
    /**
     * Each row pairs an Integer code with its display name; getBunrui repeats these pairs by hand,
     * so both must change together.
     */
    public static final Object[][] BunruiName =
    	{ {new Integer(1) , "日次"}
    	, {new Integer(2) , "月次"}
    	, {new Integer(3) , "年次"}
    	, {new Integer(4) , "決算"}
    	, {new Integer(10) , "その他1"}
    	, {new Integer(11) , "その他2"}
    	, {new Integer(12) , "その他3"}
    	};
}
