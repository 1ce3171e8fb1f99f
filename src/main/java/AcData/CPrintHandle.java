/*
 * Serializable holder for a CAcException and a PDF URL string; both public fields start null and
 * are assigned directly.
 */
package AcData;

import CmData.CAcException;

import java.io.Serializable;

public class CPrintHandle implements Serializable {

//===== Member
	private static final long	serialVersionUID = 1;
	/**
	 * Created by building one instance when the class loads, so it is the same Class object as
	 * CPrintHandle.class.
	 */
	public static final Class	MYCLASS = new CPrintHandle().getClass();

	public CAcException AcException = null;
	public String PdfURL = null;

//===== Method_
	/**
	 *  CPrintHandle コンストラクタ
	 */
	public CPrintHandle() {
		AcException = null;
	}
}
