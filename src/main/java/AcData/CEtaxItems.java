/*
 * Holds a loaded table of e-Tax items and tags and answers lookups over it: by ID, by a pair of
 * division IDs, by tag name, and by parent-child hierarchy. setData must be called before anything
 * else. It stores the data and links each tag to its parent tag, and descendantLevel and listup
 * then walk those links. Lookups wrap an item and its tag into a CEtaxItemRec display record,
 * whose sort key and shown name depend on the e-Tax version. A fixed error record stands for the
 * conversion-error ID.
 */
package AcData;

import CmData.CRefArray;
import CmData.CRefRec;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

/**
 * eTaxファイル情報
 * 内部クラスに、eTax階層構造を保持する 
 *
 */
public class CEtaxItems
{
	/*
	 * 決算書区分ごとのルートEtaxID
	 */
	public final static int	ETAXID_BS = 0;

	/*
	 * XBRLバージョン2未満
	 */
	public final static int	ETAXID_BS_SHISAN = 20160;
	public final static int	ETAXID_BS_FUSAISHIHON = 22830;
	public final static int	ETAXID_BS_FUSAI = 22840;
	public final static int	ETAXID_BS_SHIHON = 23990;
	/**
	 * Root used for kbn 2 when etaxVersion is below 2; from version 2 on, ETAXID_PL_ROOT is used
	 * instead.
	 */
	public final static int	ETAXID_PL = 33590;
	
	/*
	 * XBRLバージョン2以降
	 */
	public final static int	ETAXID_PL_ROOT = 30000;			//損益計算書勘定科目


	/**
	 * Roots chosen by getEtaxRecForKessansho for kbn 50 and kbn 51 respectively.
	 */
	public final static int ETAXID_FUKUHYO = 41540;
	public final static int ETAXID_FUKUHYO1 = 31350;

	/**
	 * getRefRec answers this ID with a fixed error record instead of a table lookup, and
	 * isHenkanError compares a record's ID against its string form.
	 */
	public static final int	ETAXID_HENKANERROR = 999999;	//変換エラーの場合

	public static final String ETAXNAME_HENKANERROR = "変換できませんでした";

	// eTaxタグ情報
	protected CEtaxItemData	m_data = null;

	
	
	public CEtaxItems()
	{
	}
	
	/**
	 * 
	 * @param data
	 */
	public void setData(CEtaxItemData data)
	{
		// Every other method reads m_data, so this must run before any lookup.
		this.m_data = data;
		
		// 親タグを設定しておく
		int len = m_data.m_EtaxTags.length;
		// Each tag's parent is resolved once here so descendantLevel and listup can follow
		// m_OyaTag without searching. A parent ID of 0 gives null, and an unknown parent ID also
		// gives null after findTag prints a stack trace.
		for (int i = 0; i < len; i++) {
			CEtaxItemData.CEtaxTag tag = m_data.m_EtaxTags[i];
			tag.m_OyaTag = findTag(tag.m_OyaEtaxID);
		}
	}




	/**
	 * 財産目録、貸借対照表などの帳票のオープン位置を返す
	 * @param	kbn	明細書区分
	 * @return ROOTのレコードを返す。該当しない場合はnull
	 */
	public CEtaxItemRec getEtaxRecForKessansho(int kbn, int etaxVersion)
	{
		// A kbn value not listed below leaves this at 0, and the method then returns null.
		int etaxID = 0;
		switch (kbn)
		{
		case 1:
			etaxID = ETAXID_BS;
			break;
		case 2:
			// Example: kbn 2 with etaxVersion 2 roots at 30000, while kbn 2 with etaxVersion 1
			// roots at 33590.
			if (etaxVersion >= 2)
			{
				etaxID = ETAXID_PL_ROOT;	
			}
			else
			{
				etaxID = ETAXID_PL;	
			}

			break;
		case 3:
			etaxID = ETAXID_BS_SHISAN;
			break;
		case 4:
			etaxID = ETAXID_BS_FUSAISHIHON;
			break;
		case 5:
			etaxID = ETAXID_BS_FUSAI;
			break;
		case 6:
			etaxID = ETAXID_BS_SHIHON;
			break;
		case 50:
			etaxID = ETAXID_FUKUHYO;
			break;
		case 51:
			etaxID = ETAXID_FUKUHYO1;
			break;
		}
		
		CEtaxItemRec rec = null;
		if (etaxID != 0)
		{
			// The version comes from the argument here, not from the loaded data as in the other
			// lookups.
			rec = new CEtaxItemRec(findItem(etaxID), findTag(etaxID), etaxVersion);
		}
		
		return rec;
	}
	
