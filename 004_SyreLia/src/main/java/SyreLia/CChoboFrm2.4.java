/*
 * Runs a ledger entry screen. It loads ledger lines from the server into MyArray and shows them in
 * a fixed grid of MaxMeisai rows, padding the grid with blank lines. When opened from the menu, it
 * can restore a saved draft: readyFukugen loads the draft into the Saved* fields, then doFukugen
 * applies it to the header and to MyArray. Sticky-note (Fusen) buttons move focus between lines
 * that carry a note. F2 and F3 insert or delete a line at the focused row. The isDispData flag
 * keeps dispData from running twice at once.
 */
package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CIMEButton;
import AlnoVel.CMsgBox;
import AcData.CChoboInfo;
import AcData.CChoboLine;
import AcData.CChoboLineArray;
import AcData.CSelInfo;
import AcMenu.CFrameLink;

import CmData.CAcException;
import CmData.CCmSelInfo;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CSjis;
import CmData.CXmlIO;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

public class CChoboFrm2 extends CSyreLiaFrm2 {

	//モデル
	protected CChoboLineArray MyArray;		//明細行リスト
	protected CChoboInfo ChoboInfo;			//帳簿タイプ別情報
	/**
	 * Computed in a field initializer, so it must stay declared above the per-row arrays, which
	 * are sized from it when the object is built.
	 */
	protected int MaxMeisai = getMaxMeisai();	//画面最大表示明細数


	//保存データから読み込んだ行データと条件
	protected CChoboLine[] SavedChoboLines;
	protected CCmSelInfo SavedSelInfo;
	protected CCmSelInfo SavedDetailsSelInfo;


	protected boolean UpFromMenu = true;		//メニューから呼び出されたか
	protected CChoboLine mFocusedChoboLine;		//フォーカスしていた明細行
	protected int mFocusingTopIndex;
	protected int mFocusingScrIndex;
	protected boolean isReadEnded = false;


	//附箋表示関連の定義
	JMenuItem meiFusenUp = new JMenuItem();
	JMenuItem meiFusenDown = new JMenuItem();

	//コンポーネント格納クラス
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();	//データ明細行をグループとして扱う

	//表示用コンポーネント
	JButton btnFusenup = new CIMEButton();
	JButton btnFusendown = new CIMEButton();
	CAcButton tgbKensaku = new CAcButton();
	CAcButton btnHyoji = new CAcButton();
	CAcButton btnKoushin = new CAcButton();
	CAcButton btnHyojiOrder = new CAcButton();

	CAcTekiyoText txtJiTekiyo = new CAcTekiyoText(2);
	CAcTekiyoText txtAitTekiyo = new CAcTekiyoText(2);

	CAcKingakuText txtNyukn = new CAcKingakuText();
	CAcKingakuText txtNyuzeikn = new CAcKingakuText();
	CAcKingakuText txtShukn = new CAcKingakuText();
	CAcKingakuText txtShuzeikn = new CAcKingakuText();

	/**
	 * The field type is chosen once, at construction, from the inherited isTorihikiZankanri flag.
	 */
	CAcRefText txtJiTorihiki = isTorihikiZankanri ? new CAcRefText() : new CAcTekiyoText(1);
	CAcRefText txtAitTorihiki = isTorihikiZankanri ? new CAcRefText() : new CAcTekiyoText(1);

