package WelneVio.AcWebAPI.AcMoneyLook;

/**
 * 入出金データの一覧<br>
 * <br>
 */
public class CMLXmlMeisaiReader extends CAbstractMLXmlListReader<CMLXmlMeisai> {


	/**
	 * リスト名を返す。<br>
	 * <br>
	 * @return  リスト名
	 */
	@Override
	protected String getListName() {
		return "meisailist";
	}


	/**
	 * アイテム名を返す。<br>
	 * <br>
	 * @return  アイテム名
	 */
	@Override
	protected String getItemName() {
		return "meisai";
	}


	/**
	 * アイテムを作成する。<br>
	 * <br>
	 * @return  アイテム
	 */
	@Override
	protected CMLXmlMeisai createItem() {

		return new CMLXmlMeisai();
	}
}
