/*
 * Checks that CBizStdReader turns a standard-format journal CSV into vouchers, and that it works
 * out amount and tax for each side of a line. The CSV fixture has one header row and three data
 * rows. It is written to a temporary directory and opened with a reader that knows two 8% tax
 * classes, one tax-inclusive and one tax-exclusive. The first test checks how rows are grouped and
 * which raw fields are kept. The second test runs calcKingaku on sides that were already read. In
 * that test the reader is closed before the calls, so calcKingaku works only on the parsed
 * records.
 */
package WelneVio.WelneVio.AcReader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AcData.CZeiKbnArray;
import AcData.CZeiKbnRec;

import WelneVio.WelneVio.CCnvDenConst;
import WelneVio.WelneVio.CCnvDenRec;
import WelneVio.WelneVio.CHenkanErrorHolder;

import CmData.CRitsu;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * 標準形式の仕訳CSVの読み込みと金額計算
 */
class CBizStdReaderTest {

    // 処理区分,データID,伝票日付,伝票番号,入力日付,借方(科目,補助,部門,取引先,取引先名,税種別,事業区分,税率,内外,金額,税額,摘要),貸方(同),内部取引区分
    private static final String CSV =
        "処理区分,データID,伝票日付,伝票番号,入力日付,借方・科目コード\n"
        // 伝票1の1行目：内税8%
        + "0,,2024/04/01,1,,111,,,,,10,0,8,1,1080,,売上A,411,01,,,,10,0,8,1,1080,,売上A,0\n"
        // 伝票1の2行目：外税8%(税額は取込データの値)
        + "0,,2024/04/01,1,,111,,,,,10,0,8,2,1000,80,売上B,411,,,,,10,0,8,2,1000,80,売上B,0\n"
        // 伝票2：決算仕訳、税種別が不正
        + "10,,2024/04/02,2,,111,,,,,77,0,8,1,500,50,不明,411,,,,,77,0,8,1,500,50,不明,1\n";

    /**
     * Builds the tax-class table the reader resolves rows against: "0101" is tax-inclusive and
     * "0102" is tax-exclusive. The second test expects the inclusive CSV row to resolve to 0101
     * and the exclusive row to 0102.
     */
    private static CZeiKbnArray zeikbnArray() {
        CZeiKbnArray array = new CZeiKbnArray();
        array.add(zeikbn("0101", CZeiKbnRec.UCHIZEI));
        array.add(zeikbn("0102", CZeiKbnRec.SOTOZEI));
        return array;
    }

    /**
     * ID and Code get the same value. ZeiType 10 matches the tax-type column "10" of the first two
     * CSV rows. The third row's type 77 matches neither record.
     */
    private static CZeiKbnRec zeikbn(String id, int inout) {
        CZeiKbnRec rec = new CZeiKbnRec();
        rec.ID = id;
        rec.Code = id;
        rec.Hyoji = true;
        rec.ZeiType = 10;
        rec.Zeiritsu = new CRitsu(0.08);
        rec.setInoutKbn(inout);
        return rec;
    }

    /**
     * The file is written as UTF-8 and opened with the same charset name, so the Japanese
     * descriptions read back intact. Each call creates a new reader positioned at the start of the
     * file.
     */
    private static CBizStdReader open(Path dir) throws Exception {
        File file = dir.resolve("std.csv").toFile();
        Files.write(file.toPath(), CSV.getBytes(StandardCharsets.UTF_8));
        CBizStdReader reader = new CBizStdReader(CCnvDenConst.SYSTEM_TYPE_BIZUPNORMAL, zeikbnArray(), 0, false);
        reader.open(file.getPath(), true, "UTF-8");
        return reader;
    }

