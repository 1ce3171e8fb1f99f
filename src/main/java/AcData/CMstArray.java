/*
 * Keeps a reference array (Array) of lightweight display records in step with one kind of master
 * table, chosen by MstType and reached through a server connection. The shared array is fetched
 * from CRefTables by getRefArray (updateInit), and written back by tellRefTables (updateTerm). In
 * between, afterSend routes each sent record by its status to removeArray, addArray or
 * updateArray. Those helpers do nothing while Array is null, so getRefArray must run first. Nendo,
 * the current fiscal year, is passed to record setup on receive and to the validity-period
 * recalculation before each send.
 */
package AcData;

import AcData.MstRec.CAcNendo;
import AcData.MstRec.CHaifuMst;
import AcData.MstRec.CKamokuMst;
import AcData.MstRec.CKessanChukiMst;
import AcData.MstRec.CKessanShindanKamokuMst;
import AcData.MstRec.CKoteishisanKanriMst;
import AcData.MstRec.CMstRec;
import AcData.MstRec.CTorihikiBunruiMst;

import AcEjbMake.CEjbAcCreater;

import AcMenu.CAcMenuFrm;

import CmData.CAcException;
import CmData.CCmMstArray;
import CmData.CCmMstRec;
import CmData.CLoginInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CYukoKikanKanri;
import CmData.IEjbMstTable;
import CmData.IHasEjbLogin;
import CmData.IInformation;

/** マスタデータ用配列. */
public class CMstArray extends CCmMstArray {

	// 年度情報
	protected CAcNendo Nendo = null;

	// 参照配列が無い場合の戻り値
	private final int MinValue = Integer.MIN_VALUE;

	/**
	 * When true, beforeSend leaves each record's validity period untouched.
	 */
	public boolean IsMstConvert = false;

	/** 参照配列. */
	protected CRefArray Array;

	/**
	 * Nendo is set only when a company is connected. Otherwise it stays null and is passed as null
	 * to setup and getYukoKikan.
	 */
	public CMstArray(){
		// とりあえず初期化
		IntervalTime = CLoginInfo.getLoginInfo().getIntervalTime();
		// EJBログイン用のインターフェイスを持つかどうか初期化
		HasEjbLogin = CAcMenuFrm.getAcMenu();
		// ハローEJBの発行
		startHelloTimer();
		if(CLoginInfo.getLoginInfo().isKigyoConnected()){
			Nendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
		}
	}

	public CMstArray(IHasEjbLogin hasEjbLogin, IInformation info){
		super(hasEjbLogin, info);
		if(CLoginInfo.getLoginInfo().isKigyoConnected()){
			Nendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
		}
	}

	/** 並び替え. */
	public void sort(int sortKey, boolean sortType) throws CAcException {
		// The third argument is the application-wide key sort setting, so callers choose only the
		// key and direction.
		super.sort(sortKey, sortType, CAppInfo.getAppInfo().MstKeySortType);	 // 汎用配列のソートメソッドを呼ぶ
	}


	/**
	* マスタ種別からマスタテーブルへの接続を別スレッドで初期化する.
	*/
	@Override
	public boolean init(int mstType, int pgId) throws CAcException {
		MstType = mstType;
		PgID    = pgId;

		InitEx  = null;
		// On success the thread fills EjbMstTable and handle. On a CAcException it keeps the error
		// in InitEx and clears EjbMstTable; either way it then resets InitThread to null.
		InitThread = new Thread() {
			@Override
			public void run() {
				try {
					EjbMstTable = (IEjbMstTable)CEjbAcCreater.create(
														52,		// マスタテーブル
														CLoginInfo.getLoginInfo().DBNo,
														PgID);
					EjbMstTable.connect(CLoginInfo.getLoginInfo());
					handle = EjbMstTable.openMst(MstType);
				}
				catch(CAcException e){
					InitEx = e;
					EjbMstTable = null;
				}
				InitThread = null;
			}
		};
		InitThread.start();

		// Returns true at once, before the connection exists. Completion and failure show only
		// through InitThread and InitEx.
		return true;
	}

