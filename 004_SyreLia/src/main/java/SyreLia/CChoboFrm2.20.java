/*
 * Implements a ledger-style entry screen with a fixed grid of detail rows and a filter panel that
 * can be shown above the grid. Each row is built from parallel arrays of fields, one array per
 * column, and every array is sized by MaxMeisai when the frame is constructed. The squeezeXxx
 * handlers copy each filter field into SqueezeChoboLine, and squeeze then hands that line to
 * MyArray to filter or unfilter the rows and redraw them. initSqueeze opens and closes the filter
 * panel: it moves the grid, resizes it by one row and creates or drops SqueezeChoboLine. The
 * squeeze handlers therefore only work while the panel is open.
 */
package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CChoboLine;
import AcData.CChoboLineArray;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CZeiKbnRec;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefRec;
import CmData.CSjis;
import java.awt.Font;
import javax.swing.JScrollBar;

public class CChoboFrm2 extends CSyreLiaFrm2 {

    /**
     * Holds the detail rows shown in the grid and applies or removes the filter. The index range
     * the grid scrolls over comes from its getMinIndex and getMaxIndex.
     */
    protected CChoboLineArray MyArray;
    /**
     * 明細数最大値
     */
    protected int MaxMeisai = getMaxMeisai();
    /**
     * ヘッダ部会計期間開始日
     */
    protected CDateRec HeaderSttDate;
    /**
     * ヘッダ部会計期間終了日
     */
    protected CDateRec HeaderEndDate;
    /**
     * ヘッダ部科目
     */
    protected Object HeaderKamoku;
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
    CAcText txtSttdendt = new CAcText();
    CAcButton[] btnfusen = new CAcButton[MaxMeisai];
    CAcButton[] btndenno = new CAcButton[MaxMeisai];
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
    /**
     * 残高
     */    
    CAcKingakuText[] txtzankn = new CAcKingakuText[MaxMeisai];
    /**
     * When isTorihikiZankanri is false, the runtime array type is CAcTekiyoText[] behind a
     * CAcRefText[] reference. Java array covariance then requires every element stored into it to
     * be a CAcTekiyoText, or an ArrayStoreException is thrown.
     */
    CAcRefText[] txtjitorihiki = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    CAcRefText[] txtaittorihiki = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    CAcText[] txtdummy1 = new CAcText[MaxMeisai];
    CAcText[] txtdummy2 = new CAcText[MaxMeisai];
    CAcText[] txtdummy3 = new CAcText[MaxMeisai];
    CAcText[] txtdummy4 = new CAcText[MaxMeisai];
    JScrollBar jScrollBar1 = new JScrollBar();

    CFieldGroupSub pnlSqueeze = new CFieldGroupSub();
    CAcToggleButton btnSquFusen = new CAcToggleButton();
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
    /**
     * Same choice as the body arrays, so the filter fields for both sides have the same concrete
     * type as the matching grid columns.
     */
    CAcRefText txtSquJiTorihiki = isTorihikiZankanri ? new CAcRefText() : new CAcTekiyoText(1);
    CAcRefText txtSquAitTorihiki = isTorihikiZankanri ? new CAcRefText() : new CAcTekiyoText(1);

    CAcRadioButton radSqueezeAnd = new CAcRadioButton();
    CAcRadioButton radSqueezeOr = new CAcRadioButton();
    CButtonGroup grpSqueeze = new CButtonGroup();

    /**
     * Stays null while the filter panel is closed. The squeeze handlers dereference it without a
     * check, so they must only run after initSqueeze(true) has created it.
     */
    CChoboLine.CSqueezeChoboLine SqueezeChoboLine;
    /**
     * Kept in step with grpSqueeze. initSqueeze(true) resets both to AND, and squeeze passes this
     * value to MyArray.squeeze.
     */
    protected boolean IsAndSqueeze = true;
    /**
     * Pixel height of the filter panel. On open, the grid and scrollbar are shifted and shortened
     * by this amount, and on close they get it back.
     */
    protected int SqueezeAdjustSize = 63;
    /**
     * Current filter-panel state. initSqueeze uses it to ignore a request for the state it is
     * already in, and flips it only after the layout change has finished.
     */
    protected boolean SqueeZing = false;

