package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CMsgBox;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoLine;
import AcData.CFusenRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CShiwake;
import AcData.CShiwakeErrHenkan;
import AcData.CTeikiDenRec;
import AcData.MstRec.CAcNendo;
import CmData.CDateRec;
import javax.swing.JScrollBar;

public class CTeikiDenPreviewFrm extends CSyreLiaFrm {
	/**
	 * Sizes every per-row field array below when the fields are initialised, so changing it later
	 * does not resize them.
	 */
	private int MaxMeisai = 7;

	private boolean KariKashi;
	private CShiwake Shiwake;
	private int denpyoIndex = 0;

	/** 科目コンポ */
	private CAcRefText KamokuText;
	/** 補助科目コンポ */
	private CAcRefText HojokamokuText;
	/** 摘要コンポ */
	private CAcTekiyoText TekiyoText;
	/** 部門コンポ */
	private CAcRefText BumonText;
	/** 税区分コンポ */
	private CAcRefText ZeikbnText;
	/** 金額コンポ */
	private CAcKingakuText KnText;
	/** 消費税コンポ */
	private CAcKingakuText ZeiknText;
	/** 取引先コンポ */
	private CAcRefText TorihikiText;

	CDenpyoLine DenpyoLine;
	private CAcNendo Nendo = null;

	CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
	CAcTekiyoText[] txtkaritekiyo = new CAcTekiyoText[MaxMeisai];
	CAcKingakuText[] txtkarikn = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtkarizeikn = new CAcKingakuText[MaxMeisai];
	CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkarizeikbn = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkaritorihiki = new CAcRefText[MaxMeisai];

	CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
	CAcTekiyoText[] txtkashitekiyo = new CAcTekiyoText[MaxMeisai];
	CAcKingakuText[] txtkashikn = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtkashizeikn = new CAcKingakuText[MaxMeisai];
	CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashizeikbn = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashitorihiki = new CAcRefText[MaxMeisai];

	CAcButton[] btnfusen = new CAcButton[MaxMeisai];

	JScrollBar bodyScrollBar = new JScrollBar();

	CAcKingakuText txtkariSumkn = new CAcKingakuText();
	CAcKingakuText txtkashiSumkn = new CAcKingakuText();

	// 共通の Lines と表示用の viewLines を持って、
	// 共通にロジックは任せる。
	private CTeikiDenLine Line;
	private CTeikiDenLine[] Lines;
	private CTeikiDenPreviewLine[] viewLines;

	private class CTeikiDenLine {
		public CTeikiDenRec rec;
		public int no;

		public CTeikiDenLine() {
		}

		public CTeikiDenLine(CTeikiDenRec rec, int no) {
			this.rec = rec;
			this.no = no;
		}

		public CTeikiDenRec getRec() {
			return rec;
		}

		/**
		 * Linear search that returns the first line whose no matches, or null.
		 */
		public CTeikiDenRec getRec(CTeikiDenLine[] lines, int no) {
			for (int i = 0; i < lines.length; i++) {
				CTeikiDenLine line = lines[i];
				if (line.no == no)
					return line.rec;
			}
			return null;
		}
	}

	/**
	 * Works on the side chosen by KariKashi at screen row e.Index. The partner field is enabled
	 * first and, if the account and sub-account allow no partner, cleared and disabled again.
	 * Shiwake must already be that side's entry.
	 */
	private void checkClearBzTorihiki(SyreLiaEvent e) {
		CAcRefText txt = null;
		CKamokuRec kmk = null;
		CHojokamokuRec hjk = null;
		if (KariKashi) {
			txt = txtkaritorihiki[e.Index];
			kmk = (CKamokuRec) txtkarikamoku[e.Index].getRefRec();
			hjk = (CHojokamokuRec) txtkarihkamoku[e.Index].getRefRec();
		} else {
			txt = txtkashitorihiki[e.Index];
			kmk = (CKamokuRec) txtkashikamoku[e.Index].getRefRec();
			hjk = (CHojokamokuRec) txtkashihkamoku[e.Index].getRefRec();
		}
		txt.setAcEditable(true);
		if (hasTorihiki(kmk, hjk) == false) {
			txt.setText("");
			txt.setRefRec(null);
			Shiwake.BzTorihikiID = "";
			Shiwake.BzTorihiki = null;
			Shiwake.BzTorihikiText = "";
			txt.setAcEditable(false);
		}
	}

