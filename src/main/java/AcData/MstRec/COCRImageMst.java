/*
 * Holds one stored image record, either a general OCR image or a bankbook image, with its status,
 * dates and file location, plus the analysis records produced from it and an entry type for
 * editing bankbook rows as a running balance. setup resolves the transient lookups (bankbook link,
 * bank, book pattern, partner) from CRefTables, so it must run after a record is loaded, because
 * those fields are neither serialized nor written to XML. Each nested analysis record exposes its
 * values through ICnvOCRReaderItem and reads image-level identifiers from its enclosing
 * CAnalyzeRec. Every writeXmlContents has an onReadXmlContents that reads the same tag names back,
 * with the superclass handling its own tags first. CPassBankDenpyoRec keeps each row's amount and
 * read balance consistent with the row before it.
 */
package AcData.MstRec;

import AcData.CBankSelRec;
import AcData.CBookPatternRec;
import AcData.CBzTorihikisakiRec;
import AcData.CCnvDenpyoRec;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CPassBankRenkeiRec;
import AcData.CRefTables;
import AcData.CShiwake;

import WelneVio.AcWebAPI.AcOCR.ICnvOCRReaderItem;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

/**
 * One image row. The first eight characters of ID and ImageNo identify the image, and its
 * CAnalyzeRec children carry copies of both as strings.
 */
public class COCRImageMst extends CMstRec {
	private static final long serialVersionUID = 1L;

	public String No;

	public byte ImageNo;

	public CDateTime StoreDate;

	public String FileDir;

	public String FileName;

	/**
	 * Holds one of the STATUS_ constants. getAnalyzeResult turns it into display text and
	 * hasAnalyze decides from it whether analysis results exist.
	 */
	public byte ImageStatus;

	public CDateTime AnalyzeDate;

	/**
	 * Shown in the status text only for full success and partial failure.
	 */
	public short AnalyzeCount;

	public CDateTime CommitDate;

	public String CommitUserID;

	public CDateTime ImpDate;

	/**
	 * 選択
	 */
	public transient boolean IsSelect;

	/**
	 * 選択2
	 */
	public transient boolean IsSelect2;

	/**
	 * 通帳連携ID
	 */
	public String TsuchoRenkeiID;

	/**
	 * 通帳連携情報
	 */
	public transient CPassBankRenkeiRec TsuchoRenkeiRec;

	/**
	 * Serves as an input to the book pattern lookup in setup, and setup clears it to "" when the
	 * bank or the pattern cannot be resolved.
	 */
	public String BookType;

	public String BookPattern;

	/**
	 * Filled by setup from the bank's NumberKey and BookType, and stays null for non-bankbook
	 * images or when the lookup fails.
	 */
	public transient CBookPatternRec BookPatternRec;

	/**
	 * Defaults to IMAGETYPE_OCR. Only IMAGETYPE_TSUCHO triggers the bankbook lookups in setup.
	 */
	public byte imageType = IMAGETYPE_OCR;

	public String Memo;

	// ステータスコード
	public static final byte STATUS_ANALYZING = 0;

	/**
	 * Values 11 to 13 are finished states and the 9x values are timeouts and failures. Only 11 and
	 * 13 count as having results in hasAnalyze.
	 */
	public static final byte STATUS_SAVING = 1;

	public static final byte STATUS_COMPLETE_SUCCESS = 11;

	public static final byte STATUS_COMPLETE_FAIL_ALL = 12;

	public static final byte STATUS_COMPLETE_FAIL_PART = 13;

	public static final byte STATUS_TIMEOUT_ANALYZE = 91;

	public static final byte STATUS_TIMEOUT_SAVE = 92;

	public static final byte STATUS_FAIL_EXCEPTION = 98;

	public static final byte STATUS_FAIL_TOROKU = 99;

	/**
	 * Fixed 1970-01-01 00:00:00 value. The setNeedDateFor methods assign this one shared instance
	 * and isNeedDate detects it with equals.
	 */
	private static final CDateTime NEED_DATETIME = new CDateTime(1970, 1, 1, 0, 0, 0);

	/**
	 * Four-digit year, slash-separated date and 24-hour time. COCRKakuteiRec.getExecDate also uses
	 * it, so changing it changes both displays.
	 */
	private static final String DATEFORMAT = "yyyy/MM/dd HH:mm:ss";

	public static final byte IMAGETYPE_OCR = 0;

	public static final byte IMAGETYPE_TSUCHO = 3;

	/**
	 * May be null. setup and clone treat null the same as an empty array.
	 */
	public COCRImageMst.CAnalyzeRec[] AnalyzeRecs;

	/**
	 * ID must be at least eight characters long, or substring throws
	 * StringIndexOutOfBoundsException. For a ten-character ID the result is its first eight
	 * characters.
	 */
	public String getStoreNo() {
		return this.ID.substring(0, 8);
	}

	/**
	 * Zero-pads to at least two digits, so 3 gives "03" and 12 gives "12". A negative byte such as
	 * -5 gives "-5".
	 */
	public String getImageNo() {
		return String.format("%1$02d", this.ImageNo);
	}

	/**
	 * Example: status 13 with AnalyzeCount 4 gives "完了(一部失敗) 4件". Any status outside the constants
	 * falls through to "", so getAnalyzeState then shows only the date.
	 */
	private final String getAnalyzeResult() {
		switch (this.ImageStatus) {
		case STATUS_ANALYZING:
			return "解析中";
		case STATUS_SAVING:
			return "保存中";
		case STATUS_COMPLETE_SUCCESS:
			return "完了(成功) " + this.AnalyzeCount + "件";
		case STATUS_COMPLETE_FAIL_ALL:
			return "完了(失敗)";
		case STATUS_COMPLETE_FAIL_PART:
			return "完了(一部失敗) " + this.AnalyzeCount + "件";
		case STATUS_TIMEOUT_ANALYZE:
			return "タイムアウト(解析)";
		case STATUS_TIMEOUT_SAVE:
			return "タイムアウト(保存)";
		case STATUS_FAIL_EXCEPTION:
			return "例外エラー";
		case STATUS_FAIL_TOROKU:
			return "登録失敗";
		}

		return "";
	}

	/**
	 * True only for complete success (11) and partial failure (13), the two states whose text also
	 * carries AnalyzeCount.
	 */
	public boolean hasAnalyze() {
		switch (this.ImageStatus) {
		case STATUS_COMPLETE_SUCCESS:
		case STATUS_COMPLETE_FAIL_PART:
			return true;
		default:
			return false;
		}
	}

	public String getStoreDate() {
		if (this.StoreDate == null) {
			return "";
		}
		return this.StoreDate.toString(DATEFORMAT);
	}

