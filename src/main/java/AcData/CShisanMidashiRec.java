/*
 * A reference record that adds an integer Type, an index into an attached array and a boolean
 * IsSeizoGenka to CRefRec. The four-argument constructor derives the inherited ID from the type
 * and index, and uses one name for both the formal and display names. The XML methods write and
 * read these three fields after the inherited ones.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

//========================================================================================
// CShisanMidashiRec

/**
 * <p>
 * 科目資産見出しマスタレコード。
 */
public class CShisanMidashiRec extends CRefRec {
    private static final long serialVersionUID = 1L;

    //========================================================================================
    // 公開フィールド

    public int Type;                    // 資産種別
    public int IndexOfFukuhyo;          // 対応付表配列のインデックス値
    public boolean IsSeizoGenka;        // 製造原価かどうか

    //========================================================================================
    // コンストラクタ

    /*********************************************************
     * コンストラクタ（インスタンスを生成する）
     * 
     */
    public CShisanMidashiRec() {
    }

    /*********************************************************
     * コンストラクタ（インスタンスを生成する）
     * 
     * @param type 資産種別
     * @param IndexOfFukuhyo 対応付表配列のインデックス値
     * @param name 資産見出し名称
     * @param isSeizoGenka 製造原価かどうか
     * 
     */
    public CShisanMidashiRec(int type, int IndexOfFukuhyo, String name, boolean isSeizoGenka) {
        // ID is built next as 10100 + type + IndexOfFukuhyo with the first digit dropped. For
        // example, type 200 and index 5 give 10305 and ID "0305". The result stays four digits
        // only while type plus index is between -100 and 89899.
        this.Type = type;
        // 種別とインデックスから4桁のIDを作成する
        this.ID = String.valueOf(10100 + type + IndexOfFukuhyo).substring(1);
        this.IndexOfFukuhyo = IndexOfFukuhyo;
        // The single name fills both SeishikiMeisho and HyojiMeisho.
        this.SeishikiMeisho = name;
        this.HyojiMeisho = name;
        this.IsSeizoGenka = isSeizoGenka;
    }

    //========================================================================================
    // パブリックメソッド

    /***********************************************************
     * XMLコンテンツデータをライターに書き込む。
     *
     * @param writer ライターオブジェクト
     * @throws CAcException
     */
    @Override
    public boolean writeXmlContents(Writer writer) throws CAcException {
        // If the inherited fields fail to write, false is returned and none of this class's fields
        // are written.
        if (!super.writeXmlContents(writer)) {
            return false;
        }

        // 資産見出し固有項目の書き込み
        writeXml(writer, "Type", Type);
        writeXml(writer, "IndexOfFukuhyo", IndexOfFukuhyo);
        writeXml(writer, "IsSeizoGenka", IsSeizoGenka);

        return true;
    }

    /***********************************************************
     * XMLタグ単位で読み込んだとき呼び出される
     * 
     * @param holder XMLホルダ
     */
    @Override
    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
        // Tags the parent handles are consumed first; only the remaining tags are matched below.
        if (super.onReadXmlContents(holder)) {
            return true;
        }
        if (holder.name.equals("Type")) {
            // holder.obj must be an Integer here, or a Boolean for IsSeizoGenka, or the cast
            // throws ClassCastException; a null value throws NullPointerException on unboxing.
            Type = (int)(Integer)holder.obj;
        } else if (holder.name.equals("IndexOfFukuhyo")) {
            IndexOfFukuhyo = (int)(Integer)holder.obj;
        } else if (holder.name.equals("IsSeizoGenka")) {
            IsSeizoGenka = (boolean)(Boolean)holder.obj;
        } else {
            // False tells the caller that the tag belongs to neither this class nor its parent.
            return false;
        }
        return true;
    }
}
