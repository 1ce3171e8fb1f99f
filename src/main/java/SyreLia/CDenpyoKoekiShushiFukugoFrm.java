/*
 * Funds income/expense journal voucher entry screen, built as a subclass of CDenpyoFrm that
 * overrides its layout, component, display and event hooks. initCustomProperty positions the
 * header, detail and total components, and the two initCustomAdd overloads put the 収支 columns into
 * the row arrays and panels. The drill-down constructor turns voucher codes and selection elements
 * into a search condition, builds the frame and loads the matching vouchers. For each detail line,
 * the internal transaction class and the funds flag are written to both the debit and credit side.
 * The 収支科目 fields are filled from reference tables looked up by voucher date and account ID.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRefText;
import AlnoVel.CMsgBox;

import AcData.CAppInfo;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CShushiItemArray;
import AcData.CShushiItemRec;
import AcData.IDenpyoArray;
import AcData.SelElement.CSelBumon;
import AcData.SelElement.CSelDenpyocd;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCmConstant;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.COperationInfo;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.CSelElement;

import CmEntry.CMojiSizeControl;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

/** 資金収支複合仕訳伝票入力画面
 */
public class CDenpyoKoekiShushiFukugoFrm extends CDenpyoFrm {
  private static final long serialVersionUID = 1L;

  /**
   * The body is empty, so this constructor only relies on the superclass no-argument constructor.
   */
  public CDenpyoKoekiShushiFukugoFrm() throws CAcInstanceException {
  }

  /**
   * Drill-down entry. It sets isDrillDownShushiShisan, so the display and search buttons later ask
   * for confirmation first. The steps run in a fixed order: build the search condition, create
   * MyArray, register listeners, run jbInit, set up pnlFG, and finally run the search.
   */
  public CDenpyoKoekiShushiFukugoFrm(Set<Long> denpyocd, ArrayList<CSelElement> sellist) throws CAcException{
    super(denpyocd, sellist);
    InitFlg = false;
    isDrillDownShushiShisan = true;
    try {
      // Every code in denpyocd goes into one CSelDenpyocd. An empty set yields an empty code
      // selection, which is still registered.
      CSelDenpyocd cselDenpyo = new CSelDenpyocd();
      for (Object obj : denpyocd) {
        cselDenpyo.add(obj);
      }
      Kensakuselinfo.setSelElement(cselDenpyo);
      // Only SelType 1 (date) and 5 (department) are copied into the search condition; all other
      // types are ignored. Each cast relies on the type code matching the element's class.
      for (CSelElement cse : sellist){
        switch (cse.SelType) {
          case 1:
            Kensakuselinfo.setSelElement((CSelDate) cse);
            break;
          case 5:
            Kensakuselinfo.setSelElement((CSelBumon) cse);
            break;
          default:
            break;
        }
      }
      // The array is created with this frame's program ID. myArrayListenerShori runs right after
      // the assignment, so it works on this new array.
      MyArray = new CDenpyoArray(COperationInfo.getPgID(this));
      myArrayListenerShori();
      //Listenerの設定を行う
      enableEvents(java.awt.AWTEvent.WINDOW_EVENT_MASK);
      // jbInit lays out and registers the components. pnlFG.setup comes after it, and the search
      // comes last, once the panel is ready to show the results.
      jbInit();
      pnlFG.setup();
      getKensakuDenpyo(Kensakuselinfo);
    } catch (CAcException e) {
      // A CAcException is rethrown unchanged. Any other exception is printed and construction
      // carries on to the flag below.
      throw e;
    } catch (Exception e) {
      e.printStackTrace();
    }
    // This is set after the try block, so it is true whenever the constructor returns normally.
    IsMyArray = true;
  }

  /**
   * Opens an existing voucher within an array. It only delegates to the superclass and sets no
   * field of its own.
   */
  public CDenpyoKoekiShushiFukugoFrm(CDenpyoRec denp, IDenpyoArray array) throws CAcException {
    super(denp,array);
  }

  /**
   * Hook that reports a fixed count of 5 to the superclass.
   */
  @Override
  protected int getMaxMeisai() { return 5; };

