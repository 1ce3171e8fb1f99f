package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CMsgBox;
import AcData.CAppInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CFusenRec;
import AcData.CShiwake;
import AcData.CShiwakeErrHenkan;
import AcData.CShushiItemRec;
import AcData.CTekiyoRec;
import AcData.IDenpyoArray;

import AcMenu.CAcMenuFrm;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CRefRec;
import javax.swing.JScrollBar;

public class CDenpyoFrm extends CSyreLiaFrm2 {
    protected CDenpyoRec Denpyo;        //出力用データ
    protected IDenpyoArray MyArray;     //伝票データ配列

    /**
     * /////////////////////////////////////////////
     *
     * メニューフレーム
     *
     *//////////////////////////////////////////////
    CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();

    /**
     * Field initializers run in textual order, so this must stay above the component arrays, which
     * are sized from it.
     */
    protected int MaxMeisai = getMaxMeisai();//最大明細枚数

    protected int RecMode = 0;    //レコード処理モード（3は参照モード）

    /**
     * /////////////////////////////////////////////
     *
     * 部品変数
     *
     *//////////////////////////////////////////////
    protected CShiwake Shiwake; //作業用

    //入力部品
    protected CAcRefText       KamokuText;
    protected CAcRefText       HojokamokuText;
    protected CAcTekiyoText    TekiyoText;
    protected CAcRefText       BumonText;
    protected CAcRefText       ZeikbnText;
    protected CAcKingakuText   KnText;
    protected CAcKingakuText   ZeiknText;
    protected CAcRefText       TorihikiText;

    CDenpyoLine  DenpyoLine;    //作業用
    
