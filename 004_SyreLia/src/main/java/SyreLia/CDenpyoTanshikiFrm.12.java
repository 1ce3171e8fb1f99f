package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRefText;
import AlnoVel.CAcToggleButton;

import AcData.CAcNendoInfo;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CShiwake;
import AcData.MstRec.CAcNendo;
import CmData.CDateRec;
import CmData.CSjis;

import java.awt.Color;
import javax.swing.JMenuItem;

public class CDenpyoTanshikiFrm extends CSyreLiaFrm2 {
    protected CDenpyoArray MyArray;
    /** ヘッダ入力範囲(開始)日付 */
    protected CDateRec HeaderSttDate;
    /** ヘッダ入力範囲(終了)日付 */
    protected CDateRec HeaderEndDate;

    /** 年度情報 */
    protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
    /** 当年度 */
    private CAcNendo CurrentNendo;
    /** 翌年度 */
    private CAcNendo NextNendo;

    /**
     * Index 0 is never filled. Indexes 1-12 hold the current year's months in button order and
     * 13-16 the next year's first four, so both arrays are sized 17 and the loops start at 1.
     */
    private int[] Getsudos = new int[17];
    private CAcToggleButton[] GetsudosBtn = new CAcToggleButton[17];
    JMenuItem meiKoushin = new JMenuItem();
    JMenuItem meiTsuika = new JMenuItem();
    CAcToggleButton tgbGetsu1 = new CAcToggleButton();
    CAcToggleButton tgbGetsu2 = new CAcToggleButton();
    CAcToggleButton tgbGetsu3 = new CAcToggleButton();
    CAcToggleButton tgbGetsu4 = new CAcToggleButton();
    CAcToggleButton tgbGetsu5 = new CAcToggleButton();
    CAcToggleButton tgbGetsu6 = new CAcToggleButton();
    CAcToggleButton tgbGetsu7 = new CAcToggleButton();
    CAcToggleButton tgbGetsu8 = new CAcToggleButton();
    CAcToggleButton tgbGetsu9 = new CAcToggleButton();
    CAcToggleButton tgbGetsu10 = new CAcToggleButton();
    CAcToggleButton tgbGetsu11 = new CAcToggleButton();
    CAcToggleButton tgbGetsu12 = new CAcToggleButton();
    CAcToggleButton tgbGetsu21 = new CAcToggleButton();
    CAcToggleButton tgbGetsu22 = new CAcToggleButton();
    CAcToggleButton tgbGetsu23 = new CAcToggleButton();
    CAcToggleButton tgbGetsu24 = new CAcToggleButton();
    CAcButton btnKoushin = new CAcButton();
    CAcButton btnTsuika = new CAcButton();

