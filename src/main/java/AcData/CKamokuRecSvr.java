/*
 * Server-side account record that answers the department and tax checks from its own m_nendoInfo,
 * which must be set before either is called, instead of from CAppInfo. Each check finds the fiscal
 * year whose period contains the date, using a new CDateRec when the date is null or fails
 * checkDate.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import CmData.CDateRec;
import CmData.CSjis;

 public
class
CKamokuRecSvr	extends	CKamokuRec
{
	private static final long	serialVersionUID = 1L;
	public
	CAcNendoInfo	m_nendoInfo;

	public
	boolean	hasBumon(CDateRec	date){
		if(!(HasBumon))
			return(	false);

		CDateRec	dd = (date==null||date.checkDate() != 0?new CDateRec():date);

		int	n = m_nendoInfo.NendoArray.size();
		CAcNendo	acnd = null;
		for(int	i = 0;	i < n;	++i){
			acnd = m_nendoInfo.NendoArray.get(i);
			if(acnd.Period.inRange(dd))
				return(	acnd.isBumonKanri());
		}
		return(	false);
	};
	public
	boolean	hasZeikbn(CDateRec	date){
		if(date == null || date.checkDate() != 0)
			date = new CDateRec();

		boolean	isMeizei = false;

		int	n = m_nendoInfo.NendoArray.size();
		CAcNendo	acnd = null;
		for(int	i = 0;	i < n;	++i){
			acnd = m_nendoInfo.NendoArray.get(i);

			// With no break, the last matching year decides; a date in no year leaves isMeizei
			// false.
			if(acnd.Period.inRange(date))
				isMeizei = acnd.isMenzei();
		}

		if(isMeizei)
			return(	false);

		if(this.ZeiKbnID != null && !CSjis.AcTrim(this.ZeiKbnID).equals(""))
			return(	true);

		return(	false);
	};
};
