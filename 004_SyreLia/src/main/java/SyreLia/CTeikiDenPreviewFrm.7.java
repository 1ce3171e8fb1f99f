package SyreLia;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;
import AcData.CDenpyoLine;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CShiwake;

import AcMenu.CAcMenuFrm;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CXmlIO;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

public class CTeikiDenPreviewFrm extends CSyreLiaFrm {

  //メニューフォーム
  CAcMenuFrm MenuFrm = (CAcMenuFrm)CAcMenuFrm.getAcMenu();
  
  //components
  CAcRefText[]   txtdendt     = new CAcRefText[MaxMeisai];

  CAcRefText[]   txtkarikamoku     = new CAcRefText[MaxMeisai];
  CAcRefText[]   txtkarihkamoku    = new CAcRefText[MaxMeisai];

  CAcTekiyoText  txtkariTekiyo = new CAcTekiyoText();
  CAcKingakuText[] txtkarikn   = new CAcKingakuText[MaxMeisai];

  CAcRefText[]   txtkaribumon    = new CAcRefText[MaxMeisai];
  CAcRefText[]   txtkarizeikbn   = new CAcRefText[MaxMeisai];
  CAcRefText     txtkariTorihiki = new CAcRefText();
  CAcRefText[]   txtkaritorihiki = new CAcRefText[MaxMeisai];

  CAcRefText [] txtkashikamoku     = new CAcRefText[MaxMeisai];
  CAcRefText [] txtkashihkamoku    = new CAcRefText[MaxMeisai];

  CAcTekiyoText txtkashiTekiyo = new CAcTekiyoText();
  CAcKingakuText [] txtkashikn = new CAcKingakuText[MaxMeisai];

  CAcRefText [] txtkashibumon    = new CAcRefText[MaxMeisai];
  CAcRefText [] txtkashizeikbn   = new CAcRefText[MaxMeisai];
  CAcRefText txtkashiTorihiki = new CAcRefText();
  CAcRefText [] txtkashitorihiki = new CAcRefText[MaxMeisai];

  //fieldgroup here
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();

  //----------------------------------
  private boolean KariKashi ; //true : 借方 , false : 貸方

  private CShiwake Shiwake;

  //参照配列
  CRefArray KamokuArray;
  CRefArray HkamokuArray;
  CRefArray TekiyoArray;
  CRefArray BumonArray;
  CRefArray ZeikbnArray;
  CRefArray BzTorihikiArray;

  CDenpyoLine DenpyoLine;

  //保持データ
  private CTeikiDenLine       Line;
  private CTeikiDenLine []    Lines;
  private CTeikiDenPreviewLine [] viewLines;

  
  /**
   * Flattens the templates into one preview row per detail line, in template order. For example,
   * templates with 2 and 3 details give 5 rows, and the second template's details sit at rows 2 to
   * 4. An empty template array gives a zero-length result.
   */
  private class CTeikiDenPreviewLineManager{
    public CTeikiDenPreviewLine[] remakeLines
    (CTeikiDenLine[] lines , CTeikiDenPreviewLine[] pviewLines){
      int len = 0;
      for (int a=0;a<lines.length;a++){
        len+=lines[a].rec.Meisai.size();
      }
      CTeikiDenPreviewLine[] result = new CTeikiDenPreviewLine[len];
      int idx = 0;
      for (int a=0;a<lines.length;a++){
        CTeikiDenLine line = lines[a];
        for ( int b=0;b<line.rec.Meisai.size();b++){
          result[idx++] = new CTeikiDenPreviewLine(line,b);
        }
      }
      return result;
    }
  }
  
