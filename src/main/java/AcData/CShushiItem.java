/*
 * Models one row of an income-and-expenditure statement: its period, its classification group
 * (BunruiID), income or expense side, title, the account IDs it draws on for the current and prior
 * term, and its depth in the layout. Static factories build the fixed rows: the four group
 * headers, the three balance-difference rows, the funds row and a trailing sequence row, each at
 * Level 0 with zero IDs and TZ_TYPE_BOTH. Rows are saved and restored through the CXmlIO element
 * hooks. compareTo orders rows by period, then BunruiID, then side, then display order, which puts
 * group rows before difference rows and the sequence row last.
 */
package AcData;

import CmData.CAcException;
import CmData.CSjis;
import CmData.CXmlIO;
import CmData.ILevel;

import java.io.Serializable;
import java.io.Writer;

public class CShushiItem extends CXmlIO implements Serializable, ILevel, Comparable, Cloneable
{
    private static final long serialVersionUID = 1L;

    // 共用体には非対応
    public int    ShushiKbn;
    public String Title;
    /**
     * ID is read for current-term rows and ID_Zen for prior-term rows and for the funds group; see
     * hasKamoku.
     */
    public int    ID              = -1;           // 科目ID
    public int    ID_Zen          = -1;           // 営業外損益科目ID
    public int    TZ_Type         = -1;           // 当期・前期区分
    /**
     * The default of 1 gives no indentation in getDspTitle. Level is not written to XML, so a row
     * read back keeps 1 unless setLevel is called.
     */
    public int    Level           = 1;            // レベル(1001レコードはレベルなし)
    public int    YoshikiNo       = 0;
    public boolean UseBesshi      = false;

    /**
     * Transient and not written to XML, so it is 0 after loading or deserialization, and rows that
     * differ only in it then compare equal.
     */
    public transient int     Hyojijun        = 0;            // 表示順 1,2,3,...

    // 前期純資産？、
    // 前期は、営業外損益連動勘定科目を見る
    // 当期は、指定のない場合が存在する

    public int    Period;
    public int    BunruiID;
    // 2001はShikin0とする
    public static final int BUNRUIID0_SHIKIN      = 0;
    // 分類ID  BUNRUIID10
    public static final int BUNRUIID10_JIGYO      = 10;
    /**
     * Group IDs also drive sort order: within one period, groups 10–40 come before the difference
     * rows 81–83 and the sequence row 99.
     */
    public static final int BUNRUIID20_TOUSHI     = 20;
    public static final int BUNRUIID30_ZAIMU      = 30;
    public static final int BUNRUIID40_YOBIHI     = 40;
    // 差額は当期のみ、前期、次期は未入力のみ 
    public static final int BUNRUIID81_SAGAKU_TOUKI = 81;
    public static final int BUNRUIID82_SAGAKU_ZENKI = 82;
    public static final int BUNRUIID83_SAGAKU_KURIKOSHI = 83;
    // 末尾RecはID情報なし
    public static final int BUNRUIID99_SEQID            = 99;
    
    // 収入支出区分
    public static final int SHUSHIKBN_SHUNYU      = 1;            // 収入
    public static final int SHUSHIKBN_SHISHUTSU   = 2;            // 支出
    public static final int SHUSHIKBN_NONE        = 0;           // 未入力

    // 当期・前期区分
    public static final int TZ_TYPE_NONE         = -1;   // 未入力
    public static final int TZ_TYPE_TOUKI        =  1;   // 当期
    public static final int TZ_TYPE_ZENKI        =  2;   // 前期
    public static final int TZ_TYPE_BOTH         =  3;   // 共通

    public String getDspTitle()
    {
        String spcTitle = "";               // スペース付き科目名
        int lvup;

        // A null or empty title yields "" with no indentation. Otherwise two spaces are prepended
        // for each level above 1, so Level 3 with title "A" gives four spaces then "A", and Level
        // 0 or 1 adds none.
        if( Title == null || Title.equals("")){ return spcTitle;}
        for( lvup = 1; lvup < Level; ++lvup )
        {
            spcTitle += "  "; // レベルごとにスペース２つ
        }
        spcTitle += Title;
        return spcTitle;
    }
    public void setTitle(String title)
    {
        if( title != null && title.trim().length() > 0)
        {
            // Cuts the title through CSjis.trimAsSJis with a limit of 32, applying AcRightTrim
            // both before and after the cut.
            Title =  CSjis.AcRightTrim(CSjis.trimAsSJis(CSjis.AcRightTrim(title), 32));
        } else
        {
            // Null, empty or whitespace-only input is stored unchanged, so a title of spaces is
            // kept and isBlank then reports false.
            Title = title;
        }
    }

    public boolean isBlank()
    {
        if(Title == null || Title.equals(""))
        {
            return true;
        }  else
        {
            return false;
        }
    }

