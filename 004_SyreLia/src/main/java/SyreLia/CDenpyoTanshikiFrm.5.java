package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CMsgBox;
import AcData.CDenpyoArray;
import AcData.CHojokamokuRec;
import AcData.CShiwake;

import AcMenu.CAcMenuFrm;

import CmData.CAcException;
import CmData.CCmSelInfo;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CMessages;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

public class CDenpyoTanshikiFrm extends CSyreLiaFrm2 {

    protected CDenpyoArray MyArray;
    /**
     * The array fields below are sized from this value when they are initialized, so it must be
     * declared before them. Changing it afterwards does not resize those arrays.
     */
    protected int MaxMeisai=11; //ページ内の最大明細数
    protected CCmSelInfo DetailsSelInfo = null;
    private int SelDateMode=-1;

    CAcMenuFrm MenuFrm=(CAcMenuFrm)CAcMenuFrm.getAcMenu();

    CAcText txtSttdendt=new CAcText();  //伝票日付
    CAcText txtEnddendt=new CAcText();  //伝票日付範囲終了


    CAcRefText txtdendt[]=new CAcRefText[MaxMeisai];    //伝票日付
    
    CAcRefText txtkarikamoku[]=new CAcRefText[MaxMeisai];   //借方勘定科目
    CAcRefText txtkarihkamoku[]=new CAcRefText[MaxMeisai];  //借方補助科目
    CAcRefText txtkaribumon[]=new CAcRefText[MaxMeisai];    //借方部門

    CAcRefText txtkashikamoku[]=new CAcRefText[MaxMeisai];  //貸方勘定科目
    CAcRefText txtkashihkamoku[]=new CAcRefText[MaxMeisai]; //貸方補助科目
    CAcRefText txtkashibumon[]=new CAcRefText[MaxMeisai];   //貸方部門

    CAcRefText txtzeikbn[] = new CAcRefText[MaxMeisai];    //消費税区分
    CAcKingakuText txtkingaku[]=new CAcKingakuText[MaxMeisai];          //金額(税込み)
    CAcKingakuText txtzeigaku[]=new CAcKingakuText[MaxMeisai];          //消費税金額

    CAcRefText txtcodetekiyo[]=new CAcRefText[MaxMeisai];
    CAcTekiyoText txttekiyo[]=new CAcTekiyoText[MaxMeisai];   //摘要

    /**
     * The element type is chosen once, when the form is constructed: plain reference fields when
     * isTorihikiZanKanri() is true, otherwise free-text description fields. Later code must not
     * assume either subtype.
     */
    CAcRefText txtkaritorihiki[] = isTorihikiZanKanri()?new CAcRefText[MaxMeisai]: new CAcTekiyoText[MaxMeisai];    //借方取引先
    CAcRefText txtkashitorihiki[] = isTorihikiZanKanri()?new CAcRefText[MaxMeisai]: new CAcTekiyoText[MaxMeisai];    //貸方取引先

    private boolean UpFromMenu=true;  //メニューから起動?


    //絞込み条件
    CAcRefText txtSquDendt = new CAcRefText();     //伝票日付
    CAcFilteringText txtSquDenno = new CAcFilteringText(1); //伝票番号
    CAcRefText txtSquKariKamoku=new CAcRefText(true);   //勘定科目(借方)
    CAcRefText txtSquKariHKamoku=new CAcRefText(); //補助科目(借方)
    CAcRefText txtSquKariBumon = new CAcRefText();   //部門(借方)
    CAcRefText txtSquKariTorihiki = isTorihikiZanKanri()?new CAcRefText():new CAcTekiyoText(1); // 取引先(借方)
    CAcRefText txtSquKashiKamoku=new CAcRefText(true);  //勘定科目(貸方)
    CAcRefText txtSquKashiHKamoku=new CAcRefText();  //補助科目(貸方)
    CAcRefText txtSquKashiBumon = new CAcRefText();  //部門(貸方)
    CAcRefText txtSquKashiTorihiki=isTorihikiZanKanri()?new CAcRefText():new CAcTekiyoText(1); //取引先(貸方)
    CAcTekiyoText txtSquTekiyo=new CAcTekiyoText(2);//摘要

    CAcRefText txtSquZeikbn = new CAcRefText();	                //消費税区分
    CAcKingakuText txtSquKingaku = new CAcKingakuText();	    //金額
    CAcKingakuText txtSquShohizei = new CAcKingakuText(); //消費税

