/*
 * Shows one image file in a scrollable, zoomable, rotatable window with a toolbar, and prints it
 * on a background thread. show sizes, places and raises the frame, then setFilePath loads the
 * image into the panel and applies the scale held by the combo box model through resizeImage,
 * which sizes the viewport view and the panel together. Mouse drags and keys move the viewport
 * through getNewPoint, which keeps positions inside the scrollable range. Printer name, adjustment
 * pair, orientation, smoothing and scale are read from and written to CMyInfo under fixed keys,
 * and doPrint shares the print job and the IsOpenPrintDlg and IsPrinting flags with dispose, which
 * waits for a running print to stop.
 */
package SyreLia;

import AlnoVel.CAcConstant;
import AlnoVel.CAcImagePanel;
import AlnoVel.CImageIcon;
import AlnoVel.CMsgBox;

import CmData.CAcException;
import CmData.CMyInfo;

import PrnTool.CImagePanelPrintable;
import PrnTool.CPreviewSetteiDlg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.standard.PrinterName;
import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataListener;

public class CImageFrame extends JFrame
{
//	constant
	private static final long serialVersionUID = 1L;
//	resource
	private static final ImageIcon IMAGE_RotateLeft	= new CImageIcon("images/rotateleft.png");
	private static final ImageIcon IMAGE_RotateRight= new CImageIcon("images/rotateright.png");
	/**
	 * Toolbar background colour.
	 */
	private static final Color COLOR_PNL1 = new Color(200,227,255);
//	layouter
	private JToolBar jToolBar1 = new JToolBar();
	private JButton btnRotateLeft= new JButton(IMAGE_RotateLeft);
	private JButton btnRotateRight= new JButton(IMAGE_RotateRight);
	/**
	 * Uses m_scaleCBModel, set in jbInit, so picking an entry here rescales the image.
	 */
	private JComboBox combScale = new JComboBox();
	private JToggleButton btnAlwaysOnTop = new JToggleButton();
	private JButton btnEnd = new JButton();
	private JButton btnPrint = new JButton();
	private JButton btnSettei = new JButton();
	private Color btnForeground = new Color(0,0,203);
	private JScrollPane jScrollPane1 = new JScrollPane();
	/**
	 * Parent for the message box shown when loading an image fails.
	 */
	protected final JFrame Owner;
//
	private CAcImagePanel panelImage = new CAcImagePanel();
	/**
	 * Built in the constructor with the stored orientation and smoothing settings, given the image
	 * at print time, and cleared in dispose.
	 */
	private CImagePanelPrintable m_pagePrintable = null;
	/**
	 * Last title passed to setTitle; null makes the file name show instead, and controlPrintButton
	 * puts it back after printing.
	 */
	private String Title = "";
	/**
	 * Overrides the model's selection so that choosing a different entry also rescales the image;
	 * choosing the entry already selected does nothing. setFilePath relies on this: it sets the
	 * selection directly first, so its own call to combScale.setSelectedItem does not resize, and
	 * it then resizes explicitly.
	 */
	private CScaleComboBoxModel m_scaleCBModel = new CScaleComboBoxModel(){
		@Override
		public void setSelectedItem(Object obj) {
			CElement element = (CElement)obj;
			if(element != getM_selected()) {
				setM_selected(element);
				//
				CImageFrame.this.resizeImage( element.toDouble() );
			}
		}
	};
	private String FilePath;
	/**
	 * Mouse position of the last press or drag event, in scroll pane coordinates; null when no
	 * drag is under way.
	 */
	private Point svpoint = null;					//start point of mouse
	/**
	 * Viewport position taken together with svpoint, so a drag moves the view relative to where it
	 * was at that event.
	 */
	private Point svvpoint = null;					//start point of viewport
//	flag
	private boolean IsPrinting = false;	
	/**
	 * One job is reused for every print, so the service chosen last stays selected for the next
	 * one.
	 */
	private PrinterJob myPrinterjob = PrinterJob.getPrinterJob();
	/**
	 * Loaded in the constructor and replaced by the service chosen in the print dialog; doPrint
	 * uses it to select the service before showing the dialog.
	 */
	private String m_printerName;
	private boolean m_autoOrientation = false;
	private boolean m_smoothingOn = true;
	/**
	 * Set while a print dialog is open, so that a second Ctrl+P or button press does not open
	 * another one.
	 */
	private boolean IsOpenPrintDlg = false;
	/**
	 * These two fields hand values from controlPrintButton to its queued runnable, which reads
	 * them only when it runs, so a later call made before that moment decides what an earlier one
	 * applies.
	 */
	private boolean isbtnPrintEnabled = false;	
	private JFrame Frame = null;

////////////////////////////////////////////////////////////////////////////////////
	private JFrame getFrame(){
		return this;
	}

