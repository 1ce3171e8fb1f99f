/*
 * Tax category record holding a code, a rate, a display flag, a tax type number, an import value
 * and a packed int of sub-categories. Kubuns is read and written only through mask and position
 * pairs. Its bits other than in/out, together with the rate, decide whether two records are of the
 * same type. Static tables keyed on the tax type number decide which fields eqauls checks and
 * whether a type is a debit entry. The XML methods write and read all six fields by element name.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CRitsu;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 税区分レコード
 *
 */
public class CZeiKbnRec extends CRefRec{
	private static final long serialVersionUID = 1L;

	public static final byte UCHIZEI = 0;/** 内税 */
	public static final byte SOTOZEI = 1;/** 外税 */
	public static final byte BEKKI   = 2;/** 別記 */
	public static final byte BEKKIYO = 3;/** 別記様 */
	/**
	 * Kazei values reuse the numbers of the in/out and sales groups around them; which meaning
	 * applies depends on the getter used.
	 */
	public static final byte HIKAZEI = 0;/** 非課税 */
	public static final byte KAZEI   = 1;/** 課税 */
	public static final byte FUKAZEI = 2;/** 不課税 */
	public static final byte SHIIRE  = 0;/** 仕入 */
	public static final byte URIAGE  = 1;/** 売上 */
	public static final byte JOTO    = 2;/** 譲渡 */

	/** コード */
	public String Code;
	/** 税率 */
	public CRitsu Zeiritsu;
	/** 区分群 */
	private int Kubuns = 0;
	/**
	 * Masks and positions pair up as bit fields: in/out bits 0-1, kazei 2-3, jigyo 4-6, import
	 * flag bit 7, uriage 8-9, henkan 10-11, taxable-sales ratio 12-13. Each position is the lowest
	 * bit of its mask.
	 */
	private static final int MSK_INOUT        =   3;
	private static final int MSK_KAZEI        =  12;
	private static final int MSK_JIGYO        = 112;
	private static final int MSK_YUNYU        = 128;
	private static final int MSK_URIAGE       = 768;
	private static final int MSK_HENKAN       = 3072;
	private static final int MSK_KAZEIURIAGE  = 12288;

	private static final int POS_INOUT        =    1;
	private static final int POS_KAZEI        =    4;
	private static final int POS_JIGYO        =   16;
	private static final int POS_YUNYU        =  128;
	private static final int POS_URIAGE       =  256;
	private static final int POS_HENKAN       = 1024;
	private static final int POS_KAZEIURIAGE = 4096;

	/** 表示フラグ */
	public boolean Hyoji;
	/** 税区分 */
	public int ZeiType;
	/** 輸入区分 */
	public int YunyuKbn;

	/** 
	 * チェックフラグを返す。
	 * @return フラグ群
	 */
	public byte getCheckFlags(){ return getCheckFlags( ZeiType ); };

	/**
	 * Each flag is a separate bit, so they combine by addition. CHK_IN_ONLY equals CHK_INOUT plus
	 * CHK_YUNYU, and CHK_ERR marks a type number that is not listed.
	 */
	public static final byte CHK_JIGYO  =  1;
	public static final byte CHK_RITSU  =  2;
	public static final byte CHK_INOUT  =  4;
    public static final byte CHK_YUNYU  =  8;
    public static final byte CHK_IN_ONLY = 12;
	public static final byte CHK_ERR    = 64;
	/** 
	 * 指定した税区分にチェックすべき項目のフラグを返す。
	 * @return フラグ群(bitON:チェックあり)
	 */
	public static byte getCheckFlags(int zeiType){
		// The value starts as CHK_ERR, so any type outside the listed cases reports an error.
		// Example: type 12 yields 2+4+8 = 14, while 14, 54 and 96 to 99 need no checks.
		int checkFlgs = CHK_ERR;
		switch( zeiType ){
			case 10:
			case 11:
				checkFlgs = CHK_RITSU + CHK_INOUT + CHK_JIGYO;
				break;
			case 12:
			case 13:
				checkFlgs = CHK_RITSU + CHK_INOUT + CHK_YUNYU;
				break;
			case 14:case 20:case 24:case 34:
				checkFlgs = 0;
				break;
			case 50:case 51:case 53:case 55:
			case 60:case 61:case 63:case 65:
			case 70:case 71:case 73:case 75:
				checkFlgs = CHK_RITSU + CHK_INOUT;
				break;
			case 52:
			case 62:
			case 72:
				checkFlgs = CHK_RITSU + CHK_INOUT + CHK_YUNYU;
				break;
			case 54:
			case 96:case 97:case 98:case 99:
				checkFlgs = 0;
				break;
			default:
				checkFlgs = CHK_ERR;
		}
		return (byte)checkFlgs;
	}
	
