package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CIMEButton;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;
import AcData.CBumonRec;
import AcData.CChoboInfo;
import AcData.CChoboLine;
import AcData.CChoboLineArray;
import AcData.CDenpyoTemplateConverter;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.MstRec.CDenpyoTemplateMst;

import AcMenu.CAcMenuFrm;

import CmData.CAcException;
import CmData.CDateRange;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import java.awt.event.ActionEvent;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

public class CChoboFrm extends CSyreLiaFrm
{
    protected CChoboLineArray MyArray;
    protected CChoboInfo ChoboInfo;

    protected int MaxMeisai = 7;

    protected Object HeaderKamoku;
    
    Object DenpyoTemplateJokenObject = null;

    /*  再表示後にフォーカスを当てる伝票行を収納しておく場所 */
    private CChoboLine mFocusedChoboLine;
    
    /*  再表示後にフォーカスを当てるためのワークスペース   */
    private int mFocusingTopIndex;
    private int mFocusingScrIndex;
    
    /*	読み込みが終了したか否かを示すフラグワークエリア	*/
    private boolean isReadEnded = false;

    JMenuItem meiFusenUp = new JMenuItem();
    JMenuItem meiFusenDown = new JMenuItem();

    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    
    CAcRefText txtHeaderKamoku = getHeaderKamokuObject();	//Override可能
    CAcRefText txtHeaderHKamoku = new CAcRefText();
    CAcRefText txtHeaderBumon = new CAcRefText(true);
    CAcRefText txtHeaderTorihiki = new CAcRefText();

    JButton btnFusenup = new CIMEButton();
    JButton btnFusendown = new CIMEButton();
    CAcButton tgbKensaku = new CAcButton();
    CAcButton btnHyoji = new CAcButton();
    CAcButton btnKoushin = new CAcButton();

    CAcButton [] btnfusen = new CAcButton [MaxMeisai];
    CAcRefText [] txtdendt = new CAcRefText[MaxMeisai];
    CAcRefText [] txtaitkamoku = new CAcRefText[MaxMeisai];
    CAcRefText [] txtaithkamoku = new CAcRefText[MaxMeisai];
    CAcTekiyoText [] txttekiyo = new CAcTekiyoText[MaxMeisai];
    CAcRefText [] txtaitbumon = new CAcRefText[MaxMeisai];
    CAcTekiyoText [] txtaittekiyo = new CAcTekiyoText[MaxMeisai];
    CAcRefText [] txtzeikbn = new CAcRefText[MaxMeisai];
    CAcRefText [] txtaitzeikbn = new CAcRefText[MaxMeisai];
    CAcRefText [] txtjibumon = new CAcRefText[MaxMeisai];
    CAcRefText [] txtjihkamoku = new CAcRefText[MaxMeisai];
    CAcRefText [] txtjitorihiki = isTorihikiZankanri?new CAcRefText[MaxMeisai]:new CAcTekiyoText[MaxMeisai];
    CAcRefText [] txtaittorihiki = isTorihikiZankanri?new CAcRefText[MaxMeisai]:new CAcTekiyoText[MaxMeisai];

    CPopupRefSortList headerPopupListKamoku;
    CPopupRefSortList headerPopupListHojo;
    CPopupRefSortList headerPopupListTorihiki;

    CRefArray TekiyoArray = new CRefArray();

    CPopupRefSortList PopupListKamoku;
    CPopupRefSortList PopupListHKamoku;
    CPopupRefSortList PopupListBumon;
    CPopupRefSortList PopupListTekiyo;
    CPopupRefSortList PopupListZeikbn;
    CPopupRefSortList PopupListTorihiki;

    CAcMenuFrm MenuFrm = (CAcMenuFrm)CAcMenuFrm.getAcMenu();
    
    int cntRead;

