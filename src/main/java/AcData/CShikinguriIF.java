/*
 * Connects the plan screen to the server: initialize must run first because ActCtl is null until
 * then. read sends a read command through CActionControl, computes the plan with Def.calcAfterRead
 * and loads the result into Array; it also remembers the year and month that write sends back
 * later. The remaining methods delegate table access to Array by column (month) and row.
 */
package AcData;

import CmData.CAcException;
import CmData.CDateRec;

/**
 * 資金繰り予定表の画面とサーバの間をつなぐ。
 * 読み込んだ実績をもとに予定を計算し、表の行・列で値を読み書きする。
 */
public class CShikinguriIF {

	private CActionControl ActCtl = null;

	private CShikinYoteiDef Def = new CShikinYoteiDef();

	/**
	 * Array is built on the same Def instance, so both work from the same row definitions.
	 */
	private CShikinguriArray9 Array = new CShikinguriArray9(Def);

	/** 読み込んだ年・月 */
	private int Nen;
	private int Tsuki;

	public void initialize(int pgId) throws CAcException {
		ActCtl = new CActionControl(pgId);
		ActCtl.initialize();
	}

	public void terminate() {
		// Skips the call when initialize never created the control.
		if (ActCtl != null) ActCtl.terminate();
	}

	/**
	 * 指定の年月からの資金繰り表を読み込み、予定を計算する
	 */
	public void read(int nen, int tsuki) throws CAcException {
		CActShikinguriCom com = new CActShikinguriCom(nen, tsuki);
		com.CommandCode = CActShikinguriCom.COM_READ;
		CShikinguriDatas datas = (CShikinguriDatas)ActCtl.execute(com);
		// The plan is computed before the data go into Array, so the table shows calculated
		// values.
		Def.calcAfterRead(datas);
		Array.set(datas);
		// Year and month are stored only after a successful read, so a failed read leaves the
		// earlier values for write.
		Nen = nen;
		Tsuki = tsuki;
	}

	/**
	 * 表の内容（入力した予定を含む）を書き込む
	 */
	public void write() throws CAcException {
		// Writes under the year and month of the last successful read; before any read both are 0.
		CActShikinguriCom com = new CActShikinguriCom(Nen, Tsuki);
		com.CommandCode = CActShikinguriCom.COM_WRITE;
		com.ShikinguriDatas = Array.getWriteData();
		ActCtl.execute(com);
	}

	public CShikinguriDatas getShikinguriDatas() {
		return Array.getWriteData();
	}

	public void setMode(int syukeiMode, int mode) throws CAcException {
		Array.setMode(syukeiMode, mode);
	}

	public int getRowSize() throws CAcException {
		return Array.getRowSize();
	}

	public int getJitsuSize() throws CAcException {
		return Array.getJitsuSize();
	}

	public String getRowTitle(int row) throws CAcException {
		return Array.getRowTitle(row);
	}

	/**
	 * 列見出し（年月）
	 * @param seireki 西暦で表すか（false は和暦）
	 */
	public String getColumnTitle(int column, boolean seireki) throws CAcException {
		if (seireki) return Array.getColumnTitle(column);
		CDateRec yotei = Array.getWriteData().YoteiDate;
		// For the non-seireki format the date is rebuilt from the plan start month with day 1, and
		// the column number is added as months.
		return new CDateRec(yotei.getYear(), yotei.getMonth(), 1).add(0, column, 0).format("ＨＨYY年MM月");
	}

	public long getValue(int column, int row) throws CAcException {
		return Array.getValue(column, row);
	}

	public int getAttr(int column, int row) throws CAcException {
		return Array.getAttr(column, row);
	}

	public void setValue(int column, int row, long value) throws CAcException {
		Array.setValue(column, row, value);
	}
}
