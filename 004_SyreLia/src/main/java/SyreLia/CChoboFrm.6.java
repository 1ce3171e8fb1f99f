package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CMsgBox;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CChoboLine;
import AcData.CChoboLineArray;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CShiwake;

import AcMenu.CAcMenuFrm;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CSjis;
import java.awt.event.ActionEvent;
import javax.swing.JComponent;

public class CChoboFrm extends CSyreLiaFrm
{

	  protected CChoboLineArray MyArray;
    protected int MaxMeisai = 7;
    
   	protected CDateRec HeaderSttDate; 
   	protected Object HeaderKamoku;
   	protected Object HeaderHKamoku;
   	protected Object HeaderTorihiki;

    CAcText txtSttdendt = new CAcText();
    CAcText txtEnddendt = new CAcText();
    CAcRefText txtHeaderKamoku = getHeaderKamokuObject();
    CAcRefText txtHeaderHKamoku = new CAcRefText();
    CAcRefText txtHeaderBumon = new CAcRefText(true);
    CAcRefText txtHeaderTorihiki = new CAcRefText();
    CAcButton btnHyoji = new CAcButton();
    /**
     * These arrays are sized when the object is built, after MaxMeisai on line 34 gets its value.
     * Changing MaxMeisai afterwards does not resize them.
     */
    CAcRefText[] txtdendt  = new CAcRefText[MaxMeisai];
    CAcRefText[] txtaitkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtaithkamoku = new CAcRefText[MaxMeisai];
    CAcTekiyoText[] txttekiyo  = new CAcTekiyoText[MaxMeisai];
    CAcRefText[] txtaitbumon  = new CAcRefText[MaxMeisai];
    CAcTekiyoText[] txtaittekiyo  = new CAcTekiyoText[MaxMeisai];
    CAcRefText[] txtzeikbn  = new CAcRefText[MaxMeisai];
    CAcRefText[] txtaitzeikbn  = new CAcRefText[MaxMeisai];
    CAcKingakuText[] txtnyukn  = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtnyuzeikn  = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtshukn  = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtshuzeikn  = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtzankn  = new CAcKingakuText[MaxMeisai];
    CAcRefText[] txtjibumon  = new CAcRefText[MaxMeisai];
    CAcRefText[] txtjihkamoku  = new CAcRefText[MaxMeisai];
    /**
     * When isTorihikiZankanri is false, this array is really a CAcTekiyoText[], so storing a plain
     * CAcRefText in it throws ArrayStoreException. The flag is read while this object is being
     * built, so it must already hold its value before these field initializers run.
     */
    CAcRefText[] txtjitorihiki  = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : 
														new CAcTekiyoText[MaxMeisai];
    CAcRefText[] txtaittorihiki  = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : 
														new CAcTekiyoText[MaxMeisai];

	CRefArray KamokuArray =  new CRefArray();
	CRefArray TekiyoArray =  new CRefArray();
	CRefArray ZeikbnArray =  new CRefArray();
	
	CAcMenuFrm MenuFrm = (CAcMenuFrm)CAcMenuFrm.getAcMenu();

	// Copies the previous line's counter-side description into an empty field
	private boolean copyPretxtaittekiyo(SyreLiaEvent e,	
										CChoboLine KakuLine,
								 		CChoboLine PreLine) {
   		// Nothing is copied into a locked field or one that already holds non-blank text. A true
   		// result tells the caller that the line changed.
   		if (!txtaittekiyo[e.Index].getAcEditable()) return false;

		String s = txtaittekiyo[e.Index].getText();
		if (s != null && CSjis.AcTrim(s).length() > 0) return false;

		if (KakuLine != null && PreLine != null &&
				PreLine.Aite.TekiyoText != null && PreLine.Aite.TekiyoText.length() > 0) {
			KakuLine.Aite.TekiyoText = PreLine.Aite.TekiyoText;
			KakuLine.Aite.TekiyoID = PreLine.Aite.TekiyoID;
			KakuLine.Aite.Tekiyo = PreLine.Aite.Tekiyo;

			txtaittekiyo[e.Index].setText(KakuLine.Aite.TekiyoText);
			// The description may be free text with no reference record, so the record is set only
			// when present.
			if (KakuLine.Aite.Tekiyo != null)
				txtaittekiyo[e.Index].setRefRec(KakuLine.Aite.Tekiyo);

			return true;
		}
		return false;
	}

