/*
 * Handles the function keys of a ledger entry screen whose rows live in MyArray. F4 opens the
 * reference popup or tree for the focused field. F6 either opens a tekiyo, sub-account or business
 * partner editor, or inserts rows built from voucher templates. Shift+F6 opens template
 * maintenance for the current row, F7 clears the screen and Shift+F7 shows bank details. All
 * handlers share CurrentField, which holds either a whole per-row field array or a single header
 * or squeeze component, and CurrentIndex, the visible row. A visible row maps to a MyArray index
 * by adding TopIndex[Bodysu].
 */
package SyreLia;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CChoboLine;
import AcData.CChoboLineArray;
import AcData.CDenpyoTemplateConverter;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CDenpyoTemplateMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CTekiyoMst;

import AcMenu.CAcMenuFrm;
import AcMenu.CFrameLink;

import AcMst.CMstDenpyoTemplateDetailFrm;

import CmData.CAcException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;

import CmEntry.CMojiSizeControl;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;

/**
 * <p>タイトル: 帳簿フレーム</p>
 * <p>説明: 帳簿画面のフレームです。</p>
 */

public class CChoboFrm2 extends CSyreLiaFrm2 {

  /** データ明細リスト */
  protected CChoboLineArray MyArray;

  /** ヘッダ部の開始日 */
  protected CDateRec HeaderSttDate;

  /** ヘッダ部の科目 */
  protected Object HeaderKamoku;

  /** 伝票テンプレート選択画面の条件オブジェクト　*/
  Object DenpyoTemplateJokenObject = null;

  /** ヘッダ部の開始日付入力欄 */
  CAcText txtSttdendt = new CAcText();

  /** ヘッダ部　科目（あるいは取引先）入力欄 */
  CAcRefText txtHeaderKamoku = getHeaderKamokuObject();

  /** ヘッダ部の補助科目入力欄 */
  CAcRefText txtHeaderHKamoku = new CAcRefText();

  /** ヘッダ部の部門入力欄 */
  CAcRefText txtHeaderBumon = new CAcRefText(true);

  /** ヘッダ部の取引先入力欄 */
  CAcRefText txtHeaderTorihiki = new CAcRefText();

  /** 自会計の補助科目入力欄 */
  CAcRefText[] txtjihkamoku = new CAcRefText[MaxMeisai];

  /** 自会計の部門入力欄 */
  CAcRefText[] txtjibumon = new CAcRefText[MaxMeisai];

  /** 自会計の定型摘要コード入力欄 */
  CAcRefText[] txtjicodetekiyo = new CAcRefText[MaxMeisai];

  /** 自会計の摘要入力欄 */
  CAcTekiyoText[] txtjitekiyo = new CAcTekiyoText[MaxMeisai];

  /** 自会計の税区分入力欄 */
  CAcRefText[] txtjizeikbn = new CAcRefText[MaxMeisai];

  /** 相手科目入力欄 */
  CAcRefText[] txtaitkamoku = new CAcRefText[MaxMeisai];

  /** 相手補助科目入力欄 */
  CAcRefText[] txtaithkamoku = new CAcRefText[MaxMeisai];

  /** 相手部門入力欄 */
  CAcRefText[] txtaitbumon = new CAcRefText[MaxMeisai];

  /** 相手定型摘要コード入力欄 */
  CAcRefText[] txtaitcodetekiyo = new CAcRefText[MaxMeisai];

  /** 相手摘要入力欄 */
  CAcTekiyoText[] txtaittekiyo = new CAcTekiyoText[MaxMeisai];

  /** 相手税区分入力欄 */
  CAcRefText[] txtaitzeikbn = new CAcRefText[MaxMeisai];

  /** 自科目取引先業務管理入力欄 */
  CAcRefText[] txtjitorihiki = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : (CAcRefText[]) new CAcTekiyoText[MaxMeisai];

  /** 相手科目取引先業務管理入力欄 */
  CAcRefText[] txtaittorihiki = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : (CAcRefText[]) new CAcTekiyoText[MaxMeisai];

  /** ヘッダ部の科目クリックでポップアップするリスト */
  CPopupRefSortList headerPopupListKamoku;

