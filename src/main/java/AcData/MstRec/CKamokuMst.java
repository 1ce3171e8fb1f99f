/*
 * Holds a master record of the 科目 kind on top of CMstRec and keeps its extra fields in step across
 * copying, display, sorting and XML. clone and setAll copy every public field, and createRefRec
 * copies a subset into a lighter CKamokuRec. The two combo box models read and write InpChobo and
 * TanaoroshiKbn on this record directly. writeXmlContents writes the base contents first and then
 * this class's own elements. onReadXmlContents takes one element per call and lets the base class
 * claim the name first.
 */
package AcData.MstRec;

import AlnoVel.IAcComboBoxModel;

import AcData.CKamokuRec;

import CmData.CAcComboModel;
import CmData.CAcException;
import CmData.CAcProgramInfo;
import CmData.CCmMstRec;
import CmData.CProgramInfo;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

import javax.swing.event.ListDataListener;

/**
 * 科目マスタレコード
 */
public class CKamokuMst extends CMstRec
{
	private static final long serialVersionUID = 1L;

	//  キー指定使用
	public static final int NUMBER_KEY = 0;
	public static final int KANA_KEY = 1;

	public String KamokuGrpID;	//  科目グループコード
	public String MaeKamokuID;
	public String ZeiKbnID;	//  税区分ＩＤ
	public String InpChobo;	//  入力帳簿
	public boolean HasHojo;	//  補助科目有り
	public boolean HasBumon;	//  部門科目有り
	public String CashFlowKariID;	//  ｷｬｯｼｭﾌﾛｰ計算書用借方マスタＩＤ
	public String CashFlowKashiID;	//  ｷｬｯｼｭﾌﾛｰ計算書用貸方マスタＩＤ
	public short UsedHojo;	//  補助使用区分
	public short UsedBumon;	//  部門使用区分
	public String Taishaku;	//  貸借区分
	public String SonekiZokuseiCD;
	public String ShikinZokuseiCD;
	public double Hendort;
	public boolean HasTorihiki;
	public String KamokuType;	//  科目種別
	public String ZokuseiID;
	public String ZokuseiMei;
	public String InfoStr;
	public boolean MinusHanten;
	public boolean YosanKanri;
	public short JigyoKbn;
	public short TanaoroshiKbn;	//  棚卸区分
	public int SumShisanhyoCD;	//  試算表集計コード

	/**
	 * Carries the isTriple argument of getInpChoboCM into the anonymous model's field initializer.
	 * It is transient, so serialization skips it, and setAll does not copy it.
	 */
	private transient boolean m_isTriple = false;
	
	//  棚卸区分の値と名称
	public static final Object[][] TanaoroshiKbnName = {
			{new Integer(0),""} , 
			{new Integer(1),"\u671f\u9996"} , 
			{new Integer(2),"\u671f\u672b"},
			{new Integer(3),"\u7e70\u8d8a\u975e\u8868\u793a"} } ;

	//  レコードが空か否かをチェック
	public boolean isBlank()
	{
		// The record is blank only if the base record is blank and ZeiKbnID, InpChobo,
		// CashFlowKariID and CashFlowKashiID are each null or trim to "" under AcTrim. Other
		// fields such as KamokuGrpID do not affect the result.
		if (!super.isBlank()) {
			return false;
		}
		if ( ZeiKbnID != null && !CSjis.AcTrim(ZeiKbnID).equals("")) {
			return false;
		}
		if ( InpChobo != null && !CSjis.AcTrim(InpChobo).equals("")) {
			return false;
		}
		if ( CashFlowKariID != null && !CSjis.AcTrim(CashFlowKariID).equals("")) {
			return false;
		}
		if ( CashFlowKashiID != null && !CSjis.AcTrim(CashFlowKashiID).equals("")) {
			return false;
		}
		return true;
	}

	/**
	 * Builds a fresh instance and fills it through setAll, so the copy holds exactly what setAll
	 * assigns.
	 */
	public Object clone()
	{
		CKamokuMst rec = new CKamokuMst();
		rec.setAll(this);
		return rec;
	}

