/*
 * Writes one header row, then one row per voucher detail line, through the inherited m_writer.
 * writeLine emits items in a fixed order: voucher header fields, the debit side (Karikata), the
 * credit side (Kashikata), three shared fields, then display names for each side. Null items fill
 * any slot whose source is missing, which keeps every later column in place. The inherited
 * m_useKoeiKigyo flag switches both the header and the rows between 40 and 42 columns.
 * writeLastLine writes nothing.
 */
package WelneVio.WelneVio;

import AcData.CAcUtils;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CDenpyoRecPdf;
import AcData.CShiwake;
import AcData.CZeiKbnRec;

import CmData.CAcException;

import java.io.IOException;

// 汎用Excel,CSV形式(別名：標準形式)出力を行う
public class CBizStdWriter extends CCnvDenWriter {

	/**
	 * Titles must stay in the order writeLine writes items; the trailing [n] comments in writeLine
	 * give each title's index.
	 */
	private static String[] m_titles = new String[] {
		"処理区分",
		"データID",
		"伝票日付",
		"伝票番号",
		"入力日付",
		"借方・科目コード",
		"補助コード",
		"部門コード",
		"取引先コード",
		"取引先名",
		"税種別",
		"事業区分",
		"税率",
		"内外別記",
		"金額",
		"税額",
		"摘要",
		"貸方・科目コード",
		"補助コード",
		"部門コード",
		"取引先コード",
		"取引先名",
		"税種別",
		"事業区分",
		"税率",
		"内外別記",
		"金額",
		"税額",
		"摘要",
		"内部取引区分",
		"借方・輸入区分",
		"貸方・輸入区分",
		"借方・科目名",
		"補助名",
		"部門名",
		"税区分名",
		"貸方・科目名",
		"補助名",
		"部門名",
		"税区分名"
	};

	// 予算科目名の列を含むタイトル（m_useKoeiKigyo の場合に使用）
	private static String[] m_titles_KoeiKigyo = new String[] {
		"処理区分",
		"データID",
		"伝票日付",
		"伝票番号",
		"入力日付",
		"借方・科目コード",
		"補助コード",
		"部門コード",
		"取引先コード",
		"取引先名",
		"税種別",
		"事業区分",
		"税率",
		"内外別記",
		"金額",
		"税額",
		"摘要",
		"貸方・科目コード",
		"補助コード",
		"部門コード",
		"取引先コード",
		"取引先名",
		"税種別",
		"事業区分",
		"税率",
		"内外別記",
		"金額",
		"税額",
		"摘要",
		"内部取引区分",
		"借方・輸入区分",
		"貸方・輸入区分",
		"借方・科目名",
		"借方・予算科目名",
		"補助名",
		"部門名",
		"税区分名",
		"貸方・科目名",
		"貸方・予算科目名",
		"補助名",
		"部門名",
		"税区分名"
	};

	@Override
	protected void writeFirstLine() throws CAcException {
		// writeLine checks the same flag, so the two extra budget-subject name columns in the
		// header line up with the extra items in each row.
		if( m_useKoeiKigyo ){
			for( int i = 0; i < m_titles_KoeiKigyo.length; ++i ){
				m_writer.writeItem( m_titles_KoeiKigyo[i] );
			}
		}
		else
		{
			for( int i = 0; i < m_titles.length; ++i ){
				m_writer.writeItem( m_titles[i] );
			}
		}
		// The IOException from ending the line is rethrown as CAcException, tagged with this
		// method and class name.
		try {
			m_writer.writeEOL();
		} catch (IOException e) {
			throw CAcException.translateException(e, "writeFirstLine", "CBizStdWriter", null);
		}
	}

	@Override
	public void writeLastLine() throws CAcException {
		// PASS
	}

	/**
	 * Writes size empty items; for example, writeNullItems(12) stands in for a whole missing side.
	 */
	protected void writeNullItems(int size) throws CAcException{
		for( int i = 0; i < size; ++i ){
			m_writer.writeItem( null );
		}
	}

