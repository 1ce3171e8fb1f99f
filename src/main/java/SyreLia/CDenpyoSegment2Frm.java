/*
 * Extends the base voucher-entry frame so each journal line carries two segment fields on both the
 * debit and the credit side. It lays out the segment labels and fields and copies each line's
 * segment records between the inherited Shiwake and the shared Segment1Text/Segment2Text fields,
 * which setKariKashiCompo, checkClearSegment and checktxtTorihiki point at the current side and
 * row. It also adds segment checks on focus loss and before saving. When isCanUseKensetsugyo is
 * set, segment 1 is only editable for accounts found in the himoku master loaded by jbInit,
 * segment 2 is read-only, and segments whose TorihikiCd no longer matches the line's partner are
 * cleared.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRefText;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAppInfo;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CDenpyoTemplateConverter;
import AcData.CHimokuRefRec;
import AcData.CInputRestrict;
import AcData.CRefTables;
import AcData.CSegmentRec;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.IDenpyoArray;
import AcData.MstRec.CDenpyoTemplateMst;
import AcData.SelElement.CSelBumonIgnore;

import AcMenu.CFrameLink;

import AcMst.CMstDenpyoTemplateDetailSegment2Frm;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCatchException;
import CmData.CCmConstant;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.SwingConstants;

/**
 * 伝票登録入力画面のうち、セグメント２を使用するものすべての基礎クラス<br>
 */
public class CDenpyoSegment2Frm extends CDenpyoFrm{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Template-master window opened by btnF6_actionPerformed; replaced each time a new window is
	 * built.
	 */
	private CMstDenpyoTemplateDetailSegment2Frm mMstDenpyoTemplatefrm;

	public CDenpyoSegment2Frm() throws CAcInstanceException{
		// When isBumonIgnoreCase holds, whatever InputRestrict held is replaced by a newly built
		// CInputRestrict.
		if(isBumonIgnoreCase())InputRestrict = new CInputRestrict();
	}
	
	public CDenpyoSegment2Frm(CDenpyoRec pDenpyo, IDenpyoArray pArray,CResizer pResizer) throws CAcException{
		// Only the voucher and array go to the base constructor; the resizer argument is not
		// passed on here.
		super(pDenpyo, pArray);
		if(isBumonIgnoreCase())InputRestrict = new CInputRestrict();
	}
	
	/**
	 * 部門による入力制限を無視するケースかどうかを判別します<br>
	 * <br>
	 * 
	 * @return true:部門を無視する false:それ以外
	 */
	private boolean isBumonIgnoreCase() {
		// Every instance of this class and its subclasses passes the instanceof test, so the
		// result comes from the CCmConstant.ZaimuTypeKanri check on the connection's
		// ConnKgZaimuType alone.
		boolean lret=false;
		if(CCmConstant.ZaimuTypeKanri.isKeiyakuBubuZaimu(CAppInfo.getAppInfo().ConnKgZaimuType) && this instanceof CDenpyoSegment2Frm)
			lret=true;
		return lret;
	}
	
	//仕訳の最大行数
	protected int getMaxMeisai(){
		// Value given to the base as the maximum number of journal lines for this screen.
		return 5;
	}

