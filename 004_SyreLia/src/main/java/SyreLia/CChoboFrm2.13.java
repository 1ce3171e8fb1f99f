/*
 * Builds the ledger screen's record query from its header fields and drives which function keys
 * and menu items are enabled and what they say, based on the focused row and column.
 * setSelInfoFromHeader rebuilds MySelInfo from scratch on every call: account and sub-account,
 * departments, trading partner, date range, voucher status, ordering and segment. It then merges
 * the optional DetailsSelInfo through addDetailsSelInfo. btnControl reads the many is…enabled
 * checks and caches the absolute row it last handled, so the per-row work runs only when the row
 * changes. insertLine and deleteLine edit MyArray at positions offset by TopIndex[Bodysu] +
 * CurrentIndex.
 */
package SyreLia;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AcData.CAppInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CChoboInfo;
import AcData.CChoboLine;
import AcData.CChoboLineArray;
import AcData.CDenpyoLink;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.COrderbyDenpyo;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.SelElement.CSelBumonIgnore;
import AcData.SelElement.CSelBzTorihikisaki;
import AcData.SelElement.CSelChoboKessan;
import AcData.SelElement.CSelDenpyoStatus;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelSegment;

import AcMenu.CAcMenuFrm;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CXmlIO;

import CmMenu.CCmMenuFrm;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

public class CChoboFrm2 extends CSyreLiaFrm2 {
  /**
   * Passed to the menu's canBeUsed check that decides whether the shift-side F7 button is shown.
   */
  private String className = "AcMst.CMstMoneyLookMeisaiHenkanFrm";
  protected CChoboLineArray MyArray;
  protected CChoboInfo ChoboInfo;
  protected CDateRec HeaderSttDate;
  protected Object HeaderKamoku;
  protected Object HeaderHKamoku;
  protected Object HeaderTorihiki;
  /**
   * When true, the date selection is open-ended up to the header end date instead of the header
   * start-to-end range.
   */
  protected boolean isZandakaOnly;  
  /**
   * Optional extra selection. When null, a default voucher status is used and no segment or detail
   * elements are merged in.
   */
  protected CCmSelInfo DetailsSelInfo = null;
  /**
   * Field initializers run in textual order, so this is set before the torihiki arrays below read
   * it to choose their element type.
   */
  protected boolean isTorihikiZankanri = CAppInfo.getAppInfo().TorihikiZanKanri;
  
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
 JMenuItem meiSqueeze = new JMenuItem();
 JMenuItem meiMojiSizeNormal = new JMenuItem();
 JMenuItem meiMojiSizeLarge = new JMenuItem();
 JMenuItem meiHelp = new JMenuItem();
 
 JLabel lblState = new JLabel();
  
  CAcText txtSttdendt = new CAcText();
  CAcText txtEnddendt = new CAcText();
  CAcRefText txtHeaderTorihiki = new CAcRefText();
  CAcRefText[] txtjihkamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtjibumon = new CAcRefText[MaxMeisai];
  CAcRefText[] txtjicodetekiyo = new CAcRefText[MaxMeisai];
  CAcTekiyoText[] txtjitekiyo = new CAcTekiyoText[MaxMeisai];
  CAcRefText[] txtaitkamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtaithkamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtaitbumon = new CAcRefText[MaxMeisai];
  CAcRefText[] txtaitcodetekiyo = new CAcRefText[MaxMeisai];
  CAcTekiyoText[] txtaittekiyo = new CAcTekiyoText[MaxMeisai];
  
  /**
   * With partner balance management off, a CAcTekiyoText[] is held through a CAcRefText[]
   * reference. Java array covariance then throws ArrayStoreException if a plain CAcRefText is
   * stored into it.
   */
  CAcRefText[] txtjitorihiki = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
  CAcRefText[] txtaittorihiki = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
  
  /**
   * Passed to every CAcMenuFrm.canUseIkkenToroku_* check to decide whether on-the-spot master
   * registration is allowed.
   */
  int IkkenTorokuFlg = 0;

  CAcMenuFrm MenuFrm = (CAcMenuFrm)CAcMenuFrm.getAcMenu();
  
  /**
   * Passed straight to COrderbyDenpyo as the sort setting of the built selection.
   */
  protected int hyojiPattern = 1;
  
  /**
   * Absolute row index (TopIndex[Bodysu] + CurrentIndex) that btnControl last handled; -1 forces a
   * full recompute on the next call.
   */
  int btnControl_Predataindex = -1;
  
