/*
 * Holds the options and amounts for a trial tax calculation print. These are flags for tax method
 * and output, a main business category, a sales-ratio override, 11 hand-entered tax amounts
 * indexed by tax kind, and several import consumption tax amounts. writeXmlContents and
 * onReadXmlContents carry the flags, MainJigyoKbn, KazUriRate, the 11 amounts (as TenyuryokuKn1 to
 * TenyuryokuKn11) and IsKakutei, each after the base fields. KariukeKn, KaribaraiKn, the Yunyu
 * amounts and IsKaiPageByUriShiire are neither written nor read by those methods. toString lists
 * most fields as tab-separated label = value pairs ahead of the base text.
 */
package AcData;

import CmData.CAcException;
import CmData.CPrintJoken;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 試算の決算印刷条件を保持するクラス
 */
public class CPrintJokenZeigaku extends CPrintJoken{

	/*-------------------------------------------------*/
	/**   						public変数  					*/
	/*-------------------------------------------------*/
	/**総額方式：課税売上*/
	public boolean IsSogakuHoushikiUri;
	/**総額方式：課税仕入*/
	public boolean IsSogakuHoushikiSre = true;
	/**一般課税*/
	public boolean IsIppanKazei;
	
	/**画面の計算式を印字する*/
	public boolean IsOutYoshiki;
	
	/**付表を印字する*/
	public boolean IsOutFuhyo;
	
	/**税区分別（主メニュー・補助メニュー）に集計*/
	public boolean IsZeikbnBetu;
	/**税区分別に科目を分けて集計*/
	public boolean IsZeiKamokuBetu;	
	/**科目別に取り引き毎に集計*/
	public boolean IsKamokuBetu;
	/**個別控除を適用する*/
	public boolean IsKobetuKojo;
	/**メイン事業区分*/
	public int MainJigyoKbn;
	/**特例を申請する*/
	public boolean IsTokurei;
	/**「確定」修正 */ 
	public boolean IsFixed;
	/**
	 * Private, unlike the other flags, so it is reached only through getIsKakutei and
	 * setIsKakutei; it is the last tag written to XML and the last field in toString.
	 */
	private boolean IsKakutei;
	/**簡易課税用売上割合を使用*/ 
	public boolean UseKazUriRate;
	/**簡易課税売上割合*/
	public double KazUriRate;
	
	/** 中間、確定を除いた「試算」用 \n
	 * 　　　0.法人税          \n
	 * 　　　1.地方法人税       \n
	 * 　　　2.住民税（都道府県） \n
	 * 　　　3.住民税（市県町）   \n
	 * 　　　4.事業税          \n
	 * 　　　5.消費税（国税）    \n
	 * 　　　6.消費税（地方）    \n
	 * 　　　7.地方法人税（特別法人事業）\n
	 * 　　　8.事業税（特別法人）    \n
	 * 　　　9.事業税利益割      \n
	 * 　　　10.特別法人事業税利益割*/
	public long[] TenyuryokuKn = new long[TenyuryokuSu];
	/**
	 * Static and constant, so it already holds 11 when the instance array above is created. It
	 * sizes that array and bounds the setter, the getter and the XML write loop.
	 */
	private final static int TenyuryokuSu = 11;

	/**仮受消費税*/
	public long KariukeKn;
	/**仮払消費税*/
	public long KaribaraiKn;
	/**輸入仮払消費税*/
	public long YunyuKaribaraiKn;
	/**輸入仮払消費税・課税８％*/
	public long YunyuKaribaraiKnKazei8;
	/**輸入仮払消費税・課税８％国*/
	public long YunyuKaribaraiKnKazei8Koku;
	/**輸入仮払消費税・課税８％地方*/
	public long YunyuKaribaraiKnKazei8Chiho;
	/**輸入仮払消費税・共通８％*/
	public long YunyuKaribaraiKnKyotsu8;
	/**輸入仮払消費税・共通８％国*/
	public long YunyuKaribaraiKnKyotsu8Koku;
	/**輸入仮払消費税・共通８％地方*/
	public long YunyuKaribaraiKnKyotsu8Chiho;
	/**輸入仮払消費税・非課税８％*/
	public long YunyuKaribaraiKnHikazei8;
	/**輸入仮払消費税・非課税８％国*/
	public long YunyuKaribaraiKnHikazei8Koku;
	/**輸入仮払消費税・非課税８％地方*/
	public long YunyuKaribaraiKnHikazei8Chiho;

