package SyreLia;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CIMEButton;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CChoboLine;
import AcData.CChoboLineArray;
import AcData.CDenpyoLink;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.SelElement.CSelBzTorihikisaki;
import AcData.SelElement.CSelChoboKessan;
import AcData.SelElement.CSelDenpyoStatus;
import AcData.SelElement.CSelKamoku;

import AcMenu.CAcMenuFrm;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CXmlIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

public class CChoboFrm extends CSyreLiaFrm {
   //--------------------------------------------------------------------
   //members
   //--------------------------------------------------------------------
   protected CChoboLineArray MyArray;

	protected CDateRec HeaderSttDate;
	protected CDateRec HeaderEndDate;
	protected Object HeaderKamoku;
	protected Object HeaderHKamoku;
	protected Object HeaderBumon;
	protected Object HeaderTorihiki;
	private boolean isZandakaOnly;
	
	protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
	protected String EX_PLSumBumonid = null; //集計部門ＩＤ
	protected String EX_BSSumBumonid = null; //集計部門ＩＤ
	
	//詳細検索条件
	protected CCmSelInfo DetailsSelInfo = null;
	
	protected boolean isTorihikiZankanri = CAppInfo.getAppInfo().TorihikiZanKanri; //取引先残管理
   JMenuItem meiToroku = new JMenuItem();
   JMenuItem meiPrint = new JMenuItem();
   JMenuItem meiClose = new JMenuItem();
   JMenuItem meiCopy = new JMenuItem();
   JMenuItem meiTrim = new JMenuItem();
   JMenuItem meiPaste = new JMenuItem();
   JMenuItem meiLineIns = new JMenuItem();
   JMenuItem meiLineDel = new JMenuItem();
   JMenuItem meiTorikeshi = new JMenuItem();
   JMenuItem meiFusen = new JMenuItem();
   JMenuItem meiTeikei = new JMenuItem();
   JMenuItem meiTorokuDentemp = new JMenuItem();
   JMenuItem meiMidasi = new JMenuItem();
   JMenuItem meiMotoden = new JMenuItem();
   JMenuItem meiMojiSizeNormal = new JMenuItem();
   JMenuItem meiMojiSizeLarge = new JMenuItem();
   JMenuItem meiHelp = new JMenuItem();

   JLabel lblState = new JLabel();

   //header components
   CAcText txtSttdendt = new CAcText();
   CAcText txtEnddendt = new CAcText();

   CAcRefText txtHeaderKamoku = getHeaderKamokuObject();
   CAcRefText txtHeaderHKamoku = new CAcRefText();
   CAcRefText txtHeaderBumon = new CAcRefText(true);
   CAcRefText txtHeaderTorihiki = new CAcRefText();

   JButton btnFusenup = new CIMEButton();
   JButton btnFusendown = new CIMEButton();

   //body components
   CAcRefText[] txtaitkamoku = new CAcRefText[MaxMeisai];
   CAcRefText[] txtaithkamoku = new CAcRefText[MaxMeisai];
   CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
   CAcRefText[] txtaitbumon  = new CAcRefText[MaxMeisai];
   CAcTekiyoText[] txtaittekiyo = new CAcTekiyoText[MaxMeisai];
   CAcRefText[] txtjibumon = new CAcRefText[MaxMeisai];
   CAcRefText[] txtjihkamoku = new CAcRefText[MaxMeisai];
   /**
    * Arrays are covariant, so when isTorihikiZankanri is false, storing a plain CAcRefText (not a
    * CAcTekiyoText) into this array throws ArrayStoreException. This only works because
    * isTorihikiZankanri is declared above and is already set when this initializer runs.
    */
   CAcRefText[] txtjitorihiki = (isTorihikiZankanri) ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
   CAcRefText[] txtaittorihiki = (isTorihikiZankanri) ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

   CRefArray headerBumonArray = new CRefArray();

   int IkkenTorokuFlg = 0;

   CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();

   //前回ボタン制御を行った行位置
   int btnControl_Predataindex = -1;

   protected void setEditableHeaderKamoku(boolean value) {
      // true affects only the kamoku field. false is passed on to the sub-kamoku, bumon and
      // torihiki fields.
      if(value == true) txtHeaderKamoku.setAcEditable(value);
      // ここで自分以外の componentに伝搬
      if(value == false) {
         setEditableHeaderHKamoku(value);
         setEditableHeaderBumon(value);
         setEditableHeaderTorihiki(value);
      }
   }

