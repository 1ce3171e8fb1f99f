/*
 * Trial balance condition (kind 30) holding a display type, increase/decrease or carried-forward,
 * and a subsidiary-open flag; getDbType returns 1.
 */
package AcData.SelElement;

import CmData.CSelEnum;

/**
 * <p>Title:試算表の条件</p>
 *
 */
public class CSelShisanhyo extends CSelEnum
{
	private static final long serialVersionUID = 1L;
	/** 表示方法 増減型か繰越型か */
	private byte m_hyojiType = HYOJITYPE_ZOGEN;

	/** 増減型 */
	public static final byte HYOJITYPE_ZOGEN = 1;
	/** 繰越型 */
	public static final byte HYOJITYPE_KURIKOSHI = 2;

	//補助オープン
	private boolean m_hojoOpen = false;

	public CSelShisanhyo(){
		super(30);
	}

	protected int getDbType(){ return 1; }

	/**
	 * Boxes the int so that the inherited add stores an Integer.
	 */
	public void add(int instance){
		add(new Integer(instance));
	}

	/**
	 * 表示方法を設定します
	 */
	public void setHyojiType(int type){
		// The int is narrowed to a byte, so values outside -128..127 wrap.
		m_hyojiType = (byte)type;
	}

	/**
	 * 表示方法を返します
	 */
	public int getHyojiType(){
		return m_hyojiType;
	}

	public void setHojoOpen(boolean hojo){
		this.m_hojoOpen = hojo;
	}

	public boolean getHojoOpen(){
		return this.m_hojoOpen;
	}

}
