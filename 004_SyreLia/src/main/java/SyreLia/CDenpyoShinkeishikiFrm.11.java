/*
 * Fills the rows of a voucher entry grid, and two summary rows below it, from one-line voucher
 * records (CDenpyoRecTanshiki). dispLine copies one record into row No of the per-row field
 * arrays: first the row's edit mode, then the sticky-note icon, date, number, karikata and
 * kashikata reference fields, the record's TanshikiShiwake summary fields and amounts, and finally
 * the shikin-shushi extras. It then calls dispMeisaiCheck and setVisibleByMode. dispLineBtmA
 * writes the same values into the single BtmA fields but leaves their modes and colours alone.
 * dispLineBtmB only sets BtmB editability and blanks those fields. Two base-class flags decide
 * which branches run: isTorihikiZanKanri for the torihiki fields and isShikinShushi for the shushi
 * fields.
 */
package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;

import AcData.CAcNendoInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CFusenRec;
import AcData.CShiwake;

import AcMenu.CAcMenuFrm;
import CmData.CCmConstant;
import CmData.CDateRec;
import CmData.CRefRec;

import javax.swing.DefaultComboBoxModel;

/**
 * Each per-row array starts with MaxMeisai null slots, and array index is row number. dispLine and
 * dispBlankLine call methods on slot No directly, so that slot must already hold a component and
 * No must lie in 0..MaxMeisai-1.
 */
