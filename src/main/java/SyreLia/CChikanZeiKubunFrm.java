/*
 * Swing screen that converts tax-category codes in bulk between the two code columns of the
 * henkanData table, in the direction picked with the radio buttons. F8 or the Run menu asks for
 * confirmation, then update runs in a wait dialog and works through four masters in a fixed order:
 * tax categories, subjects, sub-accounts, then journal templates. Each step converts codes through
 * henkan, whose source and target columns come from enumZeikubunHenkan. methodNo records which
 * step is running so a failure can report finished and unfinished masters. The subject step
 * collects the subjects that have sub-accounts into a list, and the sub-account step reads that
 * list, so the order matters.
 */
package SyreLia;

import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CAppInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoLine;
import AcData.CKamokuRec;
import AcData.CMstArray;
import AcData.CRefKamokuTree;
import AcData.CRefTables;
import AcData.CShiwake;
import AcData.CZeiKbnRec;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CDenpyoTemplateMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CKamokuMst;
import AcData.MstRec.CZeiKbnMst;

import AcMst.CAcMstFrm;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

/**
 * 税区分一括変更処理の画面クラスです。
 */
public class CChikanZeiKubunFrm extends CAcMstFrm {

    private static final long serialVersionUID = 1L;
    /**
     * 説明：変換タイプです。
     */
    private enumZeikubunHenkan Henkantype;
    /**
     * 説明：税区分一覧を保持する配列
     */
    private CRefArray zeiArray;
    /**
     * 説明：科目一覧を保持する配列
     */
    private CRefArray kamokuArray;
    /**
     * 説明：科目グループ一覧を保持する配列
     */
    private CRefArray kamokuGrparray;

    /**
     * 説明:変換前税区分と変換後税区分の対応表
     * <検索ルール>
     * 変換前を探して変換後を取得
     */
    private static final String[][] henkanData = {
    	{"0101","0301"},{"0102","0302"},{"0103","0303"},
        {"0501","0701"},{"0502","0702"},{"0503","0703"},
        {"0111","0311"},{"0112","0312"},{"0113","0313"},
        {"1101","1301"},{"1102","1302"},{"1103","1303"},
        {"1111","1311"},{"1112","1312"},{"1113","1313"},
        {"2101","2301"},{"2102","2302"},{"2103","2303"},
        {"2111","2311"},{"2112","2312"},{"2113","2313"},
        {"3101","3301"},{"3102","3302"},{"3103","3303"},
        {"3111","3311"},{"3112","3312"},{"3113","3313"},
        {"4101","4301"},{"4102","4302"},{"4103","4303"},
        {"4111","4311"},{"4112","4312"},{"4113","4313"},
        {"5101","5301"},{"5102","5302"},{"5103","5303"},
        {"5111","5311"},{"5112","5312"},{"5113","5313"},
        {"0131","0331"},{"0121","0321"},
        {"1501","1701"},{"1502","1702"},{"1503","1703"},
        {"2501","2701"},{"2502","2702"},{"2503","2703"},
        {"0511","0711"},{"0512","0712"},{"0513","0713"},
        {"1511","1711"},{"1512","1712"},{"1513","1713"},
        {"2511","2711"},{"2512","2712"},{"2513","2713"},
        {"0523","0723"},{"1523","1723"},{"2523","2723"}
    };

    /**
     * Every panel, label and radio button is placed with absolute bounds, because jbInit sets the
     * content pane and both field-group panels to a null layout.
     */
    JPanel contentPane;
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    JMenu menHelp = new JMenu();
    JMenuItem meiKaishi = new JMenuItem();
    JMenuItem meiClose = new JMenuItem();
    JMenuItem meiHelp = new JMenuItem();
    JMenuItem meiVersion = new JMenuItem();
    Border border1;
    JLabel lblInfo1 = new JLabel();
    JLabel lblInfo2 = new JLabel();
    /**
     * Together with radToEight in radGroup, this button chooses the direction that isChkToFive
     * reads when F8 is pressed.
     */
    CAcRadioButton radToFive = new CAcRadioButton();
    CAcRadioButton radToEight = new CAcRadioButton();
    CButtonGroup radGroup = new CButtonGroup();
    //仕訳マスタ変更オプション
    private Object[] Options = {enumOption.HENKAN_NASHI, enumOption.WARIMODOSHI, enumOption.SET_KINGAKU0};
    /**
     * The combo offers the three enumOption values in the order of Options, shown with their
     * toString labels. updateShiwakeMst reads the selected value to decide whether and how journal
     * template amounts change.
     */
    CAcCombo cmbShiwake = new CAcCombo(Options);
    JLabel lblShiwake = new JLabel();
    JLabel lblShiwake2 = new JLabel();

