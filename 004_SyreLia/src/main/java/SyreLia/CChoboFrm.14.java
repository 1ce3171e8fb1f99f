package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcWait;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CChoboLine;
import AcData.CChoboLineArray;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSelInfo;
import AcData.CZeiKbnArray;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelChoboKessan;
import AcData.SelElement.CSelSumBumon;

import CmData.CAcException;
import CmData.CCmSelInfo;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelElement;

import java.awt.Color;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

public class CChoboFrm
    extends CSyreLiaFrm
{
  protected CChoboLineArray MyArray;
  // 期間の開始・終了日
  protected CDateRec HeaderSttDate;
  protected CDateRec HeaderEndDate;

  protected Object HeaderKamoku; // CKamokuRec
  protected Object HeaderHKamoku; // CHojokamokuRec
  protected Object HeaderBumon; // CBumonRec
  protected Object HeaderTorihiki; // CBzTorihikisakiRec
  private boolean isZandakaOnly;
  protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
  protected CCmSelInfo DetailsSelInfo = null;
  protected String InitBumonCD = null;
  protected String InitPatternID = null;
  protected String CurrentPatternID = null;
  protected boolean isTorihikiZankanri = CAppInfo.getAppInfo().TorihikiZanKanri;
  JMenuItem meiKoushin = new JMenuItem();
  JMenuItem meiTsuika = new JMenuItem();
  /**
   * This calls an overridable method while fields are still being set up, so an override runs
   * before any field of the subclass is initialized and must not rely on them.
   */
  CAcRefText txtHeaderKamoku = getHeaderKamokuObject();
  CAcRefText txtHeaderHKamoku = new CAcRefText();
  CAcRefText txtHeaderBumon = new CAcRefText(true);
  CAcRefText txtHeaderTorihiki = new CAcRefText();
  JLabel lblDetail = new JLabel();
  CAcButton tgbKensaku = new CAcButton();
  CAcButton btnTsuika = new CAcButton();
  CAcButton btnKoushin = new CAcButton();

  CAcRefText[] txtdendt = new CAcRefText[MaxMeisai]; // 日付
  CAcRefText[] txtaitkamoku = new CAcRefText[MaxMeisai]; // 相手科目
  CAcRefText[] txtaithkamoku = new CAcRefText[MaxMeisai]; // 相手補助科目
  CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai]; // 摘要
  CAcRefText[] txtaitbumon = new CAcRefText[MaxMeisai]; // 相手部門
  CAcTekiyoText[] txtaittekiyo = new CAcTekiyoText[MaxMeisai]; // 相手摘要
  CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai]; // 税区分
  CAcRefText[] txtaitzeikbn = new CAcRefText[MaxMeisai]; // 相手税区分
  CAcRefText[] txtjibumon = new CAcRefText[MaxMeisai]; // 自部門
  CAcRefText[] txtjihkamoku = new CAcRefText[MaxMeisai]; // 自補助科目
  /**
   * isTorihikiZankanri must stay declared above this line: field initializers run in textual
   * order, and below it the flag would still read false. When the flag is off, the array's runtime
   * type is CAcTekiyoText[], so storing a plain CAcRefText in it throws ArrayStoreException.
   */
  CAcRefText[] txtjitorihiki = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai]; // 自取引先
  CAcRefText[] txtaittorihiki = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai]; // 相手取引先

  CRefArray headerBumonArray = new CRefArray();
  CPopupRefSortList headerPopupListBumon;
  int cntRead;
  CRefTree RefTreeSumBumon = null;
  private CRefArray GatsudoArrayAll = null;


  protected void settxtHeaderBumon(CRefRec selectedBumon) {
    // A null argument clears both the header value and the field.
    if (selectedBumon != null) {
      setHeaderBumon(selectedBumon);
      txtHeaderBumon.setText(selectedBumon.HyojiMeisho);
      txtHeaderBumon.setRefRec(selectedBumon);
    }
    else {
      setHeaderBumon(null);
      txtHeaderBumon.setText("");
      txtHeaderBumon.setRefRec(null);
    }
  }

  protected void settxtHeaderTorihiki(CRefRec selectedTorihiki) {
    if (selectedTorihiki != null) {
      setHeaderTorihiki(selectedTorihiki);
      txtHeaderTorihiki.setText(selectedTorihiki.HyojiMeisho);
      txtHeaderTorihiki.setRefRec(selectedTorihiki);
    }
    else {
      setHeaderTorihiki(null);
      txtHeaderTorihiki.setText("");
      txtHeaderTorihiki.setRefRec(null);
    }
  }

  /**
   * The sub-fields are editable only once a kamoku is set, and torihiki also requires zankanri.
   */
  protected void setHeaderHojoBumonToriEnabled(Object Kamoku, Object HKamoku) {
    if (Kamoku == null) {
      setEditableHeaderHKamoku(false);
      setEditableHeaderBumon(false);
      setEditableHeaderTorihiki(false);
    }
    else {
      setEditableHeaderHKamoku(((CKamokuRec) Kamoku).hasHojokamoku());
      setEditableHeaderBumon(((CKamokuRec) Kamoku).hasBumon(HeaderSttDate));
      setEditableHeaderTorihiki(isTorihikiZankanri && hasTorihiki( (CKamokuRec) Kamoku, (CHojokamokuRec) HKamoku));
    }
  }

  /**
   * 科目のリストであるCRefArrayを取得する.
   * @param SttDate CDateRec
   * @return CRefArray
   */
  protected CRefArray getHeaderKamokuArray(CDateRec SttDate) {
    return CRefTables.getChoboKamoku(SttDate, getChoboType());
  }

  protected CDateRec getSttDate() {
    return NendoInfo.getGesho(NendoInfo.getShoribi());
  }

  protected CDateRec getEndDate() {
    return NendoInfo.getGetsumatsu(NendoInfo.getShoribi());
  }

  protected CAcRefText getHeaderKamokuObject() {
    return new CAcRefText();
  }

  protected CAcRefText getHeaderBumonObject() {
    return new CAcRefText();
  }

  private JComponent tgbKensaku_open() {
    NextCompo = btnKoushin;
    // The modified flag is captured before the dialog so that cancelling restores it unchanged.
    boolean modified = isModified();
    if (!assureModify()) { // 修正中はダイアログを開けない
      // The toggle's look is reset from the filter state, because the click may already have
      // changed it.
      tgbKensakuSelectionChanged(isKensaku());
      NextCompo = tgbKensaku;
      return NextCompo;
    }

    JComponent err = checkHeaderItems(true);
    if (err != null) { // ヘッダーエラーの場合ダイアログを開けない
      tgbKensakuSelectionChanged(isKensaku());
      NextCompo = err;
      return NextCompo;
    }

    CAcNendo acNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(HeaderSttDate);
    boolean canUseShonin = CLoginInfo.getLoginInfo().getCanUseShonin();
    CDetailsKensakuDlg dlg = new CDetailsKensakuDlg(this,
        (CSelInfo) DetailsSelInfo, acNendo, true,
        canUseShonin, resizer == null ? null : (CResizer) resizer.clone());
    if (dlg.showDlg()) {
      DetailsSelInfo = dlg.FinalSelInfo;
      tgbKensakuSelectionChanged(isKensaku());
      NextCompo = dispData(3, tgbKensaku);
    }
    else {
      setModified(modified);
      tgbKensakuSelectionChanged(isKensaku());
      NextCompo = tgbKensaku;
    }
    btnControl();
    return NextCompo;
  }

  private boolean isKensaku() {
    if (DetailsSelInfo == null) {
      return false;
    }
    else if (DetailsSelInfo.SelElements.size() == 1) {
      // 決算を含む条件だけなら絞込とみなさない
      CSelElement se = DetailsSelInfo.getSelElement(54);
      if (se != null) {
        // This cast assumes element 54 is always a CSelChoboKessan.
        if ( ( (CSelChoboKessan) se).isKessanInclude()) {
          return false;
        }
      }
    }
    // Any other single element, or two or more elements, counts as filtering.
    return DetailsSelInfo.SelElements.size() > 0;
  }

  private void tgbKensakuSelectionChanged(boolean isSelected) {
    if (isSelected) {
      tgbKensaku.setText("\u7d5e\u8fbc\u4e2d");
      tgbKensaku.setForeground(Color.WHITE);
      tgbKensaku.setBackground(CAcConstantChobo.COLOR_LBLA);
      lblDetail.setText(
          CDetailsKensakuDlg.getStrShosaiJoken(DetailsSelInfo, (CZeiKbnArray) CRefTables.getZeiKbn())
          );
    }
    else {
      tgbKensaku.setText("\u8a73\u7d30");
      tgbKensaku.setBackground(CAcConstantChobo.COLOR_BLUEBTN_FOR_EDIT);
      tgbKensaku.setForeground(CAcConstantChobo.COLOR_ENABLE_T_FOR_EDIT);
      lblDetail.setText("");
    }
  }

  private JComponent readyNewChoboline() {
    // 最も前にある空行を探し、なければ末尾に追加する
    int index = Integer.MIN_VALUE;
    int minindex = MyArray.getMinIndex();
    for (int i = MyArray.getMaxIndex() - 1; i >= minindex; --i) {
      if ( ( (CChoboLine) MyArray.get(i)).isBlank()) {
        index = i;
      }
    }
    if (index == Integer.MIN_VALUE) {
      MyArray.add(new CChoboLine());
      // The new line is the last one, at getMaxIndex() - 1.
      index = MyArray.getMaxIndex() - 1;
    }
    index = getScrIndexReDisp(index);
    return txtdendt[index];
  }

  private JComponent btnKoushin_entered() {
    beforeDispDataByModified();
    return afterDispDataByModified(dispData(2, btnKoushin));
  }

  private JComponent btnTsuika_entered() {
    clearSelectedLine();
    JComponent err = checkHeaderItems(true);
    if (err != null) {
      err.requestFocus();
      return err;
    }
    ExecMode = 1; // 入力モード
    DispExecModeState();

    if (!IsHyoji) {
      // 残高のみ読込
      isZandakaOnly = true;
      // The anonymous worker reports through these fields instead of throwing, so both are reset
      // before each run.
      CatchEx = null;
      cntRead = 0;
      txtdendt[0].requestFocus();
      CAcWait wait = new CAcWait(this, CMessages.getMessage(60), null) {
        public void execute() {
          try {
            cntRead = readMyArrayfromSvr();
          }
          catch (CAcException ex) {
            CatchEx = ex;
          }
        }
      };
      wait.go();

      isZandakaOnly = false;
      if (CatchEx != null) {
        setEndThread();
        CMsgBox.show(this, CatchEx);
        setClearScreen();
        return txtdendt[0];
      }
      else {
        setEndReading();
        // The thread is not ended while lines are still being received.
        if (!MyArray.isReceiving()) {
          setEndThread();
        }
        IsHyoji = true;
        dispContents(0);
        return txtdendt[0];
      }
    }
    return readyNewChoboline();
  }

  private boolean isNyuryokuEnabled() {
    // Input is allowed when both dates are valid (checkDate() == 0) and either end falls inside
    // NyuryokuKano. A period that straddles the range boundary still counts.
    if (HeaderSttDate == null || HeaderEndDate == null) {
      return false;
    }
    if (HeaderSttDate.checkDate() != 0) {
      return false;
    }
    if (HeaderEndDate.checkDate() != 0) {
      return false;
    }
    if (NendoInfo.NyuryokuKano.inRange(HeaderSttDate)) {
      return true;
    }
    if (NendoInfo.NyuryokuKano.inRange(HeaderEndDate)) {
      return true;
    }
    return false;
  }

  /**
   * 入力系ボタンの状態を再設定する.
   */
  private void setNyuryokuBtnEnabled() {
    boolean enabled = isNyuryokuEnabled();
    btnKoushin.setEnabled(enabled);
    btnTsuika.setEnabled(enabled);
    meiKoushin.setEnabled(enabled);
    meiTsuika.setEnabled(enabled);
  }

  /**
   * 各入力欄のIMEモードを画面仕様に合わせて設定する.
   * @param ecs CEntryCommonSetting
   */
  @Override
  public void setImeModeOfFields(CEntryCommonSetting ecs) {
    // ヘッダー部
    ecs.setImeMode(3, txtHeaderKamoku);
    ecs.setImeMode(4, txtHeaderHKamoku);
    ecs.setImeMode(5, txtHeaderBumon);
    ecs.setImeMode(2, txtHeaderTorihiki);
    // 明細部
    ecs.setImeMode(3, txtaitkamoku);
    ecs.setImeMode(4, txtjihkamoku);
    ecs.setImeMode(4, txtaithkamoku);
    ecs.setImeMode(5, txtjibumon);
    ecs.setImeMode(5, txtaitbumon);
    ecs.setImeMode(6, txtzeikbn);
    ecs.setImeMode(6, txtaitzeikbn);
    ecs.setImeMode(2, txtjitorihiki);
    ecs.setImeMode(2, txtaittorihiki);
    ecs.setImeMode(1, txttekiyo);
    ecs.setImeMode(1, txtaittekiyo);
  }

  protected boolean isWidesize() {
    return true;
  }

  protected void showBumonTree() {
    // The tree dialog opens only when the header bumon list is non-empty.
    if (headerBumonArray != null && headerBumonArray.size() > 0) {
      CSumBumonTreeDlg dlg = new CSumBumonTreeDlg(this, this.txtHeaderBumon,
          new CDateRange(HeaderSttDate, HeaderSttDate), CurrentPatternID,
          HeaderBumon == null ? null : ((CRefRec)HeaderBumon).ID,
          resizer == null ? null : (CResizer)resizer.clone());
      CSumBumonTreeDlg.SumBumonRec selected = dlg.showDlg();
      if (selected != null) {
        // Only the first selected bumon is kept.
        InitBumonCD = selected.SelBumons[0];
        InitPatternID = selected.PatternID;
        CurrentPatternID = InitPatternID;

        // A null pattern makes getHeaderBumonArray prefer the InitPatternID set just above, as
        // long as that pattern is among the matched patterns.
        headerBumonArray = getHeaderBumonArray(HeaderSttDate, null);

        if (headerBumonArray != null && headerBumonArray.size() > 0) {
          CRefRec selectedBumon = (CRefRec)headerBumonArray.get(InitBumonCD);
          if (selectedBumon != null) {
            txtHeaderBumon.setRefRec(selectedBumon);
            txtHeaderBumon.setText(selectedBumon.HyojiMeisho);
            setHeaderBumon(txtHeaderBumon.getRefRec());
          }
          else {
            txtHeaderBumon.setRefRec(null);
            txtHeaderBumon.setText("");
            setHeaderBumon(null);
          }
        }

        // Changing the header bumon releases the lock and clears the screen.
        releaseLock();
        setClearScreen();
      }
    }
  }

  /**
   * 部門のリストであるCRefArrayを取得し、ヘッダー部門のポップアップに設定する.
   */
  protected void setHeaderBumonPopup() {
    CDateRec SttDate = HeaderSttDate;
    // No popup is set, and headerBumonArray is left unchanged, when the kamoku has no bumon as of
    // the start date.
    if (HeaderKamoku == null ||
        ! ( (CKamokuRec) HeaderKamoku).hasBumon(SttDate)) {
      return;
    }
    headerBumonArray = getHeaderBumonArray(SttDate, null);
    if (headerBumonArray != null && headerBumonArray.size() > 0) {
      headerPopupListBumon = new CPopupRefSortList(this, headerBumonArray, (CDateRec)null);
      txtHeaderBumon.setPopupList(headerPopupListBumon);
    } else {
      // An empty list clears the field and shows an error instead of a popup.
      txtHeaderBumon.setText("");
      setErrMsgLabel(txtHeaderBumon, CMessages.getMessage(9),
                     CMessages.getMessage(12));
    }
  }

  /**
   * パターンによる部門のリストであるCRefArrayを取得する.
   * @param sttDate CDateRec
   * @param SelPatternID String
   * @return CRefArray
   */
  protected CRefArray getHeaderBumonArray(CDateRec sttDate, String SelPatternID) {
    if (  HeaderKamoku == null
        ||  !( (CKamokuRec) HeaderKamoku).hasBumon(sttDate))
      return null;
    CRefArray patternArray = CRefTables.getPattern(sttDate);
    CRefArray matched;
    if (patternArray == null) matched = null;
    else if (SelPatternID == null) {
      matched = patternArray.getMatchedArray(InputRestrict.getPatternCD());
    }
    else {
      matched = patternArray.getMatchedArray(SelPatternID);
    }
    String PatternID = null;
    if (matched != null  &&  matched.size() > 0) {
      // A remembered pattern that is no longer among the matched patterns is dropped.
      if (matched.get(InitPatternID) == null) {
        InitPatternID = null;
      }
      if (InputRestrict.getPatternCD() == null) {
        // With no pattern restriction, the order is InitPatternID, then the app default, then the
        // first matched pattern. A blank default also falls through to the first matched pattern.
        PatternID = InitPatternID == null ? CAppInfo.getAppInfo().DefaultPatternID : InitPatternID;
        if (PatternID == null  ||  PatternID.trim().length() <= 0) {
          PatternID = ((CRefRec)matched.get(0)).ID;
        }
      }
      else {
        // With a restriction, InitPatternID wins; otherwise the restricted pattern is used.
        PatternID = InitPatternID == null ? InputRestrict.getPatternCD() : InitPatternID;
      }
    }
    // This becomes null when no pattern matched.
    CurrentPatternID = PatternID;

    if (CurrentPatternID != null) {
      if (InputRestrict.hasAllAuthority()) {
        RefTreeSumBumon = CRefTables.getBumonTree(CurrentPatternID, HeaderSttDate);
      }
      else {
        // Without full authority, only the subtree under the user's sum bumon is offered.
        RefTreeSumBumon = CRefTables.getBumonTree(CurrentPatternID, HeaderSttDate).
                          getSubTree((CBumonRec)CRefTables.getBumon(CurrentPatternID).
                                                   get(InputRestrict.getSumBumonCD()));
      }
    }

    if (RefTreeSumBumon != null) {
      CRefArray array = RefTreeSumBumon.getMyRefArray();
      if (InputRestrict.hasAllAuthority()) {

        // The "all" entry is added only for users with full authority.
        array.add(CBumonRec.getSubete());

      }
      return array;
    }
    return null;
  }

  protected void setSelSumbumon() {
    // Nothing is added when there is no tree, no header bumon, or the header bumon is the "all"
    // entry.
    if (RefTreeSumBumon == null || HeaderBumon == null || CBumonRec.isSubete(((CRefRec)HeaderBumon).ID)) {
      return;
    }

    CSelSumBumon selsum = null;
    String[] sumInpBumon = CRefTables.getSumInpBumonCDs(((CRefRec)HeaderBumon).ID);
    if (sumInpBumon != null && sumInpBumon.length > 0) {
      selsum = new CSelSumBumon();
      selsum.PatternID = CurrentPatternID;
      selsum.add(sumInpBumon);
    }
    if (selsum != null && selsum.size() > 0) {
      MySelInfo.SelElements.add(selsum);
    }
  }

  /**
   * 取引先のリストであるCRefArrayを取得する.
   * @return CRefArray
   */
  protected CRefArray getHeaderTorihikiArray() {
    if (!hasTorihiki( (CKamokuRec) HeaderKamoku, (CHojokamokuRec) HeaderHKamoku)) {
      return null;
    }

    CRefArray bodyTorihikiArray = CRefTables.getBZTorihikisaki().
        canReferByBumon(RefTables, MySumBumonCDs);
    // A null result is replaced so that the "all" entry can always be appended.
    if(bodyTorihikiArray == null) {
      bodyTorihikiArray = new CRefArray();
    }
    bodyTorihikiArray.add(CBzTorihikisakiRec.getSubete());
    return bodyTorihikiArray;
  }

  private CRefArray getBodyTorihikiArray(CKamokuRec Kamoku, CHojokamokuRec HKamoku) {
    if(!hasTorihiki(Kamoku, HKamoku)) {
      return null;
    }

    // The body list uses the WithSonota variant, gets no "all" entry, and may be null.
    CRefArray bodyTorihikiArray = CRefTables.getBZTorihikisakiWithSonota().canReferByBumon(RefTables, MySumBumonCDs);
    return bodyTorihikiArray;
  }

  /**
   * Line-level hojo entry is possible only when the header hojo is the "all" entry.
   */
  private boolean isJiHojoEditable() {
    if (HeaderKamoku == null || !((CKamokuRec)HeaderKamoku).hasHojokamoku()) {
      return false;
    }
    if (HeaderHKamoku == null || !isHojoSubete((CHojokamokuRec)HeaderHKamoku)) {
      return false;
    }
    return true;
  }

  private boolean isHojoSubete(CHojokamokuRec hojo) {
    return hojo.ID.equals(CHojokamokuRec.getSubeteID());
  }

  /**
   * Line-level bumon entry is possible only when the header bumon is not a leaf. Bumon support
   * here is checked as of the end date.
   */
  private boolean isJiBumonEditable() {
    if (HeaderKamoku == null || !((CKamokuRec)HeaderKamoku).hasBumon(HeaderEndDate)) {
      return false;
    }
    if (HeaderBumon == null || ((CBumonRec)HeaderBumon).isLeaf()) {
      return false;
    }
    return true;
  }

  private boolean isJiTorihikiEditable(CHojokamokuRec HHojo) {
    // With zankanri, the header torihiki must be the "all" entry and HHojo is checked. Otherwise
    // only the header kamoku and header hojo need torihiki.
    if(isTorihikiZankanri) {
      if (HeaderKamoku == null || !hasTorihiki((CKamokuRec) HeaderKamoku, HHojo)) {
        return false;
      }
      if (HeaderTorihiki == null || !isTorihikiSubete((CBzTorihikisakiRec) HeaderTorihiki)) {
        return false;
      }
    }
    else {
      if (HeaderKamoku == null || !hasTorihiki((CKamokuRec) HeaderKamoku, (CHojokamokuRec) HeaderHKamoku)) {
        return false;
      }
    }
    return true;
  }

  private boolean isTorihikiSubete(CBzTorihikisakiRec tori) {
    return tori.ID.equals(CBzTorihikisakiRec.getSubeteID());
  }

  private CRefRec getGatsudoRefRec(CDateRec date) {
    // The list is built once, from MeisaiKaishi to the end of NyuryokuKano. Dates outside that
    // span give null.
    if (GatsudoArrayAll == null) {
      CDateRange range = new CDateRange(NendoInfo.MeisaiKaishi, NendoInfo.NyuryokuKano.getEnd());
      GatsudoArrayAll = NendoInfo.getGatsudoArray(range, true);
    }
    int index = GatsudoArrayAll.indexOf(date);
    if(index >= 0) {
      return GatsudoArrayAll.get(index);
    }
    else {
      return null;
    }
  }

  protected CDateRec getDateRecFromtxtDendt() {
    // This reads the row at CurrentIndex and falls back to parsing the typed text when no ref
    // record was chosen.
    CAcNendoInfo.CGatudoRec refRec = (CAcNendoInfo.CGatudoRec)txtdendt[CurrentIndex].getRefRec();
    if(refRec != null) {
      return refRec.m_date;
    }
    else {
      return new CDateRec(txtdendt[CurrentIndex].getText(), true);
    }
  }
}
