/*
 * Represents one row of an amount list with a name, a row number, an item ID, an amount and a
 * calculation kind. It writes those fields to XML after the fields of CMstRec. The calculation
 * kind is edited through a combo model that maps display names to byte codes. CKessanShihonMsts
 * then fills the amounts over a list of rows: linked rows copy the amount of an item fetched
 * through IRendoRecGetter, and the first difference row takes what remains of a given total.
 */
package AcData.MstRec;

import AlnoVel.IAcComboBoxModel;

import AcData.CEtaxItems;
import AcData.CKessanItem;

import CmData.CAcComboModel;
import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

public class CKessanShihonMst extends CMstRec{

	private static final long serialVersionUID = 1L;

	/**
	 * Builds a row with row number 0, item ID 0 and a fixed name; CalcKbn stays CALC_NONE and
	 * Kingaku stays 0.
	 */
	public static final CKessanShihonMst getDefulstHendoJiyuMst(){

		CKessanShihonMst ret = new CKessanShihonMst();
		ret.JiyuGyoNo = 0;
		ret.JiyuName = "当期純利益";
		ret.KessanItemID = 0;
		return ret;
	}

	public int KessanItemID;
	public int JiyuGyoNo;
	public String JiyuName;
	public long Kingaku;

	public static final byte CALC_NONE = 0;
	public static final byte CALC_KOTEI = 1;
	public static final byte CALC_RENDO = 2;
	public static final byte CALC_SAGAKU = 3;

	/**
	 * Used as an index into CALCKBN_LIST by getSelectedItem, so it must stay within 0 to 3 or that
	 * call throws ArrayIndexOutOfBoundsException.
	 */
	public byte CalcKbn = CALC_NONE;

	public int RendoKessanItemID = 0;
	/**
	 * Transient and filled only by calculate; setAll does not copy it and XML does not hold it.
	 */
	public transient CRendoRec RendoKessanRec = null;

	public static final String CALC_NONE_NAME = "";
	public static final String CALC_KOTEI_NAME = "固定";
	public static final String CALC_RENDO_NAME = "連動";
	public static final String CALC_SAGAKU_NAME = "差額";

	public static String[] CALCKBN_LIST = {
		CALC_NONE_NAME, CALC_KOTEI_NAME, CALC_RENDO_NAME, CALC_SAGAKU_NAME
	};

	/**
	 * Only the amount and the name decide this; a row with a calculation kind or IDs but a zero
	 * amount and empty name still counts as blank.
	 */
	public boolean isBlank() {
		if (Kingaku == 0 && (JiyuName == null || JiyuName.equals("")) ) {
			return true;
		}
		return false;
	}
	@Override
	public CRefRec createRefRec() {
		return null;
	}

	@Override
	public Object clone(){
		CKessanShihonMst ret = new CKessanShihonMst();
		ret.setAll(this);
		return ret;
	}

	/**
	 * RendoKessanRec is not copied, so a clone has no linked record until calculate runs on it.
	 */
	public void setAll(CKessanShihonMst mst){
		super.setAll(mst);
		KessanItemID = mst.KessanItemID;
		JiyuGyoNo = mst.JiyuGyoNo;
		JiyuName = mst.JiyuName;
		Kingaku = mst.Kingaku;
		EtaxID = mst.EtaxID;
		EtaxRec = mst.EtaxRec;
		CalcKbn = mst.CalcKbn;
		RendoKessanItemID = mst.RendoKessanItemID;
	}

	public IAcComboBoxModel getCalcKbnCM(){
		return new CAcComboModel(){
			private static final long serialVersionUID = 1L;

			@Override
			public Object getElementAt(int index) {
				return CALCKBN_LIST[index];
			}

			@Override
			public int getSize() {
				return CALCKBN_LIST.length;
			}

			@Override
			public void setSelectedItem(Object obj) {
				// While FirstFlg is set, a selection is ignored and CalcKbn keeps its value.
				if (FirstFlg) return;

				// A null or unknown display text, including the empty CALC_NONE_NAME, maps to
				// CALC_NONE.
				if (obj == null){
					CalcKbn = CALC_NONE;
				} else {
					String objStr = (String)obj;
					if (objStr.equals(CALC_KOTEI_NAME)){
						CalcKbn = CALC_KOTEI;
					} else if (objStr.equals(CALC_RENDO_NAME)){
						CalcKbn = CALC_RENDO;
					} else if (objStr.equals(CALC_SAGAKU_NAME)){
						CalcKbn = CALC_SAGAKU;
					} else {
						CalcKbn = CALC_NONE;
					}
				}
				// The index pair -1, -1 is the usual Swing way to report that the selection
				// changed.
				fireContentsChanged(this, -1, -1);
			}

			@Override
			public Object getSelectedItem() {
				return CALCKBN_LIST[CalcKbn];
			}
		};
	}

