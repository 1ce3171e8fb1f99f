package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CMsgBox;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CChoboLine;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CShiwake;
import AcData.CTekiyoRec;
import AcData.CZeiKbnRec;

import AcMenu.CAcMenuFrm;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;

public class CChoboFrm extends CSyreLiaFrm 
{
	
	protected Object HeaderKamoku;

	/**
	 * Read once when the form is built. It decides whether the partner boxes below are code
	 * lookups (CAcRefText) or free-text boxes (CAcTekiyoText), and which branch the partner checks
	 * take.
	 */
	protected boolean isTorihikiZankanri = CAppInfo.getAppInfo().TorihikiZanKanri;
	
	//明細行中の対象科目コードのテキストボックス
	CAcRefText[] txtaitkamoku = new CAcRefText[MaxMeisai];
	
	//明細行中の対象補助科目コードのテキストボックス
	CAcRefText[] txtaithkamoku = new CAcRefText[MaxMeisai];
	
	//明細行中の摘要のテキストボックス
	CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
	
	//明細行中の対象部門コードのテキストボックス
	CAcRefText[] txtaitbumon = new CAcRefText[MaxMeisai];
	
	//明細行中の相手の摘要のテキストボックス
	CAcTekiyoText[] txtaittekiyo = new CAcTekiyoText[MaxMeisai];
	
	//明細行中の自社の税区分コードのテキストボックス
	CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
	
	//明細行中の対象の税区分コードのテキストボックス
	CAcRefText[] txtaitzeikbn = new CAcRefText[MaxMeisai];
	
	//明細行中の自社の部門コードのテキストボックス
	CAcRefText[] txtjibumon = new CAcRefText[MaxMeisai];
	
	//明細行中の自社の取引先コードのテキストボックス
	CAcRefText[] txtjitorihiki = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	
	//明細行中の相手の取引先コードのテキストボックス
	CAcRefText[] txtaittorihiki = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

	CRefArray KamokuArray = new CRefArray();		//勘定科目

	CRefArray ZeikbnArray = new CRefArray();		//税区分

	CAcMenuFrm MenuFrm = (CAcMenuFrm)CAcMenuFrm.getAcMenu();

	/**
	* 自社の補助科目に応じて税区分を設定する
	* @param aae イベント情報
	* @param clo 仕訳明細
	* @param KamkuID 変更前の既定の税区分ID
	*/
	protected void setZeikbnJihkamoku(SyreLiaEvent aae, CChoboLine clo , String KamkuID )	{

		if(clo.Ji.Kamoku == null)return;

		//勘定科目に税区分が無い場合は抜ける
		if(!clo.Ji.Kamoku.hasZeikbn(getDenDate(clo.DenDate))) return;

		//勘定科目に補助科目が無い場合ぬける
		if(! clo.Ji.Kamoku.hasHojokamoku()) return;

		//補助科目に何も入っていない場合、税区分が何か入っていたらクリアする
		if( clo.Ji.Hojokamoku == null ) {
			// A blank KamkuID clears the tax class unconditionally. Otherwise it is cleared only
			// while ZeiKbnID still equals KamkuID, the previous default, so a tax class the user
			// picked by hand is kept.
			if (clo.Ji.ZeiKbn != null )
			if(KamkuID == null || KamkuID.equals("") ? true : KamkuID.equals(clo.Ji.ZeiKbnID) ) {
				clo.Ji.ZeiKbnID = "";
				clo.Ji.ZeiKbn  = null;
			}
		} else {
			// With no tax class yet, the default is always taken. With one set, it is replaced
			// only if it still equals the previous default (KamkuID).
			if( clo.Ji.ZeiKbn == null)
				clo.Ji.ZeiKbnID = getDefZeikbnID(clo.Ji.Kamoku,clo.Ji.Hojokamoku,getDenDate(clo.DenDate));
			else
				if(KamkuID == null || KamkuID.equals("") ? true : KamkuID.equals(clo.Ji.ZeiKbnID) ) {
					clo.Ji.ZeiKbnID = getDefZeikbnID(clo.Ji.Kamoku,clo.Ji.Hojokamoku,getDenDate(clo.DenDate));
				}
				
				// This lookup runs whether or not the ID changed above, so ZeiKbn is always
				// re-resolved from ZeiKbnID.
				if( ZeikbnArray != null && ZeikbnArray.size() > 0 ) {
					clo.Ji.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(clo.Ji.ZeiKbnID);
					
					if( clo.Ji.ZeiKbn == null ) {
						if( aae.Command.equals("ENTER") ) CMsgBox.show(this,9,CMessages.getMessage(22) ,"CChoboFrm");
						// An ID missing from ZeikbnArray falls back to its first entry. The
						// message is shown only for an ENTER command, not for focus moves.
						clo.Ji.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(0);
					} 
				  
					
				}
		}
		
		if( clo.Ji.ZeiKbn != null ) {
			txtzeikbn[aae.Index].setText(clo.Ji.ZeiKbn.HyojiMeisho);
			txtzeikbn[aae.Index].setRefRec(clo.Ji.ZeiKbn);
		}else{
			txtzeikbn[aae.Index].setText("");
			txtzeikbn[aae.Index].setRefRec(null);
		}

		// Editability and the tax amount are refreshed after the tax box is filled, so both use
		// the new tax class.
		setEditablezeikn(aae.Index,clo);
		calcZeikn(aae.Index,clo);

		dispZankn(TopIndex[Bodysu]);
	}

