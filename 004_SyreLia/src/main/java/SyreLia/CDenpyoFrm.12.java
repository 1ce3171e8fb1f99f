package SyreLia;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CIMEButton;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;
import AcData.CAppInfo;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CShiwake;
import AcData.IDenpyoArray;

import AcMenu.CAcMenuFrm;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CRefArray;
import CmData.CXmlIO;

import CmEntry.CMojiSizeControl;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

public class CDenpyoFrm extends CSyreLiaFrm2 {

    CFieldGroupEntry pnlFG = new CFieldGroupEntry();

    /** 表示中の伝票 */
    protected CDenpyoRec Denpyo;

    /** 伝票配列(MyArray) */
    protected IDenpyoArray MyArray;

    CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();

    /**
     * レコードモード
     * 0:明細数の決まっている通常の伝票用(振替伝票など）
     * 1:明細行を順次増やしていく伝票用
     * 2:ロックする画面の場合
     */
    protected int RecMode = 0;

    protected boolean KariKashi;
    protected CShiwake Shiwake;
    CDenpyoLine DenpyoLine;

    CAcRefText txtDendt = new CAcRefText();
    JButton btnDenup = new CIMEButton();
    JButton btnDendown = new CIMEButton();
    CButtonGroup grpShori = new CButtonGroup();
    /**
     * Each field array holds one element per visible row, up to MaxMeisai.
     */
    CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
    CAcTekiyoText txtkariTekiyo = new CAcTekiyoText(2);
    CAcRefText[] txtkaricodetekiyo = new CAcRefText[MaxMeisai];
    CAcTekiyoText[] txtkaritekiyo = new CAcTekiyoText[MaxMeisai];
    CAcKingakuText[] txtkarikn = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtkarizeikn = new CAcKingakuText[MaxMeisai];
    CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkarizeikbn = new CAcRefText[MaxMeisai];
    /**
     * With balance management by transaction, the transaction fields are reference fields.
     * Otherwise they are free-text summary fields.
     */
    CAcRefText txtkariTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(2);
    CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    CAcRefText[] txtkaridummy1 = new CAcRefText[MaxMeisai];		// ダミー
    CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
    CAcTekiyoText txtkashiTekiyo = new CAcTekiyoText(2);
    CAcRefText[] txtkashicodetekiyo = new CAcRefText[MaxMeisai];
    CAcTekiyoText[] txtkashitekiyo = new CAcTekiyoText[MaxMeisai];
    CAcKingakuText[] txtkashikn = new CAcKingakuText[MaxMeisai];
    CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashizeikbn = new CAcRefText[MaxMeisai];
    CAcRefText txtkashiTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(2);
    CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

    CRefArray KamokuArray;
    CPopupRefSortList KamokuPopupList;
    CPopupRefSortList HkamokuPopupList;

    CRefArray TekiyoArray;
    CPopupRefSortList TekiyoPopupList;
    CRefArray BumonArray;
    CPopupRefSortList BumonPopupList;
    CRefArray ZeikbnArray;
    CPopupRefSortList ZeikbnPopupList;

    CPopupRefSortList BzTorihikiPopupList;	// 取引用
    CPopupRefSortList GatsudoPopupList;				// 月度用

    /** 選択された保存データ */
    private CDenpyoRec SavedDenpyoRec = null;

