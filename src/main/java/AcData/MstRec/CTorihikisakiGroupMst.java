/*
 * Keeps a master record that holds a Vector of CTorihikisakiGroupKanrenMst entries. Blank checks,
 * setup and XML writing are all passed on to each entry in turn. createRefRec returns null, so
 * this record yields no reference record.
 */
package AcData.MstRec;

import AcData.CTorihikisakiGroupKanrenMst;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

/**
 * 
 * 取引先Groupマスタレコード
 *
 */
public class CTorihikisakiGroupMst  extends CMstRec 
{

	private static final long serialVersionUID = 1L;
	
	public Vector torihikisakiGroupKanren = new Vector();//取引先グループ関連

	/**
	 * 空白判定
	 * 
	 * @return 空白ならtrue
	 */
    @Override
    public boolean isBlank()
    {
        if (!super.isBlank()) return false;
        // Blank only when the base fields are blank and every entry reports blank; an empty list
        // passes.
        int max = torihikisakiGroupKanren.size();
        for (int i = 0; i < max; i++)
        {
        	CTorihikisakiGroupKanrenMst j = (CTorihikisakiGroupKanrenMst)torihikisakiGroupKanren.get(i);
        	if (!j.isBlank()) return false;
        }
        return true;                
    }

    @Override
    public Object clone()
	{
		CTorihikisakiGroupMst mp = new CTorihikisakiGroupMst();
		mp.setAll(this);
		return mp;
	}
	
	/**
	 * 全項目コピー
	 * @param mp
	 */
	public void setAll(CTorihikisakiGroupMst mp)
	{
		super.setAll(mp);
		
		// Appends clones of the source's entries after any entries this record already holds.
		int max = mp.torihikisakiGroupKanren.size();
		for (int i=0; i < max; i++)
		{
			torihikisakiGroupKanren.add(((CTorihikisakiGroupKanrenMst)mp.torihikisakiGroupKanren.get(i)).clone());
		}
		
	}


	/* (非 Javadoc)
	 * @see AcData.MstRec.CMstRec#setup()
	 */
	@Override
	public void setup(CAcNendo nendo)
	{
		super.setup(nendo);	
		
		int max = torihikisakiGroupKanren.size();		
		for (int i = 0; i < max; i++)
		{
			CTorihikisakiGroupKanrenMst m = (CTorihikisakiGroupKanrenMst)torihikisakiGroupKanren.get(i);
			// Every entry is set up with the same nendo passed in here.
			m.setup(nendo);
		}
		
	}


	/* (非 Javadoc)
	 * @see AcData.MstRec.CMstRec#createRefRec()
	 */
	@Override
	public CRefRec createRefRec()
	{
		return null;
    }

    /**
     * 構造体をXML出力する
     */
    @Override
    public boolean writeXmlContents(Writer writer) throws CAcException
    {

        if (!super.writeXmlContents(writer)) return false;

        int size = torihikisakiGroupKanren.size();
        for (int i = 0; i < size; i++)
        {
        	// Each entry goes out under the tag TorihikisakiGroupVec, which onReadXmlContents
        	// appends back in the same order.
        	writeXml(writer, "TorihikisakiGroupVec", (CTorihikisakiGroupKanrenMst)torihikisakiGroupKanren.get(i));
        }
        
        return true;
    }

    /**
     * XML項目読み込み
     */
    @Override
    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
    {
        if (super.onReadXmlContents(holder)) return true;

        // Other tags are ignored, and the method still returns true.
        if (holder.name.equals("TorihikisakiGroupVec"))
        {
        	torihikisakiGroupKanren.add((CTorihikisakiGroupKanrenMst) holder.obj);
        }
        return true;
    }

}
