/*
 * Represents one ledger line as a pair of journal sides, Ji and Aite, together with running
 * balances, an optional Fusen record, a link back to the source voucher and a reversal flag. setup
 * prepares both sides for the voucher date and sets a status when they fail consistencyCheck.
 * setDispTaisho applies a filter held in CSqueezeChoboLine and stores the verdict in IsDispTaisho.
 * isReversed ties several parts together: it picks the debit or credit side in isJiKairkataHassei,
 * decides which filter amounts match, and sets the side order in convertDenpyoRec. Lines persist
 * through the CXmlIO write/read pair, and the superclass handles its own elements first.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 帳簿の明細。
 */
public class CChoboLine extends CTargetRec {
	private static final long serialVersionUID = 1L;

	public CShiwake Ji; // 自計側仕訳
	public CShiwake Aite;// 相手側仕訳
	public long Zenzan; // 前残高
	/**
	 * Kept like Zenzan across clear(), and copied by setAll and saved to XML.
	 */
	public long ChoseiZandaka;

	public CFusenRec Fusen = null;// null 付箋なし。

	/**
	 * Built lazily by getSource when null. setAll shares this same object between copies rather
	 * than cloning it.
	 */
	private CDenpyoLink Source;// 主伝票へのリンク
	public boolean isReversed; // Source に対して相手・自計が逆転している状態
	public short GyoNo;// 行No(伝票明細の行No、主伝票で0)

	public boolean isKessan; // 決算仕訳のとき true
	public boolean HasOtherBumon; // 自計に対して複数事業場の仕訳群を持っているとき、trueにする

	// 帳簿の元データの区分
	private int ChoboSubCD;

	public void setChoboSubCD(int sub) {
		this.ChoboSubCD = sub;
	}

	public int getChoboSubCD() {
		return this.ChoboSubCD;
	}

	/**
	 * Every new line gets Type 1 and no date. The sub-code defaults to CHOBOCD_SUB_CHOBO, which
	 * getSource later passes into a lazily built link.
	 */
	public CChoboLine() {
		super();
		Type = 1;
		Ji = new CShiwake();
		Aite = new CShiwake();
		DenDate = null;

		ChoboSubCD = CDenpyoLink.CHOBOCD_SUB_CHOBO;
	}

	/**
	 * Same as the default constructor, but with a caller-chosen sub-code.
	 */
	public CChoboLine(int sub) {
		super();
		Type = 1;
		Ji = new CShiwake();
		Aite = new CShiwake();
		DenDate = null;

		ChoboSubCD = sub;
	}

	/**
	 * The link is built from DenpyoCD as it stands at the first call and is then reused. A later
	 * change to DenpyoCD is not reflected until clear() or setSource(null) drops the link.
	 */
	public CDenpyoLink getSource() {
		if (Source == null) {
			Source = new CDenpyoLink(CChoboInfo.DENPYO, DenpyoCD, 0, ChoboSubCD);
		}
		return Source;
	}

	public void setSource(CDenpyoLink o) {
		Source = o;
	}

	//--------------------------------------------------------------------------//
	//    処理
	//--------------------------------------------------------------------------//
	// 相手・自計の逆転状態を切り替える
	public void reverse(boolean dontToggle) {
		// Passing true makes the call a no-op.
		if (!dontToggle) {
			isReversed = !isReversed;
		}
	}

	// 前残・調整残高はクリアしない。
	public void clear() {
		// ChoboSubCD is also left unchanged, so a cleared line keeps its sub-code for the next
		// getSource call.
		super.clear();
		Ji.clear();
		Aite.clear();
		Fusen = null;

		Source = null;

		isReversed = false;
		GyoNo = 0;
		isKessan = false;
		HasOtherBumon = false;
	}

	public Object clone() {
		// Built through setAll, so the copy's journal sides are independent while Fusen and Source
		// stay shared.
		CChoboLine o = new CChoboLine();
		o.setAll(this);
		return o;
	}