  /**
   * Returns false after moving focus to the first field in error and showing one message. Only the
   * first failing master is reported, because each later check runs only while err is still 0.
   */
  private boolean isShiwakeErrCheck(boolean karikata, CShiwake sw , int row){

    int flgKamoku,flgHojo,flgBumon,flgZeikbn,flgTrh;
    flgKamoku=flgHojo=flgBumon=flgZeikbn=flgTrh=0;
    int  sb,err,erz;
    sb=err=erz=0;
    String sMsg="";

    //自分の行をviewLinesから探す
    int myLinesIdx = 0;
    int no = Line.no; 

    for (int a=0;a<viewLines.length;a++){
      if (no==viewLines[a].line.no){
        myLinesIdx = a;
        break;
      }
    }

    //伝票日付チェック
    if (Line.rec.isKessan){
      sb = checktxtDendtFromPopup(null);
    }else{
      sb = checktxtDendt(null);
    }

    if (sb!=0){
      erz = getScrIndexReDisp(row+myLinesIdx);
      txtdendt[erz].requestFocus();
      CMsgBox.show(this ,3 ,
        "\u4ed5\u8a33\u30de\u30b9\u30bf\u306e\u300c\u4f11\u696d\u65e5\u306e\u6642\u300d\u8a2d\u5b9a\u306b\u3088\u308a\u3001\u4f1d\u7968\u65e5\u4ed8\u304c\u5165\u529b\u53ef\u80fd\u671f\u9593\u304b\u3089\u5916\u308c\u305f\u53ef\u80fd\u6027\u304c\u3042\u308a\u307e\u3059\u3002\u65e5\u4ed8\u306f\u4fee\u6b63\u3067\u304d\u306a\u3044\u306e\u3067\u3001\u8a72\u5f53\u4f1d\u7968\u3092\u524a\u9664\u3059\u308b\u304b\u3001\u671f\u9593\u53c8\u306f\u4ed5\u8a33\u30de\u30b9\u30bf\u306e\u898b\u76f4\u3057\u3092\u884c\u3063\u3066\u304f\u3060\u3055\u3044\u3002",
        "CCnvDenPreviewFrm");
      return false;
    }
    //限定チェック及び関連する勘定科目内のエラーチェック
    //共通エラーチェック 勘定科目マスタ
    if (!(sw.Kamoku==null)){
      sMsg="";
      if(sw.Kamoku.inRange(Line.rec.DenDate)){
        err = sw.Kamoku.canUseInRange(Line.rec.DenDate);
        if (err!=0){
          flgKamoku=1;
        }
      }else{
        // In the checks below, 5 means the record is deleted, 2 means it is outside its valid
        // range and 1 means a required record is missing. These are mapped to message codes 187,
        // 42 and 7.
        err = sw.Kamoku.isDeleted() ? 5 : 2 ;
        flgKamoku=1;
      }

      //共通ディフォルトエラーチェック 補助科目マスタ
      if (err==0 ){
        if (sw.Kamoku.HasHojo){
          if (sw.Hojokamoku == null){
            err = 1;
            flgHojo=1;
          }
          else if (!sw.Hojokamoku.inRange(Line.rec.DenDate)){
            err = sw.Hojokamoku.isDeleted() ? 5 : 2 ;
            flgHojo=1;
          }
        }
      }
      //共通ディフォルトエラーチェック 部門マスタ
      if (err==0){
        if (sw.Kamoku.hasBumon(getDateRec())){
          if(sw.Bumon == null){
            err = 1;
            flgBumon = 1;
          }
          else if (!sw.Bumon.inRange(Line.rec.DenDate)){
            err = sw.Bumon.isDeleted() ? 5 : 2 ;
            flgBumon = 1;
          }
        }
      }

      //共通ディフォルトエラーチェック 取引先マスタ （部門チェックの後で行う）
      if (err==0){
        if (isTorihikiZanKanri()){
          if (hasTorihiki(sw.Kamoku,sw.Hojokamoku)){
            if (sw.BzTorihiki == null){
              flgTrh=1;
              err = 1;
            }else if (!sw.BzTorihiki.inRange(Line.rec.DenDate)){
              err = sw.BzTorihiki.isDeleted() ? 5 : 2 ;
              flgTrh=1;
            }
          }
        }
      }
      //共通ディフォルトエラーチェック 税区分マスタ
      if (err==0){
        if (sw.Kamoku.hasZeikbn(Line.rec.DenDate)){
          if (sw.ZeiKbn == null){
            flgZeikbn = 1;
            err = 1;
          }else if (!sw.ZeiKbn.inRange(Line.rec.DenDate)){
            err = sw.ZeiKbn.isDeleted() ? 5 : 2 ;
            flgZeikbn=1;
          }
        }
      }

      if (flgKamoku!=0){
        if (err==2){
          sb=42;
        }else if (err==5){
          sb=187;
        }else{
          // Any other non-zero code from canUseInRange is shown as the message code unchanged.
          sb=err;
        }
        erz = getScrIndexReDisp(row+myLinesIdx);
        if (karikata)
          txtkarikamoku[ erz ].requestFocus();
        else
          txtkashikamoku[ erz ].requestFocus() ;

      }else if (flgHojo!=0){
        if (err==1){
          sb=7;
          sMsg=CMessages.getMessage(11);
        }else if (err==2){
          sb=42;
        }else if (err==5){
          sb=187;
        }
        erz = getScrIndexReDisp(row+myLinesIdx);
        if (karikata)
          txtkarihkamoku[ erz ].requestFocus();
        else
          txtkashihkamoku[ erz ].requestFocus();

      }else if (flgBumon!=0){
        if (err==1){
          sb=7;
          sMsg=CMessages.getMessage(12);
        }else if (err==2){
          sb=42;
        }else if (err==5){
          sb=187;
        }
        erz = getScrIndexReDisp(row+myLinesIdx);
        if (karikata)
          txtkaribumon[ erz ].requestFocus();
        else
          txtkashibumon[ erz ].requestFocus();

      }else if (flgTrh!=0){
        if (err==1){
          sb=7;
          sMsg=CMessages.getMessage(20);
        }else if (err==2){
          sb=42;
        }else if (err==4){
          sb=132;
        }else if (err==5){
          sb=187;
        }
        erz = getScrIndexReDisp(row+myLinesIdx);
        if (karikata)
          txtkaritorihiki[ erz ].requestFocus();
        else
          txtkashitorihiki[ erz ].requestFocus();

      }else if (flgZeikbn!=0){
        if (err==1){
          sb=7;
          sMsg=CMessages.getMessage(13);
        }else if (err==2){
          sb=42;
        }else if (err==5){
          sb=187;
        }
        erz = getScrIndexReDisp(row+myLinesIdx);
        if (karikata)
          txtkarizeikbn[ erz ].requestFocus();
        else
          txtkashizeikbn[ erz ].requestFocus();
      }

      if (sb!=0){
        // For range or deletion errors, the message becomes the record's display name plus its
        // master label. This replaces the CMessages text chosen above.
        if ((err==2) | (err==4) | (err==5)){
          if (flgKamoku==1)
            sMsg = sw.Kamoku.HyojiMeisho + "(科目マスタ)";
          else if (flgHojo==1)
            sMsg = sw.Hojokamoku.HyojiMeisho + "(補助科目マスタ)";
          else if (flgBumon==1)
            sMsg = sw.Bumon.HyojiMeisho + "(部門マスタ)";
          else if (flgTrh==1)
            sMsg = sw.BzTorihiki.HyojiMeisho + "(取引先マスタ)";
          else if (flgZeikbn==1)
            sMsg=sw.ZeiKbn.HyojiMeisho + "(税区分マスタ)";
        }

        CMsgBox.show(this ,sb ,sMsg,"CTeikiDenPreviewFrm");
        return false;
      }
    }else{
      // With no account, the first detail is always an error. Other details are errors only when
      // they carry a tax class or an amount but no summary, or a summary with a non-zero amount.
      if (row==0){
        kamokuErr(row,karikata);
        return false;
      }else {
        // The && keeps equals from being called on a null TekiyoText. The outer | and & evaluate
        // both sides.
        if (((sw.Tekiyo==null) & ((sw.TekiyoText==null) | (sw.TekiyoText!=null && sw.TekiyoText.equals(""))))){
          if (((sw.ZeiKbn!=null) | (sw.Kingaku!=0) | (sw.Shohizei!=0))){
            kamokuErr(row,karikata);
            return false;
          }
        }else if (sw.Kingaku!=0){
          kingakuErr(row,karikata);
          return false;
        }
      }
    }
    return true; //無エラー
  }

