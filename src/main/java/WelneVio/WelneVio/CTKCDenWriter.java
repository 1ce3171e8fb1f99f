package WelneVio.WelneVio;

import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CShiwake;
import AcData.CZeiKbnRec;

import CmData.CAcException;
import CmData.CLoginInfo;
import CmData.CStringUtils;

import java.io.IOException;

/**
 * TKC出力クラス
 */
public class CTKCDenWriter extends CCnvDenWriter
{
	protected boolean				m_addFirstLine = false;
	private CLoginInfo				mLoginInfo = null;

	/**
	 * This is the output column order. writeLineShiwake writes exactly these 34 fields in this
	 * order, so adding or moving a field means changing both.
	 */
	private static String[] 		m_titles = new String[] {
		"会社コード","データ作成システム区分","レコード番号","取引年月日","伝票番号","証憑書番号",
		"課税区分","事業区分","借方科目コード","借方補助コード","貸方科目コード","貸方補助コード",
		"小切手番号","FILLER","取引金額"," 内消費税金額","税額入力区分","消費税率","取引先コード",
		"取引先名","実際の仕入れ年月日入力パターン","実際の仕入れ開始年月日","実際の仕入れ終了年月日",
		"元帳摘要","FILLER","資金大分類","資金小分類","部門コード","部門数","FILLER","FILLER",
		"自動仕訳番号","支払予定日","回収予定日",
	};

	public CTKCDenWriter(CLoginInfo li)
	{
		mLoginInfo = li;
	}

	// 最初の行
	protected void writeFirstLine() throws CAcException
	{

	}

	// 最後の行
	public void writeLastLine() throws CAcException
	{

	}

	/**
	 * Writes numNull empty fields. Zero or a negative count writes none.
	 */
	protected void writeNullItems(int numNull) throws CAcException
	{
		for (int i=0; i<numNull; i++)
			writeItem(null);
	}

	/**
	 * Writes n fields holding "0", which is different from the empty fields of writeNullItems.
	 */
	private void writeZero(int n) throws CAcException
	{
		for (int i=0; i<n; i++)
			writeItem("0");
	}

	// 出力
	protected void writeLine(CDenpyoRec dpRec,CDenpyoLine meisaiLine, int lineIndex, int dpLineCount) throws CAcException
	{
		CShiwake	karikata = meisaiLine.Karikata;
		CShiwake	kashikata = meisaiLine.Kashikata;

		// A side counts only if it has a Kamoku. A side without one is dropped even when it
		// carries an amount.
		boolean hasKarikata = (karikata != null && karikata.Kamoku != null);
		boolean hasKashikata = (kashikata != null && kashikata.Kamoku != null);

		// With both sides present the line becomes one row if they agree, and otherwise two rows:
		// debit then credit, each with "9992" on the missing side. m_lineCount is bumped after the
		// EOL so the credit row gets its own record number in field 3. A line where neither side
		// has a Kamoku writes nothing.
		if (hasKarikata && hasKashikata)
		{
			long kKingaku = karikata.Kingaku;
			long dKingaku = kashikata.Kingaku;
			long kZei = karikata.Shohizei;
			long dZei = kashikata.Shohizei;
			CBumonRec kBumon = karikata.Bumon;
			CBumonRec dBumon = kashikata.Bumon;
			String kBumKCode = null;
			String dBumKCode = null;
			if (kBumon != null) kBumKCode = kBumon.NumberKey;
			if (dBumon != null) dBumKCode = dBumon.NumberKey;
			String kBzId = karikata.BzTorihikiID;
			String dBzId = kashikata.BzTorihikiID;
			String kBzText = karikata.BzTorihikiText;
			String dBzText = kashikata.BzTorihikiText;
			CZeiKbnRec kZeiRec = karikata.ZeiKbn;
			CZeiKbnRec dZeiRec = kashikata.ZeiKbn;
			int kZeiKbn = 0;
			int dZeiKbn = 0;
			if (kZeiRec != null) kZeiKbn = getStringZeiKbn(kZeiRec);
			if (dZeiRec != null) dZeiKbn = getStringZeiKbn(dZeiRec);

			// The tax check compares mapped codes, so two ZeiKbn records that give the same code
			// count as equal even if their rate or in/out flags differ. The combined row then
			// takes those from the debit record.
			if (kKingaku == dKingaku && kZei == dZei && CStringUtils.equals(kBumKCode,dBumKCode)
				&& CStringUtils.equals(kBzId,dBzId) && CStringUtils.equals(kBzText,dBzText) &&  kZeiKbn == dZeiKbn)
			{
				writeLineShiwake(dpRec, karikata, kashikata);
			}
			else
			{
				// 借方
				writeLineShiwake(dpRec, karikata, null);
				// 改行
				try {	m_writer.writeEOL();	m_lineCount += 1;	}
				catch(java.io.IOException e) {
					// By this point the debit row has already been passed to the writer, so a
					// failure here leaves it without its credit row. The IOException is rethrown
					// as CAcException.
					throw CAcException.translateException(e,"writeLine","CTKCDenWriter",null);	
				}
				// 貸方
				writeLineShiwake(dpRec, null, kashikata);
			}
		}
		else if (hasKarikata)
			writeLineShiwake(dpRec, karikata, null);
		else if (hasKashikata)
			writeLineShiwake(dpRec, null, kashikata);
	}

