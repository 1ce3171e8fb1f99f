/*
 * Holds the JSON reply of the token endpoint; JSON fields not declared here are ignored during
 * mapping.
 */
package WelneVio.AcWebAPI.AcMoneytree;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CMTAuthToken {
    public String access_token;
    public String token_type;
    public int expires_in;
    public String refresh_token;
    public String scope;
    public int created_at;
}
