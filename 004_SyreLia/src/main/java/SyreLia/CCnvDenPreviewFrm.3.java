/*
 * Shows a list of converted vouchers (CCnvDenpyoRec) one at a time in a debit/credit entry form,
 * so they can be reviewed and edited before use. Every navigation handler follows the same steps:
 * move denpyoIndex, set Denpyo to Denpyos[denpyoIndex], reset the body scroll TopIndex[Bodysu] to
 * 0, redraw with dispContents(0), refresh the up/down buttons, refocus the date field and run
 * finalCheck. Deleting removes the shown voucher from Denpyos and closes the frame once none
 * remain. On focus, the popup list for the focused reference field is built and filtered by the
 * voucher date, but only if that date passes every check. Most menu items hand off to the base
 * class's function-key handlers.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CCnvDenpyoRec;
import AcData.CDenpyoLine;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CTekiyoChooser;

import WelneVio.WelneVio.CConvertJoken;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CMyInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Builds on CSyreLiaFrm2, which supplies MaxMeisai, TopIndex, Bodysu, CurrentIndex, NextCompo,
 * resizer and the btnF* handlers used throughout.
 */
public class CCnvDenPreviewFrm extends CSyreLiaFrm2
{
	//入力コンポーネント群を束ねるためのグループ
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();

	/**
	 * Its DateRange, when non-null, limits which voucher dates count as valid in onFocusGetShori,
	 * where it is read without a null check once the date has passed the other checks.
	 */
	private CConvertJoken CnvJoken;

	/**
	 * Together with denpyoIndex this holds the rule Denpyo == Denpyos[denpyoIndex], which every
	 * navigation and delete handler restores before it redraws.
	 */
	private CCnvDenpyoRec[] Denpyos;
	private int denpyoIndex = 0;

	/**
	 * Read by setLblDendt, onFocusGetShori and onBodyEndShori, so it must be set before any of
	 * them runs.
	 */
	private CCnvDenpyoRec Denpyo;

	/**
	 * Fiscal-year information, used to check the voucher date before it filters popup lists.
	 */
	CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

	//伝票日付
	CAcRefText txtDendt = new CAcRefText();
	//伝票No
	JLabel lblLineno = new JLabel();
	//伝票日付/決算伝票ラベル
	JLabel lblDendt = new JLabel();

	//表示ボタン
	CAcButton btnHyoji = new CAcButton();

	//借方科目
	CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
	//借方補助科目
	CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
	//借方摘要
	CAcTekiyoText[] txtkaritekiyo = new CAcTekiyoText[MaxMeisai];
	//借方部門
	CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
	//借方税区分
	CAcRefText[] txtkarizeikbn = new CAcRefText[MaxMeisai];
	//借方取引
	CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	//借方ダミー(借方項目が無い為)
	CAcRefText[] txtkaridummy1 = new CAcRefText[MaxMeisai];
	//貸方ダミー(貸方項目が無い為)
	CAcRefText[] txtkashidummy1 = new CAcRefText[MaxMeisai];
	//貸方科目
	CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
	//貸方補助科目
	CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
	//貸方摘要
	CAcTekiyoText[] txtkashitekiyo = new CAcTekiyoText[MaxMeisai];
	//貸方部門
	CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
	//貸方税区分
	CAcRefText[] txtkashizeikbn = new CAcRefText[MaxMeisai];
	//貸方取引
	CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	//付箋
	CAcButton[] btnfusen = new CAcButton[MaxMeisai];

	//科目情報の配列を保持するオブジェクト
	CRefArray KamokuArray;

	//科目ポップアップリスト
	CPopupRefSortList KamokuPopupList;
	//補助科目ポップアップリスト
	CPopupRefSortList HkamokuPopupList;
	//摘要情報の配列を保持するオブジェクト
	CRefArray TekiyoArray;
	//摘要ポップアップリスト
	CPopupRefSortList TekiyoPopupList;
	//部門ポップアップリスト
	CPopupRefSortList BumonPopupList;
	//税区分情報の配列を保持するオブジェクト
	CRefArray ZeikbnArray;
	//税区分ポップアップリスト
	CPopupRefSortList ZeikbnPopupList;
	//取引ポップアップリスト
	CPopupRefSortList BzTorihikiPopupList;

