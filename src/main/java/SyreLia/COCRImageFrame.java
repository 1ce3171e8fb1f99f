/*
 * Shows an OCR image in a full-view window, finding the file path in one of two ways. In slip mode
 * (DenpyoCD ≥ 0) it looks up slip info, using a per-user cache. In key mode (DenpyoCD = -1) it
 * uses store, image and analyze numbers directly. refreshImage uses that mode flag to resolve the
 * path again without the cache. Slip lookups are kept in a map keyed by slip code, read lazily
 * from an XML file in the user's company folder. On dispose the map is written back newest-first,
 * capped at 999 entries. Lookup errors are shown in a message box, not thrown.
 */
package SyreLia;

import AlnoVel.CMsgBox;

import AcData.CActOCRActionInfo;
import AcData.CActOCRCom;
import AcData.COCRDenpyoInfo;

import WelneVio.AcWebAPI.AcOCR.CAcOCRManager;

import AcEjbMake.CEjbAcCreater;

import CmData.CAcException;
import CmData.CCatchException;
import CmData.CCmConstant;
import CmData.CLoginInfo;
import CmData.COperationInfo;
import CmData.CXmlIO;
import CmData.IEjbAction;

import java.awt.Cursor;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JFrame;

//イメージ表示画面
public class COCRImageFrame extends CImageFrame {

	static final private long serialVersionUID = 1L;

	//画像切替用(常に最新のデータを持つ)
	private long DenpyoCD = -1;
	/**
	 * Set by key-mode show and overwritten during slip-mode path resolution, so the getters return
	 * the keys of the last resolved image.
	 */
	private String StoreNo = null;
	private String ImageNo = null;
	private String AnalyzeNo = null;

	/**
	 * Holds the lookup error only between the server call and its error handling in
	 * getOCRDenpyoInfos.
	 */
	private CAcException CatchEx = null;

	/**
	 * Stays null until the first slip lookup, so a frame used only in key mode never reads or
	 * writes the cache file.
	 */
	private HashMap<Long,CCacheItem> Cache = null; //キャッシュ用

	/**
	 * Result of the most recent getOCRDenpyoInfos call; null after a failure or a negative code.
	 */
	private COCRDenpyoInfo[] tmpOCRDenpyoInfos;

	public COCRImageFrame(JFrame Owner)
	{
		super(Owner);
	}

	/**
	 * 終了処理
	 */
	@Override
	public void dispose()
	{
		// The finally clause makes the window release even if saving throws something writeCache
		// does not catch.
		try
		{
			//キャッシュ保存
			writeCache();
		}
		finally
		{
			super.dispose();
		}
	}

	//////////////////////////////////////////////////////////////////////
	//setget
	//////////////////////////////////////////////////////////////////////
	public long getDenpyoCD() { return DenpyoCD; }
	public String getStoreNo() { return StoreNo; }
	public String getImageNo() { return ImageNo; }
	public String getAnalyzeNo() { return AnalyzeNo; }

