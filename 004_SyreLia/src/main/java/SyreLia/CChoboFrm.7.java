package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CPopupRefSortList;
import AlnoVel.IAcComponent;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CChoboLine;
import AcData.CChoboLineArray;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.CTekiyoChooser;

import AcMenu.CAcMenuFrm;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import javax.swing.JComponent;

//Panel上のコンポーネント配置はGUI作成後にリサイズしてるので直接配置ファイルの手修正厳禁
public class CChoboFrm extends CSyreLiaFrm {
	
	//初回の読込処理が済んだかを判定するフラグ
	private boolean InitFlg = false;
	//全明細を格納する配列
	protected CChoboLineArray MyArray;
	//１画面あたりの表示明細数
	protected int MaxMeisai = 7;
	//ヘッダ部に渡された選択条件の月日
	protected CDateRec HeaderSttDate;
	//ヘッダ部に渡された選択条件の科目
	protected Object HeaderKamoku;
	//ヘッダ部に渡された選択条件の補助科目
	protected Object HeaderHKamoku;
	//ヘッダ部に渡された選択条件の部門
	protected Object HeaderBumon;
	//ヘッダ部に渡された選択条件の取引先
	protected Object HeaderTorihiki;
	/**
	 * A null pattern ID is passed as is to getInpBumon for a specified header department.
	 */
	protected String CurrentPatternID = null;
	protected boolean isTorihikiZankanri = CAppInfo.getAppInfo().TorihikiZanKanri;
	
	/**
	 * -1 means no row has held focus yet.
	 */
	private int myPreCurrentIndex = -1;
	private Object myPreCurrentField = null;

	//OCRイメージのフレーム
	private COCRImageFrame ImageFrame = null;
	
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	/**
	 * This runs during field initialization, before the constructor body. An override in a
	 * subclass runs before that subclass's own fields are set.
	 */
	CAcRefText txtHeaderKamoku = getHeaderKamokuObject();
	CAcRefText txtHeaderHKamoku = new CAcRefText();
	CAcRefText txtHeaderBumon = new CAcRefText(true);
	CAcRefText txtHeaderTorihiki = new CAcRefText();
	CAcButton tgbKensaku = new CAcButton();
	CAcButton btnHyoji = new CAcButton();
	CAcButton btnTsuika = new CAcButton();
	CAcButton btnKoushin = new CAcButton();
	CAcKingakuText txtKurikoshiKingaku = new CAcKingakuText();
	/**
	 * All row arrays are sized from MaxMeisai when the fields are initialized, which is before any
	 * constructor body runs. Changing MaxMeisai afterwards leaves them at 7 slots.
	 */
	CAcButton btnfusen[] = new CAcButton[MaxMeisai];
	CAcButton btndenno[] = new CAcButton[MaxMeisai];
	CAcRefText txtdendt[] = new CAcRefText[MaxMeisai];
	CAcRefText txtaitkamoku[] = new CAcRefText[MaxMeisai];
	CAcRefText txtaithkamoku[] = new CAcRefText[MaxMeisai];
	CAcTekiyoText txttekiyo[] = new CAcTekiyoText[MaxMeisai];
	CAcRefText txtaitbumon[] = new CAcRefText[MaxMeisai];
	CAcTekiyoText txtaittekiyo[] = new CAcTekiyoText[MaxMeisai];
	CAcRefText txtzeikbn[] = new CAcRefText[MaxMeisai];
	CAcRefText txtaitzeikbn[] = new CAcRefText[MaxMeisai];
	CAcRefText txtjibumon[] = new CAcRefText[MaxMeisai];
	CAcRefText txtjihkamoku[] = new CAcRefText[MaxMeisai];
	/**
	 * The element type depends on isTorihikiZankanri, which is initialized earlier in the field
	 * order. When it is false, the runtime array type is CAcTekiyoText[], so storing a plain
	 * CAcRefText in it would throw ArrayStoreException.
	 */
	CAcRefText txtjitorihiki[] = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	CAcRefText txtaittorihiki[] = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	
	CRefArray headerKamokuArray = new CRefArray();
	CRefArray headerHojoArray = new CRefArray();
	CRefArray headerTorihikiArray = new CRefArray();
	CPopupRefSortList headerPopupListKamoku;//ヘッダ部・科目のポップアップ/ライトテキスト
	CPopupRefSortList headerPopupListHojo;//ヘッダ部・補助のポップアップ/ライトテキスト
	CPopupRefSortList headerPopupListTorihiki;//ヘッダ部・取引先のポップアップ/ライトテキスト
	