	/**
	* 自社の部門のチェックを行う
	*/
	private void checktxtjibumon(SyreLiaEvent aae, CChoboLine clo, boolean FocusChange) {

		int errcode = 0;
		//textの部門コードのチェック
		if ( txtjibumon[aae.Index].getRefRec() != null && !CSjis.AcTrim(txtjibumon[aae.Index].getText()).equals("") ) {
			if (  txtjibumon[aae.Index].getRefRec().inRange(getDenDate(clo.DenDate))) {
				clo.Ji.Bumon = (CBumonRec)txtjibumon[aae.Index].getRefRec();
				clo.Ji.BumonID = txtjibumon[aae.Index].getRefRec().ID;

				NextCompo = null;

			} else {
				// 範囲内でないとき
				errcode = ( txtjibumon[aae.Index].getRefRec().isDeleted() ) ? 187 : 42;
			}

		} else {
				// textの部門コードが指定されていない
			errcode =7;

		}

		if ( errcode != 0 ) {
			clo.Ji.Bumon = null;
			clo.Ji.BumonID = "";
			setErrMsgLabel(txtjibumon[aae.Index],CMessages.getMessage(errcode));
		}
	}

	private void checktxtjitorihiki(SyreLiaEvent aae, CChoboLine clo, boolean FocusChange) {

		// In code mode, a partner must resolve to a record valid on the slip date. In free-text
		// mode, only the trimmed text is kept and the ID is left null.
		if ( isTorihikiZankanri ) {
			int errcode = 0;
			//textの取引先コードのチェック
			CBzTorihikisakiRec tmp = (CBzTorihikisakiRec)txtjitorihiki[aae.Index].getRefRec();
			if ( tmp != null) {
				if ( tmp.inRange(getDenDate(clo.DenDate))) {
					clo.Ji.BzTorihiki = tmp;
					clo.Ji.BzTorihikiID = txtjitorihiki[aae.Index].getRefRec().ID;
					clo.Ji.BzTorihikiText = CSjis.AcTrim(txtjitorihiki[aae.Index].getText());
					
					NextCompo = null;
	
				} else {
					// 範囲内でないとき
					errcode = ( tmp.isDeleted() ) ? 187 : 42;
				}
	
			} else {
				// textの取引先コードが指定されていない
				errcode = 7;
			}
			
			
			if ( errcode != 0 ) {
				clo.Ji.BzTorihiki = null;
				clo.Ji.BzTorihikiID = "";
				clo.Ji.BzTorihikiText = "";
				setErrMsgLabel(txtjitorihiki[aae.Index],CMessages.getMessage(errcode));
			}
		} else {
			String s = CSjis.AcTrim(txtjitorihiki[aae.Index].getText());
			if ( !s.equals("") ) {
				clo.Ji.BzTorihikiText = s;
			} else {
				clo.Ji.BzTorihikiText = "";
			}
			clo.Ji.BzTorihiki = null;
			clo.Ji.BzTorihikiID = null;
		}
	}

