/*
 * Holds one simplified bookkeeping entry: a transaction category, a counterparty, item rows,
 * money-kind rows and one fee row, each row a CShiwake. The account, tax class, department and
 * amount setters mostly act on row 0 of the item and money-kind lists, and they keep the
 * money-kind amount equal to the item amount plus or minus the fee. setup() rebuilds the transient
 * category and counterparty records and the row references from stored IDs, and the methods that
 * dereference TorihikiBunrui, Torihikisaki or Tesuryo depend on those being set. convert() turns
 * the entry into one voucher with debit and credit lines. The XML methods save and restore only
 * the ID and value fields.
 */
package AcData;

import AlnoVel.IAcComboBoxModel;

import CmData.CAcException;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

/**
 * DenDate, Type, DenpyoCD and the writeXml helpers are not declared here and come from CTargetRec.
 */
public class CEasyRec extends CTargetRec {
	private static final long serialVersionUID = 1L;

	// 定数
	public short ShoriType;						// 処理種別
	// 実データ
	public String  TorihikiBunruiID;			// 取引分類ID(CTorihikiBunruiRec)
	/**
	 * Transient, so it is not serialized; setup() looks it up again from TorihikiBunruiID and
	 * ShoriType.
	 */
	public transient CTorihikiBunruiRec TorihikiBunrui;	// 取引分類
	public String TorihikisakiID;				// 取引先ID
	/**
	 * Transient like TorihikiBunrui; setup() finds it from TorihikisakiID in the table chosen by
	 * the category's Taisho.
	 */
	public transient CTorihikisakiRec Torihikisaki;		// 取引先
	public String KanriNo;						// 管理番号
	public String TekiyoText;					// 摘要
	public CFusenRec Fusen;						// 付箋
	/**
	 * Most setters and getters read element 0 without a size check, so this list needs at least
	 * one row before they are called.
	 */
	public Vector Hinmoku = new Vector();		// 売上(入金)/仕入(出金)--->品目
	/**
	 * Like Hinmoku, it must hold a row 0 before setKinshuKamoku, setKingaku or setTesuryo is
	 * called.
	 */
	public Vector Kinshu = new Vector();		// 振込/普通預金--->金種
	/**
	 * setBumon and checkBumon read its amount fields with no null check; setup() fills in an empty
	 * row when it is null.
	 */
	public CShiwake Tesuryo;					// 手数料--->振込手数料、支払手数料
	// 表示用
	public boolean HinmokuKotei = false;		// 品目項目が固定か
	public boolean KinshuKotei = false;			// 金種項目が固定か
	/**
	 * Scratch state: checkBumon resets it and checkSameBumon sets it when any row's account takes
	 * departments on DenDate.
	 */
	private boolean hasBumonFlg;				// 部門が関連貸借勘定に存在するか
	/**
	 * Scratch state for one checkBumon pass: it becomes true once a department-bearing row has
	 * been accepted, whatever its BumonID.
	 */
	private boolean setBumonFlg;				// 部門が設定されているか

	/**
	 * コンストラクタ
	 *
	 */
	public CEasyRec() {
		super();
		// Same value that convert() passes as the source type of the voucher link.
		Type = 10;
		// Until a date is set, the hasBumon and setup calls receive a null date.
		DenDate = null;
	}

	/**
	 * 品目行をVectorに追加する<br>
	 *
	 */
	public void insertLineHinmoku() {
		CShiwake shiwake = new CShiwake();
		shiwake.clear();
		Hinmoku.add(shiwake);
	}

	/**
	 * 品目行をVectorに追加する<br>
	 *
	 * @param shiwake 仕訳項目
	 */
	public void insertLineHinmoku(CShiwake shiwake) {
		Hinmoku.add(shiwake);
	}

	/**
	 * 品目行をVectorから削除する<br>
	 *
	 * @param shiwake 仕訳項目
	 */
	public void deleteLineHinmoku(CShiwake shiwake) {
		// Removes only the first element that equals the argument; if there is none, the list is
		// left as it was.
		Hinmoku.remove(shiwake);
	}

	/**
	 * 品目行をVectorから削除する<br>
	 *
	 * @param index 添え字
	 */
	public void deleteLineHinmoku(int index) {
		// An index outside 0..size-1 throws ArrayIndexOutOfBoundsException.
		Hinmoku.remove(index);
	}

	/**
	 * 金種行をVectorに追加する<br>
	 *
	 */
	public void insertLineKinshu() {
		CShiwake shiwake = new CShiwake();
		shiwake.clear();
		Kinshu.add(shiwake);
	}

	/**
	 * 金種行をVectorに追加する<br>
	 *
	 * @param shiwake 仕訳項目
	 */
	public void insertLineKinshu(CShiwake shiwake) {
		Kinshu.add(shiwake);
	}

	/**
	 * 金種行をVectorから削除する<br>
	 *
	 * @param shiwake 仕訳項目
	 */
	public void deleteLineKinshu(CShiwake shiwake) {
		Kinshu.remove(shiwake);
	}

	/**
	 * 金種行をVectorから削除する<br>
	 *
	 * @param index 添え字
	 */
	public void deleteLineKinshu(int index) {
		Kinshu.remove(index);
	}

