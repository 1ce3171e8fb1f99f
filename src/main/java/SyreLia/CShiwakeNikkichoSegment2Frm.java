/*
 * Adds two segment fields to each of the Karikata and Kashikata sides of the journal-book row
 * form, for label, entry, display and validation. initCustomProperty lays out the segment labels
 * and text fields and stores the row-0 controls in per-row arrays. initCustomAdd puts those
 * controls on the panels and loads HimokuArray. dispLine and dispBlankLine extend the base row
 * rendering to fill or clear the four segment fields from the line's CShiwake records.
 * isShiwakeErrCheck runs the base check first and then the segment rules, using HimokuArray to
 * decide whether a missing segment counts as an error.
 */
package SyreLia;

import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CMsgBox;

import AcData.CAppInfo;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CHimokuRefRec;
import AcData.CInputRestrict;
import AcData.CNikkichoLine;
import AcData.CRefTables;
import AcData.CShiwake;

import CmData.CAcInstanceException;
import CmData.CCmConstant;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;

import java.awt.Rectangle;

import javax.swing.SwingConstants;

public class CShiwakeNikkichoSegment2Frm extends CShiwakeNikkichoFrm{
	private static final long serialVersionUID = 1L;

	/**
	 * A fixed 5, returned in place of any value the base frame would give.
	 */
	protected int getMaxMeisai(){
		return 5;
	}

