/*
 * Shows a set of converted vouchers one at a time, lets the user move between them and edit their
 * lines. Denpyos holds every voucher, and denpyoIndex and Denpyo name the current one. Denpyo's
 * Meisai lines are drawn through dispContents, starting at TopIndex[Bodysu]; screen row
 * CurrentIndex plus that offset gives the Meisai index. setEnabledUpDown finds neighbouring
 * vouchers with a fusen or with errors by silently redrawing and checking each one, then restores
 * the current view. F2 inserts and F3 deletes whole lines, or one side when Ctrl is held; Shift
 * hands both keys to the superclass. show() must load the reference arrays before anything is
 * drawn.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CIMEButton;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;
import AcData.CCnvDenpyoRec;
import AcData.CDenpyoLine;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CShiwake;

import AcMenu.CAcMenuFrm;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CXmlIO;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;

/**
 * Preview of converted vouchers: moving between vouchers, checking them for
 * errors, selecting account items, and inserting or deleting lines.
 */
public class CCnvDenPreviewFrm extends CSyreLiaFrm2 {

	/**
	 * Field group spanning the editable columns set in setFieldToPaint; ShowTree wraps its
	 * popup-driven text updates in this group's fakeFocusGain and fakeFocusLost.
	 */
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();

	private CCnvDenpyoRec[] Denpyos;
	/**
	 * Index of Denpyo within Denpyos; every navigation path sets both together so they stay in
	 * step.
	 */
	private int denpyoIndex = 0;
	private CCnvDenpyoRec Denpyo;
	/**
	 * Cleared only while setEnabledUpDown checks other vouchers, so kamokuErr and kingakuErr
	 * return without moving focus or opening a message box.
	 */
	private boolean showMsg = true;

	CAcMenuFrm MenuFrm = (CAcMenuFrm)CAcMenuFrm.getAcMenu();

	private boolean KariKashi; //Now,In Debit Item?
	private                    CShiwake        Shiwake;
	CDenpyoLine DenpyoLine;

	JFrame myFrame = this;

	JMenuItem meiDenup      = new JMenuItem();
	JMenuItem meiDendown    = new JMenuItem();
	JMenuItem meiFusenup    = new JMenuItem();
	JMenuItem meiFusendown  = new JMenuItem();
	JMenuItem meiErrorup    = new JMenuItem();
	JMenuItem meiErrordown  = new JMenuItem();

	JButton btnDenup        = new CIMEButton();
	JButton btnDendown      = new CIMEButton();
	JButton btnFusenup      = new CIMEButton();
	JButton btnFusendown    = new CIMEButton();
	JButton btnErrorup      = new CIMEButton();
	JButton btnErrordown    = new CIMEButton();

	/**
	 * One component per visible row (MaxMeisai rows); a row's data lives at Meisai index row +
	 * TopIndex[Bodysu].
	 */
	CAcRefText[]     txtkarikamoku    = new CAcRefText[MaxMeisai];
	CAcRefText[]     txtkarihkamoku   = new CAcRefText[MaxMeisai];
	CAcTekiyoText    txtkariTekiyo    = new CAcTekiyoText(2);
	CAcTekiyoText[]  txtkaritekiyo    = new CAcTekiyoText[MaxMeisai];
	CAcKingakuText[] txtkarikn        = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtkarizeikn     = new CAcKingakuText[MaxMeisai];
	CAcRefText[]     txtkaribumon     = new CAcRefText[MaxMeisai];
	CAcRefText[]     txtkarizeikbn    = new CAcRefText[MaxMeisai];
	/**
	 * The component type is chosen once at construction from isTorihikiZanKanri(); when it is
	 * false a CAcTekiyoText is used in its place.
	 */
	CAcRefText       txtkariTorihiki  = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(2);
	CAcRefText[]     txtkaritorihiki  = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	CAcRefText[]     txtkaridummy1    = new CAcRefText[MaxMeisai];

	CAcRefText[]     txtkashikamoku   = new CAcRefText[MaxMeisai];
	CAcRefText[]     txtkashihkamoku  = new CAcRefText[MaxMeisai];
	CAcTekiyoText    txtkashiTekiyo   = new CAcTekiyoText(2);
	CAcKingakuText[] txtkashikn       = new CAcKingakuText[MaxMeisai];
	CAcRefText       txtkashiTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(2);

