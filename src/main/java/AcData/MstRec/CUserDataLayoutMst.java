/*
 * Holds one item row of a user data layout under a UserDataFormatId: an item number, a name, a
 * HyojyunItemNum and a ConcatenateNum, on top of CMstRec's fields. createRefRec copies the row
 * into a CUserDataLayoutRec. The XML write and read let CMstRec handle its part first and then use
 * five matching element names. The class has no compareTo override, so all sorting is left to
 * CMstRec.
 */
package AcData.MstRec;

import AcData.CUserDataLayoutRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CUserDataLayoutMst extends CMstRec
{
	private static final long serialVersionUID = 1L;

    public int UserDataFormatId;
    public int ItemNum;
    public String ItemMei;
    public int HyojyunItemNum;
    public int ConcatenateNum;


    /**
     * HyojiMeisho comes from SeishikiMeisho, and the five layout fields are copied as they are.
     */
    public CRefRec createRefRec()
    {
    	CUserDataLayoutRec rec = new CUserDataLayoutRec();
        rec.ID = this.ID;
        rec.NumberKey = this.NumberKey;
        rec.KanaKey = this.KanaKey;
        rec.HyojiMeisho = this.SeishikiMeisho;
        rec.YukoKikan = this.YukoKikan;
        rec.UserDataFormatId = this.UserDataFormatId;
        rec.ItemNum = this.ItemNum;
        rec.ItemMei = this.ItemMei;
        rec.HyojyunItemNum = this.HyojyunItemNum;
        rec.ConcatenateNum = this.ConcatenateNum;
        return rec;
    }


    /**
     * Unlike the mapping rows, this check starts from CMstRec's own isBlank. The row is blank only
     * when that is true and HyojyunItemNum is below 1. For example, 0 or -1 counts as blank and 1
     * does not. ItemNum, ItemMei and ConcatenateNum are not checked.
     */
    public boolean isBlank() {
		if (super.isBlank() == false) {
			return false;
		}
		if (this.HyojyunItemNum < 1) {
			return true;
		}
		return false;
    }



	/**************************************************************************
	 * 	XML書き込み
	 **************************************************************************/
	public boolean writeXmlContents(Writer writer) throws CAcException
	{
		// No layout element is written once the base write has failed.
		if (!super.writeXmlContents(writer)) {
			return false;
		}
        writeXml(writer, "UserDataFormatId", UserDataFormatId);
        writeXml(writer, "ItemNum", ItemNum);
        writeXml(writer, "ItemMei", ItemMei);
        writeXml(writer, "HyojyunItemNum", HyojyunItemNum);
        writeXml(writer, "ConcatenateNum", ConcatenateNum);

		return true;
    }

	/**************************************************************************
	 * 	XML項目読み込み
	 **************************************************************************/
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
	{
		// CMstRec gets each element name first.
		if (super.onReadXmlContents(holder)) {
            return true;
        }

		if (holder.name.equals("UserDataFormatId")) {
			// The int fields are filled by unboxing, so a null obj throws NullPointerException and
			// a non-Integer obj throws ClassCastException.
			this.UserDataFormatId = (Integer)holder.obj;
		} else if (holder.name.equals("ItemNum")) {
			this.ItemNum = (Integer)holder.obj;
		} else if (holder.name.equals("ItemMei")) {
			this.ItemMei = (String)holder.obj;
		} else if (holder.name.equals("HyojyunItemNum")) {
			this.HyojyunItemNum = (Integer)holder.obj;
		} else if (holder.name.equals("ConcatenateNum")) {
			this.ConcatenateNum = (Integer)holder.obj;
		} else {
            // An unknown name is reported as not handled.
            return false;
        }
        return true;
    }




}
