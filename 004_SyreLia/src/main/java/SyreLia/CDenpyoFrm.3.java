package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRefText;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEButton;
import AlnoVel.CIMEToggleButton;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;
import AcData.CAcNendoInfo;
import AcData.CAppInfo;

import CmData.CAcException;
import CmData.CDateRange;
import CmData.CLoginInfo;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * <p>タイトル: CDenpyoFrm</p>
 * <p>説明: 会計伝票入力フレームクラス</p>
 */
public class CDenpyoFrm extends  CSyreLiaFrm2 {

  JPanel contentPane;
  /**フィールドグループ */
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
  JPanel pnlBdMeisho = new JPanel();
  CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlTlFGSub = new CFieldGroupSub();

  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu menFile = new JMenu();
  JMenuItem meiToroku = new JMenuItem();
  JMenuItem meiDelete = new JMenuItem();
  JMenuItem meiPrint = new JMenuItem();
  JMenuItem meiRefresh = new JMenuItem();
  JMenuItem meiClose = new JMenuItem();
  JMenu menEdit = new JMenu();
  JMenuItem meiCopy = new JMenuItem();
  JMenuItem meiTrim = new JMenuItem();
  JMenuItem meiPaste = new JMenuItem();
  JMenuItem meiLineIns = new JMenuItem();
  JMenuItem meiLineDel = new JMenuItem();
  JMenuItem meiShiwakeIns = new JMenuItem();
  JMenuItem meiShiwakeDel = new JMenuItem();
  JMenuItem meiTorikeshi = new JMenuItem();
  JMenuItem meiFusen = new JMenuItem();
  JMenuItem meiTeikei = new JMenuItem();
  JMenuItem meiTorokuDentemp = new JMenuItem();
  JMenu menMode = new JMenu();
  JMenuItem meiModeShinki = new JMenuItem();
  JMenuItem meiModeKoushin = new JMenuItem();
  JMenuItem meiModeSansho = new JMenuItem();
  JMenu menIdo = new JMenu();
  JMenuItem meiMidasi = new JMenuItem();
  JMenuItem meiDenup = new JMenuItem();
  JMenuItem meiDendown = new JMenuItem();
  JMenuItem meiFusenup = new JMenuItem();
  JMenuItem meiFusendown = new JMenuItem();
  JMenu menSettei = new JMenu();
  JMenuItem meiDefBumon = new JMenuItem();
  JMenu menMojiSize = new JMenu();
  JMenuItem meiMojiSizeNormal = new JMenuItem();
  JMenuItem meiMojiSizeLarge = new JMenuItem();
  JMenu menHelp = new JMenu();
  JMenuItem meiHelp = new JMenuItem();
  CAcRefText txtDendt = new CAcRefText();
  CAcRefText txtDenno = new CAcRefText();

  JLabel lblDendt = new JLabel();
  JLabel lblDenno = new JLabel();
  JLabel lblDenido = new JLabel();
  JLabel lblFusenido = new JLabel();
  JLabel lblBunbo = new JLabel(); //分母
  JLabel lblBunsi = new JLabel(); //分子
  JLabel lblSen = new JLabel(); //区切り線

  CAcButton btnHyoji = new CAcButton();
  JButton btnDenup = new CIMEButton();
  JButton btnDendown = new CIMEButton();
  CAcButton btnKensaku = new CAcButton();
  CAcButton btnDenStatus = new CAcButton();
  JButton btnFusenup = new CIMEButton();
  JButton btnFusendown = new CIMEButton();
  CButtonGroup grpShori = new CButtonGroup();
  JToggleButton tgbShinki = new CIMEToggleButton();
  JToggleButton tgbKoushin = new CIMEToggleButton();
  JToggleButton tgbSansho = new CIMEToggleButton();
  JToggleButton tgbCopy = new CIMEToggleButton();