	protected void initCustomProperty(){
		// Base row unit for this layout; the segment rows use a separate hard-coded height of 21.
		final int PixY = 20;

		// With PixY = 20 the body interval is 54 + 20 + 1 + 10 = 85 pixels.
		pnlFG.setBodyInterval(54 + PixY + 1 + 10);
		// The header panel starts at y 40 + 21 + 21 + 1 = 83 and is 43 + 43 = 86 high, so it fits
		// the added segment label row; its width is 771 plus the wide-screen extension.
		pnlBdMeisho.setBounds(new Rectangle(2, 40 + 21 + 21 + 1, 385 + 386 + extendstoW1024, 43 + 43));
		// The body panel height is 324 - 20 - 21 = 283 plus the tall-screen extension, giving up
		// one base row and one segment row to the taller header.
		pnlBdFGSub.setBounds(new Rectangle(2, 167, 787 + extendstoW1024, 324 + extendstoH768 - PixY - 21));
		// The button is (20 + 1) * 4 = 84 pixels high, while the label below is 1 + 20 * 4 = 81.
		btnFusen.setBounds(new Rectangle(0, 0, lblFusen.getWidth(), (PixY + 1) * 4));

		txtDummy2.setFont(CAcConstant.FONT_CHAR);
		// txtDummy2 sits at y 42 and txtDummy3 at 42 + 21 = 63, so the two 21-pixel fields stack
		// directly under each other.
		txtDummy2.setBounds(new Rectangle(txtDummy1.getX(), 40 + 1 + 1, lblDenno.getWidth(), 21));
		txtDummy2.setMargin(CAcConstant.MARGIN_CHAR);
		txtDummy2.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtDummy3.setFont(CAcConstant.FONT_CHAR);
		txtDummy3.setBounds(new Rectangle(txtDummy2.getX(), 42 + 21, txtDummy2.getWidth(), 21));
		txtDummy3.setMargin(CAcConstant.MARGIN_CHAR);
		txtDummy3.setBorder(CAcConstant.BORDER_GRAY_0011);
		// Placed at x 227 + 223 = 450 with width 101, the same width as lblDummy4.
		txtkariDummy1.setBounds(new Rectangle(227 + 223, 0, 101, 21));
		txtkariDummy1.setBorder(CAcConstant.BORDER_GRAY_0011);
		// Placed directly below txtkariBzTorihiki, with the same x and width, so segment 1 lines
		// up under that column.
		txtkariSegment1.setBounds(txtkariBzTorihiki.getX(), txtkariBzTorihiki.getY() + txtkariBzTorihiki.getHeight(), txtkariBzTorihiki.getWidth(), 21);
		txtkariSegment1.setFont(CAcConstant.FONT_CHAR);
		txtkariSegment1.setMargin(CAcConstant.MARGIN_CHAR);
		txtkariSegment1.setBorder(CAcConstant.BORDER_GRAY_0011);
		// Shares segment 1's row and covers the combined width of the Zeikbn and Zeikn columns.
		txtkariSegment2.setBounds(new Rectangle(txtkariZeikbn.getX(), txtkariSegment1.getY(), txtkariZeikbn.getWidth() + txtkariZeikn.getWidth(), 21));
		txtkariSegment2.setFont(CAcConstant.FONT_CHAR);
		txtkariSegment2.setMargin(CAcConstant.MARGIN_CHAR);
		txtkariSegment2.setBorder(CAcConstant.BORDER_GRAY_0011);
		// Segment 2 can be edited only when isCanUseKensetsugyo is false.
		txtkariSegment2.setAcEditable(!isCanUseKensetsugyo);
		txtkashiDummy1.setBounds(new Rectangle(txtkashiKn.getX(), 0, txtkashiKn.getWidth(), 21));
		// The Kashikata segment 1 field uses a fixed y of 63, is shifted 1 pixel right and is 1
		// pixel narrower than txtkashiBzTorihiki.
		txtkashiSegment1.setBounds(new Rectangle(txtkashiKamoku.getX() + 1, 63, txtkashiBzTorihiki.getWidth() - 1, 21));
		txtkashiSegment1.setFont(CAcConstant.FONT_CHAR);
		txtkashiSegment1.setMargin(CAcConstant.MARGIN_CHAR);
		txtkashiSegment1.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkashiSegment2.setBounds(new Rectangle(txtkashiZeikbn.getX(), 63, txtkashiZeikbn.getWidth() + txtkashiZeikn.getWidth(), 21));
		txtkashiSegment2.setFont(CAcConstant.FONT_CHAR);
		txtkashiSegment2.setMargin(CAcConstant.MARGIN_CHAR);
		txtkashiSegment2.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkashiSegment2.setAcEditable(!isCanUseKensetsugyo);

		// lblDummy1 (20 high) and lblDummy2 (21 high) stack under lblDenno, matching the heights
		// of the rows beside them.
		lblDummy1.setBounds(new Rectangle(lblDenno.getX(), lblDenno.getY() + lblDenno.getHeight(), lblDenno.getWidth(), PixY));
		lblDummy2.setBounds(new Rectangle(lblDummy1.getX(), lblDummy1.getY() + lblDummy1.getHeight(), lblDenno.getWidth(), PixY + 1));
		// Sits just right of lblKariBumon on the same row, with the same 101-pixel width as
		// txtkariDummy1.
		lblDummy4.setBounds(lblKariBumon.getX() + lblKariBumon.getWidth(), lblKariBumon.getY(), 101, PixY);
		lblDummy4.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblDummy4.setOpaque(true);
		lblDummy4.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblFusen.setBounds(new Rectangle(0, 0, 14 + 14, 1 + PixY * 4));

		// The segment kind list must have at least one entry, and a second one unless
		// isCanUseKensetsugyo is set.
		lblKariSegment1.setText(CRefTables.getSegmentKbn().get(0).HyojiMeisho);
		lblKariSegment1.setFont(CAcConstant.FONT_MIDDLE);
		lblKariSegment1.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKariSegment1.setOpaque(true);
		lblKariSegment1.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariSegment1.setBounds(new Rectangle(lblKariBzTorihiki.getX(), lblKariBzTorihiki.getY() + lblKariBzTorihiki.getHeight(), lblKariBzTorihiki.getWidth(), 21));
		lblKariSegment1.setBackground(CAcConstantDenpyo.COLOR_BG_LITERAL);
		lblKariSegment1.setForeground(CAcConstant.COLOR_FG_NORMAL);

		lblKariSegment2.setText(isCanUseKensetsugyo ? "" : CRefTables.getSegmentKbn().get(1).HyojiMeisho);
		lblKariSegment2.setFont(CAcConstant.FONT_MIDDLE);
		lblKariSegment2.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKariSegment2.setOpaque(true);
		lblKariSegment2.setHorizontalAlignment(SwingConstants.CENTER);
		// Segment 2 spans 96 + 28 + 28 + 55 = 207 pixels.
		lblKariSegment2.setBounds(new Rectangle(lblKariZeikbn.getX(), lblKariZeikbn.getY() + lblKariZeikbn.getHeight(), 96 + 28 + 28 + 55, 21));
		lblKariSegment2.setBackground(CAcConstantDenpyo.COLOR_BG_LITERAL);
		lblKariSegment2.setForeground(CAcConstant.COLOR_FG_NORMAL);

		lblKashiSegment1.setText(CRefTables.getSegmentKbn().get(0).HyojiMeisho);
		lblKashiSegment1.setFont(CAcConstant.FONT_MIDDLE);
		lblKashiSegment1.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKashiSegment1.setOpaque(true);
		lblKashiSegment1.setHorizontalAlignment(SwingConstants.CENTER);
		// Takes its y from lblKariSegment2, so all four segment labels share one row; its width is
		// fixed at 235.
		lblKashiSegment1.setBounds(new Rectangle(lblKashiBzTorihiki.getX() + 1, lblKariSegment2.getY(), 235, 21));
		lblKashiSegment1.setBackground(CAcConstantDenpyo.COLOR_BG_LITERAL);
		lblKashiSegment1.setForeground(CAcConstant.COLOR_FG_NORMAL);

		lblKashiSegment2.setText(isCanUseKensetsugyo ? "" : CRefTables.getSegmentKbn().get(1).HyojiMeisho);
		lblKashiSegment2.setFont(CAcConstant.FONT_MIDDLE);
		lblKashiSegment2.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKashiSegment2.setOpaque(true);
		lblKashiSegment2.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiSegment2.setBounds(new Rectangle(lblKashiZeikbn.getX(), lblKariSegment2.getY(), 96 + 28 + 28 + 55, 21));
		lblKashiSegment2.setBackground(CAcConstantDenpyo.COLOR_BG_LITERAL);
		lblKashiSegment2.setForeground(CAcConstant.COLOR_FG_NORMAL);

		//摘要1行表示の場合はセグメント欄を摘要の下へ移動
		if(CAppInfo.getAppInfo().TekiyoOnly1){
			lblKariSegment1.setLocation(lblKariTekiyo.getX() , lblKariTekiyo.getY() + lblKariTekiyo.getHeight());
			lblKashiSegment1.setLocation(lblKashiTekiyo.getX() + 1 , lblKashiTekiyo.getY() + lblKashiTekiyo.getHeight());
			lblKariSegment2.setLocation(lblKariSegment2.getX() , lblKariTekiyo.getY() + lblKariTekiyo.getHeight());
			lblKashiSegment2.setLocation(lblKashiSegment2.getX() , lblKashiTekiyo.getY() + lblKashiTekiyo.getHeight());

			lblDummy4.setLocation(lblDummy4.getX(), lblKashiZeiKn.getY() + lblKashiZeiKn.getHeight());
			lblDummy4.setBorder(CAcConstant.BORDER_GRAY_0011);

			txtkariSegment1.setLocation(txtkariTekiyo.getX() , txtkariTekiyo.getY() + txtkariTekiyo.getHeight());
			txtkashiSegment1.setLocation(txtkashiTekiyo.getX()+1 , txtkashiTekiyo.getY() + txtkashiTekiyo.getHeight());
			txtkariSegment2.setLocation(txtkariSegment2.getX() , txtkariTekiyo.getY() + txtkariTekiyo.getHeight());
			txtkashiSegment2.setLocation(txtkashiSegment2.getX() , txtkashiTekiyo.getY() + txtkashiTekiyo.getHeight());

			txtkariDummy1.setLocation(txtkariDummy1.getX() , txtkashiZeikn.getY() + txtkashiZeikn.getHeight());
			txtkashiDummy1.setLocation(txtkashiDummy1.getX() , txtkashiZeikn.getY() + txtkashiZeikn.getHeight());
		}

		// Only index 0 of each per-line array is filled here, with the row controls built above.
		txtkarisegment1[0] = txtkariSegment1;
		txtkarisegment2[0] = txtkariSegment2;
		txtkashisegment1[0] = txtkashiSegment1;
		txtkashisegment2[0] = txtkashiSegment2;
		txtdummy2[0] = txtDummy2;
		txtdummy3[0] = txtDummy3;
		txtkaridummy1[0] = txtkariDummy1;
		txtkashidummy1[0] = txtkashiDummy1;
	}

