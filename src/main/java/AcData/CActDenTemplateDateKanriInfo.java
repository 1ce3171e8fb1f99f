/*
 * Result holder whose DateMap maps string keys to lists of CDateRec; the map starts null.
 */
package AcData;

import CmData.CActionInfo;
import CmData.CDateRec;

import java.util.HashMap;
import java.util.List;

/**
 * 伝票テンプレート日付管理のアクションInfo
 *
 */
public class CActDenTemplateDateKanriInfo extends CActionInfo {

	private static final long serialVersionUID = 1L;
	public HashMap<String, List<CDateRec>> 		DateMap;		//Value:日付一覧

}