  JLabel lblfusen = new JLabel(); //付箋だけ
  JLabel lblKariKamoku = new JLabel();
  JLabel lblKariHojokamoku = new JLabel();
  JLabel lblKariZeikbn = new JLabel();
  JLabel lblKariBumon = new JLabel();
  JLabel lblKariTekiyo = new JLabel();
  JLabel lblKariKn = new JLabel();
  JLabel lblKariZeiKn = new JLabel();
  JLabel lblKashiZeiKn = new JLabel();
  JLabel lblKashiTekiyo = new JLabel();
  JLabel lblKashiKn = new JLabel();
  JLabel lblKashiBumon = new JLabel();
  JLabel lblKashiZeikbn = new JLabel();
  JLabel lblKashiHojokamoku = new JLabel();
  JLabel lblKashiKamoku = new JLabel();
  JLabel lblKariTorihiki = new JLabel();
  JLabel lblKariDummy1 = new JLabel();
  JLabel lblKashiTorihiki = new JLabel();
  JLabel lblKashiDummy1 = new JLabel();
  CAcRefText txtkariKamoku = new CAcRefText(true);
  CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
  CAcRefText txtkariHkamoku = new CAcRefText();
  CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
  CAcRefText txtkariCodeTekiyo = new CAcRefText(1);

  CAcButton btnFusen = new CAcButton();

  protected void initCustomProperty() {
  }