    CAcRadioButton radSqueezeAnd=new CAcRadioButton();
    CAcRadioButton radSqueezeOr=new CAcRadioButton();

    CDenpyoArray.CDenpyoRecTanshiki.CSqueezeTanshiki SqueezeTanshiki;


    private boolean IsAndSqueeze=true;


//    F8押下
    protected void afterConfirm() {

        // Reset so that an exception left from an earlier run cannot abort this one.
        CatchEx=null;

        setWaitCursor();
        getCurrentCompo().requestFocus();

        (new CAcWait(this,CMessages.getMessage(58),null){
        public void execute() {

          try {
            // Exceptions cannot leave execute(), so they are stored and handled after go().
            MyArray.update();
          } catch(CAcException e){
                     CatchEx = e;
            }
        }}).go();

        // On failure the form stays modified. btnF12 relies on this to keep the window open.
        if( CatchEx != null ) {
            setNormalCursor();
            CMsgBox.show(this,CatchEx);
            getCurrentCompo().requestFocus();
            return ;
        }

		setNormalCursor();

//      再表示処理
        dispContents(TopIndex[Bodysu]);

        setModified( false );
        // The temporarily saved data is removed only when the form was opened from the menu.
        if(UpFromMenu) //メニューから起動の時のみ一時保存データを初期化
        	CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(),3);

//      フォーカス設定
        getCurrentCompo().requestFocus();

    }
    //F8
    @Override
    protected void btnF8_actionPerformed(ActionEvent e) {

      if(!preConfirm())
          return;

      //登録しますか？
      if(CMsgBox.show(this,51,"",48)!=1){
          getCurrentCompo().requestFocus();  		
          return;
      }

      afterConfirm();
    }
    //F9
    protected void btnF9_actionPerformed(ActionEvent e) {
        // Shift+F9 runs the alternate action, and plain F9 shows the class-name setting.
        if(IsShiftPressed){
          btnF9_actionPerformed();
        } else{
        	super.showSetClassName();
        }
    }
    //F10
    protected void btnF10_actionPerformed(ActionEvent e) {
        clearSelectedLine();
        getCurrentCompo().requestFocus();
    }
    //F11
    @Override
    protected void btnF11_actionPerformed() {
      super.runPrintFrm("AcPrint.CPKaniShiwakeNikkichoFrm");
    }
    protected void btnF11_actionPerformed(ActionEvent e) {
      clearSelectedLine();
      
      // Shift+F11 prints the journal. Plain F11 shows the note for the selected record.
      if(IsShiftPressed)
        btnF11_actionPerformed();
	  else 
      {
        // A negative CurrentIndex means no row has focus.
        if(CurrentIndex>=0){
          showFusen(CurrentIndex+TopIndex[Bodysu]);
        }
      } 
    }
    //F12
    protected void btnF12_actionPerformed(ActionEvent e) {

      boolean close_wind=true;
      int msgboxres=1;

  	  if(IsModified)  {
		  
		  // 1 registers, 7 saves temporarily, 8 discards, and any other answer cancels and keeps
		  // the window open.
		  msgboxres=CMsgBox.show(this , 247 ,"",3120,false);

		  if (msgboxres==1) {//登録
	          if(!preConfirm())  close_wind=false;
	          else {
	        	  afterConfirm();
	        	  // afterConfirm() leaves IsModified set when the update failed, so the window
	        	  // stays open.
	        	  if(IsModified) close_wind=false;
	          }
		  }
		  else if (msgboxres==7) {//一時保存
		
			  //確認メッセージを出す
			  if(CMsgBox.show(this ,264,"",48)==2){
				  close_wind = false;
			      getCurrentCompo().requestFocus();
			  }	      
			  else {
//				  前回保存の日時と保存してある日時をチェック
				  if(!assureOverWrite()){
					  close_wind = false;
				      setModified(true);
				      
				      getCurrentCompo().requestFocus();
				  }
				  else{
					  // The flag is cleared before saving. A save exception is only printed, and
					  // the window still closes.
					  setModified(false);  				  
		    	      try{
		    	    	  MyArray.saveTanshikiXml(CLoginInfo.getLoginInfo(),3,getSelInfo(),DetailsSelInfo);
		    	      }catch(Exception exx){
		  	      		System.out.println("ex"+exx);
		  	      		exx.printStackTrace();
		  	      	  }
				  }
			  }
		  }
		  else if(msgboxres==8){//破棄
			  this.setModified(false);
		  }
		  else {
		    close_wind = false;
		    setModified(true);
		    getCurrentCompo().requestFocus();
		  }
	  }
      if (close_wind){
    	
//        コンポーネントを削除  
        dispose();
      }
    }
    
