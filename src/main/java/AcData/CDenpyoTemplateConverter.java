package AcData;

import AcData.MstRec.CDenpyoTemplateMst;

import CmData.CDateRec;
import CmData.CRefArray;

import java.util.Vector;

/**
 * CDenpyoTemplateMst <-> CDenpyoLine/CShiwake/CChoboLine converter class definition.
 */
public class CDenpyoTemplateConverter {
	/**
	 * Create a new CDenpyoTemplateMst wrapping around
	 * a CDenpyoRec object.
	 */
	public static CDenpyoTemplateMst toDenpyoTemplateMst(CDenpyoRec rec) {
		// Null input gives null. A record without lines gives an empty template, not null.
		if (rec == null)
			return null;
		
		//	Create template
		CDenpyoTemplateMst mst = createNewMst();
		
		//	Nothing to copy
		if (rec.Meisai == null || rec.Meisai.size() == 0)
			return mst;
		
		//	Save multiple denpyo lines
		mst.Meisai = new Vector<CDenpyoLine>();
		int count = rec.Meisai.size();
		for (int i = 0; i < count; i++) {
			// Clone first so that the clearing below never changes the lines of the source record.
			CDenpyoLine line = (CDenpyoLine) ((CDenpyoLine) rec.Meisai.get(i)).clone();
			ClearInValidItems(line);
			mst.Meisai.add(line);
		}
		return mst;
	}

	/**
	 * Create a new CDenpyoTemplateMst wrapping around
	 * a CDenpyoRecTanshiki object.
	 */
	public static CDenpyoTemplateMst toDenpyoTemplateMst(CDenpyoArray.CDenpyoRecTanshiki tanshiki) {
		if (tanshiki == null)
			return null;
		
		//	Setup CDenpyoRecTanshiki
		tanshiki.setupDenpyo();
		
		//	Create template
		CDenpyoTemplateMst mst = createNewMst();
		
		//	Nothing to copy
		if (tanshiki.DenLine == null)
			return mst;

		//	Save meisai
		mst.Meisai = new Vector<CDenpyoLine>();
		// Cloned for the same reason: ClearInValidItems must not touch the Tanshiki's own line.
		CDenpyoLine line = (CDenpyoLine ) tanshiki.DenLine.clone();
		ClearInValidItems(line);
		mst.Meisai.add(line);
		return mst;
	}
	
	/**
	 * Create a new CDenpyoTemplateMst wrapping around
	 * a CChoboLine object.
	 */
	public static CDenpyoTemplateMst toDenpyoTemplateMst(CChoboLine line, boolean wakusoChanged, int hojoRestrictMode) {
		if (line == null)
			return null;
		
		//	Create template
		CDenpyoTemplateMst mst = createNewMst();
		
		//	Create a new denpyo line
		CDenpyoLine newline = new CDenpyoLine();
		
		//	Set the zandaka amount of Ji to Aite
		long zanAmt = line.Ji.getZandaka(true);
		// This writes Ji's zandaka into the caller's own Aite before anything is cloned, so the
		// passed-in line is changed as well as the template.
		line.Aite.setZandaka(zanAmt, true, hojoRestrictMode);
		
		//	Copy the shiwake(s) to karikata and kashikata
		if (wakusoChanged) {
			// With wakusoChanged, Ji always becomes Karikata whatever its kamoku side. The
			// isReversed swap below still applies afterwards.
			newline.Karikata = (CShiwake) line.Ji.clone();
			newline.Kashikata = (CShiwake) line.Aite.clone();
		} else if (line.Ji.Kamoku.isKarikata()) {
			newline.Karikata = (CShiwake) line.Ji.clone();
			newline.Kashikata = (CShiwake) line.Aite.clone();
		} else {
			newline.Karikata = (CShiwake) line.Aite.clone();
			newline.Kashikata = (CShiwake) line.Ji.clone();
		}
		
		//	Swap karikata and kashikata if necessary
		if (line.isReversed) {
			// The swap runs after the side choice, so isReversed flips whichever assignment was
			// made above.
			CShiwake temp = newline.Karikata;
			newline.Karikata = newline.Kashikata;
			newline.Kashikata = temp;
		}
		
		//	Remove invlid items
		ClearInValidItems(newline);
		
		//	Add the line to the template
		mst.Meisai = new Vector<CDenpyoLine>();
		mst.Meisai.add(newline);
		return mst;
	}
	
	/**
	 * Clear the bumon set to "other" and the sundry (shokuchi) kamoku
	 * of karikata and kashikata.
	 */
	private static void ClearInValidItems(CDenpyoLine line) {
		if (line == null)
			return;
		
		//	Do it for karikata and kashikata
		ClearInValidItems(line.Karikata);
		ClearInValidItems(line.Kashikata);
	}
	
