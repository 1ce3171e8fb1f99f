package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcImagePanel;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcLabel;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEButton;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CRefTables;
import AcData.MstRec.COCRImageMst;

import CmData.CAcException;
import CmData.CLoginInfo;
import CmData.CRefArray;
import CmData.IThreadListener;
import java.awt.event.ActionEvent;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

public class CPassBankMeisaiDataCnvFrm extends CSyreLiaFrm{
  private CDenpyoArray MyArray;
  /**
   * This is the number of visible detail rows. The row arrays below are sized from it when the
   * frame is built, so it must stay declared above them.
   */
  protected int MaxMeisai = 24;

  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu menFile = new JMenu();
  JMenuItem meiToroku = new JMenuItem();
  JMenuItem meiRefresh = new JMenuItem();
  JMenuItem meiClose = new JMenuItem();
  JMenu menEdit = new JMenu();
  JMenuItem meiCopy = new JMenuItem();
  JMenuItem meiTrim = new JMenuItem();
  JMenuItem meiPaste = new JMenuItem();
  JMenuItem meiLineDel = new JMenuItem();
  JMenuItem meiResultHyoji = new JMenuItem();
  JMenuItem meiTorikeshi = new JMenuItem();
  JMenuItem meiFusen = new JMenuItem();
  JMenu menIdo = new JMenu();
  JMenuItem meiFusenUp = new JMenuItem();
  JMenuItem meiFusenDown = new JMenuItem();
  JMenu menSettei = new JMenu();
  JMenuItem meiDefBumon = new JMenuItem();
  JMenu menHelp = new JMenu();
  JMenuItem meiHelp = new JMenuItem();
  COCRImageControl ImageControl;

  CAcImagePanel pnlImage = new CAcImagePanel();
  JPanel contentPane;
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CFieldGroupSub pnlHdFusenFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlFGImageSub = new CFieldGroupSub();
  JPanel pnlBdMeisho = new JPanel();
  CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
  JLabel lblFileName1 = new JLabel();     // 画像IDの表示
  JLabel lblFileName2 = new JLabel();     // 画像ファイル名の表示
  JLabel lblHKamoku = new JLabel();
  JLabel lblHKamokuMeisho = new JLabel();
  JLabel lblHHojo = new JLabel();
  JLabel lblHHojoMeisho = new JLabel();
  JLabel lblHZandaka = new JLabel();
  CAcKingakuText txtHZandakaKn = new CAcKingakuText(14);    //繰越残高
  CAcCheckBox chkHeader = new CAcCheckBox();              //ヘッダ付箋
  CAcButton btnShowImage = new CAcButton();
  CAcButton btnKirikae = new CAcButton();
  CAcButton btnDirection = new CAcButton();
  JButton btnCalcType = new CIMEButton();

  JButton btnFusenup = new CIMEButton();
  JButton btnFusendown = new CIMEButton();
  JLabel lblKakunin = new JLabel();       //確認
  JLabel lblDendt = new JLabel();
  JLabel lblKariKamoku = new JLabel();
  JLabel lblKariBumon = new JLabel();
  JLabel lblKashiKamoku = new JLabel();
  JLabel lblKashiBumon = new JLabel();
  JLabel lblHojoKamoku = new JLabel();
  JLabel lblTekiyo = new JLabel();
  JLabel lblLeftKingaku = new JLabel();
  JLabel lblRightKingaku = new JLabel();
  JLabel lblZandakaYomitori = new JLabel();     // 残高(読取)
  CAcCheckBox chkKakunin = new CAcCheckBox();
  CAcButton btnFusen = new CAcButton();
  CAcText txtDendt = new CAcText();
  CAcRefText txtKariKamoku = new CAcRefText(true);
  CAcRefText txtKariBumon = new CAcRefText();
  CAcRefText txtKashiKamoku = new CAcRefText(true);
  CAcRefText txtKashiBumon = new CAcRefText();
  CAcTekiyoText txtTekiyo = new CAcTekiyoText(2);
  CAcKingakuText txtLeftKingaku = new CAcKingakuText(14);
  CAcKingakuText txtRightKingaku = new CAcKingakuText(14);
  CAcKingakuText txtZandakaYomitori = new CAcKingakuText();

