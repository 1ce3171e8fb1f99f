package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CMsgBox;
import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.IDenpyoArray;
import AcData.MstRec.CAcNendo;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CStringFormat;
import CmData.CXmlIO;

import CmEntry.CMojiSizeControl;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JTextArea;

/**---------------------------------------------------------------------------<br>
 * <b>伝票入力画面共通クラス</b><br>
 * 伝票入力画面及び決算伝票画面の基底クラス<br>
 ---------------------------------------------------------------------------**/
public class CDenpyoFrm extends CSyreLiaFrm2
{

	/**
	 * Runs during field initialization, so the arrays below take their length from this value. It
	 * must stay declared above them, or they would be sized from 0.
	 */
	protected int MaxMeisai = getMaxMeisai();

	/**
	 * 伝票オブジェクト
	 */
	protected CDenpyoRec Denpyo;

	/**
	 * 伝票配列オブジェクト
	 */
	protected IDenpyoArray MyArray;

	/**
	 * レコード編集モード
	 */
	protected int RecMode = 0;

	CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

	/**
	 * 既定の伝票日付（設定されていればこちらを優先）
	 */
	CDateRec SvDate = null;

	CAcRefText txtDendt = new CAcRefText();
	CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkaricodetekiyo = new CAcRefText[MaxMeisai];
	CAcTekiyoText[] txtkaritekiyo = new CAcTekiyoText[MaxMeisai];
	CAcKingakuText[] txtkarikn = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtkarizeikn = new CAcKingakuText[MaxMeisai];
	CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkarizeikbn = new CAcRefText[MaxMeisai];
	/**
	 * When isTorihikiZanKanri() is false, the array's runtime type is CAcTekiyoText[], so storing
	 * a plain CAcRefText in it throws ArrayStoreException.
	 */
	CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	CAcRefText[] txtkaridummy1 = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashidummy1 = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashicodetekiyo = new CAcRefText[MaxMeisai];
	CAcTekiyoText[] txtkashitekiyo = new CAcTekiyoText[MaxMeisai];
	CAcKingakuText[] txtkashikn = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtkashizeikn = new CAcKingakuText[MaxMeisai];
	CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashizeikbn = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	CAcButton[] btnfusen = new CAcButton[MaxMeisai];
	JScrollBar bodyScrollBar = new JScrollBar();

	/** 月度参照レコード配列
	 */
	CRefArray GatsudoArrayAll = null;

	/**
	 * カーソルの動きの向きの正逆<br>
	 */
	protected boolean DirectionNormal = true;
	/**
	 *
	 * 保存XMLから復元した伝票データ
	 *
	 */
	private CDenpyoRec SavedDenpyoRec = null ;

	/** 伝票CD出力ファイル */
	File file = null;
	/**
	 * Opened by btnIkkatuDelete_enterd before the delete loop starts; outputDenpyoCD writes
	 * through it.
	 */
	BufferedWriter fw;
	/** 削除件数 */
	int delcnt = 0;
	/** 伝票CD書込件数 */
	int wrtcnt = 0;
	/** 伝票CD出力用の削除SQL */
	String sql = "delete HCVDENDT where DENPYOCD={denpyocd};";

	// ---------------------------------------------------------
	/**
	 * [---] 内容変更の確認
	 * @return 確認でOKされた場合、または変更がない場合はtrue
	 */
	protected boolean assureModify()
	{
		// Message 50 by default, 119 when ExecMode is 1.
		int msgno = 50;
		if (IsModified) {
			if (ExecMode == 1)
				msgno = 119;
			// A result of 1 counts as confirmation; the modified flag is cleared so the caller can
			// go on.
			if (CMsgBox.show(this, msgno, "", 48) == 1) {
				setModified(false);	// 無理やり
				return true;		// 更新指示
			} else {
				setModified(true);		// 無理やり
				getCurrentCompo().requestFocus();
				return false;	// エリアにもどる
			}
		}
		return true;				// もとから変更していない
	}
	/**
	 * コピー有効かの確認
	 */
	protected boolean isCopyEnabled()
	{
		if (LineIsSelected) { // 行選択モードの時

			if (CurrentIndex >= 0)
				return true;

		} else { // 通常時

			JComponent compo = getCurrentCompo();

			// テキストあり?
			if ((compo instanceof CAcText
					&& ((CAcText) compo).getText().trim().length() > 0)
					|| (compo instanceof JTextArea
							&& ((JTextArea) compo).getText().trim().length() > 0))
				return true;
		}

		return false;
	}