	/** 
	 * 指定した税区分が借方かを返す。
	 * @return 借方の場合true
	 */
	public boolean isKarikata(){ return isKarikata( ZeiType ); };
	/** 
	 * 指定した税区分が借方かを返す。
	 * @return 借方の場合true
	 */
	public static boolean isKarikata( int zeiType ){
		// Types 11, 12, 50, 52, 53, 54, 60, 62, 63, 70, 72 and 73 are debit. Every other number,
		// listed or not, gives false.
		switch( zeiType ){
			case 11:
			case 12:
				return true;
			case 50: 
			case 60:
			case 70:
				return true;
			case 51: 
			case 61:
			case 71:
				return false;
			case 10:case 14:case 20:case 24:
				return false;
			case 52:
			case 62:
			case 72:
				return true;
			case 53:
			case 63:
			case 73:
				return true;
			case 54: 
				return true;
		
			case 55: 
			case 65:
			case 75:
				return false;
		 
		}

		return false;
	
	};

	/** 
	 * 税区分を輸入仕入の税区分に変換する。
	 * @return 輸入仕入の税区分(対応がない場合は指定値)
	 */
	public static int convertToYunyuZeitype( int zeiType ){
		// Maps 50, 60 and 70 to 52, 62 and 72. Any other value, including one that is already an
		// import type, comes back unchanged.
		switch( zeiType ){
			case 50: 
				return 52;
			case 60:
				return 62;
			case 70:
				return 72;

		}

		return zeiType;
	
	};

	public boolean eqauls( int zeiType, int jigyoKbn, double ritsu, int inoutKbn ){
		// The flags come from this record's own type, and the next line rejects any other type, so
		// they equal the flags of the given type.
		byte checkFlgs = getCheckFlags( this.ZeiType );

		if(ZeiType != zeiType) return false;

		if( (checkFlgs & CHK_JIGYO) != 0 ){
			// 事業区分0と7は事業区分なしとして扱う
            int seigenKbn = getJigyoKbn();
            // Jigyo 0 and 7 both mean none. A requested 0 matches a record of 0 or 7, while a
            // requested 3 needs a record of exactly 3.
            if( jigyoKbn == 0 ){
    			if( seigenKbn != 0 && seigenKbn != 7 ) return false;
            }else{
    			if( seigenKbn == 0 || seigenKbn == 7 || jigyoKbn != seigenKbn ) return false;
            }
		}

		if( (checkFlgs & CHK_RITSU) != 0 ){
			// Rates are compared as CRitsu objects, so the double is wrapped before equals is
			// called.
			if( !this.Zeiritsu.equals( new CRitsu( ritsu ) ) ) return false;
		}

		if( (checkFlgs & CHK_INOUT) != 0 ){
			if( this.getInoutKbn() != inoutKbn ) return false;
		}

		return true;
	}

	public boolean eqauls( int zeiType, int jigyoKbn, double ritsu, int inoutKbn, int yunyukbn ){
		if( !eqauls( zeiType, jigyoKbn, ritsu, inoutKbn ) ) return false;

		byte checkFlgs = getCheckFlags( this.ZeiType );

		// The rate is scaled by 100 and truncated. The import value is compared only when the
		// result is 8, so a rate of 0.1 (giving 10) skips that check even for types with
		// CHK_YUNYU.
		int ritsuint = new Double( ritsu * 100 ).intValue(); 
		if( (checkFlgs & CHK_YUNYU) != 0 ){
			if( 8 == ritsuint ){
				if( this.YunyuKbn != yunyukbn ) return false;
			}
		}

		return true;
	}

	public boolean isTaishogai(){ return ZeiType == 0; };

