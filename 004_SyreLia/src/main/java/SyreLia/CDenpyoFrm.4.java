package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcRefText;
import AlnoVel.CIMEButton;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;
import AcData.CDenpyoRec;
import AcData.CSelInfo;
import AcData.IDenpyoArray;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMyInfo;
import CmData.CXmlIO;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;

public class CDenpyoFrm extends CSyreLiaFrm2 {

	protected CDenpyoRec Denpyo;	//管理中の伝票ﾚｺｰﾄﾞ
	protected IDenpyoArray MyArray;	//伝票群（aIsMyArray=true時のみﾘﾌﾚｯｼｭ可）

	protected int RecMode = 0;

	CSelInfo Kensakuselinfo = new CSelInfo();	//簡単検索情報
	CDateRec SvDate = null;		//計上情報出力で使う日付を保存

	protected boolean isDlgFirstCall = true;


    //--- 見出し部関連
    CAcRefText txtDendt     = new CAcRefText();

    CAcButton btnHyoji      = new CAcButton();
    JButton btnDenup        = new CIMEButton();
    JButton btnDendown      = new CIMEButton();
    CAcButton btnKensaku    = new CAcButton();
    CAcButton btnDenStatus  = new CAcButton();
    JButton btnFusenup      = new CIMEButton();
    JButton btnFusendown    = new CIMEButton();


	//--- 明細部関連
	CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
    CAcButton[] btnfusen       = new CAcButton[MaxMeisai];

	JButton btnDirection = new JButton();



	//－－－－－－－－－－－－ 機能ボタン群 －－－－－－－－－－－－－
	CAcButton btnIkkatuDelete = new CAcButton();



	//－－－－－－－－－－－－－ 主計コントロール群 －－－－－－－－

    protected boolean DirectionNormal = true;
	protected long kensakuHelpMain = 1010010010101L;
	protected String kensakuHelpSub = "使い方";


    /**
     *  簡単検索ボタンが押された時またはフォーカスを受け取った時に呼び出されます
     */
    void btnKensaku_enterd(SyreLiaEvent e){
        // Saved before assureModify so that a cancelled search can put the modified flag back as
        // it was.
        boolean savemodify = isModified();
        if (assureModify()){
			CKensakuDlg kensakudlg = new  CKensakuDlg(this, Kensakuselinfo, false, false,
				CLoginInfo.getLoginInfo().getCanUseShonin(),
				resizer == null ? null : (CResizer)resizer.clone(), isDlgFirstCall);
			// Only the first dialog of this frame is created with the first-call flag set.
			isDlgFirstCall = false;
			setKensakuHelp();
			kensakudlg.setHelpTopics(kensakuHelpMain, kensakuHelpSub);
            // Whether the search is accepted or cancelled, focus returns to the search button.
            if (kensakudlg.showDlg()) {
                /* 伝票検索条件に基づいて伝票を表示 */
                Kensakuselinfo = kensakudlg.selInfo;
                btnKensaku.requestFocus();
                getKensakuDenpyo(Kensakuselinfo);
                NextCompo = btnKensaku;
            }
            else{
                /* 簡単検索がキャンセルされたので変更状態を戻す */
                setModified(savemodify);
                NextCompo = btnKensaku;
            }
        }
        else{
            NextCompo = btnKensaku;
        }
    }


	/**
	 *  伝票状態ボタンが押された時またはフォーカスを受け取った時に呼び出されます
	 */
	void btnDenStatus_enterd(SyreLiaEvent e){
	    // A null or empty approval list means there is nothing to show, so no dialog opens.
	    List shoninInfo = Denpyo.getShoninInfo();
	    if ((shoninInfo == null) || (shoninInfo.size() == 0)) {
            /* 詳細ダイアログを表示しないので伝票状態ボタンに留まる */
            NextCompo = btnDenStatus;
            return;
	    }

		CShoninInfoDlg dlg= new CShoninInfoDlg(this, Denpyo);
		if(dlg.showDlg()){
			btnDenStatus.requestFocus();
		}
		/* 伝票状態ボタンに移動 */
		NextCompo = btnDenStatus;
	}