	/**
	 * The base fields come first, then all 24 public fields declared here. String and primitive
	 * values are assigned directly.
	 */
	public void setAll(CKamokuMst newData)
	{
		super.setAll(newData);
		this.KamokuGrpID = newData.KamokuGrpID;
		this.MaeKamokuID= newData.MaeKamokuID;
		this.ZeiKbnID = newData.ZeiKbnID;
		this.InpChobo= newData.InpChobo;
		this.HasHojo= newData.HasHojo;
		this.MinusHanten= newData.MinusHanten;
		this.HasBumon = newData.HasBumon;
		this.YosanKanri= newData.YosanKanri;
		this.CashFlowKariID = newData.CashFlowKariID;
		this.CashFlowKashiID = newData.CashFlowKashiID;
		this.JigyoKbn = newData.JigyoKbn;
		this.TanaoroshiKbn = newData.TanaoroshiKbn;
		this.UsedHojo = newData.UsedHojo;
		this.UsedBumon = newData.UsedBumon;
		this.KamokuType = newData.KamokuType;
		this.Taishaku = newData.Taishaku;
		this.InfoStr = newData.InfoStr;
		this.ZokuseiID = newData.ZokuseiID;
		this.ZokuseiMei = newData.ZokuseiMei;
		this.SonekiZokuseiCD = newData.SonekiZokuseiCD;
		this.ShikinZokuseiCD = newData.ShikinZokuseiCD;
		this.Hendort = newData.Hendort;
		this.HasTorihiki = newData.HasTorihiki;
		this.SumShisanhyoCD = newData.SumShisanhyoCD;
	}

	/**
	 * super.setRefRec fills the common part of the reference record, and only the listed subset
	 * follows. Hendort is narrowed to float, so a double such as 0.1 is stored as the nearest
	 * float value.
	 */
	public CRefRec createRefRec()
	{
		CKamokuRec rec = new CKamokuRec();
		super.setRefRec(rec);
		rec.KamokuGrpID = this.KamokuGrpID;
		rec.HasHojo= this.HasHojo;
		rec.HasBumon = this.HasBumon;
		rec.ZeiKbnID = this.ZeiKbnID;
		rec.Taishaku = this.Taishaku;
		rec.KamokuType = this.KamokuType;
		rec.HasTorihiki = this.HasTorihiki;
		rec.SumshisanhyoCD = this.SumShisanhyoCD;
		rec.TanaoroshiKbn = this.TanaoroshiKbn;
		rec.HendoRt = (float) this.Hendort;
		return rec;
	}

	public IAcComboBoxModel getInpChoboCM( boolean isTriple )
	{
		// This must happen before the model is built, because InpVec's initializer reads
		// m_isTriple during construction.
		m_isTriple = isTriple;
		return new CAcComboModel()
		{
			private static final long serialVersionUID = 1L;

			// The program list is fetched once per model. A later getInpChoboCM call with another
			// flag creates a new list and leaves earlier models unchanged.
			private Vector InpVec = CAcProgramInfo.getChoboPrgs(m_isTriple);
			
			
			public void setSelectedItem(Object anItem)
			{
				// While FirstFlg is set, selections are ignored, so InpChobo keeps its loaded
				// value.
				if (!FirstFlg) {
					// A null item or one whose text trims to "" clears InpChobo to "". Any other
					// item is cast to CProgramInfoRec.
					if ((anItem == null) || anItem.toString().trim().equals("")) {
						InpChobo = "";
					}
					else {
						InpChobo = ((CProgramInfo.CProgramInfoRec) anItem).ID;
					}
					// The indices -1,-1 follow the Swing convention for a change of selection
					// rather than of list contents.
					fireContentsChanged(this,-1,-1);
				}
			}

			public Object getSelectedItem()
			{
				// Entries that are not CProgramInfoRec are skipped. If no ID equals InpChobo, for
				// example when it is null or "", the first entry is returned, so the list must not
				// be empty.
				int len = InpVec.size();
				for (int i = 0; i < len; ++i) {
					if (InpVec.get(i) instanceof CProgramInfo.CProgramInfoRec) {
						CProgramInfo.CProgramInfoRec info = ((CProgramInfo.CProgramInfoRec) InpVec.get(i));
						if (info.ID.equals(InpChobo)) {
							return info;
						}
					}
				}
				return InpVec.get(0);
			}

			public int getSize()
			{
				return InpVec.size();
			}

			public Object getElementAt(int index)
			{
				return InpVec.get(index);
			}
		};
	}

	//  損益科目か否か
	public boolean isPLKamokuType()
	{
		// KamokuType is parsed as a decimal integer, so "3" gives false and "5" gives true. A null
		// or non-numeric value throws NumberFormatException.
		return Integer.parseInt(this.KamokuType) >= 4;
	}