    /**
     * 文字サイズ変更の対象となるコンポーネントを登録する
     */
    protected void prepareMojiResizeComponent() {
        // Buttons and the txtdummy spacer arrays are registered with a null font, while every text
        // column gets FONT_LARGE. The last argument groups the arrays, and arrays passed with the
        // same number are registered together.
        Font font = CAcConstant.FONT_LARGE;

        prepareMojiResizeComponent(null, btnfusen, -1);
        prepareMojiResizeComponent(font, txtzankn, -1);

        prepareMojiResizeComponent(font, txtdendt, 1);
        prepareMojiResizeComponent(null, txtdummy1, 1);

        prepareMojiResizeComponent(font, txtjihkamoku, 1);
        prepareMojiResizeComponent(font, txtjibumon, 1);
        prepareMojiResizeComponent(font, txtaitkamoku, 1);
        prepareMojiResizeComponent(font, txtaithkamoku, 1);
        prepareMojiResizeComponent(font, txtaitbumon, 1);
        prepareMojiResizeComponent(null, txtdummy3, 1);
        prepareMojiResizeComponent(null, txtdummy4, 1);

        prepareMojiResizeComponent(font, btndenno, 2);
        prepareMojiResizeComponent(font, txtjicodetekiyo, 2);
        prepareMojiResizeComponent(font, txtaitcodetekiyo, 2);
        prepareMojiResizeComponent(font, txtjitekiyo, 2);
        prepareMojiResizeComponent(font, txtaittekiyo, 2);

        prepareMojiResizeComponent(font, txtnyukn, 2);
        prepareMojiResizeComponent(font, txtshukn, 2);

        prepareMojiResizeComponent(font, txtjitorihiki, 3);
        prepareMojiResizeComponent(null, txtdummy2, 3);
        prepareMojiResizeComponent(font, txtaittorihiki, 3);
        prepareMojiResizeComponent(font, txtjizeikbn, 3);
        prepareMojiResizeComponent(font, txtaitzeikbn, 3);

        prepareMojiResizeComponent(font, txtnyuzeikn, 3);
        prepareMojiResizeComponent(font, txtshuzeikn, 3);

        //tekiyoonly1対応処理
        if (CAppInfo.getAppInfo().TekiyoOnly1) {
            prepareMojiResizeComponent(font, txtjitorihiki, 2);
            prepareMojiResizeComponent(font, txtaittorihiki, 2);

            prepareMojiResizeComponent(font, txtjizeikbn, 2);
            prepareMojiResizeComponent(font, txtaitzeikbn, 2);

            prepareMojiResizeComponent(font, txtjicodetekiyo, 3);
            prepareMojiResizeComponent(font, txtaitcodetekiyo, 3);
            prepareMojiResizeComponent(font, txtjitekiyo, 3);
            prepareMojiResizeComponent(font, txtaittekiyo, 3);

        }


    }

    /**
     * 文字サイズに応じて明細部のコンポーネントを設定する
     * @param mojiSize
     */
    @Override
    protected void resetMojiSizeForAp(byte mojiSize) {
        // Passes each column array, in the same groups used for registration, to
        // setUseBodyComponent so it is set up for the new character size.
        setUseBodyComponent(mojiSize, btnfusen);
        setUseBodyComponent(mojiSize, txtzankn);

        setUseBodyComponent(mojiSize, txtdendt);
        setUseBodyComponent(mojiSize, txtdummy1);

        setUseBodyComponent(mojiSize, txtjihkamoku);
        setUseBodyComponent(mojiSize, txtjibumon);
        setUseBodyComponent(mojiSize, txtaitkamoku);
        setUseBodyComponent(mojiSize, txtaithkamoku);
        setUseBodyComponent(mojiSize, txtaitbumon);
        setUseBodyComponent(mojiSize, txtdummy3);
        setUseBodyComponent(mojiSize, txtdummy4);

        setUseBodyComponent(mojiSize, btndenno);
        setUseBodyComponent(mojiSize, txtjitekiyo);
        setUseBodyComponent(mojiSize, txtaittekiyo);

        setUseBodyComponent(mojiSize, txtnyukn);
        setUseBodyComponent(mojiSize, txtshukn);

        setUseBodyComponent(mojiSize, txtjitorihiki);
        setUseBodyComponent(mojiSize, txtaittorihiki);
        setUseBodyComponent(mojiSize, txtdummy2);
        setUseBodyComponent(mojiSize, txtjizeikbn);
        setUseBodyComponent(mojiSize, txtaitzeikbn);

        setUseBodyComponent(mojiSize, txtnyuzeikn);
        setUseBodyComponent(mojiSize, txtshuzeikn);
    }