	/**
	 * A scale of 0.0 is the automatic entry: the view is set to the scroll pane size less 4
	 * pixels, and the panel is told to resize itself with no preferred size at scale 1.0. Repaints
	 * are held off while the three panel properties change and are turned back on in finally, even
	 * if a setter throws.
	 */
	private void resizeImage(double nowscale){
		if(nowscale == 0.0){
			int w = jScrollPane1.getWidth()-4;
			int h = jScrollPane1.getHeight()-4;
			Dimension newViewSize =
					new Dimension(w, h);
			jScrollPane1.getViewport().setViewSize(newViewSize);
			panelImage.setIgnoreRepaint(true);
			try{
				panelImage.setAutoResize(true);
				panelImage.setPreferredSize(null);
				panelImage.setScale( 1.0 );
			}finally{
				panelImage.setIgnoreRepaint(false);
			}
		}else{
			int w,h;
			CAcImagePanel.CRotate rotate = panelImage.getRotate();
			// At 0 or 180 degrees the view is the image size times the scale; at 90 or 270 width
			// and height swap. For example an 800x600 image at 0.5 turned 90 degrees gives a
			// 300x400 view.
			if(rotate == CAcImagePanel.CRotate.degrees0 || rotate == CAcImagePanel.CRotate.degrees180){
				w = (int)( panelImage.getImageWidth() * nowscale);
				h = (int)( panelImage.getImageHeight() * nowscale);
			}else{
				w = (int)( panelImage.getImageHeight() * nowscale);
				h = (int)( panelImage.getImageWidth() * nowscale);
			}
			Dimension newViewSize =	new Dimension(w, h);
			jScrollPane1.getViewport().setViewSize(newViewSize);
			panelImage.setIgnoreRepaint(true);
			try{
				panelImage.setAutoResize(false);
				panelImage.setPreferredSize(newViewSize);
				panelImage.setScale(nowscale);
			}finally{
				panelImage.setIgnoreRepaint(false);
			}
		}
	}
	