  /** ヘッダ部の補助科目クリックでポップアップするリスト */
  CPopupRefSortList headerPopupListHojo;

  /** ヘッダ部の取引先クリックでポップアップするリスト */
  CPopupRefSortList headerPopupListTorihiki;

  /** 科目クリックでポップアップするリスト */
  CPopupRefSortList PopupListKamoku;

  /** 補助科目クリックでポップアップするリスト */
  CPopupRefSortList PopupListHKamoku;

  /** 摘要一覧 */
  CRefArray TekiyoArray = new CRefArray();

  /** 部門クリックでポップアップするリスト */
  CPopupRefSortList PopupListBumon;

  /** 摘要クリックでポップアップするリスト */
  CPopupRefSortList PopupListTekiyo;

  /** 税区分クリックでポップアップするリスト */
  CPopupRefSortList PopupListZeikbn;

  /** 取引先クリックでポップアップするリスト */
  CPopupRefSortList PopupListTorihiki;

  /** メニューフレーム */
  CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();

  /** スクイーズ用　日付入力欄 */
  CAcRefText txtSquDendt = new CAcRefText();

  /** スクイーズ用　相手科目入力欄 */
  CAcRefText txtSquAitKamoku = new CAcRefText(true);

  /** スクイーズ用　相手補助科目入力欄 */
  CAcRefText txtSquAitHkamoku = new CAcRefText();

  /** スクイーズ用　相手部門入力欄 */
  CAcRefText txtSquAitBumon = new CAcRefText();

  /** スクイーズ用　自摘要入力欄 */
  CAcTekiyoText txtSquJiTekiyo = new CAcTekiyoText(2);

  /** スクイーズ用　相手摘要入力欄 */
  CAcTekiyoText txtSquAitTekiyo = new CAcTekiyoText(2);

  /** スクイーズ用　自税区分入力欄 */
  CAcRefText txtSquJiZeikbn = new CAcRefText();

  /** スクイーズ用　相手税区分入力欄 */
  CAcRefText txtSquAitZeikbn = new CAcRefText();

  /** スクイーズ用　自部門入力欄 */
  CAcRefText txtSquJiBumon = new CAcRefText();

  /** スクイーズ用　自補助科目入力欄 */
  CAcRefText txtSquJiHkamoku = new CAcRefText();

  /** スクイーズ用　自取引先業務管理入力欄 */
  CAcRefText txtSquJiTorihiki = isTorihikiZankanri ? new CAcRefText() : (CAcRefText) new CAcTekiyoText(1);

  /** スクイーズ用　相手取引先業務管理入力欄 */
  CAcRefText txtSquAitTorihiki = isTorihikiZankanri ? new CAcRefText() : (CAcRefText) new CAcTekiyoText(1);

  // 伝票テンプレートマスタへ連携させる保守フレーム関連
  /** 伝票テンプレートマスタ保守モジュール　*/
  protected CMstDenpyoTemplateDetailFrm mMstDenpyoTemplatefrm;
  /** 伝票テンプレートマスタ保守リンク*/
  protected CFrameLink mDenpyoTemplateMstFrameLink;

