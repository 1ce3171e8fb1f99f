/*
 * Tree node wrapping a CSegmentRec for display in a segment or classification tree. A node's ID is
 * the parent's ID followed by the record's ID, and a synthetic node with ID "root" heads the tree.
 * The isKosei flag set at construction decides how isLeaf answers.
 */
package AcData;

import CmData.CRefRec;

public class CSegmentTreeRec extends CRefTreeRec{
	
	/** 区分タイプ */
	private byte SegmentKbn;          
	/** 親ID */
	private String ParentID;  
	/** 自分レコード */
	private CSegmentRec MyRec;        
	/** 区分ツリーかセグメントツリーか */
    private boolean isKosei;        

	
	public String getParentID() {
		// Blank parents and parents equal to the node's own ID both read as no parent. The root's
		// ParentID is its own ID "root", so it reports null.
		if(ParentID == null || ParentID.trim().length() == 0) return null;
		if(ID.equals(ParentID))	return null;
		return ParentID;
	}
    
	public CSegmentRec getMyRec(){
		return MyRec;
	}

	public boolean isLeaf() {		
		// In this mode only nodes whose SegmentKbn is 2 are leaves. In the other mode every node
		// except the root is a leaf.
		if(isKosei){
			if(
					this.SegmentKbn == 2
				){
				return true;
			}
			else{
				return false;
			}					
		}else{
			/*ここでみるのは非アクティブかどうかではない*/
			if(ID.equals(getRootID())){
				return false;
			}
		}
		return true;
	}
	
	public void setParentID(String parentID) {
		ParentID = parentID;
	}
	/** ルートID */
	private static final String RootID = "root";
	public static final String getRootID(){
	    	return RootID;
	    }
	public boolean IsRoot(){
		return ID.equals(getRootID());
	}
	/**
	 * ルートを生成
	 * @param iskosei 区分ツリーかどうか true区分ツリー false:セグメントツリー
	 * @return ルート
	 */
	public static final CSegmentTreeRec createRoot(boolean iskosei ){
		
		CSegmentTreeRec root = new CSegmentTreeRec(iskosei);
		root.ID = CSegmentTreeRec.getRootID();
		root.HyojiMeisho = "プロジェクト";
		root.ParentID = CSegmentTreeRec.getRootID();

		return root;
	}
	public static final CSegmentTreeRec createRoot(boolean iskosei,boolean isKJ ){

		CSegmentTreeRec root = new CSegmentTreeRec(iskosei);
		root.ID = CSegmentTreeRec.getRootID();
		if(isKJ){
		   root.HyojiMeisho = "工事";
		}
		else{
		   root.HyojiMeisho = "プロジェクト";
		}
		root.ParentID = CSegmentTreeRec.getRootID();

		return root;
	}

	private CSegmentTreeRec(boolean isKosei) {		
		this.isKosei = isKosei;
	}
	
	/**
	 * @param iskosei 区分ツリーかどうか true区分ツリー false:セグメントツリー
	 * @param code セグメントレコード
	 * @param parent 親コード
	 */
	public CSegmentTreeRec(boolean iskosei,CSegmentRec code,CRefRec parent) {
		super();
		this.SegmentKbn = code.SegmentKbn;
		this.HyojiMeisho = code.HyojiMeisho;		
		this.MyRec = code;
		this.isKosei = iskosei;

		if(parent == null){
			this.setParentID(CSegmentTreeRec.getRootID());		
			this.ID = code.ID;
		}else{
			this.setParentID(parent.ID);		
			// Example: parent ID "A1" and record ID "07" give node ID "A107" with parent "A1".
			// With no parent, the node hangs under "root" and keeps the record's own ID.
			this.ID = parent.ID + code.ID;			
		}		
	}
	
}