//  すでにXMLが存在する場合にそのファイルを上書きするかの確認ダイアログを出す。
    private boolean assureOverWrite(){
    	
//    	menuから起動（すなわち前回保存の日時もなし）の場合は確認省略
    	if(UpFromMenu)  return true;
    	
    	try{
	    	CDateTime savedtime=CDenpyoArray.getSavedXmlTime(CLoginInfo.getLoginInfo(),3);
			// Overwrite proceeds when no saved time exists or the user answers anything but 2.
			if(savedtime==null || CMsgBox.show(this,292,"前回保存日時："+savedtime.toString("yyyy/MM/dd HH:mm:ss"),48)!=2) return true;
			else return false;
    	}catch(Exception ex) {    		
    		// Any error while reading the saved time is treated as consent to overwrite.
    		return true;
    	}    	
    }


    protected void this_keyPressed(KeyEvent e) {
      // Key navigation is bounded by the current record range.
      super.this_keyPressed(e,MyArray.getMinIndex(),MyArray.getMaxIndex());
    }

    //明細登録
    private void meiToroku_actionPerformed(ActionEvent e) {
      btnF8_actionPerformed(null);
    }
    //明細削除
    private void meiDelete_actionPerformed(ActionEvent e) {
    }
    //明細印刷
    private void meiPrint_actionPerformed(ActionEvent e) {
      btnF11_actionPerformed();
    }
    //明細再表示
    private void meiRefresh_actionPerformed(ActionEvent e) {
      Refresh();
    }
    //明細入力閉じる
    private void meiClose_actionPerformed(ActionEvent e) {
      btnF12_actionPerformed(null);
    }
    //行コピー
    private void meiCopy_actionPerformed(ActionEvent e) {
      lineCopy(true);
    }
    //行貼り付け
    private void meiPaste_actionPerformed(ActionEvent e) {
      linePaste(true);
    }
    //行切り取り
    private void meiTrim_actionPerformed(ActionEvent e) {
      lineCut(true);
    }

    //行挿入
    private void meiLineIns_actionPerformed(ActionEvent e) {
      btnF2_actionPerformed(null);
    }
    //行削除
    private void meiLineDel_actionPerformed(ActionEvent e) {
      btnF3_actionPerformed(null);
    }

    //取消
    private void meiTorikeshi_actionPerformed(ActionEvent e) {
      btnF7_actionPerformed(null);
    }
    //付箋
    private void meiFusen_actionPerformed(ActionEvent e) {
      btnF11_actionPerformed(null);
    }
    //定型取込
    private void meiTeikei_actionPerformed(ActionEvent e) {
      btnF6_actionPerformed(null);
    }

    private void meiTorokuDentemp_actionPerformed(ActionEvent e) {
      btnF6_actionPerformed();
    }

    private void meiHyoji_actionPerformed(ActionEvent e) {
      btnHyoji_entered().requestFocus();
    }

    private void meiKensaku_actionPerformed(ActionEvent e) {
      tgbKensaku_open().requestFocus();
    }

    private void meiKoushin_actionPerformed(ActionEvent e) {
      btnKoushin_entered().requestFocus();
    }

    private void meiTsuika_actionPerformed(ActionEvent e) {
      btnTsuika_entered().requestFocus();
    }

    private void meiSqueeze_actionPerformed(ActionEvent e) {
      btnF5_actionPerformed(null);
    }

    private void meiFusenUp_actionPerformed(ActionEvent e) {
      btnFusenup_actionPerformed(e);
    }

    private void meiFusenDown_actionPerformed(ActionEvent e) {
      btnFusendown_actionPerformed(e);
    }

    private void meiHelp_actionPerformed(ActionEvent e) {
      btnF1_actionPerformed(null);
    }

    private void meiVersion_actionPerformed(ActionEvent e) {
    }

    @Override
    protected void meiDefBumon_actionPerformed(ActionEvent e) {
      super.meiDefBumon_actionPerformed(e);
      setExDefBumon();
    }

