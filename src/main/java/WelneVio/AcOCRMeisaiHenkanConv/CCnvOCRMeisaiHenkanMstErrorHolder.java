/*
 * Collects the messages for importing OCR detail-conversion rules. It keeps one holder for each
 * master kind and three format codes of its own, and it adds helpers that record a code together
 * with a name/value message. getMessageHolders hands the five master holders to the base class in
 * a fixed order: account, sub-account, department, partner, linked account. The partner helpers
 * send each missing, deleted or out-of-period value to the matching part of TorihikisakiHolder.
 */
package WelneVio.AcOCRMeisaiHenkanConv;

import WelneVio.CAbstractCnvMessageHolder;
import WelneVio.IMessageHolder;

public class CCnvOCRMeisaiHenkanMstErrorHolder extends CAbstractCnvMessageHolder {

    /*各マスタ毎*/
    public CAbstractCnvMessageHolder.CMstMessageHolder KamokuHolder = new CAbstractCnvMessageHolder.CMstMessageHolder(this,"科目");
    public CAbstractCnvMessageHolder.CMstMessageHolder HojoHolder = new CAbstractCnvMessageHolder.CMstMessageHolder(this,"補助科目");
    public CAbstractCnvMessageHolder.CMstMessageHolder BumonHolder = new CAbstractCnvMessageHolder.CMstMessageHolder(this,"部門");
    public CAbstractCnvMessageHolder.CMstMessageHolder TorihikisakiHolder = new CAbstractCnvMessageHolder.CMstMessageHolder(this,"取引先");
    public CAbstractCnvMessageHolder.CMstMessageHolder RenkeiKozaHolder = new CAbstractCnvMessageHolder.CMstMessageHolder(this,"連携元口座");

    // 警告
    private static final int    WARNING_TRIMMED_KETA                    = 0x00010001;  // 桁数が長すぎて丸めました
    // エラー
    private static final int    USE_MYNUSNUMBER                         = 0x00020002;  // マイナス数値は使用できません
    // エラー
    private static final int    INVALID_MUKO                            = 0x00020003;  // 無効な値が使用されています

    // コンストラクタ
    public CCnvOCRMeisaiHenkanMstErrorHolder(){
        super();
    }
    public CCnvOCRMeisaiHenkanMstErrorHolder(String putsuHikiateName){
        super(putsuHikiateName);
    }

    //マスタエラー 取引先 マスタなし
    public void addTorihikisakiError_NoMst(int rowno,String strvalue,boolean b){
        // The caller's flag is passed on inverted, so true here becomes false in addMessage. The
        // same holds for the two helpers below.
        TorihikisakiHolder.getNotExist().addMessage(rowno,strvalue,!b);

    }

    //マスタエラー 取引先 削除済み
    public void addTorihikisakiError_DeletedMst(int rowno,String strvalue,boolean b){
        TorihikisakiHolder.getDeleted().addMessage(rowno,strvalue,!b);

    }

    //マスタエラー 取引先 有効期間外
    public void addTorihikisakiError_OutOfKikanMst(int rowno,String strvalue,boolean b){
        TorihikisakiHolder.getOutOfKikan().addMessage(rowno,strvalue,!b);

    }


    /* エラーメッセージ */
    @Override
    protected String getErrorMessage(int errorNo) {

        // This switch has no default, so unknown codes fall through to the base class.
        switch (errorNo) {

            case WARNING_TRIMMED_KETA:
                return "桁数がオーバしてしていたため編集しました";

            case USE_MYNUSNUMBER:
                return "マイナス数値は使用できません";

            case INVALID_MUKO:
                return "無効な値が使用されています";

        }

        return super.getErrorMessage(errorNo);
    }

    @Override
    protected IMessageHolder[] getMessageHolders(){
        return new IMessageHolder[]{
            KamokuHolder,
            HojoHolder,
            BumonHolder,
            TorihikisakiHolder,
            RenkeiKozaHolder
        };
    }


    public void addError_TrimmedKeta(int lineno, String key, String value){
        // The trimmed-length case is recorded through addFormatError even though its code is in
        // the warning range.
        addFormatError(lineno, WARNING_TRIMMED_KETA,  getNameValueMessage(key,value));
    }



    public void addError_MynusNumber(int lineno, String key, String value){
        addFormatError(lineno, USE_MYNUSNUMBER, getNameValueMessage(key,value));
    }



    public void addError_InvalidCode(int lineno, String key, String value){
        addFormatError(lineno, INVALID_MUKO, getNameValueMessage(key,value));
    }

    /**
     * Uses the same INVALID_MUKO code as addError_InvalidCode, so an out-of-range value and an
     * invalid code give the same message text.
     */
    public void addError_InvalidRange(int lineno, String key, String value){
        addFormatError(lineno, INVALID_MUKO, getNameValueMessage(key,value));
    }


}
