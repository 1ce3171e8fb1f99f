package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CMsgBox;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoArray;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CShiwake;
import AcData.CTekiyoRec;
import AcData.CZeiKbnRec;

import AcMenu.CAcMenuFrm;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CSjis;

public class CDenpyoTanshikiFrm extends CSyreLiaFrm2
{
	protected CDenpyoArray MyArray;	//データブロック
	CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();
	
	CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];	//消費税区分
	CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];	//金額
	CAcKingakuText[] txtzeigaku = new CAcKingakuText[MaxMeisai];	//税額
	CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];		//摘要
	
	CRefArray ZeikbnArray = new CRefArray();
	
	
	/**
	 * Checks the account field of detail line ev.Index and sets which of the sub-account,
	 * department and tax fields may be edited. When the account changes, the sub-account, tax
	 * class and department tied to the old account are cleared or re-derived.
	 */
	protected void checktxtKamoku(SyreLiaEvent ev, boolean ZeikbnGuided, CAcRefText txtKamoku, CAcRefText txthojokamoku,
								CAcRefText txtbumon, CShiwake sw, CDenpyoArray.CDenpyoRecTanshiki DenRec, boolean IsKariTorihikisaki,
									CShiwake InitSw)
	{			
		///	勘定科目
		if(txtKamoku.getRefRec() != null && !CSjis.AcTrim(txtKamoku.getText()).equals("")){
			sw.Kamoku = (CKamokuRec)txtKamoku.getRefRec();
			sw.KamokuID = txtKamoku.getRefRec().ID;
			//補助科目の変更が可能かどうか
			txthojokamoku.setAcEditable(sw.Kamoku.hasHojokamoku());	

			//部門の変更が可能かどうか
			txtbumon.setAcEditable(sw.Kamoku.hasBumon(DenRec.DenDate));
			
			// 消費税
			txtzeikbn[ev.Index].setAcEditable(isNeedZeikbn(DenRec.DenLine, DenRec.DenDate));

		}else{
			//補助科目の変更不可
			txthojokamoku.setAcEditable(false);

			//部門の変更不可
			txtbumon.setAcEditable(false);

			// 消費税
			txtzeikbn[ev.Index].setAcEditable(false);

			sw.Kamoku = null;
			sw.KamokuID = "";
			setErrMsgLabel(txtKamoku, CMessages.getMessage(7));
		}
		
		// An out-of-range account is still kept in sw. Message 187 for a deleted record takes
		// precedence over 42.
		if (sw.Kamoku != null){
			if (!sw.Kamoku.inRange(DenRec.DenDate)){
				int msgID = 42;//"対象期間外"
				if (sw.Kamoku.isDeleted())	msgID = 187;
				if (ev.Command.equals("ENTER")){
					CMsgBox.show(this, msgID, "", "CDenpyoTanshikiFrm");
				}
			}			
		}

		// A new account, or a ZeikbnGuided call, makes the old sub-account meaningless, so it is
		// cleared before the tax class is worked out again.
		if (ZeikbnGuided != false || ev.ChangeFlg){
			//補助科目クリア
			txthojokamoku.setText("");
			sw.Hojokamoku = null;
			sw.HojokamokuID = "";
			txthojokamoku.setRefRec(null);

			//消費税表示・変更可等クリア、科目を見て消費税処理変更
			if (!isNeedZeikbn(DenRec.DenLine, DenRec.DenDate))
			{
				txtzeikbn[ev.Index].setText("");
				txtzeikbn[ev.Index].setRefRec(null);
				txtzeikbn[ev.Index].setAcEditable(false);

				txtzeigaku[ev.Index].setText("");
				txtzeigaku[ev.Index].setAcEditable(false);
				DenRec.TanshikiShiwake.ZeiKbnID = "";
				DenRec.TanshikiShiwake.ZeiKbn = null;
				DenRec.TanshikiShiwake.setKingaku(txtkingaku[ev.Index].getLong(), MyArray.getZeiMarume());
				calcZeikn(ev.Index, DenRec.TanshikiShiwake);
			}
			else if ((sw.Kamoku != null) && (sw.Kamoku.hasZeikbn(DenRec.DenDate)))
			{
				//消費税処理
				DenRec.TanshikiShiwake.ZeiKbnID = "";
				DenRec.TanshikiShiwake.ZeiKbn = null;
				// Only an account without sub-accounts takes its own tax class here. With
				// sub-accounts, ZeiKbn stays null, so the branch below blanks the tax class field
				// until a sub-account supplies one.
				if (!sw.Kamoku.hasHojokamoku()) //補助でないなら
				{
					//消費税コード取得
					DenRec.TanshikiShiwake.ZeiKbnID = sw.Kamoku.ZeiKbnID;
					// With an empty tax class list, ZeiKbnID is set but ZeiKbn stays null.
					if (ZeikbnArray != null && ZeikbnArray.size() > 0){
							DenRec.TanshikiShiwake.ZeiKbn = 
							(CZeiKbnRec)ZeikbnArray.get(sw.Kamoku.ZeiKbnID); 
							// An ID missing from the list falls back to the first entry. The
							// message is shown only on ENTER, so other commands do not raise a
							// dialog.
							if (DenRec.TanshikiShiwake.ZeiKbn == null)
							{
								if (ev.Command.equals("ENTER"))
								{
									CMsgBox.show(this,9,
									CMessages.getMessage(22), "CDenpyoTanshikiFrm");
								}
								//取得できなければ先頭の消費税区分
								DenRec.TanshikiShiwake.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(0);
							}
					}
				}

				if (DenRec.TanshikiShiwake.ZeiKbn != null) {
					txtzeikbn[ev.Index].setText(DenRec.TanshikiShiwake.ZeiKbn.HyojiMeisho);
					txtzeikbn[ev.Index].setRefRec(DenRec.TanshikiShiwake.ZeiKbn);

					txtzeikbn[ev.Index].setAcEditable(true);
					//消費税可変フラグチェック
					txtzeigaku[ev.Index].setAcEditable
						(DenRec.TanshikiShiwake.zeiCanChange());

					//消費税額計算
					DenRec.TanshikiShiwake.setKingaku(txtkingaku[ev.Index].getLong(), MyArray.getZeiMarume());
					calcZeikn(ev.Index, DenRec.TanshikiShiwake);
				}
				else{  //消費税区分なし
					txtzeikbn[ev.Index].setText("");
					txtzeikbn[ev.Index].setRefRec(null);
					//消費税額不可
					txtzeikbn[ev.Index].setAcEditable(true);
					txtzeigaku[ev.Index].setAcEditable(false);
					DenRec.TanshikiShiwake.setKingaku(txtkingaku[ev.Index].getLong(), MyArray.getZeiMarume());
					calcZeikn(ev.Index, DenRec.TanshikiShiwake);
				}
			}
		}

		//部門未設定・部門使用不可ならクリア
		if (sw.Kamoku==null || (sw.Kamoku!=null && !sw.Kamoku.hasBumon(DenRec.DenDate)))
		{
			txtbumon.setText("");
			sw.Bumon = null;
			sw.BumonID = "";
			txtbumon.setRefRec(null);
		}
		//消費税区分不要のとき・・・消費税表示・変更可等クリア
		if (!isNeedZeikbn(DenRec.DenLine, DenRec.DenDate))
		{
			txtzeikbn[ev.Index].setText("");
			txtzeikbn[ev.Index].setRefRec(null);
			txtzeikbn[ev.Index].setAcEditable(false);

			txtzeigaku[ev.Index].setText("");
			txtzeigaku[ev.Index].setAcEditable(false);
			DenRec.TanshikiShiwake.ZeiKbnID = "";
			DenRec.TanshikiShiwake.ZeiKbn = null;
			DenRec.TanshikiShiwake.setKingaku(txtkingaku[ev.Index].getLong(), MyArray.getZeiMarume());
			calcZeikn(ev.Index, DenRec.TanshikiShiwake);
		}
		/////////////////////////////////////////////////////////////////////////		
		//// 部門未設定・部門使用可能なら既定部門
		if(txtbumon.getAcEditable() && txtbumon.getRefRec() == null){
			CBumonRec br = MenuFrm.getDefBumon(sw.Kamoku, DenRec.DenDate);
			if(br != null){
				sw.Bumon = br;
				sw.BumonID = br.ID;
				txtbumon.setText(br.HyojiMeisho);
				txtbumon.setRefRec(br);
				
			}
		}
		// This runs last, so it sees the final account and sub-account stored in sw.
		checkClearBzTorihiki(ev, IsKariTorihikisaki, sw, InitSw);
	
	}
	
	//補助科目
	protected void checktxtHojokamoku(SyreLiaEvent ev,   
						CAcRefText txthojokamoku,
						CShiwake sw,
						CDateRec DenDate,
						boolean IsKariTorihikisaki,
						CShiwake InitSw)
	{			
		if(txthojokamoku.getRefRec() != null && !CSjis.AcTrim(txthojokamoku.getText()).equals("")) {
			//補助科目あり
			CHojokamokuRec hkr = (CHojokamokuRec)txthojokamoku.getRefRec();
			// On ENTER, focus stays on the field, but the sub-account is still stored in sw.
			if (!hkr.inRange(DenDate) && ev.Command.equals("ENTER")){
				int msgID = 42;//"対象期間外"
				if (hkr.isDeleted()) msgID = 187;//"削除レコード"
				CMsgBox.show(this, msgID, "", "CDenpyoTanshikiFrm");
				NextCompo = getCurrentCompo();
			}
			else
			{
				NextCompo = null;
			}
			
			sw.Hojokamoku = (CHojokamokuRec)txthojokamoku.getRefRec();
			sw.HojokamokuID = txthojokamoku.getRefRec().ID;
		} else{
			//補助科目が無ければ エラーにする
			sw.Hojokamoku = null;
			sw.HojokamokuID = "";
			setErrMsgLabel(txthojokamoku, CMessages.getMessage(7));
		}

		checkClearBzTorihiki(ev, IsKariTorihikisaki, sw, InitSw);
	}
	
	///	補助科目に応じて既定の消費税区分を設定する
	private void setDefZeikbnByhkamoku(SyreLiaEvent ev,   
						CShiwake sw,
						CDateRec DenDate,
						CDenpyoArray.CDenpyoRecTanshiki DenRec,
						CHojokamokuRec BtnHojokamoku)
	{			
		if (sw.Kamoku == null)	//勘定科目の選択がなければ変更しない
		{
			return;
		}
		//消費税属性のない科目は対象外
		if (!sw.Kamoku.hasZeikbn(DenDate))
		{
			return;
		}

		if (!sw.Kamoku.hasHojokamoku())//「補助科目なし」なら
		{
			return;
		}
		//補助科目別の既定消費税区分
		String defzeikbn = getDefZeikbnID(sw.Kamoku, BtnHojokamoku, DenDate);
			
		if (sw.Hojokamoku == null)
		{
			//補助科目なし：既定の消費税区分のままならクリア
			if (DenRec.TanshikiShiwake.ZeiKbn != null)
			{
				// With no default to compare against, any tax class is cleared.
				boolean chroot = true;
				if (defzeikbn != null && !defzeikbn.equals("")){
					chroot = defzeikbn.equals(DenRec.TanshikiShiwake.ZeiKbnID);
				}
				if (chroot){
					DenRec.TanshikiShiwake.ZeiKbnID = "";
					DenRec.TanshikiShiwake.ZeiKbn = null;
					
				}					
			}
		}
		else
		{
			//補助科目あり
			if (DenRec.TanshikiShiwake.ZeiKbn == null)
			{
				//ＩＤ設定
				DenRec.TanshikiShiwake.ZeiKbnID = getDefZeikbnID(sw.Kamoku, sw.Hojokamoku, DenDate);
			}
			else
			{
				boolean chroot = true;
				if (defzeikbn != null && !defzeikbn.equals("")){
					chroot = defzeikbn.equals(DenRec.TanshikiShiwake.ZeiKbnID);
				}
				//ＩＤ設定
				if (chroot){
					DenRec.TanshikiShiwake.ZeiKbnID = getDefZeikbnID(sw.Kamoku, sw.Hojokamoku, DenDate);
				}
			}

			// An ID that is not in the list falls back to the first entry, the same as in
			// checktxtKamoku.
			if (ZeikbnArray != null && ZeikbnArray.size() > 0)
			{
				DenRec.TanshikiShiwake.ZeiKbn = 
					(CZeiKbnRec)ZeikbnArray.get(DenRec.TanshikiShiwake.ZeiKbnID);
				
				if (DenRec.TanshikiShiwake.ZeiKbn == null) {
					if(ev.Command.equals("ENTER")){
						CMsgBox.show(this,9,
							CMessages.getMessage(22), "CDenpyoTanshikiFrm");
					}
					//取得できなければ先頭の消費税区分
					DenRec.TanshikiShiwake.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(0);
				}
			}
		}

				if (DenRec.TanshikiShiwake.ZeiKbn != null) {
					txtzeikbn[ev.Index].setText(DenRec.TanshikiShiwake.ZeiKbn.HyojiMeisho);
					txtzeikbn[ev.Index].setRefRec(DenRec.TanshikiShiwake.ZeiKbn);
					txtzeikbn[ev.Index].setAcEditable(true);
					//消費税可変フラグチェック
					txtzeigaku[ev.Index].setAcEditable
						(DenRec.TanshikiShiwake.zeiCanChange());	//消費税を変更可能か

					//消費税額計算
					DenRec.TanshikiShiwake.setKingaku(txtkingaku[ev.Index].getLong(), MyArray.getZeiMarume());
					calcZeikn(ev.Index, DenRec.TanshikiShiwake);
				}
				else{  //消費税処理不可
					txtzeikbn[ev.Index].setText("");
					txtzeikbn[ev.Index].setRefRec(null);
					//消費税区分及び消費税額不可
					txtzeikbn[ev.Index].setAcEditable(false);
					txtzeigaku[ev.Index].setAcEditable(false);
					DenRec.TanshikiShiwake.setKingaku(txtkingaku[ev.Index].getLong(), MyArray.getZeiMarume());
					calcZeikn(ev.Index, DenRec.TanshikiShiwake);
				}
			}

	
	//部門
	private void checktxtBumon(SyreLiaEvent ev,  
								CAcRefText txtbumon,
								CShiwake sw,
								boolean IsShisanNyuryoku,
								CShiwake InitSw,
								CDateRec DenDate)
	{			
		if (txtbumon.getRefRec() != null && !CSjis.AcTrim(txtbumon.getText()).equals("")){	
			CBumonRec br = (CBumonRec)txtbumon.getRefRec();
			if (!br.inRange(DenDate) && ev.Command.equals("ENTER")){
				int msgID = 42;//"対象期間外"
				if (br.isDeleted()) msgID = 187;//"削除レコード"
				CMsgBox.show(this, msgID, "", "CDenpyoTanshikiFrm");
				NextCompo = getCurrentCompo();
			}
			else
			{
				NextCompo = null;
			}
			sw.Bumon = (CBumonRec)txtbumon.getRefRec();
			sw.BumonID = txtbumon.getRefRec().ID;
		}
		else {
			sw.Bumon = null;
			sw.BumonID = "";				
			setErrMsgLabel(txtbumon, CMessages.getMessage(7));
		}
	
	}

	/**
	 * With balance management, the partner must be a record. An out-of-range partner on ENTER
	 * returns before sw is updated, so sw keeps its previous partner. Without balance management,
	 * only the text is stored and the ID is empty.
	 */
	private void checktxtTorihikisaki(SyreLiaEvent ev,  
							CAcRefText txtbztorihiki,
							CShiwake sw,
							CDateRec DenDate)
	{
		CBzTorihikisakiRec btr;
		int msgID = 0;
		
		if(isTorihikiZanKanri()){
			btr = (CBzTorihikisakiRec)txtbztorihiki.getRefRec();
			if (btr != null)
			{

				//取引先の有効期間・削除チェック
				if (msgID == 0 && !btr.inRange(DenDate))
				{
					msgID = 42;//"対象期間外"
					if (btr.isDeleted()) msgID = 187;//"削除レコード"
				}
				if (ev.Command.equals("ENTER") && msgID != 0)
				{
					CMsgBox.show(this, msgID, "", "CDenpyoFrm");
					NextCompo = getCurrentCompo();
					return;
				}
				sw.BzTorihiki = btr;
				sw.BzTorihikiID = btr.ID;
				sw.BzTorihikiText = CSjis.AcRightTrim(txtbztorihiki.getText());
			}
			else
			{
				sw.BzTorihiki = null;
				sw.BzTorihikiID = "";
				sw.BzTorihikiText = null;
				// A locked field with no partner is not flagged as an error.
				if (txtbztorihiki.getAcEditable()){
					setErrMsgLabel(txtbztorihiki, CMessages.getMessage(7));
				}
			}
		}
		else
		{
			//取引先残高管理しないときはテキストのみ
			sw.BzTorihikiText = txtbztorihiki.getText();
			sw.BzTorihiki = null;
			sw.BzTorihikiID = "";			
		}
	}

	//摘要
	private void checktxtTekiyo(SyreLiaEvent ev,  
							CShiwake sw)
	{
		// Blank summary text clears everything. Text with no record is kept as free text with an
		// empty ID.
		if (txttekiyo[ev.Index] == null || CSjis.AcTrim(txttekiyo[ev.Index].getText()).equals(""))
		{
			sw.Tekiyo = null;
			sw.TekiyoID = "";
			sw.TekiyoText = "";
		}
		else
		{
			sw.TekiyoText = txttekiyo[ev.Index].getText();
			if (txttekiyo[ev.Index].getRefRec() != null)
			{
				sw.Tekiyo = (CTekiyoRec)txttekiyo[ev.Index].getRefRec();
				sw.TekiyoID = txttekiyo[ev.Index].getRefRec().ID;
			}
			else
			{
				sw.Tekiyo = null;
				sw.TekiyoID = "";				
			}
		}
	}


	/**
	 * A zero amount is an error. The field text is cleared only when the value changed, and the
	 * tax amount is locked whatever the tax type.
	 */
	private void checktxtKingaku(SyreLiaEvent ev, 
							boolean IsNeedZeikbn,
							CShiwake sw
							)
	{
		if (txtkingaku[ev.Index].getLong() == 0){
			if(ev.ChangeFlg){
				txtkingaku[ev.Index].setText("");
				sw.setKingaku(0L, MyArray.getZeiMarume());
				sw.setKingaku(0L, MyArray.getZeiMarume());
			}
			setErrMsgLabel(txtkingaku[ev.Index], CMessages.getMessage(7));
			txtzeigaku[ev.Index].setAcEditable(false);/*外税区分には関係なく不可*/
			}
		else
		{
			// Writing the value back reformats the field's display.
			txtkingaku[ev.Index].setLong(txtkingaku[ev.Index].getLong());
			//金額変更明示再計算処理
			sw.setKingaku(txtkingaku[ev.Index].getLong(), MyArray.getZeiMarume());
			sw.setKingaku(txtkingaku[ev.Index].getLong(), MyArray.getZeiMarume());
		}					
			/*内税を考慮して消費税額を計算*/
		if(IsNeedZeikbn || (ev.ChangeFlg || sw.isUchizei())){
			calcZeikn(ev.Index, sw);
			}
	}

	private void checktxtZeigaku(SyreLiaEvent ev,  
							boolean IsNeedZeikbn,
							CShiwake sw
							)
	{
		if (IsNeedZeikbn || ev.ChangeFlg){
			if(txtzeigaku[ev.Index] != null && txtzeigaku[ev.Index].getLong() != 0){
				txtzeigaku[ev.Index].setLong(txtzeigaku[ev.Index].getLong());
				sw.Shohizei = txtzeigaku[ev.Index].getLong();
			}
			else{
				txtzeigaku[ev.Index].setText("");
				// An empty or zero tax amount is stored as 0 and shown blank.
				sw.Shohizei = 0;
			}
		}
	}
	
	
	//消費税額を表示する
	private void calcZeikn(int idx, CShiwake SWake){
		txtzeigaku[idx].setLong(SWake.Shohizei);
		uchizeiDisp(txtzeigaku[idx], SWake);
	}


	
	
	
	/**
	 * Unlocks, empties the data block and resets the modified flag before redrawing. It always
	 * returns true.
	 */
	protected boolean setClearScreen(){	// 画面クリア
		IsLocked = false;//ロック解除
		MyArray.clear();
		setModified(false);
		ExecMode = 3;
		IsHyoji = false;//表示解除
		clearFocusedLine();
		clearSqueeze();

		dispContents(0);
		return true;
	}

}
