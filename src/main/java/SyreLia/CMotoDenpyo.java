/*
 * Builds the destination frame when another screen jumps to slip entry. For the two easy-entry sub
 * codes, it loads the linked slip into a CEasyAplArray and opens the easy purchase or easy sales
 * frame. A listener on that array calls registered() after a save, which writes the new or deleted
 * state back into the caller's IDenpyoArray. In every other case, the frame is chosen from the
 * owner set through setOwnerCompo and the login's project and construction options. terminate must
 * run when the destination closes so that the easy array's listener is removed.
 */
package SyreLia;

import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAppInfo;
import AcData.CDenpyoLink;
import AcData.CDenpyoRec;
import AcData.CEasyAplArray;
import AcData.CEasyArray;
import AcData.CEasyRec;
import AcData.CRefTables;
import AcData.CZeiKbnArray;
import AcData.IDenpyoArray;

import AcMenu.CFrameLink;

import CmData.CAcException;
import CmData.CCatchException;
import CmData.CLoginInfo;
import CmData.COperationInfo;
import CmData.CSelElement;
import CmData.IAcFrame;

import java.awt.Component;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * 伝票入力画面を呼び出す場合のリンク処理
 */
public class CMotoDenpyo extends CFrameLink {
	/** 業務ｸﾗｽ */
	private CEasyAplArray EasyArray = null;
	/** 入力済み伝票ｸﾗｽ */
	private IDenpyoArray MyArray = null;
	/** 連結伝票情報 */
	private CDenpyoLink DenpyoLink = null;
	/** リスナ */
	private CEasyArray.IOperationListener MyListener = null;
	/** リンク元画面 */
	private Frame ownerCompo;

	/**
	 * コンストラクタ。
	 * 自画面Frameを受け取る
	 * @param myFrame IAcFrame 自画面
	 */
	public CMotoDenpyo(IAcFrame myFrame) {
		super(myFrame); 
	}

	/**
	 * 飛び先フレームを作成し返す。
	 * @param please CDenpyoLink NULL可
	 * @param isJouhokeizoku boolean 伝票取得時の指定
	 * @param myArray IDenpyoArray 入力済み伝票配列
	 * @param rsz CResizer フレームのリサイズ情報 NULL可
	 * @return IAcFrame 飛び先用フレーム
	 * @throws CAcException
	 */
	public IAcFrame createSakiFrame(
			CDenpyoLink please,
			boolean isJouhokeizoku,
			IDenpyoArray myArray,
			CResizer rsz
	) throws CAcException{
		// MyArray is stored before any branch so that registered() can update it later.
		MyArray = myArray;

		//----------------------------------------------------
		// 簡易入力ﾓｰﾄﾞchk
		//----------------------------------------------------
		if (please != null && (please.ChoboSubCD == CDenpyoLink.CHOBOCD_SUB_EASYKONYU || please.ChoboSubCD == CDenpyoLink.CHOBOCD_SUB_EASYURIAGE)) {
			DenpyoLink = please;
			// The business kind is the last decimal digit of the sub code. A value of 0 opens the
			// purchase/payment frame, and any other value opens the sales/receipt frame.
			int gyoumuKBN = please.ChoboSubCD % 10;
			EasyArray = new CEasyAplArray(gyoumuKBN,COperationInfo.getPgID((JFrame)MyFrame));
			EasyArray.initializeEasy();
			// The listener is kept in MyListener so terminate can remove this same instance.
			EasyArray.addOperationListener(MyListener = new CEasyArray.IOperationListener() {
				public void onRregistered() {
					registered();
				}
			});

			CEasyRec findedEasy = EasyArray.getDenpyo(please.DenpyoCD,true);
			// add changes the record's Status, so the value is saved first and written back
			// afterwards.
			short orgStatus = findedEasy.Status;
			EasyArray.add(findedEasy);
			findedEasy.Status = orgStatus;	//Add時に変更されるため元に戻す
			if (gyoumuKBN == 0) {
				return new CEasyKounyuShiharaiFrm(EasyArray,rsz);
			}
			else {
				return new CEasyUriageNyuknFrm(EasyArray,rsz);
			}
		}
		

		if (myArray != null) {
			// Only the first slip in the caller's array, index 0, is opened.
			CDenpyoRec myDenpyo = MyArray.getDenpyo(0,isJouhokeizoku);
			// ownerCompo is only set through setOwnerCompo. If it was not called, the
			// payment-approval branch is never taken. CDenpyoFrm is used when both the project and
			// construction options are off, and it receives no resizer.
			if (ownerCompo != null && ownerCompo instanceof CShoninShiharaiFrm) {
				return new CDenpyoShiharaiSegment2Frm(myDenpyo,MyArray,rsz);
			}
			else if (!CLoginInfo.getLoginInfo().getCanUseProject() && !CLoginInfo.getLoginInfo().getCanUseKensetsugyo())
			{
				return new CDenpyoFrm(myDenpyo,MyArray);
			}
			else
			{
				return new CDenpyoSegment2Frm(myDenpyo,MyArray,rsz);
			}
		}
		else {
			return null;
		}
	}

