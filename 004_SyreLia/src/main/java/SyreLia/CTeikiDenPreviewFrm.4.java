package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CDenpyoLine;
import AcData.CFusenRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CNikkichoArray;
import AcData.CNikkichoLine;
import AcData.CShiwake;
import AcData.MstRec.CAcNendo;
import CmData.CMessages;
import CmData.CRefRec;
import CmData.CSjis;

import java.awt.Color;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

public class CTeikiDenPreviewFrm extends CSyreLiaFrm {
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();

    protected CNikkichoArray MyArray;

    //定数定義
    private int MaxMeisai = 7;		//明細最大表示数

    CFusenDlg FusenDlg1;

    /* 会計年度情報 */
    CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

    private boolean KariKashi; //編集中のカラムが借方か(false:貸方)
    private CShiwake Shiwake;
    private CKamokuRec KamokuRec;
    private CHojokamokuRec HkamokuRec;

    private CAcRefText HojokamokuText;
    CDenpyoLine DenpyoLine;

    //ＭｅｎｕＢｕｔｔｏｎ
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiFusen = new JMenuItem();
    JMenuItem meiMidasi = new JMenuItem();

    //明細コンポーネント
    CAcRefText txtDendt = new CAcRefText();
    CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
    CAcTekiyoText[] txtkaritekiyo = new CAcTekiyoText[MaxMeisai];
    CAcKingakuText[] txtkarikn = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtkarizeikn = new CAcKingakuText[MaxMeisai];
    CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkarizeikbn = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkaritorihiki = new CAcRefText[MaxMeisai];
    CAcKingakuText[] txtkaridummy1 = new CAcKingakuText[MaxMeisai];
    CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
    CAcTekiyoText[] txtkashitekiyo = new CAcTekiyoText[MaxMeisai];
    CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
    CAcButton[] btnfusen = new CAcButton[MaxMeisai];

    private CTeikiDenLine Line;
    private CTeikiDenLine[] Lines;
    private CTeikiDenPreviewLine[] viewLines;

    /**
     * Flattens the vouchers into one preview row per detail line. Example: vouchers with 3 and 2
     * details give 5 rows, and row 3 is (second voucher, pos 0).
     */
    private class CTeikiDenPreviewLineManager {
        public CTeikiDenPreviewLine[] remakeLines(CTeikiDenLine[] lines, CTeikiDenPreviewLine[] oldLines) {
            int lineSize = 0;
            for (int i = 0; i < lines.length; i++) {
                lineSize = lineSize + lines[i].rec.Meisai.size();
            }

            CTeikiDenPreviewLine[] newLines = null;
            newLines = new CTeikiDenPreviewLine[lineSize];
            int line = 0;

            for (int i = 0; i < lines.length; i++) {
                CTeikiDenLine teikiline = lines[i];
                for (int j = 0; j < teikiline.rec.Meisai.size(); j++) {
                    newLines[line] = new CTeikiDenPreviewLine(
                            teikiline,
                            j);
                    line++;
                }
            }
            return newLines;
        }
    }

