package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcMotherArray;
import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CFusenRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CShiwake;
import AcData.CTekiyoRec;
import AcData.CZeiKbnRec;
import AcData.IDenpyoArray;
import AcData.MstRec.CAcNendo;
import AcMenu.CFrameLink;

import CmData.CAcException;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.IAcFrame;

///////////////////////////////////////////////////
//画面伝票入力共通部
//
public class CDenpyoFrm extends CSyreLiaFrm2 {
  protected CDenpyoRec Denpyo;
  protected IDenpyoArray MyArray;

  protected int RecMode = 0;

  //借方/貸方の処理フラグ
  protected boolean KariKashi;

  //データ参照
  protected CShiwake	Shiwake;
  protected CKamokuRec	KamokuRec;
  protected CHojokamokuRec HkamokuRec;
  protected CTekiyoRec	TekiyoRec;
  protected CBumonRec	BumonRec;
  protected CZeiKbnRec	ZeikbnRec;

  //エントリ系部品
  protected CAcRefText	HojokamokuText;
  protected CAcTekiyoText	TekiyoText;
  protected CAcRefText	BumonText;
  protected CAcRefText	ZeikbnText;
  protected CAcKingakuText	KnText;

  CFusenRec FusenRec;
  CFusenDlg FusenDlg1;
  CAcNendoInfo NendoInfo=CAcNendoInfo.getAcNendoInfo();

  String Bunshi;
  int Bunbo;

  //日付テキスト
  CAcRefText	txtDendt = new CAcRefText();

  //借方部	部品配列
  CAcRefText txtkarikamoku[] = new CAcRefText[MaxMeisai];
  CAcRefText txtkarihkamoku[] = new CAcRefText[MaxMeisai];
  CAcRefText txtkaricodetekiyo[] = new CAcRefText[MaxMeisai];
  CAcTekiyoText txtkaritekiyo[] = new CAcTekiyoText[MaxMeisai];
  CAcKingakuText txtkarikn[] = new CAcKingakuText[MaxMeisai];
  CAcRefText txtkaribumon[] = new CAcRefText[MaxMeisai];
  CAcRefText txtkarizeikbn[] = new CAcRefText[MaxMeisai];
  /**
   * The element type is fixed when the array is created: CAcRefText when balances are managed per
   * business partner, CAcTekiyoText otherwise. Storing a plain CAcRefText into the second kind
   * throws ArrayStoreException.
   */
  CAcRefText txtkaritorihiki[] = isTorihikiZanKanri() ? (new CAcRefText[MaxMeisai]) : (new CAcTekiyoText[MaxMeisai]);

  //貸方部	部品配列
  CAcRefText txtkashikamoku[] = new CAcRefText[MaxMeisai];
  CAcRefText txtkashihkamoku[] = new CAcRefText[MaxMeisai];
  CAcTekiyoText txtkashitekiyo[] = new CAcTekiyoText[MaxMeisai];
  CAcKingakuText txtkashikn[] = new CAcKingakuText[MaxMeisai];
  CAcRefText txtkashibumon[] = new CAcRefText[MaxMeisai];
  CAcRefText txtkashizeikbn[] = new CAcRefText[MaxMeisai];
  CAcRefText txtkashitorihiki[] = isTorihikiZanKanri() ? (new CAcRefText[MaxMeisai]) : (new CAcTekiyoText[MaxMeisai]);

  CAcButton btnfusen[] = new CAcButton[MaxMeisai];

  // 科目の参照配列
  CRefArray KamokuArray;
  protected CFrameLink mDenpyoTemplateMstFrameLink;

  /**
   * Bunbo is the total slip count and Bunshi the current position; together they are shown by
   * dispDenpyoMaisu.
   */
  protected void setBunbo() {
    Bunbo = MyArray.getDenpyoMaisu();
  }
  protected void setBunshi() {
    // MIN_VALUE from getMinIndex means there is no current position, so the counter shows "n"
    // instead of a number.
    if (MyArray.getMinIndex() == java.lang.Integer.MIN_VALUE) {
      Bunshi = "n";
    } else {
      Bunshi = String.valueOf(MyArray.getDenpyoIti());
    }
  }

