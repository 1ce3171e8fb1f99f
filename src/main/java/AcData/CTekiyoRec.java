/*
 * A journal summary (摘要) reference record that holds debit and credit account IDs, debit and
 * credit sub-account IDs, a screen code and two aggregation codes, and saves and loads them as XML
 * tags. matchLvKamokuHojo grades how well an account and sub-account pair matches a stored pair.
 * getOppKamoku compares the given pair against both stored sides and returns the other side.
 * isMatchKamokuHojo requires both sides to match at some level. The setters store an empty string
 * as null, but onReadXmlContents assigns the fields directly, so values read from XML are not
 * converted. writeXmlContents and onReadXmlContents must use the same tag names for a saved record
 * to load back.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * Recordクラス:摘要
 */
public class CTekiyoRec extends CRefRec {

	private static final long serialVersionUID = 1L;
	
	//摘要1レコード。
	
	/** 勘定科目借方 */
	private String		KamokuKariID;
	/** 勘定科目貸方 */
	private String		KamokuKashiID;
	/** 対応画面 */
	public int			TaioGamen;
	/** 補助科目借方 */
	private String		HojoKariID;
	/** 補助科目貸方 */
	private String		HojoKashiID;

	/** 摘要_集計部門コード */
	private String		SumBumonCD	= null;
	/** 摘要_集計パターンコード */
	private String		PatternCD	= null;
	
	
	/** 摘要IDを取得します */
	public String getMyID(){
		return ID;
	}

	/** 勘定科目借方IDを取得します */
	public String getKamokuKariID() {
		return KamokuKariID;
	}
	/** 勘定科目貸方IDを取得します */
	public String getKamokuKashiID() {
		return KamokuKashiID;
	}
	/** 補助科目借方IDを取得します */
	public String getHojoKariID() {
		return HojoKariID;
	}
	/** 補助科目貸方IDを取得します */
	public String getHojoKashiID() {
		return HojoKashiID;
	}
	
	/**
	 * 摘要_集計部門コードを返します。
	 */
	public String getSumBumonCD() {
		return SumBumonCD;
	}
	
	/**
	 * 摘要_集計パターンコードを返します。
	 */
	public String getPatternCD() {
		return PatternCD;
	}

	/** 勘定科目借方IDをセットします */
	public void setKamokuKariID(String value) {
		// An empty string is stored as null so that "not specified" has one form, and null stays
		// null; the other ID and code setters below follow the same rule.
		this.KamokuKariID = value;
		if(value!=null){
			if(value.equals("")){
				this.KamokuKariID = null;
			}
		}
	}
	/** 勘定科目貸方IDをセットします */
	public void setKamokuKashiID(String value) {
		this.KamokuKashiID = value;
		if(value!=null){
			if(value.equals("")){
				this.KamokuKashiID = null;
			}
		}
	}
	/** 補助科目借方IDをセットします */
	public void setHojoKariID(String value) {
		this.HojoKariID = value;
		if(value!=null){
			if(value.equals("")){
				this.HojoKariID = null;
			}
		}
	}
	/** 補助科目貸方IDをセットします */
	public void setHojoKashiID(String value) {
		this.HojoKashiID = value;
		if(value!=null){
			if(value.equals("")){
				this.HojoKashiID = null;
			}
		}
	}
	
	/**
	 * 摘要_集計パターンコードをセットします。空文字は null として扱います。
	 */
	public void setPatternCD(String value) {
		this.PatternCD = value;
		if(value!=null){
			if(value.equals("")){
				this.PatternCD = null;
			}
		}
	}
	/**
	 * 摘要_集計部門コードをセットします。空文字は null として扱います。
	 */
	public void setSumBumonCD(String value) {
		this.SumBumonCD = value;
		if(value!=null){
			if(value.equals("")){
				this.SumBumonCD = null;
			}
		}
	}

	/**
	 * 逆の勘定科目を取得します。
	 * @return 両方とも一致しない場合は要素が null の2要素配列を返します。
	 */
	public String[] getOppKamoku(String kamokuID, String hojoID ){
		// A null or empty account ID returns a two-element array of nulls, the same result as no
		// match on either side.
		if( !isEffectiveID(kamokuID) ) return new String[2];
		int d = 0;
		// d ends up as the debit level minus the credit level. For example, if the given pair
		// matches the debit account and sub-account (3) and the credit account is empty (1), then
		// d is 2 and the credit pair is returned. Equal levels give d = 0, and the debit pair is
		// returned.
		final int ld = matchLvKamokuHojo( kamokuID, hojoID, KamokuKariID, HojoKariID );
		d += ld;
		final int ld0 = ld;
		final int lc = matchLvKamokuHojo( kamokuID, hojoID, KamokuKashiID, HojoKashiID );
		d -= lc;
		// A stored side with an empty account grades as 1, so this all-null result comes only when
		// both stored sides hold a different account.
		if( ld0==0 && lc==0 ) return new String[2];
		if( d > 0 ){
			return new String[]{ KamokuKashiID, HojoKashiID };
		}else{
			return new String[]{ KamokuKariID, HojoKariID };
		}
	}

