/*
 * Holds a master record of five byte rounding settings and an account/sub-account code pair, and
 * writes and reads them to and from XML field by field. The rounding values start at 3 and can be
 * read all at once as an array or one at a time through index-based getters. The static getMst
 * loads the record for the logged-in branch. setup must run after loading or cloning, because it
 * turns the two codes into transient record references that are never copied or serialized.
 */
package AcData.MstRec;

import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CMstArray;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CLoginInfo;
import CmData.CRefRec;
import CmData.CXmlIO;

public class CKoteishisanKanriMst extends CMstRec {
    private static final long serialVersionUID = 1L;


    /**
     * Resolved from HojokinKamokuCD by setup; transient, so it is null after deserialization or
     * clone until setup runs again.
     */
    public transient CKamokuRec HojokinKamoku;
    public transient CHojokamokuRec HojokinHojo;

    public byte HasuShori1 = 3;
    public byte HasuShori2 = 3;
    public byte HasuShori3 = 3;
    public byte HasuShori4 = 3;
    public byte HasuShori5 = 3;
    public String HojokinKamokuCD;
    public String HojokinHojoCD;

    @Override
    public Object clone() {
        CKoteishisanKanriMst objMst = new CKoteishisanKanriMst();
        // setAll copies only the persistent fields, so the clone's HojokinKamoku and HojokinHojo
        // stay null until setup is called on it.
        objMst.setAll(this);
        return objMst;
    }

    public void setAll(CKoteishisanKanriMst mst) {
        super.setAll(mst);

        this.HasuShori1 = mst.HasuShori1;
        this.HasuShori2 = mst.HasuShori2;
        this.HasuShori3 = mst.HasuShori3;
        this.HasuShori4 = mst.HasuShori4;
        this.HasuShori5 = mst.HasuShori5;
        this.HojokinKamokuCD = mst.HojokinKamokuCD;
        this.HojokinHojoCD = mst.HojokinHojoCD;
    }

    public CRefRec createRefRec() {
        return null ;
    }

    public void setup(CAcNendo nendo) {
    	super.setup(nendo);

        // Null and empty codes both end up as empty strings in the branches below, so after setup
        // neither code is null.
        if ((this.HojokinKamokuCD != null) && (!this.HojokinKamokuCD.equals(""))) {
            this.HojokinKamoku = (CKamokuRec)(CRefTables.getKamoku()).get(this.HojokinKamokuCD);

            // An unknown account code also clears the sub-account, because a sub-account is only
            // looked up under its account.
            if (this.HojokinKamoku == null) {
                this.HojokinKamokuCD = "";
                this.HojokinKamoku = null;

                this.HojokinHojoCD = "";
                this.HojokinHojo = null;
            }
            else if (this.HojokinKamoku.hasHojokamoku() && (this.HojokinHojoCD != null) && (!this.HojokinHojoCD.equals(""))) {
                this.HojokinHojo = (CHojokamokuRec)((CRefTables.getHojokamoku(this.HojokinKamokuCD)).get(this.HojokinHojoCD));

                if (this.HojokinHojo == null) {
                    this.HojokinHojoCD = "";
                    this.HojokinHojo = null;
                }
            }
            else {
                this.HojokinHojoCD = "";
                this.HojokinHojo = null;
            }
        }
        else {
            this.HojokinKamokuCD = "";
            this.HojokinKamoku = null;
            this.HojokinHojoCD = "";
            this.HojokinHojo = null;
        }

    }

    public boolean writeXmlContents(java.io.Writer writer) throws CAcException {
        // If the base record fails to write, none of these fields are written and false is passed
        // up.
        if (!super.writeXmlContents(writer))
            return false;

        writeXml(writer, "HasuShori1", this.HasuShori1);
        writeXml(writer, "HasuShori2", this.HasuShori2);
        writeXml(writer, "HasuShori3", this.HasuShori3);
        writeXml(writer, "HasuShori4", this.HasuShori4);
        writeXml(writer, "HasuShori5", this.HasuShori5);
        writeXml(writer, "HojokinKamokuCD", this.HojokinKamokuCD);
        writeXml(writer, "HojokinHojoCD", this.HojokinHojoCD);

        return true;
    }

    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
        // Names the base class handles are consumed there first and never reach the checks below.
        if (super.onReadXmlContents(holder))
            return true;