    /**
     * //////////////////////////////////////////////////////////
     *
     * コンポーネント保持変数
     *
     *///////////////////////////////////////////////////////////
    CAcRefText    txtkarikamoku       [] = new CAcRefText [MaxMeisai];
    CAcRefText    txtkarihkamoku      [] = new CAcRefText [MaxMeisai];
    CAcRefText    txtkaribumon        [] = new CAcRefText [MaxMeisai];
    CAcRefText    txtkarizeikbn       [] = new CAcRefText [MaxMeisai];
    /**
     * Arrays are covariant, so when isTorihikiZanKanri() is false these arrays only accept
     * CAcTekiyoText; storing a plain CAcRefText into them throws ArrayStoreException.
     */
    CAcRefText    txtkaritorihiki     [] = isTorihikiZanKanri() ? 
                                              new CAcRefText   [MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    CAcRefText    txtkashikamoku      [] = new CAcRefText [MaxMeisai];
    CAcRefText    txtkashihkamoku     [] = new CAcRefText [MaxMeisai];
    CAcRefText    txtkashibumon       [] = new CAcRefText [MaxMeisai];
    CAcRefText    txtkashizeikbn      [] = new CAcRefText [MaxMeisai];
    CAcRefText    txtkashitorihiki    [] = isTorihikiZanKanri() ? 
                                              new CAcRefText   [MaxMeisai] : new CAcTekiyoText[MaxMeisai];


    CAcButton    btnfusen   [] = new CAcButton   [MaxMeisai];

    JScrollBar  bodyScrollBar = new JScrollBar();
    
    CAcRefText   txtkarisegment1 [] = new CAcRefText [MaxMeisai];
    CAcRefText   txtkarisegment2 [] = new CAcRefText [MaxMeisai];
    CAcRefText   txtkashisegment1[] = new CAcRefText [MaxMeisai];
    CAcRefText   txtkashisegment2[] = new CAcRefText [MaxMeisai];


    /**
     * /////////////////////////////////////////////////////
     *
     * 明細表示メソッド
     *
     * @param    i:画面上の行番号
     * @param    blankFlag:空白行の場合はtrue
     *
     *//////////////////////////////////////////////////////
    protected void setLineMeisai(int i, boolean blankFlag) {
            if (Shiwake.Kamoku != null) {
                KamokuText.setText( getDispHyojiMeisho(Shiwake.Kamoku) );
                KamokuText.setRefRec(Shiwake.Kamoku);
                // RecMode 3 is reference mode. There, editability is left as it is and only the
                // values are redrawn.
                if (RecMode != 3) {
                    CDateRec date = getDateRecFromtxtDendt();
                    // This runs before the Hojo, Bumon and Torihiki blocks below. Those blocks
                    // only enable a field when it has a value, and only disable it when Kamoku is
                    // null, so otherwise the editability set here stays in place.
                    controlHojoKamokuEditable(HojokamokuText, Shiwake.Kamoku); // Hojoは科目が変わるたびに切り替わる
                    BumonText.setAcEditable( Shiwake.Kamoku.hasBumon(date) );
                    TorihikiText.setAcEditable( hasTorihiki(Shiwake.Kamoku, 
                                                            Shiwake.Hojokamoku) );
                    ZeikbnText.setAcEditable( Shiwake.Kamoku.hasZeikbn(date) );
                }
            }
            else { // 科目がnullの場合は配下のコンポーネントを編集不可にする
                KamokuText.setText( "" );
                KamokuText.setRefRec( null );
                HojokamokuText.setAcEditable( false );
                BumonText.setAcEditable( false );
                ZeikbnText.setAcEditable( false );
                TorihikiText.setAcEditable( false );
            }
        
            if (Shiwake.Hojokamoku != null) {
                HojokamokuText.setText( getDispHyojiMeisho(Shiwake.Hojokamoku) );
                HojokamokuText.setRefRec(Shiwake.Hojokamoku);
                if (RecMode != 3) HojokamokuText.setAcEditable(true);
            }
            else {
                HojokamokuText.setText( "" );
                HojokamokuText.setRefRec( null );
                if (Shiwake.Kamoku == null) HojokamokuText.setAcEditable(false);
            }
        
            if (CAppInfo.getAppInfo().TekiyoOnly1) {
            	if (blankFlag) {
            		TekiyoText.setText( "" );
            		TekiyoText.setRefRec( null );
            	}
            	else {
					// The single summary field is built from both sides of the line, whatever
					// Shiwake holds. Both sides must be non-null, as createNewDenpyoLine ensures.
					CShiwake   kari  = DenpyoLine.Karikata;
					CShiwake   kashi = DenpyoLine.Kashikata;
					TekiyoText.setText( concatenateTekiyoText(kari, kashi) );
					if (kari.Tekiyo != null) {
						if (kashi.Tekiyo != null) {
							TekiyoText.setRefRec( concatenateTekiyo(kari.Tekiyo, kashi.Tekiyo) );
						}
						else {
							TekiyoText.setRefRec( kari.Tekiyo );
						}
					}
					else if (kashi.Tekiyo != null) {
						TekiyoText.setRefRec( kashi.Tekiyo );
					}
					else {
						TekiyoText.setRefRec(null);
					}
            	}
            }
            else {
                if (Shiwake.Tekiyo != null) {
                    TekiyoText.setText( Shiwake.TekiyoText );
                    TekiyoText.setRefRec( Shiwake.Tekiyo );
                }
                else {  // nullの場合はテキストのみ表示
                    TekiyoText.setText( Shiwake.TekiyoText );
                    TekiyoText.setRefRec( null );
                }
            }
        
            if (Shiwake.Bumon != null) {
                BumonText.setText( getDispHyojiMeisho(Shiwake.Bumon) );
                BumonText.setRefRec(Shiwake.Bumon);
                if (RecMode != 3) BumonText.setAcEditable(true);
            }
            else {
                BumonText.setText( "" );
                BumonText.setRefRec( null );
                if (Shiwake.Kamoku == null) BumonText.setAcEditable(false);
            }
        
            if (Shiwake.ZeiKbn != null) {
                ZeikbnText.setText( Shiwake.ZeiKbn.HyojiMeisho );
                ZeikbnText.setRefRec( Shiwake.ZeiKbn );
                // This sets the tax amount field, not the tax category. It becomes editable only
                // when zeiCanChange() allows it.
                if (RecMode != 3) ZeiknText.setAcEditable(Shiwake.zeiCanChange());
            }
            else {
                ZeikbnText.setText( "" );
                ZeikbnText.setRefRec( null );
                // Without a tax category, the tax amount is locked even in input modes.
                ZeiknText.setAcEditable(false);
            }
        
            if (isTorihikiZanKanri()) {
                if (Shiwake.BzTorihiki != null) {
                    // For the "other" partner, the free text typed on the line is shown instead of
                    // the master name.
                    if (CBzTorihikisakiRec.isSonota(Shiwake.BzTorihiki.ID)) {
                        TorihikiText.setText( Shiwake.BzTorihikiText );
                    }
                    else {
                        TorihikiText.setText( Shiwake.BzTorihiki.HyojiMeisho );
                    }
                    TorihikiText.setRefRec( Shiwake.BzTorihiki );
                    if (RecMode != 3) TorihikiText.setAcEditable(true);
                }
                else {
                    TorihikiText.setText( "" );
                    TorihikiText.setRefRec( null );
                    if (Shiwake.Kamoku == null) TorihikiText.setAcEditable(false);
                }
            }
            else {
                // Without balance management, the field holds free text only and never carries a
                // reference record.
                TorihikiText.setText( Shiwake.BzTorihikiText );
                TorihikiText.setRefRec( null );
            }
        
            KnText.setLong( Shiwake.Kingaku );
            ZeiknText.setLong( Shiwake.Shohizei );
            uchizeiDisp(ZeiknText, Shiwake);
            setIconFusen(DenpyoLine.Fusen, i);
    }

    /**
     * /////////////////////////////////////////////////////
     *
     * 空白行の明細表示メソッド
     *
     * @param    i:画面上の行番号
     *
     *//////////////////////////////////////////////////////
    protected void setBlankLineMeisai(int i) {
        KamokuText.setText( "" );
        KamokuText.setRefRec( null );
        HojokamokuText.setText( "" );
        HojokamokuText.setRefRec( null );
        TekiyoText.setText( "" );
        TekiyoText.setRefRec( null );
        BumonText.setText( "" );
        BumonText.setRefRec( null );
        ZeikbnText.setText( "" );
        ZeikbnText.setRefRec( null );                            
        TorihikiText.setText( "" );
        TorihikiText.setRefRec( null );                            
        KnText.setLong( 0 );
        ZeiknText.setLong( 0 );
        HojokamokuText.setAcEditable(false);
        BumonText.setAcEditable(false);
        ZeikbnText.setAcEditable(false);
        ZeiknText.setAcEditable(false);
        TorihikiText.setAcEditable(false);

        setIconFusen(DenpyoLine.Fusen, i);
    }

    /**
     * /////////////////////////////////////////////////////
     *
     * 摘要テキストの連結
     *
     * @param    shiwake1:借方の仕訳
     * @param    shiwake2:貸方の仕訳
     *
     * @return   String
     *
     *//////////////////////////////////////////////////////
    protected  String concatenateTekiyoText(CShiwake shiwake1, CShiwake shiwake2) {
		if (this.hasTekiyoText(shiwake1) && this.hasTekiyoText(shiwake2)) {
			// Identical non-empty texts are shown once. Otherwise a single space is added only
			// when both sides are non-empty: "A","B" gives "A B", "","B" gives "B", and two nulls
			// give "".
			if (shiwake1.TekiyoText.equals(shiwake2.TekiyoText)) {
				return shiwake1.TekiyoText;
			}
		}
		StringBuilder b = new StringBuilder();
		if (hasTekiyoText(shiwake1)) {
			b.append(shiwake1.TekiyoText);
		}
		if (b.length() > 0 && hasTekiyoText(shiwake2)) {
			b.append(" ");
		}
		if (hasTekiyoText(shiwake2)) {
			b.append(shiwake2.TekiyoText);
		}
		return b.toString();

    }
    
    private boolean hasTekiyoText(CShiwake shiwake) {
    	return (shiwake != null && shiwake.TekiyoText != null && shiwake.TekiyoText.length() > 0);
    }
            
    /**
     * /////////////////////////////////////////////
     *
     * 摘要の連結（同じ摘要の場合のみ返す）
     *
     * @param    tekiyo1:借方の摘要
     * @param    tekiyo2:貸方の摘要
     *
     * @return   CTekiyoRec
     *
     *//////////////////////////////////////////////
    protected  CTekiyoRec concatenateTekiyo(CTekiyoRec tekiyo1, 
                                            CTekiyoRec tekiyo2) {
        if (tekiyo1 == null || tekiyo2 == null) return null;
        // A record is returned only when both sides match. If they differ, the text shows both
        // sides joined but no reference record is set.
        if (tekiyo1.equals(tekiyo2)) return tekiyo1;
        else                         return null;
    }

    protected void setIconFusen(CFusenRec fusen, int i) {
        short style;
        if (fusen == null) style = -2;
        else               style = fusen.Style;


        if (fusen == null || fusen.Style <= -1) {
            btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN[0]);
        }
        else {
            // Style maps to icon index style+2, so style 0 uses IMAGE_FUSEN[2] and style 3 uses
            // IMAGE_FUSEN[5]. A null fusen or any style of -1 or below uses index 0, so index 1 is
            // never reached here.
            btnfusen[i].setIcon( CAcConstant.IMAGE_FUSEN[style+2] );
        }
    }

