/*
 * Serves as the individual variant of the tax-forecast entry frame (its title reads 納税予測入力(個人)).
 * It reports isKojin as true and maps wizard step indexes to the individual step frames. Each step
 * frame gets the shared ZeiYosokuInfo, the title, the wizard link, and a clone of the resizer, or
 * null when none is set.
 */
package SyreLia;

import AlnoVel.CResizer;

import CmData.CAcInstanceException;
import CmData.CWizardFrameLink;
import CmData.IAcFrame;

import CmEntry.CmEntryFrm;

public class CZeiYosokuKojinFrm extends CZeiYosokuFrm
{
	private static final long serialVersionUID = 1L;

	public CZeiYosokuKojinFrm() throws CAcInstanceException
	{
		super();
	}

	protected String getMyTitle()
	{	
		return "納税予測入力(個人)";
	}

	protected boolean isKojin() {
		return true;
	}

//---------------------------------------------------------------------
//	次のフレームを取得
//---------------------------------------------------------------------
	protected IAcFrame getNextFrame(int Index, CWizardFrameLink link)
	{
		CmEntryFrm frm = null;
		try {
			// Index 1 and any index outside 2 to 5 return null. A construction failure is printed
			// and also returns null.
			switch (Index){
				case 1	: frm = null;
					break;
				case 2	: frm = new CZeiYosokuJokenFrm(ZeiYosokuInfo,TITLE,link,((resizer==null) ? null:(CResizer)resizer.clone()));
					break;
				case 3	: frm = new CZeiYosokuChoseiKojinFrm(ZeiYosokuInfo,TITLE,link,((resizer==null) ? null:(CResizer)resizer.clone()));
					break;
				case 4	: frm = new CZeiYosokuShotokuKeisanKojinFrm(ZeiYosokuInfo,TITLE,link,((resizer==null) ? null:(CResizer)resizer.clone()));
					break;
				case 5	: frm = new CZeiYosokuZeigakuKeisanKojinFrm(ZeiYosokuInfo,TITLE,link,((resizer==null) ? null:(CResizer)resizer.clone()));
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return frm;

	}
 	
//---------------------------------------------------------------------
//	Help Topic
//---------------------------------------------------------------------
	protected long getMyHelpTopic(){ return 1030010010238L;}

}
