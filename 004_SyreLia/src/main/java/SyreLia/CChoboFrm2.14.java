/*
 * Keeps header filters for a ledger-style entry frame and uses them to drive per-line behaviour.
 * The filters are a start and end date, an account, a sub-account, a department and a business
 * partner. Header dates are normalised and checked one field at a time by checkHeaderDate, and all
 * together by checkHeaderItems, which returns the first failing component so the caller can move
 * focus there. setJiZeikbnVisible works out from the header account whether tax columns apply and
 * stores the answer in NeedZeikbn, which the editability methods and setJiItemsFromHeader then
 * read. When a line date is entered, checktxtdendt validates it and may call setJiItemsFromHeader
 * to copy header values and a tax type into the line.
 */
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
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CChoboLine;
import AcData.CChoboLineArray;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CZeiKbnRec;

import AcMenu.CAcMenuFrm;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import javax.swing.JComponent;
import javax.swing.JLabel;

// Header and line handling for the entry frame: tax-type visibility and
// editability, validation of the header dates and items, and copying header
// values into a line.
// Members declared elsewhere that this code uses:
//   protected int getMaxMeisai()
//   protected boolean IsSuitochoKamoku()
//   protected String getDispHyojiMeisho(CRefRec rec)
//   protected void dispZankn(int i)
//   protected void calcZeikn(int i, CChoboLine line)
//   protected static String getDefZeikbnID(CKamokuRec rec, CHojokamokuRec rec1, CDateRec rec2)
//   protected CAcRefText getHeaderKamokuObject()
//   protected boolean isJiHojoEditable()
//   protected boolean isJiBumonEditable()
//   protected boolean isJiTorihikiEditable(CHojokamokuRec rec)
public class CChoboFrm2 extends CSyreLiaFrm2 {
    /**
     * Supplies checkNendo, setNendo and isZeikomi, so it must be assigned before any header or
     * line date check runs.
     */
    protected CChoboLineArray MyArray;
    /**
     * Written only by setJiZeikbnVisible; until that runs it stays false, which keeps every tax
     * field read-only.
     */
    boolean NeedZeikbn = false;
    /**
     * Evaluated during field initialisation, before the constructor body; every per-row array
     * below is sized from it.
     */
    protected           int MaxMeisai = getMaxMeisai();
    protected CDateRec HeaderSttDate;                 // 日付：自
    protected CDateRec HeaderEndDate;                 // 日付：至
    /**
     * The Header* references are typed Object and cast to the matching record class where used;
     * null means nothing has been selected.
     */
    protected Object              HeaderKamoku;                   // 科目
    protected Object              HeaderHKamoku;                  // 補助科目
    protected Object              HeaderBumon;                    // 部門
    protected Object              HeaderTorihiki;     // 取引先
    protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
    /**
     * Refreshed from MyArray every time a setInfoOfAcNendo variant switches the fiscal year.
     */
    protected boolean IsZeikomi;

