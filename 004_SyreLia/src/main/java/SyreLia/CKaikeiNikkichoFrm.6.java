package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CPopupRefSortList;
import AcData.CActKaikeiNikkiMstCom;
import AcData.CActKaikeiNikkiMstInfo;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CChoboLine;
import AcData.CFusenRec;
import AcData.CHojokamokuRec;
import AcData.CKaikeiNikkichoArray;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.CTekiyoChooser;
import AcData.MstRec.CAcNendo;

import AcEjbMake.CEjbAcCreater;

import AcMenu.CAcMenuFrm;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.IEjbAction;
import javax.swing.JComponent;
import javax.swing.JScrollBar;

public class CKaikeiNikkichoFrm extends CSyreLiaFrm2 {

	private IEjbAction EjbAction = null;
	private CActKaikeiNikkiMstCom ActionCom;
	private CKaikeiNikkichoArray MyArray;

	/** 明細最大表示行数 */
	private int MaxMeisai = 22;
	
	/** 伝票日付 */
	private CDateRec DenpyoDate = null;
	private CKamokuRec HeaderKamoku = null;
	private CHojokamokuRec HeaderHKamoku = null;
	private CBumonRec HeaderBumon = null;
	private CAcNendo ShoriNendo = null;
	
	/** 取引残高管理をするかどうか */
	private boolean isTorihikiZankanri = CAppInfo.getAppInfo().TorihikiZanKanri;
	
	private CAcMenuFrm MenuFrm = (CAcMenuFrm)(CAcMenuFrm.getAcMenu());
	private boolean HasKaikeiNikkiMst = false;

	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CAcRefText txtHeaderKamoku = new CAcRefText();
	CAcRefText txtHeaderHKamoku = new CAcRefText();
	CAcRefText txtHeaderBumon = new CAcRefText();
	CAcButton btnShushi = new CAcButton();
	CAcKingakuText txtZenZandaka = new CAcKingakuText();
	CAcKingakuText txtSumNyukin = new CAcKingakuText();
	CAcKingakuText txtSumShukkin = new CAcKingakuText();
	CAcKingakuText txtZandaka = new CAcKingakuText();
	/**
	 * All row arrays are sized from MaxMeisai at construction, so MaxMeisai must be declared above
	 * them, and changing it later does not resize them.
	 */
	CAcButton[] btnfusen = new CAcButton[MaxMeisai];
	CAcRefText[] txtkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txthkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
	CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtshohizei = new CAcKingakuText[MaxMeisai];
	/**
	 * Field initializers run in source order, so isTorihikiZankanri must stay declared above this
	 * line; otherwise it still reads false here and the array type is chosen wrongly.
	 */
	CAcRefText[] txttorihiki = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	CAcRefText[] txtcodetekiyo = new CAcRefText[MaxMeisai];
	CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
	JScrollBar jScrollBar1 = new JScrollBar();
	CRefArray HeaderKamokuArray = new CRefArray();
	CRefArray HeaderHojoArray = new CRefArray();
	CRefArray HeaderBumonArray = new CRefArray();
	CPopupRefSortList headerPopupListKamoku;
	CPopupRefSortList headerPopupListHojo;
	CPopupRefSortList headerPopupListBumon;
	CRefArray KamokuArray = new CRefArray();
	CRefArray HKamokuArray = new CRefArray();
	CRefArray TekiyoArray = new CRefArray();
	CRefArray ZeikbnArray = new CRefArray();
	CRefArray TorihikiArray = new CRefArray();
	CPopupRefSortList PopupListKamoku;
	CPopupRefSortList PopupListHKamoku;
	CPopupRefSortList PopupListTekiyo;
	CPopupRefSortList PopupListZeikbn;
	CPopupRefSortList PopupListTorihiki;
	private boolean IsNyukin = true;

