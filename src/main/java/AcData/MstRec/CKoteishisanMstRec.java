/*
 * Extends a master record with display names, date ranges and sixteen long Daicho_ totals, plus
 * the logic that rolls the record forward by one period. addValue sums the totals across records
 * and replaceValue copies them, and shouldShow hides records whose totals are all zero. The date
 * checks compare ShutokuDate, GenshoDate and JigyoDateFrom with a selected period. goNextPeriod
 * moves closing balances into opening ones, has the base class refresh its figures for the new
 * period, and then works out TokiHojokinTk from the result.
 */
package AcData.MstRec;

import AcData.CAcDataConstant;

import CmData.CDateRec;
import CmData.CSelDate;

public class CKoteishisanMstRec extends CKoteishisanMst {

    private static final long serialVersionUID = 1L;
	

	public int itemType;


	public String hojomei;
	public CDateRec hojoDateFrom;
	public CDateRec hojoDateTo;
	public String bumonmei;
	public String kamokumei;
	public CDateRec kamokuDateFrom;
	public CDateRec kamokuDateTo;
	public boolean isMeisaishohyoji;


	/**
	 * All sixteen Daicho_ fields start at zero, and they are the only fields that addValue and
	 * replaceValue touch.
	 */
	public long Daicho_ShutokuKakaku =  0L;
	public long Daicho_Shutoku_Hojokin = 0L;
	public long Daicho_KishuChobo = 0L;
	public long Daicho_KishuChobo_Kokko = 0L;
	public long Daicho_TokiZouka = 0L;
	public long Daicho_TokiZouka_Kokko = 0L;
	public long Daicho_TokiGenkashokyaku = 0L;
	public long Daicho_TokiGenkashokyaku_Kokko = 0L;
	public long Daicho_TokiGensho = 0L;
	public long Daicho_TokiGensho_Kokko = 0L;
	public long Daicho_KimatsuChobo = 0L;
	public long Daicho_KimatsuChobo_Kokko = 0L;
	public long Daicho_GenkashokyakuRuikei = 0L;
	public long Daicho_GenkashokyakuRuikei_Kokko = 0L;
	public long Daicho_KimatsuShutokuGenka = 0L;
	public long Daicho_KimatsuShutokuGenka_Kokko = 0L;
	


	public boolean shouldShow(){
		// Returns false only when every one of the sixteen Daicho_ totals is zero; a single
		// nonzero value, negative included, makes the record shown.
		if (Daicho_ShutokuKakaku == 0 &&
			Daicho_Shutoku_Hojokin == 0 &&
			Daicho_KishuChobo == 0 &&
			Daicho_KishuChobo_Kokko == 0 &&
			Daicho_TokiZouka == 0 &&
			Daicho_TokiZouka_Kokko == 0 &&
			Daicho_TokiGenkashokyaku == 0 &&
			Daicho_TokiGenkashokyaku_Kokko == 0 &&
			Daicho_TokiGensho == 0 &&
			Daicho_TokiGensho_Kokko == 0 &&
			Daicho_KimatsuChobo == 0 &&
			Daicho_KimatsuChobo_Kokko == 0 &&
			Daicho_GenkashokyakuRuikei == 0 &&
			Daicho_GenkashokyakuRuikei_Kokko == 0 &&
			Daicho_KimatsuShutokuGenka == 0 &&
			Daicho_KimatsuShutokuGenka_Kokko == 0){
			return false;
		}
		return true;
	}

	public long getDaicho_KimatsuChobo() {
		// Derived from Daicho_KishuChobo plus Daicho_TokiZouka minus Daicho_TokiGenkashokyaku and
		// Daicho_TokiGensho rather than read from the stored Daicho_KimatsuChobo; for example 1000
		// + 200 - 100 - 50 gives 1050.
		return Daicho_KishuChobo + Daicho_TokiZouka - Daicho_TokiGenkashokyaku -
            Daicho_TokiGensho;
	}
	public long getDaicho_KimatsuChobo_Kokko() {
		return Daicho_KishuChobo_Kokko + Daicho_TokiZouka_Kokko -
            Daicho_TokiGenkashokyaku_Kokko - Daicho_TokiGensho_Kokko;
	}