    /**
     * Read once per instance; it also fixes the element type of txtjitorihiki and whether partner
     * checks run at all.
     */
    protected boolean isTorihikiZankanri = CAppInfo.getAppInfo().TorihikiZanKanri;
    JLabel                    lblJiZeikbn     = new JLabel();
    JLabel      lblNyuzeikn     = new JLabel();
    JLabel          lblShuzeikn     = new JLabel();
    /**
     * With no header account NeedZeikbn defaults to true; otherwise it follows whether that
     * account has a tax type on HeaderSttDate. When it is false the three labels are blanked.
     */
    protected void setJiZeikbnVisible() {
        CKamokuRec kmk = (CKamokuRec)HeaderKamoku;
        if (kmk != null) {
        	NeedZeikbn = kmk.hasZeikbn(HeaderSttDate);
        } else {
        	NeedZeikbn = true;
        }
        lblNyuzeikn.setText(NeedZeikbn ? "消費税" : "");
        lblShuzeikn.setText(NeedZeikbn ? "消費税" : "");
        lblJiZeikbn.setText(NeedZeikbn ? "税区分" : "");
        
        // Touches all MaxMeisai rows, so every element of these arrays must already hold a
        // component before this is called.
        for (int tmpnx = 0; tmpnx < MaxMeisai; tmpnx++) {
            txtjizeikbn[tmpnx].setAcEditable(NeedZeikbn);
            txtnyuzeikn[tmpnx].setAcEditable(NeedZeikbn);
            txtshuzeikn[tmpnx].setAcEditable(NeedZeikbn);
        }
        // Mode sensitivity is switched on for the whole group first, and the calls below then
        // exclude individual columns from it.
        pnlFG.setModeSensitive(true);
        pnlFG.setModeSensitive(btnfusen, false);
        pnlFG.setModeSensitive(btndenno, false);
        pnlFG.setModeSensitive(txtzankn, false);
        pnlFG.setModeSensitive(txtdummy1, false);
        pnlFG.setModeSensitive(txtdummy2, false);
        pnlFG.setModeSensitive(txtdummy3, false);
        pnlFG.setModeSensitive(txtdummy4, false);

        // 摘要修正可/不可設定
        if (IsSuitochoKamoku() || CAppInfo.getAppInfo().TekiyoOnly1) {
            pnlFG.setModeSensitive(txtjitekiyo, false);
        }
        
        if (!NeedZeikbn) {
            pnlFG.setModeSensitive(txtjizeikbn, false);
        }
    }
    /**
     * A row's tax type is editable only when NeedZeikbn is set and the row's own account has a tax
     * type on the row date; a row with no account gets a read-only tax type. The tax-amount fields
     * are always refreshed afterwards.
     */
    protected void setEditabletxtzeikbn(int index, CChoboLine row) {
    	if (NeedZeikbn) {
            boolean Can = false;
            if (row.Ji.Kamoku != null) {
            	Can = row.Ji.Kamoku.hasZeikbn(row.DenDate);
            }
            txtjizeikbn[index].setAcEditable(Can);
    	} else {
            txtjizeikbn[index].setAcEditable(false);
    	}
        setEditablezeikn(index, row);
    }
    /**
     * Only the side that holds a non-zero amount can have an editable tax amount, and only if
     * row.Ji.zeiCanChange() allows it. For example, txtnyukn 1000 and txtshukn 0 gives a nyu tax
     * field that follows zeiCanChange and a locked shu tax field. The nyu side is tested first, so
     * it wins when both amounts are non-zero.
     */
    protected void setEditablezeikn(int index, CChoboLine row) {
    	if (NeedZeikbn) {
            if (txtnyukn[index].getLong() != 0) {
                txtnyuzeikn[index].setAcEditable(row.Ji.zeiCanChange());
                txtshuzeikn[index].setAcEditable(false);
            } else if (txtshukn[index].getLong() != 0) {
                txtshuzeikn[index].setAcEditable(row.Ji.zeiCanChange());
                txtnyuzeikn[index].setAcEditable(false);
            } else {
                txtnyuzeikn[index].setAcEditable(false);
                txtshuzeikn[index].setAcEditable(false);
            }
    	} else {
            txtnyuzeikn[index].setAcEditable(false);
            txtshuzeikn[index].setAcEditable(false);
    	}
    }
    /**
     * The Aite counterpart to the Ji check. It is true only when the counterpart account is set
     * and has a tax type on the row date, and it ignores NeedZeikbn.
     */
    protected boolean isaitzeikbnEditable(CChoboLine row) {
        boolean Can = false;
        if (row.Aite.Kamoku != null) {
            Can = row.Aite.Kamoku.hasZeikbn(row.DenDate);
        }
        return Can;
    }
    CFieldGroupEntry  pnlFG            = new CFieldGroupEntry();
    CAcText           txtSttdendt      = new CAcText();            // 日付自
    CAcText           txtEnddendt      = new CAcText();            // 日付至
    /**
     * Built through the overridable getHeaderKamokuObject while fields are still initialising, so
     * an override cannot rely on subclass fields, which are not yet set at that point.
     */
    CAcRefText        txtHeaderKamoku  = getHeaderKamokuObject();                // 科目
    CAcRefText        txtHeaderHKamoku = new CAcRefText();          // 補助科目
    CAcRefText        txtHeaderBumon   = new CAcRefText(true);          // 部門
    CAcRefText        txtHeaderTorihiki= new CAcRefText();         // 取引先
    CAcButton[] btnfusen;
    {
        btnfusen = new CAcButton[MaxMeisai];                   // 付箋
    }
    CAcButton[]       btndenno         = new CAcButton[MaxMeisai];
    CAcRefText[]      txtdendt         = new CAcRefText[MaxMeisai];
    CAcRefText[]      txtjihkamoku     = new CAcRefText[MaxMeisai];
    CAcRefText[]      txtjibumon       = new CAcRefText[MaxMeisai];
    CAcTekiyoText[]   txtjitekiyo      = new CAcTekiyoText[MaxMeisai];
    CAcRefText[]      txtjizeikbn      = new CAcRefText[MaxMeisai];
    CAcKingakuText[]  txtnyukn         = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[]  txtnyuzeikn      = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[]  txtshukn         = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[]  txtshuzeikn      = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[]  txtzankn         = new CAcKingakuText[MaxMeisai];
    /**
     * When isTorihikiZankanri is false, the array's runtime type is CAcTekiyoText[], so any
     * element stored in it must be a CAcTekiyoText or the store throws ArrayStoreException.
     */
    CAcRefText[] txtjitorihiki = isTorihikiZankanri ? new CAcRefText [MaxMeisai] : new CAcTekiyoText[MaxMeisai];       // 取引先
    CAcText[]         txtdummy1        = new CAcText[MaxMeisai];
    CAcText[]         txtdummy2        = new CAcText[MaxMeisai];
    CAcText[]         txtdummy3        = new CAcText[MaxMeisai];
    CAcText[]         txtdummy4        = new CAcText[MaxMeisai];
    /**
     * Looked up by tax-type ID in setJiItemsFromHeader; while it is empty, the line's ZeiKbn
     * record is left unresolved.
     */
    CRefArray         ZeikbnArray      = new CRefArray();
    /**
     * Consulted in checktxtdendt through isDateRangeError.
     */
    CAcMenuFrm MenuFrm          = (CAcMenuFrm)CAcMenuFrm.getAcMenu();