	//月度ポップアップリスト
	CPopupRefSortList GatsudoPopupList;

	// 入力方向の変更ボタン
	JButton btnDirection = new JButton();

	// 入力時の移動方向
	private boolean DirectionNormal = true;


	//Windowイベントをオーバーライド
	protected void processWindowEvent( WindowEvent e )
	{
		// Closing the window goes through the F12 handler instead of the default handling, so it
		// ends the same way as the F12 key does; all other window events go to the base class.
		if( e.getID() == WindowEvent.WINDOW_CLOSING )
		{
			//強制終了
			btnF12_actionPerformed( null );
		}
		else
		{
			super.processWindowEvent( e );
		}
	}

	/*** 編集可能コンポーネントをグループに登録し、モードセンシティブ状態を設定します
	 */
	protected void setApModeSensitive()
	{
		pnlFG.setModeSensitive( true );
		pnlFG.setModeSensitive(txtDendt,true);
		// The tag buttons and both dummy placeholder columns are registered as not mode-sensitive,
		// while the date field is registered as mode-sensitive.
		pnlFG.setModeSensitive(btnfusen,false);
		pnlFG.setModeSensitive(txtkaridummy1,false);
		pnlFG.setModeSensitive(txtkashidummy1,false);
	}

	/*** focus が取得されるべきコンポーネントを返します。
	 * この実装では txtDendt を返します。
	 */
	protected JComponent getFirstCompo()
	{
		return txtDendt;
	}

	/**
	 * Needs Denpyo to be set; a closing voucher (isKessan) labels the date field 決算伝票, any other
	 * voucher 伝票日付.
	 */
	public void setLblDendt()
	{
		if( Denpyo.isKessan )
			lblDendt.setText( "決算伝票" );
		else
			lblDendt.setText( "伝票日付" );
	}

	/* (非 Javadoc)
	 * 動的初期化処理群を実行。最後にfocus を設定します。
	 */
	protected void this_windowOpened(WindowEvent e)
	{
		super.this_windowOpened(e);

		// Focus is requested after the base class has finished its opening work, so the date field
		// holds focus once the window is shown.
		getFirstCompo().requestFocus();
	}

	//伝票一覧から選択された明細行にスクロールする
	void btnHyoji_enterd(SyreLiaEvent ev)
	{
		//伝票インデックスと行数を設定してダイアログ表示
		String denpyoNo = lblLineno.getText().split("-", 0)[0];

		// denpyoNo is the lblLineno text before its first hyphen, so "12-3" gives "12"; the dialog
		// gets a clone of resizer, or null if there is none.
		CCnvDenKensakuDlg d = new CCnvDenKensakuDlg(this,
													denpyoNo,
													(resizer == null) ? null :
													(CResizer)resizer.clone());

		// Only a confirmed dialog jumps to the chosen line; focus and NextCompo then both point at
		// btnHyoji, so entry carries on from the button.
		if( d.showDlg() ){
			getKensakuDenpyo(ev, d.lineno);
			btnHyoji.requestFocus();
			NextCompo = (JComponent)btnHyoji;
		}
	}

	/* (非 Javadoc)
	 * 一つ上の伝票に
	 */
	void btnDenup_actionPerformed(ActionEvent e)
	{
		//クリア
		clearSelectedLine();

		// No bound check here: callers may invoke this only while denpyoIndex is above 0, and the
		// down handler likewise only below Denpyos.length - 1.
		--denpyoIndex;

		Denpyo = Denpyos[denpyoIndex];

		// The new voucher's detail rows are shown from the top, not at the previous voucher's
		// scroll position.
		TopIndex[Bodysu] = 0;

		dispContents(0);
		setEnabledUpDown();
		getFirstCompo().requestFocus();

		// The result is ignored; the check runs only for its effect on the newly shown voucher.
		finalCheck();
	}

	/* (非 Javadoc)
	 * 一つ下の伝票に
	 */
	void btnDendown_actionPerformed(ActionEvent e)
	{
		//クリア
		clearSelectedLine();

		++denpyoIndex;

		Denpyo = Denpyos[denpyoIndex];

		TopIndex[Bodysu] = 0;

		dispContents(0);
		setEnabledUpDown();
		getFirstCompo().requestFocus();

		finalCheck();
	}

