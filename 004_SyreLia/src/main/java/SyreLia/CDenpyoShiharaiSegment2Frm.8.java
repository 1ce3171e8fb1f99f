package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CMsgBox;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CFusenRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CShiwake;
import AcData.IDenpyoArray;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CRefArray;

import java.awt.Color;
import javax.swing.JScrollBar;

/*---------------------------------------------------------------------
 * 伝票２段の支払伝票のFrm
 ---------------------------------------------------------------------*/
public class CDenpyoShiharaiSegment2Frm extends CSyreLiaFrm {
    protected CDenpyoRec Denpyo;
    /**
     * Field initializers run in textual order. This must stay above the arrays sized by it, or
     * they would be created with length 0.
     */
    private int MaxMeisai = 5;        // 伝票明細最大行数
    protected IDenpyoArray MyArray;
    private int RecMode = 0;       // 3 = 閲覧
    private boolean KariKashi;      // 借方か貸方かの別
    private CShiwake Shiwake;            // 作業中仕訳 参照
    private CAcRefText KamokuText;
    private CAcRefText HojokamokuText;
    private CAcTekiyoText TekiyoText;
    private CAcRefText BumonText;
    private CAcRefText ZeikbnText;
    private CAcKingakuText KnText;
    private CAcKingakuText ZeiknText;
    private CAcRefText TorihikiText;
    private CAcRefText ShiharaiShimeDateRef;
    private CAcText ShiharaiYoteibiText; // 日付
    private CAcRefText ShiharaiTesuryoFutanRef;
    CDenpyoLine DenpyoLine;
    CAcText txtDendt = new CAcText();
    CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
    CAcTekiyoText[] txtkaritekiyo = new CAcTekiyoText[MaxMeisai];
    CAcKingakuText[] txtkarikn = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtkarizeikn = new CAcKingakuText[MaxMeisai];
    CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkarizeikbn = new CAcRefText[MaxMeisai];
    /**
     * When isTorihikiZanKanri() is false, this array's runtime type is CAcTekiyoText[]. Every
     * element stored in it must then be a CAcTekiyoText, or Java throws ArrayStoreException. This
     * initializer runs during construction, before the constructor body.
     */
    CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    CAcRefText[] refkarishimedate = new CAcRefText[MaxMeisai];
    CAcText[] txtkarishiharaiyoteibi = new CAcText[MaxMeisai];
    CAcRefText[] refkaritesuryofutan = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
    CAcTekiyoText[] txtkashitekiyo = new CAcTekiyoText[MaxMeisai];
    CAcKingakuText[] txtkashikn = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtkashizeikn = new CAcKingakuText[MaxMeisai];
    CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashizeikbn = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    CAcRefText[] refkashishimedate = new CAcRefText[MaxMeisai];
    CAcText[] txtkashishiharaiyoteibi = new CAcText[MaxMeisai];
    CAcRefText[] refkashitesuryofutan = new CAcRefText[MaxMeisai];
    CAcButton[] btnfusen = new CAcButton[MaxMeisai];
    JScrollBar bodyScrollBar = new JScrollBar();
    CAcKingakuText txtkariSumkn = new CAcKingakuText();
    CAcKingakuText txtkashiSumkn = new CAcKingakuText();
    CAcKingakuText txtSagakukn = new CAcKingakuText();
    CRefArray TesuryoFutanKbnArray;

/*--------------------------------------------------
   現在の作業テキストを空にする
--------------------------------------------------*/
    private void ClearTekiyo(SyreLiaEvent e) {
        // KariKashi true selects the debit-side components and false the credit side. The current
        // Shiwake must match that side.
        if (KariKashi) {
            TekiyoText = txtkaritekiyo[e.Index];
        } else {
            TekiyoText = txtkashitekiyo[e.Index];
        }
        TekiyoText.setText("");
        TekiyoText.setRefRec(null);
        Shiwake.TekiyoText = "";
        Shiwake.TekiyoID = "";
        Shiwake.Tekiyo = null;
    }

