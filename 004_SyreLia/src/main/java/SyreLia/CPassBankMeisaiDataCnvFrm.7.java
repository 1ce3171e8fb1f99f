package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CShiwake;
import AcData.CTekiyoRec;
import AcData.MstRec.COCRImageMst;

import AcMenu.CAcMenuFrm;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CSjis;
import java.awt.Component;
import javax.swing.JComponent;

public class CPassBankMeisaiDataCnvFrm extends CSyreLiaFrm {

	protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

	// 入力用
	CAcText[] txtdendt = new CAcText[MaxMeisai];
	CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
    CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
    CAcRefText[] txthojokamoku = new CAcRefText[MaxMeisai];

    // 勘定科目
    CRefArray KamokuArray = new CRefArray();

    /** メインフレーム  */
    CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();

    // 表示種別
    private int mDspMode = 1;
    
	/**
	 * 科目がクリアされたときに部門も自動的にクリアするためのメソッド
	 * @param evt SyreLiaEvent
	 * @param denrec 伝票
	 * @param isKarikata 借方、または貸方
	 * @param force 強制的にクリアするかどうか
	 */
	private void checkClearBumon(SyreLiaEvent evt, CDenpyoRec denrec, boolean isKarikata, boolean force){
	    
		// 科目情報
		CKamokuRec oldKamoku = null;
	    if (isKarikata) {
	        oldKamoku = (CKamokuRec) txtkarikamoku[evt.Index].getRefRec();
	    } else {
	        oldKamoku = (CKamokuRec) txtkashikamoku[evt.Index].getRefRec();
	    }

		// 部門クリア処理
	    CAcRefText txtCompo;
	    if (isKarikata) {
	        txtCompo = txtkaribumon[evt.Index];
	    } else {
	        txtCompo = txtkashibumon[evt.Index];
	    }
	    
	    // Only the first detail line is read, so each passbook record is handled as one
	    // debit/credit pair.
	    CDenpyoLine dl = (CDenpyoLine) denrec.Meisai.get(0);
	    CShiwake sw;
	    if (isKarikata) {
			sw = dl.Karikata;
		} else {
			sw = dl.Kashikata;
		}

        // Editability is reset to true first, so a field for an account with departments stays
        // editable.
        txtCompo.setAcEditable(true);
        
			if (oldKamoku == null || !oldKamoku.hasBumon(denrec.DenDate)) {
				// 対応する科目がない場合は部門をクリアする
				txtCompo.setText("");
				txtCompo.setRefRec(null);

				sw.BumonID = "";
				sw.Bumon = null;

			// This call sits inside the clearing branch, so a cleared field ends up non-editable.
			// The default-department step below then never runs for it, because it requires the
			// field to be editable.
			txtCompo.setAcEditable(false);
			}
			
			// 強制クリアか、科目を変更した場合はデフォルトの部門を表示する
			if ((evt.ChangeFlg || force) && txtCompo.getAcEditable() && txtCompo.getRefRec() == null){
			    // The default department is looked up from the account already stored on that
			    // side. It is set only on a change or a forced check, and only when the field is
			    // editable and still empty.
			    CBumonRec def_bmn = this.MenuFrm.getDefBumon(sw.Kamoku, denrec.DenDate);
			    if (def_bmn != null){
				    sw.Bumon = def_bmn;
				    sw.BumonID = def_bmn.ID;
				    
				    txtCompo.setText(def_bmn.HyojiMeisho);
				    txtCompo.setRefRec(def_bmn);
			    }
			}
	}
	
	/**
	 * 科目がクリアされたときに補助科目も自動的にクリアするためのメソッド
	 * @param evt SyreLiaEvent
	 * @param sw 仕訳
	 * @param force 強制的にクリアするかどうか
	 */
	private void checkClearHojoKamoku(SyreLiaEvent evt, CShiwake sw, boolean force){

		// 補助科目クリア処理
		if (this.txthojokamoku[evt.Index].getRefRec() != null){
			if (evt.ChangeFlg || force){
				this.txthojokamoku[evt.Index].setText("");
				this.txthojokamoku[evt.Index].setRefRec(null);

				sw.Hojokamoku = null;
			    sw.HojokamokuID = "";
			}
		}
		
		// Editability is recomputed even when nothing was cleared, so it always matches the
		// current account.
		this.controlHojoKamokuEditable(this.txthojokamoku[evt.Index], sw.Kamoku);
	}
	
