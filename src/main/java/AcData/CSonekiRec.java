/*
 * Holds one account line of a report whose totals are labelled sales, cost of sales, gross profit,
 * 販売管理費 and operating profit: six monthly amounts, a total, a sign flag and an attribute type,
 * read and written as XML through CXmlIO. addSumRecs adds detail lines into total records built by
 * getSumRec. It returns one ordered list in which each group of non-blank detail lines comes
 * before its total. getGraphSumRecs turns the total records of such a list into a six-row chart
 * table of display-signed amounts, building the totals first when asked.
 */
package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;
import java.util.Vector;

public class CSonekiRec extends CXmlIO implements Serializable, Cloneable ,Comparable
{
	private static final long serialVersionUID = 1L;
	// インスタンスメンバ
	// 科目ID,科目記号,科目実体,月別金額6か月,集計金額,属性ID,貸借区分,月数
	public String KamokuId;
	public String KamokuSym;
	/**
	 * Transient, so it is dropped by Java serialization, and writeXmlContents does not write it
	 * either.
	 */
	public transient CKamokuRec Kamoku;
	/**
	 * Always MONTH_SU entries, oldest month first; getGraphSumRecs takes the newest months from
	 * the end of the array.
	 */
	public long MonthKin[] = new long[MONTH_SU];
	public long ShukeiKin;
	public String Zokuseicd;
	public short Taishaku;
	public short Tukino;
	//	属性種別 1:売上高　2:売上原価 3:販管費の人件費 ４:販管費の物件費　5:製造原価
	public short ZokuseiType;
	//	レコード区分 0:明細行データ　1:合計行データ
	public short RecType = RECTYPE_MEISAI;
	// 合計種別
	public short SumType = -1;
	/**
	 * ZokuseiType values; addSumRecs routes a detail line to its totals by these, and compareTo
	 * orders by them.
	 */
	public final static int TYPE_URIAGEDAKA = 1;
	public final static int TYPE_URIAGEGENKA = 2;
	public final static int TYPE_JINKENHI = 3;
	public final static int TYPE_BUKKENNHI = 4;
	public final static int TYPE_SEIZOKANRI = 5;
	
	public final static int RECTYPE_MEISAI = 0;
	public final static int RECTYPE_GOUKEI = 1;

	public final static int MONTH_SU = 6;

	/**
	 * SumType values; getGraphSumRecs maps 0, 1, 3, 4, 2 and 6 to chart rows 0 to 5 and skips 5
	 * and 7.
	 */
	public final static int SUMTYPE_URIAGEDAKA = 0;			// 売上高合計
	public final static int SUMTYPE_URIAGEGENKA = 1;		// 売上原価合計
	public final static int SUMTYPE_URISOURIEKI = 2;		// 売上総利益合計（本ロジックの中間）
	public final static int SUMTYPE_JINKENHI = 3;			// 販管費の人件費合計
	public final static int SUMTYPE_BUKKENNHI = 4;			// 販管費の物件費合計
	public final static int SUMTYPE_HANKANHI = 5;			// 販管費合計
	public final static int SUMTYPE_EIGYORIEKI = 6;			// 営業利益合計（本ロジックの最終）
	public final static int SUMTYPE_SEIZOKANRI = 7;		// 製造原価合計

	/**
	 * KamokuId values of generated total records; addSumRecs compares KamokuId against these by
	 * reference, so only a field assigned from the constant itself matches, not an equal string
	 * read from XML.
	 */
	public final static String ID_URIAGEDAKA = "Z01"; 
	public final static String ID_URIAGEGENKA = "Z02"; 
	public final static String ID_URISOURIEKI = "Z03"; 
	public final static String ID_JINKENHI = "Z04"; 
	public final static String ID_BUKKENNHI = "Z05"; 
	public final static String ID_HANKANHI = "Z06"; 
	public final static String ID_EIGYORIEKI = "Z07"; 
	public final static String ID_SEIZOKANRI = "Z08"; 
	public final static String ID_SUMJINKENHI = "Z09";
	public final static String ID_SUMBUKKENNHI = "Z10"; 
	public final static String ID_SUMHANKANHI = "Z11"; 
	public final static String ID_SUMSEIZOKANRI = "Z12"; 
	
	
	/**
	 * Flips the sign when Taishaku is 1 and leaves it otherwise; e.g. Taishaku 1 and k = 500 give
	 * -500. Totals add raw amounts, and this turns them into display values.
	 */
	public long getDispkn(long k)
	{
		if(Taishaku == 1)
			return - k;
		else
			return k;
	}

