package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CIMEToggleButton;
import AlnoVel.CMsgBox;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CShiwake;
import AcData.CShiwakeErrHenkan;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CShimeSight;
import javax.swing.JToggleButton;

public class CDenpyoShiharaiSegment2Frm extends CSyreLiaFrm
{
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();

  protected CDenpyoRec Denpyo;

  private int RecMode = 0;

  /**
   * 伝票日付
   */
  CAcText txtDendt = new CAcText();

  JToggleButton tgbShinki = new CIMEToggleButton();
  JToggleButton tgbKoushin = new CIMEToggleButton();
  JToggleButton tgbSansho = new CIMEToggleButton();

  /**
   * These per-field arrays are indexed by screen row, not detail index. Always convert a detail
   * index with getScrIndexReDisp() before using it here.
   */
  CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
  CAcKingakuText[] txtkarikn = new CAcKingakuText[MaxMeisai];
  CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkarizeikbn = new CAcRefText[MaxMeisai];
  /**
   * The array type is fixed once, at construction, by isTorihikiZanKanri(). When it is a
   * CAcTekiyoText[], storing a plain CAcRefText into it throws ArrayStoreException, so element
   * creation must follow the same choice.
   */
  CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
  CAcRefText[] refkarishimedate = new CAcRefText[MaxMeisai];
  CAcText[] txtkarishiharaiyoteibi = new CAcText[MaxMeisai];
  CAcRefText[] refkaritesuryofutan = new CAcRefText[MaxMeisai];

  CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
  CAcKingakuText[] txtkashikn = new CAcKingakuText[MaxMeisai];
  CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashizeikbn = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
  CAcRefText[] refkashishimedate = new CAcRefText[MaxMeisai];
  CAcText[] txtkashishiharaiyoteibi = new CAcText[MaxMeisai];
  CAcRefText[] refkashitesuryofutan = new CAcRefText[MaxMeisai];

  CAcButton[] btnfusen = new CAcButton[MaxMeisai];


