package SyreLia;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CIMEButton;
import AlnoVel.CIMEToggleButton;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CSegmentRec;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.IDenpyoArray;

import AcMenu.CAcMenuFrm;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.IThreadListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JToggleButton;

/**
 * 伝票入力フォーム
 */
public class CDenpyoFrm extends CSyreLiaFrm2 {

    /**
     * Set to true before the first initializeDenpyo call, so the database is initialized at most
     * once per form.
     */
    protected boolean  InitFlg  = false;                // データベース初期化フラグ
    CFieldGroupEntry   pnlFG    = new CFieldGroupEntry();   // フィールドグループ
    protected CDenpyoRec     Denpyo;                    //  対象とする伝票データ
    protected IDenpyoArray   MyArray;                   //  対象とする伝票データ配列
    CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu(); // メインメニュー

    /**
     * May differ from ExecMode: an update request on a record with status 1 is shown as reference
     * (3).
     */
    protected int      RecMode        = 0;              // 表示モード
    CDateRec           SvDate         = null;           // 通常伝票の伝票日付

    protected  boolean    usedMotoden  = false;          // 起票伝票に元伝票を利用したか
    JFrame                myFrame      = this;

    // ポップアップメニュー
    JMenuItem    meiDelete       = new JMenuItem();
    JMenuItem    meiModeKoushin  = new JMenuItem();
    JMenuItem    meiModeSansho   = new JMenuItem();
    JMenuItem    meiDenup        = new JMenuItem();
    JMenuItem    meiDendown      = new JMenuItem();
    JMenuItem    meiFusenup      = new JMenuItem();
    JMenuItem    meiFusendown    = new JMenuItem();

    // 伝票日付・伝票移動ボタン
    CAcRefText    txtDendt       = new CAcRefText();
    JButton       btnDenup       = new CIMEButton();
    JButton       btnDendown     = new CIMEButton();
    JButton       btnFusenup     = new CIMEButton();
    JButton       btnFusendown   = new CIMEButton();

    // モード切替ボタン
    JToggleButton   tgbKoushin    = new CIMEToggleButton();
    JToggleButton   tgbSansho     = new CIMEToggleButton();
    JToggleButton   tgbCopy       = new CIMEToggleButton();

    // 明細行コンポーネント
    CAcRefText[]         txtkarikamoku  = new CAcRefText[ MaxMeisai ];   // 借方勘定科目
    CAcRefText[]         txtkarihkamoku = new CAcRefText[ MaxMeisai ];   // 借方補助科目
    CAcKingakuText[]     txtkarikn      = new CAcKingakuText[ MaxMeisai ];   // 借方金額
    CAcRefText[]         txtkaribumon   = new CAcRefText[ MaxMeisai ];   // 借方部門
    CAcRefText[]         txtkarizeikbn  = new CAcRefText[ MaxMeisai ];   // 借方税区分
    /**
     * The element type is fixed at construction. When isTorihikiZanKanri() is false, the array is
     * a CAcTekiyoText[], so only CAcTekiyoText elements can be stored in it.
     */
    CAcRefText[]         txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[ MaxMeisai ] : new CAcTekiyoText[ MaxMeisai ];   // 借方取引先

    CAcRefText[]         txtkashikamoku  = new CAcRefText[ MaxMeisai ];   // 貸方勘定科目
    CAcRefText[]         txtkashihkamoku = new CAcRefText[ MaxMeisai ];   // 貸方補助科目
    CAcKingakuText[]     txtkashikn      = new CAcKingakuText[ MaxMeisai ];   // 貸方金額
    CAcRefText[]         txtkashibumon   = new CAcRefText[ MaxMeisai ];   // 貸方部門
    CAcRefText[]         txtkashizeikbn  = new CAcRefText[ MaxMeisai ];   // 貸方税区分
    CAcRefText[]         txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[ MaxMeisai ] : new CAcTekiyoText[ MaxMeisai ];   // 貸方取引先

