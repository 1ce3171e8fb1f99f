/*
 * Narrows the constructor to a CShikinJitsuDef; all calculation comes from CShikinguriKeisan9.
 */
package AcData;

/**
 * 資金繰り表（実数）の計算
 */
public class CShikinguriKeisan extends CShikinguriKeisan9 {

	public CShikinguriKeisan(CShikinguriDatas datas, CShikinJitsuDef def) {
		super(datas, def);
	}
}
