/*
 * Fills a CItemArchive with values of each type, each stored under a name and an index, turns it
 * into one string with getArchive, and restores that string into a new archive with setArchive.
 * The values include tabs, newlines, backslashes and a null. A name or index that was never put
 * gives 0, false or the default passed in.
 */
package CmData;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * CItemArchive: the string kept on the server gives back the title and every value.
 */
class CItemArchiveTest {

	@Test
	void archiveStringRestoresTitleAndValues() {
		CItemArchive ar = new CItemArchive("給与賃金（不）");
		ar.putInt("明細数", 0, 2);
		ar.putString("氏名", 1, "山田\t太郎\n\\様");
		ar.putLong("給与", 2, 1234567890123L);
		ar.putDouble("一括限度率", 1, 0.006);
		ar.putBoolean("個人区分", 0, true);
		ar.putString("住所１", 0, null);

		CItemArchive read = new CItemArchive();
		read.setArchive(ar.getArchive());

		assertEquals("給与賃金（不）", read.getTitle());
		assertEquals(2, read.getInt("明細数", 0));
		assertEquals("山田\t太郎\n\\様", read.getString("氏名", 1));
		assertEquals(1234567890123L, read.getLong("給与", 2));
		assertEquals(0.006, read.getDouble("一括限度率", 1));
		assertTrue(read.getBoolean("個人区分", 0));
		assertNull(read.getString("住所１", 0));
		assertEquals(0, read.getInt("年度", 0));
		assertEquals(-1L, read.getLong("給与", 3, -1L));
		assertFalse(read.getBoolean("不明", 0));
	}
}