    /**
     * 処理がどこまで進んだかを保持します。
     * 税区分マスタ = 0 <br>
     * 科目マスタ = 1 <br>
     * 補助科目マスタ = 2<br>
     * 仕訳マスタ = 3 <br>
     * 全て完了 = 4 <br>
     */
    private int methodNo;
    /**
     *デフォルトのコンストラクタです。
     *
     * @throws CAcInstanceException 初期化に失敗した場合。
     */
    public CChikanZeiKubunFrm() throws CAcInstanceException {
        //ウィンドウイベント取得のため
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // A CAcException from setup is rethrown as CAcInstanceException so the caller learns
        // construction failed. Any other exception is only printed, and the frame is still
        // created.
        try {
            jbInit();
            //フィールドグループの初期化
            pnlFG.setup();
        }
        catch (CAcException pe) {
            throw new CAcInstanceException(pe);
        }
        catch(Exception e){
        	e.printStackTrace();
        }
    }

    /**
     *コンポーネントの初期化を行います。
     *
     * @throws Exception 例外
     */
    public void jbInit() throws Exception {
        // The frame, pnlFG and pnlFGSub all use a null layout, so every component added below
        // needs explicit bounds or it stays invisible.
        contentPane = (JPanel) this.getContentPane();
        border1 = BorderFactory.createCompoundBorder(new EtchedBorder(
                EtchedBorder.RAISED,Color.black,Color.white),BorderFactory.createEmptyBorder(0,2,0,0));

        contentPane.setLayout(null);
        this.setSize(new Dimension(800, 600));
        this.setTitle("税区分一括変更処理");

        pnlFG.setOpaque(true);
        pnlFG.setBounds(new Rectangle(-4, 0, 826, 588));
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);

        pnlFGSub.setOpaque(true);
        pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGSub.setBounds(new Rectangle(4, 45, 826, 430));
        pnlFGSub.setLayout(null);

        lblInfo1.setText("<html>この処理を実行すると以下の変更が行われます。<br>" +
        		"・税区分マスタ登録の「使用する」欄に設定されている５％税区分に対応する８％税区分が、<br>" +
                "　「使用する」欄に設定されます。<br>"+
                "・下記のマスタに設定されている税区分が５％から８％に変更されます。<br>" +
                "　　★対象マスタ：科目マスタ登録、補助科目マスタ登録、仕訳マスタ登録<br><br>詳細はヘルプを参照してください。</html>");
        lblInfo1.setFont(CAcConstant.FONT_BODYLITERAL);
        lblInfo1.setBounds(new Rectangle(100, 15, 570, 150));
        lblInfo1.setForeground(Color.black);
        lblInfo2.setText("<html>この処理を実行すると以下の変更が行われます。<br>" +
        		"・税区分マスタ登録の「使用する」欄に設定されている８％税区分に対応する５％税区分が、<br>" +
                "　「使用する」欄に設定されます。<br>"+
                "・下記のマスタに設定されている税区分が８％から５％に変更されます。<br>" +
                "　　★対象マスタ：科目マスタ登録、補助科目マスタ登録、仕訳マスタ登録<br><br>詳細はヘルプを参照してください。</html>");
        lblInfo2.setFont(CAcConstant.FONT_BODYLITERAL);
        lblInfo2.setBounds(new Rectangle(100, 145, 570, 190));
        lblInfo2.setForeground(Color.black);

        //変換方向の選択
        Font font = new Font("",Font.ITALIC,14);
        radToEight.setText("５％税率から８％税率に変更する");
        radToEight.setOpaque(false);
        radToEight.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radToEight.setBounds(new Rectangle(70, 5, 270, 18));
        radToEight.setFont(font);
        radToFive.setText("８％税率から５％税率に変更する");
        radToFive.setOpaque(false);
        radToFive.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radToFive.setBounds(new Rectangle(70, 160, 270, 18));
        radToFive.setFont(font);

