package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CMsgBox;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CChoboLine;
import AcData.CHojokamokuRec;
import AcData.CKaikeiNikkichoArray;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CShiwakeErrHenkan;
import AcData.CTekiyoRec;
import AcData.CZeiKbnRec;
import AcData.MstRec.CAcNendo;

import AcMenu.CAcMenuFrm;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;

public class CKaikeiNikkichoFrm extends CSyreLiaFrm2 {
	private CKaikeiNikkichoArray MyArray;

	private CDateRec DenpyoDate = null;

	private CKamokuRec		HeaderKamoku = null;
	private CHojokamokuRec HeaderHKamoku = null;
	private CBumonRec HeaderBumon = null;

	private boolean isTorihikiZankanri = CAppInfo.getAppInfo().TorihikiZanKanri;

	private CAcMenuFrm MenuFrm = (CAcMenuFrm)CAcMenuFrm.getAcMenu();

	CAcRefText txtHeaderKamoku = new CAcRefText();
	CAcRefText txtHeaderHKamoku = new CAcRefText();
	CAcRefText txtHeaderBumon = new CAcRefText();


	CAcRefText[] txtkamoku 	= new CAcRefText[MaxMeisai];
	CAcRefText[] txthkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtzeikbn 	= new CAcRefText[MaxMeisai];
	CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtshohizei= new CAcKingakuText[MaxMeisai];

	/**
	 * The array's runtime type follows isTorihikiZankanri, so that field must stay declared above
	 * this one: initializers run in textual order. When the flag is off the array is a
	 * CAcTekiyoText[], and storing a plain CAcRefText in it throws ArrayStoreException.
	 */
	CAcRefText[] txttorihiki	=
		 isTorihikiZankanri     ?
		(CAcRefText[])(new CAcRefText[MaxMeisai]) :
		(CAcRefText[])(new CAcTekiyoText[MaxMeisai]);
	CAcTekiyoText[] txttekiyo       = new CAcTekiyoText[MaxMeisai];


	CRefArray HeaderKamokuArray = new CRefArray();

	CRefArray HeaderHojoArray = new CRefArray();

	CRefArray HeaderBumonArray = new CRefArray();

	CRefArray KamokuArray	= new CRefArray();
	CRefArray ZeikbnArray = new CRefArray();

	private CAcNendo ShoriNendo = null;
	
	private boolean IsNyukin = true;

//-------------------------//
//	Focus移動時のチェック  //
//-------------------------//

	private boolean checktxthkamoku(SyreLiaEvent e, CChoboLine myline){
		boolean status = true;
		int errno = 0;
		//Stackにのせておく
		CHojokamokuRec bfHokamoku = myline.Aite.Hojokamoku;
		CRefRec ref = this.txthkamoku[e.Index].getRefRec();
		// Empty or unresolved input gives error 7. A record outside the voucher date's range gives
		// 187 if it is deleted, otherwise 42. On any error the sub-account is cleared, but the
		// steps below still run with it null.
		if ((ref == null) || CSjis.AcTrim(this.txthkamoku[e.Index].getText()).equals("")){
			errno = 7;
		}else {
			if (ref.inRange(myline.DenDate)){
				myline.Aite.Hojokamoku = (CHojokamokuRec)ref;
				myline.Aite.HojokamokuID = ref.ID;
				this.NextCompo = null;
			}else{
				errno = (ref.isDeleted()) ? 187 : 42;
			}
		}
		if (errno != 0){
			myline.Aite.Hojokamoku = null;
			myline.Aite.HojokamokuID = "";
			setErrMsgLabel(this.txthkamoku[e.Index], CMessages.getMessage(errno));
			status = false;
		}
		// A trading partner can only stay while the account and sub-account still carry one.
		if (!hasTorihiki(myline.Aite.Kamoku,myline.Aite.Hojokamoku)){
			myline.Aite.BzTorihiki = null;
			myline.Aite.BzTorihikiID = "";
			myline.Aite.BzTorihikiText = "";
			txttorihiki[e.Index].setText("");
			txttorihiki[e.Index].setRefRec(null);
		}

		setEditableMeisaiTorihikisaki(e.Index,myline.Aite.Kamoku,myline.Aite.Hojokamoku);
		// Only a changed sub-account re-derives the tax category and tax. Leaving the field
		// unchanged keeps any manual tax category.
		if(e.ChangeFlg){
		// 消費税区分のセット：補助科目が変わった場合のみ
			// 変更前の補助科目によるデフォルト消費税区分を得る。
			String zeikbnID = getDefZeikbnID(myline.Aite.Kamoku, bfHokamoku, myline.DenDate);

			setDefaultMeisaiZeikbnByHojokamoku(e,myline,zeikbnID);
			calcAiteShohizei(e.Index,myline);
			setEditableMeisaiZeikbn(e.Index,myline);
		}
		return status;
	}

