/*
 * Resolves a tax class directly from an ID or a code and wraps the matching records for
 * conversion. The static factories search either the client table from CRefTables or a server
 * table fetched through CUtilWebAPIRenkei. Each builds an instance holding the input text and the
 * candidate records. convert accepts exactly one candidate and stores its record, rate and
 * inside/outside index for the getters; none or several candidates are reported as an error.
 */
package WelneVio.WelneVio.AcReader;

import AcData.CRefTables;
import AcData.CZeiKbnArray;
import AcData.CZeiKbnRec;

import WelneVio.WelneVio.CHenkanErrorHolder;

import AcNS.CUtilWebAPIRenkei;

import CmData.CAcException;
import CmData.CRefRec;

import java.util.Vector;

/**
 * 税区分ID・コードから直接求める税区分情報
 */
public class CSimpleZeiInfo extends CAbstractZeiInfo
{
    public String m_zeikbn;

    /**
     * convert reads its length, so it has to be set; each factory here sets it.
     */
    public CZeiKbnRec[]  m_zeikbnRecs;
    public String sourceCd;//CSimpleZeiInfoがどこから取得した税区分か

    // コンバート結果保存用
    private CZeiKbnRec  m_svZeiKbnRec;
    private double  m_svRitsu;
    private int  m_svInout;


    public CSimpleZeiInfo()
    {
    }


    protected boolean convert(CHenkanErrorHolder holder, int lineNo)
    {
        boolean  ret = true;
        CZeiKbnRec[]  zeikbnRecs = m_zeikbnRecs;
        CZeiKbnRec  zeikbnRec;

        // Several candidates, as a display-name match can give, fail just like none; the stored
        // values are reset to null, 0 and -1.
        if (zeikbnRecs.length == 1) {   // 該当が１件のとき
            zeikbnRec = zeikbnRecs[0];
            m_svZeiKbnRec = zeikbnRec;
            m_svRitsu = zeikbnRec.Zeiritsu.doubleValue();
            m_svInout = zeikbnRec.getInoutKbn();
        } else {
            m_svZeiKbnRec = null;
            m_svRitsu = 0;
            m_svInout = -1;

            holder.addFormatError(lineNo, 65586, "税区分[" + m_zeikbn + "]");
            ret = false;
        }

        return ret;
    }


    protected CZeiKbnRec getZeiKbnRec()
    {
        return m_svZeiKbnRec;
    }

    protected double getRitsu() {
        return m_svRitsu;
    }

    protected int getInOut() {
        return m_svInout;
    }


    public static CSimpleZeiInfo getZeiInfoByID(String key)
    {
        // クライアント用
        CZeiKbnArray  zeikbnArr = CRefTables.getZeiKbn();

        return getZeiInfoByID(key, zeikbnArr);
    }

    public static CSimpleZeiInfo getZeiInfoByIDForSvr(String key)
    {
        // サーバ用
        CZeiKbnArray  zeikbnArr = new CZeiKbnArray();

        // If the fetch throws CAcException, the stack trace is printed and the search runs on an
        // empty table, so there are no candidates and convert reports the error later.
        try {
            zeikbnArr.addAll(CUtilWebAPIRenkei.getZeikbnArray());
        } catch (CAcException e) {
            // 取得に失敗した場合は空の税区分一覧で続行する
            e.printStackTrace();
        }

        return getZeiInfoByID(key, zeikbnArr);
    }

    private static CSimpleZeiInfo getZeiInfoByID(String key, CZeiKbnArray  zeikbnArr)
    {
        CZeiKbnRec  zeikbnRec = null;
        // A null or empty key skips the search, and m_zeikbn is then "" rather than the key.
        if (key == null || key.length() == 0) {
        	// 処理なし
        } else {
            zeikbnRec = (CZeiKbnRec)zeikbnArr.get(key);
        }

        CSimpleZeiInfo zeiInfo = new CSimpleZeiInfo();
        if (zeikbnRec == null) {
        	zeiInfo.m_zeikbn = "";
        	zeiInfo.m_zeikbnRecs = new CZeiKbnRec[0];
        } else {
        	// m_zeikbn holds the record's NumberKey, not the ID that was looked up.
        	zeiInfo.m_zeikbn = zeikbnRec.NumberKey;
        	zeiInfo.m_zeikbnRecs = new CZeiKbnRec[] {zeikbnRec};
        }

        return zeiInfo;
    }


    public static CSimpleZeiInfo getZeiInfoByCode(String code)
    {
        if (code == null || code.length() == 0) {   // 入力値なし
            CSimpleZeiInfo  zeiInfo = new CSimpleZeiInfo();

            zeiInfo.m_zeikbn = "";
            zeiInfo.m_zeikbnRecs = new CZeiKbnRec[0];

            return zeiInfo;
        }

        // クライアント用
        CZeiKbnArray  zeikbnArr = CRefTables.getZeiKbn();

        return getZeiInfoByCode(code, zeikbnArr);
    }

    public static CSimpleZeiInfo getZeiInfoByCodeForSvr(String code)
    {
        // サーバ用
        CZeiKbnArray  zeikbnArr = new CZeiKbnArray();

        try {
            zeikbnArr.addAll(CUtilWebAPIRenkei.getZeikbnArray());
        } catch (CAcException e) {
            // 取得に失敗した場合は空の税区分一覧で続行する
            e.printStackTrace();
        }

        return getZeiInfoByCode(code, zeikbnArr);
    }

    private static CSimpleZeiInfo getZeiInfoByCode(String code, CZeiKbnArray  zeikbnArr)
    {
        CZeiKbnRec  zeikbnRec;
        CRefRec[]  recs = zeikbnArr.getRefRecByCode(code, null);
        CZeiKbnRec[]  zeikbnRecs;

        // When no record has this code, records whose display name equals it are collected
        // instead, possibly more than one; m_zeikbn keeps the input text either way.
        if (recs.length == 0)
        {   // 該当なし
            Vector  tmpVec = new Vector();
            int  outSize = zeikbnArr.size();

            for (int i=0; i<outSize; ++i)
            {
                zeikbnRec = (CZeiKbnRec)zeikbnArr.get(i);

                if (zeikbnRec.HyojiMeisho.equals(code))
                {   // 表示名称と一致
                    tmpVec.add(zeikbnRec);
                }
            }

            zeikbnRecs = new CZeiKbnRec[tmpVec.size()];
            zeikbnRecs = (CZeiKbnRec[])tmpVec.toArray(zeikbnRecs);
        }
        else
        {   // 該当有り
            zeikbnRecs = new CZeiKbnRec[recs.length];
 
            System.arraycopy(recs, 0, zeikbnRecs, 0, recs.length);
        }

        CSimpleZeiInfo zeiInfo = new CSimpleZeiInfo();
        zeiInfo.m_zeikbn = code;
        zeiInfo.m_zeikbnRecs = zeikbnRecs;

        return zeiInfo;
    }

}
