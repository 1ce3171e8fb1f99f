/*
 * A Swing single-line text field that caps input length as measured by CSjis.lengthSJis and
 * refuses document edits while its own editable flag is off, except inside setText. Its document
 * subclass trims inserted strings to MaxLen once input method composition has ended. getText
 * rebuilds the value from the element tree, trimming only the still-composed runs so that
 * committed text plus composition fits MaxLen. Internal listeners route focus and key events
 * through overridable text* methods to separately registered listener lists. Copy, paste and cut
 * can be intercepted by one edit listener, and paintComponent draws tick marks at cumulative
 * section widths.
 */
package AlnoVel;

import CmData.CSjis;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.font.TextAttribute;
import java.awt.im.InputSubset;
import java.text.AttributedCharacterIterator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.PlainDocument;
import javax.swing.text.StyleConstants;

/**
 * CAcComponentをJTextFieldで実装
 * 
 */
public class CAcText extends JTextField implements IAcComponent {

	private static final long serialVersionUID = 1L;

	/**
	 * Input type codes; any other value passed to a constructor or setInputType falls back to
	 * IN_ASCII.
	 */
	public static final int	IN_ASCII	= 1;	// 半角英数字
	public static final int	IN_JAPANESE	= 2;	// 全角文字

	private int			InputType			= IN_ASCII;						// 入力タイプ 半角英数字|全角文字
	private boolean		AcEditable			= true;							// 編集可否
	private boolean		AcSkipFocus			= false;						// フォーカス可否
	/**
	 * True only while setText runs, so the document lets programmatic text into a field whose
	 * AcEditable is false.
	 */
	private boolean		atSetText			= false;						// SetText直後か否か
	protected boolean	atSetTextByPopup	= false;						// フルキーボードから
	private boolean		EndFlg				= false;						// 終端か
	/**
	 * Set by the input method listener while uncommitted composed text remains; insertString uses
	 * it to decide whether to trim.
	 */
	protected boolean	atKanjiHenkan		= false;						// かな漢字変換中か
	/**
	 * Zero means no limit; every setter clamps negative values to zero.
	 */
	protected int		MaxLen				= 0;							// 最大入力文字数

	/**
	 * Fired from last to first by the fire methods, so the most recently added listener is called
	 * first.
	 */
	protected Vector			AcFocusListeners			= new Vector();	// FocusListener
	protected Vector			AcKeyListeners				= new Vector();	// KeyListener

	private StringBuffer committedText = new StringBuffer();				// 確定文字

	/**
	 * Holds at most one listener; addEditListener replaces any earlier one.
	 */
	private IEditListener
						IEListener;

	/**
	 * コンストラクタ。input method,input method listner追加
	 */
	public CAcText() {
		// These internal listeners forward into the protected text* methods, which subclasses may
		// override.
		addFocusListener( new CTextFocusListener() );
		addKeyListener( new CTextKeyListener() );
		addInputMethodListener( new CTextInputMethodListener() );
	}
	/**
	 * コンストラクタ。input method,input method listner追加
	 */
	public CAcText(int in_InputType) {
		addFocusListener( new CTextFocusListener() );
		addKeyListener( new CTextKeyListener() );
		addInputMethodListener( new CTextInputMethodListener() );
		InputType = (in_InputType == IN_JAPANESE) ? IN_JAPANESE : IN_ASCII;	// 入力タイプ
	}
	/**
	 * コンストラクタ。input method,input method listner追加
	 */
	public CAcText(int in_InputType, int in_MaxLen) {
		addFocusListener( new CTextFocusListener() );
		addKeyListener( new CTextKeyListener() );
		addInputMethodListener( new CTextInputMethodListener() );
		InputType = (in_InputType == IN_JAPANESE) ? IN_JAPANESE : IN_ASCII;	// 入力タイプ
		MaxLen = Math.max(in_MaxLen,0);
	}
	
	/**
	 * MaxLenの設定
	 */
	public void setMaxLen(int in_MaxLen) {
		MaxLen = Math.max(in_MaxLen,0);
	}

	/**
	 * 終端
	 */
	public void setEndFlg(boolean in_EndFlg) {
		EndFlg = in_EndFlg;
	}
	public boolean isEnd() {
		return EndFlg;
	}

