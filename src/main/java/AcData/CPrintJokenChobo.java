/*
 * Holds the print options for ledger-style reports, extending the shared CPrintJoken conditions
 * with flags for subtotals, page breaks, sorting and detail line layout. Most flags are public
 * fields with plain getter and setter pairs, so callers may use either. writeXmlContents lets the
 * base class write its part first and then writes 19 named values; onReadXmlContents offers each
 * element to the base class first and then matches the same 19 names. Fixed-asset conditions sit
 * in a nested CPrintJokenChobo_Koteishisan object created with every instance, and it is not part
 * of the XML written here.
 */
package AcData;

import CmData.CAcException;
import CmData.CPrintJoken;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 長帳，総勘定元帳の印字に必要な情報のセット
 */
public class CPrintJokenChobo extends CPrintJoken {

	//===== Member
	private static final long	serialVersionUID = 1;

	/**
	 * The flags in this block start false until a setter, a direct assignment or an XML read
	 * changes them.
	 */
	public boolean IsShukeiOfDay;		//日計を出力するか
	public boolean IsShukeiOfMonth;		//月計を出力するか
	public boolean IsShukeiOfTerm;		//期間計を出力するか
	public boolean IsNextPagePerMonth;	//月毎に改ページするか
	public boolean IsSortDenno;			//伝票番号順に出力するか
	public boolean IsOutPageno;			//ページ番号を出力するか
	public boolean IsOutDenpyoLink;		//伝票番号のみを出力
	public boolean IsPageOfKurikoshi;	//繰越しのページを印字するか

	//総勘定元帳科目
	public boolean	IsKamokuHasHojo;	//補助科目のある科目のみ印字
	public boolean	IsKamokuBetu;		//科目別に出力/科目別補助科目別に出力(補助なし科目は普通に印字)

	//補助科目
	public boolean	IsTorihikisakiBetu;	//取引先別に出力する

	//長帳
	public boolean	IsTorihikisakiShukei = true;//取引先を合算で出力する
	/**
	 * Starts at -1, which matches none of the MLINEPATTERN constants, so an unset pattern can be
	 * told apart from patterns 1 to 3; IsTorihikisakiShukei just above is the one flag here that
	 * starts true.
	 */
	public byte		MLinePattern = -1;		//明細行数の印字パターン
	public static final byte MLINEPATTERN_1 = 1;
	public static final byte MLINEPATTERN_2 = 2;
	public static final byte MLINEPATTERN_3 = 3;

	//勘定科目
	public boolean	IsChangePageByTorihikisaki;	//取引先で改ページするか
	public boolean	IsChangePageByHojo;			//補助科目で改ページするか
	public boolean	IsNextPagePerDay = false;	//日毎に改ページするか
	public boolean	IsChangePageByKamoku = false;	//科目毎に改ページするか

	//共通
	public boolean	IsKessanMotocho;			//決算仕訳の印字をする
	public boolean	IsTorihikisakiMotocho = false;			//取引先元帳での印字をする
	public boolean	IsOutJiHojoOnMeisai = false;		//明細行に自補助を印字する(取引先元帳では自部門名を印字するオプション)

	//決算年度マスタ
	public boolean	IsShuushiItemBetsu = false;		//決算勘定だけでなく集計項目毎に印字する

	//共通
	public static final byte SORT_TYPE_NONE = 0;		//ソートの種類:伝票NO追い
	public static final byte SORT_TYPE_NUMBERKEY = 1;		//ソートの種類:科目勘定・補助勘定
	public static final byte SORT_TYPE_ZANDAKA = 2;		//ソートの種類:取引先毎の残高順
	/**
	 * Takes one of the three SORT_TYPE constants and starts at SORT_TYPE_NONE (0); being a byte,
	 * it is read back from XML as a Byte object.
	 */
	public byte SortType = SORT_TYPE_NONE;		//ソートの種類

