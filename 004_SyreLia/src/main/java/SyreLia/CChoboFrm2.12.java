/*
 * Base class for a ledger entry screen. It paints a fixed window of MaxMeisai detail rows from
 * MyArray into parallel arrays of per-row fields and manages the header fields above them: the
 * date range, account, sub-account, department and counterparty. Screen row i always shows list
 * position i + TopIndex[Bodysu]. Row painters blank the cells, fill amounts on one side, compute
 * the running balance and then decide which cells stay editable. Header logic confirms a header
 * change and clears the screen, restores the previous header on refusal, and caches one department
 * ID for PL accounts and one for BS accounts so the header department can be prefilled.
 */
package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CChoboInfo;
import AcData.CChoboLine;
import AcData.CChoboLineArray;
import AcData.CDenpyoHenkan;
import AcData.CFusenRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;

import AcMenu.CAcMenuFrm;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import javax.swing.JComponent;
import javax.swing.JScrollBar;

public class CChoboFrm2
        extends CSyreLiaFrm2 {

    /**
     * Rows of the ledger. Every index passed to it below is a list position, which is the screen
     * row plus TopIndex[Bodysu].
     */
    protected CChoboLineArray MyArray;

    protected CChoboInfo ChoboInfo;
    /**
     * Field initializers run in textual order, so this value is fixed before every per-row array
     * below is sized from it.
     */
    protected int MaxMeisai = getMaxMeisai();

    /**
     * Header values last accepted. setPreItems writes them back into the header text fields when
     * the user declines a change.
     */
    protected CDateRec HeaderSttDate;
    protected CDateRec HeaderEndDate;
    /**
     * Held as Object, but cast to CKamokuRec wherever its tax class, department or PL type is
     * read, and to CRefRec when redisplayed.
     */
    protected Object HeaderKamoku;
    protected Object HeaderHKamoku;
    protected Object HeaderBumon;
    protected Object HeaderTorihiki;

    protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

    /**
     * When true, rows show tax-inclusive amounts: the tax is added into the amount cell and the
     * tax cell shows 0.
     */
    protected boolean IsZeikomi;

    /**
     * Cached department IDs, one for PL accounts and one for BS accounts. A null value lets
     * setExDefBumon fill the cache even without a reset.
     */
    protected String EX_PLSumBumonid = null;
    protected String EX_BSSumBumonid = null;

    CAcText txtSttdendt = new CAcText();
    CAcText txtEnddendt = new CAcText();
    CAcRefText txtHeaderKamoku = getHeaderKamokuObject();
    CAcRefText txtHeaderHKamoku = new CAcRefText();
    CAcRefText txtHeaderBumon = new CAcRefText(true);
    CAcRefText txtHeaderTorihiki = new CAcRefText();

    /**
     * Each per-row array holds one component for each visible row and is indexed by screen row 0
     * to MaxMeisai - 1, never by list position.
     */
    CAcButton[] btnfusen = new CAcButton[MaxMeisai];
    CAcButton[] btndenno = new CAcButton[MaxMeisai];
    CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
    CAcRefText[] txtjihkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtjibumon = new CAcRefText[MaxMeisai];
    CAcTekiyoText[] txtjitekiyo = new CAcTekiyoText[MaxMeisai];
    CAcRefText[] txtjizeikbn = new CAcRefText[MaxMeisai];
    CAcRefText[] txtaitkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtaithkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtaitbumon = new CAcRefText[MaxMeisai];
    CAcTekiyoText[] txtaittekiyo = new CAcTekiyoText[MaxMeisai];
    CAcRefText[] txtaitzeikbn = new CAcRefText[MaxMeisai];
    CAcKingakuText[] txtnyukn = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtnyuzeikn = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtshukn = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtshuzeikn = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtzankn = new CAcKingakuText[MaxMeisai];
    // 取引先の残高管理を行う場合のみ参照入力、それ以外は摘要入力
    CAcRefText[] txtjitorihiki = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    /**
     * When isTorihikiZankanri is false, the runtime array type is CAcTekiyoText[]. Only
     * CAcTekiyoText elements can then be stored, or Java throws ArrayStoreException.
     */
    CAcRefText[] txtaittorihiki = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    /**
     * Per-row cell for the marker written by dispOptionType. blankFields resets its text and
     * colour.
     */
    CAcText[] txtdummy2 = new CAcText[MaxMeisai];

    /**
     * Kept in step with the list and the top position by set().
     */
    JScrollBar jScrollBar1 = new JScrollBar();

    /**
     * Both lists are reloaded from the getHeader*Array methods for the current HeaderSttDate each
     * time they are used. Any earlier contents are replaced.
     */
    CRefArray headerKamokuArray = new CRefArray();
    CRefArray headerBumonArray = new CRefArray();

    CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();

    /**
     * Read only while SqueeZing is true. dispBlankLine asks it whether it is blank before it draws
     * a carry-forward or period-total row.
     */
    CChoboLine.CSqueezeChoboLine SqueezeChoboLine;

    /**
     * Focused component captured by havechangedHeaderItems just before the screen is cleared.
     */
    JComponent CurrentCompo = null;

    protected boolean SqueeZing = false;


//========================================================
// 帳票オプション種別の表示
//========================================================
    protected void dispOptionType(int i, CChoboLine ChoboLine) {

        // The row's sub code picks a one- or two-letter marker and its colour. Any code not listed
        // clears the marker and uses the default option colour.
        switch (ChoboLine.getChoboSubCD()) {

            case 6:
                txtdummy2[i].setText("R");
                txtdummy2[i].setForeground(CAcConstantChobo.COLOR_OPTION_TEIKI);
                break;

            case 25:
                txtdummy2[i].setText("B");
                txtdummy2[i].setForeground(CAcConstantChobo.COLOR_OPTION_BANK);
                break;

            case 27:
                txtdummy2[i].setText("M");
                txtdummy2[i].setForeground(CAcConstantChobo.COLOR_OPTION_MONEY);
                break;

            case 28:
                txtdummy2[i].setText("P");
                txtdummy2[i].setForeground(CAcConstantChobo.COLOR_OPTION_TSUCHO);
                break;

            case 80:
                txtdummy2[i].setText("PN");
                txtdummy2[i].setForeground(CAcConstantChobo.COLOR_OPTION_PEN);
                break;

            default:
                txtdummy2[i].setText("");
                txtdummy2[i].setForeground(CAcConstantChobo.COLOR_OPTION_DEFAULT);
                break;

        }

    }

//========================================================
// 残高の表示
//========================================================
    protected void disptxtzankn(int i, CChoboLine ChoboLine) {

        // Zero display is switched on so that a balance of exactly 0 still shows. blankFields
        // switches it off for empty rows.
        txtzankn[i].setZeroHyoji(true);

        // Balance is the row's Zenzan, plus its own amount from getValidZandaka, plus MyArray's
        // adjustment for its list position. For example, Zenzan 10000, row amount 3000 and
        // adjustment 0 show 13000.
        txtzankn[i].setLong(ChoboLine.Zenzan +
                getValidZandaka(ChoboLine) +
                MyArray.getChoseiZandaka(ChoboLine, i + TopIndex[Bodysu]));

    }

//========================================================
// 行ごとの金額表示
//========================================================
    protected void displineKingaku(int i, CChoboLine ChoboLine) {

        // 反転
        if (ChoboLine.isReversed) {

            // 消費税内税計算
            if (IsZeikomi) {
                // Reversed lines use the payment columns. Inclusive mode with amount 1000 and tax
                // 100 shows 1100 and tax 0.
                txtshukn[i].setLong(ChoboLine.Ji.ZeinukiKingaku + ChoboLine.Ji.Shohizei);
                txtshuzeikn[i].setLong(0);
            } else {
                // Exclusive mode keeps the amount and the tax in separate cells, for example 1000
                // and 100.
                txtshukn[i].setLong(ChoboLine.Ji.ZeinukiKingaku);
                txtshuzeikn[i].setLong(ChoboLine.Ji.Shohizei);
            }

            // 入金の方は空にしておく
            txtnyukn[i].setText("");
            // The unused side is set to empty text rather than 0, so exactly one side of the row
            // shows values.
            txtnyuzeikn[i].setText("");

            // 正転
        } else {

            // 消費税内税計算
            if (IsZeikomi) {
                // Normal lines put the same figures in the receipt columns instead.
                txtnyukn[i].setLong(ChoboLine.Ji.ZeinukiKingaku + ChoboLine.Ji.Shohizei);
                txtnyuzeikn[i].setLong(0);
            } else {
                txtnyukn[i].setLong(ChoboLine.Ji.ZeinukiKingaku);
                txtnyuzeikn[i].setLong(ChoboLine.Ji.Shohizei);
            }

            // 出金の方は空にしておく
            txtshukn[i].setText("");
            txtshuzeikn[i].setText("");
        }

    }

//========================================================
// 期間計を出す
//========================================================
    protected void dispKikankei(CChoboLine ChoboLine, int i) {

        // 反転表示
        if (ChoboLine.isReversed) {

            // Reversed lines put the own-side totals under payments and the counterpart totals
            // under receipts. The normal branch swaps them.
            txtshukn[i].setLong(MyArray.SumKingaku_Ji);
            txtshuzeikn[i].setLong(MyArray.SumShohizei_Ji);
            txtnyukn[i].setLong(MyArray.SumKingaku_Aite);
            txtnyuzeikn[i].setLong(MyArray.SumShohizei_Aite);

            // 正転表示
        } else {

            txtshukn[i].setLong(MyArray.SumKingaku_Aite);
            txtshuzeikn[i].setLong(MyArray.SumShohizei_Aite);
            txtnyukn[i].setLong(MyArray.SumKingaku_Ji);
            txtnyuzeikn[i].setLong(MyArray.SumShohizei_Ji);
        }

        // 内税処理で、かつヘッダー科目に税区分がある場合
        if (IsZeikomi && ((CKamokuRec)HeaderKamoku).hasZeikbn(getDenDate(null))) {

            // 内税処理
            uchizeiDisp(txtshuzeikn[i], txtshuzeikn[i].getLong());
            // Runs only in inclusive mode when the header account has a tax class at
            // getDenDate(null). HeaderKamoku must be non-null here because it is cast and
            // dereferenced. setLong has already filled the tax cells, so uchizeiDisp wraps the
            // text already in them.
            uchizeiDisp(txtnyuzeikn[i], txtnyuzeikn[i].getLong());
        }

    }

//========================================================
// 消費税内税表示
//========================================================
    protected void uchizeiDisp(JComponent comp, long nZeigk) {

        // comp must be a CAcKingakuText. Zero tax empties the cell. Otherwise the current text is
        // wrapped, so text 100 becomes (100).
        if (nZeigk == 0) {
            ((CAcKingakuText)comp).setText("");
        } else {
            ((CAcKingakuText)comp).setText("(" + ((CAcKingakuText)comp).getText() + ")");
        }

    }


//========================================================
// 残高計算用
//========================================================
    protected long getValidZandaka(CChoboLine ChoboLine) {

        // 帳票種別 100 の場合のみ true を渡す
        if (getChoboType() == 100) {

            // Only ledger type 100 passes true as the third argument. Every type passes the tax
            // mode and ChoboInfo.KarikataKamoku.
            return CDenpyoHenkan.getChoboKingaku(ChoboLine, IsZeikomi, true, ChoboInfo.KarikataKamoku);

            // それ以外
        } else {

            return CDenpyoHenkan.getChoboKingaku(ChoboLine, IsZeikomi, false, ChoboInfo.KarikataKamoku);
        }

    }


//========================================================
// dispBlankLine
//
// 空行表示
//========================================================
    protected void dispBlankLine(int i, CChoboLine ChoboLine) {

        // Index is the list position of screen row i. A carry-forward or period-total row is drawn
        // only when squeezing is off, or when it is on and SqueezeChoboLine is blank.
        // Carry-forward is tested first, so a position that matches both shows as carry-forward.
        int Index = i + TopIndex[Bodysu];

        if (isForkurikosiLine(Index, i) &&
                (!SqueeZing || (SqueeZing && SqueezeChoboLine.IsBlank()))) {

            // 繰越し行
            dispBlankLine(i, ChoboLine, 1);

        } else if (isForkikankeiLine(Index, i) &&
                (!SqueeZing || (SqueeZing && SqueezeChoboLine.IsBlank()))) {

            // 期間計行
            dispBlankLine(i, ChoboLine, 2);

        } else {

            // Every other case, including a special row suppressed during squeezing, is drawn as a
            // plain blank row (kind 0).
            dispBlankLine(i, ChoboLine, 0);

        }

    }

//====================================================
// 空行の表示（kind: 1=繰越し, 2=期間計, それ以外=空白）
//====================================================
    protected void dispBlankLine(int i, CChoboLine ChoboLine, int kind) {

        // All cells are cleared first, so kinds 1 and 2 only write their own cells on top.
        blankFields(i);

        // 付箋
        CFusenRec Fusen = ChoboLine.Fusen;
        // A Fusen with Style of -1 or lower, or no Fusen at all, gets icon 0. Style s uses icon s
        // + 2, so style 0 uses IMAGE_FUSEN[2].
        if (Fusen != null && Fusen.Style > -1) {
            if (Fusen.Style > -1) {
                short style = Fusen.Style;
                btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN[style + 2]);
            }

            // 付箋無し
        } else {
            btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN[0]);
        }

        if (kind == 1) {
            txtaittekiyo[i].setText("                ※繰越し※");
            // The carry-forward row shows MyArray.getZandaka() as its balance. The period-total
            // row fills the amount columns through dispKikankei and leaves the balance at 0.
            txtzankn[i].setLong(MyArray.getZandaka());
        } else if (kind == 2) {
            txtaittekiyo[i].setText("                ※期間計※");
            dispKikankei(ChoboLine, i);
        }

        // Editability is decided last for every kind, after all values are written.
        dispMeisaiCheck(i, ChoboLine);

    }


