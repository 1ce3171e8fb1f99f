/*
 * Represents one node of the settlement item tree: NodeType 0 prints as "root", 2 and LEAFNOKAMOKU
 * are leaves, and HOLDER wraps an account record. The constructors set the node type, change
 * permission canNotChange and ShoriKbn "0000"; setup resolves the transient Kamoku from KamokuID
 * through the shared account table. Its fields go to and from XML after the tree base's own
 * fields.
 */
package AcData.MstRec;

import AcData.CKamokuRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CKessanItemMst extends CMstTreeRec
{
	private static final long serialVersionUID = 1L;

	public String KamokuType;

	public byte NodeType;
	public static final int LEAFNOKAMOKU = 3;
	public static final int HOLDER = 4;

	/**
	 * Holds one of the three int constants below, narrowed to a byte.
	 */
	public byte HenkoType; // 変更可能か否か

	public static int canNotChange = 0;	// 変更不可
	public static int canChangeChildren = 1; // 子要素は変更可能
	public static int canChange = 2;	// 変更可

	public String KamokuID;
	/**
	 * Transient and not copied by setAll; setup or the account constructor is what fills it.
	 */
	public transient CKamokuRec Kamoku;

	public String ShoriKbn;

	public String KessanItemCD;

	// -------------------------------------------------------------------------------
	public CKessanItemMst()
	{}

	public CKessanItemMst(int nodeType)
	{
		NodeType = (byte)nodeType;
		HenkoType = (byte)canNotChange;// 変更不可

		ShoriKbn = "0000";

	}

	public CKessanItemMst(CKamokuRec kamoku)
	{
		NodeType = HOLDER;
		HenkoType = (byte)canNotChange; // 変更不可
		// kamoku must not be null, since its ID and type are read at once.
		KamokuID = kamoku.ID;
		KamokuType = kamoku.KamokuType;
		Kamoku = kamoku;

		ShoriKbn = "0000";

	}

	public boolean isLeaf()
	{
		return NodeType==2 || NodeType==CKessanItemMst.LEAFNOKAMOKU;
	}

	// -----------------------------------------------------------------------
	public Object clone()
	{
		// The constructor's defaults for HenkoType and ShoriKbn are overwritten by setAll straight
		// after; Kamoku stays null until setup runs.
		CKessanItemMst mst = new CKessanItemMst(NodeType);
		mst.setAll(this);
		return mst;
	}

	// -----------------------------------------------------------------
	public void setAll(CKessanItemMst mst)
	{
		super.setAll(mst);
		KamokuType = mst.KamokuType;
		NodeType = mst.NodeType;
		HenkoType = mst.HenkoType;
		KamokuID = mst.KamokuID;
		ShoriKbn = mst.ShoriKbn;
		KessanItemCD = mst.KessanItemCD;
	}

	public CRefRec createRefRec()
	{
		return null;
	}

	public String toString()
	{
		if(NodeType==0) return "root";
		// A HOLDER node needs Kamoku set, or toString throws NullPointerException.
		return NodeType==HOLDER?Kamoku.toString():HyojiMeisho;
	}

	// ---------------------------------------------------------------------------------------------
	public void setup(CAcNendo nendo)
	{
		super.setup(nendo);
		// Runs after the base setup, and takes Kamoku from the shared account table by KamokuID.
		Kamoku = (CKamokuRec)CRefTables.getKamoku().get(KamokuID);
	}

	// -----------------------------------------------------------------------
	// XML
	// -----------------------------------------------------------------------

	public boolean writeXmlContents(Writer writer)throws CAcException
	{
		if(!super.writeXmlContents(writer)) return false;
		writeXml(writer, "KamokuType", KamokuType);
		writeXml(writer, "NodeType", NodeType);
		writeXml(writer, "HenkoType", HenkoType);
		writeXml(writer, "KamokuID", KamokuID);
		writeXml(writer, "ShoriKbn", ShoriKbn);
		writeXml(writer, "KessanItemCD", KessanItemCD);

		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
	{
		if(super.onReadXmlContents(holder)) return true;
		// NodeType and HenkoType are cast straight to Byte, so holder.obj must already be a Byte
		// for those tags, unlike the string parsing used for other numeric fields.
		if(holder.name.equals("KamokuType")) KamokuType = (String)holder.obj;
		else if(holder.name.equals("NodeType")) NodeType = (Byte)holder.obj;
		else if(holder.name.equals("HenkoType")) HenkoType = (Byte)holder.obj;
		else if(holder.name.equals("KamokuID")) KamokuID = (String)holder.obj;
		else if(holder.name.equals("ShoriKbn")) ShoriKbn = (String)holder.obj;
		else if(holder.name.equals("KessanItemCD")) KessanItemCD = (String)holder.obj;
		else return false;
		return true;
	}

}