  private void consistencyCheck(int iLine){
    //科目の不整合をチェックして修正
    if ( !lineIsBlankKari(iLine)){
      ((CDenpyoLine)Line.rec.Meisai.elementAt(iLine)).Karikata.consistencyCheck(Line.rec.DenDate);
    }
    if ( !lineIsBlankKashi(iLine)){
      ((CDenpyoLine)Line.rec.Meisai.elementAt(iLine)).Kashikata.consistencyCheck(Line.rec.DenDate);
    }
  }

  private void kamokuErr(int iLine , boolean kk){
    //科目エラー
    int scrIndexReDisp = getScrIndexReDisp(iLine);
    CAcRefText rft;
    if (kk) rft=txtkarikamoku[scrIndexReDisp];
    else rft=txtkashikamoku[scrIndexReDisp];
    rft.requestFocus();
    //MessageはCOMMON
    CMsgBox.show(this ,7 ,CMessages.getMessage(10),"CCnvDenPreviewFrm");
  }

  private void kingakuErr(int iLine , boolean kk){
    //金額エラー
    CAcKingakuText kgt;
    int idx = getScrIndexReDisp(iLine);
    if (kk) kgt=txtkarikn[idx];
    else kgt=txtkashikn[idx];
    kgt.requestFocus();
    CMsgBox.show(this ,153 ,"" ,"CCnvDenPreviewFrm");
  }

