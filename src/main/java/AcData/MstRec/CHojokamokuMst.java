/*
 * Holds one master record that adds a summary-department code, a pattern code, a HasTorihiki flag
 * and a tax-category ID to the base CMstRec fields. setAll copies all four, and they are written
 * and read as XML elements of the same names. setup must run before the transient lookups can be
 * used: it resolves the pattern, then the summary department in that pattern's department table,
 * then the tax category. It sets status 4 when the pattern or department code does not resolve.
 * The resolved records feed getSumBumonCDs and the two extra sort orders in compareTo.
 */
package AcData.MstRec;

import AcData.CBumonRec;
import AcData.CHojokamokuRec;
import AcData.CRefTables;
import AcData.CZeiKbnRec;

import CmData.CAcException;
import CmData.CCmMstRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

public class CHojokamokuMst extends CMstRec {

	private static final long	serialVersionUID	= 1L;
	public static final Class	MYCLASS				= new CHojokamokuMst().getClass();

	//データベース上には無し
	public transient CBumonRec	SumBumon;

	//データベース上にあり
	public String			SumBumonCD			= null;
	
	public String			PatternCD			= null;		//「同種部門パターンマスタ」のID
	public boolean		HasTorihiki			= false;
	public String		ZeiKbnID;					//「税区分マスタ」.ID
	public transient CZeiKbnRec	ZeiKbnRec;					//「税区分マスタ」のレコード

	public CHojokamokuMst() {
		super();
	}
	
	@Override
	public boolean isBlank() {
		// The record is blank only when the base fields are blank and each of the three codes is
		// null or trims to empty; HasTorihiki is not considered.
		if (super.isBlank() == false) {
			return false;
		}
		if (SumBumonCD!=null && !CSjis.AcTrim(SumBumonCD).equals("") ){	
			return false;	
		}
		if (PatternCD!=null && !CSjis.AcTrim(PatternCD).equals("") ){	
			return false;	
		}
		if (ZeiKbnID!=null && !CSjis.AcTrim(ZeiKbnID).equals("") ){	
			return false;	
		}
		
		return true;
	}

	/* (非 Javadoc)
	 * @see CmData.CCmMstRec#clone()
	 */
	@Override
	public Object clone() {
		CHojokamokuMst	mst;
		
		mst = new CHojokamokuMst();
		mst.setAll(this);
		return mst;
	}

	public void setAll(CHojokamokuMst mst){
		super.setAll(mst);
		
		this.SumBumonCD=	mst.SumBumonCD;
		this.PatternCD=		mst.PatternCD;
		this.HasTorihiki=	mst.HasTorihiki;
		this.ZeiKbnID=		mst.ZeiKbnID;
	}

	/**
	 * 「補助科目マスタ」のCRefRecを作成する
	 *
	 * @param pSort_Key 「科目マスタ」のID
	 * @return 作成された「補助科目マスタ」のCRefRec
	 *
	 *	科目ID、取引先持ち、税区分をセットする
	 */
	public CRefRec createRefRec( String pSort_Key ) {
		CHojokamokuRec	hojokamokuRec;
							
		hojokamokuRec = new CHojokamokuRec();
		super.setRefRec(hojokamokuRec);
		hojokamokuRec.KamokuID = pSort_Key;
		
		hojokamokuRec.HasTorihiki = this.HasTorihiki;
		hojokamokuRec.ZeiKbnID = this.ZeiKbnID;
		
		return hojokamokuRec;
	}

	/**
	 * Unlike the keyed overload, this sets only what setRefRec copies, leaving KamokuID,
	 * HasTorihiki and ZeiKbnID at the CHojokamokuRec defaults.
	 */
	public CRefRec createRefRec() {
		CHojokamokuRec hojokamokuRec;

		hojokamokuRec = new CHojokamokuRec();
		super.setRefRec(hojokamokuRec);
		return hojokamokuRec;
	}