	/**
	 * Labels go on the header panel and the per-row arrays go on the body panel. If HimokuArray is
	 * left null, checkHimokuArray returns false, and a missing segment is then never reported.
	 */
	protected void initCustomAdd() {
		pnlBdMeisho.add(lblKariSegment1, null);
		pnlBdMeisho.add(lblKariSegment2, null);
		pnlBdMeisho.add(lblKashiSegment1, null);
		pnlBdMeisho.add(lblKashiSegment2, null);
		pnlBdMeisho.add(lblDummy4, null);
		pnlBdFGSub.add(txtdummy3, null);
		pnlBdFGSub.add(txtkarisegment1, null);
		pnlBdFGSub.add(txtkarisegment2, null);
		pnlBdFGSub.add(txtkashisegment1, null);
		pnlBdFGSub.add(txtkashisegment2, null);

		//費目マスタを取得
		HimokuArray = CRefTables.getHimokuMst();
	}

	/**
	 * InputRestrict is created only for the case isBumonIgnoreCase reports; otherwise it is left
	 * as the base frame sets it.
	 */
	public CShiwakeNikkichoSegment2Frm() throws CAcInstanceException{
		//部門ＢＭの場合のみ入力制限を設定
		if(isBumonIgnoreCase()){
			InputRestrict = new CInputRestrict();
		}
	}

