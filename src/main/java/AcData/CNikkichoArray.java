/*
 * Keeps journal-book rows for a list of slips. Each stored holder points to a whole slip record
 * plus one line number, so a slip with n detail lines fills n consecutive rows. Navigation,
 * counting and status changes work per slip by comparing DenpyoCD across neighbouring rows, so
 * they rely on one slip's rows staying contiguous. CurIndex is the row cursor that the move, lock
 * and update methods read and set. Edits go through mySet, which deletes every row of a slip and
 * reinserts fresh rows where the slip started; update and chikan collect changed slips first and
 * write or reinsert them afterwards.
 */
package AcData;

import AcData.Chikan.CChikanDenpyoItem;
import AcData.Chikan.CChikanDenpyoManager;
import AcData.SelElement.CSelBzTorihikiText;
import AcData.SelElement.CSelBzTorihikisaki;
import AcData.SelElement.CSelFusen;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelKingaku;
import AcData.SelElement.CSelSumBumon;
import AcData.SelElement.CSelTekiyoText;
import AcData.SelElement.CSelZeiKbn;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CSelDate;
import CmData.CSelElement;

import java.util.Vector;

/**
 * Rows live in the inherited Denpyos store. Its getMinIndex and getMaxIndex bound the half-open
 * row range [min, max) that every scan below walks.
 */
