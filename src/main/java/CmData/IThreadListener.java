package CmData;

/**
 * 別スレッドでの読み込みの経過を受け取るリスナ。
 */
public interface IThreadListener {

	/** 読み込みが進んだ（件数または位置） */
	void onRead(int count);

	/** 読み込みが終わった（異常終了なら例外、正常なら null） */
	void onClosed(CAcException e);
}
