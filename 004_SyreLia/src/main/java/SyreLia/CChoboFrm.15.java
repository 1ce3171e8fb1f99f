package SyreLia;

import AlnoVel.SyreLiaEvent;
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
import AcData.CChoboLine;
import AcData.CChoboLineArray;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelBzTorihikisaki;
import AcData.SelElement.CSelChoboKessan;
import AcData.SelElement.CSelSumBumon;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CSjis;

import CmEntry.CMojiSizeControl;
import java.awt.Font;
import java.awt.event.ActionEvent;
import javax.swing.JComponent;
import javax.swing.JScrollBar;

/**
 * The order of the field initializers matters: isTorihikiZankanri and MaxMeisai are declared above
 * the arrays that use them, so both are set before those arrays are built.
 */
public class CChoboFrm extends CSyreLiaFrm{

    private CChoboLine mFocusedChoboLine;
    private int mFocusedScrIndex;
    private Object mFocusedField;
    private int mFocusingTopIndex;
    private int mFocusingScrIndex;
    /**
     * -1 means no row was current before the redisplay.
     */
    private int myPreCurrentIndex = -1;
    private Object myPreCurrentField = null;
    protected CChoboLineArray MyArray;

    protected int MaxMeisai = 7;
    protected CDateRec HeaderSttDate;
    protected CDateRec HeaderEndDate;
    protected Object HeaderKamoku;
    protected Object HeaderBumon;
    protected CAcNendoInfo  NendoInfo = CAcNendoInfo.getAcNendoInfo();

    protected CCmSelInfo DetailsSelInfo = null;

    protected String InitPatternID = null;
    protected String CurrentPatternID = null;
    protected boolean isTorihikiZankanri = CAppInfo.getAppInfo().TorihikiZanKanri;

    /**
     * Indexes 0 to 11 hold the months of the current period. Indexes 12 to 15 hold the first four
     * months of the period with KiNo one higher.
     */
    CAcButton[] btnGatsudos = new CAcButton[16];

    //Header
    CAcText txtSttdendt = new CAcText();
    CAcText txtEnddendt = new CAcText();
    CAcRefText txtHeaderHKamoku = new CAcRefText();
    CAcRefText txtHeaderBumon = new CAcRefText(true);
    CAcRefText txtHeaderTorihiki = new CAcRefText();

    //Body
    CAcButton[] btnfusen = new CAcButton[MaxMeisai];
    CAcButton[] btndenno = new CAcButton[MaxMeisai];
    CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
    CAcRefText[] txtaitkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtaithkamoku = new CAcRefText[MaxMeisai];
    CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
    CAcRefText[] txtaitbumon = new CAcRefText[MaxMeisai];
    CAcTekiyoText[] txtaittekiyo = new CAcTekiyoText[MaxMeisai];
    CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
    CAcRefText[] txtaitzeikbn = new CAcRefText[MaxMeisai];
    CAcKingakuText[] txtnyukn = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtnyuzeikn = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtshukn = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtshuzeikn = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtzankn = new CAcKingakuText[MaxMeisai];

    CAcRefText[] txtjibumon = new CAcRefText[MaxMeisai];
    CAcRefText[] txtjihkamoku = new CAcRefText[MaxMeisai];
    /**
     * When TorihikiZanKanri is off, these are CAcTekiyoText arrays typed as CAcRefText. Storing a
     * plain CAcRefText in them would throw ArrayStoreException.
     */
    CAcRefText[] txtjitorihiki = (isTorihikiZankanri) ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    CAcRefText[] txtaittorihiki = (isTorihikiZankanri) ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

    CAcText[] txtdummy1 = new CAcText[MaxMeisai];
    CAcText[] txtdummy2 = new CAcText[MaxMeisai];
    CAcText[] txtdummy3 = new CAcText[MaxMeisai];
    CAcText[] txtdummy4 = new CAcText[MaxMeisai];

    JScrollBar jScrollBar1 = new JScrollBar();

    CRefArray headerBumonArray = new CRefArray();
    CRefArray headerTorihikiArray = new CRefArray();

