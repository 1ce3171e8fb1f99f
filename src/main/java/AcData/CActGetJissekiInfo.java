/*
 * Result holder mapping string keys to long arrays, kept in ascending key order by a TreeMap.
 */
package AcData;

import CmData.CActionInfo;

import java.util.TreeMap;

public class CActGetJissekiInfo extends CActionInfo {

	private static final long serialVersionUID = 1L;

	public TreeMap<String, long[]> map;
	
	public CActGetJissekiInfo(){
		map = new TreeMap<String, long[]>();
	}
}