	/**
	 * Reference lists for the popups, filled by setRefArrays, setInpBumonRefArray and the
	 * get...Array helpers.
	 */
	CRefArray KamokuArray;
	CRefArray HkamokuArray;
	CRefArray TekiyoArray;
	CRefArray BumonArray;
	CRefArray ZeikbnArray;
	CRefArray BzTorihikiArray;

	/** 指定行の借方・貸方の整合性チェック */
	private void consistencyCheck(int lineno) {
		if (!lineIsBlankKari(lineno)) {
			((CDenpyoLine)Denpyo.Meisai.elementAt(lineno)).Karikata.consistencyCheck(Denpyo.DenDate);
		}
		if (!lineIsBlankKashi(lineno)) {
			((CDenpyoLine)Denpyo.Meisai.elementAt(lineno)).Kashikata.consistencyCheck(Denpyo.DenDate);
		}
	}

	private void kamokuErr(int lineno, boolean kari) {
		if (!showMsg) {
			return;
		}
		// Maps the Meisai line number to its screen row so the right visible field receives focus.
		int idx = getScrIndexReDisp(lineno);

		(kari ? txtkarikamoku[idx] : txtkashikamoku[idx]).requestFocus();
		CMsgBox.show(this, 7, CMessages.getMessage(10), "CCnvDenPreviewFrm");
	}

	private void kingakuErr(int lineno, boolean kari) {
		if (!showMsg) {
			return;
		}
		int idx = getScrIndexReDisp(lineno);
		(kari ? txtkarikn[idx] : txtkashikn[idx]).requestFocus();
		CMsgBox.show(this, 153, "", "CCnvDenPreviewFrm");
	}

	private boolean lineIsBlankKari(int lineno) {
		// The first line always counts as filled, even when it holds no data.
		if (lineno == 0) {
			return false;
		}

		return ((CDenpyoLine)Denpyo.Meisai.elementAt(lineno)).isBlankKari();
	}

	private boolean lineIsBlankKashi(int lineno) {
		if (lineno == 0) {
			return false;
		}
		return ((CDenpyoLine)Denpyo.Meisai.elementAt(lineno)).isBlankKashi();
	}

	private void setEnabledUpDown() {
		// Example: with 3 vouchers and denpyoIndex 0, the up controls are disabled and the down
		// controls enabled.
		boolean en_denup      = denpyoIndex > 0;
		boolean en_dendown    = denpyoIndex < Denpyos.length - 1;
		btnDenup.setEnabled(en_denup);
		meiDenup.setEnabled(en_denup);
		btnDendown.setEnabled(en_dendown);
		meiDendown.setEnabled(en_dendown);
		boolean en_fusenup    = false;
		for (int i = denpyoIndex - 1; i >= 0; i--) {
			if (Denpyos[i].hasFusen()) {
				en_fusenup = true;
				break;
			}
		}
		boolean en_fusendown = false;
		for (int i = denpyoIndex + 1; i < Denpyos.length; i++) {
			if (Denpyos[i].hasFusen()) {
				en_fusendown = true;
				break;
			}
		}
		btnFusenup.setEnabled(en_fusenup);
		meiFusenup.setEnabled(en_fusenup);
		btnFusendown.setEnabled(en_fusendown);
		meiFusendown.setEnabled(en_fusendown);
		// The error scan below reuses Denpyo, denpyoIndex and the screen, because finalCheck
		// checks what dispContents(0) has drawn; the current state is saved here and restored
		// afterwards.
		int tmpDenpyoIndex = denpyoIndex;
		CCnvDenpyoRec tmpDenpyo = Denpyo;
		int topIndex = TopIndex[Bodysu];
		boolean en_errupbtn = false;
		boolean en_errdownbtn = false;
		showMsg = false;
		// Stops at the nearest earlier voucher that fails finalCheck; later ones are not checked.
		for (int i = denpyoIndex - 1; i >= 0; i--) {
			denpyoIndex = i;
			Denpyo = Denpyos[denpyoIndex];
			dispContents(0);
			if (!finalCheck()) {
				en_errupbtn = true;
				break;
			}
		}
		// Reset so the downward scan starts from the current voucher, not from wherever the upward
		// scan stopped.
		denpyoIndex = tmpDenpyoIndex;
		for (int i = denpyoIndex + 1; i < Denpyos.length; i++) {
			denpyoIndex = i;
			Denpyo = Denpyos[denpyoIndex];
			dispContents(0);
			if (!finalCheck()) {
				en_errdownbtn = true;
				break;
			}
		}
		showMsg = true;
		denpyoIndex = tmpDenpyoIndex;
		Denpyo = tmpDenpyo;
		// TopIndex is restored before redrawing so the user keeps the same scroll position.
		TopIndex[Bodysu] = topIndex;
		dispContents(topIndex);
		btnErrorup.setEnabled(en_errupbtn);
		meiErrorup.setEnabled(en_errupbtn);
		btnErrordown.setEnabled(en_errdownbtn);
		meiErrordown.setEnabled(en_errdownbtn);
	}