    CRefArray           HkamokuArray;                   // 補助科目マスタ：科目内の補助のみ
    CRefArray           BumonArray;                     // 部門マスタ
    CRefArray           BzTorihikiArray;                // 取引先マスタ

    /**
     * Reset to 0 before each search.
     */
    int        cntRead        = 0;                   // 読込件数：0以下は読込みなし・エラー
    CSelInfo   kensakuinfo    = null;                // 検索条件情報


    /**
     * 行エラーチェック
     * @param  no    明細行番号
     * @return true：エラーなし, false:エラー
     */
    protected boolean isLineErrCheck(int no) {
        boolean ret;

        // エラーチェック
        ret = true;
        // 借方入力有無チェック
        if( ! lineIsBlankKari(no) ) {
            ret = isShiwakeErrCheck(true, ((CDenpyoLine)Denpyo.Meisai.elementAt(no)).Karikata, no);
        }
        // 貸方入力有無(借方にエラーのない場合のみチェックする）
        if( ret && ! lineIsBlankKashi(no) ) {
            // The credit side is checked only if the debit side passed, so the user sees at most
            // one message per call.
            ret =  isShiwakeErrCheck(false, ((CDenpyoLine)Denpyo.Meisai.elementAt(no)).Kashikata, no);
        }
        return ret;
    }

