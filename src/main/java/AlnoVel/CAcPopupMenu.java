/*
 * Shows a list of strings as a pop-up in the content pane of a JFrame or JDialog, next to an
 * anchor component, and reports the chosen index to an IGetPopupAction. Clicking or hovering over
 * the anchor opens the list. Enter or a left click in the list sends an ActionEvent to the shared
 * actionlistener, which passes the selected index to setSelected and closes the list. A
 * java.util.Timer runs MoveTimerTask every 1500 ms, and mouse, scroll and arrow-key activity sets
 * its moved flag; a tick that finds the flag clear closes the list. PopupList owns the list, its
 * scroll pane and the visible state.
 */
package AlnoVel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

public class CAcPopupMenu {

	//親ウィンドウ
	private Window mOyaWindow = null;
	//上に配置するComponent
	private Component mComp = null;

	//ポップアップを出すコンポーネント
	private PopupList mPopupList = null;
	//タイマー
	private Timer mTimer = new Timer();
	//タイマー動作
	private MoveTimerTask mMoveTimerTask = null;


	//タイマーの間隔(ミリ秒)
	private final static long TIMER_INTERVAL = 1500;
	/**
	 * Receives the list index chosen by Enter or a left click in the list.
	 */
	private IGetPopupAction mPopupAction;


