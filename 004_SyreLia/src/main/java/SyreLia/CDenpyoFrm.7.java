package SyreLia;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CMsgBox;
import AcData.CBumonRec;
import AcData.CDenpyoLine;
import AcData.CDenpyoLink;
import AcData.CDenpyoRec;
import AcData.CKamokuRec;
import AcData.CShiwake;
import AcData.IDenpyoArray;

import AcMenu.CAcMenuFrm;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CRefRec;
import CmData.CSjis;

import java.awt.Color;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

public class CDenpyoFrm extends CSyreLiaFrm2 {
  /** 伝票配列を初期化済みか */
  protected boolean InitFlg = false;

  CFieldGroupEntry pnlFG = new CFieldGroupEntry();

  /** 伝票データ */
  protected CDenpyoRec Denpyo;
  /** 伝票データ配列 */
  protected IDenpyoArray MyArray;
  int IkkenTorokuFlg = 0;
  CAcMenuFrm MenuFrm = (CAcMenuFrm)CAcMenuFrm.getAcMenu() ;

  /**
   * Must stay declared above the per-line field arrays, because Java runs field initializers in
   * textual order and those arrays are sized by MaxMeisai.
   */
  protected int MaxMeisai = getMaxMeisai();

  /** 伝票明細行の各Modeの設定 */
  protected int RecMode = 0;
  // 伝票明細行のインスタンス
  CDenpyoLine DenpyoLine;

  // 伝票枚数表示の分子
  String Bunshi;
  // 伝票枚数表示の分母
  int Bunbo;

  // OCRイメージ用フレーム
  protected COCRImageFrame ImageFrame = null;

  /** 明細行：登録 */
  JMenuItem meiToroku = new JMenuItem();
  /** 明細行：削除 */
  JMenuItem meiDelete = new JMenuItem();
  /** 明細行：コピー */
  JMenuItem meiCopy = new JMenuItem();
  /** 明細行：切り取り */
  JMenuItem meiTrim = new JMenuItem();
  /** 明細行：貼り付け */
  JMenuItem meiPaste = new JMenuItem();
  /** 明細行：行挿入 */
  JMenuItem meiLineIns = new JMenuItem();
  /** 明細行：行削除 */
  JMenuItem meiLineDel = new JMenuItem();
  /** 明細行：仕訳挿入 */
  JMenuItem meiShiwakeIns = new JMenuItem();
  /** 明細行：仕訳削除 */
  JMenuItem meiShiwakeDel = new JMenuItem();
  /** 明細行：取消 */
  JMenuItem meiTorikeshi = new JMenuItem();
  /** 明細行：付箋 */
  JMenuItem meiFusen = new JMenuItem();
  /** 明細行：マスタ登録／仕訳マスタ参照 */
  JMenuItem meiTeikei = new JMenuItem();
  /** 明細行：伝票テンプレートの登録 */
  JMenuItem meiTorokuDentemp = new JMenuItem();
  /** 明細行：見出しへ */
  JMenuItem meiMidasi = new JMenuItem();
  /** 明細行：文字サイズ（標準） */
  JMenuItem meiMojiSizeNormal = new JMenuItem();
  /** 明細行：文字サイズ（大） */
  JMenuItem meiMojiSizeLarge = new JMenuItem();
  /** 伝票日付 */
  CAcRefText txtDendt = new CAcRefText();
  /** 伝票番号 */
  CAcRefText txtDenno = new CAcRefText();
  /** 分母 */
  JLabel lblBunbo = new JLabel();
  /** 分子 */
  JLabel lblBunsi = new JLabel();
  /** 伝票枚数区切り線 */
  JLabel lblSen = new JLabel();
  /** 借方 勘定科目コード */
  CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
  /** 借方 補助科目コード */
  CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
  /** 借方 摘要コード */
  CAcRefText[] txtkaricodetekiyo = new CAcRefText[MaxMeisai];
  /** 借方 摘要 */
  CAcTekiyoText[] txtkaritekiyo = new CAcTekiyoText[MaxMeisai];
  /** 借方 金額 */
  CAcKingakuText[] txtkarikn = new CAcKingakuText[MaxMeisai];
  /** 借方 消費税 */
  CAcKingakuText[] txtkarizeikn = new CAcKingakuText[MaxMeisai];
  /** 借方 部門 */
  CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
  /** 借方 税区分 */
  CAcRefText[] txtkarizeikbn = new CAcRefText[MaxMeisai];
  /** 借方 取引先コード（取引先残高管理なしの場合は摘要入力） */
  CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
  CAcRefText[] txtkaridummy1 = new CAcRefText[MaxMeisai];
  /** 貸方 勘定科目コード */
  CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
  /** 貸方 補助科目コード */
  CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
  /** 貸方 摘要コード */
  CAcRefText[] txtkashicodetekiyo = new CAcRefText[MaxMeisai];
  /** 貸方 摘要 */
  CAcTekiyoText[] txtkashitekiyo = new CAcTekiyoText[MaxMeisai];
  /** 貸方 部門 */
  CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
  /** 貸方 取引先コード（取引先残高管理なしの場合は摘要入力） */
  CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
  /** 伝票ステータス */
  CAcRefText txtDenStatus = new CAcRefText();

