/*
 * Validates and applies per-row input on an entry screen where each CChoboLine has an own side
 * (Ji) and an opposite side (Aite). Each check method reads the record and text from the row's
 * component at e.Index and tests the record against the voucher date. It then writes the record
 * and ID into the line, or clears them and shows an error label. Changes cascade: own sub-account
 * input resets the partner and tax category, the own summary can fill the opposite account,
 * sub-account and summary, and opposite-account input clears dependent fields before
 * setafteraitkamoku re-derives department and tax category. Tax changes end with setEditablezeikn,
 * calcZeikn and dispZankn, in that order, so the tax amount and balances follow.
 */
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

public class CChoboFrm2 extends CSyreLiaFrm2 {
    /**
     * Read as a CRefRec when the own summary fills the opposite account; while null, that fill-in
     * is skipped.
     */
    protected Object HeaderKamoku;// ヘッダの科目
    /**
     * When null, or equal to CBzTorihikisakiRec.getSubeteID(), the editability of the own partner
     * field follows the account; any other header partner leaves that field's state untouched.
     */
    protected Object HeaderTorihiki;// ヘッダの取引先

    /**
     * Read once from the app info when the form is built; it fixes the element type of both
     * partner arrays and picks the branch taken in every partner check and copy.
     */
    protected boolean isTorihikiZankanri =
        CAppInfo.getAppInfo().TorihikiZanKanri;//「取引先残管理」

