package AcData;

/**
 * 残高を持つレコード（科目別残高、収支別残高）
 */
public interface IZandakaRec {
}
