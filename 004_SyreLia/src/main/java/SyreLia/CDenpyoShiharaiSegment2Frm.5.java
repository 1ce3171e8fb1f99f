package SyreLia;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CMsgBox;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CShiwake;
import AcData.IDenpyoArray;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CSjis;

import java.awt.Color;
import javax.swing.JComponent;

public class CDenpyoShiharaiSegment2Frm extends CSyreLiaFrm{
    private boolean InitFlg=false;
    
    /** 親パネルのフィールドグループ */
    CFieldGroupEntry pnlFG=new CFieldGroupEntry();
    
    /** 編集対象の伝票 */
    protected CDenpyoRec Denpyo;
    /** 伝票配列 */
    protected IDenpyoArray MyArray;    
    /** 最大表示明細数 */
    private int MaxMeisai=5;

    CDenpyoLine DenpyoLine;
    
    //行用の部品
    CAcText txtDendt=new CAcText();//発生/支払日付
    
    CAcRefText txtDenno=new CAcRefText();//伝票
    CAcRefText txtDenStatus=new CAcRefText();//状態

    CAcRefText[] txtkarikamoku=new CAcRefText[MaxMeisai];//借・勘定科目
    CAcRefText[] txtkarihkamoku=new CAcRefText[MaxMeisai];//借・補助科目
    CAcTekiyoText[] txtkaritekiyo=new CAcTekiyoText[MaxMeisai];//借・摘要
    CAcKingakuText[] txtkarikn=new CAcKingakuText[MaxMeisai];//借・本体金額
    CAcKingakuText[] txtkarizeikn=new CAcKingakuText[MaxMeisai];//借・消費税額

    CAcRefText[] txtkaribumon=new CAcRefText[MaxMeisai];//借・部門
    CAcRefText[] txtkarizeikbn=new CAcRefText[MaxMeisai];//借・税区分

    
    /**
     * Without residual management the elements are CAcTekiyoText, so the array's runtime type is
     * CAcTekiyoText[] and storing a plain CAcRefText in it throws ArrayStoreException. This is
     * decided once, during construction.
     */
    CAcRefText[] txtkaritorihiki=(isTorihikiZanKanri()) ? (new CAcRefText[MaxMeisai]) : (new CAcTekiyoText[MaxMeisai]);//借・取引先
    
    CAcRefText[] txtkaridummy1=new CAcRefText[MaxMeisai];//借・ダミー項目1
    	
    /******************************************************************
     * 補助科目名を借方の摘要(貸方が空でなければ貸方の摘要にも)に付け加える。
     * 以前の補助科目名は摘要から取り除く。桁数を超える場合は元の摘要に戻す。
     *****************************************************************/
    private boolean copytxtHKamokuToTekiyo(CAcRefText hkamokutxt,CAcRefText karitxt,CShiwake karishiwake,CAcRefText kashitxt,CShiwake shiwake){
        // Returns false only when both the sub-account field and the debit description are
        // read-only.
        if(!hkamokutxt.getAcEditable()&&(!karitxt.getAcEditable())) return false;
        String txt="";
        // The name to strip comes from the record, and the name to append comes from the field, so
        // the record still holds the previous sub-account at this point.
        String txtHKamoku=((karishiwake.Hojokamoku!=null)&&(karishiwake.Hojokamoku.HyojiMeisho!=null))?karishiwake.Hojokamoku.HyojiMeisho:"";
        String txtHKamoku1=hkamokutxt.getText();
        txt=karitxt.getText();
        String txt1=((txt.length()>0)&&!txt.endsWith(" "))?" ":"";
        // The description master link is cleared, so the result is kept only as free text.
        karishiwake.Tekiyo=null;
        karishiwake.TekiyoID="";
        if(karishiwake.TekiyoText==null) karishiwake.TekiyoText=karitxt.getText();
        if(karishiwake.TekiyoText.length()>0)karishiwake.TekiyoText+=txt1;
        if(txtHKamoku.length()>0){
            // Removes the previous sub-account name with the space on either side. Example: "交通費
            // A社" becomes "交通費 A社 " after the separator; removing " A社" leaves "交通費 ", and
            // appending the new name "B社" gives "交通費 B社".
            karishiwake.TekiyoText=karishiwake.TekiyoText.replace(" "+txtHKamoku,"");
            karishiwake.TekiyoText=karishiwake.TekiyoText.replace(txtHKamoku+" ","");
        }
        karishiwake.TekiyoText+=txtHKamoku1;

        // The limit is checked in bytes from getBytes() with the default charset, not in
        // characters. If the text is too long, the field's current text is kept unchanged.
        if(karishiwake.TekiyoText.getBytes().length>CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType)){
            karishiwake.TekiyoText=karitxt.getText();    
        }