    protected void setHeaderFromSelInfo(CSelInfo selInfo) {
        if (selInfo == null)
            return;

        CSelDate SelDate = selInfo.getSelDate();
        if (SelDate == null)
            return;

        //日付をSET
        txtSttdendt.setText(SelDate.getStart().format());
        txtEnddendt.setText(SelDate.getEnd().format());

        HeaderSttDate = SelDate.getStart();
        HeaderEndDate = SelDate.getEnd();

        setInfoOfAcNendo(SelDate.getStart());

        checkChoboKamoku();

        // **
        // 科目を設定
        // **
        CSelHojokamokuRec SelHK = selInfo.getKamokuID();

        // The date fields must be set first, because the kamoku, hojo and bumon lookups below are
        // all resolved as of HeaderSttDate.
        CRefArray ha01 = getHeaderKamokuArray(HeaderSttDate);
        settxtHeaderKamoku(ha01.get(SelHK.KamokuID));
        //補助科目を設定
        if (((CKamokuRec)HeaderKamoku).hasHojokamoku() == true) {
            if (SelHK != null && SelHK.HojokamokuID != null) {
                CRefArray harray3 = CRefTables.getHojokamoku(((CKamokuRec)HeaderKamoku).ID, HeaderSttDate, true);
                CRefRec ha03 = harray3.get(SelHK.HojokamokuID);
                settxtHeaderHojo(ha03);
            }
            else {
                // With no hojo in the selection, the header shows the "subete" record, bound to
                // the header kamoku.
                CHojokamokuRec ha03 = CHojokamokuRec.getSubete();
                ha03.KamokuID = ((CKamokuRec)HeaderKamoku).ID;
                settxtHeaderHojo((CRefRec) ha03);
            }
            txtHeaderHKamoku.setAcEditable(true);
            txtHeaderHKamoku.setEnabled(true);
        }
        else {
            txtHeaderHKamoku.setAcEditable(false);
            txtHeaderHKamoku.setEnabled(false);
        }


        //部門をセット
        if (((CKamokuRec)HeaderKamoku).hasBumon(HeaderSttDate) == true){
            CSelSumBumon selumBumon = (CSelSumBumon) selInfo.getSelSumBumon();
            if (selumBumon == null){
                CRefArray bwk = getHeaderBumonArray(HeaderSttDate, null);
                if (bwk != null) {
                    settxtHeaderBumon(CBumonRec.getSubete());
                }
            }
            else {
                // The pattern is kept both as the current and the initial one. The bumon shown is
                // the first string of the first selected element.
                CurrentPatternID = selumBumon.PatternID;
                InitPatternID = CurrentPatternID;

                CRefArray bwk = getHeaderBumonArray(HeaderSttDate, CurrentPatternID);
                if (bwk != null) {
                    settxtHeaderBumon(bwk.get( ((String[]) selumBumon.get(0))[0] ));
                }
            }
            txtHeaderBumon.setAcEditable(true);
            txtHeaderBumon.setEnabled(true);
        }
        else {
            txtHeaderBumon.setAcEditable(false);
            txtHeaderBumon.setEnabled(false);
        }

        if( isTorihikiZankanri
            && ((CKamokuRec)HeaderKamoku).hasTorihiki() )
        {
            CSelBzTorihikisaki selSingleBzt = (CSelBzTorihikisaki)selInfo.getSelBzTorihikisaki();
            txtHeaderTorihiki.setAcEditable(true);
            txtHeaderTorihiki.setEnabled(true);
            CRefArray headert5 = getHeaderTorihikiArray();
            // If a partner is selected but no partner table exists, the field is locked. If
            // nothing is selected, the last entry of the table is shown.
            if ( selSingleBzt != null)
             {
                if ( headert5 != null )
                    settxtHeaderTorihiki(headert5.get(selSingleBzt.StObj.toString()));
                else {
                    txtHeaderTorihiki.setAcEditable(false);
                    txtHeaderTorihiki.setEnabled(false);
                }
            }
            else
            {
                if ( headert5 != null)
                    settxtHeaderTorihiki(headert5.get(headert5.size()-1));
            }
        }

        return;
    }

    protected void setHeaderFromDetailSelInfo(CSelInfo selInfo) {
        // A null selection clears the detail criteria and reports that no detail search is active.
        if ( selInfo == null ) {
            DetailsSelInfo = null;
            tgbKensakuSelectionChanged(false);
            return;
        }

        DetailsSelInfo = selInfo;

        // 選択情報が「決算を含む」だけなのかを比較
        if( DetailsSelInfo.SelElements.size() == 1 )
        {
            CSelElement kessanElement = DetailsSelInfo.getSelElement(54);
            if( kessanElement != null
                && ((CSelChoboKessan)kessanElement).isKessanInclude() )
            {
                tgbKensakuSelectionChanged(false);
                return;
            }
        }
        tgbKensakuSelectionChanged(true);
    }

