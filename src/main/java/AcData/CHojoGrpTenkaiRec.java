/*
 * Provides two fixed pseudo-records, Subete and Misettei, each built fresh on every call with a
 * constant ID, display name and keys.
 */
package AcData;

import CmData.CRefRec;

public class CHojoGrpTenkaiRec extends CRefRec
{
	private static final long serialVersionUID = 1L;

	public Object clone()
	{
		CHojoGrpTenkaiRec sRec = new CHojoGrpTenkaiRec();
		sRec.setAll(this);
		return sRec;
	}
	
	public static CHojoGrpTenkaiRec getSubete()
	{
		CHojoGrpTenkaiRec rec = new CHojoGrpTenkaiRec();
		// The ID comes from getSubeteID, so callers can recognise the record by comparing IDs
		// rather than instances.
		rec.ID = getSubeteID();
		rec.HyojiMeisho = "全て";
		rec.NumberKey = "0";
		rec.KanaKey = "ｽﾍﾞﾃ";
		rec.RomanKey = "";
		return rec;
	}
	public static final String getSubeteID()
	{
		return "ALL";
	}

	public static CHojoGrpTenkaiRec getMisettei()
	{
		CHojoGrpTenkaiRec rec = new CHojoGrpTenkaiRec();
		rec.ID = getMisetteiID();
		rec.HyojiMeisho = "未設定";
		rec.NumberKey = "0";
		rec.KanaKey = "ﾐｾｯﾃｲ";
		rec.RomanKey = "";
		
		return rec;
	}
	
	public static final String getMisetteiID()
	{
		return "MISETTEI";
	}

}
