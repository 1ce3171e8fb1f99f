/*
 * Maps a period count ki and an optional date to fixed rates held in switch tables. Each of the
 * four public getters compares the date against two cutoff constants and delegates to one of up to
 * three private tables, so the date picks a generation of table and ki picks the row. The only
 * shared state is the two immutable cutoffs, so calls may come in any order. A null date always
 * selects the newest table the getter has. main prints every getter over a range of ki and sample
 * dates, for checking where the routing switches.
 */
package AcData;

import CmData.CDateRec;

/**
 * Holds only static members, and every lookup depends on nothing but its arguments.
 */
public class CShokyakuInfo {
	/**
	 * Earlier cutoff, shared by all four getters: dates on or after it leave the oldest tables.
	 */
	private static final CDateRec Date20070401 = new CDateRec(2007,  4,  1);
	/**
	 * Later cutoff, consulted by three getters; the first getter never reads it, so its newer
	 * table also covers dates past this point.
	 */
	private static final CDateRec Date20120401 = new CDateRec(2012,  4,  1);
	
	/**
	 * Two-way choice: null or any date from the earlier cutoff on gets the newer table, and
	 * anything earlier gets the older one.
	 */
	public static double getShokyakuritsuTeigaku(CDateRec seizonbi, int ki) {
		// The null test must come first, since calling compareTo on a null reference would throw.
		if(seizonbi==null)
			return getShokyakuritsuTeigaku20070401(ki);
		// compareTo >= 0 puts the cutoff day itself on the newer side.
		if(seizonbi.compareTo(Date20070401)>=0)
			return getShokyakuritsuTeigaku20070401(ki);
		else
			return getShokyakuritsuTeigaku20070331(ki);
	}
	
	/**
	 * Three-way choice by date; a null date takes the newest table.
	 */
	public static double getShokyakuritsuTeiritsu(CDateRec seizonbi, int ki) {
		if(seizonbi==null)
			return getShokyakuritsuTeiritsu20120401(ki);
		// The later cutoff is tested first on purpose: testing the earlier one first would send
		// dates past the later cutoff to the middle table. For example, the day before the later
		// cutoff fails this test, passes the next and gets the middle table.
		if(seizonbi.compareTo(Date20120401)>=0) {
			return getShokyakuritsuTeiritsu20120401(ki);
		} else if(seizonbi.compareTo(Date20070401)>=0) {
			return getShokyakuritsuTeiritsu20070401(ki);
		} else {
			return getShokyakuritsuTeiritsu20070331(ki);
		}
	}
	
	/**
	 * Same three-way routing as getShokyakuritsuTeiritsu, except that dates before the earlier
	 * cutoff have no table. 0.0 appears in neither table here, so for this getter it only comes
	 * from that date branch.
	 */
	public static double getHoshoritsu(CDateRec seizonbi, int ki) {
		if(seizonbi==null)
			return getHoshoritsu20120401(ki);
		if(seizonbi.compareTo(Date20120401)>=0) {
			return getHoshoritsu20120401(ki);
		} else if(seizonbi.compareTo(Date20070401)>=0) {
			return getHoshoritsu20070401(ki);
		} else {
			return 0.0;
		}
	}
	
	/**
	 * Routes like getHoshoritsu, including the 0.0 result for dates before the earlier cutoff.
	 */
	public static double getKaiteiShokyakuritsuTeiritsu(CDateRec seizonbi, int ki) {
		if(seizonbi==null)
			return getKaiteiShokyakuritsuTeiritsu20120401(ki);
		
		if(seizonbi.compareTo(Date20120401)>=0) {
			return getKaiteiShokyakuritsuTeiritsu20120401(ki);
		} else if(seizonbi.compareTo(Date20070401)>=0) {
			return getKaiteiShokyakuritsuTeiritsu20070401(ki);
		} else {
			return 0.0;
		}
	}