   protected void setEditableHeaderHKamoku(boolean value) {
      txtHeaderHKamoku.setAcEditable(value);
      // Enabled follows what the component actually accepted, not the requested value.
      txtHeaderHKamoku.setEnabled(txtHeaderHKamoku.getAcEditable());
   }
   protected void setEditableHeaderBumon(boolean value) {
      txtHeaderBumon.setAcEditable(value);
      txtHeaderBumon.setEnabled(txtHeaderBumon.getAcEditable());
   }
   protected void setEditableHeaderTorihiki(boolean value) {
      txtHeaderTorihiki.setAcEditable(value);
      txtHeaderTorihiki.setEnabled(txtHeaderTorihiki.getAcEditable());
   }

//--------------------------------------------------------------------
//元帳　　　ヘッダーデータ設定
//--------------------------------------------------------------------
   protected boolean havechangedHeaderItems(boolean rmCompoChange) {
      // With nothing displayed, or when the caller reports no component change, the header change
      // is always allowed.
      if (!IsHyoji) {
         return true; // 表示していないなら必ずtrue
      }
      if(rmCompoChange == false) {
         return true;
      }
      // If the user keeps the edits, the header is restored and false stops the change. Otherwise
      // the lock is released and the screen cleared before returning true.
      if (!assureModify()) {
         //元に戻す
         setPreItems();
         getCurrentCompo().requestFocus();
         return false;
      } else {//破棄する
         getCurrentCompo().requestFocus();
         releaseLock();
         setClearScreen();
      }
      return true;
   }

   // ヘッダーの変更項目に関して元の状態に復元する
   protected void setPreItems() {
      // A missing header date falls back to the processing date on both fields.
      if(HeaderSttDate != null) {
         txtSttdendt.setText(HeaderSttDate.format());
      } else {
         txtSttdendt.setText(NendoInfo.getShoribi().format());
      }
      if(HeaderEndDate != null) {
         txtEnddendt.setText(HeaderEndDate.format());
      } else {
         txtEnddendt.setText(NendoInfo.getShoribi().format());
      }
      settxtHeaderKamoku((CRefRec)HeaderKamoku);
      settxtHeaderHojo((CRefRec)HeaderHKamoku);
      settxtHeaderBumon((CRefRec)HeaderBumon);
      settxtHeaderTorihiki((CRefRec)HeaderTorihiki);
   }


   //集計部門ＩＤ取得
   protected void setExDefBumon(boolean clear) {
        // The ID is recalculated when unset or when clear is requested. If no leaf bumon matches,
        // the previous ID stays.
        if(EX_PLSumBumonid == null || (EX_PLSumBumonid != null && clear)) {
            CBumonRec sumBumonRec = getSumBumon(MenuFrm.getDefBumonID(true));
            if(sumBumonRec != null) EX_PLSumBumonid = sumBumonRec.ID;
        }

        if(EX_BSSumBumonid == null || (EX_BSSumBumonid != null && clear)) {
            CBumonRec sumBumonRec = getSumBumon(MenuFrm.getDefBumonID(false));
            if(sumBumonRec != null) EX_BSSumBumonid = sumBumonRec.ID;
        }
   }

   //集計部門ＩＤ保持
   protected void setExBumon(Object objKamoku, String bumonID) {
        // objKamoku must be a CKamokuRec. PL kamoku go to the PL slot and all others to the BS
        // slot.
        if(((CKamokuRec)objKamoku).isPLKamokuType()) EX_PLSumBumonid = bumonID;
        else EX_BSSumBumonid = bumonID;
   }

   // 部門を持つ科目ならヘッダー部門に既定の集計部門を表示する
   protected void setDefBumonOnHeaderBumon() {
        // This applies only when the header kamoku has bumon as of the start date. If no matching
        // bumon is found, the header bumon is left unchanged.
        if(HeaderKamoku != null && ((CKamokuRec)HeaderKamoku).hasBumon(HeaderSttDate)) {
            // 損益関連科目か貸借関連科目かの判断をする
            if(((CKamokuRec)HeaderKamoku).isPLKamokuType()) {
                if(EX_PLSumBumonid != null) {
                    CBumonRec sumbumon = getHeaderDefSumBumon(EX_PLSumBumonid);
                    if(sumbumon != null) {
                        settxtHeaderBumon(sumbumon);
                    }
                }
            }
            else {
                if(EX_BSSumBumonid != null) {
                    CBumonRec sumbumon = getHeaderDefSumBumon(EX_BSSumBumonid);
                    if(sumbumon != null) {
                        settxtHeaderBumon(sumbumon);
                    }
                }
            }
        }
    }