	//契約が部分財務の場合にtrue
	protected boolean isBumonIgnoreCase(){
		boolean ret = false;
		// The instanceof test holds for every instance of this class or a subclass, so the result
		// depends only on isKeiyakuBubuZaimu for the connection's ConnKgZaimuType.
		if(CCmConstant.ZaimuTypeKanri.isKeiyakuBubuZaimu(CAppInfo.getAppInfo().ConnKgZaimuType)
			&& this instanceof CShiwakeNikkichoSegment2Frm){
			ret = true;
		}
		return ret;
	}

	//借方・貸方のセグメント1,2を表示
	protected void dispLine(int lineIndex, int scrIndex) {
		super.dispLine(lineIndex, scrIndex);
		// lineIndex selects the logical line in MyArray and scrIndex the on-screen row. The line's
		// DenpyoIndex picks its detail from the voucher's Meisai list, and segment index 0 feeds
		// segment 1 while index 1 feeds segment 2.
		CNikkichoLine nl = MyArray.get(lineIndex);
		CDenpyoLine dp = (CDenpyoLine) nl.Rec.Meisai.get(nl.DenpyoIndex);
		CShiwake temp = null;
		CRefRec ref = null;

		temp = dp.Karikata;
		ref = temp.getSegmentRecs(0);
		// A segment with no record is shown as empty text.
		txtkarisegment1[scrIndex].setText(ref != null ? ref.HyojiMeisho : "");
		ref = temp.getSegmentRecs(1);
		txtkarisegment2[scrIndex].setText(ref != null ? ref.HyojiMeisho : "");

		temp = dp.Kashikata;
		ref = temp.getSegmentRecs(0);
		txtkashisegment1[scrIndex].setText(ref != null ? ref.HyojiMeisho : "");
		ref = temp.getSegmentRecs(1);
		txtkashisegment2[scrIndex].setText(ref != null ? ref.HyojiMeisho : "");
	}

	//セグメントの行クリア
	protected void dispBlankLine(int scrIndex){
		// The base row is cleared first, then the four segment fields.
		super.dispBlankLine(scrIndex);

		txtkarisegment1[scrIndex].setText("");
		txtkarisegment2[scrIndex].setText("");
		txtkashisegment1[scrIndex].setText("");
		txtkashisegment2[scrIndex].setText("");
	}

