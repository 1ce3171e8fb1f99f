/*
 * Drives repeated scrolling while the pointer stays in one place. startScroll asks the listener
 * for a direction, and unless that is DIRECTION_NONE, a Swing timer calls scroll with it after 500
 * ms and then every 200 ms. This continues until the listener reports the direction is no longer
 * scrollable or endScroll is called.
 */
package AlnoVel;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class CAutoScrollKanri implements ActionListener {

	//スクロール可否の方向
	public static final int  DIRECTION_NONE = 0; // Ｘ；スクロールしてはいけない。Ｇｒｉｄでいえば最初の１行目以外のところ
	public static final int  DIRECTION_UP = 1;   // スクロールＵＰしてはいけない
	public static final int  DIRECTION_DOWN = 2; // スクロールＤＯＷＮしてはいけない

	//ﾀｲﾏｰ
	private Timer mTimer;
	private CAutoScrollListener mListener;

	//                  方向
	private int mDirection = DIRECTION_NONE;
	private Point mPrePoint = null;

	public CAutoScrollKanri(CAutoScrollListener lst){
		super();
		mListener = lst;

		mTimer = new Timer(200,this); // 0.2秒
		mTimer.setInitialDelay(500);  // 0.5秒
	}

	public void startScroll(Point aPoint){

		// Repeated calls with the same point leave the running timer alone. endScroll clears the
		// stored point, so the next call starts over.
		if(  (mPrePoint != null) &&
			 ( mPrePoint.equals(aPoint) )  ){
			//同じ位置
			return;
		}else{
			mPrePoint =aPoint;
		}

		mTimer.stop();

		mDirection = mListener.scrollable(aPoint);

		if( mDirection == DIRECTION_NONE ){
			return;
		}

		mTimer.start();

	}

	public void endScroll(){
		mTimer.stop();
		mPrePoint = null;
	}

	public void actionPerformed(ActionEvent aEvt){

		mListener.scroll(mDirection);

		if( ! mListener.scrollable(mDirection) ){
			mTimer.stop();
		}

	}

	/**
	 * 内部 Instance 型インタフェース
	 */
	public interface CAutoScrollListener {

		//for [ドラッグ＆ドロップ]
		public abstract int  scrollable(Point aPoint);

		//for [コンボ選択リスト]
		public abstract boolean scrollable(int aDirection);

		public abstract void scroll(int aDirection);
	}


}
