/*
 * Handles the confirm event of a journal-entry form with two parts: a scrolling list of rows
 * (MyArray, MaxMeisai visible at a time from TopIndex[Bodysu]) and a bottom entry area
 * (MyArrayBtm, slot 0 holding the previous entry and slot 1 the entry being typed). onConfirmShori
 * turns the event's visible index into an absolute row. Events outside the stored rows go to the
 * bottom area, the squeeze filters and the header dates; the rest go to that row's record. Either
 * path may copy the field from the preceding record, copy a sub-account into the description, run
 * the per-field check and pick the next focus through NextCompo. A complete bottom entry is
 * committed into the first blank row of MyArray.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AcData.CAppInfo;
import AcData.CDenpyoArray;
import AcData.CHojokamokuRec;
import AcData.CShiwake;

import AcMenu.CAcMenuFrm;
import CmData.CRefArray;
import CmData.CSjis;

public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm2 {

	//配列定義
	protected CDenpyoArray MyArray;
	protected CDenpyoArray MyArrayBtm;
	/**
	 * Declared before the component arrays on purpose: Java runs field initializers in textual
	 * order, so every array sized by MaxMeisai below sees this value rather than 0.
	 */
	protected int MaxMeisai = getMaxMeisai();

	/**
	 * Starts at -1 and is set to 30 in onConfirmShori when a header date field is confirmed with a
	 * change.
	 */
	protected int SelDateMode = -1;

	CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();
	/**
	 * Read once when the form is built; the row path uses it to decide whether Enter on the
	 * internal-trade combo or on the fund checkbox ends a row.
	 */
	int mDspMode = readMyDspMode();
	/**
	 * Their selected state picks which side's account check is rerun after the bottom date is
	 * confirmed.
	 */
	CAcToggleButton lblButtonKari = new CAcToggleButton();
	CAcToggleButton lblButtonKashi = new CAcToggleButton();

	//ヘッダー部品
	CAcText txtSttdendt = new CAcText();
	CAcText txtEnddendt = new CAcText();
	/* Squeezeコンポーネント */
	CAcRefText txtSquDendt = new CAcRefText();
	CAcFilteringText txtSquDenno = new CAcFilteringText(1);
	CAcRefText txtSquKariKamoku = new CAcRefText(true);
	CAcRefText txtSquKariHKamoku = new CAcRefText();
	CAcRefText txtSquKariBumon = new CAcRefText();
	/**
	 * The concrete class depends on isTorihikiZanKanri(): a reference field when it is true,
	 * otherwise a free-text CAcTekiyoText(1); the other torihiki fields follow the same rule.
	 */
	CAcRefText txtSquKariTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
	CAcRefText txtSquKashiKamoku = new CAcRefText(true);
	CAcRefText txtSquKashiHKamoku = new CAcRefText();
	CAcRefText txtSquKashiBumon = new CAcRefText();
	CAcRefText txtSquKashiTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
	CAcTekiyoText txtSquTekiyo = new CAcTekiyoText(2);
	CAcRefText txtSquZeikbn = new CAcRefText();
	CAcKingakuText txtSquKingaku = new CAcKingakuText();
	CAcKingakuText txtSquShohizei = new CAcKingakuText();
	/**
	 * When null, confirm events from the squeeze fields return at once without filtering.
	 */
	CDenpyoArray.CDenpyoRecTanshiki.CSqueezeTanshiki SqueezeTanshiki;

	//メイン関係
	CAcRefText txtdendt[] = new CAcRefText[MaxMeisai];
	CAcRefText txtkarikamoku[] = new CAcRefText[MaxMeisai];
	CAcRefText txtkarihkamoku[] = new CAcRefText[MaxMeisai];
	CAcRefText txtkaribumon[] = new CAcRefText[MaxMeisai];
	CAcRefText txtkashikamoku[] = new CAcRefText[MaxMeisai];
	CAcRefText txtkashihkamoku[] = new CAcRefText[MaxMeisai];
	CAcRefText txtkashibumon[] = new CAcRefText[MaxMeisai];
	CAcRefText txtzeikbn[] = new CAcRefText[MaxMeisai];
	CAcKingakuText txtkingaku[] = new CAcKingakuText[MaxMeisai];
	CAcKingakuText txtzeigaku[] = new CAcKingakuText[MaxMeisai];
	CAcRefText txtcodetekiyo[] = new CAcRefText[MaxMeisai];
	CAcTekiyoText txttekiyo[] = new CAcTekiyoText[MaxMeisai];
	CAcRefText txtkaritorihiki[] =
		isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	CAcRefText txtkashitorihiki[] =
		isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	/* タブ2コンポーネント */
	CAcTekiyoText txtTekiyoBtmA = new CAcTekiyoText(2);

	//タブ２関係
	/* 下段コンポーネント */
	//Ａ部品
	CAcRefText txtDendtBtmB = new CAcRefText();
	CAcRefText txtKariKamokuBtmB = new CAcRefText(true);
	CAcRefText txtKariHkamokuBtmB = new CAcRefText();
	CAcRefText txtKariBumonBtmB = new CAcRefText();
	CAcRefText txtKariTorihikiBtmB =
		isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
	CAcRefText txtKashiKamokuBtmB = new CAcRefText(true);
	CAcRefText txtKashiHkamokuBtmB = new CAcRefText();
	CAcRefText txtKashiBumonBtmB = new CAcRefText();
	CAcRefText txtKashiTorihikiBtmB =
		isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
	CAcRefText txtZeikbnBtmB = new CAcRefText();
	CAcKingakuText txtKingakuBtmB = new CAcKingakuText(14);
	CAcKingakuText txtZeigakuBtmB = new CAcKingakuText(14);
	CAcRefText txtTekiyoBtmB2 = new CAcRefText();

	CAcTekiyoText txtTekiyoBtmB = new CAcTekiyoText(2);
	/* 消費税コードの配列定義 */
	CRefArray ZeikbnArray = new CRefArray();
	CRefArray ZeikbnArrayBtmB = new CRefArray();

	//Ｂ部品

	CAcCheckBox[] chkshushi = new CAcCheckBox[MaxMeisai]; //資金収支チェックボックス
	CAcCombo[] cmbnaibutori = new CAcCombo[MaxMeisai]; //内部取引コンボボックス
	CAcRefText txtKariShushiKamokuBtmB =
		new CAcRefText();

	//イベント処理
	/**********************************
	 * 確定処理
	 **********************************/
	@Override
	protected void onConfirmShori(SyreLiaEvent event) {
		// The base handling runs first; everything below then acts on the same event.
		super.onConfirmShori(event);

		MyArray.hello();
		MyArrayBtm.hello();

		// Cleared so focus moves only where a branch below explicitly sets a target.
		NextCompo = null;

		// Absolute record index. For example, with TopIndex[Bodysu] = 20 and event.Index = 3, i is
		// 23.
		int i = TopIndex[Bodysu] + event.Index;
		boolean fAdjust = false;
		int max = MyArray.getMaxIndex();
		int min = MyArray.getMinIndex();
		// A negative index marks a component that is not a list row (bottom area, header,
		// squeeze). An index outside [min, max) means the visible slot holds no stored record.
		// Both cases take the bottom-area path.
		if (event.Index < 0 || i < min || i >= max) {
			//最終行処理
			boolean fAmountCopy = MenuFrm.isItemCopy(13);
			boolean fDateCopy = MenuFrm.isDateCopy(13);
			boolean fAmountAdjust = false;

			// Slot 1 of MyArrayBtm is the entry being typed; slot 0 below is the previously
			// committed entry it may copy from.
			CDenpyoArray.CDenpyoRecTanshiki Date = (CDenpyoArray.CDenpyoRecTanshiki) MyArrayBtm.getDenpyoRec(1);
			CShiwake Karikata = Date.DenLine.Karikata;
			CShiwake Kashikata = Date.DenLine.Kashikata;
			CShiwake Tanshiki = Date.TanshikiShiwake;

			CDenpyoArray.CDenpyoRecTanshiki PastDate = (CDenpyoArray.CDenpyoRecTanshiki) MyArrayBtm.getDenpyoRec(0);
			CShiwake PastKarikata = PastDate.DenLine.Karikata;
			CShiwake PastKashikata = PastDate.DenLine.Kashikata;
			CShiwake PastTanshiki = PastDate.TanshikiShiwake;
			if ((isModifiableMode()) && (event.Command.equals("ENTER"))) {
				if (fAmountCopy
					|| (event.Source == txtdendt && fDateCopy)) { //項目コピーフラグがたっているとき
					// The previous entry's description is filled from txtTekiyoBtmA only when it
					// is empty and that field has text; when both are empty nothing changes.
					if ((PastTanshiki.TekiyoText == null || PastTanshiki.TekiyoText.equals(""))
						&& txtTekiyoBtmA.getText().equals("")) {
					} else {
						if (PastTanshiki.TekiyoText == null || PastTanshiki.TekiyoText.equals("")) {
							PastTanshiki.TekiyoText = txtTekiyoBtmA.getText();
						}
					}
					// Each branch copies only the field that raised the event, and its result
					// becomes fAmountAdjust, which the matching check below receives.
					if (event.Source == txtDendtBtmB) {
						fAmountAdjust = copyTxtDendt(txtDendtBtmB, Date, PastDate);
					} else if (event.Source == txtKariKamokuBtmB) {
						fAmountAdjust = copyTxtKamoku(txtKariKamokuBtmB, Karikata, PastKarikata, false);
					} else if (event.Source == txtKashiKamokuBtmB) {
						fAmountAdjust = copyTxtKamoku(txtKashiKamokuBtmB, Kashikata, PastKashikata, false);
					} else if (event.Source == txtKariHkamokuBtmB) {
						fAmountAdjust = copyTxtHojo(txtKariHkamokuBtmB, Karikata, PastKarikata, false);
						// Only the sub-account copies set fAdjust, so the copy into the
						// description below can run even when the user changed nothing but the
						// value was copied.
						fAdjust = fAmountAdjust;
					} else if (event.Source == txtKashiHkamokuBtmB) {
						fAmountAdjust = copyTxtHojo(txtKashiHkamokuBtmB, Kashikata, PastKashikata, false);
						fAdjust = fAmountAdjust;
					} else if (event.Source == txtKariBumonBtmB) {
						fAmountAdjust = copyTxtBumon(txtKariBumonBtmB, Karikata, PastKarikata, false);
					} else if (event.Source == txtKashiBumonBtmB) {
						fAmountAdjust = copyTxtBumon(txtKashiBumonBtmB, Kashikata, PastKashikata, false);
					} else if (event.Source == txtKariTorihikiBtmB) {
						fAmountAdjust = copyTxtTorihiki(txtKariTorihikiBtmB, Karikata, PastKarikata, Date.DenDate, false);
					} else if (event.Source == txtKashiTorihikiBtmB) {
						fAmountAdjust = copyTxtTorihiki(txtKashiTorihikiBtmB, Kashikata, PastKashikata, Date.DenDate, false);
					} else if (event.Source == txtZeikbnBtmB) {
						fAmountAdjust = copyTxtZeikbn(txtZeikbnBtmB, Tanshiki, PastTanshiki);
					} else if (event.Source == txtTekiyoBtmB) {
						// The description copy goes through checkBlankForTxtTekiyoBtmB first and
						// is skipped unless isCopyTxtTekiyoBtmB() allows it.
						checkBlankForTxtTekiyoBtmB();
						if (isCopyTxtTekiyoBtmB()) {
							fAmountAdjust = copyTxtTekiyo(txtTekiyoBtmB, Tanshiki, PastTanshiki);
						}
					} else if (event.Source == chkShushiBtmB) {
						fAmountAdjust = copyChkShushi(chkShushiBtmB, Tanshiki, PastTanshiki);
					} else if (event.Source == cmbNaibuToriBtmB) {
						fAmountAdjust = copyCmbNaibuTori(cmbNaibuToriBtmB, Tanshiki, PastTanshiki);
					}
				}
			}

			boolean fCopyHkamoku = MenuFrm.isHojoCopy(13);
			// Unlike the row path, this step also fires on fAdjust, and it is skipped when Alt is
			// held.
			if (event.Command.equals("ENTER")
				&& fCopyHkamoku
				&& (event.ChangeFlg || fAdjust)
				&& !event.isWithAltKey()) {
				/* 補助科目を摘要へコピー */
				if (event.Source == txtKariHkamokuBtmB) {
					// Replaces any result from the copy step above with the result of copying the
					// sub-account into the description.
					fAmountAdjust =
						copytxtHKamokuToTekiyo(txtKariHkamokuBtmB, txtTekiyoBtmB, Tanshiki, Karikata);
				}

				if (event.Source == txtKashiHkamokuBtmB) {
					fAmountAdjust =
						copytxtHKamokuToTekiyo(txtKashiHkamokuBtmB, txtTekiyoBtmB, Tanshiki, Kashikata);
				}
			}

			//伝票日付
			if (event.Source == txtDendtBtmB) {
				// After the date is checked, the account of each side whose toggle button is
				// selected is copied again (last argument true) and rechecked, with the copy
				// result as that check's adjust flag.
				checktxtDendt(event, txtDendtBtmB, Date);
				if (lblButtonKari.isSelected()) {
					checktxtKamoku(
						event,
						copyTxtKamoku(txtKariKamokuBtmB, Karikata, PastKarikata, true),
						txtKariKamokuBtmB,
						txtKariHkamokuBtmB,
						txtKariBumonBtmB,
						txtZeigakuBtmB,
						txtKariTorihikiBtmB,
						txtZeikbnBtmB,
						txtKingakuBtmB,
						ZeikbnArrayBtmB,
						Karikata,
						Date,
						txtKariShushiKamokuBtmB,
						true);
				}
				if (lblButtonKashi.isSelected()) {
					checktxtKamoku(
						event,
						copyTxtKamoku(txtKashiKamokuBtmB, Kashikata, PastKashikata, true),
						txtKashiKamokuBtmB,
						txtKashiHkamokuBtmB,
						txtKashiBumonBtmB,
						txtZeigakuBtmB,
						txtKashiTorihikiBtmB,
						txtZeikbnBtmB,
						txtKingakuBtmB,
						ZeikbnArrayBtmB,
						Kashikata,
						Date,
						txtKashiShushiKamokuBtmB,
						false);
				}
				//借方科目
			} else if (event.Source == txtKariKamokuBtmB) {
				// The longer overload also receives the fund-flow account field and a side flag:
				// true for debit, false for credit.
				if (isShikinShushi()) {
					checktxtKamoku(
						event,
						fAmountAdjust,
						txtKariKamokuBtmB,
						txtKariHkamokuBtmB,
						txtKariBumonBtmB,
						txtZeigakuBtmB,
						txtKariTorihikiBtmB,
						txtZeikbnBtmB,
						txtKingakuBtmB,
						ZeikbnArrayBtmB,
						Karikata,
						Date,
						txtKariShushiKamokuBtmB,
						true);
				} else {
					checktxtKamoku(
						event,
						fAmountAdjust,
						txtKariKamokuBtmB,
						txtKariHkamokuBtmB,
						txtKariBumonBtmB,
						txtZeigakuBtmB,
						txtKariTorihikiBtmB,
						txtZeikbnBtmB,
						txtKingakuBtmB,
						ZeikbnArrayBtmB,
						Karikata,
						Date);
				}
				//貸方科目
			} else if (event.Source == txtKashiKamokuBtmB) {
				if (isShikinShushi()) {
					checktxtKamoku(
						event,
						fAmountAdjust,
						txtKashiKamokuBtmB,
						txtKashiHkamokuBtmB,
						txtKashiBumonBtmB,
						txtZeigakuBtmB,
						txtKashiTorihikiBtmB,
						txtZeikbnBtmB,
						txtKingakuBtmB,
						ZeikbnArrayBtmB,
						Kashikata,
						Date,
						txtKashiShushiKamokuBtmB,
						false);
				} else {
					checktxtKamoku(
						event,
						fAmountAdjust,
						txtKashiKamokuBtmB,
						txtKashiHkamokuBtmB,
						txtKashiBumonBtmB,
						txtZeigakuBtmB,
						txtKashiTorihikiBtmB,
						txtZeikbnBtmB,
						txtKingakuBtmB,
						ZeikbnArrayBtmB,
						Kashikata,
						Date);
				}
				//借方部門
			} else if (event.Source == txtKariBumonBtmB) {
				checktxtBumon(event, txtKariBumonBtmB, Karikata, Date.DenDate);
				//貸方部門
			} else if (event.Source == txtKashiBumonBtmB) {
				checktxtBumon(event, txtKashiBumonBtmB, Kashikata, Date.DenDate);
				//借方取引先
			} else if (event.Source == txtKariTorihikiBtmB) {
				checktxtTorihikisaki(event, txtKariTorihikiBtmB, Karikata, Date.DenDate);
				//貸方取引先
			} else if (event.Source == txtKashiTorihikiBtmB) {
				checktxtTorihikisaki(event, txtKashiTorihikiBtmB, Kashikata, Date.DenDate);
				//借方補助科目
			} else if (event.Source == txtKariHkamokuBtmB) {
				// The sub-account held before checktxtHojokamoku runs is kept here and handed to
				// setDefZeikbnByhkamoku.
				CHojokamokuRec paletteho = Karikata.Hojokamoku;
				checktxtHojokamoku(
					event,
					txtKariHkamokuBtmB,
					txtKariKamokuBtmB,
					txtKariTorihikiBtmB,
					Karikata,
					Date.DenDate);
				// The default tax code is reapplied only when the sub-account was copied or
				// actually changed.
				if (fAmountAdjust || event.ChangeFlg) {
					setDefZeikbnByhkamoku(
						event,
						txtZeikbnBtmB,
						txtKingakuBtmB,
						txtZeigakuBtmB,
						ZeikbnArrayBtmB,
						Karikata,
						Date.DenDate,
						Date,
						paletteho);
				}
				//貸方補助科目
			} else if (event.Source == txtKashiHkamokuBtmB) {
				CHojokamokuRec paletteho = Kashikata.Hojokamoku;
				checktxtHojokamoku(
					event,
					txtKashiHkamokuBtmB,
					txtKashiKamokuBtmB,
					txtKashiTorihikiBtmB,
					Kashikata,
					Date.DenDate);
				if (fAmountAdjust || event.ChangeFlg) {
					setDefZeikbnByhkamoku(
						event,
						txtZeikbnBtmB,
						txtKingakuBtmB,
						txtZeigakuBtmB,
						ZeikbnArrayBtmB,
						Kashikata,
						Date.DenDate,
						Date,
						paletteho);
				}
				//税区分
			} else if (event.Source == txtZeikbnBtmB) {
				checktxtZeikbn(event, fAmountAdjust, txtZeikbnBtmB, txtKingakuBtmB, txtZeigakuBtmB, Tanshiki, Date.DenDate);
				//金額
			} else if (event.Source == txtKingakuBtmB) {
				checktxtKingaku(event, fAmountAdjust, txtKingakuBtmB, txtZeigakuBtmB, Tanshiki);
				//消費税額
			} else if (event.Source == txtZeigakuBtmB) {
				checktxtZeigaku(event, fAmountAdjust, txtZeigakuBtmB, Tanshiki);
			} else if (event.Source == txtTekiyoBtmB2) {
				//何もしない
				;
			} else if (event.Source == txtTekiyoBtmB) {
				checktxtTekiyo(txtTekiyoBtmB, Tanshiki);
				//資金収支チェックボックス
			} else if (event.Source == chkShushiBtmB) {
				checkchkShushi(event, fAmountAdjust, chkShushiBtmB, Tanshiki);
			} else if (event.Source == cmbNaibuToriBtmB) {
				//内部取引
				checkcmbNaibuTori(event, fAmountAdjust, cmbNaibuToriBtmB, Tanshiki);
			} else if (
				(event.Source == txtSquDendt)
					|| (event.Source == txtSquDenno)
					|| (event.Source == txtSquKariKamoku)
					|| (event.Source == txtSquKashiKamoku)
					|| (event.Source == txtSquKariHKamoku)
					|| (event.Source == txtSquKashiHKamoku)
					|| (event.Source == txtSquKariBumon)
					|| (event.Source == txtSquKashiBumon)
					|| (event.Source == txtSquKariTorihiki)
					|| (event.Source == txtSquKashiTorihiki)
					|| (event.Source == txtSquZeikbn)
					|| (event.Source == txtSquTekiyo)
					|| (event.Source == txtSquKingaku)
					|| (event.Source == txtSquShohizei)) {

				// No squeeze record means there is nothing to filter. This return, like the
				// unchanged-data one below, also skips the Enter and header-date steps.
				if (SqueezeTanshiki == null) {
					return;
				}
				if (squeezeField(event.Source)) {
					if (!event.ChangeFlg) { //データ変更チェック
						return;
					}
					// Reruns the filter only when a squeeze field reports itself relevant and its
					// value changed.
					squeeze(true);
				}
			}

			if (event.Command.equals("ENTER")) {
				/* 摘要追加 */
				if (event.Source == txtTekiyoBtmB2) {
					// Trimmed extra description text is appended to the main description and
					// rechecked. The extra field is then emptied and keeps focus for more input.
					// Empty input sends focus to the main description.
					String text = CSjis.AcTrim(txtTekiyoBtmB2.getText());
					if (!text.equals("")) {
						txtTekiyoBtmB.setText(txtTekiyoBtmB.getText() + text);
						checktxtTekiyo(txtTekiyoBtmB, Tanshiki);
						txtTekiyoBtmB2.setText("");
						NextCompo = txtTekiyoBtmB2;
					} else {
						NextCompo = txtTekiyoBtmB;
					}
				} else if (((event.Source == txtTekiyoBtmB)
					|| (isShikinShushi()
						&& (event.Source == cmbNaibuToriBtmB)))) {
					if ((Date.isBlank() == false)) {
						if (Date.isValidDenpyo(CAppInfo.getAppInfo().InputRestrict)) {

							int rowMin = MyArray.getMinIndex();
							int rowMax = MyArray.getMaxIndex();
							// Sentinel meaning no blank row was found yet.
							int insertRow = Integer.MIN_VALUE;

							// A clone is stored so later edits to the bottom entry do not change
							// the committed row.
							CDenpyoArray.CDenpyoRecTanshiki TmpDate = (CDenpyoArray.CDenpyoRecTanshiki) Date.clone();

							/* 最初の空行に入れ、空行がなければ末尾に追加する */
							for (int row = rowMin; row < rowMax; row++) {
								CDenpyoArray.CDenpyoRecTanshiki rowDate =
									(CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(row);
								if (rowDate.isBlank()) {
									MyArray.set(row, TmpDate, (short) 3);
									insertRow = row;
									break;
								}
							}

							// No blank row inside [rowMin, rowMax), so the entry is appended and
							// its index becomes the old rowMax.
							if (insertRow == Integer.MIN_VALUE) {
								insertRow = rowMax;
								MyArray.add(TmpDate);
							}

							/* サマリ開始位置調整 */
							int stmin;
							// Scrolls so the inserted row is the last visible one when it lies
							// past the first page. Example: rowMin 0, MaxMeisai 10, insertRow 12
							// gives stmin 3, showing rows 3 to 12; insertRow 5 keeps stmin 0.
							if (insertRow >= rowMin + MaxMeisai) {
								stmin = insertRow - MaxMeisai + 1;
							} else {
								stmin = rowMin;
							}
							//フォームをカレントレコードに移動
							dispContents(stmin);

							setModified(true);

							btnControl(); //ボタンコントロール
							// The committed entry becomes the new previous entry in slot 0 and is
							// shown in area A. Slot 1 is reset to a blank record with the B fields
							// cleared, and focus returns to the date field for the next entry.
							MyArrayBtm.set(0, (CDenpyoArray.CDenpyoRecTanshiki) Date.clone(), (short) 3);
							dispLineBtmA((CDenpyoArray.CDenpyoRecTanshiki) MyArrayBtm.getDenpyoRec(0));
							MyArrayBtm.set(1, CDenpyoArray.CDenpyoRecTanshiki.getBlankTanshiki(), (short) 3);
							blankEachItemsBtmB();
							NextCompo = txtDendtBtmB;
						}
					}
				}

			}

			if (event.Source == txtSttdendt || event.Source == txtEnddendt) {
				// A header date confirmed without a relevant change ends the handling here.
				if (!havechangedHeaderItems(event.ChangeFlg, event)) { //ヘッダー項目変更チェック
					return;
				}
			}

			//開始・終了日付変更処理
			if (event.Source == txtSttdendt || event.Source == txtEnddendt) {
				checkHeaderDate(event);
				setNyuryokuBtnEnabled(); //入力ボタン使用可能不可能設定
				if (event.ChangeFlg) {
					SelDateMode = 30;
				}
			}

		} else {

			// Row path: the record is the stored row i, and copies come from row i-1.
			boolean fAmountAdjust = false;

			CDenpyoArray.CDenpyoRecTanshiki Date = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(i);
			CShiwake Karikata = Date.DenLine.Karikata;
			CShiwake Kashikata = Date.DenLine.Kashikata;
			CShiwake Tanshiki = Date.TanshikiShiwake;

			boolean fAmountCopy = MenuFrm.isItemCopy(13);
			boolean fDateCopy = MenuFrm.isDateCopy(13);

			if ((isModifiableMode()) && (event.Command.equals("ENTER"))) {
				// i > min keeps the first stored row from copying, since it has no predecessor;
				// Alt suppresses the copy.
				if ((fAmountCopy
					|| (event.Source == txtdendt && fDateCopy)) //項目コピーフラグがたっているとき
					&& !event.isWithAltKey()
					&& i > MyArray.getMinIndex()
					&& i <= MyArray.getMaxIndex()) {
					//直前の明細からコピー
					CDenpyoArray.CDenpyoRecTanshiki PastDate =
						(CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(i - 1);
					CShiwake PastKarikata = PastDate.DenLine.Karikata;
					CShiwake PastKashikata = PastDate.DenLine.Kashikata;
					CShiwake PastTanshiki = PastDate.TanshikiShiwake;
					if (event.Source == txtdendt) {
						fAmountAdjust = copyTxtDendt(txtdendt[event.Index], Date, PastDate);
					} else if (event.Source == txtkarikamoku) {
						fAmountAdjust = copyTxtKamoku(txtkarikamoku[event.Index], Karikata, PastKarikata, false);
					} else if (event.Source == txtkashikamoku) {
						fAmountAdjust = copyTxtKamoku(txtkashikamoku[event.Index], Kashikata, PastKashikata, false);
					} else if (event.Source == txtkarihkamoku) {
						fAmountAdjust = copyTxtHojo(txtkarihkamoku[event.Index], Karikata, PastKarikata, false);
					} else if (event.Source == txtkashihkamoku) {
						fAmountAdjust = copyTxtHojo(txtkashihkamoku[event.Index], Kashikata, PastKashikata, false);
					} else if (event.Source == txtkaribumon) {
						fAmountAdjust = copyTxtBumon(txtkaribumon[event.Index], Karikata, PastKarikata, false);
					} else if (event.Source == txtkashibumon) {
						fAmountAdjust = copyTxtBumon(txtkashibumon[event.Index], Kashikata, PastKashikata, false);
					} else if (event.Source == txtkaritorihiki) {
						fAmountAdjust =
							copyTxtTorihiki(txtkaritorihiki[event.Index], Karikata, PastKarikata, Date.DenDate, false);
					} else if (event.Source == txtkashitorihiki) {
						fAmountAdjust =
							copyTxtTorihiki(txtkashitorihiki[event.Index], Kashikata, PastKashikata, Date.DenDate, false);
					} else if (event.Source == txtzeikbn) {
						fAmountAdjust = copyTxtZeikbn(txtzeikbn[event.Index], Tanshiki, PastTanshiki);
					} else if (event.Source == txttekiyo) {
						fAmountAdjust = copyTxtTekiyo(txttekiyo[event.Index], Tanshiki, PastTanshiki);
					} else if (event.Source == chkshushi) {
						fAmountAdjust = copyChkShushi(chkshushi[event.Index], Tanshiki, PastTanshiki);
					} else if (event.Source == cmbnaibutori) {
						fAmountAdjust = copyCmbNaibuTori(cmbnaibutori[event.Index], Tanshiki, PastTanshiki);
					}
				}
			}
			/* 補助科目を摘要へコピー */
			boolean fCopyHkamoku = MenuFrm.isHojoCopy(13);
			// Unlike the bottom area, only a real change triggers this copy, and only for indexes
			// at or above the first stored row.
			if (event.Command.equals("ENTER")
				&& (fCopyHkamoku)
				&& event.ChangeFlg
				&& !event.isWithAltKey()
				&& i >= MyArray.getMinIndex()) {
				if (event.Source == txtkarihkamoku) {
					fAmountAdjust =
						copytxtHKamokuToTekiyo(txtkarihkamoku[event.Index], txttekiyo[event.Index], Tanshiki, Karikata);
				}

				if (event.Source == txtkashihkamoku) {
					fAmountAdjust =
						copytxtHKamokuToTekiyo(txtkashihkamoku[event.Index], txttekiyo[event.Index], Tanshiki, Kashikata);
				}
			}
			if (event.Source == txtcodetekiyo) {
				// A chosen description code appends its HyojiMeisho to the row's description. The
				// reference record is carried over only when the description was empty; otherwise
				// it is set to null. The code field's reference is then cleared for the next pick.
				if (txtcodetekiyo[event.Index].getRefRec() != null) {
					if (txttekiyo[event.Index].getText().equals("") || txttekiyo[event.Index].getText().length() == 0) {
						txttekiyo[event.Index].setRefRec(txtcodetekiyo[event.Index].getRefRec());
					} else {
						txttekiyo[event.Index].setRefRec(null);
					}
					txttekiyo[event.Index].setText(
						txttekiyo[event.Index].getText() + txtcodetekiyo[event.Index].getRefRec().HyojiMeisho,
						true);
					txtcodetekiyo[event.Index].setRefRec(null);
				}
			}
			//伝票日付
			if (event.Source == txtdendt) {
				checktxtDendt(event, txtdendt[event.Index], Date);
			} else if (event.Source == txtkarikamoku) { //借方科目
				// In fund-flow mode the row path skips the account check entirely.
				if (!isShikinShushi())
					checktxtKamoku(
						event,
						fAmountAdjust,
						txtkarikamoku[event.Index],
						txtkarihkamoku[event.Index],
						txtkaribumon[event.Index],
						txtzeigaku[event.Index],
						txtkaritorihiki[event.Index],
						txtzeikbn[event.Index],
						txtkingaku[event.Index],
						ZeikbnArray,
						Karikata,
						Date);
			} //貸方科目
			else if (event.Source == txtkashikamoku) {
				if (!isShikinShushi())
					checktxtKamoku(
						event,
						fAmountAdjust,
						txtkashikamoku[event.Index],
						txtkashihkamoku[event.Index],
						txtkashibumon[event.Index],
						txtzeigaku[event.Index],
						txtkashitorihiki[event.Index],
						txtzeikbn[event.Index],
						txtkingaku[event.Index],
						ZeikbnArray,
						Kashikata,
						Date);
			} //借方部門
			else if (event.Source == txtkaribumon) {
				checktxtBumon(event, txtkaribumon[event.Index], Karikata, Date.DenDate);
			} //貸方部門
			else if (event.Source == txtkashibumon) {
				checktxtBumon(event, txtkashibumon[event.Index], Kashikata, Date.DenDate);
			} //借方取引先
			else if (event.Source == txtkaritorihiki) {
				checktxtTorihikisaki(event, txtkaritorihiki[event.Index], Karikata, Date.DenDate);
			} //貸方取引先
			else if (event.Source == txtkashitorihiki) {
				checktxtTorihikisaki(event, txtkashitorihiki[event.Index], Kashikata, Date.DenDate);
			} //借方補助科目
			else if (event.Source == txtkarihkamoku) {
				// The sub-account held before the check is kept and passed on, as in the bottom
				// area.
				CHojokamokuRec paletteho = Karikata.Hojokamoku;
				checktxtHojokamoku(
					event,
					txtkarihkamoku[event.Index],
					txtkarikamoku[event.Index],
					txtkaritorihiki[event.Index],
					Karikata,
					Date.DenDate);
				if (fAmountAdjust || event.ChangeFlg) {
					setDefZeikbnByhkamoku(
						event,
						txtzeikbn[event.Index],
						txtkingaku[event.Index],
						txtzeigaku[event.Index],
						ZeikbnArray,
						Karikata,
						Date.DenDate,
						Date,
						paletteho);
				}
			} //貸方補助科目
			else if (event.Source == txtkashihkamoku) {
				CHojokamokuRec paletteho = Kashikata.Hojokamoku;
				checktxtHojokamoku(
					event,
					txtkashihkamoku[event.Index],
					txtkashikamoku[event.Index],
					txtkashitorihiki[event.Index],
					Kashikata,
					Date.DenDate);
				if (fAmountAdjust || event.ChangeFlg) {
					setDefZeikbnByhkamoku(
						event,
						txtzeikbn[event.Index],
						txtkingaku[event.Index],
						txtzeigaku[event.Index],
						ZeikbnArray,
						Kashikata,
						Date.DenDate,
						Date,
						paletteho);
				}
			} //税区分
			else if (event.Source == txtzeikbn) {
				checktxtZeikbn(
					event,
					fAmountAdjust,
					txtzeikbn[event.Index],
					txtkingaku[event.Index],
					txtzeigaku[event.Index],
					Tanshiki,
					Date.DenDate);
			} //税抜金額
			else if (event.Source == txtkingaku) {
				checktxtKingaku(event, fAmountAdjust, txtkingaku[event.Index], txtzeigaku[event.Index], Tanshiki);
			} //消費税額
			else if (event.Source == txtzeigaku) {
				checktxtZeigaku(event, fAmountAdjust, txtzeigaku[event.Index], Tanshiki);
			} //摘要
			else if (event.Source == txttekiyo || event.Source == txtcodetekiyo) {
				// A description picked by code is checked through the same description field as
				// typed text.
				checktxtTekiyo(txttekiyo[event.Index], Tanshiki);
			} //資金収支チェックボックス
			else if (event.Source == chkshushi) {
				checkchkShushi(event, fAmountAdjust, chkshushi[event.Index], Tanshiki);
			} //内部取引
			else if (event.Source == cmbnaibutori) {
				checkcmbNaibuTori(event, fAmountAdjust, cmbnaibutori[event.Index], Tanshiki);
			}

			if ((event.Index >= 0) && event.Command.equals("ENTER")) {
				/* 摘要か資金収支・内部取引でEnterが押された場合 */
				if (event.Source == txttekiyo
					|| (isShikinShushi() && mDspMode == 1)
						&& event.Source == cmbnaibutori
					|| (mDspMode != 1) && event.Source == chkshushi) {
					/* 最終行なら一行スクロールして最終行へ移る */
					if (event.Index == MaxMeisai - 1) {
						dispContents(TopIndex[Bodysu] + 1);
						NextCompo = txtdendt[MaxMeisai - 1];
					} else {
						NextCompo = txtdendt[CurrentIndex + 1];
					}
				}
			}

			// A copied or changed value marks the form modified and writes row i back through
			// MyArray.update.
			if (fAmountAdjust || event.ChangeFlg) {
				setModified(true);
				MyArray.update(i);
			}
		}
	}
}
