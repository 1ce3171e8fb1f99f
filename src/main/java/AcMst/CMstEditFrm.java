/*
 * Shared master-editing frame: the constructor loads one master into MyArray, builds a table and
 * one labelled text field per item name, and lists the records that are not deleted. Subclasses
 * supply the mapping between records and field texts (getItems, setItems) and the record to add
 * (newRec). Add, change and delete alter MyArray in memory, set the modified flag and redraw the
 * list with the touched record reselected; only F8, through updateMst, writes to the server. Rows
 * is a snapshot of MyArray rebuilt by dispList, and the table model reads it on every call.
 */
package AcMst;

import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcTable;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;
import AlnoVel.SyreLiaEvent;

import AcData.CMstArray;

import CmData.CAcException;
import CmData.CCmMstRec;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 * マスタ登録画面の共通部分です。マスタのレコードを一覧し、入力欄の内容で１件を追加・変更・削除して、
 * F8（登録）でサーバへ書き込みます。
 */
abstract class CMstEditFrm extends CAcMstFrm {
	private static final long serialVersionUID = 1L;

	/** 編集するマスタ */
	protected CMstArray MyArray = new CMstArray();

	private String Title;
	private String[] ItemNames;
	/** 一覧に表示しているレコード（削除したものを除く） */
	private List<CCmMstRec> Rows = Arrays.asList(new CCmMstRec[0]);

	JPanel contentPane;
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	CAcScrollPane scpList = new CAcScrollPane();
	CAcTable tblList = new CAcTable();
	CAcText[] txtItems;
	CAcButton btnAdd = new CAcButton();
	CAcButton btnChange = new CAcButton();
	CAcButton btnDelete = new CAcButton();

	private AbstractTableModel ListModel = new AbstractTableModel() {
		private static final long serialVersionUID = 1L;

		public int getRowCount() {
			return Rows.size();
		}

		public int getColumnCount() {
			return ItemNames.length;
		}

		public String getColumnName(int col) {
			return ItemNames[col];
		}

		// Values are computed from the record on every call, so edits appear after
		// fireTableDataChanged with nothing cached.
		public Object getValueAt(int row, int col) {
			return getItems(Rows.get(row))[col];
		}
	};

	/**
	 * @param title 画面のタイトル
	 * @param mstType マスタ種別
	 * @param pgID プログラムID
	 * @param basicID 読み込む基本ID
	 * @param itemNames 一覧と入力欄の項目名
	 * @param rsz 呼出し元のリサイザ
	 */
	CMstEditFrm(String title, int mstType, int pgID, String basicID, String[] itemNames, CResizer rsz)
			throws CAcException {
		Title = title;
		ItemNames = itemNames;
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// initializeMst and init must come before read, which loads the records for basicID;
		// dispList then copies them into Rows.
		MyArray.initializeMst();
		MyArray.init(mstType, pgID);
		jbInit();
		// setup runs only after jbInit has added every part, because parts are registered with the
		// field group as they are added.
		pnlFG.setup();
		resizeFrm(this, rsz);
		MyArray.read(basicID, 0);
		dispList();
	}

	protected void jbInit() {
		contentPane = (JPanel) getContentPane();
		contentPane.setLayout(null);
		setSize(new Dimension(800, 600));
		setResizable(false);
		setTitle(Title);

		pnlFG.setOpaque(true);
		pnlFG.setBounds(new Rectangle(-4, 0, 806, 600));
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGSub.setOpaque(false);
		pnlFGSub.setBounds(new Rectangle(4, 40, 796, 480));
		pnlFGSub.setLayout(null);
		// 部品はフィールドグループに入れてから加える（加えた部品がフィールドグループに登録される）
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);