//========================================================
//
// 空白表示
//========================================================
    protected void blankFields(int i) {

        // 付箋
        btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN[0]);

        // 仕訳日付
        txtdendt[i].setRefRec(null);
        txtdendt[i].setText("");
        btndenno[i].setText("");

        // 自科目
        txtjihkamoku[i].setText("");
        txtjihkamoku[i].setRefRec(null);
        txtjibumon[i].setText("");
        txtjibumon[i].setRefRec(null);
        // The own-side description keeps its contents when IsSuitochoKamoku() is true.
        if (!IsSuitochoKamoku()){
            txtjitekiyo[i].setText("");
            txtjitekiyo[i].setRefRec(null);
        }
        txtjitorihiki[i].setText("");
        txtjitorihiki[i].setRefRec(null);

        // 相手科目
        txtaitkamoku[i].setText("");
        txtaitkamoku[i].setRefRec(null);
        txtaithkamoku[i].setText("");
        txtaithkamoku[i].setRefRec(null);
        txtaitbumon[i].setText("");
        txtaitbumon[i].setRefRec(null);
        txtaittekiyo[i].setText("");
        txtaittekiyo[i].setRefRec(null);
        txtaittorihiki[i].setText("");
        txtaittorihiki[i].setRefRec(null);

        // 税区分
        txtjizeikbn[i].setText("");
        txtjizeikbn[i].setRefRec(null);
        txtaitzeikbn[i].setText("");
        txtaitzeikbn[i].setRefRec(null);

        // 入金・出金
        txtnyukn[i].setLong(0);
        txtnyuzeikn[i].setLong(0);
        txtshukn[i].setLong(0);
        txtshuzeikn[i].setLong(0);
        txtzankn[i].setZeroHyoji(false);
        txtzankn[i].setLong(0);

        // 帳票オプション
        txtdummy2[i].setText("");
        // Resets the colour that dispOptionType may have changed.
        txtdummy2[i].setForeground(CAcConstant.COLOR_FG_NORMAL);

    }

