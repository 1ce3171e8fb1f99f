/*
 * Reads a list-shaped MoneyLook reply: inside the response element it finds the list element, then
 * builds one item for each matching child through createItem and the item's onReadXmlContents.
 */
package WelneVio.AcWebAPI.AcMoneyLook;

import CmData.CAcException;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * リスト型のXMLを読み込むクラス
 * リストを取得する前提でAbstractMLXmlReaderを継承しているが、リストでもシングルでもデータを取得する処理の追加はAbstractMLXmlReaderの方でも出来る（その部分をoverrideすればよい）
 */
public abstract class CAbstractMLXmlListReader<ITEM extends CAbstractMLXml> extends CAbstractMLXmlReader<List<ITEM>> {

	protected abstract String getListName();	//	リストのname
	protected abstract String getItemName();	//	アイテムのname
	protected abstract ITEM createItem();	//	アイテムの生成

	private List<ITEM> readList(Node node) throws CAcException {

		List<ITEM> items = new ArrayList<ITEM>();

		// 子に持つNodeリストを取得
		NodeList nodes = node.getChildNodes();

		int childLen = nodes.getLength();

		for (int i = 0; i < childLen; ++i) {

			// ノードを取得
			Node childNode = nodes.item(i);

			// 名前を取得し、なければ空文字として扱う
			String name = childNode.getNodeName();
			if (name == null) name = "";
			name = name.toLowerCase();

			// The node name is lowercased but getItemName() is not, so a child matches only if the
			// subclass returns a lowercase name.
			if (name.equals(getItemName())) {

				ITEM dat = createItem();

				dat.onReadXmlContents(childNode);

				items.add(dat);

			}

		}

		return items;

	}

	/**
	 * Matching against getListName is case-insensitive, because both sides are lowercased.
	 */
	@Override
	protected List<ITEM> readData(Node node) throws CAcException {

		// リストに使用する名前を小文字に変換
		String name = getListName().toLowerCase();

		// 子に持つNodeリストを取得
		NodeList nodes = node.getChildNodes();

		int childLen = nodes.getLength();

		for (int i = 0; i < childLen; ++i) {

			// ノードを取得
			Node childNode = nodes.item(i);

			// 名前を取得し、なければ空文字として扱う
			String nodeName = childNode.getNodeName();
			if (nodeName == null) nodeName = "";
			nodeName = nodeName.toLowerCase();

			// Only the first child with the list name is read; any later ones are ignored.
			if (nodeName.equals(name)) return readList(childNode);

		}

		// リストに該当するNodeが存在しないため、空のリストを返す
		// エラーにはしない
		return new ArrayList<ITEM>();

	}

}