	private void checktxtaittorihiki(SyreLiaEvent aae, CChoboLine clo, boolean FocusChange) {

		if ( isTorihikiZankanri ) {
			int errcode = 0;
			//textの取引先コードのチェック
			CBzTorihikisakiRec tmp = (CBzTorihikisakiRec)txtaittorihiki[aae.Index].getRefRec();
			if ( tmp != null) {
				if( tmp.inRange(getDenDate(clo.DenDate))) {
					clo.Aite.BzTorihiki = tmp;
					clo.Aite.BzTorihikiID = tmp.ID;
					clo.Aite.BzTorihikiText = CSjis.AcTrim(txtaittorihiki[aae.Index].getText());
	
					// 対象科目が税区分を持っていない場合、金額へ移動する
					if ( !clo.Aite.Kamoku.hasZeikbn(clo.DenDate)) {
						// The opposite account has no tax class box to visit, so focus skips to
						// the amount.
						NextCompo = getNextCompoForKingaku(aae.Source,aae.Index);
					}
				} else {
					// 範囲内でないとき
					errcode = ( tmp.isDeleted() ) ? 187 : 42;
				}
	
			} else {
				// textの取引先コードが指定されていない
				errcode = 7;
			}
			
			
			if ( errcode != 0 ) {
				clo.Aite.BzTorihiki = null;
				clo.Aite.BzTorihikiID = "";
				clo.Aite.BzTorihikiText = "";
				setErrMsgLabel(txtaittorihiki[aae.Index],CMessages.getMessage(errcode));
			}
		} else {
			String s = CSjis.AcTrim(txtaittorihiki[aae.Index].getText());
			if ( !s.equals("") ) {
				clo.Aite.BzTorihikiText = s;
			} else {
				clo.Aite.BzTorihikiText = "";
			}
			clo.Aite.BzTorihiki = null;
			clo.Aite.BzTorihikiID = null;
			// 金額へ移動する
			NextCompo = getNextCompoForKingaku(aae.Source,aae.Index);
		}
	}
	
	
	/**
	* もう一方の仕訳から取引先をコピーする
	*
	* @param aite コピー元の仕訳
	* @param clo コピー先の仕訳
	* @param txtjitorihiki コピー先の取引先コードのテキストボックス
	* @param denDate 伝票日付
	*/
	private void copyOppTorihiki(
					CShiwake aite, CShiwake clo ,
					CAcRefText txtjitorihiki, CDateRec denDate ){
	
		// Copies only when both sides use partners, the target is still empty and the source has a
		// display value.
		if ( !hasTorihiki(clo.Kamoku,clo.Hojokamoku))  return;
		if ( !hasTorihiki(aite.Kamoku,aite.Hojokamoku)) return;
		
		//すでに入力済みの場合 コピーしない
		if (clo.getDispTorihikisaki() != null&& clo.getDispTorihikisaki().length() > 0) return;
		
		if (aite.getDispTorihikisaki() == null|| aite.getDispTorihikisaki().length() <= 0) return;
	
		if ( isTorihikiZankanri ) {
			// コピー先の科目が部門を使う場合、取引先がその部門で使えるときだけコピーする
			boolean canCopy = false;
			// If the target account uses departments but none is entered yet, canCopy stays false
			// and nothing is copied.
			if ( clo.Kamoku.hasBumon(denDate) && clo.Bumon != null) {
				canCopy = CRefTables.canUseBZTorihikisakiWithInpBumon(aite.BzTorihiki,clo.Bumon.ID);
			} else if ( !clo.Kamoku.hasBumon(denDate)) {
				canCopy = true;
			}
			if ( canCopy ) {
				clo.BzTorihiki = aite.BzTorihiki;
				clo.BzTorihikiID = aite.BzTorihikiID;
				clo.BzTorihikiText = aite.BzTorihikiText;
				txtjitorihiki.setText(clo.BzTorihikiText);
				txtjitorihiki.setRefRec(clo.BzTorihiki);
			}
		} else {
			if (aite.BzTorihikiText != null ) {
				clo.BzTorihiki = null;
				clo.BzTorihikiID = "";
				// Free-text mode copies only the display text. The record is null and the ID is an
				// empty string.
				clo.BzTorihikiText = aite.getDispTorihikisaki();
				txtjitorihiki.setText(clo.BzTorihikiText);
			}
		}
	}

