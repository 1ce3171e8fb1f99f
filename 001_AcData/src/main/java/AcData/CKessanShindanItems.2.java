package AcData;

import AcData.MstRec.CKessanShindanKamokuMst;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

//決算診断機能用のアイテム
//（マスタレコード + 個別情報）

public class CKessanShindanItems implements Serializable {
	private CKessanShindanItem[] Items;
	private double[] JugyoinSu;
	/**
	 * One slot per period. Setters replace the whole array, which is expected to hold 3 values.
	 */
	private double[] WaribikiTegata = new double[3];		//割引手形
	private double[] HaitoGaibuRyushutsu = new double[3];	//配当の外部流出額

	//各種集計
	private double[] PL_EigyoRieki;			//営業利益
	private double[] PL_KeijoRieki;			//経常利益
	private double[] PL_ZeibikimaeRieki;	//税引前利益
	private double[] PL_ZeibikigoRieki;		//税引後利益(当期利益)
	private double[] BS_ShisannoBu;			//資産の部 
	private double[] BS_FusainoBu;			//負債の部
	private double[] BS_JunshisannoBu;		//純資産の部
	private double[] BS_FusaiJunshisannoBu;	//負債純資産の部
	//
	private CBunsekiItems BunsekiItems;	
	private CBunsekiItems.CBunsekiItem[] ShuekiseiBunseki;	//収益性指標
	private CBunsekiItems.CBunsekiItem[] SeisanseiBunseki;	//生産性指標
	private CBunsekiItems.CBunsekiItem[] AnzenseiBunseki;	//安全性指標
	private CCashFlowItems CashFlowItems;					//CF関連
	private CTeiryoBunsekiItems	TeiryoBunsekiItems;			//定量分析
	
	private CKeisanItem KeisanItem_ROE = null;
	private CKeisanItem KeisanItem_RyudoFusaiGenyokin = null;
	private CKeisanItem KeisanItem_KariireSaimuShokanNensu = null;
	private CKeisanItem KeisanItem_UriagedakaZokaritsu = null;
	private CKeisanItem KeisanItem_UrikakeSaikenZokaritsu = null;
	private CKeisanItem KeisanItem_TanaoroshiShisanZokaritsu = null;
	private CKeisanItem KeisanItem_CFMargin = null;
	private CKeisanItem KeisanItem_EigyoCfTaiRyudoFusaiHiritsu = null;
	
	boolean IsIgyo;
	
	private double[] Hyojunchi;
	
	//科目マスタのID
	private static int ID_URIAGE = 5000;		//売上
	private static int ID_HENDOHI = 5020;		//変動費
	private static int ID_KOTEIHI = 5070;		//固定費
	private static int ID_JINKENHI = 5080;		//人件費
	private static int ID_EIGYOGAI_SHUEKI = 5400;	//営業外収益
	private static int ID_EIGYOGAI_HIYO = 5450;	//営業外費用
	private static int ID_TOKUBETSU_RIEKI = 5500;	//特別利益
	private static int ID_TOKUBETSU_SON = 5510;	//特別損失
	private static int ID_HOJINZEI_JUMINZEI = 5520;	//法人税等
	private static int ID_HOJINZEI_CHOSEI = 5530;	//法人税等調整額
	//
	private static int ID_SHISAN_RYUDO = 1000;			//流動資産
	private static int ID_SHISAN_KOTEI = 1100;			//固定資産
	private static int ID_SHISAN_KURINOBE = 1240;		//繰延資産
	private static int ID_FUSAI_RYUDO = 1300;			//流動負債
	private static int ID_FUSAI_KOTEI = 1380;			//固定負債