	/**
	 * Clear the bumon set to "other" and the sundry (shokuchi) kamoku
	 * of the shiwake.
	 */
	private static void ClearInValidItems(CShiwake shiwake) {
		if (shiwake == null)
			return;
		if (shiwake != null) {
			//	Clear "other" bumon
			if (CBumonRec.isSonota(shiwake.BumonID)) {
				// The ID and the reference object are cleared together so they never disagree.
				shiwake.BumonID = null;
				shiwake.Bumon = null;
			}
			//	Clear sundry kamoku
			if (shiwake.isShokuchi()) {
				shiwake.KamokuID = null;
				shiwake.Kamoku = null;
			}
		}
	}

	/**
	 * Create a new CDenpyoTemplateMst object with empty element objects.
	 */
	private static CDenpyoTemplateMst createNewMst() {
		// Keys start as empty strings and Meisai as an empty vector, so a template returned early
		// for empty input still has non-null fields.
		CDenpyoTemplateMst mst = new CDenpyoTemplateMst();
		mst.SeishikiMeisho = "";
		mst.HyojiMeisho = "";
		mst.NumberKey = "";
		mst.KanaKey = "";
		mst.RomanKey = "";
		mst.SumBumonCD = "";
		mst.PatternCD = "";
		mst.SumBumon = null;
		mst.Meisai = new Vector<CDenpyoLine>();
		return mst;
	}

	/**
	 * Create an array of CDenpyoLine from CDenpyoTemplateMst object.
	 * Return null if failed.
	 */
	public static CDenpyoLine[] toCDenpyoLines(CDenpyoTemplateMst mst, CDateRec date) {
		//	no copy to make
		if (mst == null || mst.Meisai == null)
			return null;
		
		//	Remove invalid items
		removeIfInvalid(mst, date);
		
		//	Create copy
		int count = mst.Meisai.size();
		// removeIfInvalid has already edited the template's own lines in place, so the template
		// keeps those removals and the clones below carry them too. An empty Meisai yields a
		// zero-length array, not null.
		CDenpyoLine[] newLines = new CDenpyoLine[count];
		for (int i = 0; i < count; i++)
			newLines[i] = (CDenpyoLine) ((CDenpyoLine) mst.Meisai.get(i)).clone();
		
		return newLines;
	}

	/**
	 * Create an array of CDenpyoLine from CDenpyoTemplateMst objects.
	 * Return null if failed.
	 */
	public static CDenpyoLine[] toCDenpyoLines(CDenpyoTemplateMst[] msts, CDateRec date) {
		if (msts == null)
			return null;

		//	Convert each
		Vector<CDenpyoLine> vtLines = new Vector<CDenpyoLine>();
		for (int i = 0; i < msts.length; i++) {
			CDenpyoLine[] lines = toCDenpyoLines(msts[i], date);
			if (lines != null) {
				for (int j = 0; j < lines.length; j++)
					vtLines.add(lines[j]);
			}
		}
		// Templates that give null are skipped. Null is returned only when no line at all was
		// collected, including for an empty msts array.
		if (vtLines.size() == 0)
			return null;
		
		//	return as an array
		CDenpyoLine[] retLines = new CDenpyoLine[vtLines.size()];
		retLines = vtLines.toArray(retLines);
		return retLines;
	}

	/**
	 * Create a CDenpyoRec object from a CDenpyoTemplateMst object.
	 * Return null, if the template consists of no lines.
	 */
	public static CDenpyoRec toDenpyoRec(CDenpyoTemplateMst mst, CDateRec date) {
		//	Make sure CDenpyoLines can be copied
		CDenpyoLine[] lines = toCDenpyoLines(mst, date);
		// This is null only when mst or its Meisai is null. An empty template still produces a
		// CDenpyoRec with no lines.
		if (lines == null)
			return null;
		
		//	Create a new denpyo and add lines
		CDenpyoRec rec = new CDenpyoRec();
		for (int i = 0; i < lines.length; i++)
			rec.Meisai.add(lines[i]);
		return rec;
	}
	
	/**
	 * Create CDenpyoRec objects from CDenpyoTemplateMst objects.
	 * Return null, if no lines can be copied.
	 */
	public static CDenpyoRec[] toDenpyoRecs(CDenpyoTemplateMst[] msts, CDateRec date) {
		if (msts == null)
			return null;
		
		//	Convert one by one
		Vector<CDenpyoRec> vtRecs = new Vector<CDenpyoRec>();
		for (int i = 0; i < msts.length; i++) {
			CDenpyoRec rec = toDenpyoRec(msts[i], date);
			if (rec != null)
				vtRecs.add(rec);
		}
		// Same rule: null only when every template gave null or msts is empty.
		if (vtRecs.size() == 0)
			return null;
		
		//	return 
		CDenpyoRec[] retRecs = new CDenpyoRec[vtRecs.size()];
		retRecs = vtRecs.toArray(retRecs);
		return retRecs;
	}
	
