/*
 * Holds one fusen tied to a denpyo line and saves and restores its fields through the CXmlIO
 * writeXml and onReadXmlContents hooks. The Style field also encodes states: short max marks
 * fusen-nashi, short min marks a fusen without colour, and only other non-negative values count as
 * a real style. A FusenID equal to KARI_FUSENID marks a record that exists only in memory.
 */
package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

public class CFusenRec extends CXmlIO implements Serializable {
	private static final long serialVersionUID = 1L;
	public static final Class MYCLASS = new CFusenRec().getClass();
	public static final int TYPEDENPYO = 1;
	public static final int TYPEEASY = 2;

	public long FusenID = -1 ;
	public short Style = -1;
	public String Message = null;
	public short Type = -1 ;			// 1:伝票付箋  2:簡単処理・伝票作成コメント付箋
	public long DenpyoCD = -1 ;
	public short DenpyoGyoNo = -1  ;

	public static short  STYLE_FUSENNASHI = 32767 ;		// ShortMax表示用。付箋無しを識別する
	public static short  STYLE_FUSEN_NOCOLOR = - 32768 ;	// ShortMin表示用。色無し付箋を識別する

	/**
	 * Marker ID for fusen held only in memory; isKariFusenID tests for it.
	 */
	private static final int KARI_FUSENID = -9 ;

	public CFusenRec() {
	}

	/**
	 * メッセージがあれば付箋として見えるのでtrueを返す。
	 * @return boolean
	 */
	public boolean hasMessage() {

		if (this.Message == null) { return false; }
		// A message of only whitespace counts as no message.
		if (this.Message.trim().length() == 0) { return false; }
		return true;
	}

	/**
	 * メッセージが存在し、引数の文字列を含んでいるかを返す。
	 * @return boolean
	 */
	public boolean isIncludeWord(String findWord) {

		if (this.Message == null) { return false; }
		if (this.Message.trim().length() == 0) { return false; }
		if (findWord == null) { return false; }
		if (findWord.trim().length() == 0) { return false; }
		// The search is case-sensitive and uses findWord untrimmed, so a leading space must also
		// appear in the message.
		if (this.Message.indexOf(findWord) != -1) {
			return true;
		} else {
			return false;
		}
	}

//以下付箋無しモードへの対応
	public boolean isFusenNashi(){
		return (Style==STYLE_FUSENNASHI);
	}
	public void setFusenNashi(){
		// Clearing Message also makes hasMessage return false.
		Message = null;
		Style = STYLE_FUSENNASHI;
	}

	public boolean isFusenNoColor(){
		return (Style==STYLE_FUSEN_NOCOLOR);
	}
	public void setFusenNoColor(){
		Style = STYLE_FUSEN_NOCOLOR;
	}

//以下色無し付箋モードへの対応
	public boolean hasStyle(){
		if (Style == STYLE_FUSENNASHI) return false;
		if (Style == STYLE_FUSEN_NOCOLOR) return false;
		// The default of -1 gives false, 0 gives true, and either sentinel gives false.
		return (Style >= 0);

	}

	int getStyle() {
		return this.Style;
	}

	void setStyle(int style) {
		// The int is narrowed to short, so values outside the short range wrap; for example, 40000
		// becomes -25536.
		this.Style = (short)style;
	}


	public Object clone() {
		CFusenRec dst = new CFusenRec();
		dst.setAll(this);
		return dst;
	}

	public void setAll(CFusenRec src) {
		FusenID = src.FusenID;
		Style = src.Style;
		Message = src.Message;
		Type = src.Type;
		DenpyoCD = src.DenpyoCD;
		DenpyoGyoNo = src.DenpyoGyoNo;
	}

	/** 自動作成する付箋もあるがとりあえずメモリ中だけの値を入れる */
	public void setKariFusenID() {
		this.FusenID = KARI_FUSENID ;
	}
	/** FusenID に仮の値が入っていれば新規作成が必要なのでtrueを返す。 */
	public boolean isKariFusenID() {
		if (this.FusenID == KARI_FUSENID) {
			return true ;
		} else {
			return false ;
		}
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		// These tag names must match the ones tested in onReadXmlContents for a round trip.
		writeXml(writer,"FusenID",this.FusenID);
		writeXml(writer,"Style",this.Style);
		writeXml(writer,"Message",this.Message);
		writeXml(writer,"Type",this.Type);
		writeXml(writer,"DenpyoCD",this.DenpyoCD);
		writeXml(writer,"DenpyoGyoNo",this.DenpyoGyoNo);
		return true;
	}

	public boolean onReadXmlContents(CXmlHolder holder){
		if (holder.name.equals("FusenID")){
			// holder.obj must already be a Long or Short for these casts; any other type throws
			// ClassCastException.
			this.FusenID = ((Long) holder.obj).longValue();
		}
		else if (holder.name.equals("Style")){
			this.Style = ((Short)holder.obj).shortValue();
		}
		else if (holder.name.equals("Message")){
			this.Message = (String) holder.obj;
		}
		else if (holder.name.equals("Type")){
			this.Type = ((Short)holder.obj).shortValue();
		}
		else if (holder.name.equals("DenpyoCD")){
			this.DenpyoCD = ((Long) holder.obj).longValue();
		}
		else if (holder.name.equals("DenpyoGyoNo")){
			this.DenpyoGyoNo = ((Short)holder.obj).shortValue();
		}
		else {
			// Returning false reports an unrecognized tag name.
			return false;
		}
		return true;
	}
}
