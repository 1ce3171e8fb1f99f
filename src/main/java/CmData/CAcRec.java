/*
 * Base for accounting records, carrying an edit status and a bank-import flag through cloning,
 * copying and XML reading and writing.
 */
package CmData;

import java.io.Writer;

/**
 * 会計レコードの基底クラス。状態(Status)を持つ。
 * <pre>
 * Status: 1 参照のみ(未ロック) 2 変更なし 3 新規 4 更新 5 削除
 * </pre>
 */
public abstract class CAcRec extends CXmlIO implements Cloneable {

	private static final long serialVersionUID = 1L;

	/** レコードの状態 */
	public short Status = 3;

	/** 銀行明細から取り込んだ行を利用者が変更したとき立てる */
	public boolean isInsertBank = false;

	public int getStatus() {
		return Status;
	}

	/**
	 * 状態を設定する。更新(4)は変更なし・参照のみの行だけを更新にし、
	 * 新規・削除の行はそのままにして false を返す。
	 * @return 状態が指定の値になった場合 true
	 */
	public boolean setStatus(int status) {
		// Asking for status 4 only moves statuses 1, 2 and 4 to 4. A new record (3) or a deleted
		// one (5) keeps its status and returns false, so a new row is not turned into an update.
		if (status == 4) {
			if (Status == 1 || Status == 2 || Status == 4) {
				Status = 4;
				return true;
			}
			return false;
		}
		Status = (short) status;
		return true;
	}

	/** 承認状態の変更に伴い、状態をそのまま設定する */
	public void setStatusShonin(int status) {
		Status = (short) status;
	}

	public void setAll(CAcRec rec) {
		Status = rec.Status;
		isInsertBank = rec.isInsertBank;
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}

	/** ログ用の文字列表記 */
	public String toCAcString() {
		return getClass().getName() + "\t" + Status;
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (!super.writeXmlContents(writer)) return false;
		writeXml(writer, "Status", Status);
		return true;
	}

	public boolean onReadXmlContents(CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) return true;
		if (holder.name.equals("Status")) {
			// The stored number is narrowed to short whatever numeric type the reader produced.
			Status = ((Number) holder.obj).shortValue();
			return true;
		}
		return false;
	}
}
