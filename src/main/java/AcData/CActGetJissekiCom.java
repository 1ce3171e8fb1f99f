package AcData;

import CmData.CActionCommand;

import java.io.Serializable;

/**
 * 実績集計のアクションコマンド
 */
 public class CActGetJissekiCom extends CActionCommand implements Serializable {

 	private static final long serialVersionUID = 1L;

 	/** 対象月 */
 	private String period;
 	/** 部門コード */
 	private String bumonCD;
 	
 	/** 税込み集計をするか否か */
 	private boolean zeikomi;
 	
 	/**
 	 * 集計対象月を返す
 	 * @return 対象月
 	 */
 	public String getPeiod() {
 	    return period;
 	}
 	
 	/**
 	 * 対象部門コードを返す。
 	 * @return 部門コード
 	 */
 	public String getBumonCD() {
 	    return bumonCD;
 	}

 	/**
 	 * 税込集計をするか否かを返す
 	 * @return true:税込み集計する
 	 */
 	public boolean getZeikomi() {
 	    return zeikomi;
 	} 
 	

 	/**
 	 * The no-argument form leaves period and bumonCD null and zeikomi false. Both constructors
 	 * pass the same command id.
 	 */
 	public CActGetJissekiCom() {
 		super(100663296);
 	}
 	
 	/**
 	 * コンストラクタ
 	 * @param period
 	 * @param bumonCD
 	 * @param zeikomi
 	 */
 	public CActGetJissekiCom(String period, String bumonCD, boolean zeikomi) {
 		// Values are kept only through these private fields, which have no setters, so this is the
 		// only way to fill them.
 		super(100663296);
 		this.period = period;
 		this.bumonCD = bumonCD;
 		this.zeikomi = zeikomi;
 	}
}
