/*
 * Converts a spreadsheet cash book into vouchers, one record at a time, with the same keep, drop
 * and 500-error rules as CConvertDenpyo.execute. The CSuitochoReader built in the constructor
 * opens the file, reads records from the named sheet and is also the reader each record converts
 * with. A record marked isReversed is replaced by a new voucher whose single line has Karikata and
 * Kashikata exchanged. The static lists for master creation are replaced at the start of every
 * execute call and are shared by all instances.
 */
package WelneVio.WelneVio;

import AcData.CBumonRec;
import AcData.CCnvDenpyoRec;
import AcData.CDenpyoLine;
import AcData.CDenpyoLink;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;

import CmData.CAcException;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** 出納帳変換
 */
public class CConvertSuitocho
{

	//変換エラー
	CHenkanErrorHolder ErrorHolder = null;

	/** リーダーの参照 */
	CSuitochoReader Reader;

	CConvertDenpyo.IConvertEnvInfo m_convertEnvInfo;
	IConvertMasterMaker m_masterMaker;
	/**
	 * Plain holder for one master to create: code strings plus the matching kamoku, hojokamoku and
	 * bumon records. Nothing in this file reads or writes its fields.
	 */
	public static class MakeMstRec{
        private CKamokuRec kamoku;
        private String strkamoku;
        private String strhojo;
        private String strBumon;
        private CBumonRec bumon;
        private CHojokamokuRec hojokamoku;
		/**
		 * @return kamoku
		 */
		public CKamokuRec getKamoku() {
			return kamoku;
		}
		/**
		 * @param i_Kamoku kamoku に設定
		 */
		public void setKamoku(CKamokuRec i_Kamoku) {
			this.kamoku = i_Kamoku;
		}
		/**
		 * @return strkamoku
		 */
		public String getStrkamoku() {
			return strkamoku;
		}
		/**
		 * @param i_STRkamoku strkamoku に設定
		 */
		public void setStrkamoku(String i_STRkamoku) {
			this.strkamoku = i_STRkamoku;
		}
		/**
		 * @return strhojo
		 */
		public String getStrhojo() {
			return strhojo;
		}
		/**
		 * @param i_STRhojo strhojo に設定
		 */
		public void setStrhojo(String i_STRhojo) {
			this.strhojo = i_STRhojo;
		}
		/**
		 * @return strBumon
		 */
		public String getStrBumon() {
			return strBumon;
		}
		/**
		 * @param i_STRBumon strBumon に設定
		 */
		public void setStrBumon(String i_STRBumon) {
			this.strBumon = i_STRBumon;
		}
		/**
		 * @return bumon
		 */
		public CBumonRec getBumon() {
			return bumon;
		}
		/**
		 * @param i_Bumon bumon に設定
		 */
		public void setBumon(CBumonRec i_Bumon) {
			this.bumon = i_Bumon;
		}
		/**
		 * @return hojokamoku
		 */
		public CHojokamokuRec getHojokamoku() {
			return hojokamoku;
		}
		/**
		 * @param i_hojokamoku hojokamoku に設定
		 */
		public void setHojokamoku(CHojokamokuRec i_hojokamoku) {
			this.hojokamoku = i_hojokamoku;
		}	
	}
	/**
	 * Static and public, so one set of lists is visible to every instance; execute replaces all
	 * three each time, and nothing in this file adds to them.
	 */
	public static  List<MakeMstRec> kamokulist= null;
	public static  List<MakeMstRec> hojokamokulist= null;
	public static  List<MakeMstRec> bumonlist= null;
	int m_systemtype = -1;
		
	public CHenkanErrorHolder getErrorHolder() {
			return ErrorHolder;
		}

		/**
		 * Replaces the holder with a fresh one for the same system type, discarding the previous
		 * holder.
		 */
		public void clearErrorHolder() {
			ErrorHolder = new CHenkanErrorHolder(m_systemtype);
		}
		
	
  /** コンストラクタ *
   * @param systemType システム種別
   * @throws CAcException 
   */
  public CConvertSuitocho(int systemType, CConvertDenpyo.IConvertEnvInfo convertEnvInfo, IConvertMasterMaker masterMaker,  boolean i_Karite) throws CAcException
  {   
	  m_systemtype = systemType;
	  m_convertEnvInfo = convertEnvInfo;
      m_masterMaker = masterMaker;
      // i_Karite goes straight to the reader, and the environment supplies its zaikbn array.
      Reader = new CSuitochoReader(systemType, m_convertEnvInfo.getZaikbnArray(), i_Karite);
      //変換エラー
      ErrorHolder = new CHenkanErrorHolder(systemType);
  }

  /** 変換終了 */
  public void end(String msg)
  {
      ErrorHolder.end(msg);
  }