	/**
	 * 消費税区分のデフォルトを補助科目のデフォルトにする
	 * @param e
	 * @param myline
	 * @param bfzeikbnID 補助科目変更前に設定すべき消費税区分のID
	 */
	private void setDefaultMeisaiZeikbnByHojokamoku(SyreLiaEvent e,CChoboLine myline, String bfzeikbnID){
		if (myline.Aite.Kamoku == null){
			return;
		}
		if (!myline.Aite.Kamoku.hasZeikbn(myline.DenDate)){
			return;
		}
		if (!myline.Aite.Kamoku.hasHojokamoku()){
			return;
		}
		if (myline.Aite.Hojokamoku == null){
			// 補助科目がクリアされた場合
			if (myline.Aite.ZeiKbn != null){
				// のみ保持している消費税区分の補助科目依存判断
				// ・補助科目変更前に消費税区分がセットされていなかった
				// ・補助科目をクリアすべき消費税区分をセット済みだった
				boolean flg = true;
				// When clearing, an empty or null previous default means the tax category did not
				// come from the sub-account. The category is dropped unless it equals that
				// previous default.
				if (bfzeikbnID == null || bfzeikbnID.equals("")){
					flg = true;
				}else{
					flg = bfzeikbnID.equals(myline.Aite.ZeiKbnID);
				}
				if (flg){
					// 消費税区分のクリア
					myline.Aite.ZeiKbnID = "";
					myline.Aite.ZeiKbn = null;
				}
			}
		}else{
			// 補助科目が指定された場合
			if (myline.Aite.ZeiKbn == null){
				// もっていない場合セットする
				myline.Aite.ZeiKbnID = getDefZeikbnID(myline.Aite.Kamoku, myline.Aite.Hojokamoku, myline.DenDate);
			} else {
				// 持っている場合、補助科目変更前に取っていた消費税区分IDと一致する場合のみ、
				// 再度、補助科目のデフォルト消費税区分を取得し、セットする
				// 保持している消費税区分が科目依存か、補助科目依存かをチェックする
				boolean flg = true;
				// Only null counts as "no previous default" here. An empty string is compared like
				// any ID, so passing "" replaces an existing tax category only when its ID is
				// empty.
				if (bfzeikbnID == null){
					flg = true;
				}else{
					flg = bfzeikbnID.equals(myline.Aite.ZeiKbnID);
				}
				if (flg){
					// 消費税区分のセット
					myline.Aite.ZeiKbnID = getDefZeikbnID(myline.Aite.Kamoku, myline.Aite.Hojokamoku, myline.DenDate);
				}
			}
			// An ID missing from ZeikbnArray falls back to the first entry. The warning is shown
			// only when the field was left with ENTER.
			if (this.ZeikbnArray != null && this.ZeikbnArray.size() > 0){
				myline.Aite.ZeiKbn = (CZeiKbnRec)this.ZeikbnArray.get(myline.Aite.ZeiKbnID);
				// 指定された補助科目設定済み消費税区分が有効でない場合は先頭の消費税区分を使う
				if (myline.Aite.ZeiKbn == null){
					if (e.Command.equals("ENTER")){
						CMsgBox.show(this,9,CMessages.getMessage(22), "CChoboFrm");
					}
					myline.Aite.ZeiKbn = (CZeiKbnRec)this.ZeikbnArray.get(0);
				}
			}
		}
		// ここで画面にセットされる
		if (myline.Aite.ZeiKbn != null){
			txtzeikbn[e.Index].setText(myline.Aite.ZeiKbn.HyojiMeisho);
			txtzeikbn[e.Index].setRefRec(myline.Aite.ZeiKbn);
		}else{
			txtzeikbn[e.Index].setText("");
			txtzeikbn[e.Index].setRefRec(null);
		}
	}
	/**
	 * 科目指定された補助科目によるデフォルト消費税区分IDを取得する<br>
	 * 補助科目が指定されていない場合は科目<br>
	 * それの持つデフォルト消費税区分を取得する。<br>
	 *
	 * @param kamoku
	 * @param hokamoku
	 * @param date
	 * @return
	 */
	private static String getDefZeikbnID(CKamokuRec kamoku, CHojokamokuRec hokamoku, CDateRec date){
		if (kamoku == null){
			return "";
		}
		if (hokamoku == null){
			return (kamoku.hasZeikbn(date)) ? "" : kamoku.ZeiKbnID;
		}
		String zeikbnID = hokamoku.getZeikbnID(kamoku);
		if (zeikbnID == null || zeikbnID.equals("")){
			zeikbnID  = kamoku.ZeiKbnID;
		}
		return zeikbnID;
	}