//========================================================
// スクロールバーの設定
//========================================================
    protected void set() {
        // JScrollBar.setValues takes value, extent, min and max. Here the value is the top list
        // position and the extent is the visible row count, so the thumb tracks how much of
        // MyArray fits on screen.
        jScrollBar1.setValues(TopIndex[Bodysu],
                MaxMeisai,
                MyArray.getMinIndex(),
                MyArray.getMaxIndex());
    }

//========================================================
//
// 明細行の各項目の編集可否を設定する
//========================================================
    protected void dispMeisaiCheck(int i, CChoboLine ChoboLine) {

        // In ExecMode 3 the cells keep whatever editability they already have.
        if (ExecMode == 3) {
            return;
        }

        // In modes 1 and 2, a modifiable line first makes every cell editable only when its own
        // account is set. A line without one stays locked, and the method returns before the finer
        // checks.
        if (ExecMode == 2 ||
            ExecMode == 1) {

            if (isLineModifiable(ChoboLine)){
                boolean isnotblank = ChoboLine.Ji.Kamoku != null;

                txtaitkamoku[i].setAcEditable(isnotblank);
                txtaithkamoku[i].setAcEditable(isnotblank);
                // 自摘要
                if (!IsSuitochoKamoku()){
                    if (!CAppInfo.getAppInfo().TekiyoOnly1) {
                        txtjitekiyo[i].setAcEditable(isnotblank);
                    }
                }
                txtaitbumon[i].setAcEditable(isnotblank);
                txtaittekiyo[i].setAcEditable(isnotblank);

                txtjizeikbn[i].setAcEditable(isnotblank);
                txtaitzeikbn[i].setAcEditable(isnotblank);

                txtnyukn[i].setAcEditable(isnotblank);
                txtnyuzeikn[i].setAcEditable(isnotblank);
                txtshukn[i].setAcEditable(isnotblank);
                txtshuzeikn[i].setAcEditable(isnotblank);

                txtjibumon[i].setAcEditable(isnotblank);

                txtjihkamoku[i].setAcEditable(isnotblank);

                txtjitorihiki[i].setAcEditable(isnotblank);
                txtaittorihiki[i].setAcEditable(isnotblank);

                if (!isnotblank) {
                    return;
                }
            }
        }


        // 自補助科目
        if (txtjihkamoku[i].getAcEditable()) {
            // The checks below can only lock a cell that is currently editable, never unlock one.
            // The own-side cells also switch between the read-only and normal colours.
            if (!isJiHojoEditable()){
                txtjihkamoku[i].setAcEditable(false);
                txtjihkamoku[i].setForeground(CAcConstant.COLOR_FG_READONLY);
            } else {
                txtjihkamoku[i].setForeground(CAcConstant.COLOR_FG_NORMAL);
            }
        }

        // 自部門
        if (txtjibumon[i].getAcEditable()) {
            if (!isJiBumonEditable()){
                txtjibumon[i].setAcEditable(false);
                txtjibumon[i].setForeground(CAcConstant.COLOR_FG_READONLY);
            } else {
                txtjibumon[i].setForeground(CAcConstant.COLOR_FG_NORMAL);
            }
        }

        // 自取引
        if (txtjitorihiki[i].getAcEditable()) {
            // HeaderHKamoku is cast to CHojokamokuRec, so it must be null or of that type here.
            if (!isJiTorihikiEditable((CHojokamokuRec)HeaderHKamoku)){
                txtjitorihiki[i].setAcEditable(false);
                txtjitorihiki[i].setForeground(CAcConstant.COLOR_FG_READONLY);
            } else {
                txtjitorihiki[i].setForeground(CAcConstant.COLOR_FG_NORMAL);
            }
        }

        // 相手補助科目
        if (txtaithkamoku[i].getAcEditable()) {
            // Counterpart cells depend on the counterpart account. With no account they are
            // locked; otherwise that account decides.
            if (ChoboLine.Aite.Kamoku != null){
                txtaithkamoku[i].setAcEditable(ChoboLine.Aite.Kamoku.hasHojokamoku());
            } else {
                txtaithkamoku[i].setAcEditable(false);
            }
        }

        // 相手部門
        if (txtaitbumon[i].getAcEditable()) {
            if (ChoboLine.Aite.Kamoku != null){
                // Department availability is checked at the row's own DenDate, not at the header
                // date.
                txtaitbumon[i].setAcEditable(
                        ChoboLine.Aite.Kamoku.hasBumon(ChoboLine.DenDate));
            } else {
                txtaitbumon[i].setAcEditable(false);
            }
        }

        // 相手取引
        if (txtaittorihiki[i].getAcEditable()) {
            if (ChoboLine.Aite.Kamoku != null){
                txtaittorihiki[i].setAcEditable(
                        hasTorihiki(ChoboLine.Aite.Kamoku, ChoboLine.Aite.Hojokamoku));
            } else {
                txtaittorihiki[i].setAcEditable(false);
            }
        }

        // 自税区分
        if (txtjizeikbn[i].getAcEditable()) {
            // Delegates the own tax class cell to setEditabletxtzeikbn with the row.
            setEditabletxtzeikbn(i, ChoboLine);
        }

        // 相手税区分
        if (txtaitzeikbn[i].getAcEditable()) {

            // The counterpart tax class cell takes whatever isaitzeikbnEditable decides for the
            // row.
            txtaitzeikbn[i].setAcEditable(isaitzeikbnEditable(ChoboLine));
        }
    }


