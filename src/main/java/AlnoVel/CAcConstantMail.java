package AlnoVel;

import java.awt.Color;

/**
 * メッセージ(付箋・メモ)画面
 */
public class CAcConstantMail extends CAcConstant
{
    // パネル背景色1
    public static Color COLOR_PNL1 = COLOR_PNL_USU;

    // 検索で見つかった文字の選択色
    public static Color COLOR_FOUNDWORD = new Color(255, 255, 0);
}