	/**
	 * Newest table for getShokyakuritsuTeiritsu, reached for null dates and for dates from the
	 * later cutoff on.
	 */
	private static double getShokyakuritsuTeiritsu20120401(int ki) {
		switch(ki) {
		case 1:
			return 1.000;
		case 2:
			return 1.000;
		case 3:
			return 0.667;
		case 4:
			return 0.500;
		case 5:
			return 0.400;
		case 6:
			return 0.333;
		case 7:
			return 0.286;
		case 8:
			return 0.250;
		case 9:
			return 0.222;
		case 10:
			return 0.200;
		case 11:
			return 0.182;
		case 12:
			return 0.167;
		case 13:
			return 0.154;
		case 14:
			return 0.143;
		case 15:
			return 0.133;
		case 16:
			return 0.125;
		case 17:
			return 0.118;
		case 18:
			return 0.111;
		case 19:
			return 0.105;
		case 20:
			return 0.100;
		case 21:
			return 0.095;
		case 22:
			return 0.091;
		case 23:
			return 0.087;
		case 24:
			return 0.083;
		case 25:
			return 0.080;
		case 26:
			return 0.077;
		case 27:
			return 0.074;
		case 28:
			return 0.071;
		case 29:
			return 0.069;
		case 30:
			return 0.067;
		case 31:
			return 0.065;
		case 32:
			return 0.063;
		case 33:
			return 0.061;
		case 34:
			return 0.059;
		case 35:
			return 0.057;
		case 36:
			return 0.056;
		case 37:
			return 0.054;
		case 38:
			return 0.053;
		case 39:
			return 0.051;
		case 40:
			return 0.050;
		case 41:
			return 0.049;
		case 42:
			return 0.048;
		case 43:
			return 0.047;
		case 44:
			return 0.045;
		case 45:
			return 0.044;
		case 46:
			return 0.043;
		case 47:
			return 0.043;
		case 48:
			return 0.042;
		case 49:
			return 0.041;
		case 50:
			return 0.040;
		// Any ki without a case, above 50 but also zero or negative, reuses the row-50 value, so
		// ki = 0 and ki = -1 both return 0.040.
		default:
			return 0.040;
		}
	}
	
	/**
	 * Newest table for getHoshoritsu, with five-decimal values where the other tables use three.
	 * Rows 1 to 3 share one value, and unlisted ki clamp to the row-50 value 0.01440.
	 */
	private static double getHoshoritsu20120401(int ki) {
		switch(ki) {
		case 1:
			return 0.11089;
		case 2:
			return 0.11089;
		case 3:
			return 0.11089;
		case 4:
			return 0.12499;
		case 5:
			return 0.10800;
		case 6:
			return 0.09911;
		case 7:
			return 0.08680;
		case 8:
			return 0.07909;
		case 9:
			return 0.07126;
		case 10:
			return 0.06552;
		case 11:
			return 0.05992;
		case 12:
			return 0.05566;
		case 13:
			return 0.05180;
		case 14:
			return 0.04854;
		case 15:
			return 0.04565;
		case 16:
			return 0.04294;
		case 17:
			return 0.04038;
		case 18:
			return 0.03884;
		case 19:
			return 0.03693;
		case 20:
			return 0.03486;
		case 21:
			return 0.03335;
		case 22:
			return 0.03182;
		case 23:
			return 0.03052;
		case 24:
			return 0.02969;
		case 25:
			return 0.02841;
		case 26:
			return 0.02716;
		case 27:
			return 0.02624;
		case 28:
			return 0.02568;
		case 29:
			return 0.02463;
		case 30:
			return 0.02366;
		case 31:
			return 0.02286;
		case 32:
			return 0.02216;
		case 33:
			return 0.02161;
		case 34:
			return 0.02097;
		case 35:
			return 0.02051;
		case 36:
			return 0.01974;
		case 37:
			return 0.01950;
		case 38:
			return 0.01882;
		case 39:
			return 0.01860;
		case 40:
			return 0.01791;
		case 41:
			return 0.01741;
		case 42:
			return 0.01694;
		case 43:
			return 0.01664;
		case 44:
			return 0.01664;
		case 45:
			return 0.01634;
		case 46:
			return 0.01601;
		case 47:
			return 0.01532;
		case 48:
			return 0.01499;
		case 49:
			return 0.01475;
		case 50:
			return 0.01440;
		default:
			return 0.01440;
		}
	}
	