	// Copies the previous line's counter-side tax category into an empty field
	private boolean copyPretxtaitzeikbn(SyreLiaEvent e, 	
										CChoboLine KakuLine,
								 		CChoboLine PreLine) {
   		if (!txtaitzeikbn[e.Index].getAcEditable()) return false;

		String s = txtaitzeikbn[e.Index].getText();
		if (s != null && CSjis.AcTrim(s).length() > 0) return false;

		if (KakuLine != null && PreLine != null &&
				PreLine.Aite.ZeiKbn != null && PreLine.Aite.ZeiKbnID != null && PreLine.Aite.ZeiKbnID.length() > 0) {
			KakuLine.Aite.ZeiKbn = PreLine.Aite.ZeiKbn;
			KakuLine.Aite.ZeiKbnID = PreLine.Aite.ZeiKbnID;

			txtaitzeikbn[e.Index].setText(KakuLine.Aite.ZeiKbn.HyojiMeisho);
			txtaitzeikbn[e.Index].setRefRec(KakuLine.Aite.ZeiKbn);

			return true;
		}
		return false;
	}

   	// Copies the whole previous line into the current line
   	protected void CopyPreLine(){
		if (CurrentIndex < 0) return;
		if (!isModifiableMode()) return;

		// MyArray is indexed by absolute line, so the visible row is offset by the top line. For
		// example, TopIndex 10 and CurrentIndex 2 give line 12, which copies from line 11.
		int idx = CurrentIndex + TopIndex[Bodysu];
		CChoboLine Line = null;
		// The first line has no previous line, so Line stays null and isLineModifiable decides on
		// null.
		if ((idx > MyArray.getMinIndex()) && (idx <= MyArray.getMaxIndex())) 
			Line = MyArray.get(idx);
		if (!isLineModifiable(Line)) return;

		// The line is marked modified and stored before both redisplays, so the screen shows the
		// stored copy.
		if (setPreLineItems(Line, (CChoboLine)MyArray.get(idx - 1))) {
			setModified(true);
			MyArray.update(idx);
			dispContents(TopIndex[Bodysu]);
			dispZankn(TopIndex[Bodysu]);
		}
	}

	private boolean setPreLineItems(CChoboLine NewLine, CChoboLine PreLine) {
		if (PreLine == null || PreLine.isBlank()) return false;

		if (PreLine.DenDate != null)
			NewLine.DenDate = (CDateRec)PreLine.DenDate.clone();
		
		// Both sides are cloned so that later edits to the new line leave the previous line
		// unchanged.
		NewLine.Aite = (CShiwake)PreLine.Aite.clone();
		NewLine.Ji = (CShiwake)PreLine.Ji.clone();
		NewLine.isReversed = PreLine.isReversed;
		// setup and consistencyCheck run on the copied data before the counter-side account is
		// cleared below.
		NewLine.setup();
		NewLine.consistencyCheck();
		// When the counter side isShokuchi, its account is not carried over and must be entered
		// again.
		if (NewLine.Aite.isShokuchi()) {
			NewLine.Aite.KamokuID = "";
			NewLine.Aite.Kamoku = null;
		}

		// The copy is a new entry, so it drops the voucher identity
		if (NewLine.getStatus() == 3) {
			NewLine.DenNo = 0;
			NewLine.DenpyoCD = -1;
			NewLine.isKessan = false;
		}

		return true;
	}