	/**
	 * セグメント機能を使用するフォームにあわせてコンポーネントを再配置します
	 */
	protected void initCustomProperty() {
		
		pnlFG.setBodyInterval(86);
		
		// パネルの高さを変更する
		pnlBdMeisho.setBounds(new Rectangle(0, 85, (768 + extendstoW1024), 104));
		// Height shrinks by 5 + 20 + 8 = 33 pixels; with extendstoH768 at 0 the sub panel is 320 -
		// 33 = 287 high.
		pnlBdFGSub.setBounds(new Rectangle(0, 168, (783 + extendstoW1024), (320 + extendstoH768) - 5 -20 - 8));

		// フセンアイコンの位置
		lblfusen.setBounds(new Rectangle(0, 0, 29, 82));

		// セグメントラベル設置
		lblKariSegment1.setText(CRefTables.getSegmentKbn().get(0).HyojiMeisho);
		lblKariSegment1.setFont(CAcConstant.FONT_MIDDLE);
		lblKariSegment1.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKariSegment1.setForeground(CAcConstant.COLOR_FG_NORMAL);

		lblKariSegment1.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKariSegment1.setOpaque(true);
		lblKariSegment1.setHorizontalAlignment(SwingConstants.CENTER);
		// Segment 1 label sits directly under the debit partner label, with the same x and width
		// and a fixed height of 22.
		lblKariSegment1.setBounds(new Rectangle(lblKariTorihiki.getX(), lblKariTorihiki.getY() + lblKariTorihiki.getHeight(), lblKariTorihiki.getWidth(), 22));

		// In construction mode the segment 2 label is blank and its field is made read-only below,
		// so only segment 1 is entered.
		lblKariSegment2.setText(isCanUseKensetsugyo ? "" : CRefTables.getSegmentKbn().get(1).HyojiMeisho);
		lblKariSegment2.setFont(CAcConstant.FONT_MIDDLE);

		lblKariSegment2.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKariSegment2.setOpaque(true);
		lblKariSegment2.setHorizontalAlignment(SwingConstants.CENTER);
		// Segment 2 label starts where segment 1 ends and spans the bumon and dummy1 label widths,
		// so it lines up with the columns to its right.
		lblKariSegment2.setBounds(new Rectangle(lblKariTorihiki.getX() + lblKariSegment1.getWidth(), lblKariSegment1.getY(),
				lblKariBumon.getWidth() + lblKariDummy1.getWidth(), 22));
		lblKariSegment2.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKariSegment2.setForeground(CAcConstant.COLOR_FG_NORMAL);

		lblKashiSegment1.setText(CRefTables.getSegmentKbn().get(0).HyojiMeisho);
		lblKashiSegment1.setFont(CAcConstant.FONT_MIDDLE);

		lblKashiSegment1.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKashiSegment1.setOpaque(true);
		lblKashiSegment1.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiSegment1.setBounds(new Rectangle(lblKashiTorihiki.getX(), lblKashiTorihiki.getY() + lblKashiTorihiki.getHeight(), lblKashiTorihiki.getWidth(), 22));
		lblKashiSegment1.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKashiSegment1.setForeground(CAcConstant.COLOR_FG_NORMAL);

		lblKashiSegment2.setText(isCanUseKensetsugyo ? "" : CRefTables.getSegmentKbn().get(1).HyojiMeisho);
		lblKashiSegment2.setFont(CAcConstant.FONT_MIDDLE);

		lblKashiSegment2.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKashiSegment2.setOpaque(true);
		lblKashiSegment2.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiSegment2.setBounds(new Rectangle(lblKashiTorihiki.getX() + lblKashiSegment1.getWidth(), lblKashiSegment1.getY(),
				lblKashiBumon.getWidth() + lblKashiDummy1.getWidth(), 22));
		lblKashiSegment2.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKashiSegment2.setForeground(CAcConstant.COLOR_FG_NORMAL);

		// 付箋ボタンの高さ変更
		btnFusen.setBounds(new Rectangle(lblfusen.getX(), 0, lblfusen.getWidth(), 21 * 4));

		// Segment fields sit at y 63 in the row; segment 2 starts at the partner field x plus 256,
		// the width of segment 1.
		txtkariSegment1.setBounds(new Rectangle(txtkariTorihiki.getX(), 63, 256, 21));
		txtkariSegment1.setMargin(CAcConstant.MARGIN_ZERO);
		txtkariSegment1.setFont(CAcConstant.FONT_MIDDLE);
		txtkariSegment1.setBorder(CAcConstant.BORDER_GRAY_0011);

		txtkariSegment2.setBounds(new Rectangle(txtkariTorihiki.getX() + txtkariSegment1.getWidth(), 63, 225, 21));
		txtkariSegment2.setMargin(CAcConstant.MARGIN_ZERO);
		txtkariSegment2.setFont(CAcConstant.FONT_MIDDLE);
		txtkariSegment2.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkariSegment2.setAcEditable(!isCanUseKensetsugyo);

		txtkashiSegment1.setBounds(new Rectangle(txtkashiTorihiki.getX(), 63, 256, 21));
		txtkashiSegment1.setMargin(CAcConstant.MARGIN_ZERO);
		txtkashiSegment1.setFont(CAcConstant.FONT_MIDDLE);
		txtkashiSegment1.setBorder(CAcConstant.BORDER_GRAY_0011);

		txtkashiSegment2.setBounds(new Rectangle(txtkashiTorihiki.getX() + txtkashiSegment1.getWidth(), 63, 225, 21));
		txtkashiSegment2.setMargin(CAcConstant.MARGIN_ZERO);
		txtkashiSegment2.setFont(CAcConstant.FONT_MIDDLE);
		txtkashiSegment2.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtkashiSegment2.setAcEditable(!isCanUseKensetsugyo);

		// With single-line tekiyo entry the segment labels move up directly under the tekiyo
		// labels; segment 2 keeps its x and only its y changes.
		if(CAppInfo.getAppInfo().TekiyoOnly1){
			// 摘要１行入力時のラベル位置変更
			lblKariSegment1.setLocation(lblKariTekiyo.getX(), lblKariTekiyo.getY() + lblKariTekiyo.getHeight());
			lblKashiSegment1.setLocation(lblKashiTekiyo.getX(), lblKashiTekiyo.getY() + lblKashiTekiyo.getHeight());
			lblKariSegment2.setLocation(lblKariSegment2.getX(), lblKariTekiyo.getY() + lblKariTekiyo.getHeight());
			lblKashiSegment2.setLocation(lblKashiSegment2.getX(), lblKashiTekiyo.getY() + lblKashiTekiyo.getHeight());
		}

		// スクロールバーの高さ変更
		bodyScrollBar.setBounds(new Rectangle((768 + extendstoW1024) + 1, 1, 16, 426));
	}