  ///////////////////////////////////////////
  //	付箋画面表示
  ///////////////////////////////////////////
    protected void showFusen() {
	if (CurrentIndex < 0) {
            return;
	}
	// CurrentIndex is the row on screen. Adding the scroll offset gives the index into
	// Denpyo.Meisai.
	int i = CurrentIndex + TopIndex[Bodysu];
	FusenRec = (CFusenRec)((CDenpyoLine)Denpyo.Meisai.elementAt(i)).Fusen;
	if (FusenRec == null) {
	    FusenRec = new CFusenRec();
	}
	FusenRec.Type = 1;
	FusenRec.DenpyoCD = Denpyo.DenpyoCD;
	FusenRec.DenpyoGyoNo = ((CDenpyoLine)Denpyo.Meisai.elementAt(i)).GyoNo;
	FusenDlg1 = new CFusenDlg(this, btnfusen[CurrentIndex], FusenRec, (CAcMotherArray)MyArray, ((resizer==null) ? null : (CResizer)resizer.clone()));
	CFusenRec rec = (CFusenRec)FusenDlg1.showDlg();
	// A null result from the dialog and a result with Style -1 both leave the line without a
	// sticky note.
	if (rec != null) {
	    ((CDenpyoLine)Denpyo.Meisai.elementAt(i)).Fusen = (rec.Style != -1) ? rec : null;
	}
	else{
	    ((CDenpyoLine)Denpyo.Meisai.elementAt(i)).Fusen = rec;
	}

	setIconFusen((CFusenRec)((CDenpyoLine)Denpyo.Meisai.elementAt(i)).Fusen, CurrentIndex);
    }

  private void showMotoden(int typeCode) {
      disposeImageFrame();
      if (motoDenpyo.isShowing()) return; // 既に表示されていたら何もしない
      // Slips with status 3 get message 69 and no source-slip frame is opened.
      if (Denpyo.getStatus() != 3) {
          try {
              // The frame is built in edit mode only when ExecMode is 2. A clone of the resizer is
              // passed when one exists.
              IAcFrame frame = motoDenpyo.createSakiFrame(Denpyo.getSource(), (ExecMode == 2), MyArray, ((resizer==null)?null:(CResizer)resizer.clone()));
              if (frame == null) {
                  return;
              } else {
                  motoDenpyo.show(frame);
              }
          } catch (CAcException ie) {
              CMsgBox.show(this, ie);
              return;
          }
      } else {
            CMsgBox.show(this, 69, "", "CDenpyoFrm");
      }
  }

  ///////////////////////////////////////////
  //	モーダルリターン
  ///////////////////////////////////////////
  public void motoDenpyoClosed() {
    super.motoDenpyoClosed();
    //		伝票テンプレートマスタフレームから戻った場合
    if( mDenpyoTemplateMstFrameLink != null )
    {
        mDenpyoTemplateMstFrameLink = null;		//伝票テンプレートのリンクを初期化
    }
    else
    {
      // Slots 0, 1 and 2 are tried in that order and the first non-null slip wins. If all are
      // null, or an exception occurs, a new slip is created in ExecMode 1.
      boolean IsNull = false;
      try {
        Denpyo = MyArray.getDenpyo(0, ExecMode == 2);
        if (Denpyo == null) {
          Denpyo = MyArray.getDenpyo(1, ExecMode == 2);
          if (Denpyo == null) {
            Denpyo = MyArray.getDenpyo(2, ExecMode == 2);
            if (Denpyo == null) {
              IsNull = true;
            }
          }
        }
      } catch(CAcException ie) {
          CMsgBox.show(this, ie);
          IsNull = true;
      }
      if (IsNull) {
        createNewDenpyo();
        ExecMode = 1;
        setExecMode(ExecMode);
      } else {
          setExecMode(ExecMode);
      }
      // A RecMode of 2 locks the form. The scroll offset is reset before redrawing so that row 0
      // is shown.
      IsLocked = (RecMode == 2);
      TopIndex[Bodysu] = 0;
      dispContents(0);
      setEnabledUpDown();
      setBunbo();
      setBunshi();
      dispDenpyoMaisu();
      getCurrentCompo().requestFocus();
    }
  }