	/**
	 * 飛び先フレームを作成し返す。
	 * 補助ﾘﾝｸより呼び出し
	 * @param inTaishoDenpyoSet Set 対象伝票CD
	 * @param inElements ArrayList 選択仕訳配列
	 * @param linkedGyouShubetsu int リンク元の伝票行種別
	 * @return IAcFrame 飛び先の実行フレーム
	 * @throws CAcException
	 */
    public IAcFrame createSakiFrame(
    		Set<Long> inTaishoDenpyoSet,
    		ArrayList<CSelElement> inElements,
    		int linkedGyouShubetsu
    ) throws CAcException{
    	// A null or empty set returns null. Line kind 1 opens the compound frame, kind 2 opens the
    	// plain frame, and any other kind also returns null.
    	if (inTaishoDenpyoSet == null || inTaishoDenpyoSet.size() <= 0) return null;
    	if (linkedGyouShubetsu == 1) {
    		return new CDenpyoKoekiShushiFukugoFrm(inTaishoDenpyoSet,inElements);
    	}
    	else if (linkedGyouShubetsu == 2) {
    		return new CDenpyoKoekiShushiFrm(inTaishoDenpyoSet,inElements);
    	}
    	return null;
    }
    
    /**
     * Frame終了時の処理
     */
	public void terminate() throws CAcException{
		// Nothing is released when no destination frame exists.
		if (SakiFrame == null) return;
		if (EasyArray != null) {
			EasyArray.terminateEasy();
			EasyArray.removeOperationListener(MyListener);
			MyListener = null;
		}
		EasyArray = null;

		super.terminate();
		MyArray = null;
	}


    /**
     * 伝票保存後にコールされる。
     * 連結元の配列に対して、連結伝票より再作成したレコードを
     * 連結元の配列に対して更新を行う。
     */
	private void registered() {
		try {
			if (MyArray != null) {
				// An empty easy array after a save means the slip was deleted, so the caller
				// removes it by the linked slip code.
				if(EasyArray.size() == 0) {
					//削除された場合の処理
					MyArray.execAfterDelete(DenpyoLink.DenpyoCD);		
				}
				else {
					CEasyRec easy = EasyArray.get(0);
					CDenpyoRec[] rAry = easy.convert(
						easy.Torihikisaki,
						CAppInfo.getAppInfo().DataVersion,
						(CZeiKbnArray)(Object)CRefTables.getZeiKbn()
					);
					// Only the first converted record is used. It takes the easy slip's DenpyoCD
					// and DenNo before it replaces the caller's entry.
					CDenpyoRec denpyo = rAry[0];
					denpyo.DenpyoCD = easy.DenpyoCD;
					denpyo.DenNo = easy.DenNo;
					MyArray.execAfterUpdate(denpyo);			
				}
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
			// The user is told that the calling screen's slips were not updated. The save runs
			// this on its wait thread, so the box is shown on the event thread.
			CAcException err = CCatchException.catchException(ex, "registered", "CMotoDenpyo");
			// The error box is anchored to the destination frame when one exists, otherwise to the
			// calling frame.
			Component owner = (Component)(SakiFrame != null ? SakiFrame : MyFrame);
			SwingUtilities.invokeLater(() -> CMsgBox.show(owner, err));
		}
	}

	public void setOwnerCompo(Frame ownerCompo) {
		this.ownerCompo = ownerCompo;
	}
}
