/*
 * Writes accounting vouchers through m_writer as rows of 35 items, one row per detail line, after
 * a row of column titles when the inherited m_addFirstLine flag is set and no voucher has been
 * counted yet. write walks each voucher's detail lines. When a side carries consumption tax under
 * inout class 0 or 1, it appends one more detail line that books that tax against the debit or
 * credit reference account given to the constructor. writeLine lays out each row's fixed columns
 * and calls writeLineShiwake once per side, which turns the tax class into an output code by
 * searching a lookup table in getStringZeiKbn. The inherited counters m_recCount and m_lineCount
 * keep growing across calls to write.
 */
package WelneVio.WelneVio;

import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CShiwake;
import AcData.CZeiKbnRec;

import CmData.CAcException;
import CmData.CRefRec;

import java.io.IOException;

// 伝票データ出力（社福ver）

public class CFukushiDaijinShaFukuVerDenWriter extends CCnvDenWriter
{
	/**
	 * Reference account whose display name and number key label the tax line built for a debit
	 * side that needs one.
	 */
	private CRefRec	karibaraiRec;
	/**
	 * Reference account whose display name and number key label the tax line built for a credit
	 * side that needs one.
	 */
	private CRefRec	kariukeRec;

	/**
	 * Only stores the two references; write reads their fields as soon as a tax line is built, so
	 * each one it reaches must be non-null then.
	 */
	public CFukushiDaijinShaFukuVerDenWriter( CRefRec _karibaraiRec,
											  CRefRec _kariukeRec ) throws CAcException
	{
		karibaraiRec = _karibaraiRec;
		kariukeRec   = _kariukeRec  ;
	}
	// CDenpyoRecクラスの出力
	public void write( CDenpyoRec dpRec ) throws CAcException
	{
		//*****************
		//* まず先頭行を出力
		//*****************
		if (m_recCount == 0 && m_addFirstLine)
			writeFirstLine();
		// Counted before any row is written, so the header check above is true only while no
		// voucher has yet been counted by this writer.
		m_recCount++;

		//*****************
		//* 伝票データを出力
		//*****************
		int size = dpRec.Meisai.size();
		// An empty Meisai writes no rows for this voucher, though it still counts in m_recCount
		// and can still trigger the header row.
		for( int i = 0; i < size; i++ )
		{
			// Counts every row written, generated tax lines included, across all vouchers passed
			// to this writer.
			m_lineCount++;

			// Every element must be a CDenpyoLine; otherwise the cast throws and the voucher stops
			// part-way, after its earlier rows were already written.
			CDenpyoLine line = (CDenpyoLine) dpRec.Meisai.get(i);
			// Either side may be null; needTaxLine and writeLineShiwake both handle a null side.
			CShiwake	karikata   = line.Karikata;
			CShiwake	kashikata  = line.Kashikata;

			boolean flag1 = needTaxLine(karikata);
			boolean flag2 = needTaxLine(kashikata);
			// Each side is tested on its own, but the branches below are if/else-if, so a line
			// with tax on both sides still yields one tax line, and it books the debit side's tax.
			if (flag1 || flag2)
			{
				CDenpyoLine lineTax = new CDenpyoLine();
				if (flag1)
				{
					/*******************************************/
					/* 借方の消費税を出力する場合はここの処理  */
					/* 貸方の消費税を出力する場合はその下の処理*/
					/*******************************************/

					//===========
					// 消費税行
					//===========
					// 借方
					CKamokuRec  nullKamoku = new CKamokuRec();
					// writeLineShiwake reads only NumberKey and HyojiMeisho from Kamoku, so these
					// two fields are all the tax row's account needs.
					nullKamoku.HyojiMeisho = karibaraiRec.HyojiMeisho;
					nullKamoku.NumberKey   = karibaraiRec.NumberKey;
					
					CShiwake	shiwake    = new CShiwake();
					shiwake.Kamoku	  	   = nullKamoku;
					// Both amounts hold the tax because writeLineShiwake outputs ZeinukiKingaku;
					// e.g. a debit side with Shohizei 80 gives a tax row whose debit amount column
					// reads 80.
					shiwake.Kingaku		   = karikata.Shohizei;
					shiwake.ZeinukiKingaku = karikata.Shohizei;
					shiwake.TekiyoText	   = "";

					// Only the debit side of lineTax is set; the credit side keeps what a new
					// CDenpyoLine holds, and writeLineShiwake writes "0" and blanks for it if it
					// is null or has no Kamoku.
					lineTax.Karikata  = shiwake;
				}
				else if (flag2)
				{
					/******************************************/
					/* 貸方の消費税を出力する場合はここの処理 */
					/******************************************/

					//===========
					// 消費税行
					//===========
					// 貸方
					CKamokuRec  nullKamoku = new CKamokuRec();
					// Mirrors the debit branch with the credit reference account, and is reached
					// only when the debit side needed no tax line.
					nullKamoku.HyojiMeisho = kariukeRec.HyojiMeisho;
					nullKamoku.NumberKey   = kariukeRec.NumberKey;

					CShiwake	shiwake    = new CShiwake();
					shiwake.Kamoku	 	   = nullKamoku;
					// The credit side's tax goes into both amount fields so that the credit amount
					// column of the tax row shows it.
					shiwake.Kingaku		   = kashikata.Shohizei;
					shiwake.ZeinukiKingaku = kashikata.Shohizei;
					shiwake.TekiyoText	   = "";

					lineTax.Kashikata = shiwake;
				}

				// The tax line goes to the end of dpRec.Meisai, so it is written after every
				// original line of the record, not next to its source line. The caller's record
				// keeps these extra lines, and passing the same dpRec to write again adds them a
				// second time.
				dpRec.Meisai.add(lineTax);
				// The loop bound was read from dpRec.Meisai before any tax lines were added, so it
				// must grow with each append. Without this the generated tax lines would never
				// reach writeLine. The tax lines carry no ZeiKbn, so needTaxLine rejects both of
				// their sides and the loop still ends.
				size++;
			}

			//★行の出力
			writeLine( dpRec, line, i, size );

			// Each row is ended right after writeLine fills it; an IOException is rethrown as a
			// CAcException carrying this method's name as context.
			try { m_writer.writeEOL(); }
			catch(IOException e)
				{ throw CAcException.translateException(e, "write", "CCnvDenWriter", null); }
		}
	}
	/**
	 * A side gets a separate tax line only if it exists, has a tax class, has a non-zero Shohizei
	 * and its inout class is 0 or 1; classes 2 and 3, and any other value, give false.
	 */
	private boolean needTaxLine(CShiwake shiwake)
	{
		if (shiwake ==  null)				return false;
		if (shiwake.ZeiKbn == null)			return false;
		// Only an exact zero is rejected, so a negative Shohizei still produces a tax line.
		if (shiwake.Shohizei == 0)			return false;

		int inout = shiwake.ZeiKbn.getInoutKbn();	// 0=内税、1=外税（以降は2＝その他税抜、3＝その他税込）
		if (inout != 0 && inout != 1)		return false;

		return true;
	}

