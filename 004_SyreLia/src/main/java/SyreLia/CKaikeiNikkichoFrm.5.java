package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CBumonRec;
import AcData.CChoboLine;
import AcData.CHojokamokuRec;
import AcData.CKaikeiNikkichoArray;
import AcData.CKamokuRec;
import AcData.CShiwake;
import AcData.MstRec.CAcNendo;

import AcMenu.CAcMenuFrm;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CSjis;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class CKaikeiNikkichoFrm extends CSyreLiaFrm2
{
  private CKaikeiNikkichoArray MyArray;
  private int MaxMeisai = 22;
  private CDateRec DenpyoDate = null;
  private CKamokuRec HeaderKamoku = null;
  private CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
  private CAcNendo ShoriNendo = null;
  private CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();
  private boolean DirectionNormal = true;
  private boolean HasKaikeiNikkiMst = false;

  // ヘッダー項目 - dynamic labels and edit fields
  JLabel lblShushi = new JLabel();

  CFieldGroupEntry pnlFG = new CFieldGroupEntry();

  CAcText txtHeaderDendt = new CAcText();
  CAcRefText txtHeaderKamoku = new CAcRefText();
  CAcRefText txtHeaderHKamoku = new CAcRefText();
  CAcRefText txtHeaderBumon = new CAcRefText();

  // ボタン
  CAcButton btnHyojiPre = new CAcButton();
  CAcButton btnHyoji = new CAcButton();
  CAcButton btnHyojiNext = new CAcButton();
  CAcButton btnShushi = new CAcButton();
  /**
   * Every per-row array takes its length from MaxMeisai, so there are always 22 screen rows.
   * Assigning MaxMeisai later will not resize them.
   */
  CAcButton[] btnfusen = new CAcButton[MaxMeisai];

  // 明細項目
  CAcRefText[] txtkamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txthkamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
  CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];
  CAcKingakuText[] txtshohizei = new CAcKingakuText[MaxMeisai];
  /**
   * When the flag is false the array's runtime element type is CAcTekiyoText, so storing a plain
   * CAcRefText into it throws ArrayStoreException. The flag is read when the instance fields
   * initialize, after the superclass constructor has run.
   */
  CAcRefText[] txttorihiki = isTorihikiZankanri ? new CAcRefText[MaxMeisai]
      : new CAcTekiyoText[MaxMeisai];
  CAcRefText[] txtcodetekiyo = new CAcRefText[MaxMeisai];
  CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];

  boolean isDispData = false;
  private boolean IsNyukin = true;

  protected boolean onBodyEndShori(int CompoAryIndex, int FocusedCompoAryIndex)
  {
    return onBodyEndShori(CompoAryIndex, FocusedCompoAryIndex, MyArray.getMinIndex(),
        MyArray.getMaxIndex());
  }

  /**
   * データが変更されたときの処理。変更状態を設定し、ボタンの状態を更新する。
   */
  @Override
  protected void onChangedShori(SyreLiaEvent ev)
  {
    // Negative indexes come from header fields, which do not mark the screen as modified.
    if (ev.Index >= 0)
    {
      setModified(true);

      btnControl();
    }
  }

  /**
   * 入力確定時の処理。明細部品の場合は自動引き継ぎと入力チェックを行い、
   * ヘッダー部品の場合はヘッダー項目をチェックする。
   */
  @Override
  protected void onConfirmShori(SyreLiaEvent ev)
  {
    MyArray.hello();

    NextCompo = null;

    // Converts the screen row into an index in MyArray: the top displayed line plus the row
    // offset.
    int i = TopIndex[Bodysu] + ev.Index;
    int minidx = MyArray.getMinIndex();

    // ヘッダー部品の END 処理で次の部品にフォーカスを移すとヘッダーの終了処理が
    // 実行されるので、この時 ev の Source が再度ヘッダー部品になる場合がある。明細部品と
    // ヘッダー部品を区別できるようにするため i も判定する。
    if (ev.Index >= 0 && i >= minidx)
    {
      CChoboLine line = MyArray.get(i);

      boolean useAutoCopy = MenuFrm.isItemCopy(12);
      boolean copied = false;

      if (ev.Command.equals("ENTER") && useAutoCopy)
      {
        if (ev.isWithAltKey() == false)
        { // 自動引き継ぎ処理。ALT+ENTER でなく、先頭行でもなければ処理する。
          // The first line has no predecessor to copy from.
          if (i > 0)
          {
            CShiwake pre = MyArray.get(i - 1).Aite;
            CShiwake crnt = MyArray.get(i).Aite;

            if (ev.Source == txtkamoku)
            {
              copied = copyPretxtKamoku(txtkamoku[ev.Index], crnt, pre);
              setDefaultMeisaiBumon(ev.Index, line);
              setDefaultMeisaiZeikbn(ev, line);
              calcAiteShohizei(ev.Index, line);
            } else if (ev.Source == txthkamoku)
            {
              copied = copyPretxtHKamoku(txthkamoku[ev.Index], crnt, pre);
            } else if (ev.Source == txttekiyo)
            {
              copied = copyPretxtTekiyo(txttekiyo[ev.Index], crnt, pre);
            } else if (ev.Source == txttorihiki)
            {
              copied = copyPretxtTorihikisaki(txttorihiki[ev.Index], crnt, pre,
                  line.DenDate);
            } else if (ev.Source == txtzeikbn)
            {
              copied = copyPretxtZeikbn(txtzeikbn[ev.Index], crnt, pre);
            }
          }
        }

        if (copied)
          ev.ChangeFlg = true;
      }

      // 摘要部品からのコード入力を処理
      if (ev.Source == txtcodetekiyo && txtcodetekiyo[ev.Index].getRefRec() != null)
      {
        // The code's record stays as the summary reference only when the summary was empty. Once
        // it is appended to existing text, no single record matches, so the reference is cleared.
        if (txttekiyo[ev.Index].getText().equals("")
            || txttekiyo[ev.Index].getText().length() == 0)
          txttekiyo[ev.Index].setRefRec(txtcodetekiyo[ev.Index].getRefRec());
        else
          txttekiyo[ev.Index].setRefRec(null);
        txttekiyo[ev.Index]
            .setText(txttekiyo[ev.Index].getText() + txtcodetekiyo[ev.Index].getRefRec().HyojiMeisho,
                true);
        // Empties the code field so the next code entry starts fresh.
        txtcodetekiyo[ev.Index].setRefRec(null);
      }

      // 共通チェック
      boolean ok = true;
      if (ev.Source == txtkamoku)
        ok = checktxtkamoku(ev, line);
      else if (ev.Source == txthkamoku)
        ok = checktxthkamoku(ev, line);
      else if (ev.Source == txttorihiki)
        ok = checktxttorihiki(ev, line);
      else if (ev.Source == txttekiyo | ev.Source == txtcodetekiyo)
        ok = checktxttekiyo(ev, line);
      else if (ev.Source == txtzeikbn)
        ok = checktxtzeikbn(ev, line);
      else if (ev.Source == txtkingaku)
        ok = checktxtkingaku(ev, line);
      else if (ev.Source == txtshohizei)
        ok = checktxtzeikn(ev, line);

      if (ok && ev.Index >= 0 && ev.Command.equals("ENTER"))
      {
        // 1度のENTERで次のフォーカスへ移動する
        if (moveVertically(ev.Source))
        {
          // The item letter tells MyArray which column to search for the next focusable position.
          // pi.Item then selects the matching field array.
          int item = '金';
          if (ev.Source == txtkingaku)
            item = '金';
          else if (ev.Source == txttorihiki)
            item = '取';
          else if (ev.Source == txttekiyo)
            item = '摘';

          CKaikeiNikkichoArray.CPositionInfo pi = MyArray.getNextFocusablePosition(i,
              (char) item);

          CAcText[] Targets = txtkingaku;
          switch (pi.Item)
          {
          case '取':
            Targets = txttorihiki;
            break;
          case '摘':
            Targets = txttekiyo;
            break;
          case '金':
            Targets = txtkingaku;
            break;
          }

          // The target row is visible if its data index is in [TopIndex, TopIndex + MaxMeisai).
          // For example, with TopIndex 10 and data index 15, the field on screen row 5 gets focus.
          if (pi.Dataindex >= TopIndex[Bodysu] && pi.Dataindex < TopIndex[Bodysu] + MaxMeisai)
          { // 次の位置が現在の画面表示と重なる場合
            NextCompo = Targets[pi.Dataindex - TopIndex[Bodysu]];
          } else
          { // 重ならない場合は画面を切り替える
            // Otherwise the screen is redrawn around the target, and the returned screen row picks
            // the field.
            NextCompo = Targets[getScrIndexReDisp(pi.Dataindex)];
          }
        } else if (ev.Source == txttekiyo)
        { // 摘要の次は次の行の科目へ移動する
          // On the bottom row, scroll down one line; the next line then sits on that same bottom
          // row.
          if (ev.Index == MaxMeisai - 1)
          { // 画面の最後の行がカレント
            dispContents(TopIndex[Bodysu] + 1);
            NextCompo = txtkamoku[MaxMeisai - 1];
          } else
          {
            NextCompo = txtkamoku[CurrentIndex + 1];
          }
        }
      }

      // ChangeFlg may also have been set by the automatic copy above, so a copied value is saved
      // and the balance refreshed just like a typed one.
      if (ev.ChangeFlg)
      {
        setModified(true);
        MyArray.update(i);

        // 変更があった場合は残高だけは表示し直す
        dispZandaka();
      }
    } else
    {
      // Once data is displayed, confirming an unchanged header field does nothing, so no check or
      // reset runs.
      if (IsHyoji && ev.Source instanceof CAcText && !havechangedHeaderItems(ev.ChangeFlg))
      {
        // ヘッダー部品は変更がなければ何もしない。
        return;
      }

      if (ev.Source == txtHeaderDendt)
      {
        boolean ok = checkHeaderDate(ev);
        // Header items are reset only when the date actually changed. Re-confirming the same date
        // keeps them.
        if (ev.ChangeFlg)
          resetHeaderItems(ok);

        if (ok)
        {
          NextCompo = btnHyoji;
        }
      }

      if (ev.Source == txtHeaderKamoku)
        checkHeaderKamoku(ev);
      else if (ev.Source == txtHeaderHKamoku)
        checkHeaderHKamoku(ev);
      else if (ev.Source == txtHeaderBumon)
        checkHeaderBumon(ev);
    }
  }

  /**
   * 科目が未入力の場合、直前の明細の科目をコピーする。
   *
   * @return 明細を変更した場合 true
   */
  private boolean copyPretxtKamoku(CAcRefText txt, CShiwake crnt, CShiwake pre)
  {
    if (!txt.getAcEditable())
      return false;

    String text = txt.getText();
    if (text != null && CSjis.AcTrim(text).length() > 0)
    {
      return false;
    }

    if (pre != null && pre.Kamoku != null && pre.KamokuID != null && pre.KamokuID.length() > 0)
    {
      crnt.Kamoku = pre.Kamoku;
      crnt.KamokuID = pre.KamokuID;

      txt.setText(getDispHyojiMeisho(crnt.Kamoku));
      txt.setRefRec(crnt.Kamoku);

      return true;
    }

    return false;
  }

  /**
   * 補助科目が未入力の場合、直前の明細の補助科目をコピーする。
   *
   * @return 明細を変更した場合 true
   */
  private boolean copyPretxtHKamoku(CAcRefText txt, CShiwake crnt, CShiwake pre)
  {
    if (!txt.getAcEditable())
      return false;

    String text = txt.getText();
    if (text != null && CSjis.AcTrim(text).length() > 0)
    {
      return false;
    }

    // 直前の明細と科目が同じ場合のみコピーする
    if (pre != null && pre.Hojokamoku != null && crnt.Kamoku.hasHojokamoku()
        && crnt.Kamoku.ID.equals(pre.Kamoku.ID))
    {
      crnt.Hojokamoku = pre.Hojokamoku;
      crnt.HojokamokuID = pre.HojokamokuID;

      txt.setText(getDispHyojiMeisho(crnt.Hojokamoku));
      txt.setRefRec(crnt.Hojokamoku);

      return true;
    }

    return false;
  }

  /**
   * 得意先・仕入先が未入力の場合、直前の明細の得意先・仕入先をコピーする。
   * 但し、対象科目に得意先・仕入先コードが入力できる場合のみ。
   *
   * @return 明細を変更した場合 true
   */
  private boolean copyPretxtTorihikisaki(CAcRefText txt, CShiwake crnt, CShiwake pre,
      CDateRec dendt)
  {
    if (!txt.getAcEditable())
      return false;

    String text = txt.getText();
    if (text != null && CSjis.AcTrim(text).length() > 0)
    {
      return false;
    }

    boolean copied = false;
    if (pre != null)
    {
      if (isTorihikiZanKanri())
      {
        // The partner record is copied only if it is valid on this line's voucher date.
        if (pre.BzTorihiki != null && pre.BzTorihikiID != null && pre.BzTorihikiID.length() > 0
            && crnt.Kamoku != null && hasTorihiki(crnt.Kamoku, crnt.Hojokamoku)
            && pre.BzTorihiki != null && pre.BzTorihiki.inRange(dendt))
        {
          copied = true;
        }

        if (copied)
        {
          txt.setText(pre.BzTorihikiText);
          txt.setRefRec(pre.BzTorihiki);

          crnt.BzTorihiki = pre.BzTorihiki;
          crnt.BzTorihikiID = pre.BzTorihiki.ID;
          crnt.BzTorihikiText = pre.BzTorihikiText;
        }
      } else
      {
        if (crnt.Kamoku != null && hasTorihiki(crnt.Kamoku, crnt.Hojokamoku))
        {
          // 直前の明細の取引先テキストに値がなくてもコピーする
          copied = true;
        }

        // Without partner balance management only the text is carried over. The reference and ID
        // are cleared, so the line never holds a partner record.
        if (copied)
        {
          txt.setText(pre.BzTorihikiText);
          txt.setRefRec(null);

          crnt.BzTorihiki = null;
          crnt.BzTorihikiID = "";
          crnt.BzTorihikiText = pre.BzTorihikiText;
        }
      }
    }

    return copied;
  }

  /**
   * 消費税区分が未入力の場合、直前の明細の消費税区分をコピーする。
   *
   * @return 明細を変更した場合 true
   */
  private boolean copyPretxtZeikbn(CAcRefText txt, CShiwake crnt, CShiwake pre)
  {
    if (!txt.getAcEditable())
      return false;

    String text = txt.getText();
    if (text != null && CSjis.AcTrim(text).length() > 0)
    {
      return false;
    }

    if (pre != null && pre.ZeiKbn != null && pre.ZeiKbnID != null && pre.ZeiKbnID.length() > 0)
    {
      crnt.ZeiKbn = pre.ZeiKbn;
      crnt.ZeiKbnID = pre.ZeiKbnID;

      txt.setText(crnt.ZeiKbn.HyojiMeisho);
      txt.setRefRec(crnt.ZeiKbn);

      return true;
    }

    return false;
  }

  /**
   * 摘要が未入力の場合、直前の明細の摘要をコピーする。
   *
   * @return 明細を変更した場合 true
   */
  private boolean copyPretxtTekiyo(CAcRefText txt, CShiwake crnt, CShiwake pre)
  {
    if (!txt.getAcEditable())
      return false;

    String text = txt.getText();
    if (text != null && CSjis.AcTrim(text).length() > 0)
    {
      return false;
    }

    if (pre != null && pre.TekiyoText != null && pre.TekiyoText.length() > 0)
    {
      crnt.Tekiyo = pre.Tekiyo;
      crnt.TekiyoID = pre.TekiyoID;
      crnt.TekiyoText = pre.TekiyoText;

      txt.setText(crnt.TekiyoText);
      if (crnt.Tekiyo != null)
        txt.setRefRec(crnt.Tekiyo);

      return true;
    }

    return false;
  }

  /**
   * ENTER 時に縦に移動させる対象かを判定します。
   */
  private boolean moveVertically(Object target)
  {
    // When DirectionNormal is true, ENTER never moves vertically. Otherwise only amount, partner
    // and summary move down a column.
    if (DirectionNormal)
      return false;

    if (target == txtkingaku || target == txttorihiki || target == txttekiyo)
      return true;

    return false;
  }

  /**
   * ヘッダー科目の内容を検証する。
   */
  private void checkHeaderKamoku(SyreLiaEvent ev)
  {
    CKamokuRec rec = (CKamokuRec) txtHeaderKamoku.getRefRec();
    int errno = -1;

    // The first failing check sets errno and skips the rest, so inRange is only reached when rec
    // is not null.
    if (errno == -1 && rec == null)
      errno = 7;
    if (errno == -1 && !rec.inRange(DenpyoDate))
      errno = 176;

    if (errno == -1)
    {
      settxtHeaderKamoku(rec);

      // The sub-account is cleared only when the account changed. Confirming the same account
      // again keeps it.
      if (ev.ChangeFlg)
      {
        settxtHeaderHojo(null);
      }
      setEditableHeaderHKamoku();
    } else
    {
      settxtHeaderKamoku(null);
      settxtHeaderHojo(null);

      setErrMsgLabel(txtHeaderKamoku, CMessages.getMessage(errno));
    }
  }

  /**
   * ヘッダー補助科目の内容を検証する。CKamokuRec#hasHojokamoku を参照しているのに注意。
   */
  private void checkHeaderHKamoku(SyreLiaEvent ev)
  {
    // The sub-account is checked only when the header account has sub-accounts. Otherwise it is
    // cleared.
    if (HeaderKamoku == null || !HeaderKamoku.hasHojokamoku())
    {
      settxtHeaderHojo(null);
      return;
    }

    CHojokamokuRec rec = (CHojokamokuRec) txtHeaderHKamoku.getRefRec();
    int errno = -1;

    if (errno == -1 && rec == null)
      errno = 7;
    if (errno == -1 && !rec.inRange(DenpyoDate))
      errno = 176;

    if (errno == -1)
    {
      settxtHeaderHojo(rec);
    } else
    {
      settxtHeaderHojo(null);

      setErrMsgLabel(txtHeaderHKamoku, CMessages.getMessage(errno));
    }
  }

  /**
   * 部門の値入力をチェックします。
   */
  private void checkHeaderBumon(SyreLiaEvent ev)
  {
    // With no processing year loaded, the department cannot be checked.
    if (ShoriNendo == null)
    {
      setErrMsgLabel(txtHeaderBumon, CMessages.getMessage(3));
      return;
    }

    // 部門管理設定されていなければ行わない。
    if (ShoriNendo.BumonKanri)
    {
      CBumonRec rec = (CBumonRec) txtHeaderBumon.getRefRec();
      int errno = -1;

      if (errno == -1 && rec == null)
        errno = 7;
      if (errno == -1 && !rec.inRange(DenpyoDate))
        errno = 176;

      if (errno == -1)
      {
        settxtHeaderBumon(rec);
      } else
      {
        settxtHeaderBumon(null);

        setErrMsgLabel(txtHeaderBumon, CMessages.getMessage(errno));
      }
    } else
    {
      // Without department management the header department is always cleared.
      settxtHeaderBumon(null);
    }
  }

  @Override
  protected JComponent onEnteredShori(SyreLiaEvent ev)
  {
    if (ev.Source == btnHyoji)
      // 表示
      NextCompo = btnHyoji_entered(0);
    else if (ev.Source == btnHyojiPre)
      // 前日表示
      NextCompo = btnHyoji_entered(-1);
    else if (ev.Source == btnHyojiNext)
      // 翌日表示
      NextCompo = btnHyoji_entered(1);
    else if (ev.Source == btnfusen)
    {
      // 付箋
      if (btnF11.isEnabled())
      {
        // Converts the screen row to a data index.
        showFusen(ev.Index + TopIndex[Bodysu]);
      }
      NextCompo = btnfusen[CurrentIndex];
    } else if (ev.Source == btnShushi)
    {
      // 出金／入金切り替え
      btnShushi_entered();
      // After the switch, focus starts at the amount when HasKaikeiNikkiMst is set, otherwise at
      // the account of the first row.
      if (HasKaikeiNikkiMst)
        NextCompo = txtkingaku[0];
      else
        NextCompo = txtkamoku[0];
    }

    return super.onEnteredShori(ev);
  }

  /**
   * 表示、翌日表示、前日表示ボタン用のハンドラです。日付部品に反映して表示処理を行います。
   */
  private JComponent btnHyoji_entered(int direction)
  {
    // Re-entry guard: while a display is in progress, further button presses only return the
    // current component.
    if (isDispData)
    {
      return getCurrentCompo();
    }
    isDispData = true;
    if (direction == 0)
    {
      isDispData = false;
      return dispData(2);
    } else
    {
      boolean ok = true;

      String edtdt = txtHeaderDendt.getText();
      // If any check fails, the date is left unchanged but the current date is still redisplayed
      // below.
      if (edtdt == null || CSjis.AcTrim(edtdt).equals(""))
        ok = false;
      if (new CDateRec(edtdt).checkDate() != 0)
        ok = false;
      // The day before or after must itself pass checkMeisaiKaishi.
      if (NendoInfo.checkMeisaiKaishi(DenpyoDate.add(0, 0, direction)) != 0)
        ok = false;

      if (ok)
      {
        // ここで確定して画面をクリアする。
        if (assureModify())
        {
          setClearScreen();

          if (direction == -1)
          {
            settxtHeaderDenpyoDate(DenpyoDate.add(0, 0, -1));
          } else // direction == 1
          {
            settxtHeaderDenpyoDate(DenpyoDate.add(0, 0, 1));
          }

          resetHeaderItems(ok);
        } else
        {
          isDispData = false;
          return getCurrentCompo();
        }
      }

      JComponent compo = dispData(2);

      if (NendoInfo.isCurrentNendo(DenpyoDate))
        CMsgBox.show(this, 38, "");

      isDispData = false;
      return compo;
    }
  }

  /**
   * 出金／入金切り替え用のハンドラです。入金フラグを反転し、表示をし直します。
   */
  private void btnShushi_entered()
  {
    // フォーカス状態を明示的にリセットする。
    JComponent oldCompo = pnlFG.fakeFocusLost();
    pnlFG.fakeFocusGain(oldCompo);

    IsNyukin = !IsNyukin;
    setShoriType(IsNyukin);
    dispLblShushi();
    dispContents(TopIndex[Bodysu]);
  }

  /**
   * 入力種別ラベルを表示します。
   */
  private void dispLblShushi()
  {
    // The label stays blank until data is displayed.
    if (IsHyoji)
    {
      if (IsNyukin)
      {
        lblShushi.setText("入金");
      } else
      {
        lblShushi.setText("出金");
      }
    } else
    {
      lblShushi.setText("");
    }
  }
}