  /**
   * 前回データをコピー　取引先<br>
   * .
   */
  protected boolean copyPretxtTorihikisaki(CAcRefText txtt, CShiwake shiw, CShiwake pre, CDateRec dendt) {

    // Returns true only when a value was copied. A non-editable field, a field that already has
    // text, or a null pre always gives false.
    if (!txtt.getAcEditable()) // 編集不可ならコピーしない
      return false;

    String s = txtt.getText();
    if (s != null && CSjis.AcTrim(s).length() > 0) { // 既にデータがあれば、コピーしない
      return false;
    }

    boolean bReg = false;
    if (pre != null) {
      // コード型 コード 及び 有効範囲チェック
      if (isTorihikiZanKanri()) {
        // With partner balance management, the previous partner is copied only when the account or
        // sub-account takes a partner and the partner record is valid on the voucher date.
        if (pre.BzTorihiki != null && pre.BzTorihikiID != null && pre.BzTorihikiID.length() > 0
            && shiw.Kamoku != null && hasTorihiki(shiw.Kamoku, shiw.Hojokamoku)
            && pre.BzTorihiki != null && pre.BzTorihiki.inRange(dendt)) {
          bReg = true;
        }
        if (bReg) {
          txtt.setText(pre.BzTorihikiText);
          txtt.setRefRec(pre.BzTorihiki);
          shiw.BzTorihiki = pre.BzTorihiki;
          shiw.BzTorihikiID = pre.BzTorihiki.ID;
          shiw.BzTorihikiText = pre.BzTorihikiText;
        }
      } else if (shiw.Kamoku != null && hasTorihiki(shiw.Kamoku, shiw.Hojokamoku)) {
        bReg = true;
        txtt.setText(pre.BzTorihikiText);
        txtt.setRefRec(null);
        shiw.BzTorihiki = null;
        shiw.BzTorihikiID = "";
        shiw.BzTorihikiText = pre.BzTorihikiText;
      }
    }
    return bReg;
  }

  /**
   * 前回データをコピー　税区分　<br>
   * .
   */
  protected boolean copyPretxtZeikbn(CAcRefText txtt, CShiwake shiw, CShiwake pre) {

    if (!txtt.getAcEditable()) // 編集不可ならコピーしない
      return false;

    String s = txtt.getText();
    if (s != null && CSjis.AcTrim(s).length() > 0) { // 既にデータがあれば、コピーしない
      return false;
    }

    // Needs both the reference and a non-empty ID. The field then shows the reference's
    // HyojiMeisho, not any text from the previous line.
    if (pre != null && pre.ZeiKbn != null && pre.ZeiKbnID != null && pre.ZeiKbnID.length() > 0) {
      shiw.ZeiKbn = pre.ZeiKbn;
      shiw.ZeiKbnID = pre.ZeiKbnID;
      txtt.setText(shiw.ZeiKbn.HyojiMeisho);
      txtt.setRefRec(shiw.ZeiKbn);
      return true;
    }
    return false;
  }