    // 伝票日付入力欄(明細数分)
    CAcRefText txtdendt[] = new CAcRefText[MaxMeisai];

/** 月度ボタンの表記を設定。以下の順番に配列に格納。
 当年度12か月分
 翌年度1-4 */
private void setHeadGatsudoLiteral() {
    // 現在操作中の月のインデックス
    int idx_gatu = 0;
    String s_gatsudo = "";
    int gatsudo = 0;
    boolean isVisible = true;

    //メモ)年度データは存在し、月度を初期化する際、年度データは整合性がとれている前提で処理を行う。

    // 当年度12か月分
    idx_gatu = 1;
    // CurrentNendo and NextNendo must already be set. Each block stores the month and its button
    // at the same index, so setFocusGatsudoBtn can map a month back to its button.
    gatsudo = CurrentNendo.getGatsudo(idx_gatu);
    s_gatsudo = getGetsuMeisho(gatsudo);               // 月の表記文字列作成
    tgbGetsu1.setText(s_gatsudo);
    // A month outside 1-12 gives an empty label, so the button is hidden but still stored in both
    // arrays.
    isVisible = s_gatsudo.length() == 0 ? false : true;
    tgbGetsu1.setVisible(isVisible);
    Getsudos[ idx_gatu ] = gatsudo;
    GetsudosBtn[ idx_gatu ] = tgbGetsu1;
    tgbGetsu1.setForeground( getGetsuBtnColor(true,gatsudo) );

    idx_gatu = 2;
    gatsudo = CurrentNendo.getGatsudo(idx_gatu);
    s_gatsudo = getGetsuMeisho(gatsudo);               // 月の表記文字列作成
    tgbGetsu2.setText(s_gatsudo);
    isVisible = s_gatsudo.length() == 0 ? false : true;
    tgbGetsu2.setVisible(isVisible);
    Getsudos[ idx_gatu ] = gatsudo;
    GetsudosBtn[ idx_gatu ] = tgbGetsu2;
    tgbGetsu2.setForeground( getGetsuBtnColor(true,gatsudo) );

    idx_gatu = 3;
    gatsudo = CurrentNendo.getGatsudo(idx_gatu);
    s_gatsudo = getGetsuMeisho(gatsudo);               // 月の表記文字列作成
    tgbGetsu3.setText(s_gatsudo);
    isVisible = s_gatsudo.length() == 0 ? false : true;
    tgbGetsu3.setVisible(isVisible);
    Getsudos[ idx_gatu ] = gatsudo;
    GetsudosBtn[ idx_gatu ] = tgbGetsu3;
    tgbGetsu3.setForeground( getGetsuBtnColor(true,gatsudo) );

    idx_gatu = 4;
    gatsudo = CurrentNendo.getGatsudo(idx_gatu);
    s_gatsudo = getGetsuMeisho(gatsudo);               // 月の表記文字列作成
    tgbGetsu4.setText(s_gatsudo);
    isVisible = s_gatsudo.length() == 0 ? false : true;
    tgbGetsu4.setVisible(isVisible);
    Getsudos[ idx_gatu ] = gatsudo;
    GetsudosBtn[ idx_gatu ] = tgbGetsu4;
    tgbGetsu4.setForeground( getGetsuBtnColor(true,gatsudo) );

    idx_gatu = 5;
    gatsudo = CurrentNendo.getGatsudo(idx_gatu);
    s_gatsudo = getGetsuMeisho(gatsudo);               // 月の表記文字列作成
    tgbGetsu5.setText(s_gatsudo);
    isVisible = s_gatsudo.length() == 0 ? false : true;
    tgbGetsu5.setVisible(isVisible);
    Getsudos[ idx_gatu ] = gatsudo;
    GetsudosBtn[ idx_gatu ] = tgbGetsu5;
    tgbGetsu5.setForeground( getGetsuBtnColor(true,gatsudo) );

    idx_gatu = 6;
    gatsudo = CurrentNendo.getGatsudo(idx_gatu);
    s_gatsudo = getGetsuMeisho(gatsudo);               // 月の表記文字列作成
    tgbGetsu6.setText(s_gatsudo);
    isVisible = s_gatsudo.length() == 0 ? false : true;
    tgbGetsu6.setVisible(isVisible);
    Getsudos[ idx_gatu ] = gatsudo;
    GetsudosBtn[ idx_gatu ] = tgbGetsu6;
    tgbGetsu6.setForeground( getGetsuBtnColor(true,gatsudo) );

    idx_gatu = 7;
    gatsudo = CurrentNendo.getGatsudo(idx_gatu);
    s_gatsudo = getGetsuMeisho(gatsudo);               // 月の表記文字列作成
    tgbGetsu7.setText(s_gatsudo);
    isVisible = s_gatsudo.length() == 0 ? false : true;
    tgbGetsu7.setVisible(isVisible);
    Getsudos[ idx_gatu ] = gatsudo;
    GetsudosBtn[ idx_gatu ] = tgbGetsu7;
    tgbGetsu7.setForeground(getGetsuBtnColor(true, gatsudo));

    idx_gatu = 8;
    gatsudo = CurrentNendo.getGatsudo(idx_gatu);
    s_gatsudo = getGetsuMeisho(gatsudo);               // 月の表記文字列作成
    tgbGetsu8.setText(s_gatsudo);
    isVisible = s_gatsudo.length() == 0 ? false : true;
    tgbGetsu8.setVisible(isVisible);
    Getsudos[ idx_gatu ] = gatsudo;
    GetsudosBtn[ idx_gatu ] = tgbGetsu8;
    tgbGetsu8.setForeground(getGetsuBtnColor(true, gatsudo));

    idx_gatu = 9;
    gatsudo = CurrentNendo.getGatsudo(idx_gatu);
    s_gatsudo = getGetsuMeisho(gatsudo);               // 月の表記文字列作成
    tgbGetsu9.setText(s_gatsudo);
    isVisible = s_gatsudo.length() == 0 ? false : true;
    tgbGetsu9.setVisible(isVisible);
    Getsudos[ idx_gatu ] = gatsudo;
    GetsudosBtn[ idx_gatu ] = tgbGetsu9;
    tgbGetsu9.setForeground(getGetsuBtnColor(true, gatsudo));

    idx_gatu = 10;
    gatsudo = CurrentNendo.getGatsudo(idx_gatu);
    s_gatsudo = getGetsuMeisho(gatsudo);               // 月の表記文字列作成
    tgbGetsu10.setText(s_gatsudo);
    isVisible = s_gatsudo.length() == 0 ? false : true;
    tgbGetsu10.setVisible(isVisible);
    Getsudos[ idx_gatu ] = gatsudo;
    GetsudosBtn[ idx_gatu ] = tgbGetsu10;
    tgbGetsu10.setForeground(getGetsuBtnColor(true, gatsudo));

    idx_gatu = 11;
    gatsudo = CurrentNendo.getGatsudo(idx_gatu);
    s_gatsudo = getGetsuMeisho(gatsudo);               // 月の表記文字列作成
    tgbGetsu11.setText(s_gatsudo);
    isVisible = s_gatsudo.length() == 0 ? false : true;
    tgbGetsu11.setVisible(isVisible);
    Getsudos[ idx_gatu ] = gatsudo;
    GetsudosBtn[ idx_gatu ] = tgbGetsu11;
    tgbGetsu11.setForeground(getGetsuBtnColor(true, gatsudo));

    idx_gatu = 12;
    gatsudo = CurrentNendo.getGatsudo(idx_gatu);
    s_gatsudo = getGetsuMeisho(gatsudo);               // 月の表記文字列作成
    tgbGetsu12.setText(s_gatsudo);
    isVisible = s_gatsudo.length() == 0 ? false : true;
    tgbGetsu12.setVisible(isVisible);
    Getsudos[ idx_gatu ] = gatsudo;
    GetsudosBtn[ idx_gatu ] = tgbGetsu12;
    tgbGetsu12.setForeground(getGetsuBtnColor(true, gatsudo));

    // 翌年度1-4
    idx_gatu = 1;
    gatsudo = NextNendo.getGatsudo(idx_gatu);
    s_gatsudo = getGetsuMeisho(gatsudo);               // 月の表記文字列作成
    tgbGetsu21.setText(s_gatsudo);
    isVisible = s_gatsudo.length() == 0 ? false : true;
    tgbGetsu21.setVisible(isVisible);
    // Next-year months go to indexes 13-16, after the twelve current-year slots. Only four
    // next-year buttons exist.
    Getsudos[ idx_gatu + 12 ] = gatsudo;
    GetsudosBtn[ idx_gatu + 12 ] = tgbGetsu21;
    // false makes getGetsuBtnColor use NextNendo, so the colour is checked against the next year's
    // dates.
    tgbGetsu21.setForeground(getGetsuBtnColor(false, gatsudo));

    idx_gatu = 2;
    gatsudo = NextNendo.getGatsudo(idx_gatu);
    s_gatsudo = getGetsuMeisho(gatsudo);               // 月の表記文字列作成
    tgbGetsu22.setText(s_gatsudo);
    isVisible = s_gatsudo.length() == 0 ? false : true;
    tgbGetsu22.setVisible(isVisible);
    Getsudos[ idx_gatu + 12 ] = gatsudo;
    GetsudosBtn[ idx_gatu + 12 ] = tgbGetsu22;
    tgbGetsu22.setForeground(getGetsuBtnColor(false, gatsudo));

    idx_gatu = 3;
    gatsudo = NextNendo.getGatsudo(idx_gatu);
    s_gatsudo = getGetsuMeisho(gatsudo);               // 月の表記文字列作成
    tgbGetsu23.setText(s_gatsudo);
    isVisible = s_gatsudo.length() == 0 ? false : true;
    tgbGetsu23.setVisible(isVisible);
    Getsudos[ idx_gatu + 12 ] = gatsudo;
    GetsudosBtn[ idx_gatu + 12 ] = tgbGetsu23;
    tgbGetsu23.setForeground(getGetsuBtnColor(false, gatsudo));

    idx_gatu = 4;
    gatsudo = NextNendo.getGatsudo(idx_gatu);
    s_gatsudo = getGetsuMeisho(gatsudo);               // 月の表記文字列作成
    tgbGetsu24.setText(s_gatsudo);
    isVisible = s_gatsudo.length() == 0 ? false : true;
    tgbGetsu24.setVisible(isVisible);
    Getsudos[ idx_gatu + 12 ] = gatsudo;
    GetsudosBtn[ idx_gatu + 12 ] = tgbGetsu24;
    tgbGetsu24.setForeground(getGetsuBtnColor(false, gatsudo));
}

/** フォーカスを与える月幅ボタンの設定 */
private void setFocusGatsudoBtn() {
    int i, s;
    boolean h;
    CAcToggleButton preGatsudoBtn = tgbGetsu1;
    int gatsudo = 0;
    CDateRec cmpDate = null;

    i = 0;
    h = false;
    s = 0;
    //フォーカス設定
    cmpDate = NendoInfo.getShoribi();
    // This relies on setHeadGatsudoLiteral having filled Getsudos and GetsudosBtn. A negative
    // month means the processing date is outside the current year.
    gatsudo = CurrentNendo.getGatsudo( cmpDate );
    if( gatsudo >= 0 ) {
        // 当年度月度に処理日が含まれる場合
        s = Getsudos.length;
        // All 16 slots are searched in order, so a month that also appears among the next-year
        // slots resolves to the current-year button first. If nothing matches, focus stays on
        // tgbGetsu1.
        for( i = 1; i < s; i++ ) {
            if( Getsudos[ i ] == gatsudo ) {
                // 対応する月度のボタンにフォーカス
                preGatsudoBtn = GetsudosBtn[ i ];
                break;
            }
        }
    } else {
        h = false;
        // 当年度月度に含まれない場合
        // 次年度月度に処理日が含まれるかどうかで前後で分岐
        gatsudo = NextNendo.getGatsudo( cmpDate );
        // A negative value here means the date is outside the next year too. The start of the
        // current year decides whether it lies before both years or after them.
        if( gatsudo < 0 ){
            // 処理日が年度前後のうち、どちらに属するかで編集
            if( cmpDate.compareTo( CurrentNendo.getKishu() ) < 0 ){
                preGatsudoBtn = tgbGetsu1;  // 年度前なら先頭のボタン
            } else {
                preGatsudoBtn = tgbGetsu24; // 年度後なら翌年度の最終ボタン
            }
        } else {
            // Only the four next-year slots are searched. A next-year month past the fourth button
            // falls back to tgbGetsu24 below.
            for( i=1; i < 5 && !h; i++ ){
                if( Getsudos[ 12+i ] == gatsudo ){
                    preGatsudoBtn = GetsudosBtn[ 12+i ];
                    h = true;
                }
            }
            if( !h ){
                preGatsudoBtn = tgbGetsu24;
            }
        }
    }

    preGatsudoBtn.requestFocus();
}

/** 月幅ボタンの色情報を伝票日付のチェック結果から取得。
    色:
        入力可は COLOR_FG_NORMAL。
        入力不可は COLOR_FG_READONLY。
    @param b ボタンが属する年度(true:当年度, false:翌年度)
    @param cmpG ボタンが属する月度
    @return 色情報を返す */
private Color getGetsuBtnColor(boolean b, int cmpG ){
    if( b == true ){
        // 当年度ボタン色設定
        int seculevel = NendoInfo.checkDenDate( CurrentNendo.getGesho(cmpG) );
        // A checkDenDate result of 0 is the only one shown as enterable. Any other level gives the
        // read-only colour.
        if( seculevel == 0 ){
            return CAcConstant.COLOR_FG_NORMAL;
        } else {
            return CAcConstant.COLOR_FG_READONLY;
        }
    } else {
        // 翌年度ボタン色設定
        int seculevel = NendoInfo.checkDenDate( NextNendo.getGesho(cmpG) );
        if( seculevel == 0 ){
            return CAcConstant.COLOR_FG_NORMAL;
        } else {
            return CAcConstant.COLOR_FG_READONLY;
        }
    }
}

/** 月幅ボタン表記文字列取得
    @param month 月数
    @return 表記文字列  */
private String getGetsuMeisho( int month ){
    String mstr = "";
    // Example: 4 gives "4月", while 0 or 13 gives an empty string, which hides the button.
    if( 0 < month && 13 > month ){
        // 1-12の場合のみ表記する
        mstr = String.valueOf( month ) + "月";
    }
    return mstr;
}

/** ヘッダ入力範囲が入力可能期間にかかっているかを判定 */
private boolean isNyuryokuEnabled() {
    // A missing endpoint, or one whose checkDate is not 0, disables entry.
    if( HeaderSttDate == null || HeaderEndDate == null ){
        return false;
    }
    if( HeaderSttDate.checkDate() != 0 ){
        return false;
    }
    if( HeaderEndDate.checkDate() != 0 ){
        return false;
    }

    // Only the two endpoints are tested against NyuryokuKano, and one of them inside is enough.
    if( NendoInfo.NyuryokuKano.inRange(HeaderSttDate) ){
        return true;
    } else if ( NendoInfo.NyuryokuKano.inRange(HeaderEndDate) ){
        return true;
    }

    return false;
}

/** ヘッダ入力範囲が変化した際の新規・追加ボタンのEnable設定 */
private void setNyuryokuBtnEnabled() {
    // The buttons and menu items share one result, so both ways of starting entry stay in step.
    boolean ret = isNyuryokuEnabled();
    btnKoushin.setEnabled(ret);
    btnTsuika.setEnabled(ret);
    meiKoushin.setEnabled(ret);
    meiTsuika.setEnabled(ret);
}
    @Override
    protected long getMyHelpTopic() {
        return 1010010010108L;
    }