	/**
	 * セグメントコンポーネントを初期化します
	 * 
	 * @param isKari true：借方  false:貸方
	 */
	protected void initCustomAdd(boolean isKari){
		
		// The single segment fields are stored at slot 0 of the per-row arrays before the arrays
		// are added to the body panel.
		if(isKari){
			//借方セグメント追加
			txtkarisegment1[0] = txtkariSegment1;
			txtkarisegment2[0] = txtkariSegment2;

			pnlBdMeisho.add(lblKariSegment1, null);
			pnlBdMeisho.add(lblKariSegment2, null);
			pnlBdFGSub.add(txtkarisegment1, null);
			pnlBdFGSub.add(txtkarisegment2, null);

		}else{
			
			//貸方セグメント追加
			txtkashisegment1[0] = txtkashiSegment1;
			txtkashisegment2[0] = txtkashiSegment2;

			 //伝票ステータスは入力不可にする
			 txtDenStatus.setAcEditable(false);

			pnlBdMeisho.add(lblKashiSegment1, null);
			pnlBdMeisho.add(lblKashiSegment2, null);
			pnlBdFGSub.add(txtkashisegment1, null);
			pnlBdFGSub.add(txtkashisegment2, null);
		}
	}

	/**
	 * 初期化後に費目マスタを取得します<br>
	 * @throws java.lang.Exception
	 */
	public void jbInit()throws Exception{
		// Base initialisation runs first; the himoku master is then loaded for checkHimokuArray,
		// which treats a null array as containing no accounts.
		super.jbInit();

		// 費目マスタを取得する。
		HimokuArray = CRefTables.getHimokuMst();
	}

	/**
	 * 検索ダイアログを表示して伝票を検索します<br>
	 * 
	 * @param e SyreLiaEvent
	 */
	void btnKensaku_enterd(SyreLiaEvent e){
		// The modified flag is saved before the dialog so a cancelled search can restore it; every
		// path leaves NextCompo on the search button.
		boolean lfModified = isModified();
		if(assureModify()){
			CKensakuSegment2Dlg dlg
				= new CKensakuSegment2Dlg(this, Kensakuselinfo,
							   CLoginInfo.getLoginInfo().getCanUseShonin(),
							   (resizer==null)?null:(CResizer)resizer.clone(),
							   isDlgFirstCall);
			
			// 部門コードによる入力制限を無視させる。
			if(isBumonIgnoreCase())dlg.InputRestrict = new CInputRestrict();
			
			// On OK the selection is kept in Kensakuselinfo so the next search opens with the same
			// conditions, and the voucher is then loaded through getKensakuDenpyo.
			if(dlg.showDlg()){
				Kensakuselinfo = dlg.selInfo;
				btnKensaku.requestFocus();
				getKensakuDenpyo(Kensakuselinfo);
				NextCompo = btnKensaku;
			}else{
				setModified(lfModified);
				NextCompo=btnKensaku;
			}
		}else{
			NextCompo=btnKensaku;
		}
	}

	/**
	 * 仕訳が未入力かどうかチェックします
	 * セグメントコンポーネントの存在値もチェックします<br>
	 * @param denpyoIdx int
	 * @return boolean true:空である false:空でない
	 */
	protected boolean lineIsBlank(int denpyoIdx){

		// Both sides are read before the base check, so denpyoIdx must index an existing line even
		// when the base check alone would decide the result.
		CShiwake lKariShiwake = ((CDenpyoLine)Denpyo.Meisai.elementAt(denpyoIdx)).Karikata;
		CShiwake lKashiShiwake = ((CDenpyoLine)Denpyo.Meisai.elementAt(denpyoIdx)).Kashikata;

		// The base decides for the non-segment fields; a line it calls blank still counts as
		// filled if any of its four segment records is set.
		if(!super.lineIsBlank(denpyoIdx))return false;

		if(lKariShiwake.getSegmentRecs(0)!=null)return false;
		if(lKariShiwake.getSegmentRecs(1)!=null)return false;
		if(lKashiShiwake.getSegmentRecs(0)!=null)return false;
		if(lKashiShiwake.getSegmentRecs(1)!=null)return false;

		return true;
	}

