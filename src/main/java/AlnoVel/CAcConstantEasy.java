package AlnoVel;

import java.awt.Color;

/**
 * 簡易入力モード
 */
public class CAcConstantEasy extends CAcConstant
{
    // パネル背景色1
    public static Color COLOR_PNL1 = COLOR_PNL_USU;

    // ボディ背景色
    public static Color COLOR_BODY1 = new Color(230, 235, 255);

    // 項目ラベルの背景色
    public static Color COLOR_BODYLITERAL1 = new Color(0, 102, 204);
}