    /**
     * 仕訳エラーチェック
     * @param isKari     true:借方
     * @param thisSwk    該当仕訳
     * @param no         明細行番号
     * @return true：エラーなし, false:エラー
     */
    protected boolean isShiwakeErrCheck(boolean isKari, CShiwake thisSwk, int no) {
        boolean botWas = false;
        boolean hojoBotWas = false;
        boolean bumonBotWas = false;
        boolean ZeiBotWas = false;
        boolean torihikiBotWas = false;

        int  msgNo;
        int  status;
        String msgclass = "";

        // 伝票日付入力チェック
        if( !isTujoDenpyoFrm() ) {
            // Only 62 from the date check is shown as is. Every other nonzero result is reported
            // as message 3 and focus returns to the date field.
            msgNo = checktxtDendtFromPopup(null);
        } else {
            msgNo = checktxtDendt(null);
        }
        if( msgNo != 0 ) {
            if( msgNo == 62 ) {
                CMsgBox.show(this, msgNo, "", "CDenpyoFrm");
            } else {
                CMsgBox.show(this, 3, "", "CDenpyoFrm");
            }
            txtDendt.requestFocus();
            return false;
        }

        // 科目があるかチェック
        // status 1:未入力, 2:有効期限外, 5:抹消
        if( thisSwk.Kamoku != null)  {
            // 科目の有効性チェック 抹消・有効期限
            if( !thisSwk.Kamoku.inRange( Denpyo.DenDate)) {
                if( thisSwk.Kamoku.isDeleted() ) {              // 抹消
                    status = 5;
                    botWas  = true;
                } else {                                        // 有効外の入力
                    status = 2;
                    botWas  = true;
                }
            }
            else {
                status = thisSwk.Kamoku.canUseInRange(Denpyo.DenDate);
                if( status != 0 ) {
                    botWas  = true;
                }
            }
            // 補助科目の有効性チェック 補助・抹消・有効期限
            if( (status == 0) && thisSwk.Kamoku.HasHojo ) {
                if( thisSwk.Hojokamoku == null ) {              // 補助あり科目のときの補助科目未入力
                    status = 1;
                    hojoBotWas  = true;
                } else {
                    if( !thisSwk.Hojokamoku.inRange( Denpyo.DenDate)) {
                        if( thisSwk.Hojokamoku.isDeleted() ) {  // 抹消
                            status = 5;
                            hojoBotWas  = true;
                        } else {                                    // 有効外の入力
                            status = 2;
                            hojoBotWas  = true;
                        }
                    }
                }
            }

            // 部門（該当の場合のみ）の有効性チェック 有無・抹消・有効期限
            if( (status == 0) && thisSwk.Kamoku.hasBumon(getDateRecFromtxtDendt()) ) {
                if( thisSwk.Bumon == null ) {                   // 部門あり科目の部門未入力
                    status = 1;
                    bumonBotWas  = true;
                } else {
                    if( !thisSwk.Bumon.inRange( Denpyo.DenDate)) {
                        if( thisSwk.Bumon.isDeleted() ) {       // 抹消
                            status = 5;
                            bumonBotWas  = true;
                        } else {                                    // 有効外の入力
                            status = 2;
                            bumonBotWas  = true;
                        }
                    }
                }
            }

            // 取引先（該当の場合のみ）の有効性チェック 有無・抹消・有効期限
            if( (status == 0) && isTorihikiZanKanri() && hasTorihiki(thisSwk.Kamoku, thisSwk.Hojokamoku)) {
                if( thisSwk.BzTorihiki == null ) {                   // 取引先未入力
                    status = 1;
                    torihikiBotWas  = true;
                } else {
                    if( !thisSwk.BzTorihiki.inRange( Denpyo.DenDate )) {
                        if( thisSwk.BzTorihiki.isDeleted() ) {       // 抹消
                            status = 5;
                            torihikiBotWas  = true;
                        } else {                                    // 有効外の入力
                            status = 2;
                            torihikiBotWas  = true;
                        }
                    }
                }
            }

            // 税区分（該当の場合のみ）の有効性チェック 有無・抹消・有効期限
            if( (status == 0) && thisSwk.Kamoku.hasZeikbn(Denpyo.DenDate) ) {
                if( thisSwk.ZeiKbn == null ) {                      // 税区分未入力
                    status = 1;
                    ZeiBotWas  = true;
                } else {
                    if( !thisSwk.ZeiKbn.inRange( Denpyo.DenDate)) {
                        if( thisSwk.ZeiKbn.isDeleted() ) {          // 抹消
                            status = 5;
                            ZeiBotWas  = true;
                        } else {                                    // 期間外の入力
                            status = 2;
                            ZeiBotWas  = true;
                        }
                    }
                }
            }

            // エラーメッセージ等設定
            if( botWas  ) {
            	// Only one of the five flags can ever be true, because each later check runs only
            	// while status is still 0. So exactly one branch here picks the message and the
            	// field to focus. getScrIndexReDisp maps the detail line number to the on-screen
            	// row index of the text field arrays.
            	int no2 = getScrIndexReDisp(no);
                if( status == 2 )  {              // 有効外の入力
                    msgNo = 42;
                } else if( status == 5 ) {    // 抹消科目の利用
                    msgNo = 187;
                } else {
                    // Any other nonzero code from canUseInRange is passed straight through as the
                    // message number.
                    msgNo = status;
                }
                (isKari ? txtkarikamoku[no2] : txtkashikamoku[no2] ).requestFocus();

            }  else if( hojoBotWas  ) {
                if( status == 1 ) {                 // 未入力
                    msgNo = 7;
                    msgclass = CMessages.getMessage(11);
                } else if( status == 2 )  {           // 有効外の入力
                    msgNo = 42;
                } else if( status == 5 ) {        // 抹消科目の利用
                    msgNo = 187;
                }
                int no2 = getScrIndexReDisp(no);
                (isKari ? txtkarihkamoku[no2] : txtkashihkamoku[no2] ).requestFocus();

            } else if( bumonBotWas  )  {
                if( status == 1 ) {
                    msgNo = 7;
                    msgclass = CMessages.getMessage(12);
                } else if( status == 2 )  {
                    msgNo = 42;
                } else if( status == 5 ) {    // 抹消部門の利用
                    msgNo = 187;
                }
                int no2 = getScrIndexReDisp(no);

                (isKari ? txtkaribumon[no2] : txtkashibumon[no2] ).requestFocus();

            } else if( ZeiBotWas  )  {
                if( status == 1 ) {
                    msgNo = 7;
                    msgclass = CMessages.getMessage(13);
                } else if( status == 2 )  {
                    msgNo = 42;
                } else if( status == 5 ) {  // 抹消税区分の利用
                    msgNo = 187;
                }
                int no2 = getScrIndexReDisp(no);
                (isKari ? txtkarizeikbn[no2] : txtkashizeikbn[no2] ).requestFocus();

            } else if( torihikiBotWas  )  {
                if( status == 1 ) {
                    msgNo = 7;
                    msgclass = CMessages.getMessage(20);
                } else if( status == 2 )  {
                    msgNo = 42;
                } else if( status == 4 )  {
                    msgNo = 132;
                } else if( status == 5 ) {    // 抹消取引先の利用
                    msgNo = 187;
                }
                int no2 = getScrIndexReDisp(no);

                (isKari ? txtkaritorihiki[no2] : txtkashitorihiki[no2] ).requestFocus();
            }

            // コンテンツメッセージ
            if( msgNo != 0 ) {
                // For out-of-range (2), code 4 and deleted (5), the category text set above is
                // replaced by the record's display name plus its master label. A missing entry (1)
                // keeps the category name only.
                if( status == 2 || status == 4 || status == 5 ) {
                    if( botWas ) {
                        msgclass = thisSwk.Kamoku.HyojiMeisho  + "(科目マスタ)"  ;
                    } else if(hojoBotWas) {
                        msgclass = thisSwk.Hojokamoku.HyojiMeisho  + "(補助科目マスタ)"  ;
                    } else if(  bumonBotWas ) {
                        msgclass = thisSwk.Bumon.HyojiMeisho  + "(部門マスタ)"  ;
                    } else if(  torihikiBotWas ) {
                        msgclass = thisSwk.BzTorihiki.HyojiMeisho  + "(取引先マスタ)"  ;
                    } else if(  ZeiBotWas ) {
                        msgclass = thisSwk.ZeiKbn.HyojiMeisho  + "(税区分マスタ)"  ;
                    }
                }
                CMsgBox.show(this, msgNo, msgclass, "CDenpyoFrm");
                return false;
            }

        }  else {             // 科目がnullのとき
            // 摘要のみ入力可で科目をnullとするが、金額など他の値が入力があれば、科目入力必須制約を適用する。
            if( no == 0 ){            // 先頭行は科目必須
                kamokuErr(no, isKari);
                return false;

            } else if( thisSwk.Tekiyo == null && (thisSwk.TekiyoText == null ||
                        thisSwk.TekiyoText.equals("")) ) {
                // With no tekiyo at all, the line may stay empty, but any tax category, amount or
                // consumption tax makes the account mandatory. A line with everything zero and
                // null passes.
                if( thisSwk.ZeiKbn != null || thisSwk.Kingaku != 0 || thisSwk.Shohizei != 0 ) {
                    kamokuErr(no, isKari);
                    return false;
                }

            } else if( thisSwk.Kingaku != 0 ){          // 摘要だけの行に金額入力は不可
                kingakuErr(no, isKari);
                return false;
            }
        }
        return true;
    }


