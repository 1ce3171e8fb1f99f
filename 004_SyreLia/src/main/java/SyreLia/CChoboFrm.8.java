package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;

import AcData.CAcNendoInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CChoboInfo;
import AcData.CChoboLine;
import AcData.CChoboLineArray;
import AcData.CDenpyoHenkan;
import AcData.CFusenRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefArray;

import java.awt.Color;
import javax.swing.JComponent;
import javax.swing.JScrollBar;

public class CChoboFrm extends CSyreLiaFrm {
  protected CChoboLineArray MyArray;
  protected CChoboInfo ChoboInfo;
  protected int MaxMeisai=7;

  protected CDateRec HeaderSttDate;

  protected Object HeaderKamoku;
  protected Object HeaderHKamoku;

  protected boolean IsZeikomi;


  CFieldGroupEntry pnlFG=new CFieldGroupEntry();
  /**
   * Field initializers run in declaration order, so every per-row array is sized with MaxMeisai as
   * 7. Assigning MaxMeisai later does not resize these arrays, and any row index of 7 or more
   * fails.
   */
  CAcButton[] btnfusen=new CAcButton[MaxMeisai];
  CAcButton[] btndenno=new CAcButton[MaxMeisai];			// 伝票No

  CAcRefText[] txtdendt=new CAcRefText[MaxMeisai];		// 伝票日付
  CAcRefText[] txtaitkamoku=new CAcRefText[MaxMeisai];	// 相手勘定
  CAcRefText[] txtaithkamoku=new CAcRefText[MaxMeisai];	// 相手補助科目
  CAcTekiyoText[] txttekiyo=new CAcTekiyoText[MaxMeisai];			// 摘要Ｉ
  CAcRefText[] txtaitbumon=new CAcRefText[MaxMeisai];	// 相手部門
  CAcTekiyoText[] txtaittekiyo=new CAcTekiyoText[MaxMeisai];		// 摘要Ａ
  CAcRefText[] txtzeikbn=new CAcRefText[MaxMeisai];		// 勘定税区分
  CAcRefText[] txtaitzeikbn=new CAcRefText[MaxMeisai]; 	// 相手税区分
  CAcKingakuText[] txtnyukn=new CAcKingakuText[MaxMeisai];	// 入金
  CAcKingakuText[] txtnyuzeikn=new CAcKingakuText[MaxMeisai];	// 入税金
  CAcKingakuText[] txtshukn=new CAcKingakuText[MaxMeisai];	// 出金
  CAcKingakuText[] txtshuzeikn=new CAcKingakuText[MaxMeisai];	// 出税金
  CAcKingakuText[] txtzankn=new CAcKingakuText[MaxMeisai];	// 残高
  CAcRefText[] txtjibumon=new CAcRefText[MaxMeisai];		// Ｉ部門
  CAcRefText[] txtjihkamoku=new CAcRefText[MaxMeisai];	// Ｉ補助科目
  /**
   * CAcTekiyoText[] is stored in a CAcRefText[] variable through array covariance. When
   * isTorihikiZankanri is false, assigning a plain CAcRefText into an element of this array throws
   * ArrayStoreException, so elements must be created with the runtime element type.
   */
  CAcRefText[] txtjitorihiki=(isTorihikiZankanri?new CAcRefText[MaxMeisai]:new CAcTekiyoText[MaxMeisai]);	// 取引先
  CAcRefText[] txtaittorihiki=(isTorihikiZankanri?new CAcRefText[MaxMeisai]:new CAcTekiyoText[MaxMeisai]); // 取引先
  CAcText[] txtdummy1=new CAcText[MaxMeisai];
  JScrollBar jScrollBar1 = new JScrollBar();

  CRefArray headerKamokuArray=new CRefArray();

  private boolean isForkurikosiLine(int resultI,int i){
    if( IsHyoji == false ) return false;
    // 帳簿表示時のみ、かつ帳簿タイプ100のみ適用
    switch( getChoboType() ){
    case 100:
      break;
    default :
      return false;
    }
    // ExecMode が 3 のときのみ繰越データを設ける
    if( ExecMode != 3 ) return false;
    // Only the very first row of the whole list, shown at the top of the view, carries the
    // carryover.
    if ((resultI == MyArray.getMinIndex()) && ( i==0) ) return true;
    return false;
  }