    boolean isDispData = false;
    /**
     * Re-entry guard: a second call while one is running only returns the current component. Every
     * exit path below must reset isDispData to false, or the screen can never be redisplayed.
     */
    protected JComponent dispData(int execMode,JComponent c)
    {
    	int dispIndex;
    	if(isDispData)
    		return getCurrentCompo();
    	isDispData = true;

    	// Rows are still arriving from the server, so a redisplay now would clash with the running
    	// read.
    	if(MyArray.isReceiving())
    	{	//	readMyArray中であれば無視
    		isDispData = false;
    		return getCurrentCompo();
    	}
    	else
    	{
    		clearSelectedLine();
            /*  ヘッダの入力内容をチェック  */
	        JComponent comRet = checkHeaderItems(true);
	        if(comRet != null)
	        {	//	違反項目があれば帰る
                isDispData = false;
	        	return comRet;
	        }

	        // If the user declines to discard unsaved edits, nothing is reloaded and focus stays
	        // where it was.
	        if(!assureModify())
	        {
                isDispData = false;
	        	return getCurrentCompo();		//	再入力
	        }
	        
	        ExecMode = execMode;
	        DispExecModeState();

	        CatchEx = null;
	        cntRead = 0;
	        isReadEnded = false;
		    // Runs in the wait dialog while rows are read. A CAcException is only stored in
		    // CatchEx here; it is reported after go() returns.
		    CAcWait wio = new CAcWait(this, CMessages.getMessage(57),null) {

                @Override
                public void execute() 
                {
                	releaseLock();
        		    try {
    			        cntRead = readMyArrayfromSvr();
    	                // Integer.MAX_VALUE in both fields means no remembered line was located on
    	                // the new data.
    	                mFocusingTopIndex = Integer.MAX_VALUE;
    	                mFocusingScrIndex = Integer.MAX_VALUE;
    	                // Only when redisplaying in mode 2 with a remembered line and at least one
    	                // row read is the old focus restored.
    	                if(	ExecMode == 2 &&
    	                	mFocusedChoboLine != null &&
    	                	cntRead > 0)
    		            {
    		                int indexBody = MyArray.getMaxIndex() - 1;
    		            	int [] i3s;
    		            	boolean isFirst = true;
    		                do
    		                {
    		                	// Searching starts at the last index and moves toward the front. A
    		                	// result whose element 0 is Integer.MAX_VALUE marks a hit. Element
    		                	// 2 is the top index and element 1 the array index, so 12 and 10
    		                	// give screen row 2. Otherwise element 0 is where the next pass
    		                	// resumes.
    		                	i3s = searchforward( indexBody , mFocusedChoboLine, isFirst);
    		                	isFirst = false;
    		                	if( i3s != null)
    		                	{	//	見つかる場合
    		                		if( i3s[0] == Integer.MAX_VALUE)
    		            			{	//	フォーカス位置を記憶して終了
    		                			mFocusingTopIndex = i3s[2];
    		                			mFocusingScrIndex = i3s[1] - i3s[2]; 
    		                			break;
    		                		}
    		                		//	返されたIndexを記憶して繰り返す
    		                		indexBody = i3s[0];
    		                		/*	読込が追い付くよう少し待たせる	*/
    		                		try {
    			                		// Gives the background reader time to deliver more rows
    			                		// before the next pass.
    			                		Thread.sleep(100);
    		            			} catch (Exception e) {
    		            			}
    		                		/* 読込終了かつ先頭まで検索したら終了		*/
    		                		if(isReadEnded && indexBody == MyArray.getMinIndex()) break;
    		                		continue;
    		                	}

    		                	//	見つからない場合は終了
    		                	break;
    		                }while(true);

    		            }
        			}
        			catch (CAcException caex)
        			{
                        caex.printStackTrace();
        				CatchEx = caex;
        			}
                }
                
            };
            wio.go();
            
            // The read failed, so the reader is stopped, the error is shown and the screen is
            // cleared instead of displaying partial data.
            if(CatchEx != null)
	        {
                setEndThread();
				CMsgBox.show(this,CatchEx);
	            setClearScreen();
                isDispData = false;
		        return getCurrentCompo();
	        }
            
            setEndReading();
            // If the reader is still receiving, its thread is left running.
            if(!MyArray.isReceiving())
            {	/* リーダーが終了しているので解放する */
            	setEndThread();
            }

	        if(cntRead > 0)
	        {
                IsHyoji = true;
                dispIndex = dispMorethanOne();
	        }
	        else
	        {
	        	int choboType = getChoboType();
	        	// Chobo type 100 in mode 3 still shows an empty first page when no rows were read.
	        	if(choboType == 100 &&
        			ExecMode == 3)
	        	{
	                IsHyoji = true;
	                dispIndex = 0;
	                dispContents(0);
	        	}
	        	else
	        	{
		            switch(ExecMode)
		            {
		                case 2:
		                {
		                    setClearScreen();
		                    ExecMode = execMode;
		                    DispExecModeState();
		                    IsHyoji = true;
		                    dispIndex = 0;
		                    dispContents(0);
		                    break;
		                }
		                case 3:
		                {
		                	setClearScreen();
		                    dispIndex = 0;
		                    break;
		                }
		                default:
		                {
		                    dispIndex = 0;
		                    break;
		                }
		            }
	        	}
	        }

            dispKurikoshiKingaku();
            isDispData = false;
            // After Hyoji or Kensaku, focus moves to Koushin when it is enabled. After Koushin, it
            // moves to the date field of the row that was displayed.
            if(c == btnHyoji || c == tgbKensaku)
            {
            	if(!btnKoushin.isEnabled())
            		return(c);
            	else
            		return(btnKoushin);
            }
            else if(c == btnKoushin)
            	return(txtdendt[dispIndex]);
            else
            	return(null);
    	}
    }
	/* ********************************************************
	 *       dispData実行時に呼び出される
	 *       スクリーン上に一行以上のデータを表示
	 *       カレントはTopIndexの位置
	 *** ******************************************************/
	private int dispMorethanOne()
	{
        // Shows at most MaxMeisai rows starting at the array's min index and returns the screen
        // index of the last row taken from the data. With min 3, max 20 and 7 rows, array rows 3
        // to 9 are shown and 6 is returned.
        int i,j;
		CChoboLine Line;
        
    	setModified(false);
        // Only mode 2 displays the screen locked.
        IsLocked = ExecMode == 2;

        int maxi = MyArray.getMaxIndex();
        int mini = MyArray.getMinIndex();
        if(maxi > mini + MaxMeisai)
            maxi = mini + MaxMeisai;
        TopIndex[Bodysu] = mini;
        int iLastIndex = 0;
		if(ExecMode == 3)
			pnlFG.changeMode(false,CAcConstant.COLOR_RMODECHAR);
    	else
    		pnlFG.changeMode(true,CAcConstant.COLOR_MMODECHAR);
		
        for(i=0,j=mini;j < maxi;j++)
        {
        	Line = MyArray.get(j);
        	iLastIndex = i;
			if (!Line.isBlank())
			{
	            dispLine(i,Line);
	            i++;
			}
			else
			{
	            dispBlankLine(i,Line);
	            i++;
	        }
        }
        // Every screen row must be backed by a CChoboLine, so short pages get new blank lines
        // appended to MyArray.
        for(;i < MaxMeisai;i++)
        {	/* 残りの行は空行を追加して表示 */
            Line = new CChoboLine();
            MyArray.add(Line);
            dispBlankLine(i,Line);
        }
        set();
        return(iLastIndex);
    }