    private void meiToroku_actionPerformed(ActionEvent e){
		btnF8_actionPerformed(null);
    }
    private void meiDelete_actionPerformed(ActionEvent e){
		// The delete works on MyArray's current line, so the absolute index is set first. On
		// failure the message is shown and the screen is not redrawn.
		MyArray.setCurrentIndex(TopIndex[Bodysu] + CurrentIndex);
		try {
			MyArray.getDenpyo(0, ExecMode == 2);
			MyArray.deleteDenpyo();
		}
		catch (CAcException ex) {
			CMsgBox.show(this, ex);
			return;
		}

		dispContents(TopIndex[Bodysu]);
    }
    private void meiPrint_actionPerformed(ActionEvent e){
		btnF11_actionPerformed();
    }
    private void meiRefresh_actionPerformed(ActionEvent e){
		Refresh();
    }

	protected void setRefArrays() {
		KamokuArray = CRefTables.getKamoku();
		TekiyoArray = CRefTables.getTekiyo(2);
		ZeikbnArray = CRefTables.getZeiKbn();
	}

    private void meiClose_actionPerformed(ActionEvent e){
		btnF12_actionPerformed(null);
    }
    
    private void meiCopy_actionPerformed(ActionEvent e){
		lineCopy(true);
    }
    private void meiPaste_actionPerformed(ActionEvent e){
		linePaste(true);
    }
    private void meiTrim_actionPerformed(ActionEvent e){
		lineCut(true);
    }

    private void meiLineIns_actionPerformed(ActionEvent e){
		btnF2_actionPerformed(null);
    }
    private void meiLineDel_actionPerformed(ActionEvent e){
		btnF3_actionPerformed(null);
    }

    private void meiTorikeshi_actionPerformed(ActionEvent e){
		btnF7_actionPerformed(null);
    }
    
    private void meiFusen_actionPerformed(ActionEvent e){
		btnF11_actionPerformed(null);
    }
    private void meiTeikei_actionPerformed(ActionEvent e){
		btnF6_actionPerformed(null);
    }
    private void meiTorokuDentemp_actionPerformed(ActionEvent e){
		btnF6_actionPerformed();
    }

	private void meiHyoji_actionPerformed(ActionEvent e){
		dispData(3, btnHyoji).requestFocus();
	}

    private void meiKensaku_actionPerformed(ActionEvent e){
       	tgbKensaku_open().requestFocus();
    }
    private void meiKoushin_actionPerformed(ActionEvent e){
       	btnKoushin_entered().requestFocus();
    }
    private void meiTsuika_actionPerformed(ActionEvent e){
       	btnTsuika_entered().requestFocus();
    }
    private void meiMidasi_actionPerformed(ActionEvent e){
      	btnF5_actionPerformed(null);
    }
    private void meiMotoden_actionPerformed(ActionEvent e){
       	btnF9_actionPerformed(null);
    }

	private void meiFusenUp_actionPerformed(ActionEvent e){
        btnFusenup_actionPerformed(e);
	}
    private void meiFusenDown_actionPerformed(ActionEvent e){
        btnFusendown_actionPerformed(e);
    }

	private void meiHelp_actionPerformed(ActionEvent e){
		btnF1_actionPerformed(null);
	}
	private void meiVersion_actionPerformed(ActionEvent e){
	}
    
    protected void meiDefBumon_actionPerformed(ActionEvent e){
 		super.meiDefBumon_actionPerformed(e);
 		// The flag is set after the base handler so it overrides anything the base handler left.
 		setExDefBumon(true);
   }

	protected boolean onBodyEndShori(int Target, int MoveType){
		return onBodyEndShori(Target, MoveType, MyArray.getMinIndex(), MyArray.getMaxIndex());
	}
	
	protected void onChangedShori(SyreLiaEvent e){
		if (e.Index >= 0) {
			setModified(true);
			btnControl();
		}
	}