  /** 各ＵＩコンポーネントのラベル、プロパティを設定
   *  イベントリスナーは登録しない
   */
  @Override
  protected void initCustomProperty() {
    //各コンポーネントのスタイル、ラベル、名前を設定
    setTitle("仕訳伝票入力(資金収支表示)");
    //全体のパネル
    pnlFG.setBounds(new Rectangle(0, 1, 800+extendstoW1024, 600+extendstoH768));
    // The body interval of 85 equals the y position of pnlBdMeisho set just below.
    pnlFG.setBodyInterval(85);
    pnlHdFGSub.setBounds(new Rectangle(0, 37, 795+extendstoW1024, 48));
    pnlBdMeisho.setBounds(new Rectangle(0, 85, 768+extendstoW1024, 82));
    // The body panel starts where the column-name panel ends: 85 + 82 = 167.
    pnlBdFGSub.setBounds(new Rectangle(0, pnlBdMeisho.getY()+pnlBdMeisho.getHeight(), 792+extendstoW1024-7, 320+extendstoH768-38));
    // Tail (totals) panel y = 454 + extendstoH768 + 8.
    pnlTlFGSub.setBounds(new Rectangle(0, 454+extendstoH768+10-2, 792+extendstoW1024, 24));
    //伝票日付ラベル
    final int rowHeight = 20;
    // Every position below is derived from the bounds of a component placed earlier, so the order
    // of these calls matters. Moving a line above the one it refers to would make it read stale
    // bounds. For example: lblDendt sits at x 15, txtDendt at y 5+20=25, lblDenno at x
    // 15+80+5=100, lblBunsi at x 100+80+10=190, lblSen at y 22, lblBunbo at y 28, and btnHyoji at
    // x 190+40+2=232.
    final int labelWidth = 80;
    lblDendt.setBounds(new Rectangle(20-5, 5, labelWidth, rowHeight));
    txtDendt.setBounds(new Rectangle(lblDendt.getX(), lblDendt.getY()+lblDendt.getHeight(), lblDendt.getWidth(), rowHeight));
    lblDenno.setBounds(new Rectangle(lblDendt.getX()+lblDendt.getWidth()+5, lblDendt.getY(), lblDendt.getWidth(), rowHeight));
    txtDenno.setBounds(new Rectangle(lblDenno.getX(), lblDenno.getY()+lblDenno.getHeight(), lblDenno.getWidth(), rowHeight));
    lblBunsi.setBounds(new Rectangle(lblDenno.getX()+lblDenno.getWidth()+10, lblDenno.getY(), 40, 17));
    lblSen.setBounds(new Rectangle(lblBunsi.getX(), lblBunsi.getY()+lblBunsi.getHeight(), lblBunsi.getWidth(), 6));
    lblBunbo.setBounds(new Rectangle(lblSen.getX(), lblSen.getY()+lblSen.getHeight(), lblSen.getWidth(), 17));
    btnHyoji.setBounds(new Rectangle(lblBunsi.getX()+lblBunsi.getWidth()+2, 10, 80, 35)); //ボタンの位置設定
    //一括削除
    btnIkkatuDelete.setText("削");
    btnIkkatuDelete.setForeground(Color.white);
    btnIkkatuDelete.setBounds(new Rectangle(288, 7, 29, 35));
    btnIkkatuDelete.setFont(CAcConstant.FONT_BODYLITERAL);
    btnIkkatuDelete.setBorder(BorderFactory.createRaisedBevelBorder());
    btnIkkatuDelete.setBackground(Color.RED);
    // This second foreground call overrides the white set a few lines above, so COLOR_ENABLE_T is
    // the colour that remains.
    btnIkkatuDelete.setForeground(CAcConstant.COLOR_ENABLE_T);
    //付せんボタン
    lblfusen.setBounds(new Rectangle(0, 0, 29, 81));
    //明細ヘッダの設定
    //借方ラベル
    final int gap = 10;
    // Debit header columns: fusen 0–29, kamoku 29–157, hojo 157–285, bumon 285–385 (width
    // 128−20−8=100) and dummy1 385–480. Row 2 (y 20) has tekiyo across 356 and kn at x 385. Row 3
    // (y 40) has torihiki (256), zeikbn at x 285, and zeiKn at x 385.
    lblKariKamoku.setBounds(new Rectangle(lblfusen.getX()+lblfusen.getWidth(), lblfusen.getY(), 128, 20));
    lblKariHojokamoku.setBounds(new Rectangle(lblKariKamoku.getX()+lblKariKamoku.getWidth(), lblKariKamoku.getY(), 128, 20));
    lblKariBumon.setBounds(new Rectangle(lblKariHojokamoku.getX()+lblKariHojokamoku.getWidth(), lblKariHojokamoku.getY(), lblKariKamoku.getWidth()-gap*2-8, 20));
    lblKariDummy1.setBounds(new Rectangle(lblKariBumon.getX()+lblKariBumon.getWidth(), lblKariBumon.getY(), 95, 20));
    lblKariTekiyo.setBounds(new Rectangle(lblKariKamoku.getX(), lblKariKamoku.getY()+lblKariKamoku.getHeight(), lblKariKamoku.getWidth()+lblKariHojokamoku.getWidth()+lblKariBumon.getWidth(), 20));
    lblKariTorihiki.setBounds(new Rectangle(lblKariTekiyo.getX(), lblKariTekiyo.getY()+lblKariTekiyo.getHeight(), lblKariKamoku.getWidth()+lblKariHojokamoku.getWidth(), 20));
    lblKariZeikbn.setBounds(new Rectangle(lblKariTorihiki.getX()+lblKariTorihiki.getWidth(), lblKariTorihiki.getY(), lblKariBumon.getWidth(), 20));
    lblKariKn.setBounds(new Rectangle(lblKariTekiyo.getX()+lblKariTekiyo.getWidth(), lblKariTekiyo.getY(), lblKariDummy1.getWidth(), 20));
    lblKariZeiKn.setBounds(new Rectangle(lblKariZeikbn.getX()+lblKariZeikbn.getWidth(), lblKariZeikbn.getY(), lblKariKn.getWidth(), 20));
    //借方収支科目
    lblKariShushiKamoku.setText("収支科目");
    lblKariShushiKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKariShushiKamoku.setOpaque(true);
    lblKariShushiKamoku.setHorizontalAlignment(SwingConstants.CENTER);
    // The 収支科目 header forms a fourth row at y 60, 256+100=356 wide and 21 high. Its right-hand
    // cell sits at x 385 with width 95, so the four rows fill the 81-pixel height of lblfusen.
    lblKariShushiKamoku.setBounds(new Rectangle(lblKariTorihiki.getX(), lblKariTorihiki.getY()+lblKariTorihiki.getHeight(), lblKariTorihiki.getWidth()+lblKariZeikbn.getWidth(), 21));
    lblKariShushiKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariShushiKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariShushiKamoku.setFont(CAcConstant.FONT_MIDDLE);
    //借方収支科目右側
    lblKariShushiKamokuRight.setText("");
    lblKariShushiKamokuRight.setBounds(new Rectangle(lblKariShushiKamoku.getX()+lblKariShushiKamoku.getWidth(), lblKariShushiKamoku.getY(), lblKariZeiKn.getWidth(), 21));
    lblKariShushiKamokuRight.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariShushiKamokuRight.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKariShushiKamokuRight.setOpaque(true);
    lblKariShushiKamokuRight.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKariShushiKamokuRight.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKariShushiKamokuRight.setFont(CAcConstant.FONT_MIDDLE);
    //貸方ラベル
    lblKashiKamoku.setBounds(new Rectangle(lblKariDummy1.getX()+lblKariDummy1.getWidth()+1, lblKariDummy1.getY(), lblKariKamoku.getWidth(), 20));
    lblKashiHojokamoku.setBounds(new Rectangle(lblKashiKamoku.getX()+lblKashiKamoku.getWidth(), lblKashiKamoku.getY(), lblKariHojokamoku.getWidth(), 20));
    lblKashiBumon.setBounds(new Rectangle(lblKashiHojokamoku.getX()+lblKashiHojokamoku.getWidth(), lblKashiHojokamoku.getY(), lblKariBumon.getWidth(), 20));
    lblKashiDummy1.setBounds(new Rectangle(lblKashiBumon.getX()+lblKashiBumon.getWidth(), lblKashiBumon.getY(), lblKariDummy1.getWidth(), 20));
    lblKashiTekiyo.setBounds(new Rectangle(lblKashiKamoku.getX(), lblKashiKamoku.getY()+lblKashiKamoku.getHeight(), lblKariTekiyo.getWidth(), 20));
    lblKashiKn.setBounds(new Rectangle(lblKashiTekiyo.getX()+lblKashiTekiyo.getWidth(), lblKashiTekiyo.getY(), lblKariKn.getWidth(), 20));
    lblKashiTorihiki.setBounds(new Rectangle(lblKashiTekiyo.getX(), lblKashiTekiyo.getY()+lblKashiTekiyo.getHeight(), lblKariTorihiki.getWidth(), 20));
    lblKashiZeikbn.setBounds(new Rectangle(lblKashiTorihiki.getX()+lblKashiTorihiki.getWidth(), lblKashiTorihiki.getY(), lblKariZeikbn.getWidth(), 20));
    lblKashiZeiKn.setBounds(new Rectangle(lblKashiZeikbn.getX()+lblKashiZeikbn.getWidth(), lblKashiZeikbn.getY(), lblKariZeiKn.getWidth(), 20));
    //貸方収支科目
    final int fieldHeight = 21;
    lblKashiShushiKamoku.setText("収支科目");
    lblKashiShushiKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKashiShushiKamoku.setOpaque(true);
    lblKashiShushiKamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiShushiKamoku.setBounds(new Rectangle(lblKashiTorihiki.getX(), lblKashiTorihiki.getY()+lblKashiTorihiki.getHeight(), lblKashiTorihiki.getWidth()+lblKashiZeikbn.getWidth(), fieldHeight));
    lblKashiShushiKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiShushiKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiShushiKamoku.setFont(CAcConstant.FONT_MIDDLE);
    lblKashiShushiKamokuRight.setText("");
    lblKashiShushiKamokuRight.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblKashiShushiKamokuRight.setOpaque(true);
    lblKashiShushiKamokuRight.setHorizontalAlignment(SwingConstants.CENTER);
    // The right-hand cell takes the x and width of the dummy1 column (837, 95), which equals
    // 481+356, the end of lblKashiShushiKamoku.
    lblKashiShushiKamokuRight.setBounds(new Rectangle(lblKashiDummy1.getX(), lblKashiShushiKamoku.getY(), lblKashiDummy1.getWidth(), fieldHeight));
    lblKashiShushiKamokuRight.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblKashiShushiKamokuRight.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblKashiShushiKamokuRight.setFont(CAcConstant.FONT_MIDDLE);
    //収支対象、内部取引ラベル
    final int unit = 10;
    lblDummyShushiTaishoUe.setText("");
    // The extra column is 60 wide (unit*6) at x 932. From top to bottom it holds a blank cell,
    // "収支" on the amount row, "内部取引" on the tax row, and a blank cell on the 収支科目 row.
    lblDummyShushiTaishoUe.setBounds(new Rectangle(lblKashiShushiKamokuRight.getX()+lblKashiShushiKamokuRight.getWidth(), lblKashiDummy1.getY(), unit*6, 20));
    lblDummyShushiTaishoUe.setHorizontalAlignment(SwingConstants.CENTER);
    lblDummyShushiTaishoUe.setBorder(CAcConstant.BORDER_GRAY_1011);
    lblDummyShushiTaishoUe.setOpaque(true);
    lblDummyShushiTaishoUe.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblDummyShushiTaishoUe.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblDummyShushiTaishoUe.setFont(CAcConstant.FONT_MIDDLE);
    lblShushiTaisho.setText("収支");
    lblShushiTaisho.setBounds(new Rectangle(lblDummyShushiTaishoUe.getX(), lblKashiKn.getY(), lblDummyShushiTaishoUe.getWidth(), 20));
    lblShushiTaisho.setHorizontalAlignment(SwingConstants.CENTER);
    lblShushiTaisho.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblShushiTaisho.setOpaque(true);
    lblShushiTaisho.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblShushiTaisho.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblShushiTaisho.setFont(CAcConstant.FONT_MIDDLE);
    lblNaibuTorihiki.setText("内部取引");
    lblNaibuTorihiki.setBounds(new Rectangle(lblDummyShushiTaishoUe.getX(), lblKashiZeiKn.getY(), lblDummyShushiTaishoUe.getWidth(), 20));
    lblNaibuTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
    lblNaibuTorihiki.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblNaibuTorihiki.setOpaque(true);
    lblNaibuTorihiki.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblNaibuTorihiki.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblNaibuTorihiki.setFont(CAcConstant.FONT_MIDDLE);
    lblDummyNaibuTorihikiShita.setText("");
    lblDummyNaibuTorihikiShita.setBounds(new Rectangle(lblDummyShushiTaishoUe.getX(), lblKashiShushiKamokuRight.getY(), lblDummyShushiTaishoUe.getWidth(), 21));
    lblDummyNaibuTorihikiShita.setHorizontalAlignment(SwingConstants.CENTER);
    lblDummyNaibuTorihikiShita.setBorder(CAcConstant.BORDER_GRAY_0011);
    lblDummyNaibuTorihikiShita.setOpaque(true);
    lblDummyNaibuTorihikiShita.setBackground(CAcConstant.COLOR_BG_LITERAL);
    lblDummyNaibuTorihikiShita.setForeground(CAcConstant.COLOR_FG_NORMAL);
    lblDummyNaibuTorihikiShita.setFont(CAcConstant.FONT_MIDDLE);
    //付せんボタン
    btnFusen.setBounds(new Rectangle(lblfusen.getX(), 0, lblfusen.getWidth(), fieldHeight*4));
    //借方入力部分
    txtkariKamoku.setBounds(new Rectangle(lblKariKamoku.getX(), 0, lblKariKamoku.getWidth(), fieldHeight));
    //借方補助科目
    txtkariHkamoku.setBounds(new Rectangle(lblKariHojokamoku.getX(), 0, lblKariHojokamoku.getWidth(), fieldHeight));
    //借方部門
    txtkariBumon.setBounds(new Rectangle(lblKariBumon.getX(), 0, lblKariBumon.getWidth(), fieldHeight));
    //借方内訳
    txtkariDummy1.setBounds(new Rectangle(lblKariDummy1.getX(), 0, lblKariDummy1.getWidth(), fieldHeight));
    //借方コード摘要
    txtkariCodeTekiyo.setBounds(new Rectangle(txtkariKamoku.getX(), txtkariKamoku.getY()+txtkariKamoku.getHeight(), 60, fieldHeight));
    //借方摘要
    txtkariTekiyo.setBounds(new Rectangle(txtkariKamoku.getX(), txtkariKamoku.getY()+txtkariKamoku.getHeight(), lblKariTekiyo.getWidth(), fieldHeight));
    //借方金額
    txtkariKn.setBounds(new Rectangle(txtkariTekiyo.getX()+txtkariTekiyo.getWidth(), txtkariTekiyo.getY(), lblKariKn.getWidth(), fieldHeight));
    //借方取引区分
    txtkariTorihiki.setBounds(new Rectangle(txtkariTekiyo.getX(), txtkariTekiyo.getY()+txtkariTekiyo.getHeight(), lblKariTorihiki.getWidth(), fieldHeight));
    //借方消費税区分
    txtkariZeikbn.setBounds(new Rectangle(txtkariTorihiki.getX()+txtkariTorihiki.getWidth(), txtkariTorihiki.getY(), lblKariZeikbn.getWidth(), fieldHeight));
    //借方消費税金額
    txtkariZeikn.setBounds(new Rectangle(txtkariZeikbn.getX()+txtkariZeikbn.getWidth(), txtkariZeikbn.getY(), lblKariZeiKn.getWidth(), fieldHeight));
    //借方収支科目
    txtkariShushiKamoku.setBounds(new Rectangle(txtkariTorihiki.getX(), txtkariTorihiki.getY()+txtkariZeikbn.getHeight(), txtkariTorihiki.getWidth()+txtkariZeikbn.getWidth(), 21));
    // The 収支科目 fields are filled from reference data, never typed in, so they are made read-only.
    txtkariShushiKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariShushiKamoku.setFont(CAcConstant.FONT_MIDDLE);
    txtkariShushiKamoku.setMargin(CAcConstant.MARGIN_ZERO);
    txtkariShushiKamoku.setAcEditable(false);
    //借方収支科目右側
    txtkariShushiKamokuRight.setBounds(new Rectangle(txtkariDummy1.getX(), txtkariShushiKamoku.getY(), lblKariShushiKamokuRight.getWidth(), 21));
    txtkariShushiKamokuRight.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkariShushiKamokuRight.setFont(CAcConstant.FONT_MIDDLE);
    txtkariShushiKamokuRight.setMargin(CAcConstant.MARGIN_ZERO);
    txtkariShushiKamokuRight.setAcEditable(false);
    //貸方科目
    txtkashiKamoku.setBounds(new Rectangle(lblKashiKamoku.getX(), 0, lblKashiKamoku.getWidth(), fieldHeight));
    //貸方補助科目
    txtkashiHkamoku.setBounds(new Rectangle(lblKashiHojokamoku.getX(), 0, lblKashiHojokamoku.getWidth(), fieldHeight));
    //貸方部門
    txtkashiBumon.setBounds(new Rectangle(lblKashiBumon.getX(), 0, lblKashiBumon.getWidth(), fieldHeight));
    //貸方内訳
    txtkashiDummy1.setBounds(new Rectangle(lblKashiDummy1.getX(), 0, lblKashiDummy1.getWidth(), fieldHeight));
    //貸方摘要
    txtkashiTekiyo.setBounds(new Rectangle(txtkashiKamoku.getX(), txtkashiKamoku.getY()+txtkashiKamoku.getHeight(), lblKashiTekiyo.getWidth(), fieldHeight));
    //貸方コード摘要
    txtkashiCodeTekiyo.setBounds(new Rectangle(txtkashiKamoku.getX(), txtkashiKamoku.getY()+txtkashiKamoku.getHeight(), 60, fieldHeight));
    //貸方金額
    txtkashiKn.setBounds(new Rectangle(txtkashiTekiyo.getX()+txtkashiTekiyo.getWidth(), txtkashiTekiyo.getY(), lblKashiKn.getWidth(), fieldHeight));
    //貸方取引区分
    txtkashiTorihiki.setBounds(new Rectangle(txtkashiTekiyo.getX(), txtkashiTekiyo.getY()+txtkashiTekiyo.getHeight(), lblKashiTorihiki.getWidth(), fieldHeight));
    //貸方消費税区分
    txtkashiZeikbn.setBounds(new Rectangle(txtkashiTorihiki.getX()+txtkashiTorihiki.getWidth(), txtkashiTorihiki.getY(), lblKashiZeikbn.getWidth(), fieldHeight));
    //貸方消費税
    txtkashiZeikn.setBounds(new Rectangle(txtkashiZeikbn.getX()+txtkashiZeikbn.getWidth(), txtkashiZeikbn.getY(), lblKashiZeiKn.getWidth(), fieldHeight));
    //貸方収支科目
    txtkashiShushiKamoku.setBounds(new Rectangle(txtkashiTorihiki.getX(), txtkashiTorihiki.getY()+txtkashiTorihiki.getHeight(), txtkashiTorihiki.getWidth()+txtkashiZeikbn.getWidth(), 21));
    txtkashiShushiKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiShushiKamoku.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiShushiKamoku.setMargin(CAcConstant.MARGIN_ZERO);
    txtkashiShushiKamoku.setAcEditable(false);
    //貸方収支科目右側
    txtkashiShushiKamokuRight.setBounds(new Rectangle(txtkashiZeikn.getX(), txtkashiShushiKamoku.getY(), txtkashiZeikn.getWidth(), 21));
    txtkashiShushiKamokuRight.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtkashiShushiKamokuRight.setFont(CAcConstant.FONT_MIDDLE);
    txtkashiShushiKamokuRight.setMargin(CAcConstant.MARGIN_ZERO);
    txtkashiShushiKamokuRight.setAcEditable(false);
    //収支対象、内部取引入力部分
    txtDummyShushiTaishoUe.setBounds(new Rectangle(txtkashiDummy1.getX()+txtkashiDummy1.getWidth(), txtkashiDummy1.getY(), unit*6, 21));
    txtDummyShushiTaishoUe.setBorder(CAcConstant.BORDER_GRAY_0011);
    txtDummyShushiTaishoUe.setFont(CAcConstant.FONT_MIDDLE);
    txtDummyShushiTaishoUe.setMargin(CAcConstant.MARGIN_ZERO);
    txtDummyShushiTaishoUe.setAcEditable(false);
    // Within the extra column, the funds checkbox sits on the amount row and the internal
    // transaction combo on the tax row. Both reuse the 60-pixel width of the blank cell above.
    chkShushiTaisho.setBounds(new Rectangle(txtkashiKn.getX()+txtkashiKn.getWidth(), txtkashiKn.getY(), txtDummyShushiTaishoUe.getWidth(), 21));
    chkShushiTaisho.setHorizontalAlignment(SwingConstants.CENTER);
    // The checkbox is set non-editable here. Its state is still read in checkchkShushitaisho when
    // a confirm event arrives from it.
    chkShushiTaisho.setAcEditable(false);
    chkShushiTaisho.setOpaque(false);
    cmbNaibuTorihiki.setBounds(new Rectangle(txtkashiZeikn.getX()+txtkashiZeikn.getWidth(), txtkashiZeikn.getY(), txtDummyShushiTaishoUe.getWidth(), 21));
    txtDummyNaibuTorihikiShita.setBounds(new Rectangle(txtkashiShushiKamokuRight.getX()+txtkashiShushiKamokuRight.getWidth(), txtkariShushiKamokuRight.getY(), unit*6, 21));
    txtDummyNaibuTorihikiShita.setFont(CAcConstant.FONT_CHAR);
    txtDummyNaibuTorihikiShita.setMargin(CAcConstant.MARGIN_CHAR);
    txtDummyNaibuTorihikiShita.setAcEditable(false);
    //借方合計
    lblKariSumkn.setBounds(new Rectangle(txtkariZeikbn.getX(), 1, txtkashiZeikbn.getWidth(), fieldHeight));
    txtkariSumkn.setBounds(new Rectangle(txtkariZeikn.getX(), lblKariSumkn.getY(), txtkariZeikn.getWidth(), fieldHeight));
    //差額
    lblSagakukn.setBounds(new Rectangle(txtkariSumkn.getX()+txtkariSumkn.getWidth()+30, txtkariSumkn.getY(), 80, fieldHeight));
    txtSagakukn.setBounds(new Rectangle(lblSagakukn.getX()+lblSagakukn.getWidth(), lblSagakukn.getY(), txtkariSumkn.getWidth(), fieldHeight));
    //貸方合計
    lblKashiSumkn.setBounds(new Rectangle(txtkashiZeikbn.getX(), txtSagakukn.getY(), txtkariZeikbn.getWidth(), fieldHeight));
    txtkashiSumkn.setBounds(new Rectangle(txtkashiZeikn.getX(), lblKashiSumkn.getY(), txtkashiZeikn.getWidth(), fieldHeight));
    //スクロールバー
    bodyScrollBar.setBounds(new Rectangle(768+extendstoW1024, 0, 17, 425));
    //摘要1行のみの場合のレイアウト
    if (CAppInfo.getAppInfo().TekiyoOnly1) {
      lblKariKn.setLocation(lblKariBumon.getX()+lblKariBumon.getWidth(), lblKariBumon.getY());
      lblKariKn.setBorder(CAcConstant.BORDER_GRAY_1011);
      lblKariTorihiki.setLocation(lblKariKamoku.getX(), lblKariKamoku.getY()+lblKariKamoku.getHeight());
      lblKariZeikbn.setLocation(lblKariTorihiki.getX()+lblKariTorihiki.getWidth(), lblKariTorihiki.getY());
      lblKariZeiKn.setLocation(lblKariZeikbn.getX()+lblKariZeikbn.getWidth(), lblKariZeikbn.getY());
      lblKariTekiyo.setLocation(lblKariTorihiki.getX(), lblKariTorihiki.getY()+lblKariTorihiki.getHeight());
      lblKariDummy1.setLocation(lblKariTekiyo.getX()+lblKariTekiyo.getWidth(), lblKariTekiyo.getY());

      txtkariKn.setLocation(txtkariBumon.getX()+txtkariBumon.getWidth(), txtkariBumon.getY());
      txtkariTorihiki.setLocation(txtkariKamoku.getX(), txtkariKamoku.getY()+txtkariKamoku.getHeight());
      txtkariZeikbn.setLocation(txtkariTorihiki.getX()+txtkariTorihiki.getWidth(), txtkariTorihiki.getY());
      txtkariZeikn.setLocation(txtkariZeikbn.getX()+txtkariZeikbn.getWidth(), txtkariZeikbn.getY());
      txtkariTekiyo.setLocation(txtkariTorihiki.getX(), txtkariTorihiki.getY()+txtkariTorihiki.getHeight());
      // In this layout the debit summary field is also made read-only.
      txtkariTekiyo.setAcEditable(false);
      txtkariDummy1.setLocation(txtkariTekiyo.getX()+txtkariTekiyo.getWidth(), txtkariTekiyo.getY());

      lblKashiKn.setLocation(lblKashiBumon.getX()+lblKashiBumon.getWidth(), lblKashiBumon.getY());
      lblKashiKn.setBorder(CAcConstant.BORDER_GRAY_1011);
      lblKashiTorihiki.setLocation(lblKashiKamoku.getX(), lblKashiKamoku.getY()+lblKashiKamoku.getHeight());
      lblKashiZeikbn.setLocation(lblKashiTorihiki.getX()+lblKashiTorihiki.getWidth(), lblKashiTorihiki.getY());
      lblKashiZeiKn.setLocation(lblKashiZeikbn.getX()+lblKashiZeikbn.getWidth(), lblKashiZeikbn.getY());
      lblKashiTekiyo.setLocation(lblKashiTorihiki.getX(), lblKashiTorihiki.getY()+lblKashiTorihiki.getHeight());
      lblKashiDummy1.setLocation(lblKashiTekiyo.getX()+lblKashiTekiyo.getWidth(), lblKashiTekiyo.getY());
      lblKashiDummy1.setBorder(CAcConstant.BORDER_GRAY_0011);

      txtkashiKn.setLocation(txtkashiBumon.getX()+txtkashiBumon.getWidth(), txtkashiBumon.getY());
      txtkashiTorihiki.setLocation(txtkashiKamoku.getX(), txtkashiKamoku.getY()+txtkashiKamoku.getHeight());
      txtkashiZeikbn.setLocation(txtkashiTorihiki.getX()+txtkashiTorihiki.getWidth(), txtkashiTorihiki.getY());
      txtkashiZeikn.setLocation(txtkashiZeikbn.getX()+txtkashiZeikbn.getWidth(), txtkashiZeikbn.getY());
      txtkashiCodeTekiyo.setLocation(txtkashiTorihiki.getX(), txtkashiTorihiki.getY()+txtkashiTorihiki.getHeight());
      // Both credit summary fields move to the same third-row spot, keeping the code field
      // overlapping the summary start.
      txtkashiTekiyo.setLocation(txtkashiTorihiki.getX(), txtkashiTorihiki.getY()+txtkashiTorihiki.getHeight());
      txtkashiDummy1.setLocation(txtkashiTekiyo.getX()+txtkashiTekiyo.getWidth(), txtkashiTekiyo.getY());
    }
    // Runs only after all bounds, including the single-line rearrangement, are final.
    setMaxKetasu();
  }

