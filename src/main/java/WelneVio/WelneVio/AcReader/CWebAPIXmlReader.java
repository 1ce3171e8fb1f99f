/*
 * Builds one CCnvDenLine from one imported XML record by matching each child element's fixed tag
 * name to a field of the line, its debit side or its credit side. Tax fields always go into two
 * CFuzzyZeiInfo objects built from refArray, which are attached to the sides only after every
 * element is read. Unlike CWebAPIUserDataFormatReader, it loads no tables, and it sets
 * m_KessanType as soon as the data-type element is met.
 */
package WelneVio.WelneVio.AcReader;

import AcData.CWebAPIImportXmlRec;

import WelneVio.WelneVio.CCnvDenRec.CCnvDenLine;
import WelneVio.WelneVio.CCnvDenRec.CCnvDenLine.CCnvShiwake;
import WelneVio.WelneVio.CCnvDenUtils;

import CmData.CRefArray;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CWebAPIXmlReader extends CAbstractWebAPIXmlReader {

    @Override
    public CCnvDenLine getXmlLine(final CWebAPIImportXmlRec xmlRec, final CRefArray refArray,
            final int lineNo) {

        // The inherited read counter is raised once per call, before the record is fetched.
        ReadCount++;
        CCnvDenLine line = new CCnvDenLine();

        Element elm = xmlRec.getImpData(lineNo - 1);
        line.m_lineNo = lineNo;

        NodeList list = elm.getChildNodes();
        CCnvShiwake shiwake = new CCnvShiwake();
        CCnvShiwake shiwakeKashi = new CCnvShiwake();
        // Both sides are built from the same refArray; their fields stay as the constructor leaves
        // them unless a matching tag is found.
        CFuzzyZeiInfo zeiinfo = new CFuzzyZeiInfo(refArray);
        CFuzzyZeiInfo zeiinfoKashi = new CFuzzyZeiInfo(refArray);
        // Each element sets one field, and a repeated tag overwrites the earlier value. Tags must
        // match exactly, so tags with other names or other letter case are ignored.
        for (int i = 0; i < list.getLength(); i++) {
            Node node = list.item(i);
            // Type 1 is Node.ELEMENT_NODE, so text and comment nodes between the elements are
            // skipped.
            if (node.getNodeType() == 1) {

                Element child = (Element)node;

                if (child.getNodeName().equals("dendate")) {

                    line.m_denDate = child.getTextContent();

                } else if (child.getNodeName().equals("datakbn")) {

                    String dataKBN = child.getTextContent();
                    int kessanTypeNum = 0;
                    if (dataKBN != null) {
                        kessanTypeNum = CCnvDenUtils.stringToInt(dataKBN, 0);
                    }
                    // The value is 1 only for codes 10 to 19: "15" gives 15 / 10 = 1, while "1"
                    // and "21" give 0 and 2, so both give 0.
                    line.m_KessanType = ((kessanTypeNum / 10) == 1) ? 1 : 0; // 10～19なら決算

                } else if (child.getNodeName().equals("denno")) {

                    line.m_denNo = child.getTextContent();

                } else if (child.getNodeName().equals("karikamoku")) {

                    shiwake.m_kamokuCD = child.getTextContent();

                } else if (child.getNodeName().equals("karihkamoku")) {

                    shiwake.m_hojoCD = child.getTextContent();

                } else if (child.getNodeName().equals("karibumon")) {

                    shiwake.m_bumonCD = child.getTextContent();

                } else if (child.getNodeName().equals("karitoricd")) {

                    shiwake.m_torihikiCD = child.getTextContent();

                } else if (child.getNodeName().equals("karitorimei")) {

                    shiwake.m_torihikiText = child.getTextContent();

                } else if (child.getNodeName().equals("karizeishubetsu")) {

                    zeiinfo.m_zeiShubetsu = child.getTextContent();

                } else if (child.getNodeName().equals("karijigyokbn")) {

                    zeiinfo.m_gyoshu = child.getTextContent();

                } else if (child.getNodeName().equals("karizeiritsu")) {

                    zeiinfo.m_ritsu = child.getTextContent();

                } else if (child.getNodeName().equals("karizeiuchi")) {

                    zeiinfo.m_uchisoto = child.getTextContent();

                } else if (child.getNodeName().equals("karizeiyunyu")) {

                    // Only this reader fills m_yunyuKbn; the layout-driven reader has no column
                    // number for it.
                    zeiinfo.m_yunyuKbn = child.getTextContent();

                } else if (child.getNodeName().equals("karikingaku")) {

                    zeiinfo.m_kingaku = child.getTextContent();

                } else if (child.getNodeName().equals("karizeigaku")) {

                    zeiinfo.m_zeigaku = child.getTextContent();

                } else if (child.getNodeName().equals("karitekiyo")) {

                    shiwake.m_tekiyoText = child.getTextContent();

                } else if (child.getNodeName().equals("kashikamoku")) {

                    shiwakeKashi.m_kamokuCD = child.getTextContent();

                } else if (child.getNodeName().equals("kashihkamoku")) {

                    shiwakeKashi.m_hojoCD = child.getTextContent();

                } else if (child.getNodeName().equals("kashibumon")) {

                    shiwakeKashi.m_bumonCD = child.getTextContent();

                } else if (child.getNodeName().equals("kashitoricd")) {

                    shiwakeKashi.m_torihikiCD = child.getTextContent();

                } else if (child.getNodeName().equals("kashitorimei")) {

                    shiwakeKashi.m_torihikiText = child.getTextContent();

                } else if (child.getNodeName().equals("kashizeishubetsu")) {

                    zeiinfoKashi.m_zeiShubetsu = child.getTextContent();

                } else if (child.getNodeName().equals("kashijigyokbn")) {

                    zeiinfoKashi.m_gyoshu = child.getTextContent();

                } else if (child.getNodeName().equals("kashizeiritsu")) {

                    zeiinfoKashi.m_ritsu = child.getTextContent();

                } else if (child.getNodeName().equals("kashizeiuchi")) {

                    zeiinfoKashi.m_uchisoto = child.getTextContent();

                } else if (child.getNodeName().equals("kashizeiyunyu")) {

                    zeiinfoKashi.m_yunyuKbn = child.getTextContent();

                } else if (child.getNodeName().equals("kashikingaku")) {

                    zeiinfoKashi.m_kingaku = child.getTextContent();

                } else if (child.getNodeName().equals("kashizeigaku")) {

                    zeiinfoKashi.m_zeigaku = child.getTextContent();

                } else if (child.getNodeName().equals("kashitekiyo")) {

                    shiwakeKashi.m_tekiyoText = child.getTextContent();

                }
            }
        }
        // The tax objects are attached after the loop, so tax elements count wherever they appear
        // in the record, before or after the other fields.
        shiwake.m_zeiInfo = zeiinfo;
        line.m_kari = shiwake;
        shiwakeKashi.m_zeiInfo = zeiinfoKashi;
        line.m_kashi = shiwakeKashi;

        return line;
    }

}
