/*
 * A multi-line text area whose document caps the text length as measured by CSjis and accepts
 * edits only while the area is editable or while setText is running. getText rebuilds the text
 * from the element tree. Committed text is returned whole, and composed (input-method) text is cut
 * to whatever room MaxLen leaves. On focus gain the input context is switched to the kanji subset
 * or cleared, and the vector of extra listeners is then notified. Optional column widths draw
 * vertical guide lines over the painted text.
 */
package AlnoVel;

import CmData.CSjis;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.im.InputSubset;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.PlainDocument;
import javax.swing.text.StyleConstants;

public class CAcTextArea extends JTextArea implements IAcComponent {
	private static final long serialVersionUID = 1L;

	/**
	 * Document model installed by createDefaultModel, so every insert and remove on this area
	 * passes through these checks.
	 */
	protected class CAcTextDocument extends PlainDocument {
		private static final long serialVersionUID = 1L;

		/**
		 * Length is measured with CSjis over the whole current text and the new string; with
		 * MaxLen 10, current length 8 and an addition of length 4, the string is trimmed to length
		 * 2.
		 */
		public void insertString(int offset, String str, AttributeSet a)
				throws BadLocationException {
			int curLen = CSjis.lengthSJis(getText(0, getLength()));
			int addLen = 0;

			if (str != null)
				addLen = CSjis.lengthSJis(str);
			// Outside kanji conversion any over-long string is trimmed; during conversion only
			// inserts with null attributes are trimmed.
			if (atKanjiHenkan == false) {
				if (MaxLen > 0 && curLen + addLen > MaxLen)
					str = CSjis.trimAsSJis(str, MaxLen - curLen);
				// A null string, whether passed in or returned by trimming, inserts nothing.
				if (str == null)
					return;
			} else if (a == null && MaxLen > 0 && curLen + addLen > MaxLen)
				str = CSjis.trimAsSJis(str, MaxLen - curLen);

			// Inserts are accepted when editable, or when not editable but setText is running.
			if (getAcEditable() == true)
				super.insertString(offset, str, a);
			else if (getAtSetText())
				super.insertString(offset, str, a);
		}

		/**
		 * Removal follows the same editable-or-setText rule as insertString.
		 */
		public void remove(int offs, int len) throws BadLocationException {
			if (getAcEditable()) {
				super.remove(offs, len);
			} else if (getAtSetText())
				super.remove(offs, len);
			}
	}

	/**
	 * Routes the component's own focus events into textFocusGained and textFocusLost.
	 */
	class CTextFocusListener implements FocusListener {
		public void focusGained(FocusEvent e) {
			textFocusGained(e);
		}

		public void focusLost(FocusEvent e) {
			textFocusLost(e);
		}
	}
	
	private boolean acEditable = true;
	private boolean acSkipFocus = false;
	/**
	 * Set by setEndFlg and read back by isEnd.
	 */
	private boolean EndFlg = false;
	/**
	 * True only inside setText; lets the document accept changes while acEditable is false.
	 */
	private boolean atSetText = false;
	/**
	 * When true, insertString trims only strings inserted with null attributes.
	 */
	protected boolean atKanjiHenkan = false;
	/**
	 * Length limit as measured by CSjis; 0 means no limit.
	 */
	protected int MaxLen = 0;

	// IN_JAPANESE selects kanji input on focus, anything else is stored as IN_ASCII
	private int InputType = CAcText.IN_JAPANESE;
	/**
	 * Listeners notified by fireFocusGained and fireFocusLost, last entry first.
	 */
	protected Vector AcFocusListeners = new Vector();
	private IEditListener IEListener;
	protected boolean m_delimLineAlignIsRight;
    /**
     * Column widths for the guide lines drawn in paintComponent; null or empty draws none.
     */
    protected int[] m_delimLineAlignWidth = null;

	public CAcTextArea() {
		super();
		this.addFocusListener(new CTextFocusListener());
	}

	public CAcTextArea(int InputType) {
		super();
		this.addFocusListener(new CTextFocusListener());
		// Any value other than IN_JAPANESE is stored as IN_ASCII.
		this.InputType = InputType == CAcText.IN_JAPANESE ? CAcText.IN_JAPANESE : CAcText.IN_ASCII;
	}