	private CPopupRefSortList getHkamokuArray(CAcRefText txt, CKamokuRec kamoku, CDateRec dt) {

		// Returns null without a message when there is no account or it has no hojo; an empty
		// filtered list sets an error label on txt instead.
		if (kamoku == null || !kamoku.HasHojo) {
			return null;
		}

		// Also stores the filtered list in HkamokuArray, overwriting the previous account's list.
		HkamokuArray = CRefTables.getHojokamoku(kamoku.ID).canReferByBumon(RefTables, MySumBumonCDs);

		if (HkamokuArray==null || HkamokuArray.getSize() == 0 ) {
			setErrMsgLabel( txt,CMessages.getMessage(9),CMessages.getMessage(11));
			return null;
		}
		else {
			return new CPopupRefSortList(this, HkamokuArray, dt);
		}
	}

	private CPopupRefSortList getBumonArray(CAcRefText txt, CKamokuRec kamoku, CDateRec dt) {
		// Whether the account takes a bumon is judged by the date in the date text field, not by
		// dt.
		if (kamoku == null || !kamoku.hasBumon(getDateRecFromtxtDendt())) {
			return null;
		}

		// Uses the BumonArray prepared earlier by setInpBumonRefArray; if it was never set, this
		// reports the error label.
		if (BumonArray == null || BumonArray.getSize() == 0) {
			setErrMsgLabel( txt,CMessages.getMessage(9),CMessages.getMessage(12));
			return null;
		}
		else {
			return new CPopupRefSortList(this, BumonArray, dt);
		}
	}

	private CPopupRefSortList getBzTorihikiArray(CAcRefText txt, CKamokuRec kamoku, CHojokamokuRec hojoKamoku, CDateRec dt) {

		if (!hasTorihiki(kamoku, hojoKamoku)) return null;

		BzTorihikiArray = CRefTables.getBZTorihikisakiWithSonota().canReferByBumon(RefTables, MySumBumonCDs);

		// An empty list shows an error label only under isTorihikiZanKanri(); otherwise null is
		// returned silently.
		if (BzTorihikiArray == null || BzTorihikiArray.getSize() == 0) {
			if (isTorihikiZanKanri()) {
				setErrMsgLabel(txt, CMessages.getMessage(9), CMessages.getMessage(20));
			}
			return null;
		}
		else {
			return new CPopupRefSortList(this, BzTorihikiArray, dt);
		}
	}

	private void getKensakuDenpyo(SyreLiaEvent e, int lineno) {

		// 指定行番号を含む伝票を探す
		boolean iskenSakuDenpyo = false;
		// Scans every voucher for a line whose lineno equals the requested one; lines with lineno
		// 0 or below never match.
		for (int i = 0; i < Denpyos.length; i++) {
			for (int j = 0; j < Denpyos[i].Meisai.size(); j++) {
				CDenpyoLine line = (CDenpyoLine)Denpyos[i].Meisai.get(j);
				if (line.lineno > 0 && lineno == line.lineno) {
					denpyoIndex = i;
					Denpyo = Denpyos[denpyoIndex];
					iskenSakuDenpyo = true;
					break;
				}

			}
		}

		// When nothing matches, a message is shown and the current voucher and view are left
		// unchanged.
		if (!iskenSakuDenpyo) {
			CMsgBox.show(myFrame, 4194339, "CCnvDenPreviewFrm", 16);
			return;
		}

		// A voucher was found: scroll to its top, redraw, refresh the navigation controls and run
		// finalCheck so its errors are shown.
		TopIndex[Bodysu] = 0;

		dispContents(0);
		setEnabledUpDown();
		finalCheck();
	}