    private void btnFusenup_actionPerformed(ActionEvent event) 
    {
    	clearSelectedLine();
    	int i = searchFusenUp(CurrentIndex);
    	// Integer.MAX_VALUE, meaning no earlier Fusen line, exceeds getMaxIndex, so focus does not
    	// move.
    	if(i <= MyArray.getMaxIndex())
    		btnfusen[getScrIndexReDisp(i)].requestFocus();
    }

    /**
     * Converts a screen row to an array index (a negative row counts as row 0) and walks backward
     * to the nearest earlier line with a Fusen. Returns its array index, or Integer.MAX_VALUE when
     * there is none.
     */
    private int searchFusenUp(int srcIndex)
    {
    	int i;
        if(srcIndex < 0)
            srcIndex = 0;
        i = srcIndex + TopIndex[Bodysu];
        CChoboLineArray.Position p = MyArray.getPosition(i);
        if(p != null)
        {
            CChoboLine Line = null;
            while((Line = MyArray.getPrevious(p)) != null)
                if(Line.Fusen != null)
                    break;
            if(Line != null)
        		return(MyArray.indexOf(Line));
        }
        return(Integer.MAX_VALUE);
    }

    private void btnFusendown_actionPerformed(ActionEvent event) 
    {
    	clearSelectedLine();
        int i = searchFusenDown(CurrentIndex);
    	if(i != Integer.MAX_VALUE && i >= MyArray.getMinIndex())
    		btnfusen[getScrIndexReDisp(i)].requestFocus();
    }