	/* (非 Javadoc)
	 * 一つ上の付箋に
	 */
	void btnFusenup_actionPerformed(ActionEvent e)
	{
		//クリア
		clearSelectedLine();

		// Searches backward from the previous voucher for one with a tag; from index 5 with tags
		// only at 1 and 3 it lands on 3. If none is found, denpyoIndex stays the same and the
		// current voucher is simply redrawn.
		for( int i = denpyoIndex - 1; i >= 0; --i )
		{
			if( Denpyos[i].hasFusen() )
			{
				denpyoIndex = i;
				break;
			}
		}

		Denpyo = Denpyos[denpyoIndex];

		TopIndex[Bodysu] = 0;

		dispContents(0);
		setEnabledUpDown();
		getFirstCompo().requestFocus();

		finalCheck();
	}

	/* (非 Javadoc)
	 * 一つ下の付箋に
	 */
	void btnFusendown_actionPerformed(ActionEvent e)
	{
		//クリア
		clearSelectedLine();

		// Forward version of the tag search; with no tagged voucher after the current one, the
		// current voucher is redrawn.
		for( int i = denpyoIndex + 1; i < Denpyos.length; ++i )
		{
			if( Denpyos[i].hasFusen() )
			{
				denpyoIndex = i;
				break;
			}
		}

		Denpyo = Denpyos[denpyoIndex];

		TopIndex[Bodysu] = 0;

		dispContents(0);
		setEnabledUpDown();
		getFirstCompo().requestFocus();

		finalCheck();
	}

	/* (非 Javadoc)
	 * 一つ上のエラーに
	 */
	void btnErrorup_actionPerformed(ActionEvent e)
	{
		//クリア
		clearSelectedLine();

		// Unlike the tag search, each earlier voucher is actually displayed and checked, stopping
		// at the first one where finalCheck returns false. From index 4, with 3 passing and 2
		// failing, it stops on 2. If every one passes, it ends on index 0.
		for( int i = denpyoIndex - 1; i >= 0; --i )
		{
			denpyoIndex = i;

			Denpyo = Denpyos[denpyoIndex];

			TopIndex[Bodysu] = 0;

			dispContents(0);

			if( !finalCheck() )
			{
				break;
			}
		}

		// The buttons are refreshed once, after the search has settled on a voucher.
		setEnabledUpDown();
		getFirstCompo().requestFocus();
	}

	/* (非 Javadoc)
	 * 一つ下のエラーに
	 */
	void btnErrordown_actionPerformed(ActionEvent e)
	{
		//クリア
		clearSelectedLine();

		// Forward version of the error search; if every later voucher passes, it ends on the last
		// voucher.
		for( int i = denpyoIndex + 1; i < Denpyos.length; ++i )
		{
			denpyoIndex = i;

			Denpyo = Denpyos[denpyoIndex];

			TopIndex[Bodysu] = 0;

			dispContents(0);

			if( !finalCheck() )
			{
				break;
			}
		}

		setEnabledUpDown();
		getFirstCompo().requestFocus();
	}

	/*
	 * 移動方向変更
	 */
	void btnDirection_actionPerformed(ActionEvent e)
	{
		// Flips the entry direction, updates the button caption and returns focus to the field
		// that had it.
		DirectionNormal = !DirectionNormal;
		dispDirectionText();
		getCurrentCompo().requestFocus();
	}
	private void dispDirectionText()
	{
		if( DirectionNormal )
		{
			btnDirection.setText( "移動→" );
		} else
		{
			btnDirection.setText( "移動↓" );
		}
	}
	private boolean readSavedDirectionFlg()
	{
		// The flag is read per connected company ID; a stored "1" means the normal direction, a
		// missing value (null) also means normal, and any other value such as "0" means downward.
		String txt = CMyInfo.getInfo( CLoginInfo.getLoginInfo().ConnCorpID ).read( getMyInfoKey_Direction(), null );
		return (txt != null) ? txt.equals( "1" ) : true;
	}
	private void saveDirectionFlg()
	{
		CMyInfo myinfo = CMyInfo.getInfo( CLoginInfo.getLoginInfo().ConnCorpID );
		try
		{
			// Writes the same "1"/"0" encoding that readSavedDirectionFlg reads; any exception is
			// printed and swallowed, so a failed save does not interrupt the caller.
			myinfo.write( getMyInfoKey_Direction(), null, DirectionNormal ? "1" : "0" );
		} catch( Exception e )
		{
			e.printStackTrace();
		}
	}
	private static String getMyInfoKey_Direction()
	{
		// Fixed key shared by the read and the save, so both use the same stored entry.
		return "CnvDenPreviewNyuryokuDirection";
	}