	/**
	 * The analysis date and a space come first when AnalyzeDate is set. Otherwise only the status
	 * text is returned, which may be "".
	 */
	public String getAnalyzeState() {
		if (this.AnalyzeDate == null) {
			return getAnalyzeResult();
		}
		return this.AnalyzeDate.toString(DATEFORMAT) + " " + getAnalyzeResult();
	}

	/**
	 * Empty whenever CommitDate is null, even if CommitUserID is set. Otherwise the result is the
	 * date, a space and the user ID.
	 */
	public String getCommitState() {
		if (this.CommitDate == null) {
			return "";
		}
		return this.CommitDate.toString(DATEFORMAT) + " " + this.CommitUserID;
	}

	public String getImpState() {
		if (this.ImpDate == null) {
			return "";
		}
		return this.ImpDate.toString(DATEFORMAT);
	}

	/**
	 * Stays "" until setup has resolved TsuchoRenkeiRec for a bankbook image.
	 */
	public String getPassBankStr() {
		if(this.TsuchoRenkeiRec == null) {
			return "";
		}
		return this.TsuchoRenkeiRec.HyojiMeisho;
	}

	public String getNo() {
		return this.No;
	}

	public void setNo(String value) {
		this.No = value;
	}

	/**
	 * Runs the base setup first. For bankbook images it then resolves link, bank and book pattern
	 * in that order, and each failed step clears one field and skips the later steps. Last, it
	 * sets up every analysis record, whatever the image type.
	 */
	@Override
	public void setup(CAcNendo nendo) {
		super.setup(nendo);
		if(this.imageType == IMAGETYPE_TSUCHO) {
			// 通帳連携取得
			this.TsuchoRenkeiRec = (CPassBankRenkeiRec) CRefTables.getRawPassBankRenkei().get(this.TsuchoRenkeiID);
			
			// An unknown link ID is cleared to "", so later readers see no link rather than a
			// dangling ID.
			if(this.TsuchoRenkeiRec == null){
				this.TsuchoRenkeiID ="";
			} else {
				// 番号情報の取得
				CBankSelRec bankSelRec = (CBankSelRec) CRefTables.getRawBankSel().get(this.TsuchoRenkeiRec.BankID);
				if(bankSelRec == null){
					this.BookType = "";
				} else {
					// NumberKey must hold at least seven characters. Its first four characters,
					// the next three and the current BookType together key the book pattern
					// lookup.
					String num = bankSelRec.NumberKey;
					this.BookPatternRec = CRefTables.getBookPatternRec(num.substring(0, 4), num.substring(4, 7), this.BookType );
					// Only BookType is reset here, and BookPatternRec stays null.
					if(this.BookPatternRec == null) {
						this.BookType = "";
					}
				}
			}
		}

		// A null array counts as zero records, so no record's setup is called.
		int count = this.AnalyzeRecs == null ? 0 : this.AnalyzeRecs.length;
		for (int i = 0; i < count; i++) {
			this.AnalyzeRecs[i].setup();
		}
	}

	@Override
	public CRefRec createRefRec() {
		return null;
	}

	/**
	 * Blank only when the base fields are blank and FileName is null or empty after CSjis.AcTrim.
	 * A file name made only of spaces counts as blank.
	 */
	@Override
	public boolean isBlank() {
		if (!super.isBlank()) {
			return false;
		}
		if (this.FileName != null && !CSjis.AcTrim(this.FileName).equals("")) {
			return false;
		}
		return true;
	}

	/**
	 * setAll copies this record's fields by reference, including the CDateTime values and
	 * TsuchoRenkeiRec. The analysis records are then cloned one by one into a new array, so the
	 * copy's array and records are not shared with this one.
	 */
	@Override
	public Object clone() {
		COCRImageMst result = new COCRImageMst();
		result.setAll(this);
		int count = this.AnalyzeRecs == null ? 0 : this.AnalyzeRecs.length;
		if (count > 0) {
			result.AnalyzeRecs = new CAnalyzeRec[count];
			for (int i = 0; i < count; i++) {
				result.AnalyzeRecs[i] = new CAnalyzeRec(this.getStoreNo(), 
						this.getImageNo(), result.FileName, result.imageType, result.TsuchoRenkeiID);
				result.AnalyzeRecs[i] = (CAnalyzeRec) this.AnalyzeRecs[i].clone();
			}
		}
		return result;
	}

	/**
	 * Copies field references only. AnalyzeRecs and BookPatternRec are left as they were on this
	 * object. The transient selection flags are copied too, although serialization drops them.
	 */
	public void setAll(COCRImageMst r) {
		super.setAll(r);
		ImageNo = r.ImageNo;
		StoreDate = r.StoreDate;
		FileDir = r.FileDir;
		FileName = r.FileName;
		ImageStatus = r.ImageStatus;
		AnalyzeDate = r.AnalyzeDate;
		AnalyzeCount = r.AnalyzeCount;
		CommitDate = r.CommitDate;
		CommitUserID = r.CommitUserID;
		ImpDate = r.ImpDate;
		IsSelect = r.IsSelect;
		IsSelect2 = r.IsSelect2;
		TsuchoRenkeiID = r.TsuchoRenkeiID;
		TsuchoRenkeiRec = r.TsuchoRenkeiRec;
		BookType = r.BookType;
		BookPattern = r.BookPattern;
		imageType = r.imageType;
		Memo = r.Memo;
	}

	public static CDateTime getNeedTime() {
		return NEED_DATETIME;
	}

	/**
	 * Null gives false. Any other date is compared with equals against the fixed value, so an
	 * equal but separately built CDateTime also gives true.
	 */
	public static boolean isNeedDate(CDateTime date) {
		if (date == null) {
			return false;
		}
		if (date.equals(NEED_DATETIME)) {
			return true;
		}
		return false;
	}

	public void setNeedDateForStoreDate() {
		StoreDate = NEED_DATETIME;
	}

	public void setNeedDateForCommitDate() {
		CommitDate = NEED_DATETIME;
	}

	public void setNeedDateForImpDate() {
		ImpDate = NEED_DATETIME;
	}

	/**
	 * FileDir is written under the tag "FilePath", and onReadXmlContents reads that same tag back
	 * into FileDir, so the two must change together. Transient fields and AnalyzeRecs are not
	 * among these tags.
	 */
	@Override
	public boolean writeXmlContents(Writer writer) throws CmData.CAcException {
		if (!super.writeXmlContents(writer)) {
			return false;
		}
		writeXml(writer, "ImageNo", this.ImageNo);
		writeXml(writer, "StoreDate", this.StoreDate);
		writeXml(writer, "FilePath", this.FileDir);
		writeXml(writer, "FileName", this.FileName);
		writeXml(writer, "ImageStatus", this.ImageStatus);
		writeXml(writer, "AnalyzeDate", this.AnalyzeDate);
		writeXml(writer, "AnalyzeCount", this.AnalyzeCount);
		writeXml(writer, "CommitDate", this.CommitDate);
		writeXml(writer, "CommitUserID", this.CommitUserID);
		writeXml(writer, "ImpDate", this.ImpDate);
		writeXml(writer, "TsuchoRenkeiID", this.TsuchoRenkeiID);
		writeXml(writer, "BookType", this.BookType);
		writeXml(writer, "BookPattern", this.BookPattern);
		writeXml(writer, "imageType", this.imageType);
		writeXml(writer, "Memo", this.Memo);
		return true;
	}

