/*
 * Drops a scrollable list under or above a text field inside the parent frame's or dialog's
 * content pane, acting as the drop-down part of a combo box. setTextfield attaches a document
 * listener, so typing or deleting in the field opens the list without moving focus and selects the
 * first item matching the text before the first space. A choice is reported to the single
 * registered ActionListener with command "Click" or "Enter". Escape closes the list, as does focus
 * leaving it for anything but the field. bShowing records whether the list is on screen;
 * setTextfield must come before popup, which reads the field's text, font and position. When built
 * with an outside scroll pane and list, this class neither adds nor places them.
 */
package AlnoVel;

import CmData.CRefRec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 *コンボボックス用ポップアップリスト
 *
 *
 */
public class CPopupList {
    public boolean isShowing() {
        return bShowing;
    }
    public JComponent getBaseComponent(){
        return Scrollpane;
    }
    protected Window ParentWindow;
    /**
     * The field this list serves; setTextfield moves the document listener onto it, and its text,
     * font, position and selection colours are read.
     */
    protected CAcText MyText = null; ;
    protected JList MyList;
    protected JViewport Viewport;
    protected JScrollPane Scrollpane = new JScrollPane();
    /**
     * Cap on visible rows; longer lists scroll. Changed by setPopupListMaxDispSize.
     */
    protected int MaxListSize = 15;
    /**
     * Items for a plain list, read by the default indexOf, setSize and getElementAt; null unless
     * the item constructor was used.
     */
    private Object[] MyItem;
    /** 一時的にsetIndexを無視するためのフラグ */
    protected boolean IgnoreSetIndex = false;
    /**
     * True between popup and close; keeps the scroll pane from being added twice and lets close
     * return early.
     */
    private boolean bShowing = false;
    private boolean mFixedJList = false; //外部からJListを渡されたかどうか
    //文字入力時のリスナ
    DocumentListener doclistener = new DocumentListener() {
            // Attribute changes do not touch the list.
            public void changedUpdate(DocumentEvent e) {
                return;
            }
            // For a CAcRefText, popup waits on askPopup and the field's reference record is
            // cleared afterwards; any other field calls popup(false) directly. popup(false) leaves
            // focus in the field so typing continues.
            public void insertUpdate(DocumentEvent e) {
                if (MyText instanceof CAcRefText) {
                    /* テキストボックスでMasterIDではなく、Meishoを表示している場合や
                                     * F4,F5によるポップアップの場合があるので、ここではなにもしない */
                    if (((CAcRefText) MyText).popupOnlyF4()) {
                        return;
                    }
                    if (((CAcRefText) MyText).askPopup()) {
                        popup(false);
                        ((CAcRefText) MyText).setRefRec(null);
                    }
                }else{
                	popup(false);
                }
            }
            // For a CAcRefText, deleting all text closes the list instead of popping it up; other
            // deletions follow the same path as insertUpdate.
            public void removeUpdate(DocumentEvent e) {
                if (MyText instanceof CAcRefText) {
                    /* テキストボックスでMasterIDではなく、Meishoを表示している場合や
                                * F4,F5によるポップアップの場合があるので、ここではなにもしない */
                    if (((CAcRefText) MyText).popupOnlyF4()) {
                        return;
                    }
                    if (e.getDocument().getLength() == 0) {
                        //コンボボックスを閉じるのみ
                        close();
                    } else {
                        if (((CAcRefText) MyText).askPopup()) {
                            popup(false);
                            ((CAcRefText) MyText).setRefRec(null);
                        }
                    }
                }else{
                	popup(false);
                }
            }
        };
    /** ポップアップリストの要素数：setSize()で設定する */
    private int myListSize;
    /** 選択を通知するアクションリスナー */
    protected ActionListener listener = null;
    /**
     * コンストラクタ
     * 親としてWindowオブジェクトを受け取る
     * @param parent
     * @param item
     */
    public CPopupList(Window parent, Object[] item) {
        // Chains to the window constructor for list, scroll pane and listeners, then loads the
        // items.
        this(parent);
        MyItem = item;
        MyList.setListData(item);
        /* 通常の ComboBox#insertItemAt() と同様、
         * プロトタイプ値を設定してパフォーマンスのアップを図る */
        MyList.setPrototypeCellValue("12345678901234567890");
    }
    /**
     * 色を取得する
     * @param is フォーカスの状態
     * @return 背景色
     */
    public Color getSelBackground(boolean is) {
		// Falls back to fixed colours when no field is attached, which holds while the
		// constructors run, since they call this before any setTextfield.
		if (MyText != null ) {
			return MyText.getSelBackground(is);
		} else {
			return new Color(10, 36, 106); // かなりどーでも良いデフォルト色
		}
    }
    /**
     * 色を取得する
     * @param is フォーカスの状態
     * @return 文字色
     */
    public  Color getSelForeground(boolean is) {
		if (MyText != null ) {
			return MyText.getSelForeground(is);
		} else {
			return new Color(255, 255, 255); // 白
		}
    }
    public boolean isFixedJList(){
    	return mFixedJList;
    }
    /**
     * 固定のJListが与えられた場合
     * ※JListに対してModelを設定したり、ListDataの設定は呼び側で設定すること。
     * それ以外はいっしょ
     * @param parent
     * @param scrollPane
     * @param list
     */
    protected CPopupList(Window parent, JScrollPane scrollPane, JList list) {
        ParentWindow = parent;
        // A non-null scroll pane marks the list as supplied from outside; then it is neither put
        // into a viewport here nor placed or sized by popup.
        mFixedJList = scrollPane != null;

        if (mFixedJList) {
            MyList = list;
            Scrollpane = scrollPane;
            Viewport = Scrollpane.getViewport();
        } else {
            MyList = new JList();
            Viewport = Scrollpane.getViewport();
            Viewport.add(MyList);
        }
        MyList.setFont(CAcConstant.FONT_CHAR);
        Scrollpane.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        //水平のスクロールバー：必要ないため、表示しない
        Scrollpane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        MyList.setSelectionBackground(getSelBackground(false));
        MyList.setSelectionForeground(getSelForeground(false));
        //リスナ 　コンストラクタで設定
        MyList.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    MyList_keyPressed(e);
                }
            });
        MyList.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    // Only a left click fires the "Click" notification.
                    if (e.getButton() == MouseEvent.BUTTON1) {
                        tellAdded("Click");
                    }
                }

                public void mousePressed(MouseEvent e) {
                    // While the mouse is held, setIndex is skipped, so text changes cannot move
                    // the selection off the row being clicked.
                    IgnoreSetIndex = true;
                }

                public void mouseReleased(MouseEvent e) {
                    IgnoreSetIndex = false;
                }
            });
        MyList.addFocusListener(new FocusListener() {
                public void focusGained(FocusEvent e) {
                }

                public void focusLost(FocusEvent e) {
                    // Focus going back to the text field keeps the list open; focus going anywhere
                    // else closes it.
                    if (e.getOppositeComponent() != MyText) {
                        close();
                    }
                }
            });
    }


    /**
     * 親ウインドウを受け取る
     * @param parent
     */
    protected CPopupList(Window parent) {
        // Same set-up as the own-list branch of the fixed-list constructor: creates the list, puts
        // it in the scroll pane and installs the same key, mouse and focus listeners.
        ParentWindow = parent;
        MyList = new JList();
        //フォント指定
        MyList.setFont(CAcConstant.FONT_CHAR);
        Scrollpane.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        //水平のスクロールバー：必要ないため、表示しない
        Scrollpane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        Viewport = Scrollpane.getViewport();
        Viewport.add(MyList);
        MyList.setSelectionBackground(getSelBackground(false));
        MyList.setSelectionForeground(getSelForeground(false));
        //リスナ 　コンストラクタで設定
        MyList.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    MyList_keyPressed(e);
                }
            });
        MyList.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    if (e.getButton() == MouseEvent.BUTTON1) {
                        tellAdded("Click");
                    }
                }

                public void mousePressed(MouseEvent e) {
                    IgnoreSetIndex = true;
                }

                public void mouseReleased(MouseEvent e) {
                    IgnoreSetIndex = false;
                }
            });
        MyList.addFocusListener(new FocusListener() {
                public void focusGained(FocusEvent e) {
                }

                public void focusLost(FocusEvent e) {
                    if (e.getOppositeComponent() != MyText) {
                        close();
                    }
                }
            });
    }
    /**
     * リストへフォーカスを移してポップアップする
     */
    public void popup() {
        // Moves focus into the list, unlike the document listener's popup(false).
        popup(true);
    }
    /**
      * @param fFocus:リストへのフォーカス移動の有無
     */
    public synchronized void popup(boolean fFocus) {
        // The first call after close adds the scroll pane at index 0 of the content pane, so it
        // paints above the other components, then sizes and places it; later calls only reselect
        // and optionally refocus.
        if (!bShowing) {
            bShowing = true;
            if (!mFixedJList) {

            	// 特殊処理――――――――――――――――――――――――――――
            	// ここでListのフォントを設定しないと、ポップアップリスト表示後の
            	// 最初の文字入力だけで表示フォントがなぜかぺろっと代わってしまう
            	// 理由は謎だけど……。
                (ParentWindow instanceof JFrame ? ((JFrame) ParentWindow).getContentPane() : ((JDialog) ParentWindow).getContentPane()).add(Scrollpane, null, 0);
                // setSize only records the row count; setLocation turns it into the pixel size.
                setSize();
                setLocation(Scrollpane);
            	// Keeps the list font's family and style but takes the point size from the text
            	// field.
            	MyList.setFont(new Font(MyList.getFont().getName(),
            						MyList.getFont().getStyle(),
            						MyText.getFont().getSize()));
            	MyList.repaint();
            }
            setIndex();
            if(fFocus){
                MyList.requestFocus();
            }
            // validate and repaint make the newly added scroll pane appear.
            ParentWindow.validate();
            ParentWindow.repaint();
        } else {
            setIndex();
            if(fFocus){
                MyList.requestFocus();
            }
        }
    }

    public void setTextfield(CAcText component) {
        // Moves the document listener from the old field to the new one so only one field drives
        // the list; null detaches. Resetting bShowing makes the next popup re-add and re-place the
        // list.
        if (MyText != null) {
            MyText.getDocument().removeDocumentListener(doclistener);
        }
        MyText = component;
        if (MyText != null) {
            MyText.getDocument().addDocumentListener(doclistener);
        }
        bShowing = false;
    }
    /**
     * インデクス
     * @param text 文字列
     * @param length 文字列の長さ
     * @return インデックス
     */
    protected int indexOf(String text, int length) {
        // This is a prefix match, and length is clipped to each item's trimmed length. If nothing
        // matches, the result is 0, so the first row gets selected rather than none.
        for (int i = 0; i < MyItem.length; i++) {
            String wrk = MyItem[i].toString();
            // Example: items "ABC" and "ABD" with text "AB", length 2: "ABC".substring(0,2) is
            // "AB", so 0 is returned. A shorter item is compared by its own trimmed length, so
            // text "ABX" against item "AB " compares "AB" with "ABX" and fails.
            int len = Math.min(length, wrk.trim().length());
            if (wrk.substring(0, len).equals(text)) {
                return i;
            }

        }
        return 0;
    }
    /**
     * インデックスを設定(setIndex)
     */
    protected void setIndex() {
        if (IgnoreSetIndex) {
        	return;
        }
        // Only the part before the first half-width space, or failing that the first full-width
        // space, is matched; e.g. "12 Tokyo" searches with "12" and length 2.
        String committedStr = MyText.getText();

        int length = committedStr.length();
        int i = committedStr.indexOf(' ');
        if( i == -1 ) {
        	i = committedStr.indexOf( '　' );
        }
        if( i > -1 ) {
        	length = i;
        	committedStr = committedStr.substring( 0,i );
        }
        int index = indexOf(committedStr, length);
        MyList.setSelectedIndex(index);
        //ずれる場合がある
        if ((MyList.getFirstVisibleIndex() > index) || (MyList.getLastVisibleIndex() < index)) {
            MyList.ensureIndexIsVisible(index);
        }
        // Then scrolls one visible page past the selection, clamped to the last row, so the
        // selected row ends near the top; e.g. index 3 with rows 0–9 visible targets 12, or the
        // last row if the list is shorter.
        index = index + (MyList.getLastVisibleIndex() - MyList.getFirstVisibleIndex());
        int model_size = MyList.getModel().getSize() -1;
        if(model_size < index){
            MyList.ensureIndexIsVisible(model_size);
        }else{
            MyList.ensureIndexIsVisible(index);
        }
    }
    /**
     * サイズ設定
     */
    protected void setSize() {
        // Default row count is the item array length; subclasses supply their own count.
        setSize(MyItem.length);
    }
    /**
     * サイズ設定
     * @param length リストのサイズ
     */
    protected void setSize(int length) {
        myListSize = length;
    }
    /**
     * 位置決め
     * @param c 表示位置を設定するコンポーネント
     */
    protected void setLocation(JComponent c) {
    	if (mFixedJList) {
    		return;
    	}
        //Textfiledの表示座標、表示サイズ
        Point loc = MyText.getLocationOnScreen();
        Dimension dim = MyText.getSize();
        //Viewportの開始点：TextFiledの下部左端
        Point start = new Point(loc);
        // Start point is the field's bottom-left corner in screen coordinates.
        start.translate(0, dim.height);
        //Scrollpaneを表示するウィンドウ(Frame/Dialog)の座標
        Point loc2 = c.getParent().getLocationOnScreen();
        //最大表示数を越えているばあいはスクロールバーがでるために幅の修正
        int listSize = (myListSize > MaxListSize) ? MaxListSize : myListSize;
        //Listの要素サイズ(=セルのサイズ)はテキストの高さに合わせる
        MyList.setFixedCellHeight(dim.height);
        // Cell height equals the field height; e.g. a 22-pixel field with 15 rows gives
        // 22*15+2=332 pixels.
        int cellH = MyList.getFixedCellHeight();
        //リストの高さ
        int height = cellH * listSize + 2;
        //ルートペインの下部に収まるか判定し、収まらない場合はテキストボックスの上部に表示する
        JComponent compo = c.getRootPane();
        // If the list would pass the root pane's bottom, it is moved above the field. Rows are
        // dropped one at a time while the field's bottom screen y minus 150 is below the list
        // height, and the list is then placed so its bottom meets the field's top.
        int bottom = compo.getLocationOnScreen().y + compo.getSize().height;
        if (start.y + height > bottom) {
        	//上に収まるまで表示件数を減らす
            while( listSize > 1 && ( start.y - 150 ) < height ) {
            	listSize--;
            	height = cellH * listSize;
            }
            start.setLocation(loc);
            start.translate(0, -height);
        }
        // setLocation is relative to the parent, so the screen point is shifted by the parent's
        // screen origin.
        c.setLocation(start.x - loc2.x, start.y - loc2.y);
        //幅の判定
        bottom = compo.getLocationOnScreen().x + compo.getSize().width;
        // Width starts at the field width plus getAdditionalWidth and is clipped at the root
        // pane's right edge; e.g. start x 900, width 200 and edge 1000 give 100.
        int width = dim.width + getAdditionalWidth(dim.width);
        if (myListSize > listSize) {
            //スクロールバーが出る場合。その分の20追加
            width = width + 20;
        }
        if (start.x + width > bottom) {
            width = bottom - start.x;
        }
        Scrollpane.setSize(width, height);
    }

    /** リストの幅調整分の値を返す。
     * ※派生クラスで　オーバライドすることにより、リスト幅のかさ上げが可能
     * @param width テキストの幅
     * @return TextFieldより広げる幅
     */
    protected int getAdditionalWidth(int width) {
        // Zero keeps the list exactly as wide as the field.
        return 0;
    }
    public Object getElementAt() {
        // Reads the item array at the list's selected index, so it relies on the list showing
        // MyItem in order.
        return MyItem[MyList.getSelectedIndex()];
    }
    public Object getElementAt(String ID) {
        int index = -1;
        // Items must be CRefRec; the index check inside the loop condition stops the scan at the
        // first matching ID.
        for (int i = 0; i < MyItem.length & index == -1; i++) {
            CRefRec crr = (CRefRec) MyItem[i];
            if (crr.ID.equals(ID)) {
                index = i;
            }
        }
        if (index > -1) {
            return MyItem[index];
        }
        return null;
    }
    public Object getElementAtByHyojiMeisho(String hyojimeisho) {
    	// A plain list has no display names to search; CPopupRefList supplies the lookup.
    	return null;
    }
    public void close() {
        if(!bShowing){
           return;
        }
        // Focus is handed back to the field only when it is inside the list, so closing during
        // typing leaves focus where it is.
        if(Scrollpane.isAncestorOf(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner())){
            if (MyText != null) {
                MyText.requestFocus();
            }
        }
        // A supplied list is not removed, since this class never added it.
        if (!mFixedJList) {
            if (ParentWindow instanceof JFrame) {
                ((JFrame) ParentWindow).getContentPane().remove(Scrollpane);
            } else {
                ((JDialog) ParentWindow).getContentPane().remove(Scrollpane);
            }
        }
        ParentWindow.validate();
        ParentWindow.repaint();
        bShowing = false;
    }
    protected void MyList_keyPressed(KeyEvent e) {
        // Escape closes and Enter reports the selection as "Enter"; other keys are left to the
        // list's own handling.
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            close();
        } else {
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                tellAdded("Enter");
            }
        }
    }


    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void addActionListener(ActionListener l) {
        listener = l;
    }
    public void removeActionListener(ActionListener l) {
        // Removes only the listener currently held.
        if (listener == l) {
            listener = null;
        }
    }
    protected void tellAdded(String command) {
        ActionEvent ae = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command);
        // A listener must be registered before a click or Enter, since it is called without a null
        // check.
        listener.actionPerformed(ae);
    }
    public JTextField getTextField() {
        return MyText;
    }

    public void setPopupListMaxDispSize(int nMax){
    	// Read the next time setLocation runs, so a list already showing keeps its size.
    	this.MaxListSize = nMax;
    }
}
