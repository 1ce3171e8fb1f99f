/*
 * Shows converted journal slips one at a time in an entry form and validates them before they are
 * accepted. The Denpyos array holds every slip and Denpyo and denpyoIndex point at the one on
 * screen. setLineMeisai and setBlankLineMeisai copy one side of a detail line into the shared edit
 * fields, and setIconFusen sets the sticky-note button for that screen row. allFinalCheck runs
 * finalCheck on each slip in turn. finalCheck stops at the first failing rule, moves focus to the
 * field at fault, and shows a message only while showMsg is true.
 */
package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CMsgBox;
import AcData.CBzTorihikisakiRec;
import AcData.CCnvDenpyoRec;
import AcData.CDenpyoLine;
import AcData.CFusenRec;
import AcData.CShiwake;
import AcData.CShiwakeErrHenkan;
import CmData.CDateRec;
import CmData.CMessages;
import javax.swing.JScrollBar;

public class CCnvDenPreviewFrm
    extends CSyreLiaFrm2
{
  /**
   * Every slip under preview. allFinalCheck walks this array by index and swaps Denpyo to each
   * element in turn.
   */
  private CCnvDenpyoRec[] Denpyos;
  private int             denpyoIndex = 0;
  private CCnvDenpyoRec   Denpyo;
  /**
   * When false, the checks still return false on an error but show no message box.
   */
  private boolean         showMsg     = true;
  /**
   * Number of detail rows visible at once. It must stay declared above the row arrays, because
   * field initializers run in source order and those arrays take their length from this value.
   */
  private int             MaxMeisai   = 7;

  /**
   * Detail line whose side is being displayed; setLineMeisai and setBlankLineMeisai read its Fusen
   * for the row icon.
   */
  CDenpyoLine DenpyoLine;

  /**
   * Debit or credit side that setLineMeisai copies into the edit fields.
   */
  private CShiwake Shiwake;

  private CAcRefText     KamokuText;
  private CAcRefText     HojokamokuText;
  private CAcTekiyoText  TekiyoText;
  private CAcRefText     BumonText;
  private CAcRefText     ZeikbnText;
  private CAcKingakuText KnText;
  private CAcKingakuText ZeiknText;
  private CAcRefText     TorihikiText;

  CAcRefText   txtDendt = new CAcRefText();
  CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkarizeikbn = new CAcRefText[MaxMeisai];
  /**
   * When isTorihikiZanKanri is false, the array's runtime type is CAcTekiyoText[]. Storing a plain
   * CAcRefText in it would then throw ArrayStoreException.
   */
  CAcRefText[] txtkaritorihiki = isTorihikiZanKanri()?new CAcRefText[MaxMeisai]:new CAcTekiyoText[MaxMeisai];
  CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashizeikbn = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashitorihiki = isTorihikiZanKanri()?new CAcRefText[MaxMeisai]:new CAcTekiyoText[MaxMeisai];
  CAcButton[]   btnfusen = new CAcButton[MaxMeisai];
  JScrollBar    bodyScrollBar = new JScrollBar();

  /**
   * Fills the shared edit fields from Shiwake and decides which of them may be edited. The account
   * block sets editability from the account's rules for the slip date. Each later block forces its
   * field editable when it already holds a value, and clears editability only when there is no
   * account. A filled field therefore stays editable even if the account no longer calls for it.
   */
  private void setLineMeisai(int iLine) {
    if (Shiwake.Kamoku != null) {

      KamokuText.setText(Shiwake.Kamoku.HyojiMeisho);
      KamokuText.setRefRec(Shiwake.Kamoku);

      CDateRec dr = getDateRecFromtxtDendt();
      controlHojoKamokuEditable(HojokamokuText,Shiwake.Kamoku);
      BumonText.setAcEditable(Shiwake.Kamoku.hasBumon(dr));
      TorihikiText.setAcEditable(hasTorihiki(Shiwake.Kamoku,Shiwake.Hojokamoku));
      ZeikbnText.setAcEditable(Shiwake.Kamoku.hasZeikbn(dr));
    }
    else {
      KamokuText.setText("");
      KamokuText.setRefRec(null);
      HojokamokuText.setAcEditable(false);
      BumonText.setAcEditable(false);
      ZeikbnText.setAcEditable(false);
      TorihikiText.setAcEditable(false);
    }

    if (Shiwake.Hojokamoku != null) {
      HojokamokuText.setText(Shiwake.Hojokamoku.HyojiMeisho);
      HojokamokuText.setRefRec(Shiwake.Hojokamoku);
      HojokamokuText.setAcEditable(true);
    }
    else {
      HojokamokuText.setText("");
      HojokamokuText.setRefRec(null);
      if (Shiwake.Kamoku == null) HojokamokuText.setAcEditable(false);
    }

    if (Shiwake.Tekiyo != null) {
      TekiyoText.setText(Shiwake.TekiyoText);
      TekiyoText.setRefRec(Shiwake.Tekiyo);
    }
    else {
      TekiyoText.setText(Shiwake.TekiyoText);
      TekiyoText.setRefRec(null);
    }

    if (Shiwake.Bumon != null) {
      BumonText.setText(Shiwake.Bumon.HyojiMeisho);
      BumonText.setRefRec(Shiwake.Bumon);
      BumonText.setAcEditable(true);
    }
    else {
      BumonText.setText("");
      BumonText.setRefRec(null);
      if (Shiwake.Kamoku == null) BumonText.setAcEditable(false);
    }

    if (Shiwake.ZeiKbn != null) {
      ZeikbnText.setText(Shiwake.ZeiKbn.HyojiMeisho);
      ZeikbnText.setRefRec(Shiwake.ZeiKbn);
      // The tax-amount field, not the tax-class field, is unlocked here, and only when the entry
      // allows its tax to be changed.
      ZeiknText.setAcEditable(Shiwake.zeiCanChange());
    }
    else {
      ZeikbnText.setText("");
      ZeikbnText.setRefRec(null);
      ZeiknText.setAcEditable(false);
    }

    // Without partner-balance management, the partner column is free text with no reference
    // record.
    if (isTorihikiZanKanri()) {
      if (Shiwake.BzTorihiki != null) {
          // For the catch-all partner ID, the typed text is shown instead of the master's display
          // name.
          if(CBzTorihikisakiRec.isSonota(Shiwake.BzTorihiki.ID)){
            TorihikiText.setText(Shiwake.BzTorihikiText);
          }
          else {
            TorihikiText.setText(Shiwake.BzTorihiki.HyojiMeisho);
          }
        TorihikiText.setRefRec(Shiwake.BzTorihiki);
        TorihikiText.setAcEditable(true);
      }
      else {
        TorihikiText.setText("");
        TorihikiText.setRefRec(null);
        if (Shiwake.Kamoku == null) TorihikiText.setAcEditable(false);
      }
    }
    else{
      TorihikiText.setText(Shiwake.BzTorihikiText);
      TorihikiText.setRefRec(null);
    }

    KnText.setLong(Shiwake.Kingaku);
    ZeiknText.setLong(Shiwake.Shohizei);

    uchizeiDisp(ZeiknText,Shiwake);

    setIconFusen(DenpyoLine.Fusen, iLine);
  }

  /**
   * Clears every edit field and locks all but account and description, so an empty row accepts
   * only those two first.
   */
  private void setBlankLineMeisai(int iLine) {
    KamokuText.setText("");
    KamokuText.setRefRec(null);
    HojokamokuText.setText("");
    HojokamokuText.setRefRec(null);
    TekiyoText.setText("");
    TekiyoText.setRefRec(null);
    BumonText.setText("");
    BumonText.setRefRec(null);

    ZeikbnText.setText("");
    ZeikbnText.setRefRec(null);
    TorihikiText.setText("");
    TorihikiText.setRefRec(null);

    KnText.setLong(0);
    ZeiknText.setLong(0);

    HojokamokuText.setAcEditable(false);
    BumonText.setAcEditable(false);
    ZeikbnText.setAcEditable(false);
    ZeiknText.setAcEditable(false);
    TorihikiText.setAcEditable(false);

    setIconFusen(DenpyoLine.Fusen,iLine);
  }

  /**
   * Picks the sticky-note icon for a screen row. No note gives styleidx -2 and icon 0. A note with
   * Style 0 gives icon 2, and Style 3 gives icon 5. Any Style below 0 also falls back to icon 0,
   * so this method never uses icon 1.
   */
  private void setIconFusen(CFusenRec fusenRec,int record) {
    short styleidx = fusenRec == null? -2: fusenRec.Style;
    if(fusenRec != null && fusenRec.Style > -1)  {
      btnfusen[record].setIcon(CAcConstant.IMAGE_FUSEN[styleidx + 2]);
    }else{
      btnfusen[record].setIcon(CAcConstant.IMAGE_FUSEN[0]);
    }
  }

  private void createNewDenpyoLine() {
    DenpyoLine = new CDenpyoLine();
    DenpyoLine.Karikata = new CShiwake();
    DenpyoLine.Kashikata = new CShiwake();
  }

  private void setbodyScrollBar() {
    // Value is the top visible row, the extent is MaxMeisai and the range is 0 to the line count.
    // With 20 lines and top row 5, the thumb covers rows 5 to 11.
    bodyScrollBar.setValues(
        TopIndex[Bodysu], MaxMeisai, 0, Denpyo.Meisai.size());
  }

  /**
   * Saves the current slip, then displays and checks each slip from its first row. A slip is shown
   * before it is checked because the checks read the on-screen date and focus on-screen fields.
   */
  private boolean allFinalCheck() {

    int i_denpyoIndex = denpyoIndex;
    CCnvDenpyoRec recCnvDenpyo = Denpyo;

    clearSelectedLine();
    for (int i = 0; i < Denpyos.length; i++) {
      denpyoIndex = i;
      Denpyo = Denpyos[denpyoIndex];
      TopIndex[Bodysu] = 0;
      dispContents(0);
      // On failure the failing slip stays displayed and the saved slip is not restored, so the
      // user lands on the error.
      if (!finalCheck()) {
	setEnabledUpDown();
        getFirstCompo().requestFocus();
	return false;
      }
    }
    // Every slip passed; return to the slip that was showing and scroll it back to its top.
    denpyoIndex = i_denpyoIndex;
    Denpyo = recCnvDenpyo;

    TopIndex[Bodysu] = 0;
    dispContents(0);
    setEnabledUpDown();
    getFirstCompo().requestFocus();
    return true;
  }


  /**
   * Runs the checks in a fixed order and returns false at the first failure. The order is date,
   * all-blank slip, line count, each valid line, notes on blank lines, debit/credit balance, slip
   * validity, then per-line consistency.
   */
  private boolean finalCheck() {
    // Rejects a missing slip or date, year 0, a date that fails checkDate, or an unreadable
    // on-screen date.
    if (Denpyo == null || Denpyo.DenDate == null || Denpyo.DenDate.getYear() == 0 || Denpyo.DenDate.checkDate() != 0 || getDateRecFromtxtDendt() == null) {
      if (showMsg) CMsgBox.show(this, 4, "", "CCnvDenPreviewFrm");
      return false;
    }

    boolean refallcnt = true;
    int i_cnt;
    int size = Denpyo.Meisai.size();
    if (ExecMode == 2) {
      for (int i = 0; i < size; i++) {
	// The non-short-circuit & calls lineIsBlank on every row. A slip with no lines also counts as
	// all blank and goes to the delete action.
	refallcnt = refallcnt & lineIsBlank(i);
      }
      if (refallcnt) {
	if (showMsg) meiDelete_actionPerformed(null);
	return false;
      }
    }

    // 件数エラーのチェック
    if ( (i_cnt = isErrMaxLinesu()) > -1) {
      if (showMsg) {
      // i_cnt is the index of the 901st valid line; focus goes to the debit account field of its
      // screen row.
      txtkarikamoku[getScrIndexReDisp(i_cnt)].requestFocus();
	CMsgBox.show(this, 91, "", "CCnvDenPreviewFrm");
      }
      return false;
    }

    // 明細行のチェック
    for (int i = 0; i < size; i++) {
      if (isYukoLine(i)) {
        if (!isLineErrCheck(i)) return false;
      }
    }

    //付せんのチェック
    for (int i = 0; i < size; i++) {
      // Row 0 is always valid, so only blank rows from 1 onward are tested. A note left on such a
      // row fails the slip.
      if (!isYukoLine(i)) {
        if (((CDenpyoLine)Denpyo.Meisai.elementAt(i)).Fusen != null) {
          if (showMsg) {
          btnfusen[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 73, "", "CCnvDenPreviewFrm");
          }
          return false;
        }
      }
    }

    // 貸借のチェック
    long dbxk = getKariSumkn();
    long crzk = getKashiSumkn();
    if (dbxk != crzk) {
      if (showMsg) {
        // The difference is shown as debit minus credit: a debit of 10000 against a credit of 9000
        // shows 差額  1000.
        CMsgBox.show(this, 36, "差額  " + String.valueOf(dbxk - crzk), "CCnvDenPreviewFrm");
        getCurrentCompo().requestFocus();
      }
      return false;
    }
    // 伝票として成立するかのチェック
    if (!Denpyo.isValidDenpyo(InputRestrict)) {
      if (showMsg) {
        CMsgBox.show(this, 154, "", "CCnvDenPreviewFrm");
        getCurrentCompo().requestFocus();
      }
      return false;
    }

    // 明細の整合性チェック
    for (int i = 0; i < size; i++) {
      CDenpyoLine mei = (CDenpyoLine)Denpyo.Meisai.elementAt(i);
      if (!mei.isBlank()) {
	// The result code says which master and which side failed. A negative message number means the
	// line is consistent.
	int res = mei.consistencyCheck(Denpyo.DenDate);
	int msgno = CShiwakeErrHenkan.getMsgNo(res);
	if (msgno < 0) continue;
	boolean iskari = CShiwakeErrHenkan.isKarikata(res);
	int i_scr = getScrIndexReDisp(i);
	CAcText clsTmp = null;
	String param = "";
	if (CShiwakeErrHenkan.isKamoku(res)) {
	  clsTmp = iskari? txtkarikamoku[i_scr]: txtkashikamoku[i_scr];
	  param = "科目";
	}
	else if (CShiwakeErrHenkan.isHojokamoku(res)) {
	  clsTmp = iskari? txtkarihkamoku[i_scr]: txtkashihkamoku[i_scr];
	  param = "補助科目";
	}
	else if (CShiwakeErrHenkan.isBumon(res)) {
	  clsTmp = iskari? txtkaribumon[i_scr]: txtkashibumon[i_scr];
	  param = "部門";
	}
        else if (CShiwakeErrHenkan.isTorihikisaki(res)) {
          clsTmp = iskari ? txtkaritorihiki[i_scr] : txtkashitorihiki[i_scr];
          param = "取引先";
        }
	else if (CShiwakeErrHenkan.isZeikbn(res)) {
          clsTmp = iskari ? txtkarizeikbn[i_scr] : txtkashizeikbn[i_scr];
	  param = "税区分";
        }

	if (clsTmp != null && showMsg) {
	  clsTmp.requestFocus();
	  CMsgBox.show(this, msgno, param, "CCnvDenPreviewFrm");
	}
	// The slip fails even when the code names none of the listed masters. In that case no field is
	// focused and no message is shown.
	return false;
      }
    }

    return true;
  }

  /**
   * Row 0 always counts as a real line, even when blank, so the slip's first line is always
   * checked.
   */
  private boolean isYukoLine(int nRow) {
    boolean bAns = true;
    if (nRow == 0) return bAns;
    if (lineIsBlank(nRow)) bAns = false;
    return bAns;
  }

  /**
   * Returns the index at which the count of valid lines reaches 901, or -1 when there are 900 or
   * fewer.
   */
  private int isErrMaxLinesu() {
    int nAns = -1;
    int nCnt = 0;
    int size = Denpyo.Meisai.size();
    for (int i = 0; i < size; i++) {
      if (isYukoLine(i)) ++nCnt;
      if (nCnt == 901) {
	nAns = i;
	break;
      }
    }
    return nAns;
  }

  /**
   * The credit side is checked only if the debit side passed, and a blank side is skipped.
   */
  private boolean isLineErrCheck(int nRow) {
    boolean bAns = true;
    if (!lineIsBlankKari(nRow)) {
      bAns = isShiwakeErrCheck(true, ((CDenpyoLine) Denpyo.Meisai.elementAt(nRow)).Karikata, nRow);
    }
    if (bAns && !lineIsBlankKashi(nRow)) {
      bAns = isShiwakeErrCheck(false, ((CDenpyoLine) Denpyo.Meisai.elementAt(nRow)).Kashikata, nRow);
    }
    return bAns;
  }

  private boolean isShiwakeErrCheck(boolean isKari, CShiwake clsShiwake, int nRow) {
    boolean bFlgKamoku = false;
    boolean bFlgHojo = false;
    boolean bFlgBumon = false;
    boolean bFlgZeikbn = false;
    boolean bFlgTorihiki = false;
    int nFlg = 0;

    // Year-end slips check the date through the popup variant.
    if(Denpyo.isKessan){
      nFlg = checktxtDendtFromPopup(null);
    }
    else{
      nFlg = checktxtDendt(null);
    }

    if (nFlg != 0) {
      if(showMsg){
        txtDendt.requestFocus();
	    CMsgBox.show(this, 3, "", "CCnvDenPreviewFrm");
      }
      return false;
    }

    // Each later check runs only while nFlg is still 0, so the first failing item wins. The codes
    // are 1 for missing, 2 for out of range, 5 for deleted, and any other nonzero value from
    // canUseInRange.
    if (clsShiwake.Kamoku != null) {
      // 科目データのチェック
      String custmsg = "";
      if (!clsShiwake.Kamoku.inRange(Denpyo.DenDate)) {
	if (clsShiwake.Kamoku.isDeleted()) {
	  nFlg = 5;
	} else nFlg = 2;
	bFlgKamoku = true;
      }
      else {
	nFlg = clsShiwake.Kamoku.canUseInRange(Denpyo.DenDate);
        if(nFlg != 0) bFlgKamoku = true;
      }

      // 補助科目のチェック
      if (nFlg == 0 && clsShiwake.Kamoku.HasHojo) {
	if (clsShiwake.Hojokamoku == null) {
	  nFlg = 1;
	  bFlgHojo = true;
	}
	else if (!clsShiwake.Hojokamoku.inRange(Denpyo.DenDate)) {
	  if (clsShiwake.Hojokamoku.isDeleted()) {
	    nFlg = 5;
	  } else nFlg = 2;
	  bFlgHojo = true;
	}
      }

      // 部門のチェック
      if (nFlg == 0 && clsShiwake.Kamoku.hasBumon(getDateRecFromtxtDendt())) {
	if (clsShiwake.Bumon == null) {
	  nFlg = 1;
	  bFlgBumon = true;
	}
	else if (!clsShiwake.Bumon.inRange(Denpyo.DenDate)) {
	  if (clsShiwake.Bumon.isDeleted()) {
	    nFlg = 5;
	  } else nFlg = 2;
	  bFlgBumon = true;
	}
      }    

    // 取引先のチェック
    if(nFlg==0 && isTorihikiZanKanri() && hasTorihiki(clsShiwake.Kamoku,clsShiwake.Hojokamoku)){
      if(clsShiwake.BzTorihiki == null){
        nFlg = 1;
        bFlgTorihiki = true;
      }
      else if(!clsShiwake.BzTorihiki.inRange(Denpyo.DenDate)){
        if (clsShiwake.BzTorihiki.isDeleted()) {
          nFlg = 5;
        } else nFlg = 2;
        bFlgTorihiki = true;
      }
    }
      // 税区分のチェック
      if (nFlg == 0 && clsShiwake.Kamoku.hasZeikbn(Denpyo.DenDate)) {
	if (clsShiwake.ZeiKbn == null) {
	  nFlg = 1;
	  bFlgZeikbn = true;
	}
	else if (!clsShiwake.ZeiKbn.inRange(Denpyo.DenDate)) {
	  if (clsShiwake.ZeiKbn.isDeleted()) {
	    nFlg = 5;
	  } else nFlg = 2;
	  bFlgZeikbn = true;
	}
      }

      // マスタ名表示の判定用に元のエラー種別を保持する
      int nErr = nFlg;

      if (bFlgKamoku) {
	// 2 maps to message 42 and 5 to 187. Any other account code from canUseInRange is used as the
	// message number unchanged.
	if(nFlg == 2) nFlg = 42;
	else if(nFlg == 5) nFlg = 187;
      	int i_scr = getScrIndexReDisp(nRow);
	if (isKari) {
	  txtkarikamoku[i_scr].requestFocus();
	} else {
	  txtkashikamoku[i_scr].requestFocus();
	}
      }
      else if (bFlgHojo) {
        // A missing required item becomes message 7, with the item's label taken from CMessages.
        if(nFlg==1){
          nFlg=7;
          custmsg=CMessages.getMessage(11);
        }
        else if(nFlg == 2) nFlg = 42;
        else if(nFlg == 5) nFlg = 187;
  	    int i_scr = getScrIndexReDisp(nRow);
	    if (isKari) txtkarihkamoku[i_scr].requestFocus();
        else txtkashihkamoku[i_scr].requestFocus();
      }
    else if(bFlgBumon){
        if(nFlg==1){
          nFlg=7;
          custmsg=CMessages.getMessage(12);
        }
        else if(nFlg == 2) nFlg = 42;
        else if(nFlg == 5) nFlg = 187;
  	    int i_scr = getScrIndexReDisp(nRow);
	    if (isKari) txtkaribumon[i_scr].requestFocus();
        else txtkashibumon[i_scr].requestFocus();
    }
      else if (bFlgTorihiki) {
        if (nFlg == 1) {
          nFlg = 7;
          custmsg = CMessages.getMessage(20);
        } else if (nFlg == 2) nFlg = 42;
        else if (nFlg == 4) nFlg = 132;
        else if(nFlg == 5) nFlg = 187;
        int i_scr = getScrIndexReDisp(nRow);
        if (isKari) txtkaritorihiki[i_scr].requestFocus();
        else txtkashitorihiki[i_scr].requestFocus();
      }
      else if (bFlgZeikbn) {
	if (nFlg==1) {
          nFlg=7;
          custmsg=CMessages.getMessage(13);
        }
        else if(nFlg == 2) nFlg = 42;
        else if(nFlg == 5) nFlg = 187;
        int i_scr = getScrIndexReDisp(nRow);
        if (isKari) txtkarizeikbn[i_scr].requestFocus();
        else txtkashizeikbn[i_scr].requestFocus();
      }

      if (nFlg != 0) {
	// 計上不可，削除科目なら科目名を表示する
	if (nErr == 2 || nErr == 4 || nErr == 5) {
	if (bFlgKamoku) custmsg = clsShiwake.Kamoku.HyojiMeisho + "(科目マスタ)";
	else if (bFlgHojo) custmsg = clsShiwake.Hojokamoku.HyojiMeisho + "(補助科目マスタ)";
	else if (bFlgBumon) custmsg = clsShiwake.Bumon.HyojiMeisho + "(部門マスタ)";
        else if (bFlgTorihiki) custmsg = clsShiwake.BzTorihiki.HyojiMeisho + "(取引先マスタ)";
	else if (bFlgZeikbn) custmsg = clsShiwake.ZeiKbn.HyojiMeisho + "(税区分マスタ)";
	}
        if(showMsg){
          CMsgBox.show(this, nFlg, custmsg, "CCnvDenPreviewFrm");
        }
      return false;
      }
    }
    else {
      // Without an account, row 0 always fails. On later rows a side with no description of either
      // kind fails if it carries a tax class, amount or tax. A side with a description fails only
      // on a nonzero amount. So a side without an account may hold just a description with a zero
      // amount.
      if (nRow == 0) {
	kamokuErr(nRow, isKari);
	return false;
      }
      else if (clsShiwake.Tekiyo == null & (clsShiwake.TekiyoText == null | (clsShiwake.TekiyoText != null && clsShiwake.TekiyoText.equals("")))) {
	if ((clsShiwake.ZeiKbn != null) |
	    (clsShiwake.Kingaku != 0) |
	    (clsShiwake.Shohizei != 0)) {
	  kamokuErr(nRow, isKari);
	  return false;
	}
      }
      else if (clsShiwake.Kingaku != 0) {
	kingakuErr(nRow, isKari);
	return false;
      }
    }

    return true;
  }


}
