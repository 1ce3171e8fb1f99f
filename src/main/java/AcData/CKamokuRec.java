/*
 * Account master record placed under a group through KamokuGrpID, which also serves as its tree
 * parent. The canUse checks read fiscal years from the shared CAcNendoInfo and forbid type "7" in
 * years not in manufacturing-cost mode, returning 76 for not usable and 0 otherwise. Department
 * and tax checks defer to CAppInfo. The XML methods let the superclass handle its own tags before
 * this record's fields.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import CmData.CAcException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

 public
class
CKamokuRec	extends	CRefTreeRec
{
	private static final long	serialVersionUID = 1L;
	public	String	KamokuGrpID;
	public
	boolean			HasHojo;
	public
	boolean			HasBumon;
	public	String	ZeiKbnID;
	public	String	Taishaku;		//科目借方貸方区分（0=借方）
	/**
	 * Numeric string: "7" marks a manufacturing-cost account, and values of 4 or more count as P/L
	 * types in isPLKamokuType.
	 */
	public	String	KamokuType;		//科目区分種類
	public	int		ChoboType;		//帳簿科目種別
	public
	boolean			HasTorihiki;
	public	int		Hyojijun;		//表示順
	public	float	HendoRt;		//変動費／固定費の構成比
	public	int		SumshisanhyoCD;	//合計試算表CD
	public	short	TanaoroshiKbn;	//棚卸区分