  CAcRefText txtHojokamoku = new CAcRefText();
  CAcLabel lblDataNo = new CAcLabel();

  CAcCheckBox[] chkkakunin = new CAcCheckBox[MaxMeisai];
  CAcButton[] btnfusen = new CAcButton[MaxMeisai];
  CAcText[] txtdendt = new CAcText[MaxMeisai];
  CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
  CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
  CAcKingakuText[] txtleftkingaku = new CAcKingakuText[MaxMeisai];
  JScrollBar jScrollBar1 = new JScrollBar();
  CRefArray KamokuArray = new CRefArray();
  CRefArray BumonArray = new CRefArray();
  CRefArray TekiyoArray = new CRefArray();
  CRefArray ZeikbnArray = new CRefArray();

  protected void setRefArrays(){
    KamokuArray=CRefTables.getKamoku();
    BumonArray=CRefTables.getInpBumon();
    ZeikbnArray=CRefTables.getZeiKbn();
    // Description candidates are limited to those usable by the logged-in user's summary
    // departments.
    TekiyoArray=CRefTables.getTekiyo(1).canReferByBumon(RefTables,MySumBumonCDs);
  }

  private void myArrayListenerShori(){
    MyArray.addThreadListener(new IThreadListener(){
      // On every read, the scrollbar range is kept in step with the records loaded so far. The
      // value is the top row, the extent is one screen, and the bounds are the array's current min
      // and max.
      public void onRead(int ArrayIndex){
          jScrollBar1.setValues(TopIndex[Bodysu],
                                MaxMeisai,
                                MyArray.getMinIndex(),
                                MyArray.getMaxIndex());
      }
      public void onClosed(CAcException ace){
          jScrollBar1.setValues(TopIndex[Bodysu],
                                MaxMeisai,
                                MyArray.getMinIndex(),
                                MyArray.getMaxIndex());
          // Loading has finished here; the exception, if any, is handed to setEndThread.
          setEndThread(ace);
      }
    });
  }