  /**
   * 登録前の伝票全体のチェック
   * @return true ＝エラーなし
   */
  private boolean finalCheck()
  {
    //必須入力チェック
    if (Denpyo == null || Denpyo.DenDate == null || Denpyo.DenDate.getYear() == 0 || Denpyo.DenDate.checkDate() != 0
        || (new CDateRec(txtDendt.getText())) == null) {
      CMsgBox.show(this, 4, "", "CDenpyoShiharaiFrm");
      return false;
    }
    //明細行数の確定・空欄削除処理
    //明細行　全入力状態チェック
    boolean blnblankRec = true;
    int maxRecord = Denpyo.Meisai.size();
    // In update mode, a slip whose rows are all blank is turned into a delete request instead of
    // being registered.
    if (ExecMode == 2) {
      for (int i = 0; i < maxRecord; i++) {
        if (lineIsBlank(i) == false) {
          blnblankRec = false; //入力のある行が一つでもあれば、ブランクレコードではない
        }
      }
      if (blnblankRec == true) {
        meiDelete_actionPerformed(null);
        return false;
      }
    }
    // The row limit is checked before any per-row check, so an oversize slip reports only that.
    int wkirow = this.isErrMaxLinesu();
    if (wkirow > -1) { //最大行数を超えた最初の行を突き止める
      this.txtkarikamoku[getScrIndexReDisp(wkirow)].requestFocus();
      CMsgBox.show(this, 91, "", "CDenpyoShiharaiFrm");
      return false;
    }

    //各明細入力状態チェック
    for (int i = 0; i < maxRecord; i++) {
      if (isYukoLine(i) == true) {
        //有効な行についてのみチェックすればよい
        if (isLineErrCheck(i) == false) return false;
      }
    }

    //各無効行の付箋の状態チェック
    for (int i = 0; i < maxRecord; i++) {
      // Invalid rows may not keep a sticky note; the first one found stops registration.
      if (isYukoLine(i) == false) {
        //無効行についてのみチェックすればよい
        if (((CDenpyoLine) this.Denpyo.Meisai.elementAt(i)).Fusen != null) {
          this.btnfusen[getScrIndexReDisp(i)].requestFocus();
          CMsgBox.show(this, 73, "", "CDenpyoShiharaiFrm");
          return false;
        }
      }
    }

    // 貸借差額チェック
    long karisum = this.getKariSumkn();
    long kashisum = this.getKashiSumkn();
    // The message shows debit minus credit. For example, 1000 debit against 800 credit shows 200.
    if (karisum != kashisum) {
      CMsgBox.show(this, 36, "差額  " + String.valueOf(karisum - kashisum),
          "CDenpyoShiharaiFrm");
      this.getCurrentCompo().requestFocus();
      return false;
    }

    // 伝票データチェック
    if (Denpyo.isValidDenpyo(InputRestrict) == false) {
      CMsgBox.show(this, 154, "", "CDenpyoShiharaiFrm");
      this.getCurrentCompo().requestFocus();
      return false;
    }

    //各明細の整合性チェック、エラーの項目にカーソルを移動する
    for (int i = 0; i < maxRecord; i++) {
      CDenpyoLine dpline = (CDenpyoLine) this.Denpyo.Meisai.elementAt(i);
      if (!dpline.isBlank()) {
        int chk = dpline.consistencyCheck(this.Denpyo.DenDate);
        int err = CShiwakeErrHenkan.getMsgNo(chk);
        // A negative message number means no error. If the error matches none of the field kinds
        // below, the check still fails, with no message and no focus move.
        if (err >= 0) {
          //エラーあり
          boolean iskarikata = CShiwakeErrHenkan.isKarikata(chk);
          // Convert to the screen row before picking the field to focus.
          int wkindex = getScrIndexReDisp(i);
          String fldname = "";
          CAcText atxt = null;

          if (CShiwakeErrHenkan.isKamoku(chk)) {
            atxt = iskarikata ? txtkarikamoku[wkindex] : txtkashikamoku[wkindex];
            fldname = "科目";
          } else if (CShiwakeErrHenkan.isHojokamoku(chk)) {
            atxt = iskarikata ? txtkarihkamoku[wkindex] : txtkashihkamoku[wkindex];
            fldname = "補助科目";
          } else if (CShiwakeErrHenkan.isBumon(chk)) {
            atxt = iskarikata ? txtkaribumon[wkindex] : txtkashibumon[wkindex];
            fldname = "部門";
          } else if (CShiwakeErrHenkan.isTorihikisaki(chk)) {
            atxt = iskarikata ? txtkaritorihiki[wkindex] : txtkashitorihiki[wkindex];
            fldname = "取引先";
          } else if (CShiwakeErrHenkan.isZeikbn(chk)) {
            atxt = iskarikata ? txtkarizeikbn[wkindex] : txtkashizeikbn[wkindex];
            fldname = "税区分";
          }
          if (atxt != null) {
            atxt.requestFocus();
            CMsgBox.show(this, err, fldname, "CDenpyoShiharaiFrm");
          }
          return false;
        }
      }
    }
    // The screen is redrawn only when every check has passed.
    dispContents(this.TopIndex[Bodysu]);
    return true;
  }

  /**
   * CDenpyoShiharaiSegment2Frm::isYukoLine		有効行かどうかを返す
   */
  private boolean isYukoLine(int irow) {
    // Row 0 always counts as effective, even when blank, so it is always validated and counted
    // toward the row limit.
    boolean blnret = true; //先頭行は常に有効行

    if (irow == 0) return blnret;
    if (lineIsBlank(irow) == true) blnret = false;

    return blnret;
  }