    protected void setMaxMeisaiForAp(int pid, int maxMeisai) {
        // Only the counter changes. The arrays keep the length set at construction, so a value
        // above that length would index past their end elsewhere.
        MaxMeisai = maxMeisai;
    }

    /**
     * スクロールバーを返す
     * @param pid
     */
    protected JScrollBar getScrollBarForAp(int pid) {
        // The pid argument is ignored because this frame has a single grid and a single scrollbar.
        return jScrollBar1;
    }

    /**
     * データの最小インデックス値を返す
     * @param pid
     */
    protected int getMinDataIndex(int pid) {
        return MyArray.getMinIndex();
    }

    /**
     * データの最大インデックス値を返す
     * @param pid
     */
    protected int getMaxDataIndex(int pid) {
        // For example, if getMaxIndex returns 10, row 10 is the next empty row, so the last data
        // row is 9.
        return MyArray.getMaxIndex() - 1; //max indexは次に入力可能な行数なのでmax dataはその１つ前
    }

    /**
     * フォントのサイズを変える
     * @param mojiSize
     */
    protected void changeMojiSize(byte mojiSize, boolean changeFont) {
        // Forwards to the three-argument overload with 0 as the first argument, since this frame
        // has one grid.
        changeMojiSize(0, mojiSize, changeFont);
    }

    /**
     * 絞り込みフィルタをかけるフィールドを変更した場合に起動する
     * @param comp
     * @return 対象フィールドの検査の戻り値
     */
    protected boolean squeezeField(Object comp) {
        // Dispatches by reference identity to the handler for the filter field that changed. A
        // component that is not a filter field returns true, so the caller treats it as valid.
        if (comp == txtSquDendt) {
            return squeezeDendt();
        } else if (comp == txtSquDenno) {
            return squeezeDenno();
        } else if (comp == txtSquJiHkamoku) {
            return squeezeJiHKamoku();
        } else if (comp == txtSquJiBumon) {
            return squeezeJiBumon();
        } else if (comp == txtSquJiTekiyo) {
            return squeezeJiTekiyo();
        } else if (comp == txtSquJiTorihiki) {
            return squeezeJiTorihikisaki();
        } else if (comp == txtSquJiZeikbn) {
            return squeezeJiZeikbn();
        } else if (comp == txtSquAitKamoku) {
            return squeezeAitKamoku();
        } else if (comp == txtSquAitHkamoku) {
            return squeezeAitHKamoku();
        } else if (comp == txtSquAitBumon) {
            return squeezeAitBumon();
        } else if (comp == txtSquAitTekiyo) {
            return squeezeAitTekiyo();
        } else if (comp == txtSquAitTorihiki) {
            return squeezeAitTorihikisaki();
        } else if (comp == txtSquAitZeikbn) {
            return squeezeAitZeikbn();
        } else if (comp == txtSquNyukn) {
            return squeezeSquNyukn();
        } else if (comp == txtSquNyuzeikn) {
            return squeezeSquNyuSzkn();
        } else if (comp == txtSquShukn) {
            return squeezeSquShukn();
        } else if (comp == txtSquShuzeikn) {
            return squeezeSquShuSzkn();
        }
        return true;
    }

