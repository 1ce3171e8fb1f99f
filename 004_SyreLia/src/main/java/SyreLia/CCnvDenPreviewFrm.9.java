/*
 * Shows a set of voucher records one at a time in a debit/credit line grid, and lets the user move
 * through them, edit them, restore them and confirm them. Denpyos holds the working records, and
 * Denpyo/denpyoIndex select the one on screen. OriginalDenpyos is the source that F7 clones back
 * into Denpyos. The function-key handlers take focus, field and row state (CurrentField,
 * CurrentIndex, TopIndex[Bodysu]) from CSyreLiaFrm2 and act on the current field. F8 confirms: it
 * strips blank lines from every record and exposes Denpyos through retDenpyos before disposing the
 * frame. F12 disposes without setting retDenpyos.
 */
package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CCnvDenpyoRec;
import AcData.CDenpyoLine;

import AcMst.CUnCompleteDlg;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;

import CmEntry.CMojiSizeControl;
import java.awt.Font;
import java.awt.event.ActionEvent;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JTextArea;

/**
 * Overrides CSyreLiaFrm2's function-key handlers and hooks so they work on a multi-record preview
 * instead of a single voucher.
 */
public class CCnvDenPreviewFrm extends CSyreLiaFrm2
{
    // プレビュー確定時の返すデータ
    public CCnvDenpyoRec []   retDenpyos = null;
    // 表示しているデータ
    private CCnvDenpyoRec []   Denpyos;
    // 変更保存用のデータ
    private CCnvDenpyoRec []   OriginalDenpyos;
    /**
     * Always indexes Denpyos for Denpyo; deleteAllBlankMeisai moves it temporarily and then puts
     * it back.
     */
    private int denpyoIndex = 0;         // 伝票インデックス
    /**
     * Handlers such as F4 read Denpyo.isKessan without a null check, so it must be set before they
     * run; getMaxDataIndex is the only member here that tolerates null.
     */
    private CCnvDenpyoRec Denpyo;       // 現在見ている伝票
  
    // 終了時メッセージ
    private String [] ResultMessages;
    /**
     * Passed to showDlg by F6 together with ResultMessages[0..2], so ResultMessages needs at least
     * three entries before F6 is pressed.
     */
    private int MessageType = 0;

    // 最大明細数(APで変更可)
    private int   MaxMeisai = 7;

  //------------------------------------
  // Compos
  //----------------------------------------
    CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

  // Frame Compos
    CAcRefText      txtDendt = new CAcRefText();
    /**
     * Takes focus in F5 whenever txtDendt is not both editable and enabled.
     */
    CAcButton       btnHyoji = new CAcButton();  // フォーカスセット用仮ボタン

  // Body Compos
  // 借方行
    // 勘定科目
    CAcRefText      []txtkarikamoku = new CAcRefText [MaxMeisai];
    // 補助科目
    CAcRefText      []txtkarihkamoku = new CAcRefText [MaxMeisai];
    // 摘要
    CAcTekiyoText      []txtkaritekiyo = new CAcTekiyoText [MaxMeisai];
    // 金額
    CAcKingakuText   []txtkarikn = new CAcKingakuText [MaxMeisai];
    // 税金額
    CAcKingakuText   []txtkarizeikn = new CAcKingakuText [MaxMeisai];
    // 部門
    CAcRefText      []txtkaribumon = new CAcRefText [MaxMeisai];
    // 税区分
    CAcRefText      []txtkarizeikbn = new CAcRefText [MaxMeisai];
    // 取引先区分 isTorihikiZanKanri() == true の場合は CAcRefText
    //            isTorihikiZanKanri() == false の場合は CAcTekiyoText
    CAcRefText[]         txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText [MaxMeisai];
    // ダミー領域１
    CAcRefText      []txtkaridummy1 = new CAcRefText [MaxMeisai];

