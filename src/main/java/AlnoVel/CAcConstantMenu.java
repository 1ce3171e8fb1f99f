/*
 * Holds the colors, fonts and image icons used by menu screens as public static final constants,
 * alongside those inherited from CAcConstant. Every ImageIcon here is built by CImageIcon when the
 * class is initialized, which happens the first time any non-constant member of CAcConstantMenu is
 * read, so all icons are created together rather than on demand. The icon fields come in two
 * parallel sets, plain and KY, each with four base images and eight numbered variants per base.
 * Each field holds one object, so every screen that reads a field gets the same shared instance.
 */
package AlnoVel;

import java.awt.Color;
import java.awt.Font;

import javax.swing.ImageIcon;

/**
 * Declares only static fields and no methods; because it extends CAcConstant, the inherited
 * constants can also be reached through this class name.
 */
public class CAcConstantMenu extends CAcConstant {

  // 起動メニュー画像パス
  public final static String PATH_IMAGE_BAR_EMPTY = "images/MenuEmpty.PNG";
  /**
   * PATH_IMAGE_BAR_EMPTY is a String compile-time constant that is copied into the code that reads
   * it, so reading it does not initialize the class. This field is an icon object, and reading it
   * triggers class initialization and the construction of every icon below.
   */
  public final static ImageIcon IMAGE_KY_BAR = new CImageIcon("images/kybar-menu.png");

  // パネル色
  public final static Color COLOR_PNL1 = new Color(200, 227, 255);
  /**
   * COLOR_PNL2 (0, 0, 160) and COLOR_PNL4 (0, 0, 122) differ only in their blue component.
   */
  public final static Color COLOR_PNL2 = new Color(0, 0, 160);
  /**
   * COLOR_PNL3 has the same RGB values as COLOR_PNL1, (200, 227, 255), but is a separate object,
   * so equals reports the two as equal while == does not; compare panel colors with equals.
   */
  public final static Color COLOR_PNL3 = new Color(200, 227, 255);
  public final static Color COLOR_PNL4 = new Color(0, 0, 122);
  /**
   * The value (255, 255, 255) makes this color equal to Color.white under equals, though it is a
   * distinct object.
   */
  public final static Color COLOR_PNL5 = new Color(255, 255, 255);

  // ボタンA色
  public final static Color COLOR_BTNA = Color.white;
  // ボタンB色
  public final static Color COLOR_BTNB = new Color(0, 0, 0);
  // ボタンC色
  public final static Color COLOR_BTNC = new Color(0, 102, 204);

  // 選択ボタンA色
  public final static Color COLOR_SELECTEDBTNA = Color.yellow;
  // 選択ボタンB色
  public final static Color COLOR_SELECTEDBTNB = new Color(192, 192, 192);

  // 起動メニュー処理名文字色
  public final static Color COLOR_BTNCHARMENU = new Color(0, 0, 64);
  // 起動メニュー導入処理文字色
  public final static Color COLOR_TGBCHARNMENU = new Color(0, 0, 64);
  // 起動メニュー処理名文字色 選択時
  public final static Color COLOR_BTNCHARMENU_SELECTED = new Color(128, 0, 50);

  // 会場別 品川メニュー処理名文字色
  public final static Color COLOR_AC_BTNCHARMENU = new Color(70, 104, 160);
  // 会場別 品川メニュー 背景色
  public final static Color COLOR_AC_BTNBACKMENU = Color.white;

  // 色(メニュー)
  public final static Color COLOR_MENU1 = new Color(255, 214, 175); // 業務セットアップ
  /**
   * The three-argument Color constructor sets alpha to 255, so every menu color here is fully
   * opaque; the trailing comment on each line names the menu it belongs to.
   */
  public final static Color COLOR_MENU2 = new Color(204, 238, 238); // 決算処理
  public final static Color COLOR_MENU3 = new Color(255, 255, 185); // 伝票明細
  public final static Color COLOR_MENU4 = new Color(255, 216, 240); // 決算書
  public final static Color COLOR_MENU5 = new Color(195, 170, 204); // 分析表
  public final static Color COLOR_MENU6 = new Color(204, 238, 204); // 特殊処理

  // フォント(メニューA)
  public final static Font FONT_MENUA = new Font("Meiryo UI", Font.PLAIN, 16);

  // フォント(ユーザID)
  public final static Font FONT_MENU_USERID = new Font("Meiryo UI", Font.BOLD, 12);

