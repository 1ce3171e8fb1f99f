/*
 * Supplies, for the actual-figures cash-flow statement, a fixed, ordered table of 65 row
 * definitions, plus constants that tag row groups and name summary rows. Inherited logic reads the
 * table through getShikinguriRecs and getDetailSize. calcAfterRead pairs loaded data with this
 * definition in a CShikinguriKeisan and runs calcJitsu. getDefIndex turns a negative summary ID
 * into a position in the table, so its returned numbers and the table's row order must always
 * change together.
 */
package AcData;

import CmData.CAcException;

//	資金繰り表定義(実数)

public class CShikinJitsuDef extends CShikinguriDef {
	/**
	 * The HTYPE_ values match the second constructor argument of rows in ShikinguriRecs: 10 and 11
	 * tag the 経常 and 資本的 income details, 20 and 21 the matching expense details, 30 and 31
	 * borrowing and repayment, and 40 the balance rows; rows that pass 3 have no constant here.
	 */
	public static final int HTYPE_SHUNYU_KEIJYO = 10;
	public static final int HTYPE_SHUNYU_SHIHON = 11;
	public static final int HTYPE_SHISHUTU_KEIJYO = 20;
	public static final int HTYPE_SHISHUT_SHIHON = 21;
	public static final int HTYPE_SHUNYU_ZAIMU = 30;
	public static final int HTYPE_SHISHUTU_ZAIMU = 31;
	public static final int HTYPE_ZANDAKA = 40;
	/**
	 * IDX_ values are negative IDs accepted by getDefIndex; within each pair they differ by 1 and
	 * the groups step by 10, while getDefIndex also takes the unnamed IDs -10 through -50.
	 */
	public final static int IDX_SHUNYU_KEIJYO = -99;
	public final static int IDX_SHUNYU_SHIHON = -98;
	public final static int IDX_SHISHUTU_KEIJYO = -89;
	public final static int IDX_SHISHUTU_SHIHON = -88;
	public final static int IDX_SHUNYU_ZAIMU = -79;
	public final static int IDX_SHISHUTU_ZAIMU = -78;
	public final static int IDX_ZANDAKA = -69;

