/*
 * Holds one voucher template master record: a classification code, a summary department and
 * pattern code, a vector of detail lines with a debit and a credit entry each, and recurrence
 * settings. clone and setAll copy a record, cloning each detail line but sharing the resolved
 * lookup records. setup(nendo) resolves codes through CRefTables and normalises every line,
 * blanking ids that do not resolve. createRefRec builds the list record from the first line and
 * the line count. XML writing and reading carry the same tag names in both directions, and
 * compareTo adds two extra sort orders.
 */
package AcData.MstRec;

import AcData.CAcDataConstant;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoLine;
import AcData.CDenpyoTemplateBRec;
import AcData.CDenpyoTemplateRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CSegmentRec;
import AcData.CShiwake;
import AcData.CTekiyoRec;
import AcData.CZeiKbnRec;

import CmData.CAcException;
import CmData.CCmMstRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

/**
 * 伝票テンプレート（定型伝票）マスタレコードクラス
 */
public class CDenpyoTemplateMst extends CMstRec {

	private static final long serialVersionUID = 1L;

	/**
	 * Built from a throwaway instance so callers can compare record classes without creating one.
	 */
	public final static Class MYCLASS = new CDenpyoTemplateMst().getClass();

	public int BunruiCd;				// 分類コード
	/**
	 * Filled by setup from BunruiCd and left out of serialization, so it must be resolved again
	 * after a record is loaded.
	 */
	public transient CDenpyoTemplateBRec DenpyoTemplateBRec;

	public String SumBumonCD = null;	// 集計部門コード
	public String PatternCD = null;		// パターンコード
	/**
	 * Filled by setup from PatternCD and SumBumonCD, and also left out of serialization.
	 */
	public transient CBumonRec SumBumon;

	/**
	 * Holds CDenpyoLine elements and stays null until the first line is added, so callers must
	 * treat null and empty alike.
	 */
	public Vector Meisai;	//明細

	public int		TeikiKb;			//定期区分
	public String	TeikiDt= null;		//日付
	public String	CalendarCd= null;	//カレンダコード
	/**
	 * Holds one of the Type values in HENKOKBS, 0 to 2.
	 */
	public int		HenkouKb=0;			//変更区分

	/**
	 * Maps change-kind ids to display labels, in both directions, for getHenkoKbString and
	 * getHenkoKbId.
	 */
	private final static CAcDataConstant.CTypeClass[] HENKOKBS = new CAcDataConstant.CTypeClass[]{
		new CAcDataConstant.CTypeClass((byte) 0, "(指定なし)"),
		new CAcDataConstant.CTypeClass((byte) 1, "前倒し"),
		new CAcDataConstant.CTypeClass((byte) 2, "先送り")
	};

	/**
	 * True for zero or one line, but false when Meisai is null, so a record whose lines were never
	 * created does not count as a single entry.
	 */
	public boolean IsTanitsuShiwake(){
		if (Meisai == null) return false;
		return (Meisai.size() <= 1);
	}

	public Object clone() {
        CDenpyoTemplateMst obj = new CDenpyoTemplateMst();
        obj.setAll(this);
        return obj;
    }

    /**
     * The resolved lookup records are shared by reference, while detail lines are cloned so later
     * edits do not reach the source.
     */
    public void setAll(CDenpyoTemplateMst obj) {
		super.setAll(obj);

		this.BunruiCd			= obj.BunruiCd;
		this.DenpyoTemplateBRec = obj.DenpyoTemplateBRec;
		this.SumBumonCD			= obj.SumBumonCD;
		this.PatternCD			= obj.PatternCD;
		this.SumBumon			= obj.SumBumon;

		// Emptying the old lines first keeps copied lines from being appended to stale ones; if
		// the source has no vector, this one is left empty rather than null.
		if(this.Meisai != null)
			Meisai.removeAllElements();

		if(obj.Meisai != null) {
			for(int i = 0; i < obj.Meisai.size(); i++){
				CDenpyoLine newobj = null;
				// A null source line is kept as a null element, so line positions match the
				// source.
				if(obj.Meisai.elementAt(i) != null)
					newobj = (CDenpyoLine)((CDenpyoLine)obj.Meisai.elementAt(i)).clone();

				if(this.Meisai == null)
					this.Meisai = new Vector();
				this.Meisai.add(newobj);
			}
		}

		this.TeikiKb = obj.TeikiKb;
		this.TeikiDt = obj.TeikiDt;
		this.CalendarCd=obj.CalendarCd;
		this.HenkouKb = obj.HenkouKb;
	}