	public static final byte SORT_ORDER_NONE = 0;	//整列順序(無指定), 低レベルのソート順序
	public static final byte SORT_ORDER_ASC = 1;		//整列順序(昇順)
	public static final byte SORT_ORDER_DESC = 2;	//整列順序(降順)
	/**
	 * Kept apart from SortType: SortType picks the sort kind, SortOrder the direction, and both
	 * start at their NONE value of 0.
	 */
	public byte	SortOrder = SORT_ORDER_NONE;	//整列順序(無指定), 低レベルのソート順序

	//固定資産
	public CPrintJokenChobo_Koteishisan koteishisanJoken = new CPrintJokenChobo_Koteishisan();

	//日計を出力するかどうか
	public void setIsShukeiOfDay( boolean pIsShukeiOfDay ) {
		IsShukeiOfDay = pIsShukeiOfDay;
	}

	public boolean getIsShukeiOfDay() {
		return IsShukeiOfDay;
	}
	//月計を出力するかどうか
	public void setIsShukeiOfMonth( boolean pIsShukeiOfMonth ) {
		IsShukeiOfMonth = pIsShukeiOfMonth;
	}

	public boolean getIsShukeiOfMonth() {
		return IsShukeiOfMonth;
	}

	//期間計を出力するかどうか
	public void setIsShukeiOfTerm( boolean pIsShukeiOfTerm ) {
		IsShukeiOfTerm = pIsShukeiOfTerm;
	}

	public boolean getIsShukeiOfTerm() {
		return IsShukeiOfTerm;
	}

	//月毎に改ページするかどうか
	public void setIsNextPagePerMonth( boolean pIsNextPagePerMonth ) {
		IsNextPagePerMonth = pIsNextPagePerMonth;
	}

	public boolean getIsNextPagePerMonth() {
		return IsNextPagePerMonth;
	}

	//伝票番号順に出力するかどうか
	public void setIsSortDenno( boolean pIsSortDenno ) {
		IsSortDenno = pIsSortDenno;
	}

	public boolean getIsSortDenno() {
		return IsSortDenno;
	}

	//ページ番号を出力するかどうか
	public void setIsOutPageno( boolean pIsOutPageno ) {
		IsOutPageno = pIsOutPageno;
	}

	public boolean getIsOutPageno() {
		return IsOutPageno;
	}

	//繰越のページを印字するかどうか
	public void setIsPageOfKurikoshi( boolean pIsPageOfKurikoshi ) {
		IsPageOfKurikoshi = pIsPageOfKurikoshi;
	}

	public boolean getIsPageOfKurikoshi() {
		return IsPageOfKurikoshi;
	}

	//補助科目ありの科目だけ印字するかどうか
	public void setIsKamokuHasHojo( boolean pIsKamokuHasHojo ) {
		IsKamokuHasHojo = pIsKamokuHasHojo;
	}

	public boolean getIsKamokuHasHojo() {
		return IsKamokuHasHojo;
	}

	//科目別かどうか
	public void setIsKamokuBetu( boolean pIsKamokuBetu ) {
		IsKamokuBetu = pIsKamokuBetu;
	}

	public boolean getIsKamokuBetu() {
		return IsKamokuBetu;
	}

	//取引先別で印字するかどうか
	public void setIsTorihikisakiBetu( boolean pIsTorihikisakiBetu ) {
		IsTorihikisakiBetu = pIsTorihikisakiBetu;
	}

	public boolean getIsTorihikisakiBetu() {
		return IsTorihikisakiBetu;
	}

	/**
	 * Returns MLinePattern widened to int, so an unset value comes back as -1 rather than one of 1
	 * to 3. There is no matching setter; the field is assigned directly or restored from XML.
	 */
	public int getMeisaiLinePattern() {
		return MLinePattern;
	}

	//取引先で改ページするかどうか
	public void setChangePageBtTorihikisaki( boolean pIsChangePageByTorihikisaki ) {
		IsChangePageByTorihikisaki = pIsChangePageByTorihikisaki;
	}

	public boolean getChangePageBtTorihikisaki() {
		return IsChangePageByTorihikisaki;
	}

	//補助科目で改ページするかどうか
	public void setChangePageByHojo( boolean pValue ) {
		IsChangePageByHojo = pValue;
	}

	public boolean getChangePageByHojo() {
		return IsChangePageByHojo;
	}

