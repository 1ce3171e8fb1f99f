package AcEjbMake;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AcData.CEjbLoginDirect;
import AcData.CEjbRefTableDirect;
import AcData.CMstArray;
import AcData.MstRec.CHojokamokuMst;

import AcNS.CEjbLogin;

import CmData.CAcException;
import CmData.CLoginInfo;
import CmData.CRefArray;

import org.junit.jupiter.api.Test;

/**
 * サーバのスタンドイン：ログイン、マスタ、SQL の参照テーブル
 */
class CServerMasterTest extends CServerTestBase {

	@Test
	void loginRefusedOnWrongPasswordAndFlagsComeFromCompany() throws Exception {
		CEjbLoginDirect ejb = new CEjbLoginDirect();
		CAcException e = assertThrows(CAcException.class, () -> ejb.login("0001", "USER01", "wrong"));
		assertEquals(CEjbLogin.MSG_LOGIN_REFUSED, e.MsgNo);
		// The right password is refused too when it is paired with company 0002, so the seeded
		// user is accepted only under 0001.
		assertThrows(CAcException.class, () -> ejb.login("0002", "USER01", "acdemo"));

		CLoginInfo info = ejb.login("0001", "USER01", "acdemo");
		assertEquals("0001", info.ConnCorpID);
		assertEquals("USER01", info.OperatorID);
		assertFalse(info.getCanUseShonin());
		assertFalse(info.isKeiyakuTripleZaimu());
		// After a successful login the app info is expected to list two fiscal years.
		assertEquals(2, ejb.getAppInfo().AcNendoInfo.NendoArray.size());
	}

	@Test
	void factoryRefusesAnUnknownCode() {
		assertThrows(CAcException.class, () -> CEjbAcCreater.create(53, CLoginInfo.getLoginInfo().DBNo, 0));
	}

	@Test
	void masterWrittenThroughMstArrayIsReadBackWithServerID() throws Exception {
		CMstArray array = new CMstArray();
		array.initializeMst();
		array.init(205827, 0);
		array.read("1120", 100);
		// This count is the baseline for the later check, so init and read must come before it.
		int before = array.size();
		CHojokamokuMst mst = new CHojokamokuMst();
		mst.ID = "N0001";
		mst.NumberKey = "009";
		mst.HyojiMeisho = "Ｃ信用金庫";
		mst.SeishikiMeisho = "Ｃ信用金庫";
		mst.Status = 3;
		array.add(mst);
		array.update();
		array.terminateMst();
		// update() is expected to overwrite the ID set above with a ten-digit one, which the
		// second array then looks up.
		assertTrue(mst.ID.matches("[0-9]{10}"), mst.ID);

		CMstArray again = new CMstArray();
		again.initializeMst();
		again.init(205827, 0);
		again.read("1120", 100);
		assertEquals(before + 1, again.size());
		CHojokamokuMst read = (CHojokamokuMst) again.getMst(mst.ID);
		assertNotNull(read);
		assertEquals("Ｃ信用金庫", read.HyojiMeisho);
		again.terminateMst();
	}

	@Test
	void customBaseLoaderReadsRowsOfItsTable() throws Exception {
		CEjbRefTableDirect ref = new CEjbRefTableDirect();
		ref.connect(CLoginInfo.getLoginInfo());
		String sql = "insert into ACDB.CUSTOMBASE (CUSTOMID, BASEID, BASEMEI, BASESYM, HYOJIJUN, CODEKEY, KANAKEY)"
				+ " values (?,?,?,?,?,?,?)";
		// Company 0001's rows go in with BASEID 12 before 7, and one row belongs to C99, so
		// ordering and company filtering are both tested.
		ref.executeUpdate(sql, "0001", 12, "大阪支店", "大阪", 2, "B", "ｵｵｻｶ");
		ref.executeUpdate(sql, "0001", 7, "東京本店", "東京", 1, "A", "ﾄｳｷｮｳ");
		ref.executeUpdate(sql, "C99", 1, "他社拠点", "他社", 1, "A", "ﾀｼｬ");
		ref.getConnection().commit();

		// With null, only the logged-in company's rows come back. Each ID is CUSTOMID followed by
		// BASEID in three digits, so 0001 and 7 give "0001007", and the display name comes from
		// BASESYM.
		CRefArray own = ref.getRefArray(82200, null);
		assertEquals(2, own.size());
		assertEquals("0001007", own.get(0).ID);
		assertEquals("東京", own.get(0).HyojiMeisho);
		assertEquals("0001012", own.get(1).ID);
		assertEquals(1, ref.getRefArray(82200, "C99").size());
	}
}