  protected void addComponents(){
    contentPane.add(pnlFG, null);
      pnlFG.add(pnlHdFusenFGSub, null);
      pnlHdFusenFGSub.add(btnShowImage, null);
      pnlHdFusenFGSub.add(btnKirikae, null);
      pnlHdFusenFGSub.add(btnFusenup, null);
      pnlHdFusenFGSub.add(btnFusendown, null);

      pnlHdFusenFGSub.add(lblFileName1, null);
      pnlHdFusenFGSub.add(lblFileName2, null);
      pnlHdFusenFGSub.add(lblHKamoku, null);
      pnlHdFusenFGSub.add(lblHKamokuMeisho, null);
      pnlHdFusenFGSub.add(lblHHojo, null);
      pnlHdFusenFGSub.add(lblHHojoMeisho, null);
      pnlHdFusenFGSub.add(lblHZandaka, null);
      pnlHdFusenFGSub.add(txtHZandakaKn, null);
      pnlHdFusenFGSub.add(btnDirection, null);
      pnlHdFusenFGSub.add(chkHeader, null);
      pnlFG.add(pnlBdMeisho, null);
      pnlBdMeisho.add(lblKakunin, null);
      pnlBdMeisho.add(lblDendt, null);
      pnlBdMeisho.add(lblKariKamoku, null);
      pnlBdMeisho.add(lblKariBumon, null);
      pnlBdMeisho.add(lblHojoKamoku, null);
      pnlBdMeisho.add(lblKashiKamoku, null);
      pnlBdMeisho.add(lblKashiBumon, null);
      pnlBdMeisho.add(lblTekiyo, null);
      pnlBdMeisho.add(lblLeftKingaku, null);
      pnlBdMeisho.add(lblRightKingaku, null);
      pnlBdMeisho.add(lblZandakaYomitori, null);
      pnlFG.add(pnlBdFGSub, null);
    // Slot 0 of each row array is the field laid out on this form.
    chkkakunin[0] = chkKakunin;
    txtdendt[0] = txtDendt;
    btnfusen[0] = btnFusen;
    txtzandakayomitori[0] = txtZandakaYomitori;
    txtkarikamoku[0] = txtKariKamoku;
    txtkaribumon[0] = txtKariBumon;
    txtkashikamoku[0] = txtKashiKamoku;
    txtkashibumon[0] = txtKashiBumon;
    txthojokamoku[0] = txtHojokamoku;
    txtleftkingaku[0] = txtLeftKingaku;
    txtrightkingaku[0] = txtRightKingaku;
    txttekiyo[0] = txtTekiyo;
    lbldatano[0] = lblDataNo;
    // The sticky-note button only shows state and is never typed into.
    btnFusen.setAcEditable(false);
    this.jMenuBar1.add(menFile);
    this.jMenuBar1.add(menEdit);
    this.jMenuBar1.add(menIdo);
    this.jMenuBar1.add(menSettei);
    this.menSettei.add(this.meiDefBumon);
    this.jMenuBar1.add(menHelp);
    this.menFile.add(meiToroku);
    this.menFile.add(meiRefresh);
    this.menFile.add(meiClose);
    this.menEdit.add(this.meiCopy);
    this.menEdit.add(this.meiTrim);
    this.menEdit.add(this.meiPaste);
    this.menEdit.addSeparator();
    this.menEdit.add(this.meiLineDel);
    this.menEdit.add(this.meiResultHyoji);
    this.menEdit.add(this.meiTorikeshi);
    this.menEdit.add(this.meiFusen);
    this.menEdit.addSeparator();
    this.menIdo.add(this.meiFusenUp);
    this.menIdo.add(this.meiFusenDown);
    this.menHelp.add(this.meiHelp);
      pnlBdFGSub.add(chkkakunin, null);
      pnlBdFGSub.add(btnfusen, null);
      pnlBdFGSub.add(txtdendt, null);
      pnlBdFGSub.add(txtkarikamoku, null);
      pnlBdFGSub.add(txtkaribumon, null);
      pnlBdFGSub.add(txtkashikamoku, null);
      pnlBdFGSub.add(txtkashibumon, null);
      pnlBdFGSub.add(txttekiyo, null);
      pnlBdFGSub.add(txtleftkingaku, null);
      pnlBdFGSub.add(txtrightkingaku, null);
      pnlBdFGSub.add(txtzandakayomitori, null);
      pnlBdFGSub.add(txthojokamoku, null);
      pnlBdFGSub.add(jScrollBar1, null);
    pnlBdFGSub.add(lbldatano,null);
      pnlFG.add(pnlFGImageSub, null);
      pnlFGImageSub.add(pnlImage, null);
    ImageControl.addCompo();
    pnlFG.add(btnCalcType, null);
  }

  public void show(){
    // The first state is set and the contents are drawn before isInit is cleared and the frame is
    // shown.
    setFirststate();
    dispContents(TopIndex[Bodysu]);
    isInit = false;
    super.show();
  }

  protected void setFieldToPaint(){
    super.setFieldToPaint();
    // Painting runs from the check box column through the sub-account column, starting at the
    // array's first loaded index.
    pnlFG.SttCompo = chkkakunin;
    pnlFG.EndCompo = txthojokamoku;
    pnlFG.MinIndex = MyArray.getMinIndex();
  }

  protected void setFunctionButton(){
    setEnabledFunctionButton(btnF5);
    setEnabledFunctionButton(btnF6);
    setEnabledFunctionButton(btnF10);
    btnF6.setIcon(CAcConstant.IMAGE_RES);
    btnF9.setIcon(CAcConstant.IMAGE_F9MOV01);
    super.setFunctionButton();
  }

  protected void setMaxKetasu(){
    txtTekiyo.setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
  }

  protected void setTitleLabels(){
    super.setTitleLabels();
  }

  private void btnFusenup_actionPerformed(ActionEvent e){
    clearSelectedLine();
    int newIndex = searchFusenUp(CurrentIndex);
    // A miss returns Integer.MAX_VALUE, which always fails this test, so focus stays where it is.
    if(newIndex <= MyArray.getMaxIndex()){
      btnfusen[this.getScrIndexReDisp(newIndex)].requestFocus();
    }
  }

