/*
 * Drives a Swing ledger entry screen. It fills the header filters (period, account, sub-account,
 * department, trading partner) from search info. Sixteen month toggle buttons turn a clicked range
 * into the header period, and the frame keeps the focused ledger line and field across a
 * redisplay. setHeaderFromSelInfo and btnGatsudo_entered write HeaderSttDate, HeaderEndDate and
 * the Header* records, which the isJi*Editable checks then read. The focus state follows a set
 * order: beforeDispDataByModified records the line, searchforward locates it in MyArray, and
 * afterDispDataByModified restores it, with Integer.MAX_VALUE marking a position as absent.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CChoboLine;
import AcData.CChoboLineArray;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelBzTorihikisaki;
import AcData.SelElement.CSelChoboKessan;
import AcData.SelElement.CSelSumBumon;

import AcMenu.CAcMenuFrm;
import CmData.CCmSelInfo;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CSjis;

import CmEntry.CMojiSizeControl;
import java.awt.event.ActionEvent;
import javax.swing.JComponent;

/**
 *	帳簿データの入力・修正を行うクラス
 */
public class CChoboFrm2 extends CSyreLiaFrm2
{
	/***********************************
	 * 変数の定義
	 ***********************************/
	protected CChoboLineArray MyArray; // 帳簿データの配列
	protected CDateRec HeaderSttDate; // 期間の開始日
	protected CDateRec HeaderEndDate; // 期間の終了日
	protected Object HeaderKamoku; // 会計科目
	protected Object HeaderHKamoku; // 補助科目
	protected Object HeaderBumon; // 部門
	protected Object HeaderTorihiki; // 取引先
	/**
	 * Fetched once when the frame is built; all fiscal-year and month lookups below go through
	 * this instance.
	 */
	protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo(); // 年度・月度の情報
	protected CCmSelInfo DetailsSelInfo = null;
	protected String InitPatternID = null; // 帳簿起動時のパターンID
	protected String CurrentPatternID = null; // 現在のパターンID

	/**
	 * Read once at construction, so a later change to the app setting does not reach an open
	 * frame.
	 */
	protected boolean isTorihikiZankanri = CAppInfo.getAppInfo().TorihikiZanKanri; // 取引先残高管理

	protected CChoboLine mFocusedChoboLine; // フォーカスのあたった画面行の帳簿行オブジェクト
	protected int mFocusedScrIndex; // 画面上の行番
	protected Object mFocusedField; // フォーカスのあたったフィールド
	/**
	 * afterDispDataByModified treats Integer.MAX_VALUE here as no stored position and leaves focus
	 * alone.
	 */
	protected int mFocusingTopIndex; // フォーカスのあたった画面上部の行番
	protected int mFocusingScrIndex; // フォーカスのあたった画面上の行番

	/**
	 * -1 means no row was recorded, which makes beforeDispDataByModified fall back to the first
	 * displayed row and field.
	 */
	protected int myPreCurrentIndex = -1; // スクロールする前の行を記録する
	/**
	 * Holds a component array such as txtdendt, not a single component, because
	 * afterDispDataByModified casts it to JComponent[] and indexes it by screen row.
	 */
	protected Object myPreCurrentField = null; // スクロールする前の項目を記録する

	/**
	 * setbtnGatsudos fills indices 0–11 with the current fiscal year's months and 12–15 with the
	 * first four months of the next year.
	 */
	CAcToggleButton[] tgbGatsudos = new CAcToggleButton[16];
	CAcButton btnTuuki = new CAcButton();
	CAcText txtSttdendt = new CAcText();
	CAcText txtEnddendt = new CAcText();
	CAcRefText txtHeaderHKamoku = new CAcRefText();
	CAcRefText txtHeaderBumon = new CAcRefText(true);
	CAcRefText txtHeaderTorihiki = new CAcRefText();