    //指定された部門ＩＤに該当するヘッダー部門を取得する
    private CBumonRec getHeaderDefSumBumon(String DefSumBumonid) {
        // This replaces the headerBumonArray field as a side effect, using the header start date.
        headerBumonArray = getHeaderBumonArray(HeaderSttDate, null);
        if(headerBumonArray!=null && headerBumonArray.size() > 0 ) {
           return (CBumonRec)headerBumonArray.get(DefSumBumonid);
        } else {
           return null;
        }
    }
   //指定されたキーに一致する末端のヘッダー部門を取得する
    private CBumonRec getSumBumon(String DefSumBumonid) {
        headerBumonArray = getHeaderBumonArray(HeaderSttDate, null);
        if(headerBumonArray!=null && headerBumonArray.size() > 0 ) {
            for (int i = 0; i < headerBumonArray.size(); i++ ){
                CBumonRec bumonrec = (CBumonRec)headerBumonArray.get(i);
                // The match is on RomanKey and only among leaf bumon. The first match wins.
                if(bumonrec.isLeaf() && bumonrec.RomanKey.equals(DefSumBumonid))
                    return bumonrec;
            }
            return null;
        } else {
            return null;
        }
    }

   // ヘッダーからセレクト条件設定
   protected CCmSelInfo setSelInfoFromHeader() {
      MySelInfo = new CSelInfo();
      CSelKamoku SelKamoku    = new CSelKamoku();
      CSelHojokamokuRec SelHojokamokuRec = new CSelHojokamokuRec();
      // Without a header kamoku, an empty kamoku condition is still added.
      if(HeaderKamoku != null) SelHojokamokuRec = new CSelHojokamokuRec(((CKamokuRec)HeaderKamoku).ID, null);
      if(HeaderHKamoku != null) {
         // The getSubeteID() value means no sub-kamoku filter.
         if(((CHojokamokuRec)HeaderHKamoku).ID.equals(CHojokamokuRec.getSubeteID())) {
            SelHojokamokuRec.HojokamokuID = null;
         } else {
            SelHojokamokuRec.HojokamokuID = ((CHojokamokuRec)HeaderHKamoku).ID;
         }
      }
      SelKamoku.add(SelHojokamokuRec);
      MySelInfo.SelElements.add(SelKamoku);
      //部門
      setSelSumbumon();

      if(isTorihikiZankanri) {
         // The torihiki filter is a single-value range (start equals end) read from the header
         // field.
         if((HeaderTorihiki != null) && !((CBzTorihikisakiRec)HeaderTorihiki).ID.equals(CBzTorihikisakiRec.getSubeteID())) {
              CSelBzTorihikisaki SelTorihiki = new CSelBzTorihikisaki();
              SelTorihiki.StObj = txtHeaderTorihiki.getRefRec().ID;
              SelTorihiki.EnObj = SelTorihiki.StObj;
              MySelInfo.SelElements.add(SelTorihiki);
         }
      }

      // In balance-only mode, only the end date is used and the start date field is ignored.
      if(isZandakaOnly) {
         CSelDate SelDate = new CSelDate(1);
         SelDate.setEmpty(new CDateRec(txtEnddendt.getText()));
         SelDate.setIncludeKessan(true);
         SelDate.setTujoShiwake(true);
         SelDate.setShokuchi1N(MenuFrm.getShokuchi1N());
         MySelInfo.SelElements.add(SelDate);
      } else {
         CDateRec StDate = new CDateRec(txtSttdendt.getText());
         CDateRec EnDate = new CDateRec(txtEnddendt.getText());
         CSelDate SelDate = new CSelDate(1, StDate, EnDate);
         SelDate.setIncludeKessan(true);
         SelDate.setTujoShiwake(true);
         SelDate.setShokuchi1N(MenuFrm.getShokuchi1N());
         MySelInfo.SelElements.add(SelDate);
      }
      //検索時は詳細条件を追加する
      if(isKensaku()) {
         addDetailsSelInfo();
      } else {
         //通常伝票しかサーチしない。
         CSelDenpyoStatus SelStts = new CSelDenpyoStatus();
         SelStts.setDenpyoStatus(2);
         MySelInfo.SelElements.add(SelStts);
      }

      return MySelInfo;
   }

