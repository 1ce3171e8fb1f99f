package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CPopupRefSortList;
import AcData.CAcNendoInfo;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CShiwake;
import AcData.CTekiyoChooser;
import AcData.IDenpyoArray;

import AcMenu.CAcMenuFrm;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import javax.swing.JComponent;

// Entry form for payment slips: focus and confirmation handling for the debit and credit
// line fields, their popup choice lists, and the copy and validation steps tied to them.
public class CDenpyoShiharaiSegment2Frm extends CSyreLiaFrm {

  protected CDenpyoRec         Denpyo;
  protected IDenpyoArray       MyArray;

  CAcMenuFrm      MenuFrm = (CAcMenuFrm)CAcMenuFrm.getAcMenu();

  private   boolean       KariKashi;
  private   CShiwake      Shiwake;        //編集中の明細行の交差とﾎﾟｲﾝﾀ(入力Ctrl項目影響反映のため)

  CAcNendoInfo    NendoInfo = CAcNendoInfo.getAcNendoInfo();

  CAcText         txtDendt = new CAcText();
  CAcRefText      txtkarikamoku[] = new CAcRefText[MaxMeisai];
  CAcRefText      txtkarihkamoku[] = new CAcRefText[MaxMeisai];
  CAcTekiyoText   txtkaritekiyo[] =new CAcTekiyoText[MaxMeisai];
  CAcKingakuText    txtkarikn[]   = new CAcKingakuText[MaxMeisai];
  CAcKingakuText    txtkarizeikn[]  = new CAcKingakuText[MaxMeisai];
  CAcRefText      txtkaribumon[]  = new CAcRefText[MaxMeisai];
  CAcRefText      txtkarizeikbn[]  = new CAcRefText[MaxMeisai];
  /**
   * When isTorihikiZanKanri() is false the array is really a CAcTekiyoText[], so storing a plain
   * CAcRefText in it throws ArrayStoreException; elements must match the chosen type.
   */
  CAcRefText[]      txtkaritorihiki  = (isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai]);
  CAcRefText[]      refkarishimedate  = new CAcRefText[MaxMeisai];
  CAcText[]       txtkarishiharaiyoteibi  = new CAcText[MaxMeisai];
  CAcRefText[]      refkaritesuryofutan  = new CAcRefText[MaxMeisai];

  CAcRefText      txtkashikamoku[] = new CAcRefText[MaxMeisai];
  CAcRefText      txtkashihkamoku[] = new CAcRefText[MaxMeisai];
  CAcTekiyoText   txtkashitekiyo[] =new CAcTekiyoText[MaxMeisai];
  CAcKingakuText    txtkashikn[]   = new CAcKingakuText[MaxMeisai];
  CAcKingakuText    txtkashizeikn[]  = new CAcKingakuText[MaxMeisai];
  CAcRefText      txtkashibumon[]  = new CAcRefText[MaxMeisai];
  CAcRefText      txtkashizeikbn[]  = new CAcRefText[MaxMeisai];
  CAcRefText[]      txtkashitorihiki  = (isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai]);
  CAcRefText[]      refkashishimedate  = new CAcRefText[MaxMeisai];
  CAcText[]       txtkashishiharaiyoteibi  = new CAcText[MaxMeisai];
  CAcRefText[]      refkashitesuryofutan  = new CAcRefText[MaxMeisai];

  CRefArray KamokuArray;    //科目配列
  CPopupRefSortList KamokuPopupList;  //科目候補配列
  CPopupRefSortList HkamokuPopupList; //補助科目候補配列

  CRefArray TekiyoArray;
  CPopupRefSortList TekiyoPopupList;

  CPopupRefSortList BumonPopupList;

  CRefArray ZeikbnArray;    // 税区分配列
  CPopupRefSortList ZeikbnPopupList;    // 税区分候補配列

  CPopupRefSortList BzTorihikiPopupList;    //部門取引先候補配列

  CRefArray ShimeDateArray;    //締日配列
  CPopupRefSortList ShimeDatePopList;    //締日候補配列

  CRefArray TesuryoFutanKbnArray;    //手数料負担区分配列
  CPopupRefSortList TesuryoFutanKbnPopList;    //手数料負担区分候補配列

  /**
   * On focus, builds the popup choice list for the focused row field and refreshes buttons. Lists
   * are rebuilt on every focus, so they follow the current row's account, sub-account and client.
   */
  @Override
  protected void onFocusGetShori(SyreLiaEvent e){

    super.onFocusGetShori(e);

    JComponent Compo = getCurrentCompo();

    boolean isCompNull = true;

    CAcRefText nowControl = null;

    // A single field reports itself as the source. A row field reports its whole array, with
    // e.Index giving the visible row.
    if (e.Source instanceof CAcRefText) {
      if (((CAcText)Compo).getAcEditable()) {
        nowControl = (CAcRefText)Compo;
      } else {
        // A read-only field gets no popup list: isCompNull false skips every branch below.
        isCompNull = false;
      }
    } else if (e.Source instanceof CAcRefText[]) {
      if (((CAcText)Compo).getAcEditable()) {
        nowControl = (CAcRefText)Compo;
      } else {
        isCompNull = false;
      }
    }

// 伝票日付有効チェック

    CDateRec denDate = new CDateRec(txtDendt.getText());

    int dateErr = denDate.checkDate();
    // An invalid date or one outside the fiscal year becomes null, so the popup lists below get no
    // date to filter by.
    if ((dateErr != 0 ? dateErr : NendoInfo.checkDenDate(denDate)) != 0) {

      // 有効な場合のみ日付をセット
      denDate = null;
    }
    //--------------
    //科目選択
    if ((e.Source==txtkarikamoku) | (e.Source==txtkashikamoku)){

      // In these branches e.Source is a CAcRefText array, so nowControl is set whenever isCompNull
      // is still true.
      if (isCompNull) {

        if (KamokuArray == null || KamokuArray.getSize() == 0) {

          setErrMsgLabel(nowControl, CMessages.getMessage(9), 
                                CMessages.getMessage(10));
        } else {

          KamokuPopupList = new CPopupRefSortList(this, KamokuArray, denDate);
          nowControl.setPopupList(KamokuPopupList);
        }
      }

    //補助科目選択
    } else if ((e.Source==txtkarihkamoku) | (e.Source==txtkashihkamoku)){

      if (isCompNull) {

        CKamokuRec karikamoku;
        CKamokuRec kashikamoku;
        if (e.Source==txtkarihkamoku) {

          karikamoku = (CKamokuRec)txtkarikamoku[e.Index].getRefRec();
          // The sub-account list depends on the same row's account, so it is read from that side's
          // account field.
          HkamokuPopupList = getHkamokuArray(txtkarikamoku[e.Index], karikamoku, denDate);
        } else {
          
          kashikamoku = (CKamokuRec)txtkashikamoku[e.Index].getRefRec();
          HkamokuPopupList = getHkamokuArray(txtkashikamoku[e.Index], kashikamoku, denDate);
        }
        nowControl.setPopupList(HkamokuPopupList);
      }

    //摘要選択
    } else if ((e.Source==txtkaritekiyo) | (e.Source==txtkashitekiyo)){

      if (isCompNull) {

        CRefArray extTekiyoArray = null;    //摘要範囲抽出に成功すれば、
                                  //これがpopupｽｸﾛｰﾙで使用されます。

        CRefRec karikamoku;
        CRefRec kashikamoku;
        CRefRec karihkamoku;
        CRefRec kashihkamoku;
        
        karikamoku = txtkarikamoku[e.Index].getRefRec();
        karihkamoku = txtkarihkamoku[e.Index].getRefRec();

        kashikamoku = txtkashikamoku[e.Index].getRefRec();
        kashihkamoku = txtkashihkamoku[e.Index].getRefRec();
        
        if (e.Source == txtkaritekiyo) {

          // A debit summary is matched on the debit account and sub-account only. A credit summary
          // also uses the debit side.
          extTekiyoArray = new CTekiyoChooser(TekiyoArray).getTekiyoArrayExact(
             (karikamoku == null ? null : karikamoku.ID),
             (karihkamoku == null ? null : karihkamoku.ID),
                                                            null, null);
        } else if (e.Source == txtkashitekiyo) {

          extTekiyoArray = new CTekiyoChooser(TekiyoArray).getTekiyoArrayExact(
             (karikamoku == null ? null : karikamoku.ID),
             (karihkamoku == null ? null : karihkamoku.ID),
             (kashikamoku == null ? null : kashikamoku.ID),
             (kashihkamoku == null ? null : kashihkamoku.ID));
        }

        //有効な摘要があれば、配列をポップアップリストに セット
        if (extTekiyoArray != null && extTekiyoArray.size() > 0) {

          TekiyoPopupList = new CPopupRefSortList(this, extTekiyoArray, denDate);
          nowControl.setPopupList(TekiyoPopupList);
        }
      }

    //部門選択
    } else if ((e.Source==txtkaribumon) | (e.Source==txtkashibumon)){

      if (isCompNull) {

        // The department reference array is set up before getBumonArray reads the row's account.
        setInpBumonRefArray();

        CKamokuRec kamoku;
        if (e.Source==txtkaribumon) {

          kamoku = (CKamokuRec)txtkarikamoku[e.Index].getRefRec();
        } else {
          
          kamoku = (CKamokuRec)txtkashikamoku[e.Index].getRefRec();
        }
        BumonPopupList = getBumonArray((e.Source==txtkaribumon) ? txtkaribumon[e.Index] : txtkashibumon[e.Index], kamoku, denDate);
        nowControl.setPopupList(BumonPopupList);
      }
    //取引先選択
    } else if ((e.Source==txtkaritorihiki) | (e.Source==txtkashitorihiki)){

      if (isCompNull) {

        CKamokuRec kamoku;
        CHojokamokuRec hkamoku;
        CAcRefText control;
        if (e.Source==txtkaritorihiki) {
          kamoku = (CKamokuRec)txtkarikamoku[e.Index].getRefRec();
          hkamoku = (CHojokamokuRec)txtkarihkamoku[e.Index].getRefRec();
          control = txtkaritorihiki[e.Index];
        } else {
          kamoku = (CKamokuRec)txtkashikamoku[e.Index].getRefRec();
          hkamoku = (CHojokamokuRec)txtkashihkamoku[e.Index].getRefRec();
          control = txtkashitorihiki[e.Index];
        }
        BzTorihikiPopupList = getBzTorihikiArray(control, kamoku, hkamoku, denDate);
        nowControl.setPopupList(BzTorihikiPopupList);
      }
    //税区分選択
    } else if ((e.Source==txtkarizeikbn) | (e.Source==txtkashizeikbn)){

      if (isCompNull) {

        if (ZeikbnArray == null || ZeikbnArray.getSize() == 0) {

          CKamokuRec kamoku;
          kamoku = (e.Source == txtkarizeikbn 
                          ? ((CDenpyoLine)Denpyo.Meisai.elementAt(e.Index+TopIndex[Bodysu])).Karikata.Kamoku
                          : ((CDenpyoLine)Denpyo.Meisai.elementAt(e.Index+TopIndex[Bodysu])).Kashikata.Kamoku);
          // An empty tax-category list is reported only once the line has an account.
          if (kamoku != null) {

            setErrMsgLabel(nowControl, CMessages.getMessage(9), 
                                  CMessages.getMessage(13));
          }
        } else {

          ZeikbnPopupList = new CPopupRefSortList(this, ZeikbnArray, denDate);
          nowControl.setPopupList(ZeikbnPopupList);
        }
      }
    //締日選択
    } else if ((e.Source==refkarishimedate) | (e.Source==refkashishimedate)){

      if (isCompNull) {

        CRefRec torihRec;
        if (e.Source==refkarishimedate) {

          torihRec = txtkaritorihiki[e.Index].getRefRec();
        } else {
          
          torihRec = txtkashitorihiki[e.Index].getRefRec();
        }    

        if (torihRec != null) {

          ShimeDateArray = getShimeDateArray(torihRec.ID);
          if (ShimeDateArray != null && ShimeDateArray.getSize() != 0) {

            // Close dates are filtered by client only, never by slip date.
            ShimeDatePopList = new CPopupRefSortList(this, ShimeDateArray, null);
            nowControl.setPopupList(ShimeDatePopList);
          }
        }
      }
    //手数料負担区分選択
    } else if ((e.Source==refkaritesuryofutan) | (e.Source==refkashitesuryofutan)){

      if (isCompNull) {

        if (TesuryoFutanKbnArray != null && TesuryoFutanKbnArray.getSize() != 0) {

          TesuryoFutanKbnPopList = new CPopupRefSortList(this, TesuryoFutanKbnArray, null);
          nowControl.setPopupList(TesuryoFutanKbnPopList);
        }
      }
    }

    btnControl();   //ﾎﾞﾀﾝのｺﾝﾄﾛｰﾙ

    // Function key properties are not refreshed while Shift is held.
    if (!IsShiftPressed) {
      setFuncProperties();
    }
  }

  protected boolean onBodyEndShori(int pTopNo, int pBodysu){

    // The whole slip's line count is passed, not just the visible rows.
    return super.onBodyEndShori(pTopNo, pBodysu, 0, Denpyo.Meisai.size());
  }

  @Override
  protected void onChangedShori(SyreLiaEvent e){

    // With ExecMode 1, change events from the slip date stop here and never reach the base
    // handler.
    if (e.Source == txtDendt && ExecMode==1) {
      return;
    }

    super.onChangedShori(e);
  }

  @Override
  protected void onConfirmShori(SyreLiaEvent e){

    super.onConfirmShori(e);
    MyArray.hello();
    Shiwake = null;//編集中の明細行の交差とﾎﾟｲﾝﾀｸﾘｱ
    // Shiwake stays null and KariKashi keeps its earlier value when no row is current. The copy
    // steps below read both.
    if(CurrentIndex >= 0) {

      // Every source not listed here, the slip date included, selects the credit side.
      if ((e.Source==txtkarikamoku) | (e.Source==txtkarihkamoku) | (e.Source==txtkaritekiyo) | (e.Source==txtkaribumon) | (e.Source==txtkarizeikbn) |
          (e.Source==txtkarikn) | (e.Source==txtkarizeikn) | (e.Source==txtkaritorihiki) | (e.Source==refkarishimedate) | 
          (e.Source==txtkarishiharaiyoteibi) | (e.Source==refkaritesuryofutan)) {

        KariKashi = true;
        Shiwake = ((CDenpyoLine)Denpyo.Meisai.elementAt(TopIndex[Bodysu]+e.Index)).Karikata;
      } else {

        KariKashi = false;
        Shiwake = ((CDenpyoLine)Denpyo.Meisai.elementAt(TopIndex[Bodysu]+e.Index)).Kashikata;
      }
    }

//入力支援処理**********************************

    //前行科目コピー実行
    boolean copied=false;
    // Copying from the previous line runs only on plain Enter, not Alt+Enter.
    if(MenuFrm.isItemCopy(10) && e.Command.equals("ENTER") && !e.isWithAltKey()) { // 項目コピー

      // The absolute line must be above 0 so a previous line exists, e.g. TopIndex 3 and e.Index 0
      // copy from line 2.
      if( TopIndex[Bodysu]+e.Index>0 && TopIndex[Bodysu]+e.Index<=Denpyo.Meisai.size() ) {

        CDenpyoLine preLine = (CDenpyoLine)Denpyo.Meisai.get(TopIndex[Bodysu]+e.Index-1);
        CShiwake precShiwk = preLine.Karikata;
        CShiwake presShiwk = preLine.Kashikata;
        if ((e.Source==txtkarikamoku) | (e.Source==txtkashikamoku)) {   // 科目コピー

          copied=copyPretxtKamoku((KariKashi)?txtkarikamoku[e.Index]:txtkashikamoku[e.Index], Shiwake, (KariKashi)?precShiwk:presShiwk);
        } else if ((e.Source==txtkarihkamoku) | (e.Source==txtkashihkamoku)) {

          copied=copyPretxtHKamoku((KariKashi)?txtkarihkamoku[e.Index]:txtkashihkamoku[e.Index], Shiwake, (KariKashi)?precShiwk:presShiwk);  // 補助科目コピー
  
        } else if ((e.Source==txtkaribumon) | (e.Source==txtkashibumon)) {

          copied=copyPretxtBumon((KariKashi)?txtkaribumon[e.Index]:txtkashibumon[e.Index], Shiwake, (KariKashi)?precShiwk:presShiwk); // 部門コピー
        } else if ((e.Source==txtkaritekiyo) | (e.Source==txtkashitekiyo)) {

          copied=copyPretxtTekiyo((KariKashi)?txtkaritekiyo[e.Index]:txtkashitekiyo[e.Index], Shiwake, (KariKashi)?precShiwk:presShiwk); // 摘要コピー

        } else if ((e.Source==txtkaritorihiki) | (e.Source==txtkashitorihiki)) {

          // The client copy also needs the slip date, the side and the visible row.
          copied=copyPretxtTorihikisaki((KariKashi)?txtkaritorihiki[e.Index]:txtkashitorihiki[e.Index], Shiwake, (KariKashi)?precShiwk:presShiwk, Denpyo.DenDate, KariKashi, e.Index); // 取引先コピー

        } else if ((e.Source==txtkarizeikbn) | (e.Source==txtkashizeikbn)) {

          copied=copyPretxtZeikbn((KariKashi)?txtkarizeikbn[e.Index]:txtkashizeikbn[e.Index], Shiwake, (KariKashi)?precShiwk:presShiwk); // 消費税区分コピー
        }
      }
    }

    //補助tekiyo複写
    if (MenuFrm.isHojoCopy(10) && e.Command.equals("ENTER") && e.ChangeFlg && !e.isWithAltKey()) { // 摘要複写

      if( TopIndex[Bodysu]+e.Index>=0 ) {

        CDenpyoLine lineTmp = (CDenpyoLine)Denpyo.Meisai.get(TopIndex[Bodysu]+e.Index);
        CShiwake karik = lineTmp.Karikata;
        CShiwake kashik = lineTmp.Kashikata;
        if ((e.Source==txtkarihkamoku) | (e.Source==txtkashihkamoku)){

          // Arguments are ordered own side first, opposite side second. KariKashi swaps the debit
          // and credit fields and entries to match.
          copied=copytxtHKamokuToTekiyo((KariKashi)?txtkarihkamoku[e.Index]:txtkashihkamoku[e.Index],
                (KariKashi)?txtkaritekiyo[e.Index]:txtkashitekiyo[e.Index], (KariKashi)?karik:kashik,
                (KariKashi)?txtkashitekiyo[e.Index]:txtkaritekiyo[e.Index], (KariKashi)?kashik:karik);
        }
      }
    }
//*******************************************************

    if      (e.Source==txtDendt) {                 //伝票日付
      
      int errmno = checktxtDendt(e);    //日付チェック
      if (errmno != 0) {
        
        // The error is shown, yet a changed date still triggers the line recheck below.
        setErrMsgLabel(txtDendt, CMessages.getMessage(errmno));
      }
      if (e.ChangeFlg) {

        // 有効な明細行を再チェック
        int cntDenpyoLine = Denpyo.Meisai.size();
        // Every slip line is rechecked against the new date, not only the visible rows, and then
        // the lines are redisplayed.
        for (int i=0; i<cntDenpyoLine; i++) {

          if (isYukoLine(i)) {
            
            consistencyCheck(i);
          }
        }
        // 画面再表示
        dispMeisai();
      }
      //----[ 科目 ]--------------------
    } else if((e.Source==txtkarikamoku)|| (e.Source==txtkashikamoku)) {
            

      // copied tells the check that the value came from the previous line. For these sources only
      // the item copy above can set it.
      checktxtKamoku(e, copied);
        //----[ 補助科目 ]----------------
    } else if((e.Source==txtkarihkamoku)|| (e.Source==txtkashihkamoku)) {
            

      checktxtHkamoku(e);
        //----[ 摘要 ]-------------------
    } else if((e.Source==txtkaritekiyo)|| (e.Source==txtkashitekiyo)) {
            

      checktxtTekiyo(e);
        //----[ 部門 ]---------------
    } else if((e.Source==txtkaribumon)| (e.Source==txtkashibumon)) {
            

      checktxtBumon(e);
        //----[ 取引先 ]-------------
    } else if((e.Source==txtkaritorihiki)| (e.Source==txtkashitorihiki)) {
            

      checktxtTorihiki(e);
        //----[ 税区分 ]-------------
    } else if((e.Source==txtkarizeikbn)| (e.Source==txtkashizeikbn)) {
            

      checktxtZeikbn(e, copied);
      //----[ 締日 ]-------------
    } else if((e.Source==refkarishimedate)| (e.Source==refkashishimedate)) {
            

      checkShimeDate(e, copied);
      //----[ 支払予定日 ]-------------
    } else if((e.Source==txtkarishiharaiyoteibi)| (e.Source==txtkashishiharaiyoteibi)) {
            

      checkShiharaiYoteibi(e, copied);
      //----[ 手数料負担区分 ]-------------
    } else if((e.Source==refkaritesuryofutan)| (e.Source==refkashitesuryofutan)) {
            

      checkTesuryoFutan(e, copied);
      //----[ 借方金額 ]-------------
    } else if(e.Source==txtkarikn) {
             

      checktxtkariKn(e);
      //----[ 貸方金額 ]-------------
    } else if(e.Source==txtkashikn){

      checktxtkashiKn(e);
      //----[ 税金額 ]-------------
    } else if((e.Source==txtkarizeikn)| (e.Source==txtkashizeikn)) {
             

      checktxtZeikn(e);
    }
  }

}
