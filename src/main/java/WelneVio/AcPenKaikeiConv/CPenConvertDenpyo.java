/*
 * Converts transfer slips read from PEN accounting into the application's import records. The
 * constructor wires a CCnvPenReader over the given slips, an error holder and an environment
 * object that answers fiscal-period, settings and master-table questions from the application's
 * own data. createCnvJoken supplies default conditions, and execute reads every slip through the
 * reader, runs the shared henkan conversion on each one and gathers the results. The error holder
 * is shared state: execute reports counts and fatal outcomes through it, and clearErrorHolder
 * replaces it before a new run.
 */
package WelneVio.AcPenKaikeiConv;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CCnvDenpyoRec;
import AcData.CRefTables;

import WelneVio.WelneVio.CCnvDenConst;
import WelneVio.WelneVio.CCnvDenRec;
import WelneVio.WelneVio.CConvertDenpyo;
import WelneVio.WelneVio.CConvertJoken;
import WelneVio.WelneVio.CHenkanErrorHolder;
import WelneVio.WelneVio.ICnvDenReader;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CRefArray;
import CmData.CRefRec2Array;

import java.util.ArrayList;
import java.util.List;

/**
 * ＰＥＮ会計からの取込データのデータ変換
 */
public class CPenConvertDenpyo {

	/** エラー上限件数 */
	private static final int ERROR_COUNT_LIMIT = 500;

	/** システムタイプ */
	private int systemtype = -1;

	/** 変換環境情報 */
	private CConvertDenpyo.IConvertEnvInfo convertEnvInfo;

	/** リーダー */
	private ICnvDenReader reader;

	/** エラーホルダー */
	private CHenkanErrorHolder errorHolder = null;

	/**
	 * コンストラクタ
	 *
	 * @param systemtype システムタイプ
	 * @throws CAcException 
	 */
	public
	CPenConvertDenpyo(int systemtype, List<CPenTransferDenpyo> transferDenpyos, 
			boolean canUseProject) throws CAcException {

		this.systemtype = systemtype;
		convertEnvInfo = getConvertEnvInfo();
		// The reader keeps its own reference to the slip list, which is read only when execute
		// opens the reader.
		reader = new CCnvPenReader(
			systemtype, transferDenpyos, canUseProject);
		errorHolder = new CHenkanErrorHolder(systemtype);

	}

	/**
	 * エラーホルダーを返します。
	 *
	 * @return エラーホルダー
	 */
	public CHenkanErrorHolder
	getErrorHolder() {
		return errorHolder;
	}

	/**
	 * エラーホルダーをクリアします。
	 */
	public void
	clearErrorHolder() {

		// A new holder is created rather than the old one reset, so a reference obtained earlier
		// from getErrorHolder still holds the old errors.
		errorHolder = new CHenkanErrorHolder(systemtype);

	}

	/**
	 * 変換条件を生成して返します。
	 *
	 * @return 変換条件
	 */
	public CConvertJoken
	createCnvJoken() {

		// DeleteDenpyo is false here, so the empty placeholder record at the end of execute is
		// made only if a caller sets the flag afterwards; Path stays empty because no file is
		// involved.
		CConvertJoken joken = new CConvertJoken();

		// システムタイプ
		joken.SystemType = systemtype;

		// 変換範囲
		joken.DateRange = null;

		// ０伝票の作成　false
		joken.DeleteDenpyo = false;

		// コメント行のカット　false
		joken.IgnoreFirstLine = false;

		// 作成伝票パス
		joken.Path = "";

		// 元ファイルの自動削除 false
		joken.DeleteFile = false;

		// 期間外対象 false
		joken.KikangaiTaisho = false;

		// 外税はファイナルチェックを行わない・合計消費税額の計算のみとする
		joken.SumZeigaku = false;

		// 取込みファイルＵＴＦ－８
		joken.FileCharsetName = "UTF-8";

		// マスタキーの種類　数値型
		joken.MstKeyType_2 = CCnvDenRec.MstKeyType.NumberKey;

		return joken;
	}