    /**
     * Months with no value are hidden and get action command "-1". That keeps Integer.parseInt in
     * getDefFocusGatsudoBtn from failing and never matches a real month. Months whose first day
     * lies outside NyuryokuKano get a different colour.
     */
    private void setbtnGatsudos() {
        CAcNendo currentNendo = NendoInfo.getCurrentNendo();

        CAcNendo prevNendo = NendoInfo.getAcNendo(currentNendo.getKiNo() + 1);

        // 月ボタン設定
        for (int i = 0; i < btnGatsudos.length; i++) {
            if (i < 12) {
                int month = currentNendo.getGatsudo(i + 1);
                if (month > 0) {
                    btnGatsudos[i].setText(String.valueOf(month));
                    btnGatsudos[i].setVisible(true);
                    btnGatsudos[i].setActionCommand(String.valueOf(month));

                    if (NendoInfo.NyuryokuKano.inRange(currentNendo.getGesho(month)) ) {
                        btnGatsudos[i].setForeground(CAcConstant.COLOR_FG_NORMAL);
                    }
                    else
                        btnGatsudos[i].setForeground(CAcConstantChobo.COLOR_MONTH_QUATER_SELECT_BTN_LITERAL_R);
                }
                else {
                    btnGatsudos[i].setVisible(false);
                    btnGatsudos[i].setActionCommand("-1");
                }
            }
            else {
                int month = prevNendo.getGatsudo((i - 12) + 1);
                if (month > 0) {
                    btnGatsudos[i].setText(String.valueOf(month));
                    btnGatsudos[i].setVisible(true);
                    btnGatsudos[i].setActionCommand(String.valueOf(month));

                    if (NendoInfo.NyuryokuKano.inRange(prevNendo.getGesho(month)) ) {
                        btnGatsudos[i].setForeground(CAcConstant.COLOR_FG_NORMAL);
                    }
                    else
                        btnGatsudos[i].setForeground(CAcConstantChobo.COLOR_MONTH_QUATER_SELECT_BTN_LITERAL_R);
                }
                else {
                    btnGatsudos[i].setVisible(false);
                    btnGatsudos[i].setActionCommand("-1");
                }
            }
        }
    }

    private boolean isbtnGatsudos(Object obj) {
        return (getEnteredGatsudosIndex(obj) > -1);
    }


    private int getEnteredGatsudosIndex(Object obj) {
        for (int i = 0; i < btnGatsudos.length; i++) {
            if (obj == btnGatsudos[i])
                return i;
        }
        return -1;
    }


    private JComponent btnGatsudo_entered(SyreLiaEvent evt) {

        // If the header check fails, the month is ignored and focus returns to the start date.
        if (this.havechangedHeaderItems(true) == false) {
            return txtSttdendt;
        }

        Object obj = evt.Source;
        CAcNendo currentNendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
        CAcNendo prevNendo    = CAcNendoInfo.getAcNendoInfo().getAcNendo(currentNendo.getKiNo() + 1);

        int gatsudosIndex = getEnteredGatsudosIndex(obj);

        // Shift extends the current range. It is refused, with focus left on the button, when the
        // pressed month belongs to the other period than the current start date.
        if (IsShiftPressed) {
            if (HeaderSttDate != null) {
                CAcNendo preSelectionNendo =
                    CAcNendoInfo.getAcNendoInfo().getAcNendo(HeaderSttDate);

                if (preSelectionNendo.KiNo == currentNendo.KiNo
                    && gatsudosIndex >= 12) {
                    return (JComponent)evt.Source;
                }
                else if (preSelectionNendo.KiNo == prevNendo.KiNo
                    && gatsudosIndex < 12) {
                    return (JComponent) evt.Source;
                }
            }
        }

        CDateRec shoriBi;
        CDateRec matsuBi;
        CAcText forcusTextField = this.txtSttdendt;
        if (gatsudosIndex < 12) {
            int month = currentNendo.getGatsudo(gatsudosIndex + 1);
            shoriBi = currentNendo.getGesho(month);
            matsuBi = currentNendo.getGetsumatsu(month);
        }
        else {
            int month = prevNendo.getGatsudo((gatsudosIndex - 12) + 1);
            shoriBi = prevNendo.getGesho(month);
            matsuBi = prevNendo.getGetsumatsu(month);
        }

        if (IsShiftPressed) {
            // If the current range strictly contains the pressed month, Shift narrows the range to
            // that month. Otherwise it only widens the range. Focus moves to the end date whenever
            // the end date moves.
            if (HeaderSttDate != null && HeaderEndDate != null
                && HeaderSttDate.compareTo(shoriBi) < 0
                && HeaderEndDate.compareTo(matsuBi) > 0) {
                HeaderSttDate = shoriBi;
                HeaderEndDate = matsuBi;
            }
            else {
                if (HeaderSttDate == null) {
                    HeaderSttDate = shoriBi;
                }
                else if (HeaderSttDate.compareTo(shoriBi) > 0) {
                    HeaderSttDate = shoriBi;
                }
                if (HeaderEndDate == null) {
                    HeaderEndDate = matsuBi;
                    forcusTextField = txtEnddendt;
                }
                else if (HeaderEndDate.compareTo(matsuBi) < 0) {
                    HeaderEndDate = matsuBi;
                    forcusTextField = txtEnddendt;
                }
            }
        }
        else {
            HeaderSttDate = shoriBi;
            HeaderEndDate = matsuBi;
        }

        this.txtSttdendt.setText(HeaderSttDate.format());
        txtEnddendt.setText(HeaderEndDate.format());

        // Resetting the header after both texts are set makes the check see the new range.
        this.resetHeaderItems(this.checkHeaderDate(txtSttdendt));
        this.setNyuryokuBtnEnabled();

        return forcusTextField;
    }