	/**売上・仕入ごとに改ページする*/
	public boolean IsKaiPageByUriShiire;


	/*-------------------------------------------------*/
	/**							関数    				    */
	/*-------------------------------------------------*/
	/**総額方式：課税売上をセットします\n@param IsSogakuHoushikiUri 総額方式：課税売上*/
	public void setIsSogakuHoushikiUri(boolean IsSogakuHoushikiUri){
		// Each setter below stores its value as given, with no check against the other flags.
		this.IsSogakuHoushikiUri = IsSogakuHoushikiUri;
	}

	/**総額方式：課税売上を返します\n@return 総額方式：課税売上*/
	public boolean getIsSogakuHoushikiUri(){
		return IsSogakuHoushikiUri;
	}
	/**総額方式：課税仕入をセットします\n@param IsSogakuHoushikiSre 総額方式：課税仕入*/
	public void setIsSogakuHoushikiSre(boolean IsSogakuHoushikiSre){
		this.IsSogakuHoushikiSre = IsSogakuHoushikiSre;
	}

	/**総額方式：課税仕入を返します\n@return 総額方式：課税仕入*/
	public boolean getIsSogakuHoushikiSre(){
		return IsSogakuHoushikiSre;
	}
	/**一般課税をセットします\n@param IsIppanKazei 一般課税*/
	public void setIsIppanKazei(boolean IsIppanKazei){
		this.IsIppanKazei = IsIppanKazei;
	}
	/**一般課税を返します\n@return 一般課税*/
	public boolean getIsIppanKazei(){
		return this.IsIppanKazei;
	}
	
	/**画面の計算式を印字するをセットします
	  \n@param IsOutYoshiki 画面の計算式を印字する*/
	public void setIsOutYoshiki(boolean IsOutYoshiki){
		this.IsOutYoshiki = IsOutYoshiki;
	}
	/**画面の計算式を印字するを返します\n@IsOutYoshiki 画面の計算式を印字する*/
	public boolean getIsOutYoshiki(){
		return this.IsOutYoshiki;
	}
	
	/**付表を印字するをセットします
	  \n@param IsOutFuhyo 付表を印字する*/
	public void setIsOutFuhyo(boolean IsOutFuhyo){
		this.IsOutFuhyo = IsOutFuhyo;
	}
	/**付表を印字するを返します\n@IsOutFuhyo 付表を印字する*/
	public boolean getIsOutFuhyo(){
		return this.IsOutFuhyo;
	}
	
	/**税区分別をセットします
	 * \n@param IsZeikbnBetu 税区分別*/
	public void setIsZeikbnBetu(boolean IsZeikbnBetu){
		this.IsZeikbnBetu = IsZeikbnBetu;
	}
	/**税区分別を返します\n@return 税区分別*/
	public boolean getIsZeikbnBetu(){
		return this.IsZeikbnBetu;
	}
	/**税区分別科目別をセットします
	\n@param IsZeiKamokuBetu 税区分別科目別*/
	public void setIsZeiKamokuBetu(boolean IsZeiKamokuBetu){
		this.IsZeiKamokuBetu = IsZeiKamokuBetu;
	}
	/**税区分別科目別を返します\n@return 税区分別科目別*/
	public boolean getIsZeiKamokuBetu(){
		return this.IsZeiKamokuBetu;
	}
	/**科目別をセットします
	\n@param IsKamokuBetu 科目別*/
	public void setIsKamokuBetu(boolean IsKamokuBetu){
		this.IsKamokuBetu = IsKamokuBetu;
	}
	/**科目別を返します\n@return 科目別*/
	public boolean getIsKamokuBetu(){
		return this.IsKamokuBetu;
	}