  /**
   * 前回データをコピー　摘要<br>
   * .
   */
  protected boolean copyPretxtTekiyo(CAcRefText txtt, CShiwake shiw, CShiwake pre) {

    if (!txtt.getAcEditable()) // 編集不可ならコピーしない
      return false;

    String s = txtt.getText();
    if (s != null && CSjis.AcTrim(s).length() > 0) { // 既にデータがあれば、コピーしない
      return false;
    }

    // Copying is keyed on the text. Tekiyo may be null for free text, and then the field's
    // reference record is left unchanged.
    if (pre != null && pre.TekiyoText != null && pre.TekiyoText.length() > 0) {
      shiw.Tekiyo = pre.Tekiyo;
      shiw.TekiyoID = pre.TekiyoID;
      shiw.TekiyoText = pre.TekiyoText;

      txtt.setText(shiw.TekiyoText);

      if (shiw.Tekiyo != null)
        txtt.setRefRec(shiw.Tekiyo);

      return true;
    }
    return false;
  }

  /**
   * Includes the code in the text only when the menu's code display setting is on.
   */
  protected String getDispHyojiMeisho(CRefRec refRec) {
    if (MenuFrm.isCodeDisp()) {
      return refRec.getDispHyojiMeishoWithCode();
    }
    return refRec.getDispString();
  }

  /**
   * 指定行を画面の一番先頭に表示します。<br>
   * 伝票データを画面に表示します。
   *
   * @param topIndex 画面の一番上へ表示する表示配列上のインデックス
   */
  protected void dispContents(int topIndex) {
    // Paired with fakeFocusGain at the end, so the same component has focus again after the
    // redraw.
    JComponent destField = pnlFG.fakeFocusLost();
    TopIndex[Bodysu] = topIndex;
    setApType();
    // For closing vouchers the date field shows the period's name, or stays empty if no period
    // record is found for the date.
    if (Denpyo.isKessan) {
      // 決算の場合
      CRefRec refRec = getGatsudoRefRec(Denpyo.DenDate);
      txtDendt.setRefRec(refRec);
      if (refRec != null) {
        txtDendt.setText(refRec.HyojiMeisho);
      } else {
        txtDendt.setText("");
      }
    } else {
      // 決算以外の場合
      txtDendt.setRefRec(null);
      txtDendt.setText(Denpyo.DenDate.format());
    }
    settxtDendtForeground();
    // DenNo 0 or below is treated as unnumbered, so both number and status stay empty. Status 0, 1
    // and 9 have their own text, and 9 is shown in bold.
    if (Denpyo.DenNo > 0) {
      txtDenno.setText(String.valueOf(Denpyo.DenNo));
      switch (Denpyo.DenpyoStatusPrv) {
        case 0:
          txtDenStatus.setText("申請中");
          txtDenStatus.setForeground(CAcConstant.COLOR_STATUS1);
          txtDenStatus.setFont(CAcConstant.FONT_CHAR);
          break;
        case 1:
          txtDenStatus.setText("承認済");
          txtDenStatus.setForeground(CAcConstant.COLOR_STATUS1);
          txtDenStatus.setFont(CAcConstant.FONT_CHAR);
          break;
        case 9:
          txtDenStatus.setText("差戻し");
          txtDenStatus.setForeground(CAcConstant.COLOR_STATUS9);
          txtDenStatus.setFont(CAcConstant.FONT_CHAR_BOLD);
          break;
        default:
          txtDenStatus.setText("");
          txtDenStatus.setForeground(CAcConstant.COLOR_STATUS1);
          txtDenStatus.setFont(CAcConstant.FONT_CHAR);
          break;
      }
    } else {
      txtDenno.setText("");
      txtDenStatus.setText("");
    }

    // Set before the lines are drawn, so lookups use the fiscal year of this voucher's date.
    MyArray.setNendo(Denpyo.DenDate);
    // Calc 1-6-1 現在ブレークされている伝票内の明細数
    int meisuu = Denpyo.Meisai.size();
    // Calc 1-6-2-1 行単位で明細内容を表示 繰り返し
    for (int i = 0; i < MaxMeisai; i++) {
      // Calc 1-6-2-1-3 足りなければ追加して
      if ((i + TopIndex[Bodysu]) < meisuu) {
        // The current data line is stored here before its screen row i is drawn.
        DenpyoLine = (CDenpyoLine) Denpyo.Meisai
            .elementAt(i + TopIndex[Bodysu]);
        // Calc 1-6-2-1-1 明細が何かデータを含んでいたら
        if (!lineIsBlank(i + TopIndex[Bodysu])) {
          dispLine(i);
        }
        // Calc 1-6-2-1-1-1 それ以外（何も無ければ）
        else {
          dispBlankLine(i);
        }
      } else {
        // insertLine takes the DenpyoLine field, so keep this call directly after
        // createNewDenpyoLine.
        createNewDenpyoLine();
        Denpyo.insertLine(DenpyoLine);
        dispBlankLine(i);
      }
    }
    // Calc 1-6-2-1 表示範囲より後ろの末尾のブランク明細の削除
    int lastLine = TopIndex[Bodysu] + MaxMeisai;
    // Only lines past the visible range are removed, from the end back. With TopIndex 0, MaxMeisai
    // 5 and 8 lines, it checks 7, 6, 5 and stops at the first line that has data or a sticky note.
    for (int i = meisuu - 1; i >= lastLine; i--) {
      // lineIsBlank ignores Fusen, so a line with no entries but with a sticky note is kept here.
      if ((((CDenpyoLine) Denpyo.Meisai.elementAt(i)).Fusen == null)
          && lineIsBlank(i)) {
        Denpyo.deleteLine(i);
      } else {
        break;
      }
    }

    // Calc 1-6-3 貸借合計を計算
    calckariSumkn();
    calckashiSumkn();

    // Calc 1-6-6 スクロールバーの設定
    setbodyScrollBar();
    pnlFG.fakeFocusGain(destField);

    // The image view is refreshed only if it is already shown. It is never opened from here.
    if (ImageFrame != null && ImageFrame.isVisible()) {
      showImageFrame();
    }
  }

