package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CMsgBox;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CShiwake;
import AcData.CZeiKbnRec;
import AcData.IDenpyoArray;

import AcMenu.CAcMenuFrm;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefArray;

/**
 *  伝票入力画面のクラスです。<BR>
 *  借方・貸方の明細行の入力、税額計算、合計金額の表示を扱います。<BR>
 * */
public class CDenpyoFrm extends CSyreLiaFrm2{
	//// 伝票基本データ・レコードセットなど ////
	//伝票データ
	protected CDenpyoRec Denpyo;
	/** 伝票の表を含んだデータ明細クラスです。*/
	protected IDenpyoArray MyArray;
	/** メニューフレームへのリンク */
	CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();
	/** 現在借方の入力を行っているならtrue  */
	protected boolean KariKashi;
	/** 注目中の行の仕訳 */
	protected CShiwake Shiwake;
	/** 注目中の行の科目レコード */
	protected CKamokuRec KamokuRec;
	/** 注目中の行の補助科目レコード */
	protected CHojokamokuRec HkamokuRec;
	/** 注目中の行の税区分レコード */
	protected CZeiKbnRec ZeikbnRec;
	/** 注目中の行の科目テキストボックス */
	protected CAcRefText KamokuText;
	/** 注目中の行の補助科目テキストボックス */
	protected CAcRefText HojokamokuText;
	/** 注目中の行の摘要テキストボックス */
	protected CAcTekiyoText TekiyoText;
	/** 注目中の行の部門テキストボックス */
	protected CAcRefText BumonText;
	/** 注目中の行の税区分テキストボックス */
	protected CAcRefText ZeikbnText;
	/** 注目中の行の金額テキストボックス */
	protected CAcKingakuText KnText;
	/** 注目中の行の消費税額テキストボックス */
	protected CAcKingakuText ZeiknText;
	/** 注目中の行の取引先テキストボックス */
	protected CAcRefText TorihikiText;
	/** 注目中の行の明細データ */
	CDenpyoLine DenpyoLine;
	/** 借方科目テキストフィールド */
	CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
	/** 借方補助科目テキストフィールド */
	CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
	/** 借方摘要テキストフィールド */
	CAcTekiyoText[] txtkaritekiyo = new CAcTekiyoText[MaxMeisai];
	/** 借方金額テキストフィールド */
	CAcKingakuText[] txtkarikn = new CAcKingakuText[MaxMeisai];
	/** 借方税金額テキストフィールド */
	CAcKingakuText[] txtkarizeikn = new CAcKingakuText[MaxMeisai];
	/** 借方部門テキストフィールド */
	CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
	/** 借方税区分テキストフィールド */
	CAcRefText[] txtkarizeikbn = new CAcRefText[MaxMeisai];
	/** 借方取引先テキストフィールド */
	CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ?
			new CAcRefText[MaxMeisai] :
				new CAcTekiyoText[MaxMeisai] ;
	/** 貸方科目テキストフィールド */
	CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
	/**　貸方補助科目テキストフィールド */
	CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
	/**　貸方摘要テキストフィールド */
	CAcTekiyoText[] txtkashitekiyo = new CAcTekiyoText[MaxMeisai];
	/**　貸方金額テキストフィールド */
	CAcKingakuText[] txtkashikn = new CAcKingakuText[MaxMeisai];
	/**　貸方税金額テキストフィールド */
	CAcKingakuText[] txtkashizeikn = new CAcKingakuText[MaxMeisai];
	/**　貸方部門テキストフィールド */
	CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
	/**　貸方税区分テキストフィールド */
	CAcRefText[] txtkashizeikbn = new CAcRefText[MaxMeisai];
	/**　貸方取引先テキストフィールド */
	CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ?
			new CAcRefText[MaxMeisai] :
				new CAcTekiyoText[MaxMeisai] ;
	/**　借方合計金額テキストボックス */
	CAcKingakuText txtkariSumkn = new CAcKingakuText();
	/**　貸方合計金額テキストボックス */
	CAcKingakuText txtkashiSumkn = new CAcKingakuText();
	/** 差額金額テキストボックス */
	CAcKingakuText txtSagakukn = new CAcKingakuText();
	/**　税区分配列  */
	CRefArray ZeikbnArray;

