/*
 * Base class for objects filled from one XML element. onReadXmlContents indexes the element's
 * child nodes by lowercased name, then the subclass's setValues reads fields from that map through
 * the static getters, which lowercase the requested name so lookups ignore case.
 */
package WelneVio.AcWebAPI.AcOCR;

import CmData.CAcException;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class CAbstractOCRXml {

    /**
     * Throws message 361 when the name is absent or maps to null.
     */
    static protected Node getNode( Map<String, Node> nodeMap, String name ) throws CAcException
    {
        name = name.toLowerCase();
        if( nodeMap.containsKey( name ) )
        {
            Node ans = nodeMap.get( name );
            if( ans != null ) return ans;
        }
        throw new CAcException( 361, "値が取得できませんでした。（name=" + name + "）", "getNode", "CAbstractOCRXml" );
    }

    static protected String getValue( Map<String, Node> nodeMap, String name ) throws CAcException
    {
        name = name.toLowerCase();
        if( nodeMap.containsKey( name ) )
        {
            Node ans = nodeMap.get( name );
            return ans.getTextContent();
        }
        throw new CAcException( 361, "値が取得できませんでした。（name=" + name + "）", "getValue", "CAbstractOCRXml" );
    }

    /**
     * Returns defValue only when the name is absent; a present node yields its text, even when
     * that text is empty.
     */
    static protected String getValue( Map<String, Node> nodeMap, String name, String defValue )
    {
        name = name.toLowerCase();
        if( nodeMap.containsKey( name ) )
        {
            Node ans = nodeMap.get( name );
            return ans.getTextContent();
        }
        return defValue;
    }

    static protected String replaceCrLf( final String str, final String replaceName )
    {
        // CRLF is replaced first, so each pair becomes one replacement rather than two.
        // replaceName is used as a regex replacement string, so $ or \ in it is interpreted.
        return str.replaceAll("\r\n", replaceName ).replaceAll("\r", replaceName ).replaceAll("\n", replaceName );
    }

    public void onReadXmlContents( Node refNode ) throws CAcException {
        Map<String, Node> map = new HashMap<String, Node>();
        NodeList resultList = refNode.getChildNodes();

        for( int i = 0, len = resultList.getLength(); i < len; ++i )
        {
            Node nd = resultList.item( i );
            String key = nd.getNodeName();
            key = key ==  null ? "" : key.toLowerCase();
            // When two children share a name ignoring case, the later one overwrites the earlier.
            // Text and whitespace nodes are indexed too, under the DOM name #text.
            map.put( key, nd );
        }

        this.setValues( map );
    }

    abstract protected void setValues( Map<String, Node> nodeMap ) throws CAcException;
}
