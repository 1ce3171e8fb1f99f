package AcData;

import java.io.Serializable;

public class CKessanShindanItems implements Serializable
{
	/**
	 * Index 0 is the earliest of three periods and 2 the latest; calculations take i-1 as the
	 * previous period.
	 */
	private double[] WaribikiTegata = new double[3];
	private double[] HaitoGaibuRyushutsu = new double[3];
	boolean IsIgyo;
	private static int ID_HOJINZEI_JUMINZEI = 5520;
	private static int ID_HOJINZEI_CHOSEI = 5530;
	private static int ID_SHISAN_YUKEIKOTEI = 1105;
	private static int ID_SHISAN_MUKEIKOTEI = 1170;
	private static int ID_SHISAN_KURINOBE = 1240;
	private static int ID_SHOHIZEI_KARIBARAI = 1060;
	private static int ID_SHOHIZEI_KARIUKE = 1355;
	private static int ID_TANKI_KARIIREKN = 1320;
	private static int ID_CHOKI_KARIIREKN = 1390;
	private static int ID_MIHARAI_HOJINZEI = 1335;

	public class CCashFlowItems
	{
		// Constant -----------
		private final static char マイナス_借 = '借';
		private final static char マイナス_貸 = '貸';
		private final static char 計算区分YoY = '前';
		private final static char 計算区分QoQ = '指';

		// Members -------------------
		CCashFlowNaibuItems naibuItems = new CCashFlowNaibuItems();

		// Class -------------------
		public class CCashFlowItem
		{
			int CashFlowId;
			int GrpId;
			String Name;
			String NameIgyo;
			double[] Vals = new double[3];	// 3期分の金額
			
			public int getCashFlowId() { return CashFlowId; }
			/**
			 * An item is shown only if the name for the current mode is set: NameIgyo when IsIgyo,
			 * Name otherwise.
			 */
			public boolean isUsing()
			{
				if(IsIgyo && NameIgyo == null) return false; //IsIgyo時にNameIgyoが設定されていないときは使用しない
				else if(IsIgyo == false && Name == null) return false; //IsIgyoでないときにNameが設定されていないときは使用しない
				return true; 
			}
			public String getName()
			{
				if(IsIgyo && NameIgyo != null) return NameIgyo; //IsIgyo時にNameIgyoがあるときはNameIgyoを返す
				else return Name; 
			}
			/**
			 * This returns the live array, so callers that change it change this item.
			 */
			public double[] getKingakus() { return Vals; }

			// 計算用
			private CCashFlowNaibuItems.CCashFlowNaibuItem NaibuItem;
			private char CalcType;

			// Constructor -------------------
			public CCashFlowItem(int cashFlowId, String name, String nameIgyo)
			{
				CashFlowId = cashFlowId;
				Name = name;
				NameIgyo = nameIgyo;
			}

			// Constructor -------------------
			public CCashFlowItem(int cashFlowId, String name, String nameIgyo, double[] vals)
			{
				this.CashFlowId = cashFlowId;
				this.Name = name;
				this.NameIgyo = nameIgyo;
				// The array is kept, not copied, so calculations write into the caller's array.
				Vals = vals;
			}

			// Constructor -------------------
			public CCashFlowItem(int cashFlowId, String name, String nameIgyo, CCashFlowNaibuItems.CCashFlowNaibuItem naibuItem, char calcType)
			{
				this.CashFlowId = cashFlowId;
				this.Name = name;
				this.NameIgyo = nameIgyo;
				this.NaibuItem = naibuItem;
				this.CalcType = calcType;
			}

			// Method ----------------
			protected void calculateNaibuItem()
			{
				// 内部項目がnullの場合は自動計算しない
				if(this.NaibuItem == null) return;

				switch(this.CalcType)
				{
				// Only periods 1 and 2 are filled; period 0 has no earlier period and keeps its
				// prior value. Previous 100 and current 130 give -30 here.
				case 計算区分YoY:
					// 前期の値 - 当期の値
					for(int i = 1; i < 3; i++)
						Vals[i] = this.NaibuItem.ValsTaishakuZumi[i-1] - this.NaibuItem.ValsTaishakuZumi[i];
					break;
				// Previous 100 and current 130 give +30 here.
				case 計算区分QoQ:
					// 当期の値 - 前期の値
					for(int i = 1; i < 3; i++)
						Vals[i] =this.NaibuItem.ValsTaishakuZumi[i] - this.NaibuItem.ValsTaishakuZumi[i-1];
					break;
				}
			}