    /**
     *	勘定科目ツリー表示
     */
    protected void ShowTree() {
        // テキストフィールドの設定をあらかじめ取得しておく
        KariKashi = CurrentField == txtkarikamoku;
        // KariKashi is true only when the current field is the debit account array; every other
        // field selects the credit-side fields.
        CAcRefText kamokuText = KariKashi ? txtkarikamoku[CurrentIndex]
                : txtkashikamoku[CurrentIndex];
        CAcRefText hkamokuText = KariKashi ? txtkarihkamoku[CurrentIndex]
                : txtkashihkamoku[CurrentIndex];

        int ckResult = 0;
        if (!isTujoDenpyoFrm()) {
            ckResult = checktxtDendtFromPopup(null);
        } else {
            ckResult = checktxtDendt(null);
        }
        // A nonzero check result means the slip date is not usable, so the tree dialog opens with
        // a null date.
        CDateRec denDate = ckResult != 0 ? null : Denpyo.DenDate;

        CHKamokuTreeDlg dlg
                = new CHKamokuTreeDlg(this, kamokuText, denDate,
                        resizer == null ? null : (CResizer) resizer.clone());

        dlg.setBumonRestrict(MySumBumonCDs, false);
        dlg.KamokuRec = (CKamokuRec) kamokuText.getRefRec();
        dlg.setNeedSonotaHojo(MenuFrm.useSonotaHojo());
        dlg.Show();

        CKamokuRec kamokuRec = dlg.KamokuRec;
        CHojokamokuRec hojoRec = dlg.HojokamokuRec;

        // karikata/kashikata 設定
        Shiwake
                = KariKashi
                ? ((CDenpyoLine) Denpyo.Meisai.elementAt(CurrentIndex + TopIndex[Bodysu])).Karikata
                : ((CDenpyoLine) Denpyo.Meisai.elementAt(CurrentIndex + TopIndex[Bodysu])).Kashikata;

        // Shiwake is taken from the absolute row (CurrentIndex + TopIndex[Bodysu]) on the side
        // chosen above.
        if (kamokuRec != null) {
            // 選択された科目をフィールドに設定する
            pnlFG.fakeFocusGain(kamokuText);
            // The popup flag is raised only around setText. The reference record is set after the
            // text. The fake focus gain and loss wrap the change so the field runs its focus
            // handling as if typed.
            kamokuText.setAtSetTextByPopup(true);
            kamokuText.setText(kamokuRec.HyojiMeisho);
            kamokuText.setAtSetTextByPopup(false);
            kamokuText.setRefRec(kamokuRec);
            pnlFG.fakeFocusLost();
        }

        if (hojoRec != null) {
            // 選択された補助を（以下同）
            pnlFG.fakeFocusGain(hkamokuText);
            hkamokuText.setAtSetTextByPopup(true);
            hkamokuText.setText(hojoRec.HyojiMeisho);
            hkamokuText.setAtSetTextByPopup(false);
            hkamokuText.setRefRec(hojoRec);
            pnlFG.fakeFocusLost();
            // Focus ends on the sub-account field when one was chosen, otherwise on the account
            // field.
            hkamokuText.requestFocus();
        } else {
            kamokuText.requestFocus();
        }
    }

    private void setSelectedModeGroup() {
        // The button group is 0-based while ExecMode starts at 1, so mode 1 selects button 0.
        grpShori.setSelected(ExecMode - 1);
    }

    @Override
    protected void setMaxKetasu() {
        txtkariTekiyo.setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
        txtkashiTekiyo.setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
        txtkariTorihiki.setMaxLen(40);
        txtkashiTorihiki.setMaxLen(40);
    }

    @Override
    protected void setFieldToPaint() {
        super.setFieldToPaint();
        // Painting runs from the debit account fields to the credit amount fields.
        pnlFG.SttCompo = txtkarikamoku;
        pnlFG.EndCompo = txtkashikn;
        pnlFG.MinIndex = MyArray.getMinIndex();
    }

