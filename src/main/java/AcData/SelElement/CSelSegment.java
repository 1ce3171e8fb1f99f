/*
 * Matches a journal line against segment conditions. The outer list holds one CSelSegmentKbn per
 * segment kind, and isMatch requires every one of them to match. Each inner condition matches when
 * the line's code for its kind equals any of its IDs. The inner class also carries start and end
 * segment codes that its isMatch does not read.
 */
package AcData.SelElement;

import AcData.CSegmentRec;
import AcData.CShiwake;

import CmData.CSelEnum;

/**
 * <p>Title: セグメント抽出子クラス</p>
 *
 * <p>Description:</p>
 *
 *
 */
public class CSelSegment extends CSelEnum
{
	private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタ
	 */
	public CSelSegment() {
		super(46);
	}

	public CSelSegment(int selType) {
		super(selType);
	}

	public int getDbType(){ return 0; }

	/**
	 * 分析条件に該当するかどうかを見ます
	 * @param shiwake 仕訳行
	 * @return 該当かどうか
	 */
	public boolean isMatch(CShiwake shiwake){
		// An empty outer list matches every line.
		int sz = this.size();
		for(int i = 0; i < sz; i++){
			// Elements must be CSelSegmentKbn, otherwise the cast throws.
			CSelSegmentKbn sel = (CSelSegmentKbn)get(i);
			if( ! sel.isMatch(shiwake) ){ return false; }
		}
		return true;
	}

	/**
	 * セグメント種別ごとの選択条件
	 */
	public static class CSelSegmentKbn extends CSelEnum
	{
		private static final long serialVersionUID = 1L;

		/** セグメント種別 */
		private int SegmentKbn;

		private String SttSegment;

		private String EndSegment;

		//存在しないセグメントコードの選択を許可する
		private boolean NashiIncludeFlg;

		public CSelSegmentKbn(int segmentKbn) {
			super(47);
			this.SegmentKbn = segmentKbn;
		}

		/**
		 * セグメント以外からの呼び出し
		 */
		public CSelSegmentKbn(int selType,int segmentKbn) {
			super(selType);
			this.SegmentKbn = segmentKbn;
		}

		public int getDbType(){ return 0; }

		//存在しないセグメントコードの選択を許可する
		public void setNashiIncludeFlg(boolean nashiFlg){
			NashiIncludeFlg = nashiFlg;
		}

		public boolean getNashiIncludeFlg(){
			return NashiIncludeFlg;
		}

		public int getSegmentKbn(){
			return SegmentKbn;
		}
		public void setSttSegment(String sttSegment){
			SttSegment = sttSegment;
		}
		public String getSttSegment(){
			return SttSegment;
		}
		public void setEndSegment(String endSegment){
			EndSegment = endSegment;
		}
		public String getEndSegment(){
			return EndSegment;
		}
		public boolean isMatch(CShiwake shiwake){
			// SegmentKbn counts from 1 while the line's segment codes are read from 0, so kind 1
			// reads index 0.
			String shiwakeCds = shiwake.getSegmentCds(SegmentKbn - 1);
			if(NashiIncludeFlg){
				// When enabled, a line whose code equals the placeholder ID from CSegmentRec
				// matches regardless of the ID list.
				if( shiwakeCds.equals(CSegmentRec.getNashiID()) ){return true;}
			}
			int sz = IDs.size();
			for(int i=0;i < sz;i++){
				if( shiwakeCds.equals(IDs.get(i)) ){
					return true;
				}
			}
			return false;
		}
	}

}
