/*
 * Holds the display name and search keys copied from a master record, with a link back to it, for
 * list display. An error record has a null MstRec and marks an ID that has no master.
 */
package AcData;

import AcData.MstRec.CMstRec;

import CmData.CRefRec;

/** 勘定科目配列等の見出し一覧表示のための軽量レコード. */
public class CMstRefRec extends CRefRec {

	private static final long serialVersionUID = 1L;


	/** マスタレコード. */
	public CMstRec MstRec;

	/** コンストラクタ. */
	public CMstRefRec() {
	}

	/** マスタレコードから自身をコピーするコンストラクタ. */
	public CMstRefRec(CMstRec compRec) {
		super();
		// isErrorRec depends on this link; it is null only for error records.
		MstRec			= compRec;
		ID				= compRec.ID;
		HyojiMeisho		= compRec.HyojiMeisho;
		NumberKey		= compRec.NumberKey;
		RomanKey		= compRec.RomanKey;
		KanaKey			= compRec.KanaKey;
		YukoKikan 		= compRec.YukoKikan;
	}

	/** エラーレコードを作成する. */
	public static CMstRefRec createErrorRec(String id){
		CMstRefRec errRec = new CMstRefRec();
		errRec.MstRec = null;
		errRec.ID = id;
		// For ID "A1" the name becomes "エラー:[A1]".
		errRec.HyojiMeisho = "エラー:[" + id + "]";
		errRec.NumberKey = id;
		errRec.KanaKey = "ｴﾗｰ";
		errRec.RomanKey = "";
		return errRec;
	}

	/** エラーレコードかどうかを返す. */
	public boolean	isErrorRec(){
		return MstRec == null;
	}
}
