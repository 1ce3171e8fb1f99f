/*
 * Checks five text fields of a tax classification (tax kind, business category, inside/outside
 * code, rate, domestic/import code) and resolves them to one record of the tax-class table given
 * to the constructor. convert checks each field against the flags CZeiKbnRec.getCheckFlags returns
 * for the tax kind and reports each bad field to the error holder. It then searches the table and
 * stores the record, the rate as a fraction and the inside/outside index. The getters return only
 * those stored values, so they mean something only after convert has run; getZeiKbnInfo runs the
 * same search from numbers and stores nothing.
 */
package WelneVio.WelneVio.AcReader;

import AcData.CZeiKbnArray;
import AcData.CZeiKbnRec;

import WelneVio.WelneVio.CCnvDenUtils;
import WelneVio.WelneVio.CHenkanErrorHolder;

import CmData.CRefArray;

/**
 * あいまい検索可能な税区分情報
 */
public class CFuzzyZeiInfo extends CAbstractZeiInfo
{
    public String  m_zeiShubetsu;   // 税種別
    public String  m_gyoshu;        // 事業区分
    public String  m_uchisoto;      // 内外区分
    public String  m_ritsu;         // 税率
    public String  m_yunyuKbn;      // 国内輸出入

    // 税区分レコード集合
    private CRefArray  m_zeikbnArray;

    // コンバート結果保存用
    private CZeiKbnRec  m_svZeiKbnRec;
    private double  m_svRitsu;
    private int  m_svInout;



    /**
     * コンストラクタ
     * @param zeikbnArray 税区分レコード集合
     */
    public CFuzzyZeiInfo(CRefArray zeikbnArray)
    {
        m_zeikbnArray = zeikbnArray;
    }


     /**
     * 税区分取得
     * @param holder エラーホルダ
     * @param lineNo 行番号
     * @return 正常ならtrue
     */
    protected boolean convert(CHenkanErrorHolder holder, int lineNo)
    {
        // Turns false on any failed check, but checking goes on, so every bad field is reported in
        // one pass.
        boolean ret = true;
        CZeiKbnRec zeikbnRce;
        int zsCD;
        int uSCD;
        int yuCD;
        int ucCD;
        int ritsu;
        int inOut;
        byte chkFlg;

        //////////////////////////////////////////////////////////
        // 個々の情報の整合性チェック
        //////////////////////////////////////////////////////////
        // 税種別
        zsCD = CCnvDenUtils.stringToInt(m_zeiShubetsu, -1);
        // These flags decide which of the checks below apply; a set CHK_ERR bit is reported as an
        // invalid tax kind.
        chkFlg = CZeiKbnRec.getCheckFlags(zsCD);
        if ((chkFlg & CZeiKbnRec.CHK_ERR) != 0) {
            // チェック対象データ
            holder.addFormatError(lineNo, 65586, "税種別[" + m_zeiShubetsu + "]");
            ret = false;
        }
        // A null or empty business category becomes "0" before parsing, so it passes the 0 to 6
        // range check, and the error text and the search both see "0".
        if ( (m_gyoshu == null) || (m_gyoshu.equals("")) )
        {
            // 事業区分が無ければ事業区分 "0"のセット
            m_gyoshu = "0";
        }
        // 事業区分
        uSCD = CCnvDenUtils.stringToInt(m_gyoshu, -1);
        if ((chkFlg & CZeiKbnRec.CHK_JIGYO) != 0) {
            // チェック対象データ
            if ( (uSCD < 0)  ||  (uSCD > 6) )
            {
                holder.addFormatError(lineNo, 65586, "事業区分[" + m_gyoshu + "]");
                ret = false;
            }
        }

        //消費税率（単位％）
        ritsu = CCnvDenUtils.stringToInt(m_ritsu, 0);
        if ((chkFlg & CZeiKbnRec.CHK_RITSU) != 0) {
            // チェック対象データ
            switch (ritsu) {
                case 0:
                case 3:
                case 5:
                case 8:
                    break;

                default:
                    holder.addFormatError(lineNo, 65586, "消費税率[" + m_ritsu + "]");
                    ret = false;
                    break;
            }
        }

        //内外区分
        ucCD = CCnvDenUtils.stringToInt(m_uchisoto, -1);
        // Input codes 1, 2, 3 become indexes 0, 1, 2, e.g. "2" gives inOut 1; without the check
        // the search uses 3, and an invalid code leaves -1.
        if ((chkFlg & CZeiKbnRec.CHK_INOUT) != 0) {
            // チェック対象データ
            switch (ucCD) {
                case 1:
                    inOut = 0;
                    break;

                case 2:
                    inOut = 1;
                    break;

                case 3:
                    inOut = 2;
                    break;

                default:
                    inOut = -1;
                    holder.addFormatError(lineNo, 65586, "内外別記[" + m_uchisoto + "]");
                    ret = false;
                    break;
            }
        } else {
            // 内外のチェックなし
            inOut = 3;
        }

        // 国内輸出入
        yuCD = CCnvDenUtils.stringToInt(m_yunyuKbn, -1);
        if ((chkFlg & CZeiKbnRec.CHK_YUNYU) != 0) {
            // チェック対象データ
            if (ritsu == 8) {
                // 税率8%の場合のみ、国内輸出入をチェックする
                switch (yuCD) {
                    // Accepted codes are 1 and 5 to 7; at any rate other than 8 the code is not
                    // checked but still goes into the search.
                    case 1:
                        break;

                    case 5:
                    case 6:
                    case 7:
                        break;

                    default:
                        holder.addFormatError(lineNo, 65586, "国内輸出入[" + m_yunyuKbn + "]");
                        ret = false;
                        break;
                }
            }
        }

        //////////////////////////////////////////////////////
        // 税区分コード取得
        //////////////////////////////////////////////////////
        zeikbnRce = getZeikbnCode(zsCD, uSCD, ((double)ritsu)/100.0, inOut, yuCD);
        if (zeikbnRce == null) {
            StringBuffer errBuf = new StringBuffer();
            errBuf.append("税種別[" + m_zeiShubetsu + "]");
            errBuf.append("事業区分[" + m_gyoshu + "]");
            errBuf.append("消費税率[" + m_ritsu + "]");
            errBuf.append("内外別記[" + m_uchisoto + "]");
            errBuf.append("国内輸出入[" + m_yunyuKbn + "]");

            holder.addFormatError(lineNo, 65586, errBuf.toString());
            ret = false;
        }

        // Stored on success and failure alike; after a failed search the record is null while the
        // rate and inOut still hold the parsed values.
        m_svZeiKbnRec = zeikbnRce;
        m_svRitsu = (double)ritsu / 100.0;
        m_svInout = inOut;

        return ret;
    }