	// ---------------------------------------------------
	/**
	 * 伝票日付フィールドの表示色の設定
	 *
	 */
	protected void settxtDendtForeground()
	{
		// 通常伝票の場合
		if (isTujoDenpyoFrm()) {
			if (Denpyo.isKessan) { // 決算仕訳伝票→編集不可

					txtDendt.setForeground(CAcConstant.COLOR_FG_READONLY);

			} else if (Denpyo.getStatus() == 1) { // 編集不可
					txtDendt.setForeground(CAcConstant.COLOR_FG_READONLY);
			} else {
					txtDendt.setForeground(CAcConstant.COLOR_FG_NORMAL);
			}

		} else { 	// 決算仕訳伝票の場合

			if (Denpyo.getStatus() == 1) { // 編集不可

				txtDendt.setForeground(CAcConstant.COLOR_FG_READONLY);
			} else {
				txtDendt.setForeground(CAcConstant.COLOR_FG_NORMAL);
			}
		}
	}

	/**
	 * @return 常にtrue
	 */
	protected boolean isWidesize()
	{
		return true;
	}
	/**
	 * @return 決算伝票画面(CKessanDenpyoFrm)でなければtrue
	 */
	protected boolean isTujoDenpyoFrm()
	{
		return !(this instanceof CKessanDenpyoFrm);
	}
	/**
	 * @param inRefRec_
	 * @return 指定された日付が含まれる月度を返します。見つからなければnull。
	 */
	protected CRefRec getGatsudoRefRec(CDateRec inRefRec_)
	{
		// GatsudoArrayAll must be set before this call, or this line throws NullPointerException.
		int idx = GatsudoArrayAll.indexOf(inRefRec_);
		if(idx >= 0) {
			return GatsudoArrayAll.get(idx);
		}
		return null;
	}
	/**
	 * 通常使用される伝票日付
	 */
	protected CDateRec getDefaultDendt()
	{
		if(SvDate != null) {
			return SvDate;		// 設定済みの日付を優先
		}
		return NendoInfo.getShoribi();
	}

	/**
	 * 決算伝票の場合の伝票日付。<br>
	 * 今日が期首より前なら期首月の月末、期末より後なら期末月の月末、期間内なら前月の月末とする。
	 */
	protected CDateRec getKessanDefaultDendt()
	{
		CDateRec defaultDate = new CDateRec();
		CAcNendo currentNendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();

		//期初より過去の場合
		if(defaultDate.compareTo(currentNendo.Period.StartDate) < 0) {
			return currentNendo.getGetsumatsu(currentNendo.Period.StartDate);		//期初月のデータをセットする

		//期末より未来の場合
		}else if(defaultDate.compareTo(currentNendo.Period.EndDate) > 0) {
			return currentNendo.getGetsumatsu(currentNendo.Period.EndDate);			//期末月のデータをセットする

		//期間内の場合（前月を求める）
		}else {
			// monthSeq is 0-based within the period, so month 0 has no previous month and falls
			// back to the first month's end.
			int monthSeq = currentNendo.getMonthSeq(defaultDate);
			//0-indexなので
			if (monthSeq == 0) {
				return currentNendo.getGetsumatsu(currentNendo.Period.StartDate);
			}
			// For example, monthSeq 3 gives the month end of month index 2.
			return currentNendo.getGetsumatsuByNo(monthSeq - 1);
		}
	}
	/**
	 * {@link #txtDendt}の値から{@link CDateRec}を得る<br>
	 * 決算伝票では参照レコードの月度の日付を返す。<br>
	 */
	protected CDateRec getDateRecFromtxtDendt() {
		if (Denpyo.isKessan) {
			// In a kessan slip the reference record must be a CGatudoRec, or this cast throws
			// ClassCastException.
			return ((CAcNendoInfo.CGatudoRec) txtDendt.getRefRec()).m_date;

		} else {
			return new CDateRec(txtDendt.getText(), true);
		}
	}

	// -----------------------------------------------------------------------------------------
	/**
	 * ファイナライズ：伝票配列の終了処理
	 */
	public void finalize()
	{
		// Only ends the array when this frame owns it.
		if (IsMyArray) {
			MyArray.terminateDenpyo();
		}
	}
	// ---------------------------------------------------
	/**
	 * @return ヘルプトピックID
	 */
	protected long getMyHelpTopic()
	{
		return 1010010010101L;
	}