	/**
	 * EtaxIDに対応するレコードを返す
	 * @param etaxID
	 * @return
	 */
	public CEtaxItemRec getRefRec(int etaxID)
	{
		if (etaxID == ETAXID_HENKANERROR)
		{
			return CEtaxItemRec.getHenkanErrorRec();
		}
		
		CEtaxItemData.CEtaxItem etaxItem = findItem(etaxID);
		CEtaxItemData.CEtaxTag etaxTag = findTag(etaxID);
		
		CEtaxItemRec rec = null;
		// Both the item and the tag must exist; if either is missing, the result is null.
		if ((etaxItem != null) && (etaxTag != null))
		{
			rec = new CEtaxItemRec(etaxItem, etaxTag, this.m_data.m_EtaxVersion);
		}
		return rec;
	}

	/**
	 * 
	 * @param parent
	 * @return
	 */
	public CRefArray getEtaxRefArray(CEtaxItemRec parent)
	{
		CRefArray vec = new CRefArray();
		int len = m_data.m_EtaxTags.length;
		// Every tag is scanned, not just direct children, so any tag whose parent chain reaches
		// the parent's ID is included, in tag-array order. Each record's m_level is set to its
		// depth, so a grandchild gets 2.
		for (int i = 0; i < len; i++) {
			CEtaxItemData.CEtaxTag tag = m_data.m_EtaxTags[i];
			int level;
			if ((level = descendantLevel(parent.m_etaxItem.m_EtaxID, tag)) > 0) {
				//m_Levelに深さを設定する
				CEtaxItemRec child = new CEtaxItemRec(findItem(tag.m_EtaxID), tag, m_data.m_EtaxVersion);
				child.m_level = level;
				vec.add(child);
			}
		}
		return vec;
	}
	
	/**
	 * 
	 * @param rootEtaxID
	 * @param tag
	 * @return	rootEtaxIDの子以下にtagがある場合は、辿った階層を返す。子孫でなければ-1を返す。
	 */
	public int descendantLevel(int rootEtaxID, CEtaxItemData.CEtaxTag tag)
	{
		// Counting starts at 1 for a direct child. Example: if the tag's parent is X and X's
		// parent is the root, the first check fails, the loop moves to X with level 2, and X's
		// parent matches, returning 2. It returns -1 once a tag with no resolved parent is passed.
		int level = 1;
		while (tag != null) {
			if (tag.m_OyaEtaxID == rootEtaxID)
				return level;
			else {
				tag = tag.m_OyaTag;
				level++;
			}
		}
		return -1;
	}
	
	public int descendantLevel(CEtaxItemRec rootRec, CEtaxItemRec tagRec)
	{
		// The root's tag ID is used here, whereas getEtaxRefArray passes the item ID.
		int rootEtaxID = rootRec.m_etaxTag.m_EtaxID;
		CEtaxItemData.CEtaxTag tag = tagRec.m_etaxTag;
		return descendantLevel(rootEtaxID, tag);
	}
	
	/**
	 * 
	 * @param rootEtaxID
	 * @param tagEtaxID
	 * @return	rootEtaxIDの子以下にtagがある場合は、辿った階層を返す。子孫でなければ-1を返す。
	 */
	public int descendantLevel(int rootEtaxID, int tagEtaxID)
	{
		// An unknown or zero ID makes findTag return null, so the loop returns -1 at once.
		return descendantLevel(rootEtaxID, findTag(tagEtaxID));
	}
	
