/*
 * Defines the rows of a monthly cash-flow plan table and fills its plan months from its actual
 * months. calcAfterRead creates the CShikinguriKeisan9 calculator kept in MyKeisan, then runs
 * calcJitsu, then calcHensu, then calcYotei. calcHensu derives ratios and regression coefficients
 * from the actual months and stores them as named variables. calcYotei evaluates each row's plan
 * expression into every non-input cell of the last three months. When a cell is edited,
 * calcAfterInput first adjusts linked rows of that month through calcKobetsu and then reruns
 * calcYotei with the same calculator, so calcAfterRead must run before any calcAfterInput call.
 */
package AcData;

import CmData.CAcException;
import CmData.MyMath.Statistics;

/**
 * Supplies its own row table, month counts and variable names to CShikinguriDef9 through the
 * overridden getters, and adds the read-time and input-time calculation steps.
 */
public class CShikinYoteiDef extends CShikinguriDef9 {
    /**
     * Same numbers that getJitsuDefSize and getYoteiDefSize return; 10 + 3 gives the 13 month
     * columns of getTsukiDefSize. In this class they appear only as constructor arguments of the
     * first record.
     */
    private static final int JITSU_MAX = 10;
    private static final int YOTEI_MAX = 3;

    /**
     * Calculator built by calcAfterRead and reused by calcAfterInput, so the variables and
     * expressions set in calcHensu carry over between edits. Being transient, it is not serialized
     * and is null after deserialization until calcAfterRead runs again.
     */
    private transient CShikinguriKeisan9 MyKeisan = null;

    /**
     * Variable names passed to keisan.setValue and referenced in expressions as 変数.<name>.
     * calcHensu fixes their positions: 0 現金売上比, 1–6 A–F for receivables, 7 受取手形回収率, 8 現金仕入比, 9–14
     * G–L for payables, 15 支払手形支払率, 16–19 the fallback rates. Inserting a name shifts all of these
     * indices.
     */
    public static String[] HensuNames = {
            "現金売上比", "A", "B", "C", "D", "E", "F"
            , "受取手形回収率", "現金仕入比"
            , "G", "H", "I", "J", "K", "L"
            , "支払手形支払率", "売掛現金回収率", "売掛手形回収率", "買掛現金支払率", "買掛手形支払率"
    };