  @Override
  protected void initCustomAdd(boolean isKari) {
    // Only slot 0 of each row array is filled with the template field. The labels go to the
    // column-name panel, and the whole arrays are handed to the body panel.
    if (isKari) {
      txtkarishushikamoku[0] = txtkariShushiKamoku;
      txtkarishushikamokuright[0] = txtkariShushiKamokuRight;
      pnlBdMeisho.add(lblKariShushiKamoku, null);
      pnlBdMeisho.add(lblKariShushiKamokuRight, null);
      pnlBdFGSub.add(txtkarishushikamoku, null);
      pnlBdFGSub.add(txtkarishushikamokuright, null);
    } else {
      txtkashishushikamoku[0] = txtkashiShushiKamoku;
      txtkashishushikamokuright[0] = txtkashiShushiKamokuRight;
      pnlBdMeisho.add(lblKashiShushiKamoku, null);
      pnlBdMeisho.add(lblKashiShushiKamokuRight, null);
      pnlBdFGSub.add(txtkashishushikamoku, null);
      pnlBdFGSub.add(txtkashishushikamokuright, null);
    }
  }

  @Override
  protected void initCustomAdd() {
    // This is the same slot-0 pattern, applied to the four components of the extra 収支 column.
    txtdummyshushitaishoUe[0]  = txtDummyShushiTaishoUe;
    txtdummynaibutorihikishita[0]  = txtDummyNaibuTorihikiShita;
    chkshushitaisho[0] = chkShushiTaisho;
    cmbnaibutorihiki[0] = cmbNaibuTorihiki;
    pnlBdMeisho.add(lblShushiTaisho, null);
    pnlBdMeisho.add(lblNaibuTorihiki, null);
    pnlBdMeisho.add(lblDummyShushiTaishoUe, null);
    pnlBdMeisho.add(lblDummyNaibuTorihikiShita, null);
    pnlBdFGSub.add(txtdummyshushitaishoUe, null);
    pnlBdFGSub.add(chkshushitaisho, null);
    pnlBdFGSub.add(cmbnaibutorihiki, null);
    pnlBdFGSub.add(txtdummynaibutorihikishita, null);
  }

