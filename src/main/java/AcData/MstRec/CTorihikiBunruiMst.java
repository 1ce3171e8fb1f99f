/*
 * Keeps a master record with two lists of CEasyKamoku entries, Torihiki and Shushi, plus type
 * codes, titles, a combo flag and a fee account with an optional sub-account. setAll and
 * createRefRec fill their targets with clones of each entry. setup calls setupMst on every entry,
 * then resolves the fee account IDs against CRefTables. writeXmlContents writes each entry under
 * its list's tag, and onReadXmlContents appends entries in the order read, so the lists come back
 * in written order.
 */
package AcData.MstRec;

import AcData.CEasyKamoku;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CTorihikiBunruiRec;

import CmData.CAcException;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

/**
 * 
 * 取引分類マスタレコード
 *
 */
public class CTorihikiBunruiMst  extends CMstRec 
{

	private static final long serialVersionUID = 1L;
	
	
	public short ShoriType;//処理タイプ
	public short Taisho;//対象
	
	/**
	 * Raw Vectors whose elements every method here casts to CEasyKamoku.
	 */
	public Vector Torihiki = new Vector();//取引
	public Vector Shushi = new Vector();//収支

	public boolean NoDispComboFlg;//コンボボックス非表示フラグ
	public String TorihikiTitle;//取引タイトル
	public String ShushiTitle;//収支タイトル
	public String KamokuTitle;//科目タイトル
	
	public String TesuryoKamokuID;//手数料勘定
	public transient CKamokuRec Kamoku;
	public String TesuryoHojoKamokuID;//手数料補助
	public transient CHojokamokuRec Hojokamoku;

	
	/**
	 * 空白判定
	 * 
	 * @return 空白ならtrue
	 */
    @Override
    public boolean isBlank()
    {
        // Blank only if the base fields are blank, every entry in both lists reports blank, and
        // each title and fee ID is null or empty after CSjis.AcTrim. A null or empty list passes.
        if (!super.isBlank()) return false;
        if (Torihiki != null && Torihiki.size() > 0)
        {
        	int max = Torihiki.size();
            for (int i = 0; i < max; i++)
            {
            	CEasyKamoku torihiki = (CEasyKamoku)Torihiki.get(i);
            	if (!torihiki.isBlank()) return false;
            }
        }
        if (Shushi != null && Shushi.size() > 0)
        {
        	int max = Shushi.size();
            for (int i = 0; i < max; i++)
            {
            	CEasyKamoku shushi = (CEasyKamoku)Shushi.get(i);
            	if (!shushi.isBlank()) return false;
            }
        }
        if(TorihikiTitle != null && !CSjis.AcTrim(TorihikiTitle).equals(""))return false;
        if(ShushiTitle != null && !CSjis.AcTrim(ShushiTitle).equals(""))return false;
        if(KamokuTitle != null && !CSjis.AcTrim(KamokuTitle).equals(""))return false;
        if(TesuryoKamokuID != null && !CSjis.AcTrim(TesuryoKamokuID).equals(""))return false;
        if(TesuryoHojoKamokuID != null && !CSjis.AcTrim(TesuryoHojoKamokuID).equals(""))return false;

        return true;                
    }

    @Override
    public Object clone()
	{
		CTorihikiBunruiMst mp = new CTorihikiBunruiMst();
		mp.setAll(this);
		return mp;
	}
	
	/**
	 * 全項目コピー
	 * @param mp
	 */
	public void setAll(CTorihikiBunruiMst mp)
	{
		super.setAll(mp);
		ShoriType = mp.ShoriType;
		Taisho = mp.Taisho;
		
		// Each list is cleared first, so it ends up with exactly the source's entries in the same
		// order. A null entry stays null at the same index.
		Torihiki.clear();
		int max = mp.Torihiki.size();
		for (int i = 0; i < max; i++)
		{
			CEasyKamoku torihiki = (CEasyKamoku)mp.Torihiki.get(i);
			if (torihiki != null) torihiki = (CEasyKamoku)(torihiki.clone());
			Torihiki.add(torihiki);
		}
		
		Shushi.clear();
		int max2 = mp.Shushi.size();
		for (int i = 0; i < max2; i++)
		{
			CEasyKamoku shushi = (CEasyKamoku)mp.Shushi.get(i);
			if (shushi != null) shushi = (CEasyKamoku)(shushi.clone());
			Shushi.add(shushi);
		}

		NoDispComboFlg = mp.NoDispComboFlg;
		TorihikiTitle =mp.TorihikiTitle;
		ShushiTitle = mp.ShushiTitle;
		KamokuTitle = mp.KamokuTitle;
		
		TesuryoKamokuID = mp.TesuryoKamokuID;
		TesuryoHojoKamokuID = mp.TesuryoHojoKamokuID;
		
	}