    /**
     * One record per row, 46 in all, in table order: index 0 is 月初資金在高, 20 営業収入合計, 43 営業支出合計, 44
     * 営業収支過不足 and 45 月末資金在高. Expressions name other rows by their unbracketed name, with prefixes
     * such as 前月., 平均. and 変数. Adding or moving a row changes the fixed indices in getDefIndex.
     */
    public static final CShikinguriRec9 ShikinguriRecs[] = {
            new CShikinguriRec9(CShikinYoteiDef.JITSU_MAX, CShikinYoteiDef.YOTEI_MAX, 2, 0, 2, 0
                    , CShikinYoteiDef.CD_010, CShikinYoteiDef.CD_000, "月初資金在高", "月初資金在高", "前月.月末資金在高", "前月.月末資金在高"),

            new CShikinguriRec9(11, 0, 2, 0, 12, 0, CShikinYoteiDef.CD_010, CShikinYoteiDef.CD_000, "当月資金増減", "当月資金増減", null, null),

            new CShikinguriRec9(100, 1, 2, 1, 8, 1, CShikinYoteiDef.CD_999, CShikinYoteiDef.CD_110, "売上高", "売上高", "平均.売上高", null),
            new CShikinguriRec9(110, 1, 1, 1, 11, 2, CShikinYoteiDef.CD_010, CShikinYoteiDef.CD_110, "現金売上", "現金売上", "売上高*変数.現金売上比", null),
            new CShikinguriRec9(120, 1, 2, 0, 2, 0, CShikinYoteiDef.CD_120, CShikinYoteiDef.CD_000, "【月初売掛残】", "月初売掛残", "前月.月末売掛残", "前月.月末売掛残"),
            new CShikinguriRec9(121, 0, 2, 1, 12, 0, CShikinYoteiDef.CD_120, CShikinYoteiDef.CD_000, "売掛増減", "売掛増減", null, null),
            new CShikinguriRec9(130, 1, 2, 1, 6, 0, CShikinYoteiDef.CD_120, CShikinYoteiDef.CD_999, "今月売掛発生", "今月売掛発生", "売上高-現金売上", null),

            new CShikinguriRec9(140, 1, 1, 1, 11, 2, CShikinYoteiDef.CD_010, CShikinYoteiDef.CD_120, "売掛現金回収", "売掛現金回収", "変数.A+変数.B*月初売掛残+変数.C*今月売掛発生", null),
            new CShikinguriRec9(150, 1, 2, 1, 10, 2, CShikinYoteiDef.CD_130, CShikinYoteiDef.CD_120, "売掛手形回収", "売掛手形回収", "変数.D+変数.E*月初売掛残+変数.F*今月売掛発生", null),

            new CShikinguriRec9(160, 1, 2, 0, 0, 0, CShikinYoteiDef.CD_120, CShikinYoteiDef.CD_000, "【月末売掛残】", "月末売掛残", "月初売掛残+今月売掛発生-売掛現金回収-売掛手形回収", "月初売掛残+売掛増減"),
            new CShikinguriRec9(170, 1, 2, 0, 2, 0, CShikinYoteiDef.CD_134, CShikinYoteiDef.CD_000, "【月初受取手形残】", "月初受取手形残", "前月.月末受取手形残", "前月.月末受取手形残"),
            new CShikinguriRec9(171, 0, 2, 0, 12, 0, CShikinYoteiDef.CD_134, CShikinYoteiDef.CD_000, "受取手形増減", "受取手形増減", null, null),

            new CShikinguriRec9(180, 1, 2, 1, 6, 0, CShikinYoteiDef.CD_130, CShikinYoteiDef.CD_999, "今月受取手形発生", "今月受取手形発生", "売掛手形回収", null),
            new CShikinguriRec9(190, 1, 1, 1, 11, 2, CShikinYoteiDef.CD_010, CShikinYoteiDef.CD_130, "受取手形決済", "受取手形決済", "月初受取手形残*変数.受取手形回収率", null),
            new CShikinguriRec9(200, 1, 1, 1, 11, 2, CShikinYoteiDef.CD_010, CShikinYoteiDef.CD_140, "手形割引", "手形割引", null, null),

            new CShikinguriRec9(210, 1, 2, 0, 0, 0, CShikinYoteiDef.CD_134, CShikinYoteiDef.CD_000, "【月末受取手形残】", "月末受取手形残", "月初受取手形残+今月受取手形発生-受取手形決済-手形割引", "月初受取手形残+受取手形増減"),

            new CShikinguriRec9(221, 0, 2, 1, 12, 1, CShikinYoteiDef.CD_278, CShikinYoteiDef.CD_000, "借入金増減", "借入金増減", null, null),
            new CShikinguriRec9(230, 1, 1, 1, 11, 2, CShikinYoteiDef.CD_010, CShikinYoteiDef.CD_278, "新規借入金", "新規借入金", null, null),
            new CShikinguriRec9(240, 1, 1, 1, 7, 2, CShikinYoteiDef.CD_010, CShikinYoteiDef.CD_999, "その他収入", "その他収入", "平均.その他収入", null),
            new CShikinguriRec9(250, 1, 1, 1, 0, 2, CShikinYoteiDef.CD_000, CShikinYoteiDef.CD_000, "その他収入（２）", "その他収入２", null, null),

            new CShikinguriRec9(390, 3, 1, 0, 0, 2, CShikinYoteiDef.CD_000, CShikinYoteiDef.CD_000, "営業収入合計", "営業収入合計"
                    , "現金売上+売掛現金回収+受取手形決済+手形割引+新規借入金+その他収入+その他収入２"
                    , "現金売上+売掛現金回収+受取手形決済+手形割引+新規借入金+その他収入+その他収入２"),

            new CShikinguriRec9(400, 2, 2, 1, 6, 0, CShikinYoteiDef.CD_210, CShikinYoteiDef.CD_999, "仕入高", "仕入高", "平均.仕入高", null),
            new CShikinguriRec9(410, 2, 1, 1, 11, 2, CShikinYoteiDef.CD_210, CShikinYoteiDef.CD_010, "現金仕入", "現金仕入", "仕入高*変数.現金仕入比", null),
            new CShikinguriRec9(420, 2, 2, 0, 2, 1, CShikinYoteiDef.CD_220, CShikinYoteiDef.CD_000, "【月初買掛残】", "月初買掛残", "前月.月末買掛残", "前月.月末買掛残"),
            new CShikinguriRec9(421, 0, 2, 1, 12, 1, CShikinYoteiDef.CD_220, CShikinYoteiDef.CD_000, "買掛増減", "買掛増減", null, null),

            new CShikinguriRec9(430, 2, 2, 1, 8, 1, CShikinYoteiDef.CD_999, CShikinYoteiDef.CD_220, "今月買掛発生", "今月買掛発生", "仕入高-現金仕入", null),

            new CShikinguriRec9(440, 2, 1, 1, 11, 2, CShikinYoteiDef.CD_220, CShikinYoteiDef.CD_010, "買掛現金支払", "買掛現金支払", "変数.G+変数.H*月初買掛残+変数.I*今月買掛発生", null),
            new CShikinguriRec9(450, 2, 2, 1, 10, 2, CShikinYoteiDef.CD_220, CShikinYoteiDef.CD_230, "買掛手形支払", "買掛手形支払", "変数.J+変数.K*月初買掛残+変数.L*今月買掛発生", null),

            new CShikinguriRec9(460, 2, 2, 0, 0, 1, CShikinYoteiDef.CD_220, CShikinYoteiDef.CD_000, "【月末買掛残】", "月末買掛残", "月初買掛残+今月買掛発生-買掛現金支払-買掛手形支払", "月初買掛残+買掛増減"),
            new CShikinguriRec9(470, 2, 2, 0, 2, 1, CShikinYoteiDef.CD_230, CShikinYoteiDef.CD_000, "【月初支払手形残】", "月初支払手形残", "前月.月末支払手形残", "前月.月末支払手形残"),
            new CShikinguriRec9(471, 0, 2, 0, 12, 1, CShikinYoteiDef.CD_230, CShikinYoteiDef.CD_000, "支払手形増減", "支払手形増減", null, null),

            new CShikinguriRec9(480, 2, 2, 1, 8, 1, CShikinYoteiDef.CD_999, CShikinYoteiDef.CD_230, "今月支払手形発生", "今月支払手形発生", "買掛手形支払", null),
            new CShikinguriRec9(490, 2, 1, 1, 11, 2, CShikinYoteiDef.CD_230, CShikinYoteiDef.CD_010, "支払手形決済", "支払手形決済", "月初支払手形残*変数.支払手形支払率", null),
            new CShikinguriRec9(500, 2, 2, 0, 0, 1, CShikinYoteiDef.CD_230, CShikinYoteiDef.CD_000, "【月末支払手形残】", "月末支払手形残", "月初支払手形残+今月支払手形発生-支払手形決済", "月初支払手形残+支払手形増減"),

            new CShikinguriRec9(510, 2, 1, 1, 11, 0, CShikinYoteiDef.CD_250, CShikinYoteiDef.CD_010, "人件費", "人件費", "平均.人件費", null),
            new CShikinguriRec9(520, 2, 1, 1, 11, 0, CShikinYoteiDef.CD_260, CShikinYoteiDef.CD_010, "販管費", "販管費", "平均.販管費", null),
            new CShikinguriRec9(530, 2, 2, 0, 2, 1, CShikinYoteiDef.CD_278, CShikinYoteiDef.CD_000, "【月初借入金残高】", "月初借入金残高", "前月.月末借入金残高", "前月.月末借入金残高"),
            new CShikinguriRec9(540, 2, 2, 0, 0, 2, CShikinYoteiDef.CD_000, CShikinYoteiDef.CD_000, "新規借入", "新規借入", "新規借入金", "新規借入金"),
            new CShikinguriRec9(550, 2, 1, 1, 11, 2, CShikinYoteiDef.CD_278, CShikinYoteiDef.CD_010, "借入金返済", "借入金返済", "平均.借入金返済", null),
            new CShikinguriRec9(560, 2, 2, 0, 0, 0, CShikinYoteiDef.CD_278, CShikinYoteiDef.CD_000, "【月末借入金残高】", "月末借入金残高", "月初借入金残高+新規借入-借入金返済", "月初借入金残高+借入金増減"),
            new CShikinguriRec9(570, 2, 1, 1, 11, 2, CShikinYoteiDef.CD_290, CShikinYoteiDef.CD_010, "定期性預金預入", "定期性預金預入", null, null),

            new CShikinguriRec9(580, 2, 1, 1, 9, 2, CShikinYoteiDef.CD_999, CShikinYoteiDef.CD_010, "その他支出", "その他支出", "平均.その他支出", null),
            new CShikinguriRec9(590, 2, 1, 1, 0, 2, CShikinYoteiDef.CD_000, CShikinYoteiDef.CD_000, "その他支出（２）", "その他支出２", null, null),

            new CShikinguriRec9(600, 3, 1, 0, 0, 2, CShikinYoteiDef.CD_000, CShikinYoteiDef.CD_000, "営業支出合計", "営業支出合計"
                    , "現金仕入+買掛現金支払+支払手形決済+人件費+販管費+借入金返済+定期性預金預入+その他支出+その他支出２"
                    , "現金仕入+買掛現金支払+支払手形決済+人件費+販管費+借入金返済+定期性預金預入+その他支出+その他支出２"),

            new CShikinguriRec9(710, 3, 1, 0, 0, 2, CShikinYoteiDef.CD_000, CShikinYoteiDef.CD_000, "営業収支過不足", "営業収支過不足"
                    , "営業収入合計-営業支出合計"
                    , "営業収入合計-営業支出合計"),

            new CShikinguriRec9(720, 3, 1, 0, 0, 2, CShikinYoteiDef.CD_000, CShikinYoteiDef.CD_000, "月末資金在高", "月末資金在高"
                    , "月初資金在高+営業収支過不足"
                    , "月初資金在高+営業収支過不足"),
    };