	/**
	 * Newest table for getKaiteiShokyakuritsuTeiritsu. Rows 1 to 4 are all 1.000, and runs of
	 * neighbouring ki share a value; for example, 6 to 8 give 0.334. Unlisted ki, including zero,
	 * get 0.042.
	 */
	private static double getKaiteiShokyakuritsuTeiritsu20120401(int ki) {
		switch(ki) {
		case 1:
			return 1.000;
		case 2:
			return 1.000;
		case 3:
			return 1.000;
		case 4:
			return 1.000;
		case 5:
			return 0.500;
		case 6:
			return 0.334;
		case 7:
			return 0.334;
		case 8:
			return 0.334;
		case 9:
			return 0.250;
		case 10:
			return 0.250;
		case 11:
			return 0.200;
		case 12:
			return 0.200;
		case 13:
			return 0.167;
		case 14:
			return 0.167;
		case 15:
			return 0.143;
		case 16:
			return 0.143;
		case 17:
			return 0.125;
		case 18:
			return 0.112;
		case 19:
			return 0.112;
		case 20:
			return 0.112;
		case 21:
			return 0.100;
		case 22:
			return 0.100;
		case 23:
			return 0.091;
		case 24:
			return 0.084;
		case 25:
			return 0.084;
		case 26:
			return 0.084;
		case 27:
			return 0.077;
		case 28:
			return 0.072;
		case 29:
			return 0.072;
		case 30:
			return 0.072;
		case 31:
			return 0.067;
		case 32:
			return 0.067;
		case 33:
			return 0.063;
		case 34:
			return 0.063;
		case 35:
			return 0.059;
		case 36:
			return 0.059;
		case 37:
			return 0.056;
		case 38:
			return 0.056;
		case 39:
			return 0.053;
		case 40:
			return 0.053;
		case 41:
			return 0.050;
		case 42:
			return 0.050;
		case 43:
			return 0.048;
		case 44:
			return 0.046;
		case 45:
			return 0.046;
		case 46:
			return 0.044;
		case 47:
			return 0.044;
		case 48:
			return 0.044;
		case 49:
			return 0.042;
		case 50:
			return 0.042;
		default:
			return 0.042;
		}
	}
	
	/**
	 * Newer table of getShokyakuritsuTeigaku, chosen for null and for every date from the earlier
	 * cutoff on. Cases 1 and 2 fall through to one return, so both give 0.500. Unlisted ki,
	 * including zero, clamp to 0.020.
	 */
	private static double getShokyakuritsuTeigaku20070401(int ki) {
		switch(ki) {
		case 1:
		case 2:
			return 0.500;
		case 3:
			return 0.334;
		case 4:
			return 0.250;
		case 5:
			return 0.200;
		case 6:
			return 0.167;
		case 7:
			return 0.143;
		case 8:
			return 0.125;
		case 9:
			return 0.112;
		case 10:
			return 0.100;
		case 11:
			return 0.091;
		case 12:
			return 0.084;
		case 13:
			return 0.077;
		case 14:
			return 0.072;
		case 15:
			return 0.067;
		case 16:
			return 0.063;
		case 17:
			return 0.059;
		case 18:
			return 0.056;
		case 19:
			return 0.053;
		case 20:
			return 0.050;
		case 21:
			return 0.048;
		case 22:
			return 0.046;
		case 23:
			return 0.044;
		case 24:
			return 0.042;
		case 25:
			return 0.040;
		case 26:
			return 0.039;
		case 27:
			return 0.038;
		case 28:
			return 0.036;
		case 29:
			return 0.035;
		case 30:
			return 0.034;
		case 31:
			return 0.033;
		case 32:
			return 0.032;
		case 33:
			return 0.031;
		case 34:
			return 0.030;
		case 35:
			return 0.029;
		case 36:
			return 0.028;
		case 37:
			return 0.028;
		case 38:
			return 0.027;
		case 39:
			return 0.026;
		case 40:
			return 0.025;
		case 41:
			return 0.025;
		case 42:
			return 0.024;
		case 43:
			return 0.024;
		case 44:
			return 0.023;
		case 45:
			return 0.023;
		case 46:
			return 0.022;
		case 47:
			return 0.022;
		case 48:
			return 0.021;
		case 49:
			return 0.021;
		case 50:
			return 0.020;
		default:
			return 0.020;
		}
	}
	