	/**
	 * 品目項目の科目を設定する<br>
	 *
	 * @param kamoku 科目
	 * @param bumon 部門設定インターフェース
	 */
	public void setHinmokuKamoku(CEasyKamoku kamoku, IDefBumon bumon) {
		// Cleared first, so the flag ends up true only when this call's account matches the
		// counterparty's own account.
		HinmokuKotei = false;
		// Only the first item row is changed; an empty list throws here.
		CShiwake shiwake = (CShiwake)Hinmoku.get(0);
		if (kamoku == null) {
			shiwake.KamokuID = null;
			shiwake.Kamoku = null;
			shiwake.HojokamokuID = null;
			shiwake.Hojokamoku = null;
			shiwake.BumonID = null;
			shiwake.Bumon = null;
		} else {
			shiwake.KamokuID = kamoku.KamokuID;
			shiwake.Kamoku = kamoku.Kamoku;
			shiwake.HojokamokuID = kamoku.HojokamokuID;
			shiwake.Hojokamoku = kamoku.Hojokamoku;
			// An account without departments on DenDate clears the row's department. Otherwise an
			// existing department is kept, and a default is looked up only when the row has none
			// and a provider was given.
			if (!shiwake.Kamoku.hasBumon(DenDate)) {
				shiwake.BumonID = null;
				shiwake.Bumon = null;
			} else {
				if (bumon != null && shiwake.Bumon == null) {
					CBumonRec dbm = bumon.getDefBumon(shiwake.Kamoku, DenDate);
					if (dbm != null) {
						shiwake.Bumon = dbm;
						shiwake.BumonID = dbm.ID;
					}
				}
			}
			
			// 取引先マスタに設定された科目と同じ科目であれば品目メニューは固定
			if (Torihikisaki != null && Torihikisaki.KamokuID != null) {
				// A blank counterparty account after AcTrim never locks the menu, even if the
				// chosen account ID is also blank.
				if (!CSjis.AcTrim(Torihikisaki.KamokuID).equals("")
					&& Torihikisaki.KamokuID.equals(kamoku.KamokuID)) {
					HinmokuKotei = true;
					// 補助科目の設定
					if (shiwake.Kamoku.hasHojokamoku() &&
						(kamoku.HojokamokuID == null || CSjis.AcTrim(kamoku.HojokamokuID).equals(""))) {
						// 補助科目の選択を求められる科目が選択され、特定補助科目が選択されていない場合
						// 取引先に補助区分が設定されている場合は取引先を設定、それ以外は「その他」を設定
						if (Torihikisaki.HojokamokuKb) {
							// The counterparty's own ID is used as the sub-account ID, and
							// setup(DenDate) resolves the Hojokamoku object from it.
							shiwake.HojokamokuID = Torihikisaki.ID;
							shiwake.setup(DenDate);
						} else {
							// Otherwise the row gets the shared "other" sub-account for this
							// account.
							shiwake.HojokamokuID = CHojokamokuRec.getSonotaID();
							shiwake.Hojokamoku = CHojokamokuRec.getSonota(kamoku.KamokuID);
						}
					}
				}
			}
		}
	}

	/**
	 * 品目項目の科目を取得する<br>
	 *
	 * @param nameEx 科目の名称インターフェース
	 * @return 科目を返す
	 */
	public CEasyKamoku getHinmokuKamoku(CEasyRec.IEasyNameEx nameEx) {
		// Returns null when row 0 has no resolved account, so a row holding only IDs counts as
		// empty.
		CShiwake shiwake = (CShiwake)Hinmoku.get(0);
		CEasyKamoku kamoku = null;
		if (shiwake.Kamoku != null) {
			kamoku = new CEasyKamoku();
			// The combined ID concatenates the account and sub-account IDs, with null parts
			// treated as empty. For example, "100" and "05" give "10005", and "100" with a null
			// sub-account gives "100".
			String id = (shiwake.KamokuID == null) ? "" : shiwake.KamokuID;
			id += (shiwake.HojokamokuID == null) ? "" : shiwake.HojokamokuID;
			kamoku.ID = id;
			kamoku.KamokuID = shiwake.KamokuID;
			kamoku.Kamoku = shiwake.Kamoku;
			kamoku.HojokamokuID = shiwake.HojokamokuID;
			kamoku.Hojokamoku = shiwake.Hojokamoku;
			if (TorihikiBunrui != null) {
				// Item names are searched in the category's Torihiki list; getKinshuKamoku
				// searches the Shushi list instead.
				kamoku.HyojiMeisho = getHyojiMeisho(shiwake, TorihikiBunrui.Torihiki, nameEx);
			}
		}
		return(kamoku);
	}

	/**
	 * 金種項目の科目を設定する<br>
	 *
	 * @param kamoku 科目
	 * @param bumon 部門設定インターフェース
	 */
	public void setKinshuKamoku(CEasyKamoku kamoku, IDefBumon bumon) {
		// Mirrors setHinmokuKamoku on Kinshu row 0, setting KinshuKotei instead of HinmokuKotei.
		KinshuKotei = false;
		CShiwake shiwake = (CShiwake)Kinshu.get(0);
		if (kamoku == null) {
			shiwake.KamokuID = null;
			shiwake.Kamoku = null;
			shiwake.HojokamokuID = null;
			shiwake.Hojokamoku = null;
			shiwake.BumonID = null;
			shiwake.Bumon = null;
		} else {
			shiwake.KamokuID = kamoku.KamokuID;
			shiwake.Kamoku = kamoku.Kamoku;
			shiwake.HojokamokuID = kamoku.HojokamokuID;
			shiwake.Hojokamoku = kamoku.Hojokamoku;
			if (!shiwake.Kamoku.hasBumon(DenDate)) {
				shiwake.BumonID = null;
				shiwake.Bumon = null;
			} else {
				if (bumon != null && shiwake.Bumon == null) {
					CBumonRec dbm = bumon.getDefBumon(shiwake.Kamoku, DenDate);
					if (dbm != null) {
						shiwake.Bumon = dbm;
						shiwake.BumonID = dbm.ID;
					}
				}
			}

			// 取引先マスタに設定された科目と同じ科目であれば金種メニューは固定
			if (Torihikisaki != null && Torihikisaki.KamokuID != null) {
				if (!CSjis.AcTrim(Torihikisaki.KamokuID).equals("")
					&& Torihikisaki.KamokuID.equals(kamoku.KamokuID)) {
					KinshuKotei = true;
					// 補助科目の設定
					if (shiwake.Kamoku.hasHojokamoku() &&
						(kamoku.HojokamokuID == null || CSjis.AcTrim(kamoku.HojokamokuID).equals(""))) {
						// 補助科目の選択を求められる科目が選択され、特定補助科目が選択されていない場合
						// 取引先に補助区分が設定されている場合は取引先を設定、それ以外は「その他」を設定
						if (Torihikisaki.HojokamokuKb) {
							shiwake.HojokamokuID = Torihikisaki.ID;
							shiwake.setup(DenDate);
						} else {
							shiwake.HojokamokuID = CHojokamokuRec.getSonotaID();
							shiwake.Hojokamoku = CHojokamokuRec.getSonota(kamoku.KamokuID);
						}
					}
				}
			}
			
		}
	}