  // 貸方行
    // ダミー領域１
    CAcRefText      []txtkashidummy1 = new CAcRefText [MaxMeisai];
    // 勘定科目
    CAcRefText      []txtkashikamoku = new CAcRefText [MaxMeisai];
    // 補助科目
    CAcRefText      []txtkashihkamoku = new CAcRefText [MaxMeisai];
    // 摘要
    CAcTekiyoText      []txtkashitekiyo = new CAcTekiyoText [MaxMeisai];
    // 金額
    CAcKingakuText   []txtkashikn = new CAcKingakuText [MaxMeisai];
    // 税金額
    CAcKingakuText   []txtkashizeikn = new CAcKingakuText [MaxMeisai];
    // 部門
    CAcRefText      []txtkashibumon = new CAcRefText [MaxMeisai];
    // 税区分
    CAcRefText      []txtkashizeikbn = new CAcRefText [MaxMeisai];
    // 取引先区分 isTorihikiZanKanri() == true の場合は CAcRefText
    //            isTorihikiZanKanri() == false の場合は CAcTekiyoText
    CAcRefText[]         txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText [MaxMeisai];

  //フセンボタン
    CAcButton []btnfusen = new CAcButton[MaxMeisai];

    /**
     * Returned by getScrollBarForAp for every index.
     */
    JScrollBar bodyScrollBar = new JScrollBar ();

    // ポップアップオブジェクト
  
    CPopupRefSortList KamokuPopupList;
    /**
     * F4 opens a column's popup only when that column's list here is non-null.
     */
    CPopupRefSortList HkamokuPopupList;
    CPopupRefSortList TekiyoPopupList;
    CPopupRefSortList BumonPopupList;
    CPopupRefSortList ZeikbnPopupList;
    CPopupRefSortList BzTorihikiPopupList;

    /**
     * getGatsudoRefRec reads this without a null check, so it must be loaded before that method is
     * called.
     */
    CRefArray GatsudoArrayAll = null;
    /**
     * F4 only checks this for non-null before popping up txtDendt itself.
     */
    CPopupRefSortList GatsudoPopupList;

  
    /**
     * Chooses the branch in getNextCompoAndDsipcontens: true follows the passed array, false
     * always returns a kamoku field.
     */
    private boolean DirectionNormal = true;
    
    /**
     * Shift+F4 goes straight to the base handler. Otherwise the line selection is cleared and the
     * base handler runs first, so CurrentField/CurrentIndex reflect its result before a popup is
     * chosen.
     */
    @Override
    protected void btnF4_actionPerformed (ActionEvent e)
    {
        if(e !=null && IsShiftPressed){
            super.btnF4_actionPerformed(e);
            return;
        }
        else{
            clearSelectedLine();
            super.btnF4_actionPerformed(e);
            // The date field gets a popup only for vouchers whose isKessan is set.
            if(Denpyo.isKessan && (CurrentField == txtDendt)){
                getCurrentCompo().requestFocus();
                if(GatsudoPopupList!=null){
                    ((CAcRefText)CurrentField).popup();
                }
            }
            // The arrays are compared by reference to find which column has focus, and
            // CurrentIndex picks the row; the non-short-circuit | gives the same result as ||
            // here.
            if(CurrentField == txtkarikamoku | CurrentField == txtkashikamoku){
                // Kamoku columns show the tree instead of the list popup, and only when the row's
                // field is editable.
                if(((CAcText[])CurrentField)[CurrentIndex].getAcEditable()){
                    KamokuPopupList.close();
                    ShowTree();
                }
            }
            else if(CurrentField == txtkarihkamoku | CurrentField == txtkashihkamoku){
                getCurrentCompo().requestFocus();
                if(HkamokuPopupList!=null){
                    ((CAcRefText[])CurrentField)[CurrentIndex].popup();
                }
            }
            else if(CurrentField == txtkaritekiyo | CurrentField == txtkashitekiyo){
                // The cast to CAcRefText[] succeeds because CAcTekiyoText is assignable to
                // CAcRefText, as the torihiki array initializers already rely on.
                getCurrentCompo().requestFocus();
                if(TekiyoPopupList!=null){
                    ((CAcRefText[])CurrentField)[CurrentIndex].popup();
                }
            }
            else if(CurrentField == txtkaribumon | CurrentField == txtkashibumon){
                getCurrentCompo().requestFocus();
                if(BumonPopupList!=null){
                    ((CAcRefText[])CurrentField)[CurrentIndex].popup();
                }
            }
            else if(CurrentField == txtkaritorihiki | CurrentField == txtkashitorihiki){
                getCurrentCompo().requestFocus();
                if(BzTorihikiPopupList!=null){
                    ((CAcRefText[])CurrentField)[CurrentIndex].popup();
                }
            }
            else if(CurrentField == txtkarizeikbn | CurrentField == txtkashizeikbn){
                getCurrentCompo().requestFocus();
                if(ZeikbnPopupList!=null){
                    ((CAcRefText[])CurrentField)[CurrentIndex].popup();
                }
            }
        }
    }