	/**
	 * 科目に応じた補助科目コンポーネントの編集可能/不可能の制御を行う
	 * @param txtCompo 補助科目入力用コンポーネント
	 * @param kamokuRec 科目レコード
	 */
	private void controlHojoKamokuEditable(CAcRefText txtCompo, CKamokuRec kamokuRec){
	    
			if (txtCompo != null) {
			// A null account makes the subaccount field non-editable.
			txtCompo.setAcEditable(kamokuRec != null && kamokuRec.HasHojo);
			}
			
	}
	
	/**
     * 補助科目入力チェック
     */
	protected void checktxtHojokamoku(SyreLiaEvent evt, CAcRefText txt, COCRImageMst.CPassBankDenpyoRec denrec, boolean force_check) {

		CDenpyoLine dl = (CDenpyoLine) denrec.Meisai.get(0);
    	CShiwake sw = null;
        // This field edits the counter side, not the main side. When the main side is the debit,
        // the subaccount is written to the credit side, and the other way round.
        if (denrec.MainIsKarikata() == true){
        	sw = dl.Kashikata;
        }
        else{
        	sw = dl.Karikata;
        }

		if (txt.getRefRec() != null && !CSjis.AcTrim(txt.getText()).equals("")) {
			CHojokamokuRec hojorec = (CHojokamokuRec) txt.getRefRec();

			// 範囲チェック
			if (!hojorec.inRange(denrec.DenDate) && evt.Command.equals("ENTER")) {
			        if (hojorec.isDeleted()) {
			            CMsgBox.show(this, 187, "", "CPassBankMeisaiDataCnvFrm");
			        } else {
			            CMsgBox.show(this, 42, "", "CPassBankMeisaiDataCnvFrm");
			        }
				    NextCompo = getCurrentCompo();
			} else {
				NextCompo = null;
			}

			// 補助科目ＩＤのセット
			sw.Hojokamoku = hojorec;
			sw.HojokamokuID = hojorec.ID;

		} else {
			// 補助科目はクリアされた場合
			sw.Hojokamoku = null;
			sw.HojokamokuID = "";

			// After the subaccount is cleared on the counter side, message 7 is shown in the
			// field's label.
			setErrMsgLabel(txt, CMessages.getMessage(7));

		}
	}
	
