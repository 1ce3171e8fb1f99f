/*
 * Parses a tab-separated export split into sections by header rows and yields one balance record
 * per call to read. Header text in the first column sets Mode: single-account totals (1) and
 * department balances (3) go row by row to setup, while sub-account rows (2) are buffered in
 * Hojovec until a blank first column (5). The next numeric row is then the account total, and
 * setupHojos expands the buffer into one record per sub-account. Every non-empty row read is
 * appended to TriRecVec.
 */
package WelneVio.AcGetsujiConv;

import CmData.CAcException;

import java.util.Vector;

public class CGetsujiconvMiroku extends CGetsujiconv
{
	/**
	 * Buffered CHojoRec entries of the current sub-account section; created on its first row and
	 * set back to null once setupHojos has run.
	 */
	Vector	Hojovec = null;
	
	
	
	public CGetsujiconvMiroku(boolean inkishuKikansuru)
	{
		super(inkishuKikansuru);
		IsKikannai = true;
	}


	@Override
	protected void setCSVDelim()
	{
		Reader.setDelim('\t', '"');
	}


	/**
	 * Returns true for any column but 0, or, with departments, any but 0, 1 and 3; column 2 gives
	 * true either way.
	 */
	public boolean seemsAsError(int col, boolean withBumon)
	{
		boolean ret;
		if (withBumon)
		{
			ret = (col != 0 && col != 3 && col != 1);
		}
		else
		{
			ret = (col != 0);
		}
		return ret;
	}


	@Override
	protected CGetsujiDenpyoHenkan.CZandakaRec read() throws CAcException
	{
		try
		{
			CGetsujiDenpyoHenkan.CZandakaRec	zdrec;
			int		ic;
			boolean	loop = true;
			String	col0_val;
			
			zdrec = DenpyoHenkan.createZandakaRec();
			setShoridate(ConvertKikan.getStart());
			while (loop)
			{
				loop = true;
				if (Reader.next() == false)
				{
					zdrec = null;
					break;
				}
				ic = Reader.getItemCount();
				if (ic == 0)
				{
					loop = true;
					continue;
				}
				col0_val = Reader.getItem(0);
				
				if (col0_val.indexOf("科目別補助残") >= 0)
				{
					Mode = 2;
					loop = true;
				}
				else if (col0_val.indexOf("科目別部門残") >= 0)
				{
					Mode = 3;
					loop = true;
				}
				else if (col0_val.indexOf("単独科目計") >= 0)
				{
					Mode = 1;
					loop = true;
				}
				else if (isnumber(col0_val) == true)
				{
					// Numeric rows in any other mode, such as 0 after a sub-account total, are
					// ignored until another header sets a mode.
					if (Mode == 1 || Mode == 3)
					{
						if (setup(zdrec) == true)
						{
							// The returned row is recorded here because returning skips the append
							// at the end of the loop.
							TriRecVec.add(Reader.getCurrentLine());
							return zdrec;
						}
					}
					else if (Mode == 5)
					{
						Mode = 0;
						
						loop = setupHojos(zdrec);

						// The buffer is discarded whether or not records were produced; on false
						// the loop goes on to the next row.
						Hojovec = null;
						if (loop == true)
						{
							TriRecVec.add(Reader.getCurrentLine());
							return zdrec;
						}
						else
						{
							loop = true;
						}
					}
					else if (Mode == 2)
					{
						if (Hojovec == null)
						{
							Hojovec = new Vector();
						}
						addhojos();
					}
				}
				else if (Mode == 2 && col0_val.trim().length() <= 0)
				{
					// A blank first column ends the sub-account list, so the next numeric row is
					// read as the total for the buffered entries.
					Mode = 5;
				}
	
				TriRecVec.add(Reader.getCurrentLine());
			}
			return zdrec;
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			throw new CAcException(175, "取込ファイルを確認してください。", "", "");
		}
		catch (NumberFormatException e)
		{
			throw new CAcException(175, "取込ファイルを確認してください。", "", "");
		}
		catch (Exception e)
		{
			throw CAcException.translateException(e, "", "", null);
		}
	}


