/*
 * Presents a CMstArray through a filter: SubArray maps each visible position to a base line index.
 * get, update, remove, add and indexOf work in visible positions, while the ForAllLines methods
 * reach every line. setDispIndex rebuilds the map by asking the ISelector about each base line, so
 * a selector has to be set before read, clearAll or readNothing run over a non-empty array. Single
 * edits patch SubArray in place without re-filtering, and sort reorders only SubArray.
 */
package AcData;

import CmData.CAcException;
import CmData.CCmMstRec;
import CmData.ISelector;

import java.util.Vector;

public class CSubMstArray extends CMstArray
{
	/**
	 * Visible position to base line index; null until the first rebuild or add.
	 */
	private int SubArray[];
	/**
	 * dispMinIndex is always 0; dispMaxIndex is the visible count and moves in step with
	 * SubArray's length.
	 */
	private int dispMinIndex;
	private int dispMaxIndex;
	private ISelector Selector;


	public CSubMstArray()
	{
	}
	public void setSelector(ISelector se)
	{
		Selector = se;
	}

	/**
	 * Call after the selector's criteria change; nothing else refreshes the map.
	 */
	public void tellSelectorChanged()
	{
		setDispIndex();
	}

	private boolean isDisp(CCmMstRec r)
	{
		return Selector.isSelected(r);
	}
	/**
	 * Tests base lines from the base min index up to but not including the base max, so positions
	 * are collected in ascending order.
	 */
	private void setDispIndex()
	{
		Vector vec = new Vector();
		for (int i=super.getMinIndex(),len = super.getMaxIndex();i<len;i++)
		{
			CCmMstRec rec = (CCmMstRec)super.get(i);
			if(isDisp(rec))
				vec.add(new Integer(i));
		}
		dispMinIndex = 0;
		dispMaxIndex = vec.size();
		SubArray = new int[dispMaxIndex];
		for (int i=0;i<dispMaxIndex;i++)
		{
			SubArray[i] = ((Integer)vec.get(i)).intValue();
		}
	}

	// 配列の位置は変えずに行全体を見たい時などに使う

	public int getMinIndexForAllLines()
	{
		return super.getMinIndex();
	}

	public int getMaxIndexForAllLines()
	{
		return super.getMaxIndex();
	}

	public Object getForAllLines(int index)
	{
		return super.get(index);
	}

	public void updateForAllLines(int index)
	{
		super.update(index);
	}

	public void removeForAllLines(int index)
	{
		super.remove(index);
	}

	// フィルターで間引かれた状態で見たい時

	public int getMinIndex()
	{
		return dispMinIndex;
	}

	public int getMaxIndex()
	{
		return dispMaxIndex;
	}

	/**
	 * An out-of-range position only prints a stack trace; the SubArray lookup still runs and
	 * throws when the position is past its end.
	 */
	public Object get(int index)
	{
		if( index < dispMinIndex || index >= dispMaxIndex)
			Thread.dumpStack();
		return super.get(SubArray[index]);
	}

	public void update(int index)
	{
		if( index < dispMinIndex || index >= dispMaxIndex)
			Thread.dumpStack();
		super.update(SubArray[index]);
	}

	public Object remove(int i)
	{
		if( i < dispMinIndex || i >= dispMaxIndex)
			Thread.dumpStack();

		int index = SubArray[i];
		Object o = super.remove(index);

		int newSubArray[] = new int[SubArray.length - 1];
		for (int j=0,len=newSubArray.length;j<len;j++)
		{
			if( index <= SubArray[j] )// ＝もつけてね
				newSubArray[j]=SubArray[j+1] - 1;
			else
				newSubArray[j]=SubArray[j];
		}
		SubArray = newSubArray;
		dispMaxIndex--;
		return o;
	}
	public boolean add(Object o)
	{
		super.add(o);

		if(SubArray == null)
			SubArray = new int[0];
		int newSubArray[] = new int[SubArray.length + 1];
		for (int j=0,len=SubArray.length;j<len;j++)
		{
			newSubArray[j]=SubArray[j];
		}
		// The new line is made visible at the end whether or not the selector would accept it.
		newSubArray[SubArray.length] = super.getMaxIndex()-1;
		SubArray = newSubArray;
		dispMaxIndex++;
		return true;
	}

	public void add(int i,Object o)
	{
		if( i < dispMinIndex || i >= dispMaxIndex)
			Thread.dumpStack();
		// Inserts before the base line shown at position i; e.g. SubArray [1,4,7] and i = 1 insert
		// at base 4 and give [1,4,5,8].
		int index = SubArray[i];
		super.add(index,o);

		int newSubArray[] = new int[SubArray.length + 1];
		for (int j=0,len=SubArray.length;j<len;j++)
		{
			if( j == i )
			{
				newSubArray[j]=index;
			}
			else 
			{
				if( index < SubArray[j] )
					newSubArray[j]=SubArray[j-1] + 1;
				else
					newSubArray[j]=SubArray[j];
			}
		}
		newSubArray[SubArray.length] = SubArray[SubArray.length -1] + 1;
		SubArray = newSubArray;
		dispMaxIndex++;
}

	/**
	 * Matches by reference and returns Integer.MIN_VALUE, not -1, when o is not visible.
	 */
	public int indexOf(Object o)
	{
		for(int i=0,len=SubArray.length;i<len;i++)
		{
			if((CCmMstRec)super.get(SubArray[i]) == (CCmMstRec)o)
				return i;
		}
			return Integer.MIN_VALUE;
	}

