/*
 * Extends the entry frame with a header of reference fields and per-line arrays of reference,
 * tekiyo, segment and amount fields, and handles what happens when one of them gains focus. The
 * handler records the previous and new current field and index and repaints. It then builds a
 * CPopupRefSortList for the focused field from the matching reference array, narrowed by the
 * header selections, the line's date or other fields on the same line. When no candidates remain,
 * most branches clear the field and show an error label. The header values (HeaderKamoku,
 * HeaderHKamoku, HeaderBumon, HeaderTorihiki, HeaderSttDate) are state shared with the detail
 * branches, which build no popup while HeaderKamoku is null. After any branch the buttons are
 * refreshed and a visible image frame is redrawn.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CPopupRefSortList;
import AlnoVel.IAcComponent;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CTekiyoChooser;

import AcMenu.CAcMenuFrm;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import javax.swing.JComponent;

/**
 * Every per-line component array is sized by MaxMeisai, and the focus handler indexes them all
 * with the same row number that SyreLiaEvent.Index carries, so the arrays must stay the same
 * length.
 */
public class CChoboFrm2 extends CSyreLiaFrm2 {

    /**ヘッダの開始日付*/
    protected CDateRec HeaderSttDate;
    /**ヘッダの科目*/
    protected Object HeaderKamoku;
    /**ヘッダ科目の補助科目*/
    protected Object HeaderHKamoku;
    /**ヘッダ科目の部門*/
    protected Object HeaderBumon;
    /**ヘッダ科目の取引先*/
    protected Object HeaderTorihiki;

    /**
     * Starts null and is only read here: it goes with the header bumon ID to
     * CRefTables.getInpBumon when the header bumon is not the subete entry.
     */
    protected String CurrentPatternID = null;
	/**
	 * Read once when the frame is built; it decides the array type of both torihiki arrays and
	 * whether an empty torihiki list clears the field with an error.
	 */
	protected boolean isTorihikiZankanri = CAppInfo.getAppInfo().TorihikiZanKanri;

    /**仕訳直大用前回index**/
    protected int myPreCurrentIndex = -1;
    /**仕訳直大用前回フィールド**/
    protected Object myPreCurrentField = null;

    /**OCRイメージ表示用フレーム*/
    protected COCRImageFrame ImageFrame = null;
    /**建設業機能利用可否フラグ*/
    protected boolean isCanUseKensetsugyo = CLoginInfo.getLoginInfo().getCanUseKensetsugyo();

    /******** 以後、コンポジッションを用いたコンポ部分 ********/

    /**編集部(Entry)パレット*/
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();

    //Header部分
    CAcRefText txtHeaderKamoku = getHeaderKamokuObject();
    /**
     * Its popup is rebuilt on each focus from the hojo kamoku of HeaderKamoku, dated by
     * HeaderSttDate rather than by a line date.
     */
    CAcRefText txtHeaderHKamoku = new CAcRefText();
    /**
     * Unlike its neighbours this field is built with the boolean constructor argument set; its
     * popup comes from setHeaderBumonPopup.
     */
    CAcRefText txtHeaderBumon = new CAcRefText(true);
    //Header科目の取引先のGUIコンポーネント
    CAcRefText txtHeaderTorihiki = new CAcRefText();

    //入力部部分
    CAcRefText txtdendt[] = new CAcRefText[MaxMeisai];
    /**
     * The per-line arrays start with empty slots, and the handler dereferences slot e.Index
     * without a null check, so each slot must hold a component before focus events for that row
     * arrive.
     */
    CAcRefText txtjihkamoku[] = new CAcRefText[MaxMeisai];
    CAcRefText txtjibumon[] = new CAcRefText[MaxMeisai];
    CAcRefText txtjicodetekiyo[] = new CAcRefText[MaxMeisai];
    CAcTekiyoText txtjitekiyo[] = new CAcTekiyoText[MaxMeisai];
    CAcRefText txtjizeikbn[] = new CAcRefText[MaxMeisai];
    CAcRefText txtaitkamoku[] = new CAcRefText[MaxMeisai];
    CAcRefText txtaithkamoku[] = new CAcRefText[MaxMeisai];
    CAcRefText txtaitbumon[] = new CAcRefText[MaxMeisai];
    CAcRefText txtaitcodetekiyo[] = new CAcRefText[MaxMeisai];
    CAcTekiyoText txtaittekiyo[] = new CAcTekiyoText[MaxMeisai];
    CAcRefText txtaitzeikbn[] = new CAcRefText[MaxMeisai];
    /**
     * The four amount arrays build no popup on focus; they call showInputKingaku instead, with
     * true for the shu fields and false for the nyu fields.
     */
    CAcKingakuText txtnyukn[] = new CAcKingakuText[MaxMeisai];
    CAcKingakuText txtnyuzeikn[] = new CAcKingakuText[MaxMeisai];
    CAcKingakuText txtshukn[] = new CAcKingakuText[MaxMeisai];
    CAcKingakuText txtshuzeikn[] = new CAcKingakuText[MaxMeisai];

    /**
     * 取引先 GUIコンポーネント
     */
    /**取引先残管理の有無で取引先コンポーネントの型を切り替える*/
    CAcRefText txtjitorihiki[] = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    /**
     * When zankanri is off, the runtime type of this array and the one above is CAcTekiyoText[],
     * so storing a plain CAcRefText in a slot would throw ArrayStoreException; only CAcTekiyoText
     * instances fit.
     */
    CAcRefText txtaittorihiki[] = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

