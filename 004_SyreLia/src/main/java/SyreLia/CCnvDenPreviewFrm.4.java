/*
 * Shows the lines of a CCnvDenpyoRec seven at a time as a page of paired debit (Karikata) and
 * credit (Kashikata) field arrays, where screen row i maps to Denpyo.Meisai index TopIndex[Bodysu]
 * + i. onConfirmShori handles a confirmed field: it finds the CShiwake for that row and side, can
 * copy the same item from the previous line on Enter, and then passes the event to the per-item
 * check method. dispContents draws a whole page, adding blank lines so every screen row has a
 * backing line and removing unused blank lines past the page. dispMeisai only redraws the rows and
 * totals. Denpyo must be set before either one runs.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CFieldGroupEntry;
import AcData.CCnvDenpyoRec;
import AcData.CDenpyoLine;
import AcData.CShiwake;

import AcMenu.CAcMenuFrm;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefRec;
import CmData.CSjis;

import java.awt.Color;
import javax.swing.JComponent;

/**
 * Each control array has MaxMeisai elements, one per screen row. The two torihiki arrays get their
 * element type from isTorihikiZanKanri(), which is called while the field initializers run.
 */
public class CCnvDenPreviewFrm extends CSyreLiaFrm2 {

  //　関連オブジェクト
  /**
   * 総合メニューフレームへの参照
   */
  CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();

  /**
   * コントロールのグループエントリー
   */
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();

  /**
   * 伝票レコード
   */
  private CCnvDenpyoRec Denpyo;

  /**
   * 画面の明細行数
   */
  private int MaxMeisai = 7;

  /**
   * カレントのフィールドが借方ならtrue
   */
  private boolean KariKashi;

  /**
   * Side of the row under the confirmed field, set by onConfirmShori. It is null when there is no
   * current row.
   */
  private CShiwake Shiwake;

  /**
   * Scratch line used by the display loops. insertLine is passed this field right after
   * createNewDenpyoLine, so the new line is expected to be here.
   */
  CDenpyoLine DenpyoLine;

  //　コントロール
  /**
   * 伝票日付
   */
  CAcRefText txtDendt = new CAcRefText();

  /**
   * 借方科目
   */
  CAcRefText txtkarikamoku[] = new CAcRefText[MaxMeisai];

  /**
   * 借方補助科目
   */
  CAcRefText txtkarihkamoku[] = new CAcRefText[MaxMeisai];

  /**
   * 借方摘要
   */
  CAcTekiyoText txtkaritekiyo[] = new CAcTekiyoText[MaxMeisai];

  /**
   * 借方金額
   */
  CAcKingakuText txtkarikn[] = new CAcKingakuText[MaxMeisai];

  /**
   * 借方消費税額
   */
  CAcKingakuText txtkarizeikn[] = new CAcKingakuText[MaxMeisai];

  /**
   * 借方部門
   */
  CAcRefText txtkaribumon[] = new CAcRefText[MaxMeisai];

  /**
   * 借方税区分
   */
  CAcRefText txtkarizeikbn[] = new CAcRefText[MaxMeisai];

  /**
   * 借方取引
   */
  CAcRefText txtkaritorihiki[] = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

  /**
   * 借方明細位置調整用ダミー
   */
  CAcRefText txtkaridummy1[] = new CAcRefText[MaxMeisai];

  /**
   * 貸方科目
   */
  CAcRefText txtkashikamoku[] = new CAcRefText[MaxMeisai];

  /**
   * 貸方補助科目
   */
  CAcRefText txtkashihkamoku[] = new CAcRefText[MaxMeisai];

  /**
   * 貸方摘要
   */
  CAcTekiyoText txtkashitekiyo[] = new CAcTekiyoText[MaxMeisai];

  /**
   * 貸方金額
   */
  CAcKingakuText txtkashikn[] = new CAcKingakuText[MaxMeisai];

