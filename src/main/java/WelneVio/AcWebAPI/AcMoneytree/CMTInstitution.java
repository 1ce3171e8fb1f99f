/*
 * JSON-mapped institution record; CMTApiPersonalAccounts copies its fields onto accounts whose
 * institution_id equals id.
 */
package WelneVio.AcWebAPI.AcMoneytree;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CMTInstitution {
    public int id;
    public String institution_type;
    public String display_name;
    public String display_name_reading;
    public String status;
    public String status_reason;
    public byte certificate_required;
    public String login_url;
    public String guidance_url;
}