    protected void dispContents(int topIndex) {
        // The focused component is put into a lost-focus state while rows are redrawn and is given
        // focus back at the end.
        JComponent uiCompo = pnlFG.fakeFocusLost();
        TopIndex[Bodysu] = topIndex;
        int lineSize = 0;
        for (int j = 0; j < Lines.length; j++) {
            lineSize = lineSize + Lines[j].rec.Meisai.size();
        }

        //明細データ表示
        int i = 0;

        int dispIndex;

        // The header date is taken from Line before the loop below reassigns Line, so this must
        // stay ahead of the loop.
        txtDendt.setRefRec(null);
        txtDendt.setText(Line.rec.DenDate.format());

        for (i = 0; i < MaxMeisai; i++) {
            dispIndex = i + TopIndex[Bodysu];
            if (dispIndex < lineSize) {
                // Line is switched to the voucher owning each row, because lineIsBlank, dispLine
                // and the insert below all read the Line field.
                Line = viewLines[dispIndex].line;

                int index = viewLines[dispIndex].pos;
                DenpyoLine = (CDenpyoLine) Line.rec.Meisai.elementAt(index);

                if (!lineIsBlank(index))
                    dispLine(i);
                else
                    dispBlankLine(i);

                // The date is shown only on the first detail of each voucher, which marks where a
                // voucher starts.
                if (index == 0)
                    txtdendt[i].setText(Line.rec.DenDate.format());
                else
                    txtdendt[i].setText("");
            } else { // ブランクの行を表示する。
                // 行の追加（挿入）を行う。
                createNewDenpyoLine();
                Line.rec.insertLine(DenpyoLine);
                // The new blank row grows the total, so the flattened list is rebuilt; without
                // this, viewLines would still have the old length and later reads and the trimming
                // loop below would not see the added rows.
                viewLines = new CTeikiDenPreviewLineManager().remakeLines(Lines, viewLines);

                dispBlankLine(i);
            }
        }

        // 不要な行を削除する。
        // 表示範囲より後ろの、付箋のない空行を末尾から削除する。
        dispIndex = TopIndex[Bodysu] + MaxMeisai;
        // Walks back from the last row to the first row below the screen. It stops at the first
        // row that has data or a sticky note, so only a trailing run of blank rows is removed.
        for (i = viewLines.length - 1; dispIndex <= i; i--) {
            int index = viewLines[i].pos;
            Line = viewLines[i].line;
            CDenpyoLine denpyoLine = (CDenpyoLine) Line.rec.Meisai.elementAt(index);
            if (denpyoLine.Fusen == null) {
                if (!lineIsBlank(index)) {
                    break;
                } else {
                    Line.rec.deleteLine(index);
                }
            } else {
                break;
            }
        }

        //借方合計データを表示
        calckariSumkn();
        //貸方合計データを表示
        calckashiSumkn();
        //スクロールバーの表示設定
        setbodyScrollBar();
        //伝票枚数の表示
        dispDenpyoMaisu();

        pnlFG.fakeFocusGain(uiCompo);
    }

    /**
     * Single-voucher form of dispContents: rows index straight into Line.rec.Meisai, and rows past
     * the end become new blank details.
     */
    private void dispMeisai() {
        int index;
        int i;
        int meisaisu = Line.rec.Meisai.size();

        for (i = 0; i < MaxMeisai; i++) {
            index = i + TopIndex[Bodysu];
            if (index < meisaisu) {
                DenpyoLine = (CDenpyoLine) Line.rec.Meisai.elementAt(index);

                if (!lineIsBlank(index))
                    dispLine(i);
                else
                    dispBlankLine(i);
            } else { // ブランクの行を表示する。
                // 行の追加（挿入）を行う。
                createNewDenpyoLine();
                Line.rec.insertLine(DenpyoLine);

                dispBlankLine(i);
            }
        }

        //借方合計データを表示
        calckariSumkn();
        //貸方合計データを表示
        calckashiSumkn();
    }

    /**
     * A detail counts as blank only when every field on both the debit and credit side is null or
     * zero. Empty summary or partner text also counts as blank, so a row holding only "" is
     * removed as empty.
     */
    protected boolean lineIsBlank(int lineIndex) {
        boolean blankFlg = true;
        CShiwake kariShiwake =
                ((CDenpyoLine) Line.rec.Meisai.elementAt(lineIndex)).
                        Karikata;
        CShiwake kashiShiwake =
                ((CDenpyoLine) Line.rec.Meisai.elementAt(lineIndex)).
                        Kashikata;
        if (kariShiwake.Kamoku != null) {
            return false;
        } else if (kariShiwake.Hojokamoku != null) {
            return false;
        } else if (kariShiwake.Tekiyo != null) {
            return false;
        } else if (kariShiwake.TekiyoText != null &&
                !kariShiwake.TekiyoText.equals("")) {
            return false;
        } else if (kariShiwake.Bumon != null) {
            return false;
        } else if (kariShiwake.ZeiKbn != null) {
            return false;
        } else if (kariShiwake.Kingaku != 0) {
            return false;
        } else if (kariShiwake.Shohizei != 0) {
            return false;
        } else if (kariShiwake.BzTorihiki != null) {
            return false;
        } else if (kariShiwake.BzTorihikiText != null &&
                !kariShiwake.BzTorihikiText.equals("")) {
            return false;
        } // about kashi
        else if (kashiShiwake.Kamoku != null) {
            return false;
        } else if (kashiShiwake.Hojokamoku != null) {
            return false;
        } else if (kashiShiwake.Tekiyo != null) {
            return false;
        } else if (kashiShiwake.TekiyoText != null &&
                !kashiShiwake.TekiyoText.equals("")) {
            return false;
        } else if (kashiShiwake.Bumon != null) {
            return false;
        } else if (kashiShiwake.ZeiKbn != null) {
            return false;
        } else if (kashiShiwake.Kingaku != 0) {
            return false;
        } else if (kashiShiwake.Shohizei != 0) {
            return false;
        } else if (kashiShiwake.BzTorihiki != null) {
            return false;
        } else if (kashiShiwake.BzTorihikiText != null &&
                !kashiShiwake.BzTorihikiText.equals("")) {
            return false;
        }
        return blankFlg;
    }

