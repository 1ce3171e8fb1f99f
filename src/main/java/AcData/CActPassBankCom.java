/*
 * Builds a list of prior-balance requests, one per account and sub-account pair, each holding the
 * earliest date asked for. set with a date merges a repeated pair by keeping the earlier date, and
 * set without a date adds the pair undated. setInNullDate then fills each entry that is still
 * undated. Each entry later becomes the date and account conditions for balance aggregation
 * through getSelDate and getSelKamoku.
 */
package AcData;

import AcData.SelElement.CSelKamoku;

import CmData.CActionCommand;
import CmData.CDateRec;
import CmData.CSelDate;

import java.io.Serializable;
import java.util.Vector;

/**
 * 前残高を取得する科目・補助と日付の条件を渡すコマンド
 */
public class CActPassBankCom extends CActionCommand {

	private static final long serialVersionUID = 1L;

	/** 前残高を取得する条件 */
	public Vector<CZenzanGetSel> ZenzanSels = new Vector<CZenzanGetSel>();

	public CActPassBankCom() {
		super(134217728);
	}


	/**
	 * 日付がnullの条件に指定の日付をセットする
	 */
	public void setInNullDate(CDateRec min){

		int size = this.ZenzanSels.size();
		for( int i = 0 ; i < size ; i++ ){
			CZenzanGetSel zanSel = this.ZenzanSels.get(i);
			if( zanSel.DateRec == null ){
				// Every entry filled here gets the same CDateRec reference, not a copy.
				zanSel.DateRec = min;
			}
		}
	}

	/**
	 * 補助で集計をかける科目をセットする
	 */
	public void set(CKamokuRec kamoku, CHojokamokuRec hojo){

		int size = this.ZenzanSels.size();

		// A linear scan keeps each pair stored once; on a match nothing changes, including any
		// date already set.
		for( int i = 0 ; i < size ; i++ ){
			CZenzanGetSel zanSel = this.ZenzanSels.get(i);
			// 既に存在しているなら何もせず終了
			if( zanSel.IsSame(kamoku, hojo) ){ return; }

		}// end:for(1)

		CZenzanGetSel zanSel = new CZenzanGetSel(kamoku, hojo);
		this.ZenzanSels.add(zanSel);

	}// end:set()


	/**
	 * 条件をセットする
	 * 同じ科目・補助が既にあれば、最小の日付を保持する
	 */
	public void set(CDateRec date, CKamokuRec kamoku, CHojokamokuRec hojo){

		int size = this.ZenzanSels.size();

		for( int i = 0 ; i < size ; i++ ){
			CZenzanGetSel zanSel = this.ZenzanSels.get(i);
			// 科目・補助が一致
			if( zanSel.IsSame(kamoku, hojo) ){
				// Merges into the existing entry: the earlier of the two dates wins, and a null
				// date leaves the entry untouched.
				zanSel.set(date);
				return;
			}

		}// end:for(1)

		CZenzanGetSel zanSel = new CZenzanGetSel(date, kamoku, hojo);
		this.ZenzanSels.add(zanSel);

	}// end:set()


	/**
	 * 前残高を取得する科目・補助と日付のセット
	 */
	public static class CZenzanGetSel implements Serializable{

		/** 残高取得日 */
		public CDateRec DateRec; // 日付未指定の場合はnull

		/** 科目・補助 */
		public CSelHojokamokuRec SelHojokamoku;

		/**
		 * 科目・補助の情報を設定
		 */
		public CZenzanGetSel(CKamokuRec kamoku, CHojokamokuRec hojo){
			// The account record must not be null, since its ID is read directly.
			String kamokuID = kamoku.ID;
			// A missing sub-account is stored as an empty string, which IsHojobetsu reads as no
			// sub-account.
			String hojoID   = "";
			if( hojo != null ){ hojoID = hojo.ID; }
			this.SelHojokamoku = new CSelHojokamokuRec(kamokuID, hojoID);
		}



		/**
		 * 科目・補助と取得日の情報を設定
		 */
		public CZenzanGetSel(CDateRec daterec, CKamokuRec kamoku, CHojokamokuRec hojo){

			this(kamoku, hojo);
			// A null date leaves DateRec null, so the entry waits for setInNullDate.
			this.set(daterec);

		}// end:CZenzanGetSel(CDateRec,CKamokuRec,CHojokamokuRec)


		/**
		 * 取得日が未設定ならセットし、設定済みならより前の日付を保持する
		 */
		public void set(CDateRec daterec){

			if( daterec == null ){ return; }

			if( this.DateRec == null ){
				this.DateRec = daterec; return;
			}

			// compareTo above zero means the stored date is later, so the new one replaces it; an
			// equal date keeps the stored object.
			if( this.DateRec.compareTo(daterec) > 0 ){
				this.DateRec = daterec;
			}
		}// end:set(CDateRec)




		/**
		 * 集計時に残高取得用の条件としてセットする
		 */
		public CSelDate getSelDate(){

			// DateRec is passed as both range bounds.
			CSelDate selDate = new CSelDate(1, this.DateRec, this.DateRec);
			selDate.setIncludeKessan(true);

			return selDate;

		}// end:getSelDate()


		/**
		 * 集計時に残高取得用の条件としてセットする
		 */
		public CSelKamoku getSelKamoku(){

			CSelKamoku selKamoku = new CSelKamoku();
			// The condition holds only this one account and sub-account pair.
			selKamoku.IDs.add(this.SelHojokamoku);

			return selKamoku;

		}// end:getSelKamoku()


		public String getKamokuID(){
			return this.SelHojokamoku.KamokuID;
		}
		public String getHojoID(){
			return this.SelHojokamoku.HojokamokuID;
		}


		public boolean IsHojobetsu(){

			return ! this.SelHojokamoku.HojokamokuID.equals("");

		}


		/**
		 * 科目・補助が一致するか
		 */
		public boolean IsSame(CKamokuRec kamoku, CHojokamokuRec hojo){


			// Accounts must match first; a different account ID never matches.
			if( ! this.SelHojokamoku.KamokuID.equals( kamoku.ID ) ){ return false; }


			if( this.SelHojokamoku.HojokamokuID == null ){
				if( hojo == null || hojo.equals("") ){
					return true;
				}else{
					return false;
				}
			}

			// A null sub-account record matches only a stored ID that is empty or null; otherwise
			// the two IDs must be equal.
			if( hojo == null ){
				if( this.SelHojokamoku.HojokamokuID == null || this.SelHojokamoku.HojokamokuID.equals("") ){
					return true;
				}else{
					return false;
				}
			}else{
				if( this.SelHojokamoku.HojokamokuID.equals( hojo.ID ) ){
					return true;
				}else{
					return false;
				}
			}


		}// end:IsSame()



	}// end:CZenzanGetSel

}// end:CActPassBankCom