	/**
	 * フォーカス取得時に参照リストを設定する
	 * @param e
	 */
	protected void onFocusGetShori(SyreLiaEvent e) {
		super.onFocusGetShori(e);
		boolean isfocusable=true;
		JComponent cc = this.getCurrentCompo();
		// Only reference-text sources are checked for editability; any other source stays
		// focusable.
		if (e.Source instanceof CAcRefText) {
			isfocusable = ((CAcText)cc).getAcEditable();
		} else if (e.Source instanceof CAcRefText[]) {
			isfocusable = ((CAcText)cc).getAcEditable();
		}
		CDateRec date = DenpyoDate;
		// Sources are compared with the whole column array; e.Index picks the row.
		if(e.Source == this.txtkamoku && isfocusable) {
			if(this.KamokuArray != null && this.KamokuArray.size() > 0) {
				this.PopupListKamoku = new CPopupRefSortList(this, this.KamokuArray, date);
				this.txtkamoku[e.Index].setPopupList(this.PopupListKamoku);
			} else {
				this.txtkamoku[e.Index].setText("");
				setErrMsgLabel(this.txtkamoku[e.Index], CMessages.getMessage(9), CMessages.getMessage(10));
			}
		} else if(e.Source == this.txthkamoku && isfocusable) {
			CKamokuRec kamoku;
			kamoku = (CKamokuRec)this.txtkamoku[e.Index].getRefRec();
			if(kamoku != null) {
				if(this.txthkamoku[e.Index].getAcEditable())
				{
					// The sub-account list is rebuilt on every focus, from the row's current
					// account and the slip date, then limited to the referable departments.
					this.HKamokuArray = CRefTables.getHojokamoku(kamoku.ID, date,this.MenuFrm.useSonotaHojo());
					
					this.HKamokuArray = this.HKamokuArray.canReferByBumon(this.RefTables, this.MySumBumonCDs);

					if(this.HKamokuArray != null && this.HKamokuArray.size() > 0) {
						this.PopupListHKamoku = new CPopupRefSortList(this, this.HKamokuArray, date);
						this.txthkamoku[e.Index].setPopupList(this.PopupListHKamoku);
					} else {
						this.txthkamoku[e.Index].setText("");
						setErrMsgLabel(this.txthkamoku[e.Index], CMessages.getMessage(9), CMessages.getMessage(11));
					}
				}
			}
		} else if (e.Source == this.txttorihiki && isfocusable) {
			CKamokuRec kamoku;
			kamoku = (CKamokuRec)this.txtkamoku[e.Index].getRefRec();
			if(kamoku != null) {
				if (this.txttorihiki[e.Index].getAcEditable() ) {
					this.TorihikiArray = this.getBodyTorihikiArray(kamoku, (CHojokamokuRec)this.txthkamoku[e.Index].getRefRec());
					if (this.TorihikiArray != null && this.TorihikiArray.size() > 0) {
						this.PopupListTorihiki = new CPopupRefSortList(this, this.TorihikiArray, date);
						this.txttorihiki[e.Index].setPopupList(this.PopupListTorihiki);
					} else {
						// With balance management off the field is free text, so an empty list
						// leaves the typed text alone.
						if (this.isTorihikiZankanri) {
							this.txttorihiki[e.Index].setText("");
							setErrMsgLabel(this.txttorihiki[e.Index], CMessages.getMessage(9), CMessages.getMessage(20));
						}
					}
				}
			}
		} else if((e.Source == this.txttekiyo | e.Source == this.txtcodetekiyo) && isfocusable) {
			if(this.TekiyoArray != null && this.TekiyoArray.size() > 0) {
				CRefArray arr = this.TekiyoArray;
				// Descriptions are narrowed by the account pair only once a header account is
				// chosen; until then the full list is offered.
				if(this.HeaderKamoku != null) {
					CTekiyoChooser chs = new CTekiyoChooser(this.TekiyoArray);
					CRefRec h1rec, h2rec, b1rec, b2rec;
					String h3id, b3id, h4id, b4id;
					h1rec = HeaderKamoku;
					h2rec = HeaderHKamoku;
					b1rec = this.txtkamoku[e.Index].getRefRec();
					b2rec = this.txthkamoku[e.Index].getRefRec();
					// For a receipt the header account and sub-account fill the first pair and the
					// row's fill the second; for a payment the pairs swap, so the chooser always
					// sees the two sides in the same order.
					if (this.IsNyukin) {
						h3id = h1rec == null ? null : h1rec.ID;
						h4id = h2rec == null ? null : h2rec.ID;
						b3id = b1rec == null ? null : b1rec.ID;
						b4id = b2rec == null ? null : b2rec.ID;
					} else {
						h3id = b1rec == null ? null : b1rec.ID;
						h4id = b2rec == null ? null : b2rec.ID;
						b3id = h1rec == null ? null : h1rec.ID;
						b4id = h2rec == null ? null : h2rec.ID;
					}
					
					arr = chs.getTekiyoArrayExact(h3id, h4id, b3id, b4id).canReferByBumon(this.RefTables, this.MySumBumonCDs);
				}
							
				if (arr != null && arr.size() > 0) {
					this.PopupListTekiyo = new CPopupRefSortList(this, arr, date);
					if (e.Source == this.txttekiyo) {
						this.txttekiyo[e.Index].setPopupList(this.PopupListTekiyo);
					} else {
						this.txtcodetekiyo[e.Index].setPopupList(this.PopupListTekiyo);
					}
				}
				if (e.Source == this.txttekiyo) {
					txttekiyo[e.Index].setIsTekiyo(true);
					// Leaving the code field inserted text into this field, so the caret goes to
					// the end of the insertion; the flag is then cleared so this happens only
					// once.
					if (isFromCodeTekiyo()) {
						//挿入されたので、カーソルを最後に
						txttekiyo[e.Index].setCaretPosition(txttekiyo[e.Index].getSelectionEnd());
					}
					setFromCodeTekiyo(false);
					
				} else if (e.Source == this.txtcodetekiyo) {
					// Entering the code field sets the flag and empties it, ready for a fresh
					// code.
					setFromCodeTekiyo(true);
					txtcodetekiyo[e.Index].setText("");
				} 
			}
		} else if(e.Source == this.txtzeikbn && isfocusable) {
			if(this.txtkamoku[e.Index].getRefRec() != null && !CSjis.AcTrim(this.txtkamoku[e.Index].getText()).equals("")) {
				if(this.txtzeikbn[e.Index].getAcEditable())
				{
					if(this.ZeikbnArray != null && this.ZeikbnArray.size() > 0) {
						this.PopupListZeikbn = new CPopupRefSortList(this, this.ZeikbnArray, date);
						this.txtzeikbn[e.Index].setPopupList(this.PopupListZeikbn);
					} else {
						this.txtzeikbn[e.Index].setText("");
						setErrMsgLabel(this.txtzeikbn[e.Index], CMessages.getMessage(9), CMessages.getMessage(13));
					}
				}
			}
		} else if(e.Source == this.txtHeaderKamoku && isfocusable) {
			if(this.HeaderKamokuArray != null && this.HeaderKamokuArray.size() > 0) {
				this.headerPopupListKamoku = new CPopupRefSortList(this, this.HeaderKamokuArray, DenpyoDate);
				this.txtHeaderKamoku.setPopupList(this.headerPopupListKamoku);
			} else {
				txtHeaderKamoku.setText("");
				setErrMsgLabel(this.txtHeaderKamoku, CMessages.getMessage(9), CMessages.getMessage(10));
			}
		} else if(e.Source == this.txtHeaderHKamoku && isfocusable) {
			if(this.HeaderKamoku != null && this.HeaderKamoku.hasHojokamoku()) {
				this.HeaderHojoArray = CRefTables.getHojokamoku(this.HeaderKamoku.ID, DenpyoDate,this.MenuFrm.useSonotaHojo());
				
				this.HeaderHojoArray = this.HeaderHojoArray.canReferByBumon(this.RefTables, this.MySumBumonCDs);
				
				if(this.HeaderHojoArray != null && this.HeaderHojoArray.size() > 0) {
					this.headerPopupListHojo = new CPopupRefSortList(this, this.HeaderHojoArray, DenpyoDate);
					this.txtHeaderHKamoku.setPopupList(this.headerPopupListHojo);
				} else {
					txtHeaderHKamoku.setText("");
					setErrMsgLabel(this.txtHeaderHKamoku, CMessages.getMessage(9), CMessages.getMessage(11));
				}
			}
		} else if(e.Source == this.txtHeaderBumon && isfocusable) {
			// The department list is offered only when the fiscal year manages departments.
			if(this.ShoriNendo != null && this.ShoriNendo.BumonKanri) {
				this.HeaderBumonArray = this.getHeaderBumonArray();
				if(this.HeaderBumonArray != null && this.HeaderBumonArray.size() > 0) {
					this.headerPopupListBumon = new CPopupRefSortList(this, this.HeaderBumonArray, DenpyoDate);
					this.txtHeaderBumon.setPopupList(this.headerPopupListBumon);
				} else {
					txtHeaderBumon.setText("");
					setErrMsgLabel(this.txtHeaderBumon, CMessages.getMessage(9), CMessages.getMessage(12));
				}
			}
		}
		// Button states are refreshed after every focus change, whichever field got focus.
		this.btnControl();
	}

