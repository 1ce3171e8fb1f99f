/*
 * Collects errors from converting a cash-flow budget file. It adds its own missing-items code,
 * F_LESS_ITEMS, with its own text, and hands cash-flow item and department errors to two child
 * holders, which getMessageHolders exposes to the base class.
 */
package WelneVio.AcYosanCFConv;

import WelneVio.CAbstractCnvMessageHolder;
import WelneVio.IMessageHolder;

public class CCnvYosanCFErrorHolder extends CAbstractCnvMessageHolder {

	public CMstMessageHolder CFItemHolder = new CMstMessageHolder(this, "キャッシュフロー");
	public CMstMessageHolder BumonHolder = new CMstMessageHolder(this, "部門");

	// holderで管理する（holderで代理する）メッセージを定義。

	public static final int F_LESS_ITEMS = 0x0002000A;

	/** コンストラクタ */
	public CCnvYosanCFErrorHolder(){
		super(null);
	}

	public CCnvYosanCFErrorHolder(String superMessage, String errFileName){
		// With no file name, the base class receives null instead of a prefixed message.
		super(errFileName == null ? null : superMessage + errFileName);
	}

	/**
	 * 子が代理するエラーメッセージコードからエラーメッセージを取得します。
	 */
	@Override
	protected String getErrorMessage(int errorNo){
		switch(errorNo){
		case F_LESS_ITEMS:
			return "項目が足りません";
		default:
			return super.getErrorMessage(errorNo);
		}
	}

	/**
	 * 代理するエラーメッセージホルダを返します。
	 */
	@Override
	protected IMessageHolder[] getMessageHolders(){
		return new IMessageHolder[]{
				CFItemHolder,
				BumonHolder,
		};
	}

}