  private boolean isForkikankeiLine(int resultI,int i){
    if( IsHyoji == false ) return false;
    // 帳簿表示時のみ、かつ帳簿タイプ100のみ適用
    switch( getChoboType() ){
    case 100:
      break;
    default :
      return false;
    }
    // ExecMode が 3 のときのみ期間計データを設ける
    if( ExecMode != 3 ) return false;
    // 先頭行は入れない(その行のみ繰越が入るので)
    if( resultI == MyArray.getMinIndex() ) return false;
    // 直前の行が空白ではない場合のみ
    if ( MyArray.get(resultI-1).isBlank()) return false;
    return true;
  }

  /**
   * Modes 1 and 2 allow editing, and every other mode is read only.
   */
  private boolean isModifiableMode() {
    return ( ExecMode == 2 ||
             ExecMode == 1 );
  }

  private boolean isLineModifiable(CChoboLine xLine) {
    if( xLine == null ) return false;
    if( isModifiableMode() == false ) return false;
    // ステータス1の行、他部門を持つ行は修正不可
    if( xLine.getStatus() == 1 ||
    		xLine.HasOtherBumon ) {
      return false;
    }

    return true;
  }

  /**
   * 指定した行にデータ内容を表示する。
   * @param disprow int
   * @param line CChoboLine
   */
  protected void dispLine(int disprow, CChoboLine line) {
    //ViewMode検証
    boolean kanouShitei = false;
    // kanouShitei stays false outside modes 1 and 2, so the date field below is made non-editable
    // there.
    if( ExecMode == 2 ||ExecMode == 1 ){
      if( isLineModifiable(line) ){
        pnlFG.changeMode(disprow, true, CAcConstant.COLOR_MMODECHAR);
        kanouShitei = true;
      }else{
        pnlFG.changeMode(disprow, false, CAcConstant.COLOR_RMODECHAR);
        kanouShitei = false;
      }
    }

    // 付箋
    if ( line.Fusen == null || line.Fusen.Style <= -1) {
      btnfusen[disprow].setIcon(CAcConstant.IMAGE_FUSEN[0]);
    }
    else {
      if (line.Fusen.Style > -1) {
        // Index is Style+2, so Style 0 uses IMAGE_FUSEN[2] and index 1 is never chosen here. Style
        // must stay below the array length minus 2.
        btnfusen[disprow].setIcon(CAcConstant.IMAGE_FUSEN[line.Fusen.Style+2]);
      }
    }
    // 伝票日付
    if (line.isKessan) {
      txtdendt[disprow].setAcEditable(false);
    }
    else {
      txtdendt[disprow].setAcEditable(kanouShitei);
    }
    if(kanouShitei){
      txtdendt[disprow].setForeground(line.isKessan? CAcConstant.COLOR_RMODECHAR: CAcConstant.COLOR_MMODECHAR);
    }else{
      txtdendt[disprow].setForeground( CAcConstant.COLOR_RMODECHAR);
    }
    // 伝票日付
    if ( line.DenDate != null ) {
      // 決算の場合は月度を表示
      if (line.isKessan) {
        CAcNendoInfo.CGatudoRec refRec = (CAcNendoInfo.CGatudoRec)getGatsudoRefRec(line.DenDate);
        txtdendt[disprow].setRefRec(refRec);
        txtdendt[disprow].setText(refRec.HyojiMeisho);
      }
      else {
        txtdendt[disprow].setRefRec(null);
        txtdendt[disprow].setText(line.DenDate.format());
      }
    }
    else {
      txtdendt[disprow].setRefRec(null);
      txtdendt[disprow].setText("");
    }
    // 伝票No
    if ( line.DenNo != 0 ) {
      btndenno[disprow].setText( String.valueOf( line.DenNo ) );
    }
    else {
      btndenno[disprow].setText( "" );
    }
    // オプションタイプ
    dispOptionType(disprow, line);
    // I補助科目
    if ( line.Ji.Hojokamoku != null ) {
      txtjihkamoku[disprow].setText(line.Ji.Hojokamoku.HyojiMeisho);
      txtjihkamoku[disprow].setRefRec(line.Ji.Hojokamoku);
    }
    else {
      txtjihkamoku[disprow].setText("");
      txtjihkamoku[disprow].setRefRec(null);
    }
    // I部門
    if ( line.Ji.Bumon != null ) {
      txtjibumon[disprow].setText(line.Ji.Bumon.HyojiMeisho);
      txtjibumon[disprow].setRefRec(line.Ji.Bumon);
    }
    else {
      txtjibumon[disprow].setText("");
      txtjibumon[disprow].setRefRec(null);
    }
    // I取引先
      if ( line.Ji.BzTorihiki != null ) {
    	//区分がその他ならテキストで表示する
    	if (CBzTorihikisakiRec.isSonota(line.Ji.BzTorihiki.ID)) {
         txtjitorihiki[disprow].setText(line.Ji.BzTorihikiText);
    	}else{
    	 txtjitorihiki[disprow].setText(line.Ji.BzTorihiki.HyojiMeisho);
    	}
    	  txtjitorihiki[disprow].setRefRec(line.Ji.BzTorihiki);
   	}
      else if( line.Ji.BzTorihikiText != null ){
    	  txtjitorihiki[disprow].setText(line.Ji.BzTorihikiText);
    	  txtjitorihiki[disprow].setRefRec(null);
      }else {
    	 txtjitorihiki[disprow].setText("");
    	 txtjitorihiki[disprow].setRefRec(null);
      }
    // 相手勘定
    if ( line.Aite.Kamoku != null ) {
      txtaitkamoku[disprow].setText(line.Aite.Kamoku.HyojiMeisho);
      txtaitkamoku[disprow].setRefRec(line.Aite.Kamoku);
    }
    else {
      txtaitkamoku[disprow].setText("");
      txtaitkamoku[disprow].setRefRec(null);
    }
    // 相手補助科目
    if ( line.Aite.Hojokamoku != null ) {
      txtaithkamoku[disprow].setText(line.Aite.Hojokamoku.HyojiMeisho);
      txtaithkamoku[disprow].setRefRec(line.Aite.Hojokamoku);
    }
    else {
      txtaithkamoku[disprow].setText("");
      txtaithkamoku[disprow].setRefRec(null);
    }
    // 相手部門
    if ( line.Aite.Bumon != null ) {
      txtaitbumon[disprow].setText(line.Aite.Bumon.HyojiMeisho);
      txtaitbumon[disprow].setRefRec(line.Aite.Bumon);
    }
    else {
      txtaitbumon[disprow].setText("");
      txtaitbumon[disprow].setRefRec(null);
    }
    // 相手取引先
      if ( line.Aite.BzTorihiki != null ) {
    	//区分がその他ならテキストで表示する
      	if (CBzTorihikisakiRec.isSonota(line.Aite.BzTorihiki.ID)) {
           txtaittorihiki[disprow].setText(line.Aite.BzTorihikiText);
      	}else{
      	   txtaittorihiki[disprow].setText(line.Aite.BzTorihiki.HyojiMeisho);
      	}
    	 txtaittorihiki[disprow].setRefRec(line.Aite.BzTorihiki);
      }else if( line.Aite.BzTorihikiText != null ){
   	    txtaittorihiki[disprow].setText(line.Aite.BzTorihikiText);
   	    txtaittorihiki[disprow].setRefRec(null);
      } else {
     	  txtaittorihiki[disprow].setText("");
    	  txtaittorihiki[disprow].setRefRec(null);
      }
    // I摘要  文字が同じでも再セット
    if ( line.Ji.Tekiyo != null ) {   // コードがある場合
      txttekiyo[disprow].setRefRec(line.Ji.Tekiyo);
      // When a code exists but the text is empty, the field shows blank while still holding the
      // code record.
      if ( line.Ji.TekiyoText != null     // テキストがある場合はコードの名称を表示
           && !line.Ji.TekiyoText.equals("") ) {
        txttekiyo[disprow].setText(line.Ji.Tekiyo.HyojiMeisho);
      }
      else {
        txttekiyo[disprow].setText("");
      }
    }
    else {  // コードが無い場合はテキストがあるかチェックし表示
      if ( line.Ji.TekiyoText != null
           && !line.Ji.TekiyoText.equals("") ) {
        txttekiyo[disprow].setText(line.Ji.TekiyoText);
      }
      else {
        txttekiyo[disprow].setText("");
      }
      txttekiyo[disprow].setRefRec(null);
    }
    // A摘要
    if ( line.Aite.Tekiyo != null ) {
      if ( line.Aite.TekiyoText != null
           && !line.Aite.TekiyoText.equals("") ) {
        txtaittekiyo[disprow].setText(line.Aite.Tekiyo.HyojiMeisho);
      }
      else {
        txtaittekiyo[disprow].setText("");
      }
      txtaittekiyo[disprow].setRefRec(line.Aite.Tekiyo);
    }
    else {
      if ( line.Aite.TekiyoText != null
           && !line.Aite.TekiyoText.equals("") ) {
        txtaittekiyo[disprow].setText(line.Aite.TekiyoText);
      }
      else {
        txtaittekiyo[disprow].setText("");
      }
      txtaittekiyo[disprow].setRefRec(null);
    }
    // 勘定税区分
    if ( line.Ji.ZeiKbn != null ) {
      txtzeikbn[disprow].setText(line.Ji.ZeiKbn.HyojiMeisho);
      txtzeikbn[disprow].setRefRec(line.Ji.ZeiKbn);
    }
    else {
      txtzeikbn[disprow].setText("");
      txtzeikbn[disprow].setRefRec(null);
    }
    // 相手税区分
    if ( line.Aite.ZeiKbn != null ) {
      txtaitzeikbn[disprow].setText(line.Aite.ZeiKbn.HyojiMeisho);
      txtaitzeikbn[disprow].setRefRec(line.Aite.ZeiKbn);
    }
    else {
      txtaitzeikbn[disprow].setText("");
      txtaitzeikbn[disprow].setRefRec(null);
    }
    // 入金・入税金・出金・出税金
    displineKingaku(disprow, line);
    // 残高
    disptxtzankn(disprow, line);
    // 明細の入力可否チェック
    dispMeisaiCheck(disprow, line);

  }