	private int getFrmType() {
		// Key for the saved XML: 1 for a normal slip frame, 2 for a kessan frame. hasSavedXml
		// always asks for 1.
		return isTujoDenpyoFrm() ? 1 : 2;
	}
	// ------------------------------------------------
	/**
	 * クラスメソッド：保存XMLの有無
	 * @return null=セーブなし
	 * @throws CAcException
	 */
	public static CDateTime hasSavedXml(CLoginInfo inLoginInfo_) throws CAcException {
		return CDenpyoArray.getSavedXmlTime(inLoginInfo_, 1);	// 一般伝票
	}

	/**
	 * クラスメソッド：画面種別ごとの保存XMLの有無
	 * @return null=セーブなし
	 * @throws CAcException
	 */
	public static CDateTime hasSavedMyXml(CLoginInfo inLoginInfo_, int frmType) throws CAcException {
		return CDenpyoArray.getSavedXmlTime(inLoginInfo_, frmType);
	}
	// ------------------------------------------------
	/**
	 * 復元用の保存XMLを読み込む
	 * @return 読込エラーは-1、保存XMLなしは0、状態3の伝票は1、それ以外は2<br>
	 */
	private int readyFukugen()
	{
		CXmlIO rec;
		try {
			CDenpyoArray array = (CDenpyoArray) MyArray;
			rec = (CXmlIO) array.readSavedXml(CLoginInfo.getLoginInfo(),getFrmType());
		} catch (CAcException ce) {
			CMsgBox.show(this, ce);
			SavedDenpyoRec = null;
			return -1;
		} finally {
			// 保存XMLは読込後に削除する。
			CDenpyoArray array = (CDenpyoArray) MyArray;
			// Runs on success and on exception alike, so a saved XML is offered for restore only
			// once. It is deleted even when reading it fails.
			array.deleteSavedXml(CLoginInfo.getLoginInfo(), getFrmType());
		}
		if(rec == null) {
			SavedDenpyoRec = null;
			return 0;		// cancel
		}
		SavedDenpyoRec = (CDenpyoRec)(Object)rec;
		SavedDenpyoRec.setup();
		// Status 3 maps to 1; every other status maps to 2.
		return SavedDenpyoRec.getStatus() == 3 ? 1 : 2;
	}
	/**
	 * 再表示時に保存内容を反映する。
	 */
	protected void setDenpyoFromSavedDenpyoRec()
	{
		if (Denpyo.getStatus() == 2
				|| Denpyo.getStatus() == 3
				|| Denpyo.getStatus() == 4) {

			// 付箋のポインタを解除
			int mcnt = SavedDenpyoRec.Meisai.size();
			// Lines with a negative GyoNo keep their own Fusen; every other saved line is cleared
			// first, so it cannot keep a stale one.
			for (int mcntidx = 0 ; mcntidx < mcnt ; mcntidx++ ){
				CDenpyoLine mline = (CDenpyoLine)SavedDenpyoRec.Meisai.get(mcntidx);
				if(mline.GyoNo >= 0)
					mline.Fusen = null;
			}

			// 現在のレコードから付箋を移す。
			int mcntNow = Denpyo.Meisai.size();
			for (int mcntidx = 0 ; mcntidx < mcntNow ; mcntidx++ ){
				CDenpyoLine mline = (CDenpyoLine)Denpyo.Meisai.get(mcntidx);
				for (int mcntidx2 = 0 ; mcntidx2 < mcnt; mcntidx2++ ){
					CDenpyoLine mline2 = (CDenpyoLine)SavedDenpyoRec.Meisai.get(mcntidx2);
					//付箋割り当て
					if(mline.GyoNo == mline2.GyoNo) {
						mline2.Fusen = mline.Fusen;
						break;
					}
				}
			}
			// 保存内容で伝票日付と明細を置き換える
			Denpyo.DenDate = SavedDenpyoRec.DenDate;
			// Assigns the saved list itself, so Denpyo and SavedDenpyoRec then share the same
			// Meisai.
			Denpyo.Meisai = SavedDenpyoRec.Meisai;

		} else {
			assert false;	// 来ないはず
		}
	}

