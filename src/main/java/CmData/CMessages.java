/*
 * Splits a message number into its low 20-bit number and the type bits above it, and decides from
 * those bits whether a message is logged or ends the system.
 */
package CmData;

/**
 * メッセージ番号の扱い。番号の上位ビットは表示・記録の種別を表す。
 * <ul>
 * <li>0x100000：ログに記録しない</li>
 * <li>0x800000：障害（調査が要る。表示後にシステムを終了する）</li>
 * <li>0x2000000：再実行を要する障害（調査が要る）</li>
 * <li>0x8000000：警告アイコンで表示</li>
 * </ul>
 * 文言は持たないため、メッセージは番号そのものの形で返す。
 */
public class CMessages {

	/** 番号部分のマスク */
	private static final int MSGNO_MASK = 0xFFFFF;
	/** 障害 */
	private static final int FAULT = 0x800000;
	/** 再実行を要する障害 */
	private static final int FAULT_RETRY = 0x2000000;

	private CMessages() {
	}

	/**
	 * メッセージの文面を返す（番号の形 "MSG番号"）。
	 * @param msgNo メッセージ番号（種別ビット付きでも可）
	 */
	public static String getMessage(int msgNo) {
		return "MSG" + getMsgNo(msgNo);
	}

	/**
	 * 種別ビットを除いた番号を返す。
	 */
	public static int getMsgNo(int msgNo) {
		// Example: 0x800000 | 123 gives 123, so getMessage returns MSG123.
		return msgNo & MSGNO_MASK;
	}

	/**
	 * 表示に使う番号（種別ビット付き）を返す。
	 */
	public static int getDefMsgNo(int msgNo) {
		return msgNo;
	}

	/**
	 * ログに記録するメッセージか（調査が要る障害）。
	 */
	public static boolean needsLogging(int msgNo) {
		// True when either fault bit is set, so both kinds of fault are logged.
		return (msgNo & (FAULT | FAULT_RETRY)) != 0;
	}

	/**
	 * 表示後にシステムを終了するメッセージか（障害）。
	 */
	public static boolean needsToExit(int msgNo) {
		return (msgNo & FAULT) != 0;
	}
}