	public void setAll(CChoboLine o) {
		super.setAll(o);
		// The journal sides are cloned, so editing a copy's amounts or codes does not touch the
		// original.
		Ji = (CShiwake) o.Ji.clone();
		Aite = (CShiwake) o.Aite.clone();
		Zenzan = o.Zenzan;
		ChoseiZandaka = o.ChoseiZandaka;

		// 参照のコピー
		Fusen = o.Fusen;
		Source = o.Source;
		ChoboSubCD = o.ChoboSubCD;
		isReversed = o.isReversed;
		GyoNo = o.GyoNo;
		isKessan = o.isKessan;
		HasOtherBumon = o.HasOtherBumon;
	}

	/**
	 * 仕訳のセットアップを行い、整合性が取れない場合は状態を変更する。
	 */
	public void setup() {
		// Both sides are prepared with the voucher date first. The check then runs only when the
		// status is not 1 and HasOtherBumon is false, and an inconsistent result sets status 4.
		Ji.setup(DenDate);
		Aite.setup(DenDate);
		if (getStatus() != 1) {
			if (!HasOtherBumon) {
				int consistent = consistencyCheck();
				if (!CShiwakeErrHenkan.IsConsistent(consistent)) {
					setStatus(4);
				}
			}
		}
	}

	/**
	 * 自計・相手の仕訳の整合性チェック
	 */
	public int consistencyCheck()
	{
		int ret_taiyo, ret_aite, ret;

		ret = 0;

		// Each side's code is ORed with a side bit, 1 for Ji and 2 for Aite, and that value is
		// what IsConsistent tests. The first inconsistent side wins, so a Ji failure hides any
		// Aite failure, and 0 means both passed. Example: if Ji.consistencyCheck gives 8,
		// ret_taiyo becomes 9.
		ret_taiyo = Ji.consistencyCheck(DenDate);
		ret_taiyo |= 1;
		if (ret == 0) {
			if (!CShiwakeErrHenkan.IsConsistent(ret_taiyo))
				ret = ret_taiyo;
		}

		ret_aite = Aite.consistencyCheck(DenDate);
		ret_aite |= 2;
		if (ret == 0) {
			if (!CShiwakeErrHenkan.IsConsistent(ret_aite))
				ret = ret_aite;
		}

		return ret;
	}

	/**
	 * 日付文字列を返す。
	 * @param	acnendo		会計年度
	 * @param	pattern		日付パターン
	 * @param	compressed	日付パターン短縮型:true
	 */
	public String getDenDateString(
			CAcNendo acnendo,
			byte pattern,
			boolean compressed) {
		// Forwards isKessan as the fourth argument, so closing-entry lines are formatted through
		// the same overload with that flag set.
		return getDenDateString(
				acnendo,
				pattern,
				compressed,
				isKessan);
	}

	public boolean hasFusen() {
		return Fusen != null;
	}

	// 空か否かの判断
	public boolean isBlank() {
		// The superclass check runs first. After that, any filled field makes the line non-blank:
		// a voucher number above 0, non-empty trimmed text, a set tax class or counter-side code,
		// a non-zero amount or tax, or a trade entry.
		if (!super.isBlank())
			return false;

		if (DenNo > 0)
			return false;

		if (Ji.TekiyoText != null && !CSjis.AcTrim(Ji.TekiyoText).equals(""))
			return false;

		if (Ji.ZeiKbn != null)
			return false;
		if (Aite.Kamoku != null)
			return false;
		if (Aite.Hojokamoku != null)
			return false;
		if (Aite.Bumon != null)
			return false;

		if (Aite.TekiyoText != null && !CSjis.AcTrim(Aite.TekiyoText).equals(""))
			return false;

		if (Aite.ZeiKbn != null)
			return false;

		if (Ji.Kingaku != 0)
			return false;
		if (Ji.Shohizei != 0)
			return false;
		// 抽出項目
		if (Ji.BzTorihiki != null)
			return false;
		if (Ji.BzTorihikiText != null && !CSjis.AcTrim(Ji.BzTorihikiText).equals(""))
			return false;
		if (Aite.BzTorihiki != null)
			return false;
		if (Aite.BzTorihikiText != null && !CSjis.AcTrim(Aite.BzTorihikiText).equals(""))
			return false;

		return true;
	}

