/*
 * Abstract single-line reader whose records are CCmMstRec; it adds nothing of its own.
 */
package WelneVio.AcMstConv;

import WelneVio.CAbstractCnvSingleLineReader;

import CmData.CCmMstRec;

public abstract class CCmMstReader extends CAbstractCnvSingleLineReader<CCmMstRec> {

}