  /**
   *  CDenpyoShiharaiSegment2Frm::isErrMaxLinesu  	有効行数が最大行数を越えるかどうか判断し、
   * 越える場合は、越えた最初の行のインデックスを返す。越えない場合は -1 を返す。
   */
  private int isErrMaxLinesu() {
    int ret = -1;
    int yukorows = 0;
    int maxrows = this.Denpyo.Meisai.size();
    for (int i = 0; i < maxrows; i++) {
      if (isYukoLine(i) == true) yukorows += 1;
      // Counts effective rows from the top, so the limit is 900 effective rows. Hitting 901
      // returns the index of the first row over it. For example, if rows 0 to 949 hold 901
      // non-blank rows, the last of them is returned.
      if (yukorows == 901) {
        ret = i;
        break;
      }
    }
    return ret;
  }

  /**
   * 明細行の借方・貸方の仕訳チェック
   * @return true ＝エラーなし
   */
  private boolean isLineErrCheck(int irow) {
    boolean blnret = true;

    if (this.lineIsBlankKari(irow) == false) {
      blnret = isShiwakeErrCheck(true, ((CDenpyoLine) this.Denpyo.Meisai.elementAt(irow)).Karikata, irow);
    }

    if ((blnret == true) && (this.lineIsBlankKashi(irow) == false)) {
      blnret = isShiwakeErrCheck(false, ((CDenpyoLine) this.Denpyo.Meisai.elementAt(irow)).Kashikata, irow);
    }
    return blnret;
  }