	/**
	 * Middle table for getShokyakuritsuTeiritsu. It is used only for dates from the earlier cutoff
	 * up to the day before the later one, so a null date never reaches it. Unlisted ki clamp to
	 * 0.050.
	 */
	private static double getShokyakuritsuTeiritsu20070401(int ki) {
		switch(ki) {
		case 1:
			return 1.000;
		case 2:
			return 1.000;
		case 3:
			return 0.833;
		case 4:
			return 0.625;
		case 5:
			return 0.500;
		case 6:
			return 0.417;
		case 7:
			return 0.357;
		case 8:
			return 0.313;
		case 9:
			return 0.278;
		case 10:
			return 0.250;
		case 11:
			return 0.227;
		case 12:
			return 0.208;
		case 13:
			return 0.192;
		case 14:
			return 0.179;
		case 15:
			return 0.167;
		case 16:
			return 0.156;
		case 17:
			return 0.147;
		case 18:
			return 0.139;
		case 19:
			return 0.132;
		case 20:
			return 0.125;
		case 21:
			return 0.119;
		case 22:
			return 0.114;
		case 23:
			return 0.109;
		case 24:
			return 0.104;
		case 25:
			return 0.100;
		case 26:
			return 0.096;
		case 27:
			return 0.093;
		case 28:
			return 0.089;
		case 29:
			return 0.086;
		case 30:
			return 0.083;
		case 31:
			return 0.081;
		case 32:
			return 0.078;
		case 33:
			return 0.076;
		case 34:
			return 0.074;
		case 35:
			return 0.071;
		case 36:
			return 0.069;
		case 37:
			return 0.068;
		case 38:
			return 0.066;
		case 39:
			return 0.064;
		case 40:
			return 0.063;
		case 41:
			return 0.061;
		case 42:
			return 0.060;
		case 43:
			return 0.058;
		case 44:
			return 0.057;
		case 45:
			return 0.056;
		case 46:
			return 0.054;
		case 47:
			return 0.053;
		case 48:
			return 0.052;
		case 49:
			return 0.051;
		case 50:
			return 0.050;
		default:
			return 0.050;
		}
	}

