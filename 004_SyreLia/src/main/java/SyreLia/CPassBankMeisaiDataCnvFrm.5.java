package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.IAcComponent;
import AcData.CDenpyoArray;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CTekiyoChooser;
import AcData.MstRec.COCRImageMst;

import WelneVio.AcWebAPI.AcOCR.CAcOCRManager;

import AcMenu.CAcMenuFrm;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * <p>
 * タイトル : 預金通帳明細データ変換処理フォーム
 * </p>
 * <p>
 * 説明 : 預金通帳明細データ変換処理を行う
 * </p>
 */
public class CPassBankMeisaiDataCnvFrm extends CSyreLiaFrm
{
	// ///////////////////////////////////////////////////////////
	// 属性（ユーザ入力用フィールド）//
	// ///////////////////////////////////////////////////////////
	// 配列関係
	/**
	 * 伝票クラス（管理クラス）
	 */
	private CDenpyoArray MyArray;

	/**
	 * 伝票１行に表示する明細数
	 */
	protected int MaxMeisai = 24;

	// 表示モード
	/**
	 * 表示モード設定<br>
	 * 1:読み取り　2:消近
	 */
	private int mDspMode = 1;

	/**
	 * イメージのキャッシュを利用するか<br>
	 * TRUE:利用する　FALSE:利用しない
	 */
	private boolean UseCache = true;

	/**
	 * 入力方向指定フラグ TRUE:通常　FALSE:戻し
	 */
	private boolean DirectionNormal = true;

	// ///////////////////////////////////////////////////////////
	// コンポーネント定義//
	// ///////////////////////////////////////////////////////////
	/**
	 * イメージコントロール
	 */
	COCRImageControl ImageControl;

	/**
	 * 画面用ユーティリティクラス（CFieldGroupのインスタンス）
	 */
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();

	// 1行専用オブジェクト。

	/**
	 * イメージ情報(店舗番号,画像番号, ファイル名)
	 */
	JLabel lblFileName1 = new JLabel();

	/**
	 * イメージ情報(ファイル名)
	 */
	JLabel lblFileName2 = new JLabel();

	/**
	 * 親科目名称
	 */
	JLabel lblHKamokuMeisho = new JLabel();

	/**
	 * 補助課目名称
	 */
	JLabel lblHHojoMeisho = new JLabel();

	/**
	 * 金額 - 金額を保持
	 */
	CAcKingakuText txtHZandakaKn = new CAcKingakuText(14);

	/**
	 * ヘッダ行
	 */
	CAcCheckBox chkHeader = new CAcCheckBox();

	/**
	 * 画像全体を表示ﾎﾞﾀﾝ
	 */
	CAcButton btnShowImage = new CAcButton();

	/**
	 * 入出切替ﾎﾞﾀﾝ
	 */
	CAcButton btnKirikae = new CAcButton();

	/**
	 * 入力方向切り替えﾎﾞﾀﾝ
	 */
	CAcButton btnDirection = new CAcButton();

	/**
	 * 前残（読み取り）- 金額を保持
	 */
	CAcKingakuText zenZandakaYomitori = new CAcKingakuText();

	// 1行専用オブジェクトの配列
	/**
	 * 付箋
	 */
	CAcButton btnfusen[] = new CAcButton[MaxMeisai];

	/**
	 * 日付
	 */
	CAcText txtdendt[] = new CAcText[MaxMeisai];

	/**
	 * 借方科目
	 */
	CAcRefText txtkarikamoku[] = new CAcRefText[MaxMeisai];

	/**
	 * 借方部門
	 */
	CAcRefText txtkaribumon[] = new CAcRefText[MaxMeisai];

	/**
	 * 貸方科目
	 */
	CAcRefText txtkashikamoku[] = new CAcRefText[MaxMeisai];

	/**
	 * 貸方部門
	 */
	CAcRefText txtkashibumon[] = new CAcRefText[MaxMeisai];

	/**
	 * 摘要
	 */
	CAcTekiyoText txttekiyo[] = new CAcTekiyoText[MaxMeisai];

	/**
	 * 左側翻訳金額
	 */
	CAcKingakuText txtleftkingaku[] = new CAcKingakuText[MaxMeisai];

	/**
	 * 右側翻訳金額
	 */
	CAcKingakuText txtrightkingaku[] = new CAcKingakuText[MaxMeisai];

	/**
	 * 残高（読み取り）
	 */
	CAcKingakuText txtzandakayomitori[] = new CAcKingakuText[MaxMeisai];