	/* (非 Javadoc)
	 * スクロールバーの変化に応じて表示を更新します。
	 */
	void bodyScrollBar_adjustmentValueChanged( AdjustmentEvent e ){
		onScrollBarChanged(e);
	}

	/* (非 Javadoc)
	 * 明細追加のアクションに対して処理を行います
	 */
	void meiToroku_actionPerformed(ActionEvent e)
	{
		//btnF8のイベントハンドラーに処理を丸なげ
		btnF8_actionPerformed(null);
	}

	/* (非 Javadoc)
	 * 明細削除のアクションに対して処理を行います
	 */
	void meiDelete_actionPerformed(ActionEvent e)
	{

		// Asks for confirmation through CMsgBox; only the answer 1 deletes, and any other answer
		// sends focus back.
		int ans = CMsgBox.show(this,
							   52,
							   "",
							   48
							   );

		if (ans == 1)
		{
			//空白行を削除
			deleteBlankMeisai();

			// The new array is one element shorter, so exactly one element of Denpyos must equal
			// Denpyo, the shown record.
			CCnvDenpyoRec[] recs = new CCnvDenpyoRec[Denpyos.length - 1];
			int recIndex = 0;

			//表示中の伝票を除いた配列を作成
			for( int k = 0; k < Denpyos.length; ++k )
			{
				// Casting to Object does not change which equals runs; the call still goes to the
				// record's own equals.
				if( !((Object) Denpyos[k]).equals(Denpyo) )
				{
					recs[recIndex++] = Denpyos[k];
				}
			}

			Denpyos = recs;

			// When the deleted voucher was the last one, a message is shown and the frame is
			// disposed; the return keeps the code from indexing an empty array.
			if( Denpyos.length == 0 )
			{
				CMsgBox.show(this, 336, "", "CCnvDenPreviewFrm");
				//このフォームを強制クローズ
				this.dispose();
				return;
			}

			// If the last voucher was deleted, the index moves back one (3 vouchers, index 2
			// deleted, becomes index 1); otherwise the same index now shows the voucher that moved
			// up into the gap.
			if( Denpyos.length <= denpyoIndex )
			{
				denpyoIndex = Denpyos.length - 1;
			}

			Denpyo = Denpyos[denpyoIndex];

			// Marks the data as changed, because the voucher list itself was shortened.
			setModified(true);

			TopIndex[Bodysu] = 0;
			dispContents(0);

			setEnabledUpDown();

			getFirstCompo().requestFocus();

			finalCheck();
		}
		else
		{
			getCurrentCompo().requestFocus();
		}
	}

	/* (非 Javadoc)
	 * 明細削除のアクションに対して処理を行います
	 */
	protected void btnF8_actionPerformed()
	{
		// F8 in this form deletes the shown voucher, through the same confirmation path as the
		// menu item.
		meiDelete_actionPerformed(null);
	}

	/* (非 Javadoc)
	 * 明細一覧の内容を再取得、再表示します。
	 */
	private void meiRefresh_actionPerformed(ActionEvent e)
	{
		Refresh();
	}
	/* (非 Javadoc)
	 * ログ表示のアクションに対して処理を行います
	 */
	void meiShowlog_actionPerformed(ActionEvent e)
	{
		//btnF6のイベントハンドラーに処理を丸なげ
		btnF6_actionPerformed(null);
	}
	/* (非 Javadoc)
	 * 終了処理のアクションに対して処理を行います
	 */
	void meiClose_actionPerformed(ActionEvent e)
	{
		//強制終了処理（btnF12のイベントハンドラーに処理を丸なげ）
		btnF12_actionPerformed(null);
	}


	//クリップボード関連
	//クリップボードコピー
	void meiCopy_actionPerformed(ActionEvent e)
	{
		// Copy, cut and paste each hand off to the base line operations with the argument true.
		lineCopy(true);
	}

