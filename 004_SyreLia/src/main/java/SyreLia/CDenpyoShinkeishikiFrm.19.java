/*
 * A journal-entry frame whose condition panel narrows the list of entries shown in the grid. Each
 * squeezeXxx method copies one condition field into SqueezeTanshiki, and squeeze() passes that
 * object and the AND/OR choice to MyArray before redrawing. F5 calls initSqueeze, which shows or
 * hides the panel. Showing it shrinks the grid by one row and creates an empty condition object.
 * Hiding it restores the row and sets the condition to null, and squeeze() then calls
 * squeezeKaijo. Popup lists for the condition fields are built when a field gains focus, and
 * setPopupForSqueezeField opens them.
 */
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
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import javax.swing.JScrollBar;

/**
 * 仕訳伝票新形式画面フレームクラス
 */
public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm2
{
    protected CDenpyoArray  MyArray;
    /**
     * Set from getMaxMeisai() in a field initializer, which runs before the row arrays below are
     * sized. Later it counts only the visible rows: it is one less while the panel is open, but
     * the arrays keep their first length.
     */
    protected int           MaxMeisai           = getMaxMeisai();
    
    CAcMenuFrm MenuFrm = (CAcMenuFrm)CAcMenuFrm.getAcMenu();

                            
    CFieldGroupEntry        pnlFG               = new CFieldGroupEntry();
    CFieldGroupSub          pnlMdlIpt           = new CFieldGroupSub();
    CAcText txtSttdendt     = new CAcText();
    
    CFieldGroupSub          pnlSqueeze          = new CFieldGroupSub();
    CAcToggleButton btnSquFusen      = new CAcToggleButton();
    CAcRefText txtSquDendt      = new CAcRefText();
    CAcFilteringText txtSquDenno      = new CAcFilteringText(1);
    CAcRefText txtSquKariKamoku = new CAcRefText(true);
    CAcRefText txtSquKariHKamoku= new CAcRefText();
    CAcRefText txtSquKariBumon  = new CAcRefText();
    /**
     * The field type depends on isTorihikiZanKanri(). squeezeTorihikisaki reads plain text, so it
     * works with either CAcRefText or CAcTekiyoText.
     */
    CAcRefText txtSquKariTorihiki  = (isTorihikiZanKanri())?(new CAcRefText()):(new CAcTekiyoText(1));
    CAcRefText txtSquKashiKamoku= new CAcRefText(true);
    CAcRefText txtSquKashiHKamoku= new CAcRefText();
    CAcRefText txtSquKashiBumon = new CAcRefText();
    CAcRefText txtSquKashiTorihiki = (isTorihikiZanKanri())?(new CAcRefText()):(new CAcTekiyoText(1));
    CAcTekiyoText txtSquTekiyo      = new CAcTekiyoText(2);
    CAcRefText txtSquZeikbn     = new CAcRefText();
    CAcKingakuText txtSquKingaku     = new CAcKingakuText();
    CAcKingakuText txtSquShohizei    = new CAcKingakuText();
    CAcRadioButton radSqueezeAnd    = new CAcRadioButton();
    CAcRadioButton radSqueezeOr     = new CAcRadioButton();
    CButtonGroup grpSqueeze     = new CButtonGroup();
    CDenpyoArray.CDenpyoRecTanshiki.CSqueezeTanshiki SqueezeTanshiki;
    
    CAcButton[]     btnfusen       = new CAcButton[MaxMeisai];
    CAcRefText[]   txtdendt       = new CAcRefText[MaxMeisai];
    CAcText[]     txtdenno        = new CAcText[MaxMeisai];
    CAcRefText[]   txtkarikamoku   = new CAcRefText[MaxMeisai];
    CAcRefText[]   txtkarihkamoku  = new CAcRefText[MaxMeisai];
    CAcRefText[]   txtkaribumon    = new CAcRefText[MaxMeisai];
    CAcRefText[]   txtkashikamoku  = new CAcRefText[MaxMeisai];
    CAcRefText[]   txtkashihkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[]   txtkashibumon   = new CAcRefText[MaxMeisai];
    CAcRefText[]   txtzeikbn       = new CAcRefText[MaxMeisai];
    CAcKingakuText[]    txtkingaku     = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[]    txtzeigaku     = new CAcKingakuText[MaxMeisai];
    CAcTekiyoText[]     txttekiyo      = new CAcTekiyoText[MaxMeisai];
    /**
     * Same choice as txtSquKariTorihiki, so that each row's field matches the panel's field type.
     */
    CAcRefText[]   txtkaritorihiki       = (isTorihikiZanKanri())?new CAcRefText[MaxMeisai]:new CAcTekiyoText[MaxMeisai];
    CAcRefText[]   txtkashitorihiki       = (isTorihikiZanKanri())?new CAcRefText[MaxMeisai]:new CAcTekiyoText[MaxMeisai];
    
    CAcRefText txtTekiyoBtmB2 = new CAcRefText();
    
    JScrollBar jScrollBar1        = new JScrollBar();

    /**
     * true joins the filled-in conditions with AND, false with OR. initSqueeze resets it to AND
     * each time the panel opens.
     */
    protected boolean               IsAndSqueeze        = true;

    // 絞り込み欄のポップアップリスト（フォーカス取得時に作成する）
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

    // 絞り込みパネルの高さ
    protected int SqueezeAdjustSize = 21;
    /**
     * true while the panel is shown. initSqueeze flips it only after a real change, and its early
     * returns rely on it.
     */
    protected boolean SqueeZing = false;

    /**
     * Stores the chosen Kamoku for the Karikata side (true) or the Kashikata side (false). It
     * first enables the Hojokamoku field. If the Kamoku has Hojokamoku, a Hojokamoku whose
     * KamokuID belongs to another Kamoku is cleared. With no Kamoku, or one without Hojokamoku,
     * the Hojokamoku field is cleared and locked.
     */
    protected boolean squeezeKamoku(boolean IsKarikamoku)
    {
        CAcRefText txtKamoku = (IsKarikamoku?txtSquKariKamoku:txtSquKashiKamoku);
        CAcRefText txtHKamoku = (IsKarikamoku?txtSquKariHKamoku:txtSquKashiHKamoku);

        CKamokuRec KamokuRec2 = (CKamokuRec)txtKamoku.getRefRec();

        txtHKamoku.setAcEditable(true);
        if(KamokuRec2 != null && KamokuRec2.hasHojokamoku())
        {
            CHojokamokuRec HKamokuRec = (CHojokamokuRec)txtHKamoku.getRefRec();

            if(    HKamokuRec != null
                && !HKamokuRec.KamokuID.equals(KamokuRec2.ID))
            {
                txtHKamoku.setRefRec2(null);
            }
        }
        else
        {
            txtHKamoku.setRefRec2(null);
            txtHKamoku.setAcEditable(false);
        }

        if(IsKarikamoku)
        {
            // The Hojokamoku is read back after the clearing above, so a stale one from a previous
            // Kamoku is never stored in the condition.
            SqueezeTanshiki.Karikata.Hojokamoku = (CHojokamokuRec)txtHKamoku.getRefRec();
            SqueezeTanshiki.Karikata.Kamoku = KamokuRec2;
        }
        else
        {
            SqueezeTanshiki.Kashikata.Hojokamoku = (CHojokamokuRec)txtHKamoku.getRefRec();
            SqueezeTanshiki.Kashikata.Kamoku = KamokuRec2;
        }
        txtKamoku.setRefRec2(KamokuRec2);

        return(true);
    }

    /**
     * A null record stays null after the cast and removes this side's Hojokamoku condition.
     * setRefRec2 then shows the record again in the field.
     */
    protected boolean squeezeHKamoku(boolean IsKarikamoku)
    {
        CAcRefText txtHKamoku = (IsKarikamoku?txtSquKariHKamoku:txtSquKashiHKamoku);

        CRefRec HKamokuRec2 = txtHKamoku.getRefRec();

        if(IsKarikamoku)
        {
            SqueezeTanshiki.Karikata.Hojokamoku = (CHojokamokuRec)HKamokuRec2;
        }
        else
        {
            SqueezeTanshiki.Kashikata.Hojokamoku = (CHojokamokuRec)HKamokuRec2;
        }

        txtHKamoku.setRefRec2(HKamokuRec2);

        return(true);
    }

    protected boolean squeezeBumon(boolean IsKarikamoku)
    {
        CAcRefText txtBumon = (IsKarikamoku?txtSquKariBumon:txtSquKashiBumon);

        CRefRec BumonRec2 = txtBumon.getRefRec();

        if(IsKarikamoku)
        {
            SqueezeTanshiki.Karikata.Bumon = (CBumonRec)BumonRec2;
        }
        else
        {
            SqueezeTanshiki.Kashikata.Bumon = (CBumonRec)BumonRec2;
        }

        txtBumon.setRefRec2(BumonRec2);

        return(true);
    }

    /**
     * Stores the raw text rather than a reference record, so a free-typed value also becomes a
     * condition.
     */
    protected boolean squeezeTorihikisaki(boolean IsKarikamoku)
    {
        CAcRefText txtTorihiki = (IsKarikamoku?txtSquKariTorihiki:txtSquKashiTorihiki);

        String TorihikiText2 = txtTorihiki.getText();

        if(IsKarikamoku)
        {
            SqueezeTanshiki.Karikata.BzTorihikiText = TorihikiText2;
        }
        else
        {
            SqueezeTanshiki.Kashikata.BzTorihikiText = TorihikiText2;
        }

        return(true);
    }

    protected boolean squeezeTekiyo()
    {
        String TekiyoText2 = txtSquTekiyo.getText();

        SqueezeTanshiki.TekiyoText = TekiyoText2;

        return(true);
    }

    protected boolean squeezeZeikbn()
    {
        CRefRec ZeikbnRec2 = txtSquZeikbn.getRefRec();

        SqueezeTanshiki.ZeikbnRec = (CZeiKbnRec)ZeikbnRec2;

        txtSquZeikbn.setRefRec2(ZeikbnRec2);

        return(true);
    }

    /**
     * The value read is written back so the field shows the form that was stored.
     * squeezeSquShohizei does the same for Shohizei.
     */
    protected boolean squeezeSquKingaku()
    {
        SqueezeTanshiki.Kingaku = txtSquKingaku.getLong();

        // 直した値を表示する
        txtSquKingaku.setLong(SqueezeTanshiki.Kingaku);

        return(true);
    }

    protected boolean squeezeSquShohizei()
    {
        SqueezeTanshiki.Shohizei = txtSquShohizei.getLong();

        // 直した値を表示する
        txtSquShohizei.setLong(SqueezeTanshiki.Shohizei);

        return(true);
    }

    /**
     * Runs the current conditions against MyArray. When NeedUpdateFrm is true, the grid is redrawn
     * from MyArray.getMinIndex(), the first index MyArray reports after the change.
     */
    protected void squeeze(boolean NeedUpdateFrm)
    {
        if(SqueezeTanshiki == null)
        {
            // 絞り込み条件がない場合はSqueeze解除する。
            MyArray.squeezeKaijo();
        }
        else
        {
            MyArray.squeeze(SqueezeTanshiki, IsAndSqueeze);
        }

        if(NeedUpdateFrm)
        {
            dispContents(MyArray.getMinIndex());
        }
    }

    protected void clearSqueeze()
    {
        initSqueeze(false);
    }

    /**
     * true opens the panel and false closes it. A request for the state already in effect returns
     * at once, so MaxMeisai is changed only once per open and once per close.
     */
    protected void initSqueeze(boolean NeedSqueeze)
    {
        // 初期化されている場合はなにもしない。
        if(NeedSqueeze && SqueeZing)
            return;

        // 初期化されていない場合は解除もないです。
        if(!NeedSqueeze && !SqueeZing)
            return;

        if(NeedSqueeze)
        {
            pnlSqueeze.setVisible(true);
            setEnabledSqueezeField(true);

            // The panel takes the top SqueezeAdjustSize (21) pixels at y=200. The grid moves down
            // by 21 and loses 21 of its 110+extendstoH768 height. The scroll bar shrinks to match.
            pnlSqueeze.setBounds(    10, 200, 793+extendstoW1024, SqueezeAdjustSize);
            pnlMdlIpt.setBounds(    new Rectangle(    10, 200+SqueezeAdjustSize,
                                                    793+extendstoW1024, 110+extendstoH768-SqueezeAdjustSize));
            jScrollBar1.setBounds(777+extendstoW1024, 0, 16, 110+extendstoH768-SqueezeAdjustSize);

            // Decrementing first makes MaxMeisai the index of the last row. With 10 rows,
            // MaxMeisai becomes 9 and setVisibleMeisai(9,false) hides the tenth row.
            MaxMeisai--;

            setVisibleMeisai(MaxMeisai, false);

            SqueezeTanshiki = new CDenpyoArray.CDenpyoRecTanshiki.CSqueezeTanshiki();

            grpSqueeze.setSelected(radSqueezeAnd);
            IsAndSqueeze = true;

            setVisibleByModeForSqueeze();
        }
        else
        {
            pnlSqueeze.setVisible(false);
            setEnabledSqueezeField(false);

            pnlMdlIpt.setBounds(    new Rectangle(    10, 200,
                                                    793+extendstoW1024, 110+extendstoH768));
            jScrollBar1.setBounds(777+extendstoW1024, 0, 16, 110+extendstoH768);

            // Showing the row before the increment reuses the index hidden on open. In the same
            // example, row 9 is shown again and MaxMeisai goes back to 10.
            setVisibleMeisai(MaxMeisai, true);
            MaxMeisai++;

            SqueezeTanshiki = null;

            resetSqueezeField();
        }

        // The scroll bar follows the visible row count. With 9 rows, the visible amount is 9, the
        // maximum is 8 and one block scrolls 9 rows.
        jScrollBar1.setVisibleAmount(MaxMeisai);
        jScrollBar1.setMaximum(MaxMeisai-1);
        jScrollBar1.setBlockIncrement(MaxMeisai);

        // The entry items are rebuilt for the new row count, and the component info is reset. Then
        // resize applies the new bounds.
        setEntryFrmItems(pnlFG, MaxMeisai, 3, txtSttdendt, txtdendt);

        resetComponentInfo(pnlSqueeze);
        resetComponentInfo(pnlMdlIpt);
        resetComponentInfo(jScrollBar1);

        SqueeZing = !SqueeZing;

        resizer.resize(pnlFG);
    }

    /**
     * Enables or disables every control in the panel together.
     */
    protected void setEnabledSqueezeField(boolean NeedEnable)
    {
        btnSquFusen.setEnabled(NeedEnable);
        txtSquDendt.setEnabled(NeedEnable);
        txtSquDenno.setEnabled(NeedEnable);
        txtSquKariKamoku.setEnabled(NeedEnable);
        txtSquKariBumon.setEnabled(NeedEnable);
        txtSquKariHKamoku.setEnabled(NeedEnable);
        txtSquKariTorihiki.setEnabled(NeedEnable);
        txtSquKashiKamoku.setEnabled(NeedEnable);
        txtSquKashiBumon.setEnabled(NeedEnable);
        txtSquKashiHKamoku.setEnabled(NeedEnable);
        txtSquKashiTorihiki.setEnabled(NeedEnable);
        txtSquKingaku.setEnabled(NeedEnable);
        txtSquShohizei.setEnabled(NeedEnable);
        txtSquZeikbn.setEnabled(NeedEnable);
        txtSquTekiyo.setEnabled(NeedEnable);
        radSqueezeAnd.setEnabled(NeedEnable);
        radSqueezeOr.setEnabled(NeedEnable);
        // Both Hojokamoku fields start locked on open. squeezeKamoku unlocks one only after a
        // Kamoku that has Hojokamoku is chosen.
        if(NeedEnable)
        {
            txtSquKariHKamoku.setAcEditable(false);
            txtSquKashiHKamoku.setAcEditable(false);
        }
    }

    /**
     * Clears only what the fields show. The condition object itself is set to null by initSqueeze.
     */
    protected void resetSqueezeField()
    {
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
        txtSquKingaku.setLong(0L);
        txtSquShohizei.setLong(0L);
    }

    /**
     * Builds a field's popup list each time it gains focus, so the list reflects CRefTables at
     * that moment. When the source table is empty, no list is attached.
     */
    protected void onFocusGetSqueezeField(SyreLiaEvent ae)
    {
        CAcRefText txtTarget = null;
        if(ae.Source == txtSquKariKamoku || ae.Source == txtSquKashiKamoku)
        {
            txtTarget = (CAcRefText)ae.Source;
            SquKamokuArray = CRefTables.getKamoku();
            if(SquKamokuArray != null && SquKamokuArray.size()>0)
            {
                SquPopupListKamoku = new CPopupRefSortList(this, SquKamokuArray, null);
                txtTarget.setPopupList(SquPopupListKamoku);
            }
        }
        else if(ae.Source == txtSquKariHKamoku || ae.Source == txtSquKashiHKamoku)
        {
            txtTarget = (CAcRefText)ae.Source;

            // A Hojokamoku list needs the Kamoku on the same side. With no Kamoku chosen, or a
            // locked field, no list is built.
            CAcRefText txtKamoku = (ae.Source==txtSquKariHKamoku?txtSquKariKamoku:txtSquKashiKamoku);
            if(txtKamoku.getRefRec()==null)
                return;

            if(!txtTarget.getAcEditable())
                return;

            SquHojoArray = CRefTables.getHojokamoku(txtKamoku.getRefRec().ID, (CDateRec)null,MenuFrm.useSonotaHojo());
            // The list is narrowed by canReferByBumon with MySumBumonCDs. CHKamokuTreeDlg gets the
            // same codes through setBumonRestrict.
            SquHojoArray = SquHojoArray.canReferByBumon(RefTables, MySumBumonCDs);
            if(SquHojoArray != null && SquHojoArray.size()>0)
            {
                SquPopupListHKamoku = new CPopupRefSortList(this, SquHojoArray, null);
                txtTarget.setPopupList(SquPopupListHKamoku);
            }
        }
        else if(ae.Source == txtSquKariBumon || ae.Source == txtSquKashiBumon)
        {
            txtTarget = (CAcRefText)ae.Source;
            SquInpBumonArray = CRefTables.getInpBumon();
            SquInpBumonArray = getValidInpBumonArray(SquInpBumonArray);
            if(SquInpBumonArray != null && SquInpBumonArray.size()>0)
            {
                // The extra entry from addSonotaInpBumon is added only when InputRestrict reports
                // all authority and the menu frame enables useSonotaBumon.
                if( InputRestrict.hasAllAuthority() &&
                    MenuFrm.useSonotaBumon() )
                    SquInpBumonArray = SquInpBumonArray.addSonotaInpBumon();
                
                SquPopupListBumon = new CPopupRefSortList(this, SquInpBumonArray, null);
                txtTarget.setPopupList(SquPopupListBumon);
            }
        }
        else if(ae.Source == txtSquKariTorihiki || ae.Source == txtSquKashiTorihiki)
        {
            txtTarget = (CAcRefText)ae.Source;
            SquBzTorihikiArray = CRefTables.getBZTorihikisakiWithSonota();
            SquBzTorihikiArray = SquBzTorihikiArray.canReferByBumon(RefTables, MySumBumonCDs);

            if(SquBzTorihikiArray != null && SquBzTorihikiArray.size()>0)
            {
                SquPopupListTorihiki = new CPopupRefSortList(this, SquBzTorihikiArray, null);
                txtTarget.setPopupList(SquPopupListTorihiki);
            }
        }
        else if(ae.Source == txtSquTekiyo)
        {
            txtTarget = (CAcRefText)ae.Source;
            SquTekiyoArray = CRefTables.getTekiyo(2);
            if(SquTekiyoArray != null && SquTekiyoArray.size()>0)
            {
                SquPopupListTekiyo = new CPopupRefSortList(this, SquTekiyoArray, null);
                txtTarget.setPopupList(SquPopupListTekiyo);
            }
        }
        else if(ae.Source == txtSquZeikbn)
        {
            txtTarget = (CAcRefText)ae.Source;
            SquZeikbnArray = CRefTables.getZeiKbn();
            if(SquZeikbnArray != null && SquZeikbnArray.size()>0)
            {
                SquPopupListZeikbn = new CPopupRefSortList(this, SquZeikbnArray, null);
                txtTarget.setPopupList(SquPopupListZeikbn);
            }
        }
        else if(ae.Source == txtTekiyoBtmB2)
        {
            txtTarget = (CAcRefText)ae.Source;
            SquZeikbnArray = CRefTables.getZeiKbn();
            if(SquZeikbnArray != null && SquZeikbnArray.size()>0)
            {
                SquPopupListZeikbn = new CPopupRefSortList(this, SquZeikbnArray, null);
                txtTarget.setPopupList(SquPopupListZeikbn);
            }
        }
    }

    /**
     * Opens the picker for the field o. A popup opens only if a list was attached on focus and the
     * field is editable.
     */
    protected void setPopupForSqueezeField(Object o)
    {
        if(o == txtSquKariKamoku || o == txtSquKashiKamoku)
        {
            CAcRefText txtTarget = (CAcRefText)o;
            CAcRefText txtHKamoku = (o == txtSquKariKamoku?txtSquKariHKamoku:txtSquKashiHKamoku);
            txtTarget.requestFocus();

            if(SquPopupListKamoku != null & txtTarget.getAcEditable())
            {
                // Kamoku fields use a tree dialog that can return both a Kamoku and a Hojokamoku.
                // The dialog is seeded with the current Kamoku and gets a clone of the resizer, or
                // null when there is none.
                CHKamokuTreeDlg dlg = new CHKamokuTreeDlg(this, txtTarget, null, (resizer == null)?null:(CResizer)resizer.clone());
                dlg.setBumonRestrict(MySumBumonCDs, false);
                dlg.KamokuRec= (CKamokuRec)txtTarget.getRefRec();
                dlg.setNeedSonotaHojo(MenuFrm.useSonotaHojo());
                dlg.Show();
                CKamokuRec newRef       = dlg.KamokuRec;
                CHojokamokuRec newHref  = dlg.HojokamokuRec;
                if(newRef != null)
                {
                    // The returned record is written inside fakeFocusGain and fakeFocusLost on
                    // pnlFG, with setAtSetTextByPopup true around the text change. The field is
                    // updated this way rather than by typing.
                    pnlFG.fakeFocusGain(txtTarget);
                    txtTarget.setAtSetTextByPopup(true);
                    txtTarget.setText(newRef.HyojiMeisho);
                    txtTarget.setAtSetTextByPopup(false);
                    txtTarget.setRefRec(newRef);
                    pnlFG.fakeFocusLost();
                }
                // When a Hojokamoku was picked, focus moves to the Hojokamoku field. Otherwise it
                // stays on the Kamoku field.
                if(newHref != null)
                {
                    pnlFG.fakeFocusGain(txtHKamoku);
                    txtHKamoku.setAtSetTextByPopup(true);
                    txtHKamoku.setText(newHref.HyojiMeisho);
                    txtHKamoku.setRefRec(newHref);
                    txtHKamoku.setAtSetTextByPopup(false);
                    pnlFG.fakeFocusLost();
                    
                    txtHKamoku.requestFocus();
                }
                else
                {
                    txtTarget.requestFocus();
                }
            }        
        }
        else if(o == txtSquKariHKamoku || o == txtSquKashiHKamoku)
        {
            CAcRefText txtTarget = (CAcRefText)o;
            txtTarget.requestFocus();
            if(SquPopupListHKamoku != null & txtTarget.getAcEditable())
            {
                txtTarget.popup();
            }
        }
        else if(o == txtSquKariBumon || o == txtSquKashiBumon)
        {
            CAcRefText txtTarget = (CAcRefText)o;
            txtTarget.requestFocus();
            if(SquPopupListBumon != null & txtTarget.getAcEditable())
            {
                txtTarget.popup();
            }
        }
        else if(o == txtSquKariTorihiki || o == txtSquKashiTorihiki)
        {
            CAcRefText txtTarget = (CAcRefText)o;
            txtTarget.requestFocus();
            if(SquPopupListTorihiki != null & txtTarget.getAcEditable())
            {
                txtTarget.popup();
            }
        }
        else if(o == txtSquTekiyo)
        {
            CAcRefText txtTarget = (CAcRefText)o;
            txtTarget.requestFocus();
            if(SquPopupListTekiyo != null & txtTarget.getAcEditable())
            {
                txtTarget.popup();
            }
        }
        else if(o == txtSquZeikbn)
        {
            CAcRefText txtTarget = (CAcRefText)o;
            txtTarget.requestFocus();
            if(SquPopupListZeikbn != null & txtTarget.getAcEditable())
            {
                txtTarget.popup();
            }
        }
    }

    /**
     * F5 opens or closes the panel, and it is enabled only while IsHyoji is true.
     */
    @Override
    protected boolean isF5enabled()
    {
        return(IsHyoji);
    }

    /**
     * Clears the line selection and then toggles the panel. Opening redraws from TopIndex[Bodysu]
     * with the new empty condition not yet applied. Closing calls squeeze(true), and because the
     * condition is now null that calls squeezeKaijo. Focus goes to the first panel field, or to
     * the first row's date.
     */
    protected void btnF5_actionPerformed(ActionEvent e)
    {
        clearSelectedLine();

        initSqueeze(!SqueeZing);

        if(SqueeZing)
        {
            dispContents(TopIndex[Bodysu]);
        }
        else
        {
            squeeze(true);
        }

        if(SqueeZing)
            txtSquDendt.requestFocus();
        else
            txtdendt[0].requestFocus();
    }

    /**
     * Hides or shows all fifteen controls of one grid row. MeisaiNo must be below the first
     * MaxMeisai, which sized the arrays.
     */
    protected void setVisibleMeisai(int MeisaiNo, boolean setv)
    {
        btnfusen[MeisaiNo].setVisible(setv);
        txtdendt[MeisaiNo].setVisible(setv);
        txtdenno[MeisaiNo].setVisible(setv);
        txtkarikamoku[MeisaiNo].setVisible(setv);
        txtkarihkamoku[MeisaiNo].setVisible(setv);
        txtkaribumon[MeisaiNo].setVisible(setv);
        txtkashikamoku[MeisaiNo].setVisible(setv);
        txtkashihkamoku[MeisaiNo].setVisible(setv);
        txtkashibumon[MeisaiNo].setVisible(setv);
        txtzeikbn[MeisaiNo].setVisible(setv);
        txtkingaku[MeisaiNo].setVisible(setv);
        txtzeigaku[MeisaiNo].setVisible(setv);
        txttekiyo[MeisaiNo].setVisible(setv);
        txtkaritorihiki[MeisaiNo].setVisible(setv);
        txtkashitorihiki[MeisaiNo].setVisible(setv);
    }

    /**
     * Edits the Fusen condition through CKensakuFusenDlg while the panel is open. An empty
     * CFusenRec is created first so the dialog always has a record to edit.
     */
    protected void showFusenKensakuDlg()
    {
        if(SqueezeTanshiki == null)
            return;

        if(!SqueezeTanshiki.hasFusen())
            SqueezeTanshiki.Fusen = new CFusenRec();
        
        CKensakuFusenDlg dlg = new CKensakuFusenDlg(this, btnSquFusen, SqueezeTanshiki.Fusen, (resizer == null)?null:(CResizer)resizer.clone());
        SqueezeTanshiki.Fusen = dlg.showDlg();

        // A result with a negative Style and no message counts as no Fusen condition, so it is
        // dropped.
        if(SqueezeTanshiki.hasFusen() && SqueezeTanshiki.Fusen.Style < 0 && !SqueezeTanshiki.Fusen.hasMessage())
            SqueezeTanshiki.Fusen = null;
        
        if(!SqueezeTanshiki.hasFusen())
        {
            btnSquFusen.setIcon(null);
            btnSquFusen.setSelected(false);
        }
        else
        {
            btnSquFusen.setSelected(true);
            // The button icon follows the result. isFusenNashi uses IMAGE_FUSEN_S[0], and Style s
            // uses index s+2, so Style 1 shows IMAGE_FUSEN_S[3].
            if(    SqueezeTanshiki.Fusen.isFusenNashi())
                btnSquFusen.setIcon(CAcConstant.IMAGE_FUSEN_S[0]);
            else if(SqueezeTanshiki.Fusen.Style >= 0)
                btnSquFusen.setIcon(CAcConstant.IMAGE_FUSEN_S[SqueezeTanshiki.Fusen.Style+2]);
            else
                btnSquFusen.setIcon(null);
        }

        // The Fusen change takes effect right away: the conditions are run again and the grid is
        // redrawn.
        squeeze(true);
    }
}
