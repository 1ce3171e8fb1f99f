package CmData;

/**
 * マスタテーブルのサーバ接続(52)。
 * <p>
 * openMst で得たハンドルに基本ID(マスタの補助キー。補助科目なら科目ID)を設定して読み書きする。
 * レコードの状態(Status)は 3 新規、4 更新、5 削除で送り、読み込んだレコードは 2(変更なし)で返す。
 */
public interface IEjbMstTable {

	void connect(CLoginInfo loginInfo) throws CAcException;

	void disconnect() throws CAcException;

	/** 接続を保つ */
	void hello() throws CAcException;

	/** マスタ種別を開き、ハンドルを返す */
	int openMst(int mstType) throws CAcException;

	void closeMst(int handle) throws CAcException;

	/** 基本IDを設定する。設定できなければ false */
	boolean setBasicID(int handle, String basicID) throws CAcException;

	void resetBasicID(int handle) throws CAcException;

	/**
	 * レコードを読む。
	 * @param handle ハンドル
	 * @param id 読むレコードの ID(null なら基本IDのすべて)
	 * @param mstType マスタ種別
	 * @param basicID 基本ID(null なら無し)
	 * @return レコードの配列(要素の型はマスタ種別のレコードクラス)。null の要素が終わりを表す。
	 */
	Object[] readRecsSvl(int handle, String id, int mstType, String basicID) throws CAcException;

	/** 読込を中止する */
	void readCancel(int handle) throws CAcException;

	/**
	 * レコードを書く(状態 3 追加、4 更新、5 削除)。
	 * @return 送った順の ID(新規のレコードにはサーバが振った ID)
	 */
	String[] writeRecs(int handle, CAcRec[] recs) throws CAcException;

	/** 基本IDのレコードを送ったレコードで置き換える */
	String[] replaceRecs(int handle, CAcRec[] recs) throws CAcException;

	/** ID が既に使われているか(送った順) */
	boolean[] checkUniqueID(int handle, String[] ids) throws CAcException;
}
