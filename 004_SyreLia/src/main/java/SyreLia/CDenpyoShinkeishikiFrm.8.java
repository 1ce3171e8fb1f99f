/*
 * Handles Enter-key events on a journal entry form and appends sub-account names to the summary
 * text. onEnteredShori matches the event source against the month and period toggles, the end-date
 * field and the action buttons. Each branch runs the matching handler and usually stores the
 * component to focus next in NextCompo, then always hands off to the superclass. A sticky flag
 * records whether the user emptied the bottom summary field, and isCopyTxtTekiyoBtmB reads that
 * flag to decide whether copying is allowed.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AcData.CShiwake;
import CmData.CLoginInfo;
import javax.swing.JComponent;

public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm2{

	// ボタン関係
	@Override
	protected JComponent onEnteredShori(SyreLiaEvent e) {
		
		// Stays null for sources no branch matches; NextCompo is assigned only inside the
		// branches.
		JComponent component = null;
		
		if (e.Source == this.tgbGetsu1  || e.Source == this.tgbGetsu2  || e.Source == this.tgbGetsu3 
			|| e.Source == this.tgbGetsu4  || e.Source == this.tgbGetsu5  || e.Source == this.tgbGetsu6
			|| e.Source == this.tgbGetsu7  || e.Source == this.tgbGetsu8  || e.Source == this.tgbGetsu9 
			|| e.Source == this.tgbGetsu10 || e.Source == this.tgbGetsu11 || e.Source == this.tgbGetsu12
			|| e.Source == this.tgbGetsu21 || e.Source == this.tgbGetsu22 || e.Source == this.tgbGetsu23 
			|| e.Source == this.tgbGetsu24 || e.Source == this.btnTuuki ) {

			// 未保存データがある場合はヘッダ項目の変更を確認
			if (isModified()) {
				// When this returns false, setGetsuCurrent is skipped and focus stays on the
				// pressed button, so the shown month does not change.
				if (havechangedHeaderItems(true, e)) {
					component = setGetsuCurrent(e.Source);
				} else {
					component = (JComponent)e.Source;
				}
			} else {
				// 表示月を変更処理
				component = setGetsuCurrent(e.Source);

				// The screen is cleared only when nothing was unsaved; the modified branch above
				// never clears here.
				setClearScreen();
			}
			NextCompo = component;
			setNyuryokuBtnEnabled();
			// Set after every month or period press, whichever branch ran; -1 means no mode has
			// been chosen.
			SelDateMode = 50;
		}
		else if (e.Source == this.txtEnddendt) {
			// When the flag is false, NextCompo is left as it was.
			if (isOkEndDendt) {
				NextCompo = this.btnHyoji;
			}
		} else if (e.Source == this.btnHyoji) {
			component = this.btnHyoji_entered();
			NextCompo = component;
		} else if (e.Source == this.btnKoushin) {
			component = this.btnKoushin_entered();
			NextCompo = component;
		} else if (e.Source == this.btnTsuika) {
			component = this.btnTsuika_entered();
			NextCompo = component;
		} else if (e.Source == this.btnHyojiOrder) {
			component = this.btnHyojiOrder_entered();
			NextCompo = component;
		} else if (e.Source == this.btnKirikae) {
			component = this.btnKirikae_entered();
			NextCompo = component;
		} else if (e.Source == this.tgbKensaku) {
			tgbKensaku_open();
		} else if (e.Source == this.btnfusen) {
			if (this.btnF11.isEnabled()) {
				// e.Index is a row within the visible area, and TopIndex[Bodysu] converts it to an
				// absolute detail index: row 2 with a top index of 10 opens item 12.
				showFusen(e.Index+TopIndex[Bodysu]);
			}
			// Focus returns to the current row's button even when F11 is disabled.
			NextCompo = this.btnfusen[CurrentIndex];
		} else if (e.Source == this.btnSquFusen) {
			this.showFusenKensakuDlg();
			component = this.btnSquFusen;
			NextCompo = component;
		}
	
		// The result always comes from the superclass, which receives the NextCompo set above; the
		// local component is never returned directly.
		return super.onEnteredShori(e);
	}
	
	// trueの時、終了伝票日付の入力後に表示ボタンへ移る
	protected boolean isOkEndDendt;

	// 日付選択モード（-1は未選択）
	protected int SelDateMode = -1;
	
	CAcText txtEnddendt = new CAcText();
	
	CAcToggleButton tgbGetsu1 = new CAcToggleButton();
	CAcToggleButton tgbGetsu2 = new CAcToggleButton();
	CAcToggleButton tgbGetsu3 = new CAcToggleButton();
	CAcToggleButton tgbGetsu4 = new CAcToggleButton();
	CAcToggleButton tgbGetsu5 = new CAcToggleButton();
	CAcToggleButton tgbGetsu6 = new CAcToggleButton();
	CAcToggleButton tgbGetsu7 = new CAcToggleButton();
	CAcToggleButton tgbGetsu8 = new CAcToggleButton();
	CAcToggleButton tgbGetsu9 = new CAcToggleButton();
	CAcToggleButton tgbGetsu10 = new CAcToggleButton();
	CAcToggleButton tgbGetsu11 = new CAcToggleButton();
	CAcToggleButton tgbGetsu12 = new CAcToggleButton();
	CAcToggleButton tgbGetsu21 = new CAcToggleButton();
	CAcToggleButton tgbGetsu22 = new CAcToggleButton();
	CAcToggleButton tgbGetsu23 = new CAcToggleButton();
	CAcToggleButton tgbGetsu24 = new CAcToggleButton();

	CAcButton btnTuuki = new CAcButton();

	CAcToggleButton tgbKensaku = new CAcToggleButton();
	CAcButton btnHyoji = new CAcButton();
	CAcButton btnKoushin = new CAcButton();
	CAcButton btnTsuika = new CAcButton();
	CAcButton btnKirikae = new CAcButton();
	CAcButton btnHyojiOrder = new CAcButton();

	CAcToggleButton btnSquFusen = new CAcToggleButton();

	/**
	 * Only sized by MaxMeisai; no elements are created here.
	 */
	CAcButton[] btnfusen = new CAcButton[MaxMeisai];

	CAcTekiyoText txtTekiyoBtmB = new CAcTekiyoText(2);
	
	CAcTekiyoText txtTekiyoBtmBBefore = new CAcTekiyoText(2);
	/**
	 * Sticky: once true, nothing in this class sets it back to false.
	 */
	boolean txtTekiyoBtmB_isBlank;
	
	void checkBlankForTxtTekiyoBtmB(){
		/* 前文字数が1以上&&現状が0文字の時true */
		boolean blank = ((txtTekiyoBtmBBefore.getText().length()>0) && (txtTekiyoBtmB.getText().length()==0));

		// Example: before "abc", now "" sets the flag true; before "abc", now "abd" keeps it
		// false.
		if(!txtTekiyoBtmB_isBlank && !txtTekiyoBtmBBefore.getText().equals(txtTekiyoBtmB.getText())){
			// フラグが未設定かつ内容が変わった時のみ更新
			txtTekiyoBtmB_isBlank = (blank);
		}
	}
	
	protected boolean isCopyTxtTekiyoBtmB(){
		boolean ret = true;
		if (txtTekiyoBtmB_isBlank) { 
			// 空白化された時はコピーしない
			ret = false;
		}
		return ret;
	}

	protected boolean copytxtHKamokuToTekiyo(
		CAcRefText RefCompo,
		CAcRefText MoveCompo,
		CShiwake _Shiwake,
		CShiwake _Syoriwake) {
			
			boolean ret =  false;
			
			// Leaves _Shiwake and the field untouched when neither component is editable.
			if((RefCompo.getAcEditable() == false) && (MoveCompo.getAcEditable()==false)){
				return false;
			}

			// 補助科目名称
			String oldHojoKamoku = (_Syoriwake.Hojokamoku != null && _Syoriwake.Hojokamoku.HyojiMeisho != null) ? _Syoriwake.Hojokamoku.HyojiMeisho : "";
			
			// 反映元の内容
			String dt;
			// With no referenced record, an empty string is appended.
			if (RefCompo.getRefRec() == null) {
				dt = "";
			} else {
				dt = RefCompo.getRefRec().getDispString();
			}
			
			// 現在の摘要欄への内容
			String fromTekiyo = MoveCompo.getText();

			// 追加する文字を
			String new_string = "";
			// 追加文字を作成
			// 追加文字列作成開始(摘要欄が空ではない)時
			if (fromTekiyo.length() > 0) {
				// 摘要欄の末尾がスペースではない時
				if (!fromTekiyo.endsWith(" ")) {
					// 追加文字列の先頭に半角スペースを追加
					new_string = " ";
				}
			}
			
			// 摘要マスタの参照をクリア
			_Shiwake.Tekiyo = null;
			// The text is now free-form, so the link to the summary master is cleared.
			_Shiwake.TekiyoID = "" ;
			// 追加文字列を摘要内容とする
			if (_Shiwake.TekiyoText != null) {
				// 摘要がある場合は現在の摘要内容の末尾に追加 
				_Shiwake.TekiyoText = _Shiwake.TekiyoText + new_string;

				// 以前の補助科目名称を取り除く
				if (oldHojoKamoku.length() > 0) {
					// Example: text "Rent Tokyo", old name "Tokyo", new name "Osaka": adding a
					// space gives "Rent Tokyo ", removing " Tokyo" gives "Rent ", and appending dt
					// gives "Rent Osaka".
					_Shiwake.TekiyoText = _Shiwake.TekiyoText.replace(" " + oldHojoKamoku, "");
					_Shiwake.TekiyoText = _Shiwake.TekiyoText.replace(oldHojoKamoku + " ", "");
				}
				
				_Shiwake.TekiyoText = _Shiwake.TekiyoText + dt;
			} else {
				// 摘要がない場合は追加文字列が内容
				_Shiwake.TekiyoText = dt;
			}
			
			// 摘要の文字サイズを計算
			byte[] bt = _Shiwake.TekiyoText.getBytes();
			// Uses the platform default charset, so a multibyte character counts as more than one.
			int btlen = bt.length;
			
			// The limit depends on the company's finance type; on overflow the text reverts to the
			// field's content from before this call.
			if(btlen > CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType)){
				// 摘要の桁数を超えた場合は元の内容に戻す
				_Shiwake.TekiyoText = fromTekiyo;
			}

			// 表示
			MoveCompo.setText(_Shiwake.TekiyoText);	
			// Returns true even when the text was reverted.
			ret = true;
			
			return ret;
	}

	/**
	 * Empty hook; does nothing here.
	 */
	protected void checkchkShushi(SyreLiaEvent e, boolean flag, CAcCheckBox chkShushi, CShiwake syoriWake) {
	}

	protected void checkcmbNaibuTori(SyreLiaEvent e, boolean flag, CAcCombo cmbNaibuTori, CShiwake shiwakeWork) {
	}

	/**
	 * Both copy hooks report that nothing was copied.
	 */
	protected boolean copyChkShushi(CAcCheckBox check, CShiwake tar, CShiwake src) { return false; }
	protected boolean copyCmbNaibuTori(CAcCombo check, CShiwake tar, CShiwake src) { return false; }

}
