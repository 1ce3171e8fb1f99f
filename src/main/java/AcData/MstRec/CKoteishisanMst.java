/*
 * Holds one fixed-asset master record: a composite string key, entered values such as acquisition
 * price, service and reduction dates, subsidy and depreciation settings, and the period figures
 * derived from them (depreciation basis, computed and booked depreciation, book values, subsidy
 * drawdown and repayment). setup resolves department, account and sub-account codes against the
 * reference tables and clears codes that cannot be resolved. refreshAll recalculates the derived
 * fields by calling most refreshX methods in a fixed order; each compares this record with a
 * snapshot and recomputes only when one of its inputs differs, and rounds repeat until nothing
 * changes. A twelve-slot executed-month flag array, indexed by the fiscal year's month sequence,
 * is stored as a '0'/'1' string, and the XML writer and reader mirror each other field by field.
 */
package AcData.MstRec;

import AcData.CAcDataConstant;
import AcData.CBumonRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CShokyakuInfo;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

//========================================================================
//  固定資産マスタクラス
//========================================================================
public class CKoteishisanMst extends CMstRec {
    private static final long serialVersionUID = 1L;

    // マスタレコード項目の宣言
    public double Suryo;    // 数量
    /**
     * setup sets this to null when department management is off or the code is not found in the
     * department table.
     */
    public String BumonCd;  // 部門コード
    /**
     * Transient, so Java serialization skips it, and writeXmlContents does not write it; setup
     * fills it from the reference tables.
     */
    public transient CBumonRec BumonRec;
    public String KamokuCd; // 科目コード
    public transient CKamokuRec KamokuRec;
    public String HojoCd;   // 補助コード
    public transient CHojokamokuRec HojokamokuRec;
    public CDateRec ShutokuDate;    // 取得年月日
    public long ShutokuKakaku;  // 取得価額
    public long Hojokin;    // 補助金
    public long ShokanHojokin;  // 返還補助金
    public int MinyukinNensu;   // 未入金年数
    public int NyukinYoteiNensu;    // 入金予定年数
    public CDateRec JigyoDateFrom;  // 事業供用年月日(自)
    public CDateRec JigyoDateTo;    // 事業供用年月日(至)
    public long ZanzonKakaku;   // 残存価額
    public double ZanzonWariai; // 残存割合
    public long ZanzonGendoGaku;    // 残存限度額
    public double ZanzonGendoWariai;    // 残存限度額割合
    public long BiboKakaku; // 備忘価額
    public CDateRec GenshoDate; // 減少年月日
    public String GenshoJiyu;   // 減少事由
    public boolean useGenshoDateSk = false; // 減少年月日償却使用フラグ
    public String Tekiyo;   // 摘要
    public String SkFlg;    // 償却区分フラグ
    public String SkHou;    // 償却方法
    public int TaiyoNensu;  // 耐用年数
    public double SkRitsu;  // 償却率
    public long HoshoGaku;  // 保証額
    public double HoshoRitsu;   // 保証率
    public double KaiteiSkRitsu;    // 改定償却率
    /**
     * Amount computed by refreshSanshutsuSk for method code 1 when the yearly amount falls below
     * HoshoGaku; several branches reset it to 0.
     */
    private long KaiteiShutokuKakaku;    // 改定取得価格
    /**
     * Stored value that takes precedence over KaiteiShutokuKakaku in the getter; a value of 0
     * means none is stored and the amount is calculated.
     */
    private long KaiteiShutokuKakakuDB;  // 改定取得価格(DB用)
    /**
     * Read by refreshSanshutsuSk: when true, a reduced asset keeps its computed
     * KaiteiShutokuKakaku instead of having it cleared; setAll does not copy this flag.
     */
    public boolean isChangeKaiteiShutokuKakaku = false;
    public String HojokinTkHou; // 補助金取崩方法
    public long SkKiso; // 償却基礎
    public long SanshutsuSk;    // 算出償却額
    public long ZogenSk;    // 増減償却額
    public long TokiSkGendo;    // 当期償却限度額
    public long TokiSkChoka;    // 当期償却超過額
    public long SkChokaRuikei;  // 償却超過累計額
    public int SkTsukiBunshi;   // 償却月数分子
    public int SkTsukiBunbo;    // 償却月数分母
    public long KishuChobo; // 期首帳簿価額
    /**
     * Opening value for the period's calculations: ShutokuKakaku when the asset entered service
     * within the current year, otherwise KishuChobo.
     */
    protected long KichuChobo;  // 期中帳簿価額
    public long KishuGenkaSkRuikei; // 期首減価償却累計額
    public long TokiGenkaSk;    // 当期減価償却額
    public long KimatsuGenkaSkRuikei;   // 期末減価償却累計額
    public long KimatsuChobo;   // 期末帳簿価額
    public long HojokinKishu;   // 補助金期首
    protected long HojokinKichu;    // 補助金期中
    public long HojokinTkKishuRuikei;   // 補助金取崩期首累計
    public long TokiHojokinTk;  // 当期補助金取崩
    public long HojokinTkKimatsuRuikei; // 補助金取崩期末累計
    public long HojokinKimatsu; // 補助金期末
    public long YoteiShokanHojokinKishu;    // 予定返還補助金期首
    public long TokiShokanHojokin;  // 当期返還補助金
    public long YoteiShokanHojokinKimatsu;  // 予定返還補助金期末
    public String WrtDt;    // 更新日付
    public String WrtTm;    // 更新時間
    /**
     * One slot per month of the fiscal year, indexed by the month sequence from
     * CAcNendo.getMonthSeq; ExeFlgCount is a compile-time constant, so it is available to this
     * initializer even though it is declared below.
     */
    private boolean ExeFlg[] = new boolean[ExeFlgCount];    // 実行済みフラグ
    public static final int ExeFlgCount = 12;
    public String TatsujinCD;   // 達人コード

    public long getKaiteiShutokuKakaku() {
        // Prefers the stored value: with KaiteiShutokuKakakuDB 480,000 the result is 480,000
        // whatever was computed; with it at 0 and the computed value at 500,000, the result is
        // 500,000.
        return KaiteiShutokuKakakuDB == 0 ? KaiteiShutokuKakaku : KaiteiShutokuKakakuDB;
    }
    public void setKaiteiShutokuKakaku(long kaitei) {
        // Writes both fields, so a non-zero argument makes isAutoCalcKaiteiShutokuKakaku return
        // false and switches refreshSkKiso and refreshSanshutsuSk to the stored-value branches.
        KaiteiShutokuKakaku = kaitei;
        KaiteiShutokuKakakuDB = kaitei;
    }
    public boolean isAutoCalcKaiteiShutokuKakaku() {
        // True while no revised price is stored; refreshSkKiso and refreshSanshutsuSk then fall
        // back to the figures based on acquisition price.
        return KaiteiShutokuKakakuDB == 0;
    }

    /**
     * 期中帳簿価額の設定
     * @param ac 当期 (CAcNendo)
     */
    public void setKichuChobo(CAcNendo ac) {
        // For an asset that entered service this year the opening book value is the full
        // acquisition price, because there was no book value at the start of the year.
        if (isKichuTouroku(ac)) {
            KichuChobo = ShutokuKakaku;
        } else {
            KichuChobo = KishuChobo;
        }
    }

    /**
     * 期中登録の場合は
     * 入力された期首帳簿価額を無視し0を設定
     * @param ac 当期 (CAcNendo)
     */
    public void setKishuChobo(CAcNendo ac) {
        // Outside the in-year case the entered opening book value is left as it is.
        if (isKichuTouroku(ac)) {
            KishuChobo = 0;
        }
    }

    /**
     * 期中帳簿価額を得る
     * @return long 期中帳簿価額
     */
    public long getKichuChobo() {
        return KichuChobo;
    }

    /**
     * 期中補助金の設定
     * @param ac 当期 (CAcNendo)
     */
    public void setHojokinkichu(CAcNendo ac) {
        if (isKichuTouroku(ac)) {
            // Mirrors setKichuChobo: an asset that entered service this year starts the period
            // with the full subsidy, otherwise with the opening subsidy balance.
            HojokinKichu = Hojokin;
        } else {
            HojokinKichu = HojokinKishu;
        }
    }

    /**
     * 期中登録の場合は
     * 入力された期首補助金を無視し0を設定
     * @param ac 当期 (CAcNendo)
     */
    public void setHojoKinKishu(CAcNendo ac) {
        // Nothing is done for a record without a subsidy (Hojokin of 0), so its HojokinKishu stays
        // as entered.
        if (useHojokin()) {
            if (isKichuTouroku(ac)) {
                HojokinKishu = 0;
            }
        }
    }

    /**
     * 期中補助金を得る
     * @return long 期中補助金
     */
    public long getHojokinKichu() {
        return HojokinKichu;
    }

    /**
     * 実行済みフラグを得る
     * @return java.lang.String
     */
    public String getExeFlg() {
        // Slot 0 comes first; with only slots 0 and 2 set, the result is "101000000000", always
        // ExeFlgCount characters long.
        StringBuffer sb = new StringBuffer(ExeFlgCount);
        for (int i = 0; i < ExeFlgCount; i++) {
            sb.append(ExeFlg[i] ? '1' : '0');
        }
        return sb.toString();
    }

    /**
     * 実行済みフラグを設定する
     * @param flgs java.lang.String
     */
    public void setExeFlg(String flgs) {
        // Null counts as an empty string, which clears every slot; characters past ExeFlgCount are
        // ignored.
        char array[] = flgs == null ? new char[0] : flgs.toCharArray();
        int len = array.length;
        if (len > ExeFlgCount) {
            len = ExeFlgCount;
        }
        for (int i = 0; i < len; i++) {
            // Any character other than '1' clears its slot, so "1x1" sets slots 0 and 2 and clears
            // slot 1.
            switch (array[i]) {
                case '1':
                    ExeFlg[i] = true;
                    break;
                default:
                    ExeFlg[i] = false;
            }
        }
        // Slots past the end of a short string are cleared, so "11" leaves slots 2 through 11
        // false rather than keeping old values.
        for (int i = len; i < ExeFlgCount; i++) {
            ExeFlg[i] = false;
        }
    }

    /**
     * 実行済みフラグを設定する
     * @param tf boolean
     */
    public void setExeFlg(boolean tf) {
        // Sets or clears all twelve slots, including any past the year's month count.
        for (int i = 0; i < ExeFlgCount; i++) {
            ExeFlg[i] = tf;
        }
    }

    /**
     * 実行済みフラグを設定する（期間指定）
     * @param ac 年度 (CAcNendo)
     * @param jigyo 設定する期間
     * @param check 設定する値
     */
    public void setExeFlg(CAcNendo ac, CDateRange jigyo, boolean check) {
        // Both ends of the range are turned into month sequences of this year and used directly as
        // array indices, so the range is expected to lie within the year.
        int startIndex = ac.getMonthSeq(jigyo.getKaishibi());
        int endIndex = ac.getMonthSeq(jigyo.getSaishubi());
        // The loop is inclusive at both ends: a range from month sequence 2 to 4 sets slots 2, 3
        // and 4.
        for (int i = startIndex; i <= endIndex; i++) {
                ExeFlg[i] = check;
        }
        // Slots past the year's month count are always cleared, so a six-month year keeps slots 6
        // through 11 false whatever the range was.
        for (int i = ac.getMonthCount(); i < ExeFlgCount; i++) {
            ExeFlg[i] = false;
        }
    }