	/**
	 * 自社摘要のチェックを行う
	 * @return boolean 対象科目に摘要をコピーしたかどうか
	 */
	private boolean checktxttekiyo(SyreLiaEvent aae, CChoboLine clo, boolean FocusChange) {

		boolean bTekiyoCopy = false;

		if (txttekiyo[aae.Index] != null && !CSjis.AcTrim(txttekiyo[aae.Index].getText()).equals("")) {
			// The untrimmed text is stored. The trim is used only for the emptiness test.
			clo.Ji.TekiyoText = txttekiyo[aae.Index].getText();

			if (txttekiyo[aae.Index].getRefRec() != null) {
				
				clo.Ji.Tekiyo = (CTekiyoRec) txttekiyo[aae.Index].getRefRec();
				clo.Ji.TekiyoID = txttekiyo[aae.Index].getRefRec().ID;

				// 対応科目に科目が入力されていない場合の対応科目の自動セットを行う．
				if (txtaitkamoku[aae.Index].getRefRec() == null && HeaderKamoku != null && KamokuArray != null && KamokuArray.size() > 0) {

					String strJKamokuCD	= (HeaderKamoku == null)                 ? null : ((CRefRec) HeaderKamoku).ID;
					CRefRec aitHKmkRec	=                                              txtaithkamoku[aae.Index].getRefRec();
					String strAKmkRecID	= (aitHKmkRec   == null)                 ? null : aitHKmkRec.ID;

					// Element 0 is the opposite account ID and element 1 its sub-account ID, which
					// may be null or empty.
					String kamokuArray[] = clo.Ji.Tekiyo.getOppKamoku(strJKamokuCD,strAKmkRecID);
					String kamokuID = kamokuArray[0];
					String hkamokuID = kamokuArray[1];
					
					CKamokuRec kmkrec = (CKamokuRec) CRefTables.getValidArray(KamokuArray,getDenDate(clo.DenDate)).get(kamokuID);
					
					if (kmkrec != null) {

						// 摘要に相手科目が指定されている場合、対応科目に科目をセットする
						txtaitkamoku[aae.Index].setRefRec(kmkrec);
						txtaitkamoku[aae.Index].setText(kmkrec.HyojiMeisho);
						clo.Aite.Kamoku = kmkrec;
						clo.Aite.KamokuID = kmkrec.ID;
						
						setafteraitkamoku(aae,clo,kmkrec);
						
						if (kmkrec.hasHojokamoku() && 
							( hkamokuID != null && !hkamokuID.equals("") ) )  {
							
							CHojokamokuRec hkamoku = 
									(CHojokamokuRec) CRefTables.getHojokamoku(kamokuID, clo.DenDate).get(hkamokuID);

							// The sub-account is applied only when it exists for that account and
							// date and can be referred to by MySumBumonCDs. Otherwise nothing
							// happens.
							if (hkamoku == null || 
									( !hkamoku.canReferBySumBumon(RefTables,MySumBumonCDs)  ) );
							else {
								
								//税区分を初期値を補助科目のセットする前にセットしなければならない
								String zeikbnID = getDefZeikbnID(clo.Aite.Kamoku,clo.Aite.Hojokamoku,getDenDate(clo.DenDate));
								
								// zeikbnID was taken before this assignment. setZeikbnAithkamoku
								// replaces the tax class only while it still equals that old
								// default.
								txtaithkamoku[aae.Index].setRefRec(hkamoku);
								txtaithkamoku[aae.Index].setText(hkamoku.HyojiMeisho);
								clo.Aite.Hojokamoku = hkamoku;
								clo.Aite.HojokamokuID = hkamoku.ID;

								setZeikbnAithkamoku(aae,clo,zeikbnID);
							}
						}
					}
				}
			} else {
				clo.Ji.Tekiyo = null;
				clo.Ji.TekiyoID = "";
			}

			// The own summary is copied to the opposite side only when that side is blank or
			// whitespace. Only then does the method return true.
			if( clo.Aite.TekiyoText == null || (CSjis.AcTrim(clo.Aite.TekiyoText).length()==0) ){
				clo.Aite.TekiyoText = clo.Ji.TekiyoText;
				clo.Aite.Tekiyo = clo.Ji.Tekiyo;
				clo.Aite.TekiyoID = clo.Ji.TekiyoID;
				txtaittekiyo[aae.Index].setText(clo.Aite.TekiyoText);
				txtaittekiyo[aae.Index].setRefRec(clo.Aite.Tekiyo);

				bTekiyoCopy = true; // 摘要コピーをしたのでtrueをReturn
			}
		} else {
			clo.Ji.Tekiyo = null;
			clo.Ji.TekiyoID = "";
			clo.Ji.TekiyoText = "";
		}
		
		return bTekiyoCopy;
	}