	/**
	 * 使用区分32の科目リストを返す
	 * @param parent		nullの場合はすべてを返す
	 * @return
	 */
	public CRefArray getHendoJiyuArray(CEtaxItemRec parent)
	{
		CRefArray vec = new CRefArray();
		int len = m_data.m_EtaxTags.length;
		for (int i = 0; i < len; i++) {
			CEtaxItemData.CEtaxTag tag = m_data.m_EtaxTags[i];
			// Only use-class-32 tags whose item exists are kept. With a parent, a tag is kept only
			// when some tag pairs the parent's ID as DivEtaxID1 with this tag's ID as DivEtaxID2.
			if (tag.m_UseKbn == 32) {
				CEtaxItemData.CEtaxItem item = findItem(tag.m_EtaxID);
				if (item != null) {
					if (parent == null)
						vec.add(new CEtaxItemRec(item, m_data.m_EtaxTags[i], m_data.m_EtaxVersion));
					else {
						if (findTag(parent.getEtaxID(), tag.m_EtaxID) != null)
							vec.add(new CEtaxItemRec(item, m_data.m_EtaxTags[i], m_data.m_EtaxVersion));
					}
				}
			}
		}
		return vec;
	}

	/**
	 * 使用区分40の科目リストを返す(EtaxID 60000を除く)
	 * @return
	 */
	public CRefArray getChukiArray()
	{
		CRefArray vec = new CRefArray();
		int len = m_data.m_EtaxItems.length;
		for (int i = 0; i < len; i++) {
			CEtaxItemData.CEtaxItem item = m_data.m_EtaxItems[i];
			// Items are iterated rather than tags, so the order follows the item array, and an
			// item with no tag is skipped.
			if (item.m_UseKbn == 40 && item.m_EtaxID != 60000) {
				CEtaxItemData.CEtaxTag tag = this.findTag(item.m_EtaxID);
				if (tag != null) {
					vec.add(new CEtaxItemRec(item, tag, m_data.m_EtaxVersion));
				}
			}
		}
		return vec;
	}

	/**
	 * DivEtaxID1とDivEtaxID2の組に一致するタグを返す	<BS1, BSFusaiShihon0>等
	 * @param divEtaxID1 = BS1
	 * @param divEtaxID2 = BSFusaiShihon0
	 * @return
	 */
	public CEtaxItemData.CEtaxTag findTag(int divEtaxID1, int divEtaxID2)
	{
		// Zero in either ID matches nothing, unlike findTagByDevIDs, which searches even for zero.
		if ((divEtaxID1 == 0) || (divEtaxID2 == 0))
			return null;
		int len = m_data.m_EtaxTags.length;
		for (int i = 0; i < len; i++) {
			if (m_data.m_EtaxTags[i].m_DivEtaxID1 == divEtaxID1 && m_data.m_EtaxTags[i].m_DivEtaxID2 == divEtaxID2) {
				return m_data.m_EtaxTags[i];
			}
		}
		return null;
	}

	/**
	 * DivEtaxID1として存在するか？<BS1>等
	 * @param divEtaxID1
	 * @return
	 */
	public boolean existAsDivEtaxID1(int divEtaxID1)
	{
		if (divEtaxID1 == 0)
			return false;
		int len = m_data.m_EtaxTags.length;
		for (int i = 0; i < len; i++) {
			if (m_data.m_EtaxTags[i].m_DivEtaxID1 == divEtaxID1)
				return true;
		}
		return false;
	}

	/**
	 * <p>
	 * 二分探索で科目を捜す
	 * @param etaxID
	 * @return	見つかったら返す。見つからない場合はnull。
	 */
	public CEtaxItemData.CEtaxItem findItem(int etaxID)
	{
		// binarySearch needs m_EtaxItems sorted in the order the elements' comparison against an
		// Integer key uses; otherwise the result is undefined. getItem does the same search by
		// linear scan.
		int n = Arrays.binarySearch(m_data.m_EtaxItems, new Integer(etaxID));
		if (n >= 0)
			return m_data.m_EtaxItems[n];
		else
			return null;
	}


	/**
	 * EtaxIDに一致するタグを返す。見つからない場合はスタックを出力してnullを返す
	 * @param etaxID
	 * @return
	 */
	public CEtaxItemData.CEtaxTag findTag(int etaxID)
	{
		if (etaxID == 0)
			return null;
		int len = m_data.m_EtaxTags.length;
		for (int i = 0; i < len; i++) {
			if (m_data.m_EtaxTags[i].m_EtaxID == etaxID)
				return m_data.m_EtaxTags[i];
		}
		
		// A miss prints the current stack to standard error but still returns null; an ID of 0
		// returns null without printing.
		Thread.currentThread().dumpStack();
		return null;
	}
	
