/*
 * Reads a CSV layout where column 0 holds a row code: "1" rows give the processing date in column
 * 1, "2" to "5" rows start an account, sub-account, department or department-sub-account section,
 * and rows with a blank column 0 are data in the current section. read() skips headers and
 * rejected rows and returns the first data row that setup() accepts, or null at end of file or on
 * a format error. setup() checks the date, then fills the record's codes and amounts from fixed
 * column positions according to Mode.
 */
package WelneVio.AcGetsujiConv;

import CmData.CAcException;

public class CGetsujiconvBZStandard extends CGetsujiconv
{
	public CGetsujiconvBZStandard(boolean isZandaka)
	{
		super(isZandaka);
	}
	
	/**
	 * A null return also ends henkan()'s loop, so a format error stops the import at that line.
	 */
	protected CGetsujiDenpyoHenkan.CZandakaRec read() throws CAcException
	{
		final String dateRowCode = "1";
		final String kamokuRowCode = "2";
		final String hojoRowCode = "3";
		final String bumonRowCode = "4";
		final String bumonHojoRowCode = "5";
		CGetsujiDenpyoHenkan.CZandakaRec NewRec = null;
		String Token;
		boolean flag = true;

		try {
			NewRec = DenpyoHenkan.createZandakaRec();
			while(flag) {
				if (Reader.next() == false) return null;
				// The line is recorded before any check, so line numbers in messages count blank
				// and header lines too.
				TriRecVec.add(Reader.getCurrentLine());
				int cnt = Reader.getItemCount();
				if (cnt == 0) continue; //empty line
				Token = Reader.getItem(0).trim(); 
				// A date that fails setShoridate() ends reading with a format error for this line.
				if (Token.equals(dateRowCode)) {
					// 処理日付の読み込み
					if (setShoridate(readDate()) == false) {
						setFormatError(Err_Format_Date);
						return null;
					}
				} else if (Token.equals(kamokuRowCode)) {
					Mode = MODE_KAMOKU;
				} else if (Token.equals(hojoRowCode)) {
					Mode = MODE_HOJO;
				} else if (Token.equals(bumonRowCode)) {
					Mode = MODE_BUMON;
				} else if (Token.equals(bumonHojoRowCode)) {
					Mode = MODE_BUMON_HOJO;
				} else 	if (Token == null || Token.equals("")) {
					if (Mode == MODE_KAMOKU || Mode == MODE_HOJO || Mode == MODE_BUMON || Mode == MODE_BUMON_HOJO  ) {
						if (checkItemCount(cnt) == false) {
							setFormatError(Err_Format_Itemcount);
							return null;
						} else if (setup(NewRec) == false) {
							// A rejected row keeps its place in TriRecVec but is marked with a
							// leading "x" in the listing of file contents.
							TriRecVec.remove(TriRecVec.size()-1); //最終行を削除
							TriRecVec.add("x" + Reader.getCurrentLine().trim());	
							continue;
						}	
						// A row with an unknown code is still returned; henkan() sees the recorded
						// error and does not add it.
						return NewRec;
					}
				} // token else
			} //while
		} catch(ArrayIndexOutOfBoundsException e) {
			throw new CAcException(175,"取込ファイルを確認してください。","","");
		} catch(NumberFormatException e) {
			throw new CAcException(175,"取込ファイルを確認してください。","","");
		} catch(Exception e) {
			throw CAcException.translateException(e, "", "", null);
		}

		return null;
	}

	/**
	 * Balance rows need columns 0 to 7 (8 items), because the opening balance is read directly;
	 * other rows need all 10 columns through the credit amount.
	 */
	private boolean checkItemCount(int cnt) {
		int core = (IsZandaka ? 8 : 10);
		if (cnt < core) 
			return false;
		else
			return true;
	}
	
	// A balance row may end at the opening balance (column 7); an amount column it lacks is 0.
	private long parseKingaku(int pos) {
		return (pos < Reader.getItemCount()) ? parselong(Reader.getItem(pos)) : 0;
	}
	
