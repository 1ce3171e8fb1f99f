/*
 * Shows a message dialog whose content is a CMsgBox and adds behaviour to its buttons. On the
 * first show it collects the button components, wires help and URL buttons by the matching entry
 * in the attribute array, and installs a key adapter on the dialog. The setters must run before
 * show, since buttons and attributes are read index for index. The adapter handles three kinds of
 * key: F1 clicks the last button when it is a help button, Ctrl+D opens a read-only details window
 * with the additional text, and left/right arrows move focus between neighbouring buttons. dispose
 * removes the adapter again.
 */
package AlnoVel;

import CmData.CCommand;
import CmData.CHelpTopics;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * ダイアログ
 *
 *
 */
public class CMsgDialog extends JDialog {
	private static final long serialVersionUID = 1L;
    //<セッター>======================================================
    private CMyKeyAdapter KeyAdapter = null;
    /**
     * Button components in panel order, filled by initialize; index i pairs with
     * ButtonZokuseis[i].
     */
    private Component[] Buttons = null;
    private int MsgNo;
    /**
     * Text shown by Ctrl+D in the details window; null or empty makes Ctrl+D do nothing.
     */
    private String Additional;
    /**
     * Per-button attributes indexed like Buttons; read by the help/URL wiring and by the F1 check
     * on the last entry.
     */
    private CButtonZokusei[] ButtonZokuseis = null;
	/**
	 * Self reference so the inner key adapter can pass this dialog as owner of the details window.
	 */
	JDialog me = this;
    //</セッター>======================================================
    /** コンストラクタ
     * @param target 呼び出し元のウインドウ（ダイアログ）
     * @param title　タイトルキャプション
     * @param modal 　モーダルウインドウ：true　モードレスモード：false
     */
    public CMsgDialog(Dialog target, String title, boolean modal) {
        super(target, title, modal);
    }
    /** コンストラクタ
     * @param target 呼び出し元のウインドウ（フレーム）
     * @param title　タイトルキャプション
     * @param modal 　モーダルウインドウ：true　モードレスモード：false
     */
    public CMsgDialog(Frame target, String title, boolean modal) {
        super(target, title, modal);
    }
    /**
     * セッター
     * @param msgNo MsgNo
     */
    public void setMsgNo(int msgNo) {
        MsgNo = msgNo;
    }
    /**
     * セッター
     * @param s 補助メッセージ
     */
    public void setAdditional(String s) {
        Additional = s;
    }
    /**
     * セッター
     * @param buttonZokuseis 各ボタンの属性
     */
    public void setButtonZokuseis(CButtonZokusei[] buttonZokuseis) {
        ButtonZokuseis = buttonZokuseis;
    }
    /**
     * 表示する
     * super.show()をします。
     * なお、事前にパラメータ設定済みのこと。
     */
    public void show() {
        // initialize() runs on the first show only, so the setters must be called first. It
        // reaches the buttons through a fixed chain of component indices, so the content must be
        // a CMsgBox whose second child panel holds the buttons.
        if (KeyAdapter == null) {
            initialize();
        }
        super.show();
    }
    /**
     * 内部変数へのいろんな値の記憶
     * キー処理のアダプタの生成
     */
    private void initialize() {
        //ボタンの取得
        Buttons =
            ((JPanel) ((CMsgBox) ((JPanel) ((JLayeredPane) ((JRootPane) getComponents()[0]).getComponents()[1]).getComponents()[0]).
                                  getComponents()[0]).getComponents()[1]).getComponents();
        //ヘルプボタンのイベントリスナーを追加する
        addActionListnersOnHelpButton();
        //キーアダプタの生成
        KeyAdapter = new CMyKeyAdapter();
        //addKeyListenerする。
        addKeyListener(KeyAdapter);
    }
    /**
     * removeKeyListenerをしてから、破棄する。
     * CMsgDialog生成後、dispose()することを忘れないこと。
     */
    public void dispose() {
        // KeyAdapter is still null if show never ran; AWT ignores a null listener here, so
        // disposing an unshown dialog still reaches super.dispose.
        removeKeyListener(KeyAdapter);
        super.dispose();
    }
    /**
     *  ヘルプボタンのイベントリスナーを追加する
     */
    private void addActionListnersOnHelpButton() {
        // Walks buttons and attributes in step: type 1 gets the help handler, type 2 the URL
        // handler, and other types get no listener here. ButtonZokuseis must have at least
        // Buttons.length entries.
        for (int i = 0; i < Buttons.length; i++) {
            if (ButtonZokuseis[i].isHelp()) {
                ((JButton) Buttons[i]).addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                                                                HelpButton_actionPerformed(e);
                        }
                    });
            }else if (ButtonZokuseis[i].isUrl()) {	// URLの場合のハイパーリンクの追加
                ((JButton) Buttons[i]).addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                        	UrlButton_actionPerformed(e);
                        }
                    });

            }
        }
    }

    /**
     * ヘルプボタンを押したときのアクション
     */
    private void HelpButton_actionPerformed(ActionEvent e) {
    	try{
	    	// Every help button opens the same fixed topic, whichever message raised it; an
	    	// exception is printed to stdout and the dialog stays open.
	    	CHelpTopics.showHelp(1000010056001L);	// ヘルプボタンの共通ヘルプ指定
    	}catch(Exception ex){
			System.out.println("ex " + ex);		// 変なエラーができるか確認
    	}
    }
    
    /**
     * ユーザ定義ボタンを押したときのアクション
     */
    private void UrlButton_actionPerformed(ActionEvent e) {
    	// Finds the firing button by identity and hands its ButtonAction string to
    	// CCommand.cmdStart; a URL button with a null action does nothing, and failures are
    	// printed, not rethrown.
    	for(int i = 0; i<Buttons.length;++i){
    		if((Buttons[i] == e.getSource()) && (ButtonZokuseis[i].ButtonAction!=null)){
    	    	try{
    		       	CCommand cm = new CCommand();
    	        	cm.cmdStart(ButtonZokuseis[i].ButtonAction);
    	    	}catch(Exception ex){
    				System.out.println("ex " + ex);		// 変なエラーができるか確認
    	    	}
    		}
    	}
    }
    
    /**
     * ヘルプボタンか判定
     * @param c
     * @return　ヘルプボタンの場合、true。それ以外、false。
     */
    private boolean isHelpButton(Component c) {
        // Non-buttons are rejected before the cast; buttons are then classified by CMsgBox, not by
        // the attribute array.
        if (!(c instanceof JButton)) {
            return false;
        }
        return CMsgBox.isHelpButton((JButton) c);
    }
    /**
     * setSize
     * サイズ調整をします
     * @param r 設定する座標やサイズ
     */
    public void setSize(Dimension r) {
        // The two adjustment values are added to the requested width and height, so r is the size
        // before adjustment; e.g. r of 300x200 with adjustments 6 and 25 sets 306x225.
        int[] ii = CAcConstant.getAdjustSize(this);
        super.setSize(new Dimension(r.width + ii[0], r.height + ii[1]));
    }

    /**
     * ボタンの属性
     * 通常ボタンとは別に属性をもたせることを想定して作成
     */
    public static class CButtonZokusei {
        /**
         * ボタン種類<br>
         * 1:ヘルプボタン<br>
         * 2:ユーザ定義ボタン<br>
         * @directed
         */
            int ButtonType;
        /**
         * ボタンアクション<br>
         * ユーザ定義ボタンの場合のボタンアクション(URL)
         * @directed
         */
            String ButtonAction;
        /**
         * コンストラクタ
         * @param buttonType ButtonType
         * @param action　アクション
         */
        public CButtonZokusei(int buttonType, String action) {
            // Types other than 1 and 2 make a plain button that gets no extra listener.
            ButtonType = buttonType;
            ButtonAction = action;
        }
        /**
         * ヘルプボタンかを判断する
         * @return ヘルプボタンの場合：true
         */
        public boolean isHelp() {
            return (ButtonType == 1);
        }
        /**
         * ユーザ定義ボタンかを判断する
         * @return ユーザ定義ボタンの場合：true
         */
        public boolean isUrl() {
            return (ButtonType == 2);
        }
    }
	// 詳細エラーダイアログ
    private static class CDetailsDiaLog extends JDialog{
		private static final long serialVersionUID = 1L;
        /**
         * Text placed in the read-only text area.
         */
        String Additional;
    	//< 内部変数 //
	    JButton btnOK = new JButton();
	    JTextArea jTextArea1 = new JTextArea();
	    JScrollPane scrollPane = new JScrollPane();
	    // 内部変数> //
        public CDetailsDiaLog(JDialog owner, String additional) {
            super(owner);
            Additional = additional;
            // Absolute layout in a 440x400 window: the 80-wide OK button at x=180 is centred
            // (180+40=220, half of 440), and the text area sits in a scroll pane whose vertical
            // bar is always shown.
            try {
    			 JPanel contentPane;
    			 contentPane = (JPanel)this.getContentPane();
	    		 contentPane.setLayout(null);
	    		 this.setSize(new Dimension(440, 400));
	    		 this.setTitle("詳細エラー");
	    		 this.setResizable(false);
	    		 btnOK.setText("OK");
	    		 btnOK.setBounds(new Rectangle(180, 320, 80, 33));
	    		 btnOK.addActionListener(new ActionListener() {
    				public void actionPerformed(ActionEvent e) {
    					btnOK_actionPerformed(e);
    				}
	    		 });
	    		 jTextArea1.setText(Additional);
	    		 jTextArea1.setBounds(new Rectangle(16, 17, 400, 279));
	    		 jTextArea1.setEditable(false);
	    		 // Collapses the selection to offset 0 so nothing starts highlighted and the caret
	    		 // is at the beginning.
	    		 jTextArea1.select(0,0);
	    		 scrollPane.setVerticalScrollBarPolicy(
	    				 JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
	    		 scrollPane.setBounds(new Rectangle(16, 27, 400, 289));
	    		 contentPane.add(btnOK);
	    		 // Adding to the viewport makes the text area the scrolled view.
	    		 scrollPane.getViewport().add(jTextArea1);
	    		 contentPane.add(scrollPane);
	    		 // Centres on screen after clamping the size to the screen, so offsets never go
	    		 // negative; e.g. a 1366x768 screen gives (1366-440)/2=463 and (768-400)/2=184.
	    		 Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
	    		 Dimension sz = this.getSize();
	    		 if (sz.height > scrSize.height) {
	    			 sz.height = scrSize.height;
	    		 }
	    		 if (sz.width > scrSize.width) {
	    			 sz.width = scrSize.width;
	    		 }
	    		 this.setLocation(
	    				 (scrSize.width - sz.width) / 2,
	    				 (scrSize.height - sz.height) / 2);
            }
            catch (Exception ex) {
                // Layout failures are printed and not rethrown.
                ex.printStackTrace();
            }
        }
        public void showDlg() {
            // A JDialog built with only an owner is modeless, so this returns at once and the
            // message dialog stays usable.
            super.show();
        }
        void btnOK_actionPerformed(ActionEvent e) {
			// Closes only this details window; the owning message dialog stays open.
			dispose();
		}
    }
    /**
     * アダプタクラス。F1、Ctrl+D、左右キーを処理する。
     */
private class CMyKeyAdapter extends KeyAdapter {
        /**
         * Invoked when a key has been pressed.
         * @param e 　キーイベント
         */
        public void keyPressed(KeyEvent e) {
            int i;
            // The listener sits on the dialog, so the source is the dialog itself; the focus owner
            // is cast to JButton, so focus is expected on a button.
            JButton focused = (JButton) ((CMsgDialog) e.getSource()).getFocusOwner();
            // F1 acts only when the last button is a help button: it focuses and clicks it, which
            // runs the help handler, then stops.
            if(e.getKeyCode() == KeyEvent.VK_F1 && ButtonZokuseis[Buttons.length-1].isHelp()){
            		Buttons[Buttons.length-1].requestFocus();
					((JButton) Buttons[Buttons.length-1]).doClick();
            		return;
            }
			// Each Ctrl+D opens a new details window. Control then falls through to the arrow
			// check, which returns because D is not an arrow.
			if ((e.getModifiers() & KeyEvent.CTRL_MASK) != 0) {
				if(e.getKeyCode() == KeyEvent.VK_D) {
					if (Additional == null || Additional.equals("")) {
						return;
					}
					new CDetailsDiaLog(CMsgDialog.this.me, Additional).showDlg();
				}
			}
            // Only VK_LEFT and VK_RIGHT move focus between buttons.
            if (e.getKeyCode() != KeyEvent.VK_LEFT && e.getKeyCode() != KeyEvent.VK_RIGHT) {
                //VK_LEFTと VK_RIGHT以外はなにもしない。
                return;
            }
            //どれか判断
            int selected = -1;
            // Locates the focused button by identity; focus outside Buttons leaves -1 and the key
            // is ignored.
            for (i = 0; i < Buttons.length; i++) {
                if (Buttons[i] == focused) {
                    selected = i;
                    break;
                }
            }
            if (selected == -1) {
                return;
            }
            // Movement stops at the ends rather than wrapping; e.g. with three buttons and focus
            // on 1, left goes to 0 and right to 2, while left on 0 does nothing.
            if (e.getKeyCode() == KeyEvent.VK_LEFT) {
                if (selected != 0) {
                    Buttons[selected - 1].requestFocus();
                }
            } else {
                if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
                    if (selected != Buttons.length - 1) {
                        Buttons[selected + 1].requestFocus();
                    }
                }
            }

        }
    }
}
