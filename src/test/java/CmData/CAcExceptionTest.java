/*
 * Checks that CCatchException.catchException passes an existing CAcException through unchanged.
 * Any other exception is wrapped in a new one with message number 0, a class name joined as
 * class.method, the original message in Additional and the stack trace in Trace.
 */
package CmData;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * 例外の変換とメッセージ番号の規則。
 */
public class CAcExceptionTest {

	@Test
	void catchExceptionKeepsAnAcExceptionAndWrapsOthers() {
		CAcException own = new CAcException(8389725, "ChoboSubCode", "updateDenpyos", "CCnvDenpyoArray");
		assertSame(own, CCatchException.catchException(own, "updateDenpyos", "CCnvDenpyoArray"));
		assertEquals(1117, CMessages.getMsgNo(own.MsgNo));
		assertTrue(CMessages.needsToExit(own.MsgNo));
		// An exception built directly carries an empty trace.
		assertEquals("", own.Trace);

		CAcException wrapped = CCatchException.catchException(new IOException("disk full"), "read", "CGetsujiDenpyoArray");
		assertEquals(0, wrapped.MsgNo);
		assertEquals("CGetsujiDenpyoArray.read", wrapped.ClassName);
		assertTrue(wrapped.Additional.contains("disk full"));
		assertTrue(wrapped.Trace.contains("IOException"));
	}
}
