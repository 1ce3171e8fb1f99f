/*
 * Maps a JSON object holding a single captcha url, ignoring any other fields.
 */
package WelneVio.AcWebAPI.AcMoneytree;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CMTCaptcha {
    public String url;
}
