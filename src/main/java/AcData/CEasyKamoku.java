/*
 * Holds one account choice, an account ID and an optional sub-account ID, with the master records
 * found for them and flags for use in the current and next period. setup resolves both IDs through
 * CRefTables, clears any that fail, and builds the row ID from them. The master records are
 * transient, so after deserialization or XML reading they stay null until setup runs again. The
 * date checks use each master's validity period, and the XML methods store only the IDs and flags.
 */
package AcData;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

public class CEasyKamoku extends CRefRec implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	// 科目ID
	public String KamokuID;
// 科目マスタ
	transient public CKamokuRec Kamoku;
	// 補助科目ID
	public String HojokamokuID;
	// 補助科目マスタ
	transient public CHojokamokuRec Hojokamoku;
	
	public boolean NoDispInComboFlg;	
	
	// 今期使用済み
	protected boolean UsedKonki = false;
	// 来期使用済み
	protected boolean UsedRaiki = false;

	// 削除可否チェック
	public boolean canDelete(){
		// A row used in either period cannot be deleted.
		return (UsedKonki | UsedRaiki) ? false : true;
	}
	// 今期使用済みフラグ取得
	public boolean isUsedKonki(){
		return UsedKonki;
	}
	// 来期使用済みフラグ取得
	public boolean isUsedRaiki(){
		return UsedRaiki;
	}
	// 今期使用済みフラグセット
	public void setUsedKonki(boolean flg){
		UsedKonki = flg;
	}
	// 来期使用済みフラグセット
	public void setUsedRaiki(boolean flg){
		UsedRaiki = flg;
	}
		
	// 空行チェック
	public boolean isBlank(){
		// A row counts as filled once either master record is resolved, whatever the IDs hold.
		if(Kamoku != null)
			return false;
		if(Hojokamoku != null)
			return false;
		return true;
	}

	// 複製
	public Object clone(){
		// setAll copies references, so the clone shares the same master records as the original.
		CEasyKamoku copyCls = new CEasyKamoku();
		copyCls.setAll(this);
		return copyCls;
	}
	
	// 値セット
	public void setAll(CEasyKamoku src){
		super.setAll(src);
		// 値セット
		this.KamokuID = src.KamokuID;
		this.Kamoku = src.Kamoku;
		this.HojokamokuID = src.HojokamokuID;
		this.Hojokamoku = src.Hojokamoku;
		this.NoDispInComboFlg = src.NoDispInComboFlg;
		// 今期使用済みフラグ
		this.UsedKonki = src.UsedKonki;
		// 来期使用済みフラグ
		this.UsedRaiki = src.UsedRaiki;
	}
	
	public boolean setupMst(){
		boolean flgSet = true;
		// An unknown account clears both IDs and the sub-account, and the method returns false.
		Kamoku = (CKamokuRec)CRefTables.getKamoku().get(KamokuID);
		if(Kamoku == null){
			KamokuID = "";
			HojokamokuID = "";
			Hojokamoku = null;
			flgSet = false;
		} 
		else {
			//補助科目がない科目の補助科目消し忘れは無視
			CRefArray hojoKamoku = CRefTables.getHojokamoku(KamokuID);
			Hojokamoku = null;
			// When the account has no sub-account table, HojokamokuID is kept and Hojokamoku is
			// left null. An unknown sub-account clears the account as well.
			if(hojoKamoku != null){
				if(HojokamokuID != null && !CSjis.AcTrim(HojokamokuID).equals("")){
					Hojokamoku = (CHojokamokuRec)hojoKamoku.get(HojokamokuID);
					if(Hojokamoku == null){
						KamokuID = "";
						Kamoku = null;
						HojokamokuID = "";
						flgSet = false;
					}
				}
			}
		}
		return flgSet;
	}

	public boolean setup(){
		boolean flg;
		flg = setupMst();
		// The key joins the two IDs, with null read as empty: account "100" and sub-account "01"
		// give "10001".
		ID = (KamokuID == null ? "" : KamokuID) +
			(HojokamokuID == null ? "" : HojokamokuID);
		return flg;
	}

	// toString()overide
	public String toString(){
		return HyojiMeisho;
	}
	
	// 比較用 
	public int compareTo(Object obj, int kind){
		// The kind argument is ignored.
		return (obj instanceof CRefRec) ?
				HyojiMeisho.compareTo(((CRefRec)obj).HyojiMeisho)
				: HyojiMeisho.compareTo(obj.toString());
	}

	// 日付はRangeの範囲内か
	public boolean inRange(CDateRec date){
		// A missing validity period counts as in range. The sub-account is checked only when the
		// account is resolved and itself in range.
		boolean flgSetup = true;
		if(Kamoku != null){
			// 科目の有効期間 
			flgSetup = 
				Kamoku.YukoKikan == null ? true :
					Kamoku.YukoKikan.inRange(date);
			if(!flgSetup) return false;
			// 補助科目の有効期間 
			if(Hojokamoku != null){				
				flgSetup =
					Hojokamoku.YukoKikan == null ? true :
						Hojokamoku.YukoKikan.inRange(date);
			}
		}
		return flgSetup;
	}

	// 日付が利用可能な状態か
	public int canUseInRange(CDateRec date){
		// An unresolved account gives 0, and any other case uses the account's own result.
		return Kamoku == null ? 
				0 : Kamoku.canUseInRange(date);
	}

	// XMLに書き込み
	public boolean writeXmlContents(Writer writer)throws CAcException{
		if(!super.writeXmlContents(writer))
			return false;
		this.writeXml(writer, "KamokuID", KamokuID);
		this.writeXml(writer, "HojokamokuID", HojokamokuID);
		this.writeXml(writer, "NoDispInComboFlg", NoDispInComboFlg);
		this.writeXml(writer, "UsedKonki", UsedKonki);
		this.writeXml(writer, "UsedRaiki", UsedRaiki);
		return true;
	}
	
	// XMLから読み込み
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder){
		if(super.onReadXmlContents(holder)){
			return true;
		}
		if(holder.name.equals("KamokuID")){
			KamokuID = (String)holder.obj;
		} else if(holder.name.equals("HojokamokuID")){
			HojokamokuID = (String)holder.obj;
		} else if(holder.name.equals("NoDispInComboFlg")){
			// The text "null" is read as true for each of these three flags.
			NoDispInComboFlg = holder.obj.equals("null") ? true : ((Boolean)holder.obj).booleanValue();
		} else if(holder.name.equals("UsedKonki")){
			UsedKonki = holder.obj.equals("null") ? true : ((Boolean)holder.obj).booleanValue();
		} else if(holder.name.equals("UsedRaiki")){
			UsedRaiki = holder.obj.equals("null") ? true : ((Boolean)holder.obj).booleanValue();
		} else {
			return false;
		}
		return true;
	}
}
