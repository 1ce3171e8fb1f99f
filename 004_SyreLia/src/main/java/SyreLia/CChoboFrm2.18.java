/*
 * Drives an entry screen whose header fields (a start and end date, an account, a sub-account, a
 * department and a trading partner) decide which lines are read from the server into MyArray and
 * shown in rows of per-line text fields. Each header setter stores its record and then updates
 * what depends on it: the account drives tax-field visibility, department lookups and which other
 * header fields can be edited. getSelInfo checks the dates before building the request from the
 * header. The department list comes from a pattern plus a department tree cached in
 * RefTreeSumBumon, which setSelSumbumon later reads to add a department filter. Add and update
 * actions, the detail-search dialog and window closing all route back through dispData, the server
 * read and the lock release.
 */
package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CChoboLine;
import AcData.CChoboLineArray;
import AcData.CHojokamokuRec;
import AcData.CInputRestrict;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSelInfo;
import AcData.CZeiKbnArray;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelChoboKessan;
import AcData.SelElement.CSelSumBumon;

import CmData.CAcException;
import CmData.CCmSelInfo;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelElement;
import CmData.CSjis;
import java.awt.event.WindowEvent;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

/**
 * Field initializers run in textual order, so MaxMeisai is set before the per-row arrays that use
 * it as their length.
 */
public class CChoboFrm2 extends CSyreLiaFrm2 {

	//帳簿入力処理
	protected CChoboLineArray MyArray;

	//ヘッダ部メンバ変数
	protected int MaxMeisai = getMaxMeisai();

	//開始日付,終了日付
	protected CDateRec HeaderSttDate;
	/**
	 * Both stay null until set; isNyuryokuEnabled treats a null or invalid date as reason to
	 * disable entry.
	 */
	protected CDateRec HeaderEndDate;

	/**
	 * The header values are kept as Object and cast where used: to CKamokuRec or CHojokamokuRec
	 * for account checks, and to CRefRec to read the ID.
	 */
	protected Object HeaderKamoku; //勘定科目
	protected Object HeaderHKamoku; //補助科目
	protected Object HeaderBumon; //部門
	protected Object HeaderTorihiki; //取引先

	/**
	 * Set to true only while btnTsuika_entered runs its server read, and reset right after it.
	 */
	protected boolean isZandakaOnly; //残高のみ再取得

	//日付設定メンバ変数
	protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

	/**
	 * Written from inside the CAcWait worker in btnTsuika_entered through CChoboFrm2.this.
	 */
	int cntRead; //読込件数

	//詳細検索
	protected CCmSelInfo DetailsSelInfo = null;

	/**
	 * InitBumonCD and InitPatternID come from the department tree dialog; getHeaderBumonArray
	 * clears InitPatternID when that pattern is no longer offered, and it stores the pattern it
	 * settles on in CurrentPatternID.
	 */
	protected String 	InitBumonCD	= null;
	protected String	InitPatternID	= null;
	protected String	CurrentPatternID	= null;
	/**
	 * Read once when the frame is built; it fixes the element type of both trading-partner arrays
	 * below.
	 */
	protected boolean isTorihikiZankanri = CAppInfo.getAppInfo().TorihikiZanKanri;

	protected COCRImageFrame ImageFrame = null;

	////コンポーネント
	JMenuItem meiKoushin = new JMenuItem();
	JMenuItem meiTsuika = new JMenuItem();

	//日付
	CAcText txtSttdendt = new CAcText();
	CAcText txtEnddendt = new CAcText();

	/**
	 * The factory method is called during field initialization, before any subclass fields are
	 * set, so an override must not depend on them.
	 */
	CAcRefText txtHeaderKamoku 	= getHeaderKamokuObject();
	CAcRefText txtHeaderHKamoku = new CAcRefText();
	CAcRefText txtHeaderBumon 	= new CAcRefText(true);
	CAcRefText txtHeaderTorihiki = new CAcRefText();

