/*
 * Converts an import source into vouchers (CCnvDenpyoRec) for one system type. A constructor picks
 * a file reader by system type code and creates the error holder. execute then takes one of two
 * paths. The file overload opens the source through Reader and reads grouped records. The XML
 * overload pulls lines through m_xmlReader and groups them into CCnvDenRec records itself. On both
 * paths each record converts itself with the shared reader, conditions and error holder. Errors
 * pile up in that one holder across all records, and its count decides whether results are kept,
 * dropped or cut off at 500.
 */
package WelneVio.WelneVio;

import AcData.CCnvDenpyoRec;
import AcData.CWebAPIImportXmlRec;

import WelneVio.WelneVio.AcReader.CAbstractWebAPIXmlReader;
import WelneVio.WelneVio.AcReader.CAceLinkReader;
import WelneVio.WelneVio.AcReader.CBizShiharaiDenReader;
import WelneVio.WelneVio.AcReader.CBizStdReader;
import WelneVio.WelneVio.AcReader.CBizZeiReader;
import WelneVio.WelneVio.AcReader.CBubuDenReader;
import WelneVio.WelneVio.AcReader.CFamilyMartReader;
import WelneVio.WelneVio.AcReader.CMitDenReader;
import WelneVio.WelneVio.AcReader.CUserDataFormatReader;
import WelneVio.WelneVio.AcReader.CWebAPIUserDataFormatReader;
import WelneVio.WelneVio.AcReader.CWebAPIXmlReader;
import WelneVio.WelneVio.AcReader.CYayoiKaikeiReader;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec2Array;

import java.util.ArrayList;
import java.util.List;

/** 伝票変換
 */
public class CConvertDenpyo
{

	//変換エラー
	CHenkanErrorHolder ErrorHolder = null;

	/** リーダーの参照 */
	ICnvDenReader Reader;

	/**
	 * Both the environment and the master maker are handed to every record before it converts. The
	 * environment also supplies the zaikbn array and the kgZaimu type that the readers are built
	 * with.
	 */
	IConvertEnvInfo m_convertEnvInfo;
	/**
	 * Null when built through a constructor that passes null; it is still set on each record as
	 * given.
	 */
	IConvertMasterMaker m_masterMaker;
	// XML形式のリーダ
	CAbstractWebAPIXmlReader m_xmlReader = new CWebAPIXmlReader();
	/**
	 * Stays -1 only until a constructor runs. clearErrorHolder and getRec build from it.
	 */
	int m_systemtype = -1;
	
	public CHenkanErrorHolder getErrorHolder() {
		return ErrorHolder;
	}

	/**
	 * Builds a new holder from the system type alone, so messages given to the message
	 * constructors are not carried into it.
	 */
	public void clearErrorHolder() {
		ErrorHolder = new CHenkanErrorHolder(m_systemtype);
	} 
	
  /**
   * Only getZaikbnArray, getKgZaimuType and getCustomID are called in this class. The whole object
   * is handed to each record through setConvertEnvInfo.
   */
  public interface IConvertEnvInfo{
      public CDateRec toKimatsu(CDateRec date) throws CAcException;
      public CDateRec toGetsumatsu(CDateRec date) throws CAcException;
      public boolean isNyuryokuKano(CDateRec date) throws CAcException;
      public CDateRec getNyuryokuKanoSttDate() throws CAcException;
      public boolean isTorihikiZanKanri() throws CAcException;
      public boolean isShiharaiKanri() throws CAcException;
      public short getZeiMarume(CDateRec date) throws CAcException;
      public CRefArray getKamokuArray() throws CAcException;
      public CRefArray getHojoArray(String kamokucode) throws CAcException;
      public CRefArray getShiharaiKamokuArray() throws CAcException;
      public CRefArray getInpBumonArray() throws CAcException;
      public CRefArray getBzTorihikiArray() throws CAcException;
      public CRefArray getZaikbnArray() throws CAcException;
      public CRefArray getTorihikisakiShiharaiArray() throws CAcException;
      public String getCustomID() throws CAcException;
      public int getKgZaimuType() throws CAcException;
      public boolean useSonotaTorihikisaki() throws CAcException;
	  public CRefRec2Array getKamokuMeishoArray() throws CAcException;
	  public CRefRec2Array getHojoMeishoArray() throws CAcException;
	  public CRefRec2Array getBumonMeishoArray() throws CAcException;
	  public boolean isSeizoGenkaKanri(CDateRec date) throws CAcException;
	  public CRefArray getSegmentArray(byte segType) throws CAcException;
	 };

