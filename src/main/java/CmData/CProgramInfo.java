/*
 * Groups program records: CProgramInfoRec pairs a program ID with a name, and its toString returns
 * only the name so list widgets show it.
 */
package CmData;

import java.io.Serializable;

/**
 * プログラムの情報。
 */
public class CProgramInfo {

	/**
	 * プログラム 1 件（ID と名称）。一覧では名称を表示する。
	 */
	public static class CProgramInfoRec implements Serializable {

		private static final long serialVersionUID = 1L;

		/** プログラム ID */
		public String ID;
		/** 名称 */
		public String Name;

		public CProgramInfoRec(String id, String name) {
			ID = id;
			Name = name;
		}

		public String toString() {
			return Name;
		}
	}
}
