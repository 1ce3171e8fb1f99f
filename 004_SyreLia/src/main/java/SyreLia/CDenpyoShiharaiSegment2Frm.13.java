package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CMsgBox;
import AcData.CAcNendoInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CShiharaiKamokuRec;
import AcData.CShiwake;
import AcData.CTorihikisakiShiharaiRec;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CShimeSight;
import CmData.CStringFormat;
import java.io.BufferedWriter;
import java.util.HashMap;

public class CDenpyoShiharaiSegment2Frm extends CSyreLiaFrm
{
	protected CDenpyoRec Denpyo;
	private int MaxMeisai = 5;
	private boolean KariKashi;
	private CShiwake Shiwake;
	//支払締日チェック
	private CAcRefText ShiharaiShimeDateRef;
	//支払予定日チェック
	private CAcText ShiharaiYoteibiText;
	//手数料負担区分チェック
	private CAcRefText ShiharaiTesuryoFutanRef;
	CDenpyoLine DenpyoLine;
	CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
	CAcText txtDendt = new CAcText();
	/**
	 * These arrays take their length from MaxMeisai, so MaxMeisai must stay declared above them.
	 * Declared below, it would still be 0 here and every array would be empty.
	 */
	CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
	CAcTekiyoText[] txtkaritekiyo = new CAcTekiyoText[MaxMeisai];
	CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkarizeikbn = new CAcRefText[MaxMeisai];
	/**
	 * When balance management is off, this array's runtime type is CAcTekiyoText[], so storing a
	 * plain CAcRefText into it throws ArrayStoreException. Every element must be a CAcTekiyoText
	 * in that case.
	 */
	CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	CAcRefText[] refkarishimedate = new CAcRefText[MaxMeisai];
	CAcText[] txtkarishiharaiyoteibi = new CAcText[MaxMeisai];
	CAcRefText[] refkaritesuryofutan = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
	CAcTekiyoText[] txtkashitekiyo = new CAcTekiyoText[MaxMeisai];
	CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashizeikbn = new CAcRefText[MaxMeisai];
	/**
	 * Same rule as the debit side: if isTorihikiZanKanri() is false, every element must be a
	 * CAcTekiyoText.
	 */
	CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	CAcRefText[] refkashishimedate = new CAcRefText[MaxMeisai];
	CAcText[] txtkashishiharaiyoteibi = new CAcText[MaxMeisai];
	CAcRefText[] refkashitesuryofutan = new CAcRefText[MaxMeisai];
	CRefArray TesuryoFutanKbnArray;
	BufferedWriter fw;
	String sql = "delete HCVDENDT where DENPYOCD={denpyocd};";
	//支払関連
	private HashMap torihikisakiShiharaiMap;
	private HashMap shimeSightMap;

	void outputDenpyoCD(long denpyocd) throws CAcException {
		CStringFormat fmt=new CStringFormat(sql);
		fmt.setParam("denpyocd",String.valueOf(denpyocd));
		try{
			// Writes one delete statement per voucher code, one per line. Any write failure is
			// rethrown as CAcException with the code in the message.
			fw.write(fmt.getString());
			fw.newLine();
		}catch(Exception e){
			throw new CAcException(e,0,e.getMessage()+ " \u4f1d\u7968CD\u51fa\u529b\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002\u4f1d\u7968CD["+denpyocd+"]","\u4f1d\u7968\u4e00\u62ec\u524a\u9664");
		}
	}

    /**
     * IMEModeの設定。
     */
    @Override
    public void setImeModeOfFields(CEntryCommonSetting commonSetting)
    {
    	// Each column uses the same IME mode on the debit and credit sides. Changing one side
    	// alone makes them differ.
    	commonSetting.setImeMode(3,txtkarikamoku);
        commonSetting.setImeMode(4,txtkarihkamoku);
        commonSetting.setImeMode(1,txtkaritekiyo);
        commonSetting.setImeMode(5,txtkaribumon);
        commonSetting.setImeMode(2,txtkaritorihiki);
        commonSetting.setImeMode(6,txtkarizeikbn);

        commonSetting.setImeMode(3,txtkashikamoku);
        commonSetting.setImeMode(4,txtkashihkamoku);
        commonSetting.setImeMode(1,txtkashitekiyo);
        commonSetting.setImeMode(5,txtkashibumon);
        commonSetting.setImeMode(2,txtkashitorihiki);
        commonSetting.setImeMode(6,txtkashizeikbn);
    }

