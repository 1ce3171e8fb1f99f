/*
 * Wrapper for the JSON institutions array; fields not declared here are ignored.
 */
package WelneVio.AcWebAPI.AcMoneytree;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CMTInstitutions {
    public List<CMTInstitution> institutions;
}
