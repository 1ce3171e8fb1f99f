/*
 * Runs a voucher entry screen where each row holds one debit and one credit side (account,
 * sub-account, department, partner), an amount and a description. The rows are backed by MyArray;
 * a lower input area is backed by MyArrayBtm, where index 0 is the last committed entry (area A)
 * and index 1 is the entry being typed (area B). Function-key handlers read the inherited
 * CurrentField, CurrentIndex and TopIndex[Bodysu] to decide which row or field they act on. They
 * open reference lists or templates (F6), clear the screen (F7), check and then write changes
 * (F8), move area B into the rows (F11) and close with a choice to save, keep as XML or discard
 * (F12).
 */
package SyreLia;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoArray;
import AcData.CDenpyoArray.CDenpyoRecTanshiki;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CDenpyoTemplateConverter;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CDenpyoTemplateMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CTekiyoMst;

import AcMenu.CAcMenuFrm;
import AcMenu.CFrameLink;

import AcMst.CMstDenpyoTemplateDetailFrm;

import CmData.CAcException;
import CmData.CCmSelInfo;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import java.awt.event.ActionEvent;

public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm2
{

// -----------------
// Fields
// -----------------
	protected CDenpyoArray		MyArray;			//明細行の伝票配列
	/**
	 * Index 0 holds the record shown in lower area A and index 1 the record being entered in area
	 * B; btnF11_tekiyoSpace_actionPerformed moves data from 1 to 0.
	 */
	protected CDenpyoArray		MyArrayBtm;			//下段入力の伝票配列
	/**
	 * Field initializers run in textual order, so this must stay above the per-row component
	 * arrays it sizes; declared after them, MaxMeisai would still be 0 and every array would have
	 * length 0.
	 */
	protected int		MaxMeisai            	=	getMaxMeisai(); //最大明細行数

	/**
	 * Fallback date returned by getDenDateForNewLine when no earlier dated row exists.
	 */
	protected CDateRec			HeaderSttDate;		//スタート時の伝処日付

	/**
	 * Passed with getSelInfo() to saveTanshikiXml when the screen is kept as XML on close.
	 */
	protected	CCmSelInfo		DetailsSelInfo	=	new CSelInfo();   // パラメータ（MstMain側用）

    CAcMenuFrm MenuFrm = (CAcMenuFrm)CAcMenuFrm.getAcMenu();

// -----------------
// Component Instances
// -----------------
// メインBodyA
	CAcText				txtSttdendt	= new CAcText();		// 開始伝処日付

	/**
	 * One component per visible row, indexed by screen row (CurrentIndex); the record it shows is
	 * at CurrentIndex + TopIndex[Bodysu] in MyArray.
	 */
	CAcRefText[] txtkarikamoku	= new CAcRefText[MaxMeisai];

	CAcRefText[]          txtkarihkamoku	= new CAcRefText[MaxMeisai];

	CAcRefText[]      txtkaribumon	= new CAcRefText[MaxMeisai];

	CAcRefText[]      txtkashikamoku	= new CAcRefText[MaxMeisai];

	CAcRefText[]      txtkashihkamoku	= new CAcRefText[MaxMeisai];

	CAcRefText[]      txtkashibumon	= new CAcRefText[MaxMeisai];

	CAcKingakuText[ ] txtkingaku        = new CAcKingakuText[MaxMeisai];

	CAcTekiyoText []      txttekiyo				= new CAcTekiyoText[MaxMeisai];  //摘要

	/**
	 * Because a CAcTekiyoText[] can be held in a CAcRefText[] variable, CAcTekiyoText is a subtype
	 * here; when the array is created as CAcTekiyoText[], storing a plain CAcRefText into it
	 * throws ArrayStoreException.
	 */
	CAcRefText []       txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai]:
																			new CAcTekiyoText[MaxMeisai];

	CAcRefText []       txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai]:
																			new CAcTekiyoText[MaxMeisai];