	/** 次に遷移するコンポーネントを取得します<br>
	 * 最終行でENTERの場合はdispContents()で次の行を表示します
	 * @param actionCommand_
	 * @param isKarikata_
	 * @param lastIsEnter_
	 * @param inComps
	 * @param index_
	 */
	protected JComponent getNextCompoAndDsipcontens(String actionCommand_, boolean isKarikata_, boolean lastIsEnter_, JComponent[] inComps, int index_) {

		// 通常の向きの場合
		if (DirectionNormal) {
			// In normal direction the row advances only after ENTER. On the last visible row,
			// ENTER scrolls the display instead and index_ stays at MaxMeisai - 1, which now shows
			// the next line.
			if (lastIsEnter_) {
				if (index_ == MaxMeisai - 1) {
					if(actionCommand_.equals("ENTER"))
						dispContents(TopIndex[Bodysu]+1);

				} else {
					index_ = index_+1;
				}
			}
			if(inComps == null) return null;
			return inComps[index_];
		}

		// 逆向きの場合
		{
			// In reverse direction the row always advances, and focus goes to the subject field on
			// the same side.
			if (index_ == MaxMeisai - 1) {
				if(actionCommand_.equals("ENTER"))
					dispContents(TopIndex[Bodysu]+1);

			} else {
				index_ = index_+1;
			}

			// 次の行の科目フィールド
			JComponent nextcompo = null;
			if (isKarikata_) {
				nextcompo = txtkarikamoku[index_];
			} else {
				nextcompo = txtkashikamoku[index_];
			}
			return nextcompo;
		}
	}
	/**
	 * 伝票一括削除ボタン押下
	 */
	void btnIkkatuDelete_enterd(SyreLiaEvent e) {

		// メッセージ出して確認
		if (CMsgBox.show(this, 52, "", 48) != 1)	// 指示
			return ;



		// 伝票コードを書き出すファイル
		file = new File("DenpyoCds.txt");

		// ファイルがなかったら作成
		try {
			// The file is relative to the working directory and is opened for append, so codes
			// from earlier runs are kept.
			if(!file.exists())
				file.createNewFile();

		} catch (Exception e2) {
			CMsgBox.show(this, new CAcException(e2, 0,
					e2.getMessage()
					+ " 伝票CD出力ファイルの準備に失敗しました。file[" + file.getPath() + "]",
					"伝票一括削除"));
			return;
		}

		// BufferedWriterの準備
		try {
			// BufferedWriterの準備（第2引数は追記フラグ：trueなら追記）
			fw = new BufferedWriter(new FileWriter(file,true));

		} catch (Exception e2) {
			CMsgBox.show(this, new CAcException(e2, 0,
				 e2.getMessage()
				 + " BufferedWriterの準備に失敗しました。", "伝票一括削除"));
			return;
		}

		// 実行待ち
		CatchEx = null; // 例外処理
		setWaitCursor();
		(new CAcWait(this, CMessages.getMessage(58), null) {
			public void execute() {
				delcnt = 0;
				wrtcnt = 0;
				long curDenpyoCd = -1l;
				try {
					// Each pass tries positions 0, 2 and 1 in that order and stops when all three
					// give null.
					while (true) {
						// 伝票取得
						Denpyo = MyArray.getDenpyo(0,false);
						if (Denpyo == null) {

							Denpyo = MyArray.getDenpyo(2,false);
							if (Denpyo == null) {

								Denpyo = MyArray.getDenpyo(1,false);
								if (Denpyo == null) {
									break;	//ループ抜け
								}
							}
						}
						curDenpyoCd = Denpyo.DenpyoCD;

						// 伝票削除
						try {
							// If the delete fails, the loop stops before that code is written.
							MyArray.deleteDenpyo();
						} catch (CAcException exc) {
							CatchEx = exc;
							break;	//ループ抜け
						}
						delcnt++;

						// 削除SQLをファイル出力
						try {
							// If the write fails, the slip is already deleted, so delcnt can
							// exceed wrtcnt by one.
							outputDenpyoCD(curDenpyoCd);
							wrtcnt++;
						} catch (CAcException exc) {
							CatchEx = exc;
							break;	//ループ抜け
						}
					}

				} catch (CAcException exc) {
					CatchEx = exc;
				}
			}
		}).go();

		setNormalCursor();
		if (CatchEx != null)
			CMsgBox.show(getFrame(), CatchEx);

		// fw後処理
		try {
			// Closed even when the loop stopped on an error, so lines already written are flushed.
			fw.close();

		} catch (Exception e2) {
			CMsgBox.show(this, new CAcException(e2, 0,
					e2.getMessage() + " ファイルの後処理に失敗しました。", "伝票一括削除"));

		}

		// 一括削除結果通知
		CMsgBox.show(this, 0, String.valueOf(delcnt) + "件の伝票を削除しました。"
				+ String.valueOf(wrtcnt) + "件の伝票CDを書込みました。");


		// Denpyo is null only when the loop ran out of slips; after an error it still holds the
		// slip being processed.
		setExecMode(Denpyo==null ? 1 : 3);	// 画面遷移
		IsLocked = RecMode == 2;

		// 画面初期化
		dispContents(0);
		setEnabledUpDown();
		setModified(false);
		setBunbo();
		setBunshi();
		dispDenpyoMaisu();
		getFirstCompo().requestFocus();
	}