  /**
   * [F4:参照]ボタン押下時の処理
   * @recs ColDef
   * @recs Flag
   * @param e アクションイベント
   */
  @Override
  protected void btnF4_actionPerformed(ActionEvent e) {

    // Shift+F4 hands the event straight to the base handler and skips every field-specific popup;
    // a null event never takes this branch, so programmatic calls always reach the popups below.
    if (e != null && IsShiftPressed) {
      super.btnF4_actionPerformed(e);
      // 基本クラスでの処理へ
      return;
    }
    //行選択の解除
    clearSelectedLine();

    // The base handler runs first for every field, and then at most one branch below opens the
    // popup or tree that matches the focused field.
    super.btnF4_actionPerformed(e);

    // Row fields are matched by comparing CurrentField with the whole array by reference;
    // CurrentIndex then picks the visible row within it.
    if (CurrentField == txtjihkamoku) {

      txtjihkamoku[CurrentIndex].requestFocus();
      // The popup opens only when its list exists and the field is editable; with the
      // non-short-circuit & both operands are always evaluated.
      if (PopupListHKamoku != null & txtjihkamoku[CurrentIndex].getAcEditable())
        txtjihkamoku[CurrentIndex].popup();

    } else if (CurrentField == txtjitorihiki) {

      txtjitorihiki[CurrentIndex].requestFocus();
      if (PopupListTorihiki != null & txtjitorihiki[CurrentIndex].getAcEditable())
        txtjitorihiki[CurrentIndex].popup();

    } else if (CurrentField == txtjitekiyo && !IsSuitochoKamoku()) {

      // On the own tekiyo field, F4 does not open a list; it narrows the text box, shows the code
      // field and moves focus there, so a second F4 reaches the code-field branch below and opens
      // the list.
      if (PopupListTekiyo != null & txtjitekiyo[CurrentIndex].getAcEditable())
        switchCodeTekiyo(txtjitekiyo[CurrentIndex], txtjicodetekiyo[CurrentIndex], true);

    } else if (CurrentField == txtjicodetekiyo) {

      // The layout switch is applied again even if the code field is already showing, because it
      // only resets size and position; this branch has no editable check before the popup.
      switchCodeTekiyo(txtjitekiyo[CurrentIndex], txtjicodetekiyo[CurrentIndex], true);
      if (PopupListTekiyo != null)
        txtjicodetekiyo[CurrentIndex].popup();

    } else if (CurrentField == txtjizeikbn) {

      txtjizeikbn[CurrentIndex].requestFocus();
      if (PopupListZeikbn != null & txtjizeikbn[CurrentIndex].getAcEditable())
        txtjizeikbn[CurrentIndex].popup();

    } else if (CurrentField == txtaitkamoku) {

      // PopupListKamoku is used here without a null check, so it must exist before F4 reaches this
      // branch; the counterpart account is chosen from a tree instead of a list.
      PopupListKamoku.close();
      if (txtaitkamoku[CurrentIndex].getAcEditable()) {
        txtaitkamoku[CurrentIndex].requestFocus();
        showTree();
      }

    } else if (CurrentField == txtaithkamoku) {

      txtaithkamoku[CurrentIndex].requestFocus();
      if (PopupListHKamoku != null & txtaithkamoku[CurrentIndex].getAcEditable())
        txtaithkamoku[CurrentIndex].popup();

    } else if (CurrentField == txtaitbumon) {

      txtaitbumon[CurrentIndex].requestFocus();
      if (PopupListBumon != null & txtaitbumon[CurrentIndex].getAcEditable())
        txtaitbumon[CurrentIndex].popup();

    } else if (CurrentField == txtaittorihiki) {

      txtaittorihiki[CurrentIndex].requestFocus();
      if (PopupListTorihiki != null & txtaittorihiki[CurrentIndex].getAcEditable())
        txtaittorihiki[CurrentIndex].popup();

    } else if (CurrentField == txtaittekiyo) {

      if (PopupListTekiyo != null & txtaittekiyo[CurrentIndex].getAcEditable())
        switchCodeTekiyo(txtaittekiyo[CurrentIndex], txtaitcodetekiyo[CurrentIndex], false);

    }
    // A second if chain starts here rather than an else-if, but CurrentField can equal only one of
    // the compared objects, so still at most one branch runs per call.
    if (CurrentField == txtaitcodetekiyo) {

      switchCodeTekiyo(txtaittekiyo[CurrentIndex], txtaitcodetekiyo[CurrentIndex], false);
      if (PopupListTekiyo != null)
        txtaitcodetekiyo[CurrentIndex].popup();

    } else if (CurrentField == txtaitzeikbn) {

      txtaitzeikbn[CurrentIndex].requestFocus();
      if (PopupListZeikbn != null & txtaitzeikbn[CurrentIndex].getAcEditable())
        txtaitzeikbn[CurrentIndex].popup();

    } else if (CurrentField == txtHeaderKamoku) {

      txtHeaderKamoku.requestFocus();
      if (headerPopupListKamoku != null & txtHeaderKamoku.getAcEditable())
        txtHeaderKamoku.popup();

    } else if (CurrentField == txtHeaderHKamoku) {

      txtHeaderHKamoku.requestFocus();
      if (headerPopupListHojo != null & txtHeaderHKamoku.getAcEditable())
        txtHeaderHKamoku.popup();

    } else if (CurrentField == txtHeaderBumon) {

      txtHeaderBumon.requestFocus();
      // The header department always opens the department tree, with no editable check.
      showBumonTree();

    } else if (CurrentField == txtHeaderTorihiki) {

      txtHeaderTorihiki.requestFocus();
      if (headerPopupListTorihiki != null & txtHeaderTorihiki.getAcEditable())
        txtHeaderTorihiki.popup();

    }
    // スクイーズ領域用
    else if (CurrentField == txtSquDendt || CurrentField == txtSquJiHkamoku ||
        CurrentField == txtSquJiBumon || CurrentField == txtSquJiTekiyo ||
        CurrentField == txtSquJiTorihiki || CurrentField == txtSquJiZeikbn ||
        CurrentField == txtSquAitKamoku || CurrentField == txtSquAitHkamoku ||
        CurrentField == txtSquAitBumon || CurrentField == txtSquAitTekiyo ||
        CurrentField == txtSquAitTorihiki || CurrentField == txtSquAitZeikbn) {

      // Each squeeze field is passed on as the focused component, so one method serves all twelve
      // squeeze fields.
      setPopupForSqueezeField(CurrentField);

    }

  }