  /**
   * Row order is significant, because getDefIndex returns literal positions into this array (for
   * example 0 for 前月より繰越 and 56 for 次月へ繰越), so inserting or removing a row shifts every later
   * position. Detail rows carry short triples, often a pair such as {10, 110, 0} and {110, 10, 1}
   * listing the same two codes in both orders. Total rows pass null there and instead give a
   * formula naming other rows by their second label, joined with + or -; for example, 差引過不足 is
   * 収入合計-支出合計. The second label keeps repeated first labels such as その他収入 apart.
   */
  public static final
			CShikinguriRec
					ShikinguriRecs[] = {
	//-----------------------------------------------------
	//	前月末残高転記
	//-----------------------------------------------------
				new CShikinguriRec( 10, 3, 2, 0, 2, 0, new short[][] {
						{ 10, 0, 0 },
						}, "前月より繰越",
							"月初資金在高",
							"前月.月末資金在高" ),
	//-----------------------------------------------------
	//	残高取得用
	//-----------------------------------------------------
				new CShikinguriRec( 999, 3, 1, 1, 2, 0, new short[][] {
						{ 290, 290, 0 },
						}, "固定性預金残高取得用", "固定性預金残高取得用", null ),
				new CShikinguriRec( 999, 3, 1, 1, 2, 0, new short[][] {
						{ 130, 130, 0 },
						}, "受取手形残高取得用", "受取手形残高取得用", null ),
				new CShikinguriRec( 999, 3, 1, 1, 2, 0, new short[][] {
						{ 120, 120, 0 },
						}, "売掛金残高取得用", "売掛金残高取得用", null ),
				new CShikinguriRec( 999, 3, 1, 1, 2, 1, new short[][] {
						{ 230, 230, 0 },
						}, "支払手形残高取得用", "支払手形残高取得用", null ),
				new CShikinguriRec( 999, 3, 1, 1, 2, 1, new short[][] {
						{ 220, 220, 0 },
						}, "買掛金残高取得用", "買掛金残高取得用", null ),
				new CShikinguriRec( 999, 3, 1, 1, 2, 1, new short[][] {
						{ 270, 270, 0 },
						}, "短期借入金残高取得用", "短期借入金残高取得用", null ),
				new CShikinguriRec( 999, 3, 1, 1, 2, 0, new short[][] {
						{ 145, 145, 0 },
						}, "棚卸資産残高取得用", "棚卸資産残高取得用", null ),
	//-----------------------------------------------------
	//	集計用
	//-----------------------------------------------------
				new CShikinguriRec( 999, 3, 1, 1, 12, 0, new short[][] {
						{ 290, 290, 0 },
						}, "固定性預金集計用", "固定性預金集計用", null ),
				new CShikinguriRec( 999, 3, 1, 1, 12, 0, new short[][] {
						{ 130, 130, 0 },
						}, "受取手形集計用", "受取手形集計用", null ),
				new CShikinguriRec( 999, 3, 1, 1, 12, 0, new short[][] {
						{ 120, 120, 0 },
						}, "売掛金集計用", "売掛金集計用", null ),
				new CShikinguriRec( 999, 3, 1, 1, 12, 1, new short[][] {
						{ 230, 230, 0 },
						}, "支払手形集計用", "支払手形集計用", null ),
				new CShikinguriRec( 999, 3, 1, 1, 12, 1, new short[][] {
						{ 220, 220, 0 },
						}, "買掛金集計用", "買掛金集計用", null ),
				new CShikinguriRec( 999, 3, 1, 1, 12, 1, new short[][] {
						{ 270, 270, 0 },
						}, "短期借入金集計用", "短期借入金集計用", null ),
				new CShikinguriRec( 999, 3, 1, 1, 12, 0, new short[][] {
						{ 145, 145, 0 },
						}, "棚卸資産集計用", "棚卸資産集計用", null ),
	//-----------------------------------------------------
	//	経常収入
	//-----------------------------------------------------
				new CShikinguriRec( 110, 10, 1, 1, 11, 2, new short[][] {
						{ 10, 110, 0 },
						{ 110, 10, 1 },
						}, "現金売上", "現金売上", null ),
				new CShikinguriRec( 140, 10, 1, 1, 11, 2, new short[][] {
						{ 10, 120, 0 },
						{ 120, 10, 1 },
						}, "売掛金入金", "売掛金入金", null ),
				new CShikinguriRec( 190, 10, 1, 1, 11, 2, new short[][] {
						{ 10, 130, 0 },
						{ 130, 10, 1 },
						}, "受取手形期日落", "受取手形期日落", null ),
				new CShikinguriRec( 200, 10, 1, 1, 11, 2, new short[][] {
						{ 10, 140, 0 },
						{ 140, 10, 1 },
						}, "割引手形", "割引手形", null ),
				new CShikinguriRec( 192, 10, 1, 1, 11, 2, new short[][] {
						{ 10, 170, 0 },
						{ 170, 10, 1 },
						}, "前受金入金", "前受金入金", null ),
				new CShikinguriRec( 999, 10, 1, 1, 11, 2, new short[][] {
						{ 10, 160, 0 },
						{ 160, 10, 1 },
						{ 10, 175, 0 },
						{ 175, 10, 1 },
						}, "営業外収入", "営業外収入", null ),
				new CShikinguriRec( 999, 10, 1, 1, 11, 2, new short[][] {
						{ 10, 400, 0 },
						{ 10, 150, 0 },
						{ 150, 10, 1 },
						}, "その他収入", "経常その他収入", null ),
				new CShikinguriRec( 999, 10, 1, 1, 11, 2, new short[][] {
						{ 10, 999, 0 },
						}, "", "属性未設定", "属性未設定収支" ),
				new CShikinguriRec( 999, 3, 1, 0, 0, 2, (short[][]) null, "経常収入", "経常収入", 
							"現金売上+売掛金入金+受取手形期日落+割引手形+前受金入金+営業外収入+経常その他収入+属性未設定" ),
	//-----------------------------------------------------
	//	資本的収入
	//-----------------------------------------------------
				new CShikinguriRec( 999, 11, 1, 1, 11, 2, new short[][] {
						{ 10, 290, 0 },
						}, "預金取崩", "預金取崩", null ),
				new CShikinguriRec( 233, 11, 1, 1, 11, 2, new short[][] {
						{ 10, 180, 0 },
						}, "固定資産売却", "固定資産売却", null ),
				new CShikinguriRec( 999, 11, 1, 1, 11, 2, new short[][] {
						{ 10, 330, 0 },
						{ 330, 10, 1 },
						}, "増資", "増資", null ),
				new CShikinguriRec( 999, 11, 1, 1, 11, 2, new short[][] {
						{ 10, 410, 0 },
						{ 10, 190, 0 },
						}, "その他収入", "資本的その他収入", null ),
				new CShikinguriRec( 999, 3, 1, 0, 0, 2, (short[][]) null, "資本的収入", "資本的収入",
						"預金取崩+固定資産売却+増資+資本的その他収入" ),
				new CShikinguriRec( 999, 3, 1, 0, 0, 2, (short[][]) null, "収入合計", "収入合計",
						"経常収入+資本的収入" ),
	//-----------------------------------------------------
	//	経常支出
	//-----------------------------------------------------
				new CShikinguriRec( 410, 20, 1, 1, 11, 2, new short[][] {
						{ 210, 10, 0 },
						{ 10, 210, 1 },
						}, "現金仕入", "現金仕入", null ),
				new CShikinguriRec( 440, 20, 1, 1, 11, 2, new short[][] {
						{ 220, 10, 0 },
						{ 10, 220, 1 },
						}, "買掛金支払", "買掛金支払", null ),
				new CShikinguriRec( 490, 20, 1, 1, 11, 2, new short[][] {
						{ 230, 10, 0 },
						{ 10, 230, 1 },
						}, "支払手形決済", "支払手形決済", null ),
				new CShikinguriRec( 491, 20, 1, 1, 11, 2, new short[][] {
						{ 300, 10, 0 },
						{ 10, 300, 1 },
						}, "未払費用支払", "未払費用支払", null ),
				new CShikinguriRec( 510, 20, 1, 1, 11, 2, new short[][] {
						{ 250, 10, 0 },
						{ 10, 250, 1 },
						}, "人件費", "人件費", null ),
				new CShikinguriRec( 999, 20, 1, 1, 11, 2, new short[][] {
						{ 340, 10, 0 },
						{ 10, 340, 1 },
						}, "外注加工費", "外注加工費", null ),
				new CShikinguriRec( 520, 20, 1, 1, 11, 2, new short[][] {
						{ 310, 10, 0 },
						{ 10, 310, 1 },
						}, "製造経費", "製造経費", null ),
				new CShikinguriRec( 520, 20, 1, 1, 11, 2, new short[][] {
						{ 260, 10, 0 },
						{ 10, 260, 1 },
						}, "販売費・一般管理費", "販管費", null ),
				new CShikinguriRec( 999, 20, 1, 1, 11, 2, new short[][] {
						{ 350, 10, 0 },
						{ 10, 350, 1 },
						}, "支払利息割引料", "支払利息割引料", null ),
				new CShikinguriRec( 999, 20, 1, 1, 11, 2, new short[][] {
						{ 360, 10, 0 },
						{ 10, 360, 1 },
						}, "営業外支出", "営業外支出", null ),
				new CShikinguriRec( 999, 20, 1, 1, 11, 2, new short[][] {
						{ 400, 10, 0 },
						{ 320, 10, 0 },
						{ 10, 320, 1 },
						}, "その他支出", "経常その他支出", null ),
				new CShikinguriRec( 999, 3, 1, 0, 0, 2, (short[][]) null, "経常支出", "経常支出",
						"現金仕入+買掛金支払+支払手形決済+未払費用支払+人件費"
						+"+外注加工費+製造経費+販管費+支払利息割引料+営業外支出+経常その他支出" ),
	//-----------------------------------------------------
	//	資本的支出
	//-----------------------------------------------------
				new CShikinguriRec( 999, 21, 1, 1, 11, 2, new short[][] {
						{ 370, 10, 0 },
						{ 10, 370, 1 },
						}, "設備支払手形", "設備支払手形", null ),
				new CShikinguriRec( 570, 21, 1, 1, 11, 2, new short[][] {
						{ 290, 10, 0 },
						}, "預金積立", "預金積立", null ),
				new CShikinguriRec( 570, 21, 1, 1, 11, 2, new short[][] {
						{ 200, 10, 0 },
						{ 10, 200, 1 },
						}, "税金支払", "税金支払", null ),
				new CShikinguriRec( 999, 21, 1, 1, 11, 2, new short[][] {
						{ 380, 10, 0 },
						{ 10, 380, 1 },
						}, "設備費", "設備費", null ),
				new CShikinguriRec( 999, 21, 1, 1, 11, 2, new short[][] {
						{ 410, 10, 0 },
						{ 180, 10, 0 },
						{ 190, 10, 0 },
						}, "その他支出", "資本的その他支出", null ),
				new CShikinguriRec( 999, 3, 1, 0, 0, 2, (short[][]) null, "資本的支出", "資本的支出",
						"設備支払手形+預金積立+税金支払+設備費+資本的その他支出" ),
	//-----------------------------------------------------
	//	支出合計・差引過不足・財務収支・次月繰越
	//-----------------------------------------------------
				new CShikinguriRec( 600, 3, 1, 0, 0, 2, (short[][]) null, "支出合計", "支出合計",
						"経常支出+資本的支出" ),
				new CShikinguriRec( 710, 3, 1, 0, 0, 2, (short[][]) null, "差引過不足", "差引過不足",
						"収入合計-支出合計" ),
				new CShikinguriRec( 230, 30, 1, 1, 11, 2, new short[][] {
						{ 10, 270, 0 },
						}, "短期借入金", "短期借入金", null ),
				new CShikinguriRec( 231, 30, 1, 1, 11, 2, new short[][] {
						{ 10, 280, 0 },
						}, "長期借入金", "長期借入金", null ),
				new CShikinguriRec( 999, 3, 1, 0, 0, 2, (short[][]) null, "財務収入", "財務収入",
						"短期借入金+長期借入金" ),
				new CShikinguriRec( 550, 31, 1, 1, 11, 2, new short[][] {
						{ 270, 10, 0 },
						}, "短期借入金返済", "短期借入金返済", null ),
				new CShikinguriRec( 551, 31, 1, 1, 11, 2, new short[][] {
						{ 280, 10, 0 },
						}, "長期借入金返済", "長期借入金返済", null ),
				new CShikinguriRec( 999, 3, 1, 0, 0, 2, (short[][]) null, "財務支出", "財務支出",
						"短期借入金返済+長期借入金返済" ),
				new CShikinguriRec( 720, 3, 1, 0, 0, 2, (short[][]) null, "次月へ繰越",
							"月末資金在高",
							"月初資金在高+差引過不足+財務収入-財務支出" ),
	//-----------------------------------------------------
	//	属性未設定項目
	//-----------------------------------------------------
				new CShikinguriRec( 999, 3, 1, 1, 13, 0, new short[][] {
						{ 10, 0, 0 },
						}, "属性未設定収支", "属性未設定収支", null ),
	//-----------------------------------------------------
	//	残高
	//-----------------------------------------------------
				new CShikinguriRec( 999, 40, 1, 1, 1, 0, new short[][] {
						{ 290, 290, 0 },
						}, "固定性預金", "固定性預金",
							"固定性預金残高取得用+固定性預金集計用" ),
				new CShikinguriRec( 999, 40, 1, 1, 1, 0, new short[][] {
						{ 130, 130, 0 },
						}, "受取手形", "受取手形",
							"受取手形残高取得用+受取手形集計用" ),
				new CShikinguriRec( 999, 40, 1, 1, 1, 0, new short[][] {
						{ 120, 120, 0 },
						}, "売掛金", "売掛金",
							"売掛金残高取得用+売掛金集計用" ),
				new CShikinguriRec( 999, 40, 1, 1, 1, 1, new short[][] {
						{ 230, 230, 0 },
						}, "支払手形", "支払手形",
							"支払手形残高取得用+支払手形集計用" ),
				new CShikinguriRec( 999, 40, 1, 1, 1, 1, new short[][] {
						{ 220, 220, 0 },
						}, "買掛金", "買掛金",
							"買掛金残高取得用+買掛金集計用" ),
				new CShikinguriRec( 999, 40, 1, 1, 1, 1, new short[][] {
						{ 270, 270, 0 },
						}, "短期借入金", "短期借入金",
							"短期借入金残高取得用+短期借入金集計用" ),
				new CShikinguriRec( 999, 40, 1, 1, 1, 0, new short[][] {
						{ 145, 145, 0 },
						}, "棚卸資産", "棚卸資産",
							"棚卸資産残高取得用+棚卸資産集計用" ),
};