	/**
     * 摘要入力チェック
     */
    private void checktxtTekiyo(SyreLiaEvent evt, COCRImageMst.CPassBankDenpyoRec denrec, boolean force_check) {
        
    	CDenpyoLine dl = (CDenpyoLine) denrec.Meisai.get(0);
		CTekiyoRec tkrec = (CTekiyoRec) this.txttekiyo[evt.Index].getRefRec();

		// 摘要マスタを選択した場合
		if (tkrec != null) {
			// 摘要ＩＤのセット
			dl.Karikata.Tekiyo = tkrec;
			// The same description goes to both sides of the line.
			dl.Karikata.TekiyoID = tkrec.ID;
			dl.Karikata.TekiyoText = tkrec.HyojiMeisho;
			dl.Kashikata.Tekiyo = tkrec;
			dl.Kashikata.TekiyoID = tkrec.ID;
			dl.Kashikata.TekiyoText = tkrec.HyojiMeisho;

			// 相手勘定科目および補助科目を摘要から設定する
			if (evt.ChangeFlg || force_check) {
				String thisKamokuID = "";
				String thisHojoID = "";
				String oppKamokuID = "";
				String oppHojoID = "";
				CShiwake opposite = null;

				// 対象科目, 対象補助科目IDの取得
				// メイン側科目取得
		        if (denrec.MainIsKarikata() == true) {
					// If the main side has no account, no opposite account is derived. The
					// description set above is kept.
					if (dl.Karikata.Kamoku == null) {return;}
					thisKamokuID = dl.Karikata.KamokuID;
					thisHojoID = dl.Karikata.HojokamokuID;
					opposite = dl.Kashikata; // 貸
				} else {
					if (dl.Kashikata.Kamoku == null) {return;}
					thisKamokuID = dl.Kashikata.KamokuID;
					thisHojoID = dl.Kashikata.HojokamokuID;
					opposite = dl.Karikata; // 借
				}

				// 推定される相手行の科目、補助科目IDを取得
				String[] oppKamoku = tkrec.getOppKamoku(thisKamokuID, thisHojoID);
				// getOppKamoku returns a pair: index 0 is the account ID and index 1 is the
				// subaccount ID. Either may be empty.
				oppKamokuID = oppKamoku[0];
				oppHojoID = oppKamoku[1];

				// 相手科目の設定
				CRefArray ar = CRefTables.getValidArray(this.KamokuArray, denrec.DenDate);
				// If no accounts are valid on the slip date, the opposite side is left as it was.
				if (ar == null || ar.size() <= 0) {return;} // 該当時点で使用できる科目がない場合は、処理しない
				CKamokuRec oppKamokuRec = (CKamokuRec) ar.get(oppKamokuID); // 科目ＩＤから科目レコードを取得
				if (oppKamokuRec != null) {
					opposite.Kamoku = oppKamokuRec;
					opposite.KamokuID = oppKamokuRec.ID;

					// 画面へ表示
					if (denrec.MainIsKarikata() == true) {
						this.txtkashikamoku[evt.Index].setRefRec2(oppKamokuRec);
					} else {
						this.txtkarikamoku[evt.Index].setRefRec2(oppKamokuRec);
					}

					// 補助科目の設定
					if (oppKamokuRec.hasHojokamoku() && oppHojoID != null && !oppHojoID.equals("")) {
						CHojokamokuRec oppHojoRec = (CHojokamokuRec) CRefTables.getHojokamoku(oppKamokuRec.ID, denrec.DenDate, true).get(oppHojoID); // 補助科目ＩＤから補助科目レコードを取得

						// 補助科目があり、かつ参照可能の場合
						if (oppHojoRec != null && oppHojoRec.canReferBySumBumon(this.RefTables, this.MySumBumonCDs)) {

							// 補助科目ＩＤのセット
							opposite.Hojokamoku = oppHojoRec;
							opposite.HojokamokuID = oppHojoRec.ID;

							// 画面へ表示
							this.txthojokamoku[evt.Index].setRefRec2(oppHojoRec);
						}
					} else {
						opposite.Hojokamoku = null;
						opposite.HojokamokuID = "";

						// 画面へ表示
						this.txthojokamoku[evt.Index].setRefRec2(null);
				    }

					// 部門の設定
					// 自動的に同じ部門があるかチェックし、なければクリアする
					if (denrec.MainIsKarikata() == true) {
						// The department check runs on the opposite side. If the main side is the
						// debit, the flag passed is false (credit).
						this.checkClearBumon(evt, denrec, false, force_check);
					} else {
						this.checkClearBumon(evt, denrec, true, force_check);
					}
					
				// Subaccount editability follows the derived opposite account, not the main
				// account.
				this.txthojokamoku[evt.Index].setAcEditable(oppKamokuRec != null && oppKamokuRec.HasHojo);
				}
			}
		} else {
			// テキストのみの摘要を入力した場合

			// 摘要欄およびＩＤをクリア
			String tmp_tki = CSjis.AcRightTrim(this.txttekiyo[evt.Index].getText());
			dl.Karikata.Tekiyo = null;
			dl.Karikata.TekiyoID = "";
			dl.Karikata.TekiyoText = tmp_tki;
			dl.Kashikata.Tekiyo = null;
			dl.Kashikata.TekiyoID = "";
			dl.Kashikata.TekiyoText = tmp_tki;
		}
	}
	
	/**
     * エラー情報
     */
    private class CErrInfo {
        public int msgNo;
        public String addMsg;
        public JComponent[] errCompo;
        public int dataIndex;
        public CErrInfo() {
        }
        public CErrInfo(int msgNo, String addMsg, JComponent[] errCompo, int index) {
            this.msgNo = msgNo;
            this.addMsg = addMsg;
            this.errCompo = errCompo;
            this.dataIndex = index;
        }
        public void showMsgBox(Component owner) {
            // errCompo is a full per-row array. It is indexed by the screen row from
            // getScrIndexReDisp, not by the data index.
            errCompo[getScrIndexReDisp(dataIndex)].requestFocus();
            CMsgBox.show(owner, msgNo, addMsg, "CPassBankMeisaiDataCnvFrm");
        }
    }
	