	public CAcPopupMenu(Component comp, Window oyaWindow, String[] items, IGetPopupAction popupAction) {

		mComp = comp;
		mOyaWindow = oyaWindow;

		//マウスの動き監視用タイマー
		mMoveTimerTask = new MoveTimerTask(new IGetTimerAction() {
			// Called on the event thread from MoveTimerTask.run once a whole interval passes
			// without activity.
			public void TimePassed() {
				// タイマー終了でPopUpを閉じる
				closePopup();
			}
		});
		// 一定間隔でTaskを開始
		mTimer.schedule(mMoveTimerTask, 0, TIMER_INTERVAL);

		
		//キーリスナー
		mComp.addKeyListener (new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// Escape on the anchor closes the list; Escape inside the list is handled by the
				// list's own key listener.
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					closePopup();
				}
			}

		});

		//マウスリスナー
		mComp.addMouseListener (new MouseListener() {
			public void mouseClicked(MouseEvent e) {
				//PopupListが表示されている場合は隠す
				if(mPopupList.isShowing()) {
					closePopup();
				}
				else {
					mPopupList.popup(true);
					//マウスが動きを検知
					mMoveTimerTask.resetTimer();
				}
			}

			public void mousePressed(MouseEvent e) {}

			public void mouseReleased(MouseEvent e) {}

			public void mouseEntered(MouseEvent e) {
				// Hovering opens the list only while the parent window is active; the anchor is
				// focused first, then popup(true) moves focus into the list.
				if(!mOyaWindow.isActive()) {
					return;
				}
				//コンポーネントにfocusを与える
				mComp.requestFocus();

				if (mPopupList != null) {
					mPopupList.popup(true);
					//マウスが動きを検知
					mMoveTimerTask.resetTimer();
				}
			}

			public void mouseExited(MouseEvent e) {}
		});

		//モーションリスナー
		mComp.addMouseMotionListener(new MouseMotionListener() {
			public void mouseDragged(MouseEvent e) {
				// Motion over the anchor counts as activity only while the parent window is
				// active.
				if(!mOyaWindow.isActive()) {
					return;
				}
				//マウスが動きを検知
				mMoveTimerTask.resetTimer();
			}

			public void mouseMoved(MouseEvent e) {
				if(!mOyaWindow.isActive()) {
					return;
				}
				//マウスが動きを検知
				mMoveTimerTask.resetTimer();
			}
		});

		// Built with maxsize 0 and width 0, meaning no height cap and the anchor's width until
		// setMaxSize or setWidth change them. setPopupList then links it to the anchor and to
		// actionlistener, which is already set because field initializers run before the
		// constructor body.
		PopupList popupList = new PopupList(oyaWindow, items, 0, 0, mMoveTimerTask);
		setPopupList(popupList);
		mPopupAction = popupAction;
	}

	public void setMaxSize(int size) {

		// Height cap in pixels for the scroll pane; 0, or a value above the full list height,
		// shows the whole list.
		if (mPopupList != null) {
			mPopupList.setMaxSize(size);
		}

	}

	public void setWidth(int width) {
		// 0 keeps the anchor's width; the value is applied the next time the list is positioned.
		if (mPopupList != null) {
			mPopupList.setWidth(width);
		}
	}

	public void setPopupList(PopupList popuplist) {

		// A list already attached to a component is detached first: its listener is removed, it is
		// closed while it still knows the anchor, and then it is unlinked.
		if (mPopupList != null && mPopupList.getComponent() != null) {
			mPopupList.removeActionListener(actionlistener);
			closePopup();
			mPopupList.setComponent(null);
		}

		// Passing null detaches the current list and leaves mPopupList null, after which
		// closePopup and the size setters do nothing.
		if (popuplist != null) {
			mPopupList = popuplist;
			mPopupList.setComponent(mComp);
			mPopupList.addActionListener(actionlistener);
		} else {
			if (mPopupList != null && mPopupList.getComponent() == mComp) {
				mPopupList.removeActionListener(actionlistener);
			}

			if (mPopupList != null) {
				mPopupList.setComponent(null);
			}
			mPopupList = popuplist;
		}

	}

	public void closePopup() {
		//PopupListが表示されている場合は隠す
		if (mPopupList != null && mPopupList.isShowing()) {
			mPopupList.close();
		}
	}
	

	/**
	 * マウス動作に対する時間経過タイマー
	 */
	private class MoveTimerTask extends TimerTask {

		//マウス状態
		private boolean mMoved = false;
		//コンポーネントへの通知インターフェース
		private IGetTimerAction mTimerAction;

		public MoveTimerTask(IGetTimerAction timerAction) {
			mTimerAction = timerAction;
		}

		/**
		 * マウスが動いたのでリセット
		 */
		public void resetTimer() {
			// Activity at time t is cleared by the next tick and the tick after that closes the
			// list, so the list closes between 1500 and 3000 ms after the last activity.
			mMoved = true;
		}


		@Override
		public void run() {
			// Fires TimePassed only when no reset has come since the last run. Otherwise it clears
			// the flag for the next interval. Both run on the event thread, which sets the flag and
			// shows and removes the list.
			SwingUtilities.invokeLater(() -> {
				if(!mMoved) {
					mTimerAction.TimePassed();
				} else {
					mMoved = false;
				}
			});
		}
	}

	
	/**
	 * 時間経過アクション用インターフェース
	 */
	public interface IGetTimerAction{
		/**
		 * マウスが一定時間動作しなかった場合の処理
		 */
		public void TimePassed();
	}


	/**
	 * プルダウンリストコンポネント
	 *
	 */
	private class PopupList {

		/**
		 * The anchor, null until setComponent runs.
		 */
		private Component mComp = null;

		//リスト
		private JList mList;

		//viewport
		private JViewport mViewport;

		//スクロールペイン
		private JScrollPane mScrollpane = new JScrollPane();

		//リストに表示する文字列の配列
		private String[] mItems;

		/**
		 * Shared with CAcPopupMenu; list keys, mouse motion and scrolling reset it.
		 */
		private MoveTimerTask mMoveTimerTask = null;

		//親ウィンドウ
		private Window ParentWindow;

		//表示状態
		private boolean bShowing = false;
		//最大表示サイズ
		private int mMaxSize = 0;
		//幅
		private int mWidth = 0;
		//JList固定フラグ
		private boolean mFixedJList = false;
		//リスナー
		private ActionListener listener = null;

		/**
		 * 表示状態を取得
		 * @return
		 */
		public boolean isShowing() {
			return bShowing;
		}

		/**
		 * JComponentを取得
		 * @return
		 */
		public JComponent getBaseComponent() {
			return mScrollpane;
		}

		/**
		 * 最大サイズを設定
		 * @param size
		 */
		public void setMaxSize(int size) {
			mMaxSize = size;
		}

		/**
		 * リスト幅を設定
		 */
		public void setWidth(int width) {
			mWidth = width;
		}

		/**
		 * @param oyaWindow 親ウィンドウ
		 */
		public PopupList(Window oyaWindow) {
			// Builds the list inside a bordered scroll pane without horizontal scrolling; the pane
			// joins no container until popup runs.
			bShowing = false;
			ParentWindow = oyaWindow;

			mList = new JList();
			//リストのフォント
			mList.setFont(CAcConstant.FONT_CHAR);

			 // スクロールペインの作成
			mScrollpane.setBorder(BorderFactory.createLineBorder(Color.BLACK));

			//横スクロールなし
			mScrollpane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			//ビューポート
			mViewport = mScrollpane.getViewport();
			mViewport.add(mList);

			// mComp is still null here, so the selection colours are the fixed fallbacks: a dark
			// blue background with white text.
			mList.setSelectionBackground(getSelBackground());
			mList.setSelectionForeground(getSelForeground());

			//リストのキーイベント処理
			mList.addKeyListener (new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					switch(e.getKeyCode()) {
						case KeyEvent.VK_ENTER:
							// Enter reports the current selection, and Up and Down count as
							// activity so keyboard browsing keeps the list open.
							tellAdded("Enter");
							break;
						case KeyEvent.VK_ESCAPE:
							close();
							break;
						// タイマーリセット
						case KeyEvent.VK_UP:
						case KeyEvent.VK_DOWN:
							mMoveTimerTask.resetTimer();
							break;
						default:
							break;
					}
				}

			});

			//リストのマウスイベント処理
			mList.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					// Only the left button reports a selection.
					if (e.getButton() == MouseEvent.BUTTON1) {
						tellAdded("Click");
					}
				}
			});

			//マウスモーションリスナー
			mList.addMouseMotionListener(new MouseMotionAdapter() {
				public void mouseDragged(MouseEvent e) {
					mMoveTimerTask.resetTimer();
				}

				public void mouseMoved(MouseEvent e) {
					mMoveTimerTask.resetTimer();
					// The row under the pointer is the y offset divided by the fixed cell height;
					// with a cell height of 20, y = 45 selects row 2.
					mList.setSelectedIndex((int)(e.getPoint().getY()/(double)mList.getFixedCellHeight()));
				}
			});

			//focusリスナー
			mList.addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) {
					// Focus moving to the anchor keeps the list open; moving anywhere else,
					// including to a null opposite component, closes it.
					Component opp = e.getOppositeComponent();
					if(opp != mComp) {
						close();
					}
				}
			});

			mScrollpane.addMouseListener(new MouseAdapter() {
				public void mouseExited(MouseEvent e) {
				}
			});

			mScrollpane.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {
				public void adjustmentValueChanged(AdjustmentEvent e) {
					// Scrolling the list counts as activity.
					mMoveTimerTask.resetTimer();
				}
			});
		}


		/**
		 * コンストラクタ
		 * @param oyaWindow 親ウィンドウ
		 * @param items リストアイテム
		 * @param moveTimerTask マウスの時間監視タイマー
		 */
		public PopupList(Window oyaWindow, String[] items, int maxsize, int width, MoveTimerTask moveTimerTask) {
			this(oyaWindow);

			mItems = items;
			mList.setListData(items);

			mMaxSize = maxsize;
			mWidth = width;
			mMoveTimerTask = moveTimerTask;

			// The prototype value gives the list fixed cell dimensions, and setLocation later
			// overrides the height with the anchor's height.
			mList.setPrototypeCellValue("12345678901234567890");
		}

		/**
		 * 選択色を変更するメソッド
		 */
		public Color getSelBackground() {
			// Falls back to a fixed colour while no anchor is set.
			if (mComp != null) {
				return mComp.getBackground();
			}
		    return new Color(10, 36, 106);
		  }

		/**
		 * 選択色を変更するメソッド
		 */
		public Color getSelForeground() {
			if (mComp != null) {
				return mComp.getForeground();
			}
		    return new Color(255, 255, 255);
		  }

		/**
		 * JList固定フラグ参照
		 * @return
		 */
		public boolean isFixedJList() {
			return mFixedJList;
		}

		/**
		 * POPUP処理
		 * フォーカスを与える。
		 */
		public void popup() {
			popup(true);
		}

		/**
		 * POPUP処理
		 * @param doFocus Focusを与えるか。
		 */
		public synchronized void popup(boolean doFocus) {

			// Synchronized with close; opening a list that is already showing only moves focus to
			// it when asked.
			if (bShowing == false) {
				bShowing = true;

				if (mFixedJList == false) {

					// The parent window must be a JFrame or JDialog, because any other Window
					// fails the JDialog cast.
					Container parent = (ParentWindow instanceof JFrame)
							? ((JFrame) ParentWindow).getContentPane()
									: ((JDialog) ParentWindow).getContentPane();

					// Inserted at index 0 so the pane is painted above the content pane's other
					// children.
					parent.add(mScrollpane, null, 0);

					//表示位置に変更
					setLocation(mScrollpane);
				}

				// 一番上の位置を選択しておく
				mList.setSelectedIndex(0);

				//フォーカスを与える
				if (doFocus == true) {
					mList.requestFocus();
				}

				//validateを行う
				ParentWindow.validate();
				ParentWindow.repaint();
			} else {
				//フォーカスを与える
				if (doFocus == true) {
					mList.requestFocus();
				}
			}
		}

		/**
		 * 親コンポーネントの設定
		 * @param comp
		 */
		public void setComponent(Component comp) {
			mComp = comp;
			bShowing = false;
		}

		/**
		 * 表示位置サイズ設定
		 * @param pane ScrollPane！
		 */
		private void setLocation(JComponent pane) {
			
			if(mFixedJList) {
				return;
			}
			
			// 親コンポーネント高さをセルの高さとして設定
			mList.setFixedCellHeight(mComp.getHeight());

			//基準座標
			Point baseComp = mComp.getLocationOnScreen();
			//基準サイズ
			Dimension baseSize = mComp.getSize();
			//配置指定点
			Point pos = new Point(baseComp);


			// 作成するポップアップのサイズを取得
			Point panePos = pane.getParent().getLocationOnScreen();

			// Each row is as tall as the anchor, plus 2 pixels for the border; an anchor height of
			// 20 and 10 items give 202, and a cap of 100 then yields a pane 100 high that shows 5
			// rows.
			int listHeight = (mComp.getHeight() * mList.getModel().getSize())+ 2;
			int paneHeight;
			if (mMaxSize > 0 && mMaxSize <= listHeight) {
				paneHeight = mMaxSize;
			} else {
				paneHeight = listHeight;
			}
			int disaplayCnt = paneHeight / mComp.getHeight();


			//親コンポーネントの範囲のサイズを取得
			JComponent mbar = pane.getRootPane();
			Point lMbar = mbar.getLocationOnScreen();
			Dimension mbarSize = mbar.getSize();

			//親コンポーネントの下端を取得
			int maxBottom = lMbar.y + mbarSize.height;

			//basePosはy軸のみを加算して親コンポーネントの大きさより
			//大きくならないことを確認して配置
			pos.translate(0, baseSize.height);
			// The list goes below the anchor unless that would cross the root pane's bottom edge;
			// in that case it is moved up so it ends at the anchor's top.
			if (pos.y + paneHeight > maxBottom) {
				//スクロールペインの配置を上に変更す
				pos.setLocation(baseComp);
				pos.translate(0, -paneHeight);
			}
			//親コンテナ相対の座標に変換
			pane.setLocation(pos.x - panePos.x, pos.y - panePos.y);

			// 親コンポーネントの右端を取得
			int maxRight = lMbar.x + mbarSize.width;
			// 幅 取得
			int width = (mWidth == 0)? baseSize.width : mWidth;
			//スクロールの隠れを防ぐため+20
			if (mList.getModel().getSize() - 1 > disaplayCnt) {
				// In the example above, 10 - 1 > 5, so 20 pixels are added for the scroll bar; the
				// width is then cut back so the list ends at the root pane's right edge.
				width += 20;
			}
			// 右端を超える場合
			if (pos.x + width > maxRight) {
				// 幅変更
				width = maxRight - pos.x;
			}
			//サイズ変更
			mScrollpane.setSize(width, paneHeight);
		}

		/**
		 * 表示位置にあるコンポーネントを閉じる
		 */
		public synchronized void close() {

			// Closing a list that is not showing does nothing.
			if 	(bShowing == false) {
				return;
			}

			// If focus is inside the list, it goes back to the anchor before the pane is removed.
			if (mScrollpane.isAncestorOf(
					(KeyboardFocusManager.getCurrentKeyboardFocusManager()).getFocusOwner())) {
				if (mComp != null) {
					mComp.requestFocus();
				}
			}

			if (mFixedJList == false) {
				if (ParentWindow instanceof JFrame) {
					((JFrame) ParentWindow).getContentPane().remove(mScrollpane);
				} else {
					((JDialog) ParentWindow).getContentPane().remove(mScrollpane);
				}
			}

			//validateを行う
			ParentWindow.validate();
			ParentWindow.repaint();
			// Cleared last, after the pane is removed and the window is revalidated.
			bShowing = false;
		}

		/**
		 * ActionListenerの登録
		 */
		public void addActionListener(ActionListener lis) {
			// Holds one listener, so adding replaces any earlier one, and removal clears it only
			// when the same instance is passed.
			listener = lis;
		}

		/**
		 * ActionListenerの削除
		 * @param lis
		 */
		public void removeActionListener(ActionListener lis) {
			if (listener == lis) {
				listener = null;
			}
		}

		/**
		 * ActionListenerに通知を行う<br>
		 *
		 * <pre>
		 * 登録されたActionListenerに通知を行う。
		 * 引数で通知イベントを指定できる。
		 * </pre>
		 *
		 * @param anEvent
		 *            実行と判断されたアクション
		 */
		private void tellAdded(String anEvent) {

			// The command string is "Enter" or "Click", and the source is the PopupList itself.
			ActionEvent ae = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, anEvent);

			listener.actionPerformed(ae);

		}

		public Component getComponent() {
			return mComp;
		}

		public int getSelectedIndex() {
			// popup selects row 0 on opening, so this is normally 0 or more; JList gives -1 when
			// nothing is selected.
			return mList.getSelectedIndex();
		}

	}

	public interface IGetPopupAction {

		public void setSelected(int index);
	}

	ActionListener actionlistener = new ActionListener() {

		public void actionPerformed(ActionEvent e) {
			// The selected index is read before the list is closed.
			mPopupAction.setSelected(mPopupList.getSelectedIndex());
			closePopup();
		}
	};
}
