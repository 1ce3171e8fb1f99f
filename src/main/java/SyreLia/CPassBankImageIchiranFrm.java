/*
 * Lists the passbook images registered for OCR analysis within a registration-date range. The user
 * can tick images and give them an order, then open a journal-check screen built from their
 * analysis results, or delete the images ticked for deletion. The Display button validates both
 * dates and reads MyArray from the server. successArray holds clones of MyArray without failed
 * analyses, and dispArray points at whichever of the two the hide checkbox selects, so read ticks,
 * delete ticks and order numbers are copied between the two arrays by ID. A 10-second timer polls
 * images still being analyzed and redraws the 23 fixed rows until none are pending; deletion, the
 * journal link and dispose stop it, and closing the linked screen restarts it.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcImagePanel;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CResizer;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CActPassBankCom;
import AcData.CActPassBankInfo;
import AcData.CActionControl;
import AcData.CCnvDenpyoRec;
import AcData.CMstArray;
import AcData.CPassBankRenkeiRec;
import AcData.CRefTables;
import AcData.MstRec.CMoneyLookMeisaiHenkanMst;
import AcData.MstRec.COCRImageMst;

import WelneVio.AcWebAPI.AcOCR.CAcOCRManager;
import WelneVio.AcWebAPI.AcOCR.COCRXmlAnalyzeFile;
import WelneVio.AcWebAPI.AcOCR.COCRXmlDenpyo;
import WelneVio.AcWebAPI.AcOCR.COCRXmlMeisai;
import WelneVio.AcWebAPI.AcOCR.COCRXmlShiwake;
import WelneVio.AcWebAPI.AcOCR.ICnvOCRReaderItem;

import AcMenu.CFrameLink;

import AcMst.CAcMstFrm;
import AcMst.CUnCompleteDlg;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCmMstRec;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CSjis;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 *
 * <p>
 * タイトル: 通帳登録画像一覧
 * </p>
 */
public class CPassBankImageIchiranFrm extends CAcMstFrm {

    private static final long serialVersionUID = 1L;
    /**
     * Loaded from CRefTables each time show() runs.
     */
    CRefArray BzTorihikiArray;
    JPanel contentPane;
    /**
     * Field group holding every panel; changeMode, fakeFocusLost and fakeFocusGain calls on this
     * screen go through it.
     */
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlFGHdSub = new CFieldGroupSub();
    CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    /**
     * Image viewer area, given the same bounds as the body panel and hidden at start;
     * COCRImageControl receives it together with pnlImage.
     */
    CFieldGroupSub pnlFGImageSub = new CFieldGroupSub();
    /** 画像マスター配列 */
    private CMstArray MyArray;
    /** 表示用配列 */
    private CMstArray dispArray;
    /** 解析失敗状態を除いた画像配列 */
    private CMstArray successArray;
    /** OCR画像表示管理コントロール */
    COCRImageControl ImageControl;
    CAcImagePanel pnlImage = new CAcImagePanel();
    Border border1;
    
    /** OCR画像表示（画像キャッシュあり） */
    private boolean UseCache = true;
    /** 最大明細数 */
    private int MaxMeisai = 23;
    JLabel lblHeaderTorokuDate = new JLabel();
    CAcText txtHeaderSttDate = new CAcText();
    JLabel lblHeaderDateKara = new JLabel();
    CAcText txtHeaderEndDate = new CAcText();
    CAcButton btnHyoji = new CAcButton();
    JLabel lblHeaderCnt = new JLabel();
    /**
     * Tick-all box over the read column; checkchkHeader applies it to every eligible record, not
     * just the visible rows.
     */
    CAcCheckBox chkHeader = new CAcCheckBox();
    CAcCheckBox chkHihyoji = new CAcCheckBox();
    JLabel lblRefresh = new JLabel();
    /**
     * Tick-all box over the delete column; checkchkHeaderDel applies it to every analysed record.
     */
    CAcCheckBox chkHeaderDel= new CAcCheckBox();
    CAcText txtTorokuDate=new CAcText();
    CAcText txtFileName=new CAcText();
    CAcText txtKaisekiState=new CAcText();
    CAcText txtPassBank=new CAcText();
    CAcText txtMemo=new CAcText();
    CAcText txtTorikomiState=new CAcText();
    CAcCheckBox chkBody=new CAcCheckBox();
    JScrollBar bodyScrollBar = new JScrollBar();
    CAcCheckBox chkBody2=new CAcCheckBox();
    /**
     * Order-number input of row 0; setMaxKetasu limits it to two characters, and setNo stores an
     * empty field as null.
     */
    CAcFilteringText txtBangou = new CAcFilteringText(CAcFilteringText.NUMBER_ONLY);
    CAcButton btnShowImage = new CAcButton();
    JLabel lblTorokuDate = new JLabel();
    JLabel lblFileName = new JLabel();
    JLabel lblKaisekiState = new JLabel();
    JLabel lblPassBank = new JLabel();
    JLabel lblMemo = new JLabel();
    JLabel lblTorikomiState = new JLabel();
    JLabel lblYomikomi = new JLabel();
    JLabel lblDelete = new JLabel();
    JLabel lblJyunban = new JLabel();
    /**
     * Every row array is sized from MaxMeisai, which works only because MaxMeisai is declared and
     * initialised above these fields. Index i is screen row i, and the record shown there is
     * dispArray entry i + TopIndex[Bodysu].
     */
    CAcText[] txttorokudate=new CAcText[MaxMeisai];
    CAcText[] txtfilename=new CAcText[MaxMeisai];
    CAcText[] txtkaisekistate=new CAcText[MaxMeisai];
    CAcText[] txtpassbank=new CAcText[MaxMeisai];
    CAcText[] txtmemo=new CAcText[MaxMeisai];
    CAcText[] txttorikomistate=new CAcText[MaxMeisai];
    CAcCheckBox[] chkbody=new CAcCheckBox[MaxMeisai];
    CAcCheckBox[] chkbody2=new CAcCheckBox[MaxMeisai];
    CAcText[] txtbangou = new CAcText[MaxMeisai];
    CAcButton[] btngazou = new CAcButton[MaxMeisai];
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    JMenu menEdit = new JMenu();
    JMenu menHelp = new JMenu();
    JMenuItem meiClose = new JMenuItem();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();
    JMenuItem meiTorikeshi = new JMenuItem();
    JMenuItem meiShiwakeTorikomi = new JMenuItem();
    JMenuItem meiVersion = new JMenuItem();
    JMenuItem meiHelp = new JMenuItem();
    JMenuItem meiDelete= new JMenuItem();

    /**
     * Set by checkHeaderDate: null while the field fails validation, and the range default when
     * the field is empty. readMyArrayfromSvr and refreshDataFromSvr build the read key from both
     * dates, so both must be set before any read.
     */
    CDateRec HeaderSttDate;
    CDateRec HeaderEndDate;

    // 以下リンク関連---------------------------
    private byte LinkType;// リンクの種類を示す

    /**
     * Filled by setSelectList when F8 opens the journal screen; motoDenpyoClosed ticks the same
     * positions again after reloading.
     */
    private Vector<Integer> IsSelectList;// 選択されていた行のインデックスを保持する
    /**
     * Journal screen opened by F8; motoDenpyoClosed asks it through isTorikomi whether to reload
     * the list.
     */
    private CPassBankMeisaiDataCnvFrm MeisaiDataCnvFrm;
    private CFrameLink MeisaiDataCnvFrmLink;
    private CUnCompleteDlg UnCompleteDlg;
    /**
     * Loaded by readHenkanArray when createDenpyoRec meets its first successful analysis record,
     * then reused for the life of this frame.
     */
    private List<CMoneyLookMeisaiHenkanMst> HenkanArray;
    /**
     * Increased by one for each image removed in the delete thread; the code after the wait dialog
     * reads it to decide between the no-deletion message and a reload.
     */
    int delCnt = 0;
    /**
     * Parallel lists filled by the delete thread: the same index in all three refers to one image
     * ticked for deletion.
     */
    private Vector<String> StoreNoList;
    private Vector<String> ImageNoList;
    private Vector<String> IdList;
    /**
     * Row count shown in lblHeaderCnt. refreshDataFromSvr skips polling while it is zero.
     */
    int CntRead = 0;
    /**
     * The scheduled refresh task. Start_Timer replaces it and Stop_Timer sets it to null, and a
     * posted refresh runs only while this field still holds the task that posted it.
     */
    private TimerTask t_task = null;
    private Timer timer = null;
    /**
     * Request that collects the subject pairs of the converted slips. F8 resets it to null, and
     * convert creates it on first use.
     */
    private CActPassBankCom ActPassBankCom=null;
    private CActionControl ActCtl;
    private CActPassBankInfo ActPassBankInfo;
    /**
     * Set by getZenzan so the wait-dialog code can pass this frame to getPgID.
     */
    private JFrame Owner;

    // コンストラクタ
    public CPassBankImageIchiranFrm() throws CAcInstanceException {
        // The receive listener is attached before init and before any read, so every later read of
        // MyArray reports to it. init uses the id 1108 with this frame's program ID, the same pair
        // refreshDataFromSvr uses for its temporary array.
        try {
            MyArray = new CMstArray();
            successArray=new CMstArray();
            dispArray = new CMstArray();
            myArrayListenerShori();
            enableEvents(AWTEvent.WINDOW_EVENT_MASK);

            MyArray.initializeMst();
            MyArray.init(1108, COperationInfo.getPgID(this));
            jbInit();
            pnlFG.setup();
            
        } catch (CAcException ex) {
            // A CAcException during setup becomes CAcInstanceException, so the caller learns the
            // frame could not be built.
            throw new CAcInstanceException(ex);
        } catch (Exception exception) {
            // Any other exception is only printed, and the constructor still returns the partly
            // built frame.
            exception.printStackTrace();
        }
    }

