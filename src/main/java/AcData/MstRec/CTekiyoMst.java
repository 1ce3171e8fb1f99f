/*
 * Keeps a master record of paired debit and credit account IDs, each with an optional sub-account
 * ID, plus a screen code and pattern and summary-department codes. After the ID strings arrive
 * through onReadXmlContents or setAll, setup resolves them against CRefTables into the transient
 * record fields and blanks any ID that does not resolve. compareTo and getSumBumonCDs then work
 * from those resolved fields. createRefRec copies the raw IDs into a CTekiyoRec, and
 * getTaioGamenCM exposes TaioGamen through a combo model that writes straight back into this
 * record.
 */
package AcData.MstRec;

import AlnoVel.IAcComboBoxModel;

import AcData.CAcDataConstant;
import AcData.CBumonRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CTekiyoRec;

import CmData.CAcComboModel;
import CmData.CAcException;
import CmData.CCmMstRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 摘要マスタレコード
 */
public class CTekiyoMst extends CMstRec
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Built by creating one throwaway CTekiyoMst when the class loads; the value is the same as
	 * CTekiyoMst.class.
	 */
	static public final Class MYCLASS = new CTekiyoMst().getClass();

	public String KamokuKariID;	// 科目ID(借方)
	/**
	 * The record fields marked transient are not serialized; setup rebuilds each of them from its
	 * matching ID string.
	 */
	public transient CKamokuRec KamokuKari;	// 科目(借方)

	public String KamokuKashiID;	// 科目ID(貸方)
	public transient CKamokuRec KamokuKashi;	// 科目(貸方)

	/**
	 * 対応画面
	 */
	public int TaioGamen = CAcDataConstant.TAIOGAMEN_ALL;

	
	public String HojoKariID;	// 補助科目ID(借方)
	public transient CHojokamokuRec HojoKari;	// 補助科目(借方)

	public String HojoKashiID;	// 補助科目ID(貸方)
	public transient CHojokamokuRec HojoKashi;	// 補助科目(貸方)
    
	public String SumBumonCD = null;//集計部門コード
	public String PatternCD = null;//パターンコード

    public transient CBumonRec SumBumon;
	
	// 対応画面の名称
	private static final String m_nameTaio[] =
		{"", "\u4ed5\u8a33", "\u5e33\u7c3f"};
	/**
	 * Used instead of m_nameTaio when getTaioGamenCM asks for the four-entry list; its fourth
	 * entry maps to screen code 4.
	 */
	private static final String m_namesTaio[] =
		{"", "\u4ed5\u8a33", "\u5e33\u7c3f", "\u7c21\u5358"};
	// 名称に対応する対応画面の値
	private static final int m_typeTaio[] =
		{3, 1, 2, 4};
	/**
	 * Index-aligned with m_typeTaio: entry i maps to code m_typeTaio[i], so index 0, the empty
	 * string, maps to 3 (all screens). Every combo model this record returns reads this one field,
	 * so the latest getTaioGamenCM call decides the list they all show.
	 */
	private transient String m_names[];	// 使用中の名称配列
	
	
	@Override
	public Object clone()
	{
		CTekiyoMst ch = new CTekiyoMst();
		// setAll copies only the ID and code fields, so the clone needs setup before its resolved
		// records, compareTo or getSumBumonCDs are meaningful.
		ch.setAll(this);
		return ch;
	}

	/**
	 * 全項目コピー
	 */
	public void setAll(CTekiyoMst a)
	{
		super.setAll(a);
		KamokuKariID = a.KamokuKariID;
		KamokuKashiID=a.KamokuKashiID;
		TaioGamen = a.TaioGamen;

		HojoKariID=a.HojoKariID;
		HojoKashiID=a.HojoKashiID;
		
		SumBumonCD=a.SumBumonCD;
		PatternCD=a.PatternCD;
	}

	@Override
	public CRefRec createRefRec()
	{
		CTekiyoRec rec = new CTekiyoRec();
    	super.setRefRec(rec);
		// Only raw IDs go into the reference record, and its display name is taken from
		// SeishikiMeisho in the base class.
		rec.HyojiMeisho = SeishikiMeisho;
		rec.TaioGamen = TaioGamen;
		rec.setKamokuKariID(KamokuKariID);
		rec.setKamokuKashiID(KamokuKashiID);
		rec.setHojoKariID(HojoKariID);
		rec.setHojoKashiID(HojoKashiID);
		return rec;
	}

	/* (非 Javadoc)
	 * @see AcData.MstRec.CMstRec#setup()
	 */
	@Override
	public void setup(CAcNendo nendo)
	{
		super.setup(nendo);
		
		// Each side runs the same cascade. A null or empty account ID clears the account and its
		// sub-account. An ID missing from CRefTables.getKamoku() clears both. An account without
		// sub-accounts, or a blank sub ID, clears only the sub-account. Otherwise the sub-account
		// is looked up and cleared if missing. None of the four account IDs is null afterwards.
		if ((KamokuKariID == null) || (KamokuKariID.equals("")))
		{	// 借方科目なし
			KamokuKariID = "";
			KamokuKari = null;
			HojoKariID = "";			
			HojoKari = null;
		}
		else
		{
			KamokuKari = (CKamokuRec)CRefTables.getKamoku().get(KamokuKariID);
			if (KamokuKari == null)
			{	// 科目が見つからない
				KamokuKariID = "";
				KamokuKari = null;
				HojoKariID = "";
				HojoKari = null;
			}
			else if ((!KamokuKari.hasHojokamoku()) || (HojoKariID == null) || (HojoKariID.equals("")))
			{	// 補助科目なし
				HojoKariID = "";
				HojoKari = null;
			}
			else
			{
				// The sub-account is searched only in the table for this account, so a HojoKariID
				// resolves only under its own KamokuKariID.
				HojoKari = (CHojokamokuRec)CRefTables.getHojokamoku(KamokuKariID).get(HojoKariID);
				if (HojoKari == null)
				{	// 補助科目が見つからない
					HojoKariID = "";
					HojoKari = null;
				}
			}
		}
		
		// The credit side repeats the debit cascade on the Kashi fields.
		if ((KamokuKashiID == null) || (KamokuKashiID.equals("")))
		{	// 貸方科目なし
			KamokuKashiID = "";
			KamokuKashi = null;
			HojoKashiID = "";			
			HojoKashi = null;
		}
		else
		{
			KamokuKashi = (CKamokuRec)CRefTables.getKamoku().get(KamokuKashiID);
			if (KamokuKashi == null)
			{	// 科目が見つからない
				KamokuKashiID = "";
				KamokuKashi = null;
				HojoKashiID = "";			
				HojoKashi = null;
			}
			else if ((!KamokuKashi.hasHojokamoku()) || (HojoKashiID == null) || (HojoKashiID.equals("")))
			{	// 補助科目なし
				HojoKashiID = "";			
				HojoKashi = null;
			}
			else
			{
				HojoKashi = (CHojokamokuRec)CRefTables.getHojokamoku(KamokuKashiID).get(HojoKashiID);
				if (HojoKashi == null)
				{	// 補助科目が見つからない
					HojoKashiID = "";			
					HojoKashi = null;
				}
			}
		}
        
        CRefRec tep=null;
        
        // SumBumon is looked up only when PatternCD names an entry in the pattern table. That
        // pattern's ID selects which department table SumBumonCD is searched in.
        if ((PatternCD != null) && !PatternCD.equals(""))
        {
            CRefArray typeS = CRefTables.getPattern();
            if (typeS != null)
            {
            	tep = typeS.get(PatternCD);
            }
        }
        
        // パターンがあれば集計部門を取得
        if (tep != null)
        {
            SumBumon = (CBumonRec)CRefTables.getBumon(tep.ID).get(SumBumonCD);
        }
	}

	@Override
	public String[] getSumBumonCDs()
	{
		// Returns the resolved department's own code list, so the result reflects the last setup
		// call.
		if (SumBumon != null)
		{
			return SumBumon.SumBumonCds;
		}
		return null;
	}

	/**
	 * 対応画面判定(3は全画面)
	 */
	public boolean isTaioGamen(int g)
	{
		// TAIOGAMEN_ALL (3) matches every screen, e.g. TaioGamen 3 with g=1 gives true, TaioGamen 2 with g=1 gives
		// false.
		if ((TaioGamen != g) && (TaioGamen != CAcDataConstant.TAIOGAMEN_ALL))
		{
			return false;
		}
		return true;
	}

	/**
	 * 比較
	 */
	@Override
	public int compareTo(int type, CCmMstRec rec, byte sortType)
	{
		// In the four cases here, unresolved values sort first: both null gives 0, only this null
		// gives -1, only the other null gives 1. rec is cast to CTekiyoMst, so these cases accept
		// only this class. Any other type goes to the base class.
		switch (type)
		{
		case BY_SUMBUMON:// パターン・集計部門
			if ((SumBumon == null)&&(((CTekiyoMst)rec).SumBumon == null))
			{
				return 0;
			}
			if (SumBumon == null)
			{
				return -1;
			}
			if (((CTekiyoMst)rec).SumBumon == null)
			{
				return 1;
			}
			// Pattern codes decide first; the department display names break ties.
			int cp = PatternCD.compareTo(((CTekiyoMst)rec).PatternCD);
			if (cp==0)
			{
				return SumBumon.HyojiMeisho.compareTo(((CTekiyoMst)rec).SumBumon.HyojiMeisho);
			}
			return cp;
		
		case BY_KAMOKUKARI:	// 借方科目
			if ((KamokuKari == null) && (((CTekiyoMst)rec).KamokuKari == null))
			{
				return 0;
			}
			if (KamokuKari == null)
			{
				return -1;
			}
			if (((CTekiyoMst)rec).KamokuKari == null)
			{
				return 1;
			}
			// Equal account NumberKey values fall through to the sub-account NumberKey. So an
			// entry without a sub-account sorts before one that has a sub-account under the same
			// account.
			int rc = KamokuKari.NumberKey.compareTo(((CTekiyoMst)rec).KamokuKari.NumberKey);
			if (rc == 0)
			{
				// 借方科目が同じなら補助科目で比較
				if ((HojoKari == null) && (((CTekiyoMst)rec).HojoKari == null))
				{
					return 0;
				}
				if (HojoKari == null)
				{
					return -1;
				}
				if (((CTekiyoMst)rec).HojoKari == null)
				{
					return 1;
				}
				return HojoKari.NumberKey.compareTo(((CTekiyoMst)rec).HojoKari.NumberKey);
			}
			return rc;

		case BY_KAMOKUKASHI:	// 貸方科目
			if ((KamokuKashi == null) && (((CTekiyoMst)rec).KamokuKashi == null))
			{
				return 0;
			}
			if (KamokuKashi == null)
			{
				return -1;
			}
			if (((CTekiyoMst)rec).KamokuKashi == null)
			{
				return 1;
			}
			int rc2 = KamokuKashi.NumberKey.compareTo(((CTekiyoMst)rec).KamokuKashi.NumberKey);
			if (rc2 == 0)
			{
				// 貸方科目が同じなら補助科目で比較
				if ((HojoKashi == null) && (((CTekiyoMst)rec).HojoKashi == null))
				{
					return 0;
				}
				if (HojoKashi == null)
				{
					return -1;
				}
				if (((CTekiyoMst)rec).HojoKashi == null)
				{
					return 1;
				}
				return HojoKashi.NumberKey.compareTo(((CTekiyoMst)rec).HojoKashi.NumberKey);
				
			}
			return rc2;

		case BY_TAIOGAMEN:	// 対応画面
			// The difference of the codes decides, e.g. 1 against 3 gives -2, so code 1 sorts
			// first.
			return (TaioGamen - ((CTekiyoMst)rec).TaioGamen);
		}
		return super.compareTo(type, rec, sortType);
	}

	/**
	 * 対応画面の名称を返す
	 */
	public static String getTypeName(int gamenType)
	{
		// Codes 1, 2 and 4 give the same strings the name arrays hold at indices 1, 2 and 3. Code
		// 3 and any unknown code give the empty string, which is also the all-screens entry in the
		// combo list.
		switch (gamenType)
		{
		case 1:
			return "\u4ed5\u8a33";
		case 2:
			return "\u5e33\u7c3f";
		case 3:	// 全画面
			return "";
		case 4:
			return "\u7c21\u5358";
		}
		return "";
	}

	/**
	 * 対応画面のComboBoxModel
	 */
	public IAcComboBoxModel getTaioGamenCM(boolean isTriple)
	{
		// true picks the four-entry list that includes code 4; false picks the three-entry list.
		m_names = isTriple ? m_namesTaio : m_nameTaio;
		
		return new CAcComboModel()
			
		{
			private static final long serialVersionUID = 1L;

			public void setSelectedItem(Object o) 
			{
				// FirstFlg comes from CAcComboModel; while it is set, selections are ignored.
				if (!FirstFlg)
				{
					String sel = (String)o;
					int siz = m_names.length;
					for (int ii = 0; ii < siz; ++ii)
					{	// 名称に一致する値を設定
						// A name not in the list leaves TaioGamen unchanged, but listeners are
						// still notified. Example: with the four-entry list, selecting the fourth
						// name sets TaioGamen to 4.
						if (sel.equals(m_names[ii]))
						{
							TaioGamen = (short)m_typeTaio[ii];
						}
					}
					fireContentsChanged(this, -1, -1);
				}
			}

			@Override
			public Object getSelectedItem() 
			{
				// Derived from TaioGamen on every call, so changes made outside the model show up
				// on the next read.
				return getTypeName(TaioGamen);
			}

			@Override
			public int getSize()
			{
				return m_names.length;
			}

			@Override
			public Object getElementAt(int index)
			{
				return m_names[index];
			}
		};
	}

	/**
	 * 構造体をXML出力する
	 */
	@Override
	public boolean writeXmlContents(Writer writer) throws CAcException
	{
		if (!super.writeXmlContents(writer)) return false;
		
		// Only the ID and code fields are written; setup rebuilds the resolved records after
		// reading.
		writeXml(writer, "KamokuKariID", KamokuKariID);
		writeXml(writer, "KamokuKashiID", KamokuKashiID);
		writeXml(writer, "TaioGamen", TaioGamen);
		writeXml(writer, "HojoKariID", HojoKariID);
		writeXml(writer, "HojoKashiID", HojoKashiID);
		writeXml(writer, "SumBumonCD", SumBumonCD);
		writeXml(writer, "PatternCD", PatternCD);
	
		return true;
	}

	/**
	 * XML項目読み込み
	 */
	@Override
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
	{
		// Tags already handled by the base class stop here; each remaining tag sets one field.
		if (super.onReadXmlContents(holder)) return true;
		
		if (holder.name.equals("KamokuKariID"))
		{
			KamokuKariID = (String) holder.obj;
		}
		else if (holder.name.equals("KamokuKashiID"))
		{
			KamokuKashiID = (String) holder.obj;
		}
		else if (holder.name.equals("TaioGamen"))
		{
			// Accepts any value whose string form is an integer; anything else throws
			// NumberFormatException.
			TaioGamen = Integer.parseInt(holder.obj.toString());
		}
		else if (holder.name.equals("HojoKariID"))
		{
			HojoKariID = (String) holder.obj;
		}
		else if (holder.name.equals("HojoKashiID"))
		{
			HojoKashiID = (String) holder.obj;
		}
		else if (holder.name.equals("SumBumonCD"))
		{
			SumBumonCD = (String) holder.obj;
		}
		else if (holder.name.equals("PatternCD"))
		{
			PatternCD = (String) holder.obj;
		}
		return true;
	}
}
