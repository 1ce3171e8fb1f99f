package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CBumonRec;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CFusenRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CShiwake;
import AcData.CZeiKbnRec;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.COCRImageMst;

import AcMst.CUnCompleteDlg;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CSjis;

import java.awt.Color;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class CPassBankMeisaiDataCnvFrm extends CSyreLiaFrm {

  /**
   * 電票明細レコードの配列
   */
  private CDenpyoArray MyArray;

  /**
   * 原票データ
   */
  private Vector<COCRImageMst.CPassBankDenpyoRec> DenpyoRecVec;
  /**
   * 最大行数
   */
  protected int MaxMeisai = 24;

  protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

  /**
   * 画像制御のオブジェクト
   */
  COCRImageControl ImageControl;

  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  JLabel lblFileName1 = new JLabel();
  JLabel lblFileName2 = new JLabel();
  CAcKingakuText txtHZandakaKn = new CAcKingakuText(14);
  CAcCheckBox chkHeader = new CAcCheckBox();
  //フォーカスがある行の前の残高
  CAcKingakuText zenZandakaYomitori = new CAcKingakuText();

  /**
   * These arrays are sized from MaxMeisai while the object is being built. Changing MaxMeisai
   * afterwards does not resize them.
   */
  CAcButton[] btnfusen = new CAcButton[MaxMeisai];
  CAcText[] txtdendt = new CAcText[MaxMeisai];
  CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
  CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
  CAcKingakuText[] txtleftkingaku = new CAcKingakuText[MaxMeisai];
  CAcKingakuText[] txtrightkingaku = new CAcKingakuText[MaxMeisai];
  CAcKingakuText[] txtzandakayomitori = new CAcKingakuText[MaxMeisai];
  CAcRefText[] txthojokamoku = new CAcRefText[MaxMeisai];
  CRefArray ZeikbnArray = new CRefArray();
  CUnCompleteDlg UnCompleteDlg;

  /**
   * 0:借方行単位で相殺　1:借方行単位で相殺　そのまえの借方/貸方行を相殺する
   */
  int calcType = 0;
  private int PreCurrentDataIndex = -1;
 private String[] PreAnalyzeNo = new String[3];
 private int CurrentDataIndex = -1;
 /**
  * This reads TopZandaka at each call rather than once, so the record calculations see the value
  * set by the latest initTopZandaka.
  */
 private COCRImageMst.CPassBankDenpyoRec.ITopZandaka iTopZandaka =
     new COCRImageMst.CPassBankDenpyoRec.ITopZandaka(){
   public long getZandaka()
   {
     return TopZandaka;
   }
 };

 Color newBlueColor = new Color(158, 199, 248);
 private boolean IsTorikomi = false;

  private boolean IsFirstActiveWindow = true;
  
  private long TopZandaka=0;
  
  private boolean IsLeftNyukin;

  private void convertZeikbn(CShiwake shiwake, CDateRec date) {
    String zeikbnid; // 変換士使用する内部IDコード

    if (shiwake.Kamoku == null)
      return;

    // Nothing is changed when the account has no tax category on this date. The sub-account's tax
    // ID is preferred, and the account's own ID is used when the sub-account's is null or empty.
    if (shiwake.Kamoku.hasZeikbn(date)) {
      if (shiwake.Hojokamoku != null) {
        zeikbnid = shiwake.Hojokamoku.getZeikbnID(shiwake.Kamoku);
        if (zeikbnid==null || zeikbnid.equals("")) {
          zeikbnid = shiwake.Kamoku.ZeiKbnID;
        }
      }
      else {
        zeikbnid = shiwake.Kamoku.ZeiKbnID;
      }

      shiwake.ZeiKbnID = zeikbnid;
      // With an empty list the record is not looked up and keeps whatever ZeiKbn it already had.
      if (ZeikbnArray!=null && ZeikbnArray.size()>0) {
        shiwake.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(zeikbnid);
      }

      // The ID is blanked when no record backs it, so ID and record never disagree.
      if (shiwake.ZeiKbn==null) {
        shiwake.ZeiKbnID = "";
      }
    }
  }

  private void convertKingaku(CShiwake shiwake, CDateRec date, long kingaku) {
    CAcNendo nendo;

    nendo = NendoInfo.getAcNendo(date);
    // When no fiscal year covers the date, the amount is left unset without any error.
    if (nendo != null) {
      shiwake.setZandaka(kingaku, true, nendo.ZeiMarume);
    }
  }

  /**
   * 金額をチェックする
   */
  private void checktxtKingaku(SyreLiaEvent evt, COCRImageMst.CPassBankDenpyoRec passBankDenpyoRec) {
    boolean isChanged;
    CAcKingakuText txtKingaku = null;
    // The event's source is compared with the whole left array. Any other source is treated as the
    // right column.
    if(evt.Source == txtleftkingaku) {
      txtKingaku = txtleftkingaku[evt.Index];
    }
    else {
      txtKingaku = txtrightkingaku[evt.Index];
    }

    long kingaku;
    kingaku = txtKingaku.getLong();
    txtKingaku.setLong(kingaku);

    if (evt.ChangeFlg) {
      isChanged = false;
      // The amount counts as changed when it was typed into the column opposite the record's
      // current deposit/withdrawal side. The main debit/credit side is then flipped, and the row
      // is redrawn at the end.
      if(passBankDenpyoRec.IsNyukin()){
        isChanged = (getNyukinText(evt.Index)!=txtKingaku)?true:false;
      }
      else{
        isChanged = (getShukkinText(evt.Index)!=txtKingaku)?true:false;
      }
      
      if(isChanged) {
        passBankDenpyoRec.hantenMainIsKarikata();      
      }

      COCRImageMst.CPassBankDenpyoRec preRec = getPreDenpyoRec(evt.Index);
      COCRImageMst.CPassBankDenpyoRec nextRec = getNextDenpyoRec(evt.Index);
      // In mode 1 the record is computed from the previous row only, and the new balance is then
      // carried down every following non-blank record until the first blank one or the end of the
      // array. For example, editing row 3 resets rows 4, 5 and so on in turn, each from the
      // balance just computed above it.
      if(calcType == 1){
        passBankDenpyoRec.setKingaku(iTopZandaka, kingaku, preRec, null);      
        txtzandakayomitori[evt.Index].setLong(passBankDenpyoRec.ZandakaYomitori);
        int tmpIndex = evt.Index+1;
        long tmpZandaka = passBankDenpyoRec.ZandakaYomitori;
        while(nextRec!=null && !nextRec.isBlank()){
          nextRec.resetZandakaYomitori(tmpZandaka);
          // Records past the last visible row are still recomputed, but they have no field to show
          // the result.
          if(tmpIndex < MaxMeisai){
            txtzandakayomitori[tmpIndex].setLong(nextRec.ZandakaYomitori);                
          }
          tmpZandaka = nextRec.ZandakaYomitori;
          nextRec = getNextDenpyoRec(tmpIndex++);        
        }        
      }
      else{
        // In the other mode the next record is passed in as well, so only that one neighbour is
        // adjusted, and only its amount field is redrawn. Rows further down are left as they are.
        passBankDenpyoRec.setKingaku(iTopZandaka, kingaku, preRec, nextRec);
        txtzandakayomitori[evt.Index].setLong(passBankDenpyoRec.ZandakaYomitori);
 
        int nextIndex = evt.Index+1;
        if(nextIndex < this.MaxMeisai){
          if(nextRec!=null && !nextRec.isBlank()){
            CAcKingakuText nyukinText = getNyukinText(nextIndex);
            CAcKingakuText shukkinText = getShukkinText(nextIndex);
            CAcKingakuText textKingaku = (nextRec.IsNyukin())? nyukinText: shukkinText;
            textKingaku.setLong(nextRec.getKingaku());
            setKingakuTextEditable(nextIndex);
          }
        }        
      }      

      setKingakuTextEditable(evt.Index);
        
      if(isChanged){
        dispLine(evt.Index, passBankDenpyoRec);      
      }
    }

    return;
  }


  private void checktxtZandakaYomitori(SyreLiaEvent evt, COCRImageMst.CPassBankDenpyoRec passBankDenpyoRec) {

    long zandaka = txtzandakayomitori[evt.Index].getLong();
    txtzandakayomitori[evt.Index].setLong(zandaka);

    if (evt.ChangeFlg) {
      COCRImageMst.CPassBankDenpyoRec preRec = getPreDenpyoRec(evt.Index);
      COCRImageMst.CPassBankDenpyoRec nextRec = getNextDenpyoRec(evt.Index);
      if(calcType == 1){
        passBankDenpyoRec.setKingaku(iTopZandaka, zandaka, preRec, null);      
        txtzandakayomitori[evt.Index].setLong(zandaka);
        
        CAcKingakuText nyukinText = getNyukinText(evt.Index);
        CAcKingakuText shukkinText = getShukkinText(evt.Index);
        
        CAcKingakuText textKingaku = passBankDenpyoRec.IsNyukin() ? nyukinText:shukkinText;
        long kingaku;
        // A deposit's amount is the rise over the previous balance, or the whole balance when
        // there is no previous record. For example, a previous 10,000 and a new 12,500 give 2,500.
        if(passBankDenpyoRec.IsNyukin()){
          kingaku = 0;
          if(preRec != null)
          {
            kingaku = zandaka - preRec.ZandakaYomitori;
          }
          else
          {
            kingaku = zandaka;
          }
        }
        else{
          kingaku = passBankDenpyoRec.ZandakaYomitori;
        }
        textKingaku.setLong(kingaku);
        
        int tmpIndex = evt.Index+1;
        long tmpZandaka = zandaka;
        while(nextRec!=null && !nextRec.isBlank()){
          nextRec.resetZandakaYomitori(tmpZandaka);
          if(tmpIndex < MaxMeisai){
            txtzandakayomitori[tmpIndex].setLong(nextRec.ZandakaYomitori);                
          }
          tmpZandaka = nextRec.ZandakaYomitori;
          nextRec = getNextDenpyoRec(tmpIndex++);        
        }        
      }
      else{
        // The record derives its amount from the new balance and its neighbours. The next row's
        // amount is redrawn because the difference it shows depends on this balance.
        passBankDenpyoRec.setZandaka(iTopZandaka, zandaka, getPreDenpyoRec(evt.Index), nextRec);
        CAcKingakuText nyukinText = getNyukinText(evt.Index);
        CAcKingakuText shukkinText = getShukkinText(evt.Index);
        CAcKingakuText textKingaku = (passBankDenpyoRec.IsNyukin())? nyukinText: shukkinText;
        textKingaku.setLong(passBankDenpyoRec.getKingaku());
        setKingakuTextEditable(evt.Index);
  
        int nextIndex = evt.Index+1;
        if(nextIndex < this.MaxMeisai){
          if(nextRec!=null && !nextRec.isBlank()){
            nyukinText = getNyukinText(nextIndex);
            shukkinText = getShukkinText(nextIndex);
            textKingaku = (nextRec.IsNyukin()) ? nyukinText: shukkinText;
            textKingaku.setLong(nextRec.getKingaku());
            setKingakuTextEditable(nextIndex);
          }
        }        
      }
    }
  }

  private COCRImageMst.CPassBankDenpyoRec getPreDenpyoRec(int idx){
    // Maps a screen row to an array index one record above it. Returns null outside [min, max),
    // for example when row 0 is the top record.
    int index = TopIndex[Bodysu]+idx-1;
    COCRImageMst.CPassBankDenpyoRec ret = null;
    int min   = MyArray.getMinIndex();
    int max   = MyArray.getMaxIndex();
    if(index >= min && index < max ){
      ret = (COCRImageMst.CPassBankDenpyoRec)MyArray.getDenpyoRec(index);
    }
    return ret;    
  }

  private COCRImageMst.CPassBankDenpyoRec getNextDenpyoRec(int idx){
    // Same mapping one record below. Returns null past the last record, so callers' loops stop
    // there.
    int index = TopIndex[Bodysu]+idx + 1;
    COCRImageMst.CPassBankDenpyoRec ret = null;
    int min   = MyArray.getMinIndex();
    int max   = MyArray.getMaxIndex();
    if(index >= min && index < max ){
      ret = (COCRImageMst.CPassBankDenpyoRec)MyArray.getDenpyoRec(index);
    }
    return ret;          
  }
  
  protected boolean setClearScreen() {
    // The array is rebuilt from the originals before it is displayed, which drops all edits. The
    // row indexes are reset only after dispContents.
    initMyArray();

    pnlFG.changeMode(true, CAcConstant.COLOR_MMODECHAR);
    chkHeader.setSelected(false);
    setModified(true);
    IsLeftNyukin = true;
    resetKingakuLabel();
    dispContents(0);
    CurrentDataIndex = -1;
    PreCurrentDataIndex = -1;
    PreAnalyzeNo = new String[3];
    zenZandakaYomitori = new CAcKingakuText();

    return true;
  }


  boolean finalCheck() {
    return true;
  }


  /**
   * 付箋の表示
   */
  private void showFusen(int rowno) {
    CDenpyoRec drec;
    CDenpyoLine dline;
    CFusenRec frec;
    CFusenDlg fdlg;
    CResizer r = null;

    drec = MyArray.getDenpyoRec(rowno);
    // The note lives on the record's first line. A returned style below zero means the note is
    // removed.
    dline = (CDenpyoLine) drec.Meisai.get(0);
    frec = dline.Fusen;

    if (resizer!=null) r=(CResizer) resizer.clone();

    if (frec == null) {
      frec = new CFusenRec();
    }

    frec.Type      = 1;
    frec.DenpyoCD  = drec.DenpyoCD;
    frec.DenpyoGyoNo = dline.GyoNo;

    // 未入力チェックをしないけど あってもいいかな
    MyArray.setCurrentIndex(rowno);
    // The dialog is anchored on the note button of the focused screen row.
    fdlg = new CFusenDlg(this, btnfusen[CurrentIndex], frec, MyArray, r);
    frec = fdlg.showDlg();
    dline.Fusen = frec;

    if (dline.Fusen != null && dline.Fusen.Style < 0) {
      dline.Fusen = null;
    }

    dispContents(TopIndex[Bodysu]);
    getCurrentCompo().requestFocus();
    return;
  }


  /**
   * 行が空白か判定
   */
  protected boolean lineIsBlank(int rowno) {
    CDenpyoRec drec;

    drec = MyArray.getDenpyoRec(rowno);
    return drec.isBlank();
  }


  //科目ツリーの表示
  protected void showTree(CAcRefText kamokuctl, CAcRefText hkmkctl) {
    CHKamokuTreeDlg treedlg;
    CKamokuRec kamoku;
    CHojokamokuRec hojokamoku;

    treedlg = new CHKamokuTreeDlg(this, kamokuctl, getDenpyoDate(),
                                  (resizer == null) ? null : (CResizer) resizer.clone());

    treedlg.setBumonRestrict(MySumBumonCDs, false);
    treedlg.KamokuRec = (CKamokuRec) kamokuctl.getRefRec();
    treedlg.Show();

    kamoku = (treedlg.KamokuRec == null) ? null : (CKamokuRec) treedlg.KamokuRec;
    hojokamoku = (treedlg.HojokamokuRec == null) ? null : (CHojokamokuRec) treedlg.HojokamokuRec;

    setTextHKamoku(kamoku,hojokamoku,kamokuctl,hkmkctl);
  }


  protected void setTextHKamoku(CKamokuRec kamoku, CHojokamokuRec hojokamoku,
                                CAcRefText kamokuctl, CAcRefText hkmkctl) {
    if (kamoku != null) {
      // The fake focus gain and loss make the field group handle the text as if it had been
      // entered in that field. Focus ends on the sub-account field if one was chosen, otherwise on
      // the account field.
      pnlFG.fakeFocusGain(kamokuctl);
      kamokuctl.setAtSetTextByPopup(true);

      kamokuctl.setText(kamoku.HyojiMeisho);
      kamokuctl.setAtSetTextByPopup(false);
      kamokuctl.setRefRec(kamoku);
      pnlFG.fakeFocusLost();
    }

    if (hojokamoku != null) {
      pnlFG.fakeFocusGain(hkmkctl);

      hkmkctl.setAtSetTextByPopup(true);
      hkmkctl.setText(hojokamoku.HyojiMeisho);
      hkmkctl.setRefRec(hojokamoku);
      hkmkctl.setAtSetTextByPopup(false);
      pnlFG.fakeFocusLost();

      hkmkctl.requestFocus();
    } else {
      kamokuctl.requestFocus();
    }
  }


  public void dispose() {
    try {
      // A failure here is reported, but the rest of the teardown still runs.
      motoDenpyo.terminate();
    } catch (CAcException ex) {
      CMsgBox.show(this, ex);
    }

    ImageControl.dispose();
    if (UnCompleteDlg != null) {
      UnCompleteDlg.dispose();
    }
    saveDirectionFlg();
    super.dispose();
  }

  protected void processWindowEvent(WindowEvent e) {
    // Closing the window goes through the F12 handler instead of the default close.
    if (e.getID()==WindowEvent.WINDOW_CLOSING) btnF12_actionPerformed(null);
    else super.processWindowEvent(e);
  }

  public void finalize() throws Throwable {
    // The flag makes terminateDenpyo run at most once.
    if (IsMyArray) {
      MyArray.terminateDenpyo();
      IsMyArray = false;
    }
    super.finalize();
  }

  /**
   * 税区分の編集が必要か？
   *
   * @param dline CDenpyoLineレコード 入力する行データ。ニュアンスはLineで渡すだけだけど、
   * DenpyoRecはセットされていないと使えない。
   *
   * @return 必要なんじゃナイ？
   *
   */
  public boolean isNeedZeikbn(CDenpyoLine dline, CDateRec deldate) {

    // True when either side's account carries a tax category on the date. A side with no account
    // is ignored, but both sides must exist.
    if( (dline.Karikata.Kamoku!=null && dline.Karikata.Kamoku.hasZeikbn(deldate))
        || (dline.Kashikata.Kamoku!=null && dline.Kashikata.Kamoku.hasZeikbn(deldate)) ) {
      return true;
    }
    else {
      return false;
    }
  }

  private CDenpyoLine setDenpyoLine(CDenpyoRec denpyorec) {
    CDenpyoLine denpyoline;

    // Both sides are created empty so callers can fill them without null checks.
    denpyoline = new CDenpyoLine();
    denpyoline.Karikata = new CShiwake();
    denpyoline.Kashikata = new CShiwake();

    denpyorec.insertLine(denpyoline);

    return denpyoline;
  }

  /**
   * 各文書ごとにF7ボタンの有効・無効を設定する
   */
  protected boolean isF7enabled() {
    return true;
  }
  protected long getMyHelpTopic() {
      return 1100010011018L;
  }


  /**
   * 各コンポーネントのＩＭＥ入力モードを設定
   * 親のcontrolCompoメソッドでコンポーネントリストの作成をしているので
   * そこで付けたコンポーネントのアクセスキーを使って、ＩＭＥ入力モードを
   * 設定する。
   */
  public void setImeModeOfFields(CEntryCommonSetting ws) {

    ws.setImeMode(3, txtkashikamoku);
    ws.setImeMode(4, txthojokamoku);
    ws.setImeMode(1, txttekiyo);
  }


  /**
   * フロントコンポーネントを取得する
   * メインプログラム上部に表示されているコンポーネントを返す。
   *
   * @return 伝票日付コンポーネント
   *
   */
  protected JComponent getFirstCompo() {
    return txtdendt[0];
  }

  private void setBodyLabel(JLabel lb) {
    lb.setHorizontalAlignment(JLabel.CENTER);
    lb.setOpaque(true);
    lb.setFont(CAcConstant.FONT_BODYLITERAL);
    lb.setBorder( BorderFactory.createLineBorder( Color.LIGHT_GRAY ) );
    lb.setForeground(Color.black);
    lb.setBackground(newBlueColor);
  }

  private void setBodyLabel(JLabel lb,Color color, Color foreground) {
    lb.setHorizontalAlignment(JLabel.CENTER);
    lb.setOpaque(true);
    lb.setFont(CAcConstant.FONT_BODYLITERAL);
    lb.setBorder( BorderFactory.createLineBorder( Color.LIGHT_GRAY ) );
    lb.setForeground(foreground);
    lb.setBackground(color);
  }

  private void setBodyTextChar(CAcText txt) {
    txt.setHorizontalAlignment(JTextField.LEFT);
    txt.setFont(CAcConstant.FONT_CHAR);
    txt.setMargin(CAcConstant.MARGIN_CHAR);
  }

  private void setBodyTextNum(CAcText txt) {
    txt.setHorizontalAlignment(JTextField.RIGHT);
    txt.setFont(CAcConstant.FONT_NUM);
    txt.setMargin(CAcConstant.MARGIN_NUM);
  }

  private void setBodyTextForDenno(CAcText txt) {
    txt.setHorizontalAlignment(JTextField.RIGHT);
    txt.setFont(CAcConstant.FONT_NUM);
    txt.setMargin(CAcConstant.MARGIN_CHAR);
  }

  public boolean isTorikomi(){
    return IsTorikomi;
  }

  /**
   * Each original record is cloned, so screen edits never reach DenpyoRecVec, and a clear screen
   * can restore them. TopZandaka must be read after the array is filled because it comes from
   * record 0.
   */
  private void initMyArray(){
    MyArray.clear();
    for(int i=0,size=DenpyoRecVec.size();i<size;i++){
      MyArray.add((CDenpyoRec)(((CDenpyoRec)DenpyoRecVec.get(i)).clone()));
    }
    MyArray.setNendo(null);
    initTopZandaka();
  }

  private void clearImage(){
    try{
      // A failure to clear is ignored, and the labels are refreshed either way.
      ImageControl.clear();
    }
    catch(CAcException ex){
    }
    lblFileName1.setText(ImageControl.getImageInfo1());
    lblFileName2.setText(ImageControl.getImageInfo2());
  }

  protected void this_windowActivated(WindowEvent e) {
    super.this_windowActivated(e);

    // The pending-items dialog is offered only on the first activation. The flag is cleared
    // whether or not it was shown.
    if(IsFirstActiveWindow){
      if(UnCompleteDlg!=null && !UnCompleteDlg.isShowing()){
        UnCompleteDlg.showDlg(0,1);
      }
    }
    IsFirstActiveWindow = false;
  }
  protected boolean isF8enabled(){
    boolean ret = false;
    int count = 0;
    int min   = MyArray.getMinIndex();
    int max   = MyArray.getMaxIndex();
    // Enabled only when at least one non-blank record exists and every non-blank record is
    // selected. Blank records are ignored, and an all-blank array gives false.
    for(int i=min;i<max;i++){
      COCRImageMst.CPassBankDenpyoRec denpyoRec = (COCRImageMst.CPassBankDenpyoRec)MyArray.getDenpyoRec(i);
      if(!denpyoRec.isBlank() && !denpyoRec.IsSelect){
    	  return false;
      }
      else if(!denpyoRec.isBlank() && denpyoRec.IsSelect){
          count++;
      }
    }
    if(count!=0)
    {
      ret = true;
    }
    return ret;
  }

  protected boolean isF3enabled() {//F3
    boolean ret = false;

    // Enabled only when the focused row maps to a non-blank record. A negative CurrentIndex gives
    // false.
    if(CurrentIndex >= 0){
      int index = TopIndex[Bodysu] + CurrentIndex;
      int max = MyArray.getMaxIndex();
      if(index < max){
        COCRImageMst.CPassBankDenpyoRec denpyoRec = (COCRImageMst.CPassBankDenpyoRec)MyArray.getDenpyoRec(index);
        if(!denpyoRec.isBlank()){
          ret = true;
        }
      }
    }

    return ret;
  }


  private void initTopZandaka(){// 前残は先頭レコードを参照する
    // The opening balance is taken from record 0 and also shown in the header field.
    TopZandaka = COCRImageMst.CPassBankDenpyoRec.getZenzanForTop((COCRImageMst.CPassBankDenpyoRec)MyArray.getDenpyoRec(0));
    this.txtHZandakaKn.setLong(TopZandaka);
  }

  private boolean copyPretxtdendt(SyreLiaEvent evt,COCRImageMst.CPassBankDenpyoRec preRec,COCRImageMst.CPassBankDenpyoRec nowRec ){
    boolean ret = false;
    // The previous row's value is copied only into an editable field that is empty after trimming.
    // Returns true only when something was copied.
    if(!txtdendt[evt.Index].getAcEditable()){
      return ret;
    }

    String currentdendt = txtdendt[evt.Index].getText();
    if(currentdendt == null || CSjis.AcTrim(currentdendt).length() <= 0){
      if(nowRec!=null){//現在のデータ
        if(preRec!=null){//前データあり
          if(preRec.DenDate!=null){//日付存在
            // The date is cloned so a later edit of one row does not change the other.
            nowRec.DenDate = (CDateRec)((CDateRec)preRec.DenDate).clone();
            txtdendt[evt.Index].setText(nowRec.DenDate.format());
            ret = true;
          }
        }
      }
    }
    return ret;
  }

  private boolean copyPretxtKamoku(CAcRefText cmp,boolean isKarikata,COCRImageMst.CPassBankDenpyoRec preRec,COCRImageMst.CPassBankDenpyoRec nowRec ){
    boolean ret = false;
    if(!cmp.getAcEditable()){
      return ret;
    }

    String currentStr = cmp.getText();
    if(currentStr == null || CSjis.AcTrim(currentStr).length() <= 0){
      // preRec and nowRec are dereferenced here, so both must be non-null. The same account record
      // is referenced by both rows.
      CDenpyoLine preLine = (CDenpyoLine)preRec.Meisai.get(0);
      CDenpyoLine nowLine = (CDenpyoLine)nowRec.Meisai.get(0);
      CKamokuRec preKamokuRec = (isKarikata) ? preLine.Karikata.Kamoku : preLine.Kashikata.Kamoku;
      if(preKamokuRec != null){//科目存在
        if(isKarikata){
          nowLine.Karikata.Kamoku = preKamokuRec;
        }
        else{
          nowLine.Kashikata.Kamoku = preKamokuRec;
        }
        cmp.setText(preKamokuRec.HyojiMeisho);
        cmp.setRefRec(preKamokuRec);
        ret = true;
      }
    }

    return ret;
  }

  private boolean copyPretxtBumon(CAcRefText cmp,boolean isKarikata,COCRImageMst.CPassBankDenpyoRec preRec,COCRImageMst.CPassBankDenpyoRec nowRec ){
    boolean ret = false;
    if(!cmp.getAcEditable()){
      return ret;
    }

    String currentStr = cmp.getText();
    if(currentStr == null || CSjis.AcTrim(currentStr).length() <= 0){
      CDenpyoLine preLine = (CDenpyoLine)preRec.Meisai.get(0);
      CDenpyoLine nowLine = (CDenpyoLine)nowRec.Meisai.get(0);
      CBumonRec preBumonRec = (isKarikata) ? preLine.Karikata.Bumon : preLine.Kashikata.Bumon;
      if(preBumonRec != null){//部門存在
        if(isKarikata){
          nowLine.Karikata.Bumon = preBumonRec;
        }
        else{
          nowLine.Kashikata.Bumon = preBumonRec;
        }
        cmp.setText(preBumonRec.HyojiMeisho);
        cmp.setRefRec(preBumonRec);
        ret = true;
      }
    }

    return ret;
  }

  // true のとき貸方側の補助科目を、false のとき借方側の補助科目をコピーする
  private boolean copyPretxtHKamoku(CAcRefText cmp,boolean mainIsKarikata,COCRImageMst.CPassBankDenpyoRec preRec,COCRImageMst.CPassBankDenpyoRec nowRec ){
    boolean ret = false;
    if(!cmp.getAcEditable()){
      return ret;
    }

    String currentStr = cmp.getText();
    if(currentStr == null || CSjis.AcTrim(currentStr).length() <= 0){
      CDenpyoLine preLine = (CDenpyoLine)preRec.Meisai.get(0);
      CDenpyoLine nowLine = (CDenpyoLine)nowRec.Meisai.get(0);

      boolean preMainIsKarikata = preRec.MainIsKarikata();

      // The sub-account is taken from the side opposite the previous record's own main side.
      CHojokamokuRec preHojokamokuRec = (!preMainIsKarikata) ? preLine.Karikata.Hojokamoku : preLine.Kashikata.Hojokamoku;
      CKamokuRec preKamokuRec = (!preMainIsKarikata) ? preLine.Karikata.Kamoku : preLine.Kashikata.Kamoku;

      CKamokuRec nowKamokuRec = (mainIsKarikata) ? nowLine.Kashikata.Kamoku : nowLine.Karikata.Kamoku;
      //科目が存在する
      if(preHojokamokuRec!=null && nowKamokuRec.hasHojokamoku() && nowKamokuRec.equals(preKamokuRec)){
        if(mainIsKarikata){
          nowLine.Kashikata.Hojokamoku = preHojokamokuRec;
        }
        else{
          nowLine.Karikata.Hojokamoku =  preHojokamokuRec;
        }
        cmp.setText(preHojokamokuRec.HyojiMeisho);
        cmp.setRefRec(preHojokamokuRec);
        ret = true;
      }
    }
    return ret;
  }


}
