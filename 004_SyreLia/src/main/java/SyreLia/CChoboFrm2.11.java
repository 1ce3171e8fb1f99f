/*
 * Shows ledger lines from MyArray in a scrolling window of MaxMeisai rows, with each row bound to
 * the same slot of many parallel field arrays. readMyArrayfromSvr refills MyArray from the
 * selection built from the header, then keeps, drops or clears row filtering depending on which
 * button asked. dispContents maps each visible row to dispLine or to a blank line, and appends
 * blank lines when the window runs past the data. ExecMode drives editing: in 3 the field group is
 * read-only, while in 1 and 2 a row is editable only if isLineModifiable allows it. On focus loss,
 * the amount and tax fields of the row being left are rewritten from the line's stored pretax
 * amount and tax, following IsZeikomi.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CFieldGroupEntry;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CChoboInfo;
import AcData.CChoboLine;
import AcData.CChoboLineArray;
import AcData.CFusenRec;
import AcData.CSegmentRec;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.CTekiyoRec;

import AcMenu.CAcMenuFrm;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CRefArray;
import javax.swing.JComponent;

/**
 * Every field array below is indexed by display row (0 to MaxMeisai-1), not by MyArray position;
 * the data index of row r is TopIndex[Bodysu] + r. Field initializers run in declaration order, so
 * MaxMeisai is taken from getMaxMeisai() before any array is sized by it.
 */
public class CChoboFrm2 extends CSyreLiaFrm2 {

    /** 初期化フラグ */
    protected boolean InitFlg = false;

    /** 帳簿データ */
    protected CChoboLineArray MyArray;

    /** 帳簿情報 */
    protected CChoboInfo ChoboInfo;

    /** 最大明細数 */
    protected int MaxMeisai = getMaxMeisai();

    /** 一件登録フラグ */
    int IkkenTorokuFlg = 0;

    /** メニューのフレーム */
    CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();

    /** 税込み表示モードかどうか */
    protected boolean IsZeikomi;

    /** OCR画面 */
    protected COCRImageFrame ImageFrame = null;

    /** 金額・税額変更フラグ */
    protected boolean kingakuChangeFlg = false;
    /**
     * Both change flags are reset at the start of every onFocusLostShori call, before its early
     * return for ExecMode 3.
     */
    protected boolean zeiChangeFlg = false;

    /** テキストフィールドのグループ */
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();

    /** 検索ボタン */
    CAcButton tgbKensaku = new CAcButton();

    /** 表示ボタン */
    CAcButton btnHyoji = new CAcButton();

    /** 更新ボタン */
    CAcButton btnKoushin = new CAcButton();

    /** 繰越金額表示用テキストフィールド */
    CAcKingakuText txtKurikoshiKingaku = new CAcKingakuText();

    /** 付箋ボタン */
    CAcButton[] btnfusen = new CAcButton[MaxMeisai];

    /** 伝票番号ボタン */
    CAcButton[] btndenno = new CAcButton[MaxMeisai];