	/**
	 * 現在位置から遷移先を返す。<br>
	 * ボタン欄の場合は'M'、借方欄の場合は'R'、それ以外は'H'とする。 <br>
	 */
	protected char getTobisaki(){
		// A negative CurrentIndex means a button row, so the result is 'M' before any field
		// comparison.
		if(CurrentIndex < 0)return 'M';

		// Fields are compared by array reference; the two debit segment arrays are listed so that
		// segment fields count as the debit side.
		if(		CurrentField == txtkarikamoku
			||	CurrentField == txtkarihkamoku
			||	CurrentField == txtkaribumon
			||	CurrentField == txtkaritekiyo
			||	CurrentField == txtkaritorihiki
			||	CurrentField == txtkarizeikbn
			||	CurrentField == txtkarikn
			||	CurrentField == txtkarizeikn
			||	CurrentField == txtkaridummy1
			||	CurrentField == txtkarisegment1
			||	CurrentField == txtkarisegment2
		   ) return 'R';
		return 'H';
	}

	/**
	 * 貸借項目勘定科目FocusLostChecker<br>
	 * 
	 * @param event SyreLiaEvent
	 * 
	 * @param ismeisainakuseigyo boolean
	 */
	protected void checktxtKamoku(SyreLiaEvent event,boolean ismeisainakuseigyo){
		// Base account check runs first; the segment re-check below only runs in construction
		// mode.
		super.checktxtKamoku(event, ismeisainakuseigyo);

		// 建設業のみ処理をします
		if (!isCanUseKensetsugyo)return;

		checkClearSegment(event);
	}

	/**
	 * 勘定科目を検査して、費目マスタにない場合はセグメント情報をクリアする<br>
	 * @param event SyreLiaEvent
	 */
	private void checkClearSegment(SyreLiaEvent event){
		//借方貸方の選択
		CRefRec kamoku = null;
		// The chosen side's fields are stored in the shared Segment1Text/Segment2Text because
		// clearSegment1 and clearSegment2 act on those fields.
		if ( KariKashi ){
			kamoku = txtkarikamoku[event.Index].getRefRec();
			Segment1Text = txtkarisegment1[event.Index];
			Segment2Text = txtkarisegment2[event.Index];
		}else{
			kamoku = txtkashikamoku[event.Index].getRefRec();
			Segment1Text = txtkashisegment1[event.Index];
			Segment2Text = txtkashisegment2[event.Index];
		}
		// With no account, only fields that hold a record are cleared and their editable state is
		// left unchanged; an account with an empty ID changes nothing.
		if(kamoku == null){
			if(Segment1Text.getRefRec()!=null)clearSegment1();
			if(Segment2Text.getRefRec()!=null)clearSegment2();
		}else if(kamoku.ID.length()>0){
			// セグメントのエディタブルは初期状態にする
			Segment1Text.setAcEditable(true);
			Segment2Text.setAcEditable(!isCanUseKensetsugyo);
			// 費目マスタに勘定科目が存在する場合のみ
			// エディタブルにして選択可能とする。
			if(!checkHimokuArray(HimokuArray,kamoku.ID)){
				clearSegment1();
				clearSegment2();
				Segment1Text.setAcEditable(false);
				Segment2Text.setAcEditable(false);
			}
		}
	}

	/**
	 * セグメント１相当の情報をクリアする
	 */
	private void clearSegment1(){
		// Clears both the screen field and index 0 of the inherited Shiwake, so Shiwake must
		// already be the line being edited.
		Segment1Text.setText("");
		Segment1Text.setRefRec(null);
		Shiwake.setSegmentRecs(0, null);
		Shiwake.setSegmentCd(0, "");
	}

	/**
	 * セグメント２相当の情報をクリアする
	 */
	private void clearSegment2(){
		// Same as clearSegment1 for index 1, the segment 2 record and code.
		Segment2Text.setText("");
		Segment2Text.setRefRec(null);
		Shiwake.setSegmentRecs(1, null);
		Shiwake.setSegmentCd(1, "");
	}

	/**
	 * 費目マスタ配列内に、勘定科目が存在するかをチェックする
	 */
	private boolean checkHimokuArray(CRefArray pHimokuArray,String pKamoku){
		boolean containsFlag = false;
		// Null or empty master returns false, so a caller treats the account as absent and locks
		// or clears its segments.
		if(pHimokuArray == null)return containsFlag;
		int iHimokuArrSize = pHimokuArray.getSize();
		if(iHimokuArrSize == 0)return containsFlag;
		// Linear scan that stops at the first entry whose KamokuCd equals pKamoku; entries with a
		// null KamokuCd are skipped, and pKamoku itself must not be null.
		for(int i =0;i<iHimokuArrSize;i++){
			CHimokuRefRec cHimokuRefRec = (CHimokuRefRec)(Object)pHimokuArray.get(i);
			if(cHimokuRefRec.KamokuCd!=null && pKamoku.equals(cHimokuRefRec.KamokuCd)){
				containsFlag = true;
				break;
			}
		}
		return containsFlag;
	}