    /**
     * フォーカスをセットするボタンを決める
     * @return CAcButton セットするボタン
     */
    private CAcButton getDefFocusGatsudoBtn() {
        CAcNendo currentNendo = NendoInfo.getCurrentNendo();

        CAcNendo prevNendo = NendoInfo.getAcNendo(currentNendo.getKiNo() + 1);

        CAcButton currentNendoBtn = btnGatsudos[0];
        CAcButton prevNendoBtn    = btnGatsudos[15];
        // Fallback when the processing date lies in neither period: before the current period's
        // start, use the first button; otherwise use button 15.
        CDateRec shoribi = NendoInfo.getShoribi();//処理日

        int curMonth = currentNendo.getGatsudo(shoribi);
        if (curMonth < 0) {//当期に処理日がなかったら
            int prevMonth = prevNendo.getGatsudo(shoribi);
            if (prevMonth < 0) {//翌期にも処理日がなかったら
                if (shoribi.compareTo(currentNendo.getKishu()) < 0) {
                    return currentNendoBtn;
                }
                else
                    return prevNendoBtn;
            }

            // Only buttons 12 to 15 belong to the next period, so only those are searched for its
            // month.
            for (int i = 1; i < 5; i++) {
                if (Integer.parseInt(btnGatsudos[11 + i].getActionCommand())== prevMonth) {
                    return btnGatsudos[11 + i];
                }
            }
            return prevNendoBtn;
        }

        // The search runs from index 0, so a month in the current period wins over the same month
        // number among buttons 12 to 15.
        for(int i = 0; i < btnGatsudos.length; i++) {
            if (Integer.parseInt(btnGatsudos[i].getActionCommand())== curMonth) {
                return btnGatsudos[i];
            }
        }
        return currentNendoBtn;
    }

    /**
     * Returns null when no header bumon is set or no table is found. Otherwise it returns the IDs
     * in table order.
     */
    private String[] getInpBumonCDs() {
        String[] kmkCds = null;
        if (HeaderBumon != null) {
            CRefArray inpBumonArray = CRefTables.getInpBumon(CurrentPatternID, ((CRefRec)HeaderBumon).ID);
            if (inpBumonArray != null) {
                int bzsSize = inpBumonArray.size();
                kmkCds = new String[bzsSize];
                for (int i = 0; i < bzsSize; i++) {
                    kmkCds[i] = inpBumonArray.get(i).ID;
                }
            }
        }
        return kmkCds;
    }

