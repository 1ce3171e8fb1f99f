/*
 * Swing frame that imports journal slip data from a file: the user picks a data format, an
 * optional slip date range, option checkboxes, a file and its character set, then F8 or the Run
 * menu item starts the import. btnF8_actionPerformed validates the form into a CConvertJoken
 * through finalCheck, saves the options per connected corporation in CMyInfo, and converts the
 * file with CConvertDenpyo inside a CAcWait. Depending on the error holder, the run is cancelled,
 * handed to a preview frame, or written through updateDenpyo. Slips confirmed in the preview come
 * back through motoDenpyoClosed and are written there. Fields such as CnvJoken, denpyoRecs,
 * ConvertDenpyo, RenkeiTime, CatchEx and ResultMessages carry state between these steps.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CActRefRec2Com;
import AcData.CActRefRec2Info;
import AcData.CAppInfo;
import AcData.CCnvDenpyoArray;
import AcData.CCnvDenpyoRec;
import AcData.CDenpyoLine;
import AcData.CRefTables;
import AcData.CShiwake;

import WelneVio.WelneVio.CCnvDenConst;
import WelneVio.WelneVio.CConvertDenpyo;
import WelneVio.WelneVio.CConvertJoken;
import WelneVio.WelneVio.CConvertMasterMaker;
import WelneVio.CSystemRec;

import AcEjbMake.CEjbAcCreater;

import AcMenu.CFrameLink;

import AcMst.CAcMstFrm;
import AcMst.CMstUserDataLayoutFrm;
import AcMst.CUnCompleteDlg;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCatchException;
import CmData.CCharsets;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CMyInfo;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CRefRec2Array;
import CmData.CSjis;
import CmData.IEjbAction;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JFileChooser;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileFilter;

/**
 * <p>Title: 仕訳データ取込</p>
 */