	/**
	 * Reads the stored printing settings before building the window; any exception is only
	 * printed, which can leave the frame partly built.
	 */
	public CImageFrame(JFrame f) throws HeadlessException {
		super();
		//
		this.Owner = f;
		//
		try {
			//
			m_printerName =	getMyPrinterName();
			m_autoOrientation = getMyAutoOrientation();
			m_smoothingOn = getMySmoothing();
			//
			m_pagePrintable = new CImagePanelPrintable();
			m_pagePrintable.setAutoOrientation(m_autoOrientation);
			m_pagePrintable.setSmoothing(m_smoothingOn);
			//
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Styles the toolbar controls, wires the listeners, then places the scroll pane in the centre
	 * and the toolbar at the top.
	 */
	private void jbInit() throws Exception
	{
		this.setIconImage(CAcConstant.IMAGE_WWW);
		//
		jToolBar1.setBackground(COLOR_PNL1);
		jToolBar1.setOpaque(true);
		//
		btnRotateLeft.setEnabled(true);
		btnRotateLeft.setOpaque(false);
		btnRotateLeft.setMaximumSize(new Dimension(30, 21));
		btnRotateLeft.setMinimumSize(new Dimension(30, 21));
		btnRotateLeft.setBorder(BorderFactory.createRaisedBevelBorder());
		btnRotateLeft.setBorderPainted(false);
		btnRotateLeft.setToolTipText("左90°回転 (Shift+←)");		
		btnRotateRight.setEnabled(true);
		btnRotateRight.setOpaque(false);
		btnRotateRight.setMaximumSize(new Dimension(30, 21));
		btnRotateRight.setMinimumSize(new Dimension(30, 21));
		btnRotateRight.setBorder(BorderFactory.createRaisedBevelBorder());
		btnRotateRight.setBorderPainted(false);
		btnRotateRight.setToolTipText("右90°回転(Shift+→)");
		//
		btnAlwaysOnTop.setText("常に手前に表示");
		btnAlwaysOnTop.setForeground(btnForeground);
		btnAlwaysOnTop.setEnabled(true);
		btnAlwaysOnTop.setOpaque(false);
		btnAlwaysOnTop.setMaximumSize(new Dimension(100, 21));
		btnAlwaysOnTop.setMinimumSize(new Dimension(100, 21));
		btnAlwaysOnTop.setBorder(BorderFactory.createRaisedBevelBorder());
		btnAlwaysOnTop.setBorderPainted(false);
		// The frame starts on top, and the toggle is made to show the state actually in effect.
		setMyAlwaysOnTop(true);
		//
		btnPrint.setText("印刷");
		btnPrint.setForeground(btnForeground);
		btnPrint.setEnabled(true);
		btnPrint.setOpaque(false);
		btnPrint.setMaximumSize(new Dimension(50, 21));
		btnPrint.setMinimumSize(new Dimension(50, 21));
		btnPrint.setBorder(BorderFactory.createRaisedBevelBorder());
		btnPrint.setBorderPainted(false);
		btnPrint.setToolTipText("印刷 (Ctrl+P)");
		btnSettei.setText("設定");
		btnSettei.setForeground(btnForeground);
		btnSettei.setEnabled(true);
		btnSettei.setOpaque(false);
		btnSettei.setMaximumSize(new Dimension(50, 21));
		btnSettei.setMinimumSize(new Dimension(50, 21));
		btnSettei.setBorder(BorderFactory.createRaisedBevelBorder());
		btnSettei.setBorderPainted(false);
		btnSettei.setToolTipText("設定 (F6)");
		//
		btnEnd.setText("終了");
		btnEnd.setForeground(btnForeground);
		btnEnd.setEnabled(true);
		btnEnd.setOpaque(false);
		btnEnd.setMaximumSize(new Dimension(50, 21));
		btnEnd.setMinimumSize(new Dimension(50, 21));
		btnEnd.setBorder(BorderFactory.createRaisedBevelBorder());
		btnEnd.setBorderPainted(false);
		btnEnd.setToolTipText("終了 (F12)");
		//
		combScale.setMaximumSize(new Dimension(60, 21));
		combScale.setMinimumSize(new Dimension(60, 21));
		combScale.setPreferredSize(new Dimension(60, 19));
		combScale.setModel(m_scaleCBModel);
		combScale.setOpaque(false);
		combScale.setToolTipText("表示倍率");
		//
		addEventListener();
		//
		setTitle(Title);
		this.getContentPane().add(jScrollPane1, BorderLayout.CENTER);

		// The image panel is the viewport's view. The 16-pixel scroll bar step matches the
		// 16-pixel step of the plain arrow keys in this_keyPressed.
		jScrollPane1.getViewport().add(panelImage, null);
		jScrollPane1.getVerticalScrollBar().setUnitIncrement(16);
		jScrollPane1.getHorizontalScrollBar().setUnitIncrement(16);
		this.getContentPane().add(jToolBar1, BorderLayout.NORTH);
		jToolBar1.add(btnRotateLeft, null);
		jToolBar1.add(btnRotateRight, null);
		jToolBar1.add(combScale, null);
		jToolBar1.add(btnAlwaysOnTop, null);
		jToolBar1.add(btnPrint, null);
		jToolBar1.add(btnSettei, null);
		jToolBar1.add(btnEnd, null);
	}
	
	/**
	 * Hovering shows a button's border and leaving hides it. Press, release and drag on the scroll
	 * pane pan the image. Keys are heard on the frame and also on the toggle button, which can
	 * hold focus after it is clicked.
	 */
	private void addEventListener() {
		//
		btnRotateLeft.addMouseListener(
			new java.awt.event.MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					btnRotateLeft_mouseEntered(e);
				}
				public void mouseExited(MouseEvent e) {
					btnRotateLeft_mouseExited(e);
				}
			});
		btnRotateRight.addMouseListener(
			new java.awt.event.MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					btnRotateRight_mouseEntered(e);
				}
				public void mouseExited(MouseEvent e) {
					btnRotateRight_mouseExited(e);
				}
			});
		btnAlwaysOnTop.addMouseListener(
			new java.awt.event.MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					btnAlwaysOnTop_mouseEntered(e);
				}
				public void mouseExited(MouseEvent e) {
					btnAlwaysOnTop_mouseExited(e);
				}
			});
		btnEnd.addMouseListener(
			new java.awt.event.MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					btnEnd_mouseEntered(e);
				}
				public void mouseExited(MouseEvent e) {
					btnEnd_mouseExited(e);
				}
			});
		btnPrint.addMouseListener(
			new java.awt.event.MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					btnPrint_mouseEntered(e);
				}
				public void mouseExited(MouseEvent e) {
					btnPrint_mouseExited(e);
				}
			});
		btnSettei.addMouseListener(
			new java.awt.event.MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					btnSettei_mouseEntered(e);
				}
				public void mouseExited(MouseEvent e) {
					btnSettei_mouseExited(e);
				}
			});
		//
		jScrollPane1.addMouseListener(
			new java.awt.event.MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					jScrollPane1_mouseEntered(e);
				}
				public void mouseExited(MouseEvent e) {
					jScrollPane1_mouseExited(e);
				}
				public void mousePressed(MouseEvent e) {
					jScrollPane1_mousePressed(e);
				}
				public void mouseReleased(MouseEvent e) {
					jScrollPane1_mouseReleased(e);
				}
			});
		jScrollPane1.addMouseMotionListener(
			new java.awt.event.MouseMotionAdapter() {
				public void mouseDragged(MouseEvent e) {
					jScrollPane1_mouseDragged(e);
				}
			});
		//
		btnRotateLeft.addActionListener(
			new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					btnRotateLeft_actionPerformed(e);
				}
			});
		btnRotateRight.addActionListener(
			new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					btnRotateRight_actionPerformed(e);
				}
			});
		btnAlwaysOnTop.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent e) {
						btnAlwaysOnTop_actionPerformed(e);
					}
				});
		btnEnd.addActionListener(
			new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					btnEnd_actionPerformed(e);
				}
			});
		btnPrint.addActionListener(
			new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					btnPrint_actionPerformed(e);
				}
			});
		btnSettei.addActionListener(
			new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					btnSettei_actionPerformed(e);
				}
			});
		//
		combScale.addFocusListener(
			new FocusAdapter() {
				// When the combo box loses focus the frame takes it back, so the key shortcuts
				// reach this_keyPressed again.
				public void focusLost(FocusEvent e) {
					combScale_focusLost(e);
				}
			});
		btnAlwaysOnTop.addKeyListener(
			new java.awt.event.KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					this_keyPressed(e);
				}
			});

		this.addKeyListener(
			new java.awt.event.KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					this_keyPressed(e);
				}
			});
		
	}

	/**
	 * Fixed list of ten scale entries. Listener calls are ignored and no change is ever announced,
	 * so the combo box learns of a selection only through its own calls.
	 */
	public class CScaleComboBoxModel implements ComboBoxModel{
		public class CElement{
			String m_text;
			double m_scale;
		
			
			CElement(String t, double d){
				this.m_text = t;
				this.m_scale = d;
			}
			@Override
			public String toString(){
				return m_text;
			}
			public double toDouble(){
				return m_scale;
			}
		}
		/**
		 * The first entry, with scale 0, means fit to the window; the rest are fixed percentages.
		 */
		private CElement m_elements[] = {
			new CElement("自動", 0),
			new CElement("25%", 0.25),
			new CElement("50%", 0.50),
			new CElement("75%", 0.75),
			new CElement("100%", 1.00),
			new CElement("125%", 1.25),
			new CElement("150%", 1.50),
			new CElement("175%", 1.75),
			new CElement("200%", 2.00),
			new CElement("400%", 4.00)
		};
		CElement m_selected;
		
		/**
		 * Compares with exact double equality after unboxing and leaves the selection unchanged
		 * when nothing matches. It sets the field directly, so the frame's override of
		 * setSelectedItem, and with it the resize, is bypassed.
		 */
		public void setInitSelectedItem(Double scale) {
			for(int i=0; i<m_elements.length; i++) {
				if(m_elements[i].m_scale == scale) {
					this.m_selected = m_elements[i];
				}
			}
		}

		public CElement getM_selected() {
			return m_selected;
		}

		public void setM_selected(CElement m_selected) {
			this.m_selected = m_selected;
		}

		public int getSize() {
			return m_elements.length;
		}
		public Object getElementAt(int index) {
			return m_elements[index];
		}
		public void addListDataListener(ListDataListener l) {
		}
		public void removeListDataListener(ListDataListener l) {
		}
		/**
		 * This base version only stores the entry; the instance held by the frame overrides it to
		 * rescale as well.
		 */
		public void setSelectedItem(Object obj) {
			CElement element = (CElement)obj;
			if(element != getM_selected()) {
				setM_selected(element);
			}
		}
		public Object getSelectedItem() {
			return m_selected;
		}
	}

	
	/**
	 * On closing, the normal handling runs first and dispose follows, which also stops a running
	 * print.
	 */
	@Override
	protected void processWindowEvent(WindowEvent e) {
		if(e.getID() == WindowEvent.WINDOW_CLOSING){
			super.processWindowEvent(e);
			dispose();
			return;
		}
		super.processWindowEvent(e);
	}
	
	public void show(String path)
	{
		show(path,null);
	}
	
	/**
	 * A window already shown is only brought forward, and only when it is not on top. On first
	 * showing it is sized 640x480, centred and put on top. Title and path are applied on every
	 * call; setFilePath sets the title again with the new path, so a null title falls back to the
	 * new file name.
	 */
	public void show(String path, String title)
	{
		if(isVisible()){
			if(!isAlwaysOnTop()){
				toFront();
			}
		}else{
			setSize(640,480);
			setMyLocation();

			setAlwaysOnTop(true);
			setVisible(true);

			toFront();
		}
		//
		setTitle(title);
		setFilePath(path);
	}
	
	/**
	 * Uses the given title, else the last part of the current file path, else an empty title.
	 */
	public void setTitle(String title)
	{
		Title = title;
		if(Title != null){
			super.setTitle(Title);
		}else if(FilePath != null){
			super.setTitle((new File(FilePath)).getName());
		}else{
			super.setTitle("");
		}
	}
	
	/**
	 * A load error is shown in a message box and the resize still runs. On the first load no scale
	 * is selected yet, so the fit-to-window entry is chosen and shown in the combo box; later
	 * loads keep the scale in use.
	 */
	public void setFilePath(String path)
	{
		//全パス
		FilePath = path;
		
		//タイトル表示
		setTitle(Title);
		try{
			panelImage.setFilePath(FilePath);
		}catch(CAcException ex){
			CMsgBox.show(Owner, ex);
		}
		//
		CScaleComboBoxModel.CElement element = (CScaleComboBoxModel.CElement)m_scaleCBModel.getSelectedItem();
		//画像のサイズ設定
		if(element == null){
			m_scaleCBModel.setInitSelectedItem(0.0); //最初に表示する画像の大きさ
			element = (CScaleComboBoxModel.CElement)m_scaleCBModel.getSelectedItem();
	        combScale.setSelectedItem(element);
	        combScale.repaint();
			//
		}
		resizeImage(element.toDouble());
	}
	/**
	 * Loads the same path again, keeping the current scale; Ctrl+F5 calls it.
	 */
	protected void refreshImage(){
		setFilePath(FilePath);
	}