  /**
   * 貸方消費税額
   */
  CAcKingakuText txtkashizeikn[] = new CAcKingakuText[MaxMeisai];

  /**
   * 貸方部門
   */
  CAcRefText txtkashibumon[] = new CAcRefText[MaxMeisai];

  /**
   * 貸方税区分
   */
  CAcRefText txtkashizeikbn[] = new CAcRefText[MaxMeisai];

  /**
   * 貸方取引
   */
  CAcRefText txtkashitorihiki[] = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

  //  ---------------------------------------------------------------------------
  //  このテキストフィールドのイベントが発生した時に呼ばれる。
  //  ---------------------------------------------------------------------------

  /**
   * このテキストフィールドのイベントが発生した時に呼ばれる。
   * @param event SyreLiaEventアクションイベント
   */
  protected void onConfirmShori(SyreLiaEvent event) {
    // The superclass runs first, so CurrentIndex and related state are current before the side and
    // row are looked up.
    super.onConfirmShori(event);

    // Cleared so that a stale row from an earlier event is never reused when there is no current
    // row.
    Shiwake = null;

    // カレントされている行のShiwakeを求める
    if (CurrentIndex >= 0) {
      // event.Source is compared with the arrays themselves, and event.Index is the screen row
      // inside that array. Any source not in this debit list takes the credit branch.
      if (event.Source == txtkarikamoku | event.Source == txtkarihkamoku |
          event.Source == txtkaritekiyo | event.Source == txtkaribumon |
          event.Source == txtkarizeikbn | event.Source == txtkarikn |
          event.Source == txtkarizeikn | event.Source == txtkaritorihiki) {
        KariKashi = true;
        Shiwake = ( (CDenpyoLine) (Denpyo.Meisai.elementAt(TopIndex[Bodysu] + event.Index))).Karikata;
      }
      else {
        KariKashi = false;
        Shiwake = ( (CDenpyoLine) (Denpyo.Meisai.elementAt(TopIndex[Bodysu] + event.Index))).Kashikata;
      }
    }

    // 前行からのコピー
    boolean itemCopy = MenuFrm.isItemCopy(10);
    // True only when a copy helper actually filled the field. Only checktxtKamoku and
    // checktxtZeikbn receive it.
    boolean flag = false;
    // The copy from the previous line happens only on a plain Enter (not with Alt) and only when
    // the menu's item-copy setting for 10 is on.
    if (event.Command.equals("ENTER")
        && itemCopy
        && ! (event.isWithAltKey())) {

      int inx = TopIndex[Bodysu] + event.Index;

      // inx > 0 means the first line never copies. The upper bound keeps inx - 1 inside the list.
      if (inx > 0 && inx <= Denpyo.Meisai.size()) {
        CDenpyoLine dline = (CDenpyoLine) (Denpyo.Meisai.get(inx - 1));
        CShiwake pre_kari = dline.Karikata;
        CShiwake pre_kashi = dline.Kashikata;

        //+++ 科目 +++
        if (event.Source == txtkarikamoku | event.Source == txtkashikamoku) {
          // Each branch picks the field from the array of the side being edited and compares it
          // with the same side of the previous line.
          flag = copyPretxtKamoku(KariKashi ? txtkarikamoku[event.Index] : txtkashikamoku[event.Index],
                                  Shiwake, KariKashi ? pre_kari : pre_kashi);
          //+++ 補助 +++
        }
        else if (event.Source == txtkarihkamoku | event.Source == txtkashihkamoku) {
          flag = copyPretxtHKamoku(KariKashi ? txtkarihkamoku[event.Index] : txtkashihkamoku[event.Index],
                                   Shiwake, KariKashi ? pre_kari : pre_kashi);
          //+++ 部門 +++
        }
        else if (event.Source == txtkaribumon | event.Source == txtkashibumon) {
          flag = copyPretxtBumon(KariKashi ? txtkaribumon[event.Index] : txtkashibumon[event.Index],
                                 Shiwake, KariKashi ? pre_kari : pre_kashi);
          //+++ 摘要 +++
        }
        else if (event.Source == txtkaritekiyo | event.Source == txtkashitekiyo) {
          flag = copyPretxtTekiyo(KariKashi ? txtkaritekiyo[event.Index] : txtkashitekiyo[event.Index],
                                  Shiwake, KariKashi ? pre_kari : pre_kashi);
          //+++ 取引先・取引 +++
        }
        else if (event.Source == txtkaritorihiki | event.Source == txtkashitorihiki) {
          // The slip date goes along so the copied torihiki can be checked against it.
          flag = copyPretxtTorihikisaki(KariKashi ? txtkaritorihiki[event.Index] : txtkashitorihiki[event.Index],
                                        Shiwake, KariKashi ? pre_kari : pre_kashi,
                                        Denpyo.DenDate);
          //+++ 税区分 +++
        }
        else if (event.Source == txtkarizeikbn | event.Source == txtkashizeikbn) {
          flag = copyPretxtZeikbn(KariKashi ? txtkarizeikbn[event.Index] : txtkashizeikbn[event.Index],
                                  Shiwake, KariKashi ? pre_kari : pre_kashi);
        }
      }
    } // end if

    //+++ 伝票日付 +++
    if (event.Source == txtDendt) {
      int err;
      // For a closing (kessan) slip the date field holds a month period chosen from a popup, so it
      // needs its own check.
      if (Denpyo.isKessan) {
        err = checktxtDendtFromPopup(event);
      }
      else {
        err = checktxtDendt(event);
      }
      // Any non-zero code becomes the error label text, and processing goes on.
      if (err != 0) {
        setErrMsgLabel(txtDendt, CMessages.getMessage(err));
      }

      // After the date changes, every valid line is checked again and the visible rows and totals
      // are redrawn. The scroll position is left as it was.
      if (event.ChangeFlg) {
        int MeisaiSuu = Denpyo.Meisai.size();

        // １行単位の整合性チェック
        for (int i = 0; i < MeisaiSuu; i++) {
          if (isYukoLine(i)) {
            consistencyCheck(i);
          }
        } // end for
        dispMeisai();
      }
    }

    //+++ 科目 +++
    else if (event.Source == txtkarikamoku | event.Source == txtkashikamoku) {
      // flag tells the check whether the account was just copied from the line above.
      checktxtKamoku(event, flag);

      //+++ 補助科目 +++
    }
    else if (event.Source == txtkarihkamoku | event.Source == txtkashihkamoku) {
      checktxtHkamoku(event);

      //+++ 摘要 +++
    }
    else if (event.Source == txtkaritekiyo | event.Source == txtkashitekiyo) {
      checktxtTekiyo(event);

      //+++ 部門 +++
    }
    else if (event.Source == txtkaribumon | event.Source == txtkashibumon) {
      checktxtBumon(event);

      //+++ 取引 +++
    }
    else if (event.Source == txtkaritorihiki | event.Source == txtkashitorihiki) {
      checktxtTorihiki(event);

      //+++ 税区分 +++
    }
    else if (event.Source == txtkarizeikbn | event.Source == txtkashizeikbn) {
      checktxtZeikbn(event, flag);

      //+++ 借方金額 +++
    }
    else if (event.Source == txtkarikn) {
      // Debit and credit amounts have their own checks, while the tax amount shares one check for
      // both sides.
      checktxtkariKn(event);

      //+++ 貸方金額 +++
    }
    else if (event.Source == txtkashikn) {
      checktxtkashiKn(event);

      //+++ 税額 +++
    }
    else if (event.Source == txtkarizeikn | event.Source == txtkashizeikn) {
      checktxtZeikn(event);
    }
  }