	/**
	 * 消費税金額再計算
	 */
	private void calcZeikn(int scrindex) {
		// Shiwake must be the entry for the side chosen by KariKashi. setKingaku recomputes
		// Shohizei with the fiscal year's rounding, so Nendo must be set.
		if (KariKashi) {
			Shiwake.setKingaku(txtkarikn[scrindex].getLong(), Nendo.ZeiMarume);
			txtkarizeikn[scrindex].setLong(Shiwake.Shohizei);
		} else {
			Shiwake.setKingaku(txtkashikn[scrindex].getLong(), Nendo.ZeiMarume);
			txtkashizeikn[scrindex].setLong(Shiwake.Shohizei);
		}
		zeiknDisp(scrindex);
	}

	/**
	 * 本体内内消費税額の表示
	 * 
	 * @param scrindex 表示上のインデックス
	 */
	private void zeiknDisp(int scrindex) {
		// viewLines is indexed by body position, which is the screen row plus the scroll top. For
		// example, screen row 2 with top 3 reads viewLines[5], and its pos is the row inside
		// Line.rec.Meisai.
		int ldx = scrindex + TopIndex[Bodysu];
		if (KariKashi) {
			CShiwake wke = ((CDenpyoLine) Line.rec.Meisai.elementAt(viewLines[ldx].pos)).Karikata;
			uchizeiDisp(txtkarizeikn[scrindex], wke);
		} else {
			CShiwake wke = ((CDenpyoLine) Line.rec.Meisai.elementAt(viewLines[ldx].pos)).Kashikata;
			uchizeiDisp(txtkashizeikn[scrindex], wke);
		}
	}

	/**
	 * 借方合計の取得
	 * 
	 * @return 借方合計
	 */
	private long getKariSumkn() {
		long sumkn = 0;
		for (int i = 0; i < Line.rec.Meisai.size(); i++) {
			// Sums getZandaka(true) over every row of the current slip, not Kingaku.
			sumkn += ((CDenpyoLine) Line.rec.Meisai.elementAt(i)).Karikata.getZandaka(true);
		}
		return sumkn;
	}

	/**
	 * 貸方金額の取得
	 * 
	 * @return 貸方合計
	 */
	private long getKashiSumkn() {
		long sumkn = 0;
		for (int i = 0; i < Line.rec.Meisai.size(); i++) {
			sumkn += ((CDenpyoLine) Line.rec.Meisai.elementAt(i)).Kashikata.getZandaka(true);
		}
		return sumkn;
	}

	/**
	 * 借方合計
	 */
	private void calckariSumkn() {
		long karisumkn = getKariSumkn();
		txtkariSumkn.setLong(karisumkn);
	}

	/**
	 * 貸方合計
	 */
	private void calckashiSumkn() {
		long kasisumkn = getKashiSumkn();
		txtkashiSumkn.setLong(kasisumkn);
	}

	/**
	 * 伝票行データの表示
	 * 
	 * @param scrIndex
	 */
	private void dispLine(int scrIndex) {
		// The field set must be chosen before setLineMeisai, which writes through both KamokuText
		// and the other shared fields and Shiwake. A missing side is filled with an empty CShiwake
		// stored back into DenpyoLine, and Shiwake is left on the credit side.
		setKariKashiCompo(true, scrIndex);
		Shiwake = DenpyoLine.Karikata;
		if (Shiwake == null) {
			Shiwake = new CShiwake();
			DenpyoLine.Karikata = Shiwake;
		}
		setLineMeisai(scrIndex);

		setKariKashiCompo(false, scrIndex);
		Shiwake = DenpyoLine.Kashikata;
		if (Shiwake == null) {
			Shiwake = new CShiwake();
			DenpyoLine.Kashikata = Shiwake;
		}
		setLineMeisai(scrIndex);
	}

	private void dispBlankLine(int scrIndex) {
		setKariKashiCompo(true, scrIndex);
		setBlankLineMeisai(scrIndex);
		setKariKashiCompo(false, scrIndex);
		setBlankLineMeisai(scrIndex);
		// Only a blank line clears the date text.
		txtdendt[scrIndex].setText("");
	}

	/**
	 * 借方／貸方のコンポーネントをそれぞれまとめて科目コンポ設定（各行ごと）
	 * 
	 * @param karikata
	 * @param scrIndex
	 */
	private void setKariKashiCompo(boolean karikata, int scrIndex) {
		if (karikata) {
			KamokuText = txtkarikamoku[scrIndex];
			HojokamokuText = txtkarihkamoku[scrIndex];
			TekiyoText = txtkaritekiyo[scrIndex];
			BumonText = txtkaribumon[scrIndex];
			ZeikbnText = txtkarizeikbn[scrIndex];
			KnText = txtkarikn[scrIndex];
			ZeiknText = txtkarizeikn[scrIndex];
			TorihikiText = txtkaritorihiki[scrIndex];
		} else {
			KamokuText = txtkashikamoku[scrIndex];
			HojokamokuText = txtkashihkamoku[scrIndex];
			TekiyoText = txtkashitekiyo[scrIndex];
			BumonText = txtkashibumon[scrIndex];
			ZeikbnText = txtkashizeikbn[scrIndex];
			KnText = txtkashikn[scrIndex];
			ZeiknText = txtkashizeikn[scrIndex];
			TorihikiText = txtkashitorihiki[scrIndex];
		}
	}

