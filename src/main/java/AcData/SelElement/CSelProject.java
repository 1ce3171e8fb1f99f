/*
 * Project key selection condition (kind 76) whose getCds splits a chosen key according to
 * ProjectType.
 */
package AcData.SelElement;

import CmData.CSelEnum;

/**
 * <p>Title: プロジェクトキー選択条件</p>
 *
 */
public class CSelProject extends CSelEnum
{
	//プロジェクトキーの種類
	public final static byte TYPE_PJ1 = 1;
	public final static byte TYPE_PJ2 = 2;
	public final static byte TYPE_PJKOSEI = 9;

	/** プロジェクトキーの種類 */
	private byte ProjectType;
	public byte getProjectType() { return ProjectType; }
	public void setProjectType(byte type) { ProjectType = type; }

	/**
	 * コンストラクタ
	 */
	public CSelProject(){
		super(76);
	}

	/**
	 * コンストラクタ
	 */
	public CSelProject(byte type){
		super(76);
		ProjectType = type;
	}

	/**
	 * 選択条件の内の１つ
	 */
	public String[] getCds(int index){
		// Indexes outside 0..size()-1 return null.
		if(index < 0){ return null; }
		if( index >= size() ){ return null; }

		switch(ProjectType){
			case TYPE_PJ1 :
			case TYPE_PJ2 :
				return new String[]{(String)IDs.get(index)};
			case TYPE_PJKOSEI :{
					//構成キーを先頭４桁と残りに分ける
					String key = (String)IDs.get(index);
					// A composite key gives two parts, e.g. "0012AB" becomes {"0012","AB"}. Keys
					// shorter than four characters make substring throw.
					return new String[]{key.substring(0,4),key.substring(4)};
				}
			default :
		}
		// Any other type returns null, including the 0 left by the no-argument constructor.
		return null;
	}

	/**
	 * 伝票CD
	 */
	protected int getDbType(){ return 0; }
}
