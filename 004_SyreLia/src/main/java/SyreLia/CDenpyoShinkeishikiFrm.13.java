/*
 * Backs a voucher entry screen: it turns the header period fields into extraction conditions, sets
 * the state and captions of the F1–F12 keys and the menu items, checks the header dates, and
 * copies and pastes voucher rows. Most row checks turn the cursor into an absolute row as
 * CurrentIndex + TopIndex[Bodysu]. They test that row against MyArray's range, getMinIndex
 * inclusive to getMaxIndex exclusive. DetailsSelInfo outlives each extraction, so its date and
 * status elements are reused the next time setSelInfoFromHeader runs. checkHeaderDate fills
 * HeaderSttDate and HeaderEndDate, and the date getters fall back on HeaderSttDate.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CBumonRec;
import AcData.CDenpyoArray;
import AcData.CKamokuRec;
import AcData.COrderbyDenpyo;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.SelElement.CSelDenpyoStatus;
import AcData.SelElement.CSelKamoku;

import AcMenu.CAcMenuFrm;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CSjis;
import CmData.CXmlIO;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

/**
 * 伝票入力の画面が使う機能
 */
public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm2 {

  /**
   * Rows are reached by absolute index, and the checks below accept an index only from
   * getMinIndex() up to, but not including, getMaxIndex().
   */
  protected CDenpyoArray MyArray; // データを格納する配列
  /**
   * Set on every start-date event in checkHeaderDate, even when the date fails its checks, and
   * returned by getDenpyoDate and getDenpyoDateBtmB when the row date is blank or invalid; null
   * until that event has run.
   */
  protected CDateRec HeaderSttDate; // ヘッダ日付開始フィールドのデータ
  protected CDateRec HeaderEndDate; // ヘッダ日付終了フィールドのデータ

  protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
  /**
   * True only after the last non-blank end date passed checkDate, MyArray.checkNendo and
   * compareDate; a blank end date leaves it unchanged.
   */
  protected boolean isOkEndDendt;

  /**
   * Kept between extractions, so the date and status elements stored here are reused rather than
   * rebuilt by setSelInfoFromHeader.
   */
  protected CCmSelInfo DetailsSelInfo = new CSelInfo();

  /**
   * Passed to the CSelDate constructor only when DetailsSelInfo does not yet hold a date element.
   */
  protected int SelDateMode = -1; // ヘッダの抽出期間指定

  /**
   * Handed to each CAcMenuFrm.canUseIkkenToroku_* check that gates master and template
   * registration.
   */
  int IkkenTorokuFlg = 0;

  /**
   * Cleared at the end of every btnControl call.
   */
  protected boolean isTekiyoFlg = false;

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
  JMenuItem meiHelp = new JMenuItem();

  JLabel lblState = new JLabel(); // 状態表示ラベル

  /**
   * ヘッダ部
   */
  CAcText txtSttdendt = new CAcText();
  CAcText txtEnddendt = new CAcText();
  CAcToggleButton tgbKensaku = new CAcToggleButton(); // 抽出処理の詳細を行うかどうか
  CAcRefText txtDendt = new CAcRefText();
  /** 各明細ごとの変数 */
  CAcRefText txtdendt[] = new CAcRefText[MaxMeisai]; // 各明細ごとの変数
  CAcRefText txtkarikamoku[] = new CAcRefText[MaxMeisai]; // 各明細ごとの変数
  CAcRefText txtkarihkamoku[] = new CAcRefText[MaxMeisai]; // 各明細ごとの変数
  CAcRefText txtkaribumon[] = new CAcRefText[MaxMeisai]; // 各明細ごとの変数
  CAcRefText txtkashikamoku[] = new CAcRefText[MaxMeisai]; // 各明細ごとの変数
  CAcRefText txtkashihkamoku[] = new CAcRefText[MaxMeisai]; // 各明細ごとの変数
  CAcRefText txtkashibumon[] = new CAcRefText[MaxMeisai]; // 各明細ごとの変数
  CAcRefText txtcodetekiyo[] = new CAcRefText[MaxMeisai]; // 各明細ごとの変数
  CAcTekiyoText txttekiyo[] = new CAcTekiyoText[MaxMeisai]; // 各明細ごとの変数
  // 各明細ごとの変数
  CAcRefText txtkaritorihiki[] = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
  // 各明細ごとの変数
  CAcRefText txtkashitorihiki[] = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

  CAcRefText txtDendtBtmB = new CAcRefText();
  CAcRefText txtKariHkamokuBtmB = new CAcRefText();
  /**
   * The component class depends on isTorihikiZanKanri() when the frame is built, so the choice
   * holds for the life of the frame.
   */
  CAcRefText txtKariTorihikiBtmB = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(
      1);
  CAcRefText txtKashiHkamokuBtmB = new CAcRefText();
  CAcRefText txtKashiTorihikiBtmB = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(
      1);
  CAcRefText txtTekiyoBtmB2 = new CAcRefText();
  CAcTekiyoText txtTekiyoBtmB = new CAcTekiyoText(2);

  /**
   * Fed to COrderbyDenpyo as the sort value of every extraction.
   */
  protected int hyojiPattern = 1; // 伝票入力では一定の表示順を使う

  /**
   * Chooses whether F5 and its menu item read as start or clear of narrowing.
   */
  protected boolean SqueeZing = false; // 絞込み中かどうか

  /**
   * ヘッダの入力内容から抽出条件MySelInfoを作る
   */
  protected CCmSelInfo setSelInfoFromHeader() { // MySelInfoを作る
    // A new MySelInfo is built on every call, so earlier conditions do not pile up; detail
    // conditions go in first, then the sort order.
    MySelInfo = new CSelInfo();
    addDetailsSelInfo();
    COrderbyDenpyo selOrder = new COrderbyDenpyo();
    selOrder.setValue(hyojiPattern);
    MySelInfo.OrderbyElements.add(selOrder); //ソート追加

    // With the detail-search toggle on, the header dates are ignored and only the copied detail
    // conditions and the sort are used.
    if (tgbKensaku.isSelected()) { //抽出条件指定ありの場合
      return MySelInfo;
    }
    if (DetailsSelInfo == null) DetailsSelInfo = new CSelInfo();
    CDateRec sttDate = new CDateRec(txtSttdendt.getText());
    CDateRec endDate = new CDateRec(txtEnddendt.getText());
    // Element 1 is read as the date condition: if one exists only its range is replaced and its
    // other settings stay; if not, a new one is made that includes closing entries and regular
    // entries.
    CSelDate selDate = (CSelDate) DetailsSelInfo.getSelElement(1);
    if (selDate == null) {
      selDate = new CSelDate(SelDateMode, sttDate, endDate);
      selDate.setIncludeKessan(true);
      selDate.setTujoShiwake(true);
    }
    else {
      selDate.set(sttDate, endDate);
    }
    // The same date object is stored in both condition sets, so a change made through either one
    // is seen by the other.
    MySelInfo.setSelElement(selDate);
    DetailsSelInfo.setSelElement(selDate);

    // The status element, starting at status 2, is created only once; when DetailsSelInfo already
    // holds one, addDetailsSelInfo has already copied it into MySelInfo, so it is not added again.
    CSelDenpyoStatus statusElement = (CSelDenpyoStatus) DetailsSelInfo.getSelElement(50);

    if (statusElement == null) {
      statusElement = new CSelDenpyoStatus();
      statusElement.setDenpyoStatus(2);
      MySelInfo.SelElements.add(statusElement);
      DetailsSelInfo.SelElements.add(statusElement);
    }

    return MySelInfo;
  }

  /**
   * 詳細抽出条件をMySelInfoに追加する(単一科目指定の科目条件は複製して追加する)
   */
  protected void addDetailsSelInfo() {
    if (DetailsSelInfo == null) return;
    int len = DetailsSelInfo.SelElements.size();
    for (int i = 0; i < len; i++) {
      CSelElement elem = (CSelElement) DetailsSelInfo.SelElements.get(i);
      // Account conditions with TanitsuKamoku set are added through getClonedObj() instead of as
      // the same object; every other element is added as the same object held by DetailsSelInfo.
      if (elem.SelType == 3 &&
          ( (CSelKamoku) elem).TanitsuKamoku != null) {
        CSelKamoku kamoku = ( (CSelKamoku) elem).getClonedObj();
        MySelInfo.SelElements.add(kamoku);
      }
      else {
        MySelInfo.SelElements.add(elem);
      }
    }
  }

  /**
   * Sets enable state and captions together because several captions and menu items are read back
   * from button state set earlier in this method.
   */
  protected void btnControl() {
    meiCopy.setEnabled(isCopyEnabled());
    meiTrim.setEnabled(isCutEnabled());
    meiPaste.setEnabled(isPasteEnabled());

    // With Shift held, F2–F4 take the copy, cut and paste state and F6 becomes template
    // registration; this is why the three menu items are updated first.
    if (IsShiftPressed) // 裏面
    {
      btnF2.setEnabled(meiCopy.isEnabled()); // コピー
      btnF3.setEnabled(meiTrim.isEnabled()); // 切り取り
      btnF4.setEnabled(meiPaste.isEnabled()); // 貼り付け
      btnF6.setEnabled(isF6Shiftenabled()); // 仕訳マスタ登録
      setBackSideFunctionVisible();
    }
    else // 表面
    {
      btnF2.setEnabled(isF2enabled());
      btnF3.setEnabled(isF3enabled());
      btnF4.setEnabled(isF4enabled());
      btnF6.setEnabled(isF6enabled());
    }

    if (IsShiftPressed) {
      btnF6.setText("<html><center>F6<br>仕訳" + (char) 0xff8f + (char) 0xff7d +
                    (char) 0xff80 + "登録</center></html>");
    }
    else // 摘要・補助・取引先の欄が編集可能なときだけF6はマスタ登録、それ以外は仕訳マスタ参照
    {
      // F6 reads as master registration only when the cursor is in a summary, sub-account or
      // counterpart field and that component is editable; in every other case it reads as journal
      // master lookup.
      if (
          (CurrentField == txttekiyo | CurrentField == txtkarihkamoku |
           CurrentField == txtkashihkamoku |
           CurrentField == txtkaritorihiki
           | CurrentField == txtkashitorihiki
           | CurrentField == txtTekiyoBtmB2
           | CurrentField == txtTekiyoBtmB | CurrentField == txtKariHkamokuBtmB |
           CurrentField == txtKashiHkamokuBtmB
           | CurrentField == txtKariTorihikiBtmB |
           CurrentField == txtKashiTorihikiBtmB)
          ) {
        if ( ( (CAcRefText) getCurrentCompo()).getAcEditable()) {
          btnF6.setText("<html><center>F6<br>マスタ登録</center></html>");
          meiTeikei.setText("マスタ登録" + " (S)");
        }
        else {
          btnF6.setText("<html><center>F6<br>仕訳" + (char) 0xff8f + (char) 0xff7d +
                        (char) 0xff80 + "参照</center></html>");
          meiTeikei.setText("仕訳マスタ参照" + " (S)");
        }
      }
      else {
        btnF6.setText("<html><center>F6<br>仕訳" + (char) 0xff8f + (char) 0xff7d +
                      (char) 0xff80 + "参照</center></html>");
        meiTeikei.setText("仕訳マスタ参照" + " (S)");
      }
    }
    // Follows isF6Shiftenabled whether or not Shift is held.
    meiTorokuDentemp.setEnabled(isF6Shiftenabled());

    btnF1.setEnabled(isF1enabled());
    btnF5.setEnabled(isF5enabled());
    btnF7.setEnabled(isF7enabled());
    btnF8.setEnabled(isF8enabled());
    btnF9.setEnabled(isF9enabled());
    // F11 starts enabled only with Shift; the branches below then set its caption and may override
    // this.
    btnF11.setEnabled(IsShiftPressed);
    // 下部の摘要欄では表面のF11を摘要空白にする
    if (CurrentField == txtTekiyoBtmB) {
      if (ExecMode == 2 ||
          ExecMode == 1) {
        if (IsShiftPressed) {
          btnF11.setEnabled(IsShiftPressed);
          btnF11.setText("<html><center>F11<br>印刷</center></html>"); // 印刷
        }
        else {
          btnF11.setText("<html><center>F11<br>摘要空白</center></html>"); // 摘要空白
          btnF11.setEnabled(true);
        }
      }
    }
    else {
      if (IsShiftPressed) {
        btnF11.setEnabled(IsShiftPressed);
        btnF11.setText("<html><center>F11<br>印刷</center></html>"); // 印刷
      }
      else {
        btnF11.setText("<html><center>F11<br>付箋</center></html>");
        btnF11.setEnabled(isF11enabled());
      }
    }
    btnF12.setEnabled(isF12enabled());

    // The F5 caption follows SqueeZing, and the menu text gets the same words plus its key letter.
    btnF5.setEnabled(isF5enabled());
    String text = "";
    String title = "";
    if (SqueeZing) {
      text = "絞込み解除";
      title = "<html><center>F5<br>" + text + "</center></html>";
    }
    else {
      text = "絞込み開始";
      title = "<html><center>F5<br>" + text + "</center></html>";
    }
    btnF5.setText(title);
    meiSqueeze.setText(text + " (B)");

    // Menu items copy the state of their function keys, so they must follow the button updates;
    // print is always enabled.
    meiHelp.setEnabled(btnF1.isEnabled());
    meiLineIns.setEnabled(btnF2.isEnabled());
    meiLineDel.setEnabled(btnF3.isEnabled());
    meiSqueeze.setEnabled(btnF5.isEnabled());
    meiTeikei.setEnabled(btnF6.isEnabled());
    meiTorikeshi.setEnabled(btnF7.isEnabled());
    meiPrint.setEnabled(true);
    meiFusen.setEnabled(btnF11.isEnabled());
    meiClose.setEnabled(btnF12.isEnabled());
    meiToroku.setEnabled(btnF8.isEnabled());
    setEnableFusenSearchbtns();

    // ExecMode 1 or 2 shows the mark, 3 clears it, and any other value leaves the label as it was.
    switch (ExecMode) {
      case 1:
      case 2:
        lblState.setText("●");
        break;
      case 3:
        lblState.setText("");
        break;
      default:
    }

    isTekiyoFlg = false;
  }

  protected boolean islocalF3enabled() {
    // 行削除
    int minIndex = MyArray.getMinIndex();
    int maxIndex = MyArray.getMaxIndex();
    // Cursor row plus top index gives the absolute row, e.g. top 20 and cursor 3 give row 23.
    int targetIndex = CurrentIndex + TopIndex[Bodysu]; //現在いるインデックス
    // A row outside the array range, or one whose status is 1, cannot be deleted.
    if (minIndex <= targetIndex && maxIndex > targetIndex) {
      if (MyArray.getDenpyoRec(targetIndex).getStatus() == 1) {
        return false;
      }
      return true;
    }
    else {
      return false;
    }
  }

  protected boolean islocalF6enabled() {
    // The code summary field never allows F6.
    if (CurrentField == txtcodetekiyo) {
      return false;
    }
    else if (CurrentField == txttekiyo) {
      if ( ( (CAcRefText) getCurrentCompo()).getAcEditable()) { // 編集可能な選択マスタ部品
        return CAcMenuFrm.canUseIkkenToroku_Tekiyo(IkkenTorokuFlg);
      }
      return false;
    }
    else if (CurrentField == txtkarihkamoku | CurrentField == txtkashihkamoku) {
      if ( ( (CAcRefText) getCurrentCompo()).getAcEditable()) { // 編集可能な選択マスタ部品
        return CAcMenuFrm.canUseIkkenToroku_Hojo(IkkenTorokuFlg);
      }
    }
    else if (CurrentField == txtkaritorihiki | CurrentField == txtkashitorihiki) {
      // Counterpart registration needs an account on the same side. If that account has
      // departments at the voucher date, a department must also be chosen; both paths end in the
      // same permission check.
      if ( ( (CAcText) getCurrentCompo()).getAcEditable()) { // 編集可能な選択マスタ部品
        CKamokuRec kmk = null;
        CBumonRec bmn = null;
        if (CurrentField == txtkaritorihiki) {
          kmk = (CKamokuRec) txtkarikamoku[CurrentIndex].getRefRec();
          bmn = (CBumonRec) txtkaribumon[CurrentIndex].getRefRec();
        }
        else {
          kmk = (CKamokuRec) txtkashikamoku[CurrentIndex].getRefRec();
          bmn = (CBumonRec) txtkashibumon[CurrentIndex].getRefRec();
        }
        if (kmk == null) {
          return false;
        }
        if (kmk.hasBumon(new CDateRec(txtDendt.getText()))) {
          if (bmn == null) {
            return false;
          }
          return CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
        }
        else {
          return CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
        }
      }
    }
    else {
      // Any other field allows F6 unless ExecMode is 3. A sub-account field that is not editable
      // falls through to false.
      if (ExecMode != 3) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void setBackSideFunctionVisible() {
    super.setBackSideFunctionVisible();
    // On the back side, F6 is hidden whenever it is disabled.
    btnF6.setVisible(btnF6.isEnabled()); // F6は有効なときだけ表示する
  }

  protected boolean isF6Shiftenabled() { // 伝票テンプレート登録の可否
    // The display state, a current row and template permission are all required before the row
    // itself is examined.
    if (! (IsHyoji &&
           CurrentIndex >= 0 &&
           CAcMenuFrm.canUseIkkenToroku_DenpyoTemplate(IkkenTorokuFlg))
        ) {
      return false;
    }
    if (MyArray == null) {
      return false;
    }
    int targetIndex = CurrentIndex + TopIndex[Bodysu]; //現在いるインデックス
    int minIndex = MyArray.getMinIndex();
    int maxIndex = MyArray.getMaxIndex();
    if (minIndex <= targetIndex && maxIndex > targetIndex) {
      CDenpyoArray.CDenpyoRecTanshiki dr = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(targetIndex);
      // A blank record cannot be registered as a template.
      if (dr.isBlank()) {
        return false;
      }
      return true;

    }
    else {
      return false;
    }
  }

  protected boolean islocalF11enabled() {
    if (CurrentIndex >= 0) { // カレント行が有る
      // Only ExecMode 3 examines the row: it must be displayed, inside the array range and have
      // status 1. In other modes any current row enables F11.
      if (ExecMode == 3) {
        // 未表示状態
        if (!IsHyoji) {
          return false;
        }
        int minIndex = MyArray.getMinIndex();
        int maxIndex = MyArray.getMaxIndex();
        int targetIndex = TopIndex[Bodysu] + CurrentIndex; //現在いるインデックス
        if (minIndex > targetIndex || maxIndex <= targetIndex) {
          return false;
        }
        int status = ( (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(targetIndex)).getStatus();
        if (status != 1) {
          return false;
        }
      }
    }
    else {
      return false;
    }
    return true;
  }

  /**
   * 状態が1の伝票行は削除できない
   */
  protected boolean canTrimLine(int index) {
    // A row with status 1 cannot be cut.
    if (MyArray.getDenpyoRec(index).getStatus()
        == 1) {
      return false;
    }
    return true;
  }

  /**
   * 指定した位置にある伝票行を返す(XMLファイルにも書き出す)
   */
  protected Object getLineObject(int index) {
    CDenpyoArray.CDenpyoRecTanshiki dr = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(index);
    try {
      // Written to a fixed file name on every call; any exception is caught and dropped, so the
      // record is returned either way.
      dr.writeXmlFile("CDenpyoRecTanshiki.xml", "CDenpyoRecTanshiki");
    }
    catch (Exception e) {
    }
    return dr;
  }

  /**
   * 貼り付ける伝票行を初期化して指定位置に挿入する
   */
  protected void insertLine(int index, CXmlIO[] newline) {
    // Entries of another type are skipped. index selects both the entry in newline and the offset
    // after the cursor row where it is inserted.
    if (! (newline[index] instanceof CDenpyoArray.CDenpyoRecTanshiki)) {
      return;
    }
    CDenpyoArray.CDenpyoRecTanshiki copyDr = (CDenpyoArray.CDenpyoRecTanshiki) newline[index];
    // setup and the consistency check run against the record's own date before the side accounts
    // are read.
    copyDr.setup();
    copyDr.DenLine.consistencyCheck(copyDr.DenDate);
    // 借方が諸口なら科目をクリア
    if (copyDr.DenLine.Karikata.isShokuchi()) {
      copyDr.DenLine.Karikata.KamokuID = "";
      copyDr.DenLine.Karikata.Kamoku = null;
    }
    // 貸方が諸口なら科目をクリア
    if (copyDr.DenLine.Kashikata.isShokuchi()) {
      copyDr.DenLine.Kashikata.KamokuID = "";
      copyDr.DenLine.Kashikata.Kamoku = null;
    }
    // 主体科目を表に入れる
    if (copyDr.isKarikataBase()) {
      copyDr.TanshikiShiwake.Kamoku = copyDr.DenLine.Karikata.Kamoku;
      copyDr.TanshikiShiwake.KamokuID = copyDr.DenLine.Karikata.KamokuID;
    }
    else {
      copyDr.TanshikiShiwake.Kamoku = copyDr.DenLine.Kashikata.Kamoku;
      copyDr.TanshikiShiwake.KamokuID = copyDr.DenLine.Kashikata.KamokuID;
    }
    copyDr.TanshikiShiwake.setup(copyDr.DenDate);
    copyDr.TanshikiShiwake.consistencyCheck(copyDr.DenDate);

    // Number 0, code -1, no fusen, not closing, sub code 3 and no source reset the fields that tie
    // the record to the copied voucher.
    copyDr.DenNo = 0;
    copyDr.DenpyoCD = -1;
    copyDr.DenLine.Fusen = null;
    copyDr.isKessan = false;
    copyDr.setChoboSubCD(3);
    copyDr.setSource(null);
    // Example: top 10, cursor 2 and the third pasted line (index 2) insert at absolute position
    // 14.
    MyArray.add(TopIndex[Bodysu] + CurrentIndex + index, copyDr);
  }

  /**
   * 行削除
   */
  protected void deleteLine(int minIndex, int maxIndex) {
    // 行削除
    MyArray.remove(maxIndex - minIndex);
  }

  /**
   * 伝票日付を取得 アクティブな明細行の画面入力の日付 無効な場合はヘッダの開始日付
   */
  protected CDateRec getDenpyoDate() {
    // The row date is used only when the cursor is valid, the text is not blank and both checkDate
    // and checkDenDate return 0.
    CDateRec returnDate = null; // 返される伝票日付
    // 有効なカーソルインデックスが設定されている
    if (CurrentIndex >= 0) {
      // 日付表示の伝票行compo
      if (txtdendt[CurrentIndex] != null) {
        // 日付表示strが空白でない
        if (!CSjis.AcTrim(txtdendt[CurrentIndex].getText()).equals("")) {
          CDateRec tmpDate = getDateRecFromtxtDendt();
          // 有効な日付
          if (tmpDate.checkDate() == 0 &&
              NendoInfo.checkDenDate(tmpDate) == 0) {
            returnDate = tmpDate;
          }
        }
      }
    }
    // 有効なカーソルインデックスが設定されていない、又は、日付表示が未入力、又は、日付表示が無効な場合
    if (returnDate != null) {
      return returnDate;
    }
    else {
      return HeaderSttDate;
    }
  }

  /**
   * Same rule as getDenpyoDate for the single bottom date field, so no cursor check is needed; the
   * fallback is again HeaderSttDate.
   */
  protected CDateRec getDenpyoDateBtmB() {
    CDateRec returnDate = null; // 返される伝票日付
    // 日付表示の伝票行compo
    if (txtDendtBtmB != null) {
      // 日付表示strが空白でない
      if (!CSjis.AcTrim(txtDendtBtmB.getText()).equals("")) {
        CDateRec tmpDate = getDateRecFromtxtDendtBtmB();
        // 有効な日付
        if (tmpDate.checkDate() == 0 &&
            NendoInfo.checkDenDate(tmpDate) == 0) {
          returnDate = tmpDate;
        }
      }
    }
    // 日付表示が未入力、又は、日付表示が無効な場合
    if (returnDate != null) {
      return returnDate;
    }
    else {
      return HeaderSttDate;
    }
  }

  /**
   * 消費税額欄の入力可否を仕訳に合わせて変更する
   */
  protected void setEditablezeikn(CAcKingakuText zeikn, CShiwake karishiwake) {
    // Tax amount is editable exactly when the given journal allows its tax to change.
    zeikn.setAcEditable(karishiwake.zeiCanChange());
  }

  /**
   * 抽出期間の日付をチェックする
   * @return JComponent エラーがある場合 エラーが発生した部品 無い場合はnull
   */
  protected JComponent checkHeaderItems() {
    // Checks run in order: start present, start valid and accepted by checkMeisaiKaishi, end
    // present, end valid, end in MyArray's year, then start-before-end. The first failure shows a
    // message and returns its field.
    int result = 0;

    if (txtSttdendt == null || CSjis.AcTrim(txtSttdendt.getText()).equals("")) {
      // 期間開始日付-入力がないとき
      CMsgBox.show(this, 4, "", "CDenpyoShinkeishikiFrm");
      return txtSttdendt;
    }
    CDateRec tmpSttDate = new CDateRec(txtSttdendt.getText());
    // 日付チェック
    result = tmpSttDate.checkDate();
    if (result == 0) {
      result = NendoInfo.checkMeisaiKaishi(tmpSttDate);
    }
    if (result != 0) {
      CMsgBox.show(this, result, "", "CDenpyoShinkeishikiFrm");
      return txtSttdendt;
    }

    if (txtEnddendt == null || CSjis.AcTrim(txtEnddendt.getText()).equals("")) {
      // 期間終了日付-入力がないとき
      CMsgBox.show(this, 4, "", "CDenpyoShinkeishikiFrm");
      return txtEnddendt;
    }
    CDateRec tmpEndDate = new CDateRec(txtEnddendt.getText());
    // 日付チェック
    result = tmpEndDate.checkDate();
    if (result == 0) {
      // An end date outside MyArray's year yields 6, and a failed compareDate yields 5.
      result = (MyArray.checkNendo(tmpEndDate)) ? 0 :
          6;
    }
    // 期間開始日付/期間終了日付 大小比較
    if (result == 0) {
      result = (compareDate()) ? 0 : 5;
    }
    if (result != 0) {
      CMsgBox.show(this, result, "", "CDenpyoShinkeishikiFrm");
      return txtEnddendt;
    }

    return null; // 正常終了
  }

  /**
   * 期間開始日付からMyArrayの年度を設定する(開始日付が不正な場合は処理日付から)
   */
  protected void setInfoOfAcNendo(boolean isOk) {
    // The year comes from the start date only if isOk is true and setNendo accepts it. Otherwise
    // the processing date is used, e.g. a start date rejected by checkMeisaiKaishi makes the year
    // follow getShoribi().
    if (isOk) {
      CDateRec tmpSttDate = new CDateRec(txtSttdendt.getText());
      if (MyArray.setNendo(tmpSttDate)) {
        return;
      }
    }
    CDateRec shoriDate = NendoInfo.getShoribi();
    MyArray.setNendo(shoriDate);
  }

  /**
   * 抽出期間の日付をチェックし、エラーメッセージ・ヘッダ日付・年度を設定する
   */
  protected void checkHeaderDate(SyreLiaEvent e) {
    // Only the field that raised the event is handled, and each branch rewrites its text in
    // formatted form.
    if (e.Source == txtSttdendt) {
      int result = 0;
      // 期間開始日付
      if (txtSttdendt != null &&
          !CSjis.AcTrim(txtSttdendt.getText()).equals("")) {
        // HeaderSttDate is set before validation, so a failing date is still stored and shown
        // formatted. The error goes to the message label rather than a dialog.
        CDateRec tmpSttDate = new CDateRec(txtSttdendt.getText(), true);
        HeaderSttDate = tmpSttDate;
        // 日付チェック
        result = tmpSttDate.checkDate();
        if (result == 0) {
          result = NendoInfo.checkMeisaiKaishi(tmpSttDate);
        }
        if (result != 0) {
          setErrMsgLabel(txtSttdendt, CMessages.getMessage(result));
        }
        txtSttdendt.setText(tmpSttDate.format());
      }
      else {
        // A blank start becomes the processing date.
        HeaderSttDate = NendoInfo.getShoribi();
        txtSttdendt.setText(NendoInfo.getShoribi().format());
      }
      // A blank start leaves result at 0, so the year is then read from the processing date just
      // written into the field.
      setInfoOfAcNendo(result == 0);
    }
    if (e.Source == txtEnddendt) {
      // 期間終了日付
      if (txtEnddendt != null &&
          !CSjis.AcTrim(txtEnddendt.getText()).equals("")) {
        CDateRec tmpEndDate = new CDateRec(txtEnddendt.getText(), true);
        HeaderEndDate = tmpEndDate;
        // 日付チェック
        int result = tmpEndDate.checkDate();
        if (result == 0) {
          // Same checks as checkHeaderItems, but reported on the label, with the outcome kept in
          // isOkEndDendt.
          result = (MyArray.checkNendo(tmpEndDate)) ? 0 :
              6;
        }
        // 期間開始日付/期間終了日付 大小比較
        if (result == 0) {
          result = (compareDate()) ? 0 : 5;
        }
        if (result != 0) {
          setErrMsgLabel(txtEnddendt, CMessages.getMessage(result));
          isOkEndDendt = false;
        }
        else {
          isOkEndDendt = true;
        }
        txtEnddendt.setText(tmpEndDate.format());
      }
      else {
        // A blank end becomes the processing date, and isOkEndDendt keeps its earlier value.
        HeaderEndDate = NendoInfo.getShoribi();
        txtEnddendt.setText(NendoInfo.getShoribi().format());
      }
    }
  }

}
