package AcData.SelElement;

import CmData.CAcException;
import CmData.CSelRange;

import java.io.Writer;

/**
 * 月度帳の範囲指定用のクラス
 */
public class CSelGatudo extends CSelRange
{
	private static final long serialVersionUID = 1;		// Serializable 用の ID

	/**
	 * 引数なしのコンストラクタ.
	 */
	public CSelGatudo() {
		super(19);
	}

	/**
	 * 開始、終了の [gatudo] 値を指定するコンストラクタ.
	 * @param start 開始値
	 * @param end 終了値
	 */
	public CSelGatudo(int start, int end) {
		super(2, new Integer(start), new Integer(end));
	}

	/**
	 * 開始 {期.月}、終了 {期.月} を指定する.
	 */
	public int set(int stKino, int stGatsu, int enKino, int enGatsu) {
		// Converts {期, 月} to 期*12 + (月-1) before storing, e.g. 期 5, 月 3 gives 62. Unlike
		// set(String, String), no +1 is added to the end here.
		return super.set(new Integer(getKiGatudo(stKino, stGatsu)), new Integer(getKiGatudo(enKino, enGatsu)));
	}


	/**
	 * 開始、終了を指定する.
	 * 文字列で与える.
	 */
	public int set( String stKino, String enKino ) {
		// Blank or whitespace-only strings count as unset, the same as null.
		if( stKino != null && stKino.trim().length() == 0 ) stKino = null;
		// The end is stored one higher than given, e.g. "62" is kept as 63. A non-numeric string
		// throws NumberFormatException.
		if( enKino != null && enKino.trim().length() == 0 ) enKino = null;
		else if( enKino != null && enKino.trim().length() != 0 ) {
			// 終了を+1したものを終了とする。(getEnd()では-1しない)
			enKino = String.valueOf(Integer.valueOf(enKino).intValue()+1);			// 後ろに +1 する
		}
		return super.set( stKino==null ? null : new Integer(stKino), enKino==null ? null : new Integer(enKino) );
	}

	/**
	 * 開始 [期・月] を指定する.
	 * @param Kino 期
	 * @param Gatsu 月
	 */
	public int setStart(int Kino, int Gatsu)
	{
		return super.setStart( new Integer(getKiGatudo(Kino, Gatsu)) );
	}

	/**
	 * 開始 [期・月] を指定する.
	 * 文字列で与える.
	 */
	public int setStart(String date) {
		// The start is stored as given; null or blank clears it.
		if( date == null || date.trim().length() == 0 ) return super.setStart( null );
		else return super.setStart( new Integer( date ) );
	}

	/**
	 * 終了 {期.月} を指定する.
	 * @param Kino 期
	 * @param Gatsu 月
	 */
	public int setEnd( int Kino, int Gatsu )
	{
		return super.setEnd( new Integer(getKiGatudo(Kino, Gatsu)) );
	}

	/**
	 * 終了 [期・月] を指定する.
	 * 文字列で与える.
	 */
	public int setEnd(String date) {
		// The end is stored as given, without the +1 that set(String, String) adds.
		if( date == null || date.trim().length() == 0 )
			return super.setEnd( null );
		else return super.setEnd( new Integer( date ) );
	}


	/**
	 * 開始 [期・月] の値を得る.
	 * @return int 換算後の [期・月] の値 (期＊１２＋（月－１）)
	 */
	public int getStart()
	{
		// An unset start returns Integer.MIN_VALUE, so an open start sorts below every real value.
		return startIsSetted() ? ((Integer)StObj).intValue() : Integer.MIN_VALUE;
	}

	/**
	 * 終了 [期・月] の値を得る.
	 * @return int 換算後の [期・月] の値 (期＊１２＋（月－１）)
	 */
	public int getEnd() { return endIsSetted() ? ((Integer)EnObj).intValue() : Integer.MAX_VALUE; }

	/**
	 * @return 選択範囲指定の対象とするDBのフィールドの型を返す.
	 */
	public int getDbType() { return 1; }

	/**
	 * 開始 [期] を得る.
	 * @return int 期
	 */
	public int getStartKino()
	{
		// An unset start returns Integer.MIN_VALUE itself, not a converted 期.
		if( !startIsSetted() ) return Integer.MIN_VALUE;
		int calcVal = ((Integer)StObj).intValue();
		return getKino(calcVal);
	}

	/**
	 * 開始 [月] を得る.
	 * @return int 月
	 */
	public int getStartTukino()
	{
		if( !startIsSetted() ) return Integer.MIN_VALUE;
		int calcVal = ((Integer)StObj).intValue();
		// Month is (value % 12) + 1, e.g. 62 gives 3, and 期 is 62 / 12 = 5.
		return getTukino(calcVal);
	}

	/**
	 * 終了 [期] を得る.
	 * @return int 期
	 */
	public int getEndKino() {
		// An unset end returns Integer.MAX_VALUE, with no conversion and no -1.
		if( !endIsSetted() ) return Integer.MAX_VALUE;
		int calcVal = ((Integer)EnObj).intValue();
		return getKino(calcVal);
	}


	/**
	 * 終了 [月] を得る.
	 * @return int 月
	 */
	public int getEndTukino() {
		if( !endIsSetted() ) return Integer.MAX_VALUE;
		int calcVal = ((Integer)EnObj).intValue();
		return getTukino(calcVal);
	}

	/**
	  * XML出力用コンテンツ名.
	  */
	@Override
	public boolean writeXmlContents(Writer writer)throws CAcException
	{
		// [CAC]->[Sel]基底書き込み.
		if (!super.writeXmlContents(writer)) return false;
		// [Sel]->[CSelRange]基底書き込み.
		if (StObj != null)  writeXml(writer, "StObj",   Integer.parseInt(StObj.toString()));
		// The end is written as stored, so any +1 added by set(String, String) goes into the XML.
		if (EnObj != null)  writeXml(writer, "EnObj",   Integer.parseInt(EnObj.toString()));
		return true;
	}


	/**
	 * [期・月] を [gatudo] 値へ変換する(12倍する).
	 * @return int gatudo値 期＊１２＋（月－１）
	 */
	private int getKiGatudo( int Kino, int Gatsu ) { return (Kino*12)+(Gatsu-1); }

	/**
	 * [gatudo] 値から [期] へ変換する.
	 * @return int 期
	 */
	private int getKino( int calcVal ) { return calcVal/12; }

	/**
	 * [gatudo] 値から [月] へ変換する.
	 * @return int 月
	 */
	private int getTukino( int calcVal ) { return (calcVal%12)+1; }
}