  ///////////////////////////////////////////
  //伝票日付チェック
  ///////////////////////////////////////////
  protected int checktxtDendt(SyreLiaEvent event) {
    // The date is stored on the slip before it is checked, so an invalid date stays on Denpyo.
    Denpyo.DenDate = getDateRecFromtxtDendt();
    // 日付ﾁｪｯｸ

    int RetCode = 0;
    // 入力日付のチェック
    //---------------------------------------------
    int NendoDateResult = Denpyo.DenDate.checkDate();
    // A format error from checkDate takes priority; the fiscal-year range check runs only on a
    // valid date.
    if (NendoDateResult != 0) {
        RetCode = NendoDateResult;
    } else {
        //		年度範囲内チェック
        RetCode = NendoInfo.checkDenDate(Denpyo.DenDate);
    }
    if (0 == RetCode) {

        // 次の入力先
        NextCompo = (txtkarikamoku[0].getAcEditable())
                        ? txtkarikamoku[0] : NextCompo;

        // If no fiscal year can be set for the date, the processing date's year is used and 6 is
        // returned, even when both checks passed.
        if (!MyArray.setNendo(Denpyo.DenDate)) {
            MyArray.setNendo(NendoInfo.getShoribi());
            RetCode = 6;
        }
        CAcNendo AcNendo = NendoInfo.getAcNendo(Denpyo.DenDate);
        //		年度の消費税丸めで内税を計算します。
        Denpyo.calcUchiShohizei(AcNendo.ZeiMarume);
    } else
        MyArray.setNendo(NendoInfo.getShoribi());

      //●伝票テキストへセット
      this.txtDendt.setText(Denpyo.DenDate.format());
      return RetCode;
  }
  ///////////////////////////////////////////
  //伝票日付チェック（ポップアップ選択時）
  ///////////////////////////////////////////
  protected int checktxtDendtFromPopup(SyreLiaEvent event) {
    CAcNendoInfo.CGatudoRec refRec = (CAcNendoInfo.CGatudoRec)this.txtDendt.getRefRec();
    if (refRec != null) {
        // Without a selected record, the default closing date is used and the field shows the
        // matching month record.
        Denpyo.DenDate = refRec.m_date;
    } else {	// 参照レコードがない場合は既定の日付
        Denpyo.DenDate = getKessanDefaultDendt();
        CRefRec rec = getGatsudoRefRec(Denpyo.DenDate);
        this.txtDendt.setRefRec(rec);
        this.txtDendt.setText(rec.HyojiMeisho);
    }

    // 日付ﾁｪｯｸ
    int RetCode = 0;
    // 入力日付のチェック
    //---------------------------------------------
    int NendoDateResult = Denpyo.DenDate.checkDate();
    if (NendoDateResult != 0) {
        RetCode = NendoDateResult;
    } else {
        //		年度範囲内チェック
        RetCode = NendoInfo.checkDenDate(Denpyo.DenDate);
    }
    // Unlike the typed path, the fiscal year and inclusive tax are set whatever RetCode is, and
    // the setNendo result is ignored.
    MyArray.setNendo(Denpyo.DenDate);
    CAcNendo AcNendo = NendoInfo.getAcNendo(Denpyo.DenDate);
    //		年度の消費税丸めで内税を計算します。
    Denpyo.calcUchiShohizei(AcNendo.ZeiMarume);

    // 次の入力先
    NextCompo = (txtkarikamoku[0].getAcEditable())
                    ? txtkarikamoku[0] : NextCompo;

      return RetCode;
  }