	public CCmMstRec checkDuplicate(boolean isolating)throws CAcException
	{
		// Scans every line of Lines regardless of the filter and returns at the first duplicate
		// pair. The pair is a non-blank line with Status 3 or 4 and another non-blank line it
		// duplicates. The other line is returned only when it has Status 3 and the scanned line
		// does not; otherwise the scanned line. Returns null when no pair exists.
		int lMin = Lines.getMinIndex();
		int lMax = Lines.getMaxIndex();
		for (int i = lMin; i < lMax ; i++)
		{
			CCmMstRec curRec = (CCmMstRec)Lines.get(i);
			if (!curRec.isBlank()  && (curRec.Status == 3 || curRec.Status == 4))
			//条件   not blank
			//条件   更新モード
			{
				int iMin = Lines.getMinIndex();
				int iMax = Lines.getMaxIndex();
				for (int j = iMin; j < iMax ; j++)
				{	
					CCmMstRec searchRec = (CCmMstRec)Lines.get(j);
					//条件 自分自身は対象外
					//条件   空白でない
					//条件   重複している
					//条件   isolating時はStatus 5のものを除く
					if (i != j && !searchRec.isBlank() && curRec.isDuplicate(searchRec)  
					   && (isolating == false || searchRec.Status != 5) )
					{
					// 自分よりある意味上位の区分のデータがあるとき
						if (curRec.Status == searchRec.Status)
						{
							return curRec;
						}
						else if (curRec.Status == 3)
						{
							return curRec;
						}
						else if (searchRec.Status == 3)
						{
							return searchRec;
						}
						else
							return curRec;
					
					}
				}
			}
		}
		return null;
	}
	 // rec と重複する他の行があるかをチェック

	public boolean checkDuplicate(CCmMstRec rec,boolean isolating)throws CAcException
	{
		// Spans every line regardless of the filter and uses identity to leave rec itself out.
		int lMin = Lines.getMinIndex();
		int lMax = Lines.getMaxIndex();
		for (int j = lMin; j < lMax ; j++)
		{	
			CCmMstRec searchRec = (CCmMstRec)Lines.get(j);
			//条件   同一キーでない
			if (!searchRec.isBlank() && searchRec != rec && !searchRec.isBlank() )
			{
				if (searchRec.isDuplicate(rec)  )
				{
					// With isolating, a Status 5 duplicate is skipped and later lines are
					// checked.
					if(searchRec.Status == 5 && isolating )
						continue;
					return true;
				}
			}
		}
		return false;
	}

	public void sortAll(int item,boolean isUp)throws CAcException
	{
		super.sort(item,isUp);
	}

	/**
	 * Bubble sort over visible positions that swaps SubArray entries; a blank line moves below a
	 * non-blank one, and two blanks keep their order. sortType true sorts ascending by compareTo,
	 * false descending.
	 */
	public void sort(int sortKey,boolean sortType)throws CAcException
	{
		if(SubArray==null || SubArray.length <= 0)
			return;
		// The current line is remembered by base index and found again afterwards, so CurIndex
		// follows its record.
		int curLine = SubArray[CurIndex];
		for (int last = dispMaxIndex-1;last >= dispMinIndex;last--)
		{
			for (int i = dispMinIndex;i < last; i++)
			{
				int m = SubArray[i];
				int p = SubArray[i + 1];
				CCmMstRec recM = (CCmMstRec)Lines.get(m);
				CCmMstRec recP = (CCmMstRec)Lines.get(p);
				// 両方とも空白データでない場合のみ比較する
				if (!recM.isBlank() && !recP.isBlank())
				{
					int cmp = recM.compareTo(sortKey, recP,CAppInfo.getAppInfo().MstKeySortType);
					if((sortType && cmp > 0) || (!sortType && cmp < 0))
					{
						SubArray[i+1] = m;
						SubArray[i] = p;
					}
				}
				else if (recM.isBlank() && !recP.isBlank())
				{
					SubArray[i+1] = m;
					SubArray[i] = p;
				}

			}
		}
		CurIndex = indexOf(curLine);
	}

	private int indexOf(int lineIndex)
	{
		for (int i=0,len=SubArray.length;i<len;i++)
		{
			if (SubArray[i]==lineIndex)
				return i;
		}
		// -1 when the base line is not visible.
		return -1;
	}
	public void setCurrentIndex(int index)
	{
		CurIndex = index;
	}

	public int getCurrentIndex()
	{
		return CurIndex;
	}

// ContainerClassのメソッドをオーバーライドしたもの
	public void clearAll() throws CAcException
	{
		// Each override below rebuilds the map after the base contents change, since old SubArray
		// entries would point at stale positions.
		super.clearAll();
		setDispIndex();
	}

	public void readNothing(String basicID) throws CAcException
	{
		super.readNothing(basicID);
		setDispIndex();
	}

	public void readNothing(int basicID) throws CAcException
	{
		super.readNothing(basicID);
		setDispIndex();
	}

	public void readNothing() throws CAcException
	{
		super.readNothing();
		setDispIndex();
	}

	public int read(int basicID,int meisaisu) throws CAcException
	{
		int r =  super.read(basicID,meisaisu);
		setDispIndex();
		return r;
	}
	
	public int read(int meisaisu) throws CAcException
	{
		int r =  super.read(meisaisu);
		sortAll(127, true);// 行のインデックスが変わるので
		setDispIndex();
		return r;
	}
	
	public int read(String basicID,int meisaisu) throws CAcException
	{
		int r =  super.read(basicID,meisaisu);
		setDispIndex();
		return r;
	}

	public void replaceAllInnerRecords(CCmMstRec innerRecs[])
	{
		super.replaceAllInnerRecords(innerRecs);
		setDispIndex();
	}
	
}