    @Override
    public int getDetailSize() {
        // 46, the number of records in ShikinguriRecs; calcYotei walks this many rows for every
        // plan month.
        return ShikinguriRecs.length;
    }

    @Override
    public int getTsukiDefSize() {
        // Total month columns: 10 actual plus 3 plan, which makes getYoteiStartIndex return 10.
        return 13;
    }

    @Override
    public int getJitsuDefSize() {
        return 10;
    }

    /**
     * Static, unlike the other size getters, and returns the same 3 as YOTEI_MAX.
     */
    public static int getYoteiDefSize() {
        return 3;
    }

    @Override
    protected CShikinguriRec9[] getShikinguriRecs() {
        return ShikinguriRecs;
    }

    @Override
    public int getHensuNamesSize() {
        // 20, the number of entries in HensuNames.
        return HensuNames.length;
    }

    @Override
    public int getInputType(int iDetail) {
        // An index outside 0–45 throws ArrayIndexOutOfBoundsException.
        return ShikinguriRecs[iDetail].InputType;
    }

    /*
     *  定義インデックスを取得（特殊Indexを含む）
     */
    @Override
    public int getDefIndex(int index) {
        // Only the special negative codes map to rows: -10 to 0 (月初資金在高), -20 to 20 (営業収入合計), -30
        // to 43 (営業支出合計), -40 to 44 (営業収支過不足) and -50 to 45 (月末資金在高). Any other negative value,
        // and every non-negative index, gives -1.
        if (index < 0) {
            switch (index) {
                case -10:
                    return 0;
                case -20:
                    return 20;
                case -30:
                    return 43;
                case -40:
                    return 44;
                case -50:
                    return 45;
                default:
                    return -1;
            }
        }
        return -1;
    }

