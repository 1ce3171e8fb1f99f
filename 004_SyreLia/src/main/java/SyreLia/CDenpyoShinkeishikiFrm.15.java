/*
 * Checks the single-line vouchers held in MyArray before they are saved, and reports the first
 * problem it finds by focusing the matching input field on that row and showing a numbered
 * message. finalCheck walks the rows in order and stops at the first failure. For each row it
 * checks the date, then the debit side, then the credit side, then the tax class, then cross-item
 * consistency through consistencyCheck, and finally the voucher's own validity. Only when every
 * row passes does it clear tax classes that are not needed and redraw the screen.
 * finalCheckForShokuchiTaishaku separately totals the amounts posted to shokuchi accounts on each
 * side and asks for confirmation when the two totals differ.
 */
package SyreLia;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CDenpyoArray;
import AcData.CDenpyoArray.CDenpyoRecTanshiki;
import AcData.CDenpyoLine;
import AcData.CShiwakeErrHenkan;

import AcMenu.CAcMenuFrm;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CMessages;

/**
 * 新形式伝票入力画面です。<br>
 * <br>
 */
public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm2
{
	/**
	 * Holds the voucher rows. Every check reads rows from it by index, between getMinIndex and a
	 * max index, and casts each one to CDenpyoRecTanshiki.
	 */
	protected CDenpyoArray MyArray;					//伝票配列
	/**
	 * Start of the header date window. It is used together with HeaderEndDate only when
	 * MenuFrm.isDateRangeError() is true.
	 */
	protected CDateRec HeaderSttDate;  	// 入力可能期間の開始日付
	protected CDateRec HeaderEndDate;      // 入力可能期間の終了日付

  /**
   * Source of the fiscal-year date rules; a nonzero result from checkDenDate is used directly as
   * the message number.
   */
  protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
  /**
   * Menu frame whose isDateRangeError() decides whether the header date window is enforced at all.
   */
  CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();

  //  検索ボタン
  CAcToggleButton tgbKensaku  = new CAcToggleButton();

	//  コンポーネント配列
	CAcRefText txtdendt[] = new CAcRefText[MaxMeisai];				// 伝票日付テキストボックス

	/**
	 * These arrays hold one component per screen row, indexed by getScrIndexReDisp of the array
	 * row, so a failed check can move focus to the exact field at fault.
	 */
	CAcRefText txtkarikamoku[] = new CAcRefText[MaxMeisai];			// 借方科目マスタ参照テキストボックス
	CAcRefText txtkarihkamoku[] = new CAcRefText[MaxMeisai];		// 借方補助科目マスタ参照テキストボックス
	CAcRefText txtkaribumon[] = new CAcRefText[MaxMeisai];			// 借方部門マスタ参照テキストボックス

	CAcRefText txtkashikamoku[] = new CAcRefText[MaxMeisai];		// 貸方科目マスタ参照テキストボックス
	CAcRefText txtkashihkamoku[] = new CAcRefText[MaxMeisai];		// 貸方補助科目マスタ参照テキストボックス
	CAcRefText txtkashibumon[] = new CAcRefText[MaxMeisai];			// 貸方部門マスタ参照テキストボックス

	CAcRefText txtzeikbn[] = new CAcRefText[MaxMeisai];				// 税区分テキストボックス

  CAcKingakuText txtkingaku[] = new CAcKingakuText[MaxMeisai];  	// 金額テキストボックス

	/**
	 * The runtime array type depends on isTorihikiZanKanri() at construction time: a CAcRefText
	 * array when it is true, otherwise a CAcTekiyoText array.
	 */
	CAcRefText txtkaritorihiki[] = (isTorihikiZanKanri())?
                                  (new CAcRefText[MaxMeisai]) :
                                  (new CAcTekiyoText[MaxMeisai]);		// 借方取引先マスタ参照テキストボックス
	CAcRefText txtkashitorihiki[]= (isTorihikiZanKanri())?
                                  (new CAcRefText[MaxMeisai]) :
                                  (new CAcTekiyoText[MaxMeisai]);		// 貸方取引先マスタ参照テキストボックス

  /**
   * Chooses where focus goes after a shokuchi mismatch is rejected. False focuses the amount field
   * of the first shokuchi row; true focuses the current component.
   */
  protected boolean SqueeZing = false;
    //------------------------------------------------------------------------------
	/**
	 * 新形式伝票入力画面(仕訳)保存時の入力チェックを行います。 <p>
	 * @param	Repay trueの場合は非表示行も含めてチェックし、メッセージ表示を行わない
	 * @return	正常の場合true
	 */
    boolean finalCheck(boolean Repay) {
    	CDenpyoRecTanshiki DenpyoRec;

    // The row range is half-open, with first inclusive and last exclusive. With Repay, the upper
    // bound also covers rows not shown on screen, so hidden rows are validated as well.
    int first = MyArray.getMinIndex();
    int last;

      if( Repay )
        last = MyArray.getMaxIndexIncludeNoDisp();
      else
        last = MyArray.getMaxIndex();

    	// This first pass only validates. Any failure returns false at once, so the tax clearing
    	// and the redraw below run only when every row passed.
    	for( int i = first; i < last; ++i ){
          if( Repay )
            DenpyoRec = (CDenpyoRecTanshiki)MyArray.getIncludeNoDisp(i);
          else
            DenpyoRec = (CDenpyoRecTanshiki)MyArray.getDenpyoRec(i);

          String kinkuErrHeader = "";
        
        // A blank row passes unless it carries a Fusen, in which case it is rejected and focus
        // goes to its date field.
        if( DenpyoRec.isBlank() ){  				//空白行
            if( DenpyoRec.DenLine.Fusen != null ){			//付箋
                if( !Repay ){
                  txtdendt[getScrIndexReDisp(i)].requestFocus();
  				    	CMsgBox.show(this, 73, "", "CDenpyoShinkeishikiFrm");
                }
    			    return false;
            }
    	    } 
        else {
      			// The detailed field checks run only for rows with status 3 or 4. Other non-blank
      			// rows still go through isValidDenpyo further down.
      			if(	( DenpyoRec.getStatus() == 4
              || DenpyoRec.getStatus() == 3 )
                ){				//伝票日付チェック

              // The date is checked in this order: present, a valid calendar date via checkDate,
              // NendoInfo's fiscal-year rules, MyArray.checkNendo, and then the optional header
              // window.
              if( DenpyoRec.DenDate == null ){
                if( !Repay ){
                  txtdendt[getScrIndexReDisp(i)].requestFocus();
                  CMsgBox.show(this, 4, "", "CDenpyoShinkeishikiFrm");
                }
                return false;
            }
            if( DenpyoRec.DenDate.checkDate() != 0 ){
              if( !Repay ){
                txtdendt[getScrIndexReDisp(i)].requestFocus();
      						CMsgBox.show(this, 3, "", "CDenpyoShinkeishikiFrm");
              }
              return false;
      				}

			          int msgNo = NendoInfo.checkDenDate(DenpyoRec.DenDate);
			          if( msgNo != 0 ){
                  if( !Repay ){
      				txtdendt[getScrIndexReDisp(i)].requestFocus();
                    CMsgBox.show(this, msgNo, "", "CDenpyoShinkeishikiFrm");
                  }
      				return false;
      			}

			          if( !MyArray.checkNendo(DenpyoRec.DenDate) ){
                  if( !Repay ){
      				txtdendt[getScrIndexReDisp(i)].requestFocus();
				          CMsgBox.show(this, 6, "", "CDenpyoShinkeishikiFrm");
                  }
      				return false;
				          				}

      			            if (MenuFrm.isDateRangeError())
    			            {
    			              // The window's end is HeaderEndDate moved one day later with add(0,
    			              // 0, 1). The voucher date must satisfy inRange for that pair.
    			              if (!new CDateRange(HeaderSttDate,
    			                                  HeaderEndDate.add(0, 0, 1)).
    			                  inRange(DenpyoRec.DenDate))
    			              {
    			                if( !Repay ){
    			                  txtdendt[getScrIndexReDisp(i)].requestFocus();
    			                  CMsgBox.show(this,
    			                               176,
    			                               "", "CDenpyoShinkeishikiFrm");
    			                }
    					        return false;
    					      }
    			            
    					    }

	            	//借方科目未入力チェック
                    if( DenpyoRec.DenLine.Karikata.Kamoku == null ){
                        if( !Repay ){
                          txtkarikamoku[getScrIndexReDisp(i)].requestFocus();
                          CMsgBox.show(this, 7 , CMessages.getMessage(10), "CDenpyoShinkeishikiFrm");
                        }
        				return false;
        				    }

	                    //借方科目の有効チェック
          				    int initKey = 0;
          				    int kini = 0;
          				    // initKey ends at 0 when the account can be used. Outside the
          				    // account's valid dates it becomes 187 if the account is deleted and
          				    // 42 otherwise. Inside those dates, canUseInRange supplies the code.
          				    // Any nonzero value is shown as the message number, with the account's
          				    // display name appended.
          				    if (!DenpyoRec.DenLine.Karikata.Kamoku.inRange(DenpyoRec.DenDate))
          				    {
          				      if (DenpyoRec.DenLine.Karikata.Kamoku.isDeleted())
          				        initKey = 187;
          				      else
          				        initKey = 42;
          				    }
          				    else
          				    {
          				      initKey = DenpyoRec.DenLine.Karikata.Kamoku.canUseInRange(DenpyoRec.DenDate);

          				    }

				      if (initKey != 0)
				      {
						      if (!Repay)
        					{
        					  txtkarikamoku[getScrIndexReDisp(i)].requestFocus();
                    String msg = DenpyoRec.DenLine.Karikata.Kamoku.HyojiMeisho + "(科目マスタ)";
                    CMsgBox.show(this, initKey, msg, "CDenpyoShinkeishikiFrm");
        					}
        					return false;
      					}

      					// 借方補助科目キーの入力があるか否か
                    if( DenpyoRec.DenLine.Karikata.Kamoku.hasHojokamoku() ){
                        // The sub-account is required only when the debit account has
                        // sub-accounts. Its date check uses the same choice as the account, 187
                        // when deleted and 42 otherwise, but has no canUseInRange step.
                        if( DenpyoRec.DenLine.Karikata.Hojokamoku == null ){
                            if( !Repay ){
                              txtkarihkamoku[getScrIndexReDisp(i)].requestFocus();
                              CMsgBox.show(this, 7 , CMessages.getMessage(11), "CDenpyoShinkeishikiFrm");
        						        }
        						        return false;
        				}

        					//	補助科目の日付情報のチェック
        					if (!DenpyoRec.DenLine.Karikata.Hojokamoku.inRange(DenpyoRec.DenDate))
        					{
        					  if (!Repay)
        					  {
        						txtkarihkamoku[getScrIndexReDisp(i)].requestFocus();
	                      String msg = DenpyoRec.DenLine.Karikata.Hojokamoku.HyojiMeisho + "(補助科目マスタ)";
        						  if (DenpyoRec.DenLine.Karikata.Hojokamoku.isDeleted())
	                        CMsgBox.show(this, 187, msg, "CDenpyoShinkeishikiFrm");
	                      else
                          CMsgBox.show(this, 42, msg, "CDenpyoShinkeishikiFrm");
          				    }
						      return false;
							}
      					}

				    //	部門キーの入力があるか否か
				    if (DenpyoRec.DenLine.Karikata.Kamoku.hasBumon(DenpyoRec.DenDate))
				    {
				      if (DenpyoRec.DenLine.Karikata.Bumon == null)
				      {
        				if (!Repay)
        				{
                  txtkaribumon[getScrIndexReDisp(i)].requestFocus();
                  CMsgBox.show(this, 7, CMessages.getMessage(12), "CDenpyoShinkeishikiFrm");
        				}
        				return false;
      					}

        					//	部門の日付情報のチェック
        					if (!DenpyoRec.DenLine.Karikata.Bumon.inRange(DenpyoRec.DenDate)){
        						if (!Repay)
            						{
            						txtkaribumon[getScrIndexReDisp(i)].requestFocus();
	                      String msg = DenpyoRec.DenLine.Karikata.Bumon.HyojiMeisho + "(部門マスタ)";
        						  if (DenpyoRec.DenLine.Karikata.Bumon.isDeleted())
	                        CMsgBox.show(this, 187, msg, "CDenpyoShinkeishikiFrm");
          				      else
                          CMsgBox.show(this, 42, msg, "CDenpyoShinkeishikiFrm");
          				    }
						      return false;
							}

				    }

				    //	取引先キーの入力があるか否か
				    if (isTorihikiZanKanri() &&
				        hasTorihiki(DenpyoRec.DenLine.Karikata.Kamoku, DenpyoRec.DenLine.Karikata.Hojokamoku))
				    {
				      // The trading-partner checks apply only when isTorihikiZanKanri() is true
				      // and hasTorihiki accepts the account and sub-account pair. The sub-account
				      // passed here may be null when the account has none.
				      if (DenpyoRec.DenLine.Karikata.BzTorihiki == null)
				      {
        				if (!Repay)
        				{
                  txtkaritorihiki[getScrIndexReDisp(i)].requestFocus();
                  CMsgBox.show(this, 7, CMessages.getMessage(20), "CDenpyoShinkeishikiFrm");
        				}
        				return false;
      					}

        					//	取引先の日付情報のチェック
        					if (!DenpyoRec.DenLine.Karikata.BzTorihiki.inRange(DenpyoRec.DenDate))
        					{
        						if (!Repay)
        						{
        						  txtkaritorihiki[getScrIndexReDisp(i)].requestFocus();
	                      String msg = DenpyoRec.DenLine.Karikata.BzTorihiki.HyojiMeisho + "(取引先マスタ)";
        						  if (DenpyoRec.DenLine.Karikata.BzTorihiki.isDeleted())
	                        CMsgBox.show(this, 187, msg, "CDenpyoShinkeishikiFrm");
          				      else
                          CMsgBox.show(this, 42, msg, "CDenpyoShinkeishikiFrm");
          				    }
                    return false;
						      }
					      }

                  	//	貸方科目未入力チェック
                    if(DenpyoRec.DenLine.Kashikata.Kamoku == null ){
                        if( !Repay ){
                          txtkashikamoku[getScrIndexReDisp(i)].requestFocus();
                          CMsgBox.show(this, 7 , CMessages.getMessage(10), "CDenpyoShinkeishikiFrm");
            				        }
        				      return false;
        				    }

	                    //貸方科目の有効チェック
          				    initKey = 0;
          				    kini = 0;
          				    if (!DenpyoRec.DenLine.Kashikata.Kamoku.inRange(DenpyoRec.DenDate))
          				    {
          				      if (DenpyoRec.DenLine.Kashikata.Kamoku.isDeleted())
          				        initKey = 187;
          				      else
          				        initKey = 42;
          				    }
          				    else
          				    {
          				      initKey = DenpyoRec.DenLine.Kashikata.Kamoku.canUseInRange(DenpyoRec.DenDate);

          				    }

      				    if (initKey != 0)
  				      {
				          if (!Repay)
					      {
					        txtkashikamoku[getScrIndexReDisp(i)].requestFocus();
                  String msg = DenpyoRec.DenLine.Kashikata.Kamoku.HyojiMeisho + "(科目マスタ)";
		              CMsgBox.show(this, initKey, msg, "CDenpyoShinkeishikiFrm");
					      }
					      return false;
					    }

        					// 貸方補助科目キーの入力があるか否か
                    if( DenpyoRec.DenLine.Kashikata.Kamoku.hasHojokamoku() ){
                        if( DenpyoRec.DenLine.Kashikata.Hojokamoku == null ){
                            if( !Repay ){
                              txtkashihkamoku[getScrIndexReDisp(i)].requestFocus();
                              CMsgBox.show(this, 7 , CMessages.getMessage(11), "CDenpyoShinkeishikiFrm");
                            }
        				    return false;
        				}

	        					//	補助科目の日付情報のチェック
	        					if (!DenpyoRec.DenLine.Kashikata.Hojokamoku.inRange(DenpyoRec.DenDate))
	        					{
	        					  if (!Repay)
	        					  {
	        						txtkashihkamoku[getScrIndexReDisp(i)].requestFocus();
		                      String msg = DenpyoRec.DenLine.Kashikata.Hojokamoku.HyojiMeisho + "(補助科目マスタ)";
	        						  if (DenpyoRec.DenLine.Kashikata.Hojokamoku.isDeleted())
		                        CMsgBox.show(this, 187, msg, "CDenpyoShinkeishikiFrm");
		                      else
	            				          CMsgBox.show(this, 42, msg, "CDenpyoShinkeishikiFrm");
	          				      }
							      return false;
							}
      					}

        					//	部門キーの入力があるか否か
        					if (DenpyoRec.DenLine.Kashikata.Kamoku.hasBumon(DenpyoRec.DenDate))
        					{
        					  if (DenpyoRec.DenLine.Kashikata.Bumon == null)
        					  {
            						if (!Repay)
            						{
            						  txtkashibumon[getScrIndexReDisp(i)].requestFocus();
                            CMsgBox.show(this, 7, CMessages.getMessage(12), "CDenpyoShinkeishikiFrm");
            						}
            						return false;
       					      }

        					//	部門の日付情報のチェック
						        if (!DenpyoRec.DenLine.Kashikata.Bumon.inRange(DenpyoRec.DenDate))
        					{
        						if (!Repay)
            						{
            						txtkashibumon[getScrIndexReDisp(i)].requestFocus();
	                      String msg = DenpyoRec.DenLine.Kashikata.Bumon.HyojiMeisho + "(部門マスタ)";
        						  if (DenpyoRec.DenLine.Kashikata.Bumon.isDeleted())
	                        CMsgBox.show(this, 187, msg, "CDenpyoShinkeishikiFrm");
          				      else
                          CMsgBox.show(this, 42, msg, "CDenpyoShinkeishikiFrm");
          				    }
						              return false;
                          }
			            }

				      //	取引先キーの入力があるか否か
				      if (isTorihikiZanKanri() &&
				          hasTorihiki(DenpyoRec.DenLine.Kashikata.Kamoku, DenpyoRec.DenLine.Kashikata.Hojokamoku))
				      {
				        if (DenpyoRec.DenLine.Kashikata.BzTorihiki == null)
				        {
				          if (!Repay)
        						{
				            txtkashitorihiki[getScrIndexReDisp(i)].requestFocus();
                    CMsgBox.show(this, 7, CMessages.getMessage(20), "CDenpyoShinkeishikiFrm");
        						}
        						return false;
      					}

        					//	取引先の日付情報のチェック
        					if (!DenpyoRec.DenLine.Kashikata.BzTorihiki.inRange(DenpyoRec.DenDate))
        					{
        					  if (!Repay)
        					  {
        						txtkashitorihiki[getScrIndexReDisp(i)].requestFocus();
	                      String msg = DenpyoRec.DenLine.Kashikata.BzTorihiki.HyojiMeisho + "(取引先マスタ)";
        						  if (DenpyoRec.DenLine.Kashikata.BzTorihiki.isDeleted())
	                        CMsgBox.show(this, 187, msg, "CDenpyoShinkeishikiFrm");
          				      else
                          CMsgBox.show(this, 42, msg, "CDenpyoShinkeishikiFrm");
          				    }
                      return false;
						        }
					      }

	              //	消費税種別判定
	              if (isNeedZeikbn(DenpyoRec.DenLine, DenpyoRec.DenDate))
	                        {
          				    if(DenpyoRec.TanshikiShiwake.ZeiKbn == null)  {
              							if(!Repay)	{
              							  			txtzeikbn[getScrIndexReDisp(i)].requestFocus();
              							  			CMsgBox.show(this,7,CMessages.getMessage(13),"CDenpyoShinkeishikiFrm");
              							  	    }
              							  	    return false;
              	}
                      
              	//  税区分の日付情報チェック
          			if(!DenpyoRec.TanshikiShiwake.ZeiKbn.inRange(DenpyoRec.DenDate))  {
          				if(!Repay)		{
          								txtzeikbn[getScrIndexReDisp(i)].requestFocus();
              	
          	            String msg = DenpyoRec.TanshikiShiwake.ZeiKbn.HyojiMeisho + "(税区分マスタ)";
          				    if( DenpyoRec.TanshikiShiwake.ZeiKbn.isDeleted() )
          				    	CMsgBox.show(this,187,msg,"CDenpyoShinkeishikiFrm");
          				    else
          				    	CMsgBox.show(this,42,msg,"CDenpyoShinkeishikiFrm");
          				}
          				return false;
                  }
                      
                }
    				
  						//	科目間の整合性チェック
  						if( consistencyCheck(DenpyoRec, true, i, Repay) == false )		return false;
  						// Debit consistency is checked before credit. Both calls run only after
  						// the field checks above have passed, so the accounts they inspect are
  						// non-null.
  						if( consistencyCheck(DenpyoRec, false, i, Repay) == false )		return false;
			          }
  				
  						//	取引明細チェック
  						if( !DenpyoRec.isValidDenpyo(InputRestrict) ){
  				// This check applies to every non-blank row, whatever its status. On failure,
  				// message 154 is shown and focus goes to the row's date field.
  				if(!Repay)
        		{
        			CMsgBox.show(this,154,"","CDenpyoShinkeishikiFrm");
                    txtdendt[getScrIndexReDisp(i)].requestFocus();
  				}
  							return false;
                }
      	
      		}
      	
        }
      // The second pass uses the same row source and range as the first, so in Repay mode hidden
      // rows are adjusted as well.
      for( int i = first; i < last; ++i ){
        if( Repay )
          DenpyoRec = (CDenpyoRecTanshiki)MyArray.getIncludeNoDisp(i);
        else
          DenpyoRec = (CDenpyoRecTanshiki)MyArray.getDenpyoRec(i);
    	      if(	!DenpyoRec.isBlank() &&
    	          ((DenpyoRec.getStatus() == 4) || (DenpyoRec.getStatus() == 3)) ){
    	      		//	税区分が不要な仕訳は税区分をクリアし、金額を再設定する
    	      		if(	!isNeedZeikbn(DenpyoRec.DenLine, DenpyoRec.DenDate) ){
                		// For rows that need no tax class, both ZeiKbn and ZeiKbnID are cleared.
                		// The amount is then reset with setKingaku, from getZandaka(true) in mode
                		// 2. This changes the records even in Repay mode.
                		DenpyoRec.TanshikiShiwake.ZeiKbn = null;
                		DenpyoRec.TanshikiShiwake.ZeiKbnID = null;
                  DenpyoRec.TanshikiShiwake.setKingaku(DenpyoRec.TanshikiShiwake.getZandaka(true), 2);
    	      	}
            }
	    }

      
      // Redraws from TopIndex[Bodysu] so the screen shows any amounts the second pass changed.
      dispContents(TopIndex[Bodysu]);
      return true;
    }

  /**
   * 諸口科目の貸借金額の一致をチェックします。
   * 一致しない場合は確認メッセージを表示します。
   * @return 正常の場合true
   */
  protected boolean finalCheckForShokuchiTaishaku()
  {
    if (!tgbKensaku.isSelected())
    {
      int minIndex = MyArray.getMinIndex();
      // The include-hidden upper bound means rows not on screen count toward the totals. Blank
      // rows add nothing because their Kamoku is null.
      int maxIndex = MyArray.getMaxIndexIncludeNoDisp();

      long syokuchiKariKin = 0;
      long syokuchiKashiKin = 0;
      // Integer.MIN_VALUE marks that no shokuchi row has been seen yet. It can stay that way only
      // when both totals are 0, and then they match, so errindex is never used.
      int errindex = Integer.MIN_VALUE;

      for (int i = minIndex; i < maxIndex; i++)
      {
        CDenpyoRecTanshiki denpyoRec = (CDenpyoRecTanshiki)MyArray.
          getIncludeNoDisp(i);
        // Only the first detail line of each record is read, so every record in range must hold at
        // least one line.
        CDenpyoLine line = (CDenpyoLine)denpyoRec.Meisai.elementAt(0);

        if (line.Karikata.Kamoku != null)
        {
          if (CAppInfo.getAppInfo().isShokuchiKamokuID(line.Karikata.Kamoku.ID))
          {
            // The tax-inclusive amount, ZeinukiKingaku plus Shohizei, is added. A row with
            // shokuchi accounts on both sides adds the same amount to both totals, so the two
            // additions cancel.
            syokuchiKariKin += denpyoRec.TanshikiShiwake.ZeinukiKingaku +
              denpyoRec.TanshikiShiwake.Shohizei;
            if (errindex == Integer.MIN_VALUE)
              errindex = i;
          }
        }
        if (line.Kashikata.Kamoku != null)
        {
          if (CAppInfo.getAppInfo().isShokuchiKamokuID(line.Kashikata.Kamoku.ID))
          {
            syokuchiKashiKin += denpyoRec.TanshikiShiwake.ZeinukiKingaku +
              denpyoRec.TanshikiShiwake.Shohizei;
            if (errindex == Integer.MIN_VALUE)
              errindex = i;
          }
        }
      }
      // Example: one row debits a shokuchi account for 10000 plus 800 tax, and another row credits
      // one for 10000. The totals are 10800 and 10000, so message 129 shows "差額  800".
      if (syokuchiKariKin != syokuchiKashiKin)
      {
        int res = CMsgBox.show(this, 129,
                               "差額  " +
                               String.valueOf(syokuchiKariKin -
                                              syokuchiKashiKin), 48);
        // A response of 1 accepts the mismatch and the method falls through to return true. Any
        // other response rejects the save and moves focus.
        if (res != 1)
        {
          if (!SqueeZing)
          {
            // Focus goes to the amount field of the first row that touched a shokuchi account on
            // either side.
            int index = getScrIndexReDisp(errindex);
            CAcKingakuText ktxt = txtkingaku[index];
            ktxt.requestFocus();
          }
          else
          {
            getCurrentCompo().requestFocus();
          }
          return false;
        }
      }
    }
    return true;
  }
    //------------------------------------------------------------------------------
 	/**
	 * 科目間の整合性チェック <p>
	 * @param	DenpyoRec 伝票
	 * @param	Kari 借方であればtrue
	 * @param	nTarget ターゲットの行
	 * @param	mode trueの場合はメッセージ表示を行わない
	 * @return	正常の場合true
	 */
    protected boolean consistencyCheck(CDenpyoRecTanshiki DenpyoRec, boolean Kari, int nTarget, boolean mode)
    {
		int msg = 0;
		int Err = 0;

		// 科目設定状態
		int initKey = 0;
		
		// Only one side is checked per call, chosen by Kari. The tax class is excluded because
		// finalCheck has already validated it.
		if( Kari == true )	Err = DenpyoRec.DenLine.Karikata.consistencyCheckExceptZeikbn(DenpyoRec.DenDate);
		else				Err = DenpyoRec.DenLine.Kashikata.consistencyCheckExceptZeikbn(DenpyoRec.DenDate);

		// getMsgNo maps the side's error code to a message number. Any value of 0 or more counts
		// as a failure; only a negative value means the side is consistent.
		msg = CShiwakeErrHenkan.getMsgNo(Err);
		if( msg >= 0 ){
			// When mode is true, the method fails silently, as finalCheck does in Repay mode. When
			// mode is false, it focuses the field and shows the message.
			if( mode == false ){
				int screenRow = getScrIndexReDisp(nTarget);
				CAcText targetComp = null;
				String item = "";

				// The error category selects the debit or credit component on the same screen row,
				// plus a label that is passed with the message.
				if( CShiwakeErrHenkan.isKamoku(Err) ){
					targetComp = Kari?txtkarikamoku[screenRow]:txtkashikamoku[screenRow];
					item = "科目";
				}
				else if( CShiwakeErrHenkan.isHojokamoku(Err) ){
					targetComp = Kari?txtkarihkamoku[screenRow]:txtkashihkamoku[screenRow];
					item = "補助科目";
				}
				else if( CShiwakeErrHenkan.isBumon(Err) ){
					targetComp = Kari?txtkaribumon[screenRow]:txtkashibumon[screenRow];
					item = "部門";
				}
				else if( CShiwakeErrHenkan.isTorihikisaki(Err) ){
					targetComp = Kari?txtkaritorihiki[screenRow]:txtkashitorihiki[screenRow];
					item = "取引先";
				}

		    // If the error fits none of the four categories, nothing is focused or shown, but the
		    // method still returns false.
		    if(targetComp != null)		{
		    		targetComp.requestFocus();
		    		CMsgBox.show(this, msg, item, "CChoboFrm");
		    	}
			}

			return false;
		}

		return true;
    }
}
//----------------------------------------------------------------------------
