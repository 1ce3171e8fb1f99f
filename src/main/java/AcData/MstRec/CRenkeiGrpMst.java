/*
 * Keeps a list of link-group data entries on top of the common master fields. Cloning deep-copies
 * each entry through its own clone. XML output writes every entry under the one name
 * RenkeiGrpDataVec, and input appends each such element in the order read, so the list order
 * survives a round trip. Blankness is left entirely to the base class.
 */
package AcData.MstRec;

import AcData.CRenkeiGrpData;
import AcData.CRenkeiGrpRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

/**
 * 連携マスタレコードクラス。
 * 
 */
public class CRenkeiGrpMst extends CMstRec {

	/**
	 * シリアルバージョンUID
	 */
	private static final long serialVersionUID = 1L;

	public Vector<CRenkeiGrpData> RenkeiGrpDataVec = new Vector<CRenkeiGrpData>();

	public CRenkeiGrpMst() {
	}

	// 参照レコードを取得する
	public CRefRec createRefRec() {
		CRenkeiGrpRec rec = new CRenkeiGrpRec();

		super.setRefRec(rec);

		return rec;
	}

	/**
	 * 実体チェック。
	 */
	public boolean isBlank() {
		if (!super.isBlank())
			return false;
		return true;
	}

	/**
	 * コピー
	 */
	public Object clone() {
		CRenkeiGrpMst mst = new CRenkeiGrpMst();
		mst.setAll(this);

		return mst;
	}

	// クローン
	public void setAll(CRenkeiGrpMst d) {
		super.setAll(d);
		int count = d.RenkeiGrpDataVec.size();
		for(int i=0;i<count;i++){
			// Entries are appended to the existing vector, not replacing it. On the fresh instance
			// made by clone the vector starts empty, so the result matches the source.
			RenkeiGrpDataVec.add((CRenkeiGrpData)d.RenkeiGrpDataVec.get(i).clone());
		}
	}

	// XMLへの出力
	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (!super.writeXmlContents(writer))
			return false;

		int size = RenkeiGrpDataVec.size();
		for(int i=0;i<size;i++){
			writeXml(writer, "RenkeiGrpDataVec", RenkeiGrpDataVec.get(i));
		}
		
		return true;
	}

	// XMLからの入力
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if (super.onReadXmlContents(holder))
			return true;

		if (holder.name.equals("RenkeiGrpDataVec")) {
			RenkeiGrpDataVec.add((CRenkeiGrpData)holder.obj);
		}

		// Returns true for every element name, including names not handled here.
		return true;
	}

}
