/*
 * Holds income and expense items and their account records for one period. Reading collects each
 * ShushiItem and ShushiKamokuRec element into temporary vectors. onEndReadXml then turns the
 * vectors into the arrays and drops them, so the arrays reflect the read data only after that
 * call. Writing emits the period, then every item and every account record in array order.
 */
package AcData.MstRec;

import AcData.CShushiItem;
import AcData.CShushiKamokuRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

/**
 * 収支マスタレコードクラス。
 *
 */
public class CShushiMst extends CMstRec {

	/**
	 * シリアルバージョンUID
	 */
	private static final long serialVersionUID = 1L;

	public int      Period;          	  //[R]期
	public CShushiItem[]   ShushiItems;
	public CShushiKamokuRec[] ShushiKamokuRecs;

	//--------- 内部使用項目
	public int count;           // 割り振り数
	/**
	 * Temporary buffer that lives only between reads and onEndReadXml.
	 */
	private Vector itemVec = null;
	private Vector kamokuVec = null;

    public CShushiMst(){
    }

    /**
     *実体チェック。
     */
    public boolean isBlank(){
    	if( ! super.isBlank() )
    		return false;

        return true;
    }

    /**
     *コピー
     */
    public Object clone(){
    	CShushiMst mst=new CShushiMst();
    	mst.setAll(this);
    	return mst;
    }

	//クローン
	public void setAll( CShushiMst d ){
		super.setAll(d);

		Period = d.Period;
		// The arrays are shared with d by reference; their elements are not copied.
		ShushiItems = d.ShushiItems;
		ShushiKamokuRecs = d.ShushiKamokuRecs;
	}

	// 参照レコードを取得する
	public CRefRec createRefRec(){

		return null;
	}

	// XMLへの出力
	public boolean writeXmlContents(Writer writer) throws CAcException {
		if(!super.writeXmlContents(writer))
			return false;
		// 期
        writeXml(writer,"Period",Period);
        if(ShushiItems != null) {
	        for(int idxRc=0; idxRc<ShushiItems.length; idxRc++) {
	        	writeXml(writer,"ShushiItem",ShushiItems[idxRc]);
	        }
        }
        if(ShushiKamokuRecs != null) {
        	for(int idxRc=0; idxRc<ShushiKamokuRecs.length; idxRc++) {
        		writeXml(writer,"ShushiKamokuRec",ShushiKamokuRecs[idxRc]);
        	}
        }
		return true;
	}

	// XMLからの入力
	public boolean onReadXmlContents( CXmlIO.CXmlHolder holder ) {
    	if(super.onReadXmlContents(holder))
    		return true;
		if(holder.name.equals("Period")) {
			// Parses the value's text, so an Integer and a numeric string both work.
			Period = Integer.parseInt(holder.obj.toString());
		} else if(holder.name.equals("ShushiItem")) {
			if(itemVec == null) {
				itemVec = new Vector();
			}
			itemVec.add((CShushiItem)holder.obj);
		} else if(holder.name.equals("ShushiKamokuRec")) {
			if(kamokuVec == null) {
				kamokuVec = new Vector();
			}
			kamokuVec.add((CShushiKamokuRec)holder.obj);
    	} else {
    		return false;
    	}

	    return true;
	}

	/**
	 * XMLから読み込み終了時の処理。
	 */
	public void onEndReadXml() {
		if(itemVec != null) {
			// When no items were read, the vector stays null and ShushiItems keeps its previous
			// value.
			ShushiItems = (CShushiItem[])itemVec.toArray(new CShushiItem[itemVec.size()]);
			itemVec = null;
		}
		if(kamokuVec != null) {
			ShushiKamokuRecs = (CShushiKamokuRec[])kamokuVec.toArray(new CShushiKamokuRec[kamokuVec.size()]);
			kamokuVec = null;
		}
	}
}