    /**
     * 伝票日付絞り込みフィルタ設定
     * @return OKか否か
     */
    protected boolean squeezeDendt() {
        // A null or blank date removes the date condition, clears the field and is always
        // accepted.
        if (txtSquDendt.getText() == null || CSjis.AcTrim(txtSquDendt.getText()).equals("")) {
            txtSquDendt.setText("");
            SqueezeChoboLine.ChoboLine.DenDate = null;
            return true;
        }
        // The date is parsed against the header period, stored in the filter and reformatted in
        // the field before it is validated. When checkDate fails, the record is still stored, the
        // error label is shown and false tells the caller to reject the field.
        CDateRec dt = new CDateRec(txtSquDendt.getText(), HeaderSttDate, HeaderEndDate);
        SqueezeChoboLine.ChoboLine.DenDate = dt;
        txtSquDendt.setText(dt.format());
        if (dt.checkDate() != 0) {
            setErrMsgLabel(txtSquDendt, CMessages.getMessage(3));
            return false;
        }
        return true;
    }

    /**
     * 伝票No絞り込みフィルタ設定
     * @return OKか否か
     */
    protected boolean squeezeDenno() {

        String wksSqueeze = txtSquDenno.getText();
        // 0 in DenNo means no slip-number condition. Blank or unparsable text such as "abc"
        // becomes 0, and "0012" becomes 12.
        if (wksSqueeze == null || wksSqueeze.trim().equals("")){
          SqueezeChoboLine.ChoboLine.DenNo = 0;
        } else {
          try {
            SqueezeChoboLine.ChoboLine.DenNo = Long.parseLong(wksSqueeze);

          } catch (NumberFormatException ex) {
            SqueezeChoboLine.ChoboLine.DenNo = 0;

          }
        }
        //絞り込み解除のとき・TextBoxを空白にする
        if (SqueezeChoboLine.ChoboLine.DenNo == 0) {
          txtSquDenno.setText("");
        }
      return true;
    }

    /**
     * 自補助科目絞り込みフィルタ設定
     * @return OKか否か
     */
    protected boolean squeezeJiHKamoku() {
        // Reads the chosen record, which may be null to clear the condition, stores it in the
        // filter and writes it back with setRefRec2 so the field shows the resolved record.
        CHojokamokuRec refrec = (CHojokamokuRec) txtSquJiHkamoku.getRefRec();
        SqueezeChoboLine.ChoboLine.Ji.Hojokamoku = refrec;
        txtSquJiHkamoku.setRefRec2(refrec);
        return true;
    }

    /**
     * 自部門絞り込みフィルタ設定
     * @return OKか否か
     */
    protected boolean squeezeJiBumon() {
        CBumonRec refrec = (CBumonRec) txtSquJiBumon.getRefRec();
        SqueezeChoboLine.ChoboLine.Ji.Bumon = refrec;
        txtSquJiBumon.setRefRec2(refrec);
        return true;
    }

    /**
     * 自摘要絞り込みフィルタ設定
     * @return OKか否か
     */
    protected boolean squeezeJiTekiyo() {
        // Tekiyo and torihiki conditions are free text, copied as-is, with no validation and no
        // write-back.
        String tekiyo = txtSquJiTekiyo.getText();
        SqueezeChoboLine.ChoboLine.Ji.TekiyoText = tekiyo;
        return true;
    }

    /**
     * 自取引先絞り込みフィルタ設定
     * @return OKか否か
     */
    protected boolean squeezeJiTorihikisaki() {
        String tekiyo = txtSquJiTorihiki.getText();
        SqueezeChoboLine.ChoboLine.Ji.BzTorihikiText = tekiyo;
        return true;
    }

    /**
     * 自税区分絞り込みフィルタ設定
     * @return OKか否か
     */
    protected boolean squeezeJiZeikbn() {
        CZeiKbnRec refrec = (CZeiKbnRec) txtSquJiZeikbn.getRefRec();
        SqueezeChoboLine.ChoboLine.Ji.ZeiKbn = refrec;
        txtSquJiZeikbn.setRefRec2(refrec);
        return true;
    }