	//
	// 見出しの出力
	//
	protected void writeFirstLine() throws CAcException
	{
		// Writes all 35 titles; writeLine's items per row add up to the same 35 (four for date and
		// number, six blanks, nine per side, seven trailing), so a column added in one place must
		// also be added in the other.
		for( int i = 0; i < m_titles.length; i++ )
			m_writer.writeItem(m_titles[i]);
		try { m_writer.writeEOL(); }
		catch(IOException e)
			{ throw CAcException.translateException(e, "writeFirstLine", "CFukushiIppanDenWriter", null); }
	}
	// 最終行の出力（なし）
	public void writeLastLine() throws CAcException
	{

	}
	//
	// 空項目の出力
	//
	protected void writeNullItems( int count ) throws CAcException
	{
		// Zero or a negative count writes nothing; writeLine relies on these null items to keep
		// blank columns in place.
		for( int i = 0; i < count; i++ )
			m_writer.writeItem(null);
	}
	//
	// 行の出力
	//
	protected void writeLine( CDenpyoRec dpRec, CDenpyoLine meisaiLine, int lineIndex, int dpLineCount ) throws CAcException
	{
		//--- 伝票日付 ---
		m_writer.writeItem( dpRec.DenDate.format("YYYY") );
		// Year, month and day fill three separate columns, each formatted on its own from DenDate.
		m_writer.writeItem( dpRec.DenDate.format("MM") );
		m_writer.writeItem( dpRec.DenDate.format("DD") );

		//--- 伝票No. ---
		m_writer.writeItem( Long.toString(dpRec.DenNo) );

		//--- 伝票番号枝番，事業コード，事業名，証憑，小切手No，備考(空) ---
		writeNullItems( 6 );

		//--- 借方，貸方 ---
		writeLineShiwake( meisaiLine.Karikata  );
		// The credit side's nine columns follow the debit side's nine; a tax row built in write
		// has only one of these two blocks filled from the tax line.
		writeLineShiwake( meisaiLine.Kashikata );

		//--- 摘要 ---
		String tekiyo = combineTekiyoString(meisaiLine.Karikata, meisaiLine.Kashikata, 64);
		// The summary column comes from the inherited combineTekiyoString over both sides, with 64
		// passed as its last argument, and is written even when either side is null.
		m_writer.writeItem(tekiyo);

		//--- 業者コード ---
		m_writer.writeItem(0);

		//--- 業者名(空) ---
		writeNullItems(1);

		//--- 付箋 ---
		m_writer.writeItem(0);

		//--- 付箋摘要(空) ---
		writeNullItems(1);

		//--- 伝票種別(決算=1) ---
		m_writer.writeItem(dpRec.isKessan ? 1 : 0);

		//--- 内部取引レベル ---
		m_writer.writeItem(0);
	}
	//
	// 借方または貸方の出力
	//
	private void writeLineShiwake( CShiwake shiwake ) throws CAcException
	{
		// A missing side, or one without an account, writes the same nine columns as the filled
		// branch, with "0" in the code and amount columns and nulls elsewhere, so every row keeps
		// its width.
		if (shiwake == null || shiwake.Kamoku == null)
		{
			m_writer.writeItem("0");						// 科目コード
			m_writer.writeItem("0");						// 補助科目コード
			m_writer.writeItem(null);						// 科目名
			m_writer.writeItem(null);						// 補助あり主科目フラグ

			m_writer.writeItem(null);						// 税区分
			m_writer.writeItem(null);						// 事業区分

			m_writer.writeItem("0");						// 部門コード
			m_writer.writeItem(null);						// 部門名
			m_writer.writeItem("0");						// 金額
		}
		else
		{
			m_writer.writeItem(shiwake.Kamoku.NumberKey);	// 科目コード

			CHojokamokuRec  hojokamoku = shiwake.Hojokamoku;
			// With no sub-account the code column gets an empty string, unlike the "0" written in
			// the empty-side branch.
			String				sHojo = (hojokamoku != null) ?
											hojokamoku.NumberKey : "";
			// Sub-account codes longer than four characters are cut to their first four, e.g.
			// "12345" becomes "1234"; shorter codes pass unchanged.
			if (4 < sHojo.length())
				sHojo = sHojo.substring(0,4);

			m_writer.writeItem(sHojo);						// 補助科目コード
			m_writer.writeItem(shiwake.Kamoku.HyojiMeisho);	// 科目名
			m_writer.writeItem(null);						// 補助あり主科目フラグ

			CZeiKbnRec zeikbn = shiwake.ZeiKbn;
			boolean flag = (zeikbn != null);

			// A tax class with no matching table row writes null, the same as having no tax class
			// at all.
			m_writer.writeItem(flag ? getStringZeiKbn(shiwake.ZeiKbn) : null);
										// 税区分

			int jigyo = 0;
			if (flag)
			{
				zeikbn = shiwake.ZeiKbn;
				byte checkflags = zeikbn.getCheckFlags();
				// The business class counts only when the tax class's check flags mark it; values
				// above 6 fall back to 0, so only 1 to 6 are ever written.
				if ((checkflags & CZeiKbnRec.CHK_JIGYO) != 0)
				{
					jigyo = zeikbn.getJigyoKbn();
					if (6 < jigyo)
						jigyo = 0;
				}
			}
			// A business class of 0 is written as an empty string, so an unmarked class and one
			// dropped for being above 6 both leave the column blank.
			m_writer.writeItem((jigyo == 0) ? ""
											: (Object)jigyo);
										// 事業区分

			m_writer.writeItem((shiwake.Bumon == null) ?
										null : shiwake.Bumon.NumberKey);
										// 部門コード
			m_writer.writeItem((shiwake.Bumon == null) ?
										null : shiwake.Bumon.HyojiMeisho);
										// 部門名
			m_writer.writeItem(Long.toString(shiwake.ZeinukiKingaku));
															// 金額(税抜)
		}
		return;
	}
	//=============
	// 税区分の取得
	//=============
	private	String	getStringZeiKbn(CZeiKbnRec zeiKbn)
	{
		// ZeiType and YunyuKbn are used as they are; rate, business class and inout stay 0 unless
		// their check flag is set, and table rows use 0 in those keys for that case.
		int	zeiType = zeiKbn.ZeiType;
		int	ritsu   = 0;
		int	jigyo   = 0;
		int	inout   = 0;
		int	yunyu   = zeiKbn.YunyuKbn;

		byte checkFlags = zeiKbn.getCheckFlags();

		// The rate is scaled by 100 and truncated to an int, e.g. a Zeiritsu of 0.08 gives 8.0 and
		// then 8, the value the Ritsu key of the table holds.
		if ((checkFlags & CZeiKbnRec.CHK_RITSU) != 0)
			ritsu = new Double(zeiKbn.Zeiritsu.mul(100L).doubleValue()).intValue();

		if ((checkFlags & CZeiKbnRec.CHK_JIGYO) != 0)
		{
			// Same rule as in writeLineShiwake: values above 6 become 0 and then match only rows
			// whose Jigyo is 0.
			jigyo = zeiKbn.getJigyoKbn();
			if (6 < jigyo)
				jigyo = 0;
		}
		// Shifted up by one so that 0 can mean the flag was not set; e.g. getInoutKbn 0 becomes 1
		// and matches the rows with Inout 1, while an unflagged class matches rows with Inout 0.
		if ((checkFlags & CZeiKbnRec.CHK_INOUT) != 0)
			inout = zeiKbn.getInoutKbn() + 1;

		// Searched in array order and the first match wins, so among rows with identical keys,
		// such as the four with type 25 and every other key 0, only the earliest Name can be
		// returned; no match gives null.
		for (CFukushiDaijinZeiKbn zeikbn : FukushiIppanZeiKbnArray)
			if (zeikbn.Match(zeiType, ritsu, jigyo, inout, yunyu))
				return zeikbn.Name;

		return null;
	}

