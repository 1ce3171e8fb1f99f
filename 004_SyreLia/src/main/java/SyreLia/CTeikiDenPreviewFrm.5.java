package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CMsgBox;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoLine;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CShiwake;
import AcData.CTekiyoRec;
import AcData.CZeiKbnRec;
import AcData.MstRec.CAcNendo;

import AcMenu.CAcMenuFrm;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CSjis;

/**
 * Preview and entry form for recurring slips. Handlers act on the debit or credit side chosen by
 * KariKashi and on the row given by ae.Index.
 */
public class CTeikiDenPreviewFrm extends CSyreLiaFrm{
	private boolean KariKashi;//true:借方	false:貸方
	private CShiwake Shiwake;
	private CKamokuRec KamokuRec;
	private CHojokamokuRec HkamokuRec;
	private CTekiyoRec TekiyoRec;
	private CBumonRec BumonRec;
	private CZeiKbnRec ZeikbnRec;
	private CAcRefText HojokamokuText;
	private CAcTekiyoText TekiyoText;
	private CAcRefText BumonText;
	private CAcRefText ZeikbnText;
	private CAcKingakuText KnText;
	private CAcKingakuText ZeiknText;

	CRefArray KamokuArray;
	CRefArray ZeikbnArray;

	private CAcNendo Nendo = null;

	CAcMenuFrm MenuFrm = (CAcMenuFrm)CAcMenuFrm.getAcMenu();

	CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
	CAcTekiyoText[] txtkaritekiyo = new CAcTekiyoText[MaxMeisai];
	CAcKingakuText[] txtkarikn = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtkarizeikn = new CAcKingakuText[MaxMeisai];
	CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkarizeikbn = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkaritorihiki = new CAcRefText[MaxMeisai];//取引先

	CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
	CAcTekiyoText[] txtkashitekiyo = new CAcTekiyoText[MaxMeisai];
	CAcKingakuText[] txtkashikn = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtkashizeikn = new CAcKingakuText[MaxMeisai];
	CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashizeikbn = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashitorihiki = new CAcRefText[MaxMeisai];//取引先