	/**
	 * Pattern numbers 1-49 are sales and match only type 14. Numbers 50-89 are purchases and match
	 * only type 53. Any other number is never hizakei.
	 */
	public boolean isHizakei( int iosanpatternkubun ){
		boolean areturnval = false;
		
		//売上税区分
		if ( CZeiKbnRec.isUriagetaisho( iosanpatternkubun ) )
		{
			areturnval = this.isHizakeiUriage();
		}
		//仕入税区分
		else if ( CZeiKbnRec.isShiiretaisho( iosanpatternkubun ) )
		{
			areturnval = this.isHizakeiShiire();
		}
		else
		{
			//売上、仕入税区分以外は非売仕対象外とする
			areturnval = false;
		}
		
		
		return areturnval; 
	};

	public boolean isHizakeiUriage(){ return ZeiType == 14; };

	public boolean isHizakeiShiire(){ return ZeiType == 53; };

	public static boolean isUriagetaisho( int iosanpatternkubun ){
		return 1 <= iosanpatternkubun && iosanpatternkubun <= 49;
	};

	public static boolean isShiiretaisho( int iosanpatternkubun ){
		return 50 <= iosanpatternkubun && iosanpatternkubun <= 89;
	};

	/**
	 * Pattern values 96 to 98 fall under this static check, and 99 under isFumei. The instance
	 * isTaishogai is separate and tests ZeiType 0.
	 */
	public static boolean isTaishogai( int iosanpatternkubun ){
		return 96 == iosanpatternkubun || 97 == iosanpatternkubun || 98 == iosanpatternkubun;
	};

	public static boolean isFumei( int iosanpatternkubun ){
		return 99 == iosanpatternkubun;
	};

	/**
	 * 課税区分が課税かを返す。
	 * @return 課税の場合true
	 */
	public boolean needTax(){
		// Only KAZEI counts here, whereas isKazei also accepts FUKAZEI.
		return getKazeiKbn() == CZeiKbnRec.KAZEI ;
	}

	public String getMyID() { return ID; }

	/** 
	 * 課税区分が課税または不課税かを返す。
	 * @return 課税または不課税の場合true
	 */
	public boolean isKazei(){ return getKazeiKbn() == CZeiKbnRec.KAZEI || getKazeiKbn() == CZeiKbnRec.FUKAZEI; }

	/** 税区分種類一致 */
	public boolean isSameType(CZeiKbnRec rhs){
		// Clearing MSK_INOUT lets records that differ only in in/out compare equal, so
		// getSameTypeRec can pick the in/out variant by mode.
		return (Kubuns & ~MSK_INOUT) == (rhs.Kubuns & ~MSK_INOUT) && this.Zeiritsu.equals(rhs.Zeiritsu);
	}

	/** 内外区分 */
	public int getInoutKbn(){ return (Kubuns & MSK_INOUT) / POS_INOUT; }
	/** 課税区分 */
	public int getKazeiKbn(){ return (Kubuns & MSK_KAZEI) / POS_KAZEI; }
	/** 売上区分 */
	public int getUriageKbn(){ return (Kubuns & MSK_URIAGE) / POS_URIAGE; }
	/** 事業区分 */
	public int getJigyoKbn(){ return (Kubuns & MSK_JIGYO) / POS_JIGYO; }
	/** 課税売上割合区分 */
	public int getkazeiUriageKbn(){ return (Kubuns & MSK_KAZEIURIAGE) / POS_KAZEIURIAGE; }
	/** 内外区分 */
	public void setInoutKbn(int value){
		// Each setter clears its field, then ORs in the value times its position. Values must fit
		// the field width (0-3 here) or they spill into neighbouring fields. Example: Kubuns 37
		// reads back as in/out 1, kazei 1 and jigyo 2.
		Kubuns = (Kubuns & ~MSK_INOUT); Kubuns = Kubuns | value * POS_INOUT;
	}
	/** 課税区分 */
	public void setKazeiKbn(int rhs){
		Kubuns = (Kubuns & ~MSK_KAZEI); Kubuns = Kubuns | rhs * POS_KAZEI;
	}
	/** 事業区分 */
	public void setJigyoKbn(int jigyokbn){
		Kubuns = (Kubuns & ~MSK_JIGYO); Kubuns = Kubuns | jigyokbn * POS_JIGYO;
	}
	/** 輸入区分 */
	public void setYunyuKbn(int yunyukbn){
		// Kubuns keeps only a flag bit for any nonzero value. The full number is stored in
		// YunyuKbn, which the import checks test against 5, 6 and 7.
		Kubuns = (Kubuns & ~MSK_YUNYU); Kubuns = Kubuns | (yunyukbn != 0 ? POS_YUNYU : 0);
		YunyuKbn = yunyukbn;
	}
	/** 売上区分 */
	public void setUriageKbn(int uriagekbn){
		Kubuns = (Kubuns & ~MSK_URIAGE); Kubuns = Kubuns | uriagekbn * POS_URIAGE;
	}
	/** 変換区分 */
	public void setHenkanKbn(int henkankbn){
		Kubuns = (Kubuns & ~MSK_HENKAN); Kubuns = Kubuns | henkankbn * POS_HENKAN;
	}
	/** 課税売上割合区分 */
	public void setKazeiuriageKbn(int kazeiuriagekbn){
		Kubuns = (Kubuns & ~MSK_KAZEIURIAGE); Kubuns = Kubuns | kazeiuriagekbn * POS_KAZEIURIAGE;
	}
	/** 輸入本体か */
	public boolean isYunyuHontai(){ return YunyuKbn == 5; }
	/** 輸入国税か */
	public boolean isYunyuKokuzei(){ return YunyuKbn == 6; }
	/** 輸入地方税か */
	public boolean isYunyuChihozei(){ return YunyuKbn == 7; }

