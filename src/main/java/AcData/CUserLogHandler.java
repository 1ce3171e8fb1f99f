/*
 * Collects log messages and counts errors and warnings. With no file path, messages stay in a
 * Vector that can be read by index or as one CRLF-joined text. With a path, each message goes
 * through the nested CLogWriter, which appends to the file, opens it on first use and stops
 * writing after an I/O error. In file mode callers add messages, may flush, and close the file
 * with endMessage.
 */
package AcData;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

/**
 *
 *          クラス
 * 概要：   ユーザーログファイル出力処理
 *
 */
public class CUserLogHandler {
	/**
	 * Levels use bits 16 and 17, and the checks mask only those bits, so 0x00020005 still counts
	 * as an error.
	 */
	public static final int MESSAGE     = 0x00000000;
	public static final int WARNING     = 0x00010000;
	public static final int ERROR       = 0x00020000;
	public static final int SVR_ONLY    = 0x00030000;
	protected static boolean isError( int level ){
		return ( level & 0x00030000 ) == ERROR;
	}
	protected static boolean isWarnig( int level ){
		return ( level & 0x00030000 ) == WARNING;
	}
	protected static boolean isServerOnly( int level ){
		return ( level & 0x00030000 ) == SVR_ONLY;
	}

	/** ログファイルパス */
	protected String      m_logFilePath;
	/**
	 * Null when a file path is given; only memory mode creates this list.
	 */
	private Vector        m_messages;
	private CLogWriter	  m_writer;

	private int m_errCount;
	private int m_wrnCount;

	/** ログファイルパス未指定時はメッセージをメモリに保持する */
	private boolean keepMessage(){
		return m_logFilePath == null;
	}

	/**
	 *
	 * 概要： エラー数を得る
	 *
	 * @return エラー数
	 */
	public int getErrorCount(){
		return m_errCount ;
	}

	/**
	 *
	 * 概要： 警告数を得る
	 *
	 * @return 警告数
	 */
	public int getWarningCount(){
		return m_wrnCount ;
	}

	/**
	 *
	 * 概要： メッセージ数を得る
	 *
	 * @return メッセージ数
	 */
	public int getMessageCount(){
		return m_messages.size();
	}

	/**
	 *
	 * 概要： 指定位置のメッセージを得る
	 *
	 * @return メッセージ
	 */
	public String getMessage( int index ){
			// Vector.get throws ArrayIndexOutOfBoundsException when the index is outside 0 to size
			// minus one.
			return m_messages.get( index ).toString();
	}

	/**
	 *
	 * 概要： コンストラクター
	 *
	 */
	public CUserLogHandler(){
		m_logFilePath = null;
		m_messages = new Vector();
		m_writer   = null;
	}

	/**
	 *
	 * 概要： コンストラクター
	 *
	 */
	public CUserLogHandler( String logFilePath ){
		m_logFilePath = logFilePath;
		if ( m_logFilePath == null ) {
			m_messages = new Vector();
			m_writer = null;
		} else {
			m_messages = null;
			//データログ用のWriterを生成
			m_writer = new CLogWriter( m_logFilePath );
		}
		m_errCount = 0 ;
		m_wrnCount = 0 ;
	}

	/**
	 * メッセージを書き込む処理
	 * @param lvl  重要レベル
	 * @param msg  エラーメッセージ
	 */
	protected void writeMessage(int lvl,String msg){
		if ( keepMessage() ) {
			// In memory mode, server-only messages are dropped before they are stored or counted;
			// in file mode they are written.
			if ( isServerOnly( lvl ) ) return;
			m_messages.add( msg );
		} else {
			m_writer.writeMessage( msg );
		}
		// The counters go up even if the file write failed or was skipped.
		if ( isError( lvl ) ){
			m_errCount++;
		} else if ( isWarnig( lvl ) ){
			m_wrnCount++;
		}
	}

	/**
	 * メッセージを追加する処理
	 * @param lvl  重要レベル
	 * @param msg  エラーメッセージ
	 */
	public void addMessage( int lvl, String msg ) {
		writeMessage( lvl, msg );
	}