	/**
	 * 変換処理を実行します。
	 *
	 * @param joken 変換条件<BR>
	 * @return 取込データ
	 * @exception CAcException 処理に失敗した場合
	 */
	public CCnvDenpyoRec[] execute(CConvertJoken joken)
			throws CAcException {

		CCnvDenRec rec;
		int totalLineCount = 0;

		// 変換開始
		errorHolder.start(convertEnvInfo.getCustomID(), joken.Path);

		// 伝票リスト
		List<CCnvDenpyoRec> dataList = new ArrayList<CCnvDenpyoRec>();

		try {
			// 伝票の読込み・変換
			reader.open(null, false, null);

			while(true) {

				rec = reader.read();

				if(rec == null) {
					break;
				}

				totalLineCount += rec.m_lines.size();

				rec.setConvertEnvInfo(convertEnvInfo);//環境情報

				// マシンIDクリア
				rec.setMasterMaker(null);

				// 変換処理
				CCnvDenpyoRec data = rec.henkan(reader, joken, errorHolder);

				// The error count covers the whole run, not just this record, so once any slip has
				// produced an error, every later result is kept only when forceCreate or
				// previewCreate is set. For example, with three slips and an error on the second,
				// only the first is kept unless one of those flags is set.
				if(data != null) {
					if(errorHolder.getErrorCount() == 0) {
						// 結果リストに保持
						dataList.add(data);

					} else {
						if(joken.forceCreate || joken.previewCreate) {
							// エラーがあって強制作成の場合
							dataList.add(data);
						}
					}
				}

				// エラー件数が上限を超えていた場合は処理停止
				if(errorHolder.getErrorCount()
						>= ERROR_COUNT_LIMIT) {
					// Reading stops once 500 errors have accumulated, and the remaining slips are
					// left unread.
					break;
				}
			}
		} finally {
			// The reader is closed even when reading or conversion throws.
			reader.close();
		}

		// エラー件数が上限を超えている場合
		if(errorHolder.getErrorCount() >= ERROR_COUNT_LIMIT) {
			// At the limit the run is marked fatal and null is returned, even when creation is
			// forced.
			errorHolder.hasFatalError = true;

			return null;
		}

		// エラーがあって強制作成でない場合
		if(errorHolder.getErrorCount() > 0) {
			// With errors below the limit, results are returned only when one of the two flags
			// allows it.
			if(!(joken.forceCreate || joken.previewCreate)) {
				return null;
			}
		}

		// 読込件数を設定
		errorHolder.setResult(totalLineCount,
								dataList.size(), "総伝票数  ");

		// Reached with no errors or when creation is forced; an empty list is reported as no data
		// and marked fatal, yet an array is still returned.
		if(dataList.size() <= 0) {
			// データが無い
			errorHolder.addError_NoData();
			errorHolder.hasFatalError = true;

			// ０伝票の作成フラグがONの場合
			if(joken.DeleteDenpyo) {
				// 空の削除用伝票を追加
				dataList.add(new CCnvDenpyoRec(
					CCnvDenConst.getChoboSubCode(joken.SystemType)));
			}
		}
		
		// The array is empty when nothing was converted and DeleteDenpyo is off.
		return dataList.toArray(new CCnvDenpyoRec[dataList.size()]);
	}

