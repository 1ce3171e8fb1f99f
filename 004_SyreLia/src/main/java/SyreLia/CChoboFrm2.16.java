/*
 * Validates one grid row at a time for a ledger screen whose rows hold a Ji side and an Aite side,
 * each with subject, sub-subject, department, description, tax class and amounts. Each check
 * method reads the row widget picked by aEv.Index, checks its reference record against the row's
 * DenDate, and writes the result into the matching CChoboLine fields. On failure it shows a
 * message through setErrMsgLabel; when input may move on, it sets NextCompo. Tax-class defaults
 * flow from checktxtaithkamoku and checktxtaittekiyo into setZeikbnAithkamoku, which needs the
 * default captured before the row changed, and the amount checks feed calcZeikn to redisplay tax.
 * resetHeaderItems rebuilds the header choice lists, and the two clear methods reset MyArray, mode
 * and display together.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CMsgBox;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CChoboLine;
import AcData.CChoboLineArray;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CTekiyoRec;
import AcData.CZeiKbnRec;

import AcMenu.CAcMenuFrm;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import javax.swing.JLabel;

public class CChoboFrm2 extends CSyreLiaFrm2 {
	protected CChoboLineArray MyArray;// 帳簿メイン

	/**
	 * Read only by checktxtkingaku, where it decides whether the main tax field may be edited.
	 */
	boolean  NeedZeikbn = false;//税区分入力モードの場合にTRUE

	/**
	 * Field initializers run in declaration order, so this must stay above the per-row widget
	 * arrays that are sized from it; those arrays are indexed by aEv.Index, from 0 to MaxMeisai -
	 * 1.
	 */
	protected int MaxMeisai = getMaxMeisai();
	protected CDateRec HeaderSttDate;
	protected Object HeaderKamoku;//ヘッダー科目
	protected Object HeaderHKamoku;//ヘッダー補助科目
	protected Object HeaderBumon;//ヘッダー部門
	protected Object HeaderTorihiki;//ヘッダー取引先
	/**
	 * When true, the amount fields show the tax-excluded amount plus tax, and calcZeikn leaves the
	 * separate tax fields unwritten.
	 */
	protected boolean IsZeikomi;//税込みかどうかの区分

	/**
	 * Set to true by checktxtkingaku when a non-zero amount is entered; the next flag is set by
	 * checktxtzeikn, and neither method here resets them.
	 */
	protected boolean kingakuChangeFlg = false;// 直近のActionが自金額の変更か
	protected boolean zeiChangeFlg = false;// 直近のActionが自消費税の変更か

	// 画面の設定
	JLabel lblState = new JLabel();

	// ヘッダー部分コンポ
	CAcRefText  txtHeaderKamoku = getHeaderKamokuObject();

	// 明細用コンポ
	CAcTekiyoText[] txtjitekiyo = new CAcTekiyoText[MaxMeisai];
	CAcRefText[] txtaitkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtaithkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtaitbumon = new CAcRefText[MaxMeisai];
	CAcTekiyoText[] txtaittekiyo = new CAcTekiyoText[MaxMeisai];
	CAcRefText[] txtaitzeikbn = new CAcRefText[MaxMeisai];
	CAcKingakuText[] txtnyukn = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtnyuzeikn = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtshukn = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtshuzeikn = new CAcKingakuText[MaxMeisai];
	/**
	 * The runtime element type is fixed here from isTorihikiZankanri; when it is false the array
	 * is a CAcTekiyoText[], so storing any other CAcRefText into it throws ArrayStoreException.
	 */
	CAcRefText[] txtaittorihiki = (isTorihikiZankanri)? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

	//蓄積用配列
	CRefArray  headerKamokuArray = new CRefArray();
	CRefArray  headerHojoArray = new CRefArray();
	CRefArray  headerBumonArray = new CRefArray();
	CRefArray  headerTorihikiArray = new CRefArray();
	CRefArray  KamokuArray = new CRefArray();
	/**
	 * Starts empty; setZeikbnAithkamoku looks tax records up here only when the array has entries.
	 */
	CRefArray  ZeikbnArray = new CRefArray();
	CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();


	//　相手補助科目を検査:検査過程で消費税区分の選択肢も変化
	protected void checktxtaithkamoku(
			SyreLiaEvent aEv,
			CChoboLine aLine,
			boolean isBegin) {
		int iProcessor = 0; /* 次のコンポへ進めるかどうかのフラグ */
		int iErrCode = 0; /* エラーコード */
		CRefRec refRecHojokamoku = null;
		// Captured before any Aite field changes, so setZeikbnAithkamoku can tell whether the
		// current tax class is still the old default or was chosen by hand.
		String aiteKamokuDefZeikbnID = null;

		//データフィールドの変更前に現在のデフォルト税区分IDを取得
		aiteKamokuDefZeikbnID = getDefZeikbnID(
				aLine.Aite.Kamoku, aLine.Aite.Hojokamoku,
				getDenDate(aLine.DenDate));

		refRecHojokamoku = (CRefRec) txtaithkamoku[aEv.Index].getRefRec();

		// A missing record and blank text both count as removed input; otherwise the record must
		// be valid on DenDate, and an out-of-range record gets a different message depending on
		// isDeleted.
		if (refRecHojokamoku == null
		    || CSjis.AcTrim(txtaithkamoku[aEv.Index].getText()).equals("")) {
			/* 空文字（削除された） */
			iErrCode = 7;
		} else {
			/* 補助科目が有効かどうか */
			if (!refRecHojokamoku.inRange(aLine.DenDate)) {

				/* 有効期間外のデータである。*/
				if (refRecHojokamoku.isDeleted())
					iErrCode = 187; /* データ削除済み */
				else
					iErrCode = 42;
			} else {
				/* データがあるので登録 */
				aLine.Aite.Hojokamoku = (CHojokamokuRec) refRecHojokamoku;
				aLine.Aite.HojokamokuID = refRecHojokamoku.ID;
			}
		}

		if (iErrCode != 0) {
			iProcessor = 1; //エラー時は次のコンポへ進めない
			// On error the sub-subject is cleared from the row, but the method carries on, so the
			// partner field and tax class still follow the now-empty sub-subject.
			aLine.Aite.Hojokamoku = null;
			aLine.Aite.HojokamokuID = "";

			setErrMsgLabel(
					txtaithkamoku[aEv.Index],
					CMessages.getMessage(iErrCode));

		}

		//取引先コンポの入力制御用
		if (!hasTorihiki(aLine.Aite.Kamoku, aLine.Aite.Hojokamoku)) {
			// When the Aite subject and sub-subject admit no partner, the partner is wiped from
			// both row and widget before the field is locked, so no stale partner survives.
			aLine.Aite.BzTorihiki = null;
			aLine.Aite.BzTorihikiID = "";
			aLine.Aite.BzTorihikiText = "";
			txtaittorihiki[aEv.Index].setText("");
			txtaittorihiki[aEv.Index].setRefRec(null);
		}
		txtaittorihiki[aEv.Index].setAcEditable(
				hasTorihiki(aLine.Aite.Kamoku, aLine.Aite.Hojokamoku));

		//データフィールドの設定を実行
		setZeikbnAithkamoku(aEv, aLine, aiteKamokuDefZeikbnID);

		/* エラーがなければ次のコンポへ */
		if (iProcessor == 0) {
			// NextCompo is left untouched on error, so focus stays on the failing field.
			NextCompo = getNextCompoForKingaku(aEv.Source, aEv.Index);
		}
	}

	// 相手補助科目に応じて相手税区分を設定
	protected void setZeikbnAithkamoku(
			SyreLiaEvent aEv,
			CChoboLine aLine,
			String aDefZeiID)
	{
		/* 科目がない場合には無処理 */
		if (aLine.Aite.Kamoku == null) {

			return;
		}

		/* 科目が消費税対象科目でなければ無処理 */
		if (!aLine.Aite.Kamoku.hasZeikbn(this.getDenDate(aLine.DenDate))) {
			return;
		}

		if (!aLine.Aite.Kamoku.hasHojokamoku()) {
			return;
		}

		// With the sub-subject gone, the tax class is cleared only if it still matches the
		// previous default, or if there was no previous default; a hand-picked class survives.
		if (aLine.Aite.Hojokamoku == null) {
			// 税区分が変更前のデフォルトのままならクリア
			if ((aLine.Aite.ZeiKbn != null) &&
			    (aDefZeiID == null || aDefZeiID.equals("") ?
				       true : aDefZeiID.equals(aLine.Aite.ZeiKbnID))) {
				aLine.Aite.ZeiKbnID = "";
				aLine.Aite.ZeiKbn = null;
			}
		} else {
			// Example: old default "A", new default "B". A row with no class, or still on "A",
			// takes "B"; a row set to "C" keeps "C".
			if (aLine.Aite.ZeiKbn == null) {
				aLine.Aite.ZeiKbnID = getDefZeikbnID(
						aLine.Aite.Kamoku,
						aLine.Aite.Hojokamoku,
						getDenDate(aLine.DenDate));
			// 税区分が変更前のデフォルトのままなら新しいデフォルトに置き換える
			} else if (aDefZeiID == null || aDefZeiID.equals("") ?
							 true : aDefZeiID.equals(aLine.Aite.ZeiKbnID)) {
				aLine.Aite.ZeiKbnID = getDefZeikbnID(
						aLine.Aite.Kamoku,
						aLine.Aite.Hojokamoku,
						getDenDate(aLine.DenDate));
			}

			// The ID is resolved only when ZeikbnArray has entries. An unknown ID warns with
			// message 22 on the ENTER command only, then falls back to the array's first entry.
			if (ZeikbnArray != null && ZeikbnArray.size() > 0) {
				aLine.Aite.ZeiKbn =
					(CZeiKbnRec) ZeikbnArray.get(aLine.Aite.ZeiKbnID);
				if (aLine.Aite.ZeiKbn == null) {
					if (aEv.Command.equals("ENTER")) {
						CMsgBox.show(
								this,
								9,
								CMessages.getMessage(22),
								"CChoboFrm2");
					}

					aLine.Aite.ZeiKbn = (CZeiKbnRec) ZeikbnArray.get(0);
				}
			}
		}
		// The widget always mirrors the row's ZeiKbn record, including a null one.
		if (aLine.Aite.ZeiKbn != null) {
			txtaitzeikbn[aEv.Index].setText(aLine.Aite.ZeiKbn.HyojiMeisho);
			txtaitzeikbn[aEv.Index].setRefRec(aLine.Aite.ZeiKbn);
		} else {
			txtaitzeikbn[aEv.Index].setText("");
			txtaitzeikbn[aEv.Index].setRefRec(null);
		}
	}

	//　相手部門を処理
	protected void checktxtaitbumon(
			SyreLiaEvent aEv,
			CChoboLine aLine,
			boolean isBegin)
	{
		int iErrCode = 0; /* エラーコード */
		CRefRec refRecBumon = null;

		refRecBumon = (CRefRec) txtaitbumon[aEv.Index].getRefRec();
		
		// Same validation as for the sub-subject: blank or missing input, an out-of-range record
		// and a deleted record each pick their own message.
		if (refRecBumon == null
		    || CSjis.AcTrim(txtaitbumon[aEv.Index].getText()).equals("")) {
			/* 空文字（削除された） */
			iErrCode = 7;
		} else {

			/* 部門が有効かどうか */
			if (!refRecBumon.inRange(aLine.DenDate)) {

				/* 有効期間外のデータである。*/
				if (refRecBumon.isDeleted())
					iErrCode = 187; /* データ削除済み */
				else
					iErrCode = 42;
			} else {
				/* データがあるので登録 */
				aLine.Aite.Bumon = (CBumonRec) refRecBumon;
				aLine.Aite.BumonID = refRecBumon.ID;
				// Unlike checktxtaithkamoku, NextCompo advances only in the success branch, so on
				// error neither the row nor the focus target moves on.
				NextCompo = getNextCompoForKingaku(aEv.Source, aEv.Index);
			}
		}

		if (iErrCode != 0) {
			aLine.Aite.Bumon = null;
			aLine.Aite.BumonID = "";

			setErrMsgLabel(
					txtaitbumon[aEv.Index],
					CMessages.getMessage(iErrCode));

		}
	}

	// 相手摘要を検査する
	// true:自摘要にも反映した場合
	protected boolean checktxtaittekiyo(
			SyreLiaEvent aEv,
			CChoboLine aLine,
			boolean isBegin)
	{
		// Returns true when the Ji description was overwritten from the Aite one, including when
		// both were cleared.
		boolean copyAiteToJiTekiyo = false;
		// 自科目が摘要のみの場合の処理
		if ((IsSuitochoTekiyo())
		    && (txtaittekiyo[aEv.Index] != null) &&
		       !CSjis.AcTrim(txtaittekiyo[aEv.Index].getText()).equals("")) {
			// In this mode a non-blank Aite description is also copied to Ji, and a picked
			// description record can fill in the Aite subject when none has been entered yet.
			aLine.Ji.TekiyoText =  txtaittekiyo[aEv.Index].getText();
			if (txtaittekiyo[aEv.Index].getRefRec() != null) {
				aLine.Ji.Tekiyo = (CTekiyoRec) txtaittekiyo[aEv.Index].getRefRec();
				aLine.Ji.TekiyoID =  txtaittekiyo[aEv.Index].getRefRec().ID;

				//相手科目入力が未だの時
				if (txtaitkamoku[aEv.Index].getRefRec() == null
				    && HeaderKamoku != null && KamokuArray != null
				    && KamokuArray.size() > 0) {
					//摘要から相手科目・相手補助科目を求める
					String FkKamokuID = (HeaderKamoku == null)?
							null : ((CRefRec) HeaderKamoku).ID;
					CRefRec tmpAiteHKamoku = txtaithkamoku[aEv.Index].getRefRec();
					String AiteHKamokuID = (tmpAiteHKamoku == null)?
							null : tmpAiteHKamoku.ID;
					// getOppKamoku takes the header subject ID and the current Aite sub-subject
					// ID; the code reads the Aite subject ID from [0] and the sub-subject ID from
					// [1].
					String[] tmpID =
						aLine.Ji.Tekiyo.getOppKamoku(FkKamokuID, AiteHKamokuID);
					String AiteKamokuID = tmpID[0];
					String AiteHojoKamokuID = tmpID[1];

					// The subject is looked up only among records valid on the row's date; an ID
					// not found there leaves the row unchanged.
					CKamokuRec aiteKamokuRec = (CKamokuRec)
						CRefTables.getValidArray(
								KamokuArray, getDenDate(aLine.DenDate)).get(AiteKamokuID);
					if (aiteKamokuRec != null) {
						txtaitkamoku[aEv.Index].setRefRec(aiteKamokuRec);
						txtaitkamoku[aEv.Index].setText(getDispHyojiMeisho(aiteKamokuRec));
						//項目設定
						aLine.Aite.Kamoku = aiteKamokuRec;
						aLine.Aite.KamokuID = aiteKamokuRec.ID;
						setafteraitkamoku(aEv, aLine, aiteKamokuRec);

						if (aiteKamokuRec.hasHojokamoku()) {
							if (AiteHojoKamokuID != null
							    && !AiteHojoKamokuID.equals("")) {
								CHojokamokuRec hojoKamoku = (CHojokamokuRec)
									CRefTables.getHojokamoku( 
										AiteKamokuID,
										aLine.DenDate).get(AiteHojoKamokuID);
								
								// The sub-subject is applied only when it exists for the date and
								// canReferBySumBumon allows it for MySumBumonCDs.
								if (hojoKamoku != null &&
										hojoKamoku.canReferBySumBumon(RefTables, MySumBumonCDs)) {
									// Taken before Aite.Hojokamoku is replaced, so it serves as
									// the previous default for setZeikbnAithkamoku.
									String aiteHKamokuDefZeikbnID = getDefZeikbnID(
											aLine.Aite.Kamoku,
											aLine.Aite.Hojokamoku,
											getDenDate(aLine.DenDate));

									txtaithkamoku[aEv.Index].setRefRec(hojoKamoku);
									txtaithkamoku[aEv.Index].setText(
											getDispHyojiMeisho(hojoKamoku));
									aLine.Aite.Hojokamoku = hojoKamoku;
									aLine.Aite.HojokamokuID =
											hojoKamoku.ID;
									setZeikbnAithkamoku(aEv, aLine, aiteHKamokuDefZeikbnID);
								}
							}
						}
					}
				}
			}
		}

		// 相手摘要
		if ((txtaittekiyo[aEv.Index] != null) &&
		        !CSjis.AcTrim(txtaittekiyo[aEv.Index].getText()).equals("")) {
			aLine.Aite.TekiyoText =  txtaittekiyo[aEv.Index].getText();
			if (txtaittekiyo[aEv.Index].getRefRec() != null) {
				aLine.Aite.Tekiyo =  (CTekiyoRec)
				txtaittekiyo[aEv.Index].getRefRec();
				aLine.Aite.TekiyoID =  txtaittekiyo[aEv.Index].getRefRec().ID;
			} else {
				aLine.Aite.Tekiyo = null;
				aLine.Aite.TekiyoID = "";
			}
			// Normally the Aite description is copied only into an empty Ji description, and both
			// widgets are updated. When IsSuitochoKamoku or TekiyoOnly1 holds, Ji always equals
			// Aite, but txtjitekiyo is not touched here.
			if (!IsSuitochoKamoku() && !CAppInfo.getAppInfo().TekiyoOnly1) {
				// 自摘要が未入力の場合のみ相手摘要をコピー
				if (aLine.Ji.TekiyoText == null
				    || CSjis.AcTrim(aLine.Ji.TekiyoText).length() == 0) {
					aLine.Ji.TekiyoText = aLine.Aite.TekiyoText;
					aLine.Ji.Tekiyo = aLine.Aite.Tekiyo;
					aLine.Ji.TekiyoID = aLine.Aite.TekiyoID;
					txtjitekiyo[aEv.Index].setText(aLine.Ji.TekiyoText);
					txtjitekiyo[aEv.Index].setRefRec(aLine.Ji.Tekiyo);
					copyAiteToJiTekiyo = true;
				}
			} else {
				//自摘要=相手摘要
				aLine.Ji.TekiyoText = aLine.Aite.TekiyoText;
				aLine.Ji.Tekiyo = aLine.Aite.Tekiyo;
				aLine.Ji.TekiyoID = aLine.Aite.TekiyoID;
				copyAiteToJiTekiyo = true;
			}
		} else {
			// A blank Aite description clears the Aite fields; Ji is cleared too only in the modes
			// where the two must match.
			aLine.Aite.Tekiyo = null;
			aLine.Aite.TekiyoID = "";
			aLine.Aite.TekiyoText = "";
			//　相手摘要無い
			if (IsSuitochoKamoku()
			    || CAppInfo.getAppInfo().TekiyoOnly1) {
				aLine.Ji.Tekiyo = null;
				aLine.Ji.TekiyoID = "";
				aLine.Ji.TekiyoText = "";
				copyAiteToJiTekiyo = true;
			}
		}
		return copyAiteToJiTekiyo;
	}

	//　相手税区分を検査
	protected boolean checktxtaitzeikbn(
			SyreLiaEvent aEv,
			CChoboLine aLine,
			boolean isBegin)
	{
		CRefRec refRecZeikbn = null;

		/* 相手科目がない場合は検査しない */
		if (txtaitkamoku[aEv.Index].getRefRec() != null
		    && !CSjis.AcTrim(txtaitkamoku[aEv.Index].getText()).equals("")) {
			refRecZeikbn = (CRefRec) txtaitzeikbn[aEv.Index].getRefRec();
			
			// A blank or out-of-range class clears the row's tax class, shows the message and
			// returns false; the range test uses getDenDate(aLine.DenDate).
			if (refRecZeikbn == null
					|| CSjis.AcTrim(txtaitzeikbn[aEv.Index].getText()).equals("")) {
				/* 空文字（削除された） */
				aLine.Aite.ZeiKbn = null;
				aLine.Aite.ZeiKbnID = "";
				setErrMsgLabel(
						txtaitzeikbn[aEv.Index],
						CMessages.getMessage(7));
				return false;
			}
			/* 税区分が有効かどうか */
			if (!refRecZeikbn.inRange(this.getDenDate(aLine.DenDate))) {
				/* 有効期間外のデータである。*/
				aLine.Aite.ZeiKbn = null;
				aLine.Aite.ZeiKbnID = "";
				setErrMsgLabel(
						txtaitzeikbn[aEv.Index],
						CMessages.getMessage(42));
				return false;
			}

			//データがあるので登録
			aLine.Aite.ZeiKbn = (CZeiKbnRec) refRecZeikbn;
			aLine.Aite.ZeiKbnID = refRecZeikbn.ID;
			NextCompo = null;
		}

		return true;
	}

	//金額を検査
	protected void checktxtkingaku(
			SyreLiaEvent aEv,
			CChoboLine aLine,
			boolean isShukn ,
			boolean isBegin)
	{
		// isShukn chooses the main pair: true makes the shukn amount and tax fields main and the
		// nyu ones free, false the reverse.
		CAcKingakuText mainKinkgakuTxt = isShukn ?
				txtshukn[aEv.Index] : txtnyukn[aEv.Index];
		CAcKingakuText freeKinkgakuTxt = isShukn ?
				txtnyukn[aEv.Index] : txtshukn[aEv.Index];
		CAcKingakuText mainZeiTxt = isShukn ?
				txtshuzeikn[aEv.Index] : txtnyuzeikn[aEv.Index];
		CAcKingakuText freeZeiTxt = isShukn ?
				txtnyuzeikn[aEv.Index] : txtshuzeikn[aEv.Index];

		// A non-zero entry sets the row direction and stores the amount only when the field
		// changed. Example: ZeinukiKingaku 1000 and Shohizei 100 redisplay as 1100 when IsZeikomi,
		// otherwise as 1000.
		if (mainKinkgakuTxt != null && mainKinkgakuTxt.getLong() != 0) {
			this.setIsReversed(isShukn, aLine);

			if (aEv.ChangeFlg) {
				//入力された金額を明細に
				aLine.Ji.setKingaku(
						mainKinkgakuTxt.getLong(),
						this.MyArray.getZeiMarume());
			}

			if (IsZeikomi) {
				mainKinkgakuTxt.setLong(
						aLine.Ji.ZeinukiKingaku + aLine.Ji.Shohizei);

			} else {
				mainKinkgakuTxt.setLong(aLine.Ji.ZeinukiKingaku);

			}

			//反対側の金額と消費税をクリア
			freeKinkgakuTxt.setText("");
			// Clearing the opposite side keeps a row from holding amounts on both sides at once.
			freeZeiTxt.setText("");

			// The main tax field is editable only when NeedZeikbn is set and the line reports
			// zeiCanChange; the opposite tax field is always locked.
			if (this.NeedZeikbn && aLine.Ji.zeiCanChange()) {
				mainZeiTxt.setAcEditable(true);
			} else {
				mainZeiTxt.setAcEditable(false);
			}
			freeZeiTxt.setAcEditable(false);

			//各フラグ設定
			this.kingakuChangeFlg = true;
		}
		else {    //no entry
			// On begin or change, an empty or zero field resets the row amount to 0 and blanks
			// both main fields.
			if (isBegin || aEv.ChangeFlg) {
				mainKinkgakuTxt.setText("");
				mainZeiTxt.setText("");
				aLine.Ji.setKingaku(0, this.MyArray.getZeiMarume());
			}
			// 入金・出金とも未入力
			if (isShukn
			    && freeKinkgakuTxt.getText().equals("")) {
				// The empty-amount error is raised only while checking the shukn side, and only
				// when the nyu text is also empty.
				setErrMsgLabel(
						mainKinkgakuTxt,
						CMessages.getMessage(7));
			}

			mainZeiTxt.setAcEditable(false);
		}

		// Tax is recalculated on begin or change, and for an isUchizei line on every check.
		if (isBegin || aEv.ChangeFlg ||aLine.Ji.isUchizei()) {
			this.calcZeikn(aEv.Index, aLine);
		}
	}

	// 消費税を検査
	protected void checktxtzeikn(
			SyreLiaEvent aEv,
			CChoboLine aLine,
			boolean isShukn,
			boolean isBegin)
	{
		CAcKingakuText mainZeiTxt = isShukn ?
				txtshuzeikn[aEv.Index] : txtnyuzeikn[aEv.Index];
		CAcKingakuText mainKinkgakuTxt = isShukn ?
				txtshukn[aEv.Index] : txtnyukn[aEv.Index];

		// Acts only on begin or change. A non-zero entry becomes the row's tax and, when
		// IsZeikomi, the main amount shows the tax-excluded amount plus that tax.
		if (isBegin || aEv.ChangeFlg) {
			if (mainZeiTxt != null && mainZeiTxt.getLong() != 0) {

				this.setIsReversed(isShukn, aLine);
				aLine.Ji.Shohizei = mainZeiTxt.getLong();

				if (this.IsZeikomi) {
					mainKinkgakuTxt.setLong(
							aLine.Ji.ZeinukiKingaku + aLine.Ji.Shohizei);
				}

				//フィールド初期化
				mainZeiTxt.setLong(0);

			} else {    //no entry
				mainZeiTxt.setText("");
				aLine.Ji.Shohizei = 0;

			}

			//各フラグ設定
			this.zeiChangeFlg = true;
		}
	}

	//　消費税を再計算し金額欄に表示
	protected void calcZeikn(
			int UIIndex,
			CChoboLine aLine)
	{
		// Re-running setKingaku with the row's own Kingaku recomputes the tax-excluded amount and
		// tax under MyArray's rounding; isReversed then picks whether the shukn or nyu fields
		// receive them.
		aLine.Ji.setKingaku(aLine.Ji.Kingaku, this.MyArray.getZeiMarume());
		if (IsZeikomi) {

			if (aLine.isReversed) {
				txtshukn[UIIndex].setLong(
						aLine.Ji.ZeinukiKingaku + aLine.Ji.Shohizei);
			} else {
				txtnyukn[UIIndex].setLong(
						aLine.Ji.ZeinukiKingaku + aLine.Ji.Shohizei);
			}
		} else {
			if (aLine.isReversed) {
				txtshukn[UIIndex].setLong(
						aLine.Ji.ZeinukiKingaku);
				txtshuzeikn[UIIndex].setLong(aLine.Ji.Shohizei);

			} else {
				txtnyukn[UIIndex].setLong(
						aLine.Ji.ZeinukiKingaku);
				txtnyuzeikn[UIIndex].setLong(aLine.Ji.Shohizei);
			}
		}
	}

	// 自側の残高から相手側の残高を設定
	protected void setAiteKingaku() {
		// Walks every row from getMinIndex up to but excluding getMaxIndexIncludeNoDisp,
		// undisplayed rows included, skips blank rows, and sets each Aite balance from the Ji
		// balance.
		int beginIndex = this.MyArray.getMinIndex();
		int endIndex = this.MyArray.getMaxIndexIncludeNoDisp();

		for (int index = beginIndex; index < endIndex; index++) {
			CChoboLine lineWk = MyArray.getIncludeNoDisp(index);

			if (!lineWk.isBlank()) {
				long jiKaZan = 0;
				jiKaZan = lineWk.Ji.getZandaka(true);
				lineWk.Aite.setZandaka(jiKaZan, true, this.MyArray.getZeiMarume());
			}
		}
	}

	// 科目・補助科目からデフォルトの税区分IDを求める
	protected static String getDefZeikbnID(
			CKamokuRec aKamoku,
			CHojokamokuRec aHojoKamoku,
			CDateRec asOnDate)
	{
		// A null subject yields an empty ID.
		if (aKamoku == null) return "";
		String zeikbnID;
		if (aHojoKamoku == null) {
			zeikbnID = (aKamoku.hasZeikbn(asOnDate)) ? "" : aKamoku.ZeiKbnID;
		} else {
			zeikbnID = aHojoKamoku.getZeikbnID(aKamoku);
			// With a sub-subject, the ID from its getZeikbnID wins, and a null or empty result
			// falls back to the subject's own ZeiKbnID.
			if ((zeikbnID == null) || zeikbnID.equals("")) {
				zeikbnID = aKamoku.ZeiKbnID;
			}
		}
		return zeikbnID;
	}

	// ヘッダーを再検索し表示する
	protected void resetHeaderItems(boolean execRetrieve) {
		// Passing false skips retrieval and leaves the list null, so every header field is cleared
		// and locked without an error message.
		headerKamokuArray = execRetrieve ?
			getHeaderKamokuArray(HeaderSttDate) :
			null;
		if (headerKamokuArray != null && headerKamokuArray.size() > 0) {
			setEditableHeaderKamoku(true);
			// The stored header subject is kept only if the retrieved list still contains it;
			// otherwise it and its dependent fields are cleared and locked.
			if (HeaderKamoku != null &&
			    headerKamokuArray.get(((CRefRec)HeaderKamoku).ID) != null) {

				txtHeaderKamoku.setRefRec((CRefRec)HeaderKamoku);
				txtHeaderKamoku.setText(getDispHyojiMeisho((CRefRec)HeaderKamoku));

				// 保持している情報を設定
				setHeaderHojoBumonToriEnabled(HeaderKamoku, HeaderHKamoku);

				//科目が補助科目持ち科目である場合
				if (((CKamokuRec) HeaderKamoku).hasHojokamoku()) {

					this.headerHojoArray =
						CRefTables.getHojokamoku(
						((CRefRec)HeaderKamoku).ID,
						HeaderSttDate,
						MenuFrm.useSonotaHojo());

					if (this.headerHojoArray != null) {
						//「すべて」を選択肢に追加
						CHojokamokuRec choiceElem = CHojokamokuRec.getSubete();
						// The getSubete record gets the header subject's ID before it joins the
						// sub-subject choices built for that subject.
						choiceElem.KamokuID = ((CKamokuRec)HeaderKamoku).ID;
						this.headerHojoArray.add(choiceElem);
					}

					// Each dependent header value (sub-subject, department, partner) is kept only
					// if the subject allows it and the freshly built list still holds its ID;
					// otherwise it is cleared.
					if (HeaderHKamoku != null &&
					    headerHojoArray != null &&
					    headerHojoArray.get(((CRefRec)HeaderHKamoku).ID) != null) {
						settxtHeaderHojo((CRefRec)HeaderHKamoku);
					} else {
						settxtHeaderHojo(null);
					}
				} else {
					settxtHeaderHojo(null);
				}

				if (((CKamokuRec)HeaderKamoku).hasBumon(HeaderSttDate)) {
					headerBumonArray = getHeaderBumonArray(HeaderSttDate, null);
					if (HeaderBumon != null &&
					    headerBumonArray != null &&
					    headerBumonArray.get(((CRefRec)HeaderBumon).ID) != null) {
						settxtHeaderBumon((CRefRec)HeaderBumon);
					} else {
						settxtHeaderBumon(null);
					}
				} else {
					settxtHeaderBumon(null);
				}

				if (hasTorihiki(
				      (CKamokuRec)HeaderKamoku,
				      (CHojokamokuRec)HeaderHKamoku)) {
					headerTorihikiArray =
							getHeaderTorihikiArray();
					if (HeaderTorihiki != null &&
					    headerTorihikiArray != null &&
					    headerTorihikiArray.get(((CRefRec)HeaderTorihiki).ID) != null) {
						settxtHeaderTorihiki((CRefRec)HeaderTorihiki);
					} else {
						settxtHeaderTorihiki(null);
					}
				} else {
					settxtHeaderTorihiki(null);
				}
			} else {
				settxtHeaderKamoku(null);
				setEditableHeaderHKamoku(false);
				settxtHeaderHojo(null);
				setEditableHeaderBumon(false);
				settxtHeaderBumon(null);
				setEditableHeaderTorihiki(false);
				settxtHeaderTorihiki(null);
			}
		} else {
			setEditableHeaderKamoku(false);
			settxtHeaderKamoku(null);
			settxtHeaderHojo(null);
			settxtHeaderBumon(null);
			settxtHeaderTorihiki(null);
			// Messages 9 and 10 appear only when a retrieval actually ran and returned nothing.
			if (execRetrieve) {//再読み込みした際にデータがない場合
				setErrMsgLabel(
						getCurrentCompo(),
						CMessages.getMessage(9),
						CMessages.getMessage(10));

			}
		}
	}

	//画面クリア
	protected boolean setClearScreen() {
		// Resets the lock, rows, modified flag, display flag and mode, redraws from row 0, then
		// runs clearKurikoshiKingaku.
		this.IsLocked = false;
		this.MyArray.clear();
		this.setModified(false);
		// 表示フラグクリア
		IsHyoji = false;
		// ステータス更新
		lblState.setText("");
		ExecMode = 3;

		this.clearFocusedLine();

		DispExecModeState();
		this.clearSqueeze();

		dispContents(0);

		this.clearKurikoshiKingaku();
		return true;
	}

	//確認後の画面クリア
	protected void setClearScreenOnConfirm() {
		// Same reset as setClearScreen, but it blanks every row widget through clearAllLines
		// instead of redrawing, and leaves lblState, the focused line and the squeeze state as
		// they are.
		this.IsLocked = false;
		this.MyArray.clear();
		this.setModified(false);
		// 表示フラグクリア
		IsHyoji = false;
		ExecMode = 3;
		DispExecModeState();
		this.clearAllLines();

		this.clearKurikoshiKingaku();
	}

	protected void clearAllLines() {
		int maxLine = this.MaxMeisai;
		// Blanks all MaxMeisai widget rows, however many rows MyArray held.
		for (int iLine = 0; iLine < maxLine ; iLine++) {
			this.blankFields(iLine);
		}
	}
}