  ///////////////////////////////////////////
  //共通エントリ関数チェック共通部
  //	科目チェック
  ///////////////////////////////////////////
  protected void checktxtKamoku(SyreLiaEvent event, boolean ismeisainakuseigyo) {
    int RetCode = 0;
    //---------------------------
    // レコードの取得
    if (KariKashi) {
      KamokuRec = (CKamokuRec)txtkarikamoku[event.Index].getRefRec();
      HojokamokuText = txtkarihkamoku[event.Index];
    } else {
      KamokuRec = (CKamokuRec)txtkashikamoku[event.Index].getRefRec();
      HojokamokuText = txtkashihkamoku[event.Index];
    }
    if (KamokuRec == null) {
        setDefaultZeikbn(event);
        checkClearHojoKamoku(event, ismeisainakuseigyo);
        checkClearBumon(event, ismeisainakuseigyo);
      checkClearBzTorihiki(event);
        // Tekiyo and amount are cleared only when the account actually changed.
        if (event.ChangeFlg) {
            ClearTekiyo(event);
            ClearKingaku(event);
        }
        Shiwake.Kamoku = null;
        Shiwake.KamokuID = "";

        // 次の入力先
        if (KariKashi) {
            // On the debit side an empty account moves on to the credit account. On the credit
            // side focus moves only on ENTER, to the credit tekiyo or the next line's debit
            // account depending on TekiyoOnly1.
            NextCompo = getNextCompoAndDsipcontens(event.Command, KariKashi, false, txtkashikamoku, event.Index);
        } else {
            if (event.Command.equals("ENTER")) {
                if ( CAppInfo.getAppInfo().TekiyoOnly1)
                {
                    NextCompo = getNextCompoAndDsipcontens(event.Command, KariKashi, false, txtkashitekiyo, event.Index);
                }
                else
                {
                    NextCompo = getNextCompoAndDsipcontens(event.Command, KariKashi, true, txtkarikamoku, event.Index);
                }
            }
        }
    } else {
        // 期間外科目
        //----------------------------------
        if (!KamokuRec.inRange(Denpyo.DenDate)) {
            if(KamokuRec.isDeleted())
                RetCode = 187;
            else
                RetCode = 42;
        } else {
            RetCode = KamokuRec.canUseInRange(Denpyo.DenDate);
        }

        // Only ENTER is blocked by a nonzero code. Other commands still accept the account into
        // Shiwake.
        if ((RetCode != 0) &&
            event.Command.equals("ENTER")) {
            CMsgBox.show(this, RetCode, "", "CDenpyoFrm");
            NextCompo = getCurrentCompo();
            return;
        } else {
            // 科目追加選択,変更
            if (event.ChangeFlg || ismeisainakuseigyo) {
                setDefaultZeikbn(event);
            }
            Shiwake.Kamoku = KamokuRec;
            Shiwake.KamokuID = KamokuRec.ID;
            checkClearHojoKamoku(event, ismeisainakuseigyo);
            checkClearBumon(event, ismeisainakuseigyo);
            checkClearBzTorihiki(event);
            //-------------------------------
            // 貸方摘要が空なら借方摘要を写す
            if ( (!CAppInfo.getAppInfo().TekiyoOnly1) && !KariKashi && (CSjis.AcTrim(txtkashitekiyo[event.Index].getText()).length() == 0)) {
                String tempStr = CSjis.AcTrim(txtkaritekiyo[event.Index].getText());
                Shiwake.TekiyoText = tempStr;
                txtkashitekiyo[event.Index].setText(tempStr);
                if (tempStr.length() > 0) {          //変更区分ＯＮ
                    setModified(true);
                }
            }

            //-------------------------------
            // 補助科目が入力不可の場合の次の入力先
            //----------------------------------
            if (!HojokamokuText.getAcEditable()) {
                CAcRefText tempText = null;
                if (KariKashi) {
                    tempText = txtkaribumon[event.Index];
                }
                else {
                    tempText = txtkashibumon[event.Index];
                }
                if(!tempText.getAcEditable()){
                    if(CAppInfo.getAppInfo().TekiyoOnly1)
                        NextCompo = (KariKashi)
                                        ? txtkarikn[event.Index] : txtkashikn[event.Index];
                    else
                        NextCompo = (KariKashi)
                                        ? txtkaritekiyo[event.Index] : txtkashitekiyo[event.Index];
                }
                else
                    NextCompo = tempText;
            }
        }
    }
  }