  private boolean lineIsBlankKari(int index){
    // The first detail is never reported blank on either side.
    if (index==0) return false;
    return((CDenpyoLine)Line.rec.Meisai.elementAt(index)).isBlankKari();
  }

  private boolean lineIsBlankKashi(int index){
    if (index==0) return false;
    return((CDenpyoLine)Line.rec.Meisai.elementAt(index)).isBlankKashi();
  }

  private CPopupRefSortList getHkamokuArray(CAcRefText rft,CKamokuRec Kamoku,CDateRec DenDate){
    if ((Kamoku==null) || (!Kamoku.HasHojo))
      return null;
    // Replaces the HkamokuArray field on each call with the sub-accounts of this account that the
    // user's branches may use.
    HkamokuArray = CRefTables.getHojokamoku( Kamoku.ID ).canReferByBumon( RefTables , MySumBumonCDs );
    if ((HkamokuArray==null) || (HkamokuArray.getSize()==0)){
      setErrMsgLabel(rft,CMessages.getMessage(9),CMessages.getMessage(11));
      return null;
    }
    return new CPopupRefSortList(this,HkamokuArray,DenDate);
  }

  private CPopupRefSortList getBumonArray(CAcRefText rft,CKamokuRec Kamoku,CDateRec DenDate){
    if ((Kamoku==null) || (!Kamoku.hasBumon(getDateRec())))
      return null;
    // Uses BumonArray as loaded by setInpBumonRefArray, without reloading it.
    if ((BumonArray==null) || (BumonArray.getSize()==0)){
      setErrMsgLabel(rft,CMessages.getMessage(9),CMessages.getMessage(12));
      return null;
    }
    return new CPopupRefSortList(this,BumonArray,DenDate);
  }