    /** 伝票日付表示用テキストフィールド */
    CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];

    /** 自補助科目表示用テキストフィールド */
    CAcRefText[] txtjihkamoku = new CAcRefText[MaxMeisai];
    /** 自部門表示用テキストフィールド */
    CAcRefText[] txtjibumon = new CAcRefText[MaxMeisai];

    /** 自摘要コード・摘要*/
    CAcRefText[] txtjicodetekiyo = new CAcRefText[MaxMeisai];
    /**
     * Each row has a code field and a text field for its own tekiyo; when the code field loses
     * focus, onFocusLostShori calls switchNormalTekiyo on the pair.
     */
    CAcTekiyoText[] txtjitekiyo = new CAcTekiyoText[MaxMeisai];

    /** 自税区分 */
    CAcRefText[] txtjizeikbn = new CAcRefText[MaxMeisai];

    /** 相手勘定科目・補助科目表示用テキストフィールド */
    CAcRefText[] txtaitkamoku = new CAcRefText[MaxMeisai];
    /**
     * The account and sub-account fields for the other side are filled separately in dispLine,
     * each cleared to "" with a null record when the line has none.
     */
    CAcRefText[] txtaithkamoku = new CAcRefText[MaxMeisai];

    /** 相手部門表示用テキストフィールド */
    CAcRefText[] txtaitbumon = new CAcRefText[MaxMeisai];

    /** 相手摘要コード・摘要*/
    CAcRefText[] txtaitcodetekiyo = new CAcRefText[MaxMeisai];
    /**
     * Code and text tekiyo fields for the other side, handled like the own-side pair but with
     * false passed to switchNormalTekiyo.
     */
    CAcTekiyoText[] txtaittekiyo = new CAcTekiyoText[MaxMeisai];

    /** 相手税区分 */
    CAcRefText[] txtaitzeikbn = new CAcRefText[MaxMeisai];

    /** 入金額表示用 */
    CAcKingakuText[] txtnyukn = new CAcKingakuText[MaxMeisai];

    /** 入金税額表示用 */
    CAcKingakuText[] txtnyuzeikn = new CAcKingakuText[MaxMeisai];

    /** 出金額表示用 */
    CAcKingakuText[] txtshukn = new CAcKingakuText[MaxMeisai];

    /** 出金税額表示用 */
    CAcKingakuText[] txtshuzeikn = new CAcKingakuText[MaxMeisai];

    /** 自・相手取引先（残高管理しない場合は摘要入力欄） */
    CAcRefText[] txtjitorihiki = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    /**
     * The runtime element type is fixed by isTorihikiZankanri at construction: CAcRefText when
     * true, otherwise CAcTekiyoText inside a CAcRefText-typed array. Anything stored later must
     * match that runtime type, or Java throws ArrayStoreException.
     */
    CAcRefText[] txtaittorihiki = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

    /** 絞り込み中フラグ */
    protected boolean SqueeZing = false;

    /**
     * 取引先と日付に該当する有効なセグメントを抽出する
     * @param segArray セグメント一覧
     * @param torihiki 取引先
     * @param date 基準日
     * @return 該当セグメント一覧（取引先がない場合は空）
     */
    protected CRefArray getSegmentArray(CRefArray segArray, CBzTorihikisakiRec torihiki, CDateRec date) {
        // A new list is always returned; a null torihiki returns it empty before segArray is even
        // looked at.
        CRefArray ret = new CRefArray();
        if (torihiki == null) {
            return ret;
        }
        // A null or empty segArray also gives an empty list.
        if (segArray != null && segArray.getSize() != 0) {
            int size = segArray.getSize();
            for (int i = 0; i < size; i++) {
                boolean inRange = false;
                CSegmentRec seg = (CSegmentRec) segArray.get(i);
                // 開始日以降かつ終了日以前（終了日なしは無期限）
                if (seg.Sttdt != null && seg.Sttdt.compareTo(date) <= 0
                        && (seg.Enddt == null || date.compareTo(seg.Enddt) <= 0)) {
                    inRange = true;
                }
                // Matching is by torihiki.ID.equals(seg.TorihikiCd), so a segment with a null
                // TorihikiCd never matches a non-null ID.
                if (inRange && torihiki.ID.equals(seg.TorihikiCd)) {
                    ret.add(seg);
                }
            }
        }
        return ret;
    }

    /**
     * 入力中の金額・税額を表示する
     * @param e         イベント
     * @param isShukkin 出金側の場合 true
     */
    public void showInputKingaku(SyreLiaEvent e, boolean isShukkin) {
        MyArray.hello();
        NextCompo = null;
        int Index = TopIndex[Bodysu] + e.Index;
        int mingyo = MyArray.getMinIndex();
        int winmaxgyo = MyArray.getMaxIndex();
        // A negative row, or an index outside [getMinIndex, getMaxIndex), leaves the fields
        // untouched.
        if (e.Index >= 0 && Index >= mingyo && Index < winmaxgyo) {
            CChoboLine ML = MyArray.get(Index);
            CAcKingakuText txtKin = (isShukkin) ? txtshukn[e.Index] : txtnyukn[e.Index];
            CAcKingakuText txtZeiKin = (isShukkin)
                ? txtshuzeikn[e.Index]
                : txtnyuzeikn[e.Index];
            // The amount is always written. Tax is written only in two cases: 0 for an uchizei
            // line when not in zeikomi mode, and Shohizei for a sotozei line. In every other case,
            // including uchizei with IsZeikomi true, the tax field keeps what it had.
            txtKin.setLong(ML.Ji.Kingaku);
            /*消費税*/
            if (ML.Ji.isUchizei() && IsZeikomi == false)
                txtZeiKin.setLong(0);
            else if (ML.Ji.isSotozei())
                txtZeiKin.setLong(ML.Ji.Shohizei);
        }
    }

    /**
     * フォーカス喪失時の処理
     * <br>
     * 摘要コード欄を通常の摘要欄に戻し、金額欄を税込み／税抜きの表示に整える。
     * @param e イベント
     */
    @Override
    protected void onFocusLostShori(SyreLiaEvent e) {
        super.onFocusLostShori(e);
        kingakuChangeFlg = false;
        zeiChangeFlg = false;

        // In ExecMode 3 the rest is skipped, so neither the tekiyo switch nor the amount rewrite
        // happens.
        if (ExecMode == 3)
            return;

        // e.Source is compared by reference with the whole field array, so a focus loss in any row
        // of that column matches; CurrentIndex picks the row to switch.
        if (e.Source == txtjicodetekiyo) {
            switchNormalTekiyo(
                   txtjitekiyo[CurrentIndex],
                   txtjicodetekiyo[CurrentIndex],
                   true);
            getCurrentCompo().requestFocus();
        } else if (e.Source == txtaitcodetekiyo) {
            switchNormalTekiyo(
                   txtaittekiyo[CurrentIndex],
                   txtaitcodetekiyo[CurrentIndex],
                   false);
            getCurrentCompo().requestFocus();
        }
        // Only the four amount and tax columns go on to the rewrite below.
        if (e.Source != txtshukn
            && e.Source != txtnyukn
            && e.Source != txtshuzeikn
            && e.Source != txtnyuzeikn) {
            return;
        }
        MyArray.hello();
        NextCompo = null;
        int Index = TopIndex[Bodysu] + e.Index;
        int mingyo = MyArray.getMinIndex();
        int winmaxgyo = MyArray.getMaxIndex();
        // Same row-to-index conversion and range check as in showInputKingaku.
        if (e.Index >= 0 && Index >= mingyo && Index < winmaxgyo) {
            CChoboLine ML = MyArray.get(Index);
            // Leaving either the outgoing amount or the outgoing tax field rewrites the outgoing
            // pair; any other matching column rewrites the incoming pair.
            if (e.Source == txtshukn || e.Source == txtshuzeikn) {
                // A zero amount is left alone, so a side with nothing entered stays empty instead
                // of showing the stored values.
                if (txtshukn[e.Index].getLong() != 0) {
                    if (IsZeikomi) {
                        // With ZeinukiKingaku 1000 and Shohizei 100, zeikomi mode shows 1100 and
                        // tax 0; otherwise 1000 and 100.
                        txtshukn[e.Index].setLong(ML.Ji.ZeinukiKingaku + ML.Ji.Shohizei);
                        txtshuzeikn[e.Index].setLong(0);
                    } else {
                        txtshukn[e.Index].setLong(ML.Ji.ZeinukiKingaku);
                        txtshuzeikn[e.Index].setLong(ML.Ji.Shohizei);
                    }
                }
            } else {
                if (txtnyukn[e.Index].getLong() != 0) {
                    if (IsZeikomi) {
                        txtnyukn[e.Index].setLong(ML.Ji.ZeinukiKingaku + ML.Ji.Shohizei);
                        txtnyuzeikn[e.Index].setLong(0);
                    } else {
                        txtnyukn[e.Index].setLong(ML.Ji.ZeinukiKingaku);
                        txtnyuzeikn[e.Index].setLong(ML.Ji.Shohizei);
                    }
                }
            }
        }
    }

    /**
     * 初期状態にします。
     */
    protected void setFirststate() {
        // The one-entry flag is read again from the menu frame each time the screen is reset.
        IkkenTorokuFlg = MenuFrm.getIkkenTorokuFlg();
        IsHyoji = false; //データの読み込みを行ったかのフラグ
        // ExecMode is set to 3 before DispExecModeState and btnControl run, so both see the
        // read-only mode, and the dispContents call at the end redraws the group read-only.
        ExecMode = 3;
        DispExecModeState();
        setModified(false);
        btnControl();
        clearFocusedLine();
        setHeaderKamoku(null);
        setHeaderHKamoku(null);
        setHeaderBumon(null);
        setbtnGatsudos();
        getDefFocusGatsudoBtn().requestFocus();

        // Header sub-account, department and partner enabling is reset with null arguments, after
        // the header account, sub-account and department have been cleared.
        setHeaderHojoBumonToriEnabled(null, null);

        // Redraws from the current top row; no data is reloaded here.
        dispContents(TopIndex[Bodysu]);
    }

    /**
     * サーバから帳簿データを読み込む
     * <br>
     * @param compo 表示を指示したコンポーネント
     * @return 読み込んだデータ数
     * @exception CAcException データの読み込みでエラーが発生した場合
     */
    protected int readMyArrayfromSvr(JComponent compo) throws CAcException {
        // Totals are requested only for chobo type 100 in ExecMode 3, the same pair of conditions
        // isForkurikosiLine and isForkikankeiLine test.
        MyArray.setNeedShukei((getChoboType() == 100 && ExecMode == 3));
        // MySelInfo must be built from the header before read, which receives it as a CSelInfo.
        setSelInfoFromHeader();
        setStartThread();
        MyArray.clear();
        // initializeDenpyo runs only on the first read in the life of this frame; later reads just
        // clear and read.
        if (!InitFlg) {
            InitFlg = true;
            MyArray.initializeDenpyo();
        }
        // Reads at most MaxMeisai lines; the second argument is true only in ExecMode 2. The
        // returned count is passed on to the caller unchanged.
        int ret =
            MyArray.read((CSelInfo) MySelInfo, ExecMode == 2, MaxMeisai);

        // btnHyoji and tgbKensaku clear filtering. btnKoushin turns it off through squeeze(false),
        // but only when data is already shown and filtering is on. Any other component leaves
        // filtering as it is.
        if (compo != btnHyoji && compo != tgbKensaku) {
            // 更新ボタンの場合は絞り込みを解除する
            if (IsHyoji && (compo == btnKoushin) && SqueeZing) {
                squeeze(false);
            }
        } else {
            // 表示ボタンと検索ボタンの場合はクリアする
            clearSqueeze();
        }

        // The selection dates and the previous tekiyo are set only after the read and the filter
        // handling.
        setDateOfMySelInfo();

        setBeforeTekiyo();

        return ret;
    }

    /**
     * 各行に値を表示する
     * <br>
     * @param Top 表示先頭データ行
     */
    protected void dispContents(int Top) {
        // Focus is taken off the field group before any field is rewritten and given back to the
        // same component once all rows are set.
        int i;

        // テキストフィールドグループのフォーカスを解除
        JComponent OldComp = pnlFG.fakeFocusLost();

        // テキストフィールドグループを参照か編集か変更
        if (ExecMode == 3) {
            // The whole group is switched here; in modes 1 and 2 dispLine then narrows editing row
            // by row.
            pnlFG.changeMode(false, CAcConstant.COLOR_FG_READONLY);
        } else {
            pnlFG.changeMode(true, CAcConstant.COLOR_FG_NORMAL);
        }

        TopIndex[Bodysu] = Top;
        int maxidx = MyArray.getMaxIndex();
        for (i = 0; i < MaxMeisai; i++) {
            int idx = i + TopIndex[Bodysu];
            if (idx < maxidx) {
                CChoboLine ML = MyArray.get(idx);
                if (!ML.isBlank()) {
                    dispLine(i, ML);
                } else {
                    dispBlankLine(i, ML);
                }
            } else {
                CChoboLine ML = new CChoboLine();
                MyArray.add(ML);
                dispBlankLine(i, ML);
            }
        }
        set();
        // テキストフィールドのフォーカスを復活させる
        pnlFG.fakeFocusGain(OldComp);

        // The image frame is refreshed only when it exists and is currently visible.
        if (ImageFrame != null) {
            if (ImageFrame.isVisible()) {
                showImageFrame();
            }
        }

    }

    /** 繰越金額を表示する */
    protected void dispKurikoshiKingaku() {
        // Shows MyArray.getZandaka() in the carry-forward field; clearKurikoshiKingaku puts 0
        // there instead.
        txtKurikoshiKingaku.setLong(MyArray.getZandaka());
    }

    /** 繰越金額をクリアする */
    protected void clearKurikoshiKingaku() {
        txtKurikoshiKingaku.setLong(0L);
    }

    /**
     * 繰越行として扱う行かどうか
     * @param Index 行インデックス
     * @param Gyo   伝票内の行番号
     */
    protected boolean isForkurikosiLine(int Index, int Gyo) {
        // True only when data is shown, the chobo type is 100, ExecMode is 3, the index is the
        // first one and Gyo is 0.
        if (!IsHyoji) {
            return false;
        }
        if (getChoboType() != 100) {
            return false;
        }
        if (ExecMode != 3) {
            return false;
        }
        if (Index == MyArray.getMinIndex() && Gyo == 0) {
            return true;
        }
        return false;
    }

    /**
     * 期間計行として扱う行かどうか
     * @param Index 行インデックス
     * @param Gyo   伝票内の行番号
     */
    protected boolean isForkikankeiLine(int Index, int Gyo) {
        // Applies the same shown, type-100 and mode-3 conditions as isForkurikosiLine.
        if (!IsHyoji) {
            return false;
        }
        if (getChoboType() != 100) {
            return false;
        }
        if (ExecMode != 3) {
            return false;
        }
        // The first line never counts, so the lookup of Index - 1 below always points into the
        // range.
        if (Index == MyArray.getMinIndex()) {
            return false;
        }
        // The line just before this one must not be blank.
        if (MyArray.get(Index - 1).isBlank()) {
            return false;
        }
        return true;
    }

    /** 修正可能なモードかどうか */
    protected boolean isModifiableMode() {
        // ExecMode 3 is excluded, the same mode dispContents makes read-only.
        return ExecMode == 2 || ExecMode == 1;
    }

    /** 行が修正可能かどうか */
    protected boolean isLineModifiable(CChoboLine ML) {
        if (ML == null) {
            return false;
        }
        if (!isModifiableMode()) {
            return false;
        }
        // A line is editable only when its status is not 1 and it has no HasOtherBumon; a null
        // line or a non-modifiable mode is refused first.
        if (ML.getStatus() != 1 && !ML.HasOtherBumon) {
            return true;
        }
        return false;
    }

    /**
     * 明細行の内容を表示する
     * @param Index 表示行
     * @param ML    明細行データ
     */
    protected void dispLine(int Index, CChoboLine ML) {
        // Outside modes 1 and 2, editable stays false and the row's group mode is left as
        // dispContents set it.
        boolean editable = false;
        if (ExecMode == 2 || ExecMode == 1) {
            if (isLineModifiable(ML)) {
                pnlFG.changeMode(Index, true, CAcConstant.COLOR_FG_NORMAL);
                editable = true;
            } else {
                pnlFG.changeMode(Index, false, CAcConstant.COLOR_FG_READONLY);
                editable = false;
            }
        }
        // 付箋
        CFusenRec fusen = ML.Fusen;
        // The icon index is Style + 2, so Style 0 picks IMAGE_FUSEN[2]. A missing fusen or a
        // negative Style picks index 0, and index 1 is never chosen here.
        if (fusen != null && fusen.Style > -1) {
            btnfusen[Index].setIcon(CAcConstant.IMAGE_FUSEN[fusen.Style + 2]);
        } else {
            btnfusen[Index].setIcon(CAcConstant.IMAGE_FUSEN[0]);
        }
        // 伝票日付（決算仕訳は月度で表示）
        if (ML.isKessan) {
            // Kessan lines never get an editable date, and their date is shown in the read-only
            // colour even on an editable row.
            txtdendt[Index].setAcEditable(false);
        } else {
            txtdendt[Index].setAcEditable(editable);
        }
        if (editable) {
            txtdendt[Index].setForeground(ML.isKessan ? CAcConstant.COLOR_FG_READONLY : CAcConstant.COLOR_FG_NORMAL);
        } else {
            txtdendt[Index].setForeground(CAcConstant.COLOR_FG_READONLY);
        }
        if (ML.DenDate != null) {
            if (ML.isKessan) {
                // A kessan date is shown as the name of its gatsudo, with that record attached;
                // other dates are shown formatted, with no record.
                CAcNendoInfo.CGatudoRec gatudo = (CAcNendoInfo.CGatudoRec) getGatsudoRefRec(ML.DenDate);
                txtdendt[Index].setRefRec(gatudo);
                txtdendt[Index].setText(gatudo.HyojiMeisho);
            } else {
                txtdendt[Index].setRefRec(null);
                txtdendt[Index].setText(ML.DenDate.format());
            }
        } else {
            txtdendt[Index].setRefRec(null);
            txtdendt[Index].setText("");
        }
        // 伝票番号
        if (ML.DenNo != 0L) {
            btndenno[Index].setText(String.valueOf(ML.DenNo));
        } else {
            btndenno[Index].setText("");
        }
        dispOptionType(Index, ML);
        // 自補助科目・部門・取引先
        if (ML.Ji.Hojokamoku != null) {
            txtjihkamoku[Index].setText(getDispHyojiMeisho(ML.Ji.Hojokamoku));
            txtjihkamoku[Index].setRefRec(ML.Ji.Hojokamoku);
        } else {
            txtjihkamoku[Index].setText("");
            txtjihkamoku[Index].setRefRec(null);
        }
        if (ML.Ji.Bumon != null) {
            txtjibumon[Index].setText(getDispHyojiMeisho(ML.Ji.Bumon));
            txtjibumon[Index].setRefRec(ML.Ji.Bumon);
        } else {
            txtjibumon[Index].setText("");
            txtjibumon[Index].setRefRec(null);
        }
        if (ML.Ji.BzTorihiki != null) {
            // For a sonota partner, the free text BzTorihikiText is shown, but the partner record
            // is still attached.
            if (CBzTorihikisakiRec.isSonota(ML.Ji.BzTorihiki.ID)) {
                txtjitorihiki[Index].setText(ML.Ji.BzTorihikiText);
            } else {
                txtjitorihiki[Index].setText(ML.Ji.BzTorihiki.HyojiMeisho);
            }
            txtjitorihiki[Index].setRefRec(ML.Ji.BzTorihiki);
        } else if (ML.Ji.BzTorihikiText != null) {
            txtjitorihiki[Index].setText(ML.Ji.BzTorihikiText);
            txtjitorihiki[Index].setRefRec(null);
        } else {
            txtjitorihiki[Index].setText("");
            txtjitorihiki[Index].setRefRec(null);
        }
        // 相手科目・補助科目・部門・取引先
        if (ML.Aite.Kamoku != null) {
            txtaitkamoku[Index].setText(getDispHyojiMeisho(ML.Aite.Kamoku));
            txtaitkamoku[Index].setRefRec(ML.Aite.Kamoku);
        } else {
            txtaitkamoku[Index].setText("");
            txtaitkamoku[Index].setRefRec(null);
        }
        if (ML.Aite.Hojokamoku != null) {
            txtaithkamoku[Index].setText(getDispHyojiMeisho(ML.Aite.Hojokamoku));
            txtaithkamoku[Index].setRefRec(ML.Aite.Hojokamoku);
        } else {
            txtaithkamoku[Index].setText("");
            txtaithkamoku[Index].setRefRec(null);
        }
        if (ML.Aite.Bumon != null) {
            txtaitbumon[Index].setText(getDispHyojiMeisho(ML.Aite.Bumon));
            txtaitbumon[Index].setRefRec(ML.Aite.Bumon);
        } else {
            txtaitbumon[Index].setText("");
            txtaitbumon[Index].setRefRec(null);
        }
        if (ML.Aite.BzTorihiki != null) {
            if (CBzTorihikisakiRec.isSonota(ML.Aite.BzTorihiki.ID)) {
                txtaittorihiki[Index].setText(ML.Aite.BzTorihikiText);
            } else {
                txtaittorihiki[Index].setText(ML.Aite.BzTorihiki.HyojiMeisho);
            }
            txtaittorihiki[Index].setRefRec(ML.Aite.BzTorihiki);
        } else if (ML.Aite.BzTorihikiText != null) {
            txtaittorihiki[Index].setText(ML.Aite.BzTorihikiText);
            txtaittorihiki[Index].setRefRec(null);
        } else {
            txtaittorihiki[Index].setText("");
            txtaittorihiki[Index].setRefRec(null);
        }
        // 自摘要（摘要1欄のみの場合は相手側にまとめて表示）
        if (CAppInfo.getAppInfo().TekiyoOnly1) {
            txtjitekiyo[Index].setText("");
            txtjitekiyo[Index].setRefRec(null);
        } else if (!IsSuitochoKamoku()) {
            if (ML.Ji.Tekiyo != null) {
                txtjitekiyo[Index].setRefRec(ML.Ji.Tekiyo);
                // With a master record, its display name is shown only if TekiyoText is non-empty;
                // empty text shows "" while the record stays attached.
                if (ML.Ji.TekiyoText != null && !ML.Ji.TekiyoText.equals("")) {
                    txtjitekiyo[Index].setText(ML.Ji.Tekiyo.HyojiMeisho);
                } else {
                    txtjitekiyo[Index].setText("");
                }
            } else {
                if (ML.Ji.TekiyoText != null && !ML.Ji.TekiyoText.equals("")) {
                    txtjitekiyo[Index].setText(ML.Ji.TekiyoText);
                } else {
                    txtjitekiyo[Index].setText("");
                }
                txtjitekiyo[Index].setRefRec(null);
            }
        }
        // 相手摘要
        if (CAppInfo.getAppInfo().TekiyoOnly1) {
            CShiwake ji = ML.Ji;
            CShiwake aite = ML.Aite;
            txtaittekiyo[Index].setText(concatenateTekiyoText(ji, aite));
            if (ji.Tekiyo != null) {
                if (aite.Tekiyo != null) {
                    // The combined field gets a record only when both sides hold an equal one;
                    // differing records give null through concatenateTekiyo.
                    txtaittekiyo[Index].setRefRec(concatenateTekiyo(ji.Tekiyo, aite.Tekiyo));
                } else {
                    txtaittekiyo[Index].setRefRec(ji.Tekiyo);
                }
            } else if (aite.Tekiyo != null) {
                txtaittekiyo[Index].setRefRec(aite.Tekiyo);
            } else {
                txtaittekiyo[Index].setRefRec(null);
            }
        } else if (ML.Aite.Tekiyo != null) {
            if (ML.Aite.TekiyoText != null && !ML.Aite.TekiyoText.equals("")) {
                txtaittekiyo[Index].setText(ML.Aite.Tekiyo.HyojiMeisho);
            } else {
                txtaittekiyo[Index].setText("");
            }
            txtaittekiyo[Index].setRefRec(ML.Aite.Tekiyo);
        } else {
            if (ML.Aite.TekiyoText != null && !ML.Aite.TekiyoText.equals("")) {
                txtaittekiyo[Index].setText(ML.Aite.TekiyoText);
            } else {
                txtaittekiyo[Index].setText("");
            }
            txtaittekiyo[Index].setRefRec(null);
        }
        // 税区分
        if (ML.Ji.ZeiKbn != null) {
            txtjizeikbn[Index].setText(ML.Ji.ZeiKbn.HyojiMeisho);
            txtjizeikbn[Index].setRefRec(ML.Ji.ZeiKbn);
        } else {
            txtjizeikbn[Index].setText("");
            txtjizeikbn[Index].setRefRec(null);
        }
        if (ML.Aite.ZeiKbn != null) {
            txtaitzeikbn[Index].setText(ML.Aite.ZeiKbn.HyojiMeisho);
            txtaitzeikbn[Index].setRefRec(ML.Aite.ZeiKbn);
        } else {
            txtaitzeikbn[Index].setText("");
            txtaitzeikbn[Index].setRefRec(null);
        }
        // Amounts, the balance and the detail check are drawn after all text fields, each with the
        // same row and line.
        displineKingaku(Index, ML);
        disptxtzankn(Index, ML);
        dispMeisaiCheck(Index, ML);
    }

    /**
     * 自・相手の摘要文字列を連結する（同一なら一方のみ）
     */
    protected String concatenateTekiyoText(CShiwake ji, CShiwake aite) {
        // Equal texts are shown once: "A" and "A" give "A", "A" and "B" give "A B", and "" and "B"
        // give "B".
        if (hasTekiyoText(ji) && hasTekiyoText(aite) && ji.TekiyoText.equals(aite.TekiyoText)) {
            return ji.TekiyoText;
        }
        StringBuilder sb = new StringBuilder();
        if (hasTekiyoText(ji)) {
            sb.append(ji.TekiyoText);
        }
        // The space is added only when the own side added text and the other side has text too.
        if (sb.length() > 0 && hasTekiyoText(aite)) {
            sb.append(" ");
        }
        if (hasTekiyoText(aite)) {
            sb.append(aite.TekiyoText);
        }
        return sb.toString();
    }

    /** 摘要文字列を持つかどうか */
    protected boolean hasTekiyoText(CShiwake shiwake) {
        // A null entry, null text or empty text all count as having no text.
        return shiwake != null && shiwake.TekiyoText != null && shiwake.TekiyoText.length() > 0;
    }

    /**
     * 自・相手の摘要マスタが同一ならそれを返し、異なれば null を返す
     */
    protected CTekiyoRec concatenateTekiyo(CTekiyoRec ji, CTekiyoRec aite) {
        // Equality is decided by CTekiyoRec.equals; if either side is null, the result is null.
        if (ji != null && aite != null) {
            if (ji.equals(aite)) {
                return ji;
            }
            return null;
        }
        return null;
    }
}