    /**
     * Checks run in a fixed order: start date, end date, required account, sub-account, department
     * and partner, then the usage range of the masters. The first failure's component is returned,
     * and null means everything passed. With doShowMsg false the check runs silently so a caller
     * can test without a dialog.
     */
    protected JComponent checkHeaderItems(boolean doShowMsg) {
        // 日付自
        String str = txtSttdendt.getText();
        CDateRec srcdate;
        if (str == null || CSjis.AcTrim(str).equals("")) {
            if (doShowMsg) {
                CMsgBox.show(this , 4, "開始日付", "CChoboFrm2");
            }
            return txtSttdendt;
        }
        srcdate = new CDateRec(str);
        if (srcdate.checkDate() != 0) {
            if (doShowMsg) {
                CMsgBox.show(this , 3, "開始日付", "CChoboFrm2");
            }
            return txtSttdendt;
        }
        // Both dates must pass checkMeisaiKaishi. Only the end date is also checked against
        // MyArray.checkNendo.
        if (NendoInfo.checkMeisaiKaishi(srcdate) != 0) {
            if (doShowMsg) {
                CMsgBox.show(this , 171, "開始日付", "CChoboFrm2");
            }
            return txtSttdendt;
        }
        // 日付至
        str = txtEnddendt.getText();
        if (str == null || CSjis.AcTrim(str).equals("")) {
            if (doShowMsg) {
                CMsgBox.show(this , 4, "", "CChoboFrm2");
            }
            return txtEnddendt;
        }
        srcdate = new CDateRec(str);
        if (srcdate.checkDate() != 0) {
            if (doShowMsg) {
                CMsgBox.show(this , 3, "終了日付", "CChoboFrm2");
            }
            return txtEnddendt;
        }
        if (!MyArray.checkNendo(srcdate)) {
            if (doShowMsg) {
                CMsgBox.show(this , 6, "終了日付", "CChoboFrm2");
            }
            return txtEnddendt;
        }
        if (NendoInfo.checkMeisaiKaishi(srcdate) != 0) {
            if (doShowMsg) {
                CMsgBox.show(this , 171, "終了日付", "CChoboFrm2");
            }
            return txtEnddendt;
        }
        // compareDate reads the text fields rather than HeaderSttDate and HeaderEndDate, so this
        // ordering check reflects what is currently typed.
        if (!compareDate()) {
            if (doShowMsg) {
                CMsgBox.show(this , 5, "日付範囲", "CChoboFrm2");
            }
            return txtEnddendt;
        }

        // 科目
        if (HeaderKamoku == null) {
            {
                if (doShowMsg) {
                    CMsgBox.show(this , 7, CMessages.getMessage(10), "CChoboFrm2");
                }
                return txtHeaderKamoku;
            }
        }
        // A sub-account is required only when the account has sub-accounts. The department test
        // below uses the stored HeaderSttDate rather than the date just parsed from the text.
        if (((CKamokuRec)HeaderKamoku).hasHojokamoku()) {
            if (HeaderHKamoku == null) {
                {
                    if (doShowMsg) {
                        CMsgBox.show(this , 7, CMessages.getMessage(11), "CChoboFrm2");
                    }
                    return txtHeaderHKamoku;
                }
            }
        }
        if (((CKamokuRec)HeaderKamoku).hasBumon(HeaderSttDate)) {
            if (HeaderBumon == null) {
                {
                    if (doShowMsg) {
                        CMsgBox.show(this , 7, CMessages.getMessage(12), "CChoboFrm2");
                    }
                    return txtHeaderBumon;
                }
            }
        }
        // A partner is required only when partner balance management is on and hasTorihiki reports
        // that the account and sub-account use partners.
        if (isTorihikiZankanri && hasTorihiki((CKamokuRec)HeaderKamoku, (CHojokamokuRec)HeaderHKamoku) && HeaderTorihiki == null) {
            if (doShowMsg) {
                CMsgBox.show(this , 7, CMessages.getMessage(20), "CChoboFrm2");
            }
            return txtHeaderTorihiki;
        }

        {
            // refcheck becomes 42 when the account is outside its range on that date, or else
            // takes the code returned by canUseInRange. Any non-zero value is passed to CMsgBox as
            // the message number, with the master's HyojiMeisho appended.
            srcdate = new CDateRec(txtSttdendt.getText()); // 使用範囲は開始日付でチェック

            str = "";
            int refcheck = 0;
            if (HeaderKamoku == null) {
                refcheck = 0;
            } else if (!((CRefRec)HeaderKamoku).inRange(srcdate)) {
                refcheck = 42;
            } else {
                refcheck = ((CRefRec) HeaderKamoku).canUseInRange(srcdate);
            }
            if (refcheck != 0) {
                str = ((CRefRec)HeaderKamoku).HyojiMeisho + "(科目マスタ)";
                if (doShowMsg) {
                    CMsgBox.show(this , refcheck, str, "CChoboFrm2");
                }
                return txtHeaderKamoku;
            }

            // The sub-account and department are tested only with inRange, never with
            // canUseInRange.
            if (HeaderHKamoku != null && !HeaderHKamoku.equals("全て")) {
                refcheck = (!((CRefRec)HeaderHKamoku).inRange(srcdate) ? 42 : 0);
                if (refcheck != 0) {
                    str = ((CRefRec)HeaderHKamoku).HyojiMeisho + "(補助科目マスタ)";
                    if (doShowMsg) {
                        CMsgBox.show(this , refcheck, str, "CChoboFrm2");
                    }
                    return txtHeaderHKamoku;
                }
            }
            if (HeaderBumon != null && !HeaderBumon.equals("全て")) {
                refcheck = (!((CRefRec)HeaderBumon).inRange(srcdate) ? 42 : 0);
                if (refcheck != 0) {
                    str = ((CRefRec)HeaderBumon).HyojiMeisho + "(部門マスタ)";
                    if (doShowMsg) {
                        CMsgBox.show(this , refcheck, str, "CChoboFrm2");
                    }
                    return txtHeaderBumon;
                }
            }

        }
        return null;
    }
    /**
     * With view true it tries the date in the start field; if that is skipped or setNendo rejects
     * it, it falls back to the processing date.
     */
    protected void setInfoOfAcNendo_old(boolean view) {
        boolean success = false;
        if (view) {
            CDateRec wDate = new CDateRec(txtSttdendt.getText());
            success = MyArray.setNendo(wDate);
            if (success) {
                IsZeikomi = MyArray.isZeikomi();
                return;
            }
        }
        success = MyArray.setNendo(NendoInfo.getShoribi());
        IsZeikomi = MyArray.isZeikomi();
    }
    /**
     * Tries wDate first. If wDate is null or setNendo returns false, it falls back to
     * NendoInfo.getShoribi(). IsZeikomi is reread on both paths so it always matches the year
     * MyArray ends on.
     */
    protected void setInfoOfAcNendo(CDateRec wDate) {
        boolean success = false;
        if (wDate != null) {
            success = MyArray.setNendo(wDate);
            if (success) {
                IsZeikomi = MyArray.isZeikomi();
                return;
            }
        }
        success = MyArray.setNendo(NendoInfo.getShoribi());
        IsZeikomi = MyArray.isZeikomi();
    }




