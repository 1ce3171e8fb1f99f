package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CPopupRefSortList;
import AcData.CAcNendoInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CTekiyoChooser;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import javax.swing.JComponent;

public class CDenpyoFrm extends CSyreLiaFrm2
{
    protected CDenpyoRec    Denpyo;
    CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

    // マスタデータ設定コンポーネント
    CAcRefText txtDendt = new CAcRefText();
    // 借方
    CAcRefText[] txtkarikamoku  = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkaricodetekiyo = new CAcRefText[MaxMeisai]; //入力用
    CAcTekiyoText[] txtkaritekiyo = new CAcTekiyoText[MaxMeisai];
    CAcRefText[] txtkaribumon   = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkarizeikbn  = new CAcRefText[MaxMeisai];
    /**
     * When isTorihikiZanKanri() is false, the runtime array type is CAcTekiyoText[]. Storing a
     * plain CAcRefText into it then throws ArrayStoreException, so elements must match whichever
     * type was chosen here.
     */
    CAcRefText[] txtkaritorihiki= isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText [MaxMeisai];
        // 貸方
    CAcRefText[] txtkashikamoku  = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashicodetekiyo = new CAcRefText[MaxMeisai]; //入力用
    CAcTekiyoText[] txtkashitekiyo = new CAcTekiyoText[MaxMeisai];
    CAcRefText[] txtkashibumon   = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashizeikbn  = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashitorihiki= isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText [MaxMeisai];

    CRefArray           KamokuArray;
    CPopupRefSortList   KamokuPopupList;
    CPopupRefSortList   HkamokuPopupList;
    CRefArray           TekiyoArray;
    CPopupRefSortList   TekiyoPopupList;
    CPopupRefSortList   BumonPopupList;
    CRefArray           ZeikbnArray;
    CPopupRefSortList   ZeikbnPopupList;
    CPopupRefSortList   BzTorihikiPopupList;
    CPopupRefSortList   GatsudoPopupList;
    
    CAcRefText[] txtkarisegment1  = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkarisegment2 = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashisegment1  = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashisegment2 = new CAcRefText[MaxMeisai];
    CRefArray           Segment1Array;
    CPopupRefSortList   Segment1PopupList;
    CRefArray           Segment2Array;
    CPopupRefSortList   Segment2PopupList;