  /**
   * 摘要入力欄を縮めてコード入力欄を表示し、コード入力欄へフォーカスを移します。
   * @recs Flag
   * @param tekiyo 摘要入力
   * @param cdtekiyo コード入力
   * @param isJi 自会計入力行かどうか
   */
  protected void switchCodeTekiyo(CAcRefText tekiyo, CAcRefText cdtekiyo, boolean isJi) {

    // The text size setting picks the row geometry: normal size uses a 64-pixel row pitch and
    // 21-pixel fields, and any other size uses 73 and 24.
    byte size = getMojiSizeFromMyIinfo();

    if (size == CMojiSizeControl.SIZE_NORMAL) {
      tekiyo.setSize(237, 21);
      // The tekiyo box shrinks from 297 to 237 wide and moves 60 pixels right (100 to 160 own, 398
      // to 458 counterpart), which leaves room for the code field. With TekiyoOnly1 the box sits
      // two field heights into the row, otherwise one; for example, row 2 at normal size without
      // TekiyoOnly1 gives y = 2*64+21 = 149.
      tekiyo.setLocation(isJi == true ? 160 : 458, CAppInfo.getAppInfo().TekiyoOnly1 ? CurrentIndex * 64 + 42 :
                         CurrentIndex * 64 + 21);
    }
    else {
      tekiyo.setSize(237, 24);
      tekiyo.setLocation(isJi == true ? 160 : 458, CAppInfo.getAppInfo().TekiyoOnly1 ? CurrentIndex * 73 + 48 :
                         CurrentIndex * 73 + 24);
    }

    cdtekiyo.setVisible(true);

    // After moving the box, its font is reset and a new ComponentInfo built from it is added to
    // the resizer; nothing happens when no resizer exists.
    resetComponentInfo(tekiyo, size == CMojiSizeControl.SIZE_NORMAL ? CAcConstant.FONT_MIDDLE : CAcConstant.FONT_LARGE);

    // Focus goes to the code field so that the next F4 lands in the txtjicodetekiyo or
    // txtaitcodetekiyo branch.
    cdtekiyo.requestFocus();

  }

  /**
   * 利用者の画面モードにより摘要入力欄のサイズを戻します。コード入力を非表示とします。
   * @recs Flag
   * @param tekiyo 摘要入力
   * @param cdtekiyo コード入力
   * @param isJi 自会計入力行かどうか
   */
  protected void switchNormalTekiyo(CAcRefText tekiyo, CAcRefText cdtekiyo, boolean isJi) {

    byte size = getMojiSizeFromMyIinfo();

    // Mirrors switchCodeTekiyo with the full 297 width at x 100 or 398 and the same y formula, so
    // the box returns to where it was before the switch.
    if (size == CMojiSizeControl.SIZE_NORMAL) {
      tekiyo.setSize(297, 21);
      tekiyo.setLocation(isJi == true ? 100 : 398,
                         CAppInfo.getAppInfo().TekiyoOnly1 ? CurrentIndex * 64 + 42 : CurrentIndex * 64 + 21);
    }
    else {
      tekiyo.setSize(297, 24);
      tekiyo.setLocation(isJi == true ? 100 : 398,
                         CAppInfo.getAppInfo().TekiyoOnly1 ? CurrentIndex * 73 + 48 : CurrentIndex * 73 + 24);
    }
    resetComponentInfo(tekiyo, size == CMojiSizeControl.SIZE_NORMAL ? CAcConstant.FONT_MIDDLE : CAcConstant.FONT_LARGE);
    // The code field is hidden only after the tekiyo box has been restored and re-registered.
    cdtekiyo.setVisible(false);

  }