	/**
	 * 自計側が借方で発生しているかを返す。
	 */
	public boolean isJiKairkataHassei(int choboType) {
		// The general ledger ignores the account's side and depends only on isReversed. Other
		// ledgers XOR the account's debit nature with isReversed; for example, a debit-type
		// account on a reversed line gives false. For those ledgers Ji.Kamoku must be set, or the
		// call throws.
		if (choboType == CChoboInfo.SOKANJO_CHO) {
			//総勘定元帳は特殊
			return !isReversed;
		}
		else {
			return (Ji.Kamoku.isKarikata() ^ isReversed);
		}
	}

	/**
	 * isJiKairkataHasseiの逆
	 */
	public boolean isAiteKairkataHassei(int choboType) {
		return !isJiKairkataHassei(choboType);
	}

	/**
	 * 絞り込み条件を持つ帳簿明細。
	 */

	public static class CSqueezeChoboLine {
		public CChoboLine ChoboLine;
		public long SqueezeLeftkn; // 借方金額
		public long SqueezeLeftSzkn; // 借方消費税
		public long SqueezeRightkn; // 貸方金額
		public long SqueezeRightSzkn; // 貸方消費税

		public CSqueezeChoboLine() {
			ChoboLine = new CChoboLine();
			SqueezeLeftkn = 0;
			SqueezeLeftSzkn = 0;
			SqueezeRightkn = 0;
			SqueezeRightSzkn = 0;
		}

		public boolean IsBlank() {
			// A null template skips every line check, so only the four amounts decide. Unlike
			// isBlank, this also checks the date, Ji's account, subaccount and department, and
			// whether a note exists.
			if (ChoboLine != null) {
				if (ChoboLine.DenNo > 0)
					return false;
				if (ChoboLine.DenDate != null)
					return false;

				if (ChoboLine.Ji.Kamoku != null)
					return false;
				if (ChoboLine.Ji.Hojokamoku != null)
					return false;
				if (ChoboLine.Ji.Bumon != null)
					return false;
				if (ChoboLine.Ji.TekiyoText != null && !CSjis.AcTrim(ChoboLine.Ji.TekiyoText).equals(""))
					return false;
				if (ChoboLine.Ji.BzTorihikiText != null
						&& !CSjis.AcTrim(
								ChoboLine.Ji.BzTorihikiText).equals(
								""))
					return false;
				if (ChoboLine.Ji.ZeiKbn != null)
					return false;

				if (ChoboLine.Aite.Kamoku != null)
					return false;
				if (ChoboLine.Aite.Hojokamoku != null)
					return false;
				if (ChoboLine.Aite.Bumon != null)
					return false;
				if (ChoboLine.Aite.TekiyoText != null && !CSjis.AcTrim(ChoboLine.Aite.TekiyoText).equals(""))
					return false;
				if (ChoboLine.Aite.BzTorihikiText != null
						&& !CSjis.AcTrim(
								ChoboLine.Aite.BzTorihikiText).equals(
								""))
					return false;
				if (ChoboLine.Aite.ZeiKbn != null)
					return false;
				if (ChoboLine.hasFusen())
					return false;
			}
			if (SqueezeLeftkn != 0)
				return false;
			if (SqueezeLeftSzkn != 0)
				return false;
			if (SqueezeRightkn != 0)
				return false;
			if (SqueezeRightSzkn != 0)
				return false;
			return true;
		}
	}

