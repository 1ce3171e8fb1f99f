/*
 * Holds a voucher record: an ordered Vector of CDenpyoLine entries in Meisai, a link to its source
 * that is built on first use, and a list of CShoninRec approval entries. Line-editing methods add
 * or remove whole lines, or shift a single side up or down across lines while leaving the other
 * side where it is. setup runs each line's setup and consistency check and can mark the whole
 * record with status 4. The check methods total amounts across lines to test balance. XML reading
 * appends repeated elements in order, so line order and approval order survive a round trip. clear
 * sets Meisai and ShoninInfo to null, and most methods then fail until those fields are assigned
 * again.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class CDenpyoRec extends CTargetRec {

	private static final long serialVersionUID = 1L;
	
	/**
	 * A raw Vector whose entries are cast to CDenpyoLine. setAll and canModifyByShiharai accept
	 * null entries, but the other loops dereference every entry.
	 */
	public Vector Meisai;

	private CDenpyoLink Source;

	public boolean isKessan = false;

	private int ChoboSubCD = 0;

	public List<CShoninRec> ShoninInfo;



	public int getChoboSubCD() {
		return ChoboSubCD;
	}

	public void setChoboSubCD(int choboSubCD) {
		ChoboSubCD = choboSubCD;
	}

	/**
	 * Every constructor sets ChoboSubCD to CDenpyoLink.CHOBOCD_SUB_TUJO, overriding the field's 0.
	 */
	public CDenpyoRec() {
		Type = 0;
		Meisai = new Vector();
		Source = null;
		ChoboSubCD = CDenpyoLink.CHOBOCD_SUB_TUJO;
		ShoninInfo = new ArrayList<CShoninRec>();
	}

	public CDenpyoRec(CDateRec _den_date) {
		super(_den_date);

		Type = 0;
		Meisai = new Vector();

		Source = null;
		ChoboSubCD = CDenpyoLink.CHOBOCD_SUB_TUJO;
		ShoninInfo = new ArrayList<CShoninRec>();
	}

	public CDenpyoRec(CDateRec _den_date, CShiwake _karikata, CShiwake _kashikata) {
		super(_den_date);

		Type = 0;
		Meisai = new Vector();
		CDenpyoLine dline = new CDenpyoLine();
		dline.Karikata = _karikata;
		dline.Kashikata = _kashikata;
		Meisai.add(dline);

		Source = null;
		ChoboSubCD = CDenpyoLink.CHOBOCD_SUB_TUJO;
		ShoninInfo = new ArrayList<CShoninRec>();
	}

	/**
	 * When no link has been set, one is built from the current DenpyoCD and ChoboSubCD and cached.
	 * A DenpyoCD changed afterwards is not reflected in it.
	 */
	public CDenpyoLink getSource() {
		if (Source == null) {
			Source = new CDenpyoLink(CDenpyoLink.FRAMETYPE_DENPYO, DenpyoCD, 0, ChoboSubCD);
		}

		return Source;
	}

	public void setSource(CDenpyoLink _src) {
		Source = _src;
	}

	public void clear() {
		super.clear();

		Meisai = null;
		Source = null;
		isKessan = false;
		ShoninInfo = null;
	}

	@Override
	public Object clone() {
		CDenpyoRec ret = new CDenpyoRec();
		ret.setAll(this);
		return ret;
	}

	/**
	 * Lines and approval entries are deep-cloned, and null entries are kept as nulls. Source is
	 * shared by reference. This record's Meisai and ShoninInfo must be non-null, so it must not
	 * have been cleared.
	 */
	public void setAll(CDenpyoRec _tgt) {
		super.setAll(_tgt);

		this.Meisai.removeAllElements();
		int mcount = _tgt.Meisai.size();
		for (int i = 0; i < mcount; ++i) {
			CDenpyoLine tgt = null;
			if (_tgt.Meisai.elementAt(i) != null) {
				tgt = (CDenpyoLine) ((CDenpyoLine) _tgt.Meisai.elementAt(i)).clone();
			}
			this.Meisai.add(tgt);
		}

		Source = _tgt.Source;

		isKessan = _tgt.isKessan;
		ChoboSubCD = _tgt.ChoboSubCD;

		this.ShoninInfo.clear();

		for (int i = 0; i < _tgt.ShoninInfo.size(); i++) {
			CShoninRec tgtShonin = null;

			if (_tgt.ShoninInfo.get(i) != null) {
				tgtShonin = (CShoninRec) _tgt.ShoninInfo.get(i).clone();
			}

			this.ShoninInfo.add(tgtShonin);

		}
	}

	public void setup() {
		setup(true);
	}

	/**
	 * Status 1 skips the check. Every line is checked even after an error is found, and any
	 * inconsistent line sets status 4. This method never resets the status from 4 back to another
	 * value.
	 */
	public void setup(boolean ZeikomiInp) {
		int mcount = Meisai.size();

		for (int i = 0; i < mcount; ++i) {
			CDenpyoLine tgt = (CDenpyoLine) Meisai.get(i);
			tgt.setup(DenDate);
		}

		if (getStatus() != 1) {
			boolean errflag = false;
			for (int i = 0; i < mcount; ++i) {
				int err = ((CDenpyoLine) Meisai.get(i)).consistencyCheck(DenDate, ZeikomiInp);
				if (!errflag && !CShiwakeErrHenkan.IsConsistent(err)) {
					errflag = true;
				}
			}

			if (errflag) {
				setStatus(4);
			}
		}

	}

	/**
	 * The sides are created before clear because clear resets them in place. The new line has
	 * GyoNo -1.
	 */
	public void insertLine() {
		CDenpyoLine dl = new CDenpyoLine();
		dl.Karikata = new CShiwake();
		dl.Kashikata = new CShiwake();
		dl.clear();
		Meisai.add(dl);
	}

	public void insertLine(CDenpyoLine _tgt) {
		Meisai.add(_tgt);
	}

	public void insertLine(int _idx, CDenpyoLine _tgt) {
		Meisai.add(_idx, _tgt);
	}

	public void deleteLine(CDenpyoLine _src) {
		Meisai.remove(_src);
	}

	public void deleteLine(int _idx) {
		Meisai.remove(_idx);
	}

	/**
	 * Appends a blank line, then walks from the end down to idx, giving each line a clone of the
	 * chosen side from the line above, and clears that side of line idx. With Karikata sides
	 * A,B,C, insertShiwake(1,true) gives A,blank,B,C. Cloning matters here: line idx's object is
	 * cleared in place, and sharing it would blank line idx+1 too.
	 */
	public void insertShiwake(int idx, boolean kari) {
		insertLine();

		for (int i = Meisai.size() - 1; i >= idx; --i) {
			CDenpyoLine target = (CDenpyoLine) Meisai.get(i);
			if (i == idx) {
				if (kari) {
					target.Karikata.clear();
				} else {
					target.Kashikata.clear();
				}
			} else {
				CDenpyoLine source = (CDenpyoLine) Meisai.get(i - 1);
				if (kari) {
					target.Karikata = (CShiwake) source.Karikata.clone();
				} else {
					target.Kashikata = (CShiwake) source.Kashikata.clone();
				}
			}
		}
	}

	/**
	 * Line count is unchanged. Each line from idx onward takes a clone of the next line's chosen
	 * side, and the last line's side is cleared. With A,B,C, deleteShiwake(0,true) gives
	 * B,C,blank. An idx at or past the end does nothing.
	 */
	public void deleteShiwake(int idx, boolean kari) {
		int len = Meisai.size();
		for (int i = idx; i < len; ++i) {
			CDenpyoLine target = (CDenpyoLine) Meisai.get(i);
			if (i == len - 1) {
				if (kari) {
					target.Karikata.clear();
				} else {
					target.Kashikata.clear();
				}
			} else {
				CDenpyoLine source = (CDenpyoLine) Meisai.get(i + 1);
				if (kari) {
					target.Karikata = (CShiwake) source.Karikata.clone();
				} else {
					target.Kashikata = (CShiwake) source.Kashikata.clone();
				}
			}
		}
	}

	/**
	 * When true, GyoNo is renumbered 0-based by position and each Fusen is tied to this DenpyoCD.
	 * When false, only null sides are replaced.
	 */
	public void afterReceive(boolean _set_gyono) {
		int mcount = Meisai.size();
		for (int i = 0; i < mcount; ++i) {
			CDenpyoLine m = (CDenpyoLine) Meisai.get(i);
			if (_set_gyono) {
				m.afterReceive(DenpyoCD, i);
			} else {
				m.afterReceive();
			}
		}
	}

	public void beforeSend() {
		int len = Meisai.size();
		for (int i = 0; i < len; ++i) {
			CDenpyoLine m = (CDenpyoLine) Meisai.get(i);

			m.beforeSend();
		}
	}

	public boolean hasFusen() {
		int len = Meisai.size();
		for (int i = 0; i < len; ++i) {
			CDenpyoLine m = (CDenpyoLine) Meisai.get(i);
			if (m.Fusen != null) {
				return true;
			}
		}

		return false;
	}

	/**
	 * An empty Meisai counts as blank.
	 */
	public boolean isBlank() {
		int len = Meisai.size();
		for (int i = 0; i < len; ++i) {
			CDenpyoLine m = (CDenpyoLine) Meisai.get(i);

			if (!m.isBlank()) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Unless the restriction grants all authority, the result is true as soon as any line has a
	 * non-empty BumonID on either side. The BumonID value is not compared against the restriction,
	 * and an empty Meisai gives false.
	 */
	public boolean isValidDenpyo(CInputRestrict _restrict) {

		if (_restrict.hasAllAuthority()) {
			return true;
		}

		int i;
		int len = Meisai.size();
		for (i = 0; i < len; ++i) {
			CDenpyoLine m = (CDenpyoLine) Meisai.get(i);

			if (m.Karikata.BumonID != null && m.Karikata.BumonID.length() > 0) {
				return true;
			}

			if (m.Kashikata.BumonID != null && m.Kashikata.BumonID.length() > 0) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns false if any non-null side has ShiharaiStatus 1 or 9.
	 */
	public boolean canModifyByShiharai() {
		int len = Meisai.size();

		for (int i = 0; i < len; ++i) {

			CDenpyoLine d = (CDenpyoLine) Meisai.get(i);
			if (d == null) {
				continue;
			}

			CShiwake karikata = d.Karikata;
			if (karikata != null) {
				if (karikata.ShiharaiStatus == 1
						|| karikata.ShiharaiStatus == 9) {
					return false;
				}
			}

			CShiwake kashikata = d.Kashikata;
			if (kashikata != null) {
				if (kashikata.ShiharaiStatus == 1
						|| kashikata.ShiharaiStatus == 9) {
					return false;
				}
			}

		}

		return true;
	}

	/**
	 * Both flags only need to be set somewhere in Meisai, not on the same line, and the loop stops
	 * once both are set.
	 */
	public boolean checkKariKashiKamoku() {
		int len = Meisai.size();
		boolean kariflag = false;
		boolean kashiflag = false;
		CShiwake ks;
		CShiwake ka;
		for (int i = 0; i < len; ++i) {
			ks = ((CDenpyoLine) Meisai.get(i)).Karikata;
			ka = ((CDenpyoLine) Meisai.get(i)).Kashikata;
			if (ks != null) {
				if (ks.KamokuID != null && !ks.KamokuID.trim().equals("")) {
					kariflag = true;
				}
			}
			if (ka != null) {
				if (ka.KamokuID != null && !ka.KamokuID.trim().equals("")) {
					kashiflag = true;
				}
			}
			if (kariflag && kashiflag) {
				break;
			}
		}
		return kariflag && kashiflag;
	}

	/**
	 * Each non-null side adds ZeinukiKingaku plus Shohizei to its total. For example, Karikata
	 * 1000+100 against Kashikata 1100+0 balances. An empty Meisai gives 0 == 0, which is true.
	 */
	public boolean checkTaishaku() {
		int len = Meisai.size();
		long karikin = 0;
		long kashikin = 0;
		CShiwake ks;
		CShiwake ka;
		for (int i = 0; i < len; ++i) {
			ks = ((CDenpyoLine) Meisai.get(i)).Karikata;
			ka = ((CDenpyoLine) Meisai.get(i)).Kashikata;
			if (ks != null) {
				karikin += ks.ZeinukiKingaku + ks.Shohizei;
			}
			if (ka != null) {
				kashikin += ka.ZeinukiKingaku + ka.Shohizei;
			}
		}
		return karikin == kashikin;
	}

	/**
	 * Unlike checkTaishaku, this returns false when either total is zero, so an empty Meisai
	 * fails.
	 */
	public boolean checkKingaku0() {
		int len = Meisai.size();
		long karikin = 0;
		long kashikin = 0;
		CShiwake ks;
		CShiwake ka;
		for (int i = 0; i < len; ++i) {
			ks = ((CDenpyoLine) Meisai.get(i)).Karikata;
			ka = ((CDenpyoLine) Meisai.get(i)).Kashikata;
			if (ks != null) {
				karikin += ks.ZeinukiKingaku + ks.Shohizei;
			}
			if (ka != null) {
				kashikin += ka.ZeinukiKingaku + ka.Shohizei;
			}
		}
		return !(karikin == 0 || kashikin == 0);
	}

	/**
	 * Compares Karikata and Kashikata totals for NaibuToriKB values 1, 2 and 3 only. Sides with
	 * NaibuToriKB 0 are never summed.
	 */
	public boolean checkNaibutoriTaishaku() {
		for (byte segment = 1; segment < 4; segment++) {

			if (getKariSumknNaibuTorihiki(segment) != getKashiSumknNaibuTorihiki(segment)) {
				return false;
			}
		}

		return true;
	}
	
	/**
	 * Adds getZandaka(true) for each non-null Karikata whose NaibuToriKB equals the segment.
	 */
	private long getKariSumknNaibuTorihiki(byte segment) {
		long leftSum = 0L;
		for (int i = 0; i < Meisai.size(); i++) {
			if ((((CDenpyoLine) Meisai.get(i)).Karikata != null) && (((CDenpyoLine) Meisai.get(i)).Karikata.NaibuToriKB == segment)) {
                leftSum += ((CDenpyoLine) Meisai.get(i)).Karikata.getZandaka(true);
            }
		}
		return leftSum;
	}

	private long getKashiSumknNaibuTorihiki(byte segment) {
		long rightSum = 0L;
		for (int i = 0; i < Meisai.size(); i++) {
			if ((((CDenpyoLine) Meisai.get(i)).Kashikata != null) && (((CDenpyoLine) Meisai.get(i)).Kashikata.NaibuToriKB == segment)) {
                rightSum += ((CDenpyoLine) Meisai.elementAt(i)).Kashikata.getZandaka(true);
            }
		}
		return rightSum;
	}

	public String getDenDateString(CAcNendo nendo, byte opt_nendo, boolean opt_month) {
		return getDenDateString(nendo, opt_nendo, opt_month, isKessan);
	}

	/**
	 * Both sides of every line must be non-null, as they are after afterReceive.
	 */
	public void calcUchiShohizei(int count) {

		int size = Meisai.size();
		for (int i = 0; i < size; i++) {
			CDenpyoLine line = (CDenpyoLine) Meisai.get(i);
			line.Karikata.calcUchiShohizei(count);
			line.Kashikata.calcUchiShohizei(count);
		}

	}

	/**
	 * Writes one "Meisai" element per line and one "ShoninInfo" element per approval entry, in
	 * list order, after the superclass contents.
	 */
	@Override
	public boolean writeXmlContents(Writer writer) throws CAcException {
		if(!super.writeXmlContents(writer)) { return false; }

		for(int i = 0; i < Meisai.size(); i++) {
			writeXml(writer, "Meisai", (CDenpyoLine) Meisai.elementAt(i));
		}
		
		writeXml(writer, "Source", Source);

		writeXml(writer, "isKessan", isKessan);
		writeXml(writer, "ChoboSubCD", ChoboSubCD);
		
		for(int i = 0; i < ShoninInfo.size(); i++) {
			writeXml(writer, "ShoninInfo", ShoninInfo.get(i));
		}
		

		return true;
	}

	/**
	 * The superclass gets each element first. Repeated "Meisai" and "ShoninInfo" elements are
	 * appended, which requires both lists to exist, as they do after construction.
	 */
	@Override
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if(super.onReadXmlContents(holder)) { return true; }
		
		if(holder.name.equals("Meisai")) {
			Meisai.add((CDenpyoLine) holder.obj);
		}
		else if(holder.name.equals("Source")) {
			Source = (CDenpyoLink)holder.obj;
		}
		else if(holder.name.equals("isKessan")) {
			isKessan = (Boolean)holder.obj;
		}
		else if(holder.name.equals("ChoboSubCD")) {
			ChoboSubCD = (Integer)holder.obj;
		}
		else if(holder.name.equals("ShoninInfo")) {
			ShoninInfo.add((CShoninRec)holder.obj);
		}
		else {
			return false;
		}
		
		return true;
	}

	/**
	 * Returns the live list, so changes through it change this record.
	 */
	public List<CShoninRec> getShoninInfo() {
		return this.ShoninInfo;
	}

	public CShoninRec getShoninInfo(int index) {
		return this.ShoninInfo.get(index);
	}

	public void setShoninInfo(List<CShoninRec> ShoninRecList) {
		this.ShoninInfo = ShoninRecList;
	}

	/**
	 * A marker is added only when two or more approval entries share this entry's ApprovalStage: "
	 * (and)" for Kubun 0, " (or)" otherwise. For example, with stages [1,1,2], index 0 may give "G
	 * (and)" while index 2 gives just the group.
	 */
	public String getShoninGroupDisp(int index) {

		StringBuilder groupBuilder = new StringBuilder();

		groupBuilder.append(this.ShoninInfo.get(index).ShoninGroup);

		if (getStageCount(getApprovalStage(index)) >= 2) {
			
			if (this.ShoninInfo.get(index).Kubun == 0) {
				groupBuilder.append(" (and)");
			} else {
				groupBuilder.append(" (or)");
			}
		}

		return groupBuilder.toString();
	}

	/**
	 * An out-of-range index gives stage 0.
	 */
	private int getApprovalStage(int index) {
		if (index < this.ShoninInfo.size()) {
			return this.ShoninInfo.get(index).ApprovalStage;
		}
		return 0;
	}

	private int getStageCount(int stage) {
		int count = 0;

		for (CShoninRec shoninRec : this.ShoninInfo) {
			if (stage == shoninRec.ApprovalStage) {
				count++;
			}
		}

		return count;
	}
}