    /**
     * Focus is first parked so that a focused component always exists: the first debit kamoku if
     * nothing had focus, otherwise the header. getTobisaki then chooses the final target; any
     * other code leaves focus where it was parked.
     */
    protected void btnF5_actionPerformed (ActionEvent e)
    {
        clearSelectedLine();
        // フォーカスが与えられてない場合はフォーカスセットしておく
        if (CurrentIndex < 0) {
            txtkarikamoku[0].requestFocus();
        }
        else {
            if (txtDendt.getAcEditable () && txtDendt.isEnabled ())
                txtDendt.requestFocus();
            else {
                btnHyoji.requestFocus ();
            }
        }

        // フォーカスを飛び先に移す
        switch (getTobisaki()) {
            case 'R':
                // Scrolls the body back to row 0 so that row 0 of the credit kamoku column is the
                // first data line.
                dispContents(0);
                txtkashikamoku[0].requestFocus();
                break;

            case 'M':
                txtkarikamoku[0].requestFocus();
                break;

            case 'H':
                if (txtDendt.getAcEditable () && txtDendt.isEnabled ())
                    txtDendt.requestFocus ();
                else
                    btnHyoji.requestFocus ();
                break;
            default:
                break;
        }
    }
    /**
     * The dialog receives a clone() of resizer, or null when no resizer exists.
     */
    protected void btnF6_actionPerformed (ActionEvent e)
    {
        new CUnCompleteDlg(this,ResultMessages[0],ResultMessages[1],ResultMessages[2],false, 
            (resizer==null?null:(CResizer)resizer.clone()) ).showDlg(0, MessageType);
        getCurrentCompo().requestFocus();
    }

    /**
     * When assureModify returns true (immediately if there are no changes), every record is
     * rebuilt from OriginalDenpyos. The view, scroll position, modified flag, up/down buttons and
     * focus are then reset, and finalCheck runs last.
     */
    protected void btnF7_actionPerformed (ActionEvent e)  // 元のデータに戻す
    {
        clearSelectedLine();
        if (assureModify())
        {
            // A fresh array filled with clone()d elements, so Denpyos never shares its array with
            // OriginalDenpyos.
            Denpyos = new CCnvDenpyoRec[OriginalDenpyos.length];
            for(int i=0;i<OriginalDenpyos.length;i++){
                Denpyos[i] = (CCnvDenpyoRec)OriginalDenpyos[i].clone();
            }
            denpyoIndex = 0;
            Denpyo = (CCnvDenpyoRec)Denpyos[denpyoIndex];
            setModified(false);
            // The scroll top must be zero before dispContents(0), or the display would start at
            // the old offset.
            TopIndex[Bodysu] = 0;
            dispContents(0);
            setEnabledUpDown();
            getFirstCompo().requestFocus();
            finalCheck();
        }
        else
            getFirstCompo().requestFocus();
    }

    /**
     * Runs in this order: clear selection, restore focus, return if F8 is disabled, Shift passes
     * to the base handler, all records must pass allFinalCheck, message 51 must return 1. Only
     * then are blank lines removed, retDenpyos set and the frame disposed.
     */
    @Override
    protected void btnF8_actionPerformed (ActionEvent e)  // 確 定
    {
        clearSelectedLine();
        putBackfocus();
        if(!btnF8.isEnabled()){
            return;
        }
        else if(e!=null && IsShiftPressed){
            super.btnF8_actionPerformed(e);
            return;
        }

        if( !allFinalCheck()){
            return;
        }

        if (CMsgBox.show(CCnvDenPreviewFrm.this, 51, "", 48) != 1){
            getCurrentCompo().requestFocus();
            return;
        }
        else{
            // Blank lines are removed before publishing; retDenpyos then refers to the same array
            // as Denpyos.
            deleteAllBlankMeisai();
            retDenpyos =  Denpyos;
            saveDirectionFlg();
            dispose();
            return;
        }
    }

