/*
 * Action command for graph reports, holding the selection and print conditions, a byte of
 * data-type bits and an ordered list of graph types. The XML writer emits one GraphReportType
 * element per list entry. The reader appends each such element, so the list comes back in the same
 * order.
 */
package CmData;

import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * グラフ帳票のアクションコマンド。抽出条件・印刷条件と出力するグラフの種類を持つ。
 */
public class CActGraphReportCom extends CActionCommand {

	private static final long serialVersionUID = 1L;

	/** 抽出条件 */
	public CCmSelInfo SelInfo;
	/** 印刷条件 */
	public CPrintJoken PrintJoken;
	/** グラフに表示するデータの種類（ビットの組合せ） */
	public byte GraphDataTypes;
	/** 出力するグラフの種類 */
	public List<CGraphReportType> GraphReportTypes = new ArrayList<CGraphReportType>();

	/**
	 * @param actionType コマンドの種類
	 */
	public CActGraphReportCom(int actionType) {
		super(actionType);
	}

	/**
	 * 出力するグラフの種類を加える。
	 * @param type グラフの種類
	 * @param index 同じ種類の中の番号
	 */
	public void addGraphReportType(byte type, int index) {
		GraphReportTypes.add(new CGraphReportType(type, index));
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (!super.writeXmlContents(writer)) return false;
		// The selection and print conditions are written as nested objects, which may be null if
		// never set.
		writeXml(writer, "SelInfo", SelInfo);
		writeXml(writer, "PrintJoken", PrintJoken);
		writeXml(writer, "GraphDataTypes", GraphDataTypes);
		// Each entry becomes its own repeated element instead of a single list element.
		for (int i = 0; i < GraphReportTypes.size(); i++) {
			writeXml(writer, "GraphReportType", GraphReportTypes.get(i));
		}
		return true;
	}

	public boolean onReadXmlContents(CXmlHolder holder) {
		// Inherited fields such as ActionType are handled by the parent before this class checks
		// its own names.
		if (super.onReadXmlContents(holder)) return true;
		if (holder.name.equals("SelInfo")) {
			SelInfo = (CCmSelInfo)holder.obj;
		} else if (holder.name.equals("PrintJoken")) {
			PrintJoken = (CPrintJoken)holder.obj;
		} else if (holder.name.equals("GraphDataTypes")) {
			// A ClassCastException follows if the reader gives a type other than Byte.
			GraphDataTypes = ((Byte)holder.obj).byteValue();
		} else if (holder.name.equals("GraphReportType")) {
			// Entries are appended to the existing list, so reading into an object that already
			// holds entries adds to them.
			GraphReportTypes.add((CGraphReportType)holder.obj);
		} else {
			return false;
		}
		return true;
	}

	/**
	 * 出力するグラフ 1 つの種類。
	 */
	public static class CGraphReportType extends CXmlIO {

		private static final long serialVersionUID = 1L;

		/** グラフの種類 */
		public byte Type;
		/** 同じ種類の中の番号 */
		public int Index;

		/**
		 * Leaves Type and Index at 0 until they are read.
		 */
		public CGraphReportType() {
		}

		public CGraphReportType(byte type, int index) {
			Type = type;
			Index = index;
		}

		public boolean writeXmlContents(Writer writer) throws CAcException {
			if (!super.writeXmlContents(writer)) return false;
			writeXml(writer, "Type", Type);
			writeXml(writer, "Index", Index);
			return true;
		}

		public boolean onReadXmlContents(CXmlHolder holder) {
			if (super.onReadXmlContents(holder)) return true;
			if (holder.name.equals("Type")) {
				Type = ((Byte)holder.obj).byteValue();
			} else if (holder.name.equals("Index")) {
				Index = ((Integer)holder.obj).intValue();
			} else {
				return false;
			}
			return true;
		}
	}
}
