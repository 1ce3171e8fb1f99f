package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEButton;
import AlnoVel.CMsgBox;
import AcData.CAppInfo;
import AcData.CChoboLine;
import AcData.CChoboLineArray;
import AcData.CSelInfo;

import CmData.CAcException;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CSjis;
import CmData.CXmlIO;
import CmData.IThreadListener;
import java.awt.Rectangle;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

/**
 * Ledger entry frame: the header picks the range and accounts, the body lists detail lines from
 * MyArray, and saved unfinished input can be restored when the frame opens.
 */
public class CChoboFrm extends CSyreLiaFrm {
    //明細データ
    protected CChoboLineArray MyArray;
    //連続入力行
    protected int MaxMeisai = 7;
    //取引残管理があるか
    protected boolean isTorihikiZankanri = CAppInfo.getAppInfo().TorihikiZanKanri;

    //データ読み込み終了
    private  boolean   isReadEnded        = false;

    //メニュー
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
        JMenuItem meiToroku = new JMenuItem();
        JMenuItem meiPrint = new JMenuItem();
        JMenuItem meiRefresh = new JMenuItem();
        JMenuItem meiClose = new JMenuItem();
    JMenu menEdit = new JMenu();
        JMenuItem meiCopy = new JMenuItem();
        JMenuItem meiTrim = new JMenuItem();
        JMenuItem meiPaste = new JMenuItem();
        JMenuItem meiLineIns = new JMenuItem();
        JMenuItem meiLineDel = new JMenuItem();
        JMenuItem meiTorikeshi = new JMenuItem();
        JMenuItem meiFusen = new JMenuItem();
        JMenuItem meiTeikei = new JMenuItem();
        JMenuItem meiTorokuDentemp = new JMenuItem();
        JMenuItem meiHyoji = new JMenuItem();
        JMenuItem meiKensaku = new JMenuItem();
        JMenuItem meiKoushin = new JMenuItem();
        JMenuItem meiTsuika = new JMenuItem();
    JMenu menIdo = new JMenu();
        JMenuItem meiMidasi = new JMenuItem();
        JMenuItem meiMotoden = new JMenuItem();
        JMenuItem meiFusenUp = new JMenuItem();
        JMenuItem meiFusenDown = new JMenuItem();
    JMenu menSettei = new JMenu();
        JMenuItem meiDefBumon = new JMenuItem();
        JMenu menMojiSize = new JMenu();
        JMenuItem meiMojiSizeNormal = new JMenuItem();
        JMenuItem meiMojiSizeLarge = new JMenuItem();
    JMenu menHelp = new JMenu();
        JMenuItem meiHelp = new JMenuItem();

    //ヘッダ項目ラベル
    JLabel lblH1 = new JLabel();
    JLabel lblH2 = new JLabel();
    JLabel lblB3 = new JLabel();
    JLabel lblH4 = new JLabel();
    JLabel lblH5 = new JLabel();
    JLabel lblH6 = new JLabel();
    JLabel lblH7 = new JLabel();

    //ボディ項目ラベル
    JLabel lblB1 = new JLabel();
    JLabel lblB2 = new JLabel();
    JLabel lblH3 = new JLabel();
    JLabel lblB4 = new JLabel();
    JLabel lblB5 = new JLabel();
    JLabel lblB6 = new JLabel();
    JLabel lblB7 = new JLabel();
    JLabel lblB8 = new JLabel();
    JLabel lblB9 = new JLabel();
    JLabel lblB10 = new JLabel();
    JLabel lblB11 = new JLabel();
    JLabel lblB12 = new JLabel();
    JLabel lblB13 = new JLabel();
    JLabel lblB14 = new JLabel();
    JLabel lblB15 = new JLabel();
    JLabel lblState = new JLabel();
    JLabel lblB16 = new JLabel();
    JLabel lblB17 = new JLabel();
    JLabel lblB18 = new JLabel();
    JLabel lblB19 = new JLabel();
    JLabel lblBdummy1 = new JLabel();
    JLabel lblBdummy2 = new JLabel();
    JLabel lblBdummy3 = new JLabel();
    JLabel lblBdummy4 = new JLabel();
    JLabel lblKurikoshiKingaku = new JLabel();

    //ヘッダ
    JPanel contentPane;
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
       CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
         CFieldGroupSub pnlHdGatsudosFGSub = new CFieldGroupSub();
           CAcButton[] btnGatsudos = new CAcButton[16];
       JPanel pnlBdMeisho = new JPanel();
        CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();