    @Override
    public void show() {
	// ===== 保存データの読み込み処理ここから =====
        super.show();

        // IsMyArray が false の場合は保存データを扱わない
        if (IsMyArray) {
            CDateTime savedDt = null;
            try {
                // If this lookup throws, the error is shown and savedDt stays null, so the restore
                // prompt is skipped.
                savedDt = hasSavedMyXml(CLoginInfo.getLoginInfo(), getFrmType());
            } catch (CAcException e) {
                CMsgBox.show(this, e);
            }
            if (savedDt != null) {
                // Restore runs only when the dialog returns 3. Any other answer moves on to the
                // offer to delete the saved data.
                if (CMsgBox.show(this, 234,
                        "保存日時：" + savedDt.toString("yyyy/MM/dd HH:mm:ss"),
                        192) == 3) {
                    // A value of 0 or less means the saved data could not be prepared. A value of
                    // 1 keeps registration mode. Any larger value rereads the existing slip by
                    // SavedDenpyoRec.DenpyoCD.
                    int fukugenType = readyFukugen();
                    if (fukugenType > 0) {
                        // 1 の場合は登録モードのまま終わり
                        if (fukugenType != 1) {
                            try {
                                // If the slip is not found, or reading throws, the screen falls
                                // back to registration mode (1). The numerator and denominator are
                                // refreshed in both the found and not-found cases.
                                if (((CDenpyoArray) MyArray).read(SavedDenpyoRec.DenpyoCD, true)) {	// 既存データを読み出す
                                    Denpyo = MyArray.getDenpyo(0, true);
                                } else {
                                    // 有り得ないエラー（来たらおかしい）
                                    CMsgBox.show(this, 237, "この伝票は削除されています。", "");
                                    ExecMode = 1;
                                    setExecMode(1);
                                }
                                setBunbo();		// 分母表示を変更
                                setBunshi();	// 分子表示を変更
                            } catch (CAcException e) {
                                CMsgBox.show(this, e);
                                ExecMode = 1;
                                setExecMode(1);
                            }
                        }
                    } else {
                        // エラー
                        CMsgBox.show(this, 237, "保存データを読み込めませんでした。");
                    }
                } else {
                    if (CMsgBox.show(this, 235,
                            "（ここで削除されなくても、伝票の登録でこの保存データは自動的に削除されます。）", 192) == 3) {
                        CDenpyoArray md = (CDenpyoArray) MyArray;
                        CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(), getFrmType());
                    }
                }
            }
        }
        // ===== 保存データの読み込み処理ここまで =====

        // 入力モード決定
        if (SavedDenpyoRec != null) {
            // The selected saved record decides the mode. Saved status 2 or 4 reads
            // Denpyo.getStatus(), so Denpyo must be non-null on that path. Saved status 3 always
            // re-enters registration mode with the saved content.
            switch (SavedDenpyoRec.getStatus()) {
                case 2:
                case 4:
                    // Current status 1 gives mode 2 but keeps the read slip as is. Status 2 or 4
                    // overlays the saved content and marks it modified. Status 3 leaves ExecMode
                    // unchanged.
                    switch (Denpyo.getStatus()) {
                        case 1:
                            ExecMode = 2;
                            setExecMode(2);
                            break;
                        case 2:
                        case 4:
                            // そのまま選択された保存データの状態を設定
                            setDenpyoFromSavedDenpyoRec();
                            ExecMode = 2;
                            setExecMode(2);
                            setModified(true);
                            break;
                        case 3:
                            break;
                        default:
                            assert false;
                            break;
                    }
                    break;
                case 3:
                    // そのまま選択された保存データの状態を設定
                    ExecMode = 1;
                    setExecMode(1);
                    // The mode is set before the saved content is applied. The modified flag is
                    // set last so the restored content counts as unsaved.
                    setDenpyoFromSavedDenpyoRec();
                    setModified(true);
                    break;
                default:
                    assert false;
                    break;
            }
        } else if (Denpyo == null) {
            ExecMode = 1;
            setExecMode(1);
        } else if (Denpyo.Status == 1) {
            ExecMode = 3;
            setExecMode(3);
        } else {
            ExecMode = 2;
            setExecMode(2);
        }

        // Only record mode 2 locks the screen.
        IsLocked = RecMode == 2;

        dispContents(0);