	// DivEtaxIDの組からの逆引き
	public CEtaxItemData.CEtaxTag findTagByDevIDs(int divEtaxID1, int divEtaxID2)
	{
		int len = m_data.m_EtaxTags.length;
		for (int i = 0; i < len; i++) {
			CEtaxItemData.CEtaxTag t = m_data.m_EtaxTags[i];
			if (t.m_DivEtaxID1 == divEtaxID1 && t.m_DivEtaxID2 == divEtaxID2)
				return t;
		}
		
		Thread.currentThread().dumpStack();
		return null;
	}

	public CEtaxItemData.CEtaxTag getTagByTagName(String tag){
		int len = m_data.m_EtaxTags.length;
		for (int i = 0; i < len; i++) {
			CEtaxItemData.CEtaxTag t = m_data.m_EtaxTags[i];
			// Exact, case-sensitive match on m_Tag; the first match wins.
			if (t.m_Tag.equals(tag))
				return t;
		}
		return null;
	}
	
	public CEtaxItemData.CEtaxItem getItem(int etaxid){
		int len = m_data.m_EtaxItems.length;
		for (int i = 0; i < len; i++) {
			CEtaxItemData.CEtaxItem t = m_data.m_EtaxItems[i];
			if (t.m_EtaxID == etaxid)
				return t;
		}
		return null;
	}
	
	private interface IPutTag
	{
		void onFind(int lev, CEtaxItemData.CEtaxItem item, CEtaxItemData.CEtaxTag tag) throws IOException;
	}
	private static class CPutTag implements IPutTag
	{
		BufferedWriter m_wr = null;
		void open(String filename) throws IOException {
			m_wr = new BufferedWriter(new FileWriter(filename));
		}
		void close() throws IOException {
			m_wr.close();
		}
		/**
		 * Writes one tab-separated line: the ID, then two spaces per level followed by the level
		 * number and name, then 0 when m_IsKarikata is true and 1 otherwise, then the tag, then
		 * the parent's tag (empty at the top), ending in CRLF. Example: level 2 gives four spaces,
		 * then "2:".
		 */
		public void onFind(int lev, CEtaxItemData.CEtaxItem item, CEtaxItemData.CEtaxTag tag) throws IOException
		{
			m_wr.write(String.valueOf(item.m_EtaxID));
			m_wr.write('\t');
			String slev = String.valueOf(lev);
			// slev is captured first because this loop counts lev down.
			while (lev-- > 0)
				m_wr.write("  ");
			m_wr.write(slev + ":" + item.m_EtaxName);
			m_wr.write('\t');
			m_wr.write(tag.m_IsKarikata ? "0" : "1");
			m_wr.write('\t');
			m_wr.write(tag.m_Tag);
			m_wr.write('\t');
			if (tag.m_OyaTag != null)
				m_wr.write(tag.m_OyaTag.m_Tag);
			m_wr.write('\r');
			m_wr.write('\n');
		}
	}
	/**
	 * Depth-first: the tag is reported, then each tag whose resolved parent is this same object is
	 * visited at lev + 1. Children therefore follow their parent in array order. Each level
	 * rescans the whole tag array.
	 */
	private void listup(int lev, CEtaxItemData.CEtaxTag tag, IPutTag p) throws IOException
	{
		p.onFind(lev, findItem(tag.m_EtaxID), tag);
		int len = m_data.m_EtaxTags.length;
		for (int i = 0; i < len; i++) {
			if (m_data.m_EtaxTags[i].m_OyaTag == tag) {
				listup(lev + 1, m_data.m_EtaxTags[i], p);
			}
		}
	}
	/**
	 * Starts at level 0; an unknown ID writes nothing.
	 */
	private void listup(int etaxid, IPutTag p) throws IOException
	{
		CEtaxItemData.CEtaxTag tag = findTag(etaxid);
		if (tag != null)
			listup(0, tag, p);
	}

	public static void main(String[] args)
	{
		new CEtaxItems();
	}
	
	public static class CEtaxItemRec extends CRefRec
	{
		private static final long serialVersionUID = 1L;
		
		private CEtaxItemData.CEtaxItem	m_etaxItem	= null;		// 科目情報
		private CEtaxItemData.CEtaxTag	m_etaxTag	= null;		// タグ情報
		protected int		m_level = 0;


