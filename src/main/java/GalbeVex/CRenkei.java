/*
 * Converts XML data files waiting in a configured folder into master updates and accounting
 * vouchers on the server. prepare creates and connects the server bean, starts the keep-alive
 * timer, loads the conversion definition and resolves the folder, then reports whether master
 * files are waiting (1), the mapping is incomplete (2) or conversion may go on (0). sendMastData
 * sends waiting master records, getDataInfos counts the records for each enabled data type, and
 * execute turns each record into a voucher through a cached CShiwakeMaker subclass, writes the
 * vouchers with a log entry and moves the used files into a backup subfolder. All XML reading goes
 * through the one shared XmlFile reader. The inner makers fill the error fields ErrFlg, ErrVec and
 * DateErrFlg, which doExecute reads after each data type.
 */
package GalbeVex;

import AlnoVel.CMsgBox;

import AcData.CAcDataVersionInfo;
import AcData.CAcNendoInfo;
import AcData.CDenpyoLine;
import AcData.CDenpyoLink;
import AcData.CDenpyoRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CShiwake;
import AcData.CZeiKbnArray;
import AcData.CZeiKbnRec;
import AcData.MstRec.CAcNendo;

import AcEjbMake.CEjbAcCreater;

import AcMenu.CAcMenuFrm;

import CmData.CAbsTimer;
import CmData.CAcException;
import CmData.CCatchException;
import CmData.CCmConstant;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CMyInfo;
import CmData.CRefArray;
import CmData.CSjis;
import CmData.IHasEjbLogin;

import java.io.File;
import java.io.FilenameFilter;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JFrame;

public class CRenkei extends CCatchException
{
	/**
	 * Server bean created in initialize; master writes, voucher writes, the log and hello all go
	 * through it, so initialize (or prepare) must run before them.
	 */
	protected IEjbRenkei EjbRenkei                    = null;
	/**
	 * True only between a successful connect and the next disconnect; disconnect and hello skip
	 * the server while it is false.
	 */
	protected boolean                atConnected    = false;
	/**
	 * Fiscal year of the voucher being built; makeDenpyo sets it and makeShiwakeLineNotAny reads
	 * it for its department check.
	 */
	private CAcNendo                 Nendo          = null;

	/**
	 * Rounding mode copied from that fiscal year for each accepted voucher and passed to every
	 * setZandaka call.
	 */
	private short                    ZeiMarume;

	/**
	 * Keep-alive timer; onTimer sets this field to null, and a null value is what lets hello()
	 * reach the server again.
	 */
	protected CHelloTimer            HelloTimer     = null;
	protected IHasEjbLogin           HasEjbLogin    = null;
	/**
	 * Timer interval read from the login info when the object is built.
	 */
	private long                     IntervalTime   = -1;

	/**
	 * Log entries from the conversion definition, matched to data types by getConvDataInfo;
	 * prepare swaps a null array for an empty one.
	 */
	protected CConvDataInfo[]        DataInfos;
	protected CConvDef               ConvDef;

	/**
	 * Import folder; after prepare it always ends in a file separator, so file names are appended
	 * directly.
	 */
	private String                   Dir;

	/**
	 * Single XML reader shared by master reading, counting and voucher building; each use opens
	 * one file and closes it in a finally block before the next open.
	 */
	private CRcvXmlFile              XmlFile        = new CRcvXmlFile();

	/**
	 * Full paths of waiting master files for each kind, sorted by name; checkReceivedMast sets
	 * them and sendMastData resets them to null after moving the files to backup.
	 */
	private String[]                 F_SHUKEIKBN    = null;
	private String[]                 F_SHOHIYO      = null;
	private String[]                 F_KYOTEN       = null;
	private String[]                 F_KINSHU       = null;

	/**
	 * Per-data-type error state, reset by execute: ErrFlg and ErrVec collect missing mappings, and
	 * DateErrFlg stays 0 until a voucher date falls outside the allowed range, when it becomes 1
	 * or 9.
	 */
	private boolean                  ErrFlg         = false;
	private Vector                   ErrVec         = new Vector();
	private int                      DateErrFlg     = 0;

	/**
	 * Whether the definition holds any base master rows; this decides whether base codes are read
	 * from the XML and which error kind is logged.
	 */
	private boolean                  HasKyoten      = false;

	/**
	 * Start time as text, taken at the start of sendMastData and execute and appended to each
	 * backed-up file name.
	 */
	private String StringExecuteTime;

	/**
	 * <P>とらんす側で対象外マスターのファイルが存在することを記録
	 * 
	 * 0	連携ファイルなし
	 * 1	集計区分  
	 * 2	消費税区分
	 * 4	拠点
	 * 8	決済区分
	 */
	int              TaishogaiMstFlg = 0;
	/**
	 * Full paths of non-target master files found by checkReceivedMast; their kinds are OR-ed into
	 * TaishogaiMstFlg.
	 */
	Vector           TaishogaiMstFiles;
	
	
	/**
	 * One voucher maker per combined system and data type code, reused across records and files.
	 */
	private HashMap ShiwakeMakeMap = new HashMap();

