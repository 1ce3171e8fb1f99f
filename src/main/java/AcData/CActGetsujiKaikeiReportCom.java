/*
 * Monthly summary graph command that adds a public tax rate field.
 */
package AcData;

/**
 * 月次要約のアクションコマンド
 *
 */
public class CActGetsujiKaikeiReportCom extends CActAcGraphReportCom {

	/** 消費税率 */
	public long Zeiritsu;

	/**
	 * コンストラクタ
	 */
	public CActGetsujiKaikeiReportCom() { 		
			
		super( 536870912 );
	}
}
