/*
 * Prints one image on a single page, implementing both Printable and Pageable so a PrinterJob can
 * take it either way. Callers set the image with its size and rotation, plus options. print then
 * works out the rotated size, may turn it a further 90 degrees to match the paper, scales it, and
 * draws it rotated about its centre into the top-left of the printable area.
 */
package PrnTool;

import AlnoVel.CAcImagePanel;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

/**
 * 画像を１ページに印刷する Printable です。回転、用紙の向きの自動選択、用紙に合わせた縮小を行います。
 */
public class CImagePanelPrintable implements Printable, Pageable {

	private Image m_image;
	private int m_width;
	private int m_height;
	private CAcImagePanel.CRotate m_rotate = CAcImagePanel.CRotate.degrees0;
	private PageFormat m_pageFormat = new PageFormat();
	private boolean m_autoOrientation;
	private boolean m_autoResize;
	private boolean m_smoothing = true;
	private double m_scale = 1.0;
	/**
	 * volatile so that an abort() from another thread is seen by a running print call.
	 */
	private volatile boolean m_abort;

	public void setImage(Image image, int width, int height, CAcImagePanel.CRotate rotate) {
		m_image = image;
		m_width = width;
		m_height = height;
		m_rotate = rotate;
		// Setting a new image clears any earlier abort.
		m_abort = false;
	}

	public void setPrintPageFormat(PageFormat pageFormat) {
		m_pageFormat = pageFormat;
	}

	/** 画像の縦横に合わせて用紙の向きを選ぶかどうか */
	public void setAutoOrientation(boolean b) {
		m_autoOrientation = b;
	}

	/** 用紙の印刷可能範囲に収まるよう縮小するかどうか */
	public void setAutoResize(boolean b) {
		m_autoResize = b;
	}

	public void setScale(double scale) {
		m_scale = scale;
	}

	public void setSmoothing(boolean b) {
		m_smoothing = b;
	}

	/** 印刷中の場合、残りのページを出力しません。 */
	public void abort() {
		m_abort = true;
	}

	/** 保持している画像を手放します。 */
	public void clear() {
		m_image = null;
	}

	public int getNumberOfPages() {
		return 1;
	}

	public PageFormat getPageFormat(int pageIndex) {
		// The same format is returned for any index; only page 0 is printed.
		return m_pageFormat;
	}

	public Printable getPrintable(int pageIndex) {
		return this;
	}

	public int print(Graphics graphics, PageFormat pf, int pageIndex) throws PrinterException {
		// Nothing is printed after clear() or abort().
		if (pageIndex > 0 || m_image == null || m_abort) {
			return NO_SUCH_PAGE;
		}
		Graphics2D g = (Graphics2D) graphics;
		if (m_smoothing) {
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		}
		double areaW = pf.getImageableWidth();
		double areaH = pf.getImageableHeight();
		g.translate(pf.getImageableX(), pf.getImageableY());

		// 回転後の画像の縦横
		int degrees = m_rotate.Degrees;
		boolean swap = (degrees == 90 || degrees == 270);
		double imgW = swap ? m_height : m_width;
		double imgH = swap ? m_width : m_height;

		// 用紙の向きの自動選択：画像と印刷範囲の縦横が逆なら、さらに90度回して印刷する
		if (m_autoOrientation && (imgW > imgH) != (areaW > areaH)) {
			degrees = (degrees + 90) % 360;
			double w = imgW;
			imgW = imgH;
			imgH = w;
		}

		double scale = m_scale;
		if (m_autoResize) {
			// This can only shrink below m_scale: a 1000x800 image turned to 800x1000 on 500x700
			// gets min(1.0, 0.625, 0.7) = 0.625.
			scale = Math.min(scale, Math.min(areaW / imgW, areaH / imgH));
		}
		g.scale(scale, scale);

		// 回転後の画像の左上が印刷範囲の左上に来るよう回転する
		g.translate(imgW / 2, imgH / 2);
		g.rotate(Math.toRadians(degrees));
		g.translate(-m_width / 2.0, -m_height / 2.0);
		g.drawImage(m_image, 0, 0, m_width, m_height, null);
		return PAGE_EXISTS;
	}
}
