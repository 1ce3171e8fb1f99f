package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CSelInfo;
import AcData.CShiwake;

import CmData.CAcException;
import CmData.CCmSelInfo;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.CSjis;
import CmData.CXmlIO;

import CmEntry.CMojiSizeControl;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Vector;
import javax.swing.JComponent;
import javax.swing.JScrollBar;

public class CDenpyoTanshikiFrm extends CSyreLiaFrm2 {
  //データモジュール用インスタンスの取得
  protected CDenpyoArray MyArray;

  //画面の表示明細数
  protected int MaxMeisai = 11;

  /**
   * Period bounds used when parsing short dates in the date filter.
   */
  protected CDateRec HeaderSttDate;
  protected CDateRec HeaderEndDate;
  
  protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

  //明細検索結果絞込のCSelInfo
  protected CCmSelInfo DetailsSelInfo = null;

  //伝票日付の選択モード（-1: なし）
  private int SelDateMode = -1;

  //保存データの復元用
  private CDenpyoArray.CDenpyoRecTanshiki[] SavedDenpyoRecs;
  private CCmSelInfo SavedSelInfo;
  private CCmSelInfo SavedDetailsSelInfo;

  //フォーカスのあった明細とインデックス
  private CDenpyoArray.CDenpyoRecTanshiki mFocusedTanshiki;
  private int mFocusedScrIndex;
  private Object mFocusedField;

  //フォーカス移動先の先頭インデックスと画面インデックス
  //（先頭インデックスが Integer.MAX_VALUE の場合は移動なし）
  private int mFocusingTopIndex;
  private int mFocusingScrIndex;
  
  //直前のカレント行と項目
  private int myPreCurrentIndex = -1;
  private Object myPreCurrentField = null;

  CAcText txtSttdendt = new CAcText();
  CAcText txtEnddendt = new CAcText();
  
  CAcToggleButton tgbKensaku = new CAcToggleButton();
  CAcButton btnKoushin = new CAcButton();

