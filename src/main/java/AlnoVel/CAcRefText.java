/*
 * A text field bound to a reference master record (RefRec) with an optional popup list for picking
 * one. Focus, key and mouse handlers decide when the popup opens or closes and when the field text
 * is rebuilt from RefRec through the GetTextFromRef strategy, which init installs and
 * setDispFormat can replace. When RefRec's ID equals the manual code, the typed text is kept and
 * shown in italics instead of being refilled from the record. setPopupList links field and list in
 * both directions, and a popup() request made before any list exists is remembered until one is
 * attached.
 */
package AlnoVel;

import CmData.CRefRec;

import java.awt.Font;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;

public class CAcRefText extends CAcText {

	/**
	 * 参照マスタから値埋めするためのインターフェース
	 * 
	 *
	 */
	public interface IGetTextFromRef{
		/**
		 * 引数　参照マスタレコード
		 * 戻り値　レコードから生成された文字列
		 * @param mst
		 * @return
		 */
		public String getText(CRefRec mst);
		/**
		 * 引数　参照マスタレコード
		 * 戻り値　レコードから生成された文字列
		 * コードも含める。
		 * @param mst
		 * @return
		 */
		public String getDispHyojiMeishoWithCode(CRefRec mst);
	}
	private static final long serialVersionUID = 1L;

	protected CPopupList PopupList = null;

	/**
	 * Null while nothing is chosen; a key pressed on an empty field resets it to null, and focus
	 * lost then clears the text instead of refilling it.
	 */
	protected CRefRec RefRec = null;	// 中身は必ず参照マスタレコードのはず

	/**
	 * True only around super.paste() after the pasted code matched a list entry, so askPopup
	 * returns false during that paste.
	 */
	protected boolean atPaste = false;
	
	/**
	 * When true, F4 does not open the popup; only the boolean constructors set it, and copyAttr
	 * carries it over.
	 */
	protected boolean ignorePoP = false;

	private String ManualSonotaCD = null;
	/**
	 * Set when a right click arrives before a list is attached; textFocusGained opens the popup
	 * for it once a list exists, and always resets it.
	 */
	protected boolean RightClicked = false;

	private boolean IsTekiyo = false;


	public boolean isTekiyo() {
		return IsTekiyo;
	}


	public void setIsTekiyo(boolean isTekiyo) {
		IsTekiyo = isTekiyo;
	}

	/**
	 * This is the default constructor
	 */
	public CAcRefText() {
		super();
		init();
	}

	/**
	 * This is the constructor
	 * @param a int
	 */
	public CAcRefText(int a) {
		super(a);
		init();
	}

	public CAcRefText(boolean val) {
		this();
		ignorePoP = val;
	}

	public CAcRefText(int a, boolean val) {
		this(a);
		ignorePoP = val;
	}

	protected void init() {
		GetTextFromRef = new IGetTextFromRef() {
			public String getText(CRefRec mst) {
				if (mst == null) {
					return "";
				}
				// RefBy 4, the default, shows the record's display string; any other value is
				// passed to getKey as the key kind, so setDispFormat(int) picks which key is
				// shown.
				switch (RefBy) {
				case 4:
					return mst.getDispString();
				default:
					return mst.getKey(RefBy);
				}
			}
			/**
			 * 参照マスタ表示名称（コードも含める）を返却
			 */
			public String getDispHyojiMeishoWithCode(CRefRec mst) {
				if (mst == null) {
					return "";
				}
				return mst.getDispHyojiMeishoWithCode();
			}

		};
		this.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent e) {
				if (e.getButton() == MouseEvent.BUTTON3) {
					// The field takes focus first, so the focus-gained handling runs before the
					// popup opens.
					requestFocus();
					if (PopupList != null)
						PopupList.popup(false);
					else
						RightClicked = true;
				}
			}

			public void mousePressed(MouseEvent e) {
			}

			public void mouseReleased(MouseEvent e) {
			}

			public void mouseEntered(MouseEvent e) {
			}