	/**
	 * Returns the linked record for an item ID, or null when there is none; calculate treats null
	 * as a broken link.
	 */
	public interface IRendoRecGetter {
		public CRendoRec getRendoRec(int kessanItemID);
	}

	public static class CKessanShihonMsts {
		private Vector<CKessanShihonMst> List;

		public CKessanShihonMsts(Vector<CKessanShihonMst> list){
			List = list;
		}

		/**
		 * Example with total 1000: a fixed row of 100, a linked row whose item holds 300, and two
		 * difference rows give val = 100 + 300 + 0 + 0 = 400. The first difference row gets 1000 -
		 * 400 = 600 and the second keeps 0. Rows of kind none or fixed keep their stored Kingaku.
		 */
		public void calculate(long total, IRendoRecGetter rendoRecGetter){
			long val = 0;
			CKessanShihonMst sagakuMst = null;
			for (CKessanShihonMst mst : List ){
				switch (mst.CalcKbn){
				case CALC_RENDO:
					mst.RendoKessanRec = rendoRecGetter.getRendoRec(mst.RendoKessanItemID);
					// A missing link clears both the amount and the link ID, so the next save
					// writes 0 for RendoKessanItemID.
					if (mst.RendoKessanRec == null){
						mst.Kingaku = 0;
						mst.RendoKessanItemID = 0;
					} else {
						CKessanItem rendoItem = mst.RendoKessanRec.KessanItem;
						mst.Kingaku = rendoItem.Kingaku;
					}
					break;
				case CALC_SAGAKU:
					mst.Kingaku = 0;
					// Only the first difference row receives the remainder; any later one stays at
					// 0.
					if (sagakuMst == null){
						sagakuMst = mst;
					}
					break;
				}
				val += mst.Kingaku;
			}
			if (sagakuMst != null){
				// This is negative when the other rows add up to more than total.
				sagakuMst.Kingaku = total - val;
			}
		}
	}

	public static class CRendoRec extends CRefRec {
		public CKessanItem KessanItem;
		public CRendoRec(CKessanItem kessanItem){
			KessanItem = kessanItem;
			// The ID is the item ID as a decimal string, and the three search keys are left empty.
			ID = String.valueOf(kessanItem.KessanItemID);
			HyojiMeisho = kessanItem.Text;
			NumberKey = "";
			KanaKey = "";
			RomanKey = "";
		}
	}

	public int EtaxID;
	public transient CEtaxItems.CEtaxItemRec EtaxRec;

	@Override
	public boolean writeXmlContents(Writer writer) throws CAcException {
		// The parent's fields come first, and a false from it ends the write before these tags.
		if (!super.writeXmlContents(writer)) return false;
		this.writeXml(writer, "KessanItemID", KessanItemID);
		this.writeXml(writer, "JiyuGyoNo", JiyuGyoNo);
		this.writeXml(writer, "JiyuName", JiyuName);
		this.writeXml(writer, "Kingaku", Kingaku);
		this.writeXml(writer, "EtaxID", EtaxID);
		this.writeXml(writer, "CalcKbn", CalcKbn);
		this.writeXml(writer, "RendoKessanItemID", RendoKessanItemID);
		return true;
	}

	@Override
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		// The parent gets each tag first. A malformed number here throws NumberFormatException,
		// and EtaxRec is never read back.
		if (super.onReadXmlContents(holder)) return true;
		if (holder.name.equals("KessanItemID")){
			KessanItemID = Integer.parseInt(holder.obj.toString());
		} else if (holder.name.equals("JiyuGyoNo")){
			JiyuGyoNo = Integer.parseInt(holder.obj.toString());
		} else if (holder.name.equals("JiyuName")){
			JiyuName = (String)holder.obj;
		} else if (holder.name.equals("Kingaku")){
			Kingaku = Long.parseLong(holder.obj.toString());
		} else if (holder.name.equals("EtaxID")){
			EtaxID = Integer.parseInt(holder.obj.toString());
		} else if (holder.name.equals("CalcKbn")){
			CalcKbn = Byte.parseByte(holder.obj.toString());
		} else if (holder.name.equals("RendoKessanItemID")){
			RendoKessanItemID = Integer.parseInt(holder.obj.toString());
		} else {
			return false;
		}
		return true;
	}

}
