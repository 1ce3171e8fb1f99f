package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CRefTables;
import AcData.CShiwake;
import AcData.MstRec.COCRImageMst;
import AcData.MstRec.COCRImageMst.CAnalyzeRec;
import AcData.MstRec.COCRImageMst.CPassBankDenpyoRec;
import AcData.MstRec.CTekiyoMst;

import AcMst.CUnCompleteDlg;

import CmData.CAcException;
import CmData.CMessages;
import CmData.CRefArray;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import javax.swing.JComponent;

/*****************************************
 * 概　　要：通帳連続読み取り明細データ表示画面の動作クラス。
***********************/
public class CPassBankMeisaiDataCnvFrm extends CSyreLiaFrm {

    private CDenpyoArray MyArray;

    protected int MaxMeisai = 24;           /* 明細表示数 */

    COCRImageControl ImageControl;          /* イメージ画像 */

    CFieldGroupEntry pnlFG = new CFieldGroupEntry();

    CAcCheckBox chkHeader = new CAcCheckBox();      /*   检查选择 头*/

    /**
     * MaxMeisai is initialised above these arrays, so each holds 24 screen rows, indexed
     * 0..MaxMeisai-1.
     */
    CAcCheckBox[] chkkakunin = new CAcCheckBox[MaxMeisai];    /* 已置信 */
    CAcText[] txtdendt = new CAcText[MaxMeisai];             /* 伝票日付 */
    CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];   /* 借方科目 */
    CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];  /* 貸方科目 */
    CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai]; /* 摘要 */

    CAcRefText[] txthojokamoku = new CAcRefText[MaxMeisai];   /* 補助科目 */

    CRefArray TekiyoArray = new CRefArray();   /* 摘要マスタのREFARRAY  */
    CPopupRefSortList PopupListKamoku;         /* 科目 */

    CPopupRefSortList PopupListHKamoku;        /* 補助科目 */

    CPopupRefSortList PopupListTekiyo;         /* 摘要 */

    CUnCompleteDlg UnCompleteDlg;           /* 未完了データリストダイアログ */

    /**
     * 同じ解析Noについて、共通の情報を保持する。
     */
    private int PreCurrentDataIndex = -1;
    private String[] PreAnalyzeNo = new String[3];

    /** 現在（選択行）情報の選択中Index */
    private int CurrentDataIndex = -1;

    /**
     * Anonymous reader so the record can fetch the opening balance at the time it needs it instead
     * of keeping a copy.
     */
    private COCRImageMst.CPassBankDenpyoRec.ITopZandaka iTopZandaka = new COCRImageMst.CPassBankDenpyoRec.ITopZandaka() {
        @Override
        public long getZandaka() {
            return TopZandaka;
        }
    };
    /**
     * 取込済みフラグ
     */
    private boolean IsTorikomi = false;

    /**
     * Keeps the first validation error so the message can be shown after the loop, with focus on
     * the failing row.
     */
    private class CErrInfo {
        public int msgNo;
        public String addMsg;
        public JComponent[] errCompo;
        public int dataIndex;
        
        public CErrInfo() {
            
        }
        
        public CErrInfo(int prmMsgNo, String prmAddMsg, JComponent[] prmErrCompo, int prmDataIndex) {
            msgNo = prmMsgNo;
            addMsg = prmAddMsg;
            errCompo = prmErrCompo;
            dataIndex = prmDataIndex;
        }
        
        public void showMsgBox(Component comp) {
            // errCompo is indexed by screen row, so the data index is converted before focus
            // moves. Focus is set before the message box opens.
            errCompo[getScrIndexReDisp(dataIndex)].requestFocus();
            CMsgBox.show(comp, msgNo, addMsg, "CPassBankMeisaiDataCnvFrm");
        }
    }
    /**
     * 行挿入の実装
     * 
     * 解析ＮＯを見て、挿入元のレコードと分割線を制御する。
     * 
     */
    @Override
    protected void btnF2_actionPerformed(ActionEvent e) {
        /* Shift押下時は親クラスの処理を実行する。 */
        if (e != null && IsShiftPressed) {
            super.btnF2_actionPerformed(e);
            return;
        }

        /* ユーザーの選択範囲があれば選択を解除する */
        clearSelectedLine();

        // Only acts when a detail row has the cursor; CurrentIndex is a screen row, not a data
        // index.
        if (CurrentIndex >= 0 ) {
            /* フォーカスを一旦外す */
            JComponent currComp = pnlFG.fakeFocusLost();
            CPassBankDenpyoRec wkCurrentRec = null;
            // Screen row to data index: with TopIndex[Bodysu] = 24 and CurrentIndex = 3 the new
            // row goes to index 27, and the current record moves down to 28.
            int newIndex = TopIndex[Bodysu]+CurrentIndex;

            // 現在行のレコード
            wkCurrentRec = (CPassBankDenpyoRec) MyArray.getDenpyoRec(newIndex);
            CAnalyzeRec wkCurrentOcrRec = (CAnalyzeRec) wkCurrentRec.MstLinkOnject;


            // 前行のレコード
            CPassBankDenpyoRec wkPreviousRec = getPreDenpyoRec(CurrentIndex);
            CAnalyzeRec wkPreviousOcrRec = null;
            if (wkPreviousRec != null && !wkPreviousRec.isBlank()) {
                wkPreviousOcrRec = (CAnalyzeRec) wkPreviousRec.MstLinkOnject;
            }

            CPassBankDenpyoRec wkUseRec = null;

            // The copy source decides which image the new row belongs to. If the row above has the
            // same analysis, the previous record is copied so the new row joins that group.
            // Otherwise the current record is copied. A row with no analysis record takes the
            // previous row as source.
            if (wkCurrentOcrRec != null) {
                if (wkPreviousOcrRec != null && isSameAnalyze(wkPreviousOcrRec, wkCurrentOcrRec)) {
                    // 画像番号が同じ場合
                    wkUseRec = wkPreviousRec;
                } else {
                    // 画像番号が同じでない場合
                    wkUseRec = wkCurrentRec;
                }
            } else {
                wkUseRec = wkPreviousRec;
            }

            /* 行挿入対象Recの取得 */
            CPassBankDenpyoRec wkCurInsertRec = (CPassBankDenpyoRec) wkUseRec.clone();
            wkCurInsertRec.IsSelect = false;
            CDenpyoLine wkInsertLine = (CDenpyoLine) wkCurInsertRec.Meisai.get(0);

            // 借方
            if (wkCurInsertRec.MainIsKarikata()) {
                wkInsertLine.Kashikata = new CShiwake();
                wkInsertLine.Karikata.setKingaku(0L, 3);
                wkInsertLine.Karikata.TekiyoText = "";
            }
            // 貸方
            else {
                wkInsertLine.Karikata = new CShiwake();
                wkInsertLine.Kashikata.setKingaku(0L, 3);
                wkInsertLine.Kashikata.TekiyoText = "";
            }

            // 1行目の場合 繰越残高
            if (newIndex == 0) {
                // The first row carries the opening balance. iTopZandaka reads TopZandaka when
                // called, so the value is current at insert time.
                wkCurInsertRec.ZandakaYomitori = iTopZandaka.getZandaka();
            }
            // 伝票配列の挿入
            MyArray.add(newIndex, wkCurInsertRec);

            /* 画像情報の初期化処理 */
            CAnalyzeRec wkOcrRec = (CAnalyzeRec) wkCurInsertRec.MstLinkOnject;
            // The new row takes the current row's detail index. If the current row held the
            // boundary line, the line moves to the new row, so exactly one of the two keeps it.
            if (wkCurrentOcrRec != null) {
                wkOcrRec.MeisaiIndex = wkCurrentOcrRec.MeisaiIndex;
                wkOcrRec.setBorder(false);

                if (wkCurrentOcrRec.isBorder()) {
                    wkCurrentOcrRec.setBorder(false);
                    wkOcrRec.setBorder(true);
                }
            } else {
                // With no current analysis, the row is appended after the previous one's detail
                // and closes the group with a boundary line.
                wkOcrRec.MeisaiIndex++;
                wkOcrRec.setBorder(false);
                wkOcrRec.setBorder(true);
            }

            /* 以降の明細インデックスを振り直す */
            resetMeisaiIndex(newIndex + 1, wkOcrRec.MeisaiIndex+1, wkOcrRec);

            setModified(true);
            dispContents(TopIndex[Bodysu]);

            // The cached selection and analysis info refer to shifted rows, so they are discarded
            // and rebuilt on the next selection.
            CurrentDataIndex = -1;
            PreCurrentDataIndex = -1;
            PreAnalyzeNo = new String[3];

            // フォーカスの制御
            pnlFG.fakeFocusGain(currComp);
            getCurrentCompo().requestFocus();
        }

    }

    /**
     * 参照ボタンの実装
     */
    @Override
    protected void btnF4_actionPerformed(ActionEvent e) {
        /* Shift押下時は親クラスの処理を実行する。 */
        if (e != null && IsShiftPressed) {
            super.btnF4_actionPerformed(e);
            return;
        }

        /* ユーザーの選択範囲があれば選択を解除する */
        clearSelectedLine();

        super.btnF4_actionPerformed(e);

        // Fields are identified by their component array, so this compares the array, not one text
        // box.
        if (CurrentField == txtkarikamoku || CurrentField == txtkashikamoku) {

            // The plain list is closed so that only the account tree stays open.
            PopupListKamoku.close();

            CAcRefText kamokuComp = null;
            if (CurrentField == txtkarikamoku) {
                kamokuComp = txtkarikamoku[CurrentIndex];

            } else {
                kamokuComp = txtkashikamoku[CurrentIndex];
            }

            CAcRefText hojokamokuComp = txthojokamoku[CurrentIndex];
            // The tree is shown only when the account field is editable. The sub-account field is
            // passed so the tree can fill it too.
            if (kamokuComp.getAcEditable()) {
                kamokuComp.requestFocus();
                showTree(kamokuComp, hojokamokuComp);
            }

        } else if (CurrentField == txthojokamoku) {
            CAcRefText comp = txthojokamoku[CurrentIndex];
            comp.requestFocus();
            if (PopupListHKamoku != null & comp.getAcEditable()) {
                comp.popup();
            }

        } else if (CurrentField == txttekiyo) {
            txttekiyo[CurrentIndex].requestFocus();
            if (PopupListTekiyo != null & txttekiyo[CurrentIndex].getAcEditable()) {
                txttekiyo[CurrentIndex].popup();
            }
        }
    }

    /**
     * ボタンが「連結」の場合は摘要連結、それ以外は未完了データを表示する。
     */
    protected void btnF6_actionPerformed(ActionEvent e) {
        /* ユーザーの選択範囲があれば選択を解除する */
        getCurrentCompo().requestFocus();
        clearSelectedLine();

        /*ボタンが「連結」の場合 */
        if (btnF6.getIcon() == CAcConstant.IMAGE_PAT3) {

            if (CurrentField == txttekiyo) {
                CDenpyoLine denline = (CDenpyoLine) ((CPassBankDenpyoRec) MyArray.getDenpyoRec(CurrentIndex + TopIndex[Bodysu])).Meisai.get(0);
                //摘要結合処理
                showTekiyo(getCurrentCompo(), denline.Karikata.TekiyoText, denline.Karikata.Kamoku, denline.Karikata.Hojokamoku, denline.Kashikata.Kamoku, denline.Kashikata.Hojokamoku);

                //摘要マスタのREFARRAY更新 
                TekiyoArray = CRefTables.getTekiyo(1).canReferByBumon(RefTables, MySumBumonCDs); //部門で参照可能な摘要だけ
            }
        } else {
            //（UnCompleteDlg != null）  未完了リストダイアログを表示する 
            if (UnCompleteDlg != null) {
                UnCompleteDlg.showDlg(0, 1);
                UnCompleteDlg.toFront();
            }
        }
    }

    /**
     * 摘要マスタを配列に追加する。
     */
    @Override
    protected void addTekiyoMyArray(CTekiyoMst e) throws CAcException {
        try {
            // The denpyo array is initialised before the description is added. The catch rethrows
            // the same exception unchanged.
            MyArray.initializeDenpyo();
            MyArray.addTekiyo(e);
        } catch (CAcException ee) {
            throw ee;
        }
    }

    /**
     * 取消ボタン 画面をクリアし、一行目にフォーカスを移す。
     */
    protected void btnF7_actionPerformed(ActionEvent e) {

        // ユーザーの選択範囲があれば選択を解除する
        clearSelectedLine();

        // A false result keeps the screen and its edits.
        if (!assureModify()) {
            return;
        }

        setClearScreen();

        //フォーカス、カーソルを一行目初項目にセットする
        txtdendt[0].requestFocus();

    }

    /**
     * 登録処理。
     */
    @Override
    protected void btnF8_actionPerformed(ActionEvent e) {

        // ユーザーの選択範囲があれば選択を解除する
        clearSelectedLine();
        putBackfocus();

        //最終チェックが満足しない場合リターンする
        if (!finalCheck()) {
            return;
        }

        //確認メッセージ確認ボックスを表示する
        int answer = CMsgBox.show(this, 51, "", 48);
        if (answer != 1) {
            getCurrentCompo().requestFocus();
            return;
        }

        // Negative amounts are flipped only after confirmation, so a cancel leaves the data as
        // displayed.
        beforeUpdate();

        // Cleared first so an error from an earlier save is not reported again.
        CatchEx = null;
        //更新処理の開始
        setWaitCursor();
        getCurrentCompo().requestFocus();

        CAcWait wk = new CAcWait(this, CMessages.getMessage(58), null) {
            public void execute() {
                try {
                    // execute cannot throw a checked exception, so the failure is handed back
                    // through CatchEx.
                    MyArray.update();
                } catch (CAcException ee) {
                    CatchEx = ee;
                }
            }
        };
        wk.go();

        // On failure the screen stays open and is redrawn from the array. IsTorikomi is set only
        // after a successful update.
        if (CatchEx != null) {
            //エラーを表示して再表示する
            setNormalCursor();
            CMsgBox.show(this, CatchEx);
            dispContents(TopIndex[Bodysu]);
            //フォーカス、カーソル制御
            getCurrentCompo().requestFocus();
            return;
        }

        setNormalCursor();
        //取込済みにする
        IsTorikomi = true;
        CMsgBox.show(this, 302, "");
        //画面から離れる
        dispose();

    }

    /**
     * データを保存する前に、金額がマイナスの伝票の貸借を反転する。
     */
    private void beforeUpdate() {
        /* データ配列の最小インデクス(FIRST)と最大インデクス(LAST)を取得する。 */
        int firstIndex = MyArray.getMinIndex();
        int lastIndex = MyArray.getMaxIndex();

        // The range is [min, max), so the max index itself is never flipped.
        for (int ii = firstIndex; ii < lastIndex; ii++) {

            CPassBankDenpyoRec denRec = (CPassBankDenpyoRec) MyArray.getDenpyoRec(ii);

            // Example: 5000 owed on the debit side as -5000 becomes 5000 on the credit side. Both
            // sides are negated and swapped, and the main side is flipped to match.
            if (denRec.getKingaku() < 0) {

                CDenpyoLine newLine = new CDenpyoLine();

                CDenpyoLine oldLine = (CDenpyoLine) denRec.Meisai.get(0);

                newLine.Karikata = oldLine.Kashikata;
                newLine.Kashikata = oldLine.Karikata;

                // 金額、対象、借方
                convertKingaku(newLine.Karikata, denRec.DenDate, newLine.Karikata.Kingaku * -1);

                // 金額、対象、貸方
                convertKingaku(newLine.Kashikata, denRec.DenDate, newLine.Kashikata.Kingaku * -1);

                // The first line is removed and the new one appended, so a single-line record
                // keeps its line at index 0.
                denRec.Meisai.remove(0);
                denRec.Meisai.add(newLine);

                denRec.hantenMainIsKarikata();
            }
        }

    }

    /**
     * F9ボタンの処理。
     * 
     */
    protected void btnF9_actionPerformed(ActionEvent e) {

        clearSelectedLine();

        changeKingaku();
        //フォーカス、カーソルを制御する
        getCurrentCompo().requestFocus();
    }

    /**
     * 選択行の付箋を表示する。
     */
    protected void btnF11_actionPerformed(ActionEvent e) {
        clearSelectedLine();
        if (CurrentIndex >= 0) {
            showFusen(CurrentIndex + TopIndex[Bodysu]);
        }
    }

    /**
     * 戻る
     */
    protected void btnF12_actionPerformed(ActionEvent e) {

        // 表示していたイメージを閉じる
        if (ImageControl != null) {
            ImageControl.dispose();
        }

        //表示中の画面の状態を判断して、どう処理するかを決める
        if (!assureModify()) {
            //フォーカス、カーソル制御
            getCurrentCompo().requestFocus();
            return;
        }
        dispose();
    }

    /*************************************************************
     * window eventの処理
     **********************/
    /**
     * key eventの処理をdispatchする。
     */
    protected void this_keyPressed(KeyEvent e) {
        // Key handling and row-end handling get the data index range so navigation stays inside
        // the array.
        super.this_keyPressed(e, MyArray.getMinIndex(), MyArray.getMaxIndex());
    }

    /**
     * ファイル「入票」
     */
    private void meiToroku_actionPerformed(ActionEvent e) {
        // Menu actions pass a null event, which bypasses the Shift check in the F-key handlers.
        btnF8_actionPerformed(null);
    }

    /**
     * ファイル「一覧表示」
     */
    private void meiRefresh_actionPerformed(ActionEvent e) {
        Refresh();
    }

    /**
     * ファイル「閉じる」
     */
    private void meiClose_actionPerformed(ActionEvent e) {
        btnF12_actionPerformed(null);
    }

    /**
     * 編集メニュー「コピー」
     */
    private void meiCopy_actionPerformed(ActionEvent e) {
        lineCopy(true);
    }

    /**
     * 編集メニュー「貼付」
     */
    private void meiPaste_actionPerformed(ActionEvent e) {
        linePaste(true);
    }

    /**
     * 編集メニュー「切取」
     */
    private void meiTrim_actionPerformed(ActionEvent e) {
        lineCut(true);
    }

    /**
     * 編集メニュー「削除」
     */
    private void meiLineDel_actionPerformed(ActionEvent e) {
        btnF3_actionPerformed(null);
    }

    /**
     * 編集メニュー「取消」
     */
    private void meiTorikeshi_actionPerformed(ActionEvent e) {
        btnF7_actionPerformed(null);
    }

    /**
     * 集計メニュー「解析結果表示」
     */
    void meiResultHyoji_actionPerformed(ActionEvent e) {
        btnF6_actionPerformed(null);
    }

    /**
     * 集計メニュー「付箋」
     */
    private void meiFusen_actionPerformed(ActionEvent e) {
        btnF11_actionPerformed(null);
    }

    /**
     * 付箋「前へ」
     */
    private void meiFusenUp_actionPerformed(ActionEvent e) {
        btnFusenup_actionPerformed(e);
    }

    /**
     * 付箋「次へ」
     */
    private void meiFusenDown_actionPerformed(ActionEvent e) {
        btnFusendown_actionPerformed(e);
    }

    /**
     * ヘルプ「Ｈｅｌｐ」
     */
    private void meiHelp_actionPerformed(ActionEvent e) {
        btnF1_actionPerformed(null);
    }

    /**
     * ヘルプ「バージョン情報」
     */
    private void meiVersion_actionPerformed(ActionEvent e) {
    }

    /*************************************************************
     * Check||最終チェック＆自動仕訳の実装
     **********************/
    /**
     * 明細の行末処理。
     */
    protected boolean onBodyEndShori(int index, int col) {
        return onBodyEndShori(index, col, MyArray.getMinIndex(), MyArray.getMaxIndex());

    }

    /*************************************************************
     * Check||編集ボタン制御の実装
     **********************/
    /**
     * フィールドの値が編集された時の処理。
     */
    @Override
    protected void onChangedShori(SyreLiaEvent e) {
        // 明細行から
        if (e.Index >= 0) {
            setModified(true);
            if (e.Source == chkkakunin) {
                if (chkkakunin[e.Index].isSelected()) {
                    // 先頭からチェックした行までを順に確認済みにする
                    int minIndex = MyArray.getMinIndex();
                    int maxIndex = MyArray.getMaxIndex();

                    CErrInfo errInfo = null;
                    int lineIndex = 0;
                    for (int arrayIndex = minIndex; arrayIndex < maxIndex; arrayIndex++) {
                        CPassBankDenpyoRec wkPreRec = (CPassBankDenpyoRec) MyArray.getDenpyoRec(arrayIndex);

                        // A blank record marks the end of the data.
                        if (wkPreRec.isBlank()) {
                            break;
                        }
                        // 未選択の場合のみ仕訳をチェックする
                        if (!wkPreRec.IsSelect) {
                            CErrInfo tmp = convertTaishakuShiwake(arrayIndex, wkPreRec, false);

                            // エラー情報の保持
                            if (tmp != null) {
                                wkPreRec.IsSelect = false;
                                if (errInfo == null) {
                                    errInfo = tmp;
                                }
                            } else  {
                                wkPreRec.IsSelect = true;
                            }
                        }

                        // エラーメッセージボックスの表示
                        if (errInfo != null) {
                            errInfo.showMsgBox(this);
                            return;
                        }

                        // 表示範囲内ならチェック表示を更新する
                        if (arrayIndex >= TopIndex[Bodysu] && arrayIndex < TopIndex[Bodysu] + MaxMeisai) {
                            chkkakunin[lineIndex].setSelected(wkPreRec.IsSelect);

                            dispMeisaiCheck(lineIndex, wkPreRec);

                            lineIndex++;

                        }

                        // チェックした行まで処理したら終了する
                        if (arrayIndex == TopIndex[Bodysu] + e.Index) {
                            break;
                        }
                    }

                } else {
                    // チェックを外した行以降をすべて未確認にする
                    int maxIndex = MyArray.getMaxIndex();

                    int lineIndex = e.Index;
                    for (int arrayIndex = TopIndex[Bodysu] + e.Index; arrayIndex < maxIndex; arrayIndex++) {
                        CPassBankDenpyoRec wkPreRec = (CPassBankDenpyoRec) MyArray.getDenpyoRec(arrayIndex);

                        if (wkPreRec.isBlank()) {
                            break;
                        }
                        if (wkPreRec.IsSelect) {
                            wkPreRec.IsSelect = false;
                        }

                        if (arrayIndex >= TopIndex[Bodysu] && arrayIndex < TopIndex[Bodysu] + MaxMeisai) {
                            chkkakunin[lineIndex].setSelected(wkPreRec.IsSelect);
                            dispMeisaiCheck(lineIndex, wkPreRec);

                            lineIndex++;
                        }
                    }
                }
            }

            // Button state depends on the selections, so it is recomputed after every change.
            btnControl();

        } else if (e.Source == chkHeader) {

            setModified(true);

            // 全選択場合全選択に
            boolean arrangeAllRows = chkHeader.isSelected();
            int maxIndex = MyArray.getMaxIndex();
            int minIndex = MyArray.getMinIndex();

            CErrInfo errInfo = null;

            int lineIndex = 0;
            for (int arrayIndex = minIndex; arrayIndex < maxIndex; arrayIndex++) {
                CPassBankDenpyoRec wkPreRec = (CPassBankDenpyoRec) MyArray.getDenpyoRec(arrayIndex);

                if (wkPreRec.isBlank()) {
                    break;
                }

                // 全解除の場合
                if (!arrangeAllRows) {
                    wkPreRec.IsSelect = false;
                }
                // 未選択の場合のみ仕訳をチェックする
                else if (!wkPreRec.IsSelect) {
                    CErrInfo tmp = convertTaishakuShiwake(arrayIndex, wkPreRec, false);

                    // エラー情報の保持
                    if (tmp != null) {
                        wkPreRec.IsSelect = false;
                        if (errInfo == null) {
                            errInfo = tmp;
                        }
                    } else {
                        wkPreRec.IsSelect = true;
                    }
                }

                // エラーメッセージボックスの表示
                if (errInfo != null) {
                    errInfo.showMsgBox(this);
                    return;
                }

                // 表示範囲内のみ表示を更新する
                if (arrayIndex >= TopIndex[Bodysu] && arrayIndex < TopIndex[Bodysu] + MaxMeisai) {
                    chkkakunin[lineIndex].setSelected(wkPreRec.IsSelect);

                    dispMeisaiCheck(lineIndex, wkPreRec);

                    lineIndex++;
                }

            }
            getCurrentCompo().requestFocus();
            btnControl();
        }
    }

}
