/*
 * Modal settings dialog that edits a caller-owned CPreviewSetteiInfo in place. The constructor
 * fills the controls from the info, and OK copies them back and sets m_isOk. Cancel disposes the
 * dialog and the close box hides it; neither changes the info. The caller reads the result from
 * the same object after showDlg returns.
 */
package PrnTool;

import AlnoVel.CAcConstant;
import AlnoVel.CResizer;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * 画像印刷の設定ダイアログです。プリンタ、印刷位置の補正、用紙の向きの自動選択、スムージング、表示倍率を設定します。
 */
public class CPreviewSetteiDlg extends JDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * 設定内容。OK で閉じたときだけ m_isOk が真になり、各項目が書き換わります。
	 */
	public static class CPreviewSetteiInfo {
		public String m_printerName;
		/** 印刷位置の横方向の補正（mm） */
		public float m_adjtX;
		/** 印刷位置の縦方向の補正（mm） */
		public float m_adjtY;
		public boolean m_autoOrientation;
		public boolean m_smoothingOn;
		public double m_scale;
		/**
		 * The dialog only ever sets this to true and never clears it, so a reused info object
		 * keeps an earlier true.
		 */
		public boolean m_isOk;
	}

	private CPreviewSetteiInfo m_info;
	private CResizer resizer;

	JComboBox<String> cmbPrinter = new JComboBox<String>();
	JTextField txtAdjtX = new JTextField();
	JTextField txtAdjtY = new JTextField();
	JTextField txtScale = new JTextField();
	JCheckBox chkAutoOrientation = new JCheckBox("用紙の向きを自動で選ぶ");
	JCheckBox chkSmoothing = new JCheckBox("スムージング");
	JButton btnOK = new JButton("OK");
	JButton btnCancel = new JButton("ｷｬﾝｾﾙ");

	/**
	 * info must be non-null, since jbInit reads its fields at once.
	 */
	public CPreviewSetteiDlg(Frame owner, CPreviewSetteiInfo info, CResizer resizer) {
		super(owner, true);
		m_info = info;
		this.resizer = resizer;
		jbInit();
	}

	private void jbInit() {
		JPanel contentPane = (JPanel) getContentPane();
		contentPane.setLayout(null);
		contentPane.setBackground(CAcConstant.COLOR_PNL_USU);
		setTitle("印刷設定");
		setResizable(false);
		// Fixed size with a null layout; every control below uses absolute bounds within it.
		setSize(new Dimension(380, 270));

		addRow(contentPane, "プリンタ", cmbPrinter, 10, 240);
		addRow(contentPane, "横位置補正(mm)", txtAdjtX, 40, 80);
		addRow(contentPane, "縦位置補正(mm)", txtAdjtY, 70, 80);
		addRow(contentPane, "表示倍率", txtScale, 100, 80);
		chkAutoOrientation.setOpaque(false);
		chkAutoOrientation.setBounds(new Rectangle(10, 130, 300, 22));
		chkSmoothing.setOpaque(false);
		chkSmoothing.setBounds(new Rectangle(10, 155, 300, 22));
		contentPane.add(chkAutoOrientation);
		contentPane.add(chkSmoothing);
		btnOK.setBounds(new Rectangle(90, 190, 90, 30));
		btnCancel.setBounds(new Rectangle(200, 190, 90, 30));
		contentPane.add(btnOK);
		contentPane.add(btnCancel);

		// Lists the printers known to the Java print service when the dialog is built.
		for (PrintService ps : PrintServiceLookup.lookupPrintServices(null, null)) {
			cmbPrinter.addItem(ps.getName());
		}
		// 登録されていないプリンタ名もそのまま選べるようにする
		cmbPrinter.setEditable(true);
		// Because the combo is editable, the saved name is shown even if that printer is not
		// listed; a null name leaves it empty.
		cmbPrinter.setSelectedItem(m_info.m_printerName);
		// Numbers are shown through String.valueOf; for example, 1.5f shows as "1.5" and 0 as
		// "0.0".
		txtAdjtX.setText(String.valueOf(m_info.m_adjtX));
		txtAdjtY.setText(String.valueOf(m_info.m_adjtY));
		txtScale.setText(String.valueOf(m_info.m_scale));
		chkAutoOrientation.setSelected(m_info.m_autoOrientation);
		chkSmoothing.setSelected(m_info.m_smoothingOn);

		btnOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnOK_actionPerformed();
			}
		});
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
	}

	private void addRow(JPanel p, String title, java.awt.Component c, int y, int width) {
		JLabel lbl = new JLabel(title);
		lbl.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lbl.setBounds(new Rectangle(10, y, 110, 22));
		c.setBounds(new Rectangle(120, y, width, 22));
		p.add(lbl);
		p.add(c);
	}

	private void btnOK_actionPerformed() {
		Object printer = cmbPrinter.getSelectedItem();
		// An editable combo can return typed text; an empty selection stores null.
		m_info.m_printerName = (printer == null) ? null : printer.toString();
		// Parsed as a double and narrowed to float; unreadable text keeps the previous value.
		m_info.m_adjtX = (float) toDouble(txtAdjtX, m_info.m_adjtX);
		m_info.m_adjtY = (float) toDouble(txtAdjtY, m_info.m_adjtY);
		m_info.m_scale = toDouble(txtScale, m_info.m_scale);
		m_info.m_autoOrientation = chkAutoOrientation.isSelected();
		m_info.m_smoothingOn = chkSmoothing.isSelected();
		m_info.m_isOk = true;
		dispose();
	}

	/**
	 * 数値として読めない入力は元の値のままにします。
	 */
	private static double toDouble(JTextField txt, double moto) {
		try {
			return Double.parseDouble(txt.getText().trim());
		} catch (NumberFormatException ex) {
			return moto;
		}
	}

	/**
	 * モーダルで表示し、閉じるまで戻りません。
	 */
	public void showDlg() {
		if (resizer != null) {
			// When a resizer is given, it receives this dialog before the dialog is shown.
			resizer.resize2(this);
		}
		setLocationRelativeTo(getOwner());
		// Because the dialog is modal, this blocks until OK, Cancel or the close box ends it.
		setVisible(true);
	}
}
