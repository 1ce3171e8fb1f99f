/*
 * Displays one image in a Swing panel, taken either from a file through ImageIO or from a ready
 * Image. A placeholder image stands in after clear, after a null argument, or after a failed load.
 * Every image setter resets scale to 1 and rotation to 0 and then repaints, while setScale,
 * setRotate and the rotate steps change only the view. paintComponent fills the background and
 * draws the buffer built by createNewImage, which rotates about the panel center and takes its
 * scale from getPaintScale. Before any setter or clear runs, ImageData is null and only the
 * background is painted.
 */
package AlnoVel;

import CmData.CAcException;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

/** 画像を表示するパネル */
public class CAcImagePanel extends JPanel {
  /** simple version id for java.io.serializable */
  private static final long serialVersionUID = 1L;

  // 定数
  // 画像がよみこめなかった時に出す画像
  private static final CImageIcon IMAGE_NOIMAGE = new CImageIcon("images/noimage.png");

  /** 画像の回転列挙型 */
  public enum CRotate {
    degrees0(0), degrees90(90), degrees180(180), degrees270(270);

    public final int Degrees;

    private CRotate(int degrees) {
      Degrees = degrees;
    }
  }

  private Color Background = CAcConstant.COLOR_BG_PANEL_IMAGE; // 背景色
  /**
   * When true, the image is stretched over the whole panel, ignoring Scale and aspect ratio,
   * because createNewImage then draws from (0,0) to the panel's far corner. When false, the image
   * is centered at the computed size.
   */
  private boolean FillImage = false; // アスペクト比の考慮の有無

  // 背景色の設定
  public void setBackground(Color bg) {
    // Stores the color only in this field, without calling super.setBackground or repainting;
    // paintComponent fills with it on the next paint.
    Background = bg;
  }

  // アスペクト比の設定
  public void setFillImage(boolean v) {
    FillImage = v;
  }

  // 自動サイズ変更フラグ
  // 有効時は、パネルと画像のサイズをもとに倍率が算出される。
  private boolean AutoResize;

  // 表示する画像のファイルパス
  private String FilePath;

  /** 表示する画像データ */
  private Image ImageData;

  // 画像の幅
  private int ImageWidth;
  // 画像の高さ
  private int ImageHeight;

  // 倍率 1が標準値
  // 但し、AutoResize がtrueの場合は、描画時にパネルサイズに応じた倍率が掛けられる。
  private double Scale;

  // 回転
  private CRotate Rotate;

  /** 自動サイズ変更フラグ */
  public boolean getAutoResize() {
    return AutoResize;
  }

  public void setAutoResize(boolean v) {
    AutoResize = v;
    repaint();
  }

  /** ファイルパス */
  public String getFilePath() {
    return FilePath;
  }

  /**
   * ImageIO.read returns null when no reader can decode the file, so getWidth then throws. That
   * case, like a missing file, ends in clear() and a CAcException carrying the path; a null
   * pathname only clears.
   */
  public void setFilePath(String pathname) throws CAcException {
    try {
      if (pathname != null) {
        FilePath = pathname;
        // 画像読み込むヨ☆☆
        ImageData = ImageIO.read(new File(pathname));
        ImageWidth = this.ImageData.getWidth(this);
        ImageHeight = this.ImageData.getHeight(this);
        Scale = 1;// 読み込み時は必ず等倍
        Rotate = CRotate.degrees0;// 回転はしない
        repaint();
        return;
      }
    } catch (Exception e) {// 例外が起こったらエラーをおっぽるにゃりんちょ☆
      clear();
      throw new CAcException(e, 174, pathname, "setFilePath", "CAcImagePanel");
    }
    // 読み込み時に例外が発生せずpathnameがnullだったら、現在保持しているデータをこわにゃりんちょ☆
    clear();
  }

  // 画像設定
  // 表示する画像を直接指定
  // 画像をあとから貼り付けたいときは Toolkit からクリエイトイメージして渡す。
  public void setImage(Image misc) throws CAcException {
    try {
      if (misc != null) {
        // An empty FilePath marks an image passed in directly, whereas clear() sets null and a
        // file load keeps its path, so callers can tell the three sources apart.
        FilePath = "";
        ImageData = misc;
        ImageWidth = this.ImageData.getWidth(this);
        ImageHeight = this.ImageData.getHeight(this);
        Scale = 1;// 読み込み時は必ず等倍
        Rotate = CRotate.degrees0;// 回転はしない
        repaint();
        return;
      }
    } catch (Exception e) {// 例外が起こったらエラーをおっぽるにゃりんちょ☆
      clear();
      throw new CAcException(e, 174, "", "setImage", "CAcImagePanel");
    }
    // 読み込み時に例外が発生せずmiscがnullだったら、現在保持しているデータをこわにゃりんちょ☆
    clear();
  }

  // 画像を空白にする。
  public void clear() {
    FilePath = null;
    // The placeholder keeps ImageData non-null after clearing, so paintComponent still has
    // something to draw.
    ImageData = CAcImagePanel.IMAGE_NOIMAGE.getImage();
    ImageWidth = this.ImageData.getWidth(this);
    ImageHeight = this.ImageData.getHeight(this);
    Scale = 1;// 読み込み時は必ず等倍
    Rotate = CRotate.degrees0;// 回転はしない
    repaint();
  }

  /** 現在の画像の幅(ポイント) */
  public int getImageWidth() {
    return ImageWidth;
  }

  /** 現在の画像の高さ(ポイント) */
  public int getImageHeight() {
    return ImageHeight;
  }