	/**
	 * 伝票CDを削除SQLとしてファイルに書き出す
	 */
	void outputDenpyoCD(long curDenpyoCd) throws CAcException {
		// 伝票CDの出力
		CStringFormat sf = new CStringFormat(sql);
		// The parameter name matches the {denpyocd} placeholder in sql, so code 123 gives "delete
		// HCVDENDT where DENPYOCD=123;".
		sf.setParam("denpyocd", String.valueOf(curDenpyoCd));

		try {
			fw.write(sf.getString());
			fw.newLine();

		} catch (Exception e) {
			throw new CAcException(e, 0,
					e.getMessage() + " 伝票CD出力に失敗しました。伝票CD[" + curDenpyoCd + "]",
					"伝票一括削除");
		}
	}
	/**
	 * IME入力モードの設定
	 */
	public void setImeModeOfFields(CEntryCommonSetting cmsetting)
	{
		// Each field kind gets the same IME mode number on the debit and credit sides.
		cmsetting.setImeMode(3, txtkarikamoku);
		cmsetting.setImeMode(4, txtkarihkamoku);
		cmsetting.setImeMode(1, txtkaritekiyo);
		cmsetting.setImeMode(5, txtkaribumon);
		cmsetting.setImeMode(2, txtkaritorihiki);
		cmsetting.setImeMode(6, txtkarizeikbn);

		cmsetting.setImeMode(3, txtkashikamoku);
		cmsetting.setImeMode(4, txtkashihkamoku);
		cmsetting.setImeMode(1, txtkashitekiyo);
		cmsetting.setImeMode(5, txtkashibumon);
		cmsetting.setImeMode(2, txtkashitorihiki);
		cmsetting.setImeMode(6, txtkashizeikbn);
	}
	/**
	 *　
	 *　コード表示のON/OFF.
	 */
	public void setCodeDispChanged(boolean isCode)
	{
		for (int i = 0; i < MaxMeisai; i++) {
			txtkarikamoku[i].setCodeDisp(isCode);
			txtkashikamoku[i].setCodeDisp(isCode);
			txtkarihkamoku[i].setCodeDisp(isCode);
			txtkashihkamoku[i].setCodeDisp(isCode);
			txtkaribumon[i].setCodeDisp(isCode);
			txtkashibumon[i].setCodeDisp(isCode);
		}
	}
	/**
	 * メニューから標準文字サイズ
	 */
	void meiMojiSizeNormal_actionPerformed(ActionEvent e)
	{
		changeMojiSize(CMojiSizeControl.SIZE_NORMAL, true);
	}
	/**
	 * メニューから大文字サイズ
	 */
	void meiMojiSizeLarge_actionPerformed(ActionEvent e)
	{
		changeMojiSize(CMojiSizeControl.SIZE_LARGE, true);
	}
	/**
	 * 文字サイズ変更対象のコンポーネントを登録する。<br>
	 * resetMojiSizeForAp と合わせて編集すること。
	 */
	protected void prepareMojiResizeComponent()
	{
		// The fusen buttons are registered with no font and group -1.
		prepareMojiResizeComponent(null, btnfusen, -1);

		Font font = CAcConstant.FONT_LARGE;

		prepareMojiResizeComponent(font, txtkarikamoku, 1);
		prepareMojiResizeComponent(font, txtkarihkamoku, 1);
		prepareMojiResizeComponent(font, txtkaribumon, 1);
		prepareMojiResizeComponent(font, txtkaridummy1, 1);
		prepareMojiResizeComponent(font, txtkashikamoku, 1);
		prepareMojiResizeComponent(font, txtkashihkamoku, 1);
		prepareMojiResizeComponent(font, txtkashibumon, 1);
		prepareMojiResizeComponent(font, txtkashidummy1, 1);
		prepareMojiResizeComponent(font, txtkaricodetekiyo, 2);
		prepareMojiResizeComponent(font, txtkaritekiyo, 2);
		prepareMojiResizeComponent(font, txtkarikn, 2);
		prepareMojiResizeComponent(font, txtkashicodetekiyo, 2);
		prepareMojiResizeComponent(font, txtkashitekiyo, 2);
		prepareMojiResizeComponent(font, txtkashikn, 2);
		prepareMojiResizeComponent(font, txtkarizeikn, 3);
		prepareMojiResizeComponent(font, txtkarizeikbn, 3);
		prepareMojiResizeComponent(font, txtkaritorihiki, 3);
		prepareMojiResizeComponent(font, txtkashizeikn, 3);
		prepareMojiResizeComponent(font, txtkashizeikbn, 3);
		prepareMojiResizeComponent(font, txtkashitorihiki, 3);

		// 摘要1行のみの場合は登録し直す
		if (CAppInfo.getAppInfo().TekiyoOnly1) {

			prepareMojiResizeComponent(font, txtkarikn, 1);
			prepareMojiResizeComponent(font, txtkashikn, 1);
			prepareMojiResizeComponent(font, txtkaritorihiki, 2);
			prepareMojiResizeComponent(font, txtkashitorihiki, 2);
			prepareMojiResizeComponent(font, txtkarizeikbn, 2);
			prepareMojiResizeComponent(font, txtkarizeikn, 2);
			prepareMojiResizeComponent(font, txtkashizeikbn, 2);
			prepareMojiResizeComponent(font, txtkashizeikn, 2);
			prepareMojiResizeComponent(font, txtkaricodetekiyo, 3);
			prepareMojiResizeComponent(font, txtkashicodetekiyo, 3);
			prepareMojiResizeComponent(font, txtkaritekiyo, 3);
			prepareMojiResizeComponent(font, txtkashitekiyo, 3);

			prepareMojiResizeComponent(font, txtkaridummy1, 3);
			prepareMojiResizeComponent(font, txtkashidummy1, 3);
		}
	}

