/*
 * Holds one journal line: account, sub-account, department, business partner, summary, tax
 * category, amounts, two extension segments and payment fields. Each reference is kept twice, as
 * an ID string that is written to and read from XML and as a transient record that setup rebuilds
 * from the CRefTables lookups. Most other methods read the records, so setup, or direct assignment
 * of the records, must come before tax math and checks. setKingaku, setZandaka and
 * calcUchiShohizei keep Kingaku, Shohizei and ZeinukiKingaku in step with the tax category's
 * inside/outside kind and rate. consistencyCheck validates the line against a reference date,
 * clears fields the account does not allow and keeps only the first error code found, while the
 * nested combo-box models read and write this line's fields directly.
 */
package AcData;

import AlnoVel.IAcComboBoxModel;

import CmData.CAcComboModel;
import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRitsu;
import CmData.CShimeSight;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

public class CShiwake extends CXmlIO implements Serializable
{
  private static final long serialVersionUID = 1L;

	//勘定科目
	public String KamokuID;
	/**
	 * Transient, like every record field here: Java serialization and writeXmlContents keep only
	 * the ID strings, so the records stay null until setup rebuilds them from the IDs.
	 */
	public transient CKamokuRec Kamoku;
	//補助科目
	public String HojokamokuID;
	public transient CHojokamokuRec Hojokamoku;
	//摘要
	public String TekiyoID;
	/**
	 * Matched by substring in isConsistencyShiwake, and not examined by IsBlankShiwake.
	 */
	public String TekiyoText;
	public transient CTekiyoRec Tekiyo;
	//部門
	public String BumonID;
	public transient CBumonRec Bumon;
	//税区分
	public String ZeiKbnID;
	public transient CZeiKbnRec ZeiKbn;
	//金額
	public long Kingaku;
	//消費税
	public long Shohizei;
	//税抜金額
	public long ZeinukiKingaku;

  //取引先
	public String BzTorihikiID;
	/**
	 * Free text typed for a partner; getDispTorihikisaki shows it only when no partner record is
	 * resolved.
	 */
	public String BzTorihikiText;
	public transient CBzTorihikisakiRec BzTorihiki;

	public boolean ShushiFlg = true;
	//内部取引区分
	public byte NaibuToriKB = 0;

  //拡張セグメントIDの配列
  private String[] segmentCds = new String[2];
  // セグメント
  private CSegmentRec[] segmentRecs = new CSegmentRec[2];

	//サイト
	public short	ShiharaiShimeDate = 0;
	//予定日
	public CDateRec ShiharaiYoteibi = null;
	//手数料負担
	public byte ShiharaiTesuryoFutan = 0;
	//ステータス
	public byte ShiharaiStatus = 0;
	//手数料負担金額
	public long ShiharaiTesuryo = 0;

	//支払ステータス
	public static final byte SHIHARAISTATUS_KAKUTEIMAE = (byte) 0x00;	//仕訳確定処理前
	/**
	 * canModify returns false for this value and for KANRYO alike; only KAKUTEIMAE allows edits.
	 */
	public static final byte SHIHARAISTATUS_KAKUTEISUMI = (byte) 0x01;	//仕訳確定処理済み
	public static final byte SHIHARAISTATUS_KANRYO = (byte) 0x09;	    //精算終了

	//データ区分
	public static final byte DATAKBN_NORMAL		= 0;		//通常仕訳
	public static final byte DATAKBN_FURIKOMI	= 1;

	//消費税計算用の1
	private static final CRitsu Ritsu1 = new CRitsu(1.0);

	/**
	 * Leaves the ID and text fields null rather than empty; clear sets the empty-string defaults.
	 */
	public CShiwake(){
		//do nothing
	}

	//修正可能か（確定処理前のみ修正可能）を返す
	public boolean canModify(){
		return(ShiharaiStatus == SHIHARAISTATUS_KAKUTEIMAE);
	}
	/**
	 * Returns the live array, not a copy, so a caller's writes change this line; clear replaces
	 * the array, after which an earlier returned reference no longer aliases the line's segments.
	 */
	public String[] getSegmentCds(){
		return segmentCds;
	}
	/**
	 * Only indexes 0 and 1 exist; setup looks slot i up in the segment table for kind i+1.
	 */
	public String getSegmentCds(int item){
		return segmentCds[item];
	}
	public void setSegmentCd(int item, String segmentCd){
		segmentCds[item] = segmentCd;
	}
	public CSegmentRec[] getSegmentRecs(){
		return segmentRecs;
	}
	public CSegmentRec getSegmentRecs(int item){
		return segmentRecs[item];
	}
	public void setSegmentRecs(int item, CSegmentRec segmentRec){
		segmentRecs[item] = segmentRec;
	}

	//クリア
	public void clear(){
		KamokuID = "";
		Kamoku = null;
		HojokamokuID = "";
		Hojokamoku = null;
		TekiyoID = "";
		TekiyoText = "";
		Tekiyo = null;
		BumonID = "";
		Bumon = null;
		ZeiKbnID = "";
		ZeiKbn = null;
		Kingaku = 0;
		Shohizei = 0;
		ZeinukiKingaku = 0;
		BzTorihikiID = "";
		BzTorihikiText = "";
		BzTorihiki = null;
		ShushiFlg = true;
		NaibuToriKB = 0;

		// Fresh arrays are allocated instead of emptying the old ones in place, so references
		// obtained earlier from getSegmentCds or getSegmentRecs keep the old values.
		segmentCds = new String[2];
		segmentRecs = new CSegmentRec[2];
		for(int i = 0; i < 2; i++){
			segmentCds[i] = "";
			segmentRecs[i] = null;
		}

		//支払関係の初期化
		ShiharaiShimeDate = 0;
		ShiharaiYoteibi = null;
		this.ShiharaiTesuryoFutan = 0;
		this.ShiharaiStatus = SHIHARAISTATUS_KAKUTEIMAE;
		this.ShiharaiTesuryo = 0;
	}

	//支払関係の項目をクリア
	public void clearShiharaiData(){
		ShiharaiShimeDate = 0;
		ShiharaiYoteibi = null;
		this.ShiharaiTesuryoFutan = 0;
		this.ShiharaiStatus = SHIHARAISTATUS_KAKUTEIMAE;
		this.ShiharaiTesuryo = 0;
	}

	//クローン
	public Object clone()
	{
		// Builds a new line and copies through setAll instead of Object.clone, so the result is
		// shallow: records and the ShiharaiYoteibi date are shared with this line, while the
		// segment arrays are separate because the constructor allocates them.
		CShiwake s = new CShiwake();
		s.setAll(this);
		return s;
	}

	//セット
	public void setAll(CShiwake s)
	{
		// Copies field by field. IsUseZeikbn, MyShimeSightArray and the stored consistency error
		// are not copied, so a clone starts with the defaults for those.
		BumonID = s.BumonID;
		HojokamokuID = s.HojokamokuID;
		KamokuID = s.KamokuID;
		Kingaku = s.Kingaku;
		Shohizei = s.Shohizei;
		TekiyoID = s.TekiyoID;
		TekiyoText = s.TekiyoText;
		ZeiKbnID = s.ZeiKbnID;

		Kamoku = s.Kamoku;
		Hojokamoku = s.Hojokamoku;
		Tekiyo = s.Tekiyo;
		Bumon = s.Bumon;
		ZeiKbn = s.ZeiKbn;
		ZeinukiKingaku = s.ZeinukiKingaku;
		BzTorihiki = s.BzTorihiki;
		BzTorihikiID = s.BzTorihikiID;
		BzTorihikiText = s.BzTorihikiText;
		ShushiFlg = s.ShushiFlg;
		NaibuToriKB = s.NaibuToriKB;
		// Copies into this line's own arrays instead of taking s's arrays, so the two lines do not
		// share segment slots.
		for(int i = 0; i < 2; i++){
			segmentCds[i] = s.getSegmentCds(i);
			segmentRecs[i] = s.getSegmentRecs(i);
		}

		//支払関係
		ShiharaiShimeDate = s.ShiharaiShimeDate;
		ShiharaiYoteibi = s.ShiharaiYoteibi;
		ShiharaiTesuryoFutan = s.ShiharaiTesuryoFutan;
		ShiharaiStatus = s.ShiharaiStatus;
		ShiharaiTesuryo = s.ShiharaiTesuryo;
	}