	protected void onConfirmShori(SyreLiaEvent e){
		MyArray.hello();
		NextCompo = null;
		int LineNo = TopIndex[Bodysu]+e.Index;
        int min = MyArray.getMinIndex(), max = MyArray.getMaxIndex();
        // Detail rows
		if(e.Index >= 0 &&
			LineNo >= min && LineNo < max) {
			CChoboLine Line = (CChoboLine)MyArray.get(LineNo);
            
            boolean bZencopy = MenuFrm.isItemCopy(11);
            boolean bZenDateCopy = MenuFrm.isDateCopy(11);

            // Enter on an empty field copies the value from the previous line
            boolean bCop = false;
			if (isModifiableMode()
					&& e.Command.equals("ENTER")
					&& (bZencopy || (e.Source == txtdendt && bZenDateCopy))
					&& !e.isWithAltKey()) {
				// LineNo > min guarantees that LineNo - 1 is a real previous line. The outer check
				// already keeps LineNo below max.
				if ((LineNo > MyArray.getMinIndex()) && (LineNo <= MyArray.getMaxIndex())) {
					CChoboLine KakuLine = (CChoboLine)MyArray.get(LineNo);
					CChoboLine PreLine = (CChoboLine)MyArray.get(LineNo - 1);
						
					// Source is the whole field array, not one field; e.Index picks the row within
					// it.
					if (e.Source == txtdendt)
				   		bCop = copyPretxtdendt(e, KakuLine, PreLine);
					else if (e.Source == txtjihkamoku)
				   		bCop = copyPretxthkamoku(e, KakuLine, PreLine);
					else if (e.Source == txtjibumon)
				   		bCop = copyPretxtjibumon(e, KakuLine, PreLine);
					else if (e.Source == txtjitorihiki)
				   		bCop = copyPretxtjitorihiki(e, KakuLine, PreLine);
					else if (e.Source == txttekiyo)
				   		bCop = copyPretxttekiyo(e, KakuLine, PreLine);
					else if (e.Source == txtzeikbn)
				   		bCop = copyPretxtzeikbn(e, KakuLine, PreLine);
					else if (e.Source == txtaitkamoku)
				   		bCop = copyPretxtaitkamoku(e, KakuLine, PreLine);
					else if (e.Source == txtaithkamoku)
				   		bCop = copyPretxtaithkamoku(e, KakuLine, PreLine);
					else if (e.Source == txtaitbumon)
				   		bCop = copyPretxtaitbumon(e, KakuLine, PreLine);
					else if (e.Source == txtaittekiyo)
						bCop = copyPretxtaittekiyo(e, KakuLine, PreLine);
					else if (e.Source == txtaitzeikbn)
						bCop = copyPretxtaitzeikbn(e, KakuLine, PreLine);
					else if (e.Source == txtaittorihiki)
						bCop = copyPretxtaittorihiki(e, KakuLine, PreLine);
				}
			}

			if (e.Source == txtdendt){
				checktxtdendt(e, Line, bCop);
				dispMeisaiCheck(e.Index, Line);
			}
			else if (e.Source == txtjihkamoku)
                checktxtjihkamoku(e, Line, bCop);
            else if(e.Source == txtjibumon)
                checktxtjibumon(e, Line, bCop);
           	else if (e.Source == txtjitorihiki)
                checktxtjitorihiki(e, Line, bCop);
            else if(e.Source == txttekiyo){
                // The description check may change bCop, which then drives the update below.
                bCop = checktxttekiyo(e, Line, bCop);
            }
            else if(e.Source == txtzeikbn){
                checktxtzeikbn(e, Line, bCop);
            }
            else if(e.Source == txtaitkamoku){
                checktxtaitkamoku(e, Line, bCop);
            }
            else if(e.Source == txtaithkamoku){
                checktxtaithkamoku(e, Line, bCop);
            }
            else if(e.Source == txtaitbumon){
                checktxtaitbumon(e, Line, bCop);
            }
            else if(e.Source == txtaittorihiki){
                checktxtaittorihiki(e, Line, bCop);
            }
            else if(e.Source == txtaittekiyo){
				bCop = checktxtaittekiyo(e, Line, bCop);
				NextCompo = getNextCompoForKingaku(e.Source, e.Index);
            }
            else if(e.Source == txtaitzeikbn){
            	// Focus jumps to the amount field only when the tax category passes its check.
            	if ( checktxtaitzeikbn(e, Line, bCop) ) {
                	NextCompo = getNextCompoForKingaku(e.Source, e.Index);
                }
            }
            else if(e.Source == txtnyukn){
                checktxtkingaku(e, Line, false, bCop);
            }
            else if(e.Source == txtnyuzeikn){
                checktxtzeikn(e, Line, false, bCop);
            }
            else if(e.Source == txtshukn){
                checktxtkingaku(e, Line, true, bCop);
            }
            else if(e.Source == txtshuzeikn){
                checktxtzeikn(e, Line, true, bCop);
            }
            // Enter on the last amount field of a filled row moves to the next row's date
            if(e.Index >= 0 &&
            	e.Command.equals("ENTER")) {
				// Enter moves on only from the last editable field of a side: the amount when its
				// tax field is locked, otherwise the tax field. It moves only when that side's
				// amount is filled in.
				boolean bEnter = (e.Source == txtnyukn && !txtnyuzeikn[e.Index].getAcEditable()) ||
						(e.Source == txtnyuzeikn && txtnyuzeikn[e.Index].getAcEditable());

				if (bEnter) {
	                if(!isBlank(txtnyukn[e.Index])){
		           		// On the bottom visible row, the view scrolls down one line and focus
		           		// stays on the bottom row's date field.
		           		if(e.Index == MaxMeisai - 1){
							dispContents(TopIndex[Bodysu] + 1);
	                        NextCompo = txtdendt[MaxMeisai - 1];
		                }else{
	                        NextCompo = txtdendt[CurrentIndex + 1];
		                }
		            }
				}
				else {
					bEnter = (e.Source == txtshukn && !txtshuzeikn[e.Index].getAcEditable()) ||
							 (e.Source == txtshuzeikn && txtshuzeikn[e.Index].getAcEditable());
					if (bEnter) {
						if(!isBlank(txtshukn[e.Index])){
							if(e.Index == MaxMeisai - 1){
								dispContents(TopIndex[Bodysu] + 1);
								NextCompo = txtdendt[MaxMeisai - 1];
							}else{
								NextCompo = txtdendt[CurrentIndex + 1];
							}
						}
					}
				}
            }

            // A copied value counts as a change even if the field reported none. Changes reported
            // by txtzankn never trigger an update.
            if (bCop ||
            		(e.ChangeFlg && (e.Source != txtzankn))) {
				setModified(true);
				MyArray.update(LineNo);
				dispZankn(TopIndex[Bodysu]);
            }
        }
        // Header items
		else {
			// Header text fields that report no change are ignored, so no check runs and no field
			// is cleared.
			if (e.Source instanceof CAcText && !havechangedHeaderItems(e.ChangeFlg)) return;

			if (e.Source == txtSttdendt || e.Source == txtEnddendt) {
		    	boolean _Changed = checkHeaderDate(e.Source);
				// checkHeaderDate always runs, but header items are reset only when the event
				// reports a change. _Changed tells resetHeaderItems whether the dates themselves
				// moved.
				if (e.ChangeFlg) resetHeaderItems(_Changed);

				setNyuryokuBtnEnabled();
   			}
			if(e.Source == txtHeaderKamoku)  
				checkHeaderKamoku(e);
			else if(e.Source == txtHeaderHKamoku){
				checkHeaderHKamoku(e);
			}
			else if(e.Source == txtHeaderBumon){
				checkHeaderBumon(e);
			}
            else if(e.Source == txtHeaderTorihiki){
				checkHeaderTorhiki(e);
			}
		}
	}