	/**
	 * Middle table for getHoshoritsu, covering the same date span as the other middle tables. Rows
	 * 1 to 3 share one value, and unlisted ki clamp to 0.01072.
	 */
	private static double getHoshoritsu20070401(int ki) {
		switch(ki) {
		case 1:
			return 0.02789;
		case 2:
			return 0.02789;
		case 3:
			return 0.02789;
		case 4:
			return 0.05274;
		case 5:
			return 0.06249;
		case 6:
			return 0.05776;
		case 7:
			return 0.05496;
		case 8:
			return 0.05111;
		case 9:
			return 0.04731;
		case 10:
			return 0.04448;
		case 11:
			return 0.04123;
		case 12:
			return 0.03870;
		case 13:
			return 0.03633;
		case 14:
			return 0.03389;
		case 15:
			return 0.03217;
		case 16:
			return 0.03063;
		case 17:
			return 0.02905;
		case 18:
			return 0.02757;
		case 19:
			return 0.02616;
		case 20:
			return 0.02517;
		case 21:
			return 0.02408;
		case 22:
			return 0.02296;
		case 23:
			return 0.02226;
		case 24:
			return 0.02157;
		case 25:
			return 0.02058;
		case 26:
			return 0.01989;
		case 27:
			return 0.01902;
		case 28:
			return 0.01866;
		case 29:
			return 0.01803;
		case 30:
			return 0.01766;
		case 31:
			return 0.01688;
		case 32:
			return 0.01655;
		case 33:
			return 0.01585;
		case 34:
			return 0.01532;
		case 35:
			return 0.01532;
		case 36:
			return 0.01494;
		case 37:
			return 0.01425;
		case 38:
			return 0.01393;
		case 39:
			return 0.01370;
		case 40:
			return 0.01317;
		case 41:
			return 0.01306;
		case 42:
			return 0.01261;
		case 43:
			return 0.01248;
		case 44:
			return 0.01210;
		case 45:
			return 0.01175;
		case 46:
			return 0.01175;
		case 47:
			return 0.01153;
		case 48:
			return 0.01126;
		case 49:
			return 0.01102;
		case 50:
			return 0.01072;
		default:
			return 0.01072;
		}
	}
	
	/**
	 * Middle table for getKaiteiShokyakuritsuTeiritsu; rows 1 to 5 are 1.000. Unlisted ki,
	 * including zero and negatives, return 0.053.
	 */
	private static double getKaiteiShokyakuritsuTeiritsu20070401(int ki) {
		switch(ki) {
		case 1:
			return 1.000;
		case 2:
			return 1.000;
		case 3:
			return 1.000;
		case 4:
			return 1.000;
		case 5:
			return 1.000;
		case 6:
			return 0.500;
		case 7:
			return 0.500;
		case 8:
			return 0.334;
		case 9:
			return 0.334;
		case 10:
			return 0.334;
		case 11:
			return 0.250;
		case 12:
			return 0.250;
		case 13:
			return 0.200;
		case 14:
			return 0.200;
		case 15:
			return 0.200;
		case 16:
			return 0.167;
		case 17:
			return 0.167;
		case 18:
			return 0.143;
		case 19:
			return 0.143;
		case 20:
			return 0.143;
		case 21:
			return 0.125;
		case 22:
			return 0.125;
		case 23:
			return 0.112;
		case 24:
			return 0.112;
		case 25:
			return 0.112;
		case 26:
			return 0.100;
		case 27:
			return 0.100;
		case 28:
			return 0.091;
		case 29:
			return 0.091;
		case 30:
			return 0.084;
		case 31:
			return 0.084;
		case 32:
			return 0.084;
		case 33:
			return 0.077;
		case 34:
			return 0.077;
		case 35:
			return 0.072;
		case 36:
			return 0.072;
		case 37:
			return 0.072;
		case 38:
			return 0.067;
		case 39:
			return 0.067;
		case 40:
			return 0.067;
		case 41:
			return 0.063;
		case 42:
			return 0.063;
		case 43:
			return 0.059;
		case 44:
			return 0.059;
		case 45:
			return 0.059;
		case 46:
			return 0.056;
		case 47:
			return 0.056;
		case 48:
			return 0.053;
		case 49:
			return 0.053;
		case 50:
			return 0.053;
		default:
			return 0.053;
		}
	}
	
