package GalbeVex;

import CmData.CAcException;
import CmData.CLoginInfo;
import CmData.IEjbCommon;

/**
 * <p>Title: 外部データ連携</p>
 * <p>Description: 外部データ連携</p>
 *
 */
public interface IEjbRenkei
    extends IEjbCommon {

  /**
   * 接続時初期化
   *
   * @param kinf 外部データ連携エスクエーションLog-in
   * @throws CAcException オーソリエラー
   */
  public void connect(CLoginInfo kinf) throws CAcException;

  /**
   * 切断時後処理
   *
   * @throws CAcException オーソリエラー
   */
  public void disconnect() throws CAcException;

  /**
   *外部データ連携情報
   *
   * @return 外部データ連携情報
   * @throws CAcException オーソリエラー
   */
  public CConvInfo getConvInfo() throws CAcException;

  /**
   * マスタ更新
   *
   * @param recs マスタデータ配列
   * @throws CAcException オーソリエラー
   */
  public void writeMastData(CConvMastData[] recs) throws CAcException;

  /**
   * 伝票取込
   *
   * @param recs 伝票配列
   * @param state 外部連携伝票状況
   * @return 外部連携伝票状況
   * @throws CAcException オーソリエラー
   */
  public CConvDataInfo writeDenData(CConvDenData[] recs, CConvDataInfo state) throws
      CAcException;

  /**
   * エラーログ取得
   *
   * @return 外部データ連携伝票状況リスト
   * @throws CAcException オーソリエラー
   */
  public CConvDataInfo[] getLog() throws CAcException;

  /**
   * Takes nothing and returns nothing, so a caller can only observe whether it throws
   * CAcException.
   */
  public void hello() throws CAcException;

}