	/**
	 * 自社の税区分のチェックを行う
	 * @param FocusChange This event is focusChange?
	 */
	private void checktxtzeikbn(SyreLiaEvent aae, CChoboLine clo, boolean FocusChange) {

		//textの税区分コードのチェック
		if ( txtzeikbn[aae.Index].getRefRec() != null && !CSjis.AcTrim(txtzeikbn[aae.Index].getText()).equals("") ) {
			if ( txtzeikbn[aae.Index].getRefRec().inRange(getDenDate(clo.DenDate))) {
				clo.Ji.ZeiKbn = (CZeiKbnRec)txtzeikbn[aae.Index].getRefRec();
				clo.Ji.ZeiKbnID = txtzeikbn[aae.Index].getRefRec().ID;

				NextCompo = null;

			} else {
				clo.Ji.ZeiKbn = null;
				clo.Ji.ZeiKbnID = "";
				setErrMsgLabel(txtzeikbn[aae.Index],CMessages.getMessage(42));
			}

		} else {
				// textの税区分コードが指定されていない
			clo.Ji.ZeiKbn = null;
			clo.Ji.ZeiKbnID = "";
			setErrMsgLabel(txtzeikbn[aae.Index],CMessages.getMessage(7));

		}

		// Tax amount and balance are recalculated only on a focus change or an edit, not on every
		// check.
		if((FocusChange) || aae.ChangeFlg){
			setEditablezeikn(aae.Index,clo);
			//税額の変更と残高の表示
			calcZeikn(aae.Index,clo);
			dispZankn(TopIndex[Bodysu]);
		}
	}

	/**
	 * 対応科目のチェックを行う
	 * @param FocusChange This event is focusChange?
	 */
	protected void checktxtaitkamoku(SyreLiaEvent aae, CChoboLine clo, boolean FocusChange) {

		//textの対象科目コードのチェック
		CRefRec tmp = txtaitkamoku[aae.Index].getRefRec();

		if (  tmp != null && !CSjis.AcTrim(txtaitkamoku[aae.Index].getText()).equals("") ) {

			if (  tmp.inRange(getDenDate(clo.DenDate))) {
				clo.Aite.Kamoku = (CKamokuRec)tmp;
				clo.Aite.KamokuID = tmp.ID;
				
				//対象補助科目
				txtaithkamoku[aae.Index].setAcEditable(clo.Aite.Kamoku.hasHojokamoku());

				//対象部門
				txtaitbumon[aae.Index].setAcEditable(clo.Aite.Kamoku.hasBumon(getDenDate(clo.DenDate)));

			} else {
				//対象補助科目
				txtaithkamoku[aae.Index].setAcEditable(false);

				//対象部門
				txtaitbumon[aae.Index].setAcEditable(false);

				clo.Aite.Kamoku=null;
				clo.Aite.KamokuID = "";
				setErrMsgLabel(txtaitkamoku[aae.Index],CMessages.getMessage(42));

			}

		} else {
				// textの科目コードが指定されていない
				//対象補助科目
				txtaithkamoku[aae.Index].setAcEditable(false);

				//対象部門
				txtaitbumon[aae.Index].setAcEditable(false);

				clo.Aite.Kamoku=null;
				clo.Aite.KamokuID = "";
				setErrMsgLabel(txtaitkamoku[aae.Index],CMessages.getMessage(7));
		}

		// After an account change, the sub-account is always cleared. The department is cleared
		// only if the new account has no departments, and the partner only if it takes no
		// partners.
		if((FocusChange) || aae.ChangeFlg ){
			//対象補助科目
			txtaithkamoku[aae.Index].setText("");
			clo.Aite.Hojokamoku = null;

			clo.Aite.HojokamokuID = "";
			txtaithkamoku[aae.Index].setRefRec(null);

			//対象部門
			if( clo.Aite.Kamoku == null || (clo.Aite.Kamoku != null && !clo.Aite.Kamoku.hasBumon(getDenDate(clo.DenDate)))){
				txtaitbumon[aae.Index].setText("");
				clo.Aite.Bumon = (CBumonRec)null;
				clo.Aite.BumonID = "";
				txtaitbumon[aae.Index].setRefRec(null);
			}

			//相手取引先
			if( clo.Aite.Kamoku == null || (clo.Aite.Kamoku != null && !hasTorihiki(clo.Aite.Kamoku,clo.Aite.Hojokamoku))){
				clo.Aite.BzTorihiki = null;
				clo.Aite.BzTorihikiID = "";
				clo.Aite.BzTorihikiText = "";
				txtaittorihiki[aae.Index].setText("");
				txtaittorihiki[aae.Index].setRefRec(null);
			}

			setafteraitkamoku(aae,clo,clo.Aite.Kamoku);
		}

		// This runs on every call, so partner editability always follows the current account and
		// sub-account.
		txtaittorihiki[aae.Index].setAcEditable(hasTorihiki(clo.Aite.Kamoku,clo.Aite.Hojokamoku));
	}