	/**
	 * 補助勘定
	 */
	CAcRefText txthojokamoku[] = new CAcRefText[MaxMeisai];

	// 使用マスタ群
	/**
	 * 科目Array
	 */
	CRefArray KamokuArray = new CRefArray();

	/**
	 * 補助科目Array
	 */
	CRefArray HKamokuArray = new CRefArray();

	/**
	 * 部門Array
	 */
	CRefArray BumonArray = new CRefArray();

	/**
	 * 摘要Array
	 */
	CRefArray TekiyoArray = new CRefArray();

	/**
	 * 科目ポップアップリスト
	 */
	CPopupRefSortList PopupListKamoku;

	/**
	 * 補助科目ポップアップリスト
	 */
	CPopupRefSortList PopupListHKamoku;

	/**
	 * 部門ポップアップリスト
	 */
	CPopupRefSortList PopupListBumon;

	/**
	 * 摘要ポップアップリスト
	 */
	CPopupRefSortList PopupListTekiyo;

	/**
	 * ヘッダ科目
	 */
	private CKamokuRec HeaderKamoku;

	/**
	 * ヘッダ補助科目
	 */
	private CHojokamokuRec HeaderHojoKamoku;

	/**
	 * メニューフォーム
	 */
	CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();

	/**
	 * 前回フォーカスをもっていたの伝票配列のｲﾝﾃﾞｸｽ
	 */
	private int PreCurrentDataIndex = -1;

	/**
	 * 前回フォーカスをもってた行の分析情報No<BR>
	 * {店舗番号,画像番号,分析結果番号}
	 */
	private String[] PreAnalyzeNo = new String[3];

	/**
	 * 現画面でフォーカスをもっているの伝票配列のｲﾝﾃﾞｸｽ
	 */
	private int CurrentDataIndex = -1;

	/**
	 * 繰越残高をくれるインターフェイスクラス（内部クラス）
	 */
	private COCRImageMst.CPassBankDenpyoRec.ITopZandaka iTopZandaka =
			new COCRImageMst.CPassBankDenpyoRec.ITopZandaka() {
		public long getZandaka() {
			// Reads TopZandaka when called, not when this object is built, so resetKingaku always
			// sees the balance last stored from txtHZandakaKn.
			return CPassBankMeisaiDataCnvFrm.this.TopZandaka;
		}
	} ;

	/**
	 * 繰越残高.<BR>
	 * {@link #iTopZandaka}の雛型メンバ
	 */
	private long TopZandaka = 0 ;

	/**
	 * 入金が左側の金額か
	 */
	private boolean IsLeftNyukin;