	/**
	 * 変換環境情報を返します。
	 * @return 変換環境情報
	 */
	private CConvertDenpyo.IConvertEnvInfo
	getConvertEnvInfo() {

		// Each method answers from the application's own fiscal-year, settings, login and
		// reference-table data; the custom ID is always empty and the three name arrays are null.
		return new CConvertDenpyo.IConvertEnvInfo() {

			/*
			 * カスタムコードを返します。
			 * @return カスタムコード
			 */
			public String
			getCustomID()
					throws CAcException {

				return "";

			}


			/**
			 * 指定日付の会計期間の月末日付を返します。
			 * @param date 日付
			 * @return 月末日付
			 */
			public CDateRec
			toGetsumatsu(CDateRec date)
					throws CAcException {
				// Finds the fiscal year containing date and asks it for the month-end of the
				// period that holds date.
				return CAcNendoInfo.getAcNendoInfo().
						getAcNendo(date).getGetsumatsu(date);
			}

			/**
			 * 指定日付の会計期間の決算日を返します。
			 * @return 決算日
			 */
			public CDateRec
			toKimatsu(CDateRec date) {
				// Unlike toGetsumatsu, this returns the closing date of the whole fiscal year that
				// holds date.
				return CAcNendoInfo.getAcNendoInfo().
						getAcNendo(date).getKimatsu();
			}

			/**
			 * 指定日付が入力可能かどうかを判定します。
			 * @param date 指定日付
			 * @return true/false
			 */
			public boolean
			isNyuryokuKano(CDateRec date)
					throws CAcException {

				return CAcNendoInfo.getAcNendoInfo().
						NyuryokuKano.inRange(date);
			}

			/**
			 * 入力可能期間の開始日付を返します。
			 * @return 入力可能期間の開始日付
			 */
			public CDateRec
			getNyuryokuKanoSttDate()
					throws CAcException {

				return CAcNendoInfo.getAcNendoInfo().
						NyuryokuKano.getStart();
			}

			/**
			 * 取引残管理をしているかどうかを返します。
			 * @return true/false
			 */
			public boolean
			isTorihikiZanKanri()
					throws CAcException {
				return CAppInfo.getAppInfo().isTorihikiZanKanri();
			}

			/**
			 * 支払管理をしているかどうかを返します。
			 * @return true/false
			 */
			public boolean
			isShiharaiKanri()
					throws CAcException {
				return CAppInfo.getAppInfo().isShiharaiKanri();
			}

			/**
			 * 指定会計期間の税端数区分を返します。
			 * @param date 指定会計期間
			 * @return 税端数区分
			 */
			public short
			getZeiMarume(CDateRec date)
					throws CAcException {

				// The rounding setting is taken per fiscal year, so slips in different years can
				// use different settings.
				return CAppInfo.getAppInfo()
						.AcNendoInfo.getAcNendo(date).ZeiMarume;
			}

			/**
			 * 科目参照テーブルを返します。
			 * @return 科目参照テーブル
			 */
			public CRefArray
			getKamokuArray()
					throws CAcException {
				return CRefTables.getRawKamoku();
			}

			/**
			 * 科目を元に補助参照テーブルを返します。
			 * @param kamokucode 科目
			 * @return 補助参照テーブル
			 */
			public CRefArray
			getHojoArray(String kamokucode)
					throws CAcException {
				return CRefTables.getRawHojokamoku(kamokucode, true);
			}

			/**
			 * 支払科目参照テーブルを返します。
			 * @return 支払科目参照テーブル
			 */
			public CRefArray
			getShiharaiKamokuArray()
					throws CAcException {

				return CRefTables.getShiharaiKamoku();
			}

			/**
			 * 入力部門参照テーブルを返します。
			 * @return 入力部門参照テーブル
			 */
			public CRefArray
			getInpBumonArray()
					throws CAcException {

				// The raw input-department table is extended through addSonotaInpBumon before it
				// is returned.
				return CRefTables.getRawInpBumon().addSonotaInpBumon();
			}

			/**
			 * 統合取引先参照テーブルを返します。
			 * @return 統合取引先参照テーブル
			 */
			public CRefArray
			getBzTorihikiArray()
					throws CAcException {

				return CRefTables.getRawBZTorihikisakiWithSonota();
			}

			/**
			 * 税区分参照テーブルを返します。
			 * @return 税区分参照テーブル
			 */
			public CRefArray
			getZaikbnArray()
					throws CAcException {

				return CRefTables.getZeiKbn();
			}

			/**
			 * 取引先支払参照テーブルを返します。
			 * @return 取引先支払参照テーブル
			 */
			public CRefArray
			getTorihikisakiShiharaiArray()
					throws CAcException {

				return CRefTables.getTorihikisakiShiharai();
			}

			/**
			 * 法人個人区分を返します。
			 * @return 法人個人区分
			 */
			public int getKgZaimuType() {
				return CLoginInfo.getLoginInfo().KigyoZaimuType;
			}

			/**
			 * その他取引先を使用するかどうかを返します。
			 * @return 使用するかどうか
			 */
			public boolean useSonotaTorihikisaki() {
				return CAppInfo.getAppInfo().UseSonotaTorihikisaki;
			}

			/**
			 * 部門名称配列は使用しないため null を返します。
			 */
			public CRefRec2Array
			getBumonMeishoArray() {
				return null;
			}

			/**
			 * 補助名称配列は使用しないため null を返します。
			 */
			public CRefRec2Array
			getHojoMeishoArray() {
				return null;
			}

			/**
			 * 科目名称配列は使用しないため null を返します。
			 */
			public CRefRec2Array
			getKamokuMeishoArray() {
				return null;
			}

			/**
			 * 製造原価区分を使用しているかどうかを返します。
			 */
			public boolean
			isSeizoGenkaKanri(CDateRec date) {

				// Read from the fiscal year containing date, so the answer can differ between
				// years.
				return CAcNendoInfo.getAcNendoInfo().
							getAcNendo(date).SeizoGKanri;

			}

			/**
			 * セグメント参照テーブルを返します。
			 */
			public CRefArray
			getSegmentArray(byte segType)
					throws CAcException {
				return CRefTables.getSegment(segType);

			}
		};
	}

}
