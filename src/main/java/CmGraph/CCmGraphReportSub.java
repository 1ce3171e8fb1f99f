/*
 * Draws one graph report page with Java2D from a server result, on screen and on paper. A caller
 * builds a subclass, passes the result to setData with an output-unit index, then calls showGraph.
 * paintComponent and print both route through the subclass's draw, so one method draws both
 * targets with only the origin and size differing.
 */
package CmGraph;

import CmData.CActGraphReportCom;
import CmData.CActionInfo;
import CmData.CCmSelInfo;
import CmData.CPrintJoken;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * グラフ帳票１枚分の描画パネルです。サーバの集計結果を受け取り、Java2D で描きます。
 * 画面のウィンドウ表示と、PrinterJob による印刷を持ちます。
 */
public abstract class CCmGraphReportSub extends JPanel implements Printable {
	private static final long serialVersionUID = 1L;

	/** グラフの種類 */
	protected CActGraphReportCom.CGraphReportType ReportType;
	/** 抽出条件 */
	protected CCmSelInfo SelInfo;
	/** 印刷条件 */
	protected CPrintJoken PrintJoken;
	/** グラフの表題 */
	protected String Title;

	public CCmGraphReportSub(CActGraphReportCom.CGraphReportType reportType, CCmSelInfo selInfo,
			CPrintJoken printJoken, String title) {
		ReportType = reportType;
		SelInfo = selInfo;
		PrintJoken = printJoken;
		Title = title;
		setBackground(Color.white);
		// pack() in showGraph sizes the window from this preferred size plus the button row.
		setPreferredSize(new Dimension(800, 560));
	}

	/**
	 * サーバの集計結果からグラフの値を取り出します。
	 *
	 * @param info グラフ帳票コマンドの実行結果
	 * @param index 出力単位（IGraphOutKey）の番号。出力単位がない場合は 0
	 */
	public abstract void setData(CActionInfo info, int index);

	/**
	 * グラフを描きます。
	 */
	protected abstract void draw(Graphics2D g, int width, int height);

	public String getTitle() {
		return Title;
	}

	/**
	 * Anti-aliasing is turned on before each paint; draw receives the panel's current size, which
	 * changes when the window is resized.
	 */
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		draw(g2, getWidth(), getHeight());
	}

	/**
	 * 用紙の印刷範囲に合わせて１ページに印刷します。
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {
		// Only page index 0 exists, so a print job always produces a single page.
		if (pageIndex > 0) {
			return NO_SUCH_PAGE;
		}
		Graphics2D g2 = (Graphics2D) g;
		// Moves the origin to the printable area and passes that area's size truncated to int, so
		// on paper the graph is laid out in the page area rather than the screen size.
		g2.translate(pf.getImageableX(), pf.getImageableY());
		draw(g2, (int) pf.getImageableWidth(), (int) pf.getImageableHeight());
		return PAGE_EXISTS;
	}

	/**
	 * グラフをウィンドウで表示します（モーダルではありません）。
	 */
	public JDialog showGraph(Frame owner) {
		// Non-modal: showGraph returns at once, which lets CmEntryFrm2.graph open several graph
		// windows in a row.
		final JDialog dlg = new JDialog(owner, Title, false);
		JPanel pnlButton = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JButton btnPrint = new JButton("印刷");
		JButton btnClose = new JButton("閉じる");
		btnPrint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				PrinterJob job = PrinterJob.getPrinterJob();
				job.setPrintable(CCmGraphReportSub.this);
				if (job.printDialog()) {
					try {
						job.print();
					} catch (PrinterException ex) {
						// A printing failure is only written to the error stream; the window stays
						// open.
						ex.printStackTrace();
					}
				}
			}
		});
		btnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dlg.dispose();
			}
		});
		pnlButton.add(btnPrint);
		pnlButton.add(btnClose);
		dlg.getContentPane().add(pnlButton, BorderLayout.NORTH);
		// This panel itself becomes the dialog's centre; a Swing component has only one parent, so
		// a second showGraph call would move it into the new dialog.
		dlg.getContentPane().add(this, BorderLayout.CENTER);
		dlg.pack();
		dlg.setLocationRelativeTo(owner);
		dlg.setVisible(true);
		return dlg;
	}
}
