/*
 * Handles confirm events (such as ENTER) on a ledger entry screen and routes each event by its
 * source field. For a detail-row field, the row first takes copies from the previous row or
 * subsidiary-to-description copies. It then checks the field, picks the next component to focus,
 * and saves the row to MyArray and redraws balances. Events from filter fields re-apply the
 * squeeze, and events from header fields check the header and return. copytxtHKamokuToTekiyo
 * rewrites both sides' description text so it carries the new subsidiary account name in place of
 * the old one, within a byte limit.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AcData.CAppInfo;
import AcData.CChoboLine;
import AcData.CChoboLineArray;
import AcData.CShiwake;

import AcMenu.CAcMenuFrm;
import CmData.CLoginInfo;

public class CChoboFrm2 extends CSyreLiaFrm2
{
  //　帳簿
  protected CChoboLineArray MyArray;              //内部データテーブル
  /**
   * Read during field initialization, before the arrays below are allocated with this length, so a
   * valid event.Index for a row field runs from 0 to MaxMeisai-1 and names a visible row slot, not
   * a record in MyArray.
   */
  protected int MaxMeisai = getMaxMeisai();    //明細行の数
  //　画面構成オブジェクト：ヘッダー
  CAcText txtSttdendt = new CAcText();             //伝票日付FromTo
  CAcText txtEnddendt = new CAcText();             //伝票日付FromTo
  CAcRefText txtHeaderKamoku = getHeaderKamokuObject();//科目
  CAcRefText txtHeaderHKamoku = new CAcRefText();  //補助科目
  CAcRefText txtHeaderBumon = new CAcRefText(true);   //部門
  CAcRefText txtHeaderTorihiki = new CAcRefText();   //取引先
  //　画面構成オブジェクト：明細行
  CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
  CAcRefText[] txtjihkamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtjibumon = new CAcRefText[MaxMeisai];
  CAcRefText[] txtjicodetekiyo = new CAcRefText[MaxMeisai];
  CAcTekiyoText[] txtjitekiyo = new CAcTekiyoText[MaxMeisai];
  CAcRefText[] txtjizeikbn = new CAcRefText[MaxMeisai];
  CAcRefText[] txtaitkamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtaithkamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtaitbumon = new CAcRefText[MaxMeisai];
  CAcRefText[] txtaitcodetekiyo = new CAcRefText[MaxMeisai];
  CAcTekiyoText[] txtaittekiyo = new CAcTekiyoText[MaxMeisai];
  CAcRefText[] txtaitzeikbn = new CAcRefText[MaxMeisai];
  CAcKingakuText[] txtnyukn = new CAcKingakuText[MaxMeisai];
  CAcKingakuText[] txtnyuzeikn = new CAcKingakuText[MaxMeisai];
  CAcKingakuText[] txtshukn = new CAcKingakuText[MaxMeisai];
  CAcKingakuText[] txtshuzeikn = new CAcKingakuText[MaxMeisai];
  CAcKingakuText[] txtzankn = new CAcKingakuText[MaxMeisai];
  /**
   * When isTorihikiZankanri is false the runtime array is a CAcTekiyoText[], so by Java array
   * covariance only CAcTekiyoText elements can be stored in it; storing a plain CAcRefText would
   * throw ArrayStoreException.
   */
  CAcRefText[] txtjitorihiki = (isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai]); //［取引の残勘使用時は参照項目］
  CAcRefText[] txtaittorihiki = (isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai]); //［取引の残勘使用時は参照項目］

  /**
   * While this is true, a confirm on the deposit or withdrawal amount field skips checktxtkingaku.
   * zeiChangeFlg below does the same for checktxtzeikn on the tax fields.
   */
  protected boolean kingakuChangeFlg = false;  //金額に変更があった場合true
  protected boolean zeiChangeFlg = false; //税額に変更があった場合true

  CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();
  //　画面構成オブジェクト：絞り込み項目
  CAcRefText txtSquDendt = new CAcRefText();
  CAcFilteringText txtSquDenno = new CAcFilteringText(1);
  CAcRefText txtSquAitKamoku = new CAcRefText(true);
  CAcRefText txtSquAitHkamoku = new CAcRefText();
  CAcRefText txtSquAitBumon = new CAcRefText();
  CAcTekiyoText txtSquJiTekiyo = new CAcTekiyoText(2);
  CAcTekiyoText txtSquAitTekiyo = new CAcTekiyoText(2);
  CAcRefText txtSquJiZeikbn = new CAcRefText();
  CAcRefText txtSquAitZeikbn = new CAcRefText();
  CAcKingakuText txtSquNyukn = new CAcKingakuText();
  CAcKingakuText txtSquNyuzeikn = new CAcKingakuText();
  CAcKingakuText txtSquShukn = new CAcKingakuText();
  CAcKingakuText txtSquShuzeikn = new CAcKingakuText();
  CAcRefText txtSquJiBumon = new CAcRefText();
  CAcRefText txtSquJiHkamoku = new CAcRefText();
  CAcRefText txtSquJiTorihiki = (isTorihikiZankanri ? new CAcRefText() : new CAcTekiyoText(1));
  CAcRefText txtSquAitTorihiki = (isTorihikiZankanri ? new CAcRefText() : new CAcTekiyoText(1));
  /**
   * While this is null, confirm events from every filter field above are ignored.
   */
  CChoboLine.CSqueezeChoboLine SqueezeChoboLine;
  //　画面構成オブジェクト：セグメント
  CAcRefText[] txtjisegment1 = new CAcRefText[MaxMeisai];
  CAcRefText[] txtjisegment2 = new CAcRefText[MaxMeisai];
  CAcRefText[] txtaitesegment1 = new CAcRefText[MaxMeisai];
  CAcRefText[] txtaitesegment2 = new CAcRefText[MaxMeisai];

  /** 確定指示処理 */
  @Override
  protected void onConfirmShori( SyreLiaEvent event )
  {
    MyArray.hello();
    NextCompo = null;           //次へ行くコンポーネント
    //１．自動転記／ホコピー
    int rowIndex = (TopIndex[Bodysu] + event.Index);
    int minIndex = MyArray.getMinIndex();
    int maxIndex = MyArray.getMaxIndex();
    boolean changed = false;
    if(    (0 <= event.Index)        //明細行の範囲内の場合
        && (minIndex <= rowIndex) 
        && (rowIndex < maxIndex) ) {
      CChoboLine line = (CChoboLine) MyArray.get( rowIndex );
      //(1)自動転記
      if( MenuFrm.isItemCopy(11) || (MenuFrm.isDateCopy(11) && event.Source == txtdendt) ) {
        if( isModifiableMode()
         && event.Command.equals("ENTER") && !event.isWithAltKey()
         && (rowIndex > MyArray.getMinIndex()) && (rowIndex <= MyArray.getMaxIndex())) {
          //［カレント行と１行前の行］
          CChoboLine currentLine = (CChoboLine) MyArray.get( rowIndex );
          CChoboLine prevLine = (CChoboLine)MyArray.get( rowIndex - 1 );

          // The result is kept in changed and passed to the field check in step 2, and a true
          // value later forces the row to be saved even when the user typed nothing.
          if( event.Source == txtdendt ) changed = copyPretxtdendt( event, currentLine, prevLine );
          else if( event.Source == txtjihkamoku ) changed = copyPretxthkamoku( event, currentLine, prevLine );
          else if( event.Source == txtjibumon ) changed = copyPretxtjibumon( event, currentLine, prevLine );
          else if( event.Source == txtjitorihiki ) changed = copyPretxtjitorihiki( event, currentLine, prevLine );
          else if( event.Source == txtjitekiyo && !IsSuitochoKamoku() ) changed = copyPretxttekiyo( event, currentLine, prevLine );
          else if( event.Source == txtjizeikbn ) changed = copyPretxtzeikbn( event, currentLine, prevLine );
          else if( event.Source == txtaitkamoku ) changed = copyPretxtaitkamoku( event, currentLine, prevLine );
          else if( event.Source == txtaithkamoku ) changed = copyPretxtaithkamoku( event, currentLine, prevLine );
          else if( event.Source == txtaitbumon ) changed = copyPretxtaitbumon( event, currentLine, prevLine );
          else if( event.Source == txtaittekiyo ) changed = copyPretxtaittekiyo( event, currentLine, prevLine );
          else if( event.Source == txtaitzeikbn ) changed = copyPretxtaitzeikbn( event, currentLine, prevLine );
          else if( event.Source == txtaittorihiki ) changed = copyPretxtaittorihiki( event, currentLine, prevLine );
          else if( event.Source == txtjisegment1 ) changed = copyPretxtSegment( txtjisegment1[event.Index], currentLine, prevLine, false, 0 );
          else if( event.Source == txtjisegment2 ) changed = copyPretxtSegment( txtjisegment2[event.Index], currentLine, prevLine, false, 1 );
          else if( event.Source == txtaitesegment1 ) changed = copyPretxtSegment( txtaitesegment1[event.Index], currentLine, prevLine, true, 0 );
          else if( event.Source == txtaitesegment2 ) changed = copyPretxtSegment( txtaitesegment2[event.Index], currentLine, prevLine, true, 1 );
        }
      }

      //(2)ホコピー
      if( MenuFrm.isHojoCopy(11) ) {
        // Subsidiary-to-description copying runs only when the user actually changed the
        // subsidiary value and pressed ENTER without Alt. It runs before the field check, so the
        // line still holds its old subsidiary account.
        if( event.Command.equals("ENTER") && event.ChangeFlg && !event.isWithAltKey() && rowIndex >= MyArray.getMinIndex() ) {
          if( event.Source == txtjihkamoku ) {
            // For a non-cash account, the own-side subsidiary name goes into the own-side
            // description. With TekiyoOnly1 set it goes into the counterpart description instead,
            // and the other side then gets the same text.
            if( !IsSuitochoKamoku() ) {        //出納科目は除く
              boolean TekiyoOnly1 = CAppInfo.getAppInfo().TekiyoOnly1;
              changed = copytxtHKamokuToTekiyo(
                            txtjihkamoku[event.Index],
                            TekiyoOnly1 ? txtaittekiyo[event.Index] : txtjitekiyo[event.Index],
                            line.Ji,txtaittekiyo[event.Index], line.Aite, TekiyoOnly1 );
            }
            else {
              // For a cash account, the name always goes into the counterpart description field
              // and line.Ji. line.Aite then receives that same text, and txtjitekiyo is not
              // redrawn, because onlycopytekiyo is true.
              changed = copytxtHKamokuToTekiyo(
                            txtjihkamoku[event.Index],txtaittekiyo[event.Index],
                            line.Ji, txtjitekiyo[event.Index], line.Aite, true );
            }
          }
          else if( event.Source == txtaithkamoku ) {
            if( !IsSuitochoKamoku() ) {        //出納科目は除く
              boolean TekiyoOnly1 = CAppInfo.getAppInfo().TekiyoOnly1;
              changed = copytxtHKamokuToTekiyo(
                            txtaithkamoku[event.Index],txtaittekiyo[event.Index],
                            line.Aite,txtjitekiyo[event.Index], line.Ji, TekiyoOnly1 );
            }
            else {
              changed = copytxtHKamokuToTekiyo(
                            txtaithkamoku[event.Index],txtaittekiyo[event.Index],
                            line.Aite, txtjitekiyo[event.Index], line.Ji, true );
            }
          }
        }
      }

      //(3)摘要コード選択時の転記
      if( event.Source == txtjicodetekiyo ) {
        // When a description code is picked, its display name is appended straight to the
        // description text with no separator, e.g. "ABC" plus "XYZ" becomes "ABCXYZ". The
        // description keeps a link to the code record only when it was empty before, since any
        // other text is no longer the code's text alone.
        if( txtjicodetekiyo[event.Index].getRefRec() != null ) {
          if( (txtjitekiyo[event.Index].getText().equals("")) || (txtjitekiyo[event.Index].getText().length() == 0) )
            txtjitekiyo[event.Index].setRefRec( txtjicodetekiyo[event.Index].getRefRec() );
          else
            txtjitekiyo[event.Index].setRefRec( null );
          txtjitekiyo[event.Index].setText( txtjitekiyo[event.Index].getText() + txtjicodetekiyo[event.Index].getRefRec().HyojiMeisho, true );
          txtjicodetekiyo[event.Index].setRefRec( null );
        }
      }
      else if( event.Source == txtaitcodetekiyo ) {                  //相手方
        if( txtaitcodetekiyo[event.Index].getRefRec() != null ) {
          if( (txtaittekiyo[event.Index].getText().equals("")) || (txtaittekiyo[event.Index].getText().length() == 0) )
            txtaittekiyo[event.Index].setRefRec( txtaitcodetekiyo[event.Index].getRefRec() );
          else
            txtaittekiyo[event.Index].setRefRec( null );
          txtaittekiyo[event.Index].setText( txtaittekiyo[event.Index].getText() + txtaitcodetekiyo[event.Index].getRefRec().HyojiMeisho, true );
          txtaitcodetekiyo[event.Index].setRefRec( null );
        }
        //カレント行の相手方摘要へフォーカスを移す
        txtaittekiyo[CurrentIndex].requestFocus();
      }

      //２．各項目ごとのチェック
      if( event.Source == txtdendt ) {
        // The date field also gets the per-row income/expense consistency check after its own
        // check.
        checktxtdendt( event, line, changed );
        dispMeisaiCheck( event.Index, line );        //収支計整合性チェック
      }
      else if( event.Source == txtjihkamoku ) checktxtjihkamoku( event, line, changed );
      else if( event.Source == txtjibumon ) checktxtjibumon( event, line, changed );
      else if( event.Source == txtjitorihiki ) checktxtjitorihiki( event, line, changed );
      else if( event.Source == txtjitekiyo && !IsSuitochoKamoku() ) changed = checktxttekiyo( event, line, changed );
      else if( event.Source == txtjicodetekiyo ) changed = checktxttekiyo( event, line, changed );
      else if( event.Source == txtjizeikbn ) checktxtzeikbn( event, line, changed );
      else if( event.Source == txtjisegment1 ) checktxtSegment( txtjisegment1[event.Index], line, false, 0, event.Index );
      else if( event.Source == txtjisegment2 ) checktxtSegment( txtjisegment2[event.Index], line, false, 1, event.Index );
      else if( event.Source == txtaitesegment1 ) checktxtSegment( txtaitesegment1[event.Index], line, true, 0, event.Index );
      else if( event.Source == txtaitesegment2 ) {
        // Focus is rerouted toward the amount fields only when the segment check returns true.
        if( checktxtSegment( txtaitesegment2[event.Index], line, true, 1, event.Index ) )
          NextCompo = getNextCompoForKingaku( event.Source, event.Index );     //路線を変更
      }
      else if( event.Source == txtaitkamoku ) {
        // Any user change to a counterpart-side field sets isInsertBank on the line before that
        // field's check runs.
        if( event.ChangeFlg ) line.isInsertBank = true;
        checktxtaitkamoku( event, line, changed );
      }
      else if( event.Source == txtaithkamoku ) {
        if( event.ChangeFlg ) line.isInsertBank = true;
        checktxtaithkamoku( event, line, changed );
      }
      else if( event.Source == txtaitbumon ) {
        if( event.ChangeFlg ) line.isInsertBank = true;
        checktxtaitbumon( event, line, changed );
      }
      else if( event.Source == txtaittorihiki ) {
        if( event.ChangeFlg ) line.isInsertBank = true;
        checktxtaittorihiki( event, line, changed );
      }
      else if( event.Source == txtaittekiyo ) {
        if( event.ChangeFlg ) line.isInsertBank = true;
        changed = checktxtaittekiyo( event, line, changed );
        //［摘要１つのみ、かつ出納摘要の場合は相手方科目へ路線を変更］
        if( CAppInfo.getAppInfo().TekiyoOnly1 && IsSuitochoTekiyo() ) NextCompo = txtaitkamoku[event.Index];
        else NextCompo = getNextCompoForKingaku( event.Source, event.Index );//路線を変更
      }
      else if( event.Source == txtaitcodetekiyo ) {
        if( event.ChangeFlg ) line.isInsertBank = true;
        changed = checktxtaittekiyo( event, line, changed );
      }
      else if( event.Source == txtaitzeikbn ) {
        if( checktxtaitzeikbn( event, line, changed ) ) {
          NextCompo = getNextCompoForKingaku( event.Source, event.Index );//路線を変更
        }
      }
      //２－２．金額・消費税額類
      else if( event.Source == txtnyukn ) {
        // The check is skipped while kingakuChangeFlg is set, so changed comes only from the copy
        // step.
        if( !kingakuChangeFlg ) checktxtkingaku( event, line, false, changed );
      }
      else if( event.Source == txtnyuzeikn ) {
        if( !zeiChangeFlg ) checktxtzeikn( event, line, false, changed );
      }
      else if( event.Source == txtshukn ) {
        if( !kingakuChangeFlg ) checktxtkingaku( event, line, true, changed );
      }
      else if( event.Source == txtshuzeikn ) {
        if( !zeiChangeFlg ) checktxtzeikn( event, line, true, changed );
      }

      //３．自動路線
      if( (event.Index >= 0) && event.Command.equals("ENTER") ) {
        // After an amount, ENTER moves on to the next row's date. If the tax field is not editable
        // this happens on leaving the amount field; if it is editable, on leaving the tax field.
        // Either way the amount must not be blank.
        if( ((event.Source == txtnyukn) & !txtnyuzeikn[event.Index].getAcEditable())
          || ((event.Source == txtnyuzeikn) & txtnyuzeikn[event.Index].getAcEditable()) ) {
          if( !isBlank( txtnyukn[event.Index] ) ) {
            // On the last visible slot the list scrolls down one record first, and the same last
            // slot then shows the next record. E.g. with MaxMeisai=10 and slot 9,
            // dispContents(top+1) runs and focus goes to txtdendt[9].
            if( event.Index == (MaxMeisai - 1) ) {
              dispContents( TopIndex[Bodysu] + 1 ); //スクロールを予測して
              NextCompo = txtdendt[(MaxMeisai - 1)];//路線を変更
            }
            else {
              // The target slot is taken from CurrentIndex, not from event.Index.
              NextCompo = txtdendt[CurrentIndex + 1];  //路線を変更
            }
          }
        }
        else if( ((event.Source == txtshukn) & !txtshuzeikn[event.Index].getAcEditable())
               || ((event.Source == txtshuzeikn) & txtshuzeikn[event.Index].getAcEditable()) ) {
          if( !isBlank( txtshukn[event.Index] ) ) {
            if( event.Index == (MaxMeisai - 1) ) {
              dispContents( TopIndex[Bodysu] + 1 ); //スクロールを予測して
              NextCompo = txtdendt[(MaxMeisai - 1)];//路線を変更
            }
            else {
              NextCompo = txtdendt[CurrentIndex + 1];  //路線を変更
            }
          }
        }
      }
      //４．レコード単位での保存処理 ＆ 残高更新
      if( changed || (event.ChangeFlg && (event.Source != txtzankn)) ) {
        //明細部に変更があったというフラグを外部へ知らせる
        setModified( true );
        MyArray.update( rowIndex );
        dispZankn( TopIndex[Bodysu] );
      }

    }
    else if(   (event.Source == txtSquDendt) || (event.Source == txtSquDenno)
      || (event.Source == txtSquJiHkamoku) || (event.Source == txtSquJiBumon)
      || (event.Source == txtSquJiTekiyo) || (event.Source == txtSquJiTorihiki) || (event.Source == txtSquJiZeikbn)
      || (event.Source == txtSquAitKamoku) || (event.Source == txtSquAitHkamoku)
      || (event.Source == txtSquAitBumon) || (event.Source == txtSquAitTekiyo) || (event.Source == txtSquAitTorihiki) || (event.Source == txtSquAitZeikbn)
      || (event.Source == txtSquNyukn) || (event.Source == txtSquNyuzeikn)
      || (event.Source == txtSquShukn) || (event.Source == txtSquShuzeikn)
    ) {
      if( SqueezeChoboLine == null ) return;
      //１．圧縮チェック
      if( squeezeField( event.Source ) ) {  //チェック＋登録
        if( !event.ChangeFlg ) return;    //値に変更がなければリターンする
        squeeze( true );
      }
    }
    else {
      // Text-based header fields return early when havechangedHeaderItems reports no change, so
      // re-confirming an unchanged header value does nothing more.
      if( event.Source instanceof CAcText ) {
        //ヘッダー項目に変更がなければ抜ける
        if( !havechangedHeaderItems( event.ChangeFlg ) ) return;
      }

      //５．補助情報の登録（画面ヘッダー部）
      if( event.Source == txtSttdendt || event.Source == txtEnddendt ) {
        // The date check runs on every confirm, header items are reset only when the date changed,
        // and the entry button's enabled state is always refreshed.
        boolean bAllDate = checkHeaderDate( event.Source );
        if( event.ChangeFlg ) {
          resetHeaderItems( bAllDate );
        }
        setNyuryokuBtnEnabled();
        return;
      }
      else if( event.Source == txtHeaderKamoku ) { checkHeaderKamoku( event ); return; }
      else if( event.Source == txtHeaderHKamoku ) { checkHeaderHKamoku( event ); return; }
      else if( event.Source == txtHeaderBumon ) { checkHeaderBumon( event ); return; }
      else if( event.Source == txtHeaderTorihiki ) { checkHeaderTorhiki( event ); return; }
    }
  }

  //ホコピー（補助⇔摘要）
  protected boolean copytxtHKamokuToTekiyo(
      CAcRefText txtHKamoku,
      CAcTekiyoText txtTekiyo,
      CShiwake hshiwake,
      CAcTekiyoText txtAitTekiyo,
      CShiwake ashiwake,
      boolean onlycopytekiyo )
  {
    // Returns false with no change only when both the subsidiary field and the description field
    // are read-only; if either is editable the copy goes ahead.
    if( !txtHKamoku.getAcEditable() && !txtTekiyo.getAcEditable() ) return false;
    // The old subsidiary name comes from the line, which onConfirmShori has not yet updated, while
    // refString is the newly chosen one from the field, or empty when nothing is chosen.
    String hojoKamokuMeisho="";
    if( hshiwake.Hojokamoku != null && hshiwake.Hojokamoku.HyojiMeisho != null )
      hojoKamokuMeisho = hshiwake.Hojokamoku.HyojiMeisho;
    String refString = (txtHKamoku.getRefRec() == null)? "" : txtHKamoku.getRefRec().getDispString();
    // A separator space is added only after non-empty text that does not already end in a space.
    String speca = (txtTekiyo.getText().length() > 0 && !txtTekiyo.getText().endsWith( " " )) ? " " : "";
    // The description stops pointing at a description record because its text is now composed by
    // hand.
    hshiwake.Tekiyo = null;
    hshiwake.TekiyoID = "";
    if( hshiwake.TekiyoText == null ) hshiwake.TekiyoText = txtTekiyo.getText();
    if( hshiwake.TekiyoText.length() > 0 ) hshiwake.TekiyoText += speca;
    if( hojoKamokuMeisho.length() > 0 ) {
      //以前の補助科目名称を摘要から取り除く
      hshiwake.TekiyoText = hshiwake.TekiyoText.replace( " " + hojoKamokuMeisho, "" );
      hshiwake.TekiyoText = hshiwake.TekiyoText.replace( hojoKamokuMeisho + " ", "" );
    }
    hshiwake.TekiyoText += refString;
    // The limit is counted in bytes of the default charset, as set by KigyoZaimuType. On overflow
    // the text falls back to what the field already shows, while Tekiyo and TekiyoID stay cleared.
    if( hshiwake.TekiyoText.getBytes().length > CAcConstant.getKetaSeisikiMeishoTekiyo( CLoginInfo.getLoginInfo().KigyoZaimuType ) )
      hshiwake.TekiyoText = txtTekiyo.getText();
    txtTekiyo.setText( hshiwake.TekiyoText );
    //相手側の仕訳が空白の場合、自側のみ
    if( ashiwake.IsBlankShiwake() ) return true;

    String speca2 = (txtAitTekiyo.getText().length() > 0 && !txtAitTekiyo.getText().endsWith( " " )) ? " " : "";
    ashiwake.Tekiyo = null;
    ashiwake.TekiyoID = "";

    // The counterpart takes exactly the own-side text, and txtAitTekiyo is not redrawn on this
    // path.
    if( onlycopytekiyo ) {
      ashiwake.TekiyoText = hshiwake.TekiyoText;
    }
    else {
      // The counterpart text gets the same strip-and-append treatment, or just the new name when
      // it had no text. If the result overflows the byte limit it takes the own-side text instead.
      if( ashiwake.TekiyoText != null ) {
        ashiwake.TekiyoText += speca2;
        if( hojoKamokuMeisho.length() > 0 ) {
          ashiwake.TekiyoText = ashiwake.TekiyoText.replace( " " + hojoKamokuMeisho, "" );
          ashiwake.TekiyoText = ashiwake.TekiyoText.replace( hojoKamokuMeisho + " ", "" );
        }
        ashiwake.TekiyoText += refString;
      }
      else ashiwake.TekiyoText = refString;
      if( ashiwake.TekiyoText.getBytes().length > CAcConstant.getKetaSeisikiMeishoTekiyo( CLoginInfo.getLoginInfo().KigyoZaimuType ) ) {
        ashiwake.TekiyoText = hshiwake.TekiyoText;
      }
      txtAitTekiyo.setText( ashiwake.TekiyoText );
    }

    // Returning true makes onConfirmShori save the row and redraw balances.
    return true;
  }
}
