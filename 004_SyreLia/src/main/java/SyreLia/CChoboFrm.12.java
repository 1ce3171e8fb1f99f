package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AcData.CBumonRec;
import AcData.CChoboLine;
import AcData.CChoboLineArray;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CTekiyoRec;
import AcData.CZeiKbnRec;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import javax.swing.JLabel;

public class CChoboFrm extends CSyreLiaFrm{
	
	protected CChoboLineArray MyArray;	// 明細行ごとの諸設定
	boolean NeedZeikbn = false;			// 消費税区分を使う帳簿の場合 true。
	protected int MaxMeisai = 7;		// 最大明細数

	protected CDateRec HeaderSttDate;	// ヘッダ項目の候補を絞り込む基準日

	protected Object HeaderKamoku;		// 初期表示するヘッダ項目の費目
	protected Object HeaderHKamoku;		// 初期表示するヘッダ項目の補助科目
	protected Object HeaderBumon;		// 初期表示するヘッダ項目の部門
	protected Object HeaderTorihiki;		// 初期表示するヘッダ項目の取引先
	
	JLabel	lblState = new JLabel();   // 状態表示のスペース
	
	/**
	 * This call runs during field initialisation, before any subclass constructor body has run.
	 */
	CAcRefText txtHeaderKamoku = getHeaderKamokuObject();

	/**
	 * These arrays are sized from MaxMeisai when the fields are initialised, so changing MaxMeisai
	 * later in a constructor does not resize them.
	 */
	CAcRefText txtaitkamoku[] = new CAcRefText[MaxMeisai];

	CAcTekiyoText txttekiyo[] = new CAcTekiyoText[MaxMeisai];
	CAcRefText txtaitbumon[] = new CAcRefText[MaxMeisai];
	CAcTekiyoText txtaittekiyo[] = new CAcTekiyoText[MaxMeisai];
	CAcRefText txtaitzeikbn[] = new CAcRefText[MaxMeisai];

	CAcKingakuText txtnyukn[] = new CAcKingakuText[MaxMeisai];
	CAcKingakuText txtnyuzeikn[] = new CAcKingakuText[MaxMeisai];
	CAcKingakuText txtshukn[] = new CAcKingakuText[MaxMeisai];
	CAcKingakuText txtshuzeikn[] = new CAcKingakuText[MaxMeisai];

	CRefArray headerKamokuArray = new CRefArray();
	CRefArray headerHojoArray = new CRefArray();
	CRefArray headerBumonArray = new CRefArray();
	CRefArray headerTorihikiArray = new CRefArray();

	private void checktxtaitbumon(SyreLiaEvent AH,CChoboLine Ln,boolean isReversed){
		int EMessage = 0;
		CRefRec rec;
		rec = txtaitbumon[AH.Index].getRefRec();
		// Blank text counts as no entry even if a record is still attached.
		if (rec == null || CSjis.AcTrim(txtaitbumon[AH.Index].getText()).equals("")){
			EMessage = 7;
		} else {
			if (rec.inRange(Ln.DenDate )){
				Ln.Aite.Bumon = (CBumonRec)rec;
				Ln.Aite.BumonID = rec.ID;
				NextCompo = null;
			} else {
				// A record outside the date range gets one message if it is deleted and another if
				// it is not.
				if (rec.isDeleted()){
					EMessage = 187;
				} else {
					EMessage = 42;
				}
			}
		}
		// On any error the department is cleared, so no earlier value stays on the line.
		if (EMessage != 0){
			Ln.Aite.Bumon = null;
			Ln.Aite.BumonID = "";
			setErrMsgLabel(txtaitbumon[AH.Index], CMessages.getMessage(EMessage));
		}
	}
	