//========================================================
// 残高欄のみ再表示
//========================================================
    protected void dispZankn(int i) {

        // The parameter i becomes the new top list position, so it is a list index, not a screen
        // row. Only the balance cells are repainted.
        TopIndex[Bodysu] = i;

        int MaxDispIndex = MyArray.getMaxIndex();

        boolean isBlank;
        int Index;
        CChoboLine ChoboLine;

        for (int j = 0; j < MaxMeisai; j++) {

            isBlank = true;
            Index = j + TopIndex[Bodysu];

            // Positions at or past getMaxIndex(), and blank lines, get a hidden balance of 0.
            if (Index < MaxDispIndex){
                ChoboLine = (CChoboLine) MyArray.get(Index);
                if (!ChoboLine.isBlank()){
                    disptxtzankn(j, ChoboLine);
                    isBlank = false;
                }
            }

            if (isBlank){
                txtzankn[j].setZeroHyoji(false);
                txtzankn[j].setLong(0);
            }

        }

    }



//========================================================
// ヘッダー科目の有無チェック
//========================================================
    protected void checkChoboKamoku() {

        // ヘッダー科目を取得
        headerKamokuArray = getHeaderKamokuArray(HeaderSttDate);

        // ヘッダー科目あり
        if (headerKamokuArray != null && headerKamokuArray.size() > 0) {

            // When at least one header account exists for HeaderSttDate, the header account field
            // is made editable.
            setEditableHeaderKamoku(true);

            // ヘッダー科目なし
        } else {

            // With no header account, the dependent header fields are locked and messages 9 and 10
            // are shown against the current component.
            setEditableHeaderKamoku(false);

            this.setErrMsgLabel(getCurrentCompo(),
                    CMessages.getMessage(9),
                    CMessages.getMessage(10));
        }

    }