    private void ClearKingaku(SyreLiaEvent e) {
        Shiwake.Kingaku = 0;
        if (KariKashi) {
            KnText = txtkarikn[e.Index];
            // The amount field must be zeroed first, because calcZeikn reads the amount back from
            // this field into Shiwake.
            KnText.setLong(Shiwake.Kingaku);
            calcZeikn(e.Index);
            calckariSumkn();
        } else {
            KnText = txtkashikn[e.Index];
            KnText.setLong(Shiwake.Kingaku);
            calcZeikn(e.Index);
            calckashiSumkn();
        }
    }

    private void checkClearBzTorihiki(SyreLiaEvent e) {
        CAcRefText armText = null;
        CKamokuRec kRec = null;
        CHojokamokuRec hRec = null;
        if (KariKashi) {
            armText = txtkaritorihiki[e.Index];
            kRec = (CKamokuRec)txtkarikamoku[e.Index].getRefRec();
            hRec = (CHojokamokuRec)txtkarihkamoku[e.Index].getRefRec();
        } else {
            armText = txtkashitorihiki[e.Index];
            kRec = (CKamokuRec)txtkashikamoku[e.Index].getRefRec();
            hRec = (CHojokamokuRec)txtkashihkamoku[e.Index].getRefRec();
        }
        // The field is first made editable and then locked again only when neither the kamoku nor
        // the hojokamoku allows a torihikisaki. Clearing it resets the ID, the record and the free
        // text together.
        armText.setAcEditable(true);
        if (!hasTorihiki(kRec, hRec)) {
            // 勘定や補助が取引先ありの属性を持たなければクリア
            armText.setText("");
            armText.setRefRec(null);
            Shiwake.BzTorihikiID = "";
            Shiwake.BzTorihiki = null;
            Shiwake.BzTorihikiText = "";
            armText.setAcEditable(false);
        }
    }

    private void calcZeikn(int index) {
        if (KariKashi) {
            // This recomputes Shiwake.Shohizei from the amount field using the array's rounding
            // setting. Shiwake must already point to this row's side.
            Shiwake.setKingaku(txtkarikn[index].getLong(), MyArray.getZeiMarume());
            txtkarizeikn[index].setLong(Shiwake.Shohizei);
        } else {
            Shiwake.setKingaku(txtkashikn[index].getLong(), MyArray.getZeiMarume());
            txtkashizeikn[index].setLong(Shiwake.Shohizei);
        }
        zeiknDisp(index);
    }

    private void zeiknDisp(int index) {
        CShiwake shiwake;
        if (KariKashi) {
            // index is the row on screen. Adding the scroll offset TopIndex[Bodysu] gives the line
            // in Denpyo.Meisai, so with offset 3 the screen row 1 is meisai line 4.
            shiwake = ((CDenpyoLine)Denpyo.Meisai.elementAt(index + TopIndex[Bodysu])).Karikata;
            uchizeiDisp(txtkarizeikn[index], shiwake);
        } else {
            shiwake = ((CDenpyoLine)Denpyo.Meisai.elementAt(index + TopIndex[Bodysu])).Kashikata;
            uchizeiDisp(txtkashizeikn[index], shiwake);
        }
    }

    private long getKariSumkn() {
        long result = 0;
        for (int i = 0; i < Denpyo.Meisai.size(); i++) {
            // This sums every meisai line, not only the rows visible on screen.
            result += ((CDenpyoLine)Denpyo.Meisai.elementAt(i)).Karikata.getZandaka(true);
        }
        return result;
    }

    private long getKashiSumkn() {
        long result = 0;
        for (int i = 0; i < Denpyo.Meisai.size(); i++) {
            result += ((CDenpyoLine)Denpyo.Meisai.elementAt(i)).Kashikata.getZandaka(true);
        }
        return result;
    }

