/*
 * Base type for master-file readers whose rows yield CCnvMstRec records.
 */
package WelneVio.AcMstConv;

import WelneVio.CAbstractCnvSingleLineReader;

public abstract class CCnvMstReader extends CAbstractCnvSingleLineReader<CCnvMstRec> {


}
