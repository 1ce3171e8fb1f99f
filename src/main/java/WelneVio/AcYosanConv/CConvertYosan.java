/*
 * Imports budget (yosan) amounts from a file into an in-memory master list for one fiscal year,
 * replacing a range of months. execute turns the start and end year-months into month indices and
 * keeps them in fields with the list, year, bumon and pattern. It then hands control to the base
 * converter, whose overridden hooks read those fields. beforeConvert zeroes the range across the
 * list, and setRec writes each converted record over the matching entries or appends a new entry.
 */
package WelneVio.AcYosanConv;

import AcData.CBumonRec;
import AcData.CMstArray;
import AcData.CYosanPatternRefRec;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CYosanMst;

import WelneVio.CAbstractConverter;
import WelneVio.CSystemRec;

import CmData.CAcException;
import CmData.CLoginInfo;
import CmData.CMessages;

public class CConvertYosan extends CAbstractConverter<CCnvYosanRec, CCnvYosanReader, CCnvYosanErrorHolder> {
  public static final int SYSTEM_TYPE_BIZUPSTANDARD = 1;	//標準形式
  /**
   * Each entry pairs a system type code, which createReader uses to pick a reader, with its
   * display label.
   */
  public final static CSystemRec[] SystemList_yosan = {
    new CSystemRec(SYSTEM_TYPE_BIZUPSTANDARD,  "標準形式(予算ﾃﾞｰﾀ)"),
  };

  private CMstArray mMstArray;
  private CAcNendo mNendo;
  private CBumonRec mBumon;
  private CYosanPatternRefRec mYosanPattern;
  /**
   * Both indices are 0-based month positions from getMonthSeq. The clear and copy loops include
   * both ends.
   */
  private int mSttGatudoIndex; //処理対象月の開始インデックス
  private int mEndGatudoIndex; //処理対象月の終了インデックス

  public CConvertYosan(int seq) {
    super(seq);
  }

  public int execute(String pathStr, CMstArray yosanMst, CAcNendo kcNenpo,
      int sttYYMM, int endYYMM, CBumonRec bumonRec, CYosanPatternRefRec patternRefRec, boolean ignoreFirstLine) throws CAcException {
    mMstArray = yosanMst;
    mNendo = kcNenpo;
    mBumon = bumonRec;
    mYosanPattern = patternRefRec;

    //開始年月から終了年月までが取り込み対象期間
    mSttGatudoIndex = kcNenpo.getMonthSeq(sttYYMM);
    mEndGatudoIndex = kcNenpo.getMonthSeq(endYYMM);
    // A start month outside the year throws here, before the base conversion runs, so nothing is
    // cleared.
    if (mSttGatudoIndex == -1) {  //期間開始年月が入力期間外
      throw new CAcException(232, CMessages.getMessage(209), "");
    }
    // If the end month falls outside the year, the end index becomes the last month position, so
    // clearing and replacing run to the last month of the year.
    if (mEndGatudoIndex == -1) {  //終了年月が期間外のときは年度の最終月まで
      mEndGatudoIndex = kcNenpo.getMonthCount() - 1;
    }
    return super.execute(pathStr, ignoreFirstLine, null);
  }

  /**
   * @see CAbstractConverter#createReader(int)
   */
  @Override
  protected CCnvYosanReader createReader(int sysType) {
    // An unknown system type gives null rather than a reader.
    switch (sysType) {
      case SYSTEM_TYPE_BIZUPSTANDARD:
        return new CCnvYosanStandardReader();
      default:
        return null;
    }
  }

  /**
   * @see CAbstractConverter#createErrorHolder()
   */
  @Override
  protected CCnvYosanErrorHolder createErrorHolder() {
    return new CCnvYosanErrorHolder();
  }

  /**
   * @see CAbstractConverter#beforeConvert()
   */
  @Override
  protected void beforeConvert() throws CAcException {
    //取込期間の予算を一旦クリアする
    clearYosankingaku(mMstArray, mSttGatudoIndex, mEndGatudoIndex);
  }

  /**
   * @see CAbstractConverter#checkBeforeConvert()
   */
  @Override
  protected boolean checkBeforeConvert(CCnvYosanRec rec) throws CAcException {
    //読み込んだ予算金額の数のチェック
    if (getReader().getYosankinCount() <= mEndGatudoIndex) {
      //件数が(終了インデックス)+１に足りない場合
      getErrorHolder().addFormatError(getReader().getLineNo(), 131082, null);
    }
    // The record goes on even when too few amounts were read; the shortfall is only logged as a
    // format error at the reader's current line. For example, end index 11 needs at least 12
    // amounts, so a count of 11 is reported.
    return true;
  }

  /**
   * @see CAbstractConverter#convert()
   */
  @Override
  protected boolean convert(CCnvYosanRec rec) throws CAcException {
    // Uses the year's kishu and the bumon and pattern passed to execute, and reports problems to
    // the shared error holder.
    return rec.henkan(mNendo.getKishu(), getErrorHolder(), mBumon, mYosanPattern);
  }

  /**
   * @see CAbstractConverter#checkAfterConvert()
   */
  @Override
  protected boolean checkAfterConvert(CCnvYosanRec rec) throws CAcException {
    return true;
  }