	/**
	 * 金種項目の科目を取得する<br>
	 *
	 * @param nameEx 科目の名称インターフェース
	 * @return 科目を返す
	 */
	public CEasyKamoku getKinshuKamoku(CEasyRec.IEasyNameEx nameEx) {
		// Same as getHinmokuKamoku, but it reads Kinshu row 0 and names it from
		// TorihikiBunrui.Shushi.
		CShiwake shiwake = (CShiwake)Kinshu.get(0);
		CEasyKamoku kamoku = null;
		if (shiwake.Kamoku != null) {
			kamoku = new CEasyKamoku();
			String id = (shiwake.KamokuID == null) ? "" : shiwake.KamokuID;
			id += (shiwake.HojokamokuID == null) ? "" : shiwake.HojokamokuID;
			kamoku.ID = id;
			kamoku.KamokuID = shiwake.KamokuID;
			kamoku.Kamoku = shiwake.Kamoku;
			kamoku.HojokamokuID = shiwake.HojokamokuID;
			kamoku.Hojokamoku = shiwake.Hojokamoku;
			if (TorihikiBunrui != null) {
				kamoku.HyojiMeisho = getHyojiMeisho(shiwake, TorihikiBunrui.Shushi, nameEx);
			}
		}
		return(kamoku);
	}

	/**
	 * 表示名称を取得する<br>
	 * 
	 * 科目リストに該当がなく、IEasyNameExが設定されている場合はそこから名称を取得する
	 *
	 * @param shiwake 仕訳項目
	 * @param kamokuList 品目科目または金種科目リスト
	 * @param nameEx 科目の名称インターフェース
	 * @return 表示名称
	 */
	private String getHyojiMeisho(CShiwake shiwake, Vector kamokuList, CEasyRec.IEasyNameEx nameEx) {
		// 紐づく科目から検索していく
		for (int i = 0, cnt = kamokuList.size(); i < cnt; i++) {
			// Takes the first list entry with the same account ID where the row has no
			// sub-account, or the entry has none, or the sub-accounts are equal. An entry without
			// a sub-account therefore matches every sub-account of its account, so list order
			// decides the result.
			CEasyKamoku kamoku = (CEasyKamoku)kamokuList.get(i);
			// The row's KamokuID must be non-null here, because equals is called on it.
			if (shiwake.KamokuID.equals(kamoku.KamokuID)) {
				if (shiwake.HojokamokuID == null || CSjis.AcTrim(shiwake.HojokamokuID).equals("")) {
					return(kamoku.HyojiMeisho);
				} else {
					if (kamoku.HojokamokuID == null || CSjis.AcTrim(kamoku.HojokamokuID).equals("")) {
						return(kamoku.HyojiMeisho);
					} else {
						if (shiwake.HojokamokuID.equals(kamoku.HojokamokuID)) {
							return(kamoku.HyojiMeisho);
						}
					}
				}
			}
		}
		// Reached only when no list entry matched; nameEx, if given, replaces the master-table
		// lookup.
		if(nameEx == null){
			// 科目マスタ、補助科目マスタから取得
			if (shiwake.HojokamokuID == null || CSjis.AcTrim(shiwake.HojokamokuID).equals("")) {
				return(CRefTables.getKamoku().get(shiwake.KamokuID).HyojiMeisho);
			} else {
				return(CRefTables.getHojokamoku(shiwake.KamokuID).get(shiwake.HojokamokuID).HyojiMeisho);
			}
		}
		else
		{
			return(nameEx.getEasyNameEx(shiwake.KamokuID, shiwake.HojokamokuID));
		}

	}

	/**
	 * 品目項目等の税区分を設定する<br>
	 *
	 * @param zeiKbn 税区分
	 */
	public void setZeiKbn(CZeiKbnRec zeiKbn, int DataVersion) {
		// 0番目の品目のみ
		CZeiKbnArray zeiKbnList = CRefTables.getZeiKbn();
		// Only item row 0 gets the tax class; the other rows and the money-kind rows keep theirs.
		CShiwake shiwake = (CShiwake)Hinmoku.get(0);
		if (zeiKbn == null) {
			// 0番目の品目のみ
			shiwake.ZeiKbnID = null;
			shiwake.ZeiKbn = null;
		} else {
			// After either branch, the row's current amount is passed back into setZandaka so it
			// is recalculated under the new tax class.
			setShiwakeZeiKbn(shiwake, zeiKbn, zeiKbn.getInoutKbn(), zeiKbnList);
		}
		// 金額再計算
		shiwake.setZandaka(shiwake.getZandaka(true), true, DataVersion);
	}

	/**
	 * 仕訳の勘定科目に応じた税区分を設定する
	 * @param shiwake 仕訳クラス
	 * @param zeiKbn 税区分
	 * @param inoutKbn 課税区分
	 * @param zeiKbnList 税区分配列
	 */
	private void setShiwakeZeiKbn(CShiwake shiwake, CZeiKbnRec zeiKbn, int inoutKbn, CZeiKbnArray zeiKbnList) {

		if (shiwake == null) {
			return;
		}
		if (shiwake.Kamoku == null) {
			return;
		}

		// 科目に税区分が設定されていない場合は何もしない
		if (shiwake.Kamoku.ZeiKbnID == null || CSjis.AcTrim(shiwake.Kamoku.ZeiKbnID).equals("")) {
			return;
		}

		// If zeiKbn is null or the list has no record of the same type, the row's tax class is
		// cleared to null.
		String id = null;
		CZeiKbnRec rec = null;
		if (zeiKbn != null) {
			rec = zeiKbnList.getSameTypeRec(zeiKbn, inoutKbn);
			if (rec != null) {
				id = rec.ID;
			}
		}
		shiwake.ZeiKbnID = id;
		shiwake.ZeiKbn = rec;
	}

	/**
	 * 品目項目の税区分を取得する<br>
	 * 
	 * @return 税区分を返す
	 */
	public CZeiKbnRec getZeiKbn() {
		if (!canChangeZeiKbn()) {
			return(null);
		}
		// Unlike the setters, this returns null for an empty list or a null first row instead of
		// throwing.
		if (Hinmoku == null || Hinmoku.size() == 0 || Hinmoku.get(0) == null) {
			return(null);
		}
		CShiwake shiwake = (CShiwake)Hinmoku.get(0);
		// 0番目の品目のみ
		if (shiwake.Kamoku == null) {
			return null;
		}
		return shiwake.ZeiKbn;
	}

	/**
	 * 品目項目に税区分が設定される科目を持つかチェックする<br>
	 *
	 * @param shiwake 仕訳項目
	 * @return 品目項目に税区分が設定される科目を持てばtrue、そうでなければfalseを返す
	 */
	private boolean checkHasZeikbn(CShiwake shiwake) {
		if (shiwake == null || shiwake.Kamoku == null ||
				shiwake.Kamoku.ZeiKbnID == null ||
				CSjis.AcTrim(shiwake.Kamoku.ZeiKbnID).equals("")) {
			return false;
		}
		return true;
	}