    /*==========================================================================
     * 前行コピー
     */
    protected void CopyPreLine() {
        CDenpyoArray.CDenpyoRecTanshiki record;
        CDenpyoArray.CDenpyoRecTanshiki prerecord;
        int currentRowIndex=0;

        // カーソル行が無ければ何もしない
        if ( CurrentIndex < 0 ) return;

        // 変更が不能な状態ならなにもしない
        if( ! isModifiableMode() ){
            return;
        }

        // 現在行を取得
        currentRowIndex = CurrentIndex + TopIndex[Bodysu];

        // コピー先データ取得
        record = null;
        // The index must be strictly above the minimum so that currentRowIndex - 1 is still a row
        // to copy from. The first row, or a row outside the array, leaves record null and stops
        // below.
        if ( currentRowIndex > MyArray.getMinIndex() && currentRowIndex <= MyArray.getMaxIndex()){
            record = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(currentRowIndex);
        }

        // コピー先データがないか変更できなければ終わり
        if( ! isLineModifiable(record) ){
            return;
        }

        // 直前伝票データ取得
        prerecord = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(currentRowIndex - 1);

        // コピーを実行
        if( setPreLineItems(record, prerecord) ){
            // The modified flag and the array update come before the redraw from TopIndex[Bodysu],
            // so the screen shows the copied values.
            setModified(true);
            MyArray.update( currentRowIndex );

            dispContents(TopIndex[Bodysu]);
        }
    }