	//内部勘定判定
	public boolean isShokuchi()
	{
		// A null KamokuID never counts as internal; the match is an exact string comparison with
		// CAppInfo.NaibuShokuchiKamokuID.
		if(KamokuID != null && KamokuID.equals(CAppInfo.NaibuShokuchiKamokuID))
		{
			return true;
		}
		return false;
	}

	/*
	=================================================================
	  setup(dateProcGlb)
		パラメータ
	  dateProcGlb		処理日付
	-----------------------------------------------------------------
	  各IDから参照レコードを復元する
	=================================================================
	*/
	public void setup(CDateRec dateProcGlb)
	{
		// 内部振替用
		if(isShokuchi()){
			// The internal account gets its record from a dedicated accessor. Sub-account,
			// partner, department and segments are not restored for it and keep whatever values
			// they had.
			Kamoku = CRefTables.getNaibuShokuchi();
		}
		else
		{
			// 科目
			//レコード復元
	    Kamoku = (CKamokuRec)CRefTables.getRawKamoku().get(KamokuID);

			// 科目が見つからない場合は科目に従属する項目を復元しない
			if(Kamoku != null)
			{
				//補助
				//レコード復元
				if(Kamoku.hasHojokamoku())
				{
					// Sub-account required: the other ID maps to the account's generic other
					// record, and any other ID is looked up in the account's sub-account table. An
					// ID with no record is cleared to empty, which consistencyCheckExceptZeikbn
					// later reports as a blank required sub-account (0x2020).
					if(CHojokamokuRec.isSonota(HojokamokuID))
						Hojokamoku = CHojokamokuRec.getSonota(KamokuID);
					else
					{
						CRefArray hojoArray = CRefTables.getRawHojokamoku(KamokuID);
						if(hojoArray != null){
					    Hojokamoku = (CHojokamokuRec)hojoArray.get(HojokamokuID);
						}
						if(Hojokamoku == null)
						{
							Hojokamoku = null;
							HojokamokuID = "";		//見つからなかった場合はクリア
						}
					}
				}
				else
				{
					// Sub-account not required: a stray non-empty, non-other ID is still resolved,
					// falling back to the other record while keeping the ID, so the check step can
					// flag it as present but not allowed (0x1020). Blank or other IDs are cleared.
					if(HojokamokuID != null && !HojokamokuID.equals("") &&
						 !CHojokamokuRec.isSonota(HojokamokuID))
					{
						CRefArray hojoArray = CRefTables.getRawHojokamoku(KamokuID);
						if(hojoArray != null){
					    Hojokamoku = (CHojokamokuRec)hojoArray.get(HojokamokuID);
						}
						if(Hojokamoku == null)
							Hojokamoku = CHojokamokuRec.getSonota(KamokuID);
					}
					else
					{
						Hojokamoku = null;
						HojokamokuID = "";
					}
				}

				//取引先
				//レコード復元
				if(Kamoku.hasTorihiki())
				{
					// Partner required: same scheme as the sub-account, but the partner table is
					// global, and an unknown ID is cleared to null rather than to an empty string.
					if(CBzTorihikisakiRec.isSonota(BzTorihikiID))
						BzTorihiki = CBzTorihikisakiRec.getSonota(CRefTables.getBZTorihikisaki());
					else
					{
				  	//レコード復元
						BzTorihiki = (CBzTorihikisakiRec)CRefTables.getBZTorihikisaki().get(BzTorihikiID);
						if(BzTorihiki == null)
						{
							BzTorihiki = null;
							BzTorihikiID = null;	//見つからなかった場合はクリア
						}
					}
				}
				else
				{
					// Partner not required: a stray ID resolves to its record or to the other
					// record, so the check step sees a partner and reports 0x1080.
					if(BzTorihikiID != null && !BzTorihikiID.equals("") &&
						 !CBzTorihikisakiRec.isSonota(BzTorihikiID))
					{
						//レコード復元
						BzTorihiki = (CBzTorihikisakiRec)CRefTables.getBZTorihikisaki().get(BzTorihikiID);
						if(BzTorihiki == null)
							BzTorihiki = CBzTorihikisakiRec.getSonota(CRefTables.getBZTorihikisaki());
					}
					else
					{
						BzTorihikiID = null;
						BzTorihiki = null;
					}
				}

				//部門
				//レコード復元
				if(Kamoku.hasBumon(dateProcGlb))
				{
					// Whether a department is required depends on the date passed to setup. An
					// unknown required ID is cleared, so the check step reports 0x2040.
					if(CBumonRec.isSonota(BumonID))
						Bumon = CBumonRec.getSonota();
					else
					{
						Bumon = (CBumonRec)CRefTables.getRawInpBumon().get(BumonID);
						if(Bumon == null)
						{
							BumonID = "";
							Bumon = null;		//見つからなかった場合はクリア
						}
					}
				}
				else
				{
					// Same fallback as the sub-account branch: a stray department resolves to its
					// record or to the other record and is later reported as 0x1040.
					if(BumonID != null && !BumonID.equals("") &&
						 !CBumonRec.isSonota(BumonID))
					{
						Bumon = (CBumonRec)CRefTables.getRawInpBumon().get(BumonID);
						if(Bumon == null)
							Bumon = CBumonRec.getSonota();
					}
					else
					{
						BumonID = "";
						Bumon = null;
					}
				}

			}

      // Slot 0 uses kind 1 and slot 1 uses kind 2. A none code, a missing table or an unknown code
      // all leave the slot empty. This loop also runs when the account record was not found.
      for(int i=0; i < 2; i++){
        if(CSegmentRec.isNashiID(segmentCds[i])){
          segmentCds[i] = "";
          segmentRecs[i] = null;
        }else{
          CRefArray kakuchoArray = CRefTables.getSegmentRaw((byte)(i+1));
          if(kakuchoArray == null){
            segmentCds[i] = "";
            segmentRecs[i] = null;
          }else{
            segmentRecs[i] = (CSegmentRec)kakuchoArray.get(segmentCds[i]);
            if(segmentRecs[i] == null){
              segmentCds[i] = "";   //見つからなかった場合はクリア
              segmentRecs[i] = null;
            }
          }
        }
      }
		}

		// 摘要
		//レコード復元
		Tekiyo = (CTekiyoRec)CRefTables.getTekiyo().get(TekiyoID);

		// 税
		//要素復元
		ZeiKbn = (CZeiKbnRec) CRefTables.getZeiKbn().get(ZeiKbnID);
		// Summary and tax category are restored for every account, the internal one included.
		// Kingaku is rebuilt from the stored tax-exclusive amount: for inside tax it becomes
		// ZeinukiKingaku + Shohizei, e.g. 1000 + 100 = 1100, and otherwise it equals
		// ZeinukiKingaku. This test reads getInoutKbn directly, without the needTax guard that
		// isUchizei applies.
		Kingaku = ZeinukiKingaku;
		if(ZeiKbn != null)
		{
			// 内税の場合は金額に消費税金額を加算する。
			if(ZeiKbn.getInoutKbn() == CZeiKbnRec.UCHIZEI)
				Kingaku += Shohizei;	// 内税のみ加算
		}
	}

