package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CChoboInfo;
import AcData.CChoboLine;
import AcData.CChoboLineArray;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CZeiKbnRec;

import AcMenu.CAcMenuFrm;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class CChoboFrm extends CSyreLiaFrm {

    protected CChoboLineArray MyArray;

    protected CChoboInfo ChoboInfo;
    boolean NeedZeikbn = false;
    
    protected int MaxMeisai = 7;            //最大明細数

    protected CDateRec HeaderSttDate;       //見出部開始日付
    protected CDateRec HeaderEndDate;       //見出部終了日付
    protected Object  HeaderKamoku;         //見出部科目
    protected Object  HeaderHKamoku;        //見出部補助科目
    protected Object  HeaderBumon;          //見出部部門
    protected Object  HeaderTorihiki;       //見出部取引先
    
    protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();                    //年度情報
    protected boolean IsZeikomi;            //税込入力or税抜入力
    
    protected boolean isTorihikiZankanri = CAppInfo.getAppInfo().TorihikiZanKanri;
	
    JLabel lblB4 = new JLabel();
    JLabel lblB11 = new JLabel();
    JLabel lblB13 = new JLabel();

    CFieldGroupEntry pnlFG = new CFieldGroupEntry();

    CAcText txtSttdendt = new CAcText();
    CAcText txtEnddendt = new CAcText();

    /**
     * This runs while the fields are being initialized, before any constructor body, so it can
     * only rely on fields declared above this line.
     */
    CAcRefText txtHeaderKamoku = getHeaderKamokuObject();
    CAcRefText txtHeaderHKamoku = new CAcRefText();
    CAcRefText txtHeaderBumon = new CAcRefText(true);
    CAcRefText txtHeaderTorihiki = new CAcRefText();

    /**
     * All row arrays are sized from MaxMeisai at construction time. A later change to MaxMeisai
     * does not resize them, but the loops that use MaxMeisai would then run past their ends.
     */
    CAcButton[] btnfusen = new CAcButton[MaxMeisai];
    CAcButton[] btndenno = new CAcButton[MaxMeisai];
    CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
    CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
    CAcKingakuText[] txtnyuzeikn = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtshuzeikn = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtzankn = new CAcKingakuText[MaxMeisai];
    CAcRefText[] txtjibumon = new CAcRefText[MaxMeisai];
    CAcRefText[] txtjihkamoku = new CAcRefText[MaxMeisai];
    /**
     * The element type depends on isTorihikiZankanri, which is initialized above because field
     * initializers run in textual order. With balance management off, each slot holds a
     * CAcTekiyoText.
     */
    CAcRefText[] txtjitorihiki = (isTorihikiZankanri)?new CAcRefText[MaxMeisai]:new CAcTekiyoText[MaxMeisai];
    CAcText[] txtdummy1 = new CAcText[MaxMeisai];  //**dummy**
    CAcText[] txtdummy2 = new CAcText[MaxMeisai];  //**dummy**
    CAcText[] txtdummy3 = new CAcText[MaxMeisai];  //**dummy**
    CAcText[] txtdummy4 = new CAcText[MaxMeisai];  //**dummy**

    CRefArray ZeikbnArray = new CRefArray();
    CAcMenuFrm MenuFrm = (CAcMenuFrm)CAcMenuFrm.getAcMenu();

    protected void setChoboInfo(Object obj){
    	// With no header account, the ledger is treated as credit-side.
    	if(HeaderKamoku!=null){
    		ChoboInfo.KarikataKamoku = ((CKamokuRec)HeaderKamoku).isKarikata();
    	}else{
    		ChoboInfo.KarikataKamoku = false;
    	}
    }

    protected void setJiZeikbnVisible() {
        CKamokuRec rec = (CKamokuRec)HeaderKamoku;
        if(rec!=null){
        	NeedZeikbn = rec.hasZeikbn(HeaderSttDate);
        }else{
        	// With no header account, the tax columns stay available.
        	NeedZeikbn = true;
        }
        lblB11.setText((NeedZeikbn ? "消費税" : ""));
        lblB13.setText((NeedZeikbn ? "消費税" : ""));
        lblB4.setText((NeedZeikbn ? "税区分" : ""));
        // Assumes every row array is fully populated; a null element here throws.
        for(int i =0 ; i < MaxMeisai; i++){
            txtzeikbn[i].setAcEditable(NeedZeikbn);
            txtnyuzeikn[i].setAcEditable(NeedZeikbn);
            txtshuzeikn[i].setAcEditable(NeedZeikbn);
        }

        // The whole group is made mode sensitive first, and the calls below then exempt the
        // buttons, balance and dummy columns. Reversing the order would undo the exemptions.
        pnlFG.setModeSensitive(true);
        pnlFG.setModeSensitive(btnfusen,false);
        pnlFG.setModeSensitive(btndenno,false);
        pnlFG.setModeSensitive(txtzankn,false);
        pnlFG.setModeSensitive(txtdummy1,false);  //**dummy**
        pnlFG.setModeSensitive(txtdummy2,false);  //**dummy**
        pnlFG.setModeSensitive(txtdummy3,false);  //**dummy**
        pnlFG.setModeSensitive(txtdummy4,false);  //**dummy**

        if(!NeedZeikbn){
            pnlFG.setModeSensitive(txtzeikbn,false);
        }
    }

    /**
     * Always finishes by updating the tax-amount fields, so the class and amount editability stay
     * in step for row i.
     */
    private void setEditabletxtzeikbn(int i,CChoboLine line){
        if(NeedZeikbn){
        	boolean z = false;
        	if(line.Ji.Kamoku!=null){
        		z = line.Ji.Kamoku.hasZeikbn(line.DenDate);
        	}
        	txtzeikbn[i].setAcEditable(z);
        }else{
            txtzeikbn[i].setAcEditable(false);
        }
        setEditablezeikn(i,line);
    }

    private void setEditablezeikn(int i,CChoboLine line){
        if(NeedZeikbn){
            txtnyuzeikn[i].setAcEditable(line.Ji.zeiCanChange());
            txtshuzeikn[i].setAcEditable(line.Ji.zeiCanChange());
        }else{
            txtnyuzeikn[i].setAcEditable(false);
            txtshuzeikn[i].setAcEditable(false);
        }
    }

    private boolean isaitzeikbnEditable(CChoboLine line){
    	boolean z = false;
    	if(line.Aite.Kamoku!=null){
    		z = line.Aite.Kamoku.hasZeikbn(line.DenDate);
    	}
        return z;
    }

    /**
     * Validates the header in a fixed order and returns the first field that fails, or null if all
     * pass. When flagMsg is false, nothing is shown and only the field is returned. The account's
     * master-range check uses the start date text.
     */
    protected JComponent checkHeaderItems(boolean flagMsg){

        //Start Date
        CDateRec rec;
        String str = txtSttdendt.getText();
        if(str == null || CSjis.AcTrim(str).equals("")){
        	if(flagMsg){
        		CMsgBox.show(this, 4, "開始日付", "CChoboFrm");
        	}
            return txtSttdendt;
        }
		
        rec = new CDateRec(str);
		
        //２．日付チェック
        if(rec.checkDate() != 0){
        	if(flagMsg){
        		CMsgBox.show(this, 3, "開始日付", "CChoboFrm");
        	}
            return txtSttdendt;
		}else{
	    	//取り込み可能日付チェック
	        if(NendoInfo.checkMeisaiKaishi(rec) != 0){
	        	if(flagMsg){
	        		CMsgBox.show(this, 171, "開始日付", "CChoboFrm");
	        	}
	            return txtSttdendt;
	        }
		}
        

        //EndDate
        str = txtEnddendt.getText();
        if(str == null || CSjis.AcTrim(str).equals("")){
        	if(flagMsg){
        		CMsgBox.show(this, 4, "", "CChoboFrm");
        	}
            return txtEnddendt;
        }

        rec = new CDateRec(str);

        //２．日付チェック
		if(rec.checkDate() != 0){
			if(flagMsg){
				CMsgBox.show(this, 3, "終了日付", "CChoboFrm");
			}
            return txtEnddendt;
		}else{
	        //有効年度チェック
			if(!MyArray.checkNendo(rec)){
				if(flagMsg){
					CMsgBox.show(this, 6, "終了日付", "CChoboFrm");
				}
				return txtEnddendt;
			}
	    	//取り込み可能日付チェック
	        if(NendoInfo.checkMeisaiKaishi(rec) != 0){
	        	if(flagMsg){
	        		CMsgBox.show(this, 171, "終了日付", "CChoboFrm");
	        	}
	            return txtEnddendt;
	        }
		}
        
        //開始日付と終了日付のチェック
		if(!compareDate()){
			if(flagMsg){
				CMsgBox.show(this, 5, "日付範囲", "CChoboFrm");
			}
            return txtEnddendt;
		}else{
			//科目
	        if(HeaderKamoku == null){
	        	if(flagMsg){
	        		CMsgBox.show(this, 7, CMessages.getMessage(10), "CChoboFrm");
	        	}
	            return txtHeaderKamoku;
	        }
	
	        //補助科目
			if(((CKamokuRec)HeaderKamoku).hasHojokamoku() && HeaderHKamoku==null){
				if(flagMsg){
					CMsgBox.show(this, 7, CMessages.getMessage(11), "CChoboFrm");
				}
	            return txtHeaderHKamoku;
			}
	
	        //部門
			if(((CKamokuRec)HeaderKamoku).hasBumon(HeaderSttDate) && HeaderBumon ==null){
				if(flagMsg){
					CMsgBox.show(this, 7, CMessages.getMessage(12), "CChoboFrm");
				}
	            return txtHeaderBumon;
			}
	
	        //取引先
	        if(isTorihikiZankanri && hasTorihiki((CKamokuRec)HeaderKamoku,(CHojokamokuRec)HeaderHKamoku) && HeaderTorihiki==null){
	        	if(flagMsg){
	        		CMsgBox.show(this, 7, CMessages.getMessage(20), "CChoboFrm");
	        	}
	            return txtHeaderTorihiki;
	        }
	
	        //科目マスタの開始日、終了日チェック
	        CDateRec rec1 = new CDateRec(txtSttdendt.getText());
	        String msgReason = "";
	        int msgid = 0;
	        if(HeaderKamoku != null){
	        	if(!((CRefRec)HeaderKamoku).inRange(rec1)){
	        		msgid = 42;
	        	}else{
	        		msgid = ((CRefRec)HeaderKamoku).canUseInRange(rec1);
	        	}
	            msgReason = ((CRefRec) HeaderKamoku).HyojiMeisho + "(科目マスタ)";
	        }
	
	        if(msgid != 0){
	        	if(flagMsg){
	        		CMsgBox.show(this, msgid, msgReason, "CChoboFrm");
	        	}
	            return txtHeaderKamoku;
	        }
	
	        //補助科目マスタの開始日、終了日チェック	
	        msgReason = "";
	        // The "全て" entry skips the range check. Sub-accounts and departments are checked with
	        // inRange only, not with canUseInRange as the account is.
	        if(HeaderHKamoku != null && !HeaderHKamoku.equals("全て") ){
				if(!((CRefRec)HeaderHKamoku).inRange(rec1)){
					msgid = 42;
				}else{
					msgid = 0;
				}
	            if(msgid != 0){
		        	msgReason =  ((CRefRec) HeaderHKamoku).HyojiMeisho + "(補助科目マスタ)";
	            	if(flagMsg){
	            		CMsgBox.show(this, msgid, msgReason, "CChoboFrm");
	            	}
	            	return txtHeaderHKamoku;
	            }
			}
	
	        //部門マスタの開始日、終了日チェック
	        msgReason = "";
	        if(HeaderBumon != null && !HeaderBumon.equals("全て")){
				if(!((CRefRec)HeaderBumon).inRange(rec1)){	            	
					msgid = 42;
				}else{
					msgid = 0;
				}
	            if(msgid != 0){
		        	msgReason =  ((CRefRec) HeaderBumon).HyojiMeisho + "(部門マスタ)";
	            	if(flagMsg){
	            		CMsgBox.show(this, msgid, msgReason, "CChoboFrm");
	            	}
	            	return txtHeaderBumon;
	            }
			}
		}
        return null;
    }

    //カレント年度のチェック
    protected void setInfoOfAcNendo_old(boolean b){
        //*** カレント年度変更 ***//
        if(b){
            CDateRec rec = new CDateRec(txtSttdendt.getText());
            if(MyArray.setNendo(rec)){
                
                IsZeikomi = MyArray.isZeikomi();        
                return;
            }
        }
        MyArray.setNendo(NendoInfo.getShoribi());
        IsZeikomi = MyArray.isZeikomi();
    }

    /**
     * Falls back to the processing date's year when rec is null or setNendo rejects it. IsZeikomi
     * is re-read after every year switch, because it belongs to the selected year.
     */
    protected void setInfoOfAcNendo(CDateRec rec){
        //*** カレント年度変更 ***//
       if(rec!=null){
            if(MyArray.setNendo(rec)){                
                IsZeikomi = MyArray.isZeikomi();        
                return;
            }
        }
        MyArray.setNendo(NendoInfo.getShoribi());
        IsZeikomi = MyArray.isZeikomi();
    }	
    
    /**
     * Reacts to leaving one header date field. A blank start date becomes the processing date and
     * switches the current year. A blank end date becomes the processing date but leaves the year
     * unchanged. On error this only sets the label and returns false.
     */
    private boolean checkHeaderDate(Object source){
        boolean flag = true;

        if(source == txtSttdendt){
            String str = txtSttdendt.getText();
            if(str == null || CSjis.AcTrim(str).equals("")){
                HeaderSttDate = NendoInfo.getShoribi();
                txtSttdendt.setText(HeaderSttDate.format());
                setInfoOfAcNendo(HeaderSttDate);
                return true;
            }
            
            CDateRec rec = new CDateRec(str,true);
            // The date is stored and reformatted before it is validated, so HeaderSttDate can hold
            // a date that fails checkDate.
            HeaderSttDate = rec;
            txtSttdendt.setText(rec.format());
            //2日付チェック
            if(rec.checkDate() != 0){
                setErrMsgLabel(txtSttdendt,CMessages.getMessage(3));
                flag = false;
            }else{
                //取り込み可能日付チェック
                if(NendoInfo.checkMeisaiKaishi(rec) != 0){
                    setErrMsgLabel(txtSttdendt, CMessages.getMessage(171));
                    flag = false;
                }else{
                    txtSttdendt.setText(rec.format());
                    setInfoOfAcNendo(rec);
                }
            }
        }else if(source == txtEnddendt){
            String str = txtEnddendt.getText();
            if(str == null || CSjis.AcTrim(str).equals("")){
                HeaderEndDate = NendoInfo.getShoribi();
                txtEnddendt.setText(NendoInfo.getShoribi().format());
                return true;
            }

            CDateRec rec = new CDateRec(str,true);
            HeaderEndDate = rec;
            txtEnddendt.setText(rec.format());
            //2日付チェック
            if(rec.checkDate() != 0){
                setErrMsgLabel(txtEnddendt, CMessages.getMessage(3));
                flag = false;
            }else{
                    //有効年度チェック
                if(!MyArray.checkNendo(rec)){
                    setErrMsgLabel(txtEnddendt, CMessages.getMessage(6));
                    flag = false;
                }else{
                    //取り込み可能日付チェック
                    if(NendoInfo.checkMeisaiKaishi(rec) != 0){
                        setErrMsgLabel(txtEnddendt, CMessages.getMessage(171));
                        flag = false;
                    }else{
                    //開始日付と終了日付のチェック
                        if(!compareDate()){
                            setErrMsgLabel(txtEnddendt, CMessages.getMessage(5));
                            flag = false;
                        }
		    		}
                }
    		}
        }
        return flag;
    }

    /**
     * Reads the text fields rather than HeaderSttDate and HeaderEndDate. It returns true when
     * either field is blank, and equal dates pass; only a start later than the end fails.
     */
    private boolean compareDate(){
        if(txtSttdendt != null && !CSjis.AcTrim(txtSttdendt.getText()).equals("")
                && txtEnddendt != null && !CSjis.AcTrim(txtEnddendt.getText()).equals("")){
            CDateRec sttdate = new CDateRec(txtSttdendt.getText());
            CDateRec enddate = new CDateRec(txtEnddendt.getText());
            int result = sttdate.compareTo(enddate);
            if(result > 0){
                return false;
            }
        }
        return true;
    }

    private void checktxtdendt(SyreLiaEvent evt, CChoboLine line,boolean ckHeaderDate){
        // Closing-entry lines keep their date and header-derived items untouched.
        if(line.isKessan)return;
                        
        if(txtdendt[evt.Index] != null && !CSjis.AcTrim(txtdendt[evt.Index].getText()).equals("")){
            CDateRec rec = new CDateRec(txtdendt[evt.Index].getText(),HeaderSttDate,HeaderEndDate);
            line.DenDate = rec;
            txtdendt[evt.Index].setText(rec.format());
        
            if(line.DenDate.checkDate() != 0){
                setErrMsgLabel(txtdendt[evt.Index], CMessages.getMessage(3));
            }else{
            //取り込み可能日付チェック
                int returnCode = NendoInfo.checkDenDate(line.DenDate);
                if(returnCode != 0){
                    setErrMsgLabel(txtdendt[evt.Index], CMessages.getMessage(returnCode));
                }else{
                //有効年度チェック
                    if(!MyArray.checkNendo(line.DenDate)){
                        setErrMsgLabel(txtdendt[evt.Index], CMessages.getMessage(6));
                    }else{
                        if(MenuFrm.isDateRangeError()==true){
                            CDateRange dateRange = 
                                new CDateRange(HeaderSttDate,HeaderEndDate.add(0,0,1));
                            if(!dateRange.inRange(line.DenDate)){
                                setErrMsgLabel(txtdendt[evt.Index], CMessages.getMessage(176));
                            }
                        }
                    }
                }
            }
            // Runs even when a date error was just labelled, so header defaults reach the line
            // whenever the header changed or the value was edited.
            if(ckHeaderDate || evt.ChangeFlg){    
            	setJiItemsFromHeader(evt,line);
            }
        }else{
            setErrMsgLabel(txtdendt[evt.Index], CMessages.getMessage(4));
            txtdendt[evt.Index].setText("");
            // A blank date clears DenDate to null, so later code must handle a line without a
            // date.
            line.DenDate = null;
        }
    }

    /**
     * Requires HeaderKamoku to be non-null. It fills only items that are still null on the line
     * and never overwrites a value already entered. With evt null, only the line data changes and
     * no row fields are touched.
     */
    private void setJiItemsFromHeader(SyreLiaEvent evt,CChoboLine line){
    	line.Ji.Kamoku = (CKamokuRec)HeaderKamoku;
    	line.Ji.KamokuID = ((CKamokuRec)HeaderKamoku).ID;							//科目ID

        if(HeaderHKamoku != null && !isJiHojoEditable()){
            if(line.Ji.Hojokamoku == null){
                line.Ji.Hojokamoku = (CHojokamokuRec)HeaderHKamoku;
                line.Ji.HojokamokuID = ((CHojokamokuRec)HeaderHKamoku).ID;
                if(evt!=null){
	                txtjihkamoku[evt.Index].setRefRec(line.Ji.Hojokamoku);
	                txtjihkamoku[evt.Index].setText(line.Ji.Hojokamoku.HyojiMeisho);
                }
            }
        }
        
        if(HeaderBumon != null && !isJiBumonEditable()){
            if(line.Ji.Bumon == null){
                // The line gets the input-side department record looked up by the header's
                // RomanKey, not the header object itself.
                line.Ji.Bumon = (CBumonRec)CRefTables.getInpBumon().get(((CBumonRec)HeaderBumon).RomanKey);
                line.Ji.BumonID = line.Ji.Bumon.ID;
                if(evt!=null){
	                txtjibumon[evt.Index].setRefRec(line.Ji.Bumon);
	                txtjibumon[evt.Index].setText(line.Ji.Bumon.HyojiMeisho);
                }
            }
        }
        if(isTorihikiZankanri){
	        if(HeaderTorihiki != null && !isJiTorihikiEditable((CHojokamokuRec)HeaderHKamoku)){
	            if(line.Ji.BzTorihiki == null){
	                line.Ji.BzTorihiki = (CBzTorihikisakiRec)HeaderTorihiki;
	                line.Ji.BzTorihikiID = ((CBzTorihikisakiRec)HeaderTorihiki).ID;
	                line.Ji.BzTorihikiText = line.Ji.BzTorihiki.HyojiMeisho;
	                
	                if(evt!=null){
		                txtjitorihiki[evt.Index].setRefRec(line.Ji.BzTorihiki);
		                txtjitorihiki[evt.Index].setText(line.Ji.BzTorihiki.HyojiMeisho);
	                }
	            }
	        }
        }
        boolean isSube=false;
        if(NeedZeikbn){       
            if(((CKamokuRec)HeaderKamoku).hasZeikbn(HeaderSttDate)){
	            if(((CKamokuRec)HeaderKamoku).hasHojokamoku()){
	                // When the header sub-account is the "all" entry, no default tax class is
	                // applied. isSube then suppresses the fallback below for lines without one.
	                if(CHojokamokuRec.isSubete(((CRefRec)HeaderHKamoku).ID)){
	                    isSube = (line.Ji.ZeiKbn==null);
	                }else{
	                    if(line.Ji.ZeiKbn==null){
	                        line.Ji.ZeiKbnID = getDefZeikbnID((CKamokuRec)HeaderKamoku,line.Ji.Hojokamoku,HeaderSttDate);
	                    }
	                    if(ZeikbnArray!=null && ZeikbnArray.size()>0){
	                        line.Ji.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(line.Ji.ZeiKbnID);
	                    }    
	                }
	            }else{  
	                if(line.Ji.ZeiKbn==null){
	                    line.Ji.ZeiKbnID = ((CKamokuRec)HeaderKamoku).ZeiKbnID;
	                    if(ZeikbnArray!=null && ZeikbnArray.size()>0){
	                        line.Ji.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(line.Ji.ZeiKbnID);
	                    }
	                }
	            }
	            if(evt!=null && !isSube){
	                if(line.Ji.ZeiKbn == null){
	                    // The message appears only on ENTER, but the first tax class in
	                    // ZeikbnArray is used as a fallback either way.
	                    if(evt.Command.equals("ENTER")){
	                        CMsgBox.show(this, 9, CMessages.getMessage(22), "CChoboFrm");
	                    }  
	                    if(ZeikbnArray!=null && ZeikbnArray.size()>0){
	                        line.Ji.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(0);
	                    }
	                }

	                // A tax class the user already chose in the field is kept; the field is only
	                // filled when it has no record.
	                if(txtzeikbn[evt.Index].getRefRec()==null){
	                    if(line.Ji.ZeiKbn != null){
	                        txtzeikbn[evt.Index].setText(line.Ji.ZeiKbn.HyojiMeisho);
	                        txtzeikbn[evt.Index].setRefRec(line.Ji.ZeiKbn);
	                    }else{
	                        txtzeikbn[evt.Index].setText("");
	                        txtzeikbn[evt.Index].setRefRec(null);
	                    }
	                }
	            }
            }
            // Tax amounts and balances are recalculated only while tax classes apply.
            if(evt!=null){
	            calcZeikn(evt.Index,line);
	            dispZankn(TopIndex[Bodysu]);       
            }
        }
        if(evt!=null){
        	setEditabletxtzeikbn(evt.Index,line);
        }
	}
    
    /**
     * Blank input gives message 7, a deleted record gives 187, and any other out-of-range record
     * gives 42. On any error the line's sub-account is cleared.
     */
    private void checktxtjihkamoku(SyreLiaEvent evt, CChoboLine line,boolean ckHeaderDate){
    	int msgid=0;
        CRefRec rec = txtjihkamoku[evt.Index].getRefRec();
        // Kept so the default tax class below is derived from the sub-account as it was before
        // this edit.
        CHojokamokuRec oldHKamoku = line.Ji.Hojokamoku;
        if(rec != null && !CSjis.AcTrim(txtjihkamoku[evt.Index].getText()).equals("")){
        	if(rec.inRange(getDenDate(line.DenDate))){
				line.Ji.Hojokamoku = (CHojokamokuRec)txtjihkamoku[evt.Index].getRefRec();
	            line.Ji.HojokamokuID = txtjihkamoku[evt.Index].getRefRec().ID;
	            NextCompo = null;
            }else{
            	if(rec.isDeleted())msgid = 187;
	            else msgid = 42;
            }                 
        }else{
        	msgid = 7;
        }
        
        if(msgid != 0){
            line.Ji.Hojokamoku = null;
            line.Ji.HojokamokuID = "";
			setErrMsgLabel(txtjihkamoku[evt.Index], CMessages.getMessage((msgid)));
		}		                                                    
	
        // Clears the trading partner when the new account and sub-account combination no longer
        // takes one.
        if(!hasTorihiki(line.Ji.Kamoku,line.Ji.Hojokamoku)){
            line.Ji.BzTorihiki = null;
            line.Ji.BzTorihikiID = "";
            line.Ji.BzTorihikiText = "";
            txtjitorihiki[evt.Index].setText(line.Ji.BzTorihikiText);
            txtjitorihiki[evt.Index].setRefRec(null);
        }else{
            if(ckHeaderDate || evt.ChangeFlg){    
            	setJiItemsFromHeader(evt,line);
            }
        }
	                               
        // Editability is only re-derived when the header leaves the partner open (null or the
        // "all" entry). Otherwise the header's choice governs the column.
        if(HeaderTorihiki == null || CBzTorihikisakiRec.getSubeteID().equals(((CBzTorihikisakiRec)HeaderTorihiki).ID)){
			txtjitorihiki[evt.Index].setAcEditable(hasTorihiki(line.Ji.Kamoku, line.Ji.Hojokamoku));
        }
	         
	    if(ckHeaderDate || evt.ChangeFlg){
            setZeikbnJihkamoku(evt,line,getDefZeikbnID(line.Ji.Kamoku,oldHKamoku,getDenDate(line.DenDate)));
	    }
	}

}