    private void calckariSumkn() {
        long result = getKariSumkn();
        txtkariSumkn.setLong(result);
        txtSagakukn.setLong(getSagakukn());
    }

    private void calckashiSumkn() {
        long result = getKashiSumkn();
        txtkashiSumkn.setLong(result);
        txtSagakukn.setLong(getSagakukn());
    }

    private long getSagakukn() {
        // This is debit total minus credit total, read from the total fields. With 10000 and 8000
        // it gives 2000. The caller must set the total field before calling this.
        return (txtkariSumkn.getLong() - txtkashiSumkn.getLong());
    }

    private void dispLine(int i) {
        // The component fields must be switched before setLineMeisai, which works only through
        // them. A null side gets a new CShiwake so setLineMeisai never sees a null Shiwake.
        setKariKashiCompo(true, i);
        Shiwake = DenpyoLine.Karikata;
        if (Shiwake == null) {
            Shiwake = new CShiwake();
            DenpyoLine.Karikata = Shiwake;
        }
        setLineMeisai(i, true);
        setKariKashiCompo(false, i);
        Shiwake = DenpyoLine.Kashikata;
        if (Shiwake == null) {
            Shiwake = new CShiwake();
            DenpyoLine.Kashikata = Shiwake;
        }
        setLineMeisai(i, false);
    }

    private void dispBlankLine(int i) {
        setKariKashiCompo(true, i);
        // No new CShiwake is created here, so setEnableShiharai gets whatever the line currently
        // holds.
        Shiwake = DenpyoLine.Karikata;
        setBlankLineMeisai(i, true);
        setEnableShiharai(true, Shiwake, i, false);
        Shiwake = DenpyoLine.Kashikata;
        setKariKashiCompo(false, i);
        setBlankLineMeisai(i, false);
        setEnableShiharai(false, Shiwake, i, false);
    }

    private void setKariKashiCompo(boolean kariKashi, int i) {
        if (kariKashi) {
            KamokuText = txtkarikamoku[i];
            HojokamokuText = txtkarihkamoku[i];
            TekiyoText = txtkaritekiyo[i];
            BumonText = txtkaribumon[i];
            ZeikbnText = txtkarizeikbn[i];
            KnText = txtkarikn[i];
            ZeiknText = txtkarizeikn[i];
            TorihikiText = txtkaritorihiki[i];
            ShiharaiShimeDateRef = refkarishimedate[i];
            ShiharaiYoteibiText = txtkarishiharaiyoteibi[i];
            ShiharaiTesuryoFutanRef = refkaritesuryofutan[i];
        } else {
            KamokuText = txtkashikamoku[i];
            HojokamokuText = txtkashihkamoku[i];
            TekiyoText = txtkashitekiyo[i];
            BumonText = txtkashibumon[i];
            ZeikbnText = txtkashizeikbn[i];
            KnText = txtkashikn[i];
            ZeiknText = txtkashizeikn[i];
            TorihikiText = txtkashitorihiki[i];
            ShiharaiShimeDateRef = refkashishimedate[i];
            ShiharaiYoteibiText = txtkashishiharaiyoteibi[i];
            ShiharaiTesuryoFutanRef = refkashitesuryofutan[i];
        }
    }