	//科目ライトテキストフォーカス取得時にREFセットする際に使用
	CRefArray KamokuArray = new CRefArray();
	//補助科目ライトテキストフォーカス取得時にREFセットする際に使用
	CRefArray HKamokuArray = new CRefArray();
	//部門ライトテキストフォーカス取得時にREFセットする際に使用
	CRefArray BumonArray = new CRefArray();
	//摘要ライトテキストフォーカス取得時にREFセットする際に使用
	CRefArray TekiyoArray = new CRefArray();
	//税区分ライトテキストフォーカス取得時にREFセットする際に使用
	CRefArray ZeikbnArray = new CRefArray();
	//取引先ライトテキストフォーカス取得時にREFセットする際に使用
	CRefArray TorihikiArray = new CRefArray();
	
	//科目ライトテキストフォーカス取得時にREFセットする際に使用
	CPopupRefSortList PopupListKamoku;
	//補助科目ライトテキストフォーカス取得時にREFセットする際に使用
	CPopupRefSortList PopupListHKamoku;
	//部門ライトテキストフォーカス取得時にREFセットする際に使用
	CPopupRefSortList PopupListBumon;
	//摘要ライトテキストフォーカス取得時にREFセットする際に使用
	CPopupRefSortList PopupListTekiyo;
	//税区分ライトテキストフォーカス取得時にREFセットする際に使用
	CPopupRefSortList PopupListZeikbn;
	//取引先ライトテキストフォーカス取得時にREFセットする際に使用
	CPopupRefSortList PopupListTorihiki;
	
	//一件登録モードフラグ
	int IkkenTorokuFlg = 0;
	//メニューフレーム参照用
	CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();

	@Override
	protected JComponent onEnteredShori(SyreLiaEvent event){
	
		if (event.Source == btnHyoji) {						//表示ボタン
			NextCompo = dispData(3, (JComponent)btnHyoji);
		}
		else if (event.Source == tgbKensaku) {			//イメージ参照
			tgbKensaku_open();
		}
		else if (event.Source == btnKoushin) {			//更新ボタン
			NextCompo = btnKoushin_entered();
		}
		else if (event.Source == btnTsuika) {				//追加ボタン
			NextCompo = btnTsuika_entered();
		}
		else if (event.Source == btnfusen) {				//行の付箋ボタン押下
			if(0 <= CurrentIndex && CurrentIndex <= MaxMeisai){
				if (btnF11.isEnabled())
					showFusen(event.Index + TopIndex[Bodysu]);
				NextCompo = btnfusen[CurrentIndex];
			}
		}
		else if (event.Source == btndenno) {				//行の伝票番号ボタン押下
			if(0 <= CurrentIndex && CurrentIndex <= MaxMeisai){
				if (btnF9.isEnabled())
					showMotoden(event.Index + TopIndex[Bodysu]);
				NextCompo = btndenno[CurrentIndex];
			}
		}else if(isbtnGatsudos(event.Source)){
			NextCompo = btnGatsudo_entered(event);
		}
		// The chosen NextCompo is always handed on through the base class handler.
		return super.onEnteredShori(event);
	}
	