    /**
     * 支払の要否と編集可否に応じて、フィールドの編集可否を制御する。
     *
     * @param kari
     * @param i
     * @param canModify
     */
    private void setEnableShiharai(boolean kari, CShiwake shiwake, int i, boolean canModify) {
        // All three payment fields are enabled or disabled together. Each needs both the payment
        // requirement and edit permission.
        boolean enable = isShiharaiAri(shiwake.Kamoku, shiwake.Hojokamoku, shiwake.BzTorihiki);
        if (kari) {
            refkarishimedate[i].setAcEditable(enable && canModify);
            txtkarishiharaiyoteibi[i].setAcEditable(enable && canModify);
            refkaritesuryofutan[i].setAcEditable(enable && canModify);
        } else {
            refkashishimedate[i].setAcEditable(enable && canModify);
            txtkashishiharaiyoteibi[i].setAcEditable(enable && canModify);
            refkashitesuryofutan[i].setAcEditable(enable && canModify);
        }
    }

    /**
     * 仕訳に支払関連のデフォルトデータを設定する。
     *
     * @param dendt 伝票日付
     * @param kari
     * @param index
     */
    private void setDefaultShiharai(CDateRec dendt,boolean kari, CShiwake shiwake, int index) {
        CRefRec newrefrm = null;
        CRefRec tesuryofutanref = null;
        //支払設定が必要な場合
        if (isShiharaiAri(shiwake.Kamoku, shiwake.Hojokamoku, shiwake.BzTorihiki)) {
            // Closing date, due date and fee bearer come from the partner's default for the
            // voucher date. The matching master records are then looked up so the fields show
            // them.
            CShimeSight shime = getDefalutShimeSight(dendt,shiwake.BzTorihiki);
            shiwake.ShiharaiShimeDate = shime.getShimeDate();
            shiwake.ShiharaiYoteibi = shime.getYoteibi(dendt);
            shiwake.ShiharaiTesuryoFutan = getTorihikisakiShiharaiRec(
                    shiwake.BzTorihiki.ID,
                    shiwake.ShiharaiShimeDate).TesuryoFutanKbn;
            //設定したコードに対応するマスタを見つけ、セットする
            newrefrm = getShimeDateArray(
                    shiwake.BzTorihiki.ID).get(String.valueOf(shiwake.ShiharaiShimeDate));
            tesuryofutanref = TesuryoFutanKbnArray.get(String.valueOf(shiwake.ShiharaiTesuryoFutan));
        } else {
            //支払不要な場合は仕訳から消去する。
            shiwake.ShiharaiShimeDate = 0;
            shiwake.ShiharaiYoteibi = null;
            shiwake.ShiharaiTesuryoFutan = 0;
        }

        // An out-of-range index updates only the journal entry, for rows that are not on screen.
        if (index >= 0 && index < MaxMeisai) {
            if (kari) {
                //フィールドに反映する。
                refkarishimedate[index].setRefRec2(newrefrm);
                if(shiwake.ShiharaiYoteibi == null){
                    txtkarishiharaiyoteibi[index].setText("");
                }else{
                    txtkarishiharaiyoteibi[index].setText(shiwake.ShiharaiYoteibi.format());
                }
                refkaritesuryofutan[index].setRefRec2(tesuryofutanref);
            } else {
                refkashishimedate[index].setRefRec2(newrefrm);
                if(shiwake.ShiharaiYoteibi == null){
                        txtkashishiharaiyoteibi[index].setText("");
                }else{
                	txtkashishiharaiyoteibi[index].setText(shiwake.ShiharaiYoteibi.format());
                }
                refkashitesuryofutan[index].setRefRec2(tesuryofutanref);
            }
        }
    }