	//クリップボードカット
	void meiTrim_actionPerformed(ActionEvent e)
	{
		lineCut(true);
	}
	//クリップボードペースト
	void meiPaste_actionPerformed(ActionEvent e)
	{
		linePaste(true);
	}

	/* (非 Javadoc)
	 * 伝票行挿入
	 */
	void meiLineIns_actionPerformed(ActionEvent e)
	{
		//クリアを掛けないと処理が終わっても残ってしまっているので
		clearSelectedLine();

		insertDenpyoLine();
	}
	/* (非 Javadoc)
	 * 伝票行削除
	 */
	void meiLineDel_actionPerformed(ActionEvent e)
	{
		//クリアを掛けないと処理が終わっても残ってしまっているので
		clearSelectedLine();

		deleteDenpyoLine();
	}
	//仕訳行挿入
	void meiShiwakeIns_actionPerformed(ActionEvent e)
	{
		//クリアを掛けないと処理が終わっても残ってしまっているので
		clearSelectedLine();

		insertShiwake();
	}
	//仕訳行削除
	void meiShiwakeDel_actionPerformed(ActionEvent e)
	{
		//クリアを掛けないと処理が終わっても残ってしまっているので
		clearSelectedLine();

		deleteShiwake();
	}

	//取消
	void meiTorikeshi_actionPerformed(ActionEvent e)
	{
		btnF7_actionPerformed( null );
	}

	/* (非 Javadoc)
	 * 付箋のアクションに対して処理を行います
	 */
	void meiFusen_actionPerformed(ActionEvent e)
	{
		btnF11_actionPerformed( null );
	}

	/* (非 Javadoc)
	 * 見出しのアクションに対して処理を行います
	 */
	void meiMidasi_actionPerformed(ActionEvent e)
	{
		btnF5_actionPerformed( null );
	}

	/**
	 * The menu navigation items reuse the button handlers with a null event, which those handlers
	 * never read.
	 */
	void meiDenup_actionPerformed(ActionEvent e)
	{
		this.btnDenup_actionPerformed(null);
	}

	void meiDendown_actionPerformed(ActionEvent e)
	{
		this.btnDendown_actionPerformed(null);
	}

	void meiFusenup_actionPerformed(ActionEvent e)
	{
		this.btnFusenup_actionPerformed(null);
	}

	void meiFusendown_actionPerformed(ActionEvent e)
	{
		this.btnFusendown_actionPerformed(null);
	}

	void meiErrorup_actionPerformed(ActionEvent e)
	{
		this.btnErrorup_actionPerformed(null);
	}

	void meiErrordown_actionPerformed(ActionEvent e)
	{
		this.btnErrordown_actionPerformed(null);
	}

	void meiHelp_actionPerformed( ActionEvent e )
	{
		btnF1_actionPerformed( null );
	}

	/* (非 Javadoc)
	 * 各サブクラスでアクションされたコンポーネントに応じて処理を行うときに使用される。
	 * このクラスでは付箋の処理を独自に追加しています
	 * @param コンポーネントをキャストしたものがパラメータに渡される
	 */
	protected JComponent onEnteredShori(SyreLiaEvent ev){
		//付箋
		if (ev.Source == this.btnfusen){
			// ev.Source is compared with the btnfusen array itself; after the tag is shown, focus
			// stays on the current row's tag button (CurrentIndex).
			showFusen();
			NextCompo = btnfusen[CurrentIndex];
		}else if (ev.Source == this.btnHyoji){
			//伝票一覧
			btnHyoji_enterd(ev);

		}

		// The base class's processing always runs afterwards, and its result decides where focus
		// goes next.
		return super.onEnteredShori(ev);
	}