    /**
     * 相手科目絞り込みフィルタ設定
     * @return OKか否か
     */
    protected boolean squeezeAitKamoku() {
        CKamokuRec refrec = (CKamokuRec) txtSquAitKamoku.getRefRec();
        SqueezeChoboLine.ChoboLine.Aite.Kamoku = refrec;
        // The sub-account field is made editable first, so picking an account that has
        // sub-accounts unlocks it again after an earlier lock.
        txtSquAitHkamoku.setAcEditable(true);
        // With no account chosen, or one without sub-accounts, a sub-account condition has no
        // meaning, so it is cleared from both the field and the filter and the field is locked.
        if (refrec == null || !refrec.hasHojokamoku()) {
            txtSquAitHkamoku.setRefRec2(null);
            SqueezeChoboLine.ChoboLine.Aite.Hojokamoku = null;
            txtSquAitHkamoku.setAcEditable(false);

        } else {
            CHojokamokuRec hrefrec = (CHojokamokuRec) txtSquAitHkamoku.getRefRec();
            // 選択中の補助科目が別の科目のものならクリアする
            if (hrefrec != null && !hrefrec.KamokuID.equals(refrec.ID)) {
                txtSquAitHkamoku.setRefRec2(null);
                SqueezeChoboLine.ChoboLine.Aite.Hojokamoku = null;
            }
        }
        txtSquAitKamoku.setRefRec2(refrec);
        return true;
    }

    /**
     * 相手補助科目絞り込みフィルタ設定
     * @return OKか否か
     */
    protected boolean squeezeAitHKamoku() {
        CHojokamokuRec refrec = (CHojokamokuRec) txtSquAitHkamoku.getRefRec();
        SqueezeChoboLine.ChoboLine.Aite.Hojokamoku = refrec;
        txtSquAitHkamoku.setRefRec2(refrec);
        return true;
    }

    /**
     * 相手部門絞り込みフィルタ設定
     * @return OKか否か
     */
    protected boolean squeezeAitBumon() {
        CBumonRec refrec = (CBumonRec) txtSquAitBumon.getRefRec();
        SqueezeChoboLine.ChoboLine.Aite.Bumon = refrec;
        txtSquAitBumon.setRefRec2(refrec);
        return true;
    }

    /**
     * 相手摘要絞り込みフィルタ設定
     * @return OKか否か
     */
    protected boolean squeezeAitTekiyo() {
        String tekiyo = txtSquAitTekiyo.getText();
        SqueezeChoboLine.ChoboLine.Aite.TekiyoText = tekiyo;
        return true;
    }

    /**
     * 相手取引先絞り込みフィルタ設定
     * @return OKか否か
     */
    protected boolean squeezeAitTorihikisaki() {
        String tekiyo = txtSquAitTorihiki.getText();
        SqueezeChoboLine.ChoboLine.Aite.BzTorihikiText = tekiyo;
        return true;
    }

    /**
     * 相手税区分絞り込みフィルタ設定
     * @return OKか否か
     */
    protected boolean squeezeAitZeikbn() {
        CZeiKbnRec refrec = (CZeiKbnRec) txtSquAitZeikbn.getRefRec();
        SqueezeChoboLine.ChoboLine.Aite.ZeiKbn = refrec;
        txtSquAitZeikbn.setRefRec2(refrec);
        return true;
    }

    /**
     * 絞込み条件の取込勘定
     */
    protected boolean squeezeSquNyukn() {
        // Reads the amount and writes it straight back, so the field shows the value in the form
        // stored in SqueezeLeftkn. The other three amount handlers follow the same pattern for
        // their own fields.
        SqueezeChoboLine.SqueezeLeftkn = txtSquNyukn.getLong();
        txtSquNyukn.setLong(SqueezeChoboLine.SqueezeLeftkn);
        return true;
    }

    /**
     * 絞込み条件の取込勘定税
     */
    protected boolean squeezeSquNyuSzkn() {
        SqueezeChoboLine.SqueezeLeftSzkn = txtSquNyuzeikn.getLong();
        txtSquNyuzeikn.setLong(SqueezeChoboLine.SqueezeLeftSzkn);
        return true;
    }