    /**
     * 支払締日が設定された明細があるか調べる。
     * @return 支払締日が設定された明細がある場合はtrue。
     */
    private boolean isExistShiharaiMeisai() {
        int size = Denpyo.Meisai.size();
        for (int i = 0; i < size; i++) {
            CDenpyoLine dl = (CDenpyoLine) Denpyo.Meisai.get(i);
            // Blank lines are ignored even if they still hold a closing date.
            if (!dl.isBlank()) {
                if (dl.Karikata.ShiharaiShimeDate != 0) {
                    return true;
                }
                if (dl.Kashikata.ShiharaiShimeDate != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 支払が必要に応じて、支払情報をセットする
     * @param dendt 伝票日付
     */
    private void setDefaultShiharaiAll(CDateRec dendt) {
        // Maps each detail row to its on-screen field slot. For example, with TopIndex[Bodysu] =
        // 3, rows 3 to 7 get slots 0 to 4 and every other row gets -1. A slot of -1 updates only
        // the journal entry, not the fields.
        int index = -1;
        int size = Denpyo.Meisai.size();
        for (int i = 0; i < size; i++) {
            CDenpyoLine dl = (CDenpyoLine) Denpyo.Meisai.get(i);
            //表示中の行のみフィールドに反映する
            if (i >= TopIndex[Bodysu]
                && i < TopIndex[Bodysu] + MaxMeisai) {
                // The slot advances for blank rows too, so later visible rows stay lined up with
                // their fields.
                index++;
            } else {
                index = -1;
            }
            if (!dl.isBlank()) {
                setDefaultShiharai(Denpyo.DenDate,true, dl.Karikata, index);
                setDefaultShiharai(Denpyo.DenDate,false, dl.Kashikata, index);
            }
        }
    }

    /**
     * @param hojo
     * @return
     */
    private CShimeSight.CShimeSightArray getShimeSightArray(String hojo) {
        CShimeSight.CShimeSightArray ret = null;
        // Results are cached per key, including a null key, so addMisettei inserts its unset entry
        // only once per key. A null key caches an array holding only that unset entry.
        if (shimeSightMap == null) {
            shimeSightMap = new HashMap();
            CShimeSight.CShimeSightArray shimeSightArray = null;
            if (hojo != null) {
                shimeSightArray = CRefTables.getShimeSightArray(hojo);
            }
            ret = addMisettei(shimeSightArray);
            shimeSightMap.put(hojo, ret);
        } else {
            ret = (CShimeSight.CShimeSightArray) shimeSightMap.get(hojo);
            if (ret == null) {
                if (hojo != null) {
                    ret = CRefTables.getShimeSightArray(hojo);
                }
                ret = addMisettei(ret);
                shimeSightMap.put(hojo, ret);
            }
        }
        return ret;
    }
    /**
     * @param hojo
     * @return
     */
    private CRefArray getShimeDateArray(String hojo) {
        CRefArray shimeDateArray = null;
        if (hojo == null) {
            shimeDateArray = CRefTables.getShimeDateArray();
        } else {
            shimeDateArray = CRefTables.getShimeDateArray(hojo);
        }
        return shimeDateArray;
    }

    private static CShimeSight.CShimeSightArray addMisettei(
        CShimeSight.CShimeSightArray array) {
        if (array == null) {
            array = new CShimeSight.CShimeSightArray();
        }
        // 未設定のものを先頭に挿入しておく
        array.addShimeSight(
            0,
            new CShimeSight((short) 0, (short) 0, (short) 0));
        return array;
    }

    /**
    * @return
    */
    private CRefArray getTorihikisakiArray(String hojocd) {
        CRefArray ret = null;
        if (torihikisakiShiharaiMap == null) {
            torihikisakiShiharaiMap = new HashMap();
            ret = CRefTables.getTorihikisakiShiharai(hojocd);
            torihikisakiShiharaiMap.put(hojocd, ret);
        } else {
            ret = (CRefArray) torihikisakiShiharaiMap.get(hojocd);
            // A null lookup result is stored but then looks absent, so it is fetched again on the
            // next call.
            if (ret == null) {
                ret = CRefTables.getTorihikisakiShiharai(hojocd);
                torihikisakiShiharaiMap.put(hojocd, ret);
            }
        }
        return ret;
    }

    /**
     * 支払の設定が必要な仕訳か調べる。
     * @param kamoku
     * @param hojokamoku
     * @param torihiki
     * @return
     */
    private boolean isShiharaiAri(CKamokuRec kamoku,CHojokamokuRec hojokamoku, CBzTorihikisakiRec torihiki) {
        if (!isTorihikiZanKanri()) {
            return false;
        }
        if (kamoku == null) {
            return false;
        }
        if (torihiki == null) {
            return false;
        }

        //支払対象科目か否かの判定
        boolean kamokuEnable = false;
        CRefArray kamokuArray = CRefTables.getShiharaiKamoku();
        int size = kamokuArray.size();
        // The loop stops at the first matching row. A row with no sub-account specified matches
        // any sub-account, including a null one.
        for (int i = 0; i < size && !kamokuEnable; i++) {
            CShiharaiKamokuRec rec =
                (CShiharaiKamokuRec) (Object) kamokuArray.get(i);
            if (!kamoku.ID.equals(rec.KamokuCd))continue;
            if (rec.isShiteiNashiHojo()) {
                // 科目はOKで、補助科目指定なしなので対象である。
                kamokuEnable = true;
            } else {
                if (hojokamoku != null &&
                		hojokamoku.ID.equals(rec.HojoCd)) {
                    kamokuEnable = true;
                }
            }
        }
        if (!kamokuEnable) {
            return false;
        }

        CRefArray torihikisakiArray =
            getTorihikisakiArray(torihiki.ID);
        // The item needs payment data only when the trading partner also has at least one payment
        // record.
        if (torihikisakiArray.size() == 0) {
            //対象となる取引先がない場合、処理は関係ない
            return false;
        }
        return true;
    }

    /**
     * 取引先のデフォルトの締日サイトを取得する。
     *
     * @param dendt
     * @param torihiki
     * @return
     */
    private CShimeSight getDefalutShimeSight(CDateRec dendt, CBzTorihikisakiRec torihiki) {
        return getShimeSightArray(torihiki.ID).getShimeSight(dendt);
    }

    /**
     * 決定された取引先支払情報を取得する。
     * @param torihiki
     * @param shimedate
     * @return
     */
    private CTorihikisakiShiharaiRec getTorihikisakiShiharaiRec(
        String torihiki,
        short shimedate) {
        CRefArray shimearray = getTorihikisakiArray(torihiki);
        int size = shimearray.size();
        if (size == 0) {
            return null;
        }
        for (int i = 0; i < size; i++) {
            CTorihikisakiShiharaiRec rec =
                (CTorihikisakiShiharaiRec) (Object) shimearray.get(i);
            // Returns the first record whose closing date matches. The order of the cached array
            // decides which one wins if several match.
            if (rec.ShiharaiShimeSight.getShimeDate() == shimedate)
                return rec;
        }
        //選択肢がない場合はnullを返す
        return null;
    }

    /**
     * 支払締日のチェックを行う。
     * @param e
     * @param kari
     */
    private void checkShimeDate(SyreLiaEvent e, boolean kari) {
        // The side is chosen by the KariKashi field, not by the kari parameter.
        if (KariKashi) {
            ShiharaiShimeDateRef = refkarishimedate[e.Index];
            ShiharaiYoteibiText =
                txtkarishiharaiyoteibi[e.Index];
            ShiharaiTesuryoFutanRef =
                refkaritesuryofutan[e.Index];
        } else {
            ShiharaiShimeDateRef = refkashishimedate[e.Index];
            ShiharaiYoteibiText =
                txtkashishiharaiyoteibi[e.Index];
            ShiharaiTesuryoFutanRef =
                refkashitesuryofutan[e.Index];
        }

        CRefRec rec = ShiharaiShimeDateRef.getRefRec();
        // An unresolved closing date clears all three payment values. If ChangeFlg is set, the due
        // date and fee fields below are then blanked to match.
        if (rec == null) {
            //見つからない場合
            setErrMsgLabel(ShiharaiShimeDateRef,CMessages.getMessage(7));
            Shiwake.ShiharaiShimeDate = 0;
            Shiwake.ShiharaiYoteibi = null;
            Shiwake.ShiharaiTesuryoFutan = 0;
        } else {
            if (e.ChangeFlg) {
                // rec.ID must be numeric and fit in a short, or parseShort throws.
                Shiwake.ShiharaiShimeDate = Short.parseShort(rec.ID);
                //取引支払分を検索し、支払日を算出する。
                CTorihikisakiShiharaiRec trec =
                    getTorihikisakiShiharaiRec(
                        Shiwake.BzTorihiki.ID,
                        Shiwake.ShiharaiShimeDate);
                // The due date is derived from the voucher date, not from today.
                Shiwake.ShiharaiYoteibi =
                    trec.ShiharaiShimeSight.getYoteibi(
                        Denpyo.DenDate);
                Shiwake.ShiharaiTesuryoFutan = trec.TesuryoFutanKbn;
            }
        }

        // The fields are only refreshed when the value changed, so an unchanged entry keeps its
        // current text.
        if (e.ChangeFlg) {
            if(Shiwake.ShiharaiYoteibi == null){
                ShiharaiYoteibiText.setText("");
            }else{
                ShiharaiYoteibiText.setText(
                    Shiwake.ShiharaiYoteibi.format());
            }
            ShiharaiTesuryoFutanRef.setRefRec2(
                TesuryoFutanKbnArray.get(
                    String.valueOf(Shiwake.ShiharaiTesuryoFutan)));
        }
    }

    /**
     * 支払予定日のチェックを行う。
     * @param e
     * @param kari
     */
    private void checkShiharaiYoteibi(SyreLiaEvent e, boolean kari) {
        if (KariKashi) {
            ShiharaiShimeDateRef = refkarishimedate[e.Index];
            ShiharaiYoteibiText = txtkarishiharaiyoteibi[e.Index];
        } else {
            ShiharaiShimeDateRef = refkashishimedate[e.Index];
            ShiharaiYoteibiText = txtkashishiharaiyoteibi[e.Index];
        }

        String str = ShiharaiYoteibiText.getText();
        if (str == null || str.trim().equals("")) {
            //テキストが空の場合
            setErrMsgLabel(ShiharaiYoteibiText,CMessages.getMessage(7));
            Shiwake.ShiharaiYoteibi = null;
        } else {
            CDateRec rec = new CDateRec(str);
            int state = checkShiharaiYoteibi(rec);
            // The message box only appears on ENTER, and focus is then sent back to this field.
            // The date is stored and reformatted even when the check fails.
            if (state != 0 && e.Command.equals("ENTER")) {
                CMsgBox.show(this, state, "", "CDenpyoShiharaiFrm");
                NextCompo = ShiharaiYoteibiText;
            }
            Shiwake.ShiharaiYoteibi = rec;
            ShiharaiYoteibiText.setText(
                Shiwake.ShiharaiYoteibi.format());
        }
    }

    /**
     * 予定日のチェックを行う。
     * @param rec
     * @return
     */
    private int checkShiharaiYoteibi(CDateRec rec) {
        // Returns the first non-zero status: first the date's own check, then the year check
        // applied to Denpyo.DenDate.
        int ret = rec.checkDate();

        if (ret == 0) {
            ret =NendoInfo.checkDenDate(Denpyo.DenDate);
        }

        return ret;
    }

    private void checkTesuryoFutan(SyreLiaEvent e, boolean kari) {
        if (KariKashi) {
            ShiharaiTesuryoFutanRef = refkaritesuryofutan[e.Index];
        } else {
            ShiharaiTesuryoFutanRef = refkashitesuryofutan[e.Index];
        }
        CRefRec rec = ShiharaiTesuryoFutanRef.getRefRec();
        if (rec == null) {
            //見つからない場合
            setErrMsgLabel(ShiharaiTesuryoFutanRef,CMessages.getMessage(7));
            Shiwake.ShiharaiTesuryoFutan = 0;
        } else {
            // rec.ID must be numeric and fit in a byte, or parseByte throws.
            Shiwake.ShiharaiTesuryoFutan = Byte.parseByte(rec.ID);
        }

    }

    /**
     * 支払関連にデータを編集可能かどうかを判定する。
     *
     * @param shiwake
     * @return
     */
    private boolean canModify(CShiwake shiwake) {
        // A missing journal entry is never editable.
        if (shiwake == null) {
            return false;
        }
        return isEditableShiharaiDenpyo() && shiwake.canModify();
    }

    /**
     * この伝票が支払情報を編集可能なタイプかどうかを判定する。
     *
     * @return
     */
    private boolean isEditableShiharaiDenpyo() {
    	//特定の帳簿の伝票のみ編集可能
    	if(Denpyo.getChoboSubCD()!=60 &&
    	   Denpyo.getChoboSubCD()!=23 &&
    	   Denpyo.getChoboSubCD()!=5){
    		return false;
        }
        // Uses the date as typed in the field, so an edit not yet committed to Denpyo.DenDate
        // already affects editability.
        CDateRec dendt = new CDateRec(txtDendt.getText());
        if (!NendoInfo.NyuryokuKano.inRange(dendt)) {
            //入力可能な範囲でない。
            return false;
        }
        // When approval is in use, a voucher whose previous status is 1 is locked.
        if (CLoginInfo.getLoginInfo().getCanUseShonin()
            && Denpyo.DenpyoStatusPrv == 1) {
            return false;
        }
        return true;
    }

    private void checkShiharaiData() {
        boolean isChange = false;
        //支払不要となった明細の支払データをクリアする
        int size = Denpyo.Meisai.size();
        for (int i = 0; i < size; i++) {
            // The DenpyoLine field is overwritten as a side effect and holds the last row read
            // after the loop.
            DenpyoLine = (CDenpyoLine) Denpyo.Meisai.elementAt(i);
            if(lineIsBlank(i)){
            	continue;
            }
            if (checkShiharaiMeisai(DenpyoLine)) {
                isChange = true;
            }
        }
        // This only ever sets the flag. It never resets an existing modification back to false.
        if (isChange) {
            IsModified = true;
        }
    }

    private boolean checkShiharaiMeisai(CDenpyoLine dl) {
        // Both sides are always evaluated, so neither side's clearing is skipped by
        // short-circuiting.
        boolean ischange = clearShiharaiData(dl.Karikata);
        boolean kaischange = clearShiharaiData(dl.Kashikata);
        boolean isChange = ischange || kaischange;
        return isChange;
    }

    /**
     * 支払不要となった仕訳の場合は、支払データを削除する。
     * 同時に、変更があった場合はtrueを返す。
     *
     * @param shiwake
     */
    private boolean clearShiharaiData(CShiwake shiwake) {
        boolean ret = false;
        //支払ステータスが0の場合
        if (shiwake.ShiharaiStatus == 0) {
            //締日未設定の場合
            if (shiwake.ShiharaiShimeDate == 0) {
                return ret;
            }
            // An entry with a closing date whose account, partner or balance setting no longer
            // qualifies loses all payment fields, including the fee amount.
            if (!isShiharaiAri(shiwake.Kamoku, shiwake.Hojokamoku,shiwake.BzTorihiki)) {
                //締日設定されていて、支払不要科目である場合。
                ret = true;
                shiwake.ShiharaiShimeDate = 0;
                shiwake.ShiharaiTesuryo = 0L;
                shiwake.ShiharaiTesuryoFutan = 0;
                shiwake.ShiharaiYoteibi = null;
            }
        }
        return ret;
    }
}