	/**
	 * パラメータのコピー
	 */
	protected void copyAttr(CAcText to) {
		// Copies layout and behaviour settings but not the text, the registered Ac listeners, the
		// edit listener or the section-line settings.
		to.setSize(this.getSize());
		to.InputType = this.InputType;
		to.setAcEditable(this.getAcEditable());
		to.setAcSkipFocus(this.getAcSkipFocus());
		to.setFont(this.getFont());
		to.setHorizontalAlignment(this.getHorizontalAlignment());
		to.setMargin(this.getMargin());
		to.setVisible(this.isVisible());
		to.MaxLen = this.MaxLen;
		to.setEndFlg(this.EndFlg);
        to.setBackground(this.getBackground());
        to.setBorder(this.getBorder());
	}

	/**
	 * Edit Listener 追加・削除
	 */
	public void addEditListener(IEditListener EL) {
		// Replaces rather than adds, so only the last listener registered receives copy, paste and
		// cut calls.
		IEListener = EL;
	}
	public void removeEditListener(IEditListener EL) {
		// Clears the listener only when the same instance is passed; any other argument is
		// ignored.
		if(IEListener == EL) {
			IEListener = null;
		}
	}

	/**
	 * 自分自身のコピー
	 */
	public JComponent copyMe() {
		// The default constructor sets IN_ASCII and no limit, so copyAttr must run to carry over
		// InputType and MaxLen.
		CAcText me = new CAcText();
		copyAttr(me);
		return me;
	}
	
	/**
	 * 移動可能か（キーコードから）
	 */
	public boolean moveBy(KeyEvent e) {
		// A true result means the key may move out of the field; Up and Down always qualify.
		if( e.getKeyCode() == KeyEvent.VK_DOWN ||
			e.getKeyCode() == KeyEvent.VK_UP
		) {
			return true;
		}
		// 入力なし
		int len = this.getText().length();
		// With empty text, Left or Right always qualifies regardless of caret position.
		if( len == 0 && (e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT) ) {
			return true;
		}

		// カーソルが両端にある場合のみ移動可能
		int start = this.getSelectionStart();
		int end = this.getSelectionEnd();
		// With a selection the result is always false; unshifted Left or Right collapses the
		// selection to a single caret, clamped to 0..len.
		if(end > start) {
			if(e.getKeyCode() == KeyEvent.VK_LEFT) {
				if(!e.isShiftDown()) {
					start = Math.min(len,start+1);
					this.setCaretPosition(start);
					this.setSelectionStart(start);
					this.setSelectionEnd(start);
				}
			}
			else if(e.getKeyCode() == KeyEvent.VK_RIGHT) {
				if(!e.isShiftDown()) {
					end = Math.max(0,end-1);
					this.setCaretPosition(end);
					this.setSelectionStart(end);
					this.setSelectionEnd(end);
				}
			}
			return false;
		}
		// Without a selection, only Left at position 0 or Right at the end qualifies; for text
		// "abc", Right with the caret at 3 gives true, at 1 gives false.
		int pos = this.getCaretPosition();
		if(pos <= 0) {
			return (e.getKeyCode() == KeyEvent.VK_LEFT) ? true : false;
		}
		if(pos >= this.getText().length()) {
			return (e.getKeyCode() == KeyEvent.VK_RIGHT) ? true : false;
		}
		return false;
	}

	/**
	 * 編集可否
	 */
	public boolean getAcEditable() {
		return AcEditable;
	}
	public void setAcEditable(boolean acEdit) {
		AcEditable = acEdit;
	}

	/**
	 * フォーカス可能か
	 */
	public boolean getAcSkipFocus() {
		return AcSkipFocus;
	}
	public void setAcSkipFocus(boolean acSkipFocus) {
		AcSkipFocus = acSkipFocus;
	}

	/**
	 * フォーカスリスナー
	 */
	public void addAcFocusListener( FocusListener l ) {
		AcFocusListeners.add( l );
	}
	public void removeAcFocusListener( FocusListener l ) {
		AcFocusListeners.remove( l );
	}