	/**
	 * 伝票行の項目表示を設定
	 * 
	 * @param scrIndex
	 */
	private void setLineMeisai(int scrIndex) {
		// 科目
		if (Shiwake.Kamoku != null) {
			KamokuText.setText(Shiwake.Kamoku.HyojiMeisho);
			KamokuText.setRefRec(Shiwake.Kamoku);
			CDateRec ad = getDateRec();
			controlHojoKamokuEditable(HojokamokuText, Shiwake.Kamoku);
			BumonText.setAcEditable(Shiwake.Kamoku.hasBumon(ad));
			TorihikiText.setAcEditable(hasTorihiki(Shiwake.Kamoku, Shiwake.Hojokamoku));
			ZeikbnText.setAcEditable(Shiwake.Kamoku.hasZeikbn(ad));
		} else {
			KamokuText.setText("");
			KamokuText.setRefRec(null);
			HojokamokuText.setAcEditable(false);
			BumonText.setAcEditable(false);
			ZeikbnText.setAcEditable(false);
			TorihikiText.setAcEditable(false);
		}
		// 補助科目
		if (Shiwake.Hojokamoku != null) {
			HojokamokuText.setText(Shiwake.Hojokamoku.HyojiMeisho);
			HojokamokuText.setRefRec(Shiwake.Hojokamoku);
			HojokamokuText.setAcEditable(true);
		} else {
			HojokamokuText.setText("");
			HojokamokuText.setRefRec(null);
			// When an account is set, the editability chosen by controlHojoKamokuEditable is kept.
			if (Shiwake.Kamoku == null)
				HojokamokuText.setAcEditable(false);
		}
		// 摘要
		if (Shiwake.Tekiyo != null) {
			// The summary text is shown even without a summary record, so free text survives.
			TekiyoText.setText(Shiwake.TekiyoText);
			TekiyoText.setRefRec(Shiwake.Tekiyo);
		} else {
			TekiyoText.setText(Shiwake.TekiyoText);
			TekiyoText.setRefRec(null);
		}
		// 部門
		if (Shiwake.Bumon != null) {
			BumonText.setText(Shiwake.Bumon.HyojiMeisho);
			BumonText.setRefRec(Shiwake.Bumon);
			BumonText.setAcEditable(true);
		} else {
			BumonText.setText("");
			BumonText.setRefRec(null);
			if (Shiwake.Kamoku == null)
				BumonText.setAcEditable(false);
		}
		// 税区分
		if (Shiwake.ZeiKbn != null) {
			ZeikbnText.setText(Shiwake.ZeiKbn.HyojiMeisho);
			ZeikbnText.setRefRec(Shiwake.ZeiKbn);
			ZeiknText.setAcEditable(Shiwake.zeiCanChange());
		} else {
			ZeikbnText.setText("");
			ZeikbnText.setRefRec(null);
			ZeiknText.setAcEditable(false);
		}
		// 取引先
		if (isTorihikiZanKanri()) {
			if (Shiwake.BzTorihiki != null) {
				// For the "other" partner the free text typed on the entry is shown instead of the
				// master name.
				if (CBzTorihikisakiRec.isSonota(Shiwake.BzTorihiki.ID))
					TorihikiText.setText(Shiwake.BzTorihikiText);
				else
					TorihikiText.setText(Shiwake.BzTorihiki.HyojiMeisho);
				TorihikiText.setRefRec(Shiwake.BzTorihiki);
				TorihikiText.setAcEditable(true);
			} else {
				TorihikiText.setText("");
				TorihikiText.setRefRec(null);
				if (Shiwake.Kamoku == null)
					TorihikiText.setAcEditable(false);
			}
		} else {
			// Without partner balance management only the free text is shown, with no reference
			// record.
			TorihikiText.setText(Shiwake.BzTorihikiText);
			TorihikiText.setRefRec(null);
		}

		KnText.setLong(Shiwake.Kingaku);
		ZeiknText.setLong(Shiwake.Shohizei);
		uchizeiDisp(ZeiknText, Shiwake);

		setIconFusen(DenpyoLine.Fusen, scrIndex);
	}

