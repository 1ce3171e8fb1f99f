/*
 * Modal confirmation dialog that shows a year-month text beside a preview prompt and reports
 * whether the user accepted. The CFieldGroup routes activation of the OK, Cancel and Help buttons
 * to entered, ESC and F1 arrive through its key listener, and closing the window counts as Cancel.
 * showDlg sizes and centers the dialog, puts the text into the label, blocks in show() until a
 * handler calls dispose, then returns Result. focusGet records the focused component so paint can
 * draw the current-component marker on it.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CResizer;

import CmData.CHelpTopics;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class CShikinguriPreviewDlg extends JDialog
{
	private static final long serialVersionUID = 1L;
	JPanel contentPane;
	CFieldGroup pnlFG = new CFieldGroup();
	CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
	JLabel lblMessage    = new JLabel();
	JLabel lblNengetsu   = new JLabel();
	CAcButton btnOK       = new CAcButton();
	CAcButton btnCancel   = new CAcButton();
	CAcButton btnHelp     = new CAcButton();

	String Nengetsu;

	/**
	 * Returned from entered to tell the field group where focus goes next; only confirm writes it,
	 * and it writes null.
	 */
	private JComponent NextCompo;
	private Object CurrentField;
	/**
	 * Starts true and is set by the OK and Cancel handlers just before dispose; showDlg returns it
	 * after the modal show returns.
	 */
	boolean Result = true;

	Border border1;
	Border border2;

    private CResizer resizer;



	/**
	 * Construct the dialog
	 */
	public CShikinguriPreviewDlg(Frame parent, String nengetsuDate , CResizer r)
	{
		// The true flag makes the dialog modal, which is why show() in showDlg blocks until
		// dispose.
		super(parent, true);
		try
		{
			resizer = r;
			jbInit();
			pnlFG.setup();

			// The text is only stored here; it reaches the label in showDlg.
			Nengetsu=nengetsuDate;


		}
		catch (Exception e)
		{
			// Setup errors are printed and swallowed, so the constructor still returns a dialog
			// that may be only partly built.
			e.printStackTrace();
		}
	}

	/**
	 * Component initialization
	 */
	private void jbInit() throws Exception
	{
		contentPane = (JPanel) this.getContentPane();
		border1 =
				BorderFactory.createCompoundBorder(BorderFactory.
				createEtchedBorder(Color.white, new Color(148, 145, 140)),
				BorderFactory.createEmptyBorder(0, 2, 0, 0));
		border2 = BorderFactory.createEmptyBorder(0, 2, 0, 0);

		//*** common ***//
		contentPane.setLayout(null);

		this.getContentPane().setBackground(CAcConstantDenpyo.COLOR_PNL1);
		// This goes through the setSize override below, which adds the CAcConstant.getAdjustSize
		// values to 450 by 140.
		this.setSize(new Dimension(450, 140));
		this.setTitle("資金繰予定表");
		this.setResizable(false);

		pnlFG.setBounds(new Rectangle(0, 0, 450, 120));
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstantDenpyo.COLOR_PNL1);

		pnlFGBdSub.setBackground(CAcConstantDenpyo.COLOR_PNL_USU);
		pnlFGBdSub.setBorder(border2);
		pnlFGBdSub.setBounds(new Rectangle(-1, 0, 450, 68));
		pnlFGBdSub.setLayout(null);

		//*** body ***//
		lblMessage.setFont(CAcConstant.FONT_BODYLITERAL);
		lblMessage.setOpaque(false);
		lblMessage.setBounds(new Rectangle(18, 19, 225, 29));
		lblMessage.setHorizontalAlignment(SwingConstants.CENTER);
		lblMessage.setText("プレビューを実行してよろしいですか？");

		lblNengetsu.setBounds(new Rectangle(249, 23, 170, 20));
		lblNengetsu.setBackground(Color.white);
		lblNengetsu.setBorder(border1);
		lblNengetsu.setOpaque(true);
		lblNengetsu.setRequestFocusEnabled(false);

		//*** button ***//
		btnOK.setText("OK");
		btnOK.setBounds(new Rectangle(61, 78, 100, 26));
		btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);

		btnCancel.setBounds(new Rectangle(181, 78, 100, 26));
		btnCancel.setText("ｷｬﾝｾﾙ");
		btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);

		btnHelp.setText("ﾍﾙﾌﾟ(F1)");
		btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnHelp.setBounds(new Rectangle(301, 78, 100, 26));

		//*** key ***//
		pnlFG.addFgKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				this_keyPressed(e);
			}
		});

		//*** add_component ***//
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGBdSub, null);
		pnlFG.add(btnOK, null);
		pnlFG.add(btnCancel, null);
		pnlFG.add(btnHelp, null);

		pnlFGBdSub.add(lblNengetsu, null);
		pnlFGBdSub.add(lblMessage, null);
		//*** Listener ***//
		pnlFG.addEventListener(new CFieldGroup.IEventListener()
		{
			public JComponent onEntered(SyreLiaEvent e)
			{
				return entered(e);
			}

			public void onFocusGet(SyreLiaEvent e)
			{
				focusGet(e);
			}

			public void onFocusLost(SyreLiaEvent e)
			{
				focusLost(e);
			}

			public void onChanged(SyreLiaEvent e)
			{
				changed(e);
			}

			public boolean onBodyEnd(int keyCode, int modifiers)
			{
				return bodyEnd(keyCode, modifiers);
			}

			public void onConfirm(SyreLiaEvent e)
			{
				confirm(e);
			}

			public boolean onCopy()
			{
				return false;
			}

			public boolean onPaste()
			{
				return false;
			}

			public boolean onCut()
			{
				return false;
			}
		});

		//*** setFirstCurrent ***//
		pnlFG.setModeSensitive(true);
		pnlFG.changeMode(true, null);
	}

	/*******************************************************************
	 * ＯＳのウィンドウイベントを受け取る。
	 * 
	 * 　閉じるが実行されたときにキャンセルボタン押下と同様な処理をする。
	 * @param e
	 *****************************************************************/
	protected void processWindowEvent(WindowEvent e)
	{
		// The superclass runs first so normal close handling happens, then a closing event is
		// treated like Cancel, making showDlg return false.
		super.processWindowEvent(e);

		if(e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			btnCancelShori();
		}
	}

	/*-------------------------------------------*/
	/**
	 * イベント処理
	 *
	 */
	/*-------------------------------------------*/
	private JComponent entered(SyreLiaEvent e)
	{
		// Whichever button fires, NextCompo is returned, which stays null unless something else
		// set it.
		if (e.Source == btnOK)
		{
			btnOKShori();
		}

		else if (e.Source == btnCancel)
		{
			btnCancelShori();
		}

		else if (e.Source == btnHelp)
		{
			btnHelpShori();
		}
		return NextCompo;
	}

	private void btnOKShori()
	{
		Result = true;	//OKの場合、Result=true
		// dispose ends the modal show() in showDlg, which then returns Result.
		dispose();
	}

	private void btnCancelShori()
	{
		Result = false;	//Cancleの場合、Result=false
		dispose();
	}

	private void btnHelpShori()
	{
		// Focus moves to Help before the help topic opens, so F1 pressed from any field leaves the
		// focus there.
		btnHelp.requestFocus();
		CHelpTopics.showHelp(1000010050020L);
	}

	private void focusGet(SyreLiaEvent e)
	{
		CurrentField = e.Source;

		// Repaint so paint redraws the current-component marker at the newly focused component.
		repaint();
	}

	private void focusLost(SyreLiaEvent e)
	{
	}

	private void changed(SyreLiaEvent e)
	{
	}

	private boolean bodyEnd(int rowIndex, int colIndex)
	{
		// Always returns true, whatever key code and modifiers are passed.
		return true;
	}

	private void confirm(SyreLiaEvent e)
	{
		NextCompo = null;	//Enterの場合、フォーカス不動
	}

	/*-------------------------------------------*/
	/**
	 * キー押下処理
	 *
	 */
	/*-------------------------------------------*/
	void this_keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
			btnCancelShori();

		else if (e.getKeyCode() == KeyEvent.VK_F1)
			btnHelpShori();
	}

	/*-------------------------------------------*/
	/**
	 * フォーカスを持つコンポーネントを返す
	 *
	 */
	/*-------------------------------------------*/
	private JComponent getCurrentCompo()
	{
		// Before any focus event CurrentField is null, so the marker falls on the OK button.
		if (CurrentField != null)
			return (JComponent) CurrentField;
		else

			return btnOK;
	}

	/*-------------------------------------------*/
	/**
	 * paint()のオーバーライド
	 *
	 */
	/*-------------------------------------------*/
	public void paint(Graphics g)
	{
		super.paint(g);

		// The marker is drawn after super.paint so it sits on top of the child components.
		CCommon.paintCurCompo(this, g, getCurrentCompo());

	}

	/*-------------------------------------------*/
	/**
	 * ダイアログ表示
	 *
	 */
	/*-------------------------------------------*/
	public boolean showDlg()
	{
		// resizer may be null, in which case the dialog keeps the size set in jbInit.
		if(resizer != null)
		{
			resizer.resize2( this);
		}
		setMyLocation();

		lblNengetsu.setText(Nengetsu);
		// show() blocks here until OK, Cancel, ESC or the window close disposes the dialog.
		this.show();

		return Result;
	}

	/*
	 * ダイアログを画面中央に配置する。
	 */
	private void setMyLocation()
	{
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();

		Dimension Size = this.getSize();
	
		// The size is clamped to the screen before centering so offsets never go negative; a 460
		// by 150 dialog on a 1920 by 1080 screen lands at (730, 465).
		if(Size.height > screen.height)
		{
			Size.height = screen.height;
		}
		if(Size.width > screen.width)
		{
			Size.width = screen.width;
		}
	
		this.setLocation((screen.width - Size.width) / 2, (screen.height - Size.height)/ 2);
	}

	/*******************************************************************
	 * setSize オーバーライド
	 * 
	 * 調整値を加えてサイズを再設定する。
	 * @param d
	 */
	public void setSize(Dimension d)
	{
		int[]		adjust;
		
		// Every setSize(Dimension) call adds the two adjust values, width first, to the requested
		// size.
		adjust = CAcConstant.getAdjustSize(this);
		super.setSize(new Dimension(d.width + adjust[0], d.height + adjust[1]));
	}
}