	/**
	 * Every field goes through here with a tab separator.
	 */
	private void writeItem(Object obj)
	{
		m_writer.writeItem(obj,"\t");
	}

	private void writeLineShiwake(CDenpyoRec denpyo, CShiwake karikata, CShiwake kashikata) throws CAcException
	{	
		// mLoginInfo must be non-null, because every row starts with its KokyakuCD1.
		writeItem(mLoginInfo.KokyakuCD1); 		// 1.会社コード
		writeItem("999"); 						// 2.データ作成システム区分 999固定
		// The record number is the writer's running line count, not the row index within the
		// voucher.
		writeItem(m_lineCount);					// 3.レコード番号
		writeItem(denpyo.DenDate.format("YYYYMMDD"));	// 4.取引年月日
		writeItem(Long.toString(denpyo.DenNo));	// 5.伝票番号
		writeNullItems(1); 						// 6.証憑書番号
		// At least one side must be non-null. Amount, tax, partner and department are also read
		// from bs. In the combined case writeLine has already checked that these match the credit
		// side.
		CShiwake bs = (karikata == null) ? kashikata : karikata;				// 借方貸方は同じ課税区分なので決め打ち
		CZeiKbnRec zk = bs.ZeiKbn;
		int kzeis = 0;
		int ritu = 0;
		int jigyos = 0;	
		int inouts  = 0;
		if (zk != null)
		{
			kzeis = getStringZeiKbn(zk);
			// Each bit enables one input: 1 for business class, 2 for rate, 4 for in/out. A clear
			// bit leaves the value at 0.
			byte checks = zk.getCheckFlags();
			if ((checks & CZeiKbnRec.CHK_RITSU) != 0)
				ritu = new Double(zk.Zeiritsu.mul(100L).doubleValue()).intValue();
			if ((checks & CZeiKbnRec.CHK_JIGYO) != 0)
				jigyos = zk.getJigyoKbn();
			if (jigyos > 6) jigyos = 0;				// 不課税,非課税の場合は0
			if ((checks & CZeiKbnRec.CHK_INOUT) != 0)
				inouts = zk.getInoutKbn();
		}
		writeItem(kzeis); 						// 7.課税区分
		writeItem(jigyos);	 	// 8.事業区分
		if (karikata != null)
		{
			// Kamoku is dereferenced without a check. writeLine only passes a side whose Kamoku is
			// set.
			writeItem(karikata.Kamoku.NumberKey); 								// 9.借方科目コード
			writeItem((karikata.Hojokamoku == null) ? null : karikata.Hojokamoku.NumberKey);		// 10.借方補助コード
		}
		else
		{
			// The absent side gets account "9992" and an empty sub-code.
			writeItem("9992"); 								// 9.借方科目コード
			writeItem(null);		// 10.借方補助コード
		}	
		if (kashikata != null)
		{
			writeItem(kashikata.Kamoku.NumberKey); 							// 11.貸方科目コード
			writeItem((kashikata.Hojokamoku == null) ? null : kashikata.Hojokamoku.NumberKey);		 // 12.貸方補助コード
		}
		else
		{
			writeItem("9992"); 								// 11.貸方科目コード
			writeItem(null);		// 12.貸方補助コード
		}
		long kingaku = bs.Kingaku;				// 取引金額
		long shohizei = bs.Shohizei;		// 内消費税金額
		String bzid = bs.BzTorihikiID;					// 取引先コード
		String bztxt = bs.BzTorihikiText;					// 取引先名
		String bumon = null;		
		if (bs.Bumon != null)
			bumon = bs.Bumon.NumberKey;				// 部門コード

		String tekiyo = combineTekiyoString(karikata, kashikata,40);	// 元帳摘要
		writeItem(null);				// 13.小切手番号
		writeItem("0");				// 14.FILLER
		if (inouts == 1)
		{
			// Tax-inclusive output: with Kingaku 1000 and Shohizei 100, field 15 is 1100 and field
			// 16 is 100. In every other case the net amount is written and field 16 is "0".
			writeItem(Long.toString(kingaku+shohizei));	// 15.取引金額（税込）
			writeItem(Long.toString(shohizei));			// 16.内消費税金額
		}
		else
		{
			writeItem(Long.toString(kingaku));	// 15.取引金額
			writeItem("0");			// 16.内消費税金額
		}

		// Any nonzero rate gives "1", so a record without flag 2 always gets "0".
		writeItem(ritu == 0 ? "0" : "1"); 				// 17.税額入力区分
		// The rate is scaled again, so ritu 10 is written as 1000. Keep this in step with the
		// scaling where ritu is computed.
		writeItem(ritu * 100);		// 18.消費税率
		// A partner for which isSonota holds is written as "0" instead of its ID. Its name still
		// goes into field 20.
		writeItem((CBzTorihikisakiRec.isSonota(bzid) ? "0" :  bzid));		// 19.取引先コード
		writeItem(bztxt);		// 20.取引先名
		// These fields are "0", not empty. Empty fields go through writeNullItems instead.
		writeZero(3);				// 21-23.実際の仕入れ年月日入力パターン、開始年月日、終了年月日
		writeItem(tekiyo); 				// 24.元帳摘要
		writeItem(null); 				// 25.FILLER
		writeItem("7"); 				// 26.資金大分類
		writeItem("12"); 				// 27.資金小分類
		writeItem(bumon);		// 28.部門コード
		writeZero(6);					// 29-34.部門数、FILLER、FILLER、自動仕訳番号、支払予定日、回収予定日

	}
	// 個別変換
	private int getStringZeiKbn(CZeiKbnRec zk)
	{
		// Builds the same five keys the table rows hold and returns the code for field 7.
		int type = zk.ZeiType;
		int ritu = 0;	int jigyos = 0;	int inouts = 0;
		int yunyu = zk.YunyuKbn;

		byte checks = zk.getCheckFlags();
		if ((checks & CZeiKbnRec.CHK_RITSU) != 0)
			ritu = new Double(zk.Zeiritsu.mul(100L).doubleValue()).intValue();
		if ((checks & CZeiKbnRec.CHK_JIGYO) != 0)
			jigyos = zk.getJigyoKbn();			
		if (jigyos > 6) jigyos = 0;				// 不課税,非課税の場合は0
		if ((checks & CZeiKbnRec.CHK_INOUT) != 0)
			inouts = zk.getInoutKbn() + 1;			// 0-->1,1-->2に変換

		// The first match in array order wins. No match returns 0, the same as rows whose Code is
		// 0, so callers cannot tell the two apart.
		for(CTKCZeiKbn pType : TKCZeiKbnArray)
		{
			if (pType.Match(type,ritu,jigyos,inouts,yunyu))
				return pType.Code;
		}
		return 0;
	}