   private void addDetailsSelInfo() {
      if(DetailsSelInfo == null) return;
      int iSize = DetailsSelInfo.SelElements.size();
      for(int i = 0; i < iSize; ++i) {
         CSelElement selElement = (CSelElement)DetailsSelInfo.SelElements.get(i);
         // Type 54 elements are read as CSelChoboKessan. "Not include" turns off closing entries
         // and "only" turns off normal entries on the date element. The element itself is still
         // appended below.
         if(selElement.SelType == 54) {
            CSelDate selDate = ((CSelDate)MySelInfo.getSelElement(1));
            if(((CSelChoboKessan)selElement).isKessanNotInclude()) {
               selDate.IncludeKessan = false;
            } else if(((CSelChoboKessan)selElement).isKessanOnly()) {
               selDate.TujoShiwake = false;
            }
         }
         MySelInfo.SelElements.add(selElement);
      }
   }

   private void setDateOfMySelInfo() {
      CSelDate csd = ((CSelInfo)MySelInfo).getSelDate();
      CDateRec stt, end;
      stt = csd.getStart();
      end = csd.getEnd();
      // Both flags are reset to true on every call.
      csd.setIncludeKessan(true);
      csd.setTujoShiwake(true);

      //開始日が終了日より後なら画面の期間で作り直す
      if(stt.compareTo(end) > 0) {
         //いったん、消す
         MySelInfo.SelElements.remove(csd);
         CDateRec StDate = new CDateRec(txtSttdendt.getText());
         CDateRec EnDate = new CDateRec(txtEnddendt.getText());
         CSelDate SelDate = new CSelDate(1, StDate, EnDate);//常に１
         MySelInfo.SelElements.add(SelDate);
      }
   }

