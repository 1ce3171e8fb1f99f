/*
 * Feeds a list of transfer slips already loaded from the database to the conversion framework
 * through ICnvDenReader, in place of a file. open resets the cursor. Each read turns the next slip
 * into one record that holds a single line with a debit entry and a credit entry, and returns null
 * once the list is used up. Amount calculation is delegated to the shared tax helper.
 */
package WelneVio.AcPenKaikeiConv;

import AcData.CSegmentRec;

import WelneVio.WelneVio.AcReader.CAbstractZeiInfo;
import WelneVio.WelneVio.AcReader.CSimpleZeiInfo;
import WelneVio.WelneVio.CCnvDenRec;
import WelneVio.WelneVio.CCnvDenRec.CCnvDenLine.CCnvShiwake;
import WelneVio.WelneVio.CHenkanErrorHolder;
import WelneVio.WelneVio.ICnvDenReader;

import CmData.CAcException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 *  ＰＥＮ会計用の仕分データリーダー
 *  
 */
public class CCnvPenReader implements ICnvDenReader {

	// 日付の書式
	private static DateFormat DATE_FORMAT =
					new SimpleDateFormat("yyyyMMdd");

	private int sysType;
	/**
	 * Position of the next slip in items; open resets it to 0 so the list can be read again from
	 * the start.
	 */
	private int currentIndex;
	private List<CPenTransferDenpyo> items;
	/**
	 * When true, the first two segment codes of both entries are set to the none value.
	 */
	private boolean canUseProject;
	
	public CCnvPenReader(int sysType, List<CPenTransferDenpyo> items,
			boolean canUseProject) {
		this.sysType = sysType;
		this.items = items;
		this.canUseProject = canUseProject;
	}

	/**
	 * @see ICnvDenReader#open(String, boolean, String)
	 */
	public void open(String filePath, boolean ignoreFirstLine, String encoding)
			throws CAcException {
		// The path, first-line and encoding arguments are not used because the data is already in
		// memory; only the cursor is reset.
		currentIndex = 0;
	}

	/**
	 * @see ICnvDenReader#close()
	 */
	public void close() throws CAcException {

	}

	/**
	 * 金額項目を計算します。
	 * @param shiwake 仕訳
	 * @param errHolder エラーホルダー
	 * @param lineNo 行番号
	 * @return 金額計算成功/失敗
	 */
	public boolean
	calcKingaku(boolean hasZeikbn, boolean sumZeigaku,
			short zeiMarume, CCnvShiwake shiwake, CHenkanErrorHolder errHolder, 
			int lineNo) {

		// Delegates unchanged to the shared static implementation, so this reader adds no amount
		// rules of its own.
		return CAbstractZeiInfo.calcKingaku(hasZeikbn, sumZeigaku,
				zeiMarume, shiwake, errHolder, lineNo);

	}

	/**
	 * @see ICnvDenReader#read()
	 * @throws CAcException
	 */
	public CCnvDenRec read() throws CAcException {

		CPenTransferDenpyo denpyo = null;
		if(currentIndex < items.size()) {
			// The post-increment means getLine sees the index already advanced, so the first slip
			// gets line number 1 and the third gets 3.
			denpyo = items.get(currentIndex++);
		} else {
			return null;
		}
		
		// 1伝票単位の読込み
		return getRec(denpyo);
	}

	/**
	 * データレコードを返す
	 *
	 * @param denpyo
	 * @return
	 * @throws CAcException
	 */
	private CCnvDenRec getRec(CPenTransferDenpyo denpyo) throws CAcException {
		return new CCnvDenRec(sysType, getLine(denpyo));
	}

	/**
	 * データ行を返す
	 *
	 * @param denpyo
	 * @return
	 * @throws CAcException
	 */
	private CCnvDenRec.CCnvDenLine getLine(CPenTransferDenpyo denpyo)
			throws CAcException {
		CCnvDenRec.CCnvDenLine line = new CCnvDenRec.CCnvDenLine();

		// 行No.
		line.m_lineNo = currentIndex;

		// 決算区分（通常）
		line.m_KessanType = 0;

		// 伝票
		line.m_denNo = "";

		// 伝票日付
		line.m_denDate = DATE_FORMAT.format(denpyo.getFddDate());

		// 借方仕訳　作成
		{
			CCnvShiwake shiwake = new CCnvShiwake();

			// 科目コード
			shiwake.m_kamokuCD = convertToString(denpyo.getFddDebitAccountCode());

			// 補助コード
			shiwake.m_hojoCD = convertToString(denpyo.getFddDebitAuxiliaryAccountCode());

			// 部門コード
			shiwake.m_bumonCD = convertToString(denpyo.getFddDebitSectionCode());
			
			// 取引先コード
			shiwake.m_torihikiCD = null;
			
			// 旧取引先コード
			shiwake.m_torihikiText = "";
			
			{
				// The tax info is looked up from the slip's tax category code, and then its amount
				// is filled from the integer amount with the tax amount left empty.
				CSimpleZeiInfo zeiInfo = CSimpleZeiInfo.getZeiInfoByCode(denpyo.getFddDebitTaxCat());
				// A null amount becomes an empty string through convertToString.
				zeiInfo.m_kingaku = convertToString(denpyo.getFddDebitAmount());
				zeiInfo.m_zeigaku = "";

				// 税情報
				shiwake.m_zeiInfo = zeiInfo;
			}

			// 借方仕訳を設定
			line.m_kari = shiwake;
			// The same remark text is put on both the debit entry and the credit entry.
			line.m_kari.m_tekiyoText = denpyo.getFddRemark();
		}

		// 貸方仕訳　作成
		{
			CCnvShiwake shiwake = new CCnvShiwake();

			// 科目コード
			shiwake.m_kamokuCD = convertToString(denpyo.getFddCreditAccountCode());

			// 補助コード
			shiwake.m_hojoCD = convertToString(denpyo.getFddCreditAuxiliaryAccountCode());

			// 部門コード
			shiwake.m_bumonCD = convertToString(denpyo.getFddCreditSectionCode());
			
			// 取引先コード
			shiwake.m_torihikiCD = null;
			
			// 旧取引先コード
			shiwake.m_torihikiText = "";
			
			{
				CSimpleZeiInfo zeiInfo = CSimpleZeiInfo.getZeiInfoByCode(denpyo.getFddCreditTaxCat());
				zeiInfo.m_kingaku = convertToString(denpyo.getFddCreditAmount());
				zeiInfo.m_zeigaku = "";

				// 税情報
				shiwake.m_zeiInfo = zeiInfo;
			}

			// 貸方仕訳を設定
			line.m_kashi = shiwake;
			line.m_kashi.m_tekiyoText = denpyo.getFddRemark();
		}

		// 内部取引（通常）
		line.m_naibutoriKb = String.valueOf(0);

		if(canUseProject) {
			// Fills segment slots 0 and 1 on the debit side, and the loop below repeats this for
			// the credit side.
			for(int i = 0; i < 2; i++) {
				line.m_kari.setSegmentCd(
					i, CSegmentRec.getNashiID());
			}

			for(int i = 0; i < 2; i++) {
				line.m_kashi.setSegmentCd(
					i, CSegmentRec.getNashiID());
			}
		}

		return line;
	}
	
	/**
	 * Maps null to an empty string, so missing codes and amounts reach the converter as empty
	 * text; 123 becomes the text 123.
	 */
	private String convertToString(Integer value) {
		String result;
		
		if(value != null) {
			result = String.valueOf(value);
		} else {
			result = "";
		}
		
		return result;
	}
}
