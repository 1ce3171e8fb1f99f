/*
 * Holds a month-period choice: term number, start and end months, and whether it is a named cycle.
 * It also holds flags for including settlement data and for limiting to normal journals. It adds
 * no SQL condition, so callers read the values through the getters. writeXmlContents writes the
 * seven fields after the base contents. onReadXmlContents restores them by element name after
 * letting the base class try first.
 */
package AcData.SelElement;

import CmData.CAcException;
import CmData.CSelElement;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * <p>Title: 月期間選択条件</p>
 *
 */
public class CSelTsukiKikan extends CSelElement
{

	private static final long serialVersionUID = 1L;
	/** 期番号 */
	private int Kino;

	/** 開始月 */
	private int SttTsukino;

	/** 終了月 */
	private int EndTsukino;

	/** サイクルかどうか */
	private boolean IsCycle;

	/** サイクル名称 */
	private String Meisho;

	/** 決算データを含む */
	private boolean IncludeKessan;

	/** 通常仕訳のみ*/
	private boolean TujoShiwake;

	/**
	 * コンストラクタ
	 */
	public CSelTsukiKikan(int selType)
	{
		super( selType );
	}

	/**
	 * 期番号の指定
	 */
	public int setKino(int kino){
		Kino = kino;
		// Every setter here stores its value and returns 0.
		return 0;
	}

	/**
	 * 開始月の指定
	 */
	public int setSttTsukino(int sttTsukino){
		SttTsukino = sttTsukino;
		return 0;
	}

	/**
	 * 終了月の指定
	 */
	public int setEndTsukino(int endTsukino){
		EndTsukino = endTsukino;
		return 0;
	}

	/**
	 * サイクルか否かのフラグ指定
	 */
	public int setIsCycle(boolean isCycle){
		IsCycle = isCycle;
		return 0;
	}

	/**
	 * サイクル名称指定
	 */
	public int setMeisho(String meisho){
		Meisho = meisho;
		return 0;
	}

	/**
	 * 決算期間フラグ指定
	 */
	public int setIncludeKessan(boolean flag){
		IncludeKessan = flag;
		return 0;
	}

	/**
	 * 通常仕訳のみフラグ指定
	 */
	public int setTujoShiwake(boolean flag){
		TujoShiwake = flag;
		return 0;
	}

	/**
	 * 期番号の取得
	 */
	public int getKino(){
		return Kino;
	}

	/**
	 * 開始月の取得
	 */
	public int getSttTsukino(){
		return SttTsukino;
	}

	/**
	 * 終了月の取得
	 */
	public int getEndTsukino(){
		return EndTsukino;
	}

	/**
	 * サイクル判断フラグ取得
	 */
	public boolean isCycle(){
		return IsCycle;
	}

	/**
	 * サイクル名称取得
	 */
	public String getMeisho(){
		return Meisho;
	}

	/**
	 * 決算期間フラグの取得
	 */
	public boolean getIncludeKessan(){
		return IncludeKessan;
	}

	/**
	 * 通常仕訳のみフラグの取得
	 */
	public boolean getTujoShiwake(){
		return TujoShiwake;
	}

	/**
	 * 条件ＳＱＬは生成しない
	 */
	public String getSqlString(int DbKind, String ColPrefix)
	{
		// Returns an empty string: this class does not express the period as SQL.
		return "";
	}

	protected int getDbType()
	{
		return 0;
	}

	//-------------------------XML読み取り対応
	/**　Xml書き込み */
	public boolean writeXmlContents(Writer writer) throws CAcException {
		if(! super.writeXmlContents(writer)){
			return false;
		}
		// The names written here must match the names tested in onReadXmlContents.
		writeXml(writer,"Kino",Kino);
		writeXml(writer,"SttTsukino",SttTsukino);
		writeXml(writer,"EndTsukino",EndTsukino);
		writeXml(writer,"IsCycle",IsCycle);
		writeXml(writer,"Meisho",Meisho);
		writeXml(writer,"IncludeKessan",IncludeKessan);
		writeXml(writer,"TujoShiwake",TujoShiwake);
		return true;

	}
 	/**ＸＭＬ読み取り */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder){
		// True from the base means it consumed the element, so the element is not matched again
		// below.
		if(super.onReadXmlContents(holder)){
			return true;
		}

		if(holder.name.equals("Kino")){
			Kino = Integer.parseInt( holder.obj.toString() );
		}else if(holder.name.equals("SttTsukino")){
			SttTsukino = Integer.parseInt( holder.obj.toString() );
		}else if(holder.name.equals("EndTsukino")){
			EndTsukino = Integer.parseInt( holder.obj.toString() );
		}else if(holder.name.equals("IsCycle")){
			// parseBoolean gives true only for the text true in any letter case; anything else
			// gives false, including "null".
			IsCycle = Boolean.parseBoolean( holder.obj.toString() );
		}else if(holder.name.equals("Meisho")){
			Meisho= holder.obj.toString();
		}else if(holder.name.equals("IncludeKessan")){
			// The text "null" falls back to true; any other value must be a Boolean.
			IncludeKessan = holder.obj.equals("null") ? true : ((Boolean)holder.obj).booleanValue();
		}else if(holder.name.equals("TujoShiwake")){
			TujoShiwake = holder.obj.equals("null") ? true : ((Boolean)holder.obj).booleanValue();
		}
		else{
			// Unknown names return false, reporting the element as not handled.
			return false;
		}
		return true;
	}
}
