/*
 * Reads startup system properties that describe how the program is running.
 */
package AlnoVel;

/**
 * 実行環境の情報
 */
public class CW3JavaLib {

	/**
	 * クラウド版として動いているか(起動時のシステムプロパティ cloudSolution=true で指定する)
	 */
	public static boolean isCloudSolution() {
		// True only when the property is present and equals "true", ignoring case; a missing
		// property gives false.
		return Boolean.getBoolean("cloudSolution");
	}
}
