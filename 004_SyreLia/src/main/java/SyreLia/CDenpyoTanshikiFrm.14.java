package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;
import AcData.CBumonRec;
import AcData.CDenpyoArray;
import AcData.CFusenRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CZeiKbnRec;

import AcMenu.CAcMenuFrm;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import javax.swing.JScrollBar;

public class CDenpyoTanshikiFrm extends CSyreLiaFrm2 {

    /**
     * Every row array below is sized from this value at construction, so it must be 11 then. While
     * the filter panel is shown it drops to 10 and the arrays keep length 11, leaving index 10 as
     * the hidden last row.
     */
    protected int MaxMeisai = 11;

    CAcMenuFrm MenuFrm=(CAcMenuFrm)CAcMenuFrm.getAcMenu();

    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
    //ビューヘッダ
    CAcText txtSttdendt = new CAcText();
    //ビュー明細
    CAcButton[] btnfusen = new CAcButton[MaxMeisai];
    CAcText[] txtdenno = new CAcText[MaxMeisai];
    CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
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
     * The element type depends on isTorihikiZanKanri(), which runs during field initialization. A
     * CAcTekiyoText[] held as CAcRefText[] throws ArrayStoreException if a plain CAcRefText is
     * stored into it.
     */
    CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ?
            new CAcRefText[MaxMeisai] :
            new CAcTekiyoText[MaxMeisai];
    CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ?
            new CAcRefText[MaxMeisai] :
            new CAcTekiyoText[MaxMeisai];
    JScrollBar jScrollBar1 = new JScrollBar();

    CFieldGroupSub pnlSqueeze = new CFieldGroupSub();
    CAcToggleButton btnSquFusen = new CAcToggleButton();
    CAcRefText txtSquDendt = new CAcRefText();
    CAcFilteringText txtSquDenno = new CAcFilteringText(1);
    CAcRefText txtSquKariKamoku = new CAcRefText(true);
    CAcRefText txtSquKariHKamoku = new CAcRefText();
    CAcRefText txtSquKariBumon = new CAcRefText();
    CAcRefText txtSquKariTorihiki = isTorihikiZanKanri() ?
            new CAcRefText() :
            new CAcTekiyoText(1);
    CAcRefText txtSquKashiKamoku = new CAcRefText(true);
    CAcRefText txtSquKashiHKamoku = new CAcRefText();
    CAcRefText txtSquKashiBumon = new CAcRefText();
    CAcRefText txtSquKashiTorihiki = isTorihikiZanKanri() ?
            new CAcRefText() :
            new CAcTekiyoText(1);
    CAcTekiyoText txtSquTekiyo = new CAcTekiyoText(2);
    CAcRefText txtSquZeikbn = new CAcRefText();
    CAcKingakuText txtSquKingaku = new CAcKingakuText();
    CAcKingakuText txtSquShohizei = new CAcKingakuText();

    CAcRadioButton radSqueezeAnd = new CAcRadioButton();
    CAcRadioButton radSqueezeOr = new CAcRadioButton();
    CButtonGroup grpSqueeze = new CButtonGroup();

    CDenpyoArray.CDenpyoRecTanshiki.CSqueezeTanshiki SqueezeTanshiki;
    private boolean IsAndSqueeze = true;

    CRefArray SquKamokuArray;
    CRefArray SquHojoArray;
    CRefArray SquInpBumonArray;
    CRefArray SquBzTorihikiArray;
    CRefArray SquZeikbnArray;
    CRefArray SquTekiyoArray;
    CPopupRefSortList SquPopupListKamoku;
    CPopupRefSortList SquPopupListHKamoku;
    CPopupRefSortList SquPopupListBumon;
    CPopupRefSortList SquPopupListTekiyo;
    CPopupRefSortList SquPopupListZeikbn;
    CPopupRefSortList SquPopupListTorihiki;