	private void ShowTree() {

		// The side is taken from the column holding focus; any column other than txtkarikamoku is
		// treated as the credit side.
		KariKashi = (CurrentField == txtkarikamoku);

		CAcRefText kamoku =  (KariKashi) ? txtkarikamoku[CurrentIndex] : txtkashikamoku[CurrentIndex];
		CAcRefText Hkamoku =  (KariKashi) ? txtkarihkamoku[CurrentIndex] : txtkashihkamoku[CurrentIndex];
		CDateRec dt;


		// 決算修正仕訳の場合はポップアップ用の日付チェックを使う
		if (Denpyo.isKessan) {
			// Closing-adjustment vouchers use the popup date check; a nonzero result from either
			// check passes a null date to the dialog.
			dt = (checktxtDendtFromPopup(null) != 0) ? null : Denpyo.DenDate;
		}
		else {
			dt = (checktxtDendt(null) != 0) ? null : Denpyo.DenDate;
		}

		// The resizer is cloned when present, so the dialog gets its own copy.
		CHKamokuTreeDlg tree = new CHKamokuTreeDlg(this, kamoku, dt, (resizer == null) ? null : (CResizer) resizer.clone());
		tree.setBumonRestrict(MySumBumonCDs, false);

		// Pre-selects the account currently in the field so the tree opens on it.
		tree. KamokuRec  =   (CKamokuRec    )kamoku. getRefRec();
		tree.Show();
		CKamokuRec kamokuRec = tree.KamokuRec;
		CHojokamokuRec hojokamokuRec = tree.HojokamokuRec;

		// Shiwake is the side of the Meisai line at the focused row plus the scroll offset.
		Shiwake = (KariKashi) ? ((CDenpyoLine)Denpyo.Meisai.elementAt(CurrentIndex + TopIndex[Bodysu])).Karikata :
								((CDenpyoLine)Denpyo.Meisai.elementAt(CurrentIndex + TopIndex[Bodysu])).Kashikata;

		if (kamokuRec != null) {
			// 科目フィールドを更新
			pnlFG.fakeFocusGain(kamoku);
			// The flag is on only while setText runs, then the reference record is set directly
			// from the selection.
			kamoku.setAtSetTextByPopup( true );
			kamoku.setText( kamokuRec.HyojiMeisho );
			kamoku.setAtSetTextByPopup( false );
			kamoku.setRefRec(kamokuRec);

			pnlFG.fakeFocusLost();
		}

		if (hojokamokuRec != null) {
			// 補助科目フィールドを更新
			pnlFG.fakeFocusGain(Hkamoku);
			Hkamoku.setAtSetTextByPopup( true );
			Hkamoku.setText( hojokamokuRec.HyojiMeisho );
			Hkamoku.setAtSetTextByPopup( false );
			Hkamoku.setRefRec(hojokamokuRec);

			pnlFG.fakeFocusLost();

			// Focus goes to the hojo field when a hojo was chosen, otherwise back to the account
			// field.
			Hkamoku.requestFocus();
		}
		else {
			kamoku.requestFocus();
		}
	}