    /**
     * 整合性チェック
     * @param  no    明細行番号
     */
    protected void consistencyCheck(int no) {
        if( ! lineIsBlankKari(no) ) {
            ((CDenpyoLine)Denpyo.Meisai.elementAt(no)).Karikata.consistencyCheck(Denpyo.DenDate);
        }
        if( ! lineIsBlankKashi(no) ) {
            ((CDenpyoLine)Denpyo.Meisai.elementAt(no)).Kashikata.consistencyCheck(Denpyo.DenDate);
        }
    }


    /**
     * 科目入力ないエラー
     * @param no      明細行番号
     * @param isKari  true:借方
     */
    protected void kamokuErr(int no, boolean isKari) {

        int no2 = getScrIndexReDisp(no);

        CMsgBox.show(this, 7, CMessages.getMessage(10), "CDenpyoFrm");
        ( isKari ? txtkarikamoku[no2] : txtkashikamoku[no2] ).requestFocus();
    }

    /**
     * 金額入力あるが科目未入力エラー
     * @param no      明細行番号
     * @param isKari  true:借方
     */
    protected void kingakuErr(int no, boolean isKari) {

        int no2 = getScrIndexReDisp(no);

        CMsgBox.show(this, 153, "", "CDenpyoFrm");
        ( isKari ? txtkarikn[no2] : txtkashikn[no2] ).requestFocus();
    }