    @Override
    public Object clone()
    {
        // Copies each field by hand, including Level and the transient Hyojijun, so a field added
        // to the class must also be added here to survive cloning.
        CShushiItem pthis = new CShushiItem();

        pthis.ShushiKbn    = ShushiKbn;
        pthis.Title        = Title;
        pthis.ID           = ID;
        pthis.ID_Zen       = ID_Zen;
        pthis.TZ_Type      = TZ_Type;
        pthis.Level        = Level;
        pthis.YoshikiNo    = YoshikiNo;
        pthis.UseBesshi    = UseBesshi;
        pthis.Hyojijun     = Hyojijun;
        pthis.Period       = Period;
        pthis.BunruiID     = BunruiID;
        
        return pthis;
    }

    public boolean isShunyu()
    { return ShushiKbn == SHUSHIKBN_SHUNYU;}

    public boolean isShikin()
    { return BunruiID == BUNRUIID0_SHIKIN;} 
    
    public boolean hasKamoku()
    { 
        // A newly constructed row has BunruiID 0, which equals BUNRUIID0_SHIKIN, so it reads
        // ID_Zen. The factory rows set both IDs to 0 and so report no account.
        if( isShikin()  || TZ_Type == TZ_TYPE_ZENKI ){ return  ID_Zen > 0 ;}   // 「資金」・「前期」は これ 
        return  ID > 0;  
    }

    // ---------------------------------------------------

    // ---------------------------------------------------
    // 構築系
    // ---------------------------------------------------

    // Deafult_ItemはＤａｔａ_Ｒｅｃを生成しない
    public static CShushiItem createDeaultSeqItem( int  period )
    {
        // BunruiID 99 puts this row after every other row of the same period in compareTo.
        CShushiItem pthis = new CShushiItem();

        pthis.Period 	  = period;
        pthis.Title       = "最終ID";
        pthis.BunruiID    = BUNRUIID99_SEQID;
        pthis.ShushiKbn   = SHUSHIKBN_NONE;
        pthis.ID          = 0;
        pthis.ID_Zen      = 0;
        pthis.TZ_Type     = TZ_TYPE_BOTH;
        pthis.Level       = 0;
        pthis.YoshikiNo   = 0;
        pthis.UseBesshi   = false;
        return pthis;
    }

    /**
     * 基本項目を生成する.(収支計算部分
     * @param period 第何期
     * @param bunruiID 分類ID
     * @return 生成されたアイテム
     */
    public static CShushiItem createDeaultBunruiItem( int period, int bunruiID )
    {
        CShushiItem pthis = new CShushiItem();

        pthis.Period 	  = period;
        pthis.BunruiID    = bunruiID;
        pthis.ID          = 0;
        pthis.ID_Zen      = 0;
        pthis.TZ_Type     = TZ_TYPE_BOTH;
        pthis.ShushiKbn   = SHUSHIKBN_NONE;
        pthis.Level       = 0;
        pthis.YoshikiNo   = 0;
        pthis.UseBesshi   = false;
        // Any ID other than 10, 20, 30 or 40 discards the new object and returns null, so callers
        // must check the result.
        switch( bunruiID )
        {
            case BUNRUIID10_JIGYO:
                pthis.Title = "事業活動";
                break;
            case BUNRUIID20_TOUSHI:
                pthis.Title = "投資活動";
                break;
            case BUNRUIID30_ZAIMU:
                pthis.Title = "財務活動";
                break;
            case BUNRUIID40_YOBIHI:
                pthis.Title = "予備費";
                break;
            default:
                pthis = null;
                break;
        }
        return pthis;
    }
    
    public static CShushiItem createDeaultSagakuItem( int period, int bunruiID )
    {
        CShushiItem pthis = new CShushiItem();

        pthis.Period 	  = period;
        pthis.BunruiID    = bunruiID;
        pthis.ID          = 0;
        pthis.ID_Zen      = 0;
        pthis.TZ_Type     = TZ_TYPE_BOTH;
        pthis.Level       = 0;
        pthis.ShushiKbn    = SHUSHIKBN_NONE;
        pthis.YoshikiNo    = 0;
        pthis.UseBesshi    = false;
        // Same rule with 81, 82 and 83; any other ID gives null.
        switch( bunruiID )
        {
            case BUNRUIID81_SAGAKU_TOUKI:
                pthis.Title = "当期収支差額";
                break;
            case BUNRUIID82_SAGAKU_ZENKI:
                pthis.Title = "前期繰越収支差額";
                break;
            case BUNRUIID83_SAGAKU_KURIKOSHI:
                pthis.Title = "次繰越収支差額";
                break;
            default:
                pthis = null;
                break;
        }
        return pthis;
    }
    
