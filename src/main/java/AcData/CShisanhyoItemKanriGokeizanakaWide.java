/*
 * Turns one trial-balance row's amount array into the display values of a wide report: column
 * titles, carry-forward, debit, credit, change and balance amounts for the current period, the
 * prior-period amount, and ratio strings. Every amount comes from getKarikataKn, getKashikataKn
 * and getKurikoshiKn, which pick cells from item.getKingaku() by period row and one of sixteen
 * columns, filtered by the journal type and tax mode fixed in the constructor. getTaishakuKn then
 * flips the sign for credit-side accounts, so their normal balance shows as a positive figure.
 * getKoseihiForZenki reads zenkiHaniExsit, which only IsZenkiHaniExist or getItemTitleWide set, so
 * one of them must run first.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import CmData.CCmConstant;
import CmData.CSelDate;

public class CShisanhyoItemKanriGokeizanakaWide  {
	/**
	 * Layout selector for non-BS rows: 1 gives debit, credit, change, balance; 2 gives carry,
	 * debit, credit, balance; any other value leaves getKingaku's first four slots at 0.
	 */
	private int m_hyojiType ;
	/**
	 * When 1, PL total rows show their net amount in a single debit or credit column (see
	 * getKarikataFiledKn).
	 */
	private int m_shisanHyoPLSumtype;
	private int m_denpyoType;			//1:すべて 2:決算整理仕訳除く 3:決算整理仕訳のみ
	private static final int DENPYOTYPE_ALL	= 1;
	private static final int DENPYOTYPE_KESSANNOCLUDE = 2;
	private static final int DENPYOTYPE_KESSANONLY = 3;

	/**
	 * True reads tax-included cells as they are; false subtracts the matching tax columns from
	 * every amount.
	 */
	private boolean m_Zeikomi;			// 税込？

	/**
	 * Starts false, so getKoseihiForZenki returns "" until IsZenkiHaniExist or getItemTitleWide
	 * has set it.
	 */
	private boolean zenkiHaniExsit = false;
	/**
	 * Decides the period rows of the amount array: true puts the prior period in row 0 and the
	 * current in row 1; false means row 0 is current and there is no prior row.
	 */
	private boolean HasZenki = true; // 前期を持っている

	/** コンストラクタ。 */
	public CShisanhyoItemKanriGokeizanakaWide(int type, int plsumtype, boolean kessanIncluded, boolean allIncluded,boolean Zeikomi) {
		m_hyojiType = type;
		m_shisanHyoPLSumtype = plsumtype;
		// If kessanIncluded is false, the type becomes 3 whatever allIncluded is.
		if(kessanIncluded && allIncluded){
			m_denpyoType = DENPYOTYPE_ALL;
		}else if(kessanIncluded && !allIncluded){
			m_denpyoType = DENPYOTYPE_KESSANNOCLUDE;
		}else{
			m_denpyoType = DENPYOTYPE_KESSANONLY;
		}
		m_Zeikomi = Zeikomi;
	}

	public CShisanhyoItemKanriGokeizanakaWide(int type, int plsumtype, boolean kessanIncluded, boolean allIncluded
			,boolean Zeikomi,boolean hasZenki) {
		this(type,plsumtype,kessanIncluded,allIncluded,Zeikomi);
		this.HasZenki = hasZenki;
	}


	public boolean IsZenkiHaniExist(CAcNendoInfo acNendoInfo,CSelDate gatsu,int sumType) {

        // Finds the fiscal year that contains the selection start, then fetches that year's record
        // again by its KiNo.
        CAcNendo kiInfo   = acNendoInfo.getAcNendo(acNendoInfo.getAcNendo(gatsu.getStart()).KiNo);

		boolean isBS = CShisanhyoItem.isBS(sumType);

		String headHaniMsg =  acNendoInfo.getGatsudoHaniLiteral(gatsu,kiInfo.KiNo,kiInfo.KiNo-1,1,isBS);
		// A null literal also counts as an existing prior range; only the exact text "(-)" means
		// none.
		zenkiHaniExsit = (headHaniMsg == null) || (!headHaniMsg.equals("(-)"));

		return zenkiHaniExsit;
	}

	/** タイトルを取得 */
	public String[] getItemTitle(int targetCodeSum) {

		// Slot 4 holds the ratio label, "対売上" for category 20 and "構成比" otherwise; slots 0 to 3
		// name the amount columns returned by getKingaku in the same order.
		String[]    titles = new String[5];
		int categorySum = CShisanhyoItem.getCategory(targetCodeSum);

		switch (categorySum) {
			case 20:
				titles[4]   = "対売上";
				break;
			default:
				titles[4]   = "構成比";
				break;
		}

		switch (categorySum) {
			case 10:
				titles[0]   = "繰　越";
				titles[1]   = "借方金額";
				titles[2]   = "貸方金額";
				titles[3]   = "残　高";
				break;
			default:
				switch (m_hyojiType) {
					case 1:
						titles[0]   = "借方金額";
						titles[1]   = "貸方金額";
						titles[2]   = "増　減";
						titles[3]   = "残　高";
						// Only this debit, credit and change layout marks the ratio as based on
						// the change.
						titles[4]   = titles[4] + "(増減)";
						break;
					default:
						titles[0]   = "繰　越";
						titles[1]   = "借方金額";
						titles[2]   = "貸方金額";
						titles[3]   = "残　高";
						break;
			}
		}
		return titles;
	}

	/** タイトルを取得[拡張版] */
	public String[] getItemTitleWide(int targetCodeSum,CAcNendoInfo acNendoInfo,CSelDate kn){
		// Slots 0 to 4 match getItemTitle; slot 5 labels the prior amount, slot 6 its ratio and
		// slot 7 the year-on-year ratio.
		String[]  titles	= new String[8];

		int categorySum = CShisanhyoItem.getCategory(targetCodeSum);

        CAcNendo kiInfo   = acNendoInfo.getAcNendo(acNendoInfo.getAcNendo(kn.getStart()).KiNo);

		boolean isBS = CShisanhyoItem.isBS(targetCodeSum);

		String headHaniMsg =  acNendoInfo.getGatsudoHaniLiteral(kn,kiInfo.KiNo,kiInfo.KiNo-1,1,isBS);
		// Also stores the result in zenkiHaniExsit, so this title call enables getKoseihiForZenki
		// just as IsZenkiHaniExist does.
		zenkiHaniExsit = (headHaniMsg == null) || (!headHaniMsg.equals("(-)"));

		titles[5] = "前期金額"+headHaniMsg.toString();


		switch (categorySum) {
			case 20:
				titles[6]   = "対売上";
				titles[4]   = "対売上";
				break;
			default:
				titles[6]   = "構成比";
				titles[4]   = "構成比";
				break;
		}

		switch (categorySum) {
			case 10:
				titles[0]   = "繰　越";
				titles[1]   = "借方金額";
				titles[2]   = "貸方金額";
				titles[3]   = "残　高";
				break;
			default:
				switch (m_hyojiType) {
					case 1:
						titles[0]   = "借方金額";
						titles[1]   = "貸方金額";
						titles[2]   = "増　減";
						titles[3]   = "残　高";
						titles[4]   = titles[4] + "(増減)";
						break;
					default:
						titles[0]   = "繰　越";
						titles[1]   = "借方金額";
						titles[2]   = "貸方金額";
						titles[3]   = "残　高";
						break;
				}
		}

		// Appended after both switches, so it follows any "(増減)" suffix that the type 1 branch
		// adds to slot 4.
		titles[6] = titles[6] +"(前期)";
		titles[7] ="前年比率";
		return titles;

	}

	/** 金額 */
	public double[] getKingaku(IShisanhyoItem item){

		// Returns null for hidden rows or rows without amounts; callers must check for null before
		// reading the five values.
		if(item.getSumHyoji() == 0 || item.getKingaku() == null) return null;

		double[]  kingaku	= new double[5];

		int		touki	= getToukiIndex();
		double kurikoshi;
		double zandaka;
		double zenki;

		kurikoshi   = getKurikoshiKn(item,touki);
		zandaka		= getZandakaKn(item,touki);
		zenki		= getZenkiKn(item);

		//1.前期
		kingaku[4]		= getTaishakuKn(item.isKarikata(),zenki);

		// BS rows always use the carry layout, whatever m_hyojiType is.
		if(item.isBS())
		{

			//2.繰越
			kingaku[0]      = getTaishakuKn(item.isKarikata(),kurikoshi);

			//3.借方・貸方金額
			kingaku[1]		= getKarikataFiledKn(item,touki);
			kingaku[2]		= getKashikataFiledKn(item,touki);

			//5.残高
			kingaku[3]		= getTaishakuKn(item.isKarikata(),zandaka);

		}
		else{
		switch (m_hyojiType) {
			case 1:
				//2.借方・貸方金額
				kingaku[0]		= getKarikataFiledKn(item,touki);
				kingaku[1]		= getKashikataFiledKn(item,touki);

				//3.増減
				kingaku[2]		= getTaishakuKn(item.isKarikata(),getZougenKn(item,touki));

				//4.残高=繰越＋増減
				kingaku[3]		= getTaishakuKn(item.isKarikata(),zandaka);
				break;
			case 2:

				//2.繰越
				kingaku[0]      = getTaishakuKn(item.isKarikata(),kurikoshi);

				//3.借方・貸方金額
				kingaku[1]		= getKarikataFiledKn(item,touki);
				kingaku[2]		= getKashikataFiledKn(item,touki);

				//5.残高
				kingaku[3]		= getTaishakuKn(item.isKarikata(),zandaka);

				break;
			// With any other layout value, slots 0 to 3 stay 0.0.
			default:
				break;
		}
		}

		return kingaku;
	}

	/** 構成比 */
	public String getKoseihiForTouki(IShisanhyoItem item) {

		// 勘定の表示チェックボックスがチェックされていない場合 or 金額が無い場合
		if (item.getSumHyoji() == 0 || item.getKingaku() == null)	return "";
		double target;
		double base;

		// Target and base are computed the same way, the base from the row returned by
		// getRitsuBase, so the ratio is this row as a percentage of that base row.
		target = getKoseihiknForTouki(item);
		base   = getKoseihiknForTouki(item.getRitsuBase());

		return getRitsuFormat(item.isKarikata(), target, item.getRitsuBase().isKarikata(), base);
	}

	public String getKoseihiForToukiTanaoroshi(IShisanhyoItem item, int touki) {

		// 勘定の表示チェックボックスがチェックされていない場合 or 金額が無い場合
		if (item.getSumHyoji() == 0 || item.getKingaku() == null)	return "";
		double target;
		double base;

		// Reads the raw cell at period row 1 and the column given by touki, with no journal-type
		// or tax filtering, against a filtered base.
		target = item.getKingaku()[1][touki];

		base   = getKoseihiknForTouki(item.getRitsuBase());

		return getRitsuFormat(item.isKarikata(), target, item.getRitsuBase().isKarikata(), base);
	}

	public String getKoseihiForToukiKurikoshi(IShisanhyoItem item) {

		// 勘定の表示チェックボックスがチェックされていない場合 or 金額が無い場合
		if (item.getSumHyoji() == 0 || item.getKingaku() == null)	return "";
		double target;
		double base;

		// Compares carry-forward with carry-forward, both filtered by journal type and tax mode.
		target = getKurikoshiKn(item, getToukiIndex());

		base   = getKurikoshiKn(item.getRitsuBase(), getToukiIndex());

		return getRitsuFormat(item.isKarikata(), target, item.getRitsuBase().isKarikata(), base);
	}

	public String getKoseihiForToukiKurikoshiTanaoroshi(IShisanhyoItem item, int touki) {

		// 勘定の表示チェックボックスがチェックされていない場合 or 金額が無い場合
		if (item.getSumHyoji() == 0 || item.getKingaku() == null)	return "";
		double target;
		double base;

		// Same raw cell as getKoseihiForToukiTanaoroshi, measured against the base row's
		// carry-forward instead of its balance.
		target = item.getKingaku()[1][touki];

		base   = getKurikoshiKn(item.getRitsuBase(), getToukiIndex());

		return getRitsuFormat(item.isKarikata(), target, item.getRitsuBase().isKarikata(), base);
	}

	private double getKoseihiknForTouki(IShisanhyoItem item){
		double base = 0.0;
		int touki;

		if (item.getKingaku() == null) return 0.0;
		touki = getToukiIndex();

		// BS rows use the closing balance (carry + debit - credit); PL rows use the period change
		// under layout 1 and the balance otherwise.
		if(item.isBS())
			base = getKurikoshiKn(item,touki) + getKarikataKn(item,touki) - getKashikataKn(item,touki);
		else{
			switch (m_hyojiType) {
			case 1:
				base = getZougenKn(item,touki);
				break;
			default:
				base = getKurikoshiKn(item,touki) + getKarikataKn(item,touki) - getKashikataKn(item,touki);
				break;
			}
		}
		return base;
	}


	/** 構成比（前期）[拡張版]  */
	public String getKoseihiForZenki(IShisanhyoItem item){
		// Depends on the flag set by an earlier IsZenkiHaniExist or getItemTitleWide call.
		if (!zenkiHaniExsit){
			return "";
		}

		// 勘定の表示チェックボックスがチェックされていない場合 or 金額が無い場合
		if (item.getSumHyoji() == 0 || item.getKingaku() == null)	return "";
		double target;
		double base;

		target	= getKoseihiknForZenki(item);
		base	= getKoseihiknForZenki(item.getRitsuBase());

		return getRitsuFormat(item.isKarikata(), target, item.getRitsuBase().isKarikata(), base);
	}

	/** 構成比（前期）*/
	private double getKoseihiknForZenki(IShisanhyoItem item){

		// Prior-period figure for ratios: balance for BS rows, debit minus credit for PL rows, and
		// 0.0 when there is no prior row.
		double base = 0.0;
		int		zenki;

		if (item.getKingaku() == null) return 0.0;

		zenki = getZenkiIndex();
		if (zenki < 0) return 0.0;

		if(item.isBS())
			base = getKurikoshiKn(item,zenki) + getKarikataKn(item,zenki) - getKashikataKn(item,zenki);
		else
			base = getKarikataKn(item,zenki) - getKashikataKn(item,zenki);
		return base;
	}

	/** 増減率 */
	public String getSuseihi(IShisanhyoItem item){

		// Compares the current balance (BS) or change (PL) with the prior amount from getZenkiKn.
		// Example: current 1200, prior 1000 gives (1200 - 1000) / 1000 * 100 = 20.0; with no prior
		// row the prior is 0 and the result is 0.0.
		if (item.getSumHyoji() == 0 || item.getKingaku() == null)	return "";
		double target = 0.0;
		double base = 0.0;

		if(item.isBS())
		{
			target	= getZandakaKn(item,getToukiIndex());
		}
		else{
			target	= getZougenKn(item,getToukiIndex());
		}
		double zenki = getZenkiKn(item);
		base    = zenki;

		return getRitsuFormat(item.isKarikata(), target - base, item.isKarikata(), base);
	}

	/**
	 * True means the row can be left out of the current period: no amounts at all, or it is the
	 * given account and both its carry and its net debit minus credit are zero. Every other
	 * account returns false.
	 */
	public boolean ignoreTouki(IShisanhyoItem item,String TAISHAKU_KAMOKU_ID)
	{
		if (item.getKingaku() == null)
			return true;

		// Amounts are compared exactly as doubles, so any nonzero residue keeps the row.
		if(item.getKamokuID() != null && item.getKamokuID().equals(TAISHAKU_KAMOKU_ID))
		{
			// 「繰越」が残っている場合
			if (getKurikoshiKn(item,getToukiIndex()) != 0.0)
				return false;
			if(getKarikataKn(item,getToukiIndex()) != getKashikataKn(item,getToukiIndex()))
				return false;

			return true;
		}
		else
			return false;
	}

	/**
	 * Same rule for the prior period, tested only on the prior balance or change.
	 */
	public boolean ignoreZenki(IShisanhyoItem item,String TAISHAKU_KAMOKU_ID)
	{
		if (item.getKingaku() == null)
			return true;

		if(item.getKamokuID() != null && item.getKamokuID().equals(TAISHAKU_KAMOKU_ID))
		{
			if (getZenkiKn(item) != 0.0)
				return false;

			return true;
		}
		else
			return false;
	}

	/**
	 * For the given account only a net amount counts, so equal debit and credit with no carry is
	 * treated as empty; any other account has a value if carry, debit or credit is nonzero.
	 */
	public boolean hasValueTouki(IShisanhyoItem item,String TAISHAKU_KAMOKU_ID)
	{
		if (item.getKingaku() == null)
			return false;

		if(item.getKamokuID() != null && item.getKamokuID().equals(TAISHAKU_KAMOKU_ID))
		{
			// 「繰越」が残っている場合
			if (getKurikoshiKn(item,getToukiIndex()) != 0.0)
				return true;
			if(getKarikataKn(item,getToukiIndex()) != getKashikataKn(item,getToukiIndex()))
				return true;

			return false;
		}
		else
		{
			if (getKurikoshiKn(item,getToukiIndex()) != 0.0)
				return true;
			else if (getKarikataKn(item,getToukiIndex()) != 0.0)
				return true;
			else if (getKashikataKn(item,getToukiIndex()) != 0.0)
				return true;
			else
				return false;

		}
	}
	/**
	 * False when there are no amounts or no prior row, since getZenkiKn then returns 0.0.
	 */
	public boolean hasValueZenki(IShisanhyoItem item)
	{
		if (item.getKingaku() == null)
			return false;

		if (getZenkiKn(item) != 0.0)
			return true;

		return false;
	}

	/** 借方の表示額 */
	private double getKarikataFiledKn(IShisanhyoItem item,int touki){
		//BSは無条件に借方
		if(item.isBS()){
			return getKarikataKn(item,touki);
		}

		// 合計行以外はそのまま
		if(!item.isGokei()){
			return getKarikataKn(item,touki);
		}

		// Only PL total rows get here; layout 1 shows the net in the column of the account's own
		// side. Example: a debit-side total with debit 700 and credit 100 shows 600 here and 0 in
		// the credit column.
		switch (m_shisanHyoPLSumtype) {
		case 1:
			// 差引表示：貸方科目は借方欄に表示しない
			if(!item.isKarikata()){
				return 0.0;
			}
			return getTaishakuKn(item.isKarikata(),getKarikataKn(item,touki) - getKashikataKn(item,touki));
		default:
			break;
		}

		return getKarikataKn(item,touki);
	}

	/** 貸方の表示額 */
	private double getKashikataFiledKn(IShisanhyoItem item,int touki){

		//BSは無条件に貸方
		if(item.isBS()){
			return getKashikataKn(item,touki);
		}

		// 合計行以外はそのまま
		if(!item.isGokei()){
			return getKashikataKn(item,touki);
		}

		switch (m_shisanHyoPLSumtype) {
		case 1:
			// 差引表示：借方科目は貸方欄に表示しない
			if(item.isKarikata()){
				return 0.0;
			}
			// For a credit-side total the flip turns debit minus credit into credit minus debit:
			// debit 100, credit 700 shows 600.
			return getTaishakuKn(item.isKarikata(),getKarikataKn(item,touki) - getKashikataKn(item,touki));
		default:
			break;
		}

		return getKashikataKn(item,touki);
	}


	/*    内部処理    */

	/** 前期残高の取得 */
	private double getZenkiKn(IShisanhyoItem item){

		// Prior amount as shown in slot 4: balance for BS rows, change for PL rows.
		int zenki;

		if (item.getKingaku() == null) return 0.0;

		zenki = getZenkiIndex();
		if (zenki < 0) return 0.0;

		if(item.isBS()){
			return getZandakaKn(item,zenki);
		}else{
			return getZougenKn(item,zenki);
		}
	}

	/** 対象金額の取得 */
	private double getKurikoshiKn(IShisanhyoItem item,int index){

		if (item.getKingaku() == null) return 0.0;

		// Carry-forward filtered like the debit and credit amounts, so carry + debit - credit
		// stays consistent for each journal type and tax mode.
		switch (m_denpyoType) {
		case DENPYOTYPE_ALL:
			if(m_Zeikomi){
				return getMyKurikoshiAll(item,index);
			}else{
				return getMyKurikoshiAll(item,index) - getMyKurikoshiZeikn(item,index);
			}
		case DENPYOTYPE_KESSANNOCLUDE:
			if(m_Zeikomi){
				return getMyKurikoshiAll(item,index) -getMyKurikoshiKessanKn(item,index);
			}else{
				// The closing-entry tax is added back because it was subtracted in both the
				// closing and the tax terms.
				return getMyKurikoshiAll(item,index) -getMyKurikoshiKessanKn(item,index)      //非決算仕訳
								- getMyKurikoshiZeikn(item,index) + getMyKurikoshiKessanZeiKn(item,index)		//非決算仕訳
				;
			}
		case DENPYOTYPE_KESSANONLY:
			if(m_Zeikomi){
				// In the closing-only view the carry also absorbs this period's non-closing debit
				// minus credit, so carry + closing debit - closing credit equals the full balance
				// over all journals.
				return getMyKurikoshiAll(item,index)
											   + (item.getKingaku()[index][getIndexKari()] - item.getKingaku()[index][getIndexKessanKari()])       //非決算仕訳
											   - (item.getKingaku()[index][getIndexKashi()] - item.getKingaku()[index][getIndexKessanKashi()])       //非決算仕訳
				;
			}else{
				// Tax-excluded form of the same rule: opening balance net of tax plus non-closing
				// movement net of tax, so the resulting balance is the full balance excluding tax.
				return getMyKurikoshiAll(item,index)
									- getMyKurikoshiZeikn(item,index)      //非決算仕訳
											   + (item.getKingaku()[index][getIndexKari()] - item.getKingaku()[index][getIndexZeiKari()] - item.getKingaku()[index][getIndexKessanKari()] + item.getKingaku()[index][getIndexKZeiKari()])       //非決算仕訳
											   - (item.getKingaku()[index][getIndexKashi()] - item.getKingaku()[index][getIndexZeiKashi()] - item.getKingaku()[index][getIndexKessanKashi()] + item.getKingaku()[index][getIndexKZeiKashi()])       //非決算仕訳
				;
			}
		default:
			return 0.0;
		}
		}

	/** 残高の取得 */
	private double getZandakaKn(IShisanhyoItem item,int index){

		// Closing balance under the current filter, with debits positive and credits negative
		// before any sign flip.
		return getKurikoshiKn(item,index) + getKarikataKn(item,index) - getKashikataKn(item,index);
	}


	/** 増減の取得 */
	public double getZougenKn(IShisanhyoItem item,int index){

		return getKarikataKn(item,index) - getKashikataKn(item,index) ;
	}

	/** 借方の取得 */
	public double getKarikataKn(IShisanhyoItem item,int index){
		// The array is indexed [period row][column]; rows come from getToukiIndex or getZenkiIndex
		// and columns from the getIndex helpers below.
		if (item.getKingaku() == null) return 0.0;

		switch (m_denpyoType) {
		case DENPYOTYPE_ALL:
			if(m_Zeikomi){
				return item.getKingaku()[index][getIndexKari()];
			}else{
				return item.getKingaku()[index][getIndexKari()] - item.getKingaku()[index][getIndexZeiKari()];
			}
		case DENPYOTYPE_KESSANNOCLUDE:
			if(m_Zeikomi){
				return item.getKingaku()[index][getIndexKari()] - item.getKingaku()[index][getIndexKessanKari()]; //非決算仕訳
			}else{
				// Non-closing debit excluding tax by inclusion-exclusion. Example: debit 1000, tax
				// 80, closing 200, closing tax 16 gives 1000 - 80 - 200 + 16 = 736.
				return item.getKingaku()[index][getIndexKari()] - item.getKingaku()[index][getIndexZeiKari()]      //非決算仕訳
								- item.getKingaku()[index][getIndexKessanKari()] + item.getKingaku()[index][getIndexKZeiKari()]; //非決算仕訳
			}
		case DENPYOTYPE_KESSANONLY:
			if(m_Zeikomi){
				return item.getKingaku()[index][getIndexKessanKari()] ; //決算仕訳
			}else{
				return item.getKingaku()[index][getIndexKessanKari()] - item.getKingaku()[index][getIndexKZeiKari()]; //決算仕訳
			}
		default:
			return 0.0;
		}
	}

	/** 貸方の取得 */
	public double getKashikataKn(IShisanhyoItem item,int index){
		// Mirrors getKarikataKn on the credit columns 12 to 15.
		if (item.getKingaku() == null) return 0.0;

		switch (m_denpyoType) {
		case DENPYOTYPE_ALL:
			if(m_Zeikomi){
				return item.getKingaku()[index][getIndexKashi()];
			}else{
				return item.getKingaku()[index][getIndexKashi()] -item.getKingaku()[index][getIndexZeiKashi()];
			}
		case DENPYOTYPE_KESSANNOCLUDE:
			if(m_Zeikomi){
				return item.getKingaku()[index][getIndexKashi()] - item.getKingaku()[index][getIndexKessanKashi()] ;//非決算仕訳
			}else{
				return item.getKingaku()[index][getIndexKashi()] - item.getKingaku()[index][getIndexZeiKashi()]     //非決算仕訳
								- item.getKingaku()[index][getIndexKessanKashi()] + item.getKingaku()[index][getIndexKZeiKashi()];//非決算仕訳
			}
		case DENPYOTYPE_KESSANONLY:
			if(m_Zeikomi){
				return item.getKingaku()[index][getIndexKessanKashi()]; //決算仕訳
			}else{
				return item.getKingaku()[index][getIndexKessanKashi()] - item.getKingaku()[index][getIndexKZeiKashi()];//決算仕訳
			}
		default:
			return 0.0;
		}
		}


	/** 前期繰越 */
	private double getMyKurikoshiAll(IShisanhyoItem item,int index){

		if (item.getKingaku() == null) return 0.0;
		// Opening balance as debit minus credit from columns 0 and 4, with no filtering.
		return item.getKingaku()[index][getIndexZanKari()] - item.getKingaku()[index][getIndexZanKashi()];
	}

	/** 繰越消費税金額 */
	private double getMyKurikoshiZeikn(IShisanhyoItem item,int index){

		if (item.getKingaku() == null) return 0.0;

		// Tax part of the opening balance, columns 2 and 6.
		return item.getKingaku()[index][getIndexZanZeiKari()] - item.getKingaku()[index][getIndexZanZeiKashi()];
	}

	/** 繰越決算仕訳金額 */
	private double getMyKurikoshiKessanKn(IShisanhyoItem item,int index) {

		if (item.getKingaku() == null) return 0.0;

		// Closing-entry part of the opening balance, columns 1 and 5.
		return item.getKingaku()[index][getIndexZanKessanKari()] - item.getKingaku()[index][getIndexZanKessanKashi()];
	}

	/** 繰越決算仕訳消費税金額 */
	private double getMyKurikoshiKessanZeiKn(IShisanhyoItem item,int index) {

		if (item.getKingaku() == null) return 0.0;

		// Closing-entry tax part of the opening balance, columns 3 and 7; it overlaps both the tax
		// and closing parts.
		return item.getKingaku()[index][getIndexZanKZeiKari()] - item.getKingaku()[index][getIndexZanKZeiKashi()];
	}

	/**
	 * -1 marks a missing prior row; getZenkiKn and getKoseihiknForZenki check for it before
	 * indexing.
	 */
	private int getZenkiIndex()
	{
		if (HasZenki)
			return 0;
		else
			return -1;
	}

	private int getToukiIndex()
	{
		if (HasZenki)
			return 1;
		else
			return 0;
	}

	/**
	 * Columns 0 to 7 hold opening balances and 8 to 15 hold period movements, each group as debit
	 * total, closing, tax and closing tax, then the same four for credit.
	 */
	private static int getIndexZanKari(){
		return 0;
	}

	private static int getIndexZanKessanKari(){
		return 1;
	}

	private static int getIndexZanZeiKari(){
		return 2;
	}

	private static int getIndexZanKZeiKari(){
		return 3;
	}

	private static int getIndexZanKashi(){
		return 4;
	}

	private static int getIndexZanKessanKashi(){
		return 5;
	}

	private static int getIndexZanZeiKashi(){
		return 6;
	}

	private static int getIndexZanKZeiKashi(){
		return 7;
	}

	private static int getIndexKari(){
		return 8;
	}

	private static int getIndexKessanKari(){
		return 9;
	}

	private static int getIndexZeiKari(){
		return 10;
	}

	private static int getIndexKZeiKari(){
		return 11;
	}

	private static int getIndexKashi(){
		return 12;
	}

	private static int getIndexKessanKashi(){
		return 13;
	}

	private static int getIndexZeiKashi(){
		return 14;
	}

	private static int getIndexKZeiKashi(){
		return 15;
	}

	/** 比率A / 比率B */
	private static String getRitsuFormat(boolean karikataA,double valueA ,boolean karikataB,double valueB ){

		// A zero on either side gives "0.0" rather than dividing by zero. Otherwise, for example,
		// target 300 and base 1200 on the same side give 25.0.
		if(valueA == 0.0 | valueB == 0.0){
			return getFormatRt(0.0);
		}

		// Each value is flipped by its own side, so a credit-side target over a debit-side base
		// can give a negative ratio.
		return getFormatRt(getTaishakuKn(karikataA,valueA) / getTaishakuKn(karikataB,valueB) * 100.0);
	}

	/**
	 * Turns the debit-minus-credit convention into the account's own side: a credit-side account
	 * at -500 shows 500.
	 */
	private static double getTaishakuKn(boolean isKarikata,double value){
		return isKarikata ? value :  -1 * value;
	}

	private static String getFormatRt(double value)
	{
		// 構成比・増減は小数点以下第一位までしか表示しない。
		return CCmConstant.formatDoubleToString2(value,  "###0.0","-");
	}

}