	protected void onFocusLostShori(SyreLiaEvent e) {
		super.onFocusLostShori(e);
		//参照コード摘要から抜けた場合、通常の摘要に切り替える
		if (e.Source == txtcodetekiyo) {
			// Switch back first, then return focus, so the normal description field is the one
			// that ends up focused.
			this.switchNormalTekiyo();
			//現在のコンポーネントにフォーカスを戻す
			this.getCurrentCompo().requestFocus();
		}
	}

	/**
	 * 収支ボタンの有効状態を設定する
	 */
	private void setShuShiBtnEnabled() {
		btnShushi.setEnabled(IsHyoji);
	}

	/**
	 * Returns true when header changes may proceed. If a save is pending and the user declines,
	 * the previous header values are restored and false is returned; if accepted, the lock is
	 * released and the screen cleared.
	 */
	private boolean havechangedHeaderItems( boolean inneedSave ) {
		if (!IsHyoji) {
			return true;
		}
		if (inneedSave) {
			if (!assureModify()) {
				setPreItems();
				this.getCurrentCompo().requestFocus();
				return false;
			} else {
				this.getCurrentCompo().requestFocus();
				releaseLock();
				setClearScreen();
				return true;
			}
		}
		return true;
	}

	/**
	 * サーバからデータを取得して、配列へ格納する
	 */
	private int readMyArrayfromSvr() throws CAcException {
		// 接続を取得
		this.EjbAction = (IEjbAction)CEjbAcCreater.create(51, CLoginInfo.getLoginInfo().DBNo,COperationInfo.getPgID(this.getFrame()));
		// The action must be connected before open and execute are called.
		this.EjbAction.connect(CLoginInfo.getLoginInfo());

		// Com の生成
		this.ActionCom = new CActKaikeiNikkiMstCom();

		// 実行
		EjbAction.open(ActionCom.ActionType);
		CActKaikeiNikkiMstInfo info = (CActKaikeiNikkiMstInfo)EjbAction.execute(ActionCom.ActionType, ActionCom);
		// True only when the master array is non-null and has at least one entry.
		this.HasKaikeiNikkiMst = (info.KaikeiNikkiMsts != null) && (info.KaikeiNikkiMsts.length > 0);

		// Selection info is taken from the header before reading, so the read uses the current
		// header.
		this.setSelInfoFromHeader();

		this.setStartThread();
		
		int i = 0;
		// The array is cleared and the slip reset before the masters are set, so nothing from the
		// previous read survives.
		this.MyArray.clear();
		this.MyArray.initializeDenpyo();

		this.MyArray.set(info.KaikeiNikkiMsts, this.HeaderBumon, this.MySumBumonCDs);
		
		// Returns the count read; mode 2 is passed as a flag, and MaxMeisai bounds the rows.
		i = this.MyArray.read((CSelInfo)this.MySelInfo, this.ExecMode == 2, this.MaxMeisai);
		
		return i;
	}