public class CNikkichoArray
    extends CDenpyoArray
{
    public CNikkichoArray(int RequestCount)
	throws CAcException
	{
	    super(RequestCount);
	}
    
    /**
     * Index is turned into a store position through getMyIndex. Each call builds a new line
     * wrapper that pairs the slip record with the stored line number.
     */
    public CNikkichoLine get(int Index)
	{
	    NikkichoHolder holder = (NikkichoHolder)Denpyos.get(getMyIndex(Index));
	    return new CNikkichoLine(holder.Denpyo,holder.GyoNo);
	}
    
    /**
     * Appends a single row that holds the line's record, with DenpyoIndex as its line number; the
     * slip's other lines are not added.
     */
    public void add(CNikkichoLine line)
	{
	    Denpyos.add(new NikkichoHolder(line.Rec, line.DenpyoIndex ));
	}

    /**
     * Filtering runs only when a date selection (SelType 1) asks for it, and if several are
     * present the last one decides. A detail line is kept only when every recognised selection
     * element matches it. For example, a line with a kamoku and a ZeiKbn selection (total 2) where
     * only the kamoku matches (cond 1) is removed.
     */
    protected void afterReadRecs(CDenpyoRec[] recs, CSelInfo selInfo){
        boolean shokuchi1N = false;
        // A null selection list counts as empty, so the flag stays false and nothing is filtered.
        int selSize = selInfo.SelElements == null ? 0 : selInfo.SelElements.size();
        for( int i1 = 0 ; i1 < selSize ; i1++ ){
            CSelElement 		element = selInfo.SelElements.get(i1);
            switch(element.SelType){
            case 1:
                shokuchi1N = ((CSelDate)element).getShokuchi1N();
                break;
            default:
            }
        }
        
        if(!shokuchi1N) return;
        
        for( int i1=0 ; i1 < recs.length ; i1++ ){
            // count is the number of lines already removed from this slip, so i2-count is line
            // i2's position in the shrinking list. With three lines where the second fails: at
            // i2=1 position 1 is removed and count becomes 1, so i2=2 then reads position 1.
            int count = 0;
            CDenpyoRec rec = recs[i1];
            // The size is taken once, before any removal, so the loop runs over the original line
            // count.
            int meisaiSize = rec == null || rec.Meisai == null? 0 : rec.Meisai.size();
            for(int i2 = 0; i2 < meisaiSize; i2++){
                CDenpyoLine line = (CDenpyoLine)rec.Meisai.get(i2-count);
                long karikataNaibuShokuchi = line.Karikata == null ? 0 : line.Karikata.Kingaku;
                long kashikataNaibuShokuchi = line.Kashikata == null ? 0 : line.Kashikata.Kingaku;
                
                // cond counts matched elements and total counts the elements of the types handled
                // below; other element types are ignored and do not affect the result.
                int cond = 0;
                int total = 0;
                
                selLoop:
                for(int iel = 0 ; iel < selSize ; iel++){
                    CSelElement 		element2 = selInfo.SelElements.get(iel);
                    boolean isHit = false;
                    switch(element2.SelType){
                    case 3:
                        total++;
                        CSelKamoku selKamoku = (CSelKamoku)element2;
                        // An empty selection counts as a match, and the elements after this one
                        // are still checked.
                        if(selKamoku.IDs.size() == 0){
                            cond ++;
                            // an empty kamoku selection matches every line
                            break;
                        }
                        for(int k=0; k< selKamoku.IDs.size() ; k++){
                            CSelHojokamokuRec har = (CSelHojokamokuRec)selKamoku.IDs.get(k);
                            // Mode 0 accepts the account on either side, mode 1 only on Karikata
                            // and mode 2 only on Kashikata; any other mode never matches.
                            switch(selKamoku.getMode()){
                            case 0:
                                if(checkHasKamoku(line.Karikata,har)){
                                    cond++;
                                    isHit = true;
                                    break;
                                } else if(checkHasKamoku(line.Kashikata, har)){
                                    cond++;
                                    isHit = true;
                                }
                                break;
                            case 1:
                                if(checkHasKamoku(line.Karikata,har)){
                                    cond++;
                                    isHit = true;
                                }
                                break;
                            case 2:
                                if(checkHasKamoku(line.Kashikata, har)){
                                    cond++;
                                    isHit = true;
                                }
                                break;
                            default:
                                break;
                            }
                            // One matching ID is enough, and stopping here keeps cond from
                            // counting the same element twice.
                            if(isHit)break;
                        }
                        break;
                        
                    // For this and the following element types a match on either side counts once;
                    // the else branch stops a second increment when both sides match.
                    case 24:
                        total ++;
                        CSelBzTorihikisaki selBzTori = (CSelBzTorihikisaki)element2;
                        if(checkHasBzTorihikisaki(line.Karikata, selBzTori)){
                            cond++;
                        } else if(checkHasBzTorihikisaki(line.Kashikata, selBzTori)){
                            cond++;
                        }
                        break;
                        
                    case 26:
                        total ++;
                        CSelBzTorihikiText selBzTorihikiText = (CSelBzTorihikiText)element2;
						if(checkHasBzTorihikiText(line.Karikata,selBzTorihikiText)){                            
                            cond ++;
                        } else if(checkHasBzTorihikiText(line.Kashikata, selBzTorihikiText)){
                            cond ++;
                        }
                        break;

                    case 16:
                        total ++;
                        CSelSumBumon selSumBumon = (CSelSumBumon)element2;
						if(checkHasSumBumon(line.Karikata,selSumBumon)){
                            cond ++;
                            
                        } else if(checkHasSumBumon(line.Kashikata, selSumBumon)){                            
							cond++;
                            
                        }
                        break;

                    case 7:
                        total ++;
                        CSelZeiKbn selZeiKbn = (CSelZeiKbn)element2;
						if(checkHasZeiKbn(line.Karikata,selZeiKbn)){
                                   cond++;
                        } else if(checkHasZeiKbn( line.Kashikata, selZeiKbn)){
                            cond++;
                        }
                        break;
                    
                    case 12:
                        total ++;
                        CSelTekiyoText selTekiyoText =  (CSelTekiyoText)element2;
						if(checkHasTekiyoText(line.Karikata,selTekiyoText)){
                                   cond++;
                        } else if(checkHasTekiyoText(line.Kashikata,selTekiyoText)){
                            cond++;
                        }
                        break;
                    
                    case 9:
                        total++;
                        CSelFusen selFusen = (CSelFusen)element2;
						// Fusen matching looks at the line itself, not at either side.
						if(checkHasFusen(line,selFusen)){
                                   cond++;
                        }
                        break;
                        
                    case 8:
                        total++;
                        CSelKingaku selKingaku = (CSelKingaku)element2;
						if(checkHasKingaku(line.Karikata,selKingaku)){
                                   cond++;
                        } else if(checkHasKingaku(line.Kashikata,selKingaku)){
                            cond++;
                        }
                        break;
                        
                    default :
                        break;
                    }
                    
                }
                // Matching lines are written back at their current position; other lines are
                // removed and count advances, so the next index stays aligned.
                if(total == cond){
                    rec.Meisai.set(i2-count, line);
                }else{
                    rec.Meisai.remove(i2-count);
                    count++;
                }
                
            }
        }
    }
    
		/**
		 * A side matches when its HojokamokuID equals the selected one, or failing that when its
		 * KamokuID equals the selected KamokuID. A null side never matches.
		 */
		private boolean checkHasKamoku(CShiwake shiwake, CSelHojokamokuRec har){
        if(shiwake==null) return false;
		if(shiwake.Hojokamoku != null && shiwake.HojokamokuID.equals(har.HojokamokuID))  return true;
        if(shiwake.KamokuID != null && shiwake.KamokuID.equals(har.KamokuID)) return true;
        return false;
    }
    
    /**
     * The ID from getSonotaID matches only through withSonota; when a start or end bound is set,
     * that ID always fails. Other IDs must lie within the set bounds, inclusive, by
     * String.compareTo: with start "100" and end "200", "150" matches and "250" does not, and "99"
     * fails because the comparison is by characters. With no bound set, only the withSonota case
     * can match.
     */
    private boolean checkHasBzTorihikisaki(CShiwake shiwake, CSelBzTorihikisaki selBzTori){
        if(shiwake == null || shiwake.BzTorihikiID == null) return false;
        boolean hit = shiwake.BzTorihikiID.equals(CBzTorihikisakiRec.getSonotaID());
        if(selBzTori.withSonota && hit){
            return true;
        } else if(selBzTori.startIsSetted() || selBzTori.endIsSetted()){
            if(selBzTori.startIsSetted()){
                if(hit || shiwake.BzTorihikiID.compareTo(selBzTori.StObjToString())<0) return false;
            }
            if(selBzTori.endIsSetted()){
                if(hit || shiwake.BzTorihikiID.compareTo(selBzTori.EnObjToString())>0) return false;                        
            }
            return true;
        }
        return false;
    }
    
    /**
     * Matches when any selected string occurs anywhere in the side's BzTorihikiText; an empty
     * selection list never matches.
     */
    private boolean checkHasBzTorihikiText(CShiwake shiwake, CSelBzTorihikiText selBzTorihikiText){
        if(shiwake==null || shiwake.BzTorihikiText==null) return false;
        for(int k=0;k<selBzTorihikiText.IDs.size(); k++){
            if(shiwake.BzTorihikiText.indexOf((String)selBzTorihikiText.IDs.get(k)) != -1 ){
                return true;
            }
        }
        return false;
    }
    
    /**
     * Each selected entry is a String array whose element 0 is skipped and whose remaining
     * elements are compared with BumonID. So the entry {x, B1, B2} matches B1 or B2 but not x.
     */
    private boolean checkHasSumBumon(CShiwake shiwake, CSelSumBumon selSumBumon){
        if(shiwake==null || shiwake.BumonID == null) return false;
        if(selSumBumon.withSonota && shiwake.BumonID.equals(CBumonRec.getSonotaID())) {
            return true;
        } else {
            for(int j=0; j<selSumBumon.IDs.size(); j++){
                String[] bumonStr = (String[])selSumBumon.IDs.get(j);
                for(int k=1; k<bumonStr.length; k++){
                    if(shiwake.BumonID.equals(bumonStr[k])){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Exact equality against any selected ID; an empty list or a null ZeiKbnID gives false.
     */
    private boolean checkHasZeiKbn(CShiwake shiwake, CSelZeiKbn selZeikbn){
        if(shiwake==null || shiwake.ZeiKbnID == null) return false;
        for(int k=0; k<selZeikbn.IDs.size(); k++){
            if(shiwake.ZeiKbnID.equals(selZeikbn.IDs.get(k))){
                return true;
            }
        }
        return false;
    }
    
    /**
     * Substring test, as in checkHasBzTorihikiText, applied to TekiyoText.
     */
    private boolean checkHasTekiyoText(CShiwake shiwake, CSelTekiyoText selTekiyoText){
        if(shiwake==null || shiwake.TekiyoText==null) return false;
        for(int k=0;k<selTekiyoText.IDs.size(); k++){
            if (shiwake.TekiyoText.indexOf((String)selTekiyoText.IDs.get(k))!=-1) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Each selected ID is a Short compared with the line's Fusen.Style; a line without Fusen never
     * matches.
     */
    private boolean checkHasFusen(CDenpyoLine line, CSelFusen selFusen){
        if(line==null || line.Fusen == null) return false;
        for(int k=0; k<selFusen.IDs.size(); k++){			
			if(line.Fusen.Style == ((Short)selFusen.IDs.get(k)).shortValue()){
                return true;
            }
        }
        return false;
    }
        
    /**
     * The range is inclusive at both ends: with start 1000 and end 5000, amounts 1000 and 5000
     * match and 999 does not.
     */
    private boolean checkHasKingaku(CShiwake shiwake, CSelKingaku selKingaku){
        if(shiwake==null) return false;
        if(!(shiwake.Kingaku < selKingaku.getStart() || shiwake.Kingaku > selKingaku.getEnd())){            
            return true;
        }
        return false;
    }
        
    /**
     * Builds a new side for the account given by CAppInfo.NaibuShokuchiKamokuID with every other
     * reference cleared. The given amount is used as both Kingaku and ZeinukiKingaku, and Shohizei
     * is 0.
     */
    private CShiwake getShokuchiShiwake(long kingaku){
        CShiwake shinShiwake = new CShiwake();
        shinShiwake.Kamoku       = CRefTables.getNaibuShokuchi();
        shinShiwake.KamokuID     = CAppInfo.NaibuShokuchiKamokuID;
        shinShiwake.Hojokamoku   = null;
        shinShiwake.HojokamokuID = null;
        shinShiwake.Bumon        = null;
        shinShiwake.BumonID      = null;
        shinShiwake.Tekiyo       = null;
        shinShiwake.TekiyoID     = null;
        shinShiwake.TekiyoText   = null;
        shinShiwake.Kingaku      = kingaku;
        shinShiwake.BzTorihiki   = null;
        shinShiwake.BzTorihikiID = null;
        shinShiwake.BzTorihikiText = null;
        shinShiwake.ZeiKbn       = null;
        shinShiwake.ZeiKbnID     = null;
        shinShiwake.ZeinukiKingaku = kingaku;      
        shinShiwake.Shohizei = 0;
        return shinShiwake;
    }
    
    protected void addTempVec(CDenpyoRec denpyoRec){
        for(int i = denpyoRec.Meisai.size()-1; i >= 0; i--) {
            NikkichoHolder holder = new NikkichoHolder(denpyoRec);
            holder.GyoNo = i;
            tempVec.add(0, holder);
	    cntReceived++;
        }
    }
    
    
    /**
     * Scans downwards for the nearest non-blank row of a different slip, so from inside a slip it
     * lands on the last row of the slip before. Integer.MIN_VALUE means nothing was found, and it
     * falls outside every range the callers accept.
     */
    protected int searchPrevious(int Index, long DenpyoCD)
	{
	    int nMin = Denpyos.getMinIndex();
		
		for( int i = Index ; i >= nMin ; i-- )
		    {
			CDenpyoRec rec = ((NikkichoHolder)Denpyos.get(i)).Denpyo;
		
			if( !rec.isBlank() && rec.DenpyoCD != DenpyoCD ) return i;
		    }
		return Integer.MIN_VALUE;
	}
    
    /**
     * Upward counterpart of searchPrevious: it lands on the first row of the next different
     * non-blank slip, and the upper bound is exclusive.
     */
    protected int searchNext(int Index, long DenpyoCD)
	{
	    int nMax = Denpyos.getMaxIndex();
		
		for( int i = Index ; i < nMax ; i++ )
		    {
				CDenpyoRec rec = ((NikkichoHolder)Denpyos.get(i)).Denpyo;
				if( !rec.isBlank() && rec.DenpyoCD != DenpyoCD ){
					
					return i;
				}
		    }
		
		return Integer.MIN_VALUE;
	}
    
    /**
     * which picks current, next, previous, first, last or a new blank record (0 to 5); any other
     * value keeps CurIndex. CurIndex moves only when the target is in range. A target whose
     * DenpyoCD is negative gives null after CurIndex has already moved. The record comes from
     * getRec with lock passed through.
     */
    public synchronized CDenpyoRec getDenpyo(int which, boolean lock)
	throws CAcException
	{
	    int nMin = getMinIndex();
		int nMax = getMaxIndex();
		int Index;
		long 	DenpyoCD;
		
		Index = CurIndex;
		
		// Below the first row there is no current slip, so a sentinel code stands in for the one
		// to skip.
		if( Index >= nMin ){
			DenpyoCD = ((NikkichoHolder)Denpyos.get(Index)).Denpyo.DenpyoCD;
		}else{
			DenpyoCD = Integer.MIN_VALUE;
		}
		
		switch( which )
		    {
		    case 0: // 現在
				Index = CurIndex;
				break;
		    case 1: // 次
				Index = searchNext(CurIndex+1, DenpyoCD);
				break;
		    case 2: // 前
				Index = searchPrevious(CurIndex-1, DenpyoCD);
				break;
		    case 3: // 先頭
				// With the sentinel code, the first non-blank row from the start qualifies.
				Index = searchNext(nMin,Integer.MIN_VALUE);
				break;
		    case 4: // 最後
				// Searching back from the end skips rows of the current slip, as in case 2, so on
				// the last slip this lands on the slip before it.
				Index = searchPrevious(nMax-1,DenpyoCD);
				break;
		    case 5: // 新規
				return new CDenpyoRec();
		    default:
				break;
		    }
		
		// Also rejects the Integer.MIN_VALUE that a failed search returns.
		if( Index < nMin || Index >= nMax ) return null;
	
		CurIndex = Index;
		long curDenpyoCD = ((NikkichoHolder)Denpyos.get(Index)).Denpyo.DenpyoCD;
		if(curDenpyoCD < 0) return null;
		
	    try { return getRec(lock); }
		catch(Exception err) { throw catchException(err,"getDenpyo"); }

	}
    
    /**
     * Chooses the target the same way as getDenpyo but never moves CurIndex. Code 5 is not handled
     * here and acts like the default, so it reports whether CurIndex itself is in range.
     */
    public synchronized boolean canMoveDenpyo(int which)
	{
	    int nMin = getMinIndex();
		int nMax = getMaxIndex();
		int Index;
		long DenpyoCD;
		
		Index = CurIndex;
		if(Index >= nMin){
			DenpyoCD = ((NikkichoHolder)Denpyos.get(Index)).Denpyo.DenpyoCD;
		}else{
			DenpyoCD = Integer.MIN_VALUE;
		}
		
		switch( which )
		    {
		    case 0: // 現在
				Index = CurIndex;
				break;
		    case 1: // 次
				Index = searchNext(CurIndex+1, DenpyoCD);
				break;
		    case 2: // 前
				Index = searchPrevious(CurIndex-1, DenpyoCD);
				break;
		    case 3: // 先頭
				Index = searchNext(nMin,Integer.MIN_VALUE);
				break;
		    case 4: // 最後
				Index = searchPrevious(nMax-1,DenpyoCD);
				break;
		    default:
				break;
		    }
		
		if( Index < nMin || Index >= nMax ) return false;
		return true;
	}
    
    /**
     * Like searchNext, but only slips for which hasFusen is true qualify.
     */
    private synchronized int searchNextFusen(int Index, long DenpyoCD)
	{
	    int nMax = Denpyos.getMaxIndex();
	    
		for( int i = Index ; i < nMax ; i++ )
		    {
			CDenpyoRec rec = ((NikkichoHolder)Denpyos.get(i)).Denpyo;
			if(rec.hasFusen() && rec.DenpyoCD != DenpyoCD ) return i;
		    }
		return Integer.MIN_VALUE;
	}
    
    private synchronized int searchPreviousFusen(int Index, long DenpyoCD)
	{
	    int nMin = Denpyos.getMinIndex();
	    
		for( int i = Index ; i >= nMin ; i-- )
		{
			CDenpyoRec rec = ((NikkichoHolder)Denpyos.get(i)).Denpyo;
			if(rec.hasFusen() && rec.DenpyoCD != DenpyoCD ) return i;
		}
		return Integer.MIN_VALUE;
	}
    
    /**
     * Fusen-only version of getDenpyo. Unlike getDenpyo, it does not check the target's DenpyoCD
     * before calling getRec.
     */
    public synchronized CDenpyoRec getFusenDenpyo(int which, boolean lock)
	throws CAcException
	{
	    int nMin = getMinIndex();
	    int nMax = getMaxIndex();
            int Index;
            long DenpyoCD;
            
            Index = CurIndex;
            
            if( Index >= nMin ) DenpyoCD = ((NikkichoHolder)Denpyos.get(Index)).Denpyo.DenpyoCD;
            else 				DenpyoCD = Integer.MIN_VALUE;
            
            switch( which )
                {
                case 0: // 現在
					Index = CurIndex;
					break;
                case 1: // 次
					Index = searchNextFusen(CurIndex+1,DenpyoCD);
					break;
                case 2:	// 前
					Index = searchPreviousFusen(CurIndex-1,DenpyoCD);
					break;
                case 3: // 先頭
					Index = searchNextFusen(nMin,Integer.MIN_VALUE);
					break;
                case 4: // 最後
					Index = searchPreviousFusen(nMax-1,DenpyoCD);
					break;  
                case 5: //最終の次
                    // Parks the cursor one past the last row, outside the valid range, while a
                    // blank record is handed out.
                    CurIndex = nMax;
                    return new CDenpyoRec();
                default:
                    break;
                }                   
        
            if(Index < nMin || Index >= nMax) return null;
            
	    CurIndex = Index;
	    try { return getRec(lock); }
		catch(Exception err) { throw catchException(err,"getFusenDenpyo"); }
	}
    
    /**
     * Fusen-only counterpart of canMoveDenpyo; it never moves CurIndex.
     */
    public synchronized boolean canMoveFusenDenpyo(int which)
	{
	    int nMin = getMinIndex();
	    int nMax = getMaxIndex();
	    int Index;
	    long DenpyoCD;
	    
	    Index = CurIndex;
	    
	    if( Index >= nMin ) DenpyoCD = ((NikkichoHolder)Denpyos.get(Index)).Denpyo.DenpyoCD;
	    else				DenpyoCD = Integer.MIN_VALUE;
	    
	    switch( which )
		{
		case 0: // 現在
		    Index = CurIndex;
		    break;
		case 1: // 次
		    Index = searchNextFusen(CurIndex+1,DenpyoCD);
		    break;
		case 2:	// 前
		    Index = searchPreviousFusen(CurIndex-1,DenpyoCD);
		    break;
		case 3: // 先頭
		    Index = searchNextFusen(nMin,Integer.MIN_VALUE);
		    break;
		case 4: // 最後
		    Index = searchPreviousFusen(nMax-1,DenpyoCD);
		    break;
		default:
		    break;
		}

	    if(Index < nMin || Index >= nMax){
			return false;
	    }else{
	    	return true;
	    }
	}
    
    
    /**
     * Deletes every row of the slip denpyoCD, scanning from the top so deletions do not shift rows
     * still to be visited. CurIndex is then clamped into the new range; when the store is empty it
     * ends at the minimum index.
     */
    protected void myRemove(int index, long denpyoCD)
	{
	    int nMin = Denpyos.getMinIndex();
	    
	    for( int i = Denpyos.getMaxIndex()-1 ; i >= nMin ; i-- )
		{
		    if( ((NikkichoHolder)Denpyos.get(i)).Denpyo.DenpyoCD == denpyoCD ) 
			Denpyos.remove(i);
		}
	    
	    nMin = Denpyos.getMinIndex();
	    int nMax = Denpyos.getMaxIndex();
	    
	    if( CurIndex >= nMax ) CurIndex = nMax-1;
	    if( CurIndex < nMin )  CurIndex = nMin;
	}
    
    /**
     * Replaces all rows of the slip with one row per current Meisai line, starting where the
     * slip's first row was, so a slip that grows from 2 to 3 lines takes 3 consecutive rows there.
     * CurIndex is restored after myRemove to undo its clamping and is not adjusted for a change in
     * row count.
     */
    protected void mySet(int index, CDenpyoRec denpyo)
	{
	    int DenpyoFirstIndex = getDenpyoFirstIndex(denpyo.DenpyoCD);
		int tmpcur = CurIndex;
	    myRemove(getMyIndex(index),denpyo.DenpyoCD);
	    CurIndex = tmpcur;
	    int size = denpyo.Meisai.size();
	    
	    for( int i = 0 ; i < size ; i++ )
		{
		    NikkichoHolder holder = new NikkichoHolder(denpyo);
		    holder.GyoNo=i;
		    Denpyos.add(DenpyoFirstIndex++,holder);
		}
	}
    
	/**
	 * Counts rows of non-blank slips, that is detail lines, not slips.
	 */
	public int size()
	{
	    int count = 0;
	    
	    int nMin = Denpyos.getMinIndex();
	    int nMax = Denpyos.getMaxIndex();
	    for(int i = nMin; i< nMax; i++){
		if(!((NikkichoHolder)Denpyos.get(i)).Denpyo.isBlank()){
		    count ++;
		}
	    }
	    return count;
	}
    
    /**
     * Returns Integer.MIN_VALUE when no row carries the code.
     */
    private int getDenpyoFirstIndex(long DenpyoCD)
	{
	    int nMin = Denpyos.getMinIndex();
	    int nMax = Denpyos.getMaxIndex();
		
		for( int i = nMin ; i < nMax ; i++ )
		    if( ((NikkichoHolder)Denpyos.get(i)).Denpyo.DenpyoCD == DenpyoCD )
			return i;
		return Integer.MIN_VALUE;
	}
    
    /**
     * Finds the slip at CurIndex through get and returns the row where that slip starts.
     */
    public int getCurrentIndex()
	{
	    return getDenpyoFirstIndex(get(CurIndex).Rec.DenpyoCD);
	}
    
    /**
     * Counts slips by counting changes of DenpyoCD between non-blank rows: codes 5, 5, 7, 7 give
     * 2. A blank row does not change the tracked code.
     */
    public int getDenpyoMaisu()
	{
	    int nMin = Denpyos.getMinIndex();
	    int nMax = Denpyos.getMaxIndex();
	    long CurDenpyoCD = -1;
	    int Maisu = 0;
		
		for( int i = nMin ; i < nMax ; i++ )
		    {
			CDenpyoRec rec = ((NikkichoHolder)Denpyos.get(i)).Denpyo;
			if( rec.DenpyoCD != CurDenpyoCD && !rec.isBlank()){
				Maisu++;
				CurDenpyoCD = rec.DenpyoCD;
			}
		    }
		return Maisu;
	}
    
	/**
	 * One-based position of the current slip, counting code changes up to and including CurIndex.
	 * Unlike getDenpyoMaisu, blank rows count here. With codes 5, 5, 7 and CurIndex on the third
	 * row, the result is 2.
	 */
	public int getDenpyoIti()
	{
	    int nMin = Denpyos.getMinIndex();
	    int nMax = Denpyos.getMaxIndex();
	    long curDenpyoCD = -1;
	    int iti = 0;

		for( int i = nMin ; i < nMax ; i++ )
		{
			CDenpyoRec rec = ((NikkichoHolder)Denpyos.get(i)).Denpyo;
			if( rec.DenpyoCD != curDenpyoCD ){
				iti++;
				curDenpyoCD = rec.DenpyoCD;
			}
			if(i == CurIndex) break;
		}
		
		return iti;
	}
	
	/**
	 * Moves CurIndex to the first row of the slip that row setIndex belongs to and returns it. If
	 * no row carries that code, setIndex is returned and CurIndex is unchanged.
	 */
	public int setCurrentIndex(int setIndex)
	{
	    int nMin = Denpyos.getMinIndex();
	    int nMax = Denpyos.getMaxIndex();
	    long denpyoCD = get(setIndex).Rec.DenpyoCD;
		
		for( int i = nMin ; i < nMax ; i++ )
		{
			if( ((NikkichoHolder)Denpyos.get(i)).Denpyo.DenpyoCD == denpyoCD ){
				CurIndex = i;
				return CurIndex;
			}
		}
		
		return setIndex;
	}
    
    /**
     * Sets the current slip to status 1 unless it is 2 or 4, then stores it back through mySet.
     * startHelloTimer runs only after that succeeds, because failures are rethrown first.
     */
    public void unlockDenpyo()
	throws CAcException
	{
	    
	    try
		{
		    checkReceiving();
		    
		    CDenpyoRec rec = ((DenpyoHolder)Denpyos.get(CurIndex)).Denpyo;
		    int Status = rec.getStatus();
		    if( Status != 4 && Status != 2 )
			rec.Status = 1;
		    
		    mySet(CurIndex,rec);
		}
	    catch(Exception err)
		{
		    throw catchException(err,"unlockDenpyo");
		}
		
		startHelloTimer();
	}
    
    /**
     * Acts on the first non-blank row of slip denCd when its status is 1, 2 or 4, working on a
     * clone that mySet writes back. state -1 restores DenpyoStatus and ShoninUserStatus from their
     * Prv copies with setStatusShonin(1) and returns false. Any other state sets both to state
     * with setStatusShonin(4) and returns true. Status 3 is only printed, falls through to
     * default, and the scan continues.
     */
    public boolean ChangeDenpyoStatus(long denCd, int state)
    {
        boolean retval = false;
        
        int nMin = Denpyos.getMinIndex();
        int nMax = Denpyos.getMaxIndex();
        
        for( int i = nMin ; i < nMax ; i++ ){
            CDenpyoRec rec = ((NikkichoHolder)Denpyos.get(i)).Denpyo;
            CDenpyoRec rec2 = (CDenpyoRec)rec.clone();
            if( rec.DenpyoCD == denCd && !rec.isBlank()){
                switch(rec.getStatus()){
                    case 1:
                    case 2:
                    case 4:
                        if(state == -1){
                            rec2.DenpyoStatus     = rec2.DenpyoStatusPrv;
                            rec2.ShoninUserStatus = rec2.ShoninUserStatusPrv;
                            rec2.setStatusShonin(1);
                        } else {
                            rec2.DenpyoStatus     = state;
                            rec2.ShoninUserStatus = state;
                            rec2.setStatusShonin(4);
                            retval = true;
                        }
                        mySet(i, rec2);
                        return retval;
                    case 3:
						{
							System.out.println("Alert! from CNikkichoArray.ChangeDenpyoStatus >> update status >>> NEW");
						}
                    default:
                        break;
                }
            }
        }
        return false;
    }
    
    /**
     * Both passes below must pick the same slips in the same order, because the keys from
     * writeRecs are paired with records by position through updateIndex.
     */
    public void update()
	throws CAcException
	{
	    Vector UpdateVec = new Vector();
	    
	    int nMin = Denpyos.getMinIndex();
	    int nMax = Denpyos.getMaxIndex();
	    long CurDenpyoCD = -1;

	    // 更新票の作成
	    for( int j = nMin ; j < nMax ; j++ )
		{
		    NikkichoHolder holder = (NikkichoHolder)Denpyos.get(j);
		    CDenpyoRec CurRec = holder.Denpyo;
		    
		    // Only the first row of each non-blank slip is examined, and only status 4 slips are
		    // sent. CurDenpyoCD follows every row, blank ones included.
		    if( CurRec.DenpyoCD != CurDenpyoCD && CurRec.isBlank() == false){
				switch( CurRec.getStatus() )
				{
					case 4:
					{
						CurRec.beforeSend();
						UpdateVec.add(CurRec);
						break;
					}
					case 3:
					{
						System.out.println("Alert! from CNikkichoArray.update >> update status >>> NEW");
						break;
					}
					default: break;
				}
			}
		    
		    CurDenpyoCD = CurRec.DenpyoCD;
		}
	    
	    // 更新
	    CDenpyoRec[] UpdateRecs = new CDenpyoRec[UpdateVec.size()];
	    UpdateVec.toArray(UpdateRecs);
	    
	    // One key is read per collected record, in collection order, during the second pass.
	    CDenpyoKey[] UpdateKeys = writeRecs(UpdateRecs);
	    
	    // 増分更新情報の配置
	    CurDenpyoCD = -1;
	    int updateIndex = 0;
		
		for( int j = nMin ; j < nMax ; j++ )
		    {
				NikkichoHolder holder = (NikkichoHolder)Denpyos.get(j);
				CDenpyoRec CurRec = holder.Denpyo;
			
				// This condition must match the first pass, or updateIndex pairs records with the
				// wrong keys.
				if( CurRec.DenpyoCD != CurDenpyoCD  && CurRec.isBlank() == false)
				{
					switch( CurRec.getStatus() )
					{
					case 4:
						{
							holder.Date = CurRec.DenDate.clone();// 伝票日付のコピー
							CurRec.DenNo            = UpdateKeys[updateIndex].DenNo;
							// The slip becomes status 2, and DenpyoStatusPrv takes the current
							// DenpyoStatus, which is the value ChangeDenpyoStatus restores for
							// state -1.
							CurRec.Status           = 2;
							CurRec.DenpyoStatusPrv  = CurRec.DenpyoStatus;
							CurRec.afterReceive(true);
							updateIndex++;
						}
						break;
						
					case 3:
					{
						System.out.println("Alert! from CNikkichoArray.update >> update status >>> NEW");
						break;
					}
					default:
						break;
					}
				}


			    CurDenpyoCD = CurRec.DenpyoCD;
		    }
	}
    
    /**
     * Writes a new slip directly through EjbTrgTable, with status 3 during the write. When a key
     * comes back, the record takes its DenNo and DenpyoCD and status 1. The record is not added to
     * Denpyos here. CurIndex is set to the last row from before the write, even when no key is
     * returned.
     */
    public void addDenpyo(CDenpyoRec rec)
	throws CAcException
	{
	    checkReceiving();
	    
	    int nMax = getMaxIndex();
	    
	    rec.Status = 3;
	    
	    try
		{
		    rec.beforeSend();
		    CDenpyoKey newkey = EjbTrgTable.writeRec(rec);
		    
		    if(newkey != null){
				rec.DenNo	  = newkey.DenNo;
				rec.DenpyoCD  = newkey.DenpyoCD;
				rec.Status    = 1;
				rec.afterReceive(true);
			}
			CurIndex = nMax-1;
		}
	    catch(Exception err)
		{
		    throw catchException(err,"addDenpyo");
		}
	    
		startHelloTimer();
	}  
    
    
    /**
     * Always returns false.
     */
    public boolean getCheckSetZeikbnFlg()
	{
	    
	    return false;
	}
    
    
    /**
     * Applies every replacement item to a clone of each status 2 or 4 slip. All items run even
     * after one has matched, so several may change the same slip. Changed slips get status 4 and
     * are stored only after the scan, so the removals and insertions in mySet do not disturb the
     * loop. Returns true when at least one slip changed.
     */
    public boolean chikan(CChikanDenpyoManager ChikanMgr)
	{
	    if(ChikanMgr==null)return false;
	    if(ChikanMgr.size()==0)return false;
	    
	    int nMin = Denpyos.getMinIndex();
	    int nMax = Denpyos.getMaxIndex();
	    long CurDenpyoCD = -1;
	    
	    Vector UpdateVec = new Vector();
	    
	    for( int i = nMin ; i < nMax ; i++ )
		{
		    CDenpyoRec         	rec0 = ((NikkichoHolder)Denpyos.get(i)).Denpyo;
		    // Working on a clone leaves the stored record untouched when no item applies.
		    CDenpyoRec         	rec  = (CDenpyoRec)rec0.clone();
		    boolean				chk  = false;
			
			if( rec.DenpyoCD != CurDenpyoCD && !rec.isBlank()){
				switch( rec.getStatus() )
				{
				case 2: case 4:
				{
					int cntCM = ChikanMgr.size();
					
					for( int j = 0 ; j < cntCM ; j++ )
					{
						CChikanDenpyoItem item = (CChikanDenpyoItem)ChikanMgr.get(j);
						
						if( item.Chikan(rec) ){
							chk = true;
						}
				    }
					
					if( chk )
					{
						rec.setStatus(4);
						UpdateVec.add(new CChikanDenpyoRec(i,rec));
                    }                        
                    break;
                }
				case 3:
				{
					System.out.println("Alert! from CNikkichoArray.chikan >> update status >>> NEW");
					break;
				}
				default:
					break;
				}
			}    
		    CurDenpyoCD = rec0.DenpyoCD;
		}
	    
	    if( UpdateVec.size() > 0 )
		{
		    int cntUV = UpdateVec.size();
		    
		    for( int k = 0 ; k < cntUV ; k++ )
			{
			    CChikanDenpyoRec update = (CChikanDenpyoRec)UpdateVec.get(k);
			    mySet(update.Index,update.DenpyoRec);
			}
		    return true;
		}
	    return false;
	}

    /**
     * Returns the slip at zero-based ordinal dpind among non-blank slips, counted as in
     * getDenpyoMaisu: with codes 5, 5, 7, ordinal 1 gives slip 7. Ordinals outside that count give
     * null.
     */
    public CDenpyoRec getDenpyo(int dpind){
        if(dpind < 0) return null;
        else if(dpind >= getDenpyoMaisu()) return  null;
        
        CDenpyoRec retval = null;
        int nMin = Denpyos.getMinIndex();
	    int nMax = Denpyos.getMaxIndex();
	    long CurDenpyoCD = -1;
	    
	    int iti = 0;
	    for( int i = nMin ; i < nMax ; i++ ){
   		    CDenpyoRec         	rec0 = ((NikkichoHolder)Denpyos.get(i)).Denpyo;
   		    if( rec0.DenpyoCD != CurDenpyoCD && !rec0.isBlank()){
   		        if(iti == dpind) {
   		            retval = rec0;
   		            break;
   		        }else{
   		            iti++;
   		            CurDenpyoCD = rec0.DenpyoCD;
   		        }
   		    }    
	    }
        return retval;
        
    }

    /**
     * Pairs a row index with its changed clone until chikan stores the clone through mySet.
     */
    private static class CChikanDenpyoRec
    {
        public int 			Index;
        public CDenpyoRec 	DenpyoRec;

        public CChikanDenpyoRec(int _Index, CDenpyoRec _DenpyoRec)
        {
            Index = _Index;
            DenpyoRec = _DenpyoRec;
        }
    }

    // DenpyoHolder拡張
    protected class NikkichoHolder
        extends CDenpyoArray.DenpyoHolder
    {
        /**
         * Line number of this row within its slip's Meisai; it stays -1 until a caller assigns it.
         */
        private int GyoNo;
        
        NikkichoHolder(CDenpyoRec Rec)
    	{
    	    super(Rec);
    		
    		GyoNo = -1;
    	}
        NikkichoHolder(CDenpyoRec Rec, int gyoNo)
    	{
    	    super(Rec);
    	    this.GyoNo = gyoNo;
    	}
    }
}