    /*
     *  入力されたデータに基づいて計算する。
     */
    public void calcAfterRead(CShikinguriDatas datas) throws CAcException {
        try {
            // A new calculator is built on every read, so the state of the previous one, including
            // expressions replaced by calcHensu, is no longer used.
            MyKeisan = new CShikinguriKeisan9(datas, this);
            calcJitsu(datas, MyKeisan);
            // calcHensu must come before calcYotei, because the plan expressions use the variables
            // and fallback expressions that calcHensu puts into the calculator.
            calcHensu(datas, MyKeisan);
            calcYotei(datas, MyKeisan);
        } catch (Exception ex) {
            throw catchException(ex, "calcAfterRead");
        }
    }

    /*
     *  比率による変数計算
     */
    private void calcHiritsu
            (CShikinguriDatas datas, CShikinguriKeisan9 keisan, String numDetail, String denomDetail, int iHensu) {
        // Divides the total of one row by the total of another, as returned by sumKingaku, and
        // stores the quotient under HensuNames[iHensu]. Example: 現金売上 totals 400 and 売上高 totals
        // 1000, so 現金売上比 becomes 0.4. A zero denominator stores 0 instead.
        long numerator = sumKingaku(datas, getDefIndexByShikiMeisho(numDetail));
        long denominator = sumKingaku(datas, getDefIndexByShikiMeisho(denomDetail));
        double value = 0;
        if (0 != denominator) {
            value = (double) numerator / (double) denominator;
        }
        keisan.setValue(HensuNames[iHensu], value);
    }