	/**
	 * Returns an empty total record for one SUMTYPE value with its id, label, Taishaku and
	 * ZokuseiType set, or null for any other value. The [人件費], [物件費] and [製造原価] records are typed
	 * RECTYPE_MEISAI, so they sit among the detail lines; the others are RECTYPE_GOUKEI.
	 */
	public static CSonekiRec getSumRec(int sumType)
	{
		switch (sumType) {
		case SUMTYPE_URIAGEDAKA:
			{
				CSonekiRec sumRec = new CSonekiRec();
				sumRec.KamokuId = ID_URIAGEDAKA;
				sumRec.KamokuSym = "【売上高計】";
				sumRec.Taishaku = 1;
				sumRec.ZokuseiType = TYPE_URIAGEDAKA;
				sumRec.RecType = RECTYPE_GOUKEI;
				sumRec.SumType = (short)sumType;
				return sumRec;
			}
		case SUMTYPE_URIAGEGENKA:
			{
				CSonekiRec sumRec = new CSonekiRec();
				sumRec.KamokuId = ID_URIAGEGENKA;
				sumRec.KamokuSym = "【売上原価計】";
				sumRec.Taishaku = 0;
				sumRec.ZokuseiType = TYPE_URIAGEGENKA;
				sumRec.RecType = RECTYPE_GOUKEI;
				sumRec.SumType = (short)sumType;
				return sumRec;
			}
		case SUMTYPE_URISOURIEKI:
			{
				CSonekiRec sumRec = new CSonekiRec();
				sumRec.KamokuId = ID_URISOURIEKI;
				sumRec.KamokuSym = "【売上総利益】";
				sumRec.Taishaku = 1;
				sumRec.ZokuseiType = TYPE_URIAGEGENKA;
				sumRec.RecType = RECTYPE_GOUKEI;
				sumRec.SumType = (short)sumType;
				return sumRec;
			}
		case SUMTYPE_JINKENHI:
			{
				CSonekiRec sumRec = new CSonekiRec();
				sumRec.KamokuId = ID_JINKENHI;
				sumRec.KamokuSym = "[人件費]";
				sumRec.Taishaku = 0;
				sumRec.ZokuseiType = TYPE_JINKENHI;
				sumRec.RecType = RECTYPE_MEISAI;
				sumRec.SumType = (short)sumType;
				return sumRec;
			}
		case SUMTYPE_BUKKENNHI:
			{
				CSonekiRec sumRec = new CSonekiRec();
				sumRec.KamokuId = ID_BUKKENNHI;
				sumRec.KamokuSym = "[物件費]";
				sumRec.Taishaku = 0;
				sumRec.ZokuseiType = TYPE_BUKKENNHI;
				sumRec.RecType = RECTYPE_MEISAI;
				sumRec.SumType = (short)sumType;
				return sumRec;
			}
		case SUMTYPE_HANKANHI:
			{
				CSonekiRec sumRec = new CSonekiRec();
				sumRec.KamokuId = ID_HANKANHI;
				sumRec.KamokuSym = "【販売管理費計】";
				sumRec.Taishaku = 0;
				sumRec.ZokuseiType = TYPE_BUKKENNHI;
				sumRec.RecType = RECTYPE_GOUKEI;
				sumRec.SumType = (short)sumType;
				return sumRec;
			}
		case SUMTYPE_EIGYORIEKI:
			{
				CSonekiRec sumRec = new CSonekiRec();
				sumRec.KamokuId = ID_EIGYORIEKI;
				sumRec.KamokuSym = "【営業利益】";
				sumRec.Taishaku = 1;
				sumRec.ZokuseiType = TYPE_BUKKENNHI;
				sumRec.RecType = RECTYPE_GOUKEI;
				sumRec.SumType = (short)sumType;
				return sumRec;
			}
		case SUMTYPE_SEIZOKANRI:
			{
				CSonekiRec sumRec = new CSonekiRec();
				sumRec.KamokuId = ID_SEIZOKANRI;
				sumRec.KamokuSym = "[製造原価]";
				sumRec.Taishaku = 0;
				sumRec.ZokuseiType = TYPE_SEIZOKANRI;
				sumRec.RecType = RECTYPE_MEISAI;
				sumRec.SumType = (short)sumType;
				return sumRec;
			}
		default:
			return null;
		
		}
	}
	/**
	 * Built through setAll, so the copy shares the MonthKin array and Kamoku with this record;
	 * changing a monthly amount on either changes both.
	 */
	public Object clone()
	{
		CSonekiRec n = new CSonekiRec();
		n.setAll(this);
		return n;
	}
	