	private CTeikiDenLine Line;//現在入力されている仕訳情報（借方・貸方情報）
/******************************************************************
				     摘要欄入力チェック
*****************************************************************/
	private void checktxtTekiyo(SyreLiaEvent ae){

		if(KariKashi == true){
			TekiyoRec = (CTekiyoRec)txtkaritekiyo[ae.Index].getRefRec();
			TekiyoText = txtkaritekiyo[ae.Index];
			BumonText = txtkaribumon[ae.Index];
			ZeikbnText = txtkarizeikbn[ae.Index];
			KnText = txtkarikn[ae.Index];
		}
		else{
			TekiyoRec = (CTekiyoRec)txtkashitekiyo[ae.Index].getRefRec();
			TekiyoText = txtkashitekiyo[ae.Index];
			BumonText = txtkashibumon[ae.Index];
			ZeikbnText = txtkashizeikbn[ae.Index];
			KnText = txtkashikn[ae.Index];
		}

		if(TekiyoRec != null){//摘要をマスターから選択した場合

			Shiwake.TekiyoText = TekiyoRec.HyojiMeisho;
			Shiwake.TekiyoID = TekiyoRec.ID;
			Shiwake.Tekiyo = TekiyoRec;

			// The event source is the whole field array, not one text box, so this compares the
			// array reference.
			if(ae.Source == txtkaritekiyo){

				// ae.Index is the visible row. Adding the scroll offset TopIndex[Bodysu] gives the
				// detail line. For example, top 10 plus row 2 gives element 12.
				CShiwake Shiwake2 = ((CDenpyoLine)Line.rec.Meisai.elementAt(TopIndex[Bodysu]+ae.Index)).Kashikata;

				//借方摘要から入力してきたときだけ、貸方の科目・補助科目・税区分・部門・摘要のデフォルトをセットする

				if(txtkashikamoku[ae.Index].getRefRec() == null){//貸方科目が未選択なら

					String	KamokuDefaultID = Shiwake.Tekiyo.getKamokuKashiID();//摘要のデフォルト貸方科目ID
					String	HojoKamokuDefaultID = Shiwake.Tekiyo.getHojoKashiID();//摘要のデフォルト貸方補助科目ID

					// Only accounts valid on the slip date are considered, so a default account
					// outside its valid period is skipped silently.
					CRefArray KamokuArray2 = CRefTables.getValidArray( KamokuArray, Line.rec.DenDate );

					if ( KamokuArray2 != null && KamokuArray2.size() > 0 ) {

						CKamokuRec NewKamokuRec = (CKamokuRec)KamokuArray2.get(KamokuDefaultID);//貸方のデフォルト科目

						if ( NewKamokuRec != null ) {
							Shiwake2.Kamoku		= NewKamokuRec;
							Shiwake2.KamokuID	= NewKamokuRec.ID;

							txtkashikamoku[ae.Index].setRefRec(NewKamokuRec);
							txtkashikamoku[ae.Index].setText( NewKamokuRec.HyojiMeisho );

							//補助科目を持つなら貸方の補助科目のデフォルトを設定
							if ( NewKamokuRec.hasHojokamoku() && HojoKamokuDefaultID != null && !HojoKamokuDefaultID.equals("") ) {

								CHojokamokuRec NewHojokamokuRec = (CHojokamokuRec)CRefTables.getHojokamoku( NewKamokuRec.ID, Line.rec.DenDate, true ).get(HojoKamokuDefaultID);

								//科目拘束条件に一致していれば
								if( NewHojokamokuRec != null && NewHojokamokuRec.canReferBySumBumon( RefTables, MySumBumonCDs ) ){
									Shiwake2.Hojokamoku	= NewHojokamokuRec;
									Shiwake2.HojokamokuID	= NewHojokamokuRec.ID;

									txtkashihkamoku[ae.Index].setRefRec(NewHojokamokuRec);
									txtkashihkamoku[ae.Index].setText( NewHojokamokuRec.HyojiMeisho );
								}
							}

							//貸方の税区分・部門設定（一時的に貸方の仕訳に切り替える）
							CShiwake OldShiwake = Shiwake;
							CKamokuRec OldKamoku = KamokuRec;
							CHojokamokuRec OldHkamoku = HkamokuRec;
							CZeiKbnRec OldZeikbn = ZeikbnRec;

							Shiwake		= Shiwake2;
							KamokuRec		= Shiwake.Kamoku;
							HkamokuRec	= Shiwake.Hojokamoku;
							ZeikbnRec		= Shiwake.ZeiKbn;

							KariKashi = false;//一時的に貸方をセット
							setDefaultZeikbn(ae);
							controlHojoKamokuEditable( txtkashihkamoku[ae.Index], NewKamokuRec );
							checkClearBumon(ae,false);

							Shiwake		= OldShiwake;
							KamokuRec		= OldKamoku;
							HkamokuRec	= OldHkamoku;
							ZeikbnRec		= OldZeikbn;

							// This branch is reached only from the debit description array, so the
							// side is restored to debit unconditionally.
							KariKashi = true;//もとに戻す

							//貸方摘要は未入力の場合
							if( CSjis.AcTrim( txtkashitekiyo[ae.Index].getText() ).length() == 0 ){
								Shiwake2.TekiyoText = Shiwake.TekiyoText;
								Shiwake2.TekiyoID = Shiwake.TekiyoID;
								Shiwake2.Tekiyo = Shiwake.Tekiyo;

								txtkashitekiyo[ae.Index].setRefRec(Shiwake2.Tekiyo);
								txtkashitekiyo[ae.Index].setText(Shiwake2.TekiyoText);
							}
						}
					}
				}
			}
		}else{
			if( !CSjis.AcTrim(TekiyoText.getText()).equals("") ){
				Shiwake.TekiyoText = CSjis.AcRightTrim(TekiyoText.getText());
				Shiwake.TekiyoID = "";
			}else{
				// Blank input clears the text but leaves TekiyoID as it was. Tekiyo is always
				// cleared.
				Shiwake.TekiyoText = "";
			}
			Shiwake.Tekiyo=null;
		}
	}
/*****************************************************
				    部門入力チェック
*****************************************************/
	private void checktxtBumon(SyreLiaEvent ae){

		if(KariKashi == true){
			BumonRec = (CBumonRec)txtkaribumon[ae.Index].getRefRec();
			BumonText = txtkaribumon[ae.Index];
		}
		else{
			BumonRec = (CBumonRec)txtkashibumon[ae.Index].getRefRec();
			BumonText = txtkashibumon[ae.Index];
		}

		if(BumonRec != null){//部門をマスターから選択した場合

			//指定した動作日付に適合するものかどうか
			if(BumonRec.inRange(Line.rec.DenDate)==false && ae.Command.equals("ENTER")){

				if(BumonRec.isDeleted())		//廃部門
					CMsgBox.show(this,187,"","CCnvDenPreviewFrm");
				else							//有効期間外
					CMsgBox.show(this,42,"","CCnvDenPreviewFrm");
				// Focus stays on the current field so the value can be corrected.
				NextCompo = getCurrentCompo();
				return;
			}

			Shiwake.Bumon = BumonRec;//部門
			Shiwake.BumonID = BumonRec.ID;
		}else{
			Shiwake.Bumon = null;
			Shiwake.BumonID = "";

			//部門項目が編集可能な時に未入力ならエラーとする。
			if ( BumonText.getAcEditable() ) {
				setErrMsgLabel(BumonText,CMessages.getMessage( 7 ));
			}
		}
	}
/*************************************************
			取引先入力チェック
 *************************************************/
	private void checktxtTorihiki(SyreLiaEvent ae){

		CBzTorihikisakiRec bzbkrec=null;
		CAcRefText textbk=null;
		String menu_inhyojimeisyo = null;

		if(KariKashi){
			bzbkrec = (CBzTorihikisakiRec)txtkaritorihiki[ae.Index].getRefRec();
			textbk = txtkaritorihiki[ae.Index];
			menu_inhyojimeisyo = CSjis.AcRightTrim(txtkaritorihiki[ae.Index].getText());
		}
		else{
			bzbkrec = (CBzTorihikisakiRec)txtkashitorihiki[ae.Index].getRefRec();
			textbk = txtkashitorihiki[ae.Index];
			menu_inhyojimeisyo = CSjis.AcRightTrim(txtkashitorihiki[ae.Index].getText());
		}

		if( isTorihikiZanKanri() ) {//取引先管理オプションを利用しているなら

			if(bzbkrec != null){//取引先をマスターから選択した場合

				int errno = 0;
			
				//指定した動作日付に適合するものかどうか
				if( errno == 0 && bzbkrec.inRange(Line.rec.DenDate)==false)
				{
					if(bzbkrec.isDeleted())		//廃取引先
						errno = 187;
					else						//有効期間外
						errno = 42;
				}
			
				// A nonzero errno blocks only on ENTER. Otherwise the record is stored despite
				// being out of range.
				if ( errno != 0 && ae.Command.equals("ENTER") ) {
					CMsgBox.show(this, errno, "", "CCnvDenPreviewFrm");
					NextCompo = getCurrentCompo();
					return;
				}

				//選択された内容が正しければ、
				Shiwake.BzTorihiki = bzbkrec;
				Shiwake.BzTorihikiID = bzbkrec.ID;
				Shiwake.BzTorihikiText = menu_inhyojimeisyo;
			}else{
				//取引先マスターを選択していないときは未入力ならエラーとする。
				Shiwake.BzTorihiki = null;
				Shiwake.BzTorihikiID = "";
				Shiwake.BzTorihikiText = "";

				if ( textbk.getAcEditable() ){
					setErrMsgLabel(textbk,CMessages.getMessage( 7 ));
				}
			}
		} else {
			//取引先直接入力可ならばマスターが選択されていなくても登録可。
			Shiwake.BzTorihikiText = menu_inhyojimeisyo;
			Shiwake.BzTorihiki = null;
			Shiwake.BzTorihikiID = "";
		}
	}

//***********************************************
//			税区分入力チェック
//***********************************************
	private void checktxtZeikbn(SyreLiaEvent ae, boolean isCombo){

		if(KariKashi == true){
			ZeikbnRec = (CZeiKbnRec)txtkarizeikbn[ae.Index].getRefRec();
			ZeikbnText = txtkarizeikbn[ae.Index];
			ZeiknText = txtkarizeikn[ae.Index];
		}
		else{
			ZeikbnRec = (CZeiKbnRec)txtkashizeikbn[ae.Index].getRefRec();
			ZeikbnText = txtkashizeikbn[ae.Index];
			ZeiknText = txtkashizeikn[ae.Index];
		}

		if(ZeikbnRec != null){//税区分をマスターから選択した場合

			if(ZeikbnRec.inRange(Line.rec.DenDate)==false && ae.Command.equals("ENTER")){

				if(ZeikbnRec.isDeleted())
			    	CMsgBox.show(this,187,"","CCnvDenPreviewFrm");
				else
					CMsgBox.show(this,42,"","CCnvDenPreviewFrm");
				NextCompo = getCurrentCompo();
				return;
			}

			Shiwake.ZeiKbn = ZeikbnRec;
			Shiwake.ZeiKbnID = ZeikbnRec.ID;
		}else{
			Shiwake.ZeiKbn	= null;
			Shiwake.ZeiKbnID	= "";
		}

		//税額の修正可否を設定
		ZeiknText.setAcEditable(Shiwake.zeiCanChange());

		//税区分が未入力ならエラーとする。
		if(ZeikbnText.getAcEditable()) {
			if(ZeikbnRec == null){
				setErrMsgLabel(ZeikbnText,CMessages.getMessage( 7 ));
			}
		}

		//変更時またはコンボ選択時のみ消費税額を再計算する。
		if( ae.ChangeFlg || isCombo ){
			calcZeikn(ae.Index);

			if(KariKashi == true)
				calckariSumkn();
			else
				calckashiSumkn();
		}
	}
//***********************************************
//			消費税額 入力チェック
//***********************************************
	private void checktxtZeikn(SyreLiaEvent ae){

		if(KariKashi == true){
			Shiwake.Shohizei = txtkarizeikn[ae.Index].getLong();//消費税額

			//税額にNumberを戻して書き込み
			txtkarizeikn[ae.Index].setLong(txtkarizeikn[ae.Index].getLong());

			calckariSumkn();
			NextCompo = getNextCompoAndDsipcontens(ae.Command, KariKashi, false, null, ae.Index);
		}
		else{
			Shiwake.Shohizei = txtkashizeikn[ae.Index].getLong();//消費税額

			//税額にNumberを戻して書き込み
			txtkashizeikn[ae.Index].setLong(txtkashizeikn[ae.Index].getLong());

			calckashiSumkn();

			if(ae.Command.equals("ENTER")){
				// Only an ENTER from the credit tax field moves on to the debit account fields.
				if(ae.Source == txtkashizeikn){//貸方税額の場合借方科目に移動
					NextCompo = getNextCompoAndDsipcontens(ae.Command, KariKashi, true, txtkarikamoku, ae.Index);
				}
			}
		}
	}
//***********************************************
//			借方金額 入力チェック
//***********************************************
	private void checktxtkariKn(SyreLiaEvent ae){

		// Tax is recomputed when the amount changed, and always for tax-inclusive lines even when
		// unchanged.
		if (ae.ChangeFlg || Shiwake.isUchizei()) {
			calcZeikn(ae.Index);//消費税額を算出する
			calckariSumkn();
		}
		// The raw text is captured before the field is rewritten from Shiwake.Kingaku, so the
		// emptiness test sees what the user typed.
		String KnStr = txtkarikn[ae.Index].getText();

		txtkarikn[ae.Index].setLong(Shiwake.Kingaku);

		if(ae.Command.equals("ENTER") && (KnStr==null || KnStr.length()==0)){ //未入力なら借貸差額を入力

			// For example, debit total 1000 and credit total 1500 give -500, which is negated so
			// 500 goes into this debit amount.
			long GokeiZangaku = getKariSumkn() - getKashiSumkn();
			Shiwake.setZandaka((GokeiZangaku*-1),true,Nendo.ZeiMarume);//差額を借方金額にセット

			//金額等にNumberを戻して書き込み
			txtkarikn[ae.Index].setLong(Shiwake.Kingaku);
			txtkarizeikn[ae.Index].setLong(Shiwake.Shohizei);

			zeiknDisp(ae.Index);//消費税額表示部を書き込み
			calckariSumkn();
		}
		if ( !txtkarizeikn[ae.Index].getAcEditable() ) {//消費税額修正不可なら貸方科目へ

			NextCompo = getNextCompoAndDsipcontens(ae.Command, KariKashi, false, txtkashikamoku, ae.Index);
		}
	}
//***********************************************
//			貸方金額 入力チェック
//***********************************************
	private void checktxtkashiKn(SyreLiaEvent ae){

		if (ae.ChangeFlg || Shiwake.isUchizei()) {
			calcZeikn(ae.Index);//消費税額を算出する
			calckashiSumkn();
		}

		String KnStr = txtkashikn[ae.Index].getText();

		txtkashikn[ae.Index].setLong(Shiwake.Kingaku);

		if(ae.Command.equals("ENTER") && (KnStr==null || KnStr.length()==0)){
			// Not negated on the credit side. For example, debit 1500 and credit 1000 put 500 into
			// this credit amount.
			long GokeiZangaku = getKariSumkn() - getKashiSumkn();
			Shiwake.setZandaka(GokeiZangaku,true,Nendo.ZeiMarume);//差額を貸方金額にセット

			//金額等にNumberを戻して書き込み
			txtkashikn[ae.Index].setLong(Shiwake.Kingaku);
			txtkashizeikn[ae.Index].setLong(Shiwake.Shohizei);

			zeiknDisp(ae.Index);//消費税額表示部を書き込み
			calckashiSumkn();
		}
		// The jump to the debit account happens only when the tax amount cannot be edited.
		// Otherwise focus moves to the tax field as usual.
		if(ae.Command.equals("ENTER") && txtkashizeikn[ae.Index].getAcEditable()==false && ae.Source == txtkashikn){
			NextCompo = getNextCompoAndDsipcontens(ae.Command, KariKashi, true, txtkarikamoku, ae.Index);
		}
	}

//***********************************************
//	補助デフォルト税区分のセット
//***********************************************
	private void setDefaultZeikbn(SyreLiaEvent ae){

		// Both conditions compare array references. Only sub-account events force the sub-account
		// default tax class.
		boolean ZeikbnDefaultSetRequired = (ae.Source == txtkarihkamoku) | (ae.Source == txtkashihkamoku);//補助では必ず行う

		if(KariKashi == true){
			ZeikbnText = txtkarizeikbn[ae.Index];
			KnText = txtkarizeikn[ae.Index];
		}
		else{
			ZeikbnText = txtkashizeikbn[ae.Index];
			KnText = txtkashizeikn[ae.Index];
		}

		// The early returns below leave ZeikbnRec null but skip the write-back, so the screen and
		// Shiwake keep their current tax class.
		ZeikbnRec = null;

		//基準日付
		CDateRec TargetDate = getDateRec();

		if(ZeikbnDefaultSetRequired){

			if(HkamokuRec==null ) return;

			if( !(KamokuRec != null && KamokuRec.hasZeikbn( TargetDate )) ) return;

			//補助科目の税区分と画面の税区分が異なるなら、補助科目のデフォルトセットは行わない
			if( Shiwake.ZeiKbn!=null && Shiwake.Hojokamoku!=null ){
				String HojoZeikbnID
					= Shiwake.Hojokamoku.getZeikbnID( Shiwake.Kamoku );

				if ( HojoZeikbnID == null || HojoZeikbnID.equals("") ) {
					HojoZeikbnID = Shiwake.Kamoku.ZeiKbnID;
				}
				if ( !Shiwake.ZeiKbn.Code.equals( HojoZeikbnID ) )
					return;
			}

			String HojoZeikbnID = HkamokuRec.getZeikbnID( KamokuRec );
			if ( HojoZeikbnID == null || HojoZeikbnID.equals("") ) {
				HojoZeikbnID = KamokuRec.ZeiKbnID;
			}

		    if(ZeikbnArray == null || ZeikbnArray.size()<=0)
				return;
		    ZeikbnRec = (CZeiKbnRec)ZeikbnArray.get(HojoZeikbnID);//コンボボックスの選択をセット
			if(ZeikbnRec == null)
				return;
		}
		else{
			//税区分は科目管理対象　かつ　科目　が補助管理対象外なら
			if( KamokuRec != null && KamokuRec.hasZeikbn( TargetDate ) && !KamokuRec.hasHojokamoku()) {

				if(ZeikbnArray != null && ZeikbnArray.size()>0){
					ZeikbnRec = (CZeiKbnRec)ZeikbnArray.get(KamokuRec.ZeiKbnID);//コンボボックスの選択をセット
					if(ZeikbnRec == null){

						//マスターに存在しない場合はエラーとする
						if(ae.Command.equals("ENTER")){
							CMsgBox.show(this,9,CMessages.getMessage(22),"CCnvDenPreviewFrm");
						}
						//マスターに存在しない場合は先頭の税区分に切替えておく
						ZeikbnRec = (CZeiKbnRec)ZeikbnArray.get(0);
					}
				}
			}
			else if( ae.Source == txtkaritekiyo && HkamokuRec != null ) {

				//補助科目があるなら、補助科目の税区分でデフォルトセットを行う
				String HojoZeikbnID = HkamokuRec.getZeikbnID( KamokuRec );
				if ( HojoZeikbnID == null || HojoZeikbnID.equals("") ) {
					HojoZeikbnID = KamokuRec.ZeiKbnID;
				}
			    if(ZeikbnArray != null && ZeikbnArray.size()>0){
					ZeikbnRec = (CZeiKbnRec)ZeikbnArray.get(HojoZeikbnID);//コンボボックスの選択をセット
				}
			}
		}
		//ZeikbnRecが得られたらセットする。
		if(ZeikbnRec != null){
			Shiwake.ZeiKbn = ZeikbnRec;
			Shiwake.ZeiKbnID = ZeikbnRec.getMyID();
			ZeikbnText.setRefRec(ZeikbnRec);
			ZeikbnText.setText(ZeikbnRec.HyojiMeisho);
			ZeikbnText.setAcEditable(true);
		}
		else{
			Shiwake.ZeiKbnID = "";
			Shiwake.ZeiKbn = null;
			ZeikbnText.setText("");
			ZeikbnText.setRefRec(null);
			// KnText holds the tax amount field on this path, so the tax amount is blanked
			// together with the tax class.
			KnText.setText("");
			if(KamokuRec != null && KamokuRec.hasZeikbn(TargetDate))
				 ZeikbnText.setAcEditable(true);
			else {
				ZeikbnText.setAcEditable(false);					
			}
		}

		//税額の修正可否を設定
		KnText.setAcEditable(Shiwake.zeiCanChange());

		calcZeikn(ae.Index);

		//借方・貸方合計値再計算
		if(KariKashi == true)
			calckariSumkn();
		else
			calckashiSumkn();
	}

//***********************************************
//	補助科目明細のクリア
//***********************************************