	/**
	 * 取引CDが変更された場合、選択されたセグメントのうち取引CDが異なる場合選択状態をクリアする。<br>
	 * <br>
	 */
	protected void checktxtTorihiki(SyreLiaEvent event){
		super.checktxtTorihiki(event);

		// Base partner check runs first; segment matching only applies in construction mode.
		if(!isCanUseKensetsugyo)return;

		CAcRefText txtTorihiki = null;
		if(KariKashi){
			txtTorihiki = txtkaritorihiki[event.Index];
			Segment1Text = txtkarisegment1[event.Index];
			Segment2Text = txtkarisegment2[event.Index];
		}else{
			txtTorihiki = txtkashitorihiki[event.Index];
			Segment1Text = txtkashisegment1[event.Index];
			Segment2Text = txtkashisegment2[event.Index];
		}
		// A read-only partner field leaves both segments untouched.
		if(txtTorihiki.getAcEditable()==false)return;
		// Each segment record carries its own TorihikiCd. For example, a segment with TorihikiCd
		// A01 is cleared once the partner becomes B02 or empty, and kept while the partner is
		// still A01.
		if(Segment1Text.getRefRec()!=null){
			CSegmentRec segmentRec = (CSegmentRec)Segment1Text.getRefRec();
			if(txtTorihiki.getRefRec()==null || !txtTorihiki.getRefRec().ID.equals(segmentRec.TorihikiCd)){
				clearSegment1();
			}
		}
		if(Segment2Text.getRefRec()!=null){
			CSegmentRec segmentRec = (CSegmentRec)Segment2Text.getRefRec();
			if(txtTorihiki.getRefRec()==null || !txtTorihiki.getRefRec().ID.equals(segmentRec.TorihikiCd)){
				clearSegment2();
			}
		}
	}

	/**
	 * セグメントのFOCUSLOSTチェックをします<br>
	 * <br>
	 * 
	 * @param ev SyreLiaEvent
	 * 
	 * @param SegmentNo int 1:セグメント１ 2:セグメント２
	 */
	protected void checktxtSegment(SyreLiaEvent ev,int SegmentNo){
		// Base segment check runs first; the required check below applies only to segment 1 in
		// construction mode.
		super.checktxtSegment(ev,SegmentNo);

		// 建設業ではなかった場合処理をしません
		if (!isCanUseKensetsugyo)return;

		if(SegmentNo != 1)return;

		//借方貸方の選択
		CRefRec kamoku = null;
		CAcRefText segmentText = null;
		CSegmentRec oldSegmentRec = null;
		if (KariKashi){
			kamoku = txtkarikamoku[ev.Index].getRefRec();
			segmentText = SegmentNo == 1 ? txtkarisegment1[ev.Index] : txtkarisegment2[ev.Index];
			oldSegmentRec = (CSegmentRec)segmentText.getRefRec();
		}else{
			kamoku = txtkashikamoku[ev.Index].getRefRec();
			segmentText = SegmentNo == 1 ? txtkashisegment1[ev.Index] : txtkashisegment2[ev.Index];
			oldSegmentRec = (CSegmentRec)segmentText.getRefRec();
		}
		boolean canUseFlag = false;
		// Segment 1 counts as required only when the line has a non-empty account that appears in
		// the himoku master.
		if ( kamoku!=null && kamoku.ID.length()>0 && checkHimokuArray(HimokuArray,kamoku.ID) ){
			canUseFlag = true;
		}
		// 必須チェック
		if(oldSegmentRec == null && segmentText.getAcEditable() && canUseFlag && RecMode != 3){
			setErrMsgLabel(segmentText,CMessages.getMessage(7));
		}
	}

	/**
	 * 借方<->貸方の選択を行う
	 * @param KariKashi boolean  true:借方を選択する false:貸方を選択する
	 * @param pos int 0から開始
	 */
	protected void setKariKashiCompo(boolean KariKashi,int pos){
		// After the base switch, the shared segment fields are pointed at row pos of the chosen
		// side; setLineMeisai and setBlankLineMeisai write through them.
		super.setKariKashiCompo(KariKashi,pos);

		if(KariKashi){
			Segment1Text = txtkarisegment1[pos];
			Segment2Text = txtkarisegment2[pos];
		}else{
			Segment1Text = txtkashisegment1[pos];
			Segment2Text = txtkashisegment2[pos];
		}
	}

