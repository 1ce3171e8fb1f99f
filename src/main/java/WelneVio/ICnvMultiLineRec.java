package WelneVio;

/**
 * 変換フォーマットが1行ごとの変換レコードである行を表現しているインターフェイス
 * @param <L> レコード型
 */
public interface ICnvMultiLineRec<L> {
	/**
	 * Implementations decide through isSameLine whether a line belongs with this record.
	 */
	public boolean isSameLine(L line);
	public void addLine(L line);
}
