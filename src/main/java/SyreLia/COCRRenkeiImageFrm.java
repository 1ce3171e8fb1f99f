/*
 * Lets the user build a list of JPEG paths, by picking files or whole folders, and then registers
 * and uploads them as OCR images. The file list lives in a CStringListModel that is rebuilt each
 * time the window is shown. The last path used is kept through CMyInfo and reused as the chooser's
 * starting point. F8, or the run menu, calls checkMst and then updateMst inside a CAcWait.
 * checkMst reloads already stored file names into MyArray, refills MyArray with one COCRImageMst
 * row per listed path, and records errors and warnings in ErrorHolder. updateMst stores those rows
 * and uploads each image through CAcOCRManager; the outcome becomes three ResultMessages strings
 * shown in a CUnCompleteDlg and shown again later by F6.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcList;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CMstArray;
import AcData.MstRec.COCRImageMst;

import WelneVio.AcOCRImage.CCnvOCRImageConst;
import WelneVio.AcOCRImage.CCnvOCRImageErrorHolder;
import WelneVio.AcWebAPI.AcOCR.CAcOCRManager;

import AcMst.CAcMstFrm;
import AcMst.CUnCompleteDlg;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CMyInfo;
import CmData.COperationInfo;
import CmData.CSjis;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 *<p>タイトル: 画像取込画面クラス<p>
 *<p>説　明: 画像取込の登録/実行を行う画面です。<p>
 */
public class COCRRenkeiImageFrm extends CAcMstFrm
{

    // グローバル変数の定義
    private CMstArray MyArray;

    // 構成コンポーネントの定義
    private JPanel contentPane;

    /**
     * Root field group; the constructor calls its setup only after jbInit has filled it, and
     * setFieldToPaint resets its cursor range fields.
     */
    private CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    private CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    private CFieldGroupSub pnlFGSubJoken = new CFieldGroupSub();
    private CFieldGroupSub pnlFGSubFile = new CFieldGroupSub();

    /**
     * Widgets of the file list area: a label, the scrolled list bound to FileListModel, and three
     * buttons whose work runs from onEnteredShori rather than from action listeners.
     */
    private JLabel lblFile = new JLabel();
    private CAcScrollPane scpFile = new CAcScrollPane();
    private CAcList lstFile = new CAcList();
    private CAcButton btnAddFolder = new CAcButton();
    private CAcButton btnAddFile = new CAcButton();
    private CAcButton btnRemoveFile = new CAcButton();

    private JMenuBar jMenuBar1 = new JMenuBar();
    private JMenu menFile = new JMenu();
    private JMenuItem meiKaishi = new JMenuItem();
    private JMenuItem meiClose = new JMenuItem();
    private JMenu menEdit = new JMenu();
    private JMenuItem meiCopy = new JMenuItem();
    private JMenuItem meiTrim = new JMenuItem();
    private JMenuItem meiPaste = new JMenuItem();
    private JMenuItem meiShowlog = new JMenuItem();
    private JMenu menHelp = new JMenu();
    private JMenuItem meiHelp = new JMenuItem();
    private JMenuItem meiVersion = new JMenuItem();

    /**
     * Starts empty, is replaced by the saved path when the window is shown, and then by the last
     * path added; it opens both choosers and is written back by savePath.
     */
    private String CurrentPath = "";
    /**
     * Created anew in setFirststate on every show, so it is null before the first show;
     * finalCheck, checkMst and updateMst all read its size.
     */
    private CStringListModel FileListModel;
    
    /**
     * Title, headline and detail text of the last finished run, in that order; it stays null until
     * a run reaches one of the result dialogs, and islocalF6enabled reports whether it is set.
     */
    private String[] ResultMessages = null;
    /**
     * Set inside the CAcWait bodies when checkMst or updateMst throws, and read after go() to
     * choose the message box branch; it is reset before each run.
     */
    private CAcException CatchEx;
    /**
     * Replaced at the start of both checkMst and updateMst, so after an upload it holds only
     * upload results and not the earlier check warnings.
     */
    private CCnvOCRImageErrorHolder ErrorHolder;
    /**
     * Reset to null before each run and passed to ErrorHolder.setConvertTime in the branches where
     * the upload ran.
     */
    private String RenkeiTime = null;
    /**
     * True only once updateMst has returned without throwing; the F8 result branches use it to
     * tell an upload that ran from a check that stopped the run.
     */
    private boolean update_finished = false;

    /**
     *<p>コンストラクタ<p>
     *<p>構成コンポ−ネントの初期化を行う。<p>
     */
    public COCRRenkeiImageFrm() throws CAcInstanceException
    {
        // The listener is added before initializeMst and init, so a close reported by MyArray
        // during setup already reaches setEndThread.
        try
        {
            //myarray作成
            MyArray = new CMstArray();
            // WINDOW_EVENT_MASK makes processWindowEvent receive window closing, which then
            // disposes the frame and MyArray.
            myArrayListenerShori();
            enableEvents(AWTEvent.WINDOW_EVENT_MASK);
            //myarray初期化
            MyArray.initializeMst();
            //myarrayの設定
            MyArray.init(1108, COperationInfo.getPgID(this));

            // jbInit must run before pnlFG.setup so the field group already contains all of its
            // child components.
            this.jbInit();
            this.pnlFG.setup();
        }
        catch (CAcException ae)
        {
            // A CAcException is wrapped so the caller sees the failure; any other exception is
            // only printed and the frame is still returned.
            throw new CAcInstanceException(ae);
        }
        catch (Exception ex)
        {
            // Here construction continues even though setup may be incomplete.
            ex.printStackTrace();
        }
    }