  /**
   * 指定されたコンポーネントのコンポーネント情報を再設定します。
   * @param compo 指定コンポーネント
   * @param font コンポーネントのフォント
   */
  protected void resetComponentInfo(Component compo, Font font) {
    // Without a resizer, even the font is left unchanged.
    if (resizer != null) {
      compo.setFont(font);

      // ComponentInfo is an inner class of CResizer, so it is created through the resizer
      // instance.
      CResizer.ComponentInfo cinfo = resizer.new ComponentInfo(compo);
      resizer.addComponentInfo(cinfo);
    }

  }

  /**
   * 指定されたコンポーネントのコンポーネント情報を再設定します。
   * @param compo 指定コンポーネント
   */
  protected void resetComponentInfo(Component compo) {
    if (resizer != null) {
      CResizer.ComponentInfo cinfo = resizer.new ComponentInfo(compo);
      resizer.addComponentInfo(cinfo);
    }

  }

  /**
   * 伝票テンプレートから明細に行を追加します。
   * 摘要欄では摘要編集画面、補助科目・取引先欄ではそれぞれの編集画面を表示します。
   * @recs Control
   * @param e ボタンアクションイベント
   */
  protected void btnF6_actionPerformed(ActionEvent e) {

    //行選択の解除
    clearSelectedLine();

    // Unlike F4, the row selection is cleared before the Shift check, so Shift+F6 also drops the
    // selection.
    if (IsShiftPressed) {
      // Shift+F6は伝票テンプレートマスタ保守画面を表示
      btnF6_actionPerformed();
      return;
    }

    if (CurrentField == txtjitekiyo || CurrentField == txtaittekiyo) {
      // 摘要編集画面

      CChoboLine aLine = (CChoboLine) MyArray.get(CurrentIndex + TopIndex[Bodysu]);
      CKamokuRec Karikata, Kashikata;
      CHojokamokuRec HKarikata, HKashikata;

      // For ledger type 100 the own side is always the debit and the counterpart the credit. Other
      // types ask the own account whether it is a debit account. A reversed line swaps both
      // account and sub-account afterwards; for example, a non-debit own account on a reversed
      // line ends up as the debit.
      if (getChoboType() == 100) {
        Karikata = aLine.Ji.Kamoku;
        HKarikata = aLine.Ji.Hojokamoku;
        Kashikata = aLine.Aite.Kamoku;
        HKashikata = aLine.Aite.Hojokamoku;
        if (aLine.isReversed) {
          CKamokuRec tmpKamoku = Karikata;
          Karikata = Kashikata;
          Kashikata = tmpKamoku;
          CHojokamokuRec tmpHojo = HKarikata;
          HKarikata = HKashikata;
          HKashikata = tmpHojo;
        }
      }
      else {
        // 自科目が借方科目かどうかで借方・貸方を決める
        if (aLine.Ji.Kamoku.isKarikata()) {
          Karikata = aLine.Ji.Kamoku;
          HKarikata = aLine.Ji.Hojokamoku;
          Kashikata = aLine.Aite.Kamoku;
          HKashikata = aLine.Aite.Hojokamoku;
        }
        else {
          Karikata = aLine.Aite.Kamoku;
          HKarikata = aLine.Aite.Hojokamoku;
          Kashikata = aLine.Ji.Kamoku;
          HKashikata = aLine.Ji.Hojokamoku;
        }
        if (aLine.isReversed) {
          CKamokuRec tmpKamoku = Karikata;
          Karikata = Kashikata;
          Kashikata = tmpKamoku;
          CHojokamokuRec tmpHojo = HKarikata;
          HKarikata = HKashikata;
          HKashikata = tmpHojo;
        }
      }
      // The own side's TekiyoText is passed even when the focus is on the counterpart tekiyo
      // field.
      showTekiyo(getCurrentCompo(), aLine.Ji.TekiyoText, Karikata, HKarikata, Kashikata, HKashikata);
      // The tekiyo list is reloaded after the editor so that new entries become selectable.
      TekiyoArray = CRefTables.getTekiyo(2);

      return;
    }
    else if (CurrentField == txtaithkamoku && txtaithkamoku[CurrentIndex].getAcEditable()) {
      // 補助科目編集（相手）
      CKamokuRec aitKamoku = (CKamokuRec) txtaitkamoku[CurrentIndex].getRefRec();
      // The sub-account editor is scoped to the account entered on the same row; the own side uses
      // the header account instead.
      showHojokamoku(txtaithkamoku[CurrentIndex], aitKamoku);

    }
    else if (CurrentField == txtjihkamoku && txtjihkamoku[CurrentIndex].getAcEditable()) {
      // 補助科目編集（自）
      showHojokamoku(txtjihkamoku[CurrentIndex], (CKamokuRec) HeaderKamoku);

    }
    else if (CurrentField == txtaittorihiki && txtaittorihiki[CurrentIndex].getAcEditable()) {
      // 取引先編集（相手）
      CRefRec refRec = txtaitbumon[CurrentIndex].getRefRec();
      // The business partner editor receives the row's department ID, or null when no department
      // has been chosen.
      String bumonid = null;
      if (refRec != null) {
        bumonid = refRec.ID;
      }
      showBzTorihiki(txtaittorihiki[CurrentIndex], bumonid);

    }
    else if (CurrentField == txtjitorihiki && txtjitorihiki[CurrentIndex].getAcEditable()) {
      // 取引先編集（自）
      CRefRec refRec = txtjibumon[CurrentIndex].getRefRec();
      String bumonid = null;
      if (refRec != null) {
        bumonid = refRec.ID;
      }
      showBzTorihiki(txtjitorihiki[CurrentIndex], bumonid);

    }
    else {
      // Template insertion is skipped entirely when ExecMode is 3.
      if (ExecMode != 3) {

        getCurrentCompo().requestFocus(); // フォーカスを現在の入力欄へ戻す

        int index = TopIndex[Bodysu];
        // With no current row (negative CurrentIndex), new lines go in at the top visible line.
        if (CurrentIndex >= 0) index = CurrentIndex + TopIndex[Bodysu];

        // This line is only a scratch record that carries the date and the header's own-side items
        // into the dialog filters; it is never added to MyArray.
        CChoboLine entryline = new CChoboLine();
        entryline.DenDate = this.getDenDateForNewLine(index);
        this.setJiItemsFromHeader(null, entryline);

        // The dialog condition is 5 for ledger type 100 and 4 otherwise.
        int joken = getChoboType() == 100 ? 5 : 4;
        CDenpyoTemplateDlg dlg = new CDenpyoTemplateDlg(
            this
            , joken
            , entryline.DenDate
            , resizer == null ? null : (CResizer) resizer.clone());

        dlg.SetForChobo(entryline.Ji.KamokuID
                        , entryline.Ji.HojokamokuID
                        , getInpBumonCDs()
                        , entryline.Ji.BzTorihikiID);

        // The dialog is limited to the single date of the new line and reuses the previous filter
        // object. That object is saved back whatever the user chose, so the next F6 reopens with
        // the same conditions.
        boolean execflg = dlg.showDlg(DenpyoTemplateJokenObject,
                                      new CDateRange(entryline.DenDate, entryline.DenDate));

        DenpyoTemplateJokenObject = dlg.getJokenObject();

        if (execflg == true) {
          CDenpyoTemplateMst[] denpyoTemplates = (CDenpyoTemplateMst[]) dlg.getSelectedDenpyoTemplates();

          // Conversion uses the scratch line's own side, the input department codes, the date and
          // the ledger-type flag; the result may be null, in which case nothing is inserted.
          CChoboLine[] newlines = CDenpyoTemplateConverter.toChoboLines(denpyoTemplates, entryline.Ji,
              getInpBumonCDs(), entryline.DenDate, getChoboType() == 100);

          if (newlines != null) {
            // newlines[i] corresponds to denpyoTemplates[i], and null entries are skipped without
            // using up an insertion slot.
            for (int i = 0; i < newlines.length; i++) {
              CChoboLine newline = newlines[i];
              if (newline != null) {
                newline.addDentemplateCd(denpyoTemplates[i]);
                newline.DenDate = entryline.DenDate;
                // setup and the consistency check run before the default departments are filled
                // in, so the defaults only cover sides that are still empty after them.
                newline.setup();
                newline.consistencyCheck();
                // 部門を持つ科目で部門が未設定の場合は既定の部門を設定
                if (newline.Ji.Bumon == null && newline.Ji.Kamoku != null) {
                  // A default department is set only when the account needs one on that date and
                  // MenuFrm returns a non-null one.
                  if (newline.Ji.Kamoku.hasBumon(newline.DenDate)) {
                    CBumonRec bumon = MenuFrm.getDefBumon(newline.Ji.Kamoku, newline.DenDate);
                    if (bumon != null) {
                      newline.Ji.Bumon = bumon;
                      newline.Ji.BumonID = bumon.ID;
                    }
                  }
                }
                if (newline.Aite.Bumon == null && newline.Aite.Kamoku != null) {
                  if (newline.Aite.Kamoku.hasBumon(newline.DenDate)) {
                    CBumonRec bumon = MenuFrm.getDefBumon(newline.Aite.Kamoku, newline.DenDate);
                    if (bumon != null) {
                      newline.Aite.Bumon = bumon;
                      newline.Aite.BumonID = bumon.ID;
                    }
                  }
                }
                // 留保されている伝票番号はリセットする
                newline.DenNo = 0;
                newline.DenpyoCD = -1;
                // 付箋情報削除
                newline.Fusen = null;
                // 決算区分情報削除
                newline.isKessan = false;
                //他部門按分行クリア
                newline.HasOtherBumon = false;
                // 集計対象初期化
                newline.setChoboSubCD(2);
                // 元伝票情報削除
                newline.setSource(null);

                // Incrementing index keeps the templates in order; for example, three lines at
                // index 23 land on 23, 24 and 25 and push the existing rows down.
                MyArray.add(index++, newline);
                setModified(true);
              }
            }
            // The display is refreshed from the same top row, so the view does not scroll.
            dispContents(TopIndex[Bodysu]);
          }

        }

      }
    }
  }

