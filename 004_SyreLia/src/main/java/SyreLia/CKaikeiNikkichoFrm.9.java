package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CBumonRec;
import AcData.CChoboLine;
import AcData.CFusenRec;
import AcData.CHojokamokuRec;
import AcData.CKaikeiNikkichoArray;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;

import AcMenu.CAcMenuFrm;

import CmData.CAcException;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CSelDate;
import CmData.CSjis;
import CmData.CXmlIO;
import CmData.IEjbAction;

import CmEntry.CMojiSizeControl;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;

public class CKaikeiNikkichoFrm extends CSyreLiaFrm2 {
	private IEjbAction EjbAction = null;

	private CKaikeiNikkichoArray MyArray;

	private int MaxMeisai = 22;

	private CDateRec DenpyoDate = null;

	private CKamokuRec HeaderKamoku = null;
	private CHojokamokuRec HeaderHKamoku = null;
	private CBumonRec HeaderBumon = null;

	private CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

	private Vector SavedChoboHolders;
	private CCmSelInfo SavedSelInfo;

	private CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();

	private boolean DirectionNormal = true;

	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CAcText txtHeaderDendt = new CAcText();
	CAcRefText txtHeaderKamoku = new CAcRefText();
	CAcRefText txtHeaderHKamoku = new CAcRefText();
	CAcRefText txtHeaderBumon = new CAcRefText();
	CAcButton btnShushi = new CAcButton();
	JButton btnDirection = new JButton();

	/**
	 * These arrays take their length from MaxMeisai when the field is initialised (22). Later
	 * changes through setMaxMeisaiForAp do not resize them.
	 */
	CAcButton[] btnfusen = new CAcButton[MaxMeisai];
	CAcRefText[] txtkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txthkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
	CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtshohizei = new CAcKingakuText[MaxMeisai];

