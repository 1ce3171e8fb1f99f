package CmData;

import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * 名称から参照レコードの ID を引く表(取込データの名称での変換に使う)。
 * 1 件は ID、親の ID(補助科目なら科目の ID、無ければ null)、名称からなる。
 */
public class CRefRec2Array extends CXmlIO {

	private static final long serialVersionUID = 1L;

	/** {ID, 親ID, 名称} */
	private final List<String[]> Recs = new ArrayList<>();

	/** 名称を加える(同じ ID に複数の名称を加えてよい) */
	public void add(String id, String parentID, String meisho) {
		Recs.add(new String[] {id, parentID, meisho});
	}

	/**
	 * 名称が一致するレコードの ID。
	 * @param meisho 名称(前後の空白は無視)
	 * @param parentID 親の ID(null なら親を問わない)
	 * @return ID の配列(無ければ長さ 0)
	 */
	public String[] getByMeishoRtnIDs(String meisho, String parentID) {
		List<String> ids = new ArrayList<>();
		if (meisho != null) {
			String name = meisho.trim();
			for (String[] rec : Recs) {
				if (rec[2] != null && name.equals(rec[2].trim())
						&& (parentID == null || parentID.equals(rec[1]))
						&& !ids.contains(rec[0])) {
					ids.add(rec[0]);
				}
			}
		}
		return ids.toArray(new String[ids.size()]);
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (!super.writeXmlContents(writer)) return false;
		for (String[] rec : Recs) {
			writeXml(writer, "Rec", rec);
		}
		return true;
	}

	public boolean onReadXmlContents(CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) return true;
		if (holder.name.equals("Rec")) {
			Recs.add((String[]) holder.obj);
			return true;
		}
		return false;
	}
}
