package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CDenpyoArray;
import AcData.CDenpyoArray.CDenpyoRecTanshiki;
import AcData.CDenpyoLine;
import AcData.CFusenRec;
import AcData.CShiwakeErrHenkan;

import AcMenu.CAcMenuFrm;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CMessages;

/**
 * Entry form for single-line journal slips: per-row input arrays of MaxMeisai entries, plus date,
 * master and balance checks run before a save.
 */
public class CDenpyoTanshikiFrm extends CSyreLiaFrm2
{
      protected CDenpyoArray MyArray;
      protected CDateRec HeaderSttDate;
      protected CDateRec HeaderEndDate;

      protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
      CAcMenuFrm MenuFrm = (CAcMenuFrm)CAcMenuFrm.getAcMenu();

      CAcToggleButton tgbKensaku = new CAcToggleButton();
      
      CAcButton[]  btnfusen  = new CAcButton[MaxMeisai];
      CAcRefText[] txtdendt  = new CAcRefText[MaxMeisai];
      CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
      CAcRefText[] txtkarihkamoku= new CAcRefText[MaxMeisai];
      CAcRefText[] txtkaribumon  = new CAcRefText[MaxMeisai];
      CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
      CAcRefText[] txtkashihkamoku= new CAcRefText[MaxMeisai];
      CAcRefText[] txtkashibumon  = new CAcRefText[MaxMeisai];
      CAcRefText[] txtzeikbn      = new CAcRefText[MaxMeisai];
      CAcKingakuText[] txtkingaku  = new CAcKingakuText[MaxMeisai];
      // 取引先残高管理をしない場合は摘要入力欄として使う
      CAcRefText[] txtkaritorihiki= (isTorihikiZanKanri() ?(new CAcRefText[MaxMeisai]): (new CAcTekiyoText[MaxMeisai]));
      /**
       * isTorihikiZanKanri() is called while fields are being initialised, so the element type of
       * both partner arrays is fixed when the form is built and does not follow later changes of
       * that setting.
       */
      CAcRefText[] txtkashitorihiki=(isTorihikiZanKanri() ?(new CAcRefText[MaxMeisai]): (new CAcTekiyoText[MaxMeisai]));

      private boolean SqueeZing = false;
	