	/**個別控除を適用するをセットします\n@param IsKobetuKojo 個別控除を適用する*/
	public void setIsKobetuKojo(boolean IsKobetuKojo){
		this.IsKobetuKojo = IsKobetuKojo;
	}
	/**個別控除を適用するを返します\n@return 個別控除を適用する*/
	public boolean getIsKobetuKojo(){
		return this.IsKobetuKojo;
	}
	/**メイン事業区分をセットします\n@param MainJigyoKbn メイン事業区分*/
	public void setMainJigyoKbn(int MainJigyoKbn){
		this.MainJigyoKbn = MainJigyoKbn;
	}
	/**メイン事業区分を返します\n@return メイン事業区分*/
	public int getMainJigyoKbn(){
		return this.MainJigyoKbn;
	}
	/**特例を申請するをセットします\n@param IsTokurei 特例を申請する*/
	public void setIsTokurei(boolean IsTokurei){
		this.IsTokurei = IsTokurei;
	}
	/**特例を申請するを返します\n@return 特例を申請する*/
	public boolean getIsTokurei(){
		return this.IsTokurei;
	}

	/**
	 * 計算した法人税などの値をセットします
	 * @input idx セットする項目の作成順に番号　　　0.法人税             
				　　　1.地方法人税          
				　　　2.法人住民税（都道府県）    
				　　　3.法人住民税（市県町）      
				　　　4.事業税               
				　　　5.消費税（国税）         
				　　　6.消費税（地方）         
				　　　7.地方法人税（特別法人事業）   
				　　　8.事業税（特別法人）         
					  9.(法人事業税の)利益割
					  10.（特別法人事業税利益割）  
	 * @input value 法人税などの値
	 */
	public void setTenyuryokuKn(int idx,long value){
		// Only the upper bound is checked: idx 11 or more is silently ignored, while a negative
		// idx still reaches the array and throws ArrayIndexOutOfBoundsException.
		if(idx >= TenyuryokuSu) return;
		TenyuryokuKn[idx] = value;
	}
	/**計算した法人税などの値を返します\n@param idx 計算した法人税などのインデックス*/
	public long getTenyuryokuKn(int idx){
		// Returns 0 for idx 11 or more, which cannot be told apart from a stored amount of zero.
		if(idx >= TenyuryokuSu) return 0;
		return TenyuryokuKn[idx];
	}
	/**「修正」かどうかをセットします\n@param value*/
	public void setIsFixed( boolean value ){
		// IsFixed and IsKakutei are separate flags; setting one does not change the other.
		this.IsFixed = value;
	}	
	/**「修正」かどうかを返します\n@return*/
	public boolean getIsFixed(){
		return this.IsFixed;
	}
	/**「確定」の状態を返します\n@return*/
	public boolean getIsKakutei(){
		return this.IsKakutei;
	}
	public void setIsKakutei(boolean value ){ 
		this.IsKakutei=value;
	}
	/**簡易課税用売上割合を使用をセットします\n@param value*/
	public void setUseKazUriRate(boolean value){
		this.UseKazUriRate = value;
	}
	/**簡易課税用売上割合を使用を返します\n@return*/
	public boolean getUseKazUriRate(){
		return this.UseKazUriRate;
	}
	/**簡易課税用売上割合をセットします\n@param Rate*/
	public void setKazUriRate(double Rate){
		// No range check: the rate is stored exactly as passed.
		this.KazUriRate = Rate;
	}
	/**簡易課税用売上割合を返します\n@return*/
	public double getKazUriRate(){
		return this.KazUriRate;
	}

