package WelneVio.AcWebAPI.AcMoneytree;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** 
 * @name 二段階認証
 * @ingroup CP_AcCnvWeb_AcMoneytree
 */
//Jackson用　未定義プロパティ無視
@JsonIgnoreProperties(ignoreUnknown = true)
public class CMT2fa {
    public CMT2faChild key_values;
}