	/*
	=================================================================
	  getEasyZeikbnMeisho():String
		return
		入力消費税計算名称を返す。
	=================================================================
	*/
	public String getEasyZeikbnMeisho(String hikazeiCD)
	{
		// Returns empty when the account carries no default tax category. This test comes before
		// the hikazeiCD test, so such a line never shows 無 even if its ZeiKbnID matches.
		if(Kamoku == null || Kamoku.ZeiKbnID == null || CSjis.AcTrim(Kamoku.ZeiKbnID).equals(""))
			return "";	//科目がない
		// A null ZeiKbnID never matches hikazeiCD. A tax category equal to hikazeiCD shows "無" whatever its
		// in/out code.
		if(ZeiKbnID != null && ZeiKbnID.equals(hikazeiCD))
			return "無";
		return getEasyZeikbnMeisho();
	}
	public String getEasyZeikbnMeisho(){
		// Maps the inside/outside code 0, 1, 2 to 内, 外, 無. An empty string means nothing to show:
		// no default category on the account, tax calculation turned off, or a category that needs
		// no tax. Null means the category record is missing or its code is none of the three.
		if(Kamoku == null || Kamoku.ZeiKbnID == null || CSjis.AcTrim(Kamoku.ZeiKbnID).equals(""))
			return "";	//科目がない
		// IsUseZeikbn holds the flag most recently passed to getZeiKbnCM and stays true until that
		// method is called.
		if(!IsUseZeikbn)
			return "";
		if(ZeiKbn == null)
		{
			return null;
		}
		if(!ZeiKbn.needTax())	//なし
			return "";
		int type = ZeiKbn.getInoutKbn();
		switch(type)
		{
		case 0:	return	"内";
		case 1:	return	"外";
		case 2:	return	"無";
		}
		return null;	//エラー
	}

	//既存税区分から同タイプの区分を復元
	protected boolean IsUseZeikbn = true;	//入力消費税を計算するか
	/**
	 * Stores useZeikbn in the shared IsUseZeikbn field, which also changes what
	 * getEasyZeikbnMeisho returns. The model it builds offers only the kinds for which the tax
	 * table has a sibling of the same type as the account's default category. It keeps no
	 * selection of its own: it writes ZeiKbn and ZeiKbnID on this line and reads the selection
	 * back through getEasyZeikbnMeisho.
	 */
	public IAcComboBoxModel getZeiKbnCM(boolean useZeikbn)
	{
		IsUseZeikbn = useZeikbn;
		return new CAcComboModel()
		{
			private static final long serialVersionUID = 1L;
			private CZeiKbnArray zeiKbnArray = CRefTables.getZeiKbn();
			private int Size = 3;	//「内」「外」「無」の三種
			// Slot order runs against the kind codes: slot 0 asks for kind 2, slot 1 for kind 1
			// and slot 2 for kind 0, matching the labels 無, 外 and 内 that getElementAt returns.
			private boolean canChange(int num)
			{
				switch(num)
				{
				case 0:	return (zeiKbnArray.getSameTypeRec(Kamoku.ZeiKbnID, 2) != null);
				case 1:	return (zeiKbnArray.getSameTypeRec(Kamoku.ZeiKbnID, 1) != null);
				case 2:	return (zeiKbnArray.getSameTypeRec(Kamoku.ZeiKbnID, 0) != null);
				}
				return false;
			}
			public void setSelectedItem(Object AZeiKbn) {
				// While FirstFlg is set, selections are ignored and the line is left unchanged.
				if(FirstFlg)
					return ;
				// Labels map back to kinds as 外 to 1, 内 to 0, and anything else, 無 included, to 2.
				// The new record is the same-type sibling of the current category, or of the
				// account default when none is set, and the ID becomes null when no sibling
				// exists.
				String creditKbn = (String)AZeiKbn;
				int TargetKbn = 2;
				if(creditKbn.equals("外"))
					TargetKbn = 1;
				else if(creditKbn.equals("内"))
					TargetKbn = 0;

				if(Kamoku == null || Kamoku.ZeiKbnID == null || CSjis.AcTrim(Kamoku.ZeiKbnID).equals(""))
				{
					ZeiKbn = null;
					ZeiKbnID = null;
				}
				else if(!IsUseZeikbn)
				{
					ZeiKbn = null;
					ZeiKbnID = null;
				}
				else
				{
					CZeiKbnRec tempZeiKbn;
					if(ZeiKbn == null)
						tempZeiKbn = (CZeiKbnRec) zeiKbnArray.get(Kamoku.ZeiKbnID);
					else
						tempZeiKbn = ZeiKbn;
					ZeiKbn = zeiKbnArray.getSameTypeRec(tempZeiKbn,TargetKbn);
					if(ZeiKbn != null)
						ZeiKbnID = ZeiKbn.ID;
					else
						ZeiKbnID = null;
				}

				// Listeners are notified only after ZeiKbn and ZeiKbnID change, so a view that
				// reads getSelectedItem sees the new category.
				fireContentsChanged(this,-1,-1);
			}
			public Object getSelectedItem() {
				return getEasyZeikbnMeisho();
			}
			public int getSize() {
				// Returns one entry when there is nothing to choose and otherwise counts the
				// available kinds; e.g. a default category with inside and outside siblings but no
				// 無 sibling gives 2.
				if(Kamoku == null || Kamoku.ZeiKbnID == null || CSjis.AcTrim(Kamoku.ZeiKbnID).equals(""))
					return 1;
				if(!IsUseZeikbn)
					return 1;
				CZeiKbnRec bZeiKbn = (CZeiKbnRec)zeiKbnArray.get(Kamoku.ZeiKbnID);
				if(!bZeiKbn.needTax())
					return 1;

				int count = 0;
				for(int i=0; i < Size; i++)
					if(canChange(i))
						count++;
				return count;
			}
			public Object getElementAt(int index) {
				if(Kamoku == null || Kamoku.ZeiKbnID == null || CSjis.AcTrim(Kamoku.ZeiKbnID).equals(""))
					return "";
				if(!IsUseZeikbn)
					return "";
				CZeiKbnRec bZeiKbn = (CZeiKbnRec)zeiKbnArray.get(Kamoku.ZeiKbnID);
				if(!bZeiKbn.needTax())
					return "";
				// Walks the three slots and skips unavailable ones, so the index counts only
				// offered kinds: with slot 0 unavailable, index 0 is 外 and index 1 is 内. An index
				// past the offered count returns null.
				int foundIndex = 0;
				for(int i=0; i < Size; i++)
				{
					if(canChange(i))
					{
						if(index == foundIndex)
						{
							switch(i)
							{
							case 0:	return "無";
							case 1:	return "外";
							case 2:	return "内";
							}
						}
						foundIndex++;
					}
				}
				return null;
			}
		};
	}

