package CmData;

/**
 * サーバ接続(EJB)のインタフェースに共通の親。各インタフェースが接続・切断・hello を宣言する。
 */
public interface IEjbCommon {
}