			public void mouseExited(MouseEvent e) {
			}

		});

	}

	/**
	 * Besides the base attributes only ignorePoP and the manual code are copied; RefRec, the popup
	 * list, display format and code display setting start at their defaults in the copy.
	 */
	protected void copyAttr(CAcRefText C) {
		super.copyAttr(C);
		C.ignorePoP = ignorePoP;
		C.ManualSonotaCD = ManualSonotaCD;
	}

	public JComponent copyMe() {
		CAcRefText C = new CAcRefText();
		copyAttr(C);
		return C;
	}

	protected void setTextByFocusGain() {
		if (getAcEditable()) {
			// The manual code keeps the typed text and switches to italics; any other record
			// restores the original font and rebuilds the text.
			if (ManualSonotaCD != null && ManualSonotaCD.equals(RefRec.ID)){
				changeFontStyle(true);
			}else{
				changeFontStyle(false);
				setTextFromRef();
			}
		}
	}

	protected void textFocusGained(java.awt.event.FocusEvent e) {

		if (RefRec != null) {
			setTextByFocusGain();
		}

		// When focus returns from inside the popup's base component, the base focus-gained
		// handling is skipped unless the list is a fixed list.
		if (PopupList != null &&
				(e.getOppositeComponent() instanceof JComponent
						&& PopupList.getBaseComponent().isAncestorOf(
								e.getOppositeComponent()))) {
			if (PopupList.isFixedJList()) {
				super.textFocusGained(e);
			}
		} else
			super.textFocusGained(e);

		if (PopupList != null) {
			// The focused colour variant (false) is used while the field has focus; textFocusLost
			// switches to the unfocused variant when focus moves into the popup.
			PopupList.MyList.setSelectionBackground(getSelBackground(false));
			PopupList.MyList.setSelectionForeground(getSelForeground(false));
			if (RightClicked)
				PopupList.popup();
			RightClicked = false;
		}

	}

	protected void setTextByFocusLost() {
		setText("");
	}

	protected void textFocusLost(java.awt.event.FocusEvent e) {
		if (PopupList == null) {
			super.textFocusLost(e);
			return;
		}

		// Focus moving into the open popup leaves the popup open and the text untouched; focus
		// moving anywhere else closes the popup before the text is settled below.
		if (PopupList.isShowing()) {
			if ((e.getSource() instanceof JComponent)
					&& PopupList.getBaseComponent().isAncestorOf(
							e.getOppositeComponent())) {
				if (PopupList.isFixedJList()) {
					super.textFocusLost(e);
				}
				PopupList.MyList.setSelectionBackground(getSelBackground(true));
				PopupList.MyList.setSelectionForeground(getSelForeground(true));
				return;
			} else {
				PopupList.close();
			}
		}

		if (RefRec != null) {
			// 手動その他コードが設定されていた場合には、コードがそのままセットされる
			// 参照種別が手動その他の場合のみ発生
			if (ManualSonotaCD != null && ManualSonotaCD.equals(RefRec.ID)){
				// 手動その他の場合は、コードを詰めないようにする
				changeFontStyle(true);
			}else{
				changeFontStyle(false);
				setTextFromRef();
			}

		} else {
			// With no record, the field is emptied, so free text that never matched an entry is
			// dropped on focus loss; CAcTekiyoText overrides this to keep it.
			setTextByFocusLost();
		}

		super.textFocusLost(e);

	}

	protected boolean setTextByKeyEnter() {
		return setTextByAction();
	}

	protected void textKeyPressed(java.awt.event.KeyEvent e) {
		// With Shift held, every key skips the popup handling and goes straight to the base
		// handler.
		boolean isShift = (e.getModifiers() & KeyEvent.SHIFT_MASK) != 0;

		if (PopupList != null && isShift == false) {
			if (PopupList.isShowing()) {
				switch (e.getKeyCode()) {
				case KeyEvent.VK_ENTER:
					// Enter applies the highlighted entry; for the manual code the result is false
					// and the key is consumed.
					if (setTextByKeyEnter() == false) {
						e.consume();
					}
					PopupList.close();
					break;

				case KeyEvent.VK_ESCAPE:
					PopupList.close();
					break;
				case KeyEvent.VK_UP:
				case KeyEvent.VK_DOWN:
					// Up and down drive the list while it is open; moveBy returns false for them
					// in that state, so they do not move focus.
					PopupList.popup(true);
					break;
				}
			} else {
				// f4キーのみ対応
				if (e.getKeyCode() == KeyEvent.VK_F4 && ignorePoP == false) {
					// F4 opens the popup only when the source field is editable and the tekiyo
					// flag is off.
					if (((CAcText) e.getSource()).getAcEditable() && IsTekiyo == false) {
						PopupList.popup(true);
					}
				} else {
					// キー入力があった場合の特殊処理
					if (this.getText().length() == 0 && popupOnlyF4() == false)
						RefRec = null;
					// Before this, a key on an empty field drops RefRec unless the manual code is
					// chosen, so later focus loss clears the field.
					super.textKeyPressed(e);
				}
			}
		} else {

			super.textKeyPressed(e);

		}
	}

	protected void textKeyReleased(KeyEvent e) {

		// While the popup is showing, key releases and typed keys are withheld from the base
		// handler, so keys meant for the list do not edit the text.
		if (PopupList == null || PopupList.isShowing() == false) {

			super.textKeyReleased(e);

		}

	}

	protected void textKeyTyped(KeyEvent e) {
		if (PopupList == null || PopupList.isShowing() == false) {
			super.textKeyTyped(e);
		}
	}

	public CRefRec getRefRec() {
		return RefRec;
	}

	public void setRefRec(CRefRec ref) {
		RefRec = ref;
		if (RefRec != null){
			if (ManualSonotaCD != null && ManualSonotaCD.equals(RefRec.ID)){
				changeFontStyle(true);
			}else{
				changeFontStyle(false);
			}
		}
	}

	/**
	 * 外部からの参照マスタ設定用（画面再表示用）
	 * @param ref
	 */
	public void setRefRec2(CRefRec ref) {
		setRefRec(ref);
		setTextFromRef();
	}


	private int RefBy = 4;
	
	/**
	 * 表示形式（参照キー種別）を設定
	 * @param v
	 */
	public void setDispFormat(int v) {
		RefBy = v;
	}
	
	private IGetTextFromRef GetTextFromRef;

	/**
	 * 参照マスタから文字列を取得するためのインターフェースを設定
	 * @param type
	 */
	public void setDispFormat(IGetTextFromRef type){
		GetTextFromRef = type;
	}
	
	/**
	 * CD must not be null; an empty code is stored as null, so the manual-code checks never match
	 * an empty ID.
	 */
	public void setManualCode(String CD){
		ManualSonotaCD = CD;
		if (ManualSonotaCD.length() == 0)
			ManualSonotaCD = null;
	}
	public String getManualCode(){
		return ManualSonotaCD;
	}
	public boolean popupOnlyF4(){
		
		// True exactly when the chosen record is the manual code; textKeyPressed then keeps RefRec
		// even on an empty field.
		return ManualSonotaCD != null && RefRec != null && ManualSonotaCD.equals(RefRec.ID);
	}
	public void setPopupList(CPopupList pl) {
		// The old list is detached, closed and unlinked only when it still points at a text field,
		// before the new list is linked.
		if (PopupList != null) {
			if (PopupList.getTextField() != null) {
				PopupList.removeActionListener(actionlistener);
				PopupList.close();
				PopupList.setTextfield(null);
			}
		}
		if (pl != null) {
			PopupList = pl;
			PopupList.setTextfield(this);
			PopupList.addActionListener(actionlistener);

			// A popup() call made while no list was attached is honoured here once, and the flag
			// is then cleared.
			if (autoOpen) {
				PopupList.popup(false);
				autoOpen = false;
			}
		} else {
			if (PopupList != null) {
				// On detach, the listener is removed only if the old list still points at this
				// field.
				if (PopupList.getTextField() == this) {
					PopupList.removeActionListener(actionlistener);
				}
			}
			if (PopupList != null) {
				PopupList.setTextfield(null);
			}
			PopupList = pl;
		}
	}

	ActionListener actionlistener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			setTextByAction();
			PopupList.close();
		}
	};

	public void closePopup() {
		if (PopupList != null && PopupList.isShowing())
			PopupList.close();
	}
	
	protected boolean setTextByAction() {
		boolean result = true;
		// The list's current entry becomes RefRec; with no entry the method returns true with
		// RefRec null and the text unchanged.
		RefRec = (CRefRec)PopupList.getElementAt();
		if(RefRec == null){
			return result;
		}
		setAtSetTextByPopup(true);
		if (RefRec == null) {
			setText("");
		} else {
			if (ManualSonotaCD != null && ManualSonotaCD.equals(RefRec.ID)){
				changeFontStyle(true);
				// False signals the Enter handler to consume the key while the typed text stays in
				// italics.
				result = false; 
			}else{
				changeFontStyle(false);
				setTextFromRef();
				result = true;
			}
		}
		setAtSetTextByPopup(false);
		return result;

	}
	/**
	 * 参照マスタから値埋め
	 */
	private void setTextFromRef(){
		String str = new String();
		// コード表示がtrueの際はコード付き表示名称を表示
		if (getCodeDisp() != null && getCodeDisp()) {
			str = GetTextFromRef.getDispHyojiMeishoWithCode(RefRec);
		} else {
			str = GetTextFromRef.getText(RefRec);
		}
		setText(str, true);		
	}

	public void paste() {
		boolean popped = false;
		Clipboard clip = getToolkit().getSystemClipboard();
		Transferable data = null;
		try {
			data = clip.getContents(this);
		} catch (IllegalStateException e) {
			return;
		}
		if (data != null) {
			try {
				String val = (String) data.getTransferData(DataFlavor.stringFlavor);
				if (PopupList != null) {
					int l = val.length();
					// Only the text before the first ASCII space, or else the first full-width
					// space, is looked up; for "A01 Tokyo" the key is "A01".
					int cutAt = val.indexOf(' ');
					if (cutAt == -1)
						cutAt = val.indexOf('\u3000');
					if (cutAt > -1) {
						val = val.substring(0, cutAt);
					}

					if (val.length() > 0) {
						if (PopupList instanceof CPopupRefSortList) {
							((CPopupRefSortList) PopupList).setOrder(5);
						}
						Object obj = PopupList.getElementAt(val);
						// A match becomes RefRec; no match leaves RefRec as it was. Any exception,
						// such as non-text clipboard contents, is ignored, and a plain paste
						// follows either way.
						if (obj == null) {

						} else {
							RefRec = (CRefRec) obj;
							popped = true;
						}
					}
				}
			} catch (Exception e) {
			}
		}
		if (popped) {
			atPaste = true;
			super.paste();
			atPaste = false;
		} else {
			super.paste();
		}
	}
	/**
	 * ＰＯＰＵＰリストがあるかどうかを返す
	 * 
	 * @return
	 */
	public boolean hasPopup(){
		return (PopupList != null) ;
	}

	public boolean askPopup() {
		// False during a matched paste, otherwise the inverse of getAtSetText.
		if (atPaste) {
			return false;
		} else {
			return !getAtSetText();
		}
	}

	public boolean moveBy(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			if (this.popupIsShowing()) {
				return false;
			}
			break;
		}
		return super.moveBy(e);
	}

	public boolean popupIsShowing() {
		return PopupList != null && PopupList.isShowing();
	}

	public void popup() {
		if (PopupList != null) {
			PopupList.popup(false);
		} else {
			autoOpen = true;
		}
	}

	private boolean autoOpen = false;

	private Font OrgFont;
	private Font ItalicFont;
	/**
	 * true の場合は斜体、false の場合は元のフォントで表示する
	 * @param arg
	 */
	private void changeFontStyle(boolean arg){
		// Both fonts are built on first use and cached, so OrgFont is whatever font was set at
		// that moment; a later setFont from outside does not replace it.
		if (OrgFont == null){
			OrgFont = getFont();
		}
		if (ItalicFont == null){
			String fontName = OrgFont.getName();
			// An original in the NEW_FONT_NAME family gets its italic from OLD_FONT_NAME, keeping
			// the original size.
			if (fontName.equals(CAcConstant.NEW_FONT_NAME)){
				fontName = CAcConstant.OLD_FONT_NAME;
			}
			ItalicFont = new Font(fontName,
					Font.ITALIC,OrgFont.getSize());
		}
		if (arg){
			setFont(ItalicFont);
		}else{
			setFont(OrgFont);
		}
	}
	
	/**
	 * コードを表示するかどうか
	 * true = コードを表示する。
	 * false = コードを表示しない。
	 * null = 個別設定を破棄
	 */
	private Boolean isCodeDisp = null;
	
	public Boolean getCodeDisp() {
		return isCodeDisp;
	}


	public void setCodeDisp(Boolean isCodeDisp) {
		this.isCodeDisp = isCodeDisp;
		// The new setting is applied at once by re-setting RefRec; with RefRec null the default
		// strategy returns an empty string.
		setRefRec2(RefRec);
	}

}