	public void setAll(CSonekiRec n)
	{
		KamokuId		= n.KamokuId		;
		KamokuSym		= n.KamokuSym		;
		Kamoku			= n.Kamoku			;
		MonthKin		= n.MonthKin		;
		ShukeiKin		= n.ShukeiKin		;
		Zokuseicd		= n.Zokuseicd		;
		Taishaku		= n.Taishaku		;
		Tukino			= n.Tukino			;
		ZokuseiType		= n.ZokuseiType		;
		RecType			= n.RecType			;
		SumType			= n.SumType			;
}
	
	/**
	 * Orders only by ZokuseiType, so records of the same type compare equal whatever their ids or
	 * amounts; a non-CSonekiRec argument throws ClassCastException.
	 */
	public int compareTo(Object n)
	{
		CSonekiRec rec = (CSonekiRec)n;
		if(ZokuseiType > rec.ZokuseiType)
			return 1;
		else if(ZokuseiType < rec.ZokuseiType)
			return -1;
		return 0;
	}

	/**
	 * Writes one MonthKin element per month, oldest first, which onReadXmlContents needs to
	 * rebuild the array. ZokuseiType, RecType and SumType are not written, so a record read back
	 * has 0, RECTYPE_MEISAI and -1.
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException
	{
		super.writeXml(writer, "KamokuId", 		KamokuId);
		super.writeXml(writer, "KamokuSym", 		KamokuSym);
		int len = MonthKin.length;
		for(int i=0;i<len;i++)
		super.writeXml(writer, "MonthKin", 		MonthKin[i]);
		super.writeXml(writer, "ShukeiKin", 		ShukeiKin);
		super.writeXml(writer, "Zokuseicd", 		Zokuseicd);
		super.writeXml(writer, "Taishaku", 		Taishaku);
		super.writeXml(writer, "Tukino", 		Tukino);	
		return true;
	}
	
	/**
	 * Called once per XML element; returns false for a name it does not handle. The casts expect a
	 * String, Long or Short in holder.obj to match each field.
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) 
	{
		if(holder.name.equals("KamokuId"))			KamokuId = (String)holder.obj;
		else if(holder.name.equals("KamokuSym"))	KamokuSym = (String)holder.obj; 
		else if(holder.name.equals("MonthKin"))
		{
			// 月別金額は1要素ずつ古い月から届くので、左に詰めて末尾に入れる
			System.arraycopy(MonthKin, 1, MonthKin, 0, MonthKin.length - 1);
			// After six elements v1..v6 the array reads v1..v6. With fewer, the values sit at the
			// end after the old leading entries (zeros on a new record); with more, the oldest
			// fall off the front.
			MonthKin[MonthKin.length - 1] = ((Long)holder.obj).longValue();
		}
		else if(holder.name.equals("ShukeiKin"))	ShukeiKin =((Long)holder.obj).longValue(); 
		else if(holder.name.equals("Zokuseicd"))	Zokuseicd = (String)holder.obj;	
		else if(holder.name.equals("Taishaku"))		Taishaku =((Short)holder.obj).shortValue(); 
		else if(holder.name.equals("Tukino"))		Tukino =((Short)holder.obj).shortValue(); 
		else return false;
		return true;
	}
	
	/**
	 * Detail records go into the result by reference and are not changed; every total is a new
	 * record.
	 */
	public static Vector addSumRecs(Vector meisaivec)
	{
		Vector v = new Vector();
		// v fixes the output order of the totals; the [製造原価] record is kept out of v and placed by
		// the assembly loop below.
		CSonekiRec sum_uriagedaka = getSumRec(SUMTYPE_URIAGEDAKA);
		v.add(sum_uriagedaka);
		CSonekiRec sum_uriagegenka = getSumRec(SUMTYPE_URIAGEGENKA);
		v.add(sum_uriagegenka);
		CSonekiRec sum_urisourieki = getSumRec(SUMTYPE_URISOURIEKI);
		v.add(sum_urisourieki);
		CSonekiRec sum_jinkenhi = getSumRec(SUMTYPE_JINKENHI);
		v.add(sum_jinkenhi);
		CSonekiRec sum_bukkenhi = getSumRec(SUMTYPE_BUKKENNHI);
		v.add(sum_bukkenhi);
		CSonekiRec sum_hankanhi = getSumRec(SUMTYPE_HANKANHI);
		v.add(sum_hankanhi);
		CSonekiRec sum_eigyorieki = getSumRec(SUMTYPE_EIGYORIEKI);
		v.add(sum_eigyorieki);
		CSonekiRec sum_seizokanri = getSumRec(SUMTYPE_SEIZOKANRI);

		for(int i=0,len = meisaivec.size();i<len;i++)
		{
			CSonekiRec rec = (CSonekiRec)meisaivec.get(i);
			// Sales, cost of sales and manufacturing cost all feed the gross-profit total, and
			// manufacturing cost also counts toward cost of sales.
			if(	rec.ZokuseiType == CSonekiRec.TYPE_URIAGEDAKA
			 || rec.ZokuseiType == CSonekiRec.TYPE_URIAGEGENKA
			 || rec.ZokuseiType == CSonekiRec.TYPE_SEIZOKANRI)
			{
				if(rec.ZokuseiType == CSonekiRec.TYPE_URIAGEDAKA)
				{
					for(int p=0;p<CSonekiRec.MONTH_SU;p++)
						sum_uriagedaka.MonthKin[p] += rec.MonthKin[p];
					sum_uriagedaka.ShukeiKin += rec.ShukeiKin;
				}
				if(	rec.ZokuseiType == CSonekiRec.TYPE_URIAGEGENKA
                 || rec.ZokuseiType == CSonekiRec.TYPE_SEIZOKANRI)
				{
					for(int p=0;p<CSonekiRec.MONTH_SU;p++)
						sum_uriagegenka.MonthKin[p] += rec.MonthKin[p];
					sum_uriagegenka.ShukeiKin += rec.ShukeiKin;
				}
				for(int p=0;p<CSonekiRec.MONTH_SU;p++)
					sum_urisourieki.MonthKin[p] += rec.MonthKin[p];
				sum_urisourieki.ShukeiKin += rec.ShukeiKin;
			}
			// Separate from the block above: manufacturing cost gets its own subtotal, while types
			// 3 and 4 each feed their own subtotal and the 販売管理費 total.
			if(rec.ZokuseiType == CSonekiRec.TYPE_SEIZOKANRI)
			{
				for(int p=0;p<CSonekiRec.MONTH_SU;p++)
					sum_seizokanri.MonthKin[p] += rec.MonthKin[p];
				sum_seizokanri.ShukeiKin += rec.ShukeiKin;
			}
			else if(rec.ZokuseiType == CSonekiRec.TYPE_JINKENHI
				  || rec.ZokuseiType == CSonekiRec.TYPE_BUKKENNHI)
			{
				if(rec.ZokuseiType == CSonekiRec.TYPE_JINKENHI)
				{
					for(int p=0;p<MONTH_SU;p++)
						sum_jinkenhi.MonthKin[p] += rec.MonthKin[p];
					sum_jinkenhi.ShukeiKin += rec.ShukeiKin;
				}
				if(rec.ZokuseiType == CSonekiRec.TYPE_BUKKENNHI)
				{
					for(int p=0;p<MONTH_SU;p++)
						sum_bukkenhi.MonthKin[p] += rec.MonthKin[p];
					sum_bukkenhi.ShukeiKin += rec.ShukeiKin;
				}
				for(int p=0;p<MONTH_SU;p++)
					sum_hankanhi.MonthKin[p] += rec.MonthKin[p];
				sum_hankanhi.ShukeiKin += rec.ShukeiKin;
			}
		}
		
		// Adds the two raw totals rather than subtracting; e.g. a month with 1000 and -300 gives
		// 700.
		for(int p=0;p<MONTH_SU;p++)
			sum_eigyorieki.MonthKin[p] = sum_urisourieki.MonthKin[p] + sum_hankanhi.MonthKin[p];
		sum_eigyorieki.ShukeiKin = sum_urisourieki.ShukeiKin + sum_hankanhi.ShukeiKin;
		
		// The [人件費] and [物件費] records in v stay RECTYPE_MEISAI. These clones, with Z09/Z10 and
		// RECTYPE_GOUKEI, are the ones getGraphSumRecs reads.
		CSonekiRec cjinkenhi = (CSonekiRec)sum_jinkenhi.clone();
		cjinkenhi.KamokuId = ID_SUMJINKENHI;
		cjinkenhi.RecType = RECTYPE_GOUKEI;
		cjinkenhi.KamokuSym = "【人件費計】";
		v.add(cjinkenhi);

		CSonekiRec cbukkenhi = (CSonekiRec)sum_bukkenhi.clone();
		cbukkenhi.KamokuId = ID_SUMBUKKENNHI;
		cbukkenhi.RecType = RECTYPE_GOUKEI;
		cbukkenhi.KamokuSym = "【物件費計】";
		v.add(cbukkenhi);


		// Keeps RECTYPE_GOUKEI and the 販売管理費計 label of its source, so the list holds that total
		// twice, under Z06 and Z11.
		CSonekiRec csum_hankanhi = (CSonekiRec)sum_hankanhi.clone();
		csum_hankanhi.KamokuId = ID_SUMHANKANHI;
		v.add(csum_hankanhi); 

		CSonekiRec csum_seizokanri = (CSonekiRec)sum_seizokanri.clone();
		csum_seizokanri.KamokuId = ID_SUMSEIZOKANRI;
		csum_seizokanri.RecType = RECTYPE_GOUKEI;
		csum_seizokanri.KamokuSym = "【製造原価計】";
		v.add(csum_seizokanri);

		// For each total in v, in order, non-blank details of the same ZokuseiType come first,
		// then the total if non-blank. Result: sales details, sales total, cost details, [製造原価],
		// cost total, gross profit, [人件費], [物件費], 販売管理費計, operating profit, then type 3 details
		// with Z09, type 4 details with Z10, Z11, and type 5 details with Z12.
		Vector result = new Vector();
		for(int i=0,vlen = v.size();i<vlen;i++)
		{
			CSonekiRec rec = (CSonekiRec)v.get(i);
			if(	rec.KamokuId == ID_URIAGEDAKA 
			  ||rec.KamokuId == ID_URIAGEGENKA 
			  ||rec.KamokuId == ID_SUMSEIZOKANRI 
			  ||rec.KamokuId == ID_SUMJINKENHI 
			  ||rec.KamokuId == ID_SUMBUKKENNHI )
			{
				for(int m=0,mlen = meisaivec.size();m<mlen;m++ )
				{
					CSonekiRec mrec = (CSonekiRec)meisaivec.get(m);
					if(rec.ZokuseiType == mrec.ZokuseiType
					   && isBlankRec(mrec) == false)
						result.add(mrec);
				}
			}
			// Puts the [製造原価] subtotal after the cost-of-sales details and before the
			// cost-of-sales total, which is added below.
			if(rec.KamokuId == ID_URIAGEGENKA && !isBlankRec(sum_seizokanri)) // 合計の後に製造原価をつける
				result.add(sum_seizokanri);
			if(isBlankRec(rec))
				continue;
			result.add(rec);
		}
		
		
		return result;
	}
	