	public long getDaicho_KimatsuShutokuGenka() {
		// Builds on the derived value, not the stored field; with 1050 from above and a
		// Daicho_GenkashokyakuRuikei of 300, the result is 1350.
		return getDaicho_KimatsuChobo() + Daicho_GenkashokyakuRuikei;
	}
	public long getDaicho_KimatsuShutokuGenka_Kokko() {
		return getDaicho_KimatsuChobo_Kokko() + Daicho_GenkashokyakuRuikei_Kokko;
	}

	public boolean isServiceStarted(CSelDate nd) {
		
		// True only when ShutokuDate falls strictly before the period start; a ShutokuDate equal
		// to the start counts as not started here but as starting in isServiceStarting.
		if (ShutokuDate == null) return false;
		if (nd.getStart().compareTo(ShutokuDate) <= 0) {
			return false;
		}
		return true;
	}
	public boolean isServiceStarting(CSelDate nd) {
		// True when ShutokuDate lies within the period with both ends inclusive; a null date gives
		// false.
		if (ShutokuDate == null) return false;
		if (nd.getStart().compareTo(ShutokuDate) > 0) {
			return false;
		}
		if (nd.getEnd().compareTo(ShutokuDate) < 0) {
			return false;
		}
		return true;
	}
	public boolean isInRangeGenshoDate(CSelDate nd) {
		// Same inclusive range test as isServiceStarting, applied to GenshoDate.
		if (GenshoDate == null) return false;
		if (nd.getStart().compareTo(GenshoDate) > 0) {
			return false;
		}
		if (nd.getEnd().compareTo(GenshoDate) < 0) {
			return false;
		}
		return true;
	}


	public void addValue(CKoteishisanMstRec add) {
		this.Daicho_GenkashokyakuRuikei += add.Daicho_GenkashokyakuRuikei;
		this.Daicho_GenkashokyakuRuikei_Kokko += add.Daicho_GenkashokyakuRuikei_Kokko;
		this.Daicho_KimatsuChobo += add.Daicho_KimatsuChobo;
		this.Daicho_KimatsuChobo_Kokko += add.Daicho_KimatsuChobo_Kokko;
		this.Daicho_KimatsuShutokuGenka += add.Daicho_KimatsuShutokuGenka;
		this.Daicho_KimatsuShutokuGenka_Kokko += add.Daicho_KimatsuShutokuGenka_Kokko;
		this.Daicho_KishuChobo += add.Daicho_KishuChobo;
		this.Daicho_KishuChobo_Kokko += add.Daicho_KishuChobo_Kokko;
		this.Daicho_ShutokuKakaku += add.Daicho_ShutokuKakaku;
		this.Daicho_Shutoku_Hojokin += add.Daicho_Shutoku_Hojokin;
		this.Daicho_TokiGenkashokyaku += add.Daicho_TokiGenkashokyaku;
		this.Daicho_TokiGenkashokyaku_Kokko += add.Daicho_TokiGenkashokyaku_Kokko;
		this.Daicho_TokiGensho += add.Daicho_TokiGensho;
		this.Daicho_TokiGensho_Kokko += add.Daicho_TokiGensho_Kokko;
		this.Daicho_TokiZouka += add.Daicho_TokiZouka;
		this.Daicho_TokiZouka_Kokko += add.Daicho_TokiZouka_Kokko;
	}

