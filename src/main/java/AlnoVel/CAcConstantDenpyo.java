/*
 * Colors for the slip-entry mode, held in public static fields that are not final, so any code can
 * change them at runtime. COLOR_PNL1 and COLOR_PNL2 copy COLOR_PNL_USU and COLOR_PNL_KOI, which
 * resolve through this class or its superclass. The copy is taken once, at class initialization,
 * so later reassigning the source fields does not change them.
 */
package AlnoVel;

import java.awt.Color;

/**
 * 伝票入力モード
 */
public class CAcConstantDenpyo extends CAcConstant
{

    /**
     * ヘッダーの色
     */
    // 伝票日付情報【伝票日付】のラベルの背景色
    public static Color HDENDTBTN_BACKCOLOR = new Color(0, 102, 204);
    // 伝票日付情報【伝票No】のラベルの背景色
    public static Color HDENNOBTN_BACKCOLOR = new Color(0, 102, 204);
    // ボタンのデフォルトの背景色
    public static Color HOTHERBTN_BACKCOLOR = new Color(0, 102, 204);
    // ボタンの編集時の背景色
    public static Color HOTHERBTN_BACKCOLOR_FOR_EDIT = new Color(0, 102, 204);
    // 付箋ラベルの背景色
    public static Color HFUSENLBL_BACKCOLOR = new Color(0, 102, 204);

    /**
     * 明細編集領域の色
     */
    // ボディ文字色1(借方)
    public static Color COLOR_BODYLITERAL1 = new Color(0, 102, 204);
    // ボディ文字色2(貸方)
    public static Color COLOR_BODYLITERAL2 = new Color(248, 120, 152);

    // 偶数行ボディ背景色
    public static Color COLOR_BODY1 = new Color(230, 235, 255);
    // 奇数行ボディ背景色
    public static Color COLOR_BODY2 = new Color(255, 240, 240);


    // 一覧データ領域：借方科目等
    public static Color COLOR_BODY_ODD1 = new Color( 255,255,255 );
    // 一覧データ領域：貸方科目等
    public static Color COLOR_BODY_ODD2 = new Color( 255,255,255 );

    /**
     * The totals and difference colors are separate fields, so either area can be recolored
     * without affecting the other.
     */
    public static Color COLOR_TAIL1 = new Color (112, 156, 255);	// 合計領域
    public static Color COLOR_TAIL2 = new Color (243, 144, 196);	// 差分

    // 移動時の表示色
    public static Color COLOR_IDO = new Color (104, 104, 104);


    // パネル背景色1
    public static Color COLOR_PNL1 = CAcConstantDenpyo.COLOR_PNL_USU;
    // パネル背景色2
    public static Color COLOR_PNL2 = CAcConstantDenpyo.COLOR_PNL_KOI;

    // ボタンパネル
    public static Color COLOR_PNL3 = new Color(224, 255, 255);


    // 付箋部の色
    public static Color COLOR_FUSENIDO = new Color(128,128,255);           //付箋部より詳細画面を開いたときの伝票行パネルの色
    /**
     * The normal and edit-time row-move colors share one RGB value but are separate fields, so
     * either can be changed on its own.
     */
    public static Color COLOR_DENPYOIDO = new Color(64, 177, 187);     //伝票の行選択を移動した時の伝票行パネルの色
    /**
     * Likewise, COLOR_FUSENIDO and COLOR_FUSENIDO_FOR_EDIT start out equal and stay independent.
     */
    public static Color COLOR_FUSENIDO_FOR_EDIT = new Color(128,128,255);           //編集時の付箋部の色

    public static Color COLOR_DENPYOIDO_FOR_EDIT = new Color(64, 177, 187);//編集時の伝票行移動の色
    public static Color COLOR_FUSEN_BTN = new Color(208,208,255);  //付箋ボタンの色

    /**
     * ボタン
     */
    // 明細操作ボタンの色
    public static Color COLOR_MEISAI_OPERATION_BTN = new Color(165, 129, 182);

    // 検索ﾄｸﾞﾙﾎﾞﾀﾝの色
    public static Color COLOR_KENSAKU_TOGGLE_BTN = new Color(248, 120, 152);

    // 固定月・固定四半期ボタンの色
    public static Color COLOR_MONTH_QUATER_SELECT_BTN = new Color(240,240,240);
    // 固定月・固定四半期ボタン押下時の文字色:青
    public static Color COLOR_MONTH_QUATER_SELECT_BTN_LITERAL_R = new Color(  0,0,230 );
    // 固定月・固定四半期ボタン押下時の文字色:黒
    public static Color COLOR_MONTH_QUATER_SELECT_BTN_LITERAL_M = Color.black;


    // 貸借固定ﾄｸﾞﾙﾎﾞﾀﾝの色
    public static Color COLOR_TAISHAKU_KOTEI_TOGGLE_BTN = new Color(64, 177, 187);
    // 貸借固定ボタン押下時の文字色:青
    public static Color COLOR_TAISHAKU_KOTEI_TOGGLE_BTN_LITERAL_R = new Color(  0,0,230 );
    // 貸借固定ボタン押下時の文字色:黒
    public static Color COLOR_TAISHAKU_KOTEI_TOGGLE_BTN_LITERAL_M = Color.black;
}
