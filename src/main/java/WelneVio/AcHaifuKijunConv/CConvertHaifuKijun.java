/*
 * Imports department-level basis values into allocation-basis masters. execute stores the master
 * list and fiscal year in fields before handing the file to the base class, because the hooks
 * overridden here read those fields. beforeConvert empties every master's value list, convert
 * resolves a row through henkan, checkAfterConvert rejects a zero value, and setRec merges the row
 * into the matching masters. Because the lists are emptied first, the file replaces the earlier
 * values instead of adding to them.
 */
package WelneVio.AcHaifuKijunConv;

import AcData.CHaifuKijunChi;
import AcData.CMstArray;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CHaifuKijunMst;

import WelneVio.CAbstractConverter;
import WelneVio.CSystemRec;

import CmData.CAcException;
import CmData.CLoginInfo;

/**
 * 配賦基準Mstの変換を行います。
 * 配賦基準マスタに対して、部門別の基準値データのインポートを行う。
 */
public class CConvertHaifuKijun extends CAbstractConverter<CCnvHaifuKijunChi, CCnvHaifuKijunChiReader, CCnvHaifuKijunErrorHolder> {

    // ＣＳＶシステム種別
    public static final int SYSTEM_TYPE_BIZUPSTANDARD = 1;   // 標準形式

    // システム種別リスト
    public static final CSystemRec[] SystemList_HaifuKijun = {
        new CSystemRec(SYSTEM_TYPE_BIZUPSTANDARD, "標準形式(配賦基準値ﾃﾞｰﾀ)"),
    };

    /**
     * コンストラクタ
     * @param systemType 取込するデータのシステム種別
     */
    public CConvertHaifuKijun(int systemType) {
        super(systemType);
    }

    // executeで渡し、メンバに保持する
    private CAcNendo mNendo;
    private CMstArray mMstArray;
    /**
     * ＣＳＶファイル変換処理を開始します。<br>
     * パラメータ必須
     * @param csvFilePath    変換するＣＳＶファイルパス
     * @param mMstArray 配賦基準マスタリスト
     * @return 処理件数  エラーの場合は負数。
     */
    public int execute(String csvFilePath, CMstArray mMstArray, CAcNendo mNendo, boolean ignoreFirst1Line) throws CAcException {
        // Both fields must be set before super.execute, since beforeConvert, convert and setRec
        // read them.
        this.mMstArray = mMstArray;
        this.mNendo = mNendo;
        return super.execute(csvFilePath, ignoreFirst1Line, null);
    }

//////// 各変換処理 //////////////////////////////////////////////////////////////////////////////

    /**
     * 変換処理前の初期化を行います。<br>
     * 配賦基準値データのクリア
     *
     * @throws CAcException
     */
    @Override
    protected void beforeConvert() throws CAcException {
        // 配賦基準値データのクリア
        this.clearHaifuKijunChi(this.mMstArray);
    }

    /**
     * CSVファイルから読み込んだ行データに変換
     */
    @Override
    protected boolean convert(CCnvHaifuKijunChi rec) throws CAcException {
        // The fiscal-year start date is passed on as the date for every code lookup in henkan.
        return rec.henkan(this.mNendo.getKishu(), this.getErrorHolder());
    }

    /**
     * 変換前チェックです。<br>
     *
     * @param rec 変換前のデータ
     * @return true 正常 / false エラー
     */
    @Override
    protected boolean checkBeforeConvert(CCnvHaifuKijunChi rec) throws CAcException {
        // No pre-conversion check is made, so every row goes on to henkan.
        return true;
    }

    /**
     * 変換後チェックです。<br>
     *
     * @param rec 変換後のデータ
     * @return true 正常 / false エラー
     */
    @Override
    protected boolean checkAfterConvert(CCnvHaifuKijunChi rec) throws CAcException {
        // 変換後、値が基準を満たしているかチェック
        return rec.kijunchi != 0;
    }

    /**
     * データをマスタリストに格納します。<br>
     *
     * @param rec 変換後のデータ
     */
    @Override
    protected void setRec(CCnvHaifuKijunChi rec) throws CAcException {
        // A blank or non-numeric value parses to 0 and is rejected by checkAfterConvert, so only
        // non-zero values are expected to arrive here.
        this.setHaifuKijunChi(this.mMstArray, rec);
    }

    /**
     * 変換処理後の後片付けを行います。<br>
     *
     * @throws CAcException
     */
    @Override
    protected void afterConvert() throws CAcException {}

