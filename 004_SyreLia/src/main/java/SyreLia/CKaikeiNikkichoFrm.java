package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CPopupRefSortList;

import AcData.CAcNendoInfo;
import AcData.CActKaikeiNikkiMstCom;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CChoboLine;
import AcData.CHojokamokuRec;
import AcData.CKaikeiNikkichoArray;
import AcData.CKamokuRec;
import AcData.CShiwake;
import AcData.CZeiKbnRec;
import AcData.MstRec.CAcNendo;

import AcMenu.CAcMenuFrm;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.IEjbAction;
import java.awt.AWTEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

/**
 * Entry frame whose row data lives in MyArray, with up to MaxMeisai detail rows of per-column
 * input fields held in parallel arrays.
 */
public class CKaikeiNikkichoFrm extends CSyreLiaFrm2 {
    private static final long serialVersionUID = 1L;
    private IEjbAction EjbAction = null;
    private CActKaikeiNikkiMstCom ActionCom;
    private CKaikeiNikkichoArray MyArray;
    /**
     * Must stay declared above the row arrays, because field initializers run in textual order;
     * moved below them, the arrays would be created with length 0.
     */
    private int MaxMeisai = 22;
    private CDateRec DenpyoDate = null;
    private CKamokuRec HeaderKamoku = null;
    private CHojokamokuRec HeaderHKamoku = null;
    private CBumonRec HeaderBumon = null;
    private CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
    private CAcNendo ShoriNendo = null;
    /**
     * Read once at construction and must precede txtTorihiki and txttorihiki, which choose their
     * types from it.
     */
    private boolean isTorihikiZankanri = CAppInfo.getAppInfo().TorihikiZanKanri;
    private boolean IsSonotaManualTaio = true;
    private Vector SavedChoboHolders;
    private CCmSelInfo SavedSelInfo;
    private int IkkenTorokuFlg = 0;
    private CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();
    private boolean DirectionNormal = true;
    private boolean HasKaikeiNikkiMst = false;
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    JMenuItem meiToroku = new JMenuItem();
    JMenuItem meiDelete = new JMenuItem();
    JMenuItem meiRefresh = new JMenuItem();
    JMenuItem meiClose = new JMenuItem();
    JMenu menEdit = new JMenu();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();
    JMenuItem meiLineIns = new JMenuItem();
    JMenuItem meiLineDel = new JMenuItem();
    JMenuItem meiTorikeshi = new JMenuItem();
    JMenuItem meiFusen = new JMenuItem();
    JMenuItem meiTeikei = new JMenuItem();
    JMenuItem meiHyojiPre = new JMenuItem();
    JMenuItem meiHyoji = new JMenuItem();
    JMenuItem meiHyojiNext = new JMenuItem();
    JMenu menIdo = new JMenu();
    JMenuItem meiMidasi = new JMenuItem();
    JMenuItem meiShushi = new JMenuItem();
    JMenu menSettei = new JMenu();
    JMenuItem meiDefBumon = new JMenuItem();
    JMenu menMojiSize = new JMenu();
    JMenuItem meiMojiSizeNormal = new JMenuItem();
    JMenuItem meiMojiSizeLarge = new JMenuItem();
    JMenu menHelp = new JMenu();
    JMenuItem meiHelp = new JMenuItem();
    JMenuItem meiVersion = new JMenuItem();
    JLabel lblHeaderKamoku = new JLabel();
    JLabel lblHeaderHKamoku = new JLabel();
    JLabel lblHeaderDendt = new JLabel();
    JLabel lblH6 = new JLabel();
    JLabel lblHeaderBumon = new JLabel();
    JLabel lblKamoku = new JLabel();
    JLabel lblHkamoku = new JLabel();
    JLabel lblTekiyo = new JLabel();
    JLabel lblZeikbn = new JLabel();
    JLabel lblKingaku = new JLabel();
    JLabel lblShohizei = new JLabel();
    JLabel lblB15 = new JLabel();
    JLabel lblTorihiki = new JLabel();
    JLabel lblShushi = new JLabel();
    JPanel contentPane;
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
    JPanel pnlBdMeisho = new JPanel();
    CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
    CAcText txtHeaderDendt = new CAcText();
    CAcRefText txtHeaderKamoku = new CAcRefText();
    CAcRefText txtHeaderHKamoku = new CAcRefText();
    CAcRefText txtHeaderBumon = new CAcRefText();
    CAcButton btnHyojiPre = new CAcButton();
    CAcButton btnHyoji = new CAcButton();
    CAcButton btnHyojiNext = new CAcButton();
    CAcButton btnShushi = new CAcButton();
    JButton btnDirection = new JButton();
    CAcButton btnFusen = new CAcButton();
    CAcRefText txtKamoku = new CAcRefText(true);
    CAcRefText txtHkamoku = new CAcRefText();
    CAcRefText txtZeikbn = new CAcRefText();
    CAcKingakuText txtKingaku = new CAcKingakuText();
    CAcKingakuText txtShohizei = new CAcKingakuText();
    /**
     * With balance tracking off this is a CAcTekiyoText(1), still used through the CAcRefText
     * type.
     */
    CAcRefText txtTorihiki = isTorihikiZankanri ? new CAcRefText() : new CAcTekiyoText(1);
    CAcRefText txtCodeTekiyo = new CAcRefText(1);
    CAcTekiyoText txtTekiyo = new CAcTekiyoText(2);
    JLabel lblSumNyukin = new JLabel();
    JLabel lblSumShukkin = new JLabel();
    JLabel lblZandaka = new JLabel();
    JLabel lblZenZandaka = new JLabel();
    CAcKingakuText txtZenZandaka = new CAcKingakuText();
    CAcKingakuText txtSumNyukin = new CAcKingakuText();
    CAcKingakuText txtSumShukkin = new CAcKingakuText();
    CAcKingakuText txtZandaka = new CAcKingakuText();
    CAcButton[] btnfusen = new CAcButton[MaxMeisai];
    CAcRefText[] txtkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txthkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
    CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtshohizei = new CAcKingakuText[MaxMeisai];
    /**
     * With tracking off the runtime array type is CAcTekiyoText[], so storing a plain CAcRefText
     * in it throws ArrayStoreException.
     */
    CAcRefText[] txttorihiki = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    CAcRefText[] txtcodetekiyo = new CAcRefText[MaxMeisai];
    CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
    JScrollBar jScrollBar1 = new JScrollBar();
    CRefArray HeaderKamokuArray = new CRefArray();
    CRefArray HeaderHojoArray = new CRefArray();
    CRefArray HeaderBumonArray = new CRefArray();
    CPopupRefSortList headerPopupListKamoku;
    CPopupRefSortList headerPopupListHojo;
    CPopupRefSortList headerPopupListBumon;
    CRefArray KamokuArray = new CRefArray();
    CRefArray HKamokuArray = new CRefArray();
    CRefArray BumonArray = new CRefArray();
    CRefArray TekiyoArray = new CRefArray();
    CRefArray ZeikbnArray = new CRefArray();
    CRefArray TorihikiArray = new CRefArray();
    CPopupRefSortList PopupListKamoku;
    CPopupRefSortList PopupListHKamoku;
    CPopupRefSortList PopupListBumon;
    CPopupRefSortList PopupListTekiyo;
    CPopupRefSortList PopupListZeikbn;
    CPopupRefSortList PopupListTorihiki;
    int cntRead;
    boolean isDispData = false;
    private boolean IsNyukin = true;
    int btnControl_Predataindex = -1;
    private int rtnFukugen;

