/*
 * Reads an XML result that holds many answers and turns it into a list of item objects. readData
 * finds the first child whose name matches the list tag. readList then makes a new item from
 * createItem for each matching child of that element, and each item fills itself from its element.
 * Node names are lowercased before they are compared.
 */
package WelneVio.AcWebAPI.AcOCR;

import CmData.CAcException;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XMLを読み込むクラスの抽象クラス<br><br>
 * 複数回答なAPIが返すXMLの読み込みに使う
 * 
 * 
 *
 * @param <ITEM>	回答するデータの単位で、CAbstractOCRXmlを継承している必要があります。<br><br>
 * 					回答が複数の場合、回答の単位毎に作成されます。
 */

public abstract class CAbstractOCRXmlListReader<ITEM extends CAbstractOCRXml> extends CAbstractOCRXmlReader<List<ITEM>>
{
	/**
	 * 回答リストのリストをあらわすXMLタグ名を返します。
	 * @return
	 */
	protected abstract String getListName();
	
	/**
	 * 回答リストをあらわすXMLタグ名を返します。
	 * @return
	 */
	protected abstract String getItemName();
	
	/**
	 * 回答データの単位をxmlから読み込むインスタンスを作成します。
	 * @return						読み込むインスタンス
	 */
	protected abstract ITEM createItem();
	
	/**
	 * 回答リストをXMLから読み込みます。
	 * @param node					XML要素
	 * @return
	 * @throws CAcException			読み出し失敗時の例外
	 */
	public List<ITEM> readList(Node node) throws CAcException
	{
		List<ITEM> rets = new ArrayList<ITEM>();
		NodeList nodes = node.getChildNodes();
		for (int i = 0, n = nodes.getLength(); i < n; i++)
		{
			Node child = nodes.item(i);
			// The node name is lowercased but getItemName() is used as it is returned, so only an
			// all-lowercase item name can match. Text nodes and other children that do not match
			// are skipped.
			if ((child.getNodeName() == null? "": child.getNodeName().toLowerCase()).equals(getItemName()))
			{
				ITEM data = createItem();
				data.onReadXmlContents(child);
				rets.add(data);
			}
		}
		return rets;
	}
	
	/**
	 * XMLを読み込んで、回答の単位毎のデータを登録したリスト(回答リストのリスト)が回答するデータとします。
	 * 
	 */
	@Override
	public List<ITEM> readData(Node nodeResult) throws CAcException
	{
		// Only the first matching list element is read; when there is none, an empty list is
		// returned rather than null.
		String name = getListName().toLowerCase();
		
		NodeList nodes = nodeResult.getChildNodes();
		for (int i = 0, n = nodes.getLength(); i < n; i++)
		{
			Node child = nodes.item(i);
			if ((child.getNodeName() == null? "": child.getNodeName().toLowerCase()).equals(name))
			{
				return readList(child);
			}
		}
		return new ArrayList<ITEM>();
	}
}