		tblList.setModel(ListModel);
		tblList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tblList.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				int row = tblList.getSelectedRow();
				// Skips intermediate adjusting events and the empty selection (-1); a settled row
				// copies that record into the input fields.
				if (!e.getValueIsAdjusting() && row >= 0 && row < Rows.size()) {
					setFields(getItems(Rows.get(row)));
				}
			}
		});
		scpList.setBounds(new Rectangle(10, 5, 776, 270));
		scpList.getViewport().add(tblList, null);
		pnlFGSub.add(scpList, null);

		txtItems = new CAcText[ItemNames.length];
		for (int i = 0; i < ItemNames.length; i++) {
			// Fields go two per row, even indexes at x=10 and odd at x=400, each row 28 pixels
			// lower; with three items the third sits at (10, 318).
			int x = 10 + (i % 2) * 390;
			int y = 290 + (i / 2) * 28;
			JLabel lbl = new JLabel(ItemNames[i]);
			lbl.setForeground(CAcConstant.COLOR_FOREG_BLUE);
			lbl.setFont(CAcConstant.FONT_BODYLITERAL);
			lbl.setBounds(new Rectangle(x, y, 100, 22));
			txtItems[i] = new CAcText();
			txtItems[i].setFont(CAcConstant.FONT_CHAR);
			txtItems[i].setBounds(new Rectangle(x + 100, y, 270, 22));
			pnlFGSub.add(lbl, null);
			pnlFGSub.add(txtItems[i], null);
		}
		// Buttons sit one row below the last field row plus 10 pixels: three items give 290 + 2*28
		// + 10 = 356, six items give 384.
		int y = 290 + ((ItemNames.length + 1) / 2) * 28 + 10;
		btnAdd.setText("追加");
		btnChange.setText("変更");
		btnDelete.setText("削除");
		CAcButton[] btns = {btnAdd, btnChange, btnDelete};
		for (int i = 0; i < btns.length; i++) {
			btns[i].setBounds(new Rectangle(110 + i * 120, y, 100, 28));
			btns[i].setBackground(CAcConstant.COLOR_BLUEBTN);
			btns[i].setForeground(CAcConstant.COLOR_ENABLE_T);
			pnlFGSub.add(btns[i], null);
		}

		// The first text field is the entry field when the frame opens.
		setEntryFrmItems(pnlFG, 0, 0, txtItems[0], null);
		addListeners();
	}

	/** 一覧・入力欄に表示する、レコードの各項目 */
	protected abstract String[] getItems(CCmMstRec rec);

	/** 入力欄の内容をレコードに設定します。 */
	protected abstract void setItems(CCmMstRec rec, String[] items);

	/** 追加するレコード */
	protected abstract CCmMstRec newRec();

	/** 入力欄に表示します。 */
	protected void setFields(String[] items) {
		for (int i = 0; i < txtItems.length; i++) {
			// A null item becomes an empty string, so a text field never receives null.
			txtItems[i].setText(items[i] == null ? "" : items[i]);
		}
	}

	private String[] getFields() {
		String[] items = new String[txtItems.length];
		for (int i = 0; i < txtItems.length; i++) {
			// Trimmed, so surrounding spaces never reach setItems.
			items[i] = txtItems[i].getText().trim();
		}
		return items;
	}

	/** 削除したものを除くレコードを一覧に表示します。 */
	private void dispList() {
		// Rebuilt from MyArray after every change, so deleted records drop out of the list.
		Rows = Arrays.asList(MyArray.getInnerRecordsExcludeDelete());
		ListModel.fireTableDataChanged();
	}

	private CCmMstRec getSelectedRec() {
		int row = tblList.getSelectedRow();
		return (row >= 0 && row < Rows.size()) ? Rows.get(row) : null;
	}

	/**
	 * 入力欄の内容で１件追加します。
	 */
	void addRec() {
		// The new record takes its values from the current fields, not from the selected row.
		CCmMstRec rec = newRec();
		setItems(rec, getFields());
		MyArray.add(rec);
		changed(rec);
	}

	/**
	 * 一覧で選んだレコードを入力欄の内容に変えます。
	 */
	void changeRec() {
		CCmMstRec rec = getSelectedRec();
		if (rec == null) {
			return;
		}
		setItems(rec, getFields());
		// 新規のまま登録していないレコードは新規のまま
		if (rec.getStatus() != 3) {
			// Only records already stored are marked for update, found by their index in MyArray.
			MyArray.update(MyArray.indexOf(rec));
		}
		changed(rec);
	}

	/**
	 * 一覧で選んだレコードを削除します。
	 */
	void deleteRec() {
		CCmMstRec rec = getSelectedRec();
		if (rec == null) {
			return;
		}
		// Removal is handed to MyArray by index; the record leaves the list because dispList
		// excludes deleted records.
		MyArray.remove(MyArray.indexOf(rec));
		changed(null);
	}

	private void changed(CCmMstRec rec) {
		setModified(true);
		dispList();
		// The same record is found again in the rebuilt list; after a delete rec is null, indexOf
		// gives -1 and nothing is selected.
		int row = Rows.indexOf(rec);
		if (row >= 0) {
			tblList.setRowSelectionInterval(row, row);
		}
		btnControl();
	}

	/**
	 * 変更をサーバへ書き込みます。
	 *
	 * @return 書き込めた場合、真
	 */
	boolean updateMst() {
		try {
			// Writes every pending add, change and delete; on failure the error is shown, false is
			// returned and the modified flag stays set.
			MyArray.update();
		} catch (CAcException ex) {
			CMsgBox.show(this, ex);
			return false;
		}
		setModified(false);
		dispList();
		btnControl();
		return true;
	}

	protected JComponent onEnteredShori(SyreLiaEvent e) {
		if (e.Source == btnAdd) {
			addRec();
		} else if (e.Source == btnChange) {
			changeRec();
		} else if (e.Source == btnDelete) {
			deleteRec();
		}
		// The add, change and delete buttons are handled first; the parent's processing of the
		// event then supplies the result.
		return super.onEnteredShori(e);
	}

	protected void setTitleLabels() {
		lblTitle.setText(getLabelTitle(Title));
		super.setTitleLabels();
		setMstFrame();
	}

	protected void setFunctionButton() {
		setEnabledFunctionButton(btnF2);
		setEnabledFunctionButton(btnF3);
		setEnabledFunctionButton(btnF4);
		setEnabledFunctionButton(btnF5);
		setEnabledFunctionButton(btnF6);
		setEnabledFunctionButton(btnF7);
		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF10);
		setEnabledFunctionButton(btnF11);
		// F8 gets the register icon and F12 the end icon before the parent sets up the buttons;
		// btnControl runs last.
		btnF8.setIcon(CAcConstant.IMAGE_REG3);
		btnF12.setIcon(CAcConstant.IMAGE_END);
		super.setFunctionButton();
		btnControl();
	}

	/**
	 * F8：登録
	 */
	protected void btnF8_actionPerformed(java.awt.event.ActionEvent e) {
		updateMst();
	}

	protected JComponent getFirstCompo() {
		return txtItems[0];
	}

	public void dispose() {
		// The master is released before the window is disposed.
		MyArray.terminateMst();
		super.dispose();
	}
}