	/**
	 * 画面を表示する
	 */
	protected void dispContents( int inTopIndex ){
	// The field that had focus is saved here and given focus again at the end, around the redraw.
	JComponent fgc = this.pnlFG.fakeFocusLost();
		
		// Mode 3 shows the whole panel read-only; per-row modes are set later by dispLine.
		if(this.ExecMode == 3) {
			this.pnlFG.changeMode(false, CAcConstant.COLOR_FG_READONLY);
		} else {
			this.pnlFG.changeMode(true, CAcConstant.COLOR_FG_NORMAL);
		}
		this.TopIndex[this.Bodysu] = inTopIndex;
		int maxidx = this.MyArray.getMaxIndex();
		for(int i=0; i<this.MaxMeisai; i++)
		{
			int relidx = i + this.TopIndex[this.Bodysu];
			// maxidx is taken before the loop, so rows past it always get a new blank line
			// appended. Example: top 10, maxidx 25, 22 rows: rows 15 to 21 append 7 lines.
			if(relidx < maxidx) {
				CChoboLine line = this.MyArray.get(relidx);
				if(!line.isBlank()) {
					this.dispLine(i, line);
				} else {
					this.dispBlankLine(i, line);
				}
			} else {
				CChoboLine line = this.MyArray.createNewChoboLine(this.IsNyukin);
				this.MyArray.add(line);
				this.dispBlankLine(i, line);
			}
		}
		this.set();

	this.pnlFG.fakeFocusGain(fgc);
		
	}