  /**
   * 直前入力をコピーする。科目
   * @param field AcRefText 処理対象となるフィールド
   * @param row CShiwake この行の仕訳オブジェクト
   * @param pre_sir CShiwake 前行の仕訳オブジェクト
   */
  private boolean copyPretxtKamoku(CAcRefText field, CShiwake row, CShiwake pre_sir) {
    //+++ 編集不可なら何もしない +++
    if (!field.getAcEditable()) {
      // Every copy helper follows the same rule: nothing changes unless the field is editable and
      // blank after AcTrim, and the return value is true only when a value was written.
      return false;
    }
    //+++ フィールドが空の場合のみ処理する +++
    String s = field.getText();
    if (s != null && CSjis.AcTrim(s).length() > 0) {
      return false;
    }

    //+++ 前行の値をコピーしセットする +++
    if (pre_sir != null
        && pre_sir.Kamoku != null && pre_sir.KamokuID != null
        && pre_sir.KamokuID.length() > 0) {
      // The row now refers to the same account object as the previous line, not a copy of it.
      row.Kamoku = pre_sir.Kamoku;
      row.KamokuID = pre_sir.KamokuID;
      field.setText(row.Kamoku.HyojiMeisho);
      field.setRefRec(row.Kamoku);
      return true;
    }
    return false;
  }

