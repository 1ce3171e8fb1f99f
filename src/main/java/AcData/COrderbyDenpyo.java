/*
 * Order-by definition fixed to the denpyo defined type, with three value-type constants for
 * callers.
 */
package AcData;

import CmData.COrderbyDefined;
import CmData.COrderbyElement;

/**
 * <pre>
 * OrderBy作成用のベースクラスを継承している
 * TypeはPublic定数を参照
 * 
 * </pre>
 *
 */
public class COrderbyDenpyo extends COrderbyDefined{
	private static final long serialVersionUID = 1L;

	/** 伝票選択条件指定*/
	public static final int VALTYPE_DENDT = 1;
	/** 伝票選択条件指定*/
	public static final int VALTYPE_INPTIME = 2;
	/** 伝票選択条件指定*/
	public static final int VALTYPE_DENNO = 3;

	/**
	 * Every instance is bound to COrderbyElement.DEFINEDTYPE_DENPYO through the base constructor.
	 */
	public COrderbyDenpyo(){
		super(COrderbyElement.DEFINEDTYPE_DENPYO);
	}
}