	/**
	 * Oldest table for getShokyakuritsuTeigaku, used only for non-null dates before the earlier
	 * cutoff. Unlike the newer tables it does not clamp: ki above 50 is computed, and ki of zero
	 * or below yields 0.
	 */
	private static double getShokyakuritsuTeigaku20070331(int ki) {
		switch(ki) {
		case 1:
			return 0.500;
		case 2:
			return 0.500;
		case 3:
			return 0.333;
		case 4:
			return 0.250;
		case 5:
			return 0.200;
		case 6:
			return 0.166;
		case 7:
			return 0.142;
		case 8:
			return 0.125;
		case 9:
			return 0.111;
		case 10:
			return 0.100;
		case 11:
			return 0.090;
		case 12:
			return 0.083;
		case 13:
			return 0.076;
		case 14:
			return 0.071;
		case 15:
			return 0.066;
		case 16:
			return 0.062;
		case 17:
			return 0.058;
		case 18:
			return 0.055;
		case 19:
			return 0.052;
		case 20:
			return 0.050;
		case 21:
			return 0.048;
		case 22:
			return 0.046;
		case 23:
			return 0.044;
		case 24:
			return 0.042;
		case 25:
			return 0.040;
		case 26:
			return 0.039;
		case 27:
			return 0.037;
		case 28:
			return 0.036;
		case 29:
			return 0.035;
		case 30:
			return 0.034;
		case 31:
			return 0.033;
		case 32:
			return 0.032;
		case 33:
			return 0.031;
		case 34:
			return 0.030;
		case 35:
			return 0.029;
		case 36:
			return 0.028;
		case 37:
			return 0.027;
		case 38:
			return 0.027;
		case 39:
			return 0.026;
		case 40:
			return 0.025;
		case 41:
			return 0.025;
		case 42:
			return 0.024;
		case 43:
			return 0.024;
		case 44:
			return 0.023;
		case 45:
			return 0.023;
		case 46:
			return 0.022;
		case 47:
			return 0.022;
		case 48:
			return 0.021;
		case 49:
			return 0.021;
		case 50:
			return 0.020;
		// Worked case ki = 60: 1.000/60*1000 is 16.67, which floors to 16, giving 0.016. The ki >
		// 0 test keeps zero out of the division and sends negatives to 0.
		default:
			// beyond the table: 1/ki truncated to three decimals
			if(ki>0)
				return Math.floor(1.000/ki*1000)/1000;
			else
				return 0;
		}
	}
	