    /**
     * 空白行判定（借方）
     * @param no  明細行番号
     * @return true:空白
     */
    protected boolean lineIsBlankKari(int no) {
        // Line 0 is always treated as filled, so both its sides always go through the error and
        // consistency checks.
        if( no == 0 )  {
            return false;
        }
        return ((CDenpyoLine)Denpyo.Meisai.elementAt(no)).isBlankKari();
    }

    /**
     * 空白行判定（貸方）
     * @param no  明細行番号
     * @return true:空白
     */
    protected boolean lineIsBlankKashi(int no) {
        if( no == 0 )  {
            return false;
        }
        return ((CDenpyoLine)Denpyo.Meisai.elementAt(no)).isBlankKashi();
    }


    /**
     * 実行モードの設定
     * @param  mode    実行モード
     */
    protected void setExecMode(int mode) {

        // ExecMode keeps the requested mode. RecMode is lowered from update (2) to reference (3)
        // when the record's status is 1, so such a record is shown read-only while ExecMode stays
        // 2.
        ExecMode = mode;
        // 更新モードでも伝票状態により参照表示とする
        if( mode == 2 ) {
            if( Denpyo.getStatus() == 1) {
                mode = 3;
            }
        }
        RecMode  = mode;

        // 表示モードに応じたコンポーネント表示
        if( ExecMode == 1 ) {
            // 新規設定
            this.createNewDenpyo();
            // 伝票日付：既定値
            Denpyo.DenDate = getDefaultDendt();
            // 伝票モード
            settgbShori(false);
            // フィールドグループ設定
            pnlFG.changeMode(true, CAcConstant.COLOR_FG_NORMAL);
            setForegroundClolor(CAcConstant.COLOR_FG_NORMAL);
            // 削除メニュー設定
            setEnabledShori( RecMode == 1 );
            // プロパティ設定
            setModified(false);

        } else if( ExecMode == 2 ) {
            // 更新モード
            settgbShori(true);
            // フィールドグループ設定
            if (mode== 3) {
                pnlFG.changeMode(false, CAcConstant.COLOR_FG_READONLY);
                setForegroundClolor(CAcConstant.COLOR_FG_READONLY);
            } else {
                pnlFG.changeMode(true, CAcConstant.COLOR_FG_NORMAL);
                setForegroundClolor(CAcConstant.COLOR_FG_NORMAL);
            }
            // When the record was downgraded to read-only, RecMode is 3 and delete stays disabled.
            setEnabledShori( RecMode == 2 );
            setModified(isModified());

        } else {
            // 参照モード
            settgbShori(true);
            // フィールドグループ設定
            pnlFG.changeMode(false, CAcConstant.COLOR_FG_READONLY);
            setForegroundClolor(CAcConstant.COLOR_FG_READONLY);
            // 削除メニュー設定
            setEnabledShori( RecMode == 2 );
            setModified( isModified() );
        }

        // Cleared on every mode change, including the switch to a new record.
        usedMotoden = false;
        setBunshi();
        dispDenpyoMaisu();
    }

