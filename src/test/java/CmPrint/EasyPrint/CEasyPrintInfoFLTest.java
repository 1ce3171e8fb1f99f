/*
 * Checks that makeRecords turns payment records into fixed-length transfer records. The test first
 * loads banks and branches into CRefTables, then builds one confirmed payment and one cancelled
 * payment, and asserts on the list of strings returned. Each record must be RECORD_LENGTH bytes in
 * Shift_JIS. The character offsets below line up with byte offsets because the fields hold only
 * ASCII and half-width kana, each one byte in that charset.
 */
package CmPrint.EasyPrint;

import static org.junit.jupiter.api.Assertions.assertEquals;

import AcData.CBankRec;
import AcData.CMyBankRec;
import AcData.CRefTables;
import AcData.CShiharaiKanryoInfo;

import CmData.CDateRec;
import CmData.CRefArray;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * 総合振込（FB）ファイルのレコード：ヘッダ・データ・トレーラ・エンドの各120バイト
 */
class CEasyPrintInfoFLTest {

	@Test
	void confirmedPaymentsMakeFixedLengthTransferRecords() {
		CRefArray banks = new CRefArray();
		banks.add(bank("0001", "ﾐﾂﾋﾞｼ", null));
		banks.add(bank("0005", "ﾐｽﾞﾎ", null));
		CRefTables.updateBank(banks);
		// A branch ID is the four-digit bank code followed by the three-digit branch code, so the
		// header later splits 0001123 into bank 0001 and branch 123. The branches must be
		// registered before payment() looks up 0005456 in the raw branch table.
		CRefArray shitens = new CRefArray();
		shitens.add(bank("0001123", "ｼﾝｼﾞｭｸ", "0001"));
		shitens.add(bank("0005456", "ｼﾌﾞﾔ", "0005"));
		CRefTables.updateBankShiten(shitens);

		CMyBankRec myBank = new CMyBankRec();
		myBank.BankCd = "0001123";
		myBank.KozaType = 1;
		myBank.KozaBango = "1234567";
		myBank.RequestCD = "98765";
		myBank.KozaKana = "ｶ)ｴｰｼｰ";

		// 150,000 with a 440 fee gives the 149,560 that the data and trailer records carry.
		CShiharaiKanryoInfo pay = payment(myBank, "000100", 150000, 440);
		CShiharaiKanryoInfo torikeshi = payment(myBank, "000200", 9999, 0);
		torikeshi.Torikeshi = true;

		List<String> recs = new CEasyPrintInfoFL(null).makeRecords(Arrays.asList(pay, torikeshi));

		// The four records are the header, one data record for the confirmed payment, the trailer
		// and the end record; the cancelled payment adds none.
		assertEquals(4, recs.size());
		for (String rec : recs) {
			assertEquals(CEasyPrintInfoFL.RECORD_LENGTH, rec.getBytes(CEasyPrintInfoFL.SJIS).length);
		}
		String header = recs.get(0);
		assertEquals("1210", header.substring(0, 4));
		// RequestCD 98765 is zero-padded to ten digits.
		assertEquals("0000098765", header.substring(4, 14));
		// CommitDate 2025-03-31 is written as month and day.
		assertEquals("0331", header.substring(54, 58));			// 取組日
		assertEquals("0001", header.substring(58, 62));			// 仕向銀行
		assertEquals("ﾐﾂﾋﾞｼ", header.substring(62, 77).trim());
		assertEquals("123", header.substring(77, 80));
		// KozaType 1 followed by KozaBango 1234567.
		assertEquals("11234567", header.substring(95, 103));	// 預金種目・口座番号

		String data = recs.get(1);
		assertEquals("20005", data.substring(0, 5));
		assertEquals("ﾐｽﾞﾎ", data.substring(5, 20).trim());
		assertEquals("456", data.substring(20, 23));
		assertEquals("ｼﾌﾞﾔ", data.substring(23, 38).trim());
		// The recipient's KozaType 2 followed by 7654321.
		assertEquals("27654321", data.substring(42, 50));		// 預金種目・口座番号
		assertEquals("ﾄﾘﾋｷｻｷ", data.substring(50, 80).trim());
		assertEquals("0000149560", data.substring(80, 90));		// 手数料を引いた振込金額

		// 取消したデータは出さない
		assertEquals("8000001000000149560", recs.get(2).substring(0, 19));
		// The trailer value decomposes as 8 + count 000001 + total 000000149560, so the cancelled
		// 9,999 is in neither. The end record here is only checked for its leading 9.
		assertEquals("9", recs.get(3).substring(0, 1));
	}

	private static CBankRec bank(String id, String kana, String oya) {
		CBankRec rec = new CBankRec();
		rec.ID = id;
		rec.KanaKey = kana;
		rec.OyaBankCd = oya;
		return rec;
	}

	private static CShiharaiKanryoInfo payment(CMyBankRec myBank, String torihikiCd, long kingaku, long tesuryo) {
		CShiharaiKanryoInfo pay = new CShiharaiKanryoInfo();
		pay.Torihikicd = torihikiCd;
		pay.MyBankRec = myBank;
		pay.ReciveBankRec = (CBankRec) CRefTables.getRawBankShiten().get("0005456");
		pay.KozaType = 2;
		pay.Kozabango = "7654321";
		pay.KozaKana = "ﾄﾘﾋｷｻｷ";
		pay.FurikomiKingaku = kingaku;
		pay.TesuryoKingaku = tesuryo;
		pay.CommitDate = new CDateRec(2025, 3, 31);
		return pay;
	}
}