    @Override
    public String toString(){

        // Each amount is followed by a tab, and another tab is added after the whole group. With
        // all 11 amounts zero the group reads "0\t" eleven times, followed by one more "\t".
        String tenyuryoku = "";
        if(TenyuryokuKn != null){
            int iEnd = TenyuryokuKn.length;
            for(int ix=0;ix<iEnd;ix++){
                tenyuryoku = tenyuryoku + TenyuryokuKn[ix] + "\t";
            }
        }

		// IsKamokuBetu and IsKaiPageByUriShiire are not part of this text, though the other public
		// flags are.
		return "総額方式売上 = " + IsSogakuHoushikiUri + "\t"
			+ 	  "総額方式仕入 = " + IsSogakuHoushikiSre + "\t"
			+ 	  "一般課税 = " + IsIppanKazei + "\t"
			+ 	  "様式出力する = " + IsOutYoshiki + "\t"
			+ 	  "付表出力する = " + IsOutFuhyo + "\t"
			+     "税区分別出力する = " + IsZeikbnBetu + "\t"
			+     "税区分別科目別出力する = " + IsZeiKamokuBetu + "\t"
			+ 	  "個別控除 = " + IsKobetuKojo + "\t"
			+     "メイン事業区分 = " + MainJigyoKbn + "\t"
			+ 	  "特例を申請 = " + IsTokurei + "\t"
			+ 	  "修正 = " + IsFixed + "\t"
			+ 	  "課税売上割合を使用 = " + UseKazUriRate + "\t"
			+ 	  "課税売上割合 = " + KazUriRate + "\t"
			+ 	  "手入力金額 = " + tenyuryoku + "\t"
			+ 	  "仮払消費税（調整分) = " + KaribaraiKn + "\t"
			+ 	  "仮受消費税（調整分) = " + KariukeKn + "\t"
			+ 	  "輸入仮払消費税（調整分) = " + YunyuKaribaraiKn + "\t"
			+ 	  "輸入仮払消費税課税額8% = " + YunyuKaribaraiKnKazei8 + "\t"
			+ 	  "輸入仮払消費税課税額8%国税分 = " + YunyuKaribaraiKnKazei8Koku + "\t"
			+ 	  "輸入仮払消費税課税額8%地方税分 = " + YunyuKaribaraiKnKazei8Chiho + "\t"
			+ 	  "輸入仮払消費税共通額8% = " + YunyuKaribaraiKnKyotsu8 + "\t"
			+ 	  "輸入仮払消費税共通額8%国税分 = " + YunyuKaribaraiKnKyotsu8Koku + "\t"
			+ 	  "輸入仮払消費税共通額8%地方税分 = " + YunyuKaribaraiKnKyotsu8Chiho + "\t"
			+ 	  "輸入仮払消費税非課税額8% = " + YunyuKaribaraiKnHikazei8 + "\t"
			+ 	  "輸入仮払消費税非課税額8%国税分 = " + YunyuKaribaraiKnHikazei8Koku + "\t"
			+ 	  "輸入仮払消費税非課税額8%地方税分 = " + YunyuKaribaraiKnHikazei8Chiho + "\t"
			+ 	  "確定 = " + IsKakutei + "\t"

			+ 	 super.toString();

    }

	@Override
	public boolean writeXmlContents(Writer writer) throws CAcException{
        // Base fields are written first; a failed base write returns false before any field of
        // this class is written.
        if(!super.writeXmlContents(writer)) return false;
        
		writeXml(writer,"IsSogakuHoushikiUri",IsSogakuHoushikiUri);
		writeXml(writer,"IsSogakuHoushikiSre",IsSogakuHoushikiSre);
		writeXml(writer,"IsIppanKazei",IsIppanKazei);
		writeXml(writer,"IsOutYoshiki",IsOutYoshiki);
		writeXml(writer,"IsOutFuhyo",IsOutFuhyo);
		writeXml(writer,"IsZeikbnBetu",IsZeikbnBetu);
		writeXml(writer,"IsZeiKamokuBetu",IsZeiKamokuBetu);
		writeXml(writer,"IsKamokuBetu",IsKamokuBetu);
		writeXml(writer,"IsKobetuKojo",IsKobetuKojo);
		// Written as an int and read back with an Integer cast; KazUriRate below is written as a
		// double and read back with a Double cast.
		writeXml(writer,"MainJigyoKbn",MainJigyoKbn);
		writeXml(writer,"IsTokurei",IsTokurei);
		writeXml(writer,"IsFixed",IsFixed);
		writeXml(writer,"UseKazUriRate",UseKazUriRate);
		writeXml(writer,"KazUriRate",KazUriRate);
		// Tag numbers are 1-based: index 0 is written as TenyuryokuKn1 and index 10 as
		// TenyuryokuKn11, matching the reader's tag-to-index mapping.
		for(int ix=0;ix<TenyuryokuSu;ix++){
			writeXml(writer,"TenyuryokuKn" + (ix+1),TenyuryokuKn[ix]);
		}

		writeXml(writer,"IsKakutei",IsKakutei);
		return true;
	}
	
