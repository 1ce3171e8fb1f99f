package CmData;

/**
 * サーバへのログインを持つもの（メニュー）。hello でログインの有効期限を延ばす。
 */
public interface IHasEjbLogin {

	/** ログインの有効期限を延ばす */
	void hello() throws CAcException;
}
