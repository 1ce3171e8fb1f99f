/*
 * Builds one journal line, with a debit and a credit side, from a CSV row, using a per-system user
 * layout table that maps CSV columns to standard item codes. getLine makes two passes over the
 * layout. The first pass looks for tax-code items 101–103 to choose between simple tax info,
 * resolved from a code, and fuzzy tax info, built from separate fields. The second pass copies
 * each mapped column into line-level, debit or credit fields. Afterwards, optional conversion
 * tables rewrite the data-type code, which sets the settlement flag, and split year, month and day
 * items can fill in the date.
 */
package WelneVio.WelneVio.AcReader;

import AcData.CRefTables;
import AcData.CUserDataCnvCTaxSelRec;
import AcData.CUserDataCnvDataTypeRec;
import AcData.CUserDataLayoutRec;

import WelneVio.WelneVio.CCnvDenRec;
import WelneVio.WelneVio.CCnvDenUtils;

import CmData.CAcException;
import CmData.CCsvReader;
import CmData.CRefArray;

/** ユーザーデータ形式読み込みクラス */
public class CUserDataFormatReader extends CBizStdReader {
	
	/** コンストラクタ */
	public CUserDataFormatReader(int sytemType, CRefArray zeikbnArray, int bizType, boolean canUseSegment) {
		// All four arguments go to the superclass unchanged. This class keeps no fields of its own
		// and reads the inherited system type, tax-category array and segment flag.
		super(sytemType, zeikbnArray, bizType, canUseSegment);
	}
	