	/**
	 *  [税区分]が変更された時を処理します。<BR>
	 *  <BR>
	 *     税区分テキストフィールドが変更された<BR>
	 *               税区分レコード、税金額<BR>
	 *               画面への設定<BR>
	 *  <BR>
	 *  @param e SyreLiaEvent 
	 *  @param Blank true の場合、変更がなくても税額と合計を再計算します<BR>
	 */
	protected void checktxtZeikbn(SyreLiaEvent e, boolean Blank){
		//コンポーネントの各々設定
		if(KariKashi){
			ZeikbnRec = (CZeiKbnRec)txtkarizeikbn[e.Index].getRefRec();
			ZeikbnText = txtkarizeikbn[e.Index];
			ZeiknText = txtkarizeikn[e.Index];
		}else{
			ZeikbnRec = (CZeiKbnRec)txtkashizeikbn[e.Index].getRefRec();
			ZeikbnText = txtkashizeikbn[e.Index];
			ZeiknText = txtkashizeikn[e.Index];
		}
		//画面上の動き
		if(ZeikbnRec != null){
			// The date-range check runs only on ENTER and keeps focus on the current field.
			// Returning here leaves Shiwake with its previous tax class.
			if(! ZeikbnRec.inRange(Denpyo.DenDate) && e.Command.equals("ENTER")){
				if(ZeikbnRec.isDeleted())
					CMsgBox.show(this, 187, "", "CDenpyoFrm");
				else
					CMsgBox.show(this, 42, "", "CDenpyoFrm");
				NextCompo = getCurrentCompo();
				return;
			}
			//明細変数の設定
			Shiwake.ZeiKbn = ZeikbnRec;
			Shiwake.ZeiKbnID = ZeikbnRec.ID;
		}else{
			//明細変数の設定
			Shiwake.ZeiKbn = null;
			Shiwake.ZeiKbnID = "";
		}
		//税金関連コンポーネントの制御
		ZeiknText.setAcEditable(Shiwake.zeiCanChange());
		if(ZeikbnText.getAcEditable() && ZeikbnRec == null)
			setErrMsgLabel(ZeikbnText, CMessages.getMessage(7));
		//税額計算
		if(e.ChangeFlg || Blank){
			calcZeikn(e.Index);	
			//合計設定
			if(KariKashi){
				calckariSumkn();
			}else{
				calckashiSumkn();
			}
		}
	}
	/**
	 *  [税額]が変更された時を処理します。<BR>
	 *  <BR>
	 *  @param e SyreLiaEvent 
	 */
	protected void checktxtZeikn(SyreLiaEvent e){
		if(KariKashi){
			Shiwake.Shohizei = txtkarizeikn[e.Index].getLong();
			// Writes the parsed value back so the field shows it in the field's own format.
			txtkarizeikn[e.Index].setLong(txtkarizeikn[e.Index].getLong());
			calckariSumkn();
			NextCompo = getNextCompoAndDsipcontens(e.Command,KariKashi, false, null, e.Index);
		}else{
			Shiwake.Shohizei = txtkashizeikn[e.Index].getLong();
			txtkashizeikn[e.Index].setLong(txtkashizeikn[e.Index].getLong());
			calckashiSumkn();
			if(e.Command.equals("ENTER") && e.Source == txtkashizeikn){
				NextCompo = getNextCompoAndDsipcontens(e.Command, KariKashi, true,txtkarikamoku, e.Index);
			}
		}
	}
	/**
	  * 借方金額のトランザクションを処理するメソッド<BR>
	  * 
	  * <BR>
	  * <BR>
	  * @param e SyreLiaEvent 
	  * 
	  */
	protected void checktxtkariKn(SyreLiaEvent e){
		//税額計算
		if(e.ChangeFlg || Shiwake.isUchizei()){
			calcZeikn(e.Index);	
			//合計設定
			calckariSumkn();
		}
		
		//金額の表示設定
		String Text = txtkarikn[e.Index].getText();
		txtkarikn[e.Index].setLong(Shiwake.Kingaku);

		//未入力で確定した場合は貸借差額をセット
		if(e.Command.equals("ENTER") && (Text == null || Text.length() == 0)){
			// With this line still blank, debit lines totalling 10,000 and credit lines totalling
			// 15,000 give -5,000 here, and negating it fills this debit line with 5,000 so both
			// sides balance.
			long Kingaku = getKariSumkn() - getKashiSumkn();
			Shiwake.setZandaka(Kingaku * -1, true, MyArray.getZeiMarume());
			txtkarikn[e.Index].setLong(Shiwake.Kingaku);
			txtkarizeikn[e.Index].setLong(Shiwake.Shohizei);
			zeiknDisp(e.Index);
			calckariSumkn();
		}
		
		// When the tax field is editable, focus stays for the tax entry and checktxtZeikn moves it
		// on afterwards.
		if(! txtkarizeikn[e.Index].getAcEditable())
			NextCompo = getNextCompoAndDsipcontens(e.Command,KariKashi, false,txtkashikamoku, e.Index);
	}
	/**
	 *  [貸方金額]が変更された時を処理します。<BR>
	 *  <BR>
	 *  @param e SyreLiaEvent 
	 */
	protected void checktxtkashiKn(SyreLiaEvent e){
		//税額計算
		if(e.ChangeFlg || Shiwake.isUchizei()){
			calcZeikn(e.Index);	
			//合計設定
			calckashiSumkn();
		}
		//金額の表示設定	
		String Text = txtkashikn[e.Index].getText();
		txtkashikn[e.Index].setLong(Shiwake.Kingaku);
		
		//未入力で確定した場合は貸借差額をセット
		if(e.Command.equals("ENTER") && (Text == null || Text.length() == 0)){
			// Passed without negation, so debits of 15,000 against credits of 10,000 put 5,000 on
			// this credit line.
			long Kingaku = getKariSumkn() - getKashiSumkn();
			Shiwake.setZandaka(Kingaku, true, MyArray.getZeiMarume());
			txtkashikn[e.Index].setLong(Shiwake.Kingaku);
			txtkashizeikn[e.Index].setLong(Shiwake.Shohizei);
			zeiknDisp(e.Index);
			calckashiSumkn();
		}
		
		if(! txtkashizeikn[e.Index].getAcEditable())
			if(e.Command.equals("ENTER") && e.Source == txtkashikn){
				// On the credit side, ENTER on the amount goes to the credit summary when
				// TekiyoOnly1 is set, otherwise to the debit account field.
				if(CAppInfo.getAppInfo().TekiyoOnly1)
					NextCompo = getNextCompoAndDsipcontens(e.Command,KariKashi, false,txtkashitekiyo, e.Index);
				else
					NextCompo = getNextCompoAndDsipcontens(e.Command,KariKashi, true,txtkarikamoku, e.Index);
			}
	}
	/**
	 *  税区分の既定値セットを請け負います。
	 * */
	protected void setDefaultZeikbn(SyreLiaEvent e){
		//準備
		if(KariKashi){
			ZeikbnText = txtkarizeikbn[e.Index];
			KnText = txtkarizeikn[e.Index];
		}else{
			ZeikbnText = txtkashizeikbn[e.Index];
			KnText = txtkashizeikn[e.Index];
		}
		// Cleared first so a record from an earlier row is never applied when none of the branches
		// below finds one.
		ZeikbnRec = null;
		CDateRec Dendt = getDateRecFromtxtDendt();		

		//補助科目から来た場合の既定値切替え
		if((e.Source == txtkarihkamoku) | (e.Source == txtkashihkamoku)){
			// These early returns leave the tax class and tax amount fields untouched.
			if(HkamokuRec == null) return;
			if(KamokuRec == null || ! KamokuRec.hasZeikbn(Dendt)) return;
			//現在の税区分が元の補助科目の既定値から変更されていれば切り替えない
			if(Shiwake.ZeiKbn != null && Shiwake.Hojokamoku != null){
				String Before = Shiwake.Hojokamoku.getZeikbnID(Shiwake.Kamoku);
				if(Before == null || Before.equals("")) Before = Shiwake.Kamoku.ZeiKbnID;
						
				if(! Shiwake.ZeiKbn.Code.equals(Before)) return;
			}
			String NewID = HkamokuRec.getZeikbnID(KamokuRec);
			if(NewID == null || NewID.equals("")) NewID = KamokuRec.ZeiKbnID;
			
			// Without a tax class list, the method returns before any field is changed.
			if(ZeikbnArray != null && ZeikbnArray.size() > 0){
				ZeikbnRec = (CZeiKbnRec) ZeikbnArray.get(NewID);
			}else return;
			if(ZeikbnRec == null) return;
			
		//補助科目の無い科目が決まった場合の既定値セット
		}else if (KamokuRec != null && KamokuRec.hasZeikbn(Dendt) && ! KamokuRec.hasHojokamoku()){		
			//科目の既定税区分が見つからなければ先頭の税区分を使う
			if(ZeikbnArray != null && ZeikbnArray.size() > 0){					
				ZeikbnRec = (CZeiKbnRec)(ZeikbnArray.get(KamokuRec.ZeiKbnID));
				// If the account's default tax class is missing, the first entry in the list is
				// used, and the message is shown only on ENTER.
				if(ZeikbnRec == null){
					if(e.Command.equals("ENTER")){
						CMsgBox.show(this, 9, CMessages.getMessage(22), "CDenpyoFrm");
					}
					ZeikbnRec = (CZeiKbnRec)(ZeikbnArray.get(0));
				}
			}

		//借方摘要から来た場合の既定値セット
		}else if(e.Source == txtkaritekiyo && HkamokuRec != null){
			String NewID = HkamokuRec.getZeikbnID(KamokuRec);
			if(NewID == null || NewID.equals("")) NewID = KamokuRec.ZeiKbnID;			
			if(ZeikbnArray != null && ZeikbnArray.size() > 0){					
				ZeikbnRec = (CZeiKbnRec)(ZeikbnArray.get(NewID));
			}
		}
		//レコードを得られたから変更の実行。無いのであればクリアを実行。
		if(ZeikbnRec != null){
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
			// With no tax class, the tax amount text is emptied as well.
			KnText.setText("");
			if( KamokuRec != null  && KamokuRec.hasZeikbn(Dendt))
				ZeikbnText.setAcEditable(true);
			else
				ZeikbnText.setAcEditable(false);
		}		
		// Editability is set after the new tax class is in place, and calcZeikn then recomputes
		// the tax from it.
		KnText.setAcEditable(Shiwake.zeiCanChange());
		calcZeikn(e.Index);	
		
		if(KariKashi)
			calckariSumkn();
		else
			calckashiSumkn();		
	}
	
