/*
 * Filters and orders easy-mode records for the CTrgArray base. isMatch keeps a CEasyRec only if it
 * passes every condition element in the CSelInfo, checking date range, account and sub-account,
 * transaction category and counterparty by SelType. sortVect then orders the matched Vector by
 * DenDate. The order is ascending by default, or descending when a type-13 latest-slip element is
 * present, and in that case the result is cut to that element's Kensu count. compareRec supplies
 * the DenDate ordering for the sort.
 */
package AcData;

import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelLatestDenpyo;
import AcData.SelElement.CSelTorihikiBunrui;
import AcData.SelElement.CSelTorihikisaki;

import CmData.CSelDate;
import CmData.CSelElement;

import java.util.Vector;

/**
 * イージーモード用Array
 */
public class CEasyTrgArray extends CTrgArray {
    /**
     * TrgArrayを読み出すときのXMLファイルフレームワークオブジェクト名
     * @return xmlファイル
     */
    protected String getXmlFileName() {
        // Names the XML framework object used when this array is read in.
        return "EasyTrgArray";
    }
    /**
     * selInfoの指す条件にrecが該当する場合にtrueを返す
     * @param rec 対象Object
     * @param selInfo 抽出条件selInfo
     * @return 該当すればtrue
     */
    protected boolean isMatch(Object rec, CSelInfo selInfo) {
        // rec must be a CEasyRec; any other type fails the cast.
        CEasyRec easyRec = (CEasyRec)rec;
        // Each element is a further condition, and the first one that fails returns false, so a
        // record must pass all of them.
        int size = selInfo.SelElements.size();
        for (int i=0; i<size; i++) {
            CSelElement element = selInfo.SelElements.get(i);
            switch (element.SelType) {
            case 1:
                CSelDate selDate = (CSelDate)element;
                if ( selDate.StObj!=null ) {
                    // StObj is an inclusive lower bound: a DenDate before it rejects the record.
                    if ( easyRec.DenDate.compareTo(selDate.StObj) < 0 ) return false;
                }
                if ( selDate.EnObj!=null ) {
                    // EnObj is an exclusive upper bound: a DenDate equal to or after it rejects
                    // the record, so the kept range is [StObj, EnObj).
                    if ( easyRec.DenDate.compareTo(selDate.EnObj) >= 0 ) return false;
                }
                break;
            case 3: {
                CSelKamoku selKamoku = (CSelKamoku)element;
                // Only the first selected account and the first entry in Kinshu are compared.
                CSelHojokamokuRec selHojokamokuRec = (CSelHojokamokuRec)selKamoku.IDs.get(0);
                CShiwake shiwake = (CShiwake)easyRec.Kinshu.get(0);
                // A missing account ID on either side never matches, even when both are null.
                if ( shiwake.KamokuID==null && selHojokamokuRec.KamokuID==null ) {
                    return false;
                } else if ( shiwake.KamokuID==null || selHojokamokuRec.KamokuID==null ) {
                    return false;
                } else if ( !shiwake.KamokuID.equals(selHojokamokuRec.KamokuID) ) {
                    return false;
                } else if ( shiwake.HojokamokuID==null && selHojokamokuRec.HojokamokuID==null ) {
                } else if ( shiwake.HojokamokuID==null || selHojokamokuRec.HojokamokuID==null ) {
                    // Sub-accounts match when both are null, but the record is rejected when
                    // exactly one is null.
                    return false;
                } else if ( !shiwake.HojokamokuID.equals(selHojokamokuRec.HojokamokuID) ) {
                    return false;
                }
                break;
            }
            case 9:
                // Type 9 places no restriction here.
                break;
            case 10: {
                CSelTorihikiBunrui element2 = (CSelTorihikiBunrui)element;
                // An empty selection accepts every record; otherwise only the first selected
                // category ID is compared.
                if ( element2.size()>0 ) {
                    if ( !easyRec.TorihikiBunruiID.equals(element2.get(0)) ) return false;
                }
                break;
            }
            case 11: {
                CSelTorihikisaki element2 = (CSelTorihikisaki)element;
                if ( element2.size()>0 ) {
                    if ( !easyRec.TorihikisakiID.equals(element2.get(0)) ) return false;
                }
                break;
            }
            case 13:
                // Type 13 is applied by sortVect as ordering and a count limit, not as a filter.
                break;     //無視
            default:
                // Unknown types are reported on standard output but do not reject the record.
                System.out.println("＜＜＜想定していないselInfoです！！！＞＞＞"+element.SelType);
            }
        }
        return true;
    }


    /**
     * 取得した条件Vectorのソート（ｶﾞｯﾄﾞ掛け）
     * @param  vect
     * @return 指定された条件Vector
     */
    protected Vector sortVect(Vector vect, CSelInfo selInfo) {
        boolean isAsc = true;
        CSelLatestDenpyo selElement = null;
        int size = selInfo.SelElements.size();
        // Only the first type-13 element found sets descending order and the count limit.
        for (int i=0; i<size; i++) {
            CSelElement element = selInfo.SelElements.get(i);
            if ( element.SelType==13 ) { //最新伝票（降順、後処理で件数よって最新抽出）
                isAsc = false;
                selElement = (CSelLatestDenpyo)element;
                break;
            }
        }

        // This is a bubble sort in place on vect, and the same Vector is returned.
        for (int tmp=vect.size()-1; tmp>=0; tmp--) {
            for (int lo=0; lo<tmp; lo++) {
                // With isAsc true a pair swaps when compareRec is positive, giving ascending
                // DenDate. With isAsc false it swaps when compareRec is zero or negative, giving
                // descending order, and pairs with equal dates are swapped as well.
                if ( isAsc ^ (compareRec(vect.get(lo),vect.get(lo+1))<=0) ) {
                    Object obj = vect.get(lo);
                    vect.set(lo, vect.get(lo+1));
                    vect.set(lo+1, obj);
                }
            }
        }

        if ( selElement!=null ) { //最新伝票で抽出
            int kensu = selElement.Kensu;
            // Keeps the first Kensu records, which are the newest after the descending sort; for
            // example, size 5 with Kensu 3 removes indices 4 and 3 and leaves three.
            if ( vect.size()>kensu ) {
                for (int i=vect.size()-1; i>=kensu; i--) {
                    vect.remove(i);
                }
            }
        }

        return vect;
    }
    /**
     * 取得した条件Vectorのソートために、compareToする関数
     * @param Obj1 CEasyRec reference
     * @param Obj2 CEasyRec reference
     * @return +:Obj1大きい, 0:同じ, -:Obj1小さい
     */
    int compareRec(Object Obj1, Object Obj2) {
        CEasyRec easyRec1 = (CEasyRec)Obj1;
        CEasyRec easyRec2 = (CEasyRec)Obj2;

        // Ordering depends on DenDate alone, so records with equal dates compare as 0.
        return easyRec1.DenDate.compareTo(easyRec2.DenDate);
    }
}
