package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 伝票定型 
 */

public class CDenpyoTemplateRec extends CRefRec {
	private static final long serialVersionUID = 1L;

	//	伝票分類コード 	/*	デフォルトの伝票分類コード　	*/
	public int BunruiCd;
	//	明細行数
	public int MeisaiGyosu;

	//	集計部門コード　			*/
	private String SumBumonCD = null;
	//	集計パターンコード */
	private String PatternCD = null;
	
	//	借方仕訳 	/*	１明細行データの定型状態の借方　*/
	public CShiwake wkKariShiwake;
	//	貸方仕訳 	/*	１明細行データの定型状態の貸方　*/
	public CShiwake wkKashiShiwake;

	/*	伝票分類コード参照先　	*/
	public transient CRefRec BunruiRec;
	/*	集計部門コードに対する参照レコード	*/
	public transient CBumonRec SumBumonRec;
	//	定期処理関連　	/*	定期処理区分 0:定期処理（繰り返し）しない	1:毎日 2:毎月 3:毎年 */
	public int TeikiKb;
	/*	定期日付	*/
	public String TeikiDt = null;
	/*	カレンダーコード	*/
	public String CalendarCd = null;
	//	改訂区分
	public int HenkouKb = 0;
	
	/*	定期区分(TeikiKbフィールドの値)：毎日*/
	public final static int TEIKIKB_EVERY_DAY = 1;
	/*	定期区分(TeikiKbフィールドの値)：毎月*/
	public final static int TEIKIKB_EVERY_MONTH = 2;
	/*	定期区分(TeikiKbフィールドの値)：毎年	*/
	public final static int TEIKIKB_EVERY_YEAR = 3;

	/**
	 * 単一仕訳定型？
	 */
	public boolean IsTanitsuShiwake() {
		// Only exactly one line counts, so zero lines is not a single-shiwake template.
		return (this.MeisaiGyosu == 1);
	}

	/**
	 * 集計部門コード 
	 */
	public String getSumBumonCD() { return SumBumonCD; }
	/**
	 * An empty string is stored as null, so the getter returns null or a non-empty code.
	 * onReadXmlContents assigns the field directly and skips this step.
	 */
	public void setSumBumonCD(String value) { 
		SumBumonCD = value;
		//	Null check
		if (SumBumonCD != null && SumBumonCD.equals(""))
			SumBumonCD = null;
	}

	/**
	 * 集計パターンコード
	 */
	public String getPatternCD() { return PatternCD; }
	/**
	 * Same normalization as setSumBumonCD, with the same bypass when reading XML.
	 */
	public void setPatternCD(String value) { 
		PatternCD = value;
		//	Null check
		if (PatternCD != null && PatternCD.equals(""))
			PatternCD = null;
	}

	/*	定型作成状態　	*/
	private transient String WkTeikiSakuseiStatus = null;

	/**
	 * 定型作成状態をセット
	 */
	public void setTeikiSakuseiStatus(String sakuseiStatus) {
		this.WkTeikiSakuseiStatus = sakuseiStatus;
	}

	/*	定型作成状態：－ 未設定 	*/
	public final static String TEIKI_STATUS_NONE = "－";
	/*	定型作成状態：済 	*/
	public final static String TEIKI_STATUS_SUMI = "済";
	/*	定型作成　状態：未作成 　*/
	public final static String TEIKI_STATUS_MISAKUSEI = "未作成";

	/**
	 * 定型作成　状態：未作成？
	 */
	public boolean IsTeikiMisakusei() {
		// Any status other than the constants, including null, makes both IsTeiki checks false.
		if (WkTeikiSakuseiStatus == null)
			return false;
		return WkTeikiSakuseiStatus.equals(TEIKI_STATUS_MISAKUSEI);
	}