	/*
	 * (非 Javadoc)
	 * フォーカス取得時に対象コンポーネントのポップアップリストを設定します。
	 */
	protected void onFocusGetShori(SyreLiaEvent ev)
	{
		// The base class's focus handling runs first, before any popup list is chosen.
		super.onFocusGetShori(ev);

		boolean editable = true;
		JComponent compo = getCurrentCompo();
		CAcRefText txt = null; //対象コンポーネント

		// txt is set only when the focused component is editable; otherwise editable turns false
		// and none of the popup branches below run.
		if( ev.Source instanceof CAcRefText )
		{
			if (((CAcText) compo).getAcEditable())
			{
				txt = (CAcRefText)compo;
			}else{
				editable = false;

			}

		}else if(ev.Source instanceof CAcRefText[]){
			if (((CAcText) compo).getAcEditable())
			{
				txt = (CAcRefText)compo;
			}else{
				editable = false;
			}

		}

		// For a closing voucher the date field shows the month popup list, not a date.
		if (this.Denpyo.isKessan)
		{
			txtDendt.setPopupList(this.GatsudoPopupList);
		}

		// The checks run in order: the date itself, then the fiscal year, then the conversion
		// period, and the first nonzero result is kept. dendt0 is non-null only when all three
		// pass; for example, a valid date outside DateRange gives 62, so the popups get no date
		// filter.
		CDateRec dendt = getDateRecFromtxtDendt();
		int errptn = dendt.checkDate();
		if (errptn == 0)
			errptn = NendoInfo.checkDenDate(dendt);
		if (errptn == 0 && this.CnvJoken.DateRange != null)
		{

			if (!CnvJoken.DateRange.inRange(dendt))
			{
				//指定された日付が変換条件の期間外
				errptn = 62;
			}
		}
		CDateRec dendt0 = (errptn == 0) ? dendt : null;


		// The single | evaluates both comparisons, but gives the same true/false result as ||.
		if( ((ev.Source == txtkarikamoku) | (ev.Source == txtkashikamoku)) && editable )
		{
			//科目
			if ( KamokuArray == null || KamokuArray.getSize() ==0 )
			{
				//科目が無い場合はエラーメッセージを表示
				setErrMsgLabel( txt, CMessages.getMessage( 9 ), CMessages.getMessage( 10 ) );
			}else{
				// The account popup is rebuilt on every focus, so it always uses the current
				// dendt0.
				KamokuPopupList = new CPopupRefSortList( this, KamokuArray ,dendt0);
				txt.setPopupList(KamokuPopupList);
			}

		}
		//補助科目
		else if( ((ev.Source == txtkarihkamoku) | (ev.Source == txtkashihkamoku)) && editable )
		{
			CRefRec karikamokurec ,kashikamokurec;
			CAcRefText karikmk,kashikmk;
			// The sub-account list depends on the account record in the same row and on the same
			// side, and that record must be a CKamokuRec or null.
			if(ev.Source == txtkarihkamoku)
			{
				karikmk = (CAcRefText)this.txtkarikamoku[ev.Index];
				karikamokurec = (CKamokuRec)karikmk.getRefRec();

				HkamokuPopupList = getHkamokuArray( this.txtkarikamoku[ev.Index], (CKamokuRec)karikamokurec ,dendt0);
				txt.setPopupList(HkamokuPopupList);
			}else{
				kashikmk = (CAcRefText)this.txtkashikamoku[ev.Index];
				kashikamokurec = (CKamokuRec)kashikmk.getRefRec();

				HkamokuPopupList = getHkamokuArray( this.txtkashikamoku[ev.Index], (CKamokuRec)kashikamokurec ,dendt0);
				txt.setPopupList(HkamokuPopupList);
			}
		}else if ((( ev.Source == txtkaritekiyo) | (ev.Source == txtkashitekiyo)) && editable)
			 {
				 CRefArray array = null;

				 // Both sides pass the debit account and sub-account IDs; the credit summary field
				 // also passes the credit IDs, while the debit one passes null for them. An empty
				 // field passes a null ID.
				 CRefRec kr   = txtkarikamoku[ ev.Index ].getRefRec();
				 CRefRec khr  = txtkarihkamoku[ ev.Index ].getRefRec();
				 CRefRec kshr = txtkashikamoku[ ev.Index ].getRefRec();
				 CRefRec kshr2 = txtkashihkamoku[ ev.Index ].getRefRec();
				 if( ev.Source == txtkaritekiyo)
				 {
					 array = new CTekiyoChooser( this.TekiyoArray )
							 .getTekiyoArrayExact( (kr   == null)?null:kr.ID
											, (khr  == null)?null:khr.ID
											, null
											, null );

				 }
				 else if( ev.Source == txtkashitekiyo)
				 {
					 array = new CTekiyoChooser( this.TekiyoArray )
							 .getTekiyoArrayExact( (kr   == null)?null:kr.ID
											, (khr  == null)?null:khr.ID
											, (kshr == null)?null:kshr.ID
											, (kshr2== null)?null:kshr2.ID  );
				 }
				 // The popup is replaced only when at least one summary matched; otherwise the
				 // field keeps the list it already had.
				 if( (array != null) && (array.size() > 0 ) )
				 {
					 TekiyoPopupList = new CPopupRefSortList( this, array ,dendt0);
					 txt.setPopupList( this.TekiyoPopupList );
				 }
			}
		else if (((ev.Source == txtkaribumon) | (ev.Source == txtkashibumon)) && editable)
		{
			// The department reference data is refreshed before the list is built from the row's
			// account.
			setInpBumonRefArray();
			CAcRefText kmkRef;
			CRefRec kmkRec;
			kmkRef = (ev.Source == txtkaribumon) ? (CAcRefText)this.txtkarikamoku[ev.Index] : (CAcRefText)this.txtkashikamoku[ev.Index];
			kmkRec = (CKamokuRec)kmkRef.getRefRec();
			this.BumonPopupList = getBumonArray((ev.Source == txtkaribumon) ? (CAcRefText)this.txtkaribumon[ev.Index] : (CAcRefText)this.txtkashibumon[ev.Index] , (CKamokuRec)kmkRec ,dendt0);
			txt.setPopupList( this.BumonPopupList );
		}
		else if (((ev.Source == txtkaritorihiki) | (ev.Source == txtkashitorihiki)) && editable)
		{
			CAcRefText kmkRef,hkmkRef;
			CRefRec kmkRec,hkmkRec;
			// The transaction list is built from the account and sub-account on the same side and
			// row as the focused field.
			kmkRef = (ev.Source == txtkaritorihiki) ? (CAcRefText)this.txtkarikamoku[ev.Index] : (CAcRefText)this.txtkashikamoku[ev.Index];
			kmkRec = (CKamokuRec)kmkRef.getRefRec();
			hkmkRef = (ev.Source == txtkaritorihiki) ? (CAcRefText)this.txtkarihkamoku[ev.Index] : (CAcRefText)this.txtkashihkamoku[ev.Index];
			hkmkRec = (CHojokamokuRec)hkmkRef.getRefRec();
			CAcRefText refText = (ev.Source == txtkaritorihiki) ? (CAcRefText)this.txtkaritorihiki[ev.Index] : (CAcRefText)this.txtkashitorihiki[ev.Index];
			this.BzTorihikiPopupList = getBzTorihikiArray( refText , (CKamokuRec)kmkRec , (CHojokamokuRec)hkmkRec ,dendt0);
			txt.setPopupList( this.BzTorihikiPopupList );
		}
		else if( ((ev.Source == txtkarizeikbn) | (ev.Source == txtkashizeikbn)) && editable )
		{
			//税区分
			if ( this.ZeikbnArray != null && ZeikbnArray.getSize() != 0 )
			{
				ZeikbnPopupList = new CPopupRefSortList( this, ZeikbnArray ,dendt0);
				txt.setPopupList(ZeikbnPopupList);
			}
			else
			{
				//科目が入力済みで税区分が無い場合はエラーメッセージを表示
				Object kamoku =
						(ev.Source == txtkarizeikbn) ?
						((CDenpyoLine) Denpyo.Meisai.elementAt(ev.Index + TopIndex[Bodysu])).Karikata.Kamoku :
						((CDenpyoLine) Denpyo.Meisai.elementAt(ev.Index + TopIndex[Bodysu])).Kashikata.Kamoku ;
				if(kamoku !=null)
				{
					setErrMsgLabel( txt, CMessages.getMessage( 9 ), CMessages.getMessage( 13 ) );
				}
			}

		}

		// Button states are always refreshed; the function-key labels are skipped while Shift is
		// held.
		btnControl();

		if(!this.IsShiftPressed)
		setFuncProperties();

	}

	protected boolean onBodyEndShori(int bodyid,int BodyProgNo)
	{
		// Passes 0 and the number of detail lines in the shown voucher as the range the base class
		// processes.
		return super.onBodyEndShori(bodyid,BodyProgNo,0,Denpyo.Meisai.size());
	}

	/* (非 Javadoc)
	 * データ変更時の処理を行います
	 */
	protected void onChangedShori( SyreLiaEvent ev )
	{
		super.onChangedShori( ev );
	}
}