  // 付箋付きの行を上方向に探す。見つからなければInteger.MAX_VALUEを返す
  private int searchFusenUp(int index){
    int ret;
    // With no current row, the search starts at TopIndex - 1, the record just above the first
    // visible row.
    if(index < 0){
      index = 0;
    }
    int MinIndex = MyArray.getMinIndex();
    int tgtidx = index + TopIndex[Bodysu] - 1;
    int MaxIndex = MyArray.getMaxIndex();
    // Walks upward from the row just above the current one and returns an absolute record index,
    // stopping at MinIndex and staying below MaxIndex. With TopIndex 10 and CurrentIndex 3 it
    // checks 12, 11, 10 and so on.
    for(ret = tgtidx; ret >= MinIndex && ret < MaxIndex; ret--){
      // Only the first detail line of each record decides whether it counts as having a sticky
      // note.
      CDenpyoLine dline = (CDenpyoLine)MyArray.getDenpyoRec(ret).Meisai.get(0);
      if(dline.Fusen != null){
        return ret;
      }
    }
    return Integer.MAX_VALUE;
  }

  private void btnFusendown_actionPerformed(ActionEvent e){
    clearSelectedLine();
    int newIndex = searchFusenDown(CurrentIndex);
    // A miss returns Integer.MIN_VALUE, which always fails this test.
    if(newIndex >= MyArray.getMinIndex()){
      btnfusen[getScrIndexReDisp(newIndex)].requestFocus();
    }
  }

    private void btnCalcTypeDown_actionPerformed(ActionEvent e){
      clearSelectedLine();
      // The button text alone decides the next mode, so the two labels and calcType must change
      // together. "通帳の残高を再計算" pairs with 1, and "次の入出金を再計算" pairs with 0.
      if(btnCalcType.getText().equals("次の入出金を再計算")){
        btnCalcType.setText("通帳の残高を再計算");
        calcType = 1;
      }
      else{
        btnCalcType.setText("次の入出金を再計算");
        calcType = 0;
      }
    }

    // 付箋付きの行を下方向に探す。見つからなければInteger.MIN_VALUEを返す
    private int searchFusenDown(int index){
      int ret;
      if(index < 0){
        // With no current row, the search starts at TopIndex itself. With TopIndex 10 it checks
        // 10, then 11; with CurrentIndex 3 it starts at 14.
        index = -1;
      }
      int MinIndex = MyArray.getMinIndex();
      int MaxIndex = MyArray.getMaxIndex();
      int tgtidx = index + TopIndex[Bodysu] + 1;
      for(ret = tgtidx; ret < MaxIndex && ret >= MinIndex; ret++){
        CDenpyoLine dline = (CDenpyoLine)MyArray.getDenpyoRec(ret).Meisai.get(0);
        if(dline.Fusen != null){
          return ret;
        }
      }
      return Integer.MIN_VALUE;
    }

    private void setEnableFusenSearchbtns(){
      // With no records, or with nothing displayed, both search buttons are off and no search is
      // run.
      if(MyArray == null || MyArray.size() <= 0 || !IsHyoji){
        btnFusenup.setEnabled(false);
        btnFusendown.setEnabled(false);
      } else {
        int srchidx = this.searchFusenUp(CurrentIndex);
        this.btnFusenup.setEnabled(srchidx <= MyArray.getMaxIndex());
        srchidx = this.searchFusenDown(CurrentIndex);
        this.btnFusendown.setEnabled(srchidx >= MyArray.getMinIndex());
      }
      // The menu items copy the button states, so they must be set after the buttons.
      meiFusenUp.setEnabled(btnFusenup.isEnabled());
      meiFusenDown.setEnabled(btnFusendown.isEnabled());
    }