  /**
   * 指定行から先頭方向へ検索し、空行でなく伝票日付を持つ最初の行の伝票日付を返します。
   * 見つからない時はヘッダ部の開始日を返します。
   * @param iLine int カーソル行
   * @return CDateRec 伝票日付
   */
  protected CDateRec getDenDateForNewLine(int iLine) {
    int minIndex = MyArray.getMinIndex();
    int maxIndex = MyArray.getMaxIndex();
    // An index outside the array falls back to the header start date.
    if (iLine < minIndex || iLine > maxIndex) {
      return HeaderSttDate;
    }
    CChoboLine aLine = null;
    // The search walks toward the top and skips blank or undated rows; for example, starting at 5
    // with row 5 blank and row 4 dated returns row 4's date. If no row qualifies, the header start
    // date is returned.
    for (int i = iLine; i >= minIndex; --i) {
      aLine = MyArray.get(i);
      if ((!aLine.isBlank()) && aLine.DenDate != null) {
        return aLine.DenDate;
      }
    }
    return HeaderSttDate;
  }

  /**
   * [F6]+[SHIFT]ボタン押下時の処理
   * 現在行の内容から伝票テンプレートマスタ保守画面を表示します。
   * @recs Control
   */
  protected void btnF6_actionPerformed() {

    // The row index is derived the same way as in F6 and defaults to the top visible line.
    int index = TopIndex[Bodysu];
    if (CurrentIndex >= 0) index = CurrentIndex + TopIndex[Bodysu];
    CChoboLine kchoboLine = (CChoboLine) MyArray.get(index);

    // 多重オープンチェック
    if (mDenpyoTemplateMstFrameLink != null && mDenpyoTemplateMstFrameLink.isShowing()) {
      return;
    }

    mDenpyoTemplateMstFrameLink = new CFrameLink(this);
    // The template is built from the current row using the ledger-type flag and MyArray's tax
    // rounding setting.
    CDenpyoTemplateMst mst = CDenpyoTemplateConverter.toDenpyoTemplateMst(kchoboLine,
        getChoboType() == 100, MyArray.getZeiMarume());
    // Any exception while building or showing the frame is caught, and focus returns to the input
    // field in either case.
    try {
      mMstDenpyoTemplatefrm = new CMstDenpyoTemplateDetailFrm(mst
          , COperationInfo.getPgID(this)
          , resizer == null ? null : (CResizer) resizer.clone());
      mDenpyoTemplateMstFrameLink.show(mMstDenpyoTemplatefrm);
    }
    catch (Exception ex) {
      // 保守画面を表示できなかった場合
      getCurrentCompo().requestFocus(); // フォーカスを現在の入力欄へ戻す
      return;
    }
    getCurrentCompo().requestFocus(); // フォーカスを現在の入力欄へ戻す
    return;
  }