  /**
   * Builds a new CShikinguriKeisan over the loaded data and this definition on every call, then
   * hands both to the inherited calcJitsu. Any exception, checked or unchecked, is passed to
   * catchException together with the method name, and whatever that returns is thrown in its
   * place.
   */
  public void calcAfterRead(CShikinguriDatas sda) throws CAcException {
    try {
      CShikinguriKeisan cke = new CShikinguriKeisan(sda, this);
      calcJitsu(sda, cke);
    } catch (Exception e) {
      throw catchException(e, "calcAfterRead");
    }
  }

	/**
	 * Returns ShikinguriRecs.length, currently 65, so the count follows the array automatically
	 * when rows are added or removed, unlike the fixed positions in getDefIndex.
	 */
	public int getDetailSize(){
		return ShikinguriRecs.length;
	}

	/**
	 * Returns the static array itself rather than a copy, shared by every instance, so a change to
	 * any element is seen wherever this definition is used.
	 */
	protected CShikinguriRec[] getShikinguriRecs(){
		return ShikinguriRecs;
	}

	// 集計項目IDから ShikinguriRecs の添字を返す
	public int getDefIndex(int index){
		// The positions are literals tied to the current row order. For example, IDX_SHUNYU_KEIJYO
		// gives 23 because the rows before 経常収入 are the opening row, 7 残高取得用 rows, 7 集計用 rows and
		// 8 経常収入 details: 1+7+7+8 = 23.
		switch(index){
		case IDX_SHUNYU_KEIJYO :
			return 23;
		case IDX_SHUNYU_SHIHON :
			return 28;
		case IDX_SHISHUTU_KEIJYO :
			return 41;
		case IDX_SHISHUTU_SHIHON :
			return 47;
		// The unnamed IDs cover summary rows that have no IDX_ constant: -10 gives 月初資金在高 (0), -20
		// gives 収入合計 (29), -30 gives 支出合計 (48), -40 gives 差引過不足 (49) and -50 gives 月末資金在高 (56).
		case -40 :
			return 49;
		case -30 :
			return 48;
		case IDX_SHUNYU_ZAIMU :
			return 52;
		case IDX_SHISHUTU_ZAIMU :
			return 55;
		// Returns 57, the 属性未設定収支 row that follows 次月へ繰越; the seven rows tagged 40 sit at 58
		// through 64.
		case IDX_ZANDAKA :
			return 57;
		// Row 56 computes 月初資金在高+差引過不足+財務収入-財務支出, so it depends on rows 0, 49, 52 and 55 being
		// defined.
		case -50 :
			return 56;
		case -20 :
			return 29;
		case -10 :
			return 0;
		}
		// Any other ID, including any positive one, yields -1, so callers must check for it before
		// indexing ShikinguriRecs.
		return -1;
	}

};