    /**
     * The focus handler only reads this list and never refills it; if it is empty when the header
     * kamoku field gains focus, that field is cleared and messages 9 and 10 are shown.
     */
    CRefArray headerKamokuArray = new CRefArray();
    /**
     * Rebuilt on every focus of the header hojo field, then extended with a subete record for the
     * header kamoku.
     */
    CRefArray headerHojoArray = new CRefArray();
    /**
     * Replaced on every focus of the header torihiki field with the result of
     * getHeaderTorihikiArray.
     */
    CRefArray headerTorihikiArray = new CRefArray();
    /**
     * Each of these popups is replaced with a new instance whenever its header field gains focus,
     * so no selection state carries over between focus events.
     */
    CPopupRefSortList headerPopupListKamoku,
            headerPopupListHojo, headerPopupListTorihiki;

    //ポップアップとコントロールの関連付け用参照配列
    CRefArray KamokuArray = new CRefArray();
    /**
     * Shared by the ji and ait hojo branches and overwritten on each focus, so it always holds the
     * list for whichever hojo field was focused last.
     */
    CRefArray HKamokuArray = new CRefArray();
    /**
     * Also shared by the ji and ait bumon branches; the ji branch may narrow it by pattern and
     * torihiki, while the ait branch always uses the full input bumon list.
     */
    CRefArray BumonArray = new CRefArray();
    /**
     * Never reassigned in the focus handler; it is the full tekiyo list that CTekiyoChooser
     * narrows on each focus, and it is used unnarrowed when HeaderKamoku is null.
     */
    CRefArray TekiyoArray = new CRefArray();
    /**
     * Used as-is by both zeikbn branches, with no narrowing by kamoku or bumon.
     */
    CRefArray ZeikbnArray = new CRefArray();
    /**
     * Rebuilt by getBodyTorihikiArray from the kamoku and hojo of either the header or the same
     * line's ait fields, depending on which torihiki field is focused.
     */
    CRefArray TorihikiArray = new CRefArray();
    //コントロールに関連付けた選択画面
    CPopupRefSortList PopupListKamoku,
            PopupListHKamoku,
            PopupListBumon,
            PopupListTekiyo,
            PopupListZeikbn,
            PopupListTorihiki;
    /**
     * Obtained once at construction; the handler asks it useSonotaHojo and useSonotaBumon to
     * decide whether sonota entries join the hojo and bumon lists.
     */
    CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();

    /**自動セグメント利用時用**/
    /** セグメント1 GUIコンポーネント */
    CAcRefText[] txtjisegment1 = new CAcRefText[MaxMeisai];
    /** セグメント2 GUIコンポーネント */
    CAcRefText[] txtjisegment2 = new CAcRefText[MaxMeisai];
    /** 相手先セグメント1 GUIコンポーネント */
    CAcRefText[] txtaitesegment1 = new CAcRefText[MaxMeisai];
    /** 相手先セグメント2 GUIコンポーネント */
    CAcRefText[] txtaitesegment2 = new CAcRefText[MaxMeisai];

    //セグメント(建設業)
    CRefArray Segment1Array = new CRefArray();
    /**
     * When kensetsugyo is on, the segment branches do not use these two lists directly; they pass
     * them through getSegmentArray together with the line's torihiki record.
     */
    CRefArray Segment2Array = new CRefArray();
    /**
     * Segment popups are shared by the ji and ait segment fields and are replaced on each focus.
     */
    CPopupRefSortList Segment1PopupList;
    CPopupRefSortList Segment2PopupList;

