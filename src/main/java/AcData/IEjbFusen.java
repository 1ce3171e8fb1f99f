package AcData;

import CmData.CAcException;

/**
 * 付箋の書き込み・削除（伝票・帳簿、かんたん入力のEJBに共通）
 */
public interface IEjbFusen {
	/** 付箋を書き込み、付箋IDを返す */
	public long writeFusen(CFusenRec aFusen) throws CAcException;

	/** 付箋を削除する */
	public void deleteFusen(CFusenRec aFusen) throws CAcException;
}
