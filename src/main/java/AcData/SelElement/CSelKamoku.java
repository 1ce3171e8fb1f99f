/*
 * Selects accounts and sub-accounts, held as CSelHojokamokuRec entries in the inherited IDs list,
 * and turns them into SQL WHERE fragments. A single record parked in TanitsuKamoku is moved into
 * IDs the first time getSqlString or getKamokuBumonSql runs, so those calls change the object.
 * getKamokuBumonSql sorts the list and asks makeKamokuSql for one fragment. When a sonota clause
 * is given, it asks instead for separate fragments for accounts with and without departments.
 * Mode, withSonota and TanitsuKamoku are written to XML after the base content and read back by
 * name.
 */
package AcData.SelElement;

import AcData.CKamokuRec;
import AcData.CSelHojokamokuRec;

import CmData.CAcException;
import CmData.CSelEnum;
import CmData.CSqlBuilder;
import CmData.CXmlIO;
import CmData.IRefInquire;

import java.io.Writer;
import java.util.Vector;

public class CSelKamoku extends CSelEnum
{
	private static final long serialVersionUID = 1;		// Serializable 用の ID

	/**
	 * Debit/credit filter read by getTaishakuKamokuSql: 1 yields the '0' comparison, any other
	 * positive value the '1' comparison, and zero or a negative value yields no clause.
	 */
	public short		Mode 				= -1;

	public static final int	SEL_BOTH		= 0;
	public static final int	SEL_KARIKATA	= 1;
	public static final int	SEL_KASHIKATA	= 2;

	/**
	 * When true, makeKamokuSql also ORs in rows whose HOJOCD is all zeros under accounts whose
	 * HASHOJO is not '0'.
	 */
	public boolean					withSonota 		= false;								// 補助選択時にその他も対象とするか？
	public CSelHojokamokuRec		TanitsuKamoku 	= null;		// 単一科目・補助科目情報

	/////////////////////////////////////////////////////////////////////////////////
	//	コンストラクタ
	//	科目、補助科目の選択用
	public CSelKamoku(){
		super(3);
	}

	public CSelKamoku( int baseID )
	{
		super(baseID);
	}

	public void setMode( int mode ) {
		Mode = (short)mode;
	}
	public int getMode(  ) {
		return Mode;
	}

	// dbtype が 3 のときは科目ID、それ以外は補助科目IDを返す
	private String getID(Object elm, int dbtype){
		// Only the value 3 selects the account ID; getSqlString passes its DbKind here, so any
		// other kind yields the sub-account ID.
		if (dbtype == 3)
			return ((CSelHojokamokuRec)elm).KamokuID;
		return ((CSelHojokamokuRec)elm).HojokamokuID;
	}


	public String getSqlString( int DbKind, String ColPrefix )
	{
		// Moves the pending single record into IDs and clears it, so a repeated call does not add
		// it twice.
		if( TanitsuKamoku != null ) {		// 単一科目・補助科目情報
			IDs.add( TanitsuKamoku );
			TanitsuKamoku = null;
		}

		int num=IDs.size();
		if( num < 1 )	return null;
		StringBuffer result = new StringBuffer( );
		// One ID becomes column='id'; a null or blank ID makes the whole result null rather than
		// an empty comparison.
		if( num == 1 ){
			result.append( ColPrefix+"=" );
			String ID = getID( IDs.get(0), DbKind );
			if( ID == null || ID.trim().length() == 0 ) return null;
			result.append( addSingleQ( ID ) );
		}
		else {
			// Two or more IDs are handed to InPhraseMaker with a single-quote delimiter to build
			// an IN phrase on the column.
			CSqlBuilder.InPhraseMaker maker = new CSqlBuilder.InPhraseMaker( ColPrefix, "'" );
			for( int i=0; i < num; i++ )
				maker.add( getID( IDs.get(i), DbKind ) );
			result.append( maker.getInPhrase() );
		}
		return result.length() == 0 ? null : result.toString();
	}
	private String addSingleQ( String s ) { return "'" + s + "'"; }

	/**
	 *	科目・補助科目Where句文字列を作成します。
	 */
	public String getKamokuHojokamokuSql( String Kamoku_col, String Hojo_col, Object RefObj, String[] alias ) {
		return getKamokuBumonSql(Kamoku_col,Hojo_col,null,null,RefObj,alias);
	}

