/*
 * Abstract base for master records. It adds a validity period (YukoKikan), a derived validity kind
 * (YukoKikanKb) and four flags that record use in past, previous, current and next periods. setup
 * computes the kind for a fiscal year through CYukoKikanKanri. getYukoKikan then clips a copy of
 * the period to that year according to the kind. The combo model offers only the kinds that the
 * used flags allow and writes the user's choice back into YukoKikanKb. setAll and the XML read and
 * write methods chain to the superclass first.
 */
package AcData.MstRec;

import AlnoVel.IAcComboBoxModel;

import AcData.CAcNendoInfo;

import CmData.CAcComboModel;
import CmData.CAcException;
import CmData.CCmMstRec;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CRefRec;
import CmData.CXmlIO;
import CmData.CYukoKikanKanri;

import java.io.Writer;

//*****************************************************************************
//
//  概  要 : マスタレコードクラス
//
//  説  明 :
//		抽象クラス
//
//*****************************************************************************
public abstract class CMstRec extends CCmMstRec {

	private static final long serialVersionUID = 1L;

	// 固有２フィールド
	public CDateRange YukoKikan;	// 有効期間

	// 有効期間区分値
	public transient short YukoKikanKb = 0 ;

	// 有効期間区分値・定数
	public static final int KigenNashi = 0 ;
	public static final int Konkimade = 1 ;
	public static final int Raikikara = 2 ;
	/**
	 * These values double as switch cases and as indices into YukoKikanName, so renumbering them
	 * breaks the combo model's name mapping.
	 */
	public static final int Shiyofuka = 3 ;

	// 使用済みフラグ
	protected boolean UsedKako ;
	protected boolean UsedZenki ;
	protected boolean UsedKonki ;
	/**
	 * Setting any of these makes canDelete return false. Each is written to XML.
	 */
	protected boolean UsedRaiki ;

	// ＢＹインデックス群
	public final static int BY_CFKARI = 6 ;
	public final static int BY_CFKASHI = 7 ;
	public final static int BY_SNEKZOKU = 8 ;
	public final static int BY_SKINZOKU = 9 ;
	public final static int BY_SUMBUMON = 10 ;
	public final static int BY_KAMOKUKARI = 11 ;
	public final static int BY_KAMOKUKASHI = 12 ;
	public final static int BY_TAIOGAMEN = 13 ;
	public final static int BY_DENDATE = 14 ;
	public final static int BY_DENTEMPLATEBUNRUI = 28 ;
	public final static int BY_HOJOGRPTENKAI = 29 ;
	public final static int BY_KAMOKUGRPTENKAI = 30 ;
	public final static int BY_ZEIKBN = 40 ;
	public final static int BY_BZTORIHIKISAKI = 41 ;
	public final static int BY_KAMOKU = 15 ;
	public final static int BY_HOJO = 16 ;
	public final static int BY_HOJOKARI = 17 ;
	public final static int BY_HOJOKASHI = 18 ;
	public final static int BY_TEL = 19;

	public final static int BY_SOURCECD = 20;	// 仕訳転送 転送元_科目CD
	public final static int BY_TARGETCD = 21;	// 仕訳転送 転送先_科目CD

	/**
	 * Order must follow the constants. Entry 0 is empty, so KigenNashi appears as an empty string
	 * in the combo.
	 */
	final String[] YukoKikanName =
			{"",
			 "当期で使用終了",
			 "来期から使用開始",
			 "使用不可"} ;

	//-------------------------------------------------------------------------
	// 抽象メソッド
	//-------------------------------------------------------------------------

	// 参照レコード
	public abstract CRefRec createRefRec() ;

	//-------------------------------------------------------------------------
	// canDelete
	//-------------------------------------------------------------------------

	public boolean canDelete() {
		// A record used in any period cannot be deleted.
		if( UsedKako ) return false ;
		if( UsedZenki ) return false ;
		if( UsedKonki ) return false ;
		if( UsedRaiki ) return false ;

		return true ;
	}