    /**
     * Picking an account decides whether the sub-account field can be edited. A sub-account whose
     * KamokuID differs from the new account is cleared. Both values go to Karikata when fIsKari is
     * true, otherwise to Kashikata. All squeeze* handlers need SqueezeTanshiki to be non-null,
     * which holds only while the filter panel is shown.
     */
    private boolean squeezeKamoku(boolean fIsKari) {
        CAcRefText KamokuText = fIsKari ? txtSquKariKamoku : txtSquKashiKamoku;
        CAcRefText HKamokuText = fIsKari ? txtSquKariHKamoku : txtSquKashiHKamoku;
        CKamokuRec KamokuRec = (CKamokuRec) KamokuText.getRefRec();
        // Enable first so that only the no-sub-account branch has to disable.
        HKamokuText.setAcEditable(true); //一旦編集可に
        //補助科目テキストの編集可否
        if (KamokuRec != null && KamokuRec.hasHojokamoku()) {
            CHojokamokuRec HjKmRec = (CHojokamokuRec) HKamokuText.getRefRec();
            if (HjKmRec != null && !HjKmRec.KamokuID.equals(KamokuRec.ID)) {
                HKamokuText.setRefRec2(null); //異なる補助の場合表示消去
            }
        } else {
            HKamokuText.setRefRec2(null);
            HKamokuText.setAcEditable(false);
        }
        //絞りの変更
        if (fIsKari) {
            // The sub-account is read after the possible clear above, so a mismatched record never
            // reaches the filter.
            SqueezeTanshiki.Karikata.Hojokamoku = (CHojokamokuRec) HKamokuText.getRefRec();
            SqueezeTanshiki.Karikata.Kamoku = KamokuRec;
        } else {
            SqueezeTanshiki.Kashikata.Hojokamoku = (CHojokamokuRec) HKamokuText.getRefRec();
            SqueezeTanshiki.Kashikata.Kamoku = KamokuRec;
        }
        KamokuText.setRefRec2(KamokuRec);
        return true;
    }

    private boolean squeezeHKamoku(boolean fIsKari) {
        CAcRefText HKamokuText = fIsKari ? txtSquKariHKamoku : txtSquKashiHKamoku;
        CRefRec HjKmRec = HKamokuText.getRefRec();
        //絞りの変更
        if (fIsKari) {
            SqueezeTanshiki.Karikata.Hojokamoku = (CHojokamokuRec) HjKmRec;
        } else {
            SqueezeTanshiki.Kashikata.Hojokamoku = (CHojokamokuRec) HjKmRec;
        }
        HKamokuText.setRefRec2(HjKmRec);
        //keep focus
        return true;
    }

    private boolean squeezeBumon(boolean fIsKari) {
        CAcRefText BumonText = fIsKari ? txtSquKariBumon : txtSquKashiBumon;
        CRefRec BumonRec = BumonText.getRefRec();
        //絞りの変更
        if (fIsKari) {
            SqueezeTanshiki.Karikata.Bumon = (CBumonRec) BumonRec;
        } else {
            SqueezeTanshiki.Kashikata.Bumon = (CBumonRec) BumonRec;
        }
        BumonText.setRefRec2(BumonRec);
        //keep focus
        return true;
    }

    /**
     * Uses the raw text rather than a reference record, because this field may be a free-text
     * CAcTekiyoText.
     */
    private boolean squeezeTorihikisaki(boolean fIsKari) {
        CAcRefText TorihikiText = fIsKari ? txtSquKariTorihiki : txtSquKashiTorihiki;
        String Text = TorihikiText.getText();
        //絞りの変更
        if (fIsKari) {
            SqueezeTanshiki.Karikata.BzTorihikiText = Text;
        } else {
            SqueezeTanshiki.Kashikata.BzTorihikiText = Text;
        }
        return true;
    }

    private boolean squeezeTekiyo() {
        String TekiyoText = txtSquTekiyo.getText();
        SqueezeTanshiki.TekiyoText = TekiyoText;
        return true;
    }

    private boolean squeezeZeikbn() {
        CRefRec ZeikbnRec = txtSquZeikbn.getRefRec();
        SqueezeTanshiki.ZeikbnRec = (CZeiKbnRec) ZeikbnRec;
        txtSquZeikbn.setRefRec2(ZeikbnRec);
        return true;
    }

    /**
     * Writing the value back makes the field show exactly the long stored in the filter.
     */
    private boolean squeezeSquKingaku() {
        SqueezeTanshiki.Kingaku = txtSquKingaku.getLong();
        txtSquKingaku.setLong(SqueezeTanshiki.Kingaku);
        return true;
    }

    private boolean squeezeSquShohizei() {
        SqueezeTanshiki.Shohizei = txtSquShohizei.getLong();
        txtSquShohizei.setLong(SqueezeTanshiki.Shohizei);
        return true;
    }

