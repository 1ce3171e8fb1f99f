/*
 * An entry-frame base class, parallel to CSyreLiaFrm but built on CmEntryFrm2. It keeps the master
 * tables and input restrictions and offers popup searches for the tekiyo, hojokamoku and
 * torihikisaki fields. Each popup passes the chosen master to an add…MyArray hook and may write
 * the name and record back into the field. Refresh reloads the masters behind a wait dialog and
 * then calls setRefArrays, and onFrmEvent sends common-setting changes to hooks that do nothing in
 * this class. The class also keeps a frame controller and a code-display flag through plain
 * getters and setters.
 */
package SyreLia;

import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CHojokamokuRec;
import AcData.CInputRestrict;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CTekiyoMst;

import AcMenu.CMultiFrameContorol;

import CmData.CAcException;
import CmData.CCmSelInfo;
import CmData.CRefArray;

import CmEntry.CmEntryFrm2;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * Same entry base as CSyreLiaFrm, built on CmEntryFrm2, plus a frame controller and a stored
 * code-display flag. Field initializers run in order, and MySumBumonCDs depends on InputRestrict
 * above it.
 */
public class CSyreLiaFrm2 extends CmEntryFrm2
{
    /**
     * This is set only through setFrmContorol; it stays null until a caller assigns it.
     */
    protected CMultiFrameContorol frmContorol;
	//
    // *************************
    // * 定数定義
    //
    private static final long   serialVersionUID = 1L;

    /**
     * Frame kind codes 1 to 5. These values match those in CSyreLiaFrm.
     */
    public static final byte FRM_SHIWAKE = (byte)1;
    public static final byte FRM_KESSAN  = (byte)2;
    public static final byte FRM_TANSHIKI = (byte)3;
    public static final byte FRM_SHIWAKE_SHIKIN  = (byte)4;
    public static final byte FRM_SHIHARAI = (byte)5;
    
    //
    // *************************
    // * メンバ変数定義
    //
    protected CMotoDenpyo motoDenpyo = new CMotoDenpyo(this);
    //参照用マスタレコードテーブル
    protected CRefTables RefTables = new CRefTables();
    //入力制限情報
    protected CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;
    //合計対象部門コードの配列
    protected String[] MySumBumonCDs = InputRestrict.getSumBumonCDs();
    
    /**
     * This holds the value last given to setCodeDispBackUp. It starts as false, and nothing else
     * in this class reads it.
     */
    private boolean CodeDisp;
    
    public CMultiFrameContorol getFrmContorol() {
		return frmContorol;
	}

	public void setFrmContorol(CMultiFrameContorol aFrmContorol) {
		this.frmContorol = aFrmContorol;
	}

	public boolean getCodeDispBackUp() {
		return CodeDisp;
	}

	public void setCodeDispBackUp(boolean aCodeDisp) {
		CodeDisp = aCodeDisp;
	}

    //
    // *************************
    // * イベント追加
    //
    @Override
    protected void addListeners()
    {
        // The base listeners are added first, and then the year label is set from CAcNendoInfo.
        super.addListeners();

        //
        // 年度ラベル設定
        //
        this.setCurrentNendo();
    }

    //
    // *************************
    // * 摘要マスタ検索ダイアログ表示
    //
    protected void showTekiyo(JComponent comp, String mode,
                              CKamokuRec kari1, CHojokamokuRec hkari,
                              CKamokuRec kas1, CHojokamokuRec hkas)
    {
        // Only a CAcTekiyoText is handled; other components and read-only fields return with no
        // dialog.
        if(!(comp instanceof CAcTekiyoText))
            return;

        CAcTekiyoText textTekiyo = (CAcTekiyoText)comp;
        if(!textTekiyo.getAcEditable())
            return;

        // The dialog receives a clone of the frame's resizer, or null when none is set.
        CTekiyoDlg dlg = new CTekiyoDlg(this, mode, kari1, kas1, hkari, hkas, textTekiyo, this.resizer == null? null : (CResizer) this.resizer.clone());
        CTekiyoMst mst = dlg.showDlg();

        if(mst != null)
        {
            //摘要マスタをローカルに追加
            try {
                // If the hook throws, the error is shown, focus returns to the field and nothing
                // more is done; a null dialog result skips the hook.
                addTekiyoMyArray(mst);
            } catch(CAcException e) {
                CMsgBox.show(this.getFrame(), e);
                textTekiyo.requestFocus();
                return;
            }
        }

        textTekiyo.requestFocus();
    }

    protected void addTekiyoMyArray(CTekiyoMst tekiyoMst) throws CAcException
    {
        //派生クラスで必要に応じて実装
    }