  /**
   * Only switches the F5 and menu caption between starting and clearing the narrowing.
   */
  protected boolean SqueeZing = false;
  
  
  
  /**
   * Replaces MySelInfo with a new CSelInfo, so elements from an earlier call never carry over.
   * Detail elements are merged after the header elements, which lets them override the header's
   * department choice.
   */
  protected CCmSelInfo setSelInfoFromHeader(){
    MySelInfo = new CSelInfo();
    //勘定
    CSelKamoku lsSelKamoku = new CSelKamoku();
    // With no header account this stays an empty sub-account selection, and only a sub-account ID
    // from HeaderHKamoku can be set on it.
    CSelHojokamokuRec lsSelHkamoku = new CSelHojokamokuRec();
    if(HeaderKamoku != null){
      lsSelHkamoku = new CSelHojokamokuRec(((CKamokuRec)HeaderKamoku).ID, null);
    }
    if(HeaderHKamoku != null){
      // The "all" sub-account ID clears the filter, so every sub-account under the account
      // matches. A null HeaderHKamoku leaves the filter untouched.
      if(((CHojokamokuRec)HeaderHKamoku).ID.equals(CHojokamokuRec.getSubeteID())){
        //すべて
        lsSelHkamoku.HojokamokuID = null;
      }else{
        lsSelHkamoku.HojokamokuID = ((CHojokamokuRec)HeaderHKamoku).ID;
      }
    }
    lsSelKamoku.add(lsSelHkamoku);
    MySelInfo.SelElements.add(lsSelKamoku);
    
    //部門
    this.setSelSumbumon();
    
      //取引先
    if(isTorihikiZankanri == true){
      if(HeaderTorihiki != null){
        // Choosing "all" partners adds no element. Any other choice adds a one-value range (start
        // equals end) built from the ID in txtHeaderTorihiki's referenced record.
        if(((CBzTorihikisakiRec)HeaderTorihiki).ID.equals(CBzTorihikisakiRec.getSubeteID())){
          //すべて
        }else{
          CSelBzTorihikisaki lsSelBz = new CSelBzTorihikisaki();
          lsSelBz.StObj = txtHeaderTorihiki.getRefRec().ID;
          lsSelBz.EnObj = lsSelBz.StObj;
          MySelInfo.SelElements.add(lsSelBz);
        }
      }
    }
    
    //日付
    if(isZandakaOnly == true){
      //ヘッダ範囲の終了日までの日付
      CSelDate selDate = new CSelDate(1);
      // Only the end date is taken from the header here; the start side is left empty.
      selDate.setEmpty(new CDateRec(txtEnddendt.getText()));
      selDate.setIncludeKessan(true);                   //決算を含める
      selDate.setTujoShiwake(true);                     //通常の仕訳を含める
      selDate.setShokuchi1N(MenuFrm.getShokuchi1N());
      MySelInfo.SelElements.add(selDate);
    }else{
      //ヘッダの日付範囲
      CDateRec stDate = new CDateRec(txtSttdendt.getText());
      CDateRec edDate = new CDateRec(txtEnddendt.getText());
      CSelDate selDate = new CSelDate(1, stDate, edDate);
      selDate.setIncludeKessan(true);                   //決算を含める
      selDate.setTujoShiwake(true);                     //通常の仕訳を含める
      selDate.setShokuchi1N(MenuFrm.getShokuchi1N());
      MySelInfo.SelElements.add(selDate);
    }
    
    //仕訳データのステータス
    CSelDenpyoStatus selDenpyoStatus;
    // Reuses the details' status when it has one. Otherwise the default is 7 when approval can be
    // used and 2 when it cannot.
    if(DetailsSelInfo != null && ((CSelInfo)DetailsSelInfo).getSelDenpyoStatus() != null){
      selDenpyoStatus = (CSelDenpyoStatus)((CSelInfo)DetailsSelInfo).getSelDenpyoStatus();
    }else{
      selDenpyoStatus = new CSelDenpyoStatus();
      if(CLoginInfo.getLoginInfo().getCanUseShonin()){
        selDenpyoStatus.setDenpyoStatus(7);
      }else{
        selDenpyoStatus.setDenpyoStatus(2);
      }
    }
    
    // The ordering goes into OrderbyElements, separate from the filter list that the status is
    // appended to next.
    COrderbyDenpyo orderbyDenpyo = new COrderbyDenpyo();
    orderbyDenpyo.setValue(this.hyojiPattern);
    MySelInfo.OrderbyElements.add(orderbyDenpyo);
    MySelInfo.SelElements.add(selDenpyoStatus);
    
    //セグメント
    if(CLoginInfo.getLoginInfo().getCanUseProject() || CLoginInfo.getLoginInfo().getCanUseKensetsugyo()){
      // A segment is copied only when the project or construction option is on and the details
      // actually carry one.
      if(DetailsSelInfo != null){
        CSelSegment selSegment = (CSelSegment)((CSelInfo)DetailsSelInfo).getSelSegment();
        if(selSegment != null){
          MySelInfo.SelElements.add(selSegment);
        }
      }
    }
    
    if(isKensaku()){
      addDetailsSelInfo();
    }
    
    // Appended last, after any detail elements.
    if(isBumonIgnoreCase()){
      MySelInfo.SelElements.add(new CSelBumonIgnore(1));
    }
    return MySelInfo;
  }
  