    /**
     * Same as searchFusenUp but walks forward to the next line with a Fusen.
     */
    private int searchFusenDown(int srcIndex)
    {
        int i;
        if(srcIndex < 0)
            srcIndex = 0;
        i = srcIndex + TopIndex[Bodysu];
        CChoboLineArray.Position p = MyArray.getPosition(i);
        if(p != null)
        {
            CChoboLine Line = null;
            while((Line = MyArray.getNext(p)) != null)
                if(Line.Fusen != null)
                    break;
			if(Line != null)
				return(MyArray.indexOf(Line));
        }
       	return(Integer.MAX_VALUE);
    }

    /**
     * Enables each Fusen button only if a Fusen line exists in that direction from the current
     * row. The menu items follow the buttons.
     */
    private void setEnableFusenSearchbtns()
    {
    	CChoboLineArray.Position p;
    	
        if(	MyArray != null &&
        	MyArray.size() > 0 &&
            IsHyoji)
        {
            if(CurrentIndex < 0)
                 p = MyArray.getPosition(0 + TopIndex[Bodysu]);
            else
                 p = MyArray.getPosition(CurrentIndex + TopIndex[Bodysu]);

            CChoboLine Line = null;
            while((Line = MyArray.getNext(p)) != null)
                if(Line.Fusen != null)
                    break;
            btnFusendown.setEnabled(Line!=null);

            // A fresh position is taken so the backward scan starts at the current row, not where
            // the forward scan stopped.
            if(CurrentIndex < 0)
                p = MyArray.getPosition(0 + TopIndex[Bodysu]);
            else
                p = MyArray.getPosition(CurrentIndex + TopIndex[Bodysu]);
            Line = null;
            while((Line = MyArray.getPrevious(p)) != null)
                if(Line.Fusen != null)
                    break;
            btnFusenup.setEnabled(Line!=null);
        }
        else
        {
            btnFusenup.setEnabled(false);
            btnFusendown.setEnabled(false);
        }
        meiFusenUp.setEnabled(btnFusenup.isEnabled());
        meiFusenDown.setEnabled(btnFusendown.isEnabled());
    }

    @Override
    protected void btnF2_actionPerformed(ActionEvent e)
    {
    	// With Shift held, the inherited F2 behaviour is used instead of inserting a row.
    	if(e != null && IsShiftPressed)
    	{	//	シフトキーに関係する基本機能を戻す
            super.btnF2_actionPerformed(e);
            return;
    	}
    	clearSelectedLine();
        // Inserts a blank line above the current row. Nothing happens while focus is in the header
        // (negative index).
        if(CurrentIndex >= 0)
        {
            CChoboLine Line = new CChoboLine();
            MyArray.add(TopIndex[Bodysu] + CurrentIndex,Line);
            dispContents(TopIndex[Bodysu]);
            getCurrentCompo().requestFocus();
        }
    }

    @Override
    protected void btnF3_actionPerformed(ActionEvent e)
    {
    	if(e != null && IsShiftPressed)
    	{	//	シフトキーに関係する基本機能を戻す
            super.btnF3_actionPerformed(e);
            return;
    	}
    	clearSelectedLine();
        if(CurrentIndex >= 0)
        {
            // Removes the current row and marks the screen modified.
            MyArray.remove(TopIndex[Bodysu] + CurrentIndex);
    		setModified(true);
            dispContents(TopIndex[Bodysu]);
            getCurrentCompo().requestFocus();
        }
    }

