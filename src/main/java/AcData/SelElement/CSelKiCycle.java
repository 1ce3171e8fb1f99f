/*
 * Holds a period number and a cycle number as a selection element whose kind comes from the
 * caller; the one-argument constructor leaves both at -1. The setters store values without checks
 * and return 0. It adds no SQL condition, returning an empty string, and writes both numbers to
 * XML after the base content, reading them back by name.
 */
package AcData.SelElement;

import CmData.CAcException;
import CmData.CSelElement;
import CmData.CXmlIO;

import java.io.Writer;

//----------------------------------------------------------------------
// 概要：期Cycle選択条件を表すクラスです。
//----------------------------------------------------------------------

public class CSelKiCycle extends CSelElement {

	private static final long serialVersionUID = 1;		// Serializable 用の ID

	public int Kino, Cycle;
	/**
	 * コンストラクタ
	 */
	public CSelKiCycle( int baseID ) { 
		super(baseID); 
		Kino = -1;
		Cycle = -1; 
	}
	public CSelKiCycle( int baseID, int kino, int cycle ) { 
		super(baseID); 
		this.Kino = kino;
		this.Cycle = cycle; 
	}
	public int set( int kino, int cycle )	{ Kino=kino; Cycle=cycle; return 0; }
	public int setKino( int kino )			{ Kino=kino; return 0; }
	public int setCycle( int cycle )		{ Cycle=cycle; return 0; }

	public int getKino()					{ return Kino; }
	public int getCycle()					{ return Cycle; }
	
	public String getSqlString( int DbKind, String ColPrefix ) { return ""; }
	protected int getDbType( ) { return 0; }
	
	/**
	 * XMLの出力.
	 */
	public boolean writeXmlContents( Writer writer )throws CAcException
	{
		// [Sel]基底書き込み.
		if (!super.writeXmlContents(writer)) return false;
		// 自クラス書き込み.
		writeXml(writer, "Cycle",		Cycle);
		writeXml(writer, "Kino",		Kino);
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
	{
		if (super.onReadXmlContents(holder)) return true;
		// The value is parsed from its string form, so any holder object whose toString is a
		// decimal integer is accepted; other text throws NumberFormatException.
		if      (holder.name.equals("Cycle"))		Cycle = (Integer.parseInt(holder.obj.toString()));
		else if (holder.name.equals("Kino"))		Kino = (Integer.parseInt(holder.obj.toString()));
		else return false;
		return true;
	}
}
