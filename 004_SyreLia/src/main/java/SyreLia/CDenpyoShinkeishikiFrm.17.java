/*
 * Builds the month-period toggle buttons for a voucher-entry frame, enables input actions and
 * copies the previous voucher row into the current one. setHeadGatsudoLiteral labels and colours
 * twelve buttons for the current fiscal year and four for the next, and records them in parallel
 * arrays. setFocusGatsudoBtn then searches those arrays for the processing date's month, so it
 * must run afterwards, with CurrentNendo and NextNendo already set. CopyPreLine copies a whole
 * record through isLineModifiable and setPreLineItems. The copyTxt* helpers copy one field each,
 * and only into a blank field.
 */
package SyreLia;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRefText;
import AlnoVel.CAcToggleButton;

import AcData.CAcNendoInfo;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CShiwake;
import AcData.MstRec.CAcNendo;
import CmData.CDateRec;
import CmData.CSjis;

import java.awt.Color;
import javax.swing.JMenuItem;

public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm2 {

    /**
     * Voucher records addressed by absolute index; CopyPreLine reads record i and record i-1 and
     * writes back with update(i).
     */
    protected CDenpyoArray MyArray;
    /**
     * Start and end of the header date range that isNyuryokuEnabled tests; if either is null,
     * input is disabled.
     */
    protected CDateRec HeaderSttDate;
    protected CDateRec HeaderEndDate;
    /**
     * Fetched once when the frame is constructed; supplies the processing date, the NyuryokuKano
     * range and checkDenDate used for button colours.
     */
    protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

    /**
     * Slot 0 is never written or read; slots 1–12 hold the current year's month values and slots
     * 13–16 the next year's first four, so length 17 bounds every search loop.
     */
    protected int[] Getsudos = new int[17];
    /**
     * Parallel to Getsudos: the button in slot k shows the month in Getsudos[k], which lets a
     * month value be turned back into a button.
     */
    protected CAcToggleButton[] GetsudosBtn = new CAcToggleButton[17];

    /**
     * Must be assigned before setHeadGatsudoLiteral or setFocusGatsudoBtn runs, since both
     * dereference it and NextNendo without checks.
     */
    protected CAcNendo CurrentNendo;
    protected CAcNendo NextNendo;

    // 月度ボタン(当年度 1～12、翌年度 21～24)
    CAcToggleButton tgbGetsu1 = new CAcToggleButton();
    CAcToggleButton tgbGetsu2 = new CAcToggleButton();
    CAcToggleButton tgbGetsu3 = new CAcToggleButton();
    CAcToggleButton tgbGetsu4 = new CAcToggleButton();
    CAcToggleButton tgbGetsu5 = new CAcToggleButton();
    CAcToggleButton tgbGetsu6 = new CAcToggleButton();
    CAcToggleButton tgbGetsu7 = new CAcToggleButton();
    CAcToggleButton tgbGetsu8 = new CAcToggleButton();
    CAcToggleButton tgbGetsu9 = new CAcToggleButton();
    CAcToggleButton tgbGetsu10 = new CAcToggleButton();
    CAcToggleButton tgbGetsu11 = new CAcToggleButton();
    CAcToggleButton tgbGetsu12 = new CAcToggleButton();
    CAcToggleButton tgbGetsu21 = new CAcToggleButton();
    CAcToggleButton tgbGetsu22 = new CAcToggleButton();
    CAcToggleButton tgbGetsu23 = new CAcToggleButton();
    CAcToggleButton tgbGetsu24 = new CAcToggleButton();

    /**
     * For each position, asks the year for its month value, labels the button and hides it when
     * the label is empty. It stores the value and button in slot k and colours the button by its
     * month's state. For example, getGatsudo(1) returning 4 gives label "4月", a visible button and
     * Getsudos[1] = 4.
     */
    protected void setHeadGatsudoLiteral() {
        String shori;
        int i = 0;
        int n = 0;
        shori = null;
        int now;

        now = CurrentNendo.getGatsudo(1);
        shori = getGetsuMeisho(now);
        tgbGetsu1.setText(shori);
        tgbGetsu1.setVisible(shori.length() != 0);
        Getsudos[1] = now;   // 月度の配列
        GetsudosBtn[1] = tgbGetsu1; // 月度ボタンの配列(表示色用)
        tgbGetsu1.setForeground(getGetsuBtnColor(true, now));

        now = CurrentNendo.getGatsudo(2);
        shori = getGetsuMeisho(now);
        tgbGetsu2.setText(shori);
        tgbGetsu2.setVisible(shori.length() != 0);
        Getsudos[2] = now;   // 月度の配列
        GetsudosBtn[2] = tgbGetsu2; // 月度ボタンの配列(表示色用)
        tgbGetsu2.setForeground(getGetsuBtnColor(true, now));

        now = CurrentNendo.getGatsudo(3);
        shori = getGetsuMeisho(now);
        tgbGetsu3.setText(shori);
        tgbGetsu3.setVisible(shori.length() != 0);
        Getsudos[3] = now;   // 月度の配列
        GetsudosBtn[3] = tgbGetsu3; // 月度ボタンの配列(表示色用)
        tgbGetsu3.setForeground(getGetsuBtnColor(true, now));

        now = CurrentNendo.getGatsudo(4);
        shori = getGetsuMeisho(now);
        tgbGetsu4.setText(shori);
        tgbGetsu4.setVisible(shori.length() != 0);
        Getsudos[4] = now;   // 月度の配列
        GetsudosBtn[4] = tgbGetsu4; // 月度ボタンの配列(表示色用)
        tgbGetsu4.setForeground(getGetsuBtnColor(true, now));

        now = CurrentNendo.getGatsudo(5);
        shori = getGetsuMeisho(now);
        tgbGetsu5.setText(shori);
        tgbGetsu5.setVisible(shori.length() != 0);
        Getsudos[5] = now;   // 月度の配列
        GetsudosBtn[5] = tgbGetsu5; // 月度ボタンの配列(表示色用)
        tgbGetsu5.setForeground(getGetsuBtnColor(true, now));

        now = CurrentNendo.getGatsudo(6);
        shori = getGetsuMeisho(now);
        tgbGetsu6.setText(shori);
        tgbGetsu6.setVisible(shori.length() != 0);
        Getsudos[6] = now;   // 月度の配列
        GetsudosBtn[6] = tgbGetsu6; // 月度ボタンの配列(表示色用)
        tgbGetsu6.setForeground(getGetsuBtnColor(true, now));

        now = CurrentNendo.getGatsudo(7);
        shori = getGetsuMeisho(now);
        tgbGetsu7.setText(shori);
        tgbGetsu7.setVisible(shori.length() != 0);
        Getsudos[7] = now;   // 月度の配列
        GetsudosBtn[7] = tgbGetsu7; // 月度ボタンの配列(表示色用)
        tgbGetsu7.setForeground(getGetsuBtnColor(true, now));

        now = CurrentNendo.getGatsudo(8);
        shori = getGetsuMeisho(now);
        tgbGetsu8.setText(shori);
        tgbGetsu8.setVisible(shori.length() != 0);
        Getsudos[8] = now;   // 月度の配列
        GetsudosBtn[8] = tgbGetsu8; // 月度ボタンの配列(表示色用)
        tgbGetsu8.setForeground(getGetsuBtnColor(true, now));

        now = CurrentNendo.getGatsudo(9);
        shori = getGetsuMeisho(now);
        tgbGetsu9.setText(shori);
        tgbGetsu9.setVisible(shori.length() != 0);
        Getsudos[9] = now;   // 月度の配列
        GetsudosBtn[9] = tgbGetsu9; // 月度ボタンの配列(表示色用)
        tgbGetsu9.setForeground(getGetsuBtnColor(true, now));

        now = CurrentNendo.getGatsudo(10);
        shori = getGetsuMeisho(now);
        tgbGetsu10.setText(shori);
        tgbGetsu10.setVisible(shori.length() != 0);
        Getsudos[10] = now;   // 月度の配列
        GetsudosBtn[10] = tgbGetsu10; // 月度ボタンの配列(表示色用)
        tgbGetsu10.setForeground(getGetsuBtnColor(true, now));

        now = CurrentNendo.getGatsudo(11);
        shori = getGetsuMeisho(now);
        tgbGetsu11.setText(shori);
        tgbGetsu11.setVisible(shori.length() != 0);
        Getsudos[11] = now;   // 月度の配列
        GetsudosBtn[11] = tgbGetsu11; // 月度ボタンの配列(表示色用)
        tgbGetsu11.setForeground(getGetsuBtnColor(true, now));

        now = CurrentNendo.getGatsudo(12);
        shori = getGetsuMeisho(now);
        tgbGetsu12.setText(shori);
        tgbGetsu12.setVisible(shori.length() != 0);
        Getsudos[12] = now;   // 月度の配列
        GetsudosBtn[12] = tgbGetsu12; // 月度ボタンの配列(表示色用)
        tgbGetsu12.setForeground(getGetsuBtnColor(true, now));

        // Buttons 21–24 take the next year's positions 1–4 but fill array slots 13–16, and pass
        // false so getGetsuBtnColor checks the next year's month start date.
        now = NextNendo.getGatsudo(1);
        shori = getGetsuMeisho(now);
        tgbGetsu21.setText(shori);
        tgbGetsu21.setVisible(shori.length() != 0);
        Getsudos[13] = now;   // 月度の配列
        GetsudosBtn[13] = tgbGetsu21; // 月度ボタンの配列(表示色用)
        tgbGetsu21.setForeground(getGetsuBtnColor(false, now));

        now = NextNendo.getGatsudo(2);
        shori = getGetsuMeisho(now);
        tgbGetsu22.setText(shori);
        tgbGetsu22.setVisible(shori.length() != 0);
        Getsudos[14] = now;   // 月度の配列
        GetsudosBtn[14] = tgbGetsu22; // 月度ボタンの配列(表示色用)
        tgbGetsu22.setForeground(getGetsuBtnColor(false, now));

        now = NextNendo.getGatsudo(3);
        shori = getGetsuMeisho(now);
        tgbGetsu23.setText(shori);
        tgbGetsu23.setVisible(shori.length() != 0);
        Getsudos[15] = now;   // 月度の配列
        GetsudosBtn[15] = tgbGetsu23; // 月度ボタンの配列(表示色用)
        tgbGetsu23.setForeground(getGetsuBtnColor(false, now));

        now = NextNendo.getGatsudo(4);
        shori = getGetsuMeisho(now);
        tgbGetsu24.setText(shori);
        tgbGetsu24.setVisible(shori.length() != 0);
        Getsudos[16] = now;   // 月度の配列
        GetsudosBtn[16] = tgbGetsu24; // 月度ボタンの配列(表示色用)
        tgbGetsu24.setForeground(getGetsuBtnColor(false, now));

        return;
    } // END setHeadGatsudoLiteral

    /**
     *  フォーカスさせる月度ボタンを設定する。
     */
    protected void setFocusGatsudoBtn() {

        CAcToggleButton btn;	// ボタン
        CDateRec sdate;	// 処理日
        int gatsudo;	// 月度
        int i;		    // インデックス
        int len;        // 配列の要素数

        // 初期値設定
        btn = tgbGetsu1;	// 表示初めとする

        // 処理日と、その年度の月度テーブルから、月度を求める
        sdate = NendoInfo.getShoribi();
        // A negative result means the processing date lies outside the current year, which sends
        // the search to the next year below.
        gatsudo = CurrentNendo.getGatsudo(sdate);

        if (gatsudo >= 0) {
            // 処理日が当年度の範囲内

            // 月度ボタンの配列を走査し、一致したボタンにフォーカスセットする
            len = Getsudos.length;
            // Scans all sixteen slots, starting at 1 because slot 0 is unused; if nothing matches,
            // btn stays at tgbGetsu1.
            for (i = 1; i < len; i++)
                if (Getsudos[i] == gatsudo) {
                    btn = GetsudosBtn[i];
                    break;
                }

        } else {
            // 処理日が当年度の範囲外

            // 翌年度の月度を取得する
            gatsudo = NextNendo.getGatsudo(sdate);

            // Neither year contains the date: a date before the current year's opening day focuses
            // the first button, anything later focuses tgbGetsu24.
            if (gatsudo < 0) {
                // どちらの年度にも含まれない処理日

                if (sdate.compareTo(CurrentNendo.getKishu()) < 0) {
                    // 期首日前、つまり前年度の月度ってことで
                    // 1月度にフォーカス当てる
                    btn = tgbGetsu1;
                } else {
                    // 表示されている最終の月度
                    btn = tgbGetsu24;
                }

            } else {
                // 翌年度の月度から求まった

                // 翌年度の月度ボタンがあるかな？
                boolean flg;

                flg = false;
                // i = 1..4 covers slots 13..16, and flg keeps the first match. For example, a
                // next-year month value stored in Getsudos[14] selects tgbGetsu22.
                for (i = 1; i < 5; i++) {
                    if (flg == false
                            && Getsudos[12 + i] == gatsudo) {
                        btn = GetsudosBtn[12 + i];
                        flg = true;
                    }
                }

                // The next-year month matched none of the four next-year slots.
                if (flg == false)
                    // 表示されている最終の月度
                    btn = tgbGetsu24;
            }
        }

        // フォーカスをセットする
        btn.requestFocus();

        return;

    } // END setFocusGatsudoBtn()

    /**
     * 確定/未確定月から月度ボタンフォントカラーを取得する。
     *
     * @param flag     true : 現在の年度 / false : 次年度
     * @param gatsudo  月度
     */
    protected Color getGetsuBtnColor(boolean flag, int gatsudo) {

        // 確定状態の取得

        if (flag == true) {

            // 現在の年度
            // 未確定
            if (NendoInfo.checkDenDate(CurrentNendo.getGesho(gatsudo))
                    == 0)

                // 通常フォント色
                return CAcConstant.COLOR_FG_NORMAL;
            else
                return CAcConstant.COLOR_FG_READONLY;

        } else {

            // 次の年度
            // 未確定
            if (NendoInfo.checkDenDate(NextNendo.getGesho(gatsudo))
                    == 0)

                // 通常フォント色
                return CAcConstant.COLOR_FG_NORMAL;
            else
                return CAcConstant.COLOR_FG_READONLY;
        }

    } // END getGetsuBtnColor()

    /**
     * Only values 1 to 12 get a label; 0, negatives and 13 or more give "", which hides the button
     * in setHeadGatsudoLiteral.
     */
    protected String getGetsuMeisho(int gatsudo) {
        return ( 0 < gatsudo && 13 > gatsudo) ? String.valueOf(gatsudo) + "月" : "";
    }

    /**
     * Both header dates must be present and pass checkDate with 0. Input is then allowed when
     * either endpoint falls inside NyuryokuKano, so a range that only partly overlaps it still
     * counts.
     */
    protected boolean isNyuryokuEnabled() {
        if (HeaderSttDate != null && HeaderEndDate != null) {
            if (HeaderSttDate .checkDate() != 0) return false;
            if (HeaderEndDate .checkDate() != 0) return false;
            if (NendoInfo.NyuryokuKano.inRange(HeaderSttDate )) return true;
            if (NendoInfo.NyuryokuKano.inRange(HeaderEndDate )) return true;
        }
        return false;
    } // END isNyuryokuEnabled

    /**
     * Enables or disables both menu items together from one evaluation of isNyuryokuEnabled.
     */
    protected void setNyuryokuBtnEnabled() {
        boolean flg;
        flg = isNyuryokuEnabled();
        meiKoushin.setEnabled( flg);
        meiTsuika.setEnabled( flg);
    }

    protected long getMyHelpTopic() {
        return 1010010010129L;
    }

    /**
     * Update and add menu items whose enabled state follows setNyuryokuBtnEnabled.
     */
    JMenuItem meiKoushin = new JMenuItem();
    JMenuItem meiTsuika = new JMenuItem();

    // 前行の内容を現在行へ複写する
    protected void CopyPreLine() {

        // A negative CurrentIndex means no row is selected, so there is nothing to copy into.
        if (CurrentIndex < 0) {
            return;
        }
        if (!isModifiableMode()) {
            return;
        }

        // Converts the row's offset within the displayed body into an absolute record index by
        // adding the body's top index.
        int i = CurrentIndex + TopIndex[Bodysu];
        CDenpyoArray.CDenpyoRecTanshiki CrntRec = null;
        CDenpyoArray.CDenpyoRecTanshiki PrevRec = null;

        // The strict lower bound guarantees a record at i-1; on the first record CrntRec stays
        // null, and isLineModifiable then rejects it.
        if (i > MyArray.getMinIndex() && i <= MyArray.getMaxIndex()) {
            CrntRec = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(i);
        }

        if (isLineModifiable(CrntRec)) {
            PrevRec = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(i - 1);

            // Only after a real copy is the frame marked modified, the record written back, and
            // the body redrawn from the same top index so the screen shows the copied values.
            if (setPreLineItems(CrntRec, PrevRec)) {
                setModified(true);
                MyArray.update(i);

                dispContents(TopIndex[Bodysu]);
            }
        }
    }

    // 行が変更可能かどうかを返す
    protected boolean isLineModifiable(CDenpyoArray.CDenpyoRecTanshiki arg) {
        // Rejects a missing record, a non-editing screen mode and records whose status is 1.
        if (arg == null) {
            return false;
        }
        if (!isModifiableMode()) {
            return false;
        }
        if (arg.getStatus() == 1) {
            return false;
        }
        return true;
    }

    // 前行の日付・仕訳を現在行へ設定する
    protected boolean setPreLineItems(CDenpyoArray.CDenpyoRecTanshiki Crnt, CDenpyoArray.CDenpyoRecTanshiki Prev) {
        // Returns false and leaves Crnt untouched when there is no previous record or it is blank.
        boolean rnt = false;
        if ((Prev == null) || (Prev.isBlank())) {
            return rnt;
        }

        // The current record gets its own clone of the date rather than a shared reference; if
        // Prev has no date, Crnt keeps its own.
        if (Prev.DenDate != null) {
            Crnt.DenDate = (CDateRec) Prev.DenDate.clone();
        }

        CDenpyoLine cldl = null;
        CDenpyoLine oldl = null;
        CShiwake prKari = null;
        CShiwake prKash = null;
        // Only the first detail line is copied, so both records must hold at least one entry in
        // Meisai.
        cldl = (CDenpyoLine) Crnt.Meisai.elementAt(0);
        oldl = (CDenpyoLine) Prev.Meisai.elementAt(0);

        // Debit and credit are cloned, then set up and checked against the current record's date,
        // which may be the one just copied.
        prKari = (CShiwake) oldl.Karikata.clone();
        prKash = (CShiwake) oldl.Kashikata.clone();
        cldl.Karikata = prKari;
        cldl.Kashikata = prKash;

        cldl.setup(Crnt.DenDate);
        cldl.consistencyCheck(Crnt.DenDate);

        // A side for which isShokuchi holds loses its account (empty ID, null Kamoku), so that
        // account has to be entered again.
        if (cldl.Karikata.isShokuchi()) {
            cldl.Karikata.KamokuID = "";
            cldl.Karikata.Kamoku = null;
        }
        if (cldl.Kashikata.isShokuchi()) {
            cldl.Kashikata.KamokuID = "";
            cldl.Kashikata.Kamoku = null;
        }
        Crnt.DenLine = cldl;


        // The single-entry journal is cloned from Prev, but its account is taken from the debit or
        // credit side of the new line according to isKarikataBase, so it also reflects any
        // clearing done above.
        Crnt.TanshikiShiwake = (CShiwake) Prev.TanshikiShiwake.clone();
        if (Crnt.isKarikataBase()) {
            Crnt.TanshikiShiwake.Kamoku = Crnt.DenLine.Karikata.Kamoku;
            Crnt.TanshikiShiwake.KamokuID = Crnt.DenLine.Karikata.KamokuID;
        } else {
            Crnt.TanshikiShiwake.Kamoku = Crnt.DenLine.Kashikata.Kamoku;
            Crnt.TanshikiShiwake.KamokuID = Crnt.DenLine.Kashikata.KamokuID;
        }

        Crnt.TanshikiShiwake.setup(Crnt.DenDate);
        Crnt.TanshikiShiwake.consistencyCheck(Crnt.DenDate);

        // For a record with status 3, the voucher number is reset to 0, DenpyoCD to -1 and
        // isKessan to false after the copy.
        if (Crnt.getStatus() == 3) {
            Crnt.DenNo = 0;
            Crnt.DenpyoCD = -1;
            Crnt.isKessan = false;
        }
        rnt = true;
        return rnt;

    }

    // 入力可能な画面状態かどうかを返す
    protected boolean isModifiableMode() {
        // Editing is permitted only when ExecMode is 1 or 2; every copy path checks this.
        if (ExecMode != 2 && ExecMode != 1) {
            return false;
        }
        return true;
    }

    // 日付複写
    protected boolean copyTxtDendt(CAcRefText atext, CDenpyoArray.CDenpyoRecTanshiki Crnt, CDenpyoArray.CDenpyoRecTanshiki Prev) {
        // Fills the date only into an editable field that is empty after AcTrim. It updates both
        // the record and the field text via format(). Prev is dereferenced, so it must not be
        // null.
        if (!atext.getAcEditable()) {
            return false;
        }
        String cstr = atext.getText();
        if ((cstr != null) && (CSjis.AcTrim(cstr).length() > 0)) {
            return false;
        }

        if (Prev.DenDate != null) {
            Crnt.DenDate = (CDateRec) Prev.DenDate.clone();
            cstr = Crnt.DenDate.format();
            atext.setText(cstr);
            return true;
        }

        return false;
    }

    // 貸借科目複写
    protected boolean copyTxtKamoku(CAcRefText atext, CShiwake Crnt, CShiwake Prev, boolean chk0) {
        // chk0 true skips the editable check. Like the other helpers, this one never overwrites
        // text already typed.
        if (!chk0 && !atext.getAcEditable()) {
            return false;
        }
        String cstr = atext.getText();
        if ((cstr != null) && (CSjis.AcTrim(cstr).length() > 0)) {
            return false;
        }

        // Nothing is copied when the previous account is absent, has an empty ID, or satisfies
        // isShokuchi, matching the clearing in setPreLineItems.
        if ((Prev == null) || (Prev.Kamoku == null) || (Prev.KamokuID == null) || (Prev.KamokuID.length() <= 0) || (Prev.isShokuchi())) {
            return false;
        }
        // The account master record is shared by reference, not cloned; the field shows its
        // display name and keeps the record for lookups.
        Crnt.Kamoku = Prev.Kamoku;
        Crnt.KamokuID = Prev.KamokuID;
        cstr = getDispHyojiMeisho(Crnt.Kamoku);
        atext.setText(cstr);
        atext.setRefRec(Crnt.Kamoku);
        return true;
    }

    // 貸借補助コード複写
    protected boolean copyTxtHojo(CAcRefText atext, CShiwake Crnt, CShiwake Prev, boolean chk0) {
        if (!chk0 && !atext.getAcEditable()) {
            return false;
        }
        String cstr = atext.getText();
        if ((cstr != null) && (CSjis.AcTrim(cstr).length() > 0)) {
            return false;
        }

        // Crnt.Kamoku must already be set. A sub-account is copied only when the current account
        // takes sub-accounts and has the same ID as the previous account, so a sub-account never
        // lands under a different account.
        if ((Prev == null) || (Prev.Hojokamoku == null) || !Crnt.Kamoku.hasHojokamoku()) {
            return false;
        }

        if (Crnt.Kamoku.ID.equals(Prev.Kamoku.ID)) {
            Crnt.Hojokamoku = Prev.Hojokamoku;
            Crnt.HojokamokuID = Prev.HojokamokuID;
            cstr = getDispHyojiMeisho(Crnt.Hojokamoku);
            atext.setText(cstr);
            atext.setRefRec(Crnt.Hojokamoku);
            return true;
        }
        return false;
    }

    // 部門複写
    protected boolean copyTxtBumon(CAcRefText atext, CShiwake Crnt, CShiwake Prev, boolean chk0) {
        if (!chk0 && !atext.getAcEditable()) {
            return false;
        }
        String cstr = atext.getText();
        if ((cstr != null) && (CSjis.AcTrim(cstr).length() > 0)) {
            return false;
        }

        // The department is copied only when the previous line has both the record and a non-empty
        // ID.
        if ((Prev == null) || (Prev.Bumon == null) || (Prev.BumonID == null) || (Prev.BumonID.length() <= 0)) {
            return false;
        }
        Crnt.Bumon = Prev.Bumon;
        Crnt.BumonID = Prev.BumonID;
        cstr = getDispHyojiMeisho(Crnt.Bumon);
        atext.setText(cstr);
        atext.setRefRec(Crnt.Bumon);
        return true;
    }

    // 取引先複写
    protected boolean copyTxtTorihiki(CAcRefText atext, CShiwake Crnt, CShiwake Prev, CDateRec apsdt, boolean chk0) {
        if (!chk0 && !atext.getAcEditable()) {
            return false;
        }
        String cstr = atext.getText();
        if ((cstr != null) && (CSjis.AcTrim(cstr).length() > 0)) {
            return false;
        }

        // There are two modes. When isTorihikiZanKanri holds, the partner record, ID and text are
        // copied only if the previous partner exists with an ID, the current account and
        // sub-account take a partner, and the partner's inRange accepts apsdt. Otherwise only the
        // text is copied, with the reference set to null and the ID to "". A false result means
        // nothing was written.
        boolean flg = false;
        if (Prev != null) {
            if (isTorihikiZanKanri()) {
                if ((Prev.BzTorihiki != null) && (Prev.BzTorihikiID != null) && (Prev.BzTorihikiID.length() > 0)) {
                    if (Crnt.Kamoku != null && hasTorihiki(Crnt.Kamoku, Crnt.Hojokamoku)) {
                        // 取引先の有効期間チェック
                        if ((Prev.BzTorihiki != null) && (Prev.BzTorihiki.inRange(apsdt))) {
                            flg = true;
                        }
                    }
                }
                if (flg) {
                    atext.setText(Prev.BzTorihikiText);
                    atext.setRefRec(Prev.BzTorihiki);
                    Crnt.BzTorihiki = Prev.BzTorihiki;
                    Crnt.BzTorihikiID = Prev.BzTorihiki.ID;
                    Crnt.BzTorihikiText = Prev.BzTorihikiText;
                }
            } else {
                if (Crnt.Kamoku != null && hasTorihiki(Crnt.Kamoku, Crnt.Hojokamoku)) {
                    flg = true;
                    atext.setText(Prev.BzTorihikiText);
                    atext.setRefRec(null);
                    Crnt.BzTorihiki = null;
                    Crnt.BzTorihikiID = "";
                    Crnt.BzTorihikiText = Prev.BzTorihikiText;
                }
            }
        }

        return flg;
    }

    // 税区分複写
    protected boolean copyTxtZeikbn(CAcRefText atext, CShiwake Crnt, CShiwake Prev) {
        if (!atext.getAcEditable()) {
            return false;
        }
        String cstr = atext.getText();
        if ((cstr != null) && (CSjis.AcTrim(cstr).length() > 0)) {
            return false;
        }

        // The tax category is copied only when the previous line has both the record and a
        // non-empty ID; the field shows HyojiMeisho directly.
        if ((Prev == null) || (Prev.ZeiKbn == null) || (Prev.ZeiKbnID == null) || (Prev.ZeiKbnID.length() <= 0)) {
            return false;
        }
        Crnt.ZeiKbn = Prev.ZeiKbn;
        Crnt.ZeiKbnID = Prev.ZeiKbnID;
        atext.setText(Crnt.ZeiKbn.HyojiMeisho);
        atext.setRefRec(Crnt.ZeiKbn);
        return true;
    }

    // 摘要複写
    protected boolean copyTxtTekiyo(CAcRefText atext, CShiwake Crnt, CShiwake Prev) {
        if (!atext.getAcEditable()) {
            return false;
        }
        String cstr = atext.getText();
        if ((cstr != null) && (CSjis.AcTrim(cstr).length() > 0)) {
            return false;
        }

        // The test is on the description text, not the master record, so free text without a
        // record is copied too; the field's reference record is then left unchanged.
        if ((Prev == null) || (Prev.TekiyoText == null) || (Prev.TekiyoText.length() <= 0)) {
            return false;
        }

        Crnt.Tekiyo = Prev.Tekiyo;
        Crnt.TekiyoID = Prev.TekiyoID;
        Crnt.TekiyoText = Prev.TekiyoText;
        atext.setText(Crnt.TekiyoText);
        if (Crnt.Tekiyo != null) {
            atext.setRefRec(Crnt.Tekiyo);
        }
        return true;
    }

} // END CDenpyoShinkeishikiFrm
