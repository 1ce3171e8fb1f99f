/*
 * Checks that no two entries in the analysis indicator table share a ShihyoId.
 */
package AcData;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * 分析指標の表：指標は ShihyoId で一つに決まる。
 */
class CBunsekiShihyoSRecTest {

	@Test
	void eachShihyoIdNamesOneRecord() {
		Set<Integer> ids = new HashSet<>();
		for (CBunsekiShihyoSRec rec : CBunsekiShihyoSRec.BunsekiShihyoSRecs) {
			// Set.add returns false for a repeated id, and the failure message names that id and
			// its record.
			assertTrue(ids.add(rec.ShihyoId), rec.ShihyoId + " " + rec.Name);
		}
	}
}
