/*
 * Collects one XML element's child values into a map with lowercase keys and hands it to
 * setValues, which each subclass uses to fill its fields.
 */
package WelneVio.AcWebAPI.AcMoneyLook;

import CmData.CAcException;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * MoneyLookAPIのXMLの各階層のデータクラスの基本クラス
 */
public abstract class CAbstractMLXml {

	/**
	 * 指定されたNameの値を取得する
	 * ※Nameは全て小文字に変換される
	 * 対象となる値がない場合、CAcExceptionをスローする
	 */
	protected static String getValue(Map<String, String> params, String name) throws CAcException {
		// Lowercasing matches the keys built in onReadXmlContents, which makes lookups
		// case-insensitive; a missing key throws error 351.
		name = name.toLowerCase();
		if (params.containsKey(name) == true) return params.get(name);
		throw new CAcException(351, "値が取得できませんでした。（name=" + name + "）", "getValue", "CAbstractMLXml");
	}

	/**
	 * 指定されたNameの値を取得する
	 * ※Nameは全て小文字に変換される
	 * 対象となる値がない場合、defaultValueの値が返る
	 */
	protected static String getValue(Map<String, String> params, String name, String defaultValue) {
		name = name.toLowerCase();
		if (params.containsKey(name) == true) return params.get(name);
		return defaultValue;
	}

	protected static String replaceCrLf(String source, String escapeStr) {
		// CR LF is replaced first so that the pair becomes one escape: "a", CR, LF, "b" with
		// "<br>" gives "a<br>b" rather than "a<br><br>b".
		return source.replaceAll("\r\n", escapeStr).replaceAll("\r", escapeStr).replaceAll("\n", escapeStr);
	}

	protected abstract void setValues(Map<String, String> params) throws CAcException; // データを設定する


	public void onReadXmlContents(Node node) throws CAcException {

		// 値のマップを作成
		Map<String, String> map = new HashMap<String, String>();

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

			// Every child node is stored, text nodes included under the DOM name "#text"; if two
			// children share a name, the later child's text wins.
			map.put(name, childNode.getTextContent());

		}

		setValues(map);


	}

}
