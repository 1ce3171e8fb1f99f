/*
 * Narrows the row definitions' type to CShikinguriRec, which carries Kumiawase code groups.
 */
package AcData;

/**
 * 資金繰り表（実数）の定義の基底クラス。行定義は借方・貸方コードの組を持つ。
 */
public abstract class CShikinguriDef extends CShikinguriDef9 {

	protected abstract CShikinguriRec[] getShikinguriRecs();
}