    /**
     * Validates only the field identified by focused, compared by reference; for any other
     * component it returns true and changes nothing. Errors go to setErrMsgLabel rather than a
     * dialog.
     */
    protected boolean checkHeaderDate(Object focused) {
        boolean rtnflg = true;
        String str;
        if (focused == txtSttdendt) {
            str = txtSttdendt.getText();
            if (str == null || CSjis.AcTrim(str).equals("")) {
                // A blank start date defaults to the processing date and switches the fiscal year
                // to match.
                HeaderSttDate = NendoInfo.getShoribi();
                txtSttdendt.setText(HeaderSttDate.format());
                setInfoOfAcNendo(HeaderSttDate);
                return rtnflg;
            }
            // The parsed value is stored and written back in formatted form before validation, so
            // HeaderSttDate keeps it even when the checks below fail.
            HeaderSttDate = new CDateRec(str, true);
            txtSttdendt.setText(HeaderSttDate.format());
            // 日付が有効なものか(自)
            if (HeaderSttDate.checkDate() != 0) {
                setErrMsgLabel(txtSttdendt , CMessages.getMessage(3));
                rtnflg = false;
            } else if (NendoInfo.checkMeisaiKaishi(HeaderSttDate) != 0) {
                setErrMsgLabel(txtSttdendt , CMessages.getMessage(171));
                rtnflg = false;
            } else {
                txtSttdendt.setText(HeaderSttDate.format());
                setInfoOfAcNendo(HeaderSttDate);
            }

        } else if (focused == txtEnddendt) {
            str = txtEnddendt.getText();
            if (str == null || CSjis.AcTrim(str).equals("")) {
                // A blank end date also defaults to the processing date, but unlike the start date
                // it skips every check and leaves the fiscal year unchanged.
                HeaderEndDate = NendoInfo.getShoribi();
                txtEnddendt.setText(NendoInfo.getShoribi().format());
                return rtnflg;
            }
            HeaderEndDate = new CDateRec(str, true);
            txtEnddendt.setText(HeaderEndDate.format());
            // 日付が有効なものか(至)
            if (HeaderEndDate.checkDate() != 0) {
                setErrMsgLabel(txtEnddendt , CMessages.getMessage(3));
                rtnflg = false;
            } else {
                if (!MyArray.checkNendo(HeaderEndDate)) {
                    setErrMsgLabel(txtEnddendt , CMessages.getMessage(6));
                    rtnflg = false;
                } else if (NendoInfo.checkMeisaiKaishi(HeaderEndDate) != 0) {
                    setErrMsgLabel(txtEnddendt , CMessages.getMessage(171));
                    rtnflg = false;
                } else {
                    if (!compareDate()) {
                        setErrMsgLabel(txtEnddendt , CMessages.getMessage(5));
                        rtnflg = false;
                    }
                }
            }
        }
        return rtnflg;
    }