	/** checktxtaitkamoku後の処理
	 * @param aae イベント情報
	 * @param clo 処理をかける明細オブジェクト。
	 * @param kmkRec 対応科目のRefRec。
	 */
	protected void setafteraitkamoku(SyreLiaEvent aae, CChoboLine clo,CKamokuRec kmkRec){

		if(kmkRec != null && kmkRec.inRange(getDenDate(clo.DenDate))){
			txtaithkamoku[aae.Index].setAcEditable(clo.Aite.Kamoku.hasHojokamoku());
			txtaitbumon[aae.Index].setAcEditable(clo.Aite.Kamoku.hasBumon(getDenDate(clo.DenDate)));
		}



		//部門が未入力の場合、既定の部門を設定する
		if( txtaitbumon[aae.Index].getAcEditable() && txtaitbumon[aae.Index].getRefRec() == null) {

			CBumonRec tbumon = MenuFrm.getDefBumon(clo.Aite.Kamoku,getDenDate(clo.DenDate));

			if ( tbumon != null ) {
				clo.Aite.Bumon = tbumon;
				clo.Aite.BumonID = tbumon.ID;
				txtaitbumon[aae.Index].setText(tbumon.HyojiMeisho);
				txtaitbumon[aae.Index].setRefRec(tbumon);
			}

		}

		// The opposite tax class is always reset here. It is refilled only for an account that has
		// a tax class but no sub-accounts. Accounts with sub-accounts get theirs from
		// setZeikbnAithkamoku.
		clo.Aite.ZeiKbnID = "";
		clo.Aite.ZeiKbn = null;
		txtaitzeikbn[aae.Index].setText("");
		//対象の税区分のセット　補助科目の無い科目で、税区分がある場合に設定する
		if ( clo.Aite.Kamoku != null && clo.Aite.Kamoku.hasZeikbn(getDenDate(clo.DenDate)) && !clo.Aite.Kamoku.hasHojokamoku()) {

			clo.Aite.ZeiKbnID = clo.Aite.Kamoku.ZeiKbnID;
			//補助科目がない場合ここで税区分を取得する
				if( ZeikbnArray != null && ZeikbnArray.size() > 0 ) {

					clo.Aite.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(clo.Aite.Kamoku.ZeiKbnID);
					if( clo.Aite.ZeiKbn == null ) {
						if( aae.Command.equals("ENTER") ) CMsgBox.show(this,9,CMessages.getMessage(22) ,"CChoboFrm");
						// As on the own side, an unknown ID falls back to the first entry of
						// ZeikbnArray.
						clo.Aite.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(0);
					}//if

				}

			if( clo.Aite.ZeiKbn != null ) {
				txtaitzeikbn[aae.Index].setText(clo.Aite.ZeiKbn.HyojiMeisho);
				txtaitzeikbn[aae.Index].setRefRec(clo.Aite.ZeiKbn);
			}else{
				txtaitzeikbn[aae.Index].setText("");
				txtaitzeikbn[aae.Index].setRefRec(null);
			}
		}

		txtaitzeikbn[aae.Index].setAcEditable(isaitzeikbnEditable(clo));

	}//setafteraitkamoku