    /**
     * 初期化
     */
    public void jbInit() throws Exception {
        //画面全体
        contentPane = (JPanel) this.getContentPane();
        // Null layout: every component below is placed by absolute bounds, mostly chained from the
        // previous component's x plus its width.
        contentPane.setLayout(null);
        contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
        // The size grows by extendstoW1024 and extendstoH768 from the base class; the panels below
        // add the same amounts so that they stretch with the frame.
        this.setSize(new Dimension(800 + extendstoW1024, 600 + extendstoH768));
        //枠線
        border1 = BorderFactory.createLineBorder(Color.black, 1);
        this.setResizable(false);
        this.setTitle("通帳登録画像一覧");
        //field group
        pnlFG.setBodyInterval(20);
        pnlFG.setBounds(new Rectangle(-4, 0, 796 + extendstoW1024, 588 + extendstoH768));
        pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFG.setOpaque(true);
        pnlFG.setLayout(null);
        //field group header
        pnlFGHdSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGHdSub.setOpaque(true);
        pnlFGHdSub.setBounds(new Rectangle(10, 50, 740 + extendstoW1024 +35, 38));
        pnlFGHdSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGHdSub.setLayout(null);
        //filed group sub
        pnlFGSub.setOpaque(true);
        pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGSub.setBounds(new Rectangle(0, 90, 810 + extendstoW1024, 390 +extendstoH768));
        pnlFGSub.setLayout(null);
        
        // field group body sub 
        pnlFGBdSub.setBounds(new Rectangle(10, 5, 740 + extendstoW1024 +35, 377+extendstoH768));
        pnlFGBdSub.setLayout(null);
        pnlFGBdSub.setOpaque(true);
        pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGBdSub.setBackground(CAcConstantMst.COLOR_PNL1);
        // field group image
        pnlFGImageSub.setBounds(new Rectangle(10, 5, 740 + extendstoW1024 +35, 377+extendstoH768));
        pnlFGImageSub.setLayout(null);
        pnlFGImageSub.setOpaque(true);
        pnlFGImageSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGImageSub.setBackground(Color.lightGray);
        pnlFGImageSub.setVisible(false);
        // 画像パネル
        pnlImage.setBounds(new Rectangle(0, 65, pnlFGImageSub.getWidth(), pnlFGImageSub.getHeight()-65-30));
        pnlImage.setBorder(border1);
        // OCR画像表示管理クラス
        ImageControl = new COCRImageControl(this, pnlFGImageSub, pnlImage, UseCache);

        
        int gap = 10;
        // ヘッダ
        lblHeaderTorokuDate.setText("登録日");
        lblHeaderTorokuDate.setFont(CAcConstant.FONT_BODYLITERAL);
        lblHeaderTorokuDate.setBounds(new Rectangle(gap, 9, 60, 18));
        lblHeaderTorokuDate.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        //文字入力エリア

        txtHeaderSttDate.setBounds(new Rectangle(lblHeaderTorokuDate.getX() + lblHeaderTorokuDate.getWidth()+ 10, lblHeaderTorokuDate.getY(), 100, 20));
        txtHeaderSttDate.setHorizontalAlignment(SwingConstants.LEFT);
        txtHeaderSttDate.setFont(CAcConstant.FONT_CHAR);
        txtHeaderSttDate.setMargin(CAcConstant.MARGIN_CHAR);
        
        //「～」
        lblHeaderDateKara.setText("～");
        lblHeaderDateKara.setFont(CAcConstant.FONT_BODYLITERAL);
        lblHeaderDateKara.setBounds(new Rectangle(txtHeaderSttDate.getX() + txtHeaderSttDate.getWidth()+ 10, 9, 15, 18));
        lblHeaderDateKara.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        //文字入力エリア
        txtHeaderEndDate.setBounds(new Rectangle(lblHeaderDateKara.getX() + lblHeaderDateKara.getWidth()+ 10, lblHeaderTorokuDate.getY(), txtHeaderSttDate.getWidth(), 20));
        txtHeaderEndDate.setHorizontalAlignment(SwingConstants.LEFT);
        txtHeaderEndDate.setFont(CAcConstant.FONT_CHAR);
        txtHeaderEndDate.setMargin(CAcConstant.MARGIN_CHAR);

        btnHyoji.setFont(CAcConstant.FONT_CHAR);
        btnHyoji.setOpaque(true);
        btnHyoji.setMargin(new Insets(2, 0, 2, 0));
        btnHyoji.setText("表示");
        btnHyoji.setBounds(new Rectangle(txtHeaderEndDate.getX() + txtHeaderEndDate.getWidth() + 20 , lblHeaderTorokuDate.getY(), 80, 21));
        btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        //件数表示ラベル
        lblHeaderCnt.setFont(CAcConstant.FONT_BODYLITERAL);
        lblHeaderCnt.setBounds(new Rectangle(btnHyoji.getX() + btnHyoji.getWidth(), btnHyoji.getY(), 40, 18));
        lblHeaderCnt.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblHeaderCnt.setHorizontalAlignment(SwingConstants.RIGHT);
        // Placed 10 px above the count label's row, so lblRefresh fits 19 px below it inside the
        // 38-px-high header panel.
        chkHihyoji.setBounds(lblHeaderCnt.getX() + lblHeaderCnt.getWidth() + 20, lblHeaderCnt.getY() - 10, 460, 20);
        chkHihyoji.setOpaque(false);
        chkHihyoji.setBorder(BorderFactory.createEtchedBorder());
        chkHihyoji.setMargin(new Insets(2, 14, 2, 14));
        chkHihyoji.setText("解析失敗状態は非表示にする　※登録失敗、タイムアウト、完了（失敗）");
        
        lblRefresh.setBounds(chkHihyoji.getX() + 2, chkHihyoji.getY() + 19, 460, 20 );
        // The text matches Start_Timer, which uses 10000 ms as both the delay and the period.
        lblRefresh.setText("画像解析状態は10秒毎に自動更新されます");
        lblRefresh.setForeground(Color.red);       
        // ヘッダエンド

        // 明細ヘッダ
        int gapX = 1;
        int baseY = 10;
        int gapY = 1;
        lblTorokuDate.setText("登録日時");
        lblTorokuDate.setOpaque(true);
        lblTorokuDate.setBorder(BorderFactory.createLineBorder(Color.black));
        lblTorokuDate.setForeground(Color.white);
        lblTorokuDate.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblTorokuDate.setHorizontalAlignment(SwingConstants.CENTER);
        lblTorokuDate.setFont(CAcConstant.FONT_BODYLITERAL);
        lblTorokuDate.setBounds(new Rectangle(gap, baseY, 120, 42));

        lblFileName.setText("ファイル名");
        lblFileName.setOpaque(true);
        lblFileName.setBorder(BorderFactory.createLineBorder(Color.black));
        lblFileName.setForeground(Color.white);
        lblFileName.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblFileName.setHorizontalAlignment(SwingConstants.CENTER);
        lblFileName.setFont(CAcConstant.FONT_BODYLITERAL);
        lblFileName.setBounds(new Rectangle(lblTorokuDate.getX() + lblTorokuDate.getWidth() + gapX, baseY, 200, 42));

        lblKaisekiState.setText("画像解析状態");
        lblKaisekiState.setOpaque(true);
        lblKaisekiState.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKaisekiState.setForeground(Color.white);
        lblKaisekiState.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblKaisekiState.setHorizontalAlignment(SwingConstants.CENTER);
        lblKaisekiState.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKaisekiState.setBounds(new Rectangle(lblFileName.getX() + lblFileName.getWidth() + gapX, baseY, 232, 42));
        
        lblPassBank.setText("金融機関(支店)");
        lblPassBank.setOpaque(true);
        lblPassBank.setBorder(BorderFactory.createLineBorder(Color.black));
        lblPassBank.setForeground(Color.white);
        lblPassBank.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblPassBank.setHorizontalAlignment(SwingConstants.CENTER);
        lblPassBank.setFont(CAcConstant.FONT_BODYLITERAL);
        lblPassBank.setBounds(new Rectangle(lblKaisekiState.getX() + lblKaisekiState.getWidth() + gapX, baseY, 110, 42));
        
        lblMemo.setText("備考");
        lblMemo.setOpaque(true);
        lblMemo.setBorder(BorderFactory.createLineBorder(Color.black));
        lblMemo.setForeground(Color.white);
        lblMemo.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblMemo.setHorizontalAlignment(SwingConstants.CENTER);
        lblMemo.setFont(CAcConstant.FONT_BODYLITERAL);
        lblMemo.setBounds(new Rectangle(lblPassBank.getX() + lblPassBank.getWidth() + gapX, baseY, 92, 42));
        
        lblTorikomiState.setText("仕訳取込");
        lblTorikomiState.setOpaque(true);
        lblTorikomiState.setBorder(BorderFactory.createLineBorder(Color.black));
        lblTorikomiState.setForeground(Color.white);
        lblTorikomiState.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblTorikomiState.setHorizontalAlignment(SwingConstants.CENTER);
        lblTorikomiState.setFont(CAcConstant.FONT_BODYLITERAL);
        lblTorikomiState.setBounds(new Rectangle(lblMemo.getX() + lblMemo.getWidth() + gapX, baseY, 100, 42));
        
        lblYomikomi.setText("読込");
        lblYomikomi.setOpaque(true);
        lblYomikomi.setBorder(BorderFactory.createEtchedBorder());
        lblYomikomi.setForeground(Color.white);
        lblYomikomi.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblYomikomi.setHorizontalAlignment(SwingConstants.CENTER);
        lblYomikomi.setFont(CAcConstant.makeFont("Monospaced", Font.PLAIN, 10));
        // The read and delete columns split their 42-px header: a 21-px label on top and a 20-px
        // tick-all box below it at baseY + 21.
        lblYomikomi.setBounds(new Rectangle(lblTorikomiState.getX() + lblTorikomiState.getWidth() + gapX, baseY, 25, 21));

        //全選択用チェックボックス（読込）
        chkHeader.setBounds(new Rectangle(lblTorikomiState.getX() + lblTorikomiState.getWidth() + gapX, baseY + 21, 25, 20));
        chkHeader.setOpaque(true);
        chkHeader.setBorder(BorderFactory.createEtchedBorder());
        chkHeader.setBackground(CAcConstantMst.COLOR_LITERAL);
        chkHeader.setHorizontalAlignment(SwingConstants.CENTER);
        chkHeader.setBorderPaintedFlat(true);
        chkHeader.setBorderPainted(true);
        chkHeader.setMargin(new Insets(2, 14, 2, 14));
        chkHeader.setToolTipText("明細行のチェックを全てON、またはOFFにします");

        lblJyunban.setText("順番");
        lblJyunban.setOpaque(true);
        lblJyunban.setBorder(BorderFactory.createEtchedBorder());
        lblJyunban.setForeground(Color.white);
        lblJyunban.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblJyunban.setHorizontalAlignment(SwingConstants.CENTER);
        lblJyunban.setFont(CAcConstant.makeFont("Monospaced", Font.PLAIN, 10));
        // The order column (45 px wide) spans both header rows, because below it two controls
        // share the width: the number field and the image button.
        lblJyunban.setBounds(new Rectangle(lblYomikomi.getX() + lblYomikomi.getWidth() + gapX, baseY, 45, 41));

        lblDelete.setText("削除");
        lblDelete.setOpaque(true);
        lblDelete.setBorder(BorderFactory.createEtchedBorder());
        lblDelete.setForeground(Color.white);
        lblDelete.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblDelete.setHorizontalAlignment(SwingConstants.CENTER);
        lblDelete.setFont(CAcConstant.makeFont("Monospaced", Font.PLAIN, 10));
        lblDelete.setBounds(new Rectangle(lblJyunban.getX() + lblJyunban.getWidth() + gapX, baseY, 25, 21));

        //全選択用チェックボックス（削除）
        chkHeaderDel.setBounds(new Rectangle(lblJyunban.getX() + lblJyunban.getWidth() + gapX, baseY + 21, 25, 20));
        chkHeaderDel.setOpaque(true);
        chkHeaderDel.setBorder(BorderFactory.createEtchedBorder());
        chkHeaderDel.setBackground(CAcConstantMst.COLOR_LITERAL);
        chkHeaderDel.setHorizontalAlignment(SwingConstants.CENTER);
        chkHeaderDel.setBorderPaintedFlat(true);
        chkHeaderDel.setBorderPainted(true);
        chkHeaderDel.setMargin(new Insets(2, 14, 2, 14));
        chkHeaderDel.setToolTipText("明細行のチェックを全てON、またはOFFにします");

        // 明細ヘッダエンド
        // 明細ボディ
        txtTorokuDate.setMargin(CAcConstant.MARGIN_CHAR);
        txtTorokuDate.setFont(CAcConstant.FONT_CHAR);
        txtTorokuDate.setHorizontalAlignment(SwingConstants.LEFT);
        // Row 0 takes the x and width of its header label; every other body field copies this
        // field's y.
        txtTorokuDate.setBounds(new Rectangle(lblTorokuDate.getX(), lblTorokuDate.getY() + lblTorokuDate.getHeight() + gapY, lblTorokuDate.getWidth(), 20));

        txtFileName.setMargin(CAcConstant.MARGIN_CHAR);
        txtFileName.setFont(CAcConstant.FONT_CHAR);
        txtFileName.setHorizontalAlignment(SwingConstants.LEFT);
        txtFileName.setBounds(new Rectangle(lblFileName.getX(), txtTorokuDate.getY(), lblFileName.getWidth(), 20));

        txtKaisekiState.setMargin(CAcConstant.MARGIN_CHAR);
        txtKaisekiState.setHorizontalAlignment(SwingConstants.LEFT);
        txtKaisekiState.setFont(CAcConstant.FONT_CHAR);
        // Kept 12 px narrower than its header, so paint can draw the 12-px hourglass in the gap at
        // the right end of the column.
        txtKaisekiState.setBounds(new Rectangle(lblKaisekiState.getX(), txtTorokuDate.getY(), lblKaisekiState.getWidth() - 12, 20));
       
        txtPassBank.setMargin(CAcConstant.MARGIN_CHAR);
        txtPassBank.setHorizontalAlignment(SwingConstants.LEFT);
        txtPassBank.setFont(CAcConstant.FONT_CHAR);
        txtPassBank.setBounds(new Rectangle(lblPassBank.getX(), txtTorokuDate.getY(), lblPassBank.getWidth(), 20));

        txtMemo.setMargin(CAcConstant.MARGIN_CHAR);
        txtMemo.setHorizontalAlignment(SwingConstants.LEFT);
        txtMemo.setFont(CAcConstant.FONT_CHAR);
        txtMemo.setBounds(new Rectangle(lblMemo.getX(), txtTorokuDate.getY(), lblMemo.getWidth(), 20));

        txtTorikomiState.setMargin(CAcConstant.MARGIN_CHAR);
        txtTorikomiState.setFont(CAcConstant.FONT_CHAR);
        txtTorikomiState.setHorizontalAlignment(SwingConstants.LEFT);
        txtTorikomiState.setBounds(new Rectangle(lblTorikomiState.getX(), txtTorokuDate.getY(), lblTorikomiState.getWidth(), 20));
        
        chkBody.setBounds(new Rectangle(lblTorikomiState.getX() + lblTorikomiState.getWidth() + gapX, txtTorokuDate.getY(), 25, 20));
        chkBody.setOpaque(true);
        chkBody.setBorder(BorderFactory.createEtchedBorder());
        chkBody.setHorizontalAlignment(SwingConstants.CENTER);
        chkBody.setBorderPaintedFlat(true);
        chkBody.setBorderPainted(true);
        chkBody.setMargin(new Insets(2, 14, 2, 14));

        txtBangou.setMargin(CAcConstant.MARGIN_CHAR);
        txtBangou.setFont(CAcConstant.FONT_CHAR);
        txtBangou.setHorizontalAlignment(SwingConstants.CENTER);
        // The number field takes the first 23 px of the order column, and the image button starts
        // 23 px further right with the same width.
        txtBangou.setBounds(new Rectangle(lblJyunban.getX(), txtTorokuDate.getY(), lblJyunban.getWidth() - 22, 20));

        btnShowImage.setText("画");
        btnShowImage.setMargin(CAcConstant.MARGIN_CHAR);
        btnShowImage.setFont(CAcConstant.FONT_CHAR);
        btnShowImage.setHorizontalAlignment(SwingConstants.LEFT);
        btnShowImage.setBounds(new Rectangle(lblJyunban.getX() + 23, txtTorokuDate.getY(), lblJyunban.getWidth() - 22, 20));

        // Without extension this is 896 + 23 + 23 + 1 = 943, just past the image button and under
        // lblDelete.
        chkBody2.setBounds(new Rectangle(txtBangou.getX() + 23 + txtBangou.getWidth() + gapX, txtTorokuDate.getY(), 25, 20));
        chkBody2.setOpaque(true);
        chkBody2.setBorder(BorderFactory.createEtchedBorder());
        chkBody2.setHorizontalAlignment(SwingConstants.CENTER);
        chkBody2.setBorderPaintedFlat(true);
        chkBody2.setBorderPainted(true);
        chkBody2.setMargin(new Insets(2, 14, 2, 14));

        //スクロールバー
        bodyScrollBar.setVisibleAmount(5);
        // setbodyScrollBar later sets value, extent, minimum and maximum together from TopIndex
        // and dispArray, replacing the values set here.
        bodyScrollBar.setMinimum(1);
        bodyScrollBar.setMaximum(MaxMeisai - 1);
        bodyScrollBar.setBlockIncrement(MaxMeisai);
        bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
        // Starts at row 0 right of the delete checkbox and is 320 px tall, plus the height
        // extension.
        bodyScrollBar.setBounds(new Rectangle(chkBody2.getX() + chkBody2.getWidth()+1, txtTorokuDate.getY(), 21, 320+extendstoH768));
        bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {

            @Override
            public void adjustmentValueChanged(AdjustmentEvent e) {
                bodyScrollBar_adjustmentValueChanged(e);
            }
        });