    /**
     * 該当する伝票の科目再表示バッファ用
     * @param orgIndex int
     * @param target CChoboLine
     * @return int[] 0:起点入力科目用  1,2:再表示用
     */
    private int[] searchforward(int orgIndex, CChoboLine target, boolean isNyuryokuLine) {
          int[] positions = null;

        CChoboLine result;
        CChoboLine sttLine = null;
        CChoboLine endLine = null;
        CChoboLine choboline;
        CChoboLine inpLine = null;
        boolean isMatch = false;
        boolean isNext = false;

        CChoboLineArray.Position p = MyArray.getPosition(orgIndex);
        if (p != null) {
            while (true) {
                if (isNyuryokuLine && !isNext) {
                    choboline = MyArray.get(orgIndex);
                    isNext = true;
                }
                else {
                    choboline = (CChoboLine)MyArray.getPrevious(p);
                }
                if (choboline == null) {
                    break;
                }
                // 伝票コードと行番号が一致する行を探す
                if (choboline.DenpyoCD == target.DenpyoCD && choboline.GyoNo == target.GyoNo) {
                    isMatch = true;
                    inpLine = sttLine = endLine = choboline;
                    if (mFocusedScrIndex > 0) {
                        try {
                            Thread.sleep(100);
                        }
                        catch (Exception ignored){
                        }
                        for (int i = 0; i < mFocusedScrIndex; i++) {
                            result = (CChoboLine)MyArray.getPrevious(p);
                            if (result != null) {
                                endLine = result;
                            }
                            else {
                                break;
                            }
                        }
                    }
                    break;
                }
                sttLine = choboline;

            }
            if (sttLine != null) {
                // With no match, slot 0 holds the earliest line visited, i.e. the last one before
                // getPrevious returned null.
                if (isMatch) {
                    positions = new int[3];
                    positions[2] = MyArray.indexOf(endLine);
                    positions[1] = MyArray.indexOf(inpLine);
                    positions[0] = Integer.MAX_VALUE;
                }
                else {
                    positions = new int[3];
                    positions[0] = MyArray.indexOf(sttLine);
                    positions[1] = Integer.MAX_VALUE;
                    positions[2] = Integer.MAX_VALUE;}
            }
        }

        return positions;
    }

    private void clearFocusedLine() {
        mFocusedChoboLine = null;
        mFocusedScrIndex = -1;
        mFocusedField = null;
    }

    //再表示出来たらSETする
    //再表示できなければフォーカスをクリア
    private void beforeDispDataByModified() {
        if (!IsHyoji) {
            clearFocusedLine();
            return;
        }

        if (myPreCurrentIndex >= 0) {
            mFocusedChoboLine = (CChoboLine)MyArray.get(TopIndex[Bodysu] + myPreCurrentIndex);
            // A line with status 3 cannot keep focus, so focus falls back to the date field of the
            // top row.
            if (mFocusedChoboLine.getStatus() != 3) {
                mFocusedScrIndex = myPreCurrentIndex;
                mFocusedField = myPreCurrentField;
            }
            else {
                mFocusedChoboLine = (CChoboLine)MyArray.get(TopIndex[Bodysu]);
                mFocusedScrIndex = 0;
                mFocusedField = txtdendt;
            }
        }
        else {
            mFocusedChoboLine = (CChoboLine)MyArray.get(TopIndex[Bodysu]);
            mFocusedScrIndex = 0;
            mFocusedField = txtdendt;
        }
    }

    /**
     * @param proposedNextTarget
     * @return JComponent 次にフォーカスする部品
     */
    private JComponent afterDispDataByModified(JComponent proposedNextTarget) {

        if (!IsHyoji) {
            return proposedNextTarget;
        }

        // Integer.MAX_VALUE means the data was not redisplayed around the focused line, so the
        // proposed target stands.
        if (mFocusingTopIndex != Integer.MAX_VALUE) {
            dispContents(mFocusingTopIndex);
            proposedNextTarget = ((JComponent[])mFocusedField)[mFocusingScrIndex];
        }

        return proposedNextTarget;
    }

    /**
     * Null text, or text that trims to nothing, counts as blank.
     */
    private boolean isBlank(CAcText txt) {
        String str = txt.getText();
        if (str != null && CSjis.AcTrim(str).length() > 0)
            return false;
        return true;
    }

    /**
     * Focus is requested here directly, so null is returned.
     */
    public JComponent getFirstCompo(){
        this.getDefFocusGatsudoBtn().requestFocus();
        return null;
    }

    void meiMojiSizeNormal_actionPerformed(ActionEvent e) {
        changeMojiSize(CMojiSizeControl.SIZE_NORMAL, true);
    }

    void meiMojiSizeLarge_actionPerformed(ActionEvent e) {
        changeMojiSize(CMojiSizeControl.SIZE_LARGE, true);
    }