	public void replaceValue(CKoteishisanMstRec rec) {
		this.Daicho_GenkashokyakuRuikei = rec.Daicho_GenkashokyakuRuikei;
		this.Daicho_GenkashokyakuRuikei_Kokko = rec.Daicho_GenkashokyakuRuikei_Kokko;
		this.Daicho_KimatsuChobo = rec.Daicho_KimatsuChobo;
		this.Daicho_KimatsuChobo_Kokko = rec.Daicho_KimatsuChobo_Kokko;
		this.Daicho_KimatsuShutokuGenka = rec.Daicho_KimatsuShutokuGenka;
		this.Daicho_KimatsuShutokuGenka_Kokko = rec.Daicho_KimatsuShutokuGenka_Kokko;
		this.Daicho_KishuChobo = rec.Daicho_KishuChobo;
		this.Daicho_KishuChobo_Kokko = rec.Daicho_KishuChobo_Kokko;
		this.Daicho_ShutokuKakaku = rec.Daicho_ShutokuKakaku;
		this.Daicho_Shutoku_Hojokin = rec.Daicho_Shutoku_Hojokin;
		this.Daicho_TokiGenkashokyaku = rec.Daicho_TokiGenkashokyaku;
		this.Daicho_TokiGenkashokyaku_Kokko = rec.Daicho_TokiGenkashokyaku_Kokko;
		this.Daicho_TokiGensho = rec.Daicho_TokiGensho;
		this.Daicho_TokiGensho_Kokko = rec.Daicho_TokiGensho_Kokko;
		this.Daicho_TokiZouka = rec.Daicho_TokiZouka;
		this.Daicho_TokiZouka_Kokko = rec.Daicho_TokiZouka_Kokko;
	}
	public boolean isKichuTouroku(CSelDate nd) {
		// A null period gives false; otherwise JigyoDateFrom must lie within the period with both
		// ends inclusive.
		if (nd == null) {
			return false;
		}
		else {
			return ((JigyoDateFrom.compareTo(nd.getStart()) >= 0) && (JigyoDateFrom.compareTo(nd.getEnd()) <= 0));
		}
	}

