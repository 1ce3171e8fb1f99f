package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 帳簿パターンマスタ のレコード
 * 
 *
 */
public class CBookPatternRec extends CRefRec {

	private static final long serialVersionUID = 1L;
	
	/**
	 * These are fixed default codes for BankCD and BranchCD, four and three characters long.
	 */
	public static final String BANKCD_DEFAULT   = "0000";
	public static final String BRANCHCD_DEFAULT = "000";
	
	public String BankCD;   //金融機関CD
	public String BranchCD; //支店CD
	public String BookType; //帳簿種別
	public String BookTypeName; //帳簿種別名称
	public String BookPattern; //帳簿パターン
	public String Note;          //備考
	/**
	 * 自レコードの複製を返す
	 * 
	 * @return Object
	 */
	public Object clone() {
		// A fresh instance plus setAll copies this class's fields as well as those of CRefRec.
		CBookPatternRec cpy = new CBookPatternRec();
		cpy.setAll(this);
		return cpy;
	}

	/**
	 * 引数のレコード内容を、自レコードにすべてコピー
	 * @param s CBookPatternRec
	 */
	public void setAll(CBookPatternRec s) {
		// Parent fields are copied first. All fields here are Strings, so sharing references is
		// enough.
		super.setAll(s);
		
		BankCD 	=  s.BankCD;
		BranchCD =  s.BranchCD;
		BookType =  s.BookType;
		BookTypeName =  s.BookTypeName;
		BookPattern =  s.BookPattern;
		Note = s.Note;
	}

	/**
	 * 自レコードの項目をXMLに書き出す。
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException {

		if (!super.writeXmlContents(writer))									return false;
		
		// Element names written here must match the names tested in onReadXmlContents, or the
		// value is not read back.
		writeXml(writer, "BankCD" , BankCD); 		// String
		writeXml(writer, "BranchCD" , BranchCD); 	// String
		writeXml(writer, "BookType" , BookType); 	// String
		writeXml(writer, "BookTypeName" , BookTypeName); 	// String
		writeXml(writer, "BookPattern" , BookPattern); 	// String
		writeXml(writer, "Note" , Note); 	// String

		return true;
	}

	/**
	 * XMLから読み込んだ項目を自レコードにセットする。
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {

		if (super.onReadXmlContents(holder)) return true;
		
		// Every value is cast to String, so the holder must carry a String for each of these
		// names.
		if      (holder.name.equals("BankCD"))		 BankCD = (String)holder.obj;
		else if (holder.name.equals("BranchCD"))		BranchCD = (String)holder.obj;
		else if (holder.name.equals("BookType"))		BookType = (String)holder.obj;
		else if (holder.name.equals("BookTypeName"))		BookTypeName = (String)holder.obj;
		else if (holder.name.equals("BookPattern"))		BookPattern = (String)holder.obj;
		else if (holder.name.equals("Note"))		Note = (String)holder.obj;
		else return false;

		return true;
	}
}
