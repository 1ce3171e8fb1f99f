/*
 * Reference result exposing three public CRefRec2Array fields, KamokuArray, HojoArray and
 * BumonArray, all null until set.
 */
package AcData;

import CmData.CActionInfo;
import CmData.CRefRec2Array;

public class CActRefRec2Info extends CActionInfo{
  	private static final long serialVersionUID = 1L;
  	public CRefRec2Array KamokuArray;
  	public CRefRec2Array HojoArray;
  	public CRefRec2Array BumonArray;
}
