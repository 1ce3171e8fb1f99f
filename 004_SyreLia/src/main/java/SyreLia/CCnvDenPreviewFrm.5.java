/*
 * Backs a voucher-entry form that previews converted vouchers one at a time, showing the position
 * among them and the range of source line numbers. It holds the debit and credit fields of each
 * visible row, enables the function keys and menu items, and attaches sticky notes to lines. Its
 * check methods validate a typed date, account, sub-account, summary or department and write the
 * result into the shared Shiwake entry. Each check reads KariKashi to choose the debit or credit
 * field arrays and sets NextCompo to steer focus, so KariKashi and Shiwake must refer to the side
 * being checked before a check runs.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CBumonRec;
import AcData.CCnvDenpyoRec;
import AcData.CDenpyoLine;
import AcData.CFusenRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CShiwake;
import AcData.CTekiyoRec;
import AcData.CZeiKbnRec;
import AcData.MstRec.CAcNendo;

import WelneVio.WelneVio.CConvertJoken;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import javax.swing.JMenuItem;


/**
 * Row field arrays are indexed by the visible row number (e.Index or CurrentIndex), while the
 * matching voucher line is Denpyo.Meisai at TopIndex[Bodysu] plus that row number.
 */
public class CCnvDenPreviewFrm extends CSyreLiaFrm2
{

    /**
     * Its DateRange, when not null, limits which voucher dates the date checks accept.
     */
    private CConvertJoken CnvJoken;
    /**
     * denpyoIndex is the zero-based position of Denpyo within Denpyos; setBunshi and setBunbo turn
     * them into the shown "n of total" values.
     */
    private CCnvDenpyoRec[] Denpyos;
    private int denpyoIndex = 0;
    private CCnvDenpyoRec Denpyo;

    /**
     * True selects the debit field arrays in the check methods, false the credit ones.
     */
    private boolean		KariKashi;
    /**
     * The entry the check methods fill in; checktxtTekiyo swaps it out for a moment and puts it
     * back.
     */
    private CShiwake	Shiwake;
    private CKamokuRec 	KamokuRec;
    private CHojokamokuRec HkamokuRec;
    private CTekiyoRec 	TekiyoRec;
    private CBumonRec  		BumonRec;
    private CZeiKbnRec 	ZeikbnRec;
    private CAcRefText 	HojokamokuText;
    private CAcTekiyoText 	TekiyoText;
    private CAcRefText 	BumonText;
    private CAcRefText 	ZeikbnText;
    private CAcKingakuText	KnText;

    CFusenRec FusenRec;
    CFusenDlg FusenDlg1;

    CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
    /**
     * Cached fiscal year; setNendo replaces it only when a date falls outside it, so repeated
     * checks within one year skip the lookup.
     */
    private CAcNendo 	 Nendo = null;

    /**
     * Bunshi is the shown position as text and Bunbo the voucher count; dispDenpyoMaisu puts both
     * into labels.
     */
    String Bunshi;
    int Bunbo;

    JMenuItem meiToroku = new JMenuItem();
    JMenuItem meiDelete = new JMenuItem();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();
    JMenuItem meiLineIns = new JMenuItem();
    JMenuItem meiLineDel = new JMenuItem();
    JMenuItem meiShiwakeIns = new JMenuItem();
    JMenuItem meiShiwakeDel = new JMenuItem();
    JMenuItem meiTorikeshi = new JMenuItem();
    JMenuItem meiFusen = new JMenuItem();
    JMenuItem meiShowlog = new JMenuItem();
    JMenuItem meiMidasi = new JMenuItem();
    JMenuItem meiMojiSizeNormal = new JMenuItem();
    JMenuItem meiMojiSizeLarge = new JMenuItem();

    CAcRefText txtDendt = new CAcRefText();
    javax.swing.JLabel lblLineno = new javax.swing.JLabel();
    javax.swing.JLabel lblBunbo = new javax.swing.JLabel();
    javax.swing.JLabel lblBunsi = new javax.swing.JLabel();
    javax.swing.JLabel lblSen = new javax.swing.JLabel();