	@Override
	protected void writeLine(final CDenpyoRec dpRec, final CDenpyoLine meisaiLine, int lineIndex, int dpLineCount)  throws CAcException{
		m_writer.writeItem(dpRec.isKessan ? "10" : "0" );						// [0]
		m_writer.writeItem(Long.toString(dpRec.DenpyoCD));	// [1]
		m_writer.writeItem(dpRec.DenDate);									// [2]
		m_writer.writeItem(Long.toString(dpRec.DenNo)); 		// [3]
		// Only CDenpyoRecPdf carries an input timestamp; other records get an empty column [4].
		if(dpRec instanceof CDenpyoRecPdf)
		{
			m_writer.writeItem(((CDenpyoRecPdf)dpRec).InpDataTime.toString());	//[4]
		}
		else{
			m_writer.writeItem(null);	//[4]
		}

		// These values are gathered while the sides are written but are emitted later at
		// [29]-[31]. If no side or tax setting supplies them, they stay 0 and empty strings.
		byte naibuToriKB = 0;
		String ysk = new String();
		String ysk2 = new String();


		CShiwake skr = meisaiLine.Karikata;
		// A side with no Kamoku counts as absent, and all twelve of its columns become empty.
		if( skr != null && skr.Kamoku != null )
		{
			m_writer.writeItem(skr.Kamoku.NumberKey );		// [5]
			m_writer.writeItem(skr.Hojokamoku == null ? null : skr.Hojokamoku.NumberKey );	// [6]
			m_writer.writeItem(skr.Bumon == null ? null : skr.Bumon.NumberKey );	// [7]
			m_writer.writeItem(skr.BzTorihiki == null ? null : skr.BzTorihiki.ID );		// [8]
			m_writer.writeItem(skr.BzTorihikiText);	// [9]
			// tax becomes true only when the in/out setting equals SOTOZEI; it decides whether
			// Shohizei is written at [15] or left empty.
			boolean tax = false;
			if( skr.ZeiKbn == null ){
				writeNullItems(4); // [10]-[13]
			}else{
				final CZeiKbnRec zei = skr.ZeiKbn;
				m_writer.writeItem(Integer.toString(zei.ZeiType));   // [10]
				// Each of [11]-[13] is written only when its bit is set in getCheckFlags;
				// otherwise a null item holds its slot.
				final byte flags = zei.getCheckFlags();
				if( (flags & CZeiKbnRec.CHK_JIGYO) != 0 ){
					int jigyo = zei.getJigyoKbn();
					// For example, a jigyo of 7 is written as "0", while 3 stays "3".
					if( jigyo > 5 ){ // 未設定の場合は0にする
						jigyo = 0;
					}
					m_writer.writeItem(Integer.toString(jigyo));
				}else{
					writeNullItems(1);	// [11]
				}

				if( (flags & CZeiKbnRec.CHK_RITSU) != 0 ){
					// The rate is multiplied by 100 and truncated to an int; a rate value of 0.085
					// would be written as "8".
					final int zeirt = new Double(zei.Zeiritsu.mul(100L).doubleValue()).intValue();
					m_writer.writeItem(Integer.toString(zeirt)); // [12]
				}else{
					writeNullItems(1); // [12]
				}

				if( (flags & CZeiKbnRec.CHK_INOUT) != 0 ){
					tax = zei.getInoutKbn() == CZeiKbnRec.SOTOZEI;                // [13]
					// The in/out code is shifted up by one, so 0 is written as "1".
					m_writer.writeItem(Integer.toString(zei.getInoutKbn() + 1));
				}else{
					writeNullItems(1);	// [13]
				}
				ysk = Integer.toString(zei.YunyuKbn);	// [30]
			}

			m_writer.writeItem(Long.toString(skr.Kingaku));	// [14]
			if( tax ){
				m_writer.writeItem(Long.toString(skr.Shohizei)); // [15]
			}else{
				writeNullItems(1);
			}
			m_writer.writeItem(skr.TekiyoText);           // [16]
			// A credit side that is present overwrites this at the later assignment, so the credit
			// value wins when both sides exist.
			naibuToriKB = skr.NaibuToriKB;	// [29]
		}
		else
		{
			writeNullItems(12); // [5]-[16]
		}

		// The credit side repeats the debit logic into [17]-[28] and fills ysk2 instead of ysk.
		skr = meisaiLine.Kashikata;
		if( skr != null && skr.Kamoku != null )
		{
			m_writer.writeItem(skr.Kamoku.NumberKey);		// [17]
			m_writer.writeItem(skr.Hojokamoku == null ? null : skr.Hojokamoku.NumberKey);		// [18]
			m_writer.writeItem(skr.Bumon == null ? null : skr.Bumon.NumberKey); // [19]
			m_writer.writeItem(skr.BzTorihiki == null ? null : skr.BzTorihiki.ID);		// [20]
			m_writer.writeItem(skr.BzTorihikiText);	// [21]
			boolean tax = false;
			if( skr.ZeiKbn == null){
				writeNullItems(4); // [22]-[25]
			}else {
				final CZeiKbnRec zei = skr.ZeiKbn;
				m_writer.writeItem(Integer.toString(zei.ZeiType));   // [22]
				final byte flags = zei.getCheckFlags();
				if( (flags & CZeiKbnRec.CHK_JIGYO) != 0 ){
					int jigyo = zei.getJigyoKbn();
					if( jigyo > 5 ){ // 未設定の場合は0にする
						jigyo = 0;
					}
					m_writer.writeItem(Integer.toString(jigyo));
				}else{
					writeNullItems(1);	// [23]
				}

				if( (flags & CZeiKbnRec.CHK_RITSU) != 0 ){
					final int zeirt = new Double(zei.Zeiritsu.mul(100L).doubleValue()).intValue();
					m_writer.writeItem(Integer.toString(zeirt)); // [24]
				}else{
					writeNullItems(1); // [24]
				}

				if( (flags & CZeiKbnRec.CHK_INOUT) != 0 ){
					tax = zei.getInoutKbn() == CZeiKbnRec.SOTOZEI;                // [25]
					m_writer.writeItem(Integer.toString(zei.getInoutKbn() + 1));
				}else{
					writeNullItems(1);	// [25]
				}
				ysk2 = Integer.toString(zei.YunyuKbn);	// [31]
			}

			m_writer.writeItem(Long.toString(skr.Kingaku));	// [26]
			if( tax ){
				m_writer.writeItem(Long.toString(skr.Shohizei));// [27]
			}else{
				writeNullItems(1);
			}
			m_writer.writeItem(skr.TekiyoText);	// [28]
			naibuToriKB = skr.NaibuToriKB; // [29]
		}
		else
		{
			writeNullItems(12); // [17]-[28]
		}
		
		m_writer.writeItem(naibuToriKB);	// [29]
		m_writer.writeItem(ysk);			// [30]
		m_writer.writeItem(ysk2);			// [31]

		
		// The name section reads both sides again. With m_useKoeiKigyo, a budget-subject name from
		// CAcUtils.getShushiKamokuRec follows the subject name (true for debit, false for credit),
		// and an absent side writes 5 nulls instead of 4.
		skr = meisaiLine.Karikata;
		if( skr != null && skr.Kamoku != null ){
			m_writer.writeItem(skr.Kamoku.HyojiMeisho);	// [32]
			if( m_useKoeiKigyo )
				m_writer.writeItem( CAcUtils.getShushiKamokuRec( m_skamokuRecs, skr.KamokuID, true ) ); // 借方・予算科目名
			m_writer.writeItem(skr.Hojokamoku == null ? null : skr.Hojokamoku.HyojiMeisho);	// [33]
			m_writer.writeItem(skr.Bumon == null ? null : skr.Bumon.HyojiMeisho);	// [34]
			m_writer.writeItem(skr.ZeiKbn == null ? null : skr.ZeiKbn.HyojiMeisho);	// [35]
		}
		else if( m_useKoeiKigyo ){
			writeNullItems(5);
		}
		else{
			writeNullItems(4); // [32]-[35]
		}

		skr = meisaiLine.Kashikata;
		if( skr != null && skr.Kamoku != null )
		{
			m_writer.writeItem(skr.Kamoku.HyojiMeisho);		// [36]
			if( m_useKoeiKigyo )
				m_writer.writeItem( CAcUtils.getShushiKamokuRec( m_skamokuRecs, skr.KamokuID, false ) ); // 貸方・予算科目名
			m_writer.writeItem(skr.Hojokamoku == null ? null : skr.Hojokamoku.HyojiMeisho);	// [37]
			m_writer.writeItem(skr.Bumon == null ? null : skr.Bumon.HyojiMeisho);	// [38]
			m_writer.writeItem(skr.ZeiKbn == null ? null : skr.ZeiKbn.HyojiMeisho); // [39]
		}
		else if( m_useKoeiKigyo ){
			writeNullItems(5);
		}
		else{
			writeNullItems(4); // [36]-[39]
		}
		// OperatorID follows the last titled column, so CDenpyoRecPdf rows carry one more item
		// than the header.
		if(dpRec instanceof CDenpyoRecPdf)
		{
			m_writer.writeItem( ((CDenpyoRecPdf)dpRec).OperatorID ); // 入力者ID
		}
	}
}
