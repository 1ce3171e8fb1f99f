package CmData;

/**
 * ID から参照レコードを引く問い合わせ。
 */
public interface IRefInquire {

	/**
	 * @param id 参照するレコードの ID
	 * @param obj 問い合わせ側が渡す付加情報
	 * @return 参照レコード(無ければ null)
	 */
	Object getRef(String id, Object obj);
}
