package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcImagePanel;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcLabel;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEButton;
import AlnoVel.CPopupRefSortList;

import AcData.CAcNendoInfo;
import AcData.CDenpyoArray;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CPassBankRenkeiRec;
import AcData.MstRec.COCRImageMst;

import AcMenu.CAcMenuFrm;

import AcMst.CUnCompleteDlg;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.COperationInfo;
import CmData.CRefArray;

import java.awt.AWTEvent;
import java.awt.Color;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.border.Border;

/**
 *
 * <P>タイトル: 仕訳入力(OCR通帳データ連携)画面</P>
 * <P>説明: 仕訳入力(OCR通帳データ連携)画面用クラス</P>
 */
public class CPassBankMeisaiDataCnvFrm extends CSyreLiaFrm {

    private static final long serialVersionUID = 1L;

    private static final int notDisplayBumonCase = 1;
    private static final int displayBumonCase = 2;

    private CDenpyoArray MyArray;

    // 画像データ情報
    private Vector<COCRImageMst.CPassBankDenpyoRec> DenpyoRecVec;

    // 明細入力明細行
    protected int MaxMeisai = 24;

    // 年度情報
    protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

    /**
     * The screen starts in the mode that does not display bumon.
     */
    private int mDspMode = notDisplayBumonCase;

    private boolean UseCache = true;
    private boolean DirectionNormal = true;
    private boolean isInit = true;

    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    JMenuItem meiToroku = new JMenuItem();
    JMenuItem meiRefresh = new JMenuItem();
    JMenuItem meiClose = new JMenuItem();
    JMenu menEdit = new JMenu();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();
    JMenuItem meiLineDel = new JMenuItem();
    JMenuItem meiResultHyoji = new JMenuItem();
    JMenuItem meiTorikeshi = new JMenuItem();
    JMenuItem meiFusen = new JMenuItem();
     JMenu menIdo = new JMenu();
     JMenuItem meiFusenUp = new JMenuItem();
     JMenuItem meiFusenDown = new JMenuItem();

    JMenu menSettei = new JMenu();
    JMenuItem meiDefBumon = new JMenuItem();

    JMenu menHelp = new JMenu();
    JMenuItem meiHelp = new JMenuItem();
    JMenuItem meiVersion = new JMenuItem();

    COCRImageControl ImageControl;

    // 画像表示
    CAcImagePanel pnlImage = new  CAcImagePanel();

    Border border1;
    JPanel contentPane;
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlHdFusenFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlFGImageSub = new CFieldGroupSub();
    JPanel pnlBdMeisho = new JPanel();
    CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
    JLabel lblFileName1 = new JLabel();

    JLabel lblFileName2 = new JLabel();

    JLabel lblHKamoku = new JLabel();
    JLabel lblHKamokuMeisho = new JLabel();
    JLabel lblHHojo = new JLabel();
    JLabel lblHHojoMeisho = new JLabel();
    JLabel lblHZandaka = new JLabel();
    CAcKingakuText txtHZandakaKn = new CAcKingakuText(14);
    CAcCheckBox chkHeader = new CAcCheckBox();
    CAcButton btnShowImage = new CAcButton();
    CAcButton btnKirikae = new CAcButton();

    CAcButton btnDirection = new CAcButton();
    JButton btnCalcType = new CIMEButton();

    JButton btnFusenup = new CIMEButton();
    JButton btnFusendown = new CIMEButton();

    JLabel lblKakunin = new JLabel();
    JLabel lblDendt = new JLabel();
    JLabel lblKariKamoku = new JLabel();
    JLabel lblKariBumon = new JLabel();
    JLabel lblKashiKamoku = new JLabel();
    JLabel lblKashiBumon = new JLabel();
    JLabel lblHojoKamoku = new JLabel();
    JLabel lblTekiyo = new JLabel();
    JLabel lblLeftKingaku = new JLabel();
    JLabel lblRightKingaku = new JLabel();
    JLabel lblZandakaYomitori = new JLabel();
    CAcCheckBox chkKakunin = new CAcCheckBox();
    CAcButton btnFusen = new CAcButton();
    CAcText txtDendt = new CAcText();
    CAcRefText txtKariKamoku = new CAcRefText(true);
    CAcRefText txtKariBumon = new CAcRefText();
    CAcRefText txtKashiKamoku = new CAcRefText(true);
    CAcRefText txtKashiBumon = new CAcRefText();
    CAcTekiyoText txtTekiyo = new CAcTekiyoText(2);
    CAcKingakuText txtLeftKingaku = new CAcKingakuText(14);
    CAcKingakuText txtRightKingaku = new CAcKingakuText(14);
    CAcKingakuText txtZandakaYomitori = new CAcKingakuText();

    CAcRefText txtHojokamoku = new CAcRefText();

    CAcLabel lblDataNo = new CAcLabel();
    CAcKingakuText zenZandakaYomitori = new CAcKingakuText();