	/**
	 * 品目項目をはじめ全ての部門を設定する<br>
	 *
	 * @param bmn 部門
	 */
	public void setBumon(CBumonRec bmn) {
		int cnt;
		String bumonID = null;
		if (bmn != null) {
			bumonID = bmn.ID;
		}
		cnt = Hinmoku.size();
		for (int i=0; i<cnt; i++) {
			// Each row is changed only if its account takes departments on DenDate; other rows
			// keep their department untouched.
			setShiwakeBumon((CShiwake)Hinmoku.get(i), bumonID, bmn);
		}
		cnt = Kinshu.size();
		for (int i=0; i<cnt; i++) {
			setShiwakeBumon((CShiwake)Kinshu.get(i), bumonID, bmn);
		}
		// The fee row is changed only when it carries an amount or tax, matching the rule
		// checkBumon uses.
		if(Tesuryo.ZeinukiKingaku != 0 || Tesuryo.Shohizei != 0){
			setShiwakeBumon(Tesuryo, bumonID, bmn);
		}
	}

	/**
	 * 仕訳の勘定科目に応じた部門を設定する
	 * @param shiwake 仕訳明細
	 * @param bumonID 部門ID
	 * @param bmn 部門情報
	 */
	private void setShiwakeBumon(CShiwake shiwake, String bumonID, CBumonRec bmn) {
		// 設定科目が部門を持つ場合のみ設定する
		if (shiwake == null) {
			return;
		}
		if (shiwake.Kamoku == null) {
			return;
		}
		if (!shiwake.Kamoku.hasBumon(DenDate)) {
			return;
		}
		shiwake.BumonID = bumonID;
		shiwake.Bumon = bmn;
	}

	/**
	 * 品目項目の部門を取得する<br>
	 *
	 * @return 部門を返す
	 */
	public CBumonRec getBumon() {
		// 部門がそろっていない場合は取得しない
		if (!canChangeBumon()) {
			return(null);
		}

		// 品目、金種、手数料の順に部門を持つ科目の部門を取得する
		CShiwake shiwake;
		// Once canChangeBumon has passed, every compared department-bearing row has the same
		// BumonID, so the first one found in item, money-kind, fee order stands for them all. The
		// fee row is checked here even when its amount is zero.
		int cnt = Hinmoku.size();
		for (int i=0; i<cnt; i++) {
			shiwake = (CShiwake)Hinmoku.get(i);
			if (checkHasBumon(shiwake)) {
				return shiwake.Bumon;
			}
		}
		cnt = Kinshu.size();
		for (int i=0; i<cnt; i++) {
			shiwake = (CShiwake)Kinshu.get(i);
			if (checkHasBumon(shiwake)) {
				return shiwake.Bumon;
			}
		}
		if (checkHasBumon(Tesuryo)) {
			return Tesuryo.Bumon;
		}
		return null;
	}

	/**
	 * 仕訳の勘定科目が部門を持つか調べる
	 * @param shiwake 仕訳明細
	 * @return 勘定科目が部門を持つ場合はtrue、それ以外はfalse
	 */
	private boolean checkHasBumon(CShiwake shiwake) {
		if (shiwake == null || shiwake.Kamoku == null
				|| !shiwake.Kamoku.hasBumon(DenDate)) {
			return false;
		}
		return true;
	}
	
	/**
	 * 品目項目に金額を設定する<br>
	 *
	 * @param kingaku 金額
	 */
	public void setKingaku(long kingaku, int DataVersion) {
		CShiwake shiwake;

		// 品目へ設定
		shiwake = (CShiwake)Hinmoku.get(0);
		// Only item row 0 gets the amount; any extra item rows keep theirs.
		shiwake.setZandaka(kingaku, true, DataVersion);
		
		// 金種へ設定（処理種別に応じて手数料を加算または減算）
		shiwake = (CShiwake)Kinshu.get(0);
		long newKingaku;
		// The category's ShoriType decides the sign, not this record's field. For example, amount
		// 10000 with a fee of 440 gives 10440 for type 0 and 9560 for any other type.
		if (TorihikiBunrui.ShoriType == 0)
			newKingaku = kingaku + Tesuryo.getZandaka(true);
		else
			newKingaku = kingaku - Tesuryo.getZandaka(true);
		shiwake.setZandaka(newKingaku, true, DataVersion);
	}

	/**
	 * 品目項目の金額を取得する<br>
	 *
	 * @return 金額を返す
	 */
	public long getKingaku() {
		// Sums every item row, while setKingaku writes only row 0; the two agree only when there
		// is a single item row.
		long kingaku = 0;
		int cnt = Hinmoku.size();
		for (int i=0; i<cnt; i++) {
			kingaku += ((CShiwake)Hinmoku.get(i)).getZandaka(true);
		}
		return kingaku;
	}
	
	/**
	 * 手数料項目に金額を設定し、科目が部門を持つ場合は部門を自動設定する<br>
	 *
	 * @param kingaku 金額
	 * @param version バージョン
	 * @param bumon 部門設定インターフェース
	 */
	public void setTesuryo(long kingaku, int version, IDefBumon bumon) {
		// 手数料の科目が部門を持つ場合は部門を設定する
		if (Tesuryo.Kamoku != null && Tesuryo.Kamoku.hasBumon(DenDate)) {
			// The department is adjusted only for accounts that take departments: a nonzero fee
			// fills in a missing department, and a zero fee clears it.
			if (kingaku != 0) {
				if (Tesuryo.Bumon == null) {
					// bumon must be non-null on this path, because it is dereferenced.
					CBumonRec dbm = bumon.getDefBumon(Tesuryo.Kamoku, DenDate);
					if (dbm != null) {
						// デフォルト部門を取得して設定
						Tesuryo.BumonID = dbm.ID;
						Tesuryo.Bumon = dbm;
					} else {
						// 取得できない場合は関連科目に設定されている部門にする
						CBumonRec bumon1 = getBumon();
						if (bumon1 != null) {
							Tesuryo.BumonID = bumon1.ID;
							Tesuryo.Bumon = bumon1;
						}
					}
				}
			} else {
				// すでに設定されている場合も空に戻す
				Tesuryo.BumonID = "";
				Tesuryo.Bumon = null;
			}
		}
		
		Tesuryo.setZandaka(kingaku, true, version);

		// 品目を取得し金種へ設定
		CShiwake shiwake = (CShiwake)Hinmoku.get(0);
		CShiwake shiwakeKinshu = (CShiwake)Kinshu.get(0);
		long newKingaku;
		// Same sign rule as setKingaku, but based on item row 0's current amount. For example, an
		// item of 5000 and a fee of 220 give 5220 for type 0 and 4780 otherwise.
		if (TorihikiBunrui.ShoriType == 0)
			newKingaku = shiwake.getZandaka(true) + kingaku;
		else
			newKingaku = shiwake.getZandaka(true) - kingaku;
		shiwakeKinshu.setZandaka(newKingaku, true, version);
	}
	
