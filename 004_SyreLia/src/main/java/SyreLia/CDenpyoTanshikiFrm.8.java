package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CBumonRec;
import AcData.CDenpyoArray;
import AcData.CDenpyoRec;
import AcData.CKamokuRec;
import AcData.CShiwake;
import AcData.CZeiKbnRec;

import AcMenu.CAcMenuFrm;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CSjis;
import CmData.CXmlIO;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

public class CDenpyoTanshikiFrm extends CSyreLiaFrm2 {
    //伝票
    protected CDenpyoArray MyArray;

    //伝票期間始期・終期からチェック
    protected CDateRec HeaderSttDate;
    protected CDateRec HeaderEndDate;

    //会計年度情報
    protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
    private boolean isOkEndDendt;
    /**
     * Flag handed to every CAcMenuFrm.canUseIkkenToroku_* check that decides whether F6 may
     * register a master.
     */
    int IkkenTorokuFlg = 0;
    CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();

    //Menuアイテム
    JMenuItem meiToroku = new JMenuItem();
    JMenuItem meiPrint = new JMenuItem();
    JMenuItem meiClose = new JMenuItem();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem(); //切取
    JMenuItem meiPaste = new JMenuItem();
    JMenuItem meiLineIns = new JMenuItem();
    JMenuItem meiLineDel = new JMenuItem();
    JMenuItem meiTorikeshi = new JMenuItem();
    JMenuItem meiFusen = new JMenuItem(); //付箋
    JMenuItem meiTeikei = new JMenuItem(); //定型
    JMenuItem meiTorokuDentemp = new JMenuItem(); //伝票登録
    JMenuItem meiSqueeze = new JMenuItem(); //絞込
    JMenuItem meiMojiSizeNormal = new JMenuItem();
    JMenuItem meiMojiSizeLarge = new JMenuItem();
    JMenuItem meiHelp = new JMenuItem();

    //状態表示
    JLabel lblState = new JLabel();

    //伝票期間
    CAcText txtSttdendt = new CAcText();
    CAcText txtEnddendt = new CAcText();

    CAcRefText txtDendt = new CAcRefText(); //日付（指定参照系）
    CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
    CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
    CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtzeigaku = new CAcKingakuText[MaxMeisai];
    CAcRefText[] txtcodetekiyo = new CAcRefText[MaxMeisai];
    CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
    /**
     * With torihiki balance management the row fields are plain CAcRefText; otherwise the array is
     * a CAcTekiyoText[] seen as CAcRefText[], so storing a plain CAcRefText into it throws
     * ArrayStoreException.
     */
    CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

    /**
     * Drives the F5 and menu text between start and release of the squeeze.
     */
    private boolean SqueeZing = false;

