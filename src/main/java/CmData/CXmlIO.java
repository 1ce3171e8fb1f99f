/*
 * Serializes objects to a small typed XML format and reads them back. Writing goes from the
 * writeXml overloads into writeObject, which picks a tag by value kind: a text tag for String and
 * the primitive wrappers, object with the runtime class name for CXmlIO (whose writeXmlContents
 * then writes its members), array and list with unnamed child elements, and serial with Base64
 * Java serialization for any other Serializable. Reading turns the text into a CNode tree with
 * CParser, then CReader rebuilds the values. CReader creates each CXmlIO by its no-arg constructor
 * and hands it every child value through onReadXmlContents, between onBeginReadXml and
 * onEndReadXml. Names, class names and text values pass through escape, so the written characters
 * stay within ASCII.
 */
package CmData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.Writer;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * XML によるオブジェクトの直列化の基底クラス。
 * <p>
 * 各サブクラスは writeXmlContents で項目を writeXml(名前, 値) で書き、onReadXmlContents で
 * 名前ごとに値(CXmlHolder)を受け取る。値は型付きで書かれ、読込時には同じ型で復元される。
 * 入れ子の CXmlIO はクラス名とともに書かれ、読込時にクラス名から引数なしコンストラクタで生成される。
 * <pre>
 * 書式: &lt;object n="名前" class="クラス名"&gt; 項目... &lt;/object&gt;
 *       &lt;int n="名前"&gt;1&lt;/int&gt;  &lt;String n="名前"&gt;文字&lt;/String&gt;  &lt;null n="名前"/&gt;
 *       &lt;array n="名前" class="要素のクラス名"&gt; 要素... &lt;/array&gt;
 *       &lt;list n="名前" class="List のクラス名"&gt; 要素... &lt;/list&gt;
 *       &lt;serial n="名前"&gt;Java 直列化の Base64&lt;/serial&gt; (上記以外の Serializable)
 * </pre>
 * 読込時、object は CXmlIO、list は List のクラスに限り、serial はこのプログラムのパッケージと
 * java.lang・java.util・java.math のクラスに限って復元する。
 * ASCII 以外と制御文字は文字参照で書くため、ファイルは書込み側の文字コードによらず ASCII になる。
 */