	/**
	 * Create a CChoboLine object from a CDenpyoTemplateMst object.
	 * Return null, if no lines are found.
	 */
	public static CChoboLine toChoboLine(CDenpyoTemplateMst mst, CShiwake ji, String[] wakusoBumons, CDateRec currentDate, boolean wakusoChanged) {
		// ji is dereferenced without a check, so it must not be null.
		if (mst == null || mst.Meisai == null)
			return null;
		
		//	Remove invalid items
		removeIfInvalid(mst, currentDate);

		//	Create a new line
		CChoboLine line = new CChoboLine();

		//	Copy the first denpyo line
		boolean isKarikata = true;
		// With an empty Meisai no side is chosen, and the ji overrides below act on line.Ji as the
		// constructor left it.
		if (mst.Meisai.size() > 0) {
			CDenpyoLine dline = (CDenpyoLine) mst.Meisai.get(0);
			
			//	Check the matching level of karikata and kashikata
			//	to decide which one becomes Ji.
			int matchLvlKari = CDenpyoTemplateRec.matchingLvlWithShiwake(dline.Karikata, ji.KamokuID, ji.HojokamokuID, wakusoBumons, ji.BzTorihikiID);
			int matchLvlKashi = CDenpyoTemplateRec.matchingLvlWithShiwake(dline .Kashikata, ji.KamokuID, ji.HojokamokuID, wakusoBumons, ji.BzTorihikiID);
			
			// Zero on both sides means each side conflicts with ji in kamoku, hojokamoku, bumon or
			// business partner, so this template is not offered.
			if (matchLvlKari == 0 && matchLvlKashi == 0)
				return null;

			//	Copy to Ji/Aite
			if (matchLvlKari >= matchLvlKashi) {
				line.Ji = (CShiwake) dline.Karikata.clone();
				line.Aite = (CShiwake) dline.Kashikata.clone();
				isKarikata = true;
			} else { 
				line.Ji = (CShiwake) dline.Kashikata.clone();
				line.Aite = (CShiwake) dline.Karikata.clone();
				isKarikata = false;
			}
		}
		
		//	Overwrite Ji account code setup, if any
		if (ji.KamokuID != null && ji.KamokuID.length() > 0)
			line.Ji.KamokuID = ji.KamokuID;
		//	Overwrite Ji hojo-kamoku code, if any
		if (ji.HojokamokuID != null && ji.HojokamokuID.length() > 0)
			line.Ji.HojokamokuID = ji.HojokamokuID;
		//	Overwrite Ji bumon code, if any
		if (ji.BumonID != null && ji.BumonID.length() > 0)
			line.Ji.BumonID = ji.BumonID;
		//	Overwrite Ji business partner code, if any
		if (CAppInfo.getAppInfo().isTorihikiZanKanri()) {
			if (ji.BzTorihikiID != null && ji.BzTorihikiID.length() > 0 && !CBzTorihikisakiRec.isSonota(ji.BzTorihikiID))
				line.Ji.BzTorihikiID = ji.BzTorihikiID;
		}
		
		//	Determine if karikata and kashilata are reversed.
		//	If the kamoku is not set, we cannot determine
		//	which side will be karikata, so keep it as is.
		if (ji.Kamoku != null) {
			// isReversed is set when Ji did not come from the side its kamoku expects, and with
			// wakusoChanged Ji is expected on Karikata. For example, a kashikata kamoku with Ji
			// taken from Kashikata gives false. This mirrors the swap in
			// toDenpyoTemplateMst(CChoboLine, ...).
			if (wakusoChanged) {
				line.isReversed = (isKarikata == false);
			} else if (ji.Kamoku.isKarikata()) {
				line.isReversed = (isKarikata == false);
			} else {
				line.isReversed = (isKarikata == true);
			}
		}
		return line;
	}

	/**
	 * Create CChoboLine objects from CDenpyoTemplateMst objects.
	 * Return null, if no lines are found.
	 */
	public static CChoboLine[] toChoboLines(CDenpyoTemplateMst[] msts, CShiwake ji, String[] wakusoBumons, CDateRec currentDate, boolean wakusoChanged) {
		if (msts == null)
			return null;
		
		//	Convert one by one
		Vector<CChoboLine> vtLines = new Vector<CChoboLine>();
		for (int i = 0; i < msts.length; i++) {
			CChoboLine line = toChoboLine(msts[i], ji, wakusoBumons, currentDate, wakusoChanged);
			if (line != null)
				vtLines.add(line);
		}
		// Templates rejected by toChoboLine are dropped, and null is returned when none remain.
		if (vtLines.size() == 0)
			return null;
		
		//	Return as an array.
		CChoboLine[] retLines = new CChoboLine[vtLines.size()];
		retLines = vtLines.toArray(retLines);
		return retLines;
	}