  private CPopupRefSortList getBzTorihikiArray(CAcRefText rft,CKamokuRec Kamoku,CHojokamokuRec Hkamoku,CDateRec DenDate){
    if (!hasTorihiki(Kamoku,Hkamoku))
      return null;
    BzTorihikiArray = CRefTables.
      getBZTorihikisakiWithSonota().
      canReferByBumon(RefTables , MySumBumonCDs);

    if ((BzTorihikiArray==null) || (BzTorihikiArray.getSize()==0)){
      // The empty-list label is set only under partner balance management. Otherwise null is
      // returned silently.
      if (isTorihikiZanKanri())
        setErrMsgLabel(rft,CMessages.getMessage(9),CMessages.getMessage(20));
      return null;
    }
    return new CPopupRefSortList(this,BzTorihikiArray,DenDate);
  }

  //------------------------------formola func-------------------------------------
  private void ShowTree(){
    // Compares the field array reference. Any other current field selects the credit side.
    KariKashi=( CurrentField==txtkarikamoku ); //true:take 借方 , false:give 貸方

    CAcRefText txtKamoku =KariKashi ? txtkarikamoku[CurrentIndex] : txtkashikamoku[CurrentIndex];
    CAcRefText txtHkamoku=KariKashi ? txtkarihkamoku[CurrentIndex] : txtkashihkamoku[CurrentIndex];

    int sb=0;
    if (Line.rec.isKessan){
      sb=checktxtDendtFromPopup(null);
    }else{
      sb=checktxtDendt(null);
    }

    // A failing date check opens the tree with no date.
    CDateRec DenDate = ( sb!=0 ) ? null : Line.rec.DenDate;

    CHKamokuTreeDlg Chkt = new CHKamokuTreeDlg(this,txtKamoku,DenDate,resizer==null ? null : (CResizer) resizer.clone());
    Chkt.setBumonRestrict(MySumBumonCDs,false);
    Chkt.KamokuRec=(CKamokuRec)txtKamoku.getRefRec();
    Chkt.Show();
    CKamokuRec Kamoku=Chkt.KamokuRec;
    CHojokamokuRec Hkamoku=Chkt.HojokamokuRec;

    // The detail index is the screen row plus the scroll offset of the body.
    Shiwake =KariKashi ?
      ((CDenpyoLine)Line.rec.Meisai.elementAt(CurrentIndex+TopIndex[Bodysu])).Karikata :
      ((CDenpyoLine)Line.rec.Meisai.elementAt(CurrentIndex+TopIndex[Bodysu])).Kashikata;

    if (!(Kamoku==null)){
      pnlFG.fakeFocusGain(txtKamoku);
      // The popup flag is set only around setText. The fake focus gain and loss let the field
      // group handle the change as an edit.
      txtKamoku.setAtSetTextByPopup(true);
      txtKamoku.setText(Kamoku.HyojiMeisho);
      txtKamoku.setAtSetTextByPopup(false);
      txtKamoku.setRefRec(Kamoku);
      pnlFG.fakeFocusLost();
    }
    if (!(Hkamoku==null)){
      pnlFG.fakeFocusGain(txtHkamoku);
      txtHkamoku.setAtSetTextByPopup(true);
      txtHkamoku.setText(Hkamoku.HyojiMeisho);
      txtHkamoku.setAtSetTextByPopup(false);
      txtHkamoku.setRefRec(Hkamoku);
      pnlFG.fakeFocusLost();
      // Focus goes to the sub-account when one was chosen, otherwise to the account.
      txtHkamoku.requestFocus();
    }else{
      txtKamoku.requestFocus();
    }
  }

