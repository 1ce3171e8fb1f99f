/*
 * Lays out a cash-book style entry screen: header fields (kamoku, hojo kamoku, bumon, torihiki)
 * and per-row detail arrays sized by MaxMeisai, with in and out amount columns. The header check
 * methods validate each header field against HeaderSttDate and then clear the fields that depend
 * on it. Each detail-row method picks its row from CurrentIndex and turns a visible row into a
 * MyArray index by adding TopIndex[Bodysu]. onEnteredShori routes Enter on the header and row
 * buttons to their handlers and stores the focus target in NextCompo before delegating to the
 * superclass.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcToggleButton;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CChoboLine;
import AcData.CChoboLineArray;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import CmData.CDateRec;
import CmData.CMessages;
import javax.swing.JComponent;

public class CChoboFrm2 extends CSyreLiaFrm2 {

	//////////////////////////////////////////////////////////
	// メンバ変数
	//
	protected CChoboLineArray MyArray;
	/**
	 * Field initializers run in declaration order, so this must stay above the detail arrays that
	 * are sized from it.
	 */
	protected int MaxMeisai = getMaxMeisai();

	// ヘッダ日付
	protected CDateRec HeaderSttDate;
	// ヘッダ科目
	protected Object HeaderKamoku;
	// ヘッダ補助科目
	protected Object HeaderHKamoku;
	// ヘッダ取引先
	protected Object HeaderTorihiki;
	//
	//////////////////////////////////////////////////////////
	// コンポーネント変数
	//
	// ヘッダ・フッタ等
	CAcButton btnTuuki = new CAcButton();
	CAcRefText txtHeaderKamoku/* ヘッダ科目 */= getHeaderKamokuObject();
	CAcRefText txtHeaderHKamoku/* ヘッダ補助科目 */= new CAcRefText();
	CAcRefText txtHeaderBumon/* ヘッダ部門 */= new CAcRefText(true);
	CAcRefText txtHeaderTorihiki/* ヘッダ取引先 */= new CAcRefText();
	CAcButton tgbKensaku/* 検索ボタン */= new CAcButton();
	CAcButton btnHyoji/* 表示ボタン */= new CAcButton();
	CAcButton btnTsuika/* 追加ボタン */= new CAcButton();
	CAcButton btnKoushin/* 更新ボタン */= new CAcButton();
	CAcButton btnHyojiOrder/* 表示順ボタン */= new CAcButton();

	// 明細
	CAcButton[] btnfusen/* 付箋ボタン */= new CAcButton[MaxMeisai];
	CAcButton[] btndenno/* 伝票No */= new CAcButton[MaxMeisai];
	CAcRefText[] txtaitkamoku/* 科目 */= new CAcRefText[MaxMeisai];
	CAcRefText[] txtaithkamoku/* 補助科目 */= new CAcRefText[MaxMeisai];
	CAcRefText[] txtaitbumon/* 部門 */= new CAcRefText[MaxMeisai];
	CAcTekiyoText[] txtaittekiyo/* 摘要 */= new CAcTekiyoText[MaxMeisai];
	CAcRefText[] txtaitzeikbn/* 税区分 */= new CAcRefText[MaxMeisai];
	CAcKingakuText[] txtnyukn/* 入金 */= new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtshukn/* 出金 */= new CAcKingakuText[MaxMeisai];
	/**
	 * The torihiki column is built as the subclass CAcTekiyoText unless isTorihikiZankanri holds,
	 * so the declared element type stays CAcRefText either way.
	 */
	CAcRefText[] txtaittorihiki/* 取引先 */= isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	CAcToggleButton btnSquFusen/* 付箋一括ボタン */= new CAcToggleButton();

	CAcRefText[] txtaitesegment1/* Ｅセグメント１ */= new CAcRefText[MaxMeisai];

	JComponent CurrentCompo = null;

	/**
	 * Get next component for amount field
	 */
	protected JComponent getNextCompoForKingaku(final Object obj1, final int flg) {

		// True when the row has an Eセグメント１ field and it is editable; the kamoku, hojo, bumon,
		// torihiki and zeikbn branches then never jump straight to an amount.
		final boolean isFusenWaribiki = ((txtaitesegment1[CurrentIndex] != null) && txtaitesegment1[CurrentIndex].getAcEditable()) ? true
				: false;
		// obj1 is compared with whole arrays, so callers pass the column array and not the single
		// row's component.
		if (obj1 == txtaittekiyo) {
			if (!CAppInfo.getAppInfo().TekiyoOnly1) {
				// If either later field can still take input, null is returned; otherwise control
				// falls to the amount field at the end.
				if (txtaittorihiki[CurrentIndex].getAcEditable() || txtaitzeikbn[CurrentIndex].getAcEditable()) {
					return null;
				}
			}
		} else if (obj1 == txtaitkamoku) {
			// Example: with TekiyoOnly1 and IsSuitochoTekiyo both true, no segment, and hojo,
			// bumon, torihiki and zeikbn all read-only, leaving kamoku goes straight to the amount
			// field.
			if (CAppInfo.getAppInfo().TekiyoOnly1 && IsSuitochoTekiyo()) {
				if (!isFusenWaribiki) {
					if (!txtaithkamoku[CurrentIndex].getAcEditable() && !txtaitbumon[CurrentIndex].getAcEditable()
							&& !txtaittorihiki[CurrentIndex].getAcEditable()
							&& !txtaitzeikbn[CurrentIndex].getAcEditable()) {
						return (isLeftKinYuko(flg)) ? txtnyukn[CurrentIndex] : txtshukn[flg];
					}
				}
			}
			return null;
		} else if (obj1 == txtaithkamoku) {
			if (CAppInfo.getAppInfo().TekiyoOnly1 && IsSuitochoTekiyo()) {
				if (!isFusenWaribiki) {
					if (!txtaitbumon[CurrentIndex].getAcEditable() && !txtaittorihiki[CurrentIndex].getAcEditable()
							&& !txtaitzeikbn[CurrentIndex].getAcEditable()) {
						return (isLeftKinYuko(flg)) ? txtnyukn[CurrentIndex] : txtshukn[flg];
					}
				}
			}
			return null;
		} else if (obj1 == txtaitbumon) {
			if (CAppInfo.getAppInfo().TekiyoOnly1 && IsSuitochoTekiyo()) {
				if (!isFusenWaribiki) {
					if (!txtaittorihiki[CurrentIndex].getAcEditable() && !txtaitzeikbn[CurrentIndex].getAcEditable()) {
						return (isLeftKinYuko(flg)) ? txtnyukn[CurrentIndex] : txtshukn[flg];
					}
				}
			}
			return null;
		} else if (obj1 == txtaittorihiki) {
			// Torihiki jumps to the amount when zeikbn is read-only and there is no editable
			// segment. This happens under IsSuitochoTekiyo, or otherwise only when TekiyoOnly1 is
			// off.
			if (IsSuitochoTekiyo()) {
				if (!txtaitzeikbn[CurrentIndex].getAcEditable() && !isFusenWaribiki) {
					return (isLeftKinYuko(flg)) ? txtnyukn[CurrentIndex] : txtshukn[flg];
				}
			}
			else if (!CAppInfo.getAppInfo().TekiyoOnly1) {
				if (!txtaitzeikbn[CurrentIndex].getAcEditable() && !isFusenWaribiki) {
					return (isLeftKinYuko(flg)) ? txtnyukn[CurrentIndex] : txtshukn[flg];
				}
			}
			return null;
		} else if (obj1 == txtaitzeikbn) {

			// After zeikbn, the amount field is returned unless TekiyoOnly1 is set without
			// IsSuitochoTekiyo, or an editable segment follows.
			if (CAppInfo.getAppInfo().TekiyoOnly1 && !IsSuitochoTekiyo()) {
				return null;
			} else {
				if (isFusenWaribiki) {
					return null;
				}
			}
		}
		return (isLeftKinYuko(flg)) ? txtnyukn[CurrentIndex] : txtshukn[flg];
	}

	/**
	 * 科目の方が入金
	 */
	protected boolean isLeftKinYuko(final int row) {
		// The row argument is relative to the visible page; adding TopIndex[Bodysu] gives the line
		// in MyArray.
		final CChoboLine choboline = MyArray.get((TopIndex[Bodysu] + row));
		// With no tekiyo on the line there is nothing to match, so the in column (true) is the
		// default.
		if (choboline.Ji.Tekiyo == null) {
			return true;
		}

		CKamokuRec kmk1 = null;//左辺科目
		CKamokuRec kmk2 = null;//右辺科目

		// For chobo type 100 the own line's kamoku is taken as the left side as-is; for other
		// types the side is chosen from isKarikata.
		if (getChoboType() == 100) {
			kmk1 = choboline.Ji.Kamoku;
			kmk2 = choboline.Aite.Kamoku;
		} else {
			// 自行の科目区分が「借方」なら自行、そうでなければ相手を左辺科目とする
			kmk1 = choboline.Ji.Kamoku.isKarikata() ? choboline.Ji.Kamoku : choboline.Aite.Kamoku;
			kmk2 = choboline.Ji.Kamoku.isKarikata() ? choboline.Aite.Kamoku : choboline.Ji.Kamoku;
		}
		
		// The tekiyo is tried in both orders. Example: own kamoku A (karikata), aite B. A match on
		// (A, B) gives true, and a match only on (B, A) gives false. If neither matches, the
		// result falls back to true.
		if (choboline.Ji.Tekiyo.isMatchKamoku(kmk1 == null ? null : kmk1.ID, kmk2 == null ? null : kmk2.ID)) {
			return true;
		}
		if (choboline.Ji.Tekiyo.isMatchKamoku(kmk2 == null ? null : kmk2.ID, kmk1 == null ? null : kmk1.ID)) {
			return false;
		}
		return true;
	}

	/**
	 * ヘッダ科目入力チェック
	 */
	protected void checkHeaderKamoku(final SyreLiaEvent ev) {

		// -1 means no error so far; each later check runs only while it is still -1, so the first
		// failure decides the message. The literal 007 is octal and equals 7.
		int errno = -1;

		final CKamokuRec rrec = (CKamokuRec) txtHeaderKamoku.getRefRec();

		if (errno == -1) {
			if (rrec == null) {
				errno = 007;
			}
		}

		if (errno == -1) {
			// The record must be valid on the header start date.
			if (!rrec.inRange(HeaderSttDate)) {// 期間チェック
				errno = 176;
			}

		}

		if (errno == -1) {
			// The dependency checks below read HeaderKamoku rather than rrec, so they must run
			// after it is set.
			setHeaderKamoku(rrec);
			// Dependants are cleared only when the value actually changed. Re-entering the same
			// kamoku keeps the hojo, and keeps the bumon and torihiki where they are still
			// allowed.
			if (ev.ChangeFlg) {
				settxtHeaderHojo(null);
				if (!((CKamokuRec) HeaderKamoku).hasBumon(HeaderSttDate)) {
					settxtHeaderBumon(null);
				}
				if (!hasTorihiki((CKamokuRec) HeaderKamoku, (CHojokamokuRec) HeaderHKamoku)) {
					settxtHeaderTorihiki(null);
				}
			}
			setHeaderHojoBumonToriEnabled(HeaderKamoku, HeaderHKamoku);
			setExDefBumon(false);
			setDefBumonOnHeaderBumon();

		} else {
			// On failure the kamoku, hojo and bumon are cleared, the dependent fields are given
			// the null-kamoku enabled state, and the message is attached to the kamoku field.
			settxtHeaderKamoku(null);
			settxtHeaderHojo(null);
			settxtHeaderBumon(null);
			setHeaderHojoBumonToriEnabled(null, null);
			setErrMsgLabel(txtHeaderKamoku, CMessages.getMessage(errno));
		}
	}

	/**
	 * ヘッダ補助科目入力チェック
	 */
	protected void checkHeaderHKamoku(final SyreLiaEvent ev) {

		// The hojo is validated only when the current header kamoku has hojo kamoku; otherwise any
		// entry is cleared.
		if ((HeaderKamoku != null) && ((CKamokuRec) HeaderKamoku).hasHojokamoku()) {
			final CHojokamokuRec hrec = ((CHojokamokuRec) txtHeaderHKamoku.getRefRec());

			int errno = -1;
			if (errno == -1) {
				if (hrec == null) {
					errno = 007;
				}
			}
			if (errno == -1) {
				if (!hrec.inRange(HeaderSttDate)) {// 期間チェック
					errno = 176;
				}
			}
			if (errno == -1) {
				setHeaderHKamoku(txtHeaderHKamoku.getRefRec());
			} else {
				settxtHeaderHojo(null);
				setErrMsgLabel(txtHeaderHKamoku, CMessages.getMessage(errno));
			}
		} else {
			settxtHeaderHojo(null);
		}
		// Whether a torihiki is allowed depends on both kamoku and hojo, so it is rechecked after
		// either outcome above.
		if (!hasTorihiki((CKamokuRec) HeaderKamoku, (CHojokamokuRec) HeaderHKamoku)) {
			settxtHeaderTorihiki(null);
		}

		setHeaderHojoBumonToriEnabled((CKamokuRec) HeaderKamoku, (CHojokamokuRec) HeaderHKamoku);
	}

	/**
	 * ヘッダ部門入力チェック
	 */
	protected void checkHeaderBumon(final SyreLiaEvent ev) {

		// Bumon is validated only when the header kamoku has bumon on HeaderSttDate.
		if ((HeaderKamoku != null) && ((CKamokuRec) HeaderKamoku).hasBumon(HeaderSttDate)) {
			final CBumonRec brec = ((CBumonRec) txtHeaderBumon.getRefRec());
			int errno = -1;
			if (errno == -1) {
				if (brec == null) {
					errno = 007;
				}
			}

			if (errno == -1) {
				if (!brec.inRange(HeaderSttDate)) {
					errno = 176;
				}
			}

			if (errno == -1) {
				setHeaderBumon(txtHeaderBumon.getRefRec());
			} else {
				settxtHeaderBumon(null);
				// A rejected or disallowed bumon also clears a torihiki that is already set.
				if (HeaderTorihiki != null) {
					settxtHeaderTorihiki(null);
				}
				setErrMsgLabel(txtHeaderBumon, CMessages.getMessage(errno));
			}
		} else {
			settxtHeaderBumon(null);
			if (HeaderTorihiki != null) {
				settxtHeaderTorihiki(null);
			}
		}
	}

	/**
	 * ヘッダ取引先入力チェック
	 */
	protected void checkHeaderTorhiki(final SyreLiaEvent ev) {

		// The torihiki is validated only when the kamoku/hojo pair allows one; otherwise the field
		// is emptied.
		if (hasTorihiki((CKamokuRec) HeaderKamoku, (CHojokamokuRec) HeaderHKamoku)) {
			final CBzTorihikisakiRec rec = ((CBzTorihikisakiRec) txtHeaderTorihiki.getRefRec());

			int errno = -1;

			// 取引先の入力がなければ、取引先のデータを初期化
			if (errno == -1) {
				if (rec == null) {
					errno = 007;
				}
			}

			if (errno == -1) {
				if (!rec.inRange(HeaderSttDate)) {
					errno = 176;
				}
			}

			if (errno == -1) {
				setHeaderTorihiki(txtHeaderTorihiki.getRefRec());
			} else {
				settxtHeaderTorihiki(null);
				setErrMsgLabel(txtHeaderTorihiki, CMessages.getMessage(errno));
			}
		} else {
			settxtHeaderTorihiki(null);
		}
	}

	/**
	 * Entered Event : コンポーネントのEnter時の処理
	 */
	@Override
	protected JComponent onEnteredShori(final SyreLiaEvent ev) {
		if (ev.Source == btnHyoji) {
			// Display runs with argument 3 from btnHyoji, and the remembered CurrentCompo is reset
			// afterwards.
			NextCompo = dispData(3, btnHyoji);
			CurrentCompo = null;
		} else if (ev.Source == tgbKensaku) {
			tgbKensaku_open();
		} else if (ev.Source == btnKoushin) {
			NextCompo = btnKoushin_entered();
		} else if (ev.Source == btnTsuika) {
			NextCompo = btnTsuika_entered();
		} else if (ev.Source == btnHyojiOrder) {
			NextCompo = btnHyojiOrder_entered();
		} else if (ev.Source == btnfusen) {
			// 付箋ボタン
			if ((0 <= CurrentIndex) && (CurrentIndex <= MaxMeisai)) {
				// The fusen dialog opens only while the F11 button is enabled. In both cases focus
				// stays on the same row's fusen button.
				if (btnF11.isEnabled()) {
					// ev.Index is the visible row; adding TopIndex[Bodysu] gives the absolute line
					// passed to the dialog.
					showFusen(ev.Index + TopIndex[Bodysu]);
				}
				NextCompo = btnfusen[CurrentIndex];
			}
		} else if (ev.Source == btndenno) {
			// 伝票Noボタン
			if ((0 <= CurrentIndex) && (CurrentIndex <= MaxMeisai)) {
				if (motoDenpyoEnabled()) {
					showMotoden(ev.Index + TopIndex[Bodysu]);
				}
				NextCompo = btndenno[CurrentIndex];
			}
		} else if (isbtnGatsudos(ev.Source) || (ev.Source == btnTuuki)) {
			// Month buttons and btnTuuki share one handler that receives the whole event.
			NextCompo = btnGatsudo_entered(ev);
		} else if (ev.Source == btnSquFusen) {
			showFusenKensakuDlg();
			NextCompo = btnSquFusen;
		}
		// Every branch only sets NextCompo; the returned component always comes from the
		// superclass handler.
		return super.onEnteredShori(ev);
	}

}