/////
/////	科目のレコード
/////

 public	static	final	int	BYGROUP =	7;	//このクラスでの拡張定まり

	/**
	 * Finds the fiscal year containing date and applies canUse to it; a null date or a date in no
	 * known year gives 0.
	 */
	public	int	canUseInRange(CDateRec date){
		if(date == null)
			return	0;

		CAcNendo	acNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(date);
		if(acNendo == null)
			return	0;

		return	canUse(acNendo);
	}
	/**
	 * Returns 0 as soon as one fiscal year overlapping range allows the account, 76 when every
	 * overlapping year forbids it, and 0 when none overlap; the break assumes NendoArray ascends
	 * by date. Example: type "7", year 1 normal, year 2 in manufacturing-cost mode, range spanning
	 * both: year 1 gives 76, year 2 gives 0 and stops the loop.
	 */
	public	int	canUseOnRange(CDateRange range){
		int	flag = 0;
		if(range == null)
			return	flag;

		CDateRec		start = range.StartDate;
		CDateRec		end = range.EndDate;

		Vector	vec = CAcNendoInfo.getAcNendoInfo().NendoArray;
		int	n = vec.size();
		for(int	i = 0;	i < n;	i++){
			CAcNendo	acNendo = (CAcNendo)vec.get(i);

			//	開始日付け
			if(start != null
			&& start.compareTo(acNendo.Period.EndDate) >= 0)
				continue;
			//	終了日付け
			if(end != null && end.compareTo(acNendo.Period.StartDate) <= 0)
				break;

			flag = canUse(acNendo);
			if(flag == 0)
				break;
		}

		return	flag;
	}
	/**
	 * Opposite of canUseOnRange: returns 76 at the first overlapping year that forbids the
	 * account, so 0 means every overlapping year allows it; in the same example it returns 76 from
	 * year 1.
	 */
	public	int	canUseThroughRange(CDateRange range){
		int	flag = 0;
		if(range == null)
			return	flag;

		CDateRec		start = range.StartDate;
		CDateRec		end = range.EndDate;

		Vector	vec = CAcNendoInfo.getAcNendoInfo().NendoArray;
		int	n = vec.size();
		for(int	i = 0;	i < n;	i++){
			CAcNendo	acNendo = (CAcNendo)vec.get(i);

			//	開始日付け
			if(start != null
			&& start.compareTo(acNendo.Period.EndDate) >= 0)
				continue;
			//	終了日付け
			if(end != null && end.compareTo(acNendo.Period.StartDate) <= 0)
				break;

			flag = canUse(acNendo);
			if(flag != 0)
				return	76;		//	使用不可
		}

		return	flag;
	}
  /**
   * Only the year's mode matters: in manufacturing-cost mode every type passes, otherwise type "7"
   * gives 76.
   */
  private
	int	canUse(CAcNendo	acnd){
		if(acnd.isSeizoGKanri()){	//	製造原価管理モード
			//	条件外無し
		}
		else{						//	通常モード
			//	製造原価科目不許可
			if(this.KamokuType.equals("7"))
				return	76;
		}
		return	0;
	}
	public
	boolean	isSeizoGenkaKanriKamoku(){
		return	KamokuType.equals("7");
	}
	public
	boolean	hasHojokamoku(){
		return	HasHojo;
	}
	public
	boolean	hasBumon(CDateRec	date){
		if(!(HasBumon))
			return(	false);

		if(date == null || date.checkDate() != 0)
			date = new CDateRec();

		return	CAppInfo.getAppInfo().isBumonKanri(date);
	}
	public
	boolean	hasBumon(CDateRec	date, CAppInfo	appInfo){
		if(!(HasBumon))
			return(	false);

		if(date == null || date.checkDate() != 0){
			date = new CDateRec();
		}

		return	appInfo.isBumonKanri(date);
	}
	public
	boolean	hasBumon(){
		return	HasBumon;
	}
	public
	boolean	hasBumonKonkiIko(){
		if(!(HasBumon))
			return(	false);
		return	CAppInfo.getAppInfo().isBumonKanriKonkiIko();
	}
	public
	boolean	hasTorihiki(){
		return	HasTorihiki;
	}
	public
	boolean	hasZeikbn(CDateRec	date){
		if(date == null || date.checkDate() != 0)
			date = new CDateRec();

		// Being tax-exempt on the date means no tax category whatever ZeiKbnID holds; otherwise
		// the category counts only if ZeiKbnID is non-empty after AcTrim.
		if(CAppInfo.getAppInfo().isMeizei(date))
			return(	false);
		if(this.ZeiKbnID != null && !CSjis.AcTrim(this.ZeiKbnID).equals(""))
			return(	true);

		return(	false);
	}
    public boolean hasZeikbn(CDateRec date, CAppInfo appInfo)
    {
        if (date == null || date.checkDate() != 0) date = new CDateRec();

        if (appInfo.isMeizei(date)) return false;

        if (this.ZeiKbnID == null || CSjis.AcTrim(this.ZeiKbnID).equals("")) return false;

        return true;
    }
	public
	boolean	isKarikata(){
		return	Taishaku.equals("0");
	}

	public String	getParentID(){		//	親IDを返す
		return	KamokuGrpID;
	}
	/**
	 * A leaf when the sub-account flag is off or CRefTables finds no sub-account for this ID.
	 */
	public
	boolean	isLeaf(){		//	IDの科目に子を持たないかどうか
		return(	!hasHojokamoku()
				|| CRefTables.getHojokamoku(ID) == null );
	}
	public void	setParentID(String	parentID){		//	IDの科目に対し、親IDを設定する
		KamokuGrpID = parentID;
	}
	/**
	 * KamokuType must parse as an integer or parseInt throws NumberFormatException; "4" gives
	 * true, "3" gives false.
	 */
	public boolean isPLKamokuType(){		// P/L科目か
		return	(Integer.parseInt(KamokuType) >= 4);
	}
    public static boolean isPLKamokuType(String kamokuType)     // P/L科目か
    {
        return  (Integer.parseInt(kamokuType) >= 4);
    }

    public boolean isUsedSystem(String[] usedSysIDs)
    {
        if(ID == null || ID.equals("")) return  false;

        int n = (usedSysIDs == null ? 0 : usedSysIDs.length);
        for(int i = 0; i < n; ++i){
            if( ID.equals(usedSysIDs[i]) )
                return  true;
        }
        return  false;
    }

	public int	 compareTo(	Object	obj,	int	kind){
		// Only the low byte selects the ordering, so kind 0x107 is BYGROUP with bit 0x100 set,
		// which negates the group comparison for descending order.
		switch(kind & 0xff){
		default:
			return	super.compareTo(obj, kind);

		case	BYGROUP:
			{
				int	cmp;
				if(obj instanceof CKamokuRec)
					cmp = KamokuGrpID.compareTo(((CKamokuRec)obj).KamokuGrpID);
				else
					cmp = KamokuGrpID.compareTo(obj.toString());

				//	0x100 : 逆順
				return(	(kind & 0x100) == 0
							?	cmp
							:	-(cmp));
			}
		}
	}

	public boolean	writeXmlContents(Writer	writer)	throws CAcException
	{
		if(!super.writeXmlContents(writer))
			return	false;

		writeXml(writer,	"KamokuGrpID",		KamokuGrpID);
		writeXml(writer,	"HasHojo",			HasHojo);
		writeXml(writer,	"HasBumon",			HasBumon);
		writeXml(writer,	"ZeiKbnID",			ZeiKbnID);
		writeXml(writer,	"Taishaku",			Taishaku);
		writeXml(writer,	"KamokuType",		KamokuType);
		writeXml(writer,	"ChoboType",		ChoboType);
		writeXml(writer,	"HasTorihiki",		HasTorihiki);
		writeXml(writer,	"HendoRt",			HendoRt);
		writeXml(writer,	"SumshisanhyoCD",	SumshisanhyoCD);
		writeXml(writer,	"TanaoroshiKbn",	TanaoroshiKbn);

		return	true;
	}

	public	boolean	onReadXmlContents(CXmlIO.CXmlHolder	holder){
		// Returns true when the superclass or one of these tags consumes the holder, false for an
		// unknown tag; each cast needs holder.obj to hold the matching boxed type.
		if(super.onReadXmlContents(holder))
			return	true;
		else if(holder.name.equals(	"KamokuGrpID"))
			KamokuGrpID = (String)holder.obj;
		else if(holder.name.equals(	"HasHojo"))
			HasHojo = (Boolean)holder.obj;
		else if(holder.name.equals(	"HasBumon"))
			HasBumon = (Boolean)holder.obj;
		else if(holder.name.equals(	"ZeiKbnID"))
			ZeiKbnID = (String)holder.obj;
		else if(holder.name.equals(	"Taishaku"))
			Taishaku = (String)holder.obj;
		else if(holder.name.equals(	"KamokuType"))
			KamokuType = (String)holder.obj;
		else if(holder.name.equals(	"ChoboType"))
			ChoboType = (Integer)holder.obj;
		else if(holder.name.equals(	"HasTorihiki"))
			HasTorihiki = (Boolean)holder.obj;
		else if(holder.name.equals(	"HendoRt"))
			HendoRt = (Float)holder.obj;
		else if(holder.name.equals(	"SumshisanhyoCD"))
			SumshisanhyoCD = (Integer)holder.obj;
		else if(holder.name.equals(	"TanaoroshiKbn"))
			TanaoroshiKbn = (Short)holder.obj;
		else
			return	false;

		return	true;
	};
};