	//-------------------------------------------------------------------------
	// isUsedKonki
	// isUsedRaiki
	// isUsedZenki
	// isUsedKako
	//-------------------------------------------------------------------------

	public boolean isUsedKonki() {
		return this.UsedKonki ;
	}

	public boolean isUsedRaiki() {
		return this.UsedRaiki ;
	}

	public boolean isUsedZenki() {
		return this.UsedZenki ;
	}

	public boolean isUsedKako() {
		return this.UsedKako ;
	}

	//-------------------------------------------------------------------------
	// setUsedAllFlg
	//-------------------------------------------------------------------------

	public void setUsedAllFlg( boolean pF ) {
		this.UsedKako  = pF ;
		this.UsedZenki = pF ;
		this.UsedKonki = pF ;
		this.UsedRaiki = pF ;
	}

	//-------------------------------------------------------------------------
	// setUsedKako
	// setUsedZenki
	// setUsedKonki
	// setUsedRaiki
	//-------------------------------------------------------------------------

	public void setUsedKako( boolean pFlg ) {
		this.UsedKako = pFlg ;
	}

	public void setUsedZenki( boolean pFlg ) {
		this.UsedZenki = pFlg ;
	}

	public void setUsedKonki( boolean pFlg ) {
		this.UsedKonki = pFlg ;
	}

	public void setUsedRaiki( boolean pFlg ) {
		this.UsedRaiki = pFlg ;
	}

	//-------------------------------------------------------------------------
	// setUsedKako
	// setUsedZenki
	// setUsedKonki
	// setUsedRaiki
	//-------------------------------------------------------------------------

	public void setUsedKako( int pC,int pK ) {
		// Marked used when either count is nonzero. For example (0, 3) sets true, and only (0, 0)
		// leaves it false.
		this.UsedKako = false ;

		if( pC != 0 ||  pK != 0){
			this.UsedKako = true ;
		}
	}

	public void setUsedZenki( int pC,int pK ){
		this.UsedZenki = false ;

		if( pC != 0 ||  pK != 0){
			this.UsedZenki = true;
		}
	}

	public void setUsedKonki( int pC, int pK ){
		this.UsedKonki = false ;

		if( pC != 0 ||  pK != 0){
			this.UsedKonki = true;
		}
	}

	/**
	 * The next-period flag takes a single count, unlike the three overloads above.
	 */
	public void setUsedRaiki( int pK ){
		this.UsedRaiki = false ;

		if( pK != 0 ) this.UsedRaiki = true ;
	}

	//-------------------------------------------------------------------------
	// getYukoKikan
	// 有効期間を取得する
	// （現会計期間の範囲にクリッピングした状態で取得される)
	//-------------------------------------------------------------------------

	public CDateRange getYukoKikan() {
		return getYukoKikan( null ) ;
	}