    /*
     *  変数計算
     */
    public void calcHensu(CShikinguriDatas datas, CShikinguriKeisan9 keisan) throws CAcException {
        try {
            // Plain ratios that feed expressions such as 売上高*変数.現金売上比 and 月初受取手形残*変数.受取手形回収率.
            calcHiritsu(datas, keisan, "現金売上", ("売上高"), 0);
            calcHiritsu(datas, keisan, "受取手形決済", ("月初受取手形残"), 7);
            calcHiritsu(datas, keisan, "現金仕入", ("仕入高"), 8);
            calcHiritsu(datas, keisan, "支払手形決済", ("月初支払手形残"), 15);
            // One slot per actual month: the dependent series for each of the four regressions,
            // plus the two explanatory series (opening balance, new accrual) for receivables in
            // JI1 and for payables in JI2.
            final int jitsuCnt = datas.getJitsuSize();
            double[] JItakko = new double[jitsuCnt];
            double[] JIegin = new double[jitsuCnt];
            double[] JIkari = new double[jitsuCnt];
            double[] JIharai = new double[jitsuCnt];
            double[][] JI1 = new double[jitsuCnt][2];
            double[][] JI2 = new double[jitsuCnt][2];
            // Reads jitsuCnt consecutive months starting at the index from getYukoStartIndex, and
            // stores them from slot 0 onward through the separate counter i2.
            int StartIndex = getYukoStartIndex(datas);
            int i2 = 0;
            for (int i = StartIndex; i < jitsuCnt + StartIndex; i++) {
                JItakko[i2] = datas.getValue(i, getDefIndexByShikiMeisho("売掛現金回収"));
                JIegin[i2] = datas.getValue(i, getDefIndexByShikiMeisho("売掛手形回収"));
                JIkari[i2] = datas.getValue(i, getDefIndexByShikiMeisho("買掛現金支払"));
                JIharai[i2] = datas.getValue(i, getDefIndexByShikiMeisho("買掛手形支払"));
                JI1[i2][0] = datas.getValue(i, getDefIndexByShikiMeisho("月初売掛残"));
                JI1[i2][1] = datas.getValue(i, getDefIndexByShikiMeisho("今月売掛発生"));
                JI2[i2][0] = datas.getValue(i, getDefIndexByShikiMeisho("月初買掛残"));
                JI2[i2][1] = datas.getValue(i, getDefIndexByShikiMeisho("今月買掛発生"));
                i2++;
            }
            //共通　e=a+bx1+cx2 の回帰分析
            double[] resCA1 = Statistics.kaikiBunseki(JItakko, JI1);
            // Regression results are used only when there are more than three actual months and
            // the result is non-null. The three values become A, B and C, which the 売掛現金回収
            // expression uses as the constant, the 月初売掛残 factor and the 今月売掛発生 factor.
            if (jitsuCnt > 3 && resCA1 != null) { //履歴から回帰分析
                keisan.setValue(HensuNames[1], resCA1[0]);
                keisan.setValue(HensuNames[2], resCA1[1]);
                keisan.setValue(HensuNames[3], resCA1[2]);
            } else { //割合から
                // Fallback: a single rate plus a replacement plan expression for the row. Example:
                // 売掛現金回収 totals 300 against 月初売掛残 totals 1000, giving 0.3, so a plan month opening
                // with 2000 receivable gets 600.
                calcHiritsu(datas, keisan, "売掛現金回収", ("月初売掛残"), 16);
                keisan.setYoteiExp("月初売掛残*変数.売掛現金回収率", getDefIndexByShikiMeisho("売掛現金回収"));
            }
            // Same pattern for 売掛手形回収 (D, E, F, or else 売掛手形回収率); the payable blocks below use JI2
            // for 買掛現金支払 (G, H, I) and 買掛手形支払 (J, K, L).
            double[] resCA2 = Statistics.kaikiBunseki(JIegin, JI1);
            if (jitsuCnt > 3 && resCA2 != null) {
                keisan.setValue(HensuNames[4], resCA2[0]);
                keisan.setValue(HensuNames[5], resCA2[1]);
                keisan.setValue(HensuNames[6], resCA2[2]);
            } else {
                calcHiritsu(datas, keisan, "売掛手形回収", ("月初売掛残"), 17);
                keisan.setYoteiExp("月初売掛残*変数.売掛手形回収率", getDefIndexByShikiMeisho("売掛手形回収"));
            }
            double[] resSI1 = Statistics.kaikiBunseki(JIkari, JI2);
            if (jitsuCnt > 3 && resSI1 != null) {
                keisan.setValue(HensuNames[9], resSI1[0]);
                keisan.setValue(HensuNames[10], resSI1[1]);
                keisan.setValue(HensuNames[11], resSI1[2]);
            } else {
                calcHiritsu(datas, keisan, "買掛現金支払", ("月初買掛残"), 18);
                keisan.setYoteiExp("月初買掛残*変数.買掛現金支払率", getDefIndexByShikiMeisho("買掛現金支払"));
            }
            double[] resSI2 = Statistics.kaikiBunseki(JIharai, JI2);
            if (jitsuCnt > 3 && resSI2 != null) {
                keisan.setValue(HensuNames[12], resSI2[0]);
                keisan.setValue(HensuNames[13], resSI2[1]);
                keisan.setValue(HensuNames[14], resSI2[2]);
            } else {
                calcHiritsu(datas, keisan, "買掛手形支払", ("月初買掛残"), 19);
                keisan.setYoteiExp("月初買掛残*変数.買掛手形支払率", getDefIndexByShikiMeisho("買掛手形支払"));
            }
        } catch (Exception ex) {
            throw catchException(ex, "calcHensu");
        }
    }

