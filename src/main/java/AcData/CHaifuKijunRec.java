/*
 * Keeps a Vector of CHaifuKijunChi and derives from it the total of their Val fields and the
 * entries tied for the largest Val.
 */
package AcData;

import CmData.CRefRec;

import java.util.Arrays;
import java.util.Vector;

public class CHaifuKijunRec extends CRefRec {
	public Vector					HaifuKijunChiVec;

	private static final long serialVersionUID = 1L;

	public long getHaifuKijunchiAll() {
		if(HaifuKijunChiVec == null) return 0;
		long res = 0;
		for(int i = 0, goal = HaifuKijunChiVec.size(); i < goal; i ++) {
			CHaifuKijunChi kijunchi = (CHaifuKijunChi)HaifuKijunChiVec.get(i);
			res += kijunchi.Val;
		}
		return res;
	}

	/**
	 * Sorts an array of the entries ascending by Val, then walks back from the end while Val
	 * equals the maximum. For Vals 5, 9, 9 it returns the two entries with 9; a null vector
	 * returns null.
	 */
	public CHaifuKijunChi[] getTopKijunChi() {
		if(HaifuKijunChiVec == null) return null;

		Vector res = new Vector();
		CHaifuKijunChi kijunChi[] = new CHaifuKijunChi[HaifuKijunChiVec.size()];
		kijunChi = (CHaifuKijunChi[])HaifuKijunChiVec.toArray(kijunChi);
		Arrays.sort(kijunChi);
		long del = kijunChi[kijunChi.length - 1].Val;
		for(int i = kijunChi.length - 1; i >= 0 && kijunChi[i].Val == del; i --)
			res.add(kijunChi[i]);
		return (CHaifuKijunChi[])res.toArray(new CHaifuKijunChi[res.size()]);
	}

}
