/*
 * Command for template date management carrying a function number and a start and end number.
 */
package AcData;

import CmData.CActionCommand;

/**
 * 伝票テンプレート日付管理用クラス
 *
 */
public class CActDenTemplateDateKanriCom extends CActionCommand {

    private static final long   serialVersionUID = 1L;
    public int                  Kino;
    public int                  SttGetdudoNo;
    public int                  EndGetdudoNo;

    /**
     * The values are stored as given; nothing checks that the start is not above the end.
     */
    public void setSelJoken(int kino , int sttDudono , int endDudono) {
        this.Kino = kino;                                   // 機能
        this.SttGetdudoNo = sttDudono;                      // 開始番号
        this.EndGetdudoNo = endDudono;                      // 終了番号
    }

   public CActDenTemplateDateKanriCom() {
       super( 1610612736 );
   }
}