  /** 変換実行 *
   * @param joken 変換条件レコード
   * @return 変換した会計伝票
   * @throws CAcException 
   */
  public CCnvDenpyoRec[] execute(CConvertJoken joken,String i_sheet, String i_jInfo, String i_excelPass) throws CAcException, IOException
  {
	    ErrorHolder.start(m_convertEnvInfo.getCustomID(), joken.Path);

	    List<CCnvDenpyoRec> denpyoList = new ArrayList<CCnvDenpyoRec>();
	    FileInputStream fs = null;
	    
	    int henkanDenCount = 0;

	    try {
 	        Reader.open(joken.Path, joken.IgnoreFirstLine, joken.FileCharsetName);
	      	fs = new FileInputStream(joken.Path);

	    } catch (IOException i_ex) {
	    	Reader.close();
	    	// Only IOException is caught here. It closes the reader and is reported as error 206
	    	// with the path.
	    	throw new CAcException(206, joken.Path, "", "");
	    } finally {
			if(null != fs){
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
			}
		}

	    //出納帳マスタ作成用リストの初期化
	    kamokulist = new ArrayList<CConvertSuitocho.MakeMstRec>();
	    hojokamokulist = new ArrayList<CConvertSuitocho.MakeMstRec>();
	    bumonlist =new ArrayList<CConvertSuitocho.MakeMstRec>();
	    CCnvDenRec rec;
	    try {
	    // Reading ends at null or at a record whose date string is exactly "/".
	    while ((rec = Reader.readExcel(joken.Path,i_sheet, i_jInfo, i_excelPass)) != null ) {
	    	//日付が空の行で終了
	    	if(rec.m_denDate.equals("/"))break;
	        // Overwrites the caller's SystemType with 110 on every record. So the dummy voucher at
	        // the end uses the sub code for 110 whenever at least one record passed the date
	        // check; if none did, the caller's value is used.
	        joken.SystemType=110;
	        // 変換した伝票の数を加算
	        henkanDenCount += rec.m_lines.size();

	        rec.setConvertEnvInfo(m_convertEnvInfo);
	        rec.setMasterMaker(m_masterMaker);

	        // 会計伝票に変換
	        CCnvDenpyoRec denpyoRec = rec.henkan(Reader, joken, ErrorHolder);
	        // Stays null when conversion returned null, so that record is never kept.
	        CCnvDenpyoRec denpyoRec2 = null;
	        if(denpyoRec != null){
	        	// The replacement voucher gets the suitocho sub code, the DenDate and one line
	        	// built from the first detail line with Karikata and Kashikata exchanged. Nothing
	        	// else of the original voucher is carried over.
	        	if(rec.isReversed){
	        		// 借方と貸方を入れ替えた明細を作成する
	        		CDenpyoLine line= (CDenpyoLine) denpyoRec.Meisai.get(0);
	        		CDenpyoLine line2 = new CDenpyoLine();
	        		denpyoRec2 = new CCnvDenpyoRec(CDenpyoLink.CHOBOCD_SUB_SUITOCHO);
	        		line2.Karikata = line.Kashikata;
	        		line2.Kashikata = line.Karikata;
	        		denpyoRec2.DenDate = denpyoRec.DenDate;
	        		denpyoRec2.Meisai.add(line2);
	        	} else {
	        		denpyoRec2 = denpyoRec;
	        	}
	        		
	        }
	        // The error count is cumulative, so after the first error only force or preview runs
	        // keep vouchers.
	        if ((ErrorHolder.getErrorCount() == 0) && (denpyoRec2 != null)) {
	            // 正常に変換された場合のみ登録
	            denpyoList.add(denpyoRec2);
	        } else if (joken.forceCreate || joken.previewCreate) {
	            // 環境や取込条件が合わなくても無視して続行の場合、または仮変換の場合はエラーでも登録
	            // ただしnullは除く
	            if (denpyoRec2 != null) {
	                denpyoList.add(denpyoRec2);
	            }
	        }

	        // エラー件数が上限に達した場合
	        if (ErrorHolder.getErrorCount() >= 500) {
	            // 次の変換処理は実行しない
	            break;
	        }
	    }
	    } finally {
	        // Closes the reader whether the loop ends normally, breaks at the limit or throws.
	        Reader.close();
	    }
	    // エラー件数が上限に達した場合
	    if (ErrorHolder.getErrorCount() >= 500) {
	        // フラグを設定する事で後続の処理を行わなくする
	        ErrorHolder.hasFatalError = true;

	        // Vouchers already converted are dropped once 500 errors are reached.
	        return null;
	    }


	    if ((ErrorHolder.getErrorCount() > 0) && (!joken.forceCreate) && (!joken.previewCreate)) {
	        // エラーがあり本取込の場合
	        return null;
	    }

	    // 集計結果
	    ErrorHolder.setResult(henkanDenCount, denpyoList.size(), "\u7dcf\u4f1d\u7968\u6570  ");

	    // An empty result is fatal. DeleteDenpyo still returns one empty voucher whose sub code
	    // comes from SystemType as the loop left it.
	    if (denpyoList.size() <= 0) {
	        ErrorHolder.addError_NoData();
	        ErrorHolder.hasFatalError = true;
	        // 既存データ削除フラグが設定されている場合
	        if (joken.DeleteDenpyo) {
	            // 既存データ削除(ダミー伝票を作成して、後続処理で既存データ削除を行うようにする)
	            denpyoList.add(new CCnvDenpyoRec(CCnvDenConst.getChoboSubCode(joken.SystemType)));
	        }
	    }

	    // List<CCnvDenpyoRec>をCCnvDenpyoRec [ ]型に変換
	    return denpyoList.toArray(new CCnvDenpyoRec[denpyoList.size()]);
  }
	
}