  private void dispOptionType(int disprow, CChoboLine line) {
    // Sub codes 6, 25, 27 and 28 get a one-letter marker and colour. Any other code clears the
    // marker.
    switch (line.getChoboSubCD()) {
    case 6:
      txtdummy1[disprow].setText("R");
      txtdummy1[disprow].setForeground(CAcConstantChobo.COLOR_OPTION_TEIKI);
      break;
    case 25:
      txtdummy1[disprow].setText("B");
      txtdummy1[disprow].setForeground(CAcConstantChobo.COLOR_OPTION_BANK);
      break;
    case 27:
      txtdummy1[disprow].setText("M");
      txtdummy1[disprow].setForeground(CAcConstantChobo.COLOR_OPTION_MONEY);
      break;
    case 28:
      txtdummy1[disprow].setText("P");
      txtdummy1[disprow].setForeground(CAcConstantChobo.COLOR_OPTION_TSUCHO);
      break;
    default :
      txtdummy1[disprow].setText("");
      txtdummy1[disprow].setForeground(CAcConstantChobo.COLOR_OPTION_DEFAULT);
    }
  }

  private void disptxtzankn(int disprow, CChoboLine line) {
    txtzankn[disprow].setZeroHyoji(true);
    // Balance = Zenzan + the amount chosen by chobo type + the adjustment for this row. The
    // adjustment is looked up by absolute index, e.g. display row 2 with top index 10 gives 12.
    txtzankn[disprow].setLong( line.Zenzan + getValidZandaka(line)
                               + MyArray.getChoseiZandaka(line , disprow + TopIndex[this.Bodysu])  );
  }