    /**************************************************************
     * 伝票作成時の処理（フレーム生成時）
     *
     *
     *************************************************************/
    protected void createNewDenpyo() {
        try {
            // If this throws, the message is shown and Denpyo keeps its previous value.
            Denpyo = MyArray.getDenpyo(5, true);
            Denpyo.DenNo = 0;
            setIsKessan();
            settxtDendtDefaultDate();
        }
        catch (CAcException e) {
            CMsgBox.show(this, e);
        }
    }

    protected void createNewDenpyoLine () {
        DenpyoLine = new CDenpyoLine ();
        DenpyoLine.Karikata  = new CShiwake();
        DenpyoLine.Kashikata = new CShiwake();
    }

  /**
   *  明細部スクロールバーの設定
   */
    protected void setbodyScrollBar(){
        // JScrollBar.setValues(value, extent, min, max). With 30 lines and 10 visible rows, the
        // value can range from 0 to 20.
        bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, 0, Denpyo.Meisai.size());
    }
    
    protected boolean isShikinShushi() {
    	// True only for CDenpyoKoekiShushiFukugoFrm and its subclasses. It gates all shushi checks
    	// in finalCheck.
    	return (this instanceof CDenpyoKoekiShushiFukugoFrm);
    }
    
    /**
     * 継承クラスで実装する
     */
    protected CShushiItemRec getShushiKamokuRec(CDateRec date, String kmkid, boolean zanKanriFlg) {
    	// The hooks below return null or 0 here. This makes the shushi checks find no records
    	// unless a subclass overrides them.
    	return null;
    }
    protected CRefRec getShushiShikinRec(CDateRec date, String kmkid) {
    	return null;
    }
    protected long getKariSumknNaibuTorihiki(byte naibuTorihikiKbn) {
    	return 0L;
    }
    protected long getKashiSumknNaibuTorihiki(byte naibuTorihikiKbn) {
    	return 0L;
    }

    /**
     * 伝票確定前の最終チェック
     */
    protected boolean finalCheck () {
        // 伝票日付がnullチェックと範囲チェック
        if (Denpyo != null && Denpyo.DenDate != null && Denpyo.DenDate.getYear() != 0
        	         && Denpyo.DenDate.checkDate() == 0 && getDateRecFromtxtDendt() != null
        	) {
        
            int i;
            
            boolean isDenpyoAllBlank = true;
            int max = Denpyo.Meisai.size();
            
            // In ExecMode 2, a slip whose lines are all blank is deleted instead of confirmed, and
            // the check reports failure.
            if (ExecMode == 2) {
                for (i = 0; i < max ; ++i)
                {
                    if (!lineIsBlank(i)) isDenpyoAllBlank = false;
                }
                
                if (isDenpyoAllBlank) {
                    meiDelete_actionPerformed(null);
                    return false;
                }
            }
            
            int errLine = isErrMaxLinesu();
            if (errLine > -1) {
                int scrIndex = getScrIndexReDisp(errLine);
                txtkarikamoku[scrIndex].requestFocus();
                CMsgBox.show(this, 91, "", "CDenpyoFrm");
                return false;
            }
            
            for (i = 0; i < max; ++i) {
                // Line 0 is always checked, even when blank, so an empty first line fails here.
                if (isYukoLine(i)) {
                    if (!isLineErrCheck(i)) return false;                                 //有効明細の科目チェック
                }
            }
            //空白行に付箋があってはいけないチェック
            for (i = 0; i < max; ++i) {
                // Blank lines other than line 0 must not carry a fusen. Focus goes to that line's
                // fusen button.
                if ( isYukoLine(i) ) {
                }
                else {
                    if ( ((CDenpyoLine)Denpyo.Meisai.elementAt(i)).Fusen != null ) {
                        btnfusen[getScrIndexReDisp(i)].requestFocus();
                        CMsgBox.show( this, 73, "", "CDenpyoFrm");
                        return false;
                    }
                }
            }
            
            /**
             * 資金収支チェック
             */
            if (isShikinShushi()) {
            	
            	//資金調達等から振替伝票の場合は確認MSGを出力する
            	boolean isCodeSikechoutatsu = true;
            	// The warning is raised when any valid non-shushi line has a kamoku on exactly one
            	// side and that kamoku has a shikin record. Saving continues only if the dialog
            	// returns 1.
            	for (i = 0; i < max; ++i) {
                	if (isYukoLine(i)) {
                		CDenpyoLine tmpLine = (CDenpyoLine)Denpyo.Meisai.elementAt(i);
                		if (tmpLine.Karikata.ShushiFlg == false) {
                			if(tmpLine.Karikata.Kamoku != null && 
                					tmpLine.Kashikata.Kamoku == null){
                				if(getShushiShikinRec(Denpyo.DenDate, tmpLine.Karikata.Kamoku.ID) != null){
                                	isCodeSikechoutatsu = false;
                                }
                			}
                			else if(tmpLine.Kashikata.Kamoku != null && 
                					tmpLine.Karikata.Kamoku == null){
                				if(getShushiShikinRec(Denpyo.DenDate, tmpLine.Kashikata.Kamoku.ID) != null){
                                	isCodeSikechoutatsu = false;
                                }
                			}
                		}
                	}
                }
            	if(isCodeSikechoutatsu == false){
	                if(CMsgBox.show(this, 418, "CDenpyoKoekiShushiFukugoFrm", 48) != 1){
	                	getCurrentCompo().requestFocus();
	                    return false;
	                }
            	}
            	
                // 資金調達の資金収支勘定の金額が合っているかどうかのチェック
                long kanjouKingaku[]  = new long[2];
                long shikinKingaku[]  = new long[2];
                for (i = 0; i < max; ++i) {
                    if (isYukoLine(i)) {
                        CDenpyoLine line = (CDenpyoLine)Denpyo.Meisai.elementAt(i);
                        // Only lines whose debit side has ShushiFlg set are summed, and the flag
                        // covers both sides. A kamoku record takes precedence over a shikin
                        // record, so no amount is counted twice.
                        if (line.Karikata.ShushiFlg) {
                            if (line.Karikata.Kamoku != null) {
                            	if (getShushiKamokuRec(Denpyo.DenDate, line.Karikata.Kamoku.ID, true) != null) {
                                    kanjouKingaku[0] += line.Karikata.Kingaku;
                            	}
                            	else if(getShushiShikinRec(Denpyo.DenDate, line.Karikata.Kamoku.ID) != null) {
                            		shikinKingaku[0] += line.Karikata.Kingaku;
                            	}
                            }
                            if (line.Kashikata.Kamoku != null) {
                            	if(getShushiKamokuRec(Denpyo.DenDate, line.Kashikata.Kamoku.ID, true) != null) {
                                    kanjouKingaku[1] += line.Kashikata.Kingaku;
                            	}
                            	else if(getShushiShikinRec(Denpyo.DenDate, line.Kashikata.Kamoku.ID) != null) {
                            		shikinKingaku[1] += line.Kashikata.Kingaku;
                            	}
                            }
                        }
                    }
                }

                // Debit totals minus credit totals must be 0. For example, a debit shikin of 1000
                // against a credit kanjou of 1000 gives 0.
                long kamokuSum = kanjouKingaku[0] + shikinKingaku[0]- (kanjouKingaku[1] + shikinKingaku[1]);
                
                if (kamokuSum != 0L) {
                    CMsgBox.show(this, 36,"資金と収支科目の差額"+String.valueOf(kamokuSum), "CDenpyoKoekiShushiFukugoFrm");
                    getCurrentCompo().requestFocus();
                    return false;
                }
                
                //内部取引のチェック
        		for (int t = 1; t < 4; t++) {
        			long kariSum = getKariSumknNaibuTorihiki((byte)t);
        			long kashiSum = getKashiSumknNaibuTorihiki((byte)t);

        			if (kariSum != kashiSum) {
        				CMsgBox.show(this, 36,"内部取引["+ CCmConstant.NaibuTorihikiList[t] + "]"+ "差額  "+String.valueOf(kariSum - kashiSum), "CDenpyoKoekiShushiFukugoFrm");
        				getCurrentCompo().requestFocus();
        				return false;
        			}
        		}

            }
            
            long  iLeft;
            long  iRight;
            
            //左右の合計金額が同じかどうかを比べる
            iLeft  = getKariSumkn();
            iRight = getKashiSumkn();

            if (!(iLeft == iRight))   {
                // The difference is debit minus credit, so 5000 against 4800 shows 200.
                CMsgBox.show (this, 36, "差額  "+String.valueOf(iLeft - iRight), "CDenpyoFrm");
                getCurrentCompo().requestFocus();
                return false;
            }
            if (!Denpyo.isValidDenpyo(InputRestrict)) {
            	CMsgBox.show(this, 154, "", "CDenpyoFrm");
                getCurrentCompo().requestFocus();
                return false;
            }
            
            //各行の相互関係が正しいかをチェック
            for (i = 0; i < max; i++) {
                CDenpyoLine line = (CDenpyoLine)Denpyo.Meisai.elementAt(i);
                if (line.isBlank()) continue;
                // The first inconsistent line stops the check. For a segment kind other than 1 or
                // 2, no field gets focus and no message is shown, but the check still fails.
                int errKbn = line.consistencyCheck(Denpyo.DenDate);
                int msgno = CShiwakeErrHenkan.getMsgNo(errKbn);
                if (msgno >= 0) {
                    boolean isKari = CShiwakeErrHenkan.isKarikata(errKbn);
                    int scrIndex = getScrIndexReDisp(i);
                    CAcText   errText = null;
                    String    param1 = "";
                    if (CShiwakeErrHenkan.isKamoku(errKbn)) {
                        errText = (isKari ? txtkarikamoku[scrIndex] : txtkashikamoku[scrIndex]);
                        param1  = "科目";
                    }
                    else if (CShiwakeErrHenkan.isHojokamoku(errKbn)) {
                        errText = (isKari ? txtkarihkamoku[scrIndex] : txtkashihkamoku[scrIndex]);
                        param1  = "補助科目";
                    }
                    else if (CShiwakeErrHenkan.isBumon(errKbn)) {
                        errText = (isKari ? txtkaribumon[scrIndex] : txtkashibumon[scrIndex]);
                        param1  = "部門";
                    }
                    else if (CShiwakeErrHenkan.isTorihikisaki(errKbn)) {
                        errText = (isKari ? txtkaritorihiki[scrIndex] : txtkashitorihiki[scrIndex]);
                        param1  = "取引先";
                    }
                    else if (CShiwakeErrHenkan.isZeikbn(errKbn)) {
                        errText = (isKari ? txtkarizeikbn[scrIndex] : txtkashizeikbn[scrIndex]);
                        param1  = "税区分";
                    }
                    else if (CShiwakeErrHenkan.isSegment(errKbn)) {
                    	switch (CShiwakeErrHenkan.getErrSegmentKbn(errKbn)) {
                    	case 1:
                    		errText = (isKari ? txtkarisegment1[scrIndex] : txtkashisegment1[scrIndex]);
                    		break;
                    	case 2:
                    		errText = (isKari ? txtkarisegment2[scrIndex] : txtkashisegment2[scrIndex]);
                    		break;
                    	}
                        param1  = "セグメント";
                    }

                    if (errText != null) {
                        errText.requestFocus();
                        CMsgBox.show(this, msgno, param1, "CDenpyoFrm");
                    }
                    return false;
                }
            }
            
            // 各行の部門の整合性チェック
            // 借方/貸方の部門が異なっていたら、異なっていることを指摘する
            if (isShikinShushi() && CLoginInfo.getLoginInfo().isShafukuHoujin() ) {
            	boolean  isBumonLimit = MenuFrm.isBumonLimit();
                // bmPrevLine starts as an empty line, so the first one-sided line relies on the
                // null checks below.
                CDenpyoLine bmPrevLine = new CDenpyoLine();
                 if (isBumonLimit && CAppInfo.getAppInfo().isBumonKanri(Denpyo.DenDate)) {
                	for (i = 0; i < max; i++) {
                        CDenpyoLine line = (CDenpyoLine)Denpyo.Meisai.elementAt(i);
                        if (line.isBlank()) continue;
                        
                        // 片側のみの行は直前の行の部門と比べる
                        CAcText   errText = null;
                        // A one-sided line is compared with the same side of the last accepted
                        // line. If both sides report an error, the credit field gets focus.
                        if (lineIsBlankKari(i) || lineIsBlankKashi(i)) {
                        	if (!lineIsBlankKari(i)
                        	    && (bmPrevLine.Karikata == null || !line.Karikata.BumonID.equals(bmPrevLine.Karikata.BumonID)) ) {
                                int scrIndex = getScrIndexReDisp(i);
                                errText = txtkaribumon[scrIndex];
                        	}
                        	if (!lineIsBlankKashi(i)
                        	    && (bmPrevLine.Kashikata == null || !line.Kashikata.BumonID.equals(bmPrevLine.Kashikata.BumonID))) {
                                int scrIndex = getScrIndexReDisp(i);
                                errText = txtkashibumon[scrIndex];
                        	}
                        }
                        else {
                        	// A two-sided line must use the same department on both sides.
                        	if (!line.Karikata.BumonID.equals(line.Kashikata.BumonID)) {
                                int scrIndex = getScrIndexReDisp(i);
                                errText = txtkaribumon[scrIndex];
                        	}
                        }
                        if (errText != null) {
                            errText.requestFocus();
                            CMsgBox.show(this, 347, "", "CDenpyoKoekiShushiFukugoFrm");
                            return false;
                        }
                        // This is updated only after the line passes. Blank lines are skipped, so
                        // they do not reset the comparison.
                        bmPrevLine = line;
                	}
                }
            }


            // The rows are redrawn from the current top before success is reported.
            dispContents(TopIndex[Bodysu]);	
            
            return true;
            
        }
        else {
            // This is reached when there is no slip, no date, year 0, a date that fails
            // checkDate(), or an unreadable date field.
            CMsgBox.show(this, 4, "", "CDenpyoFrm");
            return false;
        }
    }
    
    
    //有効な明細行かどうかを判断（先頭行は常に有効）
    protected boolean isYukoLine(int i) {
        // Line 0 is always valid, even when blank.
        if (i == 0)                      return true;
        else if (!lineIsBlank(i)) return true;
        else                             return false;
    }
    
    /**
     * /////////////////////////////////////////////
     *
     * 最大明細枚数を超えるか
     *
     *//////////////////////////////////////////////
    protected int isErrMaxLinesu() {
        
        int iCount = 0;     //明細枚数の計算
        
        int errLine = -1;       
        int max = Denpyo.Meisai.size();
        
        for (int i = 0; i < max; ++i) {
            if (isYukoLine(i)) iCount++;
            // Line 0 always counts, so this stops at the 901st valid line and returns its index.
            // Up to 900 valid lines pass, regardless of how many rows the screen shows.
            if (iCount == 901) {
                errLine = i;        //最大明細枚数を超えた行
                break;
            }
        }
        return (errLine);         //超えていない場合は-1
    }
}