	/**
	 * Remove invalid hojokamoku, bumon and business partner settings, if any.
	 */
	private static void removeIfInvalid(CDenpyoTemplateMst mst, CDateRec date) {
		// This works on the template's own lines, not copies, so every caller sees the removals
		// afterwards.
		if (mst == null || mst.Meisai == null || mst.Meisai.size() == 0)
			return;

		//	Process for each denpyoline
		int count = mst.Meisai.size();
		for (int i = 0; i < count; i++) {
			CDenpyoLine line = (CDenpyoLine) mst.Meisai.get(i);
			if (line.Karikata != null)
				removeIfInvalid(line.Karikata, date);
			if (line.Kashikata != null)
				removeIfInvalid(line.Kashikata, date);
		}
	}

	/**
	 * Remove invalid hojokamoku, bumon and business partner settings, if any.
	 */
	private static void removeIfInvalid(CShiwake shiwake, CDateRec date) {		

		//	Check Hojokamoku
		if (shiwake.Hojokamoku != null && !shiwake.Hojokamoku.inRange(date)) {
			// Date-range removals run in every case. Only the access checks further down depend on
			// bumon management and authority.
			shiwake.Hojokamoku = null;
			shiwake.HojokamokuID = null;
		}
		//	Check Bumon
		if (shiwake.Bumon != null && !shiwake.Bumon.inRange(date)) {
			shiwake.Bumon = null;
			shiwake.BumonID = null;
		}
		//	Check business partner
		if (CAppInfo.getAppInfo().isTorihikiZanKanri()) {
			// An "other" business partner is never removed, either by the date check or by the
			// access check below.
			if (shiwake.BzTorihiki != null && !CBzTorihikisakiRec.isSonota(shiwake.BzTorihiki.ID)) {
				if (!shiwake.BzTorihiki.inRange(date)) {
					shiwake.BzTorihiki = null;
					shiwake.BzTorihikiID = null;
				}
			}
		}
			
		//	If bumon-restriction is not used,
		//	we do not need to go on.
		if (!CAppInfo.getAppInfo().isBumonKanri(date))
			return;

		//	Get input restriction
		CInputRestrict restrict = CAppInfo.getAppInfo().InputRestrict;
		//	If we have all authority, we do not need to
		//	go on.
		if (restrict.hasAllAuthority())
			return;

		//	Remove Hojokamoku if invalid
		if (shiwake.Hojokamoku != null) {
			//	Get the sumbumon setting for the Hojokamoku
			CRefArray sumbumons = CRefTables.getBumon(shiwake.Hojokamoku.getPatternCD());
			// This stays null when the pattern has no bumon table or the sum bumon code is not in
			// it, and it is passed on as null.
			String[] referBumonCds = null;
			if (sumbumons != null) {
				CBumonRec rec = (CBumonRec) sumbumons.get(shiwake.Hojokamoku.getSumBumonCD());
				if (rec != null)
					referBumonCds = rec.SumBumonCds;
			}

			//	Make sure that the bumon can be accessed from the
			//	sumbumon settings for the Hojokamoku
			if (!CHojokamokuRec.canAccessBySumBumon(referBumonCds, restrict.getSumBumonCDs(), (byte) 0)) {
				shiwake.Hojokamoku = null;
				shiwake.HojokamokuID = null;
			}
		}
		//	Remove Bumon, if invalid
		if (shiwake.Bumon != null && !restrict.isValidBumon(shiwake.BumonID)) {
			shiwake.Bumon = null;
			shiwake.BumonID = "";
		}
		//	Remove business partner if invalid
		if (CAppInfo.getAppInfo().isTorihikiZanKanri() && shiwake.BzTorihiki != null && !CBzTorihikisakiRec.isSonota(shiwake.BzTorihiki.ID)) {
			//	Get the sumbumon setting for the business partner
			CRefArray sumbumons = CRefTables.getBumon(shiwake.BzTorihiki.getPatternCD());
			// Same lookup as for the Hojokamoku above.
			String[] referBumonCds = null;
			if (sumbumons != null) {
				CBumonRec rec = (CBumonRec) sumbumons.get(shiwake.BzTorihiki.getSumBumonCD());
				if (rec != null)
					referBumonCds = rec.SumBumonCds;
			}

			//	Remove the business partner if it cannot be accessed
			//	from its sumbumon settings
			if (!CBzTorihikisakiRec.canAccessBySumBumon(referBumonCds, restrict.getSumBumonCDs(), (byte) 0)) {
				shiwake.BzTorihiki = null;
				shiwake.BzTorihikiID = null;
			}
		}
	}
}