	private void setBlankLineMeisai(int scrIndex) {
		KamokuText.setText("");
		KamokuText.setRefRec(null);
		HojokamokuText.setText("");
		HojokamokuText.setRefRec(null);
		TekiyoText.setText("");
		TekiyoText.setRefRec(null);
		BumonText.setText("");
		BumonText.setRefRec(null);
		ZeikbnText.setText("");
		ZeikbnText.setRefRec(null);
		TorihikiText.setText("");
		TorihikiText.setRefRec(null);
		KnText.setLong(0);
		ZeiknText.setLong(0);

		HojokamokuText.setAcEditable(false);
		BumonText.setAcEditable(false);
		ZeikbnText.setAcEditable(false);
		ZeiknText.setAcEditable(false);
		TorihikiText.setAcEditable(false);

		setIconFusen(DenpyoLine.Fusen, scrIndex);
	}

	private void setIconFusen(CFusenRec fusen, int scrIndex) {
		short style = -2;
		if (fusen != null) {
			style = fusen.Style;
		}
		if (fusen != null && fusen.Style > -1) {
			btnfusen[scrIndex].setIcon(CAcConstant.IMAGE_FUSEN[style + 2]);
		} else {
			btnfusen[scrIndex].setIcon(CAcConstant.IMAGE_FUSEN[0]);
		}
	}

	private void createNewDenpyoLine() {
		DenpyoLine = new CDenpyoLine();
		DenpyoLine.Karikata = new CShiwake();
		DenpyoLine.Kashikata = new CShiwake();
	}