  /**
   * @see CAbstractConverter#setRec(CCnvRec)
   */
  @Override
  protected void setRec(CCnvYosanRec rec) throws CAcException {
    // Writes over the same month range that beforeConvert cleared.
    setYosankingaku(mMstArray, mSttGatudoIndex, mEndGatudoIndex, rec, mNendo);
  }

  /**
   * @see CAbstractConverter#afterConvert()
   */
  @Override
  protected void afterConvert() throws CAcException {
  }

  /**
   * 予算の取込期間の金額を0クリアする
   * @param yosanMst
   * @param sttGatudoIndex
   * @param endGatudoIndex
   */
  private void clearYosankingaku(CMstArray yosanMst, int sttGatudoIndex, int endGatudoIndex) {
    CYosanMst yosan;
    int yosanMinIndex = yosanMst.getMinIndex();
    int yosanMaxIndex = yosanMst.getMaxIndex();
    int monthCount;
    // Entries run from the min index up to but not including the max index. Indices 3 to 5 zero
    // YosanKingaku[3], [4] and [5] and keep the other months. Every entry that has any months gets
    // status 4.
    for (int i = yosanMinIndex; i < yosanMaxIndex; i++) {
      yosan = (CYosanMst)yosanMst.get(i);
      monthCount = yosan.YosanKingaku.length;
      for (int j = 0; j < monthCount; j++) {
        if (j >= sttGatudoIndex && j <= endGatudoIndex) {
          yosan.YosanKingaku[j] = 0L;
        }
        yosan.setStatus(4);
      }
    }
  }

  /**
   * 予算情報を差し替えを行う
   * @param yosanMst
   * @param sttGatudoIndex
   * @param endGatudoIndex
   * @param rec
   * @param nenpo
   */
  private void setYosankingaku(CMstArray yosanMst, int sttGatudoIndex, int endGatudoIndex, CCnvYosanRec rec, CAcNendo nenpo) {
    // A record with no resolved kamoku leaves the list unchanged.
    if (rec.kamokuRec == null) {
      return;
    }
    //予算を挿入するデータがないときにtrue
    boolean isMstNashi = true;

    int yosanMinIndex = yosanMst.getMinIndex();
    int yosanMaxIndex = yosanMst.getMaxIndex();
    CYosanMst yosan;
    int monthCount;
    for (int i = yosanMinIndex; i < yosanMaxIndex; i++) {
      yosan = (CYosanMst)yosanMst.get(i);
      // Bumon code is compared only when the kamoku uses bumon for this kishu. Every matching
      // entry is updated, not just the first. Integer.parseInt throws NumberFormatException on a
      // non-numeric pattern ID.
      if (yosan.Kamokucd.equals(rec.kamokuRec.ID) &&
          (!rec.kamokuRec.hasBumon(nenpo.getKishu()) || yosan.Bumoncd.equals(rec.bumonRec.ID)) &&
          yosan.PatternCD == Integer.parseInt(rec.yosanPatternRec.ID) ) {
        isMstNashi = false;
        monthCount = yosan.YosanKingaku.length;
        // The copy stops at the entry's last month or the end index, whichever comes first. A
        // 12-month entry with indices 2 to 20 takes months 2 to 11.
        for (int j = sttGatudoIndex; j < monthCount && j <= endGatudoIndex; j++) {
          yosan.YosanKingaku[j] = rec.yosan[j];
        }
        yosan.setStatus(4);
      }
    }
    // A new record takes only the months in the range, like an update. Bumoncd is left unset when
    // the kamoku has no bumon.
    if (isMstNashi) { //新規のとき
      yosan = new CYosanMst();
      yosan.Period = nenpo.getKiNo();
      yosan.Kamokucd = rec.kamokuRec.ID;
      if (rec.kamokuRec.hasBumon(nenpo.getKishu())) {
        yosan.Bumoncd = rec.bumonRec.ID;
      }
      yosan.PatternCD = Integer.parseInt(rec.yosanPatternRec.ID);
      // The bound here is the record's amount count, so months past the amounts read are not
      // written.
      for (int j = sttGatudoIndex; j < rec.yosan.length && j <= endGatudoIndex; j++) {
        yosan.YosanKingaku[j] = rec.yosan[j];
      }
      yosanMst.add(yosan);
    }
  }

  /**
   * Each accessor returns the stored-setting keys for one import option, passing a fixed pair of
   * names to getMyInfoKey.
   */
  public static String[] getMyInfoKey_System(CLoginInfo loginInfo) {
    return getMyInfoKey(loginInfo, "CCnvYosanSystem", "_CCnvYosanSystem");
  }
  public static String[] getMyInfoKey_YYMM(CLoginInfo loginInfo) {
    return getMyInfoKey(loginInfo, "_CCnvYosanYYMM", "_CCnvYosanYYMM");
  }
  public static String[] getMyInfoKey_Bumon(CLoginInfo loginInfo) {
    return getMyInfoKey(loginInfo, "_CCnvYosanBumon", "_CCnvYosanBumon");
  }
  public static String[] getMyInfoKey_Path(CLoginInfo loginInfo) {
    return getMyInfoKey(loginInfo, "_CCnvYosanPath", "_CCnvYosanPath");
  }
  public static String[] getMyInfoKey_IgnoreFirstLine(CLoginInfo loginInfo) {
    return getMyInfoKey(loginInfo, "_CCnvYosanIgnoreFirstLine", "_CCnvYosanIgnoreFirstLine");
  }

}