    /**
     * These arrays are sized from MaxMeisai when the field initializers run, so they always hold
     * 24 slots. A subclass that assigns MaxMeisai later does not resize them, and any row loop
     * must stay within these lengths.
     */
    CAcCheckBox[] chkkakunin = new CAcCheckBox[MaxMeisai];
    CAcButton[] btnfusen = new CAcButton[MaxMeisai];
    CAcText[] txtdendt = new CAcText[MaxMeisai];
    CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
    CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
    CAcKingakuText[] txtleftkingaku = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtrightkingaku = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtzandakayomitori = new CAcKingakuText[MaxMeisai];

    CAcRefText[] txthojokamoku = new CAcRefText[MaxMeisai];

    CAcLabel[] lbldatano = new CAcLabel[MaxMeisai];
    JScrollBar jScrollBar1 = new JScrollBar();

    CRefArray KamokuArray = new CRefArray();
    CRefArray HKamokuArray = new CRefArray();
    CRefArray BumonArray = new CRefArray();
    CRefArray TekiyoArray = new CRefArray();
    CRefArray ZeikbnArray = new CRefArray();
    CRefArray BzTorihikiArray = new CRefArray();

    CPopupRefSortList PopupListKamoku;
    CPopupRefSortList PopupListHKamoku;
    CPopupRefSortList PopupListBumon;
    CPopupRefSortList PopupListTekiyo;
    CPopupRefSortList PopupListZeikbn;
    CPopupRefSortList PopupListBzTorihiki;

    //２重未伝票確認
    CUnCompleteDlg UnCompleteDlg;

    // 通帳連携情報
    private CPassBankRenkeiRec TsuchoRenkeiRec;

    private CKamokuRec HeaderKamoku;
    private CHojokamokuRec HeaderHojoKamoku;

    int IkkenTorokuFlg = 0;

    // メニューフレームオブジェクト
    CAcMenuFrm MenuFrm = (CAcMenuFrm)CAcMenuFrm.getAcMenu();

    //金額計算方式フラグ
    int calcType = 0;

    /**
     * Both indices start at -1, which is never a valid position in DenpyoRecVec.
     */
    private int PreCurrentDataIndex = -1;
    /**
     * The three entries start out null.
     */
    private String PreAnalyzeNo[] = new String[3];

    private int CurrentDataIndex = -1;

    // 伝票レコードに先頭残高を渡す
    private COCRImageMst.CPassBankDenpyoRec.ITopZandaka iTopZandaka
            = new COCRImageMst.CPassBankDenpyoRec.ITopZandaka(){
        // This reads TopZandaka each time it is called, not once when the object is built. The
        // record therefore always sees the screen's current opening balance, even after TopZandaka
        // changes.
        @Override
        public long getZandaka() {
            return TopZandaka;
        }
    };

    Color newBlueColor = new Color(158, 199, 248);
    Color newGreenColor = new Color(218, 233, 199);
    Color newGrayColor = new Color(229, 229, 229);

    private boolean IsTorikomi = false;
    // 初回のWindowActivated(画面生成後、Activeとなった時)かどうか
    private boolean IsFirstActiveWindow = true;
    private long TopZandaka = 0;
    private boolean IsLeftNyukin;

    /**
     *
     * @param vector 画像データ情報
     * @param dlg 未伝票確認ダイアログ
     * @param rec 通帳連携情報
     * @throws CAcInstanceException
     */
    public CPassBankMeisaiDataCnvFrm(Vector<COCRImageMst.CPassBankDenpyoRec> vector, CUnCompleteDlg dlg, CPassBankRenkeiRec rec) throws CAcInstanceException {
        try {
            // The caller's vector is kept by reference, so changes the caller makes to it later
            // are seen by this screen.
            DenpyoRecVec = vector;      //明細のデータレコード
            UnCompleteDlg = dlg;
            TsuchoRenkeiRec = rec;
            MyArray = new CDenpyoArray(COperationInfo.getPgID(this));
            // The listener is wired before IsMyArray is set. If building MyArray or its listener
            // fails, IsMyArray stays false and the failure is rethrown wrapped as
            // CAcInstanceException.
            myArrayListenerShori();
            IsMyArray = true;

        } catch (CAcException e) {
             throw new CAcInstanceException(e);
        }

        // Window events are enabled on the frame itself, so window events such as activation reach
        // the frame's own event processing even when no listener is attached.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // Only CAcException aborts construction here. Any other exception from jbInit or setup is
        // printed, and the constructor still returns normally.
        try {

            jbInit();
            // setup runs only after jbInit has finished, which is when the components have been
            // added to the field group.
            pnlFG.setup();
        } catch (CAcException e) {
            throw new CAcInstanceException(e);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This screen always reports the wide size.
     */
    protected boolean isWidesize(){
        return true;
    }

}