    /**
     * Each array listed here must also be listed in resetMojiSizeForAp, or it will keep its old
     * size when the size changes.
     */
    protected void prepareMojiResizeComponent() {
        Font kmFont = CAcConstant.FONT_CHAR_M;
        Font efont = CAcConstant.FONT_NUM_M;
        prepareMojiResizeComponent(null, this.btnfusen, -1);
        prepareMojiResizeComponent(efont, this.txtzankn, -1);
        prepareMojiResizeComponent(kmFont, this.txtdendt, 1);
        prepareMojiResizeComponent(null, this.txtdummy4, 1);
        prepareMojiResizeComponent(kmFont, this.txtjihkamoku, 1);
        prepareMojiResizeComponent(kmFont, this.txtjibumon, 1);
        prepareMojiResizeComponent(kmFont, this.txtaitkamoku, 1);
        prepareMojiResizeComponent(kmFont, this.txtaithkamoku, 1);
        prepareMojiResizeComponent(kmFont, this.txtaitbumon, 1);
        prepareMojiResizeComponent(null, this.txtdummy2, 1);
        prepareMojiResizeComponent(null, this.txtdummy3, 1);
        prepareMojiResizeComponent(efont, this.btndenno, 2);
        prepareMojiResizeComponent(kmFont, this.txttekiyo, 2);
        prepareMojiResizeComponent(kmFont, this.txtaittekiyo, 2);
        prepareMojiResizeComponent(efont, this.txtnyukn, 2);
        prepareMojiResizeComponent(efont, this.txtshukn, 2);
        prepareMojiResizeComponent(kmFont, this.txtjitorihiki, 3);
        prepareMojiResizeComponent(null, this.txtdummy1, 3);
        prepareMojiResizeComponent(kmFont, this.txtaittorihiki, 3);
        prepareMojiResizeComponent(kmFont, this.txtzeikbn, 3);
        prepareMojiResizeComponent(kmFont, this.txtaitzeikbn, 3);
        prepareMojiResizeComponent(efont, this.txtnyuzeikn, 3);
        prepareMojiResizeComponent(efont, this.txtshuzeikn, 3);
    }

    protected void resetMojiSizeForAp(byte newSize) {
        setUseBodyComponent(newSize, this.btnfusen);
        setUseBodyComponent(newSize, this.txtzankn);
        setUseBodyComponent(newSize, this.txtdendt);
        setUseBodyComponent(newSize, this.txtdummy4);
        setUseBodyComponent(newSize, this.txtjihkamoku);
        setUseBodyComponent(newSize, this.txtjibumon);
        setUseBodyComponent(newSize, this.txtaitkamoku);
        setUseBodyComponent(newSize, this.txtaithkamoku);
        setUseBodyComponent(newSize, this.txtaitbumon);
        setUseBodyComponent(newSize, this.txtdummy2);
        setUseBodyComponent(newSize, this.txtdummy3);
        setUseBodyComponent(newSize, this.btndenno);
        setUseBodyComponent(newSize, this.txttekiyo);
        setUseBodyComponent(newSize, this.txtaittekiyo);
        setUseBodyComponent(newSize, this.txtnyukn);
        setUseBodyComponent(newSize, this.txtshukn);
        setUseBodyComponent(newSize, this.txtjitorihiki);
        setUseBodyComponent(newSize, this.txtaittorihiki);
        setUseBodyComponent(newSize, this.txtdummy1);
        setUseBodyComponent(newSize, this.txtzeikbn);
        setUseBodyComponent(newSize, this.txtaitzeikbn);
        setUseBodyComponent(newSize, this.txtnyuzeikn);
        setUseBodyComponent(newSize, this.txtshuzeikn);
    }

    protected void setMaxMeisaiForAp(int aptype, int newmaxmeisai) {
        this.MaxMeisai = newmaxmeisai;
    }

    protected JScrollBar getScrollBarForAp(int aptype){
        return jScrollBar1;
    }

    protected int getMinDataIndex(int aptype){
        return MyArray.getMinIndex();
    }

    protected int getMaxDataIndex(int aptype){
        // Reports one less than MyArray.getMaxIndex().
        return MyArray.getMaxIndex() - 1;
    }

    protected void changeMojiSize(byte newSize, boolean isUserChange) {
        // This frame has a single body type, so aptype 0 is always passed.
        changeMojiSize(0, newSize, isUserChange);
    }

}