//========================================================
//
// ヘッダー科目入力コントロール
//========================================================
    protected void setEditableHeaderKamoku(boolean bool) {

        // ヘッダー科目は編集可にする場合のみ設定
        if (bool) {
            // With true, only the account field changes. With false, the account field is left as
            // it is and only the three dependent header fields are locked.
            txtHeaderKamoku.setAcEditable(bool);
        }

        // 他の項目
        if (!bool) {
            setEditableHeaderHKamoku(bool);
            setEditableHeaderBumon(bool);
            setEditableHeaderTorihiki(bool);
        }
    }


    protected void setEditableHeaderHKamoku(boolean bool) {

        txtHeaderHKamoku.setAcEditable(bool);
        // The enabled state follows the value getAcEditable reports back rather than the argument
        // itself. The department and counterparty setters below work the same way.
        txtHeaderHKamoku.setEnabled(txtHeaderHKamoku.getAcEditable());

    }

    protected void setEditableHeaderBumon(boolean bool) {

        txtHeaderBumon.setAcEditable(bool);
        txtHeaderBumon.setEnabled(txtHeaderBumon.getAcEditable());

    }

    protected void setEditableHeaderTorihiki(boolean bool) {

        txtHeaderTorihiki.setAcEditable(bool);
        txtHeaderTorihiki.setEnabled(txtHeaderTorihiki.getAcEditable());

    }