	// Picks the amount field that receives focus after the counter-side fields
	private JComponent getNextCompoForKingaku(Object Src, int r) {
		if (Src == txtaittekiyo) {
			if (!txtaitzeikbn[CurrentIndex].getAcEditable() &&
				!txtaittorihiki[CurrentIndex].getAcEditable()) {
				return isLeftKinYuko(r) ? txtnyukn[CurrentIndex] : txtshukn[r];
			}
		}
		else if (Src == txtaitbumon) {
			if (!txtaitzeikbn[CurrentIndex].getAcEditable())
				return isLeftKinYuko(r) ? txtnyukn[CurrentIndex] : txtshukn[r];
		}
		else if (Src == txtaitzeikbn || Src == txtaittorihiki) {
			return isLeftKinYuko(r) ? txtnyukn[CurrentIndex] : txtshukn[r];
		}
		
		// A null result means the caller keeps its own next focus.
		return null;
	}
	
	// Whether the description's account pairing points to the left amount column
	private boolean isLeftKinYuko(int r) {
		CChoboLine Line = MyArray.get(TopIndex[Bodysu]+r);	

		// A line without a description record defaults to the left amount column.
		if (Line.Ji.Tekiyo == null) return true;

		CKamokuRec DebitKmk = null;
		CKamokuRec CreditKmk = null;

		// For choho type 100 the own side is always the debit. Otherwise debit and credit follow
		// the own account's isKarikata, so Ji.Kamoku must not be null here.
		if (getChoboType() == 100) {
			DebitKmk = Line.Ji.Kamoku;
			CreditKmk = Line.Aite.Kamoku;
		}
		else {
			DebitKmk = Line.Ji.Kamoku.isKarikata() ? Line.Ji.Kamoku : Line.Aite.Kamoku;
			CreditKmk = Line.Ji.Kamoku.isKarikata() ? Line.Aite.Kamoku : Line.Ji.Kamoku;
		}
		
		// A description matching (debit, credit) selects the left column and one matching (credit,
		// debit) selects the right. No match falls back to left.
		if (Line.Ji.Tekiyo.isMatchKamoku(
		 		DebitKmk == null ? null : DebitKmk.ID,
		 		CreditKmk == null ? null : CreditKmk.ID)) return true;
		else if (Line.Ji.Tekiyo.isMatchKamoku(
		 		CreditKmk == null ? null : CreditKmk.ID,
		 		DebitKmk == null ? null : DebitKmk.ID))	return false;
		else return true;
	}