  protected void initBaseAdd() {
	grpShori.add(tgbShinki,false);
	grpShori.add(tgbKoushin,true);
	grpShori.add(tgbSansho,false);
	grpShori.add(tgbCopy,false);

	txtkariDummy1.setAcEditable(false);
	txtkashiDummy1.setAcEditable(false);

    // Slot 0 of each row array is the single field declared on this frame. These assignments must
    // come before the arrays are added to pnlBdFGSub below.
    btnfusen[0] = btnFusen;
    txtkarikamoku[0] = txtkariKamoku;
	txtkarihkamoku[0] = txtkariHkamoku;

	txtkaricodetekiyo[0] = txtkariCodeTekiyo;
	txtkaritekiyo[0] = txtkariTekiyo;

	txtkaribumon[0] = txtkariBumon;
	txtkarizeikbn[0] = txtkariZeikbn;
	txtkarikn[0] = txtkariKn;
	txtkarizeikn[0] = txtkariZeikn;

	txtkashikamoku[0] = txtkashiKamoku;
	txtkashihkamoku[0] = txtkashiHkamoku;

	txtkashicodetekiyo[0] = txtkashiCodeTekiyo;
	txtkashitekiyo[0] = txtkashiTekiyo;

	txtkashibumon[0] = txtkashiBumon;
	txtkashizeikbn[0] = txtkashiZeikbn;
	txtkashikn[0] = txtkashiKn;
	txtkashizeikn[0] = txtkashiZeikn;
	txtkaritorihiki[0] = txtkariTorihiki;

	txtkaridummy1[0] = txtkariDummy1;
	txtkashitorihiki[0] = txtkashiTorihiki;

	txtkashidummy1[0] = txtkashiDummy1;

	btnFusen.setAcEditable(false);
	txtDenno.setAcEditable(false);

	txtkariSumkn.setAcEditable(false);

	txtkashiSumkn.setAcEditable(false);


	txtSagakukn.setAcEditable(false);

    contentPane.add(pnlFG, null);
    pnlFG.add(pnlHdFGSub, null);
	pnlFG.add(pnlBdFGSub,  null);
	pnlFG.add(pnlTlFGSub,  null);
	pnlFG.add(pnlBdMeisho,  null);

	pnlHdFGSub.add(txtDendt, null);
    pnlHdFGSub.add(txtDenno, null);
    // The status button and text are placed only when approval can be used for the logged-in user.
    if (CLoginInfo.getLoginInfo().getCanUseShonin()) {
      pnlHdFGSub.add(btnDenStatus, null);
      pnlHdFGSub.add(txtDenStatus, null);
	}
	pnlHdFGSub.add(tgbShinki, null);
	pnlHdFGSub.add(tgbSansho, null);
	pnlHdFGSub.add(tgbKoushin, null);
	pnlHdFGSub.add(tgbCopy, null);
    pnlHdFGSub.add(btnFusendown, null);
    pnlHdFGSub.add(lblFusenido, null);
    pnlHdFGSub.add(btnFusenup, null);
    pnlHdFGSub.add(btnDendown, null);
    pnlHdFGSub.add(lblDenido, null);
    pnlHdFGSub.add(btnDirection, null);
    pnlHdFGSub.add(btnDenup, null);
    pnlHdFGSub.add(lblDenno, null);
    pnlHdFGSub.add(lblDendt, null);
	pnlHdFGSub.add(btnHyoji, null);
	pnlHdFGSub.add(btnKensaku, null);

	pnlHdFGSub.add(lblBunbo, null);
	pnlHdFGSub.add(lblBunsi,  null);
	pnlHdFGSub.add(lblSen,  null);

	pnlBdMeisho.add(lblKariHojokamoku, null);
	pnlBdMeisho.add(lblKariZeikbn,  null);
	pnlBdMeisho.add(lblKariKamoku,  null);
	pnlBdMeisho.add(lblKariTekiyo, null);
	pnlBdMeisho.add(lblKariBumon, null);
	pnlBdMeisho.add(lblKariKn, null);
	pnlBdMeisho.add(lblKariZeiKn, null);
	pnlBdMeisho.add(lblKashiKamoku, null);
	pnlBdMeisho.add(lblKashiHojokamoku, null);
	pnlBdMeisho.add(lblKashiBumon, null);
	pnlBdMeisho.add(lblKashiTekiyo,  null);
	pnlBdMeisho.add(lblKashiZeikbn,  null);
	pnlBdMeisho.add(lblKashiKn, null);
	pnlBdMeisho.add(lblKashiZeiKn, null);
	pnlBdMeisho.add(lblKariTorihiki,  null);
	pnlBdMeisho.add(lblKashiTorihiki,  null);
	pnlBdMeisho.add(lblKariDummy1,  null);
	pnlBdMeisho.add(lblKashiDummy1,  null);
	pnlBdMeisho.add(lblfusen,  null);

    // Both branches add the same row fields in a different order. With TekiyoOnly1, the summary
    // fields of both sides come after all amount fields. Otherwise each side's summary follows its
    // department.
    if (CAppInfo.getAppInfo().TekiyoOnly1) {
      pnlBdFGSub.add(btnfusen, null);
      pnlBdFGSub.add(txtkarikamoku, null);
      pnlBdFGSub.add(txtkarihkamoku, null);
      pnlBdFGSub.add(txtkaribumon, null);
	  pnlBdFGSub.add(txtkaritorihiki, null);
	  pnlBdFGSub.add(txtkarizeikbn, null);
		// Hook for extra per-side fields. It runs right after the tax class field of each side
		// (true for debit, false for credit).
		initCustomAdd(true);
	  pnlBdFGSub.add(txtkarikn, null);
      pnlBdFGSub.add(txtkarizeikn, null);
      pnlBdFGSub.add(txtkashikamoku, null);
      pnlBdFGSub.add(txtkashihkamoku, null);
      pnlBdFGSub.add(txtkashibumon, null);
	  pnlBdFGSub.add(txtkashitorihiki, null);
	  pnlBdFGSub.add(txtkashizeikbn, null);
		initCustomAdd(false);
	  pnlBdFGSub.add(txtkashikn, null);
      pnlBdFGSub.add(txtkashizeikn, null);
      pnlBdFGSub.add(txtkaricodetekiyo, null);
      pnlBdFGSub.add(txtkaritekiyo, null);
	  pnlBdFGSub.add(txtkaridummy1, null);
      pnlBdFGSub.add(txtkashicodetekiyo, null);
      pnlBdFGSub.add(txtkashitekiyo, null);
	  pnlBdFGSub.add(txtkashidummy1, null);
    }
    else {
      pnlBdFGSub.add(btnfusen, null);
      pnlBdFGSub.add(txtkarikamoku, null);
      pnlBdFGSub.add(txtkarihkamoku, null);
      pnlBdFGSub.add(txtkaribumon, null);
      pnlBdFGSub.add(txtkaricodetekiyo, null);
      pnlBdFGSub.add(txtkaritekiyo, null);
	  pnlBdFGSub.add(txtkaritorihiki, null);
	  pnlBdFGSub.add(txtkarizeikbn, null);
		initCustomAdd(true);
	  pnlBdFGSub.add(txtkarikn, null);
      pnlBdFGSub.add(txtkarizeikn, null);
	  pnlBdFGSub.add(txtkaridummy1, null);
      pnlBdFGSub.add(txtkashikamoku, null);
      pnlBdFGSub.add(txtkashihkamoku, null);
      pnlBdFGSub.add(txtkashibumon, null);
      pnlBdFGSub.add(txtkashicodetekiyo, null);
      pnlBdFGSub.add(txtkashitekiyo, null);
	  pnlBdFGSub.add(txtkashitorihiki, null);
	  pnlBdFGSub.add(txtkashizeikbn, null);
		initCustomAdd(false);
	  pnlBdFGSub.add(txtkashikn, null);
	  pnlBdFGSub.add(txtkashizeikn, null);
	  pnlBdFGSub.add(txtkashidummy1, null);
    }

	// Hook for further body fields. It is placed before the scroll bar, which is always added
	// last.
	initCustomAdd();
	pnlBdFGSub.add(bodyScrollBar, null);

	pnlTlFGSub.add(lblKashiSumkn,  null);
	pnlTlFGSub.add(lblKariSumkn, null);
	pnlTlFGSub.add(txtkariSumkn, null);
	pnlTlFGSub.add(txtSagakukn, null);
	pnlTlFGSub.add(txtkashiSumkn, null);
	pnlTlFGSub.add(lblSagakukn,  null);

	jMenuBar1.add(menFile);
    jMenuBar1.add(menEdit);
    jMenuBar1.add(menIdo);
    jMenuBar1.add(menSettei);
    jMenuBar1.add(menHelp);
    menFile.add(meiToroku);
    menFile.add(meiDelete);
    menFile.add(meiPrint);
    menFile.add(meiRefresh);
    menFile.add(meiClose);
    menEdit.add(meiCopy);
    menEdit.add(meiTrim);
    menEdit.add(meiPaste);
    menEdit.addSeparator();
    menEdit.add(meiLineIns);
    menEdit.add(meiLineDel);
    menEdit.add(meiShiwakeIns);
    menEdit.add(meiShiwakeDel);
    menEdit.add(meiTorikeshi);
    menEdit.add(meiFusen);
    menEdit.add(meiTeikei);
	menEdit.add(meiTorokuDentemp);
    menEdit.addSeparator();
    menEdit.add(menMode);
    menMode.add(meiModeShinki);
    menMode.add(meiModeKoushin);
    menMode.add(meiModeSansho);
    menIdo.add(meiMidasi);
    menIdo.add(meiDenup);
    menIdo.add(meiDendown);
    menIdo.add(meiFusenup);
    menIdo.add(meiFusendown);
    menSettei.add(meiDefBumon);
    menSettei.add(menMojiSize);
    menMojiSize.add(meiMojiSizeNormal);
    menMojiSize.add(meiMojiSizeLarge);
    menHelp.add(meiHelp);

  }