	/**
	 * キーリスナー
	 */
	public void addAcKeyListener( KeyListener l ) {
		AcKeyListeners.add( l );
	}
	public void removeAcKeyListeners( KeyListener l ) {
		AcKeyListeners.remove( l );
	}

	/**
	 * onFocusGained
	 */
	protected void textFocusGained( FocusEvent e ) {
		// 入力コンテキストが無い場合は何もしない
		if(getInputContext()==null) {
			// Returning here also skips selectAll and forwarding to the registered focus
			// listeners.
			return;
		}

		// 日本語有効
		if(InputType == IN_JAPANESE && getAcEditable()) {
			// Japanese input on an editable field restricts the input method to the KANJI subset;
			// null otherwise lifts any restriction.
			getInputContext().setCharacterSubsets(new Character.Subset[]{InputSubset.KANJI});
		}
		else {
			getInputContext().setCharacterSubsets(null);
		}

		// Selecting before forwarding lets focus listeners see the whole text already selected.
		selectAll();
		fireFocusGained( e );
	}

	/**
	 * onFocusLost
	 */
	protected void textFocusLost( FocusEvent e ) {
		// The subset restriction is cleared on focus loss; listeners are notified even without an
		// input context.
		if(getInputContext()!=null) {
			getInputContext().setCharacterSubsets(null);
		}
		fireFocusLost( e );
	}

	/**
	 * onKeyPressed
	 */
	protected void textKeyPressed( KeyEvent e ) {
		fireKeyPressed( e );
	}

	/**
	 * onKeyReleased
	 */
	protected void textKeyReleased( KeyEvent e ) {
		fireKeyReleased( e );
	}

	/**
	 * onKeyTyped
	 */
	protected void textKeyTyped( KeyEvent e ) {
		fireKeyTyped( e );
	}

	/**
	 * fire
	 */
	protected void fireFocusGained( FocusEvent e ) {
		for( int i = AcFocusListeners.size() - 1; i > -1; i-- ) {
			( (FocusListener)AcFocusListeners.get( i ) ).focusGained( e );
		}
	}
	protected void fireFocusLost( FocusEvent e ) {
		for( int i = AcFocusListeners.size() - 1; i > -1; i-- ) {
			( (FocusListener)AcFocusListeners.get( i ) ).focusLost( e );
		}
	}
	protected void fireKeyPressed( KeyEvent e ) {
		for( int i = AcKeyListeners.size() - 1; i > -1; i-- ) {
			( (KeyListener)AcKeyListeners.get( i ) ).keyPressed( e );
	 	}
	}
	protected void fireKeyReleased( KeyEvent e ) {
		for( int i = AcKeyListeners.size() - 1; i > -1; i-- ) {
			( (KeyListener)AcKeyListeners.get( i ) ).keyReleased( e );
	 	}
	}
	protected void fireKeyTyped( KeyEvent e ) {
		for( int i = AcKeyListeners.size() - 1; i > -1; i-- ) {
			( (KeyListener)AcKeyListeners.get( i ) ).keyTyped( e );
	 	}
	}

	/**
	 * modelの生成(座屈させないため)
	 */
	protected Document createDefaultModel() {
		// JTextField calls this when building its model, so every instance uses CAcTextDocument
		// and its length and editability rules.
		return new CAcTextDocument();
	}

	/**
	 * 座屈防止(最大)できるVersion
	 * TODO 入力済みのText以上に入力可能(キャレット位置不整合時)
	 */
	protected class CAcTextDocument extends PlainDocument {
		private static final long serialVersionUID = 1L;