	private boolean checktxttekiyo(SyreLiaEvent e, CChoboLine myline){
		boolean status = true;

		if ((this.txttekiyo[e.Index] == null)
			|| (CSjis.AcTrim(this.txttekiyo[e.Index].getText()).equals(""))){
			myline.Aite.Tekiyo = null;
			myline.Aite.TekiyoID = "";
			myline.Aite.TekiyoText = "";

		}else{
			myline.Aite.TekiyoText = this.txttekiyo[e.Index].getText();
			if (this.txttekiyo[e.Index].getRefRec() != null){
				myline.Aite.Tekiyo = (CTekiyoRec)this.txttekiyo[e.Index].getRefRec();
				myline.Aite.TekiyoID = this.txttekiyo[e.Index].getRefRec().ID;

				// The account is filled from the summary only when the line has none yet, a header
				// account is set and the account list is not empty. getOppKamoku yields
				// {accountID, subAccountID} relative to the header account and sub-account.
				if ((this.txtkamoku[e.Index].getRefRec() == null)
					&& (this.HeaderKamoku != null)
					&& (this.KamokuArray != null)
					&& (this.KamokuArray.size()>0)){


					String headerID = (this.HeaderKamoku == null) ? null : this.HeaderKamoku.ID;
					String headerHokamokuID = (this.HeaderHKamoku == null) ? null : this.HeaderHKamoku.ID;
					String[] opp = myline.Aite.Tekiyo.getOppKamoku(headerID,headerHokamokuID);

					String kamokuID = opp[0];
					String hokamokuID = opp[1];

					// The account is looked up among records valid on the voucher date. An unknown
					// ID leaves the line unchanged.
					CKamokuRec kamoku = (CKamokuRec)CRefTables.getValidArray(this.KamokuArray, DenpyoDate).get(kamokuID);

					if (kamoku != null){
						this.txtkamoku[e.Index].setRefRec(kamoku);
						this.txtkamoku[e.Index].setText(kamoku.HyojiMeisho);
						myline.Aite.Kamoku = kamoku;
						myline.Aite.KamokuID = kamoku.ID;

						if (kamoku.hasHojokamoku() && (hokamokuID!= null) && (!hokamokuID.equals(""))){
							CHojokamokuRec hokamoku = (CHojokamokuRec)CRefTables.getHojokamoku(kamokuID,this.DenpyoDate).get(hokamokuID);

							// The sub-account is set only if the current summary departments may
							// refer to it. Otherwise the line keeps no sub-account.
							if (hokamoku != null && hokamoku.canReferBySumBumon(this.RefTables,this.MySumBumonCDs)){
								this.txthkamoku[e.Index].setRefRec(hokamoku);
								this.txthkamoku[e.Index].setText(hokamoku.HyojiMeisho);
								myline.Aite.Hojokamoku = hokamoku;
								myline.Aite.HojokamokuID = hokamoku.ID;
							}

						}
						// 科目に部門が必須である否かのチェック
						if (myline.Aite.Kamoku == null || (myline.Aite.Kamoku != null && !myline.Aite.Kamoku.hasBumon(this.DenpyoDate))){
							myline.Aite.Bumon = null;
							myline.Aite.BumonID = "";
						}
						// 科目に取引先が必須であるか否かのチェック
						if (myline.Aite.Kamoku == null || (myline.Aite.Kamoku != null && !hasTorihiki(myline.Aite.Kamoku,myline.Aite.Hojokamoku))){
							myline.Aite.BzTorihiki = null;
							myline.Aite.BzTorihikiID = "";
							myline.Aite.BzTorihikiText = "";
							txttorihiki[e.Index].setText("");
							txttorihiki[e.Index].setRefRec(null);
						}


						// 部門のデフォルト指定
						setDefaultMeisaiBumon(e.Index,myline);

						// The account's default tax category is applied first and is then
						// overridden by the sub-account's default. The tax is recomputed last.
						setDefaultMeisaiZeikbn(e,myline);
						if (myline.Aite.Hojokamoku != null){
							setDefaultMeisaiZeikbnByHojokamoku(e,myline,"");
						}
						calcAiteShohizei(e.Index,myline);
					}
					setEditableMeisaiHKamoku(e.Index,myline.Aite.Kamoku);
					setEditableMeisaiTorihikisaki(e.Index,myline.Aite.Kamoku,myline.Aite.Hojokamoku);
					setEditableMeisaiZeikbn(e.Index,myline);
				}
			}else{
				myline.Aite.Tekiyo = null;
				myline.Aite.TekiyoID = "";

			}
		}
		// The summary is copied to Ji only when changed, so both sides carry the same text.
		if(e.ChangeFlg){
			myline.Ji.TekiyoText = myline.Aite.TekiyoText;
			myline.Ji.Tekiyo = myline.Aite.Tekiyo;
			myline.Ji.TekiyoID = myline.Aite.TekiyoID;
		}
		return status;
	}


