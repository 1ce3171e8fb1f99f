/*
 * Modal picker that lists earlier entry records (CEasyRec) ten rows at a time and returns the one
 * the user confirms. The constructor stores the records, jbInit builds one row of read-only fields
 * plus a scroll bar, and dispContents fills the rows. showDlg places the dialog under the calling
 * component, blocks in show until the dialog is disposed, and then returns FinalEasyRec. TopIndex
 * (first record shown) and CurrentIndex (focused row) are shared by the scroll bar handler, the
 * key handlers and the confirm logic, and together they give the record's position. Enter or a row
 * button picks a record; Escape or closing the window yields null.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantEasy;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcText;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CResizer;

import AcData.CEasyKamoku;
import AcData.CEasyRec;
import AcData.CRefTables;
import AcData.CShiwake;
import AcData.CTorihikisakiRec;

import CmData.CDateRec;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;

public class CEasyRirekiDlg extends JDialog{
	private static final long serialVersionUID = 1L;

	/**
	 * Number of visible rows; the component arrays below are sized from it, which works because
	 * field initializers run in declaration order.
	 */
	int MaxMeisai = 10;
	/**
	 * Row within the visible ten (0 to MaxMeisai - 1) that last had focus; adding TopIndex gives
	 * the record index.
	 */
	int CurrentIndex;
	private JComponent Compo;//親画面側のコンポーネント

	private CEasyRec[] EasyRec; //取得した履歴データが保持的なクラス
	private CEasyRec FinalEasyRec;//選択された行のデータ
	int TopIndex; //表示してる一番上の行のインデックス（EasyRec配列の何番目か）
	/**
	 * Returned from onEntered; btnkakutei_entered sets it to the row button on an empty row and
	 * onConfirm clears it.
	 */
	public JComponent NextCompo;	//次行画面で登録時に適用するコンポーネント

	JPanel contentPane;
	CFieldGroup pnlFG = new CFieldGroup();
	JScrollBar jScrollBar1 = new JScrollBar();
	//1行目のコンポーネント
	CAcButton btnKakutei = new CAcButton();
	CAcText txtDendt = new CAcText();
	CAcText txtKamoku = new CAcText();
	CAcText txtKanno = new CAcText();
	CAcText txtDenpyoTekiyo = new CAcText();
	CAcKingakuText txtZeikomikn = new CAcKingakuText();
	CAcKingakuText txtTesukn = new CAcKingakuText();
	CAcText txtZeikbn = new CAcText();
	CAcText txtDenpyoBumon = new CAcText();

	/**
	 * Per-row component arrays indexed by visible row; jbInit stores the row-0 components in slot
	 * 0 and hands the arrays to pnlFG.
	 */
	CAcButton[] btnkakutei = new CAcButton[MaxMeisai];
	CAcText[] txtdendt = new CAcText[MaxMeisai];
	CAcText[] txtkamoku = new CAcText[MaxMeisai];
	CAcText[] txtkanno = new CAcText[MaxMeisai];
	CAcText[] txtdenpyotekiyo = new CAcText[MaxMeisai];
	CAcKingakuText[] txtzeikomikn = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txttesukn = new CAcKingakuText[MaxMeisai];
	CAcText[] txtzeikbn = new CAcText[MaxMeisai];
	CAcText[] txtdenpyobumon = new CAcText[MaxMeisai];

	private CResizer resizer;

	public CEasyRirekiDlg(JFrame obj ,JComponent t, CEasyRec[] _EasyRec, CResizer resizer){
		// Modal, so show() in showDlg does not return until escaped or decided disposes the
		// dialog.
		super(obj, true);
		Compo = t;

		EasyRec = _EasyRec;
		// With no records, five records are built so the list has rows to show. Each gets the
		// first entry of CRefTables.getTorihikisaki(0), a numbered KanriNo and TekiyoText, a new
		// CDateRec, one new CShiwake in Hinmoku and Kinshu and a new Tesuryo; showDlg and dispLine
		// read Torihikisaki and Tesuryo.
		if(EasyRec == null || EasyRec.length <= 0){
			EasyRec = new CEasyRec[5];
			for(int i = 0; i < 5; i++){
				EasyRec[i] = new CEasyRec();
				EasyRec[i].Torihikisaki = (CTorihikisakiRec) CRefTables.getTorihikisaki(0).get(0);
				EasyRec[i].KanriNo = "ABC00" + i;
				EasyRec[i].TekiyoText = "テストデータ" + i;
				EasyRec[i].DenDate = new CDateRec();
				EasyRec[i].Hinmoku = new Vector<>();
				EasyRec[i].Hinmoku.add(new CShiwake());
				EasyRec[i].Kinshu = new Vector<>();
				EasyRec[i].Kinshu.add(new CShiwake());
				EasyRec[i].Tesuryo = new CShiwake();;
			}
		}

		// Window events are enabled so processWindowEvent below can turn the close box into
		// escaped().
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		this.resizer = resizer;

		try {
			jbInit();
			// setup runs after jbInit has added every component to pnlFG; an exception in either
			// step is printed and the constructor still returns.
			pnlFG.setup();	// 必須
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//コンポーネントの初期化
	private void jbInit() throws Exception {
		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(null);
		// This goes through the overridden setSize, so the adjustment from
		// CAcConstant.getAdjustSize is added to 694 x 224.
		this.setSize(new Dimension(694, 224));
		this.setResizable(false);

		pnlFG.addFgKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		pnlFG.setOpaque(false);
		pnlFG.setBounds(new Rectangle(-1, 0, 692, 205));
		pnlFG.setLayout(null);
		txtDendt.setBounds(new Rectangle(26, 0, 78, 20));
		txtKamoku.setBounds(new Rectangle(104, 0, 102, 20));
		txtKanno.setBounds(new Rectangle(206, 0, 58, 20));
		txtDenpyoTekiyo.setBounds(new Rectangle(265, 0, 102, 20));
		txtZeikomikn.setBounds(new Rectangle(367, 0, 97, 20));
		txtZeikomikn.setHorizontalAlignment(JTextField.RIGHT);
		txtTesukn.setBounds(new Rectangle(518, 0, 49, 20));
		txtTesukn.setHorizontalAlignment(JTextField.RIGHT);
		txtZeikbn.setBounds(new Rectangle(464, 0, 54, 20));
		txtDenpyoBumon.setBounds(new Rectangle(567, 0, 103, 20));
		btnKakutei.setBounds(new Rectangle(2, 0, 23, 20));
		btnKakutei.setToolTipText("確定");
		txtDendt.setFont(CAcConstant.FONT_CHAR);
		txtKamoku.setFont(CAcConstant.FONT_CHAR);
		txtKanno.setFont(CAcConstant.FONT_CHAR);
		txtDenpyoTekiyo.setFont(CAcConstant.FONT_CHAR);
		txtZeikomikn.setFont(CAcConstant.FONT_NUM);
		txtTesukn.setFont(CAcConstant.FONT_NUM);
		txtZeikbn.setFont(CAcConstant.FONT_CHAR);
		txtDenpyoBumon.setFont(CAcConstant.FONT_CHAR);
		txtDendt.setMargin(CAcConstant.MARGIN_CHAR);
		txtKamoku.setMargin(CAcConstant.MARGIN_CHAR);
		txtKanno.setMargin(CAcConstant.MARGIN_CHAR);
		txtDenpyoTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
		txtZeikomikn.setMargin(CAcConstant.MARGIN_NUM);
		txtTesukn.setMargin(CAcConstant.MARGIN_NUM);
		txtZeikbn.setMargin(CAcConstant.MARGIN_CHAR);
		txtDenpyoBumon.setMargin(CAcConstant.MARGIN_CHAR);
		// This initial range is replaced in dispContents by setValues(TopIndex, MaxMeisai, 0,
		// EasyRec.length), so the thumb spans ten of the records.
		jScrollBar1.setBounds(new Rectangle(669, 0, 19, 196));
		jScrollBar1.setVisibleAmount(10);
		jScrollBar1.setMinimum(0);
		jScrollBar1.setMaximum(MaxMeisai - 1);
		jScrollBar1.setBlockIncrement(MaxMeisai);
		jScrollBar1.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				onScrollBarChanged(e);
			}
		});
		txtDendt.setAcEditable(false);
		txtKamoku.setAcEditable(false);
		txtKanno.setAcEditable(false);
		txtDenpyoTekiyo.setAcEditable(false);
		txtZeikomikn.setAcEditable(false);
		txtTesukn.setAcEditable(false);
		txtZeikbn.setAcEditable(false);
		txtDenpyoBumon.setAcEditable(false);

		contentPane.setBackground(CAcConstantEasy.COLOR_PNL1);
		// The row pitch of 20 pixels equals the height of each row-0 field.
		pnlFG.setBodyInterval(20);
		btnkakutei[0] = btnKakutei;
		txtdendt[0] = txtDendt;
		txtkamoku[0] = txtKamoku;
		txtkanno[0] = txtKanno;
		txtdenpyotekiyo[0] = txtDenpyoTekiyo;
		txtzeikomikn[0] = txtZeikomikn;
		txtzeikbn[0] = txtZeikbn;
		txttesukn[0] = txtTesukn;
		txtdenpyobumon[0] = txtDenpyoBumon;
		contentPane.add(pnlFG, null);
		pnlFG.add(jScrollBar1, null);
		pnlFG.add(btnkakutei, null);
		pnlFG.add(txtdendt, null);
		pnlFG.add(txtkamoku, null);
		pnlFG.add(txtkanno, null);
		pnlFG.add(txtdenpyotekiyo, null);
		pnlFG.add(txtzeikomikn, null);
		pnlFG.add(txtzeikbn, null);
		pnlFG.add(txttesukn, null);
		pnlFG.add(txtdenpyobumon, null);

		pnlFG.setBackColor(null, CAcConstantChobo.COLOR_BODY1, 1, 0);
		// onEntered confirms a filled row's button and returns NextCompo. onFocusGet records the
		// focused row and highlights it, and onBodyEnd scrolls by one record at the top or bottom
		// row. Copy, cut and paste are refused by returning false.
		pnlFG.addEventListener(new CFieldGroup.IEventListener() {
			public JComponent onEntered(SyreLiaEvent e) {
				if (e.Source == btnkakutei){
					btnkakutei_entered(e);
				}
				return NextCompo;
			}

			public void onFocusGet(SyreLiaEvent e) {
				CurrentIndex = e.Index;
				setbackcolor(e);
			}
			public void onFocusLost(SyreLiaEvent e) {	}
			public void onChanged(SyreLiaEvent e) {
			}
			public boolean onBodyEnd(int keyCode, int modifiers){
				return onBodyEndShori(keyCode, modifiers);
			}
			public void onConfirm(SyreLiaEvent e){
				NextCompo = null;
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
		// Shows records from index 0 and sets the scroll bar range.
		dispContents(0);
	}

	//	表示
    @Override
    public void show() {
        super.show();
    }

    //	表示
    public CEasyRec showDlg() {
    	// The title comes from the first record, so EasyRec[0] and its Torihikisaki must be
    	// non-null.
    	setTitle(EasyRec[0].Torihikisaki.HyojiMeisho);
    	if(resizer != null){
    		resizer.resize2(this);
    	}
    	setMyLocation();
        show();
        // Reached after dispose; the result is null when the user escaped or closed the window.
        return getEasyRec();
    }

    // 上下キーで表示範囲をスクロールした場合はfalseを返す
    private boolean onBodyEndShori(int keycode, int modifiers){
    	int idx = 0;
    	int iLength = EasyRec.length;
    	boolean flg = true;
    	int tryyouiShift = modifiers & InputEvent.SHIFT_MASK;
    	if(keycode == KeyEvent.VK_UP){
    		// Example with 25 records: Up at TopIndex 3 shows from 2 and returns false; Down at
    		// TopIndex 15 fails 15 + 10 < 25, so nothing scrolls and true is returned.
    		if(TopIndex > idx){
    			dispContents(TopIndex - 1 );
    			flg = false;
    		}
    	}else if(keycode == KeyEvent.VK_DOWN){
    		if(TopIndex + MaxMeisai < iLength){
    			dispContents(TopIndex + 1);
    			flg = false;
    		}
    	}
    	return flg;
    }

    private void onScrollBarChanged(AdjustmentEvent e) {
		// Keeps the same record focused. With focus on row 5 at TopIndex 0, moving the thumb to 3
		// makes CurrentIndex 2; the result is clamped to 0..MaxMeisai - 1 before focus moves and
		// the rows are redrawn.
		if (e.getValue() != TopIndex) {
			if(CurrentIndex >= 0){
				CurrentIndex -= (e.getValue()-TopIndex);
				if (CurrentIndex < 0){
					CurrentIndex = 0;
				}
				if (CurrentIndex >= MaxMeisai - 1){
					CurrentIndex = MaxMeisai - 1;
				}
			}
			txtdendt[CurrentIndex].requestFocus();
			dispContents(e.getValue());
		}
	}

	// これがKeyEventを直接受け付けるタイプのコード
	 private void this_keyPressed(KeyEvent e) {
		// Enter picks the record at TopIndex + CurrentIndex; Escape returns null.
		if( e.getKeyCode() == KeyEvent.VK_ENTER ){
			decided();
		}
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE){
			escaped();
		}
		// When all records fit on screen and focus is on or past the last record, Down puts focus
		// back on the last filled row, e.g. row 3 with 4 records.
		if(e.getKeyCode() == KeyEvent.VK_DOWN && EasyRec.length <= MaxMeisai
				&& CurrentIndex + TopIndex >= EasyRec.length - 1){
			txtdendt[EasyRec.length - 1].requestFocus();
		}
    }


	/**
	 * Highlights every field of the row that got focus and resets all other rows.
	 */
	private void setbackcolor(SyreLiaEvent e){
		for(int i = 0; i < MaxMeisai; i++){
			boolean sts = e.Index == i;
			setColorofLine(i, txtdendt, sts);
			setColorofLine(i, txtkamoku, sts);
			setColorofLine(i, txtkanno, sts);
			setColorofLine(i, txtdenpyotekiyo, sts);
			setColorofLine(i, txtzeikomikn, sts);
			setColorofLine(i, txtzeikbn, sts);
			setColorofLine(i, txttesukn, sts);
			setColorofLine(i, txtdenpyobumon, sts);
		}
	}
	private void setColorofLine(int i, CAcText[] txt, boolean sts){
		if (sts){
			txt[i].setBackground(Color.blue);
			txt[i].setForeground(Color.white);
		}else{
			// Resets only when the background is not the same Color object as COLOR_BODY1, so rows
			// already in the body color are left alone.
			if(txt[i].getBackground() != CAcConstantChobo.COLOR_BODY1){
				txt[i].setBackground(CAcConstantChobo.COLOR_BODY1);;
				txt[i].setForeground(Color.black);
			}
		}
	}

	private void dispContents(int indx){
		// The component returned by fakeFocusLost before the rows change is passed to
		// fakeFocusGain once they are redrawn.
		JComponent tmpCompo = pnlFG.fakeFocusLost();
		TopIndex = indx;
		int iLength = EasyRec.length;
		int idx = 0;
		for(int i = 0; i < MaxMeisai; i++){
			idx = i + TopIndex;
			// Rows past the last record, or holding a null record, are blanked; e.g. 7 records at
			// TopIndex 0 leave rows 7 to 9 blank.
			if (idx < iLength && EasyRec[idx] != null){
				dispLine(i);
			}else{
				dispBlankLine(i);
			}
		}

		jScrollBar1.setValues(TopIndex, MaxMeisai, 0, EasyRec.length);
		pnlFG.fakeFocusGain(tmpCompo);
	}
	private void dispLine(int idx){
		int inx = idx + TopIndex;
		// idx is the visible row and inx the record index; the record's Tesuryo must be non-null
		// because its Kingaku is read directly.
		CEasyRec OneLine = EasyRec[inx];
		if(OneLine.DenDate != null){
			txtdendt[idx].setText(OneLine.DenDate.format());
		}else{
			txtdendt[idx].setText("");
		}
		// getHinmokuKamoku(null) supplies the account shown, and a missing or empty display name
		// leaves the cell blank.
		CEasyKamoku ea = OneLine.getHinmokuKamoku(null);
		if(ea != null && ea.HyojiMeisho != null && !ea.HyojiMeisho.equals("")){
			txtkamoku[idx].setText(ea.HyojiMeisho);
		}else{
			txtkamoku[idx].setText("");
		}

		if(OneLine.KanriNo != null){
			txtkanno[idx].setText(OneLine.KanriNo);
		}else{
			txtkanno[idx].setText("");
		}
		if(OneLine.TekiyoText != null && !OneLine.TekiyoText.equals("")){
			txtdenpyotekiyo[idx].setText(OneLine.TekiyoText);
		}else{
			txtdenpyotekiyo[idx].setText("");
		}
		txtzeikomikn[idx].setLong(OneLine.getKingaku());
		txttesukn[idx].setLong(OneLine.Tesuryo.Kingaku);
		String Buff = OneLine.getZeikbnHyojiMeisho();
		if(Buff != null){
			txtzeikbn[idx].setText(Buff);
		}else{
			txtzeikbn[idx].setText("");
		}
		Buff = OneLine.getBumonHyojiMeisho();
		if(Buff != null){
			txtdenpyobumon[idx].setText(Buff);
		}else{
			txtdenpyobumon[idx].setText("");
		}
	}
	private void dispBlankLine(int idx){
		txtdendt[idx].setText("");
		txtkanno[idx].setText("");
		txtkamoku[idx].setText("");
		txtdenpyotekiyo[idx].setText("");
		txtdenpyobumon[idx].setText("");
		txtzeikbn[idx].setText("");
		txtzeikomikn[idx].setLong(0);
		txttesukn[idx].setLong(0);
		// Also clears the row button's tooltip.
		btnkakutei[idx].setToolTipText("");

	}
	
	private void escaped(){
		// A null result tells the showDlg caller that nothing was chosen.
		FinalEasyRec = null;
		dispose();
	}
	private void decided(){
		// Enter on a blank row is ignored and the dialog stays open.
		if(CurrentIndex + TopIndex < EasyRec.length){
			FinalEasyRec = EasyRec[CurrentIndex + TopIndex];
			dispose();
		}
	}
	private void btnkakutei_entered(SyreLiaEvent e){
		// A filled row's button confirms through decided, which reads CurrentIndex; on a blank row
		// the button itself becomes NextCompo, which onEntered returns.
		if(e.Index + TopIndex < EasyRec.length){
			decided();
		}else{
			NextCompo = btnkakutei[e.Index];
		}
	}

	private CEasyRec getEasyRec(){
		return FinalEasyRec;
	}
	
	//自分の画面表示場所を設定
	private void setMyLocation(){
		// Example: a component at (300, 500), 100 wide and 20 high, gives (195, 521), one pixel
		// below it and shifted left. If 521 plus the dialog height exceeds the screen height, y
		// becomes 521 - dialog height - 20, placing the dialog above the component.
		Point cp = CCommon.getContainerPos(Compo);
		int lYhosei = 1;
		cp.y = cp.y + Compo.getHeight() + lYhosei;
		cp.x = cp.x - Compo.getWidth() - 5;
		Dimension wd = this.getSize();
		Dimension screensize = Toolkit.getDefaultToolkit().getScreenSize();
		// 画面下にはみ出す場合はコンポーネントの上側に表示
		if(cp.y + (int)wd.getHeight() > screensize.getHeight()){
			cp.y = cp.y - (int)wd.getHeight() - Compo.getHeight();
		}
		this.setLocation(cp.x, cp.y);
	}
	
	@Override
	protected void processWindowEvent(WindowEvent e){
		// Closing the window counts as Escape, so showDlg returns null; other window events get
		// the default handling.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			escaped();
		} else {
			super.processWindowEvent(e);
		}
	}
	
	@Override
	public void setSize(Dimension d){
		// adj holds the width and height extras from CAcConstant.getAdjustSize, which are added to
		// every requested size.
		int[] adj = CAcConstant.getAdjustSize(this);
		super.setSize(new Dimension(d.width + adj[0], d.height + adj[1]));
	}
}
