package AcData.SelElement;

import CmData.CSelEnum;

/**
 * <p>Title:起票参照 元画面 子帳簿</p>
 *
 * <p>Description:
 * 起票済み伝票を参照する場合の自動入力型条件<br>
 * 起票ワークを検索条件とする
 * </p>
 *
 */
public class CSelMotoGamenSub extends CSelEnum
{
	private static final long serialVersionUID = 1L;
	private int ChoboCD = 0;

	/**
	 * コンストラクタ
	 */
	public CSelMotoGamenSub() {
		super(22);
	}

	/**
	 * コンストラクタ
	 * @param type 選択条件の種別
	 */
	public CSelMotoGamenSub(int type) {
		super(type);
	}

	/**
	 * 子帳簿CDをセット
	 */
	public void setChoboCD(int choboCD){
		ChoboCD = choboCD;
	}

	/** 伝票CD CHOBO CDで使うプロパティ */
	public int getDbType(){ return 0; }

	/**
	 * {@link CSelEnum#getSqlString}のオーバライド
	 */
	public String getSqlString(int DbKind, String ColPrefix)
	{
		String ret = super.getSqlString(DbKind,ColPrefix);
		if(ret == null){ return ret; }
		return " CHOBOCD = " + ChoboCD + " and " + ret;
	}
}
