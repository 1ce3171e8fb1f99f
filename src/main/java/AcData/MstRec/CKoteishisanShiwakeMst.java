/*
 * Holds a master record with three account/sub-account code pairs (one plain, one Kari and one
 * Kashi), written to and read from XML as plain strings. setup resolves each pair against the raw
 * account tables into transient references and drops sub-account codes that cannot be matched.
 * isBlank, canDelete and both XML methods check the base class result first and add their own
 * logic after it.
 */
package AcData.MstRec;

import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CCmMstRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

public class CKoteishisanShiwakeMst extends CMstRec {
    private static final long serialVersionUID = 1L;
    /**
     * The Class object of this type, taken from an instance built only for that purpose.
     */
    public static final Class MYCLASS = (new CKoteishisanShiwakeMst()).getClass();


    /**
     * Filled only by setup from the matching code fields below; transient, so they are absent
     * after deserialization and are not copied by setAll.
     */
    public transient CKamokuRec     Kamoku;
    public transient CHojokamokuRec Hojo;
    public transient CKamokuRec     KamokuKari;
    public transient CHojokamokuRec HojoKari;
    public transient CKamokuRec     KamokuKashi;
    public transient CHojokamokuRec HojoKashi;
    public String KamokuCD  = null;
    public String HojoCD    = null;
    public String KamokuCDKari	= null;
    public String HojoCDKari    = null;
    public String KamokuCDKashi	= null;
    public String HojoCDKashi   = null;

    public boolean isBlank() {
        // Blank only when the base record is blank and all six codes are null or empty after
        // CSjis.AcTrim.
        if (!super.isBlank())                               return false;
        if ((KamokuCD != null) && !CSjis.AcTrim(KamokuCD).equals(""))   return false;
        if ((HojoCD != null) && !CSjis.AcTrim(HojoCD).equals(""))   return false;
        if ((KamokuCDKari != null) && !CSjis.AcTrim(KamokuCDKari).equals(""))   return false;
        if ((HojoCDKari != null) && !CSjis.AcTrim(HojoCDKari).equals(""))   return false;
        if ((KamokuCDKashi != null) && !CSjis.AcTrim(KamokuCDKashi).equals(""))   return false;
        if ((HojoCDKashi != null) && !CSjis.AcTrim(HojoCDKashi).equals(""))   return false;
        return true;
    }

    public Object clone() {
        CKoteishisanShiwakeMst objMst = new CKoteishisanShiwakeMst();
        objMst.setAll( this );
        return objMst;
    }
    
    public void setAll(CKoteishisanShiwakeMst mst) {
		super.setAll(mst);

		// ID is assigned again after super.setAll; the six transient references are not copied, so
		// a clone needs setup before they can be used.
		this.ID 				= mst.ID;
		this.KamokuCD			= mst.KamokuCD;
		this.HojoCD 			= mst.HojoCD;
		this.KamokuCDKari		= mst.KamokuCDKari;
		this.HojoCDKari			= mst.HojoCDKari;
		this.KamokuCDKashi		= mst.KamokuCDKashi;
		this.HojoCDKashi		= mst.HojoCDKashi;
    }

    public CRefRec createRefRec() { return null ;}

