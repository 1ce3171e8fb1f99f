/*
 * Holds one journal line as plain fields, with a getter and a setter for each field and no checks
 * or derived values. The debit side and the credit side each carry the same set of values: an
 * account code and name, an auxiliary code and name, a section code and name, a tax category
 * string and an amount. All fields are object types, so each one starts as null and stays null
 * until its setter is called.
 */
package WelneVio.AcPenKaikeiConv;

public class CPenTransferDenpyo{

	// 主キーまたはユニークキー
	private Integer fddIdx;

	// 伝票番号
	private java.math.BigDecimal fddDNO;

	// 行番号
	private Integer fddLine;

	// 日付
	private java.sql.Timestamp fddDate;

	// 借方勘定
	private Integer fddDebitAccountCode;
	/**
	 * The name is kept beside the code, and nothing here ties the two together, so the caller must
	 * set both so that they match.
	 */
	private String fddDebitAccountName;

	// 借方補助
	private Integer fddDebitAuxiliaryAccountCode;
	private String fddDebitAuxiliaryAccountName;

	// 借方部門
	private Integer fddDebitSectionCode;
	private String fddDebitSectionName;

	// 借方税区分
	private String fddDebitTaxCat;

	// 借方金額
	private Integer fddDebitAmount;

	// 貸方勘定
	private Integer fddCreditAccountCode;
	/**
	 * The credit fields mirror the debit fields above, one for one.
	 */
	private String fddCreditAccountName;

	// 貸方補助
	private Integer fddCreditAuxiliaryAccountCode;
	private String fddCreditAuxiliaryAccountName;

	// 貸方部門
	private Integer fddCreditSectionCode;
	private String fddCreditSectionName;

	// 貸方税区分
	private String fddCreditTaxCat;

	// 貸方金額
	private Integer fddCreditAmount;

	// 摘要
	private String fddRemark;

	// 作成日付
	private java.sql.Timestamp fddWritingDate;



	// 主キーまたはユニークキー
	public Integer getFddIdx(){
		return fddIdx;
	}

	public void setFddIdx(Integer fddIdx){
		this.fddIdx = fddIdx;
	}


	// 伝票番号
	public java.math.BigDecimal getFddDNO(){
		return fddDNO;
	}

	public void setFddDNO(java.math.BigDecimal fddDNO){
		this.fddDNO = fddDNO;
	}


	// 行番号
	public Integer getFddLine(){
		return fddLine;
	}

	public void setFddLine(Integer fddLine){
		this.fddLine = fddLine;
	}


	// 日付
	public java.sql.Timestamp getFddDate(){
		return fddDate;
	}

	/**
	 * Stores the reference as given, so a later change to the caller's Timestamp shows up through
	 * getFddDate.
	 */
	public void setFddDate(java.sql.Timestamp fddDate){
		this.fddDate = fddDate;
	}


	// 借方勘定
	public Integer getFddDebitAccountCode(){
		return fddDebitAccountCode;
	}

	public void setFddDebitAccountCode(Integer fddDebitAccountCode){
		this.fddDebitAccountCode = fddDebitAccountCode;
	}

	public String getFddDebitAccountName(){
		return fddDebitAccountName;
	}

	public void setFddDebitAccountName(String fddDebitAccountName){
		this.fddDebitAccountName = fddDebitAccountName;
	}


	// 借方補助
	public Integer getFddDebitAuxiliaryAccountCode(){
		return fddDebitAuxiliaryAccountCode;
	}

	public void setFddDebitAuxiliaryAccountCode(Integer fddDebitAuxiliaryAccountCode){
		this.fddDebitAuxiliaryAccountCode = fddDebitAuxiliaryAccountCode;
	}

	public String getFddDebitAuxiliaryAccountName(){
		return fddDebitAuxiliaryAccountName;
	}

	public void setFddDebitAuxiliaryAccountName(String fddDebitAuxiliaryAccountName){
		this.fddDebitAuxiliaryAccountName = fddDebitAuxiliaryAccountName;
	}


	// 借方部門
	public Integer getFddDebitSectionCode(){
		return fddDebitSectionCode;
	}

	public void setFddDebitSectionCode(Integer fddDebitSectionCode){
		this.fddDebitSectionCode = fddDebitSectionCode;
	}

	public String getFddDebitSectionName(){
		return fddDebitSectionName;
	}

	public void setFddDebitSectionName(String fddDebitSectionName){
		this.fddDebitSectionName = fddDebitSectionName;
	}


	// 借方税区分
	public String getFddDebitTaxCat(){
		return fddDebitTaxCat;
	}

	public void setFddDebitTaxCat(String fddDebitTaxCat){
		this.fddDebitTaxCat = fddDebitTaxCat;
	}


	// 借方金額
	public Integer getFddDebitAmount(){
		return fddDebitAmount;
	}

	public void setFddDebitAmount(Integer fddDebitAmount){
		this.fddDebitAmount = fddDebitAmount;
	}


	// 貸方勘定
	public Integer getFddCreditAccountCode(){
		return fddCreditAccountCode;
	}

	public void setFddCreditAccountCode(Integer fddCreditAccountCode){
		this.fddCreditAccountCode = fddCreditAccountCode;
	}

	public String getFddCreditAccountName(){
		return fddCreditAccountName;
	}

	public void setFddCreditAccountName(String fddCreditAccountName){
		this.fddCreditAccountName = fddCreditAccountName;
	}


	// 貸方補助
	public Integer getFddCreditAuxiliaryAccountCode(){
		return fddCreditAuxiliaryAccountCode;
	}

	public void setFddCreditAuxiliaryAccountCode(Integer fddCreditAuxiliaryAccountCode){
		this.fddCreditAuxiliaryAccountCode = fddCreditAuxiliaryAccountCode;
	}

	public String getFddCreditAuxiliaryAccountName(){
		return fddCreditAuxiliaryAccountName;
	}

	public void setFddCreditAuxiliaryAccountName(String fddCreditAuxiliaryAccountName){
		this.fddCreditAuxiliaryAccountName = fddCreditAuxiliaryAccountName;
	}


	// 貸方部門
	public Integer getFddCreditSectionCode(){
		return fddCreditSectionCode;
	}

	public void setFddCreditSectionCode(Integer fddCreditSectionCode){
		this.fddCreditSectionCode = fddCreditSectionCode;
	}

	public String getFddCreditSectionName(){
		return fddCreditSectionName;
	}

	public void setFddCreditSectionName(String fddCreditSectionName){
		this.fddCreditSectionName = fddCreditSectionName;
	}


	// 貸方税区分
	public String getFddCreditTaxCat(){
		return fddCreditTaxCat;
	}

	public void setFddCreditTaxCat(String fddCreditTaxCat){
		this.fddCreditTaxCat = fddCreditTaxCat;
	}


	// 貸方金額
	public Integer getFddCreditAmount(){
		return fddCreditAmount;
	}

	public void setFddCreditAmount(Integer fddCreditAmount){
		this.fddCreditAmount = fddCreditAmount;
	}


	// 摘要
	public String getFddRemark(){
		return fddRemark;
	}

	public void setFddRemark(String fddRemark){
		this.fddRemark = fddRemark;
	}


	// 作成日付
	public java.sql.Timestamp getFddWritingDate(){
		return fddWritingDate;
	}

	/**
	 * Like setFddDate, this keeps the caller's Timestamp object itself rather than a copy.
	 */
	public void setFddWritingDate(java.sql.Timestamp fddWritingDate){
		this.fddWritingDate = fddWritingDate;
	}



}