	// ボディのスクロールバーの目盛りセット
	private void setbodyScrollBar() {
		int totalindex = 0;
		for (int i = 0; i < Lines.length; i++) {
			totalindex += Lines[i].rec.Meisai.size();
		}
		// The thumb covers MaxMeisai rows of the total rows of all slips. For example, slips of 5
		// and 4 rows give a maximum of 9 with an extent of 7.
		bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, 0, totalindex);
	}

	private boolean allFinalCheck() {
		int saveIndex = denpyoIndex;
		CTeikiDenLine saveLine = Line;
		// Clears the selection before Line is switched slip by slip.
		clearSelectedLine();
		for (int i = 0; i < Lines.length; i++) {
			denpyoIndex = i;
			Line = Lines[denpyoIndex];
			// On failure this returns at once without restoring denpyoIndex and Line, so the
			// failing slip stays current for the focus and message that finalCheck set.
			if (!finalCheck()) {
				return false;
			}
		}
		denpyoIndex = saveIndex;
		Line = saveLine;
		getFirstCompo().requestFocus();
		return true;
	}

	/**
	 * 伝票の最終チェック処理
	 * 
	 * 一応、追加・修正チェックも入れておく
	 * 
	 * @return OK の場合は true
	 */
	private boolean finalCheck() {
		// The date and date-record checks come first, because later checks such as
		// consistencyCheck use DenDate.
		if (Line == null
				|| Line.rec.DenDate == null
				|| Line.rec.DenDate.getYear() == 0
				|| Line.rec.DenDate.checkDate() != 0
				|| getDateRec() == null) {
			CMsgBox.show(this, 4, "", "CCnvDenPreviewFrm");
			return false;
		}
		boolean blank = true;
		int txtKariCompoIdx = 0;
		int PosNo = Line.no;
		// Finds the first screen row that shows this slip, which gets focus on a balance error; it
		// stays 0 if none matches.
		for (int i = 0; i < viewLines.length; i++) {
			if (PosNo == viewLines[i].line.no) {
				txtKariCompoIdx = i;
				break;
			}
		}
		int rows = Line.rec.Meisai.size();
		// In ExecMode 2 a slip whose rows are all blank is deleted through the delete action, and
		// the checks below still run.
		if (ExecMode == 2) {
			for (int i = 0; i < rows; i++) {
				if (!lineIsBlank(i)) {
					blank = false;
				}
			}
			if (blank) {
				meiDelete_actionPerformed(null);
			}
		}
		// 行数のチェック
		int idx = isErrMaxLinesu();
		if (idx > -1) {
			txtkarikamoku[getScrIndexReDisp(idx)].requestFocus();
			CMsgBox.show(this, 91, "", "CCnvDenPreviewFrm");
			return false;
		}
		for (int i = 0; i < rows; i++) {
			if (isYukoLine(i) && !isLineErrCheck(i)) {
				return false;
			}
		}
		// A sticky note on a blank row is rejected. Row 0 is exempt because isYukoLine always
		// treats it as valid.
		for (int i = 0; i < rows; i++) {
			if (!isYukoLine(i) && ((CDenpyoLine) Line.rec.Meisai.elementAt(i)).Fusen != null) {
				btnfusen[getScrIndexReDisp(i)].requestFocus();
				CMsgBox.show(this, 73, "", "CCnvDenPreviewFrm");
				return false;
			}
		}
		long kari = getKariSumkn();
		long kashi = getKashiSumkn();
		// The message shows debit minus credit, for example 10000 and 9000 give "差額  1000".
		if (kari != kashi) {
			CMsgBox.show(this, 36, "差額  " + String.valueOf(kari - kashi), "CCnvDenPreviewFrm");
			txtkarikamoku[getScrIndexReDisp(txtKariCompoIdx)].requestFocus();
			return false;
		}
		// 予算残管理の不整合チェック
		if (!Line.rec.isValidDenpyo(InputRestrict)) {
			CMsgBox.show(this, 154, "", "CCnvDenPreviewFrm");
			getCurrentCompo().requestFocus();
			return false;
		}

		//整合性チェックでエラーになった場合
		for (int i = 0; i < rows; i++) {
			CDenpyoLine dl = (CDenpyoLine) Line.rec.Meisai.elementAt(i);
			if (dl.isBlank() == false) {
				int errcd = dl.consistencyCheck(Line.rec.DenDate);
				int no = CShiwakeErrHenkan.getMsgNo(errcd);
				if (no >= 0) {
					boolean karikata = CShiwakeErrHenkan.isKarikata(errcd);
					int j = getScrIndexReDisp(i);
					CAcText compo = null;
					String param = "";
					if (CShiwakeErrHenkan.isKamoku(errcd)) {
						compo = karikata ? txtkarikamoku[j] : txtkashikamoku[j];
						param = "科目";
					} else if (CShiwakeErrHenkan.isHojokamoku(errcd)) {
						compo = karikata ? txtkarihkamoku[j] : txtkashihkamoku[j];
						param = "補助科目";
					} else if (CShiwakeErrHenkan.isBumon(errcd)) {
						compo = karikata ? txtkaribumon[j] : txtkashibumon[j];
						param = "部門";
					} else if (CShiwakeErrHenkan.isTorihikisaki(errcd)) {
						compo = karikata ? txtkaritorihiki[j] : txtkashitorihiki[j];
						param = "取引先";
					} else if (CShiwakeErrHenkan.isZeikbn(errcd)) {
						compo = karikata ? txtkarizeikbn[j] : txtkashizeikbn[j];
						param = "税区分";
					}
					if (compo != null) {
						compo.requestFocus();
						CMsgBox.show(this, no, param, "CCnvDenPreviewFrm");
					}
					return false;
				}
			}
		}
		return true;
	}

	private boolean isYukoLine(int row) {
		boolean yuko = true;
		// Row 0 is always valid, even when it is blank.
		if (row == 0)
			return yuko;
		if (lineIsBlank(row))
			yuko = false;
		return yuko;
	}

	// 伝票作成前の最大明細数／行チェック
	// 有効行が 901 行目に達した明細の全体での位置を返す（なければ -1）
	private int isErrMaxLinesu() {
		int ycnt = 0;
		int rows = Line.rec.Meisai.size();
		int ary = -1;
		for (int i = 0; i < rows; i++) {
			if (isYukoLine(i))
				ycnt++;
			// Row 0 always counts as valid, so 901 is reached on the 901st valid row of this slip.
			// The result is a position over all slips, made by adding the row counts of Lines[0]
			// to Lines[Line.no - 1]. For example, if earlier slips hold 950 rows and the hit is
			// local row 20, this returns 970.
			if (ycnt == 901) {
				ary = i;
				for (int j = 0; j < Line.no; j++) {
					ary += Lines[j].rec.Meisai.size();
				}
				break;
			}
		}
		return ary;
	}

	// 伝票行入力チェック
	private boolean isLineErrCheck(int row) {
		// The credit side is checked only when the debit side passed, so one message is shown at a
		// time.
		boolean rc = true;
		if (!lineIsBlankKari(row)) {
			rc = isShiwakeErrCheck(true, ((CDenpyoLine) Line.rec.Meisai.elementAt(row)).Karikata, row);
		}
		if (rc && !lineIsBlankKashi(row)) {
			rc = isShiwakeErrCheck(false, ((CDenpyoLine) Line.rec.Meisai.elementAt(row)).Kashikata, row);
		}
		return rc;
	}
}
