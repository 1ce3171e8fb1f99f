/*
 * Collects the messages for an OCR image import. It gives its own codes their text, sends any
 * other code to the base class, adds a list of registered files to the full message, and builds a
 * summary of the counts and the import time. In its codes the upper half follows the kind: 0x0000
 * for success, 0x0001 for a warning and 0x0002 for an error.
 */
package WelneVio.AcOCRImage;

import WelneVio.CAbstractCnvMessageHolder;
import WelneVio.CMessageMap;

import java.util.ArrayList;

public class CCnvOCRImageErrorHolder  extends CAbstractCnvMessageHolder  {

    /* メッセージ登録用 */
    public CMessageMap SucceedMap = new CMessageMap("登録されたファイル");


    // エラーコード 登録成功
    public static final int MSG_SUCCEED                =  0x0000000A;

    // 警告 同名ファイルが登録済み
    public static final int WARNING_FILE_ALREADY_ADDED   =  0x0001000B;

    // エラー ファイルが存在しない
    public static final int ERROR_FILE_NOT_EXISTS  =  0x0002000C;

    public static final int ERROR_UNKNOWN                =  0x0002000D; // 未知のエラー


    // コンストラクタ
    public CCnvOCRImageErrorHolder(){
        super(null);
    }
    public CCnvOCRImageErrorHolder(String hikiateName, String TorihikisakiID){
        // With no partner ID the holder name is null. Otherwise it is hikiateName followed
        // directly by the ID, with no separator.
        super(TorihikisakiID == null ? null : hikiateName + TorihikisakiID);
    }


    /* エラーメッセージ */
    @Override
    protected String getErrorMessage(int errorNo) {

        switch (errorNo) {
            case MSG_SUCCEED :
                return "登録されたファイル。";

            case WARNING_FILE_ALREADY_ADDED:
                return "過去2ヶ月以内に同名ファイルが登録されています。";


            case ERROR_FILE_NOT_EXISTS:
                return "指定ファイルが存在しません。";

            case ERROR_UNKNOWN:
                return "想定されていないエラーが発生しました。";

            default:
                break;
        }


        // Any code not handled above, including the base class's own codes, gets its text from
        // super.
        return super.getErrorMessage(errorNo);
    }

    // 登録成功メッセージを付加したメッセージ
    @Override
    public String getMessage(){
        // The succeeded-file list always follows a CRLF, even when SucceedMap adds nothing.
        return super.getMessage() + "\r\n" + SucceedMap.getMessage();
    }

    // 結果メッセージ
    @Override
    protected String getResultMessaeg() {
        // RESULT
        ArrayList<String> as = new ArrayList<String>();
        // The last argument is always true for the total. It is true for the registered count when
        // it is not negative, for errors and warnings only when there are any, and for the time
        // only when it is set.
        addResultMessage(as, "総件数    ", String.valueOf(getTotalLineCount()), true);
        addResultMessage(as, "登録件数  ", String.valueOf(getTotalRecCount()), getTotalRecCount()>=0);
        addResultMessage(as, "エラー件数", String.valueOf(getErrorCount()), getErrorCount()>0);
        addResultMessage(as, "警告件数  ", String.valueOf(getWarningCount()), getWarningCount()>0);
        addResultMessage(as, "取込時刻  ", getConvertTime(), getConvertTime()!=null && getConvertTime().length()>0);

        StringBuilder sb = new StringBuilder(200);
        String sep = "";
        // sep stays empty for the first line, so the lines are joined by CRLF with no leading or
        // trailing break.
        for(String line : as){
            sb.append(sep);
            sb.append(line);
            sep = "\r\n" ;
        }

        return sb.toString();
    }


}