  // メニュー画像パス
  public final static ImageIcon IMAGE_F1 = new CImageIcon("images/f1-menu.png");
  /**
   * Base icons follow the file pattern fN-menu.png, so this field reads images/f2-menu.png; the
   * file name must match exactly for the icon to find its image.
   */
  public final static ImageIcon IMAGE_F2 = new CImageIcon("images/f2-menu.png");
  public final static ImageIcon IMAGE_F3 = new CImageIcon("images/f3-menu.png");
  public final static ImageIcon IMAGE_F4 = new CImageIcon("images/f4-menu.png");
  /**
   * Numbered variants follow fN-fMM.png with a two-digit second number, so IMAGE_F1_F5 reads
   * images/f1-f05.png and IMAGE_F1_F12 reads images/f1-f12.png.
   */
  public final static ImageIcon IMAGE_F1_F5 = new CImageIcon("images/f1-f05.png");
  public final static ImageIcon IMAGE_F1_F6 = new CImageIcon("images/f1-f06.png");
  public final static ImageIcon IMAGE_F1_F7 = new CImageIcon("images/f1-f07.png");
  public final static ImageIcon IMAGE_F1_F8 = new CImageIcon("images/f1-f08.png");
  public final static ImageIcon IMAGE_F1_F9 = new CImageIcon("images/f1-f09.png");
  public final static ImageIcon IMAGE_F1_F10 = new CImageIcon("images/f1-f10.png");
  public final static ImageIcon IMAGE_F1_F11 = new CImageIcon("images/f1-f11.png");
  public final static ImageIcon IMAGE_F1_F12 = new CImageIcon("images/f1-f12.png");
  /**
   * The F2 block repeats the F1 pattern with f2 in each file name, again covering variants 5
   * through 12, which makes eight icons per base.
   */
  public final static ImageIcon IMAGE_F2_F5 = new CImageIcon("images/f2-f05.png");
  public final static ImageIcon IMAGE_F2_F6 = new CImageIcon("images/f2-f06.png");
  public final static ImageIcon IMAGE_F2_F7 = new CImageIcon("images/f2-f07.png");
  public final static ImageIcon IMAGE_F2_F8 = new CImageIcon("images/f2-f08.png");
  public final static ImageIcon IMAGE_F2_F9 = new CImageIcon("images/f2-f09.png");
  public final static ImageIcon IMAGE_F2_F10 = new CImageIcon("images/f2-f10.png");
  public final static ImageIcon IMAGE_F2_F11 = new CImageIcon("images/f2-f11.png");
  public final static ImageIcon IMAGE_F2_F12 = new CImageIcon("images/f2-f12.png");
  /**
   * Same pattern for f3: IMAGE_F3_F5 reads images/f3-f05.png.
   */
  public final static ImageIcon IMAGE_F3_F5 = new CImageIcon("images/f3-f05.png");
  public final static ImageIcon IMAGE_F3_F6 = new CImageIcon("images/f3-f06.png");
  public final static ImageIcon IMAGE_F3_F7 = new CImageIcon("images/f3-f07.png");
  public final static ImageIcon IMAGE_F3_F8 = new CImageIcon("images/f3-f08.png");
  public final static ImageIcon IMAGE_F3_F9 = new CImageIcon("images/f3-f09.png");
  public final static ImageIcon IMAGE_F3_F10 = new CImageIcon("images/f3-f10.png");
  public final static ImageIcon IMAGE_F3_F11 = new CImageIcon("images/f3-f11.png");
  public final static ImageIcon IMAGE_F3_F12 = new CImageIcon("images/f3-f12.png");
  /**
   * Same pattern for f4, whose last variant IMAGE_F4_F12 reads images/f4-f12.png.
   */
  public final static ImageIcon IMAGE_F4_F5 = new CImageIcon("images/f4-f05.png");
  public final static ImageIcon IMAGE_F4_F6 = new CImageIcon("images/f4-f06.png");
  public final static ImageIcon IMAGE_F4_F7 = new CImageIcon("images/f4-f07.png");
  public final static ImageIcon IMAGE_F4_F8 = new CImageIcon("images/f4-f08.png");
  public final static ImageIcon IMAGE_F4_F9 = new CImageIcon("images/f4-f09.png");
  public final static ImageIcon IMAGE_F4_F10 = new CImageIcon("images/f4-f10.png");
  public final static ImageIcon IMAGE_F4_F11 = new CImageIcon("images/f4-f11.png");
  public final static ImageIcon IMAGE_F4_F12 = new CImageIcon("images/f4-f12.png");

