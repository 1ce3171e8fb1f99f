package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CMsgBox;
import AcData.CAcNendoInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CHojokamokuRec;
import AcData.CSelInfo;
import AcData.IDenpyoArray;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CTekiyoMst;
import AcData.SelElement.CSelDenNo;

import CmData.CAcException;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CSelDate;
import CmData.CXmlIO;
import java.awt.event.ActionEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import javax.swing.JComponent;
import javax.swing.JTextArea;

public class CDenpyoShiharaiSegment2Frm extends CSyreLiaFrm {

	// データモード
	private boolean InitFlg = false;					// 伝票配列初期化済フラグ

	// ＜伝票レコード＞
	protected CDenpyoRec 	Denpyo;					// 伝票レコード
	protected IDenpyoArray 	MyArray;					// 伝票配列

	// ＜明細＞
	private int				MaxMeisai	= 5;			// 明細数
	// ＜モード管理＞
	private int				RecMode		= 0;			// 自画面のデータ状態
	// 年度情報
	CAcNendoInfo NendoInfo				= CAcNendoInfo.getAcNendoInfo();

	CDateRec				SvDate			= null;		//前回日付

	// ＜伝票日＞
	CAcText		txtDendt			= new CAcText();		// 伝票日付

	// ＜借方＞
	CAcRefText[] 	txtkarikamoku	= new CAcRefText[MaxMeisai];			// 科目
	CAcRefText[] 	txtkarihkamoku	= new CAcRefText[MaxMeisai];			// 補助科目

	// ＜貸方＞
	CAcRefText[] 	txtkashikamoku	= new CAcRefText[MaxMeisai];			// 科目
	CAcRefText[] 	txtkashihkamoku	= new CAcRefText[MaxMeisai];			// 補助科目

	// F11付箋
	CAcButton[] btnfusen = new CAcButton[MaxMeisai];

	//画面遷移順制御
	private boolean DirectionNormal = true;

	boolean isExistDenpyo = true;

	// 復元伝票
	private CDenpyoRec SavedDenpyoRec = null;

	// 伝票CD出力ファイル
	File file = null;
	BufferedWriter fw;
	// 削除件数・書込件数
	int delcnt = 0;
	int wrtcnt = 0;