  @Override
  protected void setMaxKetasu() {
    //摘要長さ
    txtkariTekiyo.setMaxLen( CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
    txtkashiTekiyo.setMaxLen( CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
    // Partner text fields are limited to 40 characters.
    txtkariTorihiki.setMaxLen(40);
    txtkashiTorihiki.setMaxLen(40);
  }

  @Override
  protected void setFieldToPaint(){
    //パネル背景再描画用設定
    super.setFieldToPaint();

    pnlFG.SttCompo = txtkarikamoku;
    pnlFG.EndCompo = txtkashikn;
    pnlFG.MinIndex = 0;
  }

  //---------------------------------------------------------------
  @Override
  public void show() {
    super.show();
    // Reference arrays must be loaded before the first display. finalCheck runs on the displayed
    // contents.
    setRefArrays();
    firstResetMojiSize();
    dispContents(0);
    finalCheck();
  }

  @Override
  protected void setRefArrays() {
    KamokuArray = CRefTables.getKamoku();
    ZeikbnArray = CRefTables.getZeiKbn();
    TekiyoArray = CRefTables.getTekiyo(1).canReferByBumon( RefTables , MySumBumonCDs);
  }

  protected void setInpBumonRefArray() {
    BumonArray = getValidInpBumonArray ( CRefTables.getInpBumon() );
    //その他部門使用
    if (InputRestrict.hasAllAuthority()) {
      if (BumonArray != null) {
        if (MenuFrm.useSonotaBumon()) {
          BumonArray = BumonArray.addSonotaInpBumon();
        }
      }
    }
  }

  protected Object getLineObject(int index) {
    return Line.rec.Meisai.elementAt(index);
  }

  protected void insertLine(int index,CXmlIO[] denpyoLines) {
    // Entries that are not CDenpyoLine are skipped.
    if (!((Object)denpyoLines[index] instanceof CDenpyoLine)) return ;

    DenpyoLine = (CDenpyoLine)(Object)denpyoLines[index];
    DenpyoLine.Karikata.clearShiharaiData();
    DenpyoLine.Kashikata.clearShiharaiData();
    // setup runs before consistencyCheck so that the correction sees a line prepared for this slip
    // date.
    DenpyoLine.setup(Line.rec.DenDate);

    //不整合を修正
    DenpyoLine.consistencyCheck( Line.rec.DenDate);

    //非正常系
    if (DenpyoLine.Karikata.KamokuID!=null && DenpyoLine.Karikata.KamokuID.length()==0)DenpyoLine.Karikata.Kamoku=null;
    if (DenpyoLine.Kashikata.KamokuID!=null && DenpyoLine.Kashikata.KamokuID.length()==0)DenpyoLine.Kashikata.Kamoku=null;

    //付箋情報をクリア
    DenpyoLine.Fusen = null;
    DenpyoLine.GyoNo = -1; //常に新規追加なので

    //挿入
    Line.rec.Meisai.add (
      CurrentIndex+TopIndex[Bodysu]+ index
      , DenpyoLine );
  }

  protected void deleteLine(int from,int to){
    // Only the count to-from is passed. Which lines are removed is decided by deleteLine of the
    // record.
    Line.rec.deleteLine(to-from);
  }

  //------------------------Overrides CSyreLiaForm-----------------------
  //---------------------------------------------------------------
  protected void this_keyPressed(KeyEvent e){
    // Keys act on detail indexes 0 to the current detail count.
    super.this_keyPressed(e, 0, Line.rec.Meisai.size());
  }

  @Override
  protected void setTitleLabels() {
    //画面名セット (set scr name)
    lblTitle.setText(getLabelTitle());
    super.setTitleLabels();
  }

  @Override
  protected void btnF2_actionPerformed(ActionEvent e) {
    // With Shift held, the base F2 action runs instead of inserting a detail.
    if (IsShiftPressed) {
      super.btnF2_actionPerformed(e);
      return;
    }

    if (CurrentIndex<0) return;
    clearSelectedLine();
    insertDenpyoLine();
  }

  private void insertDenpyoLine(){
    //明細挿入処理
    if (CurrentIndex<0) return;

    // 明細行の生成
    createNewDenpyoLine();

    // 該当行へ挿入
    int idx = viewLines[CurrentIndex+TopIndex[Bodysu]].pos;
    Line.rec.Meisai.add(idx , DenpyoLine );
    // 表示行を再生成
    viewLines = new CTeikiDenPreviewLineManager().remakeLines(Lines,viewLines);

    // 再表示
    dispContents(TopIndex[Bodysu]);
    // メンバを修正状態に
    setModified(true);
    // フォーカスを戻す
    getCurrentCompo().requestFocus();
  }

}
