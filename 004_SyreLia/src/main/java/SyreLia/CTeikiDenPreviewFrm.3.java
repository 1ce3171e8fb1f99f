package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;

import AcData.CAcNendoInfo;
import AcData.CDenpyoLine;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CShiwake;
import AcData.CTeikiDenRec;
import AcData.CTekiyoChooser;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CMyInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.WindowEvent;
import javax.swing.JComponent;

//CSyreLiaFrmの定期伝票プレビュー用クラス
public class CTeikiDenPreviewFrm extends CSyreLiaFrm {

    //フィールドグループ
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();

    //会計年度情報の取得
    CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

    //科目の借方貸方フラグ
    private boolean KariKashi;
    //仕訳の保持
    private CShiwake Shiwake;

    // 表示中の伝票インデックス
    private int denpyoIndex = 0;

    // 科目配列
    CRefArray KamokuArray;
    // 科目ポップアップリスト
    CPopupRefSortList KamokuPopupList;
    // 補助科目ポップアップリスト
    CPopupRefSortList HkamokuPopupList;

    // 摘要配列
    CRefArray TekiyoArray;
    // 摘要ポップアップリスト
    CPopupRefSortList TekiyoPopupList;

    // 部門ポップアップリスト
    CPopupRefSortList BumonPopupList;

    // 税区分配列
    CRefArray ZeikbnArray;
    // 税区分ポップアップリスト
    CPopupRefSortList ZeikbnPopupList;

    // 取引先ポップアップリスト
    CPopupRefSortList BzTorihikiPopupList;