        CAcText txtSttdendt = new CAcText();
        CAcText txtEnddendt = new CAcText();
        CAcRefText txtHeaderKamoku = getHeaderKamokuObject();
        CAcRefText txtHeaderHKamoku = new CAcRefText();
        CAcRefText txtHeaderBumon = new CAcRefText(true);
        CAcRefText txtHeaderTorihiki = new CAcRefText();
        JButton btnFusenup = new CIMEButton();
        JButton btnFusendown = new CIMEButton();
        JLabel lblDetail = new JLabel();
        CAcButton tgbKensaku = new CAcButton();
        CAcButton btnHyoji = new CAcButton();
        CAcButton btnTsuika = new CAcButton();
        CAcButton btnKoushin = new CAcButton();

    //ボディ
    CAcButton btnFusen = new CAcButton();
    CAcButton btnDenno = new CAcButton();
    CAcRefText txtDendt = new CAcRefText();
    CAcText txtDummy1 = new CAcText();


    JScrollBar jScrollBar1 = new JScrollBar();

    //明細データの読み込み状況をスクロールバーに反映する
    private void myArrayListenerShori() {
        MyArray.addThreadListener(new IThreadListener() {
            public void onRead(int index) {
                // The scrollbar shows MaxMeisai rows (7 by default) starting at the current top
                // index, over MyArray's min-to-max index range, so the range grows as each line is
                // read.
                jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
            }

            public void onClosed(CAcException e) {
                jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
                // The end-of-read handling runs before isReadEnded is set, so anything checking
                // the flag sees the read finished and already handled.
                CChoboFrm.this.setEndThread(e);
                isReadEnded = true;
            }
        });
    }