	public CRefRec createRefRec() {
		CDenpyoTemplateRec r= new CDenpyoTemplateRec();
		setRefRec(r);

		r.HyojiMeisho = SeishikiMeisho;
		r.BunruiCd = BunruiCd;

		// タイトルは借方/貸方見出しを出す
		// 明細がある場合は先頭行の仕訳を出す
		r.wkKariShiwake = null;
		// Both sides stay null when there are no lines, which lets the list show the debit and
		// credit headings instead.
		r.wkKashiShiwake = null;
		if(Meisai != null){
			if (Meisai.size() > 0) {
				r.wkKariShiwake = ((CDenpyoLine)Meisai.get(0)).Karikata;
				r.wkKashiShiwake = ((CDenpyoLine)Meisai.get(0)).Kashikata;
			}
			// MeisaiGyosu is set only when Meisai exists; otherwise it keeps the default that
			// CDenpyoTemplateRec gives it.
			r.MeisaiGyosu = Meisai.size();
		}

		r.TeikiKb	= TeikiKb;
		r.TeikiDt	= TeikiDt;
		r.CalendarCd= CalendarCd;
		r.HenkouKb	= HenkouKb;

		return r;
	}

	public void setup(final CAcNendo nendo) {
		super.setup(nendo);

		CRefArray array= CRefTables.getDenpyoTemplateBunrui();
		if(array != null) {
			// The classification table is keyed by the decimal string, so BunruiCd 7 is looked up
			// as "7".
			String sKey = String.valueOf(BunruiCd);
			DenpyoTemplateBRec= ((CDenpyoTemplateBRec)array.get(sKey));
		}

		//PatternCD
		CRefRec pairec=null;
		// The summary department is looked up only through a found pattern, whose ID picks the
		// department table searched for SumBumonCD. When no pattern is found, SumBumon keeps
		// whatever it held before.
		if(PatternCD!= null && !PatternCD.equals("")) {
			array = CRefTables.getPattern();
			if(array!= null) pairec= array.get(PatternCD);
		}
		if(pairec!= null) {
			SumBumon= (CBumonRec)CRefTables.getBumon(pairec.ID).get(SumBumonCD);
		}

		if (Meisai != null) {
			int n = Meisai.size();
			for (int i = 0; i < n; i++) {
				setupDenpyoLine((CDenpyoLine)Meisai.get(i));
			}
		}
	}

	/**
	 * A missing side is replaced by an empty CShiwake, so later code can read both sides without
	 * null checks; the new empty entry is not passed through setupShiwake.
	 */
	public static void setupDenpyoLine(final CDenpyoLine line) {
		// 借方
		if (line.Karikata != null) {
			setupShiwake(line.Karikata);
		} else {
			line.Karikata = new CShiwake();
		}
		// 貸方
		if (line.Kashikata != null) {
			setupShiwake(line.Kashikata);
		} else {
			line.Kashikata = new CShiwake();
		}
	}

