/*
 * Drives an entry screen for CDenpyoRecTanshiki records held in MyArray, showing up to MaxMeisai
 * of them at once in per-row field arrays, with a bottom block of BtmB fields and a row of txtSqu
 * header fields. TopIndex[Bodysu] is the record index shown on screen row 0 and CurrentIndex is
 * the focused screen row, so the record behind the focus is always TopIndex[Bodysu] +
 * CurrentIndex. The button and key handlers change MyArray by adding, inserting, deleting or
 * sorting records, then redraw through dispContents or dispMorethanOne. F2, F3 and F4 hand over to
 * the superclass when Shift is held. mDspMode picks one of five column layouts, which the
 * description-field switches read.
 */
package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CIMEButton;
import AlnoVel.CPopupRefSortList;
import AcData.CDenpyoArray;
import AcData.CDenpyoArray.CDenpyoRecTanshiki;
import java.awt.event.ActionEvent;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

public class CDenpyoShinkeishikiFrm  extends CSyreLiaFrm2 {

	protected CDenpyoArray MyArray;
	/**
	 * Number of body rows on screen. Field initializers run in textual order, so this must stay
	 * above the row arrays sized by it, or they would be created with length 0.
	 */
	protected int MaxMeisai = getMaxMeisai();
	/**
	 * Layout mode, cycled through 1 to 5 by btnKirikae_entered and read by switchCodeTekiyo and
	 * switchNormalTekiyo to place the description fields.
	 */
	int mDspMode=readMyDspMode();
	JMenuItem meiFusenUp=new JMenuItem();
	JMenuItem meiFusenDown=new JMenuItem();

	/**
	 * dispMorethanOne switches this group to read-only colouring when ExecMode is 3 and back to
	 * normal otherwise.
	 */
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	JButton btnFusenup = new CIMEButton();
	JButton btnFusendown = new CIMEButton();
	CAcButton btnKirikae = new CAcButton();
	CAcButton btnHyojiOrder = new CAcButton();

	/**
	 * Sort pattern passed to MyArray.sort. The button label set with it reads 伝票日付順 for 1, 入力日時順
	 * for 2 and 伝票番号順 for 3.
	 */
	protected int hyojiPattern=1;

	//txtによるヘッダ圧縮
	   CAcRefText txtSquDendt = new CAcRefText();
	   CAcRefText txtSquKariKamoku = new CAcRefText(true);
	   CAcRefText txtSquKariHKamoku= new CAcRefText();
	   CAcRefText txtSquKariBumon = new CAcRefText();
	   /**
	    * When isTorihikiZanKanri() is false the field is a CAcTekiyoText(1) typed as CAcRefText,
	    * so other code can treat both kinds the same way. The cast works only because
	    * CAcTekiyoText is a CAcRefText.
	    */
	   CAcRefText txtSquKariTorihiki =isTorihikiZanKanri() ? new CAcRefText() :(CAcRefText)new CAcTekiyoText(1);
	   CAcRefText txtSquKashiKamoku = new CAcRefText(true);
	   CAcRefText txtSquKashiHKamoku = new CAcRefText();
	   CAcRefText txtSquKashiBumon = new CAcRefText();
	   CAcRefText txtSquKashiTorihiki =isTorihikiZanKanri() ? new CAcRefText() :(CAcRefText)new CAcTekiyoText(1);
	   CAcTekiyoText txtSquTekiyo = new CAcTekiyoText(2);
	   CAcRefText txtSquZeikbn = new CAcRefText();

	/*本文部の配列*/
	CAcButton[] btnfusen = new CAcButton[MaxMeisai] ;

