/*
 * Holds one line of a WebAPI import result: the line number as text, starting at "0", plus an
 * error code and a message that start empty. Plain getters and setters expose all three fields.
 */
package AcData;

/**
*
*          クラス
* 概要：   WebAPI インポート結果 <detail> <details> 用クラス
*
*/
public class CWebAPIResultDetail {

	 private String           lineno   = "0";  // 行番号
	 private String           errocode = new String();     // エラーコード
	 private String           message  = new String();     // エラーメッセージ

	 public String getLineno() {
		return lineno;
	}
	public void setLineno(String lineno) {
		this.lineno = lineno;
	}
	public String getErrocode() {
		return errocode;
	}
	public void setErrocode(String errocode) {
		this.errocode = errocode;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}

}