  /**
   * 仕訳のチェック
   * 仕訳にエラーがあればメッセージを出して座標に移動する
   * @return true ＝エラーなし
   */
  private boolean isShiwakeErrCheck(boolean karisw, CShiwake shiwk, int irow)
  {
    boolean karikase = false; //科目マスタのエラー
    boolean hojosw = false;
    boolean bmnsw = false;
    boolean bztorihiki = false;
    boolean zeisw = false;
    boolean shimesw = false;
    boolean yoteisw = false;
    boolean tesusw = false;
    boolean ym = false;
    boolean ktysw = false;
    int ret = 0;
    //伝票日付のチェック
    ret = this.checktxtDendt(null);
    if (ret != 0) {
      CMsgBox.show(this, 3, "", "CDenpyoShiharaiFrm");
      this.txtDendt.requestFocus(); //カーソル移動 伝票日付
      return false;
    }
    //科目のチェック
    if (shiwk.Kamoku != null) { //科目が存在しているので
      String fldname = "";
      int errcd;
      if (shiwk.Kamoku.inRange(this.Denpyo.DenDate)) {
        errcd = shiwk.Kamoku.canUseInRange(this.Denpyo.DenDate);
        // A non-zero code from canUseInRange is passed straight through as the message number
        // unless it is 2 or 5.
        if (errcd != 0) karikase = true;
      } else {
        // errcd codes used below: 0 means no error, 1 means required but empty, 2 means the master
        // is not valid on the slip date, and 5 means the master is deleted.
        errcd = shiwk.Kamoku.isDeleted() ? 5 : 2;
        karikase = true;
      }
      //補助科目チェック
      if ((errcd == 0) && (shiwk.Kamoku.HasHojo)) {
        if ((shiwk.Hojokamoku != null)) {
          if (shiwk.Hojokamoku.inRange(this.Denpyo.DenDate)) ;
          else {
            errcd = shiwk.Hojokamoku.isDeleted() ? 5 : 2;
            hojosw = true;
          }
        } else if (shiwk.Hojokamoku == null) {
          errcd = 1;
          hojosw = true;
        }
      }
      //部門チェック
      if ((errcd == 0) && (shiwk.Kamoku.hasBumon(new CDateRec(txtDendt.getText())))) {
        if ((shiwk.Bumon == null)) {
          errcd = 1;
          bmnsw = true;
        } else if (shiwk.Bumon.inRange(this.Denpyo.DenDate)) ;
        else {
          errcd = shiwk.Bumon.isDeleted() ? 5 : 2;
          bmnsw = true;
        }
      }
      //取引先チェック
      if ((errcd == 0) && isTorihikiZanKanri() && hasTorihiki(shiwk.Kamoku, shiwk.Hojokamoku)) {
        if ((shiwk.BzTorihiki == null)) {
          errcd = 1;
          bztorihiki = true;
        } else if (shiwk.BzTorihiki.inRange(this.Denpyo.DenDate)) ;
        else {
          errcd = shiwk.BzTorihiki.isDeleted() ? 5 : 2;
          bztorihiki = true;
        }
      }
      //税区分chk
      if ((errcd == 0) && (shiwk.Kamoku.hasZeikbn(this.Denpyo.DenDate))) {
        if ((shiwk.ZeiKbn == null)) {
          errcd = 1;
          zeisw = true;
        } else if (shiwk.ZeiKbn.inRange(this.Denpyo.DenDate)) ;
        else {
          errcd = shiwk.ZeiKbn.isDeleted() ? 5 : 2;
          zeisw = true;
        }
      }
      //支払の場合の処理
      if ((shiwk.ShiharaiStatus != 9) //支払済みでない
          && this.isShiharaiAri(shiwk.Kamoku, shiwk.Hojokamoku, shiwk.BzTorihiki)) { //支払あり
        //支払締日
        if ((errcd == 0) && (CShimeSight.isValidShimeDate(shiwk.ShiharaiShimeDate) == false)) {
          errcd = 1;
          shimesw = true;
        }
        //支払い予定日
        if (errcd == 0) {
          if ((shiwk.ShiharaiYoteibi == null)) {
            errcd = 1;
            yoteisw = true;
          }
          else {
            int inret = this.checkShiharaiYoteibi(shiwk.ShiharaiYoteibi);
            if (inret != 0) {
              // The due-date check result doubles as the message number when it is not 1.
              errcd = inret; //予定日チェックの返り値
              yoteisw = true;
            }
          }
        }
        //手数料負担
        if ((errcd == 0) && (shiwk.ShiharaiTesuryoFutan == 0)) {
          errcd = 1;
          tesusw = true;
        }
      } //支払のお終い

      //メッセージ番号の決定とカーソル移動
      if (karikase == true) {
        if (errcd == 2) ret = 42;
        else if (errcd == 5) ret = 187;
        else ret = errcd;
        // Focus goes to the debit or credit field of the same screen row, following karisw.
        if (karisw == true) this.txtkarikamoku[getScrIndexReDisp(irow)].requestFocus(); //カーソル移動 科目
        else this.txtkashikamoku[getScrIndexReDisp(irow)].requestFocus(); //カーソル移動 科目
      } else if (hojosw == true) {
        if (errcd == 1) {
          ret = 7;
          fldname = CMessages.getMessage(11);
        } else if (errcd == 2) {
          ret = 42;
        } else if (errcd == 5) {
          ret = 187;
        }
        if (karisw == true) this.txtkarihkamoku[getScrIndexReDisp(irow)].requestFocus(); //カーソル移動 補助科目
        else this.txtkashihkamoku[getScrIndexReDisp(irow)].requestFocus(); //カーソル移動 補助科目
      } else if (bmnsw == true) {
        if (errcd == 1) {
          ret = 7;
          fldname = CMessages.getMessage(12);
        } else if (errcd == 2) {
          ret = 42;
        } else if (errcd == 5) {
          ret = 187;
        }
        if (karisw == true) this.txtkaribumon[getScrIndexReDisp(irow)].requestFocus(); //カーソル移動 部門
        else this.txtkashibumon[getScrIndexReDisp(irow)].requestFocus(); //カーソル移動 部門
      } else if (bztorihiki == true) {
        if (errcd == 1) {
          ret = 7;
          fldname = CMessages.getMessage(20);
        } else if (errcd == 2) {
          ret = 42;
        } else if (errcd == 4) {
          ret = 132;
        } else if (errcd == 5) {
          ret = 187;
        }
        if (karisw == true) this.txtkaritorihiki[getScrIndexReDisp(irow)].requestFocus(); //カーソル移動 取引先
        else this.txtkashitorihiki[getScrIndexReDisp(irow)].requestFocus(); //カーソル移動 取引先
      } else if (zeisw == true) {
        if (errcd == 1) {
          ret = 7;
          fldname = CMessages.getMessage(13);
        } else if (errcd == 2) {
          ret = 42;
        } else if (errcd == 5) {
          ret = 187;
        }
        if (karisw == true) this.txtkarizeikbn[getScrIndexReDisp(irow)].requestFocus(); //カーソル移動 税区分
        else this.txtkashizeikbn[getScrIndexReDisp(irow)].requestFocus(); //カーソル移動 税区分
      }
      //支払い項目
      if (shimesw == true) {
        if (errcd == 1) {
          ret = 7;
          fldname = "締日";
        }
        if (karisw == true) this.refkarishimedate[getScrIndexReDisp(irow)].requestFocus(); //カーソル移動 締日
        else this.refkashishimedate[getScrIndexReDisp(irow)].requestFocus(); //カーソル移動 締日
      }
      if (yoteisw == true) {
        if (errcd == 1) {
          ret = 7;
        } else {
          ret = errcd;
        }
        fldname = "支払予定日";
        if (karisw == true) this.txtkarishiharaiyoteibi[getScrIndexReDisp(irow)].requestFocus(); //カーソル移動 支払予定日
        else this.txtkashishiharaiyoteibi[getScrIndexReDisp(irow)].requestFocus(); //カーソル移動 支払予定日
      }
      if (tesusw == true) {
        if (errcd == 1) {
          ret = 7;
          fldname = "手数料負担";
        }
        if (karisw == true) this.refkaritesuryofutan[getScrIndexReDisp(irow)].requestFocus(); //カーソル移動 手数料負担
        else this.refkashitesuryofutan[getScrIndexReDisp(irow)].requestFocus(); //カーソル移動 手数料負担
      }
      if (ret != 0) {
        // For out-of-range, code 4 and deleted errors, the field name is replaced by the master's
        // display name plus the master kind.
        if ((errcd == 2) || (errcd == 4) || (errcd == 5)) { //マスタ名を表示する
          if (karikase == true) fldname = shiwk.Kamoku.HyojiMeisho + "(科目マスタ)";
          else if (hojosw == true) fldname = shiwk.Hojokamoku.HyojiMeisho + "(補助科目マスタ)";
          else if (bmnsw == true) fldname = shiwk.Bumon.HyojiMeisho + "(部門マスタ)";
          else if (bztorihiki == true) fldname = shiwk.BzTorihiki.HyojiMeisho + "(取引先マスタ)";
          else if (zeisw == true) fldname = shiwk.ZeiKbn.HyojiMeisho + "(税区分マスタ)";
        }
        CMsgBox.show(this, ret, fldname, "CDenpyoShiharaiFrm");
        return false;
      }
    } else { //科目が存在していない
      // The first row must always have a subject on each side.
      if (irow == 0) {
        this.kamokuErr(irow, karisw); //カーソル移動付き
        return false;
      }
      // A row after the first may have no subject only if it carries just a summary, or nothing at
      // all. With no summary, any tax class or amount is a subject error. With a summary, any
      // amount is an amount error.
      if (((shiwk.Tekiyo == null) & (shiwk.TekiyoText == null || shiwk.TekiyoText.equals("")))) { //摘要が存在していない
        if ((shiwk.ZeiKbn != null | shiwk.Kingaku != 0 | shiwk.Shohizei != 0)) {
          this.kamokuErr(irow, karisw);
          return false;
        }
      } else { //摘要があるのに、金額がある
        if (shiwk.Kingaku != 0) {
          this.kingakuErr(irow, karisw);
          return false;
        }
      }
    }
    return true;
  }