	/**
	 * 定型作成　状態：作成済？
	 */
	public boolean IsTeikiSakuseiSumi() {
		if (WkTeikiSakuseiStatus == null)
			return false;
		return WkTeikiSakuseiStatus.equals(TEIKI_STATUS_SUMI);
	}

	/**
	 * ＸＭＬ出力処理
	 * writeXmlContentsメソッドをオーバーライドして、各項目をＸＭＬに書き出します。
	 * @return 成功なら true
	 */
	@Override
	public boolean writeXmlContents(Writer writer) throws CAcException {
		//	Call super class's method
		if (super.writeXmlContents(writer) == false)
			return false;

		//	伝票分類コード
		writeXml(writer, "BunruiCd", this.BunruiCd);
		//	明細行数
		writeXml(writer, "MeisaiGyosu", this.MeisaiGyosu);

		//	集計部門コード
		writeXml(writer, "SumBumonCD", this.SumBumonCD);
		//	集計パターンコード
		writeXml(writer, "PatternCD", this.PatternCD);

		//	借方仕訳
		writeXml(writer, "wkKariShiwake", this.wkKariShiwake);
		//	貸方仕訳
		writeXml(writer, "wkKashiShiwake", this.wkKashiShiwake);

		//	定期区分
		writeXml(writer, "TeikiKb", this.TeikiKb);
		//	定期日付
		writeXml(writer, "TeikiDt", this.TeikiDt);
		//	カレンダーコード
		writeXml(writer, "CalenderCd", this.CalendarCd);
		//	改訂区分
		writeXml(writer, "HenkouKb", this.HenkouKb);
		//	Return with true
		return true;
	}

	/**
	 * ＸＭＬ読み込み時の項目設定処理
	 * @param holder CXmlHolder
	 */
	@Override
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		//	Call super class's method first
		if (super.onReadXmlContents(holder))
			return true;

		//	伝票分類コード
		if (holder.name.equals("BunruiCd"))
			this.BunruiCd = ((Integer) holder.obj).intValue();
		//	明細行数
		else if (holder.name.equals("MeisaiGyosu"))
			this.MeisaiGyosu = ((Integer) holder.obj).intValue();
		//	集計部門コード
		else if (holder.name.equals("SumBumonCD"))
			this.SumBumonCD = (String) holder.obj;
		//	集計パターンコード
		else if (holder.name.equals("PatternCD"))
			this.PatternCD = (String) holder.obj;

		//	借方仕訳
		else if (holder.name.equals("wkKariShiwake")) {
			// An "other" bumon is replaced by "" on load. isEffectiveID rejects "", so this side
			// is treated as having no bumon when matching.
			this.wkKariShiwake = (CShiwake) holder.obj;
			if (CBumonRec.isSonota(wkKariShiwake.BumonID))
				wkKariShiwake.BumonID = "";
		}

		//	貸方仕訳
		else if (holder.name.equals("wkKashiShiwake")) {
			// Same replacement for the kashikata side.
			this.wkKashiShiwake = (CShiwake) holder.obj;
			if (CBumonRec.isSonota(wkKashiShiwake.BumonID))
				wkKashiShiwake.BumonID = "";
		}