	/** 初期化時に電文をうけとったときの処理. */
	@Override
	protected CCmMstRec afterReceive(CCmMstRec rec) throws CAcException {

		// When no record arrived, five master types get a blank record with Status 3, so it is
		// treated as new. Any other type throws.
		if(rec == null){
			if      (MstType == 9230){			// 決算注記マスタ
				rec = new CKessanChukiMst();
				rec.Status = 3;
				// Only the settlement-note record takes its ID from BasicIDstr and starts with
				// empty notes.
				rec.ID = BasicIDstr;
				((CKessanChukiMst)rec).PlNote = "";
				((CKessanChukiMst)rec).BsNote = "";
			}
			else if(MstType == 17466){			// 固定資産管理マスタ
				rec = new CKoteishisanKanriMst();
				rec.Status = 3;
			}
			else if(MstType == 1087){			// 配賦マスタ
				rec = new CHaifuMst();
				rec.Status = 3;
			}
			else if(MstType == 66633){			// 支払科目マスタ
				rec = new CShiharaiKamokuMst();
				rec.Status = 3;
			}
			else if(MstType == 17523){			// 決算診断科目マスタ
				rec = new CKessanShindanKamokuMst();
				rec.Status = 3;
			}
			else {
				throw catchException(4194339, null, "afterReceive");
			}
		}

		// Nendo may be null here when no company is connected.
		if(rec instanceof CMstRec){
			((CMstRec)rec).setup(Nendo);
		}

		// isValidMstRec always returns true, so the record is always returned.
		if(isValidMstRec(rec)) return rec;
		else return null;
	}

	/**
	* 初期化時にマスタの内容が正しいかどうかを確認する.
	* 今は暫定で処理はしない。
	**/
	protected boolean isValidMstRec(CCmMstRec compRec){
		return true;
	}

	/**
	* 電文を送る前の処理.
	**/
	@Override
	protected void beforeSend(CCmMstRec rec){
		// 変換処理の場合は処理をさせない
		if(!IsMstConvert){
			// Recomputes the validity period from the current year just before sending.
			if(rec instanceof CMstRec){
				// 年度の変更を反映するための処理（新しい年度とか）
				((CMstRec)rec).YukoKikan = ((CMstRec)rec).getYukoKikan(Nendo);
			}
		}
	}

	/**
	* 電文を受け取った後の処理.
	**/
	@Override
	protected void afterSend(CCmMstRec rec){
		//status = 5 => delete	配列からレコードの削除
		if (rec.getStatus() == 5){
			// Status 5 removes the record. Blank records are checked before status 3, so a blank
			// new record is never added.
			removeArray(rec);
		}
		else if (rec.isBlank() || rec.getStatus() == 2){
			// 空レコード、status = 2 の場合は何もしない
		}
		//status = 3 => new	配列への追加
		else if (rec.getStatus() == 3){
			addArray(rec);
		}
		//status = 4 => up	現データの変更
		else {
			// Every status other than 5, 2 and 3 lands here as an update, not only 4.
			updateArray(rec);
		}
	}

	/** RefArrayの準備を行う（更新系の典型的な処理）. */
	@Override
	protected void updateInit(){
		getRefArray();
	}

	/** RefTablesにRecArrayを渡す（更新系の典型的な処理）. */
	@Override
	protected void updateTerm(){
		tellRefTables();
	}

	/** レコードの置換フラグを返す. */
	@Override
	protected boolean getReplaceFlg(){

		// Only these two master types request replacement; every other type gets false.
		switch(MstType){
			case 82956 :
				return true;

			case 83034 :
				return true;
			default:
				return false;
		}
	}