	/**
	 * onConfirmShori
	 * - 画面の項目から伝票配列の伝票オブジェクトへの反映を行う
	 * @param event SyreLiaEvent
	 */
	protected void onConfirmShori(SyreLiaEvent event)
	{
		super.onConfirmShori(event);
		MyArray.hello();
		NextCompo = null;
		int i;
		int maxIndex;
		int minIndex;
		// Turns the on-screen row into an index in MyArray, e.g. TopIndex 10 and row 3 give 13. A
		// negative event.Index means the source is not a row field and fails the guard below.
		i = TopIndex[Bodysu] + event.Index;
		minIndex = MyArray.getMinIndex();
		maxIndex = MyArray.getMaxIndex();

		// 前行の項目をコピーしたかどうか
		boolean next_kamoku_copy = false;

		// Row handling runs only for a row field whose record lies in [minIndex, maxIndex). The
		// opening balance field skips this and is handled further down.
		if ((event.Index >= 0) &&
				(i >= minIndex) &&
				(i < maxIndex))
		{
			COCRImageMst.CPassBankDenpyoRec rec = (COCRImageMst.CPassBankDenpyoRec) MyArray.getDenpyoRec(i);
			// Copying from the row above needs the copy flag on, ENTER without Alt, a row above (i
			// > 0) and a non-blank current record.
			boolean itemc = MenuFrm.isItemCopy(14);
			// 項目コピー機能がONの場合
			if(
					(event.Command.equals("ENTER")) &&
					(itemc) &&
					//AltKeyが押されていないときのみ実行する
					(!event.isWithAltKey()) &&
					(i > 0)  &&
					(!rec.isBlank())
			)
			{
				// Safe to read i - 1 because the condition above requires i > 0.
				COCRImageMst.CPassBankDenpyoRec prerec  = (COCRImageMst.CPassBankDenpyoRec) MyArray.getDenpyoRec(i - 1);

				// --------------------------------
				// prerecからrecへコピー
				// --------------------------------
				if (event.Source == txtdendt)
					next_kamoku_copy = copyPretxtdendt(event,prerec,rec);
				else if(event.Source == txtkarikamoku)
					next_kamoku_copy = copyPretxtKamoku(txtkarikamoku[event.Index],true,prerec,rec);
				else if (event.Source == txtkaribumon)
					next_kamoku_copy = copyPretxtBumon(txtkaribumon[event.Index],true,prerec,rec);
				else if (event.Source == txtkashikamoku)
					next_kamoku_copy = copyPretxtKamoku(txtkashikamoku[event.Index],false,prerec,rec);
				else if (event.Source == txtkashibumon)
					next_kamoku_copy = copyPretxtBumon(txtkashibumon[event.Index],false,prerec,rec);
				else if (event.Source == txthojokamoku)
					next_kamoku_copy = copyPretxtHKamoku(txthojokamoku[event.Index],rec.MainIsKarikata(),prerec,rec);
				else if (event.Source == txttekiyo)
					next_kamoku_copy = copyPretxtTekiyo(txttekiyo[event.Index],prerec,rec);

			}

			// The copy result decides how each check method below treats the row. The check may
			// set NextCompo, and it is only filled in here when it is still null.
			if (event.Source == txtdendt)
			{
				checktxtdendt(event,rec);
				// 次が未定義の場合、表示モードによって進行方向を変える
				if (NextCompo == null)
					if (DirectionNormal)
					{
						// 通常方向の場合
						if (mDspMode == 2)
						{
							// In display mode 2 the date moves on to the first editable
							// department, debit before credit. Otherwise it goes to the
							// description. In the reverse direction NextCompo stays null and the
							// movement step below decides.
							if (txtkaribumon[event.Index].getAcEditable())
								NextCompo = txtkaribumon[event.Index];
							else if (txtkashibumon[event.Index].getAcEditable())
								NextCompo = txtkashibumon[event.Index];
						}
						if (NextCompo == null)
							NextCompo = txttekiyo[event.Index];
					}
			}
			else if (event.Source == txtkarikamoku)
			{
				checktxtKamoku(event, txtkarikamoku[event.Index],
								txthojokamoku[event.Index], rec, true,
								next_kamoku_copy
				);
			}
			else if (event.Source == txtkaribumon)
			{
				checktxtBumon(event, txtkaribumon[event.Index], rec, true);
				// 次が未定義の場合、表示モードによって進行方向を変える
				if (NextCompo == null)
					if (DirectionNormal)
					{
						// 通常方向の場合
						if (txtkashibumon[event.Index].getAcEditable())
							NextCompo = txtkashibumon[event.Index];
						else
							NextCompo = txttekiyo[event.Index];
					}
			}
			else if (event.Source == txtkashikamoku)
			{
				checktxtKamoku(event, txtkashikamoku[event.Index],
								txthojokamoku[event.Index], rec, false,
								next_kamoku_copy
				);
			}
			else if (event.Source == txtkashibumon)
			{
				checktxtBumon(event, txtkashibumon[event.Index], rec, false);
			}
			else if (event.Source == txthojokamoku)
			{
				checktxtHojokamoku(event, txthojokamoku[event.Index], rec, next_kamoku_copy);
			}
			else if (event.Source == txttekiyo)
			{
				checktxtTekiyo(event, rec , next_kamoku_copy );
			}
			else if (event.Source == txtleftkingaku)
			{
				checktxtKingaku(event,rec);
			}
			else if (event.Source == txtrightkingaku)
			{
				checktxtKingaku(event,rec);
			}
			else if (event.Source == txtzandakayomitori)
			{
				// 残高変更処理
				checktxtZandakaYomitori(event,rec);
				// 次が未定義の場合、表示モードによって進行方向を変える
				if (NextCompo == null)
					if (DirectionNormal)
					{
						// 通常方向の場合
						if (txthojokamoku[event.Index].getAcEditable())
							NextCompo = txthojokamoku[event.Index];
					}
			}
			//	移動処理
			// エラーなしで処理が実行された場合は上下移動を実施する
			if ((NextCompo == null) && (event.Index >= 0) && (event.Command.equals("ENTER")))
				// 	上下移動
				if (moveVertically(event.Source))
				{
					// Finds the next focusable row for the same item, counted in data indexes
					// rather than screen rows.
					CPositionInfo pos = getNextFocusablePosition(i,getItemChar(event.Source));
					JComponent complists[] = getComponent(pos);

					// Inside the visible window [TopIndex, TopIndex + MaxMeisai) the screen row is
					// Dataindex - TopIndex, e.g. 10 + 24 window, Dataindex 20 gives row 10.
					// Outside it, getScrIndexReDisp scrolls and returns the row.
					if ((pos.Dataindex >= (TopIndex[Bodysu])) &&
							(pos.Dataindex < (TopIndex[Bodysu] + MaxMeisai)))
					{
						// 表示範囲から選択された場合
						NextCompo = complists[pos.Dataindex
								- (TopIndex[Bodysu])];
					}
					else
					{
						// 表示範囲外の場合、スクロールを行う
						NextCompo = complists[getScrIndexReDisp(pos.Dataindex)];
					}
				}
				else if ((event.Source == txtzandakayomitori)
						|| (event.Source == txthojokamoku))
				{
					// 最終行の場合は1行スクロールして先に進む
					if (event.Index == (MaxMeisai - 1))
					{
						// Scrolls one row only when another data row follows. On the last data
						// row, focus goes back to the date of the same row.
						if (CurrentDataIndex < (MyArray.getMaxIndex() - 1))
						{
							// dispContents appends blank records for rows past the end, so the new
							// bottom row always has a record.
							dispContents(TopIndex[Bodysu] + 1);
							NextCompo = txtdendt[MaxMeisai - 1];
						}
						else
						{
							NextCompo = txtdendt[event.Index];
						}
					}
					else
						NextCompo = txtdendt[CurrentIndex + 1];
				}

			// コンポーネントに変更があった場合、入力済み状態とする
			if (event.ChangeFlg)
			{
				// Marks the form modified and pushes row i back into the array only when the field
				// value changed.
				setModified(true);
				MyArray.update(i);
			}
		}

		// 繰越残高の入力処理
		if (event.Source == txtHZandakaKn)
		{
			// Reading and writing back the value redisplays it in the field's own number format.
			long lTopZandaka = txtHZandakaKn.getLong();
			txtHZandakaKn.setLong(lTopZandaka);
			// 画面入力された繰越残高を保持する
			TopZandaka = lTopZandaka ;

			// Only the first record is recalculated from the opening balance, and only when it is
			// not blank.
			COCRImageMst.CPassBankDenpyoRec rec = (COCRImageMst.CPassBankDenpyoRec)MyArray.getDenpyoRec(0);

			// 伝票データ（この場合は１行目）が有効な場合のみ金額を再計算
			if (!rec.isBlank())
			{
				// TopZandaka has already been stored above, so iTopZandaka hands the new value to
				// the recalculation.
				rec.resetKingaku(iTopZandaka, null) ;

				//画面へ反映
				if(TopIndex[Bodysu] == 0)
				{
					CAcKingakuText wtxtLeft = getNyukinText(0);
					CAcKingakuText wtxtRight = getShukkinText(0);

					// Deposits go in the field from getNyukinText and withdrawals in the one from
					// getShukkinText.
					CAcKingakuText wktxt = ((rec.IsNyukin()) ? wtxtLeft : wtxtRight);
					wktxt.setLong(rec.getKingaku());
				}
			}

			NextCompo = getCurrentCompo();
		}

	}