  /** コンストラクタ *
   * @param systemType システム種別
   * @throws CAcException 
   */
  public CConvertDenpyo(int systemType, IConvertEnvInfo convertEnvInfo, boolean i_isZeiShain) throws CAcException
  {
	  // Delegates with a null master maker, which execute then sets on every record.
	  this(systemType, convertEnvInfo, null, i_isZeiShain);
  }
  /**
   * コンストラクタ
   * @param systemType システム種別
   * @param useWebAPI Web-API連携を使用したリーダを使うかどうか 
   * @throws CAcException
   */
  public CConvertDenpyo(int systemType, IConvertEnvInfo convertEnvInfo, boolean useWebAPI, boolean i_isZeiShain) throws CAcException
  {
	  // The file reader is chosen first. setWebAPIReader afterwards replaces only m_xmlReader,
	  // which the XML overload of execute uses, and leaves Reader as chosen here.
	  this(systemType, convertEnvInfo, null, i_isZeiShain);
	  
	  if (useWebAPI) {
		  // Web-API連携用のリーダに切り替える
		  setWebAPIReader(systemType);
	  }
  }

  /** コンストラクタ *
   * @param systemType システム種別
   * @throws CAcException 
   */
 public CConvertDenpyo(int systemType, IConvertEnvInfo convertEnvInfo, IConvertMasterMaker masterMaker, boolean i_isZeiShain) throws CAcException
 {   
	 m_systemtype = systemType;
	 m_convertEnvInfo = convertEnvInfo;
	 m_masterMaker = masterMaker;
      // Maps each system type code to its reader. For example, 16 and 57344 both get
      // CBizStdReader, and 4 or 5 get CBizShiharaiDenReader. Codes not listed leave Reader null
      // for the fallback below.
      switch(systemType)
      {
      case 17:
          Reader = new CMitDenReader(systemType, m_convertEnvInfo.getZaikbnArray(), 
        		  m_convertEnvInfo.getKgZaimuType());
          break;
      case 18:
    	  Reader = new CBubuDenReader(systemType, m_convertEnvInfo.getZaikbnArray(),m_convertEnvInfo.getKgZaimuType());
    	  break;
      case 4:
      case 5:
    	  Reader = new CBizShiharaiDenReader(systemType, m_convertEnvInfo.getZaikbnArray(),m_convertEnvInfo.getKgZaimuType(), i_isZeiShain);
    	  break;
      case 16:
      case 57344:
    	  Reader = new CBizStdReader(systemType, m_convertEnvInfo.getZaikbnArray(),m_convertEnvInfo.getKgZaimuType(), i_isZeiShain);
    	  break;
      case 57345:
    	  // Unlike the other Biz readers, this one is built without the zaikbn array.
    	  Reader = new CBizZeiReader(systemType, m_convertEnvInfo.getKgZaimuType(), i_isZeiShain);
    	  break;
      case 7:
    	  Reader = new CFamilyMartReader(systemType, m_convertEnvInfo.getZaikbnArray());
    	  break;
      case 3: //弥生会計
      case 6:
          Reader = new CYayoiKaikeiReader(systemType, m_convertEnvInfo.getZaikbnArray());
          break;
      case 2:
    	  Reader = new CAceLinkReader(systemType);
    	  break;
      case 8:
    	  Reader = new CAceLinkReader(systemType, true);
    	  break;
      default:
          Reader = null;
          break;
      }
      // The generic user data format reader takes over only when no case matched and the type is a
      // user data format. Otherwise Reader stays null, and execute(CConvertJoken) needs a reader
      // to open.
      if(Reader == null && CCnvDenConst.isUserDataFormatConvert(systemType))
      {
          Reader = new CUserDataFormatReader(systemType, m_convertEnvInfo.getZaikbnArray(), m_convertEnvInfo.getKgZaimuType(), i_isZeiShain);
      }
    
      //変換エラー
      ErrorHolder = new CHenkanErrorHolder(systemType);
  }

