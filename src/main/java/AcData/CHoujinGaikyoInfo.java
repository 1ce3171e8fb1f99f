/*
 * Holds a corporate overview as a set of titled sections and converts it to and from an array of
 * archive strings. setarchiveStrings parses each string with CItemArchive and routes it by its
 * exact title to one inner block, which keeps that archive. getArichiveStrings emits a management
 * section built from m_kino and m_version, then every non-null block in a fixed order. To edit a
 * section, a caller fetches its block, takes a record from getRec, changes the record's fields and
 * passes it back to putRec, which writes the fields into the block's archive and raises the outer
 * modified flag.
 */
package AcData;

import CmData.CItemArchive;
import CmData.CSjis;

import java.io.Serializable;
import java.util.Vector;

/**
 * Instances come either from createCHojinGaikyoInfo, which sets the version, or from the public
 * constructor, which leaves m_version at 0. getKanriString then writes that 0 as the version.
 */
public class CHoujinGaikyoInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns a new instance only for HOJINGAIKYOVERSION_02 (2), with m_version and m_kino copied
	 * in. Any other version, such as 1 or 3, reaches the default branch and yields null, so
	 * callers must check the result before using it.
	 */
	public static CHoujinGaikyoInfo createCHojinGaikyoInfo(int version, int kino) {
		CHoujinGaikyoInfo realObj;

		switch (version) {
		case HOJINGAIKYOVERSION_02:
			realObj = new CHoujinGaikyoInfo();
			realObj.m_version = version;
			realObj.m_kino = kino;
			break;

		default:
			realObj = null;
			break;
		}

		return realObj;
	}

	public CHoujinGaikyoItems m_houjinGaikyoItems;

	/**
	 * Each section block stays null until setArchiveString parses a string with its title or its
	 * getter creates an empty one. getArichiveStrings skips null blocks, so a section reaches the
	 * output only after one of those two events.
	 */
	private C00Block 						m_00Block = null;
	private C01Block 						m_01Block = null;
	private C02Block 						m_02Block = null;
	private C03Block 						m_03Block = null;
	private C04Block 						m_04Block = null;
	private C05Block 						m_05Block = null;
	private C06Block 						m_06Block = null;
	private C08Block 						m_08Block = null;
	private C09Block 						m_09Block = null;
	private C10Block 						m_10Block = null;
	private CInternetBankingBlock 			m_InternetBankingBlock = null;
	private C11Block 						m_11Block = null;
	private C12Block 						m_12Block = null;
	private C13Block 						m_13Block = null;
	private C14Block 						m_14Block = null;
	private C15Block 						m_15Block = null;
	private C16Block 						m_16Block = null;
	private CYakuinIdoUmuBlock 				m_YakuinIdoUmuBlock = null;

	/**
	 * Period number that getKanriString writes into the management section on every export.
	 */
	public int 								m_kino;
	private int 							m_version;		        // バージョンは内部管理
	/**
	 * Starts at 0 and is changed in this class only when a management-section string is parsed
	 * through setarchiveStrings.
	 */
	public int 								read_kino;
	public int 								read_version;

	public CHoujinGaikyoInfo() {
	}

	/**
	 * Only stores the reference; no other code in this class reads or copies it.
	 */
	public void setHoujinGaikyoItems(CHoujinGaikyoItems houjinGaikyoItems) {
		m_houjinGaikyoItems = houjinGaikyoItems;
	}

	/**
	 * A null array is ignored. Strings are applied in array order, so when two strings carry the
	 * same title the later one replaces the earlier block. A string with an unrecognised title is
	 * dropped silently, because the boolean from setArchiveString is discarded. Blocks whose title
	 * does not appear in the array keep their previous content rather than being cleared.
	 */
	public void setarchiveStrings(String[] archiveStrings) {
		if (archiveStrings == null)
			return;
		for (String oneArchiveString : archiveStrings)
			setArchiveString(oneArchiveString);
	}

	/**
	 * Parses one archive string and dispatches on an exact, case-sensitive match of its title.
	 * Returns false only when no title matches; every matching title replaces whatever block that
	 * field held before.
	 */
	private boolean setArchiveString(String s) {
		CItemArchive ar = new CItemArchive();
		ar.setArchive(s);

		String title = ar.getTitle();
		if (title.equals("管理情報")) {
			// The management block is not stored. Constructing it runs getRec, which copies the
			// period and version from this archive into read_kino and read_version of this
			// instance, because CKanriBlock is an inner class bound to this instance.
			new CKanriBlock(ar);
		} else if (title.equals("法人情報")) {
			// Every section constructor keeps the archive as its data. Of the section blocks, only
			// C00Block also parses it into a cached record while being constructed.
			m_00Block = new C00Block(ar);
		} else if (title.equals("事業内容")) {
			m_01Block = new C01Block(ar);
		} else if (title.equals("支店海外")) {
			m_02Block = new C02Block(ar);
		} else if (title.equals("従業員")) {
			m_03Block = new C03Block(ar);
		} else if (title.equals("電子計算")) {
			m_04Block = new C04Block(ar);
		} else if (title.equals("経理")) {
			m_05Block = new C05Block(ar);
		} else if (title.equals("株主")) {
			m_06Block = new C06Block(ar);
		} else if (title.equals("代表者")) {
			m_08Block = new C08Block(ar);
		} else if (title.equals("事業形態")) {
			m_09Block = new C09Block(ar);
		} else if (title.equals("主な設備")) {
			m_10Block = new C10Block(ar);
		} else if (title.equals("インターネットバンキング")) {
			m_InternetBankingBlock = new CInternetBankingBlock(ar);
		} else if (title.equals("決済日")) {
			m_11Block = new C11Block(ar);
		} else if (title.equals("帳簿類")) {
			m_12Block = new C12Block(ar);
		} else if (title.equals("税理士")) {
			m_13Block = new C13Block(ar);
		} else if (title.equals("加入組合")) {
			m_14Block = new C14Block(ar);
		} else if (title.equals("月別状況")) {
			m_15Block = new C15Block(ar);
		} else if (title.equals("当期成績")) {
			m_16Block = new C16Block(ar);
		} else if (title.equals("役員異動有無")) {
			m_YakuinIdoUmuBlock = new CYakuinIdoUmuBlock(ar);
		} else
			return false;

		return true;
	}

	/**
	 * Always returns at least one element, with the management string first, followed by each
	 * non-null block in field order. For example, after parsing only the 法人情報 and 税理士 strings, the
	 * result is the management string, then the 法人情報 archive, then the 税理士 archive. A block
	 * created earlier by a getter is included even if nothing was ever put into it.
	 */
	public String[] getArichiveStrings() {
		Vector<String> vector = new Vector<String>();
		// Rebuilt from m_kino and m_version instead of copying a parsed management archive. The
		// output therefore always carries a management section, even when none was parsed.
		vector.add(getKanriString());
		if (m_00Block != null)
			vector.add(m_00Block.getArchiveString());
		if (m_01Block != null)
			vector.add(m_01Block.getArchiveString());
		if (m_02Block != null)
			vector.add(m_02Block.getArchiveString());
		if (m_03Block != null)
			vector.add(m_03Block.getArchiveString());
		if (m_04Block != null)
			vector.add(m_04Block.getArchiveString());
		if (m_05Block != null)
			vector.add(m_05Block.getArchiveString());
		if (m_06Block != null)
			vector.add(m_06Block.getArchiveString());
		if (m_08Block != null)
			vector.add(m_08Block.getArchiveString());
		if (m_09Block != null)
			vector.add(m_09Block.getArchiveString());
		if (m_10Block != null)
			vector.add(m_10Block.getArchiveString());
		if (m_InternetBankingBlock != null)
			vector.add(m_InternetBankingBlock.getArchiveString());
		if (m_11Block != null)
			vector.add(m_11Block.getArchiveString());
		if (m_12Block != null)
			vector.add(m_12Block.getArchiveString());
		if (m_13Block != null)
			vector.add(m_13Block.getArchiveString());
		if (m_14Block != null)
			vector.add(m_14Block.getArchiveString());
		if (m_15Block != null)
			vector.add(m_15Block.getArchiveString());
		if (m_16Block != null)
			vector.add(m_16Block.getArchiveString());
		if (m_YakuinIdoUmuBlock != null)
			vector.add(m_YakuinIdoUmuBlock.getArchiveString());
		// The array is sized to the collected count, so Vector.toArray fills it in place and
		// returns that same array.
		String as[] = new String[vector.size()];
		vector.toArray(as);
		return as;
	}

	/**
	 * Builds the 管理情報 archive fresh on every call from m_kino and m_version, not from any archive
	 * loaded earlier. It writes the two items CKanriRec.readFromArchive reads, but without a
	 * CKanriBlock, whose getRec would overwrite read_kino and read_version, so the loaded values
	 * are kept.
	 */
	private String getKanriString() {
		CItemArchive ar = new CItemArchive("管理情報");
		ar.putInt("期№", 0, m_kino);
		ar.putInt("バージョン", 0, m_version);
		return ar.getArchive();
	}

	/**
	 * Within this class, only putRec writes this flag, and always with true. Clearing it after a
	 * save is left to callers through setModified(false).
	 */
	private boolean m_isModified = false;
	public boolean isModified() {
		return m_isModified;
	}
	public void setModified(boolean b) {
		m_isModified = b;
	}

	/**
	 * Creates an empty archive with the same title that setArchiveString matches, so the block is
	 * never null for an editor. Once created, the block is also emitted by getArichiveStrings,
	 * even if putRec is never called. The getters below follow the same lazy pattern.
	 */
	public C00Block get00Block() {
		if (m_00Block == null)
			m_00Block = new C00Block(new CItemArchive("法人情報"));
		return m_00Block;
	}

	public C01Block get01Block() {
		if (m_01Block == null)
			m_01Block = new C01Block(new CItemArchive("事業内容"));
		return m_01Block;
	}

	public C02Block get02Block() {
		if (m_02Block == null)
			m_02Block = new C02Block(new CItemArchive("支店海外"));
		return m_02Block;
	}

	public C03Block get03Block() {
		if (m_03Block == null)
			m_03Block = new C03Block(new CItemArchive("従業員"));
		return m_03Block;
	}

	public C04Block get04Block() {
		if (m_04Block == null)
			m_04Block = new C04Block(new CItemArchive("電子計算"));
		return m_04Block;
	}

	public C05Block get05Block() {
		if (m_05Block == null)
			m_05Block = new C05Block(new CItemArchive("経理"));
		return m_05Block;
	}

	public C06Block get06Block() {
		if (m_06Block == null)
			m_06Block = new C06Block(new CItemArchive("株主"));
		return m_06Block;
	}

	public C08Block get08Block() {
		if (m_08Block == null)
			m_08Block = new C08Block(new CItemArchive("代表者"));
		return m_08Block;
	}

	public C09Block get09Block() {
		if (m_09Block == null)
			m_09Block = new C09Block(new CItemArchive("事業形態"));
		return m_09Block;
	}

	public C10Block get10Block() {
		if (m_10Block == null)
			m_10Block = new C10Block(new CItemArchive("主な設備"));
		return m_10Block;
	}

	/**
	 * The getter name shortens the field's name, but the behaviour is the same lazy creation under
	 * the インターネットバンキング title.
	 */
	public CInternetBankingBlock getInternetBankBlock() {
		if (m_InternetBankingBlock == null)
			m_InternetBankingBlock = new CInternetBankingBlock(new CItemArchive("インターネットバンキング"));
		return m_InternetBankingBlock;
	}

	public C11Block get11Block() {
		if (m_11Block == null)
			m_11Block = new C11Block(new CItemArchive("決済日"));
		return m_11Block;
	}

	public C12Block get12Block() {
		if (m_12Block == null)
			m_12Block = new C12Block(new CItemArchive("帳簿類"));
		return m_12Block;
	}

	public C13Block get13Block() {
		if (m_13Block == null)
			m_13Block = new C13Block(new CItemArchive("税理士"));
		return m_13Block;
	}

	public C14Block get14Block() {
		if (m_14Block == null)
			m_14Block = new C14Block(new CItemArchive("加入組合"));
		return m_14Block;
	}

	public C15Block get15Block() {
		if (m_15Block == null)
			m_15Block = new C15Block(new CItemArchive("月別状況"));
		return m_15Block;
	}

	public C16Block get16Block() {
		if (m_16Block == null)
			m_16Block = new C16Block(new CItemArchive("当期成績"));
		return m_16Block;
	}

	public CYakuinIdoUmuBlock getYakuinIdoUmuBlock() {
		if (m_YakuinIdoUmuBlock == null)
			m_YakuinIdoUmuBlock = new CYakuinIdoUmuBlock(new CItemArchive("役員異動有無"));
		return m_YakuinIdoUmuBlock;
	}

    /**
     * Right-trims the text with CSjis.AcRightTrim before splitting it. Trimmed-off trailing
     * content therefore cannot produce extra lines, and CSjis.divideIntoLines applies the
     * byteCount limit to the trimmed text.
     */
    public static String[] divideIntoLines(String s, int byteCount)
    {
        s = CSjis.AcRightTrim(s);
        return CSjis.divideIntoLines(s, byteCount);
    }

    // trimLineCount < 0 keeps all lines
    public static String trimText(String s, int splitBytes, int trimLineCount)
    {
        String lines[] = divideIntoLines(s, splitBytes);
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < lines.length; i++)
        {
            // The check runs before appending, so index i equal to trimLineCount stops the loop.
            // Exactly trimLineCount lines are kept when at least that many exist.
            if(trimLineCount >= 0 && i >= trimLineCount)
                break;
            // The separator goes only between lines, so the result has no leading or trailing
            // newline.
            if(i > 0)
                sb.append('\n');
            sb.append(lines[i]);
        }

        return sb.toString();
    }

	/**
	 * Unlike the other sections, caches a record in m_rec. The constructor reads it once, getRec
	 * rebuilds it from the archive and overwrites the cache on every call, and putRec replaces the
	 * cache with the caller's record.
	 */
	public class C00Block extends CBlockRec {
		private static final long serialVersionUID = 1L;

	    C00Rec m_rec;

	    C00Block(CItemArchive ar) {
	        super(ar);
	        getRec();
	    }

	    public C00Rec getRec() {
	        m_rec = new C00Rec();
	        m_rec.readFromArchive(m_ar);
	        return m_rec;
	    }
	    /**
	     * Keeps the caller's own record object and writes its fields into the archive. Later
	     * changes to that object reach the archive only when putRec is called again.
	     */
	    public void putRec(C00Rec rec) {
	        m_rec = rec;
	        m_rec.writeToArchive(m_ar);
	        setModified(true);
	    }

	    public class C00Rec implements Serializable {
	        private static final long serialVersionUID = 1L;

	        /**
	         * Reads ten single-value string items, each from slot 0 of its key. Writing uses the
	         * same keys, so a round trip through getRec and putRec preserves them.
	         */
	        boolean readFromArchive(CItemArchive ar) {
				m_hojinmei = ar.getString("法人名", 0);
				m_yago = ar.getString("屋号", 0);
				m_nouzeichiYubin = ar.getString("納税地郵便番号", 0);
				m_nouzeichiAdd = ar.getString("納税地住所", 0);
				m_tel1 = ar.getString("電話番号１", 0);
				m_tel2 = ar.getString("電話番号２", 0);
				m_tel3 = ar.getString("電話番号３", 0);
				m_hpAdd = ar.getString("HPアドレス", 0);
				m_otosha = ar.getString("応答者氏名", 0);
				m_seiribango = ar.getString("整理番号", 0);

	            return true;
	        }

	        void writeToArchive(CItemArchive ar) {
	            ar.putString("法人名", 0, m_hojinmei);
	            ar.putString("屋号", 0, m_yago);
	            ar.putString("納税地郵便番号", 0, m_nouzeichiYubin);
	            ar.putString("納税地住所", 0, m_nouzeichiAdd);
	            ar.putString("電話番号１", 0, m_tel1);
	            ar.putString("電話番号２", 0, m_tel2);
	            ar.putString("電話番号３", 0, m_tel3);
	            ar.putString("HPアドレス", 0, m_hpAdd);
	            ar.putString("応答者氏名", 0, m_otosha);
	            ar.putString("整理番号", 0, m_seiribango);
	            ar.putString("屋号", 0, m_yago);
	            ar.putString("屋号", 0, m_yago);
	        }

	        public String   m_hojinmei;					//１法人名
	        public String   m_yago;						//１屋号
	        public String   m_nouzeichiYubin;       	//１納税地・郵便番号
	        public String   m_nouzeichiAdd;    	        //１納税地・所在地
	        public String   m_tel1;						//１電話番号１
	        public String   m_tel2;						//１電話番号２
	        public String   m_tel3;						//１電話番号３
	        public String   m_hpAdd;						//１ホームページアドレス
	        public String   m_otosha;                   //１応答者氏名
	        public String   m_seiribango;               //１整理番号
	   };

	};

	/**
	 * Exists only so that construction triggers the read. It has no putRec, and setArchiveString
	 * discards the instance after constructing it.
	 */
	public class CKanriBlock extends CBlockRec {
		private static final long serialVersionUID = 1L;

	    CKanriBlock(CItemArchive ar) {
	        super(ar);
	        getRec();
	    }

	    /**
	     * Builds a new record on each call, and each call repeats the assignment to the outer read
	     * fields.
	     */
	    public CKanriRec getRec() {
	        CKanriRec rec = new CKanriRec();
	        rec.readFromArchive(m_ar);
	        return rec;
	    }

	    public class CKanriRec {
	        boolean readFromArchive(CItemArchive ar) {
	            // Values read here land in the outer read_kino and read_version, never in m_kino
	            // or m_version. getKanriString writes m_kino and m_version instead, so a loaded
	            // period and version reach the output only if a caller copies them across.
	            read_kino = ar.getInt("期№", 0);
	            read_version = ar.getInt("バージョン", 0);
	            return true;
	        }

	    };
	};

	public class C01Block extends CBlockRec {
		private static final long serialVersionUID = 1L;

	    C01Block(CItemArchive ar) {
	        super(ar);
	    }

	    /**
	     * Like the remaining sections, keeps no record. Each call parses a new copy from the
	     * archive, so edits to a returned record do nothing until that record is passed to putRec.
	     */
	    public C01Rec getRec() {
	        C01Rec rec = new C01Rec();
	        rec.readFromArchive(m_ar);
	        return rec;
	    }

	    /**
	     * Writes the record's fields into the shared archive and marks the whole overview as
	     * modified.
	     */
	    public void putRec(C01Rec rec) {
	        rec.writeToArchive(m_ar);
	        setModified(true);
	    }

	    public class C01Rec {
	        boolean readFromArchive(CItemArchive ar) {
	            m_text = ar.getString("事業内容", 0);
	            return true;
	        }

	        void writeToArchive(CItemArchive ar) {
	            ar.putString("事業内容", 0, m_text);
	        }

			public String   m_text;
	    }
	}

	public class C02Block extends CBlockRec {
		private static final long serialVersionUID = 1L;

	    C02Block(CItemArchive ar) {
	        super(ar);
	    }

	    public C02Rec getRec() {
	        C02Rec rec = new C02Rec();
	        rec.readFromArchive(m_ar);
	        return rec;
	    }
	    public void putRec(C02Rec rec) {
	        rec.writeToArchive(m_ar);
	        setModified(true);
	    }

	    public class C02Rec {
	        boolean readFromArchive(CItemArchive ar) {
	            // Keys are prefixed with the form's item number (1 to 4), and putRec writes them
	            // back under the same prefixes.
	            m_1sousu = ar.getInt("1総支店数", 0);
	            m_1place = ar.getString("1主な所在地", 0);	
	            m_1kaigaisu = ar.getInt("1海外支店数", 0);
	            m_1country = ar.getString("1所在国", 0);
	            m_1jyugyoinsu = ar.getInt("1従業員数", 0);
	            m_2kaigaisu = ar.getInt("2海外子会社数", 0);
	            m_2country = ar.getString("2所在国", 0);
	            m_2shushirt = ar.getDouble("2出資割合", 0);

	            m_3tradeKbn = ar.getInt("3輸出入区分", 0);
	    
	            // Two slots are read in each direction, but the compaction below keeps only slot
	            // 0. The accessors expose slot 0 alone.
	            m_3yunyuAiteCountry = new String[2];
	            m_3yunyuShouhin = new String[2];
	            m_3yunyuKingaku = new long[2];
	            m_3yushutsuAiteCountry = new String[2];
	            m_3yushutsuShouhin = new String[2];
	            m_3yushutsuKingaku = new long[2];

	            for(int i = 0; i < 2; i++) {
	                m_3yunyuAiteCountry[i] = ar.getString("3輸入相手国", i);
	                m_3yunyuShouhin[i] = ar.getString("3輸入商品", i);
	                // The archive holds full amounts and the field holds thousands. Integer
	                // division truncates, so 12,345 reads as 12, and writeToArchive stores it back
	                // as 12,000.
	                m_3yunyuKingaku[i] = ar.getLong("3輸入取引金額", i) / 1000;

	                m_3yushutsuAiteCountry[i] = ar.getString("3輸出相手国", i);
	                m_3yushutsuShouhin[i] = ar.getString("3輸出商品", i);
	                m_3yushutsuKingaku[i] = ar.getLong("3輸出取引金額", i) / 1000;
	            }

	            // The field's current value is passed as the third argument. On a new record that
	            // value is false.
	            m_4bouekigaiari = ar.getBoolean("4貿易外取引有り", 0, m_4bouekigaiari);
	            m_4torihikiKbn = ar.getInt("4貿易外取引区分", 0);
	            m_4torihikiSonota = ar.getString("4貿易外取引その他", 0);

				// 先頭が空なら２件目を先頭に詰め、２件目は破棄する
				if ((m_3yunyuAiteCountry[0] == null || (m_3yunyuAiteCountry[0] != null && m_3yunyuAiteCountry[0].trim().length() == 0))
						&& (m_3yunyuShouhin[0] == null || (m_3yunyuShouhin[0] != null && m_3yunyuShouhin[0].trim().length() == 0))
						&& (m_3yunyuKingaku[0] == 0)) {
					// If the first import row has a blank or null country, blank or null goods and
					// a zero amount, the second row moves up into slot 0. A first row with any
					// content keeps its place.
					m_3yunyuAiteCountry[0] = m_3yunyuAiteCountry[1];
					m_3yunyuShouhin[0] = m_3yunyuShouhin[1];
					m_3yunyuKingaku[0] = m_3yunyuKingaku[1];
				}
				 // Slot 1 is cleared whether or not it moved, so each direction holds at most one
				 // row after reading. Writing then stores null and 0 in slot 1.
				 m_3yunyuAiteCountry[1] = null;
				 m_3yunyuShouhin[1] = null;
				 m_3yunyuKingaku[1] = 0;
				// Same compaction for the export rows, using the same emptiness test on country,
				// goods and amount.
				if ((m_3yushutsuAiteCountry[0] == null || (m_3yushutsuAiteCountry[0] != null && m_3yushutsuAiteCountry[0].trim().length() == 0))
						&& (m_3yushutsuShouhin[0] == null || (m_3yushutsuShouhin[0] != null && m_3yushutsuShouhin[0].trim().length() == 0))
						&& (m_3yushutsuKingaku[0] == 0)) {
					m_3yushutsuAiteCountry[0] = m_3yushutsuAiteCountry[1];
					m_3yushutsuShouhin[0] = m_3yushutsuShouhin[1];
					m_3yushutsuKingaku[0] = m_3yushutsuKingaku[1];
				}
				 m_3yushutsuAiteCountry[1] = null;
				 m_3yushutsuShouhin[1] = null;
				 m_3yushutsuKingaku[1] = 0;

	            return true;
	        }

	        /**
	         * Writes both slots of each direction. The arrays must already exist, as they do on a
	         * record obtained from getRec.
	         */
	        void writeToArchive(CItemArchive ar) {
	            ar.putInt("1総支店数", 0, m_1sousu);
	            ar.putString("1主な所在地", 0, m_1place);
	            ar.putInt("1海外支店数", 0, m_1kaigaisu);
	            ar.putString("1所在国", 0, m_1country);
	            ar.putInt("1従業員数", 0, m_1jyugyoinsu);
	            ar.putInt("2海外子会社数", 0, m_2kaigaisu);
	            ar.putString("2所在国", 0, m_2country);
	            ar.putDouble("2出資割合", 0, m_2shushirt);

	            ar.putInt("3輸出入区分", 0, m_3tradeKbn);

	            for(int i = 0; i < 2; i++) {
	                ar.putString("3輸入相手国", i, m_3yunyuAiteCountry[i]);
	                ar.putString("3輸入商品", i, m_3yunyuShouhin[i]);
	                // Scales the thousands back to the full amount. A field value of 12 is written
	                // as 12,000.
	                ar.putLong("3輸入取引金額", i, m_3yunyuKingaku[i] * 1000);

	                ar.putString("3輸出相手国", i, m_3yushutsuAiteCountry[i]);
	                ar.putString("3輸出商品", i, m_3yushutsuShouhin[i]);
	                ar.putLong("3輸出取引金額", i, m_3yushutsuKingaku[i] * 1000);
	            }

	            ar.putBoolean("4貿易外取引有り", 0, m_4bouekigaiari);
	            ar.putInt("4貿易外取引区分", 0, m_4torihikiKbn);
	            ar.putString("4貿易外取引その他", 0, m_4torihikiSonota);
	        }


	        public int      m_1sousu;	    //１総支店数
	        public String   m_1place;		//１主な所在地
	        public int      m_1kaigaisu;	//１海外支店数
	        public String   m_1country;		//１所在国
	        public int      m_1jyugyoinsu;	//１従業員数
	        public int      m_2kaigaisu;	//２海外子会社数
	        public String   m_2country;		//２所在国
	        public double   m_2shushirt;	//２出資割合
	        /**
	         * Bit set accessed only through set3TradeKbn and is3TradeKbnSelected, and stored as a
	         * plain int.
	         */
	        private int     m_3tradeKbn;	    //３輸出入区分
				public static final int TRADE_YUNYU = 1;
				public static final int TRADE_YUSHUTSU = 2;
				/**
				 * TRADE_NASHI is 3, which equals TRADE_YUNYU | TRADE_YUSHUTSU. Passing it to
				 * set3TradeKbn therefore sets or clears both of those bits.
				 */
				public static final int TRADE_NASHI = 3;
	        /**
	         * Single-bit flags, combined with OR in m_4torihikiKbn. For example, TORIHIKI_TESURYO
	         * plus TORIHIKI_SONOTA is stored as 65.
	         */
	        public static final int TORIHIKI_TESURYO = 1;
				public static final int TORIHIKI_ROYALTY = 2;
				public static final int TORIHIKI_EKIMU_TEIKYO = 4;
				public static final int TORIHIKI_SHOKEN_BAIBAI = 8;
				public static final int TORIHIKI_KINSEN_TAISHAKU = 16;
				public static final int TORIHIKI_FUDOSAN_BAIBAI = 32;
				public static final int TORIHIKI_SONOTA = 64;

            /**
             * These accessors read and write slot 0 only. The arrays are null until
             * readFromArchive runs, so they throw NullPointerException on a record not obtained
             * from getRec.
             */
            public String   	get3YunyuAiteCountry() { return m_3yunyuAiteCountry[0]; }
            public String   	get3YunyuShouhin() { return m_3yunyuShouhin[0]; }
            public long     	get3YunyuKingaku() { return m_3yunyuKingaku[0]; }
            public long     	get3YunyuKingakuForPrint() { return m_3yunyuKingaku[0] / 1000; }
            public String   	get3YushutsuAiteCountry() { return m_3yushutsuAiteCountry[0]; }
            public String   	get3YushutsuShouhin() { return m_3yushutsuShouhin[0]; }
            public long     	get3YushutsuKingaku() { return m_3yushutsuKingaku[0]; }
            public long     	get3YushutsuKingakuForPrint() { return m_3yushutsuKingaku[0] / 1000; }
            public void     	set3YunyuAiteCountry(String yunyuAiteCountry) { m_3yunyuAiteCountry[0] = yunyuAiteCountry; }
            public void     	set3YunyuShouhin(String yunyuShouhin) { m_3yunyuShouhin[0] = yunyuShouhin; }
            public void     	set3YunyuKingaku(long yunyuKingaku) { m_3yunyuKingaku[0] = yunyuKingaku; }
            public void     	set3YushutsuAiteCountry(String yushutsuAiteCountry) { m_3yushutsuAiteCountry[0] = yushutsuAiteCountry; }
            public void     	set3YushutsuShouhin(String yushutsuShouhin) { m_3yushutsuShouhin[0] = yushutsuShouhin; }
            public void     	set3YushutsuKingaku(long yushutsuKingaku) { m_3yushutsuKingaku[0] = yushutsuKingaku; }

	    	private String   m_3yunyuAiteCountry[];
	    	private String   m_3yunyuShouhin[];
	    	private long     m_3yunyuKingaku[];
	    	private String   m_3yushutsuAiteCountry[];
	    	private String   m_3yushutsuShouhin[];
	    	private long     m_3yushutsuKingaku[];

	        /**
	         * Sets or clears the given bits and leaves the others untouched. Starting from 0,
	         * setting 1 then 2 gives 3, and clearing 1 afterwards leaves 2.
	         */
	        public void set3TradeKbn(int kbn, boolean value) {
	            if(value)
	                m_3tradeKbn |= kbn;
	            else
	                m_3tradeKbn &= ~kbn;
	        }
	        public boolean is3TradeKbnSelected(int kbn) {
				// For TRADE_NASHI, the answer is true only when neither the import bit nor the
				// export bit is set. A value of 0 gives true; a value of 1 gives (1 & 3) = 1, so
				// false.
				if (kbn == TRADE_NASHI)
					return (m_3tradeKbn & kbn) == 0;
				return (m_3tradeKbn & kbn) != 0;
	        }

	        public boolean   m_4bouekigaiari;	//４貿易外取引有り
	        private int      m_4torihikiKbn;	//４貿易外取引区分
	        public String   m_4torihikiSonota;	    //４貿易外取引その他
	        
	        /**
	         * Same OR and AND-NOT update as the trade flags. Setting TORIHIKI_ROYALTY (2) and then
	         * TORIHIKI_KINSEN_TAISHAKU (16) leaves 18.
	         */
	        public void set4TorihikiKbn(int kbn, boolean value) {
	            if(value)
	                m_4torihikiKbn |= kbn;
	            else
	                m_4torihikiKbn &= ~kbn;
	        }
	        /**
	         * True when any bit of kbn is set. With a combined argument such as 3, the answer is
	         * true if either bit is set.
	         */
	        public boolean is4TorihikiKbnSelected(int kbn) {
	            return (m_4torihikiKbn & kbn) != 0;
	        }
	    };

	};

	public class C03Block extends CBlockRec {
		private static final long serialVersionUID = 1L;

	    C03Block(CItemArchive ar) {
	        super(ar);
	    }


	    public C03Rec getRec() {
	        C03Rec rec = new C03Rec();
	        rec.readFromArchive(m_ar);
	        return rec;
	    }
	    public void putRec(C03Rec rec) {
	        rec.writeToArchive(m_ar);
	        setModified(true);
	    }

	    public class C03Rec {
	        boolean readFromArchive(CItemArchive ar) {
	        	// Four name slots and five count slots are read. writeToArchive loops over the
	        	// same fixed counts, so replacement arrays must be at least that long.
	        	m_jyujiinname = new String[4];
				for (int i = 0; i < 4; i++) {
					m_jyujiinname[i] = ar.getString("従業員名", i);
				}

	        	m_jyujiinsu = new int[5];
	            for(int i = 0; i < 5; i++)
	                m_jyujiinsu[i] = ar.getInt("従業員数", i);

	            m_kazokusu = ar.getInt("家族数", 0);
	            m_arubaitosu = ar.getInt("アルバイト数", 0);

	            m_chinginKbn = ar.getInt("賃金種", 0);
	            m_shatakuari = ar.getBoolean("社宅寮有り", 0, m_shatakuari);

	            // The total is derived rather than stored, so it is recomputed right after the
	            // counts are loaded.
	            calc();

	            return true;
	        }

	        void writeToArchive(CItemArchive ar) {
				for (int i = 0; i < 4; i++) {
					ar.putString("従業員名", i, m_jyujiinname[i]);
				}

	            for(int i = 0; i < 5; i++)
	                ar.putInt("従業員数", i, m_jyujiinsu[i]);

	            ar.putInt("家族数", 0, m_kazokusu);
	            ar.putInt("アルバイト数", 0, m_arubaitosu);

	            ar.putInt("賃金種", 0, m_chinginKbn);
	            ar.putBoolean("社宅寮有り", 0, m_shatakuari);
	        }

	        /**
	         * Sums every employee count. Counts of 3, 2, 0, 1 and 4 give 10.
	         */
	        private void calc() {
	            m_goukeisu = 0;
	            for(int i = 0; i < m_jyujiinsu.length; i++)
	                m_goukeisu += m_jyujiinsu[i];
	        }

	        public String   m_jyujiinname[];    // ２従業員名
			public int      m_jyujiinsu[];		//２従業員数
	        /**
	         * Never written to the archive; it is kept current only by calc, which runs from
	         * readFromArchive and setJyugyoinsu.
	         */
	        public int      m_goukeisu;         //２合計         
	        public int      m_kazokusu;			//２家族         
	        public int      m_arubaitosu;	    //２アルバイト数

	        private int     m_chinginKbn;	        //賃金種
	        public static final int CHINGINKBN_KOTEI = 1;       //賃金種(固定制)
	        public static final int CHINGINKBN_BUAI = 2;        //賃金種(歩合制)
	        public static final int CHINGINKBN_ABHEIYO = 4;     //賃金種(併用)
	        
	        public boolean  m_shatakuari;           //社宅・寮有り

	    	/**
	    	 * Index must be 0 to 4. Updating through this method keeps m_goukeisu in step, whereas
	    	 * assigning m_jyujiinsu elements directly leaves the total stale until the next read.
	    	 */
	    	public void setJyugyoinsu(int index, int kosu) {
	    		m_jyujiinsu[index] = kosu;
	    		calc();
	    	}

	        /**
	         * Bit-flag update using the CHINGINKBN constants. Setting CHINGINKBN_KOTEI (1) and
	         * CHINGINKBN_BUAI (2) leaves 3.
	         */
	        public void setChinginKbn(int kbn, boolean value) {
	            if(value)
	                m_chinginKbn |= kbn;
	            else
	                m_chinginKbn &= ~kbn;
	        }
	        public boolean isChinginKbnSelected(int kbn) {
	            return (m_chinginKbn & kbn) != 0;
	        }

	    };
	};

	public class C04Block extends CBlockRec {
		private static final long serialVersionUID = 1L;

	    C04Block(CItemArchive ar) {
	        super(ar);
	    }

	    public C04Rec getRec() {
	        C04Rec rec = new C04Rec();
	        rec.readFromArchive(m_ar);
	        return rec;
	    }
	    public void putRec(C04Rec rec) {
	        rec.writeToArchive(m_ar);
	        setModified(true);
	    }

	    public class C04Rec {
	        boolean readFromArchive(CItemArchive ar) {
				// Passes the field's current value as the third argument to each getBoolean call.
				// On a new record that value is false.
				m_1riyoari = ar.getBoolean("1利用有り", 0, m_1riyoari);
				m_2denshitoriari = ar.getBoolean("2電子取引有り", 0, m_2denshitoriari);
				m_3programKbn = ar.getInt("3プログラム", 0);
				m_4tekiyogyomuKbn = ar.getInt("4適用業務", 0);
				m_4sonota = ar.getString("4その他", 0);
				m_5kishumei = ar.getString("5機種名", 0);
				// Integer division truncates to thousands, so a monthly amount of 55,500 reads as
				// 55. The 7月額 item below is handled the same way.
				m_5getsugaku = ar.getLong("5月額", 0) / 1000; // 千円単位
				m_6softmei = ar.getString("6会計ソフト名", 0);
				m_7itakusaki = ar.getString("7委託先", 0);
				m_7getsugaku = ar.getLong("7月額", 0) / 1000; // 千円単位
				m_8LANKbn = ar.getInt("8LAN", 0);
				m_9mediaKbn = ar.getInt("9保存媒体", 0);
				m_9sonota = ar.getString("9その他", 0);

	            return true;
	        }

	        void writeToArchive(CItemArchive ar) {
				ar.putBoolean("1利用有り", 0, m_1riyoari);
				ar.putBoolean("2電子取引有り", 0, m_2denshitoriari);
				ar.putInt("3プログラム", 0, m_3programKbn);
				ar.putInt("4適用業務", 0, m_4tekiyogyomuKbn);
				ar.putString("4その他", 0, m_4sonota);
				ar.putString("5機種名", 0, m_5kishumei);
				// Multiplies back by 1000, so the field value 55 is stored as 55,000.
				ar.putLong("5月額", 0, m_5getsugaku * 1000);
				ar.putString("6会計ソフト名", 0, m_6softmei);
				ar.putString("7委託先", 0, m_7itakusaki);
				ar.putLong("7月額", 0, m_7getsugaku * 1000);
				ar.putInt("8LAN", 0, m_8LANKbn);
				ar.putInt("9保存媒体", 0, m_9mediaKbn);
				ar.putString("9その他", 0, m_9sonota);
	        }

	        public boolean  m_1riyoari;      //１利用有り　        
	        public boolean  m_2denshitoriari; //２電子取引有り
	        /**
	         * The four program kinds are separate bits, so several can be selected at once. For
	         * example, PROGRAM_JISAKU | PROGRAM_SHIHAN is stored as 9.
	         */
	        private int     m_3programKbn;   //３プログラム種類
	        public static final int PROGRAM_JISAKU = 1;          //３自作
	        public static final int PROGRAM_ICHIBUJISAKU = 2;    //３一部自作
	        public static final int PROGRAM_TASHA = 4;           //３他社開発
	        public static final int PROGRAM_SHIHAN = 8;          //３市販
	        private int     m_4tekiyogyomuKbn;	//４適用業務種類
	        public static final int GYOMU_KYUYO = 1;             //４給与計算
	        public static final int GYOMU_HANBAI = 2;            //４販売
	        public static final int GYOMU_ZAIKO = 4;             //４在庫管理
	        public static final int GYOMU_SEISAN = 8;            //４生産管理
	        public static final int GYOMU_KOTEISHISAN = 16;      //４固定資産
	        public static final int GYOMU_ZAIMU = 32;            //４財務会計
	        public static final int GYOMU_SONOTA = 64;           //４その他
	        public String   m_4sonota;	        //４その他
	        
	        public String   m_5kishumei;	    //５機種名    　　
	        public long   m_5getsugaku;		//５月額　　　　
	        public String   m_6softmei;		//６会計ソフト名　
	        public String   m_7itakusaki;	//７委託先      　
	        public long   m_7getsugaku;		//７月額        　
	        /**
	         * The LAN and media values are also bit sets. LAN_NASHI is its own bit (4), so it can
	         * be set alongside LAN_MUSEN or LAN_YUSEN.
	         */
	        private int        m_8LANKbn;			//８ＬＡＮ
	        public static final int LAN_MUSEN = 1;				//８無線
	        public static final int LAN_YUSEN = 2;				//８有線
	        public static final int LAN_NASHI = 4;				//８無し
	        private int        m_9mediaKbn;		//９保存媒体
	        public static final int MEDIA_FD = 1;				//９ＦＤ　
	        public static final int MEDIA_MO = 2;				//９ＭＯ　
	        public static final int MEDIA_MT = 4;				//９ＭＴ  
	        public static final int MEDIA_CDR = 8;				//９ＣＤＲ
	        public static final int MEDIA_SONOTA = 16;			//９その他
	        public String   m_9sonota;		//９その他

	        /**
	         * Each setter below ORs bits in when value is true and masks them out with AND-NOT
	         * when false. Each matching is…Selected method returns true when any bit of kbn is
	         * set.
	         */
	        public void set3programKbn(int kbn, boolean value) {
	            if(value)
	                m_3programKbn |= kbn;
	            else
	                m_3programKbn &= ~kbn;
	        }
	        public boolean is3programKbnSelected(int kbn) {
	            return (m_3programKbn & kbn) != 0;
	        }
	        public void set4tekiyogyomuKbn(int kbn, boolean value) {
	            if(value)
	                m_4tekiyogyomuKbn |= kbn;
	            else
	                m_4tekiyogyomuKbn &= ~kbn;
	        }
	        public boolean is4tekiyogyomuKbnSelected(int kbn) {
	            return (m_4tekiyogyomuKbn & kbn) != 0;
	        }
	        public void set8LANKbn(int kbn, boolean value) {
	            if(value)
	                m_8LANKbn |= kbn;
	            else
	                m_8LANKbn &= ~kbn;
	        }
	        public boolean is8LANKbnSelected(int kbn) {
	            return (m_8LANKbn & kbn) != 0;
	        }
	        public void set9mediaKbn(int kbn, boolean value) {
	            if(value)
	                m_9mediaKbn |= kbn;
	            else
	                m_9mediaKbn &= ~kbn;
	        }
	        public boolean is9mediaKbnSelected(int kbn) {
	            return (m_9mediaKbn & kbn) != 0;
	        }
	    };
	};

	public class C05Block extends CBlockRec {
		private static final long serialVersionUID = 1L;

	    C05Block(CItemArchive ar) {
	        super(ar);
	    }

	    public C05Rec getRec() {
	        C05Rec rec = new C05Rec();
	        rec.readFromArchive(m_ar);
	        return rec;
	    }

	    public void putRec(C05Rec rec) {
	        rec.writeToArchive(m_ar);
	        setModified(true);
	    }

	    public class C05Rec {
	        boolean readFromArchive(CItemArchive ar) {
	            m_genkinKanrisha = ar.getString("現金管理者", 0);
	            m_genkinRelateKbn = ar.getInt("現金関係", 0);
	            m_kogitteKanrisha = ar.getString("小切手管理者", 0);
	            m_kogitteRelateKbn = ar.getInt("小切手関係", 0);
	            m_makeShisanhyoKbn = ar.getInt("試算表作成", 0);
	            m_makeShisanhyoTukisutext = ar.getString("月数", 0);
	            m_gensentaishoKbn = ar.getInt("源泉対象", 0);

	            // The third arguments are these fields' initial values, which are true on a new
	            // record.
	            m_zeikomiUriage = ar.getBoolean("売上税込", 0, m_zeikomiUriage);
	            m_zeikomiShiire = ar.getBoolean("仕入税込", 0, m_zeikomiShiire);
	            m_zeikomiKoteiShisan = ar.getBoolean("固定資産税込", 0, m_zeikomiKoteiShisan);
	            m_zeikomiKeihi = ar.getBoolean("経費税込", 0, m_zeikomiKeihi);
				// Truncates to thousands, so 9,876,543 reads as 9,876 and is written back as
				// 9,876,000.
				m_touKazeiUriage = ar.getLong("課税売上高", 0) / 1000; // 千円単位

	            return true;
	        }

	        void writeToArchive(CItemArchive ar) {
	            ar.putString("現金管理者", 0, m_genkinKanrisha);
	            ar.putInt("現金関係", 0, m_genkinRelateKbn);
	            ar.putString("小切手管理者", 0, m_kogitteKanrisha);
	            ar.putInt("小切手関係", 0, m_kogitteRelateKbn);
	            ar.putInt("試算表作成", 0, m_makeShisanhyoKbn);
	            ar.putString("月数", 0, m_makeShisanhyoTukisutext);
	            ar.putInt("源泉対象", 0, m_gensentaishoKbn);
	            
	            ar.putBoolean("売上税込", 0, m_zeikomiUriage);
	            ar.putBoolean("仕入税込", 0, m_zeikomiShiire);
	            ar.putBoolean("固定資産税込", 0, m_zeikomiKoteiShisan);
	            ar.putBoolean("経費税込", 0, m_zeikomiKeihi);
				ar.putLong("課税売上高", 0, m_touKazeiUriage * 1000);
	        }

			/**
			 * Bit values shared by the two relation sets, the trial-balance period set and the
			 * withholding set. Each set stores its selected flags ORed into one int.
			 */
			public static final int RELATION_SHINZOKU = 1;
			public static final int RELATION_TANIN = 2;
			public static final int MAKESHISANHYO_MAITSUKI = 1;
			public static final int MAKESHISANHYO_OOMUNE = 2;
			public static final int MAKESHISANHYO_KESSAN = 4;
			public static final int GENSEN_KYUYO = 1;
			public static final int GENSEN_HOUSHU = 2;
			public static final int GENSEN_RISHI = 4;
			public static final int GENSEN_HAITOU = 8;
			public static final int GENSEN_HIKYOJYUSHA = 16;
			public static final int GENSEN_TAISHOKU = 32;
	        public String   m_genkinKanrisha;	        //１現金管理者
	        private int      m_genkinRelateKbn;	//１現金管理者との関係
	        public String   m_kogitteKanrisha;	        //１小切手管理者
	        private int      m_kogitteRelateKbn;	//１小切手管理者との関係
	        private int      m_makeShisanhyoKbn; //１試算表作成期間
	        public String   m_makeShisanhyoTukisutext; //１月数
	        /**
	         * Bit-flag update on the trial-balance period. MAKESHISANHYO_MAITSUKI plus
	         * MAKESHISANHYO_KESSAN is stored as 5.
	         */
	        public void setMakeShisanhyoKbn(int kbn, boolean value) {
	            if(value)
	                m_makeShisanhyoKbn |= kbn;
	            else
	                m_makeShisanhyoKbn &= ~kbn;
	        }
	        public boolean isMakeShisanhyoKbnSelected(int kbn) {
	            return (m_makeShisanhyoKbn & kbn) != 0;
	        }
	        private int      m_gensentaishoKbn;	//１源泉対象
			/**
			 * Six withholding kinds with bits from 1 to 32. All six set together give 63.
			 */
			public void setGensentaishoKbn(int kbn, boolean value) {
				if (value)
					m_gensentaishoKbn |= kbn;
				else
					m_gensentaishoKbn &= ~kbn;
			}

			public boolean isGensentaishoKbnSelected(int kbn) {
				return (m_gensentaishoKbn & kbn) != 0;
			}

	        /**
	         * These initial values are what readFromArchive passes to getBoolean as its third
	         * argument.
	         */
	        public boolean                       m_zeikomiUriage = true;               //２売上税込
	        public boolean                       m_zeikomiShiire = true;               //２仕入税込 
	        public boolean                       m_zeikomiKoteiShisan = true;          //２固定資産税込
	        public boolean                       m_zeikomiKeihi = true;                //２経費税込 
	        public long                        m_touKazeiUriage;              //２当課税売上高

			/**
			 * Takes the RELATION constants. Both bits can be set at once, because the setter only
			 * ORs or masks them.
			 */
			public void setGenkinRelateKbn(int kbn, boolean value) {
	            if(value)
					m_genkinRelateKbn |= kbn;
	            else
					m_genkinRelateKbn &= ~kbn;
	        }
			public boolean isGenkinRelateKbnSelected(int kbn) {
				return (m_genkinRelateKbn & kbn) != 0;
			}

			public void setKogitteRelateKbn(int kbn, boolean value) {
				if (value)
					m_kogitteRelateKbn |= kbn;
				else
					m_kogitteRelateKbn &= ~kbn;
			}
			public boolean isKogitteRelateKbnSelected(int kbn) {
				return (m_kogitteRelateKbn & kbn) != 0;
			}

	    }

	};

	public class C06Block extends CBlockRec {
		private static final long serialVersionUID = 1L;

	    C06Block(CItemArchive ar) {
	        super(ar);
	    }

	    public C06Rec getRec() {
	        C06Rec rec = new C06Rec();
	        rec.readFromArchive(m_ar);
	        return rec;
	    }
	    public void putRec(C06Rec rec) {
	        rec.writeToArchive(m_ar);
	        setModified(true);
	    }

	    public class C06Rec {
	        boolean readFromArchive(CItemArchive ar) {
	            // The only item of this section, read from slot 0, with the field's current value
	            // (false on a new record) passed as the third argument.
	            m_kabunushi = ar.getBoolean("株主", 0, m_kabunushi);
	            return true;
	        }

	        void writeToArchive(CItemArchive ar) {
	            ar.putBoolean("株主", 0, m_kabunushi);
                    }

	        public boolean      m_kabunushi;        //１株主

	    };
	};

	public class C08Block extends CBlockRec {
		private static final long serialVersionUID = 1L;

	    C08Block(CItemArchive ar) {
	        super(ar);
	    }

	    public C08Rec getRec() {
	        C08Rec rec = new C08Rec();
	        rec.readFromArchive(m_ar);
	        return rec;
	    }

	    public void putRec(C08Rec rec) {
	        rec.writeToArchive(m_ar);
	        setModified(true);
	    }

	    public class C08Rec {
	        boolean readFromArchive(CItemArchive ar) {
	        	// Seven remuneration slots, each scaled to thousands by truncating division.
	        	// 1,234,567 reads as 1,234 and is written back as 1,234,000.
	        	m_houshukingaku = new long[7];
				for (int i = 0; i < 7; i++) {
					m_houshukingaku[i] = ar.getLong("報酬", i) / 1000; // 千円単位
				}

	            return true;
	        }

	        /**
	         * Loops over a fixed count of 7, so m_houshukingaku must be non-null and hold at least
	         * seven elements.
	         */
	        void writeToArchive(CItemArchive ar) {
				for (int i = 0; i < 7; i++) {
					ar.putLong("報酬", i, m_houshukingaku[i] * 1000);
				}
	        }

	    	public long   m_houshukingaku[]; //２報酬金額

	    };

	};

	public class C09Block extends CBlockRec {
		private static final long serialVersionUID = 1L;

	    C09Block(CItemArchive ar) {
	        super(ar);
	    }

	    public C09Rec getRec() {
	        C09Rec rec = new C09Rec();
	        rec.readFromArchive(m_ar);
	        return rec;
	    }
	    public void putRec(C09Rec rec) {
	        rec.writeToArchive(m_ar);
	        setModified(true);
	    }

	    public class C09Rec {
	        boolean readFromArchive(CItemArchive ar) {
	        	// Five side-business names, each paired by index with a ratio stored as a double.
	        	// Slot i of both arrays belongs to the same entry.
	        	m_kengyos = new String[5];
	        	m_kengyoWariais = new double[5];
	            for(int i = 0; i < 5; i++) {
	                m_kengyos[i] = ar.getString("兼業種目", i);
	                m_kengyoWariais[i] = ar.getDouble("兼業割合", i);
	            }
	            m_text = ar.getString("事業特異性", 0);
	            m_genkinuriWariai = ar.getDouble("現金割合", 0);
	            m_kakeuriWariai = ar.getDouble("掛売上", 0);
	            return true;
	        }

	        /**
	         * Writes all five pairs even when they are empty, so both arrays must be at least five
	         * long.
	         */
	        void writeToArchive(CItemArchive ar) {
	            for(int i = 0; i < 5; i++) {
	                ar.putString("兼業種目", i, m_kengyos[i]);
	                ar.putDouble("兼業割合", i, m_kengyoWariais[i]);
	            }
	            ar.putString("事業特異性", 0, m_text);
	            ar.putDouble("現金割合", 0, m_genkinuriWariai);
	            ar.putDouble("掛売上", 0, m_kakeuriWariai);
	        }

	        public String     m_kengyos[];              // １兼業種目
	        public double     m_kengyoWariais[];        // １兼業割合
	        public String     m_text;        // ２事業特異性
	        public double     m_genkinuriWariai;        // ３現金割合
	        public double     m_kakeuriWariai;          // ３掛売上  

	    };

	};

	public class C10Block extends CBlockRec {
		private static final long serialVersionUID = 1L;

	    C10Block(CItemArchive ar) {
	        super(ar);
	    }

	    public C10Rec getRec() {
	        C10Rec rec = new C10Rec();
	        rec.readFromArchive(m_ar);
	        return rec;
	    }
	    public void putRec(C10Rec rec) {
	        rec.writeToArchive(m_ar);
	        setModified(true);
	    }

	    public class C10Rec {
	        /**
	         * Single free-text item, stored and restored unchanged.
	         */
	        boolean readFromArchive(CItemArchive ar) {
	            m_text = ar.getString("設備", 0);
	            return true;
	        }

	        void writeToArchive(CItemArchive ar) {
	            ar.putString("設備", 0, m_text);
	        }

	        public String   m_text;		//１設備

	    };
	};

	public class CInternetBankingBlock extends CBlockRec 
	{
		private static final long serialVersionUID = 1L;

	    CInternetBankingBlock(CItemArchive ar) 
	    {
	        super(ar);
	    }

	    public CInternetBankingRec getRec() 
	    {
	        CInternetBankingRec rec = new CInternetBankingRec();
	        rec.readFromArchive(m_ar);
	        return rec;
	    }
	    public void putRec(CInternetBankingRec rec) 
	    {
	        rec.writeToArchive(m_ar);
            setModified(true);
	    }

	    public class CInternetBankingRec 
	    {
	        boolean readFromArchive(CItemArchive ar) 
	        {
	        	// The two third arguments are the fields' initial false values.
	        	m_InternetBankingAri = ar.getBoolean("インターネットバンキングの利用有り", 0, m_InternetBankingAri);
	  	        m_FirmBankingAri = ar.getBoolean("ファームバンキングの利用有り", 0, m_FirmBankingAri);

	  	        return true;
	        }

	        void writeToArchive(CItemArchive ar) 
	        {
	        	ar.putBoolean("インターネットバンキングの利用有り", 0, m_InternetBankingAri);
	        	ar.putBoolean("ファームバンキングの利用有り", 0, m_FirmBankingAri);
	        }

	        public boolean m_InternetBankingAri  = false;
	        public boolean m_FirmBankingAri  = false;
	    };
	};

	public class C11Block extends CBlockRec {
		private static final long serialVersionUID = 1L;

	    C11Block(CItemArchive ar) {
	        super(ar);
	    }

	    public C11Rec getRec() {
	        C11Rec rec = new C11Rec();
	        rec.readFromArchive(m_ar);
	        return rec;
	    }
	    public void putRec(C11Rec rec) {
	        rec.writeToArchive(m_ar);
	        setModified(true);
	    }

	    public class C11Rec {
	        /**
	         * Eight cut-off and settlement entries, all kept as strings, so the archive does not
	         * constrain their format.
	         */
	        boolean readFromArchive(CItemArchive ar) {
	            m_uriageShimekiri = ar.getString("売上締切", 0);
	            m_shiireShimekiri = ar.getString("仕入締切", 0);
	            m_gaichuShimekiri = ar.getString("外注締切", 0);
	            m_kyuryoShimekiri = ar.getString("給料締切", 0);
	            m_uriageKessai = ar.getString("売上決済", 0);
	            m_shiireKessai = ar.getString("仕入決済", 0);
	            m_gaichuKessai = ar.getString("外注決済", 0);
	            m_kyuryoKessai = ar.getString("給料決済", 0);
	            return true;
	        }

	        void writeToArchive(CItemArchive ar) {
	            ar.putString("売上締切", 0, m_uriageShimekiri);
	            ar.putString("仕入締切", 0, m_shiireShimekiri);
	            ar.putString("外注締切", 0, m_gaichuShimekiri);
	            ar.putString("給料締切", 0, m_kyuryoShimekiri);
	            ar.putString("売上決済", 0, m_uriageKessai);
	            ar.putString("仕入決済", 0, m_shiireKessai);
	            ar.putString("外注決済", 0, m_gaichuKessai);
	            ar.putString("給料決済", 0, m_kyuryoKessai);
	        }

	        public String       m_uriageShimekiri;
	        public String       m_shiireShimekiri;
	        public String       m_gaichuShimekiri;
	        public String       m_kyuryoShimekiri;
	        public String       m_uriageKessai;
	        public String       m_shiireKessai;
	        public String       m_gaichuKessai;
	        public String       m_kyuryoKessai;

	    };
	};

	public class C12Block extends CBlockRec {
		private static final long serialVersionUID = 1L;

	    C12Block(CItemArchive ar) {
	        super(ar);
	    }

	    public C12Rec getRec() {
	        C12Rec rec = new C12Rec();
	        rec.readFromArchive(m_ar);
	        return rec;
	    }
	    public void putRec(C12Rec rec) {
	        rec.writeToArchive(m_ar);
	        setModified(true);
	    }

	    public class C12Rec {
	        boolean readFromArchive(CItemArchive ar) {
	            // Fourteen slots under one key, indexed 0 to 13. writeToArchive needs an array of
	            // at least that length.
	            m_choboShoruis = new String[14];
				for (int i = 0; i < 14; i++) {
					m_choboShoruis[i] = ar.getString("帳簿書類", i);
				}
	            return true;
	        }

	        void writeToArchive(CItemArchive ar) {
				for (int i = 0; i < 14; i++) {
					ar.putString("帳簿書類", i, m_choboShoruis[i]);
				}
	        }

			public String       m_choboShoruis[];

	    };
	};

	public class C13Block extends CBlockRec {
		private static final long serialVersionUID = 1L;

	    C13Block(CItemArchive ar) {
	        super(ar);
	    }

	    public C13Rec getRec() {
	        C13Rec rec = new C13Rec();
	        rec.readFromArchive(m_ar);
	        return rec;
	    }
	    public void putRec(C13Rec rec) {
	        rec.writeToArchive(m_ar);
	        setModified(true);
	    }

	    public class C13Rec {
	        boolean readFromArchive(CItemArchive ar) {
	            // Three strings and one bit set, each in slot 0.
	            m_name = ar.getString("氏名", 0);
	            m_address = ar.getString("所在地", 0);
	            m_tel = ar.getString("電話", 0);
	            m_kanyoKbn = ar.getInt("関与区分", 0);
	            return true;
	        }

	        void writeToArchive(CItemArchive ar) {
	            ar.putString("氏名", 0, m_name);
	            ar.putString("所在地", 0, m_address);
	            ar.putString("電話", 0, m_tel);
	            ar.putInt("関与区分", 0, m_kanyoKbn);
	        }
			public String   m_name;	    //１氏名(税理士)
	        public String   m_address;		//２所在地
	        public String   m_tel;		    //２電話

	        /**
	         * Eight independent bits, from 1 to 128, so several services can be recorded together.
	         * Selecting KANYO_SHINKOKUSHO and KANYO_GENSENCHOUSHU stores 129.
	         */
	        private int      m_kanyoKbn;			//３関与区分
	        public static final int KANYO_SHINKOKUSHO = 1;      //３（種類は複数選択可）申告書作成
	        public static final int KANYO_CHOUSA = 2;           //３調査
	        public static final int KANYO_ZEIMUSOUDAN = 4;      //３税務相談
	        public static final int KANYO_KESSANSHO = 8;        //３決算書作成
	        public static final int KANYO_DENPYOSEIRI = 16;     //３伝票整理
	        public static final int KANYO_HOJOBO = 32;          //３補助簿作成
	        public static final int KANYO_SOUKANJOMOTOCHO = 64; //３総勘定元帳作成
	        public static final int KANYO_GENSENCHOUSHU = 128;  //３源泉徴収事務
	        /**
	         * Setting a bit that is already set, or clearing one that is already clear, leaves the
	         * value unchanged.
	         */
	        public void setKanyoKbn(int kbn, boolean value) {
	            if(value)
	                m_kanyoKbn |= kbn;
	            else
	                m_kanyoKbn &= ~kbn;
	        }
	        public boolean isKanyoKbnSelected(int kbn) {
	            return (m_kanyoKbn & kbn) != 0;
	        }

	    };
	};

	public class C14Block extends CBlockRec {
		private static final long serialVersionUID = 1L;

	    C14Block(CItemArchive ar) {
	        super(ar);
	    }

	    public C14Rec getRec() {
	        C14Rec rec = new C14Rec();
	        rec.readFromArchive(m_ar);
	        return rec;
	    }
	    public void putRec(C14Rec rec) {
	        rec.writeToArchive(m_ar);
	        setModified(true);
	    }

	    public class C14Rec {
	        boolean readFromArchive(CItemArchive ar) {
	            // Every item of this section, including the hours and minutes, is kept as a
	            // string, with no numeric check.
	            m_text1 = ar.getString("入力１", 0);
	            m_text2 = ar.getString("入力２", 0);
	            m_text3 = ar.getString("入力３", 0);
	            m_text4 = ar.getString("入力４", 0);

				m_SttHH = ar.getString("開店時", 0);
				m_SttMM = ar.getString("開店分", 0);
				m_EndHH = ar.getString("閉店時", 0);
				m_EndMM = ar.getString("閉店分", 0);
				m_teikyubiYoubi = ar.getString("曜日", 0);
				m_teikyuText = ar.getString("日", 0);

	            return true;
	        }

	        void writeToArchive(CItemArchive ar) {
	            ar.putString("入力１", 0, m_text1);
	            ar.putString("入力２", 0, m_text2);
	            ar.putString("入力３", 0, m_text3);
	            ar.putString("入力４", 0, m_text4);

				ar.putString("開店時", 0, m_SttHH);
				ar.putString("開店分", 0, m_SttMM);
				ar.putString("閉店時", 0, m_EndHH);
				ar.putString("閉店分", 0, m_EndMM);
				ar.putString("曜日", 0, m_teikyubiYoubi);
				ar.putString("日", 0, m_teikyuText);

	        }

	        public String   m_text1;	            //１入力（１～４）
	        public String   m_text2;		//１入力（１～４）
	        public String   m_text3;		//１入力（１～４）
	        public String   m_text4;		//１入力（１～４）

			public String   m_SttHH;	    // 開店時
			public String   m_SttMM;	    // 開店分
			public String   m_EndHH;	    // 閉店時
			public String   m_EndMM;	    // 閉店分
			public String   m_teikyubiYoubi;	    // 定休日の曜日
			public String   m_teikyuText;	    // 定休日

	    };
	};

	public class C15Block extends CBlockRec {
		private static final long serialVersionUID = 1L;

	    C15Block(CItemArchive ar) {
	        super(ar);
	    }

	    public C15Rec getRec() {
	        C15Rec rec = new C15Rec();
	        rec.readFromArchive(m_ar);
	        return rec;
	    }
	    public void putRec(C15Rec rec) {
	        rec.writeToArchive(m_ar);
	        setModified(true);
	    }

	    public class C15Rec {
	        boolean readFromArchive(CItemArchive ar) {

				// Twelve monthly employee counts are read, and the array length drives the loop.
				m_jyugyoinsu = new int[12];
	        	for(int i = 0; i < m_jyugyoinsu.length; i++)
	                m_jyugyoinsu[i] = ar.getInt("従業員数", i);

				// Thirteen withholding amounts are read. Unlike several other sections, they are
				// not scaled to thousands, so values round-trip unchanged.
				m_gensenchoshu = new long[13];
				for (int i = 0; i < m_gensenchoshu.length; i++)
					m_gensenchoshu[i] = ar.getLong("源泉徴収", i);
				m_gensenchoshuZenki = ar.getLong("前期源泉徴収", 0);

	            return true;
	        }

	        /**
	         * Uses the literal counts 12 and 13 instead of the array lengths, so replacement
	         * arrays must be at least that long.
	         */
	        void writeToArchive(CItemArchive ar) {
	            for(int i = 0; i < 12; i++)
	            	ar.putInt("従業員数", i, m_jyugyoinsu[i]);

				for (int i = 0; i < 13; i++)
					ar.putLong("源泉徴収", i, m_gensenchoshu[i]);
				ar.putLong("前期源泉徴収", 0, m_gensenchoshuZenki);
	        }

	    	public int   m_jyugyoinsu[]; //２従業員数
				public long   m_gensenchoshu[]; //源泉徴収
	        public long   m_gensenchoshuZenki; //２前期源泉徴収

	        /**
	         * Returns 0 before any read has allocated the array. Otherwise it adds all thirteen
	         * slots, so amounts of 100 in each slot give 1,300. The previous-period amount is not
	         * included.
	         */
	        public long getGensenchoshuGokei() {
				if (m_gensenchoshu == null) {
					return 0;
	        }

		        long sum = 0;
				for (int i = 0; i < m_gensenchoshu.length; i++)
					sum += m_gensenchoshu[i];
		        return sum;
	        }

	    };
	};

	public class C16Block extends CBlockRec {
		private static final long serialVersionUID = 1L;

	    C16Block(CItemArchive ar) {
	        super(ar);
	    }

	    public C16Rec getRec() {
	        C16Rec rec = new C16Rec();
	        rec.readFromArchive(m_ar);
	        return rec;
	    }
	    public void putRec(C16Rec rec) {
	        rec.writeToArchive(m_ar);
	        setModified(true);
	    }

	    public class C16Rec {
	        boolean readFromArchive(CItemArchive ar) {
	            // Single free-text summary item.
	            m_text = ar.getString("概要", 0);
	            return true;
	        }

	        void writeToArchive(CItemArchive ar) {
	            ar.putString("概要", 0, m_text);
	        }

	        public String       m_text;	//１概要

	    };
	};

	public class CYakuinIdoUmuBlock extends CBlockRec {
		private static final long serialVersionUID = 1L;

	    CYakuinIdoUmuBlock(CItemArchive ar) {
	        super(ar);
	    }

	    public CYakuinIdoUmuRec getRec() {
		    CYakuinIdoUmuRec rec = new CYakuinIdoUmuRec();
	        rec.readFromArchive(m_ar);
	        return rec;
	    }

	    public void putRec(CYakuinIdoUmuRec rec) {
	        rec.writeToArchive(m_ar);
	        setModified(true);
	    }

	    public class CYakuinIdoUmuRec {
	        boolean readFromArchive(CItemArchive ar) {
	            // One flag, read with its initial false value as the third argument.
	            m_YakuinIdoAri = ar.getBoolean("役員異動有り", 0, m_YakuinIdoAri);

	  	        return true;
	        }

	        void writeToArchive(CItemArchive ar) {
	        	ar.putBoolean("役員異動有り", 0, m_YakuinIdoAri);
	        }

	    	public boolean      m_YakuinIdoAri  = false;	    //１役員異動有り
	    };
	};

	/**
	 * Base for every section block. It owns the archive that the block's records read from and
	 * write to, and getArichiveStrings serialises that archive through getArchiveString.
	 */
	public class CBlockRec implements Serializable {
		private static final long serialVersionUID = 1L;

		protected CBlockRec(CItemArchive ar) {
	        m_ar = ar;
	    }

	    String getTitle() {
	        return m_ar.getTitle();
	    }

	    String getArchiveString() {
	        return m_ar.getArchive();
	    }

	    /**
	     * Returns false here, and none of the section blocks in this class override it.
	     */
	    protected boolean updateYear() {
	        return false;
	    }
	    /**
	     * Plain setter. The value starts at 0 and is changed only through this method.
	     */
	    protected void setZaimuKingaku(long l) {
	        m_zaimuKingaku = l;
	    }
	    
	    public long getZaimuKingaku()
	    {
	        return m_zaimuKingaku;
	    }

	    protected long      m_zaimuKingaku;
	    protected CItemArchive m_ar;
	}


	/*=====================================================*/
	/* バージョンレコード */
	/*=====================================================*/
	public static class CHoujinGaikyoVersionRec {
		/**
		 * Immutable pair of a format number and its display name.
		 */
		public CHoujinGaikyoVersionRec(int version, String name) {
			Version = version;
			Name = name;
		}
		public final int Version;
		public final String Name;
	}

	/**
	 * The only version value that createCHojinGaikyoInfo accepts.
	 */
	public static final int HOJINGAIKYOVERSION_02 = 2;

	/**
	 * Lists one entry, pairing HOJINGAIKYOVERSION_02 with its display name. The array is public,
	 * static and not final.
	 */
	public static CHoujinGaikyoVersionRec VersionRecs[] = {
			new CHoujinGaikyoVersionRec(HOJINGAIKYOVERSION_02, "2002年度形式")
			};


}