	JLabel lblDetail = new JLabel();
	CAcButton tgbKensaku = new CAcButton();
	CAcButton btnTsuika = new CAcButton();
	CAcButton btnKoushin = new CAcButton();

	////1行分コンポーネント
	CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];	//伝票日付
	/**
	 * These arrays are created empty; setCodeDispChanged dereferences every element, so all slots
	 * must be filled before it runs.
	 */
	CAcRefText[] txtjihkamoku = new CAcRefText[MaxMeisai];	//自-補助科目
	CAcRefText[] txtjibumon = new CAcRefText[MaxMeisai];	//自-部門
	CAcTekiyoText[] txtjitekiyo = new CAcTekiyoText[MaxMeisai];	//自-摘要
	CAcRefText[] txtjizeikbn = new CAcRefText[MaxMeisai];	//自-税区分
	CAcRefText[] txtaitkamoku = new CAcRefText[MaxMeisai];	//相-科目
	CAcRefText[] txtaithkamoku = new CAcRefText[MaxMeisai];	//相-補助科目
	CAcRefText[] txtaitbumon  = new CAcRefText[MaxMeisai];	//相-部門
	CAcTekiyoText[] txtaittekiyo = new CAcTekiyoText[MaxMeisai];//相-摘要
	CAcRefText[] txtaitzeikbn = new CAcRefText[MaxMeisai];	//相-税区分

	/**
	 * When the flag is false, the array's runtime type is CAcTekiyoText[], so storing a plain
	 * CAcRefText in it would throw ArrayStoreException.
	 */
	CAcRefText[] txtjitorihiki = isTorihikiZankanri ? new CAcRefText[MaxMeisai] :
														new CAcTekiyoText[MaxMeisai];	//自-取引先
	CAcRefText[] txtaittorihiki  = isTorihikiZankanri ? new CAcRefText[MaxMeisai] :
														new CAcTekiyoText[MaxMeisai];	//相-取引先

	/**
	 * Hides and disposes the frame, then nulls the reference, so a second call does nothing.
	 */
	protected void disposeImageFrame(){
		if(ImageFrame != null){
			ImageFrame.setVisible(false);
			ImageFrame.dispose();
			ImageFrame = null;
		}
	}

	/**
	 * Receiving is always stopped first, and the lock is released only when IsLocked is set; if
	 * the release fails, the error is shown and false is returned so callers can stop.
	 */
	protected boolean releaseLock(){

		MyArray.stopReceiving();

		if(IsLocked){
			try {
				MyArray.release();
			} catch (CAcException ex) {
				CMsgBox.show(this,ex);
				return false;
			}
		}

		return true;
	}

	//ウィンドウクローズイベント
	protected void processWindowEvent(WindowEvent e) {
		// Closing the window runs the same path as the F12 exit button; every other window event
		// gets the default handling.
		if(e.getID() == WindowEvent.WINDOW_CLOSING){
			//終了ボタン押下
			btnF12_actionPerformed(null);
		}
		else{
			super.processWindowEvent(e);
		}
	}

	/**
	 * terminateDenpyo runs at most once, because IsMyArray is cleared after the call.
	 */
	public void finalize() throws Throwable{
		if(IsMyArray){
			MyArray.terminateDenpyo();
			IsMyArray = false;
		}
		super.finalize();
	}

	/**
	 * A request is built from the header only when both dates are non-blank and valid, the end
	 * date passes checkNendo and compareDate accepts the order; for example, a blank start date
	 * alone sets MySelInfo to null.
	 */
	protected CCmSelInfo getSelInfo(){

		boolean canRead = true;

		//送信用パラメータ取得
		//日付 開始日
		if(txtSttdendt != null && !CSjis.AcTrim(txtSttdendt.getText()).equals("")){
			// The start date is only checked for validity; the fiscal-year and ordering checks are
			// applied through the end-date branch.
			if((new CDateRec(txtSttdendt.getText())).checkDate() != 0){
				//日付エラーが出るため送信しない
				canRead = false;
			}
		}
		else{
			canRead = false;
		}

		//日付 終了日
		if(txtEnddendt != null && !CSjis.AcTrim(txtEnddendt.getText()).equals("")){
			CDateRec dt = new CDateRec(txtEnddendt.getText());
			if(dt.checkDate() != 0){
				//日付エラーが出るため送信しない
				canRead = false;
			}
			else if(!MyArray.checkNendo(dt)){
				//年度外エラーが出るため送信しない
				canRead = false;
			}else if(!compareDate()){
				//日付の前後エラーが出るため送信しない
				canRead = false;
			}
		}
		else{
			canRead = false;
		}

		if(canRead){
			setSelInfoFromHeader();
		}
		else{
			MySelInfo = null;
		}

		return super.getSelInfo();
	}

	/**
	 * The field is assigned before setChoboInfo and setJiZeikbnVisible run, so both see the new
	 * account.
	 */
	protected void setHeaderKamoku(Object aHeaderKamoku){
		HeaderKamoku = aHeaderKamoku;

		setChoboInfo(HeaderKamoku);
		setJiZeikbnVisible();

	}

	protected void setHeaderHKamoku(Object aHeaderHKamoku){
		HeaderHKamoku = aHeaderHKamoku;
	}

	/**
	 * setExBumon is passed the current HeaderKamoku, so the account should be set first; a null
	 * department stores null and skips setExBumon.
	 */
	protected void setHeaderBumon(Object aHeaderBumon){
		HeaderBumon = aHeaderBumon;

		if(HeaderBumon != null){
			setExBumon(HeaderKamoku, ((CRefRec)HeaderBumon).ID);
		}

	}

	protected void setHeaderTorihiki(Object aHeaderTorihiki){
		HeaderTorihiki = aHeaderTorihiki;
	}

	/**
	 * The settxt methods keep three things in step: the header field, the shown text and the
	 * text's ref record; null clears all three.
	 */
	protected void settxtHeaderKamoku(CRefRec rec){
		if(rec != null){
			setHeaderKamoku(rec);
			txtHeaderKamoku.setText(getDispHyojiMeisho(rec));
			txtHeaderKamoku.setRefRec(rec);
		}
		else{
			setHeaderKamoku(null);
			txtHeaderKamoku.setText("");
			txtHeaderKamoku.setRefRec(null);
		}
	}

	protected void settxtHeaderHojo(CRefRec rec){
		if(rec != null){
			setHeaderHKamoku(rec);
			txtHeaderHKamoku.setText(getDispHyojiMeisho(rec));
			txtHeaderHKamoku.setRefRec(rec);
		}
		else{
			setHeaderHKamoku(null);
			txtHeaderHKamoku.setText("");
			txtHeaderHKamoku.setRefRec(null);
		}
	}

	protected void settxtHeaderBumon(CRefRec rec){
		if(rec != null){
			setHeaderBumon(rec);
			txtHeaderBumon.setText(getDispHyojiMeisho(rec));
			txtHeaderBumon.setRefRec(rec);
		}
		else{
			setHeaderBumon(null);
			txtHeaderBumon.setText("");
			txtHeaderBumon.setRefRec(null);
		}
	}

	protected void settxtHeaderTorihiki(CRefRec rec){
		if(rec != null){
			setHeaderTorihiki(rec);
			// The trading partner shows HyojiMeisho directly instead of getDispHyojiMeisho, and
			// setCodeDispChanged never touches this field.
			txtHeaderTorihiki.setText(rec.HyojiMeisho);
			txtHeaderTorihiki.setRefRec(rec);
		}
		else{
			setHeaderTorihiki(null);
			txtHeaderTorihiki.setText("");
			txtHeaderTorihiki.setRefRec(null);
		}
	}

	/**
	 * With no account, all three fields are locked; department availability is judged at
	 * HeaderSttDate, and the trading partner needs both the management flag and hasTorihiki.
	 */
	protected void setHeaderHojoBumonToriEnabled(Object headerKamoku,Object headerHojo){
		if(headerKamoku == null){
			setEditableHeaderHKamoku(false);
			setEditableHeaderBumon(false);
			setEditableHeaderTorihiki(false);
		}
		else{
			setEditableHeaderHKamoku(((CKamokuRec)headerKamoku).hasHojokamoku());
			setEditableHeaderBumon(((CKamokuRec)headerKamoku).hasBumon(HeaderSttDate));

			setEditableHeaderTorihiki(isTorihikiZankanri &&
					hasTorihiki((CKamokuRec)headerKamoku,(CHojokamokuRec)headerHojo));
		}

	}

	/**
	 * Accounts offered in the header are filtered by the given date and by getChoboType.
	 */
	protected CRefArray getHeaderKamokuArray(CDateRec managedate){
		return CRefTables.getChoboKamoku(managedate,getChoboType());
	}

	/**
	 * The default period comes from NendoInfo's processing day, through getGesho here and
	 * getGetsumatsu below.
	 */
	protected CDateRec getSttDate(){
		return NendoInfo.getGesho(NendoInfo.getShoribi());
	}

	protected CDateRec getEndDate(){
		return NendoInfo.getGetsumatsu(NendoInfo.getShoribi());
	}

	protected CAcRefText getHeaderKamokuObject(){
		return new CAcRefText();
	}
	protected CAcRefText getHeaderBumonObject(){
		return new CAcRefText();
	}

	/**
	 * NextCompo is set to the update button first; each early return points focus back to the
	 * toggle or to the header field that failed, and it skips btnControl.
	 */
	protected JComponent tgbKensaku_open(){
		//検査中など,押下後他に移動する場合があるため,NextCompoを最初にセット
		NextCompo = btnKoushin;

		//入力項目チェック
		boolean mod = isModified();
		if(!assureModify()){
			tgbKensakuSelectionChanged(isKensaku());
			NextCompo = tgbKensaku;
			return NextCompo;
		}
		JComponent nextCompo = checkHeaderItems(true);
		if(nextCompo != null){
			tgbKensakuSelectionChanged(isKensaku());
			NextCompo = nextCompo;
			return NextCompo;
		}

		// The fiscal year passed to the dialog is looked up from HeaderSttDate.
		CAcNendo nd = CAcNendoInfo.getAcNendoInfo().getAcNendo(HeaderSttDate);

		if(!(this instanceof CChoboSegment2Frm)){
			//詳細検索ダイアログ起動
			boolean isAccountsCashier = CLoginInfo.getLoginInfo().getCanUseShonin();
			CDetailsKensakuDlg dlg = new CDetailsKensakuDlg(this,
													(CSelInfo)DetailsSelInfo,
													nd,
													true,
													isAccountsCashier,
													((resizer==null?null:(CResizer)resizer.clone())));
			// On OK, the dialog's conditions replace DetailsSelInfo and the data is shown again
			// through dispData(3); on cancel, the modified flag captured before the checks is
			// restored.
			if(dlg.showDlg()){
				DetailsSelInfo = dlg.FinalSelInfo;
				tgbKensakuSelectionChanged(isKensaku());
				NextCompo = dispData(3, tgbKensaku); //再表示
			}
			else{
				setModified(mod);
				tgbKensakuSelectionChanged(isKensaku());
				NextCompo = tgbKensaku;
			}
		}
		else{
			//詳細検索ダイアログ起動
			CDetailsKensakuSegment2Dlg dlg = new CDetailsKensakuSegment2Dlg(this,
													(CSelInfo)DetailsSelInfo,
													nd,
													true,
													((resizer==null?null:(CResizer)resizer.clone())));
			//ここにInputRestrictを渡す(bumonignoreのため)
			if(isBumonIgnoreCase()){
				// isBumonIgnoreCase returns false here, so this restriction is passed only when a
				// subclass overrides it.
				dlg.InputRestrict = new CInputRestrict();
			}

			if(dlg.showDlg()){
				DetailsSelInfo = dlg.FinalSelInfo;
				tgbKensakuSelectionChanged(isKensaku());
				NextCompo = dispData(3, tgbKensaku); //再表示
			}
			else{
				setModified(mod);
				tgbKensakuSelectionChanged(isKensaku());
				NextCompo = tgbKensaku;
			}

		}

		//ボタン制御
		btnControl();

		return NextCompo;
	}

	protected boolean isBumonIgnoreCase(){
		return false;
	}

	/*
	 * 検索中かどうかを判定する
	 */
	protected boolean isKensaku(){
		//条件がなければ条件なし
		if(DetailsSelInfo==null){
			return false;
		}
		else{
			//帳簿決算の条件のみで決算を含む場合は検索中としない
			if((DetailsSelInfo.SelElements.size() == 1)){
				// A single element with id 54 that includes closing entries does not count as
				// filtering; the same lone element with closing excluded, or any two elements,
				// does.
				CSelElement elem = DetailsSelInfo.getSelElement(54);
				if((elem != null) && (((CSelChoboKessan)elem).isKessanInclude())){
					return false;
				}
			}
			return (DetailsSelInfo.SelElements.size() > 0);
		}
	}

	/**
	 * The toggle's caption and the condition summary label always change together.
	 */
	protected void tgbKensakuSelectionChanged(boolean isKenskau){
		if(isKenskau){
			tgbKensaku.setText("絞込中");
			lblDetail.setText(CDetailsKensakuDlg.getStrShosaiJoken(DetailsSelInfo,
																(CZeiKbnArray)CRefTables.getZeiKbn()));
		}
		else{
			tgbKensaku.setText("詳細");
			lblDetail.setText("");
		}
	}

	/**
	 * The loop runs from the highest index down and overwrites refRow at each blank line, so the
	 * lowest blank wins; for example, with blanks at 5 and 8 in the range 0 to 9, refRow ends at
	 * 5. If no line is blank, one is appended and its index is used.
	 */
	protected JComponent readyNewChoboline(){
		// 空行を探す
		int refRow = Integer.MIN_VALUE;
		int minIdx = MyArray.getMinIndex();
		for(int idx=MyArray.getMaxIndex()-1; idx>=minIdx; idx--){
			CChoboLine hs = (CChoboLine)MyArray.get(idx);
			if(hs.isBlank()){
				refRow = idx;
			}
		}
		if(refRow == Integer.MIN_VALUE){
			MyArray.add(new CChoboLine());
			refRow = MyArray.getMaxIndex()-1;
		}

		//先頭画面表示更新
		int disprow = getScrIndexReDisp(refRow);
		return txtdendt[disprow];
	}

	/**
	 * The component returned by dispData(2) is passed through afterDispDataByModified before it is
	 * returned.
	 */
	protected JComponent btnKoushin_entered(){
		//dispDataより先に呼ぶ
		beforeDispDataByModified();
		return afterDispDataByModified(dispData(2,btnKoushin));
	}

	protected JComponent btnTsuika_entered(){
		// チェック
		clearSelectedLine();

		JComponent nextCompo = checkHeaderItems(true);
		if(nextCompo != null){
			nextCompo.requestFocus();
			return nextCompo;
		}
		else{
			//表示側を追加モードにする
			ExecMode = 1;
			DispExecModeState();

			if(!IsHyoji){
				isZandakaOnly = true;
				// The old error is cleared so that only a failure from this read is reported.
				CatchEx = null;

				cntRead = 0;
				txtdendt[0].requestFocus();
				// execute cannot throw CAcException, so the worker stores it in CatchEx for the
				// calling thread to check after go returns.
				CAcWait wt = new CAcWait(this, CMessages.getMessage(60), null){
					public void execute(){
						try{
							CChoboFrm2.this.cntRead = CChoboFrm2.this.readMyArrayfromSvr(CChoboFrm2.this.btnTsuika);
						}
						catch(CAcException ex){
							CChoboFrm2.this.CatchEx = ex;
						}
					}
				};
				wt.go();
				// This is reset on both outcomes, because the worker never lets an exception
				// escape.
				isZandakaOnly = false;

				if(CatchEx != null){
					setEndThread();
					CMsgBox.show(this,CatchEx);
					setClearScreen();

					return txtdendt[0];
				}
				else{
					setEndReading();
					// Receiving may still go on after the first batch, so the thread is marked
					// ended only when it has stopped.
					if(!MyArray.isReceiving()){
						setEndThread();
					}

					IsHyoji=true;

					dispContents(0);

					return txtdendt[0];
				}
			}

			// Once data is shown, adding just moves to a blank line, or a newly appended one, with
			// no new server read.
			return readyNewChoboline();
		}
	}

	/**
	 * Both dates must be present and valid, and at least one must fall in NyuryokuKano; a start
	 * date outside the range with an end date inside it still enables entry.
	 */
	protected boolean isNyuryokuEnabled(){
		if(HeaderSttDate == null || HeaderEndDate == null)return false;
		if(HeaderSttDate.checkDate() != 0)return false;
		if(HeaderEndDate.checkDate() != 0)return false;


		if(NendoInfo.NyuryokuKano.inRange(HeaderSttDate))return true;
		if(NendoInfo.NyuryokuKano.inRange(HeaderEndDate))return true;

		return false;
	}

	/**
	 * The buttons and their menu items always share one enabled state.
	 */
	protected void setNyuryokuBtnEnabled(){
		boolean flg = isNyuryokuEnabled();

		btnKoushin.setEnabled(flg);
		btnTsuika.setEnabled(flg);

		meiKoushin.setEnabled(flg);
		meiTsuika.setEnabled(flg);
	}

	public void setImeModeOfFields(CEntryCommonSetting t){

		t.setImeMode(3, txtHeaderKamoku);
		t.setImeMode(4, txtHeaderHKamoku);
		t.setImeMode(5, txtHeaderBumon);
		t.setImeMode(2, txtHeaderTorihiki);

		t.setImeMode(3, txtaitkamoku);
		t.setImeMode(4, txtjihkamoku);
		t.setImeMode(4, txtaithkamoku);
		t.setImeMode(5, txtjibumon);
		t.setImeMode(5, txtaitbumon);
		t.setImeMode(6, txtjizeikbn);
		t.setImeMode(6, txtaitzeikbn);
		t.setImeMode(2, txtjitorihiki);
		t.setImeMode(2, txtaittorihiki);
		// Own-side description fields get an IME mode only when IsSuitochoKamoku and TekiyoOnly1
		// are both false; the counterpart ones always get one.
		if(!IsSuitochoKamoku() && !CAppInfo.getAppInfo().TekiyoOnly1)
			t.setImeMode(1, txtjitekiyo);
		t.setImeMode(1, txtaittekiyo);
	}

	/**
	 * Code display applies to the sub-account, department and counterpart-account columns and to
	 * three header fields, but not to dates, descriptions, tax categories or trading partners.
	 */
	public void setCodeDispChanged(boolean isCodeDisp){
		for(int index=0; index<MaxMeisai; index++){
			txtjihkamoku[index].setCodeDisp(isCodeDisp);
			txtjibumon[index].setCodeDisp(isCodeDisp);

			txtaitkamoku[index].setCodeDisp(isCodeDisp);
			txtaithkamoku[index].setCodeDisp(isCodeDisp);
			txtaitbumon[index].setCodeDisp(isCodeDisp);
		}
		changeDispType(txtHeaderKamoku,isCodeDisp);
		changeDispType(txtHeaderHKamoku,isCodeDisp);
		changeDispType(txtHeaderBumon,isCodeDisp);
	}

	protected boolean isWidesize(){
		return true;
	}

	/**
	 * Does nothing until a department list has been built; the dialog is limited to the single day
	 * HeaderSttDate.
	 */
	protected void showBumonTree(){
		if(headerBumonArray == null || headerBumonArray.size() <= 0)return;


		CSumBumonTreeDlg dlg = new CSumBumonTreeDlg(this,txtHeaderBumon,
										new CDateRange(HeaderSttDate,HeaderSttDate),
										CurrentPatternID,
										HeaderBumon == null ? null : ((CRefRec)HeaderBumon).ID,
										(resizer == null ? null : (CResizer)resizer.clone()));
		CSumBumonTreeDlg.SumBumonRec sb = dlg.showDlg();
		if(sb != null){
			InitBumonCD = sb.SelBumons[0];
			InitPatternID =  sb.PatternID;
			CurrentPatternID= InitPatternID;

			//部門に設定
			headerBumonArray = getHeaderBumonArray(HeaderSttDate, null);

			// The list is rebuilt with the newly chosen pattern, so InitBumonCD is looked up in
			// that pattern's departments; if the code is missing, the header department is
			// cleared.
			if(headerBumonArray != null && headerBumonArray.size() > 0){
				CRefRec bzbumon = (CRefRec)headerBumonArray.get(InitBumonCD);
				if(bzbumon != null){
					txtHeaderBumon.setRefRec(bzbumon);
					txtHeaderBumon.setText(getDispHyojiMeisho(bzbumon));
					setHeaderBumon(txtHeaderBumon.getRefRec());
				}
				else{
					txtHeaderBumon.setRefRec(null);
					txtHeaderBumon.setText("");
					setHeaderBumon(null);
				}

			}

			//部門コードを決定した後は，
			//通信内容の破棄と，画面の初期化を行う
			releaseLock();
			setClearScreen();
		}
	}

	/**
	 * With no account, or an account without departments at HeaderSttDate, the popup is left as it
	 * was; an empty list clears the text and shows an error label.
	 */
	protected void setHeaderBumonPopup(){
		if(HeaderKamoku == null)return;
		if(!((CKamokuRec)HeaderKamoku).hasBumon(HeaderSttDate))return;

		headerBumonArray = getHeaderBumonArray(HeaderSttDate, null);
		if(headerBumonArray != null && headerBumonArray.size() > 0)
		{
			headerPopupListBumon = new CPopupRefSortList(this, headerBumonArray,
														(CDateRec)null);
			txtHeaderBumon.setPopupList(headerPopupListBumon);
		}
		else{
			txtHeaderBumon.setText("");
			setErrMsgLabel(txtHeaderBumon, 
							CMessages.getMessage(9),
							CMessages.getMessage(12));
		}
	}

	/**
	 * Starts empty so that showBumonTree returns early until getHeaderBumonArray has built a list.
	 */
	CRefArray headerBumonArray = new CRefArray();
	CPopupRefSortList headerPopupListBumon;
	CRefTree RefTreeSumBumon = null;

	/**
	 * The pattern choice drops a stale InitPatternID first. With no restricted pattern, it takes
	 * InitPatternID, then the application default, then the first matched pattern; for example, if
	 * both are null or blank, pa.get(0).ID is used. With a restriction, it takes InitPatternID or
	 * the restricted pattern.
	 */
	protected CRefArray getHeaderBumonArray(CDateRec actualdate,String defaultPatternCD){

		if(HeaderKamoku == null)return null;
		if(!((CKamokuRec)HeaderKamoku).hasBumon(actualdate))return null;

		//基準日でパターンを取得
		CRefArray pa =CRefTables.getPattern(actualdate);
		pa = (pa==null?null:defaultPatternCD ==null? pa.getMatchedArray(InputRestrict.getPatternCD()):pa.getMatchedArray(defaultPatternCD));

		String patternCD = null;
		if(pa != null && pa.size() > 0){
			//該当パターンがなくなる可能性があるための処理
			if(pa.get(InitPatternID) == null){
				InitPatternID = null;
			}
			if(InputRestrict.getPatternCD() == null){
				patternCD = (InitPatternID != null ? InitPatternID : CAppInfo.getAppInfo().DefaultPatternID);
				if(patternCD == null || patternCD.trim().length() <= 0){
					patternCD = pa.get(0).ID;
				}
			}
			else{
				patternCD = (InitPatternID != null ? InitPatternID : InputRestrict.getPatternCD());
			}
		}
		CurrentPatternID = patternCD;


		if(CurrentPatternID != null){
			// Users with full authority get the whole tree and an extra Subete entry; others get
			// only the subtree under their restricted sum department.
			if(InputRestrict.hasAllAuthority()){
				RefTreeSumBumon = CRefTables.getBumonTree(CurrentPatternID,HeaderSttDate);
			}
			else{
				RefTreeSumBumon = CRefTables.getBumonTree(CurrentPatternID,HeaderSttDate).getSubTree((CBumonRec)CRefTables.getBumon(CurrentPatternID).get(InputRestrict.getSumBumonCD()));
			}
		}
		if (RefTreeSumBumon != null) {
			//取得した部門CD
			CRefArray ret = RefTreeSumBumon.getMyRefArray(); 

			//全権ユーザーなら「すべて」を追加
			if(InputRestrict.hasAllAuthority()){
				ret.add(CBumonRec.getSubete());
			}
			return ret;
		}
		else{
			return null;
		}
	}

	/**
	 * Adds the input departments under the chosen header department as a filter, unless the Subete
	 * entry is selected; MySelInfo must be non-null when a filter is added.
	 */
	protected void setSelSumbumon(){
		if(RefTreeSumBumon != null){
			//部門コードを選択させる
			if(HeaderBumon != null && !CBumonRec.isSubete(((CRefRec)HeaderBumon).ID)){
				CSelSumBumon sumBumon = null;
				String[] selDetailBumons = CRefTables.getSumInpBumonCDs(((CRefRec)HeaderBumon).ID);

				if(selDetailBumons != null && selDetailBumons.length > 0){
					sumBumon = new CSelSumBumon();
					sumBumon.PatternID = CurrentPatternID;
					sumBumon.add(selDetailBumons);
				}
				if(sumBumon != null && sumBumon.size() > 0){
					MySelInfo.SelElements.add(sumBumon);
				}
			}
		}
	}


	/**
	 * In the header list, a null result becomes an empty list so the Subete entry can always be
	 * appended; the row list below uses the WithSonota source, adds no Subete entry and may return
	 * null.
	 */
	protected CRefArray getHeaderTorihikiArray(){

		if(hasTorihiki((CKamokuRec)HeaderKamoku,(CHojokamokuRec)HeaderHKamoku))
		{
			CRefArray ret = CRefTables.getBZTorihikisaki().canReferByBumon(RefTables,MySumBumonCDs);
			if(ret == null)ret = new CRefArray();
			//部門サーバーにはすべてがないため,追加
			ret.add(CBzTorihikisakiRec.getSubete());

			return ret;
		}
		else{
			return null;
		}
	}

	protected CRefArray getBodyTorihikiArray(CKamokuRec kamokuRec,CHojokamokuRec hojokamokuRec){

		if(hasTorihiki(kamokuRec,hojokamokuRec))
		{
			return CRefTables.getBZTorihikisakiWithSonota().canReferByBumon(RefTables,MySumBumonCDs);
		}
		else{
			return null;
		}
	}

}