  /**
   * *****************************************************
   * 現在表示されている伝票を画面に表示します。<br>
   *
   * <pre>
   * 使用する変数:Denpyo
   * </pre>
   */
  protected void dispMeisai() {
    // Same line loop as dispContents, without header, focus, trailing cleanup or scrollbar.
    int meisuu = Denpyo.Meisai.size();
    // Calc 1-6-2-1 行単位で明細内容を表示 繰り返し
    for (int i = 0; i < MaxMeisai; i++) {
      // Calc 1-6-2-1-3 足りなければ追加して
      if ((i + TopIndex[Bodysu]) < meisuu) {
        DenpyoLine = (CDenpyoLine) Denpyo.Meisai
            .elementAt(i + TopIndex[Bodysu]);
        // Calc 1-6-2-1-1 明細が何かデータを含んでいたら
        if (!lineIsBlank(i + TopIndex[Bodysu])) {
          dispLine(i);
        }
        // Calc 1-6-2-1-1-1 それ以外（何も無ければ）
        else {
          dispBlankLine(i);
        }
      } else {
        createNewDenpyoLine();
        Denpyo.insertLine(DenpyoLine);
        dispBlankLine(i);
      }
    }
    // Calc 1-6-3 貸借合計を計算
    calckariSumkn();
    calckashiSumkn();
  }

  /**
   * *****************************************************
   * 伝票行の中身のデータに関して何も入力されていないかを判別します。<br>
   *
   * <pre>
   * 引数:伝票配列上のインデックス
   * 戻値:伝票行に何も入力されていない場合はTrueが返ります。
   * 使用する変数：CDenpyoRec Denpyo
   * 			CShiwake karikata,kashikata
   * </pre>
   */
  protected boolean lineIsBlank(int denpyoIdx) {
    // A line counts as blank only when both sides have no master references, empty texts and zero
    // amounts. A negative amount counts as data.
    CShiwake karikata = ((CDenpyoLine) Denpyo.Meisai.elementAt(denpyoIdx)).Karikata;
    CShiwake kashikata = ((CDenpyoLine) Denpyo.Meisai.elementAt(denpyoIdx)).Kashikata;
    // Calc 1-6-1 一行分の入力があるかどうかを識別する
    // Calc 1-6-1-1 借方のデータ
    if (karikata.Kamoku != null) {
      return false;
    }
    if (karikata.Hojokamoku != null) {
      return false;
    }
    if (karikata.Tekiyo != null) {
      return false;
    }
   if ((karikata.TekiyoText != null) && (!karikata.TekiyoText.equals(""))) {
      return false;
    }
    if (karikata.Bumon != null) {
      return false;
    }
    if (karikata.ZeiKbn != null) {
      return false;
    }
    if (karikata.Kingaku != 0) {
      return false;
    }
    if (karikata.Shohizei != 0) {
      return false;
    }
    if (karikata.BzTorihiki != null) {
      return false;
    }
    if (karikata.BzTorihikiText != null && (!karikata.BzTorihikiText.equals(""))) {
      return false;
    }
    // Calc 1-6-1-2 貸方のデータ
    if (kashikata.Kamoku != null) {
      return false;
    }
    if (kashikata.Hojokamoku != null) {
      return false;
    }
    if (kashikata.Tekiyo != null) {
      return false;
    }
    if ((kashikata.TekiyoText != null) && (!(kashikata.TekiyoText.equals("")))) {
      return false;
    }
    if (kashikata.Bumon != null) {
      return false;
    }
    if (kashikata.ZeiKbn != null) {
      return false;
    }
    if (kashikata.Kingaku != 0) {
      return false;
    }
    if (kashikata.Shohizei != 0) {
      return false;
    }
    if (kashikata.BzTorihiki != null) {
      return false;

    }
    if (kashikata.BzTorihikiText != null && (!kashikata.BzTorihikiText.equals(""))) {
      return false;
    }
    return true;
  }