  /**
   * [F7]+[SHIFT]ボタン押下時の処理
   * 銀行明細を表示します。
   */
  protected void btnF7_actionPerformed() {

    // Shift+F7 does nothing here except show the bank details.
    showBankMeisai();

  }

  /**
   * 摘要表にデータを登録します。
   * @param tekiyo 摘要データ
   * @exception CAcException
   */
  @Override
  protected void addTekiyoMyArray(CTekiyoMst tekiyo) throws CAcException {

    try {
      // The tekiyo goes into MyArray's table, and a CAcException reaches the caller unchanged.
      MyArray.addTekiyo(tekiyo);

    }
    catch (CAcException exc1) {
      throw exc1;
    }

  }

  /**
  * 補助科目表にデータを登録します。
  * @param hkamoku 補助科目データ
  * @return 登録した補助科目
  * @exception CAcException
  */
  @Override
  protected CHojokamokuRec addHojokamokuMyArray(CHojokamokuMst hkamoku) throws CAcException {
    CHojokamokuRec nHojokamokuRec = null;
    try {
      // 新しい補助科目をキャッシュに登録
      if (CurrentField == txtaithkamoku) {
        // On the counterpart sub-account field the new sub-account is registered under that row's
        // account; otherwise it goes under the header account, cast to CKamokuRec.
        nHojokamokuRec = MyArray.addHojokamoku(txtaitkamoku[CurrentIndex].getRefRec().ID, hkamoku);
      }
      else {
        nHojokamokuRec = MyArray.addHojokamoku( ( (CKamokuRec) HeaderKamoku).ID, hkamoku);
      }
    }
    catch (CAcException exc1) {
      throw exc1;
    }
    return nHojokamokuRec;
  }

