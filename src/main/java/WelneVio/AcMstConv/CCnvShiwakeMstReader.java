/*
 * Parses one CSV row into a CCnvShiwakeMstRec. Columns 0 to 5 fill the record header. Columns 6 to
 * 23 fill two CShiwake entries, stored as Karikata and Kashikata of one CDenpyoLine added to
 * Meisai. Amounts are parsed to numbers here, and every lookup and check is left to the record's
 * henkan.
 */
package WelneVio.AcMstConv;

import AcData.CDenpyoLine;
import AcData.CShiwake;

import CmData.CAcException;
import CmData.CCsvReader;
import CmData.CSjis;

/**
 * 取引CSVを読み取る．
 */
public class CCnvShiwakeMstReader<R> extends CCnvMstReader{
    @Override
    protected CCnvMstRec getRec(CCsvReader reader)throws CAcException{
        // Built with the no-argument constructor, so the record's m_Date stays null for every
        // date-based lookup made later.
        CCnvShiwakeMstRec rec = new CCnvShiwakeMstRec();
        rec.m_DataKbn   = CSjis.AcTrim(reader.getItem(0));
        rec.m_SeishikiMeisho = CSjis.AcTrim(reader.getItem(1));
        // The display name copies the formal name, and the number key copies the ID.
        rec.m_HyojiMeisho    = rec.m_SeishikiMeisho;
        rec.m_ID             = CSjis.AcTrim(reader.getItem(2));
        rec.m_NumberKey      = rec.m_ID;
        rec.m_KanaKey        = CSjis.AcTrim(reader.getItem(3));
        rec.m_bunruiMei      = CSjis.AcTrim(reader.getItem(4));
        rec.m_SumBumonMeisho = CSjis.AcTrim(reader.getItem(5));
        rec.m_lineNo         = getLineNo();
        CDenpyoLine meisai = new CDenpyoLine();
        
        int now=6;
        // Each pass reads nine columns. The first pass takes columns 6 to 14 into Karikata, and
        // the second takes 15 to 23 into Kashikata.
        for(int i=1; i<=2; i++){
            CShiwake shiwake = new CShiwake();
            shiwake.KamokuID       = CSjis.AcTrim(reader.getItem(now++));
            shiwake.HojokamokuID   = CSjis.AcTrim(reader.getItem(now++));
            shiwake.BumonID        = CSjis.AcTrim(reader.getItem(now++));
            shiwake.BzTorihikiID   = CSjis.AcTrim(reader.getItem(now++));
            shiwake.BzTorihikiText = CSjis.AcTrim(reader.getItem(now++));
            shiwake.ZeiKbnID       = CSjis.AcTrim(reader.getItem(now++));
            String KingakuText     = CSjis.AcTrim(reader.getItem(now++));
            // Commas are stripped, so 1,234,567 parses as 1234567. An empty or unparsable value
            // leaves Kingaku as the new CShiwake had it.
            KingakuText = KingakuText.replaceAll(",","");
            if(KingakuText!=null && KingakuText.length()>0){
                try{shiwake.Kingaku = Long.parseLong(KingakuText); }
                catch(NumberFormatException nfe){/* （不正な値のとき無視されるのでそのまま）*/}
            }
            String ShohizeiText     = CSjis.AcTrim(reader.getItem(now++));
            ShohizeiText = ShohizeiText.replaceAll(",","");
            if(ShohizeiText!=null && ShohizeiText.length()>0){
                try{shiwake.Shohizei = Long.parseLong(ShohizeiText); }
                catch(NumberFormatException nfe){/* （不正な値のとき無視されるのでそのまま）*/}
            }
            // For example, Kingaku 11000 with Shohizei 1000 gives ZeinukiKingaku 10000.
            shiwake.ZeinukiKingaku = shiwake.Kingaku - shiwake.Shohizei;
            
            shiwake.TekiyoText     = CSjis.AcTrim(reader.getItem(now++));
            if(i==1){ meisai.Karikata = shiwake; }
            else    { meisai.Kashikata = shiwake; }
        }
        rec.Meisai.add(meisai);
        return rec;
    }
    @Override
    protected CCnvShiwakeMstRec getLastRec()throws CAcException{ return null; }
}
