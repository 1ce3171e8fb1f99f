package Expression;

/**
 * 式の値の型(四則演算・比較・丸め・字句からの読み込み)
 */
public interface IItemVal {
	/** 値を複製する */
	public Object clone();
	/** sVal の値を設定する */
	public void set(IItemVal sVal);
	/** sVal を足す */
	public void add(IItemVal sVal);
	/** sVal を引く */
	public void sub(IItemVal sVal);
	/** sVal を掛ける */
	public void mul(IItemVal sVal);
	/** sVal で割る */
	public void div(IItemVal sVal);
	/** 符号を反転する */
	public void negative();
	/** sVal と比べる(小さければ負、等しければ0、大きければ正) */
	public int compareTo(IItemVal sVal);
	/** gDigit 桁で四捨五入する */
	public void round(IItemVal gDigit);
	/** gDigit 桁で切り上げる */
	public void ceil(IItemVal gDigit);
	/** gDigit 桁で切り捨てる */
	public void floor(IItemVal gDigit);
	/** gVal 単位で gDigit 桁に丸める */
	public void roundEx(IItemVal gVal, IItemVal gDigit);
	/** 字句 sNext とそれに続く字句から値を読み込む(書式が正しければtrue) */
	public boolean parseNext(CTokenizer gTknz, String sNext);
	/** 文字列から値を設定する */
	public void setString(String sNext);
}
