/*
 * Holds one account balance row: ID, name, balance, group name, summed sub-account balance and a
 * debit-side flag. isBlank calls the row empty when its strings are null or blank after AcTrim and
 * both amounts are zero. clone and setAll copy every member. writeXmlContents writes six tags
 * after the base class's contents, and onReadXmlContents restores them by tag name.
 */
package AcData;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

 public
class
CKamokuzandakaRec extends	CAcRec	implements Cloneable
{
	private static final long	serialVersionUID = 1L;
	public	String	ID;
	public	String	Name;
	public	long	Zandaka;				//	残高
	public	String	GroupName;				//	グループ
	public	long	SumHojoZandaka;			//	合計補助残高

	/**
	 * Defaults to true, and the reader below also maps "null" to true.
	 */
	private	boolean	KarikataKamoku = true;

/***********************************************************************
	科目残高のレコード
***********************************************************************/

	public
	boolean isKarikataKamoku(){
		return	KarikataKamoku;
	}
	public
	void setKarikataKamoku(boolean	flag){
		KarikataKamoku = flag;
	}
	/**
	 * KarikataKamoku is not checked, so a row with only its side flag set still counts as blank.
	 */
	public
	boolean isBlank(){
		//	メンバIDが空様
		if(this.ID != null && !CSjis.AcTrim(this.ID).equals(""))
			return(	false);

		//	メンバNameが空様
		if(this.Name != null && !CSjis.AcTrim(this.Name).equals(""))
			return(	false);

		//	メンバZandakaが空様
		if(this.Zandaka != 0)
			return(	false);

		//	メンバGroupNameが空様
		if(this.GroupName != null && !CSjis.AcTrim(this.GroupName).equals(""))
			return(	false);

		//	メンバSumHojoZandakaが空様
		if(this.SumHojoZandaka != 0)
			return(	false);

		return(	true);
	}

	public
	Object
	clone(){
		// setAll copies every member, KarikataKamoku included.
		CKamokuzandakaRec	rec = new CKamokuzandakaRec();

		rec.setAll(this);

		return	rec;
	}
	/**
	 * super.setAll runs first so base-class members are copied too; String members share the same
	 * references rather than being duplicated.
	 */
	public
	void setAll(CKamokuzandakaRec	rec){
		super.setAll(rec);
		//	メンバIDを丸ごとコピー
		this.ID = rec.ID;

		//	メンバNameを丸ごとコピー
		this.Name = rec.Name;

		//	メンバZandakaを丸ごとコピー
		this.Zandaka = rec.Zandaka;

		//	メンバGroupNameを丸ごとコピー
		this.GroupName = rec.GroupName;

		//	メンバSumHojoZandakaを丸ごとコピー
		this.SumHojoZandaka = rec.SumHojoZandaka;

		//	メンバKarikataKamokuを丸ごとコピー
		this.KarikataKamoku = rec.KarikataKamoku;
	}

	public
	boolean	writeXmlContents(Writer	writer)	throws CAcException
	{
		if(!super.writeXmlContents(writer))
			return	false;

		// Each tag name here must match one tested in onReadXmlContents, or that value is dropped
		// when read back.
		writeXml(writer, "ID",				ID);
		writeXml(writer, "Name",				Name);
		writeXml(writer, "Zandaka",				Zandaka);
		writeXml(writer, "GroupName",			GroupName);
		writeXml(writer, "SumHojoZandaka",		SumHojoZandaka);
		writeXml(writer, "KarikataKamoku",		KarikataKamoku);
		return	true;
	}

	/**
	 * Base-class tags are tried first, and unknown names return false. A null holder.obj for
	 * Zandaka or SumHojoZandaka throws on unboxing, and for KarikataKamoku it throws when equals
	 * is called.
	 */
	public	boolean	onReadXmlContents(CXmlIO.CXmlHolder	holder){
		if(super.onReadXmlContents(holder))
			return	true;
		else if(holder.name.equals(	"ID"))
			ID = (String)holder.obj;
		else if(holder.name.equals(	"Name"))
			Name = (String)holder.obj;
		else if(holder.name.equals(	"Zandaka"))
			Zandaka = (Long)holder.obj;
		else if(holder.name.equals(	"GroupName"))
			GroupName = (String)holder.obj;
		else if(holder.name.equals(	"SumHojoZandaka"))
			SumHojoZandaka = (Long)holder.obj;
		else if(holder.name.equals(	"KarikataKamoku"))
			KarikataKamoku = (holder.obj.equals("null") ? true : (Boolean)holder.obj);
		else
			return	false;

		return	true;
	};
};
