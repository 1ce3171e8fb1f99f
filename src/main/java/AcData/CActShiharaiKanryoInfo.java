/*
 * Result holding payment completion records, null until the field is assigned.
 */
package AcData;

import CmData.CActionInfo;

import java.util.ArrayList;

public class CActShiharaiKanryoInfo extends CActionInfo{

    private static final long serialVersionUID = 1L;

	public ArrayList<CShiharaiKanryoInfo> mShiharaiData=null;

    public CActShiharaiKanryoInfo(){
        super();
    }



}
