/*
 * A password field that gates every document change through its own flags and relays its focus and
 * key events to a second set of listeners. The constructors attach inner listeners that send Swing
 * focus and key events to the text* methods. Those methods adjust the input method's character
 * subsets and then call the fire* methods on the Ac listener lists. CAcTextDocument caps inserts
 * at MaxLen, measured with CSjis, and accepts edits only while AcEditable is true or setText is
 * running. The input method listener records whether uncommitted composition text remains, which
 * changes how inserts are trimmed.
 */
package AlnoVel;

import CmData.CSjis;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.im.InputSubset;
import java.text.AttributedCharacterIterator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class CAcPasswordField extends JPasswordField implements IAcComponent {
	private static final long serialVersionUID = 1L;

	/* 入力タイプ：英数、日本語 */
	public static final int IN_ASCII 	= 1;
	public static final int IN_JAPANESE = 2;
	
	/**
	 * Any constructor argument other than IN_JAPANESE is stored as IN_ASCII, and only IN_JAPANESE
	 * switches the input method to kanji on focus.
	 */
	private int InputType  = IN_ASCII;		// 入力タイプ
	/**
	 * When false, the document rejects user inserts and removals; setEnabled writes this flag
	 * together with the Swing enabled state.
	 */
	private boolean AcEditable  = true;		// 外見上の入力可、不可
	private boolean AcSkipFocus = false;	// フォーカス飛び越しモード
	/**
	 * True only while setText runs, so programmatic text still reaches the document when
	 * AcEditable is false; the finally block resets it even if the super call throws.
	 */
	private boolean atSetText	= false;
	protected boolean atSetTextByPopup	= false;
	private boolean EndFlg		= false;	// 画面遷移時に使用する入力テキスト状態
	/**
	 * Set by the input method listener to true while composition text beyond the committed
	 * characters is pending, which narrows when inserts are trimmed.
	 */
	protected boolean atKanjiHenkan = false;
	/**
	 * Upper bound on content length as measured by CSjis.lengthSJis; 0 disables the cap, and
	 * negative values are clamped to 0.
	 */
	protected int	  MaxLen	= 0;

	/**
	 * Kept apart from Swing's own listener lists; the fire methods walk each vector from its last
	 * index down, so the most recently added listener is called first.
	 */
	protected Vector AcFocusListeners = new Vector();
	protected Vector AcKeyListeners   = new Vector();

	/* IMEで確定した文字列 */
	private StringBuffer committedText = new StringBuffer();


	public CAcPasswordField() {
		super();
		this.addFocusListener(new CTextFocusListener());
		this.addKeyListener(new CTextKeyListener());
		this.addInputMethodListener(new CTextInputMethodListener());
	}

	public CAcPasswordField(int InputType) {
		super();
		this.addFocusListener(new CTextFocusListener());
		this.addKeyListener(new CTextKeyListener());
		this.addInputMethodListener(new CTextInputMethodListener());

		this.InputType = (InputType == IN_JAPANESE)? IN_JAPANESE:IN_ASCII;
	}

	public CAcPasswordField(int InputType, int MaxLen) {
		super();
		this.addFocusListener(new CTextFocusListener());
		this.addKeyListener(new CTextKeyListener());
		this.addInputMethodListener(new CTextInputMethodListener());

		this.InputType = (InputType == IN_JAPANESE)? IN_JAPANESE:IN_ASCII;
		this.MaxLen    = Math.max(MaxLen, 0);
	}

	public void setMaxLen(int MaxLen) {
		this.MaxLen = Math.max(MaxLen, 0);
	}

	public boolean getAtSetText() {
		return this.atSetText;
	}


	public void setText(String t) {
		this.atSetText = true;
		try {
			super.setText(t);
		} finally {
			this.atSetText = false;
		}
	}


	public JComponent copyMe() {
		// テンプレートのコピー
		CAcPasswordField component = new CAcPasswordField();
		// The copy is built with the default constructor and gets only what copyAttr sets, so the
		// text and the Ac listeners are not carried over.
		copyAttr(component);	// 属性のコピー
		return component;
	}


	/********************************************************
	 *  自身のカーソル移動により他のフィールドに移動するかを
	 *  返す。
	 *******************************************************/
	public boolean moveBy(KeyEvent e) {
		// Up and Down always report leaving the field; the remaining checks concern Left and Right
		// only.
		if ((e.getKeyCode() == KeyEvent.VK_DOWN)
		 || (e.getKeyCode() == KeyEvent.VK_UP)) {
			return true;
		}

		int max = this.getPassword().length;
		// An empty field lets Left or Right leave at once, whatever the caret position.
		if (max == 0 && (e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT)) {
			return true;
		}

		int sSt = this.getSelectionStart();
		int sEd = this.getSelectionEnd();
		// With a selection the field is never left: for a selection 2..5 in text of length 8, Left
		// without Shift collapses the caret to 3 and Right to 4, while with Shift the selection is
		// untouched.
		if (sEd > sSt) {
			if (e.getKeyCode() == KeyEvent.VK_LEFT) {
				if (e.isShiftDown() != true) {
					int intPstn = Math.min(max, sSt + 1);
					this.setCaretPosition(intPstn);
					this.setSelectionStart(intPstn);
					this.setSelectionEnd(intPstn);
				}
			} else if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
				if (e.isShiftDown() != true) {
					int intPstn = Math.max(0, sEd - 1);
					this.setCaretPosition(intPstn);
					this.setSelectionStart(intPstn);
					this.setSelectionEnd(intPstn);
				}
			}

			return false;
		}
		int pStn = this.getCaretPosition();

		// Without a selection, Left leaves only at position 0 and Right only at the end of the
		// text.
		if (pStn <= 0) {
			if (e.getKeyCode() == KeyEvent.VK_LEFT) {
				return true;
			}
		} else if (pStn >= this.getPassword().length) {
			if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
				return true;
			}
		}
		return false;
	}


	/*******************************************
	 * 外見上の入力可、不可の状態を取得
	 * @return
	 */
	public boolean getAcEditable() {
		return this.AcEditable;
	}


	/*******************************************
	 * 外見上の入力可、不可の状態を設定
	 * 明示的に入力不可とする場合に false を設定
	 * @param acEdit
	 */
	public void setAcEditable(boolean acEdit) {
		this.AcEditable = acEdit;
	}


	/*******************************************
	 * フォーカス飛び越しモード状態を取得
	 * @return
	 */
	public boolean getAcSkipFocus() {
		return AcSkipFocus;
	}


	/*******************************************
	 * フォーカス飛び越しモードを設定
	 * true で飛び越し
	 * @param acSkipFocus
	 */
	public void setAcSkipFocus(boolean acSkipFocus) {
		this.AcSkipFocus = acSkipFocus;
	}


	public boolean isEnd() {
		return this.EndFlg;
	}


	public void addAcFocusListener(FocusListener l) {
		this.AcFocusListeners.add(l);
	}


	public void removeAcFocusListener(FocusListener l) {
		this.AcFocusListeners.remove(l);
	}


	public void addAcKeyListener(KeyListener l) {
		this.AcKeyListeners.add(l);
	}


	public void removeAcKeyListeners(KeyListener l) {
		this.AcKeyListeners.remove(l);
	}


	/*****************************************************
	 * 当クラスの属性を指定のコンポーネントにコピーする
	 * @param compo
	 */
	protected void copyAttr(CAcPasswordField compo) {
		// InputType and MaxLen are written directly on the target, bypassing the normalization
		// done by the constructors and setMaxLen.
		compo.setSize(this.getSize());
		compo.InputType = this.InputType;
		compo.setAcEditable(this.getAcEditable());
		compo.setAcSkipFocus(this.getAcSkipFocus());
		compo.setFont(this.getFont());
		compo.setHorizontalAlignment(this.getHorizontalAlignment());
		compo.setMargin(this.getMargin());
		compo.setVisible(this.isVisible());
		compo.MaxLen = this.MaxLen;
		compo.setEndFlg(this.EndFlg);
	}


	public void setEndFlg(boolean pFlg) {
		this.EndFlg = pFlg;
	}


	/**************************************************************
	 * 当テキストエリアのフォーカス取得時の処理<br>
	 *  1. 入力タイプがJAPANESEかつ入力可であれば、漢字に設定。<BR>
	 * 	2. それ以外は、すべての文字サブセットを有効にする。<BR>
	 *************************************************************/
	protected void textFocusGained(FocusEvent e) {

		// Kanji subset only when the field is Japanese and editable; a Japanese field marked not
		// editable falls back to all subsets.
		if (this.InputType == IN_JAPANESE && this.getAcEditable()) {
			this.getInputContext().setCharacterSubsets(new Character.Subset[] {InputSubset.KANJI});
		} else {
			// すべての文字サブセットを有効にする
			this.getInputContext().setCharacterSubsets(null);
		}
		// The whole content is selected before the Ac focus listeners run, so they see the
		// selection already in place.
		this.selectAll();
        this.fireFocusGained(e);
	}


	/*========================================================================*
	 * 当テキストエリアのフォーカス喪失時の処理
	 *========================================================================*/
	protected void textFocusLost(FocusEvent e) {
		// The subsets are reset to all before the Ac listeners hear of the focus loss.
		if (getInputContext() != null) {
			getInputContext().setCharacterSubsets(null);
		}
		this.fireFocusLost(e);
	}


	protected void textKeyPressed(KeyEvent e) {
		this.fireKeyPressed(e);
	}


	protected void textKeyReleased(KeyEvent e) {
		this.fireKeyReleased(e);
	}


	protected void textKeyTyped(KeyEvent e) {
		this.fireKeyTyped(e);
	}


	protected void fireFocusGained(FocusEvent e) {

		for (int idx = (this.AcFocusListeners.size() - 1);idx > -1;idx --) {
			((FocusListener)this.AcFocusListeners.get(idx)).focusGained(e);
		}
	}


	protected void fireFocusLost(FocusEvent e) {

		for (int idx = (this.AcFocusListeners.size() - 1);idx > -1;idx --) {
			((FocusListener)this.AcFocusListeners.get(idx)).focusLost(e);
		}
	}


	protected void fireKeyTyped(KeyEvent e) {

		for (int idx = (this.AcKeyListeners.size() - 1);idx > -1;idx --) {
			((KeyListener)this.AcKeyListeners.get(idx)).keyTyped(e);
		}
	}


	protected void fireKeyPressed(KeyEvent e) {

		for (int idx = (this.AcKeyListeners.size() - 1);idx > -1;idx --) {
			((KeyListener)this.AcKeyListeners.get(idx)).keyPressed(e);
		}
	}


	protected void fireKeyReleased(KeyEvent e) {

		for (int idx = (this.AcKeyListeners.size() - 1);idx > -1;idx --) {
			((KeyListener)this.AcKeyListeners.get(idx)).keyReleased(e);
		}
	}


	/*********************************************************
	 * デフォルトのドキュメントモデルの作成  <BR>
	 ********************************************************/
	protected Document createDefaultModel() {
		// JTextComponent's constructors install this model, so every instance uses the
		// length-capping, flag-gated document below.
		return new CAcTextDocument();
	}


	public void setEnabled(boolean pFlg) {

		// AcEditable is written first, so disabling also makes the document refuse user edits, and
		// enabling allows them again even after an earlier setAcEditable(false).
		this.setAcEditable(pFlg);
		super.setEnabled(pFlg);
	}


	/**************************************************************
	 * ＴＸモジュール用のドキュメント  <BR>
	 * テキストエリアへの値のセット状態によりセットを殺す。
	 * もしくは通す。
	 **************************************************************/
	protected class CAcTextDocument extends PlainDocument {
		private static final long serialVersionUID = 1L;

		public CAcTextDocument() {
			super();
		}


		/* (非 Javadoc)
		 * @see javax.swing.text.PlainDocument#insertString(int, java.lang.String, javax.swing.text.AttributeSet)
		 */
		public void insertString(int offs, String str, AttributeSet a)
			throws BadLocationException {

			String strBuf = str;
			// Lengths come from CSjis for the whole current text plus the new string; for example,
			// MaxLen 10, current length 8 and an insert of length 4 give 12, so the string is
			// trimmed to fit the remaining 2.
			int intLeng = CSjis.lengthSJis(getText(0, getLength()));
			int intAdLg = 0;
			if (str != null) {
				intAdLg = CSjis.lengthSJis(str);
			}
			int intLeng2 = intLeng + intAdLg;

			// Outside composition every over-long insert is trimmed, and a null string, whether
			// passed in or returned by trimming, drops the insert; during composition only inserts
			// with a null attribute set are trimmed, and attributed inserts pass at full length.
			if (atKanjiHenkan != true) {
				if (MaxLen > 0 && intLeng2 > MaxLen) {
					// 許容ＭＡＸの文字数を越えた場合
					strBuf = CSjis.trimAsSJis(str, (MaxLen - intLeng));
				}

				if (strBuf == null) {
					return;
				}
			} else {
				// 日本語入力時の長さが許容ＭＡＸの文字数を越えた場合
				if (a == null && MaxLen > 0 && intLeng2 > MaxLen) {
					// 許容ＭＡＸの文字数を越えた場合
					strBuf = CSjis.trimAsSJis(str, (MaxLen - intLeng));
				}
			}

			// Inserts go through when the field looks editable, or when setText is running on a
			// field marked not editable; otherwise they are dropped without error.
			if (getAcEditable()) {
				super.insertString(offs, strBuf, a);
			}
			else if (getAtSetText()) {
				super.insertString(offs, strBuf, a);
			}
		}


		public void remove(int offs, int len) throws BadLocationException {

			// Same gate as insertString, so setText can still clear a non-editable field before
			// inserting the new value.
			if (getAcEditable()) {
				super.remove(offs, len);
			}
			else if (getAtSetText()) {
				super.remove(offs, len);
			}
		}

	}


	/******************************************************************
	 * テキストエリアのフォーカス・リスナ
	 * テキストエリアのフォーカスリスナを実装。
	 ******************************************************************/
	class  CTextFocusListener implements FocusListener {

	    /**
	     * Each focus callback forwards to a protected text* method, which subclasses can override.
	     */
	    public void focusGained(FocusEvent e) {
	        textFocusGained(e);
	    }

	    public void focusLost(FocusEvent e) {
	        textFocusLost(e);
	    }
	}


	/******************************************************************
	 * テキストエリアのキー・リスナ
	 * テキストエリアのキーリスナを実装。
	 ******************************************************************/
	class  CTextKeyListener implements KeyListener {

	    /**
	     * Each key callback forwards to a protected text* method, which relays the event to the Ac
	     * key listeners.
	     */
	    public void keyPressed(KeyEvent e) {
	        textKeyPressed(e);
	    }


	    public void keyReleased(KeyEvent e) {
	        textKeyReleased(e);
	    }


	    public void keyTyped(KeyEvent e) {
	        textKeyTyped(e);
	    }
	}


	// IMEの確定文字を保持し、変換中かどうかを記録する
	class CTextInputMethodListener implements InputMethodListener {
	    /**
	     * Runs alongside the text component's own input method handling and does not consume the
	     * event.
	     */
	    public void inputMethodTextChanged(InputMethodEvent event) {
			char ch;
			int committedCharacterCount = event.getCommittedCharacterCount();
			AttributedCharacterIterator text = event.getText();

			if (text != null) {
                // The first committedCharacterCount characters of the event text are the committed
                // ones, and each is appended to committedText.
                for (ch = text.first(); committedCharacterCount-- > 0; ch = text.next()) {
                	insertCharacter(ch);
                }

				// Characters after the committed part are still being composed; an iterator
				// spanning 0 to 5 with 2 committed leaves 3, so atKanjiHenkan becomes true, while
				// an event with null text leaves the flag unchanged.
				int intLeng = text.getEndIndex() - (text.getBeginIndex() + event.getCommittedCharacterCount());
				atKanjiHenkan = (intLeng > 0)? true:false;
	        }
	    }

	    public void caretPositionChanged(InputMethodEvent infoObj) {
	    	
	    }

	    protected void insertCharacter(char c) {
	    	committedText.append(c);
	    }
	}

}