    private void setLineMeisai(int i, boolean kariKashi) {
        boolean btrue = false;
        Color ForeColor = null;
        // ExecMode 2 allows editing only when canModify(Shiwake) holds, and ExecMode 1 always
        // allows it. Any other mode is read-only with the read-mode colour.
        if (ExecMode == 2) {
            btrue = canModify(Shiwake);
            if (btrue) {
                ForeColor = CAcConstant.COLOR_MMODECHAR;
            } else {
                ForeColor = CAcConstant.COLOR_RMODECHAR;
            }
        } else if (ExecMode == 1) {
            btrue = true;
            ForeColor = CAcConstant.COLOR_MMODECHAR;
        } else {
            ForeColor = CAcConstant.COLOR_RMODECHAR;
        }
        // These blanket settings come first and are narrowed below by the kamoku's attributes.
        // Reordering would undo those restrictions.
        KamokuText.setAcEditable(btrue);
        HojokamokuText.setAcEditable(btrue);
        BumonText.setAcEditable(btrue);
        TekiyoText.setAcEditable(btrue);
        KnText.setAcEditable(btrue);
        TorihikiText.setAcEditable(btrue);
        ZeikbnText.setAcEditable(btrue);
        ZeiknText.setAcEditable(btrue);
        ShiharaiShimeDateRef.setAcEditable(btrue);
        ShiharaiYoteibiText.setAcEditable(btrue);
        ShiharaiTesuryoFutanRef.setAcEditable(btrue);
//  テキストの色
        KamokuText.setForeground(ForeColor);
        HojokamokuText.setForeground(ForeColor);
        BumonText.setForeground(ForeColor);
        TekiyoText.setForeground(ForeColor);
        KnText.setForeground(ForeColor);
        TorihikiText.setForeground(ForeColor);
        ZeikbnText.setForeground(ForeColor);
        ZeiknText.setForeground(ForeColor);
        ShiharaiShimeDateRef.setForeground(ForeColor);
        ShiharaiYoteibiText.setForeground(ForeColor);
        ShiharaiTesuryoFutanRef.setForeground(ForeColor);

        if (Shiwake.Kamoku != null) {
            KamokuText.setText(Shiwake.Kamoku.HyojiMeisho);
            KamokuText.setRefRec(Shiwake.Kamoku);
            if ((RecMode != 3) && (btrue == true)) {
                // 閲覧で無ければ補助科目部門等をコントロールする
                CDateRec tdate = new CDateRec(txtDendt.getText());
                controlHojoKamokuEditable(HojokamokuText, Shiwake.Kamoku);
                BumonText.setAcEditable((Shiwake.Kamoku.hasBumon(tdate)));
                TorihikiText.setAcEditable(hasTorihiki(Shiwake.Kamoku, Shiwake.Hojokamoku));
                ZeikbnText.setAcEditable((Shiwake.Kamoku.hasZeikbn(tdate)));
            }
        } else {
            KamokuText.setText("");
            KamokuText.setRefRec(null);
            HojokamokuText.setAcEditable(false);
            BumonText.setAcEditable(false);
            ZeikbnText.setAcEditable(false);
            TorihikiText.setAcEditable(false);
        }
        if (Shiwake.Hojokamoku != null) {
            HojokamokuText.setText(Shiwake.Hojokamoku.HyojiMeisho);
            HojokamokuText.setRefRec(Shiwake.Hojokamoku);
            if (RecMode != 3) {
                if (btrue == true) {
                    HojokamokuText.setAcEditable(true);
                }
            }
        } else {
            HojokamokuText.setText("");
            HojokamokuText.setRefRec(null);
            if (Shiwake.Kamoku == null) {
                //科目もNullなら補助を編集不可にする
                HojokamokuText.setAcEditable(false);
            }
        }
        if (Shiwake.Tekiyo != null) {
            TekiyoText.setText(Shiwake.TekiyoText);
            TekiyoText.setRefRec(Shiwake.Tekiyo);
        } else {
            TekiyoText.setText(Shiwake.TekiyoText);
            TekiyoText.setRefRec(null);
        }
        if (Shiwake.Bumon != null) {
            BumonText.setText(Shiwake.Bumon.HyojiMeisho);
            BumonText.setRefRec(Shiwake.Bumon);
            if (RecMode != 3) {
                if (btrue == true) {
                    BumonText.setAcEditable(true);
                }
            }
        } else {
            BumonText.setText("");
            BumonText.setRefRec(null);
            if (Shiwake.Kamoku == null) {
                // 科目もnullなら部門を編集不可にする
                BumonText.setAcEditable(false);
            }
        }
        if (Shiwake.ZeiKbn != null) {
            ZeikbnText.setText(Shiwake.ZeiKbn.HyojiMeisho);
            ZeikbnText.setRefRec(Shiwake.ZeiKbn);
            if (RecMode != 3) {
                if (btrue == true) {
                    // The tax amount is editable only when the tax category allows a changed
                    // amount. Without a tax category it is always locked.
                    ZeiknText.setAcEditable(Shiwake.zeiCanChange());
                }
            }
        } else {
            ZeikbnText.setText("");
            ZeikbnText.setRefRec(null);
            ZeiknText.setAcEditable(false);
        }
        if (isTorihikiZanKanri()) {
            if (Shiwake.BzTorihiki != null) {
                // For the "sonota" torihikisaki, the text typed by the user is shown instead of
                // the master name.
                if (CBzTorihikisakiRec.isSonota(Shiwake.BzTorihiki.ID)) {
                    TorihikiText.setText(Shiwake.BzTorihikiText);
                } else {
                    TorihikiText.setText(Shiwake.BzTorihiki.HyojiMeisho);
                }
                TorihikiText.setRefRec(Shiwake.BzTorihiki);
                if (RecMode != 3) {
                    if (btrue == true) {
                        TorihikiText.setAcEditable(true);
                    }
                }
            } else {
                TorihikiText.setText("");
                TorihikiText.setRefRec(null);
                if (Shiwake.Kamoku == null) {
                    // 科目もnullなら取引先を編集不可にする
                    TorihikiText.setAcEditable(false);
                }
            }
        } else {
            // Without torihiki balance management the field holds free text only, so no reference
            // record is kept.
            TorihikiText.setText(Shiwake.BzTorihikiText);
            TorihikiText.setRefRec(null);
        }
        CRefArray sarray = getShimeDateArray(null);
        // Closing dates are looked up by the decimal string of ShiharaiShimeDate.
        ShiharaiShimeDateRef.setRefRec2(sarray.get(String.valueOf(Shiwake.ShiharaiShimeDate)));
        if (Shiwake.ShiharaiYoteibi == null) {
            ShiharaiYoteibiText.setText("");
        } else {
            ShiharaiYoteibiText.setText(Shiwake.ShiharaiYoteibi.format());
        }
        // The fee-burden table is loaded on first use and reused for every later line.
        if (TesuryoFutanKbnArray == null) {
            TesuryoFutanKbnArray = CRefTables.getTesuryoFutanKbnArray();
        }
        ShiharaiTesuryoFutanRef.setRefRec2(TesuryoFutanKbnArray.get(String.valueOf(Shiwake.ShiharaiTesuryoFutan)));
        // The payment fields can be enabled only when the row is editable and the record is not in
        // browse mode (RecMode 3).
        setEnableShiharai(kariKashi, Shiwake, i, (RecMode != 3) && (btrue == true));
        KnText.setLong(Shiwake.Kingaku);

        ZeiknText.setLong(Shiwake.Shohizei);
        uchizeiDisp(ZeiknText, Shiwake);
        setIconFusen(DenpyoLine.Fusen, i);
    }

