/*
 * Response pairing a list of string IDs with a list of rows, both starting empty. The two lists
 * are separate, and nothing here keeps them aligned.
 */
package AcData;

import CmData.CActionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 工事マスタ一覧表リスト情報
 *
 */
public class CActKojiMstIchiranHyoInfoMap extends CActionInfo {
	private static final long serialVersionUID = 1;

	public List<String>	ids	= new ArrayList<String>();

	public List<CActKojiMstIchiranHyoInfo>	kojiMstIchiranHyo	= new ArrayList<CActKojiMstIchiranHyoInfo>();
}