    @Override
    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
        // The base class consumes its own tags first; only tags it rejects reach the checks below.
        if (super.onReadXmlContents(holder))      return true;

        // Each cast must match the type written: Boolean for flags, Integer for MainJigyoKbn,
        // Double for KazUriRate and Long for the amounts. A mismatch throws ClassCastException,
        // and a null value throws NullPointerException on unboxing.
        if(      holder.name.equals("IsSogakuHoushikiUri"))       IsSogakuHoushikiUri = (Boolean)holder.obj;
        else if( holder.name.equals("IsSogakuHoushikiSre"))       IsSogakuHoushikiSre = (Boolean)holder.obj;
        else if( holder.name.equals("IsIppanKazei"))              IsIppanKazei = (Boolean)holder.obj;
        else if( holder.name.equals("IsOutYoshiki"))              IsOutYoshiki = (Boolean)holder.obj;
        else if( holder.name.equals("IsOutFuhyo"))               IsOutFuhyo = (Boolean)holder.obj;
        else if( holder.name.equals("IsZeikbnBetu"))        IsZeikbnBetu = (Boolean)holder.obj;
        else if( holder.name.equals("IsZeiKamokuBetu"))       IsZeiKamokuBetu = (Boolean)holder.obj;
        else if( holder.name.equals("IsKamokuBetu"))          IsKamokuBetu = (Boolean)holder.obj;
        else if( holder.name.equals("IsKobetuKojo"))          IsKobetuKojo = (Boolean)holder.obj;
        else if( holder.name.equals("MainJigyoKbn"))          MainJigyoKbn = (Integer)holder.obj;
        else if( holder.name.equals("IsTokurei"))             IsTokurei = (Boolean)holder.obj;
        else if( holder.name.equals("IsFixed"))               IsFixed = (Boolean)holder.obj;
        else if( holder.name.equals("UseKazUriRate"))         UseKazUriRate = (Boolean)holder.obj;
        else if( holder.name.equals("KazUriRate"))            KazUriRate = (Double)holder.obj;
        else if( holder.name.equals("TenyuryokuKn1"))      TenyuryokuKn[0] = (Long) holder.obj;
        else if( holder.name.equals("TenyuryokuKn2"))      TenyuryokuKn[1] = (Long) holder.obj;
        else if( holder.name.equals("TenyuryokuKn3"))      TenyuryokuKn[2] = (Long) holder.obj;
        else if( holder.name.equals("TenyuryokuKn4"))      TenyuryokuKn[3] = (Long) holder.obj;
        else if( holder.name.equals("TenyuryokuKn5"))      TenyuryokuKn[4] = (Long) holder.obj;
        else if( holder.name.equals("TenyuryokuKn6"))      TenyuryokuKn[5] = (Long) holder.obj;
        else if( holder.name.equals("TenyuryokuKn7"))      TenyuryokuKn[6] = (Long) holder.obj;
        else if( holder.name.equals("TenyuryokuKn8"))      TenyuryokuKn[7] = (Long) holder.obj;
        else if( holder.name.equals("TenyuryokuKn9"))      TenyuryokuKn[8] = (Long) holder.obj;
        else if( holder.name.equals("TenyuryokuKn10"))      TenyuryokuKn[9] = (Long) holder.obj;
        else if( holder.name.equals("TenyuryokuKn11"))      TenyuryokuKn[10] = (Long) holder.obj;
        else if( holder.name.equals("IsKakutei"))            IsKakutei = (Boolean)holder.obj;
        else                                    return false;

        // True tells the caller the tag was consumed; unknown tags return false above.
        return true;
    }

}