	private void addhojos()
	{
		CHojoRec	hojrec = new CHojoRec();
		int		i = 0;
		int		col_hojocd = 0;
		int		col_hojoname = 1;
		int		col_zenzan = 2;
		int		col_kari = 3;
		int		col_kashi = 4;
	
		
		hojrec.Hojocd = Reader.getItem(col_hojocd);
		hojrec.Hojoname = Reader.getItem(col_hojoname);
		// 前残あり
		hojrec.Zenzan = parselong(Reader.getItem(col_zenzan));

		// 金額
		hojrec.KariKingaku = parselong(Reader.getItem(col_kari));
		hojrec.KashiKingaku = parselong(Reader.getItem(col_kashi));
		
		// Rows whose three amounts are all zero are not buffered.
		if (hojrec.KariKingaku != 0 || hojrec.KashiKingaku != 0 || hojrec.Zenzan != 0)
		{
			Hojovec.add(hojrec);
		}
	}
	
	
	private boolean setupHojos(CGetsujiDenpyoHenkan.CZandakaRec last)
	{
		// With an empty buffer, last is left unfilled and read moves on to the next row.
		if (Hojovec == null || Hojovec.size() <= 0)
		{
			return false;
		}
		
		int		i, c = 1;
		boolean	resultKamoku;
		String	kamokucd;
		String	hojoFullname;
		CGetsujiDenpyoHenkan.CZandakaRec	zdrec;
		CHojoRec	hojrec;
		int		col_kamokucd = 0;
		int		col_bumoncd = 1;
	
		
		// 科目コード
		kamokucd = Reader.getItem(col_kamokucd);
		// 科目名称
		hojoFullname = Reader.getItem(col_bumoncd).replaceAll("合計", "");
		
		
	
		// add common zandaka to DenpyoHenkan
		int sz = Hojovec.size();
		for (i = 0; i < sz; i++)
		{
			zdrec = DenpyoHenkan.createZandakaRec();
			
			// The last entry fills the caller's record, which read returns; earlier entries get
			// fresh records passed to addtoDenpyoHenkan. With three buffered entries, entries 0
			// and 1 are added here and entry 2 comes back through last.
			if (i == sz - 1)
			{
				zdrec = last;
			}

			hojrec = (CHojoRec)Hojovec.get(i);
			
			resultKamoku = zdrec.setKamokuCD(kamokucd);    
			if (resultKamoku == true && zdrec.Kamoku.hasHojokamoku() == false)
			{
				// An account without sub-accounts ends the method with false; records already
				// passed to addtoDenpyoHenkan stay there.
				return false;
			}
			
			// 金額
			zdrec.KariKingaku = hojrec.KariKingaku;
			zdrec.KashiKingaku = hojrec.KashiKingaku;
			zdrec.Zenzan = hojrec.Zenzan;
	
			if (resultKamoku == false)
			{
				setErrKamoku(0, Reader.getItem(col_kamokucd), hojoFullname, false);
			}
			if (resultKamoku == true && IsZandaka == true && ! isZandakaKamoku(zdrec.Kamoku) && zdrec.Zenzan != 0)
			{
				setErrKamoku(0, Reader.getItem(col_kamokucd), hojoFullname, true);
			}

			// 補助ステータス判定
			if (resultKamoku == true && zdrec.setHojoCD(hojrec.Hojocd) == false)
			{
				setErrHojo(0, Reader.getItem(col_kamokucd), hojoFullname, hojrec.Hojocd, hojrec.Hojoname);
			}
	
			
			
			
			if (i < sz - 1)
			{
				addtoDenpyoHenkan(zdrec);
			}
		}
		return true;
	}
	
	
	
	@Override
	protected boolean setup(CGetsujiDenpyoHenkan.CZandakaRec rec)
	{
		int		i = 0;
		int		col_kamokucd = 0;
		int		col_kamokuname = 1;
		int		col_bumoncd = 2;
		int		col_bumonname = 3;
		int		col_zenzan = 4;
		int		col_kari = 6;
		int		col_kashi = 7;
		// 単独科目計の列
		int		col_tandoku_zenzan = 2;
		int		col_tandoku_kari = 3;
		int		col_tandoku_kashi = 4;
		boolean	resultKamoku;
	
		
		
		if (isInConvKikan(getShoridate()) == false)
		{
			return false;
		}
		
		
		switch (Mode)
		{
		case 1:
			// 科目レコード
			resultKamoku = rec.setKamokuCD(Reader.getItem(col_kamokucd));    
			// Accounts with sub-accounts, or with departments under department management, are
			// skipped here because their amounts come from the other sections.
			if (resultKamoku == true && (rec.Kamoku.hasHojokamoku() || (isBumonKanri() && rec.Kamoku.hasBumon())))
			{
				return false;
			}
			
			// 金額
			rec.KariKingaku = parselong(Reader.getItem(col_tandoku_kari));
			rec.KashiKingaku = parselong(Reader.getItem(col_tandoku_kashi));
			rec.Zenzan = parselong(Reader.getItem(col_tandoku_zenzan));
	
			if (resultKamoku == false)
			{
				setErrKamoku(0, Reader.getItem(col_kamokucd), Reader.getItem(col_kamokuname), false);
			}
			if (resultKamoku == true && IsZandaka == true && ! isZandakaKamoku(rec.Kamoku) && rec.Zenzan != 0)
			{
				setErrKamoku(0, Reader.getItem(col_kamokucd), Reader.getItem(col_kamokuname), true);
			}
			break;
			
			
		case 2:
			break;
			
			
		case 3:
			// Department rows are used only under department management and only for accounts that
			// have departments.
			if (isBumonKanri() == false)
			{
				return false;
			}
			
			// 科目レコード
			resultKamoku = rec.setKamokuCD(Reader.getItem(col_kamokucd));    
			if (resultKamoku == true && rec.Kamoku.hasBumon() == false)
			{
				return false;
			}
			
			// 金額
			rec.KariKingaku = parselong(Reader.getItem(col_kari));
			rec.KashiKingaku = parselong(Reader.getItem(col_kashi));
			rec.Zenzan = parselong(Reader.getItem(col_zenzan));
	
			if (resultKamoku == false)
			{
				setErrKamoku(0, Reader.getItem(col_kamokucd), Reader.getItem(col_kamokuname), false);
			}
			if (resultKamoku == true && IsZandaka == true && ! isZandakaKamoku(rec.Kamoku) && rec.Zenzan != 0)
			{
				setErrKamoku(0, Reader.getItem(col_kamokucd), Reader.getItem(col_kamokuname), true);
			}

			// 部門ステータス判定
			if (rec.setBumonCD(Reader.getItem(col_bumoncd)) == false)
			{
				setErrBumon(0, Reader.getItem(col_bumoncd), Reader.getItem(col_bumonname));
			}
			break;
			
			
		case 5:
			break;
		}
		return true;
	}

	

	/**
	 * Holds one buffered sub-account row until setupHojos copies its amounts into a balance
	 * record.
	 */
	public static class CHojoRec
	{
		public String Hojocd;
		public String Hojoname;
		public long Zenzan;
		
		public long KariKingaku;
		public long KashiKingaku;
	}

}
