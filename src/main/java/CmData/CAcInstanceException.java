/*
 * Exception for a failed creation, wrapping the business exception that caused it.
 */
package CmData;

/**
 * 画面などの生成に失敗したことを表す例外。原因の業務例外を持つ。
 */
public class CAcInstanceException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param e 生成失敗の原因
	 */
	public CAcInstanceException(CAcException e) {
		// The cause's message is reused, so the text shows its message number and origin.
		super(e.getMessage(), e);
	}
}
