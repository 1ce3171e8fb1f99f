/*
 * An enumerated selection of sticky-note styles, with a flag that selects only lines that have no
 * note. Its elements are written to XML as short values.
 */
package AcData.SelElement;

import CmData.CAcException;
import CmData.CSelEnum;

import java.io.Writer;

/**
 * 　付箋による選択
 */
public class CSelFusen extends CSelEnum
{
	private static final long serialVersionUID = 1L;
	/** 付箋が無い仕訳だけ使用かどうかの判断 */
	private boolean jokenNotUse = false;

	public CSelFusen()
	{
		super(9);
	}

	public CSelFusen(int selid)
	{
		super(selid);
	}
	
	public boolean isJokenNotUse(){
		return jokenNotUse;
	}
		
	public void setJokenNotUse(boolean value){
		jokenNotUse = value;
	}

	public int getDbType()
	{
		return(0);
	}

	protected void writeElement(Writer writer, String name, Object elm) throws CAcException
	{
		// Each element must be a Short, or the cast fails while writing.
		writeXml(writer, name, ((Short)elm).shortValue());
	}
}