	/*
	=================================================================
	  setKingaku(newKingaku, KeijoKeta)
	    金額を設定し、税区分に応じて消費税と税抜金額を計算する
	=================================================================
	*/
	public void setKingaku(long newKingaku, int KeijoKeta)
	{
		// 内税の場合
		if(isUchizei())
		{
			// Inside tax: the tax is taken out of the inclusive amount as rate / (1 + rate) ×
			// amount, rounded through longValue with KeijoKeta. With a rate of 0.1 and 1100 the
			// tax is 100 and ZeinukiKingaku is 1000. A category with no rate yields zero tax.
			if(ZeiKbn.Zeiritsu != null)
			{
				//	消費税 = 税込金額 * 税率 / (1 + 税率)
				Shohizei = ZeiKbn.Zeiritsu.div(ZeiKbn.Zeiritsu.add(Ritsu1)).mul(newKingaku).longValue(KeijoKeta);
			}
			else
			{
				Shohizei = 0;
			}

			// 税抜金額 = 金額 - 消費税
			ZeinukiKingaku = newKingaku - Shohizei;
		}
		else
		{
			// Any category that is neither inside nor outside tax, including none, a no-tax
			// category or bekki, stores the amount as tax-exclusive with zero tax.
			if(!isSotozei())
			{
				Shohizei = 0;	// 消費税金額はなし
				ZeinukiKingaku = newKingaku;
			}
			else
			{
				// 外税の場合
				if(ZeiKbn.Zeiritsu != null)
				{
					// 消費税 = 金額 * 税率
					Shohizei = ZeiKbn.Zeiritsu.mul(newKingaku).longValue(KeijoKeta);
				}
				else
				{
					Shohizei = 0;
				}

				// 税抜金額 = 金額
				ZeinukiKingaku = newKingaku;
			}
		}

		// Outside tax adds rate × amount on top (1000 at 0.1 gives 100), but Kingaku, like
		// ZeinukiKingaku, stays the entered amount. Only inside tax makes Kingaku include the tax.
		Kingaku = newKingaku;
	}
	/*
	=================================================================
	  zeiIsBlank():Boolean
		return
	  消費税が空欄
	=================================================================
	 */
	public boolean zeiIsBlank()
	{
		// Once a category is present only needTax decides; the inside/outside kind is not
		// consulted.
		if(ZeiKbn == null || !ZeiKbn.needTax())
			return true;
		else
			return false;
	}

	/*
	=================================================================
	  zeiCanChange():Boolean
		return
	  消費税が入力可能か
	=================================================================
	 */
	public boolean zeiCanChange()
	{
		// Only outside-tax lines let the tax amount be edited; for inside tax, setKingaku and
		// calcUchiShohizei derive it from the amount.
		return isSotozei();
	}

	/*
	=================================================================
	  getZandaka(zeiKomi):Money
		return
	  残高を取得（税込指定時は消費税を含む）
	=================================================================
	*/
	public long getZandaka(boolean zeiKomi)
	{
		// With zeiKomi the tax is added whatever the kind, so an outside-tax line of 1000 plus 100
		// returns 1100 although its Kingaku is 1000.
		if(zeiKomi)
			return ZeinukiKingaku + Shohizei;
		else		// 税抜
			return ZeinukiKingaku;
	}

	/*
	=================================================================
	  setZandaka(newZandaka, zeiKomi, KeijoKeta)
	  残高を設定し、税込/税抜の指定に応じて消費税と税抜金額を計算する
	=================================================================
	*/
	public void setZandaka(long newZandaka, boolean zeiKomi, int KeijoKeta)
	{
		// An inclusive balance is split the same way for inside and outside tax: 1100 at 0.1 gives
		// tax 100 and ZeinukiKingaku 1000. Kingaku then becomes 1100 for inside tax and 1000 for
		// outside tax, keeping the rule that only inside tax includes tax in Kingaku.
		if(zeiKomi)
		{
			// 外税,内税の場合
			if(isSotozei() || isUchizei())
			{
				//　税込金額 * 税率 / (1 + 税率)
				if(ZeiKbn.Zeiritsu != null)
					Shohizei = ZeiKbn.Zeiritsu.div(ZeiKbn.Zeiritsu.add(Ritsu1)).mul(newZandaka).longValue(KeijoKeta);
				else
					Shohizei = 0;
				ZeinukiKingaku = newZandaka - Shohizei;

				if(isUchizei())
					Kingaku = newZandaka;	// 内税時
				else
					Kingaku = ZeinukiKingaku;      // 外税時
			}
			else
			{
				// No tax applies, so all three amounts take the balance as given with zero tax.
				Shohizei = 0;	// 消費税金額はなし
				ZeinukiKingaku = newZandaka;
				Kingaku = newZandaka;
			}
		}
		else		// 税抜時
		{
			// 外税,内税の場合
			if(isSotozei() || isUchizei())
			{
				// 消費税 = 税抜金額 * 税率
				if(ZeiKbn.Zeiritsu != null)
					Shohizei = ZeiKbn.Zeiritsu.mul(newZandaka).longValue(KeijoKeta);
				else
					Shohizei = 0;

				// An exclusive balance gets the tax added on top: 1000 at 0.1 gives tax 100, and
				// Kingaku is 1100 for inside tax and 1000 for outside tax.
				ZeinukiKingaku = newZandaka;
				if(isUchizei())		// 内税の場合
					Kingaku = Shohizei + ZeinukiKingaku;
				else
					Kingaku = newZandaka;            // 外税時
			}
			else
			{
				Shohizei = 0;	// 消費税金額はなし
				ZeinukiKingaku = newZandaka;
				Kingaku = newZandaka;
			}
		}
	}

	/*
	=================================================================
	  isUchizei:Boolean
		return
	  内税判定
	=================================================================
	*/
	public boolean isUchizei()
	{
		// A category that needs no tax is never inside, whatever its kind code; isSotozei and
		// isBekki apply the same guard.
		if(ZeiKbn == null)
			return false;
		else if(!ZeiKbn.needTax())
			return false;
		else if(ZeiKbn.getInoutKbn() == CZeiKbnRec.UCHIZEI)
			return true;
		else
			return false;
	}

	/*
	=================================================================
	  isSotozei:Boolean
		return
	  外税判定
	=================================================================
	*/
	public boolean isSotozei()
	{
		if(ZeiKbn == null)
			return false;
		else if(!ZeiKbn.needTax())
			return false;
		else if(ZeiKbn.getInoutKbn() == CZeiKbnRec.SOTOZEI)
			return true;
		else
			return false;
	}

	/*
	=================================================================
	  isBekki:Boolean
		return
	  別記判定
	=================================================================
	*/
	public boolean isBekki()
	{
		if(ZeiKbn == null)
			return false;
		else if(!ZeiKbn.needTax())
			return false;
		else if(ZeiKbn.getInoutKbn() == CZeiKbnRec.BEKKI)
			return true;
		else
			return false;
	}

	/*
	=================================================================
	  isZeinashi:Boolean
		return
	  内税・外税・別記のいずれでもない
	=================================================================
	*/
	private boolean isZeinashi()
	{
		// True for a null category, a category that needs no tax, or a taxed category whose kind
		// code is none of the three.
		if(isUchizei() || isSotozei() || isBekki())
			return false;
		else
			return true;
	}


	/*
	=================================================================
	  calcKingaku():Money
		return
	  金額計算（内税の場合は消費税+税抜）
	=================================================================
	*/
	public long calcKingaku()
	{
		// Recomputes the amount from the stored parts by the rule setKingaku keeps: tax-inclusive
		// only for inside tax.
		if (isUchizei())
		// 内税
			return (Shohizei + ZeinukiKingaku);
		else
			// 外税/非課税
			return ZeinukiKingaku;
	}

	/*
	=================================================================
	  getDispTorihikisaki
		return
	  表示用の取引先名称を返す（取引先レコードがない場合は入力文字列）
	=================================================================
	 */
	public String getDispTorihikisaki()
	{
		// Returns empty whenever the account takes no partner, even if a partner or text is
		// stored; a resolved record's display name takes precedence over typed text.
		if(Kamoku == null || !Kamoku.hasTorihiki())
			return "";
		if(BzTorihiki != null)
			return BzTorihiki.HyojiMeisho;
		else if(BzTorihikiText != null)
			return BzTorihikiText;
		else
			return "";
	}