	/**
	 * The superclass gets first chance at each tag. True means this object consumed it, and false
	 * means the tag is unknown here. Numeric tags are parsed from toString, so a malformed value
	 * throws NumberFormatException.
	 */
	@Override
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) {
			return true;
		}
		if (holder.name.equals("ImageNo")) {
			this.ImageNo = Byte.parseByte(holder.obj.toString());
		} else if (holder.name.equals("StoreDate")) {
			this.StoreDate = (CDateTime) holder.obj;
		} else if (holder.name.equals("FilePath")) {
			this.FileDir = holder.obj.toString();
		} else if (holder.name.equals("FileName")) {
			this.FileName = holder.obj.toString();
		} else if (holder.name.equals("ImageStatus")) {
			this.ImageStatus = Byte.parseByte(holder.obj.toString());
		} else if (holder.name.equals("AnalyzeDate")) {
			this.AnalyzeDate = (CDateTime) holder.obj;
		} else if (holder.name.equals("AnalyzeCount")) {
			this.AnalyzeCount = Short.parseShort(holder.obj.toString());
		} else if (holder.name.equals("CommitDate")) {
			this.CommitDate = (CDateTime) holder.obj;
		} else if (holder.name.equals("CommitUserID")) {
			this.CommitUserID = holder.obj.toString();
		} else if (holder.name.equals("ImpDate")) {
			this.ImpDate = (CDateTime) holder.obj;
		} else if (holder.name.equals("TsuchoRenkeiID")) {
			this.TsuchoRenkeiID = holder.obj.toString();
		} else if (holder.name.equals("BookType")) {
			this.BookType = holder.obj.toString();
		} else if (holder.name.equals("BookPattern")) {
			this.BookPattern = holder.obj.toString();
		} else if (holder.name.equals("imageType")) {
			this.imageType = Byte.parseByte(holder.obj.toString());
		} else if (holder.name.equals("Memo")) {
			this.Memo = holder.obj.toString();
		} else {
			return false;
		}

		return true;
	}

	/**
	 * One analysis result of an image. It carries string copies of the image identifiers so that
	 * its records can answer ICnvOCRReaderItem on their own. The three record classes inside are
	 * non-static, so each instance belongs to one CAnalyzeRec and reads StoreNo, ImageNo,
	 * AnalyzeNo, FileName and the type fields from it.
	 */
	public static class CAnalyzeRec extends CXmlIO implements Serializable, Cloneable {
		private static final long serialVersionUID = 1L;

		public String StoreNo;

		/**
		 * Already formatted as a string, as produced by COCRImageMst.getImageNo, for example "03".
		 */
		public String ImageNo;

		public String FileName;

		public byte ImageType = COCRImageMst.IMAGETYPE_OCR;

		public String TsuchoRenkeiID;

		public String AnalyzeNo;

		/**
		 * "1" means success, which is the only value IsSuccess accepts.
		 */
		public String AnalyzeStatus;

		private static final String ANALYZESTATUS_SUCCESS = "1";

		/**
		 * Holds one of the ANALYZETYPE_ codes. getAnalyzeTypeMei turns it into a display name.
		 */
		public String AnalyzeType;

		public static final String ANALYZETYPE_RYOSHUSHO = "1";

		public static final String ANALYZETYPE_RECEIPT = "2";

		public static final String ANALYZETYPE_BANKBOOK = "3";
		
		public String ShoninID;

		public boolean IsUpdate = false;

		/**
		 * Set together with IsBorder by setMeisaiIndexAndBorder.
		 */
		public int MeisaiIndex = 0;

		/**
		 * Transient, yet it is still written to XML, read back from XML and copied by setAll.
		 */
		private transient boolean IsBorder = false;

		/**
		 * The three records below are each null when absent. clone and setup skip null ones.
		 */
		public COCRYomitoriRec YomitoriRec = null;

		public COCRShuseiRec ShuseiRec = null;

		public COCRKakuteiRec KakuteiRec = null;

		/**
		 * Rebuilt from DenpyoRec by setup, since it is transient and not written to XML.
		 */
		public transient CDenpyoArray.CDenpyoRecTanshiki DenpyoRecTanshiki;

		public CDenpyoRec DenpyoRec;

		public CAnalyzeRec() {
		}

		public CAnalyzeRec(String storeNo, String imageNo, String fileName, byte imageType, String tsuchoRenkeiID) {
			this.StoreNo = storeNo;
			this.ImageNo = imageNo;
			this.FileName = fileName;
			this.ImageType = imageType;
			this.TsuchoRenkeiID = tsuchoRenkeiID;
		}

		/**
		 * Each sub-record copy is created through result and filled from its original, so the
		 * copies are bound to result and their outer getters read the copy.
		 */
		@Override
		public Object clone() {
			CAnalyzeRec result = new CAnalyzeRec(this.StoreNo, this.ImageNo, this.FileName, this.ImageType, this.TsuchoRenkeiID);
			result.setAll(this);
			if (this.YomitoriRec != null) {
				result.YomitoriRec = result.new COCRYomitoriRec();
				result.YomitoriRec.setAll(this.YomitoriRec);
			}

			if (this.ShuseiRec != null) {
				result.ShuseiRec = result.new COCRShuseiRec();
				result.ShuseiRec.setAll(this.ShuseiRec);
			}

			if (this.KakuteiRec != null) {
				result.KakuteiRec = result.new COCRKakuteiRec();
				result.KakuteiRec.setAll(this.KakuteiRec);
			}

			if (this.DenpyoRec != null) {
				result.DenpyoRec = (CDenpyoRec) this.DenpyoRec.clone();
			}
			if (this.DenpyoRecTanshiki != null) {
				result.DenpyoRecTanshiki = (CDenpyoArray.CDenpyoRecTanshiki) this.DenpyoRecTanshiki.clone();
			}

			return result;
		}

		/**
		 * Copies only the identifying and status fields. The sub-records and DenpyoRec are
		 * untouched, which is why clone copies them separately.
		 */
		public void setAll(CAnalyzeRec r) {
			this.StoreNo = r.StoreNo;
			this.ImageNo = r.ImageNo;
			this.AnalyzeNo = r.AnalyzeNo;
			this.AnalyzeStatus = r.AnalyzeStatus;
			this.AnalyzeType = r.AnalyzeType;
			this.ShoninID = r.ShoninID;
			this.IsUpdate = r.IsUpdate;
			this.FileName = r.FileName;
			this.MeisaiIndex = r.MeisaiIndex;
			this.ImageType = r.ImageType;
			this.TsuchoRenkeiID = r.TsuchoRenkeiID;
			this.IsBorder = r.IsBorder;
		}

		/**
		 * DenpyoRec is set up before the short-form wrapper is built, so the wrapper sees the
		 * prepared record. Each call replaces the wrapper with a new one.
		 */
		public void setup() {
			if (this.YomitoriRec != null) {
				this.YomitoriRec.setup();
			}
			if (this.ShuseiRec != null) {
				this.ShuseiRec.setup();
			}
			if (this.KakuteiRec != null) {
				this.KakuteiRec.setup();
			}
			if (this.DenpyoRec != null) {
				this.DenpyoRec.setup();
				this.DenpyoRecTanshiki = new CDenpyoArray.CDenpyoRecTanshiki(this.DenpyoRec);
			}
		}

		/**
		 * AnalyzeStatus must be non-null, or equals throws NullPointerException.
		 */
		public boolean IsSuccess() {
			return this.AnalyzeStatus.equals(ANALYZESTATUS_SUCCESS);
		}

		public String getAnalyzeTypeMei() {
			return getAnalyzeTypeMei(this.AnalyzeType);
		}

		/**
		 * The type must be non-null. Any code other than the three constants gives "".
		 */
		public static String getAnalyzeTypeMei(String type) {
			if (type.equals(ANALYZETYPE_RYOSHUSHO)) {
				return "領収書";
			} else if (type.equals(ANALYZETYPE_RECEIPT)) {
				return "レシート";
			} else if (type.equals(ANALYZETYPE_BANKBOOK)) {
				return "通帳";
			} else {
				return "";
			}
		}

		/**
		 * Only indexes 0 and 12 mark a border. For example, 12 gives true while 11, 13 and 24 give
		 * false. Any earlier IsBorder value is overwritten.
		 */
		public void setMeisaiIndexAndBorder(int index) {
			this.MeisaiIndex = index;
			IsBorder = false;
			if ((this.MeisaiIndex == 0) || (this.MeisaiIndex == 12)) {
				IsBorder = true;
			}
		}

		public boolean isBorder() {
			return IsBorder;
		}

		public void setBorder(boolean b) {
			this.IsBorder = b;
		}

		@Override
		public boolean writeXmlContents(Writer writer) throws CmData.CAcException {
			if (!super.writeXmlContents(writer)) {
				return false;
			}
			writeXml(writer, "StoreNo", this.StoreNo);
			writeXml(writer, "ImageNo", this.ImageNo);
			writeXml(writer, "AnalyzeNo", this.AnalyzeNo);
			writeXml(writer, "AnalyzeStatus", this.AnalyzeStatus);
			writeXml(writer, "AnalyzeType", this.AnalyzeType);
			writeXml(writer, "ShoninID", this.ShoninID);
			writeXml(writer, "IsUpdate", this.IsUpdate);
			writeXml(writer, "DenpyoRec", this.DenpyoRec);
			writeXml(writer, "FileName", this.FileName);
			writeXml(writer, "MeisaiIndex", this.MeisaiIndex);
			writeXml(writer, "IsBorder", this.IsBorder);
			writeXml(writer, "ImageType", this.ImageType);
			writeXml(writer, "TsuchoRenkeiID", this.TsuchoRenkeiID);

			return true;
		}

		/**
		 * The superclass gets first chance at each tag. DenpyoRec is cast straight from
		 * holder.obj, so that tag must carry a CDenpyoRec.
		 */
		@Override
		public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
			if (super.onReadXmlContents(holder)) {
				return true;
			}
			if (holder.name.equals("StoreNo")) {
				this.StoreNo = holder.obj.toString();
			} else if (holder.name.equals("ImageNo")) {
				this.ImageNo = holder.obj.toString();
			} else if (holder.name.equals("AnalyzeNo")) {
				this.AnalyzeNo = holder.obj.toString();
			} else if (holder.name.equals("AnalyzeStatus")) {
				this.AnalyzeStatus = holder.obj.toString();
			} else if (holder.name.equals("AnalyzeType")) {
				this.AnalyzeType = holder.obj.toString();
			} else if (holder.name.equals("ShoninID")) {
				this.ShoninID = holder.obj.toString();
			} else if (holder.name.equals("IsUpdate")) {
				this.IsUpdate = Boolean.parseBoolean(holder.obj.toString());
			} else if (holder.name.equals("DenpyoRec")) {
				this.DenpyoRec = (CDenpyoRec) holder.obj;
			} else if (holder.name.equals("FileName")) {
				this.FileName = holder.obj.toString();
			} else if (holder.name.equals("MeisaiIndex")) {
				this.MeisaiIndex = Integer.parseInt(holder.obj.toString());
			} else if (holder.name.equals("IsBorder")) {
				this.IsBorder = Boolean.parseBoolean(holder.obj.toString());
			} else if (holder.name.equals("ImageType")) {
				this.ImageType = Byte.parseByte(holder.obj.toString());
			} else if (holder.name.equals("TsuchoRenkeiID")) {
				this.TsuchoRenkeiID = holder.obj.toString();
			} else {
				return false;
			}

			return true;
		}

		/**
		 * Values for one analysis in their read form, with the date as a string and a single
		 * amount, plus optional line entries.
		 */
		public class COCRYomitoriRec extends CXmlIO implements Serializable, Cloneable, ICnvOCRReaderItem {
			private static final long serialVersionUID = 1L;
			public String DateS;
			public long Kingaku;
			public String TelNo;
			public String TorihikisakiCd;
			public transient CBzTorihikisakiRec TorihikisakiRec;
			public String Meimoku;
			public String Memo;
			public CDateTime ExecDate;
			public COCRYomitoriMeisaiRec[] YomitoriMeisaiRecs;

			/**
			 * Looks the partner up by TelNo in CRefTables.getRawBZTorihikisakiWithSonota. The
			 * field is assigned only when a record is found, so an earlier resolved partner
			 * survives a failed lookup, unlike COCRKakuteiRec.setup, which clears it.
			 */
			public void setup() {
				// 電話番号から取引先を補完
				CBzTorihikisakiRec rec = CBzTorihikisakiRec.getBzTorihikisakiRec(CRefTables.getRawBZTorihikisakiWithSonota(), this.TelNo);
				if (rec != null) {
					this.TorihikisakiRec = rec;
				}
			}

			@Override
			public Object clone() {
				COCRYomitoriRec result = new COCRYomitoriRec();
				result.setAll(this);
				return result;
			}

			/**
			 * The line array is copied deeply. Each new entry is created in this object's context,
			 * so it belongs to the same CAnalyzeRec as this record. A null source array leaves
			 * this object's array unchanged.
			 */
			public void setAll(COCRYomitoriRec r) {
				this.DateS = r.DateS;
				this.Kingaku = r.Kingaku;
				this.TelNo = r.TelNo;
				this.TorihikisakiCd = r.TorihikisakiCd;
				this.TorihikisakiRec = r.TorihikisakiRec;
				this.Meimoku = r.Meimoku;
				this.Memo = r.Memo;
				this.ExecDate = r.ExecDate;

				if (r.YomitoriMeisaiRecs != null) {
					int s = r.YomitoriMeisaiRecs.length;
					this.YomitoriMeisaiRecs = new COCRYomitoriMeisaiRec[s];

					for (int i = 0; i < s; i++) {
						this.YomitoriMeisaiRecs[i] = new COCRYomitoriMeisaiRec();
						this.YomitoriMeisaiRecs[i].setAll(r.YomitoriMeisaiRecs[i]);
					}
				}
			}

			@Override
			public boolean writeXmlContents(Writer writer) throws CmData.CAcException {
				if (!super.writeXmlContents(writer)) {
					return false;
				}
				writeXml(writer, "DateS", this.DateS);
				writeXml(writer, "Kingaku", this.Kingaku);
				writeXml(writer, "TelNo", this.TelNo);
				writeXml(writer, "TorihikisakiCd", this.TorihikisakiCd);
				writeXml(writer, "Meimoku", this.Meimoku);
				writeXml(writer, "Memo", this.Memo);
				writeXml(writer, "ExecDate", this.ExecDate);
				writeXml(writer, "YomitoriMeisaiRecs", this.YomitoriMeisaiRecs);

				return true;
			}

			@Override
			public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
				if (super.onReadXmlContents(holder)) {
					return true;
				}
				if (holder.name.equals("DateS")) {
					this.DateS = holder.obj.toString();
				} else if (holder.name.equals("Kingaku")) {
					this.Kingaku = Long.parseLong(holder.obj.toString());
				} else if (holder.name.equals("TelNo")) {
					this.TelNo = holder.obj.toString();
				} else if (holder.name.equals("TorihikisakiCd")) {
					this.TorihikisakiCd = holder.obj.toString();
				} else if (holder.name.equals("Meimoku")) {
					this.Meimoku = holder.obj.toString();
				} else if (holder.name.equals("Memo")) {
					this.Memo = holder.obj.toString();
				} else if (holder.name.equals("ExecDate")) {
					this.ExecDate = (CDateTime) holder.obj;
				} else if (holder.name.equals("YomitoriMeisaiRecs")) {
					this.YomitoriMeisaiRecs = (COCRYomitoriMeisaiRec[]) holder.obj;
				} else {
					return false;
				}
				return true;
			}

			@Override
			public String getDenDate() throws CAcException {
				return this.DateS;
			}

			/**
			 * For a bankbook image this returns the link ID. Otherwise it returns the raw
			 * AnalyzeType code, for example "2", not its display name.
			 */
			@Override
			public String getRenkeimotoID() throws CAcException {
				// 通帳画像の場合、通帳連携IDを出力する。
				if(CAnalyzeRec.this.ImageType == COCRImageMst.IMAGETYPE_TSUCHO) {
					return CAnalyzeRec.this.TsuchoRenkeiID;
				} else {
					return CAnalyzeRec.this.AnalyzeType;
				}
			}

			/**
			 * Always reports 2, whatever the amount.
			 */
			@Override
			public byte getPaymentType() throws CAcException {
				// 支払区分は常に支払
				return 2;
			}

			@Override
			public String getTelNo() throws CAcException {
				return this.TelNo;
			}

			/**
			 * A null code becomes "" so callers never receive null.
			 */
			@Override
			public String getTorihikisakiCd() throws CAcException {
				return (this.TorihikisakiCd == null) ? "" : this.TorihikisakiCd;
			}

			/**
			 * The name appears only when setup resolved a partner that is not isSonota. In every
			 * other case the result is "", since this record stores no fallback text.
			 */
			@Override
			public String getTorihikisakiText() throws CAcException {
				if ((TorihikisakiRec != null) && (!TorihikisakiRec.isSonota())) {
					return TorihikisakiRec.HyojiMeisho;
				} else {
					return "";
				}
			}

			@Override
			public String getMeimoku() throws CAcException {
				return this.Meimoku;
			}

			@Override
			public String getKingaku() throws CAcException {
				return String.valueOf(this.Kingaku);
			}

			@Override
			public String getStoreNo() throws CAcException {
				return CAnalyzeRec.this.StoreNo;
			}

			@Override
			public String getImageNo() throws CAcException {
				return CAnalyzeRec.this.ImageNo;
			}

			@Override
			public String getAnalyzeNo() throws CAcException {
				return CAnalyzeRec.this.AnalyzeNo;
			}

			/**
			 * Returns the display name from getAnalyzeTypeMei, not the code that getRenkeimotoID
			 * may return.
			 */
			@Override
			public String getAnalyzeType() throws CAcException {
				return CAnalyzeRec.this.getAnalyzeTypeMei();
			}

			@Override
			public String getFileName() throws CAcException {
				return CAnalyzeRec.this.FileName;
			}

			/**
			 * This record has no balance and always reports 0. Only the line entries carry one.
			 */
			@Override
			public long getZandaka() {
				return 0;
			}
		}

		/**
		 * Uses the confirmed-record fields, reader behaviour and lookups of COCRKakuteiRec, and
		 * adds four boolean flags.
		 */
		public class COCRShuseiRec extends COCRKakuteiRec implements Serializable {
			private static final long serialVersionUID = 1L;
			
			public boolean Tekigo_Date;
			public boolean Tekigo_TelNo;
			public boolean Tekigo_Kingaku;
			public boolean Tekigo_Meimoku;

			@Override
			public Object clone() {
				COCRShuseiRec result = new COCRShuseiRec();
				result.setAll(this);
				return result;
			}

			/**
			 * super.setAll copies the base fields first, then the four flags are copied.
			 */
			public void setAll(COCRShuseiRec r) {
				super.setAll(r);
				this.Tekigo_Date = r.Tekigo_Date;
				this.Tekigo_TelNo = r.Tekigo_TelNo;
				this.Tekigo_Kingaku = r.Tekigo_Kingaku;
				this.Tekigo_Meimoku = r.Tekigo_Meimoku;
			}

			/**
			 * COCRKakuteiRec writes its seven tags and returns true, and the flags are appended
			 * after them.
			 */
			@Override
			public boolean writeXmlContents(Writer writer) throws CmData.CAcException {
				if (!super.writeXmlContents(writer)) {
					return false;
				}
				writeXml(writer, "Tekigo_Date", this.Tekigo_Date);
				writeXml(writer, "Tekigo_TelNo", this.Tekigo_TelNo);
				writeXml(writer, "Tekigo_Kingaku", this.Tekigo_Kingaku);
				writeXml(writer, "Tekigo_Meimoku", this.Tekigo_Meimoku);

				return true;
			}

			/**
			 * Base tags are consumed by COCRKakuteiRec.onReadXmlContents first, so only the four
			 * flag tags reach the checks below.
			 */
			@Override
			public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
				if (super.onReadXmlContents(holder)) {
					return true;
				}
				if (holder.name.equals("Tekigo_Date")) {
					this.Tekigo_Date = Boolean.parseBoolean(holder.obj.toString());
				} else if (holder.name.equals("Tekigo_TelNo")) {
					this.Tekigo_TelNo = Boolean.parseBoolean(holder.obj.toString());
				} else if (holder.name.equals("Tekigo_Kingaku")) {
					this.Tekigo_Kingaku = Boolean.parseBoolean(holder.obj.toString());
				} else if (holder.name.equals("Tekigo_Meimoku")) {
					this.Tekigo_Meimoku = Boolean.parseBoolean(holder.obj.toString());
				} else {
					return false;
				}

				return true;
			}
		}

		/**
		 * Holds the date as a CDateRec and keeps TorihikisakiText as stored fallback text for the
		 * partner name.
		 */
		public class COCRKakuteiRec extends CXmlIO implements Serializable, Cloneable, ICnvOCRReaderItem {
			private static final long serialVersionUID = 1L;
			
			public CDateRec DateRec;
			public long Kingaku;
			public String TelNo;
			public String TorihikisakiCd;
			public transient CBzTorihikisakiRec TorihikisakiRec;
			public String TorihikisakiText;
			public String Meimoku;
			public CDateTime ExecDate;

			@Override
			public Object clone() {
				COCRKakuteiRec result = new COCRKakuteiRec();
				result.setAll(this);
				return result;
			}

			public void setAll(COCRKakuteiRec r) {
				this.DateRec = r.DateRec;
				this.Kingaku = r.Kingaku;
				this.TelNo = r.TelNo;
				this.TorihikisakiCd = r.TorihikisakiCd;
				this.TorihikisakiRec = r.TorihikisakiRec;
				this.TorihikisakiText = r.TorihikisakiText;
				this.Meimoku = r.Meimoku;
				this.ExecDate = r.ExecDate;
			}

			/**
			 * A null or empty code clears the partner. Otherwise the record is taken straight from
			 * the lookup table by code.
			 */
			public void setup() {
				if (this.TorihikisakiCd != null && !this.TorihikisakiCd.equals("")) {
					this.TorihikisakiRec = (CBzTorihikisakiRec) CRefTables.getRawBZTorihikisakiWithSonota().get(this.TorihikisakiCd);
				} else {
					this.TorihikisakiRec = null;
				}
			}

			/**
			 * Empty when no ExecDate is set. Otherwise it uses the same DATEFORMAT as the image
			 * display.
			 */
			public String getExecDate() {
				if (this.ExecDate == null) {
					return "";
				}
				return this.ExecDate.toString(COCRImageMst.DATEFORMAT);
			}

			/**
			 * Returns true after writing, which COCRShuseiRec relies on before appending its
			 * flags.
			 */
			@Override
			public boolean writeXmlContents(Writer writer) throws CAcException {
				writeXml(writer, "DateRec", this.DateRec);
				writeXml(writer, "Kingaku", this.Kingaku);
				writeXml(writer, "TelNo", this.TelNo);
				writeXml(writer, "TorihikisakiCd", this.TorihikisakiCd);
				writeXml(writer, "TorihikisakiText", this.TorihikisakiText);
				writeXml(writer, "Meimoku", this.Meimoku);
				writeXml(writer, "ExecDate", this.ExecDate);

				return true;
			}

			@Override
			public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
				if (super.onReadXmlContents(holder)) {
					return true;
				}
				if (holder.name.equals("DateRec")) {
					this.DateRec = (CDateRec) holder.obj;
				} else if (holder.name.equals("Kingaku")) {
					this.Kingaku = Long.parseLong(holder.obj.toString());
				} else if (holder.name.equals("TelNo")) {
					this.TelNo = holder.obj.toString();
				} else if (holder.name.equals("TorihikisakiCd")) {
					this.TorihikisakiCd = holder.obj.toString();
				} else if (holder.name.equals("TorihikisakiText")) {
					this.TorihikisakiText = holder.obj.toString();
				} else if (holder.name.equals("Meimoku")) {
					this.Meimoku = holder.obj.toString();
				} else if (holder.name.equals("ExecDate")) {
					this.ExecDate = (CDateTime) holder.obj;
				} else {
					return false;
				}

				return true;
			}

			/**
			 * DateRec must be non-null. The string comes from CDateRec.format.
			 */
			@Override
			public String getDenDate() throws CAcException {
				return this.DateRec.format();
			}

			/**
			 * Always returns the AnalyzeType code. Unlike the read records, there is no
			 * bankbook-link branch here.
			 */
			@Override
			public String getRenkeimotoID() throws CAcException {
				return CAnalyzeRec.this.AnalyzeType;
			}

			@Override
			public byte getPaymentType() throws CAcException {
				// 支払区分は常に支払
				return 2;
			}

			@Override
			public String getTelNo() throws CAcException {
				return this.TelNo;
			}

			@Override
			public String getTorihikisakiCd() throws CAcException {
				return (this.TorihikisakiCd == null) ? "" : this.TorihikisakiCd;
			}

			/**
			 * A resolved partner that is not isSonota wins. Otherwise the stored TorihikisakiText
			 * is used, with null turned into "".
			 */
			@Override
			public String getTorihikisakiText() throws CAcException {
				if ((this.TorihikisakiRec != null) && (!this.TorihikisakiRec.isSonota())) {
					return this.TorihikisakiRec.HyojiMeisho;
				} else {
					return (this.TorihikisakiText == null) ? "" : this.TorihikisakiText;
				}
			}

			@Override
			public String getMeimoku() throws CAcException {
				return this.Meimoku;
			}

			@Override
			public String getKingaku() throws CAcException {
				return String.valueOf(this.Kingaku);
			}

			@Override
			public String getStoreNo() throws CAcException {
				return CAnalyzeRec.this.StoreNo;
			}

			@Override
			public String getImageNo() throws CAcException {
				return CAnalyzeRec.this.ImageNo;
			}

			@Override
			public String getAnalyzeNo() throws CAcException {
				return CAnalyzeRec.this.AnalyzeNo;
			}

			@Override
			public String getAnalyzeType() throws CAcException {
				return CAnalyzeRec.this.getAnalyzeTypeMei();
			}

			@Override
			public String getFileName() throws CAcException {
				return CAnalyzeRec.this.FileName;
			}

			@Override
			public long getZandaka() {
				return 0;
			}
		}

		/**
		 * One line entry of a bankbook read, with separate incoming and outgoing amounts and the
		 * balance after the line.
		 */
		public class COCRYomitoriMeisaiRec extends CXmlIO implements Serializable, Cloneable, ICnvOCRReaderItem {
			public String DateS;
			public long InKingaku;
			public long OutKingaku;
			public long Zandaka;
			public String Memo;
			public String Meimoku;
			public int Gyono;

			@Override
			public Object clone() {
				COCRYomitoriMeisaiRec result = new COCRYomitoriMeisaiRec();
				result.setAll(this);
				return result;
			}

			public void setAll(COCRYomitoriMeisaiRec r) {
				this.DateS = r.DateS;
				this.InKingaku = r.InKingaku;
				this.OutKingaku = r.OutKingaku;
				this.Zandaka = r.Zandaka;
				this.Memo = r.Memo;
				this.Meimoku = r.Meimoku;
				this.Gyono = r.Gyono;
			}

			@Override
			public boolean writeXmlContents(Writer writer) throws CmData.CAcException {
				if (!super.writeXmlContents(writer)) {
					return false;
				}
				writeXml(writer, "DateS", this.DateS);
				writeXml(writer, "InKingaku", this.InKingaku);
				writeXml(writer, "OutKingaku", this.OutKingaku);
				writeXml(writer, "Zandaka", this.Zandaka);
				writeXml(writer, "Memo", this.Memo);
				writeXml(writer, "Meimoku", this.Meimoku);
				writeXml(writer, "Gyono", this.Gyono);

				return true;
			}

			@Override
			public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
				if (super.onReadXmlContents(holder)) {
					return true;
				}
				if (holder.name.equals("DateS")) {
					this.DateS = holder.obj.toString();
				} else if (holder.name.equals("InKingaku")) {
					this.InKingaku = Long.parseLong(holder.obj.toString());
				} else if (holder.name.equals("OutKingaku")) {
					this.OutKingaku = Long.parseLong(holder.obj.toString());
				} else if (holder.name.equals("Zandaka")) {
					this.Zandaka = Long.parseLong(holder.obj.toString());
				} else if (holder.name.equals("Memo")) {
					this.Memo = holder.obj.toString();
				} else if (holder.name.equals("Meimoku")) {
					this.Meimoku = holder.obj.toString();
				} else if (holder.name.equals("Gyono")) {
					this.Gyono = Integer.parseInt(holder.obj.toString());
				} else {
					return false;
				}

				return true;
			}

			@Override
			public String getDenDate() throws CAcException {
				return this.DateS;
			}

			@Override
			public String getRenkeimotoID() throws CAcException {
				// 通帳画像の場合、通帳連携IDを出力する。
				if(CAnalyzeRec.this.ImageType == COCRImageMst.IMAGETYPE_TSUCHO) {
					return CAnalyzeRec.this.TsuchoRenkeiID;
				} else {
					return CAnalyzeRec.this.AnalyzeType;
				}
			}

			/**
			 * Any nonzero OutKingaku gives 2, otherwise 1. For example, OutKingaku 3000 gives 2,
			 * while InKingaku 5000 with OutKingaku 0 gives 1.
			 */
			@Override
			public byte getPaymentType() throws CAcException {
				if (this.OutKingaku != 0) {
					return 2;
				} else {
					return 1;
				}

			}

			@Override
			public String getTelNo() throws CAcException {
				return "";
			}

			@Override
			public String getTorihikisakiCd() throws CAcException {
				return "";
			}

			@Override
			public String getTorihikisakiText() throws CAcException {
				return "";
			}

			@Override
			public String getMeimoku() throws CAcException {
				return this.Meimoku;
			}

			/**
			 * Uses the same test as getPaymentType, so the amount and the type always agree.
			 * InKingaku 5000 with OutKingaku 0 gives "5000", and when both are nonzero OutKingaku
			 * wins.
			 */
			@Override
			public String getKingaku() throws CAcException {
				if (this.OutKingaku != 0) {
					return String.valueOf(this.OutKingaku);
				} else {
					return String.valueOf(this.InKingaku);
				}
			}

			@Override
			public String getStoreNo() throws CAcException {
				return CAnalyzeRec.this.StoreNo;
			}

			@Override
			public String getImageNo() throws CAcException {
				return CAnalyzeRec.this.ImageNo;
			}

			@Override
			public String getAnalyzeNo() throws CAcException {
				return CAnalyzeRec.this.AnalyzeNo;
			}

			@Override
			public String getAnalyzeType() throws CAcException {
				return CAnalyzeRec.this.getAnalyzeTypeMei();
			}

			@Override
			public String getFileName() throws CAcException {
				return CAnalyzeRec.this.FileName;
			}

			/**
			 * Unlike the other two record types, this returns the read balance of the line.
			 */
			@Override
			public long getZandaka() {
				return this.Zandaka;
			}
		}
	}

	/**
	 * Entry for one bankbook row. One side of the first detail line is the main account, chosen by
	 * MainIsKarikata, and the other side is the counter account. Every method reads Meisai.get(0),
	 * so the entry needs at least one line.
	 */
	public static class CPassBankDenpyoRec extends CDenpyoRec {
		public boolean IsSelect = false;
		public CKamokuRec MainKamokuRec;
		public CHojokamokuRec MainHojokamokuRec;
		private boolean MainIsKarikata;
		/**
		 * Balance after this row. setKingaku, resetKingaku and setZandaka keep it consistent with
		 * the amount and the previous row's balance.
		 */
		public long ZandakaYomitori = 0;

		public CPassBankDenpyoRec() {
			super();
		}

		/**
		 * shi.Meisai must hold at least one CDenpyoLine. IsKariYokin picks the side whose account
		 * becomes the main one, and shi.Zandaka becomes the starting balance.
		 */
		public CPassBankDenpyoRec(CCnvDenpyoRec shi) {
			super();
			setAll(shi);
			MainIsKarikata = shi.IsKariYokin;
			ZandakaYomitori = shi.Zandaka;
			CDenpyoLine msi = (CDenpyoLine) (shi.Meisai.get(0));
			if (shi.IsKariYokin) {
				MainKamokuRec = msi.Karikata.Kamoku;
				MainHojokamokuRec = msi.Karikata.Hojokamoku;
			} else {
				MainKamokuRec = msi.Kashikata.Kamoku;
				MainHojokamokuRec = msi.Kashikata.Hojokamoku;
			}
		}
		
		public boolean IsSame(CKamokuRec kamokuRec, CHojokamokuRec hojoKamokuRec){
			return true;
		}

		public Object clone() {
			CPassBankDenpyoRec result = new CPassBankDenpyoRec();
			result.setAll(this);
			return result;
		}

		/**
		 * MstLinkOnject is replaced by a new CAnalyzeRec holding a copy of r's scalar fields,
		 * without sub-records, so the two entries do not share that object. r.MstLinkOnject must
		 * be a non-null CAnalyzeRec.
		 */
		public void setAll(CPassBankDenpyoRec r) {
			super.setAll(r);
			this.IsSelect = r.IsSelect;
			this.MainKamokuRec = r.MainKamokuRec;
			this.MainHojokamokuRec = r.MainHojokamokuRec;
			this.MainIsKarikata = r.MainIsKarikata;
			ZandakaYomitori = r.ZandakaYomitori;
			MstLinkOnject = new CAnalyzeRec();
			((CAnalyzeRec) MstLinkOnject).setAll((CAnalyzeRec) r.MstLinkOnject);
		}

		public boolean MainIsKarikata() {
			return this.MainIsKarikata;
		}

		/**
		 * Swaps Karikata and Kashikata of the first line by cloning each side into a new line that
		 * keeps the old line's other data (sticky note, line numbers). The new line replaces the
		 * old one at index 0, so it stays first. Every other method here reads Meisai.get(0).
		 */
		public void hantenMainIsKarikata() {
			// The flag flips along with the sides, so it still points to the side where the main
			// account now sits. IsNyukin, getAiteKamoku and the balance math all depend on that.
			this.MainIsKarikata = !this.MainIsKarikata;
			
			CDenpyoLine dl = (CDenpyoLine) Meisai.get(0);
			CShiwake karikata = (CShiwake) dl.Karikata.clone();
			CShiwake kashikata = (CShiwake) dl.Kashikata.clone();
			CDenpyoLine newDl = new CDenpyoLine();
			newDl.setAll(dl);
			newDl.Karikata = kashikata;
			newDl.Kashikata = karikata;
			Meisai.set(0, newDl);
		}

		/**
		 * Both sides receive the amount, then this row's balance is rebuilt from the previous
		 * balance, taken from prev or from top when prev is null. Example: top 10000, main side
		 * karikata and amount 3000 give 13000. Then echo, the following row, recomputes its amount
		 * against this new balance.
		 */
		public void setKingaku(ITopZandaka top, long kingaku, CPassBankDenpyoRec prev,
				CPassBankDenpyoRec echo) {
			CDenpyoLine dl = (CDenpyoLine) Meisai.get(0);
			dl.Karikata.Kingaku = kingaku;
			dl.Kashikata.Kingaku = kingaku;
			long zanprev = 0;
			if (prev == null) {
				zanprev = top.getZandaka();
			} else {
				zanprev = prev.ZandakaYomitori;
			}
			resetZandakaYomitori(zanprev);
			
			if(echo != null) {
				echo.resetKingaku(top, this);
			}
		}

		/**
		 * The amount is this row's balance minus the previous one, and it is negated when the main
		 * account is on the kashikata side. Example: previous 10000, own 8000, main side kashikata
		 * gives -2000, which becomes 2000.
		 */
		public void resetKingaku(ITopZandaka top, CPassBankDenpyoRec prev) {
			long zanprev = 0;
			if (prev == null) {
				zanprev = top.getZandaka();
			} else {
				zanprev = prev.ZandakaYomitori;
			}
			long kingaku = ZandakaYomitori - zanprev;
			if(!MainIsKarikata) {
				kingaku = -kingaku;
			}
			CDenpyoLine dl = (CDenpyoLine) Meisai.get(0);
			dl.Karikata.Kingaku = kingaku;
			dl.Kashikata.Kingaku = kingaku;
		}

		/**
		 * The balance is set first, so resetKingaku derives this row's amount from it. echo's
		 * amount is then recomputed against the new balance.
		 */
		public void setZandaka(ITopZandaka top, long zan, CPassBankDenpyoRec prev,
				CPassBankDenpyoRec echo) {
			ZandakaYomitori = zan;
			resetKingaku(top, prev);
			if(echo != null) {
				echo.resetKingaku(top, this);
			}
		}

		/**
		 * The amount is added when the main account is on the karikata side and subtracted
		 * otherwise. Example: previous balance 10000 with amount 3000 gives 13000 on the karikata
		 * side and 7000 on the kashikata side.
		 */
		public void resetZandakaYomitori(long prevzan) {
			ZandakaYomitori = prevzan
					+ (MainIsKarikata() ? getKingaku() : getKingaku() * -1);
		}

		/**
		 * The setters keep both sides equal, so reading the karikata side is enough.
		 */
		public long getKingaku() {
			return ((CDenpyoLine) Meisai.get(0)).Karikata.Kingaku;
		}

		/**
		 * Blank simply means no main account has been set.
		 */
		public boolean isBlank() {
			return MainKamokuRec == null;
		}

		/**
		 * True when the side holding the main account matches MainKamokuRec.isKarikata. For
		 * example, a karikata main side with an account whose isKarikata is true gives true, and a
		 * kashikata main side with that same account gives false. MainKamokuRec must be non-null.
		 */
		public boolean IsNyukin() {
			if (MainIsKarikata) {
				if (MainKamokuRec.isKarikata()) {
					return true;
				} else {
					return false;
				}
			} else {
				if (MainKamokuRec.isKarikata()) {
					return false;
				} else {
					return true;
				}
			}
		}
		
		/**
		 * Returns the account on the side opposite the main account in the first line.
		 */
		public CKamokuRec getAiteKamoku() {
			CDenpyoLine dl = (CDenpyoLine) Meisai.get(0);
			if(MainIsKarikata) {
				return dl.Kashikata.Kamoku;
			} else {
				return dl.Karikata.Kamoku;
			}
		}

		/**
		 * Supplies the balance before the first row, used whenever prev is null.
		 */
		public static interface ITopZandaka {
			public long getZandaka();
		}

		/**
		 * Reverses resetZandakaYomitori to recover the balance before this row. Example: balance
		 * 13000 with amount 3000 on the karikata main side gives 10000, and on the kashikata side
		 * gives 16000.
		 */
		public static long getZenzanForTop(CPassBankDenpyoRec rec) {
		    return rec.ZandakaYomitori + (rec.MainIsKarikata() ? rec.getKingaku() * -1 : rec.getKingaku());
		}
	}
}