      /**
       * Checks every record in [s, e) and stops at the first failure. With NoDisp the range also
       * covers hidden records, and no focus move or message happens. Data changes only in the
       * second loop, so a failed check leaves every record as it was.
       */
      boolean finalCheck(boolean NoDisp)
      {
         int s = MyArray.getMinIndex();
         int e = NoDisp ?MyArray.getMaxIndexIncludeNoDisp():MyArray.getMaxIndex();
     
         for(int n=s;n<e;n++)
         {
	   CDenpyoRecTanshiki d = NoDisp ?
          (CDenpyoRecTanshiki)MyArray.getIncludeNoDisp(n):
          (CDenpyoRecTanshiki)MyArray.getDenpyoRec(n);
	   String key = "";

	   // A blank row is skipped unless it still carries a sticky note. In that case the whole
	   // check fails.
	   if(d.isBlank()){
            if(d.DenLine.Fusen!=null){
   		  if(!NoDisp){
 	  	  	txtdendt[getScrIndexReDisp(n)].requestFocus();
 	  	    CMsgBox.show(this, 73, "", CDenpyoTanshikiFrm.class.getSimpleName());
   		  	}
   		  return false;
            }
            continue;
	   }

	   // Only records with status 3 or 4 are checked field by field.
	   if((d.getStatus() == 4) || (d.getStatus() == 3))
	   {
	     // 日付のチェック
	     if(d.DenDate == null)
	     {
		  if(!NoDisp){
		 	txtdendt[getScrIndexReDisp(n)].requestFocus();
		     CMsgBox.show(this, 4, "", CDenpyoTanshikiFrm.class.getSimpleName());
		  }
		  return false; // 必須エラー
	     }
	     // The date is checked before any master, because every inRange and hasBumon call below
	     // depends on DenDate.
	     if(d.DenDate.checkDate() != 0)
		{
		  if(!NoDisp){
		 	txtdendt[getScrIndexReDisp(n)].requestFocus();
		     CMsgBox.show(this, 3, "", CDenpyoTanshikiFrm.class.getSimpleName());
		  }
		  return false; //日付エラー
		}
           int ret = NendoInfo.checkDenDate(d.DenDate);
		if(ret != 0)
	      {
		  if(!NoDisp){
		  	txtdendt[getScrIndexReDisp(n)].requestFocus();
		     CMsgBox.show(this, ret, "", CDenpyoTanshikiFrm.class.getSimpleName());
		  }
		   return false;
		}
		if(!MyArray.checkNendo(d.DenDate))
		{
		    	if(!NoDisp){
			   	txtdendt[getScrIndexReDisp(n)].requestFocus();
	               CMsgBox.show(this, 6, "", CDenpyoTanshikiFrm.class.getSimpleName());
               }
		    	return false;
		}

          if (MenuFrm.isDateRangeError()) {
              // The upper bound is the header end shifted by add(0, 0, 1). Keep that shift in step
              // with how inRange treats its end, or dates on the last header day change outcome.
              CDateRange ChkRange = new CDateRange(HeaderSttDate, HeaderEndDate.add(0, 0, 1));
              if (ChkRange.inRange(d.DenDate) == false) {
                  if (!NoDisp) {
                      txtdendt[getScrIndexReDisp(n)].requestFocus();
                     CMsgBox.show(this, 176, "", CDenpyoTanshikiFrm.class.getSimpleName());
                  }
                  return false; // 設定されている範囲外
              }
          }
		
	      	// 借方科目のチェック
	      	if(d.DenLine.Karikata.Kamoku == null)
	      	{
			if(!NoDisp){
  			txtkarikamoku[getScrIndexReDisp(n)].requestFocus();
	        	    CMsgBox.show(this, 7, CMessages.getMessage(10),CDenpyoTanshikiFrm.class.getSimpleName());
			}
	      	    return false;
	      	}
		
			//科目範囲チェック
			int ret2 = 0;
			
			// A code out of range for the date gives 187 when the master is deleted and 42
			// otherwise. A code in range still has to pass canUseInRange, where 0 means usable.
			if(!d.DenLine.Karikata.Kamoku.inRange(d.DenDate))
			{
				if(d.DenLine.Karikata.Kamoku.isDeleted())
					ret2 = 187;
				else
					ret2 = 42;
			}
			else
				ret2 = d.DenLine.Karikata.Kamoku.canUseInRange(d.DenDate);
			if(ret2 != 0)
			{
				if(!NoDisp){
   					txtkarikamoku[getScrIndexReDisp(n)].requestFocus();
 				    CMsgBox.show(this, ret2 , d.DenLine.Karikata.Kamoku.HyojiMeisho + "(\u79d1\u76ee\u30de\u30b9\u30bf)",
						 CDenpyoTanshikiFrm.class.getSimpleName());
				}
				return false;
			}
            
	      	// 借方補助科目のチェック
	      	if(d.DenLine.Karikata.Kamoku.hasHojokamoku())
			{
		    	    if(d.DenLine.Karikata.Hojokamoku == null)
		    	    {
				     	 if(!NoDisp){
		 	   		   	  	txtkarihkamoku[getScrIndexReDisp(n)].requestFocus();
			              	   	  CMsgBox.show(this, 7, CMessages.getMessage(11), CDenpyoTanshikiFrm.class.getSimpleName()); 
				      	  }
		               return false;
				}
                
				if(!d.DenLine.Karikata.Hojokamoku.inRange(d.DenDate))
			  		{
				if(!NoDisp){
			    	txtkarihkamoku[getScrIndexReDisp(n)].requestFocus();
						String ss = d.DenLine.Karikata.Hojokamoku.HyojiMeisho + "(\u88dc\u52a9\u79d1\u76ee\u30de\u30b9\u30bf)";
						if(d.DenLine.Karikata.Hojokamoku.isDeleted())
							CMsgBox.show(this, 187 , ss,
	 						 CDenpyoTanshikiFrm.class.getSimpleName()); 
	              else
		     				 CMsgBox.show(this, 42 , ss, 
								  CDenpyoTanshikiFrm.class.getSimpleName());
				}
			    return false;
                  }
			}
		
			// 借方部門のチェック
			if(d.DenLine.Karikata.Kamoku.hasBumon(d.DenDate))
			{
				if(d.DenLine.Karikata.Bumon == null)
		    	{
					if(!NoDisp){
  						txtkaribumon[getScrIndexReDisp(n)].requestFocus();
	            	    CMsgBox.show(this, 7, CMessages.getMessage(12), CDenpyoTanshikiFrm.class.getSimpleName());   
					}
	            	return false;
		    	}		
				if(!d.DenLine.Karikata.Bumon.inRange(d.DenDate))
			  	{
					if(!NoDisp){
			    		txtkaribumon[getScrIndexReDisp(n)].requestFocus();
						String ss = d.DenLine.Karikata.Bumon.HyojiMeisho + "(\u90e8\u9580\u30de\u30b9\u30bf)";
						if(d.DenLine.Karikata.Bumon.isDeleted())
							CMsgBox.show(this, 187 , ss, CDenpyoTanshikiFrm.class.getSimpleName());
						else
		     				CMsgBox.show(this, 42 , ss, CDenpyoTanshikiFrm.class.getSimpleName());
					}
		    		return false;
			  	}
			}
			// Partners are checked only under partner balance management. Otherwise the same row
			// fields hold description text.
			if(isTorihikiZanKanri()){
		   	 	if( hasTorihiki(d.DenLine.Karikata.Kamoku,d.DenLine.Karikata.Hojokamoku) == true)
				{
			     	if(d.DenLine.Karikata.BzTorihiki == null)
		    	     {
				   	if(!NoDisp){
	   			  		txtkaritorihiki[getScrIndexReDisp(n)].requestFocus();
	         			  	   CMsgBox.show(this, 7, CMessages.getMessage(20), CDenpyoTanshikiFrm.class.getSimpleName());   
		   			}
			    	    	return false;
		      	}		
				   	if(!d.DenLine.Karikata.BzTorihiki.inRange(d.DenDate)){
						if(!NoDisp){
		 	   		   	txtkaritorihiki[getScrIndexReDisp(n)].requestFocus();
			   	  		String ss = d.DenLine.Karikata.BzTorihiki.HyojiMeisho + "(\u53d6\u5f15\u5148\u30de\u30b9\u30bf)";
							if(d.DenLine.Karikata.BzTorihiki.isDeleted())
				     			CMsgBox.show(this, 187 , ss, CDenpyoTanshikiFrm.class.getSimpleName());
							else
		     					CMsgBox.show(this, 42 , ss, CDenpyoTanshikiFrm.class.getSimpleName());
						}
				   return false;
		      	}
				}
			}
		
	      	// 貸方科目のチェック
	      	if(d.DenLine.Kashikata.Kamoku == null)
	      	{
			if(!NoDisp){
   			    txtkashikamoku[getScrIndexReDisp(n)].requestFocus();
			    CMsgBox.show(this, 7, CMessages.getMessage(10),CDenpyoTanshikiFrm.class.getSimpleName());
			}
	      	    return false;
	      	}

			//科目範囲チェック
			int ret3 = 0;
			// The credit side repeats the debit rules in the same order, so the focus lands on the
			// first failing credit field.
			if(!d.DenLine.Kashikata.Kamoku.inRange(d.DenDate))
			{
				if(d.DenLine.Kashikata.Kamoku.isDeleted())
					ret3 = 187;
				else
					ret3 = 42;
			}
			else
				ret3 = d.DenLine.Kashikata.Kamoku.canUseInRange(d.DenDate);
			
			if(ret3 != 0)
			{
				if(!NoDisp){
			    	txtkashikamoku[getScrIndexReDisp(n)].requestFocus();
			        CMsgBox.show(this, ret3 ,
								 d.DenLine.Kashikata.Kamoku.HyojiMeisho + "(\u79d1\u76ee\u30de\u30b9\u30bf)",
								 CDenpyoTanshikiFrm.class.getSimpleName());
				}
				return false;
			}
		
	      	// 貸方補助科目のチェック
			if(d.DenLine.Kashikata.Kamoku.hasHojokamoku())
			{
		    	    if(d.DenLine.Kashikata.Hojokamoku == null)
		    	    {
				if(!NoDisp){
			     	   txtkashihkamoku[getScrIndexReDisp(n)].requestFocus();
					CMsgBox.show(this,7, CMessages.getMessage(11), CDenpyoTanshikiFrm.class.getSimpleName());  
				}
		               return false;
		    	    }
				if(!d.DenLine.Kashikata.Hojokamoku.inRange(d.DenDate))
			  	{
					if(!NoDisp){
			    	txtkashihkamoku[getScrIndexReDisp(n)].requestFocus();
						String ss = d.DenLine.Kashikata.Hojokamoku.HyojiMeisho + "(\u88dc\u52a9\u79d1\u76ee\u30de\u30b9\u30bf)";
						if(d.DenLine.Kashikata.Hojokamoku.isDeleted())
							CMsgBox.show(this, 187 ,ss, CDenpyoTanshikiFrm.class.getSimpleName()); 
	              else
		     					CMsgBox.show(this, 42 , ss, CDenpyoTanshikiFrm.class.getSimpleName());
					}
			    return false;
			  	}
			}
		
			// 貸方部門のチェック
			if(d.DenLine.Kashikata.Kamoku.hasBumon(d.DenDate))
			{
				if(d.DenLine.Kashikata.Bumon == null)
		    	{
					if(!NoDisp){
						txtkashibumon[getScrIndexReDisp(n)].requestFocus();
	            	    CMsgBox.show(this, 7, CMessages.getMessage(12),CDenpyoTanshikiFrm.class.getSimpleName());    
					}
	            	return false;
		    	}				
				if(!d.DenLine.Kashikata.Bumon.inRange(d.DenDate))
			  	{
					if(!NoDisp){
			    	txtkashibumon[getScrIndexReDisp(n)].requestFocus();
						String ss = d.DenLine.Kashikata.Bumon.HyojiMeisho + "(\u90e8\u9580\u30de\u30b9\u30bf)";
						if(d.DenLine.Kashikata.Bumon.isDeleted())
							CMsgBox.show(this, 187 ,ss,CDenpyoTanshikiFrm.class.getSimpleName()); 
	              else
		     				CMsgBox.show(this, 42 , ss, CDenpyoTanshikiFrm.class.getSimpleName());
					}
			    return false;
			  	}
			}
			if(isTorihikiZanKanri()){
		    	if( hasTorihiki(d.DenLine.Kashikata.Kamoku,d.DenLine.Kashikata.Hojokamoku)== true)
				{
			    	if(d.DenLine.Kashikata.BzTorihiki == null)
		    	    {
					if(!NoDisp){
			   		   txtkashitorihiki[getScrIndexReDisp(n)].requestFocus();
	         		   CMsgBox.show(this, 7, CMessages.getMessage(20), CDenpyoTanshikiFrm.class.getSimpleName());  
					}
		            		return false;
		      	}		
					if(!d.DenLine.Kashikata.BzTorihiki.inRange(d.DenDate))
			  	{
					if(!NoDisp){
			   	 	txtkashitorihiki[getScrIndexReDisp(n)].requestFocus();
			   	  		String ss = d.DenLine.Kashikata.BzTorihiki.HyojiMeisho + "(\u53d6\u5f15\u5148\u30de\u30b9\u30bf)";
						if(d.DenLine.Kashikata.BzTorihiki.isDeleted())
			     				CMsgBox.show(this, 187 , ss,  CDenpyoTanshikiFrm.class.getSimpleName());
						else
		     				CMsgBox.show(this, 42 , ss,  CDenpyoTanshikiFrm.class.getSimpleName());
						}
			    			return false;
			  	}
			}
		}	
	      // 消費税区分のチェック
	      if(CDenpyoTanshikiFrm.this.isNeedZeikbn(d.DenLine, d.DenDate))
	      {
         	if(d.TanshikiShiwake.ZeiKbn == null)
	         {
			if(!NoDisp){
			   	txtzeikbn[getScrIndexReDisp(n)].requestFocus();
	     		   	CMsgBox.show(this, 7, 
		 				  CMessages.getMessage(13), CDenpyoTanshikiFrm.class.getSimpleName());
			}
	  		        return false;
		     }
		     if(!d.TanshikiShiwake.ZeiKbn.inRange(d.DenDate))
		     {
				if(!NoDisp){
			      txtzeikbn[getScrIndexReDisp(n)].requestFocus();
			        String ss = d.TanshikiShiwake.ZeiKbn.HyojiMeisho + "(\u7a0e\u533a\u5206\u30de\u30b9\u30bf)";
				if(d.TanshikiShiwake.ZeiKbn.isDeleted())
				     CMsgBox.show(this, 187 , ss, CDenpyoTanshikiFrm.class.getSimpleName());
		          else
		     			CMsgBox.show(this, 42 , ss,  CDenpyoTanshikiFrm.class.getSimpleName());
				}
	         	   return false;
		     }

	      }

	      // 整合性チェック
	      if(consistencyCheck(d, true, n, NoDisp) == false)
			return false;

	      if(consistencyCheck(d, false, n, NoDisp) == false)
			return false;
         }
               // 最終チェック
         if(!d.isValidDenpyo(InputRestrict))
         {
	      if(!NoDisp)
	      {
    		    CMsgBox.show(this, 154, "", CDenpyoTanshikiFrm.class.getSimpleName());
       		txtdendt[getScrIndexReDisp(n)].requestFocus();
		}
		return false;
	   }
         }

	for(int n=s;n<e;n++)
	{
	    	 CDenpyoRecTanshiki d = NoDisp ?
	          (CDenpyoRecTanshiki)MyArray.getIncludeNoDisp(n):
          	 (CDenpyoRecTanshiki)MyArray.getDenpyoRec(n);
                if(!d.isBlank())
                {
                     // This runs only after every record has passed. A tax class no longer needed
                     // is cleared, and the amount is reset from getZandaka(true).
                     if((d.getStatus() == 4) || (d.getStatus() == 3))
                     {
                        if(!isNeedZeikbn(d.DenLine,d.DenDate)){ // 消費税区分が不要な場合はクリアー
	         	d.TanshikiShiwake.ZeiKbn        = null;
	         	d.TanshikiShiwake.ZeiKbnID      = null;
			d.TanshikiShiwake.setKingaku(d.TanshikiShiwake.getZandaka(true),2);
			}
                    }
		}
     	}
	// Redisplays the rows so the cleared tax classes and reset amounts appear on screen.
	dispContents(TopIndex[Bodysu]);
      return true;
    }


///////////////////////////////////////////////////////////////////////////////
//
//   諸口科目の借方合計と貸方合計の一致チェック
//
///////////////////////////////////////////////////////////////////////////////
    private boolean finalCheckForShokuchiTaishaku()
	{
		if(tgbKensaku.isSelected())
			return true;

		int s = MyArray.getMinIndex();
        int e = MyArray.getMaxIndexIncludeNoDisp();
        
        // Accumulates in long so that large per-row sums do not overflow. Example: a debit of
        // 10000 plus 800 tax against a credit of 10000 shows a difference of 800.
        long karikin = 0, kashikin = 0;
        // This stays MIN_VALUE only when no row uses the suspense account. Then both totals are 0
        // and no mismatch can occur, so the index is always set whenever it is read below.
        int firstsb = Integer.MIN_VALUE;
        for(int n = s;n < e;n++)
        {
			CDenpyoRecTanshiki d = (CDenpyoRecTanshiki)MyArray.getIncludeNoDisp(n);
			// Only the first line of Meisai is read, so every record must have at least one line.
			CDenpyoLine l = (CDenpyoLine)d.Meisai.elementAt(0);
			//借方
			if(l.Karikata.Kamoku != null &&
				CAppInfo.getAppInfo().isShokuchiKamokuID(l.Karikata.Kamoku.ID))
			{
				karikin += d.TanshikiShiwake.ZeinukiKingaku + d.TanshikiShiwake.Shohizei;
				// A row whose both sides are the suspense account adds to both totals, so it does
				// not change the difference.
				if(firstsb == Integer.MIN_VALUE)
					firstsb = n;
			}
			//貸方
			if(l.Kashikata.Kamoku != null &&
				CAppInfo.getAppInfo().isShokuchiKamokuID(l.Kashikata.Kamoku.ID))
			{
				kashikin += d.TanshikiShiwake.ZeinukiKingaku + d.TanshikiShiwake.Shohizei;
				if(firstsb == Integer.MIN_VALUE)
					firstsb = n;
			}
        }
        if(karikin != kashikin)
 	    {
			int cr = CMsgBox.show(this, 129 ,
                                         "\u5dee\u984d  " + String.valueOf(karikin - kashikin), 48);
			// Only a reply of 1 lets the mismatch through. Any other reply moves the focus and
			// fails the check.
			if(cr != 1)
			{
				// While SqueeZing is set, row mapping is not used and the current component keeps
				// the focus.
				if(!SqueeZing)
				{
					int ind = getScrIndexReDisp(firstsb);
 					txtkingaku[ind].requestFocus();
  				}
				else
				{
					getCurrentCompo().requestFocus();
				}
				return false;
  			}
 		}
		return true;
	}