	//=========================
	// 変数：伝票データの見出し
	//=========================
	private static String[] m_titles =
	{
		"伝票日付　年",							// 0
		"伝票日付　月",							// 1
		"伝票日付　日",							// 2
		"伝票番号",									// 3
		"伝票番号枝番",							// 4
		"伝票単位　事業コード",			// 5
		"伝票単位　事業名",					// 6
		"証憑の有り無し",						// 7
		"小切手No",									// 8
		"備考",											// 9
		"借方科目コード[主]",				// 10
		"借方科目コード[補]",				// 11
		"借方科目名",								// 12
		"借方補助あり主科目フラグ",	// 13
		"借方消費税区分",						// 14
		"借方事業区分",							// 15
		"借方事業コード",						// 16
		"借方事業名",								// 17
		"借方金額",									// 18
		"貸方科目コード[主]",				// 19
		"貸方科目コード[補]",				// 20
		"貸方科目名",								// 21
		"貸方補助あり主科目フラグ",	// 22
		"貸方消費税区分",						// 23
		"貸方事業区分",							// 24
		"貸方事業コード",						// 25
		"貸方事業名",								// 26
		"貸方金額",									// 27
		"摘要",											// 28
		"業者コード",								// 29
		"業者名",										// 30
		"付箋",											// 31
		"付箋摘要",									// 32
		"伝票種別",									// 33
		"内部取引レベル"						// 34
	};
	//=========================
	// 変数：消費税の変換クラス
	//=========================
	private class CFukushiDaijinZeiKbn
	{
		/**
		 * One table row: type, rate, business, inout and import keys must all equal the lookup
		 * values for the row to match, and Name is then written as the tax class code.
		 */
		public int		Type   	= 0;	// 食表種別(0-9:一般 50:特別Ⅰ 51:特別Ⅱ 52:特別Ⅲ 60:特別Ⅰ簡易 61:特別Ⅱ簡易 62:特別Ⅲ簡易)
		public int		Ritsu  	= 0;	// 税率(%)
		public int		Jigyo  	= 0;	// 事業区分(0:non 1～6)
		/**
		 * Compared with the lookup's inout, which getStringZeiKbn has already raised by one when
		 * its flag is set, so the 0 and 1 noted here meet getInoutKbn values of -1 and 0.
		 */
		public int		Inout  	= 0;	// 内税:0 外税：1 その他:置き換え
		public int		Yunyu  	= 0;	// 輸入区分(0:non 1～7)
		public String	Name	= "";

