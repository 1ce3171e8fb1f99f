/*
 * Wraps an array of CTorihikiHanyoChohyo report entries as a master record. isBlank always reports
 * false, so such a record never counts as empty. On write, every entry but the last goes out as
 * TorihikiHanyoChohyo and the last as TorihikiHanyoChohyo_end. On read, entries collect in vec1,
 * and the array is built only when the _end tag arrives.
 */
package AcData.MstRec;

import AcData.CTorihikiHanyoChohyo;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

/**
 *  取引汎用帳票マスタレコード
 */
public class CTorihikiHanyoChohyoMst extends CMstRec
{
	private static final long serialVersionUID = 1L;
	
	public CTorihikiHanyoChohyo TorihikiHanyoChohyos[];//帳票

	// XML読み込み中の帳票の一時保持
	private transient Vector vec1 = null;
	
	@Override
	public boolean isBlank()
	{
		return false;
	}
	
	@Override
	public Object clone()
	{
		CTorihikiHanyoChohyoMst md = new CTorihikiHanyoChohyoMst();
		md.setAll(this);
		// Array clone copies only the slots, so the clone holds the same entry objects.
		md.TorihikiHanyoChohyos = (TorihikiHanyoChohyos == null) ? null : TorihikiHanyoChohyos.clone();
		return md;
	}
	
	public void setAll(CBumonMst a)
	{
		super.setAll(a);
	}
	
	@Override
	public CRefRec createRefRec()
	{
		CRefRec c = new CRefRec();
		super.setRefRec(c);
		// The title and ordering key come from element 0, when there is one.
		if (TorihikiHanyoChohyos != null && TorihikiHanyoChohyos.length > 0) {
			c.HyojiMeisho = TorihikiHanyoChohyos[0].m_UpperTitle;
			c.NumberKey = TorihikiHanyoChohyos[0].m_ChohyoTitleHyojijun;
		}
		return c;
    }
	
	/*
	 *  マスタレコードの“構造体“をXML出力する
	 */
	@Override
	public boolean writeXmlContents(Writer writer) throws CAcException
	{
		if (!super.writeXmlContents(writer)) return false;
		if(TorihikiHanyoChohyos!=null){
			for(int i=0; i<TorihikiHanyoChohyos.length; i++){
				// The last entry gets the _end tag, which tells the reader to turn its collected
				// entries into the array.
				if(i <TorihikiHanyoChohyos.length-1 ){
					writeXml(writer, "TorihikiHanyoChohyo", TorihikiHanyoChohyos[i]);
				}else{
					writeXml(writer, "TorihikiHanyoChohyo_end", TorihikiHanyoChohyos[i]);
				}
			}
		}
		return true;
	}
	
	@Override
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
	{
		if (super.onReadXmlContents(holder)) return true;
		
		if (holder.name.equals("TorihikiHanyoChohyo"))
		{
			if(vec1==null) vec1 = new Vector();
			vec1.add( ((CTorihikiHanyoChohyo) holder.obj) );
		}else if(holder.name.equals("TorihikiHanyoChohyo_end")){
			if(vec1==null) vec1 = new Vector();
			vec1.add( ((CTorihikiHanyoChohyo) holder.obj) );
			// Example: tags A, then B, then C as _end yield a three-element array A, B, C.
			TorihikiHanyoChohyos = (CTorihikiHanyoChohyo[])vec1.toArray(new CTorihikiHanyoChohyo[vec1.size()]);
		}else{
			return false;
		}
		return true;
	}

}