    protected void onFocusGetShori(SyreLiaEvent e) {
        super.onFocusGetShori(e);
        JComponent Compo = getCurrentCompo();
        CAcRefText RefTxt = null;
        boolean Editable = true;

        //フォーカスゲットできるのはAcRefTextのみ
        if(e.Source instanceof CAcRefText) {
            if(((CAcText)Compo).getAcEditable())
                RefTxt = (CAcRefText)Compo;
            else
                Editable = false;
        }
        else if(e.Source instanceof CAcRefText[]) {
            if(((CAcText)Compo).getAcEditable())
                RefTxt = (CAcRefText)Compo;
            else
                Editable = false;
        }
        CDateRec DenDate = getDateRecFromtxtDendt();
        // 情報を求める対象日付が、年度情報の期間に含まれないなら、処理終了
        int RV = DenDate.checkDate();
        // DenDate is cleared whenever checkDate or checkDenDate returns nonzero. Every popup
        // builder below then receives null instead of an out-of-range date.
        if(RV == 0)        // 伝票日付文字列がnull or データ未入力でないかチェック
            RV = NendoInfo.checkDenDate(DenDate);
        if(RV != 0)        // 対象日付が年度期間内にない場合はポップアップリストを生成しない為
        {
            DenDate = null;
        }
        // In kessan mode the date field offers the gatsudo list.
        if(Denpyo.isKessan)
            txtDendt.setPopupList(GatsudoPopupList);

        // e.Source is the whole column array, so these are identity checks on the array and
        // e.Index picks the row. A row component never matches here. Every branch below relies on
        // this same pattern.
        if((e.Source == txtkarikamoku) | (e.Source == txtkashikamoku))        // ポップアップリストをセット
        {
            if(Editable) {
                // With no kamoku master loaded, an error is shown and the field keeps whatever
                // popup list it already had.
                if(KamokuArray == null || KamokuArray.getSize() == 0){
                    setErrMsgLabel(RefTxt, CMessages.getMessage(9), CMessages.getMessage(10));       // 勘定科目マスタが登録されていません
                }
                else{
                    // The list is rebuilt on every focus so that it reflects the current DenDate.
                    KamokuPopupList = new CPopupRefSortList(this, KamokuArray, DenDate);
                    RefTxt.setPopupList(KamokuPopupList);
                }
            }
        }
        else if(((e.Source == txtkarihkamoku) | (e.Source == txtkashihkamoku))) {
            if(Editable) {
                if(e.Source == txtkarihkamoku) {
                    CAcRefText kamokuText = txtkarikamoku[e.Index];
                    HkamokuPopupList = getHkamokuArray(txtkarikamoku[e.Index], (CKamokuRec)kamokuText.getRefRec(), DenDate);
                }
                else {
                    CAcRefText kamokuText = txtkashikamoku[e.Index];
                    HkamokuPopupList = getHkamokuArray(txtkashikamoku[e.Index], (CKamokuRec)kamokuText.getRefRec(), DenDate);
                }

                RefTxt.setPopupList(HkamokuPopupList);
            }
        }
        else if((e.Source == txtkaritekiyo) | (e.Source == txtkashitekiyo) | (e.Source == txtkaricodetekiyo) | (e.Source == txtkashicodetekiyo)) {
            if(Editable) {
                CRefArray Tekiyo = null;

                CRefRec KariKamoku = txtkarikamoku[e.Index].getRefRec();
                CRefRec KariHKamoku = txtkarihkamoku[e.Index].getRefRec();
                CRefRec KashiKamoku = txtkashikamoku[e.Index].getRefRec();
                CRefRec KashiHKamoku = txtkashihkamoku[e.Index].getRefRec();

                // The debit tekiyo list is filtered by the debit kamoku and hojokamoku only. The
                // credit list below is filtered by both sides.
                if((e.Source == txtkaritekiyo) | (e.Source == txtkaricodetekiyo)) {
                    Tekiyo = new CTekiyoChooser(TekiyoArray).getTekiyoArrayExact(KariKamoku == null ? null : KariKamoku.ID, KariHKamoku == null ? null : KariHKamoku.ID, null, null);
                }
                else if((e.Source == txtkashitekiyo) | (e.Source == txtkashicodetekiyo)) {
                    Tekiyo = new CTekiyoChooser(TekiyoArray).getTekiyoArrayExact(KariKamoku == null ? null : KariKamoku.ID, KariHKamoku == null ? null : KariHKamoku.ID,
                                                                             KashiKamoku == null ? null : KashiKamoku.ID, KashiHKamoku == null ? null : KashiHKamoku.ID);
                }

                // An empty result leaves the previous popup list in place.
                if(Tekiyo != null && Tekiyo.size() > 0) {
                    TekiyoPopupList = new CPopupRefSortList(this, Tekiyo, DenDate);
                    RefTxt.setPopupList(TekiyoPopupList);
                }

                // The caret check must read the flag before setFromCodeTekiyo(false) clears it.
                // The flag is set only when a code tekiyo field gains focus, and that field's text
                // is emptied at the same time.
                if(e.Source == txtkaritekiyo) {
                    txtkaritekiyo[e.Index].setIsTekiyo(true);
                    if(isFromCodeTekiyo())
                        txtkaritekiyo[e.Index].setCaretPosition(txtkaritekiyo[e.Index].getSelectionEnd());
                    setFromCodeTekiyo(false);
                }
                if(e.Source == txtkashitekiyo) {
                    txtkashitekiyo[e.Index].setIsTekiyo(true);
                    if(isFromCodeTekiyo())
                        txtkashitekiyo[e.Index].setCaretPosition(txtkashitekiyo[e.Index].getSelectionEnd());
                    setFromCodeTekiyo(false);
                }
                if(e.Source == txtkaricodetekiyo) {
                    setFromCodeTekiyo(true);
                    txtkaricodetekiyo[e.Index].setText("");
                }
                else if(e.Source == txtkashicodetekiyo) {
                    setFromCodeTekiyo(true);
                    txtkashicodetekiyo[e.Index].setText("");
                }
            }
        }
        else if((e.Source == txtkaribumon) | (e.Source == txtkashibumon)) {
            if(Editable) {
                setInpBumonRefArray();
                CAcRefText KamokuRef = e.Source == txtkaribumon ? txtkarikamoku[e.Index] : txtkashikamoku[e.Index];
                BumonPopupList = getBumonArray(e.Source == txtkaribumon ? txtkaribumon[e.Index] : txtkashibumon[e.Index], (CKamokuRec)KamokuRef.getRefRec(), DenDate);
                RefTxt.setPopupList(BumonPopupList);
            }
        }
        else if((e.Source == txtkaritorihiki) | (e.Source == txtkashitorihiki)) {
            if(Editable) {
                CAcRefText KamokuRef = e.Source == txtkaritorihiki ? txtkarikamoku[e.Index] : txtkashikamoku[e.Index];
                CAcRefText TorihikiRef = e.Source == txtkaritorihiki ? txtkaritorihiki[e.Index] : txtkashitorihiki[e.Index];
                CAcRefText HKamokuRef = e.Source == txtkaritorihiki ? txtkarihkamoku[e.Index] : txtkashihkamoku[e.Index];
                BzTorihikiPopupList = getBzTorihikiArray(TorihikiRef, (CKamokuRec)KamokuRef.getRefRec(), (CHojokamokuRec)HKamokuRef.getRefRec(), DenDate);
                RefTxt.setPopupList(BzTorihikiPopupList);
            }
        }
        else if((e.Source == txtkarizeikbn) | (e.Source == txtkashizeikbn)) {
            if(Editable) {
                if(ZeikbnArray == null || ZeikbnArray.getSize() == 0) {
                    // Screen row e.Index maps to Meisai element e.Index + TopIndex[Bodysu]. For
                    // example, row 2 with a top index of 10 reads detail line 12. The message is
                    // shown only when that line already has a kamoku.
                    CKamokuRec Kamoku    = e.Source == txtkarizeikbn ? ((CDenpyoLine)Denpyo.Meisai.elementAt(e.Index + TopIndex[Bodysu])).Karikata.Kamoku :
                                                                         ((CDenpyoLine)Denpyo.Meisai.elementAt(e.Index + TopIndex[Bodysu])).Kashikata.Kamoku;
                    if(Kamoku != null)
                        setErrMsgLabel(RefTxt, CMessages.getMessage(9), CMessages.getMessage(13));
                }
                else {
                    ZeikbnPopupList = new CPopupRefSortList(this, ZeikbnArray, DenDate);
                    RefTxt.setPopupList(ZeikbnPopupList);
                }
            }
        }
        else if((e.Source == txtkarisegment1) | (e.Source == txtkashisegment1)) {
            if(Editable){
                // For construction-industry logins, the segment list is narrowed by the
                // torihikisaki chosen on the same row and side. Otherwise the full segment array
                // is offered. Either way, an empty list sets no popup.
                boolean Kensetsu = CLoginInfo.getLoginInfo().getCanUseKensetsugyo();
                if(Kensetsu == true){
                    // The torihiki field is cast to CBzTorihikisakiRec here, so this path assumes
                    // torihiki holds that record type.
                    CAcRefText TorihikiRef = e.Source == txtkarisegment1 ? txtkaritorihiki[e.Index] : txtkashitorihiki[e.Index];
                    CRefArray Segment1 = getSegmentArray(Segment1Array, (CBzTorihikisakiRec)TorihikiRef.getRefRec(), DenDate);
                    if(Segment1 != null && Segment1.getSize() != 0){
                        Segment1PopupList = new CPopupRefSortList(this, Segment1, DenDate);
                        RefTxt.setPopupList(Segment1PopupList);
                    }
                }
                else{
                    if(Segment1Array != null && Segment1Array.getSize() != 0){
                        Segment1PopupList = new CPopupRefSortList(this, Segment1Array, DenDate);
                        RefTxt.setPopupList(Segment1PopupList);
                    }
                }
            }
        }
        else if((e.Source == txtkarisegment2) | (e.Source == txtkashisegment2)) {
            if(Editable){
                boolean Kensetsu = CLoginInfo.getLoginInfo().getCanUseKensetsugyo();
                if(Kensetsu == true){
                    CAcRefText TorihikiRef = e.Source == txtkarisegment2 ? txtkaritorihiki[e.Index] : txtkashitorihiki[e.Index];
                    CRefArray Segment2 = getSegmentArray(Segment2Array, (CBzTorihikisakiRec)TorihikiRef.getRefRec(), DenDate);
                    if(Segment2 != null && Segment2.getSize() != 0){
                        Segment2PopupList = new CPopupRefSortList(this, Segment2, DenDate);
                        RefTxt.setPopupList(Segment2PopupList);
                    }
                }
                else{
                    if(Segment2Array != null && Segment2Array.getSize() != 0){
                        Segment2PopupList = new CPopupRefSortList(this, Segment2Array, DenDate);
                        RefTxt.setPopupList(Segment2PopupList);
                    }
                }
            }
        }
        btnControl();        // ボタンコントロール
        // Function-key settings are not refreshed while Shift is held.
        if(IsShiftPressed == false)
            setFuncProperties();        // F1-F8ファンクションキー・ボタンファンクションの有効・無効設定
    }
    /**
     * Leaving a code tekiyo field switches the row back to the normal tekiyo field. The flag is
     * true for debit and false for credit. The row used is CurrentIndex, not e.Index. Focus is
     * then requested for the current component.
     */
    protected void onFocusLostShori(SyreLiaEvent e) {
        super.onFocusLostShori(e);

        if(e.Source == txtkaricodetekiyo) {
            switchNormalTekiyo(txtkaritekiyo[CurrentIndex], txtkaricodetekiyo[CurrentIndex], true);
            getCurrentCompo().requestFocus();
        }
        else if(e.Source == txtkashicodetekiyo) {
            switchNormalTekiyo(txtkashitekiyo[CurrentIndex], txtkashicodetekiyo[CurrentIndex], false);
            getCurrentCompo().requestFocus();
        }
    }
    /**
     * 明細部の最後でリターンキー、テンキーのENTERキーが押されたときの処理
     *
     * 必要に応じて呼び出し元ガイド処理をオーバライドする
     * @param Row カーソル位置
     * @param Frm フレームインデックス
     */
    protected boolean onBodyEndShori(int Row, int Frm)
    {
        // 伝票の明細行数（空白行も含む）を渡す
        return super.onBodyEndShori(Row, Frm, 0, Denpyo.Meisai.size());
    }
    /**
     * Changes to the date field are ignored while ExecMode is 1. All other changes go to the
     * superclass.
     */
    protected void onChangedShori(SyreLiaEvent e) {
        if(e.Source == txtDendt && ExecMode == 1) {
            return;
        }
        super.onChangedShori(e);
    }
}