    /**
     * 現在の配賦基準値数値データをクリアします。
     */
    private void clearHaifuKijunChi(CMstArray mMstArray) {
        int st = mMstArray.getMinIndex();
        int ed = mMstArray.getMaxIndex();
        for (int i = st; i < ed; i++) {
            CHaifuKijunMst haifukijunChiMst = (CHaifuKijunMst)mMstArray.get(i);
            // Clearing each list means that a department absent from the file has no value for
            // that basis after the import.
            haifukijunChiMst.HaifuKijunChiVec.clear();
        }
    }

    /**
     * 配賦基準値数値データをマスタに設定します。<br>
     *
     * @param mMstArray 変更対象の配賦基準マスタのリスト
     * @param rec 配賦基準値数値レコード
     */
    private void setHaifuKijunChi(CMstArray mMstArray, CCnvHaifuKijunChi rec) {
        // A row without a resolved basis record changes nothing.
        if (rec.haifuKijunRec == null) return;

        int st = mMstArray.getMinIndex();
        int ed = mMstArray.getMaxIndex();

        // Every master whose ID matches is updated, because the loop does not stop at the first
        // match.
        for (int i = st; i < ed; i++) {

            CHaifuKijunMst mst = (CHaifuKijunMst)mMstArray.get(i);

            // ＩＤで検索
            if (!mst.ID.equals(rec.haifuKijunRec.ID)) continue;

            // 配賦先部門.IDで検索
            boolean add = true;

            // Every existing entry for the same department has its value overwritten. Since the
            // lists were cleared beforehand, a later row for the same basis and department
            // overrides an earlier one: rows of 100 then 200 leave a single entry of 200.
            for (int j = 0; j < mst.HaifuKijunChiVec.size(); j++) {
                CHaifuKijunChi chi = (CHaifuKijunChi) mst.HaifuKijunChiVec.get(j);

                // 配賦先が同じ場合は新規登録しない
                if (chi.HaifuSakiBumoncd.equals(rec.bumonRec.ID)) {
                    // Setting add to false blocks a second entry, so a list built by this import
                    // holds one entry per department.
                    add = false;
                    // 基準値を上書きする。
                    chi.Val = rec.kijunchi;
                    // STATUSを立てる
                    mst.setStatus(4);
                }
            }

            // Only a department not yet in the list gets a new entry, and the master is marked
            // with status 4 just as it is on an overwrite.
            if (add) {
                CHaifuKijunChi insHaifu = new CHaifuKijunChi();
                insHaifu.HaifuSakiBumoncd = rec.bumonRec.ID;
                insHaifu.Val = rec.kijunchi;
                mst.HaifuKijunChiVec.add(insHaifu);

                // STATUSを立てる
                mst.setStatus(4);
            }
        }
    }

//////// 変換種別登録 //////////////////////////////////////////////////////////////////////////////

    /**
     * システム種別をファイルから読み込むReaderを生成します。
     * @return エラーの場合はnull。
     */
    @Override
    protected CCnvHaifuKijunChiReader createReader(int sysType) {
        // Only the standard format has a reader; any other system type gives null.
        switch (sysType) {
            case SYSTEM_TYPE_BIZUPSTANDARD:
                return new CCnvHaifuKijunChiStandardReader();
            default:
                return null;
        }
    }

    @Override
    protected CCnvHaifuKijunErrorHolder createErrorHolder() {
        return new CCnvHaifuKijunErrorHolder();
    }

//////// 便利メソッド //////////////////////////////////////////////////////////////////////////////

    /**
     * システム型の取込の為にＭｙＩｎｆｏに必要なプロパティのキー項目を取得するために用います。<br>
     * @param myInfo 自画面のＭｙＩｎｆｏ
     * @return String[] キー情報
     */
    public static String[] getMyInfoKey_System(CLoginInfo myInfo) {
        return getMyInfoKey(myInfo, "CCnvHaifuKijunSystem", "_CCnvHaifuKijunSystem");
    }

    /**
     * 取込フォルダの選択のためにＭｙＩｎｆｏに必要なプロパティのキー項目を取得するために用います。<br>
     * @param myInfo 自画面のＭｙＩｎｆｏ
     * @return String[] キー情報
     */
    public static String[] getMyInfoKey_Path(CLoginInfo myInfo) {
        return getMyInfoKey(myInfo, "_CCnvHaifuKijunPath", "_CCnvHaifuKijunPath");
    }
}