    /**
     * CurrentIndex indexes btnfusen directly, so it must lie in 0..MaxMeisai-1 when F11 is
     * pressed.
     */
    protected void btnF11_actionPerformed (ActionEvent e)
    {
        clearSelectedLine();
        showFusen();
        btnfusen[CurrentIndex].requestFocus();
    }

    /**
     * Only answer 1 to message 337 saves the direction flag and closes; any other answer returns
     * focus.
     */
    protected void btnF12_actionPerformed (ActionEvent e)  // 終 了
    {
        clearSelectedLine();
        if(assureEnd())
        {
            saveDirectionFlg();
            dispose();  // 終 了
        }
        else
            getCurrentCompo().requestFocus();
    }

    //////////////////////////////////////////////////////////////////
    //  private method
    //////////////////////////////////////////////////////////////////
    /**
     すべての伝票の空行削除
     */
    private void deleteAllBlankMeisai()
    {
        // Each record is made current and displayed from row 0 before deleteBlankMeisai, because
        // lineIsBlank is evaluated against the displayed record. Index and record are restored
        // afterwards, but TopIndex stays 0 and the last record remains displayed.
        int index = denpyoIndex;
        CCnvDenpyoRec dp = Denpyo;
        for(int i=0;i<Denpyos.length;i++){
            denpyoIndex = i;
            Denpyo = (CCnvDenpyoRec)Denpyos[denpyoIndex];
            TopIndex[Bodysu] = 0;
            dispContents(0);
            deleteBlankMeisai();
        }
        denpyoIndex = index;
        Denpyo = dp;
    }

    /**
     空行削除
     */
    private void deleteBlankMeisai()
    {
        // Walks backwards so a deletion never shifts rows not yet checked. Example: with 4 lines
        // and 2 and 3 blank, i=3 deletes one (size 3), then i=2 deletes the other, and 0 and 1
        // keep their positions.
        for(int i=Denpyo.Meisai.size()-1;i>-1;i--){
            if( lineIsBlank(i) )
                Denpyo.deleteLine((CDenpyoLine)Denpyo.Meisai.elementAt(i));
        }
    }

    /**
     changeされている場合にでるアサートメッセージ．
     注 CSyreLiaFrm2 のメソッドをオーバーライト
     @return true 確定  false 取消.
     */
    @Override
    protected boolean assureModify()
    {
        // Shows message 50 only when IsModified is set; unmodified data is confirmed without
        // asking.
        int n = 50;
        if(IsModified)
        {   
            if(CMsgBox.show(CCnvDenPreviewFrm.this, n, "", 48) == 1)
            {
                return true;
            }
            else
            {
                getCurrentCompo().requestFocus();
                return false;
            }
        }
        else return true;
    }

    /**
     End確認メッセージ
     @return 確定または取消.
     */
    private boolean assureEnd()
    {
        if(CMsgBox.show(CCnvDenPreviewFrm.this, 337, "", 48) == 1)
        {   
            return true;
        }
        else
        {   
            getCurrentCompo().requestFocus();
            return false;
        }
    }
    
    /**
     コピーを行えるかを返す．
     行選択時はカレント行があればtrueを返す
     それ以外はテキストが空でなければtrueを返す
     */
    @Override
    protected boolean isCopyEnabled(){
        // In line-selection mode any current row allows copying; otherwise the focused text must
        // be non-empty after trim, so "  " gives false.
        if(LineIsSelected){
            if(CurrentIndex>=0)
                return true;
        }
        else{
            JComponent c = getCurrentCompo();
            if(c instanceof CAcText){
                if(((CAcText)c).getText().trim().length()>0)
                    return true;
            }
            else if(c instanceof JTextArea){
                if(((JTextArea)c).getText().trim().length()>0)
                    return true;
            }
        }
        return false;
    }

    /**
     常にtrueを返す
     */
    protected boolean isWidesize(){
        return true;
    }