    /**
     * 処理ボタン：削除ボタンのみ
     * @param newFg   削除メニュー使用可否
     */
    protected void setEnabledShori(boolean newFg) {

        meiDelete.setEnabled(newFg);
        if( ExecMode == 1 ) {
            // New mode overrides newFg, so delete is never enabled while ExecMode is 1. The final
            // state is copied to the parent flag before btnControl runs.
            meiDelete.setEnabled(false);    // 新規モード時は無効とする
        }
        super.IsMeiDeleteEnabled = meiDelete.isEnabled();
        btnControl();
    }

    /**
     * モード切替ボタン・メニューの使用可否設定
     * @param enabled  使用可否
     */
    protected void settgbShori(boolean enabled) {
        tgbKoushin.setEnabled(enabled);
        tgbSansho.setEnabled(enabled);
        // The copy toggle is touched only when IsMyArray is set. Otherwise it keeps whatever state
        // it already had.
        if (IsMyArray) {
            tgbCopy.setEnabled(enabled);
        }
        meiModeKoushin.setEnabled(enabled);
        meiModeSansho.setEnabled(enabled);
        setSelectedModeGroup();
    }


    /**
     * 伝票移動ボタン使用可否指定
     */
    protected void setEnabledUpDown() {
      boolean bf = false;

      // 付箋用
      bf = MyArray.canMoveFusenDenpyo(2);
      btnFusenup.  setEnabled( bf );
      meiFusenup.  setEnabled( bf );
      bf = MyArray.canMoveFusenDenpyo(1);
      btnFusendown.  setEnabled( bf );
      meiFusendown.  setEnabled( bf );

      // 伝票番号用
      if( MyArray.canMoveDenpyo(2) ) {  // 配列の指定処理カーソルより前に伝票がある
          btnDenup.  setEnabled( true );
          meiDenup.  setEnabled( true );
      } else {                                        // 配列の指定処理カーソルより前に伝票がない＝１行目
          // Both operands are evaluated here, so canMoveDenpyo(3) is called even when ExecMode is
          // not 1.
          if( ExecMode == 1 &  MyArray.canMoveDenpyo(3) ) {
          // 読み込み後の新規
              btnDenup.  setEnabled( true );
              meiDenup.  setEnabled( true );
          } else {
            btnDenup.  setEnabled( false );
            meiDenup.  setEnabled( false );
          }
      }
      if( (ExecMode == 1) ) {              // 新規モード
          btnDendown.  setEnabled( false );
          meiDendown.  setEnabled( false );
      } else {
          if( !MyArray.canMoveDenpyo(1) ) {     // 指定処理カーソルより後に伝票がない
              // With its own array, the down button stays enabled even when no record follows the
              // cursor. With a record list handed over from another screen it is disabled at the
              // last record.
              if (IsMyArray) {                            // 他画面からの指定でない
                  btnDendown.  setEnabled( true );
                  meiDendown.  setEnabled( true );
              } else {                                    // 他画面からの指定で最終
                  btnDendown.  setEnabled( false );
                  meiDendown.  setEnabled( false );
              }
          } else {                                        // 指定処理カーソルより後に伝票がある
              btnDendown.  setEnabled( true );
              meiDendown.  setEnabled( true );
          }
      }
    }

    /**
     *  補助科目・部門・取引先のデータ配列をセットする
     */