    /**
     * Every component array is indexed by the row index e.Index and sized MaxMeisai.
     */
    CAcRefText txtjihkamoku[] = new CAcRefText[MaxMeisai]; //自社項目の補助科目コンポ
    CAcRefText txtjibumon[] = new CAcRefText[MaxMeisai]; //自社項目の部門コンポ
    CAcTekiyoText txtjitekiyo[] = new CAcTekiyoText[MaxMeisai]; //自社項目の摘要コンポ
    CAcRefText txtjizeikbn[] = new CAcRefText[MaxMeisai]; //自社項目の税区分コンポ
   CAcRefText txtaitkamoku[] = new CAcRefText[MaxMeisai]; //相手項目の科目コンポ
   CAcRefText txtaithkamoku[] = new CAcRefText[MaxMeisai]; //相手項目の補助科目コンポ
    CAcRefText txtaitbumon[] = new CAcRefText[MaxMeisai]; //相手項目の部門コンポ
    CAcTekiyoText txtaittekiyo[] = new CAcTekiyoText[MaxMeisai]; //相手項目の摘要コンポ
    CAcRefText txtaitzeikbn[] = new CAcRefText[MaxMeisai]; //相手項目の税区分コンポ
    /**
     * When partner balance management is off, these arrays are created as CAcTekiyoText, and the
     * partner checks keep only the trimmed text.
     */
    CAcRefText txtjitorihiki[] = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai]; //自社項目の取引先ｺﾝﾎﾟ
   CAcRefText txtaittorihiki[] = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai]; //相手先の取引先ｺﾝﾎﾟ

   /**
    * Filtered by voucher date through CRefTables.getValidArray before the opposite account from a
    * summary is looked up.
    */
   CRefArray KamokuArray = new CRefArray(); //科目マスタ
   /**
    * Looked up by tax category ID; element 0 is the fallback when an ID is not found.
    */
   CRefArray ZeikbnArray = new CRefArray(); //税区分マスタ

   CAcMenuFrm MenuFrm = (CAcMenuFrm) (Object) CAcMenuFrm.getAcMenu(); //アプリのAcMenuへアクセスするため

   /**
    * Accepts the sub-account only if a record is attached, the text is not blank and the record is
    * in range for the voucher date. beforeHoj is taken before any overwrite, so the default tax of
    * the previous sub-account can still be worked out at the end.
    */
   protected void checktxtjihkamoku(SyreLiaEvent e, CChoboLine l, boolean inputmode) {
        int errnum = 0;
        CRefRec r = txtjihkamoku[e.Index].getRefRec();
        CHojokamokuRec beforeHoj = l.Ji.Hojokamoku; //入力前の補助科目 (税区分処理のため)

        if (r != null && !(CSjis.AcTrim(txtjihkamoku[e.Index].getText()).equals(""))) {
          if (r.inRange(getDenDate(l.DenDate))) {
              l.Ji.Hojokamoku = (CHojokamokuRec) txtjihkamoku[e.Index].getRefRec();
              l.Ji.HojokamokuID = txtjihkamoku[e.Index].getRefRec().ID;
              NextCompo = null;

          } else {
            // A deleted record gives message 187, any other out-of-range record gives 42, and a
            // missing record or blank text gives 7.
            errnum = r.isDeleted() ? 187 : 42;
          }
        }else{
          errnum = 7;
        }

        if (errnum != 0) {
            // On any error the sub-account is cleared, so the partner and tax steps below see no
            // sub-account.
            l.Ji.Hojokamoku = null;
          l.Ji.HojokamokuID="";
          setErrMsgLabel(txtjihkamoku[e.Index], CMessages.getMessage(errnum));
        }


		//(取引先）
        if (!hasTorihiki(l.Ji.Kamoku, l.Ji.Hojokamoku)) {
            // The partner is dropped from both the line and the component whenever the account and
            // sub-account pair does not take one.
            l.Ji.BzTorihiki = null;
            l.Ji.BzTorihikiID = "";
            l.Ji.BzTorihikiText = "";
            txtjitorihiki[e.Index].setText("");
            txtjitorihiki[e.Index].setRefRec(null);
        }
        else{
        	// Header values are copied only in input mode or after a change, so re-checking an
        	// untouched row keeps its partner.
        	if ( inputmode || e.ChangeFlg ) {
        		setJiItemsFromHeader(e, l);
        	}
        }
        if (HeaderTorihiki == null || CBzTorihikisakiRec.getSubeteID().equals(((CBzTorihikisakiRec)HeaderTorihiki).ID)) {
        	txtjitorihiki[e.Index].setAcEditable(hasTorihiki(l.Ji.Kamoku, l.Ji.Hojokamoku));
        }

      //（税区分)
    	  if(inputmode||e.ChangeFlg){
    		  // The default tax ID of the old sub-account is passed on, so the next method can
    		  // tell whether the current tax category is still that default.
    		  setZeikbnJihkamoku(e, l, getDefZeikbnID(l.Ji.Kamoku,beforeHoj,getDenDate(l.DenDate)));
    	 }
    }

    /**
     * 自社項目の補助科目に従って自社項目の税区分を再設定する
     * @param defZeiID 入力前の補助科目によるDefault税区分ID
     */
   protected void setZeikbnJihkamoku(SyreLiaEvent e, CChoboLine l, String defZeiID) {
      //科目が選択されている時のみ実行
      if (l.Ji.Kamoku == null) return;

      //科目に税区分が無い時何もしない
      if (!l.Ji.Kamoku.hasZeikbn(getDenDate(l.DenDate))) return;

      //科目に補助科目が無い時何もしない
      if (!l.Ji.Kamoku.hasHojokamoku()) return;

      // With no sub-account, the tax category is cleared only if it equals the old default. A null
      // or empty default counts as a match. Example: old default "A" and current "A" clears it,
      // but a current "B" chosen by the user is kept.
      if(l.Ji.Hojokamoku==null){
        //【補助科目が未選択の場合】
        if(l.Ji.ZeiKbn!=null &&
           (defZeiID != null && !defZeiID.equals("")?defZeiID.equals(l.Ji.ZeiKbnID):true)
           ) {   //既存の税区分がDefaultと同じ場合のみ
            //税区分をクリア
            l.Ji.ZeiKbnID = "";
            l.Ji.ZeiKbn = null;
        }
      }
      else{
        //【補助科目が選択されている場合】
        if(l.Ji.ZeiKbn==null){
           // With a sub-account, an empty tax category takes the new sub-account's default. A tax
           // category equal to the old default is also replaced by the new default. Any other
           // value is kept.
           l.Ji.ZeiKbnID = getDefZeikbnID(l.Ji.Kamoku,l.Ji.Hojokamoku,getDenDate(l.DenDate));
        }
        else if( defZeiID != null && !defZeiID.equals("") ?defZeiID.equals(l.Ji.ZeiKbnID):true) {
            //既存と同じならもう一度補助からセットする
          l.Ji.ZeiKbnID = getDefZeikbnID(l.Ji.Kamoku,l.Ji.Hojokamoku,getDenDate(l.DenDate));
        }
        // The ID is resolved against ZeikbnArray. When it is not found, message 22 is shown only
        // for an ENTER command, and the first entry is used, so the field is never left empty
        // while the table has rows.
        if(ZeikbnArray!=null &&ZeikbnArray.size()>0){
            l.Ji.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(l.Ji.ZeiKbnID);
            if(l.Ji.ZeiKbn==null){
                if (e.Command.equals("ENTER") ) {
                	CMsgBox.show(this, 9, CMessages.getMessage(
                        22), "CChoboFrm2");
                }
                //見つからない場合は先頭の税区分を表示
                l.Ji.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(0);
            }
        }
      }
      //税区分の再セット
      if(l.Ji.ZeiKbn!=null){
            // The component is refreshed from the final line state before editability, tax amount
            // and balance are recomputed in that order.
            txtjizeikbn[e.Index].setText(l.Ji.ZeiKbn.HyojiMeisho);
            txtjizeikbn[e.Index].setRefRec(l.Ji.ZeiKbn);
      }else{
            txtjizeikbn[e.Index].setText("");
            txtjizeikbn[e.Index].setRefRec(null);
      }
      //税額編集可否設定
      setEditablezeikn(e.Index, l);
      //税額再計算
      calcZeikn(e.Index, l);
      //残高再表示
      dispZankn(TopIndex[Bodysu]);
   }


   /**
    * Follows the same pattern as the sub-account check: 187 for a deleted record, 42 for one out
    * of range and 7 for a blank entry. Any error clears the department from the line.
    */
   protected void checktxtjibumon(SyreLiaEvent e, CChoboLine l, boolean inputmode) {
        int errnum = 0;
      CRefRec r = txtjibumon[e.Index].getRefRec();
      if (r != null && !(CSjis.AcTrim(txtjibumon[e.Index].getText()).equals(""))) {
          if (r.inRange(getDenDate(l.DenDate))) {
              l.Ji.Bumon = (CBumonRec) txtjibumon[e.Index].getRefRec();
              l.Ji.BumonID = txtjibumon[e.Index].getRefRec().ID;
              NextCompo = null;
          } else {
        	  errnum = r.isDeleted() ? 187 : 42;
          }
      } else {
    	errnum = 7;
      }

      if (errnum != 0) {
  			l.Ji.Bumon = null;
  		  l.Ji.BumonID = "";
  		  setErrMsgLabel(txtjibumon[e.Index], CMessages.getMessage(errnum));
      }
   }


	/**
	 * 取引先の入力時チェック処理
	 */
   protected void checktxtjitorihiki(SyreLiaEvent e, CChoboLine l, boolean inputmode) {


		// With balance management only the record is tested, not the blank text. On success the
		// trimmed text and the ID are stored along with the record.
		if (isTorihikiZankanri) {
			int errnum = 0;
			CBzTorihikisakiRec r = (CBzTorihikisakiRec) txtjitorihiki[e.Index].getRefRec();
			if (r != null) {
				if (r.inRange(getDenDate(l.DenDate))) {
					l.Ji.BzTorihiki = r;
					l.Ji.BzTorihikiID = txtjitorihiki[e.Index].getRefRec().ID;
					l.Ji.BzTorihikiText = CSjis.AcTrim(txtjitorihiki[e.Index].getText());
					NextCompo = null;
				} else {
					errnum = r.isDeleted() ? 187:42;
				}
			} else {
				errnum = 7;
			}

			if (errnum != 0) {
				l.Ji.BzTorihiki = null;
				l.Ji.BzTorihikiID = "";
				l.Ji.BzTorihikiText = "";
				setErrMsgLabel(txtjitorihiki[e.Index], CMessages.getMessage(errnum));
			}
		} else {
			// Without balance management the trimmed free text is the only value kept; the record
			// and ID become null rather than empty strings.
			String strTorihikisaki = CSjis.AcTrim(txtjitorihiki[e.Index].getText());
			if (!strTorihikisaki.equals("")) {
				l.Ji.BzTorihikiText = strTorihikisaki;
			} else {
				l.Ji.BzTorihikiText = "";
			}
			l.Ji.BzTorihiki = null;
			l.Ji.BzTorihikiID = null;
		}
	}

	/**
	 * Mirrors the own-side partner check for the opposite side.
	 */
	protected void checktxtaittorihiki(SyreLiaEvent e, CChoboLine l, boolean inputmode) {

		if (isTorihikiZankanri) {
			int errnum = 0;
			CBzTorihikisakiRec r = (CBzTorihikisakiRec) txtaittorihiki[e.Index].getRefRec();
			if (r != null) {
				if (r.inRange(getDenDate(l.DenDate))) {
		          	l.Aite.BzTorihiki = r;
		          	l.Aite.BzTorihikiID = r.ID;
		          	l.Aite.BzTorihikiText = CSjis.AcTrim(txtaittorihiki[e.Index].getText());
					// After a valid partner, focus moves toward the amount only when the opposite
					// account has no tax category on the voucher date; otherwise NextCompo is left
					// unchanged.
					if(!l.Aite.Kamoku.hasZeikbn(l.DenDate)) {
						  NextCompo = getNextCompoForKingaku(e.Source, e.Index);
					}
				}
				else {
			    	errnum = r.isDeleted() ?  187: 42;
				}
			} else {
				errnum = 7;
			}

			if (errnum != 0) {
				l.Aite.BzTorihiki = null;
				l.Aite.BzTorihikiID = "";
				l.Aite.BzTorihikiText = "";
				setErrMsgLabel(txtaittorihiki[e.Index], CMessages.getMessage(errnum));
			}
		} else {
            //取引先残管理がOFFの場合
			String strTorihikisaki = CSjis.AcTrim(txtaittorihiki[e.Index].getText());
			if (!strTorihikisaki.equals("")) {
				l.Aite.BzTorihikiText = strTorihikisaki;
			} else {
				l.Aite.BzTorihikiText = "";
			}
			l.Aite.BzTorihiki = null;
			l.Aite.BzTorihikiID = null;
			  // In free-text mode focus always moves toward the amount field, whether the text is
			  // blank or not.
			  NextCompo = getNextCompoForKingaku(e.Source, e.Index);
		}
	}

	 /**
	 * 取引先のコピー処理
	 * @param fromLine コピー元の行
	 * @param toLine コピー先の行
	 * @param toTorihikisakiCompo コピー先の取引先コンポ
	 * @param bidate 部門の有無を判定する日付
	 */
	protected void copyOppTorihiki(CShiwake fromLine, CShiwake toLine, CAcRefText toTorihikisakiCompo, CDateRec bidate) {
		//コピー先の科目が取引先を持たない場合
		if (!hasTorihiki(toLine.Kamoku, toLine.Hojokamoku)) {
			// The four guards mean copying happens only when both accounts take a partner, the
			// target shows none and the source shows one. An existing target partner is therefore
			// never overwritten.
			return;
		}
		//コピー元の科目が取引先を持たない場合
		if (!hasTorihiki(fromLine.Kamoku, fromLine.Hojokamoku)) {
			return;
		}
		//コピー先に取引先が既に指定されている場合
		if (toLine.getDispTorihikisaki() != null && toLine.getDispTorihikisaki().length() > 0) {
			return;
		}
		//コピー元の取引先が無い場合
		if (fromLine.getDispTorihikisaki() == null || fromLine.getDispTorihikisaki().length() <= 0) {
			return;
		}

       if (isTorihikiZankanri) {
	       //②取引先残高管理する場合
			boolean checkBzTorihiki = false;
	    	// The partner is copied if the target account has no department on bidate. If it has
	    	// one, a department must be set and canUseBZTorihikisakiWithInpBumon must allow the
	    	// partner. With a department account but no department selected, nothing is copied.
	    	if ( toLine.Kamoku.hasBumon(bidate) && toLine.Bumon != null) {
				//コピー先の部門で取引先が使用可能か
				checkBzTorihiki = CRefTables.canUseBZTorihikisakiWithInpBumon(fromLine.BzTorihiki, toLine.Bumon.ID);
			} else if ( !toLine.Kamoku.hasBumon(bidate)) {
				//コピー先の科目に部門なし
				checkBzTorihiki = true;
			}

	    	if (checkBzTorihiki) {
	    		toLine.BzTorihiki = fromLine.BzTorihiki;
	    		toLine.BzTorihikiID = fromLine.BzTorihikiID;
	    		toLine.BzTorihikiText = fromLine.BzTorihikiText;
	    		toTorihikisakiCompo.setText(toLine.BzTorihikiText);
	    		toTorihikisakiCompo.setRefRec(toLine.BzTorihiki);
	    	}
        } else {
        //①取引先残高管理しない場合
			if (fromLine.BzTorihikiText != null) {
				toLine.BzTorihiki = null;
				toLine.BzTorihikiID = "";
				toLine.BzTorihikiText = fromLine.getDispTorihikisaki();
	    		toTorihikisakiCompo.setText(toLine.BzTorihikiText);
			}

        }
	}

    /**
     * Returns true only when the opposite summary was filled from the own summary.
     */
    protected boolean checktxttekiyo(SyreLiaEvent e, CChoboLine l, boolean inputmode) {
        boolean effectKmk=false; //相手項目の摘要を設定した場合true

          if (txtjitekiyo[e.Index] != null && !(CSjis.AcTrim(txtjitekiyo[e.Index].getText()).equals(""))) {
            // The untrimmed text is stored, although the blank test trims it.
            l.Ji.TekiyoText = txtjitekiyo[e.Index].getText();
            if (txtjitekiyo[e.Index].getRefRec() != null) {
                  l.Ji.Tekiyo = (CTekiyoRec) txtjitekiyo[e.Index].getRefRec();
                  l.Ji.TekiyoID = txtjitekiyo[e.Index].getRefRec().ID;

                  // The opposite account is filled from the summary master only when the opposite
                  // account is empty, a header account is set and the account table has rows.
                  if(txtaitkamoku[e.Index].getRefRec()==null // 相手科目が入っていない場合のみ反映
                     && HeaderKamoku!=null && KamokuArray!=null && KamokuArray.size()>0){
                      String kmID = (HeaderKamoku==null ? null : ((CRefRec)HeaderKamoku).ID);
                      CRefRec cre = txtaithkamoku[e.Index].getRefRec();

                      String hjkmID = (cre==null ? null : cre.ID); //補助ＩＤ

                      // getOppKamoku takes the header account ID and the current opposite
                      // sub-account ID and returns the account ID at index 0 and the sub-account
                      // ID at index 1.
                      String[] ojpkmk = l.Ji.Tekiyo.getOppKamoku(kmID, hjkmID);  //摘要の相手科目・補助
                      String OppKmID = ojpkmk[0]; //相手科目ＩＤ
                      String OppHjID = ojpkmk[1]; //相手補助ＩＤ

                      // Only accounts valid on the voucher date are searched. When the account is
                      // not found, nothing on the opposite side changes.
                      CKamokuRec KmRecOpp = (CKamokuRec)CRefTables.getValidArray(KamokuArray,
                          getDenDate(l.DenDate)).get(OppKmID); //相手科目を検索

                      if (KmRecOpp != null){ //該当科目あり
                          txtaitkamoku[e.Index].setRefRec(KmRecOpp);
                          txtaitkamoku[e.Index].setText(getDispHyojiMeisho(KmRecOpp));
                          l.Aite.Kamoku = KmRecOpp;
                          l.Aite.KamokuID = KmRecOpp.ID;

                          // Sets opposite editability, a default department and the account's tax
                          // category before any sub-account is applied.
                          setafteraitkamoku(e,l,KmRecOpp);

                          if (KmRecOpp.hasHojokamoku()){ //対象科目に補助あり
                              if(OppHjID != null && !OppHjID.equals("")){ //補助ＩＤあり
                              // The sub-account is applied only if it exists for that account on
                              // the voucher date and canReferBySumBumon allows it for
                              // MySumBumonCDs.
                              CHojokamokuRec hjtemp = (CHojokamokuRec)CRefTables.getHojokamoku(OppKmID,l.DenDate).get(OppHjID);
                              if(hjtemp !=null && hjtemp.canReferBySumBumon(RefTables,MySumBumonCDs)){ //該当補助あり
                                   // 補助を入れる前のDefault税区分ID
                                   String  yibaseLineZeiKbnID = getDefZeikbnID(l.Aite.Kamoku,l.Aite.Hojokamoku,getDenDate(l.DenDate));

                                  // 相手補助を入れる
                                  txtaithkamoku[e.Index].setRefRec(hjtemp);
                                  txtaithkamoku[e.Index].setText(getDispHyojiMeisho(hjtemp));
                                  // The default tax ID was computed before this assignment, so
                                  // setZeikbnAithkamoku can compare the current tax category with
                                  // the pre-sub-account default.
                                  l.Aite.Hojokamoku = hjtemp;
                                  l.Aite.HojokamokuID = hjtemp.ID;
                                  // (相手)税区分欄表示変更
                                  setZeikbnAithkamoku(e, l, yibaseLineZeiKbnID);

                                  }
                              }
                          }
                      }
	            }
            }else{
                  // Text with no master record behind it keeps the text but clears the record and
                  // ID.
                  l.Ji.Tekiyo = null;
                  l.Ji.TekiyoID = "";
			}

            //相手の摘要が未入力の場合のみ反映
            if ( l.Aite.TekiyoText==null || ( CSjis.AcTrim(l.Aite.TekiyoText).length() == 0 ) ) {

				//設定実行
				l.Aite.TekiyoText = l.Ji.TekiyoText;
				// Copied only when the opposite summary is null or blank, so a typed opposite
				// summary is never overwritten.
				l.Aite.Tekiyo = l.Ji.Tekiyo;
				l.Aite.TekiyoID = l.Ji.TekiyoID;

                txtaittekiyo[e.Index].setText(l.Aite.TekiyoText);
                txtaittekiyo[e.Index].setRefRec(l.Aite.Tekiyo);

                effectKmk=true;
            }
          }else{
              // A blank own summary clears the own fields only; the opposite summary is left as it
              // is.
              l.Ji.Tekiyo = null;
              l.Ji.TekiyoID = "";
              l.Ji.TekiyoText = "";
          }
            return effectKmk;
	  }

	  /**
	   * 税区分フィールドのチェック
	   */
	  protected void checktxtzeikbn(SyreLiaEvent e, CChoboLine l,boolean inputmode) {
		  //     自仕訳行の税区分をチェック

		  CRefRec r = txtjizeikbn[e.Index].getRefRec();

		  // An out-of-range tax category always gets message 42; unlike the other checks, deleted
		  // records are not treated separately.
		  if (r != null && !(CSjis.AcTrim(txtjizeikbn[e.Index].getText()).equals(""))) {
	          if (r.inRange(getDenDate(l.DenDate))) {
	              l.Ji.ZeiKbn = (CZeiKbnRec) txtjizeikbn[e.Index].getRefRec();
			      l.Ji.ZeiKbnID = txtjizeikbn[e.Index].getRefRec().ID;
				  NextCompo = null;

			  } else {
				  l.Ji.ZeiKbn = null;
				  l.Ji.ZeiKbnID = "";
				  setErrMsgLabel(txtjizeikbn[e.Index], CMessages.getMessage(42));
			  }
		  }else{
			  l.Ji.ZeiKbn = null;
			  l.Ji.ZeiKbnID = "";
			  setErrMsgLabel(txtjizeikbn[e.Index], CMessages.getMessage(7));
		  }

		  // Editability, tax amount and balance are recomputed only in input mode or after a
		  // change.
		  if(inputmode||e.ChangeFlg){
			  //税額の編集可否設定
			  setEditablezeikn(e.Index,l);

			  //税額再計算
			  calcZeikn(e.Index, l);

			  //残高再表示
			  dispZankn(TopIndex[Bodysu]);
          }

  }


   /**
   * 相手科目フィールドのチェック
   */
  protected void checktxtaitkamoku(SyreLiaEvent e, CChoboLine l, boolean inputmode) {

      // errnum only marks failure with 1; the message number is passed directly in each branch.
      int errnum=0;
      CRefRec r = txtaitkamoku[e.Index].getRefRec();


      if (r != null && !(CSjis.AcTrim(txtaitkamoku[e.Index].getText()).equals(""))) {
          if (r.inRange(getDenDate(l.DenDate))) {
              l.Aite.Kamoku = (CKamokuRec) r;
              l.Aite.KamokuID = r.ID;
              // Sub-account and department fields stay editable only where the chosen account
              // supports them.
              txtaithkamoku[e.Index].setAcEditable(l.Aite.Kamoku.hasHojokamoku());
              txtaitbumon[e.Index].setAcEditable(l.Aite.Kamoku.hasBumon(getDenDate(l.DenDate)));

          } else {
              errnum = 1;
              txtaithkamoku[e.Index].setAcEditable(false);
        	  txtaitbumon[e.Index].setAcEditable(false);
        	  l.Aite.Kamoku = null;
             	l.Aite.KamokuID = "";
              setErrMsgLabel(txtaitkamoku[e.Index], CMessages.getMessage(42));
          }

      }else{
          errnum=1;
            txtaithkamoku[e.Index].setAcEditable(false);
            txtaitbumon[e.Index].setAcEditable(false);
            l.Aite.Kamoku = null;
              l.Aite.KamokuID = "";
            setErrMsgLabel(txtaitkamoku[e.Index], CMessages.getMessage(7));
      }

      // In input mode or after a change the sub-account is always cleared. The department is
      // cleared only with no account or an account without departments, so a valid department
      // carries over. The partner is cleared when it is not allowed.
      if (inputmode||e.ChangeFlg) {
	      //クリア  補助・部門・取引先
	    	    txtaithkamoku[e.Index].setText("");
	    	    l.Aite.Hojokamoku = null;
	    	    l.Aite.HojokamokuID = "";
	    	    txtaithkamoku[e.Index].setRefRec(null);

                if(l.Aite.Kamoku==null
                    || (l.Aite.Kamoku!=null && !l.Aite.Kamoku.hasBumon(getDenDate(l.DenDate)))){// 科目が無いか部門無
                   txtaitbumon[e.Index].setText("");
                   l.Aite.Bumon = null;
                    l.Aite.BumonID = "";
                    txtaitbumon[e.Index].setRefRec(null);
     	    	   }
                if(l.Aite.Kamoku==null
                    || (l.Aite.Kamoku!=null &&!hasTorihiki(l.Aite.Kamoku,l.Aite.Hojokamoku))){
                    l.Aite.BzTorihiki = null;
                    l.Aite.BzTorihikiID = "";
                    l.Aite.BzTorihikiText = "";
                    txtaittorihiki[e.Index].setText("");
                    txtaittorihiki[e.Index].setRefRec(null);
                }

	      //セット
           setafteraitkamoku(e,l,l.Aite.Kamoku); //入力可能な項目が変わっている可能性あり
      }

      //（取引先）
      txtaittorihiki[e.Index].setAcEditable(hasTorihiki(l.Aite.Kamoku,l.Aite.Hojokamoku));

      // Focus moves toward the amount field only when the account is accepted.
      if (errnum == 0) {
          NextCompo = getNextCompoForKingaku(e.Source, e.Index);
      }
  }

  /**
   * r may be null or out of range; editability is then left as it was, and the steps below still
   * run.
   */
  protected void setafteraitkamoku(SyreLiaEvent e,CChoboLine l,CKamokuRec r){
      if(r!=null && r.inRange(getDenDate(l.DenDate))){
            txtaithkamoku[e.Index].setAcEditable(l.Aite.Kamoku.hasHojokamoku());
            txtaitbumon[e.Index].setAcEditable(l.Aite.Kamoku.hasBumon(getDenDate(l.DenDate)));

        }

      //部門
		if(txtaitbumon[e.Index].getAcEditable() && txtaitbumon[e.Index].getRefRec()==null){
			// A default department from the menu form is filled in only when the department field
			// is editable and empty.
			CBumonRec tmpBumon = MenuFrm.getDefBumon(l.Aite.Kamoku,getDenDate(l.DenDate));
			if(tmpBumon!=null){
				l.Aite.Bumon = tmpBumon;
                l.Aite.BumonID = tmpBumon.ID;
				txtaitbumon[e.Index].setText(getDispHyojiMeisho(tmpBumon));
				txtaitbumon[e.Index].setRefRec(tmpBumon);
			}
		}
      // 税区分クリア
      l.Aite.ZeiKbnID = "";
       // The tax category is always cleared first. It is refilled from the account's own ZeiKbnID
       // only when the account has a tax category and no sub-account. Accounts with sub-accounts
       // stay blank until a sub-account sets one.
       l.Aite.ZeiKbn = null;
       txtaitzeikbn[e.Index].setText("");

      //　補助持ってる科目の場合は空白のまま

      if(    l.Aite.Kamoku!=null &&l.Aite.Kamoku.hasZeikbn(getDenDate(l.DenDate))
          && (!l.Aite.Kamoku.hasHojokamoku() ) ){

          l.Aite.ZeiKbnID = l.Aite.Kamoku.ZeiKbnID;
          if(ZeikbnArray!=null &&ZeikbnArray.size()>0){
               l.Aite.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(l.Aite.Kamoku.ZeiKbnID);
              if(l.Aite.ZeiKbn==null){
                  if (e.Command.equals("ENTER") ) {
                	  CMsgBox.show(this, 9, CMessages.getMessage(
                           22), "CChoboFrm2");
                   }
                  //見つからない場合は先頭の税区分を表示
                   l.Aite.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(0);
              }
          }

          if(l.Aite.ZeiKbn!=null){
               txtaitzeikbn[e.Index].setText(l.Aite.ZeiKbn.HyojiMeisho);
               txtaitzeikbn[e.Index].setRefRec(l.Aite.ZeiKbn);
          }else{
               txtaitzeikbn[e.Index].setText("");
               txtaitzeikbn[e.Index].setRefRec(null);
          }
      }
      // Editability is decided last, after the tax category has been settled.
      txtaitzeikbn[e.Index].setAcEditable(isaitzeikbnEditable(l));

  }

}
