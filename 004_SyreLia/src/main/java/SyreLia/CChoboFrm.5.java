package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CChoboLine;
import AcData.CChoboLineArray;
import AcData.CDenpyoTemplateConverter;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CDenpyoTemplateMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CTekiyoMst;
import AcMenu.CFrameLink;

import AcMst.CMstDenpyoTemplateDetailFrm;

import CmData.CAcException;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CSjis;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class CChoboFrm extends CSyreLiaFrm {
  protected CChoboLineArray    MyArray;           // 帳簿入力データ配列
  protected CDateRec           HeaderSttDate;     // ヘッダ部＞開始日
  protected Object             HeaderKamoku;      // ヘッダ部＞勘定科目
  protected CAcNendoInfo       NendoInfo = CAcNendoInfo.getAcNendoInfo();
  protected CCmSelInfo         DetailsSelInfo=null ;
  protected boolean            isTorihikiZankanri = CAppInfo.getAppInfo().TorihikiZanKanri;

  CAcText       txtSttdendt    = new CAcText();                // 開始日

  CAcRefText[]  txtdendt = new CAcRefText[MaxMeisai];         // 日付
  CAcRefText[]  txtaitkamoku = new CAcRefText[MaxMeisai];     // 相手勘定科目
  CAcRefText[]  txtaithkamoku= new CAcRefText[MaxMeisai];     // 相手補助科目
  CAcTekiyoText[] txttekiyo  = new CAcTekiyoText[MaxMeisai];  // 摘要
  CAcRefText[]  txtaitbumon  = new CAcRefText[MaxMeisai];     // 相手部門
  CAcRefText[]  txtzeikbn    = new CAcRefText[MaxMeisai];     // 税区分
  CAcRefText[]  txtjibumon   = new CAcRefText[MaxMeisai];     // 自部門
  CAcRefText[]  txtjihkamoku = new CAcRefText[MaxMeisai];     // 自補助科目
  /**
   * These arrays are built while the instance initialises, so isTorihikiZankanri must stay
   * declared above them; declared below, it would still read false here and always produce
   * CAcTekiyoText arrays.
   */
  CAcRefText[] txtjitorihiki=isTorihikiZankanri?new CAcRefText[MaxMeisai]:new CAcTekiyoText[MaxMeisai];   //自取引先
  CAcRefText[] txtaittorihiki=isTorihikiZankanri?new CAcRefText[MaxMeisai]:new CAcTekiyoText[MaxMeisai];  //相手取引先

  private boolean UpFromMenu=true;
  private    COCRImageFrame ImageFrame = null;  //イメージフレーム

  private CMstDenpyoTemplateDetailFrm mMstDenpyoTemplatefrm;
  private CFrameLink mDenpyoTemplateMstFrameLink;

	/**
	 * Walks back from line to the first non-blank line that has a date. If lines 3 and 4 are blank
	 * and line 2 has a date, line 4 gets line 2's date. A line outside the array, or no dated
	 * line, gives HeaderSttDate.
	 */
	private CDateRec getDenDateForNewLine(int line) {
		int minIndex=MyArray.getMinIndex();
		int maxIndex=MyArray.getMaxIndex();
		if (line<minIndex || line>maxIndex) return HeaderSttDate;
		
		for (int i=line;i>=minIndex;i--) {
			CChoboLine chobo=MyArray.get(i);
			if (!chobo.isBlank() && chobo.DenDate!=null) return chobo.DenDate;
		}
		return HeaderSttDate;
	}

	protected void btnF6_actionPerformed() {
		   int lineIndex=TopIndex[Bodysu];
		   // With no focused row, the top visible line is used.
		   if(CurrentIndex>=0) lineIndex=CurrentIndex+TopIndex[Bodysu];
		   CChoboLine choboLine=MyArray.get(lineIndex);
		   
		   // Only one template window at a time; a second press while it is showing does nothing.
		   if(mDenpyoTemplateMstFrameLink != null && mDenpyoTemplateMstFrameLink.isShowing())return;

		   mDenpyoTemplateMstFrameLink = new CFrameLink(this);
		   
		   /* 入力データ抽出 */
		   CDenpyoTemplateMst data = CDenpyoTemplateConverter.toDenpyoTemplateMst(choboLine, getChoboType()==100, MyArray.getZeiMarume());
		   /* 伝票テンプレート画面を起動 */
			try {
				mMstDenpyoTemplatefrm = new CMstDenpyoTemplateDetailFrm(data, COperationInfo.getPgID(this), (resizer==null?null:(CResizer)resizer.clone()));
				mDenpyoTemplateMstFrameLink.show(mMstDenpyoTemplatefrm);
			} catch (Exception e) {
				getCurrentCompo().requestFocus();
				return;
			}
		   getCurrentCompo().requestFocus();
	}

    @Override
    protected void addTekiyoMyArray(CTekiyoMst t) throws CAcException{
		try {
			MyArray.addTekiyo(t);
		}
		catch (CAcException e) {
		    throw e;
		}
    	
    }
	@Override
	protected CHojokamokuRec addHojokamokuMyArray(CHojokamokuMst h) throws CAcException{
		CHojokamokuRec rec=null;
		try {
			// CurrentField is compared by array identity. On the counterpart sub-account column,
			// the entry goes under that row's counterpart account; anywhere else, under the header
			// account.
			if(CurrentField == txtaithkamoku) rec=MyArray.addHojokamoku(txtaitkamoku[CurrentIndex].getRefRec().ID,h);
			else rec=MyArray.addHojokamoku(((CKamokuRec)HeaderKamoku).ID,h);
		}
		catch (CAcException e) {
		    throw e;
		}
		return rec;
    }
	@Override
	protected CBzTorihikisakiRec addBzTorihikisakiMyArray(CBzTorihikisakiMst b) throws CAcException{
		CBzTorihikisakiRec rec=null;
		try {
			rec=MyArray.addBzTorihikisaki(b);
		}
		catch (CAcException e) {
		    throw e;
		}
		return rec;
    }

	protected void btnF7_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		if (!assureModify()) return;
    	releaseLock();
    	setClearScreen();
    	txtSttdendt.requestFocus();
	}

	protected boolean preConfirm(){
		clearSelectedLine();
	    putBackfocus();
	    return finalCheck();
    }

	protected void afterConfirm(){

		    // Cleared first so an exception left over from an earlier save is not reported again.
		    CatchEx=null;
            setAiteKingaku();
	        setWaitCursor();
	        Object value [] =new Object[1];
	        this.getCurrentCompo().requestFocus();
	        // execute only records a CAcException in CatchEx. The result is checked after go()
	        // returns.
	        new CAcWait(this,CMessages.getMessage(58),null){
	            public void execute(){
	            	try{
						if (!MyArray.update()) dispContents(TopIndex[Bodysu]);
	            	}catch(CAcException excpt){
						CatchEx=excpt;
						return;
	            	}
	            }
	        }.go();
         value =null;
	     if(CatchEx!=null){
	        setNormalCursor();
	        CMsgBox.show(this,CatchEx);
	        this.getCurrentCompo().requestFocus();
	        return;
	     }
	     setNormalCursor();

	     // A negative CurrentIndex means no row has focus, so the top visible line is used
	     // instead.
	     int index = CurrentIndex<0?TopIndex[Bodysu]:TopIndex[Bodysu]+CurrentIndex;
	     // The current index is set before sort and read back after it, so the redisplay follows
	     // the position that sort leaves as current.
	     MyArray.setCurrentIndex(index);
	     MyArray.sort();
	     getScrIndexReDisp(MyArray.getCurrentIndex());
	     setModified(false);
	     // The saved draft is deleted only when this screen was opened from the menu.
	     if(UpFromMenu) CChoboLineArray.deleteSavedXml(CLoginInfo.getLoginInfo(),getChoboType());
	}

	@Override
	protected void btnF8_actionPerformed(ActionEvent e) {
		 if(!preConfirm()) return;
         String msg = "";
		 if(CMsgBox.show(this,51,msg,48)==1){
		 	afterConfirm();
		 }else{
		    this.getCurrentCompo().requestFocus();
		 }
	}

	protected void btnF9_actionPerformed(ActionEvent e) {
		  clearSelectedLine();
		  if(CurrentIndex>=0)
			{
			 // With Shift held, the image frame opens. Otherwise the focused row's original slip
			 // is shown. Without a focused row, nothing happens.
			 if(IsShiftPressed) {
				 btnF9_actionPerformed(); // 拡張モード→伝票OCR表示
			 } else {
				 showMotoden(CurrentIndex+TopIndex[Bodysu]);
			 }
			}
	}
	protected void btnF9_actionPerformed() {
		showImageFrame();
        getCurrentCompo().requestFocus();
    }
	private void showImageFrame() {
		long dencd=-1;
        if(isViewEnabled()) {
        	// dencd stays -1 when viewing is disabled or the line has no source.
        	CChoboLine ac=MyArray.get(CurrentIndex+TopIndex[Bodysu]);
        	if((ac==null?null:ac.getSource())!=null) dencd=ac.DenpyoCD;
        }
        if(ImageFrame==null) {
        	ImageFrame=new COCRImageFrame(this);
        	ImageFrame.addWindowListener(new WindowListener() {
				@Override
				public void windowOpened(WindowEvent e) {}
				@Override
				public void windowIconified(WindowEvent e) {}
				@Override
				public void windowDeiconified(WindowEvent e) {}
				@Override
				public void windowDeactivated(WindowEvent e) {}
				@Override
				public void windowClosing(WindowEvent e) {}
				@Override
				public void windowClosed(WindowEvent e) {
					// Dropping the reference makes the next call build a new frame instead of
					// reusing a closed one.
					ImageFrame=null;
				}
				@Override
				public void windowActivated(WindowEvent e) {}
        	});
        }
        // The frame is shown again only when hidden or showing a different slip.
        if(!ImageFrame.isVisible() || ImageFrame.getDenpyoCD()!=dencd) ImageFrame.show(dencd,true);
	}

	@Override
	protected void btnF10_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		this.getCurrentCompo().requestFocus();
	}

	protected void btnF11_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		// The Shift variant runs even with no focused row. The plain variant needs one.
		if(IsShiftPressed) {
			btnF11_actionPerformed();
		} else {
			if(CurrentIndex>=0) showFusen(CurrentIndex+TopIndex[Bodysu]);
		}
	}
	protected void btnF12_actionPerformed(ActionEvent e){
        int retcd=1;
        if(IsModified){
		    retcd=CMsgBox.show(this,247,"",3120,false);
     		if(retcd==1){
     		   if(!preConfirm()) return;
     		   afterConfirm();
     		   // Still modified after saving means the update did not go through, so the window
     		   // stays open.
     		   if(IsModified) return;
     		}else if(retcd==7){
     			if(CMsgBox.show(this,264,"",48)==2){
     				getCurrentCompo().requestFocus();
     				return;
     			}
     			if (!assureOverWrite()){
     				setModified(true);
     				getCurrentCompo().requestFocus();
     				return;
     			}
     			// The flag is cleared before saving, so the window closes even if saveXml throws.
     			setModified(false);
 			    try {
 				MyArray.saveXml(CLoginInfo.getLoginInfo(),getChoboType(),getSelInfo(),DetailsSelInfo);
 			    } catch (Exception ex) {
 			    	System.out.println("ex"+ex);
 			        ex.printStackTrace();
 			    }
     		}else if(retcd==8){
        		setModified(false);
     		}else{
        		setModified(true);
        		getCurrentCompo().requestFocus();
        		return;
     		}
		}
		dispose();
	}
	private boolean assureOverWrite() {
		// The saved time is checked only when not opened from the menu. Any exception while
		// checking allows the overwrite.
		if (!UpFromMenu){
		    try {
		    	CDateTime xmlDate=CChoboLineArray.getSavedXmlTime(CLoginInfo.getLoginInfo(),getChoboType());
		    	if (xmlDate!=null){
		    		int retcd=CMsgBox.show(this,292,"前回保存日時："+xmlDate.toString("yyyy/MM/dd HH:mm:ss"),48);
		    		if (retcd!=2) return true;
		    		else return false;
		    	}
			} catch (Exception e) {
			}
		}
		return true;
	}
	protected void this_keyPressed(KeyEvent e) {
		// Key handling is bounded by the array's first and last line indexes.
		super.this_keyPressed(e, MyArray.getMinIndex(),MyArray.getMaxIndex());
   }

	///////////////////////////////////////////////////////////////////////////////////////
	protected CDateRec getCurrentLineDenDate() {
		CDateRec temp=null;
		if (CurrentIndex>=0 && txtdendt[CurrentIndex]!=null && !CSjis.AcTrim(txtdendt[CurrentIndex].getText()).equals("")) {
			temp=getDateRecFromtxtDendt();
			// チェック不正なら空
			if (temp.checkDate()!=0 || NendoInfo.checkDenDate(temp)!=0) temp=null;
		}
		return getDenDate(temp);
	}
	private CDateRec getDenDate(CDateRec dendt) {
		if (dendt!=null) return dendt;
		return HeaderSttDate;
	}
	/**
	 * The copyPre methods share one rule: they fill a field only when it is editable and blank
	 * after AcTrim, taking the value from choboLineB into choboLineA. They return true when they
	 * fill it.
	 */
	private boolean copyPretxtdendt(SyreLiaEvent e,CChoboLine choboLineA,CChoboLine choboLineB) {
		if(!txtdendt[e.Index].getAcEditable()) return false;
		String text=txtdendt[e.Index].getText();
		if(text!=null && CSjis.AcTrim(text).length()>0) return false;
		if(choboLineA!=null && choboLineB != null && choboLineB.DenDate!=null) {
			// The date is cloned so later edits to A's date do not change B's. The other copyPre
			// methods share the master records by reference.
			choboLineA.DenDate = (CDateRec)choboLineB.DenDate.clone();
			txtdendt[e.Index].setText(choboLineA.DenDate.format());
			return true;
		} else {
			return false;
		}
	}
	private boolean copyPretxthkamoku(SyreLiaEvent e,CChoboLine choboLineA,CChoboLine choboLineB) {
		if(!txtjihkamoku[e.Index].getAcEditable()) return false;
		String text=txtjihkamoku[e.Index].getText();
		if(text!=null && CSjis.AcTrim(text).length()>0) return false;
		// A sub-account is copied only when B's own account is the header account and that account
		// has sub-accounts.
		if(choboLineA!=null && choboLineB != null
				&& (CKamokuRec)HeaderKamoku!= null
				&& choboLineB.Ji.Kamoku!=null
				&& ((CKamokuRec)HeaderKamoku).hasHojokamoku()
				&& ((CKamokuRec)HeaderKamoku).ID.equals(choboLineB.Ji.Kamoku.ID)
				&& choboLineB.Ji.Hojokamoku!=null
				&& choboLineB.Ji.HojokamokuID!=null
				&& choboLineB.Ji.HojokamokuID.length()>0) {
			choboLineA.Ji.Hojokamoku = choboLineB.Ji.Hojokamoku;
			choboLineA.Ji.HojokamokuID = choboLineB.Ji.HojokamokuID;
			txtjihkamoku[e.Index].setText(choboLineA.Ji.Hojokamoku.HyojiMeisho);
			txtjihkamoku[e.Index].setRefRec(choboLineA.Ji.Hojokamoku);
			return true;
		} else {
			return false;
		}
	}
	private boolean copyPretxtjibumon(SyreLiaEvent e,CChoboLine choboLineA,CChoboLine choboLineB) {
		if(!txtjibumon[e.Index].getAcEditable()) return false;
		String text=txtjibumon[e.Index].getText();
		if(text!=null && CSjis.AcTrim(text).length()>0) return false;
		if(choboLineA!=null && choboLineB != null
				&& ((CKamokuRec)HeaderKamoku).hasBumon(getDenDate(choboLineA.DenDate))
				&& choboLineB.Ji.Bumon!=null
				&& choboLineB.Ji.BumonID!=null
				&& choboLineB.Ji.BumonID.length()>0) {
			choboLineA.Ji.Bumon = choboLineB.Ji.Bumon;
			choboLineA.Ji.BumonID = choboLineB.Ji.BumonID;
			txtjibumon[e.Index].setText(choboLineA.Ji.Bumon.HyojiMeisho);
			txtjibumon[e.Index].setRefRec(choboLineA.Ji.Bumon);
			return true;
		} else {
			return false;
		}
	}
	private boolean copyPretxtjitorihiki(SyreLiaEvent e,CChoboLine choboLineA,CChoboLine choboLineB) {
		if(!txtjitorihiki[e.Index].getAcEditable()) return false;
		String text=txtjitorihiki[e.Index].getText();
		if(text!=null && CSjis.AcTrim(text).length()>0) return false;
		if(choboLineA!=null && choboLineB != null
				&& hasTorihiki((CKamokuRec)HeaderKamoku, choboLineA.Ji.Hojokamoku)
				&& (choboLineB.Ji.BzTorihiki!=null || choboLineB.Ji.BzTorihikiText!=null)
				) {
			boolean canConvert=true;
			// With balance management, the partner must exist and be in range for A's date;
			// otherwise nothing is copied.
			if(isTorihikiZankanri && (choboLineB.Ji.BzTorihiki==null
					|| !choboLineB.Ji.BzTorihiki.inRange(getDenDate(choboLineA.DenDate)))) canConvert=false;
			if(canConvert) {
				if(isTorihikiZankanri) {
					choboLineA.Ji.BzTorihiki = choboLineB.Ji.BzTorihiki;
					choboLineA.Ji.BzTorihikiID = choboLineB.Ji.BzTorihikiID;
					choboLineA.Ji.BzTorihikiText = choboLineB.Ji.BzTorihikiText;
				} else {
					choboLineA.Ji.BzTorihiki = null;
					choboLineA.Ji.BzTorihikiID = null;
					choboLineA.Ji.BzTorihikiText = choboLineB.Ji.BzTorihikiText;
				}
				if(choboLineA.Ji.BzTorihiki!=null) {
					txtjitorihiki[e.Index].setText(choboLineA.Ji.BzTorihikiText);
					txtjitorihiki[e.Index].setRefRec(choboLineA.Ji.BzTorihiki);
				} else {
					txtjitorihiki[e.Index].setText(choboLineA.Ji.BzTorihikiText);
					txtjitorihiki[e.Index].setRefRec(null);
				}
			}
			// True is returned once the preconditions hold, even when the date range blocks the
			// copy.
			return true;
		} else {
			return false;
		}
	}
	private boolean copyPretxtaittorihiki(SyreLiaEvent e,CChoboLine choboLineA,CChoboLine choboLineB) {
		if(!txtaittorihiki[e.Index].getAcEditable()) return false;
		String text=txtaittorihiki[e.Index].getText();
		if(text!=null && CSjis.AcTrim(text).length()>0) return false;
		if(choboLineA!=null && choboLineB != null
				&& hasTorihiki(choboLineA.Aite.Kamoku, choboLineA.Aite.Hojokamoku)
				&& (choboLineB.Aite.BzTorihiki!=null || choboLineB.Aite.BzTorihikiText!=null)
				) {
			boolean canConvert=true;
			// The same range rule applies as for the own-side partner, checked against A's
			// counterpart account and sub-account.
			if(isTorihikiZankanri && (choboLineB.Aite.BzTorihiki==null
					|| !choboLineB.Aite.BzTorihiki.inRange(getDenDate(choboLineA.DenDate)))) canConvert=false;
			if(canConvert) {
				if(isTorihikiZankanri) {
					choboLineA.Aite.BzTorihiki = choboLineB.Aite.BzTorihiki;
					choboLineA.Aite.BzTorihikiID = choboLineB.Aite.BzTorihikiID;
					choboLineA.Aite.BzTorihikiText = choboLineB.Aite.BzTorihikiText;
				} else {
					choboLineA.Aite.BzTorihiki = null;
					choboLineA.Aite.BzTorihikiID = null;
					choboLineA.Aite.BzTorihikiText = choboLineB.Aite.BzTorihikiText;
				}
				if(choboLineA.Aite.BzTorihiki!=null) {
					txtaittorihiki[e.Index].setText(choboLineA.Aite.BzTorihikiText);
					txtaittorihiki[e.Index].setRefRec(choboLineA.Aite.BzTorihiki);
				} else {
					txtaittorihiki[e.Index].setText(choboLineA.Aite.BzTorihikiText);
					txtaittorihiki[e.Index].setRefRec(null);
				}
			}
			return true;
		} else {
			return false;
		}
	}
	private boolean copyPretxttekiyo(SyreLiaEvent e,CChoboLine choboLineA,CChoboLine choboLineB) {
		if(!txttekiyo[e.Index].getAcEditable()) return false;
		String text=txttekiyo[e.Index].getText();
		if(text!=null && CSjis.AcTrim(text).length()>0) return false;
		if(choboLineA!=null && choboLineB != null
				&& choboLineB.Ji.TekiyoText!=null
				&& choboLineB.Ji.TekiyoText.length()>0
				) {
			choboLineA.Ji.TekiyoText=choboLineB.Ji.TekiyoText;
			choboLineA.Ji.TekiyoID=choboLineB.Ji.TekiyoID;
			choboLineA.Ji.Tekiyo = choboLineB.Ji.Tekiyo;
			txttekiyo[e.Index].setText(choboLineA.Ji.TekiyoText);
			// Free text without a master record is copied as text only; the field's reference is
			// left as it was.
			if (choboLineA.Ji.Tekiyo != null) txttekiyo[e.Index].setRefRec(choboLineA.Ji.Tekiyo);
			return true;
		} else {
			return false;
		}
		
	}
	private boolean copyPretxtzeikbn(SyreLiaEvent e,CChoboLine choboLineA,CChoboLine choboLineB) {
		if(!txtzeikbn[e.Index].getAcEditable()) return false;
		String text=txtzeikbn[e.Index].getText();
		if(text!=null && CSjis.AcTrim(text).length()>0) return false;
		if(choboLineA!=null && choboLineB != null
				&& choboLineB.Ji.ZeiKbn!=null
				&& choboLineB.Ji.ZeiKbnID!=null
				&& choboLineB.Ji.ZeiKbnID.length()>0) {
			choboLineA.Ji.ZeiKbn = choboLineB.Ji.ZeiKbn;
			choboLineA.Ji.ZeiKbnID = choboLineB.Ji.ZeiKbnID;
			txtzeikbn[e.Index].setText(choboLineA.Ji.ZeiKbn.HyojiMeisho);
			txtzeikbn[e.Index].setRefRec(choboLineA.Ji.ZeiKbn);
			return true;
		} else {
			return false;
		}
	}
	private boolean copyPretxtaitkamoku(SyreLiaEvent e,CChoboLine choboLineA,CChoboLine choboLineB) {
		if(!txtaitkamoku[e.Index].getAcEditable()) return false;
		String text=txtaitkamoku[e.Index].getText();
		if(text!=null && CSjis.AcTrim(text).length()>0) return false;
		// 相手が諸口なら複写しない
		if(choboLineA!=null && choboLineB != null
				&& choboLineB.Aite.Kamoku!=null
				&& choboLineB.Aite.KamokuID!=null
				&& choboLineB.Aite.KamokuID.length()>0
				&& !choboLineB.Aite.isShokuchi()
				) {
			choboLineA.Aite.Kamoku = choboLineB.Aite.Kamoku;
			choboLineA.Aite.KamokuID = choboLineB.Aite.KamokuID;
			txtaitkamoku[e.Index].setText(choboLineA.Aite.Kamoku.HyojiMeisho);
			txtaitkamoku[e.Index].setRefRec(choboLineA.Aite.Kamoku);
			return true;
		} else {
			return false;
		}
		
	}
	private boolean copyPretxtaithkamoku(SyreLiaEvent e,CChoboLine choboLineA,CChoboLine choboLineB) {
		if(!txtaithkamoku[e.Index].getAcEditable()) return false;
		String text=txtaithkamoku[e.Index].getText();
		if(text!=null && CSjis.AcTrim(text).length()>0) return false;
		// A counterpart sub-account is copied only when A already has the same counterpart account
		// as B, and that account has sub-accounts.
		if(choboLineA!=null && choboLineB != null
				&& choboLineA.Aite.Kamoku!=null
				&& choboLineB.Aite.Kamoku!=null
				&& choboLineA.Aite.Kamoku.hasHojokamoku()
				&& choboLineA.Aite.Kamoku.ID.equals(choboLineB.Aite.Kamoku.ID)
				&& choboLineB.Aite.Hojokamoku!=null
				&& choboLineB.Aite.HojokamokuID!=null
				&& choboLineB.Aite.HojokamokuID.length()>0) {
			choboLineA.Aite.Hojokamoku = choboLineB.Aite.Hojokamoku;
			choboLineA.Aite.HojokamokuID = choboLineB.Aite.HojokamokuID;
			txtaithkamoku[e.Index].setText(choboLineA.Aite.Hojokamoku.HyojiMeisho);
			txtaithkamoku[e.Index].setRefRec(choboLineA.Aite.Hojokamoku);
			return true;
		} else {
			return false;
		}
	}
	private boolean copyPretxtaitbumon(SyreLiaEvent e,CChoboLine choboLineA,CChoboLine choboLineB) {
		if(!txtaitbumon[e.Index].getAcEditable()) return false;
		String text=txtaitbumon[e.Index].getText();
		if(text!=null && CSjis.AcTrim(text).length()>0) return false;
		if(choboLineA!=null && choboLineB != null
				&& choboLineA.Aite.Kamoku.hasBumon(getDenDate(choboLineA.DenDate))
				&& choboLineB.Aite.Bumon!=null
				&& choboLineB.Aite.BumonID!=null
				&& choboLineB.Aite.BumonID.length()>0) {
			choboLineA.Aite.Bumon = choboLineB.Aite.Bumon;
			choboLineA.Aite.BumonID = choboLineB.Aite.BumonID;
			txtaitbumon[e.Index].setText(choboLineA.Aite.Bumon.HyojiMeisho);
			txtaitbumon[e.Index].setRefRec(choboLineA.Aite.Bumon);
			return true;
		} else {
			return false;
		}
	}
}