    /** 伝票レコードが変更可能状態かを判定
      (レコードなし・変更不能モード・ステータス1はfalse,その他true)
        @param record 伝票レコード
        @return 伝票レコードが変更可能ならtrueそれ以外false */
    private boolean isLineModifiable(CDenpyoArray.CDenpyoRecTanshiki record){
        if( record == null ) {
            return false;
        }
        if( ! isModifiableMode() ){
            return false;
        }

        // Status 1 rows are never overwritten, even in an editable mode.
        if( record.getStatus() == 1 ){
            // ステータスが1の行にはコピーしない
            return false;
        }

        return true;
    }

    /** 伝票レコードをコピー
        @param p_tar コピー先伝票レコード
        @param p_pre コピー元伝票レコード
        @return 伝票レコードのコピーに成功した場合true、それ以外はfalse */
    private boolean setPreLineItems(CDenpyoArray.CDenpyoRecTanshiki p_tar,
                                                    CDenpyoArray.CDenpyoRecTanshiki p_pre ){
        CDenpyoLine target = null;
        CShiwake srcKarikata;
        CShiwake srcKashikata;

        // コピー元行なし、または空行だったら何もしない
        if ( p_pre == null || p_pre.isBlank() ) {
            return false;
        }

        // 日付もコピー
        if ( p_pre.DenDate != null ) {
            // The date is cloned so the target gets its own object. When the previous date is
            // null, the target keeps its own date.
            p_tar.DenDate = (CDateRec)p_pre.DenDate.clone();
        }

        // 借方・貸方の両方をコピーする
        target = (CDenpyoLine)p_tar.Meisai.elementAt(0);

        // Element 0 must exist in both Meisai lists. Both sides are cloned before being placed in
        // the target line.
        srcKarikata = (CShiwake) ((CDenpyoLine)p_pre.Meisai.elementAt(0)).Karikata.clone();
        srcKashikata = (CShiwake) ((CDenpyoLine)p_pre.Meisai.elementAt(0)).Kashikata.clone();

        target.Karikata = srcKarikata;
        target.Kashikata = srcKashikata;

        // 念のため整合性チェックを行う
        target.setup(p_tar.DenDate);
        // setup and the check run with the target's date, which is the copied one when the
        // previous row had a date. They run before the shokuchi accounts are cleared.
        target.consistencyCheck(p_tar.DenDate);

        // 諸口の科目はコピーしない
        if( target.Karikata.isShokuchi() ){
            // A cleared side has an empty KamokuID and a null Kamoku. This happens before
            // TanshikiShiwake takes its account from DenLine, so the single-entry side is cleared
            // too.
            target.Karikata.KamokuID = "";
            target.Karikata.Kamoku = null;
        }
        if( target.Kashikata.isShokuchi() ){
            target.Kashikata.KamokuID = "";
            target.Kashikata.Kamoku = null;
        }

        p_tar.DenLine = target;

        // 単式仕訳をコピー
        p_tar.TanshikiShiwake = (CShiwake)p_pre.TanshikiShiwake.clone();
        // The single-entry line takes its account from whichever side isKarikataBase names. This
        // overrides the account in the cloned TanshikiShiwake.
        if( p_tar.isKarikataBase() ){
            p_tar.TanshikiShiwake.Kamoku = p_tar.DenLine.Karikata.Kamoku;
            p_tar.TanshikiShiwake.KamokuID = p_tar.DenLine.Karikata.KamokuID;
        }else{
            p_tar.TanshikiShiwake.Kamoku = p_tar.DenLine.Kashikata.Kamoku;
            p_tar.TanshikiShiwake.KamokuID = p_tar.DenLine.Kashikata.KamokuID;
        }
        p_tar.TanshikiShiwake.setup( p_tar.DenDate );
        p_tar.TanshikiShiwake.consistencyCheck( p_tar.DenDate );

        // ステータスが3の場合は伝票番号等を初期化する
        int status = p_tar.getStatus();
        // A status 3 copy must not keep the source's voucher identity, so the number becomes 0,
        // the code -1 and the settlement flag false.
        if( status == 3 ) {
            p_tar.DenNo = 0L;
            p_tar.DenpyoCD = -1L;
            p_tar.isKessan = false;
        }
        return true;
    }

