/*
 * Builds a combo list of up to three year-month choices around today: last month, this month and
 * next month. Leading months whose preceding month has no fiscal-year record in CAppInfo are
 * dropped. NenGetsu holds int[]{year, month} and NengetsuName holds the matching labels, which
 * getElementAt returns.
 */
package AcData;

import AcData.MstRec.CAcNendo;
import CmData.CComboModel;
import CmData.CDateRec;

public class CShikinguriComboModel extends CComboModel {
  public Object[] NenGetsu;
  public String[] NengetsuName;
  private Object selectedItem;
  public CShikinguriComboModel() {
    super();
    setNengetsu();
  }

  private void setNengetsu(){
    CDateRec Date = new CDateRec();
    CDateRec[] Nengetsu=new CDateRec[3];
    Nengetsu[1] = new CDateRec(Date.getYear(), Date.getMonth(), 1);
    Nengetsu[0] = Nengetsu[1].add(0,-1,0);
    Nengetsu[2] = Nengetsu[1].add(0,1,0);
    	//対象年月は直前の年月の会計年度があるもの

    int FromIdx=0;
    // Months are removed only from the front, and the loop stops at the first one that qualifies.
    // If no month qualifies, both arrays end up empty.
    while(FromIdx<3){
    	// If two months back has no fiscal year but last month does, then FromIdx becomes 1 and
    	// the list keeps only this month and next month.
    	if(isTaisho(Nengetsu[FromIdx].add(0, -1, 0))){
    		break;
    	}//end of if
    	Nengetsu[FromIdx]=null;
    	FromIdx++;
    }//end of while
    NenGetsu=new Object[3-FromIdx];
    NengetsuName=new String[3-FromIdx];
    int Count=0;
    for(int i=0;i<3;i++){
    	if(Nengetsu[i]==null){
    		continue;
    	}
    	NenGetsu[Count]=new int[]{Nengetsu[i].getYear(),Nengetsu[i].getMonth()};
        NengetsuName[Count]=new String(""+((int[])NenGetsu[Count])[0]+"年"+((int[])NenGetsu[Count])[1]+"月");
        Count++;
    }//end of for
  }//end of function

  /**
   *直前の年月の会計年度があったら対象とする
   *
   */

  private boolean isTaisho(CDateRec aDate){
    CAcNendo AN = CAppInfo.getAppInfo().AcNendoInfo.getAcNendo(aDate);
    return(AN!=null);
  }

  public int getSize() {
    return NengetsuName.length;
  }


  public void setSelectedItem(Object arg0) {
    // The value is stored as given, with no check against the list entries.
    selectedItem=arg0;
    fireContentsChanged(this, -1, -1);
  }


  public Object getSelectedItem() {
    return selectedItem;
  }


  public Object getElementAt(int index) {
    return NengetsuName[index];
  }
}