  /**
   * Integer.MIN_VALUE comes back unchanged and negative.
   */
  private int abs(int x) {
    return x >= 0 ? x : -x;
  }

  @Override
  public void dispose() {
	// Cleanup goes in this order: image frame, source voucher, receiving, unlock, then the array.
	// Each failure is shown and the remaining steps still run.
	disposeImageFrame();

    try {
      // 元伝票を終了します。
      motoDenpyo.terminate();
    } catch (CAcException ce) {
      CMsgBox.show(this, ce);
    }
    // 受信を停止します。
    MyArray.stopReceiving();

    try {
      if (IsLocked) {
        // 排他をアンロックします。
        MyArray.unlockDenpyo();
      }
    } catch (CAcException ce) {
      CMsgBox.show(this, ce);
    }
    // Cleared even when the unlock failed, so a second dispose does not try to unlock again.
    IsLocked = false;
    if (IsMyArray) {
      // The flag is set before the call, so a failing initializeDenpyo is not retried. The array
      // is still terminated either way.
      if (!InitFlg) {
        InitFlg = true;
        try {
          MyArray.initializeDenpyo();
        } catch (CAcException ce) {
          CMsgBox.show(this, ce);
        }
      }
      MyArray.terminateDenpyo();
      IsMyArray = false;
    }
    super.dispose();
  }

  protected void disposeImageFrame() {
	if (ImageFrame != null) {
	  ImageFrame.setVisible(false);
	  ImageFrame.dispose();
	  ImageFrame = null;
	}
  }

  /**
   * 伝票日付が編集不可の場合は指定色を、編集可の場合は標準色を文字色に設定します<br>
   * @param c 編集不可の場合の文字色
  */
  protected void setForegroundClolor(Color c){
  	if (!txtDendt.getAcEditable()){
    txtDendt.setForeground(c);
  	}
  	else{
    txtDendt.setForeground(CAcConstant.COLOR_FG_NORMAL);
  	}
}

  /**
   * 有効／無効ボタンの設定
   */
  @Override
  protected void setFunctionButton() {
    super.setFunctionButton();
  }

  // F5の移動先（M:明細へ、R:右へ、H:見出しへ）を返します。
  protected char getTobisaki() {
    // A negative CurrentIndex means a header field has focus. CurrentField is compared by identity
    // with the column arrays, so any new debit column must be added to this list, or F5 moves to
    // the header instead of to the right.
    if (CurrentIndex < 0) {
      return 'M';
    } else if (CurrentField == txtkarikamoku
        || CurrentField == txtkarihkamoku 
        || CurrentField == txtkaribumon 
        || CurrentField == txtkaritekiyo
        || CurrentField == txtkaritorihiki
        || CurrentField == txtkarizeikbn
        || CurrentField == txtkarikn
        || CurrentField == txtkarizeikn  
        || CurrentField == txtkaridummy1) {
      return 'R';
    } else {
      return 'H';
    }
  }