  /**
   * The KY set mirrors the plain set one to one, with the field names differing only by KY_ after
   * IMAGE_ and the file names by a ky prefix. For example, IMAGE_KY_F1 reads images/kyf1-menu.png
   * where IMAGE_F1 reads images/f1-menu.png.
   */
  public final static ImageIcon IMAGE_KY_F1 = new CImageIcon("images/kyf1-menu.png");
  public final static ImageIcon IMAGE_KY_F2 = new CImageIcon("images/kyf2-menu.png");
  public final static ImageIcon IMAGE_KY_F3 = new CImageIcon("images/kyf3-menu.png");
  public final static ImageIcon IMAGE_KY_F4 = new CImageIcon("images/kyf4-menu.png");
  /**
   * KY variants combine the ky prefix with the two-digit rule, so IMAGE_KY_F1_F5 reads
   * images/kyf1-f05.png.
   */
  public final static ImageIcon IMAGE_KY_F1_F5 = new CImageIcon("images/kyf1-f05.png");
  public final static ImageIcon IMAGE_KY_F1_F6 = new CImageIcon("images/kyf1-f06.png");
  public final static ImageIcon IMAGE_KY_F1_F7 = new CImageIcon("images/kyf1-f07.png");
  public final static ImageIcon IMAGE_KY_F1_F8 = new CImageIcon("images/kyf1-f08.png");
  public final static ImageIcon IMAGE_KY_F1_F9 = new CImageIcon("images/kyf1-f09.png");
  public final static ImageIcon IMAGE_KY_F1_F10 = new CImageIcon("images/kyf1-f10.png");
  public final static ImageIcon IMAGE_KY_F1_F11 = new CImageIcon("images/kyf1-f11.png");
  public final static ImageIcon IMAGE_KY_F1_F12 = new CImageIcon("images/kyf1-f12.png");
  /**
   * The kyf2 block mirrors IMAGE_F2_F5 through IMAGE_F2_F12.
   */
  public final static ImageIcon IMAGE_KY_F2_F5 = new CImageIcon("images/kyf2-f05.png");
  public final static ImageIcon IMAGE_KY_F2_F6 = new CImageIcon("images/kyf2-f06.png");
  public final static ImageIcon IMAGE_KY_F2_F7 = new CImageIcon("images/kyf2-f07.png");
  public final static ImageIcon IMAGE_KY_F2_F8 = new CImageIcon("images/kyf2-f08.png");
  public final static ImageIcon IMAGE_KY_F2_F9 = new CImageIcon("images/kyf2-f09.png");
  public final static ImageIcon IMAGE_KY_F2_F10 = new CImageIcon("images/kyf2-f10.png");
  public final static ImageIcon IMAGE_KY_F2_F11 = new CImageIcon("images/kyf2-f11.png");
  public final static ImageIcon IMAGE_KY_F2_F12 = new CImageIcon("images/kyf2-f12.png");
  /**
   * The kyf3 block mirrors IMAGE_F3_F5 through IMAGE_F3_F12.
   */
  public final static ImageIcon IMAGE_KY_F3_F5 = new CImageIcon("images/kyf3-f05.png");
  public final static ImageIcon IMAGE_KY_F3_F6 = new CImageIcon("images/kyf3-f06.png");
  public final static ImageIcon IMAGE_KY_F3_F7 = new CImageIcon("images/kyf3-f07.png");
  public final static ImageIcon IMAGE_KY_F3_F8 = new CImageIcon("images/kyf3-f08.png");
  public final static ImageIcon IMAGE_KY_F3_F9 = new CImageIcon("images/kyf3-f09.png");
  public final static ImageIcon IMAGE_KY_F3_F10 = new CImageIcon("images/kyf3-f10.png");
  public final static ImageIcon IMAGE_KY_F3_F11 = new CImageIcon("images/kyf3-f11.png");
  public final static ImageIcon IMAGE_KY_F3_F12 = new CImageIcon("images/kyf3-f12.png");
  /**
   * The kyf4 block mirrors IMAGE_F4_F5 through IMAGE_F4_F12, ending with images/kyf4-f12.png.
   */
  public final static ImageIcon IMAGE_KY_F4_F5 = new CImageIcon("images/kyf4-f05.png");
  public final static ImageIcon IMAGE_KY_F4_F6 = new CImageIcon("images/kyf4-f06.png");
  public final static ImageIcon IMAGE_KY_F4_F7 = new CImageIcon("images/kyf4-f07.png");
  public final static ImageIcon IMAGE_KY_F4_F8 = new CImageIcon("images/kyf4-f08.png");
  public final static ImageIcon IMAGE_KY_F4_F9 = new CImageIcon("images/kyf4-f09.png");
  public final static ImageIcon IMAGE_KY_F4_F10 = new CImageIcon("images/kyf4-f10.png");
  public final static ImageIcon IMAGE_KY_F4_F11 = new CImageIcon("images/kyf4-f11.png");
  public final static ImageIcon IMAGE_KY_F4_F12 = new CImageIcon("images/kyf4-f12.png");
}