    /**
     *<p>画面構成コンポーネントの設定<p>
     */
    public void jbInit() throws Exception
    {
        // The null layout means every child below is placed only by its setBounds rectangle,
        // inside an 800 x 600 frame that cannot be resized.
        contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(null);
        this.setSize(new Dimension(800, 600));
        this.setResizable(false);
        this.setTitle("ＯＣＲ連携画像登録");

        // フィールドグループの設定
        this.pnlFG.setOpaque(true);
        // x starts at -4 with width 806, so the group spans -4 to 802 and fills the 800 wide frame
        // edge to edge.
        this.pnlFG.setBounds(new Rectangle(-4, 0, 806, 588));
        this.pnlFG.setLayout(null);
        this.pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);

        this.pnlFGSub.setOpaque(true);
        this.pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        this.pnlFGSub.setBounds(new Rectangle(4, 45, 826, 438));
        this.pnlFGSub.setLayout(null);

        this.pnlFGSubJoken.setOpaque(false);
        this.pnlFGSubJoken.setBounds(new Rectangle(8, 0, 772, 433));
        this.pnlFGSubJoken.setLayout(null);

        this.lblFile.setText("選択ファイル一覧");
        this.lblFile.setBounds(new Rectangle(8, 0, 130, 24));
        this.lblFile.setFont(CAcConstant.FONT_BODYLITERAL);
        this.lblFile.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        this.pnlFGSubFile.setLayout(null);
        this.pnlFGSubFile.setBorder(BorderFactory.createEtchedBorder());
        this.pnlFGSubFile.setOpaque(false);
        // The bordered box is 756 wide; the list scroll pane uses x 16 to 604, and the buttons sit
        // to its right at x 628.
        this.pnlFGSubFile.setBounds(new Rectangle(8, 24, 756, 405));
        this.scpFile.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // The vertical bar is always shown, so the list width does not change when the number of
        // rows passes the visible height.
        this.scpFile.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        this.scpFile.setBounds(new Rectangle(16, 16, 588, 373));
        this.lstFile.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
        // Multiple interval selection lets btnRemoveFile_entered delete several rows, even ones
        // that are not adjacent, in one press.
        this.lstFile.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        this.btnAddFolder.setText("フォルダ選択");
        this.btnAddFolder.setBounds(new Rectangle(628, 50, 100, 40));
        this.btnAddFolder.setMargin(CAcConstant.MARGIN_CHAR);
        this.btnAddFolder.setFont(CAcConstant.FONT_CHAR);
        this.btnAddFolder.setBackground(CAcConstant.COLOR_BLUEBTN);
        this.btnAddFolder.setForeground(CAcConstant.COLOR_ENABLE_T);
        this.btnAddFile.setText("追加");
        this.btnAddFile.setBounds(new Rectangle(628, 150, 100, 40));
        this.btnAddFile.setMargin(CAcConstant.MARGIN_CHAR);
        this.btnAddFile.setFont(CAcConstant.FONT_CHAR);
        this.btnAddFile.setBackground(CAcConstant.COLOR_BLUEBTN);
        this.btnAddFile.setForeground(CAcConstant.COLOR_ENABLE_T);
        this.btnRemoveFile.setText("削除");
        this.btnRemoveFile.setBounds(new Rectangle(628, 250, 100, 40));
        this.btnRemoveFile.setMargin(CAcConstant.MARGIN_CHAR);
        this.btnRemoveFile.setFont(CAcConstant.FONT_CHAR);
        this.btnRemoveFile.setBackground(CAcConstant.COLOR_BLUEBTN);
        this.btnRemoveFile.setForeground(CAcConstant.COLOR_ENABLE_T);