	/**
   * 貸借仕訳の変換とチェック
   */
  private CErrInfo convertTaishakuShiwake(int index, COCRImageMst.CPassBankDenpyoRec denrec,
          boolean msgBoxShow) {

      // 日付チェック
      if (denrec.DenDate != null) {
          // Checks run in this order, and the first failure is returned: missing date (4), invalid
          // date (3), then the fiscal-year check, which returns its own message number. With
          // msgBoxShow false, the error is only returned and no focus or dialog is shown.
          int ret_msg = denrec.DenDate.checkDate();
          if (ret_msg != 0) {
              if (msgBoxShow) {
                  txtdendt[getScrIndexReDisp(index)].requestFocus();
                  CMsgBox.show(this, 3, "", "CPassBankMeisaiDataCnvFrm");
              }
              return new CErrInfo(3, "", txtdendt, index);
          }
      } else {
          if (msgBoxShow) {
              txtdendt[getScrIndexReDisp(index)].requestFocus();
              CMsgBox.show(this, 4, "", "CPassBankMeisaiDataCnvFrm");
          }
          return new CErrInfo(4, "", txtdendt, index);
      }

      // 年度チェック
      int ret_msg = this.NendoInfo.checkDenDate(denrec.DenDate);
      if (ret_msg != 0) {
          if (msgBoxShow) {
              txtdendt[getScrIndexReDisp(index)].requestFocus();
              CMsgBox.show(this, ret_msg, "", "CPassBankMeisaiDataCnvFrm");
          }
          return new CErrInfo(ret_msg, "", txtdendt, index);
      }

      // The main side is the one the passbook entry belongs to. The counter side is its other half
      // of the same line.
      CDenpyoLine dl = (CDenpyoLine) denrec.Meisai.get(0);

      // 主側とカウンタ側を判断
      CShiwake mainsw = null;
      CShiwake ctrsw = null;
      if (denrec.MainIsKarikata() == true) {
          // 主側は借方側
          mainsw = dl.Karikata;
          ctrsw = dl.Kashikata;
      } else {
          // 主側は貸方側
          mainsw = dl.Kashikata;
          ctrsw = dl.Karikata;
      }

      // 金額
      long kingaku = denrec.getKingaku();

      // 各入力チェック処理
      // 各情報は主側・カウンタ側とも取り扱う。

      // 部門チェック
      if (mainsw.Kamoku != null && mainsw.Kamoku.hasBumon(denrec.DenDate) == true) {
          // ＯＫ
      } else {
          // 部門ID,部門をクリアする
          mainsw.Bumon = null;
          // A department is kept only if the account uses departments on the slip date. This
          // clearing happens before the checks below, so a stale department never raises an error.
          mainsw.BumonID = "";
      }

      // 金額
      this.convertKingaku(mainsw, denrec.DenDate, kingaku);

      if (ctrsw.Kamoku != null && ctrsw.Kamoku.hasBumon(denrec.DenDate) == true) {
          // ＯＫ
      } else {
          // 部門ID,部門をクリアする
          ctrsw.Bumon = null;
          ctrsw.BumonID = "";
      }

      // 取引先管理コード
      if (!this.hasTorihiki(ctrsw.Kamoku, ctrsw.Hojokamoku)) {
          // 無効な場合は取引先をクリアする
          ctrsw.BzTorihiki = null;
          // Trading partners are normalised only on the counter side.
          ctrsw.BzTorihikiID = "";
      } else {
          // 取引先残高管理の場合、「その他」の取引先を設定する
          if (ctrsw.BzTorihiki == null) {
              if (isTorihikiZanKanri() == true) {
                  // The "other" partner is filled in only when partner balances are managed, the
                  // application allows it, and no partner is set yet.
                  if (CAppInfo.getAppInfo().UseSonotaTorihikisaki) {
                      ctrsw.BzTorihiki = CBzTorihikisakiRec.getSonota(1);
                      ctrsw.BzTorihikiID = CBzTorihikisakiRec.getSonotaID();
                  }
              }
          }
      }

      // 消費税
      this.convertZeikbn(ctrsw, denrec.DenDate);

      // 金額
      this.convertKingaku(ctrsw, denrec.DenDate, kingaku);

      // 以下で整合性チェックを行う
      // 主側チェック
      CErrInfo ecinfo = this
              .shiwakeCheck(mainsw, true, denrec.MainIsKarikata(), index,
                      denrec.DenDate, msgBoxShow);
      // Main-side errors take precedence over counter-side errors, and both take precedence over a
      // zero amount.
      if (ecinfo != null) {
          // エラーの場合
          return ecinfo;
      }
      // カウンタ側チェック
      ecinfo = this.shiwakeCheck(ctrsw, false, !denrec.MainIsKarikata(), index,
              denrec.DenDate, msgBoxShow);
      if (ecinfo != null) {
          // エラーの場合
          return ecinfo;
      }

      // 金額チェック
      if (kingaku == 0) {

          if (msgBoxShow) {
              int scridx = getScrIndexReDisp(index);
              CAcKingakuText txtKngkN = getNyukinText(scridx);
              CAcKingakuText txtKngkS = getShukkinText(scridx);

              (denrec.IsNyukin() ? txtKngkN : txtKngkS).requestFocus();
              CMsgBox.show(this, 7, "金額", "CPassBankMeisaiDataCnvFrm");
          }
          // The error carries the whole deposit or withdrawal field array, chosen by IsNyukin, so
          // focus can return to the matching amount column.
          CAcKingakuText[] txtKngkN = getNyukinText();
          CAcKingakuText[] txtKngkS = getShukkinText();
          return new CErrInfo(7,
                  "金額",
                  denrec.IsNyukin() ? txtKngkN
                          : txtKngkS,
                  index);

      }

      // とりあえずはｏｋ
      return null;

  }