    protected void btnF3_actionPerformed(ActionEvent e){
      //現在行を削除し、後続行の金額・残高を再計算する。

      if(e != null && IsShiftPressed){
        super.btnF3_actionPerformed(e);
        return;
      }

      clearSelectedLine();
      if(CurrentIndex >= 0){
        // Focus is parked before the removal and restored by fakeFocusGain after the redraw, so no
        // field commits a stale value.
        JComponent fcCompo = pnlFG.fakeFocusLost();
        // Converts the screen row into an absolute record index.
        int delIndex = TopIndex[Bodysu] + CurrentIndex;
        MyArray.remove(delIndex);

        //当行を削除した時、後ろのレコードに関しては同じ科目がきれいに連続していると言う前提で行う。
        COCRImageMst.CPassBankDenpyoRec predrec = getPreDenpyoRec(CurrentIndex);
        COCRImageMst.CPassBankDenpyoRec prevnextdrec = getNextDenpyoRec(CurrentIndex);
        if(prevnextdrec != null && !prevnextdrec.isBlank()){
          // After the removal, the record read at delIndex is the one the following rows are
          // recalculated from.
          COCRImageMst.CPassBankDenpyoRec curRec = (COCRImageMst.CPassBankDenpyoRec)MyArray.getDenpyoRec(delIndex);
          COCRImageMst.CAnalyzeRec ana = (COCRImageMst.CAnalyzeRec)curRec.MstLinkOnject;
          if(ana != null){
            // Following rows of the same analysis are renumbered to close the gap. If this record
            // had MeisaiIndex 3, it and each consecutive match become 2, 3, 4 and so on.
            if(ana.MeisaiIndex != 0){
              resetMeisaiIndex(delIndex, ana.MeisaiIndex - 1, ana);
            }
          }
          setModified(true);
          dispContents(TopIndex[Bodysu]);
          // Mode 1 keeps the amounts and carries the running balance forward from this record, one
          // record at a time, until a blank or missing record is reached.
          if(calcType == 1){
            curRec.setKingaku(iTopZandaka, curRec.getKingaku(), predrec, null);
            txtzandakayomitori[CurrentIndex].setLong(curRec.ZandakaYomitori);
            int pos = CurrentIndex + 1;
            long z = curRec.ZandakaYomitori;
            while(prevnextdrec != null && !prevnextdrec.isBlank()){
              prevnextdrec.resetZandakaYomitori(z);
              // Only the first MaxMeisai screen rows have fields; records beyond them are updated
              // in data only.
              if(pos < MaxMeisai){
                txtzandakayomitori[pos].setLong(prevnextdrec.ZandakaYomitori);
              }
              z = prevnextdrec.ZandakaYomitori;
              prevnextdrec = getNextDenpyoRec(pos);
              pos++;
            }
          }
          else{
            // Mode 0 keeps the balances and recomputes this record's amount from the previous
            // record's balance. The first record uses iTopZandaka instead.
            if(!curRec.isBlank()){
              if(delIndex == 0){
                curRec.resetKingaku(iTopZandaka, null);
              }
              else{
                curRec.resetKingaku(iTopZandaka, (COCRImageMst.CPassBankDenpyoRec)MyArray.getDenpyoRec(delIndex - 1));
              }
              CAcKingakuText nyukinText = getNyukinText(CurrentIndex);
              CAcKingakuText shukkinText = getShukkinText(CurrentIndex);
              // The amount goes into the deposit or the withdrawal column, depending on the
              // record's direction.
              if(curRec.IsNyukin()){
                nyukinText.setLong(curRec.getKingaku());
              }
              else{
                shukkinText.setLong(curRec.getKingaku());
              }
            }
          }
        }
        else{
          setModified(true);
          dispContents(TopIndex[Bodysu]);
        }
        // The cached indices are cleared so the next focus change reloads the row instead of
        // reusing the deleted one.
        CurrentDataIndex = -1;
        PreCurrentDataIndex = -1;
        PreAnalyzeNo = new String[3];
        pnlFG.fakeFocusGain(fcCompo);
        getCurrentCompo().requestFocus();
      }
    }

    private void resetMeisaiIndex(int startIndex, int meisaiIndex, COCRImageMst.CAnalyzeRec delAna){
      int minidx = MyArray.getMinIndex();
      int maxidx = MyArray.getMaxIndex();
      // Does nothing when startIndex lies outside [MinIndex, MaxIndex).
      if(minidx > startIndex || maxidx <= startIndex){
        return;
      }
      int nextIndex = meisaiIndex;
      // Renumbering stops at the first record whose analysis differs from delAna, so only one
      // contiguous run is touched.
      for(int j = startIndex; j < maxidx; j++){
        COCRImageMst.CPassBankDenpyoRec tmprec = (COCRImageMst.CPassBankDenpyoRec)MyArray.getDenpyoRec(j);
        COCRImageMst.CAnalyzeRec tgt = (COCRImageMst.CAnalyzeRec)tmprec.MstLinkOnject;
        if(isSameAnalyze(delAna, tgt)){
          tgt.setMeisaiIndexAndBorder(nextIndex++);
        }
        else{
          break;
        }
      }
    }

}
