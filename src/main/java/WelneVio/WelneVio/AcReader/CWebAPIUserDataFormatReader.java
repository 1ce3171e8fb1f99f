/*
 * Builds one journal line (CCnvDenLine) with a debit and a credit side from one imported XML
 * record, using a user-defined column layout chosen by the system type. Each call loads three
 * tables: the layout, the tax-code conversions and the data-type conversions. It copies the
 * record's numbered child elements into a slot array, then makes two passes over the layout. The
 * first pass looks for tax-code columns, which decide whether tax data goes into CFuzzyZeiInfo
 * objects filled from separate tax columns or into CSimpleZeiInfo objects looked up by code. The
 * second pass assigns every mapped field. Last, the data-type code is converted into m_KessanType,
 * and a date is built from year, month and day columns when no whole date was read.
 */
package WelneVio.WelneVio.AcReader;

import AcData.CUserDataCnvCTaxSelRec;
import AcData.CUserDataCnvDataTypeRec;
import AcData.CUserDataLayoutRec;
import AcData.CWebAPIImportXmlRec;

import WelneVio.WelneVio.CCnvDenRec.CCnvDenLine;
import WelneVio.WelneVio.CCnvDenRec.CCnvDenLine.CCnvShiwake;
import WelneVio.WelneVio.CCnvDenUtils;

import AcNS.CUtilWebAPIRenkei;

import CmData.CAcException;
import CmData.CRefArray;