	/**
	 * The menu frame is the login object that hello() refreshes.
	 */
	public CRenkei()
	{
		IntervalTime   = CLoginInfo.getLoginInfo().getIntervalTime();
		HasEjbLogin    = CAcMenuFrm.getAcMenu();
	}
	/**
	 * Must run before the other public methods, because it fills EjbRenkei, DataInfos, ConvDef and
	 * Dir, which they all read.
	 */
	public int prepare(int dbNo) throws CAcException
	{
		try
		{
			//
			// 画面処理、ファイル処理前の前処理用
			//
			initialize(dbNo);

			//
			// コンバートコンポーネント定義読み込み
			//
			CConvInfo convInfo = EjbRenkei.getConvInfo();
			// If the server returns no definition, preparation stops with message 207.
			if(convInfo==null) throw catchException(207, null, "prepare");
			if(convInfo.DataInfos==null) convInfo.DataInfos = new CConvDataInfo[0];
			DataInfos = convInfo.DataInfos;

			ConvDef = convInfo.ConvDef;

			// setup runs before the definition is used below for the completeness check.
			ConvDef.setup();

			// The folder is stored per company under section key[0] and entry key[1]; a null or
			// blank entry falls back to CConvConst.getDir.
			String[] key = getMyInfoKey_RenkeiPath(CLoginInfo.getLoginInfo());
			String dir = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID).read(key[0],key[1]);
			Dir = dir;
			if(dir==null || CSjis.AcTrim(dir).equals(""))
			{
				dir = CConvConst.getDir(key[0],CLoginInfo.getLoginInfo());
				Dir = dir;
			}
			// Example: a stored value "in" becomes "in" plus the separator, so Dir + "backup"
			// names a subfolder and not a sibling path.
			if (!Dir.endsWith(File.separator)) Dir = Dir + File.separator;

			//
			// ＸＭＬファイルの存在チェック
			//
			if(!checkReceivedMast())
			{
				//
				// マスター連携ファイルあり
				//
				return 1;
			}
			//
			// マスター対応確認
			//
			if(ConvDef.isComplete()==false)
			{
				//
				// マスター対応未完
				//
				return 2;
			}
			else
			{
				//
				// 処理可能
				//
				return 0;
			}
		}
		catch(Exception e)
		{
			// Every failure, including a CAcException from the steps above, is passed to
			// catchException and the result is thrown.
			throw catchException(e,"prepare");
		}
	}
	/**
	 * Master files are moved to backup only after writeMastData returns, so a server exception
	 * leaves them in the folder for the next run. Each list is then set to null, so a second call
	 * sends and moves nothing.
	 */
	public void sendMastData() throws CAcException
	{
		// 処理開始時刻を文字列にしておく
		StringExecuteTime = CSjis.StringFromTimeNoKigo( new Timestamp((new java.util.Date()).getTime()));

		//
		// とらんすへマスターデータを送信
		//
		CConvMastData[] mastDatas = makeMastData();
		// An empty result makes no server call.
		if(mastDatas!=null && mastDatas.length>0)
		{
			EjbRenkei.writeMastData(mastDatas);
		}

		//
		// ＸＭＬファイル削除
		//
		if(F_SHUKEIKBN!=null)
		{
			for(int i=0;i<F_SHUKEIKBN.length;i++)
			{
				DeleteFile(new File(F_SHUKEIKBN[i]));
			}
			F_SHUKEIKBN = null;
		}
		if(F_SHOHIYO!=null)
		{
			for(int i=0;i<F_SHOHIYO.length;i++)
			{
				DeleteFile(new File(F_SHOHIYO[i]));
			}
			F_SHOHIYO = null;
		}
		if(F_KYOTEN!=null)
		{
			for(int i=0;i<F_KYOTEN.length;i++) DeleteFile(new File(F_KYOTEN[i]));
			F_KYOTEN = null;
		}
		if(F_KINSHU!=null)
		{
			for(int i=0;i<F_KINSHU.length;i++) DeleteFile(new File(F_KINSHU[i]));
			F_KINSHU = null;
		}
	}

	private void deleteBackupFiles()
	{
		File dir = new File(Dir + "backup");
		if(!dir.exists()) return;
		long kijyunbi = getDeleteKijyunbi(30);
		String[] files = dir.list();
		for(int i=0;i<files.length;i++)
		{
			File f = new File(files[i]);
			if(!f.exists())        continue;
			if(f.lastModified()>=kijyunbi) continue;
			f.delete();
		}
	}
	/**
	 * Returns the time ndays before now. The first factor is cast to long because the product
	 * overflows int from 25 days on: for 30 days it is 60*1000*60*24*30 = 2,592,000,000 ms, above
	 * Integer.MAX_VALUE of 2,147,483,647.
	 */
	private long getDeleteKijyunbi(int ndays)
	{
		return System.currentTimeMillis() - ((long)60)*1000*60*24*ndays;
	}

	/**
	 *
	 * @param kbn int
	 * @param files String[] ファイル名の配列
	 */
	private void addTaishogaiMst(int kbn,String[] files)
	{
		// A null or empty list changes nothing. Otherwise the kind bit is OR-ed into the flag and
		// each name is stored with Dir prepended.
		if(files!=null && files.length>0)
		{
			if(TaishogaiMstFiles==null)
			{
				TaishogaiMstFiles = new Vector();
			}
			TaishogaiMstFlg |= kbn;
			for(int i=0;i<files.length;i++)
			{
				TaishogaiMstFiles.add(Dir+files[i]);
			}
		}
	}
	/**
	 * True when checkReceivedMast recorded files of at least one non-target master kind.
	 */
	public boolean existTaishogaiMst()
	{
		return (TaishogaiMstFlg!=0);
	}
	/**
	 * <P>対象外マスターファイルを削除する。
	 */
	public void DeleteTaishogaiMst()
	{
		// Each recorded file is moved to backup; the list and the flag are then cleared, so
		// existTaishogaiMst returns false afterwards.
		int c = TaishogaiMstFiles.size();
		for(int i=0;i<c;i++)
		{
			DeleteFile(new File((String)TaishogaiMstFiles.get(i)));
		}
		TaishogaiMstFiles.clear();
		TaishogaiMstFlg = 0;
	}

	////////////////////////////////////////////////////////////////
	// マスター
	////////////////////////////////////////////////////////////////
	/**
	 * <P>ＸＭＬファイルの存在チェックする。
	 * @return boolean 対象マスターのファイルが一つもなければtrueを返す。
	 */
	private boolean checkReceivedMast() throws CAcException
	{
		// 対象外マスターファイルフラグをクリア
		TaishogaiMstFlg = 0;

		// Stays true unless an enabled master kind has at least one file; prepare turns false into
		// return code 1.
		boolean noneFiles               = true;
		// Bit set of enabled kinds. Each of the four master kinds below is either collected for
		// sending or, when its bit is off, recorded as non-target.
		int taishoData = CConvConst.getUsingDataType(ConvDef.TaishoData);
		File dir = new File(Dir);
		if(!dir.exists())
		{
			// A missing folder stops the check with message 204.
			throw catchException(204,null, "checkReceivedMast");
		}

		// Cleared first, so a kind that is no longer enabled keeps no paths from an earlier call.
		F_SHUKEIKBN  = null;
		F_SHOHIYO    = null;
		F_KYOTEN     = null;
		F_KINSHU     = null;

		// The TSH_SHUKEIKBN, TSH_SHOHIYO, TSH_KYOTEN and TSH_KINSHU bits select F_SHUKEIKBN, F_SHOHIYO,
		// F_KYOTEN and F_KINSHU. Files of a non-target kind are recorded with the same bit instead of
		// being read.
		if((taishoData&CConvConst.TSH_SHUKEIKBN)!=0)
		{
			String pt = CConvConst.getFileName(CConvConst.TSH_SHUKEIKBN);
			String[] fname = dir.list(new AcFilenameFilter(pt));
			if(fname.length>0)
			{
				// Sorting by name fixes the order in which makeMastData reads the files.
				Arrays.sort(fname);
			}
			// Sized to the match count, so an enabled kind with no files gets an empty array, not
			// null.
			F_SHUKEIKBN = new String[fname.length];
			for(int i=0;i<fname.length;i++)
			{
				F_SHUKEIKBN[i] = Dir + fname[i].toString();
				noneFiles = false;
			}
		}
		else
		{
			String pt = CConvConst.getFileName(CConvConst.TSH_SHUKEIKBN);
			String[] fname = dir.list(new AcFilenameFilter(pt));
			if(fname.length>0)
			{
				addTaishogaiMst(CConvConst.TSH_SHUKEIKBN,fname);
			}
		}
		if((taishoData&CConvConst.TSH_SHOHIYO)!=0)
		{
			String pt = CConvConst.getFileName(CConvConst.TSH_SHOHIYO);
			String[] fname = dir.list(new AcFilenameFilter(pt));
			if(fname.length>0)
			{
				Arrays.sort(fname);
			}
			F_SHOHIYO = new String[fname.length];
			for(int i=0;i<fname.length;i++)
			{
				F_SHOHIYO[i] = Dir + fname[i].toString();
				noneFiles = false;
			}
		}
		else
		{
			String pt = CConvConst.getFileName(CConvConst.TSH_SHOHIYO);
			String[] fname = dir.list(new AcFilenameFilter(pt));
			if(fname.length>0)
			{
				addTaishogaiMst(CConvConst.TSH_SHOHIYO,fname);
			}
		}
		if((taishoData&CConvConst.TSH_KYOTEN)!=0)
		{
			String pt = CConvConst.getFileName(CConvConst.TSH_KYOTEN);
			String[] fname = dir.list(new AcFilenameFilter(pt));
			if(fname.length>0)
			{
				Arrays.sort(fname);
			}
			F_KYOTEN = new String[fname.length];
			for(int i=0;i<fname.length;i++)
			{
				F_KYOTEN[i] = Dir + fname[i].toString();
				noneFiles = false;
			}
		}
		else
		{
			String pt = CConvConst.getFileName(CConvConst.TSH_KYOTEN);
			String[] fname = dir.list(new AcFilenameFilter(pt));
			if(fname.length>0)
			{
				addTaishogaiMst(CConvConst.TSH_KYOTEN,fname);
			}
		}
		if((taishoData&CConvConst.TSH_KINSHU)!=0)
		{
			String pt = CConvConst.getFileName(CConvConst.TSH_KINSHU);
			String[] fname = dir.list(new AcFilenameFilter(pt));
			if(fname.length>0)
			{
				Arrays.sort(fname);
			}
			F_KINSHU = new String[fname.length];
			for(int i=0;i<fname.length;i++)
			{
				F_KINSHU[i] = Dir + fname[i].toString();
				noneFiles = false;
			}
		}
		else
		{
			String pt = CConvConst.getFileName(CConvConst.TSH_KINSHU);
			String[] fname = dir.list(new AcFilenameFilter(pt));
			if(fname.length>0)
			{
				addTaishogaiMst(CConvConst.TSH_KINSHU,fname);
			}
		}

		return noneFiles;
	}
	/**
	 * <P>マスターデータ生成
	 * <P><li>checkReceivedMastでセットした変数からマスターデータを生成する。
	 * @return CConvMastData[] マスターデータの配列
	 */
	private CConvMastData[] makeMastData() throws CAcException
	{
		// XML読み取り共通
		String      statusTag;
		int         mastID;
		String      codeTag;
		String      nameTag;
		String		sumCodeTag;

		// Records from all files go into one list, in the order F_SHUKEIKBN, F_SHOHIYO, F_KINSHU,
		// F_KYOTEN. This differs from the scan order in checkReceivedMast.
		Vector          vec  = new Vector();
		CConvMastData   data;
		File            dir  = new File(Dir);
		if(F_SHUKEIKBN!=null)
		{
			for(int i=0;i<F_SHUKEIKBN.length;i++)
			{
				// A file the reader cannot open is skipped. A file that opens but has no dataset
				// stops the whole read with message 208, and the finally block still closes the
				// reader.
				if(XmlFile.open(F_SHUKEIKBN[i]) == false) continue;
				try
				{
				if(XmlFile.getNextDataset() == false)
				{
					throw catchException(208,F_SHUKEIKBN[i],"makeMastData");
				}

				// Tag names are resolved per file from the item definitions. Only the F_SHOHIYO
				// kind reads a sum-code tag; the other kinds pass an empty tag.
				mastID = 0x10001;
				statusTag   = CConvItem.getStatusItem().getTag(0);
				codeTag     = CConvItem.getShukeiKbnCodeItem(mastID).getTag(0);
				nameTag     = CConvItem.getMastMeisho(mastID).getTag(0);
				sumCodeTag  = "";

				while(XmlFile.getNextRec())
				{
					data          = new CConvMastData();
					data.MastID   = mastID;
					// Status "0" means update and any other value means delete. Code must parse as
					// a short, so text outside -32768..32767 throws NumberFormatException.
					data.Status   = XmlFile.getItem(statusTag).equals("0") ? (short)CConvConst.STA_UPDATE : (short)CConvConst.STA_DELETE;
					data.Code     = Short.parseShort(XmlFile.getItem(codeTag));
					data.Name     = XmlFile.getItem(nameTag);
					data.SumCode  = prepareforShort(XmlFile.getItem(sumCodeTag));
					vec.add(data);
				}
				}
				finally
				{
					XmlFile.close();
				}
			}
		}
		if(F_SHOHIYO!=null)
		{
			for(int i=0;i<F_SHOHIYO.length;i++)
			{
				if(XmlFile.open(F_SHOHIYO[i]) == false) continue;
				try
				{
				if(XmlFile.getNextDataset() == false)
				{
					throw catchException(208,F_SHOHIYO[i],"makeMastData");
				}

				mastID       = 0x10002;
				statusTag    = CConvItem.getStatusItem().getTag(0);
				codeTag      = CConvItem.getShohiyoCodeItem(mastID).getTag(0);
				nameTag      = CConvItem.getMastMeisho(mastID).getTag(0);
				sumCodeTag   = CConvItem.getSumCodeItem(mastID).getTag(0);

				while(XmlFile.getNextRec())
				{
					data          = new CConvMastData();
					data.MastID   = mastID;
					data.Status   = XmlFile.getItem(statusTag).equals("0") ? (short)CConvConst.STA_UPDATE : (short)CConvConst.STA_DELETE;
					data.Code     = Short.parseShort(XmlFile.getItem(codeTag));
					data.Name     = XmlFile.getItem(nameTag);
					data.SumCode  = prepareforShort(XmlFile.getItem(sumCodeTag));
					vec.add(data);
				}
				}
				finally
				{
					XmlFile.close();
				}
			}
		}
		if(F_KINSHU!=null)
		{
			for(int i=0;i<F_KINSHU.length;i++)
			{
				if(XmlFile.open(F_KINSHU[i]) == false) continue;
				try
				{
				if(XmlFile.getNextDataset() == false)
				{
					throw catchException(208,F_KINSHU[i],"makeMastData");
				}

				mastID        = 0x10008;
				statusTag     = CConvItem.getStatusItem().getTag(0);
				codeTag       = CConvItem.getKinshuCodeItem(mastID).getTag(0);
				nameTag       = CConvItem.getMastMeisho(mastID).getTag(0);
				sumCodeTag  = "";

				while(XmlFile.getNextRec())
				{
					data          = new CConvMastData();
					data.MastID   = mastID;
					data.Status   = XmlFile.getItem(statusTag).equals("0") ? (short)CConvConst.STA_UPDATE : (short)CConvConst.STA_DELETE;
					data.Code     = Short.parseShort(XmlFile.getItem(codeTag));
					data.Name     = XmlFile.getItem(nameTag);
					data.SumCode  = prepareforShort(XmlFile.getItem(sumCodeTag));
					vec.add(data);
				}
				}
				finally
				{
					XmlFile.close();
				}

			}
		}
		if(F_KYOTEN!=null)
		{
			for(int i=0;i<F_KYOTEN.length;i++)
			{
				if(XmlFile.open(F_KYOTEN[i]) == false) continue;
				try
				{
				if(XmlFile.getNextDataset() == false)
				{
					throw catchException(208,F_KYOTEN[i],"makeMastData");
				}

				mastID              = 0x10004;
				statusTag           = CConvItem.getStatusItem().getTag(0);
				codeTag             = CConvItem.getKyotenCodeItem(mastID).getTag(0);
				nameTag             = CConvItem.getMastMeisho(mastID).getTag(0);
				sumCodeTag          = "";

				while(XmlFile.getNextRec())
				{
					data          = new CConvMastData();
					data.MastID   = mastID;
					data.Status   = XmlFile.getItem(statusTag).equals("0") ? (short)CConvConst.STA_UPDATE : (short)CConvConst.STA_DELETE;
					data.Code     = Short.parseShort(XmlFile.getItem(codeTag));
					data.Name     = XmlFile.getItem(nameTag);
					data.SumCode  = prepareforShort(XmlFile.getItem(sumCodeTag));
					vec.add(data);
				}
				}
				finally
				{
					XmlFile.close();
				}

			}
		}
		return (CConvMastData[])vec.toArray(new CConvMastData[vec.size()]);
	}

	/**
	 * Null or blank text gives 0; any other text is parsed, so "15" gives 15.
	 */
	private short prepareforShort(String s)
	{
		if(s!=null && s.trim().equals("")==false) return Short.parseShort(s);
		return 0;
	}

	////////////////////////////////////////////////////////////////
	// データ処理
	////////////////////////////////////////////////////////////////
	public void initialize(int dbNo) throws CAcException
	{
		// The bean is created from the login's database number and the target dbNo, then
		// connected. A connect failure throws before the timer starts.
		EjbRenkei = (IEjbRenkei)CEjbAcCreater.create(56, CLoginInfo.getLoginInfo().DBNo, dbNo);
		connect();

		// Hello依頼
		try
		{
			// The keep-alive timer starts only after the connection succeeds.
			startHelloTimer();
		}
		catch(Exception e)
		{
			throw catchException(e,"initialize");
		}
	}
	/**
	 * Classifies a record by its entry-system field. Only a leading digit makes the whole text
	 * parse as the system number, so "12" gives 12 and falls to the default. System 2 is handled
	 * like system 1 for TSH_NYUKIN data. System 3 splits on shinchuKbn: null gives 0x10C00, "1"
	 * gives 0x10400, anything else 0x10800.
	 */
	private int getTaishoType(String entSystem,String shinchuKbn,int dataType)
	{
		int sysNo = -1;
		if(Character.isDigit(entSystem.charAt(0)))
		{
			sysNo = Integer.parseInt(entSystem);
		}

		int ret;
		switch(sysNo)
		{
			case 1: ret = 0x10100;         break;
			case 2: ret = 0x10200;                    if((dataType&CConvConst.DATATYPE_MASK)==CConvConst.TSH_NYUKIN) ret=0x10100;                    break;
			case 3: if     (shinchuKbn==null)         ret = 0x10C00;
			else if(shinchuKbn.equals("1")) ret = 0x10400;           else                          ret = 0x10800;          break;
			default:ret = 0x10100;                                                    break;

		}
		return ret;
	}


	/**
	 * Linear search that returns the first entry with this SysType, or null when none matches.
	 */
	private CConvDataInfo getConvDataInfo(int sysType)
	{
		int c = DataInfos.length;
		for(int i=0;i<c;i++)
		{
			CConvDataInfo di = DataInfos[i];
			if(di.SysType==sysType) return di;
		}
		return null;
	}

	/**
	 *
	 * @return CDataInfo[]
	 * @throws CAcException
	 */
	public CDataInfo[] getDataInfos() throws CAcException
	{
		// Builds one CDataInfo per enabled data type, in CConvConst.DataTypes order, even when no
		// file is waiting. Such entries have Execute false and FileName left null, and execute
		// skips them.
		Vector    vec     = new Vector();
		CDataInfo di;
		int taishoData = CConvConst.getUsingDataType(ConvDef.TaishoData);
		File dir = new File(Dir);

		String[]     fname;
		String       fnamepattern;
		int totalDataCount;
		int delDataCount;
		boolean execute;
		int c=CConvConst.DataTypes.length;
		int mask;
		int taishoType;

		for(int i=0;i<c;i++)
		{
			mask = CConvConst.DataTypes[i];

			if((taishoData&mask)==0) continue;

			di = new CDataInfo();

			// TSUBASA_HANBAI is OR-ed in so the value matches the SysType that doExecute stores in
			// the log entry.
			di.DataType       = mask|CConvConst.TSUBASA_HANBAI;
			di.ConvDataInfo   = getConvDataInfo(di.DataType);
			di.Title         = CConvConst.getRenkeiName(mask);
			fnamepattern     = CConvConst.getFileName(mask);

			fname            = dir.list(new AcFilenameFilter(fnamepattern));

			totalDataCount       = 0;
			delDataCount         = 0;
			if(fname.length>0)
			{
				Arrays.sort(fname);

				execute                       = true;
				di.FileName               = new String[fname.length];
				for(int j=0;j<fname.length;j++)
				{
					di.FileName[j]       = Dir + fname[j].toString();

					// A file that fails to open counts nothing but keeps its path in FileName, so
					// doExecute tries it again and moves it to backup after a successful write.
					if(XmlFile.open(di.FileName[j]))
					{
						try
						{
						if(XmlFile.getNextDataset() == false)
						{
							throw catchException(208,di.FileName[j],"getDataInfos");
						}
						// The target time shown is the one from the first file after sorting.
						if(j==0) di.TrgDataTime = XmlFile.DatasetDateTime;

						while(XmlFile.getNextRec())
						{
							CConvItem shinchuKbnItem = CConvItem.getShinchuKbnItem(mask);
							String shinchuKbnValue = null;
							if(shinchuKbnItem!=null)
							{
								shinchuKbnValue = XmlFile.getItem(shinchuKbnItem.getTag(0));
							}
							// Counting uses the same classification and isShoriTaisho filter as
							// doExecute, so the totals cover exactly the records that get
							// converted.
							taishoType = getTaishoType(XmlFile.getItem(CConvItem.getEntSystemItem().getTag(0)),shinchuKbnValue,mask);

							// 処理対象判断
							if(CConvConst.isShoriTaisho(taishoType,mask,ConvDef.TaishoData)==false) continue;
							totalDataCount++;

							// A record counts as deleted when its status is anything other than
							// "0".
							if((XmlFile.getItem(CConvItem.getStatusItem().getTag(0)).equals("0")? CConvConst.STA_UPDATE : CConvConst.STA_DELETE)==CConvConst.STA_DELETE)
							{
								delDataCount++;
							}
						}
						}
						finally
						{
							XmlFile.close();
						}
					}

				}
			}
			else
			{
				execute            = false;
			}
			di.Execute            = execute;
			di.TotalDataCount     = totalDataCount;
			di.DelDataCount       = delDataCount;

			vec.add(di);
		}
		return (CDataInfo[])vec.toArray(new CDataInfo[vec.size()]);
	}
	private CItemConvDef findItemConvDef(int sysType,String itemID,int dataType)
	{
		int c = ConvDef.ItemCnvs.length;
		for(int i=0;i<c;i++)
		{
		}
		return null;
	}

	private CDenpyoRec makeDenpyoRec(int siwakeType)
	{
		// 複数行を持つ可能性がある項目を取得
		CConvItem[] in = CConvItem.getArrayAny(siwakeType,CConvItem.SC_SHUKEIKBN);
		CDenpyoRec denpyo;
		denpyo = new CDenpyoRec();
		// 明細行決定
		CConvItem dtlItem = CConvItem.getShukeiKbnCodeItem(siwakeType);

		if(in!=null && in.length>0)
		{
			int arrayCnt = in.length;
			int c        = in[0].getMaxIndex();
			String tag;
			int index;
			for(index=0;index<c;index++)
			{
				tag = dtlItem.getTag(index+1);
				if(XmlFile.getItem(tag)==null) continue;

				for(int i=0;i<arrayCnt;i++)
				{
					CConvItem ci = in[i];
				}
			}
		}

		return null;
	}

	/**
	 * Makers are keyed by the full combined code, so each system and data type pair keeps its own
	 * resolved tags and definitions. A cached maker is cleared with Init before reuse. Only the
	 * data type bits choose the subclass; any other value prints a stack trace and yields null.
	 */
	private CShiwakeMaker getShiwakeMaker(int siwakeType)
	{
		Integer key = new Integer(siwakeType);
		CShiwakeMaker ret = (CShiwakeMaker)ShiwakeMakeMap.get(key);
		if(ret!=null)
		{
			ret.Init();
			return ret;
		}
		switch(siwakeType&CConvConst.DATATYPE_MASK)
		{
			case CConvConst.TSH_URIAGE: ret = new CMakeUriageShiwake(siwakeType); break;
			case CConvConst.TSH_NYUKIN: ret = new CMakeNyukinShiwake(siwakeType); break;
			case CConvConst.TSH_SHIIRE: ret = new CMakeShiireShiwake(siwakeType); break;
			case CConvConst.TSH_SHIHARAI: ret = new CMakeShiharaiShiwake(siwakeType); break;
			// 来るはずがないタイプ
			default: Thread.dumpStack();
		}
		ShiwakeMakeMap.put(key,ret);

		return ret;
	}

	/**
	 * Runs the selected data types in array order. Results 213, 278 and 280 are logged to the
	 * server with no vouchers and the loop moves on. Any other exception ends the loop and is
	 * rethrown, so later types are not processed.
	 */
	public void execute(JFrame mainFrame,CDataInfo[] dis,boolean allowPrev,boolean reportDateErr) throws CAcException
	{
		// 処理開始時刻を文字列にしておく
		StringExecuteTime = CSjis.StringFromTimeNoKigo(new Timestamp((new java.util.Date()).getTime()));

		// Before any type runs, deleteNeedlessFiles moves files of voucher kinds disabled in the
		// definition to backup. The error fields are reset per type because the makers write into
		// these shared fields.
		int c = dis.length;
		//
		// 対象外データの連携ファイルの処理
		//
		deleteNeedlessFiles(ConvDef);

		for(int i=0;i<c;i++)
		{
			ErrFlg = false;
			DateErrFlg = 0;
			ErrVec = new Vector();
			CDataInfo di = dis[i];
			Vector vec = new Vector();

			if(di.Execute==false) continue;
			try
			{
				doExecute(mainFrame,di,vec,allowPrev,reportDateErr);
			}
			catch(CAcException cae)
			{
				// di.ConvDataInfo is not null here, because doExecute creates it before it throws
				// any of these three messages.
				if(cae.MsgNo==CMessages.getMsgNo(213) || cae.MsgNo==CMessages.getMsgNo(278) || cae.MsgNo==CMessages.getMsgNo(280))
				{
					di.ConvDataInfo.SysType          = di.DataType;
					di.ConvDataInfo.TotalDataCount   = di.TotalDataCount;
					di.ConvDataInfo.DelDataCount     = di.DelDataCount;
					di.ConvDataInfo.HostID           = CLoginInfo.getLoginInfo().HostID;
					di.ConvDataInfo.UserID           = CLoginInfo.getLoginInfo().OperatorID;
					di.ConvDataInfo.TrgDataTime      = di.TrgDataTime;
					di.ConvDataInfo.ConvertTime      = new CDateTime();
					di.ConvDataInfo.ConvResultString = CMessages.getMessage(cae.MsgNo);
					di.ConvDataInfo.ConvResultCode   = cae.MsgNo;

					// A null voucher array records only the result message and code.
					EjbRenkei.writeDenData(null,di.ConvDataInfo);
				}
				else
				{
					throw cae;
				}
			}
		}
	}

	/**
	 * 拠点マスターを使う設定になっているかどうか
	 */
	private boolean hasKyoten()
	{
		// True when the definition lists at least one base master row.
		CConvMastData[] data = ConvDef.getMastData(CConvConst.TSH_KYOTEN);
		if(data.length>0) return true;
		return false;
	}



	/**
	 * Reads the files in sorted order. Each record that passes the same filter as getDataInfos
	 * becomes at most one voucher. A maker returns null for a record outside the date range or
	 * with no lines.
	 */
	private void doExecute(JFrame mainFrame,CDataInfo di,Vector vec,boolean allowPrev,boolean reportDateErr) throws CAcException
	{
		int        taishoCode = 0;
		int        taishoType;
		// Read once per data type; the makers use it for base codes and for choosing the error
		// kind.
		HasKyoten = hasKyoten();

		for(int ii=0;ii<di.FileName.length;ii++)
		{
			try
			{
			// A file that fails to open is skipped, and the finally block closes the reader either
			// way.
			if(XmlFile.open(di.FileName[ii]))
			{
				if(XmlFile.getNextDataset() == false)
				{
					throw catchException(208,di.FileName[ii],"execute");
				}

				while(XmlFile.getNextRec())
				{
					CConvItem shinchuKbnItem = CConvItem.getShinchuKbnItem(di.DataType);
					String shinchuKbnValue = null;
					if(shinchuKbnItem!=null)
					{
						shinchuKbnValue = XmlFile.getItem(shinchuKbnItem.getTag(0));
					}
					taishoType = getTaishoType(XmlFile.getItem(CConvItem.getEntSystemItem().getTag(0)),shinchuKbnValue,di.DataType);

					// 処理対象判断
					if(CConvConst.isShoriTaisho(taishoType,di.DataType,ConvDef.TaishoData)==false) continue;

					// The record's system type is combined with the data type, so the matching
					// maker is built or reused.
					taishoCode = taishoType|di.DataType;

					CConvDenData denData = getShiwakeMaker(taishoCode).makeDenpyo(allowPrev,reportDateErr);
					if(denData!=null) vec.add(denData);
				}

			}
			}
			finally
			{
				XmlFile.close();
			}
		}
		if(di.ConvDataInfo==null)
		{
			di.ConvDataInfo = new CConvDataInfo();
		}

		// Within one call DateErrFlg is either 0 or the single value chosen by reportDateErr,
		// because every out-of-range record sets that same value. A value of 9 ends this type with
		// message 278 and leaves its files in the folder.
		if (DateErrFlg == 9) throw catchException(278,"","doExecute");

		// A value of 1 asks the user whether to go on with only the in-range vouchers.
		if (DateErrFlg == 1)
		{
			// Any answer other than RTN_OK moves this type's files to backup and ends it with message
			// 280.
			if (CMsgBox.show(mainFrame, 134218007, di.Title, CMsgBox.OKCANCEL) != CMsgBox.RTN_OK)
			{
				for (int i = 0; i < di.FileName.length; ++i)
				{
					DeleteFile(new File(di.FileName[i]));
					di.FileName[i] = null;
				}
				throw catchException(280,"","doExecute");
			}
		}

		// Mapping errors end the type with message 213. The collected entries are first copied
		// into the log entry, and the files stay in the folder.
		if(ErrFlg)
		{
			di.ConvDataInfo.ConvResultString = CMessages.getMessage(213);
			di.ConvDataInfo.ConvResultCode   = 213;

			int c = ErrVec.size();
			di.ConvDataInfo.ConvErrInfo = new Vector();
			for(int i=0;i<c;i++)
			{
				di.ConvDataInfo.ConvErrInfo.add(ErrVec.get(i));
			}
			ErrVec=null;
			throw catchException(213,"","doExecute");
		}

		// Success path: the log entry is marked as a normal end before the write.
		di.ConvDataInfo.ConvErrInfo = null;
		di.ConvDataInfo.ConvResultString = "正常終了";
		di.ConvDataInfo.ConvResultCode   = 0;

		// いったんソートしてみる
		CConvDenData[] denDatas = (CConvDenData[])vec.toArray(new CConvDenData[vec.size()]);
		// The vouchers are sorted by their natural ordering before they are sent.
		java.util.Arrays.sort(denDatas);

		di.ConvDataInfo.SysType          = di.DataType;
		di.ConvDataInfo.TotalDataCount   = di.TotalDataCount;
		di.ConvDataInfo.DelDataCount     = di.DelDataCount;
		di.ConvDataInfo.HostID           = CLoginInfo.getLoginInfo().HostID;
		di.ConvDataInfo.UserID           = CLoginInfo.getLoginInfo().OperatorID;
		di.ConvDataInfo.TrgDataTime      = di.TrgDataTime;
		di.ConvDataInfo.ConvertTime      = new CDateTime();

		// The server returns the stored log entry, which replaces the local one. The counts and
		// target time are then cleared and Execute is set to false, so the same entry is not run
		// again.
		CConvDataInfo newConvDataInfo = EjbRenkei.writeDenData(denDatas,di.ConvDataInfo);

		di.Execute                       = false;
		di.ConvDataInfo                  = newConvDataInfo;
		di.TrgDataTime                   = null;
		di.TotalDataCount                    = 0;
		di.DelDataCount                  = 0;

		// Files are moved to backup only after a successful write.
		for(int j=0;j<di.FileName.length;j++)
		{
			DeleteFile(new File(di.FileName[j]));
			di.FileName[j] = null;
		}
	}
	/**
	 * いらない連携ファイルを掃除する。
	 */
	private void deleteNeedlessFiles(CConvDef convDef) throws CAcException
	{
		// 対象データを調べて対象外伝票分を削除するためのもの
		int []     dts         = {CConvConst.TSH_URIAGE,CConvConst.TSH_NYUKIN,CConvConst.TSH_SHIIRE,CConvConst.TSH_SHIHARAI};
		// Only the four voucher kinds are checked; a kind enabled in the definition keeps its
		// files.
		int taishoData = CConvConst.getUsingDataType(convDef.TaishoData);

		String       fnamepattern;
		File dir;
		for(int k=0;k<dts.length;k++)
		{
			if((taishoData&dts[k])!=0) continue; // 対象データの場合

			dir = new File(Dir);
			fnamepattern     = CConvConst.getFileName(dts[k]);
			String[] fname = dir.list(new AcFilenameFilter(fnamepattern));
			if(fname.length>0)
			{
				for(int j=0;j<fname.length;j++)
				{
					String f = Dir + fname[j].toString();
					DeleteFile(new File(f));
				}
			}
		}

	}
	/**
	 * <B>指定したファイルをバックアップフォルダ<dir>\backup\にリネームして、連携フォルダ内のファイルを削除する。
	 */
	public void DeleteFile(File f)
	{
		// A file that no longer exists is ignored.
		if(!f.exists()) return ;
		File dir = new File(Dir + "backup");
		//最初に使うときバックアップフォルダがない可能性があるため作っておく。
		if(!dir.exists()) dir.mkdir();
		// 連携ファイルをとばす
		f.renameTo(new File(dir + "//" + f.getName() + StringExecuteTime));
		// After a successful rename the source is gone, so this call does nothing. If renameTo
		// returned false, this removes the source without a backup copy. The backup name is the
		// file name followed by StringExecuteTime, so runs that start at different times do not
		// collide.
		f.delete();
	}
	////////////////////////////////////////////////////////////////
	// ログ
	////////////////////////////////////////////////////////////////
	public CConvDataInfo[] getLog() throws Exception
	{
		// Returns the server's import log entries; it needs a bean created by initialize.
		return EjbRenkei.getLog();
	}

	////////////////////////////////////////////////////////////////
	// サーバー接続系
	////////////////////////////////////////////////////////////////
	public void terminate()
	{
		disconnect();
	}
	/**
	 * atConnected is set only after the server accepts the login; any failure is rethrown through
	 * catchException.
	 */
	public boolean connect() throws CAcException
	{
		try
		{
			EjbRenkei.connect(CLoginInfo.getLoginInfo());
			atConnected = true;
			return true;
		}
		catch(Exception e)
		{
			throw catchException(e,"connect");
		}
	}
	public void disconnect()
	{
		try
		{
			// join waits for the timer thread to end before the connection is closed.
			if(HelloTimer!=null && HelloTimer.isAlive())
			{
				HelloTimer.cancel();
				HelloTimer.join();
				HelloTimer = null;
			}
			if(atConnected) EjbRenkei.disconnect();
			atConnected = false;

		}
		catch(Exception e)
		{
			// Errors are passed to catchException but not rethrown, so callers of disconnect and
			// terminate see no failure.
			catchException(e,"disconnect");
		}
	}
	private void startHelloTimer()
	{
		try
		{
			// A timer that is still running is stopped and joined first, so only one timer exists
			// at a time.
			if(HelloTimer!=null && HelloTimer.isAlive())
			{
				HelloTimer.cancel();
				HelloTimer.join();
				HelloTimer = null;
			}
			HelloTimer = new CHelloTimer();
			HelloTimer.start(IntervalTime);
		}
		catch(Exception e)
		{
		}

	}

	/**
	 * <p>ユーザの再認証を行う。
	 *
	 * @return boolean true ... 再認証OK, false ... 正常に再認証できなかった
	 */
	public boolean hello()
	{
		try
		{
			// The server is pinged only after the timer has fired, because onTimer is what sets
			// HelloTimer to null. The bean and the menu login are then refreshed and a new timer
			// is started. Calls between ticks do nothing and still return true; false means one of
			// the calls threw.
			if(HelloTimer==null && atConnected)
			{
				EjbRenkei.hello();
				HasEjbLogin.hello();
				startHelloTimer();
			}
			return true;
		}
		catch(Exception e)
		{
			return false;
		}
	}

	/**
	 * Returns the section and entry names under which the import folder is stored: "Renkei", and
	 * "Renkei" followed by the company ID converted by CCmConstant.toOldKigyoID.
	 */
	public static String[] getMyInfoKey_RenkeiPath(CLoginInfo loginInfo)
	{
		String[] ret = new String[] {
			 "Renkei"
			,"Renkei" + CCmConstant.toOldKigyoID(loginInfo.ConnCorpID,loginInfo.isKeiyakuTripleZaimu())
		};
		return ret;
	}

	/**
	 * Sets ErrFlg on every call but stores an entry only once per system, data type, master kind
	 * and code. Example: a missing department mapping for base 3 on two vouchers of one type gives
	 * one entry.
	 */
	private void addtoErrList(int sysType,int dataType,int mstShubetu,int mstCode)
	{
		ErrFlg = true;

		// 過去要素と被るものは無視
		int c = ErrVec.size();
		boolean sw = true;
		for(int i=0;i<c;i++)
		{
			CConvErrInfo ei = (CConvErrInfo)ErrVec.get(i);
			if(ei.SysType==sysType && ei.DataType==dataType && ei.MstShubetu==mstShubetu && ei.MstCode==mstCode)
			{
				sw = false;
				break;
			}
		}
		if(sw==false) return;

		CConvErrInfo errInfo = new CConvErrInfo(sysType,dataType,mstShubetu,mstCode);
		ErrVec.add(errInfo);
	}


	////////////////////////////////////////////////////////////////
	//   内部クラス
	////////////////////////////////////////////////////////////////
	private static class AcFilenameFilter implements FilenameFilter
	{
		private String FileName;

		/**
		 * コンストラクタ
		 */
		public AcFilenameFilter (String fn)
		{
			FileName = fn;
		}

		/**
		 * @param d ディレクトリ
		 * @param name ファイル名
		 * @return ファイル名が FileName で始まり .XML で終わるかチェック
		 */
		public boolean accept(File d, String name)
		{
			// Only the name is upper-cased, so FileName must already be upper-case to match. For a
			// pattern "ABC", both "abc01.xml" and "ABC01.XML" pass and "ABC01.TXT" does not.
			String s = name.toUpperCase();
			return s.startsWith(FileName) && (s.endsWith(".XML"));
		}
	}
	/**
	 * Builds one voucher from the record the shared XmlFile is positioned on; each subclass
	 * decides in makeShiwakeLines which line passes run.
	 */
	private abstract class CShiwakeMaker
	{
		/**
		 * System and data type parts of the constructor code, split with SYSTEM_MASK and
		 * DATATYPE_MASK.
		 */
		protected final int  SysType;
		protected final int  DataType;
		/**
		 * Date and department IDs of the current voucher, set by makeDenpyo before the lines are
		 * built.
		 */
		protected CDateRec   DenDate;
		protected String     PLBumonID;
		protected String     BSBumonID;
		/**
		 * Conversion definitions whose DataType shares a bit with both this system and this data
		 * type.
		 */
		protected CItemConvDef[] ItemConvDefs;

		protected Vector[]   Shiwakes =
		{
			 new Vector() // 借方
			,new Vector() // 貸方
		};
		/**
		 * Totals per sum code for the current voucher, filled by prepareShukeiMap and subtracted
		 * in makeShiwakeLineAny; only CMakeUriageShiwake creates it.
		 */
		protected HashMap ShukeiMap;
		/**
		 * Tax class record swapped into a line when the XML tax flag for its column is "1"; it is
		 * looked up once from the shared tax table.
		 */
		protected CZeiKbnRec Hikazei;

		protected final String DelFlgTag;
		protected final String AkadenTag;
		protected final String DenNoTag;
		protected final String DenDateTag;
		protected final String KyotenCodeTag;

		public CShiwakeMaker(int SiwakeType)
		{
			// XML tag names are resolved once here and reused for every record this maker handles.
			SysType = SiwakeType&CConvConst.SYSTEM_MASK;
			DataType = SiwakeType&CConvConst.DATATYPE_MASK;
			DelFlgTag = CConvItem.getStatusItem().getTag(0);
			AkadenTag = CConvItem.getAkadenItem().getTag(0);
			DenNoTag = CConvItem.getDennoItem(DataType).getTag(0);
			DenDateTag = CConvItem.getDenDateItem(DataType).getTag(0);

			KyotenCodeTag = CConvItem.getKyotenCodeItem(DataType).getTag(0);

			ItemConvDefs     = getItemConvs(SiwakeType);

			CZeiKbnArray zeiKbnArr = CRefTables.getZeiKbn();
			CAcDataVersionInfo acDataVersionInfo = CAcDataVersionInfo.getDataVersionInfo();
			Hikazei = (CZeiKbnRec)zeiKbnArr.get(CAcDataVersionInfo.getHikazeiID());
		}
		/**
		 * Empties both line lists, so a reused maker starts each voucher with no lines.
		 */
		public void Init()
		{
			Shiwakes[0].removeAllElements();
			Shiwakes[1].removeAllElements();
		}
		/**
		 * 伝票生成
		 * @param allowPrev true:前期の伝票も取り込む false:入力可能範囲のみ
		 * @param reportDateErr true:範囲外の日付をエラーとする
		 * @return CConvDenData
		 */
		public CConvDenData makeDenpyo(boolean allowPrev,boolean reportDateErr) throws CAcException
		{
			// A missing voucher date stops the whole type with message 211.
			String s = XmlFile.getItem(DenDateTag);
			if(s==null)
			{
				throw catchException(211,DenDateTag+"("+DataType+")","makeDenpyo");
			}
			DenDate = new CDateRec(s);

			// 年度処理
			CAcNendoInfo nendoInfo = CAcNendoInfo.getAcNendoInfo();
			Nendo = nendoInfo.getAcNendo(DenDate);
			// 年度範囲内かどうかに関係なく入力できる範囲ならよし
			CDateRange nyuryokuKano = nendoInfo.getNyuryokuKano();
			CAcNendo   zenNendo = nendoInfo.getAcNendo(nendoInfo.getCurrentNendo().KiNo-1);
			// A date is accepted when it lies in the input range. With allowPrev, a date also
			// passes when it is on or after the start of the previous fiscal year and before the
			// start of the input range. Example: a date ten days before the input range passes
			// only with allowPrev, and only if it is not before that year's start.
			if (nyuryokuKano.inRange(DenDate) ||
				(allowPrev &&
				 DenDate.compareTo(zenNendo.Period.StartDate)   >= 0 &&
				 DenDate.compareTo(nyuryokuKano.StartDate) <  0))
			{
				// 端数処理区分は年度処理日付から取得
				ZeiMarume = Nendo.ZeiMarume;

				// Departments are resolved only for fiscal years with department management. A
				// failed lookup records an error and leaves the IDs null, and the lines are still
				// built.
				if(Nendo.BumonKanri)
				{
					String[] bumonID = getBumonID(SysType,DataType,getKyotenCode());
					PLBumonID = bumonID!=null ? bumonID[0] : null;
					BSBumonID = bumonID!=null ? bumonID[1] : null;
				}
				else
				{
					PLBumonID = null;
					BSBumonID = null;
				}
				// Order matters: the lines are built, sorted by display order and merged, and only
				// then flipped for red vouchers and negative amounts, so merging sees the original
				// sides and signs.
				makeShiwakeLines();
				makeShiwakeInOrder();
				reformShiwakeLines();

				// 赤伝の場合は貸借反転
				boolean sw = getReverseAkaden()&&XmlFile.getItem(AkadenTag).equals("1");
				// Red vouchers are flipped only when the definition's ReverseAkaden is on and the
				// red flag is "1".
				if(sw)
				{
					reverseAkaDenpyo();
				}
				// マイナス伝票を貸借反対に
				if(reverseMinus()) reverseMinusMeisai();

				CConvDenData data = new CConvDenData();
				int sysCode = SysType;
				// Any bit that SysType shares with TSH_SHAHAN adds all of TSH_SHAHAN's bits to the
				// system part of DataID.
				if((SysType&CConvConst.TSH_SHAHAN)!=0) sysCode |= CConvConst.TSH_SHAHAN;
				data.DataID       = (sysCode)|DataType|CConvConst.TSUBASA_HANBAI;
				data.Status       = XmlFile.getItem(DelFlgTag).equals("0") ? (short)CConvConst.STA_UPDATE : (short)CConvConst.STA_DELETE;
				data.OldStatus    = data.Status;
				s = XmlFile.getItem(DenNoTag);
				if(s==null)
				{
					throw catchException(210,DenNoTag+"("+DataType+")","makeDenpyo");
				}
				data.DenNo        = s;
				s = CConvItem.getXmlDateItem().getTag(0);
				s = XmlFile.getItem(s);
				// A missing XML date or time becomes 0; a present value must parse as an int.
				if(s==null)
				{
					data.XmlDate = 0;
				}
				else
				{
					data.XmlDate = Integer.parseInt(s);
				}
				s = CConvItem.getXmlTimeItem().getTag(0);
				s = XmlFile.getItem(s);
				if(s==null)
				{
					data.XmlTime = 0;
				}
				else
				{
					data.XmlTime = Integer.parseInt(s);
				}
				s = XmlFile.getItem(KyotenCodeTag);
				// A missing or blank base code becomes 0.
				data.KyotenCode   = s==null||s.trim().length()<=0 ? (short)0 : Short.parseShort(s);
				data.Denpyo       = new CDenpyoRec();
				data.Denpyo.Type  = 11;
				data.Denpyo.setChoboSubCD(CDenpyoLink.CHOBOCD_SUB_HANBAI);
				data.Denpyo.DenDate = DenDate;
				data.Denpyo.DenNo = -1L;
				CShiwake sw1;
				int c1 = Shiwakes[0].size();
				int c2 = Shiwakes[1].size();
				// Debit and credit lines are paired by position, so the voucher has as many rows
				// as the longer side. Example: 3 debit and 1 credit lines give rows 0 to 2, with a
				// credit line only on row 0.
				int c  = c1> c2 ? c1 : c2;

				// 借方、貸方の仕訳が存在しない場合伝票は登録しない
				if(c==0) return null;

				// A one-sided voucher is still returned, but it is marked for deletion.
				if(Shiwakes[0].size() <= 0 || Shiwakes[1].size() <= 0)
				{
					data.Status = (short)CConvConst.STA_DELETE;
				}

				for(int i=0;i<c;i++)
				{
					CDenpyoLine dtl   = new CDenpyoLine();
					dtl.GyoNo         = (short)i;
					if(i<c1)
					{
						sw1               = ((CShiwakeHolder)Shiwakes[0].get(i)).Shiwake;
						dtl.Karikata      = sw1;
					}
					if(i<c2)
					{
						sw1               = ((CShiwakeHolder)Shiwakes[1].get(i)).Shiwake;
						dtl.Kashikata     = sw1;
					}
					dtl.Fusen         = null;

					data.Denpyo.Meisai.add(dtl);
				}

				return data;
			}
			else
			{
				// 年度範囲外
				DateErrFlg = reportDateErr ? 9 : 1;
			}
			// An out-of-range voucher builds no lines. Its flag is 9 when dates must be reported
			// as errors and 1 otherwise, and doExecute acts on it after all files are read.
			return null;
		}
		// マイナス伝票処理
		// マイナス伝票で且つそれが指定された場合、明細を入れ替える。
		private void reverseMinusMeisai()
		{

			if(reverseMinus()==false) return;

			// マイナスを正に、プラスを負にして貸借反対にする
			// つまり
			// 正の借方、負の借方→貸方
			// 負の貸方、正の貸方→借方
			// プラスマイナスが逆になるだけなので、貸借を反対にして他をもう一度プラスマイナス逆にする

			Vector karikata = new Vector();
			Vector kashikata = new Vector();
			// Example: debit A 1000, debit B -200 and credit C 800 give debit [A] and credit [C,
			// B]; B then becomes 200, so both sides total 1000. On each new side, lines that were
			// already on that side come first.
			int     c = Shiwakes.length;
			int     c1;
			CShiwakeHolder holder;

			// 仕訳を挿入
			// 正の借方
			for(int i=0;i<c;i++)
			{
				c1 = Shiwakes[i].size();
				for(int j=0;j<c1;j++)
				{
					holder = (CShiwakeHolder)Shiwakes[i].get(j);
					if(i==0) { if(holder.Shiwake.Kingaku>=0) karikata.add(holder);  }
					else if(i==1) { if(holder.Shiwake.Kingaku<0)  karikata.add(holder);  }
				}
			}
			// 負の貸方
			for(int i=c-1;i>=0;i--)
			{
				c1 = Shiwakes[i].size();
				for(int j=0;j<c1;j++)
				{
					holder = (CShiwakeHolder)Shiwakes[i].get(j);
					if(i==1) { if(holder.Shiwake.Kingaku>=0) kashikata.add(holder);  }
					else if(i==0) { if(holder.Shiwake.Kingaku<0)  kashikata.add(holder);  }
				}
			}

			Shiwakes[0] = karikata;
			Shiwakes[1] = kashikata;

			// Every negative amount has now moved to the opposite side, so negating its three
			// amounts leaves all lines non-negative.
			c = Shiwakes.length;
			for(int i=0;i<c;i++)
			{
				c1 = Shiwakes[i].size();
				for(int j=0;j<c1;j++)
				{
					holder = (CShiwakeHolder)Shiwakes[i].get(j);
					if(holder.Shiwake.Kingaku<0)
					{
						holder.Shiwake.Kingaku    = -holder.Shiwake.Kingaku;
						holder.Shiwake.ZeinukiKingaku = -holder.Shiwake.ZeinukiKingaku;
						holder.Shiwake.Shohizei   = -holder.Shiwake.Shohizei;
					}
				}
			}
		}

		private void reverseAkaDenpyo()
		{
			// シンプルに借方貸方入れ替える
			Vector tmp         = Shiwakes[0];
			// Swaps the sides and negates every amount; a debit of 1000 becomes a credit of -1000.
			Shiwakes[0]        = Shiwakes[1];
			Shiwakes[1]        = tmp;

			// 赤伝票は仕訳がマイナスにはなっていないので、マイナスにする
			int c = 2;
			Vector vec;
			int c1;
			for(int i=0;i<c;i++)
			{
				vec = Shiwakes[i];
				c1  = vec.size();
				for(int j=0;j<c1;j++)
				{
					((CShiwakeHolder)vec.get(j)).Shiwake.Kingaku = -((CShiwakeHolder)vec.get(j)).Shiwake.Kingaku;
					((CShiwakeHolder)vec.get(j)).Shiwake.ZeinukiKingaku = -((CShiwakeHolder)vec.get(j)).Shiwake.ZeinukiKingaku;
					((CShiwakeHolder)vec.get(j)).Shiwake.Shohizei = -((CShiwakeHolder)vec.get(j)).Shiwake.Shohizei;
				}
			}
		}

		// 順番を並び替える
		private void makeShiwakeInOrder()
		{
			// Bubble sort by ascending DispOrder within each side. Equal orders never swap, so
			// such lines keep their build order, and a pass with no swaps ends the sort. Example:
			// orders 3,1,2 become 1,2,3 after two passes.
			int c = Shiwakes.length;
			Vector vec;
			int c1;
			for(int i=0;i<c;i++)
			{
				vec  = Shiwakes[i];
				c1   = vec.size();

				// バブルソート
				for(int j=c1;j>1;j--)
				{
					int k=0;
					for(int l=0;l<j-1;l++)
					{
						if(((CShiwakeHolder)vec.get(l)).DispOrder>((CShiwakeHolder)vec.get(l+1)).DispOrder)
						{
							CShiwakeHolder holder = (CShiwakeHolder)vec.get(l);
							vec.set(l,vec.get(l+1));
							vec.set(l+1,holder);
							k++;
						}
					}
					if(k==0) break;
				}
			}

		}

		// 仕訳列の整形
		private void reformShiwakeLines()
		{
			// Merges each later line that matches an earlier one by account, sub-account, tax
			// class and summary text into the earlier line, summing Kingaku, ZeinukiKingaku and
			// Shohizei. Example: matching lines of 500 and 300 leave one line of 800 in the first
			// one's place.
			Vector vec;
			CShiwake shiwake;
			CShiwake shiwake2;
			int c = Shiwakes.length;
			int c1;
			for(int i=0;i<c;i++)
			{
				vec  = Shiwakes[i];
				c1   = vec.size();
				for(int j=0;j<c1;j++)
				{
					if(((CShiwakeHolder)vec.get(j)) == null) continue;
					shiwake = ((CShiwakeHolder)vec.get(j)).Shiwake;
					for(int k=j+1;k<c1;k++)
					{
						if(((CShiwakeHolder)vec.get(k)) == null) continue;
						shiwake2 = ((CShiwakeHolder)vec.get(k)).Shiwake;
						if(shiwake2==null) continue;

						// 同じ対象なら集計
						if(isSameShiwake(shiwake,shiwake2))
						{
							shiwake.Kingaku += shiwake2.Kingaku;
							shiwake.ZeinukiKingaku += shiwake2.ZeinukiKingaku;
							shiwake.Shohizei += shiwake2.Shohizei;
							// 後でまとめて取り除くためnullにしておく
							vec.set(k,null);
						}
					}
				}
				// Merged entries were set to null during the scan, so indices stayed valid. They
				// are removed from the back, so each removal leaves the positions still to be
				// checked unshifted.
				for(int j=c1-1;j>=0;j--)
				{
					if(vec.get(j)==null) vec.remove(j);
				}
			}
		}

		// 仕訳が同じか調べる
		private boolean isSameShiwake(CShiwake a,CShiwake b)
		{
			if(compareObj(a.KamokuID,b.KamokuID)==false)       return false;
			if(compareObj(a.HojokamokuID,b.HojokamokuID)==false)   return false;
			if(compareObj(a.ZeiKbnID,b.ZeiKbnID)==false)   return false;
			if(compareObj(a.TekiyoText,b.TekiyoText)==false)   return false;

			return true;
		}
		private boolean compareObj(Object a,Object b)
		{
			// Two nulls count as equal; a null against a value does not.
			if(a==null && b==null) return true;
			else if(a!=null && b!=null && a.equals(b)) return true;
			return false;
		}


		/**
		 * inputの項目がすべて対象仕訳になるものを処理
		 */
		protected void makeAnyLinesNoIndex()
		{
			// 各項目の仕訳を生成
			CItemConvDef[] def = getItemConvsAny(CConvItem.SC_NONE,0);

			// Uses the definitions with SC_NONE and sub code 0, read from column 0 of the record.
			int c = def.length;
			for(int i=0;i<c;i++)
			{
				makeShiwakeLineAny(def[i],0,0);
			}
		}

		protected void makeAnyLinesWithIndex(int SubCodeType,CConvItem item) throws CAcException
		{
			String  tag;
			String  s;
			CItemConvDef[] def;
			int     c;

			// Columns run from 1 to MaxIndex, and missing columns are skipped. A code with no
			// matching definition records an error and ends this pass, so later columns of the
			// record are not converted.
			int     c1 = item.MaxIndex;
			for(int i=1;i<=c1;i++)
			{
				tag  = item.getTag(i);
				s  = XmlFile.getItem(tag);
				if(s==null) continue;
				// For TSH_SHAHAN sales the code is first grouped by getShahanUriStrCode.
				if(DataType==CConvConst.TSH_URIAGE && (SysType&CConvConst.TSH_SHAHAN)!=0) s = getShahanUriStrCode(s,SubCodeType,item);

				// For TSH_SEIBI sales, codes 15 and 16 produce no lines.
				if((DataType==CConvConst.TSH_URIAGE && (SysType&CConvConst.TSH_SEIBI)!=0) &&
				   (s.trim().equals("15") || s.trim().equals("16"))) continue;

				// itemごとにそれぞれの処分の仕訳作成
				def = getItemConvsAny(SubCodeType,Integer.parseInt(s));
				if(def==null||def.length==0)
				{
					addtoErrList(CConvConst.TSUBASA_HANBAI,DataType,CConvErrInfo.getMstShubetuFromSubCodeType(SubCodeType),Integer.parseInt(s));
					return ;
				}

				c   = def.length;

				// Sum of the amounts of the lines actually added for this code; 0 when every
				// definition was skipped.
				long sum = 0;

				for(int k=0;k<c;k++)
				{
					sum += makeShiwakeLineAny(def[k],SubCodeType,i);
				}
				if((SubCodeType==CConvItem.SC_SHOHIYO) && DataType==CConvConst.TSH_URIAGE && (SysType&CConvConst.TSH_SEIBI)!=0)
				{
					prepareShukeiMap(s, sum);
				}
			}
		}
		private String getShahanUriStrCode(String s,int SubCodeType,CConvItem item)
		{
			// Maps code ranges onto one code: for SC_SHOHIYO, 901 to 910 become "901"; for
			// SC_SHUKEIKBN, 51 to 61 become "51" and 62 to 66 become "62". Example: "905" gives
			// "901" and "64" gives "62"; other codes keep their text.
			int is = Integer.parseInt(s);
			if(SubCodeType==CConvItem.SC_SHOHIYO)
			{
				if(is>=901 && is<=910) s="901";
			}
			else if(SubCodeType==CConvItem.SC_SHUKEIKBN)
			{
				if(is>=51 && is<=61) s="51";
				if(is>=62 && is<=66) s="62";
			}
			return s;
		}
		/**
		 * <p>マスターデータの集計コードをキーにして、金額を足し込んで回る。
		 * @param s String マスターのコード
		 * @param sum long    足し込む金額
		 */
		private void prepareShukeiMap(String s,long sum)
		{
			// Codes with no master row, or whose SumCode is 0, 15 or 16, add nothing. Example: two
			// codes with SumCode 7 and sums 3000 and 2000 leave 7 mapped to 5000, which
			// makeShiwakeLineAny later subtracts from a line with sub code 7.
			CConvMastData data = CRenkei.this.ConvDef.getMastDataItem(CConvConst.TSH_SHOHIYO,Integer.parseInt(s));
			if(data==null) return;
			if(data.SumCode==0||data.SumCode==15||data.SumCode==16) return;

			Short key = new Short(data.SumCode);
			Long   lng = (Long)ShukeiMap.get(key);
			if(lng==null)
			{
				ShukeiMap.put(key,new Long(sum));
			}
			else
			{
				sum += lng.longValue();
				ShukeiMap.put(key,new Long(sum));
			}
		}

		protected boolean makeNotAnyLinesWithIndex(int SubCodeType,CConvItem dtlCodeItem) throws CAcException
		{
			String  s;
			CItemConvDef[] def;
			int c;

			// In each column, the first definition always yields a line attempt, with value 0 when
			// its item is missing. Later definitions are skipped when their item is missing or 0.
			// Returns true if any line was attempted, even if makeShiwakeLineNotAny then added
			// none.
			int c1 = dtlCodeItem.MaxIndex;
			long meisaiValue;
			int cnt = 0;
			for(int i=1;i<=c1;i++)
			{
				// itemごとにそれぞれの処分の仕訳作成
				def = getItemConvsNotAny(SubCodeType);
				if(def==null||def.length==0)
				{
					// If the code type has no definition, the voucher type stops with message 212.
					throw catchException(212,String.valueOf(SubCodeType),"makeNotAnyLinesWithIndex");
				}

				c   = def.length;
				for(int k=0;k<c;k++)
				{
					s     = def[k].Item.getTag(i);
					s     = XmlFile.getItem(s);
					if(k>=1 && s==null) continue;
					meisaiValue = 0;
					if(s!=null) meisaiValue = Long.parseLong(s);
					if(k>=1 && meisaiValue == 0) continue;
					makeShiwakeLineNotAny(def[k],dtlCodeItem,i,meisaiValue);
					cnt++;
				}

			}
			return cnt>0;
		}
		protected void makeNotAnyLinesByCalc(CConvItem dcItem) throws CAcException
		{
			// Adds one balancing line against the partner code item. The difference is debit minus
			// credit, each summed as ZeinukiKingaku plus Shohizei, and its sign follows the
			// definition's side. Example: no debit and a 10800 credit give -10800, so a debit-side
			// definition receives 10800 and both sides match.
			CItemConvDef def2 = getItemConvNotAny(1);
			if(def2==null)
			{
				// Thrown when getItemConvNotAny finds no definition outside KJ_ANY.
				throw catchException(212,null,"makeNotAnyLinesByCalc");
			}

			long meisaiValue = 0;
			Vector vec = Shiwakes[0];
			int c = vec.size();
			for(int j=0;j<c;j++)
			{
				meisaiValue += ((CShiwakeHolder)vec.get(j)).Shiwake.ZeinukiKingaku +
							   ((CShiwakeHolder)vec.get(j)).Shiwake.Shohizei;
			}
			vec = Shiwakes[1];
			c = vec.size();
			for(int j=0;j<c;j++)
			{
				meisaiValue -= ((CShiwakeHolder)vec.get(j)).Shiwake.ZeinukiKingaku +
							   ((CShiwakeHolder)vec.get(j)).Shiwake.Shohizei;
			}

			// 相手で出てくるものは貸方項目だが、
			// 貸方と借方合致させるために入力項目が借方項目ならプラス、貸方項目ならマイナス
			makeShiwakeLineNotAny(def2,dcItem,1,(def2.Item.Taishaku==CConvItem.KASHIKATA ? meisaiValue : -meisaiValue));
		}
		/**
		 * Builds one partner-account line for the given amount; a missing code column adds no
		 * line. For an account with sub-accounts, it uses the configured sub-account, or "2"
		 * followed by the code formatted by CCmConstant.format(9, code) when none is set. Any ID
		 * not in the sub-account table becomes the "other" sub-account.
		 */
		private void makeShiwakeLineNotAny(CItemConvDef def,CConvItem dcItem,int index,long value)// index:繰り返し項目のとき列を判別する番号
		{
			CShiwake sw = new CShiwake();
			int      set;
			set =  def.Item.Taishaku==CConvItem.KARIKATA ? 0 : 1;

			CKamokuRec kamoku;
			String     s    = dcItem.getTag(index);
			String     s2   = XmlFile.getItem(s);
			if(s2==null) return;
			long       meisaiValue = Long.parseLong(s2);

			// KJ_URIKAKE items use the receivable account; every other condition uses
			// getKaikakeID.
			sw.KamokuID = (def.Item.KamokuJoken==CConvItem.KJ_URIKAKE ? getUrikakeID() : getKaikakeID());

			kamoku = (CKamokuRec)CRefTables.getKamoku().get(sw.KamokuID);
			// 補助科目がある場合
			if(kamoku!=null && kamoku.hasHojokamoku())
			{
				String hojokamokuID;
				hojokamokuID = (def.Item.KamokuJoken==CConvItem.KJ_URIKAKE ? getUrikakeHojoID() : getKaikakeHojoID());

				// コードがない場合は送り先コードをセット
				if(hojokamokuID==null || hojokamokuID.trim().length()==0) hojokamokuID = "2" + CCmConstant.format(9,meisaiValue);

				CRefArray hojokamokuArr = CRefTables.getHojokamoku(sw.KamokuID);
				// 先方コードなど一致しないコードがあれば「その他」とする
				if(hojokamokuArr!=null && hojokamokuArr.get(hojokamokuID)!=null)
				{
					sw.HojokamokuID = hojokamokuID;
				}
				else
				{
					sw.HojokamokuID    = CHojokamokuRec.getSonotaID();
				}
			}

			// An account with departments needs the PL or BS department that matches its type. If
			// that department is missing, an error is recorded and no line is added.
			if (kamoku!=null && kamoku.hasBumon(CRenkei.this.Nendo.getKishu()))
			{
				if(kamoku.isPLKamokuType())
				{
					sw.BumonID      = PLBumonID;
				}
				else
				{
					sw.BumonID      = BSBumonID;
				}
				if(sw.BumonID==null || sw.BumonID.trim().equals(""))
				{
					if(HasKyoten)   addtoErrList(CConvConst.TSUBASA_HANBAI,DataType,CConvErrInfo.ERRMST_BUMON,   getKyotenCode());
					else            addtoErrList(CConvConst.TSUBASA_HANBAI,DataType,CConvErrInfo.ERRMST_KYOTUBUMON,getKyotenCode());
					return ;
				}
			}

			// The line amount is value; the code read above only feeds the sub-account fallback.
			sw.setZandaka(value,true,CRenkei.this.ZeiMarume);
			sw.TekiyoText   = makeTekiyoString(def,index);

			CShiwakeHolder holder = new CShiwakeHolder();
			holder.Shiwake             = sw;
			holder.DispOrder           = def.Item.DispOrder;
			Shiwakes[set].add(holder);
		}

		/**
		 * Builds one line from a definition's template and returns its amount, or 0 when no line
		 * was added. "$zansai" uses the SateiKakaku value minus the ShitaKakaku value, for example
		 * 500000 - 300000 = 200000; other items read the column at index.
		 */
		private long makeShiwakeLineAny(CItemConvDef def,int SubCodeType,int index)              // index:繰り返し項目のとき列を判別する番号
		{
			CShiwake sw;
			int      set;
			long     meisaiValue;
			String   s;
			if(def.ItemID.equals("$zansai"))
			{
				String bought = XmlFile.getItem(CConvItem.getShitaKakakuItem(def.DataType).getTag(0));
				if(bought==null) return 0;

				s = XmlFile.getItem(CConvItem.getSateiKakakuItem(def.DataType).getTag(0));
				if(s==null) return 0;
				meisaiValue = Long.parseLong(s) - Long.parseLong(bought);
			}
			else
			{
				s = XmlFile.getItem(def.Item.getTag(index));
				if(s==null) return 0;
				meisaiValue = Long.parseLong(s);
			}

			// 売上の集計区分のときだけ集計処理が必要
			if(SubCodeType==CConvItem.SC_SHUKEIKBN &&
			   DataType   ==CConvConst.TSH_URIAGE &&
			   (SysType&CConvConst.TSH_SEIBI)!=0)
			{
				// Totals already gathered for this sub code in the same voucher are subtracted, so
				// an 8000 line with 5000 already counted becomes 3000.
				Long lng;
				lng          = (Long)ShukeiMap.get(new Short(def.SubCode));
				if(lng!=null) meisaiValue -= lng.longValue();
			}

			// Option 1 drops negative results, Option 2 always drops the line, and a zero amount
			// never makes a line.
			if((def.Option==1 & meisaiValue<0))
			{
				return 0;
			}
			if(def.Option==2)
			{
				return 0;
			}
			if(meisaiValue==0)
			{
				return 0;
			}
			long ret = meisaiValue;

			// The line is built on a clone of the definition's template.
			sw = (CShiwake)def.Shiwake.clone();
			// The sub-account comes from the base mapping chosen by getKyotenHojokamokucd.
			sw.HojokamokuID  = getKyotenHojokamokucd(def,getKyotenCode());

			if(sw.ZeiKbn!=null)
			{
				CConvItem zkItem = CConvItem.getZeikbnItem(DataType,SubCodeType);
				if(zkItem!=null)
				{
					s = XmlFile.getItem(zkItem.getTag(index));
					// A tax flag of "1" in the same column switches the line to the non-taxable
					// class, provided that record exists.
					if(s!=null && s.trim().equals("1") && Hikazei!=null)
					{
						sw.ZeiKbnID = Hikazei.ID;
						sw.ZeiKbn   = Hikazei;
					}
				}
			}

			set =  def.Item.Taishaku==CConvItem.KARIKATA ? 0 : 1;

			sw.setZandaka(meisaiValue,true,CRenkei.this.ZeiMarume);
			sw.TekiyoText   = makeTekiyoString(def,index);

			CKamokuRec kamoku = (CKamokuRec)CRefTables.getKamoku().get(sw.KamokuID);
			// Whether the account needs a department is checked against the voucher date. If the
			// department is missing, an error is recorded and 0 is returned without a line.
			if (kamoku.hasBumon(DenDate))
			{
				if(kamoku.isPLKamokuType())
				{
					sw.BumonID      = PLBumonID;
				}
				else
				{
					sw.BumonID      = BSBumonID;
				}
				if(sw.BumonID==null || sw.BumonID.trim().equals(""))
				{
					if(HasKyoten)   addtoErrList(CConvConst.TSUBASA_HANBAI,DataType,CConvErrInfo.ERRMST_BUMON,   getKyotenCode());
					else            addtoErrList(CConvConst.TSUBASA_HANBAI,DataType,CConvErrInfo.ERRMST_KYOTUBUMON,getKyotenCode());
					return 0;
				}
			}

			CShiwakeHolder holder = new CShiwakeHolder();
			holder.Shiwake             = sw;
			holder.DispOrder           = def.Item.DispOrder;

			Shiwakes[set].add(holder);

			return ret;
		}

		// 拠点に対応する補助科目コードを求める。
		private String getKyotenHojokamokucd(CItemConvDef def,int kyoten)
		{
			// No mapping gives an empty ID. Otherwise the result is the row whose trimmed base
			// code equals the base number as text, or the first row when none does. Example: rows
			// "1" and "3" with base 3 give the second row's code; base 5 gives the first row's.
			CItemConvDef.CKyotenHojoRec[] hojos = def.getKyotenHojoRecs();
			if(hojos==null||hojos.length<=0) return "";
			int c = hojos.length;
			for(int j=0;j<c;j++)
			{
				if(hojos[j].Kyotencd.trim().equals(String.valueOf(kyoten).trim())) return hojos[j].Hojokamokucd;
			}
			return hojos[0].Hojokamokucd;
		}
		private boolean getReverseAkaden()
		{
			return CRenkei.this.ConvDef.ReverseAkaden;
		}
		private boolean reverseMinus()
		{
			return CRenkei.this.ConvDef.ReverseMinus;
		}
		private String getUrikakeID()
		{
			// UrikakeKamokuID index 1 is used for TSH_SEIBI, index 2 for TSH_BANKIN, and index 0 for everything
			// else.
			switch(SysType&CConvConst.SYSTEM_MASK)
			{
				case CConvConst.TSH_SEIBI       : return CRenkei.this.ConvDef.UrikakeKamokuID[1];
				case CConvConst.TSH_BANKIN      : return CRenkei.this.ConvDef.UrikakeKamokuID[2];
				case CConvConst.TSH_SHAHAN_NEW  : return CRenkei.this.ConvDef.UrikakeKamokuID[0];
				case CConvConst.TSH_SHAHAN_USED : return CRenkei.this.ConvDef.UrikakeKamokuID[0];
				default                        : return CRenkei.this.ConvDef.UrikakeKamokuID[0];
			}
		}
		/**
		 * Same index rule as getUrikakeID: TSH_SEIBI uses 1, TSH_BANKIN uses 2, and all others use
		 * 0.
		 */
		private String getUrikakeHojoID()
		{
			switch(SysType&CConvConst.SYSTEM_MASK)
			{
				case CConvConst.TSH_SEIBI       : return CRenkei.this.ConvDef.UrikakeHojoKamokuID[1];
				case CConvConst.TSH_BANKIN      : return CRenkei.this.ConvDef.UrikakeHojoKamokuID[2];
				case CConvConst.TSH_SHAHAN_NEW  : return CRenkei.this.ConvDef.UrikakeHojoKamokuID[0];
				case CConvConst.TSH_SHAHAN_USED : return CRenkei.this.ConvDef.UrikakeHojoKamokuID[0];
				default                        : return CRenkei.this.ConvDef.UrikakeHojoKamokuID[0];
			}
		}
		private String getKaikakeID()
		{
			// For TSH_SHIIRE records whose purchase flag is "1", ShitadoriKamokuID is returned in
			// place of the table lookup.
			if(DataType==CConvConst.TSH_SHIIRE)
			{
				String     tag       = CConvItem.getShiireItem(DataType).getTag(0);
				String     s         = XmlFile.getItem(tag);

				// 仕入区分が1の場合は下取科目にする
				if(s!=null && s.trim().equals("1")) return CRenkei.this.ConvDef.ShitadoriKamokuID;
			}
			// KaikakeKamokuID is indexed differently from KaikakeHojoKamokuID: TSH_SEIBI maps to
			// index 2, TSH_BANKIN to 3, TSH_SHAHAN_USED to 1, and others to 0.
			switch(SysType&CConvConst.SYSTEM_MASK)
			{
				case CConvConst.TSH_SEIBI       : return CRenkei.this.ConvDef.KaikakeKamokuID[2];
				case CConvConst.TSH_BANKIN      : return CRenkei.this.ConvDef.KaikakeKamokuID[3];
				case CConvConst.TSH_SHAHAN_NEW  : return CRenkei.this.ConvDef.KaikakeKamokuID[0];
				case CConvConst.TSH_SHAHAN_USED : return CRenkei.this.ConvDef.KaikakeKamokuID[1];
				default                        : return CRenkei.this.ConvDef.KaikakeKamokuID[0];
			}
		}
		private String getKaikakeHojoID()
		{
			if(DataType==CConvConst.TSH_SHIIRE)
			{
				String     tag       = CConvItem.getShiireItem(DataType).getTag(0);
				String     s         = XmlFile.getItem(tag);

				// 仕入区分が1の場合は下取補助科目にする
				if(s!=null && s.trim().equals("1")) return CRenkei.this.ConvDef.ShitadoriHojoKamokuID;
			}
			// Sub-account indices differ from KaikakeKamokuID: TSH_SEIBI uses 1, TSH_BANKIN uses
			// 2, and all others, including TSH_SHAHAN_USED, use 0.
			switch(SysType&CConvConst.SYSTEM_MASK)
			{
				case CConvConst.TSH_SEIBI       : return CRenkei.this.ConvDef.KaikakeHojoKamokuID[1];
				case CConvConst.TSH_BANKIN      : return CRenkei.this.ConvDef.KaikakeHojoKamokuID[2];
				case CConvConst.TSH_SHAHAN_NEW  : return CRenkei.this.ConvDef.KaikakeHojoKamokuID[0];
				case CConvConst.TSH_SHAHAN_USED : return CRenkei.this.ConvDef.KaikakeHojoKamokuID[0];
				default                        : return CRenkei.this.ConvDef.KaikakeHojoKamokuID[0];
			}
		}

		private CItemConvDef[] getItemConvs(int SiwakeType)
		{
			int c = CRenkei.this.ConvDef.ItemCnvs.length;
			Vector vec = new Vector();
			int tp = SiwakeType&CConvConst.DATATYPE_MASK;
			int sys = SiwakeType&CConvConst.SYSTEM_MASK;
			CItemConvDef itemConv;
			for(int i=0;i<c;i++)
			{
				itemConv = CRenkei.this.ConvDef.ItemCnvs[i];
				// A definition is kept only when its DataType shares a bit with both the system
				// part and the data type part.
				if(((itemConv.DataType&sys)!=0) && ((itemConv.DataType&tp)!=0))
				{
					vec.add(itemConv);
				}
			}
			return (CItemConvDef[])vec.toArray(new CItemConvDef[vec.size()]);
		}

		/**
		 * 該当拠点あるかどうか
		 * @param kyotenCode int
		 * @return boolean
		 */
		private boolean hasThisKyoten(int kyotenCode)
		{
			// Linear search of the base master codes; false when there are none.
			CConvMastData[] data = CRenkei.this.ConvDef.getMastData(CConvConst.TSH_KYOTEN);
			int c = data.length;
			if(c<=0) return false;
			for(int i=0;i<c;i++)
			{
				if(data[i].Code==kyotenCode) return true;
			}
			return false;
		}

		/**
		 * Returns the PL and BS department IDs for the base, or null after recording why. A
		 * negative base means the tag was missing. With a base master, an unknown code is its own
		 * error. Otherwise the first BumonCnvs row that shares a bit with both type arguments and
		 * has this code wins.
		 */
		protected String[] getBumonID(int sysType,int siwakeType,int kyoten)
		{
			// 拠点コードがない場合
			if(kyoten < 0)
			{
				addtoErrList(CConvConst.TSUBASA_HANBAI,siwakeType,CConvErrInfo.ERRXML_KYOTEN,kyoten);
				return null;
			}

			if(HasKyoten)
			{
				// 存在しない拠点コード
				if(hasThisKyoten(kyoten)==false)
				{
					addtoErrList(CConvConst.TSUBASA_HANBAI,siwakeType,CConvErrInfo.ERRMST_KYOTEN,kyoten);
					return null;
				}
			}

			int c = CRenkei.this.ConvDef.BumonCnvs.length;
			for(int i=0;i<c;i++)
			{
				CBumonConvDef def = CRenkei.this.ConvDef.BumonCnvs[i];
				if((def.SysType&sysType)!=0 && (def.SysType&siwakeType)!=0 && def.Code == kyoten)
				{
					return new String[]
					{
						 def.PLBumonID
						,def.BSBumonID
					};
				}
			}
			// 部門対応が見つからない場合
			if(HasKyoten)   addtoErrList(CConvConst.TSUBASA_HANBAI,siwakeType,CConvErrInfo.ERRMST_BUMON,   kyoten);
			else           addtoErrList(CConvConst.TSUBASA_HANBAI,siwakeType,CConvErrInfo.ERRMST_KYOTUBUMON,kyoten);

			return null;
		}
		protected int getKyotenCode()
		{
			// With base masters, a missing tag gives -1, which getBumonID reports as an XML error.
			if(HasKyoten==false) return 0;//拠点を使わない場合は0
			String s = XmlFile.getItem(KyotenCodeTag);
			return s==null? -1 : Integer.parseInt(s);
		}

		private CItemConvDef[] getItemConvsAny(int SubCodeType,int subCode)
		{
			// Keeps the KJ_ANY definitions whose item has this code type and whose SubCode equals
			// subCode; definitions with no item are skipped.
			int c = ItemConvDefs.length;
			Vector vec = new Vector();
			CItemConvDef itemConv;
			for(int i=0;i<c;i++)
			{
				itemConv = ItemConvDefs[i];
				if(         itemConv.Item==null)                   continue;
				if(         itemConv.Item.KamokuJoken!=CConvItem.KJ_ANY)          continue;
				if(         itemConv.Item.SubCodeType!=SubCodeType)continue;

				if(         itemConv.SubCode==subCode)
				{
					vec.add(itemConv);
				}
			}
			return (CItemConvDef[])vec.toArray(new CItemConvDef[vec.size()]);
		}
		/**
		 * 相手科目除外項目の項目を区分を指定して取得
		 * @param SubCodeType 区分
		 * @return CItemConvDef[]
		 */
		private CItemConvDef[] getItemConvsNotAny(int SubCodeType)
		{
			// Keeps the definitions outside KJ_ANY that have this code type and SubCode 0.
			int c = ItemConvDefs.length;
			Vector vec = new Vector();
			for(int i=0;i<c;i++)
			{
				CItemConvDef itemConv = ItemConvDefs[i];
				if( itemConv.Item.KamokuJoken==CConvItem.KJ_ANY)          continue;
				if( itemConv.Item.SubCodeType != SubCodeType) continue;
				if( itemConv.SubCode==0)
				{
					vec.add(itemConv);
				}
			}
			return (CItemConvDef[])vec.toArray(new CItemConvDef[vec.size()]);
		}
		private CItemConvDef getItemConvNotAny(int SubCodeType)
		{
			// Returns the first definition outside KJ_ANY in ItemConvDefs order; if there is none,
			// prints a stack trace and returns null.
			int c = ItemConvDefs.length;
			for(int i=0;i<c;i++)
			{
				CItemConvDef itemConv = ItemConvDefs[i];
				if( itemConv.Item.KamokuJoken==CConvItem.KJ_ANY) continue;
				return itemConv;
			}
			Thread.dumpStack();
			return null;
		}

		private String makeTekiyoString(CItemConvDef itemConv,int index)
		{
			// An entry starting with a double quote is literal text with its first and last
			// characters dropped. Any other entry names an item whose value in this column becomes
			// text through getTekiyoString. Parts are joined with single spaces, skipping missing
			// items and values, then escaped and cut to the configured summary width. Example: a
			// literal "A" followed by an item whose text is "B" gives "A B".
			String[] strs = itemConv.getTekiyoDef();
			if(strs==null||strs.length==0) return "";
			StringBuffer sb  = new StringBuffer();
			int    c = strs.length;
			CConvItem item;
			String s;
			String s2;
			for(int i=0;i<c;i++)
			{
				if(strs[i].charAt(0)=='"')
				{
					if(sb.length()>0)  sb.append(' ');
					sb.append(strs[i].substring(1,strs[i].length()-1)); // タイトル
					continue;
				}
				// 項目から値取得
				item = CConvItem.getItem(DataType,strs[i]);
				if(item==null) continue;
				s = XmlFile.getItem(item.getTag(index));
				if(s==null) continue;
				s2 = item.getTekiyoString(String.valueOf(s));
				if(s2==null) continue;
				if(sb.length()>0) sb.append(' ');
				sb.append(s2);
			}
			return cutketa(CSjis.encodeEscape(sb.toString()),CCmConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
		}

		private String cutketa(String s,int ketasuu)
		{
			// Blank input gives "". Otherwise the text is right-trimmed, cut to ketasuu by
			// CSjis.trimAsSJis and right-trimmed again, so a cut never leaves trailing spaces.
			if(s==null||s.trim().length()<=0) return "";
			int bs = CSjis.lengthSJis(CSjis.AcRightTrim(s));
			return CSjis.AcRightTrim(CSjis.trimAsSJis(CSjis.AcRightTrim(s),ketasuu));
		}

		protected abstract void makeShiwakeLines() throws CAcException;

		/**
		 * 仕訳ホルダー
		 */
		protected class CShiwakeHolder
		{
			/**
			 * The line, plus the display order from its definition that makeShiwakeInOrder sorts
			 * by.
			 */
			private CShiwake Shiwake;
			private short    DispOrder;
			public CShiwakeHolder()
			{

			}
		}

	}
	private class CMakeNyukinShiwake extends CShiwakeMaker
	{
		private CConvItem KinshuCodeItem         = CConvItem.getKinshuCodeItem(CConvConst.TSH_NYUKIN);
		private CConvItem ShohiyoKinshuCdeItem   = CConvItem.getShohiyoKinshuCodeItem(CConvConst.TSH_NYUKIN);
		private CConvItem TorihikisakiCodeItem   = CConvItem.getTorihikisakiCodeItem(CConvConst.TSH_NYUKIN);
		CMakeNyukinShiwake(int typeCode)
		{
			super(typeCode);
		}
		/**
		 * Lines come from the fixed items, then from the KinshuCodeItem columns under code type 5
		 * and the ShohiyoKinshuCdeItem columns under code type 6, and finally one balancing line
		 * on the partner code.
		 */
		protected void makeShiwakeLines() throws CAcException
		{
			makeAnyLinesNoIndex();

			makeAnyLinesWithIndex(5,KinshuCodeItem);

			makeAnyLinesWithIndex(6,ShohiyoKinshuCdeItem);

			makeNotAnyLinesByCalc(TorihikisakiCodeItem);
		}
	}
	private class CMakeShiharaiShiwake extends CShiwakeMaker
	{
		private CConvItem KinshuCodeItem   = CConvItem.getKinshuCodeItem(CConvConst.TSH_SHIHARAI);
		private CConvItem TorihikisakiCodeItem   = CConvItem.getTorihikisakiCodeItem(CConvConst.TSH_SHIHARAI);
		CMakeShiharaiShiwake(int typeCode)
		{
			super(typeCode);
		}
		/**
		 * Same passes as the TSH_NYUKIN maker, without the second code pass.
		 */
		protected void makeShiwakeLines() throws CAcException
		{
			makeAnyLinesNoIndex();

			makeAnyLinesWithIndex(5,KinshuCodeItem);

			makeNotAnyLinesByCalc(TorihikisakiCodeItem);
		}
	}
	private class CMakeShiireShiwake extends CShiwakeMaker
	{
		private CConvItem TorihikisakiCodeItem   = CConvItem.getTorihikisakiCodeItem(CConvConst.TSH_SHIIRE);

		CMakeShiireShiwake(int typeCode)
		{
			super(typeCode);
		}
		/**
		 * Fixed items only, followed by one balancing line.
		 */
		protected void makeShiwakeLines() throws CAcException
		{
			makeAnyLinesNoIndex();

			makeNotAnyLinesByCalc(TorihikisakiCodeItem);
		}
	}
	private class CMakeUriageShiwake extends CShiwakeMaker
	{
		private final CConvItem ShukeiCodeItem         = CConvItem.getShukeiKbnCodeItem(CConvConst.TSH_URIAGE);
		private final CConvItem ShohiyoCodeItem        = CConvItem.getShohiyoCodeItem(CConvConst.TSH_URIAGE);
		private final CConvItem TorihikisakiCodeItem   = CConvItem.getTorihikisakiCodeItem(CConvConst.TSH_URIAGE);

		CMakeUriageShiwake(int typeCode)
		{
			super(typeCode);
		}
		/**
		 * ShukeiMap is recreated for each voucher after the fixed items, so totals never carry
		 * over from one record to the next. The ShohiyoCodeItem pass runs before the
		 * ShukeiCodeItem pass, then one partner line per column is added, and makeTaishakuEqual
		 * closes any remaining gap.
		 */
		protected void makeShiwakeLines() throws CAcException
		{
			makeAnyLinesNoIndex();

			ShukeiMap  = new HashMap();

			// 消費税区分コード
			makeAnyLinesWithIndex(4,ShohiyoCodeItem);
			// 集計区分コード
			makeAnyLinesWithIndex(3,ShukeiCodeItem);
			// 取引先コード
			makeNotAnyLinesWithIndex(1,TorihikisakiCodeItem);
			makeTaishakuEqual();
		}
		/**
		 * 取引先が最後にいっぺんに出てきても大丈夫なように、仕訳が貸借対称になっていない場合は対応。
		 * 売上伝票のみ対応。
		 */
		private void makeTaishakuEqual()
		{
			// Adds credit minus debit, each summed as ZeinukiKingaku plus Shohizei, to the first
			// debit line's Kingaku and recomputes that line with setZandaka. Example: credit 11000
			// and debit 10000 give 1000, so a first debit of 6000 becomes 7000. With no debit
			// lines, nothing changes.
			long sum  = 0;
			Vector vec  = Shiwakes[1];
			CShiwakeHolder   hol;
			CShiwake   sw;
			int        c = vec.size();
			for(int i=0;i<c;i++)
			{
				hol = (CShiwakeHolder)vec.get(i);
				sw  = hol.Shiwake;
				sum += sw.ZeinukiKingaku + sw.Shohizei;
			}
			long sum2 = 0;
			vec  = Shiwakes[0];
			c    = vec.size();
			for(int i=0;i<c;i++)
			{
				hol = (CShiwakeHolder)vec.get(i);
				sw  = hol.Shiwake;
				sum2 += sw.ZeinukiKingaku + sw.Shohizei;
			}

			Vector vecVari = vec;
			if(vecVari==null||vecVari.size()<=0) return;
			long   amount  = sum - sum2;
			if(amount<0||amount>0)
			{
				sw = ((CShiwakeHolder)vec.get(0)).Shiwake;
				amount += sw.Kingaku;
				sw.setZandaka(amount,true,CRenkei.this.ZeiMarume);
			}
		}
	}
	private class CHelloTimer extends CAbsTimer
	{
		/**
		 * Only clears the field; that is the signal hello() waits for before it pings the server
		 * and starts the next timer.
		 */
		protected void onTimer()
		{
			if(HelloTimer!=null)
			{
				HelloTimer = null;
			}

		}
	}
}