	//日毎に改ページするかどうか
	public void setNextPagePerDay( boolean pValue ) {
		IsNextPagePerDay = pValue;
	}

	public boolean getNextPagePerDay() {
		return IsNextPagePerDay;
	}

	//科目毎に改ページするかどうか
	public void setChangePageByKamoku( boolean pValue ) {
		IsChangePageByKamoku = pValue;
	}

	public boolean getChangePageByKamoku() {
		return IsChangePageByKamoku;
	}

	/**
	 * Builds one tab-separated line of labelled flag values and appends the base class text at the
	 * end. IsOutDenpyoLink, IsKessanMotocho, IsShuushiItemBetsu and the fixed-asset conditions do
	 * not appear in this text.
	 */
	public String toString() {
		return "日計を出力する = " + this.IsShukeiOfDay + "\t" + "月計を出力する = " + this.IsShukeiOfMonth + "\t"
				+ "期間計を出力する = " + this.IsShukeiOfTerm + "\t" + "月ごとに改ページ = " + this.IsNextPagePerMonth + "\t"
				+ "伝票番号順に出力 = " + this.IsSortDenno + "\t" + "繰越のみのページを出力する = " + this.IsPageOfKurikoshi + "\t"
				+ "補助科目ありの科目出力する = " + this.IsKamokuHasHojo + "\t" + "科目別で出力/科目別補助科目別 = " + this.IsKamokuBetu + "\t"
				+ "補助科目で改ページする = " + this.IsChangePageByHojo + "\t" + "取引先別で出力する = " + this.IsTorihikisakiBetu + "\t"
				+ "取引先を合算で出力する = " + this.IsTorihikisakiShukei + "\t" + "取引先で改ページする = " + this.IsChangePageByTorihikisaki + "\t"
				+ "日ごとに改ページする = " + this.IsNextPagePerDay + "\t" + "科目ごとに改ページする = " + this.IsChangePageByKamoku + "\t"
				+ "明細行数 = " + this.MLinePattern + "\t" + "取引先元帳 = " + this.IsTorihikisakiMotocho + "\t"
				+ "明細に自補助を出力/自部門を出力 = " + this.IsOutJiHojoOnMeisai + "\t" + "並び順 = " + this.SortOrder + "\t"
				+ "並び替え項目 = " + this.SortType + "\t" + "ページ番号に出力 = " + this.IsOutPageno + "\t" + super.toString();
	}

