package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CKamokuRec;
import AcData.MstRec.COCRImageMst;
import CmData.CLoginInfo;
import CmData.CMyInfo;
import CmData.CSjis;
import java.awt.Component;
import java.awt.Font;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class CPassBankMeisaiDataCnvFrm extends CSyreLiaFrm {

     private CDenpyoArray  MyArray;  //通帳明細の伝票配列
     /**
      * Only 1 and 2 are handled. Other values fall back to 1 on toggle.
      */
     private int           mDspMode = 1;  //1:部門なし表示 2:部門あり表示
     private boolean       DirectionNormal = true;  //フォーカス移動が横方向（通常）か

     //画面コンポーネントの宣言
     CAcButton             btnDirection = new CAcButton(); 
     
     JLabel                lblDendt = new JLabel();
     JLabel                lblKariKamoku = new JLabel();
     JLabel                lblKariBumon = new JLabel();
     JLabel                lblKashiKamoku = new JLabel();
     JLabel                lblKashiBumon = new JLabel();
     JLabel                lblHojoKamoku = new JLabel();
     JLabel                lblTekiyo = new JLabel();
     JLabel                lblLeftKingaku = new JLabel();
     JLabel                lblRightKingaku = new JLabel();
     JLabel                lblZandakaYomitori = new JLabel();

     /**
      * Row arrays are indexed by screen row, 0 to MaxMeisai - 1, not by data index.
      */
     CAcCheckBox[]         chkkakunin = new CAcCheckBox[MaxMeisai];
     CAcButton[]           btnfusen = new CAcButton[MaxMeisai];
     CAcText[]             txtdendt = new CAcText[MaxMeisai];
     CAcRefText[]          txtkarikamoku = new CAcRefText[MaxMeisai];
     CAcRefText[]          txtkaribumon = new CAcRefText[MaxMeisai];
     CAcRefText[]          txtkashikamoku = new CAcRefText[MaxMeisai];
     CAcRefText[]          txtkashibumon = new CAcRefText[MaxMeisai];
     CAcTekiyoText[]       txttekiyo = new CAcTekiyoText[MaxMeisai];
     CAcKingakuText[]      txtleftkingaku = new CAcKingakuText[MaxMeisai];
     CAcKingakuText[]      txtrightkingaku = new CAcKingakuText[MaxMeisai];
     CAcKingakuText[]      txtzandakayomitori = new CAcKingakuText[MaxMeisai];
     CAcRefText[]          txthojokamoku = new CAcRefText[MaxMeisai];

     private boolean        IsLeftNyukin;  //入金を左欄に表示するか？


     //前の伝票の摘要を、空いている摘要欄と次の伝票に複製する
     // @param  copyTo   複製先の摘要欄
     // @param  copyRec  複製元の伝票
     // @param  nextRec  複製先の伝票
     // @return true:複製実行、false:複製してない→何か入力されている時も同じ
     //
     private boolean copyPretxtTekiyo(CAcRefText copyTo , COCRImageMst.CPassBankDenpyoRec copyRec , COCRImageMst.CPassBankDenpyoRec nextRec) {
          // Copies only into an editable field that is empty after AcTrim. Anything typed there is
          // never overwritten.
          if(!copyTo.getAcEditable()) {
               return false;
          }
          String s = copyTo.getText();
          
          if(s != null) {
               if(CSjis.AcTrim(s).length() > 0) {
                    //何か入力されている → コピーしない
                    return false;
               }
          }
          //複製可能性あり
          CDenpyoLine copyMeisai = (CDenpyoLine)copyRec.Meisai.get(0);
          // Only the first Meisai line of each record is read or written, so both records need at
          // least one line.
          CDenpyoLine nextMeisai = (CDenpyoLine)nextRec.Meisai.get(0);
          if(copyMeisai.Karikata.TekiyoText != null && copyMeisai.Karikata.TekiyoText.length() > 0) {
               //複製対象の摘要欄が入力されている
               nextMeisai.Karikata.TekiyoText = copyMeisai.Karikata.TekiyoText;
               nextMeisai.Karikata.Tekiyo     = copyMeisai.Karikata.Tekiyo;
               // The karikata tekiyo is copied to both sides of the next record, so its kashikata
               // tekiyo ends up equal to its karikata one.
               nextMeisai.Kashikata.TekiyoText = copyMeisai.Karikata.TekiyoText;
               nextMeisai.Kashikata.Tekiyo     = copyMeisai.Karikata.Tekiyo;

               copyTo.setText(nextMeisai.Karikata.TekiyoText);
               // The reference record is set only when the copied tekiyo has one. A text-only
               // tekiyo keeps the field's previous refRec.
               if(nextMeisai.Karikata.Tekiyo != null) {
                    copyTo.setRefRec(nextMeisai.Karikata.Tekiyo);
               }
               return true;
          }
          else {
               return false;
          }
     }

     /**
      * Swaps the deposit and withdrawal columns, relabels them and redraws from the current top
      * row so the values move with their labels.
      */
     private void changeKingaku() {
          IsLeftNyukin = !IsLeftNyukin;
          resetKingakuLabel();
          dispContents(TopIndex[Bodysu]);
     }
     
     private void resetKingakuLabel() {
          lblLeftKingaku.setText ( IsLeftNyukin ? "入金" : "出金" );
          lblRightKingaku.setText( IsLeftNyukin ? "出金" : "入金" );
     }

     /**
      * Maps deposit or withdrawal to the left or right column by IsLeftNyukin. Callers should use
      * these rather than the left and right arrays directly.
      */
     private CAcKingakuText getNyukinText( int dspRow ) {
          return IsLeftNyukin ? txtleftkingaku[dspRow] : txtrightkingaku[dspRow];
     }
     
     private CAcKingakuText getShukkinText( int dspRow ) {
          return IsLeftNyukin ? txtrightkingaku[dspRow] : txtleftkingaku[dspRow];
     }
     
     private CAcKingakuText[] getNyukinText() {
          return IsLeftNyukin ? txtleftkingaku : txtrightkingaku;
     }
     
     private CAcKingakuText[] getShukkinText() {
          return IsLeftNyukin ? txtrightkingaku : txtleftkingaku;
     }
     
     /**
      * Both amounts 0 leaves both fields open. Otherwise the left field stays editable when it
      * holds a value, even if the right does too, and the right is then locked.
      */
     private void setKingakuTextEditable(int dspRow) {
          long leftKin = txtleftkingaku[dspRow].getLong();
          long rightKin = txtrightkingaku[dspRow].getLong();
          
          if(leftKin == 0 && rightKin == 0) {
               txtleftkingaku[dspRow].setAcEditable(true);
               txtrightkingaku[dspRow].setAcEditable(true);
               
               return;
          }

          if(leftKin != 0) {
               txtleftkingaku[dspRow].setAcEditable(true);
               txtrightkingaku[dspRow].setAcEditable(false);
          }
          else {
               txtleftkingaku[dspRow].setAcEditable(false);
               txtrightkingaku[dspRow].setAcEditable(true);
          }
     }

     private void dispDirectionText() {
          if(DirectionNormal) {
               btnDirection.setText("移動→");
          }
          else {
               btnDirection.setText("移動↓");
          }
     }

     /**
      * Toggles mode 1 and 2. Any other value falls back to 1. Focus goes to the date field before
      * the body is redrawn.
      */
     private void btnKirikae_entered() {
          switch(mDspMode) {
          case 1:
               mDspMode = 2;
               break;
          case 2:
               mDspMode = 1;
               break;
          default:
               mDspMode = 1;
               break;
          }

          //日付欄にフォーカスを移す
          txtdendt[CurrentIndex].requestFocus();
          
          //bodyを再表示
          dispContents(TopIndex[Bodysu]);
     }
     
     //表示モードに合わせて行の項目の表示・サイズ・位置を設定する
     private void setVisibleByMode(int dspRow) {
          int dendtWidth = 0;
          int kamokuWidth = 0;
          int bumonWidth = 0;
          int tekiyoWidth = 0;
          int kingakuWidth = 0;
          int yomitoriWidth = 0;
          int hojoWidth = 0;
          
          // Columns are laid out left to right from x = 73. Mode 1: kari kamoku 173, kashi kamoku
          // 290, tekiyo 407, left amount 517, right 632, zandaka 747, hojo 862. Mode 2: 159, bumon
          // 249, kashi kamoku 339, bumon 429, tekiyo 519, left 609, right 699, zandaka 789, hojo
          // 889.
          int dendtX = 73;  //固定だけど一応ここで定義しておく
          int karikamokuX = 0;
          int karibumonX = 0;
          int kashikamokuX = 0;
          int kashibumonX = 0;
          int tekiyoX = 0;
          int leftKingakuX = 0;
          int rightKingakuX = 0;
          int yomitoriX = 0;
          int hojoX = 0;
     
          boolean dspBumon;
     
          switch(mDspMode) {
          case 1:
               dspBumon = false;
               dendtWidth = 100;
               kamokuWidth = 117;
               // In mode 1 the bumon fields get width 0 and x = 0 and are hidden below.
               bumonWidth  = 0;
               tekiyoWidth = 110;
               kingakuWidth = 115;
               yomitoriWidth = 115;
               hojoWidth = 117;
          
               karikamokuX = dendtX + dendtWidth;
               kashikamokuX = karikamokuX + kamokuWidth;
               tekiyoX = kashikamokuX + kamokuWidth;
               
               break;
          
          case 2:
               dspBumon = true;
               dendtWidth = 86;
               kamokuWidth = 90;
               bumonWidth  = 90;
               tekiyoWidth = 90;
               kingakuWidth = 90;
               yomitoriWidth = 100;
               hojoWidth = 90;
          
               karikamokuX = dendtX + dendtWidth;
               karibumonX = karikamokuX + kamokuWidth;
               kashikamokuX = karibumonX + bumonWidth;
               kashibumonX = kashikamokuX + kamokuWidth;
               tekiyoX = kashibumonX + bumonWidth;
               
               break;
          
          // Any other mode leaves every width 0 and all x values after dendt at 0.
          default:
               dspBumon = false;
               break;
          }
          
          lblKariBumon.setVisible(dspBumon);
          lblKashiBumon.setVisible(dspBumon);
          txtkaribumon[dspRow].setVisible(dspBumon);
          txtkashibumon[dspRow].setVisible(dspBumon);
     
          //ラベルのサイズは行数に関わらないため[dspRow]は不用
          int hi = 20;
          lblDendt.setSize(dendtWidth,hi);
          lblKariKamoku.setSize(kamokuWidth,hi);
          lblKariBumon.setSize(bumonWidth,hi);
          lblKashiKamoku.setSize(kamokuWidth,hi);
          lblKashiBumon.setSize(bumonWidth,hi);
          lblTekiyo.setSize(tekiyoWidth,hi);
          lblLeftKingaku.setSize(kingakuWidth,hi);
          lblRightKingaku.setSize(kingakuWidth,hi);
          lblZandakaYomitori.setSize(yomitoriWidth,hi);
          lblHojoKamoku.setSize(hojoWidth,hi);
     
          // Text fields are 21 high on a 22-pixel row pitch (hh), so rows keep a 1-pixel gap. Row
          // 3 sits at y = 66.
          hi = 21;
          txtdendt[dspRow].setSize(dendtWidth,hi);
          txtkarikamoku[dspRow].setSize(kamokuWidth,hi);
          txtkaribumon[dspRow].setSize(bumonWidth,hi);
          txtkashikamoku[dspRow].setSize(kamokuWidth,hi);
          txtkashibumon[dspRow].setSize(bumonWidth,hi);
          txttekiyo[dspRow].setSize(tekiyoWidth,hi);
          txtleftkingaku[dspRow].setSize(kingakuWidth,hi);
          txtrightkingaku[dspRow].setSize(kingakuWidth,hi);
          txtzandakayomitori[dspRow].setSize(yomitoriWidth,hi);
          txthojokamoku[dspRow].setSize(hojoWidth,hi);
     
          leftKingakuX = tekiyoX + tekiyoWidth;
          rightKingakuX = leftKingakuX + kingakuWidth;
          yomitoriX = rightKingakuX + kingakuWidth;
          hojoX = yomitoriX + yomitoriWidth;
          
          lblDendt.setLocation(dendtX, 0);
          lblKariKamoku.setLocation(karikamokuX, 0);
          lblKariBumon.setLocation(karibumonX, 0);
          lblKashiKamoku.setLocation(kashikamokuX, 0);
          lblKashiBumon.setLocation(kashibumonX, 0);
          lblTekiyo.setLocation(tekiyoX, 0);
          lblLeftKingaku.setLocation(leftKingakuX, 0);
          lblRightKingaku.setLocation(rightKingakuX, 0);
          lblZandakaYomitori.setLocation(yomitoriX, 0);
          lblHojoKamoku.setLocation(hojoX, 0);
     
          int hh = 22;
          txtdendt[dspRow].setLocation(dendtX, hh * dspRow);
          txtkarikamoku[dspRow].setLocation(karikamokuX, hh * dspRow);
          txtkaribumon[dspRow].setLocation(karibumonX, hh * dspRow);
          txtkashikamoku[dspRow].setLocation(kashikamokuX, hh * dspRow);
          txtkashibumon[dspRow].setLocation(kashibumonX, hh * dspRow);
          txttekiyo[dspRow].setLocation(tekiyoX, hh * dspRow);
          txtleftkingaku[dspRow].setLocation(leftKingakuX, hh * dspRow);
          txtrightkingaku[dspRow].setLocation(rightKingakuX, hh * dspRow);
          txtzandakayomitori[dspRow].setLocation(yomitoriX, hh * dspRow);
          txthojokamoku[dspRow].setLocation(hojoX, hh * dspRow);

          resetComponentInfo( lblDendt, CAcConstant.FONT_BODYLITERAL );
          resetComponentInfo( lblKariKamoku, CAcConstant.FONT_BODYLITERAL );
          resetComponentInfo( lblKariBumon, CAcConstant.FONT_BODYLITERAL );
          resetComponentInfo( lblKashiKamoku, CAcConstant.FONT_BODYLITERAL );
          resetComponentInfo( lblKashiBumon, CAcConstant.FONT_BODYLITERAL );
          resetComponentInfo( lblTekiyo, CAcConstant.FONT_BODYLITERAL );
          resetComponentInfo( lblLeftKingaku, CAcConstant.FONT_BODYLITERAL );
          resetComponentInfo( lblRightKingaku, CAcConstant.FONT_BODYLITERAL );
          resetComponentInfo( lblZandakaYomitori, CAcConstant.FONT_BODYLITERAL );
          resetComponentInfo( lblHojoKamoku, CAcConstant.FONT_BODYLITERAL );
          
          resetComponentInfo( txtdendt[dspRow], CAcConstant.FONT_CHAR );
          resetComponentInfo( txtkarikamoku[dspRow], CAcConstant.FONT_CHAR );
          resetComponentInfo( txtkaribumon[dspRow], CAcConstant.FONT_CHAR );
          resetComponentInfo( txtkashikamoku[dspRow], CAcConstant.FONT_CHAR );
          resetComponentInfo( txtkashibumon[dspRow], CAcConstant.FONT_CHAR );
          resetComponentInfo( txttekiyo[dspRow], CAcConstant.FONT_CHAR );
          resetComponentInfo( txtleftkingaku[dspRow], CAcConstant.FONT_NUM );
          resetComponentInfo( txtrightkingaku[dspRow], CAcConstant.FONT_NUM );
          resetComponentInfo( txtzandakayomitori[dspRow], CAcConstant.FONT_NUM );
          resetComponentInfo( txthojokamoku[dspRow], CAcConstant.FONT_CHAR );
     }

     /**
      * When resizer is null neither the font nor the resizer registration is applied.
      */
     private void resetComponentInfo(Component component, Font font) {
          if(resizer != null) {
               component.setFont( font );
               CResizer.ComponentInfo map = resizer.new ComponentInfo( component );
               resizer.addComponentInfo( map );
          }
     }

     /**
      * Saved per ConnCorpID as "1" for horizontal and "0" for vertical. A failed write is only
      * printed, and the setting in memory still applies.
      */
     private void saveDirectionFlg() {
          CLoginInfo linfo = CLoginInfo.getLoginInfo();
          CMyInfo cinfo = CMyInfo.getInfo( linfo.ConnCorpID );

          try {
               cinfo.write( getMyInfoKey_Direction(), null, DirectionNormal ? "1" : "0" );
          }
          catch (Exception e) {
               e.printStackTrace();
          }
     }

     /**
      * No saved value means horizontal. Any stored value other than "1" means vertical.
      */
     private boolean readSavedDirectionFlg() {
          CLoginInfo linfo = CLoginInfo.getLoginInfo();
          CMyInfo cinfo = CMyInfo.getInfo( linfo.ConnCorpID );
          String str = cinfo.read( getMyInfoKey_Direction(), null );
          if(str != null) {
               return str.equals("1");
          } else {
               return true;
          }
     }

     private static String getMyInfoKey_Direction() {
          return "PassBankDataCnvDirection";
     }

     //フォーカス移動が縦方向かを返す（付箋ボタンは除く）
     private boolean moveVertically(Object obj) {
          // Identity comparison against the array itself, so callers must pass the btnfusen array,
          // not one of its buttons. Focus on the fusen buttons never moves vertically.
          if(obj == btnfusen) return false;
          return !DirectionNormal;
     }
  
     //次にフォーカス可能な位置を決定する
     public CPositionInfo getNextFocusablePosition(int dataIndex, char item) {
          CPositionInfo current = new CPositionInfo(dataIndex, item);
          CPositionInfo next = new CPositionInfo(dataIndex, item);
          setNextPosition(next);
          if(current.equals(next) || isFocusable(next)) {
               return next;
          }
          
          for(;;) {
               if(current.equals(next)) {
                    return next;
               }
               
               setNextPosition(next);
               
               if(isFocusable(next)) {
                    return next;
               }
          }
     }
     
     /**
      * Rows advance with the item kept, so on a non-last row only the row index moves (amount
      * fields may also change side). On the row numbered getMaxIndex() - 1 it wraps to row 0 with
      * the next item, so the walk goes down one column at a time and then on to the next column.
      */
     private void setNextPosition(CPositionInfo pos) {
          if(MyArray.getMaxIndex() - 1 == pos.Dataindex) {
               //最終行の場合
               if(setSameLinePositionForLeftRight(pos)) {
                    //現在行の左右金額が両方空欄の場合は反対側の金額欄へ移るだけ
                    return;
               }
               
               pos.Dataindex = 0;

               // setNextItem has no successor for '摘', so the tekiyo column wraps here to row 0's
               // deposit or withdrawal field. If row 0 is blank the item stays '摘'.
               if(pos.Item == '摘') {
                    //摘要欄の次は先頭行の金額欄
                    setNextLinePositionForLeftRight(pos, 0);
               }
               else {
                    pos.setNextItem();
               }
               
               
          }
          else {
               if(pos.isLeft() || pos.isRight()) {
                    if(setSameLinePositionForLeftRight(pos)) {
                         return;
                    }
                    else {
                         setNextLinePositionForLeftRight(pos, pos.Dataindex + 1);
                    }
               }
               
               pos.Dataindex++;
          }
     }
     
     private boolean setSameLinePositionForLeftRight(CPositionInfo pos) {
          if(!pos.isLeft() && !pos.isRight()) {
               return false;
          }
          
          // Both amounts are read from the screen row CurrentIndex, not from pos.Dataindex. When
          // both are 0 the move goes to the other amount field on the same row instead of down.
          long l = txtleftkingaku[CurrentIndex].getLong();
          long r = txtrightkingaku[CurrentIndex].getLong();
          if(l == 0 && r == 0) {
               if(pos.isLeft()) {
                    pos.Item = '右';
                    return true;
               }
               else if(pos.isRight()) {
                    pos.Item = '左';
                    return true;
               }
          }
          
          return false;
     }
     
     /**
      * Picks the amount side the next record uses: a deposit goes left when IsLeftNyukin is true,
      * right otherwise, and a withdrawal goes to the other side. A blank record leaves Item
      * unchanged and returns false.
      */
     private boolean setNextLinePositionForLeftRight(CPositionInfo pos, int nextDataIndex ) {
          COCRImageMst.CPassBankDenpyoRec nextRec = (COCRImageMst.CPassBankDenpyoRec)MyArray.getDenpyoRec(nextDataIndex);
          if(!nextRec.isBlank()) {
               if(IsLeftNyukin) {
                    if(nextRec.IsNyukin()) {
                         pos.Item = '左';
                    }
                    else {
                         pos.Item = '右';
                    }
               }
               else {
                    if(nextRec.IsNyukin()) {
                         pos.Item = '右';
                    }
                    else {
                         pos.Item = '左';
                    }
               }
               
               return true;
          }
          
          return false;
     }
     
     private boolean isFocusable(CPositionInfo pos) {
          COCRImageMst.CPassBankDenpyoRec rec = (COCRImageMst.CPassBankDenpyoRec)MyArray.getDenpyoRec(pos.Dataindex);
          // Blank rows and rows with IsSelect set never take focus, whatever the item.
          if(rec.isBlank()) {
               return false;
          }
     
          if(rec.IsSelect) {
               return false;
          }
          
          CKamokuRec kmkrec = null;
          CKamokuRec hkmkrec = null;
          
          switch(pos.Item) {
          case '確':
          case '摘':
               return true;  //常に入力可能
          case '日':
               return true;
          // Only the side opposite the main side is editable. '借' is focusable only when the main
          // side is not karikata, and '貸' only when it is.
          case '借':
               if(rec.MainIsKarikata()) {
                    return false;
               }
               else {
                    return true;
               }
          case '貸':
               if(rec.MainIsKarikata()) {
                    return true;
               }
               else {
                    return false;
               }
          // Bumon fields exist only in mode 2, and only when that side's kamoku has bumon on the
          // record's DenDate. Only the first Meisai line is checked.
          case '部':
               if(mDspMode == 1)  return false;
               kmkrec = ((CDenpyoLine)rec.Meisai.get(0)).Karikata.Kamoku;
               if(kmkrec != null && kmkrec.hasBumon(rec.DenDate)) {
                    //借方科目に部門がある
                    return true;
               }
               else {
                    return false;
               }
          case '門':
               if(mDspMode == 1) return false;
               kmkrec = ((CDenpyoLine)rec.Meisai.get(0)).Kashikata.Kamoku;
               if(kmkrec != null && kmkrec.hasBumon(rec.DenDate)) {
                    //貸方科目に部門がある
                    return true;
               }
               else {
                    return false;
               }
          case '補':
               hkmkrec = rec.getAiteKamoku();
               if(hkmkrec == null) return false;
               if(hkmkrec.hasHojokamoku()) {
                    return true;
               }
               else {
                    return false;
               }
          // A zero amount leaves both amount fields open. Otherwise only the field on the record's
          // deposit or withdrawal side is focusable, which depends on IsLeftNyukin.
          case '左':
               if(rec.getKingaku() == 0) return true;
               
               if(IsLeftNyukin) {
                    if(rec.IsNyukin()) {
                         return true;
                    }
                    else {
                         return false;
                    }
               }
               else {
                    if(rec.IsNyukin()) {
                         return false;
                    }
                    else {
                         return true;
                    }
               }

          case '右':
               if(rec.getKingaku() == 0) return true;
               
               if(IsLeftNyukin) {
                    if(rec.IsNyukin()) {
                         return false;
                    }
                    else {
                         return true;
                    }
               }
               else {
                    if(rec.IsNyukin()) {
                         return true;
                    }
                    else {
                         return false;
                    }
               }
          }
          
          // '残' and any unlisted item are always focusable.
          return true;
     }
     
     /**
      * Same rule as moveVertically: obj must be one of the component arrays itself. Anything else,
      * including btnfusen, maps to '日'.
      */
     private char getItemChar( Object obj ) {
          if(obj == chkkakunin) return '確';
          if(obj == txtdendt) return '日';
          if(obj == txtkarikamoku) return '借';
          if(obj == txtkaribumon) return '部';
          if(obj == txtkashikamoku) return '貸';
          if(obj == txtkashibumon) return '門';
          if(obj == txttekiyo) return '摘';
          if(obj == txtleftkingaku) return '左';
          if(obj == txtrightkingaku) return '右';
          if(obj == txtzandakayomitori) return '残';
          if(obj == txthojokamoku) return '補';
          
          return '日';
     }

     private JComponent[] getComponent(CPositionInfo pos) {
          switch(pos.Item) {
          case '確': return chkkakunin;
          case '日': return txtdendt;  //フォーカスを持つのはテキスト
          case '借': return txtkarikamoku;
          case '部': return txtkaribumon;
          case '貸': return txtkashikamoku;
          case '門': return txtkashibumon;
          case '摘': return txttekiyo;
          case '左': return txtleftkingaku;
          case '右': return txtrightkingaku;
          case '残': return txtzandakayomitori;
          case '補': return txthojokamoku;
          }
          
          return txtdendt;
     }
     
     /**
      * Carries the border flag forward to the next row only when both rows come from the same
      * StoreNo, ImageNo and AnalyzeNo. It never clears a flag.
      */
     private void moveBorderLine(int dataIndex) {
          COCRImageMst.CAnalyzeRec orec = (COCRImageMst.CAnalyzeRec)((COCRImageMst.CPassBankDenpyoRec)MyArray.getDenpyoRec(dataIndex)).MstLinkOnject;
          if(orec == null) return;
          
          if(!orec.isBorder()) return;
          
          int nextDataIndex = dataIndex + 1;
          // Stops past getMaxIndex(), so the last row has no next row to mark.
          if(nextDataIndex > MyArray.getMaxIndex()) return;
          
          COCRImageMst.CAnalyzeRec nextRec = (COCRImageMst.CAnalyzeRec)((COCRImageMst.CPassBankDenpyoRec)MyArray.getDenpyoRec(nextDataIndex)).MstLinkOnject;
          
          if(!isSameAnalyze(orec, nextRec)) return;
          
          nextRec.setBorder(true);
     }
     
     /**
      * Either side null counts as different.
      */
     private boolean isSameAnalyze(COCRImageMst.CAnalyzeRec o1, COCRImageMst.CAnalyzeRec o2) {
          if(o1 == null) return false;
          if(o2 == null) return false;
          
          if(!o1.StoreNo.equals(o2.StoreNo)) return false;
          if(!o1.ImageNo.equals(o2.ImageNo)) return false;
          if(!o1.AnalyzeNo.equals(o2.AnalyzeNo)) return false;
          
          return true;
     }
     
     public class CPositionInfo {
          public int Dataindex;
          public char Item;
          
          public CPositionInfo(int index, char itm) {
               Dataindex = index;
               Item = itm;
          }
          
          public boolean isLeft() {
               return Item == '左';
          }
          
          public boolean isRight() {
               return Item == '右';
          }
          
          /**
           * Cycle 確→日→借→部→貸→門→摘, and 左/右→残→補→日. '摘' is left as it is; setNextPosition handles it.
           */
          public void setNextItem() {
               if(Item == '確') {
                    Item = '日';
               }
               else if(Item == '日') {
                    Item = '借';
               }
               else if(Item == '借') {
                    Item = '部';
               }
               else if(Item == '部') {
                    Item = '貸';
               }
               else if(Item == '貸') {
                    Item = '門';
               }
               else if(Item == '門') {
                    Item = '摘';
               }
               else if(Item == '左') {
                    Item = '残';
               }
               else if(Item == '右') {
                    Item = '残';
               }
               else if(Item == '残') {
                    Item = '補';
               }
               else if(Item == '補') {
                    Item = '日';
               }
          }
          
          /**
           * Two positions are equal when row and item match. obj must be a CPositionInfo.
           */
          @Override
          public boolean equals(Object obj) {
               return Dataindex == ((CPositionInfo)obj).Dataindex && Item == ((CPositionInfo)obj).Item;
          }
     }
     
     //エラー表示用の情報を保持する構造体
     private class CErrInfo {
          public int msgNo;
          public String addMsg;
          public JComponent[] errCompo;
          public int dataIndex;
     
          public CErrInfo() {
          }
          
          public CErrInfo(int mNo, String addm, JComponent[] eCompo, int index) {
               msgNo = mNo;
               addMsg = addm;
               errCompo = eCompo;
               dataIndex = index;
          }
          
          /**
           * Focus moves to the failing row's field, found by getScrIndexReDisp, before the message
           * box opens.
           */
          public void showMsgBox(Component pnl) {
               errCompo[getScrIndexReDisp(dataIndex)].requestFocus();
               
               CMsgBox.show( pnl, msgNo, addMsg, "CPassBankMeisaiDataCnvFrm" );
          }
     }
}
