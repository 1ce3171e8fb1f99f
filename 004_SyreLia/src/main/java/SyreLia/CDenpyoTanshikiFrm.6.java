package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CPopupRefSortList;
import AlnoVel.IAcComponent;

import AcData.CAcNendoInfo;
import AcData.CDenpyoArray;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.CTekiyoChooser;
import AcData.MstRec.CAcNendo;

import AcMenu.CAcMenuFrm;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import javax.swing.JComponent;

/**
 * 伝票入力（短式）
 */
public class CDenpyoTanshikiFrm extends CSyreLiaFrm2 {

    /* 変数の定義 */
    private boolean InitFlg = false;                    // 初期化処理が1度目か否か

    protected CDenpyoArray MyArray;                     // 伝票データ配列
    /**
     * Sizes every per-row component array declared below, because field initializers run in order.
     * Changing it after construction does not resize them. It is also the row count passed to
     * MyArray.read.
     */
    protected int MaxMeisai = 11;                       // 入力行の最大数

    protected CDateRec HeaderSttDate;						// 開始入力日
    protected CDateRec HeaderEndDate;						// 終了入力日
    protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

    private boolean isOkEndDendt;						// 終了入力日使用フラグ
    private CAcNendo CurrentNendo;                      // カレント会計年度データ
    private CAcNendo NextNendo;                         // ネクスト会計年度データ
    private int SelDateMode = -1;                       // 日付選択モード

    int IkkenTorokuFlg = 0;                             // 伝票一件登録データ編集フラグ
    CAcMenuFrm MenuFrm = (CAcMenuFrm)CAcMenuFrm.getAcMenu();

    private int myPreCurrentIndex = -1;                 // 直前の伝票位置
    private Object myPreCurrentField = null;            // 直前のカーソル位置

    // 画面項目
    // 非表示部分
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CAcText txtEnddendt = new CAcText();						    // 終了日

    // 画面部分
    // 月度ボタン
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

    // 通記ボタン
    CAcButton btnTuuki = new CAcButton();

    // 画面切換え用ボタン
    CAcToggleButton tgbKensaku = new CAcToggleButton();

    // 各種操作用ボタン
    CAcButton btnHyoji = new CAcButton();
    CAcButton btnKoushin = new CAcButton();
    CAcButton btnTsuika = new CAcButton();
    CAcButton btnHyojiOrder = new CAcButton();

    // 付箋ボタン
    CAcButton[] btnfusen = new CAcButton[MaxMeisai];

