package CmData;

import java.awt.Component;
import java.awt.Window;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.SwingUtilities;

/**
 * 起動中の画面とそのプログラム ID の対応。画面を起動する側が setPgID で登録する。
 */
public class COperationInfo {

	/** 画面 → プログラム ID */
	private static final Map<Window, Integer> PgIDs = new WeakHashMap<Window, Integer>();

	/** 起動中（作成中でまだ登録されていない）の画面のプログラム ID */
	private static int StartingPgID = 0;

	private COperationInfo() {
	}

	/**
	 * これから作る画面のプログラム ID を設定する（画面のコンストラクタの中で getPgID が返す）。
	 * 画面を作り終えたら setPgID で登録し、0 に戻す。
	 */
	public static void setStartingPgID(int pgId) {
		StartingPgID = pgId;
	}

	/**
	 * 画面のプログラム ID を登録する。
	 * @param frame 画面
	 * @param pgId プログラム ID
	 */
	public static void setPgID(Window frame, int pgId) {
		synchronized (PgIDs) {
			PgIDs.put(frame, Integer.valueOf(pgId));
		}
	}

	/**
	 * 画面のプログラム ID を返す。画面が登録されていなければ親の画面をたどり、
	 * どこにもなければ起動中の画面のプログラム ID（なければ 0）を返す。
	 * @param frame 画面（またはその上の部品）
	 */
	public static int getPgID(Component frame) {
		Window w = (frame instanceof Window) ? (Window)frame : (frame != null ? SwingUtilities.getWindowAncestor(frame) : null);
		synchronized (PgIDs) {
			for (; w != null; w = w.getOwner()) {
				Integer id = PgIDs.get(w);
				if (id != null) return id.intValue();
			}
		}
		return StartingPgID;
	}
}
