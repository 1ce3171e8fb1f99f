/*
 * Parses an XML response stream and turns each ocr element into a COCRXmlResponse whose data the
 * subclass fills in. read(InputStream) builds a DOM, read(Node) keeps the first result of reads,
 * and reads scans direct children for ocr elements. readOCR lets the response read its own base
 * fields before readData runs. Data is read only when the parsed status is Success, so a failed
 * response carries null data.
 */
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
 * XMLを読み込むクラスの抽象クラス
 * 
 * @param <DATA>		回答するデータを継承するクラスです。<br><br>
 * 						回答がひとつの場合、DATA、回答リストのリストなどの場合、
 * 						DATAは継承元のCAbstractOCRXmlReader#readList(Node)の戻り値になります。
 * 
 *
 */
public abstract class CAbstractOCRXmlReader<DATA>
{
	/**
	 * 回答するデータを読み出します。
	 * @param nodeResult						ocr要素
	 * @return									回答するデータ
	 * @throws CAcException						読み込み失敗時の例外
	 */
	public abstract DATA readData(Node nodeResult) throws CAcException;

	
	/**
	 * ベースを読み込んで、回答データを追加します。<br>
	 * 
	 * @param nodeResult						ocr要素
	 * @return									OCRXMLデータ
	 * @throws CAcException						読み込み失敗時の例外
	 */
	private COCRXmlResponse<DATA> readOCR(Node nodeResult) throws CAcException
	{
		COCRXmlResponse<DATA> response = new COCRXmlResponse<DATA>();
		
		// The response reads its fields, status included, from the same ocr element, and the
		// status check below depends on them.
		response.onReadXmlContents(nodeResult);
		
		if (response.status == COCRXmlResponse.Status.Success)
			response.data = readData(nodeResult);
		else
			response.data = null;
		
		return response;
	}
	
	/**
	 * 回答が複数回は扱えないAPIに対応させる場合、ocr要素なデータが複数あらわれた場合にこれを使います。
	 * @param node								ocrdocument要素
	 * @return									OCRXMLデータ
	 * @throws CAcException						読み込み失敗時の例外
	 */
	public List<COCRXmlResponse<DATA>> reads(Node node) throws CAcException
	{
		List<COCRXmlResponse<DATA>> responses = new ArrayList<COCRXmlResponse<DATA>>();
		// Only direct children are scanned, and matching ignores case, so OCR and Ocr both match.
		// If nothing matches, the list is empty.
		NodeList nodes = node.getChildNodes();
		for (int i = 0, n = nodes.getLength(); i < n; i++)
		{
			Node child = nodes.item(i);
			if ((child.getNodeName() == null? "": child.getNodeName().toLowerCase()).equals("ocr"))
			{
				responses.add(readOCR(child));
			}
		}
		return responses;
	}
	
	/**
	 * ocr要素なデータを一つ読み込みます。<br>
	 * ocr要素が複数ある場合、先頭のデータを返します。<br>
	 * 要素がない場合、nullが返ります。
	 * @param nodeResult					ocr要素
	 * @return								OCRXMLデータ
	 * @throws CAcException					読み込み失敗時の例外
	 */
	public COCRXmlResponse<DATA> read(Node nodeResult) throws CAcException
	{
		List<COCRXmlResponse<DATA>> responses = this.reads(nodeResult);
		// Any ocr elements after the first are still parsed, then dropped.
		return responses.size() == 0 ? null : responses.get(0);
	}
	
	
	
	public COCRXmlResponse<DATA> read(InputStream is) throws CAcException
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

			doc = dBuilder.parse(is);
			
			// The Document node itself is passed on, so its only element child is the root, and
			// the root must be named ocr. For example, a root of <OCR> yields one response, while
			// a root of <ocrdocument> yields null.
			return this.read(doc);
		}
		catch (ParserConfigurationException e)
		{
			// Each parser-setup, I/O or XML syntax failure is wrapped in a CAcException tagged
			// with getResponse and this class name.
			throw CAcException.translateException(e, "getResponse", "CAbstractOCRXmlReader", null);
		}
		catch (IOException e)
		{
			throw CAcException.translateException(e, "getResponse", "CAbstractOCRXmlReader", null);
		}
		catch (SAXException e)
		{
			throw CAcException.translateException(e, "getResponse", "CAbstractOCRXmlReader", null);
		}
	}
}
