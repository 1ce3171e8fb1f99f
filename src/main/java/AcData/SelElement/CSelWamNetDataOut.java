/*
 * Holds one set of output selections: a date, a file path and five CSelSumBumon conditions, each
 * reachable through its own getter and setter or through an index from 1 to 5. writeXmlContents
 * lets the base class write first and then emits each field under its own tag. onReadXmlContents
 * offers each read holder to the base class first and otherwise assigns it to the field whose tag
 * matches. The tag strings in the two methods must stay identical, since reading matches by name,
 * not by position.
 */
package AcData.SelElement;

import CmData.CAcException;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CSelFilePath;
import CmData.CXmlIO;

import java.io.Writer;

public class CSelWamNetDataOut extends CSelElement{

	private static final long serialVersionUID = 1L;

	/**
	 * Both start as null until a setter or an XML read fills them, and writeXmlContents passes
	 * them to writeXml as they are.
	 */
	private CSelDate SelDate = null;
	private CSelFilePath SelFilepath = null;

	/** 社福 */
	private CSelSumBumon SelSumBumonShafukuJigyo = new CSelSumBumon();
	/** 公益 */
	private CSelSumBumon SelSumBumonKoekiJigyo = new CSelSumBumon();
	/** 収益 */
	private CSelSumBumon SelSumBumonShuekiJigyo = new CSelSumBumon();
	/** 事業区分 */
	private CSelSumBumon SelSumBumonJigyoKbn = new CSelSumBumon();
	/** サービス区分 */
	private CSelSumBumon SelSumBumonServiceKbn = new CSelSumBumon();

	/**
	 * Bounds of the index accepted by setSelSumBumon and getSelSumBumon; they equal the first and
	 * last SELSUMBUMON constants, so a loop from min to max visits each of the five conditions
	 * once.
	 */
	public static final int minSumBumonIndex = 1;
	public static final int maxSumBumonIndex = 5;

	public static final int SELSUMBUMON_KYOTENKBN_SHAFUKUJIGYO = 1;
	public static final int SELSUMBUMON_KYOTENKBN_KOEKIJIGYO = 2;
	public static final int SELSUMBUMON_KYOTENKBN_SHUEKIJIGYO = 3;
	public static final int SELSUMBUMON_JIGYOKBN = 4;
	public static final int SELSUMBUMON_SERVICEKBN = 5;

	public CSelWamNetDataOut() {
		super(79);
	}

	public void setSelDate(CSelDate seldate) { SelDate = seldate; }
	public CSelDate getSelDate() { return SelDate; }

	/**
	 * Creates the path holder on first use and inserts the id at position 0, pushing earlier ids
	 * back; getFilePath reads position 0, so after calls with "a" then "b" it returns "b".
	 */
	public void setFilePath(String id) {
		if (SelFilepath == null) {
			SelFilepath = new CSelFilePath();
		}
		SelFilepath.IDs.add(0, id);
	}
	public String getFilePath() {
		// Before any setFilePath call or XML read the holder is null, and an empty string is
		// returned instead.
		if (SelFilepath == null) {
			return "";
		} else {
			return (String) SelFilepath.IDs.get(0);
		}
	}

	public String getSqlString(int DbKind, String ColPrefix) {
		return null;
	}

	protected int getDbType() {
		return 0;
	}

	public CSelSumBumon getSelSumBumonShafukuJigyo() {
		return SelSumBumonShafukuJigyo;
	}
	public void setSelSumBumonShafukuJigyo(CSelSumBumon selsumbumon) {
		SelSumBumonShafukuJigyo = selsumbumon;
	}

	public CSelSumBumon getSelSumBumonKoekiJigyo() {
		return SelSumBumonKoekiJigyo;
	}
	public void setSelSumBumonKoekiJigyo(CSelSumBumon selsumbumon) {
		SelSumBumonKoekiJigyo = selsumbumon;
	}

	public CSelSumBumon getSelSumBumonShuekiJigyo() {
		return SelSumBumonShuekiJigyo;
	}
	public void setSelSumBumonShuekiJigyo(CSelSumBumon selsumbumon) {
		SelSumBumonShuekiJigyo = selsumbumon;
	}

	public CSelSumBumon getSelSumBumonJigyoKbn() {
		return SelSumBumonJigyoKbn;
	}
	public void setSelSumBumonJigyoKbn(CSelSumBumon selsumbumon) {
		SelSumBumonJigyoKbn = selsumbumon;
	}

	public CSelSumBumon getSelSumBumonServiceKbn() {
		return SelSumBumonServiceKbn;
	}
	public void setSelSumBumonServiceKbn(CSelSumBumon selsumbumon) {
		SelSumBumonServiceKbn = selsumbumon;
	}

