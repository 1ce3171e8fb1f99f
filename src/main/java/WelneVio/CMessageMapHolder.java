/*
 * Passes conversion messages to a shared CAbstractCnvMessageHolder, together with this holder's
 * own CMessageMap built from the map name. Each call picks the error or warning message number by
 * its isError flag. Each call also builds a name/value text from a column name and the message.
 * Overloads differ in two ways: the location is either a line number or a string key, and the
 * column name is either the constructor's default or one given per call. hasMessage and getMessage
 * read only that CMessageMap.
 */
package WelneVio;

public class CMessageMapHolder implements IMessageHolder {
	/**
	 * コンストラクタ
	 * @param c CAbstractCnvMessageHolder
	 * @param errorNo int
	 * @param warnNo int
	 * @param colName String
	 * @param mapName String
	 */
	public CMessageMapHolder(CAbstractCnvMessageHolder c,int errorNo,int warnNo,String colName,String mapName){
		mHolder = c;
		mErrorMsgNo = errorNo;
		mWarningMsgNo = warnNo;
		mColumnName = colName;
		mMessageMap = new CMessageMap(mapName);
	}

	/**
	 * コンストラクタ
	 * @param c CAbstractCnvMessageHolder
	 * @param msgNo int
	 * @param colName String
	 * @param mapName String
	 */
	public CMessageMapHolder(CAbstractCnvMessageHolder c,int msgNo,String colName,String mapName){
		// The one number serves as both the error and warning number, so isError no longer changes
		// which number is recorded.
		this(c,msgNo,msgNo,colName,mapName);
	}

	/**
	 * メッセージを追加する。
	 * @param lineNo int
	 * @param msg String
	 */
	public void addMessage(int lineNo,String msg){
		// Both two-argument overloads pass isError false, so they always record under the warning
		// number.
		this.addMessage(lineNo,msg,false);
	}

	/**
	 * Same as above, but the given column name replaces the constructor's mColumnName in the
	 * name/value text.
	 */
	public void addMessage(int lineNo,String msg,String colName){
		this.addMessage(lineNo,msg,false,colName);
	}

	/**
	 * メッセージを追加する。
	 * */
	public void addMessage(String key,String message,boolean isError){

		// Example: with errorNo 10 and warnNo 20, isError true sends 10 and false sends 20.
		final int msgNo = isError ? mErrorMsgNo : mWarningMsgNo;
		mHolder.addFormatError(
				key,mMessageMap, msgNo,message,
				CAbstractCnvMessageHolder.getNameValueMessage(mColumnName, message));
	}

	/**
	 * メッセージを追加する。
	 * */
	public void addMessage(String key,String message,boolean isError,String columnName){

		final int msgNo = isError ? mErrorMsgNo : mWarningMsgNo;
		// Only the column used for the name/value text differs from the overload above.
		mHolder.addFormatError(
				key,mMessageMap, msgNo,message,
				CAbstractCnvMessageHolder.getNameValueMessage(columnName, message));
	}

	/**
	 * メッセージを追加する。
	 * @param message
	 */
	public void addMessage(int lineNo,String message,boolean isError){
		final int msgNo = isError ? mErrorMsgNo : mWarningMsgNo;
		// The line-number variant of addFormatError, used where the location is a row rather than
		// a key.
		mHolder.addFormatError(lineNo, mMessageMap, msgNo, message,
				CAbstractCnvMessageHolder.getNameValueMessage(mColumnName,message));
	}

	public void addMessage(int lineNo,String message,boolean isError,String columnName){
		final int msgNo = isError ? mErrorMsgNo : mWarningMsgNo;
		mHolder.addFormatError(lineNo, mMessageMap, msgNo, message,
				CAbstractCnvMessageHolder.getNameValueMessage(columnName,message));
	}
	
	/**
	 * メッセージが存在するか否かを検査する
	 * @return boolean
	 */
	public boolean hasMessage(){
		// Reports only what this holder's own map holds, not other messages in mHolder.
		return mMessageMap != null && mMessageMap.hasMessage();
	}

	/**
	 * メッセージを返す。
	 * @return String
	 */
	public String getMessage(){
		return mMessageMap == null ? "" : mMessageMap.getMessage();
	}

	/**
	 * Shared sink that receives every message; the CMessageMap below is created per instance and
	 * passed on each call.
	 */
	private CAbstractCnvMessageHolder mHolder;
	private int mErrorMsgNo;
	private int mWarningMsgNo;
	private String mColumnName;
	private CMessageMap mMessageMap;
}
