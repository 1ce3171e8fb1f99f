/*
 * Extends the CSyreLiaFrm2 entry form with a list of lines held in MyArray, per-row text fields
 * and reference tables. The current line's absolute index is always TopIndex[Bodysu] +
 * CurrentIndex. CopyPreLine copies the line above into the current one through setPreLineItems,
 * then updates MyArray and redraws. Menu handlers mostly forward to the inherited button and
 * function-key handlers. The AND/OR radio buttons set IsAndSqueeze and then re-run squeeze.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CMsgBox;
import AcData.CChoboLine;
import AcData.CChoboLineArray;
import AcData.CRefTables;
import AcData.CShiwake;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CSjis;
import java.awt.event.ActionEvent;

public class CChoboFrm2 extends CSyreLiaFrm2 {
    /**
     * Lines are addressed by absolute index, TopIndex[Bodysu] + CurrentIndex, not by on-screen
     * row.
     */
    protected CChoboLineArray MyArray;

  //■構成コンポーネント

  CAcButton btnHyoji    = new CAcButton();

  //■コンポーネント配列（添字＝明細行）
  CAcTekiyoText[]     txtaittekiyo  = new CAcTekiyoText[MaxMeisai];
  /**
   * Both arrays are indexed by on-screen row, the same value as SyreLiaEvent.Index, and hold
   * MaxMeisai slots.
   */
  CAcRefText[]        txtaitzeikbn  = new CAcRefText[MaxMeisai];

  //■参照配列
  CRefArray      KamokuArray = new CRefArray();
  CRefArray      TekiyoArray = new CRefArray();
  CRefArray      ZeikbnArray = new CRefArray();


  //■スクイーズ用ラジオボタン
   CAcRadioButton radSqueezeAnd  = new CAcRadioButton();
   CAcRadioButton radSqueezeOr   = new CAcRadioButton();
   /**
    * Set by onChangedShori from the radio button just chosen.
    */
   protected boolean IsAndSqueeze  = true;                     //AND/OR区分   true: AND  false: OR

   /**
    * Fills the row only when its field is editable and blank after AcTrim, and NullLine has
    * non-empty TekiyoText; TekiyoText, TekiyoID and Tekiyo are copied into PreLine and shown.
    * Returns true only when a copy took place.
    */
   protected boolean copyPretxtaittekiyo(SyreLiaEvent event, CChoboLine PreLine, CChoboLine NullLine){
     if(!(txtaittekiyo[event.Index].getAcEditable()))
       return false;

     String WkString = txtaittekiyo[event.Index].getText();
     if((WkString != null) && (CSjis.AcTrim(WkString).length() > 0))
       return false;

     if(PreLine != null && NullLine != null){
      if(NullLine.Aite.TekiyoText != null && NullLine.Aite.TekiyoText.length() > 0){
        PreLine.Aite.TekiyoText = NullLine.Aite.TekiyoText;
        PreLine.Aite.TekiyoID = NullLine.Aite.TekiyoID;
        PreLine.Aite.Tekiyo = NullLine.Aite.Tekiyo;
        //コンポーネント再表示
        txtaittekiyo[event.Index].setText(PreLine.Aite.TekiyoText);
        // With a null Tekiyo only the text is shown and no reference record is attached.
        if(PreLine.Aite.Tekiyo != null)
          txtaittekiyo[event.Index].setRefRec(PreLine.Aite.Tekiyo);
        return true;
      }
     }
     return false;
   }

   /**
    * Same blank-and-editable guard as copyPretxtaittekiyo, but the copy needs both a ZeiKbn record
    * and a non-empty ZeiKbnID. The field shows the record's HyojiMeisho.
    */
   protected boolean copyPretxtaitzeikbn(SyreLiaEvent event, CChoboLine PreLine, CChoboLine NullLine){
     if(!(txtaitzeikbn[event.Index].getAcEditable()))
       return false;

     String WkString = txtaitzeikbn[event.Index].getText();
     if((WkString != null) && (CSjis.AcTrim(WkString).length() > 0))
       return false;

     if(PreLine != null && NullLine != null){
       if(NullLine.Aite.ZeiKbn != null
       && NullLine.Aite.ZeiKbnID != null && NullLine.Aite.ZeiKbnID.length() > 0){
         PreLine.Aite.ZeiKbn = NullLine.Aite.ZeiKbn;
         PreLine.Aite.ZeiKbnID = NullLine.Aite.ZeiKbnID;
         //コンポーネント再表示
         txtaitzeikbn[event.Index].setText(PreLine.Aite.ZeiKbn.HyojiMeisho);
         txtaitzeikbn[event.Index].setRefRec(PreLine.Aite.ZeiKbn);
         return true;
       }
     }
     return false;
   }

   /**
  * 自動起票処理
  **/
  protected void CopyPreLine(){
    CChoboLine ListLine;
    CChoboLine NextLine;

    // A negative CurrentIndex means no row holds the cursor.
    if(00 > CurrentIndex)
      return;                  //カーソルがあるコンポーネントがない
    if(!isModifiableMode()) return;

    // Example: TopIndex[Bodysu] 20 and CurrentIndex 3 give ContIndex 23, and the source line is
    // 22.
    int ContIndex = (CurrentIndex + TopIndex[Bodysu]);
    NextLine = null;
    // The strict lower bound keeps ContIndex - 1 inside the array. Outside this range NextLine
    // stays null and is passed as null to isLineModifiable.
    if(MyArray.getMinIndex() < ContIndex && ContIndex <= MyArray.getMaxIndex()){
      NextLine = MyArray.get(ContIndex);
    }

    if(!isLineModifiable(NextLine)) return;

    ListLine = MyArray.get(ContIndex - 1);

    //前の明細行を現在の行へコピー。
    if(!setPreLineItems(NextLine, ListLine)) return;
    // Marked modified and written back only after setPreLineItems reports a copy. Both redraws
    // start from the current top row.
    setModified(true);
    MyArray.update(ContIndex);
    //コンポーネント再表示
    dispContents(TopIndex[Bodysu]);
    dispZankn(TopIndex[Bodysu]);
  }

    /**
     * Returns false, changing nothing, when PreLine is null or blank. CurrentLine must be non-null
     * because its fields are written directly. Aite and Ji are cloned so later edits to the
     * current line leave the source untouched. A null source date leaves the current date as it
     * was.
     */
    protected boolean setPreLineItems(CChoboLine CurrentLine, CChoboLine PreLine){
    if(PreLine == null || PreLine.isBlank()) return false;

    if(PreLine.DenDate!=null)
        CurrentLine.DenDate = (CDateRec)PreLine.DenDate.clone();     //日付
    CurrentLine.Aite = (CShiwake)PreLine.Aite.clone();
    CurrentLine.Ji = (CShiwake)PreLine.Ji.clone();
    CurrentLine.isReversed = PreLine.isReversed;

    // setup and consistencyCheck run on the copied values before the Shokuchi and status
    // adjustments below.
    CurrentLine.setup();
    CurrentLine.consistencyCheck();
    if( CurrentLine.Aite.isShokuchi() ){
      CurrentLine.Aite.KamokuID = "";  //科目ＩＤ
      CurrentLine.Aite.Kamoku = null;       //科目
    }

    // When the copied line reports status 3, DenNo, DenpyoCD and isKessan are reset to 0, -1 and
    // false.
    if( CurrentLine.getStatus() == 3 ){
        CurrentLine.DenNo = 0L;
        CurrentLine.DenpyoCD = -1L;
        CurrentLine.isKessan = false;
    }
    return true;
  }
  //保存
  protected void meiToroku_actionPerformed(ActionEvent e){
    btnF8_actionPerformed(null);
  }
  //削除
  protected void meiDelete_actionPerformed(java.awt.event.ActionEvent e) {
    // Points MyArray at the row under the cursor, then loads that voucher with a flag that is true
    // when ExecMode is 2, and deletes it.
    MyArray.setCurrentIndex(TopIndex[Bodysu]+CurrentIndex);
    try{
      MyArray.getDenpyo(0,(ExecMode==2));
      MyArray.deleteDenpyo();
    }catch(CAcException ex){
      // On failure the message is shown and the display is not refreshed.
      CMsgBox.show(this, ex);
      return;
    }
    dispContents(TopIndex[Bodysu]);
  }
  //印刷
  protected void meiPrint_actionPerformed(ActionEvent e){
    btnF11_actionPerformed();
  }
  //再表示
  protected void meiRefresh_actionPerformed(ActionEvent e){
    Refresh();
  }

  @Override
  protected void setRefArrays(){
    // Replaces the empty arrays created at field initialisation. The tekiyo table is requested
    // with argument 2.
    KamokuArray = CRefTables.getKamoku();
    TekiyoArray = CRefTables.getTekiyo(2);
    ZeikbnArray = CRefTables.getZeiKbn();
  }

  //終了
  protected void meiClose_actionPerformed(ActionEvent e){
    btnF12_actionPerformed(null);
  }
  //複写
  protected void meiCopy_actionPerformed(ActionEvent e){
    lineCopy(true);
  }
  //貼り付け
  protected void meiPaste_actionPerformed(ActionEvent e){
    linePaste(true);
  }
  //切り取り
  protected void meiTrim_actionPerformed(ActionEvent e){
    lineCut(true);
  }
  //行挿入
  protected void meiLineIns_actionPerformed(ActionEvent e){
    btnF2_actionPerformed(null);
  }
  //行削除
  protected void meiLineDel_actionPerformed(ActionEvent e){
    btnF3_actionPerformed(null);
  }
  //取消
  protected void meiTorikeshi_actionPerformed(ActionEvent e){
    btnF7_actionPerformed(null);
  }
  //付箋一覧
  protected void meiFusen_actionPerformed(ActionEvent e){
    // Uses the btnF11_actionPerformed overload that takes an event, unlike meiPrint, which calls
    // the no-argument one. The same split exists between meiTeikei and meiTorokuDentemp for F6.
    btnF11_actionPerformed(null);
  }
  //摘要辞書
  protected void meiTeikei_actionPerformed(ActionEvent e){
    btnF6_actionPerformed(null);
  }
  //伝票テンプレート
  protected void meiTorokuDentemp_actionPerformed(ActionEvent e){
    btnF6_actionPerformed();
  }
  //表示ボタン
  protected void meiHyoji_actionPerformed(ActionEvent e){
    // dispData returns the component that receives focus.
    dispData(3,btnHyoji).requestFocus();
  }

  //検索
  protected void meiKensaku_actionPerformed(ActionEvent e){
    tgbKensaku_open().requestFocus();
  }
  //更新
  protected void meiKoushin_actionPerformed(ActionEvent e){
    btnKoushin_entered().requestFocus();
  }
  //追加
  protected void meiTsuika_actionPerformed(ActionEvent e){
    btnTsuika_entered().requestFocus();
  }
  //見出（上書）
  protected void meiMidasi_actionPerformed(ActionEvent e){
    btnF5_actionPerformed(null);
  }
  //付箋前へ
  protected void meiFusenUp_actionPerformed(ActionEvent e){
    btnFusenup_actionPerformed(e);
  }
  //付箋次へ
  protected void meiFusenDown_actionPerformed(ActionEvent e){
    btnFusendown_actionPerformed(e);
  }
  //フィールドヘルプ
  protected void meiHelp_actionPerformed(ActionEvent e){
    btnF1_actionPerformed(null);
  }
  //バージョン情報
  protected void meiVersion_actionPerformed(ActionEvent e){
  }

  /****************************************************************************/
  /**
   * 自社基準部門の選択
   **/
  @Override
  protected void meiDefBumon_actionPerformed(ActionEvent e) {
    super.meiDefBumon_actionPerformed(e);
    // The base selection runs first, then setExDefBumon(true) is applied.
    setExDefBumon(true);
  }

  protected boolean onBodyEndShori(int at, int npos){
    // Supplies MyArray's current bounds as the valid index range.
    return onBodyEndShori(at, npos, MyArray.getMinIndex(), MyArray.getMaxIndex());
  }

  /****************************************************************************/
  /**
   * 変更時の処理
   **/
  @Override
  protected void onChangedShori(SyreLiaEvent e){
    //スクイーズ ANDラジオボタン
    if(e.Source == radSqueezeAnd) {
      // The mode is stored before squeeze(true) runs.
      IsAndSqueeze = true;
      squeeze(true);
    }
    //スクイーズ ORラジオボタン
    else if(e.Source == radSqueezeOr) {
      IsAndSqueeze = false;
      squeeze(true);
    }

    //明細行の変更時のみ変更扱いにする
    if(e.Index >= 0) {
      // Only events with a row Index of 0 or more mark the form modified and update the buttons.
      setModified(true);
      btnControl();
    }
  }

  /**
   * @return false アイテムの処理をしない
   */
  protected boolean copyPretxtSegment(CAcRefText txtReferece, CChoboLine NowLine, CChoboLine NullLine, boolean IsCopy, int RowIndex){return false;};

  /**
   * Both segment hooks return false here, so this class never copies or checks segment fields
   * itself.
   */
  protected boolean checktxtSegment(CAcRefText txtReferense, CChoboLine NowLine, boolean flag, int row, int NextRow) {return false;};

}
