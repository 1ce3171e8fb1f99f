/*
 * Builds and drives a panel of per-segment search inputs: for segment numbers 1 to SegmentSu, a
 * select checkbox, a start and an end code field, and an "include unset" checkbox, all placed
 * inside a CFieldGroupSub. The constructor loads one popup list per segment, then jbinit creates
 * and places the components, and addComponent adds them to the panel, in that order.
 * onChangedShori, onFocusGetShori and onConfirmShori react to field-group events on those
 * components. kensakuShori checks the codes, turns each selected segment's code range into record
 * IDs and appends a CSelSegment to the CSelInfo, and dispContents loads a saved CSelSegment back
 * into the fields.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;

import AcData.CRefTables;
import AcData.CSegmentRec;
import AcData.CSelInfo;
import AcData.SelElement.CSelSegment;

import CmData.CKana;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.ISelector;

import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class CSegmentKensakuPnlCtl
{
	// Parant
	private CFieldGroupSub	FGSubPnl;

	// Local
	private int				SegmentSu;
	/**
	 * Parallel arrays indexed by segment position: index i stands for segment number i + 1, and
	 * jbinit fills every slot.
	 */
	private CAcCheckBox[]	chkSegment;
	private CAcTekiyoText[]	refSttSegment;
	private CAcTekiyoText[]	refEndSegment;
	private JLabel[]		lblSegment;
	private CAcCheckBox[]	chkMisettei;

	/**
	 * One popup per segment, built in the constructor; an entry is null when that segment has no
	 * reference rows, and onFocusGetShori passes that null on to setPopupList unchanged.
	 */
	private CPopupRefSortList[]	SegmentPopupList;

	private Window	Owner;

	/*
	 * セグメント数分の入力項目とポップアップリストを用意する。
	 */
	public CSegmentKensakuPnlCtl( Window owner, CFieldGroupSub fgSubPnl, int segmentSu)
	{
		int i;
		CRefArray refs;

		Owner = owner;

		FGSubPnl  = fgSubPnl;
		SegmentSu = segmentSu;

		chkSegment    = new CAcCheckBox[SegmentSu];
		refSttSegment = new CAcTekiyoText[SegmentSu];
		refEndSegment = new CAcTekiyoText[SegmentSu];
		chkMisettei   = new CAcCheckBox[SegmentSu];
		lblSegment    = new JLabel[SegmentSu];

		SegmentPopupList = new CPopupRefSortList[SegmentSu];

		// The reference table takes a 1-based byte segment number, so i = 0 asks for segment 1.
		for( i = 0; i < segmentSu; i++)
		{
			refs = CRefTables.getSegment((byte)(i+1));

			if( refs != null && refs.getSize() != 0)
			{
				SegmentPopupList[i] =
						new CPopupRefSortList( Owner, refs, null);
			}
			else
			{
				SegmentPopupList[i] = null;
			}
		}
	}

	/*
	 * 画面を構築するコンポーネントを生成・配置する。
	 */
	public void jbinit()
	{
		int		i;
		int		x, y;
		final int	wPnl1		= 260;
		final int	hSegment	= 75;
		final int	wChk		= 150;
		final int	stepGroup	= 75;
		CRefArray	refYoshiki;

		// Checkbox captions are read by position from the segment-kind table, so it must hold at
		// least SegmentSu rows.
		refYoshiki = CRefTables.getSegmentKbn();

		// Panel height is 2 plus 75 per segment; with 3 segments it is 227 pixels, matching the
		// stepGroup spacing used below.
		FGSubPnl.setBounds( FGSubPnl.getX(), FGSubPnl.getY(),
							wPnl1,
							2 + hSegment * SegmentSu );

		x = 7;
		y = 5;
		for( i = 0; i < SegmentSu; i++)
		{
			// Each group puts its checkbox at y, the code fields 3 pixels below the 18-pixel
			// checkbox (y + 21) and the include-unset box 3 pixels below the 21-pixel fields (y +
			// 45); for i = 1 that gives 80, 101 and 125.
			y = 5 + stepGroup * i;

			chkSegment[i] = new CAcCheckBox();
			chkSegment[i].setText( refYoshiki.get(i).HyojiMeisho );
			chkSegment[i].setOpaque(false);
			chkSegment[i].setBounds( new Rectangle( x, y, wChk, 18));
			chkSegment[i].setForeground(CAcConstant.COLOR_FOREG_BLUE);

			refSttSegment[i] = new CAcTekiyoText();
			// Horizontal chain: the start field sits at x 17 with width 105, the separator label
			// at 124 with width 17, and the end field at 141.
			refSttSegment[i].setBounds( new Rectangle( x + 10, chkSegment[i].getY() + chkSegment[i].getHeight() + 3, 105, 21));
			refSttSegment[i].setFont(CAcConstant.FONT_NUM);
			refSttSegment[i].setMaxLen(30);
			refSttSegment[i].setDispFormat(1);

			lblSegment[i] = new JLabel();
			lblSegment[i].setForeground(CAcConstant.COLOR_FOREG_BLUE);
			lblSegment[i].setFont(CAcConstant.FONT_BODYLITERAL);
			lblSegment[i].setText("～");
			lblSegment[i].setBounds(new Rectangle(	refSttSegment[i].getX() + refSttSegment[i].getWidth() + 2,
													chkSegment[i].getY() + chkSegment[i].getHeight() + 3,
													17, 21));

			refEndSegment[i] = new CAcTekiyoText();
			refEndSegment[i].setBounds(new Rectangle(	lblSegment[i].getX() + lblSegment[i].getWidth(),
														chkSegment[i].getY() + chkSegment[i].getHeight() + 3,
														105, 21));
			refEndSegment[i].setFont(CAcConstant.FONT_NUM);
			refEndSegment[i].setMaxLen(30);
			refEndSegment[i].setDispFormat(1);

			chkMisettei[i] = new CAcCheckBox();
			chkMisettei[i].setText("設定なしを含む");
			chkMisettei[i].setOpaque(false);
			chkMisettei[i].setBounds( new Rectangle( x + 10, refEndSegment[i].getY() + refEndSegment[i].getHeight() + 3, 120, 18));
			chkMisettei[i].setForeground(CAcConstant.COLOR_FOREG_BLUE);
		}
	}

	/*
	 * 画面構築するコンポーネントを登録する(add)。
	 */
	public void addComponent()
	{
		int		i;

		// Depends on jbinit having filled the arrays first.
		for( i = 0; i < SegmentSu; i++)
		{
			FGSubPnl.add( chkSegment[i], null);
			FGSubPnl.add( refSttSegment[i], null);
			FGSubPnl.add( lblSegment[i], null);
			FGSubPnl.add( refEndSegment[i], null);
			FGSubPnl.add( chkMisettei[i], null);
		}
	}

	/*
	 * 選択可否エリアの変更を可に変える
	 */
	public void setAllEnabled()
	{
		int i;
		boolean	berr = false;

		for( i = 0; i < SegmentSu; i++)
		{
			// Each row's fields end up enabled only when that row's select checkbox is checked, so
			// unchecked rows are disabled.
			berr = chkSegment[i].isSelected();

			refSttSegment[i].setEnabled(berr);
			refEndSegment[i].setEnabled(berr);
			chkMisettei[i].setEnabled(berr);
		}
	}

	/*
	 * 選択可否エリアの変更を可に変える
	 */
	public void setAllEnabled(boolean b)
	{
		boolean berr = false;
		int i;

		for( i = 0; i < SegmentSu; i++)
		{
			berr = chkSegment[i].isSelected();

			// b acts as a master switch: with b false every row is disabled whatever its checkbox
			// state.
			refSttSegment[i].setEnabled(b && berr);
			refEndSegment[i].setEnabled(b && berr);
			chkMisettei[i].setEnabled(b && berr);
		}
	}

	/*
	 * チェックボックスの選択フラグを設定する。
	 */
	public void setChkSelected(boolean b)
	{
		int		i;

		for( i = 0; i < SegmentSu; i++)
		{
			// Only the checkmarks change; field enabling is left as it was, so setAllEnabled must
			// follow if the fields should match.
			chkSegment[i].setSelected(b);
		}
	}

	/**
	 * Reacts to a select checkbox toggling by enabling or disabling that row's code fields and
	 * include-unset box; events from any other component pass through the loop with no effect.
	 */
	public void onChangedShori(SyreLiaEvent e)
	{
		int 	i;
		boolean berr;

		for( i = 0; i < SegmentSu; i++)
		{
			if( e.Source == chkSegment[i] )
			{
				berr = false;
				if(chkSegment[i].isSelected()) berr = true;

				refSttSegment[i].setEnabled(berr);
				refEndSegment[i].setEnabled(berr);
				chkMisettei[i].setEnabled(berr);

				break;
			}
		}
	}

	/*
	 * 各項目へフォーカスが入った際の処理を行う。
	 */
	public void onFocusGetShori( SyreLiaEvent e)
	{
		int i;


		for( i = 0; i < SegmentSu; i++)
		{
			// The segment's popup is attached to whichever of the two code fields gained focus, so
			// both fields of a row share one popup instance.
			if(e.Source == refSttSegment[i] ||
			   e.Source == refEndSegment[i])
			{

				( e.Source == refSttSegment[i] ?
			 							refSttSegment[i] :
			 							refEndSegment[i])
						.setPopupList(SegmentPopupList[i]);
				break;
			}
		}
	}

	/*
	 * 各項目の確定処理を行う。
	 */
	public JComponent onConfirmShori( SyreLiaEvent e)
	{
		JComponent	retObj;
		int			i;
		String sSS;
		String sSE;
		int 	retInt;


		retObj = null;

		for( i = 0; i < SegmentSu; i++)
		{
			if(e.Source == refSttSegment[i] ||
				e.Source == refEndSegment[i])
			{
				// The code format check runs only for an ENTER command; a failure returns that
				// field at once, skipping the auto-fill and the range check.
				if(e.Command == "ENTER")
				{
					// 検索コードチェック
					retObj = chkSegmentKensakuCd((CAcText)e.Source);
					if(retObj != null)
						break;
				}

				sSS = CSjis.AcTrim(refSttSegment[i].getText());
				sSE = CSjis.AcTrim(refEndSegment[i].getText());

				retInt = 0;

				// Blank text is treated as no bound, so the later checks see null rather than an
				// empty string.
				if(sSS != null && sSS.equals("")) sSS = null;
				if(sSE != null && sSE.equals("")) sSE = null;

				// When a start code is entered and the end is blank, the end is filled with the
				// same code, so start 100 with a blank end becomes the range 100 to 100; ChangeFlg
				// limits this to edited input.
				if(e.Source == refSttSegment[i] && e.ChangeFlg)
				{
					if(sSS != null && sSE == null)
					{
						sSE = sSS;
						refEndSegment[i].setText(sSE);
					}
				}

				// The order check runs only when the end field is confirmed, so a start typed
				// above an existing end is caught later in kensakuShori.
				if( e.Source == refEndSegment[i] )
				{
					retInt = compareCheck(sSS, sSE);
				}

				if( e.Command == "ENTER")
				{
					// A nonzero retInt is a message number for CMsgBox, and the end field is
					// returned so focus stays on it.
					if(retInt != 0)
					{
						CMsgBox.show(Owner, retInt, "", "CKensakuSegment2Dlg");
						retObj = (JComponent)e.Source;
						break;
					}
				}

				// Once the source row is found, no further rows are examined.
				break;
			}
		}

		return retObj;
	}

	/*
	 * セグメントのチェック処理
	 */
	private JComponent chkSegmentKensakuCd( CAcText pText)
	{
		String	retKey;
		JComponent retObj;

		retObj = null;

		// Empty input passes with null; non-digit input shows message 181 and returns the field;
		// digit input is converted to half-width, cut to its first 8 characters and written back,
		// so 123456789 becomes 12345678.
		retKey = pText.getText().trim();

		if(!retKey.equals(""))
		{
			// 数字チェック
			if(!checkNum(retKey))
			{
				CMsgBox.show(Owner, 181, "セグメントマスタ", "CKensakuSegment2Dlg");
				retObj = pText;
			}
			else
			{
				// 半角へ変換
				retKey = CKana.zenToHanNum(retKey);

				if(retKey.length() > 8)
				{
					retKey = retKey.substring( 0, 8);
				}

				pText.setText(retKey);
			}
		}

		return retObj;
	}

	/*
	 * 数字のチェック（全部数字の場合true）
	 */
	private boolean checkNum(String targetStr)
	{
		boolean retVal;
		int		i;
		int		iEnd;

		iEnd = targetStr.length();

		retVal = true;

		for(i = 0; i < iEnd; i++)
		{
			// Character.isDigit also accepts full-width and other Unicode digits, which is why the
			// caller converts to half-width after this check; an empty string returns true.
			if(!Character.isDigit(targetStr.charAt(i)))
			{
				retVal = false;
				break;
			}
		}

		return retVal;
	}

	/*
	 * コンペアチェック
	 */
	private int compareCheck(String sSS, String sSE)
	{
		int retVal;

		retVal = 0;

		// A missing bound means an open-ended range, so it never counts as out of order.
		if( sSS == null || sSE == null) return retVal;

		// Codes are compared as strings, not numbers: start "9" with end "10" counts as reversed
		// because '9' sorts after '1'.
		if(sSS.compareTo(sSE) > 0)
		{
			retVal = 61;
		}

		return retVal;
	}

	/**
	 * Bounds are copied into fields so the anonymous selector in kensakuShori can read them; they
	 * hold the values of the last ranged segment processed.
	 */
	private String sttSegment;
	private String endSegment;

	/*
	 * 検索実行処理
	 * @return JComponent 検索時エラーのときエラー項目、それ以外 null
	 */
	public JComponent kensakuShori(CSelInfo selInfo)
	{
		CSelSegment		selSeg = new CSelSegment();
		CSelSegment.CSelSegmentKbn	selSegKbn;
		CRefArray		segArray;
		CRefRec[]		refRec;
		CRefArray		Segment2Refs;
		int				i;
		int				retInt = 0;
		JComponent		retObj;
		String sSS;
		String sSE;

		retObj = null;

		for( i = 0; i < SegmentSu; i++)
		{
			if(chkSegment[i].isSelected())
			{
				// Both fields are normalized and format-checked before use; the first failure
				// stops the whole search and that field is returned.
				retObj = chkSegmentKensakuCd(refSttSegment[i]);
				if(retObj != null)
					break;

				retObj = chkSegmentKensakuCd(refEndSegment[i]);
				if(retObj != null)
					break;

				sSS = CSjis.AcTrim(refSttSegment[i].getText());
				sSE = CSjis.AcTrim(refEndSegment[i].getText());

				sSS = (sSS != null ? (sSS.equals("") == true ? null : sSS) : sSS);
				sSE = (sSE != null ? (sSE.equals("") == true ? null : sSE) : sSE);
				retInt = compareCheck(sSS, sSE);
				if( retInt != 0 )
				{
					CMsgBox.show(Owner, retInt, "", "CKensakuSegment2Dlg");
					retObj = refEndSegment[i];

					break;
				}

				selSegKbn = new CSelSegment.CSelSegmentKbn((i + 1));

				// A selected segment with both bounds blank and include-unset unchecked adds no
				// condition.
				if(sSS == null && sSE == null && !chkMisettei[i].isSelected())
				{
					continue;
				}

				if(sSS != null || sSE != null)
				{
					selSegKbn.setSttSegment(sSS);
					selSegKbn.setEndSegment(sSE);

					Segment2Refs = CRefTables.getSegment((byte)(i + 1));

					// Equal start and end are resolved by exact code lookup, adding every matching
					// record ID; unequal or one-sided ranges go through the selector below.
					if((sSS != null && sSS.equals(sSE)) ||
					   (sSE != null && sSE.equals(sSS)))
					{
						if(sSS != null && Segment2Refs != null)
						{
							refRec = Segment2Refs.getRefRecByCode(sSS, null);

							if(refRec != null)
							{
								int k;

								for(k = 0; k < refRec.length; k++)
								{
									selSegKbn.add(refRec[k].ID);
								}
							}
						}
					}
					else
					{
						sttSegment = sSS;
						endSegment = sSE;
						// The selector keeps records whose NumberKey lies in the range by string
						// order, inclusive at both ends and open on a null side, and drops records
						// without a NumberKey; with start 100 and end 200, both 150 and 1000 are
						// kept.
						segArray = Segment2Refs == null ? null :
							Segment2Refs.getSubRefArray(new ISelector()
							{
								public boolean isSelected( Object obj)
								{
									boolean retval;
									CRefRec refRec;

									refRec = (CRefRec)obj;

									if(refRec.NumberKey == null)
									{
										retval = false;
									}
									else
									{
										if(sttSegment == null)
										{
											retval = 
												refRec.NumberKey.compareTo(endSegment) <= 0;
										}
										else if(endSegment == null)
										{
											retval = 
												refRec.NumberKey.compareTo(sttSegment) >= 0;
										}
										else
										{
											retval = 
												refRec.NumberKey.compareTo(sttSegment) >= 0
												&&
												refRec.NumberKey.compareTo(endSegment) <= 0;
										}
									}

									return retval;
								}
							});

						if(segArray != null && segArray.size() > 0)
						{
							int k;

							for(k = 0; k < segArray.size(); k++)
							{
								selSegKbn.add(segArray.get(k).ID);
							}

							segArray = null;
						}
					}

					// A range that matched no records shows message 316 and returns the start
					// field, unless include-unset is checked, which still contributes the unset
					// ID.
					if(selSegKbn.IDs.size() == 0 && !chkMisettei[i].isSelected())
					{
						CMsgBox.show(Owner, 316, null, "CKensakuSegment2Dlg");
						retObj = refSttSegment[i];

						break;
					}
				}

				// Include-unset adds the shared unset ID and sets the flag, so a segment with both
				// codes blank can still be searched by this ID alone.
				if(chkMisettei[i].isSelected())
				{
					selSegKbn.setNashiIncludeFlg(chkMisettei[i].isSelected());
					selSegKbn.IDs.add(CSegmentRec.getNashiID());
				}

				if(selSegKbn.IDs.size() > 0)
					selSeg.add(selSegKbn);
			}
		}

		// The collected segments are appended only when no error occurred and selSeg's IDs list is
		// not empty; on an error the IDs gathered so far are dropped.
		if(retObj == null && selSeg.IDs.size() > 0)
		{
			selInfo.SelElements.add(selSeg);
		}

		return retObj;
	}

	/*
	 * 検索条件を画面コンテンツへセットする
	 */
	public void dispContents(CSelSegment selSeg)
	{
		int i;
		int select;
		CSelSegment.CSelSegmentKbn selKbn;

		// A null selection resets every row; otherwise only the rows named in selSeg are set and
		// all other rows keep their current state.
		if(selSeg == null)
		{
			/*
			 * 選択とコード入力をクリアする
			 */
			for(i = 0; i < SegmentSu; i++)
			{
				chkSegment[i].setSelected(false);
				refSttSegment[i].setText("");
				refEndSegment[i].setText("");
				chkMisettei[i].setSelected(false);
			}
		}
		else
		{
			for(i = 0; i < selSeg.IDs.size(); i++)
			{
				selKbn = (CSelSegment.CSelSegmentKbn)selSeg.IDs.get(i);

				select = selKbn.getSegmentKbn();
				// getSegmentKbn is 1-based, matching the i + 1 used when kensakuShori built the
				// entry, so 1 is subtracted to get the array index.
				chkSegment[select - 1].setSelected(true);
				refSttSegment[select - 1].setText(selKbn.getSttSegment());
				refEndSegment[select - 1].setText(selKbn.getEndSegment());
				chkMisettei[select - 1].setSelected(selKbn.getNashiIncludeFlg());
			}
		}
	}

	/*
	 * いずれかの選択チェックボックスがチェックされているかどうかを返す。
	 * @return boolean true : いずれかがチェックされている
	 */
	public boolean isSelected()
	{
		int i;

		for(i = 0; i < SegmentSu; i++)
		{
			if(chkSegment[i].isSelected())
			{
				return true;
			}
		}
		return false;
	}

	/*
	 * 引数のソースがセグメント1～nの選択チェックボックスかを判定する。
	 * @param e
	 * @return boolean true : セグメントの選択チェックボックス
	 */
	public boolean isSourceChkSeg(SyreLiaEvent e)
	{
		int i;

		for(i = 0; i < SegmentSu; i++)
		{
			if(e.Source == chkSegment[i]) return true;
		}

		return false;
	}
}
