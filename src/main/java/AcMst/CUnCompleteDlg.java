/*
 * Modal dialog that shows a result message and a scrollable, read-only text of errors or warnings.
 * showDlg sets it up either with a single close button or as a yes/no question, then picks the
 * button to focus and shows it. It blocks until close records the answer in isYes and disposes.
 * Buttons answer by click, Enter or Escape, and closing the window counts as no.
 */
package AcMst;

import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcTextArea;
import AlnoVel.CResizer;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 取込み・出力の結果（エラー・警告の内容）を表示するダイアログです。
 * 確認として表示した場合は「はい」「いいえ」で処理を続けるかを返します。
 */
public class CUnCompleteDlg extends javax.swing.JDialog {
	private static final long serialVersionUID = 1L;

	/** showDlg の表示種別：閉じるボタンのみ */
	private static final int TYPE_OK = 0;

	JLabel lblMessage = new JLabel();
	CAcScrollPane scpNaiyo = new CAcScrollPane();
	CAcTextArea txaNaiyo = new CAcTextArea();
	CAcButton btnYes = new CAcButton();
	CAcButton btnNo = new CAcButton();

	private CResizer resizer;
	private boolean isYes = false;
	/** 表示したとき最初に選ぶボタン */
	private JButton firstButton = btnYes;

	/**
	 * @param frame 呼出し元の画面
	 * @param title ダイアログのタイトル
	 * @param message 結果のメッセージ
	 * @param naiyo エラー・警告の内容（複数行）
	 * @param flag 呼出し元は常に偽を渡します（表示は変わりません）
	 * @param resizer リサイザ
	 */
	public CUnCompleteDlg(JFrame frame, String title, String message, String naiyo, boolean flag,
			CResizer resizer) {
		// flag is not used; this delegates to the five-argument constructor.
		this(frame, title, message, naiyo, resizer);
	}

	public CUnCompleteDlg(JFrame frame, String title, String message, String naiyo, CResizer resizer) {
		super(frame, title, true);
		this.resizer = resizer;
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		jbInit(message, naiyo);
	}

	private void jbInit(String message, String naiyo) {
		JPanel contentPane = (JPanel) getContentPane();
		contentPane.setLayout(null);
		contentPane.setBackground(CAcConstant.COLOR_PNL_USU);
		setSize(new Dimension(560, 420));

		lblMessage.setText(message);
		lblMessage.setFont(CAcConstant.FONT_MIDDLE);
		lblMessage.setBounds(new Rectangle(15, 10, 520, 30));
		txaNaiyo.setText(naiyo);
		txaNaiyo.setEditable(false);
		// The caret is put at 0 so the text shows from its first line.
		txaNaiyo.setCaretPosition(0);
		scpNaiyo.setBounds(new Rectangle(15, 45, 520, 280));
		scpNaiyo.getViewport().add(txaNaiyo, null);
		btnYes.setBounds(new Rectangle(160, 340, 100, 30));
		btnNo.setBounds(new Rectangle(290, 340, 100, 30));
		for (JButton btn : new JButton[] {btnYes, btnNo}) {
			btn.setBackground(CAcConstant.COLOR_BLUEBTN);
			btn.setForeground(CAcConstant.COLOR_ENABLE_T);
			btn.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Escape always answers no; Enter answers yes only on the yes button, so Enter
					// on the no button returns false.
					if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
						close(false);
					} else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						close(e.getSource() == btnYes);
					}
				}
			});
		}
		btnYes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				close(true);
			}
		});
		btnNo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				close(false);
			}
		});
		contentPane.add(lblMessage, null);
		contentPane.add(scpNaiyo, null);
		contentPane.add(btnYes, null);
		contentPane.add(btnNo, null);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				// Focus goes to the default button once the window opens.
				firstButton.requestFocus();
			}
		});
	}

	/**
	 * 結果を閉じるボタンのみで表示します。
	 */
	public boolean showDlg() {
		return showDlg(TYPE_OK, 0);
	}

	/**
	 * ダイアログを表示します。モーダルでない場合はすぐに戻ります。
	 *
	 * @param type 0:閉じるボタンのみ、1:「はい」「いいえ」の確認
	 * @param defaultButton 確認のとき最初に選ぶボタン（0:はい、1:いいえ）
	 * @return 「はい」が選ばれた場合、真
	 */
	public boolean showDlg(int type, int defaultButton) {
		// Reset so that an earlier yes is not returned again when the dialog is reused.
		isYes = false;
		if (type == TYPE_OK) {
			btnYes.setText("閉じる");
			// The single close button moves to x=225, between the two button positions.
			btnYes.setBounds(new Rectangle(225, 340, 100, 30));
			btnNo.setVisible(false);
		} else {
			btnYes.setText("はい");
			btnNo.setText("いいえ");
			btnNo.setVisible(true);
		}
		// The no button becomes the default only in question mode with defaultButton 1; any other
		// value selects yes.
		firstButton = (type != TYPE_OK && defaultButton == 1) ? btnNo : btnYes;
		if (resizer != null) {
			resizer.resize2(this);
			// The resizer is applied on the first show only and then dropped, so later shows do
			// not resize again.
			resizer = null;
		}
		setLocationRelativeTo(getOwner());
		// Blocks until close disposes the modal dialog, after which isYes holds the answer.
		setVisible(true);
		return isYes;
	}

	private void close(boolean yes) {
		isYes = yes;
		dispose();
	}

	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			close(false);
		}
	}

	/**
	 * 指定されたサイズに、画面ごとの調整分を加えます。
	 */
	public void setSize(Dimension d) {
		int[] add = CAcConstant.getAdjustSize(this);
		// The platform adjustment is added to the requested size; jbInit's 560x420 also passes
		// through here.
		super.setSize(new Dimension(d.width + add[0], d.height + add[1]));
	}
}