    protected void btnControl() {
        meiCopy.setEnabled(isCopyEnabled());
        meiTrim.setEnabled(isCutEnabled());
        meiPaste.setEnabled(isPasteEnabled());

        // With Shift held, F2 to F4 mirror copy, cut and paste instead of their normal functions.
        if (IsShiftPressed) {
            btnF2.setEnabled(meiCopy.isEnabled());
            btnF3.setEnabled(meiTrim.isEnabled());
            btnF4.setEnabled(meiPaste.isEnabled());
            btnF6.setEnabled(isF6Shiftenabled());
            setBackSideFunctionVisible();
        } else {
            btnF2.setEnabled(isF2enabled());
            btnF3.setEnabled(isF3enabled());
            btnF4.setEnabled(isF4enabled());
            btnF6.setEnabled(isF6enabled());
        }

        if (IsShiftPressed) {
            //一件登録
            btnF6.setText("<html><center>F6<br>仕訳ﾏｽﾀ登録</center></html>");
        } else if ((CurrentField == txttekiyo) | (CurrentField == txtkarihkamoku) | (CurrentField == txtkashihkamoku)
                | (CurrentField == txtkaritorihiki) | (CurrentField == txtkashitorihiki)) {
            if (((CAcRefText) getCurrentCompo()).getAcEditable()) {
                btnF6.setText("<html><center>F6<br>マスタ登録</center></html>");
                meiTeikei.setText("マスタ登録 (S)");
            } else {
                btnF6.setText("<html><center>F6<br>仕訳ﾏｽﾀ参照</center></html>");
                meiTeikei.setText("仕訳マスタ参照 (S)");
            }
        } else {
            btnF6.setText("<html><center>F6<br>仕訳ﾏｽﾀ参照</center></html>");
            meiTeikei.setText("仕訳マスタ参照 (S)");
        }

        //--------- MenuItemの設定 ---------
        meiTorokuDentemp.setEnabled(isF6Shiftenabled());

        btnF1.setEnabled(isF1enabled());
        btnF7.setEnabled(isF7enabled());
        btnF8.setEnabled(isF8enabled());
        btnF9.setEnabled(isF9enabled());
        btnF10.setEnabled(isF10enabled());
        // F11 is always enabled while Shift is held.
        btnF11.setEnabled(isF11enabled() || IsShiftPressed);
        btnF12.setEnabled(isF12enabled());
        btnF5.setEnabled(isF5enabled());
        meiSqueeze.setEnabled(btnF5.isEnabled());

        String Item1 = (SqueeZing) ? "絞込み解除" : "絞込み開始";
        String btnName1 = (SqueeZing) ? "<html><center>F5<br>絞込み解除</center></html>" : "<html><center>F5<br>絞込み開始</center></html>";
        btnF5.setText(btnName1);
        meiSqueeze.setText(Item1 + " (B)");

        // Menu items copy the button states, so the buttons must be set before this point.
        meiHelp.setEnabled(btnF1.isEnabled());
        meiLineIns.setEnabled(btnF2.isEnabled());
        meiLineDel.setEnabled(btnF3.isEnabled());
        meiSqueeze.setEnabled(btnF5.isEnabled());
        meiTeikei.setEnabled(btnF6.isEnabled());
        meiTorikeshi.setEnabled(btnF7.isEnabled());
        meiPrint.setEnabled(true);
        meiFusen.setEnabled(btnF11.isEnabled());
        meiClose.setEnabled(btnF12.isEnabled());
        meiToroku.setEnabled(btnF8.isEnabled());

        //付箋系のボタンイネーブル状態制御
        setEnableFusenSearchbtns();

        //実行モードに応じた状態表示
        switch (ExecMode) {
            // Modes 1 and 2 show the marker and mode 3 clears it; any other mode leaves the label
            // as it was.
            case 1:
            case 2:
                lblState.setText("●");
                break;
            case 3:
                lblState.setText("");
        }

        meiMojiSizeNormal.setEnabled(canChangeMojiSizeNormal());
        meiMojiSizeLarge.setEnabled(canChangeMojiSizeLarge());
    }

    protected boolean islocalF3enabled() {
        //ファンクションキーF3が使用可能であるか否か
        //押下された状態で実行可能であればtrueを返す
        int IndexMin = MyArray.getMinIndex();
        int IndexMax = MyArray.getMaxIndex();
        // Screen row plus the top offset of the body gives the index into MyArray; the max index
        // is exclusive.
        int ComIndex = CurrentIndex + TopIndex[Bodysu];

        if (IndexMin <= ComIndex && IndexMax > ComIndex) {
            // Rows with status 1 cannot be removed with F3.
            return MyArray.getDenpyoRec(ComIndex).getStatus() == 1
                    ? false : true;
        } else {
            return false;
        }
    }