        karitxt.setText(karishiwake.TekiyoText);
        // The credit side is left alone when it is blank. True is still returned because the debit
        // side was updated.
        if(shiwake.IsBlankShiwake()) return true;
        txt=kashitxt.getText();
        String txt2=((txt.length()>0)&&!txt.endsWith(" "))?" ":"";
        shiwake.Tekiyo=null;
        shiwake.TekiyoID="";
        if(shiwake.TekiyoText!=null){
            shiwake.TekiyoText+=txt2;
            if(txtHKamoku.length()>0){
                shiwake.TekiyoText=shiwake.TekiyoText.replace(" "+txtHKamoku,"");
                shiwake.TekiyoText=shiwake.TekiyoText.replace(txtHKamoku+" ","");
            }
            shiwake.TekiyoText+=txtHKamoku1;
        }
        else shiwake.TekiyoText=txtHKamoku1;

        if(shiwake.TekiyoText.getBytes().length>CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType)){
            // Reverts to the credit field's text read above.
            shiwake.TekiyoText=txt;    
        }

        kashitxt.setText(shiwake.TekiyoText);
        return true;
    }
    
    //科目のコピー
    private boolean copyPretxtKamoku(CAcRefText txt,CShiwake shiwake,CShiwake PreShiwake){
        if(!txt.getAcEditable()) return false;
        String txt1=txt.getText();
        // Each copyPre method fills only an empty field (whitespace-only counts as empty) and
        // returns true only when it copied something.
        if((txt1!=null)&&(CSjis.AcTrim(txt1).length()>0)) return false;

        if((PreShiwake==null)||(PreShiwake.Kamoku==null)||(PreShiwake.KamokuID==null)||(PreShiwake.KamokuID.length()<=0)) return false;
        shiwake.Kamoku=PreShiwake.Kamoku;
        shiwake.KamokuID=PreShiwake.KamokuID;
        txt.setText(shiwake.Kamoku.HyojiMeisho);
        txt.setRefRec(shiwake.Kamoku);
        return true;
    }

    //補助科目のコピー
    private boolean copyPretxtHKamoku(CAcRefText txt,CShiwake shiwake,CShiwake PreShiwake){
        
        if(!txt.getAcEditable()) return false;
        String txt1=txt.getText();
        if((txt1!=null)&&(CSjis.AcTrim(txt1).length()>0)) return false;
        if(PreShiwake==null) return false;
        // Copies only when the current account has sub-accounts and matches the previous line's
        // account. Both accounts must be non-null here.
        if((PreShiwake.Hojokamoku==null)||(!shiwake.Kamoku.hasHojokamoku())||(!shiwake.Kamoku.ID.equals(PreShiwake.Kamoku.ID))) return false;
        shiwake.Hojokamoku=PreShiwake.Hojokamoku;
        shiwake.HojokamokuID=PreShiwake.HojokamokuID;
        txt.setText(shiwake.Hojokamoku.HyojiMeisho);
        txt.setRefRec(shiwake.Hojokamoku);
        return true;
    }

    //部門のコピー
    private boolean copyPretxtBumon(CAcRefText txt,CShiwake shiwake,CShiwake PreShiwake){

        if(!txt.getAcEditable()) return false;
        String txt1=txt.getText();
        if((txt1!=null)&&(CSjis.AcTrim(txt1).length()>0)) return false;

        if((PreShiwake==null)||(PreShiwake.Bumon==null)||(PreShiwake.BumonID==null)||(PreShiwake.BumonID.length()<=0)) return false;
        shiwake.Bumon=PreShiwake.Bumon;
        shiwake.BumonID=PreShiwake.BumonID;
        txt.setText(shiwake.Bumon.HyojiMeisho);
        txt.setRefRec(shiwake.Bumon);
        return true;
    }
    
    //取引先のコピー
    private boolean copyPretxtTorihikisaki(CAcRefText txt,CShiwake shiwake,CShiwake PreShiwake,CDateRec Denpyobi,boolean Karikata,int idx){
        if(!txt.getAcEditable()) return false;
        String txt1=txt.getText();
        if((txt1!=null)&&(CSjis.AcTrim(txt1).length()>0)) return false;

        boolean iscopy=false;
        if(PreShiwake!=null) {
            if(isTorihikiZanKanri()){
                // With residual management, a partner is copied only if it is registered with an
                // ID, the current account takes partners, and the partner is valid on Denpyobi.
                // The payment fields are then enabled and defaulted.
                boolean isOk6=((PreShiwake.BzTorihiki!=null)&&(PreShiwake.BzTorihikiID!=null)&&(PreShiwake.BzTorihikiID.length()>0)&&(shiwake.Kamoku!=null)&&hasTorihiki(shiwake.Kamoku,shiwake.Hojokamoku)&&((PreShiwake.BzTorihiki!=null)&&(PreShiwake.BzTorihiki.inRange(Denpyobi))));
                if(isOk6) {
                    iscopy=true;
                }
                if(iscopy){
                    txt.setText(PreShiwake.BzTorihikiText);
                    txt.setRefRec(PreShiwake.BzTorihiki);
                    shiwake.BzTorihiki=PreShiwake.BzTorihiki;
                    shiwake.BzTorihikiID=PreShiwake.BzTorihiki.ID;
                    shiwake.BzTorihikiText=PreShiwake.BzTorihikiText;
                    setEnableShiharai(Karikata,shiwake,idx,true);
                    setDefaultShiharai(Denpyobi,Karikata,shiwake,idx);
                }
            }
            else{
                // Without residual management, only the partner text is copied and any master link
                // is cleared. This returns true even if that text is empty.
                if((shiwake.Kamoku!=null)&&hasTorihiki(shiwake.Kamoku,shiwake.Hojokamoku)){
                    iscopy=true;
                    txt.setText(PreShiwake.BzTorihikiText);
                    txt.setRefRec(null);
                    shiwake.BzTorihiki=null;
                    shiwake.BzTorihikiID="";
                    shiwake.BzTorihikiText=PreShiwake.BzTorihikiText;
                }
            }
        }
        return iscopy;
    }
    
    //税区分のコピー
    private boolean copyPretxtZeikbn(CAcRefText txt,CShiwake shiwake,CShiwake PreShiwake){
        if(!txt.getAcEditable()) return false;
        String txt1=txt.getText();
        if((txt1!=null)&&(CSjis.AcTrim(txt1).length()>0)) return false;

        if((PreShiwake==null)||(PreShiwake.ZeiKbn==null)||(PreShiwake.ZeiKbnID==null)||(PreShiwake.ZeiKbnID.length()<=0)) return false;
        shiwake.ZeiKbn=PreShiwake.ZeiKbn;
        shiwake.ZeiKbnID=PreShiwake.ZeiKbnID;
        txt.setText(shiwake.ZeiKbn.HyojiMeisho);
        txt.setRefRec(shiwake.ZeiKbn);
        return true;
    }
    
    //摘要のコピー
    private boolean copyPretxtTekiyo(CAcRefText txt,CShiwake shiwake,CShiwake PreShiwake){
        if(!txt.getAcEditable()) return false;
        String txt1=txt.getText();
        if((txt1!=null)&&(CSjis.AcTrim(txt1).length()>0)) return false;

        if((PreShiwake==null)||(PreShiwake.TekiyoText==null)||(PreShiwake.TekiyoText.length()<=0)) return false;
        
        shiwake.Tekiyo=PreShiwake.Tekiyo;     
        
        shiwake.TekiyoID=PreShiwake.TekiyoID;
        shiwake.TekiyoText=PreShiwake.TekiyoText;        
        txt.setText(shiwake.TekiyoText);
        // Tekiyo is null when the previous description was free text, so no reference record is
        // set in that case.
        if (shiwake.Tekiyo != null)
        	txt.setRefRec(shiwake.Tekiyo);
        return true;
    }

    //全伝票
    protected void dispContents(int currentTilePos){
        // The focused component is released here and restored at the end, so the fields can be
        // refilled without focus handlers running on the old values.
        JComponent focus=pnlFG.fakeFocusLost();

        TopIndex[Bodysu]=currentTilePos;

        txtDendt.setText(Denpyo.DenDate.format());//再表示する
        //発生/支払日付
        settxtDendtForeground();

        // Only a numbered slip (DenNo > 0) shows a number and status. Statuses other than 0, 1 and
        // 9 show as blank.
        if(Denpyo.DenNo>0){
            txtDenno.setText(String.valueOf(Denpyo.DenNo));
            
        	//伝票状態
        	switch (Denpyo.DenpyoStatusPrv){
            	case 0:
                	txtDenStatus.setText("申請中");
                	txtDenStatus.setForeground(CAcConstant.COLOR_STATUS1);
                	txtDenStatus.setFont(CAcConstant.FONT_CHAR);
                	break;
            	case 1:
                	txtDenStatus.setText("承認済");
                	txtDenStatus.setForeground(CAcConstant.COLOR_STATUS1);
                	txtDenStatus.setFont(CAcConstant.FONT_CHAR);
                	break;
            	case 9:
                	txtDenStatus.setText("差戻し");
                	txtDenStatus.setForeground(CAcConstant.COLOR_STATUS9);
                	txtDenStatus.setFont(CAcConstant.FONT_CHAR_BOLD);
                	break;
            	default:
                	txtDenStatus.setText("");
                	txtDenStatus.setForeground(CAcConstant.COLOR_STATUS1);
                	txtDenStatus.setFont(CAcConstant.FONT_CHAR);
                	break;
        	}
        }
        else{
            txtDenno.setText("");
            txtDenStatus.setText("");
        }

        // The fiscal year is set from the slip date before any line is drawn.
        MyArray.setNendo(Denpyo.DenDate);
        
        int count=Denpyo.Meisai.size();
        for(int i=0;i<MaxMeisai;i++){
            int mRowNo=i+TopIndex[Bodysu];
            if(mRowNo<count){
                DenpyoLine=((CDenpyoLine)Denpyo.Meisai.elementAt(mRowNo));
                if(!lineIsBlank(mRowNo)) dispLine(i);
                else dispBlankLine(i);
            }
            else{
                // Rows past the end get a new blank line, so every visible row has a backing line.
                createNewDenpyoLine();
                Denpyo.insertLine(DenpyoLine);
                dispBlankLine(i);
            }
        }

        //編集用配列終端の空行を削除
        int idx=TopIndex[Bodysu]+MaxMeisai;
        // Trims trailing blank lines below the visible window, stopping at the first non-blank
        // line or one with a Fusen. Example: 12 lines at TopIndex 0 checks lines 11 down to 5. The
        // loop uses count from before the inserts, so it does nothing when lines were just
        // appended.
        for(int i=count-1;i>=idx;i--){
            CDenpyoLine targetLine=((CDenpyoLine)Denpyo.Meisai.elementAt(i));
            if((targetLine.Fusen==null)&&lineIsBlank(i)) Denpyo.deleteLine(i);
            else break;
        }
        calckariSumkn();
        calckashiSumkn();
        setbodyScrollBar();

        
        pnlFG.fakeFocusGain(focus);
    }
    
    //明細行(ページ移動時)
    private void dispMeisai(){
        int count=Denpyo.Meisai.size();
        for(int i=0;i<MaxMeisai;i++){
            int mRowNo=i+TopIndex[Bodysu];
            if(mRowNo<count){
                DenpyoLine=((CDenpyoLine)Denpyo.Meisai.elementAt(mRowNo));
                if(!lineIsBlank(mRowNo)) dispLine(i);
                else dispBlankLine(i);
            }
            else{
                createNewDenpyoLine();
                Denpyo.insertLine(DenpyoLine);
                dispBlankLine(i);
            }
        }
        calckariSumkn();
        calckashiSumkn();
    }

    //空行チェック
    protected boolean lineIsBlank(int rowno){
        CShiwake mKrkt=((CDenpyoLine)Denpyo.Meisai.elementAt(rowno)).Karikata;
        CShiwake mKsht=((CDenpyoLine)Denpyo.Meisai.elementAt(rowno)).Kashikata;
        // A line is blank only if both sides have no master links, no texts and zero amounts. An
        // empty string counts as blank. Fusen is not checked here.
        if(mKrkt.Kamoku!=null) return false;if(mKrkt.Hojokamoku!=null) return false;
        if(mKrkt.Tekiyo!=null) return false;if(mKrkt.TekiyoText!=null && !mKrkt.TekiyoText.equals("")) return false;if(mKrkt.Bumon!=null) return false;
        if(mKrkt.ZeiKbn!=null) return false;if(mKrkt.Kingaku!=0) return false;
        if(mKrkt.Shohizei!=0) return false;if(mKrkt.BzTorihiki!=null) return false;
        if(mKrkt.BzTorihikiText!=null && !mKrkt.BzTorihikiText.equals("")) return false;
        if(mKsht.Kamoku!=null) return false;
        if(mKsht.Hojokamoku!=null) return false;
        if(mKsht.Tekiyo!=null) return false;if(mKsht.TekiyoText!=null && !mKsht.TekiyoText.equals("")) return false;if(mKsht.Bumon!=null) return false;
        if(mKsht.ZeiKbn!=null) return false;if(mKsht.Kingaku!=0) return false;
        if(mKsht.Shohizei!=0) return false;if(mKsht.BzTorihiki!=null) return false;
        if(mKsht.BzTorihikiText!=null && !mKsht.BzTorihikiText.equals("")) return false;
        return true;
    }

    //本体用画面終了処理
    @Override
    public void dispose(){
        try{motoDenpyo.terminate();}
        catch(CAcException cex){CMsgBox.show(this,cex);}
        MyArray.stopReceiving();
        // Unlocks only if this form holds the lock. Each failure is shown and disposal continues.
        try{if(IsLocked) MyArray.unlockDenpyo();}
        catch(CAcException cex){CMsgBox.show(this,cex);}
        IsLocked=false;

        if(IsMyArray){
            // InitFlg makes initializeDenpyo run at most once.
            try{if(!InitFlg){InitFlg=true;MyArray.initializeDenpyo();}}
            catch(CAcException cex){CMsgBox.show(this,cex);}
            MyArray.terminateDenpyo();
            IsMyArray=false;
        }
        super.dispose();
    }

    //Color指定用
    private void setForegroundClolor(Color color){
        // When the date field is editable, the argument is ignored.
        if(!txtDendt.getAcEditable()) txtDendt.setForeground(color);
        else txtDendt.setForeground(CAcConstant.COLOR_MMODECHAR);
    }

    //ファンクションボタンの設定
    @Override
    protected void setFunctionButton(){
        super.setFunctionButton();
    }

    //フォーカス位置による移動先の種別
    private char getTobisaki(){
        if(CurrentIndex<0) return 'M';
        // CurrentField is compared by identity with the row arrays themselves. 'R' means a
        // detail-row field, 'M' means no current index, and 'H' means anything else.
        if((CurrentField==txtkarikamoku)||(CurrentField==txtkarihkamoku)||(CurrentField==txtkaribumon)||(CurrentField==txtkaritekiyo)||(CurrentField==txtkaritorihiki)||(CurrentField==txtkarizeikbn)||
           (CurrentField==txtkarikn)||(CurrentField==txtkarizeikn)||(CurrentField==txtkaridummy1)) return 'R';
        return 'H';
    }
}