    //
    // *************************
    // * 補助科目検索ダイアログ表示
    //
    protected void showHojokamoku(JComponent comp, CKamokuRec kari)
    {
        // comp must be a CAcRefText, because there is no type check before this cast.
        CAcRefText textHojokamoku = (CAcRefText) comp;
        if(!textHojokamoku.getAcEditable())
            return;

        CHojokamokuDlg dlg = new CHojokamokuDlg(this, textHojokamoku, kari, this.resizer == null? null : (CResizer) this.resizer.clone());
        CHojokamokuMst mst = dlg.showDlg();

        if(mst != null) {
            //補助科目マスタをローカルに追加
            CHojokamokuRec hojoRec = null;
            try {
                // The hook in this class returns null, so the field would receive the name with a
                // null record.
                hojoRec = addHojokamokuMyArray(mst);
            } catch(CAcException e) {
                CMsgBox.show(this.getFrame(), e);
                textHojokamoku.requestFocus();
                return;
            }

            //補助科目取得できた場合→ 表示用補助科目とその記憶を追加
            //名称を表示
            textHojokamoku.setRefRec(null);
            // The sequence is: clear the record, fake a focus gain, write the name with the popup
            // flag on, turn the flag off, attach the record, fake a focus loss.
            this.pnlFG.fakeFocusGain(textHojokamoku);
            textHojokamoku.setAtSetTextByPopup(true);
            textHojokamoku.setText(mst.HyojiMeisho);
            textHojokamoku.setAtSetTextByPopup(false);
            //コードを記憶
            textHojokamoku.setRefRec(hojoRec);
            this.pnlFG.fakeFocusLost();
        }

        textHojokamoku.requestFocus();
    }

    protected CHojokamokuRec addHojokamokuMyArray(CHojokamokuMst hojokamokuMst) throws CAcException
    {
        //派生クラスで必要に応じて実装
        return null;
    }

    //
    // *************************
    // * 取引先検索ダイアログ表示
    //
    protected void showBzTorihiki(JComponent comp, String mode)
    {
        CAcRefText textTorihikisaki = (CAcRefText) comp;
        if(!textTorihikisaki.getAcEditable())
            return;

        String KmCode = null;
        // The field's own text is sent as the kamoku code only when zan kanri is off.
        if(!isTorihikiZanKanri())    //取引先残管理を利用しない場合に、科目コードを設定
            KmCode = ((CAcText) comp).getText();

        CBzTorihikisakiDlg dlg = new CBzTorihikisakiDlg(this, textTorihikisaki, KmCode, mode, this.resizer == null? null : (CResizer) this.resizer.clone());
        CBzTorihikisakiMst mst = dlg.showDlg();

        if(mst != null) {
            //マイマスタを更新
            CBzTorihikisakiRec bzRec = null;
            try {
                bzRec = addBzTorihikisakiMyArray(mst);
            } catch(CAcException e) {
                CMsgBox.show(this.getFrame(), e);
                textTorihikisaki.requestFocus();
                return;
            }

            // Only with zan kanri on is the chosen name and record written into the field;
            // otherwise only the hook runs.
            if(isTorihikiZanKanri()) {   //取引先残を利用する場合のみ
                //名称の設定
                textTorihikisaki.setRefRec(null);
                this.pnlFG.fakeFocusGain(textTorihikisaki);
                textTorihikisaki.setAtSetTextByPopup(true);
                textTorihikisaki.setText(mst.HyojiMeisho);
                textTorihikisaki.setAtSetTextByPopup(false);
                //コードを記憶
                textTorihikisaki.setRefRec(bzRec);
                this.pnlFG.fakeFocusLost();
            }
        }

        textTorihikisaki.requestFocus();
    }

    protected CBzTorihikisakiRec addBzTorihikisakiMyArray(CBzTorihikisakiMst bzTorihikisakiMst) throws CAcException
    {
        //派生クラスで必要に応じて実装
        return null;
    }

    //
    // *************************
    // * 内税表示制御
    //
    protected void uchizeiDisp(JComponent comp, CShiwake shiwk)
    {
        // Example: Shohizei 80 wraps the current text, so 1080 becomes "(1080)". Shohizei 0 with
        // Kingaku 500 gives "(0)", and when both are zero nothing changes.
        if(shiwk.ZeiKbn != null && shiwk.isUchizei()) {
            if(shiwk.Shohizei != 0l)
                ((CAcKingakuText) comp).setText("(" + ((CAcKingakuText) comp).getText() + ")");
            else if(shiwk.Shohizei == 0l && shiwk.Kingaku != 0l)
                ((CAcKingakuText) comp).setText("(0)");    //内税額が０になってしまう場合
        }
    }

    //
    // *************************
    // * 年度ラベルセット
    //
    protected void setCurrentNendo()
    {
        lblCurrentNendo.setText(CAcNendoInfo.getAcNendoInfo().getCurrentNendo().getHyojiNendo());
    }