	private boolean checktxtaittekiyo(SyreLiaEvent AH,CChoboLine Ln,boolean isReversed){
		boolean ret = false;
		if (txtaittekiyo[AH.Index] == null || CSjis.AcTrim(txtaittekiyo[AH.Index].getText()).equals("") ){
			Ln.Aite.Tekiyo = null;
			Ln.Aite.TekiyoID = "";
			Ln.Aite.TekiyoText = "";
		}else{
			Ln.Aite.TekiyoText = txtaittekiyo[AH.Index].getText();
			if (txtaittekiyo[AH.Index].getRefRec() != null){
				Ln.Aite.Tekiyo = (CTekiyoRec)txtaittekiyo[AH.Index].getRefRec();
				Ln.Aite.TekiyoID = txtaittekiyo[AH.Index].getRefRec().ID;
			}else{
				Ln.Aite.Tekiyo = null;
				Ln.Aite.TekiyoID = "";
			}
			// If the line's own description is empty, the counterpart's is copied in, and true
			// tells the caller the description field changed.
			if (Ln.Ji.TekiyoText == null || CSjis.AcTrim(Ln.Ji.TekiyoText).length() == 0){
				// 自分の摘要が未入力なら、相手の摘要を入れる
				Ln.Ji.TekiyoText = Ln.Aite.TekiyoText;
				Ln.Ji.Tekiyo = Ln.Aite.Tekiyo;
				Ln.Ji.TekiyoID = Ln.Aite.TekiyoID;
				txttekiyo[AH.Index].setText(Ln.Ji.TekiyoText);
				txttekiyo[AH.Index].setRefRec(Ln.Ji.Tekiyo);
				ret = true;
			}
		}
		return ret;
	}

	private boolean checktxtaitzeikbn(SyreLiaEvent AH,CChoboLine Ln,boolean isReversed){

		// The tax class is checked only when a counterpart account is entered; otherwise true is
		// returned and the line is left as it is.
		if ( txtaitkamoku[AH.Index].getRefRec() != null && !CSjis.AcTrim(txtaitkamoku[AH.Index].getText()).equals("")){
			CRefRec temp;
			temp = (CRefRec) txtaitzeikbn[AH.Index].getRefRec();
			if (temp == null || CSjis.AcTrim(txtaitzeikbn[AH.Index].getText()).equals("")){
				Ln.Aite.ZeiKbn = null;
				Ln.Aite.ZeiKbnID = "";
				setErrMsgLabel(txtaitzeikbn[AH.Index], CMessages.getMessage(7));
				return false;
			}
			if (!temp.inRange(getDenDate(Ln.DenDate)) ){
				Ln.Aite.ZeiKbn = null;
				Ln.Aite.ZeiKbnID = "";
				setErrMsgLabel(txtaitzeikbn[AH.Index], CMessages.getMessage(42));
				return false;
			}
			Ln.Aite.ZeiKbn = (CZeiKbnRec)temp;
			Ln.Aite.ZeiKbnID = temp.ID;
			NextCompo = null;
		}
		return true;
	}

	private void checktxtkingaku(SyreLiaEvent AH,CChoboLine Ln,boolean isReversed,boolean rcode){
		CAcKingakuText dChgObj;		// 変更があったｵﾌﾞｼﾞｪｸﾄ
		CAcKingakuText clrObj;		// 変更がなかったｵﾌｼﾞｪｸﾄ
		CAcKingakuText zeiFChgObj;	// 入力済の税金額オブジェクト
		CAcKingakuText zeiFClrObj;

		// When reversed, the out column is the edited one and the in column is cleared; otherwise
		// the roles are swapped.
		if (isReversed){
			dChgObj = txtshukn[AH.Index];
			clrObj = txtnyukn[AH.Index];
			zeiFChgObj = txtshuzeikn[AH.Index];
			zeiFClrObj = txtnyuzeikn[AH.Index];
		} else {
			dChgObj = txtnyukn[AH.Index];
			clrObj = txtshukn[AH.Index];
			zeiFChgObj = txtnyuzeikn[AH.Index];
			zeiFClrObj = txtshuzeikn[AH.Index];
		}
		
		// A zero amount counts as blank, and the field is emptied only when rcode is set or the
		// field was changed.
		if (dChgObj == null || dChgObj.getLong() == 0){
			if (rcode || (AH.ChangeFlg)){
				dChgObj.setText("");
				Ln.Ji.setKingaku(0,MyArray.getZeiMarume());
			}
			if (isReversed)setErrMsgLabel(dChgObj, CMessages.getMessage(7));
			zeiFChgObj.setAcEditable(false);
		} else {
			// The direction must be recorded before calcZeikn below, because calcZeikn uses
			// Ln.isReversed to pick which tax column to fill.
			setIsReversed(isReversed,Ln);		// 入出金の向きをここで記録しておく
			dChgObj.setLong(dChgObj.getLong());
			Ln.Ji.setKingaku(dChgObj.getLong(), MyArray.getZeiMarume());
			// 他を初期化
			clrObj.setText("");
			zeiFClrObj.setText("");
			// 税額を変更できる場合だけ、税額を入力できるように
			if (NeedZeikbn  && Ln.Ji.zeiCanChange()){
				zeiFChgObj.setAcEditable(true);
			} else {
				zeiFChgObj.setAcEditable(false);
			}
		}
		
		// Inclusive tax is recalculated even without a change, so the shown tax always follows the
		// amount.
		if (rcode || (AH.ChangeFlg) || Ln.Ji.isUchizei()){				// 内税の場合も計算し直し
			calcZeikn(AH.Index, Ln);
		}
	}

