/*
 * A master array for trading partners, selected by a type and a target. read and readNothing
 * record both values after the base call. getRefArray and tellRefTables use the target to fetch
 * and publish the partner reference array in CRefTables. When a partner whose HojokamokuKb is true
 * is added or updated, a matching sub-account record (same ID, account and display name) is added
 * or updated in the sub-account array for that partner's account, and that array is published
 * back. checkUniqueID, used only for type 4, builds IDs for new rows and asks EjbMstTable which
 * ones already exist.
 */
package AcData;

import AcData.MstRec.CMstRec;
import AcData.MstRec.CTorihikisakiMst;

import CmData.CAcException;
import CmData.CRefArray;

import java.util.Vector;

/**
 * 取引先マスタを扱う配列。
 */
public class CTorihikisakiMstArray extends CMstArray{

	// 読み込みデータ。
	private int Type = -1;
	/**
	 * Type and Taisho stay at -1 until read or readNothing has been called.
	 */
	private int Taisho = -1;
	
	/**
	 * Holds the sub-account array for whichever account is being updated; it is reloaded on every
	 * add or update before use.
	 */
	private CRefArray HkamokuArray;
	
	// ////////////////////////////////////////////////// //
	//      readの整理                              //
	// ////////////////////////////////////////////////// //

	public CTorihikisakiMstArray() throws CAcException{
		// no impl.
	}

	public void readNothing( int type, int taisho ) throws CAcException{
		super.readNothing( CTorihikisakiMst.getBasicID(type,taisho) );
		Type = type;
		Taisho = taisho;
	}
	
	public int read( int type, int taisho, int byWhat ) throws CAcException{
		int i = super.read( CTorihikisakiMst.getBasicID(type,taisho), byWhat );
		Type = type;
		Taisho = taisho;
		return i;
	}

	protected void getRefArray(){
		Array = CRefTables.getTorihikisakiTypeOnly( Taisho );
		if( Array == null ){
			Array = new CRefArray();
		}
	}

	protected void tellRefTables(){
		CRefTables.updateTorihikisaki( Taisho, Array );
	}

	
	// ////////////////////////////////////////////////// //
	//      更新委譲                                      //
	// ////////////////////////////////////////////////// //

	protected void addArray(int dp,CMstRec m) {
		// The base array is updated first; only then is the sub-account mirror touched.
		super.addArray(dp, m );
		
		// 補助科目区分がたたない場合はなにもしない。
		if( ((CTorihikisakiMst)m).HojokamokuKb == false ) return;
		
		getRefArrayKamoku( ((CTorihikisakiMst)m).KamokuID );
		
		// The new sub-account record takes the partner's ID, account and display name.
		CHojokamokuRec r = getNewHojoKmaokuRec(m);
		HkamokuArray.add( r );
		tellRefTablesKamoku( r.KamokuID );
	}	
	
	  private CHojokamokuRec getNewHojoKmaokuRec( CMstRec m ){
			CHojokamokuRec r = new CHojokamokuRec();
			r.ID = m.ID;
			r.KamokuID = ((CTorihikisakiMst)m).KamokuID;
			r.HyojiMeisho = m.HyojiMeisho;
			return r;
	  }
	
	protected void updateArray( CMstRec m ) {
		super.updateArray(m);
		// 補助科目区分がたたない場合はなにもしない。
		if( ((CTorihikisakiMst)m).HojokamokuKb == false ) return;
		getRefArrayKamoku( ((CTorihikisakiMst)m).KamokuID );
		
		// An existing sub-account record is found by the partner's ID, and only its display name
		// is refreshed; its account ID is kept.
		CHojokamokuRec r = (CHojokamokuRec)HkamokuArray.get( m.ID );
		if( r == null ){
			r = getNewHojoKmaokuRec(m);
			HkamokuArray.add( r );
		}else{
			int dp = HkamokuArray.indexOf( r );
			r.HyojiMeisho = m.HyojiMeisho;
			if( r != null ) HkamokuArray.set( dp, r );
		}
		tellRefTablesKamoku( r.KamokuID );
	}
	
	
	private void getRefArrayKamoku( String kamokuID ){
		HkamokuArray = CRefTables.getHojokamoku( kamokuID );
		// A missing array is replaced by a new empty one, which tellRefTablesKamoku then registers
		// for that account.
		if( HkamokuArray == null ){
			HkamokuArray = new CRefArray();
		}
	}

	private void tellRefTablesKamoku(String kamokuID ){
		CRefTables.updateHojokamoku( kamokuID, HkamokuArray );
	}
	
	/**
	 * 配列の一意性を確認します。
	 * @return IDが重複している行のインデックス。無ければ null
	 */
	public int[] checkUniqueID() throws CAcException {
		// Any type other than 4 skips the check and returns null.
		if( Type != 4 ) return null;
		final int start = Lines.getMinIndex();
		final int end   = Lines.getMaxIndex();
		Vector indexes = new Vector();
		Vector ids = new Vector();
		final String tt = "2";
		for( int i=start; i < end; i++ ){
			final CMstRec trn = (CMstRec)Lines.get( i );
			if( trn.isBlank() ) continue;
			// Only non-blank rows with status 3 are checked. Their ID is rewritten here as "2"
			// followed by NumberKey; for example, NumberKey 0005 gives 20005.
			if( trn.getStatus() != 3 ) continue;
			// 今のステータスは決まっている。
			trn.ID = tt.concat( trn.NumberKey );
			indexes.add( new Integer( i ) );
			ids.add( trn.ID );
		}
		// 配列にする
		final int l = ids.size();
		if( l > 0 ){
			try{
				String[] as = (String [])ids.toArray( new String[l] );
				// ab[i] true marks ids[i] as taken, and it maps back through indexes to the row's
				// line index. A null answer means no duplicates are reported.
				boolean[] ab = EjbMstTable.checkUniqueID( handle, as );
				if( ab == null ) return null;
				Vector index = new Vector();
				for( int i=0,donic=ab.length;i<donic;i++ ){
					if( ab[ i ] ){
						Object o = indexes.get( i );
						index.add( o );
					}
				}
				final int dp = index.size();
				if( dp > 0 ){
					int[] at = new int[ dp ];
					for( int i=0; i<dp; i++ )
						at[ i ] = ((Integer)index.get( i )).intValue();
					return at;
				}else{
					return null;
				}
			}catch(Exception e) {
				// Any failure during the remote check is wrapped by catchException and rethrown.
				throw catchException( e, "checkUniqueID" );
			}
		}
		return null;
	}	
	
}