  /**
   * Detail elements of SelType 50 replace the first SelType 50 already present, and are appended
   * only if none exists. All other elements are appended as they are. For example, details [50,
   * 54] against a MySelInfo holding a 50 at index 2 overwrite index 2, then 54 adjusts the date
   * flags and is appended.
   */
  protected void addDetailsSelInfo(){
    if(DetailsSelInfo == null){
      return;
    }

    int i;int j;boolean kk;
    int cnt = DetailsSelInfo.SelElements.size();
    for(i=0;i<cnt;i++){
      CSelElement xxx = (CSelElement)DetailsSelInfo.SelElements.get(i);
      kk = true;
      
        if(xxx.SelType == 50){
        //xxxの部門と同じ部門があれば置き換え
        for(j=0;j<MySelInfo.SelElements.size();j++){
          if(((CSelElement)MySelInfo.SelElements.get(j)).SelType == 50){
            //部門セットがあるので、これを書き換え
            MySelInfo.SelElements.set(j, xxx);
            kk = false;
            break;
          }
        }
        }else if(xxx.SelType == 54){
        //決算選択
        CSelDate selDate = (CSelDate)MySelInfo.getSelElement(1);
        // If neither flag is set, both date flags stay true as set when the header was read. "Not
        // include" turns off closing entries; "only" turns off ordinary entries.
        if(((CSelChoboKessan)xxx).isKessanNotInclude()){
          //決算を含めない
          selDate.IncludeKessan = false;
        }else if(((CSelChoboKessan)xxx).isKessanOnly()){
          //決算のみ表示
          selDate.TujoShiwake = false;
        }
      }
      if(kk == true){
        MySelInfo.SelElements.add(xxx);
      }
    }
  }
  
  /**
   * Resets both date flags to true before the check, so earlier closing-entry narrowing is
   * dropped. A selection whose start compares after its end is removed and rebuilt from the header
   * start and end dates.
   */
  protected void setDateOfMySelInfo(){
    //MySelInfoから日付選択を取り出す
    CSelDate selDate = ((CSelInfo)MySelInfo).getSelDate();
    CDateRec dateFrom = selDate.getStart();
    CDateRec dateTo = selDate.getEnd();
    selDate.setIncludeKessan(true);
    selDate.setTujoShiwake(true);
    if(dateFrom.compareTo(dateTo) > 0){
      MySelInfo.SelElements.remove(selDate);
      //日付が逆なので、ヘッダの日付を設定
      CDateRec stDate = new CDateRec(txtSttdendt.getText());
      CDateRec edDate = new CDateRec(txtEnddendt.getText());
      selDate = new CSelDate(1, stDate, edDate);
      MySelInfo.SelElements.add(selDate);
    }
  }
  