	/**
	 *  [科目コード]が変更された時を処理するメソッドです。<BR>
	 *  <BR>
	 *  補助科目フィールドと補助コードを消去して、補助科目入力可否を制御します。
	 *  <BR>
	 *  @param e SyreLiaEvent 
	 *  @param Blank true の場合、変更がなくても補助科目を消去します<BR>
	 */
	protected void checkClearHojoKamoku(SyreLiaEvent e, boolean Blank){		
		if(KariKashi){
			HojokamokuText = txtkarihkamoku[e.Index];
		}else{
			HojokamokuText = txtkashihkamoku[e.Index];
		}

		// The sub-account is cleared only when one was set and the account changed or Blank is
		// true. Its editability is re-evaluated every time.
		if(HojokamokuText.getRefRec() != null && (e.ChangeFlg || Blank)){
			HojokamokuText.setText("");
			HojokamokuText.setRefRec(null);
			Shiwake.Hojokamoku = null;
			Shiwake.HojokamokuID = "";
		}
		controlHojoKamokuEditable(HojokamokuText, KamokuRec);
	}
	/**
	 *  補助科目の入力可否を制御します。<BR>
	 *  <BR>
	 *  @param Text 補助科目テキストフィールド
	 *  @param Rec 科目レコード
	 */
	protected void controlHojoKamokuEditable(CAcRefText Text, CKamokuRec Rec){
		if(Text != null){
			Text.setAcEditable(Rec != null && Rec.HasHojo);
		}
	}
	/**
	 *  科目に応じて部門の入力可否を制御するメソッドです。<BR>
	 *  <BR>
	 *  部門が入力可能で未入力の場合は、既定の部門をセットします。<BR>
	 *  <BR>
	 *  @param e SyreLiaEvent 
	 *  @param Blank true の場合、変更がなくても既定の部門をセットします<BR>
	 */
	protected void checkClearBumon(SyreLiaEvent e, boolean Blank){
		if(KariKashi){
			BumonText = txtkaribumon[e.Index];
		}else{
			BumonText = txtkashibumon[e.Index];
		}
		// Enabled first, then disabled again when the account has no department for the slip date.
		BumonText.setAcEditable(true);
		CDateRec Dendt = getDateRecFromtxtDendt();
		//科目・伝票日付を考慮して入力可能性を判断する
		if(KamokuRec == null || (! KamokuRec.hasBumon(Dendt))){
			BumonText.setText("");
			BumonText.setRefRec(null);
			Shiwake.BumonID = "";
			Shiwake.Bumon = null;
			BumonText.setAcEditable(false);
		}
		if(e.ChangeFlg || Blank){
			// A default department is filled in only when the field is editable and still empty.
			// It is looked up from Shiwake.Kamoku.
			if(BumonText.getAcEditable() && BumonText.getRefRec() == null){
				CBumonRec QBumon = MenuFrm.getDefBumon(Shiwake.Kamoku, Dendt);
				if(QBumon != null){
					Shiwake.Bumon = QBumon;
					Shiwake.BumonID = QBumon.ID;
					BumonText.setText(QBumon.HyojiMeisho);
					BumonText.setRefRec(QBumon);
				}
			}
		}
	}
	/**
	 *  摘要をクリアします。
	 * */
	protected void ClearTekiyo(SyreLiaEvent e){
		if (KariKashi)
			TekiyoText = txtkaritekiyo[e.Index];
		else
			TekiyoText = txtkashitekiyo[e.Index];
		
		TekiyoText.setText("");
		TekiyoText.setRefRec(null);
		Shiwake.TekiyoText="";
		Shiwake.TekiyoID = "";
		Shiwake.Tekiyo = null;
	}
	/**
     *  金額をクリアし、税額と合計を再計算します。
     * */
    protected void ClearKingaku(SyreLiaEvent e){
            // Zeroed before setLong so the field shows 0 and calcZeikn reads 0 back from it.
            Shiwake.Kingaku = 0;

            if (KariKashi){
                KnText = txtkarikn[e.Index];
                KnText.setLong(Shiwake.Kingaku);
                calcZeikn(e.Index);         
        calckariSumkn();
            }else{
                KnText = txtkashikn[e.Index];
                KnText.setLong(Shiwake.Kingaku);
                calcZeikn(e.Index);         
        calckashiSumkn();
            }       
    }
	/**
	 *  [科目コード]が変更された時に取引先を制御するメソッドです。<BR>
	 *  <BR>
	 *  @param e SyreLiaEvent 
	 */
	protected void checkClearBzTorihiki(SyreLiaEvent e){
		// This local variable shadows the field, so the field for the focused row keeps its
		// previous value.
		CAcRefText TorihikiText		= null;
		CKamokuRec kamoku			= null;
		CHojokamokuRec hojokamoku	= null;
		if(KariKashi){
			TorihikiText	= txtkaritorihiki[e.Index];
			kamoku 			= (CKamokuRec)txtkarikamoku[e.Index].getRefRec();
			hojokamoku 		= (CHojokamokuRec)txtkarihkamoku[e.Index].getRefRec();
		}else{
			TorihikiText	= txtkashitorihiki[e.Index];
			kamoku			= (CKamokuRec)txtkashikamoku[e.Index].getRefRec();
			hojokamoku 		= (CHojokamokuRec)txtkashihkamoku[e.Index].getRefRec();
		}
		// 取引先入力可否の切替え
		TorihikiText.setAcEditable(true);
		if(!hasTorihiki(kamoku, hojokamoku)){
			TorihikiText.setText("");
			TorihikiText.setRefRec(null);
			Shiwake.BzTorihikiID = "";
			Shiwake.BzTorihiki = null;
			Shiwake.BzTorihikiText = "";
			TorihikiText.setAcEditable(false);

		}	
	}
	/**
	 * 消費税額を計算します。<BR>
	 *  <BR>
	 * @param pos 現在注目中の明細の位置 0オリジン
	 */
	private void calcZeikn(int pos){
		if(KariKashi){
			// The amount is taken from the text field rather than Shiwake, so callers must set the
			// field before calling this.
			Shiwake.setKingaku(txtkarikn[pos].getLong(), MyArray.getZeiMarume());
			txtkarizeikn[pos].setLong(Shiwake.Shohizei);
		}else{
			Shiwake.setKingaku(txtkashikn[pos].getLong(), MyArray.getZeiMarume());
			txtkashizeikn[pos].setLong(Shiwake.Shohizei);
		}
		zeiknDisp(pos);
	}
	/**
	 * 消費税額の表示を行います。
	 * 　@param pos 現在注目中の明細の位置 0オリジン
	 * */
	private void zeiknDisp(int pos){
		if(KariKashi){
			// pos counts on-screen rows; TopIndex[Bodysu] is added to reach the matching line in
			// Denpyo.Meisai.
			CShiwake shiwake = ((CDenpyoLine)Denpyo.Meisai.elementAt(pos + TopIndex[Bodysu])).Karikata;
			uchizeiDisp(txtkarizeikn[pos],shiwake);			
		}else{
			CShiwake shiwake = ((CDenpyoLine)Denpyo.Meisai.elementAt(pos + TopIndex[Bodysu])).Kashikata;
			uchizeiDisp(txtkashizeikn[pos],shiwake);
		}
	}
	/** 借方明細合計金額を取得します。 */
	protected long getKariSumkn(){
		long ret = 0;
		// Sums every line of the slip, including rows scrolled off screen.
		for(int i = 0; i < Denpyo.Meisai.size(); i++){
			ret += ((CDenpyoLine)Denpyo.Meisai.elementAt(i)).Karikata.getZandaka(true);
		}
		return ret;
	}
	/** 貸方明細合計金額を取得します。 */
	protected long getKashiSumkn(){
		long ret = 0;
		for(int i = 0; i < Denpyo.Meisai.size(); i++){
			ret += ((CDenpyoLine)Denpyo.Meisai.elementAt(i)).Kashikata.getZandaka(true);
		}
		return ret;
	}
	/**
	 *  借方明細合計金額を計算して表示します。<BR>
	 */
	protected void calckariSumkn(){
		long kn = getKariSumkn();		//借方合計金額を取得
		txtkariSumkn.setLong(kn);		//　表示
		//差額
		txtSagakukn.setLong(getSagakukn());
	}
	/**
	 *  貸方明細合計金額を計算して表示します。<BR>
	 */
	protected void calckashiSumkn(){
		long kn = getKashiSumkn();		//貸方合計金額を取得
		txtkashiSumkn.setLong(kn);		//表示
		//差額
		txtSagakukn.setLong(getSagakukn());
	}
	/**
	 *   差額金額を取得します。<BR>
	 *  <BR>
	 *  @return 差額金額
	 */
	private long getSagakukn(){
		// Uses the displayed totals. Both calc methods refresh their own total before calling
		// this; for example 12,000 - 10,000 = 2,000, and a negative result means credits exceed
		// debits.
		return txtkariSumkn.getLong() - txtkashiSumkn.getLong();
	}
	/*************************************************************
	 *  メモリ上に保持されている明細データを1行、表示します。<BR>
	 *  <BR>
	 *  @param pos 指定の明細行位置
	 **************************************************************/
	protected void dispLine(int pos) {
		//科目画面フィールド設定
		setKariKashiCompo(true, pos);
		// DenpyoLine must already hold the line for pos, because setKariKashiCompo only selects
		// the text fields. An empty CShiwake is created and stored back into the line so
		// setLineMeisai never gets null.
		Shiwake = DenpyoLine.Karikata;
		if(Shiwake == null){
			Shiwake = new CShiwake();
			DenpyoLine.Karikata = Shiwake;
		}
		setLineMeisai(pos, true);
		//科目画面フィールド設定
		setKariKashiCompo(false, pos);
		Shiwake = DenpyoLine.Kashikata;
		if(Shiwake == null){
			Shiwake = new CShiwake();
			DenpyoLine.Kashikata = Shiwake;
		}
		setLineMeisai(pos, false);
		
	}
	/**
	 * 指定の明細行を、空白行として表示するメソッドです。<BR>
	 *  <BR>
	 *  @param pos 指定の明細行位置
	 */
	protected void dispBlankLine(int pos){
		//科目画面フィールド設定
		setKariKashiCompo(true, pos);
		setBlankLineMeisai(pos);
		//科目画面フィールド設定
		setKariKashiCompo(false, pos);
		setBlankLineMeisai(pos);	
	}
	/**
	 *  KariKashi が true の場合、借方の画面構成要素を、false の場合は貸方の画面構成要素を注目行にセットします。<BR>
	 *  <BR>
	 * @param KariKashi true:借方の場合/false:貸方の場合
	 * @param pos 注目行
	 */
	protected void setKariKashiCompo(boolean KariKashi, int pos){
		// This parameter shadows the field of the same name, so the current side kept in the field
		// is not changed.
		if(KariKashi){
			KamokuText = txtkarikamoku[pos];
			HojokamokuText = txtkarihkamoku[pos];
			TekiyoText = txtkaritekiyo[pos];
			BumonText = txtkaribumon[pos];
			ZeikbnText = txtkarizeikbn[pos];
			KnText = txtkarikn[pos];
			ZeiknText = txtkarizeikn[pos];
			TorihikiText = txtkaritorihiki[pos];
		}else{
			KamokuText = txtkashikamoku[pos];
			HojokamokuText = txtkashihkamoku[pos];
			TekiyoText = txtkashitekiyo[pos];
			BumonText = txtkashibumon[pos];
			ZeikbnText = txtkashizeikbn[pos];
			KnText = txtkashikn[pos];
			ZeiknText = txtkashizeikn[pos];	
			TorihikiText = txtkashitorihiki[pos];
		}
	}
	
}