	//各行のボタンを格納
	CAcButton[] btnfusen = new CAcButton[MaxMeisai];
	/**
	 * Indexed by screen row, 0 to MaxMeisai-1, not by MyArray index.
	 */
	CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];

	CAcKingakuText[] txtzankn = new CAcKingakuText[MaxMeisai];

	//表示時の処理制御
	JComponent CurrentCompo = null;


	int cntRead;		//読込件数
	/**
	 * Set on entry to dispData and cleared on every return path, so a second call made meanwhile
	 * returns at once.
	 */
	boolean isDispData = false;	//データ読み込み、表示処理の二重起動を防ぐための判定

		protected int hyojiPattern = 1;	//表示順（1:伝票日付順 2:入力日時順 3:伝票番号順）

		@Override
		public void show() {
			super.show();
			firstResetMojiSize();

			// Restores a draft only when the screen comes up from the menu. A show caused by
			// another path skips the prompt.
			if (UpFromMenu) {
				//メニューから起動されたときの伝票復元機能
				Object savedTime = null;
				try {
					savedTime = CChoboFrm2.hasSavedXml(CLoginInfo.getLoginInfo(), getChoboType());
				} catch (CAcException ex) {
					CMsgBox.show(this, ex);
					return;
				}

				if (savedTime == null) {
					//保存データなし。復帰処理はおこなわない
				} else {
					//保存データあり、保存時間を表示する。
					if (CMsgBox.show(this, 234,
							"保存日時：" + ((CDateTime) savedTime).toString("yyyy/MM/dd HH:mm:ss"),
							192) == 3) {
						int  readRslt = readyFukugen();
						if (readRslt <= 0) {
							CMsgBox.show(this, 237, "保存データを読み込めませんでした。");
						} else {
							// A result of 1 means every saved line has status 3, so the restore
							// starts as a fresh entry. Otherwise the existing data is reloaded
							// first so that the saved edits can be applied to it.
							int fukugenRslt = doFukugen(readRslt == 1);
							if (fukugenRslt == 0) {
								//復帰処理に成功
								txtdendt[0].requestFocus();
							} else if (fukugenRslt == 1) {
								CMsgBox.show(this, 237, CMessages.getMessage(62));
							} else if (fukugenRslt == 2) {
								CMsgBox.show(this, 237, "条件に誤りがあります。");
							}
						}
						//保存データを削除する。
						CChoboLineArray.deleteSavedXml(CLoginInfo.getLoginInfo(), getChoboType());
					} else if (CMsgBox.show(this, 235,
							"（ここで削除しなくても、伝票の登録でこの保存データは自動的に削除されます。）",
							192) == 3) {
						CChoboLineArray.deleteSavedXml(CLoginInfo.getLoginInfo(), getChoboType());
					}
				}
			}
		}

		public static CDateTime hasSavedXml(CLoginInfo loginInfo, int choboType) throws CAcException {
			return CChoboLineArray.getSavedXmlTime(loginInfo, choboType);
		}

		/**
		 * 保存された帳票データを読み込み、各データを一時格納場所に格納する。
		 * @return 読み込み結果を表す。
		 * <br>	-1: 保存データの読み込みエラー</br>
		 * <br>	0: 保存データなし</br>
		 * <br>	1: 保存行の状態がすべて3</br>
		 * <br>	2: それ以外</br>
		 */
		protected int readyFukugen() {
			try {
				CXmlIO[] saved = (CXmlIO[])CChoboLineArray.readSavedXml(CLoginInfo.getLoginInfo(), getChoboType());
				if (saved == null) {
					SavedSelInfo = null;
					SavedDetailsSelInfo = null;
					SavedChoboLines = null;
					return 0;
				}

				// Element 0 is always the header condition. Element 1 is the detail condition only
				// if it is a CSelInfo. Every other element is a line. For example, [sel,
				// detailSel, line, line] gives two lines.
				Vector al = new Vector();
				boolean isAllAccepted = true;	//保存行の状態がすべて3であるかどうか
				for (int i = 0; i < saved.length; i++) {
					if (i == 0) {
						SavedSelInfo = (CSelInfo)saved[i];
					} else if (i == 1 && saved[i] instanceof CSelInfo) {
						SavedDetailsSelInfo = (CSelInfo)saved[i];
					} else {
						CChoboLine line = (CChoboLine)saved[i];
						// A line saved without its own account takes the account of the saved
						// header condition.
						if (line.Ji.KamokuID == null || line.Ji.KamokuID.length() == 0) {
							line.Ji.KamokuID = ((CSelInfo)SavedSelInfo).getKamokuID().KamokuID;
						}
						al.add(line);
						line.setup();
						if (line.getStatus() != 3) {
							isAllAccepted = false;
						}
					}
				}
				SavedChoboLines = (CChoboLine[])al.toArray(new CChoboLine[al.size()]);
				// When there are no line elements, isAllAccepted stays true and the method returns
				// 1.
				return isAllAccepted ? 1 : 2;
			} catch (CAcException ex) {
				CMsgBox.show(this, ex);
				SavedSelInfo = null;
				SavedDetailsSelInfo = null;
				SavedChoboLines = null;
				return -1;
			}
		}

		/**
		 * 保存された帳票データをもとに、画面をリストアします。
		 * @param isNewEntry	trueなら「追加処理」を実施、</br>
		 * <br>	falseなら「更新処理」を実施する。</br>
		 * @return	復元処理の結果を返す。
		 * <br>	0: エラーなし</br>
		 * <br>	1: 入力不可</br>
		 * <br>	2: 条件の誤りあり、条件の画面のみ復元済</br>
		 */
		protected int doFukugen(boolean isNewEntry) {
			setHeaderFromSelInfo((CSelInfo)SavedSelInfo);
			setHeaderFromDetailSelInfo((CSelInfo)SavedDetailsSelInfo);
			setNyuryokuBtnEnabled();
			// The header must be restored first, because the input-enabled check and
			// checkHeaderItems read the screen state it sets.
			if (!isNyuryokuEnabled()) {
				return 1;
			} else {
				if (checkHeaderItems(true) != null) {
					return 2;
				}
				// MyArray must be filled, either as a new empty entry or by a reload in mode 2,
				// before the saved lines are merged into it.
				if (isNewEntry) {
					btnTsuika_entered();
				} else {
					dispData(2, btnKoushin);
				}
				for (int i = 0; i < SavedChoboLines.length; i++) {
					CChoboLine line = SavedChoboLines[i];
					switch (line.getStatus()) {
					// Status 3 is a new line, inserted at the position that matches its voucher
					// date. Status 4 overwrites the date, sign flag and both sides of the matching
					// existing line. Status 5 removes it. Other statuses are ignored.
					case 3:
						int indexAdd = MyArray.getIndex(line.DenDate);
						MyArray.add(indexAdd, line);
						break;
					case 4:
						int indexUpdate = MyArray.getIndex(line.DenpyoCD);
						// Integer.MIN_VALUE means no loaded line has this voucher code, so the
						// saved change is dropped. It is also dropped when isLineModifiable
						// rejects the target line.
						if (indexUpdate != Integer.MIN_VALUE) {
							CChoboLine orgLine = (CChoboLine)MyArray.get(indexUpdate);
							if (isLineModifiable(orgLine)) {
								orgLine.DenDate = line.DenDate;
								orgLine.isReversed = line.isReversed;
								orgLine.Ji = line.Ji;
								orgLine.Aite = line.Aite;
								MyArray.update(indexUpdate);
							}
						}
						break;
					case 5:
						int indexDelete = MyArray.getIndex(line.DenpyoCD);
						if (indexDelete != Integer.MIN_VALUE) {
							CChoboLine orgLine = (CChoboLine) MyArray.get(indexDelete);
							if (isLineModifiable(orgLine)) {
								MyArray.remove(indexDelete);
							}
						}
						break;
					}
				}
				dispContents(MyArray.getMinIndex());
				// Marks the screen as modified, so the restored but unsaved changes are seen as
				// pending edits.
				setModified(true);
				return 0;
			}
		}

		protected void setFieldToPaint() {
			super.setFieldToPaint();
			// The painted field group runs from the row date fields through the balance fields,
			// starting at the current minimum index of MyArray.
			pnlFG.SttCompo = txtdendt;
			pnlFG.EndCompo = txtzankn;
			pnlFG.MinIndex = MyArray.getMinIndex();
		}
		protected void setFunctionButton() {
			setEnabledFunctionButton(btnF10);
			btnF5.setText("<html><center>F5<br>絞込み開始</center></html>");
			super.setFunctionButton();
		}

		protected void setMaxKetasu() {
			if (!IsSuitochoKamoku()) {
				txtJiTekiyo.setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
			}
			txtJiTorihiki.setMaxLen(40);
			txtAitTorihiki.setMaxLen(40);
			txtAitTekiyo.setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
			txtNyukn.setMaxLen(14);
			txtNyuzeikn.setMaxLen(14);
			txtShukn.setMaxLen(14);
			txtShuzeikn.setMaxLen(14);
		}

		protected void resetProperties() {
			setMaxKetasu();
		}

		protected void setTitleLabels() {
			super.setTitleLabels();
			lblTitle.setText(getLabelTitle(CSjis.AcTrim(ChoboInfo.Title)));
			lblErrMsg.setBounds(new Rectangle(270, 4, 350, 24));
		}



		/**
		 * 決めたモードに合わせて、コントロール状態を制御しながら一覧画面を表示する.
		 * @param _mode 実行モード
		 * @param _compo 処理を実行したボタン
		 * @return 次にフォーカスを与えるコンポーネント
		 */
		protected JComponent dispData(int _mode, JComponent _compo) {

			// Re-entry guard. A call made while a read is already in progress leaves focus where
			// it is.
			if (isDispData) return getCurrentCompo();
			isDispData = true;

			//受信中は処理しない
			if (MyArray.isReceiving()) {
				isDispData = false;
				return getCurrentCompo();
			}

			clearSelectedLine();
			JComponent OrgCompo;
			OrgCompo = checkHeaderItems(true);
			if (OrgCompo != null) {
				isDispData = false;
				return OrgCompo;
			}

			boolean isCancel = false;

			if (frmContorol != null) {
				CFrameLink fl = frmContorol.getLink(this);
				if (fl != null) {
					// With a linked frame, a pending refresh is cancelled while unsaved edits
					// exist. Without one, the user is asked to confirm discarding them.
					if (fl.isNeedRefresh() && isModified()) {
						isCancel = true;
					}
				}
			} else {
				if (!assureModify()) isCancel = true;	//確認してもらう
			}
			if (isCancel) {
				isDispData = false;
				return getCurrentCompo();
			}

			ExecMode = _mode;
			DispExecModeState();

			// Cleared before the wait dialog, so after go() a non-null value can only come from
			// this read.
			CatchEx = null;	//catch例外
			cntRead = 0;	//読込件数
			isReadEnded = false;


			new CAcWait(this, CMessages.getMessage(57), null) {
				public void execute(){
					releaseLock();
					try {
						cntRead = readMyArrayfromSvr(_compo);
						// Integer.MAX_VALUE in both fields means the focused line was not found.
						mFocusingTopIndex = Integer.MAX_VALUE;
						mFocusingScrIndex = Integer.MAX_VALUE;
						//フォーカスしていた行の位置を探す
						if (ExecMode == 2 && mFocusedChoboLine != null
								&& cntRead > 0) {
							// In update mode the search looks for the previously focused line,
							// going backwards from the last loaded index while the data is still
							// arriving. It pauses 100 ms between passes.
							int i = MyArray.getMaxIndex() - 1;
							boolean first = true;
							for (;;) {
								int[] indexes = searchforward(i, mFocusedChoboLine, first);
								first = false;
								if (indexes == null) {
									break;
								}
								// indexes[0] equal to MAX_VALUE means the line was found. For
								// example, {MAX_VALUE, 37, 30} gives top index 30 and screen row
								// 37-30=7.
								if (indexes[0] == Integer.MAX_VALUE) {
									mFocusingTopIndex = indexes[2];
									mFocusingScrIndex = indexes[1] - indexes[2];
									break;
								}
								i = indexes[0];
								try { Thread.sleep(100); } catch (Exception ex) {
								}
								// The search also stops once reading has ended and the search
								// position has reached the first index.
								if (isReadEnded && i == MyArray.getMinIndex()) break;
							}
						}
					} catch (CAcException ex) {
						ex.printStackTrace();
						CatchEx = ex;
					}
				}
			}.go();

			if (CatchEx != null) {
				setEndThread();
				CMsgBox.show(this, CatchEx);
				setClearScreen();
				isDispData = false;
				return getCurrentCompo();
			} else {
				setEndReading();
				// The receiver thread is ended only when no more data is still arriving.
				if (!MyArray.isReceiving()) setEndThread();
			}

			JComponent nextCompo = null;
			int lastIndex = 0;
			//明細行をセット
			if (cntRead <= 0) {
				int ctp = getChoboType();
				// Ledger type 100 in mode 3 still draws an empty grid instead of clearing the
				// screen.
				if (ctp == 100 && ExecMode == 3) {
					IsHyoji = true;
					dispContents(0);
				} else {
					switch (ExecMode) {
					case 2:
						setClearScreen();
						// The mode is set back to _mode after clearing, so that update mode with
						// no data shows blank editable rows.
						ExecMode = _mode;
						DispExecModeState();
						IsHyoji = true;
						dispContents(0);
						break;
					case 3:
						setClearScreen();
						break;
					default:
						lastIndex = 0;
						break;
					}
				}
			}
			else {
				//明細行をセット
				IsHyoji = true;
				lastIndex = dispMorethanOne(true);
			}

			//画面出力(金額欄
			dispKurikoshiKingaku();

			isDispData = false;

			//実行したボタンに応じて次のフォーカス先を決める

			if (_compo == btnHyoji || _compo == tgbKensaku) {
				if (!btnKoushin.isEnabled()) {
					nextCompo = _compo;
				} else if (CurrentCompo != null) {
					nextCompo = CurrentCompo;
				} else {
					nextCompo = btnKoushin;
				}
			} else if (_compo == btnKoushin) {
				// After an update, focus goes to the date field of the last row filled by
				// dispMorethanOne.
				nextCompo = txtdendt[lastIndex];
			}
			else nextCompo = null;

			return nextCompo;
		}

	protected JComponent btnHyojiOrder_entered() {
		// Cycles 1 to 2 to 3 to 1, and the button label names the new order. The lines are
		// re-sorted only when data is on screen.
		if(hyojiPattern == 1){
			btnHyojiOrder.setText("<html><center>入力<br>日時順</center></html>");
			hyojiPattern = 2;
		} else if (hyojiPattern == 2){
			btnHyojiOrder.setText("<html><center>伝票<br>番号順</center></html>");
			hyojiPattern = 3;
		} else{
			btnHyojiOrder.setText("<html><center>伝票<br>日付順</center></html>");
			hyojiPattern = 1;
		}

		if (IsHyoji) {
			MyArray.sort(hyojiPattern);
			dispMorethanOne(false);
		}
		return getCurrentCompo();
	}


	protected int dispMorethanOne(boolean resetModified) {

		// resetModified is true after a fresh read and false after a re-sort, which must keep
		// pending edits.
		if (resetModified) setModified(false);
		// Rows are locked only in update mode (2).
		IsLocked =(ExecMode == 2);


		int endIndex = MyArray.getMaxIndex();
		int startIndex = MyArray.getMinIndex();

		// Shows at most one screen of lines from the minimum index. For example, with min 0, max
		// 50 and MaxMeisai 20, indexes 0 to 19 are drawn.
		if (endIndex > startIndex + MaxMeisai) endIndex = startIndex + MaxMeisai;

		TopIndex[Bodysu] = startIndex;


		CChoboLine tmpLine = null;

		int f = 0;
		int lastRow = 0;

		if (ExecMode == 3) {
			pnlFG.changeMode(false, CAcConstant.COLOR_FG_READONLY);
		} else {
			pnlFG.changeMode(true, CAcConstant.COLOR_FG_NORMAL);
		}

		//表示部・差し替え型処理
		for (int i = startIndex; i < endIndex; i++) {

			CChoboLine line = (CChoboLine) MyArray.get(i);


			// Records the screen row of the last line drawn, so with no lines the result is 0.
			lastRow = f;

			if (!line.isBlank()) {
				dispLine(f++, line);
			} else {
				dispBlankLine(f++, line);
			}
		}


		// Fills the rest of the screen by adding new blank lines to MyArray itself, so every
		// screen row has a backing line.
		while (f < MaxMeisai) {
			//画面一杯分の行数を確保せよ
			tmpLine = new CChoboLine();
			MyArray.add(tmpLine);
			dispBlankLine(f++, tmpLine);
		}

		set();

		return lastRow;
	}

	protected void btnFusenup_actionPerformed(ActionEvent e){

		clearSelectedLine();

		// CurrentIndex is a screen row. searchFusenUp returns Integer.MAX_VALUE when no note is
		// found, and that value fails the test below.
		int fuIndex = searchFusenUp(CurrentIndex);
		//見つかった付箋行のボタンにフォーカスを移す
		if (fuIndex <= MyArray.getMaxIndex()){
			int scrIndex = getScrIndexReDisp(fuIndex);
			btnfusen[scrIndex].requestFocus();
		}
	}

	protected int searchFusenUp(int sIndex){
//		上にあるデータレコードで、付箋のあるものを探す
		int index = sIndex;
		// A negative row, meaning no row has focus, is treated as the top screen row. Adding
		// TopIndex[Bodysu] turns the screen row into a MyArray index.
		if (sIndex < 0) index = 0;
		index += TopIndex[Bodysu];

		CChoboLineArray.Position pos;
		pos = MyArray.getPosition(index);

		CChoboLine line;

		if (pos != null) {
			line = null;
			// getPrevious moves pos back one step at a time. The loop ends on the first line with
			// a note, or on null when it runs past the start.
			while ((line = (CChoboLine)MyArray.getPrevious(pos)) != null) {
				if (line.Fusen != null) break;
			}

			if (line != null) return MyArray.indexOf(line);
		}
		return Integer.MAX_VALUE;
	}

	protected void btnFusendown_actionPerformed(ActionEvent e){

		clearSelectedLine();

		int fuIndex = searchFusenDown(CurrentIndex);

		//見つかった付箋行のボタンにフォーカスを移す
		if (fuIndex >= MyArray.getMinIndex()){
			int scrIndex = getScrIndexReDisp(fuIndex);
			btnfusen[scrIndex].requestFocus();
		}
	}

	protected int searchFusenDown(int sIndex){
//		下にあるデータレコードで、付箋のあるものを探す
		int index = sIndex;
		// Same as searchFusenUp, but walks forwards with getNext.
		if (sIndex < 0) index = 0;
		index += TopIndex[Bodysu];

		CChoboLineArray.Position pos;
		pos = MyArray.getPosition(index);

		CChoboLine line;

		if (pos != null) {
			line = null;
			while ((line = (CChoboLine)MyArray.getNext(pos)) != null) {
				if (line.Fusen != null) break;
			}

			if (line != null) return MyArray.indexOf(line);
		}
		return Integer.MAX_VALUE;
	}

	/**
	 * 上方向・下方向付箋移動ボタンの可用性判定を起動する。
	 *
	 */
	protected void setEnableFusenSearchbtns(){

		// Both buttons are enabled only if a noted line exists in that direction from the current
		// row. The menu items then copy the button states.
		if (MyArray != null && MyArray.size() > 0 && IsHyoji){
//			下ボタン
			CChoboLineArray.Position pos;
			if (CurrentIndex < 0) {
				// A fresh position is taken for each direction, because the walk moves pos.
				pos = MyArray.getPosition(0 + TopIndex[Bodysu]);
			} else {
				pos = MyArray.getPosition(CurrentIndex + TopIndex[Bodysu]);
			}
			CChoboLine line = null;
			while ((line = (CChoboLine)MyArray.getNext(pos)) != null) {
				if (line.Fusen != null) {
					break;
				}
			}
			btnFusendown.setEnabled(line != null);
//			上ボタン
			if (CurrentIndex < 0) {
				pos = MyArray.getPosition(0 + TopIndex[Bodysu]);
			} else {
				pos = MyArray.getPosition(CurrentIndex + TopIndex[Bodysu]);
			}
			line = null;
			while ((line = (CChoboLine)MyArray.getPrevious(pos)) != null) {
				if (line.Fusen != null) {
					break;
				}
			}
			btnFusenup.setEnabled(line != null);
		} else {
			btnFusenup.setEnabled(false);
			btnFusendown.setEnabled(false);
		}

		meiFusenUp.setEnabled(btnFusenup.isEnabled());
		meiFusenDown.setEnabled(btnFusendown.isEnabled());
	}

	protected void btnF2_actionPerformed(ActionEvent e){
		if (e != null) {
			// Shift+F2 runs the superclass action instead of inserting a line.
			if (IsShiftPressed) {
				super.btnF2_actionPerformed(e);
				return;
			}
		}

		clearSelectedLine();

		//空行を挿入
		if (CurrentIndex >= 0) {
			CChoboLine dummyLine = new CChoboLine();
			// The blank line is inserted before the focused row and pushes that row down. The
			// screen is then redrawn from the same top index.
			MyArray.add(TopIndex[Bodysu] + CurrentIndex , dummyLine);
			dispContents(TopIndex[Bodysu]);
			getCurrentCompo().requestFocus();
		}
	}

	protected void btnF3_actionPerformed(ActionEvent e){
		if (e != null) {
			// Shift+F3 runs the superclass action instead of deleting a line.
			if (IsShiftPressed) {
				super.btnF3_actionPerformed(e);
				return;
			}
		}

		clearSelectedLine();

		//削除命令
		if (CurrentIndex >= 0) {
			// Removes the focused row's line from MyArray and marks the screen modified before
			// redrawing.
			MyArray.remove(TopIndex[Bodysu] + CurrentIndex);
			setModified(true);
			dispContents(TopIndex[Bodysu]);
			getCurrentCompo().requestFocus();
		}
	}

} //end of CChoboFrm2
