/*
 * Drives the editable preview grid of a converted journal voucher, where each visible row shows
 * one voucher line with a debit side and a credit side. Every check and clear routine reads
 * KariKashi to pick the side and event.Index to pick the row, then writes the result into Shiwake,
 * the entry for that side, and into the matching text controls. Amount and tax changes flow
 * through calcZeikn and then into the debit or credit totals, whose difference feeds the balance
 * field. Shiwake, KariKashi, KamokuRec, HkamokuRec and the shared control references must point at
 * the current row and side before these routines run, because none of them sets that context
 * itself.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CMsgBox;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CCnvDenpyoRec;
import AcData.CDenpyoLine;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CShiwake;
import AcData.CZeiKbnRec;
import AcData.MstRec.CAcNendo;

import AcMenu.CAcMenuFrm;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CSjis;

//========================================================================
//	変換伝票プレビューフレーム
//========================================================================
public class CCnvDenPreviewFrm extends CSyreLiaFrm2
{

	/**
	 * Voucher being previewed; its DenDate decides which master records are in range, and its
	 * Meisai holds every line, including rows not on screen.
	 */
	private CCnvDenpyoRec	Denpyo;

	CAcMenuFrm MenuFrm = (CAcMenuFrm)CAcMenuFrm.getAcMenu();

	/**
	 * True when the routine works on the debit side of a row, false for the credit side.
	 */
	private boolean KariKashi;

	/**
	 * Entry of the current row and side; the check routines copy validated records and amounts
	 * into it.
	 */
	private CShiwake		Shiwake;

	private CKamokuRec		KamokuRec;
	private CHojokamokuRec	HkamokuRec;
	private CZeiKbnRec		ZeikbnRec;

	private CAcRefText		KamokuText;
	private CAcRefText		HojokamokuText;
	private CAcTekiyoText	TekiyoText;
	private CAcRefText		BumonText;
	private CAcRefText		ZeikbnText;
	private CAcKingakuText	KnText;
	private CAcKingakuText	ZeiknText;
	private CAcRefText		TorihikiText;

	CDenpyoLine			DenpyoLine;

	/**
	 * Starts null, but calcZeikn and the blank-amount balancing read Nendo.ZeiMarume, so it must
	 * be assigned before any amount is recalculated.
	 */
	private CAcNendo		Nendo = null;

	/**
	 * Per-row control arrays, one slot per visible row, indexed by event.Index; debit and credit
	 * each have their own set.
	 */
	CAcRefText[]			txtkarikamoku	= new CAcRefText[MaxMeisai];
	CAcRefText[]			txtkarihkamoku	= new CAcRefText[MaxMeisai];
	CAcTekiyoText[]			txtkaritekiyo	= new CAcTekiyoText[MaxMeisai];
	CAcKingakuText[]		txtkarikn		= new CAcKingakuText[MaxMeisai];
	CAcKingakuText[]		txtkarizeikn	= new CAcKingakuText[MaxMeisai];
	CAcRefText[]			txtkaribumon	= new CAcRefText[MaxMeisai];
	CAcRefText[]			txtkarizeikbn	= new CAcRefText[MaxMeisai];
	/**
	 * When partner balances are not managed the array's runtime type is CAcTekiyoText[], so any
	 * element stored in it must be a CAcTekiyoText or Java throws ArrayStoreException.
	 */
	CAcRefText[]			txtkaritorihiki	= isTorihikiZanKanri() ? new CAcRefText[MaxMeisai]	: new CAcTekiyoText[MaxMeisai];
	CAcRefText[]			txtkashikamoku	= new CAcRefText[MaxMeisai];
	CAcRefText[]			txtkashihkamoku	= new CAcRefText[MaxMeisai];
	CAcTekiyoText[]			txtkashitekiyo	= new CAcTekiyoText[MaxMeisai];
	CAcKingakuText[]		txtkashikn		= new CAcKingakuText[MaxMeisai];
	CAcKingakuText[]		txtkashizeikn	= new CAcKingakuText[MaxMeisai];
	CAcRefText[]			txtkashibumon	= new CAcRefText[MaxMeisai];
	CAcRefText[]			txtkashizeikbn	= new CAcRefText[MaxMeisai];
	CAcRefText[]			txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai]	: new CAcTekiyoText[MaxMeisai];

	/**
	 * Totals and difference fields; getSagakukn reads these displayed values back, so they must be
	 * refreshed before the difference is computed.
	 */
	CAcKingakuText			txtkariSumkn = new CAcKingakuText();
	CAcKingakuText			txtkashiSumkn = new CAcKingakuText();
	CAcKingakuText			txtSagakukn = new CAcKingakuText();

	CRefArray ZeikbnArray;

	//--------------------------------------------------------------------
	//	取引先妥当性チェック
	//--------------------------------------------------------------------
	private void checktxtTorihiki(SyreLiaEvent event)
	{
		//ベース項目
		CBzTorihikisakiRec rec = null;
		CAcRefText text = null;
		String str = null;
		if(KariKashi)
		{
			// The record bound to the partner control is used only under balance management;
			// otherwise just the trimmed text is kept.
			rec = (CBzTorihikisakiRec)txtkaritorihiki[event.Index].getRefRec();
			text = txtkaritorihiki[event.Index];
			str = CSjis.AcRightTrim(txtkaritorihiki[event.Index].getText());
		}
		else
		{
			rec = (CBzTorihikisakiRec)txtkashitorihiki[event.Index].getRefRec();
			text = txtkashitorihiki[event.Index];
			str = CSjis.AcRightTrim(txtkashitorihiki[event.Index].getText());
		}
		//取引先残高管理の場合
		if(isTorihikiZanKanri())
		{
			if(rec != null)
			{
				int errNo = 0;
				if(errNo == 0)
				{
					// A partner whose validity period does not cover the voucher date gets an
					// error number chosen by whether the record is deleted.
					if(!rec.inRange(Denpyo.DenDate) ) errNo = rec.isDeleted() ? 187 : 42;
				}
				// The error only blocks on ENTER, keeping focus on the current control; on other
				// commands an out-of-range partner is still stored in the entry.
				if(event.Command.equals("ENTER") && errNo != 0)
				{
					CMsgBox.show(this, errNo, "", "CCnvDenPreviewFrm");
					NextCompo = getCurrentCompo();
					return;
				}
				Shiwake.BzTorihiki = rec;
				Shiwake.BzTorihikiID = rec.ID;
				Shiwake.BzTorihikiText = str;
			}
			else
			{
				// No bound record: the entry's partner link is cleared, and an editable control
				// also shows a message next to it.
				Shiwake.BzTorihiki = null;
				Shiwake.BzTorihikiID = "";
				Shiwake.BzTorihikiText = "";
				if(text.getAcEditable())
				{
					setErrMsgLabel(text, CMessages.getMessage(7));
				}
			}
		}
		else
		{
			//残高管理しない場合はテキストに格納
			Shiwake.BzTorihikiText = str;
			Shiwake.BzTorihiki = null;
			Shiwake.BzTorihikiID = "";
		}
	}

	//--------------------------------------------------------------------
	//	税区分妥当性チェック
	//--------------------------------------------------------------------
	private void checktxtZeikbn(SyreLiaEvent event, boolean focusLost)
	{
		if(KariKashi)
		{
			ZeikbnRec = (CZeiKbnRec)txtkarizeikbn[event.Index].getRefRec();
			ZeikbnText = txtkarizeikbn[event.Index];
			ZeiknText = txtkarizeikn[event.Index];
		}
		else
		{
			ZeikbnRec = (CZeiKbnRec)txtkashizeikbn[event.Index].getRefRec();
			ZeikbnText = txtkashizeikbn[event.Index];
			ZeiknText = txtkashizeikn[event.Index];
		}

		if(ZeikbnRec != null)
		{
			// Same date-range rule as the partner check: only ENTER stops input, so leaving the
			// field by other means keeps an out-of-range tax category.
			if(! ZeikbnRec.inRange(Denpyo.DenDate))
			{
				if(event.Command.equals("ENTER"))
				{
					if(ZeikbnRec.isDeleted())
					{
						CMsgBox.show(this, 187,"" , "CCnvDenPreviewFrm");
					}else{
						CMsgBox.show(this, 42,"" , "CCnvDenPreviewFrm");
					}
					NextCompo = getCurrentCompo();
					return;
				}
			}
			Shiwake.ZeiKbn = ZeikbnRec;
			Shiwake.ZeiKbnID = ZeikbnRec.ID;
		}else{
			Shiwake.ZeiKbn = null;
			Shiwake.ZeiKbnID = "";
		}

		// Whether the tax amount can be typed depends on the tax category just stored, so this
		// must follow the assignment above.
		ZeiknText.setAcEditable(Shiwake.zeiCanChange());

		if(ZeikbnText.getAcEditable())
			if(ZeikbnRec == null) setErrMsgLabel(ZeikbnText, CMessages.getMessage(7));

		// Tax and totals are recalculated only when the value changed or focus left the field,
		// avoiding repeated rounding on plain navigation.
		if(event.ChangeFlg || focusLost)
		{
			calcZeikn(event.Index);			//消費税を計算

			//合計
			if(KariKashi)
				calckariSumkn();	//借方合計計算
			else
				calckashiSumkn();	//貸方合計計算
		}
	}

	//--------------------------------------------------------------------
	//	税金額妥当性チェック
	//--------------------------------------------------------------------
	private void checktxtZeikn(SyreLiaEvent event)
	{
		if(KariKashi)
		{
			// The typed tax amount overrides the computed one, then the side total is refreshed so
			// the difference field stays current.
			Shiwake.Shohizei = txtkarizeikn[event.Index].getLong();
			txtkarizeikn[event.Index].setLong(txtkarizeikn[event.Index].getLong());
			calckariSumkn();															//借方合計計算
			// On the debit side focus always moves on from the tax field; on the credit side it
			// moves only on ENTER.
			NextCompo = getNextCompoAndDsipcontens(event.Command,KariKashi,false,null,event.Index);
		}
		else
		{
			Shiwake.Shohizei = txtkashizeikn[event.Index].getLong();
			txtkashizeikn[event.Index].setLong(txtkashizeikn[event.Index].getLong());
			calckashiSumkn();															//貸方合計計算
			if(event.Command.equals("ENTER"))
				if(event.Source == txtkashizeikn)
					NextCompo = getNextCompoAndDsipcontens(event.Command,KariKashi,true,txtkarikamoku,event.Index);	//インデックス移動
		}
	}

	//--------------------------------------------------------------------
	//	借方金額妥当性チェック
	//--------------------------------------------------------------------
	private void checktxtkariKn(SyreLiaEvent event)
	{
		//--------------------------------------------------------------------
		//	変更があった場合と内税があった場合、消費税を再計算させる
		//--------------------------------------------------------------------
		if(event.ChangeFlg || Shiwake.isUchizei())
		{
			calcZeikn(event.Index);			//消費税を計算
			calckariSumkn();
		}

		// The raw text is captured before the field is rewritten from Shiwake.Kingaku, so an empty
		// entry can still be detected below.
		String txtString = txtkarikn[event.Index].getText();
		txtkarikn[event.Index].setLong(Shiwake.Kingaku);

		//	未入力でENTERの場合は貸借の差額を設定する
		if(event.Command.equals("ENTER"))
		{
			if(txtString == null || txtString.length() == 0)
			{
				long nTotalKn = getKariSumkn();		// 借方合計
				long nTotalKn_ = getKashiSumkn();	// 貸方合計
				// Totals cover every voucher line, this one included; e.g. debit 1000 and credit
				// 1500 give -500, negated to 500, so this debit line takes the amount that
				// balances the voucher.
				long nZan = nTotalKn - nTotalKn_;

				//借方側の残高とするため符号を反転する
				nZan = nZan * (-1);

				// setZandaka fills Kingaku and Shohizei from the balance using the year's
				// rounding, and both fields are rewritten from the entry afterwards.
				Shiwake.setZandaka(nZan,true,Nendo.ZeiMarume);
				txtkarikn[event.Index].setLong(Shiwake.Kingaku);
				txtkarizeikn[event.Index].setLong(Shiwake.Shohizei);
			
				zeiknDisp(event.Index);
				calckariSumkn();
			}
		}

		// When the debit tax amount cannot be edited, focus jumps straight to the credit account;
		// otherwise checktxtZeikn moves focus after the tax field.
		if(!txtkarizeikn[event.Index].getAcEditable())

			NextCompo = getNextCompoAndDsipcontens(event.Command,KariKashi,false,txtkashikamoku,event.Index);

	}

	//--------------------------------------------------------------------
	//	貸方金額妥当性チェック
	//--------------------------------------------------------------------
	private void checktxtkashiKn(SyreLiaEvent event)
	{
		if(event.ChangeFlg || Shiwake.isUchizei())
		{
			calcZeikn(event.Index);			//消費税を計算
			calckashiSumkn();
		}
		
		String txtString = txtkashikn[event.Index].getText();
		txtkashikn[event.Index].setLong(Shiwake.Kingaku);
		
		//	未入力でENTERの場合は貸借の差額を設定する
		if(event.Command.equals("ENTER"))
		{
			if(txtString == null || txtString.length() == 0)
			{
				long nTotalKn = getKariSumkn();		// 借方合計
				long nTotalKn_ = getKashiSumkn();	// 貸方合計
				// Unlike the debit side the difference is not negated: debit 1500 and credit 1000
				// give 500 for this credit line.
				long nZan = nTotalKn - nTotalKn_;

				Shiwake.setZandaka(nZan,true,Nendo.ZeiMarume);
				txtkashikn[event.Index].setLong(Shiwake.Kingaku);
				txtkashizeikn[event.Index].setLong(Shiwake.Shohizei);
				
				zeiknDisp(event.Index);
				calckashiSumkn();
			}
		}
		if(!txtkashizeikn[event.Index].getAcEditable())
			if(event.Command.equals("ENTER"))
				if(event.Source == txtkashikn)
					NextCompo = getNextCompoAndDsipcontens(event.Command,KariKashi,true,txtkarikamoku,event.Index);
	}

	//--------------------------------------------------------------------
	//	デフォルト消費税区分設定
	//--------------------------------------------------------------------
	private void setDefaultZeikbn(SyreLiaEvent event)
	{
		//コンポーネントセット
		if(KariKashi)
		{
			ZeikbnText = txtkarizeikbn[event.Index];
			// KnText is pointed at the tax-amount field here, so the clearing and editability
			// changes below apply to the tax amount, not the amount.
			KnText = txtkarizeikn[event.Index];
		}
		else
		{
			ZeikbnText = txtkashizeikbn[event.Index];
			KnText = txtkashizeikn[event.Index];
		}
		//ベース項目を消去
		ZeikbnRec = null;
		CDateRec denDate = getDateRecFromtxtDendt();
		// Decides which branch picks the default: a sub-account change, an account without
		// sub-accounts, or the debit description.
		boolean hkcheck = (event.Source == txtkarihkamoku) |(event.Source == txtkashihkamoku);
		//補助科目からの場合
		if(hkcheck)
		{
			//補助科目が無ければ表示無し
			if(HkamokuRec == null) return;
			//勘定項目が無ければ表示無し
			if(KamokuRec == null) return;
			//勘定項目に税区分が無ければ表示無し
			if(KamokuRec.hasZeikbn(denDate) == false) return;
			//設定済みの税区分が補助科目の既定と異なれば変更しない
			if(Shiwake.ZeiKbn != null && Shiwake.Hojokamoku != null)
			{
				String zeiCode = Shiwake.Hojokamoku.getZeikbnID(Shiwake.Kamoku);
				if(zeiCode == null || zeiCode.equals(""))
				{
					// The account's own tax category is the fallback whenever the sub-account
					// gives no ID, both here and at the lookups below.
					zeiCode = Shiwake.Kamoku.ZeiKbnID;
				}
				if(!Shiwake.ZeiKbn.Code.equals(zeiCode)) return;
			}
			String zeiID = HkamokuRec.getZeikbnID(KamokuRec);
			if(zeiID == null || zeiID.equals(""))
			{
				zeiID = KamokuRec.ZeiKbnID;
			}
			//税区分一覧が無ければ表示無し
			if(ZeikbnArray == null || ZeikbnArray.size() <= 0) return;
			ZeikbnRec = (CZeiKbnRec)ZeikbnArray.get(zeiID);
			//税区分が無ければ表示無し
			if(ZeikbnRec == null) return;
		}
		//補助科目の無い勘定科目の税区分
		else if(KamokuRec != null && KamokuRec.hasZeikbn(denDate) && !KamokuRec.hasHojokamoku())
		{
			if(ZeikbnArray != null && ZeikbnArray.size() > 0)
			{
				ZeikbnRec = (CZeiKbnRec)ZeikbnArray.get(KamokuRec.ZeiKbnID);
				if(ZeikbnRec == null)
				{
					//メッセージ「マスタにありません」
					if(event.Command.equals("ENTER")) CMsgBox.show(this, 9,CMessages.getMessage(22),"CCnvDenPreviewFrm");
					// A missing tax category ID falls back to the first element of the list, with
					// a message shown only on ENTER.
					ZeikbnRec = (CZeiKbnRec)ZeikbnArray.get(0);
				}
			}
		}
		//借方摘要からの場合は補助科目の税区分
		else if(event.Source == txtkaritekiyo && HkamokuRec != null)
		{
			String zeiID = HkamokuRec.getZeikbnID(KamokuRec);
			if(zeiID == null || zeiID.equals(""))
			{
				zeiID = KamokuRec.ZeiKbnID;
			}
			if(ZeikbnArray != null && ZeikbnArray.size() > 0)
			{
				ZeikbnRec = (CZeiKbnRec)ZeikbnArray.get(zeiID);
			}
		}
		// Found category: stored and shown; none found: the category and tax amount are blanked,
		// and the category stays editable only if the account has a tax category on the voucher
		// date.
		if(ZeikbnRec != null)
		{
			Shiwake.ZeiKbn = ZeikbnRec;
			Shiwake.ZeiKbnID = ZeikbnRec.getMyID();
			ZeikbnText.setRefRec(ZeikbnRec);
			ZeikbnText.setText(ZeikbnRec.HyojiMeisho);
			ZeikbnText.setAcEditable(true);
		}else{
			Shiwake.ZeiKbnID = "";
			Shiwake.ZeiKbn = null;
			ZeikbnText.setText("");
			ZeikbnText.setRefRec(null);
			KnText.setText("");
			if(KamokuRec != null)
			{
				if(KamokuRec.hasZeikbn(denDate) == true)
				{
					ZeikbnText.setAcEditable(true);
				}else{
					ZeikbnText.setAcEditable(false);
				}
			}else{
				ZeikbnText.setAcEditable(false);
			}
		}
		KnText.setAcEditable(Shiwake.zeiCanChange());
		// Tax and totals are always recomputed here, because the category may have switched
		// between taxed and untaxed.
		calcZeikn(event.Index);
		//合計
		if(KariKashi)
			calckariSumkn();	//借方合計計算
		else
			calckashiSumkn();	//貸方合計計算
	}
	//--------------------------------------------------------------------
	//	補助項目のクリア制御
	//--------------------------------------------------------------------
	private void checkClearHojoKamoku(SyreLiaEvent event, boolean focusLost)
	{
		if(KariKashi)
		{
			HojokamokuText	= txtkarihkamoku[event.Index];
		}
		else
		{
			HojokamokuText	= txtkashihkamoku[event.Index];
		}

		//	変更があった場合は補助科目をクリアする
		if(HojokamokuText.getRefRec() != null)
		{
			// A bound sub-account is dropped when the account changed or focus left, since it
			// belongs to the previous account.
			if(event.ChangeFlg || focusLost)
			{
				HojokamokuText.setText("");
				HojokamokuText.setRefRec(null);
				Shiwake.Hojokamoku = null;
				Shiwake.HojokamokuID = "";
			}
		}
		//	補助科目の編集可能を制御
		controlHojoKamokuEditable(HojokamokuText, KamokuRec);
	}

	/**
	 * Sub-account input is allowed only when the account record says it has sub-accounts; a null
	 * account disables it.
	 */
	private void controlHojoKamokuEditable(CAcRefText text, CKamokuRec rec)
	{
		if(text != null)
		{
			boolean editable = false;
			if(rec != null)
			{
				editable = rec.HasHojo;
			}
			text.setAcEditable(editable);
		}
	}
	//--------------------------------------------------------------------
	//	部門のクリア制御
	//--------------------------------------------------------------------
	private void checkClearBumon(SyreLiaEvent event, boolean focusLost)
	{
		if(KariKashi)
		{
			BumonText	= txtkaribumon[event.Index];
		}
		else
		{
			BumonText	= txtkashibumon[event.Index];
		}
		// Editability is reset first and withdrawn below, so a department disabled for an earlier
		// account becomes usable again.
		BumonText.setAcEditable(true);
		//	勘定科目に部門がない場合はクリアする
		CDateRec denDate = getDateRecFromtxtDendt();
		if(KamokuRec == null || !KamokuRec.hasBumon(denDate))
		{
			BumonText.setText("");
			BumonText.setRefRec(null);
			Shiwake.BumonID = "";
			Shiwake.Bumon = null;
			BumonText.setAcEditable(false);
		}
		// A default department is filled in only when the field is editable, still empty, and the
		// account changed or focus left; the default is looked up for Shiwake.Kamoku on the
		// voucher date.
		if(event.ChangeFlg || focusLost)
		{
			//	部門がない場合はデフォルト部門を設定
			if(BumonText.getAcEditable())
			{
				if(BumonText.getRefRec() == null)
				{
					CBumonRec bumon = MenuFrm.getDefBumon(Shiwake.Kamoku,denDate);
					if(bumon !=null)
					{
						Shiwake.Bumon = bumon;
						Shiwake.BumonID = bumon.ID;
						BumonText.setText(bumon.HyojiMeisho);
						BumonText.setRefRec(bumon);
					}
				}
			}
		}
	}
	//--------------------------------------------------------------------
	//	摘要クリア
	//--------------------------------------------------------------------
	private void ClearTekiyo(SyreLiaEvent event)
	{
		if(KariKashi)
		{
			TekiyoText	= txtkaritekiyo[event.Index];
		}
		else
		{
			TekiyoText	= txtkashitekiyo[event.Index];
		}
		TekiyoText.setText("");
		TekiyoText.setRefRec(null);
		Shiwake.TekiyoText = "";
		Shiwake.TekiyoID = "";
		Shiwake.Tekiyo = null;

	}
	//--------------------------------------------------------------------
	//	貸借金額クリア
	//--------------------------------------------------------------------
	private void ClearKingaku(SyreLiaEvent event)
	{
		// The zero is written to the field too, because calcZeikn reads the amount back from the
		// field, not from the entry.
		Shiwake.Kingaku	= 0;			//現在の金額をクリアする
		if(KariKashi)
		{
			KnText	= txtkarikn[event.Index];
			KnText.setLong(Shiwake.Kingaku);
			calcZeikn(event.Index);		//消費税を計算
			calckariSumkn();			//借方合計計算
		}
		else
		{
			KnText	= txtkashikn[event.Index];
			KnText.setLong(Shiwake.Kingaku);
			calcZeikn(event.Index);		//消費税を計算
			calckashiSumkn();			//貸方合計計算
		}
	}
	//--------------------------------------------------------------------
	//	取引先クリア制御
	//--------------------------------------------------------------------
	private void checkClearBzTorihiki(SyreLiaEvent event)
	{
		CAcRefText text = null;
		CKamokuRec kamokuRec = null;
		CHojokamokuRec hojoRec = null;

		if(KariKashi)
		{
			text = txtkaritorihiki[event.Index];
			// Account and sub-account are read from the row's controls rather than from KamokuRec
			// and HkamokuRec.
			kamokuRec	= (CKamokuRec)txtkarikamoku[event.Index].getRefRec();
			hojoRec = (CHojokamokuRec)txtkarihkamoku[event.Index].getRefRec();
		}
		else
		{
			text = txtkashitorihiki[event.Index];
			kamokuRec	= (CKamokuRec)txtkashikamoku[event.Index].getRefRec();
			hojoRec = (CHojokamokuRec)txtkashihkamoku[event.Index].getRefRec();
		}

		text.setAcEditable(true);
		// Without a partner for this account and sub-account the partner field is emptied and
		// locked; otherwise it is re-enabled.
		if(!hasTorihiki(kamokuRec,hojoRec))
		{
			text.setText("");
			text.setRefRec(null);
			Shiwake.BzTorihikiID = "";
			Shiwake.BzTorihiki = null;
			Shiwake.BzTorihikiText = "";
			text.setAcEditable(false);
		}
	}
	//--------------------------------------------------------------------
	//	金額と消費税を再計算し表示する
	//--------------------------------------------------------------------
	private void calcZeikn(int i)
	{
		if(KariKashi)
		{
			// The amount in the field drives the entry; setKingaku derives Shohizei with the
			// year's rounding, which is then shown in the tax field.
			Shiwake.setKingaku(txtkarikn[i].getLong(),Nendo.ZeiMarume);
			txtkarizeikn[i].setLong(Shiwake.Shohizei);
		}
		else
		{
			Shiwake.setKingaku(txtkashikn[i].getLong(),Nendo.ZeiMarume);
			txtkashizeikn[i].setLong(Shiwake.Shohizei);
		}
		zeiknDisp(i);
	}
	//--------------------------------------------------------------------
	//	内税を表示する
	//--------------------------------------------------------------------
	private void zeiknDisp(int i)
	{
		if(KariKashi)
		{
			CShiwake shiwake = ((CDenpyoLine)Denpyo.Meisai.elementAt(i + TopIndex[Bodysu])).Karikata;
			uchizeiDisp(txtkarizeikn[i],shiwake);
		}
		else
		{
			CShiwake shiwake = ((CDenpyoLine)Denpyo.Meisai.elementAt(i + TopIndex[Bodysu])).Kashikata;
			uchizeiDisp(txtkashizeikn[i],shiwake);
		}
	}

	//--------------------------------------------------------------------
	//	借方残高取得
	//--------------------------------------------------------------------
	private long getKariSumkn()
	{
		long sumkn = 0;
		for(int i = 0; i < Denpyo.Meisai.size(); i++)
		{
			// getZandaka(true) is summed over all lines, not just visible rows, so scrolled-off
			// lines still count toward the totals.
			sumkn += ((CDenpyoLine)Denpyo.Meisai.elementAt(i)).Karikata.getZandaka(true);
		}
		return sumkn;
	}

	//--------------------------------------------------------------------
	//	貸方残高取得
	//--------------------------------------------------------------------
	private long getKashiSumkn()
	{
		long sumkn = 0;
		for(int i = 0; i < Denpyo.Meisai.size(); i++)
		{
			sumkn += ((CDenpyoLine)Denpyo.Meisai.elementAt(i)).Kashikata.getZandaka(true);
		}
		return sumkn;
	}

	//--------------------------------------------------------------------
	//	借方残高を計算して表示させる
	//--------------------------------------------------------------------
	private void calckariSumkn()
	{
		long sumkn = getKariSumkn();
		txtkariSumkn.setLong(sumkn);

		// The difference is taken from the displayed totals, so this must run after the total
		// field above is set.
		txtSagakukn.setLong(getSagakukn());
	}

	//--------------------------------------------------------------------
	//	貸方残高を計算して表示させる
	//--------------------------------------------------------------------
	private void calckashiSumkn()
	{
		long sumkn = getKashiSumkn();
		txtkashiSumkn.setLong(sumkn);
		txtSagakukn.setLong(getSagakukn());
	}

	//--------------------------------------------------------------------
	//	借方残高と貸方残高の差額を計算する
	//--------------------------------------------------------------------
	private long getSagakukn()
	{
		return txtkariSumkn.getLong() - txtkashiSumkn.getLong();
	}

	//--------------------------------------------------------------------
	//	指定行の伝票データをフォームに表示
	//--------------------------------------------------------------------
	private void dispLine(int index)
	{
		setKariKashiCompo(true,index);
		Shiwake = DenpyoLine.Karikata;
		if(Shiwake == null)
		{
			// A missing side gets a new empty entry stored back into the line, so after display
			// both sides always exist.
			Shiwake = new CShiwake();
			DenpyoLine.Karikata = Shiwake;
		}
		setLineMeisai(index);
		setKariKashiCompo(false,index);
		Shiwake = DenpyoLine.Kashikata;
		if(Shiwake == null)
		{
			Shiwake = new CShiwake();
			DenpyoLine.Kashikata = Shiwake;
		}
		setLineMeisai(index);
	}
	//--------------------------------------------------------------------
	//	ブランク行の設定
	//--------------------------------------------------------------------
	private void dispBlankLine(int index)
	{
		//	借方
		setKariKashiCompo(true,index);
		setBlankLineMeisai(index);
		//	貸方
		setKariKashiCompo(false,index);
		setBlankLineMeisai(index);
	}
	//--------------------------------------------------------------------
	//	借方/貸方引数セット
	//--------------------------------------------------------------------
	private void setKariKashiCompo(boolean karikata,int index)
	{
		if(karikata)
		{
			KamokuText	= txtkarikamoku[index];
			HojokamokuText	= txtkarihkamoku[index];
			TekiyoText	= txtkaritekiyo[index];
			BumonText	= txtkaribumon[index];
			ZeikbnText	= txtkarizeikbn[index];
			KnText		= txtkarikn[index];
			ZeiknText	= txtkarizeikn[index];
			TorihikiText = txtkaritorihiki[index];
		}
		else
		{
			KamokuText	= txtkashikamoku[index];
			HojokamokuText	= txtkashihkamoku[index];
			TekiyoText	= txtkashitekiyo[index];
			BumonText	= txtkashibumon[index];
			ZeikbnText	= txtkashizeikbn[index];
			KnText		= txtkashikn[index];
			ZeiknText	= txtkashizeikn[index];
			TorihikiText = txtkashitorihiki[index];
		}
	}

}
