/*
 * A modal dialog that asks for a single line number. The constructor seeds the number field with
 * the caller's text and builds a fixed layout. It then wires key and field-group listeners.
 * showDlg places the dialog at the owner's container position, optionally resizes it, and blocks
 * until the OK or cancel handler disposes it. It then returns Result, and when that is true the
 * caller reads the parsed value from the public lineno field.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcFilteringText;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CInputRestrict;

import CmData.CHelpTopics;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * 取込仕訳伝票検索条件ダイアログ
 * 
 */
public class CCnvDenKensakuDlg extends JDialog {

	private static final long		serialVersionUID	= 1L;
	/**
	 * Holds -1 until btnOKShori parses the field, so it is meaningful only after showDlg returns
	 * true.
	 */
	public int						lineno				= -1;
	/**
	 * Only btnOKShori sets this to true; cancel, Escape and any exit that skips OK leave or set it
	 * false.
	 */
	private boolean					Result				= false;
	JPanel							contentPane;
	CFieldGroup						pnlFG				= new CFieldGroup();
	CFieldGroupSub					pnlFGSub			= new CFieldGroupSub();
	CFieldGroupSub					pnlFGBdSub			= new CFieldGroupSub(); 
	JLabel							lblLine				= new JLabel();
	CAcFilteringText				txtLineno			= new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);
	CAcButton						btnOK				= new CAcButton();
	CAcButton						btnCancel			= new CAcButton();
	CAcButton						btnHelp				= new CAcButton();

	private Frame					Owner				= null;

	/**
	 * Returned from entered as the focus target for the field group; it keeps its last assigned
	 * value between calls and is null until first set.
	 */
	private JComponent				NextCompo;						// 次の移動先

	// 入力情報の保持
	CAcNendoInfo					NendoInfo			= CAcNendoInfo.getAcNendoInfo();
	CInputRestrict					InputRestrict		= CAppInfo.getAppInfo().InputRestrict;

	private Object					CurrentField;


	private CResizer resizer;

	/**
	 * <P>コンストラクタ</P>
	 * 
	 */
	public CCnvDenKensakuDlg(Frame owner, String lineno, CResizer resizer) {
		// The true flag makes the dialog modal, which is why show() in showDlg blocks until
		// dispose is called.
		super(owner, true);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		txtLineno.setText(lineno);

		Owner = owner;
		this.resizer = resizer;

		// A failure while building the layout is only printed, so the dialog object is still
		// created.
		try {
			jbInit();
			pnlFG.setup();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 画面表示
	 * @return	boolean 
	 */
	public boolean showDlg() {
		Point point = CCommon.getContainerPos(Owner);
		// Only the position changes here; the size set in jbInit through the overridden setSize is
		// kept.
		setBounds(point.x, point.y, getWidth(), getHeight());
		if (resizer != null) {
			resizer.resize2(this);
		}
		// Returns only after btnOKShori or btnCancelShori calls dispose, so Result already holds
		// the outcome.
		super.show();

		return Result;
	}

	//Component 初期化
	private void jbInit() throws Exception {

		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(null);
		this.getContentPane().setBackground(CAcConstantDenpyo.COLOR_PNL1);
		// Goes through the overridden setSize, so the real size is 300x210 plus the platform
		// adjustment from CAcConstant.getAdjustSize.
		this.setSize(new Dimension(300, 210));
		this.setTitle("\u53d6\u8fbc\u4ed5\u8a33\u4f1d\u7968\u691c\u7d22\u6761\u4ef6");
		this.setResizable(false);
		pnlFG.setBounds(new Rectangle(0, 0, 300, 210));
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		pnlFGSub.setOpaque(true);
		pnlFGSub.setBackground(CAcConstant.COLOR_PNL_MID);
		pnlFGSub.setBounds(new Rectangle(0, 0, 300, 140));
		pnlFGSub.setLayout(null);
		pnlFGBdSub.setOpaque(true);
		pnlFGBdSub.setBackground(CAcConstant.COLOR_PNL_MID);
		pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGBdSub.setBounds(new Rectangle(8, 5, 280, 130));
		pnlFGBdSub.setLayout(null);
		txtLineno.setBounds(new Rectangle(103, 52, 72, 21));
		txtLineno.setHorizontalAlignment(SwingConstants.RIGHT);
		txtLineno.setFont(CAcConstant.FONT_NUM);
		txtLineno.setMargin(CAcConstant.MARGIN_NUM);
		txtLineno.setMaxLen(8);
		lblLine.setBounds(new Rectangle(103, 31, 72, 21));
		lblLine.setText("\u884cNo.");
		lblLine.setHorizontalAlignment(SwingConstants.CENTER);
		lblLine.setOpaque(true);
		lblLine.setBorder(BorderFactory.createLoweredBevelBorder());
		lblLine.setFont(CAcConstant.FONT_BODYLITERAL);
		lblLine.setBackground(CAcConstant.COLOR_LBLA);
		lblLine.setForeground(Color.white);
		btnOK.setText("OK");
		btnOK.setBounds(new Rectangle(22, 152, 79, 26));
		btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnCancel.setText("\uff77\uff6c\uff9d\uff7e\uff99");
		btnCancel.setBounds(new Rectangle(109, 152, 79, 26));
		btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnHelp.setText("\uff8d\uff99\uff8c\uff9f(F1)");
		btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnHelp.setMargin(new Insets(2, 8, 2, 8));
		btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnHelp.setBounds(new Rectangle(196, 152, 79, 26));

		//リスナーの登録
		//==パネル
		pnlFG.addFgKeyListener(new KeyAdapter() {

			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		contentPane.add(pnlFG, null);
		//コンポーネント登録
		pnlFG.add(pnlFGSub, null);//１階層
		pnlFGSub.add(pnlFGBdSub, null);//２階層
		pnlFGBdSub.add(txtLineno, null);//２階層ｺﾝﾎﾟ
		pnlFGBdSub.add(lblLine, null);//２階層ｺﾝﾎﾟ
		pnlFG.add(btnOK, null);//１階層ｺﾝﾎﾟ
		pnlFG.add(btnCancel, null);//１階層ｺﾝﾎﾟ
		pnlFG.add(btnHelp, null);//１階層ｺﾝﾎﾟ

		// The field group reports Enter and focus events through this listener; copy, paste and
		// cut all return false.
		pnlFG.addEventListener(new CFieldGroup.IEventListener() {
			public JComponent onEntered(SyreLiaEvent e) {
				return entered(e);
			}

			public void onFocusGet(SyreLiaEvent e) {
				focusGet(e);
			}

			public void onFocusLost(SyreLiaEvent e) {
				focusLost(e);
			}

			public void onChanged(SyreLiaEvent e) {
				changed(e);
			}

			public boolean onBodyEnd(int keyCode, int modifiers) {
				return bodyEnd(keyCode, modifiers);
			}

			public void onConfirm(SyreLiaEvent e) {
				confirm(e);
			}

			public boolean onCopy(){
				return false;
			}

			public boolean onPaste(){
				return false;
			}

			public boolean onCut(){
				return false;
			}
			
		});
	}

	/*** イベントハンドラ ***/
	private JComponent entered(SyreLiaEvent e) {
		// Enter on a button runs its action; for any other source the previous NextCompo is
		// returned unchanged.
		if (e.Source == btnOK) {
			btnOKShori();
		} else if (e.Source == btnCancel) {
			btnCancelShori();
		} else if (e.Source == btnHelp) {
			btnHelpShori();
			// Focus stays on the help button after help is shown.
			NextCompo = btnHelp;
		}
		return NextCompo;

	}

	private void focusGet(SyreLiaEvent e) {
	}

	private void focusLost(SyreLiaEvent e) {
	}

	private void changed(SyreLiaEvent e) {
	}

	private boolean bodyEnd(int curRow, int rows) {
		return true;
	}

	private void confirm(SyreLiaEvent e) {
	}

	/*** ﾎﾞﾀﾝ処理 ***/

	//OK
	private void btnOKShori() {

		//未入力をﾁｪｯｸ
		if ("".equals(txtLineno.getText().trim())) {

			CMsgBox.show(this, 7, "\u884cNo.", "CCnvDenKensakuDlg");
			NextCompo = txtLineno;
			
			return;
		}
		// The untrimmed text is parsed here, after the blank check above has been passed.
		lineno = Integer.parseInt(txtLineno.getText());
		

		//お役御免
		Result = true;
		// Dispose ends the modal show() in showDlg, which then returns true.
		this.dispose();
	}

	//ｷｬﾝｾﾙ
	void btnCancelShori() {
		Result = false;
		this.dispose();
	}
	
	//ﾍﾙﾌﾟ
	void btnHelpShori() {
		btnHelp.requestFocus();
		CHelpTopics.showHelp(1070010010501l);
	}

	//画面全体のｷｰ処理
	void this_keyPressed(KeyEvent e) {
		// Escape follows the same path as the cancel button, so Result becomes false.
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			btnCancelShori();
		} else if (e.getKeyCode() == KeyEvent.VK_F1) {
			btnHelpShori();
		}
	}

	//現コンポ
	private JComponent getCurrentCompo() {
		// When no current field has been recorded, the number field is treated as current.
		if (CurrentField != null) {
			return (JComponent) CurrentField;
		}
		return txtLineno;

	}

	public void paint(Graphics g) {
		super.paint(g);
		// Normal painting runs first, and then CCommon draws its marker for the current component
		// on top of it.
		CCommon.paintCurCompo(this, g, this.getCurrentCompo());
	}

	/**
	 * 画面サイズ変更
	 * 
	 * @param dim サイズ
	 */
	public void setSize(Dimension dim) {

		// 実際に必要になるサイズを設定
		int[] size = CAcConstant.getAdjustSize(this);
		// For example, a request of 300x210 with an adjustment of {a, b} gives a dialog of
		// (300+a)x(210+b).
		super.setSize(new Dimension(dim.width + size[0], dim.height + size[1]));
	}
}