	/**
	 * Returns data[6][n] with n = min(reportmonth_su, 6): rows 0 sales, 1 cost of sales, 2 and 3
	 * the Z09 and Z10 subtotals, 4 gross profit, 5 operating profit. With is_setsibun false, v
	 * must already hold total records; a row with no matching record stays zero.
	 */
	public static double[][] getGraphSumRecs(Vector v,int reportmonth_su,boolean is_setsibun)
	{
		Vector sumRecs = null;
		if(is_setsibun)
			sumRecs = CSonekiRec.addSumRecs(v);
		else
			sumRecs = v;

		int graphisusu = MONTH_SU; // グラフの系列数
		int endIndex=0;		
		if(reportmonth_su >= graphisusu)
		{
			endIndex = graphisusu;
		}
		else
		{
			endIndex = reportmonth_su;
		}

		double[][] data = new double[graphisusu][endIndex];
		// Keeps the newest months; reportmonth_su 4 gives endIndex 4 and firstindex 2, so columns
		// 0..3 take MonthKin[2..5].
		int firstindex = graphisusu - endIndex; // 集計月数が少ない場合は古い月を使わない
		int slen = sumRecs.size();
	for(int r=0;r<slen;r++)
	{
		CSonekiRec rec = (CSonekiRec)sumRecs.get(r);
		// Also skips the [人件費] and [物件費] records from getSumRec, so rows 2 and 3 are filled only
		// from their RECTYPE_GOUKEI clones.
		if(rec.RecType == CSonekiRec.RECTYPE_MEISAI) 
        	continue;
		int typeno = -1;
		switch(rec.SumType)
		{
		case CSonekiRec.SUMTYPE_URIAGEDAKA :
        	typeno = 0;
        	break;
		case CSonekiRec.SUMTYPE_URIAGEGENKA :
        	typeno = 1;
        	break;
		case CSonekiRec.SUMTYPE_JINKENHI :
        	typeno = 2;
        	break;
		case CSonekiRec.SUMTYPE_BUKKENNHI :
        	typeno = 3;
        	break;
		case CSonekiRec.SUMTYPE_URISOURIEKI :
			typeno = 4;
			break;

		case CSonekiRec.SUMTYPE_EIGYORIEKI :
			typeno = graphisusu-1;
        	break;

		}
		// SUMTYPE_HANKANHI and SUMTYPE_SEIZOKANRI have no chart row.
		if(typeno == -1)
			continue;

		for(int monthindex=0;monthindex<data[typeno].length;monthindex++)
		{
			data[typeno][monthindex] = rec.getDispkn(rec.MonthKin[monthindex+firstindex]); ;
		}                    
	}
		return data;
}

	public boolean isMeisaiRecord()
	{
		return RecType == RECTYPE_MEISAI;
	}

	/**
	 * True for every record from getSumRec, including those typed RECTYPE_MEISAI, so isSumRec and
	 * isMeisaiRecord can both be true.
	 */
	public boolean isSumRec()
	{
		if(SumType>=0) return true;
		return false;
	}

/**
 * Blank when ShukeiKin is zero, or when the newest three months (indexes 5 to 3) are all zero;
 * older months are not checked. E.g. ShukeiKin 100 with only MonthKin[0] non-zero counts as blank.
 */
public static boolean isBlankRec(CSonekiRec rec)
{
	boolean isblank = true;
	if(rec.ShukeiKin != 0)
	{
		for(int i=rec.MonthKin.length-1;i>=3;i--)
		{
			if(rec.MonthKin[i] != 0)
			{
				isblank = false;
				break;
			}
		}
	}
  return isblank;
}

}
