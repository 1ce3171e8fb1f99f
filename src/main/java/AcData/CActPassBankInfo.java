/*
 * Result holding prior balances, one record per account and sub-account, each with the date the
 * balance was taken and its amount. Records compare by account and sub-account through IsSame, and
 * clone copies field values through setAll.
 */
package AcData;

import CmData.CActionInfo;
import CmData.CDateRec;

import java.io.Serializable;
import java.util.Vector;

/**
 * 前残高情報クラス
 */
public class CActPassBankInfo extends CActionInfo {

	private static final long serialVersionUID = 1L;


	/**
	 * 科目・補助ごとの前残高
	 */
	public Vector<CkamokuHojoZenzanRec> ZenzanRecs;

	/**
	 * 科目・補助ごとの前残高
	 */
	public static class CkamokuHojoZenzanRec implements Serializable,Cloneable{

		/** 残高取得日 */
		public CDateRec ZenzanDt;

		/** 科目コード */
		public String KamokuID;

		/** 補助コード */
		public String HojoID;

		/** 前残高 */
		public long ZenzanKn;

		public CkamokuHojoZenzanRec(){ }

		public CkamokuHojoZenzanRec(CDateRec ZenzanDt, String KamokuID , String HojoID, long ZenzanKn ){
			this.ZenzanDt= ZenzanDt;
			this.KamokuID= KamokuID;
			this.HojoID	 = HojoID;
			this.ZenzanKn= ZenzanKn;
		}


		public boolean IsSame(String KamokuID , String HojoID){


			if( ! this.KamokuID.equals( KamokuID ) ){ return false; }


			// A null stored sub-account ID matches a null or empty argument, and a null argument
			// matches a null or empty stored ID, so null and empty both mean no sub-account.
			if( this.HojoID == null ){
				if( HojoID == null || HojoID.equals("") ){
					return true;
				}else{
					return false;
				}
			}


			if( HojoID == null ){
				if( this.HojoID == null || this.HojoID.equals("") ){
					return true;
				}else{
					return false;
				}
			}else{
				if( this.HojoID.equals( HojoID ) ){
					return true;
				}else{
					return false;
				}
			}


		}// end:IsSame()


		@Override
		public Object clone()
		{
			// Shallow copy: the date object and the strings are shared with the source, and only
			// ZenzanKn is copied by value.
			CkamokuHojoZenzanRec clone = new CkamokuHojoZenzanRec();

			clone.setAll(this);

			return clone;

		}// end:clone()


		public void setAll(CkamokuHojoZenzanRec copyTo)
		{
			this.ZenzanDt	= copyTo.ZenzanDt;	 // 残高取得日
			this.KamokuID	= copyTo.KamokuID;	 // 科目コード
			this.HojoID 	= copyTo.HojoID ;	 // 補助コード
			this.ZenzanKn	= copyTo.ZenzanKn;	 // 前残高

		}// end:setAll()

	}// end:CkamokuHojoZenzanRec



}// end:CActPassBankInfo