	CAcRefText[] txtdendt = new CAcRefText[MaxMeisai] ;
	CAcRefText[] txtkarikamoku= new CAcRefText[MaxMeisai];
	CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
	CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];

	/**
	 * Code part of the description column. switchCodeTekiyo shows it beside txttekiyo and
	 * switchNormalTekiyo hides it again.
	 */
	CAcRefText[] txtcodetekiyo = new CAcRefText[MaxMeisai];
	CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
	/**
	 * When isTorihikiZanKanri() is false the runtime type is CAcTekiyoText[]. Storing a plain
	 * CAcRefText in it would then throw ArrayStoreException, so its elements must be
	 * CAcTekiyoText.
	 */
	CAcRefText[] txtkaritorihiki =isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : (CAcRefText[])new CAcTekiyoText[MaxMeisai];
	CAcRefText[] txtkashitorihiki =isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : (CAcRefText[])new CAcTekiyoText[MaxMeisai];

	/*底辺部*/
	CAcRefText txtDendtBtmB 	= new CAcRefText();
	CAcRefText txtKariKamokuBtmB = new CAcRefText(true);
	 CAcRefText txtKariHkamokuBtmB = new CAcRefText();
	CAcRefText txtKariBumonBtmB = new CAcRefText();
	CAcRefText txtKariTorihikiBtmB =isTorihikiZanKanri() ? new CAcRefText() :(CAcRefText)new CAcTekiyoText(1);
	CAcRefText txtKashiKamokuBtmB = new CAcRefText(true);
	CAcRefText txtKashiHkamokuBtmB = new CAcRefText();
	CAcRefText txtKashiBumonBtmB = new CAcRefText();
	CAcRefText txtKashiTorihikiBtmB =isTorihikiZanKanri() ? new CAcRefText() :(CAcRefText) new CAcTekiyoText(1);

	CAcRefText txtZeikbnBtmB 	= new CAcRefText();
	CAcRefText txtTekiyoBtmB2 = new CAcRefText();
	CAcTekiyoText txtTekiyoBtmB = new CAcTekiyoText(2);

	/*本文部のポップアップリスト*/
	CPopupRefSortList PopupListKamoku;
	CPopupRefSortList PopupListHKamoku;
	CPopupRefSortList PopupListBumon;
	CPopupRefSortList PopupListBzTorihiki;
	CPopupRefSortList PopupListZeikbn;
	CPopupRefSortList PopupListTekiyo;

	/*底辺部のポップアップリスト*/
	CActionPopupRefSortList PopupListKamokuBtmB;
	CActionPopupRefSortList PopupListHKamokuBtmB;
	CActionPopupRefSortList PopupListBumonBtmB;
	CActionPopupRefSortList PopupListBzTorihikiBtmB;
	CActionPopupRefSortList PopupListZeikbnBtmB;
	CActionPopupRefSortList PopupListTekiyoBtmB;

	/**
	 * Adds a line. The header fields are checked first, and the first one that fails is returned
	 * for focus. Otherwise the lowest-index blank record is reused, or a new blank record is
	 * appended when none exists.
	 */
	protected JComponent btnTsuika_entered() {

		//受信中は何もしない
		if(MyArray.isReceiving())return getCurrentCompo();

		clearSelectedLine();
		JComponent jc = checkHeaderItems();
		if (jc != null) return jc;

		ExecMode = 1;	// 追加

		//空き欄検索
		int idx = Integer.MIN_VALUE;
		int minIdx=MyArray.getMinIndex() ;
		// The scan runs downward and overwrites idx at every blank it meets, so the lowest blank
		// wins. With indices 0 to 4 and blanks at 1 and 3, idx becomes 3 and then 1.
		for (int i = MyArray.getMaxIndex() - 1; i >= minIdx;i-- ) {
			CDenpyoRecTanshiki rec = (CDenpyoRecTanshiki) MyArray.getDenpyoRec(i);
			if ( rec.isBlank()) {
				idx = i;
			}
		}
		//無ければ新規追加
		if (idx == Integer.MIN_VALUE) {
			CDenpyoRecTanshiki rec1 = new CDenpyoRecTanshiki();
			setDenpyoLine(rec1);
			MyArray.add(rec1);
			// The appended record is the last one, so its index is one below the new max index.
			idx = MyArray.getMaxIndex() - 1;
		}

		IsHyoji = true;

		dispLineBtmB();

		// The screen row returned here indexes the row arrays. The record index itself would be
		// out of range once it passes MaxMeisai.
		int scridx=getScrIndexReDisp(idx);
		txtdendt[scridx].requestFocus();
		return txtDendtBtmB;
	}

	/**
	 * Moves to the next layout: 1 to 2 to 3 to 4 to 5 and back to 1. Any value outside 1 to 5
	 * restarts at 1.
	 */
	protected JComponent btnKirikae_entered()
	{
		//表示モードを順に切り替える
		switch(mDspMode){
			case 1:
				mDspMode=2;
				break;
			case 2:
				mDspMode=3;
				break;
			case 3:
				mDspMode=4;
				break;
			case 4:
				mDspMode=5;
				break;
			case 5:
				mDspMode=1;
				break;
			default:
				mDspMode=1;
		}
		// Redraws from the same top record so the scroll position is kept, then adjusts the header
		// fields for the new mode.
		dispContents(this.TopIndex[this.Bodysu]);
		setVisibleByModeForSqueeze();
		return btnKirikae;

	}

	/**
	 * Cycles the sort pattern 1 to 2 to 3 to 1, and any other value goes to 1. The label shows the
	 * order now in force.
	 */
	protected JComponent btnHyojiOrder_entered(){
		if(hyojiPattern==1){
			btnHyojiOrder.setText("<html><center>入力<br>日時順</center></html>");
			hyojiPattern=2;
		}
		else if(hyojiPattern==2){
			btnHyojiOrder.setText("<html><center>伝票<br>番号順</center></html>");
			hyojiPattern=3;
		}
		else{
			btnHyojiOrder.setText("<html><center>伝票<br>日付順</center></html>");
			hyojiPattern=1;
		}
		// Records are re-sorted only while lines are displayed. Passing false leaves the modified
		// flag untouched, since sorting is not an edit.
		if(this.IsHyoji){
			MyArray.sort(hyojiPattern);
			dispMorethanOne(false);
		}
		return getCurrentCompo();
	}

	/**
	 * 先頭から表示できるだけ表示し、残りの行は空行で埋める。<br>
	 * 戻り値：最後に表示した明細行の画面上のインデックス
	 */
	protected int dispMorethanOne(boolean updateCare) {
		CDenpyoRecTanshiki rec;

		if(updateCare==true){
			this.setModified(false);
		}

		IsLocked = (ExecMode == 2);

		int max = MyArray.getMaxIndex();
		int min =MyArray.getMinIndex() ;
		int maxIdx = max;
		// Caps the displayed range at one screen. With min 0, max 25 and MaxMeisai 10, records 0
		// to 9 are shown and TopIndex becomes 0.
		if (max > min+ MaxMeisai) maxIdx = min+ MaxMeisai;
		TopIndex[Bodysu] = min;
		int ci = 0;
		int ret = 0;

		//実行モードに応じて、FieldGroupのモードを切り替える
		if(ExecMode == 3){
			pnlFG.changeMode(false,CAcConstant.COLOR_FG_READONLY);
		}else {
			pnlFG.changeMode(true,CAcConstant.COLOR_FG_NORMAL);
		}

		// ret ends as the screen row of the last real record. With three records it is 2, and with
		// none it stays 0.
		for (int i = min; i < maxIdx;i++ ) {
			rec = (CDenpyoRecTanshiki)MyArray.getDenpyoRec(i);
			ret = ci;
			dispLine(ci++, rec);
		}
		// Remaining screen rows are filled by appending new blank records to MyArray, so MyArray
		// grows to cover at least one full screen. With MaxMeisai 10 and three records, seven
		// blanks are added.
		while (ci < MaxMeisai) {
			rec = new CDenpyoRecTanshiki();
			setDenpyoLine(rec);
			MyArray.add(rec);
			dispBlankLine(ci++, rec);
		}

		set();

		return ret;

	}

	protected void btnFusenup_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		int i = searchFusenUp(CurrentIndex);
		// A failed search returns Integer.MAX_VALUE, which fails this test, so focus moves only
		// when a marked record was found.
		if (i <= MyArray.getMaxIndex()) {
			this.btnfusen[getScrIndexReDisp(i)].requestFocus();
		}
	}

	/**
	 * 指定行より上にある付箋付きの行を探す。
	 */
	protected int searchFusenUp(int sidx) {
		if (sidx<0) {
			sidx=0;
		}

		// A negative sidx is clamped to 0 above, so the search then starts at TopIndex - 1, the
		// record just above the screen.
		int i = TopIndex[Bodysu]+sidx-1;

		int max = MyArray.getMaxIndex();
		int min = MyArray.getMinIndex();

		while (i >= min && i < max) {
			CDenpyoRecTanshiki rec = (CDenpyoRecTanshiki) MyArray
					.getDenpyoRec(i);
			if (rec.DenLine.Fusen != null) break;
			i--;
		}

		//見付からなかったらＭＡＸに
		if (i < min || i >= max) {
			i =Integer.MAX_VALUE;
		}

		return i;
	}

	protected void btnFusendown_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		int i= searchFusenDown(CurrentIndex);
		// Integer.MIN_VALUE marks a failed search and fails this test.
		if (i >= MyArray.getMinIndex()) {
			this.btnfusen[getScrIndexReDisp(i)].requestFocus();
		}
	}

	/**
	 * 指定行より下にある付箋付きの行を探す。
	 */
	protected int searchFusenDown(int index) {
		if (index<0) {
			index=-1;
		}

		int i = TopIndex[Bodysu] +index+1;
		int min = MyArray.getMinIndex();

		int max = MyArray.getMaxIndex();

		while (i < max && i >= min) {
			CDenpyoRecTanshiki rec = (CDenpyoRecTanshiki) MyArray
					.getDenpyoRec(i);
			if (rec.DenLine.Fusen != null) break;
			i++;
		}

		//	見つからなかったらＭＩＮに
		if (i>=max || i < min) {
			i=Integer.MIN_VALUE;
		}

		return i;
	}