  /**
   * *****************************************************
   * ボタンの名称とメニューの名称を変更します。<br>
   */
  protected void btnControl() {

    // Holds the char code, and the cases compare against the same chars.
    int tobisaki = getTobisaki();
    switch (tobisaki) {
    case 'H': {
      btnF5.setText("<html><center>F5<br>見出しへ</center></html>");
      meiMidasi.setText("見出しへ (M)");
      break;
    }
    case 'M': {
      btnF5.setText("<html><center>F5<br>明細へ</center></html>");
      meiMidasi.setText("明細へ (M)");
      break;
    }
    case 'R': {
      btnF5.setText("<html><center>F5<br>右へ</center></html>");
      meiMidasi.setText("右へ (M)");
      break;
    }
    }

    if (IsShiftPressed) {
      // F6の表示を変える
      btnF6.setText("<html><center>F6<br>仕訳ﾏｽﾀ登録</center></html>");
    } else {
      if (CurrentField == txtkaritekiyo | CurrentField == txtkashitekiyo
          | CurrentField == txtkarihkamoku | CurrentField == txtkashihkamoku
          | CurrentField == txtkaritorihiki | CurrentField == txtkashitorihiki) {
        // The partner arrays may hold CAcTekiyoText, which the array declarations require to be a
        // CAcRefText subtype, so the cast holds.
        if (((CAcRefText) getCurrentCompo()).getAcEditable()) {
          btnF6.setText("<html><center>F6<br>マスタ登録</center></html>");
          meiTeikei.setText("マスタ登録 (S)");
        } else {
          btnF6.setText("<html><center>F6<br>仕訳ﾏｽﾀ参照</center></html>");
          meiTeikei.setText("仕訳マスタ参照 (S)");
        }
      } else {
        btnF6.setText("<html><center>F6<br>仕訳ﾏｽﾀ参照</center></html>");
        meiTeikei.setText("仕訳マスタ参照 (S)");
      }
    }
    // Calc 1-5-7 明細行編集メニューの設定
    meiCopy.setEnabled(isCopyEnabled());
    meiTrim.setEnabled(isCutEnabled());
    meiPaste.setEnabled(isPasteEnabled());

    // Calc 1-5-8 SHIFTボタン押下の際のボタンの表示設定
    if (IsShiftPressed) {
      // Calc 1-5-8-3 SHIFT押下時のメニュー設定
      btnF2.setEnabled(meiCopy.isEnabled());
      btnF3.setEnabled(meiTrim.isEnabled());
      btnF4.setEnabled(meiPaste.isEnabled());
      btnF6.setEnabled(isF6Shiftenabled());
      btnF8.setEnabled(meiDelete.isEnabled());
      setBackSideFunctionVisible();
    } else {
      // Calc 1-5-8-2 SHIFT未押下時のメニュー設定
      btnF2.setEnabled(isF2enabled());
      btnF3.setEnabled(isF3enabled());
      btnF4.setEnabled(isF4enabled());
      btnF6.setEnabled(isF6enabled());
      btnF8.setEnabled(isF8enabled());
    }
    // Calc 1-5-8-1 SHIFT通常のメニュー設定
    btnF7.setEnabled(isF7enabled());
    // F9 and F11 are always enabled while Shift is held.
    btnF9.setEnabled(isF9enabled() || IsShiftPressed);
    btnF11.setEnabled(isF11enabled() || IsShiftPressed);

    // The menu items copy the button states, so they must be set after the buttons.
    meiLineIns.setEnabled(btnF2.isEnabled());
    meiLineDel.setEnabled(btnF3.isEnabled());
    meiShiwakeIns.setEnabled(btnF2.isEnabled());
    meiShiwakeDel.setEnabled(btnF3.isEnabled());
    meiTeikei.setEnabled(isF6enabled());
    meiTorokuDentemp.setEnabled(isF6Shiftenabled());
    meiFusen.setEnabled(btnF11.isEnabled());
    meiToroku.setEnabled(btnF8.isEnabled());
    meiTorikeshi.setEnabled(btnF7.isEnabled());

    meiMojiSizeNormal.setEnabled(canChangeMojiSizeNormal());
    meiMojiSizeLarge.setEnabled(canChangeMojiSizeLarge());
  }

  // 伝票テンプレートの一件登録が使用可能か
  protected boolean isF6Shiftenabled() {
    return CAcMenuFrm.canUseIkkenToroku_DenpyoTemplate(IkkenTorokuFlg);
  }

  /**
   * *****************************************************
   * 明細の有効無効を設定します。<br>
   * 明細はF7が利用可能。
   */
  @Override
  protected boolean isF7enabled() {
    return true;
  }