	private void checkClearHojoKamoku(SyreLiaEvent ae, boolean force){

		if(KariKashi) HojokamokuText = txtkarihkamoku[ae.Index];
		else HojokamokuText = txtkashihkamoku[ae.Index];

		// Only a selected sub-account is cleared, and only on change or force. Editability is
		// recalculated in every case.
		if (((CAcRefText)HojokamokuText).getRefRec() != null) {

			if ( ae.ChangeFlg || force ) {
				((CAcRefText)HojokamokuText).setText("");
				((CAcRefText)HojokamokuText).setRefRec(null);

				Shiwake.Hojokamoku = null;
				Shiwake.HojokamokuID = "";
			}
		}

		controlHojoKamokuEditable( HojokamokuText, KamokuRec );
	}
	private void controlHojoKamokuEditable( CAcRefText pHojoKamokuText, CKamokuRec pKamokuRec ) {
		if ( pHojoKamokuText != null )
			pHojoKamokuText.setAcEditable( pKamokuRec != null && pKamokuRec.HasHojo );
	}
//***********************************************
//	部門明細のクリア
//***********************************************
	private void checkClearBumon(SyreLiaEvent ae, boolean force){

		if(KariKashi) BumonText = txtkaribumon[ae.Index];
		else BumonText = txtkashibumon[ae.Index];


		// The field is enabled first and disabled only when the account has no departments, so the
		// editability check below reflects the current account.
		BumonText.setAcEditable(true);
		CDateRec TargetDate = getDateRec();

		if(KamokuRec == null || !KamokuRec.hasBumon( TargetDate )){
			BumonText.setText("");
			BumonText.setRefRec(null);
			Shiwake.BumonID = "";
			Shiwake.Bumon = null;
			BumonText.setAcEditable(false);
		}

		if (ae.ChangeFlg || force) {

			if (BumonText.getAcEditable()) {

				if ( BumonText.getRefRec() == null ) {

					// The default department is looked up from Shiwake.Kamoku, not KamokuRec.
					CBumonRec BumonRec = MenuFrm.getDefBumon( Shiwake.Kamoku, TargetDate );

					if(BumonRec != null){//デフォルト部門があればセット

						Shiwake.Bumon = BumonRec;//部門
						Shiwake.BumonID = BumonRec.ID;

						BumonText.setText((String)BumonRec.HyojiMeisho);
						BumonText.setRefRec((CBumonRec)BumonRec);
					}
				}
			}
		}
	}
//***********************************************
//	摘要欄のクリア
//***********************************************
	private void ClearTekiyo(SyreLiaEvent ae){

		if(KariKashi) TekiyoText = txtkaritekiyo[ae.Index];
		else TekiyoText = txtkashitekiyo[ae.Index];

		TekiyoText.setText("");
		TekiyoText.setRefRec(null);
		Shiwake.TekiyoText = "";//摘要
		Shiwake.TekiyoID = "";
		Shiwake.Tekiyo = null;
	}
//***********************************************
//				金額クリア
//***********************************************
	private void ClearKingaku(SyreLiaEvent ae){

        // The amount is zeroed before the side is chosen, so tax and totals are recomputed from
        // zero.
        Shiwake.Kingaku=0;// 金額
		if(KariKashi){
			KnText = txtkarikn[ae.Index];
			KnText.setLong(Shiwake.Kingaku);
			calcZeikn(ae.Index);//消費税額の再計算
			calckariSumkn();
		}
		else{
			KnText = txtkashikn[ae.Index];
			KnText.setLong(Shiwake.Kingaku);
			calcZeikn(ae.Index);//消費税額の再計算
			calckashiSumkn();
		}
	}
}