  ///////////////////////////////////////////
  //	補助科目常に設定
  ///////////////////////////////////////////
  protected void checktxtHkamoku(SyreLiaEvent event) {
    //---------------------------
    // レコードの取得
    if (KariKashi) {
      KamokuRec = (CKamokuRec)txtkarikamoku[event.Index].getRefRec();
      HkamokuRec = (CHojokamokuRec)txtkarihkamoku[event.Index].getRefRec();
       HojokamokuText = txtkarihkamoku[event.Index];
    } else {
      KamokuRec = (CKamokuRec)txtkashikamoku[event.Index].getRefRec();
      HkamokuRec = (CHojokamokuRec)txtkashihkamoku[event.Index].getRefRec();
       HojokamokuText = txtkashihkamoku[event.Index];
    }
    checkClearBzTorihiki(event);

    if (HkamokuRec != null) {
      // 期間外補助科目
      //----------------------------------
      if (!HkamokuRec.inRange(Denpyo.DenDate) && event.Command.equals("ENTER"))
      {
        if(HkamokuRec.isDeleted())
            CMsgBox.show(this, 187, "", "CDenpyoFrm");
        else
            CMsgBox.show(this, 42, "", "CDenpyoFrm");
          NextCompo = getCurrentCompo();
          return;
      }
        // 科目追加選択,変更
        if(event.ChangeFlg) {
          setDefaultZeikbn(event);
        }
        Shiwake.Hojokamoku = HkamokuRec;
        Shiwake.HojokamokuID = HkamokuRec.ID;
    } else {
       Shiwake.Hojokamoku = null;
       Shiwake.HojokamokuID = "";
       // The sub-account is cleared in any case; the error label appears only when the field is
       // editable.
       if (HojokamokuText.getAcEditable())
            setErrMsgLabel(HojokamokuText, CMessages.getMessage(7));
    }
  }

