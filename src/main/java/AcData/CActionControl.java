/*
 * Sends action requests through one EJB bound to a program ID. initialize() creates and connects
 * the bean, execute() opens and runs a command on it, and terminate() disconnects it and drops the
 * reference.
 */
package AcData;

import AcEjbMake.CEjbAcCreater;

import CmData.CAcException;
import CmData.CActionCommand;
import CmData.CActionInfo;
import CmData.CLoginInfo;
import CmData.IEjbAction;

/**
 * アクション（集計・更新の処理要求）をサーバへ送る
 */
public class CActionControl {

	/** プログラムID */
	private int PgID;

	/** アクションのEJB */
	private IEjbAction EjbAction = null;

	public CActionControl(int pgId) {
		this.PgID = pgId;
	}

	/**
	 * アクションのEJBを生成して接続する
	 */
	public void initialize() throws CAcException {
		// Must run before execute(), because EjbAction starts null and execute() calls it
		// directly.
		EjbAction = (IEjbAction)CEjbAcCreater.create(
											51,		// アクション
											CLoginInfo.getLoginInfo().DBNo,
											PgID);
		EjbAction.connect(CLoginInfo.getLoginInfo());
	}

	/**
	 * コマンドのアクション種別でオープンし、実行する
	 */
	public CActionInfo execute(CActionCommand com) throws CAcException {
		EjbAction.open(com.ActionType);
		return EjbAction.execute(com.ActionType, com);
	}

	/**
	 * 接続を切る
	 */
	public void terminate() {
		if (EjbAction == null) return;
		try {
			EjbAction.disconnect();
		}
		catch (CAcException e) {
			// 切断の失敗は画面の終了を妨げない
		}
		// Cleared even when disconnect fails, so a second terminate() returns at once.
		EjbAction = null;
	}
}