	private boolean checktxtzeikbn(SyreLiaEvent e, CChoboLine myline){
		boolean status = true;

		// The tax category is validated only when the line has an account. With no account there
		// is no error.
		if ((this.txtkamoku[e.Index].getRefRec() == null)
			|| CSjis.AcTrim(this.txtkamoku[e.Index].getText()).equals("")){
		}else{
			CRefRec ref  = this.txtzeikbn[e.Index].getRefRec();
			if ((ref == null) || CSjis.AcTrim(this.txtzeikbn[e.Index].getText()).equals("")){
				myline.Aite.ZeiKbn = null;
				myline.Aite.ZeiKbnID = "";
				setErrMsgLabel(this.txtzeikbn[e.Index], CMessages.getMessage(7));
				status = false;
			} else if (!ref.inRange(this.DenpyoDate)){
				myline.Aite.ZeiKbn = null;
				myline.Aite.ZeiKbnID = "";
				setErrMsgLabel(this.txtzeikbn[e.Index], CMessages.getMessage(42));
				status = false;
			} else {
				myline.Aite.ZeiKbn = (CZeiKbnRec)ref;
				myline.Aite.ZeiKbnID = ref.ID;
				this.NextCompo = null;
			}
		}

		if (e.ChangeFlg) {
			setEditableMeisaiShohizei(e.Index,myline);
			calcAiteShohizei(e.Index,myline);
		}
		return status;
	}