	/** マスタ種別に合った参照データを取得する. */
	@SuppressWarnings("deprecation")
	protected void getRefArray(){

		// Reset first, so the default branch returns with Array still null and the sync helpers
		// then do nothing for unlisted types.
		Array = null;

		switch(MstType){

			case 82955 :				// 摘要マスタ
				Array = CRefTables.getTekiyo();
				break;

			case 82193 :				// アクセス権
				Array = CRefTables.getAccessKen();
				break;

			case 83070 :				// 費目マスタ
				Array = CRefTables.getHimokuMst();
				break;


			case 73999 :				// カスタマイズ項目マスタ
				// Type-0 users get the company array only when the contract check passes;
				// otherwise Array falls through to the empty array below. tellRefTables writes
				// this back only for non-zero user types.
				if(CLoginInfo.getLoginInfo().UserType == 0){
					if(CLoginInfo.getLoginInfo().isKeiyakuTripleZaimu()){
						Array = CRefTables.getKgCustom();
					}
				}
				else {
					Array = CRefTables.getMyCustom();
				}
				break;

			case 82988 :				// 枝番取引先マスタ
				boolean flag;
				if(CLoginInfo.getLoginInfo().isKeiyakuMitsuokaZaimu() ||
						CLoginInfo.getLoginInfo().isKeiyakuBubuZaimu()){
					flag = true;
				}
				else {
					flag = false;
				}
				// The two contract checks choose the filtered supplier array over the raw one.
				if(flag){
					Array = CRefTables.getBZTorihikisaki();
				}
				else {
					Array = CRefTables.getRawBZTorihikisaki();
				}
				break;
			case 66630:					// 銀行マスタ
				// The first character of BasicIDstr picks bank (0) or branch (1); any other digit
				// ends with an empty array. A non-digit makes Byte.parseByte throw
				// NumberFormatException.
				String str = BasicIDstr.substring(0, 1);								// マスタ補助ＩＤを分割
				if(Byte.parseByte(str) == 0){
					Array = CRefTables.getRawBank();
				}
				if(Byte.parseByte(str) == 1){
					Array = CRefTables.getRawBankShiten();
				}
				break;



				// 汎用系配列（取引はスキップ）
			case 214022 		:	// 入力部門マスタ
				Array = CRefTables.getRawInpBumon();
				break;

			case 214018 :				// 勘定科目マスタ
			// Both types load the account array, but tellRefTables writes it back only for 214018.
			case 82982 :
				Array = CRefTables.getRawKamoku();
				break;

			case 205827 :          // 補助科目マスタ
				Array = CRefTables.getRawHojokamoku(BasicIDstr, false);
				break;

			case 214076 :         	// セグメントマスタ
				Array = CRefTables.getSegmentRawAllArray();
				break;


			case 74759 	:	// 取引分類マスタ
				Array = CRefTables.getTorihikiBunrui(BasicIDint);
				break;

			case 74760 :
			case 82949 :
				// These types end with an empty array that tellRefTables never writes back.
				break;

			case 66611	:
				Array = CRefTables.getDenpyoTemplate();
				break;

			case 66616:
				Array = CRefTables.getTorihikiHanyoChohyoArray();
				break;

			case 66622:
				Array = CRefTables.getHaifuKijun();
				break;

			default	:
				return;
		}

		// Listed types always leave with a non-null array, even when CRefTables returned none.
		if(Array == null){
			Array = new CRefArray();
		}
	}