  /** コンストラクタ *
   * @param systemType システム種別
   * @throws CAcException 
   */
  public CConvertDenpyo(int systemType, IConvertEnvInfo convertEnvInfo, IConvertMasterMaker masterMaker, ICnvDenReader reader) throws CAcException
  {
      // Uses the given reader as is, with no selection by type. The system type still sets the
      // error holder and what clearErrorHolder builds from.
      m_systemtype = systemType;
      m_convertEnvInfo = convertEnvInfo;
      m_masterMaker = masterMaker;
      Reader = reader;
      
      //変換エラー
      ErrorHolder = new CHenkanErrorHolder(systemType);
  }

  /** コンストラクタ *
   * @param systemType システム種別
   * @param msgDenpyo 伝票表示
   * @param msgTorihiki　取引表示
   * @throws CAcException 
   */
  public CConvertDenpyo(int systemType, IConvertEnvInfo convertEnvInfo, String msgDenpyo, String msgTorihiki) throws CAcException
  {
    // Delegates with a null master maker.
    this(systemType, convertEnvInfo, null, msgDenpyo, msgTorihiki);
  }
  /** コンストラクタ *
   * @param systemType システム種別
   * @param msgDenpyo 伝票表示
   * @param msgTorihiki　取引表示
   * @throws CAcException 
   */
  public CConvertDenpyo(int systemType, IConvertEnvInfo convertEnvInfo, IConvertMasterMaker masterMaker, String msgDenpyo, String msgTorihiki) throws CAcException
  {
      m_systemtype = systemType;
	  m_convertEnvInfo = convertEnvInfo;
      m_masterMaker = masterMaker;

      // A smaller mapping than the other selecting constructor: only 17, 18, 3, 6, 2 and 8 get a
      // reader, and there is no user data format fallback.
      switch(systemType)
      {
      case 17:
          Reader = new CMitDenReader(systemType, m_convertEnvInfo.getZaikbnArray(), m_convertEnvInfo.getKgZaimuType());
          break;
      case 18:
          Reader = new CBubuDenReader(systemType, m_convertEnvInfo.getZaikbnArray(), m_convertEnvInfo.getKgZaimuType());
          break;
      case 3:
      case 6:
          Reader = new CYayoiKaikeiReader(systemType, m_convertEnvInfo.getZaikbnArray());
          break;
      case 2:
    	  Reader = new CAceLinkReader(systemType);
    	  break;
      case 8:
    	  Reader = new CAceLinkReader(systemType, true);
     	  break;
      default:
          Reader = null;
          break;
      }

      //変換エラー
      ErrorHolder = new CHenkanErrorHolder(systemType, msgDenpyo, msgTorihiki);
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
  public CCnvDenpyoRec[] execute(CConvertJoken joken) throws CAcException {
	    // Starts the error log with the customer ID and the source path before anything is read.
	    ErrorHolder.start(m_convertEnvInfo.getCustomID(), joken.Path);

	    List<CCnvDenpyoRec> denpyoList = new ArrayList<CCnvDenpyoRec>();

	    int henkanDenCount = 0;

	    try {
	        Reader.open(joken.Path, joken.IgnoreFirstLine, joken.FileCharsetName);
	    } catch (CAcException i_ex) {
	    	// Any CAcException from opening is replaced by error 206 carrying the path, so the
	    	// caller sees one code for every open failure.
	    	throw new CAcException(206, joken.Path, "", "");
	    }

	    CCnvDenRec rec;
	    try {
	    // Each read returns one grouped record, or null at end of input. henkanDenCount sums line
	    // counts, not records: three records of 2, 1 and 4 lines give 7.
	    while ((rec = Reader.read()) != null) {
	        // 変換した伝票の数を加算
	        henkanDenCount += rec.m_lines.size();

	        // Set on each record before henkan; the master maker may be null here.
	        rec.setConvertEnvInfo(m_convertEnvInfo);
	        rec.setMasterMaker(m_masterMaker);

	        // 会計伝票に変換
	        CCnvDenpyoRec denpyoRec = rec.henkan(Reader, joken, ErrorHolder);
	        // The error count covers all records so far. So after the first error, a normal import
	        // stops keeping later records even when they convert cleanly, while force and preview
	        // runs keep every non-null result.
	        if ((ErrorHolder.getErrorCount() == 0) && (denpyoRec != null)) {
	            // 正常に変換された場合のみ登録
	            denpyoList.add(denpyoRec);
	        } else if (joken.forceCreate || joken.previewCreate) {
	            // 環境や取込条件が合わなくても無視して続行の場合、または仮変換の場合はエラーでも登録
	            // ただしnullは除く
	            if (denpyoRec != null) {
	                denpyoList.add(denpyoRec);
	            }
	        }

	        // エラー件数が上限に達した場合
	        if (ErrorHolder.getErrorCount() >= 500) {
	            // 次の変換処理は実行しない
	            break;
	        }
	    }
	    } finally {
	        // Reached at end of input, after the 500-error break, and when reading or conversion throws.
	        Reader.close();
	    }
	    // エラー件数が上限に達した場合
	    if (ErrorHolder.getErrorCount() >= 500) {
	        // フラグを設定する事で後続の処理を行わなくする
	        ErrorHolder.hasFatalError = true;

	        // Reaching the limit discards even the vouchers already converted, in every mode.
	        return null;
	    }


	    // A normal import with any error returns null before setResult, so no totals are recorded.
	    if ((ErrorHolder.getErrorCount() > 0) && (!joken.forceCreate) && (!joken.previewCreate)) {
	        // エラーがあり本取込の場合
	        return null;
	    }

	    // 集計結果
	    ErrorHolder.setResult(henkanDenCount, denpyoList.size(), "\u7dcf\u4f1d\u7968\u6570  ");

	    // An empty result is reported as no data and marked fatal. This includes a force or
	    // preview run where every record came back null. With DeleteDenpyo, a single empty voucher
	    // with the sub code for joken.SystemType is still returned.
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

	/**
	 * Converts records built from WebAPI import data instead of a file, with no ErrorHolder.start,
	 * no open or close and no setResult. Reaching 500 errors returns null without setting
	 * hasFatalError. An empty result adds the no-data error but returns an empty array rather than
	 * a dummy voucher.
	 */
	public CCnvDenpyoRec[] execute(CConvertJoken joken, CWebAPIImportXmlRec impXml) throws CAcException {
	    List<CCnvDenpyoRec> denpyoList = new ArrayList<CCnvDenpyoRec>();

	    CCnvDenRec rec;
	    // Fetched once and passed to every line read.
	    CRefArray zaikbnArray = m_convertEnvInfo.getZaikbnArray();
	    
	    // hasNext in read is checked against this count of import entries.
	    shiwakeRecSize = impXml.getImpDataList().size();
	    while ((rec = read(impXml, zaikbnArray)) != null) {	    	
	        rec.setConvertEnvInfo(m_convertEnvInfo);
	        rec.setMasterMaker(m_masterMaker);

	        // 会計伝票に変換
	        CCnvDenpyoRec denpyoRec = rec.henkan(Reader, joken, ErrorHolder);
	        if ((ErrorHolder.getErrorCount() == 0) && (denpyoRec != null)) {
	            // 正常に変換された場合のみ登録
	            denpyoList.add(denpyoRec);
	        } else if (joken.forceCreate || joken.previewCreate) {
	            // 環境や取込条件が合わなくても無視して続行の場合、または仮変換の場合はエラーでも登録
	            // ただしnullは除く
	            if (denpyoRec != null) {
	                denpyoList.add(denpyoRec);
	            }
	        }
	        
	        // エラー件数が上限に達した場合
	        if (ErrorHolder.getErrorCount() >= 500) {
	            // 次の変換処理は実行しない
	            return null;
	        }
	    }

	    if ((ErrorHolder.getErrorCount() > 0) && (!joken.forceCreate) && (!joken.previewCreate)) {
	        // エラーがあり本取込の場合
	        return null;
	    }

	    if (denpyoList.size() <= 0) {
	        ErrorHolder.addError_NoData();
	    }
	    
	    // List<CCnvDenpyoRec>をCCnvDenpyoRec [ ]型に変換
	    return denpyoList.toArray(new CCnvDenpyoRec[denpyoList.size()]);
	}
	
	// XMLのレコードから変換レコードを作成する
	public CCnvDenRec getRec(CWebAPIImportXmlRec impData, CRefArray i_ZaikbnArray) {
		CCnvDenRec.CCnvDenLine lineVo = new CCnvDenRec.CCnvDenLine();
		lineVo=m_xmlReader.getXmlLine(impData, i_ZaikbnArray, lineNo);
        // The reader first builds the line at position lineNo from the import record. Lines are
        // then grouped while isSameLine holds, and the first differing line completes the held
        // record. For lines A, A, B, the first two calls return null and the third returns the A
        // record with two lines while B is held.
        if (mKeepRec == null) {
            // 初回のみ実行される
            mKeepRec = new CCnvDenRec(m_systemtype, lineVo);
        } else if (mKeepRec.isSameLine(lineVo)) {
            // レコード番号が同じ場合は明細として追加
            mKeepRec.addLine(lineVo);
        } else {
	        // 同じ一連番号の明細がなくなったら次の一連番号の明細を保持して、今まで保持していたデータを返す
	        CCnvDenRec ret = mKeepRec;
	        mKeepRec = new CCnvDenRec(m_systemtype, lineVo);
	        return ret;
        }
        // 伝票がまだ完成していない場合はnullを返す
        return null;
	}

    // 最後の明細を返す(ファイル終端処理用)
    protected CCnvDenRec getLastRec() {
        // Null if no line was ever read.
        return mKeepRec;
    }	
	
    /**
     * Grouping state shared by read and getRec. shiwakeRecSize is set by execute, lineNo counts
     * lines taken, mKeepRec holds the unfinished record, and mEOF marks that the held record was
     * already returned.
     */
    private int shiwakeRecSize = 0;
	private CCnvDenRec mKeepRec = null;
	private int lineNo = 0;
	private boolean mEOF = false;
	
	 /**
	  * Pulls lines until getRec completes a record; lineNo is raised before getRec, so the first
	  * line is number 1. When hasNext fails, the held record is returned once, and mEOF makes
	  * later calls return null, which ends execute's loop. With lines A, A, B the calls return A,
	  * then B, then null.
	  */
	 public CCnvDenRec read(CWebAPIImportXmlRec impData, CRefArray i_ZaikbnArray) {
         while (true) {
        	 if (mEOF == true){return null;}
             if (!m_xmlReader.hasNext(shiwakeRecSize)) {
                 // 終端に達したら保持している伝票を返す
 	        	 mEOF = true;
                 return getLastRec();
             }
 	        lineNo++;
         
	        CCnvDenRec rec = getRec(impData, i_ZaikbnArray);
	        if(rec != null) {
	        	return rec;
	        }
         }
 	
	}

	/**
	 * Only m_xmlReader changes. 16 and 57344 keep the plain XML reader, as does any other type
	 * unless it is a user data format, which gets the user data format XML reader.
	 */
	public void setWebAPIReader(int systemType) {
		switch (systemType) {
			case 16:	
			case 57344:
				m_xmlReader = new CWebAPIXmlReader();
				break;
			default:
				m_xmlReader = new CWebAPIXmlReader();
				if(CCnvDenConst.isUserDataFormatConvert(systemType)){
					m_xmlReader = new CWebAPIUserDataFormatReader(systemType);
				}
				break;
		}
	}
}