		//	定期区分
		else if (holder.name.equals("TeikiKb"))
			this.TeikiKb = ((Integer) holder.obj).intValue();
		//	定期日付
		else if (holder.name.equals("TeikiDt"))
			this.TeikiDt = (String) holder.obj;
		//	カレンダーコード
		else if (holder.name.equals("CalenderCd"))
			this.CalendarCd = (String) holder.obj;
		//	改訂区分
		else if (holder.name.equals("HenkouKb"))
			this.HenkouKb = ((Integer) holder.obj).intValue();
		//	Not processed
		else
			return false;
		//	Processed
		return true;
	}

	/**
	 * 有効なIDですか？
	 */
	public static boolean isEffectiveID(String str_id) {
		// Null and "" both count as not effective, so such IDs act as wildcards in
		// matchingLvlWithShiwake.
		if (str_id == null || str_id.length() <= 0)
			return false;
		return true;
	}

	/**
	 * Does wkKari or wkKashi match the input kamoku / hojokamoku / bumon / business partner?<br>
	 * Return 1 if wkKari matches equally or better, 2 if wkKashi matches better.<br>
	 * If it doesn't match at all, return 0.
	 */
	public int whichShiwakeMatched(String kamokuID, String hojokamokuID, String[] bumonCDs, String transStudID) {
		//	Perform matching for wkKari and wkKashi respectively, and take
		//	the one having the bigger matching level
		int kariLvl = matchingLvlWithShiwake(wkKariShiwake, kamokuID, hojokamokuID, bumonCDs, transStudID);
		// Ties return 1, so Karikata wins when both sides score the same.
		int kashiLvl = matchingLvlWithShiwake(wkKashiShiwake, kamokuID, hojokamokuID, bumonCDs, transStudID);
		//	Return 0, if no match is found at all
		if (kariLvl == 0 && kashiLvl == 0)
			return 0;
		//	Return either 1 (wkKari is matching better) or 2 (wkKashi)
		return kariLvl >= kashiLvl ? 1 : 2;
	}

	/**
	 * 指定された仕訳と定型データが合致しているか？
	 * @return 合致レベル（合致しないなら 0）
	 */
	public static int matchingLvlWithShiwake(CShiwake shiwake, String kamokuID, String hojokamokuID, String[] bumonCDs, String transStudID) {
		//	If no shiwake is given, return OK.
		int matchLvl = 0;
		// Worked values: a null shiwake scores 1 and any conflict scores 0. Otherwise the score is
		// 9 when both kamoku IDs are set and equal, and 8 when either is unset. The later else
		// branches only add while matchLvl is 0, which it never is after the +4. So a side with the
		// same kamoku outranks a side with no kamoku.
		if (shiwake == null)
			return 1;

		//	If Kamoku code is set for both input and template, and they are not the same,
		//	return NOT MATCHED
		if (isEffectiveID(kamokuID) && isEffectiveID(shiwake.KamokuID)) {
			if (!kamokuID.equals(shiwake.KamokuID))
				return 0;
			matchLvl += 2;
		} else if (matchLvl == 0) {
			matchLvl++;
		}
		matchLvl += 4;

		//	If Hojokamoku code is set for both input and template, and they are not the same,
		//	return NOT MATCHED
		if (isEffectiveID(hojokamokuID) && isEffectiveID(shiwake.HojokamokuID)) {
			if (!hojokamokuID.equals(shiwake.HojokamokuID))
				return 0;
		} else if (matchLvl == 0) {
			matchLvl++;
		}
		matchLvl++;

		//	If bumon CDs are given and the template has a bumon,
		//	make sure that it is included in the input Bumon CDs.
		//	If not, return NOT MATCHED.
		if (bumonCDs != null && bumonCDs.length != 0 && isEffectiveID(shiwake.BumonID)) {
			//	Search for the bumon from the Bumon CD array.
			boolean isBumonFound = false;
			for (int i = 0; i < bumonCDs.length; i++) {
				// Each entry is dereferenced, so bumonCDs must not contain null. A null or empty
				// array skips the bumon check entirely.
				if (bumonCDs[i].equals(shiwake.BumonID)) {
					isBumonFound = true;
					break;
				}
			}
			//	Return NOT MATCHED, if not found
			if (!isBumonFound)
				return 0;
		} else if (matchLvl == 0) {
			matchLvl++;
		}
		matchLvl++;

		//	If business partners are set for both input and template
		//	(and they are not "other"), and they are not the same,
		//	return NOT MATCHED
		if (isEffectiveID(transStudID) && !CBzTorihikisakiRec.isSonota(transStudID)
				&& isEffectiveID(shiwake.BzTorihikiID) && !CBzTorihikisakiRec.isSonota(shiwake.BzTorihikiID)) {
			//	If their IDs do not match, return NOT MATCHED
			if (!transStudID.equals(shiwake.BzTorihikiID))
				return 0;
		} else if (matchLvl == 0) {
			matchLvl++;
		}
		
		matchLvl++;
		return matchLvl;
	}

	/**
	 * The subview content for CRefTable.<br>
	 * Use this method and customizedDispString(mode) in conjunction.
	 */
	public String getDispString() {
		return this.HyojiMeisho + "[" + this.NumberKey + "]";
	}
	
	/**
	 * Use alternative display string for style different than "Number + HyojiMeisho".
	 */
	public boolean customizeDispString() {
		return true;
	}

	/**
	 * (Mode1)番号(14)／(Mode3)カナ(14)、表示名称(40)、分類(20)、集計部門(14)、行数(6)、定期(8)、作成状態(8)
	 */
	public String customizedDispString(int mode) {             //Number + HyojiMeisho + BunruiMeisho + SumBumonMeisho + MeisaiGyosu + TeikiKbMeisho + TeikiSakuseiStatus
			//	Create left partial string first
		String leftPart = null;
		// Only modes 1 and 3 get a key column. Any other mode falls back to
		// "HyojiMeisho[NumberKey]" padded to 56.
		switch (mode) {
		case 1:
			leftPart = Format(NumberKey,14);
			break;
		case 3:
			leftPart = Format(KanaKey,14);
			break;
		}
		//	use number and name, if nothing is set left partial string so far
		if (leftPart == null)
			leftPart = Format(HyojiMeisho + "[" + NumberKey + "]",56);
		else
			leftPart = leftPart + " " + Format(HyojiMeisho,40);
		
		//	Bunrui meisho：伝票分類表示名称
		String bunruiMei = BunruiRec != null ? BunruiRec.HyojiMeisho : "(" + BunruiCd + ")";
		String wk = leftPart + " " + Format(bunruiMei,20);
		//	集計部門名称
		String sumBmnMei = this.SumBumonRec != null ? this.SumBumonRec.HyojiMeisho : "";
		wk = wk + " " + Format(sumBmnMei,14);
		//	行数
		String wkMeisaiGyosuMei = "";
		// Zero or negative row counts leave the column blank, while 3 gives "3行".
		if (MeisaiGyosu > 0)
			wkMeisaiGyosuMei = String.valueOf(MeisaiGyosu) + "行";
		wk = wk + " " + Format(wkMeisaiGyosuMei,6);
		
		//	定期区分名称
		String TeikiKbMei = "";
		switch (this.TeikiKb) {
		case CDenpyoTemplateRec.TEIKIKB_EVERY_DAY: TeikiKbMei = "毎日"; 	break;
		case CDenpyoTemplateRec.TEIKIKB_EVERY_MONTH: 	TeikiKbMei = "毎月"; 	break;
		case CDenpyoTemplateRec.TEIKIKB_EVERY_YEAR: 	TeikiKbMei = "毎年"; 	break;
		// 0 and any unlisted code show " － ".
		default: TeikiKbMei = " － "; break;
		}
		wk = wk + " " + Format(TeikiKbMei,8);
		
		//	定期作成状態
		wk = wk + " " + Format(this.WkTeikiSakuseiStatus,8);

		return wk;
	}

	/**
	 * SJISバイト数で指定桁に満たない分を空白で埋めて返す
	 */
	private String Format(String sbj,int keta) {
		// Padding counts SJIS bytes, so a two-byte character such as 毎 uses two columns: "毎日" is 4
		// bytes and gets 4 spaces for width 8. Longer strings are returned uncut, which pushes
		// later columns to the right.
		if (sbj == null)
			sbj = "";
		int bytes = CSjis.lengthSJis(sbj);
		if (bytes < keta) {
			for (int i = bytes; i < keta; i++)
				sbj = sbj + " ";
		}
		return sbj;
	}

}
