/*
 * Builds the result returned from a web API call: a status code plus a list of detail rows, each
 * with a line number, a code and a message. setError and both setException variants set the status
 * and append one row with line number 0. setDetails turns the messages of a conversion error
 * holder into rows and does not change the status.
 */
package AcData;

import WelneVio.WelneVio.CHenkanErrorHolder;

import java.util.ArrayList;
import java.util.List;

public class CWebAPIResultXmlRec {

	private String Status = new String();					//ステータス　９：エラー	９８：例外エラー
	private List<CWebAPIResultDetail> ResultDetail = new ArrayList<CWebAPIResultDetail>();/*WebAPI結果ヘッダ明細 */

	public void setDetails(CHenkanErrorHolder err){
		CWebAPIResultDetail dtl = new CWebAPIResultDetail();

		if( null == err )
			return;

		// Messages are copied only when the holder reports at least one error or warning;
		// otherwise no rows are added.
		if( 0 < err.getErrorCount() || 0 < err.getWarningCount() ){
			int count = err.getMessageCount();
			for( int i = 0 ; i < count ; i++ ){
				String msg = err.getMessage( i );
				dtl = new CWebAPIResultDetail();
				// 行番号は "[" と "]" の間
				int start = msg.indexOf( "[" );
				int end = msg.indexOf( "]" );
				// The increment moves start past the "[". When there is no "[", start becomes 0
				// and the line number falls back to "0". Example: "E[12]bad" gives start 2 and end
				// 4, so the line number is "12".
				start++;
				if( start > 0 && end > 0 && end >= start )
					dtl.setLineno( msg.substring( start, end ) );
				else
					dtl.setLineno( "0" );
				// Messages starting with "E" get code 2000 and every other message gets 1000, so
				// warnings and any other text share 1000.
				if( msg.substring( 0, 1 ).equals( "E" ) )
					dtl.setErrocode( "2000" );
				else
					dtl.setErrocode( "1000" );
				// The message is the text after "]". When there is no "]", end is -1 and the whole
				// string is kept.
				dtl.setMessage( msg.substring( end + 1 ) );

				this.addResultDetail( dtl );
			}
		}
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public List<CWebAPIResultDetail> getResultDetail() {
		return ResultDetail;
	}

	public void setResultDetail(List<CWebAPIResultDetail> resultDetail) {
		ResultDetail = resultDetail;
	}

	public void addResultDetail( CWebAPIResultDetail dtl) {
		ResultDetail.add(dtl);
	}

	public void setError( String errmsg ){
		Status = "9";
		CWebAPIResultDetail dtl = new CWebAPIResultDetail();
		dtl.setLineno( "0" );
		dtl.setMessage( errmsg );
		ResultDetail.add(dtl);
	}

	public void setException(){
		Status = "98";
		CWebAPIResultDetail dtl = new CWebAPIResultDetail();
		dtl.setLineno( "0" );
		dtl.setMessage( "例外エラーが発生しました。" );
		ResultDetail.add(dtl);
	}

	public void setException( String errmsg ){
		Status = "98";
		CWebAPIResultDetail dtl = new CWebAPIResultDetail();
		dtl.setLineno( "0" );
		dtl.setMessage( "例外エラーが発生しました。：" + errmsg );
		ResultDetail.add(dtl);
	}
}
