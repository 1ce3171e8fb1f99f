package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CMsgBox;
import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CKamokuRec;
import AcData.CSegmentRec;
import AcData.CShiwake;
import AcData.IDenpyoArray;

import AcMenu.CAcMenuFrm;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CSjis;

/**
 * <p>タイトル: 伝票入力フレーム</p>
 * <p>説明: 伝票入力フレームクラス</p>
 */

public class CDenpyoFrm extends CSyreLiaFrm2{
  protected CDenpyoRec Denpyo;//登録対象となる伝票
  CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();
  protected CShiwake Shiwake;
  CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();


  protected IDenpyoArray MyArray;

  CAcRefText txtDendt = new CAcRefText();
  /**
   * Each array holds one control per visible row (MaxMeisai slots), indexed by ev.Index.
   */
  CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkaricodetekiyo = new CAcRefText[MaxMeisai];
  CAcTekiyoText[] txtkaritekiyo = new CAcTekiyoText[MaxMeisai];
  CAcKingakuText[] txtkarikn = new CAcKingakuText[MaxMeisai];
  CAcKingakuText[] txtkarizeikn = new CAcKingakuText[MaxMeisai];
  CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkarizeikbn = new CAcRefText[MaxMeisai];
  /**
   * When isTorihikiZanKanri() is false the array's runtime type is CAcTekiyoText[], so storing a
   * plain CAcRefText in it throws ArrayStoreException; only CAcTekiyoText instances fit.
   */
  CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai]: new CAcTekiyoText[MaxMeisai];

  CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashicodetekiyo = new CAcRefText[MaxMeisai];
  CAcTekiyoText[] txtkashitekiyo = new CAcTekiyoText[MaxMeisai];
  CAcKingakuText[] txtkashikn = new CAcKingakuText[MaxMeisai];
  CAcKingakuText[] txtkashizeikn = new CAcKingakuText[MaxMeisai];
  CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashizeikbn = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashitorihiki = isTorihikiZanKanri()? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

  CAcRefText[] txtkarisegment1 = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkarisegment2 = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashisegment1 = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashisegment2 = new CAcRefText[MaxMeisai];

  /**
   * True when the event came from a debit-side control; it is set for each event in onConfirmShori
   * and read by checktxtSegment.
   */
  protected boolean KariKashi;

  /**
   * 確定時の処理
   * @param ev SyreLiaEvent
   */
  @Override
  protected void onConfirmShori(SyreLiaEvent ev) {
    super.onConfirmShori(ev);

    this.MyArray.hello();

    Shiwake = null;
    // With no current row neither side is chosen and Shiwake stays null.
    if(CurrentIndex < 0) ;
    else if(ev.Source == txtkarikamoku | ev.Source == txtkarihkamoku | ev.Source == txtkaritekiyo
       | ev.Source == txtkaribumon | ev.Source == txtkarizeikbn | ev.Source == txtkarikn
       | ev.Source == txtkarizeikn | ev.Source == txtkaritorihiki | ev.Source == txtkaricodetekiyo
       | ev.Source == txtkarisegment1 | ev.Source == txtkarisegment2) {
      KariKashi = true;
      // ev.Index is the row within the visible block, and TopIndex[Bodysu] is the first visible
      // row. For example, offset 5 and index 2 select Meisai element 7.
      Shiwake = ((CDenpyoLine)Denpyo.Meisai.elementAt(TopIndex[Bodysu] + ev.Index)).Karikata;
    } else {
      KariKashi = false;
      Shiwake = ((CDenpyoLine)Denpyo.Meisai.elementAt(TopIndex[Bodysu] + ev.Index)).Kashikata;
    }

    // Tells checktxtKamoku and checktxtZeikbn below whether the value came from a copy.
    boolean CopyFlg = false;
    if(MenuFrm.isItemCopy(10) && ev.Command.equals("ENTER")
                                            && !ev.isWithAltKey()) {
      //項目コピー
      int LineNo = TopIndex[Bodysu] + ev.Index;
      // Row 0 has no earlier row to copy from. LineNo-1 is then at most size-1.
      if(LineNo > 0 && LineNo <= Denpyo.Meisai.size()) {

        CDenpyoLine PretLine = (CDenpyoLine)Denpyo.Meisai.get(LineNo - 1);
        CShiwake PretShiwake = PretLine.Karikata;

        CShiwake preKashiShiwake = PretLine.Kashikata;

        if(ev.Source == txtkarikamoku | ev.Source == txtkashikamoku) {
          CopyFlg = copyPretxtKamoku(KariKashi?txtkarikamoku[ev.Index]:txtkashikamoku[ev.Index], Shiwake, KariKashi?PretShiwake:preKashiShiwake);
        } else if (ev.Source == txtkarihkamoku | ev.Source == txtkashihkamoku) {
          CopyFlg = copyPretxtHKamoku(KariKashi?txtkarihkamoku[ev.Index]:txtkashihkamoku[ev.Index], Shiwake, KariKashi?PretShiwake:preKashiShiwake);
        } else if (ev.Source == txtkaribumon | ev.Source == txtkashibumon) {
          CopyFlg = copyPretxtBumon(KariKashi?txtkaribumon[ev.Index]:txtkashibumon[ev.Index], Shiwake, KariKashi?PretShiwake:preKashiShiwake);
        } else if (ev.Source == txtkaritekiyo | ev.Source == txtkashitekiyo) {
          CopyFlg = copyPretxtTekiyo(KariKashi?txtkaritekiyo[ev.Index]:txtkashitekiyo[ev.Index], Shiwake, KariKashi?PretShiwake:preKashiShiwake);
        } else if (ev.Source == txtkaritorihiki | ev.Source == txtkashitorihiki) {
          CopyFlg = copyPretxtTorihikisaki(KariKashi?txtkaritorihiki[ev.Index]:txtkashitorihiki[ev.Index], Shiwake, KariKashi?PretShiwake:preKashiShiwake, Denpyo.DenDate);
        } else if (ev.Source == txtkarizeikbn | ev.Source == txtkashizeikbn) {
          CopyFlg = copyPretxtZeikbn(KariKashi?txtkarizeikbn[ev.Index]:txtkashizeikbn[ev.Index], Shiwake, KariKashi?PretShiwake:preKashiShiwake);
        } else if (ev.Source == txtkarisegment1 | ev.Source == txtkashisegment1) {
          CopyFlg = copyPretxtSegment1(KariKashi?txtkarisegment1[ev.Index]:txtkashisegment1[ev.Index], Shiwake, KariKashi?PretShiwake:preKashiShiwake);
        } else if (ev.Source == txtkarisegment2 | ev.Source == txtkashisegment2) {
          CopyFlg = copyPretxtSegment2(KariKashi?txtkarisegment2[ev.Index]:txtkashisegment2[ev.Index], Shiwake, KariKashi?PretShiwake:preKashiShiwake);
        }
      }
    }

    // Unlike item copy, this needs ChangeFlg, so it fires only when the sub-account value changed.
    if(MenuFrm.isHojoCopy(10) && ev.Command.equals("ENTER")
                                                  && ev.ChangeFlg
                                                  && !ev.isWithAltKey()) {
      //補助科目名を摘要にコピーする

      int LineNo = TopIndex[Bodysu] + ev.Index;
      // Uses the current row itself, not the previous one.
      if(LineNo >= 0) {

        CDenpyoLine TargetLine = (CDenpyoLine)Denpyo.Meisai.get( LineNo );
        CShiwake TargetShiwake = TargetLine.Karikata;

        CShiwake TargetKashiShiwake = TargetLine.Kashikata;

        if(ev.Source == txtkarihkamoku | ev.Source == txtkashihkamoku) {

          // With TekiyoOnly1 set, the credit summary control is always passed as the active one
          // and the debit control as the opposite, whichever side fired; the entries passed still
          // follow KariKashi.
          boolean IsTekiyoOnly1 = CAppInfo.getAppInfo().TekiyoOnly1;

          CopyFlg = copytxtHKamokuToTekiyo( KariKashi?txtkarihkamoku[ev.Index]:txtkashihkamoku[ev.Index],//有効行の補助科目コントロール
                                            //"借方"
                                            KariKashi && !IsTekiyoOnly1 ?
                                            txtkaritekiyo[ev.Index] : txtkashitekiyo[ev.Index], //有効行の摘要コントロール
                                            KariKashi?TargetShiwake:TargetKashiShiwake, //有効行の借/貸仕訳
                                            //"貸方"
                                            KariKashi && !IsTekiyoOnly1 ?
                                            txtkashitekiyo[ev.Index] : txtkaritekiyo[ev.Index], //転記行の摘要コントロール
                                            KariKashi?TargetKashiShiwake:TargetShiwake, //転記行の貸/借仕訳
                                            IsTekiyoOnly1); //借方のみ摘要生成か
        }
      }
    }

    //明細はリピートなので、Indexに注意
    if(ev.Source == txtkaricodetekiyo) { //コード摘要コントロール
      if(txtkaricodetekiyo[ev.Index].getRefRec() != null){
        // An empty summary keeps the code's record. Once text is present the result is free-form,
        // so the record is cleared.
        if(txtkaritekiyo[ev.Index].getText().equals("")
        || txtkaritekiyo[ev.Index].getText().length()==0
        ){
         //摘要テキストが未入力
         txtkaritekiyo[ev.Index].setRefRec(txtkaricodetekiyo[ev.Index].getRefRec());
        }else{
            //摘要テキストが入力されていれば、参照レコードはNULLにする
            txtkaritekiyo[ev.Index].setRefRec(null);
        }
        // The code's display name is appended to any existing text.
        txtkaritekiyo[ev.Index].setText(  txtkaritekiyo[ev.Index].getText()
                                        + txtkaricodetekiyo[ev.Index].getRefRec().HyojiMeisho
                                        , true);
        // Clearing the code control lets the next code start fresh.
        txtkaricodetekiyo[ev.Index].setRefRec(null);
    }
    } else if ( ev.Source == txtkashicodetekiyo ){
        //明細はリピートなので、Indexに注意
      if(txtkashicodetekiyo[ev.Index].getRefRec() != null){
        //摘要コードコントロールを参照して、摘要コンポーネントに表示文字列を表示する
        if(txtkashitekiyo[ev.Index].getText().equals("")
        || txtkashitekiyo[ev.Index].getText().length()==0
        ){
         txtkashitekiyo[ev.Index].setRefRec(txtkashicodetekiyo[ev.Index].getRefRec());
        }else{
            //摘要テキストが入力されていれば、参照レコードはNULLにする
            txtkashitekiyo[ev.Index].setRefRec(null);
        }
        txtkashitekiyo[ev.Index].setText(  txtkashitekiyo[ev.Index].getText()
                                             + txtkashicodetekiyo[ev.Index].getRefRec().HyojiMeisho
                                             , true);
        txtkashicodetekiyo[ev.Index].setRefRec(null);
      }
      //フォーカスは貸方摘要コントロールに飛ばす
      txtkashitekiyo[CurrentIndex].requestFocus();
    }

    //各項目チェック
    if(ev.Source == txtDendt){
      int errCode = 0;

      // Closing-period vouchers are checked through the popup variant.
      if(Denpyo.isKessan)
        errCode = checktxtDendtFromPopup(ev);
      else
        errCode = checktxtDendt(ev);


      // 確定時の年度チェック
      if((ev.Command.equals("ENTER"))
      && (errCode == 0)
      && NendoInfo.isCurrentNendo(Denpyo.DenDate)) {
        // Message 38 is shown only on ENTER, with no error, when the date is in the current year.
        CMsgBox.show(this, 38, "");
      }

      if(errCode != 0) {
        setErrMsgLabel(txtDendt, CMessages.getMessage(errCode));
      }

      // A new date can change year consistency, so every valid row is checked again and then
      // redrawn.
      if(ev.ChangeFlg){
        int max = Denpyo.Meisai.size();
        for(int i = 0; i < max; i++) {//全明細の年度整合性チェック
          if(isYukoLine(i)){
            consistencyCheck(i);//年度整合性チェック
          }
        }
        dispMeisai();
      }
    } else if(ev.Source == txtkarikamoku | ev.Source == txtkashikamoku) {
      checktxtKamoku(ev, CopyFlg);
    } else if(ev.Source == txtkarihkamoku | ev.Source == txtkashihkamoku) {
      checktxtHkamoku(ev);
    } else if(ev.Source == txtkaritekiyo | ev.Source == txtkashitekiyo
              | ev.Source == txtkaricodetekiyo | ev.Source == txtkashicodetekiyo) {
        checktxtTekiyo(ev);
    } else if(ev.Source == txtkaribumon | ev.Source == txtkashibumon) {
      checktxtBumon(ev);
    } else if(ev.Source == txtkaritorihiki | ev.Source == txtkashitorihiki) {
      checktxtTorihiki(ev);
    } else if(ev.Source == txtkarizeikbn | ev.Source == txtkashizeikbn) {
      checktxtZeikbn(ev, CopyFlg);
    } else if(ev.Source == txtkarikn) {
      checktxtkariKn(ev);
    } else if(ev.Source == txtkashikn) {
      checktxtkashiKn(ev);
    } else if(ev.Source == txtkarizeikn | ev.Source == txtkashizeikn) {
      checktxtZeikn(ev);
    } else if(ev.Source == txtkarisegment1 | ev.Source == txtkashisegment1) {
      checktxtSegment(ev, 1);
    } else if(ev.Source == txtkarisegment2 | ev.Source == txtkashisegment2) {
      checktxtSegment(ev, 2);
    }
  }

  /**
   * セグメントチェック
   * @param ev SyreLiaEvent
   * @param SegmentNo 1or2
   */
  protected void checktxtSegment(SyreLiaEvent ev, int SegmentNo) {
    CSegmentRec SegmentRec;
    if(KariKashi) {
      CKamokuRec KamokuRec = (CKamokuRec)txtkarikamoku[ev.Index].getRefRec();
      SegmentRec = (CSegmentRec)(SegmentNo==1?txtkarisegment1[ev.Index]:txtkarisegment2[ev.Index]).getRefRec();
    } else {
      CKamokuRec KamokuRec = (CKamokuRec)txtkashikamoku[ev.Index].getRefRec();
      SegmentRec = (CSegmentRec)(SegmentNo==1?txtkashisegment1[ev.Index]:txtkashisegment2[ev.Index]).getRefRec();
    }

    if(SegmentRec != null) {
      // An out-of-range segment blocks only on ENTER. Message 187 is for a deleted record and 42
      // for any other case. Focus stays put and the entry keeps its old segment.
      if(!SegmentRec.inRange(this.Denpyo.DenDate)
      && ev.Command.equals("ENTER"))
      {
        if(SegmentRec.isDeleted()){
          CMsgBox.show(this, 187,"","CDenpyoFrm");
        }else{
          CMsgBox.show(this, 42, "","CDenpyoFrm");
        }
        NextCompo = getCurrentCompo();
        return;
      }

      // SegmentNo is 1-based while the slots are 0-based, so segment 1 goes to slot 0.
      Shiwake.setSegmentRecs(SegmentNo-1, SegmentRec);
      Shiwake.setSegmentCd(SegmentNo-1, SegmentRec.ID);
    } else {
      // An empty control clears both the record and the code of that slot.
      Shiwake.setSegmentRecs(SegmentNo-1, null);
      Shiwake.setSegmentCd(SegmentNo-1, "");
    }
  }

  /**
   * セグメント１コピー
   * @param PostCompo CAcRefText
   * @param Shiwake CShiwake
   * @param PretShiwake CShiwake
   * @return boolean
   */
  protected boolean copyPretxtSegment1(CAcRefText PostCompo, CShiwake Shiwake, CShiwake PretShiwake) {
    // Read-only controls are never filled by copy.
    if(!PostCompo.getAcEditable())
      return false; //非活性保守用

    String targettxt = PostCompo.getText();
    // A null or whitespace-only target counts as blank; anything already typed is never
    // overwritten.
    if(targettxt != null && CSjis.AcTrim(targettxt).length() > 0)
      return false; //対象が空欄の時のみコピーする

    // The previous entry needs both a record and a non-empty code for segment 1 to be copied.
    if(PretShiwake != null
    && PretShiwake.getSegmentRecs(0) != null
    && PretShiwake.getSegmentCds(0) != null && PretShiwake.getSegmentCds(0).length() > 0) {
      Shiwake.setSegmentRecs(0, PretShiwake.getSegmentRecs(0));
      Shiwake.setSegmentCd(0, PretShiwake.getSegmentCds(0));
      PostCompo.setText(Shiwake.getSegmentRecs(0).HyojiMeisho);
      PostCompo.setRefRec(Shiwake.getSegmentRecs(0));
      return true;
    }
    return false;
  }

  /**
   * セグメント２コピー
   * @param PostCompo CAcRefText
   * @param Shiwake CShiwake
   * @param PretShiwake CShiwake
   * @return boolean
   */
  protected boolean copyPretxtSegment2(CAcRefText PostCompo, CShiwake Shiwake, CShiwake PretShiwake) {
    if(!PostCompo.getAcEditable())
      return false; //非活性保守用

    String targettxt = PostCompo.getText();
    if(targettxt != null && CSjis.AcTrim(targettxt).length() > 0)
      return false; //対象が空欄の時のみコピーする

    // Same rule as segment 1, using slot 1.
    if(PretShiwake != null
    && PretShiwake.getSegmentRecs(1) != null
    && PretShiwake.getSegmentCds(1) != null && PretShiwake.getSegmentCds(1).length() > 0) {
      Shiwake.setSegmentRecs(1, PretShiwake.getSegmentRecs(1));
      Shiwake.setSegmentCd(1, PretShiwake.getSegmentCds(1));
      PostCompo.setText(Shiwake.getSegmentRecs(1).HyojiMeisho);
      PostCompo.setRefRec(Shiwake.getSegmentRecs(1));
      return true;
    }
    return false;
  }

  /**
   * 補助科目名から借方摘要・貸方摘要を生成
   * @param PostCompoHojokamoku CAcRefText 有効行の補助科目コンポーネント
   * @param PostCompo CAcRefText 有効行の摘要コンポーネント
   * @param PretShiwake CShiwake 有効行の仕訳
   * @param PostCompoOpposite CAcRefText 反対側の摘要コンポーネント
   * @param TargetShiwake CShiwake 反対側の仕訳
   * @param TekiyoOnly1 boolean 借方のみ摘要を生成するかどうか
   * @return boolean
   */
   protected boolean copytxtHKamokuToTekiyo( CAcRefText PostCompoHojokamoku,
                                             CAcRefText PostCompo, CShiwake PretShiwake,
                                             CAcRefText PostCompoOpposite, CShiwake TargetShiwake, boolean TekiyoOnly1) {

    // Copying is refused only when both the sub-account and summary controls are read-only.
    if(!PostCompoHojokamoku.getAcEditable()
    && !PostCompo.getAcEditable())
      return false; //非活性保守用

    // This is the name held in the entry, which is stripped from the existing summary before the
    // control's current name is appended.
    String HojokamokuHyojiMeisho = PretShiwake.Hojokamoku==null||PretShiwake.Hojokamoku.HyojiMeisho==null?"":PretShiwake.Hojokamoku.HyojiMeisho;

    /////有効行側の処理//////////////////////////////////////////
    String Hojokamokuname = PostCompoHojokamoku.getRefRec() == null ? "" : PostCompoHojokamoku.getRefRec().getDispString();//補助科目名

    //現在摘要テーブルのスペース補正
    String target = PostCompo.getText();
    // A separating space is added only to non-empty text that doesn't already end in a space.
    String TargetSpace1 = target.length()>0&&!target.endsWith(" ")?" ":"";

    // The summary becomes free text, so the summary record and its ID are cleared.
    PretShiwake.Tekiyo = null;
    PretShiwake.TekiyoID = "";
    // A null summary is seeded from the control, so the code after this can treat it as non-null.
    if(PretShiwake.TekiyoText == null) {
      PretShiwake.TekiyoText = PostCompo.getText();
    }

    //既存摘要・補助名存在チェック
    if(PretShiwake.TekiyoText.length()>0){
      PretShiwake.TekiyoText = PretShiwake.TekiyoText + TargetSpace1;
    }
    // replaceAll reads the name as a regular expression, not literal text. Example: "Rent ABC"
    // gets a space to become "Rent ABC ", loses " ABC" to give "Rent ", and after the new name
    // "XYZ" is appended ends as "Rent XYZ".
    if( HojokamokuHyojiMeisho.length() > 0){
      //既存摘要文字列から、補助科目名（表示名）を削除
      PretShiwake.TekiyoText = PretShiwake.TekiyoText.replaceAll( " " + HojokamokuHyojiMeisho, "" );
      PretShiwake.TekiyoText = PretShiwake.TekiyoText.replaceAll( HojokamokuHyojiMeisho + " ", "" );
    }
    //摘要の結合
    PretShiwake.TekiyoText = PretShiwake.TekiyoText + Hojokamokuname;

    //桁数チェック
    if( PretShiwake.TekiyoText.getBytes().length > CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType)){
      PretShiwake.TekiyoText = PostCompo.getText();
    }

    PostCompo.setText( PretShiwake.TekiyoText );
    PostCompo.setRefRec(null);

     /////反対側の処理//////////////////////////////////////////
    if(TargetShiwake.IsBlankShiwake()){
      return true;
    }

    String opposite = PostCompoOpposite.getText();
    String OppositeSpace1 = opposite.length()>0&&!opposite.endsWith(" ")?" ":"";

    TargetShiwake.Tekiyo = null;
    TargetShiwake.TekiyoID = "";
    // The active text is copied into the opposite entry, but the opposite control's text is left
    // as it was.
    if(TekiyoOnly1){
      TargetShiwake.TekiyoText = PretShiwake.TekiyoText;//つける
    }else{//つけない

      //既存摘要・補助名存在チェック
      if(TargetShiwake.TekiyoText != null){
        TargetShiwake.TekiyoText = TargetShiwake.TekiyoText + OppositeSpace1;
        if( HojokamokuHyojiMeisho.length() > 0){
          //既存摘要文字列から、補助科目名（表示名）を削除
          TargetShiwake.TekiyoText = TargetShiwake.TekiyoText.replaceAll( " " + HojokamokuHyojiMeisho, "" );
          TargetShiwake.TekiyoText = TargetShiwake.TekiyoText.replaceAll( HojokamokuHyojiMeisho + " ", "" );
        }
        //補助科目名の結合
        TargetShiwake.TekiyoText = TargetShiwake.TekiyoText + Hojokamokuname;
      }else{
        TargetShiwake.TekiyoText = Hojokamokuname;
      }

      //桁数チェック
      if( TargetShiwake.TekiyoText.getBytes().length > CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType) ){
         TargetShiwake.TekiyoText = PretShiwake.TekiyoText;
      }

      PostCompoOpposite.setText(TargetShiwake.TekiyoText);
      PostCompoOpposite.setRefRec(null);

    }
    return true;
  }

  /**
   * 科目コピー
   * @param PostCompo CAcRefText
   * @param Shiwake CShiwake
   * @param PretShiwake CShiwake
   * @return boolean
   */
  protected boolean copyPretxtKamoku(CAcRefText PostCompo, CShiwake Shiwake, CShiwake PretShiwake) {
    if(!PostCompo.getAcEditable())
      return false; //非活性保守用

    String targettxt = PostCompo.getText();
    if(targettxt != null && CSjis.AcTrim(targettxt).length() > 0)
      return false; //対象が空欄の時のみコピーする

    // Copies only when the previous entry has both an account record and a non-empty account ID.
    if(PretShiwake != null
    && PretShiwake.Kamoku != null
    && PretShiwake.KamokuID != null && PretShiwake.KamokuID.length() > 0) {
      Shiwake.Kamoku = PretShiwake.Kamoku;
      Shiwake.KamokuID = PretShiwake.KamokuID;
      PostCompo.setText(getDispHyojiMeisho(Shiwake.Kamoku));
      PostCompo.setRefRec(Shiwake.Kamoku);
      return true;
    }
    return false;
  }

  /**
   * 補助科目コピー
   * @param PostCompo CAcRefText
   * @param Shiwake CShiwake
   * @param PretShiwake CShiwake
   * @return boolean
   */
  protected boolean copyPretxtHKamoku(CAcRefText PostCompo, CShiwake Shiwake, CShiwake PretShiwake) {
    if(!PostCompo.getAcEditable())
      return false; //非活性保守用

    String targettxt = PostCompo.getText();
    if(targettxt != null && CSjis.AcTrim(targettxt).length() > 0)
      return false; //対象が空欄の時のみコピーする

    // Copies only when this account has sub-accounts and matches the previous row's account ID.
    // Both Shiwake.Kamoku and PretShiwake.Kamoku must be set, since both are dereferenced.
    if(PretShiwake != null
    && PretShiwake.Hojokamoku != null
    && Shiwake.Kamoku.hasHojokamoku()
    && Shiwake.Kamoku.ID.equals(PretShiwake.Kamoku.ID)
    ) {
      Shiwake.Hojokamoku = PretShiwake.Hojokamoku;
      Shiwake.HojokamokuID = PretShiwake.HojokamokuID;
      PostCompo.setText(getDispHyojiMeisho(Shiwake.Hojokamoku));
      PostCompo.setRefRec(Shiwake.Hojokamoku);
      return true;
    }
    return false;
  }

  /**
   * 部門コピー
   * @param PostCompo CAcRefText
   * @param Shiwake CShiwake
   * @param PretShiwake CShiwake
   * @return boolean
   */
  protected boolean copyPretxtBumon(CAcRefText PostCompo, CShiwake Shiwake, CShiwake PretShiwake) {
    if(!PostCompo.getAcEditable())
      return false; //非活性保守用

    String targettxt = PostCompo.getText();
    if(targettxt != null && CSjis.AcTrim(targettxt).length() > 0)
      return false; //対象が空欄の時のみコピーする

    // Needs a department record and a non-empty department ID on the previous entry.
    if(PretShiwake != null
    && PretShiwake.Bumon != null
    && PretShiwake.BumonID != null && PretShiwake.BumonID.length() > 0
    ) {
      Shiwake.Bumon = PretShiwake.Bumon;
      Shiwake.BumonID = PretShiwake.BumonID;
      PostCompo.setText(getDispHyojiMeisho(Shiwake.Bumon));
      PostCompo.setRefRec(Shiwake.Bumon);
      return true;
    }
    return false;
  }

}