    /**
     * A null filter removes filtering; otherwise the filter is applied with AND or OR matching.
     * When fUpdate is set, the display restarts at the first index.
     */
    private void squeeze(boolean fUpdate) {
        if (SqueezeTanshiki == null)
            MyArray.squeezeKaijo();
        else
            MyArray.squeeze(SqueezeTanshiki, IsAndSqueeze);
        if (fUpdate)
            dispContents(MyArray.getMinIndex());
    }

    private void clearSqueeze() {
        initSqueeze(false);
    }

    /**
     * Shows or hides the filter panel, and returns early when the requested state is already
     * current. On entry the panel takes 42 pixels at y 143, and the body moves down and shrinks by
     * the same 42. Entry also starts an empty AND filter; exit drops the filter and blanks its
     * fields.
     */
    private void initSqueeze(boolean fToSqueeZing) {
        if (fToSqueeZing && SqueeZing) return;
        if (!fToSqueeZing && !SqueeZing) return;
        if (fToSqueeZing) {
            pnlSqueeze.setVisible(true);
            setEnabledSqueezeField(true);
            pnlSqueeze.setBounds(0, 143, 806+extendstoW1024, SqueezeAdjustSize);
            pnlBdFGSub.setBounds(0, 143+SqueezeAdjustSize, 806+extendstoW1024,
                                 334+extendstoH768-SqueezeAdjustSize);
            jScrollBar1.setBounds(1014, 0, 16, 334+extendstoH768-SqueezeAdjustSize);
            // Decrement before hiding, so the row hidden is index 10, the last one; hiding at 11
            // would run past the arrays.
            MaxMeisai--;
            setVisibleMeisai(MaxMeisai, false);
            SqueezeTanshiki = new CDenpyoArray.CDenpyoRecTanshiki.CSqueezeTanshiki();
            grpSqueeze.setSelected(radSqueezeAnd);
            IsAndSqueeze = true;
        } else {
            pnlSqueeze.setVisible(false);
            setEnabledSqueezeField(false);
            pnlBdFGSub.setBounds(0, 143, 806+extendstoW1024, 334+extendstoH768);
            jScrollBar1.setBounds(1014, 0, 16, 334+extendstoH768);
            // Show the row before incrementing, for the same reason: index 10 is the row that was
            // hidden on entry.
            setVisibleMeisai(MaxMeisai, true);
            MaxMeisai++;
            SqueezeTanshiki = null;
            resetSqueezeField();
        }

        // The scroll bar follows the row count: visible amount and block increment 10, maximum 9
        // while filtering; 11 and 10 otherwise.
        jScrollBar1.setVisibleAmount(MaxMeisai);
        jScrollBar1.setMaximum(MaxMeisai - 1);
        jScrollBar1.setBlockIncrement(MaxMeisai);

        setEntryFrmItems(pnlFG, MaxMeisai, 3, txtSttdendt, txtdendt);

        // The resizer has to record the new bounds before resize() below, or it would scale the
        // old layout.
        resetComponentInfo(pnlSqueeze);
        resetComponentInfo(pnlBdFGSub);
        resetComponentInfo(jScrollBar1);

        // The flag flips only after all layout work, so the early-return guards always compare
        // against the state actually on screen.
        SqueeZing = !SqueeZing;
        resizer.resize(pnlFG);
    }

    /**
     * When enabling, both sub-account fields start uneditable; squeezeKamoku unlocks one only for
     * an account with sub-accounts.
     */
    private void setEnabledSqueezeField(boolean fsetEnable) {
        btnSquFusen.setEnabled(fsetEnable);
        txtSquDendt.setEnabled(fsetEnable);
        txtSquDenno.setEnabled(fsetEnable);
        txtSquKariKamoku.setEnabled(fsetEnable);
        txtSquKariBumon.setEnabled(fsetEnable);
        txtSquKariHKamoku.setEnabled(fsetEnable);
        txtSquKariTorihiki.setEnabled(fsetEnable);
        txtSquKashiKamoku.setEnabled(fsetEnable);
        txtSquKashiBumon.setEnabled(fsetEnable);
        txtSquKashiHKamoku.setEnabled(fsetEnable);
        txtSquKashiTorihiki.setEnabled(fsetEnable);
        txtSquKingaku.setEnabled(fsetEnable);
        txtSquShohizei.setEnabled(fsetEnable);
        txtSquZeikbn.setEnabled(fsetEnable);
        txtSquTekiyo.setEnabled(fsetEnable);
        radSqueezeAnd.setEnabled(fsetEnable);
        radSqueezeOr.setEnabled(fsetEnable);
        if (fsetEnable) {
            txtSquKariHKamoku.setAcEditable(false);
            txtSquKashiHKamoku.setAcEditable(false);
        }
    }