    public static CShushiItem createDeaultShikin( int period )
    {
        CShushiItem pthis = new CShushiItem();

        pthis.Period 	  = period;
        // BunruiID 0 makes isShikin true and makes hasKamoku read ID_Zen.
        pthis.BunruiID    = BUNRUIID0_SHIKIN;
        pthis.Title       = "資金";
        pthis.ID          = 0;
        pthis.ID_Zen      = 0;
        pthis.TZ_Type     = TZ_TYPE_BOTH;
        pthis.ShushiKbn   = SHUSHIKBN_NONE;
        pthis.Level       = 0;
        pthis.YoshikiNo   = 0;
        pthis.UseBesshi   = false;
        return pthis;
    }
    @Override
    // 科目名に「収支の部」追加
    public String toString() // 上段
    {
        // Group header rows get "収支の部" appended, so "事業活動" shows as "事業活動収支の部", and a null title
        // gives the text "null収支の部". Other rows return the title as stored, which may be null.
        if (BunruiID == BUNRUIID10_JIGYO || BunruiID == BUNRUIID20_TOUSHI || BunruiID == BUNRUIID30_ZAIMU||
        		BunruiID == BUNRUIID40_YOBIHI ) 
        {
            String shushiTitle  = "";       // 「収支」の部
            shushiTitle = Title + "収支の部";
            return shushiTitle;
        }
        else
        {
            return Title;
        }
    }

    /**
     * 管理項目を除外し、登録用XMLコンテントを書き込む.
     * @param writer Writer
     * @throws CAcException
     */
    @Override
    public boolean writeXmlContents(Writer writer) throws CAcException
    {
        if(super.writeXmlContents(writer) == false){
            return false;
        }

        // Level and Hyojijun are not written, and every element name here must match a branch in
        // onReadXmlContents.
        writeXml(writer, "Period", Period);
        writeXml(writer, "BunruiID", BunruiID);
        writeXml(writer, "ShushiKbn", ShushiKbn);
        writeXml(writer, "Title", Title);
        writeXml(writer, "ID", ID);
        writeXml(writer, "ID_Zen", ID_Zen);
        writeXml(writer, "TZ_Type", TZ_Type);
        writeXml(writer, "YoshikiNo", YoshikiNo);
        writeXml(writer, "UseBesshi", UseBesshi);
        return true;
    }

    /**
     * XMLReaderでCXmlObject単位で読み込まれた要素を処理する.
     * @param holder
     */
    @Override
    public boolean onReadXmlContents(CXmlHolder holder)
    {
        if(super.onReadXmlContents(holder)){
            return true;
        }
        if(holder.name.equals("Period")){
            // Numbers are parsed from toString, so the holder may carry boxed numbers or text, but
            // non-numeric text throws NumberFormatException.
            Period = Integer.parseInt(holder.obj.toString());
        }
        else if(holder.name.equals("BunruiID")){
        	BunruiID = Integer.parseInt(holder.obj.toString());
        }
        else if(holder.name.equals("ShushiKbn")){
            ShushiKbn = Integer.parseInt(holder.obj.toString());
        }
        else if(holder.name.equals("Title")){
            // Cast directly, so the value must already be a String; it is stored without the
            // trimming setTitle applies.
            Title = (String) holder.obj;
        }
        else if(holder.name.equals("ID")){
            ID = Integer.parseInt(holder.obj.toString());
        }
        else if(holder.name.equals("ID_Zen")){
        	ID_Zen = Integer.parseInt(holder.obj.toString());
        }
        else if(holder.name.equals("TZ_Type")){
            TZ_Type = Integer.parseInt(holder.obj.toString());
        }
        else if(holder.name.equals("YoshikiNo")){
            YoshikiNo = Integer.parseInt(holder.obj.toString());
        }
        else if(holder.name.equals("UseBesshi")){
        	// Only the text "true", in any letter case, sets the flag; any other value leaves it
        	// false.
        	UseBesshi = Boolean.parseBoolean(holder.obj.toString());
        }
        else{
            return false;
        }
        return true;

    }

    public int getLevel()
    { return(Level);}

    public void setLevel( int level )
    { Level = level;}

    @Override
    public int compareTo(Object o) {
		// Sorts ascending by Period, then BunruiID, then ShushiKbn, then Hyojijun. For example,
		// within one group and period, a header row (side 0) comes before income rows (1), which
		// come before expense rows (2). Passing anything but a CShushiItem throws
		// ClassCastException.
		CShushiItem item = (CShushiItem)o;
		int ret = 0;
		if( this.Period > item.Period){
			ret = 1;
		}else if( this.Period < item.Period){
			ret = -1;
		}
		if( ret != 0 ){
			return ret;
		}
		if( this.BunruiID > item.BunruiID){
			ret = 1;
		}else if( this.BunruiID < item.BunruiID){
			ret = -1;
		}
		if( ret != 0 ){
			return ret;
		}
		if( this.ShushiKbn > item.ShushiKbn){
			ret = 1;
		}else if( this.ShushiKbn < item.ShushiKbn){
			ret = -1;
		}
		if( ret != 0 ){
			return ret;
		}
		if( this.Hyojijun > item.Hyojijun){
			ret = 1;
		}else if( this.Hyojijun < item.Hyojijun){
			ret = -1;
		}
		// Zero means all four keys tie, even when titles or IDs differ.
		return ret;
	}
    // ---------------------------------------------------

}
