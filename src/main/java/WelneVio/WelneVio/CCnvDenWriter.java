/*
 * Writes journal vouchers as CSV lines through a CCsvWriter. Open resets the counters and
 * settings; write emits an optional header before the first record, then one row plus end-of-line
 * per voucher detail line; close releases the writer. Subclasses define the header, each line and
 * a closing line, and because write never calls writeLastLine, the caller must call it before
 * close. combineTekiyoString helps subclasses fit debit and credit descriptions into a length
 * limit.
 */
package WelneVio.WelneVio;

import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CShiwake;
import AcData.CShushiKamokuRec;

import CmData.CAcException;
import CmData.CCsvWriter;
import CmData.CSjis;

import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;

public abstract class CCnvDenWriter {
	/** CSV出力 */
	protected CCsvWriter m_writer;
	
	/** レコード件数 */
	protected int m_recCount;
	
	/** 行数 */
	protected int m_lineCount;
	
	/** 先頭行追加フラグ */
	protected boolean m_addFirstLine;
	
	protected boolean m_useKoeiKigyo;
	
	protected CShushiKamokuRec[] m_skamokuRecs;

	// 摘要文字数上限 ------------------------------------------------->>>
	/** 弥生会計摘要文字数 */
	static final int MAX_LEN_TEKIYO_YAYOI = 64;
	/** 奉行摘要文字数 */
	static final int MAX_LEN_TEKIYO_BUGYO = 80;
	/** TKC摘要文字数 */
	static final int MAX_LEN_TEKIYO_TKC = 40;
    /** JDL摘要文字数 */
    static final int MAX_LEN_TEKIYO_JDL = 64;
    /** EPSON会計RS摘要文字数 */
    static final int MAX_LEN_TEKIYO_EPSON = 96;
    /** MJS摘要文字数 */
    static final int MAX_LEN_TEKIYO_MJS = 60;
    /** 会計KING摘要文字数   */
    static final int MAX_LEN_TEKIYO_KAIKEIKING = 30;
    
    /** ICS摘要文字数 */
    static final int MAX_LEN_TEKIYO_ICS = 80;
    
    static final int MAX_LEN_TEKIYO_FUKUSHIDAIJINSHAFUKU = 64;
    static final int MAX_LEN_TEKIYO_FUKUSHIDAIJINIPPAN = 64;
    
    //PCAクラウド
	static final int MAX_LEN_TEKIYO_PCA = 254;
    
    //keeperクラウド
	static final int MAX_LEN_TEKIYO_KEEPER = 50;
    // <<<-----------------------------------------------------------------
    
    /**
     * 出力ファイルを開く
     * 
     * @param fileName 出力ファイル名
     * @param addFirstLine 先頭行を出力するか
     */
    public void open(String fileName, boolean addFirstLine)
			throws CAcException {
    	// A new CCsvWriter is made on each open. If the file cannot be opened, the exception is
    	// thrown before the header flag and the two extra settings are reset.
    	m_writer = new CCsvWriter();
		try {
			m_writer.open(new FileWriter(fileName));
			m_recCount = 0;
			m_lineCount = 0;
		} catch (IOException e) {
			// ファイルオープン処理
			throw CAcException.translateException(e, "open",
					"CCnvDenWriter", null);
		}
        m_addFirstLine = addFirstLine;
        m_useKoeiKigyo = false;
        m_skamokuRecs = null;
	}
	
	/**
	 * Stream variant. It resets the counters and clears the extra settings, just as the file
	 * variant does.
	 */
	public void open(ObjectOutputStream oOutps, boolean addFirstLine)
            throws CAcException {
    	m_writer = new CCsvWriter();
		m_writer.open(oOutps);
		m_recCount = 0;
		m_lineCount = 0;
        m_addFirstLine = addFirstLine;
        m_useKoeiKigyo = false;
        m_skamokuRecs = null;
	}