	/**
	 * メッセージを追加する処理
	 * @param lvl  重要レベル
	 * @param msg  エラーメッセージ
	 */
	public void addMessage( int lvl, Object msg ) {
		// Only this Object overload adds the level prefix; a String argument resolves to the other
		// overload and is stored as is.
		writeMessage( lvl, formatMessage( lvl, msg ) );
	}

	/**
	 * 概要： メッセージのフォーマットを行う
	 *
	 * @param lvl    重要レベル
	 * @param message　メッセージ
	 */
	protected String formatMessage( int lvl, Object message ){
		// The level is printed in decimal right after the prefix, with no separator before the
		// text: ERROR with "x" gives "エラー 131072x".
		return
			"エラー " + lvl +
			message.toString() ;
	}

	/**
	 * 概要： メッセージを出力ストリームにフラッシュする
	 */
	public void flush() {
		// In memory mode there is nothing to flush.
		if ( ! keepMessage() )
			m_writer.flush();
	}

	/**
	 * 概要： ストリーミングを終了する
	 */
	public void endMessage()
	{
		if ( ! keepMessage() ){
			// Setting the writer to null makes a second endMessage call do nothing.
			if ( m_writer != null ) m_writer.close();
			m_writer = null;
		}
	}

	/**
	 * Empty here; an override can put header text in front of the message lines that getMessage()
	 * returns.
	 */
	protected void addHeaderMessages( StringBuffer sb ){
	}

	/**
	 *
	 * 概要： メッセージを文字列として取り出す
	 *
	 * @return メッセージ全文
	 */
	public String getMessage(){
		// In file mode there is no in-memory list, so the result is an empty string.
		if ( m_messages == null ) return "";
		StringBuffer sb = new StringBuffer();
		addHeaderMessages( sb );
		int cnt = m_messages.size();
		for ( int idx = 0; idx < cnt; idx++ ){
			sb.append( m_messages.get( idx ).toString() );
			// Every message, including the last, ends with CRLF.
			sb.append("\r\n");
		}
		return sb.toString();
	}

	public static class CLogWriter{
		private String				m_logFilePath;
		private BufferedWriter		m_writer;
		/**
		 * Once set to true, open refuses, so every later write and flush is skipped.
		 */
		private boolean				m_bError;

		public CLogWriter( String logFilePath ){
			m_logFilePath = logFilePath;
			m_writer   = null;
			m_bError   = false;
		}

		private boolean open(){
			if ( m_bError     ) return false;
			if ( m_writer  == null ) {
				try {
					FileWriter fileWriter
						= new FileWriter( this.m_logFilePath, true );
					m_writer = new BufferedWriter( fileWriter );
				} catch ( IOException exp ){
					System.err.println( "ユーザログファイルのオープン失敗[" +
									this.m_logFilePath + "]\r\n" +
									exp.getMessage() );
					// A failed open does not set m_bError, so every later call tries to open the
					// file again.
					return false;
				}
				m_bError        = false;
			}
			return true;
		}

		public void writeMessage( String msg )
		{
			if ( open() ){
				try {
					//---------------------------------------------------------
					//-- データログ出力
					//---------------------------------------------------------
					m_writer.write( msg );
					//---------------------------------------------------------
					//-- データログの改行
					//---------------------------------------------------------
					m_writer.write( "\r\n" );
				} catch ( IOException exp )
				{
					System.err.println( "ユーザログファイルの書き込み失敗[" +
									this.m_logFilePath + "]\r\n" +
									exp.getMessage() );
					// After a failed write the writer is left open but unused. close still releases it.
					m_bError = true;
				}
			}
		}

		public void flush()	{
			if ( open() ){
				try	{
					m_writer.flush();
				} catch ( IOException exp )	{
					System.err.println( "ユーザログファイルの書き込み失敗[" +
									this.m_logFilePath + "]\r\n" +
									exp.getMessage() );
					// A failed flush stops all further output, in the same way as a failed write.
					m_bError = true;
				}
			}
		}

		public boolean close(){
			if ( m_writer  != null ){
				try {
					//データログファイルのクローズ
					m_writer.close();
				} catch ( IOException exp )	{
					/* メッセージの出力失敗は無視する */
					m_bError = true;
				}
			}
			// Returns true if any write, flush or close error was recorded; a missing writer
			// returns the flag unchanged.
			return m_bError;
		}
	}
}