        menFile.setMnemonic('F');
        menFile.setText("ファイル（F）");
        menFile.setBackground(CAcConstantMst.COLOR_PNL1);
        meiKaishi.setMnemonic('S');
        meiKaishi.setText("実行（S）");
        meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
        meiKaishi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiKaishi_actionPerformed(e);
            }
        });
        jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.setMnemonic('C');
        meiClose.setText("閉じる（Ｘ）");
        meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiClose_actionPerformed(e);
            }
        });

        meiVersion.setText("バージョン情報");
        meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
        meiVersion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiVersion_actionPerformed(e);
            }
        });

        //仕訳マスタ変更オプションの設定
        cmbShiwake.setBounds(275,320,345,20);
        lblShiwake.setBounds(70,320,180,20);
        lblShiwake.setText("★仕訳マスタ変更オプション★");
        lblShiwake.setForeground(Color.red);
        lblShiwake2.setBounds(100,345,480,70);
        lblShiwake2.setText("<html>3を選ぶ場合には金額を元に戻す事は出来ませんので、十分考慮した上でご利用下さい。<br>"+
        		"金額の端数処理については年度別会計マスタの設定に従います。<br>"+
        		"当オプションの詳細についてはヘルプを参照して下さい。</html>");
        lblShiwake2.setForeground(Color.red);

        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHelp.setText("ヘルプ（H）");
        meiHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiHelp_actionPerformed(e);
            }
        });
        menHelp.setMnemonic('H');
        menHelp.setText("ヘルプ（H）");
        menHelp.setBackground(CAcConstantMst.COLOR_PNL1);

        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(lblInfo1, null);
        pnlFGSub.add(lblInfo2, null);
        pnlFGSub.add(radToEight, null);
        pnlFGSub.add(radToFive, null);
        pnlFGSub.add(cmbShiwake, null);
        pnlFGSub.add(lblShiwake);
        pnlFGSub.add(lblShiwake2);
        // radToEight starts selected, so the default direction is FiveToEight unless the user
        // picks the other button.
        radGroup.add(radToEight,true);
        radGroup.add(radToFive,false);

        menFile.add(meiKaishi);
        menFile.add(meiClose);
        jMenuBar1.add(menFile);
        jMenuBar1.add(menHelp);
        this.setJMenuBar(jMenuBar1);
        menHelp.add(meiHelp);

        this.setMaxKetasu();

        // Registers pnlFG with the base entry frame before listeners are added, so key and focus
        // handling in the base class can reach the panel's fields.
        setEntryFrmItems(pnlFG, 0, 0, null, null);
        addListeners();
        // Reference tables are loaded once here. zeiArray later supplies CZeiKbnRec objects by
        // code, and the subject and subject-group arrays feed the tree used to find neighbouring
        // subjects.
        zeiArray = CRefTables.getZeiKbn();
        kamokuGrparray = CRefTables.getKamokuGrp();
        kamokuArray = CRefTables.getKamoku();
    }

    /**
     * タイトルラベルを設定します。
     */
    protected void setTitleLabels(){
        lblTitle.setText(getLabelTitle("税区分一括変更処理"));
        lblTitle.setFont(new Font("", Font.BOLD, 21));
        super.setTitleLabels();

    }

    /**
     * ファンクションボタンの状態と表示を設定します。
     */
    protected void setFunctionButton() {
        this.setEnabledFunctionButton(btnF10);
        this.setEnabledFunctionButton(btnF2);
        this.setEnabledFunctionButton(btnF3);
        this.setEnabledFunctionButton(btnF4);
        this.setEnabledFunctionButton(btnF5);
        this.setEnabledFunctionButton(btnF6);
        this.setEnabledFunctionButton(btnF7);
        this.setEnabledFunctionButton(btnF9);
        this.setEnabledFunctionButton(btnF10);
        this.setEnabledFunctionButton(btnF11);

        //F8の表示を変更
        btnF8.setIcon(CAcConstant.IMAGE_REG3);
        //F12の表示を変更
        btnF12.setIcon(CAcConstant.IMAGE_END2);
        // Only the F8 and F12 icons are changed here. F8 runs the conversion and F12 closes the
        // frame through the overrides further down.
        super.setFunctionButton();
    }

    /**
     * ウィンドウイベント。<br>
     * WINDOW_CLOSING : フレームを閉じる。<br>
     * @param e    WindowEvent
     */
    protected void processWindowEvent(WindowEvent e) {
        switch (e.getID()) {

            // Closing the window disposes the frame directly. Every other window event goes to the
            // base class.
            case WindowEvent.WINDOW_CLOSING :// フレームを閉じる。
                dispose();
                break;

            default:
                super.processWindowEvent(e);
        }
    }

    /**
     * バインド、状態の設定をフィールドクラス側にさせる
     */
    protected void setFieldToPaint(){
        super.setFieldToPaint();
        pnlFG.SttCompo = null;
        pnlFG.EndCompo = null;
        pnlFG.MinIndex = 0;
    }

    public void show(){
        super.show();
    }

	/**
	 * Returns EightToFive only when radToFive is selected, and FiveToEight otherwise, so the
	 * initial selection gives FiveToEight.
	 */
	private enumZeikubunHenkan isChkToFive(){
		if(radToFive.isSelected()){
			return enumZeikubunHenkan.EightToFive;
		}else{
			return enumZeikubunHenkan.FiveToEight;
		}
	}

    public void dispose(){
        super.dispose();
    }

    /**
     * キー処理をフィールドクラスにさせる。<br>
     * @param e KeyEvent
     */
    protected void this_keyPressed(KeyEvent e) {
        super.this_keyPressed(e, 0, 0);
    }

    /**
     * 確認後、税区分の一括変更処理を実行します。
     */
    protected void btnF8_actionPerformed(ActionEvent e) {
        // Reset to -1 so progress from an earlier run cannot leak into the failure report. If
        // update fails before setting it, getErrStr lists all four masters as unfinished.
        methodNo = -1;
		// The direction is captured once into the field, and henkan reads it through every update
		// step, so it must be set before update runs.
		Henkantype = isChkToFive();
        int i;
        if(Henkantype == enumZeikubunHenkan.FiveToEight){
	        // The confirmation message differs by direction; any answer other than OK cancels with
	        // no changes.
	        i = CMsgBox.show(this, 307,"", CMsgBox.OKCANCEL);
        }else{
	        i = CMsgBox.show(this, 308,"", CMsgBox.OKCANCEL);
        }

        // Any answer other than OK returns focus and leaves every master unchanged.
        if (i != CMsgBox.RTN_OK) {
            // 取り消す
            getCurrentCompo().requestFocus();
            return;
        }

        // 例外初期化
        CatchEx = null;
        setWaitCursor();
        getCurrentCompo().requestFocus();
        // wait処理実行
        new CAcWait(this,CMessages.getMessage(58),null){
            public void execute(){
                try{
                    CChikanZeiKubunFrm.this.update();
                }catch(CAcException cae){
                    CChikanZeiKubunFrm.this.CatchEx = cae;
                }catch(Exception et){
                    CChikanZeiKubunFrm.this.CatchEx = new CAcException(et, 8389725,
                                               "",
                                               "CChikanZeiKubunFrm");
                }
            }
        }.go();

        if (CatchEx != null) {
            setNormalCursor();
            CMsgBox.show(this, CatchEx);
            // A methodNo of 4 means all four steps had finished before the error, so no progress
            // list is shown. For example, a failure while saving subjects leaves methodNo at 1,
            // and the report shows only the tax-category master as done.
            if(methodNo != 4){
                // 完了したマスタと未完了のマスタを表示
                CMsgBox.show(this, 309,getErrStr(),CMsgBox.OKONLY);
            }

            getCurrentCompo().requestFocus();
            return;
        }

        setNormalCursor();
        // 正常終了
        CMsgBox.show(this, 302, this.getTitle());

        getCurrentCompo().requestFocus();
    }
    
    
	/** 処理に失敗した時の、完了したマスタと未完了のマスタを示す文字列を返します。
	 * @return 完了・未完了のマスタ名
	 */
    private String getErrStr(){
    	// The index order matches the step numbers that update writes into methodNo, so entry i
    	// counts as finished exactly when i < methodNo.
    	final String[] msg = {"税区分マスタ登録", "科目マスタ登録", "補助科目マスタ登録", "仕訳マスタ登録"};
    	StringBuilder kansyouMsg = new StringBuilder();
    	StringBuilder mikansyouMsg = new StringBuilder();

    	int i = 0;
    	// Each name is added with a leading comma, and replaceFirst later strips the first comma
    	// of each list. With methodNo 2 this gives the tax-category and subject masters as done,
    	// and the sub-account and journal masters as not done. An empty list stays an empty
    	// string.
    	for (int l=msg.length; i<l; i++) {
    		if(i < methodNo){
    			kansyouMsg.append(",");
    			kansyouMsg.append(msg[i]);
    		}else{
    			mikansyouMsg.append(",");
    			mikansyouMsg.append(msg[i]);
    		}
    	}
        return "処理が完了したマスタ : " + kansyouMsg.toString().replaceFirst(",", "")
        		+ "\r\n"
        		+"処理が未完了のマスタ : " + mikansyouMsg.toString().replaceFirst(",", "");
    }

    /**
     * 画面を閉じます。
     */
    protected void btnF12_actionPerformed(ActionEvent e) {
        dispose();
    }

    /**
     * 説明：実行メニューで登録ボタンの動作をさせる。
     *
     * @param e ActionEvent
     */
    private void meiKaishi_actionPerformed(ActionEvent e) {
        // Passes a null event, which btnF8_actionPerformed never reads.
        this.btnF8_actionPerformed(null);
    }

    /**
     * 説明：閉じるメニューで閉じるボタンの動作をさせる。
     *
     * @param e
     */
    private void meiClose_actionPerformed(ActionEvent e) {
        this.btnF12_actionPerformed(null);
    }



    /**
     * 説明：解説ボタンの動作をさせる。
     *
     * @param e
     */
    private void meiHelp_actionPerformed(ActionEvent e) {
        // The Help menu reuses the base class's F1 handler.
        this.btnF1_actionPerformed(null);
    }


    /**
     * 説明：バージョン情報メニューの動作（何もしない）。
     *
     * @param e
     */
    private void meiVersion_actionPerformed(ActionEvent e) {

    }
	protected long getMyHelpTopic(){
		return 1050010010417L;
	}
	
    /**
     * 変換処理を行う
     * @throws CAcException
     */
    private void update() throws CAcException{
        // 補助科目を持つ科目を保持し、補助科目マスタの処理で使う
    	ArrayList<CKamokuMst> list = new ArrayList<>();

        // 税区分マスタを更新
        methodNo = 0;
        updateZeikubunMst();
        // 科目マスタを更新
        methodNo = 1;
        // Fills list with the subjects that have sub-accounts, holding the same objects whose
        // codes were just converted. updateHojoKamokuMst depends on this and must run afterwards.
        updateKamokuMst(list);
        methodNo = 2;
        // 補助科目マスタを更新
        updateHojoKamokuMst(list);
        // 仕訳マスタを更新
        methodNo = 3;
        updateShiwakeMst();
        methodNo = 4;
    }

    /**
     * 税区分マスタを修正する
     * @throws CAcException
     */
	private void updateZeikubunMst() throws CAcException {
		// 税区分情報
		ArrayList<CZeiKbnMst> hyojiList = new ArrayList<>();
		// Only records whose Hyoji flag is set, which the screen text calls "use", are used as
		// conversion sources. Hidden records can only become targets.
		ArrayList<CZeiKbnMst> nonHyojiList = new ArrayList<>();
		CMstArray array = new CMstArray();
		try {
			array.initializeMst();
			array.init(82956, COperationInfo.getPgID(this));
			array.read(0);
			final int length = array.size();
			for (int i = 0; i < length; i++) {
				final CZeiKbnMst mst = (CZeiKbnMst) array.get(i);
				if (mst.Hyoji) {
					hyojiList.add(mst);
				} else {
					nonHyojiList.add(mst);
				}
			}

			final int hyojiCount = hyojiList.size();
			for(int i = 0;i < hyojiCount; i++) {
				CZeiKbnMst mst = hyojiList.get(i);
				//変換後
				CZeiKbnMst mst2 = null;
				// A record with no mapping in the chosen direction is skipped. Otherwise the
				// target is found by a linear search over all records by ID.
				String henkanID = henkan(mst.ID, Henkantype);
				if(henkanID != null){
					int mst2Index = -1;
					for(int j = 0; j < length; j++){
						CZeiKbnMst tmp = (CZeiKbnMst) array.get(j);
						if(tmp.ID.equals(henkanID)){
							mst2 = tmp;
							mst2Index = j;
							break;
						}
					}
					if(mst2 != null){
						// Only a target that is still hidden is changed. It is made visible, both
						// it and its source are flagged for update, and it is moved to just after
						// its source. A target that is already visible, or missing from the
						// master, leaves the record untouched.
						if(!mst2.Hyoji){
							// 変換後の税区分を「使用する」にする
							mst2.Hyoji = true;
							array.update( mst2Index );

							int mst1Index = array.indexOf(mst);
							array.update( mst1Index );
							// 変換後の税区分を変換前の後ろへ移動
							array.moveAfter(mst2, mst);
						}
					}
				}
			}
			
			//データベースに保存
			array.update();
		} finally {
			// Always runs, even when reading or saving throws, so the master array stops receiving
			// and is terminated on every path.
			array.stopReceiving();
			array.terminateMst();
		}
	}

    /**
     * 科目マスタを修正する
     * @param list
     * @throws CAcException
     */
	private void updateKamokuMst(ArrayList<CKamokuMst> list) throws CAcException {
		CMstArray array = new CMstArray();
		try {
			array.initializeMst();
			array.init(214018, COperationInfo.getPgID(this));
			array.read(0);
			
			// The tree is built from copies of the reference arrays, so it reflects the subject
			// order at load time, not the edits made in this loop.
			CRefKamokuTree kamokuTree = createKamokuTreeModel(kamokuGrparray, kamokuArray);
			int length = array.size();
			for(int i = 0; i < length; i++){
				CKamokuMst mst = (CKamokuMst) array.get(i);
				String beforeID = mst.ZeiKbnID;
				// 補助情報
				if(mst.HasHojo){
					list.add(mst);
				}
				String afterID = henkan(beforeID , Henkantype );
				if (afterID != null ) {
					mst.ZeiKbnID = afterID;
					// 上の兄弟科目設定
					CKamokuRec node = (CKamokuRec) kamokuTree.getElderBrother((CKamokuRec) kamokuArray.get(mst.ID));
					if (node != null) {
						mst.MaeKamokuID = node.ID;
					} else{
						mst.MaeKamokuID = null;
					}
					// 合計残高試算表コードが未設定なら兄弟科目または科目グループから補う
					if (mst.SumShisanhyoCD == 0) {
						if (node != null) {
							mst.SumShisanhyoCD = node.SumshisanhyoCD;
						} else {
							 node = (CKamokuRec) kamokuTree.getYoungerBrother(mst);
							if (node != null) {
								mst.SumShisanhyoCD = node.SumshisanhyoCD;
							}else{
								if (mst.KamokuGrpID != null) {
									mst.SumShisanhyoCD = Integer.parseInt(mst.KamokuGrpID);
								}
							}
						}
					}
					// Only subjects whose tax code was converted are written back.
					array.updateMst(mst);
				}
			}
		} finally {
			array.stopReceiving();
			array.terminateMst();
		}
	}

	private CRefKamokuTree createKamokuTreeModel( CRefArray firstArray,
		   CRefArray secondArray){
	    // 入力引数を複製する
		   CRefArray fArray = new CRefArray();
		   CRefArray sArray = new CRefArray();
		   for(int i =0 ;i < firstArray.size();i++){
		    fArray.add( firstArray.get(i));
		   }
		   for(int i = 0 ;i<secondArray.size();i++){
		   sArray.add( secondArray.get(i));
		   }
		    boolean isDispNonCash = false;
		    CDateRec date = null;
		    return new CRefKamokuTree(fArray, sArray, isDispNonCash, date);
		    
		   }

	/**
	 * 補助科目マスタを修正する
	 * @param list
	 * @throws CAcException
	 */
	private void updateHojoKamokuMst(ArrayList<CKamokuMst> list) throws CAcException {
		CMstArray array = new CMstArray();
		try {
			array.initializeMst();
			array.init(205827, COperationInfo.getPgID(this));
			// Each subject in the list reads its own sub-accounts into the same array, converts
			// them, and saves before the next subject is read.
			int length = list.size();
			for(int i = 0; i < length; i++){
				CKamokuMst mst = list.get(i);
				String kamokuID = mst.ID;
				String kamokuZeiID = mst.ZeiKbnID;

				array.read(kamokuID, 0);

				int length2 = array.size();
				for(int j = 0; j < length2; j++){
					CHojokamokuMst hojo = (CHojokamokuMst) array.get(j);
					String hojoZeiID = hojo.ZeiKbnID;
					String afterID = henkan(hojoZeiID, Henkantype);
					if(afterID != null ){
						// kamokuZeiID is the parent's code after its own conversion. If a
						// sub-account would end up with the same code, its code is cleared to an
						// empty string and its record to null. For example, under FiveToEight, a
						// parent and a sub-account that both start at "0101" both end at "0301",
						// so the sub-account is cleared.
						if (kamokuZeiID.equals(afterID)) {
							// 親科目と一致する場合は設定しない
							hojo.ZeiKbnID = "";
							hojo.ZeiKbnRec = null;
							array.update(j);
						} else{
							hojo.ZeiKbnID = afterID;
							hojo.ZeiKbnRec = (CZeiKbnRec) zeiArray.get(afterID);
							array.update(j);
						}
					}
				}
				array.update();
			}
		} finally {
			array.stopReceiving();
			array.terminateMst();
		}
	}
	/**
	 * 仕訳マスタを修正する
	 * @throws CAcException
	 */
	private void updateShiwakeMst() throws CAcException {
		// With HENKAN_NASHI the journal templates are neither read nor changed, and the method
		// returns before any master array is opened.
		Object methodValue = cmbShiwake.getSelectedItem();

		enumOption opValue = (enumOption) cmbShiwake.getSelectedItem();
		if(methodValue == enumOption.HENKAN_NASHI){
			return;
		}
		CMstArray array = new CMstArray();
		// 現在の年度情報
		CAcNendo curnen = CAppInfo.getAppInfo().AcNendoInfo.CurrentNendo;
		try {
			array.initializeMst();
			array.init(66611, COperationInfo.getPgID(this));
			array.read("0", 0);
			int length = array.size();
			for(int i = 0; i < length; i++){
				boolean updated = false;
				CDenpyoTemplateMst mstBefore = (CDenpyoTemplateMst) array.get(i);
				// 明細数分ループ
				int length2 = mstBefore.Meisai.size();
				
				for(int j = 0; j < length2 ; j++){
					CDenpyoLine line = (CDenpyoLine)mstBefore.Meisai.get(j);
					CShiwake dr = line.Karikata;
					CShiwake cr = line.Kashikata;
					String drAfterID = henkan(dr.ZeiKbnID, Henkantype );
					String crAfterID = henkan(cr.ZeiKbnID, Henkantype );
					/////借方////////
					if(drAfterID != null && !dr.ZeiKbnID.isEmpty()){
                        updated = shiwakeHenkan( dr, drAfterID, curnen, opValue );
					}
					/////貸方//////
					if(crAfterID!= null &&!cr.ZeiKbnID.isEmpty()){
                        updated = shiwakeHenkan( cr, crAfterID, curnen, opValue );
					}

					//空白の仕訳はnullにする
					if(shiwakeIsBlank(line.Karikata)){
						line.Karikata = null;
					}
					if(shiwakeIsBlank(line.Kashikata)){
						line.Kashikata = null;
					}
				}
				// The template is replaced and flagged for saving only when updated is still true
				// after the line loop. The final array.update() then writes the flagged templates.
				if(updated ){
					// 編集完了
					array.replace(i ,mstBefore );
					array.update( i );
				}
			}

			array.update();
		} finally {
			array.stopReceiving();
			array.terminateMst();
		}
	}

	private boolean shiwakeHenkan( CShiwake cShiwake, String tax, CAcNendo curnen, enumOption opValue){
		boolean hooks = true;

        // Sets both the code and the matching record from zeiArray before the amount option runs,
        // so isUchizei, isSotozei and ZeiKbn.Zeiritsu see the new category. The method always
        // returns true.
        cShiwake.ZeiKbnID = tax;
        cShiwake.ZeiKbn = (CZeiKbnRec) zeiArray.get(tax);
        setKingaku_ForHenkan(cShiwake.Kingaku, curnen.ZeiMarume, opValue, cShiwake);
		return hooks;
	}

	/*金額処理オプション*/
	private void setKingaku_ForHenkan(long kingaku, int marume, enumOption opValue, CShiwake shiwake){
		// kingaku is the side's Kingaku before any change, and marume is the fiscal year's
		// rounding setting.
		switch(opValue){
			case HENKAN_NASHI://処理しない
				break;
			case WARIMODOSHI://内税の場合は本体金額を割り戻して再計算する
				// Only for tax-inclusive entries, the unchanged gross amount is passed back
				// through setKingaku with the rounding setting, so the split is recomputed under
				// the new category.
				if(shiwake.isUchizei()){
					shiwake.setKingaku( kingaku, marume );
				}
				break;
			case SET_KINGAKU0:
				//内税・外税の場合には消費税は０円に
				if(shiwake.isUchizei()){
					if(shiwake.ZeiKbn.Zeiritsu != null){
						shiwake.Shohizei = 0;
					}
				}else if(shiwake.isSotozei()){
					if(shiwake.ZeiKbn.Zeiritsu != null){
						shiwake.Shohizei = 0;
					}
				}else return;
				// 税抜金額も0
				shiwake.ZeinukiKingaku = 0;
				shiwake.Kingaku = kingaku;
				break;
			default: break;
		}
	}

	/**
	 * 仕訳のデータを見て、空白であるかを判定する。
	 * @param shiwake
	 * @return true:空白, false:何かしら代入してある
	 */
	private static boolean shiwakeIsBlank(CShiwake shiwake) {
		// nullなら空白
		if(shiwake == null) return true;
		// The first non-empty field makes the side non-blank. Null counts as blank.
		if(shiwake.Kamoku != null) return false;
		if(shiwake.Hojokamoku != null) return false;
		if(shiwake.Tekiyo != null) return false;
		if(shiwake.TekiyoText != null && !shiwake.TekiyoText.equals("")) return false;
		if(shiwake.Bumon != null) return false;
		if(shiwake.ZeiKbn != null) return false;
		if(shiwake.Kingaku != 0) return false;
		if(shiwake.Shohizei != 0) return false;
		//取引先が「その他」以外なら空白ではない
		if(shiwake.BzTorihiki != null && !shiwake.BzTorihiki.ID.equals(CBzTorihikisakiRec.getSonotaID())) return false;
		if(shiwake.BzTorihikiText != null && !shiwake.BzTorihikiText.equals("")) return false;
		return true;
	}

	private String henkan(String beforeID, enumZeikubunHenkan taxType){
		// Null or empty input returns null, which every caller treats as "nothing to convert".
		if(beforeID == null || beforeID.equals("")) return null;
		String hooks = null;
		// The direction picks the search column and the result column. With FiveToEight, "0102"
		// matches row {"0102","0302"} and returns "0302". With EightToFive, "0302" returns "0102".
		// The first matching row wins, and a code with no match returns null.
		int from  = taxType.beforeIndex;
		int to   = taxType.afterIndex;
		int max  = henkanData.length;
		for(int i = 0; i < max; i++){
			if(beforeID.equals(henkanData[i][from])){
				hooks = henkanData[i][to];
				break;
			}
		}
		return hooks; // 見つからなければnull
	}

	/**
	 * Each constant holds the henkanData column to match against and the column to return.
	 * FiveToEight reads column 0 to column 1, and EightToFive the reverse.
	 */
	private enum enumZeikubunHenkan {
		FiveToEight(0, 1),
		EightToFive(1, 0);
		public int beforeIndex;
		public int afterIndex;
		private enumZeikubunHenkan(int from, int to){
			this.beforeIndex = from;
			this.afterIndex = to;
		}
	}

	/**仕訳マスタ変更オプションのコンボの選択肢。*/
	private enum enumOption {
	/**
	 * toString returns the text, so the combo shows these labels directly. updateShiwakeMst and
	 * setKingaku_ForHenkan compare the enum value itself, not the text.
	 */
	HENKAN_NASHI("1,変更しない"),
	WARIMODOSHI("2,税率変更有、内税の場合は本体金額を割戻して計算する"),
	SET_KINGAKU0("3,税率変更有、税額及び本体金額は0円にする");
		private String Text;
		private enumOption(String text){
			this.Text = text;
		}
		public String toString(){
			return this.Text;
		}
	}
}