	public void goNextPeriod(CAcNendo nd, byte[] hasuShoris) {
		// The ID moves to the next period number, while the branch code and both numbers stay the
		// same.
		setID(this.getShitencd(), this.getPeriod() + 1, this.getNo1(), this.getNo2());
		// MinyukinNensu counts down by one each period while GenshoDate is unset, so 3 becomes 2;
		// once GenshoDate is set, or the count is already 0, it becomes 0.
		if ((MinyukinNensu >= 1) && (this.GenshoDate == null)) {
			MinyukinNensu--;
		}
		else {
			MinyukinNensu = 0;
		}

		// BiboKakaku is set to 1 when KimatsuChobo has reached a nonzero ZanzonGendoGaku; nothing
		// here sets it back.
		if (this.KimatsuChobo == ZanzonGendoGaku && this.KimatsuChobo != 0) {
			this.BiboKakaku = 1;
		}
		this.ZogenSk = 0;
		// TokiSkChoka is folded into SkChokaRuikei before it is zeroed below, and the closing
		// balances become the opening ones before the base refresh calls run.
		SkChokaRuikei	=	this.SkChokaRuikei + this.TokiSkChoka;
		KishuChobo		=	this.KimatsuChobo;
		KishuGenkaSkRuikei= this.KimatsuGenkaSkRuikei;
		this.HojokinKishu = this.HojokinKimatsu;
		this.HojokinTkKishuRuikei = this.HojokinTkKimatsuRuikei;
		this.YoteiShokanHojokinKishu = this.YoteiShokanHojokinKimatsu;
		super.refreshKichuChobo(null, nd);
		super.refreshSkKiso(null, nd);
		this.TokiSkChoka	=	0;
		super.refreshSkTsukiBunshi(null, nd);
		// The denominator is the month count of the new year nd.
		this.SkTsukiBunbo = nd.getMonthCount();

		// TokiShokanHojokin takes ShokanHojokin only while MinyukinNensu, already counted down
		// above, is still at least 1.
		if(this.MinyukinNensu >= 1) {
			this.TokiShokanHojokin = this.ShokanHojokin;
		} else {
			this.TokiShokanHojokin = 0;
		}
		this.YoteiShokanHojokinKimatsu = this.YoteiShokanHojokinKishu - this.TokiShokanHojokin;
		super.refreshSanshutsuSk(null, hasuShoris, nd);

		// SanshutsuSk serves as both TokiSkGendo and TokiGenkaSk, so KimatsuChobo drops by exactly
		// that amount.
		this.TokiSkGendo = this.SanshutsuSk;
		this.TokiGenkaSk = this.SanshutsuSk;

		this.KimatsuGenkaSkRuikei = this.KishuGenkaSkRuikei + this.TokiGenkaSk;
		this.KimatsuChobo = this.KishuChobo - this.TokiGenkaSk;
		// With a zero ShutokuKakaku no drawdown is taken, which also keeps method 2 from dividing
		// by ShutokuKakaku.
		if (this.ShutokuKakaku == 0) {
			this.TokiHojokinTk = 0;
		} else {
			// When KimatsuChobo equals BiboKakaku, or HojokinKishu is below the previous
			// TokiHojokinTk, the whole HojokinKishu is taken at once. Method 1 rounds
			// Hojokin/TaiyoNensu with hasuShoris[0], scales it by SkTsukiBunshi/SkTsukiBunbo and
			// rounds again: 1200 over 10 years gives 120, and 6 of 12 months gives 60. Method 2
			// takes Hojokin in the ratio of TokiGenkaSk to ShutokuKakaku. Any other method leaves
			// the previous TokiHojokinTk in place.
			if ((this.KimatsuChobo != this.BiboKakaku) && (this.HojokinKishu >= this.TokiHojokinTk)) {
				switch (CAcDataConstant.getHojokinTorikuzushiHouhou(this.HojokinTkHou)) {
					case 1:
						this.TokiHojokinTk = hasuShori((hasuShori((double)this.Hojokin / (double)this.TaiyoNensu, hasuShoris[0]) * (double)this.SkTsukiBunshi) / (double)this.SkTsukiBunbo, hasuShoris[0]);
						break;
					case 2:
						this.TokiHojokinTk = hasuShori((double)(this.Hojokin * this.TokiGenkaSk) / (double)this.ShutokuKakaku, hasuShoris[0]);
						break;
					default:
						break;
				}
			} else {
				this.TokiHojokinTk = this.HojokinKishu;
			}
		}
		// The accumulated and closing balances use whichever TokiHojokinTk was chosen above.
		this.HojokinTkKimatsuRuikei = this.HojokinTkKishuRuikei + this.TokiHojokinTk;
		this.HojokinKimatsu = this.HojokinKishu - this.TokiHojokinTk;
	}

	public void setKichuChobo(CSelDate nd) {
		// A record registered within the period starts from ShutokuKakaku; otherwise it carries
		// KishuChobo forward.
		if (isKichuTouroku(nd)) {
			KichuChobo = ShutokuKakaku;
		} else {
			KichuChobo = KishuChobo;
		}
	}

	public void setKishuChobo(CSelDate nd) {
		// Pairs with setKichuChobo: the opening balance is zeroed for a record registered within
		// the period and otherwise left as it is.
		if (isKichuTouroku(nd)) {
			KishuChobo = 0;
		}
	}


	public void setHojoKinKichu(CSelDate nd) {
		if (isKichuTouroku(nd)) {
			HojokinKichu = Hojokin;
		} else {
			HojokinKichu = HojokinKishu;
		}
	}
	public void setHojoKinKishu(CSelDate nd) {
		// HojokinKishu is zeroed only when useHojokin is true and the record was registered within
		// the period.
		if(useHojokin() && isKichuTouroku(nd)) {
			HojokinKishu = 0;
		}
	}

}