    private void setBlankLineMeisai(int i, boolean kariKashi) {
        boolean btrue = false;             // 作業欄の状態
        Color ForeColor = null;
        // A blank line is editable in modes 1 and 2. Hojokamoku, bumon, zeikbn, tax amount and
        // torihikisaki stay locked until a kamoku is entered.
        if (ExecMode == 2) {
            ForeColor = CAcConstant.COLOR_MMODECHAR;
            btrue = true;
        } else if (ExecMode == 1) {
            ForeColor = CAcConstant.COLOR_MMODECHAR;
            btrue = true;
        } else {
            ForeColor = CAcConstant.COLOR_RMODECHAR;
        }
        KamokuText.setAcEditable(btrue);
        HojokamokuText.setAcEditable(btrue);
        BumonText.setAcEditable(btrue);
        TekiyoText.setAcEditable(btrue);
        KnText.setAcEditable(btrue);
        TorihikiText.setAcEditable(btrue);
        ZeikbnText.setAcEditable(btrue);
        ZeiknText.setAcEditable(btrue);
        ShiharaiShimeDateRef.setAcEditable(btrue);
        ShiharaiYoteibiText.setAcEditable(btrue);
        ShiharaiTesuryoFutanRef.setAcEditable(btrue);
//  テキストの色
        KamokuText.setForeground(ForeColor);
        HojokamokuText.setForeground(ForeColor);
        BumonText.setForeground(ForeColor);
        TekiyoText.setForeground(ForeColor);
        KnText.setForeground(ForeColor);
        TorihikiText.setForeground(ForeColor);
        ZeikbnText.setForeground(ForeColor);
        ZeiknText.setForeground(ForeColor);
        ShiharaiShimeDateRef.setForeground(ForeColor);
        ShiharaiYoteibiText.setForeground(ForeColor);
        ShiharaiTesuryoFutanRef.setForeground(ForeColor);
        KamokuText.setText("");
        KamokuText.setRefRec(null);
        HojokamokuText.setText("");
        HojokamokuText.setRefRec(null);
        TekiyoText.setText("");
        TekiyoText.setRefRec(null);
        BumonText.setText("");
        BumonText.setRefRec(null);
        ZeikbnText.setText("");
        ZeikbnText.setRefRec(null);
        TorihikiText.setText("");
        TorihikiText.setRefRec(null);
        KnText.setLong(0);
        ZeiknText.setLong(0);
        HojokamokuText.setAcEditable(false);
        BumonText.setAcEditable(false);
        ZeikbnText.setAcEditable(false);
        ZeiknText.setAcEditable(false);
        TorihikiText.setAcEditable(false);
        // The fusen icon is still refreshed here, because a blank line may carry a fusen.
        setIconFusen(DenpyoLine.Fusen, i);
        ShiharaiShimeDateRef.setRefRec2(null);
        ShiharaiYoteibiText.setText("");
        ShiharaiTesuryoFutanRef.setRefRec2(null);
        setEnableShiharai(kariKashi, Shiwake, i, false);
    }

