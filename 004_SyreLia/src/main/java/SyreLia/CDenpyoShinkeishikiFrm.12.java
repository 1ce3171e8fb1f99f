/*
 * Lays out and maintains the rows of a voucher entry screen where each row holds one debit/credit
 * pair with tax class, amount, tax amount and description, plus a single bottom editing row.
 * setVisibleByMode derives column widths and x positions from the display mode read when the form
 * is built, and places the shared header labels and the controls of row j. It dereferences the row
 * arrays, so their elements must exist before it runs for each index. blankEachItems and
 * blankEachItemsBtmB empty a row or the bottom row, and dispMeisaiCheck then decides which fields
 * of a row may be edited from that row's debit and credit journal lines. The accepted header date
 * range and month selection are kept so setPreItems can restore them when havechangedHeaderItems
 * is refused.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;

import AcData.CAcNendoInfo;
import AcData.CDenpyoArray;
import AcData.CKamokuRec;
import AcData.CShiwake;

import AcMenu.CAcMenuFrm;
import CmData.CDateRec;
import java.awt.Component;
import java.awt.Font;
import javax.swing.JLabel;
import javax.swing.JScrollBar;

/**
 * 伝票新桂式入力
 */
public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm2 {

    /**
     * Voucher data behind the rows; set() reads its minimum and maximum index for the scrollbar
     * range.
     */
    protected CDenpyoArray MyArray;
    /**
     * Field initializers run in declaration order, so this must stay above the per-row arrays,
     * which take it as their length; valid row indexes are 0 to MaxMeisai-1.
     */
    protected int MaxMeisai = getMaxMeisai();                                 // 表示明細数
    /**
     * Last accepted header date range; when either is null, setPreItems shows the getShoribi date
     * of NendoInfo instead.
     */
    protected CDateRec HeaderSttDate, HeaderEndDate;
    protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
    /**
     * Department ID last used for a PL-type account, written by setExBumon and seeded by
     * setExDefBumon.
     */
    protected String EX_PLBumonid = null;
    protected String EX_BSBumonid = null;                                // 直前科目所属部門ID
    // メインメニュー（デフォルト部門IDの取得元）
    CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();
    // 表示モード
    int mDspMode = readMyDspMode();
    /**
     * Header labels are shared by all rows, so every setVisibleByMode call sizes and places them
     * again with the same values.
     */
    JLabel lblKariKamokuMdl = new JLabel();
    JLabel lblKariHkamokuMdl = new JLabel();
    JLabel lblKashiKamokuMdl = new JLabel();
    JLabel lblKashiHkamokuMdl = new JLabel();
    JLabel lblZeikbnMdl = new JLabel();
    JLabel lblKingakuMdl = new JLabel();
    JLabel lblZeigakuMdl = new JLabel();
    JLabel lblTekiyoMdl = new JLabel();

    JLabel lblKariBumonMdl = new JLabel();
    JLabel lblKashiBumonMdl = new JLabel();

    JLabel lblKariTorihikiMdl = new JLabel();
    JLabel lblKashiTorihikiMdl = new JLabel();

    /**
     * Header start and end date fields that setPreItems restores from HeaderSttDate and
     * HeaderEndDate.
     */
    CAcText txtSttdendt = new CAcText();
    CAcText txtEnddendt = new CAcText();
    /**
     * Per-row controls indexed by visible row. The arrays start with null elements, which must be
     * filled before any per-row method is called.
     */
    CAcButton[] btnfusen = new CAcButton[MaxMeisai];
    CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
    CAcText[] txtdenno = new CAcText[MaxMeisai];
    CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
    CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
    CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtzeigaku = new CAcKingakuText[MaxMeisai];
    CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
    /**
     * When isTorihikiZanKanri is false, the array's runtime type is CAcTekiyoText[], so only
     * CAcTekiyoText instances can be stored; storing a plain CAcRefText would throw
     * ArrayStoreException.
     */
    CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

    /**
     * Bottom editing row: one control per column, cleared as a group by blankEachItemsBtmB.
     */
    CAcRefText txtDendtBtmB = new CAcRefText();
    CAcRefText txtKariKamokuBtmB = new CAcRefText(true);
    CAcRefText txtKariHkamokuBtmB = new CAcRefText();
    CAcRefText txtKariBumonBtmB = new CAcRefText();
    /**
     * Same choice as the row arrays, made for this single control.
     */
    CAcRefText txtKariTorihikiBtmB = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
    CAcRefText txtKashiKamokuBtmB = new CAcRefText(true);
    CAcRefText txtKashiHkamokuBtmB = new CAcRefText();
    CAcRefText txtKashiBumonBtmB = new CAcRefText();
    CAcRefText txtKashiTorihikiBtmB = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
    CAcRefText txtZeikbnBtmB = new CAcRefText();
    CAcKingakuText txtKingakuBtmB = new CAcKingakuText(14);
    CAcKingakuText txtZeigakuBtmB = new CAcKingakuText(14);
    CAcRefText txtTekiyoBtmB2 = new CAcRefText();
    CAcTekiyoText txtTekiyoBtmB = new CAcTekiyoText(2);
    /**
     * Reset to false by blankEachItemsBtmB.
     */
    boolean txtTekiyoBtmB_isBlank;
    /**
     * Range and position are set by set().
     */
    JScrollBar jScrollBar1 = new JScrollBar();
    /**
     * Inclusive range of month toggle indexes that setPreItems reselects; with both at -1, no
     * index satisfies i <= -1, so every toggle is cleared.
     */
    int SV_s_index = -1, SV_e_index = -1;

    /**
     * Sizes and places the header labels and row j's controls for the current mode. With mode 3,
     * debit account at 160 (width 102), sub-account 262, department 316, credit account 370,
     * credit sub-account 472, credit department 526, tax class 580 (width 58), amount 638, tax
     * amount 737, description 836.
     */
    protected void setVisibleByMode(int j) {

        int kariKamokuW, hkamokuW, bumonW, torihikiW,
                zeikbnW, tekiyoW;
        int kariKamokuX, kashiKamokuX, zeikbnX,
                tekiyoX, kingakuX, zeigakuX, kariHkamokuX, kashiHkamokuX,
                kariBumonX, kashiBumonX, kariTorihikiX, kashiTorihikiX;

        int itemH;
        // Widths start at 0, so columns the mode does not show are sized to zero width. With a
        // mode outside 1 to 5, every width stays 0 and every x except the first stays 0.
        kariKamokuW = hkamokuW = bumonW = torihikiW =
                zeikbnW = tekiyoW = 0;

        // Only the debit account column has a fixed x; each other column's x is the previous
        // column's x plus its width.
        kariKamokuX = 160;
        kariHkamokuX = kashiHkamokuX = kashiKamokuX = kariBumonX = kashiBumonX = kariTorihikiX = kashiTorihikiX =
                zeikbnX = tekiyoX = kingakuX = zeigakuX = 0;

        boolean isDspHkamoku = false, isDspBumon = false, isDspTorihiki = false;

        // 表示モードに応じて、各表示パーツの幅と位置を求める
        switch (mDspMode) {
            // Mode 1: credit account at 262 and tax class at 364, with the description widest at
            // 345. The credit width reuses kariKamokuW because both account columns share one
            // width.
            case 1:
                // 借方科目・貸方科目のみ
                kariKamokuW = 102;
                kashiKamokuX = kariKamokuX + kariKamokuW;
                zeikbnX = kashiKamokuX + kariKamokuW;
                zeikbnW = 74;
                tekiyoW = 345;

                break;
            // Mode 2: sub-account 262, credit account 364, credit sub-account 466, tax class 568.
            case 2:
                // 科目・補助科目
                isDspHkamoku = true;
                kariKamokuW = 102;
                hkamokuW = 102;
                zeikbnW = 74;

                kariHkamokuX = kariKamokuX + kariKamokuW;
                kashiKamokuX = kariHkamokuX + hkamokuW;
                kashiHkamokuX = kashiKamokuX + kariKamokuW;
                zeikbnX = kashiHkamokuX + hkamokuW;

                tekiyoW = 141;

                break;
            // Mode 3 narrows sub-account and tax class to make room for department and shrinks the
            // description to 145.
            case 3:
                // 科目・補助科目・部門
                isDspHkamoku = true;
                isDspBumon = true;

                kariKamokuW = 102;
                hkamokuW = 54;
                bumonW = 54;
                zeikbnW = 58;

                kariHkamokuX = kariKamokuX + kariKamokuW;
                kariBumonX = kariHkamokuX + hkamokuW;
                kashiKamokuX = kariBumonX + bumonW;
                kashiHkamokuX = kashiKamokuX + kariKamokuW;
                kashiBumonX = kashiHkamokuX + hkamokuW;
                zeikbnX = kashiBumonX + bumonW;

                tekiyoW = 145;

                break;
            // Same chain as mode 3, with the trading-partner column in the department's place.
            case 4:
                // 科目・補助科目・取引先
                isDspHkamoku = true;
                isDspTorihiki = true;

                kariKamokuW = 102;
                hkamokuW = 54;
                torihikiW = 54;
                zeikbnW = 58;

                kariHkamokuX = kariKamokuX + kariKamokuW;
                kariTorihikiX = kariHkamokuX + hkamokuW;
                kashiKamokuX = kariTorihikiX + torihikiW;
                kashiHkamokuX = kashiKamokuX + kariKamokuW;
                kashiTorihikiX = kashiHkamokuX + hkamokuW;
                zeikbnX = kashiTorihikiX + torihikiW;

                tekiyoW = 145;

                break;
            // Mode 5 shows every column, so all widths shrink: 160, 238, 284, 330, credit 376,
            // 454, 500, 546, tax class 592 (width 42), amount 634.
            case 5:
                // 科目・補助科目・部門・取引先
                isDspHkamoku = true;
                isDspBumon = true;
                isDspTorihiki = true;

                kariKamokuW = 78;
                hkamokuW = 46;
                bumonW = 46;
                torihikiW = 46;
                zeikbnW = 42;

                kariHkamokuX = kariKamokuX + kariKamokuW;
                kariBumonX = kariHkamokuX + hkamokuW;
                kariTorihikiX = kariBumonX + bumonW;
                kashiKamokuX = kariTorihikiX + torihikiW;
                kashiHkamokuX = kashiKamokuX + kariKamokuW;
                kashiBumonX = kashiHkamokuX + hkamokuW;
                kashiTorihikiX = kashiBumonX + bumonW;
                zeikbnX = kashiTorihikiX + torihikiW;

                tekiyoW = 149;

                break;
        }

        // ヘッダラベルの「補助科目」「部門」「取引先」
        lblKariHkamokuMdl.setVisible(isDspHkamoku);
        lblKashiHkamokuMdl.setVisible(isDspHkamoku);

        lblKariBumonMdl.setVisible(isDspBumon);
        lblKashiBumonMdl.setVisible(isDspBumon);

        lblKariTorihikiMdl.setVisible(isDspTorihiki);
        lblKashiTorihikiMdl.setVisible(isDspTorihiki);

        // 補助科目、部門、取引先のコントロール
        txtkarihkamoku[j].setVisible(isDspHkamoku);
        txtkashihkamoku[j].setVisible(isDspHkamoku);

        txtkaribumon[j].setVisible(isDspBumon);
        txtkashibumon[j].setVisible(isDspBumon);

        txtkaritorihiki[j].setVisible(isDspTorihiki);
        txtkashitorihiki[j].setVisible(isDspTorihiki);

        // ヘッダラベルのサイズ（非表示のものも設定する）
        itemH = 20;
        lblKariKamokuMdl.setSize(kariKamokuW, itemH);
        lblKashiKamokuMdl.setSize(kariKamokuW, itemH);

        lblKariHkamokuMdl.setSize(hkamokuW, itemH);
        lblKashiHkamokuMdl.setSize(hkamokuW, itemH);

        lblKariBumonMdl.setSize(bumonW, itemH);
        lblKashiBumonMdl.setSize(bumonW, itemH);

        lblKariTorihikiMdl.setSize(torihikiW, itemH);
        lblKashiTorihikiMdl.setSize(torihikiW, itemH);

        lblZeikbnMdl.setSize(zeikbnW, itemH);
        lblTekiyoMdl.setSize(tekiyoW, itemH);
        lblKingakuMdl.setSize(99, itemH);
        lblZeigakuMdl.setSize(99, itemH);

        // 伝票行の表示パーツのサイズ
        txtkarikamoku[j].setSize(kariKamokuW, (int) (itemH + 1));
        txtkashikamoku[j].setSize(kariKamokuW, (int) (itemH + 1));

        txtkarihkamoku[j].setSize(hkamokuW, (int) (itemH + 1));
        txtkashihkamoku[j].setSize(hkamokuW, (int) (itemH + 1));

        txtkaribumon[j].setSize(bumonW, (int) (itemH + 1));
        txtkashibumon[j].setSize(bumonW, (int) (itemH + 1));

        txtkaritorihiki[j].setSize(torihikiW, (int) (itemH + 1));
        txtkashitorihiki[j].setSize(torihikiW, (int) (itemH + 1));

        txtzeikbn[j].setSize(zeikbnW, (int) (itemH + 1));
        txttekiyo[j].setSize(tekiyoW, (int) (itemH + 1));

        txtkingaku[j].setSize(99, (int) (itemH + 1));
        txtzeigaku[j].setSize(99, (int) (itemH + 1));

        // 税区分の右に金額・税計・摘要を並べる
        kingakuX = zeikbnX + zeikbnW;
        zeigakuX = kingakuX + 99;
        tekiyoX = zeigakuX + 99;

        // LABEL 部
        lblKariKamokuMdl.setLocation(kariKamokuX, 0);
        lblKashiKamokuMdl.setLocation(kashiKamokuX, 0);

        lblKariHkamokuMdl.setLocation(kariHkamokuX, 0);
        lblKashiHkamokuMdl.setLocation(kashiHkamokuX, 0);

        lblKariBumonMdl.setLocation(kariBumonX, 0);
        lblKashiBumonMdl.setLocation(kashiBumonX, 0);

        lblKariTorihikiMdl.setLocation(kariTorihikiX, 0);
        lblKashiTorihikiMdl.setLocation(kashiTorihikiX, 0);

        lblZeikbnMdl.setLocation(zeikbnX, 0);
        lblTekiyoMdl.setLocation(tekiyoX, 0);
        lblKingakuMdl.setLocation(kingakuX, 0);
        lblZeigakuMdl.setLocation(zeigakuX, 0);

        // 伝票行の各表示パーツを移動する
        txtkarikamoku[j].setLocation(kariKamokuX + 20, (int) ((itemH + 1) * j));
        txtkashikamoku[j].setLocation(kashiKamokuX + 20, (int) ((itemH + 1) * j));

        txtkarihkamoku[j].setLocation(kariHkamokuX + 20, (int) ((itemH + 1) * j));
        txtkashihkamoku[j].setLocation(kashiHkamokuX + 20, (int) ((itemH + 1) * j));

        txtkaribumon[j].setLocation(kariBumonX + 20, (int) ((itemH + 1) * j));
        txtkashibumon[j].setLocation(kashiBumonX + 20, (int) ((itemH + 1) * j));

        txtkaritorihiki[j].setLocation(kariTorihikiX + 20, (int) ((itemH + 1) * j));
        txtkashitorihiki[j].setLocation(kashiTorihikiX + 20, (int) ((itemH + 1) * j));

        txtzeikbn[j].setLocation(zeikbnX + 20, (int) ((itemH + 1) * j));
        txttekiyo[j].setLocation(tekiyoX + 20, (int) ((itemH + 1) * j));

        txtkingaku[j].setLocation(kingakuX + 20, (int) ((itemH + 1) * j));
        txtzeigaku[j].setLocation(zeigakuX + 20, (int) ((itemH + 1) * j));

        // Registration follows the size and location calls, so each component already has this
        // call's bounds when it is registered. Labels are registered again on every row call.
        resetComponentInfo(lblKariKamokuMdl, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(lblKashiKamokuMdl, CAcConstant.FONT_MIDDLE);

        resetComponentInfo(lblKariHkamokuMdl, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(lblKashiHkamokuMdl, CAcConstant.FONT_MIDDLE);

        resetComponentInfo(lblKariBumonMdl, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(lblKashiBumonMdl, CAcConstant.FONT_MIDDLE);

        resetComponentInfo(lblKariTorihikiMdl, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(lblKashiTorihikiMdl, CAcConstant.FONT_MIDDLE);

        resetComponentInfo(lblZeikbnMdl, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(lblTekiyoMdl, CAcConstant.FONT_MIDDLE);

        resetComponentInfo(lblKingakuMdl, CAcConstant.FONT_MIDDLE);
        resetComponentInfo(lblZeigakuMdl, CAcConstant.FONT_MIDDLE);

        resetComponentInfo(txtkarikamoku[j], CAcConstant.FONT_MIDDLE);
        resetComponentInfo(txtkashikamoku[j], CAcConstant.FONT_MIDDLE);

        resetComponentInfo(txtkarihkamoku[j], CAcConstant.FONT_MIDDLE);
        resetComponentInfo(txtkashihkamoku[j], CAcConstant.FONT_MIDDLE);

        resetComponentInfo(txtkaribumon[j], CAcConstant.FONT_MIDDLE);
        resetComponentInfo(txtkashibumon[j], CAcConstant.FONT_MIDDLE);

        resetComponentInfo(txtkaritorihiki[j], CAcConstant.FONT_MIDDLE);
        resetComponentInfo(txtkashitorihiki[j], CAcConstant.FONT_MIDDLE);

        resetComponentInfo(txtzeikbn[j], CAcConstant.FONT_MIDDLE);

        resetComponentInfo(txtkingaku[j], CAcConstant.FONT_MIDDLE);
        resetComponentInfo(txtzeigaku[j], CAcConstant.FONT_MIDDLE);

        resetComponentInfo(txttekiyo[j], CAcConstant.FONT_MIDDLE);
    }

    /**
     * 機能:        リサイザー用設定情報の再設定
     * 備考:        リサイザーがある場合、フォントを設定し、コンポーネント情報をリサイザーに登録し直す。
     */
    protected void resetComponentInfo(Component comp, Font tmpFont) {
        if (this.resizer != null) {
            comp.setFont(tmpFont);
            resizer.addComponentInfo(this.resizer.new ComponentInfo(comp));
        }
    }

    /**
     * Empties row j: icon index 0 of IMAGE_FUSEN_S, empty text, null reference records and zero
     * amounts, with the voucher number drawn in the read-only color. Editability is left
     * unchanged; dispMeisaiCheck handles it.
     */
    protected void blankEachItems(int j) {

        btnfusen[j].setIcon(CAcConstant.IMAGE_FUSEN_S[0]);
        txtdendt[j].setRefRec(null);
        txtdendt[j].setText("");
        txtdenno[j].setForeground(CAcConstant.COLOR_FG_READONLY);
        txtdenno[j].setText("");
        txtkarikamoku[j].setText("");
        txtkarikamoku[j].setRefRec(null);
        txtkarihkamoku[j].setText("");
        txtkarihkamoku[j].setRefRec(null);
        txtkaribumon[j].setText("");
        txtkaribumon[j].setRefRec(null);
        txtkashikamoku[j].setText("");
        txtkashikamoku[j].setRefRec(null);
        txtkashihkamoku[j].setText("");
        txtkashihkamoku[j].setRefRec(null);
        txtkashibumon[j].setText("");
        txtkashibumon[j].setRefRec(null);
        txttekiyo[j].setText("");
        txttekiyo[j].setRefRec(null);
        txtzeikbn[j].setText("");
        txtzeikbn[j].setRefRec(null);
        txtkingaku[j].setLong(0L);
        txtzeigaku[j].setLong(0L);
        txtkaritorihiki[j].setText("");
        txtkaritorihiki[j].setRefRec(null);
        txtkashitorihiki[j].setText("");
        txtkashitorihiki[j].setRefRec(null);
    }

    /**
     * Same reset for the bottom row, which also clears the blank-description flag.
     */
    protected void blankEachItemsBtmB() {
        txtDendtBtmB.setRefRec(null);
        txtDendtBtmB.setText("");
        txtKariKamokuBtmB.setText("");
        txtKariKamokuBtmB.setRefRec(null);
        txtKariHkamokuBtmB.setText("");
        txtKariHkamokuBtmB.setRefRec(null);
        txtKariBumonBtmB.setText("");
        txtKariBumonBtmB.setRefRec(null);
        txtKashiKamokuBtmB.setText("");
        txtKashiKamokuBtmB.setRefRec(null);
        txtKashiHkamokuBtmB.setText("");
        txtKashiHkamokuBtmB.setRefRec(null);
        txtKashiBumonBtmB.setText("");
        txtKashiBumonBtmB.setRefRec(null);
        txtTekiyoBtmB2.setText("");
        txtTekiyoBtmB2.setRefRec(null);
        txtTekiyoBtmB.setText("");
        txtTekiyoBtmB.setRefRec(null);
        txtZeikbnBtmB.setText("");
        txtZeikbnBtmB.setRefRec(null);
        txtKingakuBtmB.setLong(0L);
        txtZeigakuBtmB.setLong(0L);
        txtKariTorihikiBtmB.setText("");
        txtKariTorihikiBtmB.setRefRec(null);
        txtKashiTorihikiBtmB.setText("");
        txtKashiTorihikiBtmB.setRefRec(null);

        txtTekiyoBtmB_isBlank = false;
    }

    /**
     * Value is TopIndex[Bodysu] and the visible extent is MaxMeisai rows. JScrollBar keeps the
     * value within the range given by MyArray's minimum and maximum index.
     */
    protected void set() {
        jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
    }

    /**
     * Most fields can only lose editability here: a field already non-editable is skipped, and an
     * editable one keeps it only if its rule holds. The tax amount is the exception, because it is
     * set from the tax class rule whatever its previous state.
     */
    protected void dispMeisaiCheck(int i, CDenpyoArray.CDenpyoRecTanshiki dr) {

        // 明細がある場合のみ借方・貸方の仕訳を取得する
        CShiwake karikata = null;
        CShiwake kashikata = null;
        // With no detail lines, both sides stay null, so every sub-account, department and
        // trading-partner field of the row becomes non-editable.
        if (dr.Meisai.size() > 0) {
            karikata = dr.DenLine.Karikata;
            kashikata = dr.DenLine.Kashikata;
        }

        // 以下、入力可能な項目ごとに入力可否を設定する
        // 伝票日付　欄
        if (txtdendt[i].getAcEditable()) {
            // 決算の場合は入力不可
            txtdendt[i].setAcEditable(!dr.isKessan);
        } else txtdendt[i].setAcEditable(false);
        // 借方補助科目　欄
        if (txtkarihkamoku[i].getAcEditable()) {
            if (karikata == null || karikata.Kamoku == null)
                txtkarihkamoku[i].setAcEditable(false);
            else
                txtkarihkamoku[i].setAcEditable(karikata.Kamoku.hasHojokamoku());
        }
        // 借方部門　欄
        if (txtkaribumon[i].getAcEditable()) {
            if (karikata == null || karikata.Kamoku == null)
                txtkaribumon[i].setAcEditable(false);
            else
                txtkaribumon[i].setAcEditable(karikata.Kamoku.hasBumon(dr.DenDate));
        }
        // 借方取引先　欄
        if (txtkaritorihiki[i].getAcEditable()) {
            // A trading partner is editable only if hasTorihiki accepts the account and
            // sub-account and, when the account uses departments on the voucher date, a department
            // is already set. A department-managed account with Bumon null therefore stays locked.
            boolean b = false;
            if (karikata != null && karikata.Kamoku != null) {
                if (hasTorihiki(karikata.Kamoku, karikata.Hojokamoku)) {
                    if (karikata.Kamoku.hasBumon(dr.DenDate)) {
                        if (karikata.Bumon != null)
                            b = true;
                    } else b = true;
                }
            }
            txtkaritorihiki[i].setAcEditable(b);
        }
        // 貸方補助科目　欄
        if (txtkashihkamoku[i].getAcEditable()) {
            if (kashikata == null || kashikata.Kamoku == null)
                txtkashihkamoku[i].setAcEditable(false);
            else
                txtkashihkamoku[i].setAcEditable(kashikata.Kamoku.hasHojokamoku());
        }
        // 貸方部門　欄
        if (txtkashibumon[i].getAcEditable()) {
            if (kashikata == null || kashikata.Kamoku == null)
                txtkashibumon[i].setAcEditable(false);
            else
                txtkashibumon[i].setAcEditable(kashikata.Kamoku.hasBumon(dr.DenDate));
        }
        // 貸方取引先　欄
        if (txtkashitorihiki[i].getAcEditable()) {
            // Same rule as the debit side, applied to the credit line.
            boolean b = false;
            if (kashikata != null && kashikata.Kamoku != null) {
                if (hasTorihiki(kashikata.Kamoku, kashikata.Hojokamoku)) {
                    if (kashikata.Kamoku.hasBumon(dr.DenDate)) {
                        if (kashikata.Bumon != null)
                            b = true;
                    } else b = true;
                }
            }
            txtkashitorihiki[i].setAcEditable(b);
        }

        // 税区分　欄
        if (txtzeikbn[i].getAcEditable()) {
            // Read only when isNeed is true, so TanshikiShiwake must be non-null whenever
            // isNeedZeikbn returns true.
            CShiwake keishiki_karikata = dr.TanshikiShiwake;
            boolean isNeed = isNeedZeikbn(dr.DenLine, dr.DenDate);
            // The tax class decides both fields: tax amount is editable only when a tax class is
            // needed and zeiCanChange allows it.
            if (isNeed) {
                // 税区分は入力可、「税計」は税額を変更できる場合のみ入力可
                txtzeikbn[i].setAcEditable(true);
                txtzeigaku[i].setAcEditable(keishiki_karikata.zeiCanChange());
            } else {
                // 「税区分」を入力しない場合は「税計」も入力不可
                txtzeikbn[i].setAcEditable(false);
                txtzeigaku[i].setAcEditable(false);
            }
        }

    }

    /**
     * Returns whether the header change may go ahead. It always succeeds when slideFlag is false;
     * otherwise assureModify decides. A refusal restores the previous header values and returns
     * false. Acceptance releases the lock, clears the screen and returns true, and focus goes back
     * to the current component in both cases.
     */
    protected boolean havechangedHeaderItems(boolean slideFlag, SyreLiaEvent ae) {
        if (!slideFlag) return true;

        // 変更があれば、破棄するか問い合わせ
        if (!assureModify()) {
            setPreItems();
            getCurrentCompo().requestFocus();
            return false;
        } else {
            getCurrentCompo().requestFocus();
            // ロック解除
            releaseLock();
            // 画面をクリアする
            setClearScreen();
            return true;
        }
    }

    // ヘッダで変更があり、取り消しとなったときに呼ばれる
    // 変更前の値に戻す
    protected void setPreItems() {

        // Null header dates fall back to the getShoribi date, so the fields are never left empty.
        if (HeaderSttDate != null) {
            txtSttdendt.setText(HeaderSttDate.format());
        } else {
            txtSttdendt.setText(NendoInfo.getShoribi().format());
        }

        if (HeaderEndDate != null) {
            txtEnddendt.setText(HeaderEndDate.format());
        } else {
            txtEnddendt.setText(NendoInfo.getShoribi().format());
        }

        // Toggles inside the inclusive saved range are selected and colored, and all others are
        // cleared; for example, a range of 3 to 5 selects exactly three buttons.
        for (int i = 0; i < tgbGatsudos.length; i++) {
            if (i >= SV_s_index && i <= SV_e_index) {
                // 選択
                tgbGatsudos[i].setSelected(true);
                tgbGatsudos[i].setBackground(CAcConstant.COLOR_BG_BUTTON_SELECTED);
            } else {
                // 非選択
                tgbGatsudos[i].setSelected(false);
                tgbGatsudos[i].setBackground(CAcConstant.COLOR_BG_BUTTON);
            }
        }
    }

    // 直前科目の部門IDをメインメニューのデフォルト部門IDで初期化する
    protected void setExDefBumon() {
        // The argument true seeds the PL slot and false the BS slot, the same split setExBumon
        // makes with isPLKamokuType.
        EX_PLBumonid = MenuFrm.getDefBumonID(true);
        EX_BSBumonid = MenuFrm.getDefBumonID(false);
    }

    /**
     * kamokurec must be a CKamokuRec, or the cast throws ClassCastException. bumonId is stored as
     * given, including null, in the slot for the account's PL or BS type.
     */
    protected void setExBumon(Object kamokurec, String bumonId) {
        if (((CKamokuRec) kamokurec).isPLKamokuType())
            EX_PLBumonid = bumonId;
        else
            EX_BSBumonid = bumonId;
    }
}
