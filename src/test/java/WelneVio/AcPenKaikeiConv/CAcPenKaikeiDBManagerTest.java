/*
 * Checks CAcPenKaikeiDBManager against a database that is built for each run and dropped at the
 * end through the admin connection. The main test reads the rows not yet exported and stamps each
 * with a writing date. It then writes and commits, and expects no unexported rows and the stamp as
 * the last writing date. A wrong password must fail with LOGON_FAILED.
 */
package WelneVio.AcPenKaikeiConv;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.List;
import java.util.ResourceBundle;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * ペン入力会計アプリのデータベース（スタンドイン：H2、スクリプト PenKaikei/PenKaikei.sql）からの読込と書出日付の記録
 */
class CAcPenKaikeiDBManagerTest {

	/** 試験用の ID（6 桁）。データベース PEN_(ID) を作って終わりに消す */
	private static final String ID = String.valueOf(900000 + (int)(System.nanoTime() % 100000));
	private static final String PASSWORD = "penpass";

	private static Connection Admin;

	@BeforeAll
	static void createDatabase() throws Exception {
		// The base URL comes from the CmMenu bundle, and the suffix /PEN_ plus ID gives each run
		// its own database, opened with ID as the user name.
		String url = ResourceBundle.getBundle("CmMenu.CmMenu").getString("PenKaikeiJdbcURL") + "/PEN_" + ID;
		Admin = DriverManager.getConnection(url, ID, PASSWORD);
		try (Statement st = Admin.createStatement()) {
			st.execute("RUNSCRIPT FROM 'classpath:/PenKaikei/PenKaikei.sql'");
		}
	}

	@AfterAll
	static void dropDatabase() throws Exception {
		try (Statement st = Admin.createStatement()) {
			// DELETE FILES also removes the database files, so no PEN_ database is left on disk.
			st.execute("DROP ALL OBJECTS DELETE FILES");
		}
		Admin.close();
	}

	@Test
	void unexportedRowsAreReadAndThenStampedExported() throws Exception {
		CAcPenKaikeiDBManager manager = new CAcPenKaikeiDBManager();
		manager.connect(ID, PASSWORD);
		try {
			List<CPenTransferDenpyo> rows = manager.getTransferDenpyoList();
			// The script leaves three unexported rows, and the first has index 3.
			assertEquals(3, rows.size());
			CPenTransferDenpyo first = rows.get(0);
			assertEquals(3, first.getFddIdx());
			assertEquals(6130, first.getFddDebitAccountCode());
			assertEquals("50", first.getFddDebitTaxCat());
			assertEquals(5500, first.getFddCreditAmount());
			assertNull(first.getFddDebitSectionCode());
			assertEquals("トナー", first.getFddRemark());
			assertEquals(Timestamp.valueOf("2026-11-04 00:00:00"), first.getFddDate());
			// Before any write, the last writing date is the latest one set by the script.
			assertEquals(Timestamp.valueOf("2026-10-31 18:00:00"), manager.getLastWritingDate());

			Timestamp stamp = Timestamp.valueOf("2026-12-01 09:30:00");
			for (CPenTransferDenpyo row : rows) {
				row.setFddWritingDate(stamp);
			}
			manager.writeDate(rows);
			// writeDate sends the stamps and commit makes them permanent, after which the list of
			// unexported rows is empty.
			manager.commit();

			assertTrue(manager.getTransferDenpyoList().isEmpty());
			assertEquals(stamp, manager.getLastWritingDate());
		} finally {
			// disConnect runs in finally so the connection is closed even when an assertion fails.
			manager.disConnect();
		}
	}

	@Test
	void wrongPasswordIsALoginFailure() {
		SQLException e = assertThrows(SQLException.class, () -> new CAcPenKaikeiDBManager().connect(ID, "wrong"));
		// connect signals the failure by throwing, and the SQLException's error code is
		// LOGON_FAILED.
		assertEquals(CAcPenKaikeiDBManager.LOGON_FAILED, e.getErrorCode());
	}
}