    /**
     * Focus-gain handler. Per-line fields are matched by comparing e.Source with the whole array
     * by reference (e.Source == txtjihkamoku), and e.Index then selects the row; header fields are
     * matched against the component itself. Every popup branch also requires allowed, so a field
     * that matches but is not editable does not stop there: the chain continues and ends in
     * onFocusGetSqueezeField. The four amount branches ignore allowed.
     */
    @Override
    protected void onFocusGetShori(SyreLiaEvent e) {
        // The superclass handler runs first, before this method overwrites CurrentIndex and
        // CurrentField below.
        super.onFocusGetShori(e);

        // Stays true unless the focused component, cast to CAcText, reports getAcEditable false;
        // every popup branch below requires it.
        boolean allowed = true;

        JComponent currentCompo = getCurrentCompo();

        // A single component and a per-line array are handled the same way: both check
        // getCurrentCompo(), not a slot of the array, so the cast to CAcText assumes the current
        // component is a CAcText whenever the source is either type.
        if (e.Source instanceof CAcRefText) {
            if (!((CAcText) currentCompo).getAcEditable()) {
                allowed = false;
            }
        } else if (e.Source instanceof CAcRefText[]) {
            if (!((CAcText) currentCompo).getAcEditable()) {
                allowed = false;
            }
        }

        // The resize happens before the current-set checks, so it runs even when the handler
        // returns early below.
        resizer.resize(pnlFG);

        if (e.Source instanceof CAcButton) {
            // On an early return, CurrentIndex and CurrentField keep their old values and neither
            // btnControl nor the image-frame refresh runs.
            if (!isCurrentSet(e)) {
                return;
            }
        }

        if (e.Source instanceof IAcComponent) {
        	// Any IAcComponent source gets the same early-return check, using the two-argument
        	// form of isCurrentSet.
        	if (!isCurrentSet(e, (IAcComponent) e.Source)) {
        		return;	
        	}
        }

        // The previous index and field are saved before being overwritten; these two fields are
        // the only record of where focus came from.
        myPreCurrentIndex = CurrentIndex;
        myPreCurrentField = CurrentField;

        CurrentIndex = e.Index;

        CurrentField = e.Source;

        
        // This runs after CurrentField and CurrentIndex are updated, so the field marked for
        // painting and the repaint reflect the newly focused field.
        setFieldToPaint();

        repaint();

        // Detail popups are dated by this line date, while header popups use HeaderSttDate.
        CDateRec currentLineDenDate = getCurrentLineDenDate();

        // The ji hojo list is the hojo of the header kamoku at the line date, with sonota hojo
        // when the menu enables it, narrowed by canReferByBumon with MySumBumonCDs.
        if (e.Source == txtjihkamoku && allowed) {
            if (HeaderKamoku != null) {
                if (txtjihkamoku[e.Index].getAcEditable()) {
                    HKamokuArray =
                            CRefTables.getHojokamoku(
                            ((CRefRec) HeaderKamoku).ID,
                            currentLineDenDate,
                            MenuFrm.useSonotaHojo());
                    // canReferByBumon is called on getHojokamoku's result before any null check,
                    // so getHojokamoku has to return an array (possibly empty); the null test
                    // below only guards the narrowed result.
                    HKamokuArray =
                            HKamokuArray.canReferByBumon(
                            RefTables,
                            MySumBumonCDs);
                    // An empty narrowed list clears the field and shows messages 9 and 11, so a
                    // value with no master to pick from is not kept.
                    if (HKamokuArray != null && HKamokuArray.size() > 0) {
                        PopupListHKamoku =
                                new CPopupRefSortList(
                                this,
                                HKamokuArray,
                                currentLineDenDate);
                        txtjihkamoku[e.Index].setPopupList(PopupListHKamoku);
                    } else {
                        txtjihkamoku[e.Index].setText("");
                        setErrMsgLabel(
                                txtjihkamoku[e.Index],
                                CMessages.getMessage(9),
                                CMessages.getMessage(11));
                    }
                }
            }
        } else if (e.Source == txtjibumon && allowed) {
            if (HeaderKamoku != null) {
                if (txtjibumon[e.Index].getAcEditable()) {
                    // The torihiki pattern is used only when all three hold: a header torihiki is
                    // set, its ID is not the subete ID, and it has a pattern code; otherwise the
                    // else branch picks bumon by header bumon alone.
                    if (HeaderTorihiki != null
                            && !CBzTorihikisakiRec.getSubeteID().equals(
                            ((CBzTorihikisakiRec) HeaderTorihiki).ID)
                            && ((CBzTorihikisakiRec) HeaderTorihiki).getPatternCD() != null) {
                        // HeaderBumon is cast and its ID read with no null check, so it must be
                        // set whenever HeaderKamoku is set and a ji bumon field gains focus. For
                        // example, with a subete header bumon and a patterned torihiki, the list
                        // is getInpBumon(patternCD, sumBumonCD); with a specific header bumon, the
                        // four-argument form also passes CurrentPatternID and that bumon's ID.
                        if (CBumonRec.isSubete(((CBumonRec) HeaderBumon).ID)) {
                            BumonArray =
                                    getValidInpBumonArray(
                                    CRefTables.getInpBumon(
                                    ((CBzTorihikisakiRec) HeaderTorihiki).getPatternCD(),
                                    ((CBzTorihikisakiRec) HeaderTorihiki).getSumBumonCD()));
                        } else {
                            BumonArray =
                                    getValidInpBumonArray(
                                    CRefTables.getInpBumon(
                                    CurrentPatternID,
                                    ((CBumonRec) HeaderBumon).ID,
                                    ((CBzTorihikisakiRec) HeaderTorihiki).getPatternCD(),
                                    ((CBzTorihikisakiRec) HeaderTorihiki).getSumBumonCD()));
                        }
                    } else {
                        // Without a usable header torihiki, a subete header bumon gives the full
                        // input bumon list, while a specific one restricts it by CurrentPatternID
                        // and that bumon.
                        if (CBumonRec.isSubete(((CBumonRec) HeaderBumon).ID)) {
                            BumonArray =
                                    getValidInpBumonArray(CRefTables.getInpBumon());
                            // The sonota bumon entry is added only to a non-empty list, only for
                            // users with all authority and only when the menu enables it, so an
                            // empty list still reaches the error branch below.
                            if (BumonArray != null
                                    && BumonArray.size() > 0) {
                                if (InputRestrict.hasAllAuthority()) {
                                    if (MenuFrm.useSonotaBumon()) {
                                        BumonArray =
                                                (BumonArray).addSonotaInpBumon();
                                    }
                                }
                            }
                        } else {
                            BumonArray =
                                    getValidInpBumonArray(
                                    CRefTables.getInpBumon(
                                    CurrentPatternID,
                                    ((CBumonRec) HeaderBumon).ID));
                        }
                    }

                    // In every path BumonArray goes through getValidInpBumonArray before this
                    // emptiness check; an empty result clears the field and shows messages 9 and
                    // 12.
                    if (BumonArray != null && BumonArray.size() > 0) {
                        PopupListBumon =
                                new CPopupRefSortList(
                                this,
                                BumonArray,
                                currentLineDenDate);
                        txtjibumon[e.Index].setPopupList(PopupListBumon);
                    } else {
                        txtjibumon[e.Index].setText("");
                        setErrMsgLabel(
                                txtjibumon[e.Index],
                                CMessages.getMessage(9),
                                CMessages.getMessage(12));
                    }
                }
            }

        } else if ((e.Source == txtjitekiyo || e.Source == txtjicodetekiyo)
                && !IsSuitochoKamoku() && allowed) {
            // Reached only when IsSuitochoKamoku() is false. When the tekiyo list is empty, no
            // popup is attached, but unlike the reference branches the field is not cleared and no
            // error is shown.
            if (TekiyoArray != null && TekiyoArray.size() > 0) {

                // Without a header kamoku the full TekiyoArray is offered with no bumon narrowing;
                // with one, the list is chosen by kamoku and hojo and then narrowed by bumon.
                CRefArray array = TekiyoArray;

                //科目・補助科目に応じた摘要を取得する
                if (HeaderKamoku != null) {
                    CTekiyoChooser tkchooser =
                            new CTekiyoChooser(TekiyoArray);
                    // The enclosing test already excludes null, so kamokuID is always the header
                    // kamoku's ID here.
                    String kamokuID =
                            (HeaderKamoku == null
                            ? null
                            : ((CRefRec) HeaderKamoku).ID);
                    String hojoID =
                            (HeaderHKamoku == null
                            ? null
                            : ((CRefRec) HeaderHKamoku).ID);
                    // A subete hojo ID is passed as null, so the chooser selects by kamoku alone
                    // instead of matching the subete ID.
                    if (CHojokamokuRec.isSubete(hojoID)) {
                        hojoID = null;
                    }
                    array =
                            tkchooser.getTekiyoArray(
                            kamokuID,
                            hojoID)
                            .canReferByBumon(RefTables, MySumBumonCDs);
                }
                if (array != null && array.size() > 0) {
                    PopupListTekiyo =
                            new CPopupRefSortList(
                            this,
                            array,
                            currentLineDenDate);
                    // The same popup goes to whichever of the two fields was focused; the code
                    // tekiyo and tekiyo fields of a row share one list.
                    if (e.Source == txtjitekiyo) {
                        txtjitekiyo[e.Index].setPopupList(PopupListTekiyo);
                    } else {
                        txtjicodetekiyo[e.Index].setPopupList(
                                PopupListTekiyo);
                    }
                }
            }
            // The code-tekiyo flag is read before it is reset, so the caret moves to the end of
            // the selection only on the first tekiyo focus right after the code tekiyo field, and
            // not on later focuses.
            if (e.Source == txtjitekiyo) {
                txtjitekiyo[e.Index].setIsTekiyo(true);
				if (isFromCodeTekiyo()) {
                    //コード摘要から遷移してきたときのみキャレットを末尾に
                    txtjitekiyo[e.Index].setCaretPosition(
                            txtjitekiyo[e.Index].getSelectionEnd());
                }
                setFromCodeTekiyo(false);
            } else if (e.Source == txtjicodetekiyo) {
                // Setting the flag here is what triggers the caret move on the next tekiyo focus;
                // the code field's text is cleared on every focus, so the user always types a
                // fresh code.
                setFromCodeTekiyo(true);
                txtjicodetekiyo[e.Index].setText("");
            }

        } else if (e.Source == txtjitorihiki && allowed) {
            // The body torihiki list depends on the header kamoku and header hojo; HeaderHKamoku
            // may be null, and the cast passes it through as null.
            if (HeaderKamoku != null) {
                if (txtjitorihiki[e.Index].getAcEditable()) {
                    TorihikiArray =
                            getBodyTorihikiArray(
                            (CKamokuRec) HeaderKamoku,
                            (CHojokamokuRec) HeaderHKamoku);

                    // When the list is empty and zankanri is off, the field is a CAcTekiyoText
                    // that keeps its text with no error; only with zankanri on is it cleared.
                    if (TorihikiArray != null && TorihikiArray.size() > 0) {
                        PopupListTorihiki =
                                new CPopupRefSortList(
                                this,
                                TorihikiArray,
                                currentLineDenDate);
                        txtjitorihiki[e.Index].setPopupList(
                                PopupListTorihiki);
                    } else if (isTorihikiZankanri) {
                        txtjitorihiki[e.Index].setText("");
                        // This branch shows the single message 185, while the ait torihiki branch
                        // shows messages 9 and 20.
                        setErrMsgLabel(txtjitorihiki[e.Index],
                        		CMessages.getMessage(185));
                    }
                }
            }
        } else if (e.Source == txtaitkamoku && allowed) {
            // KamokuArray is not rebuilt on focus; an empty list clears the ait kamoku field and
            // shows messages 9 and 10, the same pair as the header kamoku.
            if (KamokuArray != null && KamokuArray.size() > 0) {
                PopupListKamoku =
                        new CPopupRefSortList(
                        this,
                        KamokuArray,
                        currentLineDenDate);
                txtaitkamoku[e.Index].setPopupList(PopupListKamoku);
            } else {
                txtaitkamoku[e.Index].setText("");
                setErrMsgLabel(
                        txtaitkamoku[e.Index],
                        CMessages.getMessage(9),
                        CMessages.getMessage(10));
            }

        } else if (e.Source == txtaithkamoku && allowed) {
            // The same line's ait kamoku must have both a reference record and non-blank trimmed
            // text, so a record left behind after the text was erased does not drive the hojo
            // list.
            if (txtaitkamoku[e.Index].getRefRec() != null
                    && !CSjis.AcTrim(txtaitkamoku[e.Index].getText()).equals("")) {
                if (txtaithkamoku[e.Index].getAcEditable()) {
                    // Same steps as the ji hojo branch, except that the kamoku ID comes from this
                    // row's ait kamoku field instead of the header.
                    HKamokuArray =
                            CRefTables.getHojokamoku(
                            txtaitkamoku[e.Index].getRefRec().ID,
                            currentLineDenDate,
                            MenuFrm.useSonotaHojo());
                    HKamokuArray =
                            HKamokuArray.canReferByBumon(
                            RefTables,
                            MySumBumonCDs);

                    if (HKamokuArray != null && HKamokuArray.size() > 0) {
                        PopupListHKamoku =
                                new CPopupRefSortList(
                                this,
                                HKamokuArray,
                                currentLineDenDate);
                        txtaithkamoku[e.Index].setPopupList(PopupListHKamoku);
                    } else {
                        txtaithkamoku[e.Index].setText("");
                        setErrMsgLabel(
                                txtaithkamoku[e.Index],
                                CMessages.getMessage(9),
                                CMessages.getMessage(11));
                    }
                }
            }
        } else if (e.Source == txtaitbumon && allowed) {
            // Unlike the ji bumon branch, the ait bumon list ignores the header bumon, torihiki
            // and CurrentPatternID; it is always the full input bumon list, with the sonota entry
            // under the same three conditions.
            if (txtaitkamoku[e.Index].getRefRec() != null
                    && !CSjis.AcTrim(txtaitkamoku[e.Index].getText()).equals("")) {
                if (txtaitbumon[e.Index].getAcEditable()) {
                    BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());
                    if (BumonArray != null && BumonArray.size() > 0) {
                        if (InputRestrict.hasAllAuthority()) {
                            if (MenuFrm.useSonotaBumon()) {
                                BumonArray =
                                        (BumonArray).addSonotaInpBumon();
                            }
                        }
                        PopupListBumon =
                                new CPopupRefSortList(
                                this,
                                BumonArray,
                                currentLineDenDate);
                        txtaitbumon[e.Index].setPopupList(PopupListBumon);
                    } else {
                        txtaitbumon[e.Index].setText("");
                        setErrMsgLabel(
                                txtaitbumon[e.Index],
                                CMessages.getMessage(9),
                                CMessages.getMessage(12));
                    }
                }
            }

        } else if (e.Source == txtaittorihiki && allowed) {
            //相手科目の取引先処理
            CKamokuRec aitKamokuRec =
                    (CKamokuRec) txtaitkamoku[e.Index].getRefRec();
            // Needs only the ait kamoku record of the row, not its text; the ait hojo record may
            // be null and is passed as null to getBodyTorihikiArray.
            if (aitKamokuRec != null
                    && txtaittorihiki[e.Index].getAcEditable()) {
                TorihikiArray =
                        getBodyTorihikiArray(
                        aitKamokuRec,
                        (CHojokamokuRec) txtaithkamoku[e.Index].getRefRec());

                if (TorihikiArray != null && TorihikiArray.size() > 0) {
                    PopupListTorihiki =
                            new CPopupRefSortList(
                            this,
                            TorihikiArray,
                            currentLineDenDate);
                    txtaittorihiki[e.Index].setPopupList(
                            PopupListTorihiki);
                } else if (isTorihikiZankanri) {
                    txtaittorihiki[e.Index].setText("");
                    setErrMsgLabel(
                            txtaittorihiki[e.Index],
                            CMessages.getMessage(9),
                            CMessages.getMessage(20));
                }
            }

        } else if ((e.Source == txtaitcodetekiyo || e.Source == txtaittekiyo)
                && allowed) {
                // Unlike the ji tekiyo branch, there is no IsSuitochoKamoku() check here, so the
                // ait tekiyo fields always get a popup when TekiyoArray is non-empty.
                if (TekiyoArray != null && TekiyoArray.size() > 0) {

                    CRefArray array = TekiyoArray;

                    //科目・補助科目と相手科目・補助科目に応じた摘要を取得する
                    if (HeaderKamoku != null) {
                        CTekiyoChooser tkchooser =
                                new CTekiyoChooser(TekiyoArray);
                        // Both ait records are read from the same row and may be null, in which
                        // case their IDs go to the chooser as null.
                        CRefRec aitKamokuRec =
                                txtaitkamoku[e.Index].getRefRec();
                        CRefRec aitHojoRec =
                                txtaithkamoku[e.Index].getRefRec();

                        String kamokuID =
                                (HeaderKamoku == null
                                ? null
                                : ((CRefRec) HeaderKamoku).ID);
                        String hojoID =
                                (HeaderHKamoku == null
                                ? null
                                : ((CRefRec) HeaderHKamoku).ID);
                        if (CHojokamokuRec.isSubete(hojoID)) {
                            hojoID = null;
                        }

                        String aitKamokuID =
                                (aitKamokuRec == null
                                ? null
                                : (aitKamokuRec).ID);
                        String aitHojoID =
                                (aitHojoRec == null
                                ? null
                                : (aitHojoRec).ID);
                        // As with the header hojo, a subete ait hojo ID is replaced by null so the
                        // chooser ignores it.
                        if (CHojokamokuRec.isSubete(aitHojoID)) {
                            aitHojoID = null;
                        }

                        // For example, header kamoku K1 with a subete header hojo and ait kamoku
                        // K2 with no ait hojo gives getTekiyoArray(K1, null, K2, null), and the
                        // result is then narrowed by bumon.
                        array =
                                tkchooser.getTekiyoArray(
                                kamokuID,
                                hojoID,
                                aitKamokuID,
                                aitHojoID)
                                .canReferByBumon(RefTables, MySumBumonCDs);
                    }

                    if (array != null && array.size() > 0) {
                        PopupListTekiyo =
                                new CPopupRefSortList(
                                this,
                                array,
                                currentLineDenDate);
                        if (e.Source == txtaittekiyo) {
                            txtaittekiyo[e.Index].setPopupList(PopupListTekiyo);
                        } else {
                            txtaitcodetekiyo[e.Index].setPopupList(
                                    PopupListTekiyo);
                        }
                    }
                }
                // Caret and flag handling mirror the ji tekiyo branch, so moving from either code
                // tekiyo field sets the flag for whichever tekiyo field is focused next.
                if (e.Source == txtaittekiyo) {
                    txtaittekiyo[e.Index].setIsTekiyo(true);
					if (isFromCodeTekiyo()) {
                        //コード摘要から遷移してきたときのみキャレットを末尾に
                        txtaittekiyo[e.Index].setCaretPosition(
                                txtaittekiyo[e.Index].getSelectionEnd());
                    }
                    setFromCodeTekiyo(false);
                } else if (e.Source == txtaitcodetekiyo) {
                    setFromCodeTekiyo(true);
                    txtaitcodetekiyo[e.Index].setText("");
                }

        } else if (e.Source == txtjizeikbn && allowed) {
            // The ji zeikbn popup needs a non-blank den date text on the same line; an empty
            // ZeikbnArray clears the field and shows messages 9 and 13.
            if (!CSjis.AcTrim(txtdendt[e.Index].getText()).equals("")) {
                if (txtjizeikbn[e.Index].getAcEditable()) {
                    if (ZeikbnArray != null && ZeikbnArray.size() > 0) {
                        PopupListZeikbn =
                                new CPopupRefSortList(
                                this,
                                ZeikbnArray,
                                currentLineDenDate);
                        txtjizeikbn[e.Index].setPopupList(PopupListZeikbn);
                    } else {
                        txtjizeikbn[e.Index].setText("");
                        setErrMsgLabel(
                                txtjizeikbn[e.Index],
                                CMessages.getMessage(9),
                                CMessages.getMessage(13));
                    }
                }
            }
        } else if (e.Source == txtaitzeikbn && allowed) {
            // The ait zeikbn field depends on the row's ait kamoku (record and non-blank text)
            // rather than on the den date.
            if (txtaitkamoku[e.Index].getRefRec() != null
                    && !CSjis.AcTrim(txtaitkamoku[e.Index].getText()).equals("")) {
                if (txtaitzeikbn[e.Index].getAcEditable()) {
                    if (ZeikbnArray != null && ZeikbnArray.size() > 0) {
                        PopupListZeikbn =
                                new CPopupRefSortList(
                                this,
                                ZeikbnArray,
                                currentLineDenDate);
                        txtaitzeikbn[e.Index].setPopupList(PopupListZeikbn);
                    } else {
                        txtaitzeikbn[e.Index].setText("");
                        setErrMsgLabel(
                                txtaitzeikbn[e.Index],
                                CMessages.getMessage(9),
                                CMessages.getMessage(13));
                    }
                }
            }
        } else if (e.Source == txtHeaderBumon && allowed) {
            // Building the header bumon popup is left entirely to setHeaderBumonPopup.
            setHeaderBumonPopup();
        } else if (e.Source == txtHeaderHKamoku && allowed) {
            if (HeaderKamoku != null) {
                // Nothing happens unless the header kamoku reports hasHojokamoku; the list is
                // dated by HeaderSttDate, not by a line date.
                if (((CKamokuRec) HeaderKamoku).hasHojokamoku()) {
                    headerHojoArray =
                            CRefTables.getHojokamoku(
                            ((CKamokuRec) HeaderKamoku).ID,
                            HeaderSttDate,
                            MenuFrm.useSonotaHojo());
                    headerHojoArray =
                            headerHojoArray.canReferByBumon(
                            RefTables,
                            MySumBumonCDs);
                    // ヘッダ科目の「すべて」の補助科目を追加
                    CHojokamokuRec hojoWildCardRec =
                            CHojokamokuRec.getSubete();
                    // The subete record is tied to the header kamoku and appended after the bumon
                    // narrowing, so canReferByBumon cannot remove it from the header hojo list.
                    hojoWildCardRec.KamokuID =
                            ((CKamokuRec) HeaderKamoku).ID;
                    headerHojoArray.add(hojoWildCardRec);

                    if (headerHojoArray != null
                            && headerHojoArray.size() > 0) {
                        headerPopupListHojo =
                                new CPopupRefSortList(
                                this,
                                headerHojoArray,
                                HeaderSttDate);
                        txtHeaderHKamoku.setPopupList(headerPopupListHojo);
                    } else {
                        txtHeaderHKamoku.setText("");
                        setErrMsgLabel(
                                txtHeaderHKamoku,
                                CMessages.getMessage(9),
                                CMessages.getMessage(11));
                    }
                }
            }
        } else if (e.Source == txtHeaderKamoku && allowed) {
            // The header kamoku list is used as stored; only emptiness is checked, and an empty
            // list gives messages 9 and 10.
            if (headerKamokuArray != null
                    && headerKamokuArray.size() > 0) {
                headerPopupListKamoku =
                        new CPopupRefSortList(
                        this,
                        headerKamokuArray,
                        HeaderSttDate);
                txtHeaderKamoku.setPopupList(headerPopupListKamoku);
            } else {
                txtHeaderKamoku.setText("");
                setErrMsgLabel(
                        txtHeaderKamoku,
                        CMessages.getMessage(9),
                        CMessages.getMessage(10));
            }
        } else if (e.Source == txtHeaderTorihiki && allowed) {
            //  Header 科目の取引先処理
            if (hasTorihiki(
                    (CKamokuRec) HeaderKamoku,
                    (CHojokamokuRec) HeaderHKamoku)
                    && (!((CKamokuRec) HeaderKamoku).hasBumon(HeaderSttDate)
                    || (((CKamokuRec) HeaderKamoku).hasBumon(HeaderSttDate)
                    && HeaderBumon != null))) {

                // Reached only when hasTorihiki holds for the header kamoku and hojo and the bumon
                // condition reduces to: either the header kamoku has no bumon at HeaderSttDate, or
                // HeaderBumon is set. For example, a kamoku with bumon but no header bumon chosen
                // gets no popup and no error.
                headerTorihikiArray = getHeaderTorihikiArray();

                if (headerTorihikiArray != null
                        && headerTorihikiArray.size() > 0) {
                    headerPopupListTorihiki =
                            new CPopupRefSortList(
                            this,
                            headerTorihikiArray,
                            HeaderSttDate);
                    txtHeaderTorihiki.setPopupList(headerPopupListTorihiki);
                } else {
                    //入力すべきマスターがない
                    txtHeaderTorihiki.setText("");
                    // Messages 9 and 20 are the same pair shown by the ait torihiki branch.
                    setErrMsgLabel(
                            txtHeaderTorihiki,
                            CMessages.getMessage(9),
                            CMessages.getMessage(20));
                }
            }
        } else if (e.Source == txtshukn) {
            // No amount handling happens when ExecMode is 3. Otherwise the shu amount is shown and
            // selected only when nonzero, so focusing an empty (zero) amount leaves the field
            // unselected.
            if (ExecMode != 3) {
                if (txtshukn[e.Index].getLong() != 0) {
                    showInputKingaku(e, true);
                    txtshukn[e.Index].selectAll();
                }
            }
        } else if (e.Source == txtnyukn) {
            if (ExecMode != 3) {
                if (txtnyukn[e.Index].getLong() != 0) {
                    // Same steps as the shu amount, but with false as the showInputKingaku flag.
                    showInputKingaku(e, false);
                    txtnyukn[e.Index].selectAll();
                }
            }
        } else if (e.Source == txtshuzeikn) {
            if (ExecMode != 3) {
                // The tax amount fields are checked for editability instead of a nonzero value, so
                // a zero tax amount is still shown and selected when editable.
                if (txtshuzeikn[e.Index].getAcEditable()) {
                    showInputKingaku(e, true);
                    txtshuzeikn[e.Index].selectAll();
                }
            }
        } else if (e.Source == txtnyuzeikn) {
            if (ExecMode != 3) {
                if (txtnyuzeikn[e.Index].getAcEditable()) {
                    showInputKingaku(e, false);
                    txtnyuzeikn[e.Index].selectAll();
                }
            }
        } else {
            //以下セグメントの処理
            if (e.Source == txtjisegment1 && allowed) {
                // Like the ji zeikbn field, each segment field needs a non-blank den date on its
                // row before it gets a popup.
                if (!CSjis.AcTrim(txtdendt[e.Index].getText()).equals("")) {
                    if (txtjisegment1[e.Index].getAcEditable()) {
                        // Without kensetsugyo, an empty segment list clears the field but shows no
                        // error, unlike the reference branches.
                        if (! isCanUseKensetsugyo) {
                            //セグメントが建設業以外
                            if (Segment1Array != null && Segment1Array.size() > 0) {
                                Segment1PopupList =
                                        new CPopupRefSortList(
                                        this,
                                        Segment1Array,
                                        currentLineDenDate);
                                txtjisegment1[e.Index].setPopupList(
                                        Segment1PopupList);
                            } else {
                                txtjisegment1[e.Index].setText("");
                            }
                        } else {
                            //セグメントが建設業 セグメント1の選択肢を取引先でフィルタリング
                            CBzTorihikisakiRec aitTorihiki = (CBzTorihikisakiRec) txtjitorihiki[e.Index].getRefRec();
                            // The local named aitTorihiki is read from this row's ji torihiki
                            // field, which may be null, and getSegmentArray narrows the segment
                            // list with it; emptiness is tested with getSize() here.
                            CRefArray filteredSegmentArray = getSegmentArray(Segment1Array, aitTorihiki, currentLineDenDate);
                            if (filteredSegmentArray != null && filteredSegmentArray.getSize() != 0) {
                                Segment1PopupList = new CPopupRefSortList(this, filteredSegmentArray, currentLineDenDate);
                                txtjisegment1[e.Index].setPopupList(
                                        Segment1PopupList);
                            } else {
                                //セグメントが無ければ参照も出さない
                                txtjisegment1[e.Index].setText("");
                            }
                        }
                    }
                }
                //セグメント2
            } else if (e.Source == txtjisegment2 && allowed) {
                // Segment 2 follows the segment 1 steps exactly, using Segment2Array and
                // Segment2PopupList.
                if (!CSjis.AcTrim(txtdendt[e.Index].getText()).equals("")) {
                    if (txtjisegment2[e.Index].getAcEditable()) {
                        if (! isCanUseKensetsugyo) {
                            if (Segment2Array != null && Segment2Array.size() > 0) {
                                Segment2PopupList = new CPopupRefSortList(
                                        this,
                                        Segment2Array,
                                        currentLineDenDate);
                                txtjisegment2[e.Index].setPopupList(
                                        Segment2PopupList);
                            } else {
                                txtjisegment2[e.Index].setText("");
                            }
                        } else {
                            //セグメントが建設業 セグメント2の選択肢を取引先でフィルタリング
                            CBzTorihikisakiRec aitTorihiki = (CBzTorihikisakiRec) txtjitorihiki[e.Index].getRefRec();
                            // As for segment 1, the narrowing uses the row's ji torihiki record.
                            CRefArray filteredSegmentArray = getSegmentArray(Segment2Array, aitTorihiki, currentLineDenDate);
                            if (filteredSegmentArray != null && filteredSegmentArray.getSize() != 0) {
                                Segment2PopupList = new CPopupRefSortList(this, filteredSegmentArray, currentLineDenDate);
                                txtjisegment2[e.Index].setPopupList(
                                        Segment2PopupList);
                            } else {
                                txtjisegment2[e.Index].setText("");
                            }
                        }
                    }
                }
                //相手先セグメント1
            } else if (e.Source == txtaitesegment1 && allowed) {
                // The ait segment fields still depend on the row's den date, not on the ait
                // kamoku.
                if (!CSjis.AcTrim(txtdendt[e.Index].getText()).equals("")) {
                    if (txtaitesegment1[e.Index].getAcEditable()) {
                        if (! isCanUseKensetsugyo) {
                            //セグメントが建設業以外
                            if (Segment1Array != null && Segment1Array.size() > 0) {
                                Segment1PopupList = new CPopupRefSortList(
                                        this,
                                        Segment1Array,
                                        currentLineDenDate);
                                txtaitesegment1[e.Index].setPopupList(Segment1PopupList);
                            } else {
                                txtaitesegment1[e.Index].setText("");
                            }
                        } else {
                            //セグメントが建設業 セグメント1の選択肢を相手先の取引先でフィルタリング
                            CBzTorihikisakiRec aitTorihiki = (CBzTorihikisakiRec) txtaittorihiki[e.Index].getRefRec();
                            // For ait segments the narrowing uses the row's ait torihiki record
                            // instead of the ji one.
                            CRefArray filteredSegmentArray = getSegmentArray(Segment1Array, aitTorihiki, currentLineDenDate);
                            if (filteredSegmentArray != null && filteredSegmentArray.getSize() != 0) {
                                Segment1PopupList = new CPopupRefSortList(this, filteredSegmentArray, currentLineDenDate);
                                txtaitesegment1[e.Index].setPopupList(
                                        Segment1PopupList);
                            } else {
                                txtaitesegment1[e.Index].setText("");
                            }
                        }
                    }
                }
                //相手先セグメント2
            } else if (e.Source == txtaitesegment2 && allowed) {
                // Segment 2 on the ait side follows the ait segment 1 steps, using Segment2Array.
                if (!CSjis.AcTrim(txtdendt[e.Index].getText()).equals("")) {
                    if (txtaitesegment2[e.Index].getAcEditable()) {
                        if (! isCanUseKensetsugyo) {
                            //セグメントが建設業以外の場合
                            if (Segment2Array != null && Segment2Array.size() > 0) {
                                Segment2PopupList = new CPopupRefSortList(
                                        this,
                                        Segment2Array,
                                        currentLineDenDate);
                                txtaitesegment2[e.Index].setPopupList(
                                        Segment2PopupList);
                            } else {
                                txtaitesegment2[e.Index].setText("");
                            }
                        } else {
                            //セグメントが建設業の場合
                            CBzTorihikisakiRec aitTorihiki = (CBzTorihikisakiRec) txtaittorihiki[e.Index].getRefRec();
                            CRefArray filteredSegmentArray = getSegmentArray(Segment2Array, aitTorihiki, currentLineDenDate);
                            if (filteredSegmentArray != null && filteredSegmentArray.getSize() != 0) {
                                Segment2PopupList = new CPopupRefSortList(this, filteredSegmentArray, currentLineDenDate);
                                txtaitesegment2[e.Index].setPopupList(
                                        Segment2PopupList);
                            } else {
                                txtaitesegment2[e.Index].setText("");
                            }
                        }
                    }
                }
            } else {
                // Also reached when a field matched a branch above but allowed was false, because
                // each popup branch tests allowed in its own condition; so a non-editable
                // reference field ends up here too.
                onFocusGetSqueezeField(e);
            }
        }

        //ボタンの有効無効を更新する
        btnControl();
        // The buttons are refreshed after every branch except the early returns; the image frame
        // is redrawn only when it exists and is visible.
        if (ImageFrame != null) {
            if (ImageFrame.isVisible()) {
                // フレームが表示されていたら更新
                showImageFrame();
            }
        }
    }
}
