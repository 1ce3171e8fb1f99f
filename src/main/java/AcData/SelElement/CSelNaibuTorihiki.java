/*
 * Internal transaction condition, kind 65 by default, using the inherited list SQL unless the -1
 * sentinel widens it.
 */
package AcData.SelElement;

import CmData.CSelEnum;

/**
 * <p>Title:内部取引抽出条件 </p>
 *
 */
public class CSelNaibuTorihiki extends CSelEnum 
{
	private static final long serialVersionUID = 1L;
	
	public CSelNaibuTorihiki() {
		super(65);
	}
	
	public CSelNaibuTorihiki(int selType) {
		super(selType);
	}

	public int getDbType(){ return 0; }

	/**
	 * The first ID must exist and must be a Byte, or the get or the cast throws.
	 */
	public String getSqlString(int DbKind, String ColPrefix){
		// 先頭が-1なら内部取引すべてを対象にする
		if( ((Byte)IDs.get(0)).byteValue() == -1 ){
			return ColPrefix + " <> 0";
		}
		return super.getSqlString(DbKind, ColPrefix);
	}
}