        setEnabledUpDown();
        setRefArrays();
        firstResetMojiSize();
    }

    @Override
    protected void setRefArrays() {
        KamokuArray = CRefTables.getKamoku();
        ZeikbnArray = CRefTables.getZeiKbn();
        TekiyoArray
                = CRefTables.getTekiyo(1).canReferByBumon(RefTables, MySumBumonCDs);
    }

    /**
     * 入力権限で使用可能な部門を取得する
     */
    protected void setInpBumonRefArray() {
        BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());
        // The other-department entry is added only with full input authority, a non-null array and
        // the menu setting.
        if (InputRestrict.hasAllAuthority() && BumonArray != null
                && MenuFrm.useSonotaBumon()) {
            BumonArray = BumonArray.addSonotaInpBumon();
        }
    }

    protected Object getLineObject(int i) {
        return Denpyo.Meisai.elementAt(i);
    }

    protected void insertLine(int i, CXmlIO[] buf) {
        // Entries that are not CDenpyoLine are ignored. Each line is inserted at the current
        // absolute row plus i, so buf keeps its order.
        if (!(buf[i] instanceof CDenpyoLine)) {
            return;
        }

        DenpyoLine = (CDenpyoLine) buf[i];
        // Payment data on both sides is cleared before the line is set up for this slip's date and
        // checked.
        DenpyoLine.Karikata.clearShiharaiData();
        DenpyoLine.Kashikata.clearShiharaiData();

        CShiwake k = DenpyoLine.Karikata;
        CShiwake kr = DenpyoLine.Kashikata;

        DenpyoLine.setup(Denpyo.DenDate);
        DenpyoLine.consistencyCheck(Denpyo.DenDate);

        // An empty KamokuID drops the account object. A null KamokuID is left untouched.
        if (DenpyoLine.Karikata.KamokuID != null && DenpyoLine.Karikata.KamokuID.length() == 0) {
            DenpyoLine.Karikata.Kamoku = null;
        }
        if (DenpyoLine.Kashikata.KamokuID != null && DenpyoLine.Kashikata.KamokuID.length() == 0) {
            DenpyoLine.Kashikata.Kamoku = null;
        }

        // Notes are cleared and GyoNo is set to -1 on the inserted line.
        DenpyoLine.Fusen = null;
        DenpyoLine.GyoNo = -1;
        Denpyo.Meisai.add(CurrentIndex + TopIndex[Bodysu] + i, DenpyoLine);
    }

    protected void deleteLine(int iSttLine, int iEndLine) {
        Denpyo.deleteLine(iEndLine - iSttLine);
    }

    /**
     * キー押下
     *
     * @param	e	KeyEvent
     */
    protected void this_keyPressed(KeyEvent e) {
        // The base class handles navigation over rows 0 to the line count before page keys are
        // checked here.
        super.this_keyPressed(e, 0, Denpyo.Meisai.size());
        if (e.getKeyCode() == KeyEvent.VK_PAGE_UP) {
            if (btnDenup.isEnabled()) {
                btnDenup.requestFocus();
                // Page keys act like the slip up and down buttons, passing a null event, but only
                // when the button is enabled.
                btnDenup_actionPerformed(null);
            }
        } else if (e.getKeyCode() == KeyEvent.VK_PAGE_DOWN) {
            if (btnDendown.isEnabled()) {
                btnDendown.requestFocus();
                btnDendown_actionPerformed(null);
            }
        }
    }

    /**
     * 画面のラベル設定処理
     */
    @Override
    protected void setTitleLabels() {
        lblTitle.setText(getLabelTitle());
        super.setTitleLabels();
    }

    /**
     * F2・[挿入]押下
     *
     * @param	e	ActionEvent
     */
    @Override
    protected void btnF2_actionPerformed(ActionEvent e) {
        if (IsShiftPressed) {
            super.btnF2_actionPerformed(e);
            return;
        }
        if (CurrentIndex < 0) {
            return;
        }
        clearSelectedLine();
        // Ctrl inserts a single entry on the current side. Otherwise a whole new line is inserted.
        if ((e.getModifiers() & ActionEvent.CTRL_MASK) != 0) {
            insertShiwake();
        } else {
            insertDenpyoLine();
        }
    }

    protected void insertDenpyoLine() {
        if (CurrentIndex < 0) {
            return;
        }
        createNewDenpyoLine();
        // The index is the absolute row. With TopIndex 10 and CurrentIndex 2, the line goes in at
        // 12.
        Denpyo.Meisai.add(CurrentIndex + TopIndex[Bodysu], DenpyoLine);
        dispContents(TopIndex[Bodysu]);
        setModified(true);
        getCurrentCompo().requestFocus();
    }

    protected void insertShiwake() {
        if (CurrentIndex < 0) {
            return;
        }
        switch (getCurrentPosition()) {
            case 0:
                Denpyo.insertShiwake(TopIndex[Bodysu] + CurrentIndex, true);
                break;
            case 1:
                Denpyo.insertShiwake(TopIndex[Bodysu] + CurrentIndex, false);
                break;
            default:
                return;
        }
        dispContents(TopIndex[Bodysu]);
        setModified(true);
        getCurrentCompo().requestFocus();
    }

    /**
     * F3・[削除]押下
     *
     * @param	e	ActionEvent
     */
    @Override
    protected void btnF3_actionPerformed(ActionEvent e) {
        if (IsShiftPressed) {
            super.btnF3_actionPerformed(e);
            return;
        }
        if (CurrentIndex < 0) {
            return;
        }
        clearSelectedLine();
        // Ctrl deletes a single entry on the current side. Otherwise the whole line is deleted.
        if ((e.getModifiers() & ActionEvent.CTRL_MASK) != 0) {
            deleteShiwake();
        } else {
            deleteDenpyoLine();
        }
    }

    protected void deleteDenpyoLine() {
        if (CurrentIndex < 0) {
            return;
        }
        Denpyo.deleteLine(CurrentIndex + TopIndex[Bodysu]);
        // After a delete the view scrolls back one row unless it is already at the top.
        dispContents(TopIndex[Bodysu] > 0 ? TopIndex[Bodysu] - 1 : TopIndex[Bodysu]);
        setModified(true);
        getCurrentCompo().requestFocus();
    }

    protected void deleteShiwake() {
        if (CurrentIndex < 0) {
            return;
        }
        switch (getCurrentPosition()) {
            case 0:
                Denpyo.deleteShiwake(TopIndex[Bodysu] + CurrentIndex, true);
                break;
            case 1:
                Denpyo.deleteShiwake(TopIndex[Bodysu] + CurrentIndex, false);
                break;
            default:
                return;
        }
        dispContents(TopIndex[Bodysu] > 0 ? TopIndex[Bodysu] - 1 : TopIndex[Bodysu]);
        setModified(true);
        getCurrentCompo().requestFocus();
    }

    protected int getCurrentPosition() {
        if (CurrentIndex >= 0) {
            // The non-short-circuit | still yields a plain boolean. The listed debit fields give
            // 0, any other field gives 1, and no current row gives -1.
            return CurrentField == txtkarikamoku | CurrentField == txtkarihkamoku
                    | CurrentField == txtkaritekiyo | CurrentField == txtkaribumon
                    | CurrentField == txtkarizeikbn | CurrentField == txtkarikn
                    | CurrentField == txtkarizeikn | CurrentField == txtkaritorihiki
                    | CurrentField == txtkaridummy1
                    ? 0 : 1;
        }
        return -1;
    }

    /**
     * F4・[検索]押下
     *
     * @param	e	ActionEvent
     */
    @Override
    protected void btnF4_actionPerformed(ActionEvent e) {
        // A null event never takes the Shift path, even if Shift is down.
        if (e != null && IsShiftPressed) {
            super.btnF4_actionPerformed(e);
        } else {
            clearSelectedLine();
            // 基本処理
            super.btnF4_actionPerformed(e);
            if (!isTujoDenpyoFrm() && CurrentField == txtDendt) {
                getCurrentCompo().requestFocus();
                if (GatsudoPopupList != null) {
                    ((CAcRefText) CurrentField).popup();
                }
            } else if (CurrentField == txtkarikamoku | CurrentField == txtkashikamoku) {
                // The tree opens only for an editable account field, and the popup list is closed
                // first.
                if (((CAcText[]) CurrentField)[CurrentIndex].getAcEditable()) {
                    KamokuPopupList.close();
                    ShowTree();
                }
            } else if (CurrentField == txtkarihkamoku | CurrentField == txtkashihkamoku) {
                getCurrentCompo().requestFocus();
                if (HkamokuPopupList != null) {
                    ((CAcRefText[]) CurrentField)[CurrentIndex].popup();
                }
            } else if (CurrentField == txtkaritekiyo) {
                // From the summary field, code mode opens only when a summary popup list exists.
                // From the code field it always switches, and pops up only when the list exists.
                if (TekiyoPopupList != null) {
                    switchCodeTekiyo(txtkaritekiyo[CurrentIndex], txtkaricodetekiyo[CurrentIndex], true);
                }
            } else if (CurrentField == txtkashitekiyo) {
                if (TekiyoPopupList != null) {
                    switchCodeTekiyo(txtkashitekiyo[CurrentIndex], txtkashicodetekiyo[CurrentIndex], false);
                }
            } else if (CurrentField == txtkaricodetekiyo) {
                switchCodeTekiyo(txtkaritekiyo[CurrentIndex], txtkaricodetekiyo[CurrentIndex], true);
                if (TekiyoPopupList != null) {
                    txtkaricodetekiyo[CurrentIndex].popup();
                }
            } else if (CurrentField == txtkashicodetekiyo) {
                switchCodeTekiyo(txtkashitekiyo[CurrentIndex], txtkashicodetekiyo[CurrentIndex], false);
                if (TekiyoPopupList != null) {
                    txtkashicodetekiyo[CurrentIndex].popup();
                }
            } else if (CurrentField == txtkaribumon | CurrentField == txtkashibumon) {
                getCurrentCompo().requestFocus();
                if (BumonPopupList != null) {
                    ((CAcRefText[]) CurrentField)[CurrentIndex].popup();
                }
            } else if (CurrentField == txtkaritorihiki | CurrentField == txtkashitorihiki) {
                getCurrentCompo().requestFocus();
                if (BzTorihikiPopupList != null) {
                    ((CAcRefText[]) CurrentField)[CurrentIndex].popup();
                }
            } else if (CurrentField == txtkarizeikbn | CurrentField == txtkashizeikbn) {
                getCurrentCompo().requestFocus();
                if (ZeikbnPopupList != null) {
                    ((CAcRefText[]) CurrentField)[CurrentIndex].popup();
                }
            }
        }
    }

    /**
     * Code-entry mode narrows the summary field from 366 to 306 and moves it 60 to the right
     * (29→89 on the debit side, 511→571 on the credit side) to make room for the code field. Rows
     * are 64 px apart at normal size and 73 px otherwise. For example, at normal size on row 2
     * without TekiyoOnly1, y = 2*64+21 = 149.
     */
    protected void switchCodeTekiyo(CAcRefText tekiyo, CAcRefText codetekiyo, boolean karikata) {
        byte mojiSize = getMojiSizeFromMyIinfo();

        if (mojiSize == CMojiSizeControl.SIZE_NORMAL) {
            tekiyo.setSize(306, 21);
            tekiyo.setLocation(karikata ? 89 : 571, CAppInfo.getAppInfo().TekiyoOnly1 ? (CurrentIndex * 64 + 42) : (CurrentIndex * 64 + 21));
        } else {
            tekiyo.setSize(306, 24);
            tekiyo.setLocation(karikata ? 89 : 571, CAppInfo.getAppInfo().TekiyoOnly1 ? (CurrentIndex * 73 + 48) : (CurrentIndex * 73 + 24));
        }
        codetekiyo.setVisible(true);
        resetComponentInfo(tekiyo, mojiSize == CMojiSizeControl.SIZE_NORMAL ? CAcConstant.FONT_MIDDLE : CAcConstant.FONT_LARGE);

        codetekiyo.requestFocus();
    }

    /**
     * Reverses switchCodeTekiyo. It uses the same row pitch and y offsets, restores the full 366
     * width and left edge, then hides the code field.
     */
    protected void switchNormalTekiyo(CAcRefText tekiyo, CAcRefText codetekiyo, boolean karikata) {

        byte mojiSize = getMojiSizeFromMyIinfo();

        if (mojiSize == CMojiSizeControl.SIZE_NORMAL) {
            tekiyo.setSize(366, 21);
            tekiyo.setLocation(karikata ? 29 : 511, CAppInfo.getAppInfo().TekiyoOnly1 ? (CurrentIndex * 64 + 42) : (CurrentIndex * 64 + 21));
        } else {
            tekiyo.setSize(366, 24);
            tekiyo.setLocation(karikata ? 29 : 511, CAppInfo.getAppInfo().TekiyoOnly1 ? (CurrentIndex * 73 + 48) : (CurrentIndex * 73 + 24));
        }

        resetComponentInfo(tekiyo, mojiSize == CMojiSizeControl.SIZE_NORMAL ? CAcConstant.FONT_MIDDLE : CAcConstant.FONT_LARGE);
        codetekiyo.setVisible(false);

    }

}