	/**
	 * 最大桁数設定
	 */
	protected void setMaxKetasu() {
		// The tekiyo length limit depends on the KigyoZaimuType of the logged-in user; the
		// torihiki limit below is fixed at 40.
		txtkariTekiyo   .setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
		txtkashiTekiyo  .setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));

		txtkariTorihiki.setMaxLen(40);
		txtkashiTorihiki.setMaxLen(40);

	}
    /**
     * 描画対象フィールドの設定。
     */
    protected void setFieldToPaint() {
        super.setFieldToPaint();

        // 対象列：最少インデックス
		pnlFG.SttCompo = txtkarikamoku   ;
		// Painting covers the columns from the debit account field through the credit amount
		// field, from index 0.
		pnlFG.EndCompo = txtkashikn      ;
		pnlFG.MinIndex = 0;

    }
	public void show() {
		// The order matters: reference arrays must exist before dispContents draws, and
		// setEnabledUpDown redraws other vouchers before finalCheck checks the current one.
		super.show();
		setRefArrays();
		firstResetMojiSize();
		dispContents(0);
		setEnabledUpDown();
		finalCheck();
	}

	protected void setRefArrays() {
			KamokuArray	        = CRefTables.getKamoku();
			ZeikbnArray         = CRefTables.getZeiKbn();
			// Only tekiyo is filtered by bumon here; hojo, bumon and torihiki lists are loaded by
			// their own helpers.
			TekiyoArray         = CRefTables.getTekiyo(1      ).canReferByBumon(RefTables, MySumBumonCDs);

	}


	/**
	 * 入力部門配列をメンバ変数にセットします。
	 */
	protected void setInpBumonRefArray() {
		BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());
		// The extra entry is added only when all three conditions hold and the filtered list
		// exists.
		if (InputRestrict.hasAllAuthority() && BumonArray != null && MenuFrm.useSonotaBumon()) {
			BumonArray = BumonArray.addSonotaInpBumon();
		}

	}
	/**
	 * 引数 paste_no で指定される番号の伝票行を返します。
	 */
	protected Object getLineObject(int paste_no) {

		// paste_no is used directly as a Meisai index, with no scroll offset added.
		return Denpyo.Meisai.elementAt(paste_no);

	}
	/**
	 * 指定されたインデックス(内部列用：0 スタート)から指定された行範囲を挿入します。
	 */
	protected void insertLine(int curno, CXmlIO[] rangeLines) {

		// Only element curno of rangeLines is inserted per call; anything that is not a
		// CDenpyoLine is ignored.
		if (!(rangeLines[curno] instanceof CDenpyoLine)) {
			return;
		}

		DenpyoLine = (CDenpyoLine) rangeLines[curno];

		// Data Clear
		DenpyoLine.Karikata.clearShiharaiData();
		DenpyoLine.Kashikata.clearShiharaiData();

		DenpyoLine.setup(Denpyo.DenDate);
		DenpyoLine.consistencyCheck(Denpyo.DenDate);

		// 科目IDが空の場合は科目をクリア
		if (DenpyoLine.Karikata.KamokuID != null && DenpyoLine.Karikata.KamokuID.length() == 0) {
			DenpyoLine.Karikata.Kamoku = null;
		}
		if (DenpyoLine.Kashikata.KamokuID != null && DenpyoLine.Kashikata.KamokuID.length() == 0) {
			DenpyoLine.Kashikata.Kamoku = null;
		}

		DenpyoLine.Fusen    = null;

		// The pasted line is detached from its source: no fusen and GyoNo -1.
		DenpyoLine.GyoNo = -1;

		// Example: CurrentIndex 2, TopIndex 5, curno 1 inserts at Meisai index 8, so consecutive
		// curno values keep the pasted range in order.
		Denpyo.Meisai.add(CurrentIndex + TopIndex[Bodysu]+ curno, DenpyoLine);

	}
	/**
	 * 指定されたインデックス(内部列用：0 スタート)から指定された行数を削除します。
	 */
	protected void deleteLine(int startIdx, int endIdx) {

		int lineNo = endIdx - startIdx;
		Denpyo.deleteLine(lineNo);
	}
	/**
	 * ホットキーの処理。
	 */
	protected void this_keyPressed(KeyEvent e) {

		// The superclass handles the generic keys over rows 0 to Meisai.size(); PageUp and
		// PageDown then act as the voucher buttons, only when those are enabled.
		super.this_keyPressed(e, 0, Denpyo.Meisai.size());

		if (e.getKeyCode() == e.VK_PAGE_UP) {
			if (btnDenup.isEnabled()) {
				btnDenup.requestFocus();
				btnDenup_actionPerformed(null);
			}
		} else if (e.getKeyCode() == e.VK_PAGE_DOWN) {
			if (btnDendown.isEnabled()) {
				btnDendown.requestFocus();
				btnDendown_actionPerformed(null);
			}
		}
	}

	/**
	 * Frame Title areaのｾｯﾄ
	 */
	protected void setTitleLabels() {

		// The title label is set before the superclass fills the remaining title fields.
		lblTitle.setText(getLabelTitle());

		super.setTitleLabels();

	}
	/**
	 * 行挿入処理
	 * @param e ActionEvent
	 */
	protected void btnF2_actionPerformed(ActionEvent e) {
		// Shift hands the key to the superclass; otherwise a focused row is required, and Ctrl
		// chooses one side instead of the whole line.
		if (IsShiftPressed) {
			super.btnF2_actionPerformed(e);
			return;
		}
		if (CurrentIndex < 0) {
			return;
		}

		clearSelectedLine();

		if ((e.getModifiers() & e.CTRL_MASK) != 0) {
			insertShiwake();
		} else {
			insertDenpyoLine();
		}
	}
	/**
	 * 伝票行挿入
	 */
	private void insertDenpyoLine() {
		// 現在ﾌｨｰﾙﾄﾞのIndeｯｸｽがない場合
		if (CurrentIndex < 0) {
			return;
		}
		// createNewDenpyoLine fills the DenpyoLine field; it is inserted at the focused row,
		// pushing that row down, and the redraw keeps the scroll offset.
		createNewDenpyoLine();
		Denpyo.Meisai.add(CurrentIndex + TopIndex[Bodysu], DenpyoLine);
		dispContents(TopIndex[Bodysu]);
		setModified(true);
		getCurrentCompo().requestFocus();
	}
	/**
	 * 仕訳挿入
	 */
	private void insertShiwake() {
		// 現在ﾌｨｰﾙﾄﾞのIndeｯｸｽがない場合
		if (CurrentIndex < 0) {
			return;
		}

		// 0 is the debit side, 1 the credit side; -1 returns without redrawing or marking the
		// voucher modified.
		switch(getCurrentPosition()) {
		case 0 :
			Denpyo.insertShiwake(TopIndex[Bodysu] + CurrentIndex, true);
			break;
		case 1 :
			Denpyo.insertShiwake(TopIndex[Bodysu] + CurrentIndex, false);
			break;
		default :
			return;
		}
		dispContents(TopIndex[Bodysu]);
		setModified(true);
		getCurrentCompo().requestFocus();
	}
	/**
	 * 行削除処理
	 * @param e ActionEvent
	 */
	protected void btnF3_actionPerformed(ActionEvent e) {
		if (IsShiftPressed) {
			super.btnF3_actionPerformed(e);
			return;
		}
		if (CurrentIndex < 0) {
			return;
		}

		clearSelectedLine();

		if ((e.getModifiers() & e.CTRL_MASK) != 0) {
			deleteShiwake();
		} else {
			deleteDenpyoLine();
		}
	}
	/**
	 * 伝票行削除
	 */
	private void deleteDenpyoLine() {
		// Indexがないければ
		if (CurrentIndex < 0) {
			return;
		}
		// After the delete the view scrolls up one row when TopIndex > 0; for example TopIndex 3
		// redraws from 2, so the view does not run past the shortened list.
		Denpyo.deleteLine(CurrentIndex + TopIndex[Bodysu]);
		dispContents(TopIndex[Bodysu] > 0 ? TopIndex[Bodysu] - 1 : TopIndex[Bodysu]);
		setModified(true);
		getCurrentCompo().requestFocus();
	}
	/**
	 * 仕訳削除
	 */
	private void deleteShiwake() {
		// 現在ﾌｨｰﾙﾄﾞのIndeｯｸｽがない場合
		if (CurrentIndex < 0) {
			return;
		}
		switch(getCurrentPosition()) {
		case 0 :
			Denpyo.deleteShiwake(TopIndex[Bodysu] + CurrentIndex, true);
			break;
		case 1 :
			Denpyo.deleteShiwake(TopIndex[Bodysu] + CurrentIndex, false);
			break;
		default :
			return;
		}
		// Same scroll-back rule as deleteDenpyoLine after removing one side.
		dispContents(TopIndex[Bodysu] > 0 ? TopIndex[Bodysu] - 1 : TopIndex[Bodysu]);
		setModified(true);
		getCurrentCompo().requestFocus();
	}
	/**
		 * 貸方／借方を判定します
		 * 0:借方 1:貸方 -1:現在行なし
		 */
		private int getCurrentPosition() {
			int flg = -1;

			// Any debit column gives 0; every other focused field, including those not listed,
			// gives 1.
			if (CurrentIndex >= 0) {
				flg = ((CurrentField == txtkarikamoku)
					| (CurrentField == txtkarihkamoku)
					| (CurrentField == txtkaritekiyo)
					| (CurrentField == txtkaribumon)
					| (CurrentField == txtkarizeikbn)
					| (CurrentField == txtkarikn)
					| (CurrentField == txtkarizeikn)
					| (CurrentField == txtkaritorihiki)
					| (CurrentField == txtkaridummy1))
					? 0 : 1;
			}
			return flg;
		}
}