    /**
     * Returns false only when both fields are non-blank and the start date sorts after the end
     * date. Equal dates pass, and a blank field passes too, leaving emptiness to the other checks.
     */
    protected boolean compareDate() {
        if (txtSttdendt != null && !CSjis.AcTrim(txtSttdendt.getText()).equals("")
        		&& txtEnddendt != null && !CSjis.AcTrim(txtEnddendt.getText()).equals("")) {
            if (new CDateRec(txtSttdendt.getText()).compareTo(new CDateRec(txtEnddendt.getText())) > 0) {
                return false;
            }
        }
        return true;
    }

    // 伝票日付のチェック
    protected void checktxtdendt(SyreLiaEvent e, CChoboLine row, boolean Multi) {
        // 決算行の場合は何もしない
        if (row.isKessan) {
            return;
        }
        if (txtdendt[e.Index] == null || CSjis.AcTrim(txtdendt[e.Index].getText()).equals("")) {
            setErrMsgLabel(txtdendt[e.Index], CMessages.getMessage(4));
            txtdendt[e.Index].setText("");
            row.DenDate = null;
            return;
        }
        CDateRec srcdate = new CDateRec(txtdendt[e.Index].getText(), HeaderSttDate, HeaderEndDate);
        row.DenDate = srcdate;
        txtdendt[e.Index].setText(row.DenDate.format());
        int rc = row.DenDate.checkDate();
        if (rc == 0) {
            rc = NendoInfo.checkDenDate(row.DenDate);
        }
        if (rc == 0) {
            rc = MyArray.checkNendo(row.DenDate) ? 0 : 6;
        }
        if (rc == 0) {
            // On ENTER with a date in the current fiscal year, message 38 is shown and the method
            // returns before any header copy or range check.
            if (e.Command.equals("ENTER") && NendoInfo.isCurrentNendo(srcdate)) {
            	CMsgBox.show(this , 38, "");
                return;
            }
        }
        // Runs whatever the value of rc, so header values are copied into the line even when its
        // date failed a check above.
        if (Multi || e.ChangeFlg) {
            setJiItemsFromHeader(e, row);
        }

        // Applies only when the menu reports isDateRangeError. A line date outside the range built
        // from HeaderSttDate and HeaderEndDate.add(0, 0, 1) replaces any earlier rc with 176, so
        // both header dates must be non-null here.
        if (MenuFrm.isDateRangeError()) {
        	CDateRange itemrange = new CDateRange(HeaderSttDate, HeaderEndDate.add(0, 0, 1));
        	if (! itemrange.inRange(row.DenDate)) {
        		rc = 176;
        	}
        }

        if (rc != 0) {
            setErrMsgLabel(txtdendt[e.Index] , CMessages.getMessage(rc));
        }
    }