	/**
	 * Works on a clone, or on an empty range when YukoKikan is null, so the stored period is never
	 * changed. With a null year it uses the current year, but returns an empty range if no company
	 * is connected. The year end is moved one day forward, so the end boundary is the first day of
	 * the next period.
	 */
	public CDateRange getYukoKikan( CAcNendo pNendo ) {
		// ＜有効期限＞
		// *****************************************************************
		// この設定は元データを変えないように注意する
		// *****************************************************************

		CDateRange aRet_Date = null ;
		if( this.YukoKikan == null ) {
			aRet_Date = new CDateRange() ;
		}
		else {
			aRet_Date = this.YukoKikan.clone() ;
		}

		CDateRec aKishu,aKimatsu ;

		if( pNendo == null ) {
			if( CLoginInfo.getLoginInfo().isKigyoConnected() == false ) {
				return new CDateRange() ;
			}

			CAcNendoInfo aNendo_Info = CAcNendoInfo.getAcNendoInfo() ;
			pNendo = aNendo_Info.getCurrentNendo() ;
		}

		aKishu = pNendo.getKishu() ;
		aKimatsu = pNendo.getKimatsu() ;
		aKimatsu = aKimatsu.add( 0,0,1 ) ;

		CDateRec aS,aE ;
		aS = aRet_Date.getStart() ;
		aE = aRet_Date.getEnd() ;

		switch( this.YukoKikanKb ) {
		case KigenNashi :
			// No limit: a start later than the year start is pulled back to the year start, and
			// the end is left open.
			if( aS == null ) {
				aRet_Date.setStart( null ) ;
			}
			else if( aS.compareTo(aKishu) > 0 ) {
				aRet_Date.setStart( aKishu ) ;
			}
			aRet_Date.setEnd( null ) ;
			break ;

		case Konkimade :
			if( aS == null ) {
				aRet_Date.setStart( null ) ;
			}
			else if( aS.compareTo(aKishu) > 0 ) {
				aRet_Date.setStart( aKishu ) ;
			}
			// Usable through this year: an open end, or any end other than the next period start,
			// is set to that next-period start.
			if( aE == null ||
				aE.compareTo(aKimatsu) != 0 ) {
				aRet_Date.setEnd( aKimatsu ) ;
			}
			break ;

		case Raikikara :
			// Start is kept only when it is after the year start and no later than the next-period
			// start. Otherwise it becomes the next-period start. The end is open.
			if( aS==null ||
				(aS!=null && aS.compareTo(aKimatsu)>0 ) ||
				(aS!=null && aS.compareTo(aKishu)<=0) ) {
				aRet_Date.setStart( aKimatsu ) ;
			}
			aRet_Date.setEnd( null ) ;
			break ;

		case Shiyofuka :
			// Not usable: both start and end are capped at the year start, so the range cannot
			// reach into the year.
			if( aS == null ||
				(aS!=null && aS.compareTo(aKishu)>0) ) {
				aRet_Date.setStart( aKishu ) ;
			}
			if( aE == null ||
				(aE!=null && aE.compareTo(aKishu)>0) ) {
				aRet_Date.setEnd( aKishu ) ;
			}
			break ;
		}

		return aRet_Date ;
	}

	//-------------------------------------------------------------------------
	// getYukoKikanKb
	//
	// 指定年度に対する有効期間区分値を取得する
	//
	// 参考：有効期間区分値
	//		 KigenNashi = 0 ;
	//		 Konkimade  = 1 ;
	//		 Raikikara  = 2 ;
	//		 Shiyofuka  = 3 ;
	//-------------------------------------------------------------------------

	public int getYukoKikanKb( CAcNendo pNendo ) {
		// A null year falls back to the current year without the company-connection check that
		// getYukoKikan makes.
		if( pNendo == null ) {
			CAcNendoInfo aNendo_Info = CAcNendoInfo.getAcNendoInfo() ;
			pNendo = aNendo_Info.getCurrentNendo() ;
		}

		return getYukoKikanKb( pNendo.getKishu(),pNendo.getKimatsu() ) ;
	}

	public int getYukoKikanKb( CDateRec pKishu,CDateRec pKimatsu ) {
		// Moving the end forward one day gives the same next-period-start boundary that
		// getYukoKikan uses.
		pKimatsu = pKimatsu.add( 0,0,1 ) ;

		//有効期間なし＝0
		//今期中までは使用可能＝1
		//来期以降から使用可能＝2
		//既に使用不可＝3

		return CYukoKikanKanri.getYukoKiaknKb( pKishu,pKimatsu,this.YukoKikan ) ;
	}

	//-------------------------------------------------------------------------
	// getYukoKikanCM
	//-------------------------------------------------------------------------