	/**
	 * The element type is fixed once, at construction, by isTorihikiZankanri.
	 */
	CAcRefText[] txttorihiki = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	CAcRefText[] txtcodetekiyo = new CAcRefText[MaxMeisai];
	CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];

	JScrollBar jScrollBar1 = new JScrollBar();

	CRefArray HeaderKamokuArray = new CRefArray();
	CRefArray HeaderBumonArray = new CRefArray();

	private int rtnFukugen;

	/**
	 * Checks only non-blank lines with status 3 or 4. Each one is checked against its own DenDate.
	 */
	private void consistencyfinalCheck() {
		int iMin = MyArray.getMinIndex();
		int iMax = MyArray.getMaxIndex();

		// The upper bound is exclusive, so the line at getMaxIndex() is not visited.
		for (int i = iMin; i < iMax; i++) {
			CChoboLine line = MyArray.get(i);

			if (!line.isBlank() && (line.getStatus() == 4
					|| line.getStatus() == 3)) {
				line.Ji.consistencyCheck(line.DenDate);
				line.Aite.consistencyCheck(line.DenDate);
			}
		}
	}

	
	private void setIsReversed(boolean reversed, CChoboLine line) {
		line.isReversed = reversed;
	}

	private void showFusen(int invokedIndex) {
		CChoboLine lineInto = MyArray.get(invokedIndex);
		// In exec mode 3, a status-3 line does not open the tag dialog.
		if (ExecMode == 3 && lineInto.getStatus() == 3) {
			return;
		}

		// A line that has other departments shows message 155 instead of the dialog.
		if (lineInto.HasOtherBumon) {
			CMsgBox.show(this, 155, "", "CChoboFrm");
			return;
		}

		// Reuses the line's existing tag record, or creates a new one. Either way it is given type
		// 1 and tied to this slip and row before the dialog opens.
		CFusenRec rec = lineInto.Fusen;
		if (rec == null) {
			rec = new CFusenRec();
		}
		rec.Type = 1;
		rec.DenpyoCD = lineInto.DenpyoCD;
		rec.DenpyoGyoNo = lineInto.GyoNo;

		MyArray.readyForFusen(invokedIndex);
		// The dialog's result replaces the line's tag. A result whose Style is negative means "no
		// tag", so it is stored as null.
		lineInto.Fusen = new CFusenDlg(this, btnfusen[CurrentIndex], rec, MyArray,
				resizer == null ? null : (CResizer) resizer.clone()).showDlg();
		if (lineInto.Fusen != null && lineInto.Fusen.Style < 0) {
			lineInto.Fusen = null;
		}
		// Redraws the page that was showing, then hands focus back to the current field.
		dispContents(TopIndex[Bodysu]);
		getCurrentCompo().requestFocus();
	}

	public void motoDenpyoClosed() {
		super.motoDenpyoClosed();
	}

	protected boolean lineIsBlank(int index) {
		return MyArray.get(index).isBlank();
	}

	private void showTree() {
		CHKamokuTreeDlg dlg = new CHKamokuTreeDlg(this, txtkamoku[CurrentIndex], DenpyoDate,
				resizer == null ? null : (CResizer) resizer.clone());

		dlg.setBumonRestrict(MySumBumonCDs, false);

		dlg.KamokuRec = (CKamokuRec) txtkamoku[CurrentIndex].getRefRec();
		dlg.setNeedSonotaHojo(MenuFrm.useSonotaHojo());

		dlg.Show();

		setTextBodyKamoku(dlg.KamokuRec, dlg.HojokamokuRec);
	}

	private void setTextBodyKamoku(CKamokuRec Kamoku, CHojokamokuRec HKamoku) {
		if (Kamoku != null) {
			// The fake focus gain and loss wrap the change as if the field had been focused. The
			// popup flag is set only while the text is written.
			pnlFG.fakeFocusGain(txtkamoku[CurrentIndex]);

			txtkamoku[CurrentIndex].setAtSetTextByPopup(true);
			txtkamoku[CurrentIndex].setText(Kamoku.HyojiMeisho);
			txtkamoku[CurrentIndex].setAtSetTextByPopup(false);
			txtkamoku[CurrentIndex].setRefRec(Kamoku);

			pnlFG.fakeFocusLost();
		}

		if (HKamoku != null) {
			pnlFG.fakeFocusGain(txthkamoku[CurrentIndex]);

			txthkamoku[CurrentIndex].setAtSetTextByPopup(true);
			txthkamoku[CurrentIndex].setText(HKamoku.HyojiMeisho);
			txthkamoku[CurrentIndex].setRefRec(HKamoku);
			txthkamoku[CurrentIndex].setAtSetTextByPopup(false);
			pnlFG.fakeFocusLost();

			// Focus goes to the sub-account field when one was picked, otherwise to the account
			// field.
			txthkamoku[CurrentIndex].requestFocus();
		} else {
			txtkamoku[CurrentIndex].requestFocus();
		}
	}

	/**フレームを閉じる。
	 */
	public void dispose() {
		// A disconnect error is ignored so that closing continues.
		try {
			if (EjbAction != null) {
				EjbAction.disconnect();
			}
		} catch (CAcException e) {
		}

		try {
			// A terminate error is reported, but closing still goes on.
			motoDenpyo.terminate();
		} catch (CAcException e) {
			e.printStackTrace();
			CMsgBox.show(this, e);
		}

		// Receiving stops before the lock is released. The array is reset only if this frame set
		// it up.
		MyArray.stopReceiving();
		releaseLock();
		if (IsMyArray) {
			try {
				MyArray.initializeDenpyo();
			} catch (CAcException e) {
				CMsgBox.show(this, e);
			}
			MyArray.terminateDenpyo();
			IsMyArray = false;
		}

		// Clears the frame state before the superclass disposes it.
		IsLocked = false;

		setModified(false);

		IsHyoji = false;
		ExecMode = 3;

		super.dispose();
	}

	private boolean releaseLock() {
		MyArray.stopReceiving();
		// A lock is released only when one is held. If release fails, the error is shown and false
		// is returned.
		if (IsLocked) {
			try {
				MyArray.release();
			} catch (CAcException e) {
				CMsgBox.show(this, e);
				return false;
			}
		}
		return true;
	}

	protected void processWindowEvent(WindowEvent e) {
		// Closing the window goes through the F12 handler. The default close handling is never
		// reached for that event.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			this.btnF12_actionPerformed(null);
		}else {
			super.processWindowEvent(e);
		}
	}

	public void finalize() throws Throwable {
		// Guarded by IsMyArray, so it does nothing after dispose has already terminated the array.
		if (IsMyArray) {
			MyArray.terminateDenpyo();
			IsMyArray = false;
		}
		super.finalize();
	}

	protected CCmSelInfo getSelInfo() {
		boolean selInfoOK = true;
		// An empty or invalid header date clears MySelInfo. The superclass is called in either
		// case.
		if (txtHeaderDendt == null || CSjis.AcTrim(txtHeaderDendt.getText()).equals("")) {
			selInfoOK = false;
		}
		if (selInfoOK) {
			if (new CDateRec(txtHeaderDendt.getText()).checkDate() != 0) {

				selInfoOK = false;
			}
		}
		if (selInfoOK) {
			setSelInfoFromHeader();
		} else {
			MySelInfo = null;
		}

		return super.getSelInfo();
	}

	private void settxtHeaderHojo(CHojokamokuRec rec) {
		if (rec != null) {
			HeaderHKamoku = rec;
			txtHeaderHKamoku.setText(getDispHyojiMeisho(rec));
			txtHeaderHKamoku.setRefRec(rec);
		} else {
			HeaderHKamoku = null;
			txtHeaderHKamoku.setText("");
			txtHeaderHKamoku.setRefRec(null);
		}
	}

	private CAcRefText getHeaderBumonObject() {
		return new CAcRefText();
	}

	private boolean isNyuryokuEnabled() {
		if (DenpyoDate == null) {
			return false;
		}
		if (DenpyoDate.checkDate() != 0) {
			return false;
		}
		if (DenpyoDate.checkDate() != 0) {
			return false;
		}
		if (NendoInfo.NyuryokuKano.inRange(DenpyoDate)) {
			return true;
		}
		if (NendoInfo.NyuryokuKano.inRange(DenpyoDate)) {
			return true;
		}
		return false;
	}

	protected boolean isWidesize() {
		return true;
	}

	private CRefArray getBodyTorihikiArray(CKamokuRec kamoku, CHojokamokuRec hkamoku) {
		// Returns null when the account and sub-account have no business partner.
		if (hasTorihiki(kamoku, hkamoku)) {
			return CRefTables.getBZTorihikisakiWithSonota().canReferByBumon(RefTables, MySumBumonCDs);
		}
		return null;
	}

	private void btnDirection_actionPerformed(ActionEvent e) {
		// Each press toggles the cursor direction between rightward and downward and updates the
		// button label.
		DirectionNormal = !DirectionNormal;
		dispDirectionText();

		getCurrentCompo().requestFocus();
	}

	private void dispDirectionText() {
		if (DirectionNormal) {
			btnDirection.setText("移動→");
		} else {
			btnDirection.setText("移動↓");
		}
	}

	// UIにヘッダの状態を合わせる
	private boolean setHeaderFromSelInfo(CSelInfo selInfo) {
		// Returns false as soon as any piece of the saved selection is missing or unknown. Header
		// fields set before that point keep their new values.
		if (selInfo == null) {
			return false;
		}
		CSelDate selDate = selInfo.getSelDate();
		if (selDate == null) {
			return false;
		}

		settxtHeaderDenpyoDate(selDate.getStart());

		CSelHojokamokuRec hkamokuRec = selInfo.getKamokuID();

		HeaderKamokuArray = getHeaderKamokuArray(); // 科目列再構築
		CKamokuRec rec = (CKamokuRec) HeaderKamokuArray.get(hkamokuRec.KamokuID);
		if (rec == null) {
			return false;
		}
		settxtHeaderKamoku(rec); // 科目設定

		// The sub-account and department fields are enabled only when the account has them.
		// Otherwise they are disabled.
		if (HeaderKamoku.hasHojokamoku()) { // 科目に合わせてlistも準備
			if (hkamokuRec == null || hkamokuRec.HojokamokuID == null) {
				return false;
			}

			CRefArray hkamokuArray = CRefTables.getHojokamoku(HeaderKamoku.ID, DenpyoDate,
					MenuFrm.useSonotaHojo());

			CHojokamokuRec hkamoku = (CHojokamokuRec) hkamokuArray.get(hkamokuRec.HojokamokuID);
			if (hkamoku == null) {
				return false;
			}

			settxtHeaderHojo(hkamoku);
			txtHeaderHKamoku.setAcEditable(true);
			txtHeaderHKamoku.setEnabled(true);
		} else {
			txtHeaderHKamoku.setAcEditable(false);
			txtHeaderHKamoku.setEnabled(false);
		}

		if (HeaderKamoku.hasBumon(DenpyoDate)) { // 科目に部門がある場合のみ設定
			String headerBumonId = selInfo.getBumonID();

			if (headerBumonId == null) {
				return false;
			}

			HeaderBumonArray = getHeaderBumonArray();
			CBumonRec headerBumon = (CBumonRec) HeaderBumonArray.get(headerBumonId);

			if (headerBumon == null) {
				return false;
			}

			settxtHeaderBumon(headerBumon);
			txtHeaderBumon.setAcEditable(true);
			txtHeaderBumon.setEnabled(true);
		} else {
			txtHeaderBumon.setAcEditable(false);
			txtHeaderBumon.setEnabled(false);
		}

		return true;
	}

	public static CDateTime hasSavedXml(CLoginInfo loginInfo) throws CAcException {
		return CKaikeiNikkichoArray.getSavedXmlTime(loginInfo);
	}

	private int readyFukugen() {
		try {
			// Element 0 is the selection info. Every later element is a line holder whose line is
			// set up as it is read.
			CXmlIO[] xmlios = (CXmlIO[]) CKaikeiNikkichoArray.readSavedXml(CLoginInfo.getLoginInfo());

			// Returns 0 when nothing is saved, 1 when data is loaded, and -1 after an error. The
			// saved state is cleared on both 0 and -1.
			if (xmlios == null) {
				SavedSelInfo = null;
				SavedChoboHolders = null;

				return 0;
			}

			Vector sch = new Vector(); // 対象伝票選択情報保持列準備

			for (int i = 0; i < xmlios.length; i++) {
				if (i == 0) { // 最初に選んでいる情報をSelInfoとする
					SavedSelInfo = (CSelInfo) xmlios[i];
				} else {
					CKaikeiNikkichoArray.KNChoboHolder holder = (CKaikeiNikkichoArray.KNChoboHolder) xmlios[i];
					sch.add(holder);
					holder.Line.setup();
				}
			}

			SavedChoboHolders = sch;

			return 1;
		} catch (CAcException e) {
			CMsgBox.show(this, e);
		}
		SavedSelInfo = null;
		SavedChoboHolders = null;

		return -1;
	}

	private int doFukugen() {
		// Return codes: 3 means still receiving or a load error, 2 means a bad header, 1 means the
		// date is outside the input range, and 0 means restored.
		if (MyArray.isReceiving()) {
			return 3; // Exを出さない
		}

		clearSelectedLine();

		if (!setHeaderFromSelInfo((CSelInfo) SavedSelInfo)) {
			return 2;
		}

		if (!NendoInfo.NyuryokuKano.inRange(DenpyoDate)) {
			return 1;
		}

		if (checkHeaderItems(true) != null) {
			return 2; // 選択が異常
		}

		setSelInfoFromHeader();
		setStartThread();
		MyArray.clear();

		// ExecMode is set to 2 before the wait runs, so fukugen receives true.
		ExecMode = 2;

		CatchEx = null;

		// Exceptions inside execute are stored in CatchEx and handled after go() returns.
		new CAcWait(this, CMessages.getMessage(57), null) {
			public void execute() {
				releaseLock();

				try {
					MyArray.initializeDenpyo();
					rtnFukugen = MyArray.fukugen((CSelInfo) MySelInfo, (ExecMode == 2),
							MaxMeisai, SavedChoboHolders, HeaderBumon);
				} catch (CAcException e) {
					e.printStackTrace();
					CatchEx = e;
				}
			}
		}.go();

		if (CatchEx != null) {
			setEndThread();
			CMsgBox.show(this, CatchEx);
			setClearScreen();

			return 3;
		}

		setEndReading();
		// The thread end is signalled here only when loading has finished. Otherwise it is left
		// open while receiving continues.
		if (!MyArray.isReceiving()) {
			setEndThread();
		}

		setShoriType(true);

		IsHyoji = true;
		setShuShiBtnEnabled();
		dispLblShushi();
		dispContents(0);

		dispZandaka();

		// After a restore, the frame is marked modified.
		setModified(true);

		return 0;
	}

	protected boolean isCurrentSet(SyreLiaEvent e) {
		// Events from the income/expense button do not change the current field.
		if (e.Source == btnShushi) {
			return false;
		}
		return true;
	}



	protected long getMyHelpTopic() {
		return 1010010010127l;
	}

	public void setImeModeOfFields(CEntryCommonSetting commonSetting) {
		commonSetting.setImeMode(3, txtHeaderKamoku);
		commonSetting.setImeMode(4, txtHeaderHKamoku);
		commonSetting.setImeMode(5, txtHeaderBumon);

		commonSetting.setImeMode(3, txtkamoku);
		commonSetting.setImeMode(4, txthkamoku);
		commonSetting.setImeMode(6, txtzeikbn);
		commonSetting.setImeMode(2, txttorihiki);
		commonSetting.setImeMode(1, txttekiyo);
	}

	public void setCodeDispChanged(boolean useCodeDisp) {
		for (int i = 0; i < MaxMeisai; i++) {
			txtkamoku[i].setCodeDisp(useCodeDisp);
			txthkamoku[i].setCodeDisp(useCodeDisp);
		}
		changeDispType(txtHeaderKamoku, useCodeDisp);
		changeDispType(txtHeaderHKamoku, useCodeDisp);
		changeDispType(txtHeaderBumon, useCodeDisp);
	}

	protected JComponent getFirstCompo() {
		return txtHeaderKamoku;
	}

	void meiMojiSizeNormal_actionPerformed(ActionEvent e) {
		changeMojiSize(CMojiSizeControl.SIZE_NORMAL, true);
	}

	void meiMojiSizeLarge_actionPerformed(ActionEvent e) {
		changeMojiSize(CMojiSizeControl.SIZE_LARGE, true);
	}

	protected void prepareMojiResizeComponent() {
		Font largeFont = CAcConstant.FONT_LARGE;

		prepareMojiResizeComponent(null, btnfusen, 1);
		prepareMojiResizeComponent(largeFont, txtkamoku, 1);
		prepareMojiResizeComponent(largeFont, txthkamoku, 1);
		prepareMojiResizeComponent(largeFont, txtzeikbn, 1);
		prepareMojiResizeComponent(largeFont, txtkingaku, 1);
		prepareMojiResizeComponent(largeFont, txtshohizei, 1);
		prepareMojiResizeComponent(largeFont, txttorihiki, 1);
		prepareMojiResizeComponent(largeFont, txtcodetekiyo, 1);
		prepareMojiResizeComponent(largeFont, txttekiyo, 1);
	}

	protected void resetMojiSizeForAp(byte mode) {
		setUseBodyComponent(mode, btnfusen);
		setUseBodyComponent(mode, txtkamoku);
		setUseBodyComponent(mode, txthkamoku);
		setUseBodyComponent(mode, txtzeikbn);
		setUseBodyComponent(mode, txtkingaku);
		setUseBodyComponent(mode, txtshohizei);
		setUseBodyComponent(mode, txttorihiki);
		setUseBodyComponent(mode, txttekiyo);
	}

	protected void setMaxMeisaiForAp(int size, int maxMeisai) {
		this.MaxMeisai = maxMeisai;
	}

	protected JScrollBar getScrollBarForAp(int size) {
		return jScrollBar1;
	}

	protected int getMinDataIndex(int bodysize) {
		return MyArray.getMinIndex();
	}

	protected int getMaxDataIndex(int bodysize) {
		// A body size of 0 reads getMaxIndex(1), and any other size reads getMaxIndex(2).
		// Subtracting 1 gives the last valid index, for example 30 gives 29.
		if (bodysize == 0) {
			return MyArray.getMaxIndex(1) - 1;
		} else {
			return MyArray.getMaxIndex(2) - 1;
		}
	}

	protected void changeMojiSize(byte mode, boolean allMode) {
		changeMojiSizeForAllBodyes(mode, allMode);
	}
}