        // メニューバーの設定
        this.menFile.setMnemonic('F');
        this.menFile.setText("ファイル（F）");
        this.menFile.setBackground(CAcConstantMst.COLOR_PNL1);
        this.meiKaishi.setMnemonic('S');
        this.meiKaishi.setText("実行（S）");
        this.meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
        // Each menu item forwards to a private handler that calls the matching function key
        // handler or edit helper, so menu and key paths share one code path.
        this.meiKaishi.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiKaishi_actionPerformed(e);
            }
        });
        this.jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
        this.meiClose.setMnemonic('C');
        this.meiClose.setText("閉じる（Ｘ）");
        this.meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
        this.meiClose.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiClose_actionPerformed(e);
            }
        });
        this.menEdit.setMnemonic('E');
        this.menEdit.setText("編集（E）");
        this.menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
        this.meiCopy.setText("コピー(C)");
        this.meiCopy.setMnemonic('C');
        // Ctrl+C, Ctrl+X and Ctrl+V accelerators map to the line copy, cut and paste helpers of
        // the base frame.
        this.meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, Event.CTRL_MASK, false));
        this.meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
        this.meiCopy.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiCopy_actionPerformed(e);
            }
        });
        this.meiTrim.setText("切り取り(T)");
        this.meiTrim.setMnemonic('T');
        this.meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, Event.CTRL_MASK, false));
        this.meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
        this.meiTrim.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiTrim_actionPerformed(e);
            }
        });
        this.meiPaste.setText("貼り付け(P)");
        this.meiPaste.setMnemonic('P');
        this.meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, Event.CTRL_MASK, false));
        this.meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
        this.meiPaste.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiPaste_actionPerformed(e);
            }
        });
        // Opens the last result dialog through btnF6_actionPerformed; btnControl keeps it enabled
        // exactly when btnF6 is enabled.
        this.meiShowlog.setMnemonic('S');
        this.meiShowlog.setText("結果表示（S）");
        this.meiShowlog.setBackground(CAcConstantChobo.COLOR_PNL1);
        this.meiShowlog.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiShowlog_actionPerformed(e);
            }
        });

        this.meiVersion.setText("バージョン情報");
        this.meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
        this.meiVersion.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiVersion_actionPerformed(e);
            }
        });
        // Help forwards to the F1 handler of the base frame.
        this.meiHelp.setMnemonic('H');
        this.meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        this.meiHelp.setText("ヘルプ（H）");
        this.meiHelp.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiHelp_actionPerformed(e);
            }
        });
        this.menHelp.setMnemonic('H');
        this.menHelp.setText("ヘルプ（H）");
        this.menHelp.setBackground(CAcConstantMst.COLOR_PNL1);

        // コンポーネントの貼り付け
        contentPane.add(pnlFG, null);
        this.pnlFG.add(pnlFGSub, null);
        this.pnlFGSub.add(pnlFGSubJoken, null);
        this.pnlFGSubJoken.add(pnlFGSubFile, null);
        this.pnlFGSubJoken.add(lblFile, null);
        this.scpFile.getViewport().add(lstFile, null);
        this.pnlFGSubFile.add(scpFile, null);
        this.pnlFGSubFile.add(btnAddFolder, null);
        this.pnlFGSubFile.add(btnAddFile, null);
        this.pnlFGSubFile.add(btnRemoveFile, null);
        
        // The menu bar has three menus: File holds run and close, Edit holds copy, cut, paste and
        // show result, and Help holds help.
        this.setJMenuBar(jMenuBar1);
        this.jMenuBar1.add(menFile);
        this.menFile.add(meiKaishi);
        this.menFile.add(meiClose);
        this.jMenuBar1.add(menEdit);
        this.menEdit.add(meiCopy);
        this.menEdit.add(meiTrim);
        this.menEdit.add(meiPaste);
        this.menEdit.addSeparator();
        this.menEdit.add(meiShowlog);
        this.jMenuBar1.add(menHelp);
        this.menHelp.add(meiHelp);

        // setEntryFrmItems registers pnlFG with the base frame, and addListeners runs last so that
        // every component it attaches to already exists.
        this.setMaxKetasu();
        this.setEntryFrmItems(pnlFG, 0, 0, null, null);
        this.addListeners();
    }

    /**
     *<p>タイトルラベルの設定<p>
     */
    protected void setTitleLabels()
    {
        // The title text is set before super.setTitleLabels so the base frame works with this
        // screen's title; setMstFrame then runs.
        this.lblTitle.setText(getLabelTitle("ＯＣＲ連携画像登録"));
        super.setTitleLabels();
        this.setMstFrame();
    }
    
    /**
     *<p>ファンクションキーボタンの使用可・不可の設定<p>
     *<p>終了ボタンに専用アイコンを設定<p>
     */
    protected void setFunctionButton()
    {
        // Every function key except F1, F6, F8 and F12 is passed to setEnabledFunctionButton; F6,
        // F8 and F12 get icons instead, for result display, run and close.
        this.setEnabledFunctionButton(this.btnF10);
        this.setEnabledFunctionButton(this.btnF2);
        this.setEnabledFunctionButton(this.btnF3);
        this.setEnabledFunctionButton(this.btnF4);
        this.setEnabledFunctionButton(this.btnF5);
        this.setEnabledFunctionButton(this.btnF7);
        this.setEnabledFunctionButton(this.btnF9);
        this.setEnabledFunctionButton(this.btnF10);
        this.setEnabledFunctionButton(this.btnF11);

        this.btnF8.setIcon(CAcConstant.IMAGE_REG3);
        this.btnF12.setIcon(CAcConstant.IMAGE_END);
        this.btnF6.setIcon(CAcConstant.IMAGE_RES);
        super.setFunctionButton();
    }
    
    /**
     *<p>WindowEvent処理<p>
     *<p>WindowClosingイベントで画面を閉じる<p>
     */
    protected void processWindowEvent(WindowEvent e)
    {
        // Closing goes to the overridden dispose, which stops and terminates MyArray before
        // releasing the window; other window events go to the base frame.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            dispose();
        } else {
            super.processWindowEvent(e);
        }
    }

    /**
     *<p>カーソル移動
     *<p>SttCompo・EndCompoにnullを設定
     */
    protected void setFieldToPaint()
    {
        // The base setup runs first, and then the cursor range on pnlFG is cleared and its minimum
        // index set to 0.
        super.setFieldToPaint();
        this.pnlFG.SttCompo = null;
        this.pnlFG.EndCompo = null;
        this.pnlFG.MinIndex = 0;
    }
    
    /**
     * Showing the window always resets it: a fresh empty list model, the saved path restored, and
     * the button states recomputed.
     */
    public void show()
    {
        super.show();
        setFirststate();
    }
    
    /**
     *<p>フィールドに初期値をセットする
     */
    private void setFirststate()
    {
        // getSavedPath returns "" rather than null when nothing is stored, so a stored path always
        // replaces CurrentPath.
        String sPath = getSavedPath();
        if(sPath != null)
            CurrentPath = sPath;
        // Any rows from an earlier showing are dropped, because the list gets a new empty model
        // here.
        FileListModel = new CStringListModel(new ArrayList<String>());
        lstFile.setModel(FileListModel);
        btnControl();
    }
    
    /**
     *<p>ファイル一覧が<br>
     *   ０件の時、メッセージを出す。<br>
     *<p>
     */
    private boolean finalCheck()
    {
        //ファイル一覧必須チェック       
        if (FileListModel.getSize() == 0)
        {
            // With an empty list, focus moves to the add button and message 7 names the list; F8
            // then returns before its confirmation dialog.
            btnAddFile.requestFocus();
            CMsgBox.show(this, 7, "選択ファイル一覧", "");
            return false;
        }
        return true;
    }   

    /**
     *<p>項目入力前処理<p>
     *<p>各ボタンが選択された時の処理<p>
     */
    protected JComponent onEnteredShori(SyreLiaEvent e)
    {
        // The add and remove buttons do their work in this entered event; afterwards focus goes to
        // the list, and btnControl refreshes the menus before the base handler runs.
        if (e.Source == this.btnAddFolder)
        {
            this.btnAddFolder_entered();
            this.NextCompo = this.lstFile;
        }
        else if (e.Source == this.btnAddFile)
        {
            this.btnAddFile_entered();
            this.NextCompo = this.lstFile;
        }
        else if (e.Source == this.btnRemoveFile)
        {
            this.btnRemoveFile_entered();
            this.NextCompo = this.lstFile;
        }
        btnControl();
        return super.onEnteredShori(e);
    }
    /**
     *<p>ボタン・メニューのenabledのcontrolを行う。<p>
     */
    protected void btnControl()
    {
        //enabled
        this.btnF6.setEnabled(this.isF6enabled());
        // The show result menu item mirrors btnF6, whose state comes from isF6enabled.
        this.meiShowlog.setEnabled(this.btnF6.isEnabled());

        this.meiCopy.setEnabled(this.isCopyEnabled());
        this.meiTrim.setEnabled(this.isCutEnabled());
        this.meiPaste.setEnabled(this.isPasteEnabled());

        // Only while Shift is held do F2 to F4 take the copy, cut and paste states and the back
        // side function row become visible.
        if (IsShiftPressed)
        {
            this.btnF2.setEnabled(this.meiCopy.isEnabled());
            this.btnF3.setEnabled(this.meiTrim.isEnabled());
            this.btnF4.setEnabled(this.meiPaste.isEnabled());
            this.setBackSideFunctionVisible();
        }
    }
    
    /**
     *<p>項目チェック後処理<p>
     *<p>項目のチェック後に処理を追加する場合のメソッドです。<p>
     */
    protected void onChangedShori(SyreLiaEvent e)
    {
    }
            
    /**
     *<p>全項目チェック後処理<p>
     *<p>全項目チェック後に処理を追加する場合のメソッドです。<p>
     */
    protected void onConfirmShori(SyreLiaEvent e)
    {
        // After the base confirmation, MyArray.hello is called.
        super.onConfirmShori(e);
        MyArray.hello();
    }
    
    /**
     *<p>項目の最大桁数設定<p>
     *<p>各項目の最大桁数をここで入力する<p>
     */
    protected void setMaxKetasu()
    {
    }

    /**
     *<p>画面の終了処理<p>
     *<p>画面内のMyArrayを終了させます。</p>
     */
    public void dispose()
    {
        // Receiving is stopped before the array is terminated, and only then is the frame
        // released; this runs for F12, the close menu and window closing.
        MyArray.stopReceiving();
        MyArray.terminateMst();
        super.dispose();
    }
    
    /**
     * Passes 0 and 0 as the extra arguments of the base key handler.
     */
    protected void this_keyPressed(KeyEvent e)
    {
        	super.this_keyPressed(e, 0, 0);
    }

    /**
     *<p>リスナー前処理<p>
     */
    private void myArrayListenerShori()
    {
        // Read counts are ignored; a close of MyArray's channel hands its exception to
        // setEndThread.
        MyArray.addEventListener(new IThreadListener(){
            public void onRead(int count){
            }
            public void onClosed(CAcException e){
                setEndThread(e);
            }
        });
    }

    /**
     *<p>Ｆ８ボタンを押下した時のアクション<p>
     */
    protected void btnF8_actionPerformed(ActionEvent e)
    {
        // An empty list or a cancelled confirmation returns before any state is reset or anything
        // is written.
        if (!finalCheck())
            return;
        
        //確認ダイアログ
        if (CMsgBox.show(this, 183
                , "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK)
        {
            return;
        }

        // The run state is cleared and CurrentPath is saved before the worker starts, so an
        // earlier run's result cannot leak into this one.
        ResultMessages = null;
        savePath();
        RenkeiTime = null;
        CatchEx = null;
        update_finished = false;
        
        setWaitCursor();
        getCurrentCompo().requestFocus();
        
        // The body fills CatchEx, ErrorHolder and update_finished, and the branches after go()
        // read only those fields to decide what to show.
        new CAcWait(this, CMessages.getMessage(58), null)
        {
            public void execute()
            {
                try
                {
                    // checkMst rebuilds MyArray from the list and fills a new ErrorHolder with
                    // missing file and known name findings.
                    checkMst();
                }
                catch (CAcException cae)
                {
                    CatchEx = cae;
                }

                try
                {
                    // The upload runs only when the check threw nothing and found zero errors and
                    // zero warnings; any warning defers the upload to the confirmation branch
                    // below.
                    if (CatchEx == null && ErrorHolder.getErrorCount() == 0
                            && ErrorHolder.getWarningCount() == 0)
                    {
                        updateMst();
                        update_finished = true;
                    }
                }
                catch (CAcException cae)
                {
                    CatchEx = cae;
                }
            }
        }.go();
        
        
        Object actionUC = null;
        setNormalCursor();
        // Branches in order: exception, upload with no errors, upload with some failures, check
        // errors, and otherwise warnings needing confirmation. For example, 5 files with 2 failed
        // uploads leave update_finished true and errors 2, which gives the partial message.
        if (CatchEx != null)
        {
            // ResultMessages stays null here, so F6 does not offer a result for a run that threw.
            CMsgBox.show(this, CatchEx);
            btnControl();
            return;
        }
        else if (update_finished && ErrorHolder.getErrorCount() == 0)
        {        //全て正常終了
            // Success: the convert time is set and the three strings are kept in ResultMessages so
            // F6 can show them again.
            ErrorHolder.setConvertTime(RenkeiTime);
            ResultMessages = new String[3];
            ResultMessages[0] = "取込み内容";
            ResultMessages[1] = "取込み処理は正常に終了しました。";
            ResultMessages[2] = ErrorHolder.getMessage();
            
            new CUnCompleteDlg(this, ResultMessages[0], ResultMessages[1]
                , ResultMessages[2], false
                , resizer == null ? null : (CResizer)resizer.clone()).showDlg();
            getCurrentCompo().requestFocus();
            btnControl();
            return;
        }
        else if (update_finished)
        {        //イメージは取込み失敗があった場合
            // Here the upload ran, but updateMst recorded at least one failed upload in
            // ErrorHolder.
            ErrorHolder.setConvertTime(RenkeiTime);
            ResultMessages = new String[3];
            ResultMessages[0] = "取込み内容";
            ResultMessages[1] = "一部でエラーが発生しましたが、取込み処理は終了しました。";
            ResultMessages[2] = ErrorHolder.getMessage();
            
            new CUnCompleteDlg(this, ResultMessages[0], ResultMessages[1]
                , ResultMessages[2], false
                , resizer == null ? null : (CResizer)resizer.clone()).showDlg();
            getCurrentCompo().requestFocus();
            btnControl();
            return;
        }
        else if (ErrorHolder.getErrorCount() > 0)
        {        //致命エラーがあった場合
            // The upload never ran because checkMst found errors, such as a missing file or a name
            // already stored, so no convert time is recorded.
            ErrorHolder.setConvertTime(null);
            ResultMessages = new String[3];
            ResultMessages[0] = "エラー内容";
            ResultMessages[1] = "取込み処理は取消されました。エラー内容を確認してください。";
            ResultMessages[2] = ErrorHolder.getMessage();
            
            new CUnCompleteDlg(this, ResultMessages[0], ResultMessages[1]
                , ResultMessages[2], false
                , resizer == null ? null : (CResizer)resizer.clone()).showDlg();
            getCurrentCompo().requestFocus();
            btnControl();
            return;
        }
        else if (ErrorHolder.getWarningCount() >= 0)
        {    //警告エラーがあった場合
            // Reached when the check threw nothing and found no errors but did not upload, which
            // by the condition above means warnings exist.
            ResultMessages = new String[3];
            ResultMessages[0] = "変換内容";
            ResultMessages[1] = "取込み処理は取消されました。";
            ResultMessages[2] = ErrorHolder.getMessage();
            
            // Confirmation dialog; showDlg(1, 1) returns false when the user declines, and the run
            // ends without uploading.
            CUnCompleteDlg dlg = new CUnCompleteDlg(this, "確認"
                    , "警告エラーがあります。処理を続行しますか？"
                    , ResultMessages[2]
                    , resizer == null ? null : (CResizer)resizer.clone());
            
            if (!dlg.showDlg(1, 1))
            {
                getCurrentCompo().requestFocus();
                btnControl();
                return;
            }
            else
            {    
                // After confirmation only updateMst runs; checkMst is not repeated, so MyArray
                // still holds the rows that the first check built.
                CatchEx = null;
                setWaitCursor();
                getCurrentCompo().requestFocus();
                new CAcWait(this, CMessages.getMessage(58), null)
                {
                    public void execute()
                    {
                        try
                        {
                            updateMst();
                            update_finished = true;
                        }
                        catch (CAcException cae)
                        {
                            CatchEx = cae;
                        }
                    }
                }.go();
                
                Object actionUC1 = null;
                setNormalCursor();
                // The second pass reuses the same result branches, now driven by the ErrorHolder
                // that updateMst created.
                if (CatchEx != null)
                {
                    CMsgBox.show(this, CatchEx);
                    return;
                }
                else if (update_finished && ErrorHolder.getErrorCount() == 0)
                {        //全て正常終了
                    ErrorHolder.setConvertTime(RenkeiTime);
                    ResultMessages = new String[3];
                    ResultMessages[0] = "取込み内容";
                    ResultMessages[1] = "取込み処理は正常に終了しました。";
                    ResultMessages[2] = ErrorHolder.getMessage();
                    
                    new CUnCompleteDlg(this, ResultMessages[0], ResultMessages[1]
                        , ResultMessages[2], false
                        , resizer == null ? null : (CResizer)resizer.clone()).showDlg();
                    getCurrentCompo().requestFocus();
                    btnControl();
                    return;
                }
                else if (update_finished)
                {        //イメージは取込み失敗があった場合
                    ErrorHolder.setConvertTime(RenkeiTime);
                    ResultMessages = new String[3];
                    ResultMessages[0] = "取込み内容";
                    ResultMessages[1] = "一部でエラーが発生しましたが、取込み処理は終了しました。";
                    ResultMessages[2] = ErrorHolder.getMessage();
                    
                    new CUnCompleteDlg(this, ResultMessages[0], ResultMessages[1]
                        , ResultMessages[2], false
                        , resizer == null ? null : (CResizer)resizer.clone()).showDlg();
                    getCurrentCompo().requestFocus();
                    btnControl();
                    return;
                }
                else if (ErrorHolder.getErrorCount() > 0)
                {        //致命エラーがあった場合
                    ErrorHolder.setConvertTime(null);
                    ResultMessages = new String[3];
                    ResultMessages[0] = "エラー内容";
                    ResultMessages[1] = "取込み処理は取消されました。エラー内容を確認してください。";
                    ResultMessages[2] = ErrorHolder.getMessage();
                    
                    new CUnCompleteDlg(this, ResultMessages[0], ResultMessages[1]
                        , ResultMessages[2], false
                        , resizer == null ? null : (CResizer)resizer.clone()).showDlg();
                    getCurrentCompo().requestFocus();
                    btnControl();
                    return;
                }
                else
                {
                    // Here updateMst did not finish and recorded no errors, so the run ends
                    // silently.
                    getCurrentCompo().requestFocus();
                    btnControl();
                    return;
                }
            }
        }
        else
        {
            // Here the run ends without a dialog or any change to ResultMessages.
            getCurrentCompo().requestFocus();
            btnControl();
            return;
        }
    }

    /**
     *<p>登録前チェック処理<p>
     *<p>選択ファイルを登録データに設定し、存在・重複をチェックする<p>
     */
    private void checkMst() throws CAcException
    {
        //登録済みのファイル名を取得
        java.util.HashSet<String> hFileName = new java.util.HashSet<>();
        // Datrec2 is Datrec moved by CDateRec.add(0, -2, 0); both are formatted as YYYYMMDD for
        // the read key below.
        CDateRec Datrec = new CDateRec();
        CDateRec Datrec2 = Datrec.add(0, -2, 0);

        // The key is the two formatted dates joined, followed by the digit 0; the rows that come
        // back supply the names already stored.
        MyArray.read((Datrec2.format("YYYYMMDD") + Datrec.format("YYYYMMDD") + 0), 0);
        int lMax = MyArray.getMaxIndex();
        // Indices run from getMinIndex up to getMaxIndex, with the maximum excluded.
        for (int i = MyArray.getMinIndex(); i < lMax; i++)
        {
            hFileName.add(((COCRImageMst)MyArray.get(i)).FileName);
        }
        // Receiving stops and the array is cleared, so after this MyArray holds only the rows
        // built in the loop below.
        MyArray.stopReceiving();
        MyArray.clearAll();

        // The holder starts with the total count of listed files.
        ErrorHolder = new CCnvOCRImageErrorHolder();
        ErrorHolder.setResult(FileListModel.getSize());
        
        for (int i = 0; i < FileListModel.getSize(); i++)
        {
            String FullName = (String)FileListModel.getElementAt(i);
            java.io.File ff = new java.io.File(FullName);
            String FileName = ff.getName();
            // FileDir always ends with the platform separator, so updateMst can rebuild the full
            // path as FileDir + FileName.
            String FileDir = ff.getParentFile().getAbsolutePath() + java.io.File.separator;
            
            COCRImageMst sMst = new COCRImageMst();
            sMst.Status = 3;
            // ImageNo is 1 based in list order; the list is capped at 99 rows, so the largest
            // value, 99, fits in a byte.
            sMst.ImageNo = (byte)(i + 1);
            sMst.FileDir = FileDir;
            sMst.FileName = FileName;
            sMst.ImageStatus = COCRImageMst.STATUS_ANALYZING;
            // Each listed path gets a row even when it fails a check below; its problems are
            // recorded only in ErrorHolder.
            MyArray.add(sMst);

            // A path that no longer exists on disk is recorded as a format error under its file
            // name.
            if (!ff.exists())
                ErrorHolder.addFormatError(FileName, 131084, null);
            
            // The match is on the bare file name only, so a file with the same name in another
            // folder also counts as already stored; two listed files are not compared with each
            // other.
            if (hFileName.contains(FileName))
                ErrorHolder.addFormatError(FileName, 65547, null);

        }
    }

    /**
     *<p>マスター更新処理<p>
     *<p>コミットを行う<p>
     */
    private void updateMst() throws CAcException
    {
        // A fresh holder means warnings found by checkMst are not counted in the upload result.
        ErrorHolder = new CCnvOCRImageErrorHolder();
        ErrorHolder.setResult(FileListModel.getSize());
        
        // The rows are stored before any upload; each upload then uses the row's getStoreNo and
        // getImageNo.
        MyArray.update();
        int lSucceedCount = 0;
        
        int lMax = MyArray.getMaxIndex();
        for (int i = MyArray.getMinIndex(); i < lMax; i++)
        {
            COCRImageMst imgMst = (COCRImageMst)MyArray.get(i);
            boolean Succeed = false;

            try
            {
                // The full path is rebuilt from FileDir, which ends with a separator, and
                // FileName.
                CAcOCRManager.uploadImage(imgMst.getStoreNo(), imgMst.getImageNo()
                    , imgMst.FileDir + imgMst.FileName);
                ErrorHolder.SucceedMap.put(imgMst.FileName);
                Succeed = true;
            }
            catch (CAcException ae)
            {
                // The error detail has the form ClassName : message text [MsgNo] : Additional,
                // with the message text looked up from MsgNo.
                ErrorHolder.addFormatError(imgMst.FileName, 131085
                        , ae.ClassName + " : "
                        + CMessages.getMessage(ae.MsgNo) + "[" + ae.MsgNo + "]"
                        + " : " + ae.Additional);
            }
            
            if (Succeed)
                lSucceedCount ++;
            else
            {
                // A failed upload marks its row with status 4 and STATUS_FAIL_TOROKU; these
                // changes are written back by the second update below.
                imgMst.setStatus(4);
                imgMst.ImageStatus = COCRImageMst.STATUS_FAIL_TOROKU;
            }
        }

        // A second update is needed only when something failed; for example, 5 rows with 3
        // successes gives 5 != 3, so the changed statuses are stored.
        if (MyArray.size() != lSucceedCount)
            MyArray.update();

        // The final result records the total listed count and the success count.
        ErrorHolder.setResult(FileListModel.getSize()
                , lSucceedCount
                , null);
    }
    
    private void savePath()
    {
        // The path is stored per connected company under the key pair from getMyInfoKey_Path; a
        // failed write is only printed and the run goes on.
        CMyInfo myInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
        String[] InfoNameField = CCnvOCRImageConst.getMyInfoKey_Path();
        try {
            myInfo.write(InfoNameField[0], InfoNameField[1], CurrentPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getSavedPath()
    {
        CMyInfo myInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
        String[] InfoNameField = CCnvOCRImageConst.getMyInfoKey_Path();
        // It reads the same key pair that savePath writes.
        String sPath =  myInfo.read(InfoNameField[0], InfoNameField[1]);
        if(sPath != null)
            return sPath;
        return "";
    }

    private void btnAddFolder_entered()
    {
        // The folder chooser opens at CurrentPath, which may be a file path left by an earlier
        // addition.
        java.io.File ff = new java.io.File(CurrentPath);
        CAcFileChooser acfc = new CAcFileChooser();
        acfc.setFont(CAcConstant.FONT_CHAR2);
        acfc.setFileSelectionMode(CAcFileChooser.DIRECTORIES_ONLY);
        acfc.setMultiSelectionEnabled(true);
        acfc.setApproveButtonText("選択");
        acfc.setDialogTitle("取り込みフォルダ選択");
        acfc.setSelectedFile(ff);
        
        if (acfc.showOpenDialog(this, resizer == null ? null
                : (CResizer)resizer.clone()) == CAcFileChooser.APPROVE_OPTION)
        {
            // Every selected folder is read, and listFiles() returns only the direct children of
            // each folder. A null result, such as an unreadable folder, adds nothing from it.
            java.io.File[] dirs = acfc.getSelectedFiles();
            // When getSelectedFiles gives nothing, the single selected file is used instead.
            if (dirs == null || dirs.length == 0)
                dirs = new java.io.File[] { acfc.getSelectedFile() };
            ArrayList<java.io.File> found = new ArrayList<java.io.File>();
            for (java.io.File dir : dirs)
            {
                java.io.File[] children = dir.listFiles();
                if (children != null)
                    found.addAll(java.util.Arrays.asList(children));
            }
            java.io.File[] files = found.toArray(new java.io.File[0]);
            
            // Only when the selected folders yield at least one child are the list, the sort and
            // the saved path touched.
            if (files.length > 0)
            {
                for (java.io.File fff: files)
                {
                    String sPath = fff.getAbsolutePath();
                    sPath = sPath == null ? "" : CSjis.AcTrim(sPath);
                    java.lang.String samp = sPath.toLowerCase();

                    // The limit is checked before each candidate, including files that are not
                    // JPEGs. For example, with 97 rows and a folder of 5 JPEGs, 2 are added and
                    // message 84 appears on the third.
                    if (FileListModel.getSize() >= 99)
                    {
                        CMsgBox.show(this, 84, "（99行まで）");
                        break;
                    }
                    else if (sPath.length() != 0 && (samp.endsWith(".jpg") || samp.endsWith(".jpeg")))
                    {
                        // A path already in the list is not added again, but CurrentPath still
                        // moves to it.
                        FileListModel.add(sPath);
                        // CurrentPath becomes the last accepted path, so the next chooser opens
                        // there and savePath stores it.
                        CurrentPath = sPath;
                    }
                }
                // Sorting happens once after the loop, and all listeners get one contentsChanged
                // event.
                FileListModel.sort();

                if (CurrentPath.length() != 0)
                    savePath();
            }
            // The frame is marked modified whenever the dialog is approved, even if no row was
            // added.
            setModified(true);
        }
        btnControl();
    }
    
    private void btnAddFile_entered()
    {
        java.io.File ff = new java.io.File(CurrentPath);
        CAcFileChooser acfc = new CAcFileChooser();
        acfc.setFont(CAcConstant.FONT_CHAR2);
        acfc.setFileSelectionMode(CAcFileChooser.FILES_ONLY);
        acfc.setMultiSelectionEnabled(true);
        
        // The filter only narrows what the chooser shows; the loop below still checks each path
        // for a .jpg or .jpeg ending.
        ExtensionFileFilter ef = new ExtensionFileFilter();
        ef.addExtension("jpg");
        ef.addExtension("jpeg");
        ef.setDescription("JPEGﾌｧｲﾙ");
        acfc.setFileFilter(ef);
        acfc.setApproveButtonText("選択");
        acfc.setDialogTitle("取り込みファイル選択");
        acfc.setSelectedFile(ff);
        
        if (acfc.showOpenDialog(this, resizer == null ? null
                : (CResizer)resizer.clone()) == CAcFileChooser.APPROVE_OPTION)
        {
            // Multi selection is on, so several files can come back from one dialog.
            java.io.File[] files = acfc.getSelectedFiles();
            
            if (files.length > 0)
            {
                for (java.io.File fff: files)
                {
                    String sPath = fff.getAbsolutePath();
                    sPath = sPath == null ? "" : CSjis.AcTrim(sPath);
                    java.lang.String samp = sPath.toLowerCase();

                    // Uses the same 99 row limit and the same duplicate handling as the folder
                    // path.
                    if (FileListModel.getSize() >= 99)
                    {
                        CMsgBox.show(this, 84, "（99行まで）");
                        break;
                    }
                    else if (sPath.length() != 0 && (samp.endsWith(".jpg") || samp.endsWith(".jpeg")))
                    {
                        FileListModel.add(sPath);
                        CurrentPath = sPath;
                    }
                }
                FileListModel.sort();

                if (CurrentPath.length() != 0)
                    savePath();
            }
            setModified(true);
        }
        btnControl();
    }

    private void btnRemoveFile_entered()
    {
        // Removal goes from the last selected index back to the first. With indices in ascending
        // order, such as {1, 3}, row 3 is removed before row 1, so the lower index still points at
        // the intended row.
        int[] indeces = lstFile.getSelectedIndices();
        for (int i = indeces.length - 1; i >= 0; i--)
            FileListModel.remove(indeces[i]);
        btnControl();
    }

    /**
     *<p>ファンクションキー６を押下した時のアクション<p>
     *<p>・前回の処理結果を表示する。<p>
     */
    protected void btnF6_actionPerformed(ActionEvent e)
    {
        // It shows the three strings of the last finished run again, in a non-modal style call
        // with the same resizer copy used elsewhere.
        CUnCompleteDlg dlg = new CUnCompleteDlg(this, ResultMessages[0], ResultMessages[1]
                , ResultMessages[2], false
                , resizer == null ? null : (CResizer)resizer.clone());
        
        dlg.showDlg();
        getCurrentCompo().requestFocus();
    }
    
    /**
     * True once any run has produced a result dialog; a run that threw leaves it false.
     */
    protected boolean islocalF6enabled()
    {
        return ResultMessages != null;
    }
    
    /**
     *<p>Ｆ12ボタンを押下した時のアクション<p>
     */
    protected void btnF12_actionPerformed(ActionEvent e)
    {
        // F12 goes through the overridden dispose, so MyArray is stopped and terminated as well.
        this.dispose();
    }

    /**
     *<p>実行（S）メニューを押下した時のアクション<p>
     */
    private void meiKaishi_actionPerformed(ActionEvent e)
    {
        // The run menu item calls the F8 handler with a null event; that handler never reads its
        // argument.
        this.btnF8_actionPerformed(null);
    }

    /**
     *<p>閉じる（X）メニューを押下した時のアクション<p>
     */
    private void meiClose_actionPerformed(ActionEvent e)
    {
        // The close menu item calls the F12 handler and so closes in the same way.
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
     *<p>コピー（C）メニューを押下した時のアクション<p>
     */
    private void meiCopy_actionPerformed(ActionEvent e)
    {
        // The true argument is passed on to the base frame's line copy; cut and paste below pass
        // true in the same way.
        this.lineCopy(true);
    }

    /**
     *<p>貼り付け（P）メニューを押下した時のアクション<p>
     */
    private void meiPaste_actionPerformed(ActionEvent e)
    {
        this.linePaste(true);
    }

    /**
     *<p>切り取り（T）メニューを押下した時のアクション<p>
     */
    private void meiTrim_actionPerformed(ActionEvent e)
    {
        this.lineCut(true);
    }

    /**
    *<p>結果表示（S）メニューを押下した時のアクション<p>
    */
    private void meiShowlog_actionPerformed(ActionEvent e)
    {
        // Shows the last result the same way as F6.
        btnF6_actionPerformed(null);
    }

    /**
     *<p>ヘルプトピックＩＤを付与<p>
     */
    protected long getMyHelpTopic()
    {
        return 1100010011014L;
    }

    /**
     *<p>最初のフォーカスが来るコンポーネントを返す<p>
     */
    protected JComponent getFirstCompo()
    {
        // Focus starts on the folder button when the screen opens.
        return this.btnAddFolder;
    }

    /**
     * A list model over the ArrayList it is given, used directly rather than copied. Items hold no
     * duplicates, and every change fires the matching ListDataEvent to all registered listeners.
     */
    public static class CStringListModel implements ListModel
    {
        private java.util.ArrayList<String> Items = null;
        private java.util.Vector<ListDataListener> Listeners = new java.util.Vector<>();

        public CStringListModel(java.util.ArrayList<String> items)
        {
            Items = items;
        }
        public int getSize()
        {
            return Items.size();
        }
        public Object getElementAt(int index)
        {
            return Items.get(index);
        }
        public void addListDataListener(ListDataListener l)
        {
            Listeners.add(l);
        }
        public void removeListDataListener(ListDataListener l)
        {
            Listeners.remove(l);
        }
        /**
         * Duplicates are found with a linear indexOf using equals. A repeated path returns false
         * and fires no event; a new one is appended and reported as a single index interval at the
         * end.
         */
        public boolean add(String prm_item)
        {
            if (Items.indexOf(prm_item) == -1)
            {
                Items.add(prm_item);
                int index = Items.size() - 1;
                tellAdded(index, index);
                return true;
            }
            else
                return false;
        }
        /**
         * An index out of range throws from ArrayList before any event is fired.
         */
        public void remove(int index)
        {
            Items.remove(index);
            tellRemoved(index, index);
        }
        /**
         * Sorting uses natural String order and then reports the whole range as changed; on an
         * empty list that range is 0 to -1.
         */
        public void sort()
        {
            java.util.Collections.sort(Items);
            tellChanged(0, Items.size() - 1);
        }
        /**
         * Listeners are notified from the last registered to the first, and one shared event
         * object is used for all of them.
         */
        private void tellAdded(int start, int end)
        {
            int size = Listeners.size();
            ListDataEvent event = new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED, start, end);
            for (int i = size - 1; i > -1; i--)
            {
                ListDataListener listener = Listeners.get(i);
                listener.intervalAdded(event);
            }
        }
        private void tellRemoved(int start, int end)
        {
            int size = Listeners.size();
            ListDataEvent event = new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED, start, end);
            for (int i = size - 1; i > -1; i--)
            {
                ListDataListener listener = Listeners.get(i);
                listener.intervalRemoved(event);
            }
        }
        private void tellChanged(int start, int end)
        {
            int size = Listeners.size();
            ListDataEvent event = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, start, end);
            for (int i = size - 1; i > -1; i--)
            {
                ListDataListener listener = Listeners.get(i);
                listener.contentsChanged(event);
            }
        }
    }
    
    /**
     * A chooser filter that accepts directories, so the user can move through folders, plus files
     * whose lower case name ends with one of the stored extensions.
     */
    public class ExtensionFileFilter extends javax.swing.filechooser.FileFilter
    {
        private String description = "";
        private java.util.Vector<String> extensions = new java.util.Vector<>();

        /**
         * The extension is normalised to a leading dot and lower case, so both "jpg" and "JPG"
         * become ".jpg".
         */
        public void addExtension(String extension)
        {
            if (!extension.startsWith("."))
                extension = "." + extension;
            extensions.add(extension.toLowerCase());
        }

        public void setDescription(String description)
        {
            this.description = description;
        }

        public String getDescription()
        {
            return description;
        }

        /**
         * Directories always pass. For files, the name is lower cased before matching, so
         * "SCAN.JPEG" matches ".jpeg".
         */
        public boolean accept(java.io.File file)
        {
            if (file.isDirectory())
                return true;
                
            String fileName = file.getName().toLowerCase();
                
            for (int i = 0; i < extensions.size(); i++)
            {
                if (fileName.endsWith(extensions.get(i)))
                    return true;
            }
            return false;
        }
    }
    
}
