/*
 * Holds one row of a financial-statement item master as public fields, filled either from the
 * field defaults or by the long constructors that translate raw input codes. The 18-argument
 * constructor maps the incoming format code to ShoshikiCD, inverts the display flag and derives
 * SumHyoji from the display type. The 19-argument one calls it first and then sets the name-copy
 * flag from one character. isBlank and isShoshikiMstRex test Hyojijun and Kessansym on loaded
 * records.
 */
package AcData;

import CmData.CAcException;
import CmData.CCmMstRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

public class CKessanItemMstRec extends CCmMstRec {

	private static final long serialVersionUID = 1L;

	/**期<BR>初期値:0*/
	public int Period = 0;

	/**表示順<BR>初期値:0*/
	public int Hyojijun = 0;
	/**集計レベル<BR>初期値:0*/
	public int SumLevel = 0;

	public static final int TYPE_HEAD = 0;
	public static final int TYPE_GOKEI = 1;
	public static final int TYPE_KEKAMOKU = 2;
	public static final int TYPE_KAMOKU = 3;

	/**種別<BR>初期値:3(科目)*/
	public int HyojiType = 3;

	/**書式CD<BR>初期値:0*/
	public int ShoshikiCD = 0;

	/**貸借区分<BR>初期値:0*/
	public int TaishakuKbn = 0;

	/**決算表名称<BR>初期値:""(空文字)*/
	public String Kessansym = "";

	/**表示<BR>初期値:"0"*/
	public String Hyoji = "0";

	/**欄外<BR>初期値:"0"*/
	public String Keinomi = "0";

	/**参照区分*/
	public final static int SANSHOTYPE_NASHI = 0;//なし
	public final static int SANSHOTYPE_ARI = 1;	//あり
	public final static int SANSHOTYPE_KEINASHI = 2;//計なし
	public int SanshoType = 0;
	public int SanshoCD = 0; 	//参照マスタID

	public int HiSanshoCD = 0; 	//被参照マスタID。なければ0。

	public int SystemCD = 0;	//システム科目cd
	public int isSeizougenka = 0; //製造原価項目かどうか
	public String KamokuCD = "";	//勘定科目
	public String ShoriKbn = "";	//処理形態
	public boolean isNameCopy = true;//システム科目名をコピーするか　

	/**
	 * Set only by the long constructors from hyojiType; the no-argument constructor leaves it 0.
	 */
	public int SumHyoji; //集計表示フラグ。0は表示しない。1なら表示。

	public int KessanVer;//決算バージョン

	//e-Tax決算項目マスタ・フォームコード
	public int EtaxID;
	//e-Tax_売上原価算定項目
	public int IsTaiUriageItem;

	public int YoshikiNo = 0;
	public boolean UseBesshi = false;
	public int KenzanItem;
	public CKessanItemMstRec() {

	}

	/**
	 * [機 能]CKessanItemRecのコンストラクタです。<br>
	 * [解 説]<br>
	 * [備 考]<br>
	 * @param sumLevel 集計レベル
	 * @param hyojiType 表示区分
	 * @param shoshikiKbn 書式
	 * @param taishakuKbn 貸借区分
	 * @param kessansym 決算表名称
	 * @param hyoji 表示
	 * @param keinomi 欄外
	 * @param sanshoType 参照区分
	 * @param sanshoCD 参照対象の科目ID(参照マスタID)
	 * @param systemCD システム科目CD
	 * @param isSeizougenka 製造原価区分
	 * @param ShoriKbn システム科目用処理区分
	 * @param yoshikiNo 書式No
	 * @param useBesshi 使用明細
	 * @param kenzanItem 減算項目
	 */
	public CKessanItemMstRec(int sumLevel
			, int hyojiType
			, int shoshikiKbn
			, int taishakuKbn
			, String kessansym
			, String hyoji
			, String keinomi
			, int sanshoType
			, int sanshoCD
			, int hiSanshoCD
			, int systemCD
			, int isSeizougenka
			, String ShoriKbn
			, int etaxID
			, int IsTaiUriageItem
			, int yoshikiNo
			, boolean useBesshi
			, int kenzanItem
			) {
		this.SumLevel = sumLevel;
		this.HyojiType = hyojiType;
		//書式区分をShoshikiCDに変換
		switch(shoshikiKbn){

		// Format code 0 keeps ShoshikiCD at 0, codes 1, 2 and 3 become 7, 8 and 5, and code 4
		// depends on hyojiType: 0 gives 1, 1 gives 6.
		case 0:
			break;
		case 1:
			this.ShoshikiCD = 7;
			break;
		case 2:
			this.ShoshikiCD = 8;
			break;
		case 3:
			this.ShoshikiCD = 5;
			break;
		case 4:
			if(hyojiType == 0){
				this.ShoshikiCD = 1;
			}
			else if(hyojiType == 1){
				this.ShoshikiCD = 6;
			}
			else{
				// Any other hyojiType with code 4 keeps ShoshikiCD 0; the assert fails only when
				// assertions are enabled, and its message names the item by kessansym.
				assert false:"shoshikiCDの変換 " + kessansym;
			}
			break;
		default:
			// Unknown format codes also keep ShoshikiCD 0.
			assert false:"shoshikiCDの変換 " + kessansym;
			break;
		}
		this.TaishakuKbn = taishakuKbn;
		// The next step inverts hyoji: "1" is stored as "0" and "0" as "1". Any other value, null
		// included, leaves the default "0".
		this.Kessansym = kessansym;

		//表示はtrueが0falseが1と逆転しているので補正
		if("1".equals(hyoji)) this.Hyoji = "0";
		else if("0".equals(hyoji)) this.Hyoji = "1";

		this.Keinomi = keinomi;
		this.SanshoType = sanshoType;
		this.SanshoCD = sanshoCD;
		this.HiSanshoCD = hiSanshoCD;
		this.SystemCD = systemCD;
		this.isSeizougenka = isSeizougenka;
		// Headings and TYPE_KAMOKU rows get 0, while TYPE_GOKEI and TYPE_KEKAMOKU rows get 1; an
		// unlisted type leaves SumHyoji at 0.
		switch(hyojiType){
		case TYPE_HEAD:
			this.SumHyoji = 0;
			break;
		case TYPE_GOKEI:
			this.SumHyoji = 1;
			break;
		case TYPE_KEKAMOKU:
			this.SumHyoji = 1;
			break;
		case TYPE_KAMOKU:
			this.SumHyoji = 0;
			break;
		}
		//システム科目マスタ用区分
		this.ShoriKbn = ShoriKbn;
		this.EtaxID = etaxID;
		this.IsTaiUriageItem = IsTaiUriageItem;

		this.YoshikiNo = yoshikiNo;
		this.UseBesshi = useBesshi;
		this.KenzanItem = kenzanItem;
	}