	/**
	 * Holds a single listener; adding another replaces the first.
	 */
	public void addEditListener(IEditListener l) {
		IEListener = l;
	}

	public void removeEditListener(IEditListener l) {
		// Clears the listener only if the same instance is passed.
		if (IEListener == l)
			IEListener = null;
	}

	protected Document createDefaultModel() {
		return new CAcTextDocument();
	}
	
	/**
	 * 入力可能最大文字数を設定します。<br>
	 * 与えられた数値が0以下の場合は制限なしとします。未定義だと0扱い(無限).
	 */
	public void setMaxLen(int MaxLen) {
		// Negative values become 0, the no-limit value.
		this.MaxLen = Math.max(MaxLen, 0);
	}

    /**
     * Returns null if the document text cannot be read.
     */
    public String getText() {
        StringBuffer result = new StringBuffer();
        Document doc = getDocument();
        String text;
        try {
            text = doc.getText(0, doc.getLength());
        } catch (BadLocationException e) {
        	return null;
        }
        Element root = doc.getDefaultRootElement();
        int kakuteiLen = getKakuteiLen(text, root) ;
        // Room left for composed text after committed text; with MaxLen 10 and committed length 8,
        // composed text is cut to length 2.
        int maxlen = MaxLen - kakuteiLen ;
        append(text, result, root, maxlen);
        return result.toString();
    }

    /**
     * Walks the element tree depth-first and appends leaves in order, threading the remaining room
     * through the recursion and returning what is left.
     */
    private int append (String string, StringBuffer buffer, Element e, int maxlen) {
        if (!e.isLeaf()) {
            final int count = e.getElementCount();
            for (int i = 0; i < count; i++) {
                maxlen = append(string, buffer, e.getElement(i) , maxlen);
            }
        } else if (!(e.getAttributes().isDefined(StyleConstants.ComposedTextAttribute))) {
            // The last leaf's end offset can exceed the text length by one because of the
            // document's implied trailing newline, so it is clamped.
            int endoff = e.getEndOffset() > string.length() ?
                string.length() : e.getEndOffset() ;
            buffer.append(string.substring(e.getStartOffset(), endoff));
        }else{
        	int endoff = e.getEndOffset() > string.length() ?
                    string.length() : e.getEndOffset();
            String writData = string.substring(e.getStartOffset(), endoff);
            // With MaxLen 0, maxlen is negative, so no trimming is done.
            if (MaxLen > 0) {
            	writData = CSjis.trimAsSJis(writData, maxlen);
            }
        	buffer.append(writData);
        	maxlen = maxlen - CSjis.lengthSJis(writData);
        }
        return maxlen;
    }

    /**
     * Sums the CSjis length of every leaf that lacks ComposedTextAttribute, using the same offset
     * clamp as append.
     */
    private int getKakuteiLen(String string, Element e) {
    	int kakuteiLen = 0 ;
        if (!e.isLeaf()) {
            final int count = e.getElementCount();
            for (int i = 0; i < count; i++) {
            	kakuteiLen = kakuteiLen + getKakuteiLen(string, e.getElement(i));
            }
        } else if (!(e.getAttributes().isDefined(
                StyleConstants.ComposedTextAttribute))) {
            int endoff = e.getEndOffset() > string.length() ? string.length() : e.getEndOffset();
            kakuteiLen = kakuteiLen + CSjis.lengthSJis(string.substring(e.getStartOffset(), endoff));
        }
        return kakuteiLen ;
    }

    /**
     * atSetText lets the document accept the text even when not editable.
     */
    public void setText(String s) {
        atSetText = true;
        super.setText(s);
        // The caret is moved back to the start after each replacement.
        setCaretPosition(0);
        atSetText = false;
    }
    
    public boolean getAtSetText(){
    	return atSetText;
    }