	/**
	 * onEnteredShori
	 * - 選択が行われた際に呼ばれる
	 * @param event SyreLiaEvent
	 */
	protected JComponent onEnteredShori(SyreLiaEvent event)
	{
		if (event.Source == btnfusen)
		{
			// The sticky note opens only while F11 is enabled, but focus returns to the note
			// button either way.
			if (btnF11.isEnabled())
				showFusen(event.Index + TopIndex[Bodysu]);
			NextCompo = btnfusen[CurrentIndex];
		}
		else if (event.Source == btnDirection)
		{
			// 入力方向を切り替える
			DirectionNormal = !DirectionNormal;
			// ボタンの表示を設定する
			dispDirectionText();
			// 次のフォーカス移動先を決定する
			NextCompo = getCurrentCompo();
		}
		else if (event.Source == btnShowImage)
		{
			//イメージ全体を表示
			try
			{
				ImageControl.doZentaiHyoji();
			}
			catch(CAcException ex)
			{
				CMsgBox.show(this,ex);
			}

			NextCompo = getCurrentCompo();
		}
		else if (event.Source == btnKirikae)
		{
			// 入出の切替を行う
			btnKirikae_entered();
			NextCompo = getCurrentCompo();

		} else if(ImageControl.isMyButton(event.Source)){
			try
			{
				ImageControl.onEnteredShori(event);
			} catch (CAcException ex)
			{
				CMsgBox.show(this, ex);
			}
			NextCompo = getCurrentCompo();

		}

		// Each branch only sets NextCompo. The return value always comes from the parent class.
		return super.onEnteredShori(event);
	}