    protected boolean islocalF6enabled() {
        if (CurrentField == txtcodetekiyo) {
            return false;
        } else if (CurrentField == txttekiyo) {
            if (((CAcRefText) getCurrentCompo()).getAcEditable()) {
                //エディタブルの場合、登録可否の判定
                return CAcMenuFrm.canUseIkkenToroku_Tekiyo(IkkenTorokuFlg);
            } else {
                return false;
            }
        }else if ((CurrentField == txtkarihkamoku) || (CurrentField == txtkashihkamoku)) {
            if (((CAcRefText) getCurrentCompo()).getAcEditable()) {
                return CAcMenuFrm.canUseIkkenToroku_Hojo(IkkenTorokuFlg);
            } else {
                return false;
            }
        } else if ((CurrentField == txtkaritorihiki) || (CurrentField == txtkashitorihiki)) {
            // Remarks, sub-account and torihiki fields enable F6 only when editable and permitted.
            if (((CAcText)getCurrentCompo()).getAcEditable()) {
                CKamokuRec Kamoku = null;
                CBumonRec Bumon = null;

                if (CurrentField == txtkaritorihiki) {
                    Kamoku = (CKamokuRec) txtkarikamoku[CurrentIndex].getRefRec();
                    Bumon = (CBumonRec) txtkaribumon[CurrentIndex].getRefRec();
                } else {
                    Kamoku = (CKamokuRec) txtkashikamoku[CurrentIndex].getRefRec();
                    Bumon = (CBumonRec) txtkashibumon[CurrentIndex].getRefRec();
                }

                // With no account, F6 stays off. If the account uses departments on the date in
                // txtDendt, a department must also be chosen.
                if (Kamoku != null) {
                    if (Kamoku.hasBumon(new CDateRec(txtDendt.getText()))) {
                        if (Bumon != null) {
                            return CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
                        }
                    } else {
                        return CAcMenuFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
                    }
                }
            } else {
                return false;
            }
        } else {
            // All other fields enable F6 in every mode except 3.
            return (ExecMode == 3) ? false : true;
        }
        return false;
    }

    @Override
    protected void setBackSideFunctionVisible() {
        super.setBackSideFunctionVisible();
        // On the Shift side, F6 is shown only while it is enabled.
        btnF6.setVisible(btnF6.isEnabled());
    }