    // 借方行
    CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];                 // 日付
    CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];            // 借方科目
    CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];           // 借方補助科目
    CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];             // 借方部門

    // 貸方行
    CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];           // 貸方科目
    CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];          // 貸方補助科目
    CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];            // 貸方部門

    // 共通行
    CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];                // 税区分
    CAcRefText[] txtcodetekiyo = new CAcRefText[MaxMeisai];            // コード摘要
    CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];          // 摘要
    // 取引先残高管理の有無によって取引先テキストの型を切り替える
    CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : (CAcRefText[])new CAcTekiyoText[MaxMeisai];      // 借方取引先
    /**
     * When 取引先残高管理 is off, both partner arrays are really CAcTekiyoText[] seen as CAcRefText[].
     * Only CAcTekiyoText instances may be stored in them; storing a plain CAcRefText throws
     * ArrayStoreException.
     */
    CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : (CAcRefText[])new CAcTekiyoText[MaxMeisai];     // 貸方取引先

    // ポップアップリストで使う変数達
    CRefArray KamokuArray = new CRefArray();                           // 科目情報配列
    CRefArray HKamokuArray = new CRefArray();                          // 補助科目情報配列
    CRefArray BumonArray = new CRefArray();                            // 部門情報配列
    CRefArray TekiyoArray = new CRefArray();                           // 摘要情報配列
    CRefArray ZeikbnArray = new CRefArray();                           // 税区分情報配列
    CRefArray BzTorihikiArray = new CRefArray();				// 取引先情報配列

    CPopupRefSortList PopupListKamoku;
    CPopupRefSortList PopupListHKamoku;
    CPopupRefSortList PopupListBumon;
    CPopupRefSortList PopupListTekiyo;
    CPopupRefSortList PopupListZeikbn;
    CPopupRefSortList PopupListBzTorihiki;

    CAcToggleButton btnSquFusen = new CAcToggleButton();                // 圧縮付箋ボタン
    private boolean SqueeZing = false;                                  // 圧縮中フラグ


    /**
     * onEnteredShori
     * 入力確定後の共通処理
     *
     * @param e 入力イベント
     * @return 次にカーソルが移るコンポーネント
     */
    @Override
    protected JComponent onEnteredShori(SyreLiaEvent e){
        if (e.Source == tgbGetsu1 || e.Source == tgbGetsu2
                || e.Source == tgbGetsu3 || e.Source == tgbGetsu4
                || e.Source == tgbGetsu5 || e.Source == tgbGetsu6
                || e.Source == tgbGetsu7 || e.Source == tgbGetsu8
                || e.Source == tgbGetsu9 || e.Source == tgbGetsu10
                || e.Source == tgbGetsu11 || e.Source == tgbGetsu12
                || e.Source == tgbGetsu21 || e.Source == tgbGetsu22
                || e.Source == tgbGetsu23 || e.Source == tgbGetsu24
                || e.Source == btnTuuki) {

            JComponent cmp = null;

            // With unsaved edits, the month switch happens only if havechangedHeaderItems returns
            // true. Otherwise the cursor stays on the pressed button and the data is kept. Without
            // edits the screen is cleared after switching.
            if (isModified()){
                if(havechangedHeaderItems(true, e)){
                    cmp = setGetsuCurrent(e.Source);
                }else{
                    cmp = (JComponent) e.Source;
                }
            }else{
                cmp = setGetsuCurrent(e.Source);
                setClearScreen();
            }
            // The branches in this method only set NextCompo. The returned component always comes
            // from the parent call at the end.
            NextCompo = cmp;

            /* ナビゲーションの入力ボタンの状態を制御 */
            setNyuryokuBtnEnabled();

            /* 日付選択窓用の年月度指定を設定する */
            SelDateMode = 50;

        } else if (e.Source == txtEnddendt) {
            // When the end date is not in use, NextCompo is left as it was.
            if (isOkEndDendt) {
                NextCompo = btnHyoji;
            }

        } else if (e.Source == btnHyoji){
            NextCompo = btnHyoji_entered();

        } else if (e.Source == btnKoushin) {
            NextCompo = btnKoushin_entered();

        } else if (e.Source == btnTsuika) {
            NextCompo = btnTsuika_entered();

        } else if (e.Source == btnHyojiOrder) {
            NextCompo = btnHyojiOrder_entered();

        } else if (e.Source == tgbKensaku) {
            tgbKensaku_open();

        } else if (e.Source == btnfusen) {
            if (btnF11.isEnabled()) {
                // e.Index is the screen row, so the scroll offset is added to get the record
                // index. For example, top 20 and row 3 gives record 23. The note opens only while
                // F11 is enabled, but the cursor returns to the row's note button either way.
                showFusen(e.Index + TopIndex[Bodysu]);
            }
            NextCompo = btnfusen[CurrentIndex];

        } else if (e.Source == btnSquFusen) {
            showFusenKensakuDlg();
            NextCompo = btnSquFusen;
        }

        return super.onEnteredShori(e);
    }


    /**
     * onFocusGetShori
     * フォーカス取得後の共通処理
     *
     * @param e 入力イベント
     *
     */
    @Override
    protected void onFocusGetShori(SyreLiaEvent e){
        super.onFocusGetShori(e);

        boolean isEditable = true;
        JComponent prevCompo = getCurrentCompo();

        if (e.Source instanceof CAcRefText) {
            // Editability is judged from the component that was current before this focus change.
            // It assumes that component is a CAcText.
            if (!((CAcText)prevCompo).getAcEditable()) {
                isEditable = false;
            }

        } else if (e.Source instanceof CAcRefText[]) {
            if (!((CAcText)prevCompo).getAcEditable()) {
                isEditable = false;
            }
        }

        resizer.resize(pnlFG);

        /* 現在位置の更新対象でなければ処理しない */
        if (e.Source instanceof CAcButton) {
            // Returning here leaves CurrentIndex and CurrentField unchanged and skips btnControl.
            if (!isCurrentSet(e)) {
                return;
            }
        }

        if (e.Source instanceof IAcComponent) {
            if (!isCurrentSet(e, (IAcComponent)e.Source)) {
                return;
            }
        }

        // The previous position must be saved before it is overwritten below.
        myPreCurrentIndex = CurrentIndex;
        myPreCurrentField = CurrentField;

        /* 現在位置を更新する */
        CurrentIndex = e.Index;
        CurrentField = e.Source;
        setFieldToPaint();
        repaint();

        // Every popup below is built for this slip date, so candidates depend on the date of the
        // current slip.
        CDateRec dt = getDenpyoDate();

        /* 借方科目、貸方科目、借方補助科目、貸方補助科目、借方部門、貸方部門、取引先、摘要、コード摘要、税区分 */
        if (e.Source == txtkarikamoku && isEditable) {                                  // 借方科目
            // With no accounts loaded, the field is emptied and message 9/10 is shown instead of a
            // popup.
            if (KamokuArray != null && KamokuArray.size() > 0) {
                PopupListKamoku = new CPopupRefSortList(this, KamokuArray, dt);
                txtkarikamoku[e.Index].setPopupList(PopupListKamoku);
            } else {
                txtkarikamoku[e.Index].setText("");
                setErrMsgLabel(txtkarikamoku[e.Index], CMessages.getMessage(9), CMessages.getMessage(10));
            }

        } else if (e.Source == txtkashikamoku && isEditable) {                           // 貸方科目
            if (KamokuArray != null && KamokuArray.size() > 0) {
                PopupListKamoku = new CPopupRefSortList(this, KamokuArray, dt);
                txtkashikamoku[e.Index].setPopupList(PopupListKamoku);
            } else {
                txtkashikamoku[e.Index].setText("");
                setErrMsgLabel(txtkashikamoku[e.Index], CMessages.getMessage(9), CMessages.getMessage(10));
            }

        } else if (e.Source == txtkarihkamoku && isEditable) {                          // 借方補助科目
            // The sub-account popup needs a chosen, non-blank account on the same row and an
            // editable field. The list is reloaded for that account and date on every focus, then
            // narrowed by the user's departments.
            if (txtkarikamoku[e.Index].getRefRec() != null &&
                    !CSjis.AcTrim(txtkarikamoku[e.Index].getText()).equals("")
                    && txtkarihkamoku[e.Index].getAcEditable()) {
                HKamokuArray = CRefTables.getHojokamoku(txtkarikamoku[e.Index].getRefRec().ID,
                        dt, MenuFrm.useSonotaHojo());
                HKamokuArray = HKamokuArray.canReferByBumon(RefTables, MySumBumonCDs);
                if(HKamokuArray != null && HKamokuArray.size() > 0){
                    PopupListHKamoku = new CPopupRefSortList(this, HKamokuArray, dt);
                    txtkarihkamoku[e.Index].setPopupList(PopupListHKamoku);
                }else{
                    txtkarihkamoku[e.Index].setText("");
                    setErrMsgLabel(txtkarihkamoku[e.Index], CMessages.getMessage(9), CMessages.getMessage(11));
                }
            }

        } else if (e.Source == txtkashihkamoku && isEditable) {                          // 貸方補助科目
            if (txtkashikamoku[e.Index].getRefRec() != null &&
                    !CSjis.AcTrim(txtkashikamoku[e.Index].getText()).equals("")
                    && txtkashihkamoku[e.Index].getAcEditable()) {
                HKamokuArray = CRefTables.getHojokamoku(txtkashikamoku[e.Index].getRefRec().ID,
                        dt, MenuFrm.useSonotaHojo());
                HKamokuArray = HKamokuArray.canReferByBumon(RefTables, MySumBumonCDs);
                if(HKamokuArray != null && HKamokuArray.size() > 0){
                    PopupListHKamoku = new CPopupRefSortList(this, HKamokuArray, dt);
                    txtkashihkamoku[e.Index].setPopupList(PopupListHKamoku);
                }else{
                    txtkashihkamoku[e.Index].setText("");
                    setErrMsgLabel(txtkashihkamoku[e.Index], CMessages.getMessage(9), CMessages.getMessage(11));
                }
            }

        } else if (e.Source == txtkaribumon && isEditable) {                            // 借方部門
            if (txtkarikamoku[e.Index].getRefRec() != null &&
                !CSjis.AcTrim(txtkarikamoku[e.Index].getText()).equals("") &&
                txtkaribumon[e.Index].getAcEditable()) {
                // The 'other' department entry is added only when the user has all authority and
                // the menu enables it. An empty list clears the field and shows message 9/12.
                BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());
                if (BumonArray != null && BumonArray.size() > 0) {
                    if (InputRestrict.hasAllAuthority() && BumonArray != null && MenuFrm.useSonotaBumon()) {
                        BumonArray = BumonArray.addSonotaInpBumon();
                    }
                    PopupListBumon = new CPopupRefSortList(this, BumonArray, dt);
                    txtkaribumon[e.Index].setPopupList(PopupListBumon);
                } else {
                    txtkaribumon[e.Index].setText("");
                    setErrMsgLabel(txtkaribumon[e.Index], CMessages.getMessage(9), CMessages.getMessage(12));
                }
            }

        } else if (e.Source == txtkashibumon && isEditable) {                             // 貸方部門
            if (txtkashikamoku[e.Index].getRefRec() != null &&
                !CSjis.AcTrim(txtkashikamoku[e.Index].getText()).equals("") &&
                txtkashibumon[e.Index].getAcEditable()) {
                BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());
                if (BumonArray != null && BumonArray.size() > 0) {
                    if (InputRestrict.hasAllAuthority() && BumonArray != null && MenuFrm.useSonotaBumon()) {
                        BumonArray = BumonArray.addSonotaInpBumon();
                    }
                    PopupListBumon = new CPopupRefSortList(this, BumonArray, dt);
                    txtkashibumon[e.Index].setPopupList(PopupListBumon);
                } else {
                    txtkashibumon[e.Index].setText("");
                    setErrMsgLabel(txtkashibumon[e.Index], CMessages.getMessage(9), CMessages.getMessage(12));
                }
            }

        } else if ((e.Source == txtkaritorihiki || e.Source == txtkashitorihiki ) && isEditable) { // 取引先
			// The kari_ names are reused for the credit side in the else branch.
			CAcRefText cmpTorihiki, kari_kmk, kari_bumon, kari_hkmk;
			if(e.Source == txtkaritorihiki){
			        cmpTorihiki = txtkaritorihiki[e.Index];
			        kari_kmk = txtkarikamoku[e.Index];
			        kari_bumon = txtkaribumon[e.Index];
			        kari_hkmk = txtkarihkamoku[e.Index];
			}else{
			        cmpTorihiki = txtkashitorihiki[e.Index];
			        kari_kmk = txtkashikamoku[e.Index];
			        // 部門は取得するが直接は使わない
			        kari_bumon = txtkashibumon[e.Index];
			        kari_hkmk = txtkashihkamoku[e.Index];
			}
			// The row's account and sub-account records must be CKamokuRec and CHojokamokuRec, or
			// null. The popup is offered only when they take a partner.
			if( this.hasTorihiki((CKamokuRec)kari_kmk.getRefRec(), (CHojokamokuRec)kari_hkmk.getRefRec()) &&
			    cmpTorihiki.getAcEditable()) {
                BzTorihikiArray = CRefTables.getBZTorihikisakiWithSonota()
                                            .canReferByBumon(RefTables, MySumBumonCDs);
                // An empty partner list shows message 185 only under partner balance management.
                // Otherwise the field gets no popup and is left as free text.
                if(BzTorihikiArray != null && BzTorihikiArray.getSize() != 0){
				    PopupListBzTorihiki = new CPopupRefSortList(this, BzTorihikiArray, dt);
				    cmpTorihiki.setPopupList(PopupListBzTorihiki);
				} else if (isTorihikiZanKanri()) {
					 this.setErrMsgLabel(cmpTorihiki, CMessages.getMessage(185), "");
				}
			}
        } else if ((e.Source == txttekiyo ) | (e.Source == txtcodetekiyo) &&
                isEditable) {                                                              // 摘要、コード摘要
            // Because | binds tighter than &&, this branch needs either summary field plus
            // isEditable. Only summaries matching the row's debit and credit accounts are offered,
            // and none is attached if nothing matches.
            if (TekiyoArray != null && TekiyoArray.size() > 0) {
                CRefRec kariKmkRec = txtkarikamoku[e.Index].getRefRec();
                CRefRec kashiKmkRec = txtkashikamoku[e.Index].getRefRec();
                // 借方科目・貸方科目に合う摘要だけを候補にする
                CRefArray TekiyoArrayExact = new CTekiyoChooser(TekiyoArray)
                        .getTekiyoArrayExact(kariKmkRec == null ? null : kariKmkRec.ID, null,
                                             kashiKmkRec == null ? null : kashiKmkRec.ID, null);
                if (TekiyoArrayExact != null && TekiyoArrayExact.size() > 0) {
                    PopupListTekiyo = new CPopupRefSortList(this, TekiyoArrayExact, dt);
                    if (e.Source == txttekiyo) {
                        txttekiyo[e.Index].setPopupList(PopupListTekiyo);
                    } else {
                        txtcodetekiyo[e.Index].setPopupList(PopupListTekiyo);
                    }
                }
            }
            // These flag updates run whether or not a popup was attached.
            if (e.Source == txttekiyo) {
                    txttekiyo[e.Index].setIsTekiyo(true);
                    if (isFromCodeTekiyo()) {
                        // コード摘要から移ってきた場合はキャレットを選択範囲の末尾に置く
                        txttekiyo[e.Index].setCaretPosition(txttekiyo[e.Index].getSelectionEnd());
                    }
                    setFromCodeTekiyo(false);
            } else if (e.Source == txtcodetekiyo) {
                    setFromCodeTekiyo(true);
                    // The code summary field is emptied on every focus, so a code is always typed
                    // fresh.
                    txtcodetekiyo[e.Index].setText("");
                }

        } else if (e.Source == txtzeikbn && isEditable) {
            // Tax class is offered only after the row's date has been entered.
            if (!CSjis.AcTrim(txtdendt[e.Index].getText()).equals("")
                && txtzeikbn[e.Index].getAcEditable()) {
                if (ZeikbnArray != null && ZeikbnArray.size() > 0) {
                    PopupListZeikbn = new CPopupRefSortList(this, ZeikbnArray, dt);
                    txtzeikbn[e.Index].setPopupList(PopupListZeikbn);
                } else {
                    txtzeikbn[e.Index].setText("");
                    setErrMsgLabel(txtzeikbn[e.Index], CMessages.getMessage(9), CMessages.getMessage(13));
                }
            }

        } else {        // その他のテキスト＆チェックボックスからのフォーカス取得による処理
            // Every other field, including checkboxes, goes through the squeeze handling.
            onFocusGetSqueezeField(e);
        }

        /* ボタン＆画面全体の表示状態を制御 */
        btnControl();
    }

    /**
     * onFocusLostShori
     * フォーカス喪失後の共通処理
     *
     * @param e 入力イベント
     *
     */
    @Override
    protected void onFocusLostShori(SyreLiaEvent e) {
        super.onFocusLostShori(e);
        // Leaving the code summary swaps it back to the normal summary, which can drop focus.
        // Focus is therefore requested again on the current component.
        if (e.Source == txtcodetekiyo) {
            /* フォーカスを失ったら普通の摘要に切り替える */
            switchNormalTekiyo();
            /* フォーカスを取得しなおす */
            getCurrentCompo().requestFocus();
        }
    }

    /**
     * setFirststate
     * 初期状態を設定する
     */
    protected void setFirststate(){
        IkkenTorokuFlg = MenuFrm.getIkkenTorokuFlg();
        IsHyoji = false;
        // 3 is the mode dispContents draws as read-only.
        ExecMode = 3;
        setModified(false);

        clearFocusedLine();

        btnControl();

        HeaderSttDate = null;
        HeaderEndDate = null;

        /* 会計年度情報を設定する */
        CurrentNendo = NendoInfo.getCurrentNendo();
        // The next fiscal year is looked up by the current KiNo plus one.
        NextNendo = NendoInfo.getAcNendo(CurrentNendo.KiNo + 1);
        setInfoOfAcNendo(true);

        /* ナビゲーションの入力ボタンの状態を制御 */
        setNyuryokuBtnEnabled();

        /* ヘッダに現在月度のリテラルを設定する */
        setHeadGatsudoLiteral();

        isOkEndDendt = true;

        setExDefBumon();

        tgbKensaku.setSelected(false);

        /* 表示領域（入力明細部分）の再描画 */
        dispContents(TopIndex[Bodysu]);

        // The start screen always puts the cursor on a month button.
        setFocusGatsudoBtn();
    }

    /**
     * CDenpyoArrayを読み込む
     */
    protected int readMyArrayfromSvr(JComponent cmp) throws CAcException {
        setSelInfoFromHeader();
        setStartThread();
        int dataSizeFromSvr = 0;
        // The array is emptied on every read. Its initialization runs only on the first read of
        // this frame.
        MyArray.clear();

        // 初期化処理（必要な配列を作成する）
        if (!InitFlg) {
            InitFlg = true;
            MyArray.initializeDenpyo();
        }

        // The count returned is what the server read gave, before any blank rows are added by
        // dispContents.
        dataSizeFromSvr = MyArray.read((CSelInfo) MySelInfo,
                                        ExecMode == 2,
                                        MaxMeisai);

        // Showing or searching drops note squeezing. An update while displaying re-applies it if
        // it was on.
        if((cmp == btnHyoji) ||
            (cmp == tgbKensaku)){
            clearSqueeze();
        }else if(IsHyoji
                && cmp == btnKoushin){
            if(SqueeZing){
                squeeze(false);
            }
        }

        return dataSizeFromSvr;
    }

    /**
     * dispContents
     * （親クラスの）パネルに明細部の内容を描画する
     *
     * @param topIndex 先頭に表示する行番号
     */
    protected void dispContents(int topIndex) {
        // The component returned here is handed back to fakeFocusGain at the end. The redraw runs
        // between this pair.
        JComponent cmp = pnlFG.fakeFocusLost();

        /* FG内の表示更新(フィールドグループの表示更新に伴う、背景色の更新) */
        if (ExecMode == 3) {
            pnlFG.changeMode(false,
                             CAcConstant.COLOR_FG_READONLY);
        } else {
            pnlFG.changeMode(true,
                             CAcConstant.COLOR_FG_NORMAL);
        }

        TopIndex[Bodysu] = topIndex;

        int dataSize = MyArray.getMaxIndex();
        CDenpyoArray.CDenpyoRecTanshiki tRec = null;


        // dataSize is read once before the loop, so rows appended here do not change the bound.
        // With 5 records and topIndex 0, rows 5 to 10 get new blank records and MyArray grows to
        // 11.
        for (int i = 0; i < MaxMeisai; i++) {
            int index = TopIndex[Bodysu] + i;
            if (index < dataSize) {

                tRec = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(index);

                // 空行の場合
                if (tRec.isBlank()) {
                    dispBlankLine(i, tRec);
                    // データ行の場合
                } else {
                    dispLine(i, tRec);
                }
            // データが無い行は空の伝票行を追加する
            } else {
                // Each screen row must be backed by a record in MyArray. Rows past the loaded data
                // therefore get a blank record appended at the end, not at index.
                CDenpyoArray.CDenpyoRecTanshiki add_tRec = new CDenpyoArray.CDenpyoRecTanshiki();
                setDenpyoLine(add_tRec);
                MyArray.add(add_tRec);
                dispBlankLine(i, add_tRec);
            }
        }

        set();

        pnlFG.fakeFocusGain(cmp);
    }

}
