/*
 * Extends the inherited detail-row entry frame with two segment fields for each side (Ji and Aite)
 * of every row, plus three display-only filler columns, and handles their layout, display, entry
 * checks and final validation. Each segment text field holds a reference record; the check methods
 * copy that record and its ID into the matching side of the row's CChoboLine, or clear both when
 * the field is blank, out of its valid period, or no longer fits the row's account or business
 * partner. When isCanUseKensetsugyo is set, the second segment field stays read-only with a blank
 * header, and segments can only be edited for accounts found in HimokuArray, which setRefArrays
 * loads. In that mode finalCheck also rejects a changed row that leaves such a segment empty.
 * Overrides call the parent method first and then add the segment handling, so the parent's fields
 * and positions are already in place.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAppInfo;
import AcData.CChoboLine;
import AcData.CHimokuRefRec;
import AcData.CInputRestrict;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.CSegmentRec;
import AcData.CSelInfo;
import AcData.CShiwakeErrHenkan;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCmConstant;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.SwingConstants;

public class CChoboSegment2Frm extends CChoboFrm2 {

    protected static final long serialVersionUID = 1L;
    protected CMstArray cMyArray;

    /********************************************
     *  コンストラクタ
     ********************************************/
    public CChoboSegment2Frm() throws CAcInstanceException{
        // Delegates to the flag constructor with testMode false.
        this(false);
    }
    public CChoboSegment2Frm(boolean testMode) throws CAcInstanceException{
        // isBumonIgnoreCase uses instanceof on the runtime object, so it already gives the
        // subclass answer here, right after the parent constructor has run.
        super(testMode);
        // 部門考慮版のとき、入力制限を行う設定
        if(isBumonIgnoreCase()){
            InputRestrict = new CInputRestrict();
        }
    }
    public CChoboSegment2Frm(CSelInfo selInfo, int execMode, boolean isLineFeed, CResizer resizer) throws CAcException {
        // Same input-restriction rule as the testMode constructor; any frame that is not one of
        // the three subclasses tested in isBumonIgnoreCase keeps whatever InputRestrict the parent
        // set.
        super(selInfo, execMode, isLineFeed, resizer);
        // 部門考慮版のとき、入力制限を行う設定
        if(isBumonIgnoreCase()){
            InputRestrict = new CInputRestrict();
        }
    }

    /********************************************
     *  Method
     ********************************************/
    /**
     * 明細表示行数MAX
     */
    protected int getMaxMeisai() {
        // Five detail rows fit on one screen, the same count that setMojiSizeProperties passes as
        // its first argument.
        return 5;
    }

    /**
     * 画面表示部の諸プロパティを設定
     */
    protected void resetProperties() {

        // The parent sets the bounds of the inherited labels and fields first; every position
        // below reads their getX/getY/getWidth/getHeight, so moving this call would place the
        // segment items from stale coordinates.
        super.resetProperties();

        // セグメント表示部のプロパティ設定
        int H = 19; // 行高さ
        // Header panel is widened by extendstoW1024 and the detail panel below is both widened and
        // heightened (extendstoH768), so both follow the larger screen sizes.
        pnlBdMeisho.setBounds(new Rectangle(22, 112, 769 + extendstoW1024, 81));
        pnlBdFGSub.setBounds(new Rectangle(2, 192, 805 + extendstoW1024, 275 + extendstoH768));

        // The filler header sits directly under lblJiTorihiki with its top one pixel up
        // (getHeight() - 1) so the borders overlap rather than doubling, and it takes lblDenno's
        // column width.
        lblBdummy41.setBounds(new Rectangle(lblDenno.getX(), lblJiTorihiki.getY() + lblJiTorihiki.getHeight() - 1, lblDenno.getWidth(), 20));
        lblBdummy41.setHorizontalAlignment(SwingConstants.CENTER);
        lblBdummy41.setOpaque(true);
        lblBdummy41.setBackground(CAcConstantChobo.COLOR_BG_LITERAL);
        lblBdummy41.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblBdummy41.setBorder(CAcConstant.BORDER_GRAY_0111);

        // Header text is the display name of the first entry in the segment-kind table; the second
        // header reads entry 1 from the same table.
        lblJiSegment1.setText(CRefTables.getSegmentKbn().get(0).HyojiMeisho);
        // Starts one pixel left of the filler's right edge, again overlapping the borders, and is
        // 150 wide and H + 1 = 20 high.
        lblJiSegment1.setBounds(new Rectangle(lblBdummy41.getX() + lblBdummy41.getWidth() - 1, lblBdummy41.getY(), 150, H + 1));
        lblJiSegment1.setHorizontalAlignment(SwingConstants.CENTER);
        lblJiSegment1.setOpaque(true);
        lblJiSegment1.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblJiSegment1.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblJiSegment1.setFont(CAcConstant.FONT_MIDDLE);
        lblJiSegment1.setBorder(CAcConstant.BORDER_GRAY_0111);

        // In the isCanUseKensetsugyo mode the second header is blank, which matches txtJiSegment2
        // being made read-only further down.
        lblJiSegment2.setText(isCanUseKensetsugyo ? "" : CRefTables.getSegmentKbn().get(1).HyojiMeisho);
        // Width is 150 - 2 = 148, placed flush against the right edge of the first Ji segment
        // header.
        lblJiSegment2.setBounds(new Rectangle(lblJiSegment1.getX() + lblJiSegment1.getWidth(), lblJiSegment1.getY(), lblJiSegment1.getWidth() - 2, H + 1));
        lblJiSegment2.setHorizontalAlignment(SwingConstants.CENTER);
        lblJiSegment2.setOpaque(true);
        lblJiSegment2.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblJiSegment2.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblJiSegment2.setFont(CAcConstant.FONT_MIDDLE);
        lblJiSegment2.setBorder(CAcConstant.BORDER_GRAY_0011);

        lblAiteSegment1.setText(CRefTables.getSegmentKbn().get(0).HyojiMeisho);
        // Aite headers sit one pixel up into lblAitTorihiki and are 148 wide, so the two Aite
        // headers together span 296 pixels.
        lblAiteSegment1.setBounds(new Rectangle(lblAitTorihiki.getX(), lblAitTorihiki.getY() + lblAitTorihiki.getHeight() - 1, 148, 20));
        lblAiteSegment1.setHorizontalAlignment(SwingConstants.CENTER);
        lblAiteSegment1.setOpaque(true);
        lblAiteSegment1.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblAiteSegment1.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblAiteSegment1.setFont(CAcConstant.FONT_MIDDLE);
        lblAiteSegment1.setBorder(CAcConstant.BORDER_GRAY_0111);

        lblAiteSegment2.setText(isCanUseKensetsugyo ? "" : CRefTables.getSegmentKbn().get(1).HyojiMeisho);
        // This header is placed one pixel above lblAiteSegment1 and, unlike the others, gets no
        // border here.
        lblAiteSegment2.setBounds(new Rectangle(lblAiteSegment1.getX() + lblAiteSegment1.getWidth(), lblAiteSegment1.getY() - 1, lblAiteSegment1.getWidth(), 20));
        lblAiteSegment2.setHorizontalAlignment(SwingConstants.CENTER);
        lblAiteSegment2.setOpaque(true);
        lblAiteSegment2.setBackground(CAcConstant.COLOR_BG_LITERAL);
        lblAiteSegment2.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblAiteSegment2.setFont(CAcConstant.FONT_MIDDLE);

        // The three filler headers take the columns of lblBdummy3, lblBdummy4 and
        // lblKurikoshiKingaku and line up one pixel below the second Aite header, so the header
        // band reads as one row.
        lblBdummy42.setBounds(new Rectangle(lblBdummy3.getX() + 1, lblAiteSegment2.getY() + 1, lblBdummy3.getWidth() - 1, H + 1));
        lblBdummy42.setHorizontalAlignment(SwingConstants.CENTER);
        lblBdummy42.setOpaque(true);
        lblBdummy42.setBackground(CAcConstantChobo.COLOR_BG_LITERAL);
        lblBdummy42.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblBdummy42.setBorder(CAcConstant.BORDER_GRAY_0011);

        lblBdummy43.setBounds(new Rectangle(lblBdummy4.getX(), lblAiteSegment2.getY() + 1, lblBdummy4.getWidth(), H + 1));
        lblBdummy43.setHorizontalAlignment(SwingConstants.CENTER);
        lblBdummy43.setOpaque(true);
        lblBdummy43.setBackground(CAcConstantChobo.COLOR_BG_LITERAL);
        lblBdummy43.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblBdummy43.setBorder(CAcConstant.BORDER_GRAY_0011);

        lblBdummy44.setBounds(new Rectangle(lblKurikoshiKingaku.getX(), lblAiteSegment2.getY() + 1, lblKurikoshiKingaku.getWidth(), H + 1));
        lblBdummy44.setHorizontalAlignment(SwingConstants.CENTER);
        lblBdummy44.setOpaque(true);
        lblBdummy44.setBackground(CAcConstantChobo.COLOR_BG_LITERAL);
        lblBdummy44.setForeground(CAcConstant.COLOR_FG_NORMAL);
        lblBdummy44.setBorder(CAcConstant.BORDER_GRAY_0011);

        // 入力画面のプロパティ設定
        btnFusen.setBounds(new Rectangle(0, 0, 20, (H + 1) * 4 + 3));

        // First Ji segment field sits directly under the Ji partner field, 147 wide; the second is
        // placed to its right and is 147 + 3 = 150 wide.
        txtJiSegment1.setBounds(new Rectangle(txtJiTorihiki.getX(), txtJiTorihiki.getY() + txtJiTorihiki.getHeight(), 147, H + 1));
        txtJiSegment1.setHorizontalAlignment(SwingConstants.LEFT);
        txtJiSegment1.setFont(CAcConstant.FONT_MIDDLE);
        txtJiSegment1.setMargin(CAcConstant.MARGIN_CHAR);
        txtJiSegment1.setBorder(CAcConstant.BORDER_GRAY_0011);

        txtJiSegment2.setBounds(new Rectangle(txtJiSegment1.getX() + txtJiSegment1.getWidth(), txtJiSegment1.getY(), txtJiSegment1.getWidth() + 3, H + 1));
        txtJiSegment2.setHorizontalAlignment(SwingConstants.LEFT);
        txtJiSegment2.setFont(CAcConstant.FONT_MIDDLE);
        txtJiSegment2.setMargin(CAcConstant.MARGIN_CHAR);
        txtJiSegment2.setBorder(CAcConstant.BORDER_GRAY_0011);
        // Template setting only; dispMeisaiCheck and checkClearSegment set editability again per
        // row with the same isCanUseKensetsugyo rule.
        txtJiSegment2.setAcEditable(!isCanUseKensetsugyo);

        // Aite segment fields mirror the Ji ones below the Aite partner field: 147 and 150 wide,
        // 20 high.
        txtAiteSegment1.setBounds(new Rectangle(txtAitTorihiki.getX(), txtAitTorihiki.getY() + txtAitTorihiki.getHeight(), 147, H + 1));
        txtAiteSegment1.setHorizontalAlignment(SwingConstants.LEFT);
        txtAiteSegment1.setFont(CAcConstant.FONT_MIDDLE);
        txtAiteSegment1.setMargin(CAcConstant.MARGIN_CHAR);
        txtAiteSegment1.setBorder(CAcConstant.BORDER_GRAY_0111);

        txtAiteSegment2.setBounds(new Rectangle(txtAiteSegment1.getX() + txtAiteSegment1.getWidth(), txtAiteSegment1.getY(), txtAiteSegment1.getWidth() + 3, H + 1));
        txtAiteSegment2.setHorizontalAlignment(SwingConstants.LEFT);
        txtAiteSegment2.setFont(CAcConstant.FONT_MIDDLE);
        txtAiteSegment2.setMargin(CAcConstant.MARGIN_CHAR);
        txtAiteSegment2.setBorder(CAcConstant.BORDER_GRAY_0011);
        txtAiteSegment2.setAcEditable(!isCanUseKensetsugyo);

        // Filler fields are white and never editable, so they only fill the empty columns of the
        // segment line under txtDummy2, txtDummy3 and txtDummy4.
        txtDummy41.setBounds(new Rectangle(txtDummy2.getX(), txtDummy2.getY() + txtDummy2.getHeight(), txtDendt.getWidth(), H + 1));
        txtDummy41.setBackground(Color.white);
        txtDummy41.setAcEditable(false);
        txtDummy41.setBorder(CAcConstant.BORDER_GRAY_0011);

        txtDummy42.setBounds(new Rectangle(txtDummy3.getX(), txtDummy41.getY(), txtDummy3.getWidth(), H + 1));
        txtDummy42.setBackground(Color.white);
        txtDummy42.setAcEditable(false);
        txtDummy42.setBorder(CAcConstant.BORDER_GRAY_0111);

        txtDummy43.setBounds(new Rectangle(txtDummy42.getX() + txtDummy42.getWidth(), txtDummy42.getY(), txtDummy4.getWidth(), H + 1));
        txtDummy43.setBackground(Color.white);
        txtDummy43.setAcEditable(false);
        txtDummy43.setBorder(CAcConstant.BORDER_GRAY_0011);

        // The balance field, like btnFusen, is (19 + 1) * 4 + 3 = 83 high so it covers all four
        // lines of the row.
        txtZankn.setBounds(new Rectangle(txtDummy4.getX() + txtDummy4.getWidth(), txtDummy4.getY(), lblZankn.getWidth(), (H + 1) * 4 + 3));

        // In the layout where the description has its own line, the segment labels and fields move
        // below the description items instead of below the partner items, keeping their X
        // positions except the first of each side.
        if(CAppInfo.getAppInfo().TekiyoOnly1) {	// 摘要独立表示版
            lblJiSegment1.setLocation(lblJiTekiyo.getX(), lblJiTekiyo.getY() + lblJiTekiyo.getHeight());
            lblAiteSegment1.setLocation(lblAitTekiyo.getX(), lblAitTekiyo.getY() + lblAitTekiyo.getHeight());

            lblJiSegment2.setLocation(lblJiSegment2.getX(), lblJiTekiyo.getY() + lblJiTekiyo.getHeight());
            lblAiteSegment2.setLocation(lblAiteSegment2.getX(), lblAitTekiyo.getY() + lblAitTekiyo.getHeight() - 1);

            // The Ji filler header moves down by its own height plus one pixel, and the other
            // three fillers then take its new Y so the filler band stays level.
            lblBdummy41.setLocation(lblBdummy41.getX(), lblBdummy41.getY() + lblBdummy41.getHeight() + 1);
            lblJiSegment1.setBorder(CAcConstant.BORDER_GRAY_0011);
            lblBdummy42.setLocation(lblBdummy42.getX(), lblBdummy41.getY());
            lblBdummy43.setLocation(lblBdummy43.getX(), lblBdummy41.getY());
            lblBdummy44.setLocation(lblBdummy44.getX(), lblBdummy41.getY());

            txtJiSegment1.setLocation(txtJiTekiyo.getX(), txtJiTekiyo.getY() + txtJiTekiyo.getHeight());
            txtAiteSegment1.setLocation(txtAitTekiyo.getX(), txtAitTekiyo.getY() + txtAitTekiyo.getHeight());

            txtJiSegment2.setLocation(txtJiSegment2.getX(), txtJiTekiyo.getY() + txtJiTekiyo.getHeight());
            txtAiteSegment2.setLocation(txtAiteSegment2.getX(), txtAitTekiyo.getY() + txtAitTekiyo.getHeight());
        }
        // 83 is the same (19 + 1) * 4 + 3 height used for btnFusen and txtZankn, the full height
        // of one four-line detail row.
        pnlFG.setBodyInterval(83);

    }

    /**
     * 明細にコンポーネントを追加
     */
    protected void customAddCompoMeisai(boolean isJi) {
        // セグメント部
        if(isJi){
            this.txtjisegment1[0] = this.txtJiSegment1;
            this.txtjisegment2[0] = this.txtJiSegment2;

            this.pnlBdFGSub.add(this.txtjisegment1, null);
            this.pnlBdFGSub.add(this.txtjisegment2, null);
        } else {
            this.txtaitesegment1[0] = this.txtAiteSegment1;
            this.txtaitesegment2[0] = this.txtAiteSegment2;

            this.pnlBdFGSub.add(this.txtaitesegment1, null);
            this.pnlBdFGSub.add(this.txtaitesegment2, null);
        }
    }

    /**
     * フレームにコンポーネントを追加
     */
    protected void addComponents() {

        // Parent components are added first; here the eight header labels go into the header panel
        // and the filler arrays, with their templates at index 0, into the detail panel.
        super.addComponents();

        pnlBdMeisho.add(lblJiSegment1, null);
        pnlBdMeisho.add(lblJiSegment2, null);
        pnlBdMeisho.add(lblAiteSegment1, null);
        pnlBdMeisho.add(lblAiteSegment2, null);
        pnlBdMeisho.add(lblBdummy41, null);
        pnlBdMeisho.add(lblBdummy42, null);
        pnlBdMeisho.add(lblBdummy43, null);
        pnlBdMeisho.add(lblBdummy44, null);

        txtdummy41[0] = txtDummy41;
        txtdummy42[0] = txtDummy42;
        txtdummy43[0] = txtDummy43;
        pnlBdFGSub.add(txtdummy41, null);
        pnlBdFGSub.add(txtdummy42, null);
        pnlBdFGSub.add(txtdummy43, null);
    }
    /**
     * 課税区分関係の可視チェック
     */
    protected void setJiZeikbnVisible(){
        // The filler fields are display-only (setAcEditable(false) in resetProperties), so besides
        // the parent's fields they are passed to setModeSensitive with false.
        super.setJiZeikbnVisible();
        // 追加分のチェック
        pnlFG.setModeSensitive(txtdummy41, false);
        pnlFG.setModeSensitive(txtdummy42, false);
        pnlFG.setModeSensitive(txtdummy43, false);

    }

    /**
     * btnF4_actionPerformed:範囲参照 are referred and the entered item is selected
     * @param  e ActionEvent arising when range reference is required
     */
    protected void btnF4_actionPerformed(ActionEvent e) {

        // シフト押下時は親クラスの処理のみ行う
        if(e != null && this.IsShiftPressed) {
            super.btnF4_actionPerformed(e);
            return;
        }

        // The selection is cleared before the reference lookup so checked rows are not kept across
        // it.
        clearSelectedLine();      // deselect all checked fields
        super.btnF4_actionPerformed(e); // range is referred for the current text box

        // after return, focus is given to the text after the referred range.
        if (CurrentField == this.txtjisegment1) {
            this.txtjisegment1[CurrentIndex].requestFocus();
            if (Segment1PopupList != null & this.txtjisegment1[CurrentIndex].getAcEditable()) {
                this.txtjisegment1[CurrentIndex].popup();
            }
        } else if (CurrentField == this.txtjisegment2) {
            this.txtjisegment2[CurrentIndex].requestFocus();
            if (Segment2PopupList != null & this.txtjisegment2[CurrentIndex].getAcEditable()) {
                this.txtjisegment2[CurrentIndex].popup();
            }
        } else if (CurrentField == this.txtaitesegment1) {
            this.txtaitesegment1[CurrentIndex].requestFocus();
            if (Segment1PopupList != null & this.txtaitesegment1[CurrentIndex].getAcEditable()) {
                this.txtaitesegment1[CurrentIndex].popup();
            }
        } else if (CurrentField == this.txtaitesegment2) {
            this.txtaitesegment2[CurrentIndex].requestFocus();
            if (Segment2PopupList != null & this.txtaitesegment2[CurrentIndex].getAcEditable()) {
                this.txtaitesegment2[CurrentIndex].popup();
            }
        }
    }

    /**
     * セグメントにデフォルト値をセットする。
     * @param txtSegment         セットするテキストボックス
     * @param currentLine       セットされる行
     * @param prevLine        セットする行
     * @param isAite              相手項目であるかどうか
     * @param segmentIndex       セグメントインデックス
     * @return 適切なセグメントが存在する場合はtrue、そうでない場合はfalse
     */
    protected boolean copyPretxtSegment(CAcRefText txtSegment, CChoboLine currentLine, CChoboLine prevLine, boolean isAite, int segmentIndex) {
        // 該当項目が編集不可の場合は何もしない
        if(!txtSegment.getAcEditable()) return false;

        // 入力済みの場合は何もしない
        String orglSegmentCd = txtSegment.getText();
        // Any non-blank text after AcTrim counts as already entered and is left as is, whether or
        // not a reference record is attached.
        if(orglSegmentCd != null && CSjis.AcTrim(orglSegmentCd).length() > 0) return false;
        // Nullチェック
        if(currentLine == null) return false;
        if(prevLine == null) return false;

        //ここへ来たということは未入力のため、セットする
        CRefRec segment = null;
        String segmentCd = null;
        // isAite true copies from and to the Aite side, false the Ji side. Both lines always use
        // the same side.
        if(isAite){
            segment     = prevLine.Aite.getSegmentRecs(segmentIndex);
            segmentCd   = prevLine.Aite.getSegmentCds(segmentIndex);
        } else {
            segment     = prevLine.Ji.getSegmentRecs(segmentIndex);
            segmentCd   = prevLine.Ji.getSegmentCds(segmentIndex);
        }
        // preparing to receive the code of the segment is done when the segment code is acquired.
        if (segment != null && segmentCd != null && segmentCd.length() != 0) {
            if(isAite){
                currentLine.Aite.setSegmentRecs(segmentIndex, (CSegmentRec)segment);
                currentLine.Aite.setSegmentCd(segmentIndex, segmentCd);
            } else {
                currentLine.Ji.setSegmentRecs(segmentIndex, (CSegmentRec)segment);
                currentLine.Ji.setSegmentCd(segmentIndex, segmentCd);
            }
            // The field's text and reference record are set along with the line, so a later
            // checktxtSegment sees a non-null record and keeps the copied value.
            txtSegment.setText(segment.HyojiMeisho);
            txtSegment.setRefRec(segment);
            return true;
        }
        // exist no segment.
        return false;
    }

    /**
     * refArrays: array for reference initialized.
     */
    protected void setRefArrays() {
        // After the parent arrays, the reference lists for segment kinds 1 and 2 are loaded, and
        // HimokuArray is the list that every checkHimokuArray call in this class searches.
        super.setRefArrays();
        Segment1Array = CRefTables.getSegment((byte) 1);
        Segment2Array = CRefTables.getSegment((byte) 2);
        // 費目マスタ
        HimokuArray = CRefTables.getHimokuMst();
    }

    /**
     * 画面の明細領域に明細1行分(CChoboLine)のデータを表示する
     * <br />画面の表示行数スクリーンのインデックスで指定される。
     * @param screenIndex 画面の表示行数インデックス
     * @param sLine       表示対象の行レコード（CChoboLine）
     */
    protected void dispLine(int screenIndex, CChoboLine sLine) {

        int i = screenIndex;

        // The parent shows the rest of the row first; then each of the four segment fields is
        // either filled from the line or cleared, so nothing from a row previously shown at this
        // screen index stays behind.
        super.dispLine(i, sLine);

        // セグメントの表示
        if (sLine.Ji.getSegmentRecs(0) != null) {
            txtjisegment1[i].setText(sLine.Ji.getSegmentRecs(0).HyojiMeisho);
            txtjisegment1[i].setRefRec(sLine.Ji.getSegmentRecs(0));
        } else {
            txtjisegment1[i].setText("");
            txtjisegment1[i].setRefRec(null);
        }

        if (sLine.Ji.getSegmentRecs(1) != null) {
            txtjisegment2[i].setText(sLine.Ji.getSegmentRecs(1).HyojiMeisho);
            txtjisegment2[i].setRefRec(sLine.Ji.getSegmentRecs(1));
        } else {
            txtjisegment2[i].setText("");
            txtjisegment2[i].setRefRec(null);
        }

        if (sLine.Aite.getSegmentRecs(0) != null) {
            txtaitesegment1[i].setText(sLine.Aite.getSegmentRecs(0).HyojiMeisho);
            txtaitesegment1[i].setRefRec(sLine.Aite.getSegmentRecs(0));
        } else {
            txtaitesegment1[i].setText("");
            txtaitesegment1[i].setRefRec(null);
        }

        if (sLine.Aite.getSegmentRecs(1) != null) {
            txtaitesegment2[i].setText(sLine.Aite.getSegmentRecs(1).HyojiMeisho);
            txtaitesegment2[i].setRefRec(sLine.Aite.getSegmentRecs(1));
        } else {
            txtaitesegment2[i].setText("");
            txtaitesegment2[i].setRefRec(null);
        }

        // 入力可否のチェック
        dispMeisaiCheck(i, sLine);
    }

    /**
     * selectedIndexで指定された明細行にデータをセットするためのテキストボックス群をクリアする。
     * @param selectedIndex 処理対象の画面インデックス
     */
    protected void blankFields(int selectedIndex) {
        // Text and reference record are both cleared; checktxtSegment treats a null record or
        // blank text as not entered, so clearing only the text would still leave the old record
        // attached.
        super.blankFields(selectedIndex);
        txtjisegment1[selectedIndex].setText("");
        txtjisegment1[selectedIndex].setRefRec(null);
        txtjisegment2[selectedIndex].setText("");
        txtjisegment2[selectedIndex].setRefRec(null);
        txtaitesegment1[selectedIndex].setText("");
        txtaitesegment1[selectedIndex].setRefRec(null);
        txtaitesegment2[selectedIndex].setText("");
        txtaitesegment2[selectedIndex].setRefRec(null);
    }

    /**
     * 画面表示上のチェックを行う。
     *
     * @param selectedIndex 処理対象の画面インデックス
     * @param sLine 表示対象の行レコード（CChoboLine）
     */
    protected void dispMeisaiCheck(int selectedIndex, CChoboLine sLine) {
        super.dispMeisaiCheck(selectedIndex, sLine);
        // Mode 3 returns right after the parent, leaving the segment fields as the parent left
        // them; modes other than 1, 2 and 3 also add nothing.
        if(this.ExecMode == 3){
            // 表示モードの場合は、全て書き込めない
            return;
        } else if(this.ExecMode == 2 || this.ExecMode == 1){
            // For a modifiable line, all four fields follow whether the line's Ji account is set,
            // including the Aite fields. In the isCanUseKensetsugyo mode the second segment fields
            // stay read-only whatever the account.
            if(this.isLineModifiable(sLine)){
                // 科目が選択されていない場合は書き込めない
                boolean flg = (sLine.Ji.Kamoku != null);
                txtjisegment1[selectedIndex].setAcEditable(flg);
                txtjisegment2[selectedIndex].setAcEditable(isCanUseKensetsugyo ? false : flg);
                txtaitesegment1[selectedIndex].setAcEditable(flg);
                txtaitesegment2[selectedIndex].setAcEditable(isCanUseKensetsugyo ? false : flg);
                if(flg == false) return;

                // 建設業対応の科目にない場合は、セグメントを書き込めない
                if (isCanUseKensetsugyo && !checkHimokuArray(HimokuArray, sLine.Ji.Kamoku.ID)) {
                    txtjisegment1[selectedIndex].setAcEditable(false);
                    txtjisegment2[selectedIndex].setAcEditable(false);
                }
            }
        }
    }

    /**
     * 契約部分財務で出納帳系の画面の場合は true
     */
    protected boolean isBumonIgnoreCase() {
        boolean bumon = false;
        if(CCmConstant.ZaimuTypeKanri.isKeiyakuBubuZaimu(CAppInfo.getAppInfo().ConnKgZaimuType)){
            if(this instanceof CChoboGenkinSuitochoSegment2Frm){
                // 現金出納帳
                bumon = true;
            } else if(this instanceof CChoboGenyokinSuitochoSegment2Frm){
                // 現預金出納帳
                bumon = true;
            } else if(this instanceof CChoboYokinSuitochoSegment2Frm){
                // 預金出納帳
                bumon = true;
            }
        }
        return bumon;
    }

    /********************************************
     *  入力チェック
     ********************************************/
    /**
     * 最終チェック - タブでフレームから抜ける時に、未入力/未選択等の可否チェックを行う。
     * <br /> 入力した情報に矛盾があるかチェックする。
     * <br /> 矛盾がある場合は NG。
     * @param isSubmit 未選択等チェックられた場合のエラーメッセージ表示を行わないならtrue、行うならfalse
     * @return 問題有りならfalse、無ければtrue
     */
    boolean finalCheck(boolean isSubmit) {

        // Check by the super class. <BR> If there is a problem, discontinue.
        if(super.finalCheck(isSubmit) == false) return (false);

        int scrIndex;
        CChoboLine cLine;
        CRefRec kamoku = null;

        // 明細範囲の取得
        int minScreen   = MyArray.getMinIndex();
        int maxScreen   = MyArray.getMaxIndex();
        // 画面上の各明細レコードで
        for (scrIndex = minScreen; scrIndex < maxScreen; scrIndex++) {
            cLine = MyArray.get(scrIndex);
            // 変更対象レコードのみ処理
            if (cLine.getStatus() == 4 ||
                cLine.getStatus() == 3) {
                // 借方セグメント1
                if(cLine.Ji.getSegmentRecs(0) == null){
                    if(isCanUseKensetsugyo == false){
                        // セグメントレコードが無い場合はＯＫ
                    } else {
                        // scrIndex is an index into MyArray, so it is turned into the on-screen
                        // row index before indexing the field arrays.
                        int dispIndex = getScrIndexReDisp(scrIndex);
                        // The Ji segments are checked against the header account, while the Aite
                        // segments below use the account field of that screen row.
                        kamoku = txtHeaderKamoku.getRefRec();
                        CAcRefText text = txtjisegment1[dispIndex];
                        if(text.getAcEditable() && checkHimokuArray(HimokuArray, kamoku.ID)){
                            text.requestFocus();
                            CMsgBox.show(this, 7, CMessages.getMessage(37), "CChoboSegment2Frm");
                            return false;
                        }// end if
                    }// end if
                } else {
                    // A non-null name means the segment is outside its valid period at DenDate.
                    // finalSegmentCheck has already shown the message unless isSubmit is set.
                    if(this.finalSegmentCheck(cLine.DenDate, cLine.Ji.getSegmentRecs(0), txtjisegment1, scrIndex, isSubmit) != null){
                        // セグメント・マスタ存在期間外エラー
                        return (false);
                    }
                } // end if
                // 借方セグメント2
                if(cLine.Ji.getSegmentRecs(1) == null){
                    if(isCanUseKensetsugyo == false){
                        // セグメントレコードが無い場合はＯＫ
                    } else {
                        int dispIndex = getScrIndexReDisp(scrIndex);
                        kamoku = txtHeaderKamoku.getRefRec();
                        CAcRefText text = txtjisegment2[dispIndex];
                        if(text.getAcEditable() && checkHimokuArray(HimokuArray, kamoku.ID)){
                            text.requestFocus();
                            CMsgBox.show(this, 7, CMessages.getMessage(37), "CChoboSegment2Frm");
                            return false;
                        } // end if
                    } // end if
                } else {
                    if(this.finalSegmentCheck(cLine.DenDate, cLine.Ji.getSegmentRecs(1), txtjisegment2, scrIndex, isSubmit) != null){
                        // セグメント・マスタ存在期間外エラー
                        return (false);
                    } // end if
                } // end if
                // 貸方セグメント1
                if(cLine.Aite.getSegmentRecs(0) == null){
                    if(isCanUseKensetsugyo == false){
                        // セグメントレコードが無い場合はＯＫ
                    } else {
                        int dispIndex = getScrIndexReDisp(scrIndex);
                        kamoku = txtaitkamoku[dispIndex].getRefRec();
                        CAcRefText text = txtaitesegment1[dispIndex];
                        if(text.getAcEditable() && checkHimokuArray(HimokuArray, kamoku.ID)){
                            text.requestFocus();
                            CMsgBox.show(this, 7, CMessages.getMessage(37), "CChoboSegment2Frm");
                            return false;
                        } // end if
                    } // end if
                } else {
                    if(this.finalSegmentCheck(cLine.DenDate, cLine.Aite.getSegmentRecs(0), txtaitesegment1, scrIndex, isSubmit) != null){
                        // セグメント・マスタ存在期間外エラー
                        return (false);
                    } // end if
                } // end if
                // 貸方セグメント2
                if(cLine.Aite.getSegmentRecs(1) == null){
                    if(isCanUseKensetsugyo == false){
                        // セグメントレコードが無い場合はＯＫ
                    } else {
                        int dispIndex = getScrIndexReDisp(scrIndex);
                        kamoku = txtaitkamoku[dispIndex].getRefRec();
                        CAcRefText text = txtaitesegment2[dispIndex];
                        if(text.getAcEditable() && checkHimokuArray(HimokuArray, kamoku.ID)){
                            text.requestFocus();
                            CMsgBox.show(this, 7, CMessages.getMessage(37), "CChoboSegment2Frm");
                            return false;
                        } // end if
                    } // end if
                } else {
                    // セグメント・マスタ存在期間チェック
                    if(this.finalSegmentCheck(cLine.DenDate, cLine.Aite.getSegmentRecs(1), txtaitesegment2, scrIndex, isSubmit) != null){
                        // セグメント・マスタ存在期間外エラー
                        return (false);
                    } // end if
                } // end if

                // 整合性チェック
                int errCode = cLine.consistencyCheck();
                int msgcode = CShiwakeErrHenkan.getMsgNo(errCode);
                if(msgcode >= 0 && isSubmit == false){
                    boolean isKarikata  = CShiwakeErrHenkan.isKarikata(errCode);
                    int dispIndex       = getScrIndexReDisp(scrIndex);
                    CAcText object      = null;
                    String itemName     = "";

                    // For a segment error, the error's segment kind and debit flag choose the
                    // field: kind 1 with isKarikata true focuses txtjisegment1, kind 2 with false
                    // focuses txtaitesegment2. Any other error gets no focus and no message, but
                    // still returns false.
                    if(CShiwakeErrHenkan.isSegment(errCode)){
                        int segKbn = CShiwakeErrHenkan.getErrSegmentKbn(errCode);
                        if(segKbn == 1){
                            object = (isKarikata ? txtjisegment1[dispIndex] : txtaitesegment1[dispIndex]);
                        } else if(segKbn == 2){
                            object = (isKarikata ? txtjisegment2[dispIndex] : txtaitesegment2[dispIndex]);
                        }
                        itemName = "セグメント";
                    }
                    if(object != null){
                        object.requestFocus();
                        CMsgBox.show(this, msgcode, itemName, "CChoboSegment2Frm");
                    }
                    return false;
                } // end if
            } // end if
        } // end for

        // return without the error
        return (true);
    }

    /**
     * txtSegment : チェック対象セグメント
     * line : 処理対象レコード
     * isAite : 貸方セグメントチェックフラグ
     * segmentIndex : セグメントインデックス
     * rowIndex : 行インデックス
     * @return セグメントチェック結果
     */
    protected boolean checktxtSegment(CAcRefText txtSegment, CChoboLine line, boolean isAite, int segmentIndex, int rowIndex) {

        // The field's reference record is cast to CSegmentRec, so the field is expected to hold
        // segment records only.
        CSegmentRec refRec = (CSegmentRec)txtSegment.getRefRec(); // reference record

        // When the code is not entered, the segment is not activated.
        if(refRec == null || CSjis.AcTrim(txtSegment.getText()).equals("")) {
            if (isAite) {
                line.Aite.setSegmentRecs(segmentIndex, null);
                line.Aite.setSegmentCd(segmentIndex, "");
            } else {
                line.Ji.setSegmentRecs(segmentIndex, null);
                line.Ji.setSegmentCd(segmentIndex, "");
            }
            // 科目コードの確認
            if(this.isCanUseKensetsugyo){
                CRefRec kamoku_rec = null;
                if(isAite){
                    kamoku_rec = this.txtaitkamoku[rowIndex].getRefRec();
                } else {
                    kamoku_rec = this.txtHeaderKamoku.getRefRec();
                }
                boolean isHimoku = false;
                if (kamoku_rec != null && kamoku_rec.ID.length() > 0) {
                    if (this.checkHimokuArray(this.HimokuArray, kamoku_rec.ID)) {
                        isHimoku = true;
                    }
                }
                if(txtSegment.getAcEditable() && isHimoku && this.ExecMode != 3){
                    this.setErrMsgLabel(txtSegment, CMessages.getMessage(7));
                    return false;
                }
            }
        } else if (refRec.inRange(getDenDate(line.DenDate))) { // check for their existing terms.
            // In range at the line's date: the record and its ID go to the side chosen by isAite.
            if (isAite) {
                line.Aite.setSegmentRecs(segmentIndex, refRec);
                line.Aite.setSegmentCd(segmentIndex, refRec.ID);
            } else {
                line.Ji.setSegmentRecs(segmentIndex, refRec);
                line.Ji.setSegmentCd(segmentIndex, refRec.ID);
            }
            NextCompo = null;
        } else { // 'out of term' error when it is out of their existing terms
            // Out of period: the line side is cleared and message 42 is shown, but the field's own
            // text and record are left unchanged.
            if (isAite) {
                line.Aite.setSegmentRecs(segmentIndex, null);
                line.Aite.setSegmentCd(segmentIndex, "");
            } else {
                line.Ji.setSegmentRecs(segmentIndex, null);
                line.Ji.setSegmentCd(segmentIndex, "");
            }
            this.setErrMsgLabel(txtSegment, CMessages.getMessage(42));
            return false;
        }

        return true;
    }

    /**
     * 引数等のチェックはしていないので、予期せぬ処理にならない様に注意すること
     * @param refDate セグメントの存在確認日付
     * @param refSegment 対象となるセグメント
     * @param txtSegment 対象のコンポーネントの配列
     * @param index 配列インデックス
     * @param isSilent 未選択等チェックられた場合のエラーメッセージ表示を行わないならtrue、行うならfalse
     * @return エラー表示用の名称。問題無ければnull
     */
    protected String finalSegmentCheck(CDateRec refDate, CRefRec refSegment, CAcRefText[] txtSegment, int index, boolean isSilent) {
        String errCode = null;
        // 選択されたセグメントの有効期間チェック
        if(!refSegment.inRange(refDate)) {
            errCode = refSegment.HyojiMeisho + "(セグメントマスタ)";
            if (isSilent == false) {
                txtSegment[getScrIndexReDisp(index)].requestFocus();
                CMsgBox.show(this, 42, errCode, "CChoboSegment2Frm");
            }
        } // end if
        return errCode;
    }

    /**
     * 相手科目コードをチェックするメソッド<br>
     * 建設業用の処理を追加<BR>
     * 引数は親クラスと同じ
     * @param event SyreLiaEvent
     * @param selectedLine 処理対象の行レコード（CChoboLine）
     * @param aitNotZero 相手ゼロ仕訳か否か
     */
    protected void checktxtaitkamoku(SyreLiaEvent event, CChoboLine selectedLine, boolean aitNotZero) {
        // The parent check runs first; in the isCanUseKensetsugyo mode the two Aite segments of
        // the event's row are then re-evaluated against the account now in that row's account
        // field.
        super.checktxtaitkamoku(event, selectedLine, aitNotZero);

        // 建設業の場合
        if (this.isCanUseKensetsugyo) {
            // セグメントチェック
            this.checkClearSegment(txtaitkamoku[event.Index].getRefRec(), txtaitesegment1[event.Index], txtaitesegment2[event.Index], selectedLine, true);
        }
    }

    /**
     * 科目に応じてセグメントが使用できるかチェックし、必要に応じてセグメントレコードをクリアする<br>
     * 引数等のチェックは行っていないため、クライアントとの連携に注意すること
     * @param kamokuRec 科目
     * @param zidtxt セグメントコンポーネント1
     * @param ajtxt セグメントコンポーネント2
     * @param line 処理行
     * @param flag 貸方セグメントか否か(貸方ならtrue)
     */
    protected void checkClearSegment(CRefRec kamokuRec, CAcRefText zidtxt, CAcRefText ajtxt, CChoboLine line, boolean flag) {

        // 科目クリアされた場合(相手科目のみ)
        if(kamokuRec == null){
            if (zidtxt.getRefRec() != null) { // クリアされたセグメント1が入力されていた場合
                clearSegment(zidtxt, line, 0, flag);
            }
            if (ajtxt.getRefRec() != null) { // クリアされたセグメント2が入力されていた場合
                clearSegment(ajtxt, line, 1, flag);
            }
        } else if(kamokuRec.ID.length() > 0){
            // 科目のIDがある場合
            // セグメントテキストをONにして、セグメントレコードをチェックして使用可能かを判定
            zidtxt.setAcEditable(true);
            ajtxt.setAcEditable(!isCanUseKensetsugyo);
            if(this.checkHimokuArray(HimokuArray, kamokuRec.ID) == false){
                // 該当項目が無い場合は使用しないフィールドをオフにして、クリアする。
                clearSegment(zidtxt, line, 0, flag);
                clearSegment(ajtxt, line, 1, flag);
                zidtxt.setAcEditable(false);
                ajtxt.setAcEditable(false);
            }
        }
    }

    /**
     * セグメントをクリアする。引数等のチェックは行わないため、クライアントとの連携に注意すること。
     * @param txt スクリーン上セグメントコンポーネント（CAcRefText）
     * @param line 処理行
     * @param index セグメントインデックス
     * @param flag 貸方セグメントか否か(貸方ならtrue)
     */
    protected void clearSegment(CAcRefText txt, CChoboLine line, int index, boolean flag) {
        // The field and the chosen side of the line are cleared together; the code becomes an
        // empty string rather than null, as in the other clearing paths.
        txt.setText("");
        txt.setRefRec(null);
        if (flag) {
            line.Aite.setSegmentRecs(index, null);
            line.Aite.setSegmentCd(index, "");
        } else {
            line.Ji.setSegmentRecs(index, null);
            line.Ji.setSegmentCd(index, "");
        }
    }

    /**
     * 科目が費目マスタの配列に含まれるかのチェック
     * @param arry    チェック対象のレコード配列
     * @param kamoku_id チェックする項目の科目のID（文字列）
     * @return        チェック結果（マッチしたらtrue ／マッチしなかったらfalse）
     *
     */
    protected boolean checkHimokuArray(CRefArray arry, String kamoku_id){
        boolean ret_ok = false;
        // A null or empty array gives false. Otherwise the search is a linear scan that skips
        // entries with a null KamokuCd and stops at the first equal code; for example, with codes
        // [null, "500", "510"], "510" returns true at i = 2. kamoku_id is dereferenced, so callers
        // must pass a non-null ID.
        int size = (arry == null) ? 0 : arry.getSize();
        if(arry == null || size == 0) return ret_ok;
        int i;
        CHimokuRefRec himoku;
        for(i = 0; i < size; i++){
            himoku = (CHimokuRefRec)arry.get(i);
            if (himoku.KamokuCd == null) continue;
            if (kamoku_id.equals(himoku.KamokuCd)){
                ret_ok = true;
                break;
            }
        }
        return ret_ok;
    }

    /**
     * 借方取引先コードをチェックするメソッド<br>
     * 建設業用の処理を追加<BR>
     * 引数は親クラスと同じ
     * @param event SyreLiaEvent
     * @param selectedLine 処理対象の行レコード（CChoboLine）
     * @param aitNotZero 相手ゼロ仕訳か否か
     */
    protected void checktxtjitorihiki(SyreLiaEvent event,
                                    CChoboLine selectedLine, boolean aitNotZero){
        // Runs after the parent's check. In the isCanUseKensetsugyo mode and when the Ji partner
        // field is editable, each Ji segment whose record names a different partner is cleared;
        // for example, partner "A01" with a segment whose TorihikiCd is "A02" clears that segment.
        super.checktxtjitorihiki(event, selectedLine, aitNotZero);

        // 建設業の場合
        if (this.isCanUseKensetsugyo) {
            CAcRefText txt, seg1, seg2;
            txt       = txtjitorihiki[event.Index];
            seg1      = txtjisegment1[event.Index];
            seg2      = txtjisegment2[event.Index];

            if(!txt.getAcEditable()) return;

            // セグメント1を比較
            if(seg1.getRefRec() != null) {
                CSegmentRec seg1rec = (CSegmentRec)seg1.getRefRec();
                // 取引先コード1比較
                if (txt.getRefRec() == null
                        || !txt.getRefRec().ID.equals(seg1rec.TorihikiCd)) {
                    clearSegment(seg1, selectedLine, 0, false);
                }
            }
            // セグメント2を比較
            if(seg2.getRefRec() != null) {
                CSegmentRec seg2rec = (CSegmentRec)seg2.getRefRec();
                // 取引先コード2比較
                if (txt.getRefRec() == null
                        || !txt.getRefRec().ID.equals(seg2rec.TorihikiCd)) {
                    clearSegment(seg2, selectedLine, 1, false);
                }
            }
        }
    }
    /**
     * 貸方取引先コードをチェックするメソッド<br>
     * 建設業用の処理を追加<BR>
     * 引数は親クラスと同じ
     * @param event SyreLiaEvent
     * @param selectedLine 処理対象の行レコード（CChoboLine）
     * @param aitNotZero 相手ゼロ仕訳か否か
     */
    protected void checktxtaittorihiki(SyreLiaEvent event,
                                    CChoboLine selectedLine, boolean aitNotZero){
        // Aite counterpart of checktxtjitorihiki: after the parent, the Aite segments of the
        // event's row are compared with the Aite partner and cleared into the Aite side of the
        // line on a mismatch.
        super.checktxtaittorihiki(event, selectedLine, aitNotZero);

        // 建設業の場合
        if (this.isCanUseKensetsugyo) {
            CAcRefText txt, seg1, seg2;
            txt       = txtaittorihiki[event.Index];
            seg1      = txtaitesegment1[event.Index];
            seg2      = txtaitesegment2[event.Index];

            if(!txt.getAcEditable()) return;

            // セグメント1を比較
            if(seg1.getRefRec() != null) {
                CSegmentRec seg1rec = (CSegmentRec)seg1.getRefRec();
                // 取引先コード1比較
                if (txt.getRefRec() == null
                        || !txt.getRefRec().ID.equals(seg1rec.TorihikiCd)) {
                    clearSegment(seg1, selectedLine, 0, true);
                }
            }
            // セグメント2を比較
            if(seg2.getRefRec() != null) {
                CSegmentRec seg2rec = (CSegmentRec)seg2.getRefRec();
                // 取引先コード2比較
                if (txt.getRefRec() == null
                        || !txt.getRefRec().ID.equals(seg2rec.TorihikiCd)) {
                    clearSegment(seg2, selectedLine, 1, true);
                }
            }
        }
    }

    /**
     * フォントサイズリサイズ機能の準備
     */
    protected void prepareMojiResizeComponent() {
        // The seven arrays this class adds are registered for resizing with FONT_LARGE as the
        // default font and the same argument 4 each.
        super.prepareMojiResizeComponent();

        Font defFont = CAcConstant.FONT_LARGE;
        // 明細部
        prepareMojiResizeComponent(defFont, this.txtjisegment1, 4);
        prepareMojiResizeComponent(defFont, this.txtjisegment2, 4);
        prepareMojiResizeComponent(defFont, this.txtaitesegment1, 4);
        prepareMojiResizeComponent(defFont, this.txtaitesegment2, 4);
        prepareMojiResizeComponent(defFont, this.txtdummy41, 4);
        prepareMojiResizeComponent(defFont, this.txtdummy42, 4);
        prepareMojiResizeComponent(defFont, this.txtdummy43, 4);
    }
    /** フォントサイズを設定 */
    protected void resetMojiSizeForAp(byte mojiSize) {
        // Applies the chosen size to the same seven arrays after the parent has handled its own
        // components.
        super.resetMojiSizeForAp(mojiSize);

        this.setUseBodyComponent(mojiSize, this.txtjisegment1);
        this.setUseBodyComponent(mojiSize, this.txtjisegment2);
        this.setUseBodyComponent(mojiSize, this.txtaitesegment1);
        this.setUseBodyComponent(mojiSize, this.txtaitesegment2);
        this.setUseBodyComponent(mojiSize, this.txtdummy41);
        this.setUseBodyComponent(mojiSize, this.txtdummy42);
        this.setUseBodyComponent(mojiSize, this.txtdummy43);
    }

    /**
     * 明細の表示/非表示を設定する
     * @param index インデックス
     * @param visible trueなら表示、falseなら非表示
     */
    protected void setVisibleMeisai(int index, boolean visible) {
        // Segment and filler fields at this index are shown or hidden together with the parent's
        // fields for the row.
        super.setVisibleMeisai(index, visible);
        this.txtjisegment1[index].setVisible(visible);
        this.txtjisegment2[index].setVisible(visible);
        this.txtaitesegment1[index].setVisible(visible);
        this.txtaitesegment2[index].setVisible(visible);
        this.txtdummy41[index].setVisible(visible);
        this.txtdummy42[index].setVisible(visible);
        this.txtdummy43[index].setVisible(visible);
    }
    /**
     * 明細の１画面あたりの表示行数を設定。
     */
    protected void setMojiSizeProperties() {
        // 明細の１画面あたりの表示行数を設定
        this.setMojiSizeProperties(5, 1);
    }

    /**
     * 明細の開始Y座標
     */
    protected int getBodyPnlStartY() {
        // 192 is the same Y given to pnlBdFGSub in resetProperties.
        return 192;
    }
    /**
     * 明細パネルの高さ
     */
    protected int getPnlBdFGSubHeight() {
        // Matches the height given to pnlBdFGSub in resetProperties, including the extendstoH768
        // extension.
        return 275+extendstoH768;
    }
    /**
     * 1明細で4行表示のためオーバーライドする
     */
    protected int getLinesuIn1Meisai() {
        // Four lines per detail row is what the (H + 1) * 4 + 3 heights in resetProperties are
        // built on.
        return 4;
    }
    /**
     * 明細スクロールバーの高さ
     */
    protected int getBodyScrollBarHeight() {
        // Fixed scroll bar height for the detail area; it is not adjusted by extendstoH768.
        return 420;
    }
}