    /**
     * @param  txt  セットする補助科目テキストフィールド
     * @param  pKamoku  科目クラス
     * @param  dendt 伝票日付
     * @return 検索配列／検索終了・エラー時にはnull
     */
    protected CPopupRefSortList getHkamokuArray(CAcRefText txt, CKamokuRec pKamoku, CDateRec dendt) {
        if( pKamoku == null || !pKamoku.HasHojo ) {
            return null;                        // 科目無・無補助科目なら検索しない
        }

        // その科目に属する補助科目だけ抽出する
        HkamokuArray = CRefTables.getHojokamoku( pKamoku.ID, MenuFrm.useSonotaHojo());
        HkamokuArray = HkamokuArray.canReferByBumon(RefTables, MySumBumonCDs);       // 部門に対する補助科目の参照可不可

       if( HkamokuArray == null || HkamokuArray.getSize() == 0) {     // 補助科目がない :キーアイテムエラー
           // エラーメッセージ
           String str = CMessages.getMessage(9);  // 該当するレコードがありません。
           String msgclass = CMessages.getMessage(11); // 補助科目
           setErrMsgLabel(txt, str, msgclass);
           // Null means either that no lookup applies or that nothing matched. Only the second
           // case writes an error label to txt.
           return null;
       }

       return new CPopupRefSortList(this, HkamokuArray, dendt);
    }

    protected CPopupRefSortList getBumonArray(CAcRefText txt, CKamokuRec pKamoku, CDateRec dendt) {
       // Department applicability uses the date in txtDendt, not the dendt argument, which is only
       // passed on to the popup.
       if( pKamoku == null || !pKamoku.hasBumon(getDateRecFromtxtDendt()) ) {   // 部門非該当科目
           return null;
       } else {
           // 科目の部門あり
           if( BumonArray == null || BumonArray.getSize() == 0 ) {    // 部門マスタなし
               // エラーメッセージ
               String str = CMessages.getMessage(9);  // 該当するレコードがありません。
               String msgclass = CMessages.getMessage(12); // 部門
               setErrMsgLabel(txt, str, msgclass);
               return null;
           }
            return new CPopupRefSortList(this, BumonArray, dendt);
       }
    }

    protected CPopupRefSortList getBzTorihikiArray(CAcRefText txt, CKamokuRec pKamoku, CHojokamokuRec pHkamoku, CDateRec dendt) {

       if( !hasTorihiki(pKamoku, pHkamoku )) {
           return null;
       } else {
          // 部門で参照可能な取引先配列を作る
          BzTorihikiArray = CRefTables.getBZTorihikisakiWithSonota().canReferByBumon(RefTables, MySumBumonCDs);
           if( BzTorihikiArray == null || BzTorihikiArray.getSize() == 0) {     // 取引先マスタなし
               // エラーメッセージ
               if( isTorihikiZanKanri() ) {
                   String str = CMessages.getMessage(9);  // 該当するレコードがありません。
                   String msgclass = CMessages.getMessage(20); // 取引先
                   setErrMsgLabel(txt, str, msgclass);
               }
               return null;
           }
           return new CPopupRefSortList(this, BzTorihikiArray, dendt);
        }
    }

    /**
     * 指定された取引先を参照可能なセグメント配列を作る
     *
     * @param segmentArray (CRefArray):CSegmentRec配列
     * @param torihiki (CBzTorihikisakiRec):取引先
     * @param dendt (CDateRec):伝票日付
     */
    protected CRefArray getSegmentArray(CRefArray segmentArray, CBzTorihikisakiRec torihiki, CDateRec dendt){

      // Always returns a list, never null. It is empty when there is no partner or no segments.
      CRefArray array = new CRefArray();
      CSegmentRec seg;
      boolean dateFlg;

      // 取引先がなければ戻る
      if (torihiki == null){
          return array;
      }

      // セグメントがない
      if( segmentArray == null || segmentArray.getSize() == 0){
        return array;
      }

      int cnt = segmentArray.getSize();
      // セグメント有り
      for(int i=0; i < cnt; i++) {
          seg = (CSegmentRec)segmentArray.get(i);
        dateFlg = false;

        // 有効期限のチェック
        if(seg.Sttdt == null || seg.Sttdt.compareTo(dendt) > 0){
          // 有効期限外
          dateFlg = false;
        }
        else {
          // 終了日なしは無期限
          if(seg.Enddt == null){
            dateFlg = true;
          }
          // 範囲チェック
          else if( seg.Enddt != null && dendt.compareTo(seg.Enddt) > 0){
              // 使用期間外
              dateFlg = false;
          }
          else {
              dateFlg = true;
          }
        }

        // 取引先の一致と有効期限のチェック
        if(dateFlg && torihiki.ID.equals( seg.TorihikiCd)){
          // セグメントの取引先と指定した取引先が一致するなら配列に加える
          array.add( seg);
        }
      }

      return array;
    }


