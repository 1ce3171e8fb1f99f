/*
 * Parses a MoneyLook XML reply into CMLXmlResponse objects. read(InputStream) builds a DOM and
 * passes the document to read(Node), which takes the first "ml" element among its children. readML
 * fills the status from that element and, only on success, asks the subclass's readData for the
 * body from the same element.
 */
package WelneVio.AcWebAPI.AcMoneyLook;

import CmData.CAcException;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public abstract class CAbstractMLXmlReader<DATA> {

	protected abstract DATA readData(Node node) throws CAcException; // MoneyLook以下のデータを読み込む

	private CMLXmlResponse<DATA> readML(Node node) throws CAcException {

		CMLXmlResponse<DATA> ml = new CMLXmlResponse<DATA>();

		// The response fills itself from the element first, setting the status that decides below
		// whether the body is read.
		ml.onReadXmlContents(node);

		// 正常に処理ができている場合、メインデータを読み込み
		if (ml.status == CMLXmlResponse.Status.Success) {

			ml.data = readData(node);

		} else {

			// 本文をnull
			ml.data = null;

		}

		return ml;

	}

	public List<CMLXmlResponse<DATA>> reads(Node node) throws CAcException {

		List<CMLXmlResponse<DATA>> data = new ArrayList<CMLXmlResponse<DATA>>();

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

			// Names are lowercased, so "ML" and "ml" both match; other children are skipped.
			if (name.equals("ml")) data.add(readML(childNode));

		}

		return data;

	}

	public CMLXmlResponse<DATA> read(Node node) throws CAcException {

		List<CMLXmlResponse<DATA>> datas = reads(node);

		// A reply with no "ml" element yields null rather than an exception, so callers must check
		// for it.
		if (datas.size() == 0) return null;
		return datas.get(0);

	}

	public CMLXmlResponse<DATA> read(InputStream stream) throws CAcException {

		try {
			/**
			 *  DOMインスタンスの生成
			 */

			// DocumentBuilderFactoryインスタンスの生成
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

			// DocumentBuilderインスタンスの生成
			DocumentBuilder documentBuilder = factory.newDocumentBuilder();

			// 外部エンティティ・外部DTDは読み込まない
			documentBuilder.setEntityResolver(new EntityResolver() {
				// Any external entity or DTD resolves to empty input instead of being fetched.
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});

			/**
			 *  DocumentBuilderFactoryに対するオプション設定
			 */
			factory.setIgnoringElementContentWhitespace(true);

			// コメントの排除(Document インスタンスを解析器が生成する場合)
			factory.setIgnoringComments(true);

			factory.setValidating(true);

			Document document = null;
			// XMLファイルを読み込み,DOMオブジェクトツリーを構築，
			// そのルートノードへの参照を取得
			document = documentBuilder.parse(stream);

			// Document is itself a Node, so the "ml" search looks at the document's children: the
			// root element itself must be named "ml".
			return read(document);

		} catch (ParserConfigurationException e) {

			// Every parser failure is translated with the same method and class labels, so errors
			// from here are reported as coming from getResponse.
			throw CAcException.translateException(e, "getResponse", "CAcMoneyLookManager", null);

		} catch (IOException e) {
			throw CAcException.translateException(e, "getResponse", "CAcMoneyLookManager", null);

		} catch (SAXException e) {
			throw CAcException.translateException(e, "getResponse", "CAcMoneyLookManager", null);
		}

	}

	/**
	 * Buffers the whole stream as UTF-8, prints it, and returns a new stream over the copy so it
	 * can still be parsed; the given stream is used up. Each line, the last one included, gets
	 * CRLF appended, so line endings may differ from the original bytes.
	 */
	public InputStream debugStream(InputStream stream) throws CAcException {

		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));

			StringBuilder builder = new StringBuilder(3000);
			String line;
			while ((line = reader.readLine()) != null) {
				builder.append(line + "\r\n");
			}

			String text = builder.toString();

			System.out.println(text);

			return new ByteArrayInputStream(text.getBytes("UTF-8"));

		}catch(IOException ex) {
			throw CAcException.translateException(ex, "getResponse", "CAcMoneyLookManager", null);
		}

	}

}