  /**
  * 取引先表にデータを登録します。
  * @param bztorihiki 取引先データ
  * @return 登録した取引先
  * @exception CAcException
  */
  @Override
  protected CBzTorihikisakiRec addBzTorihikisakiMyArray(CBzTorihikisakiMst
      bztorihiki) throws CAcException {
    CBzTorihikisakiRec retTorihiki = null;
    try {

      // The record returned by MyArray is cast to CBzTorihikisakiRec before being returned.
      retTorihiki = (CBzTorihikisakiRec) MyArray.addBzTorihikisaki(bztorihiki);

    }
    catch (CAcException exc1) {
      throw exc1;
    }
    return retTorihiki;
  }

  /**
  * [F7]ボタン押下時の処理
  */
  protected void btnF7_actionPerformed(ActionEvent e) {
    //行選択の解除
    clearSelectedLine();
    // Shift+F7 shows bank details instead of clearing the screen.
    if (IsShiftPressed) {
      // Shift+F7は銀行明細を表示
      btnF7_actionPerformed();
      return;
    }

    // If the user does not confirm discarding changes, the data and the lock stay as they are.
    if (! (assureModify())) {
      return;
    }
    // The lock is released only after confirmation and before the screen is cleared; focus then
    // returns to the start date so the next search can begin.
    releaseLock();
    setClearScreen();
    txtSttdendt.requestFocus();
  }

}