    private void resetSqueezeField() {
        btnSquFusen.setSelected(false);
        btnSquFusen.setIcon(null);
        txtSquDendt.setText("");
        txtSquDenno.setText("");
        txtSquKariKamoku.setRefRec2(null);
        txtSquKariBumon.setRefRec2(null);
        txtSquKariHKamoku.setRefRec2(null);
        txtSquKariTorihiki.setRefRec2(null);
        txtSquKashiKamoku.setRefRec2(null);
        txtSquKashiBumon.setRefRec2(null);
        txtSquKashiHKamoku.setRefRec2(null);
        txtSquKashiTorihiki.setRefRec2(null);
        txtSquTekiyo.setRefRec2(null);
        txtSquZeikbn.setRefRec2(null);
        txtSquKingaku.setLong(0);
        txtSquShohizei.setLong(0);
    }

    /**
     * Popup lists are rebuilt on every focus gain and attached only when non-empty. Sub-account
     * and business-partner lists are narrowed to what MySumBumonCDs may refer to.
     */
    private void onFocusGetSqueezeField(SyreLiaEvent e) {
        if (e.Source == txtSquKariKamoku || e.Source == txtSquKashiKamoku) {
            CAcRefText KamokuField = (CAcRefText) e.Source;
            SquKamokuArray = CRefTables.getKamoku();
            if (SquKamokuArray != null && SquKamokuArray.size() > 0) {
                SquPopupListKamoku = new CPopupRefSortList(this, SquKamokuArray, null);
                KamokuField.setPopupList(SquPopupListKamoku);
            }
        } else if (e.Source == txtSquKariHKamoku || e.Source == txtSquKashiHKamoku) {
            CAcRefText HKamokuField = (CAcRefText) e.Source;
            CAcRefText KeyKamokuField =  (e.Source == txtSquKariHKamoku) ? txtSquKariKamoku : txtSquKashiKamoku;
            // A sub-account list only makes sense once an account is chosen and the field is
            // unlocked.
            if (KeyKamokuField.getRefRec() != null && HKamokuField.getAcEditable()) {
                SquHojoArray = CRefTables.getHojokamoku(KeyKamokuField.getRefRec().ID, (CDateRec)null, MenuFrm.useSonotaHojo());
                SquHojoArray = SquHojoArray.canReferByBumon(RefTables, MySumBumonCDs);
                if (SquHojoArray != null && SquHojoArray.size() > 0) {
                    SquPopupListHKamoku = new CPopupRefSortList(this, SquHojoArray, null);
                    HKamokuField.setPopupList(SquPopupListHKamoku);
                }
            }
        } else if (e.Source == txtSquKariBumon ||
                   e.Source == txtSquKashiBumon) {
            CAcRefText BumonField = (CAcRefText) e.Source;
            SquInpBumonArray = CRefTables.getInpBumon();
            SquInpBumonArray = getValidInpBumonArray(SquInpBumonArray);
            if (SquInpBumonArray != null && SquInpBumonArray.size() > 0) {
                // The extra department entry is offered only with full authority and when the menu
                // setting allows it.
                if (InputRestrict.hasAllAuthority() && MenuFrm.useSonotaBumon())
                    SquInpBumonArray = SquInpBumonArray.addSonotaInpBumon();
                SquPopupListBumon = new CPopupRefSortList(this, SquInpBumonArray, null);
                BumonField.setPopupList(SquPopupListBumon);
            }
        } else if (e.Source == txtSquKariTorihiki ||
                   e.Source == txtSquKashiTorihiki) {
            CAcRefText TorihikiField = (CAcRefText) e.Source;
            SquBzTorihikiArray = CRefTables.getBZTorihikisakiWithSonota();
            SquBzTorihikiArray = SquBzTorihikiArray.canReferByBumon(RefTables, MySumBumonCDs);
            if (SquBzTorihikiArray != null && SquBzTorihikiArray.size() > 0) {
                SquPopupListTorihiki = new CPopupRefSortList(this, SquBzTorihikiArray, null);
                TorihikiField.setPopupList(SquPopupListTorihiki);
            }
        } else if (e.Source == txtSquZeikbn) {
            CAcRefText ZeikbnField = (CAcRefText) e.Source;
            SquZeikbnArray = CRefTables.getZeiKbn();
            if (SquZeikbnArray != null && SquZeikbnArray.size() > 0) {
                SquPopupListZeikbn = new CPopupRefSortList(this, SquZeikbnArray, null);
                ZeikbnField.setPopupList(SquPopupListZeikbn);
            }
      } else if (e.Source == txtSquTekiyo) {
          CAcRefText TekiyoField = (CAcRefText) e.Source;
          SquTekiyoArray = CRefTables.getTekiyo(2);
          if (SquTekiyoArray != null && SquTekiyoArray.size() > 0) {
              SquPopupListTekiyo = new CPopupRefSortList(this, SquTekiyoArray, null);
              TekiyoField.setPopupList(SquPopupListTekiyo);
          }
      }
    }