  ///////////////////////////////////////////
  //摘要常に設定
  ///////////////////////////////////////////
  protected void checktxtTekiyo(SyreLiaEvent event)
  {
      if (KariKashi)
      {
          TekiyoRec = (CTekiyoRec)((CAcRefText)txtkaritekiyo[event.Index]).getRefRec();
          TekiyoText = txtkaritekiyo[event.Index];
         BumonText = (CAcRefText)txtkaribumon[event.Index];
         ZeikbnText = (CAcRefText)txtkarizeikbn[event.Index];
         KnText = txtkarikn[event.Index];
      }
      else
      {
          TekiyoRec = (CTekiyoRec)((CAcRefText)txtkashitekiyo[event.Index]).getRefRec();
          TekiyoText = txtkashitekiyo[event.Index];
         BumonText = (CAcRefText)txtkashibumon[event.Index];
         ZeikbnText = (CAcRefText)txtkashizeikbn[event.Index];
         KnText = txtkashikn[event.Index];
      }

      if (TekiyoRec != null)
      {
          Shiwake.TekiyoText = TekiyoRec.HyojiMeisho;
          Shiwake.TekiyoID = TekiyoRec.ID;
          Shiwake.Tekiyo = TekiyoRec;

        //自動設定
        if(event.Source==txtkaritekiyo || event.Source==txtkaricodetekiyo)
        {
            // The row in Meisai is the scroll offset plus the on-screen row. For example, with
            // TopIndex 10 and Index 2, row 12 is used.
            CShiwake kashi = ((CDenpyoLine)Denpyo.Meisai.elementAt(TopIndex[Bodysu]+event.Index)).Kashikata;

            // The credit side is filled only while its account is empty, so an account the user
            // already chose is never overwritten.
            if(txtkashikamoku[event.Index].getRefRec()==null)            //貸方科目値無しのみ処理
            {
                String kamokukashiid = Shiwake.Tekiyo.getKamokuKashiID();
                String hkamokukashiid = Shiwake.Tekiyo.getHojoKashiID();
                CRefArray KameArray = CRefTables.getValidArray(KamokuArray, Denpyo.DenDate);

                if (KameArray != null &&  KameArray.size() > 0)
                {
                      CKamokuRec kmkrec = (CKamokuRec)KameArray.get(kamokukashiid);
                      if(kmkrec!=null)
                      {
                        //貸方科目・貸方税区分設定
                        kashi.Kamoku = kmkrec;
                        kashi.KamokuID = kmkrec.ID;
                        txtkashikamoku[event.Index].setRefRec(kmkrec);
                        txtkashikamoku[event.Index].setText(getDispHyojiMeisho(kmkrec));

                        if(kmkrec.hasHojokamoku())                                        //貸方補助科目セット
                        {
                          if (hkamokukashiid!=null && !hkamokukashiid.equals("")) {
                            // 補助科目の取得
                            CHojokamokuRec hmkrec = (CHojokamokuRec)CRefTables.getHojokamoku(kmkrec.ID,Denpyo.DenDate, true).get(hkamokukashiid);
                            // The sub-account is applied only if it can be referred to from this
                            // user's summary departments; otherwise it stays unset.
                            if (hmkrec!=null && hmkrec.canReferBySumBumon(RefTables, MySumBumonCDs)) {
                              kashi.Hojokamoku = hmkrec;
                              kashi.HojokamokuID = hmkrec.ID;
                              txtkashihkamoku[event.Index].setRefRec(hmkrec);
                              txtkashihkamoku[event.Index].setText(getDispHyojiMeisho(hmkrec));
                            }
                          }
                        }
                        //消費税区分設定
                        CShiwake bak_shiwake = Shiwake;
                        // setDefaultZeikbn, controlHojoKamokuEditable and checkClearBumon work on
                        // the Shiwake, KamokuRec, HkamokuRec, ZeikbnRec and KariKashi fields. So
                        // these are saved here, pointed at the credit entry, and restored
                        // afterwards.
                        CKamokuRec bak_kamokurec = KamokuRec;
                        CHojokamokuRec bak_hojokamokurec = HkamokuRec;
                        CZeiKbnRec bak_zeikbnrec = ZeikbnRec;                   //原点保存

                        Shiwake = kashi;
                        KamokuRec = kashi.Kamoku;
                        HkamokuRec = kashi.Hojokamoku;
                        ZeikbnRec = kashi.ZeiKbn;

                        KariKashi = false;
                        setDefaultZeikbn(event); //初期値設定	貸方

                        controlHojoKamokuEditable(txtkashihkamoku[event.Index], kmkrec);

                        checkClearBumon(event, false);

                        Shiwake = bak_shiwake;
                        KamokuRec = bak_kamokurec;
                        HkamokuRec = bak_hojokamokurec;
                        ZeikbnRec = bak_zeikbnrec;              //原点復帰
                        // This is restored to true rather than to the saved value. That holds only
                        // because this block runs just for the debit tekiyo sources.
                        KariKashi = true;

                        //貸方摘要セット
                        if (CSjis.AcTrim(txtkashitekiyo[event.Index].getText()).length() == 0) {        //貸方摘要が未設定の場合
                            kashi.TekiyoText = Shiwake.TekiyoText;
                            kashi.TekiyoID = Shiwake.TekiyoID;
                            kashi.Tekiyo = Shiwake.Tekiyo;

                            txtkashitekiyo[event.Index].setRefRec(kashi.Tekiyo);
                            txtkashitekiyo[event.Index].setText(kashi.TekiyoText);
                        }
                      }
                }
            }
        }
      }
      else                                          //摘要レコードがない場合は入力文字をそのまま使う
      {
        // Whitespace-only input becomes "". Other input is trimmed on the right only, so leading
        // spaces are kept.
        if (!CSjis.AcTrim(TekiyoText.getText()).equals("")) {		//変更後が空白以外の時
            Shiwake.TekiyoText = CSjis.AcRightTrim(TekiyoText.getText());
            Shiwake.TekiyoID = "";
        } else {
              Shiwake.TekiyoText = "";
        }
        Shiwake.Tekiyo = null;
      }

      if ( (CAppInfo.getAppInfo().TekiyoOnly1))        //摘要を1行に1つだけ持つ場合
      {
        if ( !KariKashi )
        {
            // Despite the names, kashi holds the line's Karikata (debit) entry and karis holds its
            // Kashikata (credit) entry.
            CShiwake kashi = ((CDenpyoLine)Denpyo.Meisai.elementAt(CurrentIndex + TopIndex[Bodysu])).Karikata;
            CShiwake karis = ((CDenpyoLine)Denpyo.Meisai.elementAt(CurrentIndex + TopIndex[Bodysu])).Kashikata;
            // With one tekiyo per line, text entered on the credit side is copied onto a non-blank
            // debit entry. On a blank credit entry the tekiyo is reset to null rather than "".
            if ( !kashi.IsBlankShiwake() )
            {
                kashi.Tekiyo = Shiwake.Tekiyo;
                kashi.TekiyoID = Shiwake.TekiyoID;
                kashi.TekiyoText = Shiwake.TekiyoText;
            }
            if ( karis.IsBlankShiwake() )
            {
                karis.Tekiyo = null;
                karis.TekiyoID = null;
                karis.TekiyoText = null;
            }
        }
      }

      // 次の入力先
      if ( (CAppInfo.getAppInfo().TekiyoOnly1) && ( event.Source == txtkashitekiyo ) && event.Command.equals("ENTER") && !KariKashi ) {
          NextCompo = getNextCompoAndDsipcontens(event.Command, KariKashi, true, txtkarikamoku, event.Index);
      }
  }

