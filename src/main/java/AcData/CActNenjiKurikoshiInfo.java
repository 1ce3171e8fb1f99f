package AcData;

import CmData.CActionInfo;

/**
 * {@link CActNenjiCom 年次処理} の戻り値を表すクラス
 */
public class CActNenjiKurikoshiInfo extends CActionInfo
{
	/** シリアルバージョンUID */
	private static final long serialVersionUID = 1L;

	/**
	 * StringBuffer型の警告メモ<br>
	 * {@link #addMemo(String) 追記する}ことは出来るが、一般公開しない
	 */
	private StringBuffer WarningMemo = null;

	/**
	 * 警告メモを追記する
	 * @param memo 追記するメモ
	 */
	public void addMemo( String memo )
	{
		// A null first memo makes the StringBuffer constructor throw. Later memos are appended
		// with no separator.
		if( this.WarningMemo == null )
		{
			this.WarningMemo = new StringBuffer( memo );
		}
		else
		{
			this.WarningMemo.append( memo );
		}
	}

	/**
	 * 警告メモを返す
	 * @return 警告メモを文字列で返す。空欄の場合は長さ０の文字列
	 */
	public String getWarningMemo()
	{
		// Never returns null, even when no memo was added.
		return this.WarningMemo == null ? "" : this.WarningMemo.toString();
	}

}
