/*
 * A form that browses and edits journal slips held in a CDenpyoArray. The header date fields and
 * month toggles set a date range. getSelInfo checks that range, and dispData loads the matching
 * slips from the server inside a CAcWait task before showing them. tgbKensaku_open keeps a date
 * element in DetailsSelInfo in step with the header, opens the search dialog and copies its dates
 * back. Sticky notes and account-tree dialogs write their results back into the current line and
 * its reference fields. dispose stops any read in progress, releases the lock and terminates the
 * array.
 */
package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CFusenRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.MstRec.CAcNendo;

import AcMenu.CAcMenuFrm;

import CmData.CAcException;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CSjis;
import java.awt.event.WindowEvent;
import javax.swing.JComponent;

/**
 * <p>タイトル: CDenpyoShinkeishikiFrm</p>
 * <p>説明    : 伝票（新形式）</p>
 */

public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm2{
	/**
	 * Set to true in dispose just before initializeDenpyo, so that call runs at most once.
	 */
	protected boolean InitFlg = false;
	protected CDenpyoArray MyArray;
	protected CDateRec HeaderSttDate;
	protected CDateRec HeaderEndDate;
	protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
	protected CCmSelInfo DetailsSelInfo = new CSelInfo();
	/**
	 * Stays -1 until a search dialog returns a date element; it becomes the mode of any new
	 * CSelDate built in tgbKensaku_open.
	 */
	protected int SelDateMode = -1;
	CAcMenuFrm MenuFrm = (CAcMenuFrm)CAcMenuFrm.getAcMenu();
	/**
	 * Record to find again after a mode 2 reload in dispData.
	 */
	protected CDenpyoArray.CDenpyoRecTanshiki mFocusedTanshiki;
	/**
	 * Integer.MAX_VALUE until the mode 2 search finds mFocusedTanshiki; it then holds the top
	 * index.
	 */
	protected int mFocusingTopIndex;
	/**
	 * Row offset of the found record from mFocusingTopIndex; Integer.MAX_VALUE when it was not
	 * found.
	 */
	protected int mFocusingScrIndex;
	/**
	 * Checked by the search loop in dispData, which stops once this is true and the search has
	 * reached the array's minimum index.
	 */
	protected boolean isReadEnded = false;
	/**
	 * True only until the first CKensakuTanshikiDlg is built.
	 */
	protected boolean isDlgFirstCall = true;

	// header
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CAcText txtSttdendt = new CAcText();
	CAcText txtEnddendt = new CAcText();
	/**
	 * Indices 0 to 11 in setGetsuCurrent are the twelve periods of the current year; tgbGetsu21 to
	 * tgbGetsu24 map to 12 to 15, the first four periods of the next year.
	 */
	CAcToggleButton tgbGetsu1 = new CAcToggleButton();
	CAcToggleButton tgbGetsu2 = new CAcToggleButton();
	CAcToggleButton tgbGetsu3 = new CAcToggleButton();
	CAcToggleButton tgbGetsu4 = new CAcToggleButton();
	CAcToggleButton tgbGetsu5 = new CAcToggleButton();
	CAcToggleButton tgbGetsu6 = new CAcToggleButton();
	CAcToggleButton tgbGetsu7 = new CAcToggleButton();
	CAcToggleButton tgbGetsu8 = new CAcToggleButton();
	CAcToggleButton tgbGetsu9 = new CAcToggleButton();
	CAcToggleButton tgbGetsu10 = new CAcToggleButton();
	CAcToggleButton tgbGetsu11 = new CAcToggleButton();
	CAcToggleButton tgbGetsu12 = new CAcToggleButton();
	CAcToggleButton tgbGetsu21 = new CAcToggleButton();
	CAcToggleButton tgbGetsu22 = new CAcToggleButton();
	CAcToggleButton tgbGetsu23 = new CAcToggleButton();
	CAcToggleButton tgbGetsu24 = new CAcToggleButton();
	CAcButton btnTuuki = new CAcButton();
	CAcToggleButton tgbKensaku = new CAcToggleButton();
	CAcButton btnHyoji = new CAcButton();
	CAcButton btnKoushin = new CAcButton();
	// buttons
	CAcButton[] btnfusen = new CAcButton[MaxMeisai];
	// bottom
	CAcRefText txtDendtBtmB = new CAcRefText();
	// paramation
	int cntRead;
	/**
	 * Taken from the start date that the search dialog returns.
	 */
	CAcNendo selKensakuNendo = null;

	/**
	 * Guards dispData against re-entry and is cleared on every exit path.
	 */
	boolean isDispData = false;
	/**
	 * First and last clicked month indices from setGetsuCurrent; -1 means no range is set.
	 */
	int SV_s_index = -1;
	int SV_e_index = -1;

	/**
	 *付箋
	 * @param Index int
	 */
	protected void showFusen(int Index){
		// The record at Index is cast to the single-line type, and its line supplies the note.
		CDenpyoArray.CDenpyoRecTanshiki deRec = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(Index);
		CDenpyoLine DLine = deRec.DenLine;
		CFusenRec Fusen = DLine.Fusen;
		// A line without a note gets a fresh one, so the dialog can create it.
		if (Fusen == null) {
			Fusen = new CFusenRec();
		}
		Fusen.Type = 1;

		Fusen.DenpyoCD = deRec.DenpyoCD;
		Fusen.DenpyoGyoNo = DLine.GyoNo;
		// The current index is set before the dialog opens.
		MyArray.setCurrentIndex(Index);

		CFusenDlg Dlg = new CFusenDlg(this, btnfusen[CurrentIndex], Fusen, MyArray,
																	resizer == null ? null : (CResizer)resizer.clone());
		Fusen = Dlg.showDlg();
		// A returned note with a negative Style is stored as null, so it is removed from the line.
		// A null result also leaves the line without a note.
		DLine.Fusen = (Fusen != null && Fusen.Style < 0) ? null : Fusen;
		// Redraws from the current top index so the note button shows the new state.
		dispContents(TopIndex[Bodysu]);
		getCurrentCompo().requestFocus();
	}


	protected boolean lineIsBlank(int rowIndex){
		return MyArray.getDenpyoRec(rowIndex).isBlank();
	}

	/*
	 * 勘定科目ツリーダイアログを表示し、選択された勘定科目を設定する。
	 */
	protected void showTree(CAcRefText KamokuRef, CAcRefText HojoRef){
		CHKamokuTreeDlg chtree = new CHKamokuTreeDlg(this, KamokuRef, getDenpyoDate(),
																						resizer == null ? null : (CResizer)resizer.clone());
		// Account choices are limited to MySumBumonCDs.
		chtree.setBumonRestrict(MySumBumonCDs, false);
		chtree.KamokuRec = (CKamokuRec)KamokuRef.getRefRec();
		chtree.setNeedSonotaHojo(MenuFrm.useSonotaHojo());
		chtree.Show();
		// Runs after Show(), using whatever account and sub-account the dialog now holds.
		setTextHKamoku(chtree.KamokuRec, chtree.HojokamokuRec, KamokuRef, HojoRef);
	}
	/*
	 * 科目、補助科目をテキストにセットする。
	 */
	protected void setTextHKamoku(CKamokuRec KamokuRec, CHojokamokuRec HojoRec, CAcRefText KamokuRef, CAcRefText HojoRef){
		if (KamokuRec != null) {
			// Each update is wrapped in fakeFocusGain and fakeFocusLost on pnlFG, with the popup
			// flag on while setText runs.
			pnlFG.fakeFocusGain(KamokuRef);
			KamokuRef.setAtSetTextByPopup(true);
			KamokuRef.setText(KamokuRec.HyojiMeisho);
			KamokuRef.setAtSetTextByPopup(false);
			KamokuRef.setRefRec(KamokuRec);
			pnlFG.fakeFocusLost();
		}
		if (HojoRec != null) {
			pnlFG.fakeFocusGain(HojoRef);
			HojoRef.setAtSetTextByPopup(true);
			HojoRef.setText(HojoRec.HyojiMeisho);
			HojoRef.setRefRec(HojoRec);
			HojoRef.setAtSetTextByPopup(false);
			pnlFG.fakeFocusLost();
			HojoRef.requestFocus();
		}
		else {
			// With no sub-account chosen, focus returns to the account field, even when no account
			// was chosen either.
			KamokuRef.requestFocus();
		}
	}

	public void dispose(){
		// Errors from each step are shown without stopping the steps that follow. The order is:
		// terminate motoDenpyo, stop receiving, release the lock, then initialize and terminate
		// the owned array.
		try{
			motoDenpyo.terminate();
		}catch(CAcException ex1) {
			CMsgBox.show(this, ex1);
		}
		MyArray.stopReceiving();		//★読込み中の場合、読込み停止処理
		releaseLock();
		if (IsMyArray){
			try{
				if (!InitFlg){
					InitFlg = true;
					MyArray.initializeDenpyo();
				}
			}catch(CAcException ex1) {
				CMsgBox.show(this, ex1);
			}
			MyArray.terminateDenpyo();
			// Cleared so that finalize does not terminate the array a second time.
			IsMyArray = false;
		}
		super.dispose();
	}
	protected boolean releaseLock(){
		// Receiving stops first, so the lock is not released while a read is still running.
		MyArray.stopReceiving();		//★読込中の場合、読込み停止処理
		if (IsLocked){
			try{
				MyArray.release();
			}catch (CAcException ex1) {
				CMsgBox.show(this, ex1);
				// Returns false only when the release throws; when no lock is held it always
				// returns true.
				return false;
			}
		}
		return true;
	}
	/**
	 * ウインドウクローズのイベントを処理します。
	 */
	protected void processWindowEvent(WindowEvent e){
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			// Closing the window goes through the F12 handler instead of the default close, so it
			// takes the same path as that button.
			btnF12_actionPerformed(null);
		}else{
			super.processWindowEvent(e);
		}
	}
	/**
	 * このオブジェクトが削除されようとしているときに伝票の終了処理を実行します。
	 */
	public void finalize() throws Throwable{
		if (IsMyArray){
			MyArray.terminateDenpyo();
			IsMyArray = false;
		}
		super.finalize();
	}

	/**
	 * ヘッダの日付から選択情報を返す
	 * @return CCmSelInfo
	 */
	protected CCmSelInfo getSelInfo(){
		//日付チェック
		boolean isOK = true;
		// Both dates must be non-blank and valid. The end date must also pass checkNendo and
		// compareDate. Any failure sets MySelInfo to null before the base method runs; for
		// example, a blank start date alone is enough.
		if (txtSttdendt != null && !CSjis.AcTrim(txtSttdendt.getText()).equals("")){
			if (new CDateRec(txtSttdendt.getText()).checkDate() != 0) isOK = false;
		}else{
			isOK = false;
		}
		if (txtEnddendt != null && !CSjis.AcTrim(txtEnddendt.getText()).equals("")){
			CDateRec EndDate = new CDateRec(txtEnddendt.getText());
			if (EndDate.checkDate() == 0){
				if (!MyArray.checkNendo(EndDate)){
					isOK = false;
				}else if (!compareDate()){
					isOK = false;
				}
			}else{
				isOK = false;
			}
		}else{
			isOK = false;
		}
		if (isOK){
			setSelInfoFromHeader();
		}else{
			MySelInfo = null;
		}
		return super.getSelInfo();
	}
	protected CDateRec getSttDate(){
		// First day of the month that contains the processing date; getEndDate gives the last day
		// of that month.
		return NendoInfo.getGesho(NendoInfo.getShoribi());
	}
	protected CDateRec getEndDate(){
		return NendoInfo.getGetsumatsu(NendoInfo.getShoribi());
	}

	/**
	 * 検索ダイアログを開く
	 * @return JComponent
	 */
	protected JComponent tgbKensaku_open(){
		// Kept so that cancelling the dialog restores the modified flag.
		boolean OrgModify = isModified();
		if (!assureModify()) {
			// Clicking the toggle flips its state, so it is set back from isKensaku on each early
			// exit.
			tgbKensaku.setSelected(isKensaku());
			return NextCompo = tgbKensaku;
		}
		JComponent Next = checkHeaderItems();
		if (Next != null){
			tgbKensaku.setSelected(isKensaku());
			return NextCompo = Next;
		}
		// The first date element (SelType 1) takes the header dates. If none exists, a new one is
		// added that includes closing entries and normal entries.
		int Cnt = DetailsSelInfo == null ? 0 : DetailsSelInfo.SelElements.size();
		boolean IsKensakuFirst = false;
		for (int Ctr = 0; Ctr < Cnt; Ctr++){
			CSelElement SelEle = (CSelElement)DetailsSelInfo.SelElements.get(Ctr);
			if (SelEle.SelType == 1){
				((CSelDate)SelEle).set(new CDateRec(txtSttdendt.getText()), new CDateRec(txtEnddendt.getText()));
				IsKensakuFirst = true;
				break;
			}
		}
		if (!IsKensakuFirst){
			CSelDate SelDate = new CSelDate(SelDateMode, new CDateRec(txtSttdendt.getText()),
											new CDateRec(txtEnddendt.getText()));
			SelDate.setIncludeKessan(true);
			SelDate.setTujoShiwake(true);
			if (DetailsSelInfo == null) DetailsSelInfo = new CSelInfo();
			DetailsSelInfo.SelElements.add(SelDate);
		}
		CKensakuTanshikiDlg Kensaku = null;
		Kensaku = new CKensakuTanshikiDlg(this, (CSelInfo)DetailsSelInfo, resizer == null ? null : (CResizer)resizer.clone(),
							isDlgFirstCall);
												// 1回目の呼び出し時のみ true
		isDlgFirstCall = false;
		// On OK, each date element copies its range, year and mode back into the header, and then
		// the data is reloaded in mode 3.
		if (Kensaku.showDlg()){
			DetailsSelInfo = Kensaku.selInfo;
			for (int Ctr = 0, Max = DetailsSelInfo.SelElements.size(); Ctr < Max; Ctr++){
				CSelElement SelEle = (CSelElement)DetailsSelInfo.SelElements.get(Ctr);
				if (SelEle.SelType == 1){
					CSelDate SelDate = (CSelDate)SelEle;
					txtSttdendt.setText(SelDate.getStart().format());
					txtEnddendt.setText(SelDate.getEnd().format());
					selKensakuNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(SelDate.getStart());
					setInfoOfAcNendo(true);
					HeaderSttDate = SelDate.getStart();
					HeaderEndDate = SelDate.getEnd();
					SelDateMode = SelDate.SelMode;
				}
			}
			tgbKensaku.setSelected(isKensaku());
			NextCompo = dispData(3, tgbKensaku);
		}else{
			setModified(OrgModify);
			tgbKensaku.setSelected(isKensaku());
			NextCompo = tgbKensaku;
		}
		return NextCompo;
	}
	/**
	 * その伝票日付、科目で税区分が必要かどうかを判定
	 * @param DLine CDenpyoLine
	 * @param DenpyoDate CDateRec
	 * @return boolean
	 */
	public boolean isNeedZeikbn(CDenpyoLine DLine, CDateRec DenpyoDate){
		// True if either the debit or the credit account needs a tax class on that date.
		return (DLine.Karikata.Kamoku != null && DLine.Karikata.Kamoku.hasZeikbn(DenpyoDate))
					|| (DLine.Kashikata.Kamoku != null && DLine.Kashikata.Kamoku.hasZeikbn(DenpyoDate));
	}
	protected CDenpyoLine setDenpyoLine(CDenpyoArray.CDenpyoRecTanshiki DeRec){
		// The new line gets empty debit and credit sides, is inserted into the record and becomes
		// its current line.
		CDenpyoLine DenpyoLine = new CDenpyoLine();
		DenpyoLine.Karikata = new CShiwake();
		DenpyoLine.Kashikata = new CShiwake();
		DeRec.insertLine(DenpyoLine);
		DeRec.DenLine = DenpyoLine;
		return DenpyoLine;
	}
	protected boolean isF7enabled(){
		return true;
	}
	protected JComponent dispData(final int execmode, final JComponent JikkoCompo){//★①処理名、対象
		if (isDispData) return getCurrentCompo();
		isDispData = true;
		// Does nothing while a read is still in progress.
		if (MyArray.isReceiving()){
			isDispData = false;
			return getCurrentCompo();
		}
		clearSelectedLine();
		JComponent Compo = checkHeaderItems();
		if (Compo != null){
			isDispData = false;
			return Compo;
		}
		if (!assureModify()) {
			isDispData = false;
			return getCurrentCompo();
		}
		// Pressing the display button turns off the search toggle.
		if (JikkoCompo == btnHyoji && tgbKensaku.isSelected()){
			tgbKensaku.setSelected(false);
		}
		CatchEx = null;
		cntRead = 0;
		ExecMode = execmode;
		// execute cannot throw CAcException, so it stores the error in CatchEx, and the code after
		// go() reads it along with cntRead.
		new CAcWait(this, CMessages.getMessage(57), null){
			public void execute(){
				releaseLock();
				try{
					cntRead = readMyArrayfromSvr(JikkoCompo);
					// Integer.MAX_VALUE marks that the record has not been found yet.
					mFocusingTopIndex = Integer.MAX_VALUE;
					mFocusingScrIndex = Integer.MAX_VALUE;
					if (ExecMode == 2 && mFocusedTanshiki != null && cntRead > 0){
						int SearchPos = MyArray.getMaxIndex() - 1;
						boolean ContFlg = false;
						do{
							// Each step searches from SearchPos. A null result stops the search.
							// If ret[0] is Integer.MAX_VALUE the record was found; for example,
							// ret {MAX_VALUE, 25, 20} gives top 20 and screen row 5. Any other
							// value becomes the next start position.
							int[] ret = searchforward(SearchPos, mFocusedTanshiki, !ContFlg);
							ContFlg = true;
							if (ret == null) break;
							if (ret[0] == Integer.MAX_VALUE){
								mFocusingTopIndex = ret[2];
								mFocusingScrIndex = ret[1] - ret[2];
								break;
							}else{
								SearchPos = ret[0];
								try{
									// The short pause gives the running read time to add more rows
									// before the next search step.
									Thread.sleep(100);
								}catch (Exception ex){
								}
								if (isReadEnded && SearchPos == MyArray.getMinIndex()){
									break;
								}
							}
						}while (true);
					}
				}catch(CAcException ex){
					CatchEx = ex;
				}
			}
		}.go();
		JComponent nextCompo = null;
		if (CatchEx != null){
			setEndThread();
			CMsgBox.show(this, CatchEx);
			setClearScreen();
			isDispData = false;
			return nextCompo = getCurrentCompo();
		}else{
			setEndReading();
			// The reading thread is ended here only when receiving has finished.
			if (!MyArray.isReceiving())setEndThread();
		}
		int DenpyoTopIndex = 0;
		// With no rows, mode 2 clears the screen and shows an empty list from index 0, and mode 3
		// only clears the screen. Any other mode leaves the screen as it is.
		if (cntRead < 1){
			switch(ExecMode){
			case 2:
				setClearScreen();
				ExecMode = execmode;
				IsHyoji = true;
				dispContents(DenpyoTopIndex);
				DenpyoTopIndex = 0;
				dispLineBtmB();
				break;
			case 3:
				setClearScreen();
				break;
			}
		}else{
			IsHyoji = true;
			dispMorethanOne(true);
			dispLineBtmB();
		}
		isDispData = false;
		// After display or search, focus moves to the update button if it is enabled. After
		// update, it moves to the bottom date field. Any other caller gets null.
		if (JikkoCompo == btnHyoji || JikkoCompo == tgbKensaku){
			return nextCompo = btnKoushin.isEnabled() ? (JComponent)btnKoushin : JikkoCompo;
		}else if (JikkoCompo == btnKoushin){
			return nextCompo = txtDendtBtmB;
		}
		return nextCompo;
	}
	protected boolean isKensaku(){
		// An empty list gives false. A list is a search only if it has a non-date element, or a
		// date element that leaves out normal or closing entries.
		if ( DetailsSelInfo == null )return false;
		for (int Ctr = 0, Len = DetailsSelInfo.SelElements.size(); Ctr < Len; Ctr++){
			CSelElement SelEle = (CSelElement)DetailsSelInfo.SelElements.get(Ctr);
			if (SelEle.SelType != 1)return true;
			if (!((CSelDate)SelEle).getTujoShiwake() || !((CSelDate)SelEle).getIncludeKessan())return true;
		}
		return false;
	}

	protected JComponent setGetsuCurrent(Object Obj){
		int sttIndex = -1, endIndex = -1;
		CAcText SelectTxt = txtSttdendt;

		int ClickIndex = 0;

		// The whole-year button selects indices 0 to 11 of the current year.
		if (Obj == btnTuuki){
			sttIndex = 0;
			endIndex = 11;
			ClickIndex = -1;
		}
		else{
			if (Obj == tgbGetsu1) ClickIndex = 0;
			else if (Obj == tgbGetsu2) ClickIndex = 1;
			else if (Obj == tgbGetsu3) ClickIndex = 2;
			else if (Obj == tgbGetsu4) ClickIndex = 3;
			else if (Obj == tgbGetsu5) ClickIndex = 4;
			else if (Obj == tgbGetsu6) ClickIndex = 5;
			else if (Obj == tgbGetsu7) ClickIndex = 6;
			else if (Obj == tgbGetsu8) ClickIndex = 7;
			else if (Obj == tgbGetsu9) ClickIndex = 8;
			else if (Obj == tgbGetsu10) ClickIndex = 9;
			else if (Obj == tgbGetsu11) ClickIndex = 10;
			else if (Obj == tgbGetsu12) ClickIndex = 11;
			else if (Obj == tgbGetsu21) ClickIndex = 12;
			else if (Obj == tgbGetsu22) ClickIndex = 13;
			else if (Obj == tgbGetsu23) ClickIndex = 14;
			else if (Obj == tgbGetsu24) ClickIndex = 15;

			// A click in the other year's group resets the saved range. For example, with months 3
			// to 6 saved, clicking index 13 gives the range 13 to 13.
			if ((SV_e_index < 12 && ClickIndex >= 12) || (SV_e_index >= 12 && ClickIndex < 12)){
				SV_s_index = -1;
				SV_e_index = -1;
			}

			// Clicking the saved start or end month narrows the range to that one month.
			if (ClickIndex == SV_s_index){
				sttIndex = SV_s_index;
				endIndex = SV_s_index;
			}
			else if (ClickIndex == SV_e_index){
				sttIndex = SV_e_index;
				endIndex = SV_e_index;
			}
			else {
				// A click before the start, or with no start saved, becomes the new start and
				// keeps the old end. A click after the start becomes the end, and the end date
				// field is returned.
				if (SV_s_index == -1 || ClickIndex < SV_s_index){
					sttIndex = ClickIndex;
					endIndex = SV_e_index;
				}
				else if (ClickIndex > SV_s_index){
					sttIndex = SV_s_index;
					endIndex = ClickIndex;
					SelectTxt = txtEnddendt;
				}
			}
			// A single click with no end saved selects one month; for example, index 2 gives 2 to
			// 2.
			if (endIndex == -1) endIndex = sttIndex;
		}
		SV_s_index = sttIndex;
		SV_e_index = endIndex;

		// With no range set, both date fields are cleared.
		if (sttIndex == -1 && endIndex == -1){
			txtSttdendt.setText("");
			txtEnddendt.setText("");
			return SelectTxt;
		}

		CDateRec stt = null, end = null;
		CAcNendo CurrentNendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
		CAcNendo NextNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(CurrentNendo.getKiNo()+1);

		// Indices are turned into period numbers starting at 1; next-year indices subtract 12
		// first, so index 13 becomes period 2 of the next year.
		if (ClickIndex < 12){
			stt = CurrentNendo.getGesho(CurrentNendo.getGatsudo(sttIndex+1));
			end = CurrentNendo.getGetsumatsu(CurrentNendo.getGatsudo(endIndex+1));
		}
		else{
			stt = NextNendo.getGesho(NextNendo.getGatsudo(sttIndex-12+1));
			end = NextNendo.getGetsumatsu(NextNendo.getGatsudo(endIndex-12+1));
		}
		// Toggles inside the range are selected and highlighted, and all others are cleared.
		for (int i = 0; i < tgbGatsudos.length; i++){
			if (i >= sttIndex && i <= endIndex){
				tgbGatsudos[i].setSelected(true);
				tgbGatsudos[i].setBackground(CAcConstant.COLOR_BG_BUTTON_SELECTED);
			}
			else{
				tgbGatsudos[i].setSelected(false);
				tgbGatsudos[i].setBackground(CAcConstant.COLOR_BG_BUTTON);
			}
		}
		HeaderSttDate = stt;
		HeaderEndDate = end;
		txtSttdendt.setText(HeaderSttDate.format());
		txtEnddendt.setText(HeaderEndDate.format());
		setInfoOfAcNendo(true);
		return SelectTxt;
	}
}
