/*
 * Implements a cash-book style entry screen on top of CSyreLiaFrm2: each detail row is a set of
 * widgets held in parallel arrays of length MaxMeisai, and a single row of "Squ" fields is used
 * while SqueeZing is on. When a Squ field gains focus, onFocusGetSqueezeField reloads the matching
 * master table from CRefTables and attaches it as a popup list. setPopupForSqueezeField then opens
 * that list, or for the counterpart account opens a tree dialog. The F5 handler flips between the
 * two modes. makeCMstArray turns bank-inserted lines into new CMoneyLookMeisaiHenkanMst records in
 * MyCMstArray, which readMyCMstArrayfromSvr fills from the server. Each new record's search tekiyo
 * comes from the DenNo-keyed text saved by setBeforeTekiyo, so that snapshot must be taken before
 * makeCMstArray runs.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;
import AcData.CChoboLine;
import AcData.CChoboLineArray;
import AcData.CFusenRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.MstRec.CMoneyLookMeisaiHenkanMst;

import AcMenu.CAcMenuFrm;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;

import CmMenu.CCmMenuFrm;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CChoboFrm2 extends CSyreLiaFrm2 {
  /**
   * Class name that showBankMeisai passes to runPgWithParameters to start that screen.
   */
  private String className = "AcMst.CMstMoneyLookMeisaiHenkanFrm";
  protected CChoboLineArray MyArray;    // メイン使用データ

  protected CMstArray MyCMstArray;

  /**
   * Computed during field initialisation and declared above every per-row array, so all of those
   * arrays get this length; valid row indexes are 0 to MaxMeisai-1.
   */
  protected int MaxMeisai = getMaxMeisai();
  /**
   * When not null, it is cast to CRefRec and its ID selects which sub-accounts the self
   * sub-account popup offers; when null, no popup is built for that field.
   */
  protected Object HeaderKamoku;        //ヘッダの科目

  /**
   * Maps DenNo to the counterpart tekiyo text as it stood when setBeforeTekiyo last ran; null
   * texts are stored as "".
   */
  private HashMap<Long, String> beforeTekiyo = new HashMap<Long, String>();

  //パネル レイアウトマネージャ
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();

  /*** 明細部    ***/
  CAcButton[] btnfusen = new CAcButton[MaxMeisai];             //付箋ボタン
  CAcButton[] btndenno = new CAcButton[MaxMeisai];             //伝票番号
  CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];           //伝票日付
  CAcRefText[] txtjihkamoku = new CAcRefText[MaxMeisai];       //自己科目(補助)
  CAcRefText[] txtjibumon = new CAcRefText[MaxMeisai];         //自己部門
  CAcTekiyoText[] txtjitekiyo = new CAcTekiyoText[MaxMeisai];  //自己摘要
  CAcRefText[] txtjizeikbn = new CAcRefText[MaxMeisai];        //自己税区分
  CAcRefText[] txtaitkamoku = new CAcRefText[MaxMeisai];       //相手科目
  CAcRefText[] txtaithkamoku = new CAcRefText[MaxMeisai];      //相手補助科目
  CAcRefText[] txtaitbumon = new CAcRefText[MaxMeisai];        //相手部門
  CAcTekiyoText[] txtaittekiyo = new CAcTekiyoText[MaxMeisai]; //相手摘要
  CAcRefText[] txtaitzeikbn = new CAcRefText[MaxMeisai];       //相手税区分
  CAcKingakuText[] txtnyukn = new CAcKingakuText[MaxMeisai];   //入金
  CAcKingakuText[] txtnyuzeikn = new CAcKingakuText[MaxMeisai]; //入金-消費税
  CAcKingakuText[] txtshukn = new CAcKingakuText[MaxMeisai];   //出金
  CAcKingakuText[] txtshuzeikn = new CAcKingakuText[MaxMeisai]; //出金-消費税
  CAcKingakuText[] txtzankn = new CAcKingakuText[MaxMeisai];   //残高
  /**
   * When isTorihikiZankanri is false the runtime array is CAcTekiyoText[], so every element stored
   * into it later must be a CAcTekiyoText, or Java throws ArrayStoreException.
   */
  CAcRefText[] txtjitorihiki = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];   //自己取引先
  CAcRefText[] txtaittorihiki = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai]; //相手取引先

  //非表示項目
  CAcText[] txtdummy1 = new CAcText[MaxMeisai];  //自己-部門
  CAcText[] txtdummy2 = new CAcText[MaxMeisai];  //自己-摘要
  CAcText[] txtdummy3 = new CAcText[MaxMeisai];  //自己-消費税
  CAcText[] txtdummy4 = new CAcText[MaxMeisai];  //相手-部門


  /**
   * Supplies the useSonotaHojo and useSonotaBumon switches that decide whether "Sonota" entries
   * are offered in the popups.
   */
  CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();

  /*** 手書き  ***/
  CAcToggleButton btnSquFusen = new CAcToggleButton();
  CAcRefText txtSquDendt = new CAcRefText();
  CAcRefText txtSquAitKamoku = new CAcRefText(true);
  CAcRefText txtSquAitHkamoku = new CAcRefText();
  CAcRefText txtSquAitBumon = new CAcRefText();
  CAcTekiyoText txtSquJiTekiyo = new CAcTekiyoText(2);
  CAcTekiyoText txtSquAitTekiyo = new CAcTekiyoText(2);
  CAcRefText txtSquJiZeikbn = new CAcRefText();
  CAcRefText txtSquAitZeikbn = new CAcRefText();
  CAcRefText txtSquJiBumon = new CAcRefText();
  CAcRefText txtSquJiHkamoku = new CAcRefText();
  /**
   * Same type choice as the per-row trading-partner arrays, applied to the single Squ fields.
   */
  CAcRefText txtSquJiTorihiki = isTorihikiZankanri ? new CAcRefText() : new CAcTekiyoText(1);
  CAcRefText txtSquAitTorihiki = isTorihikiZankanri ? new CAcRefText() : new CAcTekiyoText(1);

  /*** 手書き、明細間コピー用オブジェクト ***/
  CChoboLine.CSqueezeChoboLine SqueezeChoboLine;

  /*** 手書き時表示用配列・表示フラグ ***/
  int cntRead; //現在読み込んでいる配列カウンタ
  CRefArray SquKamokuArray; //手書き用科目マスタ
  CRefArray SquHojoArray; //手書き用補助科目マスタ
  CRefArray SquInpBumonArray; //手書き用入力部門マスタ
  CRefArray SquBzTorihikiArray; //手書き用BZ取引先マスタ
  CRefArray SquZeikbnArray; //手書き用税区分マスタ
  CRefArray SquTekiyoArray; //手書き用摘要マスタ

  /**
   * Built only by onFocusGetSqueezeField and shared by each self/counterpart pair, so the list a
   * field pops up is whichever one was built most recently for that kind of field.
   */
  CPopupRefSortList SquPopupListKamoku;
  CPopupRefSortList SquPopupListHKamoku;
  CPopupRefSortList SquPopupListBumon;
  CPopupRefSortList SquPopupListTekiyo;
  CPopupRefSortList SquPopupListZeikbn;
  CPopupRefSortList SquPopupListTorihiki;

  //手書きモード中かどうか
  protected boolean SqueeZing = false;

  /**
   * Chooses a branch by comparing e.Source by identity. Every branch fetches its master table
   * again on each focus. If the fetched array is null or empty, setPopupList is not called and the
   * field keeps whatever popup list it had before.
   */
  protected void onFocusGetSqueezeField(SyreLiaEvent e) {
    //●フォーカス取得時に呼び出される。ポップアップリストの準備はこのメソッドでおこなう

    if (e.Source == txtSquJiHkamoku) {
      //●自己-補助科目

      //ヘッダの科目存在チェック
      if (HeaderKamoku != null && txtSquJiHkamoku.getAcEditable()) {
        //ヘッダ科目が分かるなら、その補助科目を抽出

        SquHojoArray = CRefTables.getHojokamoku(((CRefRec) HeaderKamoku).ID, MenuFrm.useSonotaHojo());
        // Narrows the sub-accounts to those that the bumon codes in MySumBumonCDs may refer to.
        SquHojoArray = SquHojoArray.canReferByBumon(RefTables, MySumBumonCDs);

        if (SquHojoArray != null && SquHojoArray.size() > 0) {
          SquPopupListHKamoku = new CPopupRefSortList(this, SquHojoArray, null);
          txtSquJiHkamoku.setPopupList(SquPopupListHKamoku);
        }
      }
    } else if (e.Source == txtSquJiBumon || e.Source == txtSquAitBumon) {
      //●自己-部門
      //相手-部門
      //両者ともに部門ポップアップを使用。部門マスタは同じものを共有。

      CAcRefText component = (CAcRefText) e.Source;

      //入力部門は、配列を制御して表示をコントロール
      SquInpBumonArray = getValidInpBumonArray(CRefTables.getInpBumon());        //部門マスタ

      if (SquInpBumonArray != null && SquInpBumonArray.size() > 0) {
        //全件権限ありで「その他」部門を使う場合は追加
        if (InputRestrict.hasAllAuthority() && MenuFrm.useSonotaBumon()) {
          // The "Sonota" department is appended only when the user has all-authority and the menu
          // enables it.
          SquInpBumonArray = SquInpBumonArray.addSonotaInpBumon();
        }

        //2.コンポーネントにセット
        SquPopupListBumon = new CPopupRefSortList(this, SquInpBumonArray, null);
        component.setPopupList(SquPopupListBumon);
      }
    } else if (e.Source == txtSquJiTekiyo || e.Source == txtSquAitTekiyo) {
      //●自己-摘要
      //相手-摘要
      //両者ともに摘要ポップアップを使用。摘要マスタは同じものを共有。

      CAcRefText component = (CAcRefText) e.Source;

      //1.摘要配列を取得
      SquTekiyoArray = CRefTables.getTekiyo(2);

      if (SquTekiyoArray != null && SquTekiyoArray.size() > 0) {
        //2.コンポーネントにセット
        SquPopupListTekiyo = new CPopupRefSortList(this, SquTekiyoArray, null);
        component.setPopupList(SquPopupListTekiyo);
      }
    } else if (e.Source == txtSquJiTorihiki || e.Source == txtSquAitTorihiki) {
      //●自己-取引先
      //相手-取引先
      //両者ともに取引先ポップアップを使用。取引先マスタは同じものを共有。

      CAcRefText component = (CAcRefText) e.Source;
      //1.取引先配列を取得（「その他」付き）
      SquBzTorihikiArray = CRefTables.getBZTorihikisakiWithSonota();
      // The array already includes "Sonota"; here it is narrowed by MySumBumonCDs like the
      // sub-accounts.
      SquBzTorihikiArray = SquBzTorihikiArray.canReferByBumon(RefTables, MySumBumonCDs);

      if (SquBzTorihikiArray != null && SquBzTorihikiArray.size() > 0) {
        //2.コンポーネントにセット
        SquPopupListTorihiki = new CPopupRefSortList(this, SquBzTorihikiArray, null);
        component.setPopupList(SquPopupListTorihiki);
      }
    } else if (e.Source == txtSquJiZeikbn || e.Source == txtSquAitZeikbn) {
      //●自己-税区分
      //相手-税区分
      //両者ともに税区分ポップアップを使用。税区分マスタは同じものを共有。

      CAcRefText component = (CAcRefText) e.Source;

      //1.税区分配列を取得
      SquZeikbnArray = CRefTables.getZeiKbn();

      if (SquZeikbnArray != null && SquZeikbnArray.size() > 0) {
        //2.コンポーネントにセット
        SquPopupListZeikbn = new CPopupRefSortList(this, SquZeikbnArray, null);
        component.setPopupList(SquPopupListZeikbn);
      }
    } else if (e.Source == txtSquAitKamoku) {
      //●相手-科目

      CAcRefText component = (CAcRefText) e.Source;

      SquKamokuArray = CRefTables.getKamoku(); //1.科目配列を取得
      //内部諸口を追加してからセット
      if (SquKamokuArray!=null&&SquKamokuArray.size() > 0){
        // The internal suspense account is appended only after the non-empty check, so it is never
        // the only entry in the list.
        SquKamokuArray.add(CRefTables.getNaibuShokuchi());
        SquPopupListKamoku = new CPopupRefSortList(this, SquKamokuArray, null);
        component.setPopupList(SquPopupListKamoku);
      }
    } else if (e.Source == txtSquAitHkamoku) {
      //●相手-補助科目
      //相手科目が決まっている場合のみ補助科目配列を作成
      if (txtSquAitKamoku.getRefRec() != null && txtSquAitHkamoku.getAcEditable()) {
        // Keyed by the counterpart account currently chosen in txtSquAitKamoku; the date argument
        // is passed as an explicit null CDateRec.
        SquHojoArray = CRefTables.getHojokamoku(txtSquAitKamoku.getRefRec().ID, (CDateRec) null, MenuFrm.useSonotaHojo());
        SquHojoArray = SquHojoArray.canReferByBumon(RefTables, MySumBumonCDs);
        if (SquHojoArray != null && SquHojoArray.size() > 0) {
          SquPopupListHKamoku = new CPopupRefSortList(this, SquHojoArray, null);
          txtSquAitHkamoku.setPopupList(SquPopupListHKamoku);
        }
      }
    }
  }

  /**
   * Focuses the given Squ field and opens its popup only when the shared list for that kind of
   * field exists and the field is editable. For the counterpart account, the list only serves as a
   * gate, and a tree dialog is shown instead.
   */
  protected void setPopupForSqueezeField(Object source) {
    //手書きフィールドにフォーカスをセットし、ポップアップの準備ができていれば即ポップアップ

    if (source == txtSquJiHkamoku || source == txtSquAitHkamoku) {
      //●自己-補助科目
      //相手-補助科目

      CAcRefText component = (CAcRefText) source;
      component.requestFocus(); //フォーカスゲット。即ポップアップ。

      //ポップアップリストの設定ができているならポップアップ
      if (SquPopupListHKamoku != null & component.getAcEditable()) {
        component.popup();
      }
    } else if (source == txtSquJiBumon || source == txtSquAitBumon) {
      //●自己-部門
      //相手-部門
      //両者ともに部門ポップアップを使用。部門マスタは同じものを共有。

      CAcRefText component = (CAcRefText) source;
      component.requestFocus(); //フォーカスゲット。即ポップアップ。

      //ポップアップリストの設定ができているならポップアップ
      if (SquPopupListBumon != null & component.getAcEditable()) {
        component.popup();
      }
    } else if (source == txtSquJiZeikbn || source == txtSquAitZeikbn) {
      //●自己-税区分
      //相手-税区分
      //両者ともに税区分ポップアップを使用。税区分マスタは同じものを共有。

      CAcRefText component = (CAcRefText) source;
      component.requestFocus(); //フォーカスゲット。即ポップアップ。

      //ポップアップリストの設定ができているならポップアップ
      if (SquPopupListZeikbn != null & component.getAcEditable()) {
        component.popup();
      }
    } else if (source == txtSquJiTekiyo || source == txtSquAitTekiyo) {
      //●自己-摘要
      //相手-摘要
      //両者ともに摘要ポップアップを使用。摘要マスタは同じものを共有。

      CAcRefText component = (CAcRefText) source;
      component.requestFocus(); //フォーカスゲット。即ポップアップ。

      //ポップアップリストの設定ができているならポップアップ
      if (SquPopupListTekiyo != null & component.getAcEditable()) {
        component.popup();
      }
    } else if (source == txtSquJiTorihiki || source == txtSquAitTorihiki) {
      //●自己-取引先
      //相手-取引先
      //両者ともに取引先ポップアップを使用。取引先マスタは同じものを共有。

      CAcRefText component = (CAcRefText) source;
      component.requestFocus(); //フォーカスゲット。即ポップアップ。

      //ポップアップリストの設定ができているならポップアップ
      if (SquPopupListTorihiki != null & component.getAcEditable()) {
        component.popup();
      }
    } else if (source == txtSquAitKamoku) {
      //●相手-科目

      //1.フォーカスセット
      txtSquAitKamoku.requestFocus();

      //2.科目ツリーダイアログの表示
      if (SquPopupListKamoku != null & txtSquAitKamoku.getAcEditable()) {
        // Passes a clone of resizer, or null when there is no resizer, and limits the tree to the
        // same bumon codes used for the popups.
        CHKamokuTreeDlg dlg = new CHKamokuTreeDlg(this, txtSquAitKamoku, null,
            resizer == null ? null : (CResizer) resizer.clone());
        dlg.setBumonRestrict(MySumBumonCDs, false);
        CKamokuRec NewKamokuRec;
        CHojokamokuRec NewHojoRec;

        //現在の相手科目を渡す
        dlg.KamokuRec = (CKamokuRec)txtSquAitKamoku.getRefRec();

        dlg.setNeedSonotaHojo(MenuFrm.useSonotaHojo());
        dlg.Show();

        NewKamokuRec = dlg.KamokuRec;
        NewHojoRec = dlg.HojokamokuRec;

        if (NewKamokuRec != null) {
          //変更後の値をViewに再セット
          pnlFG.fakeFocusGain(txtSquAitKamoku);
          txtSquAitKamoku.setAtSetTextByPopup(true);
          txtSquAitKamoku.setText(NewKamokuRec.HyojiMeisho);
          txtSquAitKamoku.setAtSetTextByPopup(false);
          txtSquAitKamoku.setRefRec(NewKamokuRec);
          pnlFG.fakeFocusLost();

        }
        // If a sub-account was picked, focus moves on to that field. Otherwise it returns to the
        // account field, and any sub-account already shown is left as it was.
        if (NewHojoRec != null) {
          //変更後の値をViewに再セット
          pnlFG.fakeFocusGain(txtSquAitHkamoku);
          txtSquAitHkamoku.setAtSetTextByPopup(true);
          txtSquAitHkamoku.setText(NewHojoRec.HyojiMeisho);

          txtSquAitHkamoku.setRefRec(NewHojoRec);

          txtSquAitHkamoku.setAtSetTextByPopup(false);
          pnlFG.fakeFocusLost();

          //相手補助科目に移動
          txtSquAitHkamoku.requestFocus();

        } else {
          //相手科目にフォーカスを戻す
          txtSquAitKamoku.requestFocus();

        }
      }
    }
  }

  @Override
  protected boolean isF5enabled() {
    // F5 can be used only while IsHyoji is true.
    return IsHyoji ? true : false;
  }

  protected void btnF5_actionPerformed(ActionEvent e) {

    clearSelectedLine();        //サーチ再設定で、削除済みのsourceがまだ選択中かも

    //表示切替
    initSqueeze(!SqueeZing);

    //手書きの設定
    if (SqueeZing) {
      // The branches test SqueeZing after initSqueeze has run. In squeeze mode the body is redrawn
      // from TopIndex[Bodysu]; otherwise squeeze(true) refreshes, and focus goes to the Squ date
      // or the first row's date.
      dispContents(TopIndex[Bodysu]);
    } else {
      squeeze(true);
    }

    //フォーカスの移動
    if (SqueeZing) {
      txtSquDendt.requestFocus();
    } else {
      txtdendt[0].requestFocus();
    }
  }

  /**
   * row must lie in 0 to MaxMeisai-1 and its widgets must already be created. All 23 widgets of
   * the row, including the hidden dummies, change together.
   */
  protected void setVisibleMeisai(int row, boolean tf) {
    //●明細部分を表示または非表示に制御するメソッド
    //引数:row = 明細パネルのインデックス; tf = 表示\非表示

    btnfusen[row].setVisible(tf);
    txtdendt[row].setVisible(tf);
    btndenno[row].setVisible(tf);
    txtjihkamoku[row].setVisible(tf);
    txtjibumon[row].setVisible(tf);
    txtjitekiyo[row].setVisible(tf);
    txtjizeikbn[row].setVisible(tf);
    txtaitkamoku[row].setVisible(tf);
    txtaithkamoku[row].setVisible(tf);
    txtaitbumon[row].setVisible(tf);
    txtaittekiyo[row].setVisible(tf);
    txtaitzeikbn[row].setVisible(tf);
    txtnyukn[row].setVisible(tf);
    txtnyuzeikn[row].setVisible(tf);
    txtshukn[row].setVisible(tf);
    txtshuzeikn[row].setVisible(tf);
    txtzankn[row].setVisible(tf);
    txtjitorihiki[row].setVisible(tf);
    txtaittorihiki[row].setVisible(tf);

    txtdummy1[row].setVisible(tf);
    txtdummy2[row].setVisible(tf);
    txtdummy3[row].setVisible(tf);
    txtdummy4[row].setVisible(tf);
  }


  //手書き行の付箋検索ダイアログを表示する
  protected void showFusenKensakuDlg() {

    // Does nothing when no squeeze line exists.
    if (SqueezeChoboLine == null){
      return;
    }

    // Ensures the dialog always receives a non-null record to edit.
    if(SqueezeChoboLine.ChoboLine.Fusen==null){
      SqueezeChoboLine.ChoboLine.Fusen = new CFusenRec();
    }


    CKensakuFusenDlg dlg = new CKensakuFusenDlg(this, btnSquFusen, SqueezeChoboLine.ChoboLine.Fusen,
        resizer == null ? null : (CResizer)resizer.clone());

    //戻り値を代入
    SqueezeChoboLine.ChoboLine.Fusen = dlg.showDlg();

    //空付箋だけ残るのは駄目
    if(SqueezeChoboLine.ChoboLine.hasFusen() && SqueezeChoboLine.ChoboLine.Fusen.Style<0
        && SqueezeChoboLine.ChoboLine.Fusen.hasMessage()==false){
      // A fusen with a negative Style and no message counts as empty and is dropped, so hasFusen
      // reports false below and the button is cleared.
      SqueezeChoboLine.ChoboLine.Fusen=null;
    }

    //付箋描画
    if (!SqueezeChoboLine.ChoboLine.hasFusen()) {
      //●付箋なし
      btnSquFusen.setIcon(null);
      btnSquFusen.setSelected(false);
    } else {
      //●付箋あり
      btnSquFusen.setSelected(true);

      //付箋なし：IMAGE_FUSEN[0]を表示
      //付箋あり：IMAGE_FUSEN[Style+2]を表示
      //それ以外：null
      if(SqueezeChoboLine.ChoboLine.Fusen.isFusenNashi()){
        //●付箋なし
        btnSquFusen.setIcon(CAcConstant.IMAGE_FUSEN[0]);
      }else if(SqueezeChoboLine.ChoboLine.Fusen.Style>=0){
        //●付箋あり
        btnSquFusen.setIcon(CAcConstant.IMAGE_FUSEN[SqueezeChoboLine.ChoboLine.Fusen.Style + 2]);
      }else{
        btnSquFusen.setIcon(null);
      }
    }

    //再描画
    squeeze(true);

    return;
  }

  /**
   * Removes from sTekiyo a leading copy of the part of wekeiTekiyo before the first "[". For
   * example, with wekeiTekiyo "ABC[x]", "ABC123" becomes "123" and "XYZ" is returned unchanged. A
   * null wekeiTekiyo, or one without "[", returns sTekiyo as it is. Pattern.quote makes any regex
   * symbols in the prefix match literally.
   */
  private String getSearchTekiyo(String sTekiyo,String wekeiTekiyo){
    //連携定義摘要の"["より前の部分を、入力された摘要の先頭から取り除く

    if(wekeiTekiyo==null){
      return sTekiyo;
    }

    String afterCut = sTekiyo;
    int bracketIdx = wekeiTekiyo.indexOf("[");
    if(bracketIdx < 0){
      return sTekiyo;
    }
    String prefix = wekeiTekiyo.substring(0, bracketIdx);

    Pattern pattern = Pattern.compile("^"+Pattern.quote(prefix)+"(.*)");
    Matcher m = pattern.matcher(afterCut);
    if(m.find()){
      return m.group(1);
    }

    return afterCut;
  }


  /**
   * Reads up to MaxMeisai records starting from the key "-1,1". On CAcException it shows the error
   * and ends the thread. Otherwise it ends the thread if the stream has stopped, or marks the end
   * of reading if data is still arriving.
   */
  private void readMyCMstArrayfromSvr() {
    CatchEx = null;
    cntRead = 0;
    try {
      String keyFrom = String.valueOf(-1) + "," + Byte.toString((byte) 1);
      cntRead = MyCMstArray.read(keyFrom, MaxMeisai);
    } catch (CAcException ex) {
      CatchEx = ex;
    }

    if (CatchEx != null) {
      CMsgBox.show(getFrame(), CatchEx);
      setEndThread();
      return;
    }


    //ストリームの受信をチェック
    if (!MyCMstArray.isReceiving()) {
      setEndThread();
    } else {
      setEndReading();
    }
  }

  public void showBankMeisai() {
    //明細変換マスタ画面を起動
    CCmMenuFrm frame = (CCmMenuFrm) CCmMenuFrm.getAcMenu();

    // All three parameters are null; after the program is started, focus returns to the current
    // component.
    frame.runPgWithParameters(className, null, null, null);

    this.getCurrentCompo().requestFocus();
  }

  /**
   * Finds the template tekiyo first, then walks the lines. It adds one record for each new
   * combination and returns how many were added.
   */
  private int makeCMstArray() {
    //●銀行挿入された行から、未登録の明細変換マスタを追加する。追加件数を返す。

    int addCount = 0;

    int findFlg;
    int mnIdx = MyArray.getMinIndex();
    int mxIdx = MyArray.getMaxIndex();

    //検索摘要の元になるマスタ摘要を探す
    int mnJdgIdx = MyCMstArray.getMinIndex();
    int mxJdgIdx = MyCMstArray.getMaxIndex();
    String findSearchTeikyo = null;
    // Takes the Tekiyo of the first record with Priority 9999, PaymentType 3 and RenkeiKoza "-1".
    // If none matches, findSearchTeikyo stays null and each search tekiyo is the saved text
    // unchanged.
    for (int i = mnJdgIdx; i < mxJdgIdx; i++) {
      CMoneyLookMeisaiHenkanMst searchChk = (CMoneyLookMeisaiHenkanMst) MyCMstArray.get(i);
      if (searchChk.Priority == 9999 && searchChk.getPaymentType() == 3 && searchChk.RenkeiKoza.equals(String.valueOf(-1))) {
        findSearchTeikyo = searchChk.Tekiyo;
        break;
      }
    }



    for (int i = mnIdx; i < mxIdx; i++) {
      findFlg = 0;
      Object on = null;
      CChoboLine cmp = (CChoboLine) MyArray.get(i);

      // Lines whose ChoboSubCD is not 25 are skipped before the reset below, so their isInsertBank
      // flag is kept.
      if(cmp.getChoboSubCD() != 25){
        continue;
      }

      // Only lines with Status 4 yield a record, but isInsertBank is cleared on every inserted
      // line, so each line is processed once.
      if (cmp.isInsertBank) {
        if (cmp.Status==4) {
          String searchTekiyo =getSearchTekiyo(beforeTekiyo.get(cmp.DenNo),findSearchTeikyo);

          CMoneyLookMeisaiHenkanMst data = new CMoneyLookMeisaiHenkanMst();

          // Names and keys are left empty; the counterpart codes, trading-partner text and tekiyo
          // are copied from cmp.Aite, with fixed priority, link, payment, search, RenkeiType and
          // status values.
          data.SeishikiMeisho = "";
          data.HyojiMeisho = "";
          data.NumberKey = "";
          data.KanaKey = "";
          data.RomanKey = "";
          data.Priority = 1;

          data.RenkeiKoza = String.valueOf(-1);
          data.setPaymentType((byte)3);
          data.setSearchType((byte)1);
          data.KamokuCd = cmp.Aite.KamokuID;
          data.HojoCd = cmp.Aite.HojokamokuID;
          data.BumonCd = cmp.Aite.BumonID;
          data.TorihikiCd = cmp.Aite.BzTorihikiID;
          data.TorihikiText = cmp.Aite.BzTorihikiText;
          data.Tekiyo= cmp.Aite.TekiyoText;
          data.setJogaiFlg(false);
          data.RenkeiType = 1;
          data.setStatus(3);
          data.SearchTekiyo= searchTekiyo;

          //同じ内容のマスタが既にあるか
          int cmpmin = MyCMstArray.getMinIndex();
          int cmpmax = MyCMstArray.getMaxIndex();
          // An existing record counts as the same when every field set above is equal; a null
          // TorihikiCd on an existing record is compared as "". A match skips the add.
          for (int j = cmpmin; j < cmpmax; j++) {
            CMoneyLookMeisaiHenkanMst walk = (CMoneyLookMeisaiHenkanMst) MyCMstArray.get(j);
            String aitTorihikiCd = walk.TorihikiCd==null?"":walk.TorihikiCd;

            if (walk.Priority == data.Priority &&
               walk.RenkeiKoza.equals(data.RenkeiKoza)&&
               walk.getPaymentType()==data.getPaymentType() &&
               walk.getSearchType()==data.getSearchType() &&
               walk.KamokuCd.equals(data.KamokuCd) &&
               walk.HojoCd.equals(data.HojoCd)&&
               walk.BumonCd .equals(data.BumonCd)&&
               aitTorihikiCd .equals(data.TorihikiCd)&&
               walk.TorihikiText .equals(data.TorihikiText)&&
               walk.Tekiyo .equals(data.Tekiyo)&&
               walk.isJogai() == data.isJogai()&&
               walk.RenkeiType == data.RenkeiType &&
               walk.SearchTekiyo .equals(data.SearchTekiyo)) {
              findFlg = 1;
              break;
            }
          }
          if (findFlg == 0) {
            MyCMstArray.add(data);
            int sts = 0;
            addCount++;
          }
        }
        //リセット
        cmp.isInsertBank=false;
      }
    }

    return addCount;
  }

  /**
   * Replaces the whole map on each call. When several lines share a DenNo, the last line in index
   * order wins.
   */
  private void setBeforeTekiyo(){
    beforeTekiyo=new HashMap <Long, String> ();
    //伝票番号ごとに相手摘要を退避
    int mnIdx = MyArray.getMinIndex();
    int mxIdx = MyArray.getMaxIndex();
    for (int i = mnIdx; i < mxIdx; i++) {
      CChoboLine cmp = (CChoboLine) MyArray.get(i);
      beforeTekiyo.put(cmp.DenNo,cmp.Aite.TekiyoText==null ? "":cmp.Aite.TekiyoText);
    }

  }

  protected void setMojiSizeProperties() {
    // Passes the fixed size arguments 3 and 1 to the two-argument overload.
    setMojiSizeProperties(3, 1);
  }

  protected int getBodyPnlStartY() {
    // Fixed layout values for this screen; the sub-panel height adds extendstoH768 to 305.
    return 172;
  }


  protected int getPnlBdFGSubHeight() {
    return (305 + extendstoH768);
  }

  /**
   * Each detail entry spans three lines.
   */
  protected int getLinesuIn1Meisai() {
    //1明細の行数
    return  3;
  }

  protected int getBodyScrollBarHeight() {
    return (447 );
  }

}