    public void setup(CAcNendo nendo) {
    	super.setup(nendo);
        
        CRefArray list;
        CKamokuRec      kamoku;
        
        // When the raw account table is null, all three blocks are skipped and no code is changed.
        list = CRefTables.getRawKamoku();
        
		if ((this.KamokuCD != null) && (!this.KamokuCD.equals("")) && (list != null)) {
            kamoku = (CKamokuRec) list.get(this.KamokuCD);
			// An unknown account code clears only HojoCD; KamokuCD stays as it is and Kamoku keeps
			// its previous value.
			if (kamoku != null) {
				this.Kamoku = kamoku;
				// An account without sub-accounts always drops HojoCD; with sub-accounts, a null
				// or empty HojoCD is left alone and an unmatched one becomes null. Unlike
				// CKoteishisanKanriMst.setup, cleared codes become null rather than empty strings.
				if (this.Kamoku.hasHojokamoku()) {
				    if ((this.HojoCD != null) && (!this.HojoCD.equals(""))) {
						CHojokamokuRec hojo = (CHojokamokuRec) CRefTables.getRawHojokamoku(this.KamokuCD).get(this.HojoCD);
				        if (hojo != null) {
							this.Hojo = hojo;
				        }
					    else {
					        this.HojoCD = null;
				        }
				    }
				}
				else {
				    this.HojoCD = null;
			    }
			}
			else {
				this.HojoCD = null;
			}
		}
	
        // Same resolution for the Kari pair, with KamokuCDKari as the key for the sub-account
        // table.
        if ((this.KamokuCDKari != null) && (!this.KamokuCDKari.equals("")) && (list != null)) {
			kamoku = (CKamokuRec) list.get(this.KamokuCDKari);
			if (kamoku != null) {
				this.KamokuKari = kamoku;
				if (this.KamokuKari.hasHojokamoku()) {
				    if ((this.HojoCDKari != null) && (!this.HojoCDKari.equals(""))) {
						CHojokamokuRec hojo = (CHojokamokuRec) CRefTables.getRawHojokamoku(this.KamokuCDKari).get(this.HojoCDKari);
						if (hojo != null) {
						    this.HojoKari = hojo;
						}
						else {
						    this.HojoCDKari = null;
						}
				    }
				}
				else {
				    this.HojoCDKari = null;
				}
			}
			else {
				this.HojoCDKari = null;
			}
        }
	
        // Same resolution for the Kashi pair, with KamokuCDKashi as the key for the sub-account
        // table.
        if ((this.KamokuCDKashi != null) && (!this.KamokuCDKashi.equals("")) && (list != null)) {
            kamoku = (CKamokuRec) list.get(this.KamokuCDKashi);
            if (kamoku != null) {
                this.KamokuKashi = kamoku;
                if (this.KamokuKashi.hasHojokamoku()) {
                    if ((this.HojoCDKashi != null) && (!this.HojoCDKashi.equals(""))) {
                        CHojokamokuRec hojo = (CHojokamokuRec) CRefTables.getRawHojokamoku(this.KamokuCDKashi).get(this.HojoCDKashi);
                        if (hojo != null) {
                            this.HojoKashi = hojo;
                        }
                        else {
                            this.HojoCDKashi = null;
                        }
                    }
                }
                else {
                    this.HojoCDKashi = null;
                }
            }
            else {
                this.HojoCDKashi = null;
            }
        }
    }

    public boolean canDelete() {
    	if (!super.canDelete()) return false;

		// records in status 1 cannot be deleted
		if (this.getStatus() == 1) {
			return false;
		}

        return true;
    }

    public int compareTo(int type, CCmMstRec rec, byte sortType) {
        // Adds no ordering of its own, so the code pairs play no part in comparison.
        return super.compareTo(type, rec, sortType);
    }

    public boolean writeXmlContents(java.io.Writer writer) throws CAcException {
        // Returns false without writing any code when the base fields fail; null codes are handed
        // to writeXml as they are.
        if (!super.writeXmlContents(writer))
            return false;
        writeXml(writer, "KamokuCD",		this.KamokuCD);
        writeXml(writer, "HojoCD",			this.HojoCD);
        writeXml(writer, "KamokuCDKari",	this.KamokuCDKari);
        writeXml(writer, "HojoCDKari",		this.HojoCDKari);
        writeXml(writer, "KamokuCDKashi",	this.KamokuCDKashi);
        writeXml(writer, "HojoCDKashi",		this.HojoCDKashi);

        return true;
    }

    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
        // Names the base class handles are consumed there first. holder.obj is cast to String
        // rather than converted with toString as in CKoteishisanKanriMst, and any name not listed
        // returns false.
        if (super.onReadXmlContents(holder))
            return true;

        if (holder.name.equals("KamokuCD")) {
			this.KamokuCD = (String)holder.obj;
        } else if (holder.name.equals("HojoCD")) {
            this.HojoCD = (String)holder.obj;
        } else if (holder.name.equals("KamokuCDKari")) {
            this.KamokuCDKari = (String)holder.obj;
        } else if (holder.name.equals("HojoCDKari")) {
            this.HojoCDKari = (String)holder.obj;
        } else if (holder.name.equals("KamokuCDKashi")) {
            this.KamokuCDKashi = (String)holder.obj;
        } else if (holder.name.equals("HojoCDKashi")) {
            this.HojoCDKashi = (String)holder.obj;
        } else
            return false;
        return true;
    }


}