	private boolean checktxtkingaku(SyreLiaEvent e, CChoboLine myline){
		boolean status = true;

		// Zero is accepted as a blank amount. A non-zero amount is written to both sides with the
		// ledger's tax rounding. Zero clears them only when the field changed.
		long kin = this.txtkingaku[e.Index].getLong();
		// 空欄はあり！
		if(kin != 0){
			// 空白があればIsNyukinとしておくか。。。
			setIsReversed(!IsNyukin,myline);
			this.txtkingaku[e.Index].setLong(kin);
			myline.Ji.setKingaku(kin, MyArray.getZeiMarume());
			myline.Aite.setKingaku(kin, MyArray.getZeiMarume());
		} else {
			if (e.ChangeFlg){
				this.txtkingaku[e.Index].setText("");
				myline.Ji.setKingaku(0, MyArray.getZeiMarume());
				myline.Aite.setKingaku(0, MyArray.getZeiMarume());
			}
			txtshohizei[e.Index].setAcEditable(false);
		}

		// An unchanged amount is still recomputed when Ji is tax-inclusive.
		if(e.ChangeFlg || myline.Ji.isUchizei()){
			calcAiteShohizei(e.Index,myline);
		}
		return status;
	}


	private boolean checktxtzeikn(SyreLiaEvent e, CChoboLine myline){
		boolean status = true;
		if (e.ChangeFlg) {
			// A manually entered tax overrides the computed one. Ji is then rebuilt from Aite so
			// both sides stay balanced.
			long dbl = this.txtshohizei[e.Index].getLong();
			if(dbl != 0){
				// 空白があればIsNyukinとしておくか。。。
				setIsReversed(!IsNyukin,myline);
				this.txtshohizei[e.Index].setLong(dbl);
				myline.Aite.Shohizei = dbl;
			} else {
				this.txtshohizei[e.Index].setText("");
				myline.Aite.Shohizei = 0;
			}
			setJiKingakuShohizei(myline);

		}
		return status;
	}


	private void calcAiteShohizei(int index, CChoboLine myline){

		// The same amount is re-applied so Shohizei reflects the current tax category and rounding
		// before it is displayed.
		myline.Aite.setKingaku(myline.Aite.Kingaku, MyArray.getZeiMarume());

		this.txtshohizei[index].setLong(myline.Aite.Shohizei);
		uchizeiDisp(this.txtshohizei[index],myline.Aite);
		setJiKingakuShohizei(myline);
	}
	private void setJiKingakuShohizei(CChoboLine myline){
		// Ji is always derived from Aite's balance, never set independently.
		long zandaka = myline.Aite.getZandaka(true);
		myline.Ji.setZandaka(zandaka, true, MyArray.getZeiMarume());
	}


	/**
	 * The reverse of setJiKingakuShohizei: Aite is rebuilt from Ji for every non-blank line.
	 * getMaxIndex is exclusive.
	 */
	private void setAiteKingaku(){
		int min = this.MyArray.getMinIndex();
		int max = this.MyArray.getMaxIndex();

		for(int i=min;i<max;i++){
			CChoboLine line = this.MyArray.get(i);
			if (!line.isBlank()){
				long kin = line.Ji.getZandaka(true);
				line.Aite.setZandaka(kin,true, MyArray.getZeiMarume());
			}
		}
	}