	/**
	 * Only this variant takes m_useKoeiKigyo and m_skamokuRecs from the caller; the other two
	 * reset them to false and null.
	 */
	public void open(ObjectOutputStream oOutps, boolean addFirstLine, boolean useKoeiKigyo, 
			CShushiKamokuRec[] skamokuRecs)
            throws CAcException {
    	m_writer = new CCsvWriter();
		m_writer.open(oOutps);
		m_recCount = 0;
		m_lineCount = 0;
        m_addFirstLine = addFirstLine;
        m_useKoeiKigyo = useKoeiKigyo;
        m_skamokuRecs = skamokuRecs;
    }

	/**
	 * CSV出力のクローズ
	 */
	public void close() throws CAcException {
		// The null guard lets close run before any open without error.
		if(m_writer != null) {
			m_writer.close();
		}
	}
	
	public void write(CDenpyoRec dpRec) throws CAcException {
        
		// The header goes out lazily, just before the first record, so a writer that receives no
		// records writes no header.
		if (m_recCount == 0 && m_addFirstLine) {
			writeFirstLine();
		}
		m_recCount++;
	
		// A voucher with no detail lines still counts as a record but writes nothing.
		int lineCount = dpRec.Meisai.size();
		
		for (int i = 0; i < lineCount; i++){
			m_lineCount++;
			// The index and total are passed so a subclass can treat a voucher's first or last
			// line specially. m_lineCount keeps counting across all vouchers.
			writeLine(dpRec, (CDenpyoLine)dpRec.Meisai.get(i), i, lineCount);
			try{
				// Each detail line ends its own CSV row, and an IOException here becomes a
				// CAcException.
				m_writer.writeEOL();
			} catch (IOException e) {
				throw CAcException.translateException(e, "write", "CCnvDenWriter", null);
			}
		}
	}
	
	/**
	 * 1行分のCSVに書き込むメソッド
	 * 
	 * @throws CAcException
	 */
	protected abstract void writeLine(CDenpyoRec dpRec, CDenpyoLine meisaiLine, int lineIndex, int dpLineCount) throws CAcException;
	/**
     * 初めに先頭行を書き込むメソッド
     * 
     * @throws CAcException
     */
    protected abstract void writeFirstLine() throws CAcException;
    
    public abstract void writeLastLine() throws CAcException;

	/**
	 * 借方・貸方の摘要を結合し、MaxLen以下に調整する（同じ場合は1つのみ）
	 * 
	 * @param kari 借方仕訳
	 * @param kashi 貸方仕訳
	 * @param MaxLen0x0 摘要文字列最大長
	 * @return 摘要文字列
	 */
	protected String combineTekiyoString(CShiwake kari, CShiwake kashi, int MaxLen0x0) {
		
		/** 借方摘要 */
		String tekiyoKari = (kari == null) ? "" : kari.TekiyoText;
		/** 貸方摘要 */
		String tekiyoKashi = (kashi == null) ? "" : kashi.TekiyoText;
		/** 摘要 */
		String tekiyo = "";
		
		// 借方・貸方の摘要を比較し、同じ場合1つのみ、違う場合結合して設定
		if(tekiyoKari.equals(tekiyoKashi)) {
			// Identical texts are used once, which also covers two null shiwake, since both give
			// "". Otherwise the debit text comes first, so "A" and "B" give "AB".
			tekiyo = tekiyoKari;
		}
		else {
			StringBuilder tekiyoTemp = new StringBuilder();
			tekiyoTemp.append(tekiyoKari);
			tekiyoTemp.append(tekiyoKashi);
			tekiyo = (null == tekiyoTemp.toString()) ? "" : tekiyoTemp.toString();
		}
		
		// The result is cut to MaxLen0x0 by CSjis.trimAsSJis, for example using one of the
		// MAX_LEN_TEKIYO limits above.
		return CSjis.trimAsSJis(tekiyo, MaxLen0x0);
	}
}