  //各コンポーネント配列
  CAcButton[] btnfusen = new CAcButton[MaxMeisai];
  CAcText[] txtdenno = new CAcText[MaxMeisai];
  CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
  CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];
  CAcKingakuText[] txtzeigaku = new CAcKingakuText[MaxMeisai];
  CAcRefText[] txtcodetekiyo = new CAcRefText[MaxMeisai];
  CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
  /**
   * The element type depends on isTorihikiZanKanri(), which runs during field initialization,
   * before the constructor body. When it is false the array is a CAcTekiyoText[], so storing a
   * plain CAcRefText in it throws ArrayStoreException.
   */
  CAcRefText[] txtkaritorihiki = (isTorihikiZanKanri()) ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
  CAcRefText[] txtkashitorihiki = (isTorihikiZanKanri()) ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
  JScrollBar jScrollBar1 = new JScrollBar();

  //スクイーズフィールド
  CAcRefText txtSquDendt = new CAcRefText();
  CAcFilteringText txtSquDenno = new CAcFilteringText(1);
  //借方
  CAcRefText txtSquKariKamoku = new CAcRefText(true);
  CAcRefText txtSquKariHKamoku = new CAcRefText();
  CAcRefText txtSquKariBumon = new CAcRefText();
  CAcRefText txtSquKariTorihiki = (isTorihikiZanKanri()) ? new CAcRefText() : new CAcTekiyoText(1);
  //貸方
  CAcRefText txtSquKashiKamoku = new CAcRefText(true);
  CAcRefText txtSquKashiHKamoku = new CAcRefText();
  CAcRefText txtSquKashiBumon = new CAcRefText();
  CAcRefText txtSquKashiTorihiki = (isTorihikiZanKanri()) ? new CAcRefText() : new CAcTekiyoText(1);
  //
  CAcTekiyoText txtSquTekiyo = new CAcTekiyoText(2);
  
  CAcRefText txtSquZeikbn = new CAcRefText();
  CAcKingakuText txtSquKingaku = new CAcKingakuText();
  CAcKingakuText txtSquShohizei = new CAcKingakuText();

  //スクイーズ条件
  CDenpyoArray.CDenpyoRecTanshiki.CSqueezeTanshiki SqueezeTanshiki;

  // 月度情報配列
  private CRefArray GatsudoArrayAll = null;

  /************************************************************************
  * getDefZeikbnID()                                                        *
  * 勘定科目・補助科目から既定の消費税区分IDを取得する                    *
  * 補助科目があればその消費税区分を、無ければ勘定科目の消費税区分を返す。*
  ************************************************************************/
  private static String getDefZeikbnID(CKamokuRec kmk, CHojokamokuRec hkmk, CDateRec latest_date) {

    if (kmk == null) return "";
    if (hkmk == null) {
      return (kmk.hasZeikbn(latest_date)) ? "" : kmk.ZeiKbnID;
    }
    // The sub-account's tax class wins; an empty or null one falls back to the account's.
    String zeikbnid = hkmk.getZeikbnID(kmk);
    if (zeikbnid == null || zeikbnid.equals(""))
      zeikbnid = kmk.ZeiKbnID;
    return zeikbnid;
  }

  protected boolean isWidesize() {
    return true;
  }

  private void checkClearBzTorihiki(SyreLiaEvent e, boolean karikashi, CShiwake shiwake, CShiwake meisaimodel) {
    CAcRefText torihiki, kmk, hkmk;
    Object torihikimodel = null, hokamodel = null, torihikizankanrikbn = null;
    if (karikashi) {
      torihiki = txtkaritorihiki[e.Index];
      kmk = txtkarikamoku[e.Index];
      hkmk = txtkarihkamoku[e.Index];
    }
    else {
      torihiki = txtkashitorihiki[e.Index];
      kmk = txtkashikamoku[e.Index];
      hkmk = txtkashihkamoku[e.Index];
    }
    CKamokuRec krec = (CKamokuRec)kmk.getRefRec();
    CHojokamokuRec hrec = (CHojokamokuRec)hkmk.getRefRec();
    
    // Editability is reset first, so a field locked for an earlier account becomes editable again
    // when the new account has a business partner.
    torihiki.setAcEditable(true);
    if (!hasTorihiki(krec, hrec)) {
      //取引先を持たない科目なら取引先をクリアして編集不可にする
      torihiki.setText("");
      torihiki.setRefRec(null);
      shiwake.BzTorihikiID = "";
      shiwake.BzTorihiki = null;
      shiwake.BzTorihikiText = "";
      torihiki.setAcEditable(false);
    }
    
  }

  private CRefRec getGatsudoRefRec(CDateRec date) {
    // The month table is built once, covering MeisaiKaishi through the end of NyuryokuKano. Later
    // changes to NendoInfo do not rebuild it.
    if (GatsudoArrayAll == null) {
      CDateRange dr = new CDateRange(NendoInfo.MeisaiKaishi, NendoInfo.NyuryokuKano.getEnd());
      GatsudoArrayAll = NendoInfo.getGatsudoArray(
              dr,
              true);
    }

    int idx = GatsudoArrayAll.indexOf(date);
    // Returns null for dates outside that table.
    if (idx >= 0)
      return GatsudoArrayAll.get(idx);
    else
      return null;
  }

  protected CDateRec getDateRecFromtxtDendt() {
    CAcNendoInfo.CGatudoRec group =
            (CAcNendoInfo.CGatudoRec) txtdendt[CurrentIndex].getRefRec();
    if (group != null)
      return group.m_date;
    else
      return (new CDateRec(txtdendt[CurrentIndex].getText()));
  }

  public static CDateTime hasSavedXml(CLoginInfo login) throws CAcException {
    return CDenpyoArray.getSavedXmlTime(login, 3);
  }

  /**
   * Returns 0 when nothing is saved, 1 when every saved row has status 3, 2 when modified or
   * deleted rows are mixed in, and -1 after showing a read error. On 0 and -1 all Saved* fields
   * are reset to null.
   */
  private int readyFukugen() {
    CDenpyoArray temp;
    CXmlIO[] xmlArray;
    try {
      temp = MyArray;
      // The kind 3 must match the one used in hasSavedXml.
      xmlArray = (CXmlIO[])CDenpyoArray.readSavedXml(
                 CLoginInfo.getLoginInfo(), 3);
      if (xmlArray == null) {
        SavedSelInfo = null;
        SavedDetailsSelInfo = null;
        SavedDenpyoRecs = null;
        return 0;
      }

      // 保存内容を分別
      Vector list = new Vector();
      boolean isAllNew = true;
      for (int i = 0; i < xmlArray.length; i++) {
        // Element 0 is always the search condition. Element 1 is the detail filter only if it is a
        // CSelInfo; otherwise it is handled as a row like every later element.
        if (i == 0) {
          // SelInfo
          SavedSelInfo = (CSelInfo)xmlArray[i];
        }
        else if (i == 1 && (xmlArray[i] instanceof CSelInfo)) {
          // DetailSelInfo
          SavedDetailsSelInfo = (CSelInfo)xmlArray[i];
        }
        else {
          CDenpyoArray.CDenpyoRecTanshiki savedRec =
                  (CDenpyoArray.CDenpyoRecTanshiki)xmlArray[i];
          // 明細部再編成
          CDenpyoLine savedLine = (CDenpyoLine)(savedRec.Meisai.get(0));
          // The first Meisai line becomes DenLine before setup(), so setup sees the rebuilt line.
          savedRec.DenLine = savedLine;
          savedRec.setup();
          // 全て新規かどうかをチェック
          list.add(savedRec);
          if (savedRec.getStatus() != 3) isAllNew = false;
        }
      }

      SavedDenpyoRecs = (CDenpyoArray.CDenpyoRecTanshiki[])list.toArray(
                        new CDenpyoArray.CDenpyoRecTanshiki[list.size()]);
      // 全て新規だったら１、
      // 修正/削除が混じっていたら２を返す
      return ((isAllNew) ? 1 : 2);

    }
    catch (CAcException ex) {
      CMsgBox.show(this, ex);
      SavedSelInfo = null;
      SavedDetailsSelInfo = null;
      SavedDenpyoRecs = null;
      return -1;
    }
  }

  /**
   * Call only after readyFukugen returned 1 or 2, because SavedDenpyoRecs is read without a null
   * check. Returns 1 when input is disabled (only the headers are restored), otherwise 0.
   */
  private int doFukugen(boolean isAllNew) {

    // 検索条件と明細絞込み条件を復元
    this.setHeaderFromSelInfo((CSelInfo)SavedSelInfo);
    this.setHeaderFromDetailSelInfo((CSelInfo)SavedDetailsSelInfo);
    setNyuryokuBtnEnabled();
    if (!isNyuryokuEnabled()) {
      // 入力不可のため参照のみ
      return 1;
    }
    // select date mode
    SelDateMode = 30;

    if (isAllNew) {
      // 追加で開始
      btnTsuika_entered();
    }
    else {
      // 伝票データ取得
      dispData(2, btnKoushin);
    }

    // 伝票行復元
    for (int i = 0; i < SavedDenpyoRecs.length; ++i) {
      CDenpyoArray.CDenpyoRecTanshiki rec = (CDenpyoArray.CDenpyoRecTanshiki)SavedDenpyoRecs[i];
      switch (rec.getStatus()) {
        // Status 3 (new) rows are inserted at the position getIndex gives for their slip date.
        case 3:
          int index = MyArray.getIndex(rec.DenDate);
          MyArray.add(index, rec);
          break;

        // Status 4 (modified) replaces date, entry and both sides only when the current record
        // still exists with status 2. Integer.MIN_VALUE from getIndex means the slip was not
        // found.
        case 4:
          index = MyArray.getIndex(rec.DenpyoCD);
          if (index != Integer.MIN_VALUE) {
            CDenpyoArray.CDenpyoRecTanshiki rec2 = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(index);
            // 該当レコードが存在する場合のみ置き換え
            if (rec2 != null && rec2.getStatus() == 2) {
              // 伝票日付も復元対象
              rec2.DenDate = rec.DenDate;
              rec2.TanshikiShiwake = rec.TanshikiShiwake;
              rec2.DenLine.Karikata = rec.DenLine.Karikata;
              rec2.DenLine.Kashikata = rec.DenLine.Kashikata;
              MyArray.update(index);
            }
          }
          break;

        // Status 5 removes the row only under the same condition as status 4.
        case 5:
          int idx = MyArray.getIndex(rec.DenpyoCD);
          if (idx != Integer.MIN_VALUE) {
            CDenpyoRec rec2 = MyArray.getDenpyoRec(idx);
            // 該当レコードが存在する場合のみ削除
            if (rec2 != null && rec2.getStatus() == 2) {
              MyArray.remove(idx);
            }
          }
          break;
        default:
          break;
      } // end switch
    } // end for

    // 先頭行を表示
    this.dispContents(MyArray.getMinIndex());
    // 非保存状態へ
    setModified(true);

    return 0;
  }

  protected void setHeaderFromSelInfo(CSelInfo selinfo) {
    // A null condition or one without a date leaves the header dates unchanged.
    if (selinfo == null) return;
    CSelDate period = selinfo.getSelDate();
    if (period == null) return;
    txtSttdendt.setText(period.getStart().format());
    txtEnddendt.setText(period.getEnd().format());
    HeaderSttDate = period.getStart();
    HeaderEndDate = period.getEnd();
    setInfoOfAcNendo(true);
  }

  private void setHeaderFromDetailSelInfo(CSelInfo selinfo) {
    // The search toggle mirrors whether a detail filter is present.
    if (selinfo == null) {
      DetailsSelInfo = null;
      tgbKensaku.setSelected(false);
    }
    else {
      DetailsSelInfo = selinfo;
      tgbKensaku.setSelected(true);
    }
  }

  @Override
  public void setImeModeOfFields(CEntryCommonSetting s) {
    s.setImeMode(3, txtkarikamoku);
    s.setImeMode(4, txtkarihkamoku);
    s.setImeMode(5, txtkaribumon);
    s.setImeMode(2, txtkaritorihiki);
    s.setImeMode(3, txtkashikamoku);
    s.setImeMode(4, txtkashihkamoku);
    s.setImeMode(5, txtkashibumon);
    s.setImeMode(2, txtkashitorihiki);
    s.setImeMode(6, txtzeikbn);
    s.setImeMode(1, txttekiyo);
  }

  @Override
  public void setCodeDispChanged(boolean to_code) {
    // Only account, sub-account and department fields switch between code and name display.
    for (int i = 0; i < MaxMeisai; ++i) {
      txtkarikamoku[i].setCodeDisp(to_code);
      txtkashikamoku[i].setCodeDisp(to_code);
      txtkarihkamoku[i].setCodeDisp(to_code);
      txtkashihkamoku[i].setCodeDisp(to_code);
      txtkaribumon[i].setCodeDisp(to_code);
      txtkashibumon[i].setCodeDisp(to_code);
    }
  }

  /**
   * Walks backward from start_index for the row with the same DenpyoCD and GyoNo as tc. Returns
   * null if no position or no row at all. On a match it returns {MAX_VALUE, match, top}; otherwise
   * it returns {earliest row walked, MAX_VALUE, MAX_VALUE}.
   */
  private int[] searchforward(int start_index, CDenpyoArray.CDenpyoRecTanshiki tc, boolean contain_top) {
    int[] result = null;
    CDenpyoArray.CDenpyoRecTanshiki rec = null, r, previous = null, top = null;

    // 伝票データモデルのindexを追う
    CDenpyoArray.Position p = MyArray.getPosition(start_index);
    if (p == null) return null;

    // 該当行が見つかったか
    boolean isBelow = false;
    boolean isAlreadyTop = false;

    // 前の明細へ向かって該当行を探す
    while (true) {
      if (contain_top && !isAlreadyTop) {
        // 開始行自身も対象にする
        r = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(start_index);
        isAlreadyTop = true;
      }
      else {
        r = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getPrevious(p);
      }
      if (r == null) {
        break; // while
      }

      if (r.DenpyoCD != tc.DenpyoCD || r.DenLine.GyoNo != tc.DenLine.GyoNo) {
        // rec keeps the last row visited, so on a miss it ends as the earliest row reached.
        rec = r;
        // 伝票コードまたは行番号が一致しないため、さらに前を見る
        continue;
      }

      // 該当行を発見
      isBelow = true;
      rec = r;
      top = r;
      previous = r;
      if (mFocusedScrIndex > 0) {
        try {
          // １００ミリ秒間現在のスレッドを停止する
          java.lang.Thread.sleep(100);
        }
        catch (java.lang.Exception ignoring) {
        }
        // 画面インデックス分だけ前へ戻り、表示先頭を求める
        for (int j = 0; j < mFocusedScrIndex; ++j) {
          r = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getPrevious(p);
          if (r == null) break;
          top = r;
        }

      }

      break; // while
    }

    if (rec != null) {
      // 該当行あり: {MAX_VALUE, 該当行, 表示先頭}
      // 該当行なし: {最後に見た行, MAX_VALUE, MAX_VALUE}
      result = (isBelow) ?
               new int[] { Integer.MAX_VALUE, MyArray.indexOf(rec), MyArray.indexOf(top) } :
               new int[] { MyArray.indexOf(rec), Integer.MAX_VALUE, Integer.MAX_VALUE };
    }

    return result;
  }

  private void clearFocusedLine() {
    mFocusedTanshiki = null;
    mFocusedScrIndex = -1;
    mFocusedField = null;
  }

  private void beforeDispDataByModified() {
    if (IsHyoji) {
      // 明細が表示されている
      if (myPreCurrentIndex >= 0) {
        // myPreCurrentIndex は0ベースの indexで来る
        mFocusedTanshiki = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(TopIndex[Bodysu] + myPreCurrentIndex);
        mFocusedScrIndex = myPreCurrentIndex;
        mFocusedField = myPreCurrentField;

      }
      else {
        CDenpyoArray.CDenpyoRecTanshiki r = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(TopIndex[Bodysu]);
        mFocusedTanshiki = r;
        mFocusedScrIndex = 0;
        // With no previous current row, focus goes to the date field of the first visible row.
        mFocusedField = txtdendt;
      }
    }
    else {
      clearFocusedLine();
    }

  }

  private JComponent afterDispDataByModified(JComponent nextFocused) {
    if (!IsHyoji) return nextFocused; // 明細非表示
    if (mFocusingTopIndex != Integer.MAX_VALUE) {
      // 伝票行が存在する場合
      dispContents(mFocusingTopIndex); // スタート行指定
      // mFocusedField must hold a component array such as txtdendt, indexed by the screen row.
      nextFocused = ((JComponent[])mFocusedField)[mFocusingScrIndex];
    }

    return nextFocused;
  }

  protected JComponent getFirstCompo() {
    // 月度ボタンへフォーカス
    setFocusGatsudoBtn();
    return null;
  }

  void meiMojiSizeNormal_actionPerformed(ActionEvent e) {
    changeMojiSize(CMojiSizeControl.SIZE_NORMAL, true);
  }

  void meiMojiSizeLarge_actionPerformed(ActionEvent e) {
    changeMojiSize(CMojiSizeControl.SIZE_LARGE, true);
  }

  protected void prepareMojiResizeComponent() {
    Font largeFont = CAcConstant.FONT_LARGE;
    prepareMojiResizeComponent(null, btnfusen, -1);

    prepareMojiResizeComponent(largeFont, txtdendt, 1);
    prepareMojiResizeComponent(largeFont, txtkarikamoku, 1);
    prepareMojiResizeComponent(largeFont, txtkarihkamoku, 1);

    prepareMojiResizeComponent(largeFont, txtkashikamoku, 1);
    prepareMojiResizeComponent(largeFont, txtkashihkamoku, 1);
    prepareMojiResizeComponent(largeFont, txtzeikbn, 1);
    prepareMojiResizeComponent(largeFont, txtkingaku, 1);
    prepareMojiResizeComponent(largeFont, txtzeigaku, 1);

    prepareMojiResizeComponent(largeFont, txtdenno, 2);
    prepareMojiResizeComponent(largeFont, txtkaribumon, 2);
    prepareMojiResizeComponent(largeFont, txtkaritorihiki, 2);
    prepareMojiResizeComponent(largeFont, txtkashibumon, 2);
    prepareMojiResizeComponent(largeFont, txtkashitorihiki, 2);
    prepareMojiResizeComponent(largeFont, txtcodetekiyo, 2);
    prepareMojiResizeComponent(largeFont, txttekiyo, 2);
  }

  @Override
  protected void resetMojiSizeForAp(byte size) {
    setUseBodyComponent(size, btnfusen);

    setUseBodyComponent(size, txtdendt);
    setUseBodyComponent(size, txtkarikamoku);
    setUseBodyComponent(size, txtkarihkamoku);
    setUseBodyComponent(size, txtkashikamoku);
    setUseBodyComponent(size, txtkashihkamoku);
    setUseBodyComponent(size, txtzeikbn);
    setUseBodyComponent(size, txtkingaku);
    setUseBodyComponent(size, txtzeigaku);

    setUseBodyComponent(size, txtdenno);
    setUseBodyComponent(size, txtkaribumon);
    setUseBodyComponent(size, txtkaritorihiki);
    setUseBodyComponent(size, txtkashibumon);
    setUseBodyComponent(size, txtkashitorihiki);
    setUseBodyComponent(size, txttekiyo);
  }

  protected void setMaxMeisaiForAp(int fontSize, int meisaiSu) {
    MaxMeisai = meisaiSu;
  }

  protected JScrollBar getScrollBarForAp(int kind) {
    return jScrollBar1;
  }

  protected int getMinDataIndex(int conditionSu) {
    if (MyArray == null) return 0;
    return MyArray.getMinIndex();
  }

  protected int getMaxDataIndex(int conditionSu) {
    if (MyArray == null) return 0;
    // One less than getMaxIndex(). Both bounds are 0 while MyArray is null.
    return MyArray.getMaxIndex() - 1;
    
  }
  
  protected void changeMojiSize(byte size, boolean lookSquFld) {
    changeMojiSize(0, size, lookSquFld);
  }

  /****************************************************************************
  * boolean squeezeField(Object)                                              *
  * 機能: 個々のフィールドからスクイーズする                                  *
  * スクイーズ条件を満たさないときはfalseを返す                               *
  ***************************************************************************/
  private boolean squeezeField(Object field) {
    // Fields not listed here pass.
    boolean accept = true;

    if (field == txtSquDendt) {
      // 伝票日付
      accept = squeezeDendt();
    } else if (field == txtSquDenno) {
      // 伝票No.
      accept = squeezeDenno();
    } else if (field == txtSquKariKamoku) {
      // 借方勘定科目
      accept = squeezeKamoku(true);
    } else if (field == txtSquKashiKamoku) {
      // 貸方勘定科目
      accept = squeezeKamoku(false);
    } else if (field == txtSquKariHKamoku) {
      // 借方補助科目
      accept = squeezeHKamoku(true);
    } else if (field == txtSquKashiHKamoku) {
      // 貸方補助科目
      accept = squeezeHKamoku(false);
    } else if (field == txtSquKariBumon) {
      // 借方部門
      accept = squeezeBumon(true);
    } else if (field == txtSquKashiBumon) {
      // 貸方部門
      accept = squeezeBumon(false);
    } else if (field == txtSquKariTorihiki) {
      // 借方取引先
      accept = squeezeTorihikisaki(true);
    } else if (field == txtSquKashiTorihiki) {
      // 貸方取引先
      accept = squeezeTorihikisaki(false);
    } else if (field == txtSquTekiyo) {
      // 摘要
      accept = squeezeTekiyo();
    } else if (field == txtSquZeikbn) {
      // 税区分
      accept = squeezeZeikbn();
    } else if (field == txtSquKingaku) {
      // 金額
      accept = squeezeSquKingaku();
    } else if (field == txtSquShohizei) {
      // 消費税
      accept = squeezeSquShohizei();
    }

    return accept;
  }

  // 伝票日付からスクイーズする
  private boolean squeezeDendt() {
    
    //伝票日付チェック
    if(txtSquDendt.getText()==null || CSjis.AcTrim(txtSquDendt.getText()).equals("")) {
        txtSquDendt.setText("");
        SqueezeTanshiki.DenDate=null;
    }
    else {
        // The date is parsed against the header period and stored in the condition even when
        // invalid. The field is reformatted, and false is returned after the error message is
        // shown.
        CDateRec date = new CDateRec(txtSquDendt.getText(),HeaderSttDate,HeaderEndDate);
        SqueezeTanshiki.DenDate=date;
        txtSquDendt.setText(date.format());
        if (date.checkDate() != 0) {
          setErrMsgLabel(txtSquDendt, CMessages.getMessage(3));
            return false;
        }
    }
    return true;
  }

  // 伝票No.からスクイーズする
  private boolean squeezeDenno() {
    String inputSlip = txtSquDenno.getText();
    // input no exists
    if (inputSlip == null || inputSlip.trim().equals("")) {
      SqueezeTanshiki.DenNo = 0;
    } 
    else {
      try {
        SqueezeTanshiki.DenNo = Long.parseLong(inputSlip);
      } 
      catch (NumberFormatException nfe) {
        // no meaning number
        SqueezeTanshiki.DenNo = 0;
      }
    }

    // no text display for 0
    if (SqueezeTanshiki.DenNo == 0) {
      txtSquDenno.setText("");
    }
    return true;
  }

}
