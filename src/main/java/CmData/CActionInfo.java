/*
 * Base for command results, returning any server-side business exception in AcException.
 */
package CmData;

import java.io.Serializable;

/**
 * アクションコマンドの実行結果の基底クラス。サーバ側の例外を AcException で返す。
 */
public class CActionInfo extends CXmlIO implements Serializable {

	private static final long serialVersionUID = 1L;

	/** サーバ側で起きた例外（なければ null） */
	public CAcException AcException;
}