	//固定比率
	public static String[] Com_KoteiHirt = {
		"-",
		"借入金での調達が多く、安全性が極めて低いといえます。",
		"借入金での調達が多く、安全性が低いといえます。",
		"固定資産がほぼ自己資本で賄われており、安全性に問題はありません。",
		"固定資産が自己資本で賄われており、安全性が高いといえます。",
		"固定資産が自己資本で賄われており、極めて安全性が高いといえます。"
	};
	//固定長期適合率
	public static String[] Com_KoteichokiTekigoRt = {
		"-",
		"極めて安全性が低いといえます。固定資産の調達方法の再検討が必要です。",
		"安全性が低いといえます。固定資産調達で自己資本と固定負債とでは足りていない状況です。",
		"安全性に問題はありません。",
		"固定資産が自己資本と長期負債で賄われており、比較的安全性が高いといえます。",
		"固定資産が自己資本と長期負債で賄われており、安全性が高いといえます。"
	};
	//自己資本比率
	public static String[] Com_JikoshihonHirt = {
		"-",
		"財務体質は極めて脆弱であり、早急に改善が必要です。",
		"他人資本の比率が高くなり、経営の自由度が狭まっています。",
		"適正水準にあると言えます。",
		"業界の平均値を上回っており、大きな問題はないと考えられますが、財務体質強化の取り組みが必要です。",
		"返済義務のない安定した資金を確保している事の表れであり、財務体質は良好といえます。"
	};
	///////////////////////////////////////////////////////////////////////////
	//固定用の表示書式
	private static String JugyoinFormat = "#####0.00";	//従業員数用
	private static String Rtformat = "#####0.0";
	private static String Knformat = "##,###,###,##0";		//金額用
	private static String MinusMoji = "-";
	///////////////////////////////////////////////////////////////////////////	
	public CKeisanItem getRisochiROE() {
		// Built on first use and cached, so call calculate() before any of these getters. Later
		// changes to the amounts are not reflected.
		if ( KeisanItem_ROE == null ) {
			KeisanItem_ROE = new CKeisanItem("ROE", getZeibikigoRieki(), getJunshisannoBu(), '%');
		}			
		return KeisanItem_ROE; 
	}
	
	public CKeisanItem getRyudoFusaiGenyokin() {
		if ( KeisanItem_RyudoFusaiGenyokin == null ) {
			KeisanItem_RyudoFusaiGenyokin = new CKeisanItem("流動負債と現預金の額", getGenYokin(), getRyudoFusai(), '倍');
		}			
		return KeisanItem_RyudoFusaiGenyokin; 	
	}
	
	public CKeisanItem getUriagedakaZokaritsu() {
		if ( KeisanItem_UriagedakaZokaritsu == null ) {
			double[] anuals = getUriagedaka();
			// Each year's change is paired with the year before it. The first period has no
			// earlier year, so both sides are 0. Example: sales 100, 120, 150 give changes {0, 20,
			// 30} over bases {0, 100, 120}.
			double[] keisanMotoAnuals = {0D, anuals[1] - anuals[0], anuals[2] - anuals[1] };
			double[] keisanSakiAnuals = {0D, anuals[0], anuals[1]};
			KeisanItem_UriagedakaZokaritsu = new CKeisanItem("売上高増加率", keisanMotoAnuals, keisanSakiAnuals, '%');
		}
		return KeisanItem_UriagedakaZokaritsu;
	}
	
	public CKeisanItem getUrikakeSaikenZokaritsu() {
		if ( KeisanItem_UrikakeSaikenZokaritsu == null ) {
			double[] anuals = getUrikakeSaiken();
			double[] keisanMotoAnuals = {0D, anuals[1] - anuals[0], anuals[2] - anuals[1] };
			double[] keisanSakiAnuals = {0D, anuals[0], anuals[1]};
			KeisanItem_UrikakeSaikenZokaritsu = new CKeisanItem("売掛債権増加率", keisanMotoAnuals, keisanSakiAnuals, '%');
		}
		return KeisanItem_UrikakeSaikenZokaritsu;
	}
	