	public IAcComboBoxModel getYukokikanCM() {
		IAcComboBoxModel aCombo_Model ;

		// The list holds only the kinds canChange allows for this record's used flags. Selection
		// is stored directly in the outer YukoKikanKb.
		aCombo_Model = new CAcComboModel() {
			private static final long serialVersionUID = 1L;

			private boolean canChange( int pIdx )
			{
				boolean aFlg = false ;

				switch ( pIdx ) {
				case CMstRec.KigenNashi :
					aFlg = true ;
					break ;
				case CMstRec.Konkimade :
					// "Through this period" is allowed only if the record is not used next period.
					// "From next period" needs no past, previous or current use. "Not usable"
					// needs no previous, current or next use.
					if( isUsedRaiki() == false ) {
						aFlg = true ;
					}
					break ;
				case CMstRec.Raikikara :
					if( isUsedKako() == false &&
						isUsedZenki() == false &&
						isUsedKonki() == false ) {
						aFlg = true ;
					}
					break ;
				case CMstRec.Shiyofuka :
					if( isUsedZenki() == false &&
						isUsedKonki() == false &&
						isUsedRaiki() == false ) {
						aFlg = true ;
					}
					break ;
				}

				return aFlg ;
			}

			public void setSelectedItem( Object pItem )
			{
				// While FirstFlg is set, selections are ignored. A null or unrecognized name maps
				// to KigenNashi.
				if( this.FirstFlg == false ) {
					if( pItem == null ) YukoKikanKb = CMstRec.KigenNashi ;
					else {
						String aItem = (String)pItem ;

						// 有効期限種別名称からコード値を設定
						if( aItem.equals(YukoKikanName[CMstRec.Konkimade] ) ) {
							YukoKikanKb = CMstRec.Konkimade ;
						}
						else if( aItem.equals(YukoKikanName[CMstRec.Raikikara]) ) {
							YukoKikanKb = CMstRec.Raikikara ;
						}
						else if( aItem.equals(YukoKikanName[CMstRec.Shiyofuka]) ) {
							YukoKikanKb = CMstRec.Shiyofuka ;
						}
						else {
							YukoKikanKb = CMstRec.KigenNashi ;
						}
					}

					fireContentsChanged( this,-1,-1 ) ;
				}
			}

			public Object getSelectedItem()
			{
				Object aItem = "";

				// Maps the stored kind back to its display name. KigenNashi keeps the empty
				// string.
				switch( YukoKikanKb ) {
				case KigenNashi:
					break;

				case Konkimade:
					aItem = YukoKikanName[CMstRec.Konkimade];
					break;

				case Raikikara:
				    aItem = YukoKikanName[CMstRec.Raikikara];
					break;

				case Shiyofuka:
					aItem = YukoKikanName[CMstRec.Shiyofuka];
					break;
				}

				return aItem ;
			}


			public int getSize() {
				int aCount = 0 ;

				// Counts only allowed names. For example, with only UsedRaiki set, KigenNashi and
				// Raikikara pass, giving a size of 2.
				int aLen = YukoKikanName.length ;

				for( int i=0 ; i<aLen ; ++i ) {
					if( this.canChange(i) == true ) {
						++aCount ;
					}
				}

				return aCount ;
			}

			public Object getElementAt( int pIdx ) {
				Object aItem = null ;
				int aCount = 0 ;
				int aLen = YukoKikanName.length ;

				// Maps a visible index to a name by skipping disallowed kinds. In the example
				// above, index 1 gives 来期から使用開始. An index past the end gives null.
				for( int i=0 ; i<aLen ; ++i ) {
					if( this.canChange(i) == true ) {
						if( pIdx == aCount ) {
							aItem = YukoKikanName[i] ;
							break;
						}

						++aCount ;
					}
				}

				return aItem ;
			}
		} ;

		return aCombo_Model ;
	}

	//-------------------------------------------------------------------------
	// setAll：すべての値をセットする
	//-------------------------------------------------------------------------

	public void setAll( CMstRec pRec ) {
		super.setAll( pRec ) ;

		// The period is cloned so the two records do not share it. A null source period leaves
		// this record's own period in place.
		if( pRec.YukoKikan != null ) {
			this.YukoKikan = pRec.YukoKikan.clone() ;
		}

		this.YukoKikanKb = pRec.YukoKikanKb ;
	}

	// 参照レコードにフィールドを設定する
	protected void setRefRec( CRefRec pRef_Rec ) {
		// Fills the shared key and display fields of a reference record, with its own copy of the
		// period.
		pRef_Rec.ID = this.ID ;
		pRef_Rec.NumberKey = this.NumberKey ;
		pRef_Rec.RomanKey = this.RomanKey ;
		pRef_Rec.KanaKey = this.KanaKey ;
		pRef_Rec.HyojiMeisho = this.HyojiMeisho ;

		if( this.YukoKikan != null ) {
			pRef_Rec.YukoKikan = YukoKikan.clone() ;
		}
	}

