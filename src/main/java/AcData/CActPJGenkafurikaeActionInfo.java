/*
 * Result holder reporting a slip count, given at construction and kept in a public field.
 */
package AcData;

import CmData.CActionInfo;

public class CActPJGenkafurikaeActionInfo extends CActionInfo {

	private static final long serialVersionUID = 1L;

    public int DenpyoMaisu;
	
	public CActPJGenkafurikaeActionInfo( int DenpyoMaisu ) {
		super();
		this.DenpyoMaisu = DenpyoMaisu;
	}

}
