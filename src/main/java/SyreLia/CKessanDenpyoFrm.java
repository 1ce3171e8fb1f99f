/*
 * The settlement variant of the journal voucher entry screen. It keeps CDenpyoFrm's behaviour and
 * overrides the title, the default voucher date, the first focused field, the settlement flag on
 * the voucher and the help topics. The default date prefers SvDate and otherwise falls back to
 * getKessanDefaultDendt.
 */
package SyreLia;

import AcData.CDenpyoArray;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CLoginInfo;

import javax.swing.JComponent;

/** 決算仕訳伝票入力画面 **/
public class CKessanDenpyoFrm extends CDenpyoFrm {

	private static final long serialVersionUID = 1L;

	/** コンストラクタ **/
	public CKessanDenpyoFrm() throws CAcInstanceException {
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
		// Saving the default into SvDate makes later calls to getDefaultDendt return this same
		// date instead of the settlement date.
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
	/** ヘルプトピックを設定(決算仕訳) **/
	public void setKensakuHelp() {
		kensakuHelpMain = 1030010010203L;
		kensakuHelpSub = "使い方";
	}
	
	public static CDateTime hasSavedXml( CLoginInfo pLoginInfo ) throws CAcException{
		return CDenpyoArray.getSavedXmlTime( pLoginInfo, 2 );
	}
}
