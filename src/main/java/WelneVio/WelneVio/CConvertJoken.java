/*
 * Conversion options filled in by the caller and read during execute. Path, first-line skip and
 * charset go to the reader. forceCreate and previewCreate decide which vouchers are kept.
 * DeleteDenpyo asks for a dummy voucher when nothing converts, and SystemType picks its sub code.
 */
package WelneVio.WelneVio;

import CmData.CDateRange;

/** 変換条件
 */
public class CConvertJoken
{
  /** 変換処理を行うパス */
  public String Path;

  /** 先頭行を無視するかどうか */
  public boolean IgnoreFirstLine;

  /** 文字コードセット名 */
  public String FileCharsetName;


  /** システム種別 */
  public int SystemType;

  /** 期間指定 */
  public CDateRange DateRange = null;

  /** 既存データ削除(指定日範囲内のデータを削除する) */
  public boolean DeleteDenpyo = false;

  /** 変換後、ファイルを削除するかどうか */
  public boolean DeleteFile = false;

  /** 期外含む全データ(期外も対象とするかどうか) */
  public boolean KikangaiTaisho = false;

  /** 税額集計フラグ */
  public boolean SumZeigaku = false;

  public CCnvDenRec.MstKeyType MstKeyType_2 = CCnvDenRec.MstKeyType.NumberKey;
  
  /** エラーが有っても無視して続行するかどうか */
  public boolean forceCreate = false;

  /** 仮変換を実行するかどうか */
  public boolean previewCreate = false;
  
  /** WebAPI連携かどうか */
  public boolean isWebAPI = false;
  
  /** 取込みデータの0金額許可フラグ */
  public boolean zeroAllowed = false;
}