    /**現在の画面が編集可能状態かを返す。
        @return 実行モードが2または1の場合true、それ以外はfalse */
    private boolean isModifiableMode(){
        // Only ExecMode 1 and 2 allow editing.
        if( ExecMode == 2 || ExecMode == 1 ){
            return true;
        } else {
            return false;
        }
    }

    /** 伝票日付をコピー
        @param p_ev コピー処理要求イベント
        @param p_tar コピー先伝票レコード
        @param p_pre コピー元伝票レコード
        @return 日付をコピーした場合true、それ以外はfalse */
    private boolean copyPretxtdendt( SyreLiaEvent p_ev, CDenpyoArray.CDenpyoRecTanshiki p_tar,
                                                    CDenpyoArray.CDenpyoRecTanshiki p_pre ){
        // 入力不能日付フィールドの場合はコピーしない
        if( txtdendt[p_ev.Index].getAcEditable() == false ){
            // All copyPretxt helpers share these two guards. A read-only field, or one whose text
            // is non-blank after AcTrim, is left alone, and null text counts as empty. Each helper
            // returns true only when a value was copied into both the field and the record.
            return false;
        }

        // 入力済の場合はコピーしない
        String val = txtdendt[p_ev.Index].getText();
        if( val != null && CSjis.AcTrim(val).length() > 0 ){
            return false;
        }

        // p_pre must be non-null here. A null previous date copies nothing.
        if ( p_pre.DenDate != null ) {
            p_tar.DenDate = (CDateRec)p_pre.DenDate.clone();
            txtdendt[p_ev.Index].setText( p_tar.DenDate.format() );
            return true;
        } else {
            return false;
        }
    }