	/**
	 * 配列に対応した画面の情報を表示する
	 * 
	 * @param pArrayIndex int 0から開始
	 * @param pIgnoreModifyFlagClearActionFlag boolean true:配列に対応した画面情報の表示のみを行う。
	 */
	protected void setLineMeisai(int pArrayIndex,boolean pIgnoreModifyFlagClearActionFlag){
		// Reads the inherited Shiwake and segment fields as they stand after the base call.
		super.setLineMeisai(pArrayIndex,pIgnoreModifyFlagClearActionFlag);
		
		// セグメント１の値をセットする
		if ( Shiwake.getSegmentRecs(0) != null){
			CRefRec saveSegment1= Shiwake.getSegmentRecs(0);
			Segment1Text.setText(saveSegment1.HyojiMeisho);
			Segment1Text.setRefRec(saveSegment1);
		}else{
			Segment1Text.setText("");
			Segment1Text.setRefRec(null);
		}
		// セグメント２の値をセットする
		if ( Shiwake.getSegmentRecs(1) != null){
			CRefRec saveSegment2= Shiwake.getSegmentRecs(1);
			Segment2Text.setText(saveSegment2.HyojiMeisho);
			Segment2Text.setRefRec(saveSegment2);
		}else{
			Segment2Text.setText("");
			Segment2Text.setRefRec(null);
		}

		// 建設業で、勘定科目が費目マスタにない場合はセグメントを入力不可にする
		if( isCanUseKensetsugyo && RecMode != 3 && Shiwake.Kamoku != null && !checkHimokuArray(HimokuArray,Shiwake.Kamoku.ID)){
			Segment1Text.setAcEditable(false);
			Segment2Text.setAcEditable(false);
		}
		
		// The amount and tax fields are filled again from Shiwake before the tax display and
		// sticky-note icon are updated.
		KnText.setLong(Shiwake.Kingaku);
		ZeiknText.setLong(Shiwake.Shohizei);
		
		//内外税の表示
		uchizeiDisp(ZeiknText,Shiwake);
		
		//付箋
		setIconFusen(DenpyoLine.Fusen, pArrayIndex);
		// 伝票ステータスが1の場合はコンポーネントに変更を加えないようにする
		if(IsMyArray == false && Denpyo.DenpyoStatusPrv==1){
			settgbShori(true);
			pnlFG.changeMode( false, CAcConstant.COLOR_RMODECHAR );
			setForegroundClolor( CAcConstant.COLOR_RMODECHAR );
			setEnabledShori( RecMode == 2 );
			setModified( isModified() );
		}
	}
		
	/**
	 * 仕訳レコードの情報をクリア後、画面を表す内部変数もクリア<br>
	 * @param lineNo
	 */
	protected void setBlankLineMeisai(int lineNo){
		// Only the screen fields are emptied here; the segment records in the record are left to
		// the base call.
		super.setBlankLineMeisai(lineNo);
		Segment1Text.setText("");
		Segment1Text.setRefRec(null);
		Segment2Text.setText("");
		Segment2Text.setRefRec(null);
	}

	/**
	 * データモデルへの情報の転値を行う前にデータチェックをします<br>
	 * @return boolean true:正常 false:転値不可
	 */
	protected boolean finalCheck(){
		// No segment-specific check is added; the result is the base result.
		if(!super.finalCheck()) return false;
		return true;
	}