	/**
	 * Resolves each id on the entry to its master record, in order: account, sub-account,
	 * department, two segments, summary text, business partner and tax kind. Unresolved account,
	 * sub-account, department and segment ids become "" with a null record.
	 */
	private static void setupShiwake(CShiwake shiwake) {

		if (shiwake == null) return;
		// 科目
		if (shiwake.KamokuID != null && shiwake.KamokuID.length() > 0) {
			CKamokuRec krec = (CKamokuRec)CRefTables.getKamoku().get(shiwake.KamokuID);
			// An unknown account also clears the sub-account, since sub-accounts are looked up
			// within their account.
			if (krec == null) {
				shiwake.KamokuID = "";
				shiwake.Kamoku = null;
				shiwake.HojokamokuID = "";
				shiwake.Hojokamoku = null;
			} else {
				shiwake.Kamoku = krec;

				if (krec.hasHojokamoku()) {
					// 補助科目がその他の場合は、その他補助科目を参照する
					if (CHojokamokuRec.isSonota(shiwake.HojokamokuID)) {
						// The "other" sub-account is not in the per-account table, so it comes
						// from getSonota and its id is kept.
						shiwake.Hojokamoku = CHojokamokuRec.getSonota(shiwake.KamokuID);
					} else {
						CRefArray hkrecs = CRefTables.getHojokamoku(shiwake.KamokuID);
						if (hkrecs != null) {
							shiwake.Hojokamoku = (CHojokamokuRec)hkrecs.get(shiwake.HojokamokuID);
						}
						// A sub-account id that gives no record is blanked.
						if (shiwake.Hojokamoku == null) {
							shiwake.HojokamokuID = "";
						}
					}
				} else {
					shiwake.HojokamokuID = "";
					shiwake.Hojokamoku = null;
				}
			}
		} else {
			shiwake.KamokuID = "";
			shiwake.Kamoku = null;
			shiwake.HojokamokuID = "";
			shiwake.Hojokamoku = null;
		}
		// 部門（未設定の場合はBumonID=""とする）
		if (shiwake.BumonID != null && shiwake.BumonID.length() > 0) {
			// その他部門が選択された場合
			if (CBumonRec.isSonota(shiwake.BumonID)) {
				// その他部門はクリアする
				shiwake.BumonID = "";
				shiwake.Bumon = null;
			}
			// 部門使用有りバージョンになっている場合
			else if (CAppInfo.getAppInfo().isBumonKanriKonkiIko()) {
				// 部門は内部入力用部門を用いる
				shiwake.Bumon = (CBumonRec)CRefTables.getInpBumon().get(shiwake.BumonID);
				if (shiwake.Bumon == null) {
					shiwake.BumonID = "";
				}
			} else {
				// 部門なし
				shiwake.BumonID = "";
				shiwake.Bumon = null;
			}
		} else {
			shiwake.BumonID = "";
			shiwake.Bumon = null;
		}
		// セグメント
	    for(int i = 0; i < 2; i++){
	    	// Slots 0 and 1 are looked up in segment tables 1 and 2. A "none" id, a missing table
	    	// and an unknown code all end as "" with a null record.
	    	if(CSegmentRec.isNashiID(shiwake.getSegmentCds(i))) {
	    		shiwake.setSegmentCd(i, "");
	    		shiwake.setSegmentRecs(i, null);
	    	}
	    	else {
	    		CRefArray segs = CRefTables.getSegmentRaw((byte)(i + 1));
	    		if(segs== null) {
	        		shiwake.setSegmentCd(i, "");
	        		shiwake.setSegmentRecs(i, null);
	    		} else {
	    			shiwake.setSegmentRecs(i, (CSegmentRec)segs.get(shiwake.getSegmentCds(i)));
		    		//該当するものが無ければ空にする
		    		if (shiwake.getSegmentRecs(i) == null) {
		    			shiwake.setSegmentCd(i, "");
		    			shiwake.setSegmentRecs(i, null);
		    		}
	    		}
	    	}
	    }
	    // 摘要マスタ
	    shiwake.Tekiyo = (CTekiyoRec)CRefTables.getTekiyo().get(shiwake.TekiyoID);
		// 取引先
		if (shiwake.BzTorihikiID != null && shiwake.BzTorihikiID.length() > 0) {
    		// 取引先残高管理をしない場合はクリアする
    		if (CAppInfo.getAppInfo().isTorihikiZanKanri()) {
	        	boolean isSonota = CBzTorihikisakiRec.isSonota(shiwake.BzTorihikiID);
	            if (isSonota) {
	            	// 科目または補助科目が取引先の入った科目の場合
	            	boolean torihikiKamoku = false;

	            	// The "other" partner is kept only when the setting allows it and neither a
	            	// resolved account nor a resolved sub-account says it has no partner. A null
	            	// account or sub-account does not block it.
	            	if (!CAppInfo.getAppInfo().UseSonotaTorihikisaki) {
	            		// その他取引先を使わない設定
	            	} else if(shiwake.Kamoku != null && !shiwake.Kamoku.hasTorihiki()) {
	            		// 科目取引先区別なし
	            	} else if(shiwake.Hojokamoku != null && !shiwake.Hojokamoku.hasTorihiki()) {
	            		// 補助科目取引先区別なし
	            	} else {
	            		// 通常処理を続ける
	            		torihikiKamoku = true;
	                }

	                if(torihikiKamoku) {
	                	shiwake.BzTorihiki = CBzTorihikisakiRec.getSonota(CRefTables.getBZTorihikisaki());
	                } else {
	                	// その他取引先を使えない場合
	                	shiwake.BzTorihikiID = "";
	                	shiwake.BzTorihiki = null;
	                }
	            } else {
	            	shiwake.BzTorihiki = (CBzTorihikisakiRec)CRefTables.getBZTorihikisaki().get(shiwake.BzTorihikiID);

	            	if(shiwake.BzTorihiki==null){
	            		// 取引先が見つからない場合はnullにする
	            		shiwake.BzTorihikiID = null;
	            		shiwake.BzTorihiki = null;
	            	}
	            }
    		} else {
    			shiwake.BzTorihikiID = "";
    			shiwake.BzTorihiki = null;
    		}
		} else {
            shiwake.BzTorihikiID = "";
			shiwake.BzTorihiki = null;
		}
		// 消費税区分マスタ
    	shiwake.ZeiKbn= (CZeiKbnRec)CRefTables.getZeiKbn().get(shiwake.ZeiKbnID);
    	// 金額の設定（入出区分が内税(UCHIZEI)の場合は消費税額を加算する）
    	shiwake.Kingaku= shiwake.ZeinukiKingaku;
    	if(shiwake.ZeiKbn != null && shiwake.ZeiKbn.getInoutKbn() == CZeiKbnRec.UCHIZEI){
    		shiwake.Kingaku += shiwake.Shohizei;
    	}
	}