	/**
	 * Keyed by line number, e.g. "[4行目]  項目数が不正です。" for the fourth line.
	 */
	private void setFormatError(String err_text) {
		setErrFormat(ERR_TYPE_ERROR,String.valueOf(TriRecVec.size()) + "行目", err_text );
	}
	
	private String readDate() {	
		return Reader.getItem(1);
	}
	
	/**
	 * Rows outside the import period, or in balance mode outside the first month of the year, are
	 * rejected before Mode is checked.
	 */
	protected boolean setup(CGetsujiDenpyoHenkan.CZandakaRec rec)
	{
		//基本項目(全タイプ共通) ////////////////////////////////////
		final int kamoku_name_pos = 2; 		
		final int hojo_kamoku_cd_pos = 3; 	//補助科目コード
		final int hojo_kamoku_name_pos = 4; 	//補助科目名
		final int bumon_cd_pos = 5; 			//部門コード
		final int bumon_name_pos = 6; 		//部門名

		final int zenzan_pos = 7;			//前残高
		final int kari_kingaku_pos = 8;		//借方金額
		final int kashi_kingaku_pos = 9;		//貸方金額
		final int kamoku_row_pos = 1;		//科目コード
		/////////////////////////////////////////////////////////////////////////////////
		
		boolean result;
		
		//処理日付は期間内か？
		if (!isInConvKikan(getShoridate()))
			return false;
		
		//期首月内か？
		if (IsZandaka && !isInKishuTuki(getShoridate()))
			return false;
			
		// Each mode accepts only accounts of its own shape; a false return skips the row, so one
		// account's figures are taken from exactly one section.
		switch (Mode) {
			case MODE_KAMOKU: //科目	
				result = rec.setKamokuCD(Reader.getItem(kamoku_row_pos));
				// The shape filter applies only when the code was found; an unknown code falls
				// through and is reported below.
				if (result && (rec.Kamoku.hasHojokamoku() ||  (isBumonKanri() && rec.Kamoku.hasBumon())) ) //補助科目 または　部門科目は処理しない 
					return false;
				
				rec.KariKingaku = parseKingaku(kari_kingaku_pos);
				rec.KashiKingaku = parseKingaku(kashi_kingaku_pos);
				rec.Zenzan = parselong(Reader.getItem(zenzan_pos));
				
				if (!result) 
					setErrKamoku(CGetsujiconv.ERR_TYPE_ERROR,Reader.getItem(kamoku_row_pos), Reader.getItem(kamoku_name_pos), false );
				// In balance mode, a PL account other than the carried-forward one must have a
				// zero opening balance.
				if (result && IsZandaka && !isZandakaKamoku(rec.Kamoku) && rec.Zenzan != 0)
					setErrKamoku(CGetsujiconv.ERR_TYPE_ERROR,Reader.getItem(kamoku_row_pos), Reader.getItem(kamoku_name_pos), true );
		
				break;
			case MODE_HOJO:	//補助科目
				result = rec.setKamokuCD(Reader.getItem(kamoku_row_pos));
				if (result && (!rec.Kamoku.hasHojokamoku() ||  (isBumonKanri() && rec.Kamoku.hasBumon())) ) 
					return false;
				
				rec.KariKingaku = parseKingaku(kari_kingaku_pos);
				rec.KashiKingaku = parseKingaku(kashi_kingaku_pos);	
				rec.Zenzan = parselong(Reader.getItem(zenzan_pos));
				
				if (!result)
					setErrKamoku(CGetsujiconv.ERR_TYPE_ERROR, Reader.getItem(kamoku_row_pos), Reader.getItem(kamoku_name_pos), false );
				if (result && IsZandaka && !isZandakaKamoku(rec.Kamoku) && rec.Zenzan != 0)
					setErrKamoku(CGetsujiconv.ERR_TYPE_ERROR,Reader.getItem(kamoku_row_pos), Reader.getItem(kamoku_name_pos), true );
	
				// The sub-account is only looked up once the account is known, so an unknown
				// account gives a single error, not two.
				if (result && !rec.setHojoCD(Reader.getItem(hojo_kamoku_cd_pos))) {
					setErrHojo(CGetsujiconv.ERR_TYPE_ERROR,Reader.getItem(kamoku_row_pos), Reader.getItem(kamoku_name_pos), Reader.getItem(hojo_kamoku_cd_pos), Reader.getItem(hojo_kamoku_name_pos));
				}	
			
				break;
			case MODE_BUMON:
				// Department rows are ignored when the processing date's year is not managed by
				// department.
				if (!isBumonKanri()) return false;
				
				result = rec.setKamokuCD(Reader.getItem(kamoku_row_pos));
				if (result && (!rec.Kamoku.hasBumon() || rec.Kamoku.hasHojokamoku()) ) 
					return false;
				
				rec.KariKingaku = parseKingaku(kari_kingaku_pos);
				rec.KashiKingaku = parseKingaku(kashi_kingaku_pos);	
				rec.Zenzan = parselong(Reader.getItem(zenzan_pos));
				
				if (!result)
					setErrKamoku(CGetsujiconv.ERR_TYPE_ERROR, Reader.getItem(kamoku_row_pos), Reader.getItem(kamoku_name_pos), false );
				if (result && IsZandaka && !isZandakaKamoku(rec.Kamoku) && rec.Zenzan != 0)
					setErrKamoku(CGetsujiconv.ERR_TYPE_ERROR,Reader.getItem(kamoku_row_pos), Reader.getItem(kamoku_name_pos), true );


				// Unlike the sub-account lookup, the department is looked up even when the account
				// code was not found.
				if (!rec.setBumonCD(Reader.getItem(bumon_cd_pos))) {
					setErrBumon(CGetsujiconv.ERR_TYPE_ERROR, Reader.getItem(bumon_cd_pos), Reader.getItem(bumon_name_pos));
				}
				break;
			case MODE_BUMON_HOJO:
				if (!isBumonKanri()) return false;
				
				result = rec.setKamokuCD(Reader.getItem(kamoku_row_pos));
				// Department-sub-account rows need an account that has both departments and
				// sub-accounts.
				if (result && !rec.Kamoku.hasBumon()) 
					return false;
				if (result && !rec.Kamoku.hasHojokamoku()) 
					return false;
				
				rec.KariKingaku = parseKingaku(kari_kingaku_pos);
				rec.KashiKingaku = parseKingaku(kashi_kingaku_pos);	
				rec.Zenzan = parselong(Reader.getItem(zenzan_pos));
				
				if (!result)
					setErrKamoku(CGetsujiconv.ERR_TYPE_ERROR, Reader.getItem(kamoku_row_pos), Reader.getItem(kamoku_name_pos), false );
				if (result && IsZandaka && !isZandakaKamoku(rec.Kamoku) && rec.Zenzan != 0)
					setErrKamoku(CGetsujiconv.ERR_TYPE_ERROR,Reader.getItem(kamoku_row_pos), Reader.getItem(kamoku_name_pos), true );

				if (result && !rec.setHojoCD(Reader.getItem(hojo_kamoku_cd_pos))) {
					setErrHojo(CGetsujiconv.ERR_TYPE_ERROR,Reader.getItem(kamoku_row_pos), Reader.getItem(kamoku_name_pos), Reader.getItem(hojo_kamoku_cd_pos), Reader.getItem(hojo_kamoku_name_pos));
				}	
				if (!rec.setBumonCD(Reader.getItem(bumon_cd_pos))) {
					setErrBumon(CGetsujiconv.ERR_TYPE_ERROR, Reader.getItem(bumon_cd_pos), Reader.getItem(bumon_name_pos));
				}
				break;
			// Rows in this mode and in any other mode are accepted with no fields set.
			case MODE_HOJO_KAMOKU:	
			default:
				break;
		}
		
		return true;
	}
	

	
	
	public static class CHojoRec {
		public String Hojocd;  //補助科目コード
		public String Hojoname; //補助科目名
		public long Zenzan;
		public long KariKingaku;
		public long KashiKingaku;
	}

}