    @Override
    protected void btnF4_actionPerformed(ActionEvent e)
    {
    	if(e != null && IsShiftPressed)
    	{	//	シフトキーに関係する基本機能を戻す
            super.btnF4_actionPerformed(e);
            return;
    	}
    	clearSelectedLine();
    	
    	// The inherited F4 handling runs first. Each field then reopens its own popup, but only
    	// when the field is editable.
    	super.btnF4_actionPerformed(e);
    	if(CurrentField == txtjihkamoku)
    	{
    		txtjihkamoku[CurrentIndex].requestFocus();
    		if(PopupListHKamoku != null & txtjihkamoku[CurrentIndex].getAcEditable())
    			txtjihkamoku[CurrentIndex].popup();
    	}
    	else if(CurrentField == txtjitorihiki)
    	{
    		txtjitorihiki[CurrentIndex].requestFocus();
    		if(PopupListTorihiki != null & txtjitorihiki[CurrentIndex].getAcEditable())
    			txtjitorihiki[CurrentIndex].popup();
    	}
    	else if(CurrentField == txttekiyo)
    	{
    		txttekiyo[CurrentIndex].requestFocus();
    		if(PopupListTekiyo != null & txttekiyo[CurrentIndex].getAcEditable())
    			txttekiyo[CurrentIndex].popup();
    	}
    	else if(CurrentField == txtzeikbn)
    	{
    		txtzeikbn[CurrentIndex].requestFocus();
    		if(PopupListZeikbn != null & txtzeikbn[CurrentIndex].getAcEditable())
    			txtzeikbn[CurrentIndex].popup();
    	}
    	else if(CurrentField == txtaitkamoku)
    	{
    		// The account field shows a tree rather than a list, so its popup list is closed
    		// first.
    		PopupListKamoku.close();		//	ポップアップを閉じてからツリーを表示
    		if(txtaitkamoku[CurrentIndex].getAcEditable())
    		{
    			txtaitkamoku[CurrentIndex].requestFocus();
    			showTree();
    		}
    	}
    	else if(CurrentField == txtaithkamoku)
    	{
    		txtaithkamoku[CurrentIndex].requestFocus();
    		if(PopupListHKamoku != null & txtaithkamoku[CurrentIndex].getAcEditable())
    			txtaithkamoku[CurrentIndex].popup();
    	}
    	else if(CurrentField == txtaitbumon)
    	{
    		txtaitbumon[CurrentIndex].requestFocus();
    		if(PopupListBumon != null & txtaitbumon[CurrentIndex].getAcEditable())
    			txtaitbumon[CurrentIndex].popup();
    	}
    	else if(CurrentField == txtaittorihiki)
    	{
    		txtaittorihiki[CurrentIndex].requestFocus();
    		if(PopupListTorihiki != null & txtaittorihiki[CurrentIndex].getAcEditable())
    			txtaittorihiki[CurrentIndex].popup();
    	}
    	else if(CurrentField == txtaittekiyo)
    	{	/* ポップアップ表示中は再度ポップアップしない	*/
    		txtaittekiyo[CurrentIndex].requestFocus();
    		if(PopupListTekiyo != null & txtaittekiyo[CurrentIndex].getAcEditable() && !PopupListTekiyo.isShowing())
    			txtaittekiyo[CurrentIndex].popup();
    	}
    	else if(CurrentField == txtaitzeikbn)
    	{
    		txtaitzeikbn[CurrentIndex].requestFocus();
    		if(PopupListZeikbn != null & txtaitzeikbn[CurrentIndex].getAcEditable())
    			txtaitzeikbn[CurrentIndex].popup();
    	}
    	else if(CurrentField == txtHeaderKamoku)
    	{
    		txtHeaderKamoku.requestFocus();
    		if(headerPopupListKamoku != null & txtHeaderKamoku.getAcEditable())
    			txtHeaderKamoku.popup();
    	}
    	else if(CurrentField == txtHeaderHKamoku)
    	{
    		txtHeaderHKamoku.requestFocus();
    		if(headerPopupListHojo != null & txtHeaderHKamoku.getAcEditable())
    			txtHeaderHKamoku.popup();
    	}
    	else if(CurrentField == txtHeaderBumon)
    	{
    		txtHeaderBumon.requestFocus();
    		showBumonTree();
    	}
    	else if(CurrentField == txtHeaderTorihiki)
    	{
    		txtHeaderTorihiki.requestFocus();
    		if(headerPopupListTorihiki != null & txtHeaderTorihiki.getAcEditable())
    			txtHeaderTorihiki.popup();
    	}
    }

    protected void btnF5_actionPerformed(ActionEvent event)
    {
    	clearSelectedLine();
    	// Toggles focus: from the header to the first body field, from the body to the first
    	// header field.
    	if(CurrentIndex < 0)
    		((JComponent[])BodyFirstCompo)[0].requestFocus();
    	else
    		((JComponent)HeaderFirstCompo).requestFocus();
    }