    private void setIconFusen(CFusenRec fusen, int i) {
        short style = -2;
        if (fusen == null) {
            style = -2;
        } else {
            style = fusen.Style;
        }
        // Only styles of 0 or more pick an icon, at style + 2, so style 0 uses IMAGE_FUSEN[2]. A
        // missing fusen or a negative style uses IMAGE_FUSEN[0].
        if ((fusen != null) && (fusen.Style > -1)) {
            btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN[style + 2]);
        } else {
            btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN[0]);
        }
    }

/*--------------------------------------------------
    新しい伝票情報
--------------------------------------------------*/
    private void createNewDenpyo() {
        try {
            // If getDenpyo throws, a message is shown and Denpyo keeps its previous value.
            Denpyo = MyArray.getDenpyo(5, true);
            Denpyo.DenNo = 0;
            Denpyo.setChoboSubCD(60);
        } catch (CAcException ex) {
            CMsgBox.show(this, ex);
        }
    }

/*--------------------------------------------------
    新しい伝票の明細行情報を作成する
--------------------------------------------------*/
    private void createNewDenpyoLine() {
        // Both sides get an empty CShiwake so the display code can use them without null checks.
        DenpyoLine = new CDenpyoLine();
        DenpyoLine.Karikata = new CShiwake();
        DenpyoLine.Kashikata = new CShiwake();
    }

    private void setbodyScrollBar() {
        // The extent is MaxMeisai visible rows and the maximum is the line count. With 12 lines
        // and 5 rows, the top index can range from 0 to 7.
        bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, 0, Denpyo.Meisai.size());
    }

}