	/**
	 * 両方とも一致する勘定科目か？
	 */
	public boolean isMatchKamokuHojo(String kariKamoku, String kariHojo, String kashiKamoku, String kashiHojo ){
		// A side whose stored account or given account is empty grades as 1 and still counts as a
		// match; only a level of 0 on either side rejects.
		int l = matchLvKamokuHojo( kariKamoku, kariHojo, KamokuKariID, HojoKariID );
		if( l==0 ) return false;
		l = matchLvKamokuHojo( kashiKamoku, kashiHojo, KamokuKashiID, HojoKashiID );
		if( l==0 ) return false;
		return true;
	}
	
	/**
	 * 借方・貸方の勘定科目が、指定されている範囲で一致するか？
	 * 補助科目は見ない。
	 */
	public boolean isMatchKamoku( String kariKamoku, String kashiKamoku ){
		// A side is compared only when both the argument and the stored ID are non-empty, so a
		// null or empty argument matches any stored account.
		if( kariKamoku!=null && !kariKamoku.equals("") && KamokuKariID!= null && !KamokuKariID.equals("") )
			if( !kariKamoku.equals( KamokuKariID ) ) return false;
		if( kashiKamoku!=null && !kashiKamoku.equals("") && KamokuKashiID!= null && !KamokuKashiID.equals("") )
			if( !kashiKamoku.equals( KamokuKashiID ) ) return false;
		return true;
	}

	/** 同じ対応画面かどうかを確認します。 */
	public boolean isTaioGamen( int taioGamen ){
		// TAIOGAMEN_ALL matches every requested screen.
		if( TaioGamen == taioGamen || TaioGamen == CAcDataConstant.TAIOGAMEN_ALL ) return true;
		return false;
	}

	/**
	 * The base class writes its fields first, and a false result from it stops writing. The
	 * transient-free field set here must match the tags handled in onReadXmlContents.
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException{
		if( !super.writeXmlContents(writer) ) return false;
		writeXml( writer, "KamokuKariID", KamokuKariID );
		writeXml( writer, "KamokuKashiID", KamokuKashiID );
		writeXml( writer, "TaioGamen", TaioGamen );
		writeXml( writer, "HojoKariID", HojoKariID );
		writeXml( writer, "HojoKashiID", HojoKashiID );
		writeXml( writer, "SumBumonCD", SumBumonCD );//摘要_集計部門コード
		writeXml( writer, "PatternCD", PatternCD );//摘要_集計パターンコード
		return true;
	}

	/**
	 * The base class gets the first chance at each tag. An unknown tag returns false. TaioGamen is
	 * parsed from the holder's text, so non-numeric text throws NumberFormatException.
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if( super.onReadXmlContents(holder) )
			return true;
		else if( holder.name.equals( "KamokuKariID" ) )
			KamokuKariID = (String)holder.obj;
		else if( holder.name.equals( "KamokuKashiID" ) )
			KamokuKashiID = (String)holder.obj;
		else if( holder.name.equals( "TaioGamen" ) )
			TaioGamen = Integer.parseInt( holder.obj.toString() );
		else if( holder.name.equals( "HojoKariID" ) )
			HojoKariID = (String)holder.obj;
		else if( holder.name.equals( "HojoKashiID" ) )
			HojoKashiID = (String)holder.obj;
		else if( holder.name.equals( "SumBumonCD" ) )//摘要_集計部門コード
			SumBumonCD = (String)holder.obj;
		else if( holder.name.equals( "PatternCD" ) )//摘要_集計パターンコード
			PatternCD = (String)holder.obj;
		else{
			return false;
		}
		
		return true;
	}

	private static boolean isEffectiveID( String id ){
		// Both null and length 0 mean "not specified" for every matching method in this class.
		return id!=null && id.length()>0;
	}
	
	/**
	 * IDのマッチレベルを返します。
	 * 0:不一致、1:科目未指定、2:科目一致（補助未指定）、3:科目・補助とも一致
	 */
	public static int matchLvKamokuHojo(
		String kamokuID, 	String hojoID,
		String anotherKamoku,String anotherHojo )
	{
		// どちらかの科目が未指定なら比較しない。
		if( !isEffectiveID(kamokuID) || !isEffectiveID(anotherKamoku) ) return 1;

		// Worked levels for a given pair 100/01: a stored pair 100/null gives 2, 100/02 gives 0,
		// 100/01 gives 3, and an empty stored account gives 1.
		if( !kamokuID.equals( anotherKamoku ) ) return 0;
		if( !isEffectiveID( hojoID ) || !isEffectiveID( anotherHojo ) ) return 2;
		if( !hojoID.equals( anotherHojo ) ) return 0;
		return 3;
	}
	
}