	private void checktxtzeikn(SyreLiaEvent AH,CChoboLine Ln,boolean isReversed,boolean rcode){
		CAcKingakuText tmp;
		if (isReversed){
			tmp = txtshuzeikn[AH.Index];
		}else{
			tmp = txtnyuzeikn[AH.Index];
		}

		// The tax amount is taken only when rcode is set or the field was changed; zero is stored
		// as 0 with the field emptied.
		if ((rcode) || (AH.ChangeFlg)){
			if (tmp == null || tmp.getLong() == 0){
				tmp.setText("");
				Ln.Ji.Shohizei = 0;
			}else{
				setIsReversed(isReversed,Ln);		// 入出金の向きをここで記録しておく
				tmp.setLong(tmp.getLong());
				Ln.Ji.Shohizei = (tmp.getLong());
			}
		}
	}
	
	private void calcZeikn(int index,CChoboLine Ln){
		// 税額を再計算
		Ln.Ji.setKingaku(Ln.Ji.Kingaku, MyArray.getZeiMarume());
		if (Ln.isReversed){
			txtshuzeikn[index].setLong(Ln.Ji.Shohizei);
			uchizeiDisp(txtshuzeikn[index], Ln.Ji);
		} else {
			txtnyuzeikn[index].setLong(Ln.Ji.Shohizei);
			uchizeiDisp(txtnyuzeikn[index], Ln.Ji);
		}
			
	}

	private void setAiteKingaku(){
		int Min = MyArray.getMinIndex();
		int Max = MyArray.getMaxIndex();
		long Zandaka;
		// Max is exclusive, and blank lines are skipped; the counterpart balance is set from the
		// line's own balance.
		for (int i = Min;i < Max;i++){
			CChoboLine Ln = MyArray.get(i);
			if (!Ln.isBlank()){
				Zandaka = Ln.Ji.getZandaka(true);
				Ln.Aite.setZandaka(Zandaka,true, MyArray.getZeiMarume());
			}
		}
	}
	private static String getDefZeikbnID(CKamokuRec kamoku,CHojokamokuRec hojo,CDateRec DenDate){
		if (kamoku == null)return "";
		if (hojo == null){
			// With no sub-account, an empty ID is returned when the account has a tax class on
			// that date, and otherwise the account's own ID.
			return kamoku.hasZeikbn(DenDate)?"":kamoku.ZeiKbnID;
		} else {
			String wk =  hojo.getZeikbnID(kamoku);
			// The sub-account's tax class wins, falling back to the account's when it is null or
			// empty.
			if (wk == null || wk.equals("")){
				wk = kamoku.ZeiKbnID;
			}
			return wk;
		}
	}