    // 各タグを管理する配列
    CAcRefText txtDendt = new CAcRefText();
    /**
     * Each array is indexed by the body row number carried in event.Index, so its size bounds the
     * number of body rows.
     */
    CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai]; // 借方 科目
    CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai]; // 借方 補助科目
    CAcTekiyoText[] txtkaritekiyo = new CAcTekiyoText[MaxMeisai]; // 借方 摘要
    CAcKingakuText[] txtkarikn = new CAcKingakuText[MaxMeisai]; // 借方 金額
    CAcKingakuText[] txtkarizeikn = new CAcKingakuText[MaxMeisai]; // 借方 税金額
    CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai]; // 借方 部門
    CAcRefText[] txtkarizeikbn = new CAcRefText[MaxMeisai]; // 借方 税区分
    CAcRefText[] txtkaritorihiki = new CAcRefText[MaxMeisai]; // 借方 取引先
    CAcKingakuText[] txtkaridummy1 = new CAcKingakuText[MaxMeisai]; // 借方 消費税訂正(ダミーデータ)

    CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai]; // 貸方 科目
    CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai]; // 貸方 補助科目
    CAcTekiyoText[] txtkashitekiyo = new CAcTekiyoText[MaxMeisai]; // 貸方 摘要
    CAcKingakuText[] txtkashikn = new CAcKingakuText[MaxMeisai]; // 貸方 金額
    CAcKingakuText[] txtkashizeikn = new CAcKingakuText[MaxMeisai]; // 貸方 税金額
    CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai]; // 貸方 部門
    CAcRefText[] txtkashizeikbn = new CAcRefText[MaxMeisai]; // 貸方 税区分
    CAcRefText[] txtkashitorihiki = new CAcRefText[MaxMeisai]; // 貸方 取引先
    CAcRefText[] txtkashidummy1 = new CAcRefText[MaxMeisai]; // 貸方 消費税訂正(ダミーデータ)
    CAcButton[] btnfusen = new CAcButton[MaxMeisai]; // 付箋

    // 現在表示中の行が入力されている伝票行
    private CTeikiDenLine Line;
    // 伝票配列
    private CTeikiDenLine[] Lines;

    /**
     * Holds one entry per Meisai row across all Lines. It must be rebuilt whenever Lines or any
     * record's entry count changes.
     */
    private CTeikiDenPreviewLine[] viewLines;// 実際にボディに表示する行

    // 入力方向フラグ
    private boolean DirectionNormal = true; // 通常 左から右

    //伝票配列から表示行を作成する
    private class CTeikiDenPreviewLineManager {
        /**
         * Flattens the records into one view row per Meisai entry, in record order. For example,
         * records with 2 and 3 entries give 5 rows: rows 0-1 point to the first record with pos
         * 0-1, and rows 2-4 point to the second with pos 0-2. A record with no entries adds no
         * rows, and an empty array gives an empty result.
         */
        public CTeikiDenPreviewLine[] remakeLines(CTeikiDenLine[] lines, CTeikiDenPreviewLine[] viewLines) {
            CTeikiDenPreviewLine[] ret;

            //表示する伝票の行数を調べる
            int sum = 0;
            for (int i = 0; i < lines.length; i++) {
                //伝票の仕訳数を調べる
                sum += lines[i].rec.Meisai.size();
            }

            // The array is sized to the exact total, so the second loop fills every slot. Both
            // loops must walk lines in the same order for the count to match.
            ret = new CTeikiDenPreviewLine[sum];

            //ビュー行を作成
            int point = 0;//表示行番号
            for (int i = 0; i < lines.length; i++) {//伝票
                CTeikiDenLine line = lines[i];

                for (int j = 0; j < line.rec.Meisai.size(); j++) {//仕訳
                    ret[point] = new CTeikiDenPreviewLine(line, j);
                    point++;
                }
            }
            return ret;
        }
    }

    /**
     * Ties one view row to its record and the position of its entry in that record's Meisai.
     */
    private class CTeikiDenPreviewLine {
        public CTeikiDenLine line;//該当する伝票
        public int pos;//何番目の仕訳か

        public CTeikiDenPreviewLine() {
        }

        public CTeikiDenPreviewLine(CTeikiDenLine line, int pos) {
            this.line = line;
            this.pos = pos;
        }
    }

    //定期伝票の表示用データ
    private class CTeikiDenLine {
        public CTeikiDenRec rec;//伝票データ
        public int no;//番号

        public CTeikiDenLine() {
        }

        public CTeikiDenLine(CTeikiDenRec rec, int no) {
            this.rec = rec;
            this.no = no;
        }

        public CTeikiDenRec getRec() {
            return rec;
        }

        /**
         * Returns the record of the first element whose no matches, so with duplicate numbers the
         * earlier one wins. Returns null when nothing matches.
         */
        public CTeikiDenRec getRec(CTeikiDenLine[] lines, int no) {
            for (int i = 0; i < lines.length; i++) {
                CTeikiDenLine line = lines[i];
                if (line.no == no) {
                    return line.rec;
                }

            }
            return null;

        }
    }

    /**
     * ウィンドウイベントコントロール Window's Event Controller event - 受け取ったイベント ノート：
     * ウィンドウを閉じる処理(WindowClosingイベント)をbtnF12_actionPerformedへ委譲している
     */
    protected void processWindowEvent(WindowEvent event) {
        // Closing goes through the F12 handler so it follows the same path as the close button.
        // The superclass is not called for WINDOW_CLOSING, so the window closes only if that
        // handler closes it.
        if (event.getID() == WindowEvent.WINDOW_CLOSING) {
            btnF12_actionPerformed(null);
        } else {
            super.processWindowEvent(event);
        }
    }

    protected void setApModeSensitive() {
        pnlFG.setModeSensitive(true);
        pnlFG.setModeSensitive(txtDendt, true);
        // Sticky-note buttons and both tax-correction columns are excluded from the mode-sensitive
        // set.
        pnlFG.setModeSensitive(btnfusen, false);
        // 借方 消費税訂正(ダミーデータ)
        pnlFG.setModeSensitive(txtkaridummy1, false);
        // 貸方 消費税訂正(ダミーデータ)
        pnlFG.setModeSensitive(txtkashidummy1, false);

    }

    /**
     * 初期フォーカスを行う処理
     * 
     * @return 初期フォーカスを当てるコンポーネント
     */
    protected JComponent getFirstCompo() {
        return txtDendt; // 日付にフォーカス
    }

    /**
     * 追加処理(ウィンドウが開いた時のイベント)
     * 
     * event - Windowイベント ノート： フォーカスを当てる処理
     */
    protected void this_windowOpened(WindowEvent event) {
        super.this_windowOpened(event);

        // Focus is requested after the superclass has finished its own open handling.
        getFirstCompo().requestFocus();
    }

    /**
     * キーアクションマッピング 「入力方向」ボタンアクション
     * 
     * @param event
     *            - ActionEventクラスのオブジェクト
     */
    void btnDirection_actionPerformed(ActionEvent event) {
        // Only the in-memory flag is toggled, and focus returns to the component that was active.
        DirectionNormal = !DirectionNormal;
        getCurrentCompo().requestFocus();
    }

    /**
     * 入力方向カスタマイズフラグを保存する
     */
    private void saveDirectionFlg() {
        CMyInfo my = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
        try {
            // Stores "1" for the normal left-to-right direction and "0" otherwise. A failed write
            // is only printed, so the setting stays unsaved.
            my.write(getMyInfoKey_Direction(), null, DirectionNormal ? "1"
                    : "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 入力方向カスタマイズフラグ用キーを作成する
     */
    private static String getMyInfoKey_Direction() {
        return "CnvDenPreviewNyuryokuDirection";
    }

    /**
     * スクロール処理
     * 
     * @param event
     *            - AdjustmentEvent
     */
    void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent event) {
        onScrollBarChanged(event);
    }

    /**
     * 明細に登録 明細メニューの「明細に登録」
     */
    void meiToroku_actionPerformed(ActionEvent event) {
        // 明細登録処理はボタンF8の処理と同じなのでF8を呼び出す
        btnF8_actionPerformed(null);
    }

    /**
     * リフレッシュメニュー 明細メニューから「リフレッシュ」を選択。
     * 
     * @param event
     *            - ActionEvent
     */
    private void meiRefresh_actionPerformed(ActionEvent event) {
        Refresh();
    }

    /**
     * 更新履歴の表示 明細メニューの「更新履歴」
     */
    void meiShowlog_actionPerformed(ActionEvent event) {
        // 更新履歴処理はボタンF6の処理と同じなのでF6を呼び出す
        btnF6_actionPerformed(null);
    }

    /**
     * 閉じるの表示 明細メニューの「閉じる」
     */
    void meiClose_actionPerformed(ActionEvent event) {
        // 閉じる処理はボタンF12の処理と同じなのでF12を呼び出す
        btnF12_actionPerformed(null);
    }

    /**
     * コピーの表示 明細メニューの「コピー」
     */
    void meiCopy_actionPerformed(ActionEvent event) {
        lineCopy(true);
    }

    /**
     * 切り取りの表示 明細メニューの「切り取り」
     */
    void meiTrim_actionPerformed(ActionEvent event) {
        lineCut(true);
    }

    /**
     * 貼り付けの表示 明細メニューの「貼り付け」
     */
    void meiPaste_actionPerformed(ActionEvent event) {
        linePaste(true);
    }

    /**
     * 行の挿入の表示 明細メニューの「行の挿入」
     */
    void meiLineIns_actionPerformed(ActionEvent event) {
        // The selection is cleared before the row structure changes, so it never refers to a moved
        // row.
        clearSelectedLine();
        insertDenpyoLine();
    }

    /**
     * 行の削除の表示 明細メニューの「行の削除」
     */
    void meiLineDel_actionPerformed(ActionEvent event) {
        clearSelectedLine();
        deleteDenpyoLine();
    }

    /**
     * 仕訳の挿入 明細メニューの「仕訳の挿入」
     */
    void meiShiwakeIns_actionPerformed(ActionEvent event) {
        clearSelectedLine();
        insertShiwake();
    }

    /**
     * 仕訳の削除 明細メニューの「仕訳の削除」
     */
    void meiShiwakeDel_actionPerformed(ActionEvent event) {
        clearSelectedLine();
        deleteShiwake();
    }

    /**
     * 取り消しの表示 明細メニューの「取り消し」
     */
    void meiTorikeshi_actionPerformed(ActionEvent event) {
        // 取り消しボタンと処理が同じなのでF7を呼び出す
        btnF7_actionPerformed(null);
    }

    /**
     * 付箋の表示 明細メニューの「付箋」
     */
    void meiFusen_actionPerformed(ActionEvent event) {
        // 付箋処理はボタンF11の処理と同じなのでF11を呼び出す
        btnF11_actionPerformed(null);
    }

    /**
     * 見出しの表示 明細メニューの「見出し」
     */
    void meiMidasi_actionPerformed(ActionEvent event) {
        // 見出し処理はボタンF5の処理と同じなのでF5を呼び出す
        btnF5_actionPerformed(null);
    }

    /**
     * ヘルプの表示 明細メニューの「ヘルプ」
     */
    void meiHelp_actionPerformed(ActionEvent event) {
        // ヘルプ処理はボタンF1の処理と同じなのでF1を呼び出す
        btnF1_actionPerformed(null);
    }

    /**
     * 伝票削除 明細メニューの「伝票削除」
     */
    void meiDelete_actionPerformed(ActionEvent event) {
        // 確認ダイアログ
        if (CMsgBox.show(this, 52, "", 48) == 1) {
            // 明細空行削除
            deleteBlankMeisai();

            // 伝票配列を再作成する。
            CTeikiDenLine[] newLines = new CTeikiDenLine[Lines.length - 1];
            int newPos = 0;
            for (int i = 0; i < Lines.length; i++) {
                // Lines must hold the current Line exactly once, because newLines is one shorter
                // than Lines. CTeikiDenLine does not override equals, so this is an identity
                // match. If Line is absent, the copy runs past the end of newLines.
                if (!Lines[i].equals(Line)) {
                    newLines[newPos++] = Lines[i];
                }

            }
            Lines = newLines;

            // With no records left, the frame is disposed. The return keeps the code below from
            // reading Lines[denpyoIndex] on an empty array.
            if (Lines.length == 0) {
                // 全件削除ダイアログ
                CMsgBox.show(this, 336,
                        "", "CCnvDenPreviewFrm");
                this.dispose();
                return;
            }

            // Clamps the index after a deletion. For example, with 3 records and index 2, deleting
            // leaves 2 records and the index moves to 1, the new last record.
            if (Lines.length <= denpyoIndex) {
                denpyoIndex = Lines.length - 1;
            }

            // The record set changed, so the row-to-entry mapping is rebuilt before anything reads
            // viewLines again.
            viewLines = new CTeikiDenPreviewLineManager().remakeLines(Lines,
                    viewLines);

            Line = Lines[denpyoIndex];
            setModified(true);
            // Scrolls back to the top, because the old offset may lie beyond the shorter
            // viewLines.
            TopIndex[Bodysu] = 0; // 先頭表示行
            dispContents(0);

            // 先頭行へタブジャンプ
            getFirstCompo().requestFocus();
            // 削除後チェック
            finalCheck();
        } else {
            // 現在入力中のコンポーネントに入力フォーカスを与える
            getCurrentCompo().requestFocus();
        }
    }

    // ********************************************
    // CEntryコントロール・メソッド類
    // ********************************************
    /**
     * 入力中か後の処理
     * 
     * @param event
     *            - SyreLiaEventクラスのオブジェクト
     *            <P>
     *            フォーカスを取得したコンポーネントが入力中だった場合の処理
     */
    protected JComponent onEnteredShori(SyreLiaEvent event) {
        return super.onEnteredShori(event);
    }

    /**
     * フォーカス取得時
     * 
     * @param event
     *            - SyreLiaEventクラスのオブジェクト
     *            <P>
     *            選択中の科目行・仕訳に対し、現在の借方・貸方を設定する。 フォーカスを取得した項目によって ポップアップリストを設定する。
     */
    protected void onFocusGetShori(SyreLiaEvent event) {
        super.onFocusGetShori(event);

        // 選択中の科目行・仕訳に対し、現在の借方・貸方を設定する。
        if (CurrentIndex >= 0) {
            CTeikiDenPreviewLine line = new CTeikiDenPreviewLine();
            // A body row maps to a view row by adding the scroll offset. For example, with
            // TopIndex[Bodysu] at 10 and focus on body row 3, viewLines[13] is used.
            line = (CTeikiDenPreviewLine) viewLines[TopIndex[Bodysu]
                    + event.Index];
            // 選択中の行を所有する伝票行を保持(基準データ)
            Line = line.line;

            // Any debit column selects Karikata, and every other source selects Kashikata. The
            // single | evaluates every comparison but gives the same result as ||.
            if (event.Source == txtkarikamoku | event.Source == txtkarihkamoku
                    | event.Source == txtkaritekiyo | event.Source == txtkaribumon
                    | event.Source == txtkarizeikbn | event.Source == txtkarikn
                    | event.Source == txtkarizeikn | event.Source == txtkaritorihiki) {
                KariKashi = true;
                Shiwake = ((CDenpyoLine) Line.rec.Meisai.elementAt(line.pos)).Karikata;
            } else {
                KariKashi = false;
                Shiwake = ((CDenpyoLine) Line.rec.Meisai.elementAt(line.pos)).Kashikata;
            }

        }

        // 現在伝票日付を取得
        CDateRec DenpyoDate = null;

        JComponent compo = getCurrentCompo();
        boolean isEditable = true; // 入力可能フラグ
        CAcRefText ref = null; // 科目、補助科目、税区分のみ

        // ポップアップ対象コンポーネントの判定
        if (event.Source instanceof CAcRefText) {
            // The current component is assumed to be a CAcText here. If it is not editable, no
            // popup is attached.
            if (((CAcText) compo).getAcEditable()) {
                ref = (CAcRefText) compo;
            } else {
                isEditable = false;
            }
        } else if (event.Source instanceof CAcRefText[]) { // 入力対象は科目か補助科目か判定
            if (((CAcText) compo).getAcEditable()) {
                ref = (CAcRefText) compo;
            } else {
                isEditable = false;
            }
        }

        // 伝票日付を取得
        DenpyoDate = getDateRec();

        // 現在日付の妥当性チェック
        int ret = DenpyoDate.checkDate();
        if (ret == 0) {
            ret = NendoInfo.checkDenDate(DenpyoDate);
        }

        if (ret != 0) {
            DenpyoDate = null;
        }

        // 科目選択
        if (event.Source == txtkarikamoku | event.Source == txtkashikamoku) {
            if (isEditable) {
                // リスト配列が存在しなければメッセージ発行
                if ((KamokuArray == null) || (KamokuArray.getSize() == 0)) {
                    // リスト未設定
                    setErrMsgLabel(
                            ref,
                            CMessages.getMessage(9),
                            CMessages.getMessage(10));
                } else {
                    // ポップアップリスト作成
                    KamokuPopupList = new CPopupRefSortList(this, KamokuArray,
                            DenpyoDate);
                    ref.setPopupList(KamokuPopupList);
                }
            }
        }
        // 補助科目選択
        else if (event.Source == txtkarihkamoku
                | event.Source == txtkashihkamoku) {
            if (isEditable) {
                // 科目の取得
                CKamokuRec kamoku;
                if (event.Source == txtkarihkamoku) {
                    kamoku = (CKamokuRec) (txtkarikamoku[event.Index]).getRefRec();
                    HkamokuPopupList = this.getHkamokuArray(
                            txtkarikamoku[event.Index], kamoku, DenpyoDate);
                } else {
                    kamoku = (CKamokuRec) (txtkashikamoku[event.Index]).getRefRec();
                    HkamokuPopupList = this.getHkamokuArray(
                            txtkashikamoku[event.Index], kamoku, DenpyoDate);
                }

                // ポップアップリスト作成
                ref.setPopupList(HkamokuPopupList);
            }
        } else if (event.Source == txtkaritekiyo | event.Source == txtkashitekiyo) {
            if (isEditable) {
                // 摘要入力
                CRefArray popupList = null;

                // 選択中の科目を取得
                CRefRec karikmk = txtkarikamoku[event.Index].getRefRec();
                CRefRec karihkmk = txtkarihkamoku[event.Index].getRefRec();
                CRefRec kasikmk = txtkashikamoku[event.Index].getRefRec();
                CRefRec kasihkmk = txtkashihkamoku[event.Index].getRefRec();

                CTekiyoChooser chooser = new CTekiyoChooser(TekiyoArray);
                if (event.Source == txtkaritekiyo) {
                    // The debit summary list is filtered by the debit account and sub-account
                    // only. The credit list is filtered by both sides' accounts.
                    popupList = chooser.getTekiyoArrayExact(karikmk == null ? null
                           : karikmk.ID,
                   karihkmk == null ? null : karihkmk.ID,
                           null, null);
                } else if (event.Source == txtkashitekiyo) {
                    popupList = chooser.getTekiyoArrayExact(karikmk == null ? null
                           : karikmk.ID,
                   karihkmk == null ? null : karihkmk.ID,
                   kasikmk == null ? null : kasikmk.ID,
                   kasihkmk == null ? null : kasihkmk.ID);
                }

                // 摘要が取得できた場合のみポップアップリストを設定
                if ((popupList != null) && (popupList.size() > 0)) {
                    // ポップアップリスト作成
                    TekiyoPopupList = new CPopupRefSortList(this, popupList,
                            DenpyoDate);
                    ref.setPopupList(TekiyoPopupList);
                }

            }
        } else if (event.Source == txtkaribumon | event.Source == txtkashibumon) {
            if (isEditable) {
                //ポップアップデータを作り替える
                setInpBumonRefArray();

                // 部門入力
                // 選択中の科目、入力する部門を取得
                CAcRefText txtkmk = null;
                CAcRefText txtbmn = null;
                if (event.Source == txtkaribumon) {
                    txtkmk = txtkarikamoku[event.Index];
                    txtbmn = txtkaribumon[event.Index];
                } else if (event.Source == txtkashibumon) {
                    txtkmk = txtkashikamoku[event.Index];
                    txtbmn = txtkashibumon[event.Index];
                }

                CKamokuRec kamoku;
                kamoku = (CKamokuRec) txtkmk.getRefRec();
                BumonPopupList = this.getBumonArray(txtbmn, kamoku, DenpyoDate);
                ref.setPopupList(BumonPopupList);
            }
        } else if (event.Source == txtkaritorihiki
                | event.Source == txtkashitorihiki) {
            if (isEditable) {
                // 取引先入力
                // 選択中の科目、入力する取引先、選択中の行の補助科目を取得
                CAcRefText txtkmktk = null;
                CAcRefText txttkst = null;
                CAcRefText txthkmk = null;
                if (event.Source == txtkaritorihiki) {
                    txtkmktk = txtkarikamoku[event.Index];
                    txttkst = txtkaritorihiki[event.Index];
                    txthkmk = txtkarihkamoku[event.Index];
                } else if (event.Source == txtkashitorihiki) {
                    txtkmktk = txtkashikamoku[event.Index];
                    txttkst = txtkashitorihiki[event.Index];
                    txthkmk = txtkashihkamoku[event.Index];
                }
                CKamokuRec kamoku = (CKamokuRec) txtkmktk.getRefRec();
                CHojokamokuRec hojokamoku = (CHojokamokuRec) txthkmk.getRefRec();

                BzTorihikiPopupList = this.getBzTorihikiArray(txttkst, kamoku, hojokamoku, DenpyoDate);
                ref.setPopupList(BzTorihikiPopupList);
            }
        } else if (event.Source == txtkarizeikbn | event.Source == txtkashizeikbn) {
            if (isEditable) {
                // 選択中の科目を取得
                if ((ZeikbnArray == null) || (ZeikbnArray.getSize() == 0)) {
                    // 税区分行の科目を取得
                    Object kamoku;
                    kamoku = null;
                    if (event.Source == txtkarizeikbn) {
                        kamoku = ((CDenpyoLine) Line.rec.Meisai
                                .elementAt(event.Index + TopIndex[Bodysu]))
                                .Karikata.Kamoku;
                    } else if (event.Source == txtkashizeikbn) {
                        kamoku = ((CDenpyoLine) Line.rec.Meisai
                                .elementAt(event.Index + TopIndex[Bodysu]))
                                .Kashikata.Kamoku;
                    }

                    // 科目が設定されていればリスト未設定のメッセージを発行
                    if (kamoku != null) {
                        setErrMsgLabel(
                                ref,
                                CMessages
                                        .getMessage(9),
                                CMessages
                                        .getMessage(13));
                    }
                } else {
                    // ポップアップリスト作成
                    ZeikbnPopupList = new CPopupRefSortList(this, ZeikbnArray,
                            DenpyoDate);
                    ref.setPopupList(ZeikbnPopupList);
                }

            }
        }

        // コンポーネントに対する編集可／不可をタグ判断してセットする。
        btnControl();

        // Function key properties are left untouched while Shift is held.
        if (!IsShiftPressed) {
            setFuncProperties();
        }
    }

    /**
     * フォーカス取得後の処理
     * 
     * @param Index
     *            - 表示行のインデックス値 ノート： 親クラスのonBodyEndShoriを呼び出す。
     */
    protected boolean onBodyEndShori(int Index, int FocusVector) {
        // The body range runs from 0 up to the total number of view rows.
        return super.onBodyEndShori(Index, FocusVector, 0, viewLines.length);
    }

    /**
     * フォーカス喪失時（データ変更時のみ動作します。）
     * 
     * @param event
     *            - SyreLiaEventクラスのオブジェクト
     *            <P>
     *            フォーカス喪失時にデータ変更があった場合の自動セット処理
     */
    protected void onChangedShori(SyreLiaEvent event) {
        super.onChangedShori(event);
    }

    /**
     * データの入力済みが確定した時の処理
     * 
     * @param event
     *            - SyreLiaEventクラスのオブジェクト ノート：
     *            選択中の科目行・仕訳に対し、現在の借方・貸方を設定する フォーカスの確定を行った項目によって 組み合わせ自動チェックを行う。
     */
    protected void onConfirmShori(SyreLiaEvent event) {
        super.onConfirmShori(event);

        // Cleared first so that a confirm outside the body, where CurrentIndex is below zero,
        // leaves no entry from an earlier row.
        Shiwake = null;

        // 選択中の科目行・仕訳に対し、現在の借方・貸方を設定する。
        if (CurrentIndex >= 0) {
            CTeikiDenPreviewLine line = new CTeikiDenPreviewLine();
            line = (CTeikiDenPreviewLine) viewLines[TopIndex[Bodysu]
                    + event.Index];
            // 選択中の行を所有する伝票行を保持(基準データ)
            Line = line.line;

            if (event.Source == txtkarikamoku | event.Source == txtkarihkamoku
                    | event.Source == txtkaritekiyo | event.Source == txtkaribumon
                    | event.Source == txtkarizeikbn | event.Source == txtkarikn
                    | event.Source == txtkarizeikn | event.Source == txtkaritorihiki) {
                KariKashi = true;
                Shiwake = ((CDenpyoLine) Line.rec.Meisai.elementAt(line.pos)).Karikata;
            } else {
                KariKashi = false;
                Shiwake = ((CDenpyoLine) Line.rec.Meisai.elementAt(line.pos)).Kashikata;
            }

        }

        // 入力次項目へフォーカス遷移するフィールドのみ判断する
        boolean autoSel = false;

        if (event.Source == txtDendt) {
            // 日付チェック
            int rcd = checktxtDendt(event);
            if (rcd != 0) {
                setErrMsgLabel(txtDendt, CMessages.getMessage(rcd));
            }
            // A date change can affect every entry, so each valid row is rechecked. The display is
            // then refreshed once, after the loop.
            if (event.ChangeFlg) {
                // 伝票日付変更時は有効行を再チェックする
                int RecordCnt = viewLines.length;
                for (int i = 0; i < RecordCnt; i++) {
                    if (isYukoLine(i)) {
                        consistencyCheck(i);
                    }
                }
                dispMeisai();
            }
        } else if (event.Source == txtkarikamoku | event.Source == txtkashikamoku) {
            checktxtKamoku(event, autoSel);
        } else if (event.Source == txtkarihkamoku
                | event.Source == txtkashihkamoku) {
            checktxtHkamoku(event);
        } else if (event.Source == txtkaritekiyo | event.Source == txtkashitekiyo) {
            checktxtTekiyo(event);
        } else if (event.Source == txtkaribumon | event.Source == txtkashibumon) {
            checktxtBumon(event);
        } else if (event.Source == txtkaritorihiki
                | event.Source == txtkashitorihiki) {
            checktxtTorihiki(event);
        } else if (event.Source == txtkarizeikbn | event.Source == txtkashizeikbn) {
            checktxtZeikbn(event, autoSel);
        } else if (event.Source == txtkarikn) {
            checktxtkariKn(event);
        } else if (event.Source == txtkashikn) {
            checktxtkashiKn(event);
        } else if (event.Source == txtkarizeikn | event.Source == txtkashizeikn) {
            checktxtZeikn(event);
        }
    }

}