	protected boolean isShiwakeErrCheck(boolean isKari,
									   CShiwake s,
									   int denLineIndex,
									   CDenpyoRec denpyo){
		// If the base check fails, it returns false at once and no segment rule is evaluated.
		if(!super.isShiwakeErrCheck(isKari, s, denLineIndex, denpyo)) return false;

		//セグメントエラーフラグ(1:セグメント未入力,2:有効期限切れ,5:削除済み)
		int errSegmentFlg = 0;
		//セグメント1にエラーがある場合にOnにするフラグ
		boolean seg1ErrFlg = false;
		//セグメント2にエラーがある場合にOnにするフラグ
		boolean seg2ErrFlg = false;
		//エラーメッセージ番号
		int errnumber = 0;

		// Segment checks run only when isCanUseKensetsugyo is set; otherwise any line that passed
		// the base check is accepted here.
		if(!isCanUseKensetsugyo){
			return true;
		}

		//科目ＭＳが存在する場合はセグメントの入力をチェックする
		if(s.Kamoku != null){
			// A missing segment is an error only when the account ID appears as a KamokuCd in
			// HimokuArray. The date-range checks below apply whether or not it is found.
			boolean hmkfound = checkHimokuArray(HimokuArray, s.Kamoku.ID);

			//セグメントエラー未発生で且つセグメント1が選択されていない
			if( errSegmentFlg == 0 && s.getSegmentRecs(0) == null && hmkfound){
				errSegmentFlg = 1;
				seg1ErrFlg = true;
			}

			//セグメントエラー未発生でセグメント1が選択されている
			if(errSegmentFlg == 0){
				CRefRec rec = s.getSegmentRecs(0); //セグメント1
				if( rec != null){
					//且つ有効期限切れの場合
					if(!rec.inRange(denpyo.DenDate)){
						// A record outside its valid range for the voucher date gives 5 if it is
						// deleted and 2 otherwise.
						errSegmentFlg = rec.isDeleted() ? 5 : 2;
						seg1ErrFlg = true;
					}
				}
			}

			//セグメントエラー未発生で且つセグメント2が選択されていない
			if(errSegmentFlg == 0 && s.getSegmentRecs(1) == null && hmkfound){
				errSegmentFlg = 1;
				seg2ErrFlg = true;
			}

			//セグメントエラー未発生でセグメント2が選択されている
			if(errSegmentFlg == 0){
				CRefRec rec = s.getSegmentRecs(1); //セグメント2
				if( rec != null){
					//且つ有効期限切れの場合
					if(!rec.inRange(denpyo.DenDate) ){
						errSegmentFlg = rec.isDeleted() ? 5 : 2;
						seg2ErrFlg = true;
					}
				}
			}

			//セグメント1にエラーあり
			if(seg1ErrFlg){
				// The mapping is flag 1 to message 7, flag 2 to 42 and flag 5 to 187. Only one of
				// the two segment flags can be set, since later checks stop after the first error.
				if(errSegmentFlg == 1){
					errnumber = 7;
				}else if(errSegmentFlg == 2){
					errnumber = 42;
				}else if(errSegmentFlg == 5){
					errnumber = 187;
				}
			}

			//セグメント2にエラーあり
			else if(seg2ErrFlg){
				if(errSegmentFlg == 1){
					errnumber = 7;
				}else if(errSegmentFlg == 2){
					errnumber = 42;
				}else if(errSegmentFlg == 5){
					errnumber = 187;
				}
			}

			//セグメントにエラーあり・・・エラーメッセージ表示を行なう
			if(errnumber != 0){
				// messg is the detail text passed with the message number. For an out-of-range
				// record it is the record's display name plus the master tag and the line
				// location; for a missing segment it is message 37 plus the line location.
				String messg = "";
				//エラー種別に応じてメッセージ出し分け
				if( errSegmentFlg == 2 || errSegmentFlg == 4 || errSegmentFlg == 5){
					//期限切れ・削除済み
					if(seg1ErrFlg){
						// The erring segment is non-null here, because flags 2 and 5 are set only
						// after a null check.
						messg = s.getSegmentRecs(0).HyojiMeisho + "(セグメントマスタ)";
					}else if(seg2ErrFlg){
						messg = s.getSegmentRecs(1).HyojiMeisho + "(セグメントマスタ)";
					}
					messg = messg + " " + getErrString(denLineIndex, denpyo);
				}else if( errSegmentFlg == 1){
					//対象マスタなし
					String msg1 = CMessages.getMessage(37);
					messg = msg1 + " " +  getErrString(denLineIndex, denpyo);
				}

				// The dialog shows the chosen message number with the composed detail, and the
				// line is then rejected.
				CMsgBox.show(this, errnumber, messg, "CShiwakeNikkichoFrm");
				return false;
			}

		}else{
			//科目ＭＳ・摘要がなく、セグメント1｜セグメント2どちらかが選択されてるとき
			if ( (s.Tekiyo == null & (s.TekiyoText == null | (s.TekiyoText != null && s.TekiyoText.equals(""))))
						&& ( s.getSegmentRecs(0) != null | s.getSegmentRecs(1) != null )){
				kamokuErr(denLineIndex, isKari, denpyo);
				return false;
			}
		}
		// Reached when an account's segments pass every rule, or when there is no account and no
		// segment is set without a Tekiyo.
		return true;
	}

	//費目マスタに指定の科目コードを持つレコードがあるか判定する
	protected boolean checkHimokuArray(CRefArray array, String key) {
		boolean ret = false;
		// A null array gives false. Otherwise the scan is linear, skips entries whose KamokuCd is
		// null and returns on the first match.
		if (array != null) {
			int size = array.getSize();
			for (int i = 0; i < size; i++) {
				// Every entry in the array is assumed to be a CHimokuRefRec.
				CHimokuRefRec rec = (CHimokuRefRec)array.get(i);
				if (rec.KamokuCd != null && key.equals(rec.KamokuCd)) {
					ret = true;
					return ret;
				}
			}
		}
		return ret;
	}

	/**
	 * The fixed help topic number used for this form.
	 */
	protected long getMyHelpTopic() {
		return 1010010010125L;
	}
}
