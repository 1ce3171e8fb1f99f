/*
 * Holds the condition elements and sort-order entries of one search or tally, and carries them
 * through the CXmlIO XML form. Condition elements are keyed by SelType: lookup and replacement act
 * on the first element of a type, while removal acts on all of them.
 */
package CmData;

import java.io.Writer;
import java.util.ArrayList;

/**
 * 検索・集計の条件一式。条件要素（SelElements）と並び順の指定（OrderbyElements）を持つ。
 */
public class CCmSelInfo extends CXmlIO {

	private static final long serialVersionUID = 1L;

	/** 条件要素 */
	public ArrayList<CSelElement> SelElements = new ArrayList<CSelElement>();
	/** 並び順の指定 */
	public ArrayList<COrderbyElement> OrderbyElements = new ArrayList<COrderbyElement>();

	public CCmSelInfo() {
	}

	/** 指定した種類の最初の条件要素（なければ null） */
	public CSelElement getSelElement(int selType) {
		for (CSelElement el : SelElements) {
			if (el.SelType == selType) return el;
		}
		return null;
	}

	/** 同じ種類の条件要素があれば置き換え、なければ追加する。 */
	public void setSelElement(CSelElement element) {
		// The replaced element keeps its slot, so the order of conditions is unchanged.
		for (int i = 0; i < SelElements.size(); i++) {
			if (SelElements.get(i).SelType == element.SelType) {
				SelElements.set(i, element);
				return;
			}
		}
		SelElements.add(element);
	}

	/** 同じ種類の条件要素をすべて取り除く。 */
	public void removeElement(CSelElement element) {
		// Only element's SelType is used. Counting down keeps the remaining indices valid while
		// removing.
		for (int i = SelElements.size() - 1; i >= 0; i--) {
			if (SelElements.get(i).SelType == element.SelType) SelElements.remove(i);
		}
	}

	public String toString() {
		// Lists the conditions only; sort entries are not shown.
		StringBuilder sb = new StringBuilder(getClass().getName());
		sb.append(" [");
		for (int i = 0; i < SelElements.size(); i++) {
			if (i > 0) sb.append(", ");
			sb.append(SelElements.get(i));
		}
		return sb.append(']').toString();
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (!super.writeXmlContents(writer)) return false;
		// Each element is written as its own repeated tag, in list order.
		for (CSelElement el : SelElements) writeXml(writer, "SelElements", el);
		for (COrderbyElement el : OrderbyElements) writeXml(writer, "OrderbyElements", el);
		return true;
	}

	public boolean onReadXmlContents(CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) return true;
		// Reading appends, so each tag adds one entry in file order. Reading into a filled object
		// keeps its old entries.
		if (holder.name.equals("SelElements")) SelElements.add((CSelElement) holder.obj);
		else if (holder.name.equals("OrderbyElements")) OrderbyElements.add((COrderbyElement) holder.obj);
		else return false;
		return true;
	}
}