	public int compareTo(
			int					type, 
			CCmMstRec	rec, 
			byte				sortType)
	{
		// Columns 6 to 9 are compared here. A null on this side compares as equal, while a null on
		// the other side throws NullPointerException. sortType is ignored in these cases.
		switch (type) {
			// String.compareTo orders the text lexicographically, so "10" sorts before "9". rec
			// must be a CKamokuMst for these columns.
			case 6:
				if (CashFlowKariID == null) {
					return 0;
				}
				return CashFlowKariID.compareTo(((CKamokuMst) rec).CashFlowKariID);
			case 7:
				if (CashFlowKashiID == null) {
					return 0;
				}
				return CashFlowKashiID.compareTo(((CKamokuMst) rec).CashFlowKashiID);

			case 8:
				 if (SonekiZokuseiCD == null) return 0;
				    return SonekiZokuseiCD.compareTo(((CKamokuMst)rec).SonekiZokuseiCD);
			case 9:
			      if (ShikinZokuseiCD == null) return 0;
				     return ShikinZokuseiCD.compareTo(((CKamokuMst)rec).ShikinZokuseiCD);

			default :
				return super.compareTo(type, rec, sortType);
		}
	}

	//  棚卸区分コンボ
	public IAcComboBoxModel getTanaoroshiKbnCM()
	{
		// The model reads and writes TanaoroshiKbn on this record through the TanaoroshiKbnName
		// table. Its listener methods do nothing, so views are not notified of changes.
		return new IAcComboBoxModel()
		{
			private static final long serialVersionUID = 1L;

			// It starts true, so setSelectedItem has no effect until setFirstFlg(false) is called.
			private boolean bInitial = true;
			
			public void setFirstFlg( boolean bFirst )
			{
				bInitial = bFirst;
			}
			public int getSize()
			{
				return TanaoroshiKbnName.length;
			}

			public Object getElementAt(int index)
			{
				return TanaoroshiKbnName[index][1];
			}

			public Object getSelectedItem()
			{
				// A TanaoroshiKbn of 2 returns the label in row 2. A value outside the table's
				// codes 0 to 3 returns null.
				int len = TanaoroshiKbnName.length;
				for (int i = 0; i < len; ++i) {
					if (((Integer) TanaoroshiKbnName[i][0]).intValue() == TanaoroshiKbn) {
						return TanaoroshiKbnName[i][1];
					}
				}
				return null;
			}

			public void setSelectedItem(Object anItem)
			{
				if (bInitial) {
					return ;
				}
				// The match is by label equality. Selecting "" stores 0, and a label not in the
				// table leaves TanaoroshiKbn unchanged.
				int len = TanaoroshiKbnName.length;
				for (int i = 0; i < len; ++i) {
					if (TanaoroshiKbnName[i][1].equals(anItem)) {
						TanaoroshiKbn
								= ((Integer) TanaoroshiKbnName[i][0]).shortValue();
						return ;
					}
				}
			}

			//  リスナー
			public void addListDataListener(ListDataListener l)
			{
			}

			public void removeListDataListener(ListDataListener l)
			{
			}
		};
	}

	//  対象科目コードが、システムで使用される科目か否か
	public boolean isUsedSystem( String [] useIDs )
	{
		// A null or empty ID is never a system one.
		if( ID==null || ID.equals("") )
			return false;
		else
		{
			int Num = 0;
			// A null array is treated like an empty one and yields false. Matching uses exact
			// equals with no trimming.
			if( useIDs != null )
				Num = useIDs.length;
			for( int i=0; i<Num; ++i )
			{
				if( ID.equals(useIDs[i]) )
					return true;
			}
		}
		return false;
	}
	
	public boolean numberKeyIsRomanNumber()
	{
		return true;
	}

	//  XMLデータ出力
	public boolean writeXmlContents( Writer writer ) throws CAcException
	{
		// If the base contents fail, nothing of this class is written. The order of the calls
		// below sets the element order in the output.
		if ( !super.writeXmlContents(writer) ) {
			return false;
		}

		writeXml( writer, "KamokuGrpID", KamokuGrpID );
		writeXml( writer, "MaeKamokuID", MaeKamokuID );
		writeXml( writer, "ZeiKbnID", ZeiKbnID );
		writeXml( writer, "InpChobo", InpChobo );
		writeXml( writer, "HasHojo", HasHojo );
		writeXml( writer, "MinusHanten", MinusHanten );
		writeXml( writer, "HasBumon", HasBumon );
		writeXml( writer, "YosanKanri", YosanKanri );
		writeXml( writer, "CashFlowKariID", CashFlowKariID );
		writeXml( writer, "CashFlowKashiID", CashFlowKashiID );
		writeXml( writer, "JigyoKbn", JigyoKbn );
		writeXml( writer, "UsedHojo", UsedHojo );
		writeXml( writer, "UsedBumon", UsedBumon );
		writeXml( writer, "KamokuType", KamokuType );
		writeXml( writer, "Taishaku", Taishaku );
		writeXml( writer, "InfoStr", InfoStr );
		writeXml( writer, "ZokuseiID", ZokuseiID );
		writeXml( writer, "ZokuseiMei", ZokuseiMei );
		writeXml( writer, "SonekiZokuseiCD", SonekiZokuseiCD );
		writeXml( writer, "ShikinZokuseiCD", ShikinZokuseiCD );
		writeXml( writer, "Hendort", Hendort );
		writeXml( writer, "HasTorihiki", HasTorihiki );
		writeXml( writer, "SumShisanhyoCD", SumShisanhyoCD );
		writeXml( writer, "TanaoroshiKbn", TanaoroshiKbn );

		return true;
	}
	
