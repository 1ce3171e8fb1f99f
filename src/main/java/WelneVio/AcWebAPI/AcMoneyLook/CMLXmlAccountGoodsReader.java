package WelneVio.AcWebAPI.AcMoneyLook;

/**
 * 口座商品情報の一覧<br>
 * <br>
 */
public class CMLXmlAccountGoodsReader extends CAbstractMLXmlListReader<CMLXmlAccountGoods> {


	/**
	 * リスト名を返す。<br>
	 * <br>
	 * @return  リスト名
	 */
	@Override
	protected String getListName() {
		return "accountgoodslist";
	}


	/**
	 * アイテム名を返す。<br>
	 * <br>
	 * @return  アイテム名
	 */
	@Override
	protected String getItemName() {
		return "accountgoods";
	}


	/**
	 * アイテムを作成する。<br>
	 * <br>
	 * @return  アイテム
	 */
	@Override
	protected CMLXmlAccountGoods createItem() {

		return new CMLXmlAccountGoods();
	}
}