  /**
   * 直前入力をコピーする。補助科目
   * @param field AcRefText 処理対象となるフィールド
   * @param row CShiwake この行の仕訳オブジェクト
   * @param pre_sir CShiwake 前行の仕訳オブジェクト
   */
  private boolean copyPretxtHKamoku(CAcRefText field, CShiwake row, CShiwake pre_sir) {
    //+++ 編集不可なら何もしない +++
    if (!field.getAcEditable()) {
      return false;
    }
    //+++ フィールドが空の場合のみ処理する +++
    String s = field.getText();
    if (s != null && CSjis.AcTrim(s).length() > 0) {
      return false;
    }

    //+++ 前行の値をコピーしセットする +++
    if (pre_sir != null
        && pre_sir.Hojokamoku != null && row.Kamoku.hasHojokamoku()
        && row.Kamoku.ID.equals(pre_sir.Kamoku.ID)) {
      row.Hojokamoku = pre_sir.Hojokamoku;
      row.HojokamokuID = pre_sir.HojokamokuID;
      field.setText(row.Hojokamoku.HyojiMeisho);
      field.setRefRec(row.Hojokamoku);
      return true;
    }
    return false;
  }

  /**
   * 直前入力をコピーする。部門
   * @param field AcRefText 処理対象となるフィールド
   * @param row CShiwake この行の仕訳オブジェクト
   * @param pre_sir CShiwake 前行の仕訳オブジェクト
   */
  private boolean copyPretxtBumon(CAcRefText field, CShiwake row, CShiwake pre_sir) {
    //+++ 編集不可なら何もしない +++
    if (!field.getAcEditable()) {
      return false;
    }
    //+++ フィールドが空の場合のみ処理する +++
    String s = field.getText();
    if (s != null && CSjis.AcTrim(s).length() > 0) {
      return false;
    }
    //+++ 前行の値をコピーしセットする +++
    if (pre_sir != null
        && pre_sir.Bumon != null && pre_sir.BumonID != null
        && pre_sir.BumonID.length() > 0) {
      row.Bumon = pre_sir.Bumon;
      row.BumonID = pre_sir.BumonID;
      field.setText(row.Bumon.HyojiMeisho);
      field.setRefRec(row.Bumon);
      return true;
    }
    return false;
  }