		/**
		 * 文字列の挿入
		 */
		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {

			// 変換中はaがある
			// TODO 座屈が来てから最大入力数チェックはおかしい変えるべし
			// MaxLenを超えたらこの時点で削るべし
			int L_OldLen = CSjis.lengthSJis(getText(0, getLength()));
			int L_NewLen = (str == null ? 0 : CSjis.lengthSJis(str));
			int L_StaLen = L_OldLen + L_NewLen;
			String L_NewStr = str;

			// 変換中判定「かな漢字変換中」フラグより
			if(!atKanjiHenkan) {

				// 最大文字数チェック
				if(MaxLen > 0 && L_StaLen > MaxLen) {
					L_NewStr = CSjis.trimAsSJis(str, MaxLen - L_OldLen);
				}
				if(L_NewStr == null) {
					return;
				}
			}
			else if(a == null) {
				// 変換が確定したら
				if(MaxLen > 0 && L_StaLen > MaxLen) {
					L_NewStr = CSjis.trimAsSJis(str, MaxLen - L_OldLen);
				}
			}

			// Editableなら何でも入れとけばいい
			if(CAcText.this.getAcEditable()) {
				super.insertString(offs, L_NewStr, a);
			}
			// EditableでなくてもsetTextだったら許す
			else if(CAcText.this.getAtSetText()) {
				super.insertString(offs, L_NewStr, a);
			}
		}
		/**
		 * 削除
		 */
		public void remove(int offs, int len) throws BadLocationException {
			// Editableなら何でも消しとけばいい
			if(CAcText.this.getAcEditable()) {
				super.remove(offs, len);
			}
			// EditableでなくてもsetTextだったら許す
			else if(CAcText.this.getAtSetText()) {
				super.remove(offs, len);
			}
		}
	}

	/**
	 * getText
	 */
	public String getText() {
	    // Returns null if the document text cannot be read.
	    StringBuffer L_Val = new StringBuffer();
	    Document L_Doc = getDocument();
	    String s;
	    try {
	        s = L_Doc.getText(0, L_Doc.getLength());
	    }
	    catch (BadLocationException L_E) {
	        return null;
	    }

	    Element L_El = L_Doc.getDefaultRootElement();
	    int L_KLen = getKakuteiLen(s, L_El);
	    // The budget for composed runs is what committed text leaves: MaxLen 10 with 8 committed
	    // gives composed text a budget of 2; with MaxLen 0 no trimming happens.
	    append(s, L_Val, L_El, MaxLen - L_KLen);
	    return L_Val.toString();
	}
	/**
	 * 文字列再帰生成サブ
	 * 変換確定して無いところだけ範囲考慮
	 */
	private int append(String in_Str, StringBuffer out_Val,
						Element in_El, int in_Len) {
		// Children are visited in order and the remaining budget is threaded through them, so
		// earlier composed runs use it up first.
		if(in_El.isLeaf() == false) {
			int L_Cnt = in_El.getElementCount();
			for(int i = 0; i < L_Cnt; i++) {
				in_Len = append(in_Str, out_Val, in_El.getElement(i), in_Len);
			}
			return in_Len;
		}

		if(in_El.getAttributes().isDefined(StyleConstants.ComposedTextAttribute)) {
			// 変換未確定分はMaxLenで削る
			int L_End = (in_El.getEndOffset() > in_Str.length()) ? in_Str.length() : in_El.getEndOffset();
			String L_Tmp = in_Str.substring(in_El.getStartOffset(), L_End);
			if(MaxLen > 0) {
				L_Tmp = CSjis.trimAsSJis(L_Tmp, in_Len);
			}
			out_Val.append(L_Tmp);
			// The consumed length is subtracted so later composed runs only get what is left.
			in_Len -= CSjis.lengthSJis(L_Tmp);
		}
		else {
			// 変換確定したものは削らない
			int L_End = (in_El.getEndOffset() > in_Str.length()) ? in_Str.length() : in_El.getEndOffset();
			out_Val.append(in_Str.substring(in_El.getStartOffset(), L_End));
		}
		return in_Len;
	}
	/**
	 * 変換確定しているLength取得
	 */
	private int getKakuteiLen(String in_Str, Element in_El) {

		// Sums the lengths of leaves without the composed-text attribute; composed leaves add
		// zero.
		int L_Len = 0;

		if(in_El.isLeaf() == false) {
			int L_Cnt = in_El.getElementCount();
			for(int i = 0; i < L_Cnt; i++) {
				L_Len += getKakuteiLen(in_Str, in_El.getElement(i));
			}
		}
		else if(in_El.getAttributes().isDefined(StyleConstants.ComposedTextAttribute) == false) {
			// 確定している文字数
			int L_End = (in_El.getEndOffset() > in_Str.length()) ? in_Str.length() : in_El.getEndOffset();
			L_Len += CSjis.lengthSJis(in_Str.substring(in_El.getStartOffset(), L_End));
		}
		else {
			// 変換中の文字は未カウント
		}
		return L_Len;
	}