			// Method ----------------
			protected void calculateOther()
			{
				CCashFlowItem cfItem;
				
				double[] vals;
				switch(CashFlowId)
				{
				// Discounted bills are added back on both sides. Previous 500 + 50 and current 600
				// + 30 give 550 - 630 = -80.
				case 1070: // 売上債権
					vals = naibuItems.UrikakeSaiken.ValsTaishakuZumi;
					
					for(int i = 1; i < 3; i++)
						Vals[i] = vals[i-1] + WaribikiTegata[i-1] - (vals[i] +  WaribikiTegata[i]);
					
					break;
					
				// Item 1050 must already be calculated, or this copies stale values.
				case 1120:
					// CF項目1050の反転
					 cfItem = findItemByCfID(1050);
					 vals = cfItem.Vals;

					// 逆転
					for(int i = 0; i < 3; i++)
					{
						// Zero is copied rather than multiplied, so a zero never becomes -0.0.
						if(vals[i] != 0)
							Vals[i] = vals[i] * -1;
						else
							Vals[i] = vals[i];
						
					}
					break;	
				case 1130:
					// CF項目1060の反転
					 cfItem = findItemByCfID(1060);
					 vals = cfItem.Vals;

					// 逆転
					for(int i = 0; i < 3; i++)
					{
						if(vals[i] != 0)
							Vals[i] = vals[i] * -1;
						else
							Vals[i] = vals[i];
						
					}
					break;
					
				// Previous unpaid 40, current tax 100, adjustment 10 and current unpaid 30 give
				// 120, stored as -120. calcHanten also negates period 0, which this loop does not
				// set.
				case 1140: // 法人税等の支払
					// 前期未払法人税 + 当期法人税等 - 当期未払法人税
					double[] MihaiHojinzeiKingaku = findItemByItemID(ID_MIHARAI_HOJINZEI).getKingakus();

					double[] HOJINZEI_JUMINZEIKingaku = findItemByItemID(ID_HOJINZEI_JUMINZEI).getKingakus();
					double[] HOJINZEI_chosei = findItemByItemID(ID_HOJINZEI_CHOSEI).getKingakus();
					
					for(int i = 1; i < 3; i++)
						Vals[i] = MihaiHojinzeiKingaku[i-1] + HOJINZEI_JUMINZEIKingaku[i] + HOJINZEI_chosei[i] - MihaiHojinzeiKingaku[i];
					
					calcHanten(Vals);
					
					break;
				
				// This subtracts from Vals in place, so it must run once, after Vals and item 1020
				// are filled; a second call subtracts again.
				case 2020:
					// CF項目1020の値を減算
					double[] valsShohin = findItemByCfID(1020).Vals;

					for(int i = 1; i < 3; i++)
						Vals[i] -= valsShohin[i];
					break;
				
				case 3030: // 割引手形の増減
					for(int i = 1; i < 3; i++)
						Vals[i] = WaribikiTegata[i] - WaribikiTegata[i-1];
					break;	
				// Change in item 1415 minus change in item 1460. 1415 going 200 to 260 and 1460
				// going 80 to 100 give 60 - 20 = 40.
				case 3060:
					double[] valsItem1415 = findItemByItemID(1415).getKingakus();
					double[] valsItem1460 = findItemByItemID(1460).getKingakus();
					
					for(int i = 1; i < 3; i++)
					{
						Vals[i] = valsItem1415[i] - valsItem1415[i-1];
						Vals[i] -= valsItem1460[i] - valsItem1460[i-1];
					}
					break;
					
				// All three periods are taken from HaitoGaibuRyushutsu with the sign reversed.
				case 3070: // 配当金の支払
					calcHanten(HaitoGaibuRyushutsu);
					break;
				}
			}
			
			/**
			 * The same zero rule as above applies, so no -0.0 reaches Vals.
			 */
			private void calcHanten(double[] org)
			{
				// 逆転してValsに設定
				for(int i = 0; i < 3; i++)
				{
					if(org[i] != 0)
					{
						Vals[i] = org[i] * -1;
					}
					else
					{
						Vals[i] = org[i];
					}
				}
			}


		}
		

		
		/**
		 * キャッシュフロー計算の内部項目定義
		 */
		protected class CCashFlowNaibuItems
		{
			
			/**
			 * These initializers run in declaration order when CCashFlowNaibuItems is created,
			 * each reading IsIgyo at that moment.
			 */
			CCashFlowNaibuItem UrikakeSaiken = new CCashFlowNaibuItem(5, "売掛債権", new int[]{1015, 1020}, new int[]{1015}, マイナス_借);
			CCashFlowNaibuItem Hikiatekn = new CCashFlowNaibuItem(40, "引当金", null, new int[]{1360}, マイナス_貸);

			CCashFlowNaibuItem TanaoroshiShisan = new CCashFlowNaibuItem(12, "棚卸資産", new int[]{1030}, new int[]{1030, 1035, 1040}, マイナス_借);
			CCashFlowNaibuItem Kashitukekn = new CCashFlowNaibuItem(17, "貸付金", new int[]{1045, 1210},  null, マイナス_借);
			CCashFlowNaibuItem ShireSaimu = new CCashFlowNaibuItem(13, "仕入債務", new int[]{1305 , 1310, 1315}, new int[]{1310}, マイナス_貸);
			CCashFlowNaibuItem KashidaoreHikiatekn = new CCashFlowNaibuItem(10, "貸倒引当金", new int[]{1075}, new int[]{1080}, マイナス_借);

