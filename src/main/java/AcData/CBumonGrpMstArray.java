package AcData;

import AcData.MstRec.CBumonGrpMst;
import AcData.MstRec.CMstTreeRec;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CCmMstRec;

/**
 * 部門グルーピングマスタアーレイクラス
 *
 *
 */
public class CBumonGrpMstArray extends CMstTreeArray {
	/**
	 * コンストラクター
	 * @throws CAcException
	 */
	public CBumonGrpMstArray() throws CAcException {}

	/**
	 * この部門グループ配列のデータをサーバーに反映させる。
	 */
	public boolean update() throws CAcException {

		// A read still running on handle is cancelled before writing through the same handle.
		if (isReceiving()) {
			EjbMstTable.readCancel(handle);
			stopReceiving();
		}
		String[] newIDs;

		int minIndex = Lines.getMinIndex();
		int maxIndex = Lines.getMaxIndex();

		// 送信対象レコードの選択
		CCmMstRec[] rec = selectRec();

		// When nothing changed, there is no server call and no timer restart.
		if (rec == null) return true;

		try {

			if (ReplaceFlg) {
				newIDs = EjbMstTable.replaceRecs(handle, (CAcRec[])(Object)rec);
			} else {
				newIDs = EjbMstTable.writeRecs(handle, (CAcRec[])(Object)rec);
			}
			// When BasicIDstr is set, it takes priority over the first server ID as NewPatternID.
			if (this.BasicIDstr != null) {
				this.NewPatternID = this.BasicIDstr;
			} else if (newIDs != null)
				this.NewPatternID = newIDs[0];

			int counter = newIDs.length-1;
			CMstTreeRec memberRec;

			// The loop walks from the end so that Lines.remove(ix) does not shift rows not yet
			// visited. counter walks newIDs backward in step, since selectRec sent rows in
			// ascending order, skipping status 1, status 2 and blank rows.
			for (int ix = maxIndex -1;ix >=minIndex; ix--) {
				memberRec = (CMstTreeRec)Lines.get(ix);
				int status = memberRec.getStatus();

				if (status == 5) {
					//削除されたレコードは配列から削除
					Lines.remove(ix);
					counter--;
					continue;
				}

				if (memberRec.getStatus() == 2 || memberRec.getStatus() == 1) continue;
				if (memberRec.isBlank())             continue;
				boolean newIDGet = false;
				if (memberRec.getStatus() == 3) {
					// サーバーが振ったIDをセットする
					String mem = memberRec.ID;
					memberRec.ID = newIDs[counter];
					((CBumonGrpMst)memberRec).PatternID = this.NewPatternID;

					if (mem.substring(0,1).equals("N")) {
						// The head row at minIndex takes its own new ID as ParentID.
						if (ix==minIndex) memberRec.ParentID = memberRec.ID;
						//旧IDを親に持つレコードの親IDを新IDに付け替える。
						int maxIndex1 = Lines.getMaxIndex();
						// Only rows after ix are re-pointed, so children must come after their
						// parent in Lines.
						for (int cc = ix+1; cc < maxIndex1 ;cc++) {
							CMstTreeRec test = (CMstTreeRec)Lines.get(cc);
							if (test.ParentID.equals(mem)) test.ParentID = memberRec.ID;
						}
					}
					newIDGet = true;
				}
				memberRec.Status = 2;
				Lines.set(ix,memberRec);
				counter--;
			}

		} catch (Exception e) { throw catchException(e, "update"); }

		startHelloTimer(); // ハンドルの寿命を延ばす

		return true;
	}

	protected CCmMstRec[] selectRec() {

		int counter = 0;
		int minIndex = Lines.getMinIndex();
		int maxIndex = Lines.getMaxIndex();

		CBumonGrpMst memberRec = null;

		// The first row is the group head, so Lines must hold at least one row.
		memberRec = (CBumonGrpMst)Lines.get(minIndex);
		int head = memberRec.getStatus();
		String myPatternID =  memberRec.ID;

		if (memberRec.PatternID == null || memberRec.PatternID.equals("")) memberRec.PatternID = memberRec.ID;

		//ReplaceFlgの判定
		if (head == 4 ||head == 3 	||head == 5) {
			counter++;
			ReplaceFlg = true;
		} else ReplaceFlg=false;

		memberRec.YukoKikan = memberRec.getYukoKikan();

		for (int ix = minIndex+1; ix< maxIndex;ix++) {
			memberRec = (CBumonGrpMst)Lines.get(ix);
			// Every child takes the head's ID as its PatternID.
			memberRec.PatternID = myPatternID;

			if (memberRec.isBlank()) continue;

			// 親ステータスが 4：子は 3・5 以外を 4 にする
			if (head == 4) {

				if (memberRec.Status != 3 && memberRec.Status != 5) memberRec.setStatus(4);
				counter++;
			}
			// 親ステータスが 5：子は 3 なら 2 に戻し、それ以外は 5 にする
			else if (head == 5) {
				if (memberRec.getStatus() == 3) {
					memberRec.Status = 2;
				} else {
					memberRec.setStatus(5);
					counter++;
				}

			} else if (memberRec.Status == 3 ||memberRec.Status == 4 || memberRec.Status == 5)	{
				counter++;
			}
		}

		if (counter == 0) return null;

		int count = 0;
		CBumonGrpMst[]  rec = new CBumonGrpMst[counter];

		// This pass must pick exactly the rows counted above, because counter sizes rec.
		for (int ix = minIndex; ix < maxIndex ;ix++) {
			memberRec = (CBumonGrpMst)Lines.get(ix);

			if (memberRec.getStatus() == 2 || memberRec.getStatus() == 1) continue;
			if (memberRec.isBlank())             continue;

			rec[count++] = memberRec;
		}

		return rec;
	}
}