	/**
	 * setText
	 */
	public void setText(String in_Text) {
		// The flag brackets the replace so the document's remove and insert pass on a non-editable
		// field; the caret returns to the start.
		atSetText = true;
		super.setText(in_Text);
		setCaretPosition( 0 );
		atSetText = false;
	}
	public void setText(String in_Text, boolean in_Select) {
		if(!in_Select) {
			setText(in_Text);
		}
		else {
			atSetText = true;
			super.setText(in_Text);
			// With selection requested, the caret is placed at the selection end left by the
			// replacement instead of at 0.
			setCaretPosition(getSelectionEnd());
			atSetText = false;
		}
	}

	/**
	 * selectAll
	 */
	public void selectAll() {
		Document L_Doc = getDocument();
		// Caret to the end, then moved to 0, selects the whole text with the caret at the start.
		if( L_Doc != null && getAcEditable() ) {
			setCaretPosition( L_Doc.getLength() );
			moveCaretPosition( 0 );
		}
		// 編集不可の場合はキャレットを先頭に置く
		else if( L_Doc != null && !getAcEditable() ) {
			// A non-editable field gets no selection, only a caret at the start.
			setCaretPosition( 0 );
			moveCaretPosition( 0 );
		}
	}

	/**
	 * ★編集系
	 */
	public void copy() {
		// A listener returning true suppresses the default copy; false or no listener falls
		// through to it.
		if(IEListener != null) {
			if ( IEListener.onCopy() == true ) {
				return;
			}
		}
		super.copy();
	}
	public void paste() {
		if(IEListener != null) {
			// Same interception rule as copy.
			if ( IEListener.onPaste() == true ) {
				return;
			}
		}
		super.paste();
	}
	public void cut() {
		if(IEListener != null) {
			// Same interception rule as copy.
			if ( IEListener.onCut() == true ) {
				return;
			}
		}
		super.cut();
	}

	/**
	 * 直接editや座屈を起こさないためsetTextにた時にこのメソッドを通す
	 * @return boolean
	 */
	public boolean getAtSetText() {
		return atSetText;
	}
	/**
	 * ポップアップのセットが呼ばれたか
	 * @return boolean
	 */
	public boolean getAtSetTextByPopup() {
		return atSetTextByPopup;
	}
	public void setAtSetTextByPopup( boolean in_Flg ) {
		atSetTextByPopup = in_Flg;
	}

	/**
	 * 入力タイプセット
	 * 全角文字入力時全角文字の範囲のみ入力可とするフラグ
	 * TODO 実施状況要確認
	 * @param in_inputType
	 */
	public void setInputType( int in_inputType ) {
		//必ずどっちかが返るが、直に置くのは良くないので、judge。
		InputType = (in_inputType == IN_JAPANESE) ? IN_JAPANESE : IN_ASCII;
	}
	public int getInputType() {
		return InputType;
	}

	/**
	 * TODO 色設定は後でどこかに移すとしてとりあえず
	 * @return Color
	 */
	public Color getSelBackground( boolean in_IsFocus ) {
		// The argument is ignored; the selection colours are fixed.
		return new Color( 10, 36, 106 );
	}

	/**
	 * TODO 色設定は後でどこかに移すとしてとりあえず
	 * @return Color
	 */
	public Color getSelForeground( boolean in_IsFocus ) {
		return new Color( 255, 255, 255 );
	}

	/**
	 * TODO enableはcomponentやから無効の時適当に反映され
	 */
	public void setEnabled( boolean in_Flg ) {
		// Disabling also clears AcEditable, which blocks document edits and makes selectAll place
		// the caret at the start.
		setAcEditable( in_Flg );
		super.setEnabled( in_Flg );
	}