    /**
     * 実行済みフラグ検査
     * @param ac 当期 (CAcNendo)
     * @return boolean true=実行済みあり
     */
    public boolean checkExeFlg(CAcNendo ac) {
        // The asset's service period is mapped to month sequences; a result of -1 is replaced by
        // the first or last month of the year, so an open or out-of-year end covers the year up to
        // that edge.
        int kyoyou1 = ac.getMonthSeq(JigyoDateFrom);
        int kyoyou2 = ac.getMonthSeq(JigyoDateTo);
        if (kyoyou1 == -1) {
            kyoyou1 = ac.getMonthSeq(ac.getKishu());
        }
        if (kyoyou2 == -1) {
            kyoyou2 = ac.getMonthSeq(ac.getKimatsu());
        }
        // Returns at the first executed month found; if the start index comes after the end index
        // the loop does not run and the result is false.
        for (int i = kyoyou1; i <= kyoyou2; i++) {
            if (ExeFlg[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * 実行済みフラグ検査
     * @param ac 当期 (CAcNendo)
     * @return boolean true=全て実行済み
     */
    public boolean checkExeFlgAll(CAcNendo ac) {
        // Uses the same range rules as checkExeFlg but needs every month in the range to be
        // executed; an empty range (start after end) gives true.
        int kyoyou1 = ac.getMonthSeq(JigyoDateFrom);
        int kyoyou2 = ac.getMonthSeq(JigyoDateTo);
        if (kyoyou1 == -1) {
            kyoyou1 = ac.getMonthSeq(ac.getKishu());
        }
        if (kyoyou2 == -1) {
            kyoyou2 = ac.getMonthSeq(ac.getKimatsu());
        }
        for (int i = kyoyou1; i <= kyoyou2; i++) {
            if (!ExeFlg[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * 期間末尾に続く未実行月のうち最初の月の日付を取得
     * @param ac 当期 (CAcNendo)
     * @return CDateRec 未実行月がない場合はnull
     */
    public CDateRec getShokyakuEndDate(CAcNendo ac) {
        int kyoyou1 = ac.getMonthSeq(JigyoDateFrom);
        int kyoyou2 = ac.getMonthSeq(JigyoDateTo);
        // A value of 12 means no unexecuted month was found, which makes the method return null.
        int flgseq = 12;
        CDateRec enddate = new CDateRec();
        if (kyoyou1 == -1) {
            kyoyou1 = ac.getMonthSeq(ac.getKishu());
        }
        if (kyoyou2 == -1) {
            kyoyou2 = ac.getMonthSeq(ac.getKimatsu());
        }
        // Scans backwards from the end of the service range and stops at the first executed month,
        // so flgseq ends at the earliest month of the unbroken run of unexecuted months at the
        // end. With range 0 to 11 and months 0 to 7 executed, flgseq becomes 11, 10, 9 and then 8,
        // and the loop stops at 7.
        for (int i = kyoyou2; i >= kyoyou1; i--) {
            if (ExeFlg[i]) {
                break;
            }
            flgseq = i;
        }
        // When the last month of the range is executed the loop breaks immediately and flgseq
        // stays at 12.
        if (flgseq >= 12) {
            return null;
        }
        // The month sequence is turned back into a date through ac.getGeshoByNo, so the date comes
        // from the fiscal year passed in.
        enddate = ac.getGeshoByNo(flgseq);
        return enddate;
    }
    //================================================================
    //  コンストラクタ
    //================================================================
    public CKoteishisanMst() {
        // 継承元項目の初期設定
        setID("",0,"","");
        // JigyoDateTo and GenshoDate stay null, so a new record counts as not reduced
        // (useGenshoDate is false) and has an open-ended service period.
        ShutokuDate = new CDateRec();
        JigyoDateFrom = new CDateRec();
    }
    //================================================================
    //  メソッド(public static)
    //================================================================
    public static String createID(String sc,int kt,String ns,String ng) {
        // The getters below cut the key at offsets 0, 4, 8, 18 and 20, so each part has to come
        // out at exactly the widths passed here: 4, 4, 10 and 2 characters, for 20 in total.
        sc = CCmConstant.rightPad(4, sc);
        // The period number takes up characters 4 to 8; getPeriod trims them and parses them back
        // into an int.
        String nt = CCmConstant.format(4, kt);
        ns = CCmConstant.rightPad(10, ns);
        ng = CCmConstant.rightPad(2, ng);

        return sc + nt + ns + ng;
    }

    public static String getShitencd(String s) {
        // The argument needs at least 4 characters, or substring throws
        // StringIndexOutOfBoundsException.
        return CSjis.AcTrim(s.substring(0,4));
    }

    public static int getPeriod(String s) {
        // Integer.parseInt throws NumberFormatException when the trimmed characters 4 to 8 are not
        // a whole number.
        return Integer.parseInt(CSjis.AcTrim(s.substring(4,8)));
    }

    public static String getNo1(String s) {
        // Characters 8 to 18, trimmed, so padding added by createID is removed again.
        return CSjis.AcTrim(s.substring(8,18));
    }

    public static String getNo2(String s) {
        // The last two characters of the 20-character key, trimmed.
        return CSjis.AcTrim(s.substring(18,20));
    }
    //================================================================
    //  メソッド(public)
    //================================================================
    public String getShitencd() {
        // Reads the key held in ID, so it reflects whichever setID form was called last.
        return getShitencd(ID);
    }

    public int getPeriod() {
        return getPeriod(ID);
    }

    public String getNo1() {
        return getNo1(ID);
    }

    public String getNo2() {
        return getNo2(ID);
    }

    public void setID(String id) {
        // Unlike the four-argument form, this only replaces ID and leaves NumberKey, RomanKey and
        // KanaKey as they were.
        ID = id;
    }

    public void setID(String sc,int kt,String ns,String ng) {
        // The lookup keys are reset together with ID: NumberKey takes the whole composite key and
        // the roman and kana keys are emptied.
        ID = createID(sc,kt,ns,ng);
        NumberKey = ID;
        RomanKey = "";
        KanaKey = "";
    }

    public boolean isBlank() {
        // Same result as super.isBlank(); no field of this class changes the answer.
        if (!super.isBlank())   return false;
        return true;
    }

    public Object clone() {
        // A fresh instance is filled by setAll, so the transient BumonRec, KamokuRec and
        // HojokamokuRec are not carried over and the copy needs setup before they are used.
        CKoteishisanMst mst = new CKoteishisanMst();
        mst.setAll(this);

        return mst;
    }

    public void setAll(CKoteishisanMst rec) {
        // 継承元の項目の設定
        super.setAll(rec);

        // マスタレコードの項目の設定
        Suryo = rec.Suryo;
        BumonCd = rec.BumonCd;
        KamokuCd = rec.KamokuCd;
        HojoCd = rec.HojoCd;
        // Date fields go through the private clone helper, which calls CDateRec.clone() and keeps
        // null as null.
        ShutokuDate = clone(rec.ShutokuDate);
        ShutokuKakaku = rec.ShutokuKakaku;
        Hojokin = rec.Hojokin;
        ShokanHojokin = rec.ShokanHojokin;
        MinyukinNensu = rec.MinyukinNensu;
        NyukinYoteiNensu = rec.NyukinYoteiNensu;
        JigyoDateFrom = clone(rec.JigyoDateFrom);
        JigyoDateTo = clone(rec.JigyoDateTo);
        ZanzonKakaku = rec.ZanzonKakaku;
        ZanzonWariai = rec.ZanzonWariai;
        ZanzonGendoGaku = rec.ZanzonGendoGaku;
        ZanzonGendoWariai = rec.ZanzonGendoWariai;
        BiboKakaku = rec.BiboKakaku;
        GenshoDate = clone(rec.GenshoDate);
        GenshoJiyu = rec.GenshoJiyu;
        useGenshoDateSk = rec.useGenshoDateSk; // 減少年月日償却使用フラグ
        Tekiyo = rec.Tekiyo;
        SkFlg = rec.SkFlg;
        SkHou = rec.SkHou;
        TaiyoNensu = rec.TaiyoNensu;
        SkRitsu = rec.SkRitsu;
        HoshoGaku = rec.HoshoGaku;
        HoshoRitsu = rec.HoshoRitsu;
        KaiteiSkRitsu = rec.KaiteiSkRitsu;
        // Both revised-price fields are private and copied directly, so the copy's getter gives
        // the same result as the source.
        KaiteiShutokuKakaku = rec.KaiteiShutokuKakaku;
        KaiteiShutokuKakakuDB = rec.KaiteiShutokuKakakuDB;
        HojokinTkHou = rec.HojokinTkHou;
        SkKiso = rec.SkKiso;
        SanshutsuSk = rec.SanshutsuSk;
        ZogenSk = rec.ZogenSk;
        TokiSkGendo = rec.TokiSkGendo;
        TokiSkChoka = rec.TokiSkChoka;
        SkChokaRuikei = rec.SkChokaRuikei;
        SkTsukiBunshi = rec.SkTsukiBunshi;
        SkTsukiBunbo = rec.SkTsukiBunbo;
        KishuChobo = rec.KishuChobo;
        KishuGenkaSkRuikei = rec.KishuGenkaSkRuikei;
        TokiGenkaSk = rec.TokiGenkaSk;
        KimatsuGenkaSkRuikei = rec.KimatsuGenkaSkRuikei;
        KimatsuChobo = rec.KimatsuChobo;
        HojokinKishu = rec.HojokinKishu;
        HojokinTkKishuRuikei = rec.HojokinTkKishuRuikei;
        TokiHojokinTk = rec.TokiHojokinTk;
        HojokinTkKimatsuRuikei = rec.HojokinTkKimatsuRuikei;
        HojokinKimatsu = rec.HojokinKimatsu;
        YoteiShokanHojokinKishu = rec.YoteiShokanHojokinKishu;
        TokiShokanHojokin = rec.TokiShokanHojokin;
        YoteiShokanHojokinKimatsu = rec.YoteiShokanHojokinKimatsu;
        WrtDt = rec.WrtDt;
        WrtTm = rec.WrtTm;
        // The flags are copied one by one into this record's own array, so the two records do not
        // share one array afterwards.
        for (int i = 0; i < ExeFlgCount; i++) {
            ExeFlg[i] = rec.ExeFlg[i];
        }
        TatsujinCD = rec.TatsujinCD;
        // The protected period values are copied too, so a snapshot taken by refreshAll holds the
        // same KichuChobo and HojokinKichu that the refresh methods compare against.
        KichuChobo = rec.KichuChobo;
        HojokinKichu = rec.HojokinKichu;
    }

    private CDateRec clone(CDateRec rec) {
        // Null stays null, which keeps the null checks in equals and useGenshoDate valid on the
        // copy.
        return rec == null ? null : rec.clone();
    }

    public CRefRec createRefRec() {
        // No reference record is produced for this master; callers get null.
        return null;
    }

    public void setup(CAcNendo nendo) {
        // 継承元の項目のセットアップ
        super.setup(nendo);

        //-----------------------------------------------------------
        // マスタレコードの項目のセットアップ
        //-----------------------------------------------------------
        // 部門
        if (BumonCd != null && !BumonCd.equals("")) {
            // An empty or null BumonCd skips this whole block, so only a non-empty code can be
            // cleared.
            boolean bumon = nendo.isBumonKanri();
            if (bumon) {
                // Looked up in the raw input department table by code; a code that does not
                // resolve is cleared so the record does not point at a missing department.
                CBumonRec rec = (CBumonRec)CRefTables.getRawInpBumon().get(BumonCd);
                if (rec != null) {  // 部門設定
                    BumonRec = rec;
                } else {
                    BumonCd = null;  // 存在しない部門は未設定とする
                }
            } else {
                BumonCd = null;  // 部門管理していない場合は未設定とする
            }
        }
        // 科目
        if (KamokuCd != null && !KamokuCd.equals("")) {
            // An empty or null KamokuCd skips the block, leaving HojoCd as it is; a KamokuCd that
            // does not resolve is itself kept, and only HojoCd is cleared.
            CKamokuRec rec = (CKamokuRec)CRefTables.getRawKamoku().get(KamokuCd);
            if (rec != null) {  // 科目設定
                KamokuRec = rec;
                if (!KamokuRec.hasHojokamoku()) {
                    // An account without sub-accounts cannot hold a sub-account code, so any
                    // entered code is dropped.
                    HojoCd = null;  // 補助可能でない科目は補助未設定とする
                } else {
                    if (HojoCd != null && !HojoCd.equals("")) {
                        // The sub-account table is chosen by KamokuCd, so the same HojoCd can
                        // resolve under one account and not under another.
                        CHojokamokuRec hrec = (CHojokamokuRec)CRefTables.getRawHojokamoku(KamokuCd).get(HojoCd);
                        if (hrec != null) { // 補助科目設定
                            HojokamokuRec = hrec;
                        } else {
                            HojoCd = null;  // 存在しない補助科目は未設定とする
                        }
                    }
                }
            } else {
                HojoCd = null;  // 存在しない科目は補助未設定とする
            }
        }
    }

    public boolean writeXmlContents(Writer writer) throws CAcException {
        // Nothing of this class is written when the base class reports failure, and the false
        // result is passed on to the caller.
        if (!super.writeXmlContents(writer)) {
            return false;
        }
        writeXml(writer, "Suryo", Suryo);
        writeXml(writer, "BumonCd", BumonCd);
        writeXml(writer, "KamokuCd", KamokuCd);
        writeXml(writer, "HojoCd", HojoCd);
        writeXml(writer, "ShutokuDate", ShutokuDate);
        writeXml(writer, "ShutokuKakaku", ShutokuKakaku);
        writeXml(writer, "Hojokin", Hojokin);
        writeXml(writer, "ShokanHojokin", ShokanHojokin);
        writeXml(writer, "MinyukinNensu", MinyukinNensu);
        writeXml(writer, "NyukinYoteiNensu", NyukinYoteiNensu);
        writeXml(writer, "JigyoDateFrom", JigyoDateFrom);
        writeXml(writer, "JigyoDateTo", JigyoDateTo);
        writeXml(writer, "ZanzonKakaku", ZanzonKakaku);
        writeXml(writer, "ZanzonWariai", ZanzonWariai);
        writeXml(writer, "ZanzonGendoGaku", ZanzonGendoGaku);
        writeXml(writer, "ZanzonGendoWariai", ZanzonGendoWariai);
        writeXml(writer, "BiboKakaku", BiboKakaku);
        writeXml(writer, "GenshoDate", GenshoDate);
        writeXml(writer, "GenshoJiyu", GenshoJiyu);
        writeXml(writer, "useGenshoDateSk", useGenshoDateSk); // 減少年月日償却使用フラグ
        writeXml(writer, "Tekiyo", Tekiyo);
        writeXml(writer, "SkFlg", SkFlg);
        writeXml(writer, "SkHou", SkHou);
        writeXml(writer, "TaiyoNensu", TaiyoNensu);
        writeXml(writer, "SkRitsu", SkRitsu);
        writeXml(writer, "HoshoGaku", HoshoGaku);
        writeXml(writer, "HoshoRitsu", HoshoRitsu);
        writeXml(writer, "KaiteiSkRitsu", KaiteiSkRitsu);
        // The private revised-price pair is written as two separate elements, so reading them back
        // restores both the computed and the stored value.
        writeXml(writer, "KaiteiShutokuKakaku", KaiteiShutokuKakaku);
        writeXml(writer, "KaiteiShutokuKakakuDB", KaiteiShutokuKakakuDB); // 改定取得価額
        writeXml(writer, "HojokinTkHou", HojokinTkHou);
        writeXml(writer, "SkKiso", SkKiso);
        writeXml(writer, "SanshutsuSk", SanshutsuSk);
        writeXml(writer, "ZogenSk", ZogenSk);
        writeXml(writer, "TokiSkGendo", TokiSkGendo);
        writeXml(writer, "TokiSkChoka", TokiSkChoka);
        writeXml(writer, "SkChokaRuikei", SkChokaRuikei);
        writeXml(writer, "SkTsukiBunshi", SkTsukiBunshi);
        writeXml(writer, "SkTsukiBunbo", SkTsukiBunbo);
        writeXml(writer, "KishuChobo", KishuChobo);
        writeXml(writer, "KishuGenkaSkRuikei", KishuGenkaSkRuikei);
        writeXml(writer, "TokiGenkaSk", TokiGenkaSk);
        writeXml(writer, "KimatsuGenkaSkRuikei", KimatsuGenkaSkRuikei);
        writeXml(writer, "KimatsuChobo", KimatsuChobo);
        writeXml(writer, "HojokinKishu", HojokinKishu);
        writeXml(writer, "HojokinTkKishuRuikei", HojokinTkKishuRuikei);
        writeXml(writer, "TokiHojokinTk", TokiHojokinTk);
        writeXml(writer, "HojokinTkKimatsuRuikei", HojokinTkKimatsuRuikei);
        writeXml(writer, "HojokinKimatsu", HojokinKimatsu);
        writeXml(writer, "YoteiShokanHojokinKishu", YoteiShokanHojokinKishu);
        writeXml(writer, "TokiShokanHojokin", TokiShokanHojokin);
        writeXml(writer, "YoteiShokanHojokinKimatsu", YoteiShokanHojokinKimatsu);
        writeXml(writer, "WrtDt", WrtDt);
        writeXml(writer, "WrtTm", WrtTm);
        // Written as the twelve-character '0'/'1' string from getExeFlg; onReadXmlContents turns
        // it back into flags through setExeFlg.
        writeXml(writer, "ExeFlg", getExeFlg());
        writeXml(writer, "TatsujinCD", TatsujinCD);
        // KichuChobo and HojokinKichu come last; the transient lookup records are not written at
        // all.
        writeXml(writer, "KichuChobo", KichuChobo);
        writeXml(writer, "HojokinKichu", HojokinKichu);
        return true;
    }

    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
        // The base class gets the first chance at each element; true means the element was handled
        // there.
        if (super.onReadXmlContents(holder)) {
            return true;
        }
        if (holder.name.equals("Suryo")) {
            // Each cast assumes holder.obj already carries the matching wrapper type (Double,
            // Long, Integer, Boolean, String or CDateRec); a different type throws
            // ClassCastException and a null wrapper throws NullPointerException on unboxing.
            Suryo = ((Double)holder.obj).doubleValue();
        } else if (holder.name.equals("BumonCd")) {
            BumonCd = (String)holder.obj;
        } else if (holder.name.equals("KamokuCd")) {
            KamokuCd = (String)holder.obj;
        } else if (holder.name.equals("HojoCd")) {
            HojoCd = (String)holder.obj;
        } else if (holder.name.equals("ShutokuDate")) {
            ShutokuDate = (CDateRec)holder.obj;
        } else if (holder.name.equals("ShutokuKakaku")) {
            ShutokuKakaku = ((Long)holder.obj).longValue();
        } else if (holder.name.equals("Hojokin")) {
            Hojokin = ((Long)holder.obj).longValue();
        } else if (holder.name.equals("ShokanHojokin")) {
            ShokanHojokin = ((Long)holder.obj).longValue();
        } else if (holder.name.equals("MinyukinNensu")) {
            MinyukinNensu = ((Integer)holder.obj).intValue();
        } else if (holder.name.equals("NyukinYoteiNensu")) {
            NyukinYoteiNensu = ((Integer)holder.obj).intValue();
        } else if (holder.name.equals("JigyoDateFrom")) {
            JigyoDateFrom = (CDateRec)holder.obj;
        } else if (holder.name.equals("JigyoDateTo")) {
            JigyoDateTo = (CDateRec)holder.obj;
        } else if (holder.name.equals("ZanzonKakaku")) {
            ZanzonKakaku = ((Long)holder.obj).longValue();
        } else if (holder.name.equals("ZanzonWariai")) {
            ZanzonWariai = ((Double)holder.obj).doubleValue();
        } else if (holder.name.equals("ZanzonGendoGaku")) {
            ZanzonGendoGaku = ((Long)holder.obj).longValue();
        } else if (holder.name.equals("ZanzonGendoWariai")) {
            ZanzonGendoWariai = ((Double)holder.obj).doubleValue();
        }else if (holder.name.equals("BiboKakaku")) {
            BiboKakaku = ((Long)holder.obj).longValue();
         } else if (holder.name.equals("GenshoDate")) {
            GenshoDate = (CDateRec)holder.obj;
         } else if (holder.name.equals("GenshoJiyu")) {
            GenshoJiyu = (String)holder.obj;
        } else if (holder.name.equals("useGenshoDateSk")) { // 減少年月日償却使用フラグ
            // Auto-unboxing of the Boolean, so a null value here throws NullPointerException.
            useGenshoDateSk = (Boolean)holder.obj;
        } else if (holder.name.equals("Tekiyo")) {
            Tekiyo = (String)holder.obj;
        } else if (holder.name.equals("SkFlg")) {
            SkFlg = (String)holder.obj;
        } else if (holder.name.equals("SkHou")) {
            SkHou = (String)holder.obj;
        } else if (holder.name.equals("TaiyoNensu")) {
            TaiyoNensu = ((Integer)holder.obj).intValue();
        } else if (holder.name.equals("SkRitsu")) {
            SkRitsu = ((Double)holder.obj).doubleValue();
        } else if (holder.name.equals("HoshoGaku")) {
            HoshoGaku = ((Long)holder.obj).longValue();
        } else if (holder.name.equals("HoshoRitsu")) {
            HoshoRitsu = ((Double)holder.obj).doubleValue();
        } else if (holder.name.equals("KaiteiSkRitsu")) {
            KaiteiSkRitsu = ((Double)holder.obj).doubleValue();
        } else if (holder.name.equals("KaiteiShutokuKakaku")) {
            KaiteiShutokuKakaku = ((Long)holder.obj).longValue();
        } else if (holder.name.equals("KaiteiShutokuKakakuDB")) { // 改定取得価額
            KaiteiShutokuKakakuDB = ((Long)holder.obj).longValue();
        } else if (holder.name.equals("HojokinTkHou")) {
            HojokinTkHou = (String)holder.obj;
        } else if (holder.name.equals("SkKiso")) {
            SkKiso = ((Long)holder.obj).longValue();
        } else if (holder.name.equals("SanshutsuSk")) {
            SanshutsuSk = ((Long)holder.obj).longValue();
        } else if (holder.name.equals("ZogenSk")) {
            ZogenSk = ((Long)holder.obj).longValue();
        } else if (holder.name.equals("TokiSkGendo")) {
            TokiSkGendo = ((Long)holder.obj).longValue();
        } else if (holder.name.equals("TokiSkChoka")) {
            TokiSkChoka= ((Long)holder.obj).longValue();
        } else if (holder.name.equals("SkChokaRuikei")) {
            SkChokaRuikei = ((Long)holder.obj).longValue();
        } else if (holder.name.equals("SkTsukiBunshi")) {
            SkTsukiBunshi = ((Integer)holder.obj).intValue();
        } else if (holder.name.equals("SkTsukiBunbo")) {
            SkTsukiBunbo = ((Integer)holder.obj).intValue();
        } else if (holder.name.equals("KishuChobo")) {
            KishuChobo = ((Long)holder.obj).longValue();
        } else if (holder.name.equals("KishuGenkaSkRuikei")) {
            KishuGenkaSkRuikei = ((Long)holder.obj).longValue();
        } else if (holder.name.equals("TokiGenkaSk")) {
            TokiGenkaSk = ((Long)holder.obj).longValue();
        } else if (holder.name.equals("KimatsuGenkaSkRuikei")) {
            KimatsuGenkaSkRuikei = ((Long)holder.obj).longValue();
        } else if (holder.name.equals("KimatsuChobo")) {
            KimatsuChobo = ((Long)holder.obj).longValue();
        } else if (holder.name.equals("HojokinKishu")) {
            HojokinKishu = ((Long)holder.obj).longValue();
        } else if (holder.name.equals("HojokinTkKishuRuikei")) {
            HojokinTkKishuRuikei = ((Long)holder.obj).longValue();
        } else if (holder.name.equals("TokiHojokinTk")) {
            TokiHojokinTk = ((Long)holder.obj).longValue();
        } else if (holder.name.equals("HojokinTkKimatsuRuikei")) {
            HojokinTkKimatsuRuikei = ((Long)holder.obj).longValue();
        } else if (holder.name.equals("HojokinKimatsu")) {
            HojokinKimatsu = ((Long)holder.obj).longValue();
        } else if (holder.name.equals("YoteiShokanHojokinKishu")) {
            YoteiShokanHojokinKishu = ((Long)holder.obj).longValue();
        } else if (holder.name.equals("TokiShokanHojokin")) {
            TokiShokanHojokin = ((Long)holder.obj).longValue();
        } else if (holder.name.equals("YoteiShokanHojokinKimatsu")) {
            YoteiShokanHojokinKimatsu = ((Long)holder.obj).longValue();
        } else if (holder.name.equals("WrtDt")) {
            WrtDt = (String)holder.obj;
        } else if (holder.name.equals("WrtTm")) {
            WrtTm = (String)holder.obj;
        } else if (holder.name.equals("ExeFlg")) {
            // Goes through setExeFlg, so a short or null string clears the missing slots instead
            // of leaving old flags set.
            setExeFlg((String)holder.obj);
        } else if (holder.name.equals("TatsujinCD")) {
            TatsujinCD = (String)holder.obj;
        } else if (holder.name.equals("KichuChobo")) {
            KichuChobo = ((Long)holder.obj).longValue();
        } else if (holder.name.equals("HojokinKichu")) {
            HojokinKichu = ((Long)holder.obj).longValue();
        } else {
            // Returning false for an unknown element name tells the caller that neither this class
            // nor the base class used it.
            return false;
        }
        return true;
    }

    /**
     * 2007年4月1日より前の資産か。
     * 資産に付加された事業供用年月日からの判定であることに注意。
     */
    public boolean isJigyoDateBefore20070401() {
        // A null JigyoDateFrom gives false, so such a record takes the branches meant for assets
        // at or after the cutoff date.
        return JigyoDateFrom != null && isJigyoDateBefore20070401(JigyoDateFrom);
    }

    /**
     * Shared constant that each cutoff check compares against through compareTo.
     */
    private static final CDateRec JigyoDate20070401 = new CDateRec(2007, 4, 1);

    /**
     * 2007年4月1日より前の資産か。
     * @param jigyoDate 事業供用年月日
     */
    public static boolean isJigyoDateBefore20070401(CDateRec jigyoDate) {
        // The comparison is strict: a service start on the cutoff date itself counts as not
        // before.
        return jigyoDate != null && jigyoDate.compareTo(JigyoDate20070401) < 0;
    }

    public boolean isShokyaku() {
        // True only when CAcDataConstant.getShokyakuKahi maps SkFlg to 1; most refresh methods
        // zero their field when this is false.
        return CAcDataConstant.getShokyakuKahi(SkFlg) == 1;
    }

    public boolean useHojokin() {
        // Any non-zero amount counts as a subsidy, a negative one included.
        return Hojokin != 0;
    }

    public boolean useGenshoDate() {
        // A reduction counts as present as soon as GenshoDate is non-null, whatever its value.
        return GenshoDate != null;
    }

    public boolean useBiboKakaku() {
        // True for every asset at or after the cutoff date, and for an earlier asset only when
        // KichuChobo equals ZanzonGendoGaku, for example both at 50,000.
        return !isJigyoDateBefore20070401() || KichuChobo == ZanzonGendoGaku;
    }

    /**
     * 期中取得(当期）か、期中取得(前期)か。
     * @param ac 当期 (CAcNendo)
     * @return true／期中取得(当期）の場合 false／期中取得(前期)の場合
     */
    public boolean isKichuTouroku(CAcNendo ac) {
        if (JigyoDateFrom == null) {
            return false;
        }
        // The range is inclusive at both ends: a service start on the first or last day of the
        // year still counts as this year.
        if (JigyoDateFrom.compareTo(ac.getKishu()) < 0) {
            return false;
        }
        if (JigyoDateFrom.compareTo(ac.getKimatsu()) > 0) {
            return false;
        }
        return true;
    }

    public String getGenshoJiyuStr() {
        // The four getters below turn stored codes into display strings through CAcDataConstant.
        return CAcDataConstant.getGenshoJiyuStr(GenshoJiyu);
    }

    public String getShokyakuKahiStr() {
        return CAcDataConstant.getShokyakuKahiStr(SkFlg);
    }

    public String getShokyakuHouhouStr() {
        return CAcDataConstant.getShokyakuHouhouStr(SkHou);
    }

    public String getHojokinTorikuzushiHouhouStr() {
        return CAcDataConstant.getHojokinTorikuzushiHouhouStr(HojokinTkHou);
    }

    //============================================================
    //  登録時処理
    //============================================================
    /**
     * 関連項目編集 (登録時)
     * 変更がなくなるまで最大20回繰り返す
     * @param old 変更前の内容 (CKoteishisanMst)
     * @param ac 当期 (CAcNendo)
     * @param ans_AskZanzon boolean
     * @param ans_AskZanzonGendo boolean
     * @param maruHou 端数処理区分
     * @return boolean 変更があった場合true
     */
    public boolean refreshAll(CKoteishisanMst old,CAcNendo ac, boolean ans_AskZanzon ,boolean ans_AskZanzonGendo, byte[] maruHou) {
        // Twenty rounds bound the loop; each round that changes a field makes the next round
        // compare against the state at the start of that round.
        int limit = 20;
        boolean edit = true;
        boolean save = false;
        for (int i = 0; edit && i < limit; i++) {
            edit = false;
            // The snapshot is taken before any refresh in the round, so it becomes the baseline
            // that the next round compares against.
            CKoteishisanMst clone = (CKoteishisanMst)this.clone();
            // Order matters because each method reads fields that earlier calls in the same round
            // may have changed. refreshTokiSkChoka, for example, reads TokiGenkaSk before
            // refreshTokiGenkaSk updates it, so the new TokiGenkaSk is picked up only in the next
            // round, when it differs from the snapshot.
            edit |= refreshKichuChobo(old, ac);
            // The flag is inverted for the amount and passed as is for the ratio: with
            // ans_AskZanzon true, the ratio is derived from the entered amount; with it false, the
            // amount is derived from the ratio.
            edit |= refreshZanzonKakaku(old, !ans_AskZanzon,maruHou);
            edit |= refreshZanzonWariai(old, ans_AskZanzon);
            edit |= refreshZanzonGendoGaku(old, !ans_AskZanzonGendo,maruHou);
            edit |= refreshZanzonGendoWariai(old, ans_AskZanzonGendo);
            edit |= refreshBiboKakaku(old);
            edit |= refreshGenshoDate(old);
            edit |= refreshGenshoJiyu(old);
            edit |= refreshSkFlg(old);
            edit |= refreshSkHou(old);
            edit |= refreshTaiyoNensu(old);
            edit |= refreshSkRitsu(old);
            // maruHou indices used in this round: 0 for depreciation and subsidy drawdown amounts,
            // 1 for ZanzonKakaku, 2 for ZanzonGendoGaku, 3 for HoshoGaku and 4 for the sixty-month
            // spread, so the array needs at least five entries when those paths run.
            edit |= refreshHoshoGaku(old, maruHou);
            edit |= refreshHoshoRitsu(old);
            edit |= refreshKaiteiSkRitsu(old);
            edit |= refreshKaiteiShutokuKakaku(old);
            edit |= refreshHojokinTkHou(old);
            edit |= refreshSkKiso(old, ac);
            edit |= refreshSanshutsuSk(old, maruHou, ac);
            edit |= refreshZogenSk(old);
            edit |= refreshTokiSkGendo(old);
            edit |= refreshTokiSkChoka(old);
            edit |= refreshSkChokaRuikei(old);
            edit |= refreshSkTsukiBunshi(old, ac);
            edit |= refreshSkTsukiBunbo(old, ac);
            edit |= refreshKishuChobo(old);
            edit |= refreshKishuGenkaSkRuikei(old, ac);
            edit |= refreshTokiGenkaSk(old);
            edit |= refreshKimatsuGenkaSkRuikei(old);
            edit |= refreshKimatsuChobo(old);
            edit |= refreshHojokinKichu(old, ac);
            edit |= refreshHojokinKishu(old, ac);
            edit |= refreshHojokinTkKishuRuikei(old, ac);
            edit |= refreshTokiHojokinTk(old, maruHou);
            edit |= refreshHojokinTkKimatsuRuikei(old);
            edit |= refreshHojokinKimatsu(old);
            edit |= refreshYoteiShokanHojokinKishu(old);
            edit |= refreshTokiShokanHojokin(old);
            edit |= refreshYoteiShokanHojokinKimatsu(old);
            // With old null on the first call, nearly every method recomputes and reports a
            // change, so at least a second round runs against the snapshot.
            if (edit) {
                old = clone;
            }
            save |= edit;
        }

        // True if any round changed anything, even when the last round found nothing to change.
        return save;
    }

    /**
     * 期中帳簿価額
     * @param old 変更前の内容 (CKoteishisanMst)
     * @param ac 当期 (CAcNendo)
     * @return boolean
     */
    public boolean refreshKichuChobo(CKoteishisanMst old ,CAcNendo ac) {
        // Recomputes when there is no snapshot or any listed input differs from it; the result is
        // reported as a change even when the value comes out the same.
        if (old == null
        || !(  old.KimatsuChobo == KimatsuChobo
            && old.SkKiso == SkKiso
            && old.SanshutsuSk == SanshutsuSk
            && old.BiboKakaku == BiboKakaku
            && old.ShutokuKakaku  == ShutokuKakaku
            && equals(old.JigyoDateFrom,JigyoDateFrom)
            && old.KishuChobo == KishuChobo
        )) {
            if (isKichuTouroku(ac)) {
            	KichuChobo = ShutokuKakaku;
                // In the in-year case the entered opening book value is also discarded, because
                // the period starts from the acquisition price.
                KishuChobo = 0;
            } else {
            	KichuChobo = KishuChobo;
            }
            return true;
        }
        return false;
    }

    /**
     * 残存価額
     * @param old 変更前の内容 (CKoteishisanMst)
     * @param ans_AskZanzon 残存割合から再計算するか
     * @param maruHou 端数処理区分
     * @return boolean
     */
    public boolean refreshZanzonKakaku(CKoteishisanMst old,boolean ans_AskZanzon,byte[] maruHou) {
        if (old == null
        || !(  old.ShutokuKakaku == ShutokuKakaku
            && equals(old.JigyoDateFrom,JigyoDateFrom)
            && old.ZanzonWariai == ZanzonWariai)) {
            // Applies only to assets before the cutoff date; later assets always have a residual
            // value of 0.
            if (isJigyoDateBefore20070401()) {
            	if (ans_AskZanzon == false) {
            		// When the flag is false the entered amount is kept and no change is reported.
            		return false;
            	}
                // For example, 1,000,000 at a ratio of 10 gives 100,000 before rounding with
                // maruHou[1].
                ZanzonKakaku = hasuShori(ShutokuKakaku * ZanzonWariai / 100,maruHou[1]);
            } else {    // 2007年4月1日以降の資産は0
                ZanzonKakaku = 0;
            }
            return true;
        }
        return false;
    }

    /**
     * 残存割合
     * @param old 変更前の内容 (CKoteishisanMst)
     * @param ans_AskZanzon
     * @return boolean
     */
    protected boolean refreshZanzonWariai(CKoteishisanMst old,boolean ans_AskZanzon) {
        if (old == null
        || !(  old.ShutokuKakaku == ShutokuKakaku
            && equals(old.JigyoDateFrom,JigyoDateFrom)
            && old.ZanzonKakaku == ZanzonKakaku
            )) {
            // The ratio is derived only for assets before the cutoff date; later assets get 0.
            if (isJigyoDateBefore20070401()) {
            	if (ans_AskZanzon) {
                    if (ShutokuKakaku == 0) {
                        // A zero acquisition price cannot be divided by, so the ratio takes the
                        // default of 10.
                        ZanzonWariai = 10;
                    } else {
                        // Percentage to two decimals: 123,456 against 1,000,000 gives 1234.56,
                        // which rounds to 1235 and becomes 12.35.
                        ZanzonWariai = Math.round((double)ZanzonKakaku * 10000 / ShutokuKakaku) / 100D;
                    }
            	} else {
            		// Without a derivation the ratio is only filled with the default when it is 0;
            		// an entered ratio stays and no change is reported.
            		if (ZanzonWariai != 0) {
            			return false;
            		}
            		ZanzonWariai = 10;
            	}
            } else {    //2007年4月1日以降の資産は0
                ZanzonWariai = 0;
            }
            return true;
        }
        return false;
    }

    /**
     * 残存限度額
     * @param old 変更前の内容 (CKoteishisanMst)
     * @param ans_AskZanzon 残存限度額割合から再計算するか
     * @param maruHou 端数処理区分
     * @return boolean
     */
    public boolean refreshZanzonGendoGaku(CKoteishisanMst old,boolean ans_AskZanzon,byte[] maruHou) {
        if (old == null
        || !(  old.ShutokuKakaku == ShutokuKakaku
            && equals(old.JigyoDateFrom,JigyoDateFrom)
            && old.ZanzonGendoWariai == ZanzonGendoWariai)) {
            if (isJigyoDateBefore20070401()) {
            	if (ans_AskZanzon == false) {
            		return false;
            	}
                // Same pattern as refreshZanzonKakaku with maruHou[2]: 1,000,000 at a ratio of 5
                // gives 50,000.
                ZanzonGendoGaku = hasuShori(ShutokuKakaku * ZanzonGendoWariai / 100,maruHou[2]);
            } else {    // 2007年4月1日以降の資産は0
                ZanzonGendoGaku = 0;
            }
            return true;
        }
        return false;
    }

    /**
     * 残存限度額割合
     * @param old 変更前の内容 (CKoteishisanMst)
     * @param ans_AskZanzon
     * @return boolean
     */
    protected boolean refreshZanzonGendoWariai(CKoteishisanMst old,boolean ans_AskZanzon) {
        if (old == null
        || !(  old.ShutokuKakaku == ShutokuKakaku
            && equals(old.JigyoDateFrom,JigyoDateFrom)
            && old.ZanzonGendoGaku == ZanzonGendoGaku
            )) {
            if (isJigyoDateBefore20070401()) {
            	if (ans_AskZanzon) {
                    if (ShutokuKakaku == 0) {
                        // A zero acquisition price gives the default ratio of 5, so nothing is
                        // divided by zero.
                        ZanzonGendoWariai = 5;
                    } else {
                        // Two-decimal percentage, as in refreshZanzonWariai: 50,000 against
                        // 1,000,000 gives 5.0.
                        ZanzonGendoWariai = Math.round((double)ZanzonGendoGaku * 10000 / ShutokuKakaku) / 100D;
                    }
            	} else {
            		if (ZanzonGendoWariai != 0) {
            			return false;
            		}
            		ZanzonGendoWariai = 5;
            	}
            } else {    // 2007年4月1日以降の資産は0
                ZanzonGendoWariai = 0;
            }
            return true;
        }
        return false;
    }

    /**
     * 備忘価額
     * @param old 変更前の内容 (CKoteishisanMst)
     * @return boolean
     */
    protected boolean refreshBiboKakaku(CKoteishisanMst old) {
		// Nothing is done while the service date, both book values and the residual limit match
		// the snapshot.
		if(old != null
		        && (equals(old.JigyoDateFrom, JigyoDateFrom)) // 事業供用年月日
        		&& (old.KishuChobo == KishuChobo)  // 期首帳簿価格
                && (old.KichuChobo == KichuChobo) // 期中帳簿価格
                && (old.ZanzonGendoGaku == ZanzonGendoGaku)){ // 残存限度額
			return false ;
		}
	    if(useBiboKakaku()) {
	    	// When a memo value applies, 0 is raised to 1 and 1 stays 1, and both cases report a
	    	// change; any other entered amount is kept.
	    	if(BiboKakaku == 0 || BiboKakaku == 1) {
	    		BiboKakaku = 1 ;
	    		return true ;
	    	}
	    } else {
	    	// When no memo value applies, 0 and 1 are kept, and any other amount is reset to 1; an
	    	// entered 5 becomes 1.
	    	if(BiboKakaku != 0 && BiboKakaku != 1) {
	    		BiboKakaku = 1 ;
	    		return true ;
	    	}
	    }
		return false ;
    }

    /**
     * 減少年月日 入力項目につき処理なし
     * @param old 変更前の内容 (CKoteishisanMst)
     * @return boolean
     */
    protected boolean refreshGenshoDate(CKoteishisanMst old) {
        // The reduction date is entered by the user, so there is nothing to derive.
        return false;
    }

    /**
     * 減少事由
     * @param old 変更前の内容 (CKoteishisanMst)
     * @return boolean
     */
    protected boolean refreshGenshoJiyu(CKoteishisanMst old) {
        if (old == null
        || !(  equals(old.GenshoDate,GenshoDate)
            && equals(old.GenshoJiyu,GenshoJiyu))) {
            if (useGenshoDate()) {
                // With a reduction date set, a reason that maps to 0 is replaced by the code "1";
                // any other reason is kept.
                if (CAcDataConstant.getGenshoJiyu(GenshoJiyu) == 0) {
                    GenshoJiyu = String.valueOf(1);
                    return true;
                }
            } else {
                // Without a reduction date the reason is reset to "0" and a change is reported
                // whenever the inputs differ from the snapshot.
                GenshoJiyu = String.valueOf(0);
                return true;
            }
        }
        return false;
    }

    /**
     * 償却区分フラグ
     * @param old 変更前の内容 (CKoteishisanMst)
     * @return boolean
     */
    protected boolean refreshSkFlg(CKoteishisanMst old) {
        // The depreciation flag is entered by the user, so this never reports a change.
        return false;
    }

    /**
     * 償却方法
     * @param old 変更前の内容 (CKoteishisanMst)
     * @return boolean
     */
    protected boolean refreshSkHou(CKoteishisanMst old) {
        if (old == null
        || !(  equals(old.SkFlg,SkFlg)
            && equals(old.SkHou,SkHou)
            && equals(old.JigyoDateFrom,JigyoDateFrom)
            )) {
            if (isShokyaku()) {
                // Method codes are sorted into two groups, 2 and 4 against all others, and the
                // cutoff date decides which code of the group is stored. A code 2 on an asset
                // before the cutoff becomes "4", and a "4" whose service date moves to the cutoff
                // or later becomes "2".
                int skhou = CAcDataConstant.getShokyakuHouhou(SkHou);
                if (isJigyoDateBefore20070401()) {
                    if (skhou == 2 || skhou == 4) {
                        SkHou = String.valueOf(4);
                    } else {
                        SkHou = String.valueOf(3);
                    }
                }else {
                    if (skhou == 2 || skhou == 4) {
                        SkHou = String.valueOf(2);
                    } else {
                        SkHou = String.valueOf(1);
                    }
                }
            } else {
                // A non-depreciable asset always gets "0"; every recompute reports a change, even
                // when the code stays the same.
                SkHou = String.valueOf(0);
            }
            return true;
        }
        return false;
    }

    /**
     * 耐用年数
     * @param old 変更前の内容 (CKoteishisanMst)
     * @return boolean
     */
    protected boolean refreshTaiyoNensu(CKoteishisanMst old) {
        if (old == null
        || !(  equals(old.SkFlg,SkFlg)
            && old.TaiyoNensu == TaiyoNensu
            )) {
            // The useful life is entered by the user and is only forced to 0 for non-depreciable
            // assets.
            if (!isShokyaku()) {
                TaiyoNensu = 0;
                return true;
            }
        }
        return false;
    }

    /**
     * 償却率
     * @param old 変更前の内容 (CKoteishisanMst)
     * @return boolean
     */
    public boolean refreshSkRitsu(CKoteishisanMst old) {
        if (old == null
        || !(  equals(old.SkFlg,SkFlg )
            && equals(old.SkHou,SkHou)
            && equals(old.JigyoDateFrom,JigyoDateFrom)
            && old.TaiyoNensu == TaiyoNensu
            )) {
            // A life of 0 or 1 years gives no rate.
            if (!isShokyaku()
            ||  (TaiyoNensu <= 1)) {
                SkRitsu = 0;
                return true;
            }
            switch (CAcDataConstant.getShokyakuHouhou(SkHou)) {
	            case 2:
	            case 4:
                    // The looked-up value is multiplied by 10,000, rounded and divided by 100:
                    // 0.125 becomes 1250 and then 12.5.
                    SkRitsu = Math.round(CShokyakuInfo.getShokyakuritsuTeigaku(JigyoDateFrom,TaiyoNensu) * 10000) / 100D;
                    break;
	            case 1:
	            case 3:
                    SkRitsu = Math.round(CShokyakuInfo.getShokyakuritsuTeiritsu(JigyoDateFrom,TaiyoNensu) * 10000) / 100D;
                    break;
                default:
                    // A method code outside 1 to 4 leaves the rate at 0.
                    SkRitsu = 0;
            }
            return true;
        }
        return false;
    }

    /**
     * 保証額
     * @param old 変更前の内容 (CKoteishisanMst)
     * @param maruHou 端数処理区分
     * @return boolean
     */
    public boolean refreshHoshoGaku(CKoteishisanMst old,byte[] maruHou) {
        // TaiyoNensu is not a trigger here, but a change of life alters HoshoRitsu in
        // refreshHoshoRitsu, which runs next, and the changed rate triggers this method in the
        // following round.
        if (old == null
        || !(  equals(old.SkFlg,SkFlg)
            && equals(old.SkHou,SkHou)
            && old.ShutokuKakaku == ShutokuKakaku
            && old.HoshoRitsu == HoshoRitsu
            )) {
            if (!isShokyaku()
            ||  (TaiyoNensu <= 2)) {
            	HoshoGaku = 0;
            } else if (CAcDataConstant.getShokyakuHouhou(SkHou) == 1) {
                // Only method code 1 with a life over two years gets an amount: 1,000,000 at 3.3
                // gives 33,000 before rounding with maruHou[3].
                HoshoGaku = hasuShori(ShutokuKakaku * HoshoRitsu / 100,maruHou[3]);
            } else {
                HoshoGaku = 0;
            }
            return true;
        }
        return false;
    }

    /**
     * 保証率
     * @param old 変更前の内容 (CKoteishisanMst)
     * @return boolean
     */
    public boolean refreshHoshoRitsu(CKoteishisanMst old) {
        if (old == null
        || !(  equals(old.SkFlg,SkFlg)
            && equals(old.SkHou,SkHou)
            && equals(old.JigyoDateFrom,JigyoDateFrom)
            && old.TaiyoNensu == TaiyoNensu
            )) {
            if (!isShokyaku()
            ||  (TaiyoNensu <= 2)) {
                HoshoRitsu = 0;
            } else if (CAcDataConstant.getShokyakuHouhou(SkHou) == 1) {
                // Kept to three decimals: 0.04448 times 100,000 rounds to 4448, which becomes
                // 4.448.
                HoshoRitsu = Math.round(CShokyakuInfo.getHoshoritsu(JigyoDateFrom,TaiyoNensu) * 100000) / 1000D;
            } else {
                HoshoRitsu = 0;
            }
            return true;
        }
        return false;
    }

    /**
     * 改定償却率
     * @param old 変更前の内容 (CKoteishisanMst)
     * @return boolean
     */
    public boolean refreshKaiteiSkRitsu(CKoteishisanMst old) {
        if (old == null
        || !(  equals(old.SkFlg,SkFlg)
            && equals(old.SkHou,SkHou)
            && equals(old.JigyoDateFrom,JigyoDateFrom)
            && old.TaiyoNensu == TaiyoNensu
            )) {
            if (!isShokyaku()
            ||  (TaiyoNensu <= 2)) {
                KaiteiSkRitsu = 0;
            } else if (CAcDataConstant.getShokyakuHouhou(SkHou) == 1) {
                // Two-decimal percentage in the same way as SkRitsu, and only for method code 1
                // with a life over two years.
                KaiteiSkRitsu = Math.round(CShokyakuInfo.getKaiteiShokyakuritsuTeiritsu(JigyoDateFrom,TaiyoNensu) * 10000) / 100D;
            } else {
                KaiteiSkRitsu = 0;
            }
            return true;
        }
        return false;
    }

    /**
     * 改定取得価額
     * @param old 変更前の内容 (CKoteishisanMst)
     * @return boolean
     */
    protected boolean refreshKaiteiShutokuKakaku(CKoteishisanMst old) {
        if (old == null
        || !(  equals(old.SkFlg,SkFlg)
        && equals(old.SkHou,SkHou)
        )) {
            if (isShokyaku()) {
                // Method code 1 keeps both revised-price fields; any other method, or a
                // non-depreciable asset, clears both.
                if (CAcDataConstant.getShokyakuHouhou(SkHou) != 1) {
                    KaiteiShutokuKakaku = 0;
                    KaiteiShutokuKakakuDB = 0;
                }
            } else {
                KaiteiShutokuKakaku = 0;
                KaiteiShutokuKakakuDB = 0;
            }
            return true;
        }
        return false;
    }

    /**
     * 補助金取崩方法
     * @param old 変更前の内容 (CKoteishisanMst)
     * @return boolean
     */
    protected boolean refreshHojokinTkHou(CKoteishisanMst old) {
        if (old == null
        || !(  old.Hojokin == Hojokin
            && equals(old.SkFlg,SkFlg)
            && equals(old.HojokinTkHou,HojokinTkHou)
            )) {
            // Without a subsidy, or for a non-depreciable asset, the method is "0".
            if (!useHojokin()
            || !isShokyaku()) {
                HojokinTkHou = String.valueOf(0);
            } else {
                int flg = CAcDataConstant.getHojokinTorikuzushiHouhou(HojokinTkHou);
                // Codes 1 and 2 are kept as they are; any other code, including "0" left from an
                // earlier state, falls back to "2".
                switch (flg) {
                    case 1:
                    case 2:
                        HojokinTkHou = String.valueOf(flg);
                        break;
                    default:
                        HojokinTkHou = String.valueOf(2);
                        break;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 償却基礎
     * @param old 変更前の内容 (CKoteishisanMst)
     * @param ac 当期 (CAcNendo)
     * @return boolean
     */
    public boolean refreshSkKiso(CKoteishisanMst old, CAcNendo ac) {
        // SanshutsuSk is both an input here and an output of refreshSanshutsuSk, which runs later,
        // so the two settle over several rounds of refreshAll.
        if (old == null
        || !(  equals(old.SkFlg,SkFlg)
            && equals(old.SkHou,SkHou)
            && old.BiboKakaku == BiboKakaku
            && old.ShutokuKakaku == ShutokuKakaku
            && old.ZanzonGendoGaku == ZanzonGendoGaku
            && old.HoshoGaku == HoshoGaku
            && old.KaiteiShutokuKakakuDB == KaiteiShutokuKakakuDB
            && old.SanshutsuSk == SanshutsuSk
            && old.KishuChobo == KishuChobo
            && old.KichuChobo == KichuChobo
            && old.KishuGenkaSkRuikei == KishuGenkaSkRuikei
            && old.SkChokaRuikei == SkChokaRuikei
            && old.ZanzonKakaku == ZanzonKakaku)) {
            if (isShokyaku()) {
                switch (CAcDataConstant.getShokyakuHouhou(SkHou)) {
                    case 1:
                        // When the period's opening book value is already down to the memo value,
                        // every method uses a basis of 1.
                        if (KichuChobo > BiboKakaku) {
                            if (SanshutsuSk >= HoshoGaku) {
                                 // Remaining book basis plus past excess: 1,000,000 − 400,000 +
                                 // 10,000 = 610,000.
                                 SkKiso = ShutokuKakaku - KishuGenkaSkRuikei + SkChokaRuikei;
                            } else {
                                // Once the computed amount falls below HoshoGaku, an asset
                                // acquired this year, or one without a stored revised price, keeps
                                // the remaining-book basis; otherwise the stored revised price
                                // becomes the basis.
                                if (ac.inNendo(JigyoDateFrom) || KaiteiShutokuKakakuDB == 0){
                                    SkKiso = ShutokuKakaku - KishuGenkaSkRuikei + SkChokaRuikei;
                                } else {
                                    SkKiso = KaiteiShutokuKakakuDB;
                                }
                            }
                        } else {
                            SkKiso = 1;
                        }
                        break;
                    case 2:
                        if (KichuChobo >  BiboKakaku) {
                            // For method code 2 the basis is always the full acquisition price
                            // while above the memo value.
                            SkKiso = ShutokuKakaku;
                        } else {
                            SkKiso = 1;
                        }
                        break;
                    case 3:
                        if (KichuChobo >  BiboKakaku) {
                            // Tests whether accumulated depreciation is still below the
                            // acquisition price less the residual limit. With 1,000,000, a limit
                            // of 50,000 and 960,000 accumulated, 950,000 > 960,000 is false, so
                            // the basis becomes 50,000 − 1 = 49,999.
                            if (ShutokuKakaku - ZanzonGendoGaku > KishuGenkaSkRuikei){
                                SkKiso = ShutokuKakaku - KishuGenkaSkRuikei + SkChokaRuikei;
                            } else {
                                SkKiso = ZanzonGendoGaku - BiboKakaku;
                            }
                        } else {
                            SkKiso = 1;
                        }
                        break;
                    case 4:
                        if (KichuChobo > BiboKakaku) {
                            if (ShutokuKakaku - ZanzonGendoGaku > KishuGenkaSkRuikei){
                                // While still below the limit, method code 4 depreciates the price
                                // less the residual value: 1,000,000 − 100,000 = 900,000.
                                SkKiso = ShutokuKakaku - ZanzonKakaku;
                            } else {
                                SkKiso = ZanzonGendoGaku - BiboKakaku;
                            }
                        } else {
                            SkKiso = 1;
                        }
                        break;
                    default:
                        // An unknown method code gives a basis of 0.
                        SkKiso = 0;
                }
                return true;
            } else {
                SkKiso = 0;
                return true;
            }
        }
        return false;
    }

    /**
     * 算出償却額
     * @param old 変更前の内容 (CKoteishisanMst)
     * @param maruHou 端数処理区分
     * @param ac 当期 (CAcNendo)
     * @return boolean
     */
    public boolean refreshSanshutsuSk(CKoteishisanMst old ,byte[] maruHou, CAcNendo ac) {
        // Because useGenshoDateSk == false is part of the equality test, a true flag makes the
        // method recompute on every call.
        if (old == null
        || !(  equals(old.SkFlg,SkFlg)
            && equals(old.SkHou,SkHou)
            && equals(old.GenshoDate,GenshoDate)
            && old.BiboKakaku == BiboKakaku
            && old.ShutokuKakaku == ShutokuKakaku
            && old.KishuGenkaSkRuikei == KishuGenkaSkRuikei
            && old.SkTsukiBunshi == SkTsukiBunshi
            && old.SkTsukiBunbo == SkTsukiBunbo
            && old.SkKiso == SkKiso
            && old.SkRitsu == SkRitsu
            && old.KaiteiShutokuKakaku == KaiteiShutokuKakaku
            && old.KaiteiShutokuKakakuDB == KaiteiShutokuKakakuDB
            && old.KaiteiSkRitsu == KaiteiSkRitsu
            && old.HoshoGaku == HoshoGaku // 保証額
            && old.KishuChobo == KishuChobo // 期首帳簿
            && old.KichuChobo == KichuChobo // 期中帳簿
            && old.ZanzonGendoGaku == ZanzonGendoGaku
            && useGenshoDateSk == false)) {

            if (!isShokyaku()) {
                SanshutsuSk = 0;
                // A non-depreciable asset has no amount and no computed revised price; the stored
                // one is left alone.
                KaiteiShutokuKakaku = 0;
            } else if (useGenshoDate() && useGenshoDateSk == false) { // 減少済みの資産は償却しない
                if (!isChangeKaiteiShutokuKakaku) {
                    KaiteiShutokuKakaku = 0;
                }
                SanshutsuSk = 0;
            } else {
                double rate = SkRitsu;
                double kaiteiRate = KaiteiSkRitsu;
                // Applies only to lives over one year. The rate is scaled by months over 12 and
                // rounded up at one decimal: 25 for 6 months gives 125, which becomes 12.5, and 25
                // for 11 months gives 229.17, which rounds up to 230 and becomes 23.0. The revised
                // rate is scaled the same way.
                if (SkTsukiBunbo != 12 && 1 < TaiyoNensu) {
                    // 年度の月数が12でない場合は償却率を月数で按分する
                    rate = Math.ceil(SkRitsu * SkTsukiBunbo * 10/12) / 10;
                    kaiteiRate = Math.ceil(KaiteiSkRitsu * SkTsukiBunbo * 10/12) / 10;
                }
                switch (CAcDataConstant.getShokyakuHouhou(SkHou)) {
                    case 3:
                        if (SkTsukiBunbo != 12 && SkTsukiBunbo != 0 && 1 < TaiyoNensu) {
                            // 年度の月数が12でない場合は換算した耐用年数の定率法償却率を使う
                            int nensu = TaiyoNensu * 12 / SkTsukiBunbo;
                            // The converted life uses integer division, so a ten-year life in a
                            // six-month year becomes 20 years; above 100 years the scaled rate
                            // from before stays in use.
                            if (nensu <= 100) {
                                rate = Math.round(CShokyakuInfo.getShokyakuritsuTeiritsu(JigyoDateFrom,nensu) * 10000) / 100D;
                            }
                        }
                        // fall through
                    case 4:
                        // 償却累計額が残存限度額まで達しているか。
                        if (ShutokuKakaku - ZanzonGendoGaku <= KishuGenkaSkRuikei){
                            // 償却基礎を60か月で均等に割って、償却月数分母を乗じる。
                            long maxSanshutsuSk = hasuShori((double)SkKiso * SkTsukiBunbo / 60,maruHou[4]);

                            // 期首償却累計額と備忘価額を加えて取得価額を超える場合、
                            // 償却額＝取得価額-期首償却累計額-備忘価額
                            if (KishuGenkaSkRuikei + maxSanshutsuSk + BiboKakaku > ShutokuKakaku ) {
                                // Once the limit is reached, the basis is spread over sixty months
                                // for the year's months. A basis of 49,999 over 12 months gives
                                // 9,999.8, and the amount is capped so that accumulated
                                // depreciation plus memo value never exceeds the acquisition
                                // price.
                                SanshutsuSk = ShutokuKakaku - KishuGenkaSkRuikei - BiboKakaku;
                            }else{
                                SanshutsuSk = maxSanshutsuSk;
                            }
                        }else{
                            // 算出した償却額が期中帳簿価額-（残存限度額）を超える場合、
                            // 償却額＝期中帳簿価額-（残存限度額）
                            long tmpSan = hasuShori((double)SkKiso * rate * SkTsukiBunshi / SkTsukiBunbo / 100,maruHou[0]);
                            // Normal amount capped at the book value above the residual limit. A
                            // basis of 600,000 at 20 for a full year gives 120,000, and the cap of
                            // 600,000 − 50,000 = 550,000 does not bind.
                            long tmpKishu = KichuChobo - ZanzonGendoGaku;
                            if (TaiyoNensu <= 1){
                                // A life of one year or less books the whole amount above the
                                // limit at once.
                                SanshutsuSk = tmpKishu;
                            }else if (tmpSan < tmpKishu){
                                SanshutsuSk = tmpSan;
                            }else{
                                SanshutsuSk = tmpKishu;
                            }
                        }
                        // Methods 3 and 4 never keep a computed revised price.
                        KaiteiShutokuKakaku = 0;
                        break;

                    case 1:
                        if (TaiyoNensu < 2) {
                            // A life under two years writes the asset down to the memo value in
                            // one go.
                            SanshutsuSk = ShutokuKakaku - KishuGenkaSkRuikei - BiboKakaku;
                        } else if (ac.inNendo(JigyoDateFrom)) {
                            long san = hasuShori((double)SkKiso * rate * SkTsukiBunshi / SkTsukiBunbo / 100,maruHou[0]);
                            long tmpkishu = ShutokuKakaku - KishuGenkaSkRuikei - BiboKakaku;

                            // A two-year life over a full twelve months also takes the whole
                            // remaining amount rather than the rate-based one.
                            if (TaiyoNensu == 2 && SkTsukiBunshi == 12) {
                                SanshutsuSk = tmpkishu;
                            } else {
                                SanshutsuSk = san;
                            }

                            // An asset acquired this year starts without any revised price,
                            // computed or stored.
                            KaiteiShutokuKakaku = 0;
                            KaiteiShutokuKakakuDB = 0;
                        } else {
                            // A rate of 100 or more takes the whole remaining amount in a full
                            // year, or a prorated share in a shorter one, and clears both
                            // revised-price fields.
                            if (SkRitsu >= 100) {
                                // 今回供用期間での償却額算出
                                if (SkTsukiBunshi == 12) {
                                    SanshutsuSk = ShutokuKakaku - KishuGenkaSkRuikei - BiboKakaku;
                                } else {
                                    long san = hasuShori((double)SkKiso * rate * SkTsukiBunshi / SkTsukiBunbo / 100,maruHou[0]);
                                    SanshutsuSk = san;
                                }
                                KaiteiShutokuKakaku = 0;
                                KaiteiShutokuKakakuDB = 0;
                            } else {
                                // 改定取得価額(DB用)が設定されている場合
                                if (KaiteiShutokuKakakuDB != 0) {
                                    // 改定取得価額による償却額に期首償却累計額と備忘価額を加えて取得価額を超える場合、
                                    // 算出償却額＝取得価額-期首償却累計額-備忘価額
                                    long san = hasuShori(KaiteiShutokuKakakuDB * kaiteiRate * SkTsukiBunshi / SkTsukiBunbo / 100, maruHou[0]);

                                    // The branch is chosen by KaiteiShutokuKakakuDB, and the
                                    // amount is computed from the same stored value.
                                    if (san + KishuGenkaSkRuikei + BiboKakaku > ShutokuKakaku) {
                                        // The cap keeps accumulated depreciation plus memo value
                                        // at or below the acquisition price.
                                        SanshutsuSk = ShutokuKakaku - KishuGenkaSkRuikei - BiboKakaku;
                                    } else {
                                        SanshutsuSk = san;
                                    }
                                } else {
                                    // 1年分の償却額算出
                                    long sansyus = hasuShori((double)SkKiso * rate / 100,maruHou[0]);
                                    // 算出した償却額が保証額を下回る場合、
                                    if (sansyus < HoshoGaku) {
                                        // 改定償却額＝償却基礎×改定償却率
                                        long sansyukai = hasuShori(SkKiso * kaiteiRate * SkTsukiBunshi / SkTsukiBunbo / 100,maruHou[0]);
                                        // 算出した改定償却額が取得価額-期首償却累計額-備忘価額を超える場合、
                                        // 償却額＝取得価額-期首償却累計額-備忘価額
                                        long tmpkishu = ShutokuKakaku - KishuGenkaSkRuikei - BiboKakaku;
                                        // When the one-year amount is below HoshoGaku, the revised
                                        // rate is used instead. A basis of 300,000 at 20 gives
                                        // 60,000, below 65,000, so the revised amount is 300,000 ×
                                        // 33.4 / 100 = 100,200, capped by the remaining amount.
                                        if (sansyukai > tmpkishu) {
                                            SanshutsuSk = tmpkishu;
                                        } else {
                                            SanshutsuSk = sansyukai;
                                        }
                                        // The basis is recorded as the computed revised price only
                                        // when both the rate and the month count are non-zero, and
                                        // it then feeds getKaiteiShutokuKakaku when nothing is
                                        // stored.
                                        if (SkRitsu != 0 && SkTsukiBunshi != 0) {
                                            KaiteiShutokuKakaku = SkKiso;
                                        }
                                    } else {
                                        // The normal amount applies while the one-year figure is
                                        // still at or above HoshoGaku, and no computed revised
                                        // price is kept.
                                        SanshutsuSk = hasuShori((double)SkKiso * rate * SkTsukiBunshi / SkTsukiBunbo / 100,maruHou[0]);
                                        KaiteiShutokuKakaku = 0;
                                    }
                                }
                            }
                        }
                        break;

                    case 2: {
                        // For example, a basis of 1,000,000 at 10 for a full year gives 100,000.
                        // With 950,000 accumulated and a memo value of 1 the total would exceed
                        // the price, so the amount becomes 49,999.
                        long san = hasuShori((double)SkKiso * rate * SkTsukiBunshi / SkTsukiBunbo / 100,maruHou[0]);
                        long tmpkishu = ShutokuKakaku - KishuGenkaSkRuikei - BiboKakaku;
                        if (TaiyoNensu <= 1) {
                            SanshutsuSk = tmpkishu;
                        } else if (san + KishuGenkaSkRuikei + BiboKakaku > ShutokuKakaku) {
                            SanshutsuSk = tmpkishu;
                        } else {
                            SanshutsuSk = san;
                        }
                        KaiteiShutokuKakaku = 0;
                        break;
                    }

                    default:
                        // An unknown method code books nothing.
                        SanshutsuSk = 0;
                        KaiteiShutokuKakaku = 0;
                }
            }
            // Reports a change whenever an input differs, even if the amount comes out the same.
            return true;
        }
        return false;
    }

    /**
     * 増減償却額
     * @param old 変更前の内容 (CKoteishisanMst)
     * @return boolean
     */
    protected boolean refreshZogenSk(CKoteishisanMst old) {
        if (old == null
        || !equals(old.SkFlg,SkFlg)){
            // The adjustment is entered by the user and is only forced to 0 for non-depreciable
            // assets.
            if (!isShokyaku()) {
                ZogenSk = 0;
                return true;
            }
        }
        return false;
    }

    /**
     * 当期償却限度額
     * @param old 変更前の内容 (CKoteishisanMst)
     * @return boolean
     */
    public boolean refreshTokiSkGendo(CKoteishisanMst old) {
        if (old == null
        || !(  equals(old.SkFlg,SkFlg)
            && old.SanshutsuSk == SanshutsuSk
            && old.ZogenSk == ZogenSk)) {
            if (isShokyaku()) {
                TokiSkGendo = SanshutsuSk + ZogenSk;
                // The limit never goes below 0: 100,000 with an adjustment of −120,000 gives
                // −20,000, which becomes 0.
                TokiSkGendo = (TokiSkGendo > 0) ? TokiSkGendo : 0;
            } else {
                TokiSkGendo = 0;
            }
            return true;
        }
        return false;
    }

    /**
     * 当期償却超過額
     * @param old 変更前の内容 (CKoteishisanMst)
     * @return boolean
     */
    public boolean refreshTokiSkChoka(CKoteishisanMst old) {
        if (old == null
        || !(  equals(old.SkFlg,SkFlg)
            && old.TokiGenkaSk == TokiGenkaSk
            && old.TokiSkGendo == TokiSkGendo)) {
            if (isShokyaku()) {
                // Can be negative when booked depreciation is below the limit: 90,000 against a
                // limit of 100,000 gives −10,000.
                TokiSkChoka = TokiGenkaSk - TokiSkGendo;
            } else {
                TokiSkChoka = 0;
            }
            return true;
        }
        return false;
    }

    /**
     * 償却超過額の累計額
     * @param old 変更前の内容 (CKoteishisanMst)
     * @return boolean
     */
    protected boolean refreshSkChokaRuikei(CKoteishisanMst old) {
        if (old == null
        || !equals(old.SkFlg,SkFlg)){
            // The accumulated excess is entered by the user and is only cleared for
            // non-depreciable assets.
            if (!isShokyaku()) {
                SkChokaRuikei = 0;
                return true;
            }
        }
        return false;
    }

    /**
     * 償却月数分子
     * @param old 変更前の内容 (CKoteishisanMst)
     * @param ac 当期 (CAcNendo)
     * @return boolean
     */
    public boolean refreshSkTsukiBunshi(CKoteishisanMst old,CAcNendo ac) {
        if (old == null
        || !(  equals(old.SkFlg,SkFlg)
            && old.getPeriod() == this.getPeriod()
            && equals(old.GenshoDate,GenshoDate)
            && equals(old.JigyoDateFrom,JigyoDateFrom)
            && equals(old.JigyoDateTo,JigyoDateTo)
            )) {
            if (!isShokyaku()) {
                SkTsukiBunshi = 0;
            } else {
                CDateRec kishu = ac.getKishu();
                CDateRec kimatsu = ac.getKimatsu();
                // With a reduction date present, its month replaces JigyoDateTo as the end of the
                // counted period, and JigyoDateTo is ignored.
                if (GenshoDate == null) {
                    if (JigyoDateFrom == null) {
                        SkTsukiBunshi = 0;
                    } else {
                        // An asset whose service starts after the year's end has no months in this
                        // year.
                        if (JigyoDateFrom.compareTo(kimatsu) > 0) {
                            SkTsukiBunshi = 0;
                        } else {
                            if (JigyoDateFrom.compareTo(kishu) < 0) {
                                // 事業供用開始年月日が前期以前の場合
                                if (JigyoDateTo == null) {
                                    // A start before this year with no end date counts the whole
                                    // year, for example 12.
                                    SkTsukiBunshi = ac.getMonthCount();
                                } else {
                                    // An end before this year gives 0; an end inside the year
                                    // counts from the first month to the end month inclusive, so
                                    // an end at sequence 5 gives 6 months.
                                    if (JigyoDateTo.compareTo(kimatsu) > 0) {
                                        // 事業供用終了年月日が当期以後の場合
                                        SkTsukiBunshi = ac.getMonthCount();
                                    } else if (JigyoDateTo.compareTo(kishu) < 0) {
                                        // 事業供用終了年月日が前期以前の場合
                                        SkTsukiBunshi = 0;
                                    } else {
                                        // 事業供用終了年月日が当期の場合
                                        SkTsukiBunshi = ac.getMonthSeq(JigyoDateTo) + 1;
                                    }
                                }
                            } else {
                                // 事業供用開始年月日が当期の場合
                                if (JigyoDateTo == null) {
                                    // A start inside the year counts to the year's end: a start at
                                    // sequence 3 in a twelve-month year gives 12 − 3 = 9 months.
                                    SkTsukiBunshi = ac.getMonthCount() - ac.getMonthSeq(JigyoDateFrom);
                                } else {
                                    // An end inside the year counts both ends: a start at sequence
                                    // 3 and an end at sequence 7 give 5 months.
                                    if (JigyoDateTo.compareTo(kimatsu) > 0) {
                                        // 事業供用終了年月日が当期以後の場合
                                        SkTsukiBunshi = ac.getMonthCount() - ac.getMonthSeq(JigyoDateFrom);
                                    } else if (JigyoDateTo.compareTo(kishu) < 0) {
                                        // 事業供用終了年月日が前期以前の場合
                                        SkTsukiBunshi = 0;
                                    } else {
                                        // 事業供用終了年月日が当期の場合
                                        SkTsukiBunshi = ac.getMonthSeq(JigyoDateTo) - ac.getMonthSeq(JigyoDateFrom) + 1;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (JigyoDateFrom == null) {
                        SkTsukiBunshi = 0;
                    } else {
                        if (JigyoDateFrom.compareTo(kimatsu) > 0) {
                            SkTsukiBunshi = 0;
                        } else {
                            // The reduction date is handled like JigyoDateTo: with service from
                            // before the year and a reduction at sequence 7, 8 months are counted.
                            if (JigyoDateFrom.compareTo(kishu) < 0) {
                                // 事業供用開始年月日が前期以前の場合
                                if(GenshoDate.compareTo(kimatsu) > 0 ){
                                    // 減少年月日が当期以後の場合
                                    SkTsukiBunshi = ac.getMonthCount();
                                } else if(GenshoDate.compareTo(kishu) < 0 ){
                                    // 減少年月日が前期以前の場合
                                    SkTsukiBunshi = 0;
                                } else {
                                    // 減少年月日が当期の場合
                                   SkTsukiBunshi = ac.getMonthSeq(GenshoDate) +1;
                                }
                            } else {
                                // 事業供用開始年月日が当期の場合
                                if(GenshoDate.compareTo(kimatsu) > 0 ){
                                // 減少年月日が当期以後の場合
                                   SkTsukiBunshi = ac.getMonthCount() - ac.getMonthSeq(JigyoDateFrom);
                                } else if(GenshoDate.compareTo(kishu) < 0 ){
                                    // 減少年月日が前期以前の場合
                                    SkTsukiBunshi = 0;
                                } else {
                                    // 減少年月日が当期の場合
                                    SkTsukiBunshi = ac.getMonthSeq(GenshoDate) - ac.getMonthSeq(JigyoDateFrom) + 1;
                                }
                            }
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 償却月数分母
     * @param old 変更前の内容 (CKoteishisanMst)
     * @param ac 当期 (CAcNendo)
     * @return boolean
     */
    public boolean refreshSkTsukiBunbo(CKoteishisanMst old,CAcNendo ac) {
        if (old == null
        || !(  equals(old.SkFlg,SkFlg)
        )){
            if (isShokyaku()) {
                // Only a change of SkFlg, or a missing snapshot, triggers this, so a different
                // fiscal year with the same flag keeps the earlier denominator.
                short nowDiv = ac.getMonthCount();
                // No change is reported when the denominator already equals the year's month
                // count.
                if (SkTsukiBunbo == nowDiv) {
                    return false;
                }
                SkTsukiBunbo = nowDiv;
            }else{
                if (SkTsukiBunbo == 0) {
                    return false;
                }
                SkTsukiBunbo = 0;
            }
            return true;
        }
        return false;
    }

    /**
     * 期首帳簿価額 入力項目につき処理なし
     * @param old 変更前の内容 (CKoteishisanMst)
     * @return boolean
     */
    protected boolean refreshKishuChobo(CKoteishisanMst old) {
        // The opening book value is entered by the user; refreshKichuChobo is what zeroes it in
        // the in-year case.
        return false;
    }

    /**
     * 期首減価償却累計額
     * @param old 変更前の内容 (CKoteishisanMst)
     * @param ac 当期 (CAcNendo)
     * @return boolean
     */
    public boolean refreshKishuGenkaSkRuikei(CKoteishisanMst old,CAcNendo ac) {
        if (old == null
        || !(  equals(old.JigyoDateFrom,JigyoDateFrom)
            && equals(old.SkFlg,SkFlg)
            )){
            // Non-depreciable assets and assets acquired this year start with no accumulated
            // depreciation; otherwise the entered value stays.
            if (!isShokyaku() || isKichuTouroku(ac)) {
                KishuGenkaSkRuikei = 0;
                return true;
            }
        }
        return false;
    }

    /**
     * 当期減価償却額
     * @param old 変更前の内容 (CKoteishisanMst)
     * @return boolean
     */
    public boolean refreshTokiGenkaSk(CKoteishisanMst old) {
        if (old == null
        || !(  equals(old.SkFlg,SkFlg)
            && old.TokiSkGendo == TokiSkGendo)) {
            if (isShokyaku()){
                // Booked depreciation follows the limit whenever the limit or the flag changes,
                // which overwrites any entered amount.
                TokiGenkaSk = TokiSkGendo;
            } else {
                TokiGenkaSk = 0;
            }
            return true;
        }
        return false;
    }

    /**
     * 期末減価償却累計額
     * @param old 変更前の内容 (CKoteishisanMst)
     * @return boolean
     */
    public boolean refreshKimatsuGenkaSkRuikei(CKoteishisanMst old) {
        if (old == null
        || !(  equals(old.SkFlg,SkFlg)
            && old.KishuGenkaSkRuikei == KishuGenkaSkRuikei
            && old.TokiGenkaSk == TokiGenkaSk)) {
            if (isShokyaku()){
                // For example, 400,000 opening plus 100,000 this year gives 500,000.
                KimatsuGenkaSkRuikei = KishuGenkaSkRuikei + TokiGenkaSk;
            } else {
                KimatsuGenkaSkRuikei = 0;
            }
            return true;
        }
        return false;
    }
    /**
     * 期末帳簿価額
     * @param old 変更前の内容 (CKoteishisanMst)
     * @return boolean
     */
    public boolean refreshKimatsuChobo(CKoteishisanMst old) {
        if (old == null
        || !(  equals(old.GenshoDate,GenshoDate)
            && old.KichuChobo == KichuChobo
            && old.TokiGenkaSk == TokiGenkaSk)) {
            if (!useGenshoDate()) {
                // Not gated on the depreciation flag: 600,000 opening less 100,000 gives 500,000,
                // while a reduced asset always closes at 0.
                KimatsuChobo = KichuChobo - TokiGenkaSk;
            } else {
                KimatsuChobo = 0;
            }
            return true;
        }
        return false;
    }

    /**
     * 期中補助金
     * @param old 変更前の内容 (CKoteishisanMst)
     * @param ac 当期 (CAcNendo)
     * @return boolean
     */
    public boolean refreshHojokinKichu(CKoteishisanMst old,CAcNendo ac) {
        if (old == null
        || !(  old.Hojokin == Hojokin
               && equals(old.JigyoDateFrom,JigyoDateFrom)
               && old.HojokinKishu == HojokinKishu)) {
            // The same rule as setHojokinkichu, applied only when the subsidy, service date or
            // opening subsidy differs from the snapshot.
            if (isKichuTouroku(ac)) {
                HojokinKichu = Hojokin;
            } else {
                HojokinKichu = HojokinKishu;
            }
            return true;
        }
        return false;
    }

    /**
     * 期首補助金
     * @param old 変更前の内容 (CKoteishisanMst)
     * @param ac 当期 (CAcNendo)
     * @return boolean
     */
    protected boolean refreshHojokinKishu(CKoteishisanMst old,CAcNendo ac) {
        if (old == null
        || !(  equals(old.JigyoDateFrom,JigyoDateFrom)
            && old.Hojokin == Hojokin
            )){
            // Without a subsidy, or in the in-year case, the opening subsidy is cleared; otherwise
            // the entered value stays.
            if (!useHojokin() || isKichuTouroku(ac)) {
                HojokinKishu = 0;
                return true;
            }
        }
        return false;
    }

    /**
     * 補助金取崩期首累計
     * @param old 変更前の内容 (CKoteishisanMst)
     * @param ac 当期 (CAcNendo)
     * @return boolean
     */
    public boolean refreshHojokinTkKishuRuikei(CKoteishisanMst old,CAcNendo ac) {
        if (old == null
        || !(  equals(old.SkFlg,SkFlg)
               && equals(old.JigyoDateFrom,JigyoDateFrom)
               && old.Hojokin == Hojokin
        )){
            // Past drawdown is cleared when there is no depreciation, no subsidy, or the asset
            // entered service this year.
            if (!isShokyaku()
            ||  !useHojokin()
            ||  isKichuTouroku(ac)) {

                HojokinTkKishuRuikei = 0;
                return true;
            }
        }
        return false;
    }
    /**
     * 当期補助金取崩
     * @param old 変更前の内容 (CKoteishisanMst)
     * @param maruHou 端数処理区分
     * @return boolean
     */
    public boolean refreshTokiHojokinTk(CKoteishisanMst old,byte[] maruHou) {
        if (old == null
        || !(  equals(old.SkFlg,SkFlg)
            && old.Hojokin == Hojokin
            && old.ShutokuKakaku == ShutokuKakaku
            && old.BiboKakaku == BiboKakaku
            && old.TaiyoNensu == TaiyoNensu
            && old.SkTsukiBunshi == SkTsukiBunshi
            && old.SkTsukiBunbo == SkTsukiBunbo
            && equals(old.HojokinTkHou,HojokinTkHou)
            && old.KimatsuChobo == KimatsuChobo
            && old.TokiGenkaSk == TokiGenkaSk
            && old.HojokinKichu == HojokinKichu)) {
            if (isShokyaku() && useHojokin()){
                // When the closing book value has reached the memo value, the whole remaining
                // subsidy is drawn down.
                if (KimatsuChobo == BiboKakaku) {
                    TokiHojokinTk = HojokinKichu;
                } else {
                    byte hasu = maruHou[0];
                    switch(CAcDataConstant.getHojokinTorikuzushiHouhou(HojokinTkHou)) {
                        case 1:
                            // Code 1 spreads the subsidy over the life and then over the months,
                            // rounding at each step with maruHou[0]: 300,000 over 10 years gives
                            // 30,000, and for 6 of 12 months 15,000.
                            TokiHojokinTk = hasuShori((double)((hasuShori((double)Hojokin / TaiyoNensu, hasu) * SkTsukiBunshi)) / SkTsukiBunbo, hasu);
                            break;
                        case 2:
                            // Code 2 follows this year's depreciation share: 300,000 × 100,000 /
                            // 1,000,000 = 30,000.
                            TokiHojokinTk = hasuShori((double)(Hojokin * TokiGenkaSk) / ShutokuKakaku, hasu);
                            break;
                    }
                    // Any other code leaves the previous amount before this cap, and the drawdown
                    // never exceeds the subsidy left for the period.
                    if (TokiHojokinTk > HojokinKichu) {
                        TokiHojokinTk = HojokinKichu;
                    }
                }
            } else {
                TokiHojokinTk = 0;
            }
            return true;
        }
        return false;
    }

    /**
     * 補助金取崩期末累計
     * @param old 変更前の内容 (CKoteishisanMst)
     * @return boolean
     */
    public boolean refreshHojokinTkKimatsuRuikei(CKoteishisanMst old) {
        if (old == null
        || !(  equals(old.SkFlg,SkFlg)
            && old.Hojokin == Hojokin
            && old.HojokinTkKishuRuikei == HojokinTkKishuRuikei
            && old.TokiHojokinTk == TokiHojokinTk
            )){
            if (isShokyaku() && useHojokin()) {
                // For example, 60,000 drawn before plus 30,000 this year gives 90,000.
                HojokinTkKimatsuRuikei = HojokinTkKishuRuikei + TokiHojokinTk;
            } else {
                HojokinTkKimatsuRuikei = 0;
            }
            return true;
        }
        return false;
    }

    /**
     * 補助金期末
     * @param old 変更前の内容 (CKoteishisanMst)
     * @return boolean
     */
    public boolean refreshHojokinKimatsu(CKoteishisanMst old) {
        if (old == null
        || !(  old.Hojokin == Hojokin
            && equals(old.GenshoDate,GenshoDate)
            && old.HojokinKichu == HojokinKichu
            && old.TokiHojokinTk == TokiHojokinTk)){
            if (useHojokin() && !useGenshoDate()) {
                // 300,000 less 30,000 drawn gives 270,000; a reduced asset, or one without a
                // subsidy, closes at 0.
                HojokinKimatsu = HojokinKichu - TokiHojokinTk;
            } else {
                HojokinKimatsu = 0;
            }
            return true;
        }
        return false;
    }

    /**
     * 予定返還補助金期首
     * @param old 変更前の内容 (CKoteishisanMst)
     * @return boolean
     */
    public boolean refreshYoteiShokanHojokinKishu(CKoteishisanMst old) {
        if (old == null
        || !(  equals(old.SkFlg,SkFlg)
            && old.Hojokin == Hojokin
            && old.NyukinYoteiNensu == NyukinYoteiNensu
            && old.MinyukinNensu == MinyukinNensu
            && old.ShokanHojokin == ShokanHojokin)){
            // Three unpaid years at 20,000 gives 60,000; NyukinYoteiNensu only triggers the
            // recompute and does not enter the amount.
            if (isShokyaku() && useHojokin() && MinyukinNensu > 0) {
                YoteiShokanHojokinKishu = MinyukinNensu * ShokanHojokin;
            } else {
                YoteiShokanHojokinKishu = 0;
            }
            return true;
        }
        return false;
    }

    /**
     * 当期返還補助金
     * @param old 変更前の内容 (CKoteishisanMst)
     * @return boolean
     */
    public boolean refreshTokiShokanHojokin(CKoteishisanMst old) {
        if (old == null
        || !(  equals(old.SkFlg,SkFlg)
            && old.Hojokin == Hojokin
            && equals(old.GenshoDate,GenshoDate)
            && old.MinyukinNensu == MinyukinNensu
            && old.ShokanHojokin == ShokanHojokin)){
            if (isShokyaku() && useHojokin() && !useGenshoDate() && MinyukinNensu > 0) {
                // One year's repayment is due only when the asset is depreciable, has a subsidy,
                // is not reduced and still has unpaid years.
                TokiShokanHojokin = ShokanHojokin;
            } else {
                TokiShokanHojokin = 0;
            }
            return true;
        }
        return false;
    }
    /**
     * 予定返還補助金期末
     * @param old 変更前の内容 (CKoteishisanMst)
     * @return boolean
     */
    public boolean refreshYoteiShokanHojokinKimatsu(CKoteishisanMst old) {
        if (old == null
        || !(  equals(old.SkFlg,SkFlg)
            && old.Hojokin == Hojokin
            && equals(old.GenshoDate,GenshoDate)
            && old.YoteiShokanHojokinKishu == YoteiShokanHojokinKishu
            && old.TokiShokanHojokin == TokiShokanHojokin)){
            if (isShokyaku() && useHojokin() && !useGenshoDate()){
                // For example, 60,000 at the start less 20,000 this year leaves 40,000.
                YoteiShokanHojokinKimatsu = YoteiShokanHojokinKishu - TokiShokanHojokin;
            } else {
                YoteiShokanHojokinKimatsu = 0;
            }
            return true;
        }
        return false;
    }


    //============================================================
    //  共通処理
    //============================================================
    /**
     * 端数処理
     * @param value double
     * @param maruKB int 1=四捨五入 2=切捨て 3=切上げ
     * @return long
     */
    public static long hasuShori(double value, int maruKB) {
        // The rounding works on the absolute value and then restores the sign, so it is symmetric
        // around zero: −1234.56 in mode 1 gives −1235.
        boolean e_Minus = false;
        if (value < 0) {
            e_Minus = true;
            value = -value;
        }
        switch(maruKB) {
            case 1:
                // Each mode first truncates to one decimal and then rounds. For 1234.56 that is
                // 1234.5, giving 1235 in mode 1, 1234 in mode 2 and 1235 in mode 3; for 1234.04
                // mode 3 gives 1234, because the digits after the first decimal are dropped.
                value = Math.round(Math.floor(value * 10) / 10);
                break;
            case 2:
                value = Math.floor(Math.floor(value * 10) / 10);
                break;
            case 3:
                value = Math.ceil(Math.floor(value * 10) / 10);
                break;
            default:
        }
        // Any other mode skips rounding, and the cast to long drops the fraction toward zero.
        return (long)(e_Minus ? -value : value);
    }

    public static boolean equals(CDateRec a, CDateRec b) {
        // Two nulls are equal and a single null is unequal, so clearing a date counts as a change
        // in the refresh tests.
        if (a == null) {
            if (b == null) {
                return true;
            }
            return false;
        }
        if (b == null) {
            return false;
        }
        return a.compareTo(b) == 0;
    }

    public static boolean equals(String a, String b) {
        // Null is compared as an empty string, so in the refresh tests a code that goes from null
        // to empty does not count as a change.
        a = a != null ? a : "";
        b = b != null ? b : "";
        return a.equals(b);
    }
}