// メインBodyB 摘要フォーム
	CAcTekiyoText txtTekiyoBtmA = new CAcTekiyoText(2); //直前 A

	CAcRefText txtDendtBtmB 	    = new CAcRefText(); //伝処日付 B
	CAcRefText txtKariKamokuBtmB		= new CAcRefText(true);

	CAcRefText txtKariHkamokuBtmB 	    = new CAcRefText(); //B

	CAcRefText txtKariBumonBtmB 	    = new CAcRefText(); //B

	/**
	 * The component type depends on isTorihikiZanKanri(): a reference field when it returns true,
	 * otherwise a one-argument CAcTekiyoText.
	 */
	CAcRefText txtKariTorihikiBtmB				= isTorihikiZanKanri() ? new CAcRefText() :
																		 new CAcTekiyoText(1);

	CAcRefText txtKashiKamokuBtmB		= new CAcRefText(true);

	CAcRefText txtKashiHkamokuBtmB 	    = new CAcRefText(); //B

	CAcRefText txtKashiBumonBtmB 	    = new CAcRefText(); //B

	CAcRefText txtKashiTorihikiBtmB				= isTorihikiZanKanri() ? new CAcRefText() :
																		 new CAcTekiyoText(1);

	CAcRefText txtTekiyoBtmB2 	    = new CAcRefText(); //B

	CAcTekiyoText txtTekiyoBtmB     = new CAcTekiyoText(2);  //  摘要 B

	// 摘要履歴用
	CRefArray			TekiyoArray 	= new CRefArray();
	/**
	 * Reloaded after a description lookup from area B, filtered by the user's department codes.
	 */
	CRefArray			TekiyoArrayBtmB = new CRefArray();

  /**
   * 伝票テンプレート独自条件のオブジェクト
   */
  Object DenpyoTemplateJokenObject = null;

	// メニューからの起動か
  protected boolean UpFromMenu = true;

  // 伝票テンプレート表示フレーム
  protected CMstDenpyoTemplateDetailFrm		mMstDenpyoTemplatefrm;
  /**
   * Non-null while a template registration frame opened by Shift+F6 may be open; motoDenpyoClosed
   * sets it back to null.
   */
  protected CFrameLink  mDenpyoTemplateMstFrameLink;

	//スクイージングによる整合性チェックを行うかどうか
	protected boolean SqueeZing = false;