    @Test
    void readsLinesIntoVouchersByDateAndNumber(@TempDir Path dir) throws Exception {
        CBizStdReader reader = open(dir);

        // Rows 1 and 2 share date 2024/04/01 and voucher number 1, so the first read returns one
        // voucher holding both lines. Processing class 0 gives settlement type 0.
        CCnvDenRec den1 = reader.read();
        assertEquals(2, den1.m_lines.size());
        assertEquals(0, den1.m_KessanType);
        CCnvDenRec.CCnvDenLine line1 = (CCnvDenRec.CCnvDenLine) den1.m_lines.get(0);
        assertEquals(2, line1.m_lineNo);
        assertEquals("111", line1.m_kari.m_kamokuCD);
        assertEquals("411", line1.m_kashi.m_kamokuCD);
        assertEquals("01", line1.m_kashi.m_hojoCD);
        assertEquals("売上A", line1.m_kari.m_tekiyoText);
        // At this stage the amount is still the raw column text. The tax split only happens later,
        // in calcKingaku.
        assertEquals("1080", ((CAbstractZeiInfo) line1.m_kari.m_zeiInfo).m_kingaku);

        // Row 3 has processing class 10 and internal-transaction flag "1" in its last column. The
        // test expects settlement type 1 and the flag kept as text.
        CCnvDenRec den2 = reader.read();
        assertEquals(1, den2.m_lines.size());
        assertEquals(1, den2.m_KessanType);
        assertEquals("1", ((CCnvDenRec.CCnvDenLine) den2.m_lines.get(0)).m_naibutoriKb);

        // Once every row has been consumed, read returns null.
        assertNull(reader.read());
        reader.close();
    }

    @Test
    void calculatesTaxFromTheTaxColumnsAndFlagsUnknownTax(@TempDir Path dir) throws Exception {
        CBizStdReader reader = open(dir);
        // The holder's counts grow with every call, so the warning count of 0 checked after the
        // second call covers both of the first two calls.
        CHenkanErrorHolder holder = new CHenkanErrorHolder(CCnvDenConst.SYSTEM_TYPE_BIZUPNORMAL);
        CCnvDenRec den1 = reader.read();
        CCnvDenRec den2 = reader.read();
        reader.close();

        // 内税：税込1080円から8%の税額80円を割り戻す
        CCnvDenRec.CCnvDenLine.CCnvShiwake uchi = ((CCnvDenRec.CCnvDenLine) den1.m_lines.get(0)).m_kari;
        // The final argument matches the line numbers 2, 3 and 4 that the reader gave these rows.
        // Worked case: 1080 tax-inclusive at 8% gives 1080 × 8 / 108 = 80 tax and 1000 net.
        assertTrue(reader.calcKingaku(true, false, (short) 1, uchi, holder, 2));
        assertEquals("0101", uchi.m_zeikbn);
        assertEquals(1080, uchi.Kingaku);
        assertEquals(80, uchi.Shohizei);
        assertEquals(1000, uchi.ZeinukiKingaku);

        // 外税：税額は取込データの値、金額は税抜
        CCnvDenRec.CCnvDenLine.CCnvShiwake soto = ((CCnvDenRec.CCnvDenLine) den1.m_lines.get(1)).m_kari;
        // The 80 is taken from the tax column, not computed. The amount stays at the net 1000.
        assertTrue(reader.calcKingaku(true, false, (short) 1, soto, holder, 3));
        assertEquals("0102", soto.m_zeikbn);
        assertEquals(1000, soto.Kingaku);
        assertEquals(80, soto.Shohizei);
        assertEquals(0, holder.getWarningCount());

        // 税種別が不正：警告を出して不明の税区分とし、指定により金額に税額を加算する
        CCnvDenRec.CCnvDenLine.CCnvShiwake fumei = ((CCnvDenRec.CCnvDenLine) den2.m_lines.get(0)).m_kari;
        // Type 77 matches no tax class, so the call returns false and records a warning rather
        // than an error. With the second flag true, the tax column is added to the amount: 500 +
        // 50 = 550. Tax ends at 0.
        assertFalse(reader.calcKingaku(true, true, (short) 1, fumei, holder, 4));
        assertEquals("0999", fumei.m_zeikbn);
        assertEquals(550, fumei.Kingaku);
        assertEquals(0, fumei.Shohizei);
        assertTrue(holder.getWarningCount() > 0);
        assertEquals(0, holder.getErrorCount());

        // 税区分を持たない科目は金額をそのまま使う
        CCnvDenRec.CCnvDenLine.CCnvShiwake nashi = ((CCnvDenRec.CCnvDenLine) den2.m_lines.get(0)).m_kashi;
        // The credit side also carries type 77 and tax 50. With the first flag false, neither the
        // warning nor the addition applies, so 500 is both the gross and the net amount.
        assertTrue(reader.calcKingaku(false, true, (short) 1, nashi, holder, 4));
        assertNull(nashi.m_zeikbn);
        assertEquals(500, nashi.Kingaku);
        assertEquals(500, nashi.ZeinukiKingaku);
    }
}
