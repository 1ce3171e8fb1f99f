/*
 * Base for readers that return one journal line per call from a Web-API import XML, with hasNext
 * deciding when to stop.
 */
package WelneVio.WelneVio.AcReader;

import AcData.CWebAPIImportXmlRec;

import WelneVio.WelneVio.CCnvDenRec.CCnvDenLine;

import CmData.CRefArray;

/**
 * Web-API連携の取込XMLから仕訳を1明細ずつ読むリーダーの基底クラス
 */
public abstract class CAbstractWebAPIXmlReader {

    /** 読み込んだ明細の数 */
    protected int ReadCount = 0;

    /**
     * lineNo 番目(1から)の明細を読む
     */
    public abstract CCnvDenLine getXmlLine(CWebAPIImportXmlRec xmlRec, CRefArray refArray, int lineNo);

    /**
     * まだ読んでいない明細があるか
     * @param size 取込データの明細数
     */
    public boolean hasNext(int size) {
        // Nothing here advances ReadCount, so a subclass must raise it as it reads, or hasNext
        // stays true for any size above 0; a size of 0 gives false at once.
        return ReadCount < size;
    }
}