    /**
     * The given colour is used only while the date field is read-only; an editable field always
     * gets the normal colour.
     */
    private void setForegroundClolor(Color color) {
        if (!txtDendt.getAcEditable())
            txtDendt.setForeground(color);
        else
            txtDendt.setForeground(CAcConstant.COLOR_FG_NORMAL);
    }

    protected void setFunctionButton() {
        setEnabledFunctionButton(btnF6);
        setEnabledFunctionButton(btnF9);
        setEnabledFunctionButton(btnF11);
        super.setFunctionButton();
    }

    /**
     * Returns 'M' when no detail row is current, 'R' on any debit-side field (the arrays are
     * compared by reference) and 'H' otherwise. btnControl turns this into the F5 label.
     */
    private char getTobisaki() {
        if (CurrentIndex < 0)
            return 'M';
        else if (CurrentField == txtkarikamoku
                || CurrentField == txtkarihkamoku
                || CurrentField == txtkaribumon
                || CurrentField == txtkaritekiyo
                || CurrentField == txtkaritorihiki
                || CurrentField == txtkarizeikbn
                || CurrentField == txtkarikn
                || CurrentField == txtkarizeikn
                || CurrentField == txtkaridummy1) {
            return 'R';
        }
        return 'H';
    }

    protected void btnControl() {
        switch (getTobisaki()) {
            case 'H':
                btnF5.setText("<html><center>F5<br>見出しへ</center></html>");
                meiMidasi.setText("見出しへ (M)");
                break;
            case 'M':
                btnF5.setText("<html><center>F5<br>明細へ</center></html>");
                meiMidasi.setText("明細へ (M)");
                break;
            case 'R':
                btnF5.setText("<html><center>F5<br>右へ</center></html>");
                meiMidasi.setText("右へ (M)");
                break;
        }

        meiCopy.setEnabled(isCopyEnabled());

        // シフトを押している場合
        if (IsShiftPressed) {
            // With Shift held, F2 acts as copy and is enabled together with the copy menu item.
            btnF2.setEnabled(meiCopy.isEnabled());
            setBackSideFunctionVisible();
        } else {
            btnF2.setEnabled(isF2enabled());
            btnF3.setEnabled(isF3enabled());
            btnF4.setEnabled(isF4enabled());
            btnF6.setEnabled(true);
            btnF7.setEnabled(isF6enabled());
            btnF8.setEnabled(true);
        }

        // F11 is always disabled here, whatever islocalF11enabled returns, and the sticky-note
        // menu item follows it.
        btnF11.setEnabled(false);
        meiFusen.setEnabled(btnF11.isEnabled());
    }

    protected void setBackSideFunctionVisible() {
        super.setBackSideFunctionVisible();
    }

    protected boolean islocalF6enabled() {
        return IsModified;
    }

    protected boolean islocalF11enabled() {
        return CurrentIndex >= 0;
    }

    private void dispDenpyoMaisu() {
        // -1 means no numbered line has been seen yet; details with lineno 0 or less are ignored.
        int lineMin = -1, lineMax = -1;
        for (int j = 0; j < Line.rec.Meisai.size(); j++) {
            CDenpyoLine rec1 = (CDenpyoLine) Line.rec.Meisai.get(j);
            if (rec1.lineno <= 0) {
                continue;
            }

            if (lineMin == -1 || lineMin > rec1.lineno) {
                lineMin = rec1.lineno;
            }

            if (lineMax == -1 || lineMax < rec1.lineno) {
                lineMax = rec1.lineno;
            }
        }
    }

