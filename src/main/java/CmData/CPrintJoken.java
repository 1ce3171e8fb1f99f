/*
 * Holds the conditions shared by print and graph output: whether totals include tax, the money
 * unit and an optional per-report XML object. Each is written to XML after the parent's contents
 * and read back by tag name.
 */
package CmData;

import java.io.Serializable;
import java.io.Writer;

/**
 * 印刷・グラフ出力の条件の基底クラス。
 */
public class CPrintJoken extends CXmlIO implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 税込で集計するか */
	public boolean IsZeikomiShukei;
	/** 金額の単位（1：円、2：千円） */
	public int YenTani;
	/** 帳票ごとの付加データ */
	public CXmlIO m_addtitional;

	/** 税込で集計するかを設定する */
	public void setIsZeikomiShukei(boolean isZeikomiShukei) {
		IsZeikomiShukei = isZeikomiShukei;
	}

	/** 金額の単位を設定する（1：円、2：千円） */
	public void setYenTani(int yenTani) {
		YenTani = yenTani;
	}

	public String toString() {
		return "税込集計 = " + IsZeikomiShukei + "\t" + "金額単位 = " + YenTani;
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (!super.writeXmlContents(writer)) return false;
		writeXml(writer, "IsZeikomiShukei", IsZeikomiShukei);
		writeXml(writer, "YenTani", YenTani);
		writeXml(writer, "Addtitional", m_addtitional);
		return true;
	}

	public boolean onReadXmlContents(CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) return true;
		if (holder.name.equals("IsZeikomiShukei")) {
			// These branches cast holder.obj directly instead of parsing text, so the reader must
			// already have built a Boolean, an Integer or a CXmlIO; any other type throws
			// ClassCastException.
			IsZeikomiShukei = ((Boolean)holder.obj).booleanValue();
		} else if (holder.name.equals("YenTani")) {
			YenTani = ((Integer)holder.obj).intValue();
		} else if (holder.name.equals("Addtitional")) {
			m_addtitional = (CXmlIO)holder.obj;
		} else {
			// An unknown tag returns false so the caller can treat it as not handled here.
			return false;
		}
		return true;
	}
}