    public int getYoteiStartIndex() {
        // 13 - 3 = 10, the first plan month column.
        return getTsukiDefSize() - getYoteiDefSize();
    }

    /**
     * 変数（割合）で未入力を計算
     */
    public void calcYotei(CShikinguriDatas datas, CShikinguriKeisan9 keisan) throws CAcException {
        try {
            int iDetailMax = getDetailSize();
            int iYoteiStart = getYoteiStartIndex();
            int iTsukiDefMax = getTsukiDefSize();
            // Plan months are visited in the order 10, 11, 12, and within each month the rows in
            // table order; setCurrentIndex is called before any row of that month is evaluated.
            for (int iTsuki = iYoteiStart; iTsuki < iTsukiDefMax; iTsuki++) {
                keisan.setCurrentIndex(iTsuki);
                for (int iDetail = 0; iDetail < iDetailMax; iDetail++) {
                    // Cells flagged by getAttr are kept as they are; only the other cells are
                    // overwritten.
                    if (datas.getAttr(iTsuki, iDetail)) {
                        continue; //入力データ
                    }
                    CSgExpression9 yotei = keisan.getYoteiExp(iDetail);
                    // A null expression leaves the cell unchanged.
                    if (null != yotei) {
                        long[] iValues = new long[1];
                        // The evaluated result is cast to CSgVal and stored as a long.
                        CSgVal value = (CSgVal) yotei.evaluate();
                        iValues[0] = value.getLong();
                        datas.setValue(iTsuki, iDetail, iValues[0]);
                    }
                }
            }
        } catch (Exception ex) {
            throw catchException(ex, "calcYotei");
        }
    }