  protected void btnControl(){

      // Clipboard menu items are refreshed on every call, before the shift branch copies their
      // state onto F2–F4.
      meiCopy.setEnabled(isCopyEnabled());
      meiTrim.setEnabled(isCutEnabled());
      meiPaste.setEnabled(isPasteEnabled());
      
      if(IsShiftPressed == true){
        btnF2.setEnabled(meiCopy.isEnabled());
        btnF3.setEnabled(meiTrim.isEnabled());
        btnF4.setEnabled(meiPaste.isEnabled());
        btnF6.setEnabled(isF6Shiftenabled());
        btnF7.setVisible(CLoginInfo.getLoginInfo().getCanUseBank() && CCmMenuFrm.getAcMenu().canBeUsed(className));
        // F7 is enabled here, but when the row has changed the later isF7enabled call overwrites
        // it.
        btnF7.setEnabled(true);
        
        setBackSideFunctionVisible();
      }else{
        btnF2.setEnabled(isF2enabled());
        btnF3.setEnabled(isF3enabled());
        btnF4.setEnabled(isF4enabled());
        btnF6.setEnabled(isF6enabled());
      }
      
      // Runs after both branches, so the menu item follows whichever F6 state was just set.
      meiTeikei.setEnabled(btnF6.isEnabled());
      meiTorokuDentemp.setEnabled(isF6Shiftenabled());
      btnF8.setEnabled(isF8enabled());
      
      if(IsShiftPressed){
        btnF6.setText("<html><center>F6<br>仕訳ﾏｽﾀ登録</center></html>");
        btnF7.setText("<html><center>F7<br>BANK明細変換マスタ</center></html>");
      }else{
        // CurrentField is compared by reference with the column arrays, so it identifies the
        // focused column. The single | evaluates every comparison.
        boolean lkk = CurrentField == txtjitekiyo |
                   CurrentField == txtaittekiyo |
                   CurrentField == txtjihkamoku |
                   CurrentField == txtaithkamoku|
                   CurrentField == txtjitorihiki |
                   CurrentField == txtaittorihiki;
        if(lkk){
          if(((CAcRefText)this.getCurrentCompo()).getAcEditable()){
            btnF6.setText("<html><center>F6<br>マスタ登録</center></html>");
            meiTeikei.setText("マスタ登録 (S)");
          }else{
            btnF6.setText("<html><center>F6<br>仕訳ﾏｽﾀ参照</center></html>");
            meiTeikei.setText("仕訳マスタ参照 (S)");
          }
        }else{
          btnF6.setText("<html><center>F6<br>仕訳ﾏｽﾀ参照</center></html>");
          meiTeikei.setText("仕訳マスタ参照 (S)");
        }
      }

      meiMojiSizeNormal.setEnabled(canChangeMojiSizeNormal());
      meiMojiSizeLarge.setEnabled(canChangeMojiSizeLarge());
      
      btnF5.setEnabled(isF5enabled());
      meiSqueeze.setEnabled(btnF5.isEnabled());
      
      String caption;
      String caption2;
      if(SqueeZing == true){
        caption = "絞込み解除";
        caption2 = "<html><center>F5<br>絞込み解除</center></html>";
      }else{
        caption = "絞込み開始";
        caption2 = "<html><center>F5<br>絞込み開始</center></html>";
      }
      btnF5.setText(caption2);
      meiSqueeze.setText(caption + " (B)");


      // While shift is held, F9 is enabled whatever isF9enabled returns.
      btnF9.setEnabled(isF9enabled() | IsShiftPressed);
      
      // On the same absolute row as the last call, the buttons below keep their previous state.
      if(CurrentIndex + TopIndex[Bodysu] == btnControl_Predataindex){
        return; //同じデータ行では多くの本質的処理はスキップ     
      }
      
      btnF1.setEnabled(isF1enabled());
      btnF7.setEnabled(isF7enabled());
      btnF10.setEnabled(isF10enabled());
      btnF11.setEnabled(isF11enabled() | IsShiftPressed);
      btnF12.setEnabled(isF12enabled());
      meiHelp.setEnabled(btnF1.isEnabled());
      
      meiLineIns.setEnabled(btnF2.isEnabled());
      meiLineDel.setEnabled(btnF3.isEnabled());
      meiTorikeshi.setEnabled(btnF7.isEnabled());
      meiPrint.setEnabled(true);
      meiFusen.setEnabled(btnF11.isEnabled());
      meiClose.setEnabled(btnF12.isEnabled());
      meiToroku.setEnabled(btnF8.isEnabled());

      //付箋や検索ボタンの制御
      setEnableFusenSearchbtns();
        
    
    // Storing -1 when there is no row and nothing is displayed makes the next call run the full
    // update again.
    if(CurrentIndex < 0 && !IsHyoji){
      btnControl_Predataindex = -1;
    }else{
      btnControl_Predataindex = TopIndex[Bodysu] + CurrentIndex;
    }
  }

