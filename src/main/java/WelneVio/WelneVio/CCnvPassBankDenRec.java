package WelneVio.WelneVio;

import AcData.CCnvDenpyoRec;

import CmData.CAcException;

/************************************************************************
 * プログラム名   : 仕訳情報保持クラス
 *
 ************************************************************************
 * 通帳リーダ仕訳データ
 * 
 * 仕訳を１伝票分保持する。
 */
public class CCnvPassBankDenRec extends CCnvDenRec {
	
	/** 借方預金フラグ */
	public boolean IsKariYokin = false;
	/** 残高 */
	public long Zandaka = 0L;

	/**
	 * コンストラクタ
	 * @param systemType システムタイプ
	 * @param meisaiLine 仕訳行
	 * @param IsKariYokin_ 借方預金フラグ
	 * @param Zandaka_ 残高
	 */
	public CCnvPassBankDenRec(int systemType,
							  CCnvDenLine meisaiLine,
							  boolean IsKariYokin_,
							  long Zandaka_) {
		// The base record receives the system type and first line; the 預金 flag and balance are
		// kept only in this class.
		super(systemType, meisaiLine);
		IsKariYokin = IsKariYokin_;
		Zandaka = Zandaka_;
    }
	
	/**
	 * 変換先レコード（CCnvDenpyoRec）に変換する
	 * @param convertCode コード変換ルール
	 * @param convertJoken 条件
	 * @param errorHolder 変換エラー保持
	 * @return 変換後レコード
	 * @throws CAcException 変換処理例外
	 */
	@Override
	public CCnvDenpyoRec henkan(IConvertCode convertCode, CConvertJoken convertJoken, CHenkanErrorHolder errorHolder) throws CAcException {
		// 戻り値のレコード生成
		CCnvDenpyoRec rec = super.henkan(convertCode, convertJoken, errorHolder); 
		// 追加された項目のコピー
		rec.IsKariYokin = this.IsKariYokin;
		// Set after super.henkan returns, so these two values always replace whatever rec held in
		// those fields.
		rec.Zandaka     = this.Zandaka;
		
		return rec;
	}
}
