/*
 * Stores selections as numbers: add turns a type and a revision number into one Integer for the
 * base selection list.
 */
package AcData.SelElement;

import CmData.CSelEnum;

public class CSelYosanSho extends CSelEnum
{
	private static final long serialVersionUID = 1L;

	public static final int toshoNum = 0;

	//予算書種別
	public static final int YOSANSHOTYPE_TOSHO	    = 0;
	public static final int YOSANSHOTYPE_HOSEI	    = 1;

	public CSelYosanSho()
	{
		super( 66 ) ;
	}

	private int getHoseiNum( int yosansyotype, int hoseino )
	{
		// YOSANSHOTYPE_TOSHO maps to 0 whatever hoseino is, YOSANSHOTYPE_HOSEI passes hoseino
		// through, and any other type gives -1; add(YOSANSHOTYPE_HOSEI, 3) stores 3,
		// add(YOSANSHOTYPE_TOSHO, 3) stores 0.
		if( yosansyotype == YOSANSHOTYPE_TOSHO )
		{
			return toshoNum;
		}else if( yosansyotype == YOSANSHOTYPE_HOSEI )
		{
			return hoseino;
		}else
		{
			return -1;
		}
	}

	protected int getDbType()
	{
		return 1;
	}

	public void add( int yosansyotype, int hoseino)
	{
		add( new Integer( getHoseiNum( yosansyotype, hoseino ) ) );
	}

}