  private void displineKingaku(int disprow, CChoboLine line) {
    // 逆仕訳の場合は逆転させる
    if (line.isReversed) {
      // A reversed line shows its own amounts in the outgoing columns and blanks the incoming
      // pair. The non-reversed branch does the opposite.
      txtshukn[disprow].setLong(line.Ji.Kingaku);
      txtshuzeikn[disprow].setLong(line.Ji.Shohizei);
      txtnyukn[disprow].setText("");
      txtnyuzeikn[disprow].setText("");
      uchizeiDisp(txtshuzeikn[disprow],line.Ji);
    }
    else {
      txtnyukn[disprow].setLong(line.Ji.Kingaku);
      txtnyuzeikn[disprow].setLong(line.Ji.Shohizei);
      txtshukn[disprow].setText("");
      txtshuzeikn[disprow].setText("");
      uchizeiDisp(txtnyuzeikn[disprow],line.Ji);
    }
  }

  private void dispKikankei(CChoboLine e, int disprow) {
    if (e.isReversed) {
      // For a reversed line, Ji sums go to the outgoing columns and Aite sums to the incoming
      // ones. Otherwise the two are swapped.
      txtshukn[disprow].setLong(MyArray.SumKingaku_Ji);
      txtshuzeikn[disprow].setLong(MyArray.SumShohizei_Ji);
      txtnyukn[disprow].setLong(MyArray.SumKingaku_Aite);
      txtnyuzeikn[disprow].setLong(MyArray.SumShohizei_Aite);
    }
    else {
      txtshukn[disprow].setLong(MyArray.SumKingaku_Aite);
      txtshuzeikn[disprow].setLong(MyArray.SumShohizei_Aite);
      txtnyukn[disprow].setLong(MyArray.SumKingaku_Ji);
      txtnyuzeikn[disprow].setLong(MyArray.SumShohizei_Ji);
    }
    // HeaderKamoku is cast to CKamokuRec here, so it must hold one whenever IsZeikomi is true.
    if( IsZeikomi == true &&
        ((CKamokuRec)HeaderKamoku).hasZeikbn(getDenDate(null))) {
      // 税額があれば数値を()で表示
      uchizeiDisp(txtshuzeikn[disprow],txtshuzeikn[disprow].getLong());
      uchizeiDisp(txtnyuzeikn[disprow],txtnyuzeikn[disprow].getLong());
    }
  }