	/** RefTablesにRecArrayを渡す. */
	protected void tellRefTables(){

		switch(MstType){

			case 82955 :				// 摘要マスタ
				CRefTables.updateTekiyo(Array);
				break;

			case 82193 :				// アクセス権
				CRefTables.updateAccessKen(Array);
				break;

			case 83070 :				// 費目マスタ
				CRefTables.updateHimokuMst(Array);
				break;

			case 73999 :				// カスタマイズ項目マスタ
				if(CLoginInfo.getLoginInfo().UserType != 0)
					CRefTables.updateMyCustom(Array);
				break;

			case 82988 :				// 枝番取引先マスタ
				CRefTables.updateBzTorihikisaki(Array);
				break;

			case 66630:					// 銀行マスタ
				String str = BasicIDstr.substring(0, 1);								// マスタ補助ＩＤを分割
				if(Byte.parseByte(str) == 0){
					CRefTables.updateBank(Array);
					// After the bank list changes, branches whose OyaBankCd no longer finds a bank
					// in Array are dropped. Walking from the end keeps indexes of unvisited
					// entries valid; a null raw list gives zero passes.
					CRefArray rawArray = CRefTables.getRawBankShiten();
					// 該当する支店が銀行の配列に存在しているかどうかを判定
					for(int i = (rawArray == null ? 0: rawArray.size()) - 1; i >= 0; i--){
						CBankRec siten = (CBankRec)rawArray.get(i);
						CBankRec bank = (CBankRec)Array.get(siten.OyaBankCd);
						if(bank == null){
							rawArray.remove(i);
						}
					}

					CRefTables.updateBankShiten(rawArray);
				}
				if(Byte.parseByte(str) == 1){
					CRefTables.updateBankShiten(Array);
				}
				break;

			// 汎用系配列（取引はスキップ）
			case 214018 :				// 勘定科目マスタ
				CRefTables.updateKamoku(Array);
				break;

			case 205827 :          // 補助科目マスタ
				CRefTables.updateHojokamoku(BasicIDstr, Array);
				break;

			case 214076 :         	// セグメントマスタ
				CRefTables.updateSegmentMst(Array);
				break;

			case 214022 		:	// 入力部門マスタ
				CRefTables.updateInpBumon(Array);
				break;

			case 74759 	:	// 取引分類マスタ
				CRefTables.updateTorihikiBunrui(BasicIDint, Array);
				break;

			case 66616 :
				CRefTables.updateTorihikiHanyoChohyo(Array);
				break;

			case 66622 :
				CRefTables.updateHaifuKijun(Array);
				break;



			default	:
				return;
		}
	}



	/**
	* マスタRecからRefRecインスタンスを作る.
	**/
	protected CRefRec mstToRef(CCmMstRec compRec){

		// 変換処理が設定されていない場合
		if(MstToRef == null){
			// Without a custom converter the master ID comes from BasicIDstr, or from BasicIDint
			// as text when that is null; for example, 3 becomes "3".
			if(BasicIDstr == null){
				return ((CMstRec)compRec).createRefRec(String.valueOf(BasicIDint));
			}
			else {
				return ((CMstRec)compRec).createRefRec(BasicIDstr);
			}
		}
		else {
			return MstToRef.mstToRef(compRec);
		}
	}

	/** レコード削除後に参照配列を同期させる. */
	protected int removeArray(CCmMstRec compRec){
		// Returns MinValue with no array, and 0 when the ID is missing or only marked deleted.
		// Otherwise it returns the removed index, so 0 also covers removal at index 0.
		if(Array == null) return MinValue;

		CRefRec ref = Array.get(compRec.ID);

		if(ref == null) return 0;

		// Delete-flag types keep the entry and give it the deleted validity period instead of
		// removing it.
		if(CRefTables.isDelflgType(MstType)){
			ref.YukoKikan = CYukoKikanKanri.getDeletedYukokikan();
			return 0;
		}
		else {
			int count = Array.indexOf(ref);

			Array.remove(count);

			return count;
		}
	}

	/** レコード追加後に参照配列を同期させる（指定された位置）. */
	protected void addArray(int count, CCmMstRec compRec){
		if(Array == null) return;
		CRefRec ref = mstToRef(compRec);
		// Account records ignore count and go right after their previous account. If that account
		// sits at index 4, the new one goes in at 5.
		if(compRec instanceof CKamokuMst){
			String maekamokuID = ((CKamokuMst)compRec).MaeKamokuID;
			CRefRec maekamoku = Array.get(maekamokuID);
			if(maekamoku == null){
				// 前科目が見つからない場合、前科目IDが無ければ先頭、あれば末尾に追加
				if(maekamokuID == null)
					Array.add(0, ref);
				else
					Array.add(ref);
			}
			else
				Array.add(Array.indexOf(maekamoku)+1, ref);
		}
		else {
			// Unlike the single-argument overload, this adds ref even when the converter returned
			// null.
			Array.add(count, ref);
		}
	}