    public CKaikeiNikkichoFrm() throws CAcInstanceException {
        try {
            // new lines take the header account, sub-account and department as their own side
            MyArray = new CKaikeiNikkichoArray() {
                @Override
                public CChoboLine createNewChoboLine(boolean isReversed) {
                    CChoboLine chobo = new CChoboLine();
                    // The stored flag is always the inverse of the argument.
                    chobo.isReversed = !isReversed;
                    // Reads DenpyoDate when the line is created, not when MyArray is built, so it
                    // may be null until a slip date is set.
                    chobo.DenDate = DenpyoDate;
                    chobo.Ji = new CShiwake();
                    chobo.Aite = new CShiwake();
                    // Without a header account, Ji is left as an empty CShiwake.
                    if (null != HeaderKamoku) {
                        chobo.Ji.Kamoku = HeaderKamoku;
                        chobo.Ji.KamokuID = HeaderKamoku.ID;

                        // Tax category is filled only when the account uses one on the slip date
                        // and ZeikbnArray holds entries; otherwise ZeiKbn and ZeiKbnID stay unset.
                        if (HeaderKamoku.hasZeikbn(DenpyoDate)
                            && null != ZeikbnArray
                            && 0 < ZeikbnArray.size()) {
                            // Looked up by the account's ZeiKbnID, so the record comes from
                            // ZeikbnArray as loaded at the time the line is created.
                            chobo.Ji.ZeiKbn = (CZeiKbnRec) ZeikbnArray.get(HeaderKamoku.ZeiKbnID);
                            chobo.Ji.ZeiKbnID = HeaderKamoku.ZeiKbnID;
                        }

                        // Sub-account is copied only if the account takes sub-accounts and a
                        // header sub-account is chosen.
                        if (HeaderKamoku.hasHojokamoku()
                            && null != HeaderHKamoku) {
                            chobo.Ji.Hojokamoku = HeaderHKamoku;
                            chobo.Ji.HojokamokuID = HeaderHKamoku.ID;
                        }

                        // Department depends on the slip date as well as on a header department
                        // being chosen.
                        if (HeaderKamoku.hasBumon(DenpyoDate)
                            && null != HeaderBumon) {
                            chobo.Ji.Bumon = HeaderBumon;
                            chobo.Ji.BumonID = HeaderBumon.ID;
                        }
                    }
                    return chobo;
                }
            };

            // MyArray is initialised with this frame's program ID before listeners are attached to
            // it.
            MyArray.init(COperationInfo.getPgID(this));

            myArrayListenerShori();
        } catch (CAcException e) {
            throw new CAcInstanceException(e);
        }

        // Lets this frame receive window events through processWindowEvent even without registered
        // listeners.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            // pnlFG.setup runs only after jbInit has finished without throwing.
            jbInit();
            pnlFG.setup();
        } catch (CAcException e) {
            throw new CAcInstanceException(e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