//========================================================
// ヘッダー項目変更時の確認と画面クリア
//========================================================
    protected boolean havechangedHeaderItems(boolean confirm_Modify_at_keyDiff) {

        // フレーム表示されていなければ、全ては通り抜ける。
        if (!IsHyoji) {
            // Returns true to let the header change go ahead. It returns false only when the user
            // declines, after the old header is put back.
            return true;
        }

        // 確認不要ならそのまま通す
        if (!confirm_Modify_at_keyDiff) {
            return true;
        }

        // 変更の確認で"いいえ"が選択された場合
        if (!assureModify()) {

            // ヘッダー項目を元に戻して。
            setPreItems();
            // The old values are restored first, then focus goes back to the component that had
            // it.
            getCurrentCompo().requestFocus();
            return false;
        }

        // Current.requestFocus()などに備えて格納。
        CurrentCompo = getCurrentCompo();

        // ロック解除
        releaseLock();

        // 画面クリア
        setClearScreen();

        // Before returning true, the method captures the focused component, releases the lock and
        // clears the screen, in that order, so the component is saved before the clear.
        return true;

    }


//========================================================
// ヘッダー項目を元の状態へ
//========================================================
    protected void setPreItems() {

        // 仕訳期間項目
        if (HeaderSttDate != null) {
            // A null header date falls back to the processing date from NendoInfo. The end date
            // below does the same.
            txtSttdendt.setText(HeaderSttDate.format());
        } else {
            txtSttdendt.setText(NendoInfo.getShoribi().format());
        }
        if (HeaderEndDate != null) {
            txtEnddendt.setText(HeaderEndDate.format());
        } else {
            txtEnddendt.setText(NendoInfo.getShoribi().format());
        }

        // ヘッダー科目群
        settxtHeaderKamoku((CRefRec) HeaderKamoku);
        // Null header records are passed to these setters unchanged.
        settxtHeaderHojo((CRefRec) HeaderHKamoku);
        settxtHeaderBumon((CRefRec) HeaderBumon);
        settxtHeaderTorihiki((CRefRec) HeaderTorihiki);

    }