/**
	 * 付箋ボタンの有効・無効を決定します。
	 */
	protected void setEnableFusenSearchbtns() {
		// Each button is enabled only if its search would find a record from the current row. It
		// uses the same sentinel tests as the action handlers, so a disabled button never has a
		// target.
		if (this.MyArray != null && this.MyArray.size() > 0 && this.IsHyoji) {
			int i = this.searchFusenUp(this.CurrentIndex);
			this.btnFusenup.setEnabled(i <= this.MyArray.getMaxIndex());
			i = this.searchFusenDown(this.CurrentIndex);
			this.btnFusendown.setEnabled(i >= this.MyArray.getMinIndex());

		} else {
			this.btnFusenup.setEnabled(false);
			this.btnFusendown.setEnabled(false);
		}

		//メニューバーも同時にコントロール
		meiFusenUp.setEnabled(this.btnFusenup.isEnabled());
		meiFusenDown.setEnabled(this.btnFusendown.isEnabled());
	}

	/**
	 * [F2] 行挿入
	 */
	@Override
	protected void btnF2_actionPerformed(ActionEvent e) {

		//Shift押下時は親クラスの処理に任せる
		if (e != null && IsShiftPressed) {
			super.btnF2_actionPerformed(e);
			return;
		}

		clearSelectedLine();

		if (CurrentIndex >= 0) {
			CDenpyoRecTanshiki rec = new CDenpyoRecTanshiki();
			setDenpyoLine(rec);
			MyArray.add(TopIndex[Bodysu] + CurrentIndex,rec);
			dispContents(TopIndex[Bodysu]);
			getCurrentCompo().requestFocus();
		}
	}

	/**
	 * [F3] 行削除
	 */
	@Override
	protected void btnF3_actionPerformed(ActionEvent e) {

		//Shift押下時は親クラスの処理に任せる
		if (e != null && IsShiftPressed) {
			super.btnF3_actionPerformed(e);
			return;
		}

		clearSelectedLine();

		if (CurrentIndex >= 0) {
			// Deletes the record behind the focused row, and the records after it move up.
			MyArray.remove(TopIndex[Bodysu] +CurrentIndex);
			setModified(true);
			dispContents(TopIndex[Bodysu]);
			getCurrentCompo().requestFocus();
		}
	}

	// [F4] 科目選択
	@Override
	protected void btnF4_actionPerformed(ActionEvent e) {

		//Shift押下時は親クラスの処理に任せる
	    if (e != null && IsShiftPressed) {
			super.btnF4_actionPerformed(e);
			return;
		}

	    clearSelectedLine();

	    super.btnF4_actionPerformed(e);

		// Body-row fields are identified by comparing CurrentField with the whole array, and
		// CurrentIndex then picks the row. Account fields close the list popup and open the tree,
		// which is also given the matching sub-account field.
		if (CurrentField == txtkarikamoku) {
			PopupListKamoku.close();
			if (txtkarikamoku[CurrentIndex].getAcEditable()) {
				txtkarikamoku[CurrentIndex].requestFocus();
				showTree(txtkarikamoku[CurrentIndex], txtkarihkamoku[CurrentIndex]);
			}
		} else if (CurrentField == txtkashikamoku) {
			PopupListKamoku.close();
			if (txtkashikamoku[CurrentIndex].getAcEditable()) {
				txtkashikamoku[CurrentIndex].requestFocus();
				showTree(txtkashikamoku[CurrentIndex], txtkashihkamoku[CurrentIndex]);
			}
		} else if (CurrentField == txtkarihkamoku) {
			txtkarihkamoku[CurrentIndex].requestFocus();
			// The single & evaluates both sides, so getAcEditable is called even when the popup
			// list is null.
			if (PopupListHKamoku != null
					& txtkarihkamoku[CurrentIndex].getAcEditable())
				txtkarihkamoku[CurrentIndex].popup();
		} else if (CurrentField == txtkashihkamoku) {
			txtkashihkamoku[CurrentIndex].requestFocus();
			if (PopupListHKamoku != null
					& txtkashihkamoku[CurrentIndex].getAcEditable())
				txtkashihkamoku[CurrentIndex].popup();
		} else if (CurrentField == txtkaribumon) {
			txtkaribumon[CurrentIndex].requestFocus();
			if (PopupListBumon != null
					& txtkaribumon[CurrentIndex].getAcEditable())
				txtkaribumon[CurrentIndex].popup();
		} else if (CurrentField == txtkashibumon) {
			txtkashibumon[CurrentIndex].requestFocus();
			if (PopupListBumon != null
					& txtkashibumon[CurrentIndex].getAcEditable())
				txtkashibumon[CurrentIndex].popup();
		} else if (CurrentField == txttekiyo) {
			// A description field is first split into code and text parts, so the popup opens with
			// the code field shown.
			switchCodeTekiyo();
			if (PopupListTekiyo != null & txttekiyo[CurrentIndex].getAcEditable())
				txttekiyo[CurrentIndex].popup();
		} else if (CurrentField == txtcodetekiyo) {
			switchCodeTekiyo();
			if (PopupListTekiyo != null & txttekiyo[CurrentIndex].getAcEditable())
				txtcodetekiyo[CurrentIndex].popup();
		} else if (CurrentField == txtzeikbn) {
			txtzeikbn[CurrentIndex].requestFocus();
			if (PopupListZeikbn != null & txtzeikbn[CurrentIndex].getAcEditable())
				txtzeikbn[CurrentIndex].popup();
		} else if (CurrentField == txtkaritorihiki) {
			txtkaritorihiki[CurrentIndex].requestFocus();
			if (PopupListBzTorihiki != null & txtkaritorihiki[CurrentIndex].getAcEditable())
				txtkaritorihiki[CurrentIndex].popup();
		} else if (CurrentField == txtkashitorihiki) {
			txtkashitorihiki[CurrentIndex].requestFocus();
			if (PopupListBzTorihiki != null & txtkashitorihiki[CurrentIndex].getAcEditable())
				txtkashitorihiki[CurrentIndex].popup();
		}else if (CurrentField == txtKariKamokuBtmB){
			PopupListKamokuBtmB.close();
			if (txtKariKamokuBtmB.getAcEditable()) {
				txtKariKamokuBtmB.requestFocus();
				showTree(txtKariKamokuBtmB, txtKariHkamokuBtmB);
			}
		} else if (CurrentField == txtKashiKamokuBtmB) {
			PopupListKamokuBtmB.close();
			if (txtKashiKamokuBtmB.getAcEditable()) {
				txtKashiKamokuBtmB.requestFocus();
				showTree(txtKashiKamokuBtmB, txtKashiHkamokuBtmB);
			}
		} else if (CurrentField == txtKariHkamokuBtmB) {
			txtKariHkamokuBtmB.requestFocus();
			if (PopupListHKamokuBtmB != null
					& txtKariHkamokuBtmB.getAcEditable())
				txtKariHkamokuBtmB.popup();
		} else if (CurrentField == txtKashiHkamokuBtmB) {
			txtKashiHkamokuBtmB.requestFocus();
			if (PopupListHKamokuBtmB != null
					& txtKashiHkamokuBtmB.getAcEditable())
				txtKashiHkamokuBtmB.popup();
		} else if (CurrentField == txtKariBumonBtmB) {
			txtKariBumonBtmB.requestFocus();
			if (PopupListBumonBtmB != null
					& txtKariBumonBtmB.getAcEditable())
				txtKariBumonBtmB.popup();
		} else if (CurrentField == txtKashiBumonBtmB) {
			txtKashiBumonBtmB.requestFocus();
			if (PopupListBumonBtmB != null
					& txtKashiBumonBtmB.getAcEditable())
				txtKashiBumonBtmB.popup();
		} else if (CurrentField == txtTekiyoBtmB2) {
			txtTekiyoBtmB2.requestFocus();
			if (PopupListTekiyoBtmB != null & txtTekiyoBtmB2.getAcEditable())
				txtTekiyoBtmB2.popup();
		} else if(CurrentField == txtTekiyoBtmB){
			// This bottom description field only receives focus and opens no popup.
			txtTekiyoBtmB.requestFocus();
		} else if (CurrentField == txtZeikbnBtmB) {
			txtZeikbnBtmB.requestFocus();
			if (PopupListZeikbnBtmB != null
					& txtZeikbnBtmB.getAcEditable())
				txtZeikbnBtmB.popup();
		} else if (CurrentField == txtKariTorihikiBtmB) {
			txtKariTorihikiBtmB.requestFocus();
			if (PopupListBzTorihikiBtmB != null
					& txtKariTorihikiBtmB.getAcEditable())
				txtKariTorihikiBtmB.popup();
		} else if (CurrentField == txtKashiTorihikiBtmB) {
			txtKashiTorihikiBtmB.requestFocus();
			if (PopupListBzTorihikiBtmB != null
					& txtKashiTorihikiBtmB.getAcEditable())
				txtKashiTorihikiBtmB.popup();

		} else if (
				//ヘッダ項目を検索
				CurrentField == txtSquDendt ||
				CurrentField == txtSquKariKamoku ||
				CurrentField == txtSquKashiKamoku ||
				CurrentField == txtSquKariHKamoku ||
				CurrentField == txtSquKashiHKamoku ||
				CurrentField == txtSquKariBumon ||
				CurrentField == txtSquKashiBumon ||
				CurrentField == txtSquKariTorihiki ||
				CurrentField == txtSquKashiTorihiki ||
				CurrentField == txtSquTekiyo ||
				CurrentField == txtSquZeikbn
				) {
			// Any txtSqu header field is handed to setPopupForSqueezeField instead of opening a
			// popup directly.
			setPopupForSqueezeField(CurrentField);
		}
	}

	//摘要欄をコード入力欄付きの表示に切り替える
	protected void switchCodeTekiyo() {
		// Rows are 21 pixels tall, so the y position is the screen row times 21.
		int cx = 0, cy = CurrentIndex * 21;
		int sx = 0, sy = CurrentIndex * 21;
		int sw = 0;
		// Per mode, the code field sits at cx and the text field starts 60 pixels later. The
		// widths keep the right edge at 1001 in every mode, the same edge switchNormalTekiyo uses.
		// In mode 1: 656 + 60 + 285 = 1001. A mode outside 1 to 5 leaves x and width at 0.
		switch(mDspMode){
			case 1:
				cx = 656;
				sx = cx + 60;
				sw = 285;
				break;
			case 2:
				cx = 860;
				sx = cx + 60;
				sw = 81;
				break;
			case 3:
				cx = 856;
				sx = cx + 60;
				sw = 85;
				break;
			case 4:
				cx = 856;
				sx = cx + 60;
				sw = 85;
				break;
			case 5:
				cx = 852;
				sx = cx + 60;
				sw = 89;
				break;
			default:
		}
		txtcodetekiyo[CurrentIndex].setLocation(cx, cy);
		txttekiyo[CurrentIndex].setSize(sw, 21);
		txttekiyo[CurrentIndex].setLocation(sx, sy);
		txtcodetekiyo[CurrentIndex].setVisible(true);
		txtcodetekiyo[CurrentIndex].setAcEditable(true);
		txtcodetekiyo[CurrentIndex].requestFocus();
		// Called after the bounds change so both fields are reset with FONT_MIDDLE at their new
		// size.
		resetComponentInfo(

			txtcodetekiyo[CurrentIndex], CAcConstant.FONT_MIDDLE);
		resetComponentInfo(

			txttekiyo[CurrentIndex], CAcConstant.FONT_MIDDLE);

	}

	//摘要欄を通常の表示に戻す
	protected void switchNormalTekiyo() {
		// Widens the text field back over the code field's slot. In mode 2 it starts at 860 with
		// width 141, ending at 1001 as in switchCodeTekiyo.
		int sx = 0, sy = CurrentIndex * 21;
		int sw = 0;
		switch(mDspMode){
			case 1:
				sx = 656;
				sw = 345;
				break;
			case 2:
				sx = 860;
				sw = 141;
				break;
			case 3:
				sx = 856;
				sw = 145;
				break;
			case 4:
				sx = 856;
				sw = 145;
				break;
			case 5:
				sx = 852;
				sw = 149;
				break;
			default:
		}
		txttekiyo[CurrentIndex].setSize(sw, 21);
		txttekiyo[CurrentIndex].setLocation(sx, sy);
		// The code field is made non-editable as well as hidden.
		txtcodetekiyo[CurrentIndex].setVisible(false);
		txtcodetekiyo[CurrentIndex].setAcEditable(false);
		resetComponentInfo(

			txttekiyo[CurrentIndex], CAcConstant.FONT_MIDDLE);

	}
}
