package CmData;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 業務例外。メッセージ番号と付加情報、発生クラス名、原因のスタックトレースを持つ。
 */
public class CAcException extends Exception {

	private static final long serialVersionUID = 1L;

	/** メッセージ番号 */
	public int MsgNo;
	/** 付加情報 */
	public String Additional;
	/** 発生クラス名（メソッド名付き） */
	public String ClassName;
	/** 原因例外のスタックトレース（原因がなければ ""） */
	public String Trace = "";

	/**
	 * @param msgNo メッセージ番号
	 * @param additional 付加情報
	 * @param className 発生クラス名
	 */
	public CAcException(int msgNo, String additional, String className) {
		this(null, msgNo, additional, className);
	}

	/**
	 * @param msgNo メッセージ番号
	 * @param additional 付加情報
	 * @param method 発生メソッド名
	 * @param className 発生クラス名
	 */
	public CAcException(int msgNo, String additional, String method, String className) {
		this(null, msgNo, additional, method, className);
	}

	/**
	 * @param e 原因例外
	 * @param msgNo メッセージ番号
	 * @param additional 付加情報
	 * @param className 発生クラス名
	 */
	public CAcException(Exception e, int msgNo, String additional, String className) {
		super(toText(msgNo, additional, className), e);
		MsgNo = msgNo;
		Additional = additional;
		ClassName = className;
		if (e != null) {
			Trace = traceOf(e);
		}
	}

	/**
	 * @param e 原因例外
	 * @param msgNo メッセージ番号
	 * @param additional 付加情報
	 * @param method 発生メソッド名
	 * @param className 発生クラス名
	 */
	public CAcException(Exception e, int msgNo, String additional, String method, String className) {
		this(e, msgNo, additional, joinName(className, method));
	}

	/**
	 * 例外を業務例外に変換する。業務例外はそのまま返し、それ以外はメッセージ番号 0 で包む。
	 * @param e 例外
	 * @param method 発生メソッド名
	 * @param className 発生クラス名
	 * @param additional 付加情報（null なら例外の内容）
	 */
	public static CAcException translateException(Exception e, String method, String className, String additional) {
		if (e instanceof CAcException) {
			return (CAcException)e;
		}
		return new CAcException(e, 0, additional != null ? additional : String.valueOf(e), method, className);
	}

	/** クラス名とメソッド名を "クラス.メソッド" にする（どちらかが空ならもう一方） */
	private static String joinName(String className, String method) {
		if (method == null || method.length() == 0) return className;
		if (className == null || className.length() == 0) return method;
		return className + "." + method;
	}

	private static String toText(int msgNo, String additional, String className) {
		return "[" + msgNo + "]" + (additional != null ? " " + additional : "")
			+ (className != null ? " (" + className + ")" : "");
	}

	private static String traceOf(Exception e) {
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}
}