    /**
     * 絞込み条件の払出勘定
     */
    protected boolean squeezeSquShukn() {
        SqueezeChoboLine.SqueezeRightkn = txtSquShukn.getLong();
        txtSquShukn.setLong(SqueezeChoboLine.SqueezeRightkn);
        return true;
    }

    /**
     * 絞込み条件の払出勘定税
     */
    protected boolean squeezeSquShuSzkn() {
        SqueezeChoboLine.SqueezeRightSzkn = txtSquShuzeikn.getLong();
        txtSquShuzeikn.setLong(SqueezeChoboLine.SqueezeRightSzkn);
        return true;
    }

    /**
     * 絞込を実施
     * @param resetPage データ位置を初期化するかどうか
     */
    protected void squeeze(boolean resetPage) {
        // A null line, which happens when the panel is closed, removes any filter on MyArray.
        // Otherwise the rows are filtered with the current AND/OR choice.
        if (SqueezeChoboLine == null) {
            MyArray.squeezeKaijo();
        } else {
            MyArray.squeeze(SqueezeChoboLine, IsAndSqueeze);
        }
        if (resetPage) {
            // Redraws from the first row left after filtering. When resetPage is false, the caller
            // must handle the redraw.
            dispContents(MyArray.getMinIndex());
        }
    }

    /**
     * 絞込解除
     */
    protected void clearSqueeze() {
        initSqueeze(false);
    }

    /**
     * 絞込画面モード切替
     * @param squeize 絞込画面を表示するかしないか
     */
    protected void initSqueeze(boolean squeize) {

        // Opening an open panel or closing a closed one returns at once, so the MaxMeisai
        // decrement and increment below always pair up.
        if (squeize && SqueeZing) {
            return;
        }
        if (!squeize && !SqueeZing) {
            return;
        }

        //メインパネルのサイズ調整
        if (squeize) {
            pnlSqueeze.setVisible(true);

            setEnabledSqueezeField(true);

            // The filter panel takes the top SqueezeAdjustSize pixels of the body, and the grid
            // and scrollbar are moved down and shortened by the same amount.
            pnlSqueeze.setBounds(2, this.getBodyPnlStartY(), 789 + extendstoW1024, SqueezeAdjustSize);
            pnlBdFGSub.setBounds(2, this.getBodyPnlStartY() + SqueezeAdjustSize, 805 + extendstoW1024, this.getPnlBdFGSubHeight() - SqueezeAdjustSize);
            jScrollBar1.setBounds(1013, 0, 16, this.getBodyScrollBarHeight() - SqueezeAdjustSize);
            // The grid loses one row to make room. Decrementing first makes MaxMeisai the index of
            // the last row, so that row is the one hidden. For example, 10 becomes 9 and row 9 is
            // hidden.
            MaxMeisai--;
            setVisibleMeisai(MaxMeisai, false);

            // A new filter line on every open means conditions from an earlier session are not
            // reused, even though the fields keep their text until the panel is closed.
            SqueezeChoboLine = new CChoboLine.CSqueezeChoboLine();

            // The radio group and IsAndSqueeze are both set to AND so the visible choice and the
            // stored flag agree.
            grpSqueeze.setSelected(radSqueezeAnd); //デフォルトを一致、とするのに必要

            IsAndSqueeze = true;

        } else {

            pnlSqueeze.setVisible(false);

            setEnabledSqueezeField(false);

            pnlBdFGSub.setBounds(2, this.getBodyPnlStartY(), 805 + extendstoW1024, this.getPnlBdFGSubHeight());

            jScrollBar1.setBounds(1013, 0, 16, this.getBodyScrollBarHeight());
            // Showing the row before incrementing restores the same index that was hidden on open.
            // For example, row 9 is shown and then 9 becomes 10.
            setVisibleMeisai(MaxMeisai, true);
            MaxMeisai++;

            // The line is dropped before the fields are reset, and a later squeeze call then
            // removes the filter from MyArray.
            SqueezeChoboLine = null;
            resetSqueezeField();
        }

        //明細数に合わせてスクロールバーと入力項目を再設定
        jScrollBar1.setVisibleAmount(MaxMeisai);
        jScrollBar1.setMaximum(MaxMeisai - 1);
        jScrollBar1.setBlockIncrement(MaxMeisai);
        setEntryFrmItems(pnlFG, MaxMeisai, 3, txtSttdendt, txtdendt);

        //パネルのサイズ情報を再設定
        resetComponentInfo(pnlSqueeze);
        resetComponentInfo(pnlBdFGSub);
        resetComponentInfo(jScrollBar1);

        // The state is flipped only at the end, so the guards at the top see the old state for the
        // whole call.
        SqueeZing = !SqueeZing;

        //UIリサイズ
        resizer.resize(pnlFG);

    }