  /**
   * Wraps whatever text the field already shows, so call it only after setLong. For example, a
   * field showing 1,000 becomes (1,000). Calling it twice wraps twice. A zero sum blanks the
   * field, and the field must be a CAcKingakuText.
   */
  protected void uchizeiDisp(JComponent field,long sum) {
    if( sum == 0 ){
      ((CAcKingakuText)field).setText( "" );
    }
    else{
      ((CAcKingakuText)field).setText( "(" + ((CAcKingakuText)field).getText() + ")" );
    }

  }

  // 残高表示に使う金額
  protected long getValidZandaka(CChoboLine xChoboLine) {
    switch( getChoboType() ) {
    case  100:
      // The third argument is true only for chobo type 100.
      return CDenpyoHenkan.getChoboKingaku(xChoboLine,IsZeikomi,true,
                                           ChoboInfo.KarikataKamoku);
    default:
      return CDenpyoHenkan.getChoboKingaku(xChoboLine,IsZeikomi,false,
                                           ChoboInfo.KarikataKamoku);
    }
  }

  /**
   * 指定した行に空白を表示する。
   * @param disprow int
   * @param line CChoboLine
   */
  protected void dispBlankLine(int disprow, CChoboLine line) {
    // Absolute index of the display row in MyArray, used to decide between carryover, period total
    // and plain blank.
    int resultI = disprow + TopIndex[Bodysu];
    // 繰り越しの場合
    if( isForkurikosiLine(resultI,disprow) ){
      // Carryover is tested first. It applies only to display row 0 when the view starts at the
      // minimum index, and isForkikankeiLine also rejects that row.
      dispBlankLine(disprow, line ,1);
    }
    // 期間計の場合
    else if( isForkikankeiLine(resultI,disprow) ){
      dispBlankLine(disprow, line ,2);
    }
    // 空白の場合
    else {
      dispBlankLine(disprow, line , 0);
    }
  }

  // 空白行と繰越行と期間計行とで処理の切り分け
  protected void dispBlankLine(int disprow, CChoboLine line, int shubetu) {
    // 項目クリア
    blankFields(disprow);
    // 付箋
    if ( line.Fusen == null || line.Fusen.Style <= -1) {
      // blankFields has just reset the icon to IMAGE_FUSEN[0]. This restores the line's own sticky
      // note, so a blank row can still show one. line must not be null.
      btnfusen[disprow].setIcon(CAcConstant.IMAGE_FUSEN[0]);
    }
    else {
      if (line.Fusen.Style > -1) {
        btnfusen[disprow].setIcon(CAcConstant.IMAGE_FUSEN[line.Fusen.Style+2]);
      }
    }
    // 繰越の場合は、表題、残高を表示
    if( shubetu == 1 ){
      txtaittekiyo[disprow].setText("                ※繰越し※");
      txtzankn[disprow].setLong( MyArray.getZandaka() );
    }
    // 期間計の場合は、表題、期間合計を表示
    else if (shubetu == 2){
      txtaittekiyo[disprow].setText("                ※期間計※");
      dispKikankei(line,disprow);
    }
    dispMeisaiCheck(disprow, line);
  }

