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
				// An account with no sub-accounts keeps TesuryoHojoKamokuID unchanged and leaves
				// Hojokamoku untouched.
				if( ary == null || ary.size()==0 ){ 
					// 補助なし。
				}else{
					// 補助が存在しているとき。
					Hojokamoku = (CHojokamokuRec)ary.get( TesuryoHojoKamokuID );	
					// A sub-account ID that is not found under the account also clears the
					// account, so the fee setting is either complete or empty.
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
	 * Returns the first entry whose KamokuID equals catID, or null.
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

	public boolean writeXmlContents(Writer w) throws CAcException{
		if( !super.writeXmlContents(w) ) return false;
		writeXml( w, "ShoriType", ShoriType );
		writeXml( w, "Taisho", Taisho );
		int l;
		l = Torihiki.size();
		for( int i = 0 ; i < l ;i++ ){
			// Each entry is written under the same tag. Reading appends them in order, so reading
			// into a record that already has entries adds to them.
			writeXml( w, "Torihiki", (CEasyKamoku)Torihiki.get( i ) );
		}
		l = Shushi.size();
		for( int i = 0 ; i < l ;i++ ){
			writeXml( w, "Shushi", (CEasyKamoku)Shushi.get( i ) );
		}
		writeXml( w, "NoDispComboFlg", NoDispComboFlg );
		writeXml( w, "TorihikiTitle", TorihikiTitle );
		writeXml( w, "ShushiTitle", ShushiTitle );
		writeXml( w, "KamokuTitle", KamokuTitle );
		writeXml( w, "TesuryoKamokuID", TesuryoKamokuID );
		writeXml( w, "TesuryoHojoKamokuID", TesuryoHojoKamokuID );
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder h) {
		if( super.onReadXmlContents(h) )
			return true;
		else if( h.name.equals( "ShoriType" ) )
			ShoriType = ((Short)h.obj).shortValue();
		else if( h.name.equals( "Taisho" ) )
			Taisho = ((Short)h.obj).shortValue();
		else if( h.name.equals( "Torihiki" ) )
			Torihiki.add( (CEasyKamoku)h.obj );
		else if( h.name.equals( "Shushi" ) )
			Shushi.add( (CEasyKamoku)h.obj );
		else if( h.name.equals( "NoDispComboFlg" ) ){
			// A literal "null" value is read as true.
			if( h.obj.equals( "null" ) ) NoDispComboFlg = true;
			else NoDispComboFlg = ((Boolean)h.obj).booleanValue();
		}else if( h.name.equals( "TorihikiTitle" ) )
			TorihikiTitle = (String)h.obj;
		else if( h.name.equals( "ShushiTitle" ) )
			ShushiTitle = (String)h.obj;
		else if( h.name.equals( "KamokuTitle" ) )
			KamokuTitle = (String)h.obj;
		else if( h.name.equals( "TesuryoKamokuID" ) )
			TesuryoKamokuID = (String)h.obj;
		else if( h.name.equals( "TesuryoHojoKamokuID" ) )
			TesuryoHojoKamokuID = (String)h.obj;
		else{
			return false;
		}
		return true;
	}
}