  /**
   * 直前入力をコピーする。取引先
   * @param field AcRefText 処理対象となるフィールド
   * @param row CShiwake この行の仕訳オブジェクト
   * @param pre_sir CShiwake 前行の仕訳オブジェクト
   * @param DenDate CDateRec 伝票日付
   */
  private boolean copyPretxtTorihikisaki(CAcRefText field, CShiwake row, CShiwake pre_sir, CDateRec DenDate) {

    //+++ 編集不可なら何もしない +++
    if (!field.getAcEditable()) {
      return false;
    }
    //+++ フィールドが空の場合のみ処理する +++
    String s = field.getText();
    if (s != null && CSjis.AcTrim(s).length() > 0) {
      return false;
    }

    //+++ 前行の値をコピーしセットする +++
    boolean f = false;
    // With no previous line nothing is copied, and f stays false.
    if (pre_sir == null) {
      f = false;
    }
    else if (isTorihikiZanKanri()) {
      //+++ 取引が有効な場合 +++
      if (pre_sir.BzTorihiki != null && pre_sir.BzTorihikiID != null
          && pre_sir.BzTorihikiID.length() > 0 &&
          row.Kamoku != null && hasTorihiki(row.Kamoku, row.Hojokamoku) &&
          pre_sir.BzTorihiki != null && pre_sir.BzTorihiki.inRange(DenDate)) {
        f = true;
      }
      if (f) {
        field.setText(pre_sir.BzTorihikiText);
        field.setRefRec(pre_sir.BzTorihiki);
        row.BzTorihiki = pre_sir.BzTorihiki;
        // The ID is taken from the record itself, not from pre_sir.BzTorihikiID.
        row.BzTorihikiID = pre_sir.BzTorihiki.ID;
        row.BzTorihikiText = pre_sir.BzTorihikiText;
      }
    }
    else {
      //+++ 取引が無効な場合 +++
      if (row.Kamoku != null && hasTorihiki(row.Kamoku, row.Hojokamoku)) {
        f = true;
        field.setText(pre_sir.BzTorihikiText);
        field.setRefRec(null);
        row.BzTorihiki = null;
        row.BzTorihikiID = "";
        row.BzTorihikiText = pre_sir.BzTorihikiText;
      }
    }
    // True only when one of the branches wrote into the field and the row.
    return f;
  }

  /**
   * 直前入力をコピーする。税区分
   * @param field AcRefText 処理対象となるフィールド
   * @param row CShiwake この行の仕訳オブジェクト
   * @param pre_sir CShiwake 前行の仕訳オブジェクト
   */
  private boolean copyPretxtZeikbn(CAcRefText field, CShiwake row, CShiwake pre_sir) {
    //+++ 編集不可なら何もしない +++
    if (!field.getAcEditable()) {
      return false;
    }
    //+++ フィールドが空の場合のみ処理する +++
    String s = field.getText();
    if (s != null && CSjis.AcTrim(s).length() > 0) {
      return false;
    }
    //+++ 前行の値をコピーしセットする +++
    if (pre_sir != null
        && pre_sir.ZeiKbn != null && pre_sir.ZeiKbnID != null
        && pre_sir.ZeiKbnID.length() > 0) {
      row.ZeiKbn = pre_sir.ZeiKbn;
      row.ZeiKbnID = pre_sir.ZeiKbnID;
      field.setText(row.ZeiKbn.HyojiMeisho);
      field.setRefRec(row.ZeiKbn);
      return true;
    }
    return false;
  }

  /**
   * 直前入力をコピーする。摘要
   * @param field AcRefText 処理対象となるフィールド
   * @param row CShiwake この行の仕訳オブジェクト
   * @param pre_sir CShiwake 前行の仕訳オブジェクト
   */
  private boolean copyPretxtTekiyo(CAcRefText field, CShiwake row, CShiwake pre_sir) {
    //+++ 編集不可なら何もしない +++
    if (!field.getAcEditable()) {
      return false;
    }
    //+++ フィールドが空の場合のみ処理する +++
    String s = field.getText();
    if (s != null && CSjis.AcTrim(s).length() > 0) {
      return false;
    }
    //+++ 前行の値をコピーしセットする +++
    if (pre_sir != null
        && pre_sir.TekiyoText != null && pre_sir.TekiyoText.length() > 0) {
      row.Tekiyo = pre_sir.Tekiyo;
      row.TekiyoID = pre_sir.TekiyoID;
      row.TekiyoText = pre_sir.TekiyoText;
      field.setText(row.TekiyoText);
      if (row.Tekiyo != null) {
        field.setRefRec(row.Tekiyo);
      }
      return true;
    }
    return false;
  }