  @Override
  public void jbInit() throws Exception {
    super.jbInit();
    // super.jbInit must run first, so the components laid out and added through the hooks above
    // exist before they are registered for entry. txtkarikamoku is passed as a separate argument
    // after the first component.
    setEntryFrmItems(pnlFG, MaxMeisai, 4, getFirstCompo(), txtkarikamoku);
    setMojiSizeProperties(5, 1);
  }


  @Override
  protected void setApModeSensitive() {
    // These run after super, so false is the final mode-sensitivity setting for the six read-only
    // 収支 arrays.
    super.setApModeSensitive();
    pnlFG.setModeSensitive(txtkarishushikamoku, false);
    pnlFG.setModeSensitive(txtkashishushikamoku, false);
    pnlFG.setModeSensitive(txtkarishushikamokuright, false);
    pnlFG.setModeSensitive(txtkashishushikamokuright, false);
    pnlFG.setModeSensitive(txtdummyshushitaishoUe, false);
    pnlFG.setModeSensitive(txtdummynaibutorihikishita, false);
  }

  @Override
  void btnHyoji_enterd(SyreLiaEvent e) {
    if (isDrillDownShushiShisan) {
      // In drill-down mode a confirmation box is shown first. Only a result of RTN_OK goes on to the
      // normal display; any other answer leaves the screen unchanged.
      int res = CMsgBox.show(this, 456, "", CMsgBox.OKCANCEL);
      if (res != CMsgBox.RTN_OK) {
        return;
      }
    }
    super.btnHyoji_enterd(e);
  }