    /**
     * CurrentIndex must be 0 or more, because it indexes btnfusen. If the detail has no note, a
     * type 1 note is prepared with the voucher code and line number. Whatever the dialog returns
     * replaces the detail's note.
     */
    private void showFusen() {
        //付箋を表示する。
        CNikkichoLine rec = (CNikkichoLine) MyArray.get(0);
        CDenpyoLine maisai = (CDenpyoLine) rec.Rec.Meisai.get(rec.DenpyoIndex);
        CFusenRec editRec = maisai.Fusen;
        if (editRec == null) {
            editRec = new CFusenRec();
            editRec.Type = 1;
            editRec.DenpyoCD = rec.Rec.DenpyoCD;
            editRec.DenpyoGyoNo = maisai.GyoNo;
        }

        MyArray.setCurrentIndex(0);
        FusenDlg1 = new CFusenDlg(
                this,
                btnfusen[CurrentIndex],
                editRec, MyArray,
                (resizer == null) ? null : (CResizer) resizer.clone());

        maisai.Fusen = FusenDlg1.showDlg();
        setIconFusen(maisai.Fusen, CurrentIndex);
    }

    /**
     * Returns 0 when the date is valid and inside the fiscal year, otherwise a message number.
     * Only on success does it move to the first debit account and recompute the included tax using
     * that year's rounding.
     */
    private int checktxtDendt(SyreLiaEvent event) {
        // 伝票日付の入力チェックを行う。
        // 0 ＝ OK
        // 0以外 ＝ ＮＧ（メッセージ番号）
        int result = Line.rec.DenDate.checkDate();
        if (result == 0) {
            // チェックＯＫの場合、会計年度情報と比較する。
            result = NendoInfo.checkDenDate(Line.rec.DenDate);
        }

        // チェックＯＫの場合
        if (result == 0) {
            NextCompo = (txtkarikamoku[0].getAcEditable()) ? txtkarikamoku[0] : NextCompo;

            CAcNendo nendo = NendoInfo.getAcNendo(Line.rec.DenDate);
            Line.rec.calcUchiShohizei(nendo.ZeiMarume);
        }
        return result;
    }

    /**
     * If nothing was picked, the default date is used. If no month record exists for it, the field
     * is cleared and 62 is returned. The tax is recomputed and the next field set even when result
     * is not 0.
     */
    private int checktxtDendtFromPopup(SyreLiaEvent event) {
        //ポップアップリストの結果の格納（伝票日付）
        int result = 0;
        CRefRec kfrec = (CRefRec) txtDendt.getRefRec();
        CAcNendoInfo.CGatudoRec rec = (CAcNendoInfo.CGatudoRec) kfrec;
        if (rec != null) {
            Line.rec.DenDate = rec.m_date;
        } else {
            //ポップアップリストで日付を選択されていない時
            //既定の伝票日付を使い、別の方法でRecを生成
            Line.rec.DenDate = getDefaultDendt();
            kfrec = getGatsudoRefRec(Line.rec.DenDate);
            txtDendt.setRefRec(kfrec);
            if (kfrec != null) {
                txtDendt.setText(kfrec.HyojiMeisho);
            } else {
                txtDendt.setText("");
                result = 62;
            }
        }

        if (result == 0)
            result = Line.rec.DenDate.checkDate();
        if (result == 0) {
            result = NendoInfo.checkDenDate(Line.rec.DenDate);
        }

        CAcNendo nendo = NendoInfo.getAcNendo(Line.rec.DenDate);
        Line.rec.calcUchiShohizei(nendo.ZeiMarume);
        NextCompo = (txtkarikamoku[0].getAcEditable()) ? txtkarikamoku[0] : NextCompo;
        return result;
    }

