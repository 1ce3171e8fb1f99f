/*
 * Builds the two lookup keys for the OCR image path: a fixed shared key, and one prefixed with the
 * old-format company ID from the login info.
 */
package WelneVio.AcOCRImage;

import CmData.CCmConstant;
import CmData.CLoginInfo;

public class CCnvOCRImageConst  {

    public static String[] getMyInfoKey_Path(){
        CLoginInfo login_Info = CLoginInfo.getLoginInfo();
        String oldKigyoID= CCmConstant.toOldKigyoID(login_Info.ConnCorpID, login_Info.isKeiyakuTripleZaimu());
        return new String[]{
            "CCnvOCRImagePath",
            oldKigyoID +"_"+"CCnvOCNImagePath"
            };
    }

}