    protected void btnF6_actionPerformed(ActionEvent event)
    {
    	clearSelectedLine();
    	if(IsShiftPressed)
    	{
    		btnF6_actionPerformed();
    		return;
    	}
    	
    	// For the summary fields, the Kamoku pairs passed to showTekiyo are ordered by side. For
    	// type 100 the Ji pair comes first. For other types, the Ji pair comes first only if its
    	// Kamoku isKarikata, which requires Line.Ji.Kamoku to be set. isReversed swaps the two
    	// pairs in both cases.
    	if(CurrentField == txttekiyo || CurrentField == txtaittekiyo)
		{
    		CChoboLine Line = MyArray.get(CurrentIndex + TopIndex[Bodysu]);
    		CKamokuRec dkmk = null;
    		CHojokamokuRec dhkmk = null;
    		CKamokuRec akmk = null;
    		CHojokamokuRec ahkmk = null;

    		if(getChoboType() == 100)
    		{
    			dkmk = Line.Ji.Kamoku;
        		dhkmk = Line.Ji.Hojokamoku;
        		akmk = Line.Aite.Kamoku;
    			ahkmk = Line.Aite.Hojokamoku;
    			if(Line.isReversed)
    			{
    				CKamokuRec t1kmk = dkmk;
    				dkmk = akmk;
    				akmk = t1kmk;
        			CHojokamokuRec t2kmk = dhkmk;
    				dhkmk = ahkmk;
        			ahkmk = t2kmk;
    			}
    		}
    		else
    		{
	    		if(Line.Ji.Kamoku.isKarikata())
	    		{
	    			dkmk = Line.Ji.Kamoku;
	        		dhkmk = Line.Ji.Hojokamoku;
	        		akmk = Line.Aite.Kamoku;
	    			ahkmk = Line.Aite.Hojokamoku;
	    		}
	    		else
	    		{
	    			dkmk = Line.Aite.Kamoku;
	        		dhkmk = Line.Aite.Hojokamoku;
	        		akmk = Line.Ji.Kamoku;
	    			ahkmk = Line.Ji.Hojokamoku;
	    		}
	    		if(Line.isReversed)
	    		{
	    			CKamokuRec t1kmk = dkmk;
    				dkmk = akmk;
    				akmk = t1kmk;
        			CHojokamokuRec t2kmk = dhkmk;
    				dhkmk = ahkmk;
        			ahkmk = t2kmk;
	    		}
    		}
    		showTekiyo(getCurrentCompo(),Line.Ji.TekiyoText,dkmk,dhkmk,akmk,ahkmk);
    		// Reloads the summary table so later lookups see changes made in the dialog.
    		TekiyoArray = CRefTables.getTekiyo(2);
		}
    	else if(CurrentField == txtaithkamoku && txtaithkamoku[CurrentIndex].getAcEditable())
		{
    		CKamokuRec kmkobj = (CKamokuRec)txtaitkamoku[CurrentIndex].getRefRec();
    		showHojokamoku(txtaithkamoku[CurrentIndex],kmkobj);
		}
    	else if(CurrentField == txtjihkamoku && txtjihkamoku[CurrentIndex].getAcEditable())
		{
    		CKamokuRec kmkobj = (CKamokuRec)HeaderKamoku;
    		showHojokamoku(txtjihkamoku[CurrentIndex],kmkobj);
		}
    	else if(CurrentField == txtaittorihiki && txtaittorihiki[CurrentIndex].getAcEditable())
		{
    		CRefRec bzobj = txtaitbumon[CurrentIndex].getRefRec();
    		String bzid = null;
    		if(bzobj != null)
    			bzid = bzobj.ID;
    		showBzTorihiki(txtaittorihiki[CurrentIndex],bzid);
		}
    	else if(CurrentField == txtjitorihiki && txtjitorihiki[CurrentIndex].getAcEditable())
		{
    		CRefRec bzobj = txtjibumon[CurrentIndex].getRefRec();
    		String bzid = null;
    		if(bzobj != null)
    			bzid = bzobj.ID;
    		showBzTorihiki(txtjitorihiki[CurrentIndex],bzid);
		}
		else if(ExecMode != 3)
		{
	        getCurrentCompo().requestFocus();
			int newRow;
	        if(CurrentIndex < 0)
	            newRow = TopIndex[Bodysu];
	        else
	            newRow = CurrentIndex + TopIndex[Bodysu];
	    	/*  ヘッダの自科目情報を持つ行を作成して条件に使う  */
        	CChoboLine currentLine = new CChoboLine();
            // A work line filled from the header supplies the Ji conditions and the date for the
            // template dialog.
            currentLine.DenDate = getDenDateForNewLine(newRow);
        	setJiItemsFromHeader(null, currentLine);
	    	
        	// The dialog type is 5 for chobo type 100 and 4 otherwise.
        	int f6ChoboType = getChoboType() == 100?5:4;
        	CDenpyoTemplateDlg denpyoTemplate = new CDenpyoTemplateDlg(
        			this,
        			f6ChoboType,
        			currentLine.DenDate,
        			resizer==null?null:(CResizer)resizer.clone());
        	denpyoTemplate.SetForChobo(
        			currentLine.Ji.KamokuID,
        			currentLine.Ji.HojokamokuID,
        			getInpBumonCDs(),
        			currentLine.Ji.BzTorihikiID);
        	boolean isOK = denpyoTemplate.showDlg(
        			DenpyoTemplateJokenObject,
        			new CDateRange(
        					currentLine.DenDate,
        					currentLine.DenDate));
        	// The dialog conditions are kept even when it is cancelled, so they are offered again
        	// on the next F6.
        	DenpyoTemplateJokenObject = denpyoTemplate.getJokenObject();
        	if(!isOK)
        		return;
        	CDenpyoTemplateMst[] selectedTemplates =
        		denpyoTemplate.getSelectedDenpyoTemplates();
        	
        	CChoboLine [] newLines =
        			CDenpyoTemplateConverter.toChoboLines(
        					selectedTemplates,
        					currentLine.Ji,
        					getInpBumonCDs(),
        					currentLine.DenDate,
        					getChoboType() == 100);
        	
        	if(newLines==null)
        		return;
        	for(int i = 0;i < newLines.length;i++)
        	{
        		// Null results are skipped, but i still indexes selectedTemplates, so both arrays
        		// must stay the same length and order.
        		if(newLines[i]==null)
        			continue;
                newLines[i].addDentemplateCd(selectedTemplates[i]);
        		
        		newLines[i].DenDate = currentLine.DenDate;
        		newLines[i].setup();
        		newLines[i].consistencyCheck();
	    		// A side without a Bumon gets the menu's default Bumon for its Kamoku, but only if
	    		// that Kamoku uses Bumon on the line's date.
	    		if(	newLines[i].Ji.Bumon == null &&
	    			newLines[i].Ji.Kamoku != null &&
	    			newLines[i].Ji.Kamoku.hasBumon(newLines[i].DenDate)
	    			)
	    		{
	    			CBumonRec defaultBumon =
	    				MenuFrm.getDefBumon(
	    						newLines[i].Ji.Kamoku,
	    						newLines[i].DenDate);
	    			if(defaultBumon != null)
	    			{
	    				newLines[i].Ji.Bumon = defaultBumon;
	    				newLines[i].Ji.BumonID = defaultBumon.ID;
	    			}
	    		}
	    		if(	newLines[i].Aite.Bumon == null &&
	    			newLines[i].Aite.Kamoku != null &&
	    			newLines[i].Aite.Kamoku.hasBumon(newLines[i].DenDate)
	    			)
	    		{
	    			CBumonRec defaultBumon =
	    				MenuFrm.getDefBumon(
	    						newLines[i].Aite.Kamoku,
	    						newLines[i].DenDate);
	    			if(defaultBumon != null)
	    			{
	    				newLines[i].Aite.Bumon = defaultBumon;
	    				newLines[i].Aite.BumonID = defaultBumon.ID;
	    			}
	    		}
        	
	    		// Template lines are turned into new unsaved lines: no number, no code, no Fusen,
	    		// not Kessan.
	    		newLines[i].DenNo = 0L;
	    		newLines[i].DenpyoCD = -1L;
	    		newLines[i].Fusen = null;
	    		newLines[i].isKessan = false;
	            newLines[i].HasOtherBumon = false;
                newLines[i].setChoboSubCD(2);
                newLines[i].setSource(null);
	            // newRow is incremented so the lines appear in template order below the insertion
	            // point.
	            MyArray.add(newRow++,newLines[i]);
	            
	    		setModified(true);
        	}
        	dispContents(TopIndex[Bodysu]);
		}

    }

}
