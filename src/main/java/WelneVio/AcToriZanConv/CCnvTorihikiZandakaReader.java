/*
 * Fixes the shared single-line reader base to the balance record type.
 */
package WelneVio.AcToriZanConv;

import WelneVio.CAbstractCnvSingleLineReader;

public abstract class CCnvTorihikiZandakaReader extends CAbstractCnvSingleLineReader<CCnvTorihikiZandakaRec> {

}