	/**
	 * Empty by default, so this frame adds nothing extra unless a subclass overrides these hooks.
	 */
	protected void initCustomAdd(boolean isKari){}	
	protected void initCustomAdd(){}	

  public void jbInit() throws Exception {
    // Properties are set before components are added. Listeners are attached only after the entry
    // items are registered.
    initBaseProperty();
    initCustomProperty();

    initBaseAdd();

	//<< 入力フィールドグループ
	pnlFG.setBackColor(null,CAcConstant.COLOR_BG_LINE,2,1);  //色付け
	setApModeSensitive();
	setEntryFrmItems(pnlFG,MaxMeisai,3,getFirstCompo(),txtkarikamoku);
	addListeners();
	//伝票出力チェック
    HasPrintLink=true;

    //入力可能月度カレンダー
    GatsudoArrayForPopup = NendoInfo.getGatsudoArray(NendoInfo.NyuryokuKano, true);
	//月度カレンダー
	CDateRange dr = new CDateRange(NendoInfo.MeisaiKaishi ,NendoInfo.NyuryokuKano.getEnd()); 
		GatsudoArrayAll = NendoInfo.getGatsudoArray(dr, true);
	GatsudoPopupList = new CPopupRefSortList(this,GatsudoArrayForPopup,null);

	//１件登録
	IkkenTorokuFlg = MenuFrm.getIkkenTorokuFlg();

	// The display direction is restored from the saved setting before its text is shown.
	DirectionNormal = readSavedDirectionFlg();
	dispDirectionText();
	setCodeDispChanged(MenuFrm.isCodeDisp());
	setMojiSizeProperties(3, 1);
  }