	/**
	 * 絞り込み条件に対して表示対象か否かを設定する。
	 * strict が true のときはすべての条件を満たす場合、false のときはいずれかの条件を満たす場合に表示対象とする。
	 */
	public void setDispTaisho(CSqueezeChoboLine S_ChoboLine, boolean strict) {
		// Strict mode fails fast: each condition that is set but not met stores false and returns,
		// and reaching the end stores true. The amount filters compare only Ji.Kingaku and
		// Ji.Shohizei. A left value must match an unreversed line, and a right value a reversed
		// one. Example: SqueezeLeftkn 1000 with Ji.Kingaku 1000 passes when isReversed is false
		// and fails when it is true.
		if (strict) {
			if (!Ji.isConsistencyShiwake(
					S_ChoboLine.ChoboLine.Ji,
					strict,
					false)) {
				this.IsDispTaisho = false;
				return;
			}

			if (S_ChoboLine.SqueezeLeftkn != 0 || S_ChoboLine.SqueezeRightkn != 0) {
				// With any amount filter set, a line with no amount fails at once.
				if (Ji.Kingaku == 0) {
					this.IsDispTaisho = false;
					return;
				}
				else {
					if (S_ChoboLine.SqueezeLeftkn != 0) {
						if (S_ChoboLine.SqueezeLeftkn != Ji.Kingaku) {
							this.IsDispTaisho = false;
							return;
						}
						else if (isReversed) {
							this.IsDispTaisho = false;
							return;
						}
					}
					if (S_ChoboLine.SqueezeRightkn != 0) {
						if (S_ChoboLine.SqueezeRightkn != Ji.Kingaku) {
							this.IsDispTaisho = false;
							return;
						}
						else if (!isReversed) {
							this.IsDispTaisho = false;
							return;
						}
					}
				}
			}

			if (S_ChoboLine.SqueezeLeftSzkn != 0 || S_ChoboLine.SqueezeRightSzkn != 0) {
				if (Ji.Shohizei == 0) {
					this.IsDispTaisho = false;
					return;
				}
				else {
					if (S_ChoboLine.SqueezeLeftSzkn != 0) {
						if (S_ChoboLine.SqueezeLeftSzkn != Ji.Shohizei) {
							this.IsDispTaisho = false;
							return;
						}
						else if (isReversed) {
							this.IsDispTaisho = false;
							return;
						}
					}
					if (S_ChoboLine.SqueezeRightSzkn != 0) {
						if (S_ChoboLine.SqueezeRightSzkn != Ji.Shohizei) {
							this.IsDispTaisho = false;
							return;
						}
						else if (!isReversed) {
							this.IsDispTaisho = false;
							return;
						}
					}
				}
			}

			if (!Aite.isConsistencyShiwake(
					S_ChoboLine.ChoboLine.Aite,
					strict,
					false)) {
				this.IsDispTaisho = false;
				return;
			}

			if (!isConsistencyDenDate(
					S_ChoboLine.ChoboLine.DenDate,
					strict)) {
				this.IsDispTaisho = false;
				return;
			}

			if (!isConsistencyDenNo(S_ChoboLine.ChoboLine.DenNo, strict)) {
				this.IsDispTaisho = false;
				return;
			}

			// Note conditions: isFusenNashi requires the line to have no note. A style must equal
			// the line's note style. A message, after trimming, must be found in the line's note
			// by isIncludeWord.
			if (S_ChoboLine.ChoboLine.hasFusen()) {
				if (S_ChoboLine.ChoboLine.Fusen.isFusenNashi()) {
					if (this.hasFusen()) {
						this.IsDispTaisho = false;
						return;
					}
				}
				if (S_ChoboLine.ChoboLine.Fusen.hasStyle()) {
					if (!this.hasFusen()) {
						this.IsDispTaisho = false;
						return;
					}
					else if (S_ChoboLine.ChoboLine.Fusen.Style != this.Fusen.Style) {
						this.IsDispTaisho = false;
						return;
					}
				}
				if (S_ChoboLine.ChoboLine.Fusen.hasMessage()) {
					if (!this.hasFusen()) {
						this.IsDispTaisho = false;
						return;
					}
					else if (
							!this.Fusen.isIncludeWord(
									S_ChoboLine.ChoboLine.Fusen.Message.trim())) {
						this.IsDispTaisho = false;
						return;
					}
				}
			}

			this.IsDispTaisho = true;
		}
		else {
			//厳密なし いずれかの条件が一致すればよい。
			if (Ji.isConsistencyShiwake(
					S_ChoboLine.ChoboLine.Ji,
					strict,
					false)) {
				this.IsDispTaisho = true;
				return;
			}
			// In lenient mode every check, including the Ji check above, can only set true.
			// Amounts match as in strict mode, left against an unreversed line and right against a
			// reversed one, and a zero filter value adds no condition.
			if (S_ChoboLine.SqueezeLeftkn != 0 || S_ChoboLine.SqueezeRightkn != 0) {
				if (Ji.Kingaku != 0) //金額ついているか？
					{

					//SqueezeLeftがある
					if (S_ChoboLine.SqueezeLeftkn != 0) {
						if (Ji.Kingaku == S_ChoboLine.SqueezeLeftkn) {
							if (!isReversed) {
								this.IsDispTaisho = true;
								return;
							}
						}
					}
					//SqueezeRightがある
					if (S_ChoboLine.SqueezeRightkn != 0) {
						if (Ji.Kingaku == S_ChoboLine.SqueezeRightkn) {
							if (isReversed) {
								this.IsDispTaisho = true;
								return;
							}
						}
					}
				}
			}
			if (S_ChoboLine.SqueezeLeftSzkn != 0 || S_ChoboLine.SqueezeRightSzkn != 0) {
				if (Ji.Shohizei != 0) //消費税ついているか？
					{

					//SqueezeLeftがある
					if (S_ChoboLine.SqueezeLeftSzkn != 0) {
						if (Ji.Shohizei == S_ChoboLine.SqueezeLeftSzkn) {
							if (!isReversed) {
								this.IsDispTaisho = true;
								return;
							}
						}
					}
					//SqueezeRightがある
					if (S_ChoboLine.SqueezeRightSzkn != 0) {
						if (Ji.Shohizei == S_ChoboLine.SqueezeRightSzkn) {
							if (isReversed) {
								this.IsDispTaisho = true;
								return;
							}
						}
					}
				}
			}
			if (Aite.isConsistencyShiwake(S_ChoboLine.ChoboLine.Aite, strict, false)) {
				this.IsDispTaisho = true;
				return;
			}
			if (isConsistencyDenDate(S_ChoboLine.ChoboLine.DenDate, strict)) {
				this.IsDispTaisho = true;
				return;
			}
			if (isConsistencyDenNo(S_ChoboLine.ChoboLine.DenNo, strict)) {
				this.IsDispTaisho = true;
				return;
			}
			// A note filter matches if the line has no note when isFusenNashi is set, or if its
			// note has the same style, or if its note contains the message.
			if (S_ChoboLine.ChoboLine.hasFusen()) {
				if (S_ChoboLine.ChoboLine.Fusen.isFusenNashi()) {
					if (!this.hasFusen()) {
						this.IsDispTaisho = true;
						return;
					}
				}
				if (
						S_ChoboLine.ChoboLine.Fusen.hasStyle()) {
					if (this.hasFusen() && S_ChoboLine.ChoboLine.Fusen.Style == this.Fusen.Style) {
						this.IsDispTaisho = true;
						return;
					}
				}
				if (
						S_ChoboLine.ChoboLine.Fusen.hasMessage()) {
					if (this.hasFusen()
							&& this.Fusen.isIncludeWord(
									S_ChoboLine.ChoboLine.Fusen.Message)) {
						this.IsDispTaisho = true;
						return;
					}
				}
			}
			// Nothing matched, so the line is marked as not to be displayed.
			this.IsDispTaisho = false;
			return;
		}
	}