public abstract class CXmlIO implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 読込時に onReadXmlContents へ渡す、名前と復元済みの値 */
	public static class CXmlHolder {
		/**
		 * Taken from the child element's n attribute; null when the element had no n, as with
		 * array and list items.
		 */
		public String name;
		/**
		 * The fully rebuilt value, or null for a null element; primitive values arrive boxed, so
		 * an int element gives an Integer.
		 */
		public Object obj;

		public CXmlHolder() {
		}

		public CXmlHolder(String name, Object obj) {
			this.name = name;
			this.obj = obj;
		}
	}

	/**
	 * Written by writeXmlHead; CmEntryFrm recognises clipboard rows by the leading "<?xml" of this
	 * declaration.
	 */
	private static final String XML_HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

	/** serial 要素で復元してよいクラス */
	private static final ObjectInputFilter SERIAL_FILTER = ObjectInputFilter.Config.createFilter(
			"AcData.**;AcEjbMake.**;AcGraph.**;AcMenu.**;AcMst.**;AcPrint.**;AlnoVel.**;CmData.**;CmEntry.**;CmGraph.**;"
			+ "CmMenu.**;CmPrint.**;Expression.**;GalbeVex.**;PrnTool.**;SyreLia.**;WelneVio.**;AcNS.**;CmSvr.**;StubServer.**;"
			+ "java.lang.*;java.util.*;java.math.*;!*");

	/** 基本型の名前と、その値を表す型 */
	private static final Map<String, Class<?>> PRIMITIVES = new HashMap<>();
	static {
		// Only loadClass reads this map; it resolves an array component name such as "int", which
		// Class.forName cannot load, to the primitive class.
		PRIMITIVES.put("int", int.class);
		PRIMITIVES.put("long", long.class);
		PRIMITIVES.put("short", short.class);
		PRIMITIVES.put("byte", byte.class);
		PRIMITIVES.put("boolean", boolean.class);
		PRIMITIVES.put("double", double.class);
		PRIMITIVES.put("float", float.class);
		PRIMITIVES.put("char", char.class);
	}

	//--------------------------------------------------------------------------
	// サブクラスが上書きするメソッド
	//--------------------------------------------------------------------------

	/** 項目を書き出す。サブクラスは super を呼んでから自分の項目を書く。 */
	public boolean writeXmlContents(Writer writer) throws CAcException {
		// The base class writes nothing and succeeds; writeObject turns a false return from any
		// override into an IOException.
		return true;
	}

	/** 項目を 1 つ受け取る。処理した場合は true。 */
	public boolean onReadXmlContents(CXmlHolder holder) {
		// The base class claims no member. readObject ignores this result, so a member no override
		// recognises is simply dropped.
		return false;
	}

	/** 読込の開始時に呼ばれる */
	public void onBeginReadXml() {
	}

	/** すべての項目を受け取った後に呼ばれる */
	public void onEndReadXml() {
	}

	//--------------------------------------------------------------------------
	// 書込み
	//--------------------------------------------------------------------------

	/** XML 宣言を書く */
	public static void writeXmlHead(Writer writer) throws CAcException {
		try {
			writer.write(XML_HEAD);
			writer.write("\n");
		} catch (IOException e) {
			throw CAcException.translateException(e, "writeXmlHead", "CXmlIO", null);
		}
	}

	public static boolean writeXml(Writer writer, String name, String value) throws CAcException {
		// The cast sends the string through the Object path, so a null string is written as a null
		// element and never reaches escape.
		return writeXml(writer, name, (Object) value);
	}

	public static boolean writeXml(Writer writer, String name, int value) throws CAcException {
		// The primitive overloads bypass writeObject and write the decimal text directly; for
		// example 42 under name "x" gives <int n="x">42</int>.
		return writeValue(writer, "int", name, String.valueOf(value));
	}

	public static boolean writeXml(Writer writer, String name, long value) throws CAcException {
		return writeValue(writer, "long", name, String.valueOf(value));
	}

	public static boolean writeXml(Writer writer, String name, short value) throws CAcException {
		return writeValue(writer, "short", name, String.valueOf(value));
	}

	public static boolean writeXml(Writer writer, String name, byte value) throws CAcException {
		return writeValue(writer, "byte", name, String.valueOf(value));
	}

	public static boolean writeXml(Writer writer, String name, boolean value) throws CAcException {
		return writeValue(writer, "boolean", name, String.valueOf(value));
	}

	public static boolean writeXml(Writer writer, String name, double value) throws CAcException {
		// String.valueOf can give forms such as "1.0E10", which Double.valueOf reads back to the
		// same value.
		return writeValue(writer, "double", name, String.valueOf(value));
	}

	public static boolean writeXml(Writer writer, String name, float value) throws CAcException {
		return writeValue(writer, "float", name, String.valueOf(value));
	}

	public static boolean writeXml(Writer writer, String name, char value) throws CAcException {
		// A char such as '<' is written as &lt;, and a control char becomes a hex reference such
		// as &#xa;.
		return writeValue(writer, "char", name, String.valueOf(value));
	}

	/**
	 * 任意の値を書く：null、String、基本型のラッパー、CXmlIO、配列、List、その他の Serializable。
	 */
	public static boolean writeXml(Writer writer, String name, Object value) throws CAcException {
		try {
			// Both branches below wrap the failure, so callers deal only with CAcException,
			// including runtime errors raised by a subclass's writeXmlContents.
			writeObject(writer, name, value);
			return true;
		} catch (IOException e) {
			throw CAcException.translateException(e, "writeXml", "CXmlIO", null);
		} catch (RuntimeException e) {
			throw CAcException.translateException(e, "writeXml", "CXmlIO", null);
		}
	}

	/** XML 宣言と、このオブジェクトを name の名前でファイルに書く */
	public boolean writeXmlFile(String fileName, String name) throws CAcException {
		// The Writer is closed by try-with-resources even when writing fails part way.
		try (Writer writer = new FileWriter(fileName)) {
			writeXmlHead(writer);
			// This object becomes the root element under name; readXmlFile finds it again by
			// passing the same name.
			return writeXml(writer, name, this);
		} catch (IOException e) {
			throw CAcException.translateException(e, "writeXmlFile", getClass().getName(), null);
		}
	}

	private static boolean writeValue(Writer writer, String tag, String name, String text) throws CAcException {
		try {
			// No class attribute is written; on reading, the tag alone decides the type.
			writeStart(writer, tag, name, null);
			writer.write(escape(text));
			writer.write("</" + tag + ">\n");
			return true;
		} catch (IOException e) {
			throw CAcException.translateException(e, "writeXml", "CXmlIO", null);
		}
	}

	/**
	 * Leaves the start tag without a newline; each caller appends the content and the closing tag
	 * itself.
	 */
	private static void writeStart(Writer writer, String tag, String name, String cls) throws IOException {
		writer.write("<" + tag);
		// Array and list items are written with a null name and so carry no n attribute.
		if (name != null) {
			writer.write(" n=\"" + escape(name) + "\"");
		}
		if (cls != null) {
			writer.write(" class=\"" + escape(cls) + "\"");
		}
		writer.write(">");
	}

	private static void writeObject(Writer writer, String name, Object value) throws IOException, CAcException {
		if (value == null) {
			// A null still gets its own element, so array and list positions are kept; for example
			// {a, null} reads back as two items.
			writer.write("<null" + (name == null ? "" : " n=\"" + escape(name) + "\"") + "/>\n");
			return;
		}
		// Wrappers are checked before the other branches, so a boxed item in an Object[] or List
		// also gets a typed tag, such as <int>5</int>.
		String tag = getValueTag(value);
		if (tag != null) {
			writeStart(writer, tag, name, null);
			writer.write(escape(String.valueOf(value)));
			writer.write("</" + tag + ">\n");
		} else if (value instanceof CXmlIO) {
			// The runtime class name is used rather than the declared type, so a subclass is
			// recreated as itself.
			writeStart(writer, "object", name, value.getClass().getName());
			writer.write("\n");
			if (!((CXmlIO) value).writeXmlContents(writer)) {
				throw new IOException("writeXmlContents failed: " + value.getClass().getName());
			}
			writer.write("</object>\n");
		} else if (value.getClass().isArray()) {
			// For int[] this name is "int", which reading resolves through PRIMITIVES; for
			// String[] it is java.lang.String.
			writeStart(writer, "array", name, value.getClass().getComponentType().getName());
			writer.write("\n");
			int len = Array.getLength(value);
			for (int i = 0; i < len; i++) {
				// Array.get boxes primitive elements, so they reach getValueTag and are written as
				// typed items.
				writeObject(writer, null, Array.get(value, i));
			}
			writer.write("</array>\n");
		} else if (value instanceof List) {
			// The concrete List class is recorded; readList tries to recreate that class before
			// falling back to ArrayList.
			writeStart(writer, "list", name, value.getClass().getName());
			writer.write("\n");
			for (Object item : (Collection<?>) value) {
				writeObject(writer, null, item);
			}
			writer.write("</list>\n");
		} else if (value instanceof Serializable) {
			// Serializing into a buffer first means a NotSerializableException is thrown before
			// any start tag has been written.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
				out.writeObject(value);
			}
			writeStart(writer, "serial", name, value.getClass().getName());
			// Base64 output is plain ASCII and contains no characters that need escaping.
			writer.write(Base64.getEncoder().encodeToString(bytes.toByteArray()));
			writer.write("</serial>\n");
		} else {
			// A value that is neither a known kind nor Serializable stops the whole write with an
			// IOException naming its class and member.
			throw new IOException("cannot write " + value.getClass().getName() + " as XML: " + name);
		}
	}

	/** String と基本型のラッパーのタグ名。それ以外は null */
	private static String getValueTag(Object value) {
		if (value instanceof String) return "String";
		if (value instanceof Integer) return "int";
		if (value instanceof Long) return "long";
		if (value instanceof Short) return "short";
		if (value instanceof Byte) return "byte";
		if (value instanceof Boolean) return "boolean";
		if (value instanceof Double) return "double";
		if (value instanceof Float) return "float";
		if (value instanceof Character) return "char";
		return null;
	}

	/** XML の特殊文字、制御文字、ASCII 以外の文字を参照にする */
	private static String escape(String text) {
		// Sized for the input plus a little room for the references that replace special
		// characters.
		StringBuilder sb = new StringBuilder(text.length() + 16);
		int len = text.length();
		for (int i = 0; i < len; ) {
			// Reading by code point makes a character outside the BMP one reference, such as
			// &#x1f600;, instead of two surrogate halves.
			int cp = text.codePointAt(i);
			i += Character.charCount(cp);
			switch (cp) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			// Apostrophes are not escaped, because attribute values are always written in double
			// quotes.
			case '"': sb.append("&quot;"); break;
			default:
				// Tab, newline and other chars below space, plus DEL and all non-ASCII chars,
				// become hex references; for example é (0xe9) becomes &#xe9;.
				if (cp < 0x20 || cp > 0x7e) {
					sb.append("&#x").append(Integer.toHexString(cp)).append(';');
				} else {
					sb.append((char) cp);
				}
			}
		}
		return sb.toString();
	}

	//--------------------------------------------------------------------------
	// 読込み
	//--------------------------------------------------------------------------

	/**
	 * ファイルから name の名前で書かれた値を読む (name が null なら最初の値)。
	 * ファイルが無い、または読めない場合は null。
	 */
	public static Object readXmlFile(String fileName, String name) {
		File file = new File(fileName);
		// A missing file returns null without any error output.
		if (!file.exists()) {
			return null;
		}
		try (FileInputStream in = new FileInputStream(file)) {
			byte[] bytes = in.readAllBytes();
			// 文字参照で書くので本来は ASCII だが、手で編集されたファイルのため UTF-8 として読む
			return parse(new String(bytes, StandardCharsets.UTF_8), name);
		} catch (Exception e) {
			// Any other failure, including malformed content or a class rejected on reading, is
			// printed and reported as null.
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 文字列から name の名前で書かれた値を読む (name が null なら最初の値)。
	 * 読めない場合(この形式の XML でない文字列など)は null。
	 */
	public static Object readXmlString(String xml, String name) {
		try {
			// Every exception becomes null, so callers such as CmEntryFrm can pass arbitrary
			// clipboard text and test the result.
			return parse(xml, name);
		} catch (Exception e) {
			return null;
		}
	}

	private static Object parse(String xml, String name) throws Exception {
		// Only one top-level element is parsed into a tree; anything after the selected element is
		// never examined.
		CNode root = new CParser(xml).parseDocument(name);
		if (root == null) {
			return null;
		}
		return new CReader().read(root);
	}

	/** 解析した要素 */
	private static class CNode {
		/**
		 * The element name as written, for example "int" or "object"; CReader switches on it.
		 */
		String tag;
		String name;
		String cls;
		/**
		 * Starts empty, so an element with no content reads as "" rather than null.
		 */
		String text = "";
		/**
		 * Child elements in document order; readArray relies on this order for element positions.
		 */
		List<CNode> children = new ArrayList<>();
	}

	/** この形式の XML を要素の木にする */
	private static class CParser {
		private final String src;
		/**
		 * The single cursor shared by every parse method; each method leaves it just after what it
		 * has consumed.
		 */
		private int pos;

		CParser(String src) {
			this.src = src;
		}

		/** 最上位の要素のうち、名前が一致する最初のもの */
		CNode parseDocument(String name) {
			while (true) {
				// Whitespace, the XML declaration and comments before each top-level element are
				// skipped.
				skipMisc();
				if (pos >= src.length()) {
					return null;
				}
				if (src.charAt(pos) != '<') {
					// 要素の前の文字列（ログの見出しなど）は読み飛ばす
					int next = src.indexOf('<', pos);
					if (next < 0) {
						return null;
					}
					pos = next;
					continue;
				}
				// The whole element, nested children included, is consumed even when its name does
				// not match, so the scan continues at the next sibling.
				CNode node = parseElement();
				// A null name accepts the first element; otherwise the n attribute must match
				// exactly.
				if (name == null || name.equals(node.name)) {
					return node;
				}
			}
		}

		private void skipMisc() {
			while (true) {
				while (pos < src.length() && Character.isWhitespace(src.charAt(pos))) {
					pos++;
				}
				if (src.startsWith("<?", pos)) {
					// The end of a <?...?> or a comment must exist; otherwise indexOrFail throws
					// IllegalArgumentException.
					pos = indexOrFail("?>", pos) + 2;
				} else if (src.startsWith("<!--", pos)) {
					pos = indexOrFail("-->", pos) + 3;
				} else {
					return;
				}
			}
		}

		private int indexOrFail(String s, int from) {
			int i = src.indexOf(s, from);
			if (i < 0) {
				throw new IllegalArgumentException("unterminated markup at " + from);
			}
			return i;
		}

		private CNode parseElement() {
			if (src.charAt(pos) != '<') {
				throw new IllegalArgumentException("element expected at " + pos);
			}
			pos++;
			CNode node = new CNode();
			int start = pos;
			// The tag name ends at whitespace, '>' or '/', so <null/> gives the tag "null".
			while (pos < src.length() && !Character.isWhitespace(src.charAt(pos))
					&& src.charAt(pos) != '>' && src.charAt(pos) != '/') {
				pos++;
			}
			node.tag = src.substring(start, pos);
			// 属性
			while (true) {
				while (pos < src.length() && Character.isWhitespace(src.charAt(pos))) {
					pos++;
				}
				if (pos >= src.length()) {
					throw new IllegalArgumentException("unterminated tag " + node.tag);
				}
				char c = src.charAt(pos);
				if (c == '/') {
					// A '/' among the attributes marks a self-closing element: no text and no
					// children, as with <null n="a"/>.
					pos = indexOrFail(">", pos) + 1;
					return node;
				}
				if (c == '>') {
					pos++;
					break;
				}
				// Attributes are read as name="value" with double quotes only; everything up to
				// '=' is trimmed and taken as the name.
				int eq = indexOrFail("=", pos);
				String attr = src.substring(pos, eq).trim();
				int q1 = indexOrFail("\"", eq);
				int q2 = indexOrFail("\"", q1 + 1);
				String value = unescape(src.substring(q1 + 1, q2));
				pos = q2 + 1;
				// Only n and class are kept; any other attribute is read past and ignored.
				if (attr.equals("n")) {
					node.name = value;
				} else if (attr.equals("class")) {
					node.cls = value;
				}
			}
			// 内容
			String endTag = "</" + node.tag;
			StringBuilder text = new StringBuilder();
			while (true) {
				if (pos >= src.length()) {
					throw new IllegalArgumentException("unterminated element " + node.tag);
				}
				if (src.startsWith(endTag, pos)) {
					pos = indexOrFail(">", pos) + 1;
					break;
				}
				if (src.startsWith("<!--", pos)) {
					// Comments inside content are dropped and do not split the surrounding text.
					pos = indexOrFail("-->", pos) + 3;
				} else if (src.charAt(pos) == '<') {
					node.children.add(parseElement());
				} else {
					int next = src.indexOf('<', pos);
					if (next < 0) {
						next = src.length();
					}
					// Text runs between children are concatenated and unescaped once at the end; a
					// run cut at an entity therefore still decodes correctly.
					text.append(src, pos, next);
					pos = next;
				}
			}
			// Unescaping once means "&amp;lt;" yields the text "&lt;", not '<'.
			node.text = unescape(text.toString());
			return node;
		}

		private static String unescape(String s) {
			// Text without '&' is returned unchanged without copying.
			if (s.indexOf('&') < 0) {
				return s;
			}
			StringBuilder sb = new StringBuilder(s.length());
			int len = s.length();
			for (int i = 0; i < len; i++) {
				char c = s.charAt(i);
				int semi;
				// Only a ';' after the '&' forms a reference; an '&' with no later ';' is copied
				// as is.
				if (c == '&' && (semi = s.indexOf(';', i)) > i) {
					String ent = s.substring(i + 1, semi);
					if (ent.equals("amp")) sb.append('&');
					else if (ent.equals("lt")) sb.append('<');
					else if (ent.equals("gt")) sb.append('>');
					else if (ent.equals("quot")) sb.append('"');
					else if (ent.equals("apos")) sb.append('\'');
					else if (ent.startsWith("#x") || ent.startsWith("#X")) sb.appendCodePoint(Integer.parseInt(ent.substring(2), 16));
					else if (ent.startsWith("#")) sb.appendCodePoint(Integer.parseInt(ent.substring(1)));
					else {
						// An unknown name such as "&nbsp;" keeps its '&', and scanning resumes at
						// the next char, so the name is copied as plain text.
						sb.append(c);
						continue;
					}
					// The cursor jumps to the ';', and the loop increment then steps past it.
					i = semi;
				} else {
					sb.append(c);
				}
			}
			return sb.toString();
		}
	}

	/** 要素の木から値を復元する */
	private static class CReader {
		/** 読込中のオブジェクト（内部クラスの外側のインスタンスを探すため） */
		private final List<Object> stack = new ArrayList<>();

		/**
		 * Any parse or conversion failure here propagates as an exception; readXmlString turns it
		 * into null.
		 */
		Object read(CNode node) throws Exception {
			String tag = node.tag;
			switch (tag) {
			case "null":
				return null;
			case "String":
				// String content is not trimmed, so leading and trailing spaces survive a round
				// trip.
				return node.text;
			case "int":
				// Numbers are trimmed so surrounding whitespace from hand-edited files is
				// accepted; non-numeric text throws NumberFormatException.
				return Integer.valueOf(node.text.trim());
			case "long":
				return Long.valueOf(node.text.trim());
			case "short":
				return Short.valueOf(node.text.trim());
			case "byte":
				return Byte.valueOf(node.text.trim());
			case "boolean":
				// Boolean.valueOf gives true only for "true" in any letter case; any other text
				// gives false.
				return Boolean.valueOf(node.text.trim());
			case "double":
				return Double.valueOf(node.text.trim());
			case "float":
				return Float.valueOf(node.text.trim());
			case "char":
				// Only the first char is used; empty content gives '\0'.
				return node.text.isEmpty() ? Character.valueOf('\0') : Character.valueOf(node.text.charAt(0));
			case "object":
				return readObject(node);
			case "array":
				return readArray(node);
			case "list":
				return readList(node);
			case "serial":
				try (ObjectInputStream in = new ObjectInputStream(
						new ByteArrayInputStream(Base64.getMimeDecoder().decode(node.text.trim())))) {
					// The filter is set before readObject; a class outside the allowed list makes
					// the read fail with InvalidClassException.
					in.setObjectInputFilter(SERIAL_FILTER);
					return in.readObject();
				}
			default:
				// An unrecognised tag stops the whole read rather than being skipped.
				throw new IllegalArgumentException("unknown XML element: " + tag);
			}
		}

		private Object readObject(CNode node) throws Exception {
			// asSubclass throws ClassCastException for a class that is not a CXmlIO, before any
			// instance is created.
			Class<?> cls = loadClass(node.cls).asSubclass(CXmlIO.class);
			CXmlIO obj = (CXmlIO) newInstance(cls);
			// The object is pushed before its children are read, so an inner-class child can find
			// it as its enclosing instance.
			stack.add(obj);
			try {
				obj.onBeginReadXml();
				for (CNode child : node.children) {
					// Each child value is completely built, nested objects included, before the
					// parent receives it.
					CXmlHolder holder = new CXmlHolder(child.name, read(child));
					try {
						obj.onReadXmlContents(holder);
					} catch (NullPointerException e) {
						// null の値を受けられない項目は既定値のままにする
						if (holder.obj != null) {
							throw e;
						}
					}
				}
				obj.onEndReadXml();
			} finally {
				// Popping in finally keeps the stack balanced even when a child fails to read.
				stack.remove(stack.size() - 1);
			}
			return obj;
		}

		private Object readArray(CNode node) throws Exception {
			Class<?> component = loadClass(node.cls);
			int len = node.children.size();
			// The length equals the number of child elements.
			Object array = Array.newInstance(component, len);
			for (int i = 0; i < len; i++) {
				Object item = read(node.children.get(i));
				// Storing null into a primitive array would throw, so that slot is left at its
				// default; a <null/> in an int array reads as 0.
				if (item != null || !component.isPrimitive()) {
					Array.set(array, i, item);
				}
			}
			return array;
		}

		@SuppressWarnings("unchecked")
		private Object readList(CNode node) throws Exception {
			// Only List classes are instantiated here; any other class name fails with
			// ClassCastException.
			Class<?> cls = loadClass(node.cls).asSubclass(List.class);
			Collection<Object> list;
			try {
				list = (Collection<Object>) newInstance(cls);
			} catch (ReflectiveOperationException | RuntimeException e) {
				// 引数なしで生成できない List (Arrays.asList や変更不可の List など) は ArrayList にする
				list = new ArrayList<>();
			}
			for (CNode child : node.children) {
				list.add(read(child));
			}
			return list;
		}

		private static Class<?> loadClass(String name) throws ClassNotFoundException {
			if (name == null) {
				// A missing class attribute fails in the same way as an unknown class.
				throw new ClassNotFoundException("class attribute missing");
			}
			Class<?> prim = PRIMITIVES.get(name);
			if (prim != null) {
				return prim;
			}
			// Passing false loads the class without running its static initializers;
			// initialization happens when newInstance builds it.
			return Class.forName(name, false, CXmlIO.class.getClassLoader());
		}

		/** obj 自身か、obj の外側のインスタンスのうち outer のもの(無ければ null) */
		private static Object getEnclosing(Object obj, Class<?> outer) {
			// At most 10 levels of enclosing instances are followed; running out returns null.
			for (int depth = 0; obj != null && depth < 10; depth++) {
				if (outer.isInstance(obj)) {
					return obj;
				}
				Object next = null;
				// Superclasses are searched as well, because the enclosing-instance field can be
				// declared in a superclass.
				for (Class<?> c = obj.getClass(); c != null && next == null; c = c.getSuperclass()) {
					for (Field f : c.getDeclaredFields()) {
						// A synthetic field whose name starts with this$ holds the enclosing
						// instance of an inner class.
						if (f.isSynthetic() && f.getName().startsWith("this$")) {
							try {
								f.setAccessible(true);
								next = f.get(obj);
							} catch (Exception e) {
								// An unreadable field ends this chain of enclosing instances.
								next = null;
							}
							break;
						}
					}
				}
				obj = next;
			}
			return null;
		}

		/** 引数なしコンストラクタで生成する。内部クラスは読込中の外側のインスタンスを使う。 */
		private Object newInstance(Class<?> cls) throws Exception {
			Class<?> outer = cls.getEnclosingClass();
			// A non-static member class needs its enclosing instance as the single constructor
			// argument.
			if (outer != null && cls.isMemberClass() && !Modifier.isStatic(cls.getModifiers())) {
				Constructor<?> ctor = cls.getDeclaredConstructor(outer);
				ctor.setAccessible(true);
				// Objects being read are searched innermost first, so the nearest matching
				// enclosing instance is used.
				for (int i = stack.size() - 1; i >= 0; i--) {
					Object enclosing = getEnclosing(stack.get(i), outer);
					if (enclosing != null) {
						return ctor.newInstance(enclosing);
					}
				}
				// With no suitable object on the stack, a new enclosing instance is created
				// recursively by the same rules.
				return ctor.newInstance(newInstance(outer));
			}
			// getDeclaredConstructor with setAccessible also reaches private no-arg constructors;
			// a class without one fails with NoSuchMethodException.
			Constructor<?> ctor = cls.getDeclaredConstructor();
			ctor.setAccessible(true);
			return ctor.newInstance();
		}
	}

	//--------------------------------------------------------------------------
	// 例外
	//--------------------------------------------------------------------------

	/** 例外を、このクラスとメソッド名を添えた CAcException にする */
	protected CAcException catchException(Exception e, String methodName) {
		// Returns the exception rather than throwing it, so the caller writes "throw
		// catchException(...)".
		return CAcException.translateException(e, methodName, getClass().getName(), null);
	}

	/** メッセージ番号から、このクラスとメソッド名を添えた CAcException を作る */
	protected CAcException catchException(int msgNo, String additional, String methodName) {
		return new CAcException(msgNo, additional, methodName, getClass().getName());
	}
}