	/*
	=================================================================
	  consistencyCheck(kijuDate): Number
		パラメータ
	  kijuDate		(I)基準日付
		return
	  0:正常
	-----------------------------------------------------------------
	  入力された基準日付で仕訳の整合性をチェックする
	=================================================================
	*/
	public int consistencyCheck(CDateRec kijuDate)
	{
		// Runs the full check with realTimeDataCheckFlg set to true, so a missing required tax
		// category is reported.
		return consistencyCheck(kijuDate, true);
	}

	public int consistencyCheck(CDateRec kijuDate, boolean realTimeDataCheckFlg)
	{
		int errNo = 0;
		int zeiErrNo = 0;

		// The stored error is reset once here, and the first sub-check is told not to reset it
		// again, so setErrorNo keeps the first error across both sub-checks. The tax check, and
		// the tax clearing it performs, is skipped when CShiwakeErrHenkan.isKamoku classifies the
		// first result. When that result counts as consistent, the tax result is returned instead.
		consistency_errno = 0;
		errNo = this.consistencyCheckExceptZeikbn(kijuDate, false);
		if(!CShiwakeErrHenkan.isKamoku(errNo))
			zeiErrNo = consistencyCheckZeikbn(kijuDate, realTimeDataCheckFlg);

		if(CShiwakeErrHenkan.IsConsistent(errNo))
			return zeiErrNo;
		else
			return errNo;
	}

	/*
	=================================================================
	  consistencyCheckExceptZeikbn(kijuDate): Number
		パラメータ
	  kijuDate		(I)基準日付
		return
	  0:正常
	-----------------------------------------------------------------
	  入力された基準日付で、税区分以外の整合性をチェック
	=================================================================
	*/
	public int consistencyCheckExceptZeikbn(CDateRec kijuDate)
	{
		// Resets the stored error before checking, unlike the call from consistencyCheck.
		return consistencyCheckExceptZeikbn(kijuDate, true);
	}

	public int consistencyCheckExceptZeikbn(CDateRec kijuDate, boolean revyo_errno)
	{
		// With revyo_errno false an error already stored is kept, so the results of several checks
		// accumulate with the first error taking precedence.
		if(revyo_errno) consistency_errno = 0;

		// With no account record every dependent field is cleared and no error is raised here;
		// setErrorNo(0) below cannot change the stored code.
		if(Kamoku == null)
		{
			// 科目がない場合は従属する項目をクリア
			Hojokamoku = null;
			HojokamokuID = "";
			Bumon = null;
			BumonID = "";
			BzTorihiki = null;
			BzTorihikiID = "";
			BzTorihikiText = "";
			ShushiFlg = true;
			NaibuToriKB = 0;

			for(int i = 0; i < 2; i++)
			{
				segmentCds[i] = "";
				segmentRecs[i] = null;
			}

			setErrorNo(0);
			return consistency_errno;
		}

		// Codes combine a kind with an item: 0x1000 present but not allowed, 0x2000 required but
		// blank, 0x4000 outside the date range, 0x8000 deleted, 0x10000 outside the user's allowed
		// groups; 0x10 account, 0x20 sub-account, 0x40 department, 0x80 partner, 0x100 tax
		// category, 0x200 segment. An account out of range returns here, so nothing else is
		// cleared or checked.
		if(!Kamoku.inRange(kijuDate))
		{
			// 期間チェック：科目
			if(Kamoku.isDeleted())
				// 削除済み科目
				setErrorNo(0x8010);
			else
				// 科目対象外
				setErrorNo(0x4010);
			return consistency_errno;
		}

		// 補助科目
		if (Kamoku.hasHojokamoku())
		{
			if (Hojokamoku == null)
				setErrorNo(0x2020);
			else
			{
				// The summary department list comes from the department table of the sub-account's
				// pattern. When the table or the department is missing, the list stays null and
				// canAccessBySumBumon decides on that null.
				String[] sumBumonCDs = null;

				// 所属する集計部門CDを取得
				CRefArray patternSumBumon = CRefTables.getBumon(Hojokamoku.getPatternCD());
				if (patternSumBumon != null)
				{
					CBumonRec sumBumonRec = (CBumonRec) patternSumBumon.get(Hojokamoku.getSumBumonCD());
					if (sumBumonRec != null)
						sumBumonCDs = sumBumonRec.SumBumonCds;
				}

				// 所属する集計部門をチェック
				if (!CHojokamokuRec.canAccessBySumBumon(sumBumonCDs, CAppInfo.getAppInfo().InputRestrict.getSumBumonCDs(), (byte)0 ))
					setErrorNo(0x10020);

				// The range is checked even when the access check has already failed; setErrorNo
				// keeps whichever error was recorded first.
				if (!Hojokamoku.inRange(kijuDate))
				{
					// 期間チェック：補助科目
					if (Hojokamoku.isDeleted())
						// 削除済み補助科目
						setErrorNo(0x8020);
					else
						// 補助科目対象外
						setErrorNo(0x4020);
				}
			}
		} else {
			// 依存関係チェック(補助)
			if (Hojokamoku != null)
				// 補助が必須ではないのに補助が入っている
				setErrorNo(0x1020);
			// Cleared after the error is recorded, so the line leaves the check without the
			// disallowed sub-account.
			Hojokamoku = null;
			HojokamokuID = "";
		}

		// 部門
		// 依存関係
		if (Kamoku.hasBumon(kijuDate))
		{
			if (Bumon == null)
				// 部門がブランクでしかも必須である
				setErrorNo(0x2040);
			else
			{
				// 期間チェック：部門
				if (!Bumon.inRange(kijuDate))
				{
					// 部門対象外
					if (Bumon.isDeleted())
						setErrorNo(0x8040);
					else
						setErrorNo(0x4040);
				}
				// The department is allowed when the user has full authority, when it is among the
				// user's input departments, or when isKeiyakuBubuZaimu holds for the connected
				// finance type.
				CInputRestrict inputRestrict = CAppInfo.getAppInfo().InputRestrict;
				//ユーザー権限がすべてか入力可能部門を含めていれば許可
				if(!inputRestrict.hasAllAuthority() && !inputRestrict.isValidBumon(BumonID) &&
					!CCmConstant.ZaimuTypeKanri.isKeiyakuBubuZaimu(CAppInfo.getAppInfo().ConnKgZaimuType)){
					setErrorNo(0x10040);
				}
			}
		}
		else
		{
			if (Bumon != null)
				// 部門が不要なのに部門が入っている
				setErrorNo(0x1040);
			Bumon = null;
			BumonID = "";
		}

		// 依存関係、期間チェック：取引先
		if (hasTorihiki())
		{
			//取引先残高管理 ONの場合、取引先マスタ必須
			if (CAppInfo.getAppInfo().isTorihikiZanKanri()) {
				// With partner balance management on, a partner record is required and
				// range-checked. An error in this block returns at once, so the segment check is
				// skipped.
				if (BzTorihiki == null)
				{
					// 取引先がブランクでしかも必須である
					setErrorNo(0x2080);
				}
				else
				{
					//その他取引先を使用しない場合、その他も対象外とする
					if (!CAppInfo.getAppInfo().UseSonotaTorihikisaki && CBzTorihikisakiRec.isSonota(BzTorihiki.ID)) {
						// When other partners are disabled, the other record counts as blank: it
						// is cleared and reported as 0x2080.
						BzTorihiki = null;
						BzTorihikiID = null;
						setErrorNo(0x2080);
						return consistency_errno;
					}
					// 期間チェック：取引先
					if (!BzTorihiki.inRange(kijuDate))
					{
						if (BzTorihiki.isDeleted()) {
							// 取引先対象外(削除済み)
							setErrorNo(0x8080);
						} else {
							// 取引先対象外
							setErrorNo(0x4080);
						}
						return consistency_errno;
					}
				}
			} else {
				//取引先残高管理 OFFの場合
				BzTorihiki = null;
				// With balance management off, the partner record and ID are cleared without any
				// error, and only the typed text is kept.
				BzTorihikiID = null;
			}
		}
		else
		{
			// Blank means null text or text that AcTrim leaves empty; typed text alone is enough
			// to raise 0x1080.
			if (BzTorihiki != null || (BzTorihikiText != null && CSjis.AcTrim(BzTorihikiText).length() > 0)) {
				// 取引先が不要なのに取引先が入っている
				setErrorNo(0x1080);
			}

			BzTorihiki = null;
			BzTorihikiID = null;
			BzTorihikiText = "";
		}

		//契約部分財務の場合、拡張セグメントの期間チェックを実施
		if (CCmConstant.ZaimuTypeKanri.isKeiyakuBubuZaimu(CAppInfo.getAppInfo().ConnKgZaimuType)) {
			// Segments are range-checked only when isKeiyakuBubuZaimu holds. The item bits come
			// from CShiwakeErrHenkan.CONSTCK_SEGMENTKBN for slot i, and the first failing slot
			// ends the check.
			for (int i = 0; i < 2; i++) {
				if (segmentRecs[i] != null) {
					if (!segmentRecs[i].inRange(kijuDate)) {
						if (segmentRecs[i].isDeleted()) {
							// 削除済セグメント
							setErrorNo(0x8200 | CShiwakeErrHenkan.CONSTCK_SEGMENTKBN[i]);
						} else {
							// セグメント対象外
							setErrorNo(0x4200 | CShiwakeErrHenkan.CONSTCK_SEGMENTKBN[i]);
						}
						return consistency_errno;
					}
				}
			}
		}

		return consistency_errno;
	}

