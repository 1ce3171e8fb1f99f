/*
 * Response carrying a string-keyed map of arbitrary objects, which starts empty and is filled by
 * callers.
 */
package AcData;

import CmData.CActionInfo;

import java.util.HashMap;

/**
 * ローカルPC上ＰＤＦ出力要求に対応するInfo
 *
 */
public class CActLocalPdfInfo extends CActionInfo {
	public HashMap<String, Object>	Datas	= new HashMap<String, Object>();
}
