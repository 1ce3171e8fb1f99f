/*
 * Holds one bank master row: Kubun "10" marks a bank and "20" a branch, with bank and branch
 * codes, display order, free text and a Hyoji flag. clone and setAll copy the parent's fields
 * first, then the fields declared here. XML output writes five of the fields under their field
 * names, and onReadXmlContents reads the same names back. Hyoji is not written, so a record read
 * from XML keeps its default of true.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 銀行マスタRec
*/
public class CSysBankRec extends CRefRec {

    private static final long serialVersionUID = 1L;

    /** 銀行区分 */
    public static final String KUBUN_BANK = "10";
    /** 支店区分 */
    public static final String KUBUN_SHITEN = "20";

    /** 区分 */
    public String Kubun;

    /** 銀行コード */
    public String BankCd;
    /** 支店コード */
    public String BranchCd;

    /** 表示順 */
    public int Hyojijun;

    /** 自由領域 */
    public String InfoStr;
    /** 表示有無 */
    public boolean Hyoji = true;


    /**
     * クローンを生成
     * @return クローン
     */
    public Object clone() {
        // A new record copied through setAll, so it shares the same string references as the
        // source.
        CSysBankRec ret = new CSysBankRec();
        ret.setAll(this);
        return ret;
    }


    /**
     *  代入
     * @param rec 代入元
     */
    public void setAll(CSysBankRec rec) {
        // Parent fields are copied first, then the fields declared in this class.
        super.setAll(rec);

        this.Kubun = rec.Kubun;
        this.BankCd = rec.BankCd;
        this.BranchCd = rec.BranchCd;
        this.Hyojijun = rec.Hyojijun;
        this.InfoStr = rec.InfoStr;
        // Hyoji is copied here even though XML leaves it out.
        this.Hyoji = rec.Hyoji;
    }

    /**
     * XMLとして書き込む
     * @param writer 書き込み先
     * @return 成功可否
     */
    public boolean writeXmlContents(Writer writer) throws CAcException {
        // Stops without writing this class's fields if the parent's write fails.
        if (!super.writeXmlContents(writer)) {
            return false;
        }
        writeXml(writer, "Kubun", Kubun);
        writeXml(writer, "BankCd", BankCd);
        writeXml(writer, "BranchCd", BranchCd);
        // Hyojijun is written as an int, and onReadXmlContents expects an Integer back under the
        // same name.
        writeXml(writer, "Hyojijun", Hyojijun);
        writeXml(writer, "InfoStr", InfoStr);

        return true;
    }

    /**
     * XMLからのデータ読み込み
     * @param holder 読み込むためのクラス
     * @return 成功可否
     */
    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
        // Names the parent handles are taken first; only the rest are matched here.
        if (super.onReadXmlContents(holder)) {
            return true;
        }
        if (holder.name.equals("Kubun")) {
            Kubun = (String)holder.obj;
        } else if (holder.name.equals("BankCd")) {
            BankCd = (String)holder.obj;
        } else if (holder.name.equals("BranchCd")) {
            BranchCd = (String)holder.obj;
        } else if (holder.name.equals("Hyojijun")) {
            Hyojijun = ((Integer)holder.obj).intValue();
        } else if (holder.name.equals("InfoStr")) {
            InfoStr = (String)holder.obj;
        }else {
            // Any element name not listed above is reported as not handled.
            return false;
        }
        return true;
    }

}
