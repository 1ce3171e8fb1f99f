/*
 * Checks CCsvWriter and CCsvReader. The writer quotes items that hold the delimiter, a quote or a
 * line break, doubles inner quotes, and ends each record with CRLF. The reader undoes this even
 * when a quoted item spans lines, drops a leading byte order mark, and accepts other delimiter and
 * quote characters. The last test packs tekiyo items with CCsvLine and unpacks them with
 * CDenpyoHenkan.
 */
package CmData;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;

import org.junit.jupiter.api.Test;

import AcData.CDenpyoHenkan;

/**
 * 取込・出力の CSV の囲みと区切りの規則。
 */
public class CCsvTest {

	@Test
	void writerQuotesOnlyItemsThatNeedIt() throws Exception {
		StringWriter out = new StringWriter();
		CCsvWriter w = new CCsvWriter();
		w.open(out);
		w.writeItem("普通");
		w.writeItem("a,b");
		w.writeItem("say \"hi\"");
		w.writeItem("1行目\n2行目");
		// A null item is written as an empty field.
		w.writeItem((String)null);
		w.writeItem(120L);
		w.writeEOL();
		// With a tab delimiter each item is followed by a tab, so the line ends with a tab before
		// CRLF. The tab inside the second item makes that item quoted.
		w.writeItem("x", "\t");
		w.writeItem("y\tz", "\t");
		w.writeEOL();
		w.close();

		assertEquals("普通,\"a,b\",\"say \"\"hi\"\"\",\"1行目\n2行目\",,120\r\n" + "x\t\"y\tz\"\t\r\n", out.toString());
		// recCount counts one record for each writeEOL.
		assertEquals(2, w.recCount());
	}

	@Test
	void readerUndoesQuotingAcrossLines() throws Exception {
		// The leading U+FEFF is a byte order mark, and item 0 reads back without it.
		String csv = "\uFEFF普通,\"a,b\",\"say \"\"hi\"\"\",\"1行目\n2行目\",,120\r\n"
			+ "\r\n"
			+ "最後,\"\"\r\n";
		CCsvReader r = new CCsvReader();
		r.open(new StringReader(csv));

		assertTrue(r.next());
		assertEquals(6, r.getItemCount());
		assertEquals("普通", r.getItem(0));
		assertEquals("a,b", r.getItem(1));
		assertEquals("say \"hi\"", r.getItem(2));
		assertEquals("1行目\n2行目", r.getItem(3));
		assertEquals("", r.getItem(4));
		assertEquals("120", r.getItem(5));
		// 足りない列は取込側がエラーにするため例外になる
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> r.getItem(6));

		assertTrue(r.next());
		// An empty line is read as a record with zero items, not as the end of input.
		assertEquals(0, r.getItemCount());

		assertTrue(r.next());
		assertEquals(2, r.getItemCount());
		assertEquals("", r.getItem(1));

		assertFalse(r.next());
		r.close();
	}

	@Test
	void readerUsesGivenDelimiters() throws Exception {
		CCsvReader r = new CCsvReader();
		r.setDelim('\t', '\'');
		r.open(new StringReader("a,b\t'c\td'\t'it''s'\n"));
		assertTrue(r.next());
		assertEquals(3, r.getItemCount());
		assertEquals("a,b", r.getItem(0));
		assertEquals("c\td", r.getItem(1));
		assertEquals("it's", r.getItem(2));
	}

	@Test
	void packedTekiyoRoundTripsThroughCsvLine() {
		CCsvWriter.CCsvLine line = new CCsvWriter.CCsvLine();
		line.writeItem("B,01");
		line.writeItem("K\"1");
		line.writeItem(null);
		line.writeItem("T 1 ");
		// The packed line is given to unpackTekiyoString with a leading tab. The null item comes
		// back as an empty string, and the spaces around T 1 are kept.
		String[] items = CDenpyoHenkan.unpackTekiyoString("\t" + line.getLine());
		assertArrayEquals(new String[] {"B,01", "K\"1", "", "T 1 "}, items);
	}
}
