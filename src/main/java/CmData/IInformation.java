package CmData;

/**
 * マスタ配列に渡す情報の受け手を表す目印のインタフェース。
 */
public interface IInformation {
}
