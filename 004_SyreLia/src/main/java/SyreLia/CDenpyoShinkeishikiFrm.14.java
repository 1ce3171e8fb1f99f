/*
 * Validates the fields of a journal voucher entry screen and copies each checked value into a
 * CShiwake journal line. Each checktxt method reads one input field, resolves its master record,
 * checks it against the voucher or header date, and stores the record and its ID in the line.
 * Problems appear as error labels or, on ENTER, as message boxes. For an out-of-range master
 * record the method sets NextCompo to the current field so focus stays there. Amounts and tax go
 * through Shiwake.setKingaku with MyArray's rounding mode before calcZeikn shows the resulting
 * Shohizei. checktxtKamoku decides which dependent fields are editable and what default tax
 * category they get, setDefZeikbnByhkamoku re-derives that category after a subaccount change, and
 * setClearScreen empties everything.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoArray;
import AcData.CDenpyoRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CShiwake;
import AcData.CTekiyoRec;
import AcData.CZeiKbnRec;

import AcMenu.CAcMenuFrm;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CSjis;

/**
 * Subclasses own the screen fields; these methods touch only what they are passed plus MyArray,
 * the header dates, NendoInfo, MenuFrm and NextCompo.
 */
public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm2 {
  // 伝票配列
  protected CDenpyoArray MyArray;
  // ﾍｯﾀﾞ開始日
  protected CDateRec HeaderSttDate;
  // ﾍｯﾀﾞ終了日
  protected CDateRec HeaderEndDate;
  // 年度情報
  protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
  // ﾒﾆｭｰ画面
  CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();
  // 開始日・終了日
  CAcText txtSttdendt = new CAcText();
  CAcText txtEnddendt = new CAcText();

  /**
   * 開始日と終了日の大小関係をﾁｪｯｸする.
   * @return True:開始日<=終了日 False:開始日>終了日
   */
  protected boolean compareDate() {
    // A blank start or end date counts as valid. Only two filled dates where the start is later
    // than the end give false, e.g. a start after the end makes compareTo positive.
    if (txtSttdendt != null && !CSjis.AcTrim(txtSttdendt.getText()).equals("") &&
        txtEnddendt != null && !CSjis.AcTrim(txtEnddendt.getText()).equals("")) {
      CDateRec sttdendt = new CDateRec(txtSttdendt.getText(), true);
      CDateRec enddendt = new CDateRec(txtEnddendt.getText(), true);
      if (sttdendt.compareTo(enddendt) > 0) {
        return false;
      }
    }
    return true;
  }

  /**
   * 伝票日付チェック
   * @param evx SyreLiaEvent
   * @param txtDendt 伝票日付
   * @param Denpyo 伝票
   */
  protected void checktxtDendt(SyreLiaEvent evx, CAcRefText txtDendt, CDenpyoRec Denpyo) {
    // Closing vouchers skip every check and keep their current DenDate and text.
    if (Denpyo.isKessan) { //決算の場合はﾁｪｯｸしない
      return;
    }

    // A blank date sets DenDate to null so later checks see that no date has been entered.
    if (txtDendt == null || CSjis.AcTrim(txtDendt.getText()).equals("")) { //必須入力ﾁｪｯｸ
      setErrMsgLabel(txtDendt, CMessages.getMessage(4));
      txtDendt.setText("");
      Denpyo.DenDate = null;
    }

    else {
      // The typed text is completed against the header period, and the normalised form is written
      // back so the field shows what will be stored.
      CDateRec AccessDate = new CDateRec(txtDendt.getText(), HeaderSttDate, HeaderEndDate);
      Denpyo.DenDate = AccessDate;
      txtDendt.setText(Denpyo.DenDate.format());

      //形式ﾁｪｯｸ
      int msgNo = Denpyo.DenDate.checkDate();

      //年度内のﾃﾞｰﾀかどうかのﾁｪｯｸ
      if (msgNo == 0) {
        // The checks are chained: each one runs only while msgNo is still 0, so the first failure
        // decides the message.
        msgNo = NendoInfo.checkDenDate(Denpyo.DenDate);
      }

      if (msgNo == 0) {
        if (!MyArray.checkNendo(Denpyo.DenDate)) {
          msgNo = 6; //年度内の日付を入力して下さい。
        }
      }

      //選択期間ﾁｪｯｸ
      if (MenuFrm.isDateRangeError()) {
        // Unlike the earlier checks, this one runs whatever msgNo already holds and overwrites it
        // with 176. The range runs from HeaderSttDate to the day after HeaderEndDate.
        CDateRange rng = new CDateRange(HeaderSttDate, HeaderEndDate.add(0, 0, 1));
        if (!rng.inRange(Denpyo.DenDate)) {
          msgNo = 176;
        }
      }

      //当年度の日付の場合はﾒｯｾｰｼﾞを表示する
      if (msgNo == 0 && evx.Command.equals("ENTER")) {
        // When every check passes on ENTER and the date lies in the current fiscal year, message
        // 38 is shown and the method returns without setting a label.
        if (NendoInfo.isCurrentNendo(AccessDate)) {
          CMsgBox.show(this, 38, "");
          return;
        }
      }

      // Only one label is set, for the last message number chosen.
      if (msgNo != 0) {
        setErrMsgLabel(txtDendt, CMessages.getMessage(msgNo));
      }
    }
  }

  /**
   * 税区分ﾁｪｯｸ
   * @param evx SyreLiaEvent
   * @param KeepMode boolean
   * @param txtZeikbn 税区分
   * @param txtAmount 金額
   * @param txtZeikn 税金額
   * @param Shiwake CShiwake
   * @param HeaderRec CDateRec
   */
  protected void checktxtZeikbn(SyreLiaEvent evx, boolean KeepMode, CAcRefText txtZeikbn, CAcKingakuText txtAmount,
                                CAcKingakuText txtZeikn, CShiwake Shiwake, CDateRec HeaderRec) {
    // A blank field or one without a resolved record clears the line's tax category, but the
    // amount below is still recalculated without it.
    if (txtZeikbn.getRefRec() == null || CSjis.AcTrim(txtZeikbn.getText()).equals("")) {
      Shiwake.ZeiKbn = null;
      Shiwake.ZeiKbnID = "";
      setErrMsgLabel(txtZeikbn, CMessages.getMessage(7));
    }
    else {
      CZeiKbnRec zRec = (CZeiKbnRec) txtZeikbn.getRefRec();
      // An out-of-range category blocks only on ENTER, with message 187 for a deleted record and
      // 42 otherwise, and keeps focus on the field. In every other case NextCompo is cleared, and
      // the record is stored either way.
      if (!zRec.inRange(HeaderRec) && evx.Command.equals("ENTER")) {
        int msgno = zRec.isDeleted() ? 187 : 42;
        CMsgBox.show(this, msgno, "", "CDenpyoShinkeishikiFrm");
        NextCompo = getCurrentCompo();
      }
      else {
        NextCompo = null;
      }

      Shiwake.ZeiKbn = (CZeiKbnRec) txtZeikbn.getRefRec();
      Shiwake.ZeiKbnID = txtZeikbn.getRefRec().ID;
    }

    // setKingaku always runs, so Shohizei follows the current amount and category. The tax field
    // is refreshed only on a change or in KeepMode.
    Shiwake.setKingaku(txtAmount.getLong(), MyArray.getZeiMarume());
    if (KeepMode || evx.ChangeFlg) {
      setEditablezeikn(txtZeikn, Shiwake);
      calcZeikn(txtZeikn, Shiwake);
    }
  }

  /**
   * This overload takes txtZeigk and needDefBumon but does nothing, leaving the fields and the
   * line unchanged.
   */
  protected void checktxtKamoku(SyreLiaEvent evx, boolean KeepMode,
                                CAcRefText txtShiwakeCode, CAcRefText txtHojoKamoku, CAcRefText txtDept,
                                CAcKingakuText txtZeikn, CAcRefText txtTorihikisaki, CAcRefText txtZeikbn,
                                CAcKingakuText txtAmount, CRefArray ZeikbnArray, CShiwake Shiwake,
                                CDenpyoArray.CDenpyoRecTanshiki Tanshiki, CAcRefText txtZeigk, boolean needDefBumon) {
    // 処理なし
  }

  /**
   * 勘定科目ﾁｪｯｸ
   * @param evx SyreLiaEvent
   * @param KeepMode boolean
   * @param txtShiwakeCode 勘定科目
   * @param txtHojoKamoku 補助科目
   * @param txtDept 部門
   * @param txtZeikn 税金額
   * @param txtTorihikisaki 取引先
   * @param txtZeikbn 税区分
   * @param txtAmount 金額
   * @param ZeikbnArray 税区分一覧
   * @param Shiwake 仕訳
   * @param Tanshiki 単式伝票
   */
  protected void checktxtKamoku(SyreLiaEvent evx, boolean KeepMode,
                                CAcRefText txtShiwakeCode, CAcRefText txtHojoKamoku, CAcRefText txtDept,
                                CAcKingakuText txtZeikn, CAcRefText txtTorihikisaki, CAcRefText txtZeikbn,
                                CAcKingakuText txtAmount, CRefArray ZeikbnArray, CShiwake Shiwake,
                                CDenpyoArray.CDenpyoRecTanshiki Tanshiki) {
    // Without an account there is nothing to attach a subaccount, department or tax category to,
    // so those fields are locked.
    if (txtShiwakeCode.getRefRec() == null || CSjis.AcTrim(txtShiwakeCode.getText()).equals("")) {
      txtHojoKamoku.setAcEditable(false);
      txtDept.setAcEditable(false);
      txtZeikbn.setAcEditable(false);
      Shiwake.Kamoku = null;
      Shiwake.KamokuID = "";
      setErrMsgLabel(txtShiwakeCode, CMessages.getMessage(7));
    }
    else {
      Shiwake.Kamoku = (CKamokuRec) txtShiwakeCode.getRefRec();
      Shiwake.KamokuID = txtShiwakeCode.getRefRec().ID;

      // Editability depends on the account itself and on the voucher date, because departments and
      // tax categories can be date-bounded.
      txtHojoKamoku.setAcEditable(Shiwake.Kamoku.hasHojokamoku());
      txtDept.setAcEditable(Shiwake.Kamoku.hasBumon(Tanshiki.DenDate));
      txtZeikbn.setAcEditable(isNeedZeikbn(Tanshiki.DenLine, Tanshiki.DenDate));
    }

    // An out-of-range account only warns on ENTER. Unlike the other master checks, NextCompo is
    // left alone, so focus can move on.
    if (Shiwake.Kamoku != null && !Shiwake.Kamoku.inRange(Tanshiki.DenDate)) {
      int msgno = Shiwake.Kamoku.isDeleted() ? 187 : 42;
      if (evx.Command.equals("ENTER")) {
        CMsgBox.show(this, msgno, "", "CDenpyoShinkeishikiFrm");
      }
    }

    // On a change or in KeepMode the subaccount is always dropped, because it belongs to the
    // previous account. After that the tax category is either cleared or reset to the new
    // account's default.
    if (KeepMode || evx.ChangeFlg) {
      txtHojoKamoku.setText("");
      Shiwake.Hojokamoku = null;
      Shiwake.HojokamokuID = "";
      txtHojoKamoku.setRefRec(null);
      if (!isNeedZeikbn(Tanshiki.DenLine, Tanshiki.DenDate)) {
        txtZeikbn.setText("");
        txtZeikbn.setRefRec(null);
        txtZeikbn.setAcEditable(false);
        txtZeikn.setText("");
        txtZeikn.setAcEditable(false);
        Tanshiki.TanshikiShiwake.ZeiKbnID = "";
        Tanshiki.TanshikiShiwake.ZeiKbn = null;
        Tanshiki.TanshikiShiwake.setKingaku(txtAmount.getLong(), MyArray.getZeiMarume());
        calcZeikn(txtZeikn, Tanshiki.TanshikiShiwake);
      }
      else if (Shiwake.Kamoku != null && Shiwake.Kamoku.hasZeikbn(Tanshiki.DenDate)) {
        // The category is cleared first. It is taken from the account only when the account has no
        // subaccounts; with subaccounts it stays null until setDefZeikbnByhkamoku picks one from
        // the subaccount.
        Tanshiki.TanshikiShiwake.ZeiKbnID = "";
        Tanshiki.TanshikiShiwake.ZeiKbn = null;
        if (!Shiwake.Kamoku.hasHojokamoku()) {
          Tanshiki.TanshikiShiwake.ZeiKbnID = Shiwake.Kamoku.ZeiKbnID;
          if (ZeikbnArray != null && ZeikbnArray.size() > 0) {
            // The account's category ID is looked up in ZeikbnArray. If it is missing, message 9
            // appears on ENTER and the first entry is used. With a null or empty array the ID is
            // kept and the record stays null.
            Tanshiki.TanshikiShiwake.ZeiKbn = (CZeiKbnRec) ZeikbnArray.get(Shiwake.Kamoku.ZeiKbnID);
            if (Tanshiki.TanshikiShiwake.ZeiKbn == null) {
              if (evx.Command.equals("ENTER")) {
                CMsgBox.show(this, 9, CMessages.getMessage(22), "CDenpyoShinkeishikiFrm");
              }
              Tanshiki.TanshikiShiwake.ZeiKbn = (CZeiKbnRec) ZeikbnArray.get(0);
            }
          }
        }

        // When a category has been found, it is shown and left editable, and whether the tax
        // amount may be edited follows zeiCanChange before the tax is recomputed.
        if (Tanshiki.TanshikiShiwake.ZeiKbn != null) {
          txtZeikbn.setText(Tanshiki.TanshikiShiwake.ZeiKbn.HyojiMeisho);
          txtZeikbn.setRefRec(Tanshiki.TanshikiShiwake.ZeiKbn);
          txtZeikbn.setAcEditable(true);
          txtZeikn.setAcEditable(Tanshiki.TanshikiShiwake.zeiCanChange());
          Tanshiki.TanshikiShiwake.setKingaku(txtAmount.getLong(), MyArray.getZeiMarume());
          calcZeikn(txtZeikn, Tanshiki.TanshikiShiwake);
        }
        else {
          // With no category found, the field stays blank but editable so a category can still be
          // chosen.
          txtZeikbn.setText("");
          txtZeikbn.setRefRec(null);
          txtZeikbn.setAcEditable(true);
          txtZeikn.setAcEditable(false);
          Tanshiki.TanshikiShiwake.setKingaku(txtAmount.getLong(), MyArray.getZeiMarume());
          calcZeikn(txtZeikn, Tanshiki.TanshikiShiwake);
        }
      }
    }

    // This runs whether or not anything changed: the department is cleared whenever there is no
    // account or the account takes no department on the voucher date.
    if (Shiwake.Kamoku == null || (Shiwake.Kamoku != null && !Shiwake.Kamoku.hasBumon(Tanshiki.DenDate))) {
      txtDept.setText("");
      Shiwake.Bumon = null;
      Shiwake.BumonID = "";
      txtDept.setRefRec(null);
    }

    // This repeats the clearing outside the change branch, so the tax fields stay empty whenever
    // the line needs no tax category, even with no edit.
    if (!isNeedZeikbn(Tanshiki.DenLine, Tanshiki.DenDate)) {
      txtZeikbn.setText("");
      txtZeikbn.setRefRec(null);
      txtZeikbn.setAcEditable(false);
      txtZeikn.setText("");
      txtZeikn.setAcEditable(false);
      Tanshiki.TanshikiShiwake.ZeiKbnID = "";
      Tanshiki.TanshikiShiwake.ZeiKbn = null;
      Tanshiki.TanshikiShiwake.setKingaku(txtAmount.getLong(), MyArray.getZeiMarume());
      calcZeikn(txtZeikn, Tanshiki.TanshikiShiwake);
    }

    // A default department is filled in only when the field is editable and still empty, so a
    // department the user has chosen is kept.
    if (txtDept.getAcEditable() && txtDept.getRefRec() == null) {
      CBumonRec bumon = MenuFrm.getDefBumon(Shiwake.Kamoku, Tanshiki.DenDate);
      if (bumon != null) {
        Shiwake.Bumon = bumon;
        Shiwake.BumonID = bumon.ID;
        txtDept.setText(bumon.HyojiMeisho);
        txtDept.setRefRec(bumon);
      }
    }

    // Re-evaluates the business partner against the new account and subaccount.
    checkClearBzTorihiki(txtTorihikisaki, txtShiwakeCode, txtHojoKamoku, Shiwake);
  }

  /**
   * 補助科目ﾁｪｯｸ
   * @param evx SyreLiaEvent
   * @param txtHojo 補助科目
   * @param txtShiwake 勘定科目
   * @param txtTorihikisaki 取引先
   * @param Shiwake CShiwake
   * @param HeaderRec CDateRec
   */
  protected void checktxtHojokamoku(SyreLiaEvent evx, CAcRefText txtHojo, CAcRefText txtShiwake, CAcRefText txtTorihikisaki, CShiwake Shiwake, CDateRec HeaderRec) {
    // A blank field or one without a resolved record detaches the subaccount and labels the field
    // as an error.
    if (txtHojo.getRefRec() == null || CSjis.AcTrim(txtHojo.getText()).equals("")) {
      Shiwake.Hojokamoku = null;
      Shiwake.HojokamokuID = "";
      setErrMsgLabel(txtHojo, CMessages.getMessage(7));
    }
    else {
      CHojokamokuRec hRec = (CHojokamokuRec) txtHojo.getRefRec();
      // This follows the same range, message and focus rules as the tax category check, and the
      // record is stored even when it is out of range.
      if (!hRec.inRange(HeaderRec) && evx.Command.equals("ENTER")) {
        int msgno = hRec.isDeleted() ? 187 : 42;
        CMsgBox.show(this, msgno, "", "CDenpyoShinkeishikiFrm");
        NextCompo = getCurrentCompo();
      }
      else {
        NextCompo = null;
      }

      Shiwake.Hojokamoku = (CHojokamokuRec) txtHojo.getRefRec();
      Shiwake.HojokamokuID = txtHojo.getRefRec().ID;
    }

    // The partner check runs after the subaccount is stored, so it sees the new value.
    checkClearBzTorihiki(txtTorihikisaki, txtShiwake, txtHojo, Shiwake);
  }

  /**
   * 部門ﾁｪｯｸ
   * @param evx SyreLiaEvent
   * @param txtDept 部門
   * @param Shiwake CShiwake
   * @param HeaderRec CDateRec
   */
  protected void checktxtBumon(SyreLiaEvent evx, CAcRefText txtDept, CShiwake Shiwake, CDateRec HeaderRec) {
    // The department check follows the same pattern as the subaccount check.
    if (txtDept.getRefRec() == null || CSjis.AcTrim(txtDept.getText()).equals("")) {
      Shiwake.Bumon = null;
      Shiwake.BumonID = "";
      setErrMsgLabel(txtDept, CMessages.getMessage(7));
    }
    else {
      CBumonRec bRec = (CBumonRec) txtDept.getRefRec();
      if (!bRec.inRange(HeaderRec) && evx.Command.equals("ENTER")) {
        int msgno = bRec.isDeleted() ? 187 : 42;
        CMsgBox.show(this, msgno, "", "CDenpyoShinkeishikiFrm");
        NextCompo = getCurrentCompo();
      }
      else {
        NextCompo = null;
      }

      Shiwake.Bumon = (CBumonRec) txtDept.getRefRec();
      Shiwake.BumonID = txtDept.getRefRec().ID;
    }
  }

  /**
   * 取引先ﾁｪｯｸ
   * @param evx SyreLiaEvent
   * @param txtTorihikisaki 取引先
   * @param Shiwake CShiwake
   * @param HeaderRec CDateRec
   */
  protected void checktxtTorihikisaki(SyreLiaEvent evx, CAcRefText txtTorihikisaki, CShiwake Shiwake, CDateRec HeaderRec) {
    // When partner balances are managed, the partner must be a master record. Otherwise the typed
    // text is stored and any record is dropped.
    if (isTorihikiZanKanri()) {
      CBzTorihikisakiRec tRec = (CBzTorihikisakiRec) txtTorihikisaki.getRefRec();
      if (tRec != null) {
        int MsgNo = 0;

        //選択期間
        if (MsgNo == 0) {
          // The only check is the header period, with 187 for deleted records and 42 otherwise.
          if (!tRec.inRange(HeaderRec)) {
            if (tRec.isDeleted()) {
              MsgNo = 187;
            }
            else {
              MsgNo = 42;
            }
          }
        }

        // On ENTER an out-of-range partner returns before storing, so the line keeps its previous
        // partner. For other commands the record is stored anyway.
        if (evx.Command.equals("ENTER") && MsgNo != 0) {
          CMsgBox.show(this, MsgNo, "", "CDenpyoShinkeishikiFrm");
          NextCompo = getCurrentCompo();
          return;
        }

        Shiwake.BzTorihiki = tRec;
        Shiwake.BzTorihikiID = tRec.ID;
        // The display text is stored with trailing blanks removed.
        Shiwake.BzTorihikiText = CSjis.AcRightTrim(txtTorihikisaki.getText());

      }
      else {
        Shiwake.BzTorihiki = null;
        Shiwake.BzTorihikiID = "";
        Shiwake.BzTorihikiText = null;
        // A blank partner is flagged only when the field can be edited.
        if (txtTorihikisaki.getAcEditable()) {
          setErrMsgLabel(txtTorihikisaki, CMessages.getMessage(7));
        }
      }
    }
    else {
      Shiwake.BzTorihikiText = txtTorihikisaki.getText();
      Shiwake.BzTorihiki = null;
      Shiwake.BzTorihikiID = "";
    }
  }

  /**
   * 摘要ﾁｪｯｸ
   * @param txtTekiyo 摘要
   * @param Shiwake CShiwake
   */
  protected void checktxtTekiyo(CAcTekiyoText txtTekiyo, CShiwake Shiwake) {
    // A blank description clears the record, its ID and the text.
    if (txtTekiyo == null || CSjis.AcTrim(txtTekiyo.getText()).equals("")) {
      Shiwake.Tekiyo = null;
      Shiwake.TekiyoID = "";
      Shiwake.TekiyoText = "";
    }
    else {
      // Free text is kept even when no description record matches. The record is attached only
      // when one was chosen.
      Shiwake.TekiyoText = txtTekiyo.getText();
      if (txtTekiyo.getRefRec() != null) {
        Shiwake.Tekiyo = (CTekiyoRec) txtTekiyo.getRefRec();
        Shiwake.TekiyoID = txtTekiyo.getRefRec().ID;
      }
      else {
        Shiwake.Tekiyo = null;
        Shiwake.TekiyoID = "";
      }
    }
  }

  /**
   * 金額ﾁｪｯｸ
   * @param evx SyreLiaEvent
   * @param KeepMode boolean
   * @param txtAmount 金額
   * @param txtZeikn 税金額
   * @param Shiwake 仕訳
   */
  protected void checktxtKingaku(SyreLiaEvent evx, boolean KeepMode, CAcKingakuText txtAmount,
                                 CAcKingakuText txtZeikn, CShiwake Shiwake) {
    // A nonzero amount is written back through setLong so the field shows it in its normal amount
    // format.
    if (txtAmount.getLong() != 0) {
      txtAmount.setLong(txtAmount.getLong());
      Shiwake.setKingaku(txtAmount.getLong(), MyArray.getZeiMarume());
      Shiwake.setKingaku(txtAmount.getLong(), MyArray.getZeiMarume());
    }
    else {
      // A zero amount clears the field and the line amount only after an edit. The error label and
      // the locked tax field apply whenever the amount is zero.
      if (evx.ChangeFlg) {
        txtAmount.setText("");
        Shiwake.setKingaku(0L, MyArray.getZeiMarume());
        Shiwake.setKingaku(0L, MyArray.getZeiMarume());
      }
      setErrMsgLabel(txtAmount, CMessages.getMessage(7));
      txtZeikn.setAcEditable(false);
    }

    // Tax-inclusive lines get their tax display refreshed even when nothing changed.
    if (KeepMode || evx.ChangeFlg || Shiwake.isUchizei()) {
      calcZeikn(txtZeikn, Shiwake);
    }
  }

  /**
   * 税額ﾁｪｯｸ
   * @param evx SyreLiaEvent
   * @param KeepMode boolean
   * @param txtZeigk 税額
   * @param Shiwake 仕訳
   */
  protected void checktxtZeigaku(SyreLiaEvent evx, boolean KeepMode, CAcKingakuText txtZeigk,
                                 CShiwake Shiwake) {
    // On a change or in KeepMode, a typed tax amount replaces the computed Shohizei directly, and
    // zero is shown as blank and stored as 0.
    if (KeepMode || evx.ChangeFlg) {
      if (txtZeigk == null || txtZeigk.getLong() == 0) {
        txtZeigk.setText("");
        Shiwake.Shohizei = 0L;
      }
      else {
        txtZeigk.setLong(txtZeigk.getLong());
        Shiwake.Shohizei = txtZeigk.getLong();
      }
    }
  }

  /**
   * 補助科目に応じた既定の税区分を設定する
   * @param evx SyreLiaEvent
   * @param txtZeikbn 税区分
   * @param txtAmount 金額
   * @param txtZeikn 税金額
   * @param ZeikbnArray 税区分一覧
   * @param Shiwake CShiwake
   * @param HeaderRec CDateRec
   * @param Tanshiki CDenpyoRecTanshiki
   * @param baseHojo 変更前の補助科目
   */
  protected void setDefZeikbnByhkamoku(SyreLiaEvent evx, CAcRefText txtZeikbn, CAcKingakuText txtAmount,
                                     CAcKingakuText txtZeikn, CRefArray ZeikbnArray, CShiwake Shiwake,
                                     CDateRec HeaderRec, CDenpyoArray.CDenpyoRecTanshiki Tanshiki, CHojokamokuRec baseHojo) {
    // Only an account that takes a tax category on HeaderRec and has subaccounts gets a
    // subaccount-based default.
    if (Shiwake.Kamoku == null) {
      return;
    }

    if (!Shiwake.Kamoku.hasZeikbn(HeaderRec)) {
      return;
    }

    if (!Shiwake.Kamoku.hasHojokamoku()) {
      return;
    }

    // defid is the default for the previous subaccount. A current category equal to it, or a blank
    // defid, is treated as an untouched default that may be replaced.
    String defid = getDefZeikbnID(Shiwake.Kamoku, baseHojo, HeaderRec);
    if (Shiwake.Hojokamoku == null) {
      // With the subaccount cleared, the category is dropped only if it was the old default. For
      // example, with an old default X, a current X is cleared while a user-chosen Y is kept.
      if (Tanshiki.TanshikiShiwake.ZeiKbn != null && (defid == null || defid.equals("") ?  true : defid.equals(Tanshiki.TanshikiShiwake.ZeiKbnID))) {
        Tanshiki.TanshikiShiwake.ZeiKbnID = "";
        Tanshiki.TanshikiShiwake.ZeiKbn = null;
      }
    }
    else {
      // With a subaccount set, an empty category takes the new subaccount's default, and an
      // existing one is replaced only if it matched the old default.
      if (Tanshiki.TanshikiShiwake.ZeiKbn == null) {
        Tanshiki.TanshikiShiwake.ZeiKbnID = getDefZeikbnID(Shiwake.Kamoku, Shiwake.Hojokamoku, HeaderRec);
      }
      else {
        if (defid == null || defid.equals("") ?  true : defid.equals(Tanshiki.TanshikiShiwake.ZeiKbnID)) {
          Tanshiki.TanshikiShiwake.ZeiKbnID = getDefZeikbnID(Shiwake.Kamoku, Shiwake.Hojokamoku, HeaderRec);
        }
      }

      // This uses the same lookup and fallback to the first entry as checktxtKamoku.
      if (ZeikbnArray != null && ZeikbnArray.size() > 0) {
        Tanshiki.TanshikiShiwake.ZeiKbn = (CZeiKbnRec) ZeikbnArray.get(Tanshiki.TanshikiShiwake.ZeiKbnID);
        if (Tanshiki.TanshikiShiwake.ZeiKbn == null) {
          if (evx.Command.equals("ENTER")) {
            CMsgBox.show(this, 9, CMessages.getMessage(22), "CDenpyoShinkeishikiFrm");
          }
          Tanshiki.TanshikiShiwake.ZeiKbn = (CZeiKbnRec) ZeikbnArray.get(0);
        }
      }
    }

    // The category is shown and the tax is recomputed from the current amount in both branches.
    if (Tanshiki.TanshikiShiwake.ZeiKbn != null) {
      txtZeikbn.setText(Tanshiki.TanshikiShiwake.ZeiKbn.HyojiMeisho);
      txtZeikbn.setRefRec(Tanshiki.TanshikiShiwake.ZeiKbn);
      txtZeikbn.setAcEditable(true);
      txtZeikn.setAcEditable(Tanshiki.TanshikiShiwake.zeiCanChange());
      Tanshiki.TanshikiShiwake.setKingaku(txtAmount.getLong(), MyArray.getZeiMarume());
      calcZeikn(txtZeikn, Tanshiki.TanshikiShiwake);
    }
    else {
      // Unlike checktxtKamoku, a missing category here also locks the category field.
      txtZeikbn.setText("");
      txtZeikbn.setRefRec(null);
      txtZeikbn.setAcEditable(false);
      txtZeikn.setAcEditable(false);
      Tanshiki.TanshikiShiwake.setKingaku(txtAmount.getLong(), MyArray.getZeiMarume());
      calcZeikn(txtZeikn, Tanshiki.TanshikiShiwake);
    }
  }

  /**
   * 仕訳の消費税額を表示する
   * @param txtZeikn 税金額
   * @param Shiwake 仕訳
   */
  protected void calcZeikn(CAcKingakuText txtZeikn, CShiwake Shiwake) {
    // Only displays the stored Shohizei, so setKingaku or a typed tax must come first. uchizeiDisp
    // then adjusts the display for the line.
    txtZeikn.setLong(Shiwake.Shohizei);
    uchizeiDisp(txtZeikn, Shiwake);
  }

  /**
   * 画面の各項目をクリア
   */
  protected boolean setClearScreen() {
    // Unlocks the form, empties the voucher array, marks it unmodified and sets ExecMode to 3
    // before redrawing from position 0. It always returns true.
    IsLocked = false;
    MyArray.clear();
    setModified(false);
    ExecMode = 3;

    IsHyoji = false;

    clearFocusedLine();
    clearSqueeze();
    //画面に表示
    dispContents(0);
    dispLineBtmB();

    return true;
  }
}