	public CKeisanItem getTanaoroshiShisanZokaritsu() {
		if ( KeisanItem_TanaoroshiShisanZokaritsu == null ) {
			double[] anuals = getTanaoroshiShisan();
			double[] keisanMotoAnuals = {0D, anuals[1] - anuals[0], anuals[2] - anuals[1] };
			double[] keisanSakiAnuals = {0D, anuals[0], anuals[1]};
			KeisanItem_TanaoroshiShisanZokaritsu = new CKeisanItem("棚卸資産増加率", keisanMotoAnuals, keisanSakiAnuals, '%');
		}
		return KeisanItem_TanaoroshiShisanZokaritsu;
	}		
	
	public CKeisanItem getCFMargin() {
		if ( KeisanItem_CFMargin == null ) {
			KeisanItem_CFMargin = new CKeisanItem("CFマージン", this.getCashFlowItems().getEigyoCFKingaku(), this.getUriagedaka(), '%');
		}	
		return KeisanItem_CFMargin;
	}	
	
	public CKeisanItem getEigyoCfTaiRyudoFusaiHiritsu() {
		if ( KeisanItem_EigyoCfTaiRyudoFusaiHiritsu == null ) {
			KeisanItem_EigyoCfTaiRyudoFusaiHiritsu = new CKeisanItem("営業CF対流動負債比率", this.getCashFlowItems().getEigyoCFKingaku(), this.getRyudoFusai(), '%');
		}	
		return KeisanItem_EigyoCfTaiRyudoFusaiHiritsu;			
	}

	
	public CKeisanItem getKariireSaimuShokanNensu() {
		if ( KeisanItem_KariireSaimuShokanNensu == null ) {
			// Interest-bearing debt set against after-tax profit plus depreciation, period by
			// period.
			KeisanItem_KariireSaimuShokanNensu = new CKeisanItem(
				"借入金債務償還年数", 
				getYurishiFusai(),				//有利子負債は
				addKingakus( new double[][] {
						getZeibikigoRieki(),	//税引き後利益プラス
						getGenkaShokyakuhi()	//減価償却費で、
				}),
				'年'
			);	
		}	
		return KeisanItem_KariireSaimuShokanNensu;
	}
	
	///////////////////////////////////////////////////////////////////////
	
	/** 初期化 */
	public CKessanShindanItems(boolean igyo) {
		IsIgyo = igyo;
		if ( igyo ) {
			// The constructor picks which master item set is used. That choice also decides the
			// net-assets IDs in calculate() and the personnel-cost redirect.
			Items = getKessanShindanItemsIgyo();
		}
		else {
		 	Items = getKessanShindanItems();
		}
	}
	public void setJugyoinSu(double[] da) {
		JugyoinSu = da;
	}
	public double[] getJugyoinSu() { 
		return JugyoinSu;
	}
	public void setWaribikiTegata(double[] da) {
		WaribikiTegata = da;
	}
	public void setHaitoGaibuRyushutsu(double[] da) {
		HaitoGaibuRyushutsu = da;
	}		
	/** 収益性指標の取得 */
	public CBunsekiItems.CBunsekiItem[] getShuekiseiBunseki() {
		prepareBunseki();
		return ShuekiseiBunseki;
	}
	/** 生産性指標の取得 */
	public CBunsekiItems.CBunsekiItem[] getSeisanseiBunseki() {
		prepareBunseki();
		return SeisanseiBunseki;
	}
	/** 安全性指標の取得 */
	public CBunsekiItems.CBunsekiItem[] getAnzenseiBunseki() {
		prepareBunseki();
		return AnzenseiBunseki;
	}
	/** 財務指標（収益性、生産性、安全性）の前準備 */
	private void prepareBunseki() {
		// Runs only once. Hyojunchi must be set before the first indicator getter, or the standard
		// values are never applied.
		if ( BunsekiItems != null ) {
			return;
		}
		BunsekiItems = new CBunsekiItems();
		ShuekiseiBunseki = BunsekiItems.getShuekiseiBunseki();
		SeisanseiBunseki = BunsekiItems.getSeisanseiBunseki();
		AnzenseiBunseki = BunsekiItems.getAnzenseiBunseki();
		
		setHyojunchi();
	}	
	/** CF分析のアイテム */
	public CCashFlowItems getCashFlowItems() {
		if ( CashFlowItems != null ) {
			return CashFlowItems;
		}
		CashFlowItems = new CCashFlowItems();
		// Computed once on first use and reused after that.
		CashFlowItems.calculate();
		return CashFlowItems;
	}
	/** 定量分析 */
	public CTeiryoBunsekiItems getTeiryoBunsekiItems() {
		if ( TeiryoBunsekiItems != null ) {
			return TeiryoBunsekiItems;
		}
		// The quantitative analysis is built from the indicator groups, so those groups must exist
		// first.
		prepareBunseki();
		TeiryoBunsekiItems = new CTeiryoBunsekiItems(BunsekiItems);
		return TeiryoBunsekiItems;
	}
	public CMokuhyoRiekiItem getMokuryoRieki(double targetRieki) {
		return new CMokuhyoRiekiItem(targetRieki);
	}
	