    /**
     * Checks one side of a record against its masters, apart from the tax class.
     */
    private boolean consistencyCheck(CDenpyoRecTanshiki d, boolean isKarikata, int n, boolean NoDisp)
	{
		int errno = 0;

		if(isKarikata)
		{
			errno = d.DenLine.Karikata.consistencyCheckExceptZeikbn(d.DenDate);
		}
		else
		{
			errno = d.DenLine.Kashikata.consistencyCheckExceptZeikbn(d.DenDate);
		}
		int msgno = CShiwakeErrHenkan.getMsgNo(errno);
		// A negative message number means the side passed. An error outside the four known field
		// kinds still fails but shows no message.
		if(msgno >= 0)
		{
			if(!NoDisp)
			{
				int ind = getScrIndexReDisp(n);
				CAcText t = null;
				String ss = "";
				if(CShiwakeErrHenkan.isKamoku(errno))
				{
					t = isKarikata ? txtkarikamoku[ind] : txtkashikamoku[ind];
					ss = "\u79d1\u76ee";
				}
				else if(CShiwakeErrHenkan.isHojokamoku(errno))
				{
					t = isKarikata ? txtkarihkamoku[ind] : txtkashihkamoku[ind];
					ss = "\u88dc\u52a9\u79d1\u76ee";
				}
				else if(CShiwakeErrHenkan.isBumon(errno))
				{
					t = isKarikata ? txtkaribumon[ind] : txtkashibumon[ind];
					ss = "\u90e8\u9580";
				}
				else if(CShiwakeErrHenkan.isTorihikisaki(errno))
				{
					t = isKarikata ? txtkaritorihiki[ind] : txtkashitorihiki[ind];
					ss = "\u53d6\u5f15\u5148";
				}

				if(t != null)
				{
					t.requestFocus();
					CMsgBox.show(this, msgno, ss, "CChoboFrm");
				}
			}
			return false;
		}
		return true;
	}