	/**
	 * Continues only when the base class succeeds; a false from super returns false before any
	 * field of this class is written. The 19 names below must stay identical to the branches in
	 * onReadXmlContents, or a saved value would not be restored.
	 */
	public boolean writeXmlContents( Writer writer ) throws CAcException {
		//	super
		if( super.writeXmlContents( writer ) == false )
			return false;
		//	this
		//----- CPrintJoken以外
		writeXml( writer, "IsShukeiOfDay", IsShukeiOfDay );
		writeXml( writer, "IsShukeiOfMonth", IsShukeiOfMonth );
		writeXml( writer, "IsShukeiOfTerm", IsShukeiOfTerm );
		writeXml( writer, "IsNextPagePerMonth", IsNextPagePerMonth );
		writeXml( writer, "IsSortDenno", IsSortDenno );
		writeXml( writer, "IsPageOfKurikoshi", IsPageOfKurikoshi );
		writeXml( writer, "IsKamokuHasHojo", IsKamokuHasHojo );
		writeXml( writer, "IsKamokuBetu", IsKamokuBetu );
		writeXml( writer, "IsTorihikisakiBetu", IsTorihikisakiBetu );
		writeXml( writer, "IsTorihikisakiShukei", IsTorihikisakiShukei );
		writeXml( writer, "IsNextPagePerDay", IsNextPagePerDay );
		writeXml( writer, "IsChangePageByKamoku", IsChangePageByKamoku );
		// MLinePattern and the two sort fields are bytes, so onReadXmlContents casts their values
		// to Byte rather than Boolean.
		writeXml( writer, "MLinePattern", MLinePattern );
		writeXml( writer, "IsKessanMotocho", IsKessanMotocho );
		writeXml( writer, "IsTorihikisakiMotocho", IsTorihikisakiMotocho );
		writeXml( writer, "IsOutJiHojoOnMeisai", IsOutJiHojoOnMeisai );
		writeXml( writer, "SortType", SortType );
		writeXml( writer, "SortOrder", SortOrder );
		writeXml( writer, "IsOutPageno", IsOutPageno );
		return	true;
	}
	/**
	 * Handles one XML element per call: the base class gets it first, and a true from super means
	 * it was consumed there. Otherwise the element name picks the field, and each branch casts
	 * holder.obj, so a value of another type throws ClassCastException. Unknown names return
	 * false. Fields that writeXmlContents does not write, such as IsChangePageByHojo or
	 * IsOutDenpyoLink, are never set here and keep their values from construction.
	 */
	public boolean onReadXmlContents( CXmlIO.CXmlHolder holder ) {
		if ( super.onReadXmlContents( holder ) )
			return	true;
		// Names are matched exactly and case-sensitively, so an element spelled any other way
		// falls through to return false.
		if	( holder.name.equals( "IsShukeiOfDay" ) )
			this.IsShukeiOfDay= ((Boolean)holder.obj).booleanValue();
		else if	( holder.name.equals( "IsShukeiOfMonth" ) )
			this.IsShukeiOfMonth= ((Boolean)holder.obj).booleanValue();
		else if	( holder.name.equals( "IsShukeiOfTerm" ) )
			this.IsShukeiOfTerm= ((Boolean)holder.obj).booleanValue();
		else if	( holder.name.equals( "IsNextPagePerMonth" ) )
			this.IsNextPagePerMonth= ((Boolean)holder.obj).booleanValue();
		else if	( holder.name.equals( "IsSortDenno" ) )
			this.IsSortDenno= ((Boolean)holder.obj).booleanValue();
		else if	( holder.name.equals( "IsPageOfKurikoshi" ) )
			this.IsPageOfKurikoshi= ((Boolean)holder.obj).booleanValue();
		else if	( holder.name.equals( "IsKamokuHasHojo" ) )
			this.IsKamokuHasHojo= ((Boolean)holder.obj).booleanValue();
		else if	( holder.name.equals( "IsKamokuBetu" ) )
			this.IsKamokuBetu= ((Boolean)holder.obj).booleanValue();
		else if	( holder.name.equals( "IsTorihikisakiBetu" ) )
			this.IsTorihikisakiBetu= ((Boolean)holder.obj).booleanValue();
		else if	( holder.name.equals( "IsTorihikisakiShukei" ) )
			this.IsTorihikisakiShukei= ((Boolean)holder.obj).booleanValue();
		else if	( holder.name.equals( "IsNextPagePerDay" ) )
			this.IsNextPagePerDay=((Boolean)holder.obj).booleanValue();
		else if	( holder.name.equals( "IsChangePageByKamoku" ) )
			this.IsChangePageByKamoku=((Boolean)holder.obj).booleanValue();
		else if	( holder.name.equals( "MLinePattern" ) )
			this.MLinePattern=((Byte)holder.obj).byteValue();
		else if	( holder.name.equals( "IsKessanMotocho" ) )
			this.IsKessanMotocho= ((Boolean)holder.obj).booleanValue();
		else if	( holder.name.equals( "IsTorihikisakiMotocho" ) )
			this.IsTorihikisakiMotocho= ((Boolean)holder.obj).booleanValue();
		else if	( holder.name.equals( "IsOutJiHojoOnMeisai" ) )
			this.IsOutJiHojoOnMeisai= ((Boolean)holder.obj).booleanValue();
		else if	( holder.name.equals( "SortType" ) )
			this.SortType= ((Byte)holder.obj).byteValue();
		else if	( holder.name.equals( "SortOrder" ) )
			this.SortOrder= ((Byte)holder.obj).byteValue();
		else if	( holder.name.equals( "IsOutPageno" ) )
			this.IsOutPageno= ((Boolean)holder.obj).booleanValue();
		else
			return	false;
		// Reached only after one branch matched and assigned its field.
		return	true;
	}
}