    public void setDelimLine(int[] delimLineAlignWidth
                         , boolean delimLineAlignIsRight) {

        m_delimLineAlignWidth = delimLineAlignWidth;
        m_delimLineAlignIsRight = delimLineAlignIsRight;
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        int[] delimWidth = m_delimLineAlignWidth;
        if (delimWidth != null && delimWidth.length > 0) {
            // The scale is 6.0 times the font size over the size of CAcConstant.FONT_CHAR. With
            // equal sizes and widths {2, 3}, lines fall at x = 12 and x = 30, each plus the left
            // margin minus 1.
            double mag_4_size  = 6.0 * getFont().getSize()
                                     / CAcConstant.FONT_CHAR.getSize();
            int item_num = delimWidth.length;
            int c_width = 0;
            int c_height = getHeight();
            for (int i = 0; i < item_num; i++) {
                c_width += delimWidth[i];
                // Widths accumulate, so each line sits at the running total rather than at its own
                // width.
                int d_width = ((int)(mag_4_size * c_width))
                                         + getMargin().left - 1;
                g.setColor(Color.lightGray);
                g.drawLine(d_width, 0, d_width, c_height);
            }
        }
    }

	public JComponent copyMe() {
		return null;
	}

	/**
	 * Only Ctrl+Enter counts as a move key, so plain Enter stays available for typing new lines.
	 */
	public boolean moveBy(KeyEvent e) {
		if ((e.getModifiers() & InputEvent.CTRL_MASK) != 0
				&& e.getKeyCode() == KeyEvent.VK_ENTER)
			return true;
		return false;
	}

	public boolean getAcEditable() {
		return acEditable;
	}

	public void setAcEditable(boolean acEdit) {
		acEditable = acEdit;
	}

	public boolean getAcSkipFocus() {
		return acSkipFocus;
	}

	public void setAcSkipFocus(boolean skip) {
		acSkipFocus = skip;
	}

	public void addAcFocusListener(FocusListener l) {
		addFocusListener(l);
	}

	public void removeAcFocusListener(FocusListener l) {
		removeFocusListener(l);
	}

	public void addAcKeyListener(KeyListener l) {
		addKeyListener(l);
	}

	public void removeAcKeyListeners(KeyListener l) {
		removeKeyListener(l);
	}

	public void setEndFlg(boolean val) {
		EndFlg = val;
	}

	public boolean isEnd() {
		return EndFlg;
	}

	protected void textFocusGained(FocusEvent e) {
		// The kanji subset is chosen only for input type IN_JAPANESE when editable. Otherwise subsets are
		// cleared.
		if (getInputType() == CAcText.IN_JAPANESE && getAcEditable()) {
			if (getInputContext() != null) {
				getInputContext().setCharacterSubsets(new Character.Subset[] { InputSubset.KANJI });
			}
		} else {
			// Covers both the non-Japanese input type and the non-editable case.
			getInputContext().setCharacterSubsets(null);
		}
		fireFocusGained(e);
	}

	protected void textFocusLost(FocusEvent e) {
		if (getInputContext() != null) {
			getInputContext().setCharacterSubsets(null);
		}
		fireFocusLost(e);
	}

	protected void fireFocusGained(FocusEvent e) {
		// Iterates from the end, so the most recently added listener hears first.
		for (int i = AcFocusListeners.size() - 1; i > -1; i--)
			((FocusListener) AcFocusListeners.get(i)).focusGained(e);
	}

	protected void fireFocusLost(FocusEvent e) {
		for (int i = AcFocusListeners.size() - 1; i > -1; i--)
			((FocusListener) AcFocusListeners.get(i)).focusLost(e);
	}

	/**
	 * Uses the same normalisation as the constructor: anything but IN_JAPANESE becomes IN_ASCII.
	 */
	public void setInputType(int InputType) {
		this.InputType = InputType == CAcText.IN_JAPANESE ? CAcText.IN_JAPANESE
				: CAcText.IN_ASCII;
	}

	public int getInputType() {
		return InputType;
	}

	/**
	 * Paste, copy and cut hooks held through addEditListener.
	 */
	public interface IEditListener {
		public boolean onPaste();

		public boolean onCopy();

		public boolean onCut();
	}
}