	/**
	 * セクション線追加
	 */
	protected int[] m_delimLineAlignWidth = null;	// セクションごとの文字幅
	protected boolean m_delimLineAlignIsRight;		// マージンカラムのalignmentが右か左か
	/**
	 * 'a' selects a base width of 6.0 pixels per unit in paintComponent; any other value selects
	 * 7.0.
	 */
	protected char m_delimCharType = 'a';
	/**
	 * セクション線を引く場合の目盛位置をセットする
	 */
	public void setDelimLine(int[] in_delimLineAlign, boolean in_delimLineAlignIsRight) {
		setDelimLine( in_delimLineAlign, in_delimLineAlignIsRight, 'a' );
	}
	public void setDelimLine(int[] in_delimLineAlign, boolean in_delimLineAlignIsRight, char in_DelimCharType) {
		// The array is kept by reference, so later changes the caller makes to it affect painting.
		m_delimLineAlignWidth = in_delimLineAlign;
		m_delimLineAlignIsRight = in_delimLineAlignIsRight;
		m_delimCharType = in_DelimCharType;
	}
	protected void paintComponent(Graphics in_G) {

		super.paintComponent(in_G);

		if(m_delimLineAlignWidth == null || m_delimLineAlignWidth.length <= 0) {
			return;
		}

		in_G.getFont().getSize();
		// The base width is scaled by the field font size over the CAcConstant.FONT_CHAR size;
		// type 'a' with both sizes 12 gives 6.0.
		double baseSize = (m_delimCharType == 'a') ? 6.0 : 7.0;
		double fontRate = baseSize * getFont().getSize() / CAcConstant.FONT_CHAR.getSize();

		int len = m_delimLineAlignWidth.length,
			hArrow = 2, len2;
		int y0 = 0, x0 = 0;
		int width = 0;
		int height = getHeight();

		// Ticks start four pixels above the bottom edge, twice hArrow.
		y0 = height - 2 * hArrow;

		// left
		for(int i = 0; i < len; i++) {

			// Widths accumulate, so ticks fall at running totals: widths {3,2} at rate 6.0 give x
			// = 18 and 30, each plus the left margin and 1.
			width += m_delimLineAlignWidth[i];
			len2 = (int) (width * fontRate);
			x0 = len2 + getMargin().left + 1;

			// delim short line
			in_G.drawLine(x0, y0, x0, height);
			in_G.drawLine(x0-1, y0+1, x0+1, y0+1);
		}
	}

	/**
	 * Focus listener
	 */
	class CTextFocusListener implements FocusListener {
		public void focusGained( FocusEvent e ) {
			textFocusGained( e );
		}
		public void focusLost( FocusEvent e ) {
			textFocusLost( e );
		}
	}

	/**
	 * KEYリスナー
	 */
	class CTextKeyListener implements KeyListener {
		public void keyPressed( KeyEvent e ) {
			textKeyPressed( e );
		}
		public void keyReleased( KeyEvent e ) {
			textKeyReleased( e );
		}
		public void keyTyped( KeyEvent e ) {
			textKeyTyped( e );
		}
	}

	/**
	 * InputMethod Listener
	 * 日本語変換によってテキストが変更された場合に、確定文字を記録
	 */
	private static final AttributedCharacterIterator.Attribute[] IM_ATTRIBUTES = new AttributedCharacterIterator.Attribute[] {
	  TextAttribute.INPUT_METHOD_HIGHLIGHT
	};
	class CTextInputMethodListener implements InputMethodListener {

		public void caretPositionChanged(InputMethodEvent e) {
		}

		public void inputMethodTextChanged(InputMethodEvent event) {

			// The first count characters of the event text are the committed ones and are appended
			// one by one.
			int count = event.getCommittedCharacterCount();
			AttributedCharacterIterator i = event.getText();
			if (i != null) {
				int rest = count;
				char c = i.first();
				while (rest-- > 0) {
					insertCharacter( c );
					c = i.next();
				}

				// 未確定の変換文字が残っていればかな漢字変換中
				atKanjiHenkan = (i.getEndIndex() - (i.getBeginIndex() + count)) > 0;
			}
		}

		protected void insertCharacter(char c) {
			// 確定済み文字をバッファリングする
			committedText.append(c);
		}
	}

	/**
	 * ★CAcText対応Listener
	 */
	public interface IEditListener {
		/**
		 * Each method returns true when it handled the action, which skips the default JTextField
		 * behaviour.
		 */
		public boolean onCopy();
		public boolean onPaste();
		public boolean onCut();
	}
}