	/**
	 * エラー番号を設定
	 *
	 * 一度設定された場合は上書きしない
	 * @param ERROR_ROOT
	 */

	private void setErrorNo(int ERROR_ROOT) {
		// The first error is kept: later calls are ignored until consistency_errno is reset to 0,
		// which also makes setErrorNo(0) do nothing.
		if (consistency_errno == 0) {
			consistency_errno = ERROR_ROOT;
		}
	}

	/**
	 * Shared between the two sub-checks; it is reset by consistencyCheck and, when asked, by
	 * consistencyCheckExceptZeikbn.
	 */
	private int consistency_errno = 0;

	/**
	 * consistencyCheckZeikbn(kijuDate, realTimeDataCheckFlg): Number
	 パラメータ
	 kijuDate (I)基準日付
	 return
	 0:正常
	 -----------------------------------------------------------------
	 入力された基準日付で税区分の整合性をチェックする
	 -----------------------------------------------------------------
	 */
	private int consistencyCheckZeikbn(CDateRec kijuDate, boolean realTimeDataCheckFlg) {
		//科目がないので税区分あり得ない
		if (KamokuID == null || CSjis.lengthSJis(KamokuID) == 0) {
			// Without an account ID there is neither a tax category nor an amount, so the category
			// is cleared and all three amounts are set to zero.
			ZeiKbn = null;
			ZeiKbnID = "";
			Kingaku = 0;
			Shohizei = 0;
			ZeinukiKingaku = 0;
		} else if (Kamoku != null && Kamoku.hasZeikbn(kijuDate)) {
			if (ZeiKbn == null) {
				// A missing required category counts as an error only when realTimeDataCheckFlg is
				// set.
				if (realTimeDataCheckFlg) {
					setErrorNo(0x2100);
				}
			} else if (!ZeiKbn.inRange(kijuDate)) {
				// 有効期限外
				if (ZeiKbn.isDeleted())
					setErrorNo(0x8100);
				else
					setErrorNo(0x4100);
			}
		} else {
			if (ZeiKbn != null) {
				// 税区分が不要なのに税区分が入っている
				setErrorNo(0x1100);
			}
			// A disallowed category is dropped and the amounts are rebuilt as untaxed from the
			// inclusive total: 1000 plus 100 tax becomes Kingaku and ZeinukiKingaku of 1100 with
			// zero tax. The 2 passed as KeijoKeta has no effect because no rate is used once
			// ZeiKbn is null.
			ZeiKbn = null;
			ZeiKbnID = "";
			setKingaku(getZandaka(true), 2);
		}

		return consistency_errno;
	}

	/**
	 * hasTorihiki(): Boolean
	 return
	 取引先フィールドの存在可否
	 -----------------------------------------------------------------
	 現在の勘定科目の仕訳における取引先フィールドの存在可否を判別
	 -----------------------------------------------------------------
	 */
	public boolean hasTorihiki()
	{
		// Unlike Kamoku.hasTorihiki, this also requires the sub-account to allow a partner when
		// the account uses sub-accounts; a required but missing sub-account means no partner
		// field.
		if(Kamoku == null)
			return false;

		// 科目の取引先有無
		if(!Kamoku.hasTorihiki())
			return false;

		// 補助有効の時は補助も見る
		if(Kamoku.hasHojokamoku()){
			if (Hojokamoku == null) {
				return false;
			} else if (!Hojokamoku.hasTorihiki()) {
				return false;
			}
		}

		return true;
	}
	/*
	=================================================================
	  calcUchiShohizei(KeijoKeta)
	  内税の場合、金額から消費税を再計算する
	=================================================================
	*/
	public void calcUchiShohizei(int KeijoKeta)
	{
		// Only inside-tax lines change: the stored Kingaku is split again with the given
		// KeijoKeta, and other kinds or a null category are left as they are.
		if(ZeiKbn == null)
			return;

		if(isUchizei())
		{
			setKingaku(Kingaku, KeijoKeta);
		}
	}
	/*
	=================================================================
	  IsBlankShiwake(): Boolean
		return
	  仕訳が空白か True: 空白
	=================================================================
	*/
	public boolean IsBlankShiwake()
	{
		//全項目がnullまたは空なら空白と判断する（摘要は対象外）
		if((KamokuID != null) && (!KamokuID.equals("")))
			return false;
		// IDs and texts count as blank when null or empty. Summary, tax category, amounts,
		// ShushiFlg, ShiharaiStatus and ShiharaiTesuryo are not examined, so a line that holds
		// only an amount still counts as blank.
		if(Kamoku != null)
			return false;
		if((HojokamokuID != null) && (!HojokamokuID.equals("")))
			return false;
		if(Hojokamoku != null)
			return false;
		if((BumonID != null) && (!BumonID.equals("")))
			return false;
		if(Bumon != null)
			return false;

		//取引先
		if((BzTorihikiID != null) && (!BzTorihikiID.equals("")))
			return false;
		if((BzTorihikiText != null) && (!BzTorihikiText.equals("")))
			return false;
		if(BzTorihiki != null)
			return false;

		//内部取引区分
		if(NaibuToriKB != 0)
			return false;

		for(int i = 0; i < 2; i++)
		{
			if(segmentCds[i] != null && !segmentCds[i].equals(""))
				return false;
			if(segmentRecs[i] != null)
				return false;
		}
		if(ShiharaiShimeDate != 0)
			return false;
		if(ShiharaiYoteibi != null)
			return false;
		if(ShiharaiTesuryoFutan != 0)
			return false;
		return true;
	}
	/*
	=================================================================
	  IsBlankBzTorihikiID(): Boolean
		return
	  仕訳の取引先コードが空白？ True: 空白
	=================================================================
	*/
	public boolean IsBlankBzTorihikiID()
	{
		if(this.BzTorihikiID == null) return true;
		if(this.BzTorihikiID.equals("")) return true;
		return false;
	}
	/*
	=================================================================
	  SameBzTorihikiID(): Boolean
		return
	  仕訳の取引先コードが同じ？ True: 同じ
	=================================================================
	*/
	public boolean SameBzTorihikiID(CShiwake shiwake)
	{
		// Null and empty IDs are treated alike, so a null ID matches an empty one; two non-blank
		// IDs must be equal strings.
		if (this.IsBlankBzTorihikiID() && shiwake.IsBlankBzTorihikiID()) 	return true;
		if(!this.IsBlankBzTorihikiID() &&
			 !shiwake.IsBlankBzTorihikiID() &&
			 this.BzTorihikiID.equals(shiwake.BzTorihikiID)) return  true;
		return false;
	}