	/**
	 * isCurrentSet
	 * : 選択された項目をカレント位置に設定するか判定する<br>
	 * 　　　しない場合は、選択されても index に影響しない<br>
	 *
	 * @param evt SyreLiaEvent
	 * @return boolean
	 */
	protected boolean isCurrentSet(SyreLiaEvent evt)
	{
		// These buttons act on the form as a whole. Selecting them leaves the current row and
		// index unchanged, which is why their handlers return to getCurrentCompo().
		return ((!ImageControl.isMyButton(evt.Source))
				&& (evt.Source != btnShowImage)
				&& (evt.Source != btnDirection)
				&& (evt.Source != btnKirikae));

	}

	/**
	 * isCurrentSet
	 * 　- 選択された項目をカレント位置に設定するか判定する
	 * 　　　しない場合は、選択されても index に影響しない
	 * @param evt SyreLiaEvent
	 * @param cmp IAcComponent
	 * @return boolean
	 */
	protected boolean isCurrentSet(SyreLiaEvent evt, IAcComponent cmp)
	{
		// 前残、ヘッダｺﾝﾎﾟｰﾈﾝﾄの場合は選択されてもカレント位置には影響しない
		return ((cmp != txtHZandakaKn)
				&& (cmp != chkHeader));
	}

	/**
	 * onFocusLostShori
	 * - フォーカスを失う際の処理を行う
	 * @param evt SyreLiaEvent
	 */
	protected void onFocusLostShori(SyreLiaEvent evt)
	{
		// 前回の伝票行と分析情報Noを保持する
		if (evt.Index >= 0)
		{
			// Keeps the row and its analysis key so onFocusGetShori can skip reloading the image
			// when focus stays on the same image.
			PreCurrentDataIndex = CurrentDataIndex;
			int i = TopIndex[Bodysu] + evt.Index;
			int minIndex = MyArray.getMinIndex();
			int maxIndex = MyArray.getMaxIndex();
			if ((evt.Index >= 0) &&
				(i >= minIndex) &&
				(i < maxIndex))
			{
				COCRImageMst.CPassBankDenpyoRec rec = (COCRImageMst.CPassBankDenpyoRec)MyArray.getDenpyoRec(TopIndex[Bodysu] + evt.Index);
				if(rec != null && rec.MstLinkOnject != null)
				{
					COCRImageMst.CAnalyzeRec ohNo = (COCRImageMst.CAnalyzeRec) rec.MstLinkOnject;
					PreAnalyzeNo = new String[]{ ohNo.StoreNo, ohNo.ImageNo, ohNo.AnalyzeNo};
				}
				else
				{
					// An empty key holds nulls, so the next comparison never matches and the image
					// is always reloaded.
					PreAnalyzeNo = new String[3];
				}
			}
			else
			{
				PreAnalyzeNo = new String[3];
			}
		}
		else
		{
			PreCurrentDataIndex = -1;
			PreAnalyzeNo = new String[3];
		}

		//ｴﾗｰﾗﾍﾞﾙの削除
		pnlFG.eraseErrMsg();

		// 前回のポップアップサーチリストの消去
		if ( (!(evt.Source instanceof CAcRefText)) &
				(!(evt.Source instanceof CAcRefText[])) )
		{
			// Only reference fields carry a popup list. Other sources return after clearing the
			// error label.
			return;
		}

		CAcRefText curTxt = null;
		{
			if (evt.Source instanceof CAcRefText)
				curTxt = (CAcRefText) evt.Source;
			else
				curTxt = ((CAcRefText[]) evt.Source)[evt.Index];
		}
		// Drops the popup so a list built for one row or date is not reused when focus returns.
		// onFocusGetShori builds a fresh one.
		curTxt.setPopupList(null);
	}