	protected void afterConfirm() {
		deleteBlankMeisai();

		// execute() cannot throw out of CAcWait, so exceptions are parked in CatchEx and checked
		// after go(). It must be cleared first so a stale error is not shown again.
		CatchEx = null;
		setWaitCursor();

		//＜動作モードが新規モードのとき＞
		if(ExecMode == 1){
			// フォーカスが外れないための処置
			getFirstCompo().requestFocus();

			// 伝票を配列へ登録する
			new CAcWait(this, CMessages.getMessage(58), null){
				public void execute(){
					try{
						// Set the flag before initializeDenpyo is called. If initialization
						// throws, it is not retried on the next call. The same pattern repeats in
						// every place that touches MyArray.
						if(!InitFlg){ 							//IDENPYOプレースホルダの準備に必要
							InitFlg = true;
							MyArray.initializeDenpyo(); 		//プレースホルダーの初期化
						}
						MyArray.addDenpyo(Denpyo);					//プレースホルダーに登録
					}catch(CAcException e){
						CatchEx = e;
					}
				}
			}.go();

			setNormalCursor();

			//＜登録中にエラーが出た場合＞
			if(CatchEx != null){
				CMsgBox.show(getFrame(), CatchEx);
				dispContents(TopIndex[Bodysu]);
				getCurrentCompo().requestFocus();
				return;
			}

			setBunbo();
			setBunshi();
			//伝票日付をバックアップする
			SvDate = Denpyo.DenDate;

			//＜登録処理成功＞
			//＜新規モードのまま次の入力へ＞
			setExecMode(1);

			// フォーカスが外れないための処置
			getFirstCompo().requestFocus();

			dispContents(0);
			setEnabledUpDown();
		}
		else if(ExecMode == 2){
			isExistDenpyo = true;
			// フォーカスが外れないための処置
			getCurrentCompo().requestFocus();

			new CAcWait(this, CMessages.getMessage(58), null){
				public void execute(){
					try{
						if(!InitFlg){ 							//IDENPYOプレースホルダの準備に必要
							InitFlg = true;
							MyArray.initializeDenpyo(); 		//プレースホルダーの初期化
						}
						isExistDenpyo = MyArray.updateDenpyo(Denpyo);	//更新処理
					}catch(CAcException e){
						CatchEx = e;
					}
				}
			}.go();

			setNormalCursor();

			//＜登録中にエラーが出た場合＞
			if(CatchEx != null){
				CMsgBox.show(getFrame(), CatchEx);
			}
			else{
				setModified(false);
			}

			// 更新対象の伝票が存在しなかった場合、ここで処理する。
			// ロック状態も開放されてしまうことに注意
			if((!IsMyArray) && (!isExistDenpyo)){
				// The update found no record in the store. The lock is released, and the first
				// record is loaded in its place. If none is left, the screen starts a new record
				// and closes.
				try{
					if(IsLocked){
						MyArray.unlockDenpyo();
					}
					IsLocked = false;
					// The second argument is always true here, because this branch only runs in
					// mode 2.
					Denpyo = MyArray.getDenpyo(0, (ExecMode == 2 ? true : false));
					if(Denpyo == null){
						// 新規扱いで表示
						createNewDenpyo();
						CMsgBox.show(this, 161, "", "CDenpyoShiharaiFrm");
						dispose();
						return;
					}
					CMsgBox.show(this, 162, "", "CDenpyoShiharaiFrm");
				} catch(CAcException ex){
					CMsgBox.show(this, ex);
				}
			}

			//＜動作モードを登録済モードに切り替え＞
			setExecMode(2);
			IsLocked = (RecMode == 2 ? true : false);

			// フォーカスが外れないための処置
			getCurrentCompo().requestFocus();

			dispContents(TopIndex[Bodysu]);
			setBunbo();
			setBunshi();
			dispDenpyoMaisu();
			setEnabledUpDown();
		}


		// The restore data in slot 5 is removed after every register attempt that reaches this
		// point.
		if(IsMyArray){
			CDenpyoArray mdenpyoArray = (CDenpyoArray)MyArray;
			mdenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(), 5);
		}
	}

	////////////////////////////////////////
	//
	//	ファンクションキー処理メソッド
	//
	////////////////////////////////////////
	/*------------------------
	＜登録（F8）＞
	------------------------*/
	protected void btnF8_actionPerformed(ActionEvent e){
		if(!preConfirm(e)) return; //登録前チェック

		//＜登録しますか？＞
		if(CMsgBox.show(this, 51, "", 48) != 1){
			getCurrentCompo().requestFocus(); //フォーカスの不整合を解消
			return;
		}
		afterConfirm();
	}

	/*------------------------
	＜元伝票（F9）＞
	------------------------*/
	protected void btnF9_actionPerformed(ActionEvent e){
		//行の選択を解除する
		clearSelectedLine();

		showMotoden(CurrentIndex);
	}

	/*------------------------
	＜付箋（F11）＞
	------------------------*/
	protected void btnF11_actionPerformed(ActionEvent e){
		clearSelectedLine();

		//<SHIFTキーと同時押し>
		//支払一覧表を出力
		if(IsShiftPressed){
			btnF11_actionPerformed();

		//<単独押し>
		//付箋ダイアログを表示
		} else {
			showFusen();
			// CurrentIndex must be between 0 and MaxMeisai - 1 to index btnfusen.
			btnfusen[CurrentIndex].requestFocus(); //フォーカスの不整合を解消
		}
	}


	// 支払一覧表出力
	protected void btnF11_actionPerformed() {
		super.runPrintFrm("AcPrint.CPIchiranHyoShiharaiFrm");
	}

	/*------------------------
	＜閉じる（F12）＞
	------------------------*/
	protected void btnF12_actionPerformed(ActionEvent e){
		clearSelectedLine();

		boolean flg = true;

	  	//変更チェック
		if(IsModified){
			// 未保存新規伝票
			if(!IsMyArray){
				flg = assureModify();
				if(!flg){
					getCurrentCompo().requestFocus();
				}
			}
			else{
				// 復元保存しますか
				int z = CMsgBox.show(this, 247, "",
									 3120, false);
				// 1 registers the record, 7 saves it as restore data after a second prompt, and 8
				// discards the changes. Any other answer keeps the screen open.
				if(z == 1){
					if(!preConfirm(e)) return; //登録前チェック
					afterConfirm();
					// afterConfirm leaves IsModified set when registering failed, so the screen
					// stays open.
					if(IsModified) return;
				}
				else if(z == 7){
					// 復元保存しても良いですか？
					z = CMsgBox.show(this, 264, "", 48);
					if(z == 2){
						flg = false;
					    getCurrentCompo().requestFocus();
					}
					else{
						setModified(false);
						try{
							// A failed restore save is only printed, and the screen still closes.
							CDenpyoArray.saveDenpyoXml(CLoginInfo.getLoginInfo(), 5, Denpyo);
						}
						catch(Exception ex){
							System.out.println("ex"+ex);
							ex.printStackTrace();
						}
					}
				}
				else if(z == 8){
					setModified(false);
				}
				else{
				    setModified(true);
				    getCurrentCompo().requestFocus();
				    flg = false;
				}
			}
		}

		if(flg){ //画面クローズ
			//画面遷移方向を保存
			saveDirectionFlg();

			dispose();
		}
	}


	protected boolean islocalF2enabled() {		//F2キーが押下可能か否かを返す
		// RecMode 0 or 3 disables F2 and F3.
		if ((RecMode == 0) || (RecMode == 3)) {
			return false;
		}
		return true;
	}
	protected boolean islocalF3enabled() {		//F3キーが押下可能か否かを返す
		if ((RecMode == 0) || (RecMode == 3)) {
			return false;
		}
		if(CurrentIndex >= 0) {
			int maisu = Denpyo.Meisai.size();
			// A visible row past the end of Meisai holds no line, so F3 stays enabled for it.
			if ((CurrentIndex + TopIndex[Bodysu]) < maisu) {			//明細行が無い行では判定しない
				CDenpyoLine meisai = (CDenpyoLine)Denpyo.Meisai.get(TopIndex[Bodysu] + CurrentIndex);
				return canModify(meisai.Karikata) && canModify(meisai.Kashikata);	//修正可能か否か
			}
		}
		return true;
	}


	////////////////////////////////////////
	//
	//	選択可能データ追加処理
	//
	////////////////////////////////////////
	/*------------------------
	＜摘要マスタ＞
	------------------------*/
	// 摘要マスタデータ追加処理
	protected void addTekiyoMyArray(CTekiyoMst mTekiyoRec) throws CAcException{
		try{
			if(!InitFlg){ 				//IDENPYOプレースホルダの準備に必要
				InitFlg = true;
				MyArray.initializeDenpyo(); //プレースホルダーの初期化
			}
			MyArray.addTekiyo(mTekiyoRec);	//プレースホルダーに登録
		}catch(CAcException e){
			throw e;
		}
	}

	/*------------------------
	＜取引先マスタ＞
	------------------------*/
	// 取引先マスタデータ追加処理
	protected CBzTorihikisakiRec addBzTorihikisakiMyArray(CBzTorihikisakiMst mBzTorihikisakiRec)throws CAcException{
		try{
			if(!InitFlg){ 				//IDENPYOプレースホルダの準備に必要
				InitFlg = true;
				MyArray.initializeDenpyo(); //プレースホルダーの初期化
			}
			return MyArray.addBzTorihikisaki(mBzTorihikisakiRec);	//プレースホルダーに登録
		}catch(CAcException e){
			throw e;
		}
	}

	/*------------------------
	＜補助科目マスタ＞
	------------------------*/
	// 補助科目マスタデータ追加処理
	protected CHojokamokuRec addHojokamokuMyArray(CHojokamokuMst mHojokamokuRec) throws CAcException{
		CHojokamokuRec rec = null;
		try{
			if(CurrentField == txtkarihkamoku){
				if(!InitFlg){ 				//IDENPYOプレースホルダの準備に必要
					InitFlg = true;
					MyArray.initializeDenpyo(); //プレースホルダーの初期化
				}
				rec = MyArray.addHojokamoku(txtkarikamoku[CurrentIndex].getRefRec().ID,mHojokamokuRec);	//プレースホルダーに登録
			}
			else if(CurrentField == txtkashihkamoku){
				if(!InitFlg){ 				//IDENPYOプレースホルダの準備に必要
					InitFlg = true;
					MyArray.initializeDenpyo(); //プレースホルダーの初期化
				}
				rec = MyArray.addHojokamoku(txtkashikamoku[CurrentIndex].getRefRec().ID,mHojokamokuRec);	//プレースホルダーに登録
			}

			return rec;
		}catch(CAcException e){
			throw e;
		}
	}

	////////////////////////////////////////
	//
	//	抽出条件作成処理
	//
	////////////////////////////////////////
	/*------------------------
	＜一括抽出条件の取得＞
	------------------------*/
	protected CCmSelInfo getSelInfo(){
		MySelInfo = new CSelInfo();

		CSelDate dendt = new CSelDate(30);
		CDateRec Date = new CDateRec(txtDendt.getText());
		// An invalid date, or one outside every fiscal year, falls back to a default CDateRec.
		// Start and end are the same, so the filter covers a single day.
		if(Date.checkDate() != 0){
			Date = new CDateRec();
		}
		else{
			if(NendoInfo.getAcNendo(Date) == null)
				Date = new CDateRec();
		}
		dendt.setStart(Date);
		dendt.setEnd(Date);
		if(Denpyo.isKessan){
			dendt.setIncludeKessan(true);
			dendt.setTujoShiwake(false);
		}
		else{
			dendt.setIncludeKessan(false);
			dendt.setTujoShiwake(true);
		}
		MySelInfo.SelElements.add(dendt);

		// A voucher number of zero or less adds no number filter.
		if(Denpyo.DenNo>0){
			CSelDenNo DenNo = new CSelDenNo();
			DenNo.setStart(String.valueOf(Denpyo.DenNo));
			DenNo.setEnd(String.valueOf(Denpyo.DenNo));
			MySelInfo.SelElements.add(DenNo);
		}
		return MySelInfo;
	}


	// 明細空行を削除
	private void deleteBlankMeisai(){
		int z = Denpyo.Meisai.size();

		// Walk the lines from the end, because deleteLine removes an entry and would shift the
		// indexes of the lines not yet checked if the loop ran forward.
		for(int i=z-1;i>-1;i--){
			if(lineIsBlank(i)){
				Denpyo.deleteLine((CDenpyoLine)Denpyo.Meisai.elementAt(i));
			}
		}
	}

	// 変更有りの場合選択肢表示
	protected boolean assureModify(){
		int z=50;
		if(IsModified){
			if(ExecMode==1) z=119;
			// Message 119 is used in new mode and 50 otherwise. Only answer 1 discards the
			// changes.
			if(CMsgBox.show(this, z , "", 48) == 1){
				setModified(false);
				return true;
			}
			else{
				setModified(true);
				getCurrentCompo().requestFocus();
				return false;
			}
		}
		return true;
	}

	// コピー許可か
	protected boolean isCopyEnabled(){
		if(LineIsSelected){
			if(CurrentIndex >= 0){
				return true;
			}
		}
		else{
			JComponent compo = getCurrentCompo();
			// Blank or whitespace-only text gives nothing to copy.
			if(compo instanceof CAcText && ((CAcText)compo).getText().trim().length() > 0){
				return true;
			}
			else if(compo instanceof JTextArea && ((JTextArea)compo).getText().trim().length() > 0){
				return true;
			}
		}
		return false;
	}

	// 伝票の状態に応じてForeColorをかえる
	private void settxtDendtForeground() {
		// Closing entries and status 1 share the read-mode colour.
		if (Denpyo.isKessan) {
			txtDendt.setForeground(CAcConstant.COLOR_RMODECHAR);	//決算
		} else if (Denpyo.getStatus() == 1) {
			txtDendt.setForeground(CAcConstant.COLOR_RMODECHAR);
		} else {
			txtDendt.setForeground(CAcConstant.COLOR_MMODECHAR);
		}
	}

	////////////////////////////////////////
	//
	//	オーバーライド可能メソッド
	//
	////////////////////////////////////////
	/*------------------------
	＜画面サイズ＞
	------------------------*/
	protected boolean isWidesize(){
		return true;
	}

	/*------------------------
	＜デフォルトの日付＞
	------------------------*/
	protected CDateRec getDefaultDendt(){
		// After a new record is registered, the next one defaults to the same date. Before that,
		// it uses the processing date.
		if(SvDate != null){
			return SvDate;
		}
		else{
			return NendoInfo.getShoribi();
		}
	}


	/***************************************************
	// 処　理：ファイナライズ
	// 引　数：
	// 戻り値：なし
	****************************************************/
	public void finalize(){
		if(IsMyArray){
			MyArray.terminateDenpyo();
		}
	}

	protected long getMyHelpTopic() {  		//ヘルプトピックを返す
		return 1100010010140L;
	}

