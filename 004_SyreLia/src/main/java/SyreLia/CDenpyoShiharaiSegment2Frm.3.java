package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;
import AcData.CDenpyoLink;
import AcData.CDenpyoRec;
import AcData.CSelInfo;
import AcData.IDenpyoArray;
import AcData.SelElement.CSelMotoGamen;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMyInfo;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.WindowEvent;
import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * 支払伝票入力画面
 **/
@SuppressWarnings("serial")
public class CDenpyoShiharaiSegment2Frm extends CSyreLiaFrm {

  /**
   * true until the first search dialog has been created.
   */
  private boolean isDlgFirstCall = true;

  CFieldGroupEntry pnlFG = new CFieldGroupEntry();

  protected CDenpyoRec Denpyo;
  protected IDenpyoArray MyArray;

  private int RecMode = 0;
  CSelInfo Kensakuselinfo = new CSelInfo();

  //入力項目
  CDateRec SvDate = null;

  CAcText txtDendt = new CAcText();
  CAcRefText txtDenno = new CAcRefText();
  CAcButton btnHyoji = new CAcButton();
  CAcButton btnIkkatuDelete = new CAcButton();
  CAcButton btnKensaku = new CAcButton();

  CAcText txtkaridummy4[] = new CAcText[MaxMeisai];
  CAcRefText txtkaridummy1[] = new CAcRefText[MaxMeisai];
  CAcRefText txtkashidummy1[] = new CAcRefText[MaxMeisai];
  CAcText txtkashidummy4[] = new CAcText[MaxMeisai];
  CAcButton btnfusen[] = new CAcButton[MaxMeisai];

  JButton btnDirection = new JButton();
  /**
   * true moves focus across (shown as 移動→), false moves it down (移動↓).
   */
  private boolean DirectionNormal = true;