	/**
	 * 修正モードかどうか
	 * @return
	 */
	private boolean isModifiableMode() {
		// Only modes 1 and 2 allow edits.
		return  this.ExecMode == 2 | this.ExecMode == 1;
	}
	
	/**
	 * 行が修正可能かどうか。他部門を含む行は修正不可。
	 * @param line 判断を行う行
	 * @return
	 */
	private boolean isLineModifiable(CChoboLine line) {
		if (line == null) {
			return false;
		}
		if (!this.isModifiableMode()) {
			return false;
		}
		// Lines with status 1 or with another department's data are read-only.
		return (line.getStatus() != 1 && line.HasOtherBumon==false);
	}

	/**
	 * 1lineの情報を画面に表示する
	 * @param ina 固定のコントロールの行番号
	 * @param line 表示する行
	 */
	private void dispLine(int ina, CChoboLine line) {
		int i = ina;
		boolean ismodifiable = false;
		// Insertmode & Updatemode 以外は全変更不可
		if(this.ExecMode == 2 | this.ExecMode == 1) {
			if (isLineModifiable(line)) {
				this.pnlFG.changeMode(i, true, CAcConstant.COLOR_FG_NORMAL);
				ismodifiable = true;
			} else {
				//すべて参照のみ
				this.pnlFG.changeMode(i, false, CAcConstant.COLOR_FG_READONLY);
				ismodifiable = false;
			}
		} 
		// 付箋
		{
			CFusenRec fusen = line.Fusen;
			// Style -1 or no note shows icon 0; otherwise the icon index is style + 2, e.g. style
			// 0 uses icon 2.
			if(fusen != null && fusen.Style > -1) {
				if(fusen.Style > -1) {
					short styleval = fusen.Style;
					this.btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN_H[styleval+2]);
				}
			} else {
				this.btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN_H[0]);
			}
		}

		{
			// 科目

			if(line.Aite.Kamoku != null) {
				this.txtkamoku[i].setText(this.getDispHyojiMeisho(line.Aite.Kamoku));
				this.txtkamoku[i].setRefRec(line.Aite.Kamoku);
			} 
			else 
			{
				this.txtkamoku[i].setText("");
				this.txtkamoku[i].setRefRec(null);
			}
		}

		{
			// 補助科目

			if(line.Aite.Hojokamoku != null) {
				this.txthkamoku[i].setText(this.getDispHyojiMeisho(line.Aite.Hojokamoku));
				this.txthkamoku[i].setRefRec(line.Aite.Hojokamoku);
			} else  {
				this.txthkamoku[i].setText("");
				this.txthkamoku[i].setRefRec(null);
			}
		}

		{
			// 取引先
			if (line.Aite.BzTorihiki != null) {
				// For the catch-all business partner the line's own text is shown instead of the
				// master name.
				if(CBzTorihikisakiRec.isSonota(line.Aite.BzTorihiki.ID)) {
					this.txttorihiki[i].setText(line.Aite.BzTorihikiText);
				} else {
					this.txttorihiki[i].setText(line.Aite.BzTorihiki.HyojiMeisho);
				}
				this.txttorihiki[i].setRefRec(line.Aite.BzTorihiki);
			} else if(line.Aite.BzTorihikiText != null) {
				{
					this.txttorihiki[i].setText(line.Aite.BzTorihikiText);
				}
				this.txttorihiki[i].setRefRec(null);
			} else {
				{
					this.txttorihiki[i].setText("");
				}
				this.txttorihiki[i].setRefRec(null);
			}
		}

		{
			// 摘要
			if (line.Aite.Tekiyo != null) {
				
				// With a description record, its name is shown only when the line also has
				// description text; otherwise the field is blank but keeps the record.
				if((line.Aite.TekiyoText != null) && (!line.Aite.TekiyoText.equals(""))) {
					this.txttekiyo[i].setText(line.Aite.Tekiyo.HyojiMeisho);
				} else {
					this.txttekiyo[i].setText("");
				}
				this.txttekiyo[i].setRefRec(line.Aite.Tekiyo);
			} else {
				if((line.Aite.TekiyoText != null) && (!line.Aite.TekiyoText.equals(""))) {
					this.txttekiyo[i].setText(line.Aite.TekiyoText);
				} else {
					this.txttekiyo[i].setText("");
				}
				this.txttekiyo[i].setRefRec(null);
			}
		}

		{
			// 課税区分
			if(line.Aite.ZeiKbn != null) {
				this.txtzeikbn[i].setText(line.Aite.ZeiKbn.HyojiMeisho);
				this.txtzeikbn[i].setRefRec(line.Aite.ZeiKbn);
			} else {
				this.txtzeikbn[i].setText("");
				this.txtzeikbn[i].setRefRec(null);
			}
		}

		{
			//金額 | 消費税

			this.displineKingaku(i, line);
		}

		{
			//行ステータス行書式情報表示

			this.dispMeisaiCheck(i, line);
		}
	}

	/**
	 * 行の金額等を表示する
	 * @param ina 行番号
	 * @param line 表示する行
	 */
	private void displineKingaku(int ina, CChoboLine line) {
		int i = ina;
		//金額 | 消費税
		{
			this.txtkingaku[i].setLong(line.Aite.Kingaku);
			this.txtshohizei[i].setLong(line.Aite.Shohizei);
			// Applied after the amount is set, so the included-tax display acts on the current
			// value.
			uchizeiDisp(txtshohizei[i], line.Aite);
		}
	}


	/**
	 * 空の行の information を表示する
	 * @param ina 表示する行番号
	 * @param line 表示する行
	 */
	private void dispBlankLine(int ina, CChoboLine line) {
		int i = 0;
		i = ina;

		this.blankFields(i);
		//付箋
		{
			CFusenRec fusen = line.Fusen;
			if(fusen != null && fusen.Style > -1) {
				if(fusen.Style > -1) {
					short styleval = fusen.Style;
					this.btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN_H[styleval+2]);
				}
			} else {
				this.btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN_H[0]);
			}
		}

		//行ステータス行書式情報表示
		this.dispMeisaiCheck(i, line);
	}

	/**
	 * 明細フィールドをすべてブランクにする
	 * @param i 明細行番号
	 */
	private void blankFields(int i) {
		// 付箋
		this.btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN_H[0]);

		this.txtkamoku[i].setText("");
		this.txtkamoku[i].setRefRec(null);

		// 補助科目
		this.txthkamoku[i].setText("");
		this.txthkamoku[i].setRefRec(null);

		// 摘要
		this.txttekiyo[i].setText("");
		this.txttekiyo[i].setRefRec(null);

		// 取引先
		this.txttorihiki[i].setText("");
		this.txttorihiki[i].setRefRec(null);

		// 課税区分
		this.txtzeikbn[i].setText("");
		this.txtzeikbn[i].setRefRec(null);

		// 金額
		this.txtkingaku[i].setLong(0);

		// 消費税
		this.txtshohizei[i].setLong(0);
	}

	/**
	 * スクロールバーを設定
	 */
	private void set() {
		// Value is the top row, extent is the visible row count, and the range is the array's min
		// and max index.
		this.jScrollBar1.setValues(this.TopIndex[this.Bodysu], this.MaxMeisai, this.MyArray.getMinIndex(), this.MyArray.getMaxIndex());
	}

	/**
	 * 明細行の状態を表示前にﾁｪｯｸし、コントロールを設定する
	 * @param ina 明細行番号
	 * @param line 表示する行
	 */
	private void dispMeisaiCheck(int ina, CChoboLine line) {
		int i = ina;
		// A row is editable only when the line may be modified and its own-side account is set.
		boolean enable = isLineModifiable(line) && (line.Ji.Kamoku != null);
		this.txtkamoku	[i].setAcEditable(enable);
		this.txthkamoku	[i].setAcEditable(enable);
		this.txttekiyo	[i].setAcEditable	  (enable);
		this.txtzeikbn	[i].setAcEditable(enable);
		this.txtkingaku	[i].setAcEditable(enable);
		this.txtshohizei[i].setAcEditable(enable);
	this.txttorihiki[i].setAcEditable(enable);
		// The narrower rules below apply only to editable rows, and run after the blanket setting
		// so they can restrict individual fields further.
		if(!enable) return;
		
		this.setEditableMeisaiHKamoku(i, line.Aite.Kamoku);
		this.setEditableMeisaiTorihikisaki(i, line.Aite.Kamoku,line.Aite.Hojokamoku);
		this.setEditableMeisaiZeikbn(i, line);
	}

	private void dispZandaka() {
		this.txtZenZandaka.setLong(this.MyArray.getZenZandakaKin());
		this.txtSumNyukin.setLong(this.MyArray.getSumNyukn());
		this.txtSumShukkin.setLong(this.MyArray.getSumShukkin());
		this.txtZandaka.setLong(this.MyArray.getZandakaKin());
	}
	
	
}
