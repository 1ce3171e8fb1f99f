/*
 * Nested field-group panel that passes added-component reports and the row interval to its parent
 * when the parent is an IFieldGroupSub, and drops the reports otherwise.
 */
package AlnoVel;

import javax.swing.JComponent;

/**
 * 通知イベントを上位へ送信するAcComponentsの下位コンテナクラス
 */
public class CFieldGroupSub extends CFieldGroupMain implements IFieldGroupSub {

	private static final long serialVersionUID = 1L;

	public void tellAdded(JComponent comp) {
		if(getParent() instanceof IFieldGroupSub) {
			((IFieldGroupSub)getParent()).tellAdded(comp);
		}
	}

	public void tellAdded(JComponent[] comps) {
		if(getParent() instanceof IFieldGroupSub) {
			((IFieldGroupSub)getParent()).tellAdded(comps);
		}
	}

	/**
	 * With no such parent this returns 0, so array copies all stack at the first element's
	 * position.
	 */
	public int getInterval() {
		if(getParent() instanceof IFieldGroupSub) {
			return ((IFieldGroupSub)getParent()).getInterval();
		}
		else {
			return 0;
		}
	}

}
