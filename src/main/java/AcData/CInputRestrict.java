/*
 * Describes which departments data may be entered for. A null SumBumonCD means no restriction;
 * otherwise only departments listed in InpBumonCDs are accepted. isValidBumon checks one code, and
 * hasOtherBumon applies that check to both sides of every line of a voucher. The getters hide the
 * restriction fields by returning null when there is no restriction. SumBumonCD, the department
 * list and PatternCD round-trip through XML, but SumBumonCDs does not.
 */
package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;
import java.util.Vector;

public class CInputRestrict extends CXmlIO implements Serializable {
	private static final long serialVersionUID = 1L;

	// パターン設定による制限
	public String SumBumonCD;			// インスタンスが作成された時点の抽出部門
	public String PatternCD;			// パターンコード
	public Vector InpBumonCDs;			// 制限部門の配列

	public String[] SumBumonCDs;		// 選択可能な集計部門(サブシステム切替用)

	public static String NOTRESTRICT_CD = "0000";
	public static String NOTRESTRICT_LITERAL = "制限なし";
	public static String MUKO_LITERAL = "無効";

	//-------------------------------------------------
	//	制限部門の件数
	//-------------------------------------------------
	public int getSize(){
		// A null list counts as zero entries, so a restricted instance with no list rejects every
		// department.
		return ( InpBumonCDs == null ) ? 0 : InpBumonCDs.size();
	}
	// 全部門可能かどうか
	public boolean hasAllAuthority() {
		return ( SumBumonCD == null );
	}

	//指定された部門ＣＤに有効部門ＣＤと一致するものが無い場合、有効→無効とする
	public boolean isValidBumon(String bumonCd) {
		// With no restriction, any code, even null, is valid. Otherwise the list is scanned for an
		// equal element; for example, the list ["10","20"] accepts "20" and rejects "30".
		if( hasAllAuthority() ) {
			return true;
		}
		boolean reval = false;
		int size = getSize();
		for(int i = 0; i < size; ++i) {
			if( InpBumonCDs.get(i).equals(bumonCd)) {
				reval = true;
				break;
			}
		}
		return reval;
	}
	public String getSumBumonCD() {
		if( hasAllAuthority() ) {
			return null; 		// 全部門可能ならばnull:抽出部門を返さない
		}
		return SumBumonCD; 		// インスタンスが生成された時点での抽出部門(集計部)
	}
	public Vector getInpBumonCDs() {
		if( hasAllAuthority() ) {
			return null;
		}
		return InpBumonCDs;
	}
	public String getPatternCD() {
		if( hasAllAuthority() ) {
			return null;
		}
		return PatternCD;
	}
	public String[] getSumBumonCDs() {
		return SumBumonCDs;
	}
	public void setSumBumonCDs(String[] val) {
		SumBumonCDs = val;
	}

	/**
	 * A non-null empty array means no selectable departments and reports true; null means unset
	 * and reports false.
	 */
	public boolean isMukoSumBumonCDs() {
		if( SumBumonCDs != null && SumBumonCDs.length == 0 ) {
			return true;
		}
		return false;
	}

	//-----------------------------------------------------------
	//指定された伝票に規定外部門が含まれているかをチェック
	//-----------------------------------------------------------
	public boolean hasOtherBumon(CDenpyoRec denp) {
		// 制限がなければ常にfalse
		if( hasAllAuthority() ) {
			return false;
		}
		// 貸し借りチェック
		int size = denp.Meisai.size();
		for( int i = 0; i < size; ++i ) {
			CDenpyoLine meisai = (CDenpyoLine) denp.Meisai.get(i);
			// Sides with a null BumonID are skipped, so only department codes actually entered can
			// fail; the first invalid code returns true at once.
			if( meisai.Karikata != null && meisai.Karikata.BumonID != null ) {
				if( ! isValidBumon(meisai.Karikata.BumonID) ) {
					return true;
				}
			}
			if( meisai.Kashikata != null && meisai.Kashikata.BumonID != null ) {
				if( ! isValidBumon(meisai.Kashikata.BumonID) ) {
					return true;
				}
			}
		}
		return false;
	}

	//-----------------------------------------------------------
	//xml書き込み
	//-----------------------------------------------------------

	public boolean writeXmlContents(Writer writer) throws CAcException {
		writeXml(writer, "SumBumonCD", SumBumonCD);
		if( InpBumonCDs != null ) {
			for(int i = 0, size = InpBumonCDs.size(); i < size; ++i) {
				// Each department is written as its own repeated InpBumonCDs element, which keeps
				// the list order.
				writeXml(writer, "InpBumonCDs", (String)InpBumonCDs.get(i));
			}
		}
		writeXml(writer, "PatternCD", PatternCD);
		return true;
	}
	//-----------------------------------------------------------
	//xml読み込み
	//-----------------------------------------------------------
	public boolean onReadXmlContents(CXmlHolder holder) {
		if( holder.name.equals("SumBumonCD") ) {
			SumBumonCD = (String)holder.obj;
		}
		else if( holder.name.equals("InpBumonCDs") ) {
			// The list is created on the first InpBumonCDs tag, and each further tag appends to
			// it, rebuilding the list written above.
			if( InpBumonCDs == null ) {
				InpBumonCDs = new Vector();
			}
			String bcd = (String)holder.obj;
			InpBumonCDs.add(bcd);
		} else if( holder.name.equals("PatternCD") ) {
			PatternCD = (String)holder.obj;
		} else {
			return false;
		}

		return true;
	}
}
