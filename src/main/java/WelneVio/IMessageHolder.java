package WelneVio;

/**
 * Exposes only whether messages exist and their text.
 */
public interface IMessageHolder {

	/**
	 * メッセージが存在するか否かを検査する
	 * @return boolean
	 */
	     boolean hasMessage();
	
	/**
	 * メッセージを返す。
	 * */
	String getMessage();
}