	//  XMLデータ入力
	public boolean onReadXmlContents( CXmlIO.CXmlHolder holder )
	{
		// A name the base class accepts never reaches the checks below.
		if ( super.onReadXmlContents(holder) ) {
			return true;
		}
		if ( holder.name.equals("KamokuGrpID") ) {
			KamokuGrpID = (String) holder.obj;
		}
		else if ( holder.name.equals("MaeKamokuID") ) {
			MaeKamokuID = (String) holder.obj;
		}
		else if ( holder.name.equals("ZeiKbnID") ) {
			ZeiKbnID = (String) holder.obj;
		}
		else if ( holder.name.equals("InpChobo") ) {
			InpChobo = (String) holder.obj;
		}
		else if ( holder.name.equals("HasHojo") ) {
			// A literal string "null" is read as true. Otherwise the value must be a Boolean, and
			// the other boolean fields below follow the same rule.
			HasHojo = holder.obj.equals("null") ? true : ((Boolean) holder.obj).booleanValue();
		}
		else if ( holder.name.equals("MinusHanten") ) {
			MinusHanten = holder.obj.equals("null") ? true : ((Boolean) holder.obj).booleanValue();
		}
		else if ( holder.name.equals("HasBumon") ) {
			HasBumon = holder.obj.equals("null") ? true : ((Boolean) holder.obj).booleanValue();
		}
		else if ( holder.name.equals("YosanKanri") ) {
			YosanKanri = holder.obj.equals("null") ? true : ((Boolean) holder.obj).booleanValue();
		}
		else if ( holder.name.equals("CashFlowKariID") ) {
			CashFlowKariID = (String) holder.obj;
		}
		else if ( holder.name.equals("CashFlowKashiID") ) {
			CashFlowKashiID = (String) holder.obj;
		}
		else if ( holder.name.equals("JigyoKbn") ) {
			// Numeric elements must come back with the wrapper type matching the field: Short,
			// Integer or Double.
			JigyoKbn = ((Short) holder.obj).shortValue();
		}
		else if ( holder.name.equals("UsedHojo") ) {
			UsedHojo = ((Short) holder.obj).shortValue();
		}
		else if ( holder.name.equals("UsedBumon") ) {
			UsedBumon = ((Short) holder.obj).shortValue();
		}
		else if ( holder.name.equals("KamokuType") ) {
			KamokuType = (String) holder.obj;
		}
		else if ( holder.name.equals("Taishaku") ) {
			Taishaku = (String) holder.obj;
		}
		else if ( holder.name.equals("InfoStr") ) {
			InfoStr = (String) holder.obj;
		}
		else if ( holder.name.equals("ZokuseiID") ) {
			ZokuseiID = (String) holder.obj;
		}
		else if ( holder.name.equals("ZokuseiMei") ) {
			ZokuseiMei = (String) holder.obj;
		}
		else if ( holder.name.equals("SonekiZokuseiCD") ) {
			SonekiZokuseiCD = (String) holder.obj;
		}
		else if ( holder.name.equals("ShikinZokuseiCD") ) {
			ShikinZokuseiCD = (String) holder.obj;
		}
		else if ( holder.name.equals("Hendort") ) {
			Hendort = ((Double) holder.obj).doubleValue();
		}
		else if ( holder.name.equals("HasTorihiki") ) {
			HasTorihiki = holder.obj.equals("null") ? true : ((Boolean) holder.obj).booleanValue();
		}
		else if ( holder.name.equals("SumShisanhyoCD") ) {
			SumShisanhyoCD = ((Integer) holder.obj).intValue();
		}
		else if ( holder.name.equals("TanaoroshiKbn") ) {
			TanaoroshiKbn = ((Short) holder.obj).shortValue();
		}
		else {
			// Returning false tells the caller the element name belongs to neither this class nor
			// its base.
			return false;
		}
		return true;
	}
}
