/*
 * Holds one detail row of an approval flow: the inherited ID carries the flow ID, and the row adds
 * a sequence number, a kind code (Kubun), a display order and one SettingValue string whose layout
 * depends on Kubun. Each Kubun-specific getter reads SettingValue at fixed character positions and
 * returns null (or TEKIYO_PERFECT_MATCH) when Kubun is not the kind it serves. clone goes through
 * setAll, createRefRec copies the same fields into a CApprovalFlowDetailRec, and writeXmlContents
 * and onReadXmlContents round-trip the same five tags.
 */
package AcData.MstRec;

import AcData.CApprovalFlowDetailRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 承認フロー詳細マスタ
 *
 */
public class CApprovalFlowDetailMst extends CMstRec
{
	private static final long serialVersionUID = 1L;
	//連番
	public int SEQ;
	//区分
	public int Kubun;
	//表示順
	public int Hyojijun;
	//区分ごとの設定値
	public String SettingValue;

	//区分定数
	/** 区分値:承認担当者 */
	public static final int KBN_TANTOSHA = 1;
	/** 区分値:承認段階 */
	public static final int KBN_SHONINDANKAI = 2;
	/** 区分値:承認者 */
	public static final int KBN_SHONINSHA = 3;
	/** 区分値:承認条件（金額_以上） */
	public static final int KBN_LOWKINGAKU = 4;
	/** 区分値:承認条件（金額_未満） */
	public static final int KBN_MAXKINGAKU = 5;
	/** 区分値:承認条件（摘要） */
	public static final int KBN_TEKIYO = 6;
	/** 区分値:承認条件（科目） */
	public static final int KBN_KAMOKU = 7;
	/** 区分値:承認条件（部門） */
	public static final int KBN_BUMON = 8;
	/** 区分値:承認条件（取引先） */
	public static final int KBN_TORIHIKISAKI = 9;

	//承認条件定数
	/** 承認条件用定数　承認条件にあてはまった場合 */
    public static final String JOKEN_AND = "0";
  /** 承認条件用定数　承認条件にあてはまらなかった場合 */
    public static final String JOKEN_OR = "1";

	//承認条件定数（摘要）
	/** 承認条件用定数（摘要）　完全一致 */
	public static final int TEKIYO_PERFECT_MATCH = 0;
	/** 承認条件用定数（摘要）　部分一致 */
	public static final int TEKIYO_PARTIAL_MATCH = 1;

	/**
	 * コンストラクタ
	 */
	public CApprovalFlowDetailMst()
	{
	}

	/**
	 * コンストラクタ
	 *
	 */
	public CApprovalFlowDetailMst(int ApprovalFlowID, int kbn, String value)
	{
		// The flow ID goes into the inherited string ID, which is written and read under the
		// ApprovalFlowId tag; SEQ and Hyojijun stay 0.
		ID = String.valueOf(ApprovalFlowID);
		Kubun = kbn;
		SettingValue = value;
	}

	/**
	 * 複製作成
	 */
	public Object clone()
	{
		CApprovalFlowDetailMst rec = new CApprovalFlowDetailMst();
		// clone starts from an empty record and copies through setAll, so a field added to this
		// class must also be added to setAll or clones will lose it.
		rec.setAll(this);
		return rec;
	}

	/**
	 * コピー
	 *
	 * @param rec
	 * @return なし
	 */
	public void setAll(CApprovalFlowDetailMst rec)
	{
		super.setAll(rec);
		SEQ = rec.SEQ;
		Kubun = rec.Kubun;
		Hyojijun = rec.Hyojijun;
		SettingValue = rec.SettingValue;
	}

	/**
	 * 参照レコード
	 */
	public CRefRec createRefRec()
	{
		CRefRec ref = new CApprovalFlowDetailRec();
		super.setRefRec(ref);

		// Status is set after setRefRec, so it overrides whatever status setRefRec gave the
		// reference record.
		ref.Status = 2;
		((CApprovalFlowDetailRec)ref).SEQ = SEQ;
		((CApprovalFlowDetailRec)ref).Kubun = Kubun;
		((CApprovalFlowDetailRec)ref).Hyojijun = Hyojijun;
		((CApprovalFlowDetailRec)ref).SettingValue = SettingValue;

		return ref;
	}

	/**
 	 * 空チェック
 	 *
 	 * @return true: 空レコード false:空でない
 	 */
 	public boolean isBlank()
 	{
 		if( !super.isBlank() )
 		{
 			return false;
 		}
 		// A row counts as blank when the base check passes and ID is null or trims to empty; SEQ,
 		// Kubun, Hyojijun and SettingValue are not looked at.
 		if( ID!=null )
 		{
 			if( !CSjis.AcTrim(ID).equals("") )
 			{
 	 			return false;
 			}
 		}

 		return true;
 	}

