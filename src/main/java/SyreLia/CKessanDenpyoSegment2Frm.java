/*
 * The two-segment counterpart of the settlement voucher screen, built on CDenpyoSegment2Frm. It
 * has the same overrides as CKessanDenpyoFrm except setKensakuHelp: the title, a default date from
 * SvDate or else getKessanDefaultDendt, first focus on the date field, the settlement flag and the
 * help topic.
 */
package SyreLia;

import AcData.CDenpyoArray;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CLoginInfo;

import javax.swing.JComponent;

/** 決算仕訳伝票入力画面 ２セグメント **/
public class CKessanDenpyoSegment2Frm extends CDenpyoSegment2Frm {

	private static final long serialVersionUID = 1L;

	/** コンストラクタ **/
	public CKessanDenpyoSegment2Frm() throws CAcInstanceException {
		super();
	}

	protected void setTitleLabels() {		
		setTitle("決算仕訳伝票");
		lblTitle.setText(getLabelTitle());
		super.setTitleLabels();
	}

	/** 伝票日付の初期値を設定する **/
	protected void settxtDendtDefaultDate() {
		Denpyo.DenDate = getDefaultDendt();
		SvDate = Denpyo.DenDate;
	}
	
	/** 伝票日付の初期値(最終入力があればそれを優先し、無ければ決算日付) **/
	protected CDateRec getDefaultDendt() {
		if (SvDate != null) {
			return SvDate;
		} else {
			return getKessanDefaultDendt();
		}
	}

    protected JComponent getFirstCompo() {
        //決算仕訳はカーソル移動を変更
        return txtDendt;
    }

	/** フラグを設定する(決算) **/
	protected void setIsKessan() {
		Denpyo.isKessan = true;
	}

	/** MyHelpTopicを設定する(決算仕訳) **/
	protected long getMyHelpTopic(){
		return 1030010010203L;
	}
	
	public static CDateTime hasSavedXml( CLoginInfo pLoginInfo ) throws CAcException{
		// This passes the same argument 2 as CKessanDenpyoFrm.hasSavedXml, so both screens query
		// the same saved XML time.
		return CDenpyoArray.getSavedXmlTime( pLoginInfo, 2 );
	}
}
