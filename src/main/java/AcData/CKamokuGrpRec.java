/*
 * An account group node in a tree of groups, holding its parent link, leaf flag, sum type and
 * attribute codes. It writes these to XML and reads them back after the base record's own fields.
 */
package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Writer;

public class CKamokuGrpRec extends CRefTreeRec {

	public String ParentID;
	public boolean HasKamoku;
	public String SumType;
	public int[] Zokuseicd = new int[3];
	
	public int KihonZokuseicd;
	
	@Override
	public String getParentID() {
		// A null, empty or whitespace-only ParentID returns null, so the node is treated as a
		// root.
		if (ParentID == null || ParentID.trim().length() == 0) {
			return null;
		}else if (ID.equals(ParentID)) {
			//自分自身を親とする場合は親なし
			return null;
		}else {
			return ParentID;
		}
	}
	
	@Override
	public boolean isLeaf() {
		// A group is a leaf when it holds accounts directly.
		return HasKamoku;
	}

	@Override
	public void setParentID(String parentID) {
		ParentID = parentID;
	}

	public boolean isPLKamokuGrpType() {
		// SumType must parse as an integer, or Integer.parseInt throws NumberFormatException
		// (including for null); 4 and above returns true.
		return Integer.parseInt(SumType) >= 4;
	}

	
	@Override
	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (!super.writeXmlContents(writer)) {
			return false;
		}
		
		writeXml(writer, "ParentID", ParentID);
		writeXml(writer, "HasKamoku", HasKamoku);
		writeXml(writer, "SumType", SumType);
		// Attribute codes are written as Zokuseicd1 to Zokuseicd3, the same names
		// onReadXmlContents matches.
		for (int i = 0; i < Zokuseicd.length; i++) {
			writeXml(writer, "Zokuseicd" + String.valueOf(i + 1), Zokuseicd[i]);
		}
		writeXml(writer, "KihonZokuseicd", KihonZokuseicd);

		return true;
	}

	@Override
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		// The base class reads its own elements first; true means the element is already consumed.
		if (super.onReadXmlContents(holder)) {
			return true;
		}

		if (holder.name.equals("ParentID")) {
			// The string "null" marks an absent value; for HasKamoku it defaults to true.
			ParentID = holder.obj.equals("null") ? null : (String) holder.obj;
		} else if (holder.name.equals("HasKamoku")) {
			HasKamoku = holder.obj.equals("null") ? true : ((Boolean) holder.obj).booleanValue();
		} else if (holder.name.equals("SumType")) {
			SumType = holder.obj.equals("null") ? null : (String) holder.obj;
		} else if (holder.name.equals("KihonZokuseicd")) {
			KihonZokuseicd = (Integer) holder.obj;
		} else {
			boolean has = false;
			for (int i = 0; i < Zokuseicd.length; i++) {
				if (holder.name.equals("Zokuseicd" + String.valueOf(i + 1))) {
					has = true;
					Zokuseicd[i] = (Integer) holder.obj;
					break;
				}
			}
			// False tells the caller the element name was not recognized.
			if (!has) {
				return false;
			}
		}

		return true;
	}

	private static final long serialVersionUID = 1L;

}
