/*
 * Holds one department-mapping entry that ties a system type and department code to up to two
 * department IDs, matched against the first and second department of journal data. The matching
 * department master records are transient, so they stay null after construction or deserialization
 * until setup or setupThrows resolves them through setupBumon from the input department table.
 * isComplete reports whether that resolution succeeded, isKobetu decides from the IDs alone
 * whether the entry is written per department, and compareTo orders entries by system type then
 * code.
 */
package GalbeVex;

import AcData.CBumonRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CRefArray;

import java.io.Serializable;

/**
 * 整備・鈑金・車販の部門対比表データ
 */
public class CBumonConvDef implements Serializable, Cloneable, Comparable {

	private static final long serialVersionUID = 1L;

	/** 基幹システム区分 */
	public int SysType;
	/** 部門コード */
	public short Code;
	/** 仕訳データ「部門１」と対比する部門ＩＤ */
	public String PLBumonID;
	/** 仕訳データ「部門２」と対比する部門ＩＤ */
	public String BSBumonID;
	/** 部門マスタレコード  */
	public transient CBumonRec PLBumon;
	/** 部門マスタレコード  */
	public transient CBumonRec BSBumon;

	/**
	 * 対比表設定区分＝共通
	 */
	public static int SETTEITYPE_KYOTU = 0;
	/**
	 * 対比表設定区分＝個別（仕訳データ第１部門と対比）
	 */
	public static int SETTEITYPE_KOBETU_PL = 1;
	/**
	 * 対比表設定区分＝個別（仕訳データ第２部門と対比）
	 */
	public static int SETTEITYPE_KOBETU_BS = 2;

	/**
	 * Leaves both IDs null rather than empty; clone uses it and then copies every field, so the
	 * copy shares the same master record objects.
	 */
	public CBumonConvDef() {
		super();
	}

	/**
	 * CBumonConvDefのコンストラクタ
	 * @param sType	  基幹システム区分
	 * @param code	部門コード
	 */
	public CBumonConvDef(int sType, int code) {
		super();
		this.SysType = sType;
		// The cast keeps only the low 16 bits, so a code such as 40000 is stored as -25536.
		this.Code = (short)code;
		// Empty IDs make setupBumon skip both lookups and isKobetu return false until real IDs are
		// set.
		this.PLBumonID = "";
		this.PLBumon = null;
		this.BSBumonID = "";
		this.BSBumon = null;
	}

	/**
	 * @see java.lang.Object#clone()
	 */
	public Object clone() {
		CBumonConvDef def = new CBumonConvDef();
        def.SysType = this.SysType;
        def.Code = this.Code;
		def.PLBumonID = this.PLBumonID;
		def.PLBumon = this.PLBumon;
		def.BSBumonID = this.BSBumonID;
		def.BSBumon = this.BSBumon;
		return def;
	}

	/**
	 * 第1部門マスタレコードの確認
	 * @return
	 * true：正常
	 * false：エラーあり
	 */
	public boolean isComplete() {
		// Checks only the first-department record, so the second side needs isComplete(false).
		if (this.PLBumon == null) {
			return false;
		}
		return true;
	}

	/**
	 * 第1または第2部門マスタレコードの確認
	 * @param pl true：第1部門、false：第2部門
	 * @return
	 * true：正常
	 * false：エラーあり
	 */
	public boolean isComplete(boolean pl) {
		if (pl) {
			if (this.PLBumon == null) {
				return false;
			}
		} else {
			if (this.BSBumon == null) {
				return false;
			}
		}
		return true;
	}

	/**
	 * セットアップ
	 */
	public void setup() {
		// Discards the exception; the failing ID has already been blanked and its record nulled,
		// and a first-department failure stops before the second is tried.
		try {
			setupBumon();
		} catch (CAcException ex) {
			// 例外処理なし
		}
	}

	/**
	 * セットアップ（例外処理あり）
	 */
	public void setupThrows() throws CAcException {
		setupBumon();
	}

	/**
	 * 部門マスタレコードのセットアップ
	 * @throws CAcException 
	 */
	private void setupBumon() throws CAcException {

		// A null or blank ID skips the lookup and leaves any earlier record in place.
		if (this.PLBumonID != null && this.PLBumonID.trim().length() > 0) {
			// 仕訳データ第１部門に対比する部門マスタレコードを取得
			CRefArray ref = CRefTables.getInpBumon();
			if (ref == null) {
				this.PLBumonID = "";
				this.PLBumon = null;
				throw new CAcException(9, "部門", getClass().getName() + "." + "setupBumon");
			}
			this.PLBumon = (CBumonRec) ref.get(this.PLBumonID);
			if (this.PLBumon == null) {
				// Copied before blanking the field so the exception can still report the
				// unresolved ID.
				String id = this.PLBumonID;
				this.PLBumonID = "";
				this.PLBumon = null;
				throw new CAcException(9, id, getClass().getName() + "." + "setupBumon");
			}
		}

		if (this.BSBumonID != null && this.BSBumonID.trim().length() > 0) {
			// 仕訳データ第２部門に対比する部門マスタレコードを取得
			CRefArray ref = CRefTables.getInpBumon();
			if (ref == null) {
				this.BSBumonID = "";
				this.BSBumon = null;
				throw new CAcException(9, "部門", getClass().getName() + "." + "setupBumon");
			}
			this.BSBumon = (CBumonRec) ref.get(this.BSBumonID);
			if (this.BSBumon == null) {
				String id = this.BSBumonID;
				this.BSBumonID = "";
				this.BSBumon = null;
				throw new CAcException(9, id, getClass().getName() + "." + "setupBumon");
			}
		}

	}

	/**
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(Object arg) {
		CBumonConvDef compBumon = (CBumonConvDef) arg;
		// 基幹システム区分を比較
		int compare = this.SysType - compBumon.SysType;
		if (compare != 0) {
			return compare;
		}
		// 部門コードを比較
		return this.Code - compBumon.Code;
	}

	/**
	 * この対比レコードにより仕訳データを部門別とするか全社とするかを判定
	 * @return
	 * true：部門別にする（部門データ部分をファイルに記述する）
	 * false：全社にする（部門データ部分をファイルに記述しない）
	 */
	public boolean isKobetu() {
		if ((this.PLBumonID != null && this.PLBumonID.trim().length() > 0)
			|| (this.BSBumonID != null && this.BSBumonID.trim().length() > 0)) {
			if (this.PLBumonID != null
				&& this.PLBumonID.trim().length() > 0
				&& (this.BSBumonID == null || this.BSBumonID.trim().length() <= 0)) {
				// 仕訳データの第一部門にのみ指定があるとき
				return true;
			}
			if (this.BSBumonID != null
				&& this.BSBumonID.trim().length() > 0
				&& (this.PLBumonID == null || this.PLBumonID.trim().length() <= 0)) {
				// 仕訳データの第二部門にのみ指定があるとき
				return true;
			}
			// Reached only when both IDs are non-blank; the trimmed comparison means " 01" and
			// "01" count as the same department, giving false.
			if (this.PLBumonID.trim().equals(this.BSBumonID.trim())) {
				// 仕訳データの第一部門と第二部門に指定があり、指定部門が等しいとき
				return false;
			} else {
				return true;
			}
		} else {
			// 仕訳データの第一部門、第二部門とも指定がないとき
			return false;
		}
	}

}
