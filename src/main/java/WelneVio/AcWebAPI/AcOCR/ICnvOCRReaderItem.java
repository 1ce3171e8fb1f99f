/*
 * Declares the values a converter reads from one OCR-derived item, and any getter may throw
 * CAcException. Most values are text, but payment type comes back as a byte.
 */
package WelneVio.AcWebAPI.AcOCR;

import CmData.CAcException;

public interface ICnvOCRReaderItem {

	public String getDenDate() throws CAcException;

	public String getRenkeimotoID() throws CAcException;

	public byte getPaymentType() throws CAcException;

	public String getTelNo() throws CAcException;

	public String getTorihikisakiCd() throws CAcException;

	public String getTorihikisakiText() throws CAcException;

	public String getMeimoku() throws CAcException;

	/**
	 * getKingaku returns text while getZandaka returns a long, so each implementation converts the
	 * balance to a number itself.
	 */
	public String getKingaku() throws CAcException;

	public long getZandaka() throws CAcException;
	
	public String getStoreNo() throws CAcException;
	
	public String getImageNo() throws CAcException;
	
	public String getAnalyzeNo() throws CAcException;
	
	public String getAnalyzeType() throws CAcException;
	
	public String getFileName() throws CAcException;
}
