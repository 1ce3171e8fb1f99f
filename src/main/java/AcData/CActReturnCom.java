/*
 * Command whose only setting is whether fixed-asset data is deleted; it is fixed at construction
 * and read through getDeleteKoteishisan.
 */
package AcData;

import CmData.CActionCommand;

public class CActReturnCom extends CActionCommand {

	private static final long serialVersionUID = 1L;

	private boolean deleteKoteishisan = false;

	public CActReturnCom(boolean deleteKoteishisan) {
		super(655360);
		this.deleteKoteishisan = deleteKoteishisan;
	}

	public boolean getDeleteKoteishisan() {
		return this.deleteKoteishisan;
	}
}