  /**
   * 現在ページの内容を画面にセットする
   *********************************/
  protected void dispContents(int top1stPage) {
    // The component returned here is passed back to fakeFocusGain at the end, so the page is
    // redrawn between the two calls.
    JComponent comp = pnlFG.fakeFocusLost();

    // Sets which Meisai index appears on screen row 0. All row-to-line mapping below uses it.
    TopIndex[Bodysu] = top1stPage;

    setLblDendt();

    // A closing slip shows the month-period record for the slip date, or an empty text if there is
    // none. Other slips show the formatted date with no reference record.
    if (Denpyo.isKessan) {
      // 月度表示＆設定
      CRefRec recGatsudo = getGatsudoRefRec(Denpyo.DenDate);
      txtDendt.setRefRec(recGatsudo);
      if (recGatsudo != null) {
        txtDendt.setText(recGatsudo.HyojiMeisho);
      }
      else {
        txtDendt.setText("");
      }
    }
    else {
      // 伝票日付を表示する
      txtDendt.setRefRec(null);
      txtDendt.setText(Denpyo.DenDate.format());
    }

    // メイン表の表示
    int MeisaiSuu = Denpyo.Meisai.size();
    for (int i = 0; i < MaxMeisai; i++) {
      // 実行仕訳行

      if (i + TopIndex[Bodysu] < MeisaiSuu) {
        DenpyoLine = (CDenpyoLine) Denpyo.Meisai.elementAt(i + TopIndex[Bodysu]);
        if (!lineIsBlank(i + TopIndex[Bodysu])) {
          dispLine(i); // 行データ表示
        }
        else {
          dispBlankLine(i); // 空行表示
        }
      }
      else {
        createNewDenpyoLine();
        Denpyo.insertLine(DenpyoLine);
        dispBlankLine(i); // 空行表示
      }

    }
    // 現在ページ以降の空行を消す
    {
      int IniIndex = TopIndex[Bodysu] + MaxMeisai;

      for (int i = MeisaiSuu - 1; i >= IniIndex; i--) {
        if ( ( (CDenpyoLine) Denpyo.Meisai.elementAt(i)).Fusen != null) {
          break;
        }
        if (lineIsBlank(i)) {
          Denpyo.deleteLine(i);
        }
        else {
          break;
        }
      }
    }

    // Totals and the scrollbar are computed after the lines are added and removed, so they reflect
    // the final line count.
    calckariSumkn(); // 借方合計行データ表示
    calckashiSumkn(); // 貸方合計行データ表示
    setbodyScrollBar(); // スクロールバー設定

    setBunbo(); // 分母設定
    setBunshi(); // 分子設定
    dispDenpyoMaisu(); // 伝票枚数ラベル設定

    // Focus goes back to the component that held it when the redraw started.
    pnlFG.fakeFocusGain(comp);
  }

  /**
   * 画面に表示される明細行を表示する
   */
  private void dispMeisai() {

    // メイン表の表示
    int MeisaiSuu = Denpyo.Meisai.size();
    for (int i = 0; i < MaxMeisai; i++) {
      // 実行仕訳行
      int k = i + TopIndex[Bodysu];
      if (k < MeisaiSuu) {
        DenpyoLine = (CDenpyoLine) Denpyo.Meisai.elementAt(k);

        if (!lineIsBlank(k)) {
          dispLine(i); // 行データ表示
        }
        else {
          dispBlankLine(i); // 空行表示
        }
      }
      else {
        createNewDenpyoLine();
        Denpyo.insertLine(DenpyoLine);
        dispBlankLine(i); // 空行表示
      }
    }

    calckariSumkn(); // 借方合計行データ表示
    calckashiSumkn(); // 貸方合計行データ表示
  }