		public CFukushiDaijinZeiKbn(int _type, int _ritsu, int _jigyo, int _inout, int _yunyu, String _name)
		{
			Type   	= _type;
			Ritsu  	= _ritsu;
			Jigyo  	= _jigyo;
			Inout  	= _inout;
			Yunyu  	= _yunyu;
			Name	= _name;
		}
		/**
		 * Exact equality on all five keys with no wildcard, so a 0 here matches only a lookup
		 * value of 0.
		 */
		public boolean Match(int _type, int _ritsu, int _jigyo, int _inout, int _yunyu)
		{
			return(Type  == _type  &&
				   Ritsu == _ritsu && 
				   Jigyo == _jigyo &&
				   Inout == _inout &&
				   Yunyu == _yunyu );
		}
	}
	//=========================
	// 変数：消費税の変換配列
	//=========================
	private CFukushiDaijinZeiKbn[] FukushiIppanZeiKbnArray = {
		new CFukushiDaijinZeiKbn(98,  0,  0,  0,  0, "0"  ),	// 非課税
		new CFukushiDaijinZeiKbn(96,  0,  0,  0,  0, "0"  ),	// 輸出免税等
		new CFukushiDaijinZeiKbn(97,  0,  0,  0,  0, "0"  ),	// 免税事業者等からの仕入
		new CFukushiDaijinZeiKbn(25,  0,  0,  0,  0, "453"),	// 課対仕入
		new CFukushiDaijinZeiKbn(25,  0,  0,  0,  0, "483"),	// 課対のみ税抜誤り分
		new CFukushiDaijinZeiKbn(25,  0,  0,  0,  0, "463"),	// 簡易仕入
		new CFukushiDaijinZeiKbn(25,  0,  0,  0,  0, "473"),	// 簡易のみ税抜誤り分
		new CFukushiDaijinZeiKbn(54,  0,  0,  0,  0, "811"),	// 対象外取引
		new CFukushiDaijinZeiKbn(10,  5,  0,  1,  0, "112"),	// 課税売上5%外税
		new CFukushiDaijinZeiKbn(10,  5,  1,  1,  0, "0"  ),	// ↓01=1
		new CFukushiDaijinZeiKbn(10,  5,  2,  1,  0, "0"  ),	// ↓の01=2
		new CFukushiDaijinZeiKbn(10,  5,  3,  1,  0, "0"  ),	// ↓の01=3
		new CFukushiDaijinZeiKbn(10,  5,  4,  1,  0, "0"  ),	// ↓の01=4
		new CFukushiDaijinZeiKbn(10,  5,  5,  1,  0, "0"  ),	// ↓の01=5
		new CFukushiDaijinZeiKbn(10,  5,  6,  1,  0, "0"  ),	// ↓の01=6
		new CFukushiDaijinZeiKbn(10,  5,  0,  2,  0, "112"),	// 課税売上5%　インレジ精算で税抜
		new CFukushiDaijinZeiKbn(10,  5,  1,  2,  0, "0"  ),	// ↓01=1
		new CFukushiDaijinZeiKbn(10,  5,  2,  2,  0, "0"  ),	// ↓の01=2
		new CFukushiDaijinZeiKbn(10,  5,  3,  2,  0, "0"  ),	// ↓の01=3
		new CFukushiDaijinZeiKbn(10,  5,  4,  2,  0, "0"  ),	// ↓の01=4
		new CFukushiDaijinZeiKbn(10,  5,  5,  2,  0, "0"  ),	// ↓の01=5
		new CFukushiDaijinZeiKbn(10,  5,  6,  2,  0, "0"  ),	// ↓の01=6
		new CFukushiDaijinZeiKbn(10,  5,  0,  3,  0, "112"),	// 課税売上5%　インレジ精算で税込
		new CFukushiDaijinZeiKbn(10,  5,  1,  3,  0, "0"  ),	// ↓01=1
		new CFukushiDaijinZeiKbn(10,  5,  2,  3,  0, "0"  ),	// ↓の01=2
		new CFukushiDaijinZeiKbn(10,  5,  3,  3,  0, "0"  ),	// ↓の01=3
		new CFukushiDaijinZeiKbn(10,  5,  4,  3,  0, "0"  ),	// ↓の01=4
		new CFukushiDaijinZeiKbn(10,  5,  5,  3,  0, "0"  ),	// ↓の01=5
		new CFukushiDaijinZeiKbn(10,  5,  6,  3,  0, "0"  ),	// ↓の01=6
		new CFukushiDaijinZeiKbn(11,  5,  0,  1,  0, "122"),	// 個別売上5%
		new CFukushiDaijinZeiKbn(11,  5,  1,  1,  0, "0"  ),	// ↓01=1
		new CFukushiDaijinZeiKbn(11,  5,  2,  1,  0, "0"  ),	// ↓の01=2
		new CFukushiDaijinZeiKbn(11,  5,  3,  1,  0, "0"  ),	// ↓の01=3
		new CFukushiDaijinZeiKbn(11,  5,  4,  1,  0, "0"  ),	// ↓の01=4
		new CFukushiDaijinZeiKbn(11,  5,  5,  1,  0, "0"  ),	// ↓の01=5
		new CFukushiDaijinZeiKbn(11,  5,  6,  1,  0, "0"  ),	// ↓の01=6
		new CFukushiDaijinZeiKbn(11,  5,  0,  2,  0, "122"),	// 個別売上5%　インレジ精算で税抜
		new CFukushiDaijinZeiKbn(11,  5,  1,  2,  0, "0"  ),	// ↓01=1
		new CFukushiDaijinZeiKbn(11,  5,  2,  2,  0, "0"  ),	// ↓の01=2
		new CFukushiDaijinZeiKbn(11,  5,  3,  2,  0, "0"  ),	// ↓の01=3
		new CFukushiDaijinZeiKbn(11,  5,  4,  2,  0, "0"  ),	// ↓の01=4
		new CFukushiDaijinZeiKbn(11,  5,  5,  2,  0, "0"  ),	// ↓の01=5
		new CFukushiDaijinZeiKbn(11,  5,  6,  2,  0, "0"  ),	// ↓の01=6
		new CFukushiDaijinZeiKbn(11,  5,  0,  3,  0, "122"),	// 個別売上5%　インレジ精算で税込
		new CFukushiDaijinZeiKbn(11,  5,  1,  3,  0, "0"  ),	// ↓01=1
		new CFukushiDaijinZeiKbn(11,  5,  2,  3,  0, "0"  ),	// ↓の01=2
		new CFukushiDaijinZeiKbn(11,  5,  3,  3,  0, "0"  ),	// ↓の01=3
		new CFukushiDaijinZeiKbn(11,  5,  4,  3,  0, "0"  ),	// ↓の01=4
		new CFukushiDaijinZeiKbn(11,  5,  5,  3,  0, "0"  ),	// ↓の01=5
		new CFukushiDaijinZeiKbn(11,  5,  6,  3,  0, "0"  ),	// ↓の01=6
		new CFukushiDaijinZeiKbn(13,  5,  0,  1,  0, "142"),	// 特定売上5%
		new CFukushiDaijinZeiKbn(12,  5,  0,  1,  0, "132"),	// マンション
		new CFukushiDaijinZeiKbn(20,  0,  0,  0,  0, "211"),	// 外税免税
		new CFukushiDaijinZeiKbn(14,  0,  0,  0,  0, "311"),	// 輸出
		new CFukushiDaijinZeiKbn(34,  0,  0,  0,  0, "411"),	// 特定売上3%
		new CFukushiDaijinZeiKbn(50,  5,  0,  1,  0, "512"),	// 特別①個別仕入5%
		new CFukushiDaijinZeiKbn(60,  5,  0,  1,  0, "712"),	// 特別①簡易個別仕入5%
		new CFukushiDaijinZeiKbn(70,  5,  0,  1,  0, "612"),	// 特別①卸集計仕入5%
		new CFukushiDaijinZeiKbn(50,  5,  0,  2,  0, "512"),	// 特別①個別仕入5%
		new CFukushiDaijinZeiKbn(60,  5,  0,  2,  0, "712"),	// 特別①簡易個別仕入5%
		new CFukushiDaijinZeiKbn(70,  5,  0,  2,  0, "612"),	// 特別①卸集計仕入5%
		new CFukushiDaijinZeiKbn(50,  5,  0,  3,  0, "512"),	// 特別①個別仕入5%
		new CFukushiDaijinZeiKbn(60,  5,  0,  3,  0, "712"),	// 特別①簡易個別仕入5%
		new CFukushiDaijinZeiKbn(70,  5,  0,  3,  0, "612"),	// 特別①卸集計仕入5%
		new CFukushiDaijinZeiKbn(51,  5,  0,  1,  0, "522"),	// 特別②個別仕入5%
		new CFukushiDaijinZeiKbn(61,  5,  0,  1,  0, "722"),	// 特別②簡易個別仕入5%
		new CFukushiDaijinZeiKbn(71,  5,  0,  1,  0, "622"),	// 特別②卸集計仕入5%
		new CFukushiDaijinZeiKbn(51,  5,  0,  2,  0, "522"),	// 特別②個別仕入5%
		new CFukushiDaijinZeiKbn(61,  5,  0,  2,  0, "722"),	// 特別②簡易個別仕入5%
		new CFukushiDaijinZeiKbn(71,  5,  0,  2,  0, "622"),	// 特別②卸集計仕入5%
		new CFukushiDaijinZeiKbn(51,  5,  0,  3,  0, "522"),	// 特別②個別仕入5%
		new CFukushiDaijinZeiKbn(61,  5,  0,  3,  0, "722"),	// 特別②簡易個別仕入5%
		new CFukushiDaijinZeiKbn(71,  5,  0,  3,  0, "622"),	// 特別②卸集計仕入5%
		new CFukushiDaijinZeiKbn(52,  5,  0,  1,  0, "512"),	// 特別③個別仕入5%
		new CFukushiDaijinZeiKbn(62,  5,  0,  1,  0, "712"),	// 特別③簡易個別仕入5%
		new CFukushiDaijinZeiKbn(72,  5,  0,  1,  0, "612"),	// 特別③卸集計仕入5%
		new CFukushiDaijinZeiKbn(52,  5,  0,  2,  0, "512"),	// 特別③個別仕入5%
		new CFukushiDaijinZeiKbn(62,  5,  0,  2,  0, "712"),	// 特別③簡易個別仕入5%
		new CFukushiDaijinZeiKbn(72,  5,  0,  2,  0, "612"),	// 特別③卸集計仕入5%
		new CFukushiDaijinZeiKbn(52,  5,  0,  3,  1, "512"),	// 特別③個別仕入5%
		new CFukushiDaijinZeiKbn(62,  5,  0,  3,  1, "612"),	// 特別③簡易個別仕入5%
		new CFukushiDaijinZeiKbn(72,  5,  0,  3,  1, "712"),	// 特別③卸集計仕入5%
		new CFukushiDaijinZeiKbn(50,  8,  0,  1,  0, "513"),	// 特別①個別仕入8%
		new CFukushiDaijinZeiKbn(60,  8,  0,  1,  0, "713"),	// 特別①簡易個別仕入8%
		new CFukushiDaijinZeiKbn(70,  8,  0,  1,  0, "613"),	// 特別①卸集計仕入8%
		new CFukushiDaijinZeiKbn(50,  8,  0,  2,  0, "513"),	// 特別①個別仕入8%
		new CFukushiDaijinZeiKbn(60,  8,  0,  2,  0, "713"),	// 特別①簡易個別仕入8%
		new CFukushiDaijinZeiKbn(70,  8,  0,  2,  0, "613"),	// 特別①卸集計仕入8%
		new CFukushiDaijinZeiKbn(50,  8,  0,  3,  0, "513"),	// 特別①個別仕入8%
		new CFukushiDaijinZeiKbn(60,  8,  0,  3,  0, "713"),	// 特別①簡易個別仕入8%
		new CFukushiDaijinZeiKbn(70,  8,  0,  3,  0, "613"),	// 特別①卸集計仕入8%
		new CFukushiDaijinZeiKbn(51,  8,  0,  1,  0, "523"),	// 特別②個別仕入8%
		new CFukushiDaijinZeiKbn(61,  8,  0,  1,  0, "623"),	// 特別②簡易個別仕入8%
		new CFukushiDaijinZeiKbn(71,  8,  0,  1,  0, "723"),	// 特別②卸集計仕入8%
		new CFukushiDaijinZeiKbn(51,  8,  0,  2,  0, "523"),	// 特別②個別仕入8%
		new CFukushiDaijinZeiKbn(61,  8,  0,  2,  0, "623"),	// 特別②簡易個別仕入8%
		new CFukushiDaijinZeiKbn(71,  8,  0,  2,  0, "723"),	// 特別②卸集計仕入8%
		new CFukushiDaijinZeiKbn(51,  8,  0,  3,  0, "523"),	// 特別②個別仕入8%
		new CFukushiDaijinZeiKbn(61,  8,  0,  3,  0, "623"),	// 特別②簡易個別仕入8%
		new CFukushiDaijinZeiKbn(71,  8,  0,  3,  0, "723"),	// 特別②卸集計仕入8%
		new CFukushiDaijinZeiKbn(99,  0,  0,  0,  0, "999"),	// 通常の仕入以外の取引
		new CFukushiDaijinZeiKbn(10,  3,  0,  1,  0, "111"),	// 課税売上3%
		new CFukushiDaijinZeiKbn(10,  3,  1,  1,  0, "0"  ),	// ↓01=1
		new CFukushiDaijinZeiKbn(10,  3,  2,  1,  0, "0"  ),	// ↓の01=2
		new CFukushiDaijinZeiKbn(10,  3,  3,  1,  0, "0"  ),	// ↓の01=3
		new CFukushiDaijinZeiKbn(10,  3,  4,  1,  0, "0"  ),	// ↓の01=4
		new CFukushiDaijinZeiKbn(10,  3,  5,  1,  0, "0"  ),	// ↓の01=5
		new CFukushiDaijinZeiKbn(10,  3,  6,  1,  0, "0"  ),	// ↓の01=6
		new CFukushiDaijinZeiKbn(10,  3,  0,  2,  0, "111"),	// 課税売上3%　インレジ精算で税抜
		new CFukushiDaijinZeiKbn(10,  3,  1,  2,  0, "0"  ),	// ↓01=1
		new CFukushiDaijinZeiKbn(10,  3,  2,  2,  0, "0"  ),	// ↓の01=2
		new CFukushiDaijinZeiKbn(10,  3,  3,  2,  0, "0"  ),	// ↓の01=3
		new CFukushiDaijinZeiKbn(10,  3,  4,  2,  0, "0"  ),	// ↓の01=4
		new CFukushiDaijinZeiKbn(10,  3,  5,  2,  0, "0"  ),	// ↓の01=5
		new CFukushiDaijinZeiKbn(10,  3,  6,  2,  0, "0"  ),	// ↓の01=6
		new CFukushiDaijinZeiKbn(10,  3,  0,  3,  0, "111"),	// 課税売上3%　インレジ精算で税込
		new CFukushiDaijinZeiKbn(10,  3,  1,  3,  0, "0"  ),	// ↓01=1
		new CFukushiDaijinZeiKbn(10,  3,  2,  3,  0, "0"  ),	// ↓の01=2
		new CFukushiDaijinZeiKbn(10,  3,  3,  3,  0, "0"  ),	// ↓の01=3
		new CFukushiDaijinZeiKbn(10,  3,  4,  3,  0, "0"  ),	// ↓の01=4
		new CFukushiDaijinZeiKbn(10,  3,  5,  3,  0, "0"  ),	// ↓の01=5
		new CFukushiDaijinZeiKbn(10,  3,  6,  3,  0, "0"  ),	// ↓の01=6
		new CFukushiDaijinZeiKbn(11,  3,  0,  1,  0, "121"),	// 個別売上3%
		new CFukushiDaijinZeiKbn(11,  3,  1,  1,  0, "0"  ),	// ↓01=1
		new CFukushiDaijinZeiKbn(11,  3,  2,  1,  0, "0"  ),	// ↓の01=2
		new CFukushiDaijinZeiKbn(11,  3,  3,  1,  0, "0"  ),	// ↓の01=3
		new CFukushiDaijinZeiKbn(11,  3,  4,  1,  0, "0"  ),	// ↓の01=4
		new CFukushiDaijinZeiKbn(11,  3,  5,  1,  0, "0"  ),	// ↓の01=5
		new CFukushiDaijinZeiKbn(11,  3,  6,  1,  0, "0"  ),	// ↓の01=6
		new CFukushiDaijinZeiKbn(11,  3,  0,  2,  0, "121"),	// 個別売上3%　インレジ精算で税抜
		new CFukushiDaijinZeiKbn(11,  3,  1,  2,  0, "0"  ),	// ↓01=1
		new CFukushiDaijinZeiKbn(11,  3,  2,  2,  0, "0"  ),	// ↓の01=2
		new CFukushiDaijinZeiKbn(11,  3,  3,  2,  0, "0"  ),	// ↓の01=3
		new CFukushiDaijinZeiKbn(11,  3,  4,  2,  0, "0"  ),	// ↓の01=4
		new CFukushiDaijinZeiKbn(11,  3,  5,  2,  0, "0"  ),	// ↓の01=5
		new CFukushiDaijinZeiKbn(11,  3,  6,  2,  0, "0"  ),	// ↓の01=6
		new CFukushiDaijinZeiKbn(11,  3,  0,  3,  0, "121"),	// 個別売上3%　インレジ精算で税込
		new CFukushiDaijinZeiKbn(11,  3,  1,  3,  0, "0"  ),	// ↓01=1
		new CFukushiDaijinZeiKbn(11,  3,  2,  3,  0, "0"  ),	// ↓の01=2
		new CFukushiDaijinZeiKbn(11,  3,  3,  3,  0, "0"  ),	// ↓の01=3
		new CFukushiDaijinZeiKbn(11,  3,  4,  3,  0, "0"  ),	// ↓の01=4
		new CFukushiDaijinZeiKbn(11,  3,  5,  3,  0, "0"  ),	// ↓の01=5
		new CFukushiDaijinZeiKbn(11,  3,  6,  3,  0, "0"  ),	// ↓の01=6
		new CFukushiDaijinZeiKbn(13,  3,  0,  1,  0, "141"),	// 特定売上3%
		new CFukushiDaijinZeiKbn(12,  3,  0,  1,  0, "131"),	// マンション3%
		new CFukushiDaijinZeiKbn(50,  3,  0,  1,  0, "511"),	// 特別①個別仕入3%
		new CFukushiDaijinZeiKbn(60,  3,  0,  1,  0, "711"),	// 特別①簡易個別仕入3%
		new CFukushiDaijinZeiKbn(70,  3,  0,  1,  0, "611"),	// 特別①卸集計仕入3%
		new CFukushiDaijinZeiKbn(50,  3,  0,  2,  0, "511"),	// 特別①個別仕入3%
		new CFukushiDaijinZeiKbn(60,  3,  0,  2,  0, "711"),	// 特別①簡易個別仕入3%
		new CFukushiDaijinZeiKbn(70,  3,  0,  2,  0, "611"),	// 特別①卸集計仕入3%
		new CFukushiDaijinZeiKbn(50,  3,  0,  3,  0, "511"),	// 特別①個別仕入3%
		new CFukushiDaijinZeiKbn(60,  3,  0,  3,  0, "711"),	// 特別①簡易個別仕入3%
		new CFukushiDaijinZeiKbn(70,  3,  0,  3,  0, "611"),	// 特別①卸集計仕入3%
		new CFukushiDaijinZeiKbn(51,  3,  0,  1,  0, "521"),	// 特別②個別仕入3%
		new CFukushiDaijinZeiKbn(61,  3,  0,  1,  0, "721"),	// 特別②簡易個別仕入3%
		new CFukushiDaijinZeiKbn(71,  3,  0,  1,  0, "621"),	// 特別②卸集計仕入3%
		new CFukushiDaijinZeiKbn(51,  3,  0,  2,  0, "521"),	// 特別②個別仕入3%
		new CFukushiDaijinZeiKbn(61,  3,  0,  2,  0, "721"),	// 特別②簡易個別仕入3%
		new CFukushiDaijinZeiKbn(71,  3,  0,  2,  0, "621"),	// 特別②卸集計仕入3%
		new CFukushiDaijinZeiKbn(51,  3,  0,  3,  0, "521"),	// 特別②個別仕入3%
		new CFukushiDaijinZeiKbn(61,  3,  0,  3,  0, "721"),	// 特別②簡易個別仕入3%
		new CFukushiDaijinZeiKbn(71,  3,  0,  3,  0, "621"),	// 特別②卸集計仕入3%
		new CFukushiDaijinZeiKbn(10,  8,  0,  1,  0, "113"),	// 課税売上8%外税
		new CFukushiDaijinZeiKbn(10,  8,  1,  1,  0, "0"  ),	// ↓01=1
		new CFukushiDaijinZeiKbn(10,  8,  2,  1,  0, "0"  ),	// ↓の01=2
		new CFukushiDaijinZeiKbn(10,  8,  3,  1,  0, "0"  ),	// ↓の01=3
		new CFukushiDaijinZeiKbn(10,  8,  4,  1,  0, "0"  ),	// ↓の01=4
		new CFukushiDaijinZeiKbn(10,  8,  5,  1,  0, "0"  ),	// ↓の01=5
		new CFukushiDaijinZeiKbn(10,  8,  6,  1,  0, "0"  ),	// ↓の01=6
		new CFukushiDaijinZeiKbn(10,  8,  0,  2,  0, "113"),	// 課税売上8%　インレジ精算で税抜
		new CFukushiDaijinZeiKbn(10,  8,  1,  2,  0, "0"  ),	// ↓01=1
		new CFukushiDaijinZeiKbn(10,  8,  2,  2,  0, "0"  ),	// ↓の01=2
		new CFukushiDaijinZeiKbn(10,  8,  3,  2,  0, "0"  ),	// ↓の01=3
		new CFukushiDaijinZeiKbn(10,  8,  4,  2,  0, "0"  ),	// ↓の01=4
		new CFukushiDaijinZeiKbn(10,  8,  5,  2,  0, "0"  ),	// ↓の01=5
		new CFukushiDaijinZeiKbn(10,  8,  6,  2,  0, "0"  ),	// ↓の01=6
		new CFukushiDaijinZeiKbn(10,  8,  0,  3,  0, "113"),	// 課税売上8%　インレジ精算で税込
		new CFukushiDaijinZeiKbn(10,  8,  1,  3,  0, "0"  ),	// ↓01=1
		new CFukushiDaijinZeiKbn(10,  8,  2,  3,  0, "0"  ),	// ↓の01=2
		new CFukushiDaijinZeiKbn(10,  8,  3,  3,  0, "0"  ),	// ↓の01=3
		new CFukushiDaijinZeiKbn(10,  8,  4,  3,  0, "0"  ),	// ↓の01=4
		new CFukushiDaijinZeiKbn(10,  8,  5,  3,  0, "0"  ),	// ↓の01=5
		new CFukushiDaijinZeiKbn(10,  8,  6,  3,  0, "0"  ),	// ↓の01=6
		new CFukushiDaijinZeiKbn(11,  8,  0,  1,  0, "123"),	// 個別売上8%
		new CFukushiDaijinZeiKbn(11,  8,  1,  1,  0, "0"  ),	// ↓01=1
		new CFukushiDaijinZeiKbn(11,  8,  2,  1,  0, "0"  ),	// ↓の01=2
		new CFukushiDaijinZeiKbn(11,  8,  3,  1,  0, "0"  ),	// ↓の01=3
		new CFukushiDaijinZeiKbn(11,  8,  4,  1,  0, "0"  ),	// ↓の01=4
		new CFukushiDaijinZeiKbn(11,  8,  5,  1,  0, "0"  ),	// ↓の01=5
		new CFukushiDaijinZeiKbn(11,  8,  6,  1,  0, "0"  ),	// ↓の01=6
		new CFukushiDaijinZeiKbn(11,  8,  0,  2,  0, "123"),	// 個別売上8%　インレジ精算で税抜
		new CFukushiDaijinZeiKbn(11,  8,  1,  2,  0, "0"  ),	// ↓01=1
		new CFukushiDaijinZeiKbn(11,  8,  2,  2,  0, "0"  ),	// ↓の01=2
		new CFukushiDaijinZeiKbn(11,  8,  3,  2,  0, "0"  ),	// ↓の01=3
		new CFukushiDaijinZeiKbn(11,  8,  4,  2,  0, "0"  ),	// ↓の01=4
		new CFukushiDaijinZeiKbn(11,  8,  5,  2,  0, "0"  ),	// ↓の01=5
		new CFukushiDaijinZeiKbn(11,  8,  6,  2,  0, "0"  ),	// ↓の01=6
		new CFukushiDaijinZeiKbn(11,  8,  0,  3,  0, "123"),	// 個別売上8%　インレジ精算で税込
		new CFukushiDaijinZeiKbn(11,  8,  1,  3,  0, "0"  ),	// ↓01=1
		new CFukushiDaijinZeiKbn(11,  8,  2,  3,  0, "0"  ),	// ↓の01=2
		new CFukushiDaijinZeiKbn(11,  8,  3,  3,  0, "0"  ),	// ↓の01=3
		new CFukushiDaijinZeiKbn(11,  8,  4,  3,  0, "0"  ),	// ↓の01=4
		new CFukushiDaijinZeiKbn(11,  8,  5,  3,  0, "0"  ),	// ↓の01=5
		new CFukushiDaijinZeiKbn(11,  8,  6,  3,  0, "0"  ),	// ↓の01=6
		new CFukushiDaijinZeiKbn(13,  8,  0,  1,  0, "143"),	// 特定売上8%
		new CFukushiDaijinZeiKbn(12,  8,  0,  1,  0, "133"),	// マンション8%
		new CFukushiDaijinZeiKbn(52,  8,  0,  3,  5, "999"),	// 3-8　インレジ旧卸→999
		new CFukushiDaijinZeiKbn(62,  8,  0,  3,  5, "999"),	// 6-8　インレジ旧卸→999
		new CFukushiDaijinZeiKbn(72,  8,  0,  3,  5, "999"),	// 7-8　インレジ旧卸→999
		new CFukushiDaijinZeiKbn(52,  8,  0,  3,  6, "999"),	// 3-8　インレジ旧個境→999
		new CFukushiDaijinZeiKbn(62,  8,  0,  3,  6, "999"),	// 6-8　インレジ旧個境→999
		new CFukushiDaijinZeiKbn(72,  8,  0,  3,  6, "999"),	// 7-8　インレジ旧個境→999
		new CFukushiDaijinZeiKbn(52,  8,  0,  3,  7, "999"),	// 3-8　インレジ旧固定→999
		new CFukushiDaijinZeiKbn(62,  8,  0,  3,  7, "999"),	// 6-8　インレジ旧固定→999
		new CFukushiDaijinZeiKbn(72,  8,  0,  3,  7, "999")		// 7-8　インレジ旧固定→999
	};
}