	/*
	=================================================================
	  IsBlankBumonID(): Boolean
		return
	  仕訳の部門コードが空白？ True: 空白
	=================================================================
	*/
	public boolean IsBlankBumonID()
	{
		if(this.BumonID == null) return true;
		if(this.BumonID.equals("")) return true;
		return false;
	}
	/*
	=================================================================
	  SameBumonID(): Boolean
		return
	  仕訳の部門コードが同じ？ True: 同じ
	=================================================================
	*/
	public boolean SameBumonID(CShiwake shiwake)
	{
		// Same rule as SameBzTorihikiID, applied to the department ID.
		if (this.IsBlankBumonID() && shiwake.IsBlankBumonID()) return true;
		if(!this.IsBlankBumonID() &&
			 !shiwake.IsBlankBumonID() &&
			 this.BumonID.equals(shiwake.BumonID)) return  true;
		return false;
	}
	/**
	 * Set only by getShimeDateCM. getShimeDateType reads it, so that model must be built first or
	 * the lookup has no array to read.
	 */
	private CShimeSight.CShimeSightArray MyShimeSightArray;
	public IAcComboBoxModel getShimeDateCM(CShimeSight.CShimeSightArray inputShimeArray)
	{
		// Replacing the field also switches any model built earlier to the new list, because each
		// model reads the field rather than keeping its own copy.
		MyShimeSightArray = inputShimeArray;
		return new CAcComboModel()
		{
			private static final long serialVersionUID = 1L;
			public void setSelectedItem(Object anObject) {
				if (FirstFlg) return ;

				CShimeSight inputSight = (CShimeSight)anObject;

				//一致したサイトの締日をセット
				int shimeCount = MyShimeSightArray.size();
				for(int i=0; i< shimeCount; i++){
					CShimeSight shimeSight = MyShimeSightArray.get(i);
					if(inputSight.equals(shimeSight)) ShiharaiShimeDate = shimeSight.getShimeDate();
				}

				fireContentsChanged(this,-1,-1);
			}

			public Object getSelectedItem()
			{
				// The selection is derived from ShiharaiShimeDate, so it is null when no entry has
				// that closing date.
				return getShimeDateType();
			}

			public int getSize()
			{
				return MyShimeSightArray.size();
			}

			public Object getElementAt(int index) {
				return MyShimeSightArray.get(index);
			}
		};
	}
	//締日からサイトを取得
	public CShimeSight getShimeDateType()
	{
		int shimeCount;	//サイトの件数

		// Returns the first entry whose closing date equals ShiharaiShimeDate.
		shimeCount = MyShimeSightArray.size();

		for(int i = 0; i<shimeCount; i++){
			CShimeSight shimeSight = MyShimeSightArray.get(i);
			if(ShiharaiShimeDate == shimeSight.getShimeDate())
				return shimeSight;
		}

		// 見つからない場合はnull
		return null;
	}
	//手数料負担
	private static final CAcDataConstant.CTypeClass[] TESURYOFUTANS = {
	new CAcDataConstant.CTypeClass(SHIHARAISTATUS_KAKUTEIMAE,"")
	,new CAcDataConstant.CTypeClass((byte) 1,"当社")
	,new CAcDataConstant.CTypeClass((byte) 2,"取引先")
	};
	/**
	 * Offers the fixed fee-burden types in array order: 0 with an empty label, then 1 and 2. A
	 * selection sets ShiharaiTesuryoFutan to the matching Type, and the selection is read back
	 * through getTesuryoFutan.
	 */
	public IAcComboBoxModel getTesuryoFutanCM()
	{
		return new CAcComboModel()
		{
			private static final long serialVersionUID = 1L;

			public void setSelectedItem(Object anObject) {
				if (FirstFlg) return ;

				CAcDataConstant.CTypeClass futanClass = (CAcDataConstant.CTypeClass)anObject;

				//一致した負担タイプをセット
				int futanCount = TESURYOFUTANS.length;
				for(int i = 0; i< futanCount; i++){
					if(futanClass.equals(TESURYOFUTANS[i])) ShiharaiTesuryoFutan = TESURYOFUTANS[i].Type;
				}

				fireContentsChanged(this,-1,-1);
			}

			public Object getSelectedItem()
			{
				return getTesuryoFutan();
			}

			public int getSize()
			{
				return TESURYOFUTANS.length;
			}

			public Object getElementAt(int index) {
				return TESURYOFUTANS[index];
			}
		};
	}
	//負担タイプから負担

	public CAcDataConstant.CTypeClass getTesuryoFutan()
	{
		int futanCount;	//負担タイプの件数

		futanCount = TESURYOFUTANS.length;

		for(int i = 0; i<futanCount; i++){
			// A ShiharaiTesuryoFutan other than 0, 1 or 2 matches no entry and yields null.
			if(ShiharaiTesuryoFutan == TESURYOFUTANS[i].Type)return TESURYOFUTANS[i];
		}
		// 見つからない場合はnull
		return null;
	}

