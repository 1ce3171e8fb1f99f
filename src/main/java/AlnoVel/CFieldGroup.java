/*
 * Coordinates keyboard focus, Enter and arrow-key navigation, change detection and event dispatch
 * for a panel's input components. Components arrive through tellAdded, either as single fields or
 * as arrays, and are stored in Components. setup builds a focus traversal policy from that order,
 * installs it on the nearest focus cycle root, and hooks the window so a deferred focus request
 * runs on activation. A shared focus listener tracks curComponent, highlights editable text fields
 * and snapshots their value, so a changed value triggers a confirm notification on focus loss or
 * Enter. Key presses pass through KeyEventPasser to component_keyPressed and then to registered
 * key listeners. Notifications go to IEventListener instances, last registered first.
 */
package AlnoVel;

import CmData.CRefRec;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class CFieldGroup extends CFieldGroupMain implements IFieldGroupSub {
	private static final long serialVersionUID = 1L;
	// 共通参照のBackgroundColor
	private Color TextFieldBackgroundColor = CAcConstant.COLOR_FOCUSIN_BACKGROUND;
	/**
	 * Background the focused component had before highlighting; focusLost restores it, and null
	 * means the component was not recoloured.
	 */
	private Color pre_TextFieldBackgroundColor = null;
	/**
	 * Set to true only by setUseCtrlEnter and never reset here; when true, acceptEnter lets text
	 * areas, trees, lists and scroll panes take the Enter path for a key their moveBy accepts.
	 */
	private boolean useCtrlEnter = false;

	/**
	 * A null color turns off focus highlighting, since changeBackground then returns false for
	 * every component.
	 */
	public void setTextFieldBackgroundColor(Color color) {
		TextFieldBackgroundColor = color;
	}

    public void setUseCtrlEnter() {
        useCtrlEnter = true;
    }
	
	/**
	 * CCompo entries in registration order, only ever appended to here; focus order, pointOf
	 * positions and the mode and color helpers all index into it.
	 */
	private Vector Components = new Vector();
	/**
	 * One-shot next-focus target from entered listeners; getNextFocusCompo returns and clears it,
	 * so each action handler resets it to null before asking.
	 */
	private JComponent AppNextCompo = null;
	private int Interval = 20;
	/**
	 * Placeholder label until setErrMsg supplies the one actually shown.
	 */
	private JLabel ErrLabel = new JLabel();
	/**
	 * Visibility the error label had when setErrMsg was called, which eraseErrMsg restores.
	 */
	private boolean ErrLabelVisible;

	/**
	 * Component the focus listener treats as focused; key presses from any other source are
	 * ignored.
	 */
	private JComponent curComponent = null;
	/**
	 * svText, svObject, svIndex and svBoolean form one snapshot slot for the focused component,
	 * written by saveStatus and compared by checkChanged.
	 */
	private Object svText = null;
	private Object svObject = null;
	private int svIndex = -1;

	private boolean svBoolean;

	CMyFocusTraversalPolicy	MyFocusPolicy = null;
	/**
	 * Static, so each new CFieldGroup replaces it and getIMEFocusListener returns the listener of
	 * the most recently constructed group.
	 */
	private static FocusListener IMEFocusListener;
	public static FocusListener getIMEFocusListener() {
		return IMEFocusListener;
	}

	/**
	 * getInputContext resolves to the enclosing group's input context. Setting the character
	 * subsets to null lifts any subset restriction on the input method whenever a component this
	 * listener is attached to gains focus.
	 */
	class CIMEFocusListener implements FocusListener {
		@Override
		public void focusGained(FocusEvent e) {
			//IMEの文字サブセットをnullにセットします。
			getInputContext().setCharacterSubsets(null);
		}
		@Override
		public void focusLost(FocusEvent e) {
		}
	}

	//SwingではFocusTraversalPolicyの差し替えを行いたいときは、これInnerClassを使う
	class CMyFocusTraversalPolicy extends FocusTraversalPolicy {
		/**
		 * Flat focus sequence built by setup; every traversal method scans it by identity, so a
		 * component missing from it is unknown to the policy.
		 */
		private Vector FocusOrderedComponents;

		public CMyFocusTraversalPolicy() {
			super();
			FocusOrderedComponents = new Vector();
		}

		/**
		 * Single fields go in registration order, with a scroll pane replaced by its child. A run
		 * of consecutive array entries of equal length is ordered by array position across the
		 * entries: for entries A and B of length 3 the order is A[0], B[0], A[1], B[1], A[2],
		 * B[2]. A different length or a single field ends the run.
		 */
		public void setup() {
			int idx, end;
	
			int ii,jj;
			CCompo compo;
			int ent = Components.size();
			for (ii=0;ii< ent;ii++) {
				compo = (CCompo)Components.get(ii); 
				if (!compo.isBodyCompo()) {
					//main-components
					Component tagt = compo.getComponent();
					if (tagt instanceof CAcScrollPane) {
						FocusOrderedComponents.add(((CAcScrollPane)tagt).getMyChildCompo());
					} else {
						FocusOrderedComponents.add(tagt);
					}
					continue;
				}
				//body-components
				int row_items = compo.getBodyCount();
				//1行の明細項目数（colum元数）=row_items
				for (jj=ii;jj<ent;jj++) {
					CCompo compo2 = (CCompo)Components.get(jj); 
					if (!compo2.isBodyCompo()) break;
					if (compo2.getBodyCount() != row_items) break;
				}
				// jj stops at the first entry that is a single field or has a different length, or
				// at the end, so end is exclusive.
				end = jj;
				//明細の行数 = end - ii
				for (int cc=0;cc<row_items;cc++) {
					for (int rr=ii;rr<end;rr++) {
						Component tagt = ((CCompo)Components.get(rr)).getComponent(cc);
						if (tagt instanceof CAcScrollPane) {
							FocusOrderedComponents.add(
									((CAcScrollPane)tagt).getMyChildCompo());
						} else {
							FocusOrderedComponents.add(tagt);
						}
					}
				}
				// After the loop's increment the outer loop resumes at jj, skipping the entries
				// this run already placed.
				ii = jj - 1;
			}
		}

		public int indexOf(Component aComponent) {
			int jj;
			int ent = FocusOrderedComponents.size();
			for (jj=0;jj< ent;jj++) {
				if (FocusOrderedComponents.get(jj) == aComponent) {
					return jj;
				}
			}
			return -1;
		}

		/**
		 * Enabled and visible is the only test for Tab-style traversal.
		 */
		private boolean mobable(Component c) {
			return	c.isEnabled() &&
					c.isVisible();
		}

		/**
		 * For Enter, IAcComponent instances must also be editable and not marked to skip focus;
		 * other components need only pass mobable.
		 */
		private boolean mobableWithEnter(Component c) {
			if (!mobable(c)) return false;
			// for CAcCombo like component
			if ((c instanceof IAcComponent) == false) return true;
			// for CAcCombo like component
			return ((IAcComponent)c).getAcEditable() && !((IAcComponent)c).getAcSkipFocus();
		}

		/**
		 * Unlike getComponentAfter this does not wrap. Past the last eligible component, or for a
		 * component not in the sequence, it returns curComponent, so focus stays put.
		 */
		public Component getNextComponentWithEnter(Component aComponent) {
			int jj;
			Component tagt;
			int cindex = indexOf(aComponent);

			if (cindex < 0) return curComponent;
			int ent = FocusOrderedComponents.size();
			for (jj=cindex+1;jj< ent;jj++) {
				tagt = (Component)FocusOrderedComponents.get(jj);
				if (mobableWithEnter(tagt)) return tagt;
			}
			return curComponent;
		}
		/**
		 * Wraps to the first eligible component when none follows; an unknown component yields
		 * curComponent.
		 */
		public Component getComponentAfter(Container Parent, Component aComponent) {
			int jj;
			Component tagt;
			int cindex = indexOf(aComponent);

			if (cindex < 0) return curComponent;
			int ent = FocusOrderedComponents.size();
			for (jj=cindex+1;jj< ent;jj++) {
				tagt = (Component)FocusOrderedComponents.get(jj);
				if (mobable(tagt)) return tagt;
			}
			return getFirstComponent(Parent);
		}
		/**
		 * Mirror of getComponentAfter, wrapping to the last eligible component.
		 */
		public Component getComponentBefore(Container Parent, Component aComponent) {
			int jj;
			Component tagt;
			int cindex = indexOf(aComponent);

			if (cindex < 0) return curComponent;
			for (jj=cindex-1;jj>=0;jj--) {
				tagt = (Component)FocusOrderedComponents.get(jj);
				if (mobable(tagt)) return tagt;
			}
			return getLastComponent(Parent);
		} 
		public Component getFirstComponent(Container Parent) {
			int jj;
			Component tagt;
			int ent = FocusOrderedComponents.size();
			for (jj=0;jj< ent;jj++) {
				tagt = (Component)FocusOrderedComponents.get(jj);
				if (mobable(tagt)) return tagt;
			}
			return null;
		}
		public Component getLastComponent(Container Parent) {
			int jj;
			Component tagt;
			for (jj=FocusOrderedComponents.size()-1;jj>=0;jj--) {
				tagt = (Component)FocusOrderedComponents.get(jj);
				if (mobable(tagt)) return tagt;
			}
			return null;
		}
		/**
		 * Returns the tracked focus, which is null before any registered component has gained
		 * focus.
		 */
		public Component getDefaultComponent(Container Parent) {
			return curComponent;
		}
		/**
		 * Returns the first component in the sequence without checking whether it is enabled or
		 * visible.
		 */
		public Component getInitialComponent(Window window) {
			if (FocusOrderedComponents.size() > 0) {
				return (Component)FocusOrderedComponents.get(0);
			}
			return null;
		}
	}

	public CFieldGroup() {
		this(true);
	}

	/**
	 * Every construction replaces the static IME listener.
	 */
	public CFieldGroup(boolean IsResizable) {
		super();
		IMEFocusListener = new CIMEFocusListener();
		setResizable(IsResizable);
	}
	
	/**
	 * Preconditions: the group must already sit under a focus cycle root and inside a window,
	 * because both are used without null checks. Calling it again builds a fresh policy from the
	 * current Components and adds another activation listener.
	 */
	public void setup() {
		MyFocusPolicy = new CMyFocusTraversalPolicy();
		MyFocusPolicy.setup();

		// Walk up the parents to the nearest focus cycle root, which owns the traversal policy for
		// this panel.
		Container root = getParent(); 
		while (root != null) {
			if (root.isFocusCycleRoot()) {
				break;
			}
			root = root.getParent();
		}

		root.setFocusTraversalPolicy(MyFocusPolicy);

		//この関数をDialogが生成される前に呼ぶとgetWindowAncestor()がnullを返すことに注意
		SwingUtilities.getWindowAncestor(this).addWindowListener(new WindowAdapter() {
			// Runs the focus request the button handler deferred while the frame was inactive.
			public void windowActivated(WindowEvent e) {
				delayedFocus();
			}
		} );
	}
	
	/**
	 * Holds at most one pending target; a later setDelayedFocus overwrites an earlier one.
	 */
	private JComponent m_delayedFocusComponent = null;
	private void setDelayedFocus(JComponent jc) {
		m_delayedFocusComponent = jc;
	}
	/**
	 * Clears the pending target after use, so a later activation does not move focus again.
	 */
	private void delayedFocus() {
		if (m_delayedFocusComponent != null) {
			m_delayedFocusComponent.requestFocus();
			m_delayedFocusComponent = null;
		}
	}

	/**
	 * Shared by every registered component; curComponent ties focusGained and focusLost together,
	 * so a gain always closes out the previous component first.
	 */
	private FocusAdapter focuslistener = new FocusAdapter() {
		private String disp(Object obj) {
			return obj == null ? "null" : obj.getClass().getName();
		}

		public void focusGained(FocusEvent e) {
			// Repeated gains on the tracked component are ignored, so its snapshot and highlight
			// are not reset.
			if (curComponent == e.getSource()) return;

			JComponent current = (JComponent)e.getSource();
			// If no lost event reached the previous component, a synthetic one runs its confirm
			// and restores its background before the new component takes over.
			if (curComponent != null && curComponent != current) {
				if (curComponent instanceof CAcRefText) {
					((CAcRefText)curComponent).closePopup();	//popupが出てる場合の対応
				}
				focusLost(new FocusEvent(curComponent, FocusEvent.FOCUS_LOST, false, current));
			}
			if (changeBackground(current)) {
				// Remember the original color so focusLost can restore it.
				pre_TextFieldBackgroundColor = current.getBackground();
				current.setBackground(TextFieldBackgroundColor);
			} else {
				pre_TextFieldBackgroundColor = null;
			}
			curComponent = current;
			// Focus-get listeners run before the snapshot, so a value they set becomes the
			// baseline and is not reported as a change.
			tellFocusGet(current, e);
			saveStatus(current);
			onFocusgained();
		}
		public void focusLost(FocusEvent e) {
			// Only the tracked component is handled, so a late real lost event arriving after a
			// synthetic one is dropped.
			if (curComponent != e.getSource()) return;
	
			if (checkChanged(e.getSource())) {
				// Saving before confirming means that if a confirm listener re-enters focusLost,
				// for example through fakeFocusLost, checkChanged finds no change and confirm is
				// not sent twice. Saving again afterwards records any value the listener wrote.
				saveStatus(e.getSource());
				tellConfirm((JComponent)e.getSource(),"focusLost",true,e);
				saveStatus(e.getSource());
			}
	
			if (pre_TextFieldBackgroundColor != null) {
				((JComponent)e.getSource()).setBackground(pre_TextFieldBackgroundColor);
			}

			tellFocusLost((JComponent)e.getSource(), e);
			curComponent = null;
		}
	};
	/**
	 * Hook for subclasses, called after each focus gain has been fully processed.
	 */
	protected void onFocusgained() {
	}

	/**
	 * One registration: either a single component in Compo, or an array in BodyCompo with Compo
	 * null marking that form. The mode-sensitive flags mirror the same shape.
	 */
	private static class CCompo {
		JComponent Compo;
		boolean ModeSensitive;
		JComponent[] BodyCompo;
		boolean[] BodyModeSensitive;

		CCompo() {
		}
		void set(JComponent c1) {
			Compo = c1;
			ModeSensitive = false;
		}
		void setBodyCompo(JComponent[] compos, boolean[] mode) {
			Compo = null;
			BodyCompo = compos;
			BodyModeSensitive = mode;
		}
		boolean isBodyCompo() {
			return Compo == null;
		}
		JComponent getComponent() {
			return Compo;
		}
		JComponent getComponent(int colum) {
			return BodyCompo[colum];
		}
		int getBodyCount() {
			return BodyCompo.length;
		}
	}

	/**
	 * Only editable CAcText and CAcPasswordField components are highlighted.
	 */
	private boolean changeBackground(JComponent compo) {
		if (TextFieldBackgroundColor == null) return false;

		if (compo == null) return false;
		if (compo instanceof CAcText) {
			if (((CAcText)compo).getAcEditable()) {
				return true;
			}
		}
		if (compo instanceof CAcPasswordField) {
			if (((CAcPasswordField)compo).getAcEditable()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Single fields start as not mode-sensitive, so changeMode leaves them alone until
	 * setModeSensitive marks them.
	 */
	private void addVect(JComponent c) {
		CCompo x = new CCompo();
		x.set(c);
		Components.add(x);
		addListener(c);
	}

	/**
	 * Every element gets the shared listeners and a false mode-sensitive flag; the array itself is
	 * stored, so later writes to its slots show through.
	 */
	private void addVect(JComponent c[]) {
		addListener(c[0]);

		CCompo x = new CCompo();
		boolean [] bsensitives = new boolean[c.length];
		bsensitives[0] = false; //mokuroku
		for (int ii=1;ii<c.length;ii++) {
			bsensitives[ii] = false;
			addListener(c[ii]);
		}
		x.setBodyCompo(c,bsensitives);
		Components.add(x);
	}

	@Override
	public void tellAdded(JComponent comp) {
		addVect(comp);
	}
	@Override
	public void tellAdded(JComponent[] comps) {
		addVect(comps);
	}
	
	/**
	 * Runs on a CAcButton click, including the doClick issued for Enter. When the button is an
	 * informer or editable, entered listeners may name the next component; otherwise the policy's
	 * Enter order chooses it. An inactive frame gets the focus request deferred until
	 * windowActivated, while any other container requests focus at once.
	 */
	private ActionListener CAcButtonActionListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			//Okボタン押下時の処理
			AppNextCompo = null;
			if (((CAcButton)e.getSource()).getAcInformer() ||	// CheckBoxの場合、編集=falseでもfalse
				((IAcComponent)e.getSource()).getAcEditable()) {
				AppNextCompo = tellEntered((JComponent)e.getSource(), e);
				JComponent nextCompo = getNextFocusCompo((JComponent)e.getSource());
				if (nextCompo != null) {
					Container root = getRootPane().getParent();
					if (root instanceof JFrame) {
						JFrame jf = (JFrame)root;
						if (jf.isActive()) {
							nextCompo.requestFocus();
						} else {
							// windowActivated後にnextCompoにrequestFocusする.
							setDelayedFocus(nextCompo);
						}
					} else {	//dialog
						nextCompo.requestFocus();
					}
				}
			}
		}
	};
	
	/**
	 * Program-driven selections and non-editable combos are not reported as changes.
	 */
	private ActionListener AcComboActionLintener = new ActionListener() {
	 	public void actionPerformed(ActionEvent e) {
			if (((IAcComponent)e.getSource()).getAcEditable() &&
				!((CAcCombo)e.getSource()).getByProgram()) {
				tellChanged((JComponent)e.getSource(), e);
			}
		}
	};

	private CAcText.IEditListener	AcTextEditListener = new CAcText.IEditListener() {
		@Override
		public boolean onCopy() { return tellCopy(); }
		@Override
		public boolean onCut() { return tellCut(); }
		@Override
		public boolean onPaste() { return tellPaste(); }
	};

	private CAcTextArea.IEditListener	AcTextAreaEditListener = new CAcTextArea.IEditListener() {
		@Override
		public boolean onCopy() { return tellCopy(); }
		@Override
		public boolean onCut() { return tellCut(); }
		@Override
		public boolean onPaste() { return tellPaste(); }
	};


	/**
	 * Unlike the button handler, a null answer from entered listeners keeps focus on the toggle
	 * button, because the source becomes the one-shot next target.
	 */
	ActionListener AcToggleButtonActionListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			AppNextCompo = null;
			if (((CAcToggleButton)e.getSource()).getAcInformer() ||	// CheckBoxの場合、編集=falseでもfalse
				((IAcComponent)e.getSource()).getAcEditable()) {
				AppNextCompo = tellEntered((JComponent)e.getSource(), e);
				if (AppNextCompo == null) {
					AppNextCompo = (JComponent)e.getSource();
				}
				JComponent nextCompo = getNextFocusCompo((JComponent)e.getSource());
				if (nextCompo != null) {
					nextCompo.requestFocus();
				}
			}
		}
	};
	/**
	 * Plain JToggleButton instances report every action as a change, without an editable check.
	 */
	ActionListener JToggleButtonActionlistener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			tellChanged((JComponent)e.getSource(), e);
		}
	};

	/**
	 * Turns document edits into change notifications for the component it was created for;
	 * attribute-only changedUpdate events are ignored.
	 */
	class myDocumentListener implements DocumentListener {
		JComponent myCompo;

		myDocumentListener(JComponent c) {
			myCompo = c;
		}
		public void changedUpdate(DocumentEvent e) {
		}
		public void insertUpdate(DocumentEvent e) {
			// For CAcText, an edit counts unless it comes from setText; setText driven by the
			// popup still counts. The condition reduces to not-at-setText or by-popup.
			if (myCompo instanceof CAcText) {
				if (!((CAcText)myCompo).getAtSetText() ||
					(((CAcText)myCompo).getAtSetText() &&
					 ((CAcText)myCompo).getAtSetTextByPopup())	) {
					tellChanged(myCompo, e);
				} // CAcRefText
			} else if (myCompo instanceof CAcScrollPane) {
				// Text areas inside scroll panes count every edit not made during setText.
				CAcScrollPane cz = (CAcScrollPane)myCompo;
				if (cz.isTextArea()) {
					if (!cz.getAtSetText()) {
						tellChanged(myCompo, e);
					}
				}
			}
		}
		/**
		 * Deletions follow the same rules as insertUpdate.
		 */
		public void removeUpdate(DocumentEvent e) {
			if (myCompo instanceof CAcText) {
				if (!((CAcText)myCompo).getAtSetText() ||
					(((CAcText)myCompo).getAtSetText() &&
					 ((CAcText)myCompo).getAtSetTextByPopup())	) {
					tellChanged(myCompo, e);
				} // CAcRefText
			} else if (myCompo instanceof CAcScrollPane) {
				CAcScrollPane cz = (CAcScrollPane)myCompo;
				if (cz.isTextArea()) {
					if (!cz.getAtSetText()) {
						tellChanged(myCompo, e);
					}
				}
			}
		}
	}

	/**
	 * Every registered component must implement IAcComponent, since the focus listener is attached
	 * through that interface. Only the first matching type branch applies. A scroll pane gets its
	 * key listener on its view rather than on the pane, which is why the pane is skipped here.
	 */
	private void addListener(JComponent c1) {
		if (!(c1 instanceof CAcScrollPane)) {
			setKeyEventPasser(c1);
		}
		((IAcComponent)c1).addAcFocusListener(focuslistener);

		if (c1 instanceof CAcButton) {
			((AbstractButton)c1).addActionListener(CAcButtonActionListener);
		} else if (c1 instanceof CAcCombo) {
			((CAcCombo)c1).addActionListener(AcComboActionLintener);
		} else if (c1 instanceof CAcText) {
			((CAcText)c1).getDocument().addDocumentListener(new myDocumentListener(c1));
			((CAcText)c1).addEditListener(AcTextEditListener);
		} else if (c1 instanceof CAcScrollPane) {
			CAcScrollPane cz = (CAcScrollPane)c1;
			// The document and edit listeners sit on the text area view but report the scroll
			// pane, so events and pointOf lookups refer to the registered component.
			if (cz.isTextArea()) {
				Component c = cz.getViewport().getView();
				((CAcTextArea)c).getDocument().addDocumentListener(new myDocumentListener(c1));
				((CAcTextArea)c).addEditListener(AcTextAreaEditListener);
				setKeyEventPasser((JComponent)c);
			} else {
				Component c = cz.getViewport().getView();
				if (c != null) {
					setKeyEventPasser((JComponent)c);
				}
			}
		} else if (c1 instanceof CAcToggleButton) {
			((AbstractButton)c1).addActionListener(AcToggleButtonActionListener);
		} else if (c1 instanceof JToggleButton) {
			((AbstractButton)c1).addActionListener(JToggleButtonActionlistener);
		}
	}

	/**
	 * Returns (entry index, array position) for an array member, (entry index, -1) for a single
	 * field and (-1, -1) when the component is not registered; matching is by identity.
	 */
	private Point pointOf(JComponent aComponent) {
		int lloop, cloop;
		int ent = Components.size();
		for (lloop=0;lloop< ent;lloop++) {
			CCompo tmp = (CCompo)Components.get(lloop);
			if (tmp.Compo == null) { //meisai
				for (cloop=0;cloop<tmp.BodyCompo.length;cloop++) {
					if (tmp.BodyCompo[cloop] == aComponent) {
						return new Point(lloop,cloop);
					}
				}
			} else {
				if (tmp.Compo == aComponent) return new Point(lloop,-1);
			}
		}
		return new Point(-1,-1);
	}

	/**
	 * True when every entry after the lower index, up to and including the higher one, is an array
	 * of the lower entry's length, the same grouping rule the focus policy uses. Example: from 5
	 * and to 3 swap to 3..5, and entries 4 and 5 are checked.
	 */
	private boolean isSameMeisai(int from, int to) {
		if (from > to) {
			int tmp = from;
			from = to;
			to = tmp;
		}
		int maxc = ((CCompo)Components.get(from)).BodyCompo.length;
		for (int ii=from+1;ii<=to;ii++) {
			CCompo ccx = (CCompo)Components.get(ii);
			if (ccx.Compo != null || ccx.BodyCompo.length != maxc) return false;
		}
		return true;
	}

	/**
	 * Public array positions of the key source and of the resulting target, set on each press that
	 * reaches component_keyPressed; -1 when the component is not an array member.
	 */
	public int oldBodyIndex;
	public int newBodyIndex;

	private void component_keyPressed(KeyEvent e) {
		Component comp1 = (Component)e.getSource();

		oldBodyIndex = (comp1 instanceof JComponent ? 
						pointOf((JComponent)comp1).y:-1);

		Component nextComp = comp1;
		// Enter path for editable components. The snapshot is saved before confirming, so the
		// focusLost that follows the move does not confirm the same value again. Confirm is sent
		// together with the changed flag even when nothing changed.
		if( acceptEnter(e, comp1) ) {
			AppNextCompo = null;
			//メイン-明細-メイン...中にScrollPaneがある場合を考慮
			boolean changed = checkChanged(comp1);
			saveStatus(comp1);
			if (((IAcComponent)comp1).getAcEditable()) {
				// Buttons are clicked instead, so the button action listener chooses the next
				// focus.
				if (comp1 instanceof CAcButton) {
					((CAcButton)e.getSource()).doClick();
				} else {
					tellConfirm((JComponent)comp1,"ENTER",changed,e);
					saveStatus(comp1);
					AppNextCompo = tellEntered((JComponent)comp1, e);
					nextComp= getNextFocusCompo((JComponent)comp1);
					if( nextComp != null ) {
						nextComp.requestFocus();
					}
				}
			}

		} else if (((IAcComponent)comp1).moveBy(e)) {
			// Directional movement happens only when the component's moveBy accepts the key.
			nextComp = getNextPositionComponent(e);
			if (nextComp != null) {
				nextComp.requestFocus();
			}
		}
		newBodyIndex = (nextComp != null && (nextComp instanceof JComponent) ? 
						pointOf((JComponent)nextComp).y:-1);
	}

	/**
	 * For text areas, trees, lists and scroll panes the Enter key code alone never qualifies. They
	 * take the Enter path only after setUseCtrlEnter, and only when their moveBy accepts the key.
	 * For all other components only the Enter key code qualifies.
	 */
	private boolean acceptEnter(KeyEvent e, Component comp1) {
		if (isScrollPaneComponent(comp1)) {
		    if (useCtrlEnter) {
		        return ((IAcComponent)comp1).moveBy(e);
		    }
		} else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
		    return true;
		}
		return false;
	}

	private boolean isScrollPaneComponent(Component comp) {
		return (comp instanceof CAcScrollPane) ||
				((comp instanceof CAcTextArea) ||
				 (comp instanceof CAcTree)     ||
				 (comp instanceof CAcList));
	}
	
	/**
	 * Consumes the one-shot override first, then falls back to the policy's Enter order.
	 */
	private JComponent getNextFocusCompo(JComponent aComponent) {
		if (AppNextCompo != null) {
			JComponent x = AppNextCompo;
			AppNextCompo = null;
			return x;
		}
		return (JComponent)MyFocusPolicy.getNextComponentWithEnter(aComponent);
	}

	/**
	 * Only the four arrow keys select a direction; any other key, or no candidate in that
	 * direction, returns the component unchanged.
	 */
	private JComponent getNextFocusComponent(JComponent aComponent, int where) {
		CDistance ctmp = null;
		switch(where) {
		case KeyEvent.VK_DOWN:
			ctmp = new CDownDistance();
			break;
		case KeyEvent.VK_UP:
			ctmp = new CUpDistance();
			break;
		case KeyEvent.VK_RIGHT:
			ctmp = new CRightDistance();
			break;
		case KeyEvent.VK_LEFT:
			ctmp = new CLeftDistance();
			break;
		default:
			return aComponent;
		}
		ctmp.setBase(getComponentRect(aComponent));
		Component ww = getNextFocusComponent(ctmp, null, aComponent);
		return (ww == null) ? aComponent : (JComponent)ww;
	}

	/**
	 * canMoveToLeft and canMoveToRight can veto left and right. For an array member, a move to
	 * another member of the same run proceeds directly. Leaving the run, or finding no target,
	 * asks tellBodyEnd, and false keeps focus on the source. Single fields move without that
	 * check.
	 */
	private JComponent getNextPositionComponent(KeyEvent e) {
		JComponent tagt; 
		switch(e.getKeyCode()) {
		case KeyEvent.VK_LEFT:
			if (!canMoveToLeft()) {
				tagt = (JComponent)e.getSource(); //当該のコンポーネントを返す
				break;
			}
			// NO BREAK
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_RIGHT:
			if (e.getKeyCode() == KeyEvent.VK_RIGHT &&
				!canMoveToRight()) {
				tagt = (JComponent)e.getSource(); //当該のコンポーネントを返す
				break;
			}
			JComponent saki = getNextFocusComponent((JComponent)e.getSource(),
													e.getKeyCode());
			Point pt = pointOf((JComponent)e.getSource());
			if (pt.y >= 0) { //明細
				Point pt2 = pointOf(saki);
				if (e.getSource() != saki &&
					pt2.y >= 0 &&
					isSameMeisai(pt.x, pt2.x))	{ //同じ明細
				} else if (!tellBodyEnd(e)) { //明細終端チェック
					tagt = (JComponent)e.getSource(); //当該のコンポーネントを返す
					break;
				}
			}
			tagt = saki;
			break;
		default:
			tagt = (JComponent)e.getSource(); //当該のコンポーネントを返す
			break;
		}
		return tagt;
	}

	/**
	 * Default allows movement; a subclass can override it to block right-arrow moves.
	 */
	public boolean canMoveToRight() {
		return true;	//default 
	}

	public boolean canMoveToLeft() {
		return true;	//default 
	}
	
	/**
	 * Only one snapshot exists. CAcRefText is tested before CAcText and also keeps its reference
	 * record; null text is saved as empty, so checkChanged still compares it.
	 */
	private void saveStatus(Object aComponent) {
		if (aComponent instanceof CAcRefText) {
			svText = ((CAcText)aComponent).getText();
			if (svText == null) {
				svText = "";
			}
			svObject = ((CAcRefText)aComponent).getRefRec();
		} else if (aComponent instanceof CAcText) {
			svText = ((CAcText)aComponent).getText();
		} else if (aComponent instanceof CAcTextArea) {
			svText = ((CAcTextArea)aComponent).getText();
		} else if (aComponent instanceof CAcCombo) {
			svIndex = ((CAcCombo)aComponent).getSelectedIndex();
		} else if (aComponent instanceof JToggleButton) {
			svBoolean = ((JToggleButton)aComponent).isSelected();
		}
	}

	/**
	 * CAcRefText counts as changed when its saved reference record differs from the current one
	 * or, failing that, when its text differs; without a saved record only the text is compared. A
	 * null saved text for text fields means no snapshot, so no change is reported.
	 */
	private boolean checkChanged(Object aComponent) {
		if (aComponent instanceof CAcRefText) {
			if (svText == null) return false;
			CRefRec rr = ((CAcRefText)aComponent).getRefRec();
			String tmp1 = ((CAcText)aComponent).getText();
			boolean changed = false;
			if (svObject != null) {
				changed = svObject.equals(rr) == false;
			}
			if (!changed) {
				changed = !svText.equals(tmp1);
			}
			return changed;
		}
		else if (aComponent instanceof CAcText) {
			if (svText == null) return false;
			return !svText.equals(((CAcText)aComponent).getText());
		} else if (aComponent instanceof CAcTextArea) {
			return !svText.equals(((CAcTextArea)aComponent).getText());
		} else if (aComponent instanceof CAcCombo) {
			return svIndex != ((CAcCombo)aComponent).getSelectedIndex();
		} else if (aComponent instanceof JToggleButton) {
			return svBoolean != ((JToggleButton)aComponent).isSelected();
		} else {
			return false;
		}
	}

	/**
	 * Returns 20 unless setBodyInterval changed it.
	 */
	@Override
	public int getInterval() {
		return Interval;
	}

	//Listener

	public interface IEventListener {
		/**
		 * Returns an optional next focus target; only the last registered listener's answer is
		 * used.
		 */
		public JComponent onEntered(SyreLiaEvent e);
		public void onFocusGet(SyreLiaEvent e);
		public void onFocusLost(SyreLiaEvent e);
		public void onChanged(SyreLiaEvent e);
		/**
		 * Returning false keeps focus in place when an arrow key would leave a run of array
		 * entries.
		 */
		public boolean onBodyEnd(int keyCode, int modifiers);
		/**
		 * Carries the changed flag and the trigger, "focusLost" or "ENTER".
		 */
		public void onConfirm(SyreLiaEvent e);
		/**
		 * For the clipboard hooks, the last registered listener's boolean is passed back to the
		 * text component's edit listener.
		 */
		public boolean onCopy();
		public boolean onPaste();
		public boolean onCut();
	}

	public interface IMoveEventListener {
		/**
		 * Consulted through askCanMove, where only the last registered listener's answer counts.
		 */
		public boolean canMove(int keyCode, int modifiers, JComponent kmotoComponent);
	}

	/**
	 * Listeners are kept in registration order and notified from last to first.
	 */
	protected Vector listeners = new Vector();
	protected Vector movelisteners = new Vector();
	
	public void addEventListener(IEventListener x) {
		listeners.add(x);
	}

	public void removeEventListener(IEventListener x) {
		listeners.remove(x);
	}

	public void addMoveEventListener(IMoveEventListener x) {
		 movelisteners.add(x);
	 }
	
	public void removeMoveEventListener(IMoveEventListener x) {
		movelisteners.remove(x);
	}
	
	/**
	 * Array members are reported with the whole array and their position, single fields with
	 * position -1.
	 */
	private SyreLiaEvent getEvent(JComponent c1, String s1, int LastEvent, boolean changed, Object os) {
		Point pt = pointOf(c1);
		SyreLiaEvent ret = null;

		if (pt.y != -1) {
			ret = new SyreLiaEvent(((CCompo)Components.get(pt.x)).BodyCompo,
									pt.y,s1,changed,LastEvent,os);
		} else {
			ret = new SyreLiaEvent(c1,-1,s1,changed,LastEvent,os);
		}
		return ret;
	}
		
	/**
	 * Every listener is called, last registered first; only that first call's result is returned,
	 * and null when there are no listeners.
	 */
	protected JComponent tellEntered(JComponent c, Object os) {
		int ii;
		int size = listeners.size();
		JComponent tmp = null;
		SyreLiaEvent event = getEvent(c,null,1,false,os);
		if (size > 0) {
			tmp = ((IEventListener)listeners.get(size-1)).onEntered(event);
			for (ii=size-2;ii>-1;ii--) {
				((IEventListener)listeners.get(ii)).onEntered(event);
			}
		}
		return tmp;
	}

	protected void tellFocusGet(JComponent c, Object os) {
		int size = listeners.size();
		SyreLiaEvent event = getEvent(c,null,2,false,os);
		for (int ii=size-1;ii>-1;ii--) {
			((IEventListener)listeners.get(ii)).onFocusGet(event);
		}
	}

	protected void tellFocusLost(JComponent c, Object os) {
		int size = listeners.size();
		SyreLiaEvent event = getEvent(c,null,3,false,os);
		for (int ii=size-1;ii>-1;ii--) {
			((IEventListener)listeners.get(ii)).onFocusLost(event);
		}
	}

	protected void tellChanged(JComponent c, Object os) {
		int size = listeners.size();
		SyreLiaEvent event = getEvent(c,null,4,false,os);
		for (int ii=size-1;ii>-1;ii--) {
			((IEventListener)listeners.get(ii)).onChanged(event);
		}
	}

	/**
	 * Defaults to true with no listeners; otherwise the last registered listener decides, and the
	 * others are still called.
	 */
	protected boolean askCanMove(KeyEvent e, JComponent c1) {
		int size = movelisteners.size();
		boolean tmp = true;
		if (size > 0) {
			tmp = ((IMoveEventListener)movelisteners.get(size-1)).canMove(e.getKeyCode(),
																		e.getModifiers(),
																		c1); 
			for (int ii=size-2;ii>-1;ii--) {
				((IMoveEventListener)movelisteners.get(ii)).canMove(e.getKeyCode(),
																		e.getModifiers(),
																		c1);
			}
		}
		return tmp;
	}

	/**
	 * Defaults to true with no listeners; otherwise the last registered listener's answer is
	 * returned.
	 */
	protected boolean tellBodyEnd(KeyEvent e) {
		int size = listeners.size();
		boolean tmp = true;
		if (size > 0) {
			tmp = ((IEventListener)listeners.get(size-1)).onBodyEnd(e.getKeyCode(),
																	e.getModifiers());
			for (int ii=size-2;ii>-1;ii--) {
				((IEventListener)listeners.get(ii)).onBodyEnd(e.getKeyCode(),
																		e.getModifiers());
			}
		}
		return tmp;
	}

	protected void tellConfirm(JComponent c, String s1, boolean changed, Object os) {
		int size = listeners.size();
		SyreLiaEvent event = getEvent(c,s1,6,changed,os);
		for (int ii=size-1;ii>-1;ii--) {
			((IEventListener)listeners.get(ii)).onConfirm(event);
		}
	}

	/**
	 * Copy, paste and cut follow the same rule: true with no listeners, otherwise the last
	 * registered listener's answer.
	 */
	protected boolean tellCopy() {
		int size = listeners.size();
		boolean tmp = true;
		if (size > 0) {
			tmp = ((IEventListener)listeners.get(size-1)).onCopy();
			for (int ii=size-2;ii>-1;ii--) {
				((IEventListener)listeners.get(ii)).onCopy();
			}
		}
		return tmp;
	}
	
	protected boolean tellPaste() {
		int size = listeners.size();
		boolean tmp = true;
		if (size > 0) {
			tmp = ((IEventListener)listeners.get(size-1)).onPaste();
			for (int ii=size-2;ii>-1;ii--) {
				((IEventListener)listeners.get(ii)).onPaste();
			}
		}
		return tmp;
	}

	protected boolean tellCut() {
		int size = listeners.size();
		boolean tmp = true;
		if (size > 0) {
			tmp = ((IEventListener)listeners.get(size-1)).onCut();
			for (int ii=size-2;ii>-1;ii--) {
				((IEventListener)listeners.get(ii)).onCut();
			}
		}
		return tmp;
	}
	
	/**
	 * Closes open combo popups before removing the child components.
	 */
	public void dispose() {
		int lloop, cloop;

		int ent = Components.size();
		for (lloop=0;lloop< ent;lloop++) {
			CCompo tmp = (CCompo)Components.get(lloop);
			if (tmp.Compo == null) { //meisai
				for (cloop=0;cloop<tmp.BodyCompo.length;cloop++) {
					if (tmp.BodyCompo[cloop] instanceof JComboBox) {
						((CAcCombo)tmp.BodyCompo[cloop]).setPopupVisible(false);
					}
				}
			} else {
				if (tmp.Compo instanceof JComboBox)
					((CAcCombo)tmp.Compo).setPopupVisible(false);
			}
		}
		removeAll();
	}
	
	/**
	 * period is forced to at least 1 and offset into 0..period-1, then every period-th element
	 * starting at offset is colored. Example: period 2 with offset 5 clamps offset to 1 and colors
	 * positions 1, 3, 5 and onward. With c null, every registered array is colored this way and
	 * single fields are skipped.
	 */
	public void setBackColor(JComponent c[], Color x, int period, int offset) {
		if (period < 1) period = 1;
		if (offset < 0) offset = 0;
		if ((offset + 1) > period)  offset = period - 1;
		
		if (c == null) {
			int lloop, cloop;
			int ent = Components.size();
			for (lloop=0;lloop< ent;lloop++) {
				CCompo tmp = (CCompo)Components.get(lloop);
				if (tmp.Compo != null) continue;
				//meisai
				for (cloop=offset ; cloop<tmp.BodyCompo.length; cloop += period) {
					tmp.BodyCompo[cloop].setBackground(x); 
				}
			}
		} else {
			int ii;
			for (ii=offset;ii<c.length;ii+= period) {
				c[ii].setBackground(x);
			}
		}
	}
	
	/**
	 * Stored for getInterval.
	 */
	public void setBodyInterval(int x) {
		Interval = x;
	}

	/**
	 * Reads the flag at the component's array position, or the single-field flag.
	 */
	public boolean getModeSensitive(JComponent c1) {
		Point pt = pointOf(c1);
		if (pt.y != -1) {
			return ((CCompo)Components.get(pt.x)).BodyModeSensitive[pt.y];
		}
		return ((CCompo)Components.get(pt.x)).ModeSensitive;
	}

	public void setModeSensitive(JComponent c1, boolean tmp) {
		Point pt = pointOf(c1);
		if (pt.y != -1) {
			((CCompo)Components.get(pt.x)).BodyModeSensitive[pt.y] = tmp;
		} else  {
			((CCompo)Components.get(pt.x)).ModeSensitive = tmp;
		}
	}

	/**
	 * Uses the entry holding c1[0] and sets its first c1.length flags.
	 */
	public void setModeSensitive(JComponent[] c1, boolean tmp) {
		Point pt = pointOf(c1[0]);
		CCompo xa = (CCompo)Components.get(pt.x);
		for (int ii=0;ii<c1.length;ii++) {
			xa.BodyModeSensitive[ii] = tmp;
		}
	}

	/**
	 * Affects array entries only.
	 */
	public void setModeSensitive(boolean tmp) {
		int lloop, cloop;
		int ent = Components.size();
		for (lloop=0;lloop< ent;lloop++) {
			CCompo xa = (CCompo)Components.get(lloop);
			if (xa.Compo != null) continue;
			//meisai
			for (cloop=0;cloop<xa.BodyCompo.length;cloop++) {
				xa.BodyModeSensitive[cloop] = tmp;
			}
		}
	}
	
	/**
	 * Applies to flagged components only. It sets editability, also enables or disables combos and
	 * check boxes, and sets the foreground when x is non-null.
	 */
	public void changeMode(boolean qbeOrOk, Color x) {
		int lloop, cloop;
		int ent = Components.size();
		for (lloop=0;lloop< ent;lloop++) {
			CCompo xa = (CCompo)Components.get(lloop);
			if (xa.Compo == null) {
				for (cloop=0;cloop<xa.BodyCompo.length;cloop++) {
					if (!xa.BodyModeSensitive[cloop]) continue;
					((IAcComponent)xa.BodyCompo[cloop]).setAcEditable(qbeOrOk);
					if (xa.BodyCompo[cloop] instanceof JComboBox ||
						xa.BodyCompo[cloop] instanceof JCheckBox) {
						xa.BodyCompo[cloop].setEnabled(qbeOrOk);
					}
					if (x!=null) {
						xa.BodyCompo[cloop].setForeground(x);
					}
				}
			} else {
				if (!xa.ModeSensitive) continue;
				((IAcComponent)xa.Compo).setAcEditable(qbeOrOk);
				if (xa.Compo instanceof JComboBox ||
					xa.Compo instanceof JCheckBox) {
					xa.Compo.setEnabled(qbeOrOk);
				}
				if (x!=null) {
					xa.Compo.setForeground(x);
				}
			}
		}
	}

	/**
	 * Same as changeMode(boolean, Color), restricted to position offset in every array entry.
	 */
	public void changeMode(int offset, boolean qbeOrOk, Color x) {
		int lloop;

		int ent = Components.size();
		for (lloop=0;lloop< ent;lloop++) {
			CCompo xa = (CCompo)Components.get(lloop);
			if (xa.Compo != null) continue;
			if (!xa.BodyModeSensitive[offset]) continue;
			((IAcComponent)xa.BodyCompo[offset]).setAcEditable(qbeOrOk);
			if (xa.BodyCompo[offset] instanceof JComboBox ||
				xa.BodyCompo[offset] instanceof JCheckBox) {
				xa.BodyCompo[offset].setEnabled(qbeOrOk);
			}
			if (x!=null) {
				xa.BodyCompo[offset].setForeground(x);
			}
		}
	}
	/**
	 * Narrows further to entries whose position 0 equals c1.
	 */
	public void changeMode(int offset, JComponent c1, boolean qbeOrOk, Color x) {
		int lloop;

		int ent = Components.size();
		for (lloop=0;lloop< ent;lloop++) {
			CCompo xa = (CCompo)Components.get(lloop);
			if (xa.Compo != null) continue;
			if (!xa.BodyCompo[0].equals(c1)) continue;
			if (!xa.BodyModeSensitive[offset]) continue;
			((IAcComponent)xa.BodyCompo[offset]).setAcEditable(qbeOrOk);
			if (xa.BodyCompo[offset] instanceof JComboBox ||
				xa.BodyCompo[offset] instanceof JCheckBox) {
				xa.BodyCompo[offset].setEnabled(qbeOrOk);
			}
			if (x!=null) {
				xa.BodyCompo[offset].setForeground(x);
			}
		}
	}
	/**
	 * Handles the single field equal to c1 without checking its mode-sensitive flag, and stops at
	 * the first match.
	 */
	public void changeMode(JComponent c1, boolean qbeOrOk, Color x) {
		int lloop;

		JComponent nx;
		int ent = Components.size();
		for (lloop=0;lloop< ent;lloop++) {
			CCompo xa = (CCompo)Components.get(lloop);
			nx = xa.Compo;
			if (nx == null) continue;
			if (!nx.equals(c1)) continue;
			((IAcComponent)nx).setAcEditable(qbeOrOk);
			if (nx instanceof JComboBox || nx instanceof JCheckBox) {
				nx.setEnabled(qbeOrOk);
			}
			if (x!=null) {
				nx.setForeground(x);
			}
			break;
		}
	}

	/**
	 * Runs the focus-gain logic for c without moving real keyboard focus.
	 */
	public void fakeFocusGain(JComponent c) {
		if (c == null) return;
		focuslistener.focusGained(new FocusEvent(c, FocusEvent.FOCUS_GAINED));
	}
	
	/**
	 * Runs the focus-lost logic for the tracked component and returns it; curComponent is null
	 * afterwards.
	 */
	public JComponent fakeFocusLost() {
		if (curComponent == null) return null;
		JComponent tmp = curComponent;
		focuslistener.focusLost(new FocusEvent(curComponent, FocusEvent.FOCUS_LOST));
		return tmp;
	}

	public void setErrMsg(JLabel x) {
		ErrLabel = x;
		ErrLabelVisible = ErrLabel.isVisible();
	}

	/**
	 * Shows the label whatever visibility setErrMsg recorded.
	 */
	public void showErrMsg(String s1) {
		ErrLabel.setVisible(true);
		ErrLabel.setText(s1);
	}

	/**
	 * Restores the visibility recorded by setErrMsg and clears the text.
	 */
	public void eraseErrMsg() {
		if (ErrLabel.isVisible() != ErrLabelVisible) {
			ErrLabel.setVisible(ErrLabelVisible);
		}
		ErrLabel.setText(null);
	}
	
	private Vector FgKeyListeners = new Vector();

	public void addFgKeyListener(KeyListener klis) {
		FgKeyListeners.add(klis);
	}
	
	/**
	 * Shared key listener on each registered component; typed and released events go to every
	 * added key listener unfiltered.
	 */
	private KeyListener KeyEventPasser = new KeyListener() {
		public void keyTyped(KeyEvent e) {
			int ien = FgKeyListeners.size();
			for (int ii=0;ii< ien;ii++) {
				((KeyListener)FgKeyListeners.get(ii)).keyTyped(e);
			}
		}
		public void keyPressed(KeyEvent e) {
			// Only presses on the tracked focus component are handled, and nothing is done while a
			// reference popup is showing.
			if (curComponent != e.getSource()) return;
			
			// RefTextのポップアップ表示中は処理しない
			if ((e.getSource() instanceof CAcRefText) &&
				((CAcRefText)e.getSource()).popupIsShowing()) {
				// LookUpWindow出力中
			} else {
				// 消費済みでなければEnterキー・カーソルキーを処理する
				if (!e.isConsumed()) {
					component_keyPressed(e);
				}
				// 登録されたKeyListenerにKeyPressedを渡す
				int ien = FgKeyListeners.size();
				// Stops passing the press on once any listener consumes it.
				for (int ii=0;ii< ien && !e.isConsumed();ii++) {
					((KeyListener)FgKeyListeners.get(ii)).keyPressed(e);
				}
			}
		}
		public void keyReleased(KeyEvent e) {
			int ien = FgKeyListeners.size();
			for (int ii=0;ii< ien;ii++) {
				((KeyListener)FgKeyListeners.get(ii)).keyReleased(e);
			}
		}
	};

	/**
	 * Routes c's key events through the shared passer, giving it the same Enter and arrow handling
	 * as registered components.
	 */
	protected void setKeyEventPasser(Component c) {
		c.addKeyListener(KeyEventPasser);
	}
}