	protected void checkHeaderKamoku(SyreLiaEvent e) {
		CKamokuRec Kmk;

		int Msg;
		Msg = -1;

    	Kmk = (CKamokuRec)txtHeaderKamoku.getRefRec();

 		if(Msg == -1 && Kmk==null){
			Msg = 7;
 		}
  		// The Msg == -1 guard skips this range check when Kmk is null.
  		if(Msg == -1 && !Kmk.inRange(HeaderSttDate)){
			Msg = 176;
	   	}

 		if (Msg == -1){
 			setHeaderKamoku(Kmk);
 			// Sub-account, department and business partner are cleared only on a real change, and
 			// only where the new account no longer allows them at the start date.
 			if (e.ChangeFlg) {
  				settxtHeaderHojo(null);

           		CKamokuRec Kamoku = (CKamokuRec)HeaderKamoku;
           		if (!Kamoku.hasBumon(HeaderSttDate)) {
  	            	settxtHeaderBumon(null);
 	          	}
  				if (!hasTorihiki((CKamokuRec)HeaderKamoku, (CHojokamokuRec)HeaderHKamoku)) {
  					settxtHeaderTorihiki(null);
  				}
 			}
 			setHeaderHojoBumonToriEnabled(HeaderKamoku, HeaderHKamoku);
 			
 			// The extra default-department flag is cleared before the default department is
 			// applied to the header.
 			setExDefBumon(false);
 			setDefBumonOnHeaderBumon();
 		}
 		else{
 			// An invalid account clears the sub-account and department as well and disables their
 			// fields.
 			settxtHeaderKamoku(null);
  			settxtHeaderHojo(null);
  			settxtHeaderBumon(null);
			setHeaderHojoBumonToriEnabled(null, null);
 			setErrMsgLabel(txtHeaderKamoku, CMessages.getMessage(Msg));
		}
	}

