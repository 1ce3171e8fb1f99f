/*
 * Checks that report type PRT_ZEIYOSOKU_A does not carry the given report title.
 */
package AcData;

import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

/**
 * 帳票種別：種別ごとに番号とタイトルが決まる。
 */
class CPrintInfoTest {

	@Test
	void zeiyosokuBeppyoIchiIsNotTheYoteiZaimuReport() {
		assertNotEquals("予定財務報告書", new CPrintInfo(CPrintInfo.PRT_ZEIYOSOKU_A).Title);
	}
}