    /**
     CDateRecに対応する月度のCRefRecを得る
     */
    private CRefRec getGatsudoRefRec(CDateRec date){
        // Matches by indexOf on the date; null means GatsudoArrayAll holds no entry for it.
        int ind;
        if( (ind=GatsudoArrayAll.indexOf(date) )>=0){
            return (CRefRec)GatsudoArrayAll.get(ind);
        }
        else return null;
    }


    /**
     デフォルトの伝票日付を取得.
     CAcNendoInfo.getShoribi() を呼ぶ
     @return 伝票日付
     */
    protected CDateRec getDefaultDendt(){
        return NendoInfo.getShoribi();
    }

    /**
     txtDendtから日付を作成
     */
    protected CDateRec getDateRecFromtxtDendt()
    {
        // For isKessan vouchers with a selected popup record, the date is taken from that
        // CGatudoRec's m_date; otherwise the field text is parsed by CDateRec(text, true).
        if(Denpyo.isKessan && txtDendt.getRefRec()!=null)
            return ((CAcNendoInfo.CGatudoRec)txtDendt.getRefRec()).m_date;
        else return new CDateRec(txtDendt.getText(),true);
    }

    /**
     ヘルプIDを長整数で返す．
     @return ヘルプID
     */
    protected long getMyHelpTopic(){
        return 1070010010501L;
    }

  // 次に移動する成分を取得

    private JComponent getNextCompoAndDsipcontens(String flg,boolean karikmk,  boolean reverse, JComponent[] arr, int fieldIndex)
    {
        // Normal direction: only reverse advances the row. On the last visible row (MaxMeisai-1),
        // "ENTER" scrolls the body by one and the row stays put. Example with MaxMeisai 7:
        // fieldIndex 6 plus ENTER scrolls and returns arr[6]; fieldIndex 3 returns arr[4]. A null
        // arr yields null.
        int newFieldIndex = fieldIndex;
        if(DirectionNormal){
            if (reverse) {
                if (fieldIndex == MaxMeisai - 1) {
                    if (flg.equals("ENTER"))
                        dispContents(TopIndex[Bodysu]+1);
                }
                else
                    newFieldIndex++;
            }
            return (arr == null)? null : arr[newFieldIndex];
        }
        else{
            // Other direction: always advances (or scrolls on "ENTER" at the last row), and
            // returns the debit or credit kamoku per karikmk, ignoring arr and reverse.
            CAcRefText compo;
            if (fieldIndex == MaxMeisai - 1) {
                if (flg.equals("ENTER"))
                    dispContents(TopIndex[Bodysu]+1);
            }
            else
                newFieldIndex++;
            compo = null;
            if(karikmk)
                compo = txtkarikamoku[newFieldIndex];
            else
                compo = txtkashikamoku[newFieldIndex];
            return compo;
        }
    }

    /**
     * The debit and credit fields of each column get the same IME mode number, so both sides of a
     * line behave alike.
     */
    @Override
    public void setImeModeOfFields(CEntryCommonSetting imeSetting )
    {
        // 借方行
        imeSetting.setImeMode( 3, txtkarikamoku );
        imeSetting.setImeMode( 4, txtkarihkamoku );
        imeSetting.setImeMode( 1, txtkaritekiyo );
        imeSetting.setImeMode( 5, txtkaribumon );
        imeSetting.setImeMode( 2, txtkaritorihiki );
        imeSetting.setImeMode( 6, txtkarizeikbn );
        // 貸方行
        imeSetting.setImeMode( 3, txtkashikamoku );
        imeSetting.setImeMode( 4, txtkashihkamoku );
        imeSetting.setImeMode( 1, txtkashitekiyo );
        imeSetting.setImeMode( 5, txtkashibumon );
        imeSetting.setImeMode( 2, txtkashitorihiki );
        imeSetting.setImeMode( 6, txtkashizeikbn );

    }

    ////////////////////////////////////////////////////////////////
    // メニュー イベントリスナー
    ////////////////////////////////////////////////////////////////
    void meiMojiSizeNormal_actionPerformed (ActionEvent e)
    {
        changeMojiSize (CMojiSizeControl.SIZE_NORMAL, true);
    }

    void meiMojiSizeLarge_actionPerformed (ActionEvent e)
    {
        changeMojiSize (CMojiSizeControl.SIZE_LARGE, true);
    }