	// ソートキーを指定して、参照レコードを作る
	public CRefRec createRefRec( String pSort_Key ) {
		// The sort key is ignored here. This delegates to the abstract createRefRec.
		return createRefRec() ;
	}

	//-------------------------------------------------------------------------
	// 指定年度に合わせて設定を行う
	//-------------------------------------------------------------------------

	public void setup( CAcNendo nendo ) {
		// A null year leaves YukoKikanKb unchanged.
		if( nendo != null ) {
			YukoKikanKb = (short)getYukoKikanKb( nendo ) ;
		}
	}

	//-------------------------------------------------------------------------
	// CCmMstRec#compareToオーバーライド
	//-------------------------------------------------------------------------

	public int compareTo( int type,CCmMstRec rec,byte sortType ) {
		switch( type ) {
		case 4 :	// 有効期間区分
			// Sort type 4 orders by validity kind. The operands lie in 0 to 3 for the defined
			// kinds, so the subtraction cannot overflow.
			return this.YukoKikanKb - ((CMstRec)rec).YukoKikanKb;
		}

		return super.compareTo( type,rec,sortType ) ;
	}

	//-------------------------------------------------------------------------
	// canModifyBySumBumon()：部門を見て変更可能かどうかを調べる
	// getSumBumonCDs()     ：部門コードを取得する
	//-------------------------------------------------------------------------

	public boolean canModifyBySumBumon( String[] pNinaBumon_CDs ) {
		// getSumBumonCDs returns null here, and that null is passed to the access check together
		// with the caller's department codes.
		return CRefRec.canAccessBySumBumon( getSumBumonCDs(),
											pNinaBumon_CDs,(byte)1 ) ;
	}

	public String[] getSumBumonCDs() {
		return null ;
	}

	//-------------------------------------------------------------------------
	// writeXmlContents
	//-------------------------------------------------------------------------
	public boolean writeXmlContents( Writer writer ) throws CAcException {
		if( !super.writeXmlContents( writer ) ) return false;
        // YukoKikanKb is not written; setup must rebuild it after reading.
        writeXml( writer, "YukoKikan",	this.YukoKikan );
        writeXml( writer, "UsedKako",	this.UsedKako  );
        writeXml( writer, "UsedZenki",	this.UsedZenki );
        writeXml( writer, "UsedKonki",	this.UsedKonki );
        writeXml( writer, "UsedRaiki",	this.UsedRaiki );
        return true;
	}

	//-------------------------------------------------------------------------
	// onReadXmlContents
	//-------------------------------------------------------------------------

	public boolean onReadXmlContents( CXmlIO.CXmlHolder holder ) {
		// 親クラスで対応したらもう返る
		if( super.onReadXmlContents( holder ) ) return true;

		if      ( holder.name.equals( "YukoKikan" ) ){
			this.YukoKikan = (CDateRange)holder.obj ;
		}
		else if ( holder.name.equals( "UsedKako" ) ){
			// The text "null" is read as true, so such a record counts as used and canDelete
			// returns false.
			this.UsedKako = (holder.obj.equals("null"))?true:(Boolean)holder.obj;
		}
		else if ( holder.name.equals( "UsedZenki" ) ){
			this.UsedZenki = (holder.obj.equals("null"))?true:(Boolean)holder.obj;
		}
		else if ( holder.name.equals( "UsedKonki" ) ){
			this.UsedKonki = (holder.obj.equals("null"))?true:(Boolean)holder.obj;
		}
		else if ( holder.name.equals( "UsedRaiki" ) ){
			this.UsedRaiki = (holder.obj.equals("null"))?true:(Boolean)holder.obj;
		}
		else{
			return false;
		}

		return true;
	}
	//-------------------------------------------------------------------------
}