	public List<CKessanShindanKamokuMst.CKamokuItem> getAllKamokuItems() {
		List <CKessanShindanKamokuMst.CKamokuItem> ret = new ArrayList<CKessanShindanKamokuMst.CKamokuItem>();
		// Every account ID becomes its own entry, and items without accounts add nothing.
		for ( CKessanShindanItem item : Items ) {
			if ( item.KamokuIDs != null ) {
				for ( String kamokuID : item.KamokuIDs )  {
					CKessanShindanKamokuMst.CKamokuItem ki = new CKessanShindanKamokuMst.CKamokuItem();
					ki.ItemID = item.ItemID;
					ki.KamokuID = kamokuID;
					ret.add(ki);
				}
			}
		}
		return ret;
	}
	
	/** GrpIDに属するItemを返す */
	public CKessanShindanItem[] getMastItems(int grpID) { 
		// Matches are returned in master order.
		int count = Items.length;
		Vector vec = new Vector();
		for ( int n = 0; n < count; n++) {
			if ( Items[n].GrpID == grpID ) {
				vec.add(Items[n]);
			}
		}
		CKessanShindanItem[] ti = new CKessanShindanItem[vec.size()];
		vec.toArray(ti);
		return ti;

	}
	/** Levelも返せるようにする */
	public CKessanShindanItem getMstRec(CKessanShindanKamokuMst.CKamokuItem ki, CKessanShindanKamokuRec rec) {
		CKessanShindanItem ssitem = findItemByItemID(ki.ItemID); 
		if ( ssitem == null ) return null;	
		if ( !ssitem.needsKamokus() ) {
			// Items that take no accounts are rejected. The one exception is the personnel-cost
			// item outside the igyo set, whose accounts go to item 5170 instead.
			if ( IsIgyo || ssitem.ItemID != ID_JINKENHI ) {
				return null;
			}
			//人件費コピー版
			ssitem = findItemByItemID(5170);	
		}
		
		// Returns null when rec is null, even if an item was found.
		if ( rec == null ) return null;

		return ssitem;	
	}
	
	/** Levelも返せるようにする */
	public CKessanShindanItem setMstRec(CKessanShindanKamokuMst.CKamokuItem ki) {
		CKessanShindanItem ssitem = findItemByItemID(ki.ItemID); 
		if ( ssitem == null ) return null;
		
		if ( !ssitem.needsKamokus() ) {
			if ( IsIgyo || ssitem.ItemID != ID_JINKENHI ) {
				return null;
			}
			//人件費コピー版
			ssitem = findItemByItemID(5170);	
		}
		// The account list is created on first use. The same account ID can be appended more than
		// once.
		if ( ssitem.KamokuIDs == null ) {
			ssitem.KamokuIDs = new Vector<String>();
		}
		ssitem.KamokuIDs.add(ki.KamokuID);
		return ssitem;	
	}

