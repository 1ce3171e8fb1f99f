/*
 * Reads an import file row by row and turns the first usable row into a balance record. read skips
 * blank rows, stops on a row with fewer than four items, and hands each other row to setup, which
 * fills account, sub-account, department and previous balance from fixed columns. Every row read,
 * blank ones included, is appended to TriRecVec before any check, so its size is the row number
 * quoted in errors and warnings.
 */
package WelneVio.AcGetsujiConv;

import CmData.CAcException;

public class CGetsujiconvBZStandard2 extends CGetsujiconv
{
	/**
	 * Item count of the row being set up; read stores it before calling setup, which uses it to
	 * decide whether the internal-transaction columns are present.
	 */
	private int ItemCnt = 0;
	

	public CGetsujiconvBZStandard2(boolean inkishuKikansuru)
	{
		super(inkishuKikansuru);
	}


	@Override
	protected CGetsujiDenpyoHenkan.CZandakaRec read() throws CAcException
	{
		try
		{
			CGetsujiDenpyoHenkan.CZandakaRec	zdrec;
			int		ic;
	
			zdrec = DenpyoHenkan.createZandakaRec();
			setShoridate(ConvertKikan.getStart());
			while (Reader.next() != false)
			{
				TriRecVec.add(Reader.getCurrentLine());
				ic = Reader.getItemCount();
				if (ic == 0)
				{
					continue;
				}
				if ( ! checkItemCount(ic))
				{
					setFormatError(Err_Format_Itemcount);
					return null;
				}
				ItemCnt = ic;
				
				if (setup(zdrec))
				{
					return zdrec;
				}
			}
			return null;
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			// Out-of-range column access and uncaught number parse failures both surface as error
			// 175 asking to check the import file.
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
	


	private boolean checkItemCount(int ic)
	{
		if (ic < 4)
		{
			return false;
		}
		return true;
	}
	


	private void setFormatError(String errmsg)
	{
		setErrFormat(0, String.valueOf(TriRecVec.size())+"行目", errmsg);
	}
	
	private void setFormatWarning(String errmsg)
	{
		setWaringFormat(1, String.valueOf(TriRecVec.size())+"行目", errmsg);
	}

	
	
	private String readDate()
	{
		return Reader.getItem(1);
	}
	


	
	
	
	
	@Override
	protected boolean setup(CGetsujiDenpyoHenkan.CZandakaRec rec)
	{
		int		i = 0;
		int		col_kamokucd = 0;
		int		col_hojocd = 1;
		int		col_bumoncd = 2;
		int		col_zenzan = 3;
		int		col_kashi = 4;
		int		col_kari = 1;
		
		// Outside the opening month setup returns false for every row, so read keeps reading until
		// input ends and then returns null.
		if (isInKishuTuki(getShoridate()) == false)
		{
			return false;
		}
		
	
		{
			// 前残なし
			rec.Zenzan = 0;

			
			// 前残あり
			try
			{
				// An unparsable previous balance is taken as 0 instead of rejecting the row.
				rec.Zenzan = parselong(Reader.getItem(col_zenzan));
			}
			catch (NumberFormatException e)
			{
				rec.Zenzan = 0;
			}
		}
		
		// 科目レコード
		boolean	resultKamoku;
		resultKamoku = rec.setKamokuCD(Reader.getItem(col_kamokucd));    
		if (resultKamoku == false)
		{
			setErrKamoku(0, Reader.getItem(col_kamokucd), "", false);
			return resultKamoku;
		} 
		// A non-balance account with a nonzero previous balance is reported with the last flag
		// true, but the row is still accepted.
		if (resultKamoku == true && ! isZandakaKamoku(rec.Kamoku) && rec.Zenzan != 0)
		{
			setErrKamoku(0, Reader.getItem(col_kamokucd), "", true);
		}
		// 補助ステータス判定
		if (rec.Kamoku.hasHojokamoku() == true)
		{
			resultKamoku = rec.setHojoCD(Reader.getItem(col_hojocd));
			if (resultKamoku == false)
			{
				setErrHojo(0, Reader.getItem(col_kamokucd), rec.Kamoku.HyojiMeisho, Reader.getItem(col_hojocd), "");
			}
		}
		else if ((Reader.getItem(col_hojocd).equals("")) == false)
		{
			// 補助未定義
			// 警告
			setFormatWarning("補助科目管理しない科目に補助科目コードが設定されています");
		}
	
		// 部門ステータス判定
		// 　Error
		if (rec.Kamoku.hasBumon(getShoridate()) == true)
		{
			// Kept apart from resultKamoku, so a failed sub-account check still ends in false
			// when the department code is valid.
			boolean resultBumon = rec.setBumonCD(Reader.getItem(col_bumoncd));
			if (resultBumon == false)
			{
				setErrBumon(0, Reader.getItem(col_bumoncd), "");
				resultKamoku = false;
			}
			else if (WithNaibutorihiki == true && ItemCnt > 4)
			{
				// 内部取引
				if (ItemCnt < 7)
				{
					// With 5 or 6 items only a format error is recorded; the internal-transaction
					// slots stay unset and the method still returns resultKamoku.
					setFormatError(Err_Format_Itemcount);
				}
				else
				{
					// Columns 4, 5 and 6 go into Zenzan_Naibutori slots 1, 2 and 3, leaving slot 0
					// unused. For example, "100,5,20,3000,10,20,30" gives Zenzan 3000 and slots 1
					// to 3 of 10, 20 and 30.
					i = 4;
					col_kari = i;
					i++;
					col_kashi = i;
					i++;
					col_zenzan = i;
					
					rec.Zenzan_Naibutori = new long[4];		// 1~3
					
					rec.Zenzan_Naibutori[1] = 0;
					try
					{
						rec.Zenzan_Naibutori[1] = parselong(Reader.getItem(col_kari));
					}
					catch (NumberFormatException e)
					{
						rec.Zenzan_Naibutori[1] = 0;
					}
		
					rec.Zenzan_Naibutori[2] = 0;
					try
					{
						rec.Zenzan_Naibutori[2] = parselong(Reader.getItem(col_kashi));
					}
					catch (NumberFormatException e)
					{
						rec.Zenzan_Naibutori[2] = 0;
					}
		
					rec.Zenzan_Naibutori[3] = 0;
					try
					{
						rec.Zenzan_Naibutori[3] = parselong(Reader.getItem(col_zenzan));
					}
					catch (NumberFormatException e)
					{
						rec.Zenzan_Naibutori[3] = 0;
					}
				}
			}
		}
		else if ((Reader.getItem(col_bumoncd).equals("")) == false)
		{
			// 警告
			setFormatWarning("部門管理しない科目に部門コードが設定されています");
		}
		return resultKamoku;
	}

	

	public static class CHojoRec
	{
		public String Hojocd;
		public String Hojoname;
		public long Zenzan;
		
		public long KariKingaku;
		public long KashiKingaku;
	}



}