    /**
     * Component 初期化
     */
    protected void addComponents() {

        //ヘッダ
        contentPane.add(pnlFG, null);
          pnlFG.add(pnlHdFGSub, null);
            pnlHdFGSub.add(pnlHdGatsudosFGSub, null);
              for (int i = 0; i < btnGatsudos.length; i++) {
                  pnlHdGatsudosFGSub.add(btnGatsudos[i], null);
              }

            pnlHdFGSub.add(txtSttdendt, null);
            pnlHdFGSub.add(txtEnddendt, null);
            pnlHdFGSub.add(txtHeaderKamoku, null);
            pnlHdFGSub.add(txtHeaderHKamoku, null);
            pnlHdFGSub.add(txtHeaderBumon, null);

            // The partner-balance field and its label are added only when the app keeps partner
            // balances; even then the field is shown read-only and disabled.
            if (isTorihikiZankanri){
                pnlHdFGSub.add(txtHeaderTorihiki, null);
                pnlHdFGSub.add(lblH7, null);

                txtHeaderTorihiki.setAcEditable(false);
                txtHeaderTorihiki.setEnabled(false);
            }


            pnlHdFGSub.add(btnHyoji, null);
            pnlHdFGSub.add(btnKoushin, null);
            pnlHdFGSub.add(btnTsuika, null);

            pnlHdFGSub.add(btnFusenup, null);
            pnlHdFGSub.add(btnFusendown, null);
            pnlHdFGSub.add(lblDetail, null);
            pnlHdFGSub.add(tgbKensaku, null);

            pnlHdFGSub.add(lblH4, null);
            pnlHdFGSub.add(lblH5, null);
          pnlHdFGSub.add(lblH3, null);
          pnlHdFGSub.add(lblH1, null);
          pnlHdFGSub.add(lblH2, null);
          pnlHdFGSub.add(lblH6, null);
          pnlHdFGSub.add(lblState, null);

          //明細部
          pnlFG.add(pnlBdMeisho, null);
            pnlBdMeisho.add(lblB1, null);
            pnlBdMeisho.add(lblB2, null);
            pnlBdMeisho.add(lblB3, null);
            pnlBdMeisho.add(lblB4, null);
            pnlBdMeisho.add(lblB5, null);
            pnlBdMeisho.add(lblB6, null);
            pnlBdMeisho.add(lblB7, null);
            pnlBdMeisho.add(lblB8, null);
            pnlBdMeisho.add(lblB9, null);
            pnlBdMeisho.add(lblB10, null);
            pnlBdMeisho.add(lblB11, null);
            pnlBdMeisho.add(lblB12, null);

            pnlBdMeisho.add(lblB14,null);
            pnlBdMeisho.add(lblB13,null);
            pnlBdMeisho.add(lblB15, null);
            pnlBdMeisho.add(lblB16, null);
            pnlBdMeisho.add(lblB17, null);
            pnlBdMeisho.add(lblB18, null);
            pnlBdMeisho.add(lblB19, null);



            pnlBdMeisho.add(lblBdummy1, null);
            pnlBdMeisho.add(lblBdummy2, null);
            pnlBdMeisho.add(lblBdummy3, null);
            pnlBdMeisho.add(lblBdummy4, null);
            pnlBdMeisho.add(lblKurikoshiKingaku, null);
            pnlBdMeisho.add(txtKurikoshiKingaku, null);

          pnlFG.add(pnlBdFGSub, null);
            // Slot 0 of each row array holds the template field built above; the arrays themselves
            // are added to pnlBdFGSub further down.
            txtdendt[0]=txtDendt;
            btnfusen[0]=btnFusen;
            btndenno[0]=btnDenno;
            txttekiyo[0]=txtTekiyo;
            txtjibumon[0]=txtJiBumon;
            txtzeikbn[0]=txtZeikbn;
            txtjihkamoku[0]=txtJiHkamoku;
            txtjitorihiki[0]=txtJiTorihiki;
            txtaitkamoku[0]=txtAitKamoku;
            txtaithkamoku[0]=txtAitHkamoku;
            txtaitbumon[0]=txtAitBumon;
            txtaittorihiki[0]=txtAitTorihiki;
            txtaittekiyo[0]=txtAitTekiyo;
            txtaitzeikbn[0]=txtAitZeikbn;
            txtnyukn[0]=txtNyukn;
            txtnyuzeikn[0]=txtNyuzeikn;
            txtshukn[0]=txtShukn;
            txtshuzeikn[0]=txtShuzeikn;
            txtzankn[0]=txtZankn;
            txtdummy1[0]=txtDummy1;
            txtdummy2[0]=txtDummy2;
            txtdummy3[0]=txtDummy3;
            txtdummy4[0]=txtDummy4;

        jMenuBar1.add(menFile);
        jMenuBar1.add(menEdit);
        jMenuBar1.add(menIdo);
        jMenuBar1.add(menSettei);
        jMenuBar1.add(menHelp);
        menFile.add(meiToroku);
        menFile.add(meiPrint);
        menFile.add(meiRefresh);
        menFile.add(meiClose);
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        menEdit.addSeparator();
        menEdit.add(meiLineIns);
        menEdit.add(meiLineDel);
        menEdit.add(meiTorikeshi);
        menEdit.add(meiFusen);
        menEdit.add(meiTeikei);
        menEdit.add(meiTorokuDentemp);
        menEdit.addSeparator();
        menEdit.add(meiHyoji);
        menEdit.add(meiKensaku);
        menEdit.add(meiKoushin);
        menEdit.add(meiTsuika);
        menIdo.add(meiMidasi);
        menIdo.add(meiMotoden);
        menIdo.add(meiFusenUp);
        menIdo.add(meiFusenDown);
        menSettei.add(meiDefBumon);
        menSettei.add(menMojiSize);
        menMojiSize.add(meiMojiSizeNormal);
        menMojiSize.add(meiMojiSizeLarge);
        menHelp.add(meiHelp);

        pnlBdFGSub.add(btnfusen, null);
        pnlBdFGSub.add(txtdendt, null);
        pnlBdFGSub.add(btndenno, null);
        pnlBdFGSub.add(txtdummy1, null);
        pnlBdFGSub.add(txtdummy4, null);
        pnlBdFGSub.add(txtjihkamoku, null);
        pnlBdFGSub.add(txtjibumon, null);
        pnlBdFGSub.add(txttekiyo, null);
        pnlBdFGSub.add(txtjitorihiki, null);
        pnlBdFGSub.add(txtzeikbn, null);
        pnlBdFGSub.add(txtaitkamoku, null);
        pnlBdFGSub.add(txtaithkamoku, null);
        pnlBdFGSub.add(txtaitbumon, null);
        pnlBdFGSub.add(txtaittekiyo, null);
        pnlBdFGSub.add(txtaittorihiki, null);
        pnlBdFGSub.add(txtaitzeikbn, null);
        pnlBdFGSub.add(txtdummy2, null);
        pnlBdFGSub.add(txtdummy3, null);
        pnlBdFGSub.add(txtnyukn, null);
        pnlBdFGSub.add(txtnyuzeikn, null);
        pnlBdFGSub.add(txtshukn, null);
        pnlBdFGSub.add(txtshuzeikn, null);
        pnlBdFGSub.add(txtzankn, null);
        pnlBdFGSub.add(jScrollBar1, null);

    }