	@Override
	protected void onFocusGetShori(SyreLiaEvent event){
		super.onFocusGetShori(event);
		
		// A non-editable reference text keeps FocusFlg at 0, and every popup branch below checks
		// it, so no list is rebuilt for a read-only field.
		int FocusFlg = 1;	//フォーカス取得時処理において処理をする場合は１,しない場合は０

		JComponent NewCompo = getCurrentCompo();
		if (event.Source instanceof CAcRefText){
			if (!((CAcText)NewCompo).getAcEditable()){
				FocusFlg = 0;
			}
		}else if(event.Source instanceof CAcRefText[]){
			if (!((CAcText)NewCompo).getAcEditable()){
				FocusFlg = 0;
			}
		}
		
		resizer.resize(pnlFG);
		
		if (event.Source instanceof CAcButton) {
			//カレントでない場合は処理しない
			if (!isCurrentSet(event)) { 
				return;
			}
		}
		//アイテム用クラスの場合はそのコンポーネントの中に行番号を探す
		if (event.Source instanceof IAcComponent) {
			if (!isCurrentSet(event, (IAcComponent)event.Source)) {
				return;
			}
		}
		
		// The previous row and field are saved only after both early returns. A rejected focus
		// event therefore leaves the saved pair untouched.
		myPreCurrentIndex = CurrentIndex;
		myPreCurrentField = CurrentField;

		CurrentIndex = event.Index;
		CurrentField = event.Source;
		setFieldToPaint();
		repaint();
		
		CDateRec denDate = getCurrentLineDenDate();
		
		// This compares the array object itself; event.Index picks the row. Each focus rebuilds
		// the popup from the header account and the line date.
		if( event.Source == txtjihkamoku && FocusFlg == 1) {
			//補助科目
			if (HeaderKamoku != null && txtjihkamoku[event.Index].getAcEditable()) {
				HKamokuArray = CRefTables.getHojokamoku(((CRefRec)HeaderKamoku).ID, denDate).canReferByBumon(RefTables, MySumBumonCDs);    //新規作成
				if(HKamokuArray != null && HKamokuArray.size() > 0){
					PopupListHKamoku = new CPopupRefSortList(this, HKamokuArray, denDate);
					txtjihkamoku[event.Index].setPopupList(PopupListHKamoku );
				}else{
					// An empty candidate list clears the field and shows an error instead of a
					// popup.
					txtjihkamoku[event.Index].setText("");
					setErrMsgLabel(txtjihkamoku[event.Index], CMessages.getMessage(9), CMessages.getMessage(11));	//エラー
				}
			}
		}else if( event.Source == txtjibumon && FocusFlg == 1) {
			//部門
			if (HeaderKamoku != null && txtjibumon[event.Index].getAcEditable()) {
				//取引先に選択が有る場合
				if (HeaderTorihiki != null && !CBzTorihikisakiRec.getSubeteID().equals(((CBzTorihikisakiRec)HeaderTorihiki).ID) && ((CBzTorihikisakiRec)HeaderTorihiki).getPatternCD() != null) {
					if(CBumonRec.isSubete(((CBumonRec)HeaderBumon).ID)){
						BumonArray = getValidInpBumonArray(CRefTables.getInpBumon(((CBzTorihikisakiRec)HeaderTorihiki).getPatternCD(), ((CBzTorihikisakiRec)HeaderTorihiki).getSumBumonCD()));
					}else{
						BumonArray = getValidInpBumonArray(CRefTables.getInpBumon(CurrentPatternID, ((CBumonRec)HeaderBumon).ID, ((CBzTorihikisakiRec)HeaderTorihiki).getPatternCD(), ((CBzTorihikisakiRec)HeaderTorihiki).getSumBumonCD()));
					}
				} else {
					if (CBumonRec.isSubete(((CBumonRec)HeaderBumon).ID)) {	//ヘッダにて「全部門」を選択の場合
						BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());
						//authority, suitablemenuの2つ条件成立の場合追加処理
						if(BumonArray != null && BumonArray.size() > 0 && InputRestrict.hasAllAuthority() && MenuFrm.useSonotaBumon()){
							BumonArray = BumonArray.addSonotaInpBumon();
						}
					} else {//ヘッダにて「部門指定」を選択の場合
						BumonArray = getValidInpBumonArray(CRefTables.getInpBumon(CurrentPatternID, ((CBumonRec)HeaderBumon).ID));
					}
					
				}
				if(BumonArray != null && BumonArray.size() > 0){
					PopupListBumon = new CPopupRefSortList(this, BumonArray, denDate);
					txtjibumon[event.Index].setPopupList(PopupListBumon);
				}else{
					txtjibumon[event.Index].setText("");
					setErrMsgLabel(txtjibumon[event.Index], CMessages.getMessage(9), CMessages.getMessage(12));	//エラー
				}
			}
		}else if( event.Source == txttekiyo && FocusFlg == 1) {
			//摘要
			if (TekiyoArray != null && TekiyoArray.size() > 0) {//取得した摘要Array
				CRefArray TArray = TekiyoArray;//表示用摘要Array
				if (HeaderKamoku != null) {
					CTekiyoChooser tekiyoManager = new CTekiyoChooser(TekiyoArray);
					String MentekiKmkID = HeaderKamoku == null ? null : ((CRefRec)HeaderKamoku).ID;
					String MentekiHKmkID = HeaderHKamoku == null ? null : ((CRefRec)HeaderHKamoku).ID;
					// The all-sub-account entry is passed on as null, so the chooser returns memos
					// for every sub-account rather than for the sentinel ID.
					if (CHojokamokuRec.isSubete(MentekiHKmkID)) {	//全てが１つの補助科目から引かれるようになっているので
						MentekiHKmkID = null;	//ここで全補助科目かそうじゃないかを判定し、
						//全部(null)か特定の補助かを判定。そしてそのパラメータを渡す。
					}
					TArray = tekiyoManager.getTekiyoArray(MentekiKmkID, MentekiHKmkID).canReferByBumon(RefTables, MySumBumonCDs);//摘要表示用に摘要チェッカー配列から抜き出し
				}
				
				if(TArray != null && TArray.size() > 0){
					PopupListTekiyo = new CPopupRefSortList(this, TArray, denDate);
					txttekiyo[event.Index].setPopupList(PopupListTekiyo);
				}
			}
		}else if(event.Source == txtjitorihiki && FocusFlg == 1) {
			//取引先
			if (HeaderKamoku != null && txtjitorihiki[event.Index].getAcEditable()) {
				TorihikiArray = getBodyTorihikiArray((CKamokuRec)HeaderKamoku, (CHojokamokuRec)HeaderHKamoku);
				if(TorihikiArray != null && TorihikiArray.size() > 0){
					PopupListTorihiki = new CPopupRefSortList(this, TorihikiArray, denDate);
					txtjitorihiki[event.Index].setPopupList(PopupListTorihiki);
				}else if(isTorihikiZankanri){//ポップアップ挙げないで表示
					txtjitorihiki[event.Index].setText("");
					setErrMsgLabel(txtjitorihiki[event.Index], CMessages.getMessage(185));//ゼロ結果
				}
			}
		}else if(event.Source == txtaitkamoku && FocusFlg == 1) {
			//科目
			if (KamokuArray != null && KamokuArray.size() > 0){
				PopupListKamoku = new CPopupRefSortList(this, KamokuArray, denDate);
				txtaitkamoku[event.Index].setPopupList(PopupListKamoku);
			}else{
				txtaitkamoku[event.Index].setText("");
				setErrMsgLabel(txtaitkamoku[event.Index], CMessages.getMessage(9), CMessages.getMessage(10));	//エラー
			}
		}else if( event.Source == txtaithkamoku && FocusFlg == 1) {
			//補助科目
			if (txtaitkamoku[event.Index].getRefRec() != null && !CSjis.AcTrim(txtaitkamoku[event.Index].getText()).equals("")){		//相手科目に値があった場合
				if (txtaithkamoku[event.Index].getAcEditable()) {
					HKamokuArray = CRefTables.getHojokamoku((txtaitkamoku[event.Index].getRefRec()).ID, denDate).canReferByBumon(RefTables, MySumBumonCDs);    //新規作成
					if(HKamokuArray != null && HKamokuArray.size() >0){
						PopupListHKamoku = new CPopupRefSortList(this, HKamokuArray, denDate);
						txtaithkamoku[event.Index].setPopupList(PopupListHKamoku);
					}else{
						txtaithkamoku[event.Index].setText("");
						setErrMsgLabel(txtaithkamoku[event.Index], CMessages.getMessage(9), CMessages.getMessage(11));	//エラー
					}
				}
			}//txtaitkamokuチェック終り
		}else if( event.Source == txtaitbumon && FocusFlg == 1) {
			//部門
			if (txtaitkamoku[event.Index].getRefRec() != null && !CSjis.AcTrim(txtaitkamoku[event.Index].getText()).equals("")){//相手科目に値があった場合
				if (txtaitbumon[event.Index].getAcEditable()) {
					BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());
					if(BumonArray != null && BumonArray.size() > 0){
						if(InputRestrict.hasAllAuthority() && MenuFrm.useSonotaBumon()){
							BumonArray = BumonArray.addSonotaInpBumon();
						}
						
						PopupListBumon = new CPopupRefSortList(this, BumonArray, denDate);
						txtaitbumon[event.Index].setPopupList(PopupListBumon);
					}else{
						txtaitbumon[event.Index].setText("");
						setErrMsgLabel(txtaitbumon[event.Index], CMessages.getMessage(9), CMessages.getMessage(12));	//エラー
					}
				}
			}//txtaitkamokuチェック終り
		}else if( event.Source == txtaittorihiki && FocusFlg == 1) {
			//取引先
			CKamokuRec aitKmk = (CKamokuRec)txtaitkamoku[event.Index].getRefRec();
			if (aitKmk != null && txtaittorihiki[event.Index].getAcEditable()) {
				TorihikiArray = getBodyTorihikiArray(aitKmk, (CHojokamokuRec)txtaithkamoku[event.Index].getRefRec());
				if(TorihikiArray != null && TorihikiArray.size() > 0){
					PopupListTorihiki = new CPopupRefSortList(this, TorihikiArray, denDate);
					txtaittorihiki[event.Index].setPopupList(PopupListTorihiki);
				}else if(isTorihikiZankanri){//ポップアップ挙げないで表示
					txtaittorihiki[event.Index].setText("");
					setErrMsgLabel(txtaittorihiki[event.Index], CMessages.getMessage(9), CMessages.getMessage(20));	//エラー「該当するデータがありません」
				}
			}
		}else if( event.Source == txtaittekiyo && FocusFlg == 1) {
			//ポップアップ摘要
			if (TekiyoArray != null && TekiyoArray.size() > 0) {	//取得した摘要Array
				CRefArray TArray = TekiyoArray;
				if (HeaderKamoku != null) {
					CTekiyoChooser tekiyoManager = new CTekiyoChooser(TekiyoArray);
					CRefRec AitKmkRec = txtaitkamoku[event.Index].getRefRec();
					CRefRec AitHKmkRec = txtaithkamoku[event.Index].getRefRec();
					String MentekiKmkID = HeaderKamoku == null ? null : ((CRefRec)HeaderKamoku).ID;
					String MentekiHKmkID = HeaderHKamoku == null ? null : ((CRefRec)HeaderHKamoku).ID;
					if (CHojokamokuRec.isSubete(MentekiHKmkID)) {
						MentekiHKmkID = null;		//全てが１つの補助科目から引かれるようになっているので
						//全部(null)か特定の補助かを判定。そしてそのパラメータを渡す。
					}
					String AitKmkID = AitKmkRec == null ? null : AitKmkRec.ID;
					String AitHKmkID = AitHKmkRec == null ? null : AitHKmkRec.ID;
					if (CHojokamokuRec.isSubete(AitHKmkID)) {
						AitHKmkID = null;		//全てが１つの補助科目から引かれるようになっているので
						//全部(null)か特定の補助かを判定。そしてそのパラメータを渡す。
					}
					
					TArray = tekiyoManager.getTekiyoArray(MentekiKmkID, MentekiHKmkID, AitKmkID, AitHKmkID).canReferByBumon(RefTables, MySumBumonCDs);//摘要表示用に摘要チェッカー配列から抜き出し
				}
				if(TArray != null && TArray.size() > 0){
					PopupListTekiyo = new CPopupRefSortList(this, TArray, denDate);
					txtaittekiyo[event.Index].setPopupList(PopupListTekiyo);
				}
			}
		}else if( event.Source == txtzeikbn && FocusFlg == 1) {
			//税区分
			if (!CSjis.AcTrim(txtdendt[event.Index].getText()).equals("") ) {
				if (txtzeikbn[event.Index].getAcEditable()) {
					if(ZeikbnArray != null && ZeikbnArray.size() > 0){
						PopupListZeikbn = new CPopupRefSortList(this, ZeikbnArray, denDate);
						txtzeikbn[event.Index].setPopupList(PopupListZeikbn);
					}else{
						txtzeikbn[event.Index].setText("");
						setErrMsgLabel(txtzeikbn[event.Index], CMessages.getMessage(9), CMessages.getMessage(13));	//エラー
					}
				}
			}
		}else if( event.Source == txtaitzeikbn && FocusFlg == 1) {
			//相手税区分
			if (txtaitkamoku[event.Index].getRefRec() != null && !CSjis.AcTrim(txtaitkamoku[event.Index].getText()).equals("") ) {
				if (txtaitzeikbn[event.Index].getAcEditable()) {
					if(ZeikbnArray != null && ZeikbnArray.size() > 0){
						PopupListZeikbn = new CPopupRefSortList(this, ZeikbnArray, denDate);
						txtaitzeikbn[event.Index].setPopupList(PopupListZeikbn);
					}else{
						txtaitzeikbn[event.Index].setText("");
						setErrMsgLabel(txtaitzeikbn[event.Index], CMessages.getMessage(9), CMessages.getMessage(13));	//エラー
					}
				}
			}
		//ヘッダ部分の制御	
		}else if( event.Source == txtHeaderKamoku && FocusFlg == 1) {
			//ヘッダ用科目
			if (headerKamokuArray != null && headerKamokuArray.size() > 0){
				headerPopupListKamoku = new CPopupRefSortList(this, headerKamokuArray, HeaderSttDate);
				txtHeaderKamoku.setPopupList(headerPopupListKamoku);
			}else{
				txtHeaderKamoku.setText("");
				setErrMsgLabel(txtHeaderKamoku, CMessages.getMessage(9), CMessages.getMessage(10));	//エラー
			}
		}else if(event.Source == txtHeaderHKamoku && FocusFlg == 1){
			//ヘッダ用補助科目
			if (HeaderKamoku != null && ((CKamokuRec)HeaderKamoku).hasHojokamoku()) {
				headerHojoArray = CRefTables.getHojokamoku(((CKamokuRec)HeaderKamoku).ID, HeaderSttDate).canReferByBumon(RefTables, MySumBumonCDs);    //新規作成
				// An "all sub-accounts" record tied to the header account is appended after the
				// real ones, so the header popup can pick all of them.
				CHojokamokuRec sudeteKmk = CHojokamokuRec.getSubete();
				sudeteKmk.KamokuID = ((CKamokuRec)HeaderKamoku).ID;
				headerHojoArray.add(sudeteKmk);											//補助全部も追加
				if(headerHojoArray != null && headerHojoArray.size() > 0){
					headerPopupListHojo = new CPopupRefSortList(this, headerHojoArray, HeaderSttDate);
					txtHeaderHKamoku.setPopupList(headerPopupListHojo);
				}else{
					txtHeaderHKamoku.setText("");
					setErrMsgLabel(txtHeaderHKamoku, CMessages.getMessage(9), CMessages.getMessage(11));	//エラー
				}
			}
		}else if( event.Source == txtHeaderBumon && FocusFlg == 1) {
			//ヘッダ用部門
			setHeaderBumonPopup();//権限により全入力部門からの選択リストか、サブシステム入力部門からの選択リストかを処理が分ける
		}else if(event.Source == txtHeaderTorihiki && FocusFlg == 1) {
			//ヘッダ用取引先
			if(hasTorihiki((CKamokuRec)HeaderKamoku,(CHojokamokuRec)HeaderHKamoku) &&//取引先が付いている科目で
			(!((CKamokuRec)HeaderKamoku).hasBumon(HeaderSttDate) || (((CKamokuRec)HeaderKamoku).hasBumon(HeaderSttDate) && HeaderBumon != null))){ //部門一切NULLか、部門が複数あってHeaderBumonに値が入っている場合
				headerTorihikiArray = getHeaderTorihikiArray();
				if(headerTorihikiArray != null && headerTorihikiArray.size() > 0){
					headerPopupListTorihiki = new CPopupRefSortList(this, headerTorihikiArray, HeaderSttDate);
					txtHeaderTorihiki.setPopupList(headerPopupListTorihiki);
				}else{
					txtHeaderTorihiki.setText("");
					setErrMsgLabel(txtHeaderTorihiki, CMessages.getMessage(9), CMessages.getMessage(20));	//エラー「該当するデータがありません」
				}
			}
		}
		btnControl();
		// The image frame is refreshed only while it is shown, so focus moves keep it in step with
		// the current row.
		if(ImageFrame != null && ImageFrame.isVisible())showImageFrame();
	}
	
	//初期状態に移行
	protected void setFirststate(){
		
		// The one-entry mode flag is reread from the menu frame on every reset.
		IkkenTorokuFlg = MenuFrm.getIkkenTorokuFlg();
		
		IsHyoji = false;
		// Mode 3 is the mode dispContents draws with changeMode(false, COLOR_RMODECHAR). The mode
		// state is shown before the buttons are recomputed.
		ExecMode = 3;
		DispExecModeState();
		setModified(false);
		
		btnControl();
		clearFocusedLine();
		setHeaderKamoku(null);
		setHeaderHKamoku(null);
		setHeaderBumon(null);
		setbtnGatsudos();
		// Focus goes to the default month button only after setbtnGatsudos has set the buttons up.
		getDefFocusGatsudoBtn().requestFocus();
		setHeaderHojoBumonToriEnabled(null,null);
		
		dispContents(TopIndex[Bodysu]);
	}

	protected int readMyArrayfromSvr() throws CAcException{
		//集約が必要かどうかを明細配列に設定する
		MyArray.setNeedShukei(getChoboType() == 100 && ExecMode == 3);
		
		// The header selection must be copied into MySelInfo before the read uses it.
		setSelInfoFromHeader(); //ヘッダ部の情報をMySelInfoに渡す

		setStartThread();

		int TotalRecord = 0;
		
		MyArray.clear();
		//これが最初に呼ばれた時だったら
		if (!InitFlg) {
			InitFlg = true;

			MyArray.initializeDenpyo();
		}
		// The page size is MaxMeisai, and the flag is true only in mode 2.
		TotalRecord = MyArray.read((CSelInfo)MySelInfo, ExecMode == 2, MaxMeisai);
		setDateOfMySelInfo();
		return TotalRecord;
	}

	protected void dispContents(int TopIndex0) {
		// Focus is faked lost before the mode change and restored with fakeFocusGain only after
		// set(). Reordering these breaks the focus hand-back.
		JComponent prevComp = pnlFG.fakeFocusLost();
		if ( ExecMode == 3) {
			pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
		}
		else {
			pnlFG.changeMode(true, CAcConstant.COLOR_MMODECHAR);
		}
		
		//表示データの最大インデックス
		TopIndex[Bodysu] = TopIndex0;
		int iMax = MyArray.getMaxIndex();
	
		//画面の明細行数Idx分ループ
		for (int i = 0; i < MaxMeisai; i++) {
			int idx = i + TopIndex[Bodysu];
			//配列の表示予定行にデータがあるなら
			if (idx < iMax) {
				CChoboLine tmpLine = MyArray.get(idx);
				if (!tmpLine.isBlank()){
					dispLine(i, tmpLine);
				} else{	//行データはあるが、空だった場合
					dispBlankLine(i, tmpLine);
				}
			}else{	//データ存在しない場合
				CChoboLine tmpLine = new CChoboLine();
				MyArray.add(tmpLine);
				dispBlankLine(i, tmpLine);
			}
		}
		
		set();	//set()しないとこの下のfakeFocusGainがうまく動かないのだ
		pnlFG.fakeFocusGain(prevComp);
		if(ImageFrame != null && ImageFrame.isVisible())showImageFrame();
	}

	protected void dispKurikoshiKingaku(){
		// The carried-forward amount shows the balance held by MyArray.
		txtKurikoshiKingaku.setLong(MyArray.getZandaka());
	}
	
	protected void clearKurikoshiKingaku() {
		// Clearing shows zero, not an empty field.
		txtKurikoshiKingaku.setLong(0L);
	}
}