    /**
     *  伝票データ配列の状態変化処理：追加
     */
    protected void myArrayListenerShori() {
        // Both notifications refresh the move buttons, the count display and the record count.
        // onClosed also ends the worker thread with the exception it received.
        MyArray.addThreadListener(
            new IThreadListener(){
                 // 読込み通知
                public void onRead(int readCnt){
                    setEnabledUpDown();
                    setBunbo();
                    setBunshi();
                    dispDenpyoMaisu();
                }
                // 処理終了
                public void onClosed(CAcException ex){
                    setEnabledUpDown();
                    setBunbo();
                    setBunshi();
                    dispDenpyoMaisu();
                    setEndThread(ex);
                }
            }
        );
    }

    /**
     * 検索伝票情報を取得する。
     * @param sel  検索条件情報
     */
    protected void getKensakuDenpyo(CSelInfo sel) {

        // Any lock held on the previous result is released before a new search. IsLocked is
        // cleared even if unlocking fails, after the error is shown.
        try {
            if( IsLocked ) {
                MyArray.unlockDenpyo();
            }
        } catch( CAcException ex ) {
            CMsgBox.show(this, ex);
        }
        IsLocked = false;

        kensakuinfo = sel;
        CatchEx = null;
        cntRead = 0;
        // スレッド開始
        setStartThread();                                       // 対象選択処理不可

        // 読込み中の待機表示
        ((CAcWait) new CAcWait(this, CMessages.getMessage(57), null) {
            public void execute() {
                try {
                    // The database is initialized only on the first search of this form.
                    if( !InitFlg ) {
                      InitFlg = true;
                      MyArray.initializeDenpyo() ; // データベース初期化
                    }

                    // 読込み
                    cntRead = ((CDenpyoArray)MyArray).read(kensakuinfo, false, 1 );
                } catch( CAcException ex ) {
                    CatchEx = ex;
                }
            }
        } ).go();

        if( CatchEx != null )  {
            CMsgBox.show(getFrame(), CatchEx);
        }

        if( cntRead <= 0 ) { // 読込みなし・エラー
                setEndThread();
                // When the read threw, the exception message was already shown, so the "no
                // records" message is skipped.
                if( CatchEx == null) {
                    CMsgBox.show(myFrame, 4194339, "CDenpyoFrm",16);
                }

                // The current date is saved before setExecMode(1) creates a new record and resets
                // DenDate to the default.
                SvDate = Denpyo.DenDate; // 新規の場合の日付設定
                setBunbo();
                setExecMode( 1 );

        } else { // 正常読込み
            setEndReading();
            // Provisional value: it stays 3 (reference) if the record loads, and falls back to 1
            // (new) if getDenpyo fails.
            ExecMode = 3;            // 仮のExecModeとしておく
            // While records are still arriving, the thread is left running. The listener's
            // onClosed ends it.
            if (!( MyArray.isReceiving() ) ) {
                setEndThread();
            }

            try {
                Denpyo = MyArray.getDenpyo(4, false);   // カーソル位置の伝票データ取得
            } catch( CAcException ex1 ) {
                CMsgBox.show(this, ex1);
                ExecMode = 1;
            }

            setBunbo();
            setExecMode( ExecMode );
        }

        // Resets the scroll position of the detail area to the first line before redisplay.
        TopIndex[Bodysu] = 0;               // 明細に表示する先頭行のインデックス
        dispContents(0);
        setEnabledUpDown();                         // 移動ボタンチェック
    }



}
