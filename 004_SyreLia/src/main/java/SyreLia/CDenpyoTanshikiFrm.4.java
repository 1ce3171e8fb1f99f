package SyreLia;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CIMEButton;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CDenpyoTemplateConverter;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CDenpyoTemplateMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CTekiyoMst;

import AcMenu.CAcMenuFrm;
import AcMenu.CFrameLink;

import AcMst.CMstDenpyoTemplateDetailFrm;

import CmData.CAcException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.COperationInfo;
import CmData.CRefArray;

import CmEntry.CMojiSizeControl;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JMenuItem;

/**
 * 仕訳入力画面のクラスです。
 */

public class CDenpyoTanshikiFrm extends CSyreLiaFrm2
{
	//データ格納用の配列
	protected CDenpyoArray MyArray;

	//ヘッダの開始日付
	protected CDateRec HeaderSttDate;

	CAcMenuFrm MenuFrm = (CAcMenuFrm)CAcMenuFrm.getAcMenu();

	//機能キー
	JMenuItem meiFusenUp = new JMenuItem();
	JMenuItem meiFusenDown = new JMenuItem();

	CAcText txtSttdendt = new CAcText();

/*-----------------明細部のUI-------------------*/
	JButton btnFusenup = new CIMEButton();
	JButton btnFusendown = new CIMEButton();

