/*
 * One-shot timer that runs onTimer on its own daemon thread after a delay, unless cancel sets the
 * flag or interrupts the sleep first. The thread reference and the flag are shared between start,
 * cancel, isAlive and join under the object's lock.
 */
package CmData;

/**
 * 指定時間後に onTimer を 1 回呼ぶタイマー。cancel で取り消せる。
 */
public abstract class CAbsTimer {

	private Thread TimerThread;
	private volatile boolean Canceled;

	/** 指定時間が経った時の処理 */
	protected abstract void onTimer();

	/**
	 * タイマーを開始する。
	 * @param millis 待つ時間（ミリ秒）
	 */
	public synchronized void start(final long millis) {
		// The flag is cleared so that a timer cancelled earlier can be started again.
		Canceled = false;
		TimerThread = new Thread("CAbsTimer") {
			public void run() {
				try {
					Thread.sleep(millis);
				} catch (InterruptedException e) {
					// An interrupt from cancel during the sleep ends the thread without calling
					// onTimer.
					return;
				}
				// This covers a cancel that lands after the sleep has finished but before onTimer
				// runs.
				if (!Canceled) {
					onTimer();
				}
			}
		};
		// As a daemon, a pending timer does not keep the JVM alive at exit.
		TimerThread.setDaemon(true);
		TimerThread.start();
	}

	/** タイマーを取り消す */
	public synchronized void cancel() {
		Canceled = true;
		if (TimerThread != null) {
			TimerThread.interrupt();
		}
	}

	/** タイマーが動いているか */
	public synchronized boolean isAlive() {
		return TimerThread != null && TimerThread.isAlive();
	}

	/** タイマーのスレッドの終了を待つ */
	public void join() throws InterruptedException {
		Thread t;
		synchronized (this) {
			t = TimerThread;
		}
		// onTimer の中から呼ばれた時は自分自身を待たない
		if (t != null && t != Thread.currentThread()) {
			t.join();
		}
	}
}
