/*
 * Builds the window for importing past accounting data, either monthly journal slips or opening
 * balances, from a CSV or text file for a chosen data format, fiscal year and month range. When
 * the window is shown, the format, year, months and file path saved on the last run are restored.
 * On run (F8 or the menu), checkjoken validates the inputs and fills FinalDtRange and FinalFile,
 * and the settings are saved. doHenkan then converts the file inside a wait dialog, and a result
 * dialog asks for confirmation before doUpdate writes the data. The conversion result passes
 * between these steps through shared fields: GetsujiConv, ZandakaArray, Rtn, CatchEx and
 * ResultStr. For that reason checkjoken must succeed before doHenkan, and doHenkan must run before
 * doUpdate.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcGetsujiNendoComboModel;
import AcData.CAcNendoInfo;
import AcData.CGetsujiDenpyoArray;
import AcData.CGetsujiDenpyoRec;
import AcData.CKamokuzandakaArray;
import AcData.MstRec.CAcNendo;

import WelneVio.AcGetsujiConv.CGetsujiConvertConst;
import WelneVio.AcGetsujiConv.CGetsujiconv;

import AcMst.CUnCompleteDlg;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CKingaku;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CMyInfo;
import CmData.COperationInfo;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.filechooser.FileFilter;

/**
 * Import frame. All components are laid out with absolute bounds, and every input passes through
 * the field-group events handled below.
 */
public class CGetsujiDenpyoConvFrm extends CSyreLiaFrm
{
    private static final long serialVersionUID =
    1L;
    JPanel contentPane;
    /**
     * Root field group. It is set up in the constructor only after jbInit has added every
     * component, and setEntryFrmItems registers it for the entry handling.
     */
    CFieldGroupEntry pnlFG =
    new CFieldGroupEntry();                  //CSyreLiaFrame用フィールドグループ
    CFieldGroupSub pnlFGSub =
    new CFieldGroupSub();
    CFieldGroupSub pnlFGSubJoken =
    new CFieldGroupSub();
    CFieldGroupSub pnlFGSubData =
    new CFieldGroupSub();
    CFieldGroupSub pnlFGSubDate =
    new CFieldGroupSub();
    CFieldGroupSub pnlFGSubFile =
    new CFieldGroupSub();
    JLabel lblDate =
    new JLabel();
    JLabel lblKara =
    new JLabel();
    JLabel lblFile =
    new JLabel();
    JLabel lblData =
    new JLabel();
    JLabel lblSttGatsudo =
    new JLabel();
    JLabel lblEndGatsudo =
    new JLabel();
    JLabel lblSystemType =
    new JLabel();
    CButtonGroup radGroup =
    new CButtonGroup();
	CFieldGroupSub pnlFGSubSystem =
    new CFieldGroupSub();
    /**
     * Items come from the converter's list of format names; getSystemType maps the selected item
     * to the integer code kept in SelectedSystemType.
     */
    CAcCombo cmbSystemType =
    new CAcCombo(CGetsujiConvertConst.SystemTypeNames);
    CAcRadioButton radGetsujiDenpyo =
    new CAcRadioButton();
    CAcRadioButton radZandaka =
    new CAcRadioButton();
    CAcCombo cmbNendo =
    new CAcCombo();
    /**
     * Two-digit numeric field holding a month number, valid from 1 to 12; the end-month field
     * below follows the same rule.
     */
    CAcKingakuText txtSttGatsudo =
    new CAcKingakuText(2);
    CAcKingakuText txtEndGatsudo =
    new CAcKingakuText(2);
    /**
     * Free text in ASCII input mode; getCurrentPath trims it before it is used as a file path.
     */
    CAcText txtFileName =
    new CAcText(CAcText.IN_ASCII);
    CAcButton btnChooseFile =
    new CAcButton();
    JMenuBar jMenuBar1 =
    new JMenuBar();
    JMenu menFile =
    new JMenu();
    JMenuItem meiKaishi =
    new JMenuItem();
    JMenuItem meiClose =
    new JMenuItem();
    JMenu menEdit =
    new JMenu();
    JMenuItem meiCopy =
    new JMenuItem();
    JMenuItem meiTrim =
    new JMenuItem();
    JMenuItem meiPaste =
    new JMenuItem();
    JMenuItem meiShowlog =
    new JMenuItem();
    JMenu menHelp =
    new JMenu();
    JMenuItem meiHelp =
    new JMenuItem();
    JMenuItem meiVersion =
    new JMenuItem();
    Border border1;
    /* 初期値（前回値があれば表示時に上書き）*/
    CAcNendo nendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
    int defkino = nendo.KiNo;
    int defSttMonth = nendo.getGatsudo(nendo.getGeshoByNo(0));
    int defEndMonth = nendo.getGatsudo(nendo.getGetsumatsuByNo(0));
    /**
     * Format code selected when no format has been saved; setcmbSystemType looks for the combo
     * item whose code equals it.
     */
    int defSystemType = 3;
    /**
     * Code of the selected format. It decides which month fields are shown, whether the end month
     * copies the start month, the default file filter, and which converter createGetsujiConv
     * builds.
     */
    int SelectedSystemType = 0;

    /* チェック時に保持する日付範囲と取込ファイル*/
    CDateRange FinalDtRange =
    null;
    File FinalFile =
    null;
    /**
     * Dialog texts (title, message, detail). It stays null until the first run reaches result
     * building, and F6 relies on that to stay disabled.
     */
    String[] ResultStr =
    null;
    /**
     * Summary text shown by the F6 result dialog, replaced on each run according to how it ended.
     */
    String ResultMessage =
    "";
    CLoginInfo LoginInfo =
    CLoginInfo.getLoginInfo();
    /**
     * Return code of the converter, written inside the wait task and read after it by
     * setMessageofHenkanKekka.
     */
    int Rtn =
    -1;
    /**
     * Carries an exception out of a CAcWait task to btnF8_actionPerformed; it is reset to null
     * before each task.
     */
    CAcException CatchEx;
    /**
     * Converter for the current run; every exit from btnF8_actionPerformed drops it.
     */
    CGetsujiconv GetsujiConv;
    CGetsujiDenpyoRec[] denpyoRecs;

    /**
     * Balance data used only for opening-balance imports. It is opened in doHenkan and released
     * through releaseZandakaArray or in doUpdate's finally block.
     */
    CKamokuzandakaArray ZandakaArray;
    JLabel lblFile1 =
    new JLabel();

