/*
 * Runs a long task on a background thread while a modal wait dialog that cannot be closed blocks
 * the calling window. go() starts the thread and then shows the dialog. The caller stays blocked
 * until run() hides the dialog, and subclasses put their work in execute(). The dialog sets the
 * shared flag candispose when it is activated, and run() waits for that flag after execute() so
 * that it never hides the dialog before the dialog is on screen.
 */
package AlnoVel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Each instance is a Thread, so go() can be called only once; a second start() throws
 * IllegalThreadStateException.
 */
public abstract class CAcWait extends Thread {

	private CWaitDlg waitDlg ;
	private JFrame toFrontFrame = null;
	/**
	 * The dialog's window listener writes this flag on the event thread, and the worker reads it
	 * in run(); volatile makes the write visible to the polling loop.
	 */
	private volatile boolean candispose = false;

	//-----------------------
	// Ｃｏｎｓｔｒｕｃｔｏ 
	//-----------------------
	public CAcWait(JFrame cframe, String msg, String title) {
		waitDlg = new CWaitDlg(cframe, msg, title);
	}
	public CAcWait(JDialog dlg, String msg, String title, boolean dmy) {
		waitDlg = new CWaitDlg(dlg, msg, title);
	}

	public void run()
	{
		try {
			// execute() runs on this worker thread, not on the Swing event thread. An exception is
			// only printed, and the finally block still closes the dialog.
			execute();
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
				
			//ＳＬＥＥＰ中に画面が表示されるので、SLEEP中に微動だにしないようにする。
			try {
				// If execute() finishes before the modal dialog appears, hiding it now would
				// happen before show(), and the dialog would then stay open with nothing left to
				// close it. Polling every 100 ms for the activation flag prevents that. An
				// interrupt ends the wait early, and the dialog is hidden anyway.
				while(! candispose) {
					sleep(100);
				}
			} catch(InterruptedException e) {
			}
		
			// Hiding the modal dialog lets the blocked show() call in go() return.
			waitDlg.setVisible(false);	//終わった！
		}
	}

	public void go()
	{
		// The thread must start before show(), because show() on a modal dialog does not return
		// until the dialog is hidden.
		start();

		waitDlg.show();
			
	}

	public abstract void execute();
	
	//********************************************************************************
	// 最前面に出すフレームを設定
	//********************************************************************************
	public void setFrame(JFrame frame){
		this.toFrontFrame = frame;
	}

	//********************************************************************************
	// 補足メッセージ設定
	//********************************************************************************
	public void SetAdditionalMessage(String msg){
		if (waitDlg != null){
			waitDlg.SetAdditionalMessage(msg);
		}
	}

	//----------------------------------------------------------------
	// ダイアログ
	//----------------------------------------------------------------
	private class CWaitDlg extends JDialog {

		private static final long serialVersionUID = 1L;
		JPanel contentPane;
		JPanel panel = new JPanel();
		JLabel label;
		Component ParentFrm;
		JLabel label2;
		CAcText txtDummy = new CAcText();

		//********************************************************************************
		// 補足メッセージ設定
		//********************************************************************************
		public void SetAdditionalMessage(String msg) {
			label2.setText(msg);
		}
		
		//------------------------------------------------------
		// Conctrustor
		//------------------------------------------------------
		CWaitDlg(JFrame frame, String msg, String title) {
			// A null title falls back to a fixed default, and the final true makes the dialog
			// modal.
			super(frame, (title == null) ? "しばらくお待ちください。" : title , true);
			setResizable(false);
			ParentFrm = frame;
			label = new JLabel(msg);
			label2 = new JLabel("");
			try {
				jbInit();
			}catch(Exception e) {
				e.printStackTrace();
			}
		}

		//------------------------------------------------------
		// Conctrustor
		//------------------------------------------------------
		CWaitDlg(JDialog dlg, String msg, String title) {
			super(dlg, (title == null) ? "しばらくお待ちください。" : title , true);
			setResizable(false);
			ParentFrm = dlg;
			label = new JLabel(msg);
			label2 = new JLabel("");
			try {
				jbInit();
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
		
		void jbInit()throws Exception {

			setSize(400, 200);
			
			setLocationRelativeTo(ParentFrm);

			contentPane = (JPanel) this.getContentPane();

			panel.setBorder(BorderFactory.createEtchedBorder());
			panel.setBounds(new Rectangle(11, 21, 370, 130));
			panel.setOpaque(false);
			label.setHorizontalAlignment(SwingConstants.CENTER);
			label.setBounds(new Rectangle(11, 62, 370, 50));

			label.setForeground(Color.blue);	//文字色
			label2.setHorizontalAlignment(SwingConstants.CENTER);
			label2.setBounds(new Rectangle(11, 100, 370, 25));
			label2.setForeground(Color.blue);	//文字色


			// The dummy text field is placed at x 400, past the right edge of the 400-pixel-wide
			// dialog, so it lies outside the visible area.
			txtDummy.setBounds(new Rectangle(400, 40, 100, 25));
			txtDummy.setMaxLen(1);

			contentPane.setLayout(null);
			contentPane.setBackground(CAcConstantMenu.COLOR_PNL1);
			label.setFont(new java.awt.Font("Monospaced", Font.PLAIN, 14));
			contentPane.add(panel,null);
			contentPane.add(label, null);
			contentPane.add(label2, null);

			contentPane.add(txtDummy, null);

			//ActiveされるときにSLEEP中にもすぐにぶつけることができるように

			this.addWindowListener(new WindowAdapter() {
				public void windowActivated(WindowEvent e) {
					this_windowActivated(e);
				}
			});

		}

		private void this_windowActivated(WindowEvent e) {
			// Activation shows that the dialog is on screen, so run() may now hide it.
			candispose = true;
		}

		public synchronized void dispose()
		{
			super.dispose();
		}

		public void show()
		{
			//ＣＵＲＳＯＲをTIMEにする。
			setCursor(new Cursor(Cursor.WAIT_CURSOR)); 
			super.show();
		}

		//---------------------------------------------------------------------------
		// 右上×押下げを知覚させない。
		//---------------------------------------------------------------------------
		protected void processWindowEvent(WindowEvent winEv){

			switch(winEv.getID()){
			// Close requests from the title bar are dropped, so the user cannot dismiss the dialog
			// while the task runs. Every other window event is passed on as normal.
			case WindowEvent.WINDOW_CLOSING:
				break;
			default:
				super.processWindowEvent(winEv);
			}

		}
	}

}