    /**
     * 絞込条件フィールドの有効無効を切替
     * @param tf true:有効
     */
    protected void setEnabledSqueezeField(boolean tf) {
        btnSquFusen.setEnabled(tf);
        txtSquDendt.setEnabled(tf);
        txtSquDenno.setEnabled(tf);
        txtSquJiHkamoku.setEnabled(tf);
        txtSquJiBumon.setEnabled(tf);
        //tekiyoonly1対応処理
        if (CAppInfo.getAppInfo().TekiyoOnly1) {
        } else {
            txtSquJiTekiyo.setEnabled(tf);
        }
        txtSquJiTorihiki.setEnabled(tf);
        txtSquJiZeikbn.setEnabled(tf);
        txtSquAitKamoku.setEnabled(tf);
        txtSquAitHkamoku.setEnabled(tf);
        txtSquAitBumon.setEnabled(tf);
        txtSquAitTekiyo.setEnabled(tf);
        txtSquAitTorihiki.setEnabled(tf);
        txtSquAitZeikbn.setEnabled(tf);
        txtSquNyukn.setEnabled(tf);
        txtSquNyuzeikn.setEnabled(tf);
        txtSquShukn.setEnabled(tf);
        txtSquShuzeikn.setEnabled(tf);

        radSqueezeAnd.setEnabled(tf);
        radSqueezeOr.setEnabled(tf);

        // On enable, HeaderKamoku is cast to CKamokuRec, so it must already hold a CKamokuRec
        // before the panel is opened. The own-side sub-account field is locked when the header
        // account has no sub-accounts. The counterpart sub-account field always starts locked
        // until squeezeAitKamoku picks an account that has them. Disabling does not undo these
        // locks.
        if (tf) {
            CKamokuRec kamoku = (CKamokuRec) this.HeaderKamoku;
            if (!kamoku.HasHojo) {
                txtSquJiHkamoku.setAcEditable(false);
            }
            txtSquAitHkamoku.setAcEditable(false);
        }
    }

    /**
     * 絞込条件フィールドを初期化
     */
    protected void resetSqueezeField() {
        // Deselects the fusen toggle and removes its icon so it shows the unselected state.
        btnSquFusen.setSelected(false);
        btnSquFusen.setIcon(null);
        txtSquDendt.setText("");
        txtSquDenno.setText("");
        // Text-only filter fields such as tekiyo and torihiki are also cleared through
        // setRefRec2(null). The filter line itself is not touched here, so a caller that resets
        // while the panel is open still holds the old conditions in SqueezeChoboLine.
        txtSquJiHkamoku.setRefRec2(null);
        txtSquJiBumon.setRefRec2(null);
        txtSquJiTekiyo.setRefRec2(null);
        txtSquJiTorihiki.setRefRec2(null);
        txtSquJiZeikbn.setRefRec2(null);
        txtSquAitKamoku.setRefRec2(null);
        txtSquAitHkamoku.setRefRec2(null);
        txtSquAitBumon.setRefRec2(null);
        txtSquAitTekiyo.setRefRec2(null);
        txtSquAitTorihiki.setRefRec2(null);
        txtSquAitZeikbn.setRefRec2(null);
        // All four amount fields are set to 0, which is the value they show when the panel is next
        // opened.
        txtSquNyukn.setLong(0);
        txtSquNyuzeikn.setLong(0);
        txtSquShukn.setLong(0);
        txtSquShuzeikn.setLong(0);
    }
}