  /**
   * メイン明細行がすべて空白ならtrue
   *********************************/
  protected boolean lineIsBlank(int Index) {
    // Blank means that neither side has any reference record, non-empty text or non-zero amount.
    // The ID strings and Fusen are not checked here.
    CShiwake sir;

    sir = ( (CDenpyoLine) Denpyo.Meisai.elementAt(Index)).Karikata;
    if (sir.Kamoku != null) {
      return false;
    }
    if (sir.Hojokamoku != null) {
      return false;
    }
    if (sir.Tekiyo != null) {
      return false;
    }
    if (sir.TekiyoText != null && ! (sir.TekiyoText.equals(""))) {
      return false;
    }
    if (sir.Bumon != null) {
      return false;
    }
    if (sir.ZeiKbn != null) {
      return false;
    }

    // Zero counts as empty, so a line whose only content is a zero amount is blank.
    if (sir.Kingaku != 0) {
      return false;
    }
    if (sir.Shohizei != 0) {
      return false;
    }

    // 取引残高
    if (sir.BzTorihiki != null) {
      return false;
    }
    if (sir.BzTorihikiText != null && ! (sir.BzTorihikiText.equals(""))) {
      return false;
    }

    // The credit side is checked with the same list of tests as the debit side.
    sir = ( (CDenpyoLine) Denpyo.Meisai.elementAt(Index)).Kashikata;
    if (sir.Kamoku != null) {
      return false;
    }
    if (sir.Hojokamoku != null) {
      return false;
    }
    if (sir.Tekiyo != null) {
      return false;
    }
    if (sir.TekiyoText != null && ! (sir.TekiyoText.equals(""))) {
      return false;
    }
    if (sir.Bumon != null) {
      return false;
    }
    if (sir.ZeiKbn != null) {
      return false;
    }

    if (sir.Kingaku != 0) {
      return false;
    }
    if (sir.Shohizei != 0) {
      return false;
    }

    // 取引残高
    if (sir.BzTorihiki != null) {
      return false;
    }
    if (sir.BzTorihikiText != null && ! (sir.BzTorihikiText.equals(""))) {
      return false;
    }
    // Reached only when every test on both sides found nothing.
    return true;
  }

  /**
   * テキストフィールドの前景色を設定する
   * @param color 前景色
   */
  private void setForegroundClolor(Color color) {
    // Only a non-editable date field takes the given color. An editable one is always reset to the
    // normal foreground.
    if (! (txtDendt.getAcEditable())) {
      txtDendt.setForeground(color);
    }
    else {
      txtDendt.setForeground(CAcConstant.COLOR_FG_NORMAL);
    }
  }

  @Override
  protected void setFunctionButton() {
    // F9 is enabled before the superclass runs, so any setting the superclass makes for it takes
    // precedence.
    setEnabledFunctionButton(btnF9);
    super.setFunctionButton();
  }

  /**
   * 飛び先を示す文字を返す。
   * @return char
   */
  private char getTobisaki() {

    // 'M' means there is no current row.
    if (CurrentIndex < 0) {
      return 'M'; // カレント行なし
    }

    // Debit fields, including the layout dummy column, give 'R'. The comparison is against the
    // arrays, in the same way as in onConfirmShori.
    if (CurrentField == txtkarikamoku
        || CurrentField == txtkarihkamoku
        || CurrentField == txtkaribumon
        || CurrentField == txtkaritekiyo
        || CurrentField == txtkaritorihiki
        || CurrentField == txtkarizeikbn
        || CurrentField == txtkarikn
        || CurrentField == txtkarizeikn
        || CurrentField == txtkaridummy1) {
      return 'R'; // 借方側のフィールド
    }

    // Every other field gives 'H', whether it is a credit field or not.
    return 'H';
  }
}