public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm2 {
    // メニュー画面
    CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();

    /** 入力モード毎の制御を行う入力グループ。 */
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();

    /** 伝票明細行 */
    CAcButton[] btnfusen = new CAcButton[MaxMeisai];
    /**
     * Holds either the formatted voucher date or, for kessan records, the name of the matching
     * month period.
     */
    CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
    CAcText[] txtdenno = new CAcText[MaxMeisai];
    CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
    CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
    CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtzeigaku = new CAcKingakuText[MaxMeisai];
    CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
    /**
     * The runtime array type is fixed when the frame is built, because isTorihikiZanKanri() is
     * evaluated once in the field initializer. When that flag is false the array is really a
     * CAcTekiyoText[], so Java's array store check rejects any element that is only a CAcRefText.
     */
    CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

    // 摘要行BtmA
    CAcRefText txtDendtBtmA = new CAcRefText();
    CAcRefText txtKariKamokuBtmA = new CAcRefText(true);
    CAcRefText txtKariHkamokuBtmA = new CAcRefText();
    CAcRefText txtKariBumonBtmA = new CAcRefText();
    /**
     * The class of this field is chosen the same way as for the per-row torihiki arrays: a
     * reference field when torihiki balance management is on, otherwise a CAcTekiyoText.
     */
    CAcRefText txtKariTorihikiBtmA =
            isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
    CAcRefText txtKashiKamokuBtmA = new CAcRefText(true);
    CAcRefText txtKashiHkamokuBtmA = new CAcRefText();
    CAcRefText txtKashiBumonBtmA = new CAcRefText();
    CAcRefText txtKashiTorihikiBtmA =
            isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
    CAcRefText txtZeikbnBtmA = new CAcRefText();
    CAcKingakuText txtKingakuBtmA = new CAcKingakuText(14);
    CAcKingakuText txtZeigakuBtmA = new CAcKingakuText(14);
    CAcTekiyoText txtTekiyoBtmA = new CAcTekiyoText(2);

    // 摘要行BtmB
    CAcRefText txtDendtBtmB = new CAcRefText();
    CAcRefText txtKariKamokuBtmB = new CAcRefText(true);
    CAcRefText txtKariHkamokuBtmB = new CAcRefText();
    CAcRefText txtKariBumonBtmB = new CAcRefText();
    CAcRefText txtKariTorihikiBtmB =
            isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
    CAcRefText txtKashiKamokuBtmB = new CAcRefText(true);
    CAcRefText txtKashiHkamokuBtmB = new CAcRefText();
    CAcRefText txtKashiBumonBtmB = new CAcRefText();
    CAcRefText txtKashiTorihikiBtmB =
            isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
    CAcRefText txtZeikbnBtmB = new CAcRefText();
    CAcKingakuText txtKingakuBtmB = new CAcKingakuText(14);
    CAcKingakuText txtZeigakuBtmB = new CAcKingakuText(14);
    /**
     * A second tekiyo field for BtmB next to txtTekiyoBtmB; dispLineBtmB toggles editability on
     * both.
     */
    CAcRefText txtTekiyoBtmB2 = new CAcRefText();
    CAcTekiyoText txtTekiyoBtmB = new CAcTekiyoText(2);

    /** 資金収支用 */
    // 収支科目
    CAcRefText[] txtkarishushikamoku = new CAcRefText[MaxMeisai];
    /**
     * These arrays are read and written only inside isShikinShushi() branches.
     */
    CAcRefText[] txtkashishushikamoku = new CAcRefText[MaxMeisai];
    // 収支フラグ
    CAcCheckBox[] chkshushi = new CAcCheckBox[MaxMeisai];
    // 内部取引区分
    CAcCombo[] cmbnaibutori = new CAcCombo[MaxMeisai];

    // 摘要行BtmA用
    // 収支科目
    CAcRefText txtKariShushiKamokuBtmA = new CAcRefText();
    /**
     * BtmA has shushi fields but BtmB has none, so dispLineBtmB has no shushi state to reset.
     */
    CAcRefText txtKashiShushiKamokuBtmA = new CAcRefText();
    // 収支フラグ
    CAcCheckBox chkShushiBtmA = new CAcCheckBox();
    // 内部取引区分
    CAcCombo cmbNaibuToriBtmA = new CAcCombo(CCmConstant.NaibuTorihikiList);

    /**
     * 伝票リスト1行表示
     * @param No int
     * @param tDen CDenpyoRecTanshiki
     */
    protected void dispLine(int No, CDenpyoArray.CDenpyoRecTanshiki tDen) {

        // Stays false outside modifiable mode. pnlFG is then left untouched and the date is drawn
        // in the read-only colour.
        boolean EnableFlag = false;
        // 修正可能モード？
        if (isModifiableMode()) { // 入力可能モード
            // A record with status 1 locks its row: pnlFG switches row No to read-only with the
            // read-only colour. Any other status makes the row editable.
            if (tDen.getStatus() == 1) {
                // 入力不可
                pnlFG.changeMode(No, false, CAcConstant.COLOR_FG_READONLY);
                EnableFlag = false;
            } else {
                // 入力可能
                pnlFG.changeMode(No, true, CAcConstant.COLOR_FG_NORMAL);
                EnableFlag = true;
            }
        }

        //(借方)仕訳オブジェクト
        CShiwake karikata = tDen.DenLine.Karikata;
        //(貸方)仕訳オブジェクト
        CShiwake kashikata = tDen.DenLine.Kashikata;
        //付箋オブジェクト
        CFusenRec fusenobj = tDen.DenLine.Fusen;

        // 付箋区分
        if (fusenobj != null && fusenobj.Style > -1) {
            if (fusenobj.Style > -1) {
                // 付箋区分
                short style = fusenobj.Style;
                // Icon index is Style plus 2, so Style 0 uses IMAGE_FUSEN_S[2] and Style 3 uses
                // [5]. Index 0 is used when there is no note, and index 1 is never chosen here.
                btnfusen[No].setIcon(CAcConstant.IMAGE_FUSEN_S[style + 2]);
            }
        } else {
            // 付箋区分なし
            btnfusen[No].setIcon(CAcConstant.IMAGE_FUSEN_S[0]);
        }

        // A null date blanks the field and clears its record, so a reused row shows no leftover
        // date.
        if (tDen.DenDate != null) {
            if (tDen.isKessan) {
                // Kessan dates are shown by the name of the month period that getGatsudoRefRec
                // finds. That period record is stored in the field, so the field carries a record
                // rather than a plain date string.
                CAcNendoInfo.CGatudoRec rec = (CAcNendoInfo.CGatudoRec) getGatsudoRefRec(tDen.DenDate);
                txtdendt[No].setRefRec(rec);
                txtdendt[No].setText(rec.HyojiMeisho);
            } else {
                txtdendt[No].setRefRec(null);
                txtdendt[No].setText(tDen.DenDate.format());
            }
        } else {
            txtdendt[No].setRefRec(null);
            txtdendt[No].setText("");
        }
        // In an editable row a kessan date still uses the read-only colour, while an ordinary date
        // uses the normal colour.
        if (EnableFlag) {
            txtdendt[No].setForeground(
                    tDen.isKessan ? CAcConstant.COLOR_FG_READONLY : CAcConstant.COLOR_FG_NORMAL);
        } else {
            txtdendt[No].setForeground(CAcConstant.COLOR_FG_READONLY);
        }

        // The voucher number is always drawn read-only. A DenNo of 0 is treated as no number and
        // shown blank.
        txtdenno[No].setForeground(CAcConstant.COLOR_FG_READONLY);
        if (tDen.DenNo != 0) {
            txtdenno[No].setText(String.valueOf(tDen.DenNo));
        } else {
            txtdenno[No].setText("");
        }
        // 借方科目
        if (karikata.Kamoku != null) { //借方
            // Text comes from getDispHyojiMeisho, so it follows the menu's code-display setting.
            txtkarikamoku[No].setText(getDispHyojiMeisho(karikata.Kamoku));
            txtkarikamoku[No].setRefRec(karikata.Kamoku);
            // The shushi kamoku field is filled from the voucher date and KamokuID. The final
            // argument is true here and false for the kashikata side.
            if (isShikinShushi()) {
                setShushiKamoku(txtkarishushikamoku[No],
                                tDen.DenDate, karikata.KamokuID, true);
                txtkarishushikamoku[No].setForeground(
                    CAcConstant.COLOR_FG_READONLY);
            }
        } else {
            // Text and record are both cleared, because row fields are reused and would otherwise
            // keep the previous voucher's kamoku.
            txtkarikamoku[No].setText("");
            txtkarikamoku[No].setRefRec(null);
            if (isShikinShushi()) {
                txtkarishushikamoku[No].setText("");
            }
        }

        // Mirrors the karikata block, passing false to setShushiKamoku to mark the kashikata side.
        if (kashikata.Kamoku != null) { //貸方
            txtkashikamoku[No].setText(getDispHyojiMeisho(kashikata.Kamoku));
            txtkashikamoku[No].setRefRec(kashikata.Kamoku);
            if (isShikinShushi()) {
                setShushiKamoku(txtkashishushikamoku[No],
                                tDen.DenDate, kashikata.KamokuID, false);
                txtkashishushikamoku[No].setForeground(
                    CAcConstant.COLOR_FG_READONLY);
            }
        } else {
            txtkashikamoku[No].setText("");
            txtkashikamoku[No].setRefRec(null);
            if (isShikinShushi()) {
                txtkashishushikamoku[No].setText("");
            }
        }
        // 借方補助科目
        if (karikata.Hojokamoku != null) { //借方補助
            // Hojokamoku and bumon fields all follow the same rule: a record shows its display
            // name and is stored, and null blanks both text and record.
            txtkarihkamoku[No].setText(getDispHyojiMeisho(karikata.Hojokamoku));
            txtkarihkamoku[No].setRefRec(karikata.Hojokamoku);
        } else {
            txtkarihkamoku[No].setText("");
            txtkarihkamoku[No].setRefRec(null);
        }

        // 貸方補助科目
        if (kashikata.Hojokamoku != null) { //貸方補助
            txtkashihkamoku[No].setText(
                getDispHyojiMeisho(kashikata.Hojokamoku));
            txtkashihkamoku[No].setRefRec(kashikata.Hojokamoku);
        } else {
            txtkashihkamoku[No].setText("");
            txtkashihkamoku[No].setRefRec(null);
        }

        // 借方部門
        if (karikata.Bumon != null) { //借方部門
            txtkaribumon[No].setText(getDispHyojiMeisho(karikata.Bumon));
            txtkaribumon[No].setRefRec(karikata.Bumon);
        } else {
            txtkaribumon[No].setText("");
            txtkaribumon[No].setRefRec(null);
        }

        // 貸方部門
        if (kashikata.Bumon != null) { //貸方部門
            txtkashibumon[No].setText(getDispHyojiMeisho(kashikata.Bumon));
            txtkashibumon[No].setRefRec(kashikata.Bumon);
        } else {
            txtkashibumon[No].setText("");
            txtkashibumon[No].setRefRec(null);
        }

        // 借方取引先
        if (isTorihikiZanKanri()) {
            // For a torihiki ID that isSonota accepts, the typed BzTorihikiText is shown instead
            // of the master name. The record is stored in both cases.
            if (karikata.BzTorihiki != null) {
                if (CBzTorihikisakiRec.isSonota(karikata.BzTorihiki.ID)) {
                    txtkaritorihiki[No].setText(karikata.BzTorihikiText);
                } else {
                    txtkaritorihiki[No].setText(karikata.BzTorihiki.HyojiMeisho);
                }
                txtkaritorihiki[No].setRefRec(karikata.BzTorihiki);
            } else {
                txtkaritorihiki[No].setText("");
                txtkaritorihiki[No].setRefRec(null);
            }
        } else {
            // Without balance management the field is free text, so only BzTorihikiText is shown
            // and any record is cleared.
            txtkaritorihiki[No].setText(karikata.BzTorihikiText);
            txtkaritorihiki[No].setRefRec(null);
        }
        // 貸方取引先
        if (isTorihikiZanKanri()) {
            // Same rule as the karikata torihiki field, applied to the kashikata side.
            if (kashikata.BzTorihiki != null) {
                if (CBzTorihikisakiRec.isSonota(kashikata.BzTorihiki.ID)) {
                    txtkashitorihiki[No].setText(kashikata.BzTorihikiText);
                } else {
                    txtkashitorihiki[No].setText(kashikata.BzTorihiki.HyojiMeisho);
                }
                txtkashitorihiki[No].setRefRec(kashikata.BzTorihiki);
            } else {
                txtkashitorihiki[No].setText("");
                txtkashitorihiki[No].setRefRec(null);
            }
        } else {
            txtkashitorihiki[No].setText(kashikata.BzTorihikiText);
            txtkashitorihiki[No].setRefRec(null);
        }

        // 仕訳で表示されている摘要
        CShiwake shiwake = tDen.TanshikiShiwake;
        // The summary tekiyo comes from TanshikiShiwake rather than from either side. A master
        // record is shown by name and stored; otherwise the free text is shown with no record.
        if (shiwake.Tekiyo != null) { //摘要マスタの入力あり
            // マスタ摘要既存
            if (shiwake.Tekiyo.equals("")) {
                txttekiyo[No].setText("");
            } else {
                txttekiyo[No].setText(shiwake.Tekiyo.HyojiMeisho);
            }
            txttekiyo[No].setRefRec(shiwake.Tekiyo);
        } else { //摘要マスタの入力なし
            // A null TekiyoText and an empty one both give a blank field.
            if (shiwake.TekiyoText == null ||
                shiwake.TekiyoText.equals("")) {
                txttekiyo[No].setText("");
            } else {
                txttekiyo[No].setText(shiwake.TekiyoText);
            }
            txttekiyo[No].setRefRec(null);
        }
        // 税区分
        if (shiwake.ZeiKbn != null) {
            // The tax class comes from the shared TanshikiShiwake, so each row has one tax class
            // and tax amount, not one per side.
            txtzeikbn[No].setText(shiwake.ZeiKbn.HyojiMeisho);
            txtzeikbn[No].setRefRec(shiwake.ZeiKbn);
        } else {
            txtzeikbn[No].setText("");
            txtzeikbn[No].setRefRec(null);
        }
        // 消費税額
        txtzeigaku[No].setLong(shiwake.Shohizei);
        // 内税の表示
        uchizeiDisp(txtzeigaku[No], shiwake);

        // 金額
        txtkingaku[No].setLong(shiwake.Kingaku);

        // 資金収支
        if (isShikinShushi()) {
            // 収支フラグ
            chkshushi[No].setSelected(shiwake.ShushiFlg);
            // 内部取引区分
            cmbnaibutori[No].setModel(
                new DefaultComboBoxModel<>(CCmConstant.NaibuTorihikiList) );
            // The combo model is rebuilt from NaibuTorihikiList on every call, so NaibuToriKB must
            // be an index into that list.
            cmbnaibutori[No].setSelectedIndex(shiwake.NaibuToriKB);
        }
        // Both calls run only after every field in row No is filled, so they see the new record's
        // values.
        dispMeisaiCheck(No, tDen);

        setVisibleByMode(No);
    }

    /**
     * Receives the target field, the voucher date, a kamoku ID and a side flag; dispLine and
     * dispLineBtmA pass true for karikata and false for kashikata.
     */
    protected void setShushiKamoku(CAcRefText text, CDateRec tDate, String id, boolean dc) {
    }

    /**
     * 摘要行 部分表示
     * @param tDen CDenpyoRecTanshiki
     */
    protected void dispLineBtmA(CDenpyoArray.CDenpyoRecTanshiki tDen) {

        // 借方
        CShiwake karikata = tDen.DenLine.Karikata;
        // 貸方
        CShiwake kashikata = tDen.DenLine.Kashikata;

        // 伝票日付
        if (tDen.DenDate != null) {
            // Same kessan-period lookup as in dispLine. This method never sets foreground colours,
            // so BtmA colours stay as they were.
            if (tDen.isKessan) {
                CAcNendoInfo.CGatudoRec rec = (CAcNendoInfo.CGatudoRec) getGatsudoRefRec(tDen.DenDate);
                txtDendtBtmA.setRefRec(rec);
                txtDendtBtmA.setText(rec.HyojiMeisho);
            } else {
                txtDendtBtmA.setRefRec(null);
                txtDendtBtmA.setText(tDen.DenDate.format());
            }
        } else {
            txtDendtBtmA.setRefRec(null);
            txtDendtBtmA.setText("");
        }

        // 借方科目
        if (karikata.Kamoku != null) {
            txtKariKamokuBtmA.setText(getDispHyojiMeisho(karikata.Kamoku));
            txtKariKamokuBtmA.setRefRec(karikata.Kamoku);
            // Unlike dispLine, the shushi field's colour is not changed here.
            if (isShikinShushi()) {
                setShushiKamoku(txtKariShushiKamokuBtmA,
                                tDen.DenDate, karikata.KamokuID, true);
            }
        } else {
            txtKariKamokuBtmA.setText("");
            txtKariKamokuBtmA.setRefRec(null);
            if (isShikinShushi()) {
                txtKariShushiKamokuBtmA.setText("");
            }
        }
        // 貸方科目
        if (kashikata.Kamoku != null) {
            txtKashiKamokuBtmA.setText(getDispHyojiMeisho(kashikata.Kamoku));
            txtKashiKamokuBtmA.setRefRec(kashikata.Kamoku);
            if (isShikinShushi()) {
                setShushiKamoku(txtKashiShushiKamokuBtmA,
                                tDen.DenDate, kashikata.KamokuID, false);
            }
        } else {
            txtKashiKamokuBtmA.setText("");
            txtKashiKamokuBtmA.setRefRec(null);
            if (isShikinShushi()) {
                txtKashiShushiKamokuBtmA.setText("");
            }
        }

        // 借方補助科目
        if (karikata.Hojokamoku != null) {
            // Blocks from here to the tekiyo copy repeat dispLine's rules field for field,
            // including the isSonota text choice for torihiki.
            txtKariHkamokuBtmA.setText(getDispHyojiMeisho(karikata.Hojokamoku));
            txtKariHkamokuBtmA.setRefRec(karikata.Hojokamoku);
        } else {
            txtKariHkamokuBtmA.setText("");
            txtKariHkamokuBtmA.setRefRec(null);
        }

        // 貸方補助科目
        if (kashikata.Hojokamoku != null) {
            txtKashiHkamokuBtmA.setText(getDispHyojiMeisho(kashikata.Hojokamoku));
            txtKashiHkamokuBtmA.setRefRec(kashikata.Hojokamoku);
        } else {
            txtKashiHkamokuBtmA.setText("");
            txtKashiHkamokuBtmA.setRefRec(null);
        }

        // 借方部門
        if (karikata.Bumon != null) {
            txtKariBumonBtmA.setText(getDispHyojiMeisho(karikata.Bumon));
            txtKariBumonBtmA.setRefRec(karikata.Bumon);
        } else {
            txtKariBumonBtmA.setText("");
            txtKariBumonBtmA.setRefRec(null);
        }

        // 貸方部門
        if (kashikata.Bumon != null) {
            txtKashiBumonBtmA.setText(getDispHyojiMeisho(kashikata.Bumon));
            txtKashiBumonBtmA.setRefRec(kashikata.Bumon);
        } else {
            txtKashiBumonBtmA.setText("");
            txtKashiBumonBtmA.setRefRec(null);
        }

        // 借方取引先
        if (isTorihikiZanKanri()) {
            if (karikata.BzTorihiki != null) {
                if (CBzTorihikisakiRec.isSonota(karikata.BzTorihiki.ID)) {
                    txtKariTorihikiBtmA.setText(karikata.BzTorihikiText);
                } else {
                    txtKariTorihikiBtmA.setText(karikata.BzTorihiki.HyojiMeisho);
                }
                txtKariTorihikiBtmA.setRefRec(karikata.BzTorihiki);
            } else {
                txtKariTorihikiBtmA.setText("");
                txtKariTorihikiBtmA.setRefRec(null);
            }
        } else {
            txtKariTorihikiBtmA.setText(karikata.BzTorihikiText);
            txtKariTorihikiBtmA.setRefRec(null);
        }

        // 貸方取引先
        if (isTorihikiZanKanri()) {
            if (kashikata.BzTorihiki != null) {
                if (CBzTorihikisakiRec.isSonota(kashikata.BzTorihiki.ID)) {
                    txtKashiTorihikiBtmA.setText(kashikata.BzTorihikiText);
                } else {
                    txtKashiTorihikiBtmA.setText(kashikata.BzTorihiki.HyojiMeisho);
                }
                txtKashiTorihikiBtmA.setRefRec(kashikata.BzTorihiki);
            } else {
                txtKashiTorihikiBtmA.setText("");
                txtKashiTorihikiBtmA.setRefRec(null);
            }
        } else {
            txtKashiTorihikiBtmA.setText(kashikata.BzTorihikiText);
            txtKashiTorihikiBtmA.setRefRec(null);
        }

        // Tekiyo, tax class, amounts and the shushi values come from TanshikiShiwake, as in
        // dispLine.
        CShiwake shiwake = tDen.TanshikiShiwake;
        if (shiwake.Tekiyo != null) { //摘要マスタの入力あり
            // マスタ摘要既存
            if (shiwake.Tekiyo.equals("")) {
                txtTekiyoBtmA.setText("");
            } else {
                txtTekiyoBtmA.setText(shiwake.Tekiyo.HyojiMeisho);
            }
            txtTekiyoBtmA.setRefRec(shiwake.Tekiyo);
        } else { //摘要マスタの入力なし
            if (shiwake.TekiyoText == null || shiwake.TekiyoText.equals("")) {
                txtTekiyoBtmA.setText("");
            } else {
                txtTekiyoBtmA.setText(shiwake.TekiyoText);
            }
            txtTekiyoBtmA.setRefRec(null);
        }

        // 税区分
        if (shiwake.ZeiKbn != null) {
            // The BtmA combo keeps the model it was built with, so NaibuToriKB is only applied
            // through setSelectedIndex.
            txtZeikbnBtmA.setText(shiwake.ZeiKbn.HyojiMeisho);
            txtZeikbnBtmA.setRefRec(shiwake.ZeiKbn);
        } else {
            txtZeikbnBtmA.setText("");
            txtZeikbnBtmA.setRefRec(null);
        }

        // 消費税額
        txtZeigakuBtmA.setLong(shiwake.Shohizei);
        // 内税の表示
        uchizeiDisp(txtZeigakuBtmA, shiwake);

        // 金額
        txtKingakuBtmA.setLong(shiwake.Kingaku);

        // 資金収支
        if (isShikinShushi()) {
            // 収支フラグ
            chkShushiBtmA.setSelected(shiwake.ShushiFlg);
            // 内部取引区分
            cmbNaibuToriBtmA.setSelectedIndex(shiwake.NaibuToriKB);

        }
    }

    /**
     * 摘要行 部分表示
     */
    protected void dispLineBtmB() {

        // The result depends only on ExecMode: mode 3 makes every BtmB field read-only, and any
        // other mode makes them all editable.
        boolean FunctionEnableFlag = true;
        if ((ExecMode == 3)) { // モード3では編集不可
            FunctionEnableFlag = false;
        }
        // The BtmB date field is not a kessan-aware display here; only its editability changes.
        txtDendtBtmB.setAcEditable(FunctionEnableFlag);
        txtKariKamokuBtmB.setAcEditable(FunctionEnableFlag);
        txtKariHkamokuBtmB.setAcEditable(FunctionEnableFlag);
        txtKariBumonBtmB.setAcEditable(FunctionEnableFlag);
        txtKariTorihikiBtmB.setAcEditable(FunctionEnableFlag);
        txtKashiKamokuBtmB.setAcEditable(FunctionEnableFlag);
        txtKashiHkamokuBtmB.setAcEditable(FunctionEnableFlag);
        txtKashiBumonBtmB.setAcEditable(FunctionEnableFlag);
        txtKashiTorihikiBtmB.setAcEditable(FunctionEnableFlag);
        txtZeikbnBtmB.setAcEditable(FunctionEnableFlag);
        txtKingakuBtmB.setAcEditable(FunctionEnableFlag);
        txtZeigakuBtmB.setAcEditable(FunctionEnableFlag);
        txtTekiyoBtmB2.setAcEditable(FunctionEnableFlag);
        txtTekiyoBtmB.setAcEditable(FunctionEnableFlag);

        // Blanking runs after editability is set, and no voucher record is read.
        blankEachItemsBtmB();
    }

    /**
     * 共通処理
     * 名称設定はコード表示の有無を考慮した文字列を返す
     * @param ref 元データ
     * @return 設定する名称文字列
     */
    protected String getDispHyojiMeisho(CRefRec ref) {
        // Callers check ref for null first, because this dereferences it. With code display on the
        // text includes the code; otherwise it is the plain display string.
        return (MenuFrm.isCodeDisp()) ? ref.getDispHyojiMeishoWithCode(): ref.getDispString();
    }

    /**
     * A blank row still shows a sticky note, taken from the first detail line. tDen.Meisai must
     * therefore hold at least one element, and it must be a CDenpyoLine.
     */
    protected void dispBlankLine(int No, CDenpyoArray.CDenpyoRecTanshiki tDen) {
        //初期化
        blankEachItems(No);
        // 明細行１番目の付箋情報を表示
        CDenpyoLine oneline = (CDenpyoLine) tDen.Meisai.elementAt(0);
        //付箋オブジェクト
        CFusenRec fusenobj = oneline.Fusen;
        // 付箋区分
        if (fusenobj != null && fusenobj.Style > -1) {
            if (fusenobj.Style > -1) {
                // 付箋区分
                short style = fusenobj.Style;
                // Same icon rule as in dispLine: Style 0 uses index 2, and index 0 means no note.
                btnfusen[No].setIcon(CAcConstant.IMAGE_FUSEN_S[style + 2]);
            }
        } else {
            // 付箋区分なし
            btnfusen[No].setIcon(CAcConstant.IMAGE_FUSEN_S[0]);
        }

        // As in dispLine, the check and the visibility update run after the row is blanked and the
        // icon is set.
        dispMeisaiCheck(No, tDen);
        setVisibleByMode(No);
    }
}
