/*
 * Adds two batches to the front of a CAcVector and checks that an index taken before the second
 * batch still reaches the same row. Front inserts lower the minimum index below zero instead of
 * shifting the rows already there.
 */
package CmData;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * CAcVector: rows read later are put in front without moving the indexes the screen holds.
 */
class CAcVectorTest {

	@Test
	void addAllTopKeepsTheIndexesOfRowsAlreadyShown() {
		CAcVector lines = new CAcVector();
		Vector batch = new Vector();
		batch.add("r2");
		batch.add("r1");
		lines.addAllTop(batch);
		int r1 = lines.indexOf("r1");

		batch.clear();
		batch.add("r4");
		batch.add("r3");
		lines.addAllTop(batch);

		assertEquals(-4, lines.getMinIndex());
		assertEquals(0, lines.getMaxIndex());
		assertEquals("r1", lines.get(r1));
		assertEquals("r4", lines.get(lines.getMinIndex()));
		lines.remove(r1);
		assertEquals("r2", lines.get(lines.getMaxIndex() - 1));
		lines.clear();
		assertEquals(0, lines.getMinIndex());
	}
}