	/**
	 * Oldest table for getShokyakuritsuTeiritsu, listed out to ki = 100 where every other table
	 * stops at 50. Only non-null dates before the earlier cutoff reach it.
	 */
	private static double getShokyakuritsuTeiritsu20070331(int ki) {
		switch(ki) {
		case 1:
			return 0.684;
		case 2:
			return 0.684;
		case 3:
			return 0.536;
		case 4:
			return 0.438;
		case 5:
			return 0.369;
		case 6:
			return 0.319;
		case 7:
			return 0.280;
		case 8:
			return 0.250;
		case 9:
			return 0.226;
		case 10:
			return 0.206;
		case 11:
			return 0.189;
		case 12:
			return 0.175;
		case 13:
			return 0.162;
		case 14:
			return 0.152;
		case 15:
			return 0.142;
		case 16:
			return 0.134;
		case 17:
			return 0.127;
		case 18:
			return 0.120;
		case 19:
			return 0.114;
		case 20:
			return 0.109;
		case 21:
			return 0.104;
		case 22:
			return 0.099;
		case 23:
			return 0.095;
		case 24:
			return 0.092;
		case 25:
			return 0.088;
		case 26:
			return 0.085;
		case 27:
			return 0.082;
		case 28:
			return 0.079;
		case 29:
			return 0.076;
		case 30:
			return 0.074;
		case 31:
			return 0.072;
		case 32:
			return 0.069;
		case 33:
			return 0.067;
		case 34:
			return 0.066;
		case 35:
			return 0.064;
		case 36:
			return 0.062;
		case 37:
			return 0.060;
		case 38:
			return 0.059;
		case 39:
			return 0.057;
		case 40:
			return 0.056;
		case 41:
			return 0.055;
		case 42:
			return 0.053;
		case 43:
			return 0.052;
		case 44:
			return 0.051;
		case 45:
			return 0.050;
		case 46:
			return 0.049;
		case 47:
			return 0.048;
		case 48:
			return 0.047;
		case 49:
			return 0.046;
		case 50:
			return 0.045;
		case 51:
			return 0.044;
		case 52:
			return 0.043;
		case 53:
			return 0.043;
		case 54:
			return 0.042;
		case 55:
			return 0.041;
		case 56:
			return 0.040;
		case 57:
			return 0.040;
		case 58:
			return 0.039;
		case 59:
			return 0.038;
		case 60:
			return 0.038;
		case 61:
			return 0.037;
		case 62:
			return 0.036;
		case 63:
			return 0.036;
		case 64:
			return 0.035;
		case 65:
			return 0.035;
		case 66:
			return 0.034;
		case 67:
			return 0.034;
		case 68:
			return 0.033;
		case 69:
			return 0.033;
		case 70:
			return 0.032;
		case 71:
			return 0.032;
		case 72:
			return 0.032;
		case 73:
			return 0.031;
		case 74:
			return 0.031;
		case 75:
			return 0.030;
		case 76:
			return 0.030;
		case 77:
			return 0.030;
		case 78:
			return 0.029;
		case 79:
			return 0.029;
		case 80:
			return 0.028;
		case 81:
			return 0.028;
		case 82:
			return 0.028;
		case 83:
			return 0.027;
		case 84:
			return 0.027;
		case 85:
			return 0.026;
		case 86:
			return 0.026;
		case 87:
			return 0.026;
		case 88:
			return 0.026;
		case 89:
			return 0.026;
		case 90:
			return 0.025;
		case 91:
			return 0.025;
		case 92:
			return 0.025;
		case 93:
			return 0.025;
		case 94:
			return 0.024;
		case 95:
			return 0.024;
		case 96:
			return 0.024;
		case 97:
			return 0.023;
		case 98:
			return 0.023;
		case 99:
			return 0.023;
		case 100:
			return 0.023;
		// Worked case ki = 101: 0.1 raised to 1/101 is about 0.97746, and times 1000 that floors
		// to 977. The result is 1 - 0.977 = 0.023 up to double rounding, the same as row 100. Zero
		// and negatives return 0, which also avoids dividing by zero.
		default:
			// beyond the table: rate leaving 10% after ki periods, truncated to three decimals
			if(ki>0)
				return 1.000-Math.floor(Math.pow(0.1,1.000/ki)*1000)/1000;
			else
				return 0;
		}
	}
	
	/**
	 * Prints one tab-separated row per ki, each holding four groups of five columns: one group per
	 * getter and one column per sample date.
	 */
	public static void main (String[] args) {
		CDateRec[] dates = new CDateRec[5];
		// The samples are the last day before and the first day of each cutoff, plus null, so
		// every routing branch of every getter is exercised.
		dates[0] = new CDateRec(2007, 3, 31);
		dates[1] = new CDateRec(2007, 4, 1);
		dates[2] = new CDateRec(2012, 3, 31);
		dates[3] = new CDateRec(2012, 4, 1);
		dates[4] = null;
		// Starting at -1 and ending at 51 shows what each table returns on both sides of its
		// listed rows.
		for(int i=-1; i<=51; ++i) {
			System.out.print(i+"\t\t");
			for(int j=0; j<dates.length;++j)
				System.out.print(getShokyakuritsuTeigaku(dates[j],i)+"\t");
			System.out.print("\t");
			for(int j=0; j<dates.length;++j)
				System.out.print(getShokyakuritsuTeiritsu(dates[j],i)+"\t");
			System.out.print("\t");
			for(int j=0; j<dates.length;++j)
				System.out.print(getKaiteiShokyakuritsuTeiritsu(dates[j],i)+"\t");
			System.out.print("\t");
			for(int j=0; j<dates.length;++j)
				System.out.print(getHoshoritsu(dates[j],i)+"\t");
			System.out.print("\t");
			// Ends the row after the last group, giving one output line per ki.
			System.out.println();
		}
	}
}
