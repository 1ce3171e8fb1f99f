/*
 * Entry frame that shows one bank at a time from the BankTypes list: its passbook deposits and
 * withdrawals as two-row journal entries beside the passbook image, with an approval row and
 * Prev/Next buttons to step between banks. Records flow from getData into DenpyoRecTanshikiVec
 * through setData, are copied into MyArray by initMyArray, and dispContents paints MaxMeisai
 * entries from TopIndex[Bodysu]. show runs setFirststate, which loads the data, before the first
 * dispContents. Function keys, menu items and the window close button all go through the btnFn
 * handlers, which share CurrentIndex, TopIndex and CurrentBankIndex.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcImagePanel;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.CResizer;

import AcData.CAcNendoInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CShiwake;
import AcData.CTekiyoRec;
import AcData.MstRec.COCRImageMst;

import AcMenu.CAcMenuFrm;

import AcMst.CUnCompleteDlg;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CSjis;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

//
// 概要：　　通帳明細　確定
//

public	class CPassBankMeisaiKakuteiFrm extends CSyreLiaFrm{

	private static final long serialVersionUID = 1L;

		//メニュー画面
	CAcMenuFrm MenuFrm = CAcMenuFrm.getAcMenu();

		//画像のキャッシュを使用する
	private boolean UseCache = true;

		//取引先コード（その他）の手入力対応
	private boolean IsSonotaManualTaio = true;

	//*** コンストラクタ ***
	public CPassBankMeisaiKakuteiFrm(Integer[] BankTypes) throws CAcInstanceException
	{
		//接続
		try
		{
			// MyArray must exist before jbInit and before the thread listener below is registered,
			// since both the listener and the display methods read it; a CAcException while
			// opening it is rethrown as CAcInstanceException so construction fails instead of
			// returning a frame without data.
			MyArray = new CDenpyoArray(COperationInfo.getPgID(this));
			this.BankTypes = BankTypes;
			MyArray.setIsTanshiki(true);
			myArrayListenerShori();
			// Set only once MyArray opened, so finalize terminates it only when it exists and only
			// once.
			IsMyArray = true;
		}
		catch(CAcException exp)
		{
			throw new CAcInstanceException(exp);
		}

		// Without window events enabled, processWindowEvent would not see the close button, and
		// closing would not go through the F12 path.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		try
		{
			// A CAcException from layout or pnlFG.setup aborts construction; any other exception
			// is only printed and construction carries on.
			jbInit();

			pnlFG.setup();
		}
		catch(CAcException exp)
		{
			throw new CAcInstanceException(exp);
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
		}
	}

	/**
	 * Because instance fields are initialised in textual order, this must stay above the per-row
	 * arrays; declared after them, every array would be sized 0. Each entry occupies two 21 px
	 * input rows.
	 */
	protected int MaxMeisai = 9;									// 画面に表示できる明細数
	/**
	 * getData, createDemoDenpyo, setData and dispimage switch on the values 1, 2 and 3; any other
	 * value gives no rows, no bank name in the header and no image.
	 */
	Integer[] BankTypes;
	/**
	 * Index into BankTypes of the bank on screen; starts at 0, moved by Prev/Next, and btnControl
	 * disables the button at each end so it stays within 0..BankTypes.length-1.
	 */
	int CurrentBankIndex;
	protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
	/**
	 * Working list that the rows display and edit; initMyArray refills it from
	 * DenpyoRecTanshikiVec when the bank changes and when the screen is reset.
	 */
	private CDenpyoArray MyArray;												// 一時テーブルを読み込む場所

		//画面に表示する明細の数だけメンバーを生成
	CAcText[]  txtdenno = new CAcText[MaxMeisai];
	/**
	 * In every per-row array the index is the screen row; the matching data index in MyArray is
	 * row + TopIndex[Bodysu].
	 */
	CAcText[]  txtdendt = new CAcText[MaxMeisai];
	CAcRefText[]  txtkarikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[]  txtkarihkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[]  txtkaribumon = new CAcRefText[MaxMeisai];
	CAcRefText[]  txtkashikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[]  txtkashihkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[]  txtkashibumon = new CAcRefText[MaxMeisai];
	CAcRefText[]  txtzeikbn = new CAcRefText[MaxMeisai];
	CAcKingakuText[]  txtshohizei = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[]  txtinkingaku = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[]  txtoutkingaku = new CAcKingakuText[MaxMeisai];
	CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
	CAcCheckBox[] chkmsttoroku = new CAcCheckBox[MaxMeisai];
	/**
	 * The array type follows isTorihikiZanKanri(). Arrays are covariant, so addComponents can only
	 * store txtKariTorihiki into slot 0 if that field was built under the same
	 * isTorihikiZanKanri() result; a CAcRefText stored into a CAcTekiyoText[] throws
	 * ArrayStoreException.
	 */
	CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

		//テーブル用
	JScrollBar jScrollBar1 = new JScrollBar();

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
	JMenu menHelp = new JMenu();
	JMenuItem meiHelp = new JMenuItem();
	JMenuItem meiVersion = new JMenuItem();
	/**
	 * Records for the bank at CurrentBankIndex. setData replaces it and initMyArray copies from
	 * it, so setData must run first.
	 */
	private Vector<CMyDenpyoRec> DenpyoRecTanshikiVec;


	/**
	 * -1 means no row. onFocusGetShori sets CurrentDataIndex to the data index of the focused row,
	 * and onFocusLostShori copies the old value into PreCurrentDataIndex.
	 */
	private int PreCurrentDataIndex = -1;
	private int CurrentDataIndex = -1;
	private boolean IsTorikomi = false;
	/**
	 * Cleared on the first window activation, so UnCompleteDlg is opened automatically at most
	 * once.
	 */
	private boolean IsFirstActiveWindow = true;

	//画像システムに必要なもの

	//画像へのボタン
	COCRImageControl ImageControl;
	/**
	 * Area the passbook image is drawn into; ImageControl places its own controls above it in the
	 * image column.
	 */
	CAcImagePanel pnlImage = new CAcImagePanel();
	Border border1;

	JPanel contentPane;
	/**
	 * Root field group covering the whole frame; it hosts the header, heading, body and image
	 * sub-panels and manages focus, mode and colours of the entry rows.
	 */
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlHdFusenFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlFGImageSub = new CFieldGroupSub();
	JPanel pnlBdMeisho = new JPanel();


	CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();

	//仕訳をソートするために科目・補助科目に関するオブジェクト
	CRefArray HKamokuArray = new CRefArray();


	JLabel lblHKamoku = new JLabel(); 					// 科目
	JLabel lblHKamokuMeisho = new JLabel();		 		// 科目名称
	JLabel lblHHojo = new JLabel(); 					// 補助科目
	JLabel lblHHojoMeisho = new JLabel();				// 補助科目名称
	CAcButton btnMstToroku = new CAcButton();			// マスタ登録ボタン
	CAcButton btnShonin = new CAcButton();				// 承認ボタン
	JLabel lblShoninsha = new JLabel();					// 承認者ID
	JLabel lblShoninUserID = new JLabel();				// 承認者ID
	JLabel lblShoninNichiji = new JLabel();				// 承認日時
	JLabel lblShoninDate = new JLabel();				// 承認日付
	CAcButton btnPrev = new CAcButton();				// 前へボタン
	CAcButton btnNext = new CAcButton();				// 次へボタン

	JLabel lblDendt = new JLabel();				// 日付
	JLabel lblDenno = new JLabel();				// 伝票番号
	JLabel lblKariKamoku = new JLabel();				// 借方科目
	JLabel lblKariHojoKamoku = new JLabel();			// 借方補助科目
	JLabel lblKariBumon = new JLabel();					// 借方部門
	JLabel lblKashiKamoku 		= new JLabel();			// 貸方科目
	JLabel lblKashiHojoKamoku   = new JLabel();			// 貸方補助科目
	JLabel lblKashiBumon 		= new JLabel();			// 貸方部門
	JLabel lblZeikbn			= new JLabel();				// 税区分
	JLabel lblShohizei			= new JLabel();				// 消費税
	JLabel lblInKingaku 		= new JLabel();				// 入金
	JLabel lblOutKingaku 		= new JLabel();			// 出金
	JLabel lblTekiyo			= new JLabel();				// 摘要
	JLabel lblKariTorihiki 		= new JLabel();				// 借方取引先
	JLabel lblKashiTorihiki 	= new JLabel();			// 貸方取引先
	JLabel lblMstToroku 		= new JLabel();			// マスタ登録

	CAcText txtDenno 			= new CAcText(); 			// 伝票NOテキストボックス
	CAcText txtDendt 			= new CAcText(); 			// 日付テキストボックス
	CAcRefText txtKariKamoku 	= new CAcRefText(true);		// 借方科目テキストボックス
	CAcRefText txtKariHkamoku 	= new CAcRefText();			// 借方補助科目テキストボックス
	CAcRefText txtKariBumon 	= new CAcRefText();			// 借方部門テキストボックス
	CAcRefText txtKashiKamoku 	= new CAcRefText(true);		// 貸方科目テキストボックス
	CAcRefText txtKashiHkamoku 	= new CAcRefText();			// 貸方補助科目テキストボックス
	CAcRefText txtKashiBumon 	= new CAcRefText();			// 貸方部門テキストボックス
	CAcRefText txtZeikbn	 	= new CAcRefText();			// 税区分テキストボックス
	CAcKingakuText txtShohizei 	= new CAcKingakuText();		// 消費税テキストボックス
	CAcKingakuText txtInKingaku = new CAcKingakuText();		// 入金テキストボックス
	CAcKingakuText txtOutKingaku= new CAcKingakuText(14);	// 出金テキストボックス
	CAcTekiyoText txtTekiyo 	= new CAcTekiyoText(CAcText.IN_JAPANESE);		// 摘要テキストボックス
	CAcRefText txtKariTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(CAcText.IN_ASCII);         // 借方取引先
	CAcRefText txtKashiTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(CAcText.IN_ASCII);        // 貸方取引先
	CAcCheckBox chkMstToroku = new CAcCheckBox();			// マスタ登録チェックボックス


	//科目などから仕訳ソートをするための参照配列
	CRefArray KamokuArray = new CRefArray();
	CRefArray TekiyoArray = new CRefArray();
	CRefArray ZeikbnArray = new CRefArray();
	CRefArray BumonArray = new CRefArray();
	CRefArray BzTorihikiArray = new CRefArray();

	CPopupRefSortList PopupListKamoku;
	CPopupRefSortList PopupListHKamoku ;
	CPopupRefSortList PopupListBumon;
	CPopupRefSortList PopupListTekiyo;
	CPopupRefSortList PopupListZeikbn;
	CPopupRefSortList PopupListBzTorihiki;

	CUnCompleteDlg UnCompleteDlg;										//未完了状況画面
	/**
	 * Heading colours: blue for ordinary labels, green for the counter-side labels, grey for
	 * labels that show names, the approver and the timestamp.
	 */
	Color newBlueColor = new Color( 158 , 199, 248 );
	Color newGreenColor = new Color( 218 , 233, 199 );
    Color newGrayColor = new Color( 229 , 229, 229 );

    /**
     * Fixed approver ID and timestamp that setData writes into the approval row; nothing in this
     * frame changes them.
     */
    public final static String ShoninUserID = "ZZZZ0000001";
    public final static CDateTime ShoninDate = new CDateTime( 2015 , 3 , 19,  12 , 30 , 00 );


	protected boolean isWidesize()
	{
		return true;
	}

	protected void jbInit() throws Exception
	{
		// Frame and root panel are 800x600 plus the extendstoW1024/extendstoH768 extensions. Every
		// panel uses a null layout, so each bound below is computed by hand from its neighbours.
		setSize(new Dimension(800 + extendstoW1024, 600 + extendstoH768));
		contentPane = (JPanel)getContentPane();
		contentPane.setBackground(CAcConstantChobo.COLOR_PNL1);  // 背景色
		contentPane.setLayout(null);
		border1 = BorderFactory.createLineBorder(Color.black,1);

//ペインの配置

		pnlFG.setBounds(new Rectangle(0, 0, 800 + extendstoW1024, 600 + extendstoH768));
		pnlFG.setLayout(null);
		pnlFG.setOpaque(false);

			// The left column, 250 px wide, holds the image; heading and entry panels start at x 5
			// + 250 = 255 and take the remaining root width minus 250.
			int xrest=5;								// 画像ファイル以外のスタートX位置
			final int leftWidth=250;					// 画像ファイル幅
			final int rightWidth=pnlFG.getWidth()-leftWidth;	// 画像ファイル以外の幅

			// Panels stack vertically: header at y 38 (height 48), heading panel at 38 + 48 = 86
			// (height 70), body at 86 + 70 = 156 (height 457). The image column starts at y 86
			// beside them and is 70 + 457 = 527 px tall.
			pnlHdFusenFGSub.setBounds(new Rectangle( 7, 38, pnlFG.getWidth(), 48 ));
			pnlHdFusenFGSub.setLayout(null);
			pnlHdFusenFGSub.setOpaque(false);

			pnlBdMeisho.setBounds( new Rectangle( xrest+leftWidth, pnlHdFusenFGSub.getY()+pnlHdFusenFGSub.getHeight(), rightWidth, 70 ));
			pnlBdMeisho.setLayout(null);
			pnlBdMeisho.setBackground(CAcConstantChobo.COLOR_PNL2);	// 背景色

			pnlBdFGSub.setBounds( new Rectangle( xrest+leftWidth, pnlBdMeisho.getY()+pnlBdMeisho.getHeight(), rightWidth, 457 ));
			pnlBdFGSub.setLayout(null);
			pnlBdFGSub.setBackground(CAcConstantChobo.COLOR_PNL2);	// 背景色

		//画像表示用
		pnlFGImageSub.setBounds(new Rectangle( xrest, pnlBdMeisho.getY(), leftWidth, pnlBdMeisho.getHeight()+pnlBdFGSub.getHeight() ));
		pnlFGImageSub.setLayout(null);
		pnlFGImageSub.setOpaque(true);

			Border beforeB = BorderFactory.createEtchedBorder();
			pnlFGImageSub.setBorder( beforeB );
			pnlFGImageSub.setBackground( Color.lightGray );

		int ysaf=65;		//サブコントロールとの間隔を固定
		// The image sits 65 px below the column top, leaving room for the image controls, and
		// stops 30 px short of the bottom: 527 - 65 - 30 = 432 px high.
		pnlImage.setBounds( new Rectangle( 0,ysaf, pnlFGImageSub.getWidth() , pnlFGImageSub.getHeight()-ysaf-30 ));
		pnlImage.setBorder(border1);

												//画像表示コントロールインスタンス生成
		ImageControl = new COCRImageControl( this , pnlFGImageSub , pnlImage, UseCache );



//各種コントロールの配置


			int label_height=20;

		//1列目
		int postAdd1=4;
		int posX = postAdd1 ;																// ラベルの列位置
		// Each entry heading has two rows, liteY = 30 and loneY = 50, 20 px apart; y 0 to 30 is
		// taken by the account and subaccount header labels.
		int liteY = 10+label_height, loneY=liteY+label_height; 	// ラベルの行位置


			lblDendt.setText("日付");
			lblDendt.setBounds( new Rectangle( posX, liteY, 65, label_height ));
			setBodyLabel(lblDendt);

			lblDenno.setText("");
			lblDenno.setBounds( new Rectangle( posX, loneY,lblDendt.getWidth(), label_height ));
			setBodyLabel(lblDenno);

			lblKariKamoku.setText("");
			// Columns chain left to right as the previous x plus its width: date 4 (w65), account
			// 69 (w80), subaccount 149 (w90), counter account 239 (w80), its subaccount 319 (w90),
			// tax 409 (w80), deposit 489 (w80), withdrawal 569 (w80), master registration 649
			// (w80). The second row reuses the same x values.
			lblKariKamoku.setBounds(new Rectangle(lblDendt.getX()+lblDendt.getWidth(), liteY, 80,label_height));
			setBodyLabel(lblKariKamoku);

			lblKariBumon.setText("自部門");
			lblKariBumon.setBounds(new Rectangle(lblKariKamoku.getX(), loneY, lblKariKamoku.getWidth(),label_height ));
			setBodyLabel(lblKariBumon);

			lblKariHojoKamoku.setText("補助科目");
			lblKariHojoKamoku.setBounds(new Rectangle(lblKariKamoku.getX()+lblKariKamoku.getWidth(), liteY, 90,label_height ));
			setBodyLabel(lblKariHojoKamoku);

			lblKariTorihiki.setText("取引先");
			lblKariTorihiki.setBounds(new Rectangle(lblKariHojoKamoku.getX(), loneY, lblKariHojoKamoku.getWidth(),label_height ));
			setBodyLabel(lblKariTorihiki);

			lblKashiKamoku.setText("相手科目");
			lblKashiKamoku.setBounds(new Rectangle(lblKariHojoKamoku.getX()+lblKariHojoKamoku.getWidth(), liteY, lblKariKamoku.getWidth(),label_height ));
			setBodyLabel(lblKashiKamoku,newGreenColor, Color.black );

			lblKashiBumon.setText("相手部門");
			lblKashiBumon.setBounds(new Rectangle(lblKashiKamoku.getX(), loneY, lblKariBumon.getWidth(),label_height ));
			setBodyLabel(lblKashiBumon,newGreenColor,Color.black);

			lblKashiHojoKamoku.setText("補助科目");
			lblKashiHojoKamoku.setBounds(new Rectangle( lblKashiKamoku.getX()+lblKashiKamoku.getWidth(), liteY,lblKariHojoKamoku.getWidth(),label_height ));
			setBodyLabel(lblKashiHojoKamoku,newGreenColor,Color.black);

			lblKashiTorihiki.setText("取引先");
			lblKashiTorihiki.setBounds(new Rectangle(lblKashiHojoKamoku.getX(), loneY, lblKariTorihiki.getWidth(),label_height ));
			setBodyLabel(lblKashiTorihiki,newGreenColor,Color.black);

			lblZeikbn.setText("税区分");
			lblZeikbn.setBounds(new Rectangle(lblKashiTorihiki.getX()+lblKashiTorihiki.getWidth(), liteY, lblKariKamoku.getWidth(),label_height ));
			setBodyLabel(lblZeikbn);

			lblShohizei.setText("消費税");
			lblShohizei.setBounds(new Rectangle(lblKashiTorihiki.getX()+lblKashiTorihiki.getWidth(), loneY, lblZeikbn.getWidth(),label_height ));
			setBodyLabel(lblShohizei);

			lblInKingaku.setText("入金");
			lblInKingaku.setBounds(new Rectangle(lblZeikbn.getX()+lblZeikbn.getWidth(),liteY, lblKariKamoku.getWidth(),label_height ));
			setBodyLabel(lblInKingaku);

			lblOutKingaku.setText("出金");
			lblOutKingaku.setBounds(new Rectangle(lblInKingaku.getX()+lblInKingaku.getWidth(),liteY, lblKariKamoku.getWidth(),label_height ));
			setBodyLabel(lblOutKingaku);

			lblTekiyo.setText("摘要");
			// The description label spans both amount columns: x 489, width 80 + 80 = 160.
			lblTekiyo.setBounds(new Rectangle(lblInKingaku.getX(),loneY, lblInKingaku.getWidth()+lblOutKingaku.getWidth(),label_height ));
			setBodyLabel(lblTekiyo);

			lblMstToroku.setText("マスタ登録");
			lblMstToroku.setBounds(new Rectangle(lblOutKingaku.getX()+lblOutKingaku.getWidth(), liteY,lblKariKamoku.getWidth(),label_height*2 ));
			setBodyLabel(lblMstToroku);

			//マスタ登録ボタン
			btnMstToroku.setFont(CAcConstant.FONT_CHAR);
			btnMstToroku.setOpaque(true);
			btnMstToroku.setMargin(new Insets(2, 0, 2, 0));
			btnMstToroku.setText("マスタ登録");
			// Inset 5 px inside the two-row master label (height 40), giving a 70 x 30 button at
			// (654, 35).
			btnMstToroku.setBounds(new Rectangle( lblMstToroku.getX()+5, lblMstToroku.getY()+5, lblMstToroku.getWidth()-10, lblMstToroku.getHeight()-10 ));
			btnMstToroku.setBackground(CAcConstantMst.COLOR_BLUEBTN);
			btnMstToroku.setForeground(CAcConstantMst.COLOR_ENABLE_T);

			lblHKamoku.setText("科目");
			lblHKamoku.setBounds(new Rectangle(posX, 0, 65,30 ));
			setBodyLabel(lblHKamoku);

			// The account name label runs from x 69 across account and subaccount widths, 80 + 90
			// = 170; the subaccount header follows at 239 and its name label at 319, also 170
			// wide.
			lblHKamokuMeisho.setBounds(new Rectangle(lblHKamoku.getX()+lblHKamoku.getWidth(), lblHKamoku.getY(), lblKariKamoku.getWidth()+lblKariHojoKamoku.getWidth(),lblHKamoku.getHeight() ));
			setBodyLabel(lblHKamokuMeisho,newGrayColor,Color.BLACK);

			lblHHojo.setText("補助科目");
			lblHHojo.setBounds(new Rectangle(lblHKamokuMeisho.getX()+lblHKamokuMeisho.getWidth(), lblHKamoku.getY(), lblKashiBumon.getWidth(), lblHKamoku.getHeight() ));
			setBodyLabel(lblHHojo);

			lblHHojoMeisho.setBounds(new Rectangle(lblHHojo.getX()+lblHHojo.getWidth(), lblHKamoku.getY(), lblKashiHojoKamoku.getWidth()+lblInKingaku.getWidth(),lblHKamoku.getHeight() ));
			setBodyLabel(lblHHojoMeisho,newGrayColor,Color.BLACK);


		int colBoxPosX = posX;

		//入力コントロール
		//0行目
		final int ysp=0,ywa=21;																		// コントロールの開始位置・高さ
		// Inputs mirror the heading: each entry has a first row at y 0 and a second at y 21, and
		// every field takes the x and width of its heading label.
		int yzerocol = ysp ,yonecol = yzerocol + ywa;

			txtDendt.setBounds( new Rectangle( colBoxPosX, yzerocol, lblDendt.getWidth(),ywa ));
			setBodyTextChar(txtDendt);

		//2行目
			txtDenno.setBounds( new Rectangle( txtDendt.getX(), yonecol, lblDenno.getWidth(),ywa ));
			setBodyTextForDenno(txtDenno);

			txtKariKamoku.setBounds( new Rectangle( txtDendt.getX()+txtDendt.getWidth(), yzerocol, lblKariKamoku.getWidth(),ywa ));
			setBodyTextChar(txtKariKamoku);

			txtKariBumon.setBounds( new Rectangle( txtKariKamoku.getX(), yonecol , lblKariBumon.getWidth(),ywa ));
			setBodyTextChar(txtKariBumon);

			txtKariHkamoku.setBounds( new Rectangle( txtKariKamoku.getX()+txtKariKamoku.getWidth(), yzerocol, lblKariHojoKamoku.getWidth(),ywa ));
			setBodyTextChar(txtKariHkamoku);

			txtKariTorihiki.setBounds( new Rectangle( txtKariHkamoku.getX(), yonecol, lblKariTorihiki.getWidth(),ywa ));
			setBodyTextChar(txtKariTorihiki);
			//取引先コード（その他）の手入力対応
			if (IsSonotaManualTaio && isTorihikiZanKanri()) {
				txtKariTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
			}

			txtKashiKamoku.setBounds(new Rectangle(txtKariHkamoku.getX()+txtKariHkamoku.getWidth(), yzerocol, lblKashiKamoku.getWidth(),ywa ));
			setBodyTextChar(txtKashiKamoku);

			txtKashiBumon.setBounds(new Rectangle(txtKashiKamoku.getX(), yonecol, lblKashiBumon.getWidth(), ywa ));
			setBodyTextChar(txtKashiBumon);

			txtKashiHkamoku.setBounds(new Rectangle(txtKashiKamoku.getX()+txtKashiKamoku.getWidth(), yzerocol, lblKashiHojoKamoku.getWidth(), ywa ));
			setBodyTextChar(txtKashiHkamoku);

			txtKashiTorihiki.setBounds( new Rectangle( txtKashiHkamoku.getX(), yonecol, lblKashiTorihiki.getWidth(),ywa ));
			setBodyTextChar(txtKashiTorihiki);
			//取引先コード（その他）の手入力対応
			if (IsSonotaManualTaio && isTorihikiZanKanri()) {
				txtKashiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
			}

			txtZeikbn.setBounds(new Rectangle(txtKashiTorihiki.getX()+txtKashiTorihiki.getWidth(), yzerocol, lblZeikbn.getWidth(),ywa ));
			setBodyTextChar(txtZeikbn);

			txtShohizei.setBounds(new Rectangle(txtZeikbn.getX(), yonecol, lblShohizei.getWidth(),ywa ));
			setBodyTextNum(txtShohizei);

			txtInKingaku.setBounds(new Rectangle(txtShohizei.getX()+txtShohizei.getWidth(), yzerocol, lblInKingaku.getWidth(),ywa ));
			setBodyTextNum(txtInKingaku);

			txtOutKingaku.setBounds(new Rectangle(txtInKingaku.getX()+txtInKingaku.getWidth(), yzerocol, lblOutKingaku.getWidth(),ywa ));
			setBodyTextNum(txtOutKingaku);

			txtTekiyo.setBounds(new Rectangle(txtInKingaku.getX(), yonecol, lblTekiyo.getWidth(),ywa ));
			setBodyTextChar(txtTekiyo);

			//チェックボックス
			  chkMstToroku.setBounds( new Rectangle( txtTekiyo.getX()+txtTekiyo.getWidth(),txtInKingaku.getY() , lblMstToroku.getWidth(),lblMstToroku.getHeight()+3));
			  chkMstToroku.setOpaque(true);
			  chkMstToroku.setHorizontalAlignment(SwingConstants.CENTER);
			  chkMstToroku.setBorderPaintedFlat(true);
			  chkMstToroku.setBorderPainted( true );

			//スクロールバー
			jScrollBar1.setBounds(new Rectangle( lblMstToroku.getX()+lblMstToroku.getWidth(), ysp, 16, ywa*2*MaxMeisai +ywa -4));
			jScrollBar1.setVisibleAmount(MaxMeisai);
			jScrollBar1.setMinimum(0);
			jScrollBar1.setMaximum(MaxMeisai-1);
			jScrollBar1.setBlockIncrement(MaxMeisai);
			jScrollBar1.addAdjustmentListener(new AdjustmentListener() {
				public void adjustmentValueChanged(AdjustmentEvent e) {
					onScrollBarChanged(e);
				}
			});

			// 明細の最下段ボタンの処理

			//承認ボタン
			int nyrest=5;
			btnShonin.setFont(CAcConstant.FONT_CHAR);
			btnShonin.setOpaque(true);
			btnShonin.setMargin(new Insets(2, 0, 2, 0));
			btnShonin.setText("承認");

			// The approval row sits directly under the scroll bar at y 0 + 395: the approve button
			// under the date column, then the approver and timestamp label pairs.
			btnShonin.setBounds(new Rectangle( lblDendt.getX(), jScrollBar1.getHeight()+jScrollBar1.getY(), lblDendt.getWidth(), 25 ));
			btnShonin.setBackground(CAcConstantMst.COLOR_BLUEBTN);
			btnShonin.setForeground(CAcConstantMst.COLOR_ENABLE_T);


			lblShoninsha.setText("承認者ID");
			lblShoninsha.setBounds(new Rectangle( btnShonin.getX()+btnShonin.getWidth(), btnShonin.getY(), lblKariKamoku.getWidth(), btnShonin.getHeight() ));
			setBodyLabel(lblShoninsha,newBlueColor, Color.black);

			lblShoninUserID.setBounds(new Rectangle( lblShoninsha.getX()+lblShoninsha.getWidth(), btnShonin.getY(), lblKariHojoKamoku.getWidth()+lblKashiKamoku.getWidth(), btnShonin.getHeight() ));
			setBodyLabel(lblShoninUserID,newGrayColor, Color.black);

			lblShoninNichiji.setText("承認日時");
			lblShoninNichiji.setBounds(new Rectangle( lblShoninUserID.getX()+lblShoninUserID.getWidth(), btnShonin.getY(), lblKashiHojoKamoku.getWidth(), btnShonin.getHeight() ));
			setBodyLabel(lblShoninNichiji,newBlueColor, Color.black);

			lblShoninDate.setBounds(new Rectangle( lblShoninNichiji.getX()+lblShoninNichiji.getWidth(), btnShonin.getY(), lblZeikbn.getWidth()+lblInKingaku.getWidth(), btnShonin.getHeight() ));
			setBodyLabel(lblShoninDate,newGrayColor, Color.black);

			//前へボタン
			int pjst=5;
			btnPrev.setFont(CAcConstant.FONT_CHAR);
			btnPrev.setOpaque(true);
			btnPrev.setMargin(new Insets(2, 0, 2, 0));
			btnPrev.setText("前へ");


			// Prev and Next sit 5 px below the approval row at y 395 + 25 + 5 = 425. Prev spans
			// the tax and deposit columns less 5 px (155); Next spans the withdrawal and master
			// columns less 1 px (159).
			btnPrev.setBounds(new Rectangle( lblZeikbn.getX(), btnShonin.getHeight()+btnShonin.getY()+pjst, lblZeikbn.getWidth()+lblInKingaku.getWidth()-nyrest, 25 ));
			btnPrev.setBackground(CAcConstantMst.COLOR_BLUEBTN);
			btnPrev.setForeground(CAcConstantMst.COLOR_ENABLE_T);


			//次へボタン
			btnNext.setFont(CAcConstant.FONT_CHAR);
			btnNext.setOpaque(true);
			btnNext.setMargin(new Insets(2, 0, 2, 0));
			btnNext.setText("次へ");


			btnNext.setBounds(new Rectangle( lblOutKingaku.getX(), btnPrev.getY(), lblOutKingaku.getWidth()+lblMstToroku.getWidth()-1, btnPrev.getHeight() ));
			btnNext.setBackground(CAcConstantMst.COLOR_BLUEBTN);
			btnNext.setForeground(CAcConstantMst.COLOR_ENABLE_T);

			//メニューを作成
			setJMenuBar(jMenuBar1);
			jMenuBar1.setBackground(CAcConstantChobo.COLOR_PNL1);  // 背景色
			menFile.setText("ファイル(F)");
			menFile.setMnemonic('F');
			menFile.setBackground(CAcConstantChobo.COLOR_PNL1);  // 背景色
			meiToroku.setText("登録(S)");
			meiToroku.setMnemonic('S');
			meiToroku.setBackground(CAcConstantChobo.COLOR_PNL1);  // 背景色
			// Ctrl+S reaches the register handler, which passes on to btnF8_actionPerformed with a
			// null event.
			meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,Event.CTRL_MASK,false));
			meiToroku.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					meiToroku_actionPerformed(e);
				}
			});
			meiRefresh.setText("最新のﾏｽﾀに更新(R)");
			meiRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R,Event.CTRL_MASK,false));
			meiRefresh.setMnemonic('R');
			meiRefresh.setBackground(CAcConstantChobo.COLOR_PNL1);  // 背景色
			meiRefresh.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					meiRefresh_actionPerformed(e);
				}
			});
			meiClose.setText("終了(X)");
			meiClose.setMnemonic('X');
			meiClose.setBackground(CAcConstantChobo.COLOR_PNL1);  // 背景色
			meiClose.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					meiClose_actionPerformed(e);
				}
			});
			menEdit.setText("編集(E)");
			menEdit.setMnemonic('E');
			menEdit.setBackground(CAcConstantChobo.COLOR_PNL1);  // 背景色
			meiCopy.setText("コピー(C)");
			meiCopy.setMnemonic('C');
			meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,Event.CTRL_MASK,false));
			meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);  // 背景色
			meiCopy.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					meiCopy_actionPerformed(e);
				}
			});

			meiTrim.setText("切り取り(T)");
			meiTrim.setMnemonic('T');
			// Ctrl+C, Ctrl+X and Ctrl+V act on whole entries through lineCopy, lineCut and
			// linePaste.
			meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,Event.CTRL_MASK,false));
			meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);  // 背景色
			meiTrim.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					meiTrim_actionPerformed(e);
				}
			});
			meiPaste.setText("貼り付け(P)");
			meiPaste.setMnemonic('P');
			meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,Event.CTRL_MASK,false));
			meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);  // 背景色
			meiPaste.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					meiPaste_actionPerformed(e);
				}
			});
			meiLineDel.setMnemonic('D');
			meiLineDel.setText("行削除（D）");
			meiLineDel.setBackground(CAcConstantChobo.COLOR_PNL1);  // 背景色
			meiLineDel.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					meiLineDel_actionPerformed(e);
				}
			});
			meiResultHyoji.setText("結果表示(K)");
			meiResultHyoji.setMnemonic('K');
			meiResultHyoji.setBackground(CAcConstantChobo.COLOR_PNL1);  // 背景色
			meiResultHyoji.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					meiResultHyoji_actionPerformed(e);
				}
			});
			meiTorikeshi.setMnemonic('K');
			meiTorikeshi.setText("リセット（K）");
			meiTorikeshi.setBackground(CAcConstantChobo.COLOR_PNL1);  // 背景色
			meiTorikeshi.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					meiTorikeshi_actionPerformed(e);
				}
			});
			meiFusen.setMnemonic('F');
			meiFusen.setText("付箋（F）");
			meiFusen.setBackground(CAcConstantChobo.COLOR_PNL1);  // 背景色
			meiFusen.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					meiFusen_actionPerformed(e);
				}
			});
			menIdo.setMnemonic('I');
			menIdo.setText("移動（I）");
			menIdo.setBackground(CAcConstantChobo.COLOR_PNL1);  // 背景色


			menHelp.setText("ヘルプ(H)");
			menHelp.setMnemonic('H');
			menHelp.setBackground(CAcConstantChobo.COLOR_PNL1);  // 背景色
			meiHelp.setText("ヘルプ(H)");
			meiHelp.setMnemonic('H');
			meiHelp.setBackground(CAcConstantChobo.COLOR_PNL1);  // 背景色
			meiHelp.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					meiHelp_actionPerformed(e);
				}
			});
			meiVersion.setText("バージョン情報（A）");
			meiVersion.setMnemonic('A');
			meiVersion.setBackground(CAcConstantChobo.COLOR_PNL1);  // 背景色
			meiVersion.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					meiVersion_actionPerformed(e);
				}
			});

			// リボン上の表題用ラベル
			lblTitle.setText(getLabelTitle("通帳明細データ確定"));
			setTitle("通帳明細データ確定");

		//入力用ファンクション設定値
			pnlFG.setBodyInterval(44);
			setMaxKetasu();

			addComponents();

		// 表示色
			pnlFG.setBackColor(null,CAcConstantChobo.COLOR_BODY1,2,0);
			pnlFG.setBackColor(null,CAcConstantChobo.COLOR_BODY_ODD1,2,1);
			pnlFunctionBtn.setBackground(CAcConstantChobo.COLOR_PNL2);

			setRefArrays();

		// 各種コントロールをFieldGroupに追加
			pnlFG.setModeSensitive(true);
			// The field group follows mode changes, except txtdenno, which addComponents has
			// already made read-only in row 0.
			pnlFG.setModeSensitive(txtdenno, false);

			setEntryFrmItems(pnlFG, MaxMeisai,2,lblHKamoku,txtdendt);

		//リスナー類
			addListeners();
	}


	/**
	 * 各参照情報配列に値設定（科目、税区分、摘要）
	 *
	 */
	protected void setRefArrays()
	{
		//仕訳ソート用データ(科目・税区分)取得
		KamokuArray  	= CRefTables.getKamoku();
		// Account and tax-code lists come straight from CRefTables. The description list is
		// narrowed by canReferByBumon to entries usable by the departments in MySumBumonCDs.
		ZeikbnArray = CRefTables.getZeiKbn();

		//部門利用制限を加味した摘要ソート
		TekiyoArray		= CRefTables.getTekiyo(1).canReferByBumon(RefTables, MySumBumonCDs);

		return;
	}

	/**
	 * 一時テーブルがＤＢから読み込む際の処理内容
	 *
	 */
	private void myArrayListenerShori() {
		// Keeps the scroll bar range in step with MyArray while it reads in the background: each
		// onRead widens the range to MyArray's current indices, and onClosed does this a last time
		// before setEndThread handles the end of the thread and any CAcException it carries.
		MyArray.addThreadListener(new IThreadListener()
		{
			@Override
			public void onRead(int count)
			{
				// スクロールバーのセット
				jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai,
						MyArray.getMinIndex(), MyArray.getMaxIndex());
			}

			@Override
			public void onClosed(CAcException e)
			{
				// スクロールバーのセット
				jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai,
						MyArray.getMinIndex(), MyArray.getMaxIndex());

				// スレッド終了時の処理
				setEndThread(e);
			}
		});
	}

	/**
	 * フレームにコンポーネントを配置
	 *
	 */
	protected void addComponents() {
		// Nesting: the root panel holds the header panel, the heading panel (labels and master
		// button), the body panel (entry arrays, scroll bar, approval and Prev/Next row) and the
		// image column.
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlHdFusenFGSub, null);
			pnlHdFusenFGSub.add(lblHKamoku, null);
			pnlHdFusenFGSub.add(lblHHojo, null);
		pnlFG.add(pnlBdMeisho, null);							// 見出しラベルをもつパネル
			pnlBdMeisho.add(lblDendt, null);
			pnlBdMeisho.add(lblDenno, null);
			pnlBdMeisho.add(lblKariKamoku, null);
			pnlBdMeisho.add(lblKariHojoKamoku, null);
			pnlBdMeisho.add(lblKariBumon, null);
			pnlBdMeisho.add(lblKashiKamoku, null);
			pnlBdMeisho.add(lblKashiHojoKamoku, null);
			pnlBdMeisho.add(lblKashiBumon, null);
			pnlBdMeisho.add(lblZeikbn, null);
			pnlBdMeisho.add(lblShohizei, null);
			pnlBdMeisho.add(lblInKingaku, null);
			pnlBdMeisho.add(lblOutKingaku, null);
			pnlBdMeisho.add(lblTekiyo, null);

			pnlBdMeisho.add(btnMstToroku, null);
			pnlBdMeisho.add(lblMstToroku, null);

			// lblHKamoku and lblHHojo were already added to the header panel above. A Swing
			// component has only one parent, so this later add moves them into the heading panel.
			pnlBdMeisho.add(lblHKamoku, null);
			pnlBdMeisho.add(lblHKamokuMeisho, null);
			pnlBdMeisho.add(lblHHojo, null);
			pnlBdMeisho.add(lblHHojoMeisho, null);
			pnlBdMeisho.add(lblKariTorihiki, null);
			pnlBdMeisho.add(lblKashiTorihiki, null);

		pnlFG.add(pnlBdFGSub, null);

		// Slot 0 of each per-row array receives the control laid out in jbInit, so row 0 carries
		// those bounds, fonts and limits.
		txtdendt[0] = txtDendt;
		txtdenno[0] = txtDenno;
		txtkarikamoku[0] = txtKariKamoku;
		txtkarihkamoku[0] = txtKariHkamoku;
		txtkaribumon[0] = txtKariBumon;
		txtkashikamoku[0] = txtKashiKamoku;
		txtkashihkamoku[0] = txtKashiHkamoku;
		txtkashibumon[0] = txtKashiBumon;
		txtzeikbn[0] = txtZeikbn;
		txtshohizei[0] = txtShohizei;
		txtinkingaku[0] = txtInKingaku;
		txtoutkingaku[0] = txtOutKingaku;
		txttekiyo[0] = txtTekiyo;
		chkmsttoroku[0] = chkMstToroku;
		txtkaritorihiki[0] = txtKariTorihiki;
		txtkashitorihiki[0] = txtKashiTorihiki;

		// 編集不能コントロール
		txtDenno.setAcEditable(false);

		// === メニューに追加 ===
		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menIdo);
		jMenuBar1.add( menHelp );
		menFile.add(meiToroku);
		menFile.add(meiRefresh);
		menFile.add(meiClose);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		menEdit.addSeparator();
		menEdit.add(meiLineDel);
		menEdit.add( meiResultHyoji );
		menEdit.add(meiTorikeshi);
		menEdit.add( meiFusen);
		menEdit.addSeparator();
		menIdo.add( meiFusenUp );
		menIdo.add( meiFusenDown );

		menHelp.add( meiHelp );

		pnlBdFGSub.add(txtdendt, null );
		pnlBdFGSub.add(txtdenno, null );
		pnlBdFGSub.add(txtkarikamoku, null);
		pnlBdFGSub.add(txtkarihkamoku, null);
		pnlBdFGSub.add(txtkaribumon, null);
		pnlBdFGSub.add(txtkaritorihiki, null);
		pnlBdFGSub.add(txtkashikamoku, null);
		pnlBdFGSub.add(txtkashihkamoku, null);
		pnlBdFGSub.add(txtkashibumon, null);
		pnlBdFGSub.add(txtkashitorihiki, null);
		pnlBdFGSub.add(txtzeikbn, null);
		pnlBdFGSub.add(txtshohizei, null);
		pnlBdFGSub.add(txtinkingaku, null);
		pnlBdFGSub.add(txtoutkingaku, null);
		pnlBdFGSub.add(txttekiyo, null);
		pnlBdFGSub.add(chkmsttoroku, null);			// マスタ登録チェックボックス
		pnlBdFGSub.add(jScrollBar1, null);
		pnlBdFGSub.add( btnShonin, null );
		pnlBdFGSub.add( btnPrev, null );
		pnlBdFGSub.add( btnNext, null );
		pnlBdFGSub.add( lblShoninsha, null );
		pnlBdFGSub.add( lblShoninUserID, null );
		pnlBdFGSub.add( lblShoninNichiji, null );
		pnlBdFGSub.add( lblShoninDate, null );

		pnlFG.add(pnlFGImageSub,null);
			pnlFGImageSub.add(pnlImage,null);

			// ImageControl adds its controls to the image column only after pnlImage has been
			// placed in it.
			ImageControl.addCompo();
	}

	/**
	 * 画面の表示
	 *
	 */
	@Override
	public void show()
	{
		// Loads the current bank's records and sets entry mode, then paints rows from
		// TopIndex[Bodysu]; only after that is the frame made visible.
		setFirststate();
		dispContents(TopIndex[Bodysu]);
		super.show();
	}

	@Override
	protected void setFieldToPaint()
	{
		// Tells the field group which per-row arrays start and end an entry (date through master
		// checkbox) and where MyArray's data begins, for painting and navigation.
		super.setFieldToPaint();
		pnlFG.SttCompo = txtdendt;
		pnlFG.EndCompo = chkmsttoroku;
		pnlFG.MinIndex = MyArray.getMinIndex();
	}

	/**
	 * ファンクションボタン設定
	 */
	protected void setFunctionButton() {
		setEnabledFunctionButton(btnF3);

		setEnabledFunctionButton(btnF2);

		setEnabledFunctionButton(btnF5);

		setEnabledFunctionButton(btnF6);
		btnF6.setIcon(CAcConstant.IMAGE_RES);

		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF10);

		// 他ボタン設定
		super.setFunctionButton();
	}

	/**
	 * 入力欄の桁数を設定
	 *
	 */
	protected void setMaxKetasu(){

		// 入力欄の桁数を設定
		//摘要
		txtTekiyo.setMaxLen(CAcConstant.getKetaSeisikiMeishoTekiyo(CLoginInfo.getLoginInfo().KigyoZaimuType));
		// 借方取引先
		txtKariTorihiki.setMaxLen(CAcConstant.KETA_NYURYOKU_BZTORIHIKITEXT);
		// 貸方取引先
		txtKashiTorihiki.setMaxLen(CAcConstant.KETA_NYURYOKU_BZTORIHIKITEXT);
	}

	/**
	 * ファンクションボタン用ラベル・ボタン名の設定
	 *
	 */
	@Override
	protected void setTitleLabels() {


		//リボンラベルの設定
		super.setTitleLabels();
	}


	/**
	 * F3ボタン処理（明細行削除）
	 *
	 */
	@Override
	protected void btnF3_actionPerformed(ActionEvent e)
	{
		// Shift+F3 with a real event goes to the base handler. Menu calls pass null, so they
		// always take the delete path below.
		if(e != null && IsShiftPressed){
			super.btnF3_actionPerformed(e);
			return;
		}

		// コントロールの選択を解除
		clearSelectedLine();

		if (CurrentIndex >= 0) {
			// 明細行削除
			MyArray.remove(TopIndex[Bodysu]+CurrentIndex);
			setModified(true);
			dispContents(TopIndex[Bodysu]);
			// 選択されていた行がなくなる場合も考えられるので初期化
			CurrentDataIndex = -1;
			PreCurrentDataIndex = -1;
			// Focus goes back to the current component so keyboard entry continues on the same
			// row.
			getCurrentCompo().requestFocus();
		}
	}

	/**
	 * F4ボタン処理
	 *
	 */
	@Override
	protected void btnF4_actionPerformed(ActionEvent e)
	{
		// Shift+F4 goes straight to the base handler. Otherwise the line selection is cleared
		// first, and then the base handler runs as well.
		if(e != null && IsShiftPressed){
			super.btnF4_actionPerformed(e);

			return;
		}

		// コントロールの選択を解除
		clearSelectedLine();

		super.btnF4_actionPerformed(e);
	}

	/**
	 * F6ボタン処理
	 *
	 */
	protected void btnF6_actionPerformed(ActionEvent e){
		// Acts only when UnCompleteDlg exists: it is shown with showDlg(0,1) and brought to the
		// front. Otherwise only the focus is restored.
		getCurrentCompo().requestFocus();
		//未完了状況表示
		if ( UnCompleteDlg != null ){
			UnCompleteDlg.showDlg(0,1);
			UnCompleteDlg.toFront();
			return;
		}

	}

	/**
	 * Makes the two sides of a voucher's first line agree. If both sides carry tax codes that are
	 * different objects (!= compares references), both lose their codes and amounts. Then, if both
	 * balances are non-zero and unequal (for example 1000 against 800), both amounts are set to 0.
	 * Vouchers with no lines or a missing side are left unchanged.
	 */
	public void trimForTanitsu(CDenpyoRec wkrec){

		if(wkrec.Meisai == null || wkrec.Meisai.size() <= 0) return;
		CDenpyoLine Meisai = (CDenpyoLine)wkrec.Meisai.get(0);
		if(Meisai.Karikata == null || Meisai.Kashikata == null) return;

		if(Meisai.Karikata.ZeiKbn != null
				&& Meisai.Kashikata.ZeiKbn != null
				&& Meisai.Karikata.ZeiKbn != Meisai.Kashikata.ZeiKbn){

			Meisai.Karikata.ZeiKbn = null;
			Meisai.Karikata.ZeiKbnID = null;
			Meisai.Kashikata.ZeiKbn = null;
			Meisai.Kashikata.ZeiKbnID = null;
			Meisai.Karikata.setKingaku(0L, 0);
			Meisai.Kashikata.setKingaku(0L, 0);
		}

		if(Meisai.Karikata.getZandaka(true) != 0
				&& Meisai.Kashikata.getZandaka(true) != 0
				&& Meisai.Karikata.getZandaka(true) != Meisai.Kashikata.getZandaka(true)){

			Meisai.Karikata.setKingaku(0L, 0);
			Meisai.Kashikata.setKingaku(0L, 0);
		}
	}

	/**
	 * F7ボタン処理
	 *
	 */
	protected void btnF7_actionPerformed(ActionEvent e) {
		// コントロールの選択を解除
		clearSelectedLine();

		// データが変更されていたら、更新するか否か確認
		if (!assureModify())
			return;

		// Reached only after assureModify approves. The screen is rebuilt from the current bank's
		// records and focus moves to the first date field.
		setClearScreen();
		txtdendt[0].requestFocus();
	}

	/**
	 * F8ボタン処理
	 *
	 */
	@Override
	protected void btnF8_actionPerformed(ActionEvent e) {
	}

	protected void btnF11_actionPerformed( ActionEvent e )
	{
		// コントロールの選択を解除
		clearSelectedLine();

		if ( CurrentIndex >= 0 ){
			// Uses the data index of the focused row; nothing happens when no row has focus.
			showFusen( CurrentIndex + TopIndex[Bodysu] );
		}
	}

	/**
	 * F12ボタン処理
	 *
	 */
	protected void btnF12_actionPerformed( ActionEvent e )
	{
	  // The frame closes through dispose, which also shuts down the voucher link, the image
	  // control and the dialog.
	  dispose();
	}

	protected void this_keyPressed(KeyEvent e)
	{
		// Passes MyArray's index bounds so key navigation cannot move past the stored records.
		super.this_keyPressed(e, MyArray.getMinIndex(), MyArray.getMaxIndex());
	}

	private void meiToroku_actionPerformed( ActionEvent e )
	{
	   // Menu items call the F-key handlers with a null event, so branches that test e != null
	   // together with Shift are never taken from the menu.
	   btnF8_actionPerformed( null );
	}

	private void meiRefresh_actionPerformed( ActionEvent e )
	{
	   Refresh();
	}

	private void meiClose_actionPerformed( ActionEvent e )
	{
	   btnF12_actionPerformed( null );

	}

	private void meiCopy_actionPerformed( ActionEvent e )
	{
	   lineCopy(true);
	}

	private void meiPaste_actionPerformed( ActionEvent e )
	{
	   linePaste(true);
	}

	private void meiTrim_actionPerformed( ActionEvent e )
	{
	   lineCut(true);
	}

	private void meiLineDel_actionPerformed( ActionEvent e )
	{
	   btnF3_actionPerformed( null );
	}

	/**
	 * リセットメニュークリック時
	 *
	 * @param e
	 */
	private void meiTorikeshi_actionPerformed(ActionEvent e) {

		btnF7_actionPerformed(null);
		return;
	}

	/**
	 * 結果表示クリック時
	 *
	 * @param e
	 */
	void meiResultHyoji_actionPerformed(ActionEvent e){
		btnF6_actionPerformed(null);
		return;
	}

	private void meiFusen_actionPerformed( ActionEvent e )
	{
		btnF11_actionPerformed( null );
	}

	private void meiHelp_actionPerformed( ActionEvent e )
	{
		btnF1_actionPerformed(null);
	}

	private void meiVersion_actionPerformed( ActionEvent e )
	{
	}

	/**
	 * 明細部での終了処理
	 *
	 */
	protected boolean onBodyEndShori( int keyCode, int modifiers){
		// Adds MyArray's bounds so end-of-body handling knows where the data stops.
		return onBodyEndShori( keyCode, modifiers, MyArray.getMinIndex(), MyArray.getMaxIndex() );
	}

	/**
	 * データ変更時処理 <br>
	 * <br>
	 * 全フィールドを参照してデータ変更時処理を行います。<br>
	 * 各フィールドで必ず行うべき処理をコーディングしてください。
	 *
	 */
	@Override
	protected void onChangedShori(SyreLiaEvent e) {

		// 引数チェック
		if (e.Index >= 0) {
			// データ変更状態に変更
			setModified(true);
			// Only row fields (Index >= 0) mark the screen modified and refresh the enabled state
			// of buttons and menus; events with a negative Index change nothing here.
			btnControl();
		}
	}

	@Override
	protected void onConfirmShori(SyreLiaEvent e) {

		// After the base confirmation, MyArray.hello() is called and NextCompo is left null, so no
		// focus target set by a field check stays in effect.
		super.onConfirmShori(e);
		MyArray.hello();

		NextCompo = null;

		return;

	}

	/**
	 * 確定時処理（画像ボタン、前へ・次へボタン）
	 *
	 */
	@Override
	protected JComponent onEnteredShori(SyreLiaEvent e)
	{
		// Image buttons are handled by ImageControl. An error is shown in a message box, and focus
		// stays on the current component in either case.
		if (ImageControl.isMyButton(e.Source)) {
			try {
				ImageControl.onEnteredShori(e);
			}
			catch (CAcException exp) {
				CMsgBox.show(this, exp);
			}
			NextCompo = getCurrentCompo();
		}
		else if (e.Source == btnPrev) {
			// 前の金融機関へ
			CurrentBankIndex--;
			// setData must come before initMyArray, because initMyArray copies the vector that
			// setData replaces. The new bank's list is then shown from its first record.
			setData();
			initMyArray();
			dispContents(0);
		}
		else if (e.Source == btnNext) {
			// 次の金融機関へ
			CurrentBankIndex++;
			// Same reload sequence as Prev, one bank forward.
			setData();
			initMyArray();
			dispContents(0);
		}
		// Base handling runs for every source, including after a bank switch.
		return super.onEnteredShori(e);
	}

	@Override
	protected boolean isCurrentSet(SyreLiaEvent e)
	{
		// Image buttons never become the current field, so row focus survives clicks on them.
		return !ImageControl.isMyButton(e.Source);
	}

	@Override
	protected void onFocusLostShori(SyreLiaEvent e)
	{
		// Only row fields record the previous data index; the error message is cleared for every
		// field.
		if (e.Index >= 0) {
			PreCurrentDataIndex = CurrentDataIndex;
		}
		pnlFG.eraseErrMsg();
		// Only reference fields carry popup lists, so the other fields stop here.
		if (!(e.Source instanceof CAcRefText) && !(e.Source instanceof CAcRefText[])) {
			return;
		}
		// The source is either a single field or a per-row array; for an array, the element at
		// e.Index is used. Detaching the popup list keeps it from following the field after focus
		// has left.
		CAcRefText refText = e.Source instanceof CAcRefText ? (CAcRefText)e.Source
				: ((CAcRefText[])e.Source)[e.Index];
		refText.setPopupList(null);
	}

	@Override
	protected void onFocusGetShori(SyreLiaEvent e)
	{
		super.onFocusGetShori(e);
		// For example, row 3 with top 18 gives data index 21. Buttons are refreshed on every focus
		// gain, even when no row is current.
		if (CurrentIndex >= 0) {
			CurrentDataIndex = e.Index + TopIndex[Bodysu];
		}
		btnControl();
	}

	/**
	 * 初期状態の設定
	 *
	 */
	protected void setFirststate()
	{
		// Integer.MIN_VALUE is a value no row index can equal. ExecMode 1 is one of the two modes
		// isModifiableMode accepts, so dispLine puts rows in entry mode. setData must precede
		// initMyArray because initMyArray copies the vector that setData builds.
		PreCurrentIndex = Integer.MIN_VALUE;
		IsHyoji = true;
		ExecMode = 1;
		setModified(true);
		btnControl();
		setData();
		initMyArray();
		pnlFG.changeMode(true, CAcConstant.COLOR_MMODECHAR);
	}

	/**
	 * 明細の表示
	 *
	 * @param topIndex 先頭行のインデックス
	 */
	protected void dispContents(int topIndex)
	{
		// The focused component is released before the rows change and handed back at the end.
		JComponent focusCompo = pnlFG.fakeFocusLost();
		TopIndex[Bodysu] = topIndex;
		// maxIndex is read once, so records appended in the loop do not change the branch for
		// later rows; the code treats it as one past the last index. For example, with 23 records
		// and top 18, rows 0-4 show data 18-22, and rows 5-8 each append an empty CMyDenpyoRec and
		// are blanked.
		int maxIndex = MyArray.getMaxIndex();
		for (int ii = 0; ii < MaxMeisai; ii++) {
			int dataIndex = ii + TopIndex[Bodysu];
			if (dataIndex < maxIndex) {
				CMyDenpyoRec denpyoRec = (CMyDenpyoRec)MyArray.getDenpyoRec(dataIndex);
				// CMyDenpyoRec.isBlank always returns false, so every existing record goes to
				// dispLine.
				if (!denpyoRec.isBlank()) {
					dispLine(ii, denpyoRec);
				}
				else {
					dispBlankLine(ii);
				}
			}
			else {
				// 表示行が足りない分は空の伝票を追加
				CMyDenpyoRec blankRec = new CMyDenpyoRec();
				MyArray.add(blankRec);
				dispBlankLine(ii);
			}
		}
		set();
		// The scroll bar is reset after all rows are painted, so its range includes the records
		// appended above.
		pnlFG.fakeFocusGain(focusCompo);
	}

	protected void dispLine(int index, CMyDenpyoRec rec)
	{
		// Only the date, the counter account name and the two amounts are painted. The counter
		// account comes from the credit side of the first line, where createDemoDenpyo stores the
		// description text.
		if (isModifiableMode()) {
			pnlFG.changeMode(index, true, CAcConstant.COLOR_MMODECHAR);
		}
		CShiwake shiwake = ((CDenpyoLine)rec.Meisai.get(0)).Kashikata;
		// A record without a date shows an empty date field.
		txtdendt[index].setText(rec.DenDate != null ? rec.DenDate.format() : "");
		txtkashikamoku[index].setText(shiwake.Kamoku.HyojiMeisho);
		txtinkingaku[index].setLong(rec.Inkn);
		txtoutkingaku[index].setLong(rec.Outkn);
		dispMeisaiCheck(index, rec);
	}

	protected void dispBlankLine(int index)
	{
		// Clears every field of the row and switches the row out of entry mode.
		blankEachItems(index);
		pnlFG.changeMode(index, false, null);
	}

	protected void blankEachItems(int index)
	{
		// Reference fields lose both their text and their looked-up record so no earlier selection
		// survives; amounts are reset with setLong(0).
		txtdendt[index].setText("");
		txtdenno[index].setForeground(CAcConstant.COLOR_RMODECHAR);
		txtdenno[index].setText("");
		txtkarikamoku[index].setText("");
		txtkarikamoku[index].setRefRec(null);
		txtkarihkamoku[index].setText("");
		txtkarihkamoku[index].setRefRec(null);
		txtkaribumon[index].setText("");
		txtkaribumon[index].setRefRec(null);
		txtkashikamoku[index].setText("");
		txtkashikamoku[index].setRefRec(null);
		txtkashihkamoku[index].setText("");
		txtkashihkamoku[index].setRefRec(null);
		txtkashibumon[index].setText("");
		txtkashibumon[index].setRefRec(null);
		txttekiyo[index].setText("");
		txttekiyo[index].setRefRec(null);
		txtinkingaku[index].setText("");
		txtinkingaku[index].setLong(0L);
		txtoutkingaku[index].setLong(0L);
		txtkaritorihiki[index].setText("");
		txtkaritorihiki[index].setRefRec(null);
		txtkashitorihiki[index].setText("");
		txtkashitorihiki[index].setRefRec(null);
	}

	// スクロールバーのセット
	private void set()
	{
		// Value is the top index, extent is MaxMeisai, and the range runs from MyArray's minimum
		// to maximum index.
		jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
	}

	private void dispMeisaiCheck(int index, CMyDenpyoRec rec)
	{
	}

	/**
	 * ボタン・メニューの有効／無効制御
	 *
	 */
	@Override
	protected void btnControl()
	{
		// Copy, cut and paste states are computed first because, while Shift is held, F2-F4 take
		// exactly those states for their shifted functions.
		meiCopy.setEnabled(isCopyEnabled());
		meiTrim.setEnabled(isCutEnabled());
		meiPaste.setEnabled(isPasteEnabled());
		if (IsShiftPressed) {
			btnF2.setEnabled(meiCopy.isEnabled());
			btnF3.setEnabled(meiTrim.isEnabled());
			btnF4.setEnabled(meiPaste.isEnabled());
			setBackSideFunctionVisible();
		}
		else {
			btnF2.setEnabled(isF2enabled());
			btnF3.setEnabled(isF3enabled());
			btnF4.setEnabled(isF4enabled());
		}
		// Each menu item takes the state of the button that shares its handler, so it is set after
		// that button.
		btnF6.setEnabled(isF6enabled());
		meiResultHyoji.setEnabled(btnF6.isEnabled());
		btnF1.setEnabled(isF1enabled());
		btnF5.setEnabled(isF5enabled());
		btnF7.setEnabled(isF7enabled());
		btnF8.setEnabled(isF8enabled());
		btnF10.setEnabled(isF10enabled());
		btnF11.setEnabled(isF11enabled() || IsShiftPressed);
		btnF12.setEnabled(isF12enabled());
		meiHelp.setEnabled(btnF1.isEnabled());
		meiLineDel.setEnabled(btnF3.isEnabled());
		meiTorikeshi.setEnabled(btnF7.isEnabled());
		meiFusen.setEnabled(btnF11.isEnabled());
		meiClose.setEnabled(btnF12.isEnabled());
		meiToroku.setEnabled(btnF8.isEnabled());
		// 先頭・末尾の金融機関では前へ・次へを無効にする
		btnPrev.setEnabled(CurrentBankIndex != 0);
		// With three banks, index 0 disables only Prev and index 2 disables only Next; with a
		// single bank both are disabled.
		btnNext.setEnabled(CurrentBankIndex != BankTypes.length - 1);
	}

	protected boolean islocalF6enabled()
	{
		// F6 is usable only while UnCompleteDlg exists.
		return UnCompleteDlg != null;
	}

	@Override
	protected boolean islocalF3enabled()
	{
		// Deletion needs a focused row backed by a stored record (min <= index < max) whose status
		// is not 1.
		int minIndex = MyArray.getMinIndex();
		int maxIndex = MyArray.getMaxIndex();
		int dataIndex = CurrentIndex + TopIndex[Bodysu];
		if (minIndex <= dataIndex && maxIndex > dataIndex) {
			if (MyArray.getDenpyoRec(dataIndex).getStatus() == 1) {
				return false;
			}
			return true;
		}
		return false;
	}

	protected boolean islocalF11enabled()
	{
		// Notes need a focused row on a stored, non-blank record. For CMyDenpyoRec, isBlank is
		// always false, so any stored record passes.
		if (CurrentIndex >= 0) {
			int minIndex = MyArray.getMinIndex();
			int maxIndex = MyArray.getMaxIndex();
			int dataIndex = TopIndex[Bodysu] + CurrentIndex;
			if (minIndex <= dataIndex && maxIndex > dataIndex) {
				if (((CMyDenpyoRec)MyArray.getDenpyoRec(dataIndex)).isBlank()) {
					return false;
				}
				return true;
			}
			return false;
		}
		return false;
	}

	protected boolean canTrimLine(int index)
	{
		// Records with status 1 cannot be cut, the same rule islocalF3enabled uses for deletion.
		if (MyArray.getDenpyoRec(index).getStatus() == 1) {
			return false;
		}
		return true;
	}

	protected void deleteLine(int index, int end)
	{
		MyArray.remove(end - index);
	}

	/**
	 * 現在行の有効な伝票日付を取得
	 *
	 */
	protected CDateRec getDenpyoDate()
	{
		// Returns the focused row's date only when it is non-blank, valid (checkDate 0) and
		// accepted by NendoInfo.checkDenDate (0). Otherwise it returns null, and showTree then
		// passes null to the tree dialog.
		CDateRec ret = null;
		if (CurrentIndex >= 0 && txtdendt[CurrentIndex] != null
				&& !CSjis.AcTrim(txtdendt[CurrentIndex].getText()).equals("")) {
			CDateRec denDate = new CDateRec(txtdendt[CurrentIndex].getText());
			if (denDate.checkDate() == 0 && NendoInfo.checkDenDate(denDate) == 0) {
				ret = denDate;
			}
		}
		return ret;
	}

	private void checktxtdendt(SyreLiaEvent event, CDenpyoRec rec)
	{
	}

	private void checktxtZeikbn(SyreLiaEvent event, CShiwake shiwake, CDateRec denpyoDate)
	{
	}

	private void resetZeiMarume(CShiwake shiwake, int marume, boolean isKari)
	{
	}

	private int getZeiMarume(int index)
	{
		return 1;
	}

	protected void checktxtKamoku(SyreLiaEvent event, CAcRefText kamoku, CAcRefText hkamoku, CAcRefText bumon,
			CShiwake shiwake, CMyDenpyoRec rec, boolean isKari, CShiwake hikakuShiwake)
	{
	}

	protected void checktxtHojokamoku(SyreLiaEvent event, CAcRefText hkamoku, CShiwake shiwake, CDateRec denpyoDate, boolean isKari,
			CShiwake hikakuShiwake)
	{
	}

	private void setDefZeikbnByhkamoku(SyreLiaEvent event, CShiwake shiwake, CDateRec denpyoDate, CMyDenpyoRec rec,
			CHojokamokuRec hkamokuRec)
	{
	}

	private void checktxtBumon(SyreLiaEvent event, CAcRefText bumon, CShiwake shiwake, boolean isKari, CShiwake hikakuShiwake,
			CDateRec denpyoDate)
	{
		// A department counts only when a record was looked up and the trimmed text is non-blank.
		if (bumon.getRefRec() != null && !CSjis.AcTrim(bumon.getText()).equals("")) {
			CBumonRec bumonRec = (CBumonRec)bumon.getRefRec();
			// An out-of-range department is reported only on ENTER: message 187 if deleted,
			// otherwise 42, and focus stays on the field. Other commands pass silently. In every
			// case the department is still written to the entry.
			if (!bumonRec.inRange(denpyoDate) && event.Command.equals("ENTER")) {
				if (bumonRec.isDeleted()) {
					CMsgBox.show(this, 187, "", "CPassBankMeisaiKakuteiFrm");
				}
				else {
					CMsgBox.show(this, 42, "", "CPassBankMeisaiKakuteiFrm");
				}
				NextCompo = getCurrentCompo();
			}
			else {
				NextCompo = null;
			}
			shiwake.Bumon = (CBumonRec)bumon.getRefRec();
			shiwake.BumonID = bumon.getRefRec().ID;
		}
		else {
			// Blank text or no looked-up record clears the department from the entry and shows
			// message 7 beside the field.
			shiwake.Bumon = null;
			shiwake.BumonID = "";
			setErrMsgLabel(bumon, CMessages.getMessage(7));
		}
	}

	private void checktxtTorihikisaki(SyreLiaEvent event, CAcRefText torihiki, CShiwake shiwake, CDateRec denpyoDate)
	{
		// With isTorihikiZanKanri() true, the client must be a looked-up record valid on
		// denpyoDate.
		if (isTorihikiZanKanri()) {
			CBzTorihikisakiRec torihikiRec = (CBzTorihikisakiRec)torihiki.getRefRec();
			if (torihikiRec != null) {
				int msgNo = 0;
				// msgNo is always 0 when this test runs. An out-of-range client gives 187 if
				// deleted, otherwise 42.
				if (msgNo == 0 && !torihikiRec.inRange(denpyoDate)) {
					if (torihikiRec.isDeleted()) {
						msgNo = 187;
					}
					else {
						msgNo = 42;
					}
				}
				// On ENTER, an error shows the message, keeps focus and returns without writing
				// the client. On other commands the client is stored despite the error.
				if (event.Command.equals("ENTER") && msgNo != 0) {
					CMsgBox.show(this, msgNo, "", "CDenpyoFrm");
					NextCompo = getCurrentCompo();
					return;
				}
				shiwake.BzTorihiki = torihikiRec;
				shiwake.BzTorihikiID = torihikiRec.ID;
				shiwake.BzTorihikiText = CSjis.AcRightTrim(torihiki.getText());
			}
			else {
				shiwake.BzTorihiki = null;
				shiwake.BzTorihikiID = "";
				shiwake.BzTorihikiText = null;
				// The error label is shown only for editable fields, so a field locked by
				// checkClearBzTorihiki stays silent.
				if (torihiki.getAcEditable()) {
					setErrMsgLabel(torihiki, CMessages.getMessage(7));
				}
			}
		}
		else {
			// When isTorihikiZanKanri() is false, the typed text is stored untrimmed, with no
			// record and an empty ID.
			shiwake.BzTorihikiText = torihiki.getText();
			shiwake.BzTorihiki = null;
			shiwake.BzTorihikiID = "";
		}
	}

	private void checktxtTekiyo(SyreLiaEvent event, CShiwake shiwake)
	{
		// Blankness is tested on the trimmed text, but the untrimmed text is stored. A description
		// picked from the list also stores its record and ID; typed text stores only the text.
		if (txttekiyo[event.Index] != null && !CSjis.AcTrim(txttekiyo[event.Index].getText()).equals("")) {
			shiwake.TekiyoText = txttekiyo[event.Index].getText();
			if (txttekiyo[event.Index].getRefRec() != null) {
				shiwake.Tekiyo = (CTekiyoRec)txttekiyo[event.Index].getRefRec();
				shiwake.TekiyoID = txttekiyo[event.Index].getRefRec().ID;
			}
			else {
				shiwake.Tekiyo = null;
				shiwake.TekiyoID = "";
			}
		}
		else {
			shiwake.Tekiyo = null;
			shiwake.TekiyoID = "";
			shiwake.TekiyoText = "";
		}
	}

	private void checktxtKingaku(SyreLiaEvent event, CShiwake shiwake)
	{
	}

	private void checktxtZeigaku(SyreLiaEvent event, CShiwake shiwake)
	{
	}

	private void calcZeikn(int index, CShiwake shiwake)
	{
	}

	/**
	 * 画面のクリア
	 *
	 */
	protected boolean setClearScreen()
	{
		// Rebuilds MyArray from the current bank's records, returns the rows to entry mode,
		// repaints from the top and forgets the focused data index. It still marks the screen
		// modified and always returns true.
		initMyArray();
		pnlFG.changeMode(true, CAcConstant.COLOR_MMODECHAR);
		setModified(true);
		dispContents(0);
		CurrentDataIndex = -1;
		PreCurrentDataIndex = -1;
		return true;
	}

	boolean finalCheck()
	{
		return true;
	}

	private boolean consistencyCheck(CMyDenpyoRec rec, boolean isMsg, int index)
	{
		return true;
	}

	private void showFusen(int index)
	{
	}

	protected boolean lineIsBlank(int index)
	{
		return MyArray.getDenpyoRec(index).isBlank();
	}

	/**
	 * 科目・補助科目ツリーの表示
	 *
	 */
	protected void showTree(CAcRefText kamoku, CAcRefText hkamoku)
	{
		// Opens the account/subaccount tree with the focused row's valid date or null, a copy of
		// the resizer when one exists, and the MySumBumonCDs department restriction; the account
		// already in the field is preselected.
		CHKamokuTreeDlg dlg = new CHKamokuTreeDlg(this, kamoku, getDenpyoDate(),
				resizer == null ? null : (CResizer)resizer.clone());
		dlg.setBumonRestrict(MySumBumonCDs, false);
		dlg.KamokuRec = (CKamokuRec)kamoku.getRefRec();
		dlg.Show();
		// The dialog's choices are written back afterwards; a null choice leaves that field as it
		// was.
		setTextHKamoku(dlg.KamokuRec, dlg.HojokamokuRec, kamoku, hkamoku);
	}

	protected void setTextHKamoku(CKamokuRec kamokuRec, CHojokamokuRec hkamokuRec, CAcRefText kamoku, CAcRefText hkamoku)
	{
		if (kamokuRec != null) {
			// Each write is bracketed by fakeFocusGain/fakeFocusLost and the popup flag, so the
			// field takes the text as if it were chosen from its popup list; the record is then
			// stored directly.
			pnlFG.fakeFocusGain(kamoku);
			kamoku.setAtSetTextByPopup(true);
			kamoku.setText(kamokuRec.HyojiMeisho);
			kamoku.setAtSetTextByPopup(false);
			kamoku.setRefRec(kamokuRec);
			pnlFG.fakeFocusLost();
		}
		if (hkamokuRec != null) {
			pnlFG.fakeFocusGain(hkamoku);
			hkamoku.setAtSetTextByPopup(true);
			hkamoku.setText(hkamokuRec.HyojiMeisho);
			hkamoku.setRefRec(hkamokuRec);
			hkamoku.setAtSetTextByPopup(false);
			pnlFG.fakeFocusLost();
			// Focus lands on the subaccount when one was chosen; otherwise it goes to the account
			// field, even when no account was chosen.
			hkamoku.requestFocus();
		}
		else {
			kamoku.requestFocus();
		}
	}

	@Override
	public void dispose()
	{
		// A failure to terminate motoDenpyo is shown but does not stop the shutdown: the image
		// control, the dialog and the frame are still disposed.
		try {
			motoDenpyo.terminate();
		}
		catch (CAcException exp) {
			CMsgBox.show(this, exp);
		}
		ImageControl.dispose();
		if (UnCompleteDlg != null) {
			UnCompleteDlg.dispose();
		}
		super.dispose();
	}

	@Override
	protected void processWindowEvent(WindowEvent e)
	{
		// 閉じるボタンはF12と同じ処理
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			// Closing events never reach the base class, so the frame closes only through the F12
			// path; all other window events are passed on.
			btnF12_actionPerformed(null);
		}
		else {
			super.processWindowEvent(e);
		}
	}

		/**
	 * コンポーネント入力文字制限フラグ設定
	 * @param ecs EntryFrmコンポーネント初期設定
	 */
	@Override
	public void setImeModeOfFields(CEntryCommonSetting ecs) {

		// Each per-row array gets the input mode of its field type, and the debit and credit sides
		// are configured alike.
		ecs.setImeMode(CEntryCommonSetting.FType_KAMOKU,       this.txtkarikamoku);	 // 借方科目
		ecs.setImeMode(CEntryCommonSetting.FType_HOJO,       this.txtkarihkamoku);	 // 借方補助科目
		ecs.setImeMode(CEntryCommonSetting.FType_BUMON,       this.txtkaribumon);   // 借方部門
		ecs.setImeMode(CEntryCommonSetting.FType_TORIHIKI,    this.txtkaritorihiki);// 借方取引先

		ecs.setImeMode(CEntryCommonSetting.FType_KAMOKU,       this.txtkashikamoku);	 // 貸方科目
		ecs.setImeMode(CEntryCommonSetting.FType_HOJO,       this.txtkashihkamoku);	 // 貸方補助科目
		ecs.setImeMode(CEntryCommonSetting.FType_BUMON,       this.txtkashibumon);   // 貸方部門
		ecs.setImeMode(CEntryCommonSetting.FType_TORIHIKI,    this.txtkashitorihiki);// 貸方取引先

	    ecs.setImeMode(CEntryCommonSetting.FType_ZEIKBN,        this.txtinkingaku);  // 入金
		ecs.setImeMode(CEntryCommonSetting.FType_TEKIYO,    this.txttekiyo);	 // 摘要
	}

	protected JComponent getFirstCompo() {
		return txtdendt[0];
	}

	/**
	 * ラベルの設定
	 *
	 * @param control
	 */
	private void setBodyLabel(JLabel control)
	{
		// Default heading style: centred, opaque, light-grey border, black text on blue. The
		// three-argument version differs only in taking the colours as arguments.
		control.setHorizontalAlignment(SwingConstants.CENTER);
		control.setOpaque(true);
		control.setFont(CAcConstant.FONT_BODYLITERAL);
		control.setBorder(BorderFactory.createLineBorder( Color.LIGHT_GRAY ));
		control.setForeground(Color.black);
		control.setBackground( newBlueColor );


		return;
	}
	private void setBodyLabel(JLabel control, Color BackGroundColor, Color forGroundColor) // 背景色指定可能Ver
	{
		control.setHorizontalAlignment(SwingConstants.CENTER);
		control.setOpaque(true);
		control.setFont(CAcConstant.FONT_BODYLITERAL);
		control.setBorder(BorderFactory.createLineBorder( Color.LIGHT_GRAY ));
		control.setForeground(forGroundColor);
		control.setBackground(BackGroundColor);

		return;
	}
	/**
	 * 文字入力コントロールの設定
	 *
	 * @param control
	 */
	private void setBodyTextChar(CAcText control)
	{
		// Left-aligned text font. setBodyTextNum right-aligns with the number font and margin, and
		// setBodyTextForDenno uses the number font with the text margin.
		control.setHorizontalAlignment(SwingConstants.LEFT);
		control.setFont(CAcConstant.FONT_CHAR);
		control.setMargin(CAcConstant.MARGIN_CHAR);
		return;
	}

	/**
	 * 数値入力コントロールの設定
	 *
	 * @param control
	 */
	private void setBodyTextNum(CAcText control)
	{
		control.setHorizontalAlignment(SwingConstants.RIGHT);
		control.setFont(CAcConstant.FONT_NUM);
		control.setMargin(CAcConstant.MARGIN_NUM);
		return;
	}

	/**
	 * 伝票Noの設定
	 *
	 * @param control
	 */
	private void setBodyTextForDenno(CAcText control)
	{
		control.setHorizontalAlignment(SwingConstants.RIGHT);
		control.setFont(CAcConstant.FONT_NUM);
		control.setMargin(CAcConstant.MARGIN_CHAR);
		return;
	}

	public boolean isTorikomi(){
		return IsTorikomi;
	}


	/**
	 * 取り込み結果をＭｙＡｒｒａｙに初期セットする。
	 *
	 */
	private void initMyArray(){
		// Clears MyArray, refills it in vector order and resets its year with setNendo(null).
		// DenpyoRecTanshikiVec must already be set; if it is null, size() throws
		// NullPointerException.
		MyArray.clear();
		int sz = DenpyoRecTanshikiVec.size();
		for(int ii = 0 ; ii < sz ; ii++){
			MyArray.add(DenpyoRecTanshikiVec.get(ii));
		}
		MyArray.setNendo(null);
	}
	/**
	 * クリア
	 *
	 */
	private void clearImage() {
		// Clearing errors are swallowed, because this is the fallback when an image cannot be
		// loaded and must not raise in turn.
		try {
			ImageControl.clear();
		}
		catch (CAcException exp) {
		}
	}
	//お試し用の通帳明細データ
	public static class CMyDenpyoRec extends CDenpyoArray.CDenpyoRecTanshiki{
		/**
		 * BankType is the code the record was built for. Inkn and Outkn hold the deposit and
		 * withdrawal painted in the amount columns; in getData's rows one of them is always 0.
		 */
		int	BankType;
		long Inkn;
		long Outkn;
		/**
		 * Returning false makes every record of this type count as filled in dispContents,
		 * islocalF11enabled and lineIsBlank, including the empty records that dispContents
		 * appends.
		 */
		@Override
		public boolean isBlank(){
			return false;
		}
	}
	/**
	 * Static, so it needs no frame state. It returns a new raw Vector for the bank type at
	 * CurrentBankIndex: types 1, 2 and 3 give 23, 24 and 23 records in the listed order, and any
	 * other type gives an empty vector. An index outside BankTypes throws
	 * ArrayIndexOutOfBoundsException, and a null element throws NullPointerException when unboxed.
	 */
	public static Vector getData(Integer[] BankTypes, int CurrentBankIndex){
		Vector ret = new Vector();
		switch(BankTypes[CurrentBankIndex]){
			case 1:
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20080909" , 20000000  , 0  , "諸口"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20080916" , 0   , 186986  , "保証料"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20080916" , 97627525   , 0  , "諸口"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20080924" , 0   , 97627525  , "諸口"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20090216" , 11767   , 0  , "受取利息"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20090304" , 11000000   , 0  , "諸口"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20090313" , 0   , 10443821  , "諸口"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20090316" , 0   , 170136  , "保証料"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20090817" , 3304   , 0  , "受取利息"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20090908" , 11000000   , 0  , "諸口"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20090915" , 0   , 10345187  , "諸口"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20090916" , 0   , 148767  , "保証料"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20100222" , 3488   , 0  , "受取利息"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20100315" , 0   , 10259307  , "諸口"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20100316" , 0   , 132328  , "保証料"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20100413" , 20000000   , 0  , "諸口"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20100816" , 3968   , 0  , "受取利息"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20100913" , 40000000   , 0  , "諸口"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20100915" , 0   , 10196647  , "諸口"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20100916" , 0   , 111575  , "保証料"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20100916" , 111575   , 0  , "保証料"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20100916" , 0   , 60000420  , "諸口"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20100927" , 0   , 63000  , "手数料"));
				break;
			case 2:
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20140922" , 462685   , 0  , "支払報酬料"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20140922" , 0   , 35557  , "水道光熱費"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20140922" , 1475126   , 0  , "健康保険料"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20140925" , 0   , 49070  , "諸口"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20140930" , 3432   , 0  , "医療費"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20140930" , 432   , 0  , "諸口"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20141001" , 0   , 440000  , "諸口"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20141006" , 0   , 9977  , "水道光熱費"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20141006" , 0   , 36512  , "水道光熱費"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20141006" , 0   , 300000  , "諸口"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20141008" , 0   , 3097  , "通信費"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20141010" , 0   , 1200  , "諸口"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20141010" , 7820   , 0  , "諸口"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20141010" , 137738   , 0  , "諸口"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20141010" , 128602   , 0  , "諸口"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20141010" , 128602   , 0  , "諸口"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20141014" , 237612   , 0  , "リース料"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20141015" , 117990   , 0  , "諸口"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20141017" , 113400   , 0  , "顧問料"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20141020" , 48057   , 0  , "水道光熱費"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20141020" , 6000   , 0  , "会費"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20141020" , 0   , 1007712  , "保険料"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20141021" , 0   , 642167  , "診療報酬"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20141021" , 0   , 581769  , "諸口"));
				break;
			case 3:
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20140204" , 0   , 50000  , "諸口"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20140207" , 20000   , 0  , "諸口"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20140207" , 0   , 105  , "支払手数料"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20140217" , 6   , 0  , "受取利息"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20140219" , 0   , 88520  , "地代家賃"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20140227" , 0   , 20750  , "地代管理費"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20140304" , 160000   , 0  , "報酬料"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20140304" , 0   , 105  , "支払手数料"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20140304" , 0   , 53150  , "諸口"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20140304" , 0   , 420  , "振込手数料"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20140304" , 0   , 105  , "支払手数料"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20140310" , 0   , 12000  , "諸口"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20140310" , 0   , 210  , "支払手数料"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20140317" , 0   , 20000  , "諸口"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20140317" , 0   , 105  , "支払手数料"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20140319" , 0   , 88520  , "地代家賃"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20140326" , 90000   , 0  , "諸口"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20140326" , 0   , 105  , "支払手数料"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20140327" , 0   , 20750  , "地代管理費"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20140330" , 0   , 20000  , "諸口"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20140330" , 0   , 210  , "支払手数料"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20140331" , 0   , 10000  , "諸口"));
				ret.add(createDemoDenpyo(BankTypes[CurrentBankIndex] , "20140331" , 0   , 105  , "支払手数料"));
				break;
			default:
				break;
		}
		return ret;
	}
	/**
	 * Builds a one-line voucher. The date string goes to CDateRec and the amounts to Inkn/Outkn.
	 * The debit side gets account 9990 with a per-bank subaccount whose KamokuID links back to
	 * that account. The credit side gets account 9991, whose display name is the description text.
	 * An unknown bank type leaves the subaccount without ID or name.
	 */
	private static CMyDenpyoRec createDemoDenpyo(int BankType, String date , long inkn , long outkn , String tekiyo){
		CMyDenpyoRec bdr = new CMyDenpyoRec();
		bdr.BankType = BankType;
		bdr.DenDate = new CDateRec(date);
		bdr.Inkn		= inkn;
		bdr.Outkn		= outkn;
		bdr.Meisai	= new Vector< CDenpyoLine >();
		CDenpyoLine Meisai = new CDenpyoLine();
		Meisai.Karikata = new CShiwake();
		Meisai.Karikata.Kamoku = new CKamokuRec();
		Meisai.Karikata.Kamoku.ID = "9990";
		Meisai.Karikata.Kamoku.HyojiMeisho = "普通預金";

		Meisai.Karikata.Hojokamoku = new CHojokamokuRec();
		switch(BankType){
			case 1:
				Meisai.Karikata.Hojokamoku.HyojiMeisho = "三井住友銀行";
				Meisai.Karikata.Hojokamoku.ID = "9000000001";
				Meisai.Karikata.Hojokamoku.KamokuID = Meisai.Karikata.Kamoku.ID;
				break;
			case 2:
				Meisai.Karikata.Hojokamoku.HyojiMeisho = "北洋銀行";
				Meisai.Karikata.Hojokamoku.ID = "9000000002";
				Meisai.Karikata.Hojokamoku.KamokuID = Meisai.Karikata.Kamoku.ID;
				break;
			case 3:
				Meisai.Karikata.Hojokamoku.HyojiMeisho = "東京三菱UFJ";
				Meisai.Karikata.Hojokamoku.ID = "9000000003";
				Meisai.Karikata.Hojokamoku.KamokuID = Meisai.Karikata.Kamoku.ID;
				break;
			default:
				break;
		}
		Meisai.Kashikata = new CShiwake();
		Meisai.Kashikata.Kamoku = new CKamokuRec();
		Meisai.Kashikata.Kamoku.ID = "9991";
		Meisai.Kashikata.Kamoku.HyojiMeisho = tekiyo;


		bdr.Meisai.add(Meisai);
		return bdr;
	}
	/**
	 * Loads the current bank's records and refreshes everything tied to them: bank name, account
	 * name, approver ID, timestamp (yyyy/MM/dd HH:mm:ss) and image. Callers must follow it with
	 * initMyArray for the new records to reach the screen.
	 */
	private void setData(){
		DenpyoRecTanshikiVec = getData(BankTypes, CurrentBankIndex);
		switch(BankTypes[CurrentBankIndex]){
			case 1:
				lblHHojoMeisho.setText("三井住友銀行");
				break;
			case 2:
				lblHHojoMeisho.setText("北洋銀行");
				break;
			case 3:
				lblHHojoMeisho.setText("東京三菱UFJ");
				break;
			default:
				break;
		}
		lblHKamokuMeisho.setText("普通預金");
		lblShoninUserID.setText(ShoninUserID);
		lblShoninDate.setText(ShoninDate.toString("yyyy/MM/dd HH:mm:ss"));
		dispimage();
	}
	@Override
	protected void this_windowActivated(WindowEvent e) {
		// UnCompleteDlg opens automatically only on the first activation, and only if it exists
		// and is not already showing; the flag is cleared after that first check either way.
		super.this_windowActivated(e);
		if (IsFirstActiveWindow && UnCompleteDlg != null && !UnCompleteDlg.isShowing()) {
			UnCompleteDlg.showDlg(0, 1);
		}
		IsFirstActiveWindow = false;
	}
	/**
	 * 画像表示処理
	 *
	 */
	private void dispimage(){
		// Picks the image path, file code, bank code and branch for the current bank; an unknown
		// type leaves the previous image in place.
		switch(BankTypes[CurrentBankIndex]){
			case 1:
				dispimage("images\\03_三井住友銀行.jpg","03_三井住友銀行.jpg","00000001","001", null);
				break;
			case 2:
				dispimage("images\\04_北洋銀行.jpg","04_北洋銀行.jpg","00000002","001", null);
				break;
			case 3:
				dispimage("images\\13_東京三菱UFJ.jpg","13_東京三菱UFJ.jpg","00000003","001", null);
				break;
			default:
				break;
		}
	}
	private void dispimage(String path , String filecd , String BankCD , String tenpo , COCRImageMst.CAnalyzeRec AnalyzeRec){
		try{
			// If setFilePath throws, the image is cleared and no message is shown.
			ImageControl.setFilePath(path, filecd,BankCD,tenpo, AnalyzeRec);
		}
		catch (CAcException exp) {
			clearImage();
			return;
		}
	}

	/**
	 *
	 * 通帳明細確定終了処理
	 *
	 */
	@Override
	public void finalize() throws Throwable {
		// IsMyArray makes sure MyArray is terminated at most once.
		if (IsMyArray) {
			MyArray.terminateDenpyo();
			IsMyArray = false;
		}
		super.finalize();
	}
	/**
	 * True when either side's account needs a tax code on nyuryokuDate. Because && binds tighter
	 * than ||, each side's null check guards only its own hasZeikbn call.
	 */
	public boolean isNeedZeikbn(CDenpyoLine denpyoRec, CDateRec nyuryokuDate) {
    	if(denpyoRec.Karikata.Kamoku != null && denpyoRec.Karikata.Kamoku.hasZeikbn(nyuryokuDate)
    		|| denpyoRec.Kashikata.Kamoku != null && denpyoRec.Kashikata.Kamoku.hasZeikbn(nyuryokuDate)) {
    		return true;
    	}
    	return false;
	}
	@Override
	protected boolean isF7enabled() {
		// Always true, so reset stays available in every state.
		return true;
	}

	protected long getMyHelpTopic() {
		return 0;
	}
	//明細一括入力等
	private boolean isModifiableMode(){
		// ExecMode 1, set by setFirststate, and ExecMode 2 both count as entry modes.
		return ExecMode == 2 || ExecMode == 1;
	}
	/**
	 * No account gives "". With a subaccount, the subaccount's tax code for the account is used,
	 * falling back to the account's own code when that is null or empty. Without a subaccount, the
	 * account's code is returned only when hasZeikbn(denpyoDate) is false; otherwise "" is
	 * returned.
	 */
	private static String getDefZeikbnID(CKamokuRec kamoku, CHojokamokuRec hkamoku, CDateRec denpyoDate){
		if(kamoku == null){
			return "";
		}
		else if(hkamoku != null){
			String ret = hkamoku.getZeikbnID(kamoku);
			if(ret == null || ret.equals("")) ret = kamoku.ZeiKbnID;
			return ret;
		}
		else{
			return kamoku.hasZeikbn(denpyoDate) ? "" : kamoku.ZeiKbnID;
		}
	}
	private void checkClearBzTorihiki(SyreLiaEvent ev, boolean isKari,  CShiwake shiwake , CShiwake hikakuShiwake){
		// Picks the debit or credit fields of the event's row according to isKari and re-enables
		// the client field. When hasTorihiki rejects the account/subaccount pair, it clears the
		// field's text, its record and the entry's client values, then locks the field again.
		CAcRefText bztorihiki = null, kamoku = null, hkamoku = null;
		if(isKari){
			bztorihiki = txtkaritorihiki[ev.Index];
			kamoku = txtkarikamoku[ev.Index];
			hkamoku = txtkarihkamoku[ev.Index];
		}
		else{
			bztorihiki = txtkashitorihiki[ev.Index];
			kamoku = txtkashikamoku[ev.Index];
			hkamoku = txtkashihkamoku[ev.Index];
		}
		CKamokuRec kk = (CKamokuRec)kamoku.getRefRec();
		CHojokamokuRec hk = (CHojokamokuRec)hkamoku.getRefRec();
		bztorihiki.setAcEditable(true);
		if(!hasTorihiki(kk , hk)){
			bztorihiki.setText("");
			bztorihiki.setRefRec(null);
			shiwake.BzTorihikiID = "";
			shiwake.BzTorihiki = null;
			shiwake.BzTorihikiText = "";
			bztorihiki.setAcEditable(false);
		}
    }

}
