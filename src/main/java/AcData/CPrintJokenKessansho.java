/*
 * Holds the print conditions for a set of settlement documents. There is one KabunushiShihon_Title
 * plus an ordered list of the other document titles, kept on top of the fields of the base
 * CPrintJoken. writeXmlContents writes the base fields first, then the single title, then every
 * list entry under the same repeated tag. onReadXmlContents rebuilds the list by appending each
 * tag in the order it arrives. The nested EnumChohyoTitle gives each document kind a position in
 * that list. Its getTitle reads the entry at that position, falling back to an empty string when
 * the list is too short.
 */
package AcData;

import CmData.CAcException;
import CmData.CPrintJoken;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.ArrayList;

public class CPrintJokenKessansho extends CPrintJoken {
	
	public String KabunushiShihon_Title; //停止条件書：株主資本等変動計算書の名称
	/**
	 * List order is meaningful: index n holds the title of the EnumChohyoTitle whose getPos is n,
	 * so index 0 is HOKOKU's title. Reading XML only appends, so entries already in the list stay
	 * in front of the ones read.
	 */
	public ArrayList<String> Chohyo_Titles = new ArrayList<String>(); //計算書類（株主資本等変動計算書を除く）の名称


	@Override
	public boolean writeXmlContents(Writer writer) throws CAcException{
        // Base fields are written first; if the base reports failure, this method returns false
        // without writing either field of this class.
        if(!super.writeXmlContents(writer)) return false;
        
		writeXml(writer, "KabunushiShihon_Title",KabunushiShihon_Title); 
		
		int iEnd = Chohyo_Titles.size();
		// Every entry uses the same tag "Chohyo_Titles", so only the document order carries the
		// position; the reader relies on that order to rebuild matching indexes.
		for(int ix=0;ix < iEnd;ix++){
			writeXml(writer, "Chohyo_Titles",Chohyo_Titles.get(ix));
		}
		
		return true;
	}
	
    @Override
    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
        // The base class gets first chance at each tag; true from it means the tag is already
        // consumed.
        if(super.onReadXmlContents(holder)) return true;

        // The holder value is cast to String, so a non-String value throws ClassCastException
        // rather than being skipped.
        if(holder.name.equals("KabunushiShihon_Title")) KabunushiShihon_Title = ((String)holder.obj).toString();
        else if(holder.name.equals("Chohyo_Titles")) Chohyo_Titles.add(((String)holder.obj).toString());
        else return false;

        return true;
    }

    public void setKabunushiShihonTitle(String kabunushiShihon_Title) {
        KabunushiShihon_Title = kabunushiShihon_Title;
    }

	/**計算書類の不明ではない事項名称列挙クラス*/
	public enum EnumChohyoTitle {
		//最後に不明の項目を追加すること！
		HOKOKU(0,0,"決算報告書","KOEI_KessanHokoku"),		
		SHUEKI(1,1,"会計収益費用明細書","KOEI_KessanShueki"),
		SHIHON(2,2,"会計資本的収支明細書","KOEI_KessanShihon"),	
		YOSANZISSHI(3,3,"会計予算実施計画明細書","KOEI_KessanYosanZisshi"),
		ZYOYO(4,4,"剰余金計算書","KOEI_KessanZyoyo"),
		ZYOYOSHOBUN(5,5,"剰余金処分計算書","KOEI_KessanZyoyoShobun"),
		YOSANSHIKKOU(6,6,"予算執行状況報告書","KOEI_KessanYosanShikkou"),
		/**
		 * Position -1 never matches a list index, which keeps UNKNOWN apart from the real
		 * documents in valueOf and getTitle.
		 */
		UNKNOWN(-1,-1,"不明","不明");				
			
		private EnumChohyoTitle(int no, int pos, String title, String key){
			mId = no; mPos = pos;mTitle = title;mKey = key;
		}
	
		public int getId() {return mId;}
		public int getPos() {return mPos;}	
		public String getTitle() {return mTitle;}
		public String getKey() {return mKey;}	
		
		/**列挙体の個数を返します\n@return 列挙体の個数 */
		public static int size(){
			// UNKNOWN is counted too, so this returns 8, one more than the number of real
			// documents.
			return EnumChohyoTitle.values().length;
		}
	
		/**
		 * @param pos
		 * @return 列挙クラスを返します ＜注＞処理できないときは、EnumChohyoTitle.UNKNOWNを返します。
		 */
		public static EnumChohyoTitle valueOf(int pos){
			// Linear scan over all constants. valueOf(2) gives SHIHON. valueOf(-1) matches UNKNOWN
			// itself, and any unmatched position such as 7 falls through to UNKNOWN as well.
			for(EnumChohyoTitle x :EnumChohyoTitle.values()){
				if(x.getPos() == pos){
					return x;
				}
			}
			return EnumChohyoTitle.UNKNOWN;
		}

        /**
         * 計算書類名称の取得
         * @param Chohyo_Titles
         * @param chohyoTitle
         * @return Chohyo_Titles[x] の文字列を返す。
         */
        public static String getTitle(ArrayList<String> Chohyo_Titles,EnumChohyoTitle chohyoTitle){
            int iMax = Chohyo_Titles.size();
            // An empty list returns "" for every kind, UNKNOWN included, because this check runs
            // before the switch.
            if(iMax == 0){
                return "";
            }
            switch(chohyoTitle){
                case HOKOKU:{
                    int pos = HOKOKU.getPos();
                    // Each case returns "" when the list is too short for its position. With 3
                    // titles, ZYOYO (pos 4) gets "" because 3 <= 4, while SHIHON (pos 2) gets
                    // entry 2.
                    if( iMax <= pos){
                        return "";
                    }
                    return Chohyo_Titles.get(pos);
                }

                case SHUEKI:{
                    int pos = SHUEKI.getPos();
                    if( iMax <= pos){
                        return "";
                    }
                    
                    return Chohyo_Titles.get(pos); 
                }

                case SHIHON:{
                    int pos = SHIHON.getPos();
                    if( iMax <= pos){
                        return "";
                    }
                    
                    return Chohyo_Titles.get(pos); 
                }

                case YOSANZISSHI:{
                    int pos = YOSANZISSHI.getPos();
                    if( iMax <= pos){
                        return "";
                    }

                    return Chohyo_Titles.get(pos); 
                }

                case ZYOYO:{
                    int pos = ZYOYO.getPos();
                    if( iMax <= pos){
                        return "";
                    }
                    
                    return Chohyo_Titles.get(pos); 
                }

                case ZYOYOSHOBUN:{
                    int pos = ZYOYOSHOBUN.getPos();
                    if( iMax <= pos){
                        return "";
                    }
                    
                    return Chohyo_Titles.get(pos);
                }

                case YOSANSHIKKOU:{
                    int pos = YOSANSHIKKOU.getPos();
                    if( iMax <= pos){
                        return "";
                    }
                    
                    return Chohyo_Titles.get(pos); 
                }

                case UNKNOWN:{
                    // UNKNOWN returns the enum's own title rather than a list entry, but only when
                    // the list is not empty.
                    return UNKNOWN.getTitle();
                }
                    
                default:
                    return "";
            }
        }
		/**
		 * Equal to mPos for every constant listed here.
		 */
		private final int mId; 	
		private final int mPos; //Chohyo_Titlesでの対応番号
		private final String mTitle; //タイトル名
		private final String mKey;//キーワード
	}

}