//画面を中央に
	private void setMyLocation()
	{
		Dimension scr = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension sz = getSize();
		if(sz.height > scr.height){
			sz.height = scr.height;
		}
		if(sz.width > scr.width){
			sz.width = scr.width;
		}
		setLocation((scr.width - sz.width)/2, (scr.height - sz.height)/2);
	}
	/**
	 * The toggle copies isAlwaysOnTop() after the call rather than the requested value, so it
	 * shows the state really in effect.
	 */
	private void setMyAlwaysOnTop(boolean alwayson)
	{
		super.setAlwaysOnTop(alwayson);
		btnAlwaysOnTop.setSelected(isAlwaysOnTop());
	}
////////////////////////////////////////////////////////////////////////////////////
	private Point getNewPoint(int nx, int ny)
	{
		int maxx = panelImage.getWidth() - jScrollPane1.getViewport().getWidth();
		int maxy = panelImage.getHeight() - jScrollPane1.getViewport().getHeight();
		
		int tx = (nx < 0) ? 0 : nx;
		int ty = (ny < 0) ? 0 : ny;
		tx = (tx > maxx) ? maxx : tx;
		ty = (ty > maxy) ? maxy : ty;
		
		return new Point(tx, ty);
	}
	private void setPosition(Point pt)
	{
		jScrollPane1.getViewport().setViewPosition( pt );
	}
	private void btnRotateLeft_mouseEntered(MouseEvent e) {
		btnRotateLeft.setBorderPainted(true);
	}
	private void btnRotateLeft_mouseExited(MouseEvent e) {
		btnRotateLeft.setBorderPainted(false);
	}
	private void btnRotateRight_mouseEntered(MouseEvent e) {
		btnRotateRight.setBorderPainted(true);
	}
	private void btnRotateRight_mouseExited(MouseEvent e) {
		btnRotateRight.setBorderPainted(false);
	}
	private void btnAlwaysOnTop_mouseEntered(MouseEvent e) {
		btnAlwaysOnTop.setBorderPainted(true);
	}
	private void btnAlwaysOnTop_mouseExited(MouseEvent e) {
		btnAlwaysOnTop.setBorderPainted(false);
	}
	private void btnEnd_mouseEntered(MouseEvent e) {
		btnEnd.setBorderPainted(true);
	}
	private void btnEnd_mouseExited(MouseEvent e) {
		btnEnd.setBorderPainted(false);
	}
	private void btnPrint_mouseEntered(MouseEvent e) {
		btnPrint.setBorderPainted(true);
	}
	private void btnPrint_mouseExited(MouseEvent e) {
		btnPrint.setBorderPainted(false);
	}
	private void btnSettei_mouseEntered(MouseEvent e) {
		btnSettei.setBorderPainted(true);
	}
	private void btnSettei_mouseExited(MouseEvent e) {
		btnSettei.setBorderPainted(false);
	}
	private void jScrollPane1_mouseEntered(MouseEvent e) {
		setCursor(new Cursor(Cursor.HAND_CURSOR));
	}
	/**
	 * Leaving the pane ends any drag, so the next drag starts from a fresh anchor.
	 */
	private void jScrollPane1_mouseExited(MouseEvent e) {
		svpoint = null;
		svvpoint = null;
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	/**
	 * Records the anchor only when none is held.
	 */
	private void jScrollPane1_mousePressed(MouseEvent e) {
		if(svpoint == null){
			svpoint = e.getPoint();
			svvpoint = jScrollPane1.getViewport().getViewPosition();
		}
	}
	private void jScrollPane1_mouseReleased(MouseEvent e) {
		svpoint = null;
		svvpoint = null;
		setCursor(new Cursor(Cursor.HAND_CURSOR));
		//
		requestFocus();
	}
	/**
	 * Each drag event moves the view by the mouse movement since the previous event, in the
	 * opposite direction, so the image follows the mouse: an anchor at x=100 and the mouse now at
	 * 80 give mvx=20 and the view moves 20 pixels right. The anchor is then reset to the new mouse
	 * point and the view position actually reached, so clamping at an edge does not build up an
	 * offset.
	 */
	private void jScrollPane1_mouseDragged(MouseEvent e) {
		setCursor(new Cursor(Cursor.MOVE_CURSOR));
		
		if(svpoint == null){
			svpoint = e.getPoint();
			svvpoint = jScrollPane1.getViewport().getViewPosition();
		}else{
			int mvx = (int)(svpoint.getX() - e.getPoint().getX());
			int mvy = (int)(svpoint.getY() - e.getPoint().getY());
			
			setPosition( getNewPoint( (int)(svvpoint.getX()+ mvx), (int)(svvpoint.getY()+ mvy)) );
			svpoint = e.getPoint();
			svvpoint = jScrollPane1.getViewport().getViewPosition();
		}
	}
	/**
	 * Rotating swaps the image's width and height, so the view is resized at the current scale; no
	 * selection is treated as fit to window.
	 */
	private void btnRotateLeft_actionPerformed(ActionEvent e) {
		panelImage.RotateLeft();

		CScaleComboBoxModel.CElement element = (CScaleComboBoxModel.CElement)m_scaleCBModel.getSelectedItem();
		this.resizeImage(element==null ? 0 : element.toDouble());
		//
		this.requestFocus();
	}
	private void btnRotateRight_actionPerformed(ActionEvent e) {
		panelImage.RotateRight();

		CScaleComboBoxModel.CElement element = (CScaleComboBoxModel.CElement)m_scaleCBModel.getSelectedItem();
		this.resizeImage(element==null ? 0 : element.toDouble());
		//
		this.requestFocus();
	}
	private void btnAlwaysOnTop_actionPerformed(ActionEvent e) {
		boolean prop = this.isAlwaysOnTop();
		setMyAlwaysOnTop(!prop);
	}
	/**
	 * Closing asks for confirmation only while a print is running.
	 */
	private void btnEnd_actionPerformed(ActionEvent e) {
		if(assureDispose()){
			this.dispose();
		}
	}
	void btnPrint_actionPerformed(ActionEvent e) {
		this.requestFocus();
		this.doPrint();
	}
	/**
	 * Fills the settings dialog with the stored printer name, that printer's adjustment pair, the
	 * current orientation and smoothing flags and the stored scale. On OK the two flags are
	 * updated first, then every value is written and the printable is updated; if any write
	 * throws, the remaining steps are skipped without notice.
	 */
	void btnSettei_actionPerformed(ActionEvent e)
	{
		this.requestFocus();

		CPreviewSetteiDlg.CPreviewSetteiInfo setteiInfo = new CPreviewSetteiDlg.CPreviewSetteiInfo();
		String printerName;
		float[] adjt;
		
		printerName = getMyPrinterName();
		adjt = getMyPrinterAdjt(printerName);
		
		setteiInfo.m_printerName = printerName;
		setteiInfo.m_adjtX = adjt[0];
		setteiInfo.m_adjtY = adjt[1];
		setteiInfo.m_autoOrientation = m_autoOrientation;
		setteiInfo.m_smoothingOn = m_smoothingOn;
		setteiInfo.m_scale = getMyScale();
		
		CPreviewSetteiDlg dlg = new CPreviewSetteiDlg(this, setteiInfo, null);
		dlg.showDlg();
		
		if(setteiInfo.m_isOk){
			m_autoOrientation = setteiInfo.m_autoOrientation;
			m_smoothingOn = setteiInfo.m_smoothingOn;

			try{
				setMyPrinterAdjt(setteiInfo.m_printerName, new float[]{setteiInfo.m_adjtX, setteiInfo.m_adjtY});
				setMyAutoOrientation(setteiInfo.m_autoOrientation);
				setMySmoothing(setteiInfo.m_smoothingOn);
				setMyScale(setteiInfo.m_scale);
				m_pagePrintable.setAutoOrientation(setteiInfo.m_autoOrientation);
				m_pagePrintable.setSmoothing(setteiInfo.m_smoothingOn);
				
				panelImage.repaint();

			}catch(Exception ex){
			}
		}
	}
	/**
	 * Reads the pair stored under "PrinterAdjt" plus the printer name; missing or empty text gives
	 * 0,0. Stored text is expected as "x,y", so "1.5,-0.5" gives {1.5f, -0.5f}.
	 */
	private float[] getMyPrinterAdjt(String printerName){
		float[] adjt = new float[2];
		String adjtStr = CMyInfo.getInfo(null).read("PrinterAdjt"+printerName, null);
		if(adjtStr == null || adjtStr.length() <= 0){
			adjt[0] = 0.0f;
			adjt[1] = 0.0f;
		}else{
			int idx = adjtStr.indexOf(",");
			adjt[0] = Float.parseFloat(adjtStr.substring(0, idx));
			adjt[1] = Float.parseFloat(adjtStr.substring(idx+1));
		}
		return adjt;
	}
	private void combScale_focusLost(FocusEvent e) {
		requestFocus();
	}
	/**
	 * Shift alone: left and right rotate, up and down move by one viewport height. Ctrl alone: F5
	 * reloads and P prints when the print button is enabled. Any other modifier state, including
	 * Shift with Ctrl, takes the last branch: arrows move 16 pixels, Page Up and Page Down move by
	 * one viewport height, F6 opens the settings and F12 closes.
	 */
	private void this_keyPressed(KeyEvent e)
	{
		int shift = (e.getModifiers() & KeyEvent.SHIFT_MASK);
		int ctrl = (e.getModifiers() & KeyEvent.CTRL_MASK);
		if(shift != 0 && ctrl == 0){//ShiftKeyのみ
			if(e.getKeyCode() == KeyEvent.VK_LEFT){		//←　90°回転
				btnRotateLeft_actionPerformed(null);
			}else if(e.getKeyCode() == KeyEvent.VK_RIGHT){//→　90°回転
				btnRotateRight_actionPerformed(null);
			}else if(e.getKeyCode() == KeyEvent.VK_UP){
				Point pt = jScrollPane1.getViewport().getViewPosition();
				int ny = pt.y - jScrollPane1.getViewport().getHeight();
				setPosition(getNewPoint(pt.x, ny));
			}else if(e.getKeyCode() == KeyEvent.VK_DOWN){
				Point pt = jScrollPane1.getViewport().getViewPosition();
				int ny = pt.y + jScrollPane1.getViewport().getHeight();
				setPosition(getNewPoint(pt.x, ny));
			}
		}else if(shift == 0 && ctrl != 0){//CtrlKeyのみ
			if(e.getKeyCode() == KeyEvent.VK_F5){			//　画像更新
				refreshImage();
			}else if(e.getKeyCode() == KeyEvent.VK_P && btnPrint.isEnabled()){		//　印刷
				btnPrint_actionPerformed(null);
			}
		}else{												//修飾キー無し
			if(e.getKeyCode() == KeyEvent.VK_LEFT){			//	←
				Point pt = jScrollPane1.getViewport().getViewPosition();
				int nx = pt.x - 16;
				setPosition(getNewPoint(nx, pt.y));
			}else if(e.getKeyCode() == KeyEvent.VK_RIGHT){	//	→
				Point pt = jScrollPane1.getViewport().getViewPosition();
				int nx = pt.x + 16;
				setPosition(getNewPoint(nx, pt.y));
			}else if(e.getKeyCode() == KeyEvent.VK_UP){		//	↑
				Point pt = jScrollPane1.getViewport().getViewPosition();
				int ny = pt.y - 16;
				setPosition(getNewPoint(pt.x, ny));
			}else if(e.getKeyCode() == KeyEvent.VK_DOWN){	//	↓
				Point pt = jScrollPane1.getViewport().getViewPosition();
				int ny = pt.y + 16;
				setPosition(getNewPoint(pt.x, ny));
			}else if(e.getKeyCode() == KeyEvent.VK_PAGE_UP){//Pg↑
				Point pt = jScrollPane1.getViewport().getViewPosition();
				int ny = pt.y - jScrollPane1.getViewport().getHeight();
				setPosition(getNewPoint(pt.x, ny));
			}else if(e.getKeyCode() == KeyEvent.VK_PAGE_DOWN){//Pg↓
				Point pt = jScrollPane1.getViewport().getViewPosition();
				int ny = pt.y + jScrollPane1.getViewport().getHeight();
				setPosition(getNewPoint(pt.x, ny));
			}else if(e.getKeyCode() == KeyEvent.VK_F6){		//	F6 印刷設定
				btnSettei_actionPerformed(null);
			}else if(e.getKeyCode() == KeyEvent.VK_F12){	//	F12 閉じる
				btnEnd_actionPerformed(null);
			}
		}
	}
///////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////  印刷処理 ////////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////////////////////
	private String getMyPrinterName()
	{
		// The job's current service name is the default for the stored value; with no service at
		// all the result is an empty string.
		PrintService ps = myPrinterjob.getPrintService();
		if(ps == null){
			return "";
		}
		
		String psname = CMyInfo.getInfo(null).read("PrinterName", null, ps.getName());
		
		if( (psname != null) && (psname.length() > 0) ){
			return psname;
		}else{
			return "";
		}
	}
	private boolean getMyAutoOrientation()
	{
		// Defaults to "false"; Boolean.valueOf gives true only for "true" in any letter case.
		String psname = CMyInfo.getInfo(null).read("PrinterAutoOrientation", null, "false");
		
		if( (psname != null) && (psname.length() > 0) ){
			return Boolean.valueOf(psname).booleanValue();
		}else{
			return false;
		}
	}
	private boolean getMySmoothing()
	{
		// Defaults to "true", but stored empty text gives false.
		String s = CMyInfo.getInfo(null).read("PrinterSmoothing", null, "true");
		
		if( (s != null) && (s.length() > 0) ){
			return Boolean.valueOf(s).booleanValue();
		}else{
			return false;
		}
	}
	private double getMyScale()
	{
		// Defaults to "1.25"; stored text that is not a number makes Double.valueOf throw
		// NumberFormatException.
		String s = CMyInfo.getInfo(null).read("PrinterScale", null, "1.25");
		
		if( (s != null) && (s.length() > 0) ){
			return Double.valueOf(s).doubleValue();
		}else{
			return 1.25;
		}
	}
	/**
	 * Writes the pair as "x,y", for example "1.5,-0.5", the form getMyPrinterAdjt splits on the
	 * comma.
	 */
	private void setMyPrinterAdjt(String printerName, float[] adjt) throws CAcException
	{
		CMyInfo.getInfo(null).write("PrinterAdjt"+printerName, null, adjt[0]+","+adjt[1]);
	}
	private void setMyAutoOrientation(boolean b) throws CAcException
	{
		CMyInfo.getInfo(null).write("PrinterAutoOrientation", null, String.valueOf(b));
	}
	private void setMySmoothing(boolean b) throws CAcException
	{
		CMyInfo.getInfo(null).write("PrinterSmoothing", null, String.valueOf(b));
	}
	private void setMyScale(Double f) throws CAcException
	{
		CMyInfo.getInfo(null).write("PrinterScale", null, String.valueOf(f));
	}
	
	/**
	 * Returns false when a print dialog is already open or no print service exists; otherwise
	 * starts the print thread and returns true at once, before the dialog or printing has
	 * finished.
	 */
	private boolean doPrint()
	{
		if(IsOpenPrintDlg == true){
			return false;
		}
		
		PrintService ps = myPrinterjob.getPrintService();
		
		if(ps == null){
			CMsgBox.show(this, 248, "", "");
			return false;
		}
		
		IsOpenPrintDlg = true;
		
		new Thread(){
			@Override
			public void run()
			{
				Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
				
				myPrinterjob.setPageable(m_pagePrintable);
				// Points the job at the service whose name was remembered; a failure to switch is
				// ignored and the job keeps its current service.
				if(m_printerName != null){
					HashPrintServiceAttributeSet attr = new HashPrintServiceAttributeSet();
					attr.add(new PrinterName(m_printerName, null));
					PrintService[] services = PrintServiceLookup.lookupPrintServices(null, attr);
					if(services != null && services.length > 0){
						try{
							myPrinterjob.setPrintService(services[0]);
						}catch(Exception ex){
						}
					}
				}
				// The dialog blocks this thread, not the event thread, and the open flag is
				// cleared as soon as it returns, whether it was confirmed or cancelled.
				boolean bPrintDlg = myPrinterjob.printDialog();

				IsOpenPrintDlg = false;
				
				if(bPrintDlg == true){
					try{
						PrintService ps = myPrinterjob.getPrintService();
						
						// The chosen printer is remembered in memory and in CMyInfo for the next
						// print.
						m_printerName = ps.getName();
						setMyPrinterName(m_printerName);
					}catch(CAcException ex){
					}
					//
					controlPrintButton(false, getFrame());
					//
					try{
						// Printing fits the image automatically at scale 1.0, using the panel's
						// current image, size and rotation at this moment.
						PageFormat pageFormat = makePrintPageFormat(myPrinterjob);
						m_pagePrintable.setPrintPageFormat( pageFormat );
						Image image = panelImage.getImageData();
						int w = panelImage.getImageWidth();
						int h = panelImage.getImageHeight();
						m_pagePrintable.setImage( image, w, h, panelImage.getRotate());
						m_pagePrintable.setAutoResize(true);
						m_pagePrintable.setScale(1.0);
						myPrinterjob.setPrintable( m_pagePrintable );
						//
						Thread.currentThread().setPriority(Thread.NORM_PRIORITY);
						// The flag spans only the print call, which is what dispose waits on.
						IsPrinting = true;

						myPrinterjob.print();
						
						IsPrinting = false;
						
						controlPrintButton(true, getFrame());
					}catch(PrinterException ex){
						IsPrinting = false;
						controlPrintButton(true, getFrame());
					}
				}
				
				// Restores the buttons and title on every path, including a cancelled dialog;
				// after a print they were already restored, and running it again changes nothing.
				controlPrintButton(true, getFrame());
			}
		}.start();
		
		return true;
	}
	private PageFormat makePrintPageFormat(PrinterJob pj)
	{
		return pj.defaultPage();
	}
// 'controlPrintButton'連動は非同期
	private void controlPrintButton(boolean b,JFrame f)
	{
		isbtnPrintEnabled = b;
		Frame = f;
		
		SwingUtilities.invokeLater(
			new Runnable(){
				public void run()
				{
					btnPrint.setEnabled(isbtnPrintEnabled);
					btnPrint.setVisible(isbtnPrintEnabled);
					btnSettei.setEnabled(isbtnPrintEnabled);
					btnSettei.setVisible(isbtnPrintEnabled);
					if(isbtnPrintEnabled == true){
						Frame.setTitle(Title);
					}else{
						CImageFrame.super.setTitle("印刷中");
					}
				}
			});
	}
	private void setMyPrinterName(String psname) throws CAcException
	{
		CMyInfo.getInfo(null).write("PrinterName", null, psname);
	}
	
	/**
	 * While printing, the job is cancelled and the printable aborted, then this waits up to 60
	 * times 500 ms, 30 seconds in all, for the print thread to clear IsPrinting; on the event
	 * thread this holds the window for that time. The printable is cleared before the frame is
	 * released.
	 */
	@Override
	public void dispose()
	{
		if(IsPrinting == true){
			myPrinterjob.cancel();
			m_pagePrintable.abort();
			for(int i=60; IsPrinting && i>0; i--){
				try	{Thread.sleep(500);}catch(InterruptedException e){}
			}
		}
		m_pagePrintable.clear();
		
		super.dispose();
	}
	/**
	 * Asks only while printing. Closing goes ahead only when the dialog returns RTN_OK.
	 */
	private boolean assureDispose(){
		if(IsPrinting == false){
			return true;
		}else{
			if(CMsgBox.show(this, 134217926, "", CMsgBox.OKCANCEL) == CMsgBox.RTN_OK){
				return true;
			}else{
				return false;
			}
		}
	}

}
