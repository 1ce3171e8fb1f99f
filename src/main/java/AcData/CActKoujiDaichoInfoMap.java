/*
 * Response holding a list of string IDs and a TreeMap of ledger records by string key, which
 * iterates in ascending key order; both start empty.
 */
package AcData;

import CmData.CActionInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 工事台帳リスト情報
 */
public class CActKoujiDaichoInfoMap extends CActionInfo {
	private static final long serialVersionUID = 1;

	// code
	public List<String> ids	= new ArrayList<String>();

	// 工事台帳情報
	public TreeMap<String, CActKoujiDaichoInfo> koujiDaicho = new TreeMap<String, CActKoujiDaichoInfo>();
}
