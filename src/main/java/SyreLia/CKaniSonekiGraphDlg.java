/*
 * A modal dialog that draws a graph from a matrix of values and a start date. The constructor
 * stores the data, lays out the components at fixed positions, centres the window, builds a
 * CSonekiGraph sized to the graph panel, and only then shows the dialog. The panel's paint
 * override hands all drawing to that graph object. Key presses reach this_keyPressed through a
 * focus-manager dispatcher and a key listener: Escape or F12 closes, F1 opens help, and the arrow
 * keys move focus between the close and help buttons.
 */
package SyreLia;

import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMail;
import AlnoVel.CAcConstantMst;
import AlnoVel.CIMEButton;

import AcGraph.CSonekiGraph;

import CmData.CDateRec;
import CmData.CHelpTopics;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CKaniSonekiGraphDlg extends JDialog
{
	private static final long serialVersionUID = 1L;

    // Keyboard Listener
    KeyEventDispatcher myDispatcher = new KeyEventDispatcher()
    {
    	public boolean dispatchKeyEvent(KeyEvent e)
    	{
	    	if(e.getID() == KeyEvent.KEY_PRESSED)
	    	{
				this_keyPressed(e);
	    	}
	    	return false;
    	}
    };

	JPanel contentPane;
	JPanel pnlGraph = new JPanel()
		{
			private static final long serialVersionUID = 1L;
			// GraphArray stays null until prepareGraphArray runs, so the graph must be prepared
			// before the first paint.
			public void paint(Graphics g)
			{
			    super.paint(g);
			    GraphArray.draw(g);
			}
		};
	CSonekiGraph GraphArray;
	JLabel jLabel7 = new JLabel();
	double[][] Vals;
	CDateRec SttDate;

	//Construct the frame
	public CKaniSonekiGraphDlg(JFrame f, double[][] arrayVal, CDateRec sttDate)
	{
		// Modal, so show() at the end of this constructor blocks until the dialog is disposed.
		super(f, true);
		Vals = arrayVal;
		SttDate = sttDate;
		// Ensures processWindowEvent receives window events, including the closing event it uses
		// to dispose the dialog.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try
		{
			jbInit();
			// Reads the size set in jbInit, so it must run after jbInit; the graph is prepared
			// before show() so that the first paint has something to draw.
			setMyLocation();

			prepareGraphArray();

			show();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	//Component initialization
	public void jbInit() throws Exception
	{
		this.setTitle("損益推移グラフ");
		this.setResizable(false);
		// Goes through the setSize override below, which widens and heightens 800x600 by the two
		// values from getAdjustSize.
		this.setSize(new Dimension(800, 600));
		this.addWindowListener(new WindowAdapter()
			{
				public void windowActivated(WindowEvent e)
				{
					// The dispatcher is added on activation and removed on deactivation, so it
					// only handles keys while this dialog is the active window.
					KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(myDispatcher);
				}
				public void windowDeactivated(WindowEvent e)
				{
					KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(myDispatcher);
				}
			});
		this.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					this_keyPressed(e);
				}
			});

		contentPane = (JPanel) this.getContentPane();
		// Null layout: every child is positioned only by its own setBounds call.
		contentPane.setLayout(null);
		contentPane.setBackground(CAcConstantMst.COLOR_PNL2);
		pnlGraph.setOpaque(false);
		pnlGraph.setBounds(new Rectangle(20, 8, 768, 544));
		jLabel7.setText("損益推移グラフ");
		jLabel7.setFont(new java.awt.Font("Serif", Font.BOLD, 24));
		jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel7.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel7.setBounds(new Rectangle(216, 12, 266, 40));
		btnClose.setBounds(new Rectangle(10, 14, 51, 54));
		btnClose.setBorder(null);
		btnClose.setOpaque(false);
		btnClose.setIcon(CAcConstant.IMAGE_END);
		btnClose.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					btnClose_actionPerformed(e);
				}
			});
		btnPrint.setBounds(new Rectangle(79, 9, 62, 55));
		btnPrint.setBorder(null);
		btnPrint.setOpaque(false);
		btnPrint.setIcon(CAcConstant.IMAGE_PRT);
		btnPrint.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					btnPrint_actionPerformed(e);
				}
			});
		btnHelp.setIcon(CAcConstant.IMAGE_HLP);
		btnHelp.setOpaque(false);
		btnHelp.setBorder(null);
		btnHelp.setBounds(new Rectangle(69, 14, 51, 54));
		btnHelp.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					btnHelp_actionPerformed(e);
				}
			});
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel1.setText("F12");
		jLabel1.setBounds(new Rectangle(9, 0, 53, 17));
		jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel2.setText("F1");
		jLabel2.setBounds(new Rectangle(69, 0, 51, 17));
		contentPane.add(pnlGraph, null);
		contentPane.add(jLabel7, null);
		contentPane.add(btnClose, null);
		contentPane.add(btnHelp, null);
		contentPane.add(jLabel1, null);
		contentPane.add(jLabel2, null);

		menFile.setOpaque(false);
		menFile.setActionCommand("ファイル(F)");
		menFile.setMnemonic('F');
		menFile.setText("ファイル(F)");
 		meiClose.setBackground(CAcConstantMail.COLOR_PNL1);
		meiClose.setActionCommand("閉じる(X)");
		meiClose.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					meiClose_actionPerformed(e);
				}
			});
       	meiClose.setText("閉じる(X)");
		meiClose.setMnemonic('C');

	}
	// グラフ情報の配列を準備する
	private void prepareGraphArray()
	{
		// Uses the panel bounds set in jbInit (768x544), so jbInit must have run first.
		GraphArray = new CSonekiGraph(new Dimension(pnlGraph.getWidth(), pnlGraph.getHeight()));
		GraphArray.prepare(Vals, SttDate);
	}
	private void btnPrint_actionPerformed(ActionEvent e)
	{
	}
	//画面表示コントロール
	private void setMyLocation()
	{
		//本ウィンドウセンター表示
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension thisdim = this.getSize();
		// Clamping keeps the offset from going negative; on a 720-high screen, a 630-high window
		// sits at y=(720-630)/2=45, while an 800-high window is clamped to 720 and sits at y=0.
		if (thisdim.height > d.height)
			thisdim.height = d.height;
		if (thisdim.width > d.width)
			thisdim.width = d.width;
		this.setLocation((d.width - thisdim.width) / 2, (d.height - thisdim.height) / 2);
	}
	private void this_keyPressed(KeyEvent e)
	{
		// F12 closes, matching the "F12" label placed above the close button.
		if(e.getKeyCode() == KeyEvent.VK_ESCAPE || e.getKeyCode() == KeyEvent.VK_F12)
			dispose();
		else if(e.getKeyCode() == KeyEvent.VK_F1)
		{
			btnHelp_actionPerformed(null);
		}
		else if(e.getKeyCode() == KeyEvent.VK_LEFT)
		{
			// Left only moves focus when the help button has it; for any other focus owner the key
			// does nothing.
			if(this.getFocusOwner() == btnHelp)
				btnClose.requestFocus();
		}
		else if(e.getKeyCode() == KeyEvent.VK_RIGHT)
		{
			if(this.getFocusOwner() == btnClose)
				btnHelp.requestFocus();
		}

	}
	private void meiClose_actionPerformed(ActionEvent e)
	{
		this.dispose();
	}
	protected void processWindowEvent(WindowEvent e)
	{
		super.processWindowEvent(e);
		// The base class handles the event first; the dialog is then disposed on close so it does
		// not just hide.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) this.dispose();
	}
	private void btnClose_actionPerformed(ActionEvent e)
	{
			this.dispose();
	}
	void btnHelp_actionPerformed(ActionEvent e)
	{
		// Moves focus to the help button before the help topic opens, including when F1 triggers
		// this with a null event.
		btnHelp.requestFocus();
		CHelpTopics.showHelp(10050011L);
	}

    public void setSize(Dimension d)
	{
		// Element 0 is added to the width and element 1 to the height; every setSize(Dimension)
		// call on this dialog goes through here.
		int[] add = CAcConstant.getAdjustSize(this);
    	super.setSize(new Dimension(d.width + add[0], d.height + add[1]));
    }


    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    JMenuItem meiClose = new JMenuItem();


	JFrame oyaFrame;
	JButton btnClose = new CIMEButton();
	JButton btnPrint = new CIMEButton();
	JButton btnHelp = new CIMEButton();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
}