	/**
	 * Opens the sticky-note dialog for record n. An existing note is edited in place, otherwise a
	 * new one is created and linked to the slip code and line number.
	 */
	private void showFusen(int n)
	{
		CDenpyoRecTanshiki denpyo = ((CDenpyoRecTanshiki)MyArray.getDenpyoRec(n));
		CDenpyoLine shiwake = denpyo.DenLine;
		CFusenRec fusen = shiwake.Fusen;
		if(fusen == null)
			fusen = new CFusenRec();
		fusen.Type = 1;
		fusen.DenpyoCD = denpyo.DenpyoCD;
		fusen.DenpyoGyoNo = shiwake.GyoNo;
		// The current index is set before the dialog is built, because the dialog is anchored to
		// btnfusen[CurrentIndex].
		MyArray.setCurrentIndex(n);
		shiwake.Fusen = 
			new CFusenDlg(this, btnfusen[CurrentIndex], fusen, MyArray,
				resizer == null ? null : (CResizer)resizer.clone()).showDlg();
		// A returned note with a negative Style means the note is removed from the line.
		if(shiwake.Fusen != null && shiwake.Fusen.Style < 0)
			shiwake.Fusen = null;

		dispContents(TopIndex[Bodysu]);
		getCurrentCompo().requestFocus();
	}


	
	/**
	 * Uses the displayed-record index, so hidden records are not reached through this method.
	 */
	protected boolean lineIsBlank(int n)
	{
		return MyArray.getDenpyoRec(n).isBlank();
	}
}
