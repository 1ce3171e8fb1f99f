package AcData;

import CmData.CActionCommand;

/**
 * Moneytree連携を行うためのComクラス
 *
 */
public class CActMoneytreeCom extends CActionCommand {

	/** Com処理対象種別：MTAuth */
	public static final int TARGETTYPE_MTAUTH = 1;
	/** Com処理対象種別：MTToken */
	public static final int TARGETTYPE_MTTOKEN = 2;


	/** 種別 */
	public int TargetType;

	/** COM/登録or更新 */
	public static final byte COM_UPDATE = 1;

	/** COM/参照 */
	public static final byte COM_READ = 2;

	/** COM/削除 */
	public static final byte COM_DELETE = 9;

	/** Moneytree用メールアドレス */
	private String Mail;

	/** 処理対象：更新用MTAuth */
	private CActMoneytreeInfo.CMTAuth mtAuthForUpdate;

	/** 処理対象：更新用MTToken */
	private CActMoneytreeInfo.CMTToken mtTokenForUpdate;

	/**
	 * Moneytreeコマンドインスタンスの生成
	 * @param targetType MTAuthに対する処理か、MTTokenに対する処理か
	 * @param commandCode コマンド
	 */
	public CActMoneytreeCom(int targetType, byte commandCode) {
		// Fixed value for CActionCommand. The target type and operation are stored separately.
		super(1073741824);
		// Meant to be TARGETTYPE_MTAUTH or TARGETTYPE_MTTOKEN. Nothing here checks it.
		TargetType = targetType;
		// Sets the inherited CommandCode field. Callers pass COM_UPDATE, COM_READ or COM_DELETE.
		CommandCode = commandCode;
	}


	/**
	 * 参照で利用するメールアドレスを格納する
	 * @param mail メールアドレス
	 */
	public void setMailForRead(String mail) {
		// Shares the Mail field with setMailForDelete, so whichever setter runs last decides the
		// value.
		this.Mail = mail;
	}

	/**
	 * 参照で利用するメールアドレスを取得する
	 */
	public String getMailForRead() {
		return this.Mail;
	}

	/**
	 * 更新対象のMoneytreeAuthレコードをセットする
	 * @param mtAuth 既存のMoneytreeAuthレコード
	 */
	public void setMtAuthForUpdate(CActMoneytreeInfo.CMTAuth mtAuth) {
		this.mtAuthForUpdate = mtAuth;
	}

	/**
	 * 更新対象のMoneytreeAuthレコードを取得する
	 * @return 更新対象のMoneytreeAuthレコード
	 */
	public CActMoneytreeInfo.CMTAuth getMtAuthForUpdate() {
		return this.mtAuthForUpdate;
	}

	/**
	 * 更新対象のMoneytreeTokenレコードをセットする
	 * @param mtToken 既存のMoneytreeTokenレコード
	 */
	public void setMtTokenForUpdate(CActMoneytreeInfo.CMTToken mtToken) {
		this.mtTokenForUpdate = mtToken;
	}

	/**
	 * 更新対象のMoneytreeTokenレコードを取得する
	 * @return 更新対象のMoneytreeTokenレコード
	 */
	public CActMoneytreeInfo.CMTToken getMtTokenForUpdate() {
		return this.mtTokenForUpdate;
	}

	/**
	 * 削除対象のメールアドレスをセットする
	 * @param mail 削除対象となるメールアドレス
	 */
	public void setMailForDelete(String mail) {
		// Overwrites any address set by setMailForRead, since both use Mail.
		this.Mail = mail;
	}

	/**
	 * 削除対象のメールアドレスを取得する
	 * @return 削除対象となるメールアドレス
	 */
	public String getMailForDelete() {
		return this.Mail;
	}

}