	/**
	 * 取引分類のデフォルト勘定科目設定をもとに、手数料勘定のCShiwakeを作成する<br>
	 */
	public void createTesuryo() {
		// Replaces any existing fee row, dropping its amount and department.
		CShiwake shiwake = Tesuryo = new CShiwake();
		shiwake.KamokuID = TorihikiBunrui.TesuryoKamokuID;
		shiwake.HojokamokuID = TorihikiBunrui.TesuryoHojoKamokuID;
		// The first setup resolves the account so its default tax ID can be copied; setup runs
		// again once ZeiKbnID is set.
		shiwake.setup(DenDate);
		if (shiwake.Kamoku != null) {
			shiwake.ZeiKbnID = shiwake.Kamoku.ZeiKbnID;
			shiwake.setup(DenDate);
		}
	}
	
	/**
	 * 金額の欄（品目・金種等の）が変更可能であるかの判定<br>
	 *
	 * @return 変更できる場合はtrue、出来ない場合はfalseを返す
	 */
	public boolean canChangeKingaku() {
		// Amount entry is allowed only in the one-item, one-money-kind layout that setKingaku and
		// setTesuryo write to.
		return Hinmoku.size()==1 && Kinshu.size()==1;
	}

	/**
	 * 品目項目等の税区分を変更可能か判定する<br>
	 * 
	 * @return 常にtrueを返す
	 */
	public boolean canChangeZeiKbn() {
		return(true);
	}

