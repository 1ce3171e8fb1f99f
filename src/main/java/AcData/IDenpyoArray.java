/*
 * Contract shared by arrays of CDenpyoRec: setup and teardown, fetching a record by position with
 * a lock flag, paired move checks for records and fusen records, size and position queries,
 * background receiving with listeners, edits of records, and registering new master entries. Each
 * fetch and edit method can throw CAcException.
 */
package AcData;

import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CTekiyoMst;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.IThreadListener;

/**
 * 伝票を扱う配列（伝票入力・帳簿入力）に共通の操作
 */
public interface IDenpyoArray {
	public boolean initializeDenpyo() throws CAcException;
	public void terminateDenpyo();
	public boolean hello();
	public boolean setNendo(CDateRec date);
	public int getZeiMarume();

	/**
	 * The lock flag is part of each fetch, and unlockDenpyo is the matching release.
	 */
	public CDenpyoRec getDenpyo(int which, boolean lock) throws CAcException;
	public CDenpyoRec getFusenDenpyo(int which, boolean lock) throws CAcException;
	public boolean canMoveDenpyo(int which);
	public boolean canMoveFusenDenpyo(int which);
	public void unlockDenpyo() throws CAcException;

	public int size();
	public int getMinIndex();
	public int getDenpyoMaisu();
	public int getDenpyoIti();

	/**
	 * A listener, isReceiving and stopReceiving together form the control of background receiving.
	 */
	public void addThreadListener(IThreadListener listener);
	public boolean isReceiving();
	public void stopReceiving();

	/**
	 * addDenpyo returns nothing, while updateDenpyo reports its outcome as a boolean.
	 */
	public void addDenpyo(CDenpyoRec rec) throws CAcException;
	public boolean updateDenpyo(CDenpyoRec rec) throws CAcException;
	public void deleteDenpyo() throws CAcException;
	public void execAfterDelete(long denpyoCD) throws CAcException;
	public void execAfterUpdate(CDenpyoRec rec) throws CAcException;

	/**
	 * The sub-account and business-partner adders return the record they create, while addTekiyo
	 * returns nothing.
	 */
	public CHojokamokuRec addHojokamoku(String kamokuID, CHojokamokuMst rec) throws CAcException;
	public void addTekiyo(CTekiyoMst rec) throws CAcException;
	public CBzTorihikisakiRec addBzTorihikisaki(CBzTorihikisakiMst rec) throws CAcException;
}