////////////////////////////////////////
//
//	復元データ処理
//
////////////////////////////////////////
	// 復元データがあるか否か
	public static CDateTime hasSavedXml(CLoginInfo c)
									throws CAcException{
		return CDenpyoArray.getSavedXmlTime(c, 5);
	}

	// 復元データがあるか否か
	public static CDateTime hasSavedMyXml(CLoginInfo c, int formnum)
									throws CAcException{
		return CDenpyoArray.getSavedXmlTime(c, formnum);
	}

	// 復元データの準備
	private int readyFukugen(){
		CXmlIO rec;
		try{
			CDenpyoArray mdenpyoArray = (CDenpyoArray)MyArray;
			rec = (CXmlIO)mdenpyoArray.readSavedXml(CLoginInfo.getLoginInfo(), 5);
		}
		catch(CAcException e){
			CMsgBox.show(this, e);
			SavedDenpyoRec = null;
			return -1; // ERROR RETURN
		}finally{
			// The saved XML is deleted in finally, so restore data is used at most once, even when
			// reading it fails.
			CDenpyoArray mdenpyoArray = (CDenpyoArray)MyArray;
			mdenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(), 5);
		}
		if(rec == null){
			SavedDenpyoRec = null;
			return 0; // RETURN
		}
		SavedDenpyoRec = (CDenpyoRec)rec;
		SavedDenpyoRec.setup();

		// Returns -1 on a read error and 0 when nothing was saved. Otherwise it returns 1 when the
		// saved status is 3, else 2.
		return SavedDenpyoRec.getStatus() == 3 ? 1 : 2;
	}

	// 復元データを画面に表示
	private void setDenpyoFromSavedDenpyoRec(){
		// Only statuses 2 to 4 are restored. The date and lines come from the saved record, and
		// every other field keeps its current value.
		switch(Denpyo.getStatus()){
		case 2:
		case 3:
		case 4:
			// 復元伝票の付箋を消去
			int z = SavedDenpyoRec.Meisai.size();
			// Saved lines with GyoNo below zero keep their own notes. The rest get notes only from
			// a current line with the same GyoNo.
			for(int i = 0; i < z; i++){
				CDenpyoLine meisai = (CDenpyoLine)SavedDenpyoRec.Meisai.get(i);
				if(meisai.GyoNo >= 0){
					meisai.Fusen = null;
				}
			}

			// 同じ行番号の行へ現在の伝票の付箋を移す
			int z1 = Denpyo.Meisai.size();
			for(int i = 0; i < z1; i++){
				CDenpyoLine mei1 = (CDenpyoLine)Denpyo.Meisai.get(i);
				for(int ix = 0; ix < z; ix++){
					CDenpyoLine mei2 = (CDenpyoLine)SavedDenpyoRec.Meisai.get(ix);
					if(mei1.GyoNo == mei2.GyoNo){
						mei2.Fusen = mei1.Fusen;
						break;
					}
				}
			}
			Denpyo.DenDate = SavedDenpyoRec.DenDate;
			Denpyo.Meisai = SavedDenpyoRec.Meisai;
			break;
		default:
			assert(false);
			break;
		}
	}

	/**
	 * With MaxMeisai 5, Enter on row index 4 scrolls the body down one line and keeps the index at
	 * 4. Any other row moves to index + 1. In normal order, a backward move returns compo[index]
	 * unchanged.
	 */
	private JComponent getNextCompoAndDsipcontens
				(String Mode,boolean key,boolean Direction,JComponent[] compo, int index){
		int z=index;
		if(DirectionNormal){
			if(Direction){
				if(index==MaxMeisai-1){
					if(Mode.equals("ENTER")){
						dispContents(TopIndex[Bodysu]+1);
					}
				}
				else{
					z++;
				}
			}
			return (compo == null ? null : compo[z]);
		}
		else{
			if(index==MaxMeisai-1){
				if(Mode.equals("ENTER")){
					dispContents(TopIndex[Bodysu]+1);
				}
			}
			else{
				z++;
			}
			return (key ? txtkarikamoku[z] : txtkashikamoku[z]);
		}
	}


