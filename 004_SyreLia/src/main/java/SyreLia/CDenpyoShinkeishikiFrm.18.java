/*
 * Implements a journal-entry screen on top of CSyreLiaFrm2, with one CDenpyoRecTanshiki per row
 * held in the CDenpyoArray MyArray and shown through per-row debit/credit account, sub-account,
 * department, counterparty, tax-class and description fields. Saved work can be restored in two
 * steps: readyFukugen reads and classifies the saved objects, then doFukugen rebuilds the header
 * and detail filters and replays each saved record into MyArray according to its status. Focus
 * fields carry the focused row across redisplays: beforeDispDataByModified captures it, and
 * afterDispDataByModified scrolls to mFocusingTopIndex and picks the component to focus. The
 * squeeze fields write filter criteria into SqueezeTanshiki through squeezeField, and the display
 * mode is stored per connected corporation.
 */
package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CSelInfo;
import AcData.CShiwake;

import CmData.CAcException;
import CmData.CCmSelInfo;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CMyInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.CSjis;
import CmData.CXmlIO;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import javax.swing.JComponent;
import javax.swing.JTable;

public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm2 {

	// 明細行数
	protected int MaxMeisai = getMaxMeisai();

	// 内部配列
	protected CDenpyoArray MyArray;

	// 開始伝票日付
	protected CDateRec HeaderSttDate;

	// 終了伝票日付
	protected CDateRec HeaderEndDate;

	// 会計年度情報
	protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

	/**
	 * Detail filter criteria; null means no detail filtering, and setHeaderFromDetailSelInfo keeps
	 * the search toggle in step with whether it is set.
	 */
	protected CCmSelInfo DetailsSelInfo = new CSelInfo();

	/**
	 * Stays -1 until doFukugen sets it to 30 before redisplaying restored data.
	 */
	protected int SelDateMode = -1;

	/**
	 * Filled by readyFukugen and replayed by doFukugen, which reads its length with no null check,
	 * so it relies on readyFukugen having returned 1 or 2.
	 */
	protected CDenpyoArray.CDenpyoRecTanshiki[] SavedDenpyoRecs;

	/**
	 * The header and detail selections read back from the first two saved objects.
	 */
	protected CCmSelInfo SavedSelInfo, SavedDetailsSelInfo;

	// 表示モード
	int mDspMode = readMyDspMode();

	//////
	// フォーカス退避用変数
	//////
	protected CDenpyoArray.CDenpyoRecTanshiki mFocusedTanshiki;
	/**
	 * Row offset from the top of the screen; -1 when nothing is focused.
	 */
	protected int mFocusedScrIndex;
	/**
	 * Holds a whole per-row component array such as txtdendt, not one component;
	 * afterDispDataByModified casts it to JComponent[] and indexes it by mFocusingScrIndex.
	 */
	protected Object mFocusedField;
	/**
	 * Integer.MAX_VALUE means no scroll target, so afterDispDataByModified returns its argument
	 * unchanged.
	 */
	protected int mFocusingTopIndex;
	protected int mFocusingScrIndex;
	/**
	 * -1 means no previously current row, which sends beforeDispDataByModified to its
	 * first-visible-row fallback.
	 */
	protected int myPreCurrentIndex = -1;
	protected Object myPreCurrentField = null;

	/**
	 * リストクラス内むけ専用各種テーブルクラス
	 */
	protected static class JTableColumnObject {

		/**
		 * Static, so one value is shared by every instance of this nested class.
		 */
		protected static CAcRefText targetRef;

		protected String id;

		protected String meisho;

		protected CRefRec refRec;

		public JTableColumnObject(String id, String meisho, CRefRec refRec) {
			this.id = id;
			this.meisho = meisho;
			this.refRec = refRec;
		}

		public String getId() {
			return this.id;
		}

		public String getMeisyo() {
			return this.meisho;
		}

		public CRefRec getRefRec() {
			return this.refRec;
		}

		/**
		 * Without an id only the name is shown; with one, the id is padded to width 8 by
		 * CSjis.LeftPad and joined to the name by one space, which keeps names lined up in a list.
		 */
		public String toString() {
			if (this.id == null) {
				return this.meisho;
			} else {
				return CSjis.LeftPad(this.id, 8) + " " + this.meisho;
			}
		}
	}

	// 開始日区切り部品
	CAcText txtSttdendt = new CAcText();

	// 終了日区切り部品
	CAcText txtEnddendt = new CAcText();

	// 詳細絞り込みボタン
	CAcToggleButton tgbKensaku = new CAcToggleButton();

	// 更新ボタン
	CAcButton btnKoushin = new CAcButton();

	/**
	 * テーブルの行ごとの列オブジェクトのリスト
	 */
	List<List<JTableColumnObject>> tableObjectListList = new ArrayList<List<JTableColumnObject>>();

	/**
	 * Rows and columns are meant to line up with tableObjectListList, since hiliteTextArea turns
	 * list positions straight into table cell coordinates.
	 */
	JTable tableMst = new JTable(tableModel);

	//squeeze関係
	CAcRefText txtSquDendt = new CAcRefText();
	CAcFilteringText txtSquDenno = new CAcFilteringText(1);
	CAcRefText txtSquKariKamoku = new CAcRefText(true);
	CAcRefText txtSquKariHKamoku = new CAcRefText();
	CAcRefText txtSquKariBumon = new CAcRefText();
	/**
	 * When isTorihikiZanKanri() is false a CAcTekiyoText takes the counterparty slot while the
	 * field is still typed as CAcRefText; the choice is made once, when the form is built.
	 */
	CAcRefText txtSquKariTorihiki = isTorihikiZanKanri()?new CAcRefText():new CAcTekiyoText(1);
	CAcRefText txtSquKashiKamoku = new CAcRefText(true);
	CAcRefText txtSquKashiHKamoku = new CAcRefText();
	CAcRefText txtSquKashiBumon = new CAcRefText();
	CAcTekiyoText txtSquTekiyo = new CAcTekiyoText(2);

	// 明細行部品
	CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
	/**
	 * All of these arrays are sized from MaxMeisai, which works only because its initializer runs
	 * earlier in field order. Their elements start null, so each slot must be filled before
	 * setCodeDispChanged or setImeModeOfFields touch them.
	 */
	CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
	CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
	CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
	/**
	 * The runtime array type follows isTorihikiZanKanri(); when it is a CAcTekiyoText[], storing a
	 * plain CAcRefText in it throws ArrayStoreException.
	 */
	CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

	// 下部入力部品
	CAcRefText txtKariKamokuBtmA = new CAcRefText(true);
	CAcRefText txtKariHkamokuBtmA = new CAcRefText();
	CAcRefText txtKariBumonBtmA = new CAcRefText();
	CAcRefText txtKashiKamokuBtmA = new CAcRefText(true);
	CAcRefText txtKashiHkamokuBtmA = new CAcRefText();
	CAcRefText txtKashiBumonBtmA = new CAcRefText();
	/**
	 * The B set of bottom inputs has its own date field, read by getDateRecFromtxtDendtBtmB.
	 */
	CAcRefText txtDendtBtmB = new CAcRefText();
	CAcRefText txtKariKamokuBtmB = new CAcRefText(true);
	CAcRefText txtKariHkamokuBtmB = new CAcRefText();
	CAcRefText txtKariBumonBtmB = new CAcRefText();
	CAcRefText txtKashiKamokuBtmB = new CAcRefText(true);
	CAcRefText txtKashiHkamokuBtmB = new CAcRefText();
	CAcRefText txtKashiBumonBtmB = new CAcRefText();

	protected static String getDefZeikbnID(CKamokuRec kamokuRec, CHojokamokuRec hojokamokuRec, CDateRec deFaultDate) {
		// Default tax class: "" with no account; with an account only, its ZeiKbnID, but only when
		// hasZeikbn is false for the date; with a sub-account, that sub-account's ID for the
		// account, falling back to the account's ZeiKbnID when null or empty.
		if (kamokuRec == null) {
			return "";
		} else if (hojokamokuRec == null) {
			String zeikbn = "";
			if (!kamokuRec.hasZeikbn(deFaultDate)) {
				zeikbn = kamokuRec.ZeiKbnID;
			}
			return zeikbn;
		} else {
			String zeikbnID = hojokamokuRec.getZeikbnID(kamokuRec);
			if (zeikbnID == null || zeikbnID.equals("")) {
				zeikbnID = kamokuRec.ZeiKbnID;
			}
			return zeikbnID;

		}

	}

	protected boolean isWidesize()
	{
		return true;
	}

	protected void checkClearBzTorihiki(CAcRefText txtBzTorikiki, CAcRefText refKamoku,
			CAcRefText refHkamoku, CShiwake sw) {
		CKamokuRec kamokuRec = (CKamokuRec) refKamoku.getRefRec();
		CHojokamokuRec hojokamokuRec = (CHojokamokuRec) refHkamoku.getRefRec();
		// Unlocking first lets a field locked for an earlier account become editable again once
		// the new account allows a counterparty.
		txtBzTorikiki.setAcEditable(true);
		// Clears the field text, its reference and all three BzTorihiki values on sw, so no stale
		// counterparty stays on an account that takes none.
		if (!hasTorihiki(kamokuRec, hojokamokuRec)) {
			txtBzTorikiki.setText("");
			txtBzTorikiki.setRefRec(null);
			sw.BzTorihikiID = "";
			sw.BzTorihiki = null;
			sw.BzTorihikiText = "";
			txtBzTorikiki.setAcEditable(false);
		}
	}

	/**
	 * 月度をRefArrayから得てくる
	 */
	protected CRefArray GatsudoArrayAll = null;

	protected CRefRec getGatsudoRefRec(CDateRec date) {
		// The month list is built once, from MeisaiKaishi to the end of NyuryokuKano, and kept for
		// the life of the form; dates outside that range return null.
		if (this.GatsudoArrayAll == null) {
			CDateRange range = new CDateRange(this.NendoInfo.MeisaiKaishi, this.NendoInfo.NyuryokuKano.getEnd());
			this.GatsudoArrayAll = this.NendoInfo.getGatsudoArray(range, true);
		}
		int idx = this.GatsudoArrayAll.indexOf(date);
		if (idx >= 0) {
			return this.GatsudoArrayAll.get(idx);
		} else {
			return null;
		}
	}

	/**
	 * 月度が選択されていればその日付を、なければ入力された文字列から日付を返す
	 */
	protected CDateRec getDateRecFromtxtDendt()
	{
		// Reads the current row's date field; a picked month record's m_date wins over parsing the
		// typed text.
		CAcNendoInfo.CGatudoRec refRec = (CAcNendoInfo.CGatudoRec) this.txtdendt[CurrentIndex].getRefRec();
		if (refRec != null) {
			return refRec.m_date;
		} else {
			return new CDateRec(this.txtdendt[CurrentIndex].getText());
		}
	}

	protected CDateRec getDateRecFromtxtDendtBtmB()
	{
		CAcNendoInfo.CGatudoRec refRec = (CAcNendoInfo.CGatudoRec) this.txtDendtBtmB.getRefRec();
		if (refRec != null) {
			return refRec.m_date;
		} else {
			return new CDateRec(this.txtDendtBtmB.getText());
		}
	}

	public static CDateTime hasSavedXml(CLoginInfo LoginInfo) throws CAcException {
		// Uses save slot 3, the same slot readyFukugen reads.
		return CDenpyoArray.getSavedXmlTime(LoginInfo, 3);
	}

	protected int readyFukugen() {
		try {
			CDenpyoArray dmy = this.MyArray;

			// Result codes: 0 when nothing is saved, 1 when every saved record has status 3, 2
			// otherwise, and -1 after a read error has been shown. A saved set with no records
			// still returns 1.
			CXmlIO[] objs = (CXmlIO[]) CDenpyoArray.readSavedXml(CLoginInfo.getLoginInfo(), 3);
			if (objs == null) {
				this.SavedSelInfo = null;
				this.SavedDetailsSelInfo = null;
				this.SavedDenpyoRecs = null;
				return 0;
			}
			Vector<CDenpyoArray.CDenpyoRecTanshiki> v = new Vector<CDenpyoArray.CDenpyoRecTanshiki>();
			boolean allFixed = true;
			for (int i = 0; i < objs.length; i++) {
				if (i == 0) {
					this.SavedSelInfo = (CSelInfo) objs[i];
				} else if (i == 1 && objs[i] instanceof CSelInfo) {
					this.SavedDetailsSelInfo = (CSelInfo) objs[i];
				} else {
					CDenpyoArray.CDenpyoRecTanshiki tanshiki = (CDenpyoArray.CDenpyoRecTanshiki) objs[i];
					// Each record is re-linked to its first Meisai line and set up before its
					// status is read. For example, [selection, status 3, status 4] gives a result
					// of 2.
					tanshiki.DenLine = (CDenpyoLine) tanshiki.Meisai.get(0);
					tanshiki.setup();
					v.add(tanshiki);
					if (tanshiki.getStatus() != 3) {
						allFixed = false;
					}
				}
			}
			this.SavedDenpyoRecs = (CDenpyoArray.CDenpyoRecTanshiki[]) v
					.toArray(new CDenpyoArray.CDenpyoRecTanshiki[v.size()]);
			return allFixed ? 1 : 2;
		} catch (CAcException e) {
			CMsgBox.show(this, e);
			this.SavedSelInfo = null;
			this.SavedDetailsSelInfo = null;
			this.SavedDenpyoRecs = null;
			return -1;
		}
	}

	protected int doFukugen(boolean doTsuika) {
		setHeaderFromSelInfo((CSelInfo) this.SavedSelInfo);
		setHeaderFromDetailSelInfo((CSelInfo) this.SavedDetailsSelInfo);
		setNyuryokuBtnEnabled();
		// Returns 1 without touching any data when input is not enabled for the restored period.
		if (!isNyuryokuEnabled()) {
			return 1;
		}

		this.SelDateMode = 30;
		// doTsuika picks add mode; otherwise the data is shown as an update through btnKoushin.
		if (doTsuika) {
			btnTsuika_entered();
		} else {
			dispData(2, this.btnKoushin);
		}
		for (int i = 0; i < this.SavedDenpyoRecs.length; i++) {
			CDenpyoArray.CDenpyoRecTanshiki tanshiki = this.SavedDenpyoRecs[i];
			switch (tanshiki.getStatus()) {
				// Status 3 records are inserted at the position getIndex gives for their date.
				case 3:
					int idx = this.MyArray.getIndex(tanshiki.DenDate);
					this.MyArray.add(idx, tanshiki);
					break;

				// Status 4 overwrites the date, shiwake, debit and credit of the record with the
				// same DenpyoCD, but only when that record has status 2. Integer.MIN_VALUE from
				// getIndex means no match, and the record is skipped.
				case 4:
					idx = this.MyArray.getIndex(tanshiki.DenpyoCD);
					if (idx != Integer.MIN_VALUE) {
						CDenpyoArray.CDenpyoRecTanshiki temp = (CDenpyoArray.CDenpyoRecTanshiki) this.MyArray
								.getDenpyoRec(idx);
						if (temp != null && temp.getStatus() == 2) {
							temp.DenDate = tanshiki.DenDate;
							temp.TanshikiShiwake = tanshiki.TanshikiShiwake;
							temp.DenLine.Karikata = tanshiki.DenLine.Karikata;
							temp.DenLine.Kashikata = tanshiki.DenLine.Kashikata;
							this.MyArray.update(idx);
						}
					}
					break;

				// Status 5 removes the matching record under the same status-2 condition; any
				// other status is ignored.
				case 5:
					idx = this.MyArray.getIndex(tanshiki.DenpyoCD);
					if (idx != Integer.MIN_VALUE) {
						CDenpyoRec temp = this.MyArray.getDenpyoRec(idx);
						if (temp != null && temp.getStatus() == 2) {
							this.MyArray.remove(idx);
						}
					}

					break;
			}
		}
		dispContents(this.MyArray.getMinIndex());
		setModified(true);
		return 0;
	}

	protected void setHeaderFromSelInfo(CSelInfo selInfo) {
		if (selInfo == null)
			return;
		CSelDate selDate = selInfo.getSelDate();
		if (selDate == null)
			return;
		this.txtSttdendt.setText(selDate.getStart().format());
		this.txtEnddendt.setText(selDate.getEnd().format());
		this.HeaderSttDate = selDate.getStart();
		this.HeaderEndDate = selDate.getEnd();

		// Called only after both header dates are set.
		setInfoOfAcNendo(true);
	}

	protected void setHeaderFromDetailSelInfo(CSelInfo SelInfo) {
		if (SelInfo == null) {
			this.DetailsSelInfo = null;
			this.tgbKensaku.setSelected(false);
		} else {
			this.DetailsSelInfo = (CSelInfo) SelInfo;
			this.tgbKensaku.setSelected(true);
		}
	}

	/**
	 * 各入力欄のIMEモードを設定する
	 */
	public void setImeModeOfFields(CEntryCommonSetting ec) {
		// Debit and credit fields of the same kind share one IME mode.
		ec.setImeMode(3, this.txtkarikamoku);
		ec.setImeMode(4, this.txtkarihkamoku);
		ec.setImeMode(5, this.txtkaribumon);
		ec.setImeMode(2, this.txtkaritorihiki);
		ec.setImeMode(3, this.txtkashikamoku);
		ec.setImeMode(4, this.txtkashihkamoku);
		ec.setImeMode(5, this.txtkashibumon);
		ec.setImeMode(2, this.txtkashitorihiki);
		ec.setImeMode(6, this.txtzeikbn);
		ec.setImeMode(1, this.txttekiyo);

	}

	/**
	 * コードと名称の表示切替
	 *  @param isCode 　コード表示の場合　true , 反対なら　false
	 */

	public void setCodeDispChanged(boolean isCode) {
		// Switches the per-row fields first, then both bottom input sets.
		for (int i = 0; i < this.MaxMeisai; i++) {
			this.txtkarikamoku[i].setCodeDisp(isCode);
			this.txtkashikamoku[i].setCodeDisp(isCode);
			this.txtkarihkamoku[i].setCodeDisp(isCode);
			this.txtkashihkamoku[i].setCodeDisp(isCode);
			this.txtkaribumon[i].setCodeDisp(isCode);
			this.txtkashibumon[i].setCodeDisp(isCode);
		}
		changeDispType(this.txtKariKamokuBtmA, isCode);
		changeDispType(this.txtKashiKamokuBtmA, isCode);
		changeDispType(this.txtKariHkamokuBtmA, isCode);
		changeDispType(this.txtKashiHkamokuBtmA, isCode);
		changeDispType(this.txtKariBumonBtmA, isCode);
		changeDispType(this.txtKashiBumonBtmA, isCode);
		changeDispType(this.txtKariKamokuBtmB, isCode);
		changeDispType(this.txtKashiKamokuBtmB, isCode);
		changeDispType(this.txtKariHkamokuBtmB, isCode);
		changeDispType(this.txtKashiHkamokuBtmB, isCode);
		changeDispType(this.txtKariBumonBtmB, isCode);
		changeDispType(this.txtKashiBumonBtmB, isCode);
	}

	/**
	 * 指定位置から前方へ、同じ伝票・行番号の明細を探す
	 * @return 見つかれば {MAX_VALUE, 見つかった位置, フォーカス位置}、
	 *         見つからなければ {最後に調べた位置, MAX_VALUE, MAX_VALUE}、何もなければ null
	 */
	protected int[] searchforward(int currentIndex, CDenpyoArray.CDenpyoRecTanshiki CurDenpyoRec, boolean currentIncluded) {
		// Walks toward earlier records; getPrevious moves pos on every call. A match needs the
		// same DenpyoCD and GyoNo.
		CDenpyoArray.Position pos = this.MyArray.getPosition(currentIndex);
		if (pos == null)
			return null;
		CDenpyoArray.CDenpyoRecTanshiki tempTanshiki = null, foundTanshiki = null, focusedTanshiki = null;
		boolean subchooM = false;
		boolean currentChecked = false;
		while (true) {
			// 最初の1件だけは現在行自身を調べる
			if (currentIncluded && !currentChecked) {
				tempTanshiki = (CDenpyoArray.CDenpyoRecTanshiki) this.MyArray.getDenpyoRec(currentIndex);
				currentChecked = true;
			} else {
				tempTanshiki = (CDenpyoArray.CDenpyoRecTanshiki) this.MyArray.getPrevious(pos);
			}
			if (tempTanshiki == null)
				break;
			if (tempTanshiki.DenpyoCD == CurDenpyoRec.DenpyoCD
					&& tempTanshiki.DenLine.GyoNo == CurDenpyoRec.DenLine.GyoNo) {
				subchooM = true;
				foundTanshiki = focusedTanshiki = tempTanshiki;
				// 画面上のフォーカス行の分だけさらに遡る
				if (this.mFocusedScrIndex > 0) {
					try {
						Thread.sleep(100L);
					} catch (Exception e) {
					}
					for (int n = 0; n < this.mFocusedScrIndex; n++) {
						CDenpyoArray.CDenpyoRecTanshiki previous = (CDenpyoArray.CDenpyoRecTanshiki) this.MyArray
								.getPrevious(pos);
						if (previous == null)
							break;
						focusedTanshiki = previous;
					}
				}
				break;
			}
			// Without a match, the last record examined, which is the earliest one reached, is
			// reported.
			foundTanshiki = tempTanshiki;
		}
		if (foundTanshiki != null) {
			final int[] result;
			if (subchooM) {
				result = new int[] { Integer.MAX_VALUE, this.MyArray.indexOf(foundTanshiki),
						this.MyArray.indexOf(focusedTanshiki) };
			} else {
				result = new int[] { this.MyArray.indexOf(foundTanshiki), Integer.MAX_VALUE, Integer.MAX_VALUE };
			}
			return result;
		} else {
			return null;
		}

	}

	protected void clearFocusedLine() {
		this.mFocusedTanshiki = null;
		this.mFocusedScrIndex = -1;
		this.mFocusedField = null;
	}

	protected void beforeDispDataByModified() {
		// Records the focused record as TopIndex[Bodysu] plus the current row. With no previous
		// row it falls back to the first visible row and its date field.
		if (IsHyoji) {
			if (this.myPreCurrentIndex >= 0) {
				this.mFocusedTanshiki = (CDenpyoArray.CDenpyoRecTanshiki) this.MyArray
						.getDenpyoRec(TopIndex[Bodysu] + this.myPreCurrentIndex);
				this.mFocusedScrIndex = this.myPreCurrentIndex;
				this.mFocusedField = this.myPreCurrentField;
			} else {
				this.mFocusedTanshiki = (CDenpyoArray.CDenpyoRecTanshiki) this.MyArray
						.getDenpyoRec(TopIndex[Bodysu]);
				this.mFocusedScrIndex = 0;
				this.mFocusedField = this.txtdendt;
			}
		} else {
			this.mFocusedTanshiki = null;
			this.mFocusedScrIndex = -1;
			this.mFocusedField = null;
		}
	}

	protected JComponent afterDispDataByModified(JComponent compo) {
		if (!IsHyoji) {
			return compo;
		}
		// Scrolls so the saved top record is shown, then focuses that row's component in the saved
		// field array.
		if (this.mFocusingTopIndex != Integer.MAX_VALUE) {
			dispContents(this.mFocusingTopIndex);
			JComponent[] tempArray = (JComponent[]) this.mFocusedField;
			compo = tempArray[this.mFocusingScrIndex];
		}
		return compo;
	}

	//表示モード
	protected int readMyDspMode() {
		// Defaults to 1 when nothing is stored. A stored value that is not numeric makes parseInt
		// throw, and this runs while the form's fields are being set up.
		CMyInfo myInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
		String dspMode = myInfo.read("DenpyoShinkeishikiDspMode", (String) null);
		if (dspMode == null) {
			return 1;
		} else {
			return Integer.parseInt(dspMode);
		}
	}

	protected void saveMyDspMode() {
		CMyInfo myInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
		// A failed write is only printed; the mode in memory stays as it is.
		try {
			myInfo.write("DenpyoShinkeishikiDspMode", null, String.valueOf(this.mDspMode));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	protected void hiliteTextArea(CRefRec recRef) {
		if (recRef == null)
			return;

		int nIColumn = -1;
		int nIRow = -1;

		// Scans row by row and stops at the first cell whose reference equals recRef.
		for (int p = 0; p < tableObjectListList.size(); p++) {
			List<JTableColumnObject> listRec = tableObjectListList.get(p);
			for (int q = 0; q < listRec.size(); q++) {
				JTableColumnObject tblRec = listRec.get(q);
				CRefRec tempRef = tblRec.getRefRec();
				if (recRef.equals(tempRef)) {
					nIRow = p;
					nIColumn = q;
					break;
				}
			}
			if (nIRow != -1 && nIColumn != -1) {
				break;
			}
		}

		if (nIRow != -1 && nIColumn != -1) {
			// With both flags false, the old selection is replaced by this one cell. A null or
			// unmatched reference leaves the selection as it was.
			tableMst.changeSelection(nIRow, nIColumn, false, false);
		}
	}

	protected JComponent getFirstCompo()
	{
		// Focus goes to the month button, and null is returned in place of a component.
		setFocusGatsudoBtn();
		return null;
	}

	protected boolean squeezeField(Object field) {
		// Only the first matching field is checked; any other field passes with true.
		if (field == this.txtSquDendt) {
			return squeezeDendt();
		}
		if (field == this.txtSquDenno) {
			return squeezeDenno();
		}
		//勘定科目
		if (field == this.txtSquKariKamoku) {
			return squeezeKamoku(true);
		}
		if (field == this.txtSquKashiKamoku) {
			return squeezeKamoku(false);
		}
		//補助科目
		if (field == this.txtSquKariHKamoku) {
			return squeezeHKamoku(true);
		}
		if (field == this.txtSquKashiHKamoku) {
			return squeezeHKamoku(false);
		}
		//部門
		if (field == this.txtSquKariBumon) {
			return squeezeBumon(true);
		}
		if (field == this.txtSquKashiBumon) {
			return squeezeBumon(false);
		}
		if (field == this.txtSquKariTorihiki) {
			return squeezeTorihikisaki(true);
		}
		if (field == this.txtSquKashiTorihiki) {
			return squeezeTorihikisaki(false);
		}
		if (field == this.txtSquTekiyo) {
			return squeezeTekiyo();
		}
		if (field == this.txtSquZeikbn) {
			return squeezeZeikbn();
		}
		if (field == this.txtSquKingaku) {
			return squeezeSquKingaku();
		}
		if (field == this.txtSquShohizei) {
			return squeezeSquShohizei();
		}
		return true;
	}

	protected boolean squeezeDendt() {
		// A blank entry clears the date filter. Otherwise the text is completed against the header
		// date range, stored even when invalid, and shown reformatted; an invalid date shows
		// message 3 and returns false.
		if (this.txtSquDendt.getText() == null
				|| CSjis.AcTrim(this.txtSquDendt.getText()).equals("")) {
			this.txtSquDendt.setText("");
			this.SqueezeTanshiki.DenDate = null;
		} else {
			CDateRec newDate = new CDateRec(this.txtSquDendt.getText(), this.HeaderSttDate, this.HeaderEndDate);
			this.SqueezeTanshiki.DenDate = newDate;
			this.txtSquDendt.setText(newDate.format());
			if (newDate.checkDate() != 0) {
				setErrMsgLabel(this.txtSquDendt, CMessages
						.getMessage(3));
				return false;
			}
		}
		return true;
	}

	protected boolean squeezeDenno() {
		String denno = this.txtSquDenno.getText();
		// Blank or non-numeric input becomes 0, meaning no filter. The text is cleared whenever
		// the result is 0, so typing "0" or "abc" clears the field and the method still returns
		// true.
		if (denno == null || denno.trim().equals("")) {
			this.SqueezeTanshiki.DenNo = 0L;
		} else {
			try {
				this.SqueezeTanshiki.DenNo = Long.parseLong(denno);
			} catch (NumberFormatException e) {
				this.SqueezeTanshiki.DenNo = 0L;
			}
		}
		if (this.SqueezeTanshiki.DenNo == 0L) {
			this.txtSquDenno.setText("");
		}
		return true;
	}

}