    /**
     * 税種別、事業区分、税率、内外区分、国内輸出入から税区分コード取得
     * @param zeishubetsu 税種別
     * @param gyoshu 事業区分
     * @param ritsu 税率
     * @param inout 内外区分
     * @param kokunaiyushutsu 国内輸出入
     * @return 税区分レコード（なければnull）
     */
    private CZeiKbnRec getZeikbnCode(int zeishubetsu, int gyoshu,
                                     double ritsu, int inout, int kokunaiyushutsu)
    {
        int i;
        CZeiKbnRec zeiRec;
        CZeiKbnArray  zeikbnArr = new CZeiKbnArray();

        // A table that is not already a CZeiKbnArray is copied into a new one on every call.
        if (m_zeikbnArray instanceof CZeiKbnArray) {
            zeikbnArr = (CZeiKbnArray)m_zeikbnArray;
        } else {
            // CZeiKbnArray以外のときは詰め替える
            zeikbnArr.addAll(m_zeikbnArray);
        }

        // テーブルの要素数取得
        int  max = zeikbnArr.getAllSize();

        for (i=0; i<max; ++i)
        {
            zeiRec = (CZeiKbnRec)zeikbnArr.getFromAll(i);

            // Separate-form records are never returned even when their fields match; the first
            // remaining match in table order wins.
            if ( CZeiKbnRec.isBekkiyo(zeiRec) )
            {
                // 別記様式　→　該当無し
                continue;
            }

            if (zeiRec.eqauls(zeishubetsu, gyoshu, ritsu, inout, kokunaiyushutsu))
            {
                return zeiRec; // 発見
            }
        }

        return null;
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


    /**
     * Maps inside/outside codes like convert, but other codes pass through unchanged, nothing is
     * reported or stored, and ritsu is a percentage divided by 100 here.
     */
    protected CZeiKbnRec getZeiKbnInfo(int zeishubetsu, int gyoshu, double ritsu, int uchisoto, int kokusai)
    {
        byte chkFlg = CZeiKbnRec.getCheckFlags(zeishubetsu);

        //内外区分
        if ((chkFlg & CZeiKbnRec.CHK_INOUT) != 0) {
            // チェック対象データ
            switch (uchisoto) {
                case 1:
                    uchisoto = 0;
                    break;

                case 2:
                    uchisoto = 1;
                    break;

                case 3:
                    uchisoto = 2;
                    break;
            }
        } else {
            // 内外のチェックなし
            uchisoto = 3;
        }

        return getZeikbnCode(zeishubetsu, gyoshu, ritsu / 100.0, uchisoto, kokusai);
    }

}