	protected void resetHeaderItems(boolean rcode){
		if (rcode){
			headerKamokuArray = getHeaderKamokuArray(HeaderSttDate);
		} else {
			// With rcode false the list is dropped, so every header field is cleared without an
			// error message.
			headerKamokuArray = null;
		}
		if (headerKamokuArray == null || headerKamokuArray.size() <= 0){
			setEditableHeaderKamoku(false);
			settxtHeaderKamoku(null);
			settxtHeaderHojo(null);
			settxtHeaderBumon(null);
			settxtHeaderTorihiki(null);
			if (rcode)setErrMsgLabel(getCurrentCompo(), CMessages.getMessage(9), CMessages.getMessage(10));
		} else {
			setEditableHeaderKamoku(true);
			// A preset account is kept only if it is still in the current list.
			if (HeaderKamoku == null || headerKamokuArray.get(((CRefRec)HeaderKamoku).ID) == null){
				settxtHeaderKamoku(null);
				setEditableHeaderHKamoku(false);
				settxtHeaderHojo(null); 
				setEditableHeaderBumon(false);
				settxtHeaderBumon(null);
				setEditableHeaderTorihiki(false);
				settxtHeaderTorihiki(null);
			} else {
				txtHeaderKamoku.setRefRec((CRefRec)HeaderKamoku);
				txtHeaderKamoku.setText((((CRefRec)HeaderKamoku).HyojiMeisho));
				setHeaderHojoBumonToriEnabled(HeaderKamoku,HeaderHKamoku);
				if (((CKamokuRec)HeaderKamoku).hasHojokamoku()){
					headerHojoArray = CRefTables.getHojokamoku(((CRefRec)HeaderKamoku).ID, HeaderSttDate);
					// 補助科目に【すべて】を追加
					if (headerHojoArray != null){
						CHojokamokuRec subHojo = CHojokamokuRec.getSubete();		//　補助科目【すべて】
						subHojo.KamokuID = ((CKamokuRec)HeaderKamoku).ID;
						headerHojoArray.add(subHojo); // 一番後ろに追加
					}
					if (HeaderHKamoku == null || headerHojoArray == null || headerHojoArray.get(((CRefRec)HeaderHKamoku).ID) == null){
						settxtHeaderHojo(null); 
					} else {
						settxtHeaderHojo((CRefRec)HeaderHKamoku); 
					}
				} else {
					settxtHeaderHojo(null); 
				}
				if (((CKamokuRec)HeaderKamoku).hasBumon(HeaderSttDate)){
					headerBumonArray = getHeaderBumonArray(HeaderSttDate,null);
					if (HeaderBumon == null || headerBumonArray == null || headerBumonArray.get(((CRefRec)HeaderBumon).ID) == null){
						settxtHeaderBumon(null);
					} else {
						settxtHeaderBumon((CRefRec)HeaderBumon);
					}
				} else {
					settxtHeaderBumon(null);
				}
				if (hasTorihiki(((CKamokuRec)HeaderKamoku),((CHojokamokuRec)HeaderHKamoku))){
					headerTorihikiArray = getHeaderTorihikiArray();
					if (HeaderTorihiki == null || headerTorihikiArray == null || headerTorihikiArray.get(((CRefRec)HeaderTorihiki).ID) == null){
						settxtHeaderTorihiki(null);
					} else {
						settxtHeaderTorihiki((CRefRec)HeaderTorihiki);
					}
				} else {
					settxtHeaderTorihiki(null);
				}
			}
		}
	}
	
	protected boolean setClearScreen(){
		IsLocked = false;
		MyArray.clear();
		
		setModified(false);
		
		IsHyoji = false;
		lblState.setText("");
		
		ExecMode = 3;
		clearFocusedLine();
		DispExecModeState();
		
		dispContents(0);
		
		clearKurikoshiKingaku();
		
		return true;
	}

	/**
	 * Unlike setClearScreen, this does not redraw contents, reset the focused line or clear
	 * lblState.
	 */
	protected void setClearScreenOnConfirm(){
		IsLocked = false;
		MyArray.clear();
		setModified(false);
		IsHyoji = false;
		
		ExecMode = 3;
		DispExecModeState();
		clearAllLines();
		
		clearKurikoshiKingaku();

	}
	private void clearAllLines(){
		// Every display line up to MaxMeisai is blanked, whatever range MyArray holds.
		for (int i = 0;i < MaxMeisai;i++){
			blankFields(i);
		}
	}
}