    /**
     * Opens the popup for a filter field, but only if onFocusGetSqueezeField built its list, which
     * requires the field to be focused first.
     */
    private void setPopupForSqueezeField(Object e) {
        if (e == txtSquKariKamoku || e == txtSquKashiKamoku) {
            CAcRefText KamokuField = (CAcRefText) e;
            CAcRefText HKamokuField =  (e == txtSquKariKamoku) ? txtSquKariHKamoku : txtSquKashiHKamoku;
            KamokuField.requestFocus();
            if (SquPopupListKamoku != null & KamokuField.getAcEditable()) {
                // The dialog gets its own clone of the resizer, or null when this frame has none.
                CHKamokuTreeDlg Dlg = new CHKamokuTreeDlg(this, KamokuField, null,
                                                          (this.resizer==null)?null:(CResizer)this.resizer.clone());
                Dlg.setBumonRestrict(MySumBumonCDs, false);
                Dlg.KamokuRec = (CKamokuRec) KamokuField.getRefRec();
                Dlg.setNeedSonotaHojo(MenuFrm.useSonotaHojo());
                Dlg.Show();
                CKamokuRec KRec; CHojokamokuRec HKRec;
                KRec = Dlg.KamokuRec;
                HKRec = Dlg.HojokamokuRec;
                if (KRec != null) {
                    // The fake focus gain and loss around setText make the field handle the value
                    // as if typed, so squeezeKamoku runs. The popup flag marks the text as coming
                    // from the popup.
                    pnlFG.fakeFocusGain(KamokuField);
                    KamokuField.setAtSetTextByPopup(true);
                    KamokuField.setText(KRec.HyojiMeisho);
                    KamokuField.setAtSetTextByPopup(false);
                    KamokuField.setRefRec(KRec);
                    pnlFG.fakeFocusLost();
                }
                if (HKRec != null) {
                    pnlFG.fakeFocusGain(HKamokuField);
                    HKamokuField.setAtSetTextByPopup(true);
                    HKamokuField.setText(HKRec.HyojiMeisho);
                    HKamokuField.setRefRec(HKRec);
                    HKamokuField.setAtSetTextByPopup(false);
                    pnlFG.fakeFocusLost();
                    // Focus moves to the sub-account field only when the dialog returned one;
                    // otherwise it stays on the account field.
                    HKamokuField.requestFocus();
                } else
                    KamokuField.requestFocus();
            }
        } else if (e == txtSquKariHKamoku || e == txtSquKashiHKamoku) {
            CAcRefText HKamokuField = (CAcRefText) e;
            HKamokuField.requestFocus();
            if (SquPopupListHKamoku != null & HKamokuField.getAcEditable()) {
                HKamokuField.popup();
            }
        } else if (e == txtSquKariBumon || e == txtSquKashiBumon) {
            CAcRefText BumonField = (CAcRefText) e;
            BumonField.requestFocus();
            if (SquPopupListBumon != null & BumonField.getAcEditable()) {
                BumonField.popup();
            }
        } else if (e == txtSquKariTorihiki || e == txtSquKashiTorihiki) {
            CAcRefText TorihikiField = (CAcRefText) e;
            TorihikiField.requestFocus();
            if (SquPopupListTorihiki != null & TorihikiField.getAcEditable()) {
                TorihikiField.popup();
            }
        } else if (e == txtSquTekiyo) {
            CAcRefText TekiyoField = (CAcRefText) e;
            TekiyoField.requestFocus();
            if (SquPopupListTekiyo != null & TekiyoField.getAcEditable()) {
                TekiyoField.popup();
            }
        } else if (e == txtSquZeikbn) {
            CAcRefText ZeikbnField = (CAcRefText) e;
            ZeikbnField.requestFocus();
            if (SquPopupListZeikbn != null & ZeikbnField.getAcEditable()) {
                ZeikbnField.popup();
            }
        }
    }

