/*
 * Graph report command that also carries one CPrintJokenSaveRec.CPrintJokenSaveSvrRec record,
 * stored and read through a setter and getter; the record stays null until it is set.
 */
package AcData;

import CmData.CActGraphReportCom;

/**
 * 印刷条件戻しデータを持つグラフ帳票用のアクションコマンド
 *
 */
public class CActAcGraphReportCom extends CActGraphReportCom {

    /** 印刷条件戻しデータ */
    private CPrintJokenSaveRec.CPrintJokenSaveSvrRec PrintJokenSaveSvrRec;

    /** 印刷条件戻しデータセッター */
    public void setPrintJokenSaveSvrRec( CPrintJokenSaveRec.CPrintJokenSaveSvrRec printJokenSaveSvrRec ) {
        this.PrintJokenSaveSvrRec = printJokenSaveSvrRec;
    }

    /** 印刷条件戻しデータゲッター */
    public CPrintJokenSaveRec.CPrintJokenSaveSvrRec getPrintJokenSaveSvrRec() {
        return this.PrintJokenSaveSvrRec;
    }

    public CActAcGraphReportCom(int id) {
        super(id);
    }
}
