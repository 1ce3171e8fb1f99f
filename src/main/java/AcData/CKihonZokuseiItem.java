/*
 * Describes a category that covers codes from m_cd up to but not including m_tocd; its name is its
 * display text.
 */
package AcData;

public class CKihonZokuseiItem {
	/**
	 * Copies the code range, name and level only, so m_kingaku stays null and m_systemcd stays 0.
	 */
	public CKihonZokuseiItem(CKihonZokuseiItem src){
		m_cd = src.m_cd;
		m_name = src.m_name;
		m_tocd = src.m_tocd;
		m_level = src.m_level;
	}
	public CKihonZokuseiItem(int _cd, int _tocd, String name){
		m_cd = _cd;
		m_name = name;
		m_tocd = _tocd;
		m_level = CKihonZokuseiItems.getLevel(_cd);
	}
	public long m_kingaku[][];	// 金額
	public int m_cd;
	public int m_tocd;
	public String m_name;
	public int m_level;		// カテゴリのレベル番号
	public int m_systemcd;
	// m_cd以上m_tocd未満のコードを含むか
	public boolean includes(int code){
		return m_cd <= code && code < m_tocd;
	}
	public boolean includes(CKihonZokuseiItem zi){
		return includes(zi.m_cd);
	}
	public String toString(){
		return m_name;
	}

}
