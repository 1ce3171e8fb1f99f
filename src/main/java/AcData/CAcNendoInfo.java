/*
 * Keeps an ordered list of CAcNendo periods and maps dates or period numbers (KiNo) to them.
 * Outside the stored span it builds one-year periods, stepping back from the first or forward from
 * the last. One shared instance is kept in a static field through setAcNendoInfo and
 * getAcNendoInfo. Month helpers call getAcNendo, and calcGatsudo uses them to step month by month
 * across period boundaries. The class also builds combo box models and month reference lists, and
 * moves its fields through CXmlIO writeXml and onReadXmlContents, matching by element name.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import CmData.CAcException;
import CmData.CComboModel;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public class CAcNendoInfo extends CXmlIO implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Index 0 is treated as the earliest period and the last index as the latest. Several lookups
	 * call get(0) with no size check, so an empty vector makes them throw.
	 */
	public Vector<CAcNendo> NendoArray = new Vector<>();
	/**
	 * checkDenDate tests dates against this range, and setShimeDate can only move its start later.
	 */
	public CDateRange NyuryokuKano;
	public CDateRec MeisaiKaishi;
	public CDateRec ShukeiKaishi;
	public CAcNendo CurrentNendo;
	public boolean Calendar;				//西暦=true/和暦=false
	public short UnyoKaisiKiNo;
	public String HoujinNo;
	/**
	 * Shared by the whole process and null until setAcNendoInfo is called.
	 */
	private static CAcNendoInfo Info=null;

	public static CAcNendoInfo getAcNendoInfo(){
		return Info;
	}
	public static void setAcNendoInfo(CAcNendoInfo info){
		Info=info;
	}
	/**
	 * Scans only the stored periods and returns the first whose inNendo accepts the date. It never
	 * builds a period, so a date outside every stored one gives null.
	 */
	public CAcNendo getRealAcNendo(CDateRec date){
		CAcNendo nendo=null;
		int cnt=NendoArray.size();
		for(int ii=0; ii<cnt; ++ii){
			nendo=NendoArray.get(ii);
			if(nendo.inNendo(date)){
				return nendo;
			}
		}
		return null;
	}
	/**
	 * For a date before the first start, it tests one-year windows [spare2, spare1) going back.
	 * The number of windows tried becomes the KiNo offset. For example, with first KiNo 5 and a
	 * date 1.5 years before its start, window one misses and window two matches, so KiNo 3 is
	 * built.
	 */
	public CAcNendo getAcNendo(CDateRec date){
		CAcNendo nendo1, nendo2;
		CDateRec spare1, spare2;
		int cnt, offset, retry;
		if(date==null){
			return null;
		}else{
			nendo1=NendoArray.get(0);
			if(date.compareTo(nendo1.getKishu())<0){
				//最初の期より前：1年ずつ遡って該当する期間を探す
				nendo2=nendo1;
				offset=1;
				retry=0;
				spare1=nendo2.Period.getStart();
				spare2=spare1.add(/*year=*/-1, /*month=*/0, /*day=*/0);
				// Stops once spare2 <= date < spare1. After 1000 windows it gives up and returns
				// null.
				while(retry==0 && (date.compareTo(spare2)<0 || date.compareTo(spare1)>=0)){
					spare1=spare2;
					spare2=spare2.add(/*year=*/-1, /*month=*/0, /*day=*/0);
					if(++offset>1000){
						return null;
					}
				}
				return nendo1.getKakoNendo(nendo1.KiNo-offset, new CDateRange(spare2, spare1));
			}else{
				nendo2=NendoArray.get(NendoArray.size()-1);
				if(date.compareTo(nendo2.getKimatsu())>0){
					//最後の期より後：1年ずつ進めて該当する期間を探す
					retry=0;
					offset=1;
					// Future windows start the day after the last period's end and are half-open
					// one-year ranges [spare1, spare2).
					spare1=nendo2.getKimatsu().add(/*year=*/0, /*month=*/0, /*day=*/1);
					spare2=spare1.add(/*year=*/1, /*month=*/0, /*day=*/0);
					while(retry==0 && (date.compareTo(spare1)<0 || date.compareTo(spare2)>=0)){
						// The next window starts exactly at the previous exclusive end, so no day
						// is skipped or counted twice.
						spare1=spare2.add(/*year=*/0, /*month=*/0, /*day=*/0);
						spare2=spare1.add(/*year=*/1, /*month=*/0, /*day=*/0);
						if(++offset>1000){
							return null;
						}
					}
					return nendo2.getMiraiNendo(nendo2.KiNo+offset, new CDateRange(spare1, spare2));
				}
			}
		}
		// The date lies between the first start and the last end, so only stored periods are
		// tried. A date in a gap between them gives null.
		cnt=NendoArray.size();
		for(int ii=0; ii<cnt; ++ii){
			nendo2=NendoArray.get(ii);
			if(nendo2.inNendo(date)){
				return nendo2;
			}
		}
		return null;
	}
	/**
	 * Clamps instead of building periods. A date before the first start gives the first period,
	 * and any other unmatched date gives the last period.
	 */
	public CAcNendo getAcNendoEx(CDateRec date){
		CAcNendo nendo=getRealAcNendo(date);
		if(nendo!=null){
			return nendo;
		}
		CDateRec start=NendoArray.get(0).getKishu();
		if(start.compareTo(date)>0){
			return NendoArray.get(0);
		}else{
			return NendoArray.get(NendoArray.size()-1);
		}
	}
	/**
	 * Same stepping as the date version, but it counts until KiNo-offset or KiNo+offset equals
	 * period, building the date range as it goes. For example, with first KiNo 5 and period 3,
	 * offset reaches 2 and the range runs one to two years before the first start.
	 */
	public CAcNendo getAcNendo(int period){
		CAcNendo nendo1, nendo2;
		CDateRec spare1, spare2;
		int cnt, offset, retry;
		nendo1=NendoArray.get(0);
		if(period<nendo1.KiNo){
			nendo2=nendo1;
			offset=1;
			retry=0;
			spare1=nendo2.Period.getStart();
			spare2=spare1.add(/*year=*/-1, /*month=*/0, /*day=*/0);
			while(retry==0 && (period!=nendo1.KiNo-offset)){
				spare1=spare2;
				spare2=spare2.add(/*year=*/-1, /*month=*/0, /*day=*/0);
				++offset;
			}
			return nendo1.getKakoNendo(nendo1.KiNo-offset, new CDateRange(spare2, spare1));
		}else{
			nendo2=NendoArray.get(NendoArray.size()-1);
			if(period>nendo2.KiNo){
				nendo1=nendo2;
				retry=0;
				offset=1;
				spare1=nendo1.getKimatsu().add(/*year=*/0, /*month=*/0, /*day=*/1);
				spare2=spare1.add(/*year=*/1, /*month=*/0, /*day=*/0);
				while(retry==0 && (period!=nendo2.KiNo+offset)){
					spare1=spare2.add(/*year=*/0, /*month=*/0, /*day=*/0);
					spare2=spare1.add(/*year=*/1, /*month=*/0, /*day=*/0);
					++offset;
				}
				return nendo2.getMiraiNendo(nendo2.KiNo+offset, new CDateRange(spare1, spare2));
			}
		}
		// Numbers inside the stored span are found by scanning the list and returning the first
		// entry whose equals accepts the boxed number, or null.
		cnt=NendoArray.size();
		for(int ii=0; ii<cnt; ++ii){
			nendo2=NendoArray.get(ii);
			if(nendo2.equals(period)){
				return nendo2;
			}
		}
		return null;
	}
	public CAcNendo getCurrentNendo(){
		return CurrentNendo;
	}
	public CDateRec getKishu(CDateRec date){
		CAcNendo nendo=getAcNendo(date);
		return (nendo==null ? null : nendo.getKishu());
	}
	public CDateRec getKimatsu(CDateRec date){
		CAcNendo nendo=getAcNendo(date);
		return (nendo==null ? null : nendo.getKimatsu());
	}
	/**
	 * No null guard: the caller must pass a date that getAcNendo resolves, because the returned
	 * period is used directly.
	 */
	public CDateRec getGesho(CDateRec date){
		CAcNendo nendo=getAcNendo(date);
		return nendo.getGesho(date);
	}
	public CDateRec getGesho(int period, int month){
		CAcNendo nendo=getAcNendo(period);
		return (nendo==null ? null : nendo.getGesho(month));
	}
	public CDateRec getGetsumatsu(CDateRec date){
		CAcNendo nendo=getAcNendo(date);
		return (nendo==null ? null : nendo.getGetsumatsu(date));
	}
	public CDateRec getGetsumatsu(int period, int month){
		CAcNendo nendo=getAcNendo(period);
		return (nendo==null ? null : nendo.getGetsumatsu(month));
	}
	/**
	 * -1 marks a date that cannot be resolved. calcGatsudo and sameNendo rely on this value.
	 */
	public int getKiNo(CDateRec date){
		CAcNendo nendo=getAcNendo(date);
		return (nendo==null ? -1 : nendo.getKiNo());
	}
	public int getGatsudo(CDateRec date){
		CAcNendo nendo=getAcNendo(date);
		return (nendo==null ? -1 : nendo.getGatsudo(date));
	}
	/**
	 * Keeps the month and day of datestr and takes the year from the period start. A month/day on
	 * or after the start's month/day gets the start year, and an earlier one gets the next year.
	 * For example, with a start in month 4 and a string in month 2, the year becomes start year +
	 * 1. The result is null if it still falls outside the period.
	 */
	public CDateRec getDate(int period, String datestr){
		int month, day, imonth, iday;
		CDateRec date;
		CDateRec kishu;
		CAcNendo nendo=getAcNendo(period);
		if(nendo==null){
			return null;
		}else{
			date=new CDateRec(datestr);
			month=date.getMonth();
			day=date.getDay();
			kishu=nendo.getKishu();
			imonth=kishu.getMonth();
			iday=kishu.getDay();
			if(month>imonth||(month==imonth&&day>=iday)){
				date.setYear(kishu.getYear());
			}else{
				date.setYear(kishu.getYear()+1);
			}
			return (nendo.inNendo(date)? date : null);
		}
	}
	/**
	 * Uses the date from the no-argument CDateRec constructor. If that date is outside the clamped
	 * period, the period's start is returned instead.
	 */
	public CDateRec getShoribi(){
		CDateRec date = new CDateRec();
		CAcNendo nendo = getAcNendoEx(date);
		return (nendo.inNendo(date)? date : nendo.getKishu());
	}
	public CDateRange getNyuryokuKano(){
		return NyuryokuKano;
	}
	public CDateRec getMeisaiKaishi(){
		return MeisaiKaishi;
	}
	public CDateRec getShukeiKaishi(){
		return ShukeiKaishi;
	}
	/**
	 * Returns 0 when the date is inside NyuryokuKano and 62 otherwise.
	 */
	public int checkDenDate(CDateRec dendate){
		return (NyuryokuKano.inRange(dendate)? 0 : 62);
	}
	/**
	 * Returns true only for a date that is outside CurrentNendo, later than a no-argument
	 * CDateRec, and after CurrentNendo's end. In other words, it detects dates past the current
	 * period.
	 */
	public boolean isCurrentNendo(CDateRec date){
		boolean isType=false;
		boolean nendoinside=false;
		boolean nextinside=false;
		nendoinside=CurrentNendo.inNendo(date);
		if(date.compareTo(new CDateRec())>0){
			nextinside=true;
		}
		if(!nendoinside && nextinside){
			if(date.compareTo(CurrentNendo.getKimatsu())>0){
				isType=true;
			}
		}
		return isType;
	}
	/**
	 * A null date passes with 0, a date on or after MeisaiKaishi passes with 0, and an earlier
	 * date returns 171.
	 */
	public int checkMeisaiKaishi(CDateRec date){
		return (date==null ? 0 : MeisaiKaishi.compareTo(date)<=0 ? 0 : 171);
	}
	/**
	 * Both dates must resolve. The periods are compared with equals before their month values are
	 * compared.
	 */
	public boolean sameGatsudo(CDateRec date1, CDateRec date2){
		CAcNendo nendo1=getAcNendo(date1);
		CAcNendo nendo2=getAcNendo(date2);
		if(!nendo1.equals(nendo2)){
			return false;
		}else{
			return getGatsudo(date1)==getGatsudo(date2);
		}
	}
	/**
	 * Two unresolvable dates both give -1 and therefore count as the same.
	 */
	public boolean sameNendo(CDateRec date1, CDateRec date2){
		return getKiNo(date1)==getKiNo(date2);
	}
	/**
	 * Moves rel months one step at a time. After each step it re-derives period and month from the
	 * resulting date, so crossing into another period updates both. A failed step yields a null
	 * date, which gives -1 and ends the loop. For example, stepping forward from the last month of
	 * period 7 lands in period 8.
	 */
	public int calcGatsudo(int period, int month, int rel){
		CDateRec date;
		int before, after, offset;
		before=period;
		after=month;
		if(rel<0){
			offset=0;
			while(offset>rel && before>=0 && after>=0){
				date=calcBefore(before, after);
				before=getKiNo(date);
				after=getGatsudo(date);
				offset--;
			}
		}else{
			offset=0;
			while(offset<rel && before>=0 && after>=0){
				date=calcAfter(before, after);
				before=getKiNo(date);
				after=getGatsudo(date);
				offset++;
			}
		}
		// Packs the result as period*100+month, so period 12 month 3 becomes 1203.
		return (before<0 || after<0 ? -1 : before*100+after);
	}
	/**
	 * Gets the first day of the previous month, wrapping month 1 to 12. If that day is later than
	 * the current month's first day, the wrap crossed a period boundary, so the month is taken
	 * from the previous period's end. A null from getGesho is passed straight through.
	 */
	private CDateRec calcBefore(int before, int after){
		CDateRec but=getGesho(before, after);
		if(but==null){
			return null;
		}else{
			int boss=before;
			CDateRec prev=getGesho(before, --after<=0 ? 12 : after);
			if(but.compareTo(prev)<0){
				CAcNendo nendo=getAcNendo(--boss);
				if(nendo==null){
					return null;
				}else{
					prev=getGesho(nendo.getKimatsu());
				}
			}
			return prev;
		}
	}
	/**
	 * Mirror of calcBefore: month 12 wraps to 1. An earlier first day means the step crossed into
	 * the next period, so the month is taken from that period's start.
	 */
	private CDateRec calcAfter(int before, int after){
		CDateRec but=getGesho(before, after);
		if(but==null){
			return null;
		}else{
			int boss=before;
			CDateRec next=getGesho(before, ++after>12 ? 1 : after);
			if(but.compareTo(next)>0){
				CAcNendo nendo=getAcNendo(++boss);
				if(nendo==null){
					return null;
				}else{
					next=getGesho(nendo.getKishu());
				}
			}
			return next;
		}
	}
	public boolean getCalendar(){
		return Calendar;
	}
	public String getNenGetsuString(CDateRec date){
		if(date==null){
			return "";
		}else{
			CAcNendo nendo=getAcNendo(date);
			if(nendo==null){
				return "";
			}else{
				return nendo.getNenGetsuString(date, Calendar);
			}
		}
	}
	public String getNenGetsuString(CDateRange range){
		// Defaults to half=true and kind=1.
		return getNenGetsuString(range, true, (byte)1);
	}
	public String getNenGetsuString(CDateRange range, boolean half, byte kind){
		if(range==null){
			return "";
		}else{
			CAcNendo nendo=getAcNendo(range.getStart());
			if(nendo==null){
				return "";
			}else{
				return nendo.getNenGetsuString(range, Calendar, half, kind);
			}
		}
	}
	/**
	 * Element 0 is the period's display name. Element 1 is the month padded to two digits plus 月,
	 * so 3 becomes "03月" and 11 stays "11月".
	 */
	public String[] getNenGatsuMeisho(CDateRec date){
		String[] result;
		if(date==null){
			return null;
		}
		result=new String[2];
		CAcNendo nendo=getAcNendo(date);
	    result[0]=nendo.getHyojiNendo();
	    int temp=nendo.getGatsudo(date);
	    result[1]= String.valueOf(temp) + "月";
	    if(temp<10){
	    	result[1] = "0" + String.valueOf(temp) + "月";
	    }
	    return result;
	}
	/**
	 * Unlike the date version there is no null guard, so the period must resolve.
	 */
	public String[] getNenGatsuMeisho(int period, int month){
		String[] result;
		result=new String[2];
		CAcNendo nendo=getAcNendo(period);
	    result[0]=nendo.getHyojiNendo();
	    int temp=nendo.getGatsudo(month);
	    result[1]= String.valueOf(temp) + "月";
	    if(temp<10){
	    	result[1] = "0" + String.valueOf(temp) + "月";
	    }
	    return result;
	}
	public int getFirstKino(){
		return NendoArray.get(0).KiNo;
	}
	/**
	 * The model is a live view over NendoArray, so later changes show through. The selection
	 * starts at CurrentNendo as it was when the model was built. Firing with indices -1,-1 signals
	 * a selection change rather than a list change.
	 */
	public ComboBoxModel getComboModel(){
		CComboModel model=new CComboModel(){
			private CAcNendo SelectedNendo=getCurrentNendo();
			public void setSelectedItem(Object subject){
				SelectedNendo=(CAcNendo)subject;
				fireContentsChanged(this, -1, -1);
			}
			public Object getSelectedItem(){
				return SelectedNendo;
			}
			public int getSize(){
				return NendoArray.size();
			}
			public Object getElementAt(int index){
				return NendoArray.get(index);
			}
		};
		return model;
	}
	/**
	 * Copies NendoArray once, up to and including the entry identical to CurrentNendo. If no entry
	 * is that exact object, the whole list is copied.
	 */
	public ComboBoxModel getComboModelNotFutureNendo(){
		CComboModel model=new CComboModel(){
			private CAcNendo SelectedNendo=getCurrentNendo();
			private List<CAcNendo> notFutureNendoArray=getNotFutureNendoArray();
			public void setSelectedItem(Object subject){
				SelectedNendo=(CAcNendo)subject;
				fireContentsChanged(this, -1, -1);
			}
			public Object getSelectedItem(){
				return SelectedNendo;
			}
			public int getSize(){
				return notFutureNendoArray.size();
			}
			public Object getElementAt(int index){
				return notFutureNendoArray.get(index);
			}
			private List<CAcNendo> getNotFutureNendoArray(){
				List<CAcNendo> list=new ArrayList<CAcNendo>();
				for(CAcNendo nendo : NendoArray){
					list.add(nendo);
					if(nendo==CurrentNendo) break;
				}
				return list;
			}
		};
		return model;
	}
	/**
	 * Walks months from the one holding period.StartDate, across periods. It stops at the first
	 * month whose first day is on or after EndDate, and each month becomes a CGatudoRec. For
	 * example, starting at month position 10 of period 5 with 12 months gives IDs 511, 512, 601
	 * and so on. limit=true keeps ascending order, and false reverses it.
	 */
	public CRefArray getGatsudoArray(CDateRange period, boolean limit){
		CGatudoRec gatudo;
		Vector list=new Vector();
		CRefArray result=new CRefArray();
		CAcNendo nendo=getAcNendo(period.StartDate);
		if(nendo==null){
			return result;
		}else{
			int nendono=nendo.getKiNo();
			int monthseq=nendo.getMonthSeq(period.StartDate);
			boolean search=true;
			while(search){
				short count=nendo.getMonthCount();
				while(monthseq<count){
					CDateRec gesho=nendo.getGeshoByNo(monthseq);
					if(gesho.compareTo(period.EndDate)>=0){
						search=false;
						break;
					}
					CDateRec getsumatsu=nendo.getGetsumatsuByNo(monthseq);
					String name=nendo.getNenGetsuString(getsumatsu, Calendar, "YYYY年MM月", "ＨYY年MM月");
					String key=nendo.getNenGetsuString(getsumatsu, Calendar, "YYMM", "HYYMM");
					// In the non-Western mode the key's first character is dropped.
					if(!Calendar){
						key=key.substring(1);
					}
					gatudo=new CGatudoRec(getsumatsu, nendono, monthseq+1, name, key);
					list.add(gatudo);
					monthseq++;
				}
				if(!search){
					break;
				}else{
					// getAcNendo(int) builds future periods, so the loop normally ends through the
					// EndDate check rather than through a null period.
					nendono++;
					nendo=getAcNendo(nendono);
					monthseq=0;
					if(nendo==null){
						break;
					}
				}
			}
			int cnt=list.size();
			int ii;
			if(limit){
				for(ii=0; ii<cnt; ++ii){
					result.add((CRefRec)list.get(ii));
				}
			}else{
				for(ii=cnt-1; ii>=0; --ii){
					result.add((CRefRec)list.get(ii));
				}
			}
			return result;
		}
	}
	/**
	 * ID packs period*100+month, for example 5 and 11 give "511". Equality looks only at m_date
	 * and also accepts a bare CDateRec.
	 */
	public static class CGatudoRec extends CRefRec {
		private static final long serialVersionUID = 1L;
		public CDateRec m_date;
		public CGatudoRec(CDateRec date, int nendo, int gatsudo, String name, String key){
			m_date=date;
			ID=String.valueOf(nendo*100+gatsudo);
			NumberKey=key;
			HyojiMeisho=name;
			KanaKey="";
		}
		public boolean equals(Object o){
			if(o instanceof CGatudoRec){
				return m_date.equals(((CGatudoRec)o).m_date);
			}else{
				return m_date.equals(o);
			}
		}
	}
	/**
	 * Null is ignored. The start moves to the day after shimedate only when that day is later, so
	 * it never moves earlier.
	 */
	public void setShimeDate(CDateRec shimedate){
		if(shimedate==null){
			return;
		}
		CDateRec date=shimedate.add(0, 0, 1);
		if(date.compareTo(NyuryokuKano.getStart())>0){
			NyuryokuKano.setStart(date);
		}
	}

	/**
	 * getGatsudoHaniLiteral
	 * 月度範囲文字列の取得
	 * @return 範囲文字列（該当月なしは"(-)"、同じ範囲のときは空文字）
	 * */
	public String getGatsudoHaniLiteral(CSelDate SelDate, int NoBefore, int NoAfter, int Index, boolean bTypeStart)
	{
		// Month positions of SelDate are read in BNendo and mapped onto ANendo. An empty result
		// means the months match, "(-)" means no month applies, and otherwise the differing months
		// are shown.
		int nCntBIndex;
		int nCntEIndex;
		int nCntBMonth;
		int nCntEMonth;
		int nMBefore = 0;	//選択期間開始データの月
		int nMAfter = 0;	//選択期間終了データの月
		int nCase;
		String strHani = new String("");

		CAcNendo BNendo = getAcNendo(NoBefore);
		CAcNendo ANendo = getAcNendo(NoAfter);
		// +1 turns the zero-based month position into the one-based count that getGatsudo(int)
		// takes.
		nCntBIndex = BNendo.getMonthSeq(SelDate.getStart()) + 1;	//処理開始データの月数
		nCntEIndex = BNendo.getMonthSeq(SelDate.getEnd()) + 1;	//処理終了データの月数
		nCntBMonth = BNendo.getGatsudo(SelDate.getStart());
		nCntEMonth = BNendo.getGatsudo(SelDate.getEnd());
		nCase = 1;

		//会計期間指定のとき
		if(SelDate.SelMode == 40){
			// For a whole-period selection, the range becomes ANendo's first and last months.
			nMBefore = ANendo.getGatsudo(ANendo.getKishu());
			nMAfter = ANendo.getGatsudo(ANendo.getKimatsu());
			nCase = 3;
		}
		//月数オフセットのとき(加減算の場合)
		else if(SelDate.m_offset != null){
			// Shifts both positions by the offset for Index. A negative result is treated below as
			// a month outside ANendo.
			nMBefore = ANendo.getGatsudo(nCntBIndex + SelDate.m_offset[Index]);
			nMAfter = ANendo.getGatsudo(nCntEIndex + SelDate.m_offset[Index]);
			nCase = 2;
		}
		else{
			nMBefore = ANendo.getGatsudo(nCntBIndex);
			nMAfter = ANendo.getGatsudo(nCntEIndex);
		}

		// do/while(false) lets each branch exit with break and reach the shared return.
		do{
			/*******************/
			/*   開始月起点    */
			/*******************/
			if(bTypeStart == true){
				//負の月で月数オフセットの場合
				if(nMBefore < 0 && nMAfter < 0 && nCase == 2){
					strHani = "(-)";
					return strHani;
				}
				// Start mode reports only the end month, and only when it differs from the source
				// end month.
				nMAfter = nMAfter < 0 ? ANendo.getGatsudo(ANendo.getKimatsu()) : nMAfter;	//負の月は期末月
				if(nMAfter != nCntEMonth){
					strHani = "(" + String.valueOf(nMAfter) + "月" + ")";
				}
				break;
			}
			/*******************/
			/*   終了月起点    */
			/*******************/
			if(nMBefore < 0 && nMAfter < 0){
				strHani = "(-)";
				return strHani;
			}
			//負の月の置き換え
			nMBefore = nMBefore < 0 ? ANendo.getGatsudo(ANendo.getKishu()) : nMBefore;		//負の月は期首月
			nMAfter = nMAfter < 0 ? ANendo.getGatsudo(ANendo.getKimatsu()) : nMAfter;		//負の月は期末月
			// A single month gives "(n月)". Different months are joined by the escaped separator
			// into "(a…b月)".
			if((nCntBMonth != nMBefore) || (nCntEMonth != nMAfter)){
				if(nMBefore == nMAfter){
					strHani = "(" + String.valueOf(nMAfter) + "月" + ")";
				}
				else{
					strHani = "(" + String.valueOf(nMBefore) + "\uff5e" + String.valueOf(nMAfter) + "月" + ")";
				}
			}
		}while(false);
		return strHani;
	}

	/**
	 * Each NendoArray entry is written as its own element in list order, followed by the
	 * single-valued fields. Always returns true.
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException {
		int cnt=NendoArray.size();
		for(int ii=0; ii<cnt; ++ii){
			writeXml(writer, "NendoArray", NendoArray.get(ii));
		}
		writeXml(writer, "NyuryokuKano", NyuryokuKano);
		writeXml(writer, "MeisaiKaishi", MeisaiKaishi);
		writeXml(writer, "ShukeiKaishi", ShukeiKaishi);
		writeXml(writer, "CurrentNendo", CurrentNendo);
		writeXml(writer, "Calendar", Calendar);
		writeXml(writer, "UnyoKaisiKiNo", UnyoKaisiKiNo);
		writeXml(writer, "HoujinNo", HoujinNo);
		return true;
	}
	/**
	 * Each "NendoArray" element is appended, so entries come back in written order, added after
	 * anything already held. Calendar and UnyoKaisiKiNo unbox their objects. Unknown names return
	 * false.
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder){
		if(holder.name.equals("NendoArray")){
			NendoArray.add((CAcNendo)holder.obj);
			return true;
		}
		if(holder.name.equals("NyuryokuKano")){
			NyuryokuKano=(CDateRange)holder.obj;
			return true;
		}
		if(holder.name.equals("MeisaiKaishi")){
			MeisaiKaishi=(CDateRec)holder.obj;
			return true;
		}
		if(holder.name.equals("ShukeiKaishi")){
			ShukeiKaishi=(CDateRec)holder.obj;
			return true;
		}
		if(holder.name.equals("CurrentNendo")){
			CurrentNendo=(CAcNendo)holder.obj;
			return true;
		}
		if(holder.name.equals("Calendar")){
			Calendar=(Boolean)holder.obj;
			return true;
		}
		if(holder.name.equals("UnyoKaisiKiNo")){
			UnyoKaisiKiNo=(Short)holder.obj;
			return true;
		}
		if(holder.name.equals("HoujinNo")){
			HoujinNo=(String)holder.obj;
			return true;
		}
		return false;
	}
}
