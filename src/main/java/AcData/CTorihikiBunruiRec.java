/*
 * A transaction classification reference record holding a processing type, a target, two lists of
 * CEasyKamoku entries (one for transaction input, one for correction), display titles, and a fee
 * account with an optional sub-account. After loading, setup must run: it drops list entries whose
 * own setup fails and resolves the transient fee account and sub-account records through
 * CRefTables, clearing the IDs when they cannot be resolved. getTorihiki and getShushi look up a
 * list entry by account ID. Only the IDs are saved to XML; the resolved records are transient.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

/** Recordクラス:取引分類 */
public class CTorihikiBunruiRec extends CRefRec {
	private static final long serialVersionUID = 1L;
	
	/** 処理種別 */
	public short ShoriType;
	/** 対象 */
	public short Taisho;
	/** 取引入力に使用する勘定科目リスト */
	public Vector Torihiki = new Vector();
	/** 取引修正に使用する勘定科目リスト */
	public Vector Shushi = new Vector();
	/** 呼び出し側で制御するコンボボックスの非表示制御用フラグ */
	public boolean NoDispComboFlg;
	/** 取引入力時のタイトル */
	public String TorihikiTitle;
	/** 取引修正時のタイトル */
	public String ShushiTitle;
	/** 手数料科目　タイトル */
	public String KamokuTitle;
	
	/** 手数料科目ID  */
	public String TesuryoKamokuID;
	/** 手数料科目取得用 */
	public transient CKamokuRec Kamoku;
	/** 手数料補助科目ID  */
	public String TesuryoHojoKamokuID;
	/** 手数料補助科目取得用 */
	public transient CHojokamokuRec Hojokamoku;
	
	/**
	 * Both loops walk from the end so that removing index i does not shift entries still to be
	 * visited.
	 */
	public void setup(){
		
		//取引の科目を初期化し、無効なものは除く
		for( int i=Torihiki.size()-1;i>=0;i-- ){
			CEasyKamoku ez = (CEasyKamoku)Torihiki.get( i );
			if( !ez.setup() ) Torihiki.remove( i );
		}
		
		//修正（変更）の科目を初期化し、無効なものは除く
		for( int i=Shushi.size()-1;i>=0;i-- ){
			CEasyKamoku ez = (CEasyKamoku)Shushi.get( i );
			if( !ez.setup() ) Shushi.remove( i );
		}
		
		//科目コード設定があればレコード取得
		Kamoku = (CKamokuRec)CRefTables.getKamoku().get( TesuryoKamokuID );
		
		//科目コードが無ければ補助コードもクリア
		if( null == Kamoku ){
			TesuryoKamokuID = "";
			TesuryoHojoKamokuID = "";
			Hojokamoku = null;
		}else{
			if( Kamoku != null ){
				CRefArray ary = CRefTables.getHojokamoku( TesuryoKamokuID );
				// When the account has no sub-accounts, Hojokamoku and TesuryoHojoKamokuID are
				// left as they are.
				if( ary == null || ary.size()==0 ){ 
					// 補助なし。
				}else{
					// 補助が存在しているとき。
					Hojokamoku = (CHojokamokuRec)ary.get( TesuryoHojoKamokuID );	
					// For example, if the fee account has sub-accounts but TesuryoHojoKamokuID is
					// not among them, both IDs become empty and Kamoku becomes null.
					if( Hojokamoku == null ){
						// 補助コードが存在しない場合は科目ID・補助IDをクリア
						TesuryoKamokuID = "";
						Kamoku = null;
						TesuryoHojoKamokuID = "";
					}
				}
			}
		}
	}
	
	/**
	 * Returns the first entry in list order whose KamokuID equals catID, or null if none does;
	 * each entry must have a non-null KamokuID.
	 */
	public CEasyKamoku getTorihiki( String catID ){
		int l = Torihiki.size();
		for( int i=0;i<l;i++ ){
			CEasyKamoku e = (CEasyKamoku)Torihiki.get( i );
			if( e.KamokuID.equals( catID ) ) return e;
		}
		return null;
	}

	public CEasyKamoku getShushi( String catID ){
		int l = Shushi.size();
		for( int i=0;i<l;i++ ){
			CEasyKamoku e = (CEasyKamoku)Shushi.get( i );
			if( e.KamokuID.equals( catID ) ) return e;
		}
		return null;
	}

	/**
	 * Each list element is written as its own repeated tag in list order. The reader appends one
	 * element per tag, so the lists should be empty before reading.
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException{
		if( !super.writeXmlContents(writer) ) return false;
		writeXml( writer, "ShoriType", ShoriType );
		writeXml( writer, "Taisho", Taisho );
		int l;
		l = Torihiki.size();
		for( int i = 0 ; i < l ;i++ ){
			writeXml( writer, "Torihiki", (CEasyKamoku)Torihiki.get( i ) );
		}
		l = Shushi.size();
		for( int i = 0 ; i < l ;i++ ){
			writeXml( writer, "Shushi", (CEasyKamoku)Shushi.get( i ) );
		}
		writeXml( writer, "NoDispComboFlg", NoDispComboFlg );
		writeXml( writer, "TorihikiTitle", TorihikiTitle );
		writeXml( writer, "ShushiTitle", ShushiTitle );
		writeXml( writer, "KamokuTitle", KamokuTitle );
		writeXml( writer, "TesuryoKamokuID", TesuryoKamokuID );
		writeXml( writer, "TesuryoHojoKamokuID", TesuryoHojoKamokuID );
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if( super.onReadXmlContents(holder) )
			return true;
		else if( holder.name.equals( "ShoriType" ) )
			ShoriType = ((Short)holder.obj).shortValue();
		else if( holder.name.equals( "Taisho" ) )
			Taisho = ((Short)holder.obj).shortValue();
		else if( holder.name.equals( "Torihiki" ) )
			Torihiki.add( (CEasyKamoku)holder.obj );
		else if( holder.name.equals( "Shushi" ) )
			Shushi.add( (CEasyKamoku)holder.obj );
		else if( holder.name.equals( "NoDispComboFlg" ) ){
			// A holder value equal to the string "null" sets the flag to true; any other value
			// must be a Boolean.
			if( holder.obj.equals( "null" ) ) NoDispComboFlg = true;
			else NoDispComboFlg = ((Boolean)holder.obj).booleanValue();
		}else if( holder.name.equals( "TorihikiTitle" ) )
			TorihikiTitle = (String)holder.obj;
		else if( holder.name.equals( "ShushiTitle" ) )
			ShushiTitle = (String)holder.obj;
		else if( holder.name.equals( "KamokuTitle" ) )
			KamokuTitle = (String)holder.obj;
		else if( holder.name.equals( "TesuryoKamokuID" ) )
			TesuryoKamokuID = (String)holder.obj;
		else if( holder.name.equals( "TesuryoHojoKamokuID" ) )
			TesuryoHojoKamokuID = (String)holder.obj;
		else{
			return false;
		}
		return true;
	}
}