//========================================================
// 既定部門のキャッシュへの登録
//========================================================
    protected void setExDefBumon(boolean reset) {

        // Each cache is filled when it is null, or overwritten when reset is true.
        // getDefBumonID(true) feeds the PL cache and false feeds the BS cache. When getSumBumon
        // finds no match, the previous value is kept.
        if (EX_PLSumBumonid == null ||
                (EX_PLSumBumonid != null && reset)) {

            CBumonRec bu =
                    getSumBumon(MenuFrm.getDefBumonID(true));

            if (bu != null) {
                EX_PLSumBumonid = bu.ID;
            }
        }
        if (EX_BSSumBumonid == null ||
                (EX_BSSumBumonid != null && reset)) {

            CBumonRec bu =
                    getSumBumon(MenuFrm.getDefBumonID(false));

            if (bu != null) {
                EX_BSSumBumonid = bu.ID;
            }
        }

    }

//========================================================
// 前回部門のキャッシュへの登録
//========================================================
    protected void setExBumon(Object HKM, String ID) {

        // PL科目かBS科目かで記憶先を切り替える
        if (((CKamokuRec)HKM).isPLKamokuType()) {
            // HKM must be a CKamokuRec. A PL-type account writes the PL cache and any other type
            // writes the BS cache. A null ID is stored as well, which lets the next setExDefBumon
            // refill that cache.
            EX_PLSumBumonid = ID;
        } else {
            EX_BSSumBumonid = ID;
        }
    }