	/**
	 * 転記条件設定
	 * @param index
	 * @param selsumbumon
	 */
	public void setSelSumBumon(int index, CSelSumBumon selsumbumon) {

		// An index outside 1 to 5 matches no case and leaves every field unchanged, with no error.
		switch (index) {
			case SELSUMBUMON_KYOTENKBN_SHAFUKUJIGYO:
				SelSumBumonShafukuJigyo = selsumbumon;
				break;
			case SELSUMBUMON_KYOTENKBN_KOEKIJIGYO:
				SelSumBumonKoekiJigyo = selsumbumon;
				break;
			case SELSUMBUMON_KYOTENKBN_SHUEKIJIGYO:
				SelSumBumonShuekiJigyo = selsumbumon;
				break;
			case SELSUMBUMON_JIGYOKBN:
				SelSumBumonJigyoKbn = selsumbumon;
				break;
			case SELSUMBUMON_SERVICEKBN:
				SelSumBumonServiceKbn = selsumbumon;
				break;
		}
	}

	/**
	 * 転記条件取得
	 * @param index
	 * @return
	 */
	public CSelSumBumon getSelSumBumon(int index) {

		// An index outside 1 to 5 falls through to a null result, so callers must check it.
		switch (index) {
			case SELSUMBUMON_KYOTENKBN_SHAFUKUJIGYO:
				return SelSumBumonShafukuJigyo;
			case SELSUMBUMON_KYOTENKBN_KOEKIJIGYO:
				return SelSumBumonKoekiJigyo;
			case SELSUMBUMON_KYOTENKBN_SHUEKIJIGYO:
				return SelSumBumonShuekiJigyo;
			case SELSUMBUMON_JIGYOKBN:
				return SelSumBumonJigyoKbn;
			case SELSUMBUMON_SERVICEKBN:
				return SelSumBumonServiceKbn;
		}
		return null;
	}

	/**
	 * Writes the CAcElement instance into the specified XML writer.
	 *
	 * @param writer       A Writer object to write to a XML file.
	 *
	 * @return true , in the case of the success.
	 *       false, in the case of the error.
	 *
	 * @exception CAcException .
	 */
	@Override
	public boolean writeXmlContents( Writer writer )
							throws CAcException
	{
		// If the base write reports failure, none of this class's fields are written.
		if( !super.writeXmlContents( writer ) )
		{
			return false;
		}
		writeXml( writer, "SelDate", SelDate );
		writeXml( writer, "SelFilepath", SelFilepath );

		// Each tag here must match the name tested in onReadXmlContents, spelling included, or
		// that value is not restored on read.
		writeXml( writer, "SelSumBumonShafukuJIgyo", SelSumBumonShafukuJigyo );
		writeXml( writer, "SelSumBumonKoekiJIgyo", SelSumBumonKoekiJigyo );
		writeXml( writer, "SelSumBumonShuekiJIgyo", SelSumBumonShuekiJigyo );
		writeXml( writer, "SelSumBumonJIgyoKbn", SelSumBumonJigyoKbn );
		writeXml( writer, "SelSumBumonServiceKbn", SelSumBumonServiceKbn );

		return true;
	}

	/**
	 * Event method of the readXmlContents() method.
	 *
	 * @param holder      A CXmlHolder instance to read out.
	 *
	 * @return true , in the case of the success.
	 *       false, in the case of the error.
	 */
	@Override
	public boolean onReadXmlContents( CXmlIO.CXmlHolder holder )
	{
		// A holder the base class consumes counts as handled without touching these fields.
		if( super.onReadXmlContents( holder ) )
		{
			return true;
		}
		if( holder.name.equals( "SelSumBumonShafukuJIgyo" ) )
		{
			// The cast requires holder.obj to be a CSelSumBumon; any other object raises
			// ClassCastException.
			SelSumBumonShafukuJigyo = ( CSelSumBumon ) holder.obj;
		}else
		if( holder.name.equals( "SelSumBumonKoekiJIgyo" ) )
		{
			SelSumBumonKoekiJigyo = ( CSelSumBumon ) holder.obj;
		}else
		if( holder.name.equals( "SelSumBumonShuekiJIgyo" ) )
		{
			SelSumBumonShuekiJigyo = ( CSelSumBumon ) holder.obj;
		}else
		if( holder.name.equals( "SelSumBumonJIgyoKbn" ) )
		{
			SelSumBumonJigyoKbn = ( CSelSumBumon ) holder.obj;
		}else
		if( holder.name.equals( "SelSumBumonServiceKbn" ) )
		{
			SelSumBumonServiceKbn = ( CSelSumBumon ) holder.obj;
		}else
		if( holder.name.equals("SelFilepath"))
		{
			SelFilepath = (CSelFilePath) holder.obj;
		}
		else if( holder.name.equals( "SelDate" ) )
		{
			SelDate = ( CSelDate ) holder.obj;
			}
		else
		{
			// An unrecognised tag yields false; every matched tag reaches the final true.
			return false;
            }
        return true;
		}
}
