package WelneVio.AcHikaikeiDataConv;

import AcData.CBumonRec;
import AcData.CMstArray;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CHikaikeiDataMst;

import WelneVio.CAbstractConverter;
import WelneVio.CSystemRec;

import CmData.CAcException;
import CmData.CLoginInfo;
import CmData.CMessages;

/**
 * 非会計数値の変換を行います。
 * 非会計数値は月ごとの項目を持ち、指定した開始月から終了月までを取り込む。
 */
public class CConvertHikaikeiData extends CAbstractConverter<CCnvHikaikeiDataRec, CCnvHikaikeiDataReader, CCnvHikaikeiDataErrorHolder> {

    // ＣＳＶシステム種別
    public static final int SYSTEM_TYPE_BIZUPSTANDARD = 1;   // 標準形式

    // システム種別リスト
    public static final CSystemRec[] SystemList_HikaikeiData = {
        new CSystemRec(SYSTEM_TYPE_BIZUPSTANDARD, "標準形式(非会計ﾃﾞｰﾀ)"),
    };

    /**
     * コンストラクタ
     * @param systemType 取込するデータのシステム種別
     */
    public CConvertHikaikeiData(int systemType) {
        super(systemType);
    }

    // executeで渡し、メンバに保持する
    private CAcNendo mNendo;
    private CMstArray mMstArray;
    /**
     * When this is non-null, every imported line is assigned this department instead of the one in
     * the CSV.
     */
    private CBumonRec mBumon;
    /**
     * These are month positions within the fiscal year from getMonthSeq, not calendar months. They
     * index ValueData and valuedata directly.
     */
    private int mSttGatudoIndex ;
    private int mEndGatudoIndex ;
    /**
     * ＣＳＶファイル変換処理を開始します。<br>
     * パラメータ必須
     * @param csvFilePath    変換するＣＳＶファイルパス
     * @param mMstArray 非会計項目マスタリスト
     * @return 処理件数  エラーの場合は負数。
     */
    public int execute(String csvFilePath, CMstArray mMstArray, CAcNendo mNendo, int sttMonth, int endMonth, CBumonRec mBumon) throws CAcException {
        this.mMstArray = mMstArray;
        this.mNendo = mNendo;
        this.mBumon = mBumon;

        // The calendar months chosen by the user are converted to fiscal-year positions here.
        this.mSttGatudoIndex = mNendo.getMonthSeq(sttMonth);
        this.mEndGatudoIndex = mNendo.getMonthSeq(endMonth);

        // 開始月が存在しない場合はエラー、終了月が存在しない場合は最終月まで
        if (this.mSttGatudoIndex == -1) throw new CAcException(232, CMessages.getMessage(209)/*エラーメッセージ*/, "");
        // An end month outside the year falls back to the last month position, so every month from
        // the start month onwards is included.
        if (this.mEndGatudoIndex == -1) this.mEndGatudoIndex = mNendo.getMonthCount() - 1;

        // The first line is never skipped as a header for this import.
        return super.execute(csvFilePath, false, null);
    }

//////// 各変換処理 //////////////////////////////////////////////////////////////////////////////

    /**
     * 変換処理前の初期化を行います。<br>
     * 対象月の非会計数値データをクリアします。
     *
     * @throws CAcException
     */
    @Override
    protected void beforeConvert() throws CAcException {
        // 非会計数値データのクリア
        this.clearHikaikeiDataValue(this.mMstArray, this.mSttGatudoIndex, this.mEndGatudoIndex);
    }

    /**
     * CSVファイルから読み込んだ行データに変換
     */
    @Override
    protected boolean convert(CCnvHikaikeiDataRec rec) throws CAcException {
        return rec.henkan(this.mNendo.getKishu(), this.getErrorHolder(), this.mBumon);
    }

    /**
     * 変換前チェックです。<br>
     *
     * @param rec 変換前のデータ
     * @return true 正常 / false エラー
     */
    @Override
    protected boolean checkBeforeConvert(CCnvHikaikeiDataRec rec) throws CAcException {
        // The line needs more value columns than the end index. For example, end index 11 requires
        // at least 12 values, which is 14 CSV columns. A short line is logged but still converted,
        // because true is returned.
        if (this.getReader().getHikaikeiDataValueCount() <= this.mEndGatudoIndex) {
            // 項目が足りませんエラー
            this.getErrorHolder().addFormatError(this.getReader().getLineNo(), CCnvHikaikeiDataErrorHolder.F_LESS_ITEMS, null);
        }
        return true;
    }

    /**
     * 変換後チェックです。<br>
     *
     * @param rec 変換後のデータ
     * @return true 正常 / false エラー
     */
    @Override
    protected boolean checkAfterConvert(CCnvHikaikeiDataRec rec) throws CAcException {
        // 変換後、値が基準を満たしているかチェック
        // 今のところ無し
        return true;
    }

    /**
     * データをマスタリストに格納します。<br>
     *
     * @param rec 変換後のデータ
     */
    @Override
    protected void setRec(CCnvHikaikeiDataRec rec) throws CAcException {
        this.setHikaikeiDataValue(this.mMstArray, this.mSttGatudoIndex, this.mEndGatudoIndex, rec, this.mNendo);
    }

    /**
     * 変換処理後の後片付けを行います。<br>
     *
     * @throws CAcException
     */
    @Override
    protected void afterConvert() throws CAcException {}