	private void checkHeaderHKamoku(SyreLiaEvent e) {
		// Accounts without sub-accounts always leave the sub-account empty.
		if (HeaderKamoku == null || !((CKamokuRec)HeaderKamoku).hasHojokamoku()) {
			settxtHeaderHojo(null);
		}
		else {
			CHojokamokuRec Kmk = (CHojokamokuRec)txtHeaderHKamoku.getRefRec();
		
			int Msg = -1;
	  		if(Msg == -1 && Kmk==null){
				Msg = 7;
	 		}
	  		if(Msg == -1 && !Kmk.inRange(HeaderSttDate)){
				Msg = 176;
		   	}
			
			if (Msg == -1) {
				setHeaderHKamoku(txtHeaderHKamoku.getRefRec());
			}
			else {
				settxtHeaderHojo(null);
				setErrMsgLabel(txtHeaderHKamoku, CMessages.getMessage(Msg));
			}			
		}
		// The business partner is rechecked on every sub-account event, valid or not.
		if (!hasTorihiki((CKamokuRec)HeaderKamoku, (CHojokamokuRec)HeaderHKamoku)) {
			settxtHeaderTorihiki(null);	
		}
		setHeaderHojoBumonToriEnabled((CKamokuRec)HeaderKamoku, (CHojokamokuRec)HeaderHKamoku);		
	}

	private void checkHeaderBumon(SyreLiaEvent e) {
		if (HeaderKamoku == null || !((CKamokuRec)HeaderKamoku).hasBumon(HeaderSttDate)) {
			settxtHeaderBumon(null);
			// Clearing the department also clears any business partner.
			if (HeaderTorihiki != null) settxtHeaderTorihiki(null);
		}
		else {
			CBumonRec Kmk = (CBumonRec)txtHeaderBumon.getRefRec();
		
			int Msg = -1;
	  		if(Msg == -1 && Kmk==null){
				Msg = 7;
	 		}
	  		if(Msg == -1 && !Kmk.inRange(HeaderSttDate)){
				Msg = 176;
		   	}
			
			if (Msg == -1) {
				setHeaderBumon(txtHeaderBumon.getRefRec());
			}
			else {
				settxtHeaderBumon(null);
				if (HeaderTorihiki != null) settxtHeaderTorihiki(null);
				setErrMsgLabel(txtHeaderBumon, CMessages.getMessage(Msg));
			}			
		}
	}

	private void checkHeaderTorhiki(SyreLiaEvent e) {
		if (!hasTorihiki((CKamokuRec)HeaderKamoku, (CHojokamokuRec)HeaderHKamoku)) {
			settxtHeaderTorihiki(null);	
		}
		else {
			CBzTorihikisakiRec Kmk = (CBzTorihikisakiRec)txtHeaderTorihiki.getRefRec();
		
			int Msg = -1;
	  		if(Kmk==null){
				Msg = 7;
	 		}
	  		if(Msg == -1 && !Kmk.inRange(HeaderSttDate)){
				Msg = 176;
		   	}
			
			if (Msg == -1) {
				setHeaderTorihiki(txtHeaderTorihiki.getRefRec());
			}
			else {
				settxtHeaderTorihiki(null);
				setErrMsgLabel(txtHeaderTorihiki, CMessages.getMessage(Msg));
			}			
		}
	}

}