///////////////////////////////////////
//
// 伝票一括削除処理
//
///////////////////////////////////////
	void btnIkkatuDelete_enterd(SyreLiaEvent e){

		// 伝票を削除してもいいですか？
		if (CMsgBox.show(this, 52, "", 48) != 1)
			return;

		// 伝票CD出力ファイル
		String filename = "DenpyoCds" + ".txt";
		file = new File(filename);

		try {
			if(!file.exists()){
				file.createNewFile();		// 存在しなければ新規作成
			}
		} catch( Exception ex) {
			CMsgBox.show(this, new CAcException ( ex, 000,ex.getMessage() + " 伝票CD出力ファイルの準備に失敗しました。" + "file[" +  file.getPath() + "]","伝票一括削除"));
			return;
		}

		try {
			// Opened in append mode, so codes from earlier runs stay in DenpyoCds.txt. The file is
			// resolved against the working directory.
			fw = new BufferedWriter(new FileWriter(file, true));		// 追記用のwriter
		} catch( Exception ex) {
			CMsgBox.show(this, new CAcException ( ex, 000,ex.getMessage() + " BufferedWriterの準備に失敗しました。","伝票一括削除"));
			return;
		}

		CatchEx = null;
		setWaitCursor();

		// 待機表示の間に伝票を一括削除
		new CAcWait(this, CMessages.getMessage(58), null){
			public void execute(){
				delcnt = 0;
				wrtcnt = 0;
				long dencd = -1;
				// Takes record 0, then 2, then 1, and stops only when all three return null. Any
				// exception ends the loop.
				while(true){
					try{
						// 現在の伝票を取得する
						Denpyo = MyArray.getDenpyo(0, false);
						// 無ければ他の伝票の取得を試す
						if(Denpyo == null){
							Denpyo = MyArray.getDenpyo(2, false);
							if(Denpyo == null){
								Denpyo = MyArray.getDenpyo(1, false);
								if(Denpyo == null){
									// これで全てなので、終わり
									break;
								}
							}
						}
						// The code is read before deleteDenpyo, so it can still be written after
						// the record is gone.
						dencd = Denpyo.DenpyoCD;

						// 伝票を削除する
						MyArray.deleteDenpyo();
						delcnt++;
					} catch(CAcException e){
						CatchEx = e;
						break;
					}

					try {
						// 伝票CDを出力
						outputDenpyoCD(dencd);
						// A write failure stops the loop after a successful delete, so delcnt can
						// exceed wrtcnt by one.
						wrtcnt++;
					} catch( CAcException ex) {
						CatchEx = ex;
						break;
					}
				}
			}
		}.go();

		setNormalCursor();

		//＜削除中にエラーが出た場合＞
		if(CatchEx != null){
			CMsgBox.show(getFrame(), CatchEx);
		}

		// 伝票CD出力ファイルを後処理
		try{
			fw.close();
		} catch(Exception ex){
			CMsgBox.show(this, new CAcException( ex,000, ex.getMessage() + " ファイルの後処理に失敗しました。","伝票一括削除"));
		}

		CMsgBox.show(this, 0, delcnt + "件の伝票を削除しました。"
							+ wrtcnt + "件の伝票CDを書込みました。");

		// Denpyo is null only when every record was deleted. After an error it still holds the
		// last fetched record, which is shown in mode 3.
		setExecMode(Denpyo == null ? 1 : 3);
		IsLocked = (RecMode == 2 ? true : false);

		dispContents(0);
		setEnabledUpDown();

		setModified(false);
		setBunbo();
		setBunshi();
		dispDenpyoMaisu();

		// フォーカスが外れないための処置
		getFirstCompo().requestFocus();
	}
}