    /**
     *  新規ボタン(tgbShinki)がクリックされた時のイベントです
     */
    void tgbShinki_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		if (assureModify()){
			try{//管理レコードがﾛｯｸ中の場合、解除する。
				// An unlock failure is only reported; the switch to new mode still goes ahead.
				if (IsLocked) MyArray.unlockDenpyo();
			}catch(CAcException err){ CMsgBox.show(this, err); }
			// Keeps the date of the record being left; copy mode sets this to null instead.
			SvDate = Denpyo.DenDate;
            setExecMode(1);
            // The lock flag follows RecMode after each mode switch, not the previous lock state.
            IsLocked = (RecMode == 2);
            dispContents(0);
			setEnabledUpDown();
			getFirstCompo().requestFocus();
        }
        else{
            setSelectedModeGroup();
            getCurrentCompo().requestFocus();
        }
    }
    /**
     *  更新ボタン(tgbKoushin)がクリックされた時のイベントです
     */
    void tgbKoushin_actionPerformed(ActionEvent e) {
		clearSelectedLine();
        if (assureModify()){
        	setWaitCursor();
			try{//管理レコードがﾛｯｸ中の場合、解除する。
				if (IsLocked) MyArray.unlockDenpyo();
				// The second argument is true only in update mode, matching the ExecMode == 2
				// calls in the delete handler.
				Denpyo = MyArray.getDenpyo(0, true);
			}catch(CAcException err){ CMsgBox.show(this, err); }
			finally{ setNormalCursor(); }
            setExecMode(2);
	        IsLocked = (RecMode == 2);
	        dispContents(TopIndex[Bodysu]);
			getFirstCompo().requestFocus();
        }
        else{
            setSelectedModeGroup();
            getCurrentCompo().requestFocus();
        }
    }
    /**
     *  参照ボタン(tgbSansho)がクリックされた時のイベントです
     */
    void tgbSansho_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		if (assureModify()){
        	setWaitCursor();
			try{//管理レコードがﾛｯｸ中の場合、解除する。
				if (IsLocked) MyArray.unlockDenpyo();
				Denpyo = MyArray.getDenpyo(0, false);
			}catch(CAcException err){ CMsgBox.show(this, err); }
			finally{ setNormalCursor(); }
            setExecMode(3);
		    IsLocked = (RecMode == 2);
	        dispContents(TopIndex[Bodysu]);
			getFirstCompo().requestFocus();
        }
        else{
            setSelectedModeGroup();
            getCurrentCompo().requestFocus();
        }
    }


    /**
     *  複写ボタン(tgbCopy)がクリックされた時のイベントです
     */
    void tgbCopy_actionPerformed(ActionEvent e) {
		// These buttons are disabled before the modify check, so they stay off even when the copy
		// is refused.
		btnDenup.setEnabled(false);
		btnDendown.setEnabled(false);
		btnFusenup.setEnabled(false);
		btnFusendown.setEnabled(false);

		clearSelectedLine();
     	if (assureModify()){
			try{//管理レコードがﾛｯｸ中の場合、解除する。
				if (IsLocked) MyArray.unlockDenpyo();
			}catch(CAcException err){ CMsgBox.show(this, err); }

			// The settlement flag and line data are taken from the current record before switching
			// to new mode, then put back into the new one.
			boolean svIsKessan = Denpyo.isKessan;
			int svrowcnt = Denpyo.Meisai.size();

			// One entry per detail line; with no lines, nothing is inserted later.
			CXmlIO[] linedata = new CXmlIO[svrowcnt];
			for (int i=0; i<linedata.length; i++){
				linedata[i] = (CXmlIO)getLineObject(i);
			}

			SvDate = null;
            setExecMode(1);
            IsLocked = (RecMode == 2);
            Denpyo.isKessan = svIsKessan;
            // A settlement copy gets the default settlement date instead of the source date.
            if (svIsKessan) Denpyo.DenDate = getKessanDefaultDendt();

            dispContents(0);
			// Line insertion starts from the first debit-account row.
			CurrentField = txtkarikamoku;
    		CurrentIndex = 0;

    		for(int i=0; i<linedata.length; i++){
    			insertLine(i, linedata);
    		}
            setModified(true);
	        dispContents(TopIndex[Bodysu]);
			// The date field is left blank so the copy must be given its own date.
			txtDendt.setText("");
			getFirstCompo().requestFocus();
        }
        else{
            setSelectedModeGroup();
            getCurrentCompo().requestFocus();
        }
	}


    /**
     * 移動方向ボタンがクリックされた時に移動方向を切り替えます
     */
    void btnDirection_actionPerformed(ActionEvent e) {
		DirectionNormal = !DirectionNormal;
        dispDirectionText();
        getCurrentCompo().requestFocus();
    }
	protected void dispDirectionText(){
		if (DirectionNormal) btnDirection.setText("移動→");
		else 				 btnDirection.setText("移動↓");
	}
    protected boolean readSavedDirectionFlg(){
    	String dir = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID)
						.read(getMyInfoKey_Direction(), null);
    	// Only "1" selects the normal (→) direction; any other saved value selects ↓, and no saved
    	// value defaults to normal.
    	if (dir != null) return dir.equals("1");
        return true;
    }
    protected void saveDirectionFlg(){
    	CMyInfo info = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
    	try{
			// A write failure is only printed, so the setting is simply not kept.
			info.write(getMyInfoKey_Direction(), null, (DirectionNormal ? "1" : "0"));
    	}catch(Exception err){ err.printStackTrace(); }
    }
    protected static String getMyInfoKey_Direction(){
    	return "ShiwakeDenpyoNyuryokuDirection";
    }

    /**
     *  明細ページが上下する時に呼び出されます
     */
    void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
		onScrollBarChanged(e);
	}

	void meiToroku_actionPerformed(ActionEvent e) {
		btnF8_actionPerformed(null);
	}
	void meiDelete_actionPerformed(ActionEvent e) {
    	// The delete runs only when the confirmation returns 1.
    	if (CMsgBox.show(this, 52, "", 48)
			 == 1)
    	{
        	setWaitCursor();
			// Blank detail lines are removed before the slip is deleted.
			deleteBlankMeisai();
			try{
				MyArray.deleteDenpyo(); //DataRecが削除される
			}catch(CAcException err){
				setNormalCursor();
				CMsgBox.show(this, err);
				dispContents(TopIndex[Bodysu]);
				getCurrentCompo().requestFocus();
				return;
			}
			if (!IsMyArray){
			    // An empty array leaves nothing to show, so the frame closes.
			    if (MyArray.size() == 0){
					CMsgBox.show(this, 40, "", "CDenpyoFrm");
		            dispose();
		            return;
			   }
			   else{
				   try{
					   // Indexes 0, 1 and 2 are tried in turn; if all return null, the frame
					   // closes.
					   Denpyo = MyArray.getDenpyo(0, ExecMode == 2);
					   if (Denpyo == null){
						   Denpyo = MyArray.getDenpyo(1, ExecMode == 2);
						   if (Denpyo == null){
							   Denpyo = MyArray.getDenpyo(2, ExecMode == 2);
							   if (Denpyo == null){
								   dispose();
								   return;
							   }
						   }
					   }
			   	   }catch(CAcException err){
			   	   		setNormalCursor();
			   			CMsgBox.show(this, err);
			   			dispose();
			   			return;
			   	   }
			    }
		    }
			else{
				try{
					// For the own array, a load failure leaves Denpyo null, which selects new mode
					// below.
					Denpyo = MyArray.getDenpyo(0, ExecMode == 2);
				}catch(CAcException err){
					setNormalCursor();
					CMsgBox.show(this, err);
			   		if (!IsMyArray) {
			   			dispose();
			   			return;
			   		}
			   		Denpyo = null;
				}
			}
			setNormalCursor();
			SvDate = null;
			// New mode when no record remains, otherwise update mode.
			setExecMode(Denpyo == null ? 1 : 2);
            IsLocked = (RecMode == 2);
            dispContents(0);
			setEnabledUpDown();
            setModified(false);
            setBunbo();
            setBunshi();
			dispDenpyoMaisu();
	        getFirstCompo().requestFocus();
        }
        else{
            getCurrentCompo().requestFocus();
        }
    }
	protected void btnF8_actionPerformed() {
		meiDelete_actionPerformed(null);
	}

	void meiPrint_actionPerformed(ActionEvent e) {
		btnF11_actionPerformed();
	}
	void meiRefresh_actionPerformed(ActionEvent e) {
		Refresh();
	}
	void meiClose_actionPerformed(ActionEvent e) {
		btnF12_actionPerformed(null);
	}
	void meiCopy_actionPerformed(ActionEvent e) {
		lineCopy(true);
	}
	void meiTrim_actionPerformed(ActionEvent e) {
		lineCut(true);
	}
	void meiPaste_actionPerformed(ActionEvent e) {
		linePaste(true);
	}
	void meiLineIns_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		insertDenpyoLine();
	}
	void meiLineDel_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		deleteDenpyoLine();
	}
	void meiShiwakeIns_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		insertShiwake();
	}
	void meiShiwakeDel_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		deleteShiwake();
	}
	void meiTorikeshi_actionPerformed(ActionEvent e) {
		btnF7_actionPerformed(null);
	}
	void meiFusen_actionPerformed(ActionEvent e) {
		btnF11_actionPerformed(null);
	}
	void meiTeikei_actionPerformed(ActionEvent e) {
		btnF6_actionPerformed(null);
	}
	void meiTorokuDentemp_actionPerformed(ActionEvent e) {
		btnF6_actionPerformed();
	}
	void meiModeShinki_actionPerformed(ActionEvent e) {
		tgbShinki_actionPerformed(null);
	}
	void meiModeKoushin_actionPerformed(ActionEvent e) {
		tgbKoushin_actionPerformed(null);
	}
	void meiModeSansho_actionPerformed(ActionEvent e) {
		tgbSansho_actionPerformed(null);
	}
	void meiMidasi_actionPerformed(ActionEvent e) {
		btnF5_actionPerformed(null);
	}
	void meiDenup_actionPerformed(ActionEvent e) {
		btnDenup_actionPerformed(null);
	}
	void meiDendown_actionPerformed(ActionEvent e) {
		btnDendown_actionPerformed(null);
	}
	void meiFusenup_actionPerformed(ActionEvent e) {
		btnFusenup_actionPerformed(null);
	}
	void meiFusendown_actionPerformed(ActionEvent e) {
		btnFusendown_actionPerformed(null);
	}
	void meiHelp_actionPerformed(ActionEvent e) {
		btnF1_actionPerformed(null);
	}

	/**
     *  フォーカスがコントロールに入った時の処理を振り分けます
     *  @param    e フォーカス移動イベントのデータです
     */
    @Override
    protected JComponent onEnteredShori(SyreLiaEvent e){
        if (e.Source == btnfusen){
            showFusen();
            NextCompo = btnfusen[CurrentIndex];
        }
        else if (e.Source == btnHyoji){
			btnHyoji_enterd(e);
        }
        else if (e.Source == btnKensaku){
            btnKensaku_enterd(e);
        }
        else if (e.Source == btnDenStatus){
            btnDenStatus_enterd(e);
        }
        else if (e.Source == btnIkkatuDelete){
            btnIkkatuDelete_enterd(e);
        }
        // Every branch falls through to the parent handler.
        return super.onEnteredShori(e);
    }

    protected void setShushiKamoku() {
    }
}