	/**
	 * 引数の税区分が「仕訳の勘定科目」に設定できる内容であるかチェックする<br>
	 * 
	 * @param shiwake 仕訳クラス
	 * @param id IDの内容
	 * @return IDの内容が空文字の場合、「仕訳の勘定科目」に設定されている税区分IDによる課税区分種別と等しい場合にtrueを返す
	 */
	private boolean checkSameZeiKbn(CShiwake shiwake, String id) {
		if (id.equals("")) {
			return true;
		}
		if (shiwake == null || shiwake.Kamoku == null ||
				shiwake.Kamoku.ZeiKbnID == null ||
				CSjis.AcTrim(shiwake.Kamoku.ZeiKbnID).equals("")) {
			return true;
		} else {
			String meisaiID = null;
			if (shiwake.ZeiKbn != null) {
				meisaiID = Integer.toString(shiwake.ZeiKbn.getInoutKbn());
			}
			if (id == null) {
				if (meisaiID != null) {
					return false;
				}
			}
			else {
				if (!id.equals(meisaiID)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 部門が変更可能か判定する<br>
	 * 
	 * @return 部門が変更可能な場合はtrue、変更不可の場合はfalseを返す
	 */
	public boolean canChangeBumon() {
		// 複数行（品目、金種合計）で部門を持つ科目が選択されていて、部門が合わない場合は
		// 変更不可とする
		return checkBumon() == 0;
	}
	
	/**
	 * 設定された部門を調べる（妥当性もチェックする）
	 * @return 部門を持つ科目が設定され、各行の部門が同じ場合は0
	 * あるいは、部門を持つ科目の部門が一致しない場合は-1
	 * あるいは、部門を持つ科目が設定されていない場合（部門を選択しても意味がない）は1
	 */
	private int checkBumon() {
		// 部門が入力可能かは関連貸借勘定に依存するため１項目でも指定可能なものがあれば入力可能とする
		hasBumonFlg = false;
		// Both flags are reset here because checkSameBumon only ever sets them to true.
		setBumonFlg = false;
		int result;
		
		// 品目行を検索
		int cnt =  Hinmoku.size();
		// Holds the BumonID of the latest row that returned 0, so each department-bearing row is
		// compared with the one before it. For example, an item row in "D1" followed by a
		// money-kind row in "D2" returns -1.
		String bumonID = null;	// 先頭のIDを格納
		for (int i=0; i<cnt; i++) {
			CShiwake shiwake = (CShiwake)Hinmoku.get(i);
			result = checkSameBumon(shiwake, bumonID);
			if (result < 0) {
				return -1;
			} else if (result == 0) {
				bumonID = shiwake.BumonID;
			}
		}
		
		// 金種行を検索
		cnt =  Kinshu.size();
		for (int i=0; i<cnt; i++) {
			CShiwake shiwake = (CShiwake)Kinshu.get(i);
			result = checkSameBumon(shiwake, bumonID);
			if (result < 0) {
				return -1;
			} else if (result == 0) {
				bumonID = shiwake.BumonID;
			}
		}
		
		// 手数料行を検索
		if(Tesuryo.ZeinukiKingaku != 0 || Tesuryo.Shohizei != 0){
			// A fee row with zero amount and tax is skipped and treated as agreeing.
			result = checkSameBumon(Tesuryo, bumonID);
		} else {
			result = 0;
		}
		
		if (result < 0) {
			return -1;
		}
		
		// 0 means at least one compared row takes departments and all of them agree; 1 means no
		// compared row takes departments.
		if (hasBumonFlg) {
			return 0;
		} else {
			return 1;
		}
	}
	
	/**
	 * 部門を持つ勘定科目の場合に部門が一致するか確認し、また部門が設定されているかを調べる
	 * @param shiwake 調べたい仕訳項目
	 * @param bumonID 先行する行の部門ID
	 * @return shiwakeの部門がbumonIDと異なる場合、またはbumonIDが未設定でshiwakeだけ部門が設定されている場合は-1
	 * もしくはshiwakeが部門関連勘定でない場合は1
	 * それ以外は0を返す
	 */
	private int checkSameBumon(CShiwake shiwake, String bumonID) {
		// Rows without a department-bearing account return 1, and the caller then leaves the
		// stored bumonID unchanged.
		if (shiwake == null || shiwake.Kamoku == null) {
			return 1;
		}
		if (!shiwake.Kamoku.hasBumon(DenDate)) {
			return 1;
		}
		hasBumonFlg = true;
		// Once a department-bearing row with a non-null ID has been seen, every later one must
		// have an equal BumonID.
		if (bumonID != null) {
			if (!bumonID.equals(shiwake.BumonID)) {
				return -1;
			}
		} else {
			// 先行する部門付き科目の部門が未設定なのに、この行に部門が設定されている場合は不一致
			if (setBumonFlg) {
				if (shiwake.BumonID != null && CSjis.AcTrim(shiwake.BumonID).length() > 0) {
					return -1;
				}
			}
		}
		setBumonFlg = true;
		return 0;
	}
	
	/**
	 * 税区分の項目の値とリストを返す<br>
	 * 
	 * @param readOnly 品目先頭行の税区分選択メニューへ渡す指定
	 * @return 税区分選択メニュー
	 */
	public IAcComboBoxModel getZeiKbnCM(boolean readOnly) {
		if (Hinmoku == null || Hinmoku.size() == 0 || Hinmoku.get(0) == null) {
			return(null);
		}
		CShiwake shiwake = (CShiwake)Hinmoku.get(0);
		return shiwake.getZeiKbnCM(readOnly);
	}

	/**
	 * 部門項目の値を返す<br>
	 * 
	 * @return 部門が一致しない場合は"＊"（全角）、部門を持つ科目がない場合や部門がない場合は空文字、
	 * それ以外は部門の表示名称を返す
	 */
	public String getBumonHyojiMeisho() {
		// checkBumon runs here, and getBumon runs it again through canChangeBumon.
		int result = checkBumon();
		if (result < 0) {
			// 部門が一致しないため全角の＊表示
			return("\uff0a");
		} else if (result > 0) {
			// 部門設定ができない項目のため空欄を返す
			return("");
		}
		// Can still be null when the department-bearing rows agree on having no department.
		CBumonRec bm = getBumon();
		if (bm == null) {
			return("");
		}
		return(bm.HyojiMeisho);
	}

	/**
	 * 消費税区分の項目の値を返す<br>
	 * 
	 * @return 品目先頭行の消費税区分の表示名称を返す
	 */
	public String getZeikbnHyojiMeisho() {
		// 0番目の品目のみ表示
		return(((CShiwake)Hinmoku.get(0)).getEasyZeikbnMeisho());
	}

	/**
	 * ブランクレコードか判定する<br>
	 *
	 * @return ブランクレコードの場合はtrue、違う場合はfalseを返す
	 */
	public boolean isBlank() {
		// Only the base fields and the header fields below are checked; rows and amounts are not
		// looked at.
		if (!super.isBlank()) {
			return(false);
		}
		// Tests the resolved counterparty object, not TorihikisakiID.
		if (Torihikisaki != null) {
			return(false);
		}
		if (KanriNo != null && !CSjis.AcTrim(KanriNo).equals("")) {
			return(false);
		}
		if (TekiyoText != null && !CSjis.AcTrim(TekiyoText).equals("")) {
			return(false);
		}
		if (Fusen != null) {
			return(false);
		}
		return(true);
	}

	/**
	 * 複製品を作成する<br>
	 *
	 * @return CEasyRecクラスの複製品を返す
	 */
	public Object clone() {
		// A fresh record is filled by setAll, so it gets new row lists rather than the same Vector
		// objects.
		CEasyRec rec = new CEasyRec();
		rec.setAll(this);
		return(rec);
	}

	/**
	 * CEasyRecクラスの内容をコピーする<br>
	 *
	 * @param rec CEasyRecクラスを指定
	 */
	public void setAll(CEasyRec rec) {
		// The category and counterparty records are shared by reference, while the sticky note,
		// each row and the fee row are replaced by their clone() results. The two department
		// scratch flags are not copied, because checkBumon recomputes them.
		super.setAll(rec);
		ShoriType = rec.ShoriType;
		TorihikiBunruiID = rec.TorihikiBunruiID;
		TorihikiBunrui = rec.TorihikiBunrui;
		TorihikisakiID = rec.TorihikisakiID;
		Torihikisaki = rec.Torihikisaki;
		KanriNo = rec.KanriNo;
		TekiyoText = rec.TekiyoText;
		if (rec.Fusen != null) {
			Fusen = (CFusenRec)rec.Fusen.clone();
		} else {
			Fusen = null;
		}

		// The lists are emptied first, so this record ends up with exactly the source's rows; null
		// entries stay null.
		Hinmoku.removeAllElements();
		int cnt = rec.Hinmoku.size();
		for (int i=0; i<cnt; i++) {
			CShiwake shiwake = (CShiwake)rec.Hinmoku.elementAt(i);
			if (shiwake != null) {
				shiwake = (CShiwake)shiwake.clone();
			}
			Hinmoku.add(shiwake);
		}

		Kinshu.removeAllElements();
		cnt = rec.Kinshu.size();
		for (int i=0; i<cnt; i++) {
			CShiwake shiwake = (CShiwake)rec.Kinshu.elementAt(i);
			if (shiwake != null) {
				shiwake = (CShiwake)shiwake.clone();
			}
			Kinshu.add(shiwake);
		}

		if (rec.Tesuryo != null) {
			Tesuryo = (CShiwake)rec.Tesuryo.clone();
		} else {
			Tesuryo = null;
		}

		HinmokuKotei = rec.HinmokuKotei;
		KinshuKotei = rec.KinshuKotei;
	}
	
	/**
	 * 対象外取引を含む取り込んだデータの消費税計算
	 * 
	 * 対象外取引の場合は、|shiwake.ZeiKbn.getInoutKbn()==2|となるので
	 * |CAcDataVersionInfo.getTaishigaiTaxID|と同じIDに置き換える
	 * 
	 * @param shiwake shiwakeクラス
	 * @param zeiKbnList 税区分リスト
	 */
	private void resetTax(CShiwake shiwake, int DataVersion, CZeiKbnArray zeiKbnList) {
		// A tax ID not found in the list leaves the row unchanged.
		CZeiKbnRec tmpZeiKbn = (CZeiKbnRec)zeiKbnList.get(shiwake.ZeiKbnID);
		if (tmpZeiKbn == null) {
			return;
		}
		// Reverses what setupShiwake does on load: a tax class of in/out kind 2 becomes the
		// version's taishigai tax ID when the voucher is built.
		if (tmpZeiKbn.getInoutKbn() == 2) {
			// IDを設定するだけ
			shiwake.ZeiKbnID = CAcDataVersionInfo.getTaishigaiTaxID(DataVersion);
			shiwake.ZeiKbn = (CZeiKbnRec)zeiKbnList.get(shiwake.ZeiKbnID);
		}
	}
	
	/**
	 * 科目未更新データ読込時対応
	 * @param shiwake shiwakeクラス
	 */
	private void setupShiwake(CShiwake shiwake)
	{
		// The IDs are resolved first, because the checks below read ZeiKbn and Kamoku.
		shiwake.setup(DenDate);
		if (shiwake.ZeiKbn == null) {
			return;
		}
		// Only rows holding the taishigai tax ID of the current application data version are
		// remapped.
		String taishigaiTaxID = CAcDataVersionInfo.getTaishigaiTaxID(CAppInfo.getAppInfo().DataVersion);
		if (!shiwake.ZeiKbn.ID.equals(taishigaiTaxID)) {
			return;
		}
		// Kamoku must be resolved here. An account with an empty default tax ID keeps the
		// taishigai tax class.
		if (shiwake.Kamoku.ZeiKbnID.equals("")) {
			return;
		}
		// Looks for the kind-2 record of the same type as the account's default tax class. If
		// there is none, the ID becomes "" and ZeiKbn stays null.
		shiwake.ZeiKbn = CRefTables.getZeiKbn().getSameTypeRec(shiwake.Kamoku.ZeiKbnID, 2);
		if (shiwake.ZeiKbn != null) {
			shiwake.ZeiKbnID = shiwake.ZeiKbn.ID;
		}
		else {
			shiwake.ZeiKbnID = "";
		}
	}

	/**
	 * クラス内のIDから実クラスを設定する
	 */
	public void setup() {
		// The category table is picked by this record's ShoriType, and the category's own setup
		// runs before its Taisho is read.
		TorihikiBunrui = (CTorihikiBunruiRec)CRefTables.getTorihikiBunrui(ShoriType).get(TorihikiBunruiID);
		TorihikiBunrui.setup();
		Torihikisaki = (CTorihikisakiRec)CRefTables.getTorihikisaki(TorihikiBunrui.Taisho).get(TorihikisakiID);
		// Missing lists are recreated empty, and every existing row is resolved and has its tax
		// class remapped through setupShiwake.
		if (Hinmoku == null) {
			Hinmoku = new Vector();
		} else {
			int cnt = Hinmoku.size();
			for (int i=0; i<cnt; i++) {
				CShiwake shiwake = (CShiwake)Hinmoku.get(i);
				setupShiwake(shiwake);
			}
		}
		if (Kinshu == null) {
			Kinshu = new Vector();
		} else {
			int cnt = Kinshu.size();
			for (int i=0; i<cnt; i++) {
				CShiwake shiwake = (CShiwake)Kinshu.get(i);
				setupShiwake(shiwake);
			}
		}
		// A missing fee row becomes a blank CShiwake, so later code that dereferences Tesuryo
		// finds an object.
		if (Tesuryo == null) {
			Tesuryo = new CShiwake();
		} else {
			CShiwake shiwake = Tesuryo;
			setupShiwake(shiwake);
		}
	}

	/**
	 * EasyRecクラスの内容から、伝票クラスへ変換する<br>
	 *
	 * @param torihikisakiTemp 取引先
	 * @return 伝票クラスの配列を返す
	 */
	public CDenpyoRec[] convert(CTorihikisakiRec torihikisakiTemp, int DataVersion, CZeiKbnArray zeiKbnList) {

		CDenpyoRec denpyo;
		CDenpyoLine line;

		// 伝票ヘッダを作成
		denpyo = new CDenpyoRec();
		// The fallback stays assigned to this record after the call; makeTekiyo needs a non-null
		// Torihikisaki.
		if (Torihikisaki == null) {
			Torihikisaki = torihikisakiTemp; 
		}
		denpyo.Status = 3;
		if (DenDate != null) {
			denpyo.DenDate = DenDate;
		} else {
			denpyo.DenDate = null;
		}
		denpyo.DenNo = 0;
		denpyo.Meisai = new Vector();

		// 明細行を作成
		int rowHinmoku = Hinmoku.size();
		int rowKinshu = Kinshu.size();
		// One line per row of the longer list; the shorter side is left null on the extra lines.
		int rowCount = (rowHinmoku > rowKinshu) ? rowHinmoku : rowKinshu;
		// True means no fee line is needed or it has already been placed; a fee with zero amount
		// and tax is left out of the voucher.
		boolean tesuryo = Tesuryo == null || (Tesuryo.ZeinukiKingaku == 0 && Tesuryo.Shohizei == 0);	// 手数料行を処理済か確認
		for (int i=0; i<rowCount; i++) {
			line = new CDenpyoLine();
			line.GyoNo = (short)i;
			if (ShoriType == 1) {
				if (i < rowHinmoku) {
					// Rows are cloned so that the tax remapping and the description do not change
					// this record's own rows.
					line.Kashikata = (CShiwake)((CShiwake)Hinmoku.get(i)).clone();
					resetTax(line.Kashikata, DataVersion, zeiKbnList);
					line.Kashikata.TekiyoText = makeTekiyo(line.Kashikata);
				}
				if (i < rowKinshu) {
					line.Karikata = (CShiwake)((CShiwake)Kinshu.get(i)).clone();
					resetTax(line.Karikata, DataVersion, zeiKbnList);
					line.Karikata.TekiyoText = makeTekiyo(line.Karikata);
				} else {
					if (!tesuryo) {
						tesuryo = true;
						line.Karikata = (CShiwake)Tesuryo.clone();
						resetTax(line.Karikata, DataVersion, zeiKbnList);
						line.Karikata.TekiyoText = makeTekiyo(line.Karikata);
					}
				}
			} else {
				if (i < rowHinmoku) {
					line.Karikata = (CShiwake)((CShiwake)Hinmoku.get(i)).clone();
					resetTax(line.Karikata, DataVersion, zeiKbnList);
					line.Karikata.TekiyoText = makeTekiyo(line.Karikata);
				} else {
					if (!tesuryo) {
						tesuryo = true;
						line.Karikata = (CShiwake)Tesuryo.clone();
						resetTax(line.Karikata, DataVersion, zeiKbnList);
						line.Karikata.TekiyoText = makeTekiyo(line.Karikata);
					}
				}
				if (i < rowKinshu) {
					line.Kashikata = (CShiwake)((CShiwake)Kinshu.get(i)).clone();
					resetTax(line.Kashikata, DataVersion, zeiKbnList);
					line.Kashikata.TekiyoText = makeTekiyo(line.Kashikata);
				}
			}
			line.Fusen = null;
			denpyo.Meisai.add(line);
		}
		// The fee did not fit into any line, so it gets a line of its own after the others.
		if (!tesuryo) {
			line = new CDenpyoLine();
			line.GyoNo = (short)rowCount;
			line.Karikata = (CShiwake)Tesuryo.clone();
			resetTax(line.Karikata, DataVersion, zeiKbnList);
			line.Karikata.TekiyoText = makeTekiyo(line.Karikata);
			line.Fusen = null;
			denpyo.Meisai.add(line);
		}

		// 取引リンク作成
		int type = 10;
		int link = 40;
		// Type 0 links with 40 and any other type with 41.
		if (ShoriType != 0) {
			link = 41;
		}
		denpyo.setSource(new CDenpyoLink(type, DenpyoCD, 0, link));

		denpyo.isKessan = false;

		// Always returns a one-element array.
		CDenpyoRec[] recset = new CDenpyoRec[1];
		recset[0] = denpyo;
		return(recset);
	}

	/**
	 * 摘要を作成する
	 * @param shiwake 仕訳
	 * @return 摘要
	 */
	private String makeTekiyo(CShiwake shiwake) {
		// Parts are joined with single spaces. For example, a counterparty name "ABC " with
		// KanriNo "K1", TekiyoText "memo" and row text "x" gives "ABC K1 memo x". A null row text
		// leaves a trailing space.
		String kanriNo = "";
		if (KanriNo != null && KanriNo.length()!=0) {
			kanriNo = KanriNo+" ";
		}

		String tekiyoText = (TekiyoText==null) ? "" : TekiyoText+" ";
		String shiwakeTekiyoText = (shiwake.TekiyoText==null) ? "" : shiwake.TekiyoText;
		return(Torihikisaki.HyojiMeisho.trim()+" "+kanriNo+tekiyoText+shiwakeTekiyoText);
	}
	
	/**
	 * 入力制限に対して伝票が有効か確認する<br>
	 * @param mst 入力制限情報
	 * @return 全権限がある場合、またはいずれかの行に部門が設定されている場合はtrue、それ以外はfalseを返す
	 */
	public boolean isValidDenpyo(CInputRestrict mst) {
		// 全権限があれば無条件にtrue
		if (mst.hasAllAuthority()) {
			// Without full authority, the entry is valid only if some item, money-kind or fee row
			// has a non-empty BumonID.
			return true;
		}
		// 品目項目の検索
		int count =  Hinmoku.size();
		for (int i=0; i<count; i++) {
			CShiwake shiwake = (CShiwake)Hinmoku.get(i);
			if (shiwake.BumonID != null && shiwake.BumonID.length() > 0) {
				return true;
			}
		}

		// 金種項目の検索
		count =  Kinshu.size();
		for (int i=0; i<count; i++) {
			CShiwake shiwake = (CShiwake)Kinshu.get(i);
			if (shiwake.BumonID != null && shiwake.BumonID.length() > 0) {
				return true;
			}
		}

		if(Tesuryo != null){
			if (Tesuryo.BumonID != null && Tesuryo.BumonID.length() > 0) {
				return true;
			}
		}

		return false;
	}
	
	
	/**
	 * The base fields are written first, and a false result from the base stops here. Only IDs are
	 * written for the category and counterparty, since setup() rebuilds those objects, and each
	 * row is written as a repeated element with the same name.
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (!super.writeXmlContents(writer)) {
			return(false);
		}
		writeXml(writer, "ShoriType", ShoriType);
		writeXml(writer, "TorihikiBunruiID", TorihikiBunruiID);
		writeXml(writer, "TorihikisakiID", TorihikisakiID);
		writeXml(writer, "KanriNo", KanriNo);
		writeXml(writer, "TekiyoText", TekiyoText);
		writeXml(writer, "Fusen", Fusen);
		for (int i=0; i<Hinmoku.size(); i++) {
			writeXml(writer, "Hinmoku", (CShiwake)Hinmoku.elementAt(i));
		}
		for (int i=0; i<Kinshu.size(); i++) {
			writeXml(writer, "Kinshu", (CShiwake)Kinshu.elementAt(i));
		}
		writeXml(writer, "Tesuryo", Tesuryo);
		writeXml(writer, "HinmokuKotei", HinmokuKotei);
		writeXml(writer, "KinshuKotei", KinshuKotei);
		return(true);
	}

	/**
	 * The base class handles its own element names first. True means the name was used here, and
	 * false means it was unknown.
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) {
			return(true);
		}
		if (holder.name.equals("ShoriType")) {
			ShoriType = (Short)holder.obj;
		} else
		if (holder.name.equals("TorihikiBunruiID")) {
			TorihikiBunruiID = (String)holder.obj;
		} else
		if (holder.name.equals("TorihikisakiID")) {
			TorihikisakiID = (String)holder.obj;
		} else
		if (holder.name.equals("KanriNo")) {
			KanriNo = (String)holder.obj;
		} else
		if (holder.name.equals("TekiyoText")) {
			TekiyoText = (String)holder.obj;
		} else
		if (holder.name.equals("Fusen")) {
			Fusen = (CFusenRec)holder.obj;
		} else
		if (holder.name.equals("Hinmoku")) {
			// Rows are appended in the order read, so any rows already in the list stay ahead of
			// them.
			Hinmoku.add((CShiwake)holder.obj);
		} else
		if (holder.name.equals("Kinshu")) {
			Kinshu.add((CShiwake)holder.obj);
		} else
		if (holder.name.equals("Tesuryo")) {
			Tesuryo = (CShiwake)holder.obj;
		} else
		if (holder.name.equals("HinmokuKotei")) {
			// The text "null" is read as true; any other value must be a Boolean.
			HinmokuKotei = (holder.obj.equals("null")) ? true : (Boolean)holder.obj;
		} else
		if (holder.name.equals("KinshuKotei")) {
			KinshuKotei = (holder.obj.equals("null")) ? true : (Boolean)holder.obj;
		} else {
			return(false);
		}
		return(true);
	}

	/* ----------------------------------------------------------------------
	 * 表示用の科目名を提供するインターフェースを定義します。
	 * ---------------------------------------------------------------------- */

	public interface IEasyNameEx {
		/**
		 * Used by getHyojiMeisho only when the category's list has no match; the arguments are the
		 * row's IDs, and the sub-account ID may be null or blank.
		 */
		public String getEasyNameEx(String kamokuID, String hojokamokuID);
	}
}