  /** 倍率 */
  public double getScale() {
    return Scale;
  }

  public void setScale(double scale) {
    Scale = scale;
    repaint();
  }

  /** 回転角度 */
  public CRotate getRotate() {
    return Rotate;
  }

  public void setRotate(CRotate rotate) {
    Rotate = rotate;
    repaint();
  }

  /** 回転角度[度]右回り */
  public void RotateRight() {
    // Steps one quarter turn clockwise, 0 to 90 to 180 to 270 and back to 0; RotateLeft walks the
    // same cycle backwards.
    switch (Rotate) {
    case degrees0:
      Rotate = CRotate.degrees90;
      break;
    case degrees90:
      Rotate = CRotate.degrees180;
      break;
    case degrees180:
      Rotate = CRotate.degrees270;
      break;
    case degrees270:
      Rotate = CRotate.degrees0;
      break;
    default:
      Rotate = CRotate.degrees0;
      break;
    }
    repaint();
  }

  /** 回転角度[度]左回り */
  public void RotateLeft() {
    switch (Rotate) {
    case degrees0:
      Rotate = CRotate.degrees270;
      break;
    case degrees90:
      Rotate = CRotate.degrees0;
      break;
    case degrees180:
      Rotate = CRotate.degrees90;
      break;
    case degrees270:
      Rotate = CRotate.degrees180;
      break;
    default:
      Rotate = CRotate.degrees0;
      break;
    }
    repaint();
  }

  /**
   * Paint時の画像倍率を求める。 AutoResize の設定による。
   *
   * @param W_W:パネルの幅(ポイント)
   * @param W_H:パネルの高さ(ポイント)
   * @return 倍率 1が等倍
   */
  private double getPaintScale(int W_W, int W_H) {
    if (AutoResize) {
      double r;
      // Compares the two ratios by cross-multiplying and picks the smaller one, so the whole image
      // fits. For a 200x100 image in a 400x300 panel, 200*300=60000 is not below 400*100=40000, so
      // the width ratio 400/200=2.0 is used rather than the height ratio of 3.0.
      if (ImageWidth * W_H < W_W * ImageHeight) {
        // 倍率は高さ基準
        r = (double) W_H / ImageHeight;
      } else {
        // 横幅を基準
        r = (double) W_W / ImageWidth;
      }
      // Scale multiplies the fitted ratio, so a Scale of 0.5 shows the image at half the fitting
      // size.
      return Scale * r;
    }
    // そうでないときは設定値の倍率のまま
    return Scale;

  }

  /** コンストラクタ 大した事しません */
  public CAcImagePanel() {
  }

  /** 画面描画時の動作 */
  @Override
  public void paintComponent(Graphics G) {
    int w = this.getWidth();
    int h = this.getHeight();
    Graphics2D g2D = (Graphics2D) G;

    // まずはすべての画面を塗る。
    g2D.setColor(this.Background);
    // Does not call super.paintComponent; this fill is what clears the previous frame.
    g2D.fillRect(0, 0, w, h);

    if (this.ImageData == null) {
      return;// イメージデータが無い場合は何もしないで帰ってきちゃうだよ☆
    }

    // 描画するよ
    // 現在のコンポーネントサイズを元にして、画像を変形します。
    // (倍率、回転角、Fillするか否か)という情報を元にして、
    G.drawImage(createNewImage(w, h), 0, 0, this);

  }

  /**
   * Imageオブジェクトを生成して返す
   *
   * @param W_W:パネルの幅[pt]
   * @param W_H:パネルの高さ[pt]
   * @return Image Object
   */
  private Image createNewImage(int W_W, int W_H) {
    // Create New Buffered Image
    // 背景は透過にしてある。
    BufferedImage mb = new BufferedImage(this.getWidth(), this.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);

    // Drawing goes to an offscreen, transparent buffer the size of the panel, so the rotation
    // never touches the component's own Graphics.
    Graphics2D mG = (Graphics2D) mb.getGraphics();

    // 中心軸で回転
    mG.rotate(Math.toRadians(Rotate.Degrees), W_W / 2.0, W_H / 2.0);

    // 所定の位置に切抜きして合成(拡大要素も込みで)
    // パネル矩形の中にイメージを収める。

    // 回転の度数が90° or 270°の時は
    // 倍率取得時パネル幅の代わりにパネル高さを渡す。
    // パネル高さの代わりにパネル幅を渡す。

    double s;
    // At 90 or 270 degrees the image's width runs along the panel's height, so the panel sides are
    // swapped before fitting.
    if (Rotate == CRotate.degrees90 || Rotate == CRotate.degrees270) {
      // 横向き
      s = this.getPaintScale(W_H, W_W);
    } else {
      // 縦向き
      s = this.getPaintScale(W_W, W_H);
    }
    int ThatWidth = (int) (ImageWidth * s);
    int x = 0, y = 0, width = ThatWidth, height = (int) (ImageHeight * s);
    // Using the 200x100 image in a 400x300 panel, width 400 and height 200 give x=0 and y=50, so
    // the image is drawn from (0,50) to (400,250).
    if (!FillImage) {
      // 中央に配置する
      x = (W_W - width) / 2;
      y = (W_H - height) / 2;
    }
    // 描画する・・
    mG.drawImage(ImageData, x, y, W_W - x, W_H - y, 0, 0, ImageWidth, ImageHeight, this);

    return mb;

  }

  /** 画像オブジェクト(参照渡しよ♡) */
  public Image getImageData() {
    return ImageData;
  }

}