	/**
	 * ヘッダの科目・補助科目・部門の変更可否と選択内容を設定し直す。
	 * @param defaultEditableMode
	 */
	private void resetHeaderItems(boolean defaultEditableMode){
		// false locks all three header fields without touching their values.
		if (!defaultEditableMode){
			this.txtHeaderKamoku.setAcEditable(false);
			this.txtHeaderHKamoku.setAcEditable(false);
			this.txtHeaderBumon.setAcEditable(false);
		}else{
			this.txtHeaderKamoku.setAcEditable(true);
			this.HeaderKamokuArray = getHeaderKamokuArray();
			if (this.HeaderKamokuArray != null && this.HeaderKamokuArray.size() > 0){
				if (this.HeaderKamoku != null && this.HeaderKamokuArray.get(this.HeaderKamoku.ID) != null){
					// ここで補助科目をかき直す。
					setEditableHeaderHKamoku();

					// 補助科目の設定
					if (this.HeaderKamoku.hasHojokamoku()){
						this.HeaderHojoArray = CRefTables.getHojokamoku(this.HeaderKamoku.ID, this.DenpyoDate,MenuFrm.useSonotaHojo());
						// 科目の中に「全て」がないので工夫します。
						if(this.HeaderHojoArray!=null){
							CHojokamokuRec rec = CHojokamokuRec.getSubete();
							rec.KamokuID = this.HeaderKamoku.ID;
							this.HeaderHojoArray.add(rec);
						}
						// A selected sub-account is kept only if it is still in the refreshed
						// list.
						if (this.HeaderHKamoku == null || (this.HeaderHKamoku != null && this.HeaderHojoArray.get(this.HeaderHKamoku.ID) == null)){
							settxtHeaderHojo(null);
						}
					}else{
						settxtHeaderHojo(null);
					}

					setEditableHeaderBumon();
					this.HeaderBumonArray = getHeaderBumonArray();

					// A header department survives only with department management on for the
					// processing year and only while it is still listed.
					if (this.ShoriNendo != null && this.ShoriNendo.BumonKanri){
						if (this.HeaderBumon == null || (this.HeaderBumon != null && this.HeaderBumonArray.get(this.HeaderBumon.ID) == null)){
							settxtHeaderBumon(null);
						}
					}else{
						settxtHeaderBumon(null);
					}

				}else{
					// 科目の整合性がなくなったので科目をクリア
					settxtHeaderKamoku(null);
					// ここで補助科目の情報をクリアする
					settxtHeaderHojo(null);
				}
			}else{
				// 科目の整合性がなくなったので科目をクリア
				settxtHeaderKamoku(null);
				// ここで補助科目の情報をクリアする
				settxtHeaderHojo(null);
			}
		}
	}


//--------------//
//	private methods	//
//--------------//
	private boolean setClearScreen(){
		// Resets to an empty, unlocked, unmodified screen in mode 3 and scrolls both panes to the
		// top. Always returns true.
		this.IsLocked = false;

		this.MyArray.clear();
		this.setModified(false);
		this.IsHyoji = false;
		this.ExecMode = 3;

		setShuShiBtnEnabled();
		setShoriType(true);
		dispLblShushi();
		TopIndex[0] = 0;
		TopIndex[1] = 0;

		dispContents(0);
		changeForeColorOfHyojiButtons();

		return true;

	}