    /**
     * Each array holds MaxMeisai entries, one per visible row.
     */
    CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
    CAcTekiyoText[] txtkaritekiyo = new CAcTekiyoText[MaxMeisai];
    CAcKingakuText[] txtkarikn = new CAcKingakuText[MaxMeisai];
    CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkarizeikbn = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
    CAcTekiyoText[] txtkashitekiyo = new CAcTekiyoText[MaxMeisai];
    CAcKingakuText[] txtkashikn = new CAcKingakuText[MaxMeisai];
    CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashizeikbn = new CAcRefText[MaxMeisai];
    CAcButton[] btnfusen = new CAcButton[MaxMeisai];

    /**
     * checktxtTekiyo narrows this to the accounts valid on the voucher date before looking up the
     * credit account.
     */
    CRefArray KamokuArray;

    /**
     * The F5 label follows getTobisaki: 'H', 'M' and 'R' each get their own text, and any other
     * value leaves the label unchanged.
     */
    protected void btnControl()
    {
        switch (getTobisaki()) {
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

        // Copy, cut and paste menu states are set first because the shifted key set below copies
        // them onto F2 to F4.
        meiCopy.setEnabled(isCopyEnabled());
        meiTrim.setEnabled(isCutEnabled());
        meiPaste.setEnabled(isPasteEnabled());

        // With Shift held, F2, F3, F4 and F8 mirror the copy, cut, paste and delete menu items;
        // otherwise they use the usual F-key rules.
        if (IsShiftPressed) {
            btnF2.setEnabled(meiCopy.isEnabled());

            btnF3.setEnabled(meiTrim.isEnabled());

            btnF4.setEnabled(meiPaste.isEnabled());

            btnF8.setEnabled(meiDelete.isEnabled());

            setBackSideFunctionVisible();
        }
        else {

            //F2押下許可
            btnF2.setEnabled(isF2enabled());

            //F3押下許可
            btnF3.setEnabled(isF3enabled());

            //F4押下許可
            btnF4.setEnabled(isF4enabled());

            //F6押下許可
            btnF6.setEnabled(true);

            //F7押下許可
            btnF7.setEnabled(isF6enabled());

            //F8押下許可
            btnF8.setEnabled(true);
        }

        //F11押下許可
        btnF11.setEnabled(isF11enabled() || IsShiftPressed);
        // Menu items copy the button states, so they must be set after every button above.
        meiLineIns.setEnabled(btnF2.isEnabled());
        meiLineDel.setEnabled(btnF3.isEnabled());

        meiShiwakeIns.setEnabled(btnF2.isEnabled());
        meiShiwakeDel.setEnabled(btnF3.isEnabled());
        meiTorikeshi.setEnabled(btnF7.isEnabled());

        meiShowlog.setEnabled(isF6enabled());

        meiFusen.setEnabled(btnF11.isEnabled());

        meiToroku.setEnabled(btnF8.isEnabled());

        meiMojiSizeNormal.setEnabled(canChangeMojiSizeNormal());
        meiMojiSizeLarge.setEnabled(canChangeMojiSizeLarge());

    }


    /**
     * On the shifted key set F11 is hidden, though the line above still enables it while Shift is
     * held.
     */
    @Override
    protected void setBackSideFunctionVisible()
    {
        super.setBackSideFunctionVisible();
        btnF11.setVisible(false);
    }

    /**
     * The F6 key is offered only after the voucher has been changed.
     */
    protected boolean islocalF6enabled()
    {
        return IsModified;
    }

    /**
     * CurrentIndex is -1 when no row has focus, so notes can be opened only on a focused row.
     */
    protected boolean islocalF11enabled()
    {
        return (CurrentIndex >= 0);
    }

    private void dispDenpyoMaisu()
    {
        lblBunsi.setText(Bunshi);
        lblBunbo.setText(String.valueOf(Bunbo));
        lblSen.setText("-------");
        int min = -1;
        int max = -1;
        for (int i = 0; i < Denpyo.Meisai.size(); i++) {
            CDenpyoLine dLine = (CDenpyoLine)Denpyo.Meisai.get(i);
            if (dLine.lineno > 0) {
                if ((min == -1) || (min > dLine.lineno)) {
                    min = dLine.lineno;
                }
                if ((max == -1) || (max < dLine.lineno)) {
                    max = dLine.lineno;
                }
            }
        }
        if (min == -1 || max == -1) {
            lblLineno.setText("");
        }
        else {
            if (min == max) {
                lblLineno.setText(String.valueOf(min));
            }
            else {
                lblLineno.setText(String.valueOf(min) + "-" + String.valueOf(max));
            }
        }
    }

    private void setBunbo()
    {
        Bunbo = Denpyos.length;
    }

    private void setBunshi()
    {
        Bunshi = String.valueOf(denpyoIndex + 1);
    }

    private void showFusen()
    {
        if (CurrentIndex < 0) {
            return;
        }
        int myIndex = CurrentIndex + TopIndex[Bodysu];

        FusenRec = ((CDenpyoLine)Denpyo.Meisai.elementAt(myIndex)).Fusen;
        // A line without a note gets a fresh record, which becomes the line's note only if the
        // dialog returns one.
        if (FusenRec == null) {
            FusenRec = new CFusenRec();
        }

        // Type, voucher code and line number are overwritten on every open, so an existing note is
        // always tied to the current voucher and line.
        FusenRec.Type = 1;
        FusenRec.DenpyoCD = Denpyo.DenpyoCD;
        FusenRec.DenpyoGyoNo = ((CDenpyoLine)Denpyo.Meisai.elementAt(myIndex)).GyoNo;
        // The dialog gets a clone of resizer when one exists, or null otherwise.
        FusenDlg1 = new CCnvDenFusenDlg(this, btnfusen[CurrentIndex], FusenRec, (resizer == null ? null : (CResizer)resizer.clone()));

        CFusenRec fRet = FusenDlg1.showDlg();

        // A null result and a result with Style -1 both leave the line without a note; any other
        // result replaces it.
        if (fRet != null) {
            // Style -1 は付箋の削除
            ((CDenpyoLine)Denpyo.Meisai.elementAt(myIndex)).Fusen = (fRet.Style != -1 ? fRet : null);
        }
        else {
            ((CDenpyoLine)Denpyo.Meisai.elementAt(myIndex)).Fusen = fRet;
        }

        // The row icon is refreshed from the stored note, so it also clears when the note was
        // removed.
        setIconFusen(((CDenpyoLine)Denpyo.Meisai.elementAt(myIndex)).Fusen, CurrentIndex);
    }

    /**
     * Returns false when no fiscal year covers the date, and Nendo is then left null.
     */
    private boolean setNendo(CDateRec sDay)
    {
        if ((Nendo == null) || (!checkNendo(sDay))) {
            Nendo = NendoInfo.getAcNendo(sDay);
            if (Nendo == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Gives false when no fiscal year is cached, which makes setNendo do a fresh lookup.
     */
    public boolean checkNendo(CDateRec sDay)
    {
        if (Nendo != null) {
            return Nendo.inNendo(sDay);
        }
        return false;
    }

    /**
     * Returns 0 or a message number. Date validity, then the fiscal-year check, then the
     * conversion date range (62) are tried in turn, and each runs only if the previous one passed.
     */
    private int checktxtDendt(SyreLiaEvent e)
    {
        int ret = 0;
        Denpyo.DenDate = getDateRecFromtxtDendt();

        //日付の妥当性
        ret = Denpyo.DenDate.checkDate();

        //年度の範囲内
        if (ret == 0) {
            ret = NendoInfo.checkDenDate(Denpyo.DenDate);
        }

        //日付範囲内かチェック
        if (ret == 0) {
            if (CnvJoken.DateRange != null) {
                if (!CnvJoken.DateRange.inRange(Denpyo.DenDate)) {
                    ret = 62;
                }
            }
        }

        // On success focus goes to the first debit account when it is editable. If no fiscal year
        // is found, the processing date's year is used and 6 is returned, but the tax is still
        // recalculated with the rounding of the date's own year.
        if (ret == 0) {
            // 有効なら次入力部品として伝票入力部品を設定
            NextCompo = (txtkarikamoku[0].getAcEditable() ? txtkarikamoku[0] : NextCompo);
            if (!setNendo(Denpyo.DenDate)) {
                setNendo(NendoInfo.getShoribi());
                ret = 6;
            }
            //消費税更新
            CAcNendo nInfo = NendoInfo.getAcNendo(Denpyo.DenDate);
            Denpyo.calcUchiShohizei(nInfo.ZeiMarume);
        }
        else {
            // On failure the cached year falls back to the one holding the processing date.
            setNendo(NendoInfo.getShoribi());
        }

        // The field is rewritten in the record's format on success and on failure alike.
        txtDendt.setText(Denpyo.DenDate.format());

        return ret;
    }

    /**
     * Variant of checktxtDendt for a month chosen from the popup list. Without a choice, the
     * default date and its month record are used, and 62 is returned when that date has no month
     * record.
     */
    private int checktxtDendtFromPopup(SyreLiaEvent e)
    {
        int ret = 0;
        CAcNendoInfo.CGatudoRec gRec = (CAcNendoInfo.CGatudoRec)txtDendt.getRefRec();

        if (gRec != null) {
            Denpyo.DenDate = gRec.m_date;
        }
        else {
            // 未選択なら既定の伝票日付の月度を設定
            Denpyo.DenDate = getDefaultDendt();
            CRefRec gatudoref = getGatsudoRefRec(Denpyo.DenDate);
            txtDendt.setRefRec(gatudoref);
            if (gatudoref != null) {
                txtDendt.setText(gatudoref.HyojiMeisho);
            }
            else {
                txtDendt.setText("");
                ret = 62;
            }
        }

        // Later checks run only while ret is 0, but the fiscal year, tax and focus below are
        // updated even when a check failed.
        if (ret == 0) {
            //日付の妥当性
            ret = Denpyo.DenDate.checkDate();
        }

        //年度の範囲内
        if (ret == 0) {
            ret = NendoInfo.checkDenDate(Denpyo.DenDate);
        }
        //日付範囲内かチェック
        if (ret == 0) {
            if (CnvJoken.DateRange != null) {
                if (!CnvJoken.DateRange.inRange(Denpyo.DenDate)) {
                    ret = 62;
                }
            }
        }

        setNendo(Denpyo.DenDate);

        //消費税更新
        CAcNendo nInfo = NendoInfo.getAcNendo(Denpyo.DenDate);
        Denpyo.calcUchiShohizei(nInfo.ZeiMarume);
        NextCompo = (txtkarikamoku[0].getAcEditable() ? txtkarikamoku[0] : NextCompo);

        return ret;

    }

    /**
     * Takes the account from the debit or credit field by KariKashi and stores it in Shiwake,
     * clearing or keeping the dependent fields as the helper methods decide.
     */
    private void checktxtKamoku(SyreLiaEvent e, boolean allCheck)
    {
        if (KariKashi) {
            KamokuRec = (CKamokuRec)txtkarikamoku[e.Index].getRefRec();
            HojokamokuText = txtkarihkamoku[e.Index];
        }
        else {
            KamokuRec = (CKamokuRec)txtkashikamoku[e.Index].getRefRec();
            HojokamokuText = txtkashihkamoku[e.Index];
        }

        // With no account the dependent fields are cleared, and the summary and amount also when
        // the field changed. A debit row then moves on to the credit account, while a credit row
        // moves only on ENTER.
        if (KamokuRec == null) {
            setDefaultZeikbn(e);
            checkClearHojoKamoku(e, allCheck);
            checkClearBumon(e, allCheck);
            checkClearBzTorihiki(e);
            if (e.ChangeFlg) {
                ClearTekiyo(e);
                ClearKingaku(e);
            }
            Shiwake.Kamoku = null;
            Shiwake.KamokuID = "";
            if (KariKashi) {
                NextCompo = getNextCompoAndDsipcontens(e.Command, KariKashi, false, txtkashikamoku, e.Index);
            }
            else if (e.Command.equals("ENTER")) {
                NextCompo = getNextCompoAndDsipcontens(e.Command, KariKashi, true, txtkarikamoku, e.Index);
            }
        }
        else {
            // An account outside its valid period gives 187 if deleted, else 42; inside it,
            // canUseInRange supplies the code, with 0 meaning usable.
            int errNo;
            // 科目の有効期間チェック
            if (!KamokuRec.inRange(Denpyo.DenDate)) {
                if (KamokuRec.isDeleted()) {
                    errNo = 187;
                }
                else {
                    errNo = 42;
                }
            }
            else {
                errNo = KamokuRec.canUseInRange(Denpyo.DenDate);
            }
            // The message is shown and focus stays only on ENTER; other commands go on and store
            // the account despite the error.
            if (errNo != 0 && e.Command.equals("ENTER")) {
                CMsgBox.show(this, errNo, "", "CCnvDenPreviewFrm");
                NextCompo = getCurrentCompo();
                return;
            }
            // The default tax class is reset only when the account changed or a full check was
            // asked for.
            if (e.ChangeFlg || allCheck) {
                setDefaultZeikbn(e);
            }
            Shiwake.Kamoku = KamokuRec;
            Shiwake.KamokuID = KamokuRec.ID;
            checkClearHojoKamoku(e, allCheck);
            checkClearBumon(e, allCheck);
            checkClearBzTorihiki(e);

            // 貸方摘要が未入力なら借方摘要を複写
            if (!KariKashi && CSjis.AcTrim(txtkashitekiyo[e.Index].getText()).length() == 0) {
                String tekiyo = CSjis.AcTrim(txtkaritekiyo[e.Index].getText());
                Shiwake.TekiyoText = tekiyo;
                txtkashitekiyo[e.Index].setText(tekiyo);
                if (tekiyo.length() > 0) {
                    setModified(true);
                }
            }

            // 補助科目が入力不可なら部門または摘要へ移動
            if (!HojokamokuText.getAcEditable()) {
                if (!(KariKashi ? txtkaribumon[e.Index] : txtkashibumon[e.Index]).getAcEditable()) {
                    NextCompo = KariKashi ? txtkaritekiyo[e.Index] : txtkashitekiyo[e.Index];
                }
                else {
                    NextCompo = KariKashi ? txtkaribumon[e.Index] : txtkashibumon[e.Index];
                }
            }
        }
    }

    /**
     * Stores the sub-account in Shiwake; a date outside its valid period stops the check only on
     * ENTER, with 187 for a deleted one and 42 otherwise.
     */
    private void checktxtHkamoku(SyreLiaEvent e)
    {
        if (KariKashi) {
            KamokuRec = (CKamokuRec)txtkarikamoku[e.Index].getRefRec();
            HkamokuRec = (CHojokamokuRec)txtkarihkamoku[e.Index].getRefRec();
            HojokamokuText = txtkarihkamoku[e.Index];
        }
        else {
            KamokuRec = (CKamokuRec)txtkashikamoku[e.Index].getRefRec();
            HkamokuRec = (CHojokamokuRec)txtkashihkamoku[e.Index].getRefRec();
            HojokamokuText = txtkashihkamoku[e.Index];
        }
        checkClearBzTorihiki(e);

        if (HkamokuRec != null) {
            if (!HkamokuRec.inRange(Denpyo.DenDate) && e.Command.equals("ENTER")) {
                if (HkamokuRec.isDeleted()) {
                    CMsgBox.show(this, 187, "", "CCnvDenPreviewFrm");
                }
                else {
                    CMsgBox.show(this, 42, "", "CCnvDenPreviewFrm");
                }
                NextCompo = getCurrentCompo();
                return;
            }
            // The default tax class is reset only when the field changed.
            if (e.ChangeFlg) {
                setDefaultZeikbn(e);
            }
            Shiwake.Hojokamoku = HkamokuRec;
            Shiwake.HojokamokuID = HkamokuRec.ID;
        }
        else {
            Shiwake.Hojokamoku = null;
            Shiwake.HojokamokuID = "";
            // An empty field that could be filled gets message 7 beside it, but the check does not
            // keep focus there.
            if (HojokamokuText.getAcEditable()) {
                setErrMsgLabel(HojokamokuText, CMessages.getMessage(7));
            }
        }
    }

    /**
     * A summary picked from the list stores its name, ID and record; free text stores the
     * right-trimmed text with no record.
     */
    private void checktxtTekiyo(SyreLiaEvent e)
    {
        if (KariKashi) {
            TekiyoRec = (CTekiyoRec)txtkaritekiyo[e.Index].getRefRec();
            TekiyoText = txtkaritekiyo[e.Index];
            BumonText = txtkaribumon[e.Index];
            ZeikbnText = txtkarizeikbn[e.Index];
            KnText = txtkarikn[e.Index];
        }
        else {
            TekiyoRec = (CTekiyoRec)txtkashitekiyo[e.Index].getRefRec();
            TekiyoText = txtkashitekiyo[e.Index];
            BumonText = txtkashibumon[e.Index];
            ZeikbnText = txtkashizeikbn[e.Index];
            KnText = txtkashikn[e.Index];
        }

        if (TekiyoRec != null) {
            Shiwake.TekiyoText = TekiyoRec.HyojiMeisho;
            Shiwake.TekiyoID = TekiyoRec.ID;
            Shiwake.Tekiyo = TekiyoRec;

            // 借方摘要から、未入力の貸方科目・補助科目を自動設定
            if (e.Source == txtkaritekiyo[e.Index]) {
                // The credit entry of the same line, found by adding the visible row to
                // TopIndex[Bodysu].
                CShiwake kashiShiwake = ((CDenpyoLine)Denpyo.Meisai.elementAt(TopIndex[Bodysu] + e.Index)).Kashikata;
                if (txtkashikamoku[e.Index].getRefRec() == null) {
                    String kamokuKashiID = Shiwake.Tekiyo.getKamokuKashiID();
                    String hojoKashiID = Shiwake.Tekiyo.getHojoKashiID();
                    CRefArray validArray = CRefTables.getValidArray(KamokuArray, Denpyo.DenDate);
                    // The credit account must be among the accounts valid on the voucher date, and
                    // its sub-account is set only if the account has sub-accounts, the summary
                    // gives a non-empty ID and that sub-account can be referred to from
                    // MySumBumonCDs.
                    if (validArray != null && validArray.size() > 0) {
                        CKamokuRec kashiKamoku = (CKamokuRec)validArray.get(kamokuKashiID);
                        if (kashiKamoku != null) {
                            kashiShiwake.Kamoku = kashiKamoku;
                            kashiShiwake.KamokuID = kashiKamoku.ID;
                            txtkashikamoku[e.Index].setRefRec(kashiKamoku);
                            txtkashikamoku[e.Index].setText(kashiKamoku.HyojiMeisho);
                            if (kashiKamoku.hasHojokamoku() && hojoKashiID != null && !hojoKashiID.equals("")) {
                                CHojokamokuRec kashiHojo = (CHojokamokuRec)CRefTables.getHojokamoku(kashiKamoku.ID, Denpyo.DenDate, true).get(hojoKashiID);
                                if (kashiHojo != null && kashiHojo.canReferBySumBumon(RefTables, MySumBumonCDs)) {
                                    kashiShiwake.Hojokamoku = kashiHojo;
                                    kashiShiwake.HojokamokuID = kashiHojo.ID;
                                    txtkashihkamoku[e.Index].setRefRec(kashiHojo);
                                    txtkashihkamoku[e.Index].setText(kashiHojo.HyojiMeisho);
                                }
                            }

                            // 貸方の状態に切り替えて税区分・部門を設定し、借方の状態に戻す
                            CShiwake saveShiwake = Shiwake;
                            CKamokuRec saveKamokuRec = KamokuRec;
                            CHojokamokuRec saveHkamokuRec = HkamokuRec;
                            CZeiKbnRec saveZeikbnRec = ZeikbnRec;
                            Shiwake = kashiShiwake;
                            KamokuRec = kashiShiwake.Kamoku;
                            HkamokuRec = kashiShiwake.Hojokamoku;
                            ZeikbnRec = kashiShiwake.ZeiKbn;
                            KariKashi = false;
                            setDefaultZeikbn(e);
                            controlHojoKamokuEditable(txtkashihkamoku[e.Index], kashiKamoku);
                            checkClearBumon(e, false);
                            Shiwake = saveShiwake;
                            KamokuRec = saveKamokuRec;
                            HkamokuRec = saveHkamokuRec;
                            ZeikbnRec = saveZeikbnRec;
                            KariKashi = true;

                            // A credit summary is copied from the debit one only when the credit
                            // field is blank, so typed credit text is kept.
                            if (CSjis.AcTrim(txtkashitekiyo[e.Index].getText()).length() == 0) {
                                kashiShiwake.TekiyoText = Shiwake.TekiyoText;
                                kashiShiwake.TekiyoID = Shiwake.TekiyoID;
                                kashiShiwake.Tekiyo = Shiwake.Tekiyo;
                                txtkashitekiyo[e.Index].setRefRec(kashiShiwake.Tekiyo);
                                txtkashitekiyo[e.Index].setText(kashiShiwake.TekiyoText);
                            }
                        }
                    }
                }
            }
        }
        else {
            // Text that is blank after trimming is stored as an empty string, and the ID is left
            // as it was in that case.
            if (!CSjis.AcTrim(TekiyoText.getText()).equals("")) {
                Shiwake.TekiyoText = CSjis.AcRightTrim(TekiyoText.getText());
                Shiwake.TekiyoID = "";
            }
            else {
                Shiwake.TekiyoText = "";
            }
            Shiwake.Tekiyo = null;
        }
    }

    /**
     * Stores the department in Shiwake; a date outside its valid period stops the check only on
     * ENTER, with 187 for a deleted one and 42 otherwise.
     */
    private void checktxtBumon(SyreLiaEvent e)
    {
        if (KariKashi) {
            BumonRec = (CBumonRec)txtkaribumon[e.Index].getRefRec();
            BumonText = txtkaribumon[e.Index];
        }
        else {
            BumonRec = (CBumonRec)txtkashibumon[e.Index].getRefRec();
            BumonText = txtkashibumon[e.Index];
        }

        if (BumonRec != null) {
            if (!BumonRec.inRange(Denpyo.DenDate) && e.Command.equals("ENTER")) {
                if (BumonRec.isDeleted()) {
                    CMsgBox.show(this, 187, "", "CCnvDenPreviewFrm");
                }
                else {
                    CMsgBox.show(this, 42, "", "CCnvDenPreviewFrm");
                }
                NextCompo = getCurrentCompo();
                return;
            }
            Shiwake.Bumon = BumonRec;
            Shiwake.BumonID = BumonRec.ID;
        }
        else {
            Shiwake.Bumon = null;
            Shiwake.BumonID = "";
            // An empty department that could be filled gets message 7 beside it without holding
            // focus.
            if (BumonText.getAcEditable()) {
                setErrMsgLabel(BumonText, CMessages.getMessage(7));
            }
        }
    }

}