        /**
         * 表示画面の種類を取得します。
         */
        protected int getChoboType(){
            // This value is the key for finding, reading and deleting this frame's saved data, so
            // a different value addresses a different saved set.
            return 50;
        }


    public void show() {
        super.show();
        firstResetMojiSize();

        //メニューからの起動の場合
        if (UpFromMenu) {
            CDateTime dt = null; //保存日時
            //保存データが存在するかチェック
            try {
                dt = hasSavedXml(CLoginInfo.getLoginInfo(), getChoboType());
            }
            catch (CAcException ace) {
                CMsgBox.show(this, ace);
                return;
            }
            if (dt != null) {
                //存在
                int r = CMsgBox.show(
                    this,
                    234,
                    "保存日時：" + dt.toString("yyyy/MM/dd HH:mm:ss"),
                    192);
                // Only result 3 from this dialog restores; any other result leads to the discard
                // prompt, and the data is deleted only if that prompt also returns 3.
                if (r == 3) {
                    //復元する。
                    //保存データを読み込む
                    int rt = readyFukugen();
                    // This branch covers both 0 (no data despite a timestamp) and -1; for -1,
                    // readyFukugen has already shown the exception, so two messages appear.
                    if(rt <=0){
                        CMsgBox.show(this, 237, "保存データを読み込めませんでした。");
                    } else {
                        // rt == 1 means every saved line has status 3, and this is passed on as
                        // dtHassei.
                        int chk = doFukugen(rt == 1);
                        // 全部完了
                        if (chk == 0) {
                            txtdendt[0].requestFocus();
                        } else if (chk == 1) {
                            CMsgBox.show(this, 237, CMessages.getMessage(62));
                        } else if (chk == 2) {
                            CMsgBox.show(this, 237, "条件に誤りがあります。");
                        }
                    }
                    // 削除
                    CChoboLineArray.deleteSavedXml(CLoginInfo.getLoginInfo(), getChoboType());
                } else if (CMsgBox.show(
                        this,
                        235,
                        "（ここで削除しなくても、伝票の登録でこの保存データは自動的に削除されます。）",
                        192) == 3) {
                    //保存データを破棄
                    CChoboLineArray.deleteSavedXml(CLoginInfo.getLoginInfo(), getChoboType());
                }
            }
        }
    }

    //保存データが存在するか
    public static CDateTime hasSavedXml(CLoginInfo login, int type) throws
        CAcException {
        // show() treats a null result as no saved data.
        return CChoboLineArray.getSavedXmlTime(login, type);

    }
    //保存データを読み込む。
    //0:保存データなし 1:全て追加行 2:それ以外 -1:失敗
    private int readyFukugen() {
        // Expected layout: element 0 is the header CSelInfo; element 1 is the detail CSelInfo only
        // if it is one; every later element is a CChoboLine. An empty array returns 1 with no
        // lines.
        try {
            CXmlIO[] ios = (CXmlIO[]) CChoboLineArray.readSavedXml(CLoginInfo.getLoginInfo(), getChoboType());
            if (ios == null) {
                SavedSelInfo = null;
                SavedDetailsSelInfo = null;
                SavedChoboLines = null;
                return 0; //ないけど正常
            }
            Vector res = new Vector();
            boolean allIsOk = true;
            for (int i = 0; i < ios.length; i++) {
                if (i == 0) {
                    SavedSelInfo = (CSelInfo) (Object) ios[i];
                } else if (i == 1 && (Object) ios[i] instanceof CSelInfo) {
                    SavedDetailsSelInfo = (CSelInfo) (Object) ios[i];
                } else {
                    CChoboLine l = (CChoboLine) (Object) ios[i];
                    // A line with a blank own account takes the header selection's account. This
                    // depends on element 0 having set SavedSelInfo already.
                    if ( (l.Ji.KamokuID == null || l.Ji.KamokuID.length() == 0)) {
                        l.Ji.KamokuID = ( (CSelInfo) SavedSelInfo).
                            getKamokuID().
                            KamokuID;
                    }
                    res.add(l);
                    // The line is set up before its status is read, so the status check sees the
                    // set-up state.
                    l.setup();
                    // One line with a status other than 3 is enough to make the result 2.
                    if(l.getStatus() != 3){
                        allIsOk = false;
                    }
                }
            }
            SavedChoboLines = (CChoboLine[]) res.toArray(new CChoboLine[res.size()]);
            return allIsOk?1:2;
        }
        catch (CAcException ee) {
            CMsgBox.show(this, ee);
            SavedSelInfo = null;
            SavedDetailsSelInfo = null;
            SavedChoboLines = null;
            return -1; //失敗
        }
    }