    protected void prepareMojiResizeComponent ()
    {
        // Fusen buttons get a null font and group -1; every other body column uses FONT_LARGE in
        // groups 1, 2 or 3.
        prepareMojiResizeComponent (null, btnfusen, -1);
        Font font = CAcConstant.FONT_LARGE;
        prepareMojiResizeComponent (font, txtkarikamoku, 1);
        prepareMojiResizeComponent (font, txtkarihkamoku, 1);
        prepareMojiResizeComponent (font, txtkaribumon, 1);
        prepareMojiResizeComponent (font, txtkaridummy1, 1);
        prepareMojiResizeComponent (font, txtkashikamoku, 1);
        prepareMojiResizeComponent (font, txtkashihkamoku, 1);
        prepareMojiResizeComponent (font, txtkashibumon, 1);
        prepareMojiResizeComponent (font, txtkashidummy1, 1);
        prepareMojiResizeComponent (font, txtkaritekiyo, 2);
        prepareMojiResizeComponent (font, txtkarikn, 2);
        prepareMojiResizeComponent (font, txtkashitekiyo, 2);
        prepareMojiResizeComponent (font, txtkashikn, 2);
        prepareMojiResizeComponent (font, txtkarizeikn, 3);
        prepareMojiResizeComponent (font, txtkarizeikbn, 3);
        prepareMojiResizeComponent (font, txtkaritorihiki, 3);
        prepareMojiResizeComponent (font, txtkashizeikn, 3);
        prepareMojiResizeComponent (font, txtkashizeikbn, 3);
        prepareMojiResizeComponent (font, txtkashitorihiki, 3);
    }

    @Override
    protected void resetMojiSizeForAp(byte go)
    {
        // Every body column array is registered, so a column added to the grid must also be listed
        // here.
        setUseBodyComponent (go, btnfusen);
        setUseBodyComponent (go, txtkarikamoku);
        setUseBodyComponent (go, txtkarihkamoku);
        setUseBodyComponent (go, txtkaritekiyo);
        setUseBodyComponent (go, txtkarikn);
        setUseBodyComponent (go, txtkarizeikn);
        setUseBodyComponent (go, txtkaribumon);
        setUseBodyComponent (go, txtkarizeikbn);
        setUseBodyComponent (go, txtkaritorihiki);
        setUseBodyComponent (go, txtkaridummy1);
        setUseBodyComponent (go, txtkashidummy1);
        setUseBodyComponent (go, txtkashikamoku);
        setUseBodyComponent (go, txtkashihkamoku);
        setUseBodyComponent (go, txtkashitekiyo);
        setUseBodyComponent (go, txtkashikn);
        setUseBodyComponent (go, txtkashizeikn);
        setUseBodyComponent (go, txtkashibumon);
        setUseBodyComponent (go, txtkashizeikbn);
        setUseBodyComponent (go, txtkashitorihiki);
    }

    /**
     行数の変更(初期値は 7)
     @param max1 未使用
     @param max2 最大行数
    */
    protected void setMaxMeisaiForAp( int max1, int max2 ) {
        // The field arrays take their length from MaxMeisai when their initializers run, so this
        // assignment does not resize them.
        MaxMeisai = max2;
    }


    /**
     スクロールバーの取得.
     @param index 未使用
     @return 本体のスクロールバー
    */
    protected JScrollBar getScrollBarForAp(int index) {
        return bodyScrollBar;
    }

    /**
     * Returns the last valid Meisai index and ignores i; that is 0 when there is no record, and -1
     * for a record with no lines.
     */
    protected int getMaxDataIndex(int i){
        if(Denpyo!=null && Denpyo.Meisai!=null)
            return Denpyo.Meisai.size()-1;
        else return 0;
    }

  /**
   * 文字サイズを変更する。
   * @param szMod  変更する文字サイズ
   * @param refreshMojiByMyself  changeMojiSize(int, byte, boolean) にそのまま渡す
   */
    protected void changeMojiSize(byte szMod, boolean refreshMojiByMyself)
    {
        // Delegates with 0 as the first argument.
        changeMojiSize(0, szMod, refreshMojiByMyself);
    }

}