    private boolean copyPretxtKamoku( CAcRefText p_txt, CShiwake p_tar, CShiwake p_pre ){
        // 入力不能フィールドの場合はコピーしない
        if( p_txt.getAcEditable() == false ){
            return false;
        }

        // 入力済の場合はコピーしない
        String val = p_txt.getText();
        if( val != null && CSjis.AcTrim(val).length() > 0 ){
            return false;
        }

        // Shokuchi accounts are never copied, matching setPreLineItems.
        if ( p_pre != null && p_pre.Kamoku != null && p_pre.KamokuID != null &&
                        p_pre.KamokuID.length() > 0 && !p_pre.isShokuchi() ) {
            p_tar.Kamoku = p_pre.Kamoku;
            p_tar.KamokuID = p_pre.KamokuID;
            p_txt.setText( getDispHyojiMeisho(p_tar.Kamoku) );
            p_txt.setRefRec(p_tar.Kamoku);
            return true;
        } else {
            return false;
        }
    }

    private boolean copyPretxtHKamoku( CAcRefText p_txt, CShiwake p_tar, CShiwake p_pre ){
        // 入力不能フィールドの場合はコピーしない
        if( p_txt.getAcEditable() == false ){
            return false;
        }

        // 入力済の場合はコピーしない
        String val = p_txt.getText();
        if( val != null && CSjis.AcTrim(val).length() > 0 ){
            return false;
        }

        if ( p_pre != null && p_pre.Hojokamoku != null ) {
            // 既に設定されている科目が補助科目を持たないか、前行の科目と等しくない場合は補助科目の情報をコピーしない
            if( p_tar.Kamoku.hasHojokamoku() == false || p_tar.Kamoku.ID.equals(p_pre.Kamoku.ID) == false ){
                // The sub-account is copied only when the target already has the same account ID
                // as the previous row and that account takes sub-accounts. Both p_tar.Kamoku and
                // p_pre.Kamoku are dereferenced, so the account must be set first.
                return false;
            }
            p_tar.Hojokamoku = p_pre.Hojokamoku;
            p_tar.HojokamokuID = p_pre.HojokamokuID;
            p_txt.setText( getDispHyojiMeisho(p_tar.Hojokamoku) );
            p_txt.setRefRec(p_tar.Hojokamoku);
            return true;
        } else {
            return false;
        }
    }

