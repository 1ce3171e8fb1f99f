/*
 * Holds the e-Tax item and tag tables for one version number and walks the tags in layout order.
 * Each tag stores the ID that follows it, so getEtaxIDNext follows that link forward, while
 * getEtaxIDPrev searches the table for a tag that points to the given ID.
 */
package AcData;

/**
 * e-TAX タグ構造データ
 */
public class CEtaxItemData  implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	
	public int			m_EtaxVersion = 0;	// e-TAXバージョン

	public CEtaxItem[]	m_EtaxItems = null;
	public CEtaxTag[]	m_EtaxTags = null;

	public CEtaxItemData(int etaxVer) {
		m_EtaxVersion = etaxVer;
	}

	/**
	 * 与えられるIDの配置順位における次のIDを返す
	 */
	public int getEtaxIDNext(int nID) {
    	// A null tag array counts as empty, and -1 means no tag has this ID.
    	int count = (m_EtaxTags==null ? 0 : m_EtaxTags.length);
		for (int i=0; i<count; ++i)
			if (m_EtaxTags[i].m_EtaxID==nID)
				return m_EtaxTags[i].m_NextEtaxID;
		return -1;
	}

	/**
	 * 与えられるID配置順位における１つ前のIDを返す
	 */
	public int getEtaxIDPrev(int nID) {
		int nIDPrev = -1;
    	int count = (m_EtaxTags==null ? 0 : m_EtaxTags.length);
		// A tag that points to itself returns its own ID at once. Otherwise the first tag found
		// that points at nID is kept; for example, tags 5→7 and 3→7 give 5 for 7.
		for (int i=0; i<count; ++i)
			if (m_EtaxTags[i].m_NextEtaxID==nID)
				if (m_EtaxTags[i].m_EtaxID==nID)
					return nID;	// 自分自身の前
				else if (nIDPrev<0)
					nIDPrev = m_EtaxTags[i].m_EtaxID;
		// A predecessor ID of 0 or less is reported as -1, the same as no predecessor.
		if (nIDPrev>0)
			return nIDPrev;
		else
			return -1;
	}


	/**
	 * e-TAX アイテム要素
	 */
	public static class CEtaxItem implements java.io.Serializable, java.lang.Comparable {
		private static final long serialVersionUID = 1L;
		public int		m_EtaxID = 0;
		public String 	m_EtaxName = null;
		public int		m_UseKbn = 0;
		public String	m_NumberKey = null;
		public String	m_KanaKey = null;

		public boolean equals(int nID) { return m_EtaxID==nID; }

		/**
		 * Items are equal when their IDs match, and any other object falls back to Object
		 * identity.
		 */
		public boolean equals(Object obj) {
			if (obj instanceof CEtaxItem)
				return equals(((CEtaxItem) obj).m_EtaxID);
			else
				return super.equals(obj);
		}
		public int compareTo(Object obj) {
			// Orders by the difference of IDs; a non-item argument is read as an int from its
			// toString, so a non-numeric one throws NumberFormatException.
			if (obj instanceof CEtaxItem)
				return m_EtaxID - ((CEtaxItem) obj).m_EtaxID;
			else
				return m_EtaxID - Integer.parseInt(obj.toString());
		}
	}

	/**
	 * e-TAX タグ要素
	 */
	public static class CEtaxTag implements java.io.Serializable, java.lang.Comparable {
		private static final long serialVersionUID = 1L;
		public int			m_EtaxID = 0;
		public int			m_OyaEtaxID = 0;
		public int			m_UseKbn = 0;
		public boolean		m_IsKarikata;
		public String 		m_Tag = null;
		public int			m_DivEtaxID1 = 0;	// 1回目のセパレータ
		public int			m_DivEtaxID2 = 0;	// 2回目のセパレータ
		/**
		 * Transient, so it is not serialized and is null after default deserialization.
		 */
		public transient CEtaxTag m_OyaTag = null; // 親タグ
		public int			m_DataType = 0;		// データタイプ
		public int			m_DspLevel = 0;		// 表示レベル
		// トラバース用変数
		public int			m_NextEtaxID = 0;   // 次の配置順位のID
		public int			m_Hyojijun = 0;		// 表示順

		public int compareTo(Object obj) {
			if (obj instanceof CEtaxTag)
				return m_EtaxID - ((CEtaxTag) obj).m_EtaxID;
			else
				return m_EtaxID - Integer.parseInt(obj.toString());
		}
	}

}