  /**
   * ウィンドウクローズ時に呼ばれる
   * @param e WindowEvent
   */
  @Override
  protected void processWindowEvent(WindowEvent e) {
    //Xボタンの処理
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      //Close処理へ
      btnF12_actionPerformed(null);
    } else {
      //親クラスの処理へ
      super.processWindowEvent(e);
    }
  }

  protected void setApModeSensitive() {
    //日付は常時操作可能
    this.pnlFG.setModeSensitive(true);
    this.pnlFG.setModeSensitive(txtDendt, true);

    //ﾎﾞﾀﾝ系統は非操作
    this.pnlFG.setModeSensitive(btnfusen, false);

    this.pnlFG.setModeSensitive(txtkaridummy1, false);
    this.pnlFG.setModeSensitive(txtkashidummy1, false);
    this.pnlFG.setModeSensitive(txtkaridummy4, false);
    this.pnlFG.setModeSensitive(txtkashidummy4, false);
  }

  /**
   * 最初にフォーカスが当たるコンポーネントを取得する
   */
  protected JComponent getFirstCompo() {
    return txtDendt;     //伝票日付
  }

  /**
   * ウィンドウ開くときイベント
   * @param e WindowEvent
   */
  @Override
  protected void this_windowOpened(WindowEvent e) {
    super.this_windowOpened(e);

    this.getFirstCompo().requestFocus();

  }

  void btnHyoji_enterd(SyreLiaEvent e) {

    // The modified flag is read before assureModify so that a cancelled dialog can restore it as
    // it stood before.
    boolean modifyflg = isModified();
    if (assureModify()) {
      //読み出し開始
      CDenpyoKensakuDlg dlg =
          new CDenpyoKensakuDlg(this, txtDendt.getText(), txtDenno.getText(),
              (resizer == null) ? null : (CResizer)resizer.clone());

      if (dlg.showDlg()) {
        btnHyoji.requestFocus();

        CSelMotoGamen sel = new CSelMotoGamen();
        // Each display search gets a fresh condition with type 2, which limits results to
        // CDenpyoLink.getShiharaiChoboSubCDsVec().
        sel.setDefaultJoken(true, (byte) 2,
            CDenpyoLink.getShiharaiChoboSubCDsVec());
        dlg.selInfo.SelElements.add(sel);

        getKensakuDenpyo(e, dlg.selInfo);

        this.NextCompo = btnHyoji;

      } else {
        this.setModified(modifyflg);
        this.NextCompo = btnHyoji;
      }
    } else {
      this.NextCompo = btnHyoji;
    }

  }

  void btnDenup_actionPerformed(ActionEvent e) {     //伝票送り・戻し
    this.clearSelectedLine();
    if (this.assureModify()) {
      //読み出し開始
      this.setWaitCursor();
      try {
        // ロック状態なら解除
        if (IsLocked) {
          // The lock on the slip being left is released before another slip is fetched.
          MyArray.unlockDenpyo();
        }
        // The second argument is true only in ExecMode 2, the mode tgbKoushin sets. If the fetch
        // fails, Denpyo keeps the previous slip and the mode switch below still runs.
        Denpyo = MyArray.getDenpyo(2, (ExecMode == 2));
      } catch (CAcException ex) {
        CMsgBox.show(this, ex);
      } finally {
        this.setNormalCursor();
      }

      // Mode 1 cannot stay active once an existing slip is shown, so it turns into mode 3. Modes 2
      // and 3 are kept.
      this.setExecMode((ExecMode == 1) ? 3 : ExecMode);
      this.IsLocked = (this.RecMode == 2);

      // Moving to another slip always starts its body at the top row. A mode switch keeps TopIndex
      // instead.
      TopIndex[Bodysu] = 0;
      this.dispContents(0);
      this.setEnabledUpDown();
      this.getFirstCompo().requestFocus();

    }
  }

  void btnDendown_actionPerformed(ActionEvent e) {     //伝票送り・戻し
    this.clearSelectedLine();
    if (this.assureModify()) {
      //読み出し開始
      this.setWaitCursor();
      try {
        // ロック状態なら解除
        if (IsLocked) {
          MyArray.unlockDenpyo();
        }
        // This needs a current Denpyo. Its date is kept before the slip is replaced.
        SvDate = Denpyo.DenDate;
        Denpyo = MyArray.getDenpyo(1, (ExecMode == 2));
      } catch (CAcException ex) {
        CMsgBox.show(this, ex);
      } finally {
        this.setNormalCursor();
      }

      // A null result means there was no next slip, so the screen goes to mode 1 with an empty
      // slip.
      if (Denpyo == null) {
        this.setExecMode(1);
      } else {
        this.setExecMode(ExecMode);
      }
      this.IsLocked = (this.RecMode == 2);

      TopIndex[Bodysu] = 0;
      this.dispContents(0);
      this.setEnabledUpDown();
      this.getFirstCompo().requestFocus();

    }
  }

  void btnFusenup_actionPerformed(ActionEvent e) {     //付箋上へ
    this.clearSelectedLine();

    if (this.assureModify()) {
      this.setWaitCursor();
      try {
        // ロック状態なら解除
        if (IsLocked) {
          MyArray.unlockDenpyo();
        }

        Denpyo = MyArray.getFusenDenpyo(2, (ExecMode == 2));

      } catch (CAcException ex) {
        CMsgBox.show(this, ex);
      } finally {
        this.setNormalCursor();
      }

      this.setExecMode((ExecMode == 1) ? 3 : ExecMode);
      this.IsLocked = (this.RecMode == 2);

      TopIndex[Bodysu] = 0;
      this.dispContents(0);
      this.setEnabledUpDown();
      this.getFirstCompo().requestFocus();

    }

  }

  void btnFusendown_actionPerformed(ActionEvent e) {     //付箋下へ
    this.clearSelectedLine();
    if (this.assureModify()) {
      this.setWaitCursor();
      try {
        // ロック状態なら解除
        if (IsLocked) {
          MyArray.unlockDenpyo();
        }
        Denpyo = MyArray.getFusenDenpyo(1, (ExecMode == 2));

      } catch (CAcException ex) {
        CMsgBox.show(this, ex);
      } finally {
        this.setNormalCursor();
      }
      this.setExecMode((ExecMode == 1) ? 3 : ExecMode);
      this.IsLocked = (this.RecMode == 2);

      TopIndex[Bodysu] = 0;
      this.dispContents(0);
      this.setEnabledUpDown();
      this.getFirstCompo().requestFocus();

    }

  }

  void btnKensaku_enterd(SyreLiaEvent e) {      //検索

    boolean modifyflg = isModified();
    if (assureModify()) {
      // 前回追加した支払の元画面条件はダイアログに渡す前に外す
      CSelMotoGamen oldSel = (CSelMotoGamen)Kensakuselinfo.getSelElement(18);
      if (oldSel != null && oldSel.jokenType == 2) {
        Kensakuselinfo.SelElements.remove(oldSel);
      }

      CKensakuDlg dlg =
          new CKensakuDlg(this, Kensakuselinfo, false, false,
              CLoginInfo.getLoginInfo().getCanUseShonin(),
              (resizer == null) ? null : (CResizer)resizer.clone(), isDlgFirstCall);

      // Only the first CKensakuDlg of this window receives true.
      isDlgFirstCall = false;
      if (dlg.showDlg()) {
        Kensakuselinfo = dlg.selInfo;

        // The payment-ledger condition is re-added only when the dialog returned none, so a
        // user-chosen 元画面 condition is never overwritten.
        if (Kensakuselinfo.getSelElement(18) == null) {
          CSelMotoGamen sel = new CSelMotoGamen();
          sel.setDefaultJoken(true, (byte) 2,
              CDenpyoLink.getShiharaiChoboSubCDsVec());
          Kensakuselinfo.SelElements.add(sel);
        }

        btnKensaku.requestFocus();

        getKensakuDenpyo(e, Kensakuselinfo);

        this.NextCompo = btnKensaku;

      } else {
        this.setModified(modifyflg);
        this.NextCompo = btnKensaku;
      }
    } else {
      this.NextCompo = btnKensaku;
    }
  }

  void tgbShinki_actionPerformed(ActionEvent e) {
    this.clearSelectedLine();

    if (this.assureModify()) {
      try {
        if (IsLocked) {
          MyArray.unlockDenpyo();
        }
      } catch (CAcException ex) {
        CMsgBox.show(this, ex);
      }

      // This needs a non-null Denpyo. Its date is kept before the screen is cleared for mode 1.
      SvDate = Denpyo.DenDate;

      this.setExecMode(1);
      IsLocked = (this.RecMode == 2);

      this.dispContents(0);
      this.setEnabledUpDown();
      this.getFirstCompo().requestFocus();
    } else {
      this.setSelectedModeGroup();
      this.getCurrentCompo().requestFocus();
    }
  }

  void tgbKoushin_actionPerformed(ActionEvent e) {

    this.clearSelectedLine();

    if (this.assureModify()) {
      //読み出し開始
      this.setWaitCursor();
      try {
        // ロック状態なら解除
        if (IsLocked) {
          MyArray.unlockDenpyo();
        }
        Denpyo = MyArray.getDenpyo(0, true);

      } catch (CAcException ex) {
        CMsgBox.show(this, ex);
      } finally {
        this.setNormalCursor();
      }

      this.setExecMode(2);
      this.IsLocked = (this.RecMode == 2);

      // Only update mode runs checkShiharaiData, and it runs before the slip is displayed.
      this.checkShiharaiData();

      this.dispContents(TopIndex[Bodysu]);
      this.getFirstCompo().requestFocus();
    } else {
      this.setSelectedModeGroup();
      this.getCurrentCompo().requestFocus();
    }
  }

  void tgbSansho_actionPerformed(ActionEvent e) {     //参照モード

    this.clearSelectedLine();
    if (this.assureModify()) {
      //読み出し開始
      this.setWaitCursor();
      try {
        // ロック状態なら解除
        if (IsLocked) {
          MyArray.unlockDenpyo();
        }
        Denpyo = MyArray.getDenpyo(0, false);
      } catch (CAcException ex) {
        CMsgBox.show(this, ex);
      } finally {
        this.setNormalCursor();
      }

      this.setExecMode(3);
      this.IsLocked = (this.RecMode == 2);

      this.dispContents(TopIndex[Bodysu]);
      this.getFirstCompo().requestFocus();
    } else {
      this.setSelectedModeGroup();
      this.getCurrentCompo().requestFocus();
    }
  }

  void btnDirection_actionPerformed(ActionEvent e) {
    DirectionNormal = !DirectionNormal;

    dispDirectionText();
    this.getCurrentCompo().requestFocus();
  }

  /**
   *  現在の移動方向を表示する
   */
  private void dispDirectionText() {
    if (DirectionNormal) {
      btnDirection.setText("移動→");
    } else {
      btnDirection.setText("移動↓");
    }
  }

  /**
   *  保存値からフォーカス移動方向値を読み出す
   *  @return 横移動ならtrue
   */
  private boolean readSavedDirectionFlg() {
    CMyInfo MyInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);

    String SavedDirection = MyInfo.read(this.getMyInfoKey_Direction(), null);
    // Only the stored value "1" means horizontal movement, and any other stored value means
    // vertical. With nothing stored, the default is horizontal.
    if (SavedDirection != null) {
      //設定されていた場合は保存値に従う
      return SavedDirection.equals("1");
    } else {
      //設定がない場合 横移動で設定
      return true;
    }

  }

  /**
   *  現在のフォーカス移動方向を保存する
   */
  private void saveDirectionFlg() {
    // フォーカス移動方向状態保存
    CMyInfo MyInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
    try {
      // A failed write is only printed, so the setting is not saved and the screen goes on.
      MyInfo.write(this.getMyInfoKey_Direction(), null, DirectionNormal ? "1" : "0");
    } catch (Exception Err) {
      Err.printStackTrace();
    }
  }

  /**
   *  マイインフォ保存用KEYを返す
   */
  private static String getMyInfoKey_Direction() {
    return "ShiwakeDenpyoNyuryokuDirection";
  }

  void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
    this.onScrollBarChanged(e);
  }

  void meiToroku_actionPerformed(ActionEvent e) {
    btnF8_actionPerformed(null);
  }

  void meiDelete_actionPerformed(ActionEvent e) {
    int sel = CMsgBox.show(this, 52, "", 48);

    // Only a reply of 1 continues. Any other reply leaves without deleting.
    if (sel != 1) {
      this.getCurrentCompo().requestFocus();
      return;
    }

    //読み出し開始
    this.setWaitCursor();

    // Blank detail lines are removed before the slip is deleted.
    this.deleteBlankMeisai();
    try {
      MyArray.deleteDenpyo();
    } catch (CAcException ex) {
      // If the delete fails, the cursor is restored and the unchanged slip is shown again.
      this.setNormalCursor();
      CMsgBox.show(this, ex);
      this.dispContents(TopIndex[Bodysu]);
      this.getCurrentCompo().requestFocus();
      return;
    }

    // 自前の伝票配列でない場合、残りの伝票がなければ画面を閉じる
    if (!IsMyArray) {
      if (MyArray.size() == 0) {
        CMsgBox.show(this, 40, "", "CDenpyoShiharaiFrm");
        this.dispose();
        return;
      } else {
        try {
          Denpyo = MyArray.getDenpyo(0, (ExecMode == 2));
          if (Denpyo == null) {
            Denpyo = MyArray.getDenpyo(1, (ExecMode == 2));
            if (Denpyo == null) {
              Denpyo = MyArray.getDenpyo(2, (ExecMode == 2));
              if (Denpyo == null) {
                this.dispose();
                return;
              }
            }
          }
        } catch (CAcException ex) {
          this.setNormalCursor();
          CMsgBox.show(this, ex);
          this.dispose();
          return;
        }
      }
    } else {
      try {
        Denpyo = MyArray.getDenpyo(0, (ExecMode == 2));
      } catch (CAcException ex) {
        this.setNormalCursor();
        CMsgBox.show(this, ex);
        if (!IsMyArray) {
          this.dispose();
          return;
        }
        Denpyo = null;
      }
    }
    this.setNormalCursor();

    SvDate = null;
    // If no slip could be fetched, the screen opens an empty slip in mode 1. Otherwise it shows
    // the slip in mode 2.
    this.setExecMode((Denpyo == null) ? 1 : 2);
    this.IsLocked = (this.RecMode == 2);

    this.dispContents(0);
    this.setEnabledUpDown();
    // The flag is cleared after the slip is redisplayed, so the slip shown after the delete starts
    // unmodified.
    this.setModified(false);
    setBunbo();
    setBunshi();
    dispDenpyoMaisu();

    this.getFirstCompo().requestFocus();

  }

  /**
   * The no-argument F8 runs the slip delete, while meiToroku calls the one-argument overload.
   */
  protected void btnF8_actionPerformed() {
    meiDelete_actionPerformed(null);
  }

  private void meiRefresh_actionPerformed(ActionEvent e) {
    this.Refresh();
  }

  void meiClose_actionPerformed(ActionEvent e) {
    this.btnF12_actionPerformed(null);
  }

  void meiCopy_actionPerformed(ActionEvent e) {
    this.lineCopy(true);
  }

  void meiTrim_actionPerformed(ActionEvent e) {
    this.lineCut(true);
  }

  void meiPaste_actionPerformed(ActionEvent e) {
    this.linePaste(true);
  }

  void meiLineIns_actionPerformed(ActionEvent e) {
    clearSelectedLine();

    this.insertDenpyoLine();
  }

  void meiLineDel_actionPerformed(ActionEvent e) {
    clearSelectedLine();

    this.deleteDenpyoLine();
  }

  void meiShiwakeIns_actionPerformed(ActionEvent e) {
    clearSelectedLine();

    this.insertShiwake();
  }

  void meiShiwakeDel_actionPerformed(ActionEvent e) {
    clearSelectedLine();

    this.deleteShiwake();
  }

  void meiTorikeshi_actionPerformed(ActionEvent e) {
    this.btnF7_actionPerformed(null);
  }

  void meiFusen_actionPerformed(ActionEvent e) {
    this.btnF11_actionPerformed(null);
  }

  void meiTeikei_actionPerformed(ActionEvent e) {
    this.btnF6_actionPerformed(null);
  }

  void meiTorokuDentemp_actionPerformed(ActionEvent e) {
    // This calls the no-argument btnF6 overload, while meiTeikei calls the overload that takes an
    // event.
    this.btnF6_actionPerformed();
  }

  void meiModeShinki_actionPerformed(ActionEvent e) {
    this.tgbShinki_actionPerformed(null);
  }

  void meiModeKoushin_actionPerformed(ActionEvent e) {
    this.tgbKoushin_actionPerformed(null);
  }

  void meiModeSansho_actionPerformed(ActionEvent e) {
    this.tgbSansho_actionPerformed(null);
  }

  void meiMidasi_actionPerformed(ActionEvent e) {
    this.btnF5_actionPerformed(null);
  }

  void meiDenup_actionPerformed(ActionEvent e) {
    this.btnDenup_actionPerformed(null);
  }

  void meiDendown_actionPerformed(ActionEvent e) {
    this.btnDendown_actionPerformed(null);
  }

  void meiFusenup_actionPerformed(ActionEvent e) {
    this.btnFusenup_actionPerformed(null);
  }

  void meiFusendown_actionPerformed(ActionEvent e) {
    this.btnFusendown_actionPerformed(null);
  }

  void meiMotoden_actionPerformed(ActionEvent e) {
    this.btnF9_actionPerformed(null);
  }

  void meiHelp_actionPerformed(ActionEvent e) {
    this.btnF1_actionPerformed(null);
  }

  @Override
  protected JComponent onEnteredShori(SyreLiaEvent e) {

    if (e.Source == this.btnIkkatuDelete) {
      //一括削除
      btnIkkatuDelete_enterd(e);

    } else if (e.Source == btnfusen) {
      //付箋
      showFusen();
      // Focus goes to the 付箋 button of the current row.
      this.NextCompo = btnfusen[CurrentIndex];

    } else if (e.Source == btnHyoji) {
      //表示
      btnHyoji_enterd(e);

    } else if (e.Source == this.btnKensaku) {
      //検索
      btnKensaku_enterd(e);

    }

    // The parent's handling always runs after the branches above.
    return super.onEnteredShori(e);
  }

}
