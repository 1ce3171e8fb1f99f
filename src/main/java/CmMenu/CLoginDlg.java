/*
 * Modal login dialog for company ID, user ID and password. The constructor builds a fixed-position
 * layout and fills both IDs from the values CMyInfo saved at the last accepted OK. showDlg clears
 * the password, blocks until the dialog hides, and reports whether OK closed it. The dialog is
 * hidden rather than disposed, so the same instance can be shown again and its getters read the
 * fields afterwards.
 */
package CmMenu;

import AlnoVel.CAcConstant;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import CmData.CAcException;
import CmData.CMyInfo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * ログインダイアログ(企業ID・利用者ID・パスワード)
 *
 * 前回の企業IDと利用者IDを覚えておき(CMyInfo の KigyoID、UserID)、次回の初期値にする。
 */
public class CLoginDlg extends JDialog {
	private static final long serialVersionUID = 1L;

	private JTextField txtKigyoID = new JTextField();
	private JTextField txtUserID = new JTextField();
	private JPasswordField txtPassword = new JPasswordField();
	private JButton btnOK = new JButton("ログイン");
	private JButton btnCancel = new JButton("キャンセル");

	// 画面の拡大率
	private CResizer resizer = new CResizer();
	// ログインボタンで閉じたか
	private boolean IsOK = false;

	public CLoginDlg(Frame owner) {
		super(owner, "ログイン", true);
		jbInit();
		CMyInfo info = CMyInfo.getInfo(null);
		// The third argument is the default, so on a first run both fields start empty.
		txtKigyoID.setText(info.read("KigyoID", null, ""));
		txtUserID.setText(info.read("UserID", null, ""));
	}

	private void jbInit() {
		// Null layout: every component is placed with absolute bounds inside a 380 by 200 panel.
		JPanel pnl = new JPanel(null);
		pnl.setBackground(CAcConstant.COLOR_BG_PANEL);
		setContentPane(pnl);
		// The close box is routed to the windowClosing handler below, which behaves exactly like
		// Cancel.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		JLabel lblTitle = new JLabel("会計システム　ログイン", SwingConstants.CENTER);
		lblTitle.setOpaque(true);
		lblTitle.setBackground(CAcConstant.COLOR_FG_TITLE);
		lblTitle.setForeground(Color.white);
		lblTitle.setFont(CAcConstant.FONT_TITLE_MSG);
		lblTitle.setBounds(new Rectangle(0, 0, 380, 32));
		pnl.add(lblTitle);

		addField(pnl, "企業ID", txtKigyoID, 50);
		addField(pnl, "利用者ID", txtUserID, 80);
		addField(pnl, "パスワード", txtPassword, 110);

		btnOK.setBounds(new Rectangle(100, 155, 100, 28));
		btnCancel.setBounds(new Rectangle(210, 155, 100, 28));
		btnOK.setFont(CAcConstant.FONT_MIDDLE);
		btnCancel.setFont(CAcConstant.FONT_MIDDLE);
		pnl.add(btnOK);
		pnl.add(btnCancel);
		btnOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnOK_actionPerformed();
			}
		});
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				IsOK = false;
				setVisible(false);
			}
		});
		ActionListener enter = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnOK_actionPerformed();
			}
		};
		// Enter in the password field submits; the default button also covers Enter in the other
		// fields.
		txtPassword.addActionListener(enter);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				IsOK = false;
				setVisible(false);
			}
			public void windowOpened(WindowEvent e) {
				// Puts the cursor on the password when a user ID was remembered; AWT delivers
				// windowOpened only on the first showing, so later showDlg calls skip this choice.
				if (txtUserID.getText().length() == 0) {
					txtUserID.requestFocus();
				} else {
					txtPassword.requestFocus();
				}
			}
		});
		getRootPane().setDefaultButton(btnOK);
		pnl.setPreferredSize(new Dimension(380, 200));
		pack();
		setResizable(false);
	}

	/**
	 * Lays out one row: the label at x 40 and the field at x 130 on the same y, each 22 pixels
	 * high.
	 */
	private static void addField(JPanel pnl, String title, JTextField txt, int y) {
		JLabel lbl = new JLabel(title);
		lbl.setFont(CAcConstant.FONT_MIDDLE);
		lbl.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lbl.setBounds(new Rectangle(40, y, 90, 22));
		txt.setFont(CAcConstant.FONT_MIDDLE);
		txt.setBounds(new Rectangle(130, y, 200, 22));
		pnl.add(lbl);
		pnl.add(txt);
	}

	// 必須項目を確認して閉じる
	private void btnOK_actionPerformed() {
		// Blank or spaces-only input counts as empty; the password is not checked here.
		if (txtKigyoID.getText().trim().length() == 0) {
			CMsgBox.show(this, 7, "企業ID", "CLoginDlg");
			txtKigyoID.requestFocus();
			return;
		}
		if (txtUserID.getText().trim().length() == 0) {
			CMsgBox.show(this, 7, "利用者ID", "CLoginDlg");
			txtUserID.requestFocus();
			return;
		}
		try {
			CMyInfo info = CMyInfo.getInfo(null);
			// Saves the trimmed values, so the next dialog starts from what is accepted now.
			info.write("KigyoID", null, getKigyoID());
			info.write("UserID", null, getUserID());
		} catch (CAcException e) {
			// 初期値を覚えられなくてもログインはできる
			e.printStackTrace();
		}
		IsOK = true;
		setVisible(false);
	}

	/**
	 * ダイアログを表示する(パスワードは毎回空にする)
	 * @return ログインボタンで閉じた場合 true
	 */
	public boolean showDlg() {
		IsOK = false;
		txtPassword.setText("");
		setLocationRelativeTo(getOwner());
		// On a modal dialog setVisible blocks until the OK, Cancel or close handler hides it, and
		// only then is IsOK read.
		setVisible(true);
		return IsOK;
	}

	public String getKigyoID() {
		return txtKigyoID.getText().trim();
	}

	public String getUserID() {
		return txtUserID.getText().trim();
	}

	public String getPassword() {
		// Copies the field's character array into a new String.
		return new String(txtPassword.getPassword());
	}

	public CResizer getResizer() {
		return resizer;
	}
}