	/* (非 Javadoc)
	 * @see AcData.MstRec.CMstRec#setup()
	 */
	@Override
	public void setup(CAcNendo nendo)
	{
		super.setup(nendo);	
		
		// Each entry resolves its own references through setupMst before the fee account is
		// checked.
		int max = Torihiki.size();		
		for (int i = 0; i < max; i++)
		{
			CEasyKamoku m = (CEasyKamoku)Torihiki.get(i);
			m.setupMst();
		}	
		int max2 = Shushi.size();		
		for (int i = 0; i < max2; i++)
		{
			CEasyKamoku m = (CEasyKamoku)Shushi.get(i);
			m.setupMst();
		}	

		// An unknown TesuryoKamokuID clears both fee IDs. A known account whose sub-account table
		// is non-empty must also find TesuryoHojoKamokuID there, or the account is dropped as
		// well. An account with no sub-account table keeps its ID.
		Kamoku = (CKamokuRec)CRefTables.getKamoku().get(TesuryoKamokuID);
		if (Kamoku == null)
		{
			TesuryoKamokuID = "";
			TesuryoHojoKamokuID = "";			
			Hojokamoku = null;
		}
		else
		{
			if (Kamoku != null)
			{
				CRefArray s = CRefTables.getHojokamoku(TesuryoKamokuID);
				// 補助科目がある場合のみ補助を確認
				if (s != null && s.size() != 0)
				{
					Hojokamoku = (CHojokamokuRec)s.get(TesuryoHojoKamokuID);
					if (Hojokamoku == null)
					{
						TesuryoKamokuID = "";			
						Kamoku = null;
						TesuryoHojoKamokuID = "";			
					}
				}
			}
		}		
	}


	/* (非 Javadoc)
	 * @see AcData.MstRec.CMstRec#createRefRec()
	 */
	@Override
	public CRefRec createRefRec()
	{
		CTorihikiBunruiRec c = new CTorihikiBunruiRec();
		super.setRefRec(c);
		c.ShoriType = ShoriType;
		c.Taisho = Taisho;
		
		// The reference record's lists get clones of the entries, not the objects this master
		// holds.
		c.Torihiki.clear();
		int max = Torihiki.size();
		for (int i = 0; i < max; i++)
		{
			CEasyKamoku m = (CEasyKamoku)Torihiki.get(i);
			if (m != null) m = (CEasyKamoku)(m.clone());
			c.Torihiki.add(m);
		}
		
		c.Shushi.clear();
		int max2 = Shushi.size();
		for (int i = 0; i < max2; i++)
		{
			CEasyKamoku m2 = (CEasyKamoku)Shushi.get(i);
			if (m2 != null) m2 = (CEasyKamoku)(m2.clone());
			c.Shushi.add(m2);
		}
		
		c.NoDispComboFlg = NoDispComboFlg;
		c.TorihikiTitle = TorihikiTitle;
		c.ShushiTitle = ShushiTitle;
		c.KamokuTitle = KamokuTitle;
		
		c.TesuryoKamokuID = TesuryoKamokuID;
		c.TesuryoHojoKamokuID = TesuryoHojoKamokuID;
		
		return c;
    }

    /**
     * 構造体をXML出力する
     */
    @Override
    public boolean writeXmlContents(Writer writer) throws CAcException
    {

        if (!super.writeXmlContents(writer)) return false;


        writeXml(writer, "ShoriType",ShoriType);
        writeXml(writer, "Taisho",Taisho);
        
        // One tag per entry, with all Torihiki entries before Shushi. The reader tells them apart
        // by tag name, not by position.
        for (int ii = 0; ii < Torihiki.size(); ++ii)
        {
        	writeXml(writer, "Torihiki", (CEasyKamoku)Torihiki.get(ii));
        }
 
        for (int ii2 = 0; ii2 < Shushi.size(); ++ii2)
        {
        	writeXml(writer, "Shushi", (CEasyKamoku)Shushi.get(ii2));
        }
        
        writeXml(writer, "NoDispComboFlg", NoDispComboFlg);
        writeXml(writer, "TorihikiTitle", TorihikiTitle);
        writeXml(writer, "ShushiTitle", ShushiTitle);
        writeXml(writer, "KamokuTitle", KamokuTitle);

        writeXml(writer, "TesuryoKamokuID", TesuryoKamokuID);
        writeXml(writer, "TesuryoHojoKamokuID", TesuryoHojoKamokuID);

        return true;
    }

    /**
     * XML項目読み込み
     */
    @Override
    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
    {
        if (super.onReadXmlContents(holder)) return true;

        if (holder.name.equals("ShoriType"))
        {
        	// The cast requires the holder value to already be a Short; it is then unboxed into
        	// the field.
        	ShoriType =  (Short)holder.obj;
        }
        else if (holder.name.equals("Taisho"))
        {
        	Taisho = (Short)holder.obj;
        }
        else if (holder.name.equals("Torihiki"))
        {
        	// Appends, so a record must start with empty lists to read back exactly the written
        	// entries.
        	Torihiki.add((CEasyKamoku)holder.obj);
        }
        else if (holder.name.equals("Shushi"))
        {
        	Shushi.add((CEasyKamoku)holder.obj);
        }
        else if (holder.name.equals("NoDispComboFlg"))
        {
        	// The string "null" reads as true; any other value must be a Boolean.
        	NoDispComboFlg = holder.obj.equals("null")? true :(Boolean)holder.obj;
        }
        else if (holder.name.equals("TorihikiTitle"))
        {
        	TorihikiTitle = (String)holder.obj;
        }
        else if (holder.name.equals("ShushiTitle"))
        {
        	ShushiTitle = (String)holder.obj;
        }
        else if (holder.name.equals("KamokuTitle"))
        {
        	KamokuTitle = (String)holder.obj;
        }
        else if (holder.name.equals("TesuryoKamokuID"))
        {
        	TesuryoKamokuID =  (String)holder.obj;
        }
        else if (holder.name.equals("TesuryoHojoKamokuID"))
        {
        	TesuryoHojoKamokuID = (String)holder.obj;
        }
        else
        {
            // Returning false tells the caller this tag was not recognised.
            return false;
        }
        return true;
    }

}