    //Construct the frame
    public CGetsujiDenpyoConvFrm() throws CAcInstanceException
    {
        // Without this mask, processWindowEvent would not receive the closing event that disposes
        // the frame.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            // Components must exist before the field group is set up, so this order cannot be
            // swapped.
            jbInit();                   //コンポーネントの初期化

            pnlFG.setup();              //フィールドグループの設定
        }
        catch (CAcException cae) {
            // Setup failures from the framework abort construction as CAcInstanceException; any
            // other exception is only printed, and the frame is still created.
            throw new CAcInstanceException(cae);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //Component initialization
    public void jbInit() throws Exception
    {
        contentPane = (JPanel) this.getContentPane();
        border1 = BorderFactory.createCompoundBorder(new EtchedBorder(EtchedBorder.
                                                  RAISED,   Color.black, Color.white),BorderFactory.createEmptyBorder(0,2,0,0));
        // Null layout: every child below is positioned by its explicit setBounds rectangle.
        contentPane.setLayout(null);
        this.setSize(new Dimension(800, 600));
        this.setResizable(false);
        this.setTitle("過去データ取込");

        pnlFG.setOpaque(true);
        // The root panel starts 4 pixels left of the content pane and is 806 wide, so it covers
        // the 800-pixel frame edge to edge.
        pnlFG.setBounds(new Rectangle( -4, 0, 806, 588));
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGSub.setOpaque(true);
        pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGSub.setBounds(new Rectangle(4, 45, 826, 430));
        pnlFGSub.setLayout(null);
        pnlFGSubJoken.setOpaque(false);
        pnlFGSubJoken.setBounds(new Rectangle(81, 40, 627, 378));
        pnlFGSubJoken.setLayout(null);
		pnlFGSubSystem.setBounds(new Rectangle(89, 20, 349, 43));
        pnlFGSubSystem.setOpaque(false);
        pnlFGSubSystem.setBorder(BorderFactory.createEtchedBorder());
        pnlFGSubSystem.setLayout(null);
        cmbSystemType.setBounds(new Rectangle(32, 11, 177, 20));
        cmbSystemType.setFont(CAcConstant.FONT_CHAR);
        pnlFGSubDate.setBounds(new Rectangle(88, 179, 505, 66));
        pnlFGSubDate.setOpaque(false);
        pnlFGSubDate.setBorder(BorderFactory.createEtchedBorder());
        pnlFGSubDate.setLayout(null);
        lblSystemType.setText("データ形式");
        lblSystemType.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblSystemType.setBounds(new Rectangle(89, -1, 94, 21));
        lblSystemType.setFont(CAcConstant.FONT_BODYLITERAL);
        lblData.setText("取込データ");
        lblData.setFont(CAcConstant.FONT_BODYLITERAL);
        lblData.setBounds(new Rectangle(89, 80, 94, 20));
        lblData.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblData.setRequestFocusEnabled(true);
        pnlFGSubData.setLayout(null);
        pnlFGSubData.setBorder(BorderFactory.createEtchedBorder());
        pnlFGSubData.setOpaque(false);
        pnlFGSubData.setBounds(new Rectangle(88, 100, 349, 43));
        radGetsujiDenpyo.setText("月次伝票");
        radGetsujiDenpyo.setOpaque(false);
        radGetsujiDenpyo.setBounds(new Rectangle(169, 11, 84, 19));
        radGetsujiDenpyo.setFont(CAcConstantMst.FONT_NUM);
        radZandaka.setText("期首残高");
        radZandaka.setOpaque(false);
        radZandaka.setBounds(new Rectangle(39, 11, 84, 19));
        radZandaka.setFont(CAcConstantMst.FONT_NUM);
        lblDate.setText("*******");
        lblDate.setFont(CAcConstant.FONT_BODYLITERAL);
        lblDate.setBounds(new Rectangle(89, 158, 94, 20));
        lblDate.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        cmbNendo.setBounds(new Rectangle(34, 24, 174, 20));
        cmbNendo.setFont(CAcConstant.FONT_CHAR);
        txtSttGatsudo.setMargin(CAcConstantMst.MARGIN_NUM);
        txtSttGatsudo.setFont(CAcConstantMst.FONT_NUM);
        txtSttGatsudo.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSttGatsudo.setBounds(new Rectangle(237, 24, 36, 20));
        txtSttGatsudo.setMaxLen(2);
        lblSttGatsudo.setText("月度");
        lblSttGatsudo.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblSttGatsudo.setFont(CAcConstantMst.FONT_BODYLITERAL);
        lblSttGatsudo.setBounds(new Rectangle(273, 26, 36, 18));
        lblKara.setText("～");
        lblKara.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKara.setBounds(new Rectangle(311, 26, 39, 18));
        lblKara.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        txtEndGatsudo.setMaxLen(2);
        txtEndGatsudo.setBounds(new Rectangle(337, 24, 36, 20));
        txtEndGatsudo.setHorizontalAlignment(SwingConstants.RIGHT);
        txtEndGatsudo.setFont(CAcConstantMst.FONT_NUM);
        txtEndGatsudo.setMargin(CAcConstantMst.MARGIN_NUM);
        lblEndGatsudo.setText("月度");
        lblEndGatsudo.setBounds(new Rectangle(375, 26, 36, 18));
        lblEndGatsudo.setFont(CAcConstantMst.FONT_BODYLITERAL);
        lblEndGatsudo.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        pnlFGSubFile.setLayout(null);
        pnlFGSubFile.setBorder(BorderFactory.createEtchedBorder());
        pnlFGSubFile.setOpaque(false);
        pnlFGSubFile.setBounds(new Rectangle(88, 282, 505, 75));
        lblFile.setText("取込ファイル指定");
        lblFile.setBounds(new Rectangle(89, 260, 130, 20));
        lblFile.setFont(CAcConstant.FONT_BODYLITERAL);
        lblFile.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        btnChooseFile.setText("参照");
        btnChooseFile.setBounds(new Rectangle(437, 32, 50, 20));
        btnChooseFile.setMargin(CAcConstant.MARGIN_CHAR);
        btnChooseFile.setFont(CAcConstant.FONT_CHAR);
        btnChooseFile.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnChooseFile.setForeground(CAcConstant.COLOR_ENABLE_T);
        txtFileName.setBounds(new Rectangle(34, 32, 402, 20));
        txtFileName.setFont(CAcConstant.FONT_CHAR);
        menFile.setMnemonic('F');
        menFile.setText("ファイル（F）");
        menFile.setBackground(CAcConstantMst.COLOR_PNL1);
        meiKaishi.setMnemonic('S');
        meiKaishi.setText("実行（S）");
        meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
        // Run from the menu goes through the same path as F8.
        meiKaishi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiKaishi_actionPerformed(e);
            }
        });
        jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.setMnemonic('C');
        meiClose.setText("閉じる（Ｘ）");
        meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiClose_actionPerformed(e);
            }
        });
        menEdit.setMnemonic('E');
        menEdit.setText("編集（E）");
        menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
        meiCopy.setText("コピー(C)");
        meiCopy.setMnemonic('C');
        // Ctrl+C, Ctrl+X and Ctrl+V accelerators call the line copy, cut and paste helpers through
        // the handlers at the end of the class.
        meiCopy.setAccelerator(KeyStroke.
                               getKeyStroke(KeyEvent.VK_C,
                                            Event.CTRL_MASK, false));
        meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiCopy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiCopy_actionPerformed(e);
            }
        });
        meiTrim.setText("切り取り(T)");
        meiTrim.setMnemonic('T');
        meiTrim.setAccelerator(KeyStroke.
                               getKeyStroke(KeyEvent.VK_X,
                                            Event.CTRL_MASK, false));
        meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiTrim.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTrim_actionPerformed(e);
            }
        });
        meiPaste.setText("貼り付け(P)");
        meiPaste.setMnemonic('P');
        meiPaste.setAccelerator(KeyStroke.
                                getKeyStroke(KeyEvent.VK_V,
                                             Event.CTRL_MASK, false));
        meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiPaste.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPaste_actionPerformed(e);
            }
        });
        meiShowlog.setMnemonic('S');
        meiShowlog.setText("結果表示（S）");
        meiShowlog.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiShowlog.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiShowlog_actionPerformed(e);
            }
        });
        meiVersion.setText("バージョン情報");
        meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
        meiVersion.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiVersion_actionPerformed(e);
            }
        });
        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHelp.setText("ヘルプ（H）");
        meiHelp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiHelp_actionPerformed(e);
            }
        });
        menHelp.setMnemonic('H');
        menHelp.setText("ヘルプ（H）");
        menHelp.setBackground(CAcConstantMst.COLOR_PNL1);

		// Red warning telling the user that existing data inside the chosen period is cleared by
		// the import.
		lblFile1.setForeground(Color.red);
        lblFile1.setFont(CAcConstant.FONT_BODYLITERAL);
        lblFile1.setBounds(new Rectangle(218, 243, 374, 23));
        lblFile1.setText("注意：指定した対象期間内の既にあるデータはクリアします。");
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(pnlFGSubJoken,  null);
        pnlFGSubJoken.add(pnlFGSubData, null);
        pnlFGSubJoken.add(pnlFGSubDate, null);
        pnlFGSubJoken.add(pnlFGSubFile, null);
        pnlFGSubDate.add(lblSttGatsudo,  null);
        pnlFGSubJoken.add(lblFile, null);
        pnlFGSubJoken.add(lblDate, null);
        pnlFGSubJoken.add(lblSystemType, null);
        pnlFGSubDate.add(lblKara, null);
        pnlFGSubDate.add(lblEndGatsudo, null);
        pnlFGSubJoken.add(lblData, null);
		pnlFGSubJoken.add(pnlFGSubSystem, null);
		pnlFGSubSystem.add(cmbSystemType, null);
		pnlFGSubJoken.add(lblFile1, null);
        pnlFGSubData.add(radZandaka, null);
        pnlFGSubData.add(radGetsujiDenpyo, null);
        pnlFGSubDate.add(cmbNendo, null);
        pnlFGSubDate.add(txtSttGatsudo, null);
        pnlFGSubDate.add(txtEndGatsudo, null);
        pnlFGSubFile.add(txtFileName, null);
        pnlFGSubFile.add(btnChooseFile, null);
        // Monthly slips start out selected; the two radios are mutually exclusive through the
        // group.
        radGroup.add(radGetsujiDenpyo, true);
        radGroup.add(radZandaka, false);
        this.setJMenuBar(jMenuBar1);
        jMenuBar1.add(menFile);
        menFile.add(meiKaishi);
        menFile.add(meiClose);
        jMenuBar1.add(menEdit);
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        menEdit.addSeparator();
        menEdit.add(meiShowlog);
        jMenuBar1.add(menHelp);
        menHelp.add(meiHelp);

        // Hook for maximum field lengths; it does nothing here because the month fields already
        // got setMaxLen(2).
        setMaxKetasu();             //桁数セット

        // Registers the root field group with the base frame so that focus moves and enter, change
        // and confirm events reach the handlers below.
        setEntryFrmItems(pnlFG,  0,  0, null, null);

        addListeners();             //リスナーの追加
    }
    //タイトルラベルの設定
    protected void setTitleLabels()
    {
        // The shown title comes from getLabelTitle applied to the same text as the window title.
        this.lblTitle.setText(getLabelTitle("過去データ取込"));
        super.setTitleLabels();
        setMstFrame();
    }
    protected void setFunctionButton()
    {
        //F2,F3,F4,F5,F7,F9,F10,F11無効
        setEnabledFunctionButton(btnF10);
        setEnabledFunctionButton(btnF2);
        setEnabledFunctionButton(btnF3);
        setEnabledFunctionButton(btnF4);
        setEnabledFunctionButton(btnF5);
        setEnabledFunctionButton(btnF7);
        setEnabledFunctionButton(btnF9);
        setEnabledFunctionButton(btnF10);
        setEnabledFunctionButton(btnF11);

        btnF8.setIcon(CAcConstant.IMAGE_REG3);
        btnF12.setIcon(CAcConstant.IMAGE_END);
        btnF6.setIcon(CAcConstant.IMAGE_RES);
        super.setFunctionButton();
    }


    protected void processWindowEvent(WindowEvent e)
    {
        // Closing the window disposes it directly, so the base class never sees the closing event.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            dispose();
        } else {
            super.processWindowEvent(e);
        }
    }

    protected void setFieldToPaint()
    {
        super.setFieldToPaint();
        pnlFG.SttCompo = null;
        pnlFG.EndCompo = null;
        pnlFG.MinIndex = 0;
    }

    //画面表示時の処理
    public void show()
    {
        // The saved settings are reloaded each time the frame is shown, after the base class has
        // displayed it.
        super.show();
        setFirststate();

    }

    //初期表示状態の設定
    private void setFirststate()
    {
        // Saved year and months replace the defaults, and the format does too unless none is
        // stored. This must happen first, because setcmbSystemType and setcmbNendo read these
        // defaults.
        int[] yymm = getExYearMonth();
        if (yymm != null) {
            defkino = yymm[0];
            defSttMonth = yymm[1];
            defEndMonth = yymm[2];
        }
        int systemType = getExSystemType();
        if (systemType != -1) {
            defSystemType = systemType;
        }
        // setcmbSystemType already calls radDataChanged, which rebuilds the year combo. The
        // explicit setcmbNendo after it re-selects defkino in the model matching the current
        // radio.
        setcmbSystemType();
        setcmbNendo();
		setGatudos();
		dispPath();

		btnControl();
    }

    /************************************************************************/
    /*  入力チェック系メソッド                                     */
    /************************************************************************/
    //実行時のチェック
    private boolean finalCheck()
    {
        // checkjoken points NextCompo at the field that failed when it rejects a month or file, so
        // focus lands there.
        if (!checkjoken()) {
            this.NextCompo.requestFocus();
            return false;
        }
        return true;
    }


    //エンターイベント処理
    protected JComponent onEnteredShori(SyreLiaEvent e)
    {
        // Pressing Enter on the browse button opens the file chooser, and focus then moves to the
        // path field so the chosen path can be confirmed.
        if (e.Source == btnChooseFile) {
            btnChooseFile_entered();
            this.NextCompo =
                    txtFileName;
        }

        //ボタンの設定
        btnControl();

        return super.onEnteredShori(e);
    }

    //ボタンコントロール
    protected void btnControl()
    {
        // F6 and its menu item share one enabled state; the edit items follow whatever the base
        // frame allows for the focused component.
        btnF6.setEnabled(isF6enabled());
        meiShowlog.setEnabled(btnF6.isEnabled());
        meiCopy.setEnabled(isCopyEnabled());
        meiTrim.setEnabled(isCutEnabled());
        meiPaste.setEnabled(isPasteEnabled());

        //セカンダリボタン
        if (IsShiftPressed == true) {
            btnF2.setEnabled(meiCopy.isEnabled());
            btnF3.setEnabled(meiTrim.isEnabled());
            btnF4.setEnabled(meiPaste.isEnabled());
            setBackSideFunctionVisible();
        }

    }

    /************************************************************************/
    /*  changeイベント処理                                    */
    /************************************************************************/
    protected void onChangedShori(SyreLiaEvent e)
    {
        if (e.Source == this.cmbSystemType) {
            // A null selection is ignored, so SelectedSystemType keeps its previous code.
            Object obj = this.cmbSystemType.getSelectedItem();
            if (obj != null) {
                this.SelectedSystemType = CGetsujiConvertConst.getSystemType(obj);
				radDataChanged();
			}
        }
		else if (e.Source == this.radGetsujiDenpyo
				 || e.Source == this.radZandaka)
		{
			// Switching between slips and balances changes which fields apply and which years are
			// listed.
			radDataChanged();
        }
    }

	private void radDataChanged()
	{
		// Balances hide both month fields, because checkjoken fills them with the year's first
		// month. Single-month formats hide only the end month and the tilde. For example, with
		// monthly slips and a single-month format, only the start month stays visible.
		boolean isZandaka = this.radZandaka.isSelected();
		boolean isTangetuShitei;
        isTangetuShitei =	this.radZandaka.isSelected()
                            || CGetsujiConvertConst.isTangetuShitei(this.
				SelectedSystemType) ?
				true : false;

		this.txtSttGatsudo.setVisible(!isZandaka);
		this.lblSttGatsudo.setVisible(!isZandaka);

		this.txtEndGatsudo.setVisible(!isTangetuShitei);
		this.lblEndGatsudo.setVisible(!isTangetuShitei);
		this.lblKara.setVisible(!isTangetuShitei);

		// The caption also serves as the field name in checkjoken's error messages.
		if (this.radGetsujiDenpyo.isSelected()) {
			this.lblDate.setText("取込月度指定");
		}
		else {
			this.lblDate.setText("取込年度指定");
		}
		// The year list is rebuilt because the model is created with different arguments for
		// balances and slips.
		setcmbNendo();

	}
    //確定イベント処理
    protected void onConfirmShori(SyreLiaEvent e)
    {
        // The base class confirms the field first; only the month fields and the file path get
        // extra handling.
        super.onConfirmShori(e);

        if (e.Source == txtSttGatsudo) {
            checkDendt(e);
        }

        else if (e.Source == txtEndGatsudo) {
            checkDendt(e);
        }

        else if (e.Source == this.txtFileName) {
            checktxtFileName(e);

		}
    }
	private void checktxtFileName(SyreLiaEvent e)
	{
	}

    /**
     * Validates one month field after it is confirmed. An empty field is filled with the month
     * number of the processing date. With a single-month format, the end month is copied from the
     * start month. The period start date is computed from the start month, and the period end date
     * from either that start or the end month. dtRec then picks whichever date belongs to the
     * edited field.
     */
    public void checkDendt(SyreLiaEvent e)
    {
        CAcNendo nd = null;
        CDateRec gesho = null;
        CDateRec getsumatsu = null;
        CDateRec dtRec = null;

        CAcText cmp = (CAcText)e.Source;

        if (cmp.getText() == null || cmp.getText().trim().length() == 0) {
            //CAcNendoInfoから処理日をGet
            CAcNendoInfo ninfo = CAcNendoInfo.getAcNendoInfo();
            CDateRec shoribi = ninfo.getShoribi();

            if (cmp == txtSttGatsudo || cmp == txtEndGatsudo) {
                int gatudo = ninfo.getGatsudo(shoribi);
                if (cmp == txtSttGatsudo) {
                    txtSttGatsudo.setText(String.valueOf(gatudo));
                } else {
                    txtEndGatsudo.setText(String.valueOf(gatudo));
                }
            }
        }
        boolean isTangetuShitei = CGetsujiConvertConst.isTangetuShitei(this.
                SelectedSystemType);
        if (isTangetuShitei) {
            txtEndGatsudo.setText(this.txtSttGatsudo.getText());
        }

        nd = (CAcNendo) this.cmbNendo.getSelectedItem();
        if (nd != null) {
            // The month text is read as a long and narrowed to int before being turned into a
            // period start date of the selected year.
            gesho = nd.getGesho( (int) this.txtSttGatsudo.getLong());
            if (isTangetuShitei) {
                getsumatsu = nd.getGetsumatsu(gesho);
            } else {
                getsumatsu = nd.getGetsumatsu( (int) this.txtEndGatsudo.getLong());
            }


            if (cmp == txtSttGatsudo) {
                dtRec = gesho;
            } else {
                dtRec = getsumatsu;
            }
        }

        ( (CAcKingakuText)cmp).setText( (CKingaku.format("##",
                ( (CAcKingakuText)cmp).getLong())));
        // Range and date checks run only when the confirm came from Enter. Only the edited field's
        // month is range-checked, against 1 to 12, and an error leaves focus on that field.
        if (e.Command == "ENTER") {
            //月次指定外の場合　エラー
            long sgt = this.txtSttGatsudo.getLong();
            long egt = this.txtEndGatsudo.getLong();
            boolean isgatsumori = true;
            if (cmp == txtSttGatsudo) {
                if (sgt < 1
                    || sgt >= 13) {
                    isgatsumori = false;
                }
            }
            if (cmp == txtEndGatsudo) {
                if (egt < 1
                    || egt >= 13) {
                    isgatsumori = false;
                }
            }
            if (isgatsumori == false) {
                CMsgBox.show(this, 3, "", "");
                NextCompo = cmp;
                return;
            }

            if (dtRec != null) {
                int errno = dtRec.checkDate();
                if (errno != 0) { // 日付内容正当性チェック
                    CMsgBox.show(this, errno, "", "");
                    this.NextCompo = cmp;
                }

                else {
                    // For example, if the start month maps to a date after the end month's last
                    // date, message 61 is shown and focus stays on the edited field.
                    if (gesho.compareTo(getsumatsu) > 0) {
                        CMsgBox.show(this, 61, "", "");
                        this.NextCompo = cmp;
                    }
                }
            }
        }
    }

    /************************************************************************/
    /*  セットアップメソッド                                      */
    /************************************************************************/
    protected void setMaxKetasu()
    {

    }

    /************************************************************************/
    /*  イベント処理    ファンクション列                            */
    /************************************************************************/
    public void dispose()
    {
        super.dispose();

    }

    //キー押下処理
    protected void this_keyPressed(KeyEvent e)
    {
        super.this_keyPressed(e, 0, 0);
    }

    // 登録ボタン
    protected void btnF8_actionPerformed(ActionEvent e)
    {
        // Nothing is saved or converted unless every input passes checkjoken, which also fixes
        // FinalDtRange and FinalFile for doHenkan.
        if (!finalCheck()) {
            return;
        }

        // Path, format and year/months are saved before conversion, so they are restored next time
        // even if the import fails.
        saveExPath();
        //データ形式を保存
        saveExSystemType();
        //年度月次情報を保存
        saveExYearMonth();

        this.CatchEx = null;
        this.setWaitCursor();
        // Moving focus to the current component confirms any edit in progress before the task
        // reads the fields.
        getCurrentCompo().requestFocus(); //カレントコンポの編集を確定させる

        // The task fills Rtn, CatchEx and, for a successful slip import, denpyoRecs. The code
        // reads those fields right after go(), so go() must return only after execute has
        // finished.
        new CAcWait(this, CMessages.getMessage(58), null) {
            public void execute()
            {
                boolean isZandaka = radZandaka.isSelected();
                try {
                    Rtn = doHenkan(isZandaka);
                    if (Rtn == 0 &&
                        !isZandaka) {
                        denpyoRecs = GetsujiConv.getDenpyoRecs();
                    }

                } catch (CAcException cae) {
                    CatchEx = cae;
                }
            }
        }.go();

        // A conversion failure drops the converter and balance data and ends the run without
        // building a result, so ResultStr keeps its old value.
        if (CatchEx != null) {
            this.setNormalCursor();
            CMsgBox.show(this, CatchEx);
            this.GetsujiConv = null;
            releaseZandakaArray();
            return;
        }

        //Rtnメッセージを組み立てる
        this.ResultStr = new String[3];
        // Error path: the dialog only informs (showDlg(0, 1)), the balance data is released and
        // nothing is written. setMessageofHenkanKekka has already restored the cursor.
        if (setMessageofHenkanKekka(Rtn, this.GetsujiConv)) {
            //エラーの場合＝確認ダイアログなし
            CUnCompleteDlg completeDlg = new CUnCompleteDlg(this, ResultStr[0],
                ResultStr[1], ResultStr[2], false,
                resizer == null ?
                null : (CResizer) resizer.clone());
            completeDlg.showDlg(0, 1);
            releaseZandakaArray();
            getCurrentCompo().requestFocus();
            //再表示
            btnControl();
            this.GetsujiConv = null;

            return;
        } else {
            this.setNormalCursor();
            this.ResultStr[2] = GetsujiConv.getErrText();
            CUnCompleteDlg completeDlg = new CUnCompleteDlg(this, ResultStr[0],
                ResultStr[1], ResultStr[2], false,
                resizer == null ?
                null : (CResizer) resizer.clone());
            // showDlg(1, 0) asks for confirmation, and true means the user chose to write the
            // converted data.
            if (completeDlg.showDlg(1,
                                    0)) {
                // はい　の場合
                this.CatchEx = null;
                this.setWaitCursor();
                getCurrentCompo().requestFocus(); //カレントコンポの編集を確定させる

                new CAcWait(this, CMessages.getMessage(58),
                            null) {
                    public void execute()
                    {
                        boolean isZandaka = radZandaka.isSelected();

                        try {
                            // doUpdate releases the balance data itself, in its finally block,
                            // whether or not the update succeeds.
                            doUpdate(isZandaka);
                        } catch (CAcException cae) {
                            CatchEx = cae;
                        }
                    }
                }.go();

                if (CatchEx != null) {
                    CMsgBox.show(this, CatchEx);
                    this.setNormalCursor();
                    this.GetsujiConv = null;
                    return;
                }

                this.setNormalCursor();
                CMsgBox.show(this, 302, ""); // 更新終了アラート
            } else {
                // いいえ　の場合
                this.ResultMessage =
                        CMessages.getMessage(209);
                releaseZandakaArray();
            }
        }
        getCurrentCompo().requestFocus();
        //再表示
        btnControl();
        this.GetsujiConv = null;
    }

    /**
     * doHenkan
     *
     * @return int
     */
    private int doHenkan(boolean isZandaka) throws CAcException
    {
        // Data left from an earlier run is closed before anything new is opened, so at most one
        // balance array is held.
        releaseZandakaArray();
        if (isZandaka) {
            this.ZandakaArray = new CKamokuzandakaArray(COperationInfo.
                    getPgID(this));
            this.ZandakaArray.initializeMst(); // ＤＡＯ管理クラス
            // Transaction code required by the balance array; its meaning is defined outside this
            // class.
            this.ZandakaArray.init(17417); // 取引ＩＤを設定
            String nendo = String.valueOf( ( (CAcNendo)this.cmbNendo.
                                            getSelectedItem()).getKiNo());
            // Loads the existing balances of the selected fiscal period number.
            this.ZandakaArray.batchRead(nendo, true);
        }

        //	インスタンス取得
        this.GetsujiConv = CGetsujiConvertConst.createGetsujiConv(this.
                SelectedSystemType, isZandaka);
        //	変換実行

        CAcNendo ac_nendo = (CAcNendo) cmbNendo.getSelectedItem();
        // Second range built from the selected year's period-0 start and end dates; it is passed
        // to the converter alongside the user's range.
        CDateRange DtRange = new CDateRange(ac_nendo.getGeshoByNo(0),
                ( (ac_nendo.getGetsumatsuByNo(0)).add(0, 0, 1)));
        // ZandakaArray is null for slip imports, so the converter receives balance data only when
        // balances are imported.
        return GetsujiConv.henkan(this.FinalDtRange, DtRange, this.FinalFile,
                                  this.ZandakaArray, false);
    }
    /**
     * Failures while closing are only printed, and the field is cleared anyway so later calls do
     * nothing.
     */
    private void releaseZandakaArray()
    {
        if (this.ZandakaArray != null) {
            try {
                this.ZandakaArray.terminateMst();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.ZandakaArray = null;
        }
    }
    /**
     * doUpdate
     */
    private boolean doUpdate(boolean isZandaka) throws CAcException
    {
        // Balance imports write the array loaded in doHenkan. The finally block releases it on
        // both success and failure, so ZandakaArray is always null afterwards.
        if (isZandaka) {
            // 残高データを一括更新する
            try {
                this.ZandakaArray.batchUpdate();
            } catch (CAcException ae) {
                ae = CAcException.translateException(ae, "doUpdate",
                        "CGetsujiDenpyoConvFrm", null);
                throw ae;
            } finally {
                this.ZandakaArray.terminateMst();
                this.ZandakaArray = null;
            }
        }

        else {
            //月次データを取得
            denpyoRecs = GetsujiConv.getDenpyoRecs();

            // With no records nothing is written, but the method still returns true; it returns
            // false on no path and reports failure only by throwing.
            if (denpyoRecs != null && denpyoRecs.length > 0) {
                try {
                    for (int i = 0; i < this.denpyoRecs.length; i++) {
                        CGetsujiDenpyoRec rec = this.denpyoRecs[i];
                        // Every record gets status 1 in both the current and previous status
                        // fields before the batch update.
                        rec.DenpyoStatus =
                                1;
                        rec.DenpyoStatusPrv =
                                1;
                    }
                    new CGetsujiDenpyoArray(COperationInfo.getPgID(this)).
                            updateDenpyo(this.denpyoRecs);
                } catch (CAcException ae) {
                    ae = CAcException.translateException(ae, "doUpdate",
                            "CGetsujiDenpyoConvFrm", null);
                    throw ae;
                }
            }
        }
        return true;
    }

    /**
     * setMessageofHenkanKekka
     *
     * @return boolean エラーの場合true
     */
    private boolean setMessageofHenkanKekka(int Rtn,
                                            CGetsujiconv GetsujiConv_)
    {
        // The converter alone decides whether Rtn counts as an error for the chosen data kind. The
        // same code, such as 3 for a debit-credit mismatch, can therefore be fatal in one case and
        // a warning in the other.
        if (GetsujiConv_.treatAsError(Rtn, this.radZandaka.isSelected())) {
            //エラーの場合
            this.setNormalCursor();
            // Codes 1 to 5 mean no data, master error, debit-credit mismatch, format error and no
            // data inside the period. Any other error code leaves the message element null.
            switch (Rtn) {
            case 1:
                this.ResultStr[0] = "エラー詳細";
                this.ResultStr[1] = "取込対象データ0件のため" +
                                    CMessages.getMessage(209);
                break;
            case 2:
                this.ResultStr[0] = "エラー詳細";
                this.ResultStr[1] = "マスタエラーのため" +
                                    CMessages.getMessage(209);
                break;
            case 3:
                this.ResultStr[0] = "エラー詳細";
                this.ResultStr[1] = "貸借金額不一致のため" +
                                    CMessages.getMessage(209);
                break;
            case 4:
                this.ResultStr[0] = "エラー詳細";
                this.ResultStr[1] = "フォーマットエラーのため" +
                                    CMessages.getMessage(209);
                break;
            case 5:
                this.ResultStr[0] = "エラー詳細";
                this.ResultStr[1] = "期間内のデータが存在しなかったため" +
                                    CMessages.getMessage(209);
                break;
            }

            this.ResultMessage = this.ResultStr[1];
            // The converter's detail text goes into the dialog's third field and is also shown
            // later by F6.
            this.ResultStr[2] = GetsujiConv_.getErrText();
            return true;
        }

        else {
            //チェックOK
            this.ResultStr[0] = "変換結果";
            //貸借が一致していない
            if (Rtn == 3) {
                this.ResultStr[1] =
                        "貸借金額が一致しません。残高データを更新しますか？";
                this.ResultMessage = CMessages.getMessage(302) +
                        " 但し、貸借金額が一致していませんでした。";
            } else {
                this.ResultStr[1] = radZandaka.isSelected() ?
                        "以下のデータを元に残高データを更新しますか？" :
                        "以下のデータを元に月次データを更新しますか？";
                this.ResultMessage = CMessages.getMessage(302);
            }

            return false;
        }
    }

    /* データ形式のcmbを設定*/
    private void setcmbSystemType()
    {
        // Selects the first item whose code equals defSystemType. If none matches, the combo keeps
        // its current selection, and the code is then read from that selection.
        int cnt = cmbSystemType.getModel().getSize();
        for (int i = 0; i < cnt; i++) {
            Object obj = cmbSystemType.getModel().getElementAt(i);
            if (obj != null) {
                int index = CGetsujiConvertConst.getSystemType(obj);
                if (index == this.defSystemType) {
                    this.cmbSystemType.setSelectedIndex(i);
                    break;
                }
            }

        }
        Object obj = this.cmbSystemType.getSelectedItem();
        this.SelectedSystemType = CGetsujiConvertConst.getSystemType(obj);
		this.radDataChanged();
	}

    //年度コンボの設定
    private void setcmbNendo()
    {
        CAcGetsujiNendoComboModel model = null;
        boolean isEnabled = true;
		// The year model's second argument differs between balances and slips; both list the years
		// the converter can import into.
		if (this.radZandaka.isSelected()) {
			model = new CAcGetsujiNendoComboModel(3, 1);
		}
		else {
			model = new CAcGetsujiNendoComboModel(3, 0);
		}

        // With an empty model the combo keeps its old model and is disabled. Otherwise the saved
        // or default period number is selected.
        if (model != null && model.getSize() > 0) {
            this.cmbNendo.setModel(model);
            cmbNendo.acSetSelectedIndex(model.getIndexOf(this.defkino));
            isEnabled = true;
        } else {
            isEnabled = false;
        }

        setAcbtnEnabled(this.cmbNendo, isEnabled);
    }

    private void setGatudos()
    {
		// Writes the default or restored months; radDataChanged may hide these fields, but their
		// values stay.
		this.txtSttGatsudo.setText(String.valueOf(this.defSttMonth));
		this.txtEndGatsudo.setText(String.valueOf(this.defEndMonth));
    }

    /*　dataのpathをセット*/
    private void dispPath()
    {
        // getExPath returns an empty string instead of null, so the field is cleared when no path
        // was saved.
        String path = getExPath();
        if (path != null) {
            txtFileName.setText(path);

        } else {
            txtFileName.setText("");
        }
    }

    /*
     *  ファイル選択　ボタンが押された
     */
    private void btnChooseFile_entered()
    {
        // The current text, trimmed, becomes the initially selected file, so the chooser opens at
        // the last path.
        String currentPath = getCurrentPath();
        File defaultFile = new File(currentPath);
        CAcFileChooser chooser = new CAcFileChooser();
        chooser.setFont(CAcConstant.FONT_CHAR2);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        ExtensionFileFilter csv_filter = new ExtensionFileFilter();
        csv_filter.addExtension("csv");
        csv_filter.setDescription("CSVﾌｧｲﾙ");
        ExtensionFileFilter txt_filter = new ExtensionFileFilter();
        txt_filter.addExtension("txt");
        txt_filter.setDescription("ﾃｷｽﾄﾌｧｲﾙ");

        // The second setFileFilter call decides the active filter: CSV for CSV-type formats and
        // text for the others.
        if (CGetsujiConvertConst.isCSV(this.SelectedSystemType)) {
            chooser.setFileFilter(txt_filter);
            chooser.setFileFilter(csv_filter);
        }

        else {
            chooser.setFileFilter(csv_filter);
            chooser.setFileFilter(txt_filter);
        }

        chooser.setApproveButtonText("選択");
        chooser.setDialogTitle("取り込みファイル選択");
        //ファイル選択ダイアログ表示
        chooser.setSelectedFile(defaultFile);
        // On approval the absolute path replaces the field text and the frame is marked modified;
        // a cancel leaves the field unchanged.
        int returnVal = chooser.showOpenDialog(this, this.resizer == null ?
                                               null :
                                               (CResizer) this.resizer.clone());
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            txtFileName.setText(chooser.getSelectedFile().getAbsolutePath());
            setModified(true);

        }
    }

    /* 現在のパス名を取得*/
    private String getCurrentPath()
    {
        String str = txtFileName.getText();
        if (str != null) {
            return CSjis.AcTrim(str);
        }
        return "";

    }
    /* パス名を外部ファイルにセーブ*/
    private void saveExPath()
    {
        // The key pair comes from the login, and the store is per connected corporation, so each
        // login and corporation keeps its own path. Write errors are only printed.
        String[] path = CGetsujiConvertConst.getMyInfoPathKey(LoginInfo);
        CMyInfo info = CMyInfo.getInfo(LoginInfo.ConnCorpID);
        try {
            info.write(path[0], path[1], this.getCurrentPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /* パス名を外部ファイルから取得*/
    private String getExPath()
    {
        CMyInfo info = CMyInfo.getInfo(LoginInfo.ConnCorpID);

        String[] path = CGetsujiConvertConst.getMyInfoPathKey(LoginInfo);

        // A missing entry yields an empty string, never null.
        String expath = info.read(path[0], path[1]);
        if (expath != null) {
            return expath;
        }
        return "";

    }

    /* データ形式を保存*/
    private void saveExSystemType()
    {
        String[] systemType = CGetsujiConvertConst.getMyInfoSystemKey(LoginInfo);

        CMyInfo info = CMyInfo.getInfo(LoginInfo.ConnCorpID);
        try {
            // The code stored is the one mapped from the current combo item, the same mapping as
            // SelectedSystemType.
            info.write(systemType[0], systemType[1],
                       String.valueOf(CGetsujiConvertConst.
                                      getSystemType(cmbSystemType.
                    getSelectedItem())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* データ形式を取得*/
    private int getExSystemType()
    {

        CMyInfo info = CMyInfo.getInfo(LoginInfo.ConnCorpID);

        String[] systemType = CGetsujiConvertConst.getMyInfoSystemKey(LoginInfo);

        String exExSystemType = info.read(systemType[0], systemType[1]);

        // -1 marks that nothing is stored, and setFirststate then keeps defSystemType.
        if (exExSystemType == null) {
            return -1;
        }

        return Integer.parseInt(exExSystemType);
    }

    /* 年度、月次を保存*/
    private void saveExYearMonth()
    {
        String[] key = CGetsujiConvertConst.getMyInfoYYMMKey(LoginInfo);
        CMyInfo info = CMyInfo.getInfo(LoginInfo.ConnCorpID);
        try {
			// Packs period number, start month and end month into one decimal integer: period 12,
			// months 4 to 3 gives 120000 + 400 + 3 = 120403. A non-numeric month field makes
			// parsing throw, and nothing is saved.
			int year = (((CAcNendo)this.cmbNendo.getSelectedItem()).getKiNo()
                        * 10000);
            int sttmonth = (Integer.parseInt(this.txtSttGatsudo.getText()) * 100);
            int endmonth = Integer.parseInt(this.txtEndGatsudo.getText());
            info.write(key[0], key[1], String.valueOf(year + sttmonth + endmonth));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 外部ファイルから年度、月次を取得*/
    private int[] getExYearMonth()
    {
        CMyInfo info = CMyInfo.getInfo(LoginInfo.ConnCorpID);

        String[] key = CGetsujiConvertConst.getMyInfoYYMMKey(LoginInfo);

        String exExYM = info.read(key[0], key[1]);

        if (exExYM == null) {
            return null;
        }

        // Reverses saveExYearMonth: 120403 gives 120403 / 10000 = 12, then (120403 - 120000) / 100
        // = 4, then 120403 - 1204 * 100 = 3.
        int yymm = Integer.parseInt(exExYM);
        int[] retval = new int[3];
        retval[0] = yymm / 10000;
        retval[1] = (yymm - ( (yymm / 10000) * 10000)) / 100;
        retval[2] = yymm - ( (yymm / 100) * 100);
        return retval;
    }
    /**
     * checkjoken
     *
     * @return boolean
     */
    private boolean checkjoken()
    {
        //年度、月次のnullチェック、それにともなって条件の代入
        CAcNendo ac_nendo;
        // Checks the inputs in order (year, months, date validity, range order, file) and stops at
        // the first failure with a message. Only when everything passes does it set FinalDtRange
        // and FinalFile.
        ac_nendo = ( (CAcNendo) cmbNendo.getSelectedItem());

        if (ac_nendo == null) {
            CMsgBox.show(this, 7, "年度", "");
            return false;
        }
        CDateRec gesho = null;
        CDateRec getsumatsu = null;
        // Balances ignore the month fields: both are set to the month of the year's opening date,
        // and the range is period 0's start and end.
        if (this.radZandaka.isSelected()) {
            int monthNo = ac_nendo.getGatsudo(ac_nendo.getKishu());
            this.txtSttGatsudo.setText(String.valueOf(monthNo));
            this.txtEndGatsudo.setText(String.valueOf(monthNo));
            gesho = ac_nendo.getGeshoByNo(0);
            getsumatsu = ac_nendo.getGetsumatsuByNo(0);
        } else {
            boolean alright = true;
            // Each month must be present and between 1 and 12. The start month is checked first,
            // so only one field is reported at a time.
            if (this.txtSttGatsudo.getText() == null
                || this.txtSttGatsudo.getText().trim().length() == 0
                || this.txtSttGatsudo.getLong() <= 0
                || this.txtSttGatsudo.getLong() > 12) {
                this.NextCompo = txtSttGatsudo;
                alright = false;
            }
            // 終了月次入力チェック
            else if (this.txtEndGatsudo.getText() == null
                || this.txtEndGatsudo.getText().trim().length() == 0
                || this.txtEndGatsudo.getLong() <= 0
                || this.txtEndGatsudo.getLong() > 12) {
                this.NextCompo = txtEndGatsudo;
                alright = false;
            }
            if (alright == false) {
                CMsgBox.show(this, 3, "",
                             "CKensakuDlg");
                return alright;
            }
            gesho = ac_nendo.getGesho(new Integer(this.txtSttGatsudo.
                                                  getText()));
            // Single-month formats take the end date from the start month, so whatever the hidden
            // end field holds is not used.
            if (CGetsujiConvertConst.isTangetuShitei(this.SelectedSystemType)) {
                getsumatsu = ac_nendo.getGetsumatsu(gesho);

            } else {

                getsumatsu = ac_nendo.getGetsumatsu(new Integer(this.
                        txtEndGatsudo.
                        getText()).intValue());

            }
        }

        int errno = 0;
        if (gesho != null) {
            errno = gesho.checkDate();
            if (errno != 0) {
                CMsgBox.show(this, errno,
                             this.lblDate.getText().trim(), "");
                this.NextCompo = this.txtSttGatsudo;
                return false;
            }
        }

        if (getsumatsu != null) {
            errno = getsumatsu.checkDate();
            if (errno != 0) {
                CMsgBox.show(this, errno,
                             this.lblDate.getText().trim(), "");
                this.NextCompo = this.txtEndGatsudo;
                return false;
            }

        }
        // For example, with start month 10 and end month 3 in a year where month 10 falls after
        // month 3, message 61 points focus at the end month.
        if (gesho.compareTo(getsumatsu) > 0) {
            CMsgBox.show(this, 61,
                         this.lblDate.getText().trim(), "");
            this.NextCompo = this.txtEndGatsudo;
            return false;

        }

        // ファイル指定のnullチェックともにファイル存在チェック
        String path = getCurrentPath();
        // The path must name an existing regular file whose lower-cased name ends with csv or txt;
        // an empty path gets the required-field message 7.
        if (path != null && path.length() > 0) {
            File inFile = new File(path);
            if (!inFile.isFile()) {
                CMsgBox.show(this, 206,
                             this.lblFile.getText().trim(), "");
                NextCompo = txtFileName;
                return false;
            }
            if (!inFile.exists()) {
                CMsgBox.show(this, 206,
                             this.lblFile.getText().trim(), "");
                NextCompo = txtFileName;
                return false;
            }
            String fileName = inFile.getAbsolutePath().toLowerCase();
            if (!fileName.endsWith("csv") && !fileName.endsWith("txt")) {
                CMsgBox.show(this, 175,
                             this.lblFile.getText().trim(), "");
                NextCompo = txtFileName;
                return false;
            }
            // The accepted range ends at the end date advanced by add(0, 0, 1).
            this.FinalDtRange = new CDateRange(gesho,
                                               ( (getsumatsu).add(0, 0, 1)));
            this.FinalFile = inFile;
        } else {
            CMsgBox.show(this, 7,
                         this.lblFile.getText().trim(), "");
            NextCompo = txtFileName;
            return false;
        }
        return true;
    }
    //取り込み結果ボタン
    protected void btnF6_actionPerformed(ActionEvent e)
    {
        // Does nothing until a run has reached result building, which matches islocalF6enabled.
        if (this.ResultStr == null) {
            return;
        }
        // Shows the latest summary with the converter's detail text, whichever way the run ended.
        CUnCompleteDlg completeDlg = new CUnCompleteDlg(this, "取込結果",
                this.ResultMessage, this.ResultStr[2], false,
                resizer == null ?
                null : (CResizer) resizer.clone());
        completeDlg.showDlg();
        getCurrentCompo().requestFocus();
    }

    protected boolean islocalF6enabled()
    {
        return ResultStr != null;
    }

    //Close the dialog
    protected void btnF12_actionPerformed(ActionEvent e)
    {
        this.dispose();
    }

    /**
     * Menu items reuse the function-key handlers, passing null because those handlers do not use
     * the event.
     */
    private void meiKaishi_actionPerformed(ActionEvent e)
    {
        this.btnF8_actionPerformed(null);
    }

    private void meiClose_actionPerformed(ActionEvent e)
    {
        this.btnF12_actionPerformed(null);
    }

	private void meiHelp_actionPerformed(ActionEvent e)
    {
        this.btnF1_actionPerformed(null);
    }

    private void meiVersion_actionPerformed(ActionEvent e)
    {
    }

    /**
     * Copy, cut and paste operate on the focused field through the base frame's line helpers.
     */
    private void meiCopy_actionPerformed(ActionEvent e)
    {
        this.lineCopy(true);
    }

    private void meiPaste_actionPerformed(ActionEvent e)
    {
        this.linePaste(true);
    }

    private void meiTrim_actionPerformed(ActionEvent e)
    {
        this.lineCut(true);
    }

    private void meiShowlog_actionPerformed(ActionEvent e)
    {
        this.btnF6_actionPerformed(null);
    }

    protected long getMyHelpTopic()
    {
        return 1070010010304L;
    }

    protected JComponent getFirstCompo()
    {
        // Focus starts on the data format combo, the first choice the rest of the form depends on.
        return this.cmbSystemType;
    }

    /**
     * File filter matching names by extension, used to offer CSV and text files in the chooser.
     */
    public class ExtensionFileFilter extends FileFilter
    {
        private String description = "";
		private Vector extensions = new Vector();

		public ExtensionFileFilter()
        {
        }

		/**
		 * Extensions are stored lower-case with a leading dot, so "csv" and ".CSV" become the same
		 * entry ".csv".
		 */
		public void addExtension(String extension)
        {
            if (!extension.startsWith(".")) {
                extension = "." + extension;
            }

            extensions.add(extension.toLowerCase());
		}

		public void setDescription(String aDescription)
        {
            this.description = aDescription;
        }

        public String getDescription()
        {
			return description;
		}

		public boolean accept(File f)
        {
            // Directories are always accepted so the user can navigate through folders.
            if (f.isDirectory()) {
                return true;
            }
            // Matching ignores case: "DATA.CSV" passes a ".csv" filter. With no extensions added,
            // only directories pass.
            String name = f.getName().toLowerCase();
            for (int i = 0; i < extensions.size(); i++) {
                if (name.endsWith( (String) extensions.get(i))) {
					return true;
                }

            }

            return false;
        }
    }
}