	/***************/
	/**コンストラクタ**/
	/***************/
	public CKessanItemMstRec(int sumLevel
			, int hyojiType
			, int shoshikiKbn
			, int taishakuKbn
			, String kessansym
			, String hyoji
			, String keinomi
			, int sanshoType
			, int sanshoCD
			, int hiSanshoCD
			, int systemCD
			, int isSeizougenka
			, String ShoriKbn
			, int etaxID
			, char nameCopyKbn
			, int IsTaiUriageItem
			, int yoshikiNo
			, boolean useBesshi
			, int kenzanItem
			) {
		// All shared fields go through the 18-argument constructor first, so isNameCopy is the
		// only value this overload adds.
		this(sumLevel,
				hyojiType,
				shoshikiKbn,
				taishakuKbn,
				kessansym,
				hyoji,
				keinomi,
				sanshoType,
				sanshoCD,
				hiSanshoCD,
				systemCD,
				isSeizougenka,
				ShoriKbn,
				etaxID,
				IsTaiUriageItem,
				yoshikiNo,
				useBesshi,
				kenzanItem);
		// Only the character '無' turns name copying off; every other character keeps it on.
		if(nameCopyKbn == '無'){
			isNameCopy = false;
		}
		else{
			isNameCopy = true;
		}
	}

	/**
	 * [機 能]空マスタかどうかを判断します。<br>
	 * [解 説]読み込まれたマスタで、表示順が未設定、かつ、Kessansymが(トリム後)空文字列の<br>
	 * 場合true、それ以外はfalseを返します。<br>
	 * [備 考]<br>
	 * @return boolean true：表示順、決算表名称ともに未設定<br>
	 *                 false：表示順、決算表名称のどちらか、または両方が設定されている<br>
	 */
	@Override
	public boolean isBlank() {
		// Only records whose inherited Status is 3 can be blank. Hyojijun of zero or below counts
		// as unset.
		if(Status != 3)
			// 読み込まれたマスタデータではない
			return false;
		if(Hyojijun > 0)
			// 表示順が設定された
			return false;
		if(!CSjis.AcTrim(Kessansym).equals(""))
			// 決算表名称(前後の空白をトリムした後)が空文字列ではない
			return false;
		return true;
	}

	/**
	 * [機 能]表示順Hyojijunが0の項目かどうかを判断する<BR>
	 * [解 説]<BR>
	 * [備 考]<BR>
	 * @return 表示順が0かどうか
	 */
	public boolean isShoshikiMstRex() {
		// Unlike isBlank, Status is not checked, and a negative Hyojijun gives false.
		return Hyojijun == 0;
	}

	@Override
	public String toString() {
		// Gives one line of name:value pairs joined by commas, such as Period:0,Hyojijun:0,...;
		// Keinomi, SanshoType, isSeizougenka, ShoriKbn, isNameCopy, SumHyoji and KessanVer are
		// left out.
		StringBuffer sb = new StringBuffer();
		sb.append("Period:" + this.Period);
		sb.append(",Hyojijun:" + this.Hyojijun);
		sb.append(",SumLevel:" + this.SumLevel);
		sb.append(",HyojiType:" + this.HyojiType);
		sb.append(",ShoshikiCD:" + this.ShoshikiCD);
		sb.append(",TaishakuKbn:" + this.TaishakuKbn);
		sb.append(",Kessansym:" + this.Kessansym);
		sb.append(",Hyoji:" + this.Hyoji);
		sb.append(",SanshoCD:" + this.SanshoCD);
		sb.append(",HiSanshoCD:" + this.HiSanshoCD);
		sb.append(",SystemCD:" + this.SystemCD);
		sb.append(",KamokuCD:" + this.KamokuCD);
		sb.append(",ETaxID:" + this.EtaxID);
		sb.append(",IsTaiUriageItem:" + this.IsTaiUriageItem);
		sb.append(",YoshikiNo:" + this.YoshikiNo);
		sb.append(",UseBesshi:" + this.UseBesshi);
		sb.append(",KenzanItem:" + this.KenzanItem);
		return sb.toString();
	}

	/**
	 * Writes no tags and does not call the parent version, but still returns true.
	 */
	@Override
	public boolean writeXmlContents(Writer writer) throws CAcException {
		return true;
	}

	/**
	 * Accepts every tag without storing it or asking the parent, so reading XML leaves the fields
	 * as they were.
	 */
	@Override
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		return true;
	}
}