  @Override
  void btnKensaku_enterd(SyreLiaEvent e) {
    if (isDrillDownShushiShisan) {
      // Same confirmation as btnHyoji_enterd: only a result of RTN_OK lets the search run in drill-down
      // mode.
      int res = CMsgBox.show(this, 456, "", CMsgBox.OKCANCEL);
      if (res != CMsgBox.RTN_OK) {
        return;
      }
    }
    super.btnKensaku_enterd(e);
  }

  @Override
  protected JComponent onEnteredShori(SyreLiaEvent e) {
    // The bulk-delete handler runs first. The same event then still goes to the superclass, and
    // its returned component is the result.
    if (e.Source == btnIkkatuDelete) {
      btnIkkatuDelete_enterd(e);
    }
    return super.onEnteredShori(e);
  }

  @Override
  protected void onConfirmShori(SyreLiaEvent e) {
    // The superclass handles the event first. The detail line is then found by adding the visible
    // row e.Index to TopIndex[Bodysu]; for example, 10 + 2 gives element 12 of Denpyo.Meisai.
    super.onConfirmShori(e);
    if (e.Source == cmbnaibutorihiki) {
      checkcmbNaibutorihiki(e, (CDenpyoLine) Denpyo.Meisai.elementAt(TopIndex[Bodysu] + e.Index));
    }  else if (e.Source == chkshushitaisho) {
      checkchkShushitaisho(e, (CDenpyoLine) Denpyo.Meisai.elementAt(TopIndex[Bodysu] + e.Index));
    }
  }