        // Rounding values arrive as Short and are narrowed to byte; codes are converted with
        // toString; any other name returns false so the caller can handle it.
        if (holder.name.equals("HasuShori1"))
            this.HasuShori1 = ((Short)holder.obj).byteValue();
        else if (holder.name.equals("HasuShori2"))
            this.HasuShori2 = ((Short)holder.obj).byteValue();
        else if (holder.name.equals("HasuShori3"))
            this.HasuShori3 = ((Short)holder.obj).byteValue();
        else if (holder.name.equals("HasuShori4"))
            this.HasuShori4 = ((Short)holder.obj).byteValue();
        else if (holder.name.equals("HasuShori5"))
            this.HasuShori5 = ((Short)holder.obj).byteValue();
        else if (holder.name.equals("HojokinKamokuCD"))
            this.HojokinKamokuCD = holder.obj.toString();
        else if (holder.name.equals("HojokinHojoCD"))
            this.HojokinHojoCD = holder.obj.toString();
        else
            return false;

        return true;
    }


    static public CKoteishisanKanriMst getMst() throws CAcInstanceException {
        CKoteishisanKanriMst mst = null;

        try {
            CMstArray mArray = new CMstArray();
            mArray.initializeMst();
            mArray.init(17466, 0);
            // The array is initialised with fixed arguments, and the record is then picked by the
            // login's ConnBranchID and cast to this type.
            mst = (CKoteishisanKanriMst)mArray.getMst(CLoginInfo.getLoginInfo().ConnBranchID);
        }
        catch (CAcException e) {
            throw new CAcInstanceException(e);
        }
        catch (Exception e) {
        	// Any other exception, including a failed cast of the picked record, is only printed,
        	// and getMst then returns null, so callers must check the result.
        	e.printStackTrace();
        }

        return mst;
    }
    
    public byte[] GetHasuShori() {
    	// A new array is built on each call, with element i holding HasuShori(i+1), the same order
    	// the index-based getters use; changing it leaves the record unchanged.
    	byte[] HasuShori = new byte[5];
    	
    	HasuShori[0] = HasuShori1;
    	HasuShori[1] = HasuShori2;
    	HasuShori[2] = HasuShori3;
    	HasuShori[3] = HasuShori4;
    	HasuShori[4] = HasuShori5;
    	
    	return HasuShori;
    }


    public byte GetHasuShori_SKKEISAN() {
		return getHasuShori((byte) 0);
    }

    public byte GetHasuShori_ZANZONKAKAKU() {
    	return getHasuShori((byte) 1);
    }

    public byte GetHasuShori_ZANZONGENDOGAKU() {
    	return getHasuShori((byte) 2);
    }

    public byte GetHasuShori_HOSHOGAKU() {
    	return getHasuShori((byte) 3);
    }

    public byte GetHasuShori_KINTOSK() {
    	return getHasuShori((byte) 4);
    }
    
    /**
     * Maps index 0 to 4 onto HasuShori1 to HasuShori5; any other index yields 3, the same value
     * the fields start with.
     */
    private byte getHasuShori(byte typeHasuShori) {
        byte hasuShori;

        switch (typeHasuShori) {
            case 0:
                hasuShori = this.HasuShori1;
                break;
            case 1:
                hasuShori = this.HasuShori2;
                break;
            case 2:
                hasuShori = this.HasuShori3;
                break;
            case 3:
                hasuShori = this.HasuShori4;
                break;
            case 4:
                hasuShori = this.HasuShori5;
                break;
            default:
                hasuShori = 3;
        }

        return hasuShori;
    }

}