   @Override
   protected void btnControl() {


      meiCopy.setEnabled(isCopyEnabled());
      meiTrim.setEnabled(isCutEnabled());
      meiPaste.setEnabled(isPasteEnabled());
      if (IsShiftPressed) {
         btnF2.setEnabled(meiCopy.isEnabled());
         btnF3.setEnabled(meiTrim.isEnabled());
         btnF4.setEnabled(meiPaste.isEnabled());
         btnF6.setEnabled(isF6Shiftenabled());
         setBackSideFunctionVisible();
      } else {
         btnF2.setEnabled(isF2enabled());
         btnF3.setEnabled(isF3enabled());
         btnF4.setEnabled(isF4enabled());
         btnF6.setEnabled(isF6enabled());
      }
      meiTeikei.setEnabled(btnF6.isEnabled());
      meiTorokuDentemp.setEnabled(isF6Shiftenabled());
      btnF8.setEnabled(isF8enabled());
      if (IsShiftPressed) {
         btnF6.setIcon(CAcConstant.IMAGE_MST_DENTMP);
      } else if (CurrentField == txttekiyo | CurrentField == txtaittekiyo |
                 CurrentField == txtjihkamoku | CurrentField == txtaithkamoku |
                 CurrentField == txtjitorihiki | CurrentField == txtaittorihiki) {
         // CAcTekiyoText arrays are accepted here because CAcTekiyoText is stored in CAcRefText
         // arrays elsewhere in this class.
         CAcRefText c = (CAcRefText)getCurrentCompo();
         if (c.getAcEditable()) {
            btnF6.setIcon(CAcConstant.IMAGE_PAT3);
            meiTeikei.setText("マスタ登録（S）");
         } else {
            btnF6.setIcon(CAcConstant.IMAGE_REF_DENTMP);
            meiTeikei.setText("仕訳マスタ参照（S）");
         }
      } else {
         btnF6.setIcon(CAcConstant.IMAGE_REF_DENTMP);
         meiTeikei.setText("仕訳マスタ参照（S）");
      }

      meiMojiSizeNormal.setEnabled(canChangeMojiSizeNormal());
      meiMojiSizeLarge.setEnabled(canChangeMojiSizeLarge());

      //同じ行のままなら以降の更新は不要
      if ((CurrentIndex+TopIndex[Bodysu])==btnControl_Predataindex) return;


      btnF1.setEnabled(isF1enabled());
      btnF5.setEnabled(isF5enabled());
      btnF7.setEnabled(isF7enabled());
      // Holding Shift forces F9 and F11 on. The | still calls both enable checks.
      btnF9.setEnabled(isF9enabled() | IsShiftPressed);
      btnF10.setEnabled(isF10enabled());
      btnF11.setEnabled(isF11enabled() | IsShiftPressed);
      btnF12.setEnabled(isF12enabled());

      String titleBar = "";
      String mojiS;
      ImageIcon im = CAcConstant.IMAGE_MOV;

      // On the header row, F5 moves to the details, and the fusen search buttons are enabled.
      if (CurrentIndex < 0) { //見出し
         mojiS = "明細へ";
         im = CAcConstant.IMAGE_MOV2;
         btnFusenup.setEnabled(true);
         btnFusendown.setEnabled(true);
      }else{
         mojiS = "見出しへ";
         im = CAcConstant.IMAGE_MOV;

      }
      btnF5.setIcon(im);
      meiMidasi.setText(mojiS + "（M）");
      meiHelp.setEnabled(btnF1.isEnabled());
      meiLineIns.setEnabled(btnF2.isEnabled());
      meiLineDel.setEnabled(btnF3.isEnabled());
      meiMidasi.setEnabled(btnF5.isEnabled());
      meiTorikeshi.setEnabled(btnF7.isEnabled());
      meiMotoden.setEnabled(btnF9.isEnabled());
      meiPrint.setEnabled(true);
      meiFusen.setEnabled(btnF11.isEnabled());
      meiClose.setEnabled(btnF12.isEnabled());
      meiToroku.setEnabled(btnF8.isEnabled());

      setEnableFusenSearchbtns();
      //制御した行位置を覚えておく
      if(CurrentIndex < 0 && !IsHyoji) {
         btnControl_Predataindex = -1;
      } else {
         btnControl_Predataindex = TopIndex[Bodysu]+CurrentIndex;
      }
   }

   //実行状態
	private void DispExecModeState() {
		// Modes other than 1, 2 and 3 leave the label unchanged.
		switch(ExecMode) {
			case 1:
         case 2:
            lblState.setText("●");
				break;
			case 3:
            lblState.setText("");
				break;
    }
   }

   @Override
   protected boolean islocalF3enabled() {
      if (MyArray.size() > 0) {
         if (isLineModifiable(((CChoboLine)MyArray.get(CurrentIndex+TopIndex[Bodysu])))) {
            return true;
         }
      }
      return false;
   }

   // 元伝票ボタン
   protected boolean islocalF9enabled() {
      if(MyArray == null || MyArray.size() == 0 || CurrentIndex < 0) return false;

      CChoboLine line = ((CChoboLine)MyArray.get(CurrentIndex+TopIndex[Bodysu]));
      // Lines with status 3 never open a source slip. Only links with input source 11 can.
      if(line.getStatus() == 3) return false;
      CDenpyoLink link = line.getSource();
      if(link != null && link.hasNyuryokumoto(11)) return true;

      return false;
   }

   @Override
   protected void setBackSideFunctionVisible() {
      super.setBackSideFunctionVisible();
      // On the Shift side, F6 is hidden rather than just disabled.
      btnF6.setVisible(btnF6.isEnabled());
   }