		private CEtaxItemRec(CEtaxItemData.CEtaxItem aItem, CEtaxItemData.CEtaxTag aTag, int etaxVersion)
		{
			super();
			// ID is always the item's e-Tax ID. NumberKey and the bracketed name suffix switch
			// from the ID to the tag's display order at version 2.
			ID 				= Integer.toString( aItem.m_EtaxID );
			//バージョン2以降はNumberKeyに表示順を設定する
			if(etaxVersion < 2) {
				NumberKey		= ID;
			}else {
				NumberKey		= Integer.toString( aTag.m_Hyojijun );
			}
			RomanKey		= "";
			KanaKey 		= "";
			//使用区分40以外は名称にEtaxIDまたは表示順を付加する
			HyojiMeisho		= aItem.m_EtaxName ;
			// Example: an item named A with ID 100 and display order 5 shows as A[100] under
			// version 1 and as A[5] under version 2. Use-class-40 items show just A.
			if(aItem.m_UseKbn != 40) {
				if(etaxVersion < 2) {
					HyojiMeisho		+= "[" + aItem.m_EtaxID + "]";
				}else {
					HyojiMeisho		+= "[" + aTag.m_Hyojijun + "]";
				}
			}
			YukoKikan = null;

			this.m_etaxItem = aItem;
			this.m_etaxTag	= aTag;
		}
		
		protected CEtaxItemRec(CEtaxItemData.CEtaxItem aItem, CEtaxItemData.CEtaxTag aTag, int aLevel, int etaxVersion)
		{
			this(aItem, aTag, etaxVersion);
			m_level = aLevel;
		}
		
		/**
		 * Used by getHenkanErrorRec, which leaves the item and tag null.
		 */
		private CEtaxItemRec()
		{
			super();
		}
		
		public int getEtaxID()
		{
			return m_etaxItem.m_EtaxID;
		}
		
		public String getEtaxName()
		{
			return m_etaxItem.m_EtaxName;
		}
		
		public int getEtaxDspLevel()
		{
			return m_etaxTag.m_DspLevel;
		}
		
		public int getEtaxDataType() {
			return m_etaxTag.m_DataType;
		}
		

		
		public boolean isHenkanError()
		{
			// The ID string is compared, so a record built from an item whose ID is 999999 also
			// counts.
			return ID.equals(Integer.toString(ETAXID_HENKANERROR));
		}
		
		public static CEtaxItemRec getHenkanErrorRec()
		{
			CEtaxItemRec rec = new CEtaxItemRec();
			rec.m_level 		= 0;
			rec.ID 				= Integer.toString(ETAXID_HENKANERROR);
			rec.NumberKey		= rec.ID;
			rec.RomanKey		= "";
			rec.HyojiMeisho		= ETAXNAME_HENKANERROR;
			rec.KanaKey 		= "";
			rec.YukoKikan		= null;
			rec.m_etaxItem		= null;
			rec.m_etaxTag		= null;
			return rec;
		}
		
		public boolean customizeDispString()
		{
			return true;
		}
		public String customizedDispString(int mode) {
			String key = null;
			// Only the low 8 bits select the key, and modes 0, 4 and unlisted values use none.
			// Example: mode 0x101 selects NumberKey and gives "key name".
			switch (mode & 0xff) {
			case 0:
			case 4:
				key = null;
				break;
			case 1:
				key = NumberKey;
				break;
			case 2:
			case 3:
				key = KanaKey;
				break;
			case 5:
				key = ID;
				break;
			case 6:
				key = RomanKey;
				break;
			}
			// A null or empty key falls back to the indented name alone.
			return ((key == null || key.length() == 0) ? toString() : key + " " + toString());
		}
		
		public String getDispString()
		{
			return this.toString();
		}
		
		/*
		 * 表示レベル分字下げした表示名称を返す
		 */
		public String toString()
		{
			// Checked first because the error record has no tag to read.
			if(isHenkanError() == true) {
				return ETAXNAME_HENKANERROR;
			}
			
			if(m_etaxTag.m_DspLevel == 0) {
				return HyojiMeisho;
			}
			
			StringBuffer sb = new StringBuffer();
			// Two spaces are added per display level, and level 0 returns the name unchanged.
			for(int k = 0; k < m_etaxTag.m_DspLevel; k++) {
				sb.append("  ");
			}
			sb.append(HyojiMeisho);
			
			return sb.toString();
		}
	}
}