//    明細エリアのボディの変更処理（比較）
    protected boolean onBodyEndShori( int obj ,int index ) {
      return onBodyEndShori(obj,index,MyArray.getMinIndex(),MyArray.getMaxIndex());
    }

    @Override
    protected void onChangedShori(SyreLiaEvent e ) {

         // Switching between AND and OR immediately re-applies the filter.
         if( e.Source == radSqueezeAnd ){
           IsAndSqueeze=true;
           squeeze(true);
         } else if( e.Source == radSqueezeOr ){
           IsAndSqueeze=false;
           squeeze(true);
         }

         // Header and filter fields report a negative row index and do not mark the form modified.
         if (e.Index >= 0) {
             setModified(true);
             btnControl();
         }

    }
    
    @Override
    protected void onConfirmShori(SyreLiaEvent ev) {
  	
	  
        super.onConfirmShori(ev);

        MyArray.hello();

        // Cleared so that only the Enter handling below chooses the next focus target.
        NextCompo=null;

        // Absolute record index is the top of the page plus the row within the page.
        int index = TopIndex[Bodysu] + ev.Index;
        int mindex=MyArray.getMinIndex();
        int maxdex=MyArray.getMaxIndex();
        boolean committed=false; //変更済みか?

        // A non-negative row inside [min, max) is a detail cell. Everything else is a header or
        // filter field.
        if( ev.Index >= 0 && index >= mindex && index < maxdex ) {

          CDenpyoArray.CDenpyoRecTanshiki denrec = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(index);
          CShiwake karikata=denrec.DenLine.Karikata;
          CShiwake kashikata=denrec.DenLine.Kashikata;
          CShiwake shiwake=denrec.TanshikiShiwake;

          //項目コピー
          boolean docopy=MenuFrm.isItemCopy(13);
          boolean datecopy=MenuFrm.isDateCopy(13);
          // Copying from the previous row happens only on Enter without Alt. The date-copy setting
          // alone applies only to the date column.
          if(isModifiableMode() && ev.Command.equals("ENTER") &&
              ((docopy) || (ev.Source == txtdendt && datecopy))
                  && !ev.isWithAltKey()){
            //前の行がある場合
            if(index > MyArray.getMinIndex() && index <= MyArray.getMaxIndex()){

              CDenpyoArray.CDenpyoRecTanshiki denrec_pre =
                  (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(index -1);
              CShiwake shiwake_pre=denrec_pre.TanshikiShiwake;
              if(ev.Source == txtdendt){
                committed=copyPretxtdendt(ev, denrec, denrec_pre);
              }else if(ev.Source == txtkarikamoku){
                committed=copyPretxtKamoku(txtkarikamoku[ev.Index], karikata, denrec_pre.DenLine.Karikata);
              }else if(ev.Source == txtkashikamoku){
                committed=copyPretxtKamoku(txtkashikamoku[ev.Index], kashikata, denrec_pre.DenLine.Kashikata);
              }else if(ev.Source == txtkarihkamoku){
                committed=copyPretxtHKamoku(txtkarihkamoku[ev.Index], karikata, denrec_pre.DenLine.Karikata);
              }else if(ev.Source == txtkashihkamoku){
                committed=copyPretxtHKamoku(txtkashihkamoku[ev.Index], kashikata, denrec_pre.DenLine.Kashikata);
              }else if(ev.Source == txtkaribumon){
                committed=copyPretxtBumon(txtkaribumon[ev.Index], karikata, denrec_pre.DenLine.Karikata);
              }else if(ev.Source == txtkashibumon){
                committed=copyPretxtBumon(txtkashibumon[ev.Index], kashikata, denrec_pre.DenLine.Kashikata);
              }else if(ev.Source == txtkaritorihiki){
        	    committed=copyPretxtTorihikisaki(txtkaritorihiki[ev.Index], karikata, denrec_pre.DenLine.Karikata, denrec.DenDate);
              }else if(ev.Source == txtkashitorihiki){
                committed=copyPretxtTorihikisaki(txtkashitorihiki[ev.Index], kashikata, denrec_pre.DenLine.Kashikata, denrec.DenDate);
              }
              else if( ev.Source==txtzeikbn ){
                committed=copyPretxtZeikbn(txtzeikbn[ev.Index], shiwake,
                shiwake_pre);
              }
              else if( ev.Source==txttekiyo ){
                committed=copyPretxtTekiyo(txttekiyo[ev.Index], shiwake,
                shiwake_pre);
              }
            }
          }
          
//          補助項目コピー
          boolean hojocopy=MenuFrm.isHojoCopy(13);

          // Unlike the item copy above, this runs only when the value actually changed.
          if(ev.Command.equals("ENTER") && hojocopy  &&
              (ev.ChangeFlg) && !ev.isWithAltKey()){

            if(index >= MyArray.getMinIndex()){

              //借方補助科目
              if(ev.Source == txtkarihkamoku)
                committed = copytxtHKamokuToTekiyo(txtkarihkamoku[ev.Index],
                    txttekiyo[ev.Index], shiwake, karikata);

              //貸方補助科目
              if(ev.Source == txtkashihkamoku)
                committed = copytxtHKamokuToTekiyo(txtkashihkamoku[ev.Index],
                    txttekiyo[ev.Index], shiwake, kashikata);
            }
          }

          // When the description is empty, the coded description keeps its reference. Otherwise
          // the text becomes free text with the name appended. The code field is then cleared for
          // the next lookup.
          if (ev.Source == txtcodetekiyo && txtcodetekiyo[ev.Index].getRefRec() != null) {
            if (txttekiyo[ev.Index].getText().equals("") || txttekiyo[ev.Index].getText().length() == 0) {
              txttekiyo[ev.Index].setRefRec(txtcodetekiyo[ev.Index].getRefRec());
            } else {
              txttekiyo[ev.Index].setRefRec(null);
            }
            txttekiyo[ev.Index].setText(txttekiyo[ev.Index].getText()
            + txtcodetekiyo[ev.Index].getRefRec().HyojiMeisho, true);
            txtcodetekiyo[ev.Index].setRefRec(null);
          }

          //コンポーネント毎チェック処理
          if(ev.Source==txtdendt){
            //伝票日付
            checktxtdendt(ev,denrec);
          }
          else if(ev.Source==txtkarikamoku){
            //借方勘定科目
            checktxtKamoku(ev, committed, txtkarikamoku[ev.Index], txtkarihkamoku[ev.Index],
            txtkaribumon[ev.Index], karikata, denrec, true, kashikata);
          }
          else if(ev.Source==txtkashikamoku){
            //貸方勘定科目
            checktxtKamoku(ev, committed, txtkashikamoku[ev.Index], txtkashihkamoku[ev.Index],
            txtkashibumon[ev.Index], kashikata, denrec, false, karikata);
          }
          else if(ev.Source==txtkaribumon){
            checktxtBumon(ev, txtkaribumon[ev.Index], karikata, true, kashikata, denrec.DenDate );  //借方部門
          }
          else if(ev.Source==txtkashibumon){
            checktxtBumon(ev, txtkashibumon[ev.Index], kashikata, false, karikata, denrec.DenDate ); //貸方部門
          }
          else if(ev.Source==txtkaritorihiki){
            checktxtTorihikisaki(ev, txtkaritorihiki[ev.Index], karikata, denrec.DenDate ); //借方取引先
          }
          else if(ev.Source==txtkashitorihiki){
            checktxtTorihikisaki(ev, txtkashitorihiki[ev.Index], kashikata, denrec.DenDate ); //貸方取引先
          }
          else if(ev.Source==txtkarihkamoku){
            // The sub-account is captured before the check replaces it, so the default tax class
            // can be compared against the old value.
            CHojokamokuRec defzeikbn_pre=karikata.Hojokamoku;
            checktxtHojokamoku(ev, txtkarihkamoku[ev.Index], karikata, denrec.DenDate, true, kashikata ); //借方補助科目

            if(committed||ev.ChangeFlg)
              setDefZeikbnByhkamoku(ev,karikata,denrec.DenDate,denrec,defzeikbn_pre);
          }
          else if(ev.Source==txtkashihkamoku){
            CHojokamokuRec defzeikbn_pre=kashikata.Hojokamoku;
            checktxtHojokamoku(ev, txtkashihkamoku[ev.Index], kashikata, denrec.DenDate, false, karikata ); //貸方補助科目

            if(committed||ev.ChangeFlg)
              setDefZeikbnByhkamoku(ev,kashikata,denrec.DenDate,denrec,defzeikbn_pre);
          }
          else if(ev.Source==txtzeikbn){
            checktxtZeikbn(ev,committed,shiwake,denrec.DenDate);  //消費税区分
          }
          else if(ev.Source==txtkingaku){
            checktxtKingaku(ev,committed,shiwake);  //金額(税込み)
          }
          else if(ev.Source==txtzeigaku){
            checktxtZeigaku(ev,committed,shiwake);  //消費税額
          }
          else if(ev.Source==txttekiyo || ev.Source==txtcodetekiyo){
            checktxtTekiyo(ev,shiwake);  //摘要
          }

          if((ev.Index>=0)&&
          ev.Command.equals("ENTER") ){

            if( ev.Source == txttekiyo ) { //摘要
              // On the last visible row the page scrolls one line. Focus stays on the last row's
              // date field, which now shows the next record.
              if(ev.Index == MaxMeisai-1) { //最終行

                dispContents(TopIndex[Bodysu]+1); //１行下に
                NextCompo=txtdendt[MaxMeisai-1];//次は同じ行の先頭(１列目)に移動

              }
              else //摘要から次行へ
                NextCompo = txtdendt[CurrentIndex+1];
            }
          }

          // Only a copied or changed value marks the form modified and refreshes this record.
          if( committed||ev.ChangeFlg ){
            setModified(true);  //変更されている
//            ループ表の更新
            MyArray.update(index);
          }
        }


        else{
          if(ev.Source==txtSquDendt
          || ev.Source == txtSquDenno
          || ev.Source == txtSquKariKamoku
          || ev.Source == txtSquKashiKamoku
          || ev.Source == txtSquKariHKamoku
          || ev.Source == txtSquKashiHKamoku
          || ev.Source == txtSquKariBumon
          || ev.Source == txtSquKashiBumon
          || ev.Source == txtSquKariTorihiki
          || ev.Source == txtSquKashiTorihiki
          || ev.Source == txtSquZeikbn
          || ev.Source == txtSquTekiyo
          || ev.Source == txtSquKingaku
          || ev.Source == txtSquShohizei ){
            // Filter fields are ignored until the filter object exists.
            if(SqueezeTanshiki==null)
              return;
            if( squeezeField( ev.Source ) ){
              // Re-filtering runs only when the field was accepted and its value changed.
              if( !ev.ChangeFlg )  return;
              squeeze( true );
            }
          }
          else if(ev.Source==txtSttdendt || ev.Source==txtEnddendt){

       		 if(!havechangedHeaderItems(ev.ChangeFlg,ev)) return;

            checkHeaderDate(ev);
            setNyuryokuBtnEnabled(); //新しい伝票の追加
            // Set only on an actual change to the header dates.
            if( ev.ChangeFlg ) SelDateMode=30;
          }
        }

    }

    private boolean copytxtHKamokuToTekiyo(CAcRefText emptxt,  CAcRefText tktxt,  CShiwake shiwake, CShiwake shiwake2){

      // Nothing is copied when both fields are read-only.
      if (emptxt.getAcEditable() || tktxt.getAcEditable()) {
       // This is called before checktxtHojokamoku(), so shiwake2 still holds the previous
       // sub-account and str is its old name. hkmk is the newly entered one.
       String str = (shiwake2.Hojokamoku != null && shiwake2.Hojokamoku.HyojiMeisho != null)
                  ? shiwake2.Hojokamoku.HyojiMeisho : "";

        boolean docopyhkmk=(str.length() > 0) ? true : false;

        String hkmk = (emptxt.getRefRec() == null) ? "" : emptxt.getRefRec().getDispString();
        String tekiyo = tktxt.getText();
        // A separating space is added only when there is existing text that does not already end
        // in a space.
        String tmpspace=((tekiyo.length()>0)&&(!tekiyo.endsWith(" ")))?" ":"";

        // Dropping the registered description and its ID turns the description into free text.
        shiwake.Tekiyo=null;
        shiwake.TekiyoID="";
        if (shiwake.TekiyoText!=null) {
          shiwake.TekiyoText+=tmpspace;

          //補助科目が同じものがあったら削除
          if(docopyhkmk) {
            // Removes the old name together with its separator. For example, "Rent X" with old "X"
            // becomes "Rent X " after the space is added, then "Rent ". Appending new "Y" gives
            // "Rent Y". replace() removes every occurrence, including one inside other words.
            shiwake.TekiyoText = shiwake.TekiyoText.replace(" " + str, "");
            shiwake.TekiyoText = shiwake.TekiyoText.replace(str + " ", "");
          }
          shiwake.TekiyoText+=hkmk;

        } else {
          shiwake.TekiyoText=hkmk;
        }
        //文字数チェック
        if(shiwake.TekiyoText.getBytes().length > CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType)){
          shiwake.TekiyoText=tekiyo;
        }

        tktxt.setText(shiwake.TekiyoText);

        // Returns true even when the text was reverted, so the caller still marks the row as
        // changed.
        return true;
      }
      return false ;
    }

}