    private boolean copyPretxtBumon( CAcRefText p_txt, CShiwake p_tar, CShiwake p_pre ){
        // 入力不能フィールドの場合はコピーしない
        if( p_txt.getAcEditable() == false ){
            return false;
        }

        // 入力済の場合はコピーしない
        String val = p_txt.getText();
        if( val != null && CSjis.AcTrim(val).length() > 0 ){
            return false;
        }

        if( p_pre != null && p_pre.Bumon != null && p_pre.BumonID != null &&
                                                p_pre.BumonID.length() > 0 ) {
            p_tar.Bumon = p_pre.Bumon;
            p_tar.BumonID = p_pre.BumonID;
            p_txt.setText( getDispHyojiMeisho(p_tar.Bumon) );
            p_txt.setRefRec(p_tar.Bumon);
            return true;
        } else {
            return false;
        }
    }

    private boolean copyPretxtTorihikisaki( CAcRefText p_txt, CShiwake p_tar,
                                                                CShiwake p_pre, CDateRec date ) {

        // 入力不能フィールドの場合はコピーしない
        if( p_txt.getAcEditable() == false ){
            return false;
        }

        // 入力済の場合はコピーしない
        String val = p_txt.getText();
        if( val != null && CSjis.AcTrim(val).length() > 0 ){
            return false;
        }

        boolean ret = false;
        if( p_pre != null ){
            // With partner balance management the partner record itself is copied. This happens
            // only if it has an ID, the target account takes partners, and the record is in range
            // on date.
            if( isTorihikiZanKanri() ){
                // 取引先残高管理する場合
                if( p_pre.BzTorihiki != null && p_pre.BzTorihikiID != null &&
                                                p_pre.BzTorihikiID.length() > 0 ){
                    if( p_tar.Kamoku != null && hasTorihiki(p_tar.Kamoku, p_tar.Hojokamoku) ){
                        if( p_pre.BzTorihiki != null ){
                            if( p_pre.BzTorihiki.inRange(date) ){
                                ret = true;
                            }
                        }
                    }
                }
                // 前行で取引先がないか、取引先が選択できない科目の場合は何もしない
                if( ret ){
                    p_txt.setText(p_pre.BzTorihikiText);
                    p_txt.setRefRec(p_pre.BzTorihiki);
                    p_tar.BzTorihiki = p_pre.BzTorihiki;
                    p_tar.BzTorihikiID = p_pre.BzTorihiki.ID;
                    p_tar.BzTorihikiText = p_pre.BzTorihikiText;
                }
            } else {
                // 取引先残高管理しない場合
                if( p_tar.Kamoku != null && hasTorihiki(p_tar.Kamoku, p_tar.Hojokamoku) ){
                    // Without balance management only the text is copied. The record and ID are
                    // cleared, so no list entry is referenced.
                    ret = true;
                    // 取引先リストから選択する必要はないのでRefRecは見ない
                    p_txt.setText(p_pre.BzTorihikiText);
                    p_txt.setRefRec(null);
                    p_tar.BzTorihiki = null;
                    p_tar.BzTorihikiID = "";
                    p_tar.BzTorihikiText = p_pre.BzTorihikiText;

                }
            }
        }

        return ret;
    }

