/*
 * Extends the base reference record with default codes, a date, contact fields and a person in
 * charge. Static factories build reserved pseudo-records: one under getSonotaID, a blank variant
 * of it, and one under the ID ALL. A lookup finds a record by phone number. writeXmlContents
 * writes the base contents and then these fields; onReadXmlContents takes one element per call and
 * lets the base class try it first.
 */
package AcData;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**** 取引先マスター
 ****/

public class CBzTorihikisakiRec extends CRefRec
{
    // シリアルバージョンID
    private static final long serialVersionUID = 1L ;
    
    // 制限なし
    public static final String NO_RESTRICT = "0000" ;
    public static final String NO_RESTRICTNAME = "制限なし" ;

    // 初期値
    public String 	SumBumonCD = null ;
    public String	PatternCD = null ;

	// 日付
	public CDateRec	DateKey ;
	
	// その他
	public String	Tel ;		// tel
	public String	ZipCode ;	// 郵便番号
	public String	Address1 ;	// 住所１
	public String	Address2 ;	// 住所２
	public String	Tantousha ;	// 担当者

	// 取得
	public String getSumBumonCD() { return SumBumonCD ; }	
	public String getPatternCD() { return PatternCD ; }

	// その他データ
	// その他共通のデータをCRefArrayの内容から取得
	public static CBzTorihikisakiRec getSonota(CRefArray array) {
		return getSonota(getMaxKetasu(array)) ;
	}
	// その他共通のデータを桁を指定して取得
	public static CBzTorihikisakiRec getSonota(int ketasu)
	{
		CBzTorihikisakiRec torihikisaki = new CBzTorihikisakiRec() ;
		String id  = CBzTorihikisakiRec.getSonotaID() ;
		String nam = "その他" ;
		String num = "999999999999" ;
		String kana = "ｿﾉﾀ" ;
		String roma = "" ;
		String tel = "" ;
		String zipcode = "" ;
		String address1 = "" ;
		String address2 = "" ;
		String tantousha = "" ;
		torihikisaki.ID = id ;
		torihikisaki.HyojiMeisho = nam ;
		torihikisaki.SeishikiMeisho = nam ;
		if (ketasu <= 0 || ketasu >= 12) {
			torihikisaki.NumberKey = num ;
		} else {
			torihikisaki.NumberKey = num.substring(0, ketasu) ;
		}
		torihikisaki.KanaKey = kana ;
		torihikisaki.RomanKey = roma ;
		torihikisaki.DateKey = null ;
		torihikisaki.Tel = tel ;
		torihikisaki.ZipCode = zipcode ;
		torihikisaki.Address1 = address1 ;
		torihikisaki.Address2 = address2 ;
		torihikisaki.Tantousha = tantousha ;
		return torihikisaki ;
	}
	
	// 空白のデータ
	public static CBzTorihikisakiRec getBlank(int ketasu)
	{
		CBzTorihikisakiRec torihikisaki = new CBzTorihikisakiRec() ;
		String id  = CBzTorihikisakiRec.getSonotaID() ;
		String nam = "" ;
		String num = "999999999999" ;
		String kana = "ｿﾉﾀ" ;
		String roma = "" ;
		String tel = "" ;
		String zipcode = "" ;
		String address1 = "" ;
		String address2 = "" ;
		String tantousha = "" ;
		torihikisaki.ID = id ;
		torihikisaki.HyojiMeisho = nam ;
		torihikisaki.SeishikiMeisho = nam ;
		if (ketasu <= 0 || ketasu >= 12) {
			torihikisaki.NumberKey = num ;
		} else {
			torihikisaki.NumberKey = num.substring(0, ketasu) ;
		}
		torihikisaki.KanaKey = kana ;
		torihikisaki.RomanKey = roma ;
		torihikisaki.DateKey = null ;
		torihikisaki.Tel = tel ;
		torihikisaki.ZipCode = zipcode ;
		torihikisaki.Address1 = address1 ;
		torihikisaki.Address2 = address2 ;
		torihikisaki.Tantousha = tantousha ;
		return torihikisaki ;
	}
	
	// CRefArrayの項目から桁数を取得する
	private static int getMaxKetasu(CRefArray array) {
		int i, ketaMax, len ;
		if (array == null) return 0 ;
		// 最大桁数を取得
		len = array.size() ;
		for (ketaMax = 0, i = 0 ; i < len ; i++) {
			// Every element's NumberKey must be non-null, or length() throws.
			int keta = array.get(i).NumberKey.length() ;
			if (ketaMax < keta) ketaMax = keta ;
		}
		// 戻る
		return ketaMax ;
	}	
	
