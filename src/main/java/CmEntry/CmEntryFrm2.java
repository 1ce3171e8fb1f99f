/*
 * Runs a graph report: asks the subclass for the server command, executes it once through a
 * CActionControl, then opens one graph window per graph type and output unit. Subclasses supply
 * the command, the report panel for each type and optional output units through the three hooks
 * below. With no command, graph() returns without doing anything.
 */
package CmEntry;

import AlnoVel.CMsgBox;

import AcData.CActionControl;

import CmData.CAcException;
import CmData.CActGraphReportCom;
import CmData.CActionInfo;
import CmData.COperationInfo;

import CmGraph.CCmGraphReportSub;

/**
 * 入力画面の基本フレーム(集計表・元帳など、グラフ出力を持つ画面用)
 */
public class CmEntryFrm2 extends CmEntryFrm {
	private static final long serialVersionUID = 1L;

	// 処理中に例外が発生したか
	protected boolean isException = false;

	public CmEntryFrm2() {
		super();
	}

	/**
	 * グラフの出力単位(部門ごとなど)
	 */
	public interface IGraphOutKey {
		public int getSize();
		public Object getOutKey(int idx);
	}

	/**
	 * グラフを出力する：サーバで集計し、グラフの種類ごと・出力単位ごとにグラフを表示する
	 */
	protected void graph() {
		CActGraphReportCom com = getGraphActionCommand();
		if (com == null) {
			return;
		}
		IGraphOutKey keys = getGraphOutKey();
		// With no output units a single graph is shown per type, using index 0.
		int n = keys == null ? 1 : keys.getSize();
		CActionInfo info;
		setWaitCursor();
		try {
			CActionControl ctl = new CActionControl(COperationInfo.getPgID(this));
			ctl.initialize();
			try {
				info = ctl.execute(com);
			} finally {
				// terminate runs in finally, so the control is released even when execute throws.
				ctl.terminate();
			}
		} catch (CAcException e) {
			// The cursor is restored before the message box, and no graph is shown after a
			// failure.
			setNormalCursor();
			CMsgBox.show(this, e);
			return;
		}
		setNormalCursor();
		// Types form the outer loop; for example, 2 types and 3 units open 6 windows, grouped type
		// by type.
		for (CActGraphReportCom.CGraphReportType type : com.GraphReportTypes) {
			for (int i = 0; i < n; i++) {
				CCmGraphReportSub sub = createReportSub(type);
				sub.setData(info, i);
				sub.showGraph(this);
			}
		}
	}

	/**
	 * グラフのアクションコマンド(派生クラスで実装)
	 */
	protected CActGraphReportCom getGraphActionCommand() {
		return null;
	}

	/**
	 * グラフの種類ごとのグラフ出力(派生クラスで実装)
	 */
	protected CCmGraphReportSub createReportSub(CActGraphReportCom.CGraphReportType type) {
		return null;
	}

	/**
	 * グラフの出力単位(なければ null：1つだけ出力)
	 */
	protected IGraphOutKey getGraphOutKey() {
		return null;
	}
}