    //
    // *************************
    // * 選択情報を取得 *   未設定の場合は作成して設定
    //
    protected CCmSelInfo getSelInfo()
    {
        // Any null or non-CSelInfo value is replaced by a new empty CSelInfo, so the return is
        // always a CSelInfo.
        if(MySelInfo == null || !(MySelInfo instanceof CSelInfo))
            MySelInfo = new CSelInfo();

        return MySelInfo;
    }

    //
    // *************************
    // * オプション画面
    //
    protected void meiDefBumon_actionPerformed(ActionEvent e)
    {
        COptionDlg dlg = new COptionDlg(this);
        dlg.showDlg();
    }

    /**
     * This returns true exactly when the application info says bumon kanri is on.
     */
    protected boolean needmeiDefBumon()
    {
        //部門管理している場合のみ、出力可
        if(CAppInfo.getAppInfo().isBumonKanri())
            return true;

        return false;
    }

    //
    // *************************
    // * マスタコード配列をユーザ権限の範囲に制限
    // *   arrRecs : （元の）マスタコード配列
    // * @Return
    // *   範囲制限後の配列
    // *   arrRecsが無い場合はnullを返す
    //
    protected CRefArray getValidInpBumonArray(CRefArray arrRecs)
    {
        // A null array passes through as null; otherwise it is narrowed to the allowed input bumon
        // codes from InputRestrict.
        if(arrRecs == null)
            return arrRecs;

        return arrRecs.getMatchedArray(InputRestrict.getInpBumonCDs());
    }

    //
    // 取引先残管理をするか?
    //
    protected static boolean isTorihikiZanKanri()
    {
        return CAppInfo.getAppInfo().isTorihikiZanKanri();
    }

    //
    // 取引先の入力が必要か?
    //
    protected static boolean hasTorihiki(CKamokuRec kamoku, CHojokamokuRec hojo)
    {
        // Cases: a null kamoku, or one without torihiki, gives false. A kamoku with a hojokamoku
        // needs a non-null hojo that also has torihiki; a kamoku without one gives true.
        if(kamoku == null)
            return false;

        if(kamoku.hasTorihiki())    //取引先の入力が必要なら、TRUEを返す。
        {
            if(kamoku.hasHojokamoku())    //補助科目がある場合は補助科目側も確認
            {
                if(hojo == null)
                    return false;
                else if(! hojo.hasTorihiki())
                    return false;
            }
            return true;
        }

        return false;
    }

    //
    // *************************
    // * マスタ更新
    //
	CAcException RefreshEx = null;
    protected void Refresh()
    {
        // The anonymous CAcWait stores any CAcException in RefreshEx, because execute() cannot
        // throw it; the field is read after go() returns.
        new CAcWait(null, "マスタ更新中", null) {
            public void execute(){
            	// The field is cleared first, so a failure from an earlier run is not shown again.
            	RefreshEx = null;
                try {
                    CRefTables.Refresh();
                } catch(CAcException e) {
                	RefreshEx = e;
                }
            }
        }.go();
        
        if(RefreshEx != null)
            CMsgBox.show(this, RefreshEx);

        // setRefArrays runs whether or not the refresh failed.
        setRefArrays();
    }
    
    protected void setRefArrays()
    {
        //派生クラスで必要に応じて実装
    }
    
    @Override
    public void onFrmEvent(Vector fe)
    {
    	// The superclass processes the events first; a null vector stops here, and non-setting
    	// events are skipped.
    	super.onFrmEvent(fe);
    	
    	if(fe != null)
    	{
    		int length = fe.size();
    		for(int i = 0 ; i < length ; i++)
    		{
    			Object ev = fe.get(i);
    			if(ev instanceof CEntryCommonSettingEvent)
    			{
    				CEntryCommonSetting ecs = ((CEntryCommonSettingEvent)ev).m_entryCommonSetting;
    				
    				// Both change flags are checked separately, so a single event can call both
    				// hooks.
    				if(ecs.hasChangedImeModeSettings())
    					this.setImeModeOfFields(ecs);
    				if(ecs.isCodeDispChanged())
    					this.setCodeDispChanged(ecs.isCodeDisp());
    			}
    		}
    	}
    }
    
    public void setImeModeOfFields(CEntryCommonSetting ecs) {  //派生クラスでフィールドにIMEの適用・非適用を設定
    }
    
    public void setCodeDispChanged(boolean isCodeDisp) {  //派生クラスで各フィールドにコード表示を設定
    }
    
    protected void changeDispType(CAcRefText aRefText, boolean isCodeDisp) {
		// The mode is switched before the current record is re-applied through setRefRec2, so the
		// record is shown under the new mode.
		aRefText.setCodeDisp(isCodeDisp);
		aRefText.setRefRec2(aRefText.getRefRec());
    }
}
