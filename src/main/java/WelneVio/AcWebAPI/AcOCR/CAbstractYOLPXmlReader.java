package WelneVio.AcWebAPI.AcOCR;

import CmData.CAcException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * XMLを読み込むクラスの抽象クラス(解析 YOLP)
 * 
 * @param <DATA>		回答するデータを継承するクラスです。<br><br>
 * 						回答がひとつの場合、DATA、回答リストのリストなどの場合、
 * 						DATAはCAbstractYOLPXmlReader#readList(Node)の戻り値になります。
 * 
 *
 */
public abstract class CAbstractYOLPXmlReader<DATA>
{

	/**
	 * 回答するデータを読み出す
	 * @param nodeResult						ocr要素
	 * @return									回答するデータ
	 * @throws CAcException						読み込み失敗時の例外
	 */
	public abstract DATA readData(Node nodeResult) throws CAcException;
	
	/**
	 * 回答リストを読み出す
	 * @param node								回答を含むデータ
	 * @return									回答リスト
	 * @throws CAcException						読み出し失敗時の例外
	 */
	public abstract DATA readList(Node node) throws CAcException;
	
	/**
	 * ベースを読み込んで、回答データを追加します。<br>
	 * 
	 * @param nodeResult						YDF要素
	 * @param Status							ステータスを含む要素
	 * @return									OCRXMLデータ
	 * @throws CAcException						読み込み失敗時の例外
	 */
	private COCRXmlYOLPResponse<DATA> readYOLP(Node nodeResult,Node Status) throws CAcException
	{
		// Status comes from the separate Status node, while the data comes from the YDF node.
		COCRXmlYOLPResponse<DATA> response = new COCRXmlYOLPResponse<DATA>();
		
		// Status is read from the first element child of YDF, so the status element must be the
		// first element under YDF.
		response.onReadXmlContents(Status);
		
		// readList is called directly on YDF only on Success; otherwise data stays null.
		if (response.status == COCRXmlYOLPResponse.Status.Success)
			response.data = readList(nodeResult);
		else
			response.data = null;
		
		return response;
	}
	
	/**
	 * 回答が複数回は扱えないAPIに対応させる場合、ocr要素なデータが複数あらわれた場合にこれを使います。
	 * @param node								ydfdocument要素
	 * @return									OCRXMLデータ
	 * @throws CAcException						読み込み失敗時の例外
	 */
	public List<COCRXmlYOLPResponse<DATA>> reads(Node node) throws CAcException
	{
		List<COCRXmlYOLPResponse<DATA>> responses = new ArrayList<COCRXmlYOLPResponse<DATA>>();
		NodeList nodes = node.getChildNodes();
		for (int i = 0, n = nodes.getLength(); i < n; i++)
		{
			Node child = nodes.item(i);
			// The name is uppercased here, so "ydf" in any case matches. Given a Document, the
			// root element must be YDF.
			if ((child.getNodeName() == null? "": child.getNodeName().toUpperCase()).equals("YDF"))
			{
				responses.add(readYOLP(child,firstElement(child)));
			}
		}
		return responses;
	}
	
	/**
	 * YDF要素なデータを一つ読み込みます。<br>
	 * YDF要素が複数ある場合、先頭のデータを返します。<br>
	 * 要素がない場合、nullが返ります。
	 * @param nodeResult					ydf要素
	 * @return								OCRXMLデータ
	 * @throws CAcException					読み込み失敗時の例外
	 */
	public COCRXmlYOLPResponse<DATA> read(Node nodeResult) throws CAcException
	{
		List<COCRXmlYOLPResponse<DATA>> responses = this.reads(nodeResult);
		// If there is no YDF element this returns null instead of throwing.
		return responses.size() == 0 ? null : responses.get(0);
	}

	private static Node firstElement(Node node)
	{
		for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling())
		{
			if (c.getNodeType() == Node.ELEMENT_NODE)
				return c;
		}
		return null;
	}
	

	public COCRXmlYOLPResponse<DATA> read(InputStream is) throws CAcException
	{
		DocumentBuilderFactory dbFactory;
		DocumentBuilder dBuilder;
		dbFactory = DocumentBuilderFactory.newInstance();
		Document doc;
		try
		{
			// 外部エンティティを読み込まない
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbFactory.setExpandEntityReferences(false);

			// DOM パーサの機能設定
			dbFactory.setIgnoringElementContentWhitespace(true);
			dbFactory.setIgnoringComments(true);

			dBuilder = dbFactory.newDocumentBuilder();

			// Every parser, I/O and configuration failure is turned into CAcException.
			doc = dBuilder.parse(is);
			
			// The Document is passed so that reads() finds the YDF root among its children.
			return this.read(doc);
		}
		catch (ParserConfigurationException e)
		{
			throw CAcException.translateException(e, "getResponse", "CAbstractYOLPXmlReader", null);
		}
		catch (IOException e)
		{
			throw CAcException.translateException(e, "getResponse", "CAbstractYOLPXmlReader", null);
		}
		catch (SAXException e)
		{
			throw CAcException.translateException(e, "getResponse", "CAbstractYOLPXmlReader", null);
		}
	}
}