  /** 科目入力時の収支科目の設定 */
  @Override
  protected void checktxtKamoku(SyreLiaEvent event, boolean ismeisainakuseigyo) {
    // KamokuRec and KariKashi are read after super has processed the account input.
    super.checktxtKamoku(event, ismeisainakuseigyo);
    CAcRefText compo;
    // 収支科目の設定
    if (KariKashi) {
      // The chained assignment also points the shared field ShushiKamokuText at this row's 収支科目
      // field for the side being edited.
      compo = ShushiKamokuText = txtkarishushikamoku[event.Index];
    } else {
      compo = ShushiKamokuText = txtkashishushikamoku[event.Index];
    }
    // 科目が存在するかをチェック
    if (KamokuRec != null) {
      // 科目が変更されたならば、収支科目をクリア
      if (event.ChangeFlg) {
        // The old value is cleared before the lookup. If the lookup finds nothing, the field ends
        // up empty either way.
        compo.setText("");
        compo.setRefRec(null);
      }
      // 変更された場合、または指定された場合に収支科目をセット
      if (event.ChangeFlg || ismeisainakuseigyo) {
        // Also runs without a change when ismeisainakuseigyo is true, so an unchanged account
        // still has its 収支科目 refreshed.
        setShushiKamoku(compo, Denpyo.DenDate, KamokuRec.ID, KariKashi);
      }
    }
  }

