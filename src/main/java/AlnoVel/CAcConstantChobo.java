/*
 * Colors, sort-marker sizes and prefix strings for the ledger mode, held in static fields. Most
 * colors are public, static and not final, so any code can reassign them and every later reader
 * sees the new value; the sort, option and prefix constants are final. Several names, such as
 * COLOR_PNL1 and COLOR_BODY1, are also declared in CAcConstantDenpyo; each is a separate field,
 * chosen by the class named in the access.
 */
package AlnoVel;

import java.awt.Color;

/**
 * 長帳モード
 */
public class CAcConstantChobo extends CAcConstant
{

    /**
     * 画面の色
     */
    // パネル背景色1
    public static Color COLOR_PNL1 = new Color(200, 227, 255);
    // パネル背景色2
    public static Color COLOR_PNL2 = new Color(0, 0, 160);
    // ボタンパネル
    public static Color COLOR_PNL3 = new Color(224, 255, 255);

    // 偶数行ボディ背景色1
    public static Color COLOR_BODY1 = new Color(230, 235, 255);	// 仕訳データ：仕訳情報・金額（現金系）
    // 奇数行ボディ背景色
    public static Color COLOR_BODY2 = new Color(147, 180, 255);
    public static Color COLOR_BODY3 = new Color(255, 210, 113);	// 仕訳データ：仕訳情報・金額（その他）

    // 補助残高照会データ：残高・貸借情報・借入金額（その他）
    public static Color COLOR_BODY_ODD1 = new Color( 255,255,255 );
    // 補助残高照会データ：日付情報・摘要情報(その他）
    public static Color COLOR_BODY_ODD2 = new Color( 255,255,255 );

    // 仕訳データ：仕訳情報・金額
    public static Color COLOR_BODYLITERAL1 = new Color(0, 102, 204);
    // 仕訳データ：仕訳情報・金額（税関係）
    public static Color COLOR_BODYLITERAL2 = new Color(0, 44, 147);
    // 補助残高照会データ：残高・貸借情報・借入金額
    public static Color COLOR_BODYLITERAL_Ait = new Color(64, 177, 187);

    // ソートボタン上1
    public static final Color COLOR_SORTEDGE1 = new Color( 85,85,255 );
    // ソートボタン上2
    public static final Color COLOR_SORTEDGE2 = new Color( 255,255,255 );
    // ソート三角の大きさ
    public static final int SORT_TRISIZE = 9;
    // ソート表示位置
    public static final int SORT_X = 7;
    public static final int SORT_Y = 7;

    /**
     * The five option colors hold the same RGB value but are separate objects; compare them with
     * equals, which compares RGB values, not with ==.
     */
    public static final Color COLOR_OPTION_MONEY = new Color(  0,0,230 );
    public static final Color COLOR_OPTION_BANK = new Color(  0,0,230 );
    public static final Color COLOR_OPTION_TSUCHO = new Color(  0,0,230 );
    public static final Color COLOR_OPTION_TEIKI = new Color(  0,0,230 );
    public static final Color COLOR_OPTION_PEN = new Color(  0,0,230 );
    public static final Color COLOR_OPTION_DEFAULT = Color.BLACK;

    //パネルの前に付く文字
    public static final String STR_OCR = "M";
    public static final String STR_MONEYLOOK = "B";
    public static final String STR_TSUCHO = "P";
    public static final String STR_TEIKI = "R";
    /**
     * STR_PEN "PN" begins with STR_TSUCHO "P", so a startsWith test for "P" also matches text
     * prefixed with "PN"; check STR_PEN first.
     */
    public static final String STR_PEN = "PN";

    // コンボの背景色
    public static Color COLOR_COMBOBOX = new Color( 255,250,137 );

    /**
     * カレンダー
     */
    public static Color COLOR_HDENDT = new Color( 151,204,137 );
    /**
     * Unlike the final constants above, COLOR_BUTTON and the colors below can be reassigned at
     * runtime.
     */
    public static Color COLOR_BUTTON = Color.gray;
    // 付箋の色
    public static Color COLOR_FUSENIDO = new Color(128,128,255);
    // 日付をクリックしたときの文字色
    public static Color COLOR_DAYIDO_LITERAL = Color.black;
    // カーソルを当てた時の文字色
    public static Color COLOR_CURSORIDO_LITERAL = Color.black;


    /**
     * メニュータスク系
     */
    // ｵｰｿﾄﾞﾗｯｸﾎﾞﾀﾝ・入金・出金押下時の文字色
    public static Color COLOR_NYUKIN_BTN = new Color(64, 177, 187);
    // 固定月・固定四半期ボタンの色
    public static Color COLOR_MONTH_QUATER_SELECT_BTN = new Color(240,240,240);
    // 固定月・固定四半期ボタン押下時の文字色:青
    public static Color COLOR_MONTH_QUATER_SELECT_BTN_LITERAL_R = new Color(  0,0,230 );
    // 固定月・固定四半期ボタン押下時の文字色:黒
    public static Color COLOR_MONTH_QUATER_SELECT_BTN_LITERAL_M = Color.black;
    // 固定月・固定四半期ボタンの色:薄黄色
    public static Color COLOR_MONTH_QUATER_SELECT_BTN2 = new Color(255,255,185);

    // 会計日記帳画面のラジオボタン：入金や出金の文字色
    public static Color COLOR_KAIKEINIKKICHO_NYU_SYU_KIN_LABEL = new Color(0, 102, 204);
    // 入出金額選択時の文字色
    public static Color COLOR_KAIKEINIKKICHO_NYU_SYU_KIN_LITERAL = Color.white;
    //総合残高試算表　トグルボタン背景色
    public static Color COLOR_GOKEI_ZANDAKA_SHISANHYO_TOGGLEBTN_BACKGROUND = new Color( 248,120,152 );
    
}