	// その他共通データのリザーブＩＤ取得
	public static String getSonotaID() {
		return "000000000000" ;
	}
	
	// 該当データが『その他』の判定
	public static boolean isSonota(String torihikisakiID) {
		String id = CBzTorihikisakiRec.getSonotaID() ;
		return (torihikisakiID != null && torihikisakiID.equals(id)) ;
	}
	public boolean isSonota() {
		return isSonota(this.ID) ;
	}
	
	// 全てのデータ
	public static CBzTorihikisakiRec getSubete()
	{
		CBzTorihikisakiRec torihikisaki = new CBzTorihikisakiRec() ;
		String id  = CBzTorihikisakiRec.getSubeteID() ;
		String nam = "全て" ;
		String num = "000000000000" ;
		String kana = "ｽﾍﾞﾃ" ;
		String roma = "" ;
		String tel = "" ;
		String zipcode = "" ;
		String address1 = "" ;
		String address2 = "" ;
		String tantousha = "" ;
		torihikisaki.ID = id ;
		torihikisaki.HyojiMeisho = nam ;
		torihikisaki.NumberKey = num ;
		torihikisaki.KanaKey = kana ;
		torihikisaki.RomanKey = roma ;
		torihikisaki.DateKey = null ;
		torihikisaki.Tel = tel ;
		torihikisaki.ZipCode = zipcode ;
		torihikisaki.Address1 = address1 ;
		torihikisaki.Address2 = address2 ;
		torihikisaki.Tantousha = tantousha ;
		return torihikisaki ;
	}
	// 全てのデータのリザーブＩＤ取得
	public final static String getSubeteID() {
		return "ALL" ;
	}

	/**
	 * 取引先マスタを電話番号で検索
	 * @param array CRefArray
	 * @param telNo 電話番号
	 * @return CBzTorihikisakiRec 取引先マスタ
	 */
	public static CBzTorihikisakiRec getBzTorihikisakiRec(CRefArray array, String telNo) 
	{
		if (array == null) return null ;
		if (telNo == null || telNo.trim().equals("")) return null ;

		int len = array.size() ;
		for (int i = 0; i < len; i++) {
			CBzTorihikisakiRec rec = (CBzTorihikisakiRec)array.get(i) ;
			if (rec.isMatchTelNo(telNo)) return rec ;
		}
		return null ;
	}
	
	/**
	 * telNo が一致するか調べる
	 * @param telNo 電話番号
	 * @return true 一致 / false 不一致
	 */
	public boolean isMatchTelNo(String telNo)
	{
		// Blank on either side never matches, so two empty numbers are not treated as equal.
		if (this.Tel == null || this.Tel.trim().equals("")) return false ;
		if (telNo == null || telNo.trim().equals("")) return false ;
		return (this.Tel.trim().equals(telNo.trim())) ;
	}

    //
    // XML関係
    //
    public boolean writeXmlContents(Writer writer) throws CAcException 
    {
        // If the base part fails, none of this class's fields are written.
        if (!super.writeXmlContents(writer)) return false ;
        
        writeXml(writer, "SumBumonCD", SumBumonCD) ;
        writeXml(writer, "PatternCD", PatternCD) ;
        writeXml(writer, "DateKey", DateKey) ;
        writeXml(writer, "Tel", Tel) ;
        writeXml(writer, "ZipCode", ZipCode) ;
        writeXml(writer, "Address1", Address1) ;
        writeXml(writer, "Address2", Address2) ;
        writeXml(writer, "Tantousha", Tantousha) ;
        return true ;
    }
    
    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) 
    {
        // A name claimed by the base class is not examined here, and false reports a name that
        // neither level handles.
        if (super.onReadXmlContents(holder)) return true ;
        
        if (holder.name.equals("SumBumonCD")) {
			// The casts need holder.obj to be a String, or a CDateRec for DateKey, or they throw.
			SumBumonCD = (String)holder.obj;
        } else if (holder.name.equals("PatternCD")) {
			PatternCD = (String)holder.obj;
		} else if (holder.name.equals("DateKey")) {
            DateKey = (CDateRec)holder.obj;
        } else if (holder.name.equals("Tel")) {
            Tel = (String)holder.obj;
        } else if (holder.name.equals("ZipCode")) {
            ZipCode = (String)holder.obj;
        } else if (holder.name.equals("Address1")) {
            Address1 = (String)holder.obj;
        } else if (holder.name.equals("Address2")) {
            Address2 = (String)holder.obj;
        } else if (holder.name.equals("Tantousha")) {
        		Tantousha = (String)holder.obj;
        } else {
            return false ;
		}
        return true ;
	}
}