	/**
	 * onFocusGetShori
	 * 　- フォーカス取得時の処理を行う
	 * @param event SyreLiaEvent
	 */
	protected void onFocusGetShori(SyreLiaEvent event)
	{
		// Focusing a field cancels any multi-row selection before the parent class handles the
		// event.
		LineIsSelected = false;
		SelLineStart = -1;
		SelLineEnd = -1;

		super.onFocusGetShori(event);

		//移動先が表示されている伝票行の場合
		if (CurrentIndex >= 0)
		{
			this.CurrentDataIndex = event.Index + TopIndex[Bodysu];
			// Header and image are refreshed only when focus moves to a different data row.
			if(PreCurrentDataIndex != this.CurrentDataIndex)
			{
				//------------------------------------------------------------------
				//移動先の伝票行にリンクしている分析情報の科目情報、画像の表示更新
				//------------------------------------------------------------------
				int i = TopIndex[Bodysu] + event.Index;
				int minIndex = MyArray.getMinIndex();
				int maxIndex = MyArray.getMaxIndex();
				if ((event.Index >= 0) &&
					(i >= minIndex) &&
					(i < maxIndex))
				{
					COCRImageMst.CPassBankDenpyoRec rec = (COCRImageMst.CPassBankDenpyoRec)MyArray.getDenpyoRec(i);

					if(rec != null && rec.MstLinkOnject != null)
					{
						COCRImageMst.CAnalyzeRec olNo = (COCRImageMst.CAnalyzeRec) rec.MstLinkOnject;

						// 前回の行と分析情報が異なる場合のみ表示を更新する
						if (!olNo.StoreNo.equals(PreAnalyzeNo[0])
								|| !olNo.ImageNo.equals(PreAnalyzeNo[1])
								|| !olNo.AnalyzeNo.equals(PreAnalyzeNo[2]))
						{
							// ヘッダ科目･補助科目を保持
							HeaderKamoku = rec.MainKamokuRec;
							HeaderHojoKamoku = rec.MainHojokamokuRec;

							// The header account of a linked row must be non-null here. The
							// sub-account label is only set when a sub-account exists.
							lblHKamokuMeisho.setText(HeaderKamoku.HyojiMeisho);
							if (HeaderHojoKamoku != null)
							{
								lblHHojoMeisho.setText(HeaderHojoKamoku.HyojiMeisho);
							}

							//ｲﾒｰｼﾞの取得/表示
							try
							{
								String imgPath = CAcOCRManager.getImage(
										olNo.StoreNo,
										olNo.ImageNo,
										olNo.AnalyzeNo,
										UseCache);

								ImageControl.setFilePath(imgPath, olNo.FileName, olNo.StoreNo, olNo.ImageNo,olNo);
								lblFileName1.setText(ImageControl.getImageInfo1());
								lblFileName2.setText(ImageControl.getImageInfo2());
							} catch (CAcException ex)
							{
								// If the image can't be fetched, the image is cleared but the
								// header labels set above remain.
								clearImage();
							}
						}
					}else{
						//画像リンクなし行の場合イメージ消去
						clearImage();
						HeaderKamoku = null;
						HeaderHojoKamoku = null;
						lblHKamokuMeisho.setText("");
						lblHHojoMeisho.setText("");

					}
				}
			}
		} else
		{
			// Focus outside the rows clears the image and header so they don't show an unrelated
			// row.
			clearImage();
			//	ヘッダ科目等はｸﾘｱ
			HeaderKamoku = null;
			HeaderHojoKamoku = null;

			lblHKamokuMeisho.setText("");
			lblHHojoMeisho.setText("");

		}

		// フォーカスを取得したのテキストボックスデータに応じて
		// 使用マスタ群を再設定する
		if (CurrentIndex >= 0)
		{
			int i = TopIndex[Bodysu] + event.Index;
			int minIndex = MyArray.getMinIndex();
			int maxIndex = MyArray.getMaxIndex();
			if ((event.Index >= 0) &&
				(i >= minIndex) &&
				(i < maxIndex))
			{
				//-------------------------------------------
				//移動先の行の伝票の取出し
				//-------------------------------------------
				COCRImageMst.CPassBankDenpyoRec rec = (COCRImageMst.CPassBankDenpyoRec)MyArray.getDenpyoRec(i);
				if (rec != null && !rec.isBlank())
				{
					// All popup lists below are built for the document date, so the entries
					// offered depend on that date.
					CDateRec hidukeDate = getDenpyoDate();
					// 科目検索リスト取得・フォーカス取得したのが左借方科目or右貸方科目の場合
					if ((event.Source == txtkarikamoku) || (event.Source == txtkashikamoku))
					{
						// フォーカスを取得した科目テキストボックス取得
						CAcRefText curTxt;
						if (event.Source == txtkarikamoku)
							curTxt = txtkarikamoku[event.Index];
						else
							curTxt = txtkashikamoku[event.Index];

						if (KamokuArray != null && KamokuArray.size() > 0)
						{
							// 指定された日付を元に新しい科目検索リストを生成
							PopupListKamoku = new CPopupRefSortList(this,
									KamokuArray, hidukeDate);

							// 新しい科目検索リストをバインドする
							curTxt.setPopupList(PopupListKamoku);

						} else
						{
							// 科目マスタのデータがなくエラーの場合

							curTxt.setText("");
							// With no accounts available, the field is emptied and an error is
							// shown instead of a popup.
							setErrMsgLabel(curTxt, CMessages.getMessage(9),
									CMessages.getMessage(10));
						}
					}

					// 部門検索リスト取得・フォーカス取得したのが左借方部門or右貸方部門の場合
					if ((event.Source == txtkaribumon) || (event.Source == txtkashibumon))
					{
						// フォーカスを取得した部門テキストボックス取得
						CAcRefText curTxt;
						if (event.Source == txtkaribumon)
							curTxt = txtkaribumon[event.Index];
						else
							curTxt = txtkashibumon[event.Index];
						// 新しい部門検索リストを生成
						BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());

						// 新しい部門検索リストを設定する
						//部門マスタのデータがある場合
						if ((BumonArray != null) && (BumonArray.size() > 0))
						{
							PopupListBumon = new CPopupRefSortList(this,
									BumonArray, hidukeDate);
							curTxt.setPopupList(PopupListBumon);
						} else
						{
							// 部門マスタのデータがなくエラーの場合
							curTxt.setText("");
							setErrMsgLabel(curTxt, CMessages.getMessage(9),
									CMessages.getMessage(12));
						}
					}

					// 補助科目検索リスト取得・フォーカス取得したのが補助科目の場合
					if (event.Source == txthojokamoku)
					{
						CAcRefText mnKamokuCnd;
						// The sub-account list is keyed on the account on the opposite side to the
						// main one.
						mnKamokuCnd = (rec.MainIsKarikata())?
								txtkashikamoku[event.Index]:
									txtkarikamoku[event.Index];

						// フォーカスを取得した補助科目テキストボックス取得
						CAcRefText curTxt;
						curTxt = txthojokamoku[event.Index];

						//科目選択状態での場合、選択科目の補助科目情報から取得する
						if ((mnKamokuCnd.getRefRec() != null) &&
								(!CSjis.AcTrim(mnKamokuCnd.getText()).equals("")) &&
								(curTxt.getAcEditable()))
						{
							//補助科目の取得（集計部門で絞り込む）
							HKamokuArray = CRefTables.getHojokamoku(
									(mnKamokuCnd.getRefRec()).ID,hidukeDate).canReferByBumon(
									RefTables,MySumBumonCDs);

							if ((HKamokuArray != null) && (HKamokuArray.size() > 0))
							{
								// 指定された日付を元に補助科目検索リストを生成
								PopupListHKamoku = new CPopupRefSortList(this,
										HKamokuArray, hidukeDate);

								curTxt.setPopupList(PopupListHKamoku);
							} else
							{
								// 補助科目マスタのデータがなくエラーの場合
								curTxt.setText("");
								setErrMsgLabel(curTxt, CMessages.getMessage(9),
										CMessages.getMessage(11));
							}
						}
					}

					// 摘要検索リスト取得・フォーカス取得したのが摘要の場合
					// フォーカスを取得したのが摘要ボックス且つ摘要検索リストが存在
					if ((event.Source == txttekiyo) &&
							(TekiyoArray != null) &&
							(TekiyoArray.size() > 0))
					{
						// 摘要呼び出し時に科目、補助科目からの絞込みを行う
						CRefArray TekiyoArray2;

						TekiyoArray2 = TekiyoArray;

						CRefArray SrchRefArray;

						// 借方科目ID 借方補助科目ID 貸方科目ID 貸方補助科目IDに対応する
						// レコードを構築する
						CRefRec wKarikBumonRec = null;
						CRefRec wKarikmKmkRec = null;
						CRefRec wKasikmKmkRec = null;
						CRefRec wKasikBumonRec = null;

						// Only the main side's fields get values for the description filter. The
						// other side's IDs are passed as null.
						CRefRec wMainKmkRec = (rec.MainIsKarikata()) ?
								txtkarikamoku[event.Index].getRefRec() :
									txtkashikamoku[event.Index].getRefRec();

								// 補助科目
								CRefRec wHojoKmkRec = HeaderHojoKamoku;

								if (rec.MainIsKarikata())
								{
									wKarikmKmkRec = wMainKmkRec;
									wKarikBumonRec = wHojoKmkRec;
								} else
								{
									wKasikmKmkRec = wMainKmkRec;
									wKasikBumonRec = wHojoKmkRec;
								}

								// CTekiyoChooserを生成し摘要を絞り込む
								SrchRefArray = new CTekiyoChooser(TekiyoArray2)
								.getTekiyoArrayExact(
										((wKarikmKmkRec == null) ? null : wKarikmKmkRec.ID),
										((wKarikBumonRec == null) ? null : wKarikBumonRec.ID),
										((wKasikmKmkRec == null) ? null : wKasikmKmkRec.ID),
										((wKasikBumonRec == null) ? null : wKasikBumonRec.ID));

								// 絞込みを行った摘要を摘要ポップアップリストのデータとして設定する
								if ((SrchRefArray != null) &&
										(SrchRefArray.size() > 0))
								{
									PopupListTekiyo = new CPopupRefSortList(this,
											SrchRefArray, hidukeDate);


									txttekiyo[event.Index]
									          .setPopupList(PopupListTekiyo);
								}
					}
				}
			}
		}
		//	ファンションキーの設定
		btnControl();
	}

	/**
	 * setFirststate - 初期化各メソッド呼出
	 */
	protected void setFirststate()
	{
		//カレント項目の設定
		PreCurrentIndex = Integer.MIN_VALUE;
		// setModified(true) is set at startup, before any entry.
		IsHyoji = true;
		ExecMode = 1;
		setModified(true);

		//表示関係の設定
		btnControl();

		//配列の初期化
		initMyArray();

		// 入出テキストの色を設定し、金額のラベルを設定する
		pnlFG.changeMode(true, CAcConstant.COLOR_MMODECHAR);
		// The left/right flag must be set before resetKingakuLabel builds the amount labels.
		IsLeftNyukin = true;
		resetKingakuLabel();

		//ヘッダ科目(先頭レコード)の取得
		COCRImageMst.CPassBankDenpyoRec rec = (COCRImageMst.CPassBankDenpyoRec) MyArray.getDenpyoRec(0);
		// initMyArray has run above, so record 0 exists. Its account sets the header until a row
		// takes focus.
		HeaderKamoku = rec.MainKamokuRec;
		HeaderHojoKamoku = rec.MainHojokamokuRec;
		lblHKamokuMeisho.setText(HeaderKamoku.HyojiMeisho);
		if (HeaderHojoKamoku != null)
		{
			lblHHojoMeisho.setText(HeaderHojoKamoku.HyojiMeisho);
		}
		// 保存された入力方向を設定する
		DirectionNormal = readSavedDirectionFlg();
		dispDirectionText();
	}

	/**
	 * 
	 * dispContents - 行表示処理
	 * @param newTopIndex int 新しい先頭行のインデックス
	 */
	protected void dispContents(int newTopIndex)
	{
		// 前残コンポーネントのフォーカスを失う時の処理
		JComponent cmp;
		// The focused component gets a simulated focus loss before the rows change, and focus is
		// given back after the redraw.
		cmp = pnlFG.fakeFocusLost();
		TopIndex[Bodysu] = newTopIndex;
		int maxIndex = MyArray.getMaxIndex();
		//行データの表示
		for (int i = 0; i < MaxMeisai; i++)
		{
			// maxIndex is read once. Rows at or past it get new blank records, e.g. maxIndex 30
			// and top 10 add records for screen rows 20 to 23.
			if ((i + TopIndex[Bodysu]) < maxIndex)
			{
				//表示データがある場合
				COCRImageMst.CPassBankDenpyoRec rec = (COCRImageMst.CPassBankDenpyoRec) MyArray.getDenpyoRec(i + TopIndex[Bodysu]);
				if (!rec.isBlank())
					dispLine(i, rec);
				else
					dispBlankLine(i);
			} else
			{
				//表示データがない場合はブランクとし、配列にもデータを追加する
				COCRImageMst.CPassBankDenpyoRec rec = new COCRImageMst.CPassBankDenpyoRec();
				// Each new record is set up before it is appended, so later lookups by index find
				// an initialised row.
				setDenpyoLine(rec);
				MyArray.add(rec);
				dispBlankLine(i);
			}
		}

		//Label,TextField標記色を設定する
		set();

		// 前残コンポーネントのフォーカスを得る時の処理
		pnlFG.fakeFocusGain(cmp);

		zenZandakaYomitori = new CAcKingakuText();
	}


}