	/**
	 * XMLテキスト処理
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException
	{
		// If the base part fails, none of this class's tags are written and false is passed on.
		if( !super.writeXmlContents(writer) ) return false;

		writeXml( writer, "ApprovalFlowId"			,ID 				);	//承認フローID
		writeXml( writer, "ApprovalFlowSeq"			,SEQ 				);  //連番
		writeXml( writer, "Kubun"		 			,Kubun				);	//区分
		writeXml( writer, "Hyojijun"      			,Hyojijun			);	//表示順
		writeXml( writer, "SettingValue"			,SettingValue		);	//区分ごとの設定値

		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
	{
		// Base tags are handled first; false means the tag is unknown to both; a non-numeric value
		// for the three int tags throws NumberFormatException.
		if( super.onReadXmlContents(holder) ) return true;
		if( holder.name.equals("ApprovalFlowId"			) )	ID 					= holder.obj.toString();
		else if( holder.name.equals("ApprovalFlowSeq"	) )	SEQ 				= Integer.valueOf(holder.obj.toString());
		else if( holder.name.equals("Kubun"				) )	Kubun 				= Integer.valueOf(holder.obj.toString());
		else if( holder.name.equals("Hyojijun"			) )	Hyojijun 			= Integer.valueOf(holder.obj.toString());
		else if( holder.name.equals("SettingValue"		) )	SettingValue 		= holder.obj.toString();
		else
			return false;

		return true;
	}

	/**
	 * 承認担当者IDを取得する
	 * Kubun=1以外はnullを返す
	 *
	 * @return 承認担当者ID
	 */
	public String getTantoshaID()
	{
		String ret = null;
		if( Kubun == KBN_TANTOSHA)
		{
			ret = SettingValue;
		}

		return ret;
	}

	/**
	 * 承認段階名を取得する
	 * Kubun=2以外はnullを返す
	 *
	 * @return 承認段階名
	 */
	public String getShoninDankaiMei()
	{
		String ret = null;
		if( Kubun == KBN_SHONINDANKAI)
		{
			ret = SettingValue;
		}

		return ret;
	}

	/**
	 * 承認段階順を取得する
	 * Kubun=3以外はnullを返す
	 * 設定値は「承認段階順 + 承認条件 + 承認者ID」
	 * @return 承認段階順
	 */
	public Integer getShoninDankaiNo()
	{
		Integer ret = null;
		if( Kubun == KBN_SHONINSHA)
		{
			// Layout for KBN_SHONINSHA is stage digit, then JOKEN_AND or JOKEN_OR, then approver
			// ID: "20ABC" gives stage 2, condition "0", approver "ABC"; an empty SettingValue
			// throws here.
			ret = Integer.valueOf(SettingValue.substring(0, 1));
		}
		return ret;
	}

	/**
	 * 承認段階を変更する
	 * Kubun=3以外は何もしない
	 *
	 * @param DanKai
	 */
	public void changeShoninDankaiNo(int DanKai)
	{
		if( Kubun != KBN_SHONINSHA)
		{
			return ;
		}
		StringBuilder sb = new StringBuilder();
		sb.append(SettingValue);
		// Only the first character is replaced: "20ABC" with DanKai 3 becomes "30ABC", while
		// DanKai 10 gives "100ABC", which the getters then read as stage 1, condition "0",
		// approver "0ABC".
		sb.replace(0, 1, String.valueOf(DanKai));

		SettingValue = sb.toString();
	}

	/**
	 * 承認段階の承認条件（AndもしくはOrであることから判定）を取得する
	 * Kubun=3以外はnullを返す
	 *
	 * @return JOKEN_ANDの場合true
	 */
	public Boolean getBlnShoninshaJoken()
	{
		Boolean ret = null;
		if( Kubun == KBN_SHONINSHA)
		{
			// Any second character other than JOKEN_AND, including JOKEN_OR, gives false.
			if( SettingValue.substring(1, 2).equals(CApprovalFlowDetailMst.JOKEN_AND) )
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		}
		return ret;
	}

	/**
	 * 承認条件(AndかOrか)を取得する
	 * Kubun=3以外はnullを返す
	 * 戻り値はJOKEN_AND もしくは JOKEN_OR が設定されている
	 *
	 * @return 承認条件
	 */
	public String getStrShoninshaJoken()
	{
		String ret;
		if( Kubun == KBN_SHONINSHA)
		{
			ret = SettingValue.substring(1, 2);
		}
		else
		{
			ret = null;
		}

		return ret;
	}

