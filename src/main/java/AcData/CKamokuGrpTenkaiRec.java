/*
 * Builds two pseudo group entries: getSubete gives ID "ALL" shown as 全て, and getMisettei gives ID
 * "MISETTEI" shown as 未設定. Both have number key "0" and an empty roman key. clone makes a new
 * instance and fills it from this one through setAll.
 */
package AcData;

import CmData.CRefRec;

 public
class
CKamokuGrpTenkaiRec extends CRefRec
{
	private static final long	serialVersionUID = 1L;

	public
	Object
	clone()
	{
		CKamokuGrpTenkaiRec	rec = new CKamokuGrpTenkaiRec();

		rec.setAll(this);

		return	rec;
	}

/////
/////	全て
/////
 public	static	CKamokuGrpTenkaiRec	getSubete()
{
	CKamokuGrpTenkaiRec	rec = new CKamokuGrpTenkaiRec();

	rec.ID = getSubeteID();
	rec.HyojiMeisho = "全て";
	rec.NumberKey = "0";
	rec.KanaKey = "ｽﾍﾞﾃ";
	rec.RomanKey = "";

	return	rec;
}
 public	static	final	String	getSubeteID()
{
	return	"ALL";
}
 public	static	CKamokuGrpTenkaiRec	getMisettei()
{
	CKamokuGrpTenkaiRec	rec = new CKamokuGrpTenkaiRec();

	rec.ID = getMisetteiID();
	rec.HyojiMeisho = "未設定";
	rec.NumberKey = "0";
	rec.KanaKey = "ﾐｾｯﾃｲ";
	rec.RomanKey = "";

	return	rec;
}
 public	static	final	String	getMisetteiID()
{
	return	"MISETTEI";
}

};