    protected boolean isF6Shiftenabled() {
        // Template registration needs the list shown, a row selected, permission, and a non-blank
        // record in range.
        if (!IsHyoji) return false;
        if (CurrentIndex >= 0) {
            if (!CAcMenuFrm.canUseIkkenToroku_DenpyoTemplate(IkkenTorokuFlg)) {
                return false;
            }
            if (MyArray == null) {
                return false;
            }
            int Index = CurrentIndex + TopIndex[Bodysu];
            //Indexが伝票の範囲外を選択しているときは無効とする。
            if ((MyArray.getMinIndex() <= Index)
                    && (MyArray.getMaxIndex() > Index)) {
                if (!((CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(Index)).isBlank()) {
                    return true;
                }
            }
        }
        return false;
    }


    protected boolean islocalF11enabled() {
        if (CurrentIndex >= 0) {
            // In mode 3, F11 works only on in-range rows with status 1; in other modes any
            // selected row qualifies.
            if (ExecMode == 3) {
                if (!IsHyoji) {
                    return false;
                }
                int IndexMin = MyArray.getMinIndex();
                int IndexMax = MyArray.getMaxIndex();
                int ComIndex = TopIndex[Bodysu] + CurrentIndex;
                if (IndexMin <= ComIndex && IndexMax > ComIndex) {
                    return ((CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(ComIndex)).getStatus() == 1
                            ? true : false;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    //切取りできない条件の判定
    protected boolean canTrimLine(int ComIndex) {
        //ステータスが1の行は切取り不可とする
        return (MyArray.getDenpyoRec(ComIndex).getStatus() == 1)
                ? false : true;
    }

    //コピー対象の伝票行を返す
    protected Object getLineObject(int ComIndex) {
        CDenpyoArray.CDenpyoRecTanshiki MyTan = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(ComIndex);
        try {
            // The row is also written to an XML file in the working directory. A failed write is
            // ignored and the record is returned either way.
            MyTan.writeXmlFile("CDenpyoRecTanshiki.xml", "CDenpyoRecTanshiki");
        }catch(Exception ex) {}
        return MyTan;
    }

    //貼付けた伝票行を挿入
    protected void insertLine(int i, CXmlIO[] xmls) {
        // Pasted items that are not single-entry records are skipped without notice.
        if (!(xmls[i] instanceof CDenpyoArray.CDenpyoRecTanshiki)) {
            return;
        }
        CDenpyoArray.CDenpyoRecTanshiki MyTan = (CDenpyoArray.CDenpyoRecTanshiki) xmls[i];
        MyTan.setup();
        MyTan.DenLine.consistencyCheck(MyTan.DenDate);
        //諸口の場合は科目を空にする。
        if (MyTan.DenLine.Karikata.isShokuchi()) {
            MyTan.DenLine.Karikata.KamokuID = "";
            MyTan.DenLine.Karikata.Kamoku = null;
        }
        //諸口の場合は科目を空にする。
        if (MyTan.DenLine.Kashikata.isShokuchi()) {
            MyTan.DenLine.Kashikata.KamokuID = "";
            MyTan.DenLine.Kashikata.Kamoku = null;
        }
        if (MyTan.isKarikataBase()) {
            //借方基準の場合
            MyTan.TanshikiShiwake.Kamoku = MyTan.DenLine.Karikata.Kamoku;
            MyTan.TanshikiShiwake.KamokuID = MyTan.DenLine.Karikata.KamokuID;
        } else {
            //貸方基準の場合
            MyTan.TanshikiShiwake.Kamoku = MyTan.DenLine.Kashikata.Kamoku;
            MyTan.TanshikiShiwake.KamokuID = MyTan.DenLine.Kashikata.KamokuID;
        }

        MyTan.TanshikiShiwake.setup(MyTan.DenDate);
        MyTan.TanshikiShiwake.consistencyCheck(MyTan.DenDate);
        // The pasted row is reset so that it is saved as a new slip: no number, no code, no sticky
        // note, no closing flag, and no source.
        MyTan.DenNo = 0; //伝票番号は無効値
        MyTan.DenpyoCD = -1; //伝票コードは無効値
        MyTan.DenLine.Fusen = null;
        MyTan.isKessan = false;
        MyTan.setChoboSubCD(3);
        MyTan.setSource(null);
        // The i-th pasted row goes i places below the current row.
        MyArray.add(TopIndex[Bodysu] + CurrentIndex + i, MyTan);
    }

    //伝票行を削除
    protected void deleteLine(int IndexMin, int IndexMax) {
        MyArray.remove(IndexMax - IndexMin);
    }

    //伝票日付を返す。入力が無効な場合は伝票期間の始期
    protected CDateRec getDenpyoDate() {
        CDateRec ret = null;
        //入力データチェック
        if (CurrentIndex >= 0) {
            if ((txtdendt[CurrentIndex] != null)
                    && !CSjis.AcTrim((txtdendt[CurrentIndex]).getText()).equals("")) {
                CDateRec TempDate = getDateRecFromtxtDendt();
                if (TempDate.checkDate() == 0
                        && NendoInfo.checkDenDate(TempDate) == 0
                        ) {
                    ret = TempDate;
                }
            }
        }
        // Falls back to the period start when the row date is empty or invalid. This may be null
        // if the header has not been entered yet.
        return ((ret != null) ? ret : HeaderSttDate);
    }

    // 税額編集可否処理
    private void setEditablezeikn(int index, CShiwake MyGroup) {
        txtzeigaku[index].setAcEditable(MyGroup.zeiCanChange());
    }

    /**
     * Returns the field to focus on for the first header error, or null when both dates pass. The
     * end date is checked only after the start date passes; 4 means empty, 6 outside the fiscal
     * year, 5 start after end.
     */
    private JComponent checkHeaderItems() {
        int ErrCode = 0; //エラーコード
        if ((txtSttdendt != null)
                && !CSjis.AcTrim(txtSttdendt.getText()).equals("")) {

            CDateRec testdate = new CDateRec(((CAcText) txtSttdendt).getText());

            ErrCode = testdate.checkDate();

            if (ErrCode == 0) {
                ErrCode = NendoInfo.checkMeisaiKaishi(testdate);
            }

            if (ErrCode != 0) {
                CMsgBox.show(this, ErrCode, "", "CDenpyoTanshikiFrm");
                return txtSttdendt;
            }
            if ((txtEnddendt != null)
                    && !CSjis.AcTrim(txtEnddendt.getText()).equals("")) {

                CDateRec testdate2 = new CDateRec(((CAcText) txtEnddendt).getText());

                ErrCode = testdate2.checkDate();

                if (ErrCode == 0) {
                    ErrCode = (MyArray.checkNendo(testdate2) == true) ? 0 : 6;
                }
                if (ErrCode == 0) {
                    ErrCode = (compareDate() == true) ? 0 : 5;
                }
                if (ErrCode != 0) {
                    CMsgBox.show(this, ErrCode, "", "CDenpyoTanshikiFrm");
                    return txtEnddendt;
                }
            } else {
                ErrCode = 4;
                CMsgBox.show(this, ErrCode, "", "CDenpyoTanshikiFrm");
                return txtEnddendt;
            }
        } else {
            ErrCode = 4;
            CMsgBox.show(this, ErrCode, "", "CDenpyoTanshikiFrm");
            return txtSttdendt;
        }
        return null;
    }

    private void setInfoOfAcNendo(boolean sttDateOK) {   //txtSttDate修正後処理
        //会計年度情報のセット
        if (sttDateOK == true) {
            CDateRec testdate = new CDateRec(((CAcText) txtSttdendt).getText());
            if (MyArray.setNendo(testdate) == true) {
                return;
            }
        }
        //会計年度情報取得ができない場合
        CDateRec testdate2 = ((CAcNendoInfo) NendoInfo).getShoribi();
        MyArray.setNendo(testdate2);
    }

    private void checkHeaderDate(SyreLiaEvent event) {
        if (event.Source == txtSttdendt) {
            int ErrCode = 0;
            if (txtSttdendt != null
                    && !CSjis.AcTrim(txtSttdendt.getText()).equals("")) {

                CDateRec TempDate = new CDateRec(txtSttdendt.getText(), true);
                // Stored before validation, so HeaderSttDate can hold an invalid date.
                HeaderSttDate = TempDate;
                ErrCode = TempDate.checkDate();
                if (ErrCode == 0) {
                    ErrCode = (NendoInfo.checkMeisaiKaishi(TempDate));
                }
                // エラー時には、メッセージ表示
                if (ErrCode != 0) {
                    setErrMsgLabel(txtSttdendt, CMessages.getMessage(ErrCode));
                }
                //入力値の表示
                txtSttdendt.setText(TempDate.format());
            } else {
                // An empty start date is replaced by the processing date.
                HeaderSttDate = ((CAcNendoInfo) NendoInfo).getShoribi();
                txtSttdendt.setText(((CAcNendoInfo) NendoInfo).getShoribi().format());
            }

            // For an empty start, ErrCode stays 0, so the processing date just written back is
            // used for the fiscal year.
            setInfoOfAcNendo(ErrCode == 0);
        }
        if (event.Source == txtEnddendt) {
            int ErrCode = 0;
            if (txtEnddendt != null
                    && !CSjis.AcTrim(txtEnddendt.getText()).equals("")) {

                CDateRec TempDate = new CDateRec(txtEnddendt.getText(), true);
                HeaderEndDate = TempDate;
                ErrCode = TempDate.checkDate();
                if (ErrCode == 0) {
                    ErrCode = (MyArray.checkNendo(TempDate) == true) ? 0 : 6;
                }
                if (ErrCode == 0) {
                    ErrCode = (compareDate() == true) ? 0 : 5;
                }
                // エラー時には、メッセージ表示
                if (ErrCode != 0) {
                    setErrMsgLabel(txtEnddendt, CMessages.getMessage(ErrCode));
                    // Only a non-empty end date updates isOkEndDendt; an empty one leaves the
                    // previous value.
                    isOkEndDendt = false;
                } else {
                    isOkEndDendt = true;
                }
                //入力値の表示
                txtEnddendt.setText(TempDate.format());
            } else {
                HeaderEndDate = ((CAcNendoInfo) NendoInfo).getShoribi();
                txtEnddendt.setText(((CAcNendoInfo) NendoInfo).getShoribi().format());
            }
        }
    }

    private boolean compareDate() {
        int ccdt = 0;
        // Only start after end fails; equal dates, or either field empty, pass.
        if (txtSttdendt != null && !CSjis.AcTrim(txtSttdendt.getText()).equals("")) {
            if (txtEnddendt != null && !CSjis.AcTrim(txtEnddendt.getText()).equals("")) {
                ccdt = (new CDateRec(txtSttdendt.getText(), true))
                        .compareTo(new CDateRec(txtEnddendt.getText(), true));
                if (ccdt > 0) {
                    return false;
                }
            }
        }
        return true;
    }

    //入力パネルフィールドチェックメソッド（仕訳登録）
    private void checktxtdendt(SyreLiaEvent event, CDenpyoRec MyTan) {
        // Rows from closing entries keep their date unchecked.
        if (MyTan.isKessan)
            return;

        if (txtdendt[event.Index] != null
                && !CSjis.AcTrim(txtdendt[event.Index].getText()).equals("")) {
            // The date is read with the header period as context.
            CDateRec TempDate = new CDateRec(txtdendt[event.Index].getText(), HeaderSttDate, HeaderEndDate);
            MyTan.DenDate = TempDate;
            txtdendt[event.Index].setText(TempDate.format());
            int errcode = MyTan.DenDate.checkDate();    //日付の妥当性
            if (errcode == 0) {
                errcode = NendoInfo.checkDenDate(MyTan.DenDate);    //日付の会計期間内的妥当性
            }
            if (errcode == 0) {
                if (MyArray.checkNendo(MyTan.DenDate) == false) {
                    errcode = 6;    //日付の年度的妥当性
                }
            }
            // A valid current-year date confirmed with ENTER shows message 38. In that case the
            // period range check below is skipped.
            if (errcode == 0 && event.Command.equals("ENTER") && NendoInfo.isCurrentNendo(TempDate)) {
                //当年度の日付の場合、メッセージを表示する
                CMsgBox.show(this, 38, "");
            } else if (MenuFrm.isDateRangeError()) {
                //期間チェックを行う
                if (!new CDateRange(HeaderSttDate, HeaderEndDate.add(0, 0, 1))
                        .inRange(MyTan.DenDate)) {
                    errcode = 176;
                }
            }
            if (errcode != 0) {
                setErrMsgLabel(txtdendt[event.Index], CMessages.getMessage(errcode));
            }
        } else {
            // An empty date is an error and clears the stored date.
            setErrMsgLabel(txtdendt[event.Index], CMessages.getMessage(4));
            txtdendt[event.Index].setText("");
            MyTan.DenDate = null;
        }
    }

    private void checktxtZeikbn(SyreLiaEvent event, boolean zeiHosei, CShiwake MyGroup, CDateRec MyDate) {
        // A missing or unresolved tax category clears it from the entry and reports error 7.
        if (txtzeikbn[event.Index].getRefRec() == null ||
                CSjis.AcTrim(txtzeikbn[event.Index].getText()).equals("")) {
            MyGroup.ZeiKbn = null;
            MyGroup.ZeiKbnID = "";

            setErrMsgLabel(txtzeikbn[event.Index], CMessages.getMessage(7));
        } else {
            CZeiKbnRec ZeiKbnRec = (CZeiKbnRec) (txtzeikbn[event.Index].getRefRec());
            if (!ZeiKbnRec.inRange(MyDate)) {
                // On moves other than ENTER, an out-of-range category is accepted silently. On
                // ENTER a message is shown (187 if deleted, else 42) and focus stays on the field.
                if (!event.Command.equals("ENTER")) {
                    NextCompo = null;
                } else {
                    if (ZeiKbnRec.isDeleted()) {
                        CMsgBox.show(this, 187, "", "CDenpyoTanshikiFrm");
                    }else {
	                    CMsgBox.show(this, 42, "", "CDenpyoTanshikiFrm");
                    }
                    NextCompo = getCurrentCompo();
                }
            } else {
                NextCompo = null;
            }
            // The category is stored even when it is out of range for the date.
            MyGroup.ZeiKbn = (CZeiKbnRec) txtzeikbn[event.Index].getRefRec();
            MyGroup.ZeiKbnID = txtzeikbn[event.Index].getRefRec().ID;

        }

        //金額を設定
        MyGroup.setKingaku(txtkingaku[event.Index].getLong(), MyArray.getZeiMarume());

        //税額補正時または変更時のみ税額を再計算する
        if (zeiHosei || event.ChangeFlg) {
            // Editability is refreshed before the tax is recalculated, and the amount above must
            // already be set.
            setEditablezeikn(event.Index, MyGroup);
            calcZeikn(event.Index, MyGroup);
        }
    }
}
