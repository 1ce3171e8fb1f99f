/*
 * A single lookup contract that picks a default CBumonRec for a kamoku at a given date.
 */
package AcData;

import CmData.CDateRec;

/**
 * 科目に対する既定の部門を返す
 */
public interface IDefBumon {
	public CBumonRec getDefBumon(CKamokuRec kamoku, CDateRec date);
}