// -----------------
// Event's Handlers
// -----------------




	protected void btnF6_actionPerformed(ActionEvent e)
	{
		// Any row selection is dropped before the key is interpreted.
		clearSelectedLine();
		// Shift+F6 registers the current row as a template; otherwise the focused field picks a
		// lookup, and any other field opens template selection.
		if (IsShiftPressed)
			btnF6_actionPerformed();
		else if (CurrentField == txttekiyo)
		{
			// The screen row is turned into an array position by adding the top index; the row's
			// two accounts narrow the description list.
			CDenpyoArray.CDenpyoRecTanshiki tmp =
								(CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(CurrentIndex + TopIndex[Bodysu]);

			showTekiyo(getCurrentCompo(),tmp.TanshikiShiwake.TekiyoText,
									tmp.DenLine.Karikata.Kamoku,null,tmp.DenLine.Kashikata.Kamoku,null);
			// After the lookup, the description history is reloaded filtered by the user's
			// department codes.
			TekiyoArray	= CRefTables.getTekiyo(1)
																.canReferByBumon(RefTables, MySumBumonCDs);

		}
		else if(CurrentField == txtkarihkamoku)
		{
			// The sub-account list is limited to the account already chosen in the same row.
			CKamokuRec rec = (CKamokuRec)txtkarikamoku[CurrentIndex].getRefRec();
			showHojokamoku(getCurrentCompo(), rec);
		}
		else if(CurrentField == txtkashihkamoku)
		{
			CKamokuRec rec = (CKamokuRec)txtkashikamoku[CurrentIndex].getRefRec();
			showHojokamoku(getCurrentCompo(), rec);
		}
		else if (CurrentField == txtkaritorihiki | CurrentField == txtkashitorihiki)
		{
			CBumonRec bumonrec = null;
			if( CurrentField == txtkaritorihiki)
				bumonrec = (CBumonRec) txtkaribumon[CurrentIndex].getRefRec();
			else
				bumonrec = (CBumonRec) txtkashibumon[CurrentIndex].getRefRec();

			// The partner lookup receives the department ID of the same side, or null when no
			// department is chosen.
			showBzTorihiki(getCurrentCompo(), bumonrec == null ? null : bumonrec.ID);
		}
		else if(CurrentField == txtTekiyoBtmB2 ||
						CurrentField == txtTekiyoBtmB)  // 摘要直前 B
		{
				// Area B's record always sits at index 1 of MyArrayBtm.
				CDenpyoArray.CDenpyoRecTanshiki tmp =
														(CDenpyoArray.CDenpyoRecTanshiki)MyArrayBtm.getDenpyoRec(1);
			showTekiyo(txtTekiyoBtmB, tmp.TanshikiShiwake.TekiyoText,
						tmp.DenLine.Karikata.Kamoku,null,tmp.DenLine.Kashikata.Kamoku,null);
			TekiyoArrayBtmB = CRefTables.getTekiyo(1)
																.canReferByBumon(RefTables, MySumBumonCDs);

		}
		else if(CurrentField == txtKariHkamokuBtmB)
		{
			CKamokuRec rec = (CKamokuRec)txtKariKamokuBtmB.getRefRec();
			showHojokamoku(getCurrentCompo(), rec);
		}
		else if(CurrentField == txtKashiHkamokuBtmB )
		{
			CKamokuRec rec = (CKamokuRec)txtKashiKamokuBtmB.getRefRec();
			showHojokamoku(getCurrentCompo(), rec);
		}
		else if (CurrentField == txtKariTorihikiBtmB | CurrentField == txtKashiTorihikiBtmB)
		{
			CBumonRec bumonrec = null;
			if( CurrentField == txtKariTorihikiBtmB)
				bumonrec = (CBumonRec) txtKariBumonBtmB.getRefRec();
			else
				bumonrec = (CBumonRec) txtKashiBumonBtmB.getRefRec();

			showBzTorihiki(getCurrentCompo(), bumonrec == null ? null : bumonrec.ID);
		}
		else if(ExecMode == 3)
		{
			// このモードでは伝票テンプレートの呼び出しは無効とする
		}
		else 	// 伝票テンプレート
		{
			// Template branch: the selected templates become new rows inserted at the current
			// position.
			getCurrentCompo().requestFocus();

			// Example: TopIndex 20 and CurrentIndex 3 give position 23; a negative CurrentIndex
			// (focus outside the rows) leaves 20.
			int sel_line = TopIndex[Bodysu];	// 選択明細位置

			// カレント位置により選択明細位置を調整(補正)
			if (CurrentIndex >= 0)
				sel_line += CurrentIndex;

			// The date used for filtering templates and for the new records comes from the nearest
			// dated row at or above the insertion point.
			CDateRec CurrentDate = getDenDateForNewLine(sel_line );

			// 伝票テンプレートの処理（選択処理)
			CDenpyoTemplateDlg tmplateDlg = new CDenpyoTemplateDlg(this, 3,
																	CurrentDate,
																	(resizer == null ? null : (CResizer )resizer.clone()));

			boolean ret = tmplateDlg.showDlg(DenpyoTemplateJokenObject,
											 new CDateRange(CurrentDate,CurrentDate));
			// The dialog's search conditions are kept even on cancel, so the next call reopens
			// with them.
			DenpyoTemplateJokenObject = tmplateDlg.getJokenObject();
			if (!ret)
				return;
			// 選択されたデータを取得する
			CDenpyoTemplateMst [] templateMsts =
                      tmplateDlg.getSelectedDenpyoTemplates();

			// 伝票に変換する
			CDenpyoRec dens[] = CDenpyoTemplateConverter.toDenpyoRecs(
																	templateMsts,
																	CurrentDate);

			//	画面に追加表示する
			if (dens != null)
			{
			  for (int idx = 0; idx < dens.length; idx++)
			  {
			      if (dens[idx] != null)
			      {
					// Identity fields are reset so each converted record goes in as a new voucher:
					// number 0, code -1, not a closing entry, sub-ledger code 3, no source, and
					// the insertion date, followed by setup().
					dens[idx].DenNo = 0;
					dens[idx].DenNo = 0;
					dens[idx].DenpyoCD = -1;
					dens[idx].isKessan  =false;
					dens[idx].setChoboSubCD(3);
					dens[idx].setSource(null);
					dens[idx].DenDate = CurrentDate;
					dens[idx].setup();
					// 単一仕訳形式に不適合データを削除（クリア）する
					trimForTanitsu(dens[idx]);

					CDenpyoArray.CDenpyoRecTanshiki shiki = new CDenpyoArray.CDenpyoRecTanshiki(dens[idx]);

					// テンプレートＣＤを補う
					shiki.addDentemplateCd(templateMsts[idx]);

					// A default department is filled only when the account uses departments and
					// none is set; if getDefBumon returns null the side stays empty.
					if(shiki.DenLine.Karikata.Bumon == null && shiki.DenLine.Karikata.Kamoku != null
											&& shiki.DenLine.Karikata.Kamoku.hasBumon())
					{
						CBumonRec rec = MenuFrm.getDefBumon(shiki.DenLine.Karikata.Kamoku, shiki.DenDate);
						if(rec != null)
						{
							shiki.DenLine.Karikata.Bumon = rec;		// default部門
							shiki.DenLine.Karikata.BumonID = rec.ID;
						}
					}

					if(shiki.DenLine.Kashikata.Bumon == null && shiki.DenLine.Kashikata.Kamoku != null
											&& shiki.DenLine.Kashikata.Kamoku.hasBumon())
					{
						CBumonRec rec = MenuFrm.getDefBumon(shiki.DenLine.Kashikata.Kamoku, shiki.DenDate);
						if(rec != null)
						{
							shiki.DenLine.Kashikata.Bumon = rec;
							shiki.DenLine.Kashikata.BumonID = rec.ID;
						}
					}

					// The post-increment keeps the templates in order; two templates at position
					// 23 are placed at 23 and 24.
					MyArray.add(sel_line++, shiki);		// 挿入位置を次へ進める
					setModified(true);		// データの登録を促す
			      }
			  }
				// The view is redrawn from the unchanged top row and focus goes to the amount
				// field, since template amounts may have been cleared by trimForTanitsu.
				dispContents(TopIndex[Bodysu]);
				if ( 0 < CurrentIndex)  // 明細からの呼び出しの場合
				{
					txtkingaku[CurrentIndex].setRequestFocusEnabled(true);
					txtkingaku[CurrentIndex].requestFocusInWindow();
				}
				else
				{
					txtkingaku[0].setRequestFocusEnabled(true);
					txtkingaku[0].requestFocusInWindow();
				}
			}
		}
	}

	/**
	 * 単一仕訳形式のみで有効なデータに変換する
	 * @param dens 変換する伝票データ
	 */
	public void trimForTanitsu(CDenpyoRec dens)
	{
		// Only the first detail line is examined; a record with no lines, or a line missing either
		// side, is left unchanged.
		if(dens.Meisai == null || dens.Meisai.size() <= 0)
			return;

		CDenpyoLine line = (CDenpyoLine) dens.Meisai.get(0);
		if(line.Karikata == null || line.Kashikata == null )
			return;

		//　借方・貸方の税区分が異なる場合は税区分と金額をクリアする
		if(line.Karikata.ZeiKbn != null && line.Kashikata.ZeiKbn != null &&
			 line.Karikata.ZeiKbn != line.Kashikata.ZeiKbn )
		{
			line.Karikata.ZeiKbn = null;
			line.Karikata.ZeiKbnID = null;
			line.Kashikata.ZeiKbn = null;
			line.Kashikata.ZeiKbnID = null;
			line.Karikata.setKingaku(0, 0);
			line.Kashikata.setKingaku(0, 0);
		}

		//　借方・貸方の金額が異なる場合は金額をクリアする
		if(line.Karikata.getZandaka(true) != 0  && line.Kashikata.getZandaka(true) != 0 &&
			 line.Karikata.getZandaka(true) != line.Kashikata.getZandaka(true))
		{
			line.Karikata.setKingaku(0, 0);
			line.Kashikata.setKingaku(0, 0);
		}
	}

	/**
	 * 新しい行を追加する時に選択または編集されている行から遡って直近の伝票日付を返す
	 * @param sel_line 選択または編集されている行
	 * @return 直近の伝票日付
	 */
	protected CDateRec getDenDateForNewLine(int sel_line)
	{
		// 内部で使用するためのパラメータ
		 int min_index  =MyArray.getMinIndex();
		 int max_index	=MyArray.getMaxIndex();

		//　sel_lineまでを対象に空白行以外にヒットしたら、その伝票日付を返す
		if( min_index <= sel_line && sel_line <= max_index )
		{
			// Walks backward from sel_line, skipping blank rows and rows without a date. Example:
			// row 5 blank and row 4 dated gives row 4's date; if sel_line is out of range or
			// nothing matches, the header start date is returned.
			for(int i = sel_line; min_index <= i; i--)
			{
				CDenpyoRecTanshiki den = (CDenpyoRecTanshiki) MyArray.getDenpyoRec(i);
				if(den.isBlank())
					continue;

				if(den.DenDate == null)
					continue;

				return den.DenDate;
			}
		}

		//　Header部の登録開始日付を返す
		return HeaderSttDate;
	}

	protected void btnF6_actionPerformed()
    {
        int sel_line = TopIndex[Bodysu];	// 選択明細位置

        // カレント位置により選択明細位置を調整(補正)
        if (CurrentIndex >= 0)
            sel_line += CurrentIndex;
		// The record at the current position is converted into a template for the registration
		// frame.
		CDenpyoRecTanshiki den = (CDenpyoRecTanshiki)MyArray.getDenpyoRec(sel_line);
        // If a registration frame is already showing, nothing happens, so only one is open at a
        // time.
        if (mDenpyoTemplateMstFrameLink != null &&
            mDenpyoTemplateMstFrameLink.isShowing())
        {
            return;
        }

		mDenpyoTemplateMstFrameLink = new CFrameLink(this);

		// 伝票から伝票テンプレートに変換する
		CDenpyoTemplateMst templateMst = CDenpyoTemplateConverter.toDenpyoTemplateMst(den);
	    try
	    {
			mMstDenpyoTemplatefrm
			    = new CMstDenpyoTemplateDetailFrm(	   templateMst,
			     COperationInfo.getPgID(this),
			     (resizer == null ? null : (CResizer )resizer.clone()));
				 mDenpyoTemplateMstFrameLink.show(mMstDenpyoTemplatefrm);
		}
		catch(Exception x)
		{
			 getCurrentCompo().requestFocus();
		    return;
		}
		 getCurrentCompo().requestFocus();
    }

    public void motoDenpyoClosed()
    {
        super.motoDenpyoClosed();

        // Clearing the link lets the next Shift+F6 open a fresh registration frame.
        if (mDenpyoTemplateMstFrameLink != null)
        {
            mDenpyoTemplateMstFrameLink = null;
        }
    }

	// 仕訳摘要テーブルに保存用オブジェクトを追加する
	protected void addTekiyoMyArray(CTekiyoMst rec) throws CAcException
	{
		// The exception is rethrown unchanged, so callers see exactly what MyArray.addTekiyo
		// throws.
		try {
			MyArray.addTekiyo(rec);
		} catch (CAcException e) {
			throw e;
		}
	}

	// カレントの科目から　補助科目テーブルに保存用オブジェクトを追加する
	protected CHojokamokuRec addHojokamokuMyArray(CHojokamokuMst rec) throws CAcException
	{
		// The account code comes from the account field paired with the focused sub-account field.
		// getRefRec() is dereferenced, so an account must already be chosen; any other field
		// returns null and adds nothing.
		String kamokuCD = "";
		if(CurrentField == txtkarihkamoku)
		{
			kamokuCD = txtkarikamoku[CurrentIndex].getRefRec().ID;
		}
		else if(CurrentField == txtkashihkamoku)
		{
			kamokuCD = txtkashikamoku[CurrentIndex].getRefRec().ID;
		}
		else if(CurrentField == txtKariHkamokuBtmB)
		{
			kamokuCD = txtKariKamokuBtmB.getRefRec().ID;
		}
		else if(CurrentField == txtKashiHkamokuBtmB)
		{
			kamokuCD = txtKashiKamokuBtmB.getRefRec().ID;
		}
		else
		{
			return null;
		}
		try {
			CHojokamokuRec hk = MyArray.addHojokamoku(kamokuCD, rec);
			return hk;
		} catch (CAcException e) {
			throw e;
		}
	}

	//　取引先テーブルに保存用オブジェクトを追加する
	protected CBzTorihikisakiRec addBzTorihikisakiMyArray(CBzTorihikisakiMst rec) throws CAcException
	{
		try {
			CBzTorihikisakiRec bzrec = MyArray.addBzTorihikisaki(rec);
			return bzrec;
		} catch (CAcException e) {
			throw e;
		}
	}

	// 画面のクリア
	protected void btnF7_actionPerformed(ActionEvent e)
	{
		// If the user declines to discard changes, nothing is cleared; otherwise the lock is
		// released before the screen is reset and focus moves to the start-date field.
		clearSelectedLine();
		//　変更内容の破棄を確認する
		if(!assureModify())
			return;

		//　ロックの解除を行う
		releaseLock();

		//　画面のクリア
		setClearScreen();
		txtSttdendt.requestFocus();	//フォーカスを移す
	}

	// 更新前の整合性のチェック
	// スクイージングは有効になったものを対象とする
	protected boolean preConfirm()
	{
		//　選択行の解除
		clearSelectedLine();
		//　フォーカスの後処理
		putBackfocus();
		//　整合性チェック（通常）
		boolean ok =  finalCheck(false) ;
		// The checks run in stages: the normal check, then the squeezing check only when SqueeZing
		// is on (message 74 on failure), then the sundry-account balance check. The first failing
		// stage decides the result.
		if ( ok )
		{
			if(SqueeZing)
			{
				//　整合性チェック（スクイージング）
				ok = finalCheck(true) ;
				if(!ok)
				{
					CMsgBox.show(this, 74, "", "CDenpyoTanshikiFrm");
					getCurrentCompo().requestFocus();
				}
				else
				{
					//　整合性チェック（諸口貸借）
					ok = finalCheckForShokuchiTaishaku();
				}
			}
			else
			{
				//　整合性チェック（諸口貸借）
				ok = finalCheckForShokuchiTaishaku();
			}
		}
		return ok;
	}

	// 更新の後処理
	protected void afterConfirm()
	{
		// CatchEx is reset so an error from an earlier update is not reported again.
		CatchEx = null ;
			setWaitCursor();
			getCurrentCompo().requestFocus();
			((CAcWait)(new CAcWait(CDenpyoShinkeishikiFrm.this,
								   CMessages.getMessage(58), null){
				public void execute(){
					// execute() cannot throw a checked exception, so a failure is passed out
					// through CatchEx and checked after go() returns.
					try{
						MyArray.update();
					} catch (CAcException ex){
						CatchEx = ex;
					}
				}
			})).go();
			if (CatchEx != null)
			{
				setNormalCursor();
				CMsgBox.show(CDenpyoShinkeishikiFrm.this, CatchEx);
				getCurrentCompo().requestFocus();
			}
			else
			{
				setNormalCursor();
				dispContents(TopIndex[Bodysu]);
				// On success the screen is marked unmodified; when launched from the menu the
				// temporary XML for voucher type 3 is deleted.
				setModified(false);
				// メニューから起動された場合は、一時保存ファイルを消す
				if (UpFromMenu)
						CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(), 3);
					getCurrentCompo().requestFocus();
			}
	}

	//　更新
	protected void btnF8_actionPerformed(ActionEvent e)
	{
		//　更新前の整合性チェック
		if(!preConfirm())
			return;
		// Only answer 1 goes on to the update; any other answer returns focus and stops.
		int ret = CMsgBox.show(this, 51, "", 48);
		if(ret != 1)
		{
			getCurrentCompo().requestFocus();
			return;
		}
		//　更新後処理
		afterConfirm();
	}

	// ファンクションキー照会(SHIFT)
	protected void btnF9_actionPerformed(ActionEvent e)
 	{
		// Shift+F9 calls the no-argument handler; a plain F9 shows the class name.
		if (IsShiftPressed)
		{
			btnF9_actionPerformed();
		}
		else
		{
			super.showSetClassName();
		}
	}
	// 簡易仕訳日記帳の印刷画面の起動
	protected void btnF11_actionPerformed()
	{
		// The printing screen is launched by its class name.
		super.runPrintFrm("AcPrint.CPKaniShiwakeNikkichoFrm");
	}

	// 下段Ｂの入力内容を明細行に追加し、下段Ａに表示する
	protected void btnF11_tekiyoSpace_actionPerformed(ActionEvent e)
	{

		int idx					= 0;
		int min_index  	=MyArray.getMinIndex();
		int max_index		=MyArray.getMaxIndex();
		CDenpyoRecTanshiki rec =	(CDenpyoRecTanshiki)MyArrayBtm.getDenpyoRec(1);
		// Index 0 is area A (the previous entry) and index 1 is area B (the entry being typed).
		CShiwake mainshiwake = ((CDenpyoRecTanshiki)MyArrayBtm.getDenpyoRec(0)).TanshikiShiwake;
		CShiwake subshiwake  = rec.TanshikiShiwake;

		//　直前摘要のセーブ
		String temptekiyo = mainshiwake.TekiyoText;
		// The description to carry over is A's stored text, or A's field text when the stored text
		// is null or empty.
		if (temptekiyo == null || temptekiyo.equals("") )
		{
			if(!txtTekiyoBtmA.getText().equals(""))
				temptekiyo = txtTekiyoBtmA.getText();
		}

		// Only a non-blank record valid under the InputRestrict setting is moved; otherwise
		// nothing changes except that focus goes to B's date field.
		if( !rec.isBlank() && rec.isValidDenpyo(CAppInfo.getAppInfo().InputRestrict))
		{
			//　明細行の空白部に埋める
			idx = min_index;
			// MIN_VALUE marks that no blank row has been found yet.
			int rindex = Integer.MIN_VALUE;
			// The row gets a clone, so the rows and area B never share a record object.
			CDenpyoRecTanshiki tmp = (CDenpyoRecTanshiki)rec.clone();
			//　空白部を見つけて代入（テーブル内）
			for(int i = min_index; i < max_index ; i ++)
			{
				// The first blank row found in the scan is reused before anything is appended.
				CDenpyoRecTanshiki busyrec = (CDenpyoRecTanshiki)MyArray.getDenpyoRec(i);
				if(busyrec.isBlank())
				{
					MyArray.set(i,tmp, (short) 3);
					idx = rindex = i;
					break;
				}
			}
			//　空白部がなければ、最後尾に登録する
			if( rindex == Integer.MIN_VALUE)
			{
					MyArray.add(tmp);
					// Appending places the record at the end of the list, and idx follows it there
					// for scrolling.
					idx = max_index;
			}
			//　画面を動かす  Top indexは動かす
			idx = (idx < min_index + MaxMeisai) ? min_index:idx - MaxMeisai + 1;
			dispContents(idx);	//表示

			setModified(true);
			btnControl();

			//  下段Ａにコピーし、下段Ｂを空白にする
			MyArrayBtm.set(0, (CDenpyoRecTanshiki)rec.clone(), (short) 3);
			dispLineBtmA((CDenpyoRecTanshiki)MyArrayBtm.getDenpyoRec(0));
			MyArrayBtm.set(1,  CDenpyoRecTanshiki.getBlankTanshiki(), (short) 3);
			blankEachItemsBtmB();

			// A's description field shows the carried-over description instead of the copied
			// record's text.
			txtTekiyoBtmA.setText( temptekiyo );
			subshiwake.TekiyoText = temptekiyo ;
		}


		// Focus returns to B's date field so the next entry can start, whether or not anything was
		// moved.
		NextCompo = txtDendtBtmB;
		NextCompo.requestFocus();
	}

	protected void btnF11_actionPerformed(ActionEvent e)
	{
		clearSelectedLine();
		// Shift+F11 opens printing. A focused row opens its sticky note at the row's array
		// position; otherwise area B is committed to the rows.
		if (IsShiftPressed)
			btnF11_actionPerformed();
		else
		{
			if ( CurrentIndex >= 0 )
				showFusen(CurrentIndex + TopIndex[Bodysu]);
			else
				btnF11_tekiyoSpace_actionPerformed(e);
		}
	}

	protected void btnF12_actionPerformed(ActionEvent e)
	{
	boolean canClose = true;
		// Dialog answers: 1 registers, 7 keeps the entries as XML and closes, 8 closes without
		// saving, and anything else cancels.
		if ( IsModified )
		{
			int ret = CMsgBox.show(this, 247, "", 3120, false);

			if( ret == 1 )
			{
				// 登録する
				if(!preConfirm())
					return;
				//　更新後処理
				afterConfirm();
				// IsModified still true means the update failed, so the screen stays open.
				if(IsModified)
					return ;
			} else if( ret == 7 )
			{
				// 保存処理（XMLに残す）して閉じる
				if ( CMsgBox.show(this, 264, "", 48) == 2 )
				{
					canClose = false ;
					getCurrentCompo().requestFocus();
				}
				else if ( !assureOverWrite() )
				{
					setModified(true);
					getCurrentCompo().requestFocus();
					canClose = false ;
				}
				else
				{
					// The modified flag is cleared before writing; a failed XML write is only
					// printed, and the window still closes.
					setModified(false);
					try {
						MyArray.saveTanshikiXml(CLoginInfo.getLoginInfo(), 3, getSelInfo(), DetailsSelInfo);
					}
					catch(Exception ex)
					{
						System.out.println("ex" + ex);
						ex.printStackTrace();
					}

				}
			}
			else if ( ret == 8 )
			{
				// 保存せずに閉じる
				setModified(false);
			}
			else
			{
				// キャンセルのとき
				canClose = false ;
				setModified(true);
				getCurrentCompo().requestFocus();
			}
		}
		if ( canClose )
		{
			// The display mode is stored before the window is disposed.
			saveMyDspMode();
			dispose();
		}
	}

	protected void tab_actionPerformed(ActionEvent e)
	{
		int i = 1;
		System.out.println("tes");
	}

	/**
	 * データ書き込みの意思を確認する。
	 * メニューから起動された場合には確認しない。それ以外は前回保存日時があれば上書きを確認する。
	 * @return 書き込んでよければtrue
	 */
	protected boolean assureOverWrite()
	{
		// No check is made when launched from the menu. Otherwise an existing saved file's time is
		// shown, and answer 2 refuses the overwrite.
		if (!UpFromMenu)
		{
			try {
				CDateTime savetime = CDenpyoArray.getSavedXmlTime(CLoginInfo.getLoginInfo(), 3);
				if (savetime != null)
	 				return CMsgBox.show(this, 292,
								   "前回保存日時：" + savetime.toString("yyyy/MM/dd HH:mm:ss"), 48) != 2;
				else
					 return true;	//ファイルがないので新しく書き込む
			}
			catch (Exception ignore)
			{
				// If the saved time cannot be read, writing is allowed.
				return true;
			}
		}
		return true;
	}
}
