/*
 * An OCR response with no typed data payload, used by the delete and service requests.
 */
package WelneVio.AcWebAPI.AcOCR;

public class COCRXmlSimpleResponse extends COCRXmlResponse<Object> {
}