        //メニュー
        menFile.setMnemonic('F');
        menFile.setText("ファイル（F）");
        menFile.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.setMnemonic('X');
        meiClose.setText("終了（X）");
        meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                meiClose_actionPerformed(e);
            }
        });
        meiShiwakeTorikomi.setMnemonic('S');
        meiShiwakeTorikomi.setText("仕訳確認（S）");
        meiShiwakeTorikomi.setBackground(CAcConstantMst.COLOR_PNL1);
        // Ctrl+S reaches the same handler as F8 through meiShiwakeTorikomi_actionPerformed.
        meiShiwakeTorikomi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK, false));
        meiShiwakeTorikomi.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                meiShiwakeTorikomi_actionPerformed(e);
            }
        });

        meiDelete.setMnemonic('D');
        meiDelete.setText("削除（D）");
        meiDelete.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiDelete.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                meiDelete_actionPerformed(e);
            }
        });

        jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);

        //「編集」メニュー項目
        meiCopy.setText("コピー(C)");
        meiCopy.setMnemonic('C');
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false));
        meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiCopy.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                meiCopy_actionPerformed(e);
            }
        });
        meiTrim.setText("切り取り(T)");
        meiTrim.setMnemonic('T');
        meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK, false));
        meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiTrim.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                meiTrim_actionPerformed(e);
            }
        });
        meiPaste.setText("貼り付け(P)");
        meiPaste.setMnemonic('P');
        meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK, false));
        meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiPaste.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                meiPaste_actionPerformed(e);
            }
        });
        meiTorikeshi.setMnemonic('K');
        meiTorikeshi.setText("リセット（K）");
        meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
        meiTorikeshi.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                meiTorikeshi_actionPerformed(e);
            }
        });
        menEdit.setMnemonic('E');
        menEdit.setText("編集（E）");
        menEdit.setBackground(CAcConstantMst.COLOR_PNL1);

        //「ヘルプ」メニュー項目
        meiVersion.setText("バージョン情報");
        meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
        meiVersion.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                meiVersion_actionPerformed(e);
            }
        });
        meiHelp.setMnemonic('H');
        meiHelp.setText("ヘルプ（H）");
        meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHelp.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                meiHelp_actionPerformed(e);
            }
        });
        menHelp.setMnemonic('H');
        menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        menHelp.setText("ヘルプ（H）");

        // 入力桁数の設定
        setMaxKetasu();

        //項目追加
        addComponents();
        //入力不可
        txtTorokuDate.setAcEditable(false);
        // The six text columns are display-only. Only the order number and the two checkboxes in
        // each row take input.
        txtFileName.setAcEditable(false);
        txtKaisekiState.setAcEditable(false);
        txtPassBank.setAcEditable(false);
        txtMemo.setAcEditable(false);
        txtTorikomiState.setAcEditable(false);
        //配列作成
        txttorokudate[0]=txtTorokuDate;
        // Only index 0 of each row array is filled here; the arrays then go to pnlFGBdSub and
        // setEntryFrmItems.
        txtfilename[0]=txtFileName;
        txtkaisekistate[0]=txtKaisekiState;
        txtpassbank[0]=txtPassBank;
        txtmemo[0]=txtMemo;
        txttorikomistate[0]=txtTorikomiState;
        chkbody[0]=chkBody;
        chkbody2[0]=chkBody2;
        txtbangou[0]=txtBangou;
        btngazou[0]=btnShowImage;

        //フレーム表示
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGHdSub,null);
        pnlFGHdSub.add(txtHeaderSttDate, null);
        pnlFGHdSub.add(txtHeaderEndDate, null);
        pnlFGHdSub.add(btnHyoji, null);
        pnlFGHdSub.add(lblHeaderTorokuDate, null);
        pnlFGHdSub.add(lblHeaderDateKara, null);
        pnlFGHdSub.add(lblHeaderCnt, null);
        pnlFGHdSub.add(chkHihyoji, null);
        pnlFGHdSub.add(lblRefresh, null);
        
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(pnlFGBdSub, null);
        pnlFGBdSub.add(chkHeader,null);
        // Whole row arrays are passed to the body panel, not single components.
        pnlFGBdSub.add(txttorokudate, null);
        pnlFGBdSub.add(txtfilename, null);
        pnlFGBdSub.add(txtkaisekistate, null);
        pnlFGBdSub.add(txtpassbank, null);
        pnlFGBdSub.add(txtmemo, null);
        pnlFGBdSub.add(txttorikomistate, null);
        pnlFGBdSub.add(chkbody, null);
        pnlFGBdSub.add(txtbangou, null);
        pnlFGBdSub.add(btngazou, null);
        pnlFGBdSub.add(bodyScrollBar, null);
        pnlFGBdSub.add(lblTorokuDate, null);
        pnlFGBdSub.add(lblFileName, null);
        pnlFGBdSub.add(lblKaisekiState, null);
        pnlFGBdSub.add(lblPassBank, null);
        pnlFGBdSub.add(lblMemo, null);
        pnlFGBdSub.add(lblTorikomiState, null);
        pnlFGBdSub.add(lblYomikomi, null);
        pnlFGBdSub.add(lblDelete, null);
        pnlFGBdSub.add(chkHeaderDel,null);
        pnlFGBdSub.add(chkbody2, null);
        pnlFGBdSub.add(lblJyunban, null);
        //メニュー
        menFile.add(meiShiwakeTorikomi);
        menFile.add(meiDelete);
        menFile.add(meiClose);
        jMenuBar1.add(menFile);
        jMenuBar1.add(menEdit);
        jMenuBar1.add(menHelp);
        setJMenuBar(jMenuBar1);
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        menEdit.addSeparator();
        menEdit.add(meiTorikeshi);
        menHelp.add(meiHelp);
        // Passes MaxMeisai rows, the header start field and the first body column to the base
        // frame. dispContents, dispLine and dispBlankLine index all MaxMeisai entries of every row
        // array after this call.
        setEntryFrmItems(pnlFG, MaxMeisai,1,txtHeaderSttDate,txttorokudate);
        addListeners();
        pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2, 0);
        pnlFG.setModeSensitive(true);
        pnlFG.setModeSensitive(chkHeader,true );//全選択フィールド
        pnlFG.setModeSensitive(chkHeaderDel,true );//全選択フィールド
        pnlFG.setModeSensitive(txtHeaderSttDate, true);
        pnlFG.setModeSensitive(txtHeaderEndDate, true);
        // Everything starts read-only except the two date fields. readMyArrayfromSvr switches the
        // body to display mode with the tick-all boxes live, and clearScreen with
        // setEnabledHeaderBtn switches it back.
        pnlFG.changeMode(false, null);
        pnlFG.changeMode(txtHeaderSttDate, true, CAcConstant.COLOR_MMODECHAR);
        pnlFG.changeMode(txtHeaderEndDate, true, CAcConstant.COLOR_MMODECHAR);

        // The layout work above must not count as a user change, or assureModify would ask on
        // close.
        setModified(false);
    }

    /**
     * Called from jbInit once ImageControl exists. Adds the image viewer panel to the field group
     * and lets the control add its own controls.
     */
    protected void addComponents() {
        pnlFG.add(pnlFGImageSub, null);
        pnlFGImageSub.add(pnlImage, null);

        // OCR画像表示管理コントロールに操作部品を登録する
        ImageControl.addCompo();
    }
    
    /**
     * The label is set before super.setTitleLabels, and setMstFrame runs last.
     */
    @Override
    public void setTitleLabels() {
        lblTitle.setText(getLabelTitle());
        super.setTitleLabels();
        setMstFrame();
    }

    /**
     * Passes F2, F3, F4, F5, F9, F11 and F6 to setEnabledFunctionButton before the base setup
     * runs.
     */
    @Override
    protected void setFunctionButton() {
        setEnabledFunctionButton(btnF2);
        setEnabledFunctionButton(btnF3);
        setEnabledFunctionButton(btnF4);
        setEnabledFunctionButton(btnF5);
        setEnabledFunctionButton(btnF9);
        setEnabledFunctionButton(btnF11);
        setEnabledFunctionButton(btnF6);

        // F8 gets its own icon here; btnControl later decides whether F8 acts as journal check or,
        // with Shift, as delete.
        btnF8.setIcon(CAcConstant.IMAGE_SWKKAKU);

        super.setFunctionButton();
    }

    
    /**
     * WindowListenerの処理を実装
     *
     * @param e WindowEvent
     */
    @Override
    protected void processWindowEvent(WindowEvent e) {

        // The closing event is handled here and not passed to super, so the window closes only
        // through dispose when assureModify agrees. Other window events go to super.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            clearSelectedLine();
            if (assureModify()) {
                this.dispose();
            }
        } else {
            super.processWindowEvent(e);
        }
    }

    /**
     * 明細行のスクロール
     *
     * @param e AdjustmentEvent
     */
    void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
        onScrollBarChanged(e);
    }

    /**
     * Passes a null event, so btnF8_actionPerformed skips its Shift branch.
     */
    void meiShiwakeTorikomi_actionPerformed(ActionEvent e) {
        btnF8_actionPerformed(null);
    }

    void meiClose_actionPerformed(ActionEvent e) {
        btnF12_actionPerformed(null);
    }

    void meiCopy_actionPerformed(ActionEvent e) {
        lineCopy(true);
    }

    void meiTrim_actionPerformed(ActionEvent e) {
        lineCut(true);
    }
    void meiPaste_actionPerformed(ActionEvent e) {
        linePaste(true);
    }

    void meiTorikeshi_actionPerformed(ActionEvent e) {
        btnF7_actionPerformed(null);
    }

    void meiHelp_actionPerformed(ActionEvent e) {
        btnF1_actionPerformed(null);
    }

    void meiVersion_actionPerformed(ActionEvent e) {
    }

    /**
     * This overload without arguments runs the delete confirmation; the overload that takes an
     * ActionEvent is the journal check.
     */
    protected void btnF8_actionPerformed() {
        meiDelete_actionPerformed(null);
    }

    /**
     * Loads the partner table and fills the rows before the window appears. dispArray is empty at
     * that point, so every row goes through dispBlankLine.
     */
    @Override
    public void show(){
        BzTorihikiArray =CRefTables.getBZTorihikisakiWithSonota();
        dispContents(0);
        super.show();
    }
    
    
    /**
     * 入力桁数の設定
     */
    @Override
    public void setMaxKetasu(){
        // Two characters at most, so with the number filter an order number stays within 0–99 and
        // the Integer.parseInt calls in sort cannot overflow.
        txtBangou.setMaxLen(2);
    }



    /**
     * topIndex is the record index shown in screen row 0. Screen rows past the data, and blank records,
     * are cleared. Focus is taken away with fakeFocusLost and given back afterwards, so rewriting
     * the fields raises no focus-lost handling.
     */
    public void dispContents(int topIndex) {

        JComponent comp = pnlFG.fakeFocusLost();
        // Set before the loop because onConfirmShori, onChangedShori and the image button map a
        // screen row to a record as row + TopIndex[Bodysu].
        TopIndex[Bodysu] = topIndex;
        int maxIndex = dispArray.getMaxIndex();
        for (int i = 0; i < MaxMeisai; i++) {
            int index = i + TopIndex[Bodysu];
            // Rows past the last record are blanked, so after a shorter refresh no old values stay
            // on screen.
            if (index < maxIndex) {
                COCRImageMst PReclayMst = (COCRImageMst) dispArray.get(index);
                if (PReclayMst.isBlank() == false) {
                    dispLine(i, PReclayMst);
                } else {
                    dispBlankLine(i);
                }
            } else {//レコードが無い場合、空行を表示
                dispBlankLine(i);
            }
        }
        //スクロールバーの表示処理
        setbodyScrollBar();

        pnlFG.fakeFocusGain(comp);

        repaint();
    }

    /**
     * The base end-of-body handling is bounded by dispArray, the array on display.
     */
    public boolean onBodyEndShori(int keyCode, int modifiers) {//終端処理
        return super.onBodyEndShori(keyCode, modifiers, dispArray.getMinIndex(), dispArray.getMaxIndex());
    }


    /**
     * 入力イベント処理
     *
     * @param e イベント情報
     * @return コンポーネント
     */
    @Override
    public JComponent onEnteredShori(SyreLiaEvent e) {
        // The Display button validates and reads; its handler is below.
        if(e.Source==btnHyoji){
            btnHyoji_entered(e);
        }
        else if(e.Source==btngazou){
            try {
                // The image button's row is mapped to its record through TopIndex.
                COCRImageMst tmpMst = (COCRImageMst)dispArray.get(e.Index + TopIndex[Bodysu]);
                int recCount = tmpMst.AnalyzeRecs == null ? 0 : tmpMst.AnalyzeRecs.length;
                for(int i = 0; i < recCount; i++) {
                    COCRImageMst.CAnalyzeRec rec = tmpMst.AnalyzeRecs[i];
                    String szImg = CAcOCRManager.getImage(rec.StoreNo, rec.ImageNo, rec.AnalyzeNo, UseCache);
                    ImageControl.setFilePath(szImg, rec.FileName, rec.StoreNo, rec.ImageNo, rec);
                }
                // Every analysis record of the image is registered with ImageControl before
                // doZentaiHyoji, so an image with three analyses passes three files. UseCache lets
                // getImage reuse cached files.
                ImageControl.doZentaiHyoji();
            } catch (CAcException ex) {
                CMsgBox.show(this, ex);
            }
        }
        // super runs on every path, including after an image error.
        return super.onEnteredShori(e);
    }

    /**
     * フォーカス取得時の処理
     *
     * @param e SyreLiaEvent
     */
    @Override
    public void onFocusGetShori(SyreLiaEvent e) {
        // Line selection is cleared before super, so btnControl, which runs after super, sees no
        // selected lines.
        LineIsSelected = false;
        SelLineStart = -1;
        SelLineEnd = -1;
        super.onFocusGetShori(e);
        btnControl();
    }
    
    /**
     * フォーカス喪失時の処理
     *
     * @param e SyreLiaEvent
     */
    @Override
    protected void onFocusLostShori(SyreLiaEvent e) {
        super.onFocusLostShori(e);
    }

    /**
     * 確定イベント処理
     *
     * @param e イベント情報
     */
    @Override
    public void onConfirmShori(SyreLiaEvent e) {
        // The base confirm handling runs first, then this screen's own fields.
        super.onConfirmShori(e);
        
        COCRImageMst tmpMst = null;
        int index = e.Index + TopIndex[Bodysu];
        if ((dispArray.getMinIndex() <= index) & (index < dispArray.getMaxIndex())) {
            tmpMst = (COCRImageMst) dispArray.get(index);
        }
        
        // Confirming a date field reports errors on the error label instead of in a dialog
        // (fromBtnHyoji false).
        if (e.Source == txtHeaderSttDate) {
            checkHeaderDate(txtHeaderSttDate,false);
        }else if (e.Source == txtHeaderEndDate){
            checkHeaderDate(txtHeaderEndDate,false);
        } else if (e.Source == chkHeader) {
            checkchkHeader();
        }else if(e.Source==chkHeaderDel){
            checkchkHeaderDel();
        }

        MyArray.hello();
    }
    
    /**
     * Switching the hide box only repoints dispArray; no server read happens. The rows restart
     * from the top because the current TopIndex belongs to the other array and may lie past the
     * end of this one. The count shown is the size of the array now on display.
     */
    private void checkchkHihyoji(){
        if (chkHihyoji.isSelected()) {
            dispArray = successArray;
        } else {
            dispArray = MyArray;
        }
        CntRead = dispArray.size();
        lblHeaderCnt.setText(CntRead + "行");
        dispContents(0);
    }
    
    /**
     * Tick-all for the read column. When ticking, only rows that pass isSelectTaisho against one
     * passbook are ticked: the passbook of a row already ticked, or else that of the first
     * eligible row. Unticking clears every non-blank analysed row, imported or not. Example: with
     * nothing ticked and rows for passbooks A, B, A, ticking the header ticks the first and third
     * rows only.
     */
    private void checkchkHeader(){
        // 選択されている通帳連携情報を取得
        CPassBankRenkeiRec selectedTsuchoRenkeiRec = getSelectedTsuchoRenkeiRec(true);
        // 選択対象が無いのに全選択しようとした場合は何もしない
        if (chkHeader.isSelected() && selectedTsuchoRenkeiRec == null) {
            // With no eligible row nothing is ticked, while the header box itself stays ticked.
            return;
        }
        // start..end is the window of visible records, and counter tracks the screen row of each
        // record inside it.
        int start = TopIndex[Bodysu];
        int end = TopIndex[Bodysu] + MaxMeisai;
        boolean allchk = chkHeader.isSelected();//ヘッダ選択チェック
        CMstArray dispArrayTemp;
        // The array not on display: with the hide box ticked dispArray is successArray, so MyArray
        // is updated, and the other way round.
        if (chkHihyoji.isSelected()) {//非表示チェック
            dispArrayTemp = MyArray;
        } else {
            dispArrayTemp = successArray;
        }
        int maxidx = dispArray.getMaxIndex();
        int minidx = dispArray.getMinIndex();
        int counter = 0;
        for (int index = minidx; index < maxidx; index++) {
            COCRImageMst mst = (COCRImageMst) dispArray.get(index);
            // When ticking, already imported rows are left out, as the comment on the condition
            // says; when unticking, the last two conditions always hold.
            if (!mst.isBlank() && mst.hasAnalyze()
                    && (mst.getImpState() == "" || !allchk)   // 取込済みは全選択の対象外
                    && (!allchk || allchk && isSelectTaisho(mst, selectedTsuchoRenkeiRec, false))) {
                mst.IsSelect = allchk;//ヘッダチェックを表示配列に反映する
                //もう一方の配列にも反映する
                for (int i = 0; i < dispArrayTemp.size(); i++) {
                    COCRImageMst temp = (COCRImageMst) dispArrayTemp.get(i);
                    if (mst.ID.equals(temp.ID) && temp.IsSelect != mst.IsSelect) {
                        temp.IsSelect = mst.IsSelect;
                        break;
                    }
                }
                // Only rows in the visible window need their checkbox changed; dispContents draws
                // the others from the record when they scroll in.
                if (index >= start && index < end) {//画面に表示中の行
                    chkbody[counter].setSelected(allchk);
                }
            }
            if (index >= start && index < end) {
                counter++;
            }
        }

    }

    /**
     * Tick-all for the delete column: every non-blank analysed row gets IsSelect2, with no
     * passbook or import check. Each change is copied into the other array by ID and shown for the
     * rows in the visible window.
     */
    private void checkchkHeaderDel(){
        int maxidx = dispArray.getMaxIndex();
        int minidx = dispArray.getMinIndex();
        int counterd = 0;
        int start = TopIndex[Bodysu];
        int end = TopIndex[Bodysu] + MaxMeisai;
        boolean allchk = chkHeaderDel.isSelected();//ヘッダ選択チェック
        CMstArray dispArrayTempp;
        if (chkHihyoji.isSelected()) {//非表示チェック
            dispArrayTempp = MyArray;
        } else {
            dispArrayTempp = successArray;
        }

        for (int index = minidx; index < maxidx; index++) {
            COCRImageMst mstd = (COCRImageMst) dispArray.get(index);
            if (!mstd.isBlank() && mstd.hasAnalyze()) {
                mstd.IsSelect2 = allchk;//ヘッダチェックを表示配列に反映する
                for (int i = 0; i < dispArrayTempp.size(); i++) {
                    COCRImageMst tempp = (COCRImageMst) dispArrayTempp.get(i);
                    if (mstd.ID.equals(tempp.ID) && tempp.IsSelect2 != mstd.IsSelect2) {
                        tempp.IsSelect2 = mstd.IsSelect2;
                        break;
                    }
                }
                if (index >= start && index < end) {//画面に表示中の行
                    chkbody2[counterd].setSelected(allchk);
                }
            }
            if (index >= start && index < end) {
                counterd++;
            }
        }

    }

    /**
     * 選択されている通帳連携情報を取得する
     * @param isDefault trueの場合、選択が無ければ選択対象となる先頭の通帳連携情報を返す
     * @return 選択された通帳連携情報
     */
    private CPassBankRenkeiRec getSelectedTsuchoRenkeiRec(boolean isDefault) {
       
        int maxidx = dispArray.getMaxIndex();
        int minidx = dispArray.getMinIndex();
        CPassBankRenkeiRec selectedTsuchoRenkeiRec = null;
        CPassBankRenkeiRec defaultTsuchoRenkeiRec = null;

        // One pass finds two results: the passbook of the first eligible row as a default, and the
        // passbook of the first ticked non-blank row that has one. The loop stops only at that
        // ticked row, and in that case the default is not returned.
        for (int index = minidx; index < maxidx; index++) {
            COCRImageMst mst = (COCRImageMst) dispArray.get(index);
            if (defaultTsuchoRenkeiRec == null && isSelectTaisho(mst, null, false) == true) {
                defaultTsuchoRenkeiRec = mst.TsuchoRenkeiRec;
            }
            if ((mst.isBlank() == false) && (mst.IsSelect == true)) {
                selectedTsuchoRenkeiRec = mst.TsuchoRenkeiRec;
                if (selectedTsuchoRenkeiRec != null) {
                    break;
                }
            }
        }
        // Example: with no ticked row, isDefault true returns the first eligible row's passbook
        // and isDefault false returns null.
        return selectedTsuchoRenkeiRec == null && isDefault ? defaultTsuchoRenkeiRec : selectedTsuchoRenkeiRec;
        
    }
    
    /***
     * 選択対象かどうかチェックする
     * @param mst 画像の情報
     * @param selectedTsuchoRenkeiRec 選択された通帳連携情報
     * @param ignoreImp trueの場合、取込状態をチェックしない
     * @return true：選択対象である、false:選択対象ではない
     */
    private boolean isSelectTaisho(COCRImageMst mst, CPassBankRenkeiRec selectedTsuchoRenkeiRec, boolean ignoreImp) {
        if (mst == null) {
            return false;
        }
        // With ignoreImp false an imported image cannot be selected. checkchkBody passes true, so
        // a single tick is refused only for a passbook mismatch or missing data.
        if(!ignoreImp) {
            if (mst.getImpState() != "") {//取込済み
                return false;
            }
        }
        if (mst.hasAnalyze() == false) {//解析情報無し
            return false;
        }
        if(mst.TsuchoRenkeiRec == null) {//通帳無し
            return false;
        }
        // 他の通帳が選択されている場合
        if(selectedTsuchoRenkeiRec != null && !mst.TsuchoRenkeiRec.equals(selectedTsuchoRenkeiRec)) {
            // Reached when the image's passbook differs from the selected one; a null selected
            // passbook accepts any linked passbook.
            return false;
        }
        return true;
        
    }

    /**
     * Single tick in the read column. getSelectedTsuchoRenkeiRec(false) runs before mst.IsSelect
     * is set, so it sees only the other ticked rows. If they belong to another passbook, message
     * 365 is shown and the box is unticked, leaving the record unchanged. Example: with a row of
     * passbook A ticked, ticking a row of passbook B is refused. Unticking always goes through.
     */
    private void checkchkBody(int index, COCRImageMst mst) {
        if (chkbody[index].isSelected()) {
            // 選択中の通帳と異なる画像を選択したケース
            CPassBankRenkeiRec selectedTsuchoRenkeiRec = getSelectedTsuchoRenkeiRec(false);
            if (selectedTsuchoRenkeiRec != null && !isSelectTaisho(mst, selectedTsuchoRenkeiRec, true)) {
                CMsgBox.show(this, 365, "", "CPassBankImageIchiranFrm");
                // 選択を解除する
                chkbody[index].setSelected(false);
                return;
            }
        }

        // The record flag follows the checkbox, then the copy in the other array is updated.
        mst.IsSelect = chkbody[index].isSelected();
        updateCheckBoxState(mst);
    }
    
    /**
     * Copies IsSelect to the first record in the array not on display that has the same ID and a
     * different flag. successArray holds clones of MyArray records, so each array has its own
     * flags and they stay in step only through calls like this one.
     */
    private void updateCheckBoxState(COCRImageMst mst) {
        CMstArray dispArrayTemp;
        if (chkHihyoji.isSelected()) {
            dispArrayTemp = MyArray;
        } else {
            dispArrayTemp = successArray;
        }
        for (int i = 0; i < dispArrayTemp.size(); i++) {
            COCRImageMst temp = (COCRImageMst) dispArrayTemp.get(i);
            if (mst.ID.equals(temp.ID) && temp.IsSelect != mst.IsSelect) {
                temp.IsSelect = mst.IsSelect;
                break;
            }
        }            
    }
    
    /**
     * Delete ticks have no passbook rule; any enabled row can be ticked.
     */
    private void checkchkBody2(int index, COCRImageMst mst) {
        mst.IsSelect2 = chkbody2[index].isSelected();
        updateCheckBoxState2(mst);
    }
    
    /**
     * Same mirroring as updateCheckBoxState, for the delete flag IsSelect2.
     */
    private void updateCheckBoxState2(COCRImageMst mst) {
        CMstArray dispArrayTemp;
        if (chkHihyoji.isSelected()) {
            dispArrayTemp = MyArray;
        } else {
            dispArrayTemp = successArray;
        }
        for (int i = 0; i < dispArrayTemp.size(); i++) {
            COCRImageMst temp = (COCRImageMst) dispArrayTemp.get(i);
            if (mst.ID.equals(temp.ID) && temp.IsSelect2 != mst.IsSelect2) {
                temp.IsSelect2 = mst.IsSelect2;
                break;
            }
        }        
    }
    
    /**
     * The typed order number is stored on the record and copied to the other array; a cleared
     * field stores no number (null). createDenpyoRec uses it to sort the ticked images.
     */
    private void setNo(int index, COCRImageMst mst) {
        mst.No = txtbangou[index].getText().isEmpty() ? null : txtbangou[index].getText();
        updateNo(mst);
    }
    
    /**
     * Copies the order number to the record with the same ID in the array not on display.
     */
    private void updateNo(COCRImageMst mst) {
        CMstArray dispArrayTemp;
        if (chkHihyoji.isSelected()) {
            dispArrayTemp = MyArray;
        } else {
            dispArrayTemp = successArray;
        }        
        for (int i = 0; i < dispArrayTemp.size(); i++) {
            COCRImageMst temp = (COCRImageMst) dispArrayTemp.get(i);
            if (mst.ID.equals(temp.ID) && temp.No != mst.No) {
                temp.No = mst.No;
                break;
            }
        }
    }

    /**
     * 入力された日付の妥当性をチェックする
     *
     * @return 日付妥当性 [true:妥当/false:妥当ではない]
     */
    private boolean checkHeaderDate(Object oajSource, boolean fromBtnHyoji) {

        boolean rtnValue = true;
        CDateRec sy = new CDateRec();
        // The valid range is rebuilt from today on every call: from sy.add(-1, 0, 0) to sy.add(0,
        // 0, 1).
        sy.setToday();
        //現在より1年以内の範囲を設定する
        CDateRange SyDateRange = new CDateRange( sy.add(-1, 0, 0) ,sy.add(0, 0, 1) );
        // HeaderSttDate is cleared first, so a failing entry leaves it null instead of an earlier
        // valid date; an empty field takes the range start.
        if (oajSource == txtHeaderSttDate) {
            // 日付 from
            HeaderSttDate = null;
            String date = txtHeaderSttDate.getText();
            if(date == null || CSjis.AcTrim(date).equals("")){
                HeaderSttDate = SyDateRange.getStart();
            } else {
                CDateRec hdDate = new CDateRec(date);
                // The field is rewritten with hdDate.format() before validation, so it shows the
                // parsed form even when the check fails.
                txtHeaderSttDate.setText(hdDate.format());
                if (hdDate.checkDate() != 0) {
                    // fromBtnHyoji chooses a dialog (Display button) or the inline error label
                    // (field confirm).
                    if (fromBtnHyoji) {
                        CMsgBox.show(this, 3, "", "CPassBankImageIchiranFrm"); // 日付エラー
                    } else {
                        setErrMsgLabel(txtHeaderSttDate, CMessages.getMessage(3));
                    }
                    rtnValue = false;
                } else if ( SyDateRange.inRange(hdDate) == false ){
                    if (fromBtnHyoji) {
                        CMsgBox.show(this, 3, "現在より1年以内", "CPassBankImageIchiranFrm"); // 日付エラー
                    } else {
                        setErrMsgLabel(txtHeaderSttDate, CMessages.getMessage(3) + "現在より1年以内");
                    }
                    rtnValue = false;
                }  else {
                    this.HeaderSttDate = hdDate;
                }
            }
        } else if (oajSource == txtHeaderEndDate) {
            // 日付 to
            HeaderEndDate = null;
            String date = txtHeaderEndDate.getText();
            if( date == null || CSjis.AcTrim(date).equals("")){
                // An empty end field takes the range end stepped back with add(0, 0, -1).
                HeaderEndDate = SyDateRange.getEnd().add(0,0,-1);
            } else {
                CDateRec hdDate = new CDateRec(date);
                txtHeaderEndDate.setText(hdDate.format());
                if (hdDate.checkDate() != 0) {
                    if (fromBtnHyoji) {
                        CMsgBox.show(this, 3, "", "CPassBankImageIchiranFrm"); // 日付エラー
                    } else {
                        setErrMsgLabel(txtHeaderEndDate, CMessages.getMessage(3));
                    }

                    rtnValue = false;
                } else if ( SyDateRange.inRange(hdDate) == false ){
                    if (fromBtnHyoji) {
                        CMsgBox.show(this, 3, "現在より1年以内", "CPassBankImageIchiranFrm"); // 日付エラー
                    } else {
                        setErrMsgLabel(txtHeaderEndDate, CMessages.getMessage(3) + "現在より1年以内");
                    }
                    rtnValue = false;
                } else if( !compareDate(txtHeaderSttDate.getText(), txtHeaderEndDate.getText()) ) {
                    if (fromBtnHyoji) {
                        CMsgBox.show(this, 5, "", "CPassBankImageIchiranFrm"); // 日付の大小エラー
                    } else {
                        setErrMsgLabel(txtHeaderEndDate, CMessages.getMessage(5));
                    }
                    rtnValue = false;
                } else {
                    this.HeaderEndDate = hdDate;
                }
            }
        }
        return rtnValue;
    }


    /**
     * 日付の大小チェック
     * start <= end
     *
     * @param sttDate
     * @param endDate
     * @return compare: True or False
     */
    private boolean compareDate(String sttDate, String endDate) {
        // Returns false only when both texts are non-blank and the start parses to a later date
        // than the end; a blank side always passes.
        if( sttDate != null && !CSjis.AcTrim(sttDate).equals("") &&
                endDate != null && !CSjis.AcTrim(endDate).equals("") ) {
            //両方の日付の大小を比較する
            if( new CDateRec(sttDate).compareTo(new CDateRec(endDate)) > 0 ) {
                return false;
            }
        }
        return true;
    }

    /**
     * コンポーネントの変化
     *
     * @param e イベント情報
     */
    public void onChangedShori(SyreLiaEvent e) {
        COCRImageMst tmpMst = null;
        // e.Index is a screen row and is negative for header sources. tmpMst stays null when the
        // row has no record.
        if (e.Index >= 0) {
            int index = e.Index + TopIndex[Bodysu];
            if ((dispArray.getMinIndex() <= index) & (index < dispArray.getMaxIndex())) {
                tmpMst = (COCRImageMst) dispArray.get(index);
            }
        }

        if (e.Source == chkHeader) {
            checkchkHeader();
        } else if(e.Source==chkbody){
            checkchkBody(e.Index, tmpMst);
        } else if(e.Source==chkHihyoji){
            checkchkHihyoji();
        } else if (e.Source == chkHeaderDel) {
            checkchkHeaderDel();
        } else if (e.Source == chkbody2) {
            checkchkBody2(e.Index, tmpMst);
        } else if (e.Source == txtbangou) {
            setNo(e.Index, tmpMst);
        }
        
        // Runs after every change, so F8, delete and the menus follow the tick state at once.
        btnControl();
    }

    /**
     * フォーカスセットのパターン　通常
     */
    @Override
    public void setFieldToPaint() {

        // The body focus range runs from the first column (registration date) to the delete
        // checkbox, starting at row 0.
        super.setFieldToPaint();
        pnlFG.SttCompo = txttorokudate;
        pnlFG.EndCompo = chkbody2;
        pnlFG.MinIndex = 0;
    }

    /**
     * キーイベント処理
     *
     * @param e キーイベント情報
     */
    public void this_keyPressed(KeyEvent e) {
        // dispArray's bounds let the base key handling stop at the last record; buttons are
        // refreshed after every key.
        super.this_keyPressed(e, dispArray.getMinIndex(), dispArray.getMaxIndex());
        btnControl();
    }

    @Override
    public boolean isCurrentSet(SyreLiaEvent e) {
        return true;
    }

    /**
     * フレーム クローズ処理のオーバーライド
     */
    @Override
    public void dispose() {
        // The timer stops first, so no refresh is queued against an array being shut down;
        // receiving stops before terminateMst.
        Stop_Timer();
        // 画像配列検索クラスを解放する
        MyArray.stopReceiving();
        MyArray.terminateMst();
        super.dispose();
    }

    public void btnF7_actionPerformed(ActionEvent e) {

        // Reset: once assureModify agrees, the arrays are emptied, the rows blanked, the timer
        // stopped inside clearScreen and the date fields made editable again. If the user
        // declines, focus returns to the current field.
        clearSelectedLine();
        if (assureModify() == false) {
            getCurrentCompo().requestFocus();
            return;
        }
        releaseLock();
        clearScreen();
        this.txtHeaderSttDate.requestFocus();
    }
    
    /**
     * リンク先画面が閉じられた時の処理
     */
    @Override
    public void motoDenpyoClosed() {
        super.motoDenpyoClosed();
        // LinkType 1 only resumes polling. LinkType 2 is set when F8 opens the journal screen; in
        // that case the list is reloaded only when the screen reports isTorikomi(), and otherwise
        // polling resumes on the current data.
        if (LinkType == 1) {
            Start_Timer();
            return;
        }
        if (LinkType == 2 && !MeisaiDataCnvFrm.isTorikomi()) {
            Start_Timer();
            return;
        }
        // The top row is saved before the reload, because readMyArrayfromSvr resets TopIndex to
        // the first record.
        int oldTopRec = TopIndex[Bodysu];
              
        // 画像配列を再読込
        readMyArrayfromSvr();
        // チェックされていたレコードを再選択する
        int CntRead2 = IsSelectList.size();
        int maxidx = dispArray.getMaxIndex();
        int minidx = dispArray.getMinIndex();
        int index;
        // Ticks are restored by position from IsSelectList, which is ascending because
        // setSelectList scanned upward. minidx moves past each match so that the next search
        // starts there, and a position at or beyond the new maxidx matches nothing.
        for(int i=0;i<CntRead2;i++){
            index = IsSelectList.get(i).intValue();
            for (int j = minidx; j < maxidx; j++) {
                if (index == j) {
                    COCRImageMst OCRImageMst = (COCRImageMst) dispArray.get(j);
                    OCRImageMst.IsSelect = true;
                    minidx = j + 1;
                    break;
                }
            }
        }
        // The current index and the old top row are restored after the reload, so the screen
        // returns to where it was.
        dispArray.setCurrentIndex(CurrentIndex);
        dispContents(oldTopRec);
        Start_Timer();
    }

    @Override
    public void btnF8_actionPerformed(ActionEvent e) {
        // btnControl enables F8 only while IsSelectedMst finds a read tick, so past this line at
        // least one row is ticked.
        if (btnF8.isEnabled() == false) return;
        // Shift時の場合
        if ((e != null) && IsShiftPressed) {
            // With Shift held F8 runs the base frame's action; a null event from the menu never
            // takes this path.
            super.btnF8_actionPerformed(e);
            return;
        }
        // Only one journal screen is open at a time.
        if(MeisaiDataCnvFrmLink != null && MeisaiDataCnvFrmLink.isShowing()){
            // リンク先が開いている場合、何もしない
            return;
        }
        // Polling is stopped while slips are built and the journal screen is open. The early
        // returns after a conversion error or an empty result restart it, and motoDenpyoClosed
        // restarts it after the screen closes.
        Stop_Timer();
        MeisaiDataCnvFrmLink = new CFrameLink(this);

        // Reset so that convert starts a new request for this batch.
        ActPassBankCom = null;
        Vector<COCRImageMst.CPassBankDenpyoRec> denRecs = null;
        try{
            denRecs = createDenpyoRec();
        }catch(CAcException cae){
            CMsgBox.show(this, cae);
            Start_Timer();
            return;
        }
        
        // An empty result means no successful analysis produced a slip.
        if(denRecs.size() == 0){
            CMsgBox.show(this, 4194339, "登録できる伝票はありません。", "CPassBankImageIchiranFrm");
            Start_Timer();
            return;
        }
        // Positions of the ticked rows are saved for motoDenpyoClosed.
        setSelectList();
        
        //リンク先フレームを表示する
        try {
            // 選択されている通帳連携情報を取得する
            CPassBankRenkeiRec selectedTsuchoRenkeiRec = getSelectedTsuchoRenkeiRec(false);
            // Taken with isDefault false, so this is the passbook of the first ticked row that has
            // one. UnCompleteDlg, set by createDenpyoRec, goes to the new screen with the slips.
            MeisaiDataCnvFrm = new CPassBankMeisaiDataCnvFrm(denRecs, UnCompleteDlg, selectedTsuchoRenkeiRec);
            MeisaiDataCnvFrmLink.show(MeisaiDataCnvFrm);
            LinkType = 2;
        } catch (Exception ex) {
            ex.printStackTrace();
            try{
                MeisaiDataCnvFrmLink.terminate();
            }catch(CAcException cae){
                //何もしない
            }
            getCurrentCompo().requestFocus();
            return;
        }

        getCurrentCompo().requestFocus();
    }

    /**
     * Builds the slip records for the journal screen from the ticked rows. For each successful
     * analysis record of each ticked image, the journal XML is fetched, turned into reading
     * records and then into slips through HenkanArray. Conversion errors and warnings from all
     * records are gathered into one non-modal CUnCompleteDlg left in UnCompleteDlg; when there are
     * none, UnCompleteDlg stays null.
     */
    private Vector<COCRImageMst.CPassBankDenpyoRec> createDenpyoRec() throws CAcException {
        UnCompleteDlg = null;
        Vector<COCRImageMst.CPassBankDenpyoRec> denpyoRecs = new Vector<COCRImageMst.CPassBankDenpyoRec>();
        ArrayList<COCRImageMst> list = new ArrayList<COCRImageMst>();

        StringBuffer errors = new StringBuffer();
        int errorCount = 0;
        int messageCount = 0;

        int maxidx = dispArray.getMaxIndex();
        int minidx = dispArray.getMinIndex();
        for (int i = minidx; i < maxidx; i++) {
            COCRImageMst Mst = (COCRImageMst) dispArray.get(i);
            if (Mst.IsSelect) {
                list.add(Mst);
            }
        }

        // Sorted before conversion, so slip order follows the typed order numbers.
        // Collections.sort is stable, so rows with equal numbers or no number keep their display
        // order.
        sort(list);//順番で並べ替え

        for (int i = minidx; i < list.size(); i++) {
            COCRImageMst Mst = list.get(i);
            //  チェックされているレコードを処理
            if (!Mst.IsSelect) {
                continue;
            }

            int recCount = Mst.AnalyzeRecs == null ? 0 : Mst.AnalyzeRecs.length;

            for (int J = 0; J < recCount; J++) {
                COCRImageMst.CAnalyzeRec rec = Mst.AnalyzeRecs[J];
                // Analysis records that did not succeed produce neither slips nor messages.
                if (rec.IsSuccess() == false) {
                    continue;
                }

                // The conversion master is loaded only when a successful record is met, so ticking
                // only failed images never reads it.
                if(HenkanArray == null){
                    HenkanArray = readHenkanArray(this);
                }
                COCRXmlShiwake xmlShiwake = CAcOCRManager.getShiwakePBank(Mst.getStoreNo(), Mst.getImageNo(), String.valueOf(rec.AnalyzeNo)).shiwake;

                // A new reading record is attached to rec before convertYomitoriMeisaiRec fills it
                // from the XML.
                rec.YomitoriRec = rec.new COCRYomitoriRec();
                CAcOCRManager.convertYomitoriMeisaiRec(xmlShiwake, (byte) 3, rec, CLoginInfo.getLoginInfo().KigyoZaimuType);

                List<ICnvOCRReaderItem> recs = Arrays.asList((ICnvOCRReaderItem[]) rec.YomitoriRec.YomitoriMeisaiRecs);
                // Converts the reading lines into slips using the conversion master; the result
                // also carries the error and warning holder used below.
                CAcOCRManager.CReadResult readResult = CAcOCRManager.convertDenpyosForPassBank(65535, HenkanArray, recs);
                
                if (readResult.DenpyoRecs != null && readResult.DenpyoRecs.length > 0) {
                    for (int kkk = 0; kkk < readResult.DenpyoRecs.length; kkk++) {
                        // Each slip gets its own clone of the analysis record, tagged with its
                        // position kkk in the result: three slips from one analysis carry 0, 1 and
                        // 2.
                        readResult.DenpyoRecs[kkk].MstLinkOnject = (COCRImageMst.CAnalyzeRec)rec.clone();
                        ((COCRImageMst.CAnalyzeRec)readResult.DenpyoRecs[kkk].MstLinkOnject).setMeisaiIndexAndBorder(kkk);
                        denpyoRecs.add(this.convert(readResult.DenpyoRecs[kkk]));
                    }
                }
                // 変換時のエラー・警告を集計する
                if (readResult.isError() || readResult.isWarning()) {
                    // Error and warning counts add up over all records. Each message block is
                    // headed by the first reading item of this record's list.
                    errorCount += readResult.ErrorHolder.getErrorCount();
                    messageCount += readResult.ErrorHolder.getWarningCount();
                    errors.append(getDenpyoHenkanErrMessage(recs.get(0), readResult.getMessage()));
                }
            }
        }
        // The dialog is built whenever there is at least one error or warning; its text holds one
        // block per record that reported any.
        if (errorCount > 0 || messageCount > 0) {
            UnCompleteDlg = new CUnCompleteDlg(MeisaiDataCnvFrm, "確認",
                    "伝票変換時にエラー、もしくは警告が発生しています。",
                    errors.toString(), resizer == null ? null : (CResizer) resizer.clone());
            UnCompleteDlg.setModal(false);
        }
        return denpyoRecs;

    }
    
    /**
     * Formats one message block: a dashed rule, the image information for the analysis type, file
     * name and analysis number, the information for the file name store_image_analysis.jpg,
     * another rule, then the message, all separated by CRLF. Example: store S1, image 7 and
     * analysis 2 give S1_7_2.jpg.
     */
    public static String getDenpyoHenkanErrMessage(ICnvOCRReaderItem rec, String errMsg)throws CAcException {
        StringBuffer retStr = new StringBuffer();
        
        retStr.append("-------------------------------------------");
        retStr.append("\r\n");
        retStr.append(COCRImageControl.getImageInfo(rec.getAnalyzeType(), rec.getFileName(), rec.getAnalyzeNo()));
        retStr.append("\r\n");
        retStr.append(COCRImageControl.getImageInfo(rec.getStoreNo()
                + "_"
                + rec.getImageNo()
                + "_"
                + rec.getAnalyzeNo() + ".jpg"
                ));
        retStr.append("\r\n");
        retStr.append("-------------------------------------------");
        retStr.append("\r\n");
        retStr.append(errMsg);
        
        return retStr.toString();
    }
    
    /**
     * Records dispArray positions, not IDs, of every read-ticked row, in ascending order.
     */
    private void setSelectList() {
        IsSelectList = new Vector<Integer>();
        int maxidx = dispArray.getMaxIndex();
        int minidx = dispArray.getMinIndex();
        for (int i = minidx; i < maxidx; i++) {
            if (((COCRImageMst) dispArray.get(i)).IsSelect) {
                IsSelectList.add(i);
            }
        }
    }
    
    /**
     * Deletes every image ticked in the delete column. Confirmation 52 comes first; then a wait
     * dialog runs the server deletions. Afterwards the screen is cleared, the list is read again
     * with the last valid dates and polling restarts.
     */
    protected void meiDelete_actionPerformed(ActionEvent e) {
        // タイマー停止
        Stop_Timer();
        // 削除確認
        if (CMsgBox.show(this, 52, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
            return;
        }
        // CatchEx carries an exception out of the wait dialog's execute to the checks after go().
        CatchEx = null;
        setStartThread();
        new CAcWait(this, CMessages.getMessage(59), null) {

            public void execute() {
                String deleteKind = "9";

                try {
                    StoreNoList = new Vector<String>();
                    ImageNoList = new Vector<String>();
                    IdList = new Vector<String>();
                    COCRImageMst Mst = null;
                    int maxidx = dispArray.getMaxIndex();
                    int minidx = dispArray.getMinIndex();
                    // Store number, image number and ID are collected before any deletion, so
                    // removing records from MyArray below cannot shift which images are deleted.
                    for (int i = minidx; i < maxidx; i++) {
                        Mst = (COCRImageMst) dispArray.get(i);
                        if (Mst.IsSelect2) {
                            StoreNoList.add(Mst.getStoreNo());
                            ImageNoList.add(Mst.getImageNo());
                            IdList.add(Mst.ID);
                        }
                    }

                    // Each image is deleted on the server first and its record then removed from
                    // MyArray by ID. An exception stops the loop; deletions already done stay
                    // done.
                    for (int i = 0; i < IdList.size(); i++) {
                        CAcOCRManager.deleteImage(StoreNoList.get(i), ImageNoList.get(i), deleteKind);
                        int maxidx2 = MyArray.getMaxIndex();
                        int minidx2 = MyArray.getMinIndex();
                        for (int j = minidx2; j < maxidx2; j++) {
                            Mst = (COCRImageMst) MyArray.get(j);
                            if (IdList.get(i).equals(Mst.ID)) {
                                MyArray.remove(j);
                                break;
                            }
                        }
                        delCnt++;
                    }

                    // MyArray.update() runs once after all removals, and only if at least one
                    // image was removed.
                    if (delCnt > 0) {
                        MyArray.update();
                    }
                }  catch (CAcException ex) {
                    CatchEx = ex;
                }
            }
        }.go();

        // As in readMyArrayfromSvr, the thread ends with setEndThread when MyArray is no longer
        // receiving and with setEndReading while it still is.
        if(CatchEx!=null){
            setEndThread();
            CMsgBox.show(this, CatchEx);
            return;
        }else if(MyArray.isReceiving()==false){
            setEndThread();
        } else {
            setEndReading();
        }
        
        // When nothing was deleted, the message is shown and the rows stay as they are.
        if (delCnt == 0) {
            setEndThread();
            CMsgBox.show(this, 4194339, "削除できる画像はありません。", "CPassBankImageIchiranFrm");
            return;
        }
        clearSelectedLine();
        releaseLock();
        clearScreen();
        txtHeaderSttDate.requestFocus();
        // The reload uses HeaderSttDate and HeaderEndDate from the last display; clearScreen
        // leaves them unchanged.
        readMyArrayfromSvr();// 再表示する

        // タイマー開始
        Start_Timer();

    }
    
    /**
     * 終了 <br>
     * ＊終了確認メッセージが[いいえ]の場合、クローズしない
     *
     * @param e ActionEvent
     */
    public void btnF12_actionPerformed(ActionEvent e) {

        // Closes only when assureModify agrees; otherwise focus goes back to the current field.
        clearSelectedLine();
        if (assureModify() == true) {
            this.dispose();
        } else {
            getCurrentCompo().requestFocus();
        }   
    }


    /**
     * 明細行を表示する。
     *
     * @param index int
     * @param Mst 画像情報
     */
    private void dispLine(int index, COCRImageMst Mst) {

        txttorokudate[index].setText(Mst.getStoreDate());
        txtfilename[index].setText(Mst.FileName);
        txtkaisekistate[index].setText(Mst.getAnalyzeState());
        
        // The status decides the state colour and whether the row's checkboxes, order field and
        // image button can be used. Rows analysing or saving are locked. Complete rows are usable
        // only when a passbook is linked. Failed-all, timeout and exception rows are locked and
        // shown red, and any other status stays enabled.
        Color imgBgColor = CAcConstant.COLOR_RMODECHAR;
        boolean chkbox = true;
        switch (Mst.ImageStatus) {//解析状態
            case COCRImageMst.STATUS_ANALYZING:
            case COCRImageMst.STATUS_SAVING:
                chkbox = false;
                break;
            case COCRImageMst.STATUS_COMPLETE_SUCCESS:
            case COCRImageMst.STATUS_COMPLETE_FAIL_PART:
                // 通帳が紐付いていない場合は選択不可
                if( Mst.TsuchoRenkeiRec == null ) {
                    chkbox = false;
                }
                break;
            case COCRImageMst.STATUS_COMPLETE_FAIL_ALL:
                imgBgColor = CAcConstant.COLOR_FOREG_RED;
                chkbox = false;
                break;
            case COCRImageMst.STATUS_TIMEOUT_ANALYZE:
            case COCRImageMst.STATUS_TIMEOUT_SAVE:
            case COCRImageMst.STATUS_FAIL_EXCEPTION:
                imgBgColor = CAcConstant.COLOR_FOREG_RED;
                chkbox = false;
                break;
            default:
                break;
        }
        // Colour and edit look are set for each row on every call, because the same screen row
        // shows different records as it scrolls.
        pnlFG.changeMode(index, txtKaisekiState, false, imgBgColor);
        pnlFG.changeMode(index, txtBangou, true, CAcConstant.COLOR_MMODECHAR_FOR_EDIT);
        // 連携種別の付加文字列を金融機関表示から除く
        String addStr = CAcDataConstant.getAddStr_RenkeiType((byte) 2, true).replace("[", "\\[").replace("]", "\\]");
        // replaceFirst takes a regular expression, so the square brackets of the suffix are
        // escaped to match literally. For example, a suffix [xy] becomes the pattern \[xy\] and is
        // cut where it first occurs.
        String passBankStr = Mst.getPassBankStr().replaceFirst(addStr, "");
        txtpassbank[index].setText(passBankStr);
        txtmemo[index].setText(Mst.Memo);
        txttorikomistate[index].setText(Mst.getImpState());
        chkbody[index].setEnabled(chkbox);
        // The checkboxes and the order number come from the record, so ticks and numbers survive
        // scrolling and refreshes.
        chkbody[index].setSelected(Mst.IsSelect);
        chkbody2[index].setEnabled(chkbox);
        chkbody2[index].setSelected(Mst.IsSelect2);
        txtbangou[index].setText(Mst.getNo());
        txtbangou[index].setEnabled(chkbox);
        btngazou[index].setEnabled(chkbox);
    }

    /**
     * テーブルに空行を表示する
     *
     * @param index int
     */
    private void dispBlankLine(int index) {

        // Blank rows are also disabled, so the user cannot tick or type on a row that has no
        // record.
        txttorokudate[index].setText("");
        txtfilename[index].setText("");
        txtkaisekistate[index].setText("");
        txtpassbank[index].setText("");
        txtmemo[index].setText("");
        txttorikomistate[index].setText("");
        chkbody[index].setSelected(false);
        chkbody[index].setEnabled(false);
        chkbody2[index].setSelected(false);
        chkbody2[index].setEnabled(false);
        txtbangou[index].setText("");
        txtbangou[index].setEnabled(false);
        btngazou[index].setEnabled(false);
    }

    

    /**
     * スクロールバーのセット
     */
    private void setbodyScrollBar() {

         // Value is the top record, extent the 23 visible rows and the range the array bounds.
         // With 40 records starting at 0, the value can move from 0 to 17.
         bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, dispArray.getMinIndex(), dispArray.getMaxIndex());
    }

    /**
    * 表示ボタン処理
    *
    * @param  e SyreLiaEvent
    */
    private void btnHyoji_entered(SyreLiaEvent e){
        // Both dates are validated with dialogs before any read. The first failing field becomes
        // NextCompo, and nothing is read.
        if(checkHeaderDate(txtHeaderSttDate, true) == false){
            NextCompo = txtHeaderSttDate;
            return;
        }
        if(checkHeaderDate(txtHeaderEndDate, true) == false){
            NextCompo = txtHeaderEndDate;
            return;
        }
        // Polling starts after every display; the first tick that finds nothing pending stops the
        // timer again.
        readMyArrayfromSvr();
        Start_Timer();
    }

    /**
     * 配列の受信イベント処理の登録
     */
    private void myArrayListenerShori(){
      MyArray.addEventListener(new IThreadListener() {
        // Keeps the scroll bar in step while records keep arriving in the background. The listener
        // belongs to MyArray, the array that receives them; dispArray is replaced on each read.
        public void onRead(int count) {
          bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, dispArray.getMinIndex(), dispArray.getMaxIndex());
        }

        // Receiving has finished: the scroll bar gets the final bounds, and the thread state ends
        // with the receive error, if any.
        public void onClosed(CAcException e) {
          bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, dispArray.getMinIndex(), dispArray.getMaxIndex());
          setEndThread(e);
        }
      });
    }
    /**
    * 配列をサーバーから読み込む
    */
   private void readMyArrayfromSvr(){
        // Reads the images for HeaderSttDate..HeaderEndDate into MyArray in a wait dialog and
        // queries the server for those still pending. It then rebuilds successArray, picks
        // dispArray and fills the rows from the first record in display mode. Both dates must be
        // set. The read key joins the formatted start date, the formatted end date and the digit
        // 3.
        chkbody[0].requestFocus();
        this.NextCompo = chkbody[0];
        this.releaseLock();
       
        CatchEx = null;
        lblHeaderCnt.setText(""); // 件数表示するラベル

        setStartThread();
        
        new CAcWait(this, CMessages.getMessage(57), null) {
 
            public void execute() {
               try {
                // The int 3 is appended by string concatenation, so the key ends in the character
                // 3.
                CntRead = MyArray.read(HeaderSttDate.format("YYYYMMDD") + HeaderEndDate.format("YYYYMMDD") + 3, 0);

                boolean isModify = false;
                if(CntRead!=0){
                    int maxIndex = MyArray.getMaxIndex();
                    int minIndex = MyArray.getMinIndex();
                    COCRImageMst Mst = null;
                    for (int i = minIndex; i < maxIndex; i++) {

                        Mst = (COCRImageMst) MyArray.get(i);
                        // 解析結果待ちの画像は状態を問い合わせる
                        if (Mst.ImageStatus == COCRImageMst.STATUS_ANALYZING ||
                            Mst.ImageStatus == COCRImageMst.STATUS_SAVING ||
                            Mst.ImageStatus == COCRImageMst.STATUS_FAIL_EXCEPTION) {
                            // Images analysing, saving or in exception state are asked for their
                            // current result; any of them marks the array as changed.
                            isModify = true;
                            CAcOCRManager.CResult result = CAcOCRManager.getResult(Mst.getStoreNo(), Mst.getImageNo(), Mst.StoreDate);
                            Mst.ImageStatus = result.Status;
                            switch (result.Status) {
                                // COMPLETE_FAIL_ALL falls through into the success cases, so its
                                // count of 0 is replaced by the size of the file list and its
                                // analysis records are built as well.
                                case COCRImageMst.STATUS_COMPLETE_FAIL_ALL:
                                    Mst.AnalyzeCount = 0;
                                    Mst.AnalyzeDate = result.getAnalyzeDate();
                                case COCRImageMst.STATUS_COMPLETE_SUCCESS:
                                case COCRImageMst.STATUS_COMPLETE_FAIL_PART:
                                    List<COCRXmlAnalyzeFile> files = result.getAnalyzeFileList();
                                    Mst.AnalyzeCount = (short) files.size();
                                    Mst.AnalyzeDate = result.getAnalyzeDate();
                                    Mst.AnalyzeRecs = new COCRImageMst.CAnalyzeRec[files.size()];
                                    for (int j = 0; j < Mst.AnalyzeCount; j++) {
                                        // Each analysis record carries the image's store number,
                                        // image number, file name, image type and passbook link
                                        // ID, plus the number, status and type from the server's
                                        // file entry.
                                        Mst.AnalyzeRecs[j] = new COCRImageMst.CAnalyzeRec(Mst.getStoreNo(), Mst.getImageNo(), Mst.FileName, Mst.imageType, Mst.TsuchoRenkeiID);
                                        COCRXmlAnalyzeFile temp = files.get(j);
                                        Mst.AnalyzeRecs[j].AnalyzeNo = temp.analyzeNo;
                                        Mst.AnalyzeRecs[j].AnalyzeStatus = temp.analyzeStatus;
                                        Mst.AnalyzeRecs[j].AnalyzeType = temp.analyzeType;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // Each changed record is marked with update(i); the array is saved
                            // once below.
                            MyArray.update(i);
                        }
                    }
                    
                    // After saving, MyArray is read again, so it holds what the server stored.
                    if( isModify ){
                        MyArray.update();
                        CntRead = MyArray.read(HeaderSttDate.format("YYYYMMDD") + HeaderEndDate.format("YYYYMMDD") + 3, 0);
                    }
                    
                    // 解析失敗状態を除いた配列を作る
                    for (int i = minIndex; i < maxIndex; i++) {
                        // Clones go into successArray, so the two arrays have separate flags that
                        // the mirroring methods keep in step by ID.
                        Mst = (COCRImageMst) ((COCRImageMst) MyArray.get(i)).clone();
                        if( isHyojiState(Mst) ){
                            successArray.add(Mst);
                        }
                    }
                    if( chkHihyoji.isSelected() ) {
                        dispArray = successArray;
                        CntRead = dispArray.size();
                    } else {
                        dispArray = MyArray;
                    }

                }
               } catch (CAcException ex) {
                   CatchEx = ex;
               }
            }
        }.go();

        // On error the dialog is shown, the thread state ends and focus goes back to the start
        // date; the rows are not redrawn.
        if (CatchEx != null) {
            CMsgBox.show(this.getFrame(),CatchEx);
            setEndThread();
            NextCompo = txtHeaderSttDate;
            return;
        } else if(MyArray.isReceiving()==false){
                setEndThread();
        } else {
            //受信を継続する
            setEndReading();
        }

        // With no rows, a message is shown, focus returns to the start date and the screen stays
        // in input mode.
        if (CntRead <= 0) {
            CMsgBox.show(this, 4194339, "","CPassBankImageIchiranFrm");
            NextCompo = txtHeaderSttDate;
            return;
        }

        lblHeaderCnt.setText(CntRead + "行"); // 件数表示するラベル

        IsHyoji=true;
        ExecMode=2;
        // Display mode: the body becomes read-only except the fields dispLine enables per row, and
        // both tick-all boxes become usable.
        pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
        pnlFG.changeMode(chkHeader, true, CAcConstant.COLOR_MMODECHAR);//全選択フィールド
        pnlFG.changeMode(chkHeaderDel, true, CAcConstant.COLOR_MMODECHAR);//全選択フィールド

            int maxIndex = dispArray.getMaxIndex();
            int minIndex = dispArray.getMinIndex();
          
            // At most 23 rows are filled from the first record, and the rest are blanked. Example:
            // 5 records fill rows 0–4 and blank rows 5–22.
            int lastIndex = maxIndex;
            if(maxIndex >= MaxMeisai)lastIndex=MaxMeisai;
            
            TopIndex[Bodysu]= minIndex;
            int j = 0;
            for (int i = minIndex; i < lastIndex; i++) {
                COCRImageMst PaijiTargetMst = (COCRImageMst) dispArray.get(i);
                dispLine(j++, PaijiTargetMst);
            }
            for (; j < MaxMeisai; j++) {
                dispBlankLine(j);
            }
            // スクロールバーの表示処理
            setbodyScrollBar();

        setModified(false);
        // The date fields and the Display button are locked until a reset or a deletion clears the
        // screen.
        setEnabledHeaderBtn(false);
        btnControl();
        repaint();
   }

    private void Start_Timer() {
        // Any running timer is cancelled first, so at most one refresh timer is alive. The first
        // run comes after 10 s and then every 10 s, as 10000 ms is both the delay and the period.
        Stop_Timer();
        t_task = new TimerTask() {
            @Override
            public void run() {
                // The refresh works on the lists and fields that the screen's handlers use, so it
                // runs on the event thread, and only while this task is still the current one, so
                // a run posted just before Stop_Timer (a delete, F8, dispose) is dropped.
                SwingUtilities.invokeLater(() -> { if (t_task == this) refreshDataFromSvr(); });
            }
        };
        // A new Timer is made on every start, because a Timer that has been cancelled cannot
        // schedule again.
        timer = new Timer();
        // 10秒毎に解析状態を更新する
        timer.schedule(t_task, 10000, 10000);
        
    }

    /**
     * Cancels both the task and the Timer thread. Calling it again does nothing while t_task is
     * null.
     */
    private void Stop_Timer() {
        if( t_task != null ) {
            t_task.cancel();
            t_task = null;
            timer.cancel();
        }
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        // Before the first display there are no rows to mark.
        if( !IsHyoji ){
            return;
        }
        int maxIndex = dispArray.getMaxIndex();
        for (int i = 0; i < MaxMeisai; i++) {
            int index = i + TopIndex[Bodysu];
            if( index < maxIndex ){
                COCRImageMst Mst = (COCRImageMst) dispArray.get(index);
                // 解析結果待ちの行に砂時計を表示する
                if ((Mst.ImageStatus == COCRImageMst.STATUS_ANALYZING)
                        || (Mst.ImageStatus == COCRImageMst.STATUS_SAVING)
                        || (Mst.ImageStatus == COCRImageMst.STATUS_FAIL_EXCEPTION)) {
                    // The position is converted to frame coordinates because paint draws on the
                    // frame. Without extension the 12 × 19 icon sits at the field's x + 232 - 12,
                    // which is the 12-px gap left beside txtKaisekiState.
                    Point pt = CCommon.getContainerPos(this, this.txtkaisekistate[i]);        
                    g.drawImage(CAcConstant.IMAGE_HOURGLASS, pt.x + lblKaisekiState.getWidth() - 12, pt.y, 12, 19, this);
                }
            }
        }       
    }

    /**
     * Runs on the event thread from the timer. It polls images still analysing, saving or in
     * exception state, saves any changes and copies a fresh server read back into MyArray by ID.
     * It then rebuilds successArray and redraws the current window. isModify is true when any
     * record was pending at the start of the tick, so the timer runs one more tick after the last
     * image finishes and stops on the tick that finds none pending.
     */
    private void refreshDataFromSvr() {
        if( !IsHyoji ){
            return;
        }
        CatchEx = null;
        try {
                                    
            boolean isModify = false;
            // With CntRead at zero, polling is skipped, but the rows and the count are still
            // redrawn.
            if (CntRead != 0) {
                int maxIndex = MyArray.getMaxIndex();
                int minIndex = MyArray.getMinIndex();
                for (int i = minIndex; i < maxIndex; i++) {

                    COCRImageMst Mst = (COCRImageMst) MyArray.get(i);
                    if (Mst.ImageStatus == COCRImageMst.STATUS_ANALYZING ||
                        Mst.ImageStatus == COCRImageMst.STATUS_SAVING ||
                        Mst.ImageStatus == COCRImageMst.STATUS_FAIL_EXCEPTION) {
                        isModify = true;
                        CAcOCRManager.CResult result = CAcOCRManager.getResult(Mst.getStoreNo(), Mst.getImageNo(), Mst.StoreDate);
                        Mst.ImageStatus = result.Status;
                        // Same status handling as in readMyArrayfromSvr, including the
                        // fall-through from COMPLETE_FAIL_ALL.
                        switch (result.Status) {
                            case COCRImageMst.STATUS_COMPLETE_FAIL_ALL:
                                Mst.AnalyzeCount = 0;
                                Mst.AnalyzeDate = result.getAnalyzeDate();
                            case COCRImageMst.STATUS_COMPLETE_SUCCESS:
                            case COCRImageMst.STATUS_COMPLETE_FAIL_PART:
                                List<COCRXmlAnalyzeFile> files = result.getAnalyzeFileList();
                                Mst.AnalyzeCount = (short) files.size();
                                Mst.AnalyzeDate = result.getAnalyzeDate();
                                Mst.AnalyzeRecs = new COCRImageMst.CAnalyzeRec[files.size()];
                                for (int j = 0; j < Mst.AnalyzeCount; j++) {
                                    Mst.AnalyzeRecs[j] = new COCRImageMst.CAnalyzeRec(Mst.getStoreNo(), Mst.getImageNo(), Mst.FileName, Mst.imageType, Mst.TsuchoRenkeiID);
                                    COCRXmlAnalyzeFile temp = files.get(j);
                                    Mst.AnalyzeRecs[j].AnalyzeNo = temp.analyzeNo;
                                    Mst.AnalyzeRecs[j].AnalyzeStatus = temp.analyzeStatus;
                                    Mst.AnalyzeRecs[j].AnalyzeType = temp.analyzeType;
                                }
                                break;
                            default:
                                break;
                        }
                        MyArray.update(i);
                    }
                }

                if (isModify) {
                    MyArray.update();

                    // 更新後の内容を読み直して反映する
                    CMstArray refreshArray = new CMstArray();
                    // A temporary array takes the new read, so MyArray keeps its record objects
                    // and their ticks and order numbers, and only fields are copied over by
                    // setRefreshedResult.
                    refreshArray.initializeMst();
                    refreshArray.init(1108, COperationInfo.getPgID(this));
                    refreshArray.read(HeaderSttDate.format("YYYYMMDD") + HeaderEndDate.format("YYYYMMDD") + 3, 0);
                    int refreshMaxIndex = refreshArray.getMaxIndex();
                    int refreshMinIndex = refreshArray.getMinIndex();
                    for (int i = refreshMinIndex; i < refreshMaxIndex; i++) {
                        COCRImageMst tmpMst = (COCRImageMst) refreshArray.get(i);
                        setRefreshedResult(tmpMst);
                    }
                    // The temporary array is stopped and terminated as soon as its records are
                    // copied.
                    refreshArray.stopReceiving();
                    refreshArray.terminateMst();
                }
                // Rebuilt from MyArray on every tick, whether or not anything changed.
                successArray =new CMstArray();
                for (int i = minIndex; i < maxIndex; i++) {
                    COCRImageMst mst = (COCRImageMst) ((COCRImageMst) MyArray.get(i)).clone();
                    if (isHyojiState(mst)) {
                        successArray.add(mst);
                    }
                }
                if (chkHihyoji.isSelected()) {
                    dispArray = successArray;
                    CntRead = dispArray.size();
                } else {
                    dispArray = MyArray;
                }

            }
            // Redrawn from the current top row, so the scroll position is kept.
            dispContents(TopIndex[Bodysu]);            
            CntRead = dispArray.size();
            
            lblHeaderCnt.setText(CntRead + "行"); // 件数表示するラベル
            
            // 解析結果待ちが無くなればタイマーを止める
            if( isModify == false ){
                // Nothing was pending at the start of this tick, so no further polling is needed.
                Stop_Timer();
            }
        } catch (CAcException ex) {
            CatchEx = ex;
        }
        // An error is shown on this tick, and the next tick still runs.
        if (CatchEx != null) {
            CMsgBox.show(this.getFrame(),CatchEx);
        }
    }
    
    /**
     * Copies status, analysis data and descriptive fields from the re-read record into the MyArray
     * record with the same ID, leaving that object and its IsSelect, IsSelect2 and No in place.
     * Analysis data is copied only for the three complete statuses, with COMPLETE_FAIL_ALL falling
     * through to the shared copy. A record with no match is ignored.
     */
    private void setRefreshedResult(COCRImageMst tmpMst) {
        int maxIndex = MyArray.getMaxIndex();
        int minIndex = MyArray.getMinIndex();
        for (int i = minIndex; i < maxIndex; i++) {
            COCRImageMst Mst = (COCRImageMst) MyArray.get(i);
            if(Mst.ID.equals(tmpMst.ID) ) {
                switch (tmpMst.ImageStatus) {
                    case COCRImageMst.STATUS_COMPLETE_FAIL_ALL:
                        Mst.AnalyzeCount = tmpMst.AnalyzeCount;
                        Mst.AnalyzeDate = tmpMst.AnalyzeDate;
                    case COCRImageMst.STATUS_COMPLETE_SUCCESS:
                    case COCRImageMst.STATUS_COMPLETE_FAIL_PART:
                        Mst.AnalyzeCount = tmpMst.AnalyzeCount;
                        Mst.AnalyzeDate = tmpMst.AnalyzeDate;
                        Mst.AnalyzeRecs = tmpMst.AnalyzeRecs;
                        break;
                    default:
                        break;
                }
                // The remaining fields are copied for every status, so file, passbook link, memo
                // and import date always follow the server.
                Mst.ImageStatus = tmpMst.ImageStatus;
                Mst.ImageNo = tmpMst.ImageNo;
                Mst.StoreDate = tmpMst.StoreDate;
                Mst.FileDir = tmpMst.FileDir;
                Mst.FileName = tmpMst.FileName;
                Mst.CommitDate = tmpMst.CommitDate;
                Mst.CommitUserID = tmpMst.CommitUserID;     
                Mst.ImpDate = tmpMst.ImpDate;     
                Mst.TsuchoRenkeiID = tmpMst.TsuchoRenkeiID;   
                Mst.TsuchoRenkeiRec = tmpMst.TsuchoRenkeiRec;
                Mst.BookType = tmpMst.BookType;
                Mst.BookPattern =tmpMst.BookPattern;
                Mst.imageType=tmpMst.imageType;
                Mst.Memo=tmpMst.Memo;
                return;
            }
        }
    }
    
    /**
     * Sets menu and function-key enablement from the current state. F8 and the journal menu need a
     * read tick, and the delete menu needs a delete tick. While Shift is held, F8 takes the delete
     * menu's state and the back-side function keys are shown.
     */
    protected void btnControl() {
        meiCopy.setEnabled(isCopyEnabled());
        meiTrim.setEnabled(isCutEnabled());
        meiPaste.setEnabled(isPasteEnabled());

        btnF7.setEnabled(isF7enabled());
        meiTorikeshi.setEnabled(btnF7.isEnabled());

        boolean localF8enabledflag = islocalF8enabled2();
        // The base frame gets the same delete state through IsMeiDeleteEnabled.
        super.IsMeiDeleteEnabled = localF8enabledflag;
        meiDelete.setEnabled(localF8enabledflag);
        
        if (IsShiftPressed){
            // Shift時はF8を削除として使う
            btnF8.setEnabled(meiDelete.isEnabled());
            setBackSideFunctionVisible();
        }else{
            btnF8.setEnabled(islocalF8enabled());
            meiShiwakeTorikomi.setEnabled(btnF8.isEnabled());
        }
    }

    /**
     * 仕訳確認が可能かどうか
     *
     * @return 戻り値：boolean
     */
    protected boolean islocalF8enabled() {
        return IsSelectedMst();
    }

    /**
     * 読込チェックされた行があるかどうか
     *
     * @return 戻り値：boolean
     */
    private boolean IsSelectedMst() {
        // Before the first display there are no rows to check.
        if (IsHyoji == false){
            return false;
        }

        COCRImageMst Mst = null;
        int maxidx = dispArray.getMaxIndex();
        int minidx = dispArray.getMinIndex();
        for (int i = minidx; i < maxidx; i++) {
            Mst = (COCRImageMst) dispArray.get(i);
            if (!Mst.isBlank()) {
                if( Mst.IsSelect == true ) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * 削除が可能かどうか
     *
     * @return 戻り値：boolean
     */
    protected boolean islocalF8enabled2() {
        return IsSelectedDel();
    }
    
    /**
     * 削除チェックされた行があるかどうか
     *
     * @return 戻り値：boolean
     */
    private boolean IsSelectedDel() {
        if (IsHyoji == false){
            return false;
        }

        COCRImageMst Mst = null;
        int maxidx = dispArray.getMaxIndex();
        int minidx = dispArray.getMinIndex();
        for (int i = minidx; i < maxidx; i++) {
            Mst = (COCRImageMst) dispArray.get(i);
            if (!Mst.isBlank()) {
                if( Mst.IsSelect2 == true ) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void btnF4_actionPerformed(ActionEvent e) {
        // With Shift the base action runs unchanged; otherwise line selection is cleared first.
        if (e != null && IsShiftPressed == true) {
            super.btnF4_actionPerformed(e);
            return;
        }
        clearSelectedLine();
        super.btnF4_actionPerformed(e);
    }

    /**
     * 受信を止め、配列をクリアする
     *
     * @return 戻り値：クリアできた場合true
     */
    private boolean releaseLock() {
        // Receiving stops before anything is cleared, so no background read adds records to the
        // cleared MyArray.
        MyArray.stopReceiving();

        try {
            // dispArray and successArray are replaced with new empty arrays, while MyArray is
            // cleared in place and keeps its listener.
            dispArray = new CMstArray();
            successArray= new CMstArray();
            MyArray.clearAll();
        } catch (CAcException ex) {
            CMsgBox.show(this, ex);
            return false;
        }
        return true;
    }

    /**
     * 画面をクリアします
     */
    private void clearScreen() {

        // Callers run releaseLock first, so dispContents(0) blanks every row.
        dispContents(0);
        setModified(false);
        chkHeader.setSelected(false);
        chkHeaderDel.setSelected(false);
        // With IsHyoji false, paint draws no hourglasses and a queued refresh returns early.
        IsHyoji=false;
        ExecMode = 0;
        pnlFG.changeMode(false,null);
        setEnabledHeaderBtn(true);
        lblHeaderCnt.setText(""); // 件数表示するラベル
        // Polling also stops here, so every path through clearScreen ends with no timer running.
        Stop_Timer();
    }

    /**
     * ヘッダ部の入力可否を設定する
     */
    private void setEnabledHeaderBtn(boolean enabled) {

        // Enabled gives editable date fields and a usable Display button; disabled gives read-only
        // dates in display colours.
        btnHyoji.setEnabled(enabled);

        if( enabled ){
            pnlFG.changeMode(txtHeaderSttDate, true, CAcConstant.COLOR_MMODECHAR);
            pnlFG.changeMode(txtHeaderEndDate, true, CAcConstant.COLOR_MMODECHAR);
        } else {
            pnlFG.changeMode(txtHeaderSttDate, false, CAcConstant.COLOR_RMODECHAR);
            pnlFG.changeMode(txtHeaderEndDate, false, CAcConstant.COLOR_RMODECHAR);
        }

    }


    /**
     * ワイド表示固定
     */
    protected boolean isWidesize(){
        return true;
    }

    /**
     * ヘルプトピックＩＤ
     */
    protected long getMyHelpTopic() {
        return 1100010011017L;
    }

    /**
     * 明細行が空白であるかをチェック
     *
     * @return 戻り値：boolean
     */
    protected boolean lineIsBlank(int line) {
        // Every row counts as non-blank for the base frame's line handling.
        return false;
    }
   
    /**
     * フォーカス開始場所
     */
    protected JComponent getFirstCompo(){
        return txtHeaderSttDate;
    }

    /**
     * FAIL_EXCEPTION is not in this list, so such images stay visible when failures are hidden,
     * and polling keeps checking them.
     */
    private boolean isFailedAnalyzeState(COCRImageMst mst) {
        switch (mst.ImageStatus) {            
        case COCRImageMst.STATUS_COMPLETE_FAIL_ALL:
        case COCRImageMst.STATUS_TIMEOUT_ANALYZE:
        case COCRImageMst.STATUS_TIMEOUT_SAVE:
        case COCRImageMst.STATUS_FAIL_TOROKU:
            return true;
        default:
            return false;
        }
        
    }

    private boolean isHyojiState(COCRImageMst mst) {
        // 解析失敗はリストから除外する
        if( isFailedAnalyzeState(mst) ){
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * Reads conversion master records with the id 66639 into a temporary array that is terminated
     * in finally, even when the read throws. Only non-deleted records of the passbook or group
     * link type are returned. An empty read gives an empty list, never null.
     */
    public static List<CMoneyLookMeisaiHenkanMst> readHenkanArray(JFrame frame) throws CAcException {
        CMstArray henkanMstArray = new CMstArray();
        henkanMstArray.initializeMst();
        henkanMstArray.init(66639, COperationInfo.getPgID(frame));
        try {
            // The read key is a comma followed by 11.
            henkanMstArray.read("," + Integer.toString(11), 0);
        } finally {
            henkanMstArray.terminateMst();
        }

        List<CMoneyLookMeisaiHenkanMst> hrecs = new ArrayList<CMoneyLookMeisaiHenkanMst>();
        if (henkanMstArray.size() <= 0) {
            return hrecs;
        }
        
        // Records flagged as deleted are skipped before the link-type filter.
        for(CCmMstRec rec: henkanMstArray.getInnerRecordsExcludeDelete()){
            if ( ((CMoneyLookMeisaiHenkanMst)rec).RenkeiType == CAcDataConstant.RENKEITYPE_TSUCHO
                    || ((CMoneyLookMeisaiHenkanMst)rec).RenkeiType == CAcDataConstant.RENKEITYPE_GRP
                    ){
                hrecs.add((CMoneyLookMeisaiHenkanMst)rec);
            }
        }
        return hrecs;
    }
    
    /**
     * Wraps one converted slip and registers its main subject and sub-subject on ActPassBankCom
     * for a later balance request.
     */
    private COCRImageMst.CPassBankDenpyoRec convert(CCnvDenpyoRec pRec){
        COCRImageMst.CPassBankDenpyoRec cpRec = new COCRImageMst.CPassBankDenpyoRec(pRec);
        if (ActPassBankCom == null) {
            ActPassBankCom = new CActPassBankCom();
        }
        // 伝票日付が有効な場合のみ日付付きでセットする
        if (pRec.DenDate != null && pRec.DenDate.checkDate() == 0
                && CAcNendoInfo.getAcNendoInfo().checkDenDate(pRec.DenDate) == 0) {
            // The date goes with the subjects only when it passes both checkDate and the
            // fiscal-year checkDenDate; otherwise the overload without a date is used.
            ActPassBankCom.set(pRec.DenDate, cpRec.MainKamokuRec, cpRec.MainHojokamokuRec);
        } else {
            ActPassBankCom.set(cpRec.MainKamokuRec, cpRec.MainHojokamokuRec);
        }
        return cpRec;
    }

    /**
     * Sends ActPassBankCom through CActionControl in a wait dialog and returns the balance
     * records, or null after showing the error. ActPassBankCom must already have been created by
     * convert.
     */
    private Vector<CActPassBankInfo.CkamokuHojoZenzanRec> getZenzan() {
        Owner = this;
        CatchEx = null;
        // The date used for entries registered without one comes from
        // getCurrentNendo().getKishu().
        ActPassBankCom.setInNullDate(CAcNendoInfo.getAcNendoInfo().getCurrentNendo().getKishu());
        setStartThread();
        new CAcWait(this, CMessages.getMessage(57), null) {

            public void execute() {
                try {
                    ActCtl = new CActionControl(COperationInfo.getPgID(Owner));
                    ActCtl.initialize();
                    ActPassBankInfo = (CActPassBankInfo) ActCtl.execute(ActPassBankCom);
                } catch (CAcException ex) {
                    CatchEx = ex;
                }
            }
        }.go();
        if (CatchEx != null) {
            setEndThread();
            CMsgBox.show(this, CatchEx);
            return null;
        }
        setEndThread();
        // On success the records come from the action result kept in ActPassBankInfo.
        return ActPassBankInfo.ZenzanRecs;
    }

    /**
     * Prints the journal XML's header fields, then each slip's date and total and each line's
     * amounts, summary and memo to standard output. A null list counts as empty.
     */
    private void writexmlShiwakeForDebug(COCRXmlShiwake xmlShiwake) {
        // for debug---------
        System.out.println("===============");
        System.out.println("xmlShiwake.storeNo=" + xmlShiwake.storeNo);
        System.out.println("xmlShiwake.imageno=" + xmlShiwake.imageno);
        System.out.println("xmlShiwake.analyzeNo=" + xmlShiwake.analyzeNo);
        System.out.println("xmlShiwake.analyzeType=" + xmlShiwake.analyzeType);
        System.out.println("xmlShiwake.tel=" + xmlShiwake.tel);
        System.out.println("xmlShiwake.workDatetime=" + xmlShiwake.workDatetime);
        int denyoCntDebug = (xmlShiwake.denpyoList == null) ? 0: xmlShiwake.denpyoList.size();
        for (int l=0; l<denyoCntDebug; l++) {
            COCRXmlDenpyo xmlDenyouDebug = xmlShiwake.denpyoList.get(l);
            System.out.println("-----------");
            System.out.println("denpyo.transDate= " + xmlDenyouDebug.transDate);
            System.out.println("denpyo.totalAmt=" + xmlDenyouDebug.totalAmt);
            int meisaiCnt = (xmlDenyouDebug.meisaiList == null) ? 0:xmlDenyouDebug.meisaiList.size();
            for ( int k=0; k<meisaiCnt; k++) {
                System.out.println("*******");
                COCRXmlMeisai xmlMeisaiDebug = xmlDenyouDebug.meisaiList.get(k);
                System.out.println("meisai.inAmt=" + xmlMeisaiDebug.inAmt);
                System.out.println("meisai.outAmt=" + xmlMeisaiDebug.outAmt);
                System.out.println("meisai.summary=" + xmlMeisaiDebug.summary);
                System.out.println("meisai.memo=" + xmlMeisaiDebug.memo);
            }
        }
    }

    /**
     * Orders by the typed number parsed as int, smallest first, with unnumbered rows last. Parsing
     * as numbers puts 9 before 10, which string order would reverse. Example: numbers 2, none and
     * 1 sort to 1, 2, none.
     */
    private void sort(ArrayList<COCRImageMst> list) {
        Collections.sort(list,new Comparator<COCRImageMst>(){

            @Override
            public int compare(COCRImageMst o1, COCRImageMst o2) {
                int NewO1 = 0;
                int NewO2 = 0;
                if (o1.getNo() != null) {
                    NewO1 = Integer.parseInt(o1.getNo());
                }
                if (o2.getNo() != null) {
                    NewO2 = Integer.parseInt(o2.getNo());
                }
                // 順番が未入力のものは後ろに並べる
                if (o1.getNo() == null && o2.getNo() == null) {
                    // Two unnumbered rows compare equal, so the stable sort keeps their display
                    // order.
                    return 0;
                } else if (o1.getNo() == null) {
                    return 1;
                } else if (o2.getNo() == null) {
                    return -1;
                } else if (NewO1 > NewO2) {
                    return 1;
                } else if (NewO1 < NewO2) {
                    return -1;
                } else if (NewO1 == NewO2) {
                    return 0;
                } else {
                    return 0;
                }
            }
        });
    } 
}