  protected boolean islocalF6enabled() {
    // ExecMode 3 disables F6 for every field.
    if (ExecMode == 3) {
      return false;
    }

    if (CurrentField == txtkaricodetekiyo | CurrentField == txtkashicodetekiyo) {
      // 摘要コードのフィールドの場合は、 使用不可
      return false;
    } else if (CurrentField == txtkaritorihiki | CurrentField == txtkashitorihiki) {
      // An editable partner field needs an account on the same line. If the account uses
      // departments on the voucher date, a department must be entered as well. A non-editable
      // field always allows F6.
      if (((CAcText) getCurrentCompo()).getAcEditable()) {
        CKamokuRec kamokuRef = null;
        CBumonRec bumonRef = null;
        if (CurrentField == txtkaritorihiki) {
          kamokuRef = (CKamokuRec) txtkarikamoku[CurrentIndex].getRefRec();
          bumonRef = (CBumonRec) txtkaribumon[CurrentIndex].getRefRec();
        } else {
          kamokuRef = (CKamokuRec) txtkashikamoku[CurrentIndex].getRefRec();
          bumonRef = (CBumonRec) txtkashibumon[CurrentIndex].getRefRec();
        }
        if (kamokuRef != null) {
          if (!kamokuRef.hasBumon(getDateRecFromtxtDendt())) {
            // 勘定科目に部門管理が無い
            return CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
          } else if (bumonRef != null) {
            // 勘定科目に部門があって、部門が入力済
            return CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
          }
        }
        return false;
      } else {
        return true;
      }
    } else if (CurrentField == txtkaritekiyo | CurrentField == txtkashitekiyo) {
      if (((CAcText) getCurrentCompo()).getAcEditable()) {
        return CAcMenuFrm.canUseIkkenToroku_Tekiyo(IkkenTorokuFlg);
      }
      return true;
    } else if (CurrentField == txtkarihkamoku | CurrentField == txtkashihkamoku) {
      if (((CAcText) getCurrentCompo()).getAcEditable()) {
        return CAcMenuFrm.canUseIkkenToroku_Hojo(IkkenTorokuFlg);
      }
      return true;
    }
    return true;
  }

  /**
   * 付箋の利用可否を判断<br>
   * <br>
   * 
   * @return 利用可否
   */
  protected boolean islocalF11enabled() {
    // Only detail rows have an index of 0 or more, so sticky notes are never offered on header
    // fields.
    return CurrentIndex >= 0;
  }

  /**
   * 指定行の切り取りの可否を判断<br>
   * <br>
   * 
   * @param recNo
   * @return 切り取りの可否
   */
  protected boolean canTrimLine(int recNo) {
    if (RecMode == 3) {
      return false;
    }
    return true;
  }

  /**
   * 伝票の登録元に入力元10が含まれるかを返します。<br>
   * 
   * <pre>
   * ＜使用する変数＞
   * 		CDenpyoRec Denpyo;		処理中の伝票データ
   * </pre>
   * 
   * @return 登録元に入力元10が含まれる場合true
   */
  protected boolean motoDenpyoEnabled() {
    if (Denpyo != null) {
      CDenpyoLink link = Denpyo.getSource();
      if (link != null) {
        // Only input source 10 enables the source voucher.
        if (link.hasNyuryokumoto(10)) {
          return true;
        }
      }
    }
    return false;
  }

  // 登録元伝票が OCR取引登録 or パスバンク取込で、その機能が使用可能な場合はtrue
  protected boolean isViewEnabled() {
    // Sub-code 27 also needs the OCR permission and 28 the bank import permission of the login.
    if (Denpyo == null)
      return false;
    else
      return ((Denpyo.getChoboSubCD() == 27 
    		  && CLoginInfo.getLoginInfo().getCanUseOcr() )
              || (Denpyo.getChoboSubCD() == 28 
            		  && CLoginInfo.getLoginInfo().getCanUsePassBank()));
  }
  /**
   * *****************************************************
   * 現在選択された伝票を一覧中の何枚目になっているかを表示します。<br>
   * 
   * <pre>
   * 使用する変数：Bunshi,Bunbo,ExecMode
   * </pre>
   */
  protected void dispDenpyoMaisu() {
    // In ExecMode 1 the counter is hidden entirely.
    lblBunsi.setText((ExecMode == 1) ? "" : Bunshi);
    lblBunbo.setText((ExecMode == 1) ? "" : String.valueOf(Bunbo));
    lblSen.setText((ExecMode == 1) ? "" :"-------");
  }
}