	// 個々の発生伝票
	CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];

	//部門情報・取引先情報
	CRefArray headerBumonArray = new CRefArray();
	CRefArray headerTorihikiArray = new CRefArray();

	/**
	 * Used to ask useSonotaHojo when loading the header sub-account list.
	 */
	CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();

	// for 年度情報
	protected CRefArray GatsudoArrayAll = null;

	// 月度ボタンの選択範囲（開始・終了インデックス）
	int SV_s_index = -1;
	/**
	 * Inclusive range of selected month button indices, both -1 when nothing is selected; a range
	 * never spans the two fiscal years.
	 */
	int SV_e_index = -1;

	/**
	 * 実在の任意補助項目を編集してもよいか。
	 */
	protected boolean isJiHojoEditable()
	{
		// True only when the header account has sub-accounts and the header sub-account is the
		// "すべて" entry; an unset account or sub-account gives false.
		if (HeaderKamoku != null && ((CKamokuRec) HeaderKamoku).hasHojokamoku() && HeaderHKamoku != null && isHojoSubete((CHojokamokuRec) HeaderHKamoku))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * 補助科目が「すべて」項目か。
	 */
	protected boolean isHojoSubete(CHojokamokuRec aHojokamoku)
	{
		return aHojokamoku.ID.equals(CHojokamokuRec.getSubeteID());
	}

	/**
	 * 実在の任意部門を編集してもよいか。
	 */
	protected boolean isJiBumonEditable()
	{
		// Department support is tested as of the period end date, and only a non-leaf header
		// department allows editing.
		if (HeaderKamoku != null && ((CKamokuRec) HeaderKamoku).hasBumon(HeaderEndDate) && HeaderBumon != null && !((CBumonRec) HeaderBumon).isLeaf()) // 葉でないものにのみ入力可
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * 実在の任意取引先を編集してもよいか。
	 */
	protected boolean isJiTorihikiEditable(CHojokamokuRec aHojokamoku)
	{
		// With partner balance management, the header partner must be the "すべて" entry and
		// aHojokamoku is checked. Without it, only whether the account has partners for the header
		// sub-account (HeaderHKamoku) matters, and aHojokamoku is ignored.
		if (isTorihikiZankanri)
		{
			if (HeaderKamoku != null && hasTorihiki((CKamokuRec) HeaderKamoku, aHojokamoku) && HeaderTorihiki != null && isTorihikiSubete((CBzTorihikisakiRec) HeaderTorihiki))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			if (HeaderKamoku != null && hasTorihiki((CKamokuRec) HeaderKamoku, (CHojokamokuRec) HeaderHKamoku))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
	}

	/**
	 * 取引先が「すべて」項目か。
	 */
	protected boolean isTorihikiSubete(CBzTorihikisakiRec aTorihiki)
	{
		return aTorihiki.ID.equals(CBzTorihikisakiRec.getSubeteID());
	}

	/**
	 * 月度情報を返す
	 */
	protected CRefRec getGatsudoRefRec(CDateRec aDate)
	{
		// The month list, from MeisaiKaishi to the end of the input-allowed range, is built on
		// first call and reused; later calls only search it by date and return null when the date
		// is absent.
		if (GatsudoArrayAll == null)
		{
			CDateRange range = new CDateRange(NendoInfo.MeisaiKaishi, NendoInfo.NyuryokuKano.getEnd());

			GatsudoArrayAll = NendoInfo.getGatsudoArray(range, true);
		}

		int idx = GatsudoArrayAll.indexOf(aDate);

		if (idx >= 0)
		{
			return GatsudoArrayAll.get(idx);
		}

		return null;
	}

	/**
	 * 対象画面行からCDateRecを取り出す。
	 */
	protected CDateRec getDateRecFromtxtDendt()
	{
		// Reads the date field of the current screen row (CurrentIndex) through its reference
		// record.
		CAcNendoInfo.CGatudoRec myGatudoRec = (CAcNendoInfo.CGatudoRec) txtdendt[CurrentIndex].getRefRec();

		if (myGatudoRec != null)
		{
			return myGatudoRec.m_date;
		}
		else
		{
			// 参照レコードがない場合は入力文字列から日付を作る
			return new CDateRec(txtdendt[CurrentIndex].getText(), true);
		}
	}

	/**
	 *	汎用帳簿ヘッダ項目の設定
	 */
	protected void setHeaderFromSelInfo(CSelInfo prmSelInfo)
	{
		// 検索条件がなければ何もしない
		if (prmSelInfo == null)
		{
			return;
		} // if end

		// Without a date condition the header is left entirely unchanged, not even the account.
		CSelDate selDate = prmSelInfo.getSelDate();

		if (selDate == null)
		{
			return;
		} // if end

		// 会計期間の設定
		txtSttdendt.setText(selDate.getStart().format());
		txtEnddendt.setText(selDate.getEnd().format());

		HeaderSttDate = selDate.getStart();
		HeaderEndDate = selDate.getEnd();
		// Fiscal-year info is switched to the year of the start date before the account and
		// sub-account lists are looked up as of that date.
		setInfoOfAcNendo(selDate.getStart());

		// 会計科目のチェック
		checkChoboKamoku();

		CSelHojokamokuRec kamoku = prmSelInfo.getKamokuID();

		// The header account is resolved from the account list valid on the start date, using the
		// account ID from the search info.
		settxtHeaderKamoku(getHeaderKamokuArray(HeaderSttDate).get(kamoku.KamokuID));

		// 補助科目の設定
		if (((CKamokuRec) HeaderKamoku).hasHojokamoku())
		{
			if (kamoku == null || kamoku.HojokamokuID == null)
			{
				// 補助科目の指定がなければ「すべて」を選択する
				CHojokamokuRec subetehojokamoku = CHojokamokuRec.getSubete();

				// The shared "すべて" record is tagged with the header account's ID so it belongs to
				// that account.
				subetehojokamoku.KamokuID = ((CKamokuRec) HeaderKamoku).ID;

				settxtHeaderHojo(subetehojokamoku);
			}
			else
			{
				settxtHeaderHojo(CRefTables.getHojokamoku(((CKamokuRec) HeaderKamoku).ID, HeaderSttDate, MenuFrm.useSonotaHojo()).get(kamoku.HojokamokuID));
			} // if end

			txtHeaderHKamoku.setAcEditable(true);
			txtHeaderHKamoku.setEnabled(true);
		}
		else
		{
			// 入力不可とする
			txtHeaderHKamoku.setAcEditable(false);
			txtHeaderHKamoku.setEnabled(false);
		}

		// 部門を含む場合
		if (((CKamokuRec) HeaderKamoku).hasBumon(HeaderSttDate))
		{
			CSelSumBumon sumBumon = (CSelSumBumon) prmSelInfo.getSelSumBumon();

			if (sumBumon == null)
			{
				if (getHeaderBumonArray(HeaderSttDate, null) != null)
				{
					// 部門の指定がなければ「すべて」を選択する
					settxtHeaderBumon(CBumonRec.getSubete());
				} // if end

			}
			else
			{
				// Both pattern IDs take the search pattern, so the current pattern starts equal to
				// the one the ledger opened with.
				CurrentPatternID = sumBumon.PatternID;
				InitPatternID = CurrentPatternID;

				CRefArray myArray;

				if ((myArray = getHeaderBumonArray(HeaderSttDate, CurrentPatternID)) != null)
				{
					// The first entry of the department condition is a String array, and its first
					// code picks the header department.
					String[] myList = (String[]) sumBumon.get(0);

					settxtHeaderBumon(myArray.get(myList[0]));
				}
			}

			txtHeaderBumon.setAcEditable(true);
			txtHeaderBumon.setEnabled(true);
		}
		else
		{
			// 入力不可とする
			txtHeaderBumon.setAcEditable(false);
			txtHeaderBumon.setEnabled(false);
		}

		// 取引先残高管理ありで取引先を持つ科目の場合のみ以下を行う
		if ((isTorihikiZankanri && ((CKamokuRec) HeaderKamoku).hasTorihiki()))
		{
			CSelBzTorihikisaki selBzTorihikisaki = (CSelBzTorihikisaki) prmSelInfo.getSelBzTorihikisaki();

			txtHeaderTorihiki.setAcEditable(true);
			txtHeaderTorihiki.setEnabled(true);

			// With no partner condition, the last entry of the partner list is selected. With a
			// condition but no list, the partner field is disabled again.
			CRefArray myArray = getHeaderTorihikiArray();

			if (selBzTorihikisaki != null)
			{
				if (myArray != null)
				{
					settxtHeaderTorihiki(myArray.get(selBzTorihikisaki.StObj.toString()));
				}
				else
				{
					// 入力不可とする
					txtHeaderTorihiki.setAcEditable(false);
					txtHeaderTorihiki.setEnabled(false);
				}
			}
			else if (myArray != null)
			{
				settxtHeaderTorihiki(myArray.get(myArray.size() - 1));
			}
		}
	}

	/**
	 * 詳細検索条件（高度な検索）の設定
	 * 
	 */
	protected void setHeaderFromDetailSelInfo(CSelInfo prmSelInfo)
	{
		// A null condition clears the detailed search and switches its toggle off.
		if (prmSelInfo == null)
		{
			// 高度な検索条件未設定状態
			DetailsSelInfo = null;
			tgbKensakuSelectionChanged(false);

		}
		else
		{
			DetailsSelInfo = prmSelInfo;
			// 条件が決算を含む決算条件のみの場合は未設定として扱う
			if (DetailsSelInfo.SelElements.size() == 1)
			{
				// A condition holding only element 54, read as a CSelChoboKessan that includes
				// closing entries, is still shown as no detailed search; DetailsSelInfo keeps it
				// anyway.
				CSelElement aSelElement = DetailsSelInfo.getSelElement(54);
				if (aSelElement != null && ((CSelChoboKessan) aSelElement).isKessanInclude())
				{
					tgbKensakuSelectionChanged(false);
					return;
				}
			}
			tgbKensakuSelectionChanged(true);
		}

	}

	/**
	 * 月度ボタン（16個）に当年度・翌年度の月度を表示する。<br>
	 * 入力可能期間外の月度は文字色を変える。
	 * 
	 */
	protected void setbtnGatsudos()
	{
		CAcNendo curNendo = NendoInfo.getCurrentNendo();
		// The next fiscal year is found by period number plus one and fills buttons 12–15.
		CAcNendo nextNendo = NendoInfo.getAcNendo(curNendo.getKiNo() + 1);
		for (int i = 0; i < tgbGatsudos.length; i++)
		{
			if (i < 12)
			{
				int gessu = curNendo.getGatsudo(i + 1);
				// A month number of zero or less hides the button and sets its action command to
				// "-1", so getDefFocusGatsudoBtn can still parse it.
				if (gessu > 0)
				{
					tgbGatsudos[i].setText(String.valueOf(gessu));
					tgbGatsudos[i].setVisible(true);
					tgbGatsudos[i].setActionCommand(String.valueOf(gessu));
					// A month whose first day lies outside the input-allowed range gets the
					// read-only text colour but stays clickable.
					if (NendoInfo.NyuryokuKano.inRange(curNendo.getGesho(gessu)))
						tgbGatsudos[i].setForeground(CAcConstant.COLOR_FG_NORMAL);
					else
						tgbGatsudos[i].setForeground(CAcConstant.COLOR_FG_READONLY);

				}
				else
				{
					tgbGatsudos[i].setVisible(false);
					tgbGatsudos[i].setActionCommand("-1");
				}
			}
			else
			{
				int gessu = nextNendo.getGatsudo(i - 12 + 1);
				if (gessu > 0)
				{
					tgbGatsudos[i].setText(String.valueOf(gessu));
					tgbGatsudos[i].setVisible(true);
					tgbGatsudos[i].setActionCommand(String.valueOf(gessu));
					if (NendoInfo.NyuryokuKano.inRange(nextNendo.getGesho(gessu)))
						tgbGatsudos[i].setForeground(CAcConstant.COLOR_FG_NORMAL);
					else
						tgbGatsudos[i].setForeground(CAcConstant.COLOR_FG_READONLY);
				}
				else
				{
					tgbGatsudos[i].setVisible(false);
					tgbGatsudos[i].setActionCommand("-1");
				}

			}
		}
	}

	/**
	 * 月度ボタンかどうか
	 */
	protected boolean isbtnGatsudos(Object o)
	{
		boolean flg = getEnteredGatsudosIndex(o) > -1;
		return flg;

	}

	/**
	 * 月度ボタンのインデックスを返す（月度ボタンでなければ-1）
	 */
	protected int getEnteredGatsudosIndex(Object o)
	{

		// Matches by identity, so only the button objects themselves give an index; anything else
		// gives -1.
		for (int i = 0; i < tgbGatsudos.length; i++)
		{
			Object oo = tgbGatsudos[i];
			if (o == oo)
			{
				return i;
			}
		}

		return -1;

	}

	/**
	 * 月度ボタン・通期ボタン押下時に選択範囲と期間を設定する
	 */
	protected JComponent btnGatsudo_entered(SyreLiaEvent anEvent)
	{
		int sindex = -1;
		int eindex = -1;

		JComponent compo = (JComponent) anEvent.Source;
		// If the header change is refused, the saved selection SV_s_index..SV_e_index is painted
		// back and the period fields are left as they were.
		if (!havechangedHeaderItems(true))
		{
			// 変更しない場合でも、ボタンの選択状態を元に戻す
			int sv_s = SV_s_index;
			int sv_e = SV_e_index;

			for (int i = 0; i < tgbGatsudos.length; i++)
			{
				if (i >= sv_s && i <= sv_e)
				{
					tgbGatsudos[i].setSelected(true);
					tgbGatsudos[i].setBackground(CAcConstant.COLOR_BG_BUTTON_SELECTED);
				}
				else
				{
					tgbGatsudos[i].setSelected(false);
					tgbGatsudos[i].setBackground(CAcConstant.COLOR_BG_BUTTON);
				}
			}

			return txtSttdendt;
		}
		CAcText enteredText = txtSttdendt;
		int index;
		// 通期 selects buttons 0–11; index stays -1 so the dates below come from the current fiscal
		// year.
		if (compo == btnTuuki)
		{
			sindex = 0;
			eindex = 11;
			index = -1;
		}
		else
		{
			index = getEnteredGatsudosIndex(compo);

			// 当年度と翌年度をまたぐ選択はしない
			if (SV_e_index < 12 && index >= 12 || SV_e_index >= 12 && index < 12)
			{
				SV_s_index = -1;
				SV_e_index = -1;
			}
			//前と同じ
			if (index == SV_s_index)
			{
				sindex = SV_s_index;
				eindex = SV_s_index;
			}
			//前と同じ
			else if (index == SV_e_index)
			{
				sindex = SV_e_index;
				eindex = SV_e_index;
			}
			else if (SV_s_index == -1 || index < SV_s_index)
			{
				sindex = index;
				eindex = SV_e_index;
			}
			else if (index > SV_s_index)
			{
				sindex = SV_s_index;
				eindex = index;
				enteredText = txtEnddendt;
			}
			// With no previous end, e.g. the first click on button 4 gives 4..4.
			if (eindex == -1)
			{
				eindex = sindex;
			}
		}
		SV_s_index = sindex;
		SV_e_index = eindex;

		// 選択範囲がなければ期間を空にする
		if (sindex == -1 && eindex == -1)
		{
			txtSttdendt.setText("");
			txtEnddendt.setText("");
			return enteredText;
		}

		CDateRec sday = null;
		CDateRec eday = null;

		CAcNendo curNendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
		CAcNendo nextNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(curNendo.getKiNo() + 1);
		// The fiscal year follows the clicked index: e.g. 13..14 uses next-year months 2 and 3,
		// from the first day of the first to the last day of the second.
		if (index < 12)
		{
			sday = curNendo.getGesho(curNendo.getGatsudo(sindex + 1));
			eday = curNendo.getGetsumatsu(curNendo.getGatsudo(eindex + 1));
		}
		else
		{
			sday = nextNendo.getGesho(nextNendo.getGatsudo(sindex - 12 + 1));
			eday = nextNendo.getGetsumatsu(nextNendo.getGatsudo(eindex - 12 + 1));
		}

		for (int i = 0; i < tgbGatsudos.length; i++)
		{
			if (i >= sindex && i <= eindex)
			{
				tgbGatsudos[i].setSelected(true);
				tgbGatsudos[i].setBackground(CAcConstant.COLOR_BG_BUTTON_SELECTED);
			}
			else
			{
				tgbGatsudos[i].setSelected(false);
				tgbGatsudos[i].setBackground(CAcConstant.COLOR_BG_BUTTON);
			}
		}

		HeaderSttDate = sday;
		HeaderEndDate = eday;

		txtSttdendt.setText(HeaderSttDate.format());
		txtEnddendt.setText(HeaderEndDate.format());
		// The header dates are set before the check, so resetHeaderItems sees the new period.
		resetHeaderItems(checkHeaderDate(txtSttdendt));
		setNyuryokuBtnEnabled();

		return enteredText;
	}

	/**
	 * 月度ボタンのうちデフォルトフォーカスを取得
	 * */
	protected CAcToggleButton getDefFocusGatsudoBtn()
	{
		CAcToggleButton defFocus = null;

		CAcNendo curNendo = NendoInfo.getCurrentNendo();
		CAcNendo nxtNendo = NendoInfo.getAcNendo(curNendo.getKiNo() + 1);
		CAcToggleButton tgbAtBegin = tgbGatsudos[0];
		CAcToggleButton tgbAtEnd = tgbGatsudos[15];
		// The focus target is the button whose month holds the processing date; dates outside both
		// years go to the first or last button by the current year's start.
		CDateRec date = NendoInfo.getShoribi();
		int i = -1;
		int taishouGesujo;
		if ((taishouGesujo = curNendo.getGatsudo(date)) < 0) // 処理日が当年度にない場合
		{
			if ((taishouGesujo = nxtNendo.getGatsudo(date)) < 0)
			{
				// 期首より前なら先頭、そうでなければ末尾のボタン
				if (date.compareTo(curNendo.getKishu()) < 0)
				{
					defFocus = tgbAtBegin;
				}
				else
				{
					defFocus = tgbAtEnd;
				}
			}
			else
			//翌期年度の処理日
			{
				defFocus = tgbAtEnd;
				// Only buttons 12–15 are searched for a next-year month. parseInt needs
				// setbtnGatsudos to have set every action command first.
				for (i = 1; i < 5; i++)
				{
					if (Integer.parseInt(tgbGatsudos[11 + i].getActionCommand()) == taishouGesujo)
					{
						defFocus = tgbGatsudos[11 + i];
						break;
					}
				}
			}
		}
		else
		// 当年度の処理日
		{
			defFocus = tgbAtBegin;
			for (i = 0; i < tgbGatsudos.length; i++)
			{
				if (Integer.parseInt(tgbGatsudos[i].getActionCommand()) == taishouGesujo)
				{
					defFocus = tgbGatsudos[i];
					break;
				}
			}
		}
		return defFocus;
	}

	/**
	 * 部門指定時の入力可能部門コードリストを返す。
	 */
	protected String[] getInpBumonCDs()
	{
		// Returns null when no header department is set or no input-allowed departments exist for
		// the current pattern and department.
		String[] cds = null;
		if (HeaderBumon != null)
		{
			CRefArray refs = CRefTables.getInpBumon(CurrentPatternID, ((CRefRec) HeaderBumon).ID);
			if (refs != null)
			{
				int max = refs.size();
				cds = new String[max];
				for (int i = 0; i < max; i++)
				{
					cds[i] = refs.get(i).ID;
				}
			}
		}
		return cds;
	}

	/**
	 * 指定位置から前に遡って同じ伝票・行番号の行を探す。
	 */
	protected int[] searchforward(int srcIndex, CChoboLine srcLine, boolean needsOwn)
	{
		// Walks backward from srcIndex, including srcIndex itself when needsOwn is true, for a
		// line with the same DenpyoCD and GyoNo.
		CChoboLineArray.Position p = MyArray.getPosition(srcIndex);

		if (p != null)
		{
			int[] serarchResult = null;

			CChoboLine choboline1 = null; // 指定行
			CChoboLine choboline2 = null; // 画面上部に表示する行

			boolean hasNumbered = false;
			boolean neednt = true;
			CChoboLine choboline = null;
			while (true)
			{
				if (!needsOwn || !neednt)
				{
					choboline = MyArray.getPrevious(p);
				}
				else
				{
					choboline = MyArray.get(srcIndex);
					neednt = false;
				}

				if (choboline == null)
				{
					break;
				}

				if (choboline.DenpyoCD == srcLine.DenpyoCD && choboline.GyoNo == srcLine.GyoNo)
				{
					hasNumbered = true;
					choboline1 = choboline;
					choboline2 = choboline;

					// 画面上の行位置の分だけさらに遡る
					if (mFocusedScrIndex > 0)
					{
						try
						{
							Thread.sleep(100);
						}
						catch (Exception ex)
						{
						}

						for (int i = 0; i < mFocusedScrIndex; i++)
						{
							choboline = MyArray.getPrevious(p);
							if (choboline == null)
							{
								break;
							}

							choboline2 = choboline;
						}
					}
					break;
				}

				choboline1 = choboline;
			}

			if (choboline1 != null)
			{
				// Found: {MAX_VALUE, match index, top index}. Not found: {index of the earliest
				// line reached, MAX_VALUE, MAX_VALUE}. If no line was examined at all, or the
				// position is missing, null is returned.
				if (hasNumbered)
				{
					serarchResult = new int[] { Integer.MAX_VALUE, MyArray.indexOf(choboline1), MyArray.indexOf(choboline2) };
				}
				else
				{
					serarchResult = new int[] { MyArray.indexOf(choboline1), Integer.MAX_VALUE, Integer.MAX_VALUE };
				}
			}

			return serarchResult;
		}

		return null;
	}

	/**
	 * フォーカスを持つ帳簿行オブジェクトやフィールドの記録を初期化する。
	 * 
	 */
	protected void clearFocusedLine()
	{
		mFocusedChoboLine = null;
		mFocusedScrIndex = -1;
		mFocusedField = null;
	}

	/**
	 * 再表示の前に、フォーカスしている明細行とフィールドを記録しておく
	 */
	protected void beforeDispDataByModified()
	{
		// 対象行が存在しないときは先頭行、先頭列を記録する
		if (IsHyoji)
		{
			// The recorded row is relative to the displayed top, TopIndex[Bodysu].
			if (myPreCurrentIndex >= 0)
			{
				mFocusedChoboLine = MyArray.get(TopIndex[Bodysu] + myPreCurrentIndex);
				// A line with status 3 is not used; focus falls back to the top displayed line and
				// its date field.
				if (mFocusedChoboLine.getStatus() == 3)
				{
					mFocusedChoboLine = MyArray.get(TopIndex[Bodysu]);
					mFocusedScrIndex = 0;
					mFocusedField = txtdendt;
				}
				else
				{
					mFocusedScrIndex = myPreCurrentIndex;
					mFocusedField = myPreCurrentField;
				}
			}
			else
			{
				// 表示されているバッファの先頭行と先頭列をフォーカスを持っている項目とする
				mFocusedChoboLine = MyArray.get(TopIndex[Bodysu]);
				mFocusedScrIndex = 0;
				mFocusedField = txtdendt;
			}
		}
		else
		{
			// When nothing is displayed, the focus record is cleared so no stale line is restored.
			clearFocusedLine();
		}
	}

	/**
	 * 再表示の後に、記録しておいた位置を表示してフォーカスする部品を返す
	 */
	protected JComponent afterDispDataByModified(JComponent afecompo)
	{
		if (!IsHyoji)
		{
			return afecompo;
		}

		if (mFocusingTopIndex != Integer.MAX_VALUE)
		{
			dispContents(mFocusingTopIndex);
			// mFocusedField must be a component array, and mFocusingScrIndex must be a valid row
			// index in it.
			afecompo = ((JComponent[]) mFocusedField)[mFocusingScrIndex];
		}

		return afecompo;
	}

	/**
	 * テキストが空か。
	 */
	protected boolean isBlank(CAcText aText)
	{
		String str = aText.getText();

		// Null text, or text that CSjis.AcTrim reduces to nothing, counts as blank.
		if (str != null && CSjis.AcTrim(str).length() > 0)
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * 月度ボタンのデフォルトフォーカスにフォーカスを移す。
	 * @return	null
	 */
	public JComponent getFirstCompo()
	{

		// Focus is requested directly, so callers get null rather than a component to focus.
		getDefFocusGatsudoBtn().requestFocus();
		return null;
	}

	//フォントサイズ変更
	void meiMojiSizeNormal_actionPerformed(ActionEvent e)
	{
		// Both font menu actions pass true to changeMojiSize, differing only in the size constant.
		changeMojiSize(CMojiSizeControl.SIZE_NORMAL, true);
		return;
	}

	void meiMojiSizeLarge_actionPerformed(ActionEvent e)
	{
		changeMojiSize(CMojiSizeControl.SIZE_LARGE, true);
		return;
	}

}

/**

用語定義
HeaderKamoku・・・・ヘッダ会計科目

*/