	/** ItemIDをもとに */
	private CKessanShindanItem findItemByItemID(int itemID) {
		int count = Items.length;
		for ( int n = 0; n < count; n++) {
			if ( Items[n].ItemID == itemID ) {
				return Items[n];
			}
		}
		return null;
	}
	
	/** KamokuIDをもとに */
	public List<CKessanShindanItem> findItemByKamokuID(String kamokuID) {
		// Returns null, not an empty list, when nothing matches. An item appears once for each
		// time the ID occurs in its list.
		List <CKessanShindanItem> ret = null;
		int count = Items.length;
		for ( int n = 0; n < count; n++) {
			if ( Items[n].KamokuIDs != null ) {
				for ( String kid : Items[n].KamokuIDs ) {
					if ( kid.equals(kamokuID)) {
						if ( ret == null ) {
							ret = new ArrayList<CKessanShindanItem>();
						}
						ret.add(Items[n]);
					}
				}
			}
		}
		return ret;
	}	
	
	
	/** 合計・集計 */
	public void calculate() {
		//前期繰越に当期利益を加算		
		double[] touki = getPLKamokuGokei();
		
		// Current profit is added to the carried-forward earnings item before the rollup, so the
		// balance-sheet totals below include it. Each call adds it again, so the totals hold only
		// after a single call per data set.
		findItemByItemID(getKurikoshiRiekiJoyoknID()).addKingaku(touki);
		
		//集計
		double[][] tama = new double[10][];
		CKessanShindanItem[] gkins = new CKessanShindanItem[10];
		int oldlevel = 0;
		for ( CKessanShindanItem item : Items ) {
			// When the level drops, every total between the old level and the new one is closed.
			// Its collected amounts are added to it, its buffer is cleared, and its new amount is
			// passed up into its parent's buffer.
			if ( oldlevel > item.Level ) {	//下がったとき
				for ( int n = oldlevel - 1; n >= item.Level; n-- ) {
					if ( tama[n] == null ) {
						continue;
					}
					for( int nn = 0; nn < 3; nn++ ) {
						gkins[n].addKingaku(nn, tama[n][nn]);
						tama[n][nn] = 0D;	//クリア
					}
					//さらに上のレベルへ
					int uplevel = gkins[n].Level - 1;
					if ( uplevel >= 0 ) {
						if ( tama[uplevel] == null ) {
							tama[uplevel] = new double[3];
						}
						for( int nn = 0; nn < 3; nn++ ) {
							tama[uplevel][nn] += gkins[n].Kingakus[nn];
						}
					}
				}
			}
			if ( item.IsGokei ) {
				// A total row only marks where its children are collected. It passes its amount
				// upward when it is closed, not here.
				gkins[item.Level] = item;
			}
			else {
				if ( item.Kingakus != null ) {
					// A detail row at level L feeds the total at level L-1. Level 0 rows have no
					// parent, and rows without amounts are skipped.
					int uplevel = item.Level - 1;
					if ( uplevel >= 0 ) {
						if ( tama[uplevel] == null ) {
							tama[uplevel] = new double[3];
						}
						for( int nn = 0; nn < 3; nn++ ) {
							tama[uplevel][nn] += item.Kingakus[nn];
						}
					}
				}
			}
			oldlevel = item.Level;
			
		}

		//各種利益
		PL_EigyoRieki = sumItemKingaku(new int[] {
				ID_URIAGE,
				ID_HENDOHI,
				ID_KOTEIHI
		});			
		PL_KeijoRieki = sumItemKingaku(new int[] {
				ID_URIAGE,
				ID_HENDOHI,
				ID_KOTEIHI,
				ID_EIGYOGAI_SHUEKI,
				ID_EIGYOGAI_HIYO
		});	
		PL_ZeibikimaeRieki = sumItemKingaku(new int[] {
				ID_URIAGE,
				ID_HENDOHI,
				ID_KOTEIHI,
				ID_EIGYOGAI_SHUEKI,
				ID_EIGYOGAI_HIYO,
				ID_TOKUBETSU_RIEKI,
				ID_TOKUBETSU_SON
		});
		PL_ZeibikigoRieki = sumItemKingaku(new int[] {
				ID_URIAGE,
				ID_HENDOHI,
				ID_KOTEIHI,
				ID_EIGYOGAI_SHUEKI,
				ID_EIGYOGAI_HIYO,
				ID_TOKUBETSU_RIEKI,
				ID_TOKUBETSU_SON,
				ID_HOJINZEI_JUMINZEI,
				ID_HOJINZEI_CHOSEI
		});
		//BS部分
		BS_ShisannoBu = sumItemKingaku(new int[] {
				ID_SHISAN_RYUDO,
				ID_SHISAN_KOTEI,
				ID_SHISAN_KURINOBE
		});
		BS_FusainoBu = sumItemKingaku(new int[] {
				ID_FUSAI_RYUDO,
				ID_FUSAI_KOTEI
		});
		// The net-assets items differ between the two master sets, so each set lists its own IDs.
		if ( IsIgyo ) {
			BS_JunshisannoBu = sumItemKingaku(new int[] {
				1410,	//資本金
				1420,	//資本剰余金
				1435,	//その他の資本剰余金
				1445,	//利益剰余金
				1470	//自己株式
			});
			BS_FusaiJunshisannoBu = sumItemKingaku(new int[] {
				ID_FUSAI_RYUDO,
				ID_FUSAI_KOTEI,
				1410,	//資本金
				1420,	//資本剰余金
				1435,	//その他の資本剰余金
				1445,	//利益剰余金
				1470	//自己株式
			});
		}
		else {
			BS_JunshisannoBu = sumItemKingaku(new int[] {
				1410,	//資本金
				1465,	//評価・換算差額
				1485	//新株予約権
			});
			BS_FusaiJunshisannoBu = sumItemKingaku(new int[] {
				ID_FUSAI_RYUDO,
				ID_FUSAI_KOTEI,
				1410,	//資本金
				1465,	//評価・換算差額
				1485	//新株予約権
			});
		}
	}
	//
	public void setHyojunchi(double[] data) {
		Hyojunchi = data;
	}
	private void setHyojunchi() {
		// Entry n of Hyojunchi goes to the indicator whose ShihyoID is n. The groups are searched
		// in the order profitability, productivity, then safety, and the first match wins. Entries
		// with no matching indicator are ignored.
		int count = (Hyojunchi == null ) ? 0 : Hyojunchi.length; 
		for ( int n = 0; n < count; n++ ) {
			boolean syousai = false;
			//収益性
			for ( CBunsekiItems.CBunsekiItem bunseki : ShuekiseiBunseki ) {
				if ( bunseki.ShihyoID == n ) {
					bunseki.setHyojunchi(Hyojunchi[n]);
					syousai = true;
					break;
				}
			}
			if ( syousai ) continue;
			//生産性
			for ( CBunsekiItems.CBunsekiItem bunseki : SeisanseiBunseki ) {
				if ( bunseki.ShihyoID == n ) {
					bunseki.setHyojunchi(Hyojunchi[n]);
					syousai = true;
					break;
				}
			}
			if ( syousai ) continue;
			//安全性
			for ( CBunsekiItems.CBunsekiItem bunseki : AnzenseiBunseki ) {
				if ( bunseki.ShihyoID == n ) {
					bunseki.setHyojunchi(Hyojunchi[n]);
					syousai = true;
					break;
				}
			}			
		}
	}

}