    //保存データを画面に復元する。
    //0:完了 1:入力不可 2:ヘッダ項目エラー
    private int doFukugen(boolean  dtHassei){
        // The header is restored before the input check, so the check and header validation run
        // against the saved conditions. Returns 1 or 2 leave MyArray untouched.
        setHeaderFromSelInfo( (CSelInfo) SavedSelInfo);
        setHeaderFromDetailSelInfo( (CSelInfo) SavedDetailsSelInfo);
        setNyuryokuBtnEnabled();
        //入力可否チェック
        if(!isNyuryokuEnabled()) { return 1;}

        if(checkHeaderItems(true)!= null){
            //ヘッダ項目エラー
            return 2;
        }

        // If all saved lines have status 3, the frame enters add mode; otherwise the existing data
        // is shown through dispData(2, btnKoushin).
        if(dtHassei){
            btnTsuika_entered();
        }
        else {
            dispData(2,btnKoushin);
        }

        for(int i = 0;i < SavedChoboLines.length; i++){
            CChoboLine savedline = SavedChoboLines[i];
            switch(savedline.getStatus()){
                case 3:
                    //追加
                    int idx = MyArray.getIndex(savedline.DenDate);
                    MyArray.add(idx  , savedline);
                    break;
                case 4:
                    //更新
                    idx = MyArray.getIndex(savedline.DenpyoCD);
                    // Integer.MIN_VALUE means the voucher code was not found; that saved change is
                    // skipped without a message.
                    if(idx != Integer.MIN_VALUE){
                        CChoboLine line = MyArray.get(idx);
                        // Saved edits to lines that can no longer be modified are dropped
                        // silently, and the current line stays as it is.
                        if(isLineModifiable(line)){
                            line.DenDate = savedline.DenDate;
                            line.isReversed = savedline.isReversed;
                            line.Ji = savedline.Ji;
                            line.Aite = savedline.Aite;

                            // update() is called after all fields are copied, so MyArray sees the
                            // whole change at once.
                            MyArray.update(idx);
                        }
                    }
                    break;
                case 5:
                    //削除
                    idx = MyArray.getIndex(savedline.DenpyoCD);
                    if(idx != Integer.MIN_VALUE){
                        CChoboLine line = MyArray.get(idx);
                        if(isLineModifiable(line)){
                            MyArray.remove(idx);
                        }
                    }
                    break;
            }
        }
        // Marking the frame modified makes the restored edits count as unsaved input.
        dispContents( MyArray.getMinIndex() );
        setModified(true);

        return 0;
    }

    /**
     * 項目初期化
     */
    protected void setFieldToPaint() {
        super.setFieldToPaint();
        // Painting covers the body fields from the date column through the balance column.
        pnlFG.SttCompo = txtdendt;
        pnlFG.EndCompo = txtzankn;
        // This reads MyArray, so MyArray must already exist when painting is set up.
        pnlFG.MinIndex = MyArray.getMinIndex();
    }
    /**
     * ファンクションボタンの設定
     */
    protected void setFunctionButton() {
        // F10 is enabled before the parent sets the remaining function buttons.
        setEnabledFunctionButton(btnF10);
        super.setFunctionButton();
    }

    protected void setMaxKetasu() {
        // Memo length depends on the company's finance type; the amount fields allow 14
        // characters.
        txtTekiyo.setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
        txtJiTorihiki.setMaxLen(40);
        txtAitTorihiki.setMaxLen(40);
        txtAitTekiyo.setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
        txtNyukn.setMaxLen(14);
        txtNyuzeikn.setMaxLen(14);
        txtShukn.setMaxLen(14);
        txtShuzeikn.setMaxLen(14);

    }

    /**
     * Resetting properties here only reapplies the maximum field lengths.
     */
    protected void resetProperties(){
        setMaxKetasu();
    }

    /**
     * タイトルラベルを設定します。
     */
    protected void setTitleLabels(){
        super.setTitleLabels();
        lblTitle.setText(getLabelTitle(CSjis.AcTrim(ChoboInfo.Title)));
        // The error label bounds are set after the parent's setup, so these values replace the
        // parent's.
        lblErrMsg.setBounds(new Rectangle(270, 4, 350, 24));
    }
}