	/** ＣＳＶ１行からデータを取得する
	 * @param reader 読み込みクラス
	 * @return データレコード
	 * @exception CAcException
	 */
	@Override
	public CCnvDenRec.CCnvDenLine getLine(CCsvReader reader) throws CAcException {

		// The three tables are fetched again on every row for the current system type. idArray and
		// typeArray are null-checked and may be empty. layoutArray is used directly as the column
		// map for both passes.
		CRefArray layoutArray = CRefTables.getUserDataLayout(m_SytemType);
		CRefArray idArray = CRefTables.getUserDataCnvCTaxSel(m_SytemType);
		CRefArray typeArray = CRefTables.getUserDataCnvDataType(m_SytemType);

		CCnvDenRec.CCnvDenLine line = new CCnvDenRec.CCnvDenLine();

		CCnvDenRec.CCnvDenLine.CCnvShiwake kariShiwake = new CCnvDenRec.CCnvDenLine.CCnvShiwake();
		CCnvDenRec.CCnvDenLine.CCnvShiwake kashiShiwake = new CCnvDenRec.CCnvDenLine.CCnvShiwake();

		// The line number comes from the inherited counter, so it reflects how far the reader has
		// advanced when this row is parsed.
		line.m_lineNo = getLineNo();

		String kariZei = new String();
		String kashiZei = new String();

		// Set only by the first pass. It decides which tax-info type both sides receive and which
		// branch the tax cases of the second pass take.
		boolean simpleZeiFlag = false;

		// 税区分コードの項目があれば簡易税情報を使う
		for (int i = 0; i < layoutArray.size(); i++) {
			CUserDataLayoutRec data = (CUserDataLayoutRec) layoutArray.get(i);
			// ItemNum is 1-based; the reader index is 0-based.
			int itemNo = data.ItemNum - 1;
			int itemKind = data.HyojyunItemNum;
			int addNo = data.ConcatenateNum;

			String addValue = new String();
			// ConcatenateNum is also 1-based, and 0 or below means nothing is appended. For
			// example, ConcatenateNum 3 appends column index 2 to the item.
			if (addNo > 0) {
				addValue = reader.getItem(addNo - 1);
			}

			// These are independent ifs, so a 101 and a 102 entry can both apply. A 103 entry sets
			// both sides and stops the scan: with layout 101, 103, 102, the 103 value overwrites
			// the debit code, and the 102 entry is never reached.
			if (101 == itemKind) {
				kariZei = reader.getItem(itemNo) + addValue;
				simpleZeiFlag = true;
			}
			if (102 == itemKind) {
				kashiZei = reader.getItem(itemNo) + addValue;
				simpleZeiFlag = true;
			}
			if (103 == itemKind) {
				kashiZei = reader.getItem(itemNo) + addValue;
				kariZei = reader.getItem(itemNo) + addValue;
				simpleZeiFlag = true;
				break;
			}
		}

		// Exactly one pair is filled in below, depending on simpleZeiFlag. Every later dereference
		// in the switch is guarded by the same flag, so the other pair is never touched.
		CFuzzyZeiInfo kariZeiInfo = null;
		CFuzzyZeiInfo kashiZeiInfo = null;
		CSimpleZeiInfo kariSimData = null;
		CSimpleZeiInfo kashiSimData = null;

		// Without a 101–103 item, each side gets its own fuzzy info filled from the separate tax
		// fields in the second pass.
		if (!simpleZeiFlag) {
			kariZeiInfo = new CFuzzyZeiInfo(m_zeikbnArray);
			kashiZeiInfo = new CFuzzyZeiInfo(m_zeikbnArray);
			kariShiwake.m_zeiInfo = kariZeiInfo;
			kashiShiwake.m_zeiInfo = kashiZeiInfo;

		} else {

			String kariExtraCd = new String();
			String kashiExtraCd = new String();
			// With a non-empty conversion table, a code that has no matching SourceCd becomes null
			// for the ID lookup. The raw code is kept in sourceCd instead.
			if (	idArray != null && idArray.size() > 0) {
				boolean kariFindFlag = false;
				boolean kashiFindFlag = false;

				// The loop has no break because both sides are matched in one scan. The find flags
				// keep the first matching row per side, so a later row with the same SourceCd
				// cannot replace an earlier TargetCd.
				for (int i = 0; i < idArray.size(); i++) {
					CUserDataCnvCTaxSelRec data = (CUserDataCnvCTaxSelRec) idArray.get(i);
					if (!kariFindFlag && data.SourceCd.equals(kariZei)) {
						kariZei = data.TargetCd;
						kariFindFlag = true;
					}
					if (!kashiFindFlag && data.SourceCd.equals(kashiZei)) {
						kashiZei = data.TargetCd;
						kashiFindFlag = true;
					}
				}
				if (!kariFindFlag) {
					kariExtraCd = kariZei;
					kariZei = null;
				}
				if (!kashiFindFlag) {
					kashiExtraCd = kashiZei;
					kashiZei = null;
				}
				// The mapped path resolves by ID from the converted TargetCd, while the path
				// without a table resolves by code from the raw CSV value.
				kariSimData = CSimpleZeiInfo.getZeiInfoByID(kariZei);
				kashiSimData = CSimpleZeiInfo.getZeiInfoByID(kashiZei);

			} else {
				// Without a table, the raw codes are looked up directly, and sourceCd stays empty.
				kariSimData = CSimpleZeiInfo.getZeiInfoByCode(kariZei);
				kashiSimData = CSimpleZeiInfo.getZeiInfoByCode(kashiZei);
			}

			// sourceCd receives the raw code only when a table existed and the code was not found
			// in it. Otherwise it stays an empty string.
			kariSimData.sourceCd = kariExtraCd;
			kashiSimData.sourceCd = kashiExtraCd;
			kariShiwake.m_zeiInfo = kariSimData;
			kashiShiwake.m_zeiInfo = kashiSimData;
		}

		// The side objects are attached before the second pass. Fields set on kariShiwake and
		// kashiShiwake below still appear in the returned line because the same objects are
		// referenced.
		line.m_kari = kariShiwake;
		line.m_kashi = kashiShiwake;

		// Stays empty when no layout entry has code 1. An empty code then goes through the type
		// conversion, or through stringToInt, in the same way as a read value.
		String sagakuKb = new String();

		String denNenValue = new String();
		String denTukiValue = new String();
		String denHiValue = new String();

		// Layout order matters here. A later entry overwrites an earlier one that targets the same
		// field, for example a combined code 31 after the debit-only code 8.
		for (int i = 0; i < layoutArray.size(); i++) {
			CUserDataLayoutRec data = (CUserDataLayoutRec) layoutArray.get(i);

			int itemNo = data.ItemNum - 1;
			int itemKind = data.HyojyunItemNum;
			int addNo = data.ConcatenateNum;

			String addValue = new String();
			if (addNo > 0) {
				addValue = reader.getItem(addNo - 1);
			}

			// Codes 1, 3, 4 and 30 fill line-level fields, codes 6–17 fill the debit side and
			// codes 18–29 fill the credit side. Unlisted codes, including the 101–103 tax codes
			// handled in the first pass, fall to the default and are ignored.
			switch (itemKind) {
				case 1 :
					sagakuKb = reader.getItem(itemNo) + addValue;
					break;
				case 3 :
					line.m_denDate = reader.getItem(itemNo) + addValue;

					break;
				case 4 :

					line.m_denNo = reader.getItem(itemNo) + addValue;

					break;
				case 6 :

					kariShiwake.m_kamokuCD = reader.getItem(itemNo) + addValue;

					break;
				case 7 :

					kariShiwake.m_hojoCD = reader.getItem(itemNo) + addValue;

					break;
				case 8 :

					kariShiwake.m_bumonCD = reader.getItem(itemNo) + addValue;

					break;
				case 9 :

					kariShiwake.m_torihikiCD = reader.getItem(itemNo) + addValue;

					break;
				case 10 :

					kariShiwake.m_torihikiText = reader.getItem(itemNo) + addValue;

					break;
				case 11 :

					// Tax type, industry, rate and inclusive/exclusive fields (11–14, 23–26,
					// 34–37) only feed fuzzy info. In simple mode they are dropped, and only the
					// amount and tax amount are kept.
					if (!simpleZeiFlag) {
						// kariZeiInfo is non-null here because it is created exactly when
						// simpleZeiFlag is false.
						kariZeiInfo.m_zeiShubetsu = reader.getItem(itemNo) + addValue;
					}
					break;
				case 12 :

					if (!simpleZeiFlag) {
						kariZeiInfo.m_gyoshu = reader.getItem(itemNo) + addValue;
					}
					break;
				case 13 :
					if (!simpleZeiFlag) {
						kariZeiInfo.m_ritsu = reader.getItem(itemNo) + addValue;
					}
					break;
				case 14 :

					if (!simpleZeiFlag) {
						kariZeiInfo.m_uchisoto = reader.getItem(itemNo) + addValue;
					}
					break;
				case 15 :

					if (!simpleZeiFlag) {
						kariZeiInfo.m_kingaku = reader.getItem(itemNo) + addValue;
					} else {
						// In simple mode the amount goes onto the resolved simple tax info rather
						// than onto fuzzy fields, so it travels with the looked-up tax code.
						kariSimData.m_kingaku = reader.getItem(itemNo) + addValue;
					}

					break;
				case 16 :

					if (!simpleZeiFlag) {
						kariZeiInfo.m_zeigaku = reader.getItem(itemNo) + addValue;
					} else {
						kariSimData.m_zeigaku = reader.getItem(itemNo) + addValue;
					}
					break;
				case 17 :

					kariShiwake.m_tekiyoText = reader.getItem(itemNo) + addValue;

					break;
				case 18 :

					kashiShiwake.m_kamokuCD = reader.getItem(itemNo) + addValue;

					break;
				case 19 :

					kashiShiwake.m_hojoCD = reader.getItem(itemNo) + addValue;

					break;
				case 20 :

					kashiShiwake.m_bumonCD = reader.getItem(itemNo) + addValue;

					break;
				case 21 :

					kashiShiwake.m_torihikiCD = reader.getItem(itemNo) + addValue;

					break;
				case 22 :

					kashiShiwake.m_torihikiText = reader.getItem(itemNo) + addValue;

					break;
				case 23 :

					if (!simpleZeiFlag) {
						kashiZeiInfo.m_zeiShubetsu = reader.getItem(itemNo) + addValue;
					}
					break;
				case 24 :

					if (!simpleZeiFlag) {
						kashiZeiInfo.m_gyoshu = reader.getItem(itemNo) + addValue;
					}
					break;
				case 25 :
					if (!simpleZeiFlag) {
						kashiZeiInfo.m_ritsu = reader.getItem(itemNo) + addValue;
					}
					break;
				case 26 :

					if (!simpleZeiFlag) {
						kashiZeiInfo.m_uchisoto = reader.getItem(itemNo) + addValue;
					}
					break;

				case 27 :
					if (!simpleZeiFlag) {
						kashiZeiInfo.m_kingaku = reader.getItem(itemNo) + addValue;
					} else {
						kashiSimData.m_kingaku = reader.getItem(itemNo) + addValue;
					}

					break;

				case 28 :

					if (!simpleZeiFlag) {
						kashiZeiInfo.m_zeigaku = reader.getItem(itemNo) + addValue;
					} else {
						kashiSimData.m_zeigaku = reader.getItem(itemNo) + addValue;
					}
					break;
				case 29 :

					kashiShiwake.m_tekiyoText = reader.getItem(itemNo) + addValue;

					break;

				case 30 :

					line.m_naibutoriKb = reader.getItem(itemNo) + addValue;
					break;

				// Codes 31–40 and 55–56 write one column to both the debit and the credit side.
				case 31 :

					kariShiwake.m_bumonCD = reader.getItem(itemNo) + addValue;
					// The column is read once for each side, giving each side its own string, and
					// overwrites any earlier debit-only or credit-only value for the same field.
					kashiShiwake.m_bumonCD = reader.getItem(itemNo) + addValue;
					break;

				case 32 :
					kariShiwake.m_torihikiCD = reader.getItem(itemNo) + addValue;
					kashiShiwake.m_torihikiCD = reader.getItem(itemNo) + addValue;
					break;

				case 33 :
					kariShiwake.m_torihikiText = reader.getItem(itemNo) + addValue;
					kashiShiwake.m_torihikiText = reader.getItem(itemNo) + addValue;
					break;

				case 34 :
					if (!simpleZeiFlag) {
						kariZeiInfo.m_zeiShubetsu = reader.getItem(itemNo) + addValue;
						kashiZeiInfo.m_zeiShubetsu = reader.getItem(itemNo) + addValue;
					}
					break;

				case 35 :
					if (!simpleZeiFlag) {
						kariZeiInfo.m_gyoshu = reader.getItem(itemNo) + addValue;
						kashiZeiInfo.m_gyoshu = reader.getItem(itemNo) + addValue;
					}
					break;

				case 36 :
					if (!simpleZeiFlag) {
						kariZeiInfo.m_ritsu = reader.getItem(itemNo) + addValue;
						kashiZeiInfo.m_ritsu = reader.getItem(itemNo) + addValue;
					}
					break;
				case 37 :
					if (!simpleZeiFlag) {
						kariZeiInfo.m_uchisoto = reader.getItem(itemNo) + addValue;
						kashiZeiInfo.m_uchisoto = reader.getItem(itemNo) + addValue;
					}
					break;

				case 38 :
					if (!simpleZeiFlag) {
						kariZeiInfo.m_kingaku = reader.getItem(itemNo) + addValue;
						kashiZeiInfo.m_kingaku = reader.getItem(itemNo) + addValue;
					} else {
						kariSimData.m_kingaku = reader.getItem(itemNo) + addValue;
						kashiSimData.m_kingaku = reader.getItem(itemNo) + addValue;
					}

					break;

				case 39 :
					if (!simpleZeiFlag) {
						kariZeiInfo.m_zeigaku = reader.getItem(itemNo) + addValue;
						kashiZeiInfo.m_zeigaku = reader.getItem(itemNo) + addValue;
					} else {
						kariSimData.m_zeigaku = reader.getItem(itemNo) + addValue;
						kashiSimData.m_zeigaku = reader.getItem(itemNo) + addValue;
					}
					break;

				case 40 :
					kariShiwake.m_tekiyoText = reader.getItem(itemNo) + addValue;
					kashiShiwake.m_tekiyoText = reader.getItem(itemNo) + addValue;
					break;

				case 51 :

					// Segment codes are stored only when m_canUseProject is set. Slot 0 and slot 1
					// are separate segments.
					if (m_canUseProject) {
						// Segment slot 0 on the debit side. It is paired with code 53 for the
						// credit side and code 55 for both sides.
						kariShiwake.setSegmentCd(0, reader.getItem(itemNo) + addValue);
					}
					break;

				case 52 :

					if (m_canUseProject) {
						kariShiwake.setSegmentCd(1, reader.getItem(itemNo) + addValue);
					}
					break;

				case 53 :

					if (m_canUseProject) {
						kashiShiwake.setSegmentCd(0, reader.getItem(itemNo) + addValue);
					}
					break;

				case 54 :

					if (m_canUseProject) {
						kashiShiwake.setSegmentCd(1, reader.getItem(itemNo) + addValue);
					}
					break;

				case 55 :

					if (m_canUseProject) {
						kariShiwake.setSegmentCd(0, reader.getItem(itemNo) + addValue);
						kashiShiwake.setSegmentCd(0, reader.getItem(itemNo) + addValue);
					}
					break;

				case 56 :

					if (m_canUseProject) {
						kariShiwake.setSegmentCd(1, reader.getItem(itemNo) + addValue);
						kashiShiwake.setSegmentCd(1, reader.getItem(itemNo) + addValue);
					}
					break;

				// Date parts are held in locals and combined only after the loop, so their order
				// in the layout does not matter.
				case 301 :
					denNenValue = reader.getItem(itemNo) + addValue;

					break;
				case 302 :
					denTukiValue = reader.getItem(itemNo) + addValue;

					break;
				case 303 :
					denHiValue = reader.getItem(itemNo) + addValue;

					break;
				default :
					break;
				}

			}

		// 変換テーブルがある場合、データ種別コードを置き換える（一致しなければ未指定とする）
		if(typeArray != null && typeArray.size() > 0){
			// The first row whose SourceCd equals the code wins, and the loop breaks. Unlike the
			// tax-code table, only one value is converted here.
			boolean findFlag = false;
			
			for(int i=0; i<typeArray.size();i++){
				CUserDataCnvDataTypeRec rec = (CUserDataCnvDataTypeRec)typeArray.get(i);
				if(rec.SourceCd.equals(sagakuKb)){
					sagakuKb = rec.TargetCd;
					findFlag = true;
					break;
				}
			}
			// With a table present, an unmatched code is treated as unspecified, so sagakuType
			// stays 0.
			if(!findFlag){
				sagakuKb = null;	
			}
		}
		
			int sagakuType = 0;
		// A null code, from an unmatched table lookup, skips parsing and leaves the type at 0. In
		// the next step only values 10 through 19 set m_KessanType to 1. For example, 15 gives
		// 15/10 = 1, while 5 gives 0 and 25 gives 2, both leaving it 0.
		if (sagakuKb != null) {
			sagakuType = CCnvDenUtils.stringToInt(sagakuKb, 0);
		}
		// 種別コードの十の位が1なら決算区分を立てる
			line.m_KessanType = (sagakuType / 10 == 1) ? 1 : 0;

		// Year, month and day items are used only when no full date item produced a value. They
		// are joined unpadded with slashes. If none of 301–303 is mapped, the result is "//".
		if ((line.m_denDate == null || "".equals(line.m_denDate)) && denNenValue != null && denTukiValue != null && denHiValue != null) {
			line.m_denDate = denNenValue + "/" + denTukiValue + "/" + denHiValue;
		}

		// The caller receives a fresh line object on each call. Both sides are always attached,
		// even when the layout maps no side fields.
		return line;

	}
	

}
