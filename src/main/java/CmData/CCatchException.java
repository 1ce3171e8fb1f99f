package CmData;

/**
 * 例外を業務例外に変換する処理を持つ基底クラス。
 */
public class CCatchException {

	/**
	 * 例外を業務例外に変換する。
	 * @param e 例外
	 * @param method 発生メソッド名
	 * @param className 発生クラス名
	 */
	public static CAcException catchException(Exception e, String method, String className) {
		return CAcException.translateException(e, method, className, null);
	}

	/**
	 * 例外を業務例外に変換する（発生クラスはこのオブジェクトのクラス）。
	 */
	protected CAcException catchException(Exception e, String method) {
		return catchException(e, method, getClass().getName());
	}

	/**
	 * メッセージ番号から業務例外を作る（発生クラスはこのオブジェクトのクラス）。
	 * @param msgNo メッセージ番号
	 * @param additional 付加情報
	 * @param method 発生メソッド名
	 */
	protected CAcException catchException(int msgNo, String additional, String method) {
		return new CAcException(msgNo, additional, method, getClass().getName());
	}
}