//========================================================
// ヘッダー情報に表示される部門の自動設定：部門項目
//========================================================
    protected void setDefBumonOnHeaderBumon() {

        // この前にセットしたヘッダーの科目に部門があるなら
        if (HeaderKamoku != null &&
                ((CKamokuRec)HeaderKamoku).hasBumon(HeaderSttDate)) {


            /******************************
             ** PL部門設定
             ******************************/
            if (((CKamokuRec)HeaderKamoku).isPLKamokuType()) {

                // Uses the cache that matches the header account's type. Nothing changes when the
                // cache is null or its ID is not in the header department list.
                if (EX_PLSumBumonid != null) {

                    CBumonRec bu = getHeaderDefSumBumon(EX_PLSumBumonid);

                    if (bu != null) {
                        settxtHeaderBumon(bu);
                    }
                }

                // BS部門設定
            } else {

                if (EX_BSSumBumonid != null) {

                    CBumonRec bu = getHeaderDefSumBumon(EX_BSSumBumonid);

                    if (bu != null) {
                        settxtHeaderBumon(bu);
                    }
                }
            }
        }
    }


//========================================================
// ヘッダー部門一覧から ID で部門を取得
//========================================================
    protected CBumonRec getHeaderDefSumBumon(String ID) {

        CBumonRec Bumon = null;

        // Reloads the header department list for HeaderSttDate on every call, then looks up the
        // ID. It returns null for a null or empty list.
        headerBumonArray = getHeaderBumonArray(HeaderSttDate, null);

        if (headerBumonArray != null && headerBumonArray.size() > 0) {
            Bumon = (CBumonRec) headerBumonArray.get(ID);
        }

        return Bumon;
    }


//========================================================
// ヘッダー部門一覧から末端部門をローマ字キーで取得
//========================================================
    protected CBumonRec getSumBumon(String ID) {

        // Reloads the same list as getHeaderDefSumBumon, but searches it by RomanKey instead of by
        // ID.
        headerBumonArray = getHeaderBumonArray(HeaderSttDate, null);

        if (headerBumonArray != null &&
                headerBumonArray.size() > 0) {

            for (int i = 0; i < headerBumonArray.size(); i++) {

                CBumonRec Bumon = (CBumonRec) headerBumonArray.get(i);

                // Returns the first leaf department whose RomanKey equals ID. RomanKey must be
                // non-null, and a null ID never matches.
                if (Bumon.isLeaf() && Bumon.RomanKey.equals(ID)) {
                    return Bumon;
                }

            }
        }

        // Also reached when the list is null or empty.
        return null;

    }

}
