/*
 * Runs the focus handling for an entry form that has a grid of detail rows and a single-row bottom
 * section. When a field gains focus, the handler first runs the base handling and the
 * current-field gate checks. It then moves the current index and field into the previous-pointer
 * fields, stores the new ones and repaints the active row. Last, it builds a date-bound sort-list
 * popup for the focused field from reference arrays, narrowed by the row's kamoku, hkamoku and
 * bumon rules. Bottom-section fields also fill the master table and highlight their current
 * record, and any source handled by neither chain goes to onFocusGetSqueezeField before btnControl
 * runs.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CPopupRefSortList;
import AlnoVel.IAcComponent;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CTekiyoChooser;

import AcMenu.CAcMenuFrm;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import java.awt.Point;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm2 {

    /**
     * Taken once when the form is built; its useSonotaHojo and useSonotaBumon flags decide whether
     * extra entries are added to the hkamoku and bumon popup lists built on focus.
     */
    CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();

    //前ポインタ
    protected int myPreCurrentIndex = -1;
    /**
     * Paired with myPreCurrentIndex, which starts at -1 so code can tell that no field has yet
     * passed the focus gates; both are copied from CurrentIndex and CurrentField just before those
     * are overwritten.
     */
    protected Object myPreCurrentField = null;

    //スクロールバー位置用ポイント
    protected Point point = null;

    //FieldGroupPanel
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();

    //列に表示するデータの保存は本クラス作成
    //モデルは汎用を使用
    DefaultTableModel tableModel = new DefaultTableModel(columnObject, 0);

    //JTableをJScrollPaneに登録
    JScrollPane scrollpaneMstArea = new JScrollPane(tableMst);

    //---------------------------------------------------------------------
    //コンポネントの作成
    //---------------------------------------------------------------------
    //グリッド部
    //---------------------------------------------------------------------
    CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
    /**
     * One element per grid row, indexed by event.Index; for grid fields event.Source is the whole
     * array, so onFocusGetShori tells the columns apart by comparing the array reference, not the
     * element.
     */
    CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
    CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
    CAcRefText[] txtcodetekiyo = new CAcRefText[MaxMeisai];
    CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
    /**
     * The runtime element type is chosen by isTorihikiZanKanri() while the instance is being
     * initialised; when it is false the array is really a CAcTekiyoText[], so storing a plain
     * CAcRefText into it throws ArrayStoreException.
     */
    CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

    //*****************************************
    //コメント部
    //*****************************************
    CAcRefText txtDendtBtmB = new CAcRefText();

    //借
    CAcRefText txtKariKamokuBtmB = new CAcRefText(true);
    /**
     * Bottom-section fields with no row index; each is compared by identity with event.Source in
     * the second if chain of onFocusGetShori.
     */
    CAcRefText txtKariHkamokuBtmB = new CAcRefText();
    CAcRefText txtKariBumonBtmB = new CAcRefText();
    /**
     * Same rule as the grid torihiki arrays: a CAcTekiyoText(1) is used when isTorihikiZanKanri()
     * is false, otherwise a plain CAcRefText.
     */
    CAcRefText txtKariTorihikiBtmB = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);

    //貸
    CAcRefText txtKashiKamokuBtmB = new CAcRefText(true);
    CAcRefText txtKashiHkamokuBtmB = new CAcRefText();
    CAcRefText txtKashiBumonBtmB = new CAcRefText();
    CAcRefText txtKashiTorihikiBtmB = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);

    //共通
    CAcRefText txtZeikbnBtmB = new CAcRefText();
    /**
     * Its text is cleared every time it gains focus, and its popup offers only the tekiyo entries
     * matching the bottom kari and kashi kamoku; txtTekiyoBtmB below is the free-text field.
     */
    CAcRefText txtTekiyoBtmB2 = new CAcRefText();
    CAcTekiyoText txtTekiyoBtmB = new CAcTekiyoText(2);
    //----------------------------------------------------------------------

    //汎用エントリーポップアップ用
    //Refテーブル全量から作成されたコード一式
    CRefArray KamokuArray = new CRefArray();
    /**
     * KamokuArray, ZeikbnArray and TekiyoArray are only read here, and an empty one makes the grid
     * handler show an error or skip the popup; HKamokuArray, BumonArray and BzTorihikiArray are
     * replaced on each matching focus event.
     */
    CRefArray HKamokuArray = new CRefArray();
    CRefArray BumonArray = new CRefArray();
    CRefArray BzTorihikiArray = new CRefArray();
    CRefArray ZeikbnArray = new CRefArray();
    CRefArray TekiyoArray = new CRefArray();    //擬似摘要

    /**
     * Each field holds only the latest popup; a new one is created on every focus of a matching
     * field instead of reusing the old one.
     */
    CPopupRefSortList PopupListKamoku;
    CPopupRefSortList PopupListHKamoku;
    CPopupRefSortList PopupListBumon;
    CPopupRefSortList PopupListBzTorihiki;
    CPopupRefSortList PopupListZeikbn;
    CPopupRefSortList PopupListTekiyo;    //擬似摘要

    //コメント部用ポップアップ
    CRefArray KamokuArrayBtmB = new CRefArray();
    /**
     * Counterparts of the grid lists for the bottom section; they are rebuilt or read with
     * dateBtmB, not with the grid's voucher date.
     */
    CRefArray HKamokuArrayBtmB = new CRefArray();
    CRefArray BumonArrayBtmB = new CRefArray();
    CRefArray BzTorihikiArrayBtmB = new CRefArray();
    CRefArray ZeikbnArrayBtmB = new CRefArray();
    CRefArray TekiyoArrayBtmB = new CRefArray();    //擬似摘要

    //コメント部用ポップアップ
    CActionPopupRefSortList PopupListKamokuBtmB;
    /**
     * The bottom section uses CActionPopupRefSortList instead of CPopupRefSortList, built from the
     * same arguments in the same way.
     */
    CActionPopupRefSortList PopupListHKamokuBtmB;
    CActionPopupRefSortList PopupListBumonBtmB;
    CActionPopupRefSortList PopupListBzTorihikiBtmB;
    CActionPopupRefSortList PopupListZeikbnBtmB;
    CActionPopupRefSortList PopupListTekiyoBtmB;

    //JTable初期化用の列情報を保持するクラスを定義
    //本クラス内のみのアクセスについてはカプセル化は考慮しない。
    protected static class JTableColumnObject {

        //マスタリスト一覧の対象テキスト
        protected static CAcRefText targetRef = null;

        /**
         * The targetRef field above is static, so it is shared by every form instance;
         * onFocusGetShori sets it to the bottom field whose list is shown in the master table, and
         * it is then read back for hiliteTextArea.
         */
        protected String id;    //一意のNoなど
        protected String meisho;   //通常はコード+名称
        protected CRefRec refRec;

        /**
         * Keeps the three values as passed, with no null checks; a null id changes only what
         * toString returns.
         */
        public JTableColumnObject(String sID, String sMeisho, CRefRec rec) {
            id = sID;
            meisho = sMeisho;
            refRec = rec;
        }

        public String getId() {
            return id;
        }

        public String getMeisyo() {
            return meisho;
        }

        public CRefRec getRefRec() {
            return refRec;
        }

        //文字列で返す
        //IDがあればIDを8桁に揃えて名称の前に付ける
        @Override
        public String toString() {
            // With no id, only meisho is shown; otherwise the id is left-padded to a width of 8 by
            // CSjis.LeftPad and joined to meisho with one space, so codes of different lengths
            // line up in the list.
            if (id == null) {
                return meisho;
            }
            return CSjis.LeftPad(id, 8) + " " + meisho;
        }
    }

    /**
     * Order matters: base handling, editability check, layout reset, gates, pointer update and
     * repaint, grid popup chain, bottom popup chain or fallback, and btnControl; the two popup
     * chains are independent if-else blocks.
     */
    @Override
    protected void onFocusGetShori(SyreLiaEvent event) {
        // Runs first so that getCurrentCompo below already reflects the base handling of this
        // event.
        super.onFocusGetShori(event);

        //反映先のオブジェクトを取得する
        JComponent target = getCurrentCompo();

        // Starts true, so sources that are neither CAcRefText nor a CAcRefText array always count
        // as editable; the checks cast the current component, not the source, to CAcText.
        boolean isEditable = true;

        if (event.Source instanceof CAcRefText) {    //テキスト部
            if (!((CAcText) target).getAcEditable()) {
                isEditable = false;
            }
        } else if (event.Source instanceof CAcRefText[]) { //グリッド部 
            if (!((CAcText) target).getAcEditable()) {
                isEditable = false;
            }
        }

        //サイズの復旧
        resizer.resize(pnlFG);
        tableModel.setRowCount(0);

        //汎用エントリーの場合、複数行仕様の場合も対応する
        //つまりイベントを出すコンポネントをパラメーターとして渡す
        if ((event.Source instanceof CAcButton) && (!isCurrentSet(event))) {
            return;
        }

        if ((event.Source instanceof IAcComponent) && (!isCurrentSet(event, (IAcComponent) event.Source))) {
            return;
        }

        //次の処理を実行する前にCurrentインデックス、オブジェクトの書き換えを行う。

        //前ポインタをセット
        myPreCurrentIndex = CurrentIndex;
        myPreCurrentField = CurrentField;

        //現ポインタセット
        CurrentIndex = event.Index;
        // For grid fields this stores the whole array plus the row index; for bottom fields it
        // stores the single component.
        CurrentField = event.Source;

        //アクティブな行の背景色の変更   
        //背景色を変更する行を現カレントの行にして、再描画
        setFieldToPaint();

        this.repaint();

        //---------------------------------------------------------------------
        //
        //POPUPの動的の設定
        //
        //---------------------------------------------------------------------
        CDateRec date = this.getDenpyoDate();

        // When the field is not editable, nothing is done and the popup from an earlier focus
        // stays attached; an empty list instead clears the text and sets error label messages 9
        // and 10.
        if (event.Source == txtkarikamoku) {
            if (isEditable) {
                if (KamokuArray != null && KamokuArray.size() > 0) {
                    PopupListKamoku = new CPopupRefSortList(this, KamokuArray, date);
                    txtkarikamoku[event.Index].setPopupList(PopupListKamoku);
                } else {
                    txtkarikamoku[event.Index].setText("");
                    setErrMsgLabel(txtkarikamoku[event.Index], CMessages.getMessage(9), CMessages.getMessage(10));
                }
            }
        } else if (event.Source == txtkashikamoku) {
            if (isEditable) {
                if (KamokuArray != null && KamokuArray.size() > 0) {
                    PopupListKamoku = new CPopupRefSortList(this, KamokuArray, date);
                    txtkashikamoku[event.Index].setPopupList(PopupListKamoku);
                } else {
                    txtkashikamoku[event.Index].setText("");
                    setErrMsgLabel(txtkashikamoku[event.Index], CMessages.getMessage(9), CMessages.getMessage(10));
                }
            }
        } else if (event.Source == txtkarihkamoku) {
            // Built only when the same row's kari kamoku has a RefRec and non-blank trimmed text
            // and this field is editable; the list is fetched by kamoku ID, date and the
            // useSonotaHojo flag, then narrowed by canReferByBumon.
            if (isEditable) {
                if (txtkarikamoku[event.Index].getRefRec() != null
                        && !CSjis.AcTrim(txtkarikamoku[event.Index].getText()).equals("")
                        && txtkarihkamoku[event.Index].getAcEditable()) {
                    //基準時間の指定
                    HKamokuArray = CRefTables.getHojokamoku(txtkarikamoku[event.Index].getRefRec().ID, date, MenuFrm.useSonotaHojo());
                    HKamokuArray = HKamokuArray.canReferByBumon(RefTables, MySumBumonCDs);

                    // Only the result after canReferByBumon is checked; empty or null clears the
                    // field and sets error label messages 9 and 11.
                    if (HKamokuArray != null && HKamokuArray.size() > 0) {
                        //POPUPコンボボックスのアイテムを更新
                        PopupListHKamoku = new CPopupRefSortList(this, HKamokuArray, date);
                        txtkarihkamoku[event.Index].setPopupList(PopupListHKamoku);
                    } else {
                        txtkarihkamoku[event.Index].setText("");
                        setErrMsgLabel(txtkarihkamoku[event.Index], CMessages.getMessage(9), CMessages.getMessage(11));
                    }
                }
            }
        } else if (event.Source == txtkashihkamoku) {
            // Mirrors the kari hkamoku branch but reads the same row's kashi kamoku.
            if (isEditable) {
                if (txtkashikamoku[event.Index].getRefRec() != null
                        && !CSjis.AcTrim(txtkashikamoku[event.Index].getText()).equals("")
                        && txtkashihkamoku[event.Index].getAcEditable()) {
                    //基準時間の指定
                    HKamokuArray = CRefTables.getHojokamoku(txtkashikamoku[event.Index].getRefRec().ID, date, MenuFrm.useSonotaHojo());
                    HKamokuArray = HKamokuArray.canReferByBumon(RefTables, MySumBumonCDs);

                    if (HKamokuArray != null && HKamokuArray.size() > 0) {
                        //POPUPコンボボックスのアイテムを更新
                        PopupListHKamoku = new CPopupRefSortList(this, HKamokuArray, date);
                        txtkashihkamoku[event.Index].setPopupList(PopupListHKamoku);
                    } else {
                        txtkashihkamoku[event.Index].setText("");
                        setErrMsgLabel(txtkashihkamoku[event.Index], CMessages.getMessage(9), CMessages.getMessage(11));
                    }
                }
            }
        } else if (event.Source == txtkaribumon) {
            // Gated on the kari kamoku of the same row, like hkamoku, but the list does not depend
            // on which kamoku was chosen: it is getValidInpBumonArray applied to all input bumon.
            if (isEditable) {
                if (txtkarikamoku[event.Index].getRefRec() != null
                        && !CSjis.AcTrim(txtkarikamoku[event.Index].getText()).equals("")
                        && txtkaribumon[event.Index].getAcEditable()) {
                    BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());

                    if (BumonArray != null && BumonArray.size() > 0) {
                        // The extra entries from addSonotaInpBumon are added only after the
                        // emptiness check and only for users with full authority when
                        // useSonotaBumon is on, so an empty base list still yields error 12.
                        if (InputRestrict.hasAllAuthority()) {
                            if (BumonArray != null && MenuFrm.useSonotaBumon()) {
                                BumonArray = BumonArray.addSonotaInpBumon();
                            }
                        }
                        PopupListBumon = new CPopupRefSortList(this, BumonArray, date);
                        txtkaribumon[event.Index].setPopupList(PopupListBumon);
                    } else {
                        txtkaribumon[event.Index].setText("");
                        setErrMsgLabel(txtkaribumon[event.Index], CMessages.getMessage(9), CMessages.getMessage(12));
                    }
                }
            }
        } else if (event.Source == txtkashibumon) {
            // Mirrors the kari bumon branch, gated on the kashi kamoku of the same row.
            if (isEditable) {
                if (txtkashikamoku[event.Index].getRefRec() != null
                        && !CSjis.AcTrim(txtkashikamoku[event.Index].getText()).equals("")
                        && txtkashibumon[event.Index].getAcEditable()) {
                    BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());

                    if (BumonArray != null && BumonArray.size() > 0) {
                        if (InputRestrict.hasAllAuthority()) {
                            if (BumonArray != null && MenuFrm.useSonotaBumon()) {
                                BumonArray = BumonArray.addSonotaInpBumon();
                            }
                        }
                        PopupListBumon = new CPopupRefSortList(this, BumonArray, date);
                        txtkashibumon[event.Index].setPopupList(PopupListBumon);
                    } else {
                        txtkashibumon[event.Index].setText("");
                        setErrMsgLabel(txtkashibumon[event.Index], CMessages.getMessage(9), CMessages.getMessage(12));
                    }
                }
            }
        } else if (event.Source == txtkaritorihiki || event.Source == txtkashitorihiki) {
            // The side is chosen from the source array, then the torihiki, kamoku and hkamoku
            // fields of that row are picked so the rest of the branch serves both sides.
            if (isEditable) {
                //取引先
                CAcRefText refText;
                CAcRefText refKamoku;
                CAcRefText refHKamoku;
                if (event.Source == txtkaritorihiki) {
                    refText = txtkaritorihiki[event.Index];
                    refKamoku = txtkarikamoku[event.Index];
                    refHKamoku = txtkarihkamoku[event.Index];
                } else {
                    refText = txtkashitorihiki[event.Index];
                    refKamoku = txtkashikamoku[event.Index];
                    refHKamoku = txtkashihkamoku[event.Index];
                }
                // hasTorihiki receives the RefRecs cast to CKamokuRec and CHojokamokuRec and may
                // receive nulls when nothing is chosen yet; a false result leaves the field with
                // no new popup.
                if (hasTorihiki((CKamokuRec) refKamoku.getRefRec(), (CHojokamokuRec) refHKamoku.getRefRec())) {
                    if (refText.getAcEditable()) {
                        BzTorihikiArray = CRefTables.getBZTorihikisakiWithSonota().canReferByBumon(RefTables, MySumBumonCDs);
                        // An empty list shows error 185 only under isTorihikiZanKanri; otherwise
                        // the field just gets no new popup.
                        if (BzTorihikiArray == null || BzTorihikiArray.getSize() == 0) {
                            if (isTorihikiZanKanri()) {
                                setErrMsgLabel(refText, CMessages.getMessage(185), "");
                            }
                        } else {
                            PopupListBzTorihiki = new CPopupRefSortList(this, BzTorihikiArray, date);
                            refText.setPopupList(PopupListBzTorihiki);
                        }
                    }
                }
            }
        } else if (event.Source == txttekiyo || event.Source == txtcodetekiyo) {    //擬似摘要
            // One branch serves both tekiyo columns; no error is shown when nothing matches, the
            // field is simply left without a new popup.
            if (isEditable) {
                if (TekiyoArray != null && TekiyoArray.size() > 0) {
                    //借方科目・貸方科目に合う擬似摘要で絞り込む
                    CRefRec KariKamoku = txtkarikamoku[event.Index].getRefRec();
                    CRefRec KashiKamoku = txtkashikamoku[event.Index].getRefRec();

                    CTekiyoChooser tchooser = new CTekiyoChooser(TekiyoArray);

                    // Filters by the row's kari and kashi kamoku IDs, passing null for a side with
                    // no RefRec and null for the other two arguments.
                    CRefArray tekiyoArrayExact = tchooser.getTekiyoArrayExact(
                            KariKamoku == null ? null : KariKamoku.ID, null,
                            KashiKamoku == null ? null : KashiKamoku.ID, null);

                    if (tekiyoArrayExact != null && tekiyoArrayExact.size() > 0) {
                        PopupListTekiyo = new CPopupRefSortList(this, tekiyoArrayExact, date);
                        if (event.Source == txttekiyo) {
                            txttekiyo[event.Index].setPopupList(PopupListTekiyo);
                        } else {
                            txtcodetekiyo[event.Index].setPopupList(PopupListTekiyo);
                        }
                    }
                }

                // The code field sets the flag and clears its own text; moving from it to the
                // tekiyo field puts the caret at the selection end and resets the flag, so the
                // flag lasts for one move only.
                if (event.Source == txttekiyo) {
                    txttekiyo[event.Index].setIsTekiyo(true);
                    //摘要コードからのフォーカス移動の場合、キャレットを選択範囲の末尾へ
                    if (isFromCodeTekiyo()) {
                        txttekiyo[event.Index].setCaretPosition(txttekiyo[event.Index].getSelectionEnd());
                    }
                    setFromCodeTekiyo(false);
                } else if (event.Source == txtcodetekiyo) {
                    setFromCodeTekiyo(true);
                    txtcodetekiyo[event.Index].setText("");
                }
            }
        } else if (event.Source == txtzeikbn) {
            if (isEditable) {
                // The zeikbn popup needs non-blank dendt text on the same row; if that is blank,
                // nothing happens and no error is shown.
                if (!CSjis.AcTrim(txtdendt[event.Index].getText()).equals("")) {
                    if (txtzeikbn[event.Index].getAcEditable()) {
                        if (ZeikbnArray != null && ZeikbnArray.size() > 0) {
                            PopupListZeikbn = new CPopupRefSortList(this, ZeikbnArray, date);
                            txtzeikbn[event.Index].setPopupList(PopupListZeikbn);
                        } else {
                            txtzeikbn[event.Index].setText("");
                            setErrMsgLabel(txtzeikbn[event.Index], CMessages.getMessage(9), CMessages.getMessage(13));
                        }
                    }
                }
            }
        }
        //----------------------------------------------------------------------
        //
        //コメント部の場合
        //
        //----------------------------------------------------------------------
        CDateRec dateBtmB = this.getDenpyoDateBtmB();
        // A bottom field that is not editable matches no branch here and also falls through to
        // onFocusGetSqueezeField.
        if (event.Source == txtKariKamokuBtmB && isEditable) {
            if (KamokuArrayBtmB != null && KamokuArrayBtmB.size() > 0) {
                //POPUPコンボボックスのアイテムを更新
                PopupListKamokuBtmB = new CActionPopupRefSortList(this, KamokuArrayBtmB, dateBtmB);
                txtKariKamokuBtmB.setPopupList(PopupListKamokuBtmB);
                // The integer tells dispTextareaMst which list kind is shown: 1 kamoku, 2 hkamoku,
                // 3 bumon, 4 torihiki, 5 zeikbn, 6 tekiyo.
                dispTextareaMst(KamokuArrayBtmB, 1);
                // Must be set before hiliteTextArea, which is given this field's current RefRec to
                // mark in the table just filled.
                JTableColumnObject.targetRef = (CAcRefText) event.Source;
                hiliteTextArea(JTableColumnObject.targetRef.getRefRec());
                // A saved scroll point is applied once and then cleared, so later focus events
                // leave the viewport where it is until point is set again.
                if (point != null) {
                    scrollpaneMstArea.getViewport().setViewPosition(point);
                }
                point = null;
            } else {
                txtKariKamokuBtmB.setText("");
                setErrMsgLabel(txtKariKamokuBtmB, CMessages.getMessage(9), CMessages.getMessage(10));
            }
        } else if (event.Source == txtKashiKamokuBtmB && isEditable) {
            if (KamokuArrayBtmB != null && KamokuArrayBtmB.size() > 0) {
                //POPUPコンボボックスのアイテムを更新
                PopupListKamokuBtmB = new CActionPopupRefSortList(this, KamokuArrayBtmB, dateBtmB);
                txtKashiKamokuBtmB.setPopupList(PopupListKamokuBtmB);
                dispTextareaMst(KamokuArrayBtmB, 1);
                JTableColumnObject.targetRef = (CAcRefText) event.Source;
                hiliteTextArea(JTableColumnObject.targetRef.getRefRec());
                if (point != null) {
                    scrollpaneMstArea.getViewport().setViewPosition(point);
                }
                point = null;
            } else {
                txtKashiKamokuBtmB.setText("");
                setErrMsgLabel(txtKashiKamokuBtmB, CMessages.getMessage(9), CMessages.getMessage(10));
            }
        } else if (event.Source == txtKariHkamokuBtmB && isEditable) {
            if (txtKariKamokuBtmB.getRefRec() != null
                    && !CSjis.AcTrim(txtKariKamokuBtmB.getText()).equals("")
                    && txtKariHkamokuBtmB.getAcEditable()) {
                //基準時間の指定
                HKamokuArrayBtmB = CRefTables.getHojokamoku(txtKariKamokuBtmB.getRefRec().ID, dateBtmB, MenuFrm.useSonotaHojo());
                HKamokuArrayBtmB = HKamokuArrayBtmB.canReferByBumon(RefTables, MySumBumonCDs);

                if (HKamokuArrayBtmB != null && HKamokuArrayBtmB.size() > 0) {
                    //POPUPコンボボックスのアイテムを更新
                    PopupListHKamokuBtmB = new CActionPopupRefSortList(this, HKamokuArrayBtmB, dateBtmB);
                    txtKariHkamokuBtmB.setPopupList(PopupListHKamokuBtmB);
                    dispTextareaMst(HKamokuArrayBtmB, 2);
                    JTableColumnObject.targetRef = (CAcRefText) event.Source;
                    hiliteTextArea(JTableColumnObject.targetRef.getRefRec());
                    if (point != null) {
                        scrollpaneMstArea.getViewport().setViewPosition(point);
                    }
                    point = null;

                } else {
                    txtKariHkamokuBtmB.setText("");
                    setErrMsgLabel(txtKariHkamokuBtmB, CMessages.getMessage(9), CMessages.getMessage(11));
                }
            }
        } else if (event.Source == txtKashiHkamokuBtmB && isEditable) {
            if (txtKashiKamokuBtmB.getRefRec() != null
                    && !CSjis.AcTrim(txtKashiKamokuBtmB.getText()).equals("")
                    && txtKashiHkamokuBtmB.getAcEditable()) {
                //基準時間の指定
                HKamokuArrayBtmB = CRefTables.getHojokamoku(txtKashiKamokuBtmB.getRefRec().ID, dateBtmB, MenuFrm.useSonotaHojo());
                HKamokuArrayBtmB = HKamokuArrayBtmB.canReferByBumon(RefTables, MySumBumonCDs);

                if (HKamokuArrayBtmB != null && HKamokuArrayBtmB.size() > 0) {
                    //POPUPコンボボックスのアイテムを更新
                    PopupListHKamokuBtmB = new CActionPopupRefSortList(this, HKamokuArrayBtmB, dateBtmB);
                    txtKashiHkamokuBtmB.setPopupList(PopupListHKamokuBtmB);
                    dispTextareaMst(HKamokuArrayBtmB, 2);
                    JTableColumnObject.targetRef = (CAcRefText) event.Source;
                    hiliteTextArea(JTableColumnObject.targetRef.getRefRec());
                    if (point != null) {
                        scrollpaneMstArea.getViewport().setViewPosition(point);
                    }
                    point = null;
                } else {
                    txtKashiHkamokuBtmB.setText("");
                    setErrMsgLabel(txtKashiHkamokuBtmB, CMessages.getMessage(9), CMessages.getMessage(11));
                }
            }
        } else if (event.Source == txtKariBumonBtmB && isEditable) {
            if (txtKariKamokuBtmB.getRefRec() != null
                    && !CSjis.AcTrim(txtKariKamokuBtmB.getText()).equals("")
                    && txtKariBumonBtmB.getAcEditable()) {
                // Gated on the bottom kari kamoku but built from all input bumon; the sonota
                // entries are added only after the emptiness check.
                BumonArrayBtmB = getValidInpBumonArray(CRefTables.getInpBumon());

                if (BumonArrayBtmB != null && BumonArrayBtmB.size() > 0) {
                    if (InputRestrict.hasAllAuthority()) {
                        if (BumonArrayBtmB != null && MenuFrm.useSonotaBumon()) {
                            BumonArrayBtmB = BumonArrayBtmB.addSonotaInpBumon();
                        }
                    }

                    //POPUPコンボボックスのアイテムを更新
                    PopupListBumonBtmB = new CActionPopupRefSortList(this, BumonArrayBtmB, dateBtmB);
                    txtKariBumonBtmB.setPopupList(PopupListBumonBtmB);
                    dispTextareaMst(BumonArrayBtmB, 3);
                    JTableColumnObject.targetRef = (CAcRefText) event.Source;
                    hiliteTextArea(JTableColumnObject.targetRef.getRefRec());
                    if (point != null) {
                        scrollpaneMstArea.getViewport().setViewPosition(point);
                    }
                    point = null;
                } else {
                    txtKariBumonBtmB.setText("");
                    setErrMsgLabel(txtKariBumonBtmB, CMessages.getMessage(9), CMessages.getMessage(12));
                }
            }
        } else if (event.Source == txtKashiBumonBtmB && isEditable) {
            if (txtKashiKamokuBtmB.getRefRec() != null
                    && !CSjis.AcTrim(txtKashiKamokuBtmB.getText()).equals("")
                    && txtKashiBumonBtmB.getAcEditable()) {
                // Mirrors the kari bumon branch, gated on the bottom kashi kamoku.
                BumonArrayBtmB = getValidInpBumonArray(CRefTables.getInpBumon());
                if (BumonArrayBtmB != null && BumonArrayBtmB.size() > 0) {
                    if (InputRestrict.hasAllAuthority()) {
                        if (BumonArrayBtmB != null && MenuFrm.useSonotaBumon()) {
                            BumonArrayBtmB = BumonArrayBtmB.addSonotaInpBumon();
                        }
                    }

                    //POPUPコンボボックスのアイテムを更新
                    PopupListBumonBtmB = new CActionPopupRefSortList(this, BumonArrayBtmB, dateBtmB);
                    txtKashiBumonBtmB.setPopupList(PopupListBumonBtmB);
                    dispTextareaMst(BumonArrayBtmB, 3);
                    JTableColumnObject.targetRef = (CAcRefText) event.Source;
                    hiliteTextArea(JTableColumnObject.targetRef.getRefRec());
                    if (point != null) {
                        scrollpaneMstArea.getViewport().setViewPosition(point);
                    }
                    point = null;
                } else {
                    txtKashiBumonBtmB.setText("");
                    setErrMsgLabel(txtKashiBumonBtmB, CMessages.getMessage(9), CMessages.getMessage(12));
                }
            }
        } else if ((event.Source == txtKariTorihikiBtmB || event.Source == txtKashiTorihikiBtmB) && isEditable) {
            //取引先
            CAcRefText refTorihiki;
            CAcRefText refKamoku;
            CAcRefText refHKamoku;
            if (event.Source == txtKariTorihikiBtmB) {
                refTorihiki = txtKariTorihikiBtmB;
                refKamoku = txtKariKamokuBtmB;
                refHKamoku = txtKariHkamokuBtmB;
            } else {
                refTorihiki = txtKashiTorihikiBtmB;
                refKamoku = txtKashiKamokuBtmB;
                refHKamoku = txtKashiHkamokuBtmB;
            }
            // When hasTorihiki is false or the list is empty, the master table stays empty from
            // the earlier clear and targetRef keeps its old field.
            if (hasTorihiki((CKamokuRec) refKamoku.getRefRec(), (CHojokamokuRec) refHKamoku.getRefRec())) {
                if (refTorihiki.getAcEditable()) {
                    BzTorihikiArrayBtmB = CRefTables.getBZTorihikisakiWithSonota().canReferByBumon(RefTables, MySumBumonCDs);
                    if (BzTorihikiArrayBtmB == null || BzTorihikiArrayBtmB.getSize() == 0) {
                        if (isTorihikiZanKanri()) {
                            setErrMsgLabel(refTorihiki, CMessages.getMessage(185), "");
                        }
                    } else {
                        PopupListBzTorihikiBtmB = new CActionPopupRefSortList(this, BzTorihikiArrayBtmB, dateBtmB);
                        refTorihiki.setPopupList(PopupListBzTorihikiBtmB);

                        dispTextareaMst(BzTorihikiArrayBtmB, 4);
                        JTableColumnObject.targetRef = (CAcRefText) event.Source;
                        hiliteTextArea(JTableColumnObject.targetRef.getRefRec());
                        if (point != null) {
                            scrollpaneMstArea.getViewport().setViewPosition(point);
                        }
                        point = null;
                    }
                }
            }
        } else if (event.Source == txtZeikbnBtmB && isEditable) {
            // Like the grid rule, the bottom zeikbn popup requires non-blank txtDendtBtmB text.
            if (!CSjis.AcTrim(txtDendtBtmB.getText()).equals("")) {
                if (txtZeikbnBtmB.getAcEditable()) {

                    if (ZeikbnArrayBtmB != null && ZeikbnArrayBtmB.size() > 0) {
                        //POPUPコンボボックスのアイテムを更新
                        PopupListZeikbnBtmB = new CActionPopupRefSortList(this, ZeikbnArrayBtmB, dateBtmB);
                        txtZeikbnBtmB.setPopupList(PopupListZeikbnBtmB);
                        dispTextareaMst(ZeikbnArrayBtmB, 5);
                        JTableColumnObject.targetRef = (CAcRefText) event.Source;
                        hiliteTextArea(JTableColumnObject.targetRef.getRefRec());
                        if (point != null) {
                            scrollpaneMstArea.getViewport().setViewPosition(point);
                        }
                        point = null;
                    } else {
                        txtZeikbnBtmB.setText("");
                        setErrMsgLabel(txtZeikbnBtmB, CMessages.getMessage(9), CMessages.getMessage(13));
                    }
                }
            }
        } else if (event.Source == txtTekiyoBtmB2 && isEditable) {
            // Cleared before any filtering, so the field is empty even when no tekiyo matches and
            // no popup or table is built.
            txtTekiyoBtmB2.setText("");

            if (TekiyoArrayBtmB != null && TekiyoArrayBtmB.size() > 0) {
                CTekiyoChooser tchooser = new CTekiyoChooser(TekiyoArrayBtmB);
                //借方科目・貸方科目に合う擬似摘要で絞り込む
                CRefRec cr;
                // cr is reused by both conditional expressions, which are evaluated in argument
                // order, kari before kashi.
                CRefArray tekiyoArrayExact = tchooser.getTekiyoArrayExact(
                        ((cr = txtKariKamokuBtmB.getRefRec()) == null ? null : cr.ID), null,
                        ((cr = txtKashiKamokuBtmB.getRefRec()) == null ? null : cr.ID), null);

                if (tekiyoArrayExact != null && tekiyoArrayExact.size() > 0) {
                    //POPUPコンボボックスのアイテムを更新
                    PopupListTekiyoBtmB = new CActionPopupRefSortList(this, tekiyoArrayExact, dateBtmB);
                    txtTekiyoBtmB2.setPopupList(PopupListTekiyoBtmB);

                    dispTextareaMst(tekiyoArrayExact, 6);
                    JTableColumnObject.targetRef = (CAcRefText) event.Source;
                    hiliteTextArea(JTableColumnObject.targetRef.getRefRec());
                    if (point != null) {
                        scrollpaneMstArea.getViewport().setViewPosition(point);
                    }
                    point = null;
                }
            }
        } else if (event.Source == txtTekiyoBtmB && isEditable) {	//擬似摘要
            // No popup here: the text is backed up, the caret and a zero-length selection are
            // placed at the end of the text so typing appends, and the code field is cleared.
            txtTekiyoBtmB_BackUp();
            //キャレットを摘要の最後に移動させるように
            int endIndex = txtTekiyoBtmB.getText().length();
            txtTekiyoBtmB.setCaretPosition(endIndex);
            txtTekiyoBtmB.setSelectionStart(endIndex);
            txtTekiyoBtmB.setSelectionEnd(endIndex);
            txtTekiyoBtmB2.setText("");
        } //---------------------------------------------------------------------
        //
        //結合部の処理に移行
        //
        //---------------------------------------------------------------------
        else {
            // Reached by grid sources, by bottom fields not handled above or not editable, and by
            // any other component that passed the gates.
            onFocusGetSqueezeField(event);
        }

        //ボタンコントロール      
        btnControl();
    }
}