  protected void DispExecModeState(){
    // Modes 1 and 2 show the marker, mode 3 clears it, and any other value leaves the label as it
    // was.
    switch(ExecMode){
      case 1:
      case 2:
        lblState.setText("●");
        break;
      case 3:
        lblState.setText("");
        break;
    }
  }
  
  protected boolean islocalF3enabled(){
    // Deleting a line needs a non-empty array and a current absolute row that isLineModifiable
    // accepts.
    if(MyArray.size() > 0){
      if(isLineModifiable(MyArray.get(CurrentIndex + TopIndex[Bodysu])))
        return true;
      else
        return false;
    }else{
      return false;
    }
  }

  /**
   * Checks run in a fixed order. Code-tekiyo columns always return false. Editable sub-account and
   * tekiyo columns depend on their own registration permission. Partner columns are handled as
   * below. The fallback is true only outside mode 3 with data displayed.
   */
  protected boolean islocalF6enabled(){
    boolean lkk;
    lkk = (CurrentField == txtjicodetekiyo) | (CurrentField == txtaitcodetekiyo);
    if(lkk){
      return false;
    }
    
    lkk = (CurrentField == txtaithkamoku ) | (CurrentField == txtjihkamoku);

    if(lkk){
      if(((CAcRefText)this.getCurrentCompo()).getAcEditable()){
        return CAcMenuFrm.canUseIkkenToroku_Hojo(IkkenTorokuFlg);
      }else{
        return false;
      }
      
    }
    //摘要
    lkk = (CurrentField == txtjitekiyo) | (CurrentField == txtaittekiyo);
    
    if(lkk){
      if(((CAcRefText)this.getCurrentCompo()).getAcEditable()){
        return CAcMenuFrm.canUseIkkenToroku_Tekiyo(IkkenTorokuFlg);
      }else{
        return false;
      }
    }
    //取引先
    if(CurrentField == txtjitorihiki && txtjitorihiki[CurrentIndex].getAcEditable()){
      // If the header account is missing or has no departments at the header start date, the
      // permission alone decides. Otherwise the row must also have a department; for example, an
      // account with departments and an empty row department gives false.
      if(this.HeaderKamoku == null || !((CKamokuRec)HeaderKamoku).hasBumon(HeaderSttDate)){ //そもそも部門がない
        return CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
      }
      if(txtjibumon[CurrentIndex].getRefRec() != null &&
         CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg)){
        return true;
      }
      return false;
    }
    if(CurrentField == txtaittorihiki && txtaittorihiki[CurrentIndex].getAcEditable()){
      // The counter side applies the same rule, using the row's own counter account instead of the
      // header account.
      if(txtaitkamoku[CurrentIndex].getRefRec() == null || !((CKamokuRec)txtaitkamoku[CurrentIndex].getRefRec()).hasBumon(HeaderSttDate)){
        //そもそも部門がない
        return CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
      }
      if(this.txtaitbumon[CurrentIndex].getRefRec() != null &&
         CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg)){
        return true;
      }
      return false;
    }
    if(ExecMode != 3 && IsHyoji){
      return true;
    }
    return false;
  }

  @Override
  protected void setBackSideFunctionVisible(){
    super.setBackSideFunctionVisible();
    // On the shift side F6 is hidden whenever it is disabled, not just greyed out.
    btnF6.setVisible(btnF6.isEnabled());
  }
 
 
 
  /**
   * Template registration needs data displayed, a current row, permission, an absolute index
   * within [getMinIndex, getMaxIndex) and a non-blank line.
   */
  protected boolean isF6Shiftenabled(){
    if(IsHyoji == false ||
       CurrentIndex < 0 ||
       CAcMenuFrm.canUseIkkenToroku_DenpyoTemplate(IkkenTorokuFlg) == false){
      return false;
    }
    if(MyArray == null)return false;
    int indx = CurrentIndex + TopIndex[Bodysu];
    if(MyArray.getMinIndex() > indx || MyArray.getMaxIndex() <= indx){
      return false;
    }
    if(!MyArray.get(CurrentIndex + TopIndex[Bodysu]).isBlank()){
      return true;
    }else{
      return false;
    }
  }
  
  protected boolean isViewEnabled(){
    if(CurrentIndex < 0){
      return false;
    }
    if(MyArray == null || MyArray.size() <= 0){
      return false;
    }
    // Only a non-blank line whose source link has code 27 with the OCR option, or code 28 with the
    // pass-bank option, enables viewing.
    CChoboLine xxx1 = MyArray.get(CurrentIndex + TopIndex[Bodysu]);
    if(!xxx1.isBlank()){
      CDenpyoLink lastDenpyoLink = xxx1 == null ? null : xxx1.getSource();
      if(lastDenpyoLink != null){
        if(lastDenpyoLink.ChoboSubCD == 27 && CLoginInfo.getLoginInfo().getCanUseOcr()){
          return true;
        }
        if(lastDenpyoLink.ChoboSubCD == 28 && CLoginInfo.getLoginInfo().getCanUsePassBank()){
          return true;
        }
      }
    }
    return false;
  }

    protected boolean islocalF11enabled(){
    // Available on any current row while data is displayed, or in mode 1 even without a display.
    if(CurrentIndex >= 0 && (IsHyoji || ExecMode == 1)){
      return true;
    }
    return false;
  }
  protected boolean canTrimLine(int indx){
    if(isLineModifiable(MyArray.get(indx))){
      return true;
    }else{
      return false;
    }
  }
   
  protected boolean motoDenpyoEnabled(){
    if(MyArray == null) return false;

    // An empty array blocks this only in mode 3. In other modes the current row's source link
    // decides.
    if(MyArray.size() <= 0 && ExecMode == 3){
      return false;
    }else{
      if(CurrentIndex >= 0){
      CChoboLine line = MyArray.get(CurrentIndex + TopIndex[Bodysu]);
      
        if(line.getStatus() != 3 || ExecMode != 3){
          //印刷モードでは削除データは選択されないぞ
          CDenpyoLink lasteDenpyoLink = line.getSource();
          // True only for a line whose source link exists and reports input origin 11.
          return lasteDenpyoLink != null && lasteDenpyoLink.hasNyuryokumoto(11);
        }else{
          return false;
        }
      }else{
        return false;
      }
    }
  }
    
  protected Object getLineObject(int Index){
    return MyArray.get(Index);
  }
    
  /**
   * Entries that are not CChoboLine are skipped silently. HeaderKamoku must be non-null, because
   * the pasted line's own side is forced to the header account.
   */
  protected void insertLine(int insertLineIndex, CXmlIO[] ClpAry){
      if(!(ClpAry[insertLineIndex] instanceof CChoboLine))return;

      CChoboLine aClp = (CChoboLine)ClpAry[insertLineIndex];
      aClp.Ji.KamokuID = ((CKamokuRec)HeaderKamoku).ID;
      aClp.setup();
      aClp.consistencyCheck();
      //相手勘定のクリア
      if(aClp.Aite.isShokuchi()){
        aClp.Aite.KamokuID = "";
        aClp.Aite.Kamoku = null;
      }
      //ペースト明細のデフォルト表示処理（起票日は設定しない）
      aClp.DenNo = 0;
      aClp.DenpyoCD = -1;
      aClp.Fusen = null;
      aClp.isKessan = false;
      aClp.HasOtherBumon = false;
      //更新結果の初期化
      aClp.setChoboSubCD(2);
      aClp.setSource(null);                //リンク情報をクリア
      aClp.ChoseiZandaka = 0;
      // For this account kind the own side takes the counter side's tekiyo text, record and ID.
      if(IsSuitochoKamoku()){
        //相手側の摘要を自分側にもコピー
        aClp.Ji.TekiyoText = aClp.Aite.TekiyoText;
        aClp.Ji.Tekiyo = aClp.Aite.Tekiyo;
        aClp.Ji.TekiyoID = aClp.Aite.TekiyoID;
      }
      
      // Inserted at an absolute position; with TopIndex[Bodysu] 20, CurrentIndex 3 and
      // insertLineIndex 1 the line lands at 24.
      MyArray.add(TopIndex[Bodysu] + CurrentIndex + insertLineIndex, aClp);
  }
  protected void deleteLine(int stIndex, int edIndex){
      // Removes one element, at position edIndex minus stIndex; with stIndex 2 and edIndex 5 that
      // is element 3.
      MyArray.remove(edIndex-stIndex);
  }
    
  protected void setChoboInfo(Object headerRec){
    if(HeaderKamoku != null){
      // The debit-side flag comes from the header account, and is false when no account is chosen.
      ChoboInfo.KarikataKamoku = ((CKamokuRec)HeaderKamoku).isKarikata();
    }else{
      ChoboInfo.KarikataKamoku = false;
    }
  }
}