	/**
	 * 文字サイズ切り替え時のボディ部コンポーネントの設定。
	 * @see #prepareMojiResizeComponent()
	 */
	protected void resetMojiSizeForAp(byte fontIndex_)
	{
		setUseBodyComponent(fontIndex_, btnfusen);

		setUseBodyComponent(fontIndex_, txtkarikamoku);
		setUseBodyComponent(fontIndex_, txtkarihkamoku);
		setUseBodyComponent(fontIndex_, txtkaritekiyo);
		setUseBodyComponent(fontIndex_, txtkarikn);
		setUseBodyComponent(fontIndex_, txtkarizeikn);
		setUseBodyComponent(fontIndex_, txtkaribumon);
		setUseBodyComponent(fontIndex_, txtkarizeikbn);
		setUseBodyComponent(fontIndex_, txtkaritorihiki);
		setUseBodyComponent(fontIndex_, txtkaridummy1);

		setUseBodyComponent(fontIndex_, txtkashidummy1);
		setUseBodyComponent(fontIndex_, txtkashikamoku);
		setUseBodyComponent(fontIndex_, txtkashihkamoku);
		setUseBodyComponent(fontIndex_, txtkashitekiyo);
		setUseBodyComponent(fontIndex_, txtkashikn);
		setUseBodyComponent(fontIndex_, txtkashizeikn);
		setUseBodyComponent(fontIndex_, txtkashibumon);
		setUseBodyComponent(fontIndex_, txtkashizeikbn);
		setUseBodyComponent(fontIndex_, txtkashitorihiki);
	}
	/**
	 * 明細行数の設定
	 */
	protected void setMaxMeisaiForAp(int orgidx_, int maxmeisai) {
		// The field arrays keep the length they were created with; only the count changes.
		MaxMeisai = maxmeisai;
	}

	/**
	 * スクロールバーの取得
	 * @param orgidx_
	 * @return ボディ部のスクロールバー
	 */
	protected JScrollBar getScrollBarForAp(int orgidx_) {
		return bodyScrollBar;
	}
	/**
	 * ボディ部のデータのMax indexを取得
	 * @param orgidx_
	 * @return 明細の最終index。伝票または明細がなければ0
	 */
	protected int getMaxDataIndex(int orgidx_) {
		// With a null slip or null list this gives 0, but an empty list gives -1.
		if(Denpyo == null || Denpyo.Meisai == null)
			return 0;

		return Denpyo.Meisai.size() - 1;
	}

	protected void changeMojiSize(byte newindex_, boolean oldfont_) {
		// Always uses index 0.
		changeMojiSize(0, newindex_, oldfont_);
	}


}