   protected boolean islocalF6enabled() {
      if(CurrentField == txtaithkamoku || CurrentField == txtjihkamoku) {
         CAcRefText c = (CAcRefText)getCurrentCompo();
         return (c.getAcEditable())
         && CAcMenuFrm.canUseIkkenToroku_Hojo(IkkenTorokuFlg);
      } else if (CurrentField == txttekiyo || CurrentField == txtaittekiyo) {
          CAcRefText c = (CAcRefText)getCurrentCompo();
          return (c.getAcEditable())
          && CAcMenuFrm.canUseIkkenToroku_Tekiyo(IkkenTorokuFlg);
      } else if (CurrentField == txtjitorihiki && txtjitorihiki[CurrentIndex].getAcEditable()) {
          if( HeaderKamoku != null && ((CKamokuRec)HeaderKamoku).hasBumon(HeaderSttDate) ) {
            //部門があります
            return txtjibumon[CurrentIndex].getRefRec() != null && CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
          }
          return (CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg) );
      } else if (CurrentField == txtaittorihiki && txtaittorihiki[CurrentIndex].getAcEditable()) {
          if(txtaitkamoku[CurrentIndex].getRefRec() != null
                  && ((CKamokuRec)txtaitkamoku[CurrentIndex].getRefRec()).hasBumon(HeaderSttDate)) {
              //部門があります
              return txtaitbumon[CurrentIndex].getRefRec() != null && CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
          }
          return (CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg) );
       } else if (ExecMode != 3 && IsHyoji) {
         return true;
      }
      return false;
   }


   protected ImageIcon getF6ShiftIcon() {
      return CAcConstant.IMAGE_FUS;
   }

   protected boolean isF6Shiftenabled() {
      if(IsHyoji && CurrentIndex >= 0 && CAcMenuFrm.canUseIkkenToroku_DenpyoTemplate(IkkenTorokuFlg)) {
         if(MyArray == null) return false;
         int index = CurrentIndex + TopIndex[Bodysu];
         // An index outside [min, max) is a heading row. Blank lines are also excluded.
         if(MyArray.getMinIndex() > index || MyArray.getMaxIndex() <= index) return false; //見出し
         if(! MyArray.get(CurrentIndex+TopIndex[Bodysu]).isBlank()) return true;
      }
      return false;
   }

   // 取込元データを表示できるか
   protected boolean isViewEnabled() {
      if(CurrentIndex < 0) return false;
      if(MyArray != null && MyArray.size() > 0) {
         CChoboLine line = MyArray.get(CurrentIndex+TopIndex[Bodysu]);
         if(line.isBlank()) return false;
         CDenpyoLink link = line == null ? null : line.getSource();
         // && binds tighter than ||. Code 27 needs the OCR permission and code 28 needs the
         // pass-bank permission.
         if(link != null && (link.ChoboSubCD == 27 && CLoginInfo.getLoginInfo().getCanUseOcr()
               || link.ChoboSubCD == 28 && CLoginInfo.getLoginInfo().getCanUsePassBank())) {
            return true;
         }
      }
      return false;
   }

   protected boolean islocalF11enabled() {
      // Detail rows only, either while displayed or in mode 1.
      if(CurrentIndex >= 0 && (IsHyoji || ExecMode == 1)) {
         return true;
      }
      return false;
   }

   protected boolean canTrimLine(int index) {
      return isLineModifiable((CChoboLine)MyArray.get(index));
   }

   protected Object getLineObject(int index) {
      return ((CChoboLine)MyArray.get(index));
   }

   protected void insertLine(int LParam ,CXmlIO[] dest) {
        // Items that are not CChoboLine are skipped without inserting anything.
        if (!(dest[LParam] instanceof CChoboLine)) return;
        CChoboLine t = ((CChoboLine)dest[LParam]);
        // HeaderKamoku must be non-null here. The inserted line always takes the header kamoku as
        // its own side.
        t.Ji.KamokuID = ((CKamokuRec)HeaderKamoku).ID;
        t.setup();
        // Shokuchi is checked after setup and the consistency check, so the cleared Aite kamoku is
        // not restored by them.
        t.consistencyCheck();
        //諸口の相手科目はクリアする
        if (t.Aite.isShokuchi()) {
            t.Aite.KamokuID = "";
            t.Aite.Kamoku = null;
        }
        //データを消す
        //原ID 消滅
        t.DenNo = 0L;
        t.DenpyoCD = -1L;

        //添付ファイル
        t.Fusen = null;
        //決算
        t.isKessan = false;
        //hasOtherBumon
        t.HasOtherBumon = false;
        //新規扱い
        t.setChoboSubCD(2);
        t.setSource(null);
        t.ChoseiZandaka = 0L;

      // The insert position is the absolute row of the cursor plus the offset of this pasted item.
      MyArray.add( TopIndex[Bodysu] + CurrentIndex + LParam, t);
   }

   protected void deleteLine(int LParam ,int diff) {
      MyArray.remove(diff - LParam);
   }
}