	/**
	 * XML書き出し
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException {
		// If the superclass write returns false, none of this class's elements are written. Source
		// is written from the field, so a link not yet built by getSource reaches writeXml as
		// null.
		if (!super.writeXmlContents(writer))
			return false;

		writeXml(writer, "Ji", Ji);
		writeXml(writer, "Aite", Aite);
		writeXml(writer, "Zenzan", Zenzan);
		writeXml(writer, "ChoseiZandaka", ChoseiZandaka);
		writeXml(writer, "Fusen", Fusen);
		writeXml(writer, "Source", Source);
		writeXml(writer, "isReversed", isReversed);
		writeXml(writer, "GyoNo", GyoNo);
		writeXml(writer, "isKessan", isKessan);
		writeXml(writer, "HasOtherBumon", HasOtherBumon);
		writeXml(writer, "ChoboSubCD", ChoboSubCD);

		return true;
	}

	public boolean onReadXmlContents(CXmlHolder holder) {
		// Superclass element names are tried first, so a name known to both classes goes to the
		// superclass. Each cast assumes the reader produced the matching wrapper type, for example
		// Short for GyoNo.
		if (super.onReadXmlContents(holder))
			return true;

		if (holder.name.equals("Ji")) {
			Ji = (CShiwake) holder.obj;
		}
		else if (holder.name.equals("Aite")) {
			Aite = (CShiwake) holder.obj;
		}
		else if (holder.name.equals("Zenzan")) {
			Zenzan = ((Long) holder.obj).longValue();
		}
		else if (holder.name.equals("ChoseiZandaka")) {
			ChoseiZandaka = ((Long) holder.obj).longValue();
		}
		else if (holder.name.equals("Fusen")) {
			Fusen = (CFusenRec) holder.obj;
		}
		else if (holder.name.equals("Source")) {
			Source = (CDenpyoLink) holder.obj;
		}
		else if (holder.name.equals("isReversed")) {
			isReversed = ((Boolean) holder.obj).booleanValue();
		}
		else if (holder.name.equals("GyoNo")) {
			GyoNo = ((Short) holder.obj).shortValue();
		}
		else if (holder.name.equals("isKessan")) {
			isKessan = ((Boolean) holder.obj).booleanValue();
		}
		else if (holder.name.equals("HasOtherBumon")) {
			HasOtherBumon = ((Boolean) holder.obj).booleanValue();
		}
		else if (holder.name.equals("ChoboSubCD")) {
			ChoboSubCD = ((Integer) holder.obj).intValue();
		}
		else
			return false;

		return true;
	}

	/**
	 * 仕訳データから伝票データに変換する。
	 */
	public CDenpyoRec convertDenpyoRec() {
		// A missing voucher date is replaced by a fresh CDateRec rather than passing null on.
		CDateRec dendate = new CDateRec();
		if (DenDate != null)
			dendate = DenDate;

		// Cloning keeps the new voucher from sharing sides with this line. When isReversed is set,
		// Aite goes first and Ji second. The note, if any, is shared by reference with the first
		// detail line of the new record.
		CShiwake ji = (CShiwake) Ji.clone();
		CShiwake aite = (CShiwake) Aite.clone();
		CDenpyoRec den;
		if (isReversed) {
			// 仕訳の逆転を考慮する。
			den = new CDenpyoRec(
					dendate,
					aite,
					ji);
		}
		else {
			den = new CDenpyoRec(
					dendate,
					ji,
					aite);
		}

		// 付箋情報をセット
		if (Fusen != null) {
			((CDenpyoLine) den.Meisai.get(0)).Fusen = Fusen;
		}

		return den;
	}
}
