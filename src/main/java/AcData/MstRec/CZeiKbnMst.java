/*
 * Holds one consumption-tax category master record. It adds a display flag, the original display
 * order, a business category, a tax-rate code and a tally code to the base master fields. clone,
 * setAll and the XML writer and reader each handle the base fields first and then these five in
 * the same order, so a new field must be added to all four. The tally code ShukeiNo is decoded
 * with arithmetic: a thousands part of 1 marks a sales category, a last digit of 0 marks a
 * purchase tied to sales, and a tens pair of 13 in the last three digits drops the simplified-tax
 * need.
 */
package AcData.MstRec;

import AcData.CZeiKbnRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 消費税区分マスタ
 */
public class CZeiKbnMst extends CMstRec
{
	private static final long serialVersionUID = 1L;

	/** 有効フラグ（表示 or 非表示）1:表示 0:非表示 */
	public boolean Hyoji;
	public int orgHyojijun;
	public short JigyoKbn;
	/** 税率 -1...免税、非課税、不課税等 */
	public int Zeiritu;
	/** 税集計コード */
	public int ShukeiNo;

	/** 消費税区分での税率(0％) */
	public static int ZEIRITU_0 = -1;
	/** 消費税区分での税率(5％) */
	public static int ZEIRITU_5 = 0;
	/** 消費税区分での税率(3％) */
	public static int ZEIRITU_3 = 1;

	/** 集計コード（売上）*/
	public static int ZEI_URIAGE = 1;
	/** 集計コード（仕入）*/
	public static int ZEI_SHIIRE = 2;

	/**
	 * Builds a fresh instance and fills it through setAll, so the copy picks up exactly the fields
	 * setAll copies.
	 */
	public Object clone()
	{
		CZeiKbnMst obj = new CZeiKbnMst();
		obj.setAll(this);
		return obj;
	}
	
	public void setAll(CZeiKbnMst Rec)
	{
		super.setAll(Rec);
		this.Hyoji = Rec.Hyoji;
		this.orgHyojijun = Rec.orgHyojijun;
		this.JigyoKbn = Rec.JigyoKbn;
		this.Zeiritu = Rec.Zeiritu;
		this.ShukeiNo = Rec.ShukeiNo;
	}

	/**
	 * Returns a CZeiKbnRec reference record that the base class fills through setRefRec.
	 */
	public CRefRec createRefRec()
	{
		CZeiKbnRec Rec = new CZeiKbnRec();
		super.setRefRec(Rec);
		return Rec;
	}

	public String toString()
	{
		// Right-trims both names, so padded values print as "formal ( display)".
		return CSjis.AcRightTrim(this.SeishikiMeisho) + " ( " + CSjis.AcRightTrim(this.HyojiMeisho) + ")";
	}

	/**
	 * 売上の消費税区分の場合、True を返す
	 */
	public boolean isUriageZeikbn()
	{
		// Integer division keeps only the digits above the hundreds, so only codes 1000 to 1999
		// count as sales. For example, 1130 / 1000 = 1 is true, while 2130 / 1000 = 2 is false.
		return (this.ShukeiNo / 1000) == 1;
	}

	/**
	 * 簡易課税が必要な場合、True を返す<br>
	 * 売上消費税区分の場合<br>
	 * 売上に紐付く仕入消費税区分の場合<br>
	 * ただし、isKamotu() の場合は除く<br>
	 */
	public boolean needforKani()
	{
		// Example: code 2130 is not sales, and it ends in 0, but (130 / 10) = 13, so it returns
		// false. Code 2120 returns true.
		if (isUriageZeikbn())
		{
			return true;
		}
		else if (this.isKazeiUriTaio() && ! this.isKamotu())
		{
			return true;
		}

		return false;
	}

	/**
	 * 比例配分が必要な場合、True を返す<br>
	 * 売上消費税区分の場合<br>
	 * 売上に紐付く仕入消費税区分の場合<br>
	 */
	public boolean needforHirei()
	{
		// Unlike needforKani, this applies no tens-pair exclusion, so code 2130 returns true here.
		if (this.isUriageZeikbn())
		{
			return true;
		}
		else if (this.isKazeiUriTaio())
		{
			return true;
		}

		return false;
	}

	public boolean needforKobetu()
	{
		// Returns true for every category, whatever its tally code.
		return true;
	}

	/**
	 * 売上に紐付く仕入の消費税区分か
	 */
	private boolean isKazeiUriTaio()
	{
		// Example: 2130 % 10 = 0 gives true, while 2131 gives false.
		return ((this.ShukeiNo % 10) == 0);
	}

	/**
	 * 集計コード下3桁の上2桁が13の消費税区分か
	 */
	private boolean isKamotu()
	{
		// Example: 2130 % 1000 = 130, and 130 / 10 = 13 gives true. Code 1135 also gives 13.
		return (((this.ShukeiNo % 1000) / 10) == 13);
	}

	/**
	 * オブジェクト内容をXMLに出力する。<br>
	 * @param	writer		出力先となるストリームライター。
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException
	{
		//CMstRecのフィールド
		if (!super.writeXmlContents(writer))
		{
			// When the base fields fail to write, none of this class's fields are written.
			return(false);
		}

		//自分で持っているフィールド
		writeXml(writer, "Hyoji", this.Hyoji);
		writeXml(writer, "orgHyojijun", this.orgHyojijun);
		writeXml(writer, "JigyoKbn", this.JigyoKbn);
		writeXml(writer, "Zeiritu", this.Zeiritu);
		writeXml(writer, "ShukeiNo",this.ShukeiNo);

		return(true);

	}

	/**
	 * XMLのタグを解析し、タグ内の値をオブジェクトに格納する。<br>
	 * @param	holder	タグの中身を入れたホルダー
	 * @return	タグを解析してオブジェクト内に記録した場合はtrueを、目的のタグでない場合はfalseを返す
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
	{
		// Base-class tags are tried first. For each own tag, holder.obj must already hold the
		// boxed type in the cast, or a ClassCastException is thrown.
		if (super.onReadXmlContents(holder))
		{
			return(true);
		}
		else if (holder.name.equals("Hyoji"))
		{
			this.Hyoji = ((Boolean)holder.obj).booleanValue();
		}
		else if (holder.name.equals("orgHyojijun"))
		{
			this.orgHyojijun = ((Integer)holder.obj).intValue();
		}
		else if (holder.name.equals("JigyoKbn"))
		{
			this.JigyoKbn = ((Short)holder.obj).shortValue();
		}
		else if (holder.name.equals("Zeiritu"))
		{
			this.Zeiritu = ((Integer)holder.obj).intValue();
		}
		else if (holder.name.equals("ShukeiNo"))
		{
			this.ShukeiNo = ((Integer)holder.obj).intValue();
		}
		else
		{
			return(false);
		}

		return(true);
	}

}
