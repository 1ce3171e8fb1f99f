package CmData;

import javax.swing.JOptionPane;

/**
 * ヘルプの表示。ヘルプは番号（マップ ID）と項目名で指定する。
 * ヘルプの内容はこのプログラムに含まれないため、指定されたヘルプが入っていない旨を表示する。
 */
public class CHelpTopics {

	/** 現在のマップ ID */
	private static long MapID;

	private CHelpTopics() {
	}

	/** 現在のマップ ID を設定する */
	public static void setMapID(long mapId) {
		MapID = mapId;
	}

	/** ヘルプを表示する */
	public static void showHelp(long mapId) {
		showHelp(mapId, null);
	}

	/**
	 * ヘルプを表示する。
	 * @param mapId マップ ID
	 * @param topic 項目名（なければ null）
	 */
	public static void showHelp(long mapId, String topic) {
		MapID = mapId;
		JOptionPane.showMessageDialog(null,
			"ヘルプ[" + MapID + (topic != null ? " " + topic : "") + "]はインストールされていません。",
			"ヘルプ", JOptionPane.INFORMATION_MESSAGE);
	}
}