	/**
	 * メモリ上の配列を他のデータと関連づける
	 *
	 */
	public void setup( CAcNendo nendo ) {
		CRefRec			patRef;
		boolean			err;
		
		super.setup(nendo);
		//パターンまたは集計部門が見つからない場合は状態を変更する
		err = false;
		patRef = null;
		if (PatternCD != null && !PatternCD.equals("")) {
			CRefArray patterns = CRefTables.getPattern();	
			if (patterns != null) {
				patRef = patterns.get(PatternCD);
			}
		} 
		if (patRef != null) {
			// The department table is picked by the pattern's ID. An empty SumBumonCD leaves
			// SumBumon null without being an error, while a non-empty code with no match is one.
			SumBumon = (CBumonRec) CRefTables.getBumon(patRef.ID).get(SumBumonCD);
			if(SumBumon==null && (SumBumonCD!=null && !SumBumonCD.equals(""))) {
				err = true;
			}
		} else {
			// A non-empty PatternCD that found no pattern is an error, including when the pattern
			// table itself is null; a null or empty PatternCD is not.
			if(PatternCD!=null && PatternCD.equals("")==false) {
				err = true;
			}
		}

		// A tax ID that fails to resolve does not set err, so it never changes the status.
		if (ZeiKbnID!=null && !ZeiKbnID.equals("") ){	
			CRefArray refs = CRefTables.getZeiKbn();
			if (refs != null) {
				ZeiKbnRec = (CZeiKbnRec)refs.get(ZeiKbnID);
			}
		}	
		if (err) {
			setStatus(4);
		}
	}		
	
	/**
	 * Null before setup or when no summary department resolved.
	 */
	public String[] getSumBumonCDs() {
		if (SumBumon != null) {
			return SumBumon.SumBumonCds;
		}
		return null;
	}

	public boolean canDelete() {
		if (super.canDelete() == false) {
			return false;
		}
		if (getStatus() == 1) {
			return false;
		}
		return true;
	}
	
	public boolean numberKeyIsRomanNumber() {
		return true;
	}

	/**
	 * BY_SUMBUMON orders by PatternCD, then by the summary department's display name. BY_ZEIKBN orders
	 * by tax category. In both, records without the lookup sort first.
	 */
	public int compareTo( int type, CCmMstRec rec, byte sortType ) {
		CHojokamokuMst compRec;
		int cmp;

		switch (type) {
		case BY_SUMBUMON:
			compRec = (CHojokamokuMst)rec;
			if (this.SumBumon == null && compRec.SumBumon == null) {
				return 0;
			}
			if (this.SumBumon == null) {
				return -1;
			}
			if (compRec.SumBumon == null) {
				return 1;
			}
			// Plain String order: with PatternCD "01" and "02", the "01" record sorts first
			// whatever the names; only equal patterns fall through to HyojiMeisho.
			cmp = this.PatternCD.compareTo(compRec.PatternCD);
			if (cmp == 0) {
				return this.SumBumon.HyojiMeisho.compareTo(compRec.SumBumon.HyojiMeisho);
			}
			return cmp;
		case BY_ZEIKBN:
			compRec = (CHojokamokuMst)rec;
			if (this.ZeiKbnRec == null && compRec.ZeiKbnRec == null) {
				return 0;
			}
			if (this.ZeiKbnRec == null) {
				return -1;
			}
			if (compRec.ZeiKbnRec == null) {
				return 1;
			}
			// sortType is not passed on; tax records always compare with type 1.
			return ZeiKbnRec.compareTo(compRec.ZeiKbnRec, 1);
		default:
			return super.compareTo(type, rec, sortType);
		}
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (super.writeXmlContents(writer) == false) {
			return false;
		}
		
		writeXml(writer, "SumBumonCD", SumBumonCD);
		writeXml(writer, "PatternCD", PatternCD);
		writeXml(writer, "HasTorihiki", HasTorihiki);
		writeXml(writer, "ZeiKbnID", ZeiKbnID);
		return true;
	}
	
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) {
			return true;
		} else if (holder.name.equals("SumBumonCD")) {
			this.SumBumonCD = (String) holder.obj;
		} else if (holder.name.equals("PatternCD")) {
			this.PatternCD = (String) holder.obj;
		} else if (holder.name.equals("HasTorihiki")) {
			// A holder value equal to the string "null" is read as true; any other value must be a
			// Boolean.
			this.HasTorihiki = holder.obj.equals("null") ? true : ((Boolean)holder.obj).booleanValue();
		} else if (holder.name.equals("ZeiKbnID")) {
			this.ZeiKbnID = (String) holder.obj;
		} else {
			return false;
		}
		return true;
	}
}