public class CCnvDenFrm
    extends CAcMstFrm
{
private static final long serialVersionUID = 1L;
	JPanel contentPane;
    /**
     * Root field group holding every panel; the constructor calls setup() on it after jbInit has
     * placed all components, and jbInit hands it to setEntryFrmItems.
     */
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlFGSubJoken = new CFieldGroupSub();// 取込条件 部
    CFieldGroupSub pnlFGSubSystem = new CFieldGroupSub();   //データ形式
    JLabel lblSystemType = new JLabel();
    CAcButton btnUserDataLayout = new CAcButton();
    CAcCombo cmbSystemType = new CAcCombo();
    CFieldGroupSub pnlFGSubDate = new CFieldGroupSub(); //伝票日付範囲
    CAcCheckBox chkKikanSettei = new CAcCheckBox();
    JLabel lblDenpyoDate = new JLabel();
    JLabel lblKara = new JLabel();
    CAcText txtSttDendt = new CAcText();
    CAcText txtEndDendt = new CAcText();
    CAcCheckBox chkDelData = new CAcCheckBox();
    JLabel lblDelData = new JLabel();
    CAcCheckBox chkKikangaiTaisho = new CAcCheckBox();
    CAcCheckBox chkCreateMaster = new CAcCheckBox();
    JLabel lblCreateMaster = new JLabel();
    CAcCheckBox chkUnknownZeikbnTaisho = new CAcCheckBox();
    CAcCheckBox chkPreview = new CAcCheckBox();
    CAcCheckBox chkKinga = new CAcCheckBox();
    CFieldGroupSub pnlFGSubFile = new CFieldGroupSub();
    JLabel lblFile = new JLabel();
    CAcButton btnChooseFile = new CAcButton();
    /**
     * File path field created in ASCII input mode; finalCheck requires it to be non-blank, and
     * btnChooseFile_entered fills it with the chosen file's absolute path.
     */
    CAcText txtFileName = new CAcText(CAcText.IN_ASCII);
    CAcCheckBox chkIgnoreFirstLine = new CAcCheckBox();
    CAcCheckBox chkDeleteFile = new CAcCheckBox();
    JLabel lblFileCharset = new JLabel();
    /**
     * Populated from CCharsets.CHARSET_LIST; the selected record's CharsetName becomes
     * CnvJoken.FileCharsetName and is what saveFileCharset persists.
     */
    CAcCombo cmbFileCharset = new CAcCombo(CCharsets.CHARSET_LIST);
    CFieldGroupSub pnlFGSubNote = new CFieldGroupSub();
    JLabel lblNote = new JLabel();
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    JMenuItem meiKaishi = new JMenuItem();
    JMenuItem meiRefresh = new JMenuItem();
    JMenuItem meiClose = new JMenuItem();
    JMenu menEdit = new JMenu();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();
    JMenuItem meiShowlog = new JMenuItem();
    JMenuItem meiUserDataFormat = new JMenuItem();
    JMenu menHelp = new JMenu();
    JMenuItem meiHelp = new JMenuItem();
    JMenuItem meiVersion = new JMenuItem();
    /**
     * Import conditions rebuilt from scratch on every finalCheck; the save methods, the
     * conversion, updateDenpyo and the preview frame all read this same instance afterwards.
     */
    CConvertJoken CnvJoken;
    /**
     * Stays null until an import run builds messages, and islocalF6enabled reports F6 as usable
     * only while it is non-null; btnF8_actionPerformed resets it to null at the start of each run.
     */
    String[] ResultMessages = null;//結果メッセージ   0:Title      1:Msg   2:詳細
    private IEjbAction EjbAction = null;
    /**
     * Filled by the EJB call in btnF8_actionPerformed only for formats where useNameForConvert is
     * true; the name-array getters of the conversion environment return null while it is null.
     */
    private CActRefRec2Info RtnActInfo;
    int Rtn = -1;
    /**
     * Cleared before each CAcWait block and set inside its execute when a CAcException is caught;
     * the code after go() checks it to decide whether to show the error and stop.
     */
    CAcException CatchEx;
    /**
     * Slips produced by the conversion; replaced by the preview frame's retDenpyos when the
     * preview is confirmed, and written by updateDenpyo, which also puts the deletion range on the
     * first element.
     */
    CCnvDenpyoRec[] denpyoRecs;
    /**
     * Converter of the most recent run; its error holder supplies counts and messages both right
     * after conversion and after a write that follows the preview.
     */
    CConvertDenpyo ConvertDenpyo;
    /**
     * Reset to null before each run and set from CCnvDenpyoArray.updateDenpyos; it is passed to
     * ConvertDenpyo.end after a successful write, while the error paths pass null.
     */
    String RenkeiTime;
    /**
     * Built once by getConvertEnvInfo and reused for every later conversion.
     */
    private CConvertDenpyo.IConvertEnvInfo m_convertEnvInfo = null;
    /**
     * Link and frame for the user data layout editor; a non-null link is what motoDenpyoClosed
     * uses to recognise that this editor was the frame that closed.
     */
    private CFrameLink UserDataLayoutFrmLink;
    private CMstUserDataLayoutFrm UserDataLayoutFrm;
    /**
     * Link and frame for the preview; motoDenpyoClosed reads retDenpyos from the frame when this
     * link is set and no layout link is set.
     */
    private CFrameLink CnvDenPreviewFrmLink;
    private CCnvDenPreviewFrm CnvDenPreviewFrm;
    /**
     * Created lazily by getMasterMaker, reused across runs, cleared before each conversion and
     * disposed in dispose().
     */
    private CConvertMasterMaker m_masterMaker = null;

    /**
     * コンストラクタ
     */
    public CCnvDenFrm()
        throws CAcInstanceException
    {
        // Window events have to be enabled so that processWindowEvent receives WINDOW_CLOSING.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try
        {
            // jbInit must place every component before pnlFG.setup() is called on the finished
            // panel tree.
            jbInit();
            pnlFG.setup();
        }
        catch (CAcException ex)
        {
            // Framework failures are wrapped so that the caller of the constructor sees a
            // CAcInstanceException.
            throw new CAcInstanceException(ex);
        }
        catch (Exception ex)
        {
            // Any other exception is only printed, so construction completes even if the UI was
            // left partly built.
            ex.printStackTrace();
        }
    }
    /**
     * コンポーネントの初期化
     */
    public void jbInit()
        throws
            Exception
    {
        // 画面部品の配置
        contentPane = (JPanel)this.getContentPane();
        // A null layout means every component below is positioned by the absolute bounds given to
        // it.
        contentPane.setLayout(null);
        this.setSize(new Dimension(800, 665));
        this.setResizable(false);
        this.setTitle("仕訳データ取込");
        pnlFG.setOpaque(true);
        // The root group starts 4 pixels left of the content pane and is 806 wide, slightly wider
        // than the 800-pixel frame.
        pnlFG.setBounds(new Rectangle(-4, 0, 806, 628));
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGSub.setOpaque(true);
        pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGSub.setBounds(new Rectangle(4, 45, 826, 501));
        pnlFGSub.setLayout(null);
        pnlFGSubJoken.setOpaque(false);
        pnlFGSubJoken.setBounds(new Rectangle(81, 0, 627, 496));
        pnlFGSubJoken.setLayout(null);
        pnlFGSubSystem.setBounds(new Rectangle(89, 20, 504, 43));
        pnlFGSubSystem.setOpaque(false);
        pnlFGSubSystem.setBorder(BorderFactory.createEtchedBorder());
        pnlFGSubSystem.setLayout(null);
        lblSystemType.setText("データ形式");
        lblSystemType.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblSystemType.setBounds(new Rectangle(89, -1, 94, 21));
        lblSystemType.setFont(CAcConstant.FONT_BODYLITERAL);
        btnUserDataLayout.setText("ユーザーデータ形式編集");
        btnUserDataLayout.setBounds(221, 11, 165, 21);
        btnUserDataLayout.setMargin(CAcConstant.MARGIN_CHAR);
        btnUserDataLayout.setFont(CAcConstant.FONT_CHAR);
        btnUserDataLayout.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnUserDataLayout.setForeground(CAcConstant.COLOR_ENABLE_T);
        cmbSystemType.setBounds(new Rectangle(32, 11, 177, 20));
        cmbSystemType.setFont(CAcConstant.FONT_CHAR);
        chkKikanSettei.setText("期間指定");
        chkKikanSettei.setOpaque(false);
        chkKikanSettei.setBounds(new Rectangle(88, 72, 90, 21));
        chkKikanSettei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        chkKikanSettei.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlFGSubDate.setBounds(new Rectangle(87, 95, 505, 79));
        pnlFGSubDate.setOpaque(false);
        pnlFGSubDate.setBorder(BorderFactory.createEtchedBorder());
        pnlFGSubDate.setLayout(null);
        lblDenpyoDate.setText("伝票日付範囲");
        lblDenpyoDate.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblDenpyoDate.setFont(CAcConstant.FONT_BODYLITERAL);
        lblDenpyoDate.setBounds(new Rectangle(36, 10, 86, 20));
        txtSttDendt.setBounds(new Rectangle(121, 10, 98, 20));
        txtSttDendt.setFont(CAcConstantMst.FONT_CHAR);
        txtSttDendt.setHorizontalAlignment(SwingConstants.LEFT);
        lblKara.setText("～");
        lblKara.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKara.setBounds(new Rectangle(230, 10, 39, 18));
        lblKara.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        txtEndDendt.setBounds(new Rectangle(263, 10, 98, 20));
        txtEndDendt.setFont(CAcConstantMst.FONT_CHAR);
        txtEndDendt.setHorizontalAlignment(SwingConstants.LEFT);
        chkDelData.setText("以前取込んだ期間内のデータを全て削除する");
        chkDelData.setFont(CAcConstant.FONT_BODYLITERAL);
        chkDelData.setOpaque(false);
        chkDelData.setBounds(new Rectangle(34, 33, 280, 21));
        chkDelData.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblDelData.setText("※BANK、P-BANK、MONEYで作成された仕訳データは削除対象ではありません。");
        lblDelData.setForeground(CAcConstant.COLOR_FOREG_RED);
        lblDelData.setFont(CAcConstant.FONT_BODYLITERAL);
        lblDelData.setBounds(new Rectangle(36, 56, 450, 20));
        chkKikangaiTaisho.setText("入力可能期間外の伝票も日付を訂正して取込む");
        chkKikangaiTaisho.setFont(CAcConstant.FONT_BODYLITERAL);
        chkKikangaiTaisho.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        chkKikangaiTaisho.setBounds(new Rectangle(88, 183, 281, 21));
        chkKikangaiTaisho.setOpaque(false);
        chkKikangaiTaisho.setVerticalTextPosition(SwingConstants.TOP);
        chkCreateMaster.setText("存在しないマスタデータを、新規で取り込む");
        chkCreateMaster.setFont(CAcConstant.FONT_BODYLITERAL);
        chkCreateMaster.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        chkCreateMaster.setBounds(new Rectangle(88, 206, 273, 21));
        chkCreateMaster.setOpaque(false);
        chkCreateMaster.setVerticalTextPosition(SwingConstants.TOP);
        lblCreateMaster.setText("（科目・補助科目・部門・取引先）");
        lblCreateMaster.setFont(CAcConstant.FONT_BODYLITERAL);
        lblCreateMaster.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblCreateMaster.setBounds(new Rectangle(369, 206, 251, 21));
        chkUnknownZeikbnTaisho.setText("税区分が判別不能の場合は、金額と消費税を加算する");
        chkUnknownZeikbnTaisho.setFont(CAcConstant.FONT_BODYLITERAL);
        chkUnknownZeikbnTaisho.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        chkUnknownZeikbnTaisho.setBounds(new Rectangle(88, 229, 331, 21));
        chkUnknownZeikbnTaisho.setOpaque(false);
        chkUnknownZeikbnTaisho.setVerticalTextPosition(SwingConstants.TOP);
        chkPreview.setText("取込前に仕訳内容を確認する");
        chkPreview.setFont(CAcConstant.FONT_BODYLITERAL);
        chkPreview.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        chkPreview.setBounds(new Rectangle(88, 275, 331, 21));
        chkPreview.setOpaque(false);
        chkPreview.setVerticalTextPosition(SwingConstants.TOP);
        chkKinga.setText("金額が0円の伝票をエラーとする");
        chkKinga.setFont(CAcConstant.FONT_BODYLITERAL);
        chkKinga.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        chkKinga.setBounds(new Rectangle(88, 252, 331, 21));
        chkKinga.setOpaque(false);
        chkKinga.setVerticalTextPosition(SwingConstants.TOP);
        pnlFGSubFile.setLayout(null);
        pnlFGSubFile.setBorder(BorderFactory.createEtchedBorder());
        pnlFGSubFile.setOpaque(false);
        pnlFGSubFile.setBounds(new Rectangle(88, 330, 505, 126));
        lblFile.setText("取込ファイル指定");
        lblFile.setBounds(new Rectangle(89, 306, 130, 24));
        lblFile.setFont(CAcConstant.FONT_BODYLITERAL);
        lblFile.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        btnChooseFile.setText("参照");
        btnChooseFile.setBounds(new Rectangle(437, 11, 50, 20));
        btnChooseFile.setMargin(CAcConstant.MARGIN_CHAR);
        btnChooseFile.setFont(CAcConstant.FONT_CHAR);
        btnChooseFile.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnChooseFile.setForeground(CAcConstant.COLOR_ENABLE_T);
        txtFileName.setBounds(new Rectangle(34, 11, 402, 20));
        txtFileName.setFont(CAcConstant.FONT_CHAR);
        chkIgnoreFirstLine.setText("取込ファイルの先頭行を無視する");
        chkIgnoreFirstLine.setFont(CAcConstant.FONT_BODYLITERAL);
        chkIgnoreFirstLine.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        chkIgnoreFirstLine.setBounds(new Rectangle(34, 37, 243, 21));
        chkIgnoreFirstLine.setOpaque(false);
        chkDeleteFile.setText("取込後、取込ファイルを削除する");
        chkDeleteFile.setFont(CAcConstant.FONT_BODYLITERAL);
        chkDeleteFile.setOpaque(false);
        chkDeleteFile.setBounds(new Rectangle(34, 64, 243, 21));
        chkDeleteFile.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblFileCharset.setText("文字コード");
        lblFileCharset.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblFileCharset.setBounds(new Rectangle(34, 91, 94, 21));
        lblFileCharset.setFont(CAcConstant.FONT_BODYLITERAL);
        cmbFileCharset.setBounds(new Rectangle(110, 91, 177, 20));
        cmbFileCharset.setFont(CAcConstant.FONT_CHAR);
        // HTML text lets the two-sentence warning wrap onto a second line inside the 40-pixel-high
        // label.
        lblNote.setText("<HTML>お客様PCの通信状態により、仕訳データが2重取込になる可能性があります。<BR>処理に3分以上かかった場合、『取込仕訳データ取消』メニューで取込結果をご確認ください。</HTML>");
        lblNote.setForeground(CAcConstant.COLOR_FOREG_RED);
        lblNote.setFont(CAcConstant.FONT_BODYLITERAL);
        lblNote.setBounds(new Rectangle(88, 458, 600, 40));

        menFile.setMnemonic('F');
        menFile.setText("ファイル（F）");
        menFile.setBackground(CAcConstantMst.COLOR_PNL1);
        meiKaishi.setMnemonic('S');
        meiKaishi.setText("実行（S）");
        meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
        meiKaishi.addActionListener(
            new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiKaishi_actionPerformed(e);
            }
        });
        meiRefresh.setText("最新のﾏｽﾀに更新(R)");
        // Ctrl+R runs Refresh; the same accelerator pattern with Ctrl+C, Ctrl+X and Ctrl+V is used
        // for the edit items below.
        meiRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK, false));
        meiRefresh.setMnemonic('R');
        meiRefresh.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiRefresh.addActionListener(
            new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiRefresh_actionPerformed(e);
            }
        });
        jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.setMnemonic('C');
        meiClose.setText("閉じる（Ｘ）");
        meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.addActionListener(
            new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiClose_actionPerformed(e);
            }
        });
        menEdit.setMnemonic('E');
        menEdit.setText("編集（E）");
        menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
        meiCopy.setText("コピー(C)");
        meiCopy.setMnemonic('C');
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK, false));
        meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiCopy.addActionListener(
            new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiCopy_actionPerformed(e);
            }
        });
        meiTrim.setText("切り取り(T)");
        meiTrim.setMnemonic('T');
        meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK, false));
        meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiTrim.addActionListener(
            new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTrim_actionPerformed(e);
            }
        });
        meiPaste.setText("貼り付け(P)");
        meiPaste.setMnemonic('P');
        meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK, false));
        meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiPaste.addActionListener(
            new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPaste_actionPerformed(e);
            }
        });
        meiShowlog.setMnemonic('S');
        meiShowlog.setText("結果表示（S）");
        meiShowlog.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiShowlog.addActionListener(
            new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiShowlog_actionPerformed(e);
            }
        });
        meiUserDataFormat.setMnemonic('B');
        meiUserDataFormat.setText("ユーザーデータ形式登録へ（B）");
        meiUserDataFormat.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiUserDataFormat.addActionListener(
            new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiUserDataLayout_actionPerformed(e);
            }
        });
        meiVersion.setText("バージョン情報");
        meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
        meiVersion.addActionListener(
            new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiVersion_actionPerformed(e);
            }
        });
        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHelp.setText("ヘルプ（H）");
        meiHelp.addActionListener(
            new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiHelp_actionPerformed(e);
            }
        });
        menHelp.setMnemonic('H');
        menHelp.setText("ヘルプ（H）");
        menHelp.setBackground(CAcConstantMst.COLOR_PNL1);

        //パネルへの部品配置
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(pnlFGSubJoken, null);
        pnlFGSubJoken.add(pnlFGSubFile, null);
        pnlFGSubJoken.add(pnlFGSubSystem, null);
        pnlFGSubJoken.add(lblSystemType, null);
        pnlFGSubSystem.add(cmbSystemType, null);
        // The layout edit button is added only when the login allows map use; when it is not
        // added, the user can still reach the editor through the edit menu item.
        if (CLoginInfo.getLoginInfo().getCanUseMap())
        {   //ユーザーデータ形式編集ボタン 以下
            pnlFGSubSystem.add(btnUserDataLayout, null);
        }   //ユーザーデータ形式編集ボタン 以上
        pnlFGSubJoken.add(chkKikanSettei, null);
        pnlFGSubJoken.add(pnlFGSubDate, null);
        pnlFGSubDate.add(lblDenpyoDate, null);
        pnlFGSubDate.add(txtSttDendt, null);
        pnlFGSubDate.add(lblKara, null);
        pnlFGSubDate.add(txtEndDendt, null);
        pnlFGSubDate.add(chkDelData, null);
        pnlFGSubDate.add(lblDelData, null);
        pnlFGSubJoken.add(chkKikangaiTaisho, null);
        pnlFGSubJoken.add(chkCreateMaster, null);
        pnlFGSubJoken.add(lblCreateMaster, null);
        pnlFGSubJoken.add(chkUnknownZeikbnTaisho, null);
        // chkPreview is only added to the panel under the same login flag, but finalCheck and
        // btnF8_actionPerformed still read it, so when it is hidden its state is whatever
        // setFirststate restored.
        if (CLoginInfo.getLoginInfo().getCanUseMap())
        {   //取込前仕訳内容確認のチェック 以下
            pnlFGSubJoken.add(chkPreview, null);
        }   //取込前仕訳内容確認のチェック 以上
        pnlFGSubJoken.add(chkKinga, null);
        pnlFGSubJoken.add(lblFile, null);
        pnlFGSubFile.add(txtFileName, null);
        pnlFGSubFile.add(btnChooseFile, null);
        pnlFGSubFile.add(chkIgnoreFirstLine, null);
        pnlFGSubFile.add(chkDeleteFile, null);
        pnlFGSubFile.add(lblFileCharset, null);
        pnlFGSubFile.add(cmbFileCharset, null);
        pnlFGSubJoken.add(lblNote, null);
        setJMenuBar(jMenuBar1);
        jMenuBar1.add(menFile);
        menFile.add(meiKaishi);
        menFile.add(meiRefresh);
        menFile.add(meiClose);
        jMenuBar1.add(menEdit);
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        menEdit.addSeparator();
        menEdit.add(meiShowlog);
        menEdit.add(meiUserDataFormat);
        jMenuBar1.add(menHelp);
        menHelp.add(meiHelp);
        // setSystemType has to fill the format combo here, because setFirststate later reads the
        // selected item and casts it to CSystemRec.
        this.setMaxKetasu();
        setSystemType();
        // Called only after all components have been added under pnlFG.
        this.setEntryFrmItems(pnlFG, 0, 0, null, null);

        //スーパークラスへ編集イベント付加のためリスナを登録
        addListeners();

    }

    @Override
    protected void setTitleLabels()
    {
        // The title label text is set before the superclass step runs, and setMstFrame is applied
        // after it.
        lblTitle.setText(getLabelTitle("仕訳データ取込"));
        super.setTitleLabels();
        setMstFrame();
    }

    /**
     * ファンクションボタン
     */
    @Override
    protected void setFunctionButton()
    {
        // Enables the listed function keys through the superclass helper, then gives F8 (run), F12
        // (close) and F6 (result display) their icons before the superclass finishes the setup.
        this.setEnabledFunctionButton(btnF10);
        this.setEnabledFunctionButton(btnF2);
        this.setEnabledFunctionButton(btnF3);
        this.setEnabledFunctionButton(btnF4);
        this.setEnabledFunctionButton(btnF5);
        this.setEnabledFunctionButton(btnF7);
        this.setEnabledFunctionButton(btnF9);
        this.setEnabledFunctionButton(btnF10);
        this.setEnabledFunctionButton(btnF11);
        btnF8.setIcon(CAcConstant.IMAGE_REG3);
        btnF12.setIcon(CAcConstant.IMAGE_END);
        btnF6.setIcon(CAcConstant.IMAGE_RES);
        super.setFunctionButton();
    }

    /**
     * ファンクションボタンパネルの作成
     */
    @Override
    protected void setPnlFunctionBtn()
    {
        // The panel's y position and width grow by the superclass's extendstoH768 and
        // extendstoW1024 offsets, so it follows the screen-size adjustment the superclass
        // computes.
        pnlFunctionBtn.setBounds
            (new Rectangle(-2, 550 + extendstoH768, 800 + extendstoW1024, 69));
        pnlFunctionBtn.setLayout(null);
        pnlFunctionBtn.setOpaque(true);
        pnlFunctionBtn.setBorder(BorderFactory.createEtchedBorder());
        pnlFunctionBtn.setBackground(CAcConstantDenpyo.COLOR_PNL1);

    }

    /**
     * 終了させるイベント(x Button)
     * @param e WindowEvent
     */
    @Override
	protected void processWindowEvent(WindowEvent e)
    {
        // Closing the window disposes the frame directly and does not pass the event to the
        // superclass; every other window event goes to the superclass.
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            dispose();
        }
        else
        {
            super.processWindowEvent(e);
        }
    }

    /**
     * 補助クラスより呼び出される。描画対象フィールドの設定
     */
    @Override
    protected void setFieldToPaint()
    {
        // After the superclass sets the fields to paint, the start and end components and the
        // minimum index of pnlFG are reset.
        super.setFieldToPaint();
        pnlFG.SttCompo = null;
        pnlFG.EndCompo = null;
        pnlFG.MinIndex = 0;

    }
    /**
     * 表示の上プログラムの初期データ設定を行う
     */
    @Override
    public void show()
    {
        // Saved options are applied each time the frame is shown, after the superclass has made it
        // visible.
        super.show();

        // 初期データ設定処理
        setFirststate();

    }

    /**
     * Restores the options saved for the connected corporation, then applies the enable rules. The
     * format is selected first because the later checkbox rules depend on the selected system
     * type.
     */
    private void setFirststate()
    {
        //システム種類リスト設定
        CSystemRec savedSystem = getSavedSystem();
        if(savedSystem == null) {
            cmbSystemType.setSelectedIndex(0);//初期表示
        } else {
            cmbSystemType.setSelectedItem(savedSystem);
        }

        //伝票日付範囲リスト設定
        CDateRange savedDateRange = getSavedDateRange();
        if(savedDateRange == null) {
            chkKikanSettei.setSelected(false);
            txtSttDendt.setText("");
            txtEndDendt.setText("");
        } else {
            chkKikanSettei.setSelected(true);
            txtSttDendt.setText(savedDateRange.getStart().format());
            txtEndDendt.setText(savedDateRange.getEnd().format());
        }

        //取込ファイルパス
        String savedPath = getSavedPath();
        if(savedPath != null) {
            txtFileName.setText(savedPath);
        }

        //期間外データ取込対象可否
        boolean savedKikangaiTaisho = getSavedKikangaiTaisho();
        chkKikangaiTaisho.setSelected(savedKikangaiTaisho);

        //取込対象ファイル削除可否
        boolean savedDeleteFile = getSavedDeleteFile();
        chkDeleteFile.setSelected(savedDeleteFile);

        //取込対象ファイル先頭行無視
        boolean savedIgnoreFirstLine = getSavedIgnoreFirstLine();
        chkIgnoreFirstLine.setSelected(savedIgnoreFirstLine);

        //マスタ自動作成チェックボックス
        int systemType = ((CSystemRec)cmbSystemType.getSelectedItem()).SystemType;
        boolean createMaster = CCnvDenConst.createMaster(systemType);
        chkCreateMaster.setEnabled(createMaster);
        lblCreateMaster.setEnabled(createMaster);
        //税区分不明時集計チェックボックス
        boolean unknownZeikbnTaisho = CCnvDenConst.unknownZeikbnTaisho(systemType);
        chkUnknownZeikbnTaisho.setEnabled(unknownZeikbnTaisho);
        //取込前仕訳内容確認
        boolean savedPreview = getSavedPreview();
        chkPreview.setSelected(savedPreview);

        //金額0円時エラーチェック
        boolean chkKingaEnable = CCnvDenConst.isChkKingaEnable(systemType);
        chkKinga.setEnabled(chkKingaEnable);
        // chkKinga is restored from the saved value only when it is enabled for this format,
        // as in cmbSystemTypeChanged.
        boolean savedZeroAllowed = getSavedZeroAllowed();
        chkKinga.setSelected(chkKingaEnable && savedZeroAllowed);

        //取込ファイル文字コード
        CCharsets.CCharsetRec savedFileCharset = getSavedFileCharset();
        if(savedFileCharset == null) {
            cmbFileCharset.setSelectedIndex(0);//初期表示
        } else {
            cmbFileCharset.setSelectedItem(savedFileCharset);
        }

        // Applies the range rules after all saved values are set: with the range on, out-of-period
        // import is disabled and cleared; with it off, deletion is cleared and both date fields
        // are emptied.
        chkKikanSetteiChanged();

        // Refreshes F6 and the edit items, so F6 is disabled until a run has produced
        // ResultMessages.
        btnControl();

    }

    /**
     * 取込みに必要なデータを記録
     * @return
     */
    private boolean finalCheck()
    {
        // チェック処理
        CnvJoken = new CConvertJoken();

        CSystemRec rec;
        String msg;

        // データ形式
        rec = (CSystemRec)cmbSystemType.getSelectedItem();
        // A missing format focuses the combo and shows message 8 labelled with the format; every
        // failure below follows the same pattern of focus, numbered message and return false.
        if (rec == null)
        {
            cmbSystemType.requestFocus();
            CMsgBox.show(this, 8, "データ形式", "");
            return false;
        }
        // The joken holds CCnvDenConst's mapping of the combo record's type, not the raw combo
        // value.
        CnvJoken.SystemType = CCnvDenConst.getSystemType(rec.SystemType);

        // Range validation runs in a fixed order: start blank, end blank, start format, end
        // format, start inside the input-possible period, end inside it, then start not after end.
        // The first failure stops the check.
        if (chkKikanSettei.isSelected() == true)
        {
            msg = txtSttDendt.getText();
            if (msg == null || CSjis.AcTrim(msg).length() <= 0)
            {
                txtSttDendt.requestFocus();
                CMsgBox.show(this, 7, "開始日付", "");
                return false;
            }
            //終了日付
            msg = txtEndDendt.getText();
            if (msg == null || CSjis.AcTrim(msg).length() <= 0)
            {
                txtEndDendt.requestFocus();
                CMsgBox.show(this, 7, "終了日付", "");
                return false;
            }
            //日付チェック
            CDateRec stdt = new CDateRec(txtSttDendt.getText());
            if (stdt.checkDate() != 0)
            {
                txtSttDendt.requestFocus();
                CMsgBox.show(this, 3, "開始日付", "");
                return false;
            }

            CDateRec endt = new CDateRec(txtEndDendt.getText());
            if (endt.checkDate() != 0)
            {
                txtEndDendt.requestFocus();
                CMsgBox.show(this, 3, "終了日付", "");
                return false;
            }
            //入力可能期間オーバーチェック
            if (!CAcNendoInfo.getAcNendoInfo().getNyuryokuKano().inRange(stdt))  {
                txtSttDendt.requestFocus();
                CMsgBox.show(this, 176, "開始日付", "");
                return false;
            }
            if (!CAcNendoInfo.getAcNendoInfo().getNyuryokuKano().inRange(endt))  {
                txtEndDendt.requestFocus();
                CMsgBox.show(this, 176, "終了日付", "");
                return false;
            }
            if (stdt.compareTo(endt) > 0) {
                txtEndDendt.requestFocus();
                CMsgBox.show(this, 176, "伝票日付範囲", "");
                return false;
            }

            // The end is stored one day past the entered end, so the range is exclusive at the
            // end. For an entered end day D, DateRange ends at D+1; saveDateRange stores that, and
            // getSavedDateRange subtracts the day again.
            CnvJoken.DateRange =
                new CDateRange(
                    stdt,
                    endt.add(0, 0, 1));
            //期間指定項目の時のみに適用
            CnvJoken.DeleteDenpyo = chkDelData.isSelected();
        }
        else
        {
            //期間指定なしの場合
            CnvJoken.DateRange = null;
            CnvJoken.DeleteDenpyo = false;
        }

        // Recorded in both branches; with a range on, chkKikanSetteiChanged has already cleared
        // this checkbox, so the value is false there.
        CnvJoken.KikangaiTaisho = chkKikangaiTaisho.isSelected();

        msg = txtFileName.getText();
        // A blank or null path skips all file options and fails with message 7 for the import
        // file.
        if (msg != null && CSjis.AcTrim(msg).length() > 0)
        {
            if(chkPreview.isSelected() == true)
            {
                CnvJoken.previewCreate = true;//取込前仕訳内容確認あり
            }
            else
            {
                CnvJoken.previewCreate = false;//仕訳内容確認なし
            }
            CnvJoken.Path = msg;
            CnvJoken.IgnoreFirstLine = chkIgnoreFirstLine.isSelected();
            // zeroAllowed takes the state of chkKinga, which cmbSystemTypeChanged and
            // setFirststate leave unselected for formats where it is disabled.
            CnvJoken.zeroAllowed = chkKinga.isSelected();
            CnvJoken.DeleteFile = chkDeleteFile.isSelected();
            CnvJoken.SumZeigaku = chkUnknownZeikbnTaisho.isSelected();

            CCharsets.CCharsetRec charsetRec = (CCharsets.CCharsetRec) cmbFileCharset.getSelectedItem();
            // A missing charset selection fails with the same message number and label used for a
            // missing format.
            if (charsetRec == null)
            {
                cmbFileCharset.requestFocus();
                CMsgBox.show(this, 8, "データ形式", "");
                return false;
            }
            CnvJoken.FileCharsetName = charsetRec.CharsetName;

        }
        else
        {
            txtFileName.requestFocus();
            CMsgBox.show(this, 7, "取込みファイル", "");
            return false;
        }

        // Reaching here means CnvJoken is complete for the conversion and for the save methods
        // that follow.
        return true;
    }

    /**
     * ボタン押下時の処理
     * @param e SyreLiaEvent
     * @return JComponent
     */
    protected JComponent onEnteredShori(SyreLiaEvent e)
    {
        // The Browse button opens the file chooser and sends the next focus to the path field; the
        // layout button opens the layout editor. In either case, button states are refreshed
        // before the superclass handles the event.
        if (e.Source == btnChooseFile)
        {
            // [参照]ボタン    @see btnChooseFile_entered()
            btnChooseFile_entered();
            NextCompo = txtFileName;
        }
        else if(e.Source == btnUserDataLayout)
        {
            // [ユーザーデータ形式編集]ボタン  @see btnUserDataLayout_entered()
            btnUserDataLayout_entered(e);
        }
        btnControl();
        return super.onEnteredShori(e);
    }
    protected void btnControl()
    {
        // F6 and the Show Result menu item share one enabled state; the copy, cut and paste items
        // each follow their own check.
        btnF6.setEnabled(isF6enabled());
        meiShowlog.setEnabled(btnF6.isEnabled());
        meiCopy.setEnabled(isCopyEnabled());
        meiTrim.setEnabled(isCutEnabled());
        meiPaste.setEnabled(isPasteEnabled());
        // While Shift is held, F2 to F4 mirror the copy, cut and paste items and the back-side
        // function labels are shown.
        if(IsShiftPressed)
        {
            btnF2.setEnabled(meiCopy.isEnabled());
            btnF3.setEnabled(meiTrim.isEnabled());
            btnF4.setEnabled(meiPaste.isEnabled());
            setBackSideFunctionVisible();
        }

    }

    /**
     * 値変更時の処理
     * @param e SyreLiaEvent
     */
    protected void onChangedShori(SyreLiaEvent e)
    {
        // データ形式
        if (e.Source == cmbSystemType)
        {
            cmbSystemTypeChanged();
        }
        // 期間指定チェックボックス
        else if (e.Source == chkKikanSettei)
        {
            chkKikanSetteiChanged();
        }
    }

    private void cmbSystemTypeChanged()
    {
        // Applies the per-format defaults. Ignoring the first line is set from the format's
        // default, not from the saved value, so choosing a format overwrites the user's earlier
        // choice.
        CSystemRec rec = (CSystemRec) cmbSystemType.getSelectedItem();
        //データ形式毎のコントロール制御
        chkIgnoreFirstLine.setSelected(
            CCnvDenConst.ignoreFirstLine(rec.SystemType));
        //マスタ自動作成チェックボックス
        chkCreateMaster.setEnabled(
            CCnvDenConst.createMaster(rec.SystemType));
        lblCreateMaster.setEnabled(
            CCnvDenConst.createMaster(rec.SystemType));
        //税区分不明時集計チェックボックス
        chkUnknownZeikbnTaisho.setEnabled(
            CCnvDenConst.unknownZeikbnTaisho(rec.SystemType));

        //金額0円時エラーチェック
        if(CCnvDenConst.isChkKingaEnable(rec.SystemType) == false)
        {
            chkKinga.setSelected(false);
        }
        else
        {
            chkKinga.setSelected(getSavedZeroAllowed());
        }
        chkKinga.setEnabled(
            CCnvDenConst.isChkKingaEnable(rec.SystemType));

        //期間指定
        chkKikanSetteiChanged();

    }

    /**
     * Keeps the range options and the out-of-period option mutually exclusive: turning the range
     * on disables and clears out-of-period import, and turning it off disables deletion and clears
     * both dates.
     */
    private void chkKikanSetteiChanged()
    {
        // 期間指定の時
        if (chkKikanSettei.isSelected())
        {
            txtSttDendt.setAcEditable(true);
            txtEndDendt.setAcEditable(true);
            lblDenpyoDate.setEnabled(true);
            lblKara.setEnabled(true);
            chkDelData.setEnabled(true);
            lblDelData.setEnabled(true);
            chkKikangaiTaisho.setEnabled(false);

            chkKikangaiTaisho.setSelected(false);
        }
        // 期間指定しない時
        else
        {
            txtSttDendt.setAcEditable(false);
            txtEndDendt.setAcEditable(false);
            lblDenpyoDate.setEnabled(false);
            lblKara.setEnabled(false);
            chkDelData.setEnabled(false);
            lblDelData.setEnabled(false);
            chkKikangaiTaisho.setEnabled(true);

            chkDelData.setSelected(false);
            txtSttDendt.setText("");
            txtEndDendt.setText("");
        }
    }

    /**
     *入力確定後の日付チェック
     * @param e SyreLiaEvent
     */
    protected void onConfirmShori(SyreLiaEvent e)
    {
        // Date fields are checked only after the superclass has processed the confirm; other
        // fields get only the superclass behaviour.
        super.onConfirmShori(e);
        if (e.Source == txtSttDendt || e.Source == txtEndDendt)
        {
            checkShiteiDate(e);
        }
    }

    private void checkShiteiDate(SyreLiaEvent id)
    {
        // errUsed stays true while no error has been found; each failed check shows an error label
        // on the field, moves focus to it and sets errUsed to false.
        boolean errUsed = true;
        CDateRec stdt;
        String msg = txtSttDendt.getText();
        //開始日付
        if (errUsed)
        {
            // The start field is checked for blank whichever date field fired, so confirming the
            // end date with an empty start reports the error on the start field.
            if (msg == null || CSjis.AcTrim(msg).length() <= 0)
            {
                txtSttDendt.requestFocus();
                this.setErrMsgLabel(txtSttDendt,
                                    CMessages.getMessage(7), "開始日付");
                errUsed = false;
            }
        }
        // The start text is parsed even when it is blank, because the range order check below
        // compares against stdt.
        stdt = new CDateRec(msg, true);
        // Format and period checks on the start date run only when the start field fired and it
        // was not blank.
        if (id.Source == this.txtSttDendt && errUsed)
        {
            // 日付チェック
            if (stdt.checkDate() != 0)
            {
                txtSttDendt.requestFocus();
                this.setErrMsgLabel(txtSttDendt,
                                    CMessages.getMessage(3), "開始日付");
                errUsed = false;
            }
            else
            {

                //入力可能期間オーバーチェック
                if (!CAcNendoInfo.getAcNendoInfo().getNyuryokuKano().inRange(stdt))  {
                    txtSttDendt.requestFocus();
                    this.setErrMsgLabel(txtSttDendt,
                                    CMessages.getMessage(176), "開始日付");
                    errUsed = false;
                }
            }
            // The start field is rewritten with stdt.format(), which normalises the shown text
            // even after a failed period check.
            txtSttDendt.setText(stdt.format());
        }

        // End-field handling: blank check, format check, period check, then the order check
        // against the start date.
        if (id.Source == this.txtEndDendt)
        {
            //終了日付
            msg = txtEndDendt.getText();
            if (errUsed)
            {
                if (msg == null || CSjis.AcTrim(msg).length() <= 0)
                {
                    txtEndDendt.requestFocus();
                    this.setErrMsgLabel(txtEndDendt,
                                        CMessages.getMessage(7), "終了日付");
                    errUsed = false;
                }
            }
            CDateRec endt = new CDateRec(msg, true);

            if (errUsed)
            {
                // 日付チェック
                if (endt.checkDate() != 0)
                {
                    txtEndDendt.requestFocus();
                    this.setErrMsgLabel(txtEndDendt,
                                        CMessages.getMessage(3), "終了日付");
                    errUsed = false;
                }
                else
                {

                        //入力可能期間オーバーチェック
                    if (!CAcNendoInfo.getAcNendoInfo().getNyuryokuKano().inRange(endt))  {
                        txtEndDendt.requestFocus();
                        this.setErrMsgLabel(txtEndDendt,
                                            CMessages.getMessage(176), "終了日付");
                        errUsed = false;
                    }
                }
                // The end field is reformatted only when the blank check passed.
                txtEndDendt.setText(endt.format());
            }
            if (errUsed)
            {
                // The order check runs only if every earlier check passed; a start later than the
                // end reports message 176 on the end field labelled as the slip date range.
                if (stdt.compareTo(endt) > 0)
                {
                    txtEndDendt.requestFocus();
                    this.setErrMsgLabel(txtEndDendt,
                                    CMessages.getMessage(176), "伝票日付範囲");
                    errUsed = false;
                }
            }
        }
    }

    /**
     * 最大桁数の設定（設定なし）
     */
    @Override
    protected void setMaxKetasu()
    {
    }

    @Override
    public void dispose()
    {
        // The master maker is disposed and dropped before the frame is torn down, so a later
        // getMasterMaker would build a new one.
        if (m_masterMaker != null)
        {
            m_masterMaker.dispose();
            m_masterMaker = null;
        }
        super.dispose();
    }

    /**
     * キー押下イベント
     * @param e KeyEvent
     */
    @Override
    protected void this_keyPressed(KeyEvent e)
    {
        // Delegates to the superclass overload, passing zero for both extra arguments.
        super.this_keyPressed(e, 0, 0);

    }

    @Override
    protected void btnF8_actionPerformed(ActionEvent e)
    {
        //入力確認と入力完了
        if (!finalCheck())
        {
            return;
        }
        // Only RTN_OK from the confirmation lets the import continue.
        int res = CMsgBox.show(this, 183, "", CMsgBox.OKCANCEL);
        if (res != CMsgBox.RTN_OK)
        {
            return;
        }

        // Clearing the result makes islocalF6enabled report false until this run builds new
        // messages.
        ResultMessages = null;

        //項目の保存処理
        saveSystemType();
        saveDateRange();
        saveKikangaiTaisho();
        savePreview(); //取込前仕訳内容確認の保存
        savePath();
        saveIgnoreFirstLine();
        saveDeleteFile();
        saveFileCharset();
        saveZeroAllowed();

        // Both are cleared so that the checks after the wait block see only this run's outcome.
        RenkeiTime = null;
        CatchEx = null;
        //サーバーとの通信作業　以下/////////////////////////////////////
            setWaitCursor();
            getCurrentCompo().requestFocus();
            // The conversion runs in execute under a CAcWait showing message 58; the code after
            // go() reads the fields that execute sets.
            new CAcWait(this, CMessages.getMessage(58), null) {
                @Override
                public void execute()
                {
                    try
                    {
                        // Only formats that convert by name fetch the department, sub-account and
                        // account name tables. The EJB is created for the login's DB number and
                        // this frame's program ID, then connected, opened and executed with the
                        // request's action type.
                        if (CCnvDenConst.useNameForConvert(CnvJoken.SystemType))
                        {
                            //摘要名称・伝票種類を取得しておく
                            CActRefRec2Com com = new CActRefRec2Com();
                            EjbAction = (IEjbAction) CEjbAcCreater.create(
                                51,
                                CLoginInfo.getLoginInfo().DBNo,
                                COperationInfo.getPgID(CCnvDenFrm.this.getFrame()));
                            EjbAction.connect(CLoginInfo.getLoginInfo());
                            EjbAction.open(com.ActionType);
                            RtnActInfo = (CActRefRec2Info) EjbAction.execute(
                                com.ActionType, com);
                        }

                        //取り込み元データからのマスターデータの自動作成
                        CConvertMasterMaker maker = getMasterMaker();
                        if (maker != null)
                        {
                            maker.clear();
                        }
                        // The converter gets the mapped system type, the lazily built environment,
                        // the optional master maker and the login's project-use flag.
                        ConvertDenpyo = new CConvertDenpyo(
                            CnvJoken.SystemType,
                            getConvertEnvInfo(),
                            maker, CLoginInfo.getLoginInfo().getCanUseProject());

                        denpyoRecs = ConvertDenpyo.execute(CnvJoken);
                    }
                    catch (CAcException ex)
                    {
                        // A CAcException is kept for the caller; the result messages below are
                        // still built either way.
                        CatchEx = ex;
                    }
                    //結果メッセージ作成
                    ResultMessages = new String[3];//[0]:Title [1]:msg [2]:詳細
                    ResultMessages[0] = "取込み内容";
                    ResultMessages[1] = "";

                    ResultMessages[2] = ConvertDenpyo == null ? "" : ConvertDenpyo.getErrorHolder().getMessage();
                }
            }.go();
        //サーバーとの通信作業　以上/////////////////////////////////////

        this.setNormalCursor();
        // A failed conversion shows the exception and stops; when master creation is on, Refresh
        // runs first.
        if (CatchEx != null)
        {
            CMsgBox.show(this, CatchEx);
            if(useMasterMaker()) Refresh();
            return;
        }
        else if(ConvertDenpyo.getErrorHolder().hasFatalError)
        {
            ConvertDenpyo.end(null);
            ResultMessages = new String[3];
            ResultMessages[0] = "エラー内容";
            ResultMessages[1] = "取込み処理は取消されました。"+
                "エラー内容を確認してください。";
            ResultMessages[2] = ConvertDenpyo.getErrorHolder().getMessage();

            new CUnCompleteDlg(
                this, ResultMessages[0], ResultMessages[1], ResultMessages[2],
                false, (resizer == null? null: (CResizer)resizer.clone()))
                .showDlg();
            this.getCurrentCompo().requestFocus();
            btnControl();
            return;
        }
        else if(ConvertDenpyo.getErrorHolder().getErrorCount() > 0)
        {
            ConvertDenpyo.end(null);
            if(chkPreview.isSelected())
            {
                ResultMessages = new String[3];
                ResultMessages[0] = "確認";
                ResultMessages[1] = "エラーがあります。処理を続行しますか？";
                ResultMessages[2] = ConvertDenpyo.getErrorHolder().getMessage();
                // showDlg(1, 1) returns whether the user chose to continue.
                boolean next = new CUnCompleteDlg(this, ResultMessages[0], ResultMessages[1], ResultMessages[2],
                                false, resizer == null? null: (CResizer)resizer.clone())
                                .showDlg(1, 1);
                if (next)
                {
                    ResultMessages[0] = "エラー内容";
                    ResultMessages[1] = "エラー内容を確認してください。";
                    showPreview(denpyoRecs, CnvJoken, ResultMessages, 1);
                }
                else
                {
                    // When the user declines, only the messages change, and the F6 result display
                    // shows the cancellation text.
                    ResultMessages[0] = "エラー内容";
                    ResultMessages[1] = "取込み処理は取消されました。"+
                        "エラー内容を確認してください。";
                }
            }
            else
            {
                ResultMessages = new String[3];
                ResultMessages[0] = "エラー内容";
                ResultMessages[1] = "取込み処理は取消されました。"+
                    "エラー内容を確認してください。";
                ResultMessages[2] = ConvertDenpyo.getErrorHolder().getMessage();
                new CUnCompleteDlg(
                    this, ResultMessages[0], ResultMessages[1], ResultMessages[2],
                    false, (resizer == null? null: (CResizer)resizer.clone()))
                    .showDlg();
            }

            this.getCurrentCompo().requestFocus();
            btnControl();
            return;
        }
        else if (ConvertDenpyo.getErrorHolder().getWarningCount() > 0)
        {
            ResultMessages = new String[3];
            ResultMessages[0] = "取込み内容";
            ResultMessages[1] = "取込み処理は取消されました。";
            ResultMessages[2] = ConvertDenpyo.getErrorHolder().getMessage();
            boolean next = new CUnCompleteDlg(
                this, "確認", "警告エラーがあります。処理を続行しますか？",
                ResultMessages[2],
                (resizer == null ? null : (CResizer) resizer.clone()))
                .showDlg(1, 1);
            if (!next)
            {
                return;
            }
            else
            {
                ResultMessages[0] = "取込み内容";
                ResultMessages[1] = "警告内容を確認してください。";
            }
        }
        // With preview on, nothing is written here; the preview frame gets the slips and
        // conditions with result flag 0, and writing happens in motoDenpyoClosed once the preview
        // closes.
        if(chkPreview.isSelected())//プレビューが指定されたらプレビュー画面へ取込元データを送って画面表示するだけ
        {
            showPreview(denpyoRecs, CnvJoken, ResultMessages, 0);//プレビュー画面へ
        }    //プレビューせず直接データベースへ書き込む場合の処理　以下
        else
        {//データベースへ書き込み　以下//////////////////////////////////////////////////////////////////////
            // Direct write path used when preview is off.
            CatchEx = null;
            //サーバーとの通信作業　以下/////////////////////////////////////
            setWaitCursor();
            getCurrentCompo().requestFocus();
            new CAcWait(this, CMessages.getMessage(58), null) {
                @Override
                public void execute()
                {
                    try
                    {
                        // updateDenpyo sets RenkeiTime, which is then passed to end(); the success
                        // messages are built only if no exception was thrown.
                        updateDenpyo();
                        ConvertDenpyo.end(RenkeiTime);

                        ResultMessages = new String[3];
                        ResultMessages[0] = "取込み内容";
                        ResultMessages[1] = "取込み処理は正常に終了しました。";
                        ResultMessages[2] = ConvertDenpyo.getErrorHolder().getMessage();

                    }
                    catch (CAcException ex)
                    {
                        CatchEx = ex;
                    }
                }
            }.go();
            this.setNormalCursor();
            // A failed write shows the exception and returns before the result dialog and the
            // master refresh.
            if (CatchEx != null)
            {
                CMsgBox.show(this, CatchEx);
                return;
            }
            new CUnCompleteDlg(
                                this, ResultMessages[0], ResultMessages[1],
                                ResultMessages[2],
                                false, (resizer == null? null: (CResizer)resizer.clone()))
                                .showDlg();
        // After a successful write, masters are refreshed only when master creation was in use for
        // this format and checkbox.
        if(useMasterMaker()) Refresh(); //マスタ作成・更新後対応
        }//データベースへ書き込み　以上//////////////////////////////////////////////////////////////////////
        // Both the preview and direct paths end by returning focus and refreshing F6 and the edit
        // items.
        this.getCurrentCompo().requestFocus();
        btnControl();
    }

    /**
     * データベースへ書き込み
     */
    private void updateDenpyo()
        throws CAcException
    {
        // Created or updated masters are written before the slips themselves.
        CConvertMasterMaker masterMaker = getMasterMaker();
        if (masterMaker != null)
        {
            masterMaker.update(denpyoRecs);
        }
        // The deletion range is attached only to the first slip, so this step relies on denpyoRecs
        // having at least one element whenever deletion is requested.
        if (CnvJoken.DeleteDenpyo && CnvJoken.DateRange != null)
        {//期間内の削除
            // Passes the stored exclusive end shifted by zero days; with an entered end day D,
            // deletion covers start to D+1 exclusive.
            denpyoRecs[0].setDelKikan(new CDateRange(
                CnvJoken.DateRange.getStart(),
                CnvJoken.DateRange.getEnd().add(0, 0, 0)));
        }
        CSystemRec rec = (CSystemRec) cmbSystemType.getSelectedItem();
        // The ledger sub code comes from the format that is selected at write time.
        int subCode = CCnvDenConst.getChoboSubCode(rec.SystemType);
        CCnvDenpyoArray recArray = new CCnvDenpyoArray(COperationInfo.getPgID(this));
        // updateDenpyos returns the link time that the caller later passes to ConvertDenpyo.end.
        RenkeiTime = recArray.updateDenpyos(denpyoRecs, subCode);

        // The import file is deleted only after updateDenpyos has returned without throwing.
        if (CnvJoken.DeleteFile)
        {
            //指定されたファイルを削除
            deleteFile(CnvJoken.Path);
        }
    }

    /**
     * Builds the environment once and caches it; each method looks up the app, fiscal-year and
     * reference-table singletons when it is called, so later runs see current values.
     */
    private CConvertDenpyo.IConvertEnvInfo getConvertEnvInfo()
    {
        if (m_convertEnvInfo == null)
        {
            m_convertEnvInfo = new CConvertDenpyo.IConvertEnvInfo()
            {
                public String getCustomID()
                    throws CAcException
                {
                    return "";
                }
                public boolean isShiharaiKanri()
                    throws CAcException
                {
                    return CAppInfo.getAppInfo().isShiharaiKanri();
                }
                public CDateRec toGetsumatsu(CDateRec date)
                    throws CAcException
                {
                    // Month end is taken from the fiscal year that contains the given date.
                    return CAcNendoInfo.getAcNendoInfo().getAcNendo(date).getGetsumatsu(date);
                }
                public CDateRec toKimatsu(CDateRec date)
                {
                    // Term end is the end of the fiscal year that contains the given date.
                    return CAcNendoInfo.getAcNendoInfo().getAcNendo(date).getKimatsu();
                }
                public boolean isNyuryokuKano(CDateRec date)
                    throws CAcException
                {
                    // The input-possible period from fiscal info decides whether a slip date is
                    // accepted and which start date is reported below.
                    return CAcNendoInfo.getAcNendoInfo().NyuryokuKano.inRange(date);
                }
                public CDateRec getNyuryokuKanoSttDate()
                    throws CAcException
                {
                    return CAcNendoInfo.getAcNendoInfo().NyuryokuKano.getStart();
                }
                public boolean isTorihikiZanKanri()
                    throws CAcException
                {
                    return CAppInfo.getAppInfo().isTorihikiZanKanri();
                }
                public short getZeiMarume(CDateRec date)
                    throws CAcException
                {
                    // Tax rounding is read per fiscal year, so slips in different years can use
                    // different rounding.
                    return CAppInfo.getAppInfo().AcNendoInfo.getAcNendo(date).ZeiMarume;
                }
                public CRefArray getKamokuArray()
                    throws CAcException
                {
                    return CRefTables.getRawKamoku();
                }
                public CRefArray getHojoArray(String kamokucode)
                    throws CAcException
                {
                    return CRefTables.getRawHojokamoku(kamokucode, false);
                }
                public CRefArray getShiharaiKamokuArray()
                    throws CAcException
                {
                    return CRefTables.getShiharaiKamoku();
                }
                public CRefArray getInpBumonArray()
                    throws CAcException
                {
                    return CRefTables.getRawInpBumon();
                }
                public CRefArray getBzTorihikiArray()
                    throws CAcException
                {
                    // When either contract flag on the login is set, the non-raw partner list is
                    // returned; otherwise the raw list, both including the "other" partner.
                    boolean flg = CLoginInfo.getLoginInfo().isKeiyakuMitsuokaZaimu()
                        || CLoginInfo.getLoginInfo().isKeiyakuBubuZaimu();

                    return flg ? CRefTables.getBZTorihikisakiWithSonota()
                                    : CRefTables.getRawBZTorihikisakiWithSonota();
                }
                public CRefArray getZaikbnArray()
                    throws CAcException
                {
                    return CRefTables.getZeiKbn();
                }
                public CRefArray getTorihikisakiShiharaiArray()
                    throws CAcException
                {
                    return CRefTables.getTorihikisakiShiharai();
                }
                public int getKgZaimuType()
                {
                    return CLoginInfo.getLoginInfo().KigyoZaimuType;
                }
                public boolean useSonotaTorihikisaki()
                {
                    return CAppInfo.getAppInfo().UseSonotaTorihikisaki;
                }
                // The three name arrays come from RtnActInfo and are null when this run did not
                // fetch names.
                public CRefRec2Array getBumonMeishoArray()
                {
                    return (RtnActInfo == null ? null : RtnActInfo.BumonArray);
                }
                public CRefRec2Array getHojoMeishoArray()
                {
                    return (RtnActInfo == null ? null : RtnActInfo.HojoArray);
                }
                public CRefRec2Array getKamokuMeishoArray()
                {
                    return (RtnActInfo == null ? null : RtnActInfo.KamokuArray);
                }
                /**
                 * 製造原価管理の有無を返す
                 */
                public boolean isSeizoGenkaKanri(CDateRec date){
                    // Manufacturing-cost management is read from the fiscal year containing the
                    // date.
                    return CAcNendoInfo.getAcNendoInfo().getAcNendo(date).SeizoGKanri;
                }
                public CRefArray getSegmentArray(byte segType)
                    throws CAcException
                {
                    return CRefTables.getSegment(segType);
                }
            };
        }
        return m_convertEnvInfo;
    }

    /*
     *　取込みに必要な各値の保存
     */
     private void saveSystemType()
     {
         // Each save method writes one string under a key pair from CCnvDenConst into CMyInfo for
         // the connected corporation; exceptions are printed, so a failed save never stops the
         // import.
         CMyInfo minfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
         String key[] = CCnvDenConst.getMyInfoKey_System();
         try
         {
             // The stored value is getSystemType applied to the joken's type, which getSavedSystem
             // later compares against the combo records' SystemType.
             String val = String.valueOf(CCnvDenConst.getSystemType(CnvJoken.SystemType));
             minfo.write(key[0], key[1], val);
         }
         catch (Exception ex)
         {
             ex.printStackTrace();
         }
     }
     private void saveDateRange()
     {
         CMyInfo minfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
         String key[] = CCnvDenConst.getMyInfoKey_DateRange();
         if(chkKikanSettei.isSelected())
         {
             try
             {
                 // Stored as start and exclusive end in YYYYMMDD joined by '-'; an entered end day
                 // D is stored as D+1.
                 String val =
                     CnvJoken.DateRange.getStart().format("YYYYMMDD")+"-"+CnvJoken.DateRange.getEnd().format("YYYYMMDD");
                minfo.write(key[0], key[1], val);
             }
             catch (Exception ex)
             {
                 ex.printStackTrace();
             }
         }
         else
         {
             try
             {
                 // Writing null records that no range was in use, so getSavedDateRange returns
                 // null next time.
                 minfo.write(key[0], key[1], null);
             }
             catch (Exception ex)
             {
                 ex.printStackTrace();
             }
         }
     }

     private void saveKikangaiTaisho()
     {
         CMyInfo minfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
         String key[] = CCnvDenConst.getMyInfoKey_KikangaiTaisho();
         try
         {
             // Booleans are stored as "1" or "0"; the getters treat only "1" as true.
             String val = CnvJoken.KikangaiTaisho ? "1" : "0";
             minfo.write(key[0], key[1], val);
         }
         catch (Exception ex)
         {
             ex.printStackTrace();
         }
     }

     //取込前仕訳内容確認の指定を保存する
     private void savePreview()
     {
         CMyInfo minfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
         String key[] = CCnvDenConst.getMyInfoKey_Preview();
         try
         {
             // Read from the checkbox itself, which finalCheck also copied into previewCreate.
             String val = chkPreview.isSelected() ? "1" : "0";
             minfo.write(key[0], key[1], val);
         }
         catch (Exception ex)
         {
             ex.printStackTrace();
         }
     }

     private void savePath()
     {
         CMyInfo minfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
         String key[] = CCnvDenConst.getMyInfoKey_Path();
         try
         {
             String val = CnvJoken.Path;
             minfo.write(key[0], key[1], val);
         }
         catch (Exception ex)
         {
             ex.printStackTrace();
         }
     }

     private void saveIgnoreFirstLine()
     {
         CMyInfo minfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
         String key[] = CCnvDenConst.getMyInfoKey_IgnoreFirstLine();
         try
         {
             String val = CnvJoken.IgnoreFirstLine ? "1" : "0";
             minfo.write(key[0], key[1], val);
         }
         catch (Exception ex)
         {
             ex.printStackTrace();
         }
     }

     private void saveDeleteFile()
     {
         CMyInfo minfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
         String key[] = CCnvDenConst.getMyInfoKey_DeleteFile();
         try
         {
             String val = CnvJoken.DeleteFile ? "1" : "0";
             minfo.write(key[0], key[1], val);
         }
         catch (Exception ex)
         {
             ex.printStackTrace();
         }
     }

     private void saveFileCharset()
     {
         CMyInfo minfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
         String key[] = CCnvDenConst.getMyInfoKey_FileCharset();
         try
         {
             String val = CnvJoken.FileCharsetName;
             minfo.write(key[0], key[1], val);
         }
         catch (Exception ex)
         {
             ex.printStackTrace();
         }
     }

     private void saveZeroAllowed()
     {//金額0円
         CMyInfo minfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
         String key[] = CCnvDenConst.getMyInfoKey_ZeroAllowed();
         try
         {
             // The zero-amount option is saved from the checkbox as it stands, including an
             // unselected box on formats where it is disabled.
             String val = chkKinga.isSelected() ? "1" : "0";
             minfo.write(key[0], key[1], val);
         }
         catch (Exception ex)
         {
             ex.printStackTrace();
         }
     }

     /*
      *保存された各値を読み込む
      */
     private String getSavedPath()
     {
         CMyInfo minfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
         String key[] = CCnvDenConst.getMyInfoKey_Path();
         // Returns an empty string when nothing is stored.
         String val = minfo.read(key[0], key[1]);
         return (val != null ? val : "");
     }
     private CSystemRec getSavedSystem()
     {
         CMyInfo minfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
         String key[] = CCnvDenConst.getMyInfoKey_System();
         String val = minfo.read(key[0], key[1]);
         // A blank or missing value gives null. Otherwise the value is parsed as an int and
         // matched against each combo item's SystemType; no match also gives null, and a
         // non-numeric value makes Integer.parseInt throw NumberFormatException.
         if(val != null && val.trim().length() > 0)
         {
             CSystemRec rec = null;
             for(int i=0; i<cmbSystemType.getItemCount(); i++)
             {
                 CSystemRec retrieveRec = (CSystemRec)cmbSystemType.getItemAt(i);
                 if(retrieveRec.SystemType == Integer.parseInt(val))
                 {
                     rec = retrieveRec;
                     break;
                 }
             }
             return rec;
         }
         else
         {
             return (null);
         }
     }

     private CDateRange getSavedDateRange()
     {
         CMyInfo minfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
         String key[] = CCnvDenConst.getMyInfoKey_DateRange();
         String val = minfo.read(key[0], key[1]);

         if(val != null)
         {
             // Splits at the first '-' and subtracts one day from the end to undo the exclusive
             // end; a stored "S-E" becomes start S and end E minus one day. A value without '-'
             // gives null.
             int index = val.indexOf('-');
             if(index >= 0)
             {
                 CDateRec start = new CDateRec(val.substring(0, index));
                 CDateRec end = new CDateRec(val.substring(index + 1, val.length())).add(0, 0, -1);
                 return new CDateRange(start, end);
             }
         }
         return null;
     }

     private boolean getSavedKikangaiTaisho()
     {
         CMyInfo minfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
         String key[] = CCnvDenConst.getMyInfoKey_KikangaiTaisho();
         String val = minfo.read(key[0], key[1]);
         // Only a stored "1" gives true; a missing value or anything else gives false.
         return (val != null ? val.equals("1") : false);
     }

     private boolean getSavedPreview()
     {
         CMyInfo minfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
         String key[] = CCnvDenConst.getMyInfoKey_Preview();
         String val = minfo.read(key[0], key[1]);

         //取込前に伝票内容確認を行うか
         return (val != null ? val.equals("1") : false);
     }

     private boolean getSavedZeroAllowed()
     {
         CMyInfo minfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
         String key[] = CCnvDenConst.getMyInfoKey_ZeroAllowed();
         String val = minfo.read(key[0], key[1]);
         // Feeds both setFirststate and cmbSystemTypeChanged, which apply it only when the format
         // enables the zero-amount check.
         return (val != null ? val.equals("1") : false);
     }

     private boolean getSavedIgnoreFirstLine()
     {
         CMyInfo minfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
         String key[] = CCnvDenConst.getMyInfoKey_IgnoreFirstLine();
         String val = minfo.read(key[0], key[1]);
         return (val != null ? val.equals("1") : false);
     }

     private boolean getSavedDeleteFile()
     {
         CMyInfo minfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
         String key[] = CCnvDenConst.getMyInfoKey_DeleteFile();
         String val = minfo.read(key[0], key[1]);
         return (val != null ? val.equals("1") : false);
     }

     private CCharsets.CCharsetRec getSavedFileCharset()
     {
         CMyInfo minfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
         String key[] = CCnvDenConst.getMyInfoKey_FileCharset();
         String val = minfo.read(key[0], key[1]);
         if(val != null && val.trim().length() > 0)
         {
             // A non-blank stored name is resolved through CCharsets.getCharsetRec; blank or
             // missing gives null.
             return CCharsets.getCharsetRec(val);
         }
         else
         {
             return (null);
         }
     }

     /**
      * 「取込みファイル指定」参照ボタン クリックに反応
      */
     private void btnChooseFile_entered()
     {
         // The chooser opens with the current trimmed path preselected and accepts files only.
         String fileName = getCurrentPath();

         //ファイル ダイアログの表示
         CAcFileChooser fc = new CAcFileChooser();
         fc.setFont(CAcConstant.FONT_CHAR2);
         fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
         fc.setApproveButtonText("選択");
         fc.setDialogTitle("取り込みファイル選択");
         File current = new File(fileName);
         fc.setSelectedFile(current);
         // Only an approved choice replaces the path field and marks the form modified; cancelling
         // leaves it unchanged.
         if (fc.showOpenDialog(this, (resizer == null? null: (CResizer)resizer.clone())) ==
             JFileChooser.APPROVE_OPTION)
         {
             txtFileName.setText(fc.getSelectedFile().getAbsolutePath());
             setModified(true);
         }
     }

     /**
      * 取り込みファイルパスを取得
      * @return String
      */
     private String getCurrentPath()
     {
         // Returns the trimmed path text, or an empty string when the field returns null.
         String txt = txtFileName.getText();
         if (txt != null)
         {
             txt = CSjis.AcTrim(txt);
         }
         else
         {
             txt = "";
         }
         return txt;
     }

    /**
     * 指定したファイルを削除する
     * @param file String
     * @return true: 正常 false:異常
     */
    private boolean deleteFile(String file)
    {
        // File.delete returns true only when the file was actually removed.
        File deleteFile = new File(file) ;
        return (deleteFile.delete()) ;
    }

    @Override
    protected void btnF6_actionPerformed(ActionEvent e)
    {
        // Shows the stored title, message and details; islocalF6enabled keeps F6 disabled while
        // ResultMessages is null.
        new CUnCompleteDlg(this, ResultMessages[0], ResultMessages[1], ResultMessages[2],
            false, (resizer == null? null: (CResizer)resizer.clone())).showDlg();
        this.getCurrentCompo().requestFocus();
    }
    @Override
    protected boolean islocalF6enabled()
    {
            return (ResultMessages != null);
    }


    @Override
    protected void btnF12_actionPerformed(ActionEvent e)
    {
        this.dispose();
    }

    private void meiKaishi_actionPerformed(ActionEvent e)
    {
        // The Run menu item follows the same path as F8, with a null event.
        this.btnF8_actionPerformed(null);
    }

    private void meiRefresh_actionPerformed(ActionEvent e)
    {
        // Refresh re-reads masters; this is the same call made after runs that used master
        // creation.
        this.Refresh();

    }

    private void meiClose_actionPerformed(ActionEvent e)
    {
        // Closing from the menu follows the F12 path, which disposes the frame.
        this.btnF12_actionPerformed(null);
    }

    void meiUserDataLayout_actionPerformed(ActionEvent e) {
         // The menu route passes a null event, and btnUserDataLayout_entered does not use its
         // argument.
         this.btnUserDataLayout_entered(null);
     }

    private void meiHelp_actionPerformed(ActionEvent e1)
    {
        // Help is routed through the F1 handler of the superclass.
        this.btnF1_actionPerformed(null);

    }

    private void meiVersion_actionPerformed(ActionEvent e)
    {
    }

    private void meiCopy_actionPerformed(ActionEvent e)
    {
        // Copy, paste and cut work on the current line through the superclass helpers, with true
        // passed to each.
        this.lineCopy(true);

    }

    private void meiPaste_actionPerformed(ActionEvent e) {
      this.linePaste(true);
     }

    private void meiTrim_actionPerformed(ActionEvent e) {
      this.lineCut(true);
     }

    private void meiShowlog_actionPerformed(ActionEvent e) {
        // Show Result reuses the F6 dialog, so the menu item is enabled together with F6 by
        // btnControl.
        this.btnF6_actionPerformed(null);
    }

    /**
     * ヘルプ
     */
    @Override
    protected long getMyHelpTopic()
    {
        return 1070010010501L;
    }
    /**
     * 初期フォーカス
     * @return JComponent
     */
    @Override
    protected JComponent getFirstCompo()
    {
        // The format combo is the first field to receive focus.
        return cmbSystemType;
    }
    /**
     * データ形式、ユーザーデータ形式をComboBoxに設定する
     */
    private void setSystemType()
    {
        // The combo list is the built-in formats for the login's company finance type, followed by
        // the user data formats.
        CSystemRec[] systems = CCnvDenConst.getSystemList(
            CLoginInfo.getLoginInfo().KigyoZaimuType);
        List<CSystemRec> recs = new ArrayList<CSystemRec>();
        for(int i = 0; i < systems.length; i++)
        {
            recs.add(systems[i]);
        }

            //ユーザーデータ形式
        CRefArray userdataformats = CRefTables.getUserDataFormat();
        int cnt = userdataformats.size();
        for(int i = 0; i < cnt; i++)
        {
            CRefRec rec = userdataformats.get(i);
            // A user format's ID is parsed as an int and used as its system type; a non-numeric ID
            // makes Integer.parseInt throw.
            int type = Integer.parseInt(rec.ID);

            CRefArray layouts = CRefTables.getUserDataLayout(type);
            // User formats that have no layout are left out of the list.
            if(layouts != null && layouts.size() > 0)
            {
                recs.add(new CSystemRec(type, rec.HyojiMeisho));
            }
        }

        // Setting a new model drops the previous selection, so callers such as motoDenpyoClosed
        // run setFirststate afterwards to select again.
        cmbSystemType.setModel(new DefaultComboBoxModel(recs.toArray()));
    }
    //[ユーザーデータ形式編集]ボタンに反応
    private void btnUserDataLayout_entered(SyreLiaEvent e)
    {
        //フレームが表示中なら何もしない
        if(UserDataLayoutFrmLink != null && UserDataLayoutFrmLink.isShowing() == true)return;
        // A new link is created on each open, and the check above stops a second frame from
        // opening while one is showing. Exceptions from creating or showing the frame are
        // shown and the link is cleared.
        UserDataLayoutFrmLink = new CFrameLink(this);

        try {
            // The layout editor opens for the format selected in the combo, including a built-in
            // one.
            CSystemRec system = (CSystemRec)cmbSystemType.getSelectedItem();
            UserDataLayoutFrm = new CMstUserDataLayoutFrm(system.SystemType,
                    (resizer == null? null: (CResizer)resizer.clone()));
            UserDataLayoutFrmLink.show(UserDataLayoutFrm);
        } catch(Exception ex) {
            UserDataLayoutFrmLink = null;
            CMsgBox.show(this, CCatchException.catchException(ex, "btnUserDataLayout_entered", "CCnvDenFrm"));
        }
    }

    private void showPreview(CCnvDenpyoRec[] inptDens, CConvertJoken inptJoken, String[] inptMsgs, int rslt)
    {
        // Only one preview is open at a time; a second request while it is showing does nothing.
        if(CnvDenPreviewFrmLink != null && CnvDenPreviewFrmLink.isShowing() == true)
        {
            return;
        }
        CnvDenPreviewFrmLink = new CFrameLink(this);
        try
        {
            for(int i = 0; i < inptDens.length; i++)
            {
                // A missing slip date is replaced by CDateRec(0, 0, 0) before the preview receives
                // the slips.
                if(inptDens[i].DenDate == null || "".equals(inptDens[i].DenDate))
                {
                    inptDens[i].DenDate = new CDateRec(0, 0, 0);
                }
                for(int j = 0; j < inptDens[i].Meisai.size(); j++)
                {
                    CDenpyoLine denpyoline = (CDenpyoLine)inptDens[i].Meisai.get(j);
                    // Empty CShiwake objects replace missing debit or credit sides on each detail
                    // line, so the preview sees no null side.
                    if(denpyoline.Karikata == null)
                    {
                        denpyoline.Karikata = new CShiwake();//借方 null チェック
                    }

                    if(denpyoline.Kashikata == null)
                    {
                        denpyoline.Kashikata = new CShiwake();//貸方 null チェック
                    }
                }
            }
            // rslt is 0 for a clean or warned run and 1 when the user continued past errors.
            CnvDenPreviewFrm = new CCnvDenPreviewFrm(inptDens, inptJoken, inptMsgs, rslt);
            CnvDenPreviewFrmLink.show(CnvDenPreviewFrm);
        }
        catch(Exception ex)
        {
            // A failure while opening the preview is only printed; no dialog is shown.
            ex.printStackTrace();
        }

    }

    /**
     * Decides which child frame closed by which link is set; the layout link is checked first.
     */
    public void motoDenpyoClosed()
    {
        if (UserDataLayoutFrmLink != null)
        {
            // After the layout editor closes, masters are refreshed, the format combo is rebuilt
            // so new or changed user formats appear, saved options are reapplied and the link is
            // cleared.
            Refresh();
            setSystemType();//画面内コンボ更新
            setFirststate();
            UserDataLayoutFrmLink = null;
        }
        else if(CnvDenPreviewFrmLink != null)
        {
            // A non-null retDenpyos means the preview was confirmed; those slips replace
            // denpyoRecs and are written with the same updateDenpyo used by the direct path.
            if (CnvDenPreviewFrm.retDenpyos != null)
            {
                denpyoRecs = CnvDenPreviewFrm.retDenpyos; //プレビュー画面で確定した伝票
                CatchEx = null;
                //サーバーとの通信作業　以下/////////////////////////////////////
                setWaitCursor();
                getCurrentCompo().requestFocus();
                new CAcWait(this, CMessages.getMessage(58), null) {

                    @Override
                    public void execute()
                    {
                    try
                    {
                        updateDenpyo();//書き込み
                    }
                    catch (CAcException ex)
                    {
                        CatchEx = ex;
                    }
                }
            }.go();
            this.setNormalCursor();
            // A failed write shows the exception and returns at once, before the preview link is
            // cleared.
            if (CatchEx != null)
            {
                CMsgBox.show(this, CatchEx);
                return;
            }
            if(useMasterMaker()) Refresh(); //マスタ作成・更新後対応
            // The total line count is read before the error holder is cleared, then the holder is
            // reset to a result of that line count and the confirmed slip count, and the converter
            // is ended with the link time.
            int lineCountTotal = ConvertDenpyo.getErrorHolder().getTotalLineCount();
            ConvertDenpyo.clearErrorHolder();
            ConvertDenpyo.getErrorHolder().setResult(lineCountTotal, denpyoRecs.length,
                "総伝票数  ");
            ConvertDenpyo.end(RenkeiTime);
            ResultMessages = new String[3];
            ResultMessages[0] = "取込み内容";
            ResultMessages[1] = "取込み処理は正常に終了しました。";
            ResultMessages[2] = ConvertDenpyo.getErrorHolder().getMessage();
            new CUnCompleteDlg(
                this, ResultMessages[0], ResultMessages[1], ResultMessages[2],
                false, (resizer == null? null: (CResizer)resizer.clone()))
                    .showDlg();
            this.getCurrentCompo().requestFocus();
            btnControl();
            }
            else
            {//プレビュー画面で取込が取消された
                // A cancelled preview only changes the message body kept for the F6 display.
                ResultMessages[1] = "取込み処理は取消されました。";
            }
            // Clearing the link lets the next showPreview open a new preview.
            CnvDenPreviewFrmLink = null;
        }

    }

    //マスタ自動作成を行うか
    private boolean useMasterMaker()
    {
        // Master creation needs both a format that supports it and the checkbox selected; the
        // checkbox alone is not enough.
        CSystemRec rec = (CSystemRec) cmbSystemType.getSelectedItem();
        return CCnvDenConst.createMaster(rec.SystemType)
               && chkCreateMaster.isSelected();
    }

    private CConvertMasterMaker getMasterMaker()
        throws CAcException
    {
        // Returns null when master creation is off; otherwise builds the maker once with this
        // frame and returns the same instance on later calls.
        if (useMasterMaker())
        {
            if (m_masterMaker == null)
            {
                m_masterMaker = new CConvertMasterMaker(this);
            }
            return m_masterMaker;
        }
        return null;
    }

    /**
     * File filter that accepts directories and files whose lower-cased names end with one of the
     * registered extensions.
     */
    public class ExtensionFileFilter extends FileFilter {

        /**
         * ファイルの種類を表現するための説明文
         */
        private String description = "";

        /**
         * 対処する拡張子の一覧
         */
        private Vector extensions = new Vector();

        /**
         * 新しく指定した拡張子をこのFileFilterでフィルタ対処する拡張子の
         * 一覧に追加します。
         * @param extension String
         */
        public void addExtension(String extension) {
            // Extensions are stored with a leading dot and in lower case; addExtension("CSV")
            // stores ".csv".
            if (!extension.startsWith(".")) {
                extension = "." + extension;
            }
            extensions.add(extension.toLowerCase());
        }

        /**
         * このFileFilterが対処するファイルの種類を表現する説明文を
         * 設定します。
         * @param description String
         */
        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * このFileFilterが対処するファイルの種類を表す説明文を
         * 返します。
         * @return String
         */
        public String getDescription() {
            return description;
        }

        /**
         * Directories are always accepted, so the user can still browse into folders.
         */
        public boolean accept(File f) {
            //ディレクトリの場合は無条件に受け入れる
            if (f.isDirectory()) {
                return true;
            }
            //ファイルの拡張子を取得
            String fileName = f.getName().toLowerCase();
            //対処する拡張子ならtrueを返す。
            for (int i = 0; i < extensions.size(); i++) {
                // Matching is a suffix test on the lower-cased name: "DATA.CSV" becomes "data.csv"
                // and matches ".csv".
                if (fileName.endsWith((String) extensions.get(i))) {
                    return true;
                }
            }
            // A file that matches no registered extension, including every file when none were
            // added, is rejected.
            return false;
        }
    }
}