  ///////////////////////////////////////////
  //部門レコード取得常に設定
  ///////////////////////////////////////////
  protected void checktxtBumon(SyreLiaEvent event)
  {
      if (KariKashi)
      {
          BumonRec = (CBumonRec)txtkaribumon[event.Index].getRefRec();
          BumonText = (CAcRefText)txtkaribumon[event.Index];
      }
      else
      {
          BumonRec = (CBumonRec)txtkashibumon[event.Index].getRefRec();
          BumonText = (CAcRefText)txtkashibumon[event.Index];
      }

      if (BumonRec != null)
      {
          // 期間外部門
          //----------------------------------
          if (!BumonRec.inRange(Denpyo.DenDate) && event.Command.equals("ENTER"))
          {
                  if(BumonRec.isDeleted())
                      CMsgBox.show(this, 187, "", "CDenpyoFrm");
                  else
                      CMsgBox.show(this, 42, "", "CDenpyoFrm");
                  NextCompo = getCurrentCompo();
                  return;
          }
          Shiwake.Bumon = BumonRec;
          Shiwake.BumonID = BumonRec.ID;
      }
      else
      {
        Shiwake.Bumon = null;
        Shiwake.BumonID = "";
       if (BumonText.getAcEditable())
            setErrMsgLabel(BumonText, CMessages.getMessage(7));
      }
  }

  ///////////////////////////////////////////
  //取引先常に設定
  ///////////////////////////////////////////
  protected void checktxtTorihiki(SyreLiaEvent event)
  {
      CBzTorihikisakiRec BzTorihikisakiRec;
      String BzTorihikiText = "";
      CAcRefText BzTorihikiTextCompo = null;
      if (KariKashi)
      {
          BzTorihikisakiRec = (CBzTorihikisakiRec)txtkaritorihiki[event.Index].getRefRec();
          BzTorihikiTextCompo  = txtkaritorihiki[event.Index];
          BzTorihikiText = CSjis.AcRightTrim(txtkaritorihiki[event.Index].getText());
      }
      else
      {
          BzTorihikisakiRec = (CBzTorihikisakiRec)txtkashitorihiki[event.Index].getRefRec();
          BzTorihikiTextCompo  = txtkashitorihiki[event.Index];
          BzTorihikiText = CSjis.AcRightTrim(txtkashitorihiki[event.Index].getText());
      }
      // With partner balance management only a referenced partner is stored; otherwise the typed
      // text is kept as free text and any link is cleared.
      if (isTorihikiZanKanri()) {
        if (BzTorihikisakiRec != null) {
                    int canUseRetCode = 0;

              if (canUseRetCode == 0 && !BzTorihikisakiRec.inRange(Denpyo.DenDate))
              {
                      if(BzTorihikisakiRec.isDeleted())
                  canUseRetCode = 187;
                      else
                  canUseRetCode = 42;
              }
                // Only ENTER is refused on an out-of-period partner; other commands store it.
                if(event.Command.equals("ENTER") &&(canUseRetCode != 0))
                {
                          CMsgBox.show(this, canUseRetCode, "", "CDenpyoFrm");
                          NextCompo = getCurrentCompo();
                          return;
                }
              else
              {
                  Shiwake.BzTorihiki = BzTorihikisakiRec;
                  Shiwake.BzTorihikiID = BzTorihikisakiRec.ID;
                  Shiwake.BzTorihikiText = BzTorihikiText;
              }
        } else {
            // The partner is cleared even when the error label is shown, so the entry is never
            // left pointing at the old partner.
            Shiwake.BzTorihiki = null;
            Shiwake.BzTorihikiID = "";
            Shiwake.BzTorihikiText = "";
            // 参照レコードがなく入力可能ならエラー表示
            if (BzTorihikiTextCompo.getAcEditable())
                setErrMsgLabel(BzTorihikiTextCompo, CMessages.getMessage(7));
        }
      } else {
        // 摘要テキストの入力値をそのままセットする。
        Shiwake.BzTorihikiText = BzTorihikiText;
        Shiwake.BzTorihiki = null;
        Shiwake.BzTorihikiID = "";
    }
  }
}