  // 1行に対する項目クリア処理
  protected void blankFields(int disprow ){
    // 付箋
    btnfusen[disprow].setIcon(CAcConstant.IMAGE_FUSEN[0]);
    // 伝票日付
    txtdendt[disprow].setRefRec(null);
    txtdendt[disprow].setText("");
    // 伝票No
    btndenno[disprow].setText("");
    // I補助科目
    txtjihkamoku[disprow].setText("");
    txtjihkamoku[disprow].setRefRec(null);
    // I部門
    txtjibumon[disprow].setText("");
    txtjibumon[disprow].setRefRec(null);
    // I摘要
    txttekiyo[disprow].setText("");
    txttekiyo[disprow].setRefRec(null);
    // I取引先
    txtjitorihiki[disprow].setText("");
    txtjitorihiki[disprow].setRefRec(null);
    // 相手勘定
    txtaitkamoku[disprow].setText("");
    txtaitkamoku[disprow].setRefRec(null);
    // 相手補助科目
    txtaithkamoku[disprow].setText("");
    txtaithkamoku[disprow].setRefRec(null);
    // 相手部門
    txtaitbumon[disprow].setText("");
    txtaitbumon[disprow].setRefRec(null);
    // 相手摘要
    txtaittekiyo[disprow].setText("");
    txtaittekiyo[disprow].setRefRec(null);
    // 相手取引先
    txtaittorihiki[disprow].setText("");
    txtaittorihiki[disprow].setRefRec(null);
    // 勘定税区分
    txtzeikbn[disprow].setText("");
    txtzeikbn[disprow].setRefRec(null);
    // 相手税区分
    txtaitzeikbn[disprow].setText("");
    txtaitzeikbn[disprow].setRefRec(null);
    // 金額類
    txtnyukn[disprow].setLong(0);
    txtnyuzeikn[disprow].setLong(0);
    txtshukn[disprow].setLong(0);
    txtshuzeikn[disprow].setLong(0);
    // 残高
    txtzankn[disprow].setZeroHyoji(false);
    txtzankn[disprow].setLong(0);

    // オプションタイプ
    txtdummy1[disprow].setText("");
    txtdummy1[disprow].setForeground(CAcConstantChobo.COLOR_OPTION_DEFAULT);

  }

  private void set(){
    // Arguments are value, extent, minimum and maximum. With min 0, max 30 and 7 visible rows, the
    // top index can run from 0 to 23.
    jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
  }


