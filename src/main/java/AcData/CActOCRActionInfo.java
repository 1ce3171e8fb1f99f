/*
 * OCR result holder: an int status starting at zero and the slip records read.
 */
package AcData;

import CmData.CActionInfo;

public class CActOCRActionInfo extends CActionInfo {

	private static final long serialVersionUID = 1L;

	public int m_result=0;

	public COCRDenpyoInfo[] m_denpyoInfos;

	
}// End class: CActOCRActionInfo