	/**
	 * 承認者IDを取得する
	 * Kubun=3以外はnullを返す
	 *
	 * @return 承認者ID
	 */
	public String getShoninshaID()
	{
		String ret = null;
		if( Kubun == KBN_SHONINSHA)
		{
			// Everything from index 2 on is the approver ID, so its length is not fixed.
			ret = SettingValue.substring(2);
		}
		return ret;
	}

	/**
	 * 承認条件で使用する金額以上値を取得する
	 * Kubun=4以外、何も設定されていない場合はnullを返す
	 *
	 * @return 金額以上値
	 */
	public Long getKingakuLow()
	{
		Long ret = null;
		if( Kubun == KBN_LOWKINGAKU)
		{
			// An empty value gives null instead of a parse error; non-numeric text throws
			// NumberFormatException.
			if(!SettingValue.isEmpty())
			{
				ret = Long.valueOf(SettingValue);
			}
		}

		return ret;
	}

	/**
	 * 承認条件で使用する金額未満値を取得する
	 * Kubun=5以外、何も設定されていない場合はnullを返す
	 *
	 * @return 金額未満値
	 */
	public Long getKingakuMax()
	{
		Long ret = null;
		if( Kubun == KBN_MAXKINGAKU)
		{
			// Parsed the same way as getKingakuLow, but only for KBN_MAXKINGAKU rows.
			if(!SettingValue.isEmpty())
			{
				ret = Long.valueOf(SettingValue);
			}
		}

		return ret;
	}

	/**
	 * 承認条件で使用する摘要の一致条件を取得する
	 * Kubun=6以外はTEKIYO_PERFECT_MATCHを返す
	 *
	 * @return 一致条件
	 */
	public int getTekiyoMatchJoken()
	{
		int ret = TEKIYO_PERFECT_MATCH;
		if( Kubun == KBN_TEKIYO)
		{
			// Layout for KBN_TEKIYO is one match-mode digit then the text: "1ABC" gives
			// TEKIYO_PARTIAL_MATCH here and "ABC" from getTekiyo.
			ret = Integer.valueOf(SettingValue.substring(0, 1));
		}
		return ret;
	}
	/**
	 * 承認条件で使用する摘要内容を取得する
	 * Kubun=6以外はnullを返す
	 *
	 * @return 摘要内容
	 */
	public String getTekiyo()
	{
		String ret = null;
		if( Kubun == KBN_TEKIYO)
		{
			ret = SettingValue.substring(1);
		}
		return ret;
	}

	/**
	 * 承認条件で使用する科目コードを取得する
	 * Kubun=7以外はnullを返す
	 * 科目CD(4)+補助科目CD(10)
	 * @return 科目コード
	 */
	public String getKamokuCD()
	{
		String ret = null;
		if( Kubun == KBN_KAMOKU)
		{
			// Layout for KBN_KAMOKU is a 4-character account code followed by a 10-character sub
			// code; a value shorter than 4 throws.
			ret =  SettingValue.substring(0, 4);
		}
		return ret;
	}

	/**
	 * 承認条件で使用する補助コードを取得する
	 * Kubun=7以外はnullを返す
	 * 設定値が科目CD+補助科目CDを補助コードのみ取得する
	 * @return 補助コード
	 */
	public String getHojoKamokuCD()
	{
		String ret = null;
		if( Kubun == KBN_KAMOKU)
		{
			// A 4-character value means no sub code and yields null; a length from 5 to 13 makes
			// substring(4, 14) throw, so the sub code must fill all 10 positions.
			if(SettingValue.length() > 4)
			{
				ret =  SettingValue.substring(4, 14);
			}
		}
		return ret;
	}

	/**
	 * 承認条件で使用するパターンコードを取得する
	 * Kubun=8以外はnullを返す
	 *
	 * @return パターンコード
	 */
	public String getPatternCode()
	{
		String ret = null;
		if( Kubun == KBN_BUMON)
		{
			// Layout for KBN_BUMON is a 4-character pattern code at 0–3 and a 4-character
			// department code at 4–7, so getBumonCD needs at least 8 characters.
			ret = SettingValue.substring(0, 4);
		}
		return ret;
	}

	/**
	 * 承認条件で使用する部門コードを取得する
	 * Kubun=8以外はnullを返す
	 *
	 * @return 部門コード
	 */
	public String getBumonCD()
	{
		String ret = null;
		if( Kubun == KBN_BUMON)
		{
			ret = SettingValue.substring(4, 8);
		}
		return ret;
	}

	/**
	 * 承認条件で使用する取引社コードを取得する
	 * Kubun=9以外はnullを返す
	 *
	 * @return 取引社コード
	 */
	public String getTorihikiCD()
	{
		String ret = null;
		if( Kubun == KBN_TORIHIKISAKI)
		{
			// The partner code is the first 12 characters; a shorter value throws.
			ret = SettingValue.substring(0, 12);
		}
		return ret;
	}
}