	/**
	 *	科目・部門Where句文字列を作成します。
	 * 	補助科目が指定されている科目は、科目毎にINを作成する【例：科目CD 200 and 補助CD in ("あ","い","う")】
	 * 	科目だけが指定されているものはまとめてINを作成する【例：科目CD in (100,200,300)】
	*/
	public String getKamokuBumonSql( String Kamoku_col, String Hojo_col, String sonotaSql, IRefInquire sonotaRef, Object RefObj, String alias[] )
	{
		if( TanitsuKamoku != null ) {		// 単一科目・補助科目情報
			IDs.add( TanitsuKamoku );
			TanitsuKamoku = null;
		}
		// With nothing selected, makeKamokuSql still runs, so withSonota alone can produce a
		// clause.
		if( IDs.size() <= 0 ) return makeKamokuSql( Kamoku_col, Hojo_col, 0, sonotaRef, RefObj, alias );
		// makeKamokuSql merges sub-accounts only while consecutive records share an account ID, so
		// the order left by this inherited sort decides how groups form.
		sort();

		if( sonotaSql == null ) return makeKamokuSql( Kamoku_col, Hojo_col, 0, sonotaRef, RefObj, alias );

		// Taishaku 1 keeps accounts whose reference record has departments and 2 keeps those
		// without; both look up every ID through sonotaRef, so sonotaRef must be non-null on this
		// path.
		String sKariSql = makeKamokuSql( Kamoku_col, Hojo_col, 1, sonotaRef, RefObj, alias );
		String sKashiSql = makeKamokuSql( Kamoku_col, Hojo_col, 2, sonotaRef, RefObj, alias );

		String Sql;
		// Example: with sonotaSql S, department part A and non-department part B, the result is (S
		// and A or B); with only A it is S and A; with only B it is B alone; with neither it is S.
		if( sKariSql != null ){
			if( sKashiSql != null )
				Sql = "(" + sonotaSql+" and "+sKariSql+" or "+sKashiSql + ")";
			else
				Sql = sonotaSql+" and "+sKariSql;
		} else if( sKashiSql != null )
			Sql = sKashiSql;
		else
			Sql = sonotaSql;
		return Sql;
	}
	/**
	 * Example with alias[1] 't.', records (100,a), (100,b), (200,c) and account-only 300: the
	 * result is ((t.K='100' and IN a,b) or (t.K='200' and IN c) or t.K='300'), with the outer
	 * parentheses added because bAnd is set. alias[1] is read whenever a record qualifies, and
	 * alias[2] is read only for withSonota.
	 */
	private String makeKamokuSql( String Kamoku_col, String Hojo_col, int Taishaku, IRefInquire Ref, Object RefObj, String alias[] )
	{
		StringBuffer Result = new StringBuffer( );
		String KSave = null;
		Vector<String> TaishoKamokuIDs = new Vector<String>();						// 対象科目ID格納用の動的配列.
		boolean bAnd = false;

		CSqlBuilder.InPhraseMaker Hojo = null;
		int Num = IDs.size( );
		for( int i=0; i < Num; i++ ){
			CSelHojokamokuRec Rec=(CSelHojokamokuRec)IDs.get(i);

			// Taishaku 1 は部門ありの科目のみ、2 は部門なしの科目のみを対象とする
			if( Taishaku == 1 && !((CKamokuRec)Ref.getRef(Rec.KamokuID,RefObj)).HasBumon ) continue;
			if( Taishaku == 2 && ((CKamokuRec)Ref.getRef(Rec.KamokuID,RefObj)).HasBumon ) continue;

			// 科目だけの場合
			if( Rec.HojokamokuID == null || Rec.HojokamokuID.trim( ).length( ) == 0 )	{
				TaishoKamokuIDs.add(Rec.KamokuID);		// 対象となる科目をベクタ格納
				continue;
			}

			// Same account as the previous record: only the sub-account ID is added to the open IN
			// phrase.
			if( KSave != null && KSave.equals(Rec.KamokuID) ) {
				Hojo.add(Rec.HojokamokuID);
				continue;
			}

			// The first group opens a parenthesis. Each later group closes the previous group's IN
			// phrase and opens a new OR branch, which makes the result need outer parentheses.
			if( KSave == null ){
				Result.append( '(' );
				Hojo = new CSqlBuilder.InPhraseMaker( alias[1]+Hojo_col, "'" );
			} else {
				Result.append( Hojo.getInPhrase() );
				Hojo = new CSqlBuilder.InPhraseMaker( alias[1]+Hojo_col, "'" );
				Result.append( ")" + " or (" );
				bAnd = true;
			}
			KSave = Rec.KamokuID;
			Result.append( alias[1]+Kamoku_col+"="+addSingleQ(KSave)+" and " );
			Hojo.add(Rec.HojokamokuID);
		}
		if( KSave != null ){
			Result.append( Hojo.getInPhrase() );
			Result.append( ")" );
		}

		// 科目のみが選択されている場合は、そのまま科目を抽出します。
		int size=TaishoKamokuIDs.size();
		// Account-only IDs go after the grouped part, joined by or; one ID becomes an equality and
		// several become an IN phrase.
		if(size>0) {
			if(KSave!=null) {
				Result.append(" or ");
				bAnd=true;
			}
			if(size==1) {
				Result.append(alias[1]+Kamoku_col+"="+addSingleQ(TaishoKamokuIDs.get(0)));
			} else {
				// 科目だけの複数選択
				Result.append(CSqlBuilder.makeInPhraseWithIDs(
					TaishoKamokuIDs.toArray(new String[size]), // 変換
					alias[1]+Kamoku_col, "'"));
			}
		}
		// Parentheses are added only when an or joins parts, so a single group or a single account
		// list stays bare.
		String Sql = Result.length() == 0 ? null : bAnd ? "(" + Result.toString() + ")" : Result.toString();
		if( !withSonota ) return Sql;

		// その他(補助ありの科目で補助コードが全て0のもの)も対象とする
		if( Sql != null )
			return "(" + Sql + " or (" + alias[2] + "HASHOJO<>'0' and " + alias[1] + "HOJOCD='0000000000'))";
		// No selected row produced a clause, so only the sonota condition is returned, with a
		// leading space.
		return " (" + alias[2] + "HASHOJO<>'0' and " + alias[1] + "HOJOCD='0000000000')";
	}
	/**
	 * Linear scan comparing each record's account ID; TanitsuKamoku is not checked, and each
	 * KamokuID must be non-null.
	 */
	public boolean hasKamokuID(String kamokuID){
		for(int i = 0; i < IDs.size(); i++){
			if(((CSelHojokamokuRec)IDs.get(i)).KamokuID.equals(kamokuID)){
				return true;
			}
		}
		return false;
	}