  /**
   * Closing the window goes through the F12 handler instead of the default processing. The
   * superclass never sees WINDOW_CLOSING, so any close must come from that handler.
   */
  protected void processWindowEvent(WindowEvent e) {
    if(e.getID() == WindowEvent.WINDOW_CLOSING) {
	  btnF12_actionPerformed(null);
    }
    else super.processWindowEvent(e);
  }

  /**
   * txtDendt stays mode sensitive. The sticky-note button and the dummy columns are excluded.
   */
  protected void setApModeSensitive() {
	pnlFG.setModeSensitive(true);
	pnlFG.setModeSensitive(txtDendt,true);
	pnlFG.setModeSensitive(btnfusen,false);
	pnlFG.setModeSensitive(txtkaridummy1,false);
	pnlFG.setModeSensitive(txtkashidummy1,false);

	// With TekiyoOnly1, the debit summary is also excluded from mode sensitivity.
	if(CAppInfo.getAppInfo().TekiyoOnly1) pnlFG.setModeSensitive(txtkaritekiyo,false);
  }

  protected JComponent getFirstCompo() {
	return txtDendt;
  }

  protected void setApType() {
	if(isTujoDenpyoFrm()){
		// In the normal voucher frame, a closing (kessan) voucher's date is editable only in
		// RecMode 1. Every other case allows editing in any RecMode except 3.
		if(Denpyo.isKessan)txtDendt.setAcEditable(RecMode==1);
		else txtDendt.setAcEditable(RecMode!=3);
	}else txtDendt.setAcEditable(RecMode!=3);
	// The label is refreshed because it depends on the same closing flag as editability.
	setLblDendt();
  }
  public void setLblDendt(){
	if(isTujoDenpyoFrm()){
		if(Denpyo.isKessan)lblDendt.setText("決算伝票");
		else lblDendt.setText("伝票日付");
	}else lblDendt.setText("伝票日付");
  }
  protected void settxtDendtDefaultDate() {
  }
  /**
   * This frame never treats its voucher as a closing voucher.
   */
  protected void setIsKessan() {
	Denpyo.isKessan=false;
  }
  protected void this_windowOpened(WindowEvent e) {
    super.this_windowOpened(e);
	// Focus starts on the voucher date field when the window opens.
	getFirstCompo().requestFocus();
  }

  void btnHyoji_enterd(SyreLiaEvent e) {
	// The modified flag is read before assureModify() runs, so that a cancelled search can put it
	// back exactly as it was.
	boolean isChanged = isModified();  //事前にフラグを保存しておく
	if(assureModify()) {
		CDenpyoKensakuDlg dlg;
		if(isTujoDenpyoFrm()){
			Object gatsudo=null;
			String s = null;	
			// A closing voucher passes the date formatted from its record, not the raw field text.
			if(Denpyo.isKessan) s  = getDateRecFromtxtDendt().format();
			else s = txtDendt.getText();
			// The resizer is cloned so the dialog works on its own copy. A null resizer stays
			// null.
			dlg = new CDenpyoKensakuDlg(this, s, txtDenno.getText(), resizer == null ? null : (CResizer) resizer.clone());
		}else dlg =new CDenpyoKensakuDlg(this,((CAcNendoInfo.CGatudoRec)txtDendt.getRefRec()).m_date,txtDenno.getText(),GatsudoArrayAll,
					resizer == null ? null : (CResizer) resizer.clone());
      if(dlg.showDlg()) {
		btnHyoji.requestFocus();
		getKensakuDenpyo(dlg.selInfo);
		NextCompo = btnHyoji;

	  }
      else {
        // A cancelled search must not change whether the entry counts as edited, so the flag saved
        // before the dialog is restored.
        setModified(isChanged);  //元のフラグに戻す
		NextCompo = btnHyoji;
      }
	}else  NextCompo = btnHyoji;
  }