import java.util.Arrays;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CWebAPIUserDataFormatReader extends CAbstractWebAPIXmlReader {

    /**
     * Selects which layout and conversion tables CUtilWebAPIRenkei returns on every call; it is
     * set once in the constructor.
     */
    private int m_SystemType;

    public CWebAPIUserDataFormatReader(final int systemType) {
        m_SystemType = systemType;
    }

    @Override
    public CCnvDenLine getXmlLine(final CWebAPIImportXmlRec xmlRec, final CRefArray refArray,
            final int lineNo) {

        // The inherited counter is raised before the table lookups, so a call that throws below
        // has still been counted.
        ReadCount++;
        CRefArray layouts;
        CRefArray selRecs;
        CRefArray dataTypes;
        // If a lookup throws, the exception is printed and rethrown unchecked, so the line fails
        // instead of being read with empty tables.
        try {
            // The tables are fetched again on every call; the reader keeps no copy between lines.
            layouts = CUtilWebAPIRenkei.getUserDataLayout(m_SystemType);
            selRecs = CUtilWebAPIRenkei.getUserDataCnvCTaxSel(m_SystemType);
            dataTypes = CUtilWebAPIRenkei.getUserDataCnvDataType(m_SystemType);
        } catch (CAcException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        CCnvDenLine line = new CCnvDenLine();
        CCnvShiwake shiwake = new CCnvShiwake();
        CCnvShiwake shiwakeKashi = new CCnvShiwake();
        // There is one slot per column up to the highest column the layout reads or appends. The
        // element numbered N is stored at index N - 1; elements numbered past that are not read.
        int slotCount = 0;
        // Example: rows with ItemNum 3 and ConcatenateNum 5, and with ItemNum 4 and ConcatenateNum
        // 0, give slotCount 5, so indexes 0 to 4.
        for (int i = 0; i < layouts.size(); i++) {
            CUserDataLayoutRec layout = (CUserDataLayoutRec)layouts.get(i);
            slotCount = Math.max(slotCount, Math.max(layout.ItemNum, layout.ConcatenateNum));
        }
        String[] txtArray = new String[slotCount];
        // Filling with empty strings means a column that the XML lacks adds nothing to a value,
        // instead of the text "null".
        Arrays.fill(txtArray, "");

        Element elm = xmlRec.getImpData(lineNo - 1);
        line.m_lineNo = lineNo;

        NodeList list = elm.getChildNodes();

        for (int i = 0; i < list.getLength(); i++) {
            Node node = list.item(i);
            // Type 1 is Node.ELEMENT_NODE, so whitespace text and comments between the elements
            // are skipped.
            if (node.getNodeType() == 1) {
                Element child = (Element)node;
                int layoutId;
                try {
                    // The first four characters of the tag are dropped and the rest must be an
                    // integer; for a tag whose fifth character onward is "12", the text lands in
                    // index 11. Tags whose remainder does not parse are ignored.
                    layoutId = Integer.parseInt(child.getNodeName().substring(4)); // 先頭4文字を除いた番号部分を取り出す
                } catch (NumberFormatException e) {
                    continue;
                }
                if (layoutId <= txtArray.length) {
                    txtArray[layoutId - 1] = child.getTextContent();
                }
            }
        }

        String keyKari = new String();      // 借方の税コード
        String keyKashi = new String();     // 貸方の税コード

        // Set when the layout has any tax-code column (101, 102 or 103); it switches the tax data
        // to the CSimpleZeiInfo path for both sides.
        boolean reverseFlag = false;

        for (int i = 0; i < layouts.size(); i++) {
            CUserDataLayoutRec layout = (CUserDataLayoutRec)layouts.get(i);
            int pos = layout.ItemNum - 1;           // idは1始まりなのでマイナス1
            int tempKomokuKbn = layout.HyojyunItemNum;
            int mergeId = layout.ConcatenateNum;
            String subString = new String();
            // A ConcatenateNum of 0 or less means nothing is appended. Otherwise that column's
            // text is added to the end, e.g. column 2 "A1" with column 3 "05" gives "A105".
            if (mergeId > 0) {
                subString = txtArray[mergeId - 1];
            }
            if (101 == tempKomokuKbn) { // 借方／税コード
                keyKari = txtArray[pos] + subString;
                reverseFlag = true;
            }
            if (102 == tempKomokuKbn) { // 貸方／税コード
                keyKashi = txtArray[pos] + subString;
                reverseFlag = true;
            }
            // Because of the break, 101 or 102 rows after the first 103 row are never reached, and
            // 101 or 102 rows before it are overwritten.
            if (103 == tempKomokuKbn) { // 税コード（共通）
                keyKashi = txtArray[pos] + subString;
                keyKari = txtArray[pos] + subString;
                reverseFlag = true;
                break;      // 初出のみ処理するので抜ける
            }
         }

        CFuzzyZeiInfo zeiinfo = null;
        CFuzzyZeiInfo zeiinfoKashi = null;
        CSimpleZeiInfo simpleZeiInfo = null;
        CSimpleZeiInfo simpleZeiInfoKashi = null;

        // Without tax-code columns, both sides get a CFuzzyZeiInfo built from refArray, and its
        // fields are filled from tax columns in the second pass.
        if (!reverseFlag) {
            zeiinfo = new CFuzzyZeiInfo(refArray);
            zeiinfoKashi = new CFuzzyZeiInfo(refArray);
            shiwake.m_zeiInfo = zeiinfo;
            shiwakeKashi.m_zeiInfo = zeiinfoKashi;
        } else {
            String txtKari = new String();
            String txtKashi = new String();
            // 税コード変換テーブルがある場合は、変換後のIDで税情報を取得する
            if (selRecs!= null && selRecs.size() > 0) {
                // These record whether the debit and credit codes matched a conversion entry. Only
                // the first matching row converts each code.
                boolean leftOnly = false;
                boolean rightOnly = false;
                for (int i = 0; i < selRecs.size(); i++) {
                    CUserDataCnvCTaxSelRec selRec = (CUserDataCnvCTaxSelRec)selRecs.get(i);
                    if (!leftOnly && selRec.SourceCd.equals(keyKari)) {
                        keyKari = selRec.TargetCd;
                        leftOnly = true;
                    }
                    if (!rightOnly && selRec.SourceCd.equals(keyKashi)) {
                        keyKashi = selRec.TargetCd;
                        rightOnly = true;
                    }
                }
                // An unmatched code keeps its raw text for sourceCd and its key becomes null
                // before the ID lookup; a matched code leaves its raw text empty.
                if (!leftOnly) {
                    txtKari = keyKari;
                    keyKari = null;
                }
                if (!rightOnly) {
                    txtKashi = keyKashi;
                    keyKashi = null;
                }
                simpleZeiInfo = CSimpleZeiInfo.getZeiInfoByIDForSvr(keyKari);
                simpleZeiInfoKashi = CSimpleZeiInfo.getZeiInfoByIDForSvr(keyKashi);
            } else {
                // Without a conversion table, the raw codes are looked up as codes rather than as
                // IDs, and both raw texts stay empty.
                simpleZeiInfo = CSimpleZeiInfo.getZeiInfoByCodeForSvr(keyKari);
                simpleZeiInfoKashi = CSimpleZeiInfo.getZeiInfoByCodeForSvr(keyKashi);
            }
            // So sourceCd holds the original code only when a conversion table exists and that
            // side's code matched no row in it.
            simpleZeiInfo.sourceCd = txtKari;
            simpleZeiInfoKashi.sourceCd = txtKashi;
            shiwake.m_zeiInfo = simpleZeiInfo;
            shiwakeKashi.m_zeiInfo = simpleZeiInfoKashi;
        }
        line.m_kari = shiwake;
        line.m_kashi = shiwakeKashi;

        String keyDenType = new String();
        String yyyy = new String();
        String mm = new String();
        String dd = new String();

        // Second pass. Rows apply in layout order, so when two rows write the same field the later
        // row wins; for example, a case 8 row followed by a case 31 row leaves the common
        // department on the debit side.
        for (int i = 0; i < layouts.size(); i++) {
            CUserDataLayoutRec layout = (CUserDataLayoutRec)layouts.get(i);
            int pos = layout.ItemNum - 1;           // idは1始まりなのでマイナス1
            int tempKomokuKbn = layout.HyojyunItemNum;
            int mergeId = layout.ConcatenateNum;
            String subString = new String();
            if (mergeId > 0) {
                subString = txtArray[mergeId - 1];
            }
            switch (tempKomokuKbn) {
            case 1: // データ区分
                keyDenType = txtArray[pos] + subString;
                break;
            case 3: // 伝票（取引）日付
                line.m_denDate = txtArray[pos] + subString;
                break;
            case 4: // 伝票番号
                line.m_denNo = txtArray[pos] + subString;
                break;
            case 6: // 借方／科目
                shiwake.m_kamokuCD = txtArray[pos] + subString;
                break;
            case 7: // 借方／補助
                shiwake.m_hojoCD = txtArray[pos] + subString;
                break;
            case 8: // 借方／部門
                shiwake.m_bumonCD = txtArray[pos] + subString;
                break;
            case 9: // 借方／取引先
                shiwake.m_torihikiCD = txtArray[pos] + subString;
                break;
            case 10: // 借方／取引先名
                shiwake.m_torihikiText = txtArray[pos] + subString;
                break;
            // Tax type, business class, rate and inclusive/exclusive fields (11 to 14, 23 to 26,
            // 34 to 37) are kept only in CFuzzyZeiInfo mode and dropped when tax-code columns
            // exist.
            case 11: // 借方／税種別
                if (!reverseFlag) {
                    zeiinfo.m_zeiShubetsu = txtArray[pos] + subString;
                }
                break;
            case 12: // 借方／事業区分
                if (!reverseFlag) {
                    zeiinfo.m_gyoshu = txtArray[pos] + subString;
                }
                break;
            case 13: // 借方／税率
                if (!reverseFlag) {
                    zeiinfo.m_ritsu = txtArray[pos] + subString;
                }
                break;
            case 14: // 借方／内外・内消
                if (!reverseFlag) {
                    zeiinfo.m_uchisoto = txtArray[pos] + subString;
                }
                break;
            // Amounts and tax amounts (15, 16, 27, 28, 38, 39) are kept in both modes and go into
            // whichever tax object reverseFlag selected.
            case 15: // 借方／対象金額
                if (!reverseFlag) {
                    zeiinfo.m_kingaku = txtArray[pos] + subString;
                } else {
                    simpleZeiInfo.m_kingaku = txtArray[pos] + subString;
                }
                break;
            case 16: // 借方／税額
                if (!reverseFlag) {
                    zeiinfo.m_zeigaku = txtArray[pos] + subString;
                } else {
                    simpleZeiInfo.m_zeigaku = txtArray[pos] + subString;
                }
                break;
            case 17: // 借方／摘要
                shiwake.m_tekiyoText = txtArray[pos] + subString;
                break;
            case 18: // 貸方／科目
                shiwakeKashi.m_kamokuCD = txtArray[pos] + subString;
                break;
            case 19: // 貸方／補助
                shiwakeKashi.m_hojoCD = txtArray[pos] + subString;
                break;
            case 20: // 貸方／部門
                shiwakeKashi.m_bumonCD = txtArray[pos] + subString;
                break;
            case 21: // 貸方／取引先
                shiwakeKashi.m_torihikiCD = txtArray[pos] + subString;
                break;
            case 22: // 貸方／取引先名
                shiwakeKashi.m_torihikiText = txtArray[pos] + subString;
                break;
            case 23: // 貸方／税種別
                if (!reverseFlag) {
                    zeiinfoKashi.m_zeiShubetsu = txtArray[pos] + subString;
                }
                break;
            case 24: // 貸方／事業区分
                if (!reverseFlag) {
                    zeiinfoKashi.m_gyoshu = txtArray[pos] + subString;
                }
                break;
            case 25: // 貸方／税率
                if (!reverseFlag) {
                    zeiinfoKashi.m_ritsu = txtArray[pos] + subString;
                }
                break;
            case 26: // 貸方／内外・内消
                if (!reverseFlag) {
                    zeiinfoKashi.m_uchisoto = txtArray[pos] + subString;
                }
                break;
            case 27: // 貸方／対象金額
                if (!reverseFlag) {
                    zeiinfoKashi.m_kingaku = txtArray[pos] + subString;
                } else {
                    simpleZeiInfoKashi.m_kingaku = txtArray[pos] + subString;
                }
                break;
            case 28: // 貸方／税額
                if (!reverseFlag) {
                    zeiinfoKashi.m_zeigaku = txtArray[pos] + subString;
                } else {
                    simpleZeiInfoKashi.m_zeigaku = txtArray[pos] + subString;
                }
                break;
            case 29: // 貸方／摘要
                shiwakeKashi.m_tekiyoText = txtArray[pos] + subString;
                break;
            case 30: // 内部取引
                line.m_naibutoriKb = txtArray[pos] + subString;
                break;
            // The common items (31 to 40) write the same text to the debit and the credit side.
            case 31: // 部門（共通）
                shiwake.m_bumonCD = txtArray[pos] + subString;
                shiwakeKashi.m_bumonCD = txtArray[pos] + subString;
                break;
            case 32: // 取引先（共通）
                shiwake.m_torihikiCD = txtArray[pos] + subString;
                shiwakeKashi.m_torihikiCD = txtArray[pos] + subString;
                break;
            case 33: // 取引先名（共通）
                shiwake.m_torihikiText = txtArray[pos] + subString;
                shiwakeKashi.m_torihikiText = txtArray[pos] + subString;
                break;
            case 34: // 税種別（共通）
                if (!reverseFlag) {
                    zeiinfo.m_zeiShubetsu = txtArray[pos] + subString;
                    zeiinfoKashi.m_zeiShubetsu = txtArray[pos] + subString;
                }
                break;
            case 35: // 事業区分（共通）
                if (!reverseFlag) {
                    zeiinfo.m_gyoshu = txtArray[pos] + subString;
                    zeiinfoKashi.m_gyoshu = txtArray[pos] + subString;
                }
                break;
            case 36: // 税率（共通）
                if (!reverseFlag) {
                    zeiinfo.m_ritsu = txtArray[pos] + subString;
                    zeiinfoKashi.m_ritsu = txtArray[pos] + subString;
                }
                break;
            case 37: // 内外（共通）
                if (!reverseFlag) {
                    zeiinfo.m_uchisoto = txtArray[pos] + subString;
                    zeiinfoKashi.m_uchisoto = txtArray[pos] + subString;
                }
                break;
            case 38: // 対象金額（共通）
                if (!reverseFlag) {
                    zeiinfo.m_kingaku = txtArray[pos] + subString;
                    zeiinfoKashi.m_kingaku = txtArray[pos] + subString;
                } else {
                    simpleZeiInfo.m_kingaku = txtArray[pos] + subString;
                    simpleZeiInfoKashi.m_kingaku = txtArray[pos] + subString;
                }
                break;
            case 39: // 税額（共通）
                if (!reverseFlag) {
                    zeiinfo.m_zeigaku = txtArray[pos] + subString;
                    zeiinfoKashi.m_zeigaku = txtArray[pos] + subString;
                } else {
                    simpleZeiInfo.m_zeigaku = txtArray[pos] + subString;
                    simpleZeiInfoKashi.m_zeigaku = txtArray[pos] + subString;
                }
                break;
            case 40: // 摘要（共通）
                shiwake.m_tekiyoText = txtArray[pos] + subString;
                shiwakeKashi.m_tekiyoText = txtArray[pos] + subString;
                break;
            // Year, month and day are only collected here; they are used below only when case 3
            // left the voucher date empty.
            case 301: // 年
                yyyy = txtArray[pos] + subString;
                break;
            case 302: // 月
                mm = txtArray[pos] + subString;
                break;
            case 303: // 日
                dd = txtArray[pos] + subString;
                break;
            // Numbers not listed here are ignored, including 101 to 103, which the first pass
            // handled.
            default:
                break;
            }

        }

        // With a non-empty table, the first row whose SourceCd matches converts the code, and no
        // match sets it to null so kessanTypeNum stays 0. With no table, the raw text is used.
        if (dataTypes!= null && dataTypes.size() > 0) {
            boolean dataType = false;
            for (int i = 0; i < dataTypes.size(); i++) {
                CUserDataCnvDataTypeRec dataTypeRec = (CUserDataCnvDataTypeRec)dataTypes.get(i);
                if (dataTypeRec.SourceCd.equals(keyDenType)) {
                    keyDenType = dataTypeRec.TargetCd;
                    dataType = true;
                    break;
                }
            }
            if (!dataType) {
                keyDenType = null;
            }
        }
        int kessanTypeNum = 0;
        if (keyDenType != null) {
            kessanTypeNum = CCnvDenUtils.stringToInt(keyDenType, 0);
        }

        // Integer division by 10 picks out 10 to 19: "12" gives 12 / 10 = 1, so m_KessanType is 1,
        // while "5" gives 0 and "20" gives 2, so both give 0.
        boolean kessanKb1 = ((kessanTypeNum / 10) == 1) ? true : false;     // 10～19なら決算
        line.m_KessanType = (kessanKb1) ? 1 : 0;

        // The date parts start as empty strings, so a missing part leaves nothing between the
        // slashes; the parts are joined as year/month/day with no padding or checks.
        if (("".equals(line.m_denDate) || line.m_denDate == null) && yyyy != null && mm != null && dd != null) {
            line.m_denDate = yyyy + "/" + mm + "/" + dd;
        }

        return line;
    }

    /**
     * Scans the layout rows in order and returns true at the first row whose HyojyunItemNum equals
     * hyojyunNum; an empty layout gives false.
     */
    private boolean hasLayout(final int hyojyunNum, final CRefArray layouts) {
        final int size = layouts.getSize();
        for (int i = 0; i < size; i++) {
            CUserDataLayoutRec layout = (CUserDataLayoutRec)layouts.get(i);
            if (hyojyunNum == layout.HyojyunItemNum) {
                return true;
            }
        }
        return false;
    }

}