	private class CTKCZeiKbn
	{
		public int Type = 0;
		public int Ritsu = 0;
		public int Jigyo = 0;
		public int Inout = 0;
		public int Yunyu = 0;
		public int Code = 0;

		public CTKCZeiKbn(int ty,int rt,int jg,int io,int yu,int cd)
		{
			Type = ty;	Ritsu = rt;	Jigyo = jg;	Inout = io;	Yunyu = yu;	Code = cd;
		}

		/**
		 * All five keys must be equal and there is no wildcard: a 0 in a row matches only an input
		 * that is also 0.
		 */
		public boolean Match(int ty,int rt,int jg,int io,int yu)
		{
			return ((Type == ty) && (Ritsu == rt) && (Jigyo == jg ) && (Inout == io) && (Yunyu == yu )); 
		}
	}

	/**
	 * Rows map (Type, Ritsu, Jigyo, Inout, Yunyu) to Code, and Ritsu and Inout must be in the form
	 * getStringZeiKbn derives. A repeated key with the same Code is harmless. A repeated key with
	 * a different Code would be hidden by the earlier row. This is an instance field, so each
	 * writer builds its own copy.
	 */
	private CTKCZeiKbn[]		TKCZeiKbnArray =
	{
		new CTKCZeiKbn(98,0,0,0,0,0),		// 01:課対仕入返還等
		new CTKCZeiKbn(96,0,0,0,0,0),		// 05:非対仕入返還等
		new CTKCZeiKbn(97,0,0,0,0,0),		// 06:共対仕入返還等
		new CTKCZeiKbn(25,0,0,0,0,0),		// 16:支払対価の返還等（課税売上げ）(8%)
		new CTKCZeiKbn(25,0,0,0,0,0),		// 16:支払対価の返還等（課税売上げ(軽減)）(8%)
		new CTKCZeiKbn(25,0,0,0,0,0),		// 16:支払対価の返還等（輸出売上げ）(0%)
		new CTKCZeiKbn(25,0,0,0,0,0),		// 16:支払対価の返還等（非課税売上げ）(非課税)
		new CTKCZeiKbn(54,0,0,0,0,8),		// 10: 売上返還
		// 課対仕入
		// 旧税率 課税売上割合 95% 課売分 課税売上割合95%以上
		new CTKCZeiKbn(10,5,0,1,0,1),				// 02:課税仕入 (課税) (8%)
		new CTKCZeiKbn(10,5,1,1,0,1),				// 02:課税仕入 (非課税) (8%)
		new CTKCZeiKbn(10,5,2,1,0,1),				// 02:課税仕入 (免税) (8%)
		new CTKCZeiKbn(10,5,3,1,0,1),				// 02:課税仕入 (非課税資産の輸入) (8%)
		new CTKCZeiKbn(10,5,4,1,0,1),				// 02:課税仕入 (対象外) (8%)
		new CTKCZeiKbn(10,5,5,1,0,1),				// 02:課税仕入 (不課税) (8%)
		new CTKCZeiKbn(10,5,6,1,0,1),				// 02:課税仕入 (非資業) (8%)
		// 旧税率 課税売上割合 95% 非課売分 課税売上割合95%以上
		new CTKCZeiKbn(10,5,0,2,0,1),				// 02:課税仕入 (課税) (8%)
		new CTKCZeiKbn(10,5,1,2,0,1),				// 02:課税仕入 (非課税) (8%)
		new CTKCZeiKbn(10,5,2,2,0,1),				// 02:課税仕入 (免税) (8%)
		new CTKCZeiKbn(10,5,3,2,0,1),				// 02:課税仕入 (非課税資産の輸入) (8%)
		new CTKCZeiKbn(10,5,4,2,0,1),				// 02:課税仕入 (対象外) (8%)
		new CTKCZeiKbn(10,5,5,2,0,1),				// 02:課税仕入 (不課税) (8%)
		new CTKCZeiKbn(10,5,6,2,0,1),				// 02:課税仕入 (非資業) (8%)
		// 旧税率 課税売上割合 95% 共課売分 課税売上割合95%以上
		new CTKCZeiKbn(10,5,0,3,0,1),				// 02:課税仕入 (課税) (8%)
		new CTKCZeiKbn(10,5,1,3,0,1),				// 02:課税仕入 (非課税) (8%)
		new CTKCZeiKbn(10,5,2,3,0,1),				// 02:課税仕入 (免税) (8%)
		new CTKCZeiKbn(10,5,3,3,0,1),				// 02:課税仕入 (非課税資産の輸入) (8%)
		new CTKCZeiKbn(10,5,4,3,0,1),				// 02:課税仕入 (対象外) (8%)
		new CTKCZeiKbn(10,5,5,3,0,1),				// 02:課税仕入 (不課税) (8%)
		new CTKCZeiKbn(10,5,6,3,0,1),				// 02:課税仕入 (非資業) (8%)
		// 課対仕入(軽減)

		// 旧税率(軽減)課税売上割合 95% 課売分 課税売上割合95%以上
		new CTKCZeiKbn(11,5,0,1,0,11),				// 02:課税仕入 (課税) (8%)
		new CTKCZeiKbn(11,5,1,1,0,11),				// 02:課税仕入 (非課税) (8%)
		new CTKCZeiKbn(11,5,2,1,0,11),				// 02:課税仕入 (免税) (8%)
		new CTKCZeiKbn(11,5,3,1,0,11),				// 02:課税仕入 (非課税資産の輸入) (8%)
		new CTKCZeiKbn(11,5,4,1,0,11),				// 02:課税仕入 (対象外) (8%)
		new CTKCZeiKbn(11,5,5,1,0,11),				// 02:課税仕入 (不課税) (8%)
		new CTKCZeiKbn(11,5,6,1,0,11),				// 02:課税仕入 (不課税) (8%)
		// 旧税率(軽減)課税売上割合 95% 非課売分 課税売上割合95%以上
		new CTKCZeiKbn(11,5,0,2,0,11),				// 02:課税仕入 (課税) (8%)
		new CTKCZeiKbn(11,5,1,2,0,11),				// 02:課税仕入 (非課税) (8%)
		new CTKCZeiKbn(11,5,2,2,0,11),				// 02:課税仕入 (免税) (8%)
		new CTKCZeiKbn(11,5,3,2,0,11),				// 02:課税仕入 (非課税資産の輸入) (8%)
		new CTKCZeiKbn(11,5,4,2,0,11),				// 02:課税仕入 (対象外) (8%)
		new CTKCZeiKbn(11,5,5,2,0,11),				// 02:課税仕入 (不課税) (8%)
		new CTKCZeiKbn(11,5,6,2,0,11),				// 02:課税仕入 (不課税) (8%)

		// 旧税率(軽減)課税売上割合 95% 共課売分 課税売上割合95%以上
		new CTKCZeiKbn(11,5,0,3,0,11),				// 02:課税仕入 (課税) (8%)
		new CTKCZeiKbn(11,5,1,3,0,11),				// 02:課税仕入 (非課税) (8%)
		new CTKCZeiKbn(11,5,2,3,0,11),				// 02:課税仕入 (免税) (8%)
		new CTKCZeiKbn(11,5,3,3,0,11),				// 02:課税仕入 (非課税資産の輸入) (8%)
		new CTKCZeiKbn(11,5,4,3,0,11),				// 02:課税仕入 (対象外) (8%)
		new CTKCZeiKbn(11,5,5,3,0,11),				// 02:課税仕入 (不課税) (8%)
		new CTKCZeiKbn(11,5,6,3,0,11),				// 02:課税仕入 (不課税) (8%)
	
		
		// 旧税率
		new CTKCZeiKbn(13,5,0,1,0,0),		// 4: 非課仕入
		new CTKCZeiKbn(12,5,0,1,0,12),		// 13:対象外課仕
		new CTKCZeiKbn(20,0,0,0,0,2),
		new CTKCZeiKbn(14,0,0,0,0,3),
		new CTKCZeiKbn(34,0,0,0,0,4),
		// 旧税率 45% 95% 課税売上割合95%以上
		new CTKCZeiKbn(50,5,0,1,0,5),	// 50:新共対
		new CTKCZeiKbn(60,5,0,1,0,7),	// 60:新非対
		new CTKCZeiKbn(70,5,0,1,0,6),	// 70:新完全
		new CTKCZeiKbn(50,5,0,2,0,5),	// 50:新共対
		new CTKCZeiKbn(60,5,0,2,0,7),	// 60:新非対
		new CTKCZeiKbn(70,5,0,2,0,6),	// 70:新完全
		new CTKCZeiKbn(50,5,0,3,0,5),	// 50:新共対
		new CTKCZeiKbn(60,5,0,3,0,7),	// 60:新非対
		new CTKCZeiKbn(70,5,0,3,0,6),	// 70:新完全

		// 旧税率 40% 95% 課税売上割合95%以上
		new CTKCZeiKbn(51,5,0,1,0,51),	// 51:新共対(経1)
		new CTKCZeiKbn(61,5,0,1,0,71),	// 61:新共対(特例)
		new CTKCZeiKbn(71,5,0,1,0,61),	// 71:新共対(1号)

		new CTKCZeiKbn(51,5,0,2,0,51),	// 51:新共対(経1)
		new CTKCZeiKbn(61,5,0,2,0,71),	// 61:新共対(特例)
		new CTKCZeiKbn(71,5,0,2,0,61),	// 71:新共対(1号)

		new CTKCZeiKbn(51,5,0,3,0,51),	// 51:新共対(経1)
		new CTKCZeiKbn(61,5,0,3,0,71),	// 61:新共対(特例)
		new CTKCZeiKbn(71,5,0,3,0,61),	// 71:新共対(1号)

		// 旧税率 30% 95% 課税売上割合95%以上
		new CTKCZeiKbn(52,5,0,1,0,55),	// 52:新共対(経2)
		new CTKCZeiKbn(62,5,0,1,0,75),	// 62:新共対(特例)
		new CTKCZeiKbn(72,5,0,1,0,65),	// 72:新共対(2号)

		new CTKCZeiKbn(52,5,0,2,0,55),	// 52:新共対(経2)
		new CTKCZeiKbn(62,5,0,2,0,75),	// 62:新共対(特例)
		new CTKCZeiKbn(72,5,0,2,0,65),	// 72:新共対(2号)

		new CTKCZeiKbn(52,5,0,3,1,55),	// 52:新共対(経2)
		new CTKCZeiKbn(62,5,0,3,1,75),	// 62:新共対(特例)
		new CTKCZeiKbn(72,5,0,3,1,65),	// 72:新共対(2号)

		// 新部分課税(課税売上割合5%未満)
		new CTKCZeiKbn(50,8,0,1,0,5),	// 50:新共対
		new CTKCZeiKbn(60,8,0,1,0,7),	// 60:新非対
		new CTKCZeiKbn(70,8,0,1,0,6),	// 70:新完全
		new CTKCZeiKbn(50,8,0,2,0,5),	// 50:新共対
		new CTKCZeiKbn(60,8,0,2,0,7),	// 60:新非対
		new CTKCZeiKbn(70,8,0,2,0,6),	// 70:新完全

		new CTKCZeiKbn(50,8,0,3,0,5),	// 50:新共対
		new CTKCZeiKbn(60,8,0,3,0,7),	// 60:新非対
		new CTKCZeiKbn(70,8,0,3,0,6),	// 70:新完全

		// 旧税率 40% 課税売上割合5%未満
		new CTKCZeiKbn(51,8,0,1,0,51),	// 51:新共対(経1)
		new CTKCZeiKbn(61,8,0,1,0,71),	// 61:新共対(特例)
		new CTKCZeiKbn(71,8,0,1,0,61),	// 71:新共対(1号)

		new CTKCZeiKbn(51,8,0,2,0,51),	// 51:新共対(経1)
		new CTKCZeiKbn(61,8,0,2,0,71),	// 61:新共対(特例)
		new CTKCZeiKbn(71,8,0,2,0,61),	// 71:新共対(1号)

		new CTKCZeiKbn(51,8,0,3,0,51),	// 51:新共対(経1)
		new CTKCZeiKbn(61,8,0,3,0,71),	// 61:新共対(特例)
		new CTKCZeiKbn(71,8,0,3,0,61),	// 71:新共対(1号)

		// 旧税率 30% 課税売上割合5%未満
		new CTKCZeiKbn(52,8,0,3,1,55),	// 52:新共対(経2)
		new CTKCZeiKbn(62,8,0,3,1,75),	// 62:新共対(特例)
		new CTKCZeiKbn(72,8,0,3,1,65),	// 72:新共対(2号)


		// 新税率 非課税
		new CTKCZeiKbn(99,0,0,0,0,0),			// 6: 非課仕入返還等
		// 課対仕入
		// 新税率 課税売上割合 95% 課売分 課税売上割合95%以上
		new CTKCZeiKbn(10,3,0,1,0,1),				// 02:課税仕入 (課税) (10%)
		new CTKCZeiKbn(10,3,1,1,0,1),				// 02:課税仕入 (非課税) (10%)
		new CTKCZeiKbn(10,3,2,1,0,1),				// 02:課税仕入 (免税) (10%)
		new CTKCZeiKbn(10,3,3,1,0,1),				// 02:課税仕入 (非課税資産の輸入) (10%)
		new CTKCZeiKbn(10,3,4,1,0,1),				// 02:課税仕入 (対象外) (10%)
		new CTKCZeiKbn(10,3,5,1,0,1),				// 02:課税仕入 (不課税) (10%)
		new CTKCZeiKbn(10,3,6,1,0,1),				// 02:課税仕入 (不課税) (10%)
		// 新税率 課税売上割合 95% 非課売分 課税売上割合95%以上
		new CTKCZeiKbn(10,3,0,2,0,1),				// 02:課税仕入 (課税) (10%)
		new CTKCZeiKbn(10,3,1,2,0,1),				// 02:課税仕入 (非課税) (10%)
		new CTKCZeiKbn(10,3,2,2,0,1),				// 02:課税仕入 (免税) (10%)
		new CTKCZeiKbn(10,3,3,2,0,1),				// 02:課税仕入 (非課税資産の輸入) (10%)
		new CTKCZeiKbn(10,3,4,2,0,1),				// 02:課税仕入 (対象外) (10%)
		new CTKCZeiKbn(10,3,5,2,0,1),				// 02:課税仕入 (不課税) (10%)
		new CTKCZeiKbn(10,3,6,2,0,1),				// 02:課税仕入 (不課税) (10%)
		// 新税率 課税売上割合 95% 共課売分 課税売上割合95%以上
		new CTKCZeiKbn(10,3,0,3,0,1),				// 02:課税仕入 (課税) (10%)
		new CTKCZeiKbn(10,3,1,3,0,1),				// 02:課税仕入 (非課税) (10%)
		new CTKCZeiKbn(10,3,2,3,0,1),				// 02:課税仕入 (免税) (10%)
		new CTKCZeiKbn(10,3,3,3,0,1),				// 02:課税仕入 (非課税資産の輸入) (10%)
		new CTKCZeiKbn(10,3,4,3,0,1),				// 02:課税仕入 (対象外) (10%)
		new CTKCZeiKbn(10,3,5,3,0,1),				// 02:課税仕入 (不課税) (10%)
		new CTKCZeiKbn(10,3,6,3,0,1),				// 02:課税仕入 (不課税) (10%)
		// 課対仕入(軽減)
		// 新税率 課税売上割合 95% 課売分
		new CTKCZeiKbn(11,3,0,1,0,11),				// 02:課税仕入 (課税) (軽8%)
		new CTKCZeiKbn(11,3,1,1,0,11),				// 02:課税仕入 (非課税) (軽8%)
		new CTKCZeiKbn(11,3,2,1,0,11),				// 02:課税仕入 (免税) (軽8%)
		new CTKCZeiKbn(11,3,3,1,0,11),				// 02:課税仕入 (非課税資産の輸入) (軽8%)
		new CTKCZeiKbn(11,3,4,1,0,11),				// 02:課税仕入 (対象外) (軽8%)
		new CTKCZeiKbn(11,3,5,1,0,11),				// 02:課税仕入 (不課税) (軽8%)
		new CTKCZeiKbn(11,3,6,1,0,11),				// 02:課税仕入 (不課税) (軽8%)
		// 新税率(軽減)課税売上割合 95% 非課売分
		new CTKCZeiKbn(11,3,0,2,0,11),				// 02:課税仕入 (課税) (軽8%)
		new CTKCZeiKbn(11,3,1,2,0,11),				// 02:課税仕入 (非課税) (軽8%)
		new CTKCZeiKbn(11,3,2,2,0,11),				// 02:課税仕入 (免税) (軽8%)
		new CTKCZeiKbn(11,3,3,2,0,11),				// 02:課税仕入 (非課税資産の輸入) (軽8%)
		new CTKCZeiKbn(11,3,4,2,0,11),				// 02:課税仕入 (対象外) (軽8%)
		new CTKCZeiKbn(11,3,5,2,0,11),				// 02:課税仕入 (不課税) (軽8%)
		new CTKCZeiKbn(11,3,6,2,0,11),				// 02:課税仕入 (不課税) (軽8%)

		// 新税率(軽減)課税売上割合 95% 共課売分
		new CTKCZeiKbn(11,3,0,3,0,11),				// 02:課税仕入 (課税) (軽8%)
		new CTKCZeiKbn(11,3,1,3,0,11),				// 02:課税仕入 (非課税) (軽8%)
		new CTKCZeiKbn(11,3,2,3,0,11),				// 02:課税仕入 (免税) (軽8%)
		new CTKCZeiKbn(11,3,3,3,0,11),				// 02:課税仕入 (非課税資産の輸入) (軽8%)
		new CTKCZeiKbn(11,3,4,3,0,11),				// 02:課税仕入 (対象外) (軽8%)
		new CTKCZeiKbn(11,3,5,3,0,11),				// 02:課税仕入 (不課税) (軽8%)
		new CTKCZeiKbn(11,3,6,3,0,11),				// 02:課税仕入 (不課税) (軽8%)

		// 新税率
		new CTKCZeiKbn(13,3,0,1,0,0),		// 4: 非課仕入
		new CTKCZeiKbn(12,3,0,1,0,12),		// 13:対象外課仕
	
		// 新税率 80% 課税売上割合95%以上
		new CTKCZeiKbn(50,3,0,1,0,5),	// 50:新共対
		new CTKCZeiKbn(60,3,0,1,0,7),	// 60:新非対
		new CTKCZeiKbn(70,3,0,1,0,6),	// 70:新完全
		new CTKCZeiKbn(50,3,0,2,0,5),	// 50:新共対
		new CTKCZeiKbn(60,3,0,2,0,7),	// 60:新非対
		new CTKCZeiKbn(70,3,0,2,0,6),	// 70:新完全
		new CTKCZeiKbn(50,3,0,3,0,5),	// 50:新共対
		new CTKCZeiKbn(60,3,0,3,0,7),	// 60:新非対
		new CTKCZeiKbn(70,3,0,3,0,6),	// 70:新完全

		// 新税率 60% 課税売上割合95%以上
		new CTKCZeiKbn(51,3,0,1,0,51),	// 51:新共対(経1)
		new CTKCZeiKbn(61,3,0,1,0,71),	// 61:新共対(特例)
		new CTKCZeiKbn(71,3,0,1,0,61),	// 71:新共対(1号)

		new CTKCZeiKbn(51,3,0,2,0,51),	// 51:新共対(経1)
		new CTKCZeiKbn(61,3,0,2,0,71),	// 61:新共対(特例)
		new CTKCZeiKbn(71,3,0,2,0,61),	// 71:新共対(1号)

		new CTKCZeiKbn(51,3,0,3,0,51),	// 51:新共対(経1)
		new CTKCZeiKbn(61,3,0,3,0,71),	// 61:新共対(特例)
		new CTKCZeiKbn(71,3,0,3,0,61),	// 71:新共対(1号)

		// 新税率 40% 課税売上割合95%以上
		new CTKCZeiKbn(52,3,0,1,0,55),	// 52:新共対(経2)
		new CTKCZeiKbn(62,3,0,1,0,75),	// 62:新共対(特例)
		new CTKCZeiKbn(72,3,0,1,0,65),	// 72:新共対(2号)

		new CTKCZeiKbn(52,3,0,2,0,55),	// 52:新共対(経2)
		new CTKCZeiKbn(62,3,0,2,0,75),	// 62:新共対(特例)
		new CTKCZeiKbn(72,3,0,2,0,65),	// 72:新共対(2号)

		new CTKCZeiKbn(52,3,0,3,1,55),	// 52:新共対(経2)
		new CTKCZeiKbn(62,3,0,3,1,75),	// 62:新共対(特例)
		new CTKCZeiKbn(72,3,0,3,1,65),	// 72:新共対(2号)

		// 新部分課税(課税売上割合5%未満)
		new CTKCZeiKbn(10,8,0,1,0,1),				// 02:課税仕入 (課税) (10%)
		new CTKCZeiKbn(10,8,1,1,0,1),				// 02:課税仕入 (非課税) (10%)
		new CTKCZeiKbn(10,8,2,1,0,1),				// 02:課税仕入 (免税) (10%)
		new CTKCZeiKbn(10,8,3,1,0,1),				// 02:課税仕入 (非課税資産の輸入) (10%)
		new CTKCZeiKbn(10,8,4,1,0,1),				// 02:課税仕入 (対象外) (10%)
		new CTKCZeiKbn(10,8,5,1,0,1),				// 02:課税仕入 (不課税) (10%)
		new CTKCZeiKbn(10,8,6,1,0,1),				// 02:課税仕入 (不課税) (10%)
		// 新税率 課税売上割合 95% 非課売分 課税売上割合95%以上
		new CTKCZeiKbn(10,8,0,2,0,1),				// 02:課税仕入 (課税) (10%)
		new CTKCZeiKbn(10,8,1,2,0,1),				// 02:課税仕入 (非課税) (10%)
		new CTKCZeiKbn(10,8,2,2,0,1),				// 02:課税仕入 (免税) (10%)
		new CTKCZeiKbn(10,8,3,2,0,1),				// 02:課税仕入 (非課税資産の輸入) (10%)
		new CTKCZeiKbn(10,8,4,2,0,1),				// 02:課税仕入 (対象外) (10%)
		new CTKCZeiKbn(10,8,5,2,0,1),				// 02:課税仕入 (不課税) (10%)
		new CTKCZeiKbn(10,8,6,2,0,1),				// 02:課税仕入 (不課税) (10%)
		// 新税率 課税売上割合 95% 共課売分 課税売上割合95%以上
		new CTKCZeiKbn(10,8,0,3,0,1),				// 02:課税仕入 (課税) (10%)
		new CTKCZeiKbn(10,8,1,3,0,1),				// 02:課税仕入 (非課税) (10%)
		new CTKCZeiKbn(10,8,2,3,0,1),				// 02:課税仕入 (免税) (10%)
		new CTKCZeiKbn(10,8,3,3,0,1),				// 02:課税仕入 (非課税資産の輸入) (10%)
		new CTKCZeiKbn(10,8,4,3,0,1),				// 02:課税仕入 (対象外) (10%)
		new CTKCZeiKbn(10,8,5,3,0,1),				// 02:課税仕入 (不課税) (10%)
		new CTKCZeiKbn(10,8,6,3,0,1),				// 02:課税仕入 (不課税) (10%)
		// 課対仕入(軽減)
		new CTKCZeiKbn(11,8,0,1,0,11),				// 02:課税仕入 (課税) (軽8%)
		new CTKCZeiKbn(11,8,1,1,0,11),				// 02:課税仕入 (非課税) (軽8%)
		new CTKCZeiKbn(11,8,2,1,0,11),				// 02:課税仕入 (免税) (軽8%)
		new CTKCZeiKbn(11,8,3,1,0,11),				// 02:課税仕入 (非課税資産の輸入) (軽8%)
		new CTKCZeiKbn(11,8,4,1,0,11),				// 02:課税仕入 (対象外) (軽8%)
		new CTKCZeiKbn(11,8,5,1,0,11),				// 02:課税仕入 (不課税) (軽8%)
		new CTKCZeiKbn(11,8,6,1,0,11),				// 02:課税仕入 (不課税) (軽8%)
		// 新税率(軽減)課税売上割合 95% 非課売分 課税売上割合95%以上
		new CTKCZeiKbn(11,8,0,2,0,11),				// 02:課税仕入 (課税) (軽8%)
		new CTKCZeiKbn(11,8,1,2,0,11),				// 02:課税仕入 (非課税) (軽8%)
		new CTKCZeiKbn(11,8,2,2,0,11),				// 02:課税仕入 (免税) (軽8%)
		new CTKCZeiKbn(11,8,3,2,0,11),				// 02:課税仕入 (非課税資産の輸入) (軽8%)
		new CTKCZeiKbn(11,8,4,2,0,11),				// 02:課税仕入 (対象外) (軽8%)
		new CTKCZeiKbn(11,8,5,2,0,11),				// 02:課税仕入 (不課税) (軽8%)
		new CTKCZeiKbn(11,8,6,2,0,11),				// 02:課税仕入 (不課税) (軽8%)
		// 課対仕入(軽減)
		new CTKCZeiKbn(11,8,0,3,0,11),				// 02:課税仕入 (課税) (軽8%)
		new CTKCZeiKbn(11,8,1,3,0,11),				// 02:課税仕入 (非課税) (軽8%)
		new CTKCZeiKbn(11,8,2,3,0,11),				// 02:課税仕入 (免税) (軽8%)
		new CTKCZeiKbn(11,8,3,3,0,11),				// 02:課税仕入 (非課税資産の輸入) (軽8%)
		new CTKCZeiKbn(11,8,4,3,0,11),				// 02:課税仕入 (対象外) (軽8%)
		new CTKCZeiKbn(11,8,5,3,0,11),				// 02:課税仕入 (不課税) (軽8%)
		new CTKCZeiKbn(11,8,6,3,0,11),				// 02:課税仕入 (不課税) (軽8%)

		// 新税率 非課税
		new CTKCZeiKbn(13,8,0,1,0,0),		// 4: 非課仕入
		new CTKCZeiKbn(12,8,0,1,0,12),		// 13:対象外課仕
		
		// 新税率 60% 課税売上割合5%未満 簡非分
		new CTKCZeiKbn(52,8,0,3,5,55),	// 52:新共対(経2)
		new CTKCZeiKbn(62,8,0,3,5,75),	// 62:新共対(特例)
		new CTKCZeiKbn(72,8,0,3,5,65),	// 72:新共対(2号)
		// 新税率 50% 課税売上割合5%未満 簡非分
		new CTKCZeiKbn(52,8,0,3,6,8),	// 52:新共対(消80%)
		new CTKCZeiKbn(62,8,0,3,6,8),	// 62:新共対(特例)
		new CTKCZeiKbn(72,8,0,3,6,8),	// 72:新共対(簡非)
		// 新税率 50% 課税売上割合5%未満 簡易分
		new CTKCZeiKbn(52,8,0,3,7,8),	// 52:新共対(消配)
		new CTKCZeiKbn(62,8,0,3,7,8),	// 62:新共対(特例)
		new CTKCZeiKbn(72,8,0,3,7,8),	// 72:新共対(簡非)

		// 旧税率 45% 95% 課税売上割合5%以上
		new CTKCZeiKbn(53,8,0,1,0,57),	// 53:新共対(/経1)
		new CTKCZeiKbn(55,8,0,1,0,58),	// 55:新共対(/経1か特例)
		new CTKCZeiKbn(63,8,0,1,0,77),	// 63:新共対(/経2)
		new CTKCZeiKbn(65,8,0,1,0,78),	// 65:新共対(/経2か特例)
		new CTKCZeiKbn(73,8,0,1,0,67),	// 73:新共対(/経3)
		new CTKCZeiKbn(75,8,0,1,0,68),	// 75:新共対(/経3か特例)

		new CTKCZeiKbn(53,8,0,2,0,57),	// 53:新共対(/経1)
		new CTKCZeiKbn(55,8,0,2,0,58),	// 55:新共対(/経1か特例)
		new CTKCZeiKbn(63,8,0,2,0,77),	// 63:新共対(/経2)
		new CTKCZeiKbn(65,8,0,2,0,78),	// 65:新共対(/経2か特例)
		new CTKCZeiKbn(73,8,0,2,0,67),	// 73:新共対(/経3)
		new CTKCZeiKbn(75,8,0,2,0,68),	// 75:新共対(/経3か特例)
		
	};
}