	/**
	 * Stops at the first failing line and check. The order is account, sub-account, tax category,
	 * trading partner (only with zankanri), amount, then consistencyCheck. errno -1 means no
	 * error.
	 */
	private boolean finalCheck(boolean confirmMode){
		setShoriType(confirmMode);
		int min = this.MyArray.getMinIndex();
		int max = this.MyArray.getMaxIndex();
		int i=min;
		CAcText[] aText = null;
		int errno = -1;
		String extraMessage ="";

		for(i=min;i<max;i++){
			int checkno=0;
			CChoboLine line = this.MyArray.get(i);
			// Blank lines are skipped unless they carry a sticky note, which gives error 73.
			if (this.MyArray.isBlank(line)){
				// ALL Blankはスキップ
				// 付箋があればエラー
				if (line.Fusen != null){
					// ここでエラー
					aText = this.txtkamoku;
					errno = 73;
					extraMessage = "";
					break;
				}
			}else{
				// Only lines with status 3 or 4 are validated.
				if (line.getStatus() == 4 || line.getStatus() == 3){
					// 単行で科目がnullなのはおかしい
					if (line.Aite.Kamoku == null){
						aText = this.txtkamoku;
						errno = 7;
						extraMessage = CMessages.getMessage(10);
						break;
					}
					// 科目のチェック
					int checkErrno = (!line.Aite.Kamoku.inRange(line.DenDate)) ? 42 : line.Aite.Kamoku.canUseInRange(line.DenDate);
					boolean checkError = (checkErrno != 0);

					if(checkError){
						aText = this.txtkamoku;
						errno = checkErrno;
						extraMessage = line.Aite.Kamoku.HyojiMeisho  + "(科目マスタ)";
						break;
					}

					// 補助科目あり科目 Null チェック
					if (line.Aite.Kamoku.hasHojokamoku()){
						if (line.Aite.Hojokamoku == null){
							aText = this.txthkamoku;
							errno = 7;
							extraMessage = CMessages.getMessage(11);
							break;
						}
						checkErrno = (!line.Aite.Hojokamoku.inRange(line.DenDate)) ? (line.Aite.Hojokamoku.isDeleted() ? 187 : 42 ) : 0;
						checkError = (checkErrno != 0);

						if(checkError){
							aText = this.txthkamoku;
							errno = checkErrno;
							extraMessage = line.Aite.Hojokamoku.HyojiMeisho  + "(補助科目マスタ)";
							break;


						}
					}

					// 消費税区分あり科目 Null チェック
					if ((line.Aite.Kamoku != null) && (line.Aite.Kamoku.hasZeikbn(line.DenDate))){
						if (line.Aite.ZeiKbn == null){
							aText = this.txtzeikbn;
							errno = 7;
							extraMessage = CMessages.getMessage(13);
							break;
						}
						checkErrno = (!line.Aite.ZeiKbn.inRange(line.DenDate)) ? 42 : 0;
						checkError = (checkErrno != 0);

						if(checkError){
							aText = this.txtzeikbn;
							errno = checkErrno;
							extraMessage = line.Aite.ZeiKbn.HyojiMeisho  + "(税区分マスタ)";
							break;
						}
					}

					// 取引先
					if (hasTorihiki(line.Aite.Kamoku,line.Aite.Hojokamoku) && isTorihikiZankanri ){
						if (line.Aite.BzTorihiki == null){
							aText = this.txttorihiki;
							errno = 7;
							extraMessage = CMessages.getMessage(20);
							break;
						}
						checkErrno = (!line.Aite.BzTorihiki.inRange(line.DenDate)) ? (line.Aite.BzTorihiki.isDeleted() ? 187 : 42) : 0;
						checkError = (checkErrno != 0);
						if(checkError){
							aText = this.txttorihiki;
							errno = checkErrno;
							extraMessage = line.Aite.BzTorihiki.HyojiMeisho  + "(取引先マスタ)";
							break;
						}
					}
					// 金額
					if(line.Aite.Kingaku == 0){
						aText = this.txtkingaku;
						errno = 7;
						extraMessage = CMessages.getMessage(14);
						break;
					}

					checkno = line.consistencyCheck();
					// A negative message number means the line is consistent.
					errno = CShiwakeErrHenkan.getMsgNo(checkno);

					if (errno >= 0){
						if (CShiwakeErrHenkan.isKarikata(checkno)){
							aText = this.txtkamoku;
							extraMessage = "想定外エラー";
						}else if (CShiwakeErrHenkan.isKamoku(checkno)){
							aText = this.txtkamoku;
							extraMessage = "科目";
						}else if (CShiwakeErrHenkan.isHojokamoku(checkno)){
							aText = this.txthkamoku;
							extraMessage = "補助科目";
						}else if (CShiwakeErrHenkan.isBumon(checkno)){
							// Department errors put focus on the account field.
							aText = this.txtkamoku;
							extraMessage = "部門";
						}else if (CShiwakeErrHenkan.isTorihikisaki(checkno)){
							aText = this.txttorihiki;
							extraMessage = "取引先";
						}else if (CShiwakeErrHenkan.isZeikbn(checkno)){
							aText = this.txtzeikbn;
							extraMessage = "税区分";
						}
						break;
					}
				}
			}
		}

		if (errno >= 0){
			// i still holds the failing line, because the loop broke there.
			aText[this.getScrIndexReDisp(i)].requestFocus();
			CMsgBox.show(this, errno, extraMessage, "CChoboFrm");

			return false;
		}else{
			return true;
		}
	}


}
