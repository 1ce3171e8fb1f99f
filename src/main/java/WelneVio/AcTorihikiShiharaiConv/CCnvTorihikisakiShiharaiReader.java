/*
 * Binds the single-line import reader to supplier payment records and adds nothing else.
 */
package WelneVio.AcTorihikiShiharaiConv;

import WelneVio.CAbstractCnvSingleLineReader;

public abstract class CCnvTorihikisakiShiharaiReader extends CAbstractCnvSingleLineReader<CCnvTorihikisakiShiharai> {

}