  /**
   * 明細行の借方・貸方の整合性チェック
   */
  private void consistencyCheck(int irow)
  {
    // Row 0 is always checked on both sides, because lineIsBlankKari and lineIsBlankKashi never
    // report it blank.
    if (this.lineIsBlankKari(irow) == false) {
      ((CDenpyoLine) this.Denpyo.Meisai.elementAt(irow)).Karikata.consistencyCheck(this.Denpyo.DenDate);
    }

    if ((this.lineIsBlankKashi(irow) == false)) {
      ((CDenpyoLine) this.Denpyo.Meisai.elementAt(irow)).Kashikata.consistencyCheck(this.Denpyo.DenDate);
    }
  }

  /**
   * 科目エラー処理
   */
  private void kamokuErr(int irow, boolean karisw)
  {
    // The message and focus target the subject field of the same side on the screen row.
    int irownumber = this.getScrIndexReDisp(irow);
    //科目
    CMsgBox.show(this, 7, CMessages.getMessage(10), "CDenpyoShiharaiFrm");
    if (karisw == true) {
      this.txtkarikamoku[irownumber].requestFocus(); //カーソル移動 科目
    } else {
      this.txtkashikamoku[irownumber].requestFocus(); //カーソル移動 科目
    }
  }

  /**
   * 金額エラー処理
   */
  private void kingakuErr(int irow, boolean karisw)
  {
    int addr = this.getScrIndexReDisp(irow);
    CMsgBox.show(this, 153, "", "CDenpyoShiharaiFrm");
    if (karisw == true) {
      this.txtkarikn[addr].requestFocus(); //カーソル移動 金額
    } else {
      this.txtkashikn[addr].requestFocus(); //カーソル移動 金額
    }
  }