    /**
     * The account is always overwritten from the header, so HeaderKamoku must be non-null. The
     * sub-account, department and partner are filled only when the header has a value, the line
     * column is not editable and the line has none yet, so values already on the line survive.
     * Passing a null e updates data only and no fields.
     */
    protected void setJiItemsFromHeader(SyreLiaEvent e, CChoboLine row) {
        row.Ji.Kamoku = (CKamokuRec)HeaderKamoku;
        row.Ji.KamokuID = ((CKamokuRec)HeaderKamoku).ID;
        if (HeaderHKamoku != null && !isJiHojoEditable()) {
            if (row.Ji.Hojokamoku == null) {
                row.Ji.Hojokamoku = (CHojokamokuRec)HeaderHKamoku;
                row.Ji.HojokamokuID = ((CHojokamokuRec)HeaderHKamoku).ID;
                if (e != null) {
                    txtjihkamoku[e.Index].setRefRec(row.Ji.Hojokamoku);
                    txtjihkamoku[e.Index].setText(getDispHyojiMeisho(row.Ji.Hojokamoku));
                }
            }
        }
        if (HeaderBumon != null && !isJiBumonEditable()) {
            if (row.Ji.Bumon == null) {
                // The line gets the record found in CRefTables.getInpBumon() under the header
                // department's RomanKey, not the header object itself.
                CBumonRec vdmy = (CBumonRec)CRefTables.getInpBumon().get(((CBumonRec)HeaderBumon).RomanKey);
                row.Ji.Bumon = vdmy;
                row.Ji.BumonID = vdmy.ID;
                if (e != null) {
                    txtjibumon[e.Index].setRefRec(row.Ji.Bumon);
                    txtjibumon[e.Index].setText(getDispHyojiMeisho(row.Ji.Bumon));
                }
            }
        }
        if (isTorihikiZankanri && HeaderTorihiki != null && !isJiTorihikiEditable((CHojokamokuRec)HeaderHKamoku)) {
            if (row.Ji.BzTorihiki == null) {
                row.Ji.BzTorihiki = (CBzTorihikisakiRec)HeaderTorihiki;
                row.Ji.BzTorihikiID = ((CBzTorihikisakiRec)HeaderTorihiki).ID;
                row.Ji.BzTorihikiText = row.Ji.BzTorihiki.HyojiMeisho;
                if (e != null) {
                    txtjitorihiki[e.Index].setRefRec(row.Ji.BzTorihiki);
                    txtjitorihiki[e.Index].setText(row.Ji.BzTorihiki.HyojiMeisho);
                    }
                }
            }
        // Set when the header sub-account is the "all" entry and the line has no tax type; in that
        // case no default tax type is chosen and the tax-type field is not refreshed.
        boolean hasSubeteKamoku = false;
        if (NeedZeikbn) {
	        if (((CKamokuRec)HeaderKamoku).hasZeikbn(HeaderSttDate)) {
	        	if (((CKamokuRec)HeaderKamoku).hasHojokamoku()) {
		        	if (CHojokamokuRec.isSubete(((CRefRec)HeaderHKamoku).ID)) {
		        		hasSubeteKamoku = row.Ji.ZeiKbn == null;
		        	} else {
                        if (row.Ji.ZeiKbn == null) {
                            // A default ID is derived only when the line has no tax type. The
                            // record lookup below runs either way, so an existing ZeiKbn is
                            // replaced by the record for ZeiKbnID.
                            row.Ji.ZeiKbnID = getDefZeikbnID((CKamokuRec)HeaderKamoku, row.Ji.Hojokamoku, HeaderSttDate);
                        }
                        if (ZeikbnArray != null && ZeikbnArray.size() > 0) {
                            row.Ji.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(row.Ji.ZeiKbnID);
                        }
		        	}
	        	} else {
                    if (row.Ji.ZeiKbn == null) {
                        // Without sub-accounts, the account's own ZeiKbnID is used, and only when
                        // the line has no tax type yet.
                        row.Ji.ZeiKbnID = ((CKamokuRec)HeaderKamoku).ZeiKbnID;
                        if (ZeikbnArray != null && ZeikbnArray.size() > 0) {
                            row.Ji.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(row.Ji.ZeiKbnID);
                        }
                    }
	        	}
	        	
                // If no tax type has been resolved, ENTER also shows message 9, and the entry at
                // index 0 of ZeikbnArray becomes the fallback. The display field is filled only
                // when it holds no record yet.
                if (e != null && ! hasSubeteKamoku) {
                    if (row.Ji.ZeiKbn == null) {
                        if (e.Command.equals("ENTER")) {
                        	CMsgBox.show(this , 9, CMessages.getMessage(22), "CChoboFrm2");
                        }
                        if (ZeikbnArray != null && ZeikbnArray.size() > 0) {
                            row.Ji.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(0);
                        }
                    }
                    if (txtjizeikbn[e.Index].getRefRec() == null) {
                        if (row.Ji.ZeiKbn != null) {
	                        txtjizeikbn[e.Index].setText(row.Ji.ZeiKbn.HyojiMeisho);
	                        txtjizeikbn[e.Index].setRefRec(row.Ji.ZeiKbn);
                        } else {
                            txtjizeikbn[e.Index].setText("");
                            txtjizeikbn[e.Index].setRefRec(null);
                        }
                    }
                }
        	}
            // Tax amounts and the balance are recomputed whenever NeedZeikbn is set and an event
            // is given, even when the header account has no tax type on the start date.
            if (e != null) {
                calcZeikn(e.Index, row);
                dispZankn(TopIndex[Bodysu]);
            }
        }
        // Editability is refreshed last so it sees the tax type and amounts set above.
        if (e != null) {
            setEditabletxtzeikbn(e.Index, row);
        }
    }
}
