package CmData;

/**
 * アクションコマンドを実行するサーバ（コード 51）。
 */
public interface IEjbAction {

	/** ログイン情報で接続する */
	void connect(CLoginInfo loginInfo) throws CAcException;

	/** 切断する */
	void disconnect() throws CAcException;

	/** コマンドの種類を指定して実行の準備をする */
	void open(int actionType) throws CAcException;

	/** コマンドを実行し、結果を返す */
	CActionInfo execute(int execMode, CActionCommand command) throws CAcException;
}