	/** 
	 * XMLファイルに、データをPULLで書き込む。
	 * @param 出力先
	 * @return 成否
	 */
	public boolean writeXmlContents( Writer writer ) throws CAcException{
		// Writes these fields after the base class's output, in the order Code, Zeiritsu, Kubuns,
		// Hyoji, ZeiType, YunyuKbn.
		if ( !super.writeXmlContents( writer ) ) return false;

		writeXml( writer, "Code", Code );
		writeXml( writer, "Zeiritsu", Zeiritsu );
		writeXml( writer, "Kubuns", Kubuns );
		writeXml( writer, "Hyoji", Hyoji );
		writeXml( writer, "ZeiType", ZeiType );
		writeXml( writer, "YunyuKbn", YunyuKbn );

		return true;
	}

	/** 
	 * XMLデータを読み込む
	 * @param ハンドラ
	 * @return 成否
	 */
	public boolean onReadXmlContents( CXmlIO.CXmlHolder holder ){
		// Elements the base class claims are skipped. The int fields are parsed from text, while
		// Code, Zeiritsu and Hyoji are cast directly, so the holder must already carry those
		// types.
		if ( super.onReadXmlContents( holder ) ) return true;

		if ( holder.name.equals( "Code" ) ){
			Code = (String)holder.obj;
			return true;
		} else if ( holder.name.equals( "Zeiritsu" ) ){
			Zeiritsu = (CRitsu)holder.obj;
			return true;
		} else if ( holder.name.equals( "Kubuns" ) ){
			Kubuns = Integer.parseInt(holder.obj.toString());
			return true;
		} else if ( holder.name.equals( "Hyoji" ) ){
			Hyoji = (Boolean)holder.obj;
			return true;
		} else if ( holder.name.equals( "ZeiType" ) ){
			ZeiType = Integer.parseInt(holder.obj.toString());
			return true;
		} else if ( holder.name.equals( "YunyuKbn" ) ){
			YunyuKbn = Integer.parseInt(holder.obj.toString());
			return true;
		}

		return false;
	}

	/** 一般別記様判定 */
	public static boolean isBekkiyo( CZeiKbnRec rhs ){
		// Returns true only when the ID equals one of 22 fixed code strings; any other ID gives
		// false.
		if( rhs.ID.equals( "0971" )
			|| rhs.ID.equals( "0972" )
			|| rhs.ID.equals( "0973" )
			|| rhs.ID.equals( "0974" )
			|| rhs.ID.equals( "0981" )
			|| rhs.ID.equals( "1981" )
			|| rhs.ID.equals( "2981" )
			|| rhs.ID.equals( "0982" )
			|| rhs.ID.equals( "1982" )
			|| rhs.ID.equals( "2982" )
			|| rhs.ID.equals( "0985" )
			|| rhs.ID.equals( "1985" )
			|| rhs.ID.equals( "2985" )
			|| rhs.ID.equals( "0983" )
			|| rhs.ID.equals( "1983" )
			|| rhs.ID.equals( "2983" )
			|| rhs.ID.equals( "0984" )
			|| rhs.ID.equals( "1984" )
			|| rhs.ID.equals( "2984" )
			|| rhs.ID.equals( "0986" )
			|| rhs.ID.equals( "1986" )
			|| rhs.ID.equals( "2986" ) ) return true;

		return false;
	}

}