	//////////////////////////////////////////////////////////////////////
	//表示制御
	//////////////////////////////////////////////////////////////////////
	protected void setWaitCursor()
	{
		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
	}
	protected void setNormalCursor()
	{
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	private String getNowText()
	{
		// Fixed-width, year-first digits, so comparing the strings gives time order; writeCache
		// sorts on this.
		return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
	}
	/**
	 * 表示1(伝票CDからファイル名を取得)
	 * @param DenpyoCD 伝票CD
	 * @param useCache キャッシュを使用するか
	 */
	public void show(long DenpyoCD, boolean useCache)
	{
		// Same as the titled overload, but with no title suffix.
		show(DenpyoCD, null, useCache);
	}
	/**
	 * 表示1(伝票CDからファイル名を取得)
	 * @param DenpyoCD 伝票CD
	 * @param TitleSuffix タイトル接尾辞
	 * @param useCache キャッシュを使用するか
	 */
	public void show(long DenpyoCD, String TitleSuffix, boolean useCache)
	{
		// Stored before resolving, so a later refreshImage takes the slip-mode branch.
		this.DenpyoCD = DenpyoCD;
		try
		{
			// The path is null when the slip yields no info or an incomplete key.
			super.show(getFilePath(this.DenpyoCD, useCache), TitleSuffix);
		}
		catch(CAcException ex)
		{
			CMsgBox.show(Owner, ex);
		}
	}
	/**
	 * 表示2(StoreNo+ImageNo+AnalyzeNoからファイル名を取得)
	 */
	public void show(String StoreNo, String ImageNo, String AnalyzeNo, boolean useCache)
	{
		try
		{
			// -1 switches refreshImage to key mode.
			this.DenpyoCD = -1;
			this.StoreNo = StoreNo;
			this.ImageNo = ImageNo;
			this.AnalyzeNo = AnalyzeNo;
			super.show(getFilePath(this.StoreNo, this.ImageNo, this.AnalyzeNo, useCache));
		}
		catch(CAcException ex)
		{
			CMsgBox.show(Owner, ex);
		}
	}
	/**
	 * 表示2(StoreNo+ImageNo+AnalyzeNoからファイル名を取得)
	 */
	public void show(String StoreNo, String ImageNo, String AnalyzeNo, String TitleSuffix, boolean useCache)
	{
		try
		{
			this.DenpyoCD = -1;
			this.StoreNo = StoreNo;
			this.ImageNo = ImageNo;
			this.AnalyzeNo = AnalyzeNo;
			super.show(getFilePath(this.StoreNo, this.ImageNo, this.AnalyzeNo, useCache), TitleSuffix);
		}
		catch(CAcException ex)
		{
			CMsgBox.show(Owner, ex);
		}
	}
	/**
	 * Forwards only, leaving DenpyoCD and the keys as they were, so a later refreshImage reloads
	 * the previously resolved image.
	 */
	@Deprecated
	@Override
	public void show(String path)
	{
		super.show(path);
	}
	@Deprecated
	@Override
	public void show(String path, String title)
	{
		super.show(path, title);
	}
	@Override
	protected void refreshImage()
	{
		try
		{
			// Refresh always passes false, bypassing both the slip cache and the manager's cache
			// flag.
			if (this.DenpyoCD < 0)
			{
				setFilePath(getFilePath(this.StoreNo, this.ImageNo, this.AnalyzeNo, false));
			}
			else
			{
				setFilePath(getFilePath(this.DenpyoCD, false));
			}
		}
		catch(CAcException ex)
		{
			CMsgBox.show(Owner, ex);
		}
	}

	//////////////////////////////////////////////////////////////////////
	//イメージパス取得
	//////////////////////////////////////////////////////////////////////
	//伝票CD指定のとき
	private String getFilePath(long DenpyoCD, boolean useCache) throws CAcException
	{
		// Only the first info of the slip is used; its keys also overwrite the frame's fields.
		CCacheItem item = getCacheItem(DenpyoCD, useCache);
		if (item != null && item.infos != null && item.infos.size() > 0)
		{
			COCRDenpyoInfo info = item.infos.get(0);
			StoreNo = info.StoreNo;
			ImageNo = info.ImageNo;
			AnalyzeNo = info.AnalyzeNo;
		}
		else
		{
			// No entry or an empty list clears the keys, which makes the next call return null.
			StoreNo = null;
			ImageNo = null;
			AnalyzeNo = null;
		}
		return getFilePath(StoreNo, ImageNo, AnalyzeNo, useCache);
	}
	//STOREno+ImageNo+AnalyzeNoで取得のとき
	private String getFilePath(String StoreNo, String ImageNo, String AnalyzeNo, boolean useCache) throws CAcException
	{
		// If any key is missing, it returns null without calling the OCR manager.
		if (StoreNo == null || ImageNo == null || AnalyzeNo == null)
		{
			return null;
		}
		return CAcOCRManager.getImage(StoreNo, ImageNo, AnalyzeNo, useCache);
	}

	/**
	 * 伝票情報取得
	 * @param DenpyoCD 伝票CD
	 * @return 伝票情報(取得できないときはnull)
	 */
	private COCRDenpyoInfo[] getOCRDenpyoInfos(long DenpyoCD)
	{
		// Resets the result and records the code before any check, so the fields reflect this
		// request even on early return.
		tmpOCRDenpyoInfos = null;

		this.DenpyoCD = DenpyoCD;

		//初期化
		if (this.DenpyoCD < 0) return null;

		CatchEx = null;
		try
		{
			//伝票情報取得
			CActOCRCom acOCR = new CActOCRCom("GET", this.DenpyoCD);
			// Connect, open and execute are called in that order on the same action object, using
			// the action type set by the GET request.
			IEjbAction ejbAction = (IEjbAction)CEjbAcCreater.create(51, CLoginInfo.getLoginInfo().DBNo, COperationInfo.getPgID(Owner));
			ejbAction.connect(CLoginInfo.getLoginInfo());
			ejbAction.open(acOCR.ActionType);
			CActOCRActionInfo actOCRInfo = (CActOCRActionInfo)ejbAction.execute(acOCR.ActionType, acOCR);
			tmpOCRDenpyoInfos = actOCRInfo.m_denpyoInfos;
		}
		catch (CAcException ex)
		{
			CatchEx = ex;
		}

		//エラー処理
		if (CatchEx != null)
		{
			//初期化
			this.DenpyoCD = -1;
			tmpOCRDenpyoInfos = null;
			CMsgBox.show(Owner, CatchEx);
			return tmpOCRDenpyoInfos;
		}

		return tmpOCRDenpyoInfos;
	}

	private void writeCache()
	{
		// A cache that was never loaded leaves the file untouched.
		if (Cache == null) return;

		//日付順に並び替え
		List<CCacheItem> itemList = new ArrayList<>(Cache.values());
		// Newest access first: the result of compareTo is negated. Null items or items without a
		// time sort last, and two such items count as equal.
		Collections.sort(itemList, new Comparator<CCacheItem>()
		{
			@Override
			public int compare(CCacheItem o1, CCacheItem o2)
			{
				if (o1 == null || o1.LastAccessTime == null)
				{
					if (o2 == null || o2.LastAccessTime == null)
					{
						return 0;
					}
					else return 1;
				}
				else
				{
					if (o2 == null || o2.LastAccessTime == null)
					{
						return -1;
					}
					else return -o1.LastAccessTime.compareTo(o2.LastAccessTime);
				}
			}
		});
		CCacheItem[] array = itemList.toArray(new CCacheItem[itemList.size()]);

		//キャッシュファイル保持件数
		final int cacheItemCount_max = 999;
		// Only the 999 most recently accessed entries survive; with 1200 entries, the 201 oldest
		// are dropped.
		if (array.length > cacheItemCount_max)
		{
			array = Arrays.copyOfRange(array, 0, cacheItemCount_max);
		}

		try
		{
			CLoginInfo loginInfo = CLoginInfo.getLoginInfo();
			//キャッシュファイル
			String cacheFolder = CCmConstant.getUserDirForKigyoFolder(
					CCmConstant.getLocalFolder(loginInfo.ConnCorpID, loginInfo.getServiceType()), null,
					loginInfo.CorporateID, loginInfo.getServiceType(), loginInfo);
			String cacheFileName = "OCRDenpyoInfoArray.xml";
			//フォルダが無ければ作成
			File folder = new File(cacheFolder);
			// mkdir creates only the last folder level.
			if (!folder.exists()) folder.mkdir();
			// The file is overwritten with the trimmed array on each save.
			FileWriter fw = new FileWriter(cacheFolder + File.separator + cacheFileName);
			BufferedWriter bw = new BufferedWriter(fw);
			CXmlIO.writeXml(bw, "OCRDenpyoInfoArray", array);
			bw.close();
			fw.close();
		}
		catch(Exception ex)
		{
			CMsgBox.show(Owner, CCatchException.catchException(ex, "writeCache", "COCRImageFrame"));
		}
	}
	/**
	 * A missing or unreadable file shows a message and yields an empty map. If the file holds the
	 * same slip code twice, the later item replaces the earlier one.
	 */
	private HashMap<Long,CCacheItem> readCache()
	{
		HashMap<Long,CCacheItem> ret = new HashMap<Long,CCacheItem>();
		try
		{
			CLoginInfo loginInfo = CLoginInfo.getLoginInfo();
			//キャッシュファイル
			String cacheFolder = CCmConstant.getUserDirForKigyoFolder(
					CCmConstant.getLocalFolder(loginInfo.ConnCorpID, loginInfo.getServiceType()), null,
					loginInfo.CorporateID, loginInfo.getServiceType(), loginInfo);
			String cacheFileName = "OCRDenpyoInfoArray.xml";
			CCacheItem[] array = (CCacheItem[])CXmlIO.readXmlFile(cacheFolder + File.separator + cacheFileName, "OCRDenpyoInfoArray");
			if (array != null)
			{
				for (CCacheItem item : array)
				{
					ret.put(item.DenpyoCD, item);
				}
			}
		}
		catch(Exception ex)
		{
			CMsgBox.show(Owner, CCatchException.catchException(ex, "readCache", "COCRImageFrame"));
		}

		return ret;
	}
	private CCacheItem getCacheItem(long DenpyoCD, boolean useCache)
	{
		// Negative codes never load or touch the cache.
		if (DenpyoCD < 0) return null;

		if (Cache == null)
		{
			Cache = readCache();
		}

		//キャッシュから取得
		CCacheItem item = useCache ? Cache.get(DenpyoCD) : null;
		if (item == null)
		{
			//キャッシュにない場合
			item = new CCacheItem();
			item.DenpyoCD = DenpyoCD;

			//情報を取得
			COCRDenpyoInfo[] infos = getOCRDenpyoInfos(DenpyoCD);
			item.infos = infos == null ? null : Arrays.asList(infos);

			Cache.put(DenpyoCD, item);
		}
		// Stamped on every hit and miss, so writeCache keeps the slips used most recently.
		item.LastAccessTime = getNowText();

		return item;
	}
	/**
	 * One cached slip lookup, saved and loaded through CXmlIO.
	 */
	public static class CCacheItem extends CXmlIO
	{
		public long DenpyoCD;
		public List<COCRDenpyoInfo> infos = new ArrayList<COCRDenpyoInfo>();
		public String LastAccessTime;
		@Override
		public boolean writeXmlContents(Writer writer) throws CAcException
		{
			//スーパークラス
			if(super.writeXmlContents(writer) == false) return false;
			//DenpyoCD
			writeXml(writer, "DenpyoCD", DenpyoCD);
			//infos
			if (infos != null)
			{
				for (COCRDenpyoInfo info : infos)
				{
					writeXml(writer, "COCRDenpyoInfo", info);
				}
			}
			//LastAccessTime
			writeXml(writer, "LastAccessTime", LastAccessTime);
			return true;
		}
		@Override
		public boolean onReadXmlContents(CXmlHolder holder)
		{
			//スーパークラス
			if(super.onReadXmlContents(holder)) return true;
			//ひとつずつ読み込む
			if (holder.name.equals("DenpyoCD"))
			{
				DenpyoCD = Long.parseLong(holder.obj.toString());
			}
			else if (holder.name.equals("COCRDenpyoInfo"))
			{
				// Repeated elements are appended in file order, which is why infos starts as an
				// empty list.
				infos.add((COCRDenpyoInfo)holder.obj);
			}
			else if (holder.name.equals("LastAccessTime"))
			{
				LastAccessTime = holder.obj.toString();
			}
			else return false;
			return true;
		}
	}
}