    /**
     * KariKashi picks the side, and Shiwake must already be the record of that side. Clearing the
     * account also clears the sub-account, department and partner. Summary and amount are cleared
     * only when the value changed.
     */
    private void checktxtKamoku(SyreLiaEvent event, boolean afterDlg) {
        if (KariKashi) {
            KamokuRec = (CKamokuRec) txtkarikamoku[event.Index].getRefRec();
            HojokamokuText = txtkarihkamoku[event.Index];
        } else {
            KamokuRec = (CKamokuRec) txtkashikamoku[event.Index].getRefRec();
            HojokamokuText = txtkashihkamoku[event.Index];
        }
        // 勘定科目に内容が存在しなければ
        if (KamokuRec == null) {

            setDefaultZeikbn(event);

            checkClearHojoKamoku(event, afterDlg);

            //借方科目がクリアされるため、部門もクリアされる。
            checkClearBumon(event, afterDlg);

            checkClearBzTorihiki(event);

            //変更された場合、各項目をクリア
            if (event.ChangeFlg) {
                ClearTekiyo(event);
                ClearKingaku(event);
            }

            Shiwake.Kamoku = null;
            Shiwake.KamokuID = "";

            if (KariKashi) {
                // From the debit side, go to the same row's credit account; from the credit side,
                // move only on ENTER.
                NextCompo = getNextCompoAndDsipcontens(event.Command, KariKashi, false, txtkashikamoku, event.Index);
            } else {
                if (event.Command.equals("ENTER"))
                    NextCompo = getNextCompoAndDsipcontens(event.Command, KariKashi, true, txtkarikamoku, event.Index);
            }
        } else {
            int result;
            if (!KamokuRec.inRange(Line.rec.DenDate)) {
                // 指定日付が期間内ではない場合
                if (KamokuRec.isDeleted())
                    result = 187;
                else
                    result = 42;
            } else {
                result = KamokuRec.canUseInRange(Line.rec.DenDate);
            }

            // An account outside the date range (187 if deleted, otherwise 42) or unusable there
            // is refused only on ENTER. Any other command stores it anyway.
            if (result != 0 && event.Command.equals("ENTER")) {
                CMsgBox.show(this, result, "", "CCnvDenPreviewFrm");
                NextCompo = getCurrentCompo();
                return;
            } else {
                if (event.ChangeFlg || afterDlg)
                    setDefaultZeikbn(event);

                Shiwake.Kamoku = KamokuRec;
                Shiwake.KamokuID = KamokuRec.ID;

                checkClearHojoKamoku(event, afterDlg);

                //借方科目がクリアされるため、部門もクリアされる。
                checkClearBumon(event, afterDlg);

                checkClearBzTorihiki(event);

                // An empty credit summary takes the debit summary. The form is marked modified
                // only when the copied text is not empty.
                if (!KariKashi && CSjis.AcTrim(txtkashitekiyo[event.Index].getText()).length() == 0) {
                    String tekiyo = CSjis.AcTrim(txtkaritekiyo[event.Index].getText());
                    Shiwake.TekiyoText = tekiyo;
                    txtkashitekiyo[event.Index].setText(tekiyo);
                    if (tekiyo.length() > 0)
                        setModified(true);
                }

                // 補助科目が入力不可なら部門へ、部門も入力不可なら摘要へ移動する。
                if (!HojokamokuText.getAcEditable()) {
                    if (!(KariKashi ? txtkaribumon[event.Index] : txtkashibumon[event.Index]).getAcEditable())
                        NextCompo = (KariKashi ? txtkaritekiyo[event.Index] : txtkashitekiyo[event.Index]);
                    else
                        NextCompo = (KariKashi ? txtkaribumon[event.Index] : txtkashibumon[event.Index]);
                }
            }
        }
    }

    /**
     * As for the account: an out-of-range sub-account is refused only on ENTER. Error 7 is shown
     * only when the field can be edited.
     */
    private void checktxtHkamoku(SyreLiaEvent event) {
        if (KariKashi) {
            KamokuRec = (CKamokuRec) txtkarikamoku[event.Index].getRefRec();
            HkamokuRec = (CHojokamokuRec) txtkarihkamoku[event.Index].getRefRec();
            HojokamokuText = txtkarihkamoku[event.Index];
        } else {
            KamokuRec = (CKamokuRec) txtkashikamoku[event.Index].getRefRec();
            HkamokuRec = (CHojokamokuRec) txtkashihkamoku[event.Index].getRefRec();
            HojokamokuText = txtkashihkamoku[event.Index];
        }
        checkClearBzTorihiki(event);
        if (HkamokuRec == null) {
            Shiwake.Hojokamoku = null;
            Shiwake.HojokamokuID = "";

            // 入力可能な場合だけエラーメッセージを使用する。
            if (HojokamokuText.getAcEditable())
                setErrMsgLabel(HojokamokuText, CMessages.getMessage(7));
        } else {
            if (!HkamokuRec.inRange(Line.rec.DenDate) && event.Command.equals("ENTER")) {
                if (HkamokuRec.isDeleted())
                    CMsgBox.show(this, 187, "", "CCnvDenPreviewFrm");
                else
                    CMsgBox.show(this, 42, "", "CCnvDenPreviewFrm");

                NextCompo = getCurrentCompo();
                return;
            } else {
                if (event.ChangeFlg)
                    setDefaultZeikbn(event);
                Shiwake.Hojokamoku = HkamokuRec;
                Shiwake.HojokamokuID = HkamokuRec.ID;
            }
        }
    }

}