  private void checkcmbNaibutorihiki(SyreLiaEvent e, CDenpyoLine line) {
    // The combo's selected index becomes the class value and is cast to byte. The same value is
    // written to both sides, so the two sides of a line never differ here.
    byte ntKB = (byte)cmbnaibutorihiki[e.Index].getSelectedIndex();
    line.Karikata.NaibuToriKB = ntKB;
    line.Kashikata.NaibuToriKB = ntKB;
    // The next focus target is computed only for the "ENTER" command; any other command leaves
    // NextCompo unchanged.
    if (e.Command.equals("ENTER")) {
      NextCompo = getNextCompoAndDsipcontens(e.Command, KariKashi, true,
          txtkarikamoku,e.Index);
    }
  }

  private void checkchkShushitaisho(SyreLiaEvent e, CDenpyoLine line) {
    // The checkbox state is copied to both sides of the line, as with the internal transaction
    // class.
    boolean  shrFlg = chkshushitaisho[e.Index].isSelected();
    line.Karikata.ShushiFlg = shrFlg;
    line.Kashikata.ShushiFlg = shrFlg;
  }

  @Override
  protected long getKariSumknNaibuTorihiki(byte naibuTorihikiKbn) {
    long sum = 0;
    // This sums the debit balances of all lines whose class equals naibuTorihikiKbn, not only the visible rows.
    // With no lines the result is 0. The sum is a long and is not checked for overflow.
    for (int i = 0; i < Denpyo.Meisai.size(); i++) {
      CDenpyoLine line = (CDenpyoLine)Denpyo.Meisai.get(i);
      if (line.Karikata.NaibuToriKB == naibuTorihikiKbn) {
        sum += line.Karikata.getZandaka(true);
      }
    }
    return sum;
  }

  @Override
  protected long getKashiSumknNaibuTorihiki(byte naibuTorihikiKbn) {
    // This mirrors the debit sum using the credit side's class and balance. With no lines the
    // result is 0.
    long sum = 0;
    for (int i = 0; i < Denpyo.Meisai.size(); i++) {
      if (((CDenpyoLine)Denpyo.Meisai.get(i)).Kashikata.NaibuToriKB == naibuTorihikiKbn) {
        sum += ((CDenpyoLine)Denpyo.Meisai.elementAt(i)).Kashikata.getZandaka(true);
      }
    }
    return sum;
  }

  /** 明細表示 */
  @Override
  protected void dispLine(int pos) {
    super.dispLine(pos);
    // Defaults are class 0 and flag true, used when both sides are blank. When both sides have
    // entries, the credit side is read last and its values are shown.
    byte ntKB = 0;
    boolean spkFlg = true;
    if (!DenpyoLine.Karikata.IsBlankShiwake()) {
      ntKB = DenpyoLine.Karikata.NaibuToriKB;
      spkFlg = DenpyoLine.Karikata.ShushiFlg;
    }
    if (!DenpyoLine.Kashikata.IsBlankShiwake()) {
      ntKB = DenpyoLine.Kashikata.NaibuToriKB;
      spkFlg = DenpyoLine.Kashikata.ShushiFlg;
    }
    // A fresh model is set on each display, and the saved class is applied afterwards. Setting the
    // model after the index would reset the selection to the first item.
    cmbnaibutorihiki[pos].setModel(new DefaultComboBoxModel<>(
        CCmConstant.NaibuTorihikiListRyakusho));
    cmbnaibutorihiki[pos].acSetSelectedIndex((int)ntKB);
    chkshushitaisho[pos].setSelected(spkFlg);
  }

  /** 空行表示 */
  @Override
  protected void dispBlankLine(int pos) {
    super.dispBlankLine(pos);
    // A blank line shows the same defaults as dispLine: the flag is checked, and the new model
    // selects its first item.
    chkshushitaisho[pos].setSelected(true);
    cmbnaibutorihiki[pos].setModel(new DefaultComboBoxModel<>(
        CCmConstant.NaibuTorihikiListRyakusho));
  }

  /** 借方・貸方に応じた収支科目欄を設定 */
  @Override
  protected void setKariKashiCompo(boolean KariKashi, int pos) {
    // setLineMeisai and setBlankLineMeisai write through ShushiKamokuText, so it has to point at
    // the intended row and side when they run.
    super.setKariKashiCompo(KariKashi,pos);
    if (KariKashi) {
      ShushiKamokuText = txtkarishushikamoku[pos];
    } else {
      ShushiKamokuText = txtkashishushikamoku[pos];
    }
  }

  /** 明細セット */
  @Override
  protected void setLineMeisai(int idx, boolean kariside) {
    super.setLineMeisai(idx, kariside);
    // Shiwake is read as left by super.setLineMeisai, and its account ID selects the 収支科目 shown.
    ShushiKamokuText.setForeground(CAcConstant.COLOR_RMODECHAR);
    // 収支科目のセット
    setShushiKamoku(ShushiKamokuText, Denpyo.DenDate, Shiwake.KamokuID, kariside);
  }

  /** 明細クリア */
  @Override
  protected void setBlankLineMeisai(int idx){
    super.setBlankLineMeisai(idx);
    // Both the reference record and the text are cleared, so the field holds no stale record.
    ShushiKamokuText.setRefRec(null);
    ShushiKamokuText.setText("");
    ShushiKamokuText.setForeground(CAcConstant.COLOR_RMODECHAR);
  }

  /** 描画対象項目の設定
   *
   */
  @Override
  protected void setFieldToPaint() {
    super.setFieldToPaint();
    // The paint range runs from the first debit account field to the last array in the extra
    // column.
    pnlFG.SttCompo = txtkarikamoku;
    pnlFG.EndCompo = txtdummynaibutorihikishita;
    pnlFG.MinIndex = MyArray.getMinIndex();
  }

  @Override
  protected void switchCodeTekiyo(CAcRefText tekiyo, CAcRefText codetekiyo,
      boolean karikata) {
    // Code-summary mode: the summary shrinks to 296 and shifts right by 60 (x 89 for debit, 571
    // for credit), leaving room for the 60-wide code field. Row y with normal size is
    // CurrentIndex*64 plus 21, or plus 42 in the single-line layout; for row 2 that is 149 or 170.
    // With the large size it is CurrentIndex*73 plus 24 or 48.
    final byte mojiSize = getMojiSizeFromMyIinfo();
    if (mojiSize == CMojiSizeControl.SIZE_NORMAL) {
      tekiyo.setSize(296, 21);
      tekiyo.setLocation(karikata ? 89 : 571,
          CAppInfo.getAppInfo().TekiyoOnly1 ?
          (CurrentIndex * 64) + 42 : (CurrentIndex * 64) + 21);
    } else {
      tekiyo.setSize(296, 24);
      tekiyo.setLocation(karikata ? 89 : 571,
          CAppInfo.getAppInfo().TekiyoOnly1 ?
           (CurrentIndex * 73) + 48 : (CurrentIndex * 73) + 24);
    }
    // The code field is made visible before it is asked for focus, because Swing does not focus a
    // hidden component.
    codetekiyo.setVisible(true);
    resetComponentInfo(tekiyo, mojiSize == CMojiSizeControl.SIZE_NORMAL ?
                       CAcConstant.FONT_MIDDLE : CAcConstant.FONT_LARGE);
    codetekiyo.requestFocus();
  }

