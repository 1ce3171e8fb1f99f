/*
 * Holds one predefined conversion rule for an imported item: which item of which accounting data
 * type it is, a default journal entry, per-site sub-account choices and a default description
 * template. After the fields are read back through onReadXmlContents, setup() or setupThrows()
 * must run to resolve Item and the account, sub-account and tax-category records of Shiwake from
 * CRefTables, and isComplete() relies on that. Site/sub-account choices are kept twice: as the
 * string KyotenHojoDef, which is written out, and as the transient array KHrecs, parsed from it on
 * demand. The description template is likewise a '/'-separated string with split and join helpers.
 */
package GalbeVex;

import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CShiwake;
import AcData.CZeiKbnRec;

import CmData.CAcException;
import CmData.CRefArray;
import CmData.CSjis;

import java.io.Serializable;
import java.util.Vector;

//  インポートされる項目の事前定義情報を保持します。

public class CItemConvDef extends CmData.CXmlIO
            implements Serializable, Cloneable, Comparable
{
	private static final long serialVersionUID = 1L;		//Serializable用識別子

    /**
     * Together with ItemID, selects the CConvItem that setup() resolves into Item; also the first
     * sort key in compareTo.
     */
    public int DataType;			//対象とする会計ソフトのデータタイプ
    public String ItemID;			//項目のID

    /**
     * Transient, so it stays null after deserialization or XML reading until setup() or
     * setupThrows() fills it; isComplete() and getHyojiMeisho() dereference it.
     */
    public transient CConvItem Item;//項目定義構造体

    /**
     * Third sort key in compareTo, after DataType and ItemID.
     */
    public short SubCode = 0;
    public String SubCodeName = "";		//設定されると、
    					//getHyojiMeisho()は SubCodeName + " " + 項目名称
    					//で表示名称を組み立てる。

    public CShiwake Shiwake;		//デフォルト仕訳
    /**
     * Format is "<site code>,<sub-account code>/" repeated, e.g. "0,A01/3,B02/"; a site code equal
     * to KYOTENCD_KIHON marks the basic assignment.
     */
    public String KyotenHojoDef;	//拠点IDと補助科目IDのセットを保持する文字列。
    /**
     * Cache filled lazily by getKyotenHojoRecs() and replaced by setKyotenHojoDef(); once it is
     * set, later edits to KyotenHojoDef are not re-parsed by getKyotenHojoRecs().
     */
    public transient CKyotenHojoRec KHrecs[];//KyotenHojoDefを分解した情報。
    
    /**
     * Pieces beginning with '"' are constant text; other pieces are item IDs that
     * getTekiyoDefDisp() resolves.
     */
    public String TekiyoDef;		//摘要のデフォルト。
    									//'/'区切りのCConvItem文字列。0個以上可。

    public int Option;					//このファイルをインポートするときにどう扱うか
    
    //  基本割り当てを示す拠点コード。
    public static String KYOTENCD_KIHON = "0";

    //  定義情報のセットを保持する構造体
    public static class CKyotenHojoRec
    {
        public String Kyotencd;
        public String Hojokamokucd;
        /**
         * Resolved from the sub-account table of Shiwake.KamokuID by setupKyotenHojoDef(); stays
         * null when that table is missing or empty or the code is not found.
         */
        public transient CHojokamokuRec Hojokamoku;
    }

    /**
     * Item must already be resolved by setup() or setupThrows(). Only an item whose KamokuJoken is
     * KJ_ANY is checked further: it needs a resolved account, plus a resolved sub-account when the
     * account has sub-accounts, and a resolved tax category when the account's ZeiKbnID is not
     * blank.
     */
    public boolean isComplete()
    {	//  定義情報が完全に設定されているかどうかを返す。

        if( Option == 2 )	//不完全であっても気にしない。
            return true;

        if( Item.KamokuJoken != CConvItem.KJ_ANY )	//このあたりは帳簿・レジコンの定義情報の仕様変更によって、
									//変わるかも知れない。
			return true;

        	//  借方科目設定
        if( Shiwake == null )
            return false;

        if( Shiwake.Kamoku == null )
            return false;

        	//  借方補助科目設定
        if( Shiwake.Kamoku.hasHojokamoku() ){
            if( Shiwake.Hojokamoku == null )
                return false;						
        }

        	//  借方消費税設定
        if( CSjis.AcTrim(Shiwake.Kamoku.ZeiKbnID).equals("") == false ){
            if( Shiwake.ZeiKbn == null )
                return false;
        }
        return true;
    }

    //	各メンバのコピーを作成
    public Object clone()
    {
        // Shiwake is cloned, but Item and the KHrecs array are the same objects as in the
        // original, so changing a KHrecs element shows in both copies.
        CItemConvDef row = new CItemConvDef();
        row.DataType = DataType;
        row.ItemID = ItemID;
        row.Item = Item;

        row.SubCode = SubCode;
        row.SubCodeName = SubCodeName;
        row.Shiwake = (CShiwake)Shiwake.clone();

        row.KyotenHojoDef = KyotenHojoDef;
        row.TekiyoDef = TekiyoDef;

        row.KHrecs = KHrecs;
        row.Option = Option;

        return row;
    }

      //  読み込み後不足している情報を設定する。
      //  エラーチェックはやらない
    public void setup()
    {
        // Item is looked up again on every call, from DataType and ItemID.
        Item = CConvItem.getConvItem( DataType, ItemID);

        if(Shiwake == null)				//Shiwakeがnullでは、動作不能であるから。
        	Shiwake = new CShiwake();
        else{
        	// Errors are dropped here; every reason-9 error thrown by setupShiwake() has already
        	// cleared the failing ID and record, so the definition simply ends up incomplete for
        	// isComplete().
        	try{ setupShiwake();  }			//考えたくないが、何があるかは分からないから。
        	catch(CAcException e){}
        }
    }
    
      //  読み込み後不足している情報を設定する。
      //  エラーチェック＆メッセージ設定を行う。
    public void setupThrows()
    	throws CAcException
    {
        // Same steps as setup(), but a failed account, sub-account or tax lookup reaches the
        // caller as a CAcException.
        Item = CConvItem.getConvItem( DataType, ItemID);

        if(Shiwake == null)				//Shiwakeがnullでは、動作不能であるから。
        	Shiwake = new CShiwake();
        else{
        	setupShiwake();				//エラーチェックを行う。
        }
    }

    /**
     * Resolves Shiwake's account, then its sub-account and site assignments, then its tax
     * category, each by ID from CRefTables; nothing is resolved when KamokuID is null or blank. On
     * a missing table or an unknown ID, the offending ID is set to "" and its record to null
     * before a reason-9 CAcException is thrown, so the later steps are not attempted.
     */
    private void setupShiwake()
    	throws CAcException
    {	//	エラーチェックをしながら設定する。
    	
    	if ((Shiwake.KamokuID != null) && (Shiwake.KamokuID.trim().length() != 0)) {
    			//  借方科目情報の復元を試みる。
    		CRefArray dat = CRefTables.getKamoku();
    		if ( dat == null ) {
    			Shiwake.KamokuID = "";
    			Shiwake.Kamoku = null;
    			throw new CAcException(9,  " 科目 ",
    									this.getClass().getName() + "." + "setupShiwake" );
    		}
    		Shiwake.Kamoku = (CKamokuRec)dat.get(Shiwake.KamokuID);
    		if (Shiwake.Kamoku == null) {
    			String kamokuID = Shiwake.KamokuID;
    			Shiwake.KamokuID = "";
    			Shiwake.Kamoku = null;
    			throw new CAcException(9,  " 科目 "+ kamokuID,
    									this.getClass().getName() + "." + "setupShiwake" );
    		}
 
    		// An account without sub-accounts drops any sub-account and site assignment carried
    		// over from the stored data.
    		if (!Shiwake.Kamoku.hasHojokamoku()) {
				Shiwake.HojokamokuID = null;
				Shiwake.Hojokamoku = null;
				this.KyotenHojoDef = null;
			}
			else {
				// Runs before the sub-account lookup below, so site records are resolved even if
				// that lookup then fails.
				setupKyotenHojoDef();		//	補助部門の定義を取り出す。

				dat = CRefTables.getHojokamoku(Shiwake.KamokuID);
				if (dat == null) {
	    			Shiwake.HojokamokuID = "";
	    			Shiwake.Hojokamoku = null;
	    			throw new CAcException(9,  " 補助科目 "+ Shiwake.KamokuID,
	    									this.getClass().getName() + "." + "setupShiwake" );
				}
				Shiwake.Hojokamoku
				        = (CHojokamokuRec)dat.get(Shiwake.HojokamokuID);
				if (Shiwake.Hojokamoku == null) {
					String hojokamokuID = Shiwake.HojokamokuID;
	    			Shiwake.HojokamokuID = "";
	    			Shiwake.Hojokamoku = null;
	    			throw new CAcException(9, 
	    									" 補助科目 "+Shiwake.KamokuID + "/" + hojokamokuID,
	    									this.getClass().getName() + "." + "setupShiwake" );
				}
			}

				//  借方税区分情報の復元を試みる。
			dat = CRefTables.getZeiKbn();
			if (dat == null) {
    			Shiwake.ZeiKbnID = "";
    			Shiwake.ZeiKbn = null;
    			throw new CAcException(9, " 税区分 ",
										this.getClass().getName() + "." + "setupShiwake" );
			}
			Shiwake.ZeiKbn
			        = (CZeiKbnRec)dat.get(Shiwake.ZeiKbnID);
			if (Shiwake.ZeiKbn == null) {
				String zeiKbnID = Shiwake.ZeiKbnID;
    			Shiwake.ZeiKbnID = "";
    			Shiwake.ZeiKbn = null;
    			throw new CAcException(
    					9, " 税区分 "+ zeiKbnID,
    					this.getClass().getName() + "." + "setupShiwake" );
			}
		}
	}

    //  補助部門の定義情報を復元する。
    private void setupKyotenHojoDef()
    	throws CAcException
    {
		if (Shiwake == null) {
			return;
		}

		if ((Shiwake.KamokuID == null) || (Shiwake.KamokuID.trim().length() == 0)) {
			return;								//  科目がないので設定しない。
		}

		// Uses the cached KHrecs when present, otherwise parses KyotenHojoDef; null means there is
		// nothing to resolve.
		this.KHrecs = getKyotenHojoRecs();
			//  KyotenHojoDefから復元を試みる。無理な場合はnullが設定される。
		if (this.KHrecs == null) {
			return;
		}

		for (int i = 0; i < KHrecs.length; ++i) {
			// Each record's code is looked up in the sub-account table of the debit account; a
			// code that is not found leaves that record's Hojokamoku null without error.
			CRefArray dat = CRefTables.getHojokamoku(Shiwake.KamokuID);
			if ((dat != null) && (dat.size() > 0)) {
				KHrecs[i].Hojokamoku
					    = (CHojokamokuRec)dat.get(KHrecs[i].Hojokamokucd);
			}
		}
	}


    //  表示名称を組み立て、答える。
    public String getHyojiMeisho()
    {
    	// Example: SubCodeName " 01 " and item name N give "01 N"; a null or blank SubCodeName
    	// gives just the item name.
    	if((SubCodeName != null) && (SubCodeName.trim().equals("") == false) )
    		return SubCodeName.trim() + " " + Item.Name;
    	else
    		return Item.Name;
    }

    //  補助部門の情報を、渡された構造体のセットから作成し設定する。
    //	形式は"<拠点IDまたはKYOTENCD_KIHON>,<補助科目ID>/..."
    public void setKyotenHojoDef( CKyotenHojoRec recs[])
    {
        // The array is kept by reference, not copied. null clears the string to "" and leaves
        // Shiwake untouched.
        KHrecs = recs;
        if (KHrecs == null) {
            KyotenHojoDef = "";
            return;
        }
        StringBuffer sb = new StringBuffer();
        int n = KHrecs.length;
        // Example: records ("0","A01") and ("3","B02") give "0,A01/3,B02/".
        for (int i = 0; i < n; ++i) {
            sb.append(KHrecs[i].Kyotencd + ",");
            sb.append(KHrecs[i].Hojokamokucd + "/");
        }
        KyotenHojoDef = sb.toString();
        // The first record becomes the journal's sub-account, so record order matters; Shiwake
        // must not be null here.
        Shiwake.HojokamokuID = KHrecs[0].Hojokamokucd;
        Shiwake.Hojokamoku = KHrecs[0].Hojokamoku;
    }

    //  補助部門の情報を基本割り当てのみで作成し、設定する。
    public void setKihonKyotenHojoDef(String hojokamokucd, CHojokamokuRec hojokamoku)
    {
    	// No record means no assignment: KyotenHojoDef becomes "" and KHrecs null, as with
    	// setKyotenHojoDef(null).
    	if(hojokamoku == null){		//  補助科目情報が渡されなかった場合。
    		setKyotenHojoDef(null);
    		return;
    	}

        // A single basic-assignment record, so KyotenHojoDef becomes KYOTENCD_KIHON followed by
        // ",<code>/".
        KHrecs = new CKyotenHojoRec[1];
        KHrecs[0] = new CKyotenHojoRec();
        KHrecs[0].Kyotencd = KYOTENCD_KIHON;
        KHrecs[0].Hojokamokucd = hojokamokucd;
        KHrecs[0].Hojokamoku = hojokamoku;
        setKyotenHojoDef(KHrecs);
        Shiwake.HojokamokuID = hojokamokucd;
        Shiwake.Hojokamoku = hojokamoku;
    }

    //	  KyotenHojoDefから補助部門情報の配列を復元し、答える。
    //  存在しない場合はnullを答える。
    public CKyotenHojoRec[] getKyotenHojoRecs()
    {
        // Parsed once and cached; callers get the same array each time, so modifying its elements
        // changes the cached state.
        if( KHrecs != null )
            return KHrecs;

        KHrecs = getKyotenHojoDef();
        return KHrecs;
    }

      //  KyotenHojoDefを分解するメソッド。
      //  各キーデータの存在チェックは行っていない（できない）。
    private CKyotenHojoRec[] getKyotenHojoDef()
    {

        // Returns null for a null or blank string; otherwise builds a fresh array on every call,
        // never touching KHrecs.
        if( (KyotenHojoDef != null) && (KyotenHojoDef.trim().length() > 0) ) {

            int i = 0;
            int length = KyotenHojoDef.length();
            Vector lst = new Vector();

            CKyotenHojoRec row = new CKyotenHojoRec();
            // Trace for "0,A01/3,B02/": the comma at 1 gives site "0", the slash at 5 gives "A01"
            // and i moves to 6; the next pair gives "3" and "B02", and i reaches 12, the length,
            // ending the loop with two records.
            while ( i < length ) {
                    //  Kyotencdを読む
                int k2 = KyotenHojoDef.indexOf(',', i);
                row.Kyotencd = KyotenHojoDef.substring(i, k2);
                i = k2 + 1;

                    //  Hojokamokucdを読む
                k2 = KyotenHojoDef.indexOf('/', i);
                // A last pair without a trailing '/' takes the rest of the string, so "0,A01" also
                // yields one record.
                if(k2 < 0){
                    row.Hojokamokucd = KyotenHojoDef.substring(i, length);
                    lst.add(row);
                    break;
                }
                if(k2 > i){
                    row.Hojokamokucd = KyotenHojoDef.substring(i, k2);
                    lst.add(row);
                    // A fresh record is started only after one is stored, so each array element is
                    // a distinct object.
                    row = new CKyotenHojoRec();
                    i = k2 + 1;
                }
            }
            return (CKyotenHojoRec[])lst.toArray(new CKyotenHojoRec[lst.size()]);
        }
        return null;
    }

    //	KyotenHojoDefの内容を表示用文字列にして答える。
    //	形式は"<拠点名>:<補助科目名> <拠点名>:<補助科目名>..." 拠点名が取れない項目は省略される。
    //	構築できない場合はnull、空の場合は「空文字列」を答える。
    public String getKyotenHojoDefDisp(INameSelector sel)
    {
        CKyotenHojoRec recs[] = getKyotenHojoRecs();
        if(recs == null)
            return null;

        StringBuffer sb = new StringBuffer();
        int n = recs.length;
        for (int i = 0; i < n; ++i) {
            // A record whose site name sel does not know is left out entirely; a known site whose
            // sub-account name is unknown adds only "name:". Example output: "HQ:Cash Branch:Bank
            // ", with a trailing space.
            String name = sel.getKyotenName(recs[i].Kyotencd);
            if(name != null){
                sb.append(name + ":");
                // Sub-account names are asked for under the journal's debit account, the same one
                // for every site.
                name = sel.getHojoName(Shiwake.KamokuID, recs[i].Hojokamokucd);
                if(name != null)
                    sb.append(name + " ");
            }
        }
        return sb.toString();
    }
    
    //  現在定義されている補助設定が、共通補助のみであるかを答える。
    public boolean hasOnlyKyotuHojo()
    {
        // Parses KyotenHojoDef afresh instead of using KHrecs, so it reflects the string as it is
        // now; no definition or a single pair counts as common-only.
        CKyotenHojoRec[] recs = getKyotenHojoDef();
        if(recs == null)
        	return true;
        if(recs.length == 1)
            return true;
        return false;
    }

    //  現在定義されている共通補助が何かを答える。
    public String getKyotuHojo()
    {
    	if((KyotenHojoDef == null) || (KyotenHojoDef.length() <= 0))
    		return null;
    	
    	CKyotenHojoRec[] recs = getKyotenHojoDef();
    	if(recs == null)
    		return null;
    	// The first pair is the one that setKyotenHojoDef() also copies into Shiwake.HojokamokuID.
    	if(recs.length >= 1)
    		return recs[0].Hojokamokucd;
		return null;
    }
    
    //  摘要設定を分解して答える。
    //	形式は"<Item文字列>/<Item文字列>...<Item文字列>"
    //	setTekiyoDef()の説明も参照。
    public String[] getTekiyoDef()
    {
    	if(TekiyoDef == null)
    		return null;
        int i = 0;
        int length = TekiyoDef.length();
        Vector lst = new Vector();

        // Trace for A/"x"//B: "A" and "x" with its quotes are added, the empty piece between the
        // two slashes is skipped, and "B" is taken up to the end, giving three elements; an empty
        // TekiyoDef gives an empty array.
        while ( i < length ) { 			//  Item文字列が空にならない限り、

                    //  Item文字列or定数文字列を読む
                int k2 = TekiyoDef.indexOf('/', i);
                if(k2 < 0){				//  最後（Item文字だけ）の場合。
                    lst.add( TekiyoDef.substring(i, length) );
                    break;
                }
                if(k2 > i)
                    lst.add( TekiyoDef.substring(i, k2)) ;
                i = k2 + 1;
        }
        return (String[])lst.toArray(new String[lst.size()]);
    }
    
    //  Item文字列・定数文字列の配列から、摘要設定を組み立てる。
    //  形式はgetTekiyoDef()を参照
    public void setTekiyoDef( String defs[])
    {
    	StringBuffer sb = new StringBuffer();
    	
    	int n = defs.length;
    	// Empty pieces are dropped and every kept piece gets a trailing '/', so {"A","","B"} gives
    	// "A/B/", which getTekiyoDef() splits back to {"A","B"}.
    	for(int i = 0; i < n; ++i){
    		if(defs[i].length() > 0)
    			sb.append( defs[i] + "/");
    	}
    	TekiyoDef = sb.toString();
    }
    
    //  摘要設定を表示用文字列にして答える。
    //  形式は"<項目名称orオリジナルの定数文字列> <項目名称orオリジナルの定数文字列> ..."
    public String getTekiyoDefDisp()
    {
        String[] defs = getTekiyoDef();
        if(defs == null)
            return null;

        StringBuffer sb = new StringBuffer();
        int n = defs.length;
        for (int i = 0; i < n; ++i) {
        	if(defs[i].length() > 0){
        		if( defs[i].charAt(0) == '"' ){	//最初の一文字が'"'で始まったら、定数文字列と見なす。
        			sb.append( defs[i] + " ");
        		}else{
	        		// Other pieces are treated as item IDs of this DataType; a found item is
	        		// appended through its toString(), an unknown ID as the raw text. Constant
	        		// pieces keep their quote characters.
	        		CConvItem itm = CConvItem.getConvItem( DataType, defs[i]);
	        		if(itm != null)
	        			sb.append( itm + " ");
	        		else
	            		sb.append( defs[i] + " ");
        		}
        	}
        }
        return sb.toString();
    }
    
    //	DataType,ItemID,SubCode の順番でソートする。
    public int compareTo(Object o)
    {
        CItemConvDef arg = (CItemConvDef)o;
        // The ints are compared by subtraction, so only the sign of the result carries meaning.
        int v = DataType - arg.DataType;
        if(v != 0)
            return v;

        v = ItemID.compareTo(arg.ItemID);
        if(v != 0)
            return v;

        return SubCode - arg.SubCode;
    }

    /**
     * Item and KHrecs are not written. After reading, Item comes back only through setup().
     */
    public boolean writeXmlContents(java.io.Writer writer)
         throws CmData.CAcException
    {
        // Tag names here must match the ones tested in onReadXmlContents for a field to be
        // restored.
        writeXml(writer, "DataType", DataType);
        writeXml(writer, "ItemID", ItemID);
        writeXml(writer, "SubCode", SubCode);
        writeXml(writer, "SubCodeName", SubCodeName);
        writeXml(writer, "Shiwake", Shiwake);
        writeXml(writer, "KyotenHojoDef", KyotenHojoDef);
        writeXml(writer, "TekiyoDef", TekiyoDef);
        writeXml(writer, "Option", Option);
        return true;
    }

    /**
     * Handles one tag per call, matched by name, so tag order does not matter. Numbers are parsed
     * from the value's string form, and a non-numeric value throws NumberFormatException; unlisted
     * names return false. Item, KHrecs and the records inside Shiwake still need setup().
     */
    public boolean onReadXmlContents(CmData.CXmlIO.CXmlHolder holder)
    {
        if(holder.name.equals("DataType")){
            DataType = Integer.parseInt(holder.obj.toString());
        }
        else if(holder.name.equals("ItemID")){
            ItemID = (String)holder.obj;
        }
        else if(holder.name.equals("SubCode")){
            SubCode = Short.parseShort(holder.obj.toString());
        }
        else if(holder.name.equals("SubCodeName")){
            SubCodeName = (String)holder.obj;
        }
        else if(holder.name.equals("Shiwake")){
            Shiwake = (CShiwake)holder.obj;
        }
        else if(holder.name.equals("KyotenHojoDef")){
            KyotenHojoDef = (String)holder.obj;
        }
        else if(holder.name.equals("TekiyoDef")){
            TekiyoDef = (String)holder.obj;
        }
        else if(holder.name.equals("Option")){
            Option = Integer.parseInt(holder.obj.toString());
        }
        else
            return false;

        return true;
    }
}