	// 貸借区分のWHERE句を返します。
	public String getTaishakuKamokuSql( String TaishakuKamokuCol ) {
		if( Mode > 0 ) return TaishakuKamokuCol + (Mode == 1 ? "='0'" : "='1'");
		return null;
	}

	public int getDbType() { return 0; }

	/**
	 * Copies the record references into a new list and folds TanitsuKamoku into it, so the copy
	 * shares records but not the list. The no-argument constructor gives the copy base kind 3
	 * whatever baseID this object has.
	 */
	public CSelKamoku getClonedObj() {
		CSelKamoku selKamoku = new CSelKamoku();
		selKamoku.IDs = new Vector();
		if(IDs != null && IDs.size() > 0) {
			int size = IDs.size();
			for(int i = 0; i < size; i++) {
				selKamoku.IDs.add(IDs.get(i));				// 科目補助科目セット全てを追加
			}
		}
		if(TanitsuKamoku != null) selKamoku.IDs.add(TanitsuKamoku);
		selKamoku.TanitsuKamoku = null;						// 値クリア
		selKamoku.Mode = Mode;
		selKamoku.withSonota = withSonota;
		return selKamoku;
	}

	protected void writeElement(Writer writer, String name, Object elm) throws CAcException
	{
		writeXml(writer, name, (CXmlIO)elm);
	}

	@Override
	public boolean writeXmlContents( Writer writer )throws CAcException
	{
		if (!super.writeXmlContents(writer)) return false;
		writeXml(writer, "Mode", 				Mode);
		writeXml(writer, "withSonota", 			withSonota);
		writeXml(writer, "TanitsuKamoku", 		TanitsuKamoku);
		return true;
	}

	@Override
	public boolean onReadXmlContents( CXmlIO.CXmlHolder holder )
	{
		// Names handled by the base class are consumed there first; false reports a name neither
		// class knows.
		if( super.onReadXmlContents( holder ) ) return true;
		if      (holder.name.equals("Mode"))			Mode = (Short)holder.obj;
		else if (holder.name.equals("withSonota"))		withSonota = (Boolean)holder.obj;
		else if (holder.name.equals("TanitsuKamoku"))	TanitsuKamoku = (CSelHojokamokuRec)holder.obj;
		else return false;
		return true;
	}

}