  /** 定型摘要で非表示になる領域の切換
   */
  @Override
  protected void switchNormalTekiyo(CAcRefText tekiyo, CAcRefText codetekiyo,
      boolean karikata) {
    // This reverses switchCodeTekiyo. The summary goes back to 356 wide (296+60) at x 29 or 511
    // (60 left of 89 / 571), using the same row y formula, and the code field is hidden.
    final byte mojiSize = getMojiSizeFromMyIinfo();
    if (mojiSize == CMojiSizeControl.SIZE_NORMAL) {
      tekiyo.setSize(356, 21);
      tekiyo.setLocation(karikata ? 29 : 511,
        CAppInfo.getAppInfo().TekiyoOnly1 ?
        (CurrentIndex * 64) + 42 : (CurrentIndex * 64) + 21);
    } else {
      tekiyo.setSize(356, 24);
      tekiyo.setLocation(karikata ? 29 : 511,
        CAppInfo.getAppInfo().TekiyoOnly1 ?
        (CurrentIndex * 73) + 48 : (CurrentIndex * 73) + 24);
    }
    resetComponentInfo(tekiyo, mojiSize == CMojiSizeControl.SIZE_NORMAL ?
                       CAcConstant.FONT_MIDDLE : CAcConstant.FONT_LARGE);
    codetekiyo.setVisible(false);
  }

  @Override
  protected long getMyHelpTopic() { return 1010010010139L; };

  /**
   * Static, so it can be called without a frame. It returns the result of
   * CDenpyoArray.getSavedXmlTime for this login and the fixed code 4.
   */
  public static CDateTime hasSavedXml(CLoginInfo con) throws CAcException {
    return CDenpyoArray.getSavedXmlTime(con, 4);
  }

  /** 引数の日付、科目ＩＤから収支領域の科目を取得する
  *
  * @param date 日付
  * @param kmkid 科目ＩＤ
  * @param isKarikata false:貸方　true:借方　
  * @return 収支科目
  */
  @Override
  protected CShushiItemRec getShushiKamokuRec(CDateRec date, String kmkid, boolean isKarikata) {
    // The cast through Object lets the compiler accept the conversion from getShushiItem's
    // declared type; the class is checked at run time. A missing table gives null.
    CShushiItemArray ary = (CShushiItemArray) (Object) CRefTables.getShushiItem(date);
    return (ary == null) ? null : ary.getShushiItemRec(kmkid, isKarikata);
  }

  @Override
  protected CRefRec getShushiShikinRec(CDateRec date, String kmkid) {
    // The funds table is keyed by the ID that CShushiItemRec.getRefShikinID derives from the
    // account ID. A missing table gives null.
    CShushiItemArray ary = (CShushiItemArray) (Object) CRefTables.getShushiShikin(date);
    return (ary == null) ? null : ary.get(CShushiItemRec.getRefShikinID(kmkid));
  }

  /** 収支科目欄に収支科目をセットする
   *
   */
  protected void setShushiKamoku(CAcRefText cmp, CDateRec dt, String kamokuID, boolean kari) {
    // If no record is found, the field's text and reference are both cleared, so a field never
    // keeps a record from an earlier account.
    CShushiItemRec srec = getShushiKamokuRec(dt, kamokuID, kari);
    if (srec != null) {
      cmp.setText(srec.getDispString());
      cmp.setRefRec(srec);
    } else {
      cmp.setText("");
      cmp.setRefRec(null);
    }
  }

  /** 全明細の収支科目欄に収支科目をセットする
   *
   */
  @Override
  protected  void setShushiKamoku() {
    // This walks the MaxMeisai on-screen rows and reads each row's account fields, not
    // Denpyo.Meisai. An empty account field passes a null ID to the lookup.
    for (int i = 0; i < MaxMeisai; i++) {
      // 借方・貸方科目を取得して、収支科目セット
      CKamokuRec kamoku = (CKamokuRec)txtkarikamoku[i].getRefRec();
      CKamokuRec kashi = (CKamokuRec)txtkashikamoku[i].getRefRec();
      String kamokuID = (kamoku == null) ? null : kamoku.ID;
      String kashiID = (kashi == null) ? null : kashi.ID;
      setShushiKamoku(txtkarishushikamoku[i], Denpyo.DenDate, kamokuID, true);
      setShushiKamoku(txtkashishushikamoku[i], Denpyo.DenDate, kashiID, false);
    }
  }

  @Override
  protected void prepareMojiResizeComponent(){
    // super runs first. The eight 収支 arrays are then registered with the large font, each with the
    // number passed alongside it.
    super.prepareMojiResizeComponent();
    final Font font = CAcConstant.FONT_LARGE;
    prepareMojiResizeComponent(font, txtdummyshushitaishoUe, 1);
    prepareMojiResizeComponent(font, chkshushitaisho, 2);
    prepareMojiResizeComponent(font, cmbnaibutorihiki, 3);
    prepareMojiResizeComponent(font, txtkarishushikamoku, 4);
    prepareMojiResizeComponent(font, txtkarishushikamokuright, 4);
    prepareMojiResizeComponent(font, txtkashishushikamoku, 4);
    prepareMojiResizeComponent(font, txtkashishushikamokuright, 4);
    prepareMojiResizeComponent(font, txtdummynaibutorihikishita, 4);
  }

  @Override
  protected void resetMojiSizeForAp(byte mojiSize) {
    // The list matches the eight arrays in prepareMojiResizeComponent; an array added to one
    // method also needs adding to the other.
    super.resetMojiSizeForAp(mojiSize);
    setUseBodyComponent(mojiSize, txtdummyshushitaishoUe);
    setUseBodyComponent(mojiSize, chkshushitaisho);
    setUseBodyComponent(mojiSize, cmbnaibutorihiki);
    setUseBodyComponent(mojiSize, txtkarishushikamoku);
    setUseBodyComponent(mojiSize, txtkarishushikamokuright);
    setUseBodyComponent(mojiSize, txtkashishushikamoku);
    setUseBodyComponent(mojiSize, txtkashishushikamokuright);
    setUseBodyComponent(mojiSize, txtdummynaibutorihikishita);
  }
}