    private boolean copyPretxtZeikbn( CAcRefText p_txt, CShiwake p_tar, CShiwake p_pre ){
        // 入力不能フィールドの場合はコピーしない
        if( p_txt.getAcEditable() == false ){
            return false;
        }

        // 入力済の場合はコピーしない
        String val = p_txt.getText();
        if( val != null && CSjis.AcTrim(val).length() > 0 ){
            return false;
        }

        if ( p_pre != null && p_pre.ZeiKbn != null && p_pre.ZeiKbnID != null && p_pre.ZeiKbnID.length() > 0 ) {
            p_tar.ZeiKbn = p_pre.ZeiKbn;
            p_tar.ZeiKbnID = p_pre.ZeiKbnID;
            // The tax class shows HyojiMeisho directly, not through getDispHyojiMeisho.
            p_txt.setText( p_tar.ZeiKbn.HyojiMeisho );
            p_txt.setRefRec(p_tar.ZeiKbn);
            return true;
        } else {
            return false;
        }
    }

    private boolean copyPretxtTekiyo( CAcRefText p_txt, CShiwake p_tar, CShiwake p_pre ){
        // 入力不能フィールドの場合はコピーしない
        if( p_txt.getAcEditable() == false ){
            return false;
        }

        // 入力済の場合はコピーしない
        String val = p_txt.getText();
        if( val != null && CSjis.AcTrim(val).length() > 0 ){
            return false;
        }

        // The test is on TekiyoText, so free text with no Tekiyo record is copied too. In that
        // case RefRec is left as it was.
        if ( p_pre != null && p_pre.TekiyoText != null &&
                                            p_pre.TekiyoText.length() > 0 ) {
            p_tar.Tekiyo = p_pre.Tekiyo;
            p_tar.TekiyoID = p_pre.TekiyoID;
            p_tar.TekiyoText = p_pre.TekiyoText;
            p_txt.setText( p_tar.TekiyoText );
            if( p_tar.Tekiyo != null ){
                p_txt.setRefRec(p_tar.Tekiyo);
            }
            return true;
        } else {
            return false;
        }
    }}
