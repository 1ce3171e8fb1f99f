/*
 * Builds an SQL condition over the IDs in the inherited list. jokenType chooses one of three
 * forms: a range, an IN list or a NOT IN list. setDefaultJoken replaces the ID list and the form
 * together and marks whether they are the default condition. Two static methods translate form
 * codes between this class and CDenpyoLink, returning -1 for codes they do not know.
 */
package AcData.SelElement;

import AcData.CDenpyoLink;
import CmData.CSelEnum;

import java.util.Vector;

/**
 * <p>Title:起票参照 元画面</p>
 *
 * <p>Description:
 * 起票済み伝票を参照する場合の自動入力型条件<br>
 * 起票ワークを検索条件とする
 * </p>
 *
 */
public class CSelMotoGamen extends CSelEnum
{
	private static final long serialVersionUID = 1L;

	public byte jokenType = JOKEN_BETWEEN;

	public static final byte JOKEN_BETWEEN = 1;
	public static final byte JOKEN_OR = 2;
	public static final byte JOKEN_NOR = 3;

	private boolean isDefaultJoken = false;

	/**
	 * デフォルト条件かどうかを返します
	 * @return 条件規定フラグ
	 */
	public boolean getIsDefaultJoken(){
		return isDefaultJoken;
	}

	/**
	 * デフォルト条件フラグを設定し、条件を空の範囲指定にします
	 */
	public void setDefaultJoken(boolean flg){
		// Resets to an empty range, so getSqlString then returns null until IDs are added.
		setDefaultJoken( flg ,JOKEN_BETWEEN ,new Vector() );
	}
	/**
	 * デフォルト条件を設定します
	 * @param flg デフォルト条件フラグ
	 * @param type 条件区分
	 * @param id 条件とするID
	 */
	public void setDefaultJoken(boolean flg
				,byte type
				,Vector id ){
		// 渡されたベクタをそのまま条件として保持する
		IDs = id;
		jokenType = type;
		isDefaultJoken = flg;
	}

	/**
	 * コンストラクタ
	 */
	public CSelMotoGamen() {
		super(18);
	}

	public CSelMotoGamen(int selType) {
		super(selType);
	}

	/**
	 * コンストラクタ
	 * @param type 条件区分
	 */
	public CSelMotoGamen(byte type) {
		super(18);
		jokenType = type;
	}

	/** 起票テーブルの伝票ＣＤ */
	public int getDbType(){ return 0; }

	/**
	 * {@link CSelEnum#getSqlString}のオーバライド
	 */
	public String getSqlString(int DbKind, String ColPrefix)
	{
		int cnt = IDs.size();

		switch(jokenType){
			case JOKEN_BETWEEN :
				// An empty range yields null rather than an empty clause.
				if(cnt < 1){ return null; }
				// With one ID the lower bound is reused as the upper, e.g. IDs {5} gives "col
				// between 5 and 5". IDs past the second are ignored.
				return ColPrefix + " between " + IDs.get(0).toString()
					+ " and " + IDs.get(cnt > 1 ? 1 : 0).toString();
			case JOKEN_OR :
				{
					StringBuffer buf = new StringBuffer();
					// IDs {3,7} build "col in (3,7)". With no IDs the loop never runs and an empty
					// string is returned.
					for(int i=0;i< cnt;i++){
						if(i==0){ buf.append(ColPrefix + " in ("); }
						else{ buf.append(","); }
						buf.append(IDs.get(i).toString());
						if(i == cnt-1){ buf.append(")"); }
					}
					return buf.toString();
				}
			case JOKEN_NOR :
				{
					StringBuffer buf = new StringBuffer();
					for(int i=0;i< cnt;i++){
						if(i==0){ buf.append(ColPrefix + " not in ("); }
						else{ buf.append(","); }
						buf.append(IDs.get(i).toString());
						if(i == cnt-1){ buf.append(")"); }
					}
					return buf.toString();
				}
			default :
		}
		// Any other jokenType value produces an empty string.
		return "";
	}

	/**
	 * 起票画面の連動条件区分を、このクラスのの連動条件区分としてセットする
	 */
	public static int fromCDenpyoLinkJokenCnv(int jokenKbn){
		switch(jokenKbn){
			case CDenpyoLink.JOKEN_BETWEEN : return CSelMotoGamen.JOKEN_BETWEEN;
			case CDenpyoLink.JOKEN_OR : return CSelMotoGamen.JOKEN_OR;
			case CDenpyoLink.JOKEN_NOR : return CSelMotoGamen.JOKEN_NOR;
			default : return -1;
		}
	}
	/**
	 * このクラスのの連動条件区分を、
	 * 起票画面のの連動条件区分としてセットする
	 */
	public static int toCDenpyoLinkJokenCnv(int jokenKbn){
		switch(jokenKbn){
			case JOKEN_BETWEEN : return CDenpyoLink.JOKEN_BETWEEN;
			case JOKEN_OR : return CDenpyoLink.JOKEN_OR;
			case JOKEN_NOR : return CDenpyoLink.JOKEN_NOR;
			default : return -1;
		}
	}
}