	/**
	 * 対応科目に補助科目がある場合、その補助科目チェックする
	 * @param FocusChange This event is focusChange?
	 */
	protected void checktxtaithkamoku(SyreLiaEvent aae, CChoboLine clo, boolean FocusChange) {

		int errcode = 0;
		// The default is read before the new sub-account is stored. It is passed to
		// setZeikbnAithkamoku as the previous default, so only an untouched tax class is replaced.
		String zeikbnID = getDefZeikbnID(clo.Aite.Kamoku,clo.Aite.Hojokamoku,getDenDate(clo.DenDate));

		//textの対象補助科目コードのチェック
		CRefRec tmp = txtaithkamoku[aae.Index].getRefRec();

		if (  tmp != null && !CSjis.AcTrim(txtaithkamoku[aae.Index].getText()).equals("") ) {

			if (  tmp.inRange(clo.DenDate)) {

				clo.Aite.Hojokamoku = (CHojokamokuRec)tmp;
				clo.Aite.HojokamokuID = tmp.ID;

				NextCompo = null;

			} else {
				// 範囲内でないとき　削除の場合だけメッセージ変更
				errcode = ( tmp.isDeleted() ) ? 187 : 42;
			}

		} else {
				// textの補助科目コードが指定されていない
			errcode = 7;
		}

		if ( errcode != 0 ) {
			clo.Aite.Hojokamoku = null;
			clo.Aite.HojokamokuID = "";
			setErrMsgLabel(txtaithkamoku[aae.Index],CMessages.getMessage(errcode));
		}

		// 取引先を使わない場合、対象取引先をクリアする
		if(!hasTorihiki(clo.Aite.Kamoku,clo.Aite.Hojokamoku)) {
			clo.Aite.BzTorihiki = null;
			clo.Aite.BzTorihikiID = "";
			clo.Aite.BzTorihikiText = "";
			txtaittorihiki[aae.Index].setText("");
			txtaittorihiki[aae.Index].setRefRec(null);
		}
		txtaittorihiki[aae.Index].setAcEditable(hasTorihiki(clo.Aite.Kamoku,clo.Aite.Hojokamoku));

		setZeikbnAithkamoku(aae,clo,zeikbnID);
	}//checktxtaithkamoku
	/**
	 * Opposite-side counterpart of setZeikbnJihkamoku. zeikbnID is the default before the
	 * sub-account changed. A blank value means the current tax class is always replaced.
	 */
	protected void setZeikbnAithkamoku(SyreLiaEvent aae,CChoboLine clo, String zeikbnID){
		if(clo.Aite.Kamoku == null)return;

		//対象科目に税区分が無い場合は抜ける
		if(!clo.Aite.Kamoku.hasZeikbn(getDenDate(clo.DenDate))) return;

		//補助科目が無い場合ぬける
		if(! clo.Aite.Kamoku.hasHojokamoku()) return;

		//補助科目に何も入っていない場合、税区分が何か入っていたらクリアする
		if( clo.Aite.Hojokamoku == null ) {
			// With no sub-account, the tax class is cleared only if it is blank-keyed or still
			// equals the previous default.
			if (clo.Aite.ZeiKbn != null )
			if(zeikbnID == null || zeikbnID.equals("") ? true : zeikbnID.equals(clo.Aite.ZeiKbnID) ) {
				clo.Aite.ZeiKbnID = "";
				clo.Aite.ZeiKbn  = null;
			}
		} else {
			if( clo.Aite.ZeiKbn == null)
				clo.Aite.ZeiKbnID = getDefZeikbnID(clo.Aite.Kamoku,clo.Aite.Hojokamoku,getDenDate(clo.DenDate));
			else
				if(zeikbnID == null || zeikbnID.equals("") ? true : zeikbnID.equals(clo.Aite.ZeiKbnID) ) {
					clo.Aite.ZeiKbnID = getDefZeikbnID(clo.Aite.Kamoku,clo.Aite.Hojokamoku,getDenDate(clo.DenDate));
				}
				// Runs whenever a sub-account is set, so ZeiKbn always matches ZeiKbnID or falls
				// back to the first entry.
				if( ZeikbnArray != null && ZeikbnArray.size() > 0 ) {
					clo.Aite.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(clo.Aite.ZeiKbnID);
					if( clo.Aite.ZeiKbn == null ) {
						if( aae.Command.equals("ENTER") ) CMsgBox.show(this,9,CMessages.getMessage(22) ,"CChoboFrm");
						clo.Aite.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(0);
					}
				}
		}

		if( clo.Aite.ZeiKbn != null ) {
			txtaitzeikbn[aae.Index].setText(clo.Aite.ZeiKbn.HyojiMeisho);
			txtaitzeikbn[aae.Index].setRefRec(clo.Aite.ZeiKbn);
		}else{
			txtaitzeikbn[aae.Index].setText("");
			txtaitzeikbn[aae.Index].setRefRec(null);
		}

	}



}