    /**
     * 入力時再計算
     */
    @Override
    public void calcAfterInput(CShikinguriDatas datas, int iTsuki, int iDetail) throws CAcException {
        try {
            // Linked cells of the edited month are adjusted first, so that the plan months are
            // recomputed after that adjustment; this relies on the MyKeisan built by
            // calcAfterRead.
            calcKobetsu(datas, iTsuki, iDetail);
            // 予定を再計算
            calcYotei(datas, MyKeisan);
        } catch (Exception ex) {
            throw catchException(ex, "calcAfterInput");
        }
    }

    // 内訳連動Bの共通処理
    private void calcKobetu_B(CShikinguriDatas datas, int iTsuki, int iDetail, String ShikiMeishoB)
            throws CAcException {
        try {
            int iB = getDefIndexByShikiMeisho(ShikiMeishoB);
            // Copies the edited cell's value into the paired row of the same month, so the two
            // rows stay equal.
            long valueA = datas.getValue(iTsuki, iDetail);
            datas.setValue(iTsuki, iB, valueA);
        } catch (Exception ex) {
            throw catchException(ex, "calcKobetu_A1");
        }
    }

    /**
     * 個別計算（ユーザ入力時）
     */
    public void calcKobetsu(CShikinguriDatas datas, int iTsuki, int iDetail) throws CAcException {
        try {
            // Dispatches on the edited row's ShikiMeisho. Each branch changes only cells of month
            // iTsuki, and a row without a branch changes nothing here.
            if (ShikinguriRecs[iDetail].ShikiMeisho.equals("売上高")) {
                // 現金売上と今月売掛発生の比率で売上高を按分する。
                int iA = iDetail;
                int iB = getDefIndexByShikiMeisho("現金売上");
                int iC = getDefIndexByShikiMeisho("今月売掛発生");
                long valueA = datas.getValue(iTsuki, iA);
                long valueB = datas.getValue(iTsuki, iB);
                double valueC = valueB + datas.getValue(iTsuki, iC);
                double rate = 1.0;
                if (0 != valueC) {
                    rate = (double) valueB / valueC;
                }
                // The cast truncates; the credit part takes the remainder, so the two parts still
                // sum to valueA.
                valueB = (long) (valueA * rate);
                datas.setValue(iTsuki, iB, valueB);
                datas.setValue(iTsuki, iC, (valueA - valueB));
                return;
            }
            if (ShikinguriRecs[iDetail].ShikiMeisho.equals("現金売上")) {
                // 売上高へ連動させる。
                int iB = getDefIndexByShikiMeisho("売上高");
                int iA = iDetail;
                int iC = getDefIndexByShikiMeisho("今月売掛発生");
                long valueA = datas.getValue(iTsuki, iA);
                long valueB = datas.getValue(iTsuki, iB);
                // Passes the difference to addValue so that 売上高 ends as 現金売上 + 今月売掛発生. Example:
                // 売上高 1000 with 売掛発生 700 and 現金売上 edited to 400 adds 400 - 300 = 100, giving 1100.
                datas.addValue(iTsuki, iB, (valueA - (valueB - datas.getValue(iTsuki, iC))));
                return;
            }
            if (ShikinguriRecs[iDetail].ShikiMeisho.equals("今月売掛発生")) {
                int iA = iDetail;
                int iB = getDefIndexByShikiMeisho("現金売上");
                int iC = getDefIndexByShikiMeisho("売上高");
                long valueA = datas.getValue(iTsuki, iA);
                long valueB = datas.getValue(iTsuki, iB);
                long valueC = datas.getValue(iTsuki, iC);
                // Mirrors the 現金売上 branch: 売上高 moves by the difference so that it equals 現金売上 plus
                // the new 今月売掛発生.
                datas.addValue(iTsuki, iC, (valueA - (valueC - valueB)));
                return;
            }
            if (ShikinguriRecs[iDetail].ShikiMeisho.equals("売掛手形回収")) {
                // Note receipts and new bills receivable are kept equal in both directions through
                // calcKobetu_B.
                calcKobetu_B(datas, iTsuki, iDetail, "今月受取手形発生");
                return;
            }
            if (ShikinguriRecs[iDetail].ShikiMeisho.equals("今月受取手形発生")) {
                calcKobetu_B(datas, iTsuki, iDetail, "売掛手形回収");
                return;
            }
            if (ShikinguriRecs[iDetail].ShikiMeisho.equals("仕入高")) {
                // Same proportional split as for 売上高, here dividing 仕入高 between 現金仕入 and 今月買掛発生,
                // with a zero total sending everything to 現金仕入.
                int iA = iDetail;
                int iB = getDefIndexByShikiMeisho("現金仕入");
                int iC = getDefIndexByShikiMeisho("今月買掛発生");
                long valueA = datas.getValue(iTsuki, iA);
                long valueB = datas.getValue(iTsuki, iB);
                double valueC = valueB + datas.getValue(iTsuki, iC);
                double rate = 1.0;
                if (0 != valueC) {
                    rate = (double) valueB / valueC;
                }
                valueB = (long) (valueA * rate);
                datas.setValue(iTsuki, iB, valueB);
                datas.setValue(iTsuki, iC, (valueA - valueB));
                return;
            }
            if (ShikinguriRecs[iDetail].ShikiMeisho.equals("現金仕入")) {
                // 仕入高へ連動させる。
                int iB = getDefIndexByShikiMeisho("仕入高");
                int iA = iDetail;
                int iC = getDefIndexByShikiMeisho("今月買掛発生");
                long valueA = datas.getValue(iTsuki, iA);
                long valueB = datas.getValue(iTsuki, iB);
                // Keeps 仕入高 equal to 現金仕入 + 今月買掛発生 after the cash part is edited; the next branch
                // does the same after the credit part is edited.
                datas.addValue(iTsuki, iB, (valueA - (valueB - datas.getValue(iTsuki, iC))));
                return;
            }
            if (ShikinguriRecs[iDetail].ShikiMeisho.equals("今月買掛発生")) {
                // 仕入高へ連動させる。
                int iA = iDetail;
                int iB = getDefIndexByShikiMeisho("現金仕入");
                int iC = getDefIndexByShikiMeisho("仕入高");
                long valueA = datas.getValue(iTsuki, iA);
                long valueB = datas.getValue(iTsuki, iB);
                long valueC = datas.getValue(iTsuki, iC);
                datas.addValue(iTsuki, iC, (valueA - (valueC - valueB)));
                return;
            }
            if (ShikinguriRecs[iDetail].ShikiMeisho.equals("買掛手形支払")) {
                // Pairs kept equal by copying in both directions: 買掛手形支払 with 今月支払手形発生, and 新規借入金
                // with 新規借入.
                calcKobetu_B(datas, iTsuki, iDetail, "今月支払手形発生");
                return;
            }
            if (ShikinguriRecs[iDetail].ShikiMeisho.equals("今月支払手形発生")) {
                calcKobetu_B(datas, iTsuki, iDetail, "買掛手形支払");
                return;
            }
            if (ShikinguriRecs[iDetail].ShikiMeisho.equals("新規借入金")) {
                calcKobetu_B(datas, iTsuki, iDetail, "新規借入");
                return;
            }
            if (ShikinguriRecs[iDetail].ShikiMeisho.equals("新規借入")) {
                calcKobetu_B(datas, iTsuki, iDetail, "新規借入金");
                return;
            }
        } catch (Exception ex) {
            throw catchException(ex, "calcKobetsu");
        }
    }
}