  //各コンポーネントの状態調整
  private void dispMeisaiCheck(int disprow, CChoboLine line){
    // Mode 3 is display only, so edit state is left as set elsewhere.
    if( ExecMode == 3 ) {
      return;
    }
    if( ExecMode == 2 ||  ExecMode == 1 ){
      if( isLineModifiable(line) ){
        // In modes 1 and 2 an editable line is enterable only once its own account is set. With no
        // account, every detail field is locked and the per-field rules below are skipped.
        boolean isackmk=(line.Ji.Kamoku!=null);
        // 明細の入力可不可は一括で
        txtaitkamoku[disprow].setAcEditable(isackmk);
        txtaithkamoku[disprow].setAcEditable(isackmk);
        txttekiyo[disprow].setAcEditable(isackmk);
        txtaitbumon[disprow].setAcEditable(isackmk);
        txtaittekiyo[disprow].setAcEditable(isackmk);
        txtzeikbn[disprow].setAcEditable(isackmk);
        txtaitzeikbn[disprow].setAcEditable(isackmk);
        txtnyukn[disprow].setAcEditable(isackmk);
        txtnyuzeikn[disprow].setAcEditable(isackmk);
        txtshukn[disprow].setAcEditable(isackmk);
        txtshuzeikn[disprow].setAcEditable(isackmk);
        txtjibumon[disprow].setAcEditable(isackmk);
        txtjihkamoku[disprow].setAcEditable(isackmk);
        txtjitorihiki[disprow].setAcEditable(isackmk);
        txtaittorihiki[disprow].setAcEditable(isackmk);
        if( isackmk == false ){
          return;
        }
      }
    }


    // From here each rule only narrows editability. A field already locked is never re-enabled,
    // and black text is set only when the field stays editable.
    if( txtjihkamoku[disprow].getAcEditable() ){
      //ヘッダによる制御
      if( isJiHojoEditable() == false ){
        txtjihkamoku[disprow].setAcEditable(false);
        txtjihkamoku[disprow].setForeground(CAcConstant.COLOR_RMODECHAR);
      }else{
        txtjihkamoku[disprow].setForeground(Color.black);
      }
    }

    if( txtjibumon[disprow].getAcEditable() ){
      //ヘッダによる制御
      if( isJiBumonEditable() == false ){
        txtjibumon[disprow].setAcEditable(false);
        txtjibumon[disprow].setForeground(CAcConstant.COLOR_RMODECHAR);
      }else{
          txtjibumon[disprow].setForeground(Color.black);
      }
    }

    if( txtjitorihiki[disprow].getAcEditable() ){
      //ヘッダによる制御
      if( isJiTorihikiEditable( (CHojokamokuRec)HeaderHKamoku ) == false ){
        txtjitorihiki[disprow].setAcEditable(false);
        txtjitorihiki[disprow].setForeground(CAcConstant.COLOR_RMODECHAR);
      }else{
          txtjitorihiki[disprow].setForeground(Color.black);
      }
    }

    if( txtaithkamoku[disprow].getAcEditable() ){
      //相手勘定による制御
      if( line.Aite.Kamoku!=null){
    	  // Sub-account entry is allowed only when the counter account has sub-accounts. With no
    	  // counter account it is locked.
    	  txtaithkamoku[disprow].setAcEditable( line.Aite.Kamoku.hasHojokamoku() );
      }else{
    	  txtaithkamoku[disprow].setAcEditable(false);
      }
    }

    if( txtaitbumon[disprow].getAcEditable() ){
      //相手勘定による制御
      if( line.Aite.Kamoku != null) {
        // Department availability depends on the slip date as well as the counter account.
        txtaitbumon[disprow].setAcEditable( line.Aite.Kamoku.hasBumon(line.DenDate) );
      }else{
        txtaitbumon[disprow].setAcEditable(false);
      }
    }

    if( txtaittorihiki[disprow].getAcEditable() ){
      //相手勘定による制御
      if( line.Aite.Kamoku != null) {
        txtaittorihiki[disprow].setAcEditable( hasTorihiki( line.Aite.Kamoku , line.Aite.Hojokamoku ) );
      }else{
        txtaittorihiki[disprow].setAcEditable(false);
      }
    }

    if( txtzeikbn[disprow].getAcEditable() ) {
      setEditabletxtzeikbn(disprow, line);
    }

    if( txtaitzeikbn[disprow].getAcEditable() ){
      txtaitzeikbn[disprow].setAcEditable( isaitzeikbnEditable(line) );
    }
  }


  /**
   * 指定した先頭行から残高欄を再表示する。
   */
  private void dispZankn(int y) {
    // Also moves the view's top index to y. Rows past getMaxIndex or holding blank lines get a
    // zero-suppressed 0.
    TopIndex[Bodysu] = y;
    int sysu = MyArray.getMaxIndex();
    int i;
    for(i=0; i < MaxMeisai; i++) {
      CChoboLine e;
      boolean kuhaku=true;
      int yy = i + TopIndex[Bodysu];
      if(yy < sysu) {
        e = MyArray.get(yy);
        if( e.isBlank() == false ) {
          disptxtzankn(i, e);
          kuhaku = false;
        }
      }
      if( kuhaku == true ) {
        txtzankn[i].setZeroHyoji(false);
        txtzankn[i].setLong(0);
      }
    }
  }


    protected void checkChoboKamoku(){
       headerKamokuArray=getHeaderKamokuArray(HeaderSttDate);
       // A null or empty account list disables header account entry and shows messages 9 and 10.
       if(headerKamokuArray != null && headerKamokuArray.size()>0 ){
       setEditableHeaderKamoku(true);
      }else{
        setEditableHeaderKamoku(false);
        setErrMsgLabel(getCurrentCompo(), CMessages.getMessage(9) ,CMessages.getMessage(10) );
      }
    }



}