    protected CDenpyoArray MyArray;

    protected boolean isF5enabled(){
        return IsHyoji;
    }

    /**
     * Entering filter mode redisplays from the current top row with nothing filtered yet. Leaving
     * calls squeeze with SqueezeTanshiki already null, which removes the filter and redisplays
     * from the first index.
     */
    protected void btnF5_actionPerformed(ActionEvent e) {
        clearSelectedLine();
        initSqueeze(!SqueeZing);
        if (SqueeZing)
            dispContents(TopIndex[Bodysu]);
        else
            squeeze(true);
        if (SqueeZing)
            txtSquDendt.requestFocus();
        else {
            txtdendt[0].requestFocus();
        }
    }

    private int SqueezeAdjustSize = 42;
    private boolean SqueeZing = false;

    /**
     * index must be below the array length of 11.
     */
    private void setVisibleMeisai(int index, boolean fSet) {
        btnfusen[index].setVisible(fSet);
        txtdendt[index].setVisible(fSet);
        txtdenno[index].setVisible(fSet);
        txtkarikamoku[index].setVisible(fSet);
        txtkarihkamoku[index].setVisible(fSet);
        txtkaribumon[index].setVisible(fSet);
        txtkashikamoku[index].setVisible(fSet);
        txtkashihkamoku[index].setVisible(fSet);
        txtkashibumon[index].setVisible(fSet);
        txtzeikbn[index].setVisible(fSet);
        txtkingaku[index].setVisible(fSet);
        txtzeigaku[index].setVisible(fSet);
        txttekiyo[index].setVisible(fSet);
        txtkaritorihiki[index].setVisible(fSet);
        txtkashitorihiki[index].setVisible(fSet);
    }

    /**
     * Does nothing unless the filter panel is shown. The dialog always receives a sticky-note
     * record, blank if none was set.
     */
    private void showFusenKensakuDlg() {
        if (SqueezeTanshiki == null) return;
        if (!SqueezeTanshiki.hasFusen()) //付箋が存在しない場合は生成する。
            SqueezeTanshiki.Fusen = new CFusenRec();
        CKensakuFusenDlg Dlg = new CKensakuFusenDlg(this, btnSquFusen, SqueezeTanshiki.Fusen,
                                                    (this.resizer==null)?null:(CResizer)this.resizer.clone());
        SqueezeTanshiki.Fusen = Dlg.showDlg();
        // A result with negative Style and no message counts as no sticky-note condition.
        if (SqueezeTanshiki.hasFusen() && SqueezeTanshiki.Fusen.Style < 0 && !SqueezeTanshiki.Fusen.hasMessage()) {
            SqueezeTanshiki.Fusen = null;
        }
        if (!SqueezeTanshiki.hasFusen()) {
            btnSquFusen.setIcon(null);
            btnSquFusen.setSelected(false);
        } else {
            btnSquFusen.setSelected(true);
            // Icon index: 0 for isFusenNashi, otherwise Style + 2, so Style 0 uses IMAGE_FUSEN[2].
            if (SqueezeTanshiki.Fusen.isFusenNashi())
                btnSquFusen.setIcon(CAcConstant.IMAGE_FUSEN[0]);
            else if (SqueezeTanshiki.Fusen.Style >= 0)
                btnSquFusen.setIcon(CAcConstant.IMAGE_FUSEN[SqueezeTanshiki.Fusen.Style + 2]);
            else
                btnSquFusen.setIcon(null);
        }
        squeeze(true);
    }

    /**
     * Registers the component's current bounds with the resizer; does nothing when there is no
     * resizer.
     */
    private void resetComponentInfo(Component c) {
        if (resizer != null) {
            CResizer.ComponentInfo ci = resizer.new ComponentInfo(c);
            resizer.addComponentInfo(ci);
        }
    }

    protected void setPnlFunctionBtn() {
        super.setPnlFunctionBtn();
        pnlFunctionBtn.setBounds(new Rectangle(-2, 507+extendstoH768, 900+extendstoW1024, 69));
    }

}