	/**
	 * 引数の仕訳に設定された条件を自分が満たすかを評価する
	 * fulCheckがtrueなら全条件の一致、falseならいずれかの一致で判断する
	 */
	public boolean isConsistencyShiwake(CShiwake input, boolean fulCheck, boolean checkSum){
		// input works as a filter: a null record, blank text or zero amount in it means that
		// criterion is unused. With fulCheck every used criterion must match, so an input with no
		// criteria returns true; without it the first match returns true and an input with no
		// criteria returns false. Texts match by substring, e.g. the filter abc matches xabcx.
		boolean result = true;
		//全条件が一致かで判断
		if(fulCheck){
			if(input.Kamoku != null){
				if(Kamoku == null) return false;
				if(!this.Kamoku.equals(input.Kamoku)) return false;
			}
			if(input.Hojokamoku != null){
				if(Hojokamoku == null) return false;
				if(!this.Hojokamoku.equals(input.Hojokamoku)) return false;
			}
			if(input.Bumon != null){
				if(Bumon == null) return false;
				if(!this.Bumon.equals(input.Bumon)) return false;
			}
			// Emptiness is judged after trim, but the substring search uses the filter text
			// untrimmed, so leading or trailing spaces in it must also appear in this line's text.
			if(input.TekiyoText != null && input.TekiyoText.trim().length() >0){
				if(TekiyoText == null || TekiyoText.trim().length() == 0)
					return false;
				if(TekiyoText.indexOf( input.TekiyoText) == -1) return false;
			}
			if(input.BzTorihiki != null){
				if(BzTorihiki == null) return false;
				if(!this.BzTorihiki.equals(input.BzTorihiki)) return false;
			}
			if(input.BzTorihikiText != null && input.BzTorihikiText.trim().length() >0){
				// Filter text is compared with the typed text when there is no partner record or
				// it is the other record, and otherwise with the record's display name.
				if(BzTorihiki == null  || BzTorihiki.isSonota()){
					if(BzTorihikiText == null || BzTorihikiText.trim().length() == 0) return false;
					if(BzTorihikiText.indexOf( input.BzTorihikiText ) == -1) return false;
				}else{
					if(BzTorihiki.HyojiMeisho.indexOf( input.BzTorihikiText ) == -1) return false;
				}
			}
			if(input.ZeiKbn != null){
				if(ZeiKbn == null) return false;
				if(!this.ZeiKbn.equals(input.ZeiKbn)) return false;
			}

			// Amounts are compared only with checkSum; a zero filter amount is skipped, and a zero
			// amount on this line never matches a non-zero filter.
			if(checkSum){
				if(input.Kingaku != 0){
					if(Kingaku == 0) return false;
					if(Kingaku != input.Kingaku) return false;
				}
				if(input.Shohizei != 0){
					if(Shohizei == 0) return false;
					if(Shohizei != input.Shohizei) return false;
				}
			}

		}else{
			//いずれかの条件が一致すればtrue
			if(input.Kamoku != null && Kamoku != null) if(Kamoku.equals(input.Kamoku)) return true;
			if(input.Hojokamoku != null && Hojokamoku != null)if(Hojokamoku.equals(input.Hojokamoku)) return true;
			if(input.Bumon != null && Bumon != null)if(Bumon.equals(input.Bumon)) return true;
			if(input.TekiyoText != null && input.TekiyoText.trim().length() >0
				 &&	TekiyoText != null && TekiyoText.trim().length() >0 && TekiyoText.indexOf(input.TekiyoText) != -1) return true;
			if(input.BzTorihiki != null && BzTorihiki != null)if(BzTorihiki.equals(input.BzTorihiki)) return true;
			if(input.BzTorihikiText != null && input.BzTorihikiText.trim().length() >0) {
				if(BzTorihiki == null || BzTorihiki.isSonota()){
					if(BzTorihikiText != null && BzTorihikiText.trim().length() >0
						 && BzTorihikiText.indexOf(input.BzTorihikiText) != -1) return true;
				}else{
					if(BzTorihiki.HyojiMeisho.indexOf(input.BzTorihikiText) != -1) return true;
				}
			}
			if(input.ZeiKbn != null && ZeiKbn != null)if(ZeiKbn.equals(input.ZeiKbn)) return true;

			if(checkSum){
				if(input.Kingaku != 0 && Kingaku != 0) if(Kingaku == input.Kingaku) return true;
				if(input.Shohizei != 0 && Shohizei != 0) if(Shohizei == input.Shohizei) return true;
			}
			// Reached only when no used criterion matched.
			result = false;
		}
		return result;
	}

	//参照レコードは保存せずIDのみ出力する
	public boolean writeXmlContents(Writer writer) throws CAcException{

    // Writes the IDs, texts, amounts, flags, the two segment codes as segmentCd1 and segmentCd2,
    // and the payment fields; the records are left for setup to rebuild after loading.
    this.writeXml(writer, "KamokuID", KamokuID);
    this.writeXml(writer, "HojokamokuID", HojokamokuID);
    this.writeXml(writer, "TekiyoID", TekiyoID);
    this.writeXml(writer, "TekiyoText", TekiyoText);
    this.writeXml(writer, "BumonID", BumonID);
    this.writeXml(writer, "ZeiKbnID", ZeiKbnID);
    this.writeXml(writer, "Kingaku", Kingaku);
    this.writeXml(writer, "Shohizei", Shohizei);
    this.writeXml(writer, "ZeinukiKingaku", ZeinukiKingaku);
    this.writeXml(writer, "BzTorihikiID", BzTorihikiID);
    this.writeXml(writer, "BzTorihikiText", BzTorihikiText);
    this.writeXml(writer, "ShushiFlg", ShushiFlg);
    this.writeXml(writer, "NaibuToriKB", NaibuToriKB);
    for(int i = 0; i < 2; i++){
      this.writeXml(writer, "segmentCd"+String.valueOf(i+1), segmentCds[i]);
    }

		//支払関係
  	this.writeXml(writer,"ShiharaiShimeDate",ShiharaiShimeDate);
  	this.writeXml(writer,"ShiharaiYoteibi",ShiharaiYoteibi);
  	this.writeXml(writer,"ShiharaiTesuryoFutan",ShiharaiTesuryoFutan);
  	this.writeXml(writer,"ShiharaiStatus",ShiharaiStatus);
  	this.writeXml(writer,"ShiharaiTesuryo",ShiharaiTesuryo);

  		return true;
  }


	public boolean onReadXmlContents(final CXmlHolder holder){

    // Each call handles one element by name and stores the holder's value cast to the field's
    // type; segmentCdN goes to segment index N-1 through setSegmentCd. A name not listed falls
    // through to return false.
    if      (holder.name.equals("KamokuID"))             this.KamokuID = (String)holder.obj;
    else if (holder.name.equals("HojokamokuID"))     this.HojokamokuID = (String)holder.obj;
    else if (holder.name.equals("TekiyoID"))             this.TekiyoID = (String)holder.obj;
    else if (holder.name.equals("TekiyoText"))       this.TekiyoText = (String)holder.obj;
    else if (holder.name.equals("BumonID"))              this.BumonID = (String)holder.obj;
    else if (holder.name.equals("ZeiKbnID"))             this.ZeiKbnID = (String)holder.obj;
    else if (holder.name.equals("Kingaku"))              this.Kingaku = (Long)holder.obj;
    else if (holder.name.equals("Shohizei"))             this.Shohizei = (Long)holder.obj;
    else if (holder.name.equals("ZeinukiKingaku"))   this.ZeinukiKingaku = (Long)holder.obj;
    else if (holder.name.equals("BzTorihikiID"))   this.BzTorihikiID = (String)holder.obj;
    else if (holder.name.equals("BzTorihikiText"))   this.BzTorihikiText = (String)holder.obj;
    else if (holder.name.equals("ShushiFlg"))                this.ShushiFlg = (Boolean)holder.obj;
    else if (holder.name.equals("NaibuToriKB"))              this.NaibuToriKB = (Byte)holder.obj;
    else if (holder.name.equals("segmentCd1"))               this.setSegmentCd(0, (String)holder.obj);
    else if (holder.name.equals("segmentCd2"))               this.setSegmentCd(1, (String)holder.obj);
    else if (holder.name.equals("segmentCd3"))               this.setSegmentCd(2, (String)holder.obj);
    else if (holder.name.equals("segmentCd4"))               this.setSegmentCd(3, (String)holder.obj);
    else if (holder.name.equals("segmentCd5"))               this.setSegmentCd(4, (String)holder.obj);
    else if (holder.name.equals("segmentCd6"))               this.setSegmentCd(5, (String)holder.obj);
    else if (holder.name.equals("segmentCd7"))               this.setSegmentCd(6, (String)holder.obj);
    else if (holder.name.equals("segmentCd8"))               this.setSegmentCd(7, (String)holder.obj);
    else if (holder.name.equals("segmentCd9"))               this.setSegmentCd(8, (String)holder.obj);
    else if (holder.name.equals("segmentCd10"))              this.setSegmentCd(9, (String)holder.obj);
		//支払関係
    else if (holder.name.equals("ShiharaiShimeDate"))  this.ShiharaiShimeDate = (Short)holder.obj;
    else if (holder.name.equals("ShiharaiYoteibi"))    this.ShiharaiYoteibi = (CDateRec)holder.obj;
    else if (holder.name.equals("ShiharaiTesuryoFutan")) this.ShiharaiTesuryoFutan = (Byte)holder.obj;
    else if (holder.name.equals("ShiharaiStatus"))       this.ShiharaiStatus = (Byte)holder.obj;
    else if (holder.name.equals("ShiharaiTesuryo"))      this.ShiharaiTesuryo = (Long)holder.obj;
    else return false;	//処理出来なかった

		return true;
	}


}
