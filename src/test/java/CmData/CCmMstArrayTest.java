/*
 * Checks CCmMstArray.update against an in-memory IEjbMstTable. read loads the records the table
 * returns for a basic ID. update then sends the changed, deleted and added records in one
 * writeRecs call, takes back the IDs the table returns, calls afterSend for each record and drops
 * the deleted one from the array. Rec builds a record from an ID, a code and a status. Array
 * overrides init so that the array uses this table.
 */
package CmData;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * CCmMstArray: what update() sends to the master table and how it takes the answer back.
 */
class CCmMstArrayTest {

	static class Rec extends CCmMstRec {
		private static final long serialVersionUID = 1L;

		Rec(String id, String code, int status) {
			ID = id;
			NumberKey = code;
			// A blank code gives a record with no display name; the test adds one as a blank new
			// line.
			HyojiMeisho = code.isEmpty() ? null : "名称" + code;
			Status = (short) status;
		}
	}

	/** The master table as the array sees it: records of one basic ID, new IDs handed out in order. */
	static class Table implements IEjbMstTable {
		List<CAcRec> Sent = new ArrayList<>();
		String BasicID;

		public void connect(CLoginInfo loginInfo) {}
		public void disconnect() {}
		public void hello() {}
		public int openMst(int mstType) { return 7; }
		public void closeMst(int handle) {}
		public boolean setBasicID(int handle, String basicID) { BasicID = basicID; return true; }
		public void resetBasicID(int handle) { BasicID = null; }
		public Object[] readRecsSvl(int handle, String id, int mstType, String basicID) {
			// Returns two records with status 2 and a trailing null; read counts 2, so the null
			// slot is not taken as a record.
			return new Rec[] {new Rec("1", "100", 2), new Rec("2", "200", 2), null};
		}
		public void readCancel(int handle) {}
		public String[] writeRecs(int handle, CAcRec[] recs) {
			String[] ids = new String[recs.length];
			for (int i = 0; i < recs.length; i++) {
				Sent.add(recs[i]);
				// A record with status 3 gets NEW followed by its position in this call, and any
				// other record keeps its ID. The added record is the third one sent, so it gets
				// NEW2.
				ids[i] = (recs[i].Status == 3) ? "NEW" + i : ((CCmMstRec) recs[i]).ID;
			}
			return ids;
		}
		public String[] replaceRecs(int handle, CAcRec[] recs) { return writeRecs(handle, recs); }
		public boolean[] checkUniqueID(int handle, String[] ids) { return new boolean[ids.length]; }
	}

	static class Array extends CCmMstArray {
		List<String> AfterSend = new ArrayList<>();

		public boolean init(int mstType, int pgId) throws CAcException {
			MstType = mstType;
			EjbMstTable = new Table();
			handle = EjbMstTable.openMst(mstType);
			return true;
		}
		protected CCmMstRec afterReceive(CCmMstRec rec) { return rec; }
		protected void beforeSend(CCmMstRec rec) {}
		/**
		 * Logs status and ID after each send, which records both the order of the sends and each
		 * record's status at the time it was sent.
		 */
		protected void afterSend(CCmMstRec rec) { AfterSend.add(rec.getStatus() + ":" + rec.ID); }
		protected void updateInit() {}
		protected void updateTerm() {}
		protected boolean getReplaceFlg() { return false; }
	}

	@Test
	void updateSendsChangesInOrderAndTakesTheNewIDs() throws Exception {
		Array array = new Array();
		array.initializeMst();
		array.init(82955, 0);
		assertEquals(2, array.read("K1", 10));
		assertEquals("K1", ((Table) array.EjbMstTable).BasicID);

		Rec added = new Rec(null, "300", 3);
		array.add(added);
		array.add(new Rec(null, "", 3));           // blank new line: not sent
		array.update(0);                           // changed
		Rec removed = (Rec) array.get(1);
		array.remove(1);                           // saved line: marked deleted
		array.update();

		Table table = (Table) array.EjbMstTable;
		assertEquals(3, table.Sent.size());
		assertSame(array.get(0), table.Sent.get(0));
		assertSame(removed, table.Sent.get(1));
		assertSame(added, table.Sent.get(2));
		// The ID comes from the table's reply at index 2 of the writeRecs call.
		assertEquals("NEW2", added.ID);
		assertEquals(List.of("4:1", "5:2", "3:NEW2"), array.AfterSend);
		assertEquals(3, array.size());             // the deleted line left, the blank stayed
		// After update, the changed and the added records both have status 2, while the blank line
		// keeps status 3 and has no ID.
		assertArrayEquals(new int[] {2, 2, 3},
				new int[] {((Rec) array.get(0)).Status, ((Rec) array.get(1)).Status, ((Rec) array.get(2)).Status});
		assertNull(((Rec) array.get(2)).ID);
	}
}