	public String[] getSumBumonCDs() {
		// Returns null until setup has resolved SumBumon.
		return this.SumBumon != null ? SumBumon.SumBumonCds : null;
	}

	public static String getHenkoKbString(byte id) {
		for(int i = 0; i < HENKOKBS.length; i++) {
			// Matches by Type, so 2 gives "先送り"; an unknown id gives "".
			if (HENKOKBS[i].Type == id) return HENKOKBS[i].TypeName;
		}
		return "";
	}

	public static byte getHenkoKbId(String word) {
		for(int i = 0; i < HENKOKBS.length; i++) {
			// Needs an exact label match and returns -1 when none matches.
			if (HENKOKBS[i].TypeName.equals(word)) return HENKOKBS[i].Type;
		}
		return -1;
	}

	public int compareTo(final int type, final CCmMstRec rec, final byte sortType) {
		switch(type) {
		case BY_SUMBUMON:
		{
			// 集計部門順
			if ((this.SumBumon == null) && (((CDenpyoTemplateMst)rec).SumBumon == null)) return 0;
			if (this.SumBumon == null) return -1;
			if (((CDenpyoTemplateMst)rec).SumBumon == null) return +1;
			int cmp = this.PatternCD.compareTo(((CDenpyoTemplateMst)rec).PatternCD);

			if(cmp==0)
				return this.SumBumon.HyojiMeisho.compareTo(((CDenpyoTemplateMst)rec).SumBumon.HyojiMeisho);
			else
				return cmp;
		}
		case BY_DENTEMPLATEBUNRUI:
		{
			// 分類の表示順
			CDenpyoTemplateMst az= (CDenpyoTemplateMst)rec;
			// Records with no resolved classification sort last, and between two such records
			// NumberKey decides.
			if(this.DenpyoTemplateBRec==null && az.DenpyoTemplateBRec==null) {
				return NumberKey.compareTo(az.NumberKey);
			}
			if(this.DenpyoTemplateBRec==null) {
				return 1;
			}
			if(az.DenpyoTemplateBRec==null) {
				return -1;
			}
			// Orders by the classification's display order, so Hyojijun 3 against 5 gives -2;
			// equal display orders give 0 with no further tie-break.
			int cmp = this.DenpyoTemplateBRec.Hyojijun - ((CDenpyoTemplateMst)rec).DenpyoTemplateBRec.Hyojijun;
			if(cmp != 0) return cmp;
			return 0;
		}
		}
		// Any other sort type falls back to the parent ordering.
		return super.compareTo(type, rec, sortType);
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if(!super.writeXmlContents(writer)) return false;
		writeXml(writer, "BunruiCd",	BunruiCd);

		writeXml(writer, "SumBumonCD",SumBumonCD);
		writeXml(writer, "PatternCD", PatternCD);
		if (Meisai != null) {
			// Each line is written as its own repeated "Meisai" element, which onReadXmlContents
			// appends back in document order.
			for (int i = 0; i < Meisai.size(); i++)
				writeXml(writer, "Meisai", (CDenpyoLine)Meisai.elementAt(i));
		}

		writeXml(writer, "TeikiKb",	TeikiKb);
		writeXml(writer, "TeikiDt",	TeikiDt);
		// The tag is spelled "CalenderCd", matching the name onReadXmlContents looks for.
		writeXml(writer, "CalenderCd",CalendarCd);
		writeXml(writer, "HenkouKb",	HenkouKb);
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		// Returns true for every tag, including tags no branch here handles.
		if(super.onReadXmlContents(holder)) return true;

		if (holder.name.equals("BunruiCd"))		BunruiCd=((Integer)holder.obj).intValue();

		else if (holder.name.equals("SumBumonCD"))	SumBumonCD=(String)holder.obj;
		else if (holder.name.equals("PatternCD"))	PatternCD=(String)holder.obj;
		else if (holder.name.equals("Meisai")) {
			// The vector is created on the first line read, so a record with no lines keeps Meisai
			// null.
			if(Meisai == null) Meisai = new Vector();
			Meisai.add((CDenpyoLine)holder.obj);
		} else if(holder.name.equals("TeikiKb")) 	{ TeikiKb=((Integer)holder.obj).intValue(); }
		else if(holder.name.equals("TeikiDt")) 		{ TeikiDt=(String)holder.obj; }
		else if(holder.name.equals("CalenderCd")) 	{ CalendarCd=(String)holder.obj; }
		else if(holder.name.equals("HenkouKb")) 	{ HenkouKb=((Integer)holder.obj).intValue(); }

		return true;
	}
}