	/** レコード追加後に参照配列を同期させる（配列の最後）. */
	protected void addArray(CCmMstRec compRec){
		if(Array == null) return;
		CRefRec ref = mstToRef(compRec);
		if(compRec instanceof CKamokuMst){
			String maekamokuID = ((CKamokuMst)compRec).MaeKamokuID;
			CRefRec maekamoku = Array.get(maekamokuID);
			if(maekamoku == null){
				// 前科目が見つからない場合、前科目IDが無ければ先頭、あれば末尾に追加
				if(maekamokuID == null)
					Array.add(0, ref);
				else
					Array.add(ref);
			}
			else
				Array.add(Array.indexOf(maekamoku)+1, ref);
		}
		else {
			// A null conversion adds nothing.
			if(ref != null)
				Array.add(ref);
		}
	}

	/** レコード更新後に参照配列を同期させる（指定されたレコード）. */
	protected void updateArray(CCmMstRec compRec){

		if(Array == null) return;

		// 勘定科目、取引分類は並び替えがある
		// つまり更新は削除と追加を組み合わせた感じになる
		if(compRec instanceof CKamokuMst
				|| compRec instanceof CTorihikiBunruiMst){

			int count;
			CRefRec ref;
			// Sorted types are removed and reinserted. A missing entry gets count equal to size,
			// so it is appended.
			ref = Array.get(compRec.ID);
			count = Array.indexOf(ref);
			if(count >= 0) Array.remove(count);
			else count = Array.size();
			addArray(count, compRec);
		}
		// 勘定科目、取引分類以外
		else {
			// Other types are replaced in place, or appended when absent; a null conversion leaves
			// the array unchanged.
			CRefRec ref = Array.get(compRec.ID);
			if(ref == null){
				CRefRec aRef = mstToRef(compRec);
				if(aRef != null)
					Array.add(aRef);
			}
			else {
				int j = Array.indexOf(ref);
				CRefRec aRef = mstToRef(compRec);
				if(aRef != null)
					Array.set(j, aRef);
			}
		}
	}

	/** IMSTtoRefのインターフェイス. */
	public interface IMstToRef {
		/**
		 * When MstToRef is set, this converter replaces createRefRec in mstToRef.
		 */
		CRefRec mstToRef(CCmMstRec rec);
	}

	public static final int BY_CFKARI			= 6;
	public static final int BY_CFKASHI			= 7;
	public static final int BY_SNEKZOKU			= 8;
	public static final int BY_SKINZOKU			= 9;
	public static final int BY_SUMBUMON			= 10;

	public static final int BY_KAMOKU 			= 15;
	public static final int BY_KAMOKUKARI 		= 11;
	public static final int BY_KAMOKUKASHI 		= 12;

	public static final int BY_HOJO 			= 16;
	public static final int BY_HOJOKARI 		= 17;
	public static final int BY_HOJOKASHI 		= 18;

	public static final int BY_TAIOGAMEN		= 13;	// 対応関係

	public static final int BY_HOJOGRPTENKAI	= 29;
	public static final int BY_KAMOKUGRPTENKAI	= 30;

	public static final int BY_ZEIKBN			= 40;
	public static final int BY_BZTORIHIKISAKI 	= 41;

	public static final int BY_TEL				= 19;
	public static final int BY_SOURCECD			= 20;
	public static final int BY_TARGETCD			= 21;
	// mstToRefインターフェイスの変数
	public IMstToRef MstToRef = null;

}