	/**
	 * 各仕訳のセグメントについてエラーチェックを行う<br>
	 * @param isKari boolean true:借方 false:貸方
	 * @param thisSwk CShiwake 仕訳レコード
	 * @param no int データ配列に対応した画面のインデックス
	 * @return boolean true:エラー無し false:エラー発生
	 */
	protected boolean isShiwakeErrCheck(boolean isKari,CShiwake thisSwk,int no){
		// A failed base check returns false at once, before any segment check runs.
		if(!super.isShiwakeErrCheck(isKari,thisSwk,no))return false;
		boolean segment1Err = false;
		boolean segment2Err = false;
		int msgNo = 0;
		int errKind = 0;
		int dspIndex = 0;

		// With an account, the required check runs first in construction mode and the date-range
		// check second; the first error found decides the message.
		if(thisSwk.Kamoku!=null){
			String errMsg = "";
			// 建設業オプションかどうか判断します
			if(isCanUseKensetsugyo){
				if (errKind==0){
					// no is a data index. getScrIndexReDisp maps it to the screen row, and the
					// editability of that row's field decides whether segment 1 is required.
					dspIndex = getScrIndexReDisp(no);
					CAcRefText segment1Text = isKari ? txtkarisegment1[dspIndex] : txtkashisegment1[dspIndex];
					CSegmentRec segment1Rec = (CSegmentRec)segment1Text.getRefRec();
					if(segment1Rec==null && segment1Text.getAcEditable()){
						segment1Err = true;
						errKind = 1;
					}
				}
			}

			// The range check reads the record from thisSwk, not from the field. A record deleted
			// outside the voucher date gives errKind 5; one that is only out of range gives 2.
			if(errKind==0){
				CRefRec refRec = thisSwk.getSegmentRecs(0);
				if (refRec!=null){// セグメントが使用期間外の時はエラー
					if(!refRec.inRange(Denpyo.DenDate)){
						segment1Err = true;
						errKind  = refRec.isDeleted() ? 5 : 2;
					}
				}
			}
			// errKind maps to messages as 1 to 7, 2 to 42 and 5 to 187, and focus moves to the
			// failing segment field on the same screen row.
			if(segment1Err){
				if (errKind==1){
					msgNo=7;
				}else if (errKind==2){
					msgNo=42;
				}else if(errKind==5){
					msgNo=187;
				}
				dspIndex = getScrIndexReDisp(no);
				(isKari ? txtkarisegment1[dspIndex] : txtkashisegment1[dspIndex]).requestFocus();
			}else if(segment2Err){
				if (errKind==1){
					msgNo=7;
				}else if (errKind==2){
					msgNo=42;
				}else if(errKind==5){
					msgNo=187;
				}
				dspIndex = getScrIndexReDisp(no);
				(isKari ? txtkarisegment2[dspIndex] : txtkashisegment2[dspIndex]).requestFocus();
			}
			if(msgNo!=0){
				// For kinds 2 and 5 the message names the segment record, for example its display
				// name followed by the segment-master suffix; kind 1 shows no detail.
				if(errKind==2 || errKind==4 || errKind==5){
					if(segment1Err){
						errMsg = thisSwk.getSegmentRecs(0).HyojiMeisho +"(セグメントマスタ)";
					}else if(segment2Err){
						errMsg = thisSwk.getSegmentRecs(1).HyojiMeisho +"(セグメントマスタ)";
					}
				}else if(errKind==1){
					errMsg = "";
				}
				CMsgBox.show(this,msgNo,errMsg,"CDenpyoFrm");
				return false;
			}
		}else{
			// 科目・摘要が未入力で、セグメント入力があると科目エラーとなる
			if((thisSwk.Tekiyo==null && (thisSwk.TekiyoText==null || thisSwk.TekiyoText.equals(""))) &&(thisSwk.getSegmentRecs(0)!=null || thisSwk.getSegmentRecs(1)!=null)){
				kamokuErr(no,isKari);
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 部門を無視するケースでは、部門による検索条件を無視させる。<br>
	 * @param sel CSelInfo
	 */
	protected void getKensakuDenpyo(CSelInfo sel){
		if(isBumonIgnoreCase()){
			// sel is changed in place before the base search runs.
			sel.SelElements.add(new CSelBumonIgnore(1));
		}
		super.getKensakuDenpyo(sel);
	}

	/**
	 * 指定の配列を取得し、各属性にセットします
	 */
	protected void setRefArrays(){
		// After the base arrays, the segment masters for segment numbers 1 and 2 are loaded into
		// their own arrays.
		super.setRefArrays();
		Segment1Array = CRefTables.getSegment((byte)1);
		Segment2Array = CRefTables.getSegment((byte)2);
	}

	/**
	 * 現在のコンポーネントが伝票上でどの位置にあるかを返す<br>
	 * buttonであれば-1<br>
	 * 仕訳欄ならば借方欄かそれ以外かを返す。<br>
	 * 
	 * @return ボタンの場合-1 借方欄は0 それ以外の仕訳欄は1<br>
	 */
	protected int getCurrentPosition(){
		// Uses non-short-circuit | on booleans, which yields the same result as ||. For example,
		// CurrentIndex 0 on a debit segment field returns 0, and a credit field returns 1.
		if( CurrentIndex >= 0 ) {//仕訳の列
			if(	CurrentField == txtkarikamoku		|
				CurrentField == txtkarihkamoku	|
				CurrentField == txtkaritekiyo	|
				CurrentField == txtkaribumon		|
				CurrentField == txtkarizeikbn	|
				CurrentField == txtkarikn		|
				CurrentField == txtkarizeikn		|
				CurrentField == txtkaritorihiki  |
				CurrentField == txtkaridummy1	|
				CurrentField == txtkarisegment1 |
				CurrentField == txtkarisegment2
			){
				return 0;
			}else {
				return 1;
			}
		}else{//仕訳列以外の場合はボタン列
			return -1;
		}
	}

	/**
	 * [F4]押下。
	 * セグメント欄の場合はポップアップを表示する。<br>
	 * 
	 * @param e ActionEvent<br>
	 */
	protected void btnF4_actionPerformed(ActionEvent e){

		// Shift with a real event only runs the base action. A null event always takes the second
		// branch.
		if(e != null && IsShiftPressed){
			super.btnF4_actionPerformed(e);
			return;
		}else{
			
			super.btnF4_actionPerformed(e);
			
			// After the base action, a segment field regains focus and opens the popup for the
			// current row, but only when that segment's popup list exists.
			if (CurrentField == txtkarisegment1 | CurrentField == txtkashisegment1){
				getCurrentCompo().requestFocus();
				if (Segment1PopupList != null ) ((CAcRefText[])CurrentField)[CurrentIndex].popup();
			}else if(CurrentField == txtkarisegment2 | CurrentField == txtkashisegment2){
				getCurrentCompo().requestFocus();
				if (Segment2PopupList  != null ) ((CAcRefText[])CurrentField)[CurrentIndex].popup();
			}
		}
	}

	/**
	 * 現在の伝票から伝票テンプレートマスタ登録画面を表示する。<br>
	 */
	protected void btnF6_actionPerformed(){
		// A second template window is not opened while the previous one is still showing.
		if(mDenpyoTemplateMstFrameLink!=null && mDenpyoTemplateMstFrameLink.isShowing()){
			return; //二重起動防止
		}
		mDenpyoTemplateMstFrameLink = new CFrameLink(this);
		// 現在の登録画面の情報からマスタデータを作成
		CDenpyoTemplateMst mst = CDenpyoTemplateConverter.toDenpyoTemplateMst(Denpyo);
		// A failure to build or show the template window is shown and the link cleared, and focus
		// returns to the current component either way.
		try{
			mMstDenpyoTemplatefrm = new CMstDenpyoTemplateDetailSegment2Frm(mst, COperationInfo.getPgID(this), (resizer==null)?null:(CResizer)resizer.clone());
			mDenpyoTemplateMstFrameLink.show(mMstDenpyoTemplatefrm);
		}catch(Exception ex){
			// 表示できなかった場合もフォーカスを戻す
			mDenpyoTemplateMstFrameLink = null;
			CMsgBox.show(this, CCatchException.catchException(ex, "btnF6_actionPerformed", "CDenpyoSegment2Frm"));
		}
		getCurrentCompo().requestFocus();
	}
	
	/**
	 * [F11]印刷条件設定画面起動<br>
	 */
	protected void btnF11_actionPerformed(){
		// The print-settings screen is chosen by class name.
		super.runPrintFrm("AcPrint.CPShiwakeDenpyoSegmentFrm");
	}
	
	/**
	 * 通常用伝票入力画面もしくはその派生画面の場合TRUE<br>
	 * @return boolean
	 */
	protected boolean isTujoDenpyoFrm(){
		// False only for CKessanDenpyoSegment2Frm and its subclasses.
		return !(this instanceof CKessanDenpyoSegment2Frm);
	}

	/**
	 * 伝票登録・入力・メインフレーム表示用ヘルプトピック
	 */
	protected long getMyHelpTopic(){
		return 1010010010101L;
	}

	/**
	 * 設定にあわせて各オブジェクトの入力モードを変更する.<br>
	 * 必要に応じてオーバーライドすること.<br>
	 * @param ecs CEntryCommonSetting
	 */
	public void setImeModeOfFields(CEntryCommonSetting ecs){
		super.setImeModeOfFields(ecs);
		
		// All four segment arrays use the segment IME mode set in ecs.
		ecs.setImeMode(CEntryCommonSetting.FType_SEGMENT, txtkarisegment1);
		ecs.setImeMode(CEntryCommonSetting.FType_SEGMENT, txtkarisegment2);
		ecs.setImeMode(CEntryCommonSetting.FType_SEGMENT, txtkashisegment1);
		ecs.setImeMode(CEntryCommonSetting.FType_SEGMENT, txtkashisegment2);


	}
	
	/**
	 * セグメント欄を文字サイズ変更の対象に登録する
	 */
	protected void prepareMojiResizeComponent() {
		super.prepareMojiResizeComponent();
		Font orgfont = CAcConstant.FONT_LARGE;

		// Segment fields are registered with FONT_LARGE and 3 columns; with single-line tekiyo the
		// credit-side fields are registered a second time with 2 columns.
		int useCol=3;

		prepareMojiResizeComponent(orgfont, txtkarisegment1, useCol);
		prepareMojiResizeComponent(orgfont, txtkarisegment2, useCol);
		prepareMojiResizeComponent(orgfont, txtkashisegment1, useCol);
		prepareMojiResizeComponent(orgfont, txtkashisegment2, useCol);

		if(CAppInfo.getAppInfo().TekiyoOnly1){
			useCol=2;
			prepareMojiResizeComponent(orgfont, txtkashisegment1, useCol);
			prepareMojiResizeComponent(orgfont, txtkashisegment2, useCol);
		}
	}
	
	/**
	 * セグメント欄の文字サイズを設定する
	 * @param mojiSize
	 */
	protected void resetMojiSizeForAp(byte mojiSize){
		super.resetMojiSizeForAp(mojiSize);
		
		// After the base resize, the chosen character size is applied to all four segment arrays.
		setUseBodyComponent(mojiSize, txtkarisegment1);
		setUseBodyComponent(mojiSize, txtkarisegment2);
		setUseBodyComponent(mojiSize, txtkashisegment1);
		setUseBodyComponent(mojiSize, txtkashisegment2);
	}

}