  void btnDenup_actionPerformed(ActionEvent e) {
	clearSelectedLine();
    if(assureModify()) {
      setWaitCursor();
      try {
        // The current voucher's lock is released before another voucher is fetched. IsLocked is
        // then recomputed from RecMode, whether or not the fetch succeeded.
        if(IsLocked) MyArray.unlockDenpyo();
        // 2 and 1 are the two directions passed to getDenpyo (up uses 2, down uses 1). The flag is
        // true only when ExecMode is 2.
        Denpyo = MyArray.getDenpyo(2, ExecMode == 2);
      } catch (CAcException ex) {
		CMsgBox.show(this, ex);
      } finally {setNormalCursor();}
	  // Moving from ExecMode 1 switches the frame to mode 3. Any other mode is kept.
	  setExecMode(ExecMode == 1 ? 3 : ExecMode);
	  IsLocked = RecMode == 2;
	  // The body is scrolled back to its first line before the fetched voucher is shown.
	  TopIndex[Bodysu]=0;
      dispContents(0);
      setEnabledUpDown();
	  getFirstCompo().requestFocus();
	}
  }
  void btnDendown_actionPerformed(ActionEvent e) {
	clearSelectedLine();
    if(assureModify()) {
      setWaitCursor();
      try {
		if(IsLocked) MyArray.unlockDenpyo();
		// The date is kept before Denpyo is replaced, because the fetch below may leave Denpyo
		// null.
		SvDate = Denpyo.DenDate;
        Denpyo = MyArray.getDenpyo(1, ExecMode == 2);
	  } catch (CAcException ex) {
		CMsgBox.show(this, ex);
	  } finally {setNormalCursor();}
	  // Only this downward move checks for no voucher. A null result switches the frame to
	  // ExecMode 1.
	  if(Denpyo == null) setExecMode(1);
      else setExecMode(ExecMode);
	  IsLocked = RecMode == 2;
	  TopIndex[Bodysu]=0;
      dispContents(0);
      setEnabledUpDown();
	  getFirstCompo().requestFocus();
	}
  }
  void btnFusenup_actionPerformed(ActionEvent e) {
	clearSelectedLine();
    if(assureModify()) {
      setWaitCursor();
      try {
		if(IsLocked) MyArray.unlockDenpyo();
		Denpyo = MyArray.getFusenDenpyo(2, ExecMode == 2);
	  } catch (CAcException ex) {
		CMsgBox.show(this, ex);
	  } finally {setNormalCursor();}
	  setExecMode(ExecMode == 1 ? 3 : ExecMode);
	  IsLocked = RecMode == 2;
	  TopIndex[Bodysu]=0;
      dispContents(0);
      setEnabledUpDown();
	  getFirstCompo().requestFocus();
	}
  }
  void btnFusendown_actionPerformed(ActionEvent e) {
	clearSelectedLine();
    if(assureModify()) {
      setWaitCursor();
      try {
		if(IsLocked) MyArray.unlockDenpyo();
		Denpyo = MyArray.getFusenDenpyo(1, ExecMode == 2);
	  } catch (CAcException ex) {
		CMsgBox.show(this, ex);
	  } finally {setNormalCursor();}
	  setExecMode(ExecMode == 1 ? 3 : ExecMode);
      IsLocked = RecMode == 2;
	  TopIndex[Bodysu]=0;
      dispContents(0);
      setEnabledUpDown();
	  getFirstCompo().requestFocus();
	}
  }

  public void setKensakuHelp(){
  }
}
