/*
 * Collects kamoku, hojokamoku, bumon and torihikisaki masters that are created while vouchers
 * convert, then stores them in one pass. Each make method wraps its arguments in an info object,
 * adds it to the matching maker and returns a reference record for the voucher. update then stores
 * the masters in a fixed order and calls refresh with the converted vouchers. clear and dispose
 * pass straight through to all four makers.
 */
package WelneVio.WelneVio;

import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CCnvDenpyoRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.MstRec.CKamokuMst;
import AcData.MstRec.CMstRec;

import WelneVio.WelneVio.AcMasterMaker.CBumonMasterMaker;
import WelneVio.WelneVio.AcMasterMaker.CBzTorihikisakiMasterMaker;
import WelneVio.WelneVio.AcMasterMaker.CHojokamokuMasterMaker;
import WelneVio.WelneVio.AcMasterMaker.CKamokuMasterMaker;
import WelneVio.WelneVio.AcMasterMaker.CNewBumonMasterInfo;
import WelneVio.WelneVio.AcMasterMaker.CNewBzTorihikisakiMasterInfo;
import WelneVio.WelneVio.AcMasterMaker.CNewHojokamokuMasterInfo;
import WelneVio.WelneVio.AcMasterMaker.CNewKamokuMasterInfo;

import CmData.CAcException;
import CmData.CRefRec;

import javax.swing.JFrame;

/**
 * 変換用マスタメーカ。変換中に新規作成するマスタを保持して登録します。
 *
 */
public class CConvertMasterMaker implements IConvertMasterMaker, CHojokamokuMasterMaker.IDummyIDConverter
{
	/**
	 * One maker per master kind, each built with the owner frame given to the constructor.
	 */
	private CKamokuMasterMaker m_kamokuMasterMaker;
    private CHojokamokuMasterMaker m_hojokamokuMasterMaker;
    private CBumonMasterMaker m_bumonMasterMaker;
    private CBzTorihikisakiMasterMaker m_torihikisakiMasterMaker;

    public CConvertMasterMaker(JFrame i_Owner) throws CAcException {

    	m_kamokuMasterMaker = new CKamokuMasterMaker(i_Owner);
    	m_hojokamokuMasterMaker = new CHojokamokuMasterMaker(i_Owner);
    	m_bumonMasterMaker = new CBumonMasterMaker(i_Owner);
    	m_torihikisakiMasterMaker = new CBzTorihikisakiMasterMaker(i_Owner);
	}

	public void clear() throws CAcException {
    	m_kamokuMasterMaker.clear();
    	m_hojokamokuMasterMaker.clear();
    	m_bumonMasterMaker.clear();
    	m_torihikisakiMasterMaker.clear();
	}

	/**
	 * Each of the four canMake methods returns true unconditionally.
	 */
	@Override
    public boolean canMakeKamokuRec() throws CAcException {
    	return true;
    }

	@Override
    public boolean canMakeHojokamokuRec() throws CAcException {
    	return true;
    }

	@Override
    public boolean canMakeBumonRec() throws CAcException {
    	return true;
    }

	@Override
    public boolean canMakeTorihikisakiRec() throws CAcException {
    	return true;
    }

	/**
	 * The record is made from whatever addMst returns. A null master gives a null record;
	 * otherwise the cast expects a CKamokuRec.
	 */
	@Override
    public CKamokuRec makeKamokuRec(int csvFileLinno, String kamokuCode, boolean kashikata, boolean zenrec_is_uriage, boolean hasMaeSummary, CHenkanErrorHolder errHolder, String kanaKey) throws CAcException
    {  	
        CNewKamokuMasterInfo info = new CNewKamokuMasterInfo(csvFileLinno, kamokuCode, kashikata, zenrec_is_uriage, hasMaeSummary, errHolder, kanaKey);
        CMstRec kamokuMst = m_kamokuMasterMaker.addMst(info);
    	return (CKamokuRec) createRefRec(kamokuMst, null);
    }

	/**
	 * The reference record gets kamoku.ID as its parent, so kamoku must not be null.
	 */
	@Override
    public CHojokamokuRec makeHojokamokuRec(int csvFileLinno, CKamokuRec kamoku, String hojoKamokuCode, CHenkanErrorHolder errHolder) throws CAcException
    {
        CNewHojokamokuMasterInfo info = new CNewHojokamokuMasterInfo(csvFileLinno, kamoku, hojoKamokuCode, errHolder);
        CMstRec hojokamokuMst = m_hojokamokuMasterMaker.addMst(info);
	    return (CHojokamokuRec) createRefRec(hojokamokuMst, kamoku.ID);
    }
	@Override
    public CBumonRec makeBumonRec(int csvFileLinno, String bumonCode, CHenkanErrorHolder errHolder) throws CAcException
    {
        CNewBumonMasterInfo info = new CNewBumonMasterInfo(csvFileLinno, bumonCode, errHolder);
        CMstRec bumonMst = m_bumonMasterMaker.addMst(info);
    	return (CBumonRec) createRefRec(bumonMst, null);
    }

	@Override
    public CBzTorihikisakiRec makeTorihikisakiRec(int csvFileLinno, String torihikiCode, CHenkanErrorHolder errHolder) throws CAcException
    {
    	CNewBzTorihikisakiMasterInfo info = new CNewBzTorihikisakiMasterInfo(csvFileLinno, torihikiCode, errHolder);
    	CMstRec bzTorihikisakiMst = m_torihikisakiMasterMaker.addMst(info);
    	return (CBzTorihikisakiRec) createRefRec(bzTorihikisakiMst, null);
    }

    /**
     * A null master gives a null record; parentID is passed through to the master's createRefRec.
     */
    private CRefRec createRefRec(CMstRec mst, String parentID) {
    	return (mst == null) ? null : mst.createRefRec(parentID);
    }

    /**
     * The hojokamoku updateMst receives this object as its ID converter, so convertKamokuID can
     * look up the kamoku masters stored just before it.
     */
    public void update(CCnvDenpyoRec[] i_recs) throws CAcException
    {
		// 科目⇒補助⇒部門⇒取引先の順に更新する
		// (補助の更新時に科目IDの変換を行うため、科目を先に更新する)
    	m_kamokuMasterMaker.updateMst(null);
    	m_kamokuMasterMaker.refresh(i_recs);
    	m_hojokamokuMasterMaker.updateMst(this);
    	m_hojokamokuMasterMaker.refresh(i_recs);
    	m_bumonMasterMaker.updateMst(null);
    	m_bumonMasterMaker.refresh(i_recs);
    	m_torihikisakiMasterMaker.updateMst(null);
    	m_torihikisakiMasterMaker.refresh(i_recs);
    }

    public void dispose()
    {
    	m_kamokuMasterMaker.dispose();
    	m_hojokamokuMasterMaker.dispose();
    	m_bumonMasterMaker.dispose();
    	m_torihikisakiMasterMaker.dispose();
    }

	/**
	 * Returns the ID of the kamoku master held under id, or id unchanged when the kamoku maker has
	 * none.
	 */
	@Override
    public String convertKamokuID(String id) {
    	CKamokuMst kamokuMst = m_kamokuMasterMaker.getMst(id);
    	return (kamokuMst == null) ? id : kamokuMst.ID;
    }

}
