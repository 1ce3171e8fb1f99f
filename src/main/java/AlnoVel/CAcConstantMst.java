/*
 * Supplies the images, colors, sizes and rectangles for master screens as static final constants.
 * Several fields do not define new values but point at constants from CAcConstant and
 * CAcConstantDenpyo, so changing those source constants changes these fields too. Initializing
 * this class also initializes CAcConstantDenpyo.
 */
package AlnoVel;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.ImageIcon;

/**
 * マスター系画面 管理クラス
 */
public class CAcConstantMst extends CAcConstant {

  // 左ヘッダー画像パス
  public static final ImageIcon IMAGE_BAR = new CImageIcon("images/bar.png");
  // 左ヘッダータイトル画像パス
  public static final ImageIcon IMAGE_TITLE = new CImageIcon("images/pnorgm.png");
  public static final ImageIcon IMAGE_TITLE_LONG = new CImageIcon("images/pnorgl.png");

  // パネル色
  public static final Color COLOR_PNL1 = COLOR_PNL_USU;
  /**
   * COLOR_PNL1 and COLOR_PNL2 are the very objects inherited as COLOR_PNL_USU and COLOR_PNL_KOI,
   * not copies, so == holds between each pair.
   */
  public static final Color COLOR_PNL2 = COLOR_PNL_KOI;

  // ラベル用の強調色
  public static final Color COLOR_LITERAL = new Color(242, 79, 0);
  public static final Color COLOR_LITERAL2 = new Color(51, 102, 204);

  // ページ本体背景色
  public static final Color COLOR_BODY1 = new Color(252, 235, 209);
  public static final Color COLOR_BODY2 = new Color(255, 212, 234);

  // ソートボタン色
  public static final Color COLOR_SORTEDGE1 = new Color(255, 85, 85);
  public static final Color COLOR_SORTEDGE2 = new Color(255, 255, 255);// 白

  // (矢印付き)ソートボタンサイズ
  public static final int SORT_TRISIZE = 9;
  /**
   * These ints are compile-time constants that are inlined into the code using them, so changing a
   * value requires the callers to be recompiled.
   */
  public static final int SORT_X = 7;
  public static final int SORT_Y = 7;

  // タイトルイメージ枠
  public static final Rectangle REC_TITLEIMG = new Rectangle(18, 3, 330, 38);
  // タイトルラベル枠
  public static final Rectangle REC_TITLELBL = new Rectangle(-3, -5, 330, 38);

  // エラー表示ラベル枠
  public static final Rectangle REC_ERRMSGLBL = new Rectangle(350, 4, 310, 24);

  // 部門用背景色
  public static final Color COLOR_BUMON = new Color(255, 189, 157); // 薄橙色

  // 移動用色
  public static final Color COLOR_IDO_1 = CAcConstantDenpyo.COLOR_DENPYOIDO;
  /**
   * COLOR_IDO_1 and COLOR_ACCESS_TGB both hold COLOR_DENPYOIDO, and COLOR_IDO_2 and
   * COLOR_ACCESS_BTN both hold COLOR_FUSENIDO, so each pair is one shared object.
   */
  public static final Color COLOR_IDO_2 = CAcConstantDenpyo.COLOR_FUSENIDO;

  // アクセス用の色
  // トグルボタン
  public static final Color COLOR_ACCESS_TGB = CAcConstantDenpyo.COLOR_DENPYOIDO;
  // ボタン
  public static final Color COLOR_ACCESS_BTN = CAcConstantDenpyo.COLOR_FUSENIDO;
}