  /**
   * 借方/貸方を判別して返す
   */
  private static String getShiwakeMeisho(boolean isKarikata) {
      // The prefix is prepended to messages, e.g. "[借方] " followed by the account name and
      // "(科目マスタ)".
      return isKarikata ? "[借方] " : "[貸方] ";
  }

  /**
   * 仕訳データのチェック
   */
  private CErrInfo shiwakeCheck(CShiwake sw, boolean main_deb, boolean isKarikata,
          int index, CDateRec denDate, boolean msgBoxShow) {
      // 科目
      int msgno = 0;
      CErrInfo ecinfo = null;

      // Checks run in this order and stop at the first failure: account, account range and
      // usability, subaccount, department, trading partner, tax class.
      if (sw.Kamoku == null) {
          String message = getShiwakeMeisho(isKarikata) + CMessages.getMessage(10);
          // 科目が未入力の場合
          if (msgBoxShow) {
              if (isKarikata) {
                  txtkarikamoku[getScrIndexReDisp(index)].requestFocus();
              } else {
                  txtkashikamoku[getScrIndexReDisp(index)].requestFocus();
              }
              CMsgBox.show(this, 7, message, "CPassBankMeisaiDataCnvFrm");
          }
          ecinfo = new CErrInfo();
          if (isKarikata) {
              ecinfo.errCompo = txtkarikamoku;
          } else {
              ecinfo.errCompo = txtkashikamoku;
          }
          ecinfo.msgNo = 7;
          ecinfo.addMsg = message;
          ecinfo.dataIndex = index;
          return ecinfo;
      }

      // 範囲+使用可チェック
      if (!sw.Kamoku.inRange(denDate)) {
          if (sw.Kamoku.isDeleted()) {
              msgno = 187;
          } else {
              msgno = 42;
          }
      } else {
          // canUseInRange returns a message number, and 0 means usable. Deleted records report
          // 187, and other out-of-range records report 42.
          msgno = sw.Kamoku.canUseInRange(denDate);
      }
      if (msgno != 0) {
          String message = getShiwakeMeisho(isKarikata) + sw.Kamoku.HyojiMeisho + "(科目マスタ)";
          if (msgBoxShow) {
              if (isKarikata) {
                  txtkarikamoku[getScrIndexReDisp(index)].requestFocus();
              } else {
                  txtkashikamoku[getScrIndexReDisp(index)].requestFocus();
              }

              CMsgBox.show(this, msgno, message, "CPassBankMeisaiDataCnvFrm");
          }
          ecinfo = new CErrInfo();
          if (isKarikata) {
              ecinfo.errCompo = txtkarikamoku;
          } else {
              ecinfo.errCompo = txtkashikamoku;
          }
          ecinfo.msgNo = msgno;
          ecinfo.addMsg = message;
          ecinfo.dataIndex = index;
          return ecinfo; // エラーの場合
      }

      // 補助科目、部門は使用できるもののみ
      if (sw.Kamoku.hasHojokamoku()) {
          if (sw.Hojokamoku == null) {
              // 補助科目がない場合
              String message = getShiwakeMeisho(isKarikata)
                      + CMessages.getMessage(11);
              if (msgBoxShow) {
                  // For the main side, subaccount errors focus the date field. The row has a
                  // single subaccount field, and it belongs to the counter side.
                  if (main_deb) {
                      txtdendt[getScrIndexReDisp(index)].requestFocus();
                  } else {
                      txthojokamoku[getScrIndexReDisp(index)].requestFocus();
                  }
                  CMsgBox.show(this, 7, message, "CPassBankMeisaiDataCnvFrm");
              }
              ecinfo = new CErrInfo();
              if (main_deb) {
                  ecinfo.errCompo = txtdendt;
              } else {
                  ecinfo.errCompo = txthojokamoku;
              }
              ecinfo.msgNo = 7;
              ecinfo.addMsg = message;
              ecinfo.dataIndex = index;
              return ecinfo; // エラーの場合
          } else {
              // レコードの有効期間チェック
              if (!sw.Hojokamoku.inRange(denDate)) {
                  String message = getShiwakeMeisho(isKarikata)
                          + sw.Hojokamoku.HyojiMeisho + "(補助科目マスタ)";
                  if (msgBoxShow) {
                      if (main_deb) {
                          txtdendt[getScrIndexReDisp(index)].requestFocus();
                      } else {
                          txthojokamoku[getScrIndexReDisp(index)].requestFocus();
                      }
                      
                      if (sw.Hojokamoku.isDeleted()) {
                          CMsgBox.show(this,187,message,"CPassBankMeisaiDataCnvFrm");
                      } else {
                          CMsgBox.show(this,42,message,"CPassBankMeisaiDataCnvFrm");
                      }
                  }
                  ecinfo = new CErrInfo();
                  if (main_deb) {
                      ecinfo.errCompo = txtdendt;
                  } else {
                      ecinfo.errCompo = txthojokamoku;
                  }
                  // The message number matches the dialog shown above: 187 if deleted, 42
                  // otherwise.
                  ecinfo.msgNo = sw.Hojokamoku.isDeleted() ? 187 : 42;
                  ecinfo.addMsg = message;
                  ecinfo.dataIndex = index;
                  return ecinfo; // エラーの場合
              }
          }
      }

      if (sw.Kamoku.hasBumon(denDate)) {
          if (sw.Bumon == null) {
              // 部門がない場合
              this.mDspMode = 2;
              String message = getShiwakeMeisho(isKarikata)
                      + CMessages.getMessage(12);
              if (msgBoxShow) {
                  if (isKarikata) {
                      txtkaribumon[getScrIndexReDisp(index)]
                              .requestFocus();
                  } else {
                      txtkashibumon[getScrIndexReDisp(index)]
                              .requestFocus();
                  }
                  CMsgBox.show(this, 7, message, "CPassBankMeisaiDataCnvFrm");
              }
              ecinfo = new CErrInfo();
              if (isKarikata) {
                  ecinfo.errCompo = txtkaribumon;
              } else {
                  ecinfo.errCompo = txtkashibumon;
              }
              ecinfo.msgNo = 7;
              ecinfo.addMsg = message;
              ecinfo.dataIndex = index;
              return ecinfo; // エラーの場合
          } else {
              if (!sw.Bumon.inRange(denDate)) {
                  this.mDspMode = 2;
                  String message = getShiwakeMeisho(isKarikata) + sw.Bumon.HyojiMeisho + "(部門マスタ)";
                  if (msgBoxShow) {
                      if (isKarikata) {
                          txtkaribumon[getScrIndexReDisp(index)].requestFocus();
                      } else {
                          txtkashibumon[getScrIndexReDisp(index)].requestFocus();
                      }

                      if (sw.Bumon.isDeleted()) {
                          CMsgBox.show(this,187,message,"CPassBankMeisaiDataCnvFrm");
                      } else {
                          CMsgBox.show(this,42,message,"CPassBankMeisaiDataCnvFrm");
                      }
                  }
                  ecinfo = new CErrInfo();
                  if (isKarikata) {
                      ecinfo.errCompo = txtkaribumon;
                  } else {
                      ecinfo.errCompo = txtkashibumon;
                  }
                  ecinfo.msgNo = sw.Bumon.isDeleted() ? 187 : 42;
                  ecinfo.addMsg = message;
                  ecinfo.dataIndex = index;
                  return ecinfo;
              }
          }
      }

      // 取引先管理コード
      if (this.isTorihikiZanKanri() && this.hasTorihiki(sw.Kamoku, sw.Hojokamoku)) {
          if (sw.BzTorihiki == null) {
              String message = getShiwakeMeisho(isKarikata)
                      + CMessages.getMessage(20);
              if (msgBoxShow) {
                  // Trading-partner and tax-class errors have no field of their own on the row, so
                  // they focus the date field.
                  txtdendt[getScrIndexReDisp(index)].requestFocus();
                  CMsgBox.show(this, 7, message, "CPassBankMeisaiDataCnvFrm");
              }
              ecinfo = new CErrInfo(7, message, txtdendt, index);
              return ecinfo;
          }

          if (!sw.BzTorihiki.inRange(denDate)) {
              String message = getShiwakeMeisho(isKarikata) + sw.BzTorihiki.HyojiMeisho + "(取引先マスタ)";
              if (msgBoxShow) {
                  txtdendt[getScrIndexReDisp(index)].requestFocus();
                  if (sw.BzTorihiki.isDeleted()) {
                      CMsgBox.show(this,187,message,"CPassBankMeisaiDataCnvFrm");
                  } else {
                      CMsgBox.show(this,42,message,"CPassBankMeisaiDataCnvFrm");
                  }
              }
              ecinfo = new CErrInfo();
              ecinfo.errCompo = txtdendt;
              ecinfo.msgNo = sw.BzTorihiki.isDeleted() ? 187 : 42;
              ecinfo.addMsg = message;
              ecinfo.dataIndex = index;
              return ecinfo;
          }
      }

      // 消費税区分
      if (sw.Kamoku != null && sw.Kamoku.hasZeikbn(denDate)) {
          // 消費税区分がない場合

          if (sw.ZeiKbn == null) {
              String message = getShiwakeMeisho(isKarikata) + CMessages.getMessage(13);
              if (msgBoxShow) {
                  txtdendt[getScrIndexReDisp(index)].requestFocus();
                  CMsgBox.show(this, 7, message, "CPassBankMeisaiDataCnvFrm");
              }
              ecinfo = new CErrInfo(7, message, txtdendt, index);
              return ecinfo;
          }

          if (!sw.ZeiKbn.inRange(denDate)) {
              String message = getShiwakeMeisho(isKarikata)
                      + sw.ZeiKbn.HyojiMeisho + "(税区分マスタ)";
              if (msgBoxShow) {
                  txtdendt[getScrIndexReDisp(index)].requestFocus();
                  
                  if (sw.ZeiKbn.isDeleted()) {
                      CMsgBox.show(this,187,message,"CPassBankMeisaiDataCnvFrm");
                  } else {
                      CMsgBox.show(this,42,message,"CPassBankMeisaiDataCnvFrm");
                  }
              }
              ecinfo = new CErrInfo();
              ecinfo.errCompo = txtdendt;
              ecinfo.msgNo = sw.ZeiKbn.isDeleted() ? 187 : 42;
              ecinfo.addMsg = message;
              ecinfo.dataIndex = index;
              return ecinfo;
          }
      }

      return null;
  }

}
