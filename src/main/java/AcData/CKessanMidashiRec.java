/*
 * Holds one statement heading with its type, its position among headings of that type and a
 * manufacturing-cost flag. These three values go to and from XML after the parent's tags.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CKessanMidashiRec extends CRefRec {

	private static final long serialVersionUID = 1L;

	public int Type;//見出し種別
	public int IndexOfFukuhyo;//同タイプで次何番目の見出しか
	public boolean IsSeizoGenka;
	public CKessanMidashiRec() {
	}

	public CKessanMidashiRec(int syuzen,
			int type,//見出し種別
			int indexOfFukuhyo,//インデックス
			String hyojiMeisho,//表示名称
			boolean isSeizoGenka//製造原価報告書にて使うかどうか
			){
		this.Type = type;
		// ID is 10000 plus syuzen*100 plus type plus indexOfFukuhyo, with its first digit cut off.
		// For example, syuzen 2, type 10 and index 3 give 10213, so the ID is "0213".
		this.ID = String.valueOf((100 * 100) + (syuzen*100) + type + indexOfFukuhyo).substring(1);
		this.IndexOfFukuhyo = indexOfFukuhyo;
		this.HyojiMeisho = hyojiMeisho;
		this.IsSeizoGenka = isSeizoGenka;
	}
	@Override
	public boolean writeXmlContents(Writer writer) throws CAcException {
		// XmlがtagWriterに書き込む内容を実装する。

		// 親クラスのメソッドを呼び出す。
		if (!super.writeXmlContents(writer)) {
			return false;
		}

		// 「終了タグ</root>」の直前に書き込みたいタグをここで列挙する。
		writeXml(writer,"Type",this.Type);
		writeXml(writer,"IndexOfFukuhyo",this.IndexOfFukuhyo);
		writeXml(writer,"IsSeizoGenka",this.IsSeizoGenka);

		return true;
	}

	@Override
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		// XmlがtagReaderの内容を使用するための実装をする。
		// 親クラスのメソッドを呼び出す。
		if(super.onReadXmlContents(holder))
			return true;
		// Tags the parent handled have already returned true. holder.obj must be an Integer or a
		// Boolean to match the cast, and a tag not listed here returns false.
		if(holder.name.equals("Type")){
			this.Type = (Integer)holder.obj;
		}
		else if(holder.name.equals("IndexOfFukuhyo")){
			this.IndexOfFukuhyo = (Integer)holder.obj;
		}
		else if(holder.name.equals("IsSeizoGenka")){
			this.IsSeizoGenka = (Boolean)holder.obj;
		}

		else {
			return false;
		}
		return true;
	}
}