  /**
   * 借方が空欄かどうか（先頭行は常に false）
   */
  private boolean lineIsBlankKari(int irow)
  {
    // Row 0 is never treated as blank, so both of its sides are always checked.
    if (irow == 0) return false;
    return (((CDenpyoLine) this.Denpyo.Meisai.elementAt(irow)).isBlankKari());
  }

  /**
   * 貸方が空欄かどうか（先頭行は常に false）
   */
  private boolean lineIsBlankKashi(int irow)
  {
    if (irow == 0) return false;
    return (((CDenpyoLine) this.Denpyo.Meisai.elementAt(irow)).isBlankKashi());
  }

  /**
   * 処理モードを切り替え、画面の状態を合わせる
   * @param intype int 1=新規 2=更新 それ以外=参照
   */
  private void setExecMode(int intype) {
    ExecMode = intype;

    //編集できない支払伝票は参照扱いにする
    if (intype == 2 && Denpyo.getStatus() == 1 && !isEditableShiharaiDenpyo()) {
      intype = 3;
    }

    RecMode = intype;
    // The branches below test ExecMode, the requested mode. Colours and enabling follow RecMode or
    // intype.
    if (ExecMode == 1) {
      // The new slip must exist before its date can be set.
      createNewDenpyo();
      Denpyo.DenDate = getDefaultDendt();
      //新規伝票モード
      settgbShori(false);
      pnlFG.changeMode(true, CAcConstant.COLOR_MMODECHAR);
      setForegroundClolor(CAcConstant.COLOR_MMODECHAR); //画面の色を変更
      this.setEnabledShori(RecMode == 1);
      setModified(false);
      tgbsetForeground(tgbShinki);
    } else if (ExecMode == 2) {
      //更新モード
      settgbShori(true);
      if (intype == 3) {
        pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
        setForegroundClolor(CAcConstant.COLOR_RMODECHAR); //画面の色を変更
      } else {
        pnlFG.changeMode(true, CAcConstant.COLOR_MMODECHAR);
        setForegroundClolor(CAcConstant.COLOR_MMODECHAR); //画面の色を変更
      }
      this.setEnabledShori(RecMode == 2);
      tgbsetForeground(tgbKoushin);
      // Re-applies the current modified state so the screen reflects it after the mode switch.
      setModified(isModified());
    } else {
      //参照モード
      settgbShori(true);
      pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
      setForegroundClolor(CAcConstant.COLOR_RMODECHAR); //画面の色を変更
      // RecMode is never 2 in this branch, so processing is always disabled here.
      this.setEnabledShori(RecMode == 2);
      setModified(isModified());
      tgbsetForeground(tgbSansho);
    }
    //共通の処理
    setBunshi();
    dispDenpyoMaisu();
  }
}