			CCashFlowNaibuItem Yukashoken = new CCashFlowNaibuItem(14, "有価証券", new int[]{1025}, new int[]{1025}, マイナス_借);
			CCashFlowNaibuItem YukeiMukeiKoteiShisan = new CCashFlowNaibuItem(15, "有形・無形固定資産", new int[]{ID_SHISAN_YUKEIKOTEI, ID_SHISAN_MUKEIKOTEI}, new int[]{ID_SHISAN_YUKEIKOTEI, ID_SHISAN_MUKEIKOTEI}, マイナス_借);
			CCashFlowNaibuItem ToshiYukashokenHoka = new CCashFlowNaibuItem(16, "投資有価証券他", new int[]{1195, 1200, 1205, 1215, 1220, 1225, 1230, ID_SHISAN_KURINOBE}, new int[]{1200, 1210, 1215, 1220}, マイナス_借);
			
			CCashFlowNaibuItem ToshiYukashoken = new CCashFlowNaibuItem(32, "投資有価証券", null, new int[]{1195}, マイナス_借);

			CCashFlowNaibuItem SonotaRyudoShisan = new CCashFlowNaibuItem(20, "その他の流動資産",
					new int[]{1035, 1040, 1050, 1055, ID_SHOHIZEI_KARIBARAI, 1065}, 
					new int[]{1020, 1050, 1055, 1065, 1070, 1075, ID_SHOHIZEI_KARIBARAI}, 
					マイナス_借);
			
			CCashFlowNaibuItem SonotaRyudoFusai = new CCashFlowNaibuItem(21, "その他の流動負債", new int[]{1325, 1330, 1340 , 1345, 1350, ID_SHOHIZEI_KARIUKE,  1360, 1365,1370},  new int[]{1315, 1340, 1325, 1330, 1336, 1345, 1375, ID_SHOHIZEI_KARIUKE}, マイナス_貸);
			CCashFlowNaibuItem Shasai = new CCashFlowNaibuItem(22, "社債", new int[]{1385}, null, マイナス_貸);
			CCashFlowNaibuItem SonotaKoteiFusai = new CCashFlowNaibuItem(24, "その他の固定負債", new int[]{1405}, new int[]{1385, 1395, 1400, 1405}, マイナス_貸);

			CCashFlowNaibuItem TaishokuKyufuHikiatekn = new CCashFlowNaibuItem(25, "退職給付引当金", new int[]{1395}, new int[]{1397}, マイナス_貸);
			CCashFlowNaibuItem HyokaKansanSagaku = new CCashFlowNaibuItem(26, "評価・換算差額", new int[]{1465}, null, マイナス_貸);
		
			CCashFlowNaibuItem TankiKashitukekn = new CCashFlowNaibuItem(30, "短期貸付金", null, new int[]{1045}, マイナス_借);
			CCashFlowNaibuItem ChokiKashitukekn = new CCashFlowNaibuItem(31, "長期貸付金", null, new int[]{1205}, マイナス_借);

			CCashFlowNaibuItem TsuikaShusshi = new CCashFlowNaibuItem(34, "追加出資等収入", null, new int[]{1415}, マイナス_貸);
			
			CCashFlowNaibuItem TankiKariirekn = new CCashFlowNaibuItem(18, "短期借入金", new int[]{ID_TANKI_KARIIREKN}, new int[]{ID_TANKI_KARIIREKN}, マイナス_貸);
			CCashFlowNaibuItem ChokiKariirekn = new CCashFlowNaibuItem(19, "長期借入金", new int[]{ID_CHOKI_KARIIREKN}, new int[]{ID_CHOKI_KARIIREKN}, マイナス_貸);

			/**
			 * キャッシュフロー計算の内部項目
			 */
			protected class CCashFlowNaibuItem
			{
			
				// 内部項目ID
				int NaibuId;
				
				// 名称
				String Name;

				// 決算書項目IDs
				int[] KessanItemIds;
				
				// 貸借調整済みの値
				double[] ValsTaishakuZumi;
				
				// 貸借区分
				char Taishaku;
				
				// Constructor ---------------------
				public CCashFlowNaibuItem(int naibuId, String name, int[] kessanItemIds, int[] igyoKessanItemIds, char taishaku)
				{
					this.NaibuId = naibuId;
					this.Name = name;
					this.Taishaku = taishaku;
			
					// IsIgyo is read only here, when naibuItems is built along with
					// CCashFlowItems, so it must be set before CCashFlowItems is created; changing
					// it later does not reselect the IDs.
					int[] localIds = IsIgyo ? igyoKessanItemIds : kessanItemIds;
					
					// 決算書の項目IDが設定されていない場合(null)
					if(localIds == null)
					{
	                    // With no item IDs, the item counts as zero in all three periods.
	                    ValsTaishakuZumi = new double[3];
	                }else
	                {
	                // 貸借別に処理
	                	if(taishaku == マイナス_貸)
	                		ValsTaishakuZumi = getHantenKingaku(sumItemKingaku(localIds));
	                	else
	                		ValsTaishakuZumi = sumItemKingaku(localIds);
	                }
				}
			
			}
		}

	}
	
// End Class
}