	//借方
	CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
	//貸方
	CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];

	CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
	CAcRefText[] txtcodetekiyo = new CAcRefText[MaxMeisai];
	CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
	// 取引先残高管理の有無で入力欄の種類を切り替える
	CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

	CRefArray TekiyoArray = new CRefArray();
	CPopupRefSortList PopupListKamoku;
	CPopupRefSortList PopupListHKamoku;
	CPopupRefSortList PopupListBumon;
	CPopupRefSortList PopupListTekiyo;
	CPopupRefSortList PopupListZeikbn;
	CPopupRefSortList PopupListBzTorihiki;

	Object DenpyoTemplateJokenObject = null;

	// 圧縮表示用UI
	CAcRefText txtSquDendt = new CAcRefText();
	CAcRefText txtSquKariKamoku = new CAcRefText(true);
	CAcRefText txtSquKariHKamoku = new CAcRefText();
	CAcRefText txtSquKariBumon = new CAcRefText();
	CAcRefText txtSquKariTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
	CAcRefText txtSquKashiKamoku = new CAcRefText(true);
	CAcRefText txtSquKashiHKamoku = new CAcRefText();
	CAcRefText txtSquKashiBumon = new CAcRefText();
	CAcRefText txtSquKashiTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
	CAcTekiyoText txtSquTekiyo = new CAcTekiyoText(2);
	CAcRefText txtSquZeikbn = new CAcRefText();

	private CMstDenpyoTemplateDetailFrm mMstDenpyoTemplatefrm;

	private CFrameLink mDenpyoTemplateMstFrameLink;

	// 圧縮機能
	private boolean SqueeZing = false;

	// 付箋検索ボタンとメニューの有効無効を設定します。
	private void setEnableFusenSearchbtns()
	{
		if (MyArray == null || MyArray.size() <= 0 || (!IsHyoji))
		{
			btnFusenup.setEnabled(false);
			btnFusendown.setEnabled(false);
		}
		else
		{
			int i;
			i = searchFusenUp(CurrentIndex);
			// A search result past the last index means no sticky note above, and one below the
			// first index means none below.
			btnFusenup.setEnabled(i > MyArray.getMaxIndex() ? false
					: true);
			i = searchFusenDown(CurrentIndex);
			btnFusendown.setEnabled(i < MyArray.getMinIndex() ? false
					: true);
		}

		// The menu items always mirror the buttons' state.
		meiFusenUp.setEnabled(btnFusenup.isEnabled());
		meiFusenDown.setEnabled(btnFusendown.isEnabled());

	}

	@Override
	protected void btnF2_actionPerformed(ActionEvent e)
	{
		// A Shift press only delegates to the parent for real events. A call with a null event
		// always runs the line handling here.
		if (e != null && IsShiftPressed)
		{
			super.btnF2_actionPerformed(e);
			return;
		}
		//マルチラインエントリーフレームの行追加機能
		clearSelectedLine();
		if (CurrentIndex >= 0)
		{
			CDenpyoArray.CDenpyoRecTanshiki DenpyoRecT = new CDenpyoArray.CDenpyoRecTanshiki();
			setDenpyoLine(DenpyoRecT);

			// CurrentIndex is the row within the visible page, so the array index adds the page
			// top. For example, top 20 and row 3 insert at 23.
			MyArray.add(TopIndex[Bodysu] + CurrentIndex, DenpyoRecT);

			dispContents(TopIndex[Bodysu]);

			getCurrentCompo().requestFocus();
		}
	}

	@Override
	protected void btnF3_actionPerformed(ActionEvent e)
	{
		if (e != null && IsShiftPressed)
		{
			super.btnF3_actionPerformed(e);
			return;
		}
		//マルチラインエントリーフレームの行削除
		clearSelectedLine();
		if (CurrentIndex >= 0)
		{
			MyArray.remove(TopIndex[Bodysu] + CurrentIndex);
			setModified(true);
			dispContents(TopIndex[Bodysu]);
			getCurrentCompo().requestFocus();
		}
	}

	/**
	 * 「Ｆ４」とコード検索の処理を行います。
	 */
	@Override
	protected void btnF4_actionPerformed(ActionEvent e)
	{
		if (e != null && IsShiftPressed)
		{
			super.btnF4_actionPerformed(e);
			return;
		}
		clearSelectedLine();
		super.btnF4_actionPerformed(e);
		// Multi-row fields are identified by comparing CurrentField with the whole array, and
		// single fields are compared one by one.
		if (CurrentField == txtkarikamoku) // 借方勘定科目コード
		{
			PopupListKamoku.close();

			if (txtkarikamoku[CurrentIndex].getAcEditable())
			{
				txtkarikamoku[CurrentIndex].requestFocus();
				showTree(txtkarikamoku[CurrentIndex], txtkarihkamoku[CurrentIndex]);
			}
		}
		else if (CurrentField == txtkashikamoku) // 貸方勘定科目コード
		{
			PopupListKamoku.close();

			if (txtkashikamoku[CurrentIndex].getAcEditable())
			{
				txtkashikamoku[CurrentIndex].requestFocus();
				showTree(txtkashikamoku[CurrentIndex], txtkashihkamoku[CurrentIndex]);
			}
		}
		else if (CurrentField == txtkarihkamoku) // 借方補助科目取得
		{
			txtkarihkamoku[CurrentIndex].requestFocus();
			if (PopupListHKamoku != null & txtkarihkamoku[CurrentIndex].getAcEditable())
				txtkarihkamoku[CurrentIndex].popup();
		}
		else if (CurrentField == txtkashihkamoku)
		{
			txtkashihkamoku[CurrentIndex].requestFocus();
			if (PopupListHKamoku != null & txtkashihkamoku[CurrentIndex].getAcEditable())
				txtkashihkamoku[CurrentIndex].popup();
		}
		else if (CurrentField == txtkaribumon) // 借方部門
		{
			txtkaribumon[CurrentIndex].requestFocus();
			if (PopupListBumon != null & txtkaribumon[CurrentIndex].getAcEditable())
				txtkaribumon[CurrentIndex].popup();
		}
		else if (CurrentField == txtkashibumon) // 貸方部門
		{
			txtkashibumon[CurrentIndex].requestFocus();
			if (PopupListBumon != null & txtkashibumon[CurrentIndex].getAcEditable())
				txtkashibumon[CurrentIndex].popup();
		}
		else if (CurrentField == txttekiyo) // 摘要
		{
			if (PopupListTekiyo != null & txttekiyo[CurrentIndex].getAcEditable())
			{
				switchCodeTekiyo();
			}
		}
		else if (CurrentField == txtcodetekiyo)
		{
			switchCodeTekiyo();
			if (PopupListTekiyo != null & txtcodetekiyo[CurrentIndex].getAcEditable())
				txtcodetekiyo[CurrentIndex].popup();
		}
		else if (CurrentField == txtzeikbn) // 税区分
		{
			txtzeikbn[CurrentIndex].requestFocus();

			if (PopupListZeikbn != null & txtzeikbn[CurrentIndex].getAcEditable())
			{
				txtzeikbn[CurrentIndex].popup();
			}
		}
		else if (CurrentField == txtkaritorihiki)
		{
			txtkaritorihiki[CurrentIndex].requestFocus();
			if (PopupListBzTorihiki != null & txtkaritorihiki[CurrentIndex].getAcEditable())
			{
				txtkaritorihiki[CurrentIndex].popup();
			}
		}
		else if (CurrentField == txtkashitorihiki)
		{
			txtkashitorihiki[CurrentIndex].requestFocus();
			if (PopupListBzTorihiki != null & txtkashitorihiki[CurrentIndex].getAcEditable())
			{
				txtkashitorihiki[CurrentIndex].popup();
			}
		}
		else if (CurrentField == txtSquDendt || CurrentField == txtSquKariKamoku
				|| CurrentField == txtSquKashiKamoku || CurrentField == txtSquKariHKamoku
				|| CurrentField == txtSquKashiHKamoku || CurrentField == txtSquKariBumon
				|| CurrentField == txtSquKashiBumon || CurrentField == txtSquKariTorihiki
				|| CurrentField == txtSquKashiTorihiki || CurrentField == txtSquTekiyo
				|| CurrentField == txtSquZeikbn)
		{
			setPopupForSqueezeField(CurrentField);
		}

	}

	private void switchCodeTekiyo()
	{

		byte mode = getMojiSizeFromMyIinfo();
		if (mode == CMojiSizeControl.SIZE_NORMAL)
		{
			// Rows are 43 px apart at normal size and 53 px at large size. For example, row 2 at
			// normal size gets y = 2*43+21 = 107.
			txttekiyo[CurrentIndex].setSize(214, 21);
			// The summary field is narrowed from 274 to 214 px and moved from x=740 to 800. Its
			// right edge stays at 1014, and the 60 px freed at 740 is where the code field shows.
			txttekiyo[CurrentIndex].setLocation(800, CurrentIndex * 43 + 21);
		}
		else
		{
			txttekiyo[CurrentIndex].setSize(214, 26);
			txttekiyo[CurrentIndex].setLocation(800, CurrentIndex * 53 + 26);
		}
		txtcodetekiyo[CurrentIndex].setVisible(true);
		txtcodetekiyo[CurrentIndex].setAcEditable(true);
		txtcodetekiyo[CurrentIndex].requestFocus();
		// The field is re-registered after being moved so that later resizing scales from its new
		// bounds. The font is only set when a resizer exists.
		resetComponentInfo(txttekiyo[CurrentIndex], mode == CMojiSizeControl.SIZE_NORMAL ? CAcConstant.FONT_MIDDLE
				: CAcConstant.FONT_LARGE);
	}

	private void switchNormalTekiyo()
	{

		byte mode = getMojiSizeFromMyIinfo();

		if (mode == CMojiSizeControl.SIZE_NORMAL)
		{
			txttekiyo[CurrentIndex].setSize(274, 21);
			txttekiyo[CurrentIndex].setLocation(740, CurrentIndex * 43 + 21);
		}
		else
		{
			txttekiyo[CurrentIndex].setSize(274, 26);
			txttekiyo[CurrentIndex].setLocation(740, CurrentIndex * 53 + 26);
		}
		txtcodetekiyo[CurrentIndex].setVisible(false);
		txtcodetekiyo[CurrentIndex].setAcEditable(false);
		resetComponentInfo(txttekiyo[CurrentIndex], mode == CMojiSizeControl.SIZE_NORMAL ? CAcConstant.FONT_MIDDLE
				: CAcConstant.FONT_LARGE);
	}

	private void resetComponentInfo(Component component,
			Font font)
	{
		if (resizer != null)
		{
			component.setFont(font);
			CResizer.ComponentInfo info = resizer
					.new ComponentInfo(
							component);
			resizer.addComponentInfo(info);
		}
	}

	/**
	 * 「Ｆ６」とコード検索の処理を行います。
	 */
	protected void btnF6_actionPerformed(ActionEvent e)
	{
		clearSelectedLine();
		if (IsShiftPressed)
		{
			btnF6_actionPerformed();
			return;
		}
		if (CurrentField == txttekiyo)
		{
			CDenpyoArray.CDenpyoRecTanshiki DT = (CDenpyoArray.CDenpyoRecTanshiki)MyArray
					.getDenpyoRec(CurrentIndex + TopIndex[Bodysu]);
			showTekiyo(getCurrentCompo(), DT.TanshikiShiwake.TekiyoText, DT.DenLine.Karikata.Kamoku,
					null, DT.DenLine.Kashikata.Kamoku, null);
			// The summary list is rebuilt for the departments in MySumBumonCDs after the picker
			// closes.
			TekiyoArray = CRefTables.getTekiyo(1).canReferByBumon(RefTables,
					MySumBumonCDs);

		}
		else if (CurrentField == txtkarihkamoku)
		{
			CKamokuRec Kamoku = (CKamokuRec)txtkarikamoku[CurrentIndex].getRefRec();
			showHojokamoku(getCurrentCompo(), Kamoku);

		}
		else if (CurrentField == txtkashihkamoku)
		{
			CKamokuRec Kamoku = (CKamokuRec)txtkashikamoku[CurrentIndex].getRefRec();
			showHojokamoku(getCurrentCompo(), Kamoku);

		}
		else if (CurrentField == txtkaritorihiki | CurrentField == txtkashitorihiki)
		{
			CBumonRec Bumon = null;
			if (CurrentField == txtkaritorihiki)
				Bumon = (CBumonRec)txtkaribumon[CurrentIndex].getRefRec();
			else
				Bumon = (CBumonRec)txtkashibumon[CurrentIndex].getRefRec();
			showBzTorihiki(getCurrentCompo(), Bumon == null ? null : Bumon.ID);

		}
		else
		// 伝票テンプレートから入力
		{
			// When ExecMode is 3, template input is skipped.
			if (ExecMode != 3)
			{
				getCurrentCompo().requestFocus();
				int indexAt = TopIndex[Bodysu];
				// With no row focused, templates are inserted at the top of the page.
				if (CurrentIndex >= 0)
					indexAt = CurrentIndex + TopIndex[Bodysu];
				CDateRec date = getDenDateForNewLine(indexAt);
				CDenpyoTemplateDlg dlg = new CDenpyoTemplateDlg(
						this,
						3,
						date,
						resizer == null ? null
								// resize 後の CResizer は Clone して設定
								: (CResizer)resizer.clone());
				boolean b = dlg.showDlg(DenpyoTemplateJokenObject,
						new CDateRange(date, date));
				// The conditions are kept even when the dialog is cancelled, so the next opening
				// starts from them.
				DenpyoTemplateJokenObject = dlg.getJokenObject();
				if (b == true)
				{
					CDenpyoTemplateMst mst[] = dlg.getSelectedDenpyoTemplates();
					CDenpyoRec denpyorec[] = CDenpyoTemplateConverter.toDenpyoRecs(mst, date);
					if (denpyorec != null)
					{
						// mst[i] is paired with denpyorec[i], so the converter's result is used as
						// parallel to the selection. Null entries are skipped.
						for (int i = 0; i < denpyorec.length; i++)
						{
							if (denpyorec[i] == null)
								continue;
							// Numbering, closing flag and source are reset so the record is
							// treated as new. The date is forced to the insertion date before
							// setup.
							denpyorec[i].DenNo = 0L;
							denpyorec[i].DenNo = 0L;
							denpyorec[i].DenpyoCD = -1L;
							denpyorec[i].isKessan = false;
							denpyorec[i].setChoboSubCD(3);
							denpyorec[i].setSource(null);
							denpyorec[i].DenDate = date;
							denpyorec[i].setup();
							trimForTanitsu(denpyorec[i]);
							CDenpyoArray.CDenpyoRecTanshiki DenpyoRecT = new CDenpyoArray.CDenpyoRecTanshiki(denpyorec[i]);
							// dentemplate基本情報セット
							DenpyoRecT.addDentemplateCd(mst[i]);
							// 既定部門
							if (DenpyoRecT.DenLine.Karikata.Bumon == null
									&& DenpyoRecT.DenLine.Karikata.Kamoku != null
									&& DenpyoRecT.DenLine.Karikata.Kamoku
											.hasBumon())
							{
								// A default department is filled only when the side has none and
								// its account uses departments. The ID is set together with the
								// record.
								CBumonRec DefBumon = MenuFrm.getDefBumon(
										DenpyoRecT.DenLine.Karikata.Kamoku,
										DenpyoRecT.DenDate);
								if (DefBumon != null)
								{
									DenpyoRecT.DenLine.Karikata.Bumon = DefBumon;
									DenpyoRecT.DenLine.Karikata.BumonID = DefBumon.ID;
								}
							}
							if (DenpyoRecT.DenLine.Kashikata.Bumon == null
									&& DenpyoRecT.DenLine.Kashikata.Kamoku != null
									&& DenpyoRecT.DenLine.Kashikata.Kamoku
											.hasBumon())
							{
								CBumonRec DefBumon = MenuFrm.getDefBumon(
										DenpyoRecT.DenLine.Kashikata.Kamoku,
										DenpyoRecT.DenDate);
								if (DefBumon != null)
								{
									DenpyoRecT.DenLine.Kashikata.Bumon = DefBumon;
									DenpyoRecT.DenLine.Kashikata.BumonID = DefBumon.ID;
								}
							}

							// indexAt advances so that several templates keep their selected
							// order, each placed after the previous one.
							MyArray.add(indexAt++, DenpyoRecT);
							setModified(true);
						}
						dispContents(TopIndex[Bodysu]);
					}
				}
			}
		}
	}

	// 借方と貸方で税区分・金額が食い違う場合はクリアする
	public void trimForTanitsu(CDenpyoRec rec)
	{
		// Only the first detail line is checked. A record with no details, or with a missing side,
		// is left unchanged.
		if (rec.Meisai == null || rec.Meisai.size() <= 0)
			return;
		CDenpyoLine line = (CDenpyoLine)rec.Meisai.get(0);
		if (line.Karikata == null || line.Kashikata == null)
			return;

		// Tax classes are compared as objects, not by ID. When both sides are set and differ, the
		// tax classes and both amounts are cleared.
		if (line.Karikata.ZeiKbn != null && line.Kashikata.ZeiKbn != null
				&& line.Karikata.ZeiKbn != line.Kashikata.ZeiKbn)
		{
			line.Karikata.ZeiKbn = null;
			line.Karikata.ZeiKbnID = null;
			line.Kashikata.ZeiKbn = null;
			line.Kashikata.ZeiKbnID = null;
			// 金額もクリアする．
			line.Karikata.setKingaku(0l, 0);
			line.Kashikata.setKingaku(0l, 0);
		}
		// Amounts are cleared only when both sides are non-zero and differ. For example, 1000
		// against 1200 clears both, while 1000 against 0 is kept.
		if (line.Karikata.getZandaka(true) != 0L
				&& line.Kashikata.getZandaka(true) != 0L
				&& line.Karikata.getZandaka(true) != line.Kashikata.getZandaka(true))
		{
			line.Karikata.setKingaku(0l, 0);
			line.Kashikata.setKingaku(0l, 0);
		}
	}

	private CDateRec getDenDateForNewLine(int indexAt)
	{
		int minSubIndex = MyArray.getMinIndex();
		int maxSubIndex = MyArray.getMaxIndex();
		if (indexAt >= minSubIndex && indexAt <= maxSubIndex)
		{
			// Walks back from the insertion point to the nearest non-blank row that has a date. An
			// index outside the array falls back to the header start date.
			for (int i = indexAt; i >= minSubIndex; i--)
			{
				CDenpyoArray.CDenpyoRecTanshiki rec = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(i);
				if (rec.isBlank())
					continue;
				if (rec.DenDate != null)
				{
					return rec.DenDate;
				}
			}
		}
		return HeaderSttDate;
	}

	protected void btnF6_actionPerformed()
	{
		int indexAt = TopIndex[Bodysu];
		if (CurrentIndex >= 0)
			indexAt = CurrentIndex + TopIndex[Bodysu];

		CDenpyoArray.CDenpyoRecTanshiki denpyorec = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(indexAt);
		// Only one template detail frame is open at a time. A second Shift+F6 while it is showing
		// does nothing.
		if (mDenpyoTemplateMstFrameLink != null && mDenpyoTemplateMstFrameLink.isShowing())
		{
			return;
		}
		mDenpyoTemplateMstFrameLink = new CFrameLink(this);
		CDenpyoTemplateMst mst = CDenpyoTemplateConverter.toDenpyoTemplateMst(denpyorec);
		try
		{
			mMstDenpyoTemplatefrm = new CMstDenpyoTemplateDetailFrm(mst,
					COperationInfo.getPgID(this), resizer == null ? null
					// resize 後の CResizer は Clone して設定
							: (CResizer)resizer.clone());
			mDenpyoTemplateMstFrameLink.show(mMstDenpyoTemplatefrm);
		}
		catch (Exception e1)
		{
			getCurrentCompo().requestFocus();
			return;
		}
		getCurrentCompo().requestFocus();

	}

	@Override
	public void motoDenpyoClosed()
	{
		super.motoDenpyoClosed();
		if (mDenpyoTemplateMstFrameLink != null)
		{
			// Dropping the link lets the next Shift+F6 open a new detail frame.
			mDenpyoTemplateMstFrameLink = null;
		}
	}

	/**
	 * 摘要をデータ配列に追加します。
	 */
	@Override
	protected void addTekiyoMyArray(CTekiyoMst tekiyo) throws CAcException
	{
		try
		{
			((CDenpyoArray)MyArray).addTekiyo(tekiyo);
		}
		catch (CAcException e)
		{
			throw e;
		}
	}

	@Override
	protected CHojokamokuRec addHojokamokuMyArray(CHojokamokuMst hko) throws CAcException
	{
		String KmkCD = "";
		// The sub-account is added under the account entered on the same row and side. Any other
		// field returns null without adding.
		if (CurrentField == txtkarihkamoku)
		{
			KmkCD = txtkarikamoku[CurrentIndex].getRefRec().ID;
		}
		else if (CurrentField == txtkashihkamoku)
		{
			KmkCD = txtkashikamoku[CurrentIndex].getRefRec().ID;
		}
		else
			return null;


		try
		{
			return MyArray.addHojokamoku(KmkCD, hko);

		}
		catch (CAcException e)
		{
			throw e;
		}
	}

	@Override
	protected CBzTorihikisakiRec addBzTorihikisakiMyArray(CBzTorihikisakiMst mst) throws CAcException
	{
		try
		{
			return ((CDenpyoArray)MyArray).addBzTorihikisaki(mst);

		}
		catch (CAcException e)
		{
			throw e;
		}
	}

	protected void btnF7_actionPerformed(ActionEvent e)
	{
		clearSelectedLine();
		// Clearing is cancelled if the user declines to discard changes. The lock is released
		// before the screen is reset.
		if (!assureModify())
			return;
		releaseLock();
		setClearScreen();
		txtSttdendt.requestFocus();

	}

	protected boolean preConfirm()
	{
		clearSelectedLine();
		putBackfocus();
		// 入力チェック
		boolean flag = finalCheck(false);
		if (flag)
		{
			// In compressed mode, a second check with true runs. Its failure alone shows message
			// 74.
			if (SqueeZing)
			{
				flag = finalCheck(true);
				if (!flag)
				{
					CMsgBox.show(CDenpyoTanshikiFrm.this,
							74, "",
							CDenpyoTanshikiFrm.class.getSimpleName());
					getCurrentCompo().requestFocus();
				}
				else
				{
					// The debit/credit check runs only after every earlier check has passed.
					flag = finalCheckForShokuchiTaishaku();
				}
			}
			else
			{
				flag = finalCheckForShokuchiTaishaku();
			}
		}

		return flag;
	}

}
