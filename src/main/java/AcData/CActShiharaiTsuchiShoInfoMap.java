/*
 * Holds notices keyed by payee ID in a HashMap, whose iteration order is not defined, so the ids
 * list carries the order. Both must be kept in step when adding or removing.
 */
package AcData;

import CmData.CActionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 支払い先ID毎の支払通知書を、IDの順番とともに保持する
 */
public class CActShiharaiTsuchiShoInfoMap extends CActionInfo {

    private static final long serialVersionUID = 1L;

    /** 支払い先IDの順番を保持する */
    public List<String> ids = new ArrayList<String>();

    /** 支払い先ID毎の支払通知書を保持する */
    public HashMap<String, CActShiharaiTsuchiShoInfo> shiharaiTsuchisho = new HashMap<String, CActShiharaiTsuchiShoInfo>();

}