    /**
     * 現在の非会計項目数値データをクリアします。
     */
    private void clearHikaikeiDataValue(CMstArray mMstArray, int sttMonth, int endMonth) {
        // Only months inside the range are zeroed, so earlier imports for other months survive.
        int st = mMstArray.getMinIndex();
        int ed = mMstArray.getMaxIndex();
        for (int i = st; i < ed; i++) {
            CHikaikeiDataMst hikaikeiDataMst = (CHikaikeiDataMst)mMstArray.get(i);
            // データをクリアする。
            int keta = hikaikeiDataMst.ValueData.length;
            for (int j=0; j<keta; j++) {
                // For example, a start of 3 and an end of 5 zero positions 3, 4 and 5 of every
                // record.
                if (j >= sttMonth && j <= endMonth) {
                    // 開始月～終了月の範囲のみクリア
                    hikaikeiDataMst.ValueData[j] = 0;
                }
                // STATUSを立てる
                hikaikeiDataMst.setStatus(4);
            }
        }
    }

    /**
     * 現在の非会計項目数値データをマスタに設定します。<br>
     *
     * @param mMstArray 変更対象のマスタのリスト
     * @param rec マスタレコード
     */
    private void setHikaikeiDataValue(CMstArray mMstArray, int sttMonth, int endMonth, CCnvHikaikeiDataRec rec, CAcNendo mNendo) {

        if (rec.hikaikeiItemRec == null) return;

        // This is set once per line. Any master with the same item and department turns it off,
        // which updates that record instead of adding a new one.
        boolean add = true;

        int st = mMstArray.getMinIndex();
        int ed = mMstArray.getMaxIndex();

        for (int i = st; i < ed; i++) {

            CHikaikeiDataMst mst = (CHikaikeiDataMst)mMstArray.get(i);

            // 非会計項目コードで検索
            if (!mst.Itemcd.equals(rec.hikaikeiItemRec.ID)) continue;
            // 部門コードでも検索
            if (!mst.Bumoncd.equals(rec.bumonRec.ID)) continue;

            // 存在する場合は値だけ更新
            add = false;

            // Only months inside the range are overwritten from the line; the other months keep
            // their values.
            int keta = mst.ValueData.length;
            for (int j=sttMonth; j<keta && j<=endMonth; j++) {
                mst.ValueData[j] = rec.valuedata[j];
            }

            mst.setStatus(4);
        }

        if (add) {
            // A new record takes only the parsed months inside the range, and is not given a status
            // here.
            CHikaikeiDataMst insHikaikeiData = new CHikaikeiDataMst();
            // 新規登録時は期も必要
            insHikaikeiData.Period = mNendo.getKiNo();
            insHikaikeiData.Itemcd = rec.hikaikeiItemRec.ID;
            insHikaikeiData.Bumoncd = rec.bumonRec.ID;
            // 該当レコードの項目のうち開始月～終了月の範囲のみセット
            for (int j=sttMonth; j<rec.valuedata.length && j<=endMonth; j++) {
                insHikaikeiData.ValueData[j] = rec.valuedata[j];
            }
            // The record is appended to the list passed to execute, so the caller sees it.
            mMstArray.add(insHikaikeiData);
        }
    }

//////// 変換種別登録 //////////////////////////////////////////////////////////////////////////////

    /**
     * システム種別をファイルから読み込むReaderを生成します。
     * @return エラーの場合はnull。
     */
    @Override
    protected CCnvHikaikeiDataReader createReader(int sysType) {
        // Only the standard format has a reader; any other system type yields null.
        switch (sysType) {
            case SYSTEM_TYPE_BIZUPSTANDARD:
                return new CCnvHikaikeiDataStandardReader();
            default:
                return null;
        }
    }


    @Override
    protected CCnvHikaikeiDataErrorHolder createErrorHolder() {
        return new CCnvHikaikeiDataErrorHolder();
    }

//////// 便利メソッド //////////////////////////////////////////////////////////////////////////////

    /**
     * システム型の取込の為にＭｙＩｎｆｏに必要なプロパティのキー項目を取得するために用います。<br>
     * @param myInfo 自画面のＭｙＩｎｆｏ
     * @return String[] キー情報
     */
    public static String[] getMyInfoKey_System(CLoginInfo myInfo) {
        return getMyInfoKey(myInfo, "CCnvHikaikeiDataSystem", "_CCnvHikaikeiDataSystem");
    }

    /**
     * 開始取込年月の選択のためにＭｙＩｎｆｏに必要なプロパティのキー項目を取得するために用います。<br>
     * @param myInfo 自画面のＭｙＩｎｆｏ
     * @return String[] キー情報
     */
    public static String[] getMyInfoKey_YYMM(CLoginInfo myInfo) {
        return getMyInfoKey(myInfo, "_CCnvHikaikeiDataYYMM", "_CCnvHikaikeiDataYYMM");
    }

    /**
     * 部門の取込の為にＭｙＩｎｆｏに必要なプロパティのキー項目を取得するために用います。<br>
     * @param myInfo 自画面のＭｙＩｎｆｏ
     * @return String[] キー情報
     */
    public static String[] getMyInfoKey_Bumon(CLoginInfo myInfo) {
        return getMyInfoKey(myInfo, "_CCnvHikaikeiDataBumon", "_CCnvHikaikeiDataBumon");
    }


    /**
     * 取込フォルダの選択のためにＭｙＩｎｆｏに必要なプロパティのキー項目を取得するために用います。<br>
     * @param myInfo 自画面のＭｙＩｎｆｏ
     * @return String[] キー情報
     */
    public static String[] getMyInfoKey_Path(CLoginInfo myInfo) {
        return getMyInfoKey(myInfo, "_CCnvHikaikeiDataPath", "_CCnvHikaikeiDataPath");
    }
}
