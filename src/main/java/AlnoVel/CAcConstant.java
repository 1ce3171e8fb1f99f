/*
 * Holds the shared appearance values and limits for the Swing screens: fonts, colors, borders,
 * insets, icon images, HTML function-key captions, length limits and display strings. All of them
 * are built once, when the class is first initialized. Static fields initialize top to bottom, so
 * the two bundled macOS fonts load first and every later makeFont call can use the Gothic one. The
 * font-name strings likewise sit above the fonts that read them. Images come from relative paths,
 * resolved through CCmConstant.getUserDir or handed to CImageIcon under IMAGESPATH. A few static
 * helpers compute a window inset adjustment and pick the summary-text limit for an application
 * number.
 */
package AlnoVel;

import CmData.CCmConstant;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.InputStream;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.border.Border;

/**
 * Every member is static, and the static initializer does real work: it reads font files, queries
 * the platform and resolves image paths. If one of those calls throws during initialization, the
 * class fails with ExceptionInInitializerError and later accesses fail as well.
 */
public class CAcConstant {
	/**
	 * These two fields must stay above every makeFont call. Static fields initialize in textual
	 * order, and makeFont reads FONT_FORMAC_GOTHIC, which would still be null if declared later;
	 * macOS would then fall through to the by-name branch. Both fields are null on other platforms
	 * or when the file cannot be read.
	 */
	public static final Font	FONT_FORMAC_GOTHIC	= initBundleFont("file:./ipag.ttf");
	/**
	 * The Mincho face is loaded and registered the same way, but makeFont never uses it; it is
	 * reachable only through this field.
	 */
	public static final Font	FONT_FORMAC_MINCHO	= initBundleFont("file:./ipam.ttf");
	/**
	 * The colors from here to COLOR_SEPARATOR are final references to immutable Color objects, so
	 * their values are fixed for the whole run.
	 */
	public static final Color	COLOR_BG_PANEL		= new Color(239, 244, 251);
	public static final Color	COLOR_BG_BUTTON		= new Color(223, 240, 216);
	public static final Color	COLOR_BG_BUTTON_SELECTED = new Color(123, 188, 88);
	public static final Color	COLOR_BG_LINE		= new Color(234, 241, 250);
	public static final Color	COLOR_BG_LITERAL	= new Color(209, 223, 243);
	public static final Color	COLOR_BG_BLANK		= Color.white;
	public static final Color	COLOR_BG_PANEL_IMAGE = new Color(211,211,211);
	
	public static final Color	COLOR_BG_ERROR		= Color.yellow;
	public static final Color	COLOR_FG_NORMAL		= Color.black;
	public static final Color	COLOR_FG_DISABLED	= Color.lightGray;
	public static final Color	COLOR_FG_TITLE		= new Color(55, 116, 205);
	public static final Color	COLOR_FG_READONLY	= new Color(0, 0, 230);

	public static final Color COLOR_FG_CHIKAN_SUMI = new Color(128, 0, 64);
	public static final Color COLOR_FG_CHIKAN_ERROR = Color.red;
	public static final Color COLOR_FG_CHIKAN_TAISHOGAI = new Color(143, 180, 255);
	
	
	public static final Color	COLOR_SEPARATOR		= new Color(55, 116, 205);

	/**
	 * These two names are not final, so they are not compile-time constants and are read when
	 * initialization reaches each font. They must stay above the fonts that use them, and
	 * assigning a new name later changes none of the fonts already built. On macOS with the
	 * bundled Gothic loaded, makeFont ignores the names anyway.
	 */
	public static String	NEW_FONT_NAME = "Meiryo UI";
	public static String	OLD_FONT_NAME = "Monospaced";
    
	/**
	 * Each makeFont call here runs once during class initialization; the style is Font.PLAIN or
	 * Font.BOLD and the size is in points, both passed straight through.
	 */
	public static final Font FONT_TITLE = makeFont(NEW_FONT_NAME, Font.BOLD, 20);
	public static final Font FONT_TITLE_NENDO = makeFont(NEW_FONT_NAME, Font.PLAIN, 14);
	public static final Font FONT_MIDDLE = makeFont(NEW_FONT_NAME, Font.PLAIN, 12);
	public static final Font FONT_MIDDLE_B = makeFont(NEW_FONT_NAME, Font.BOLD, 12);
	public static final Font FONT_LARGE = makeFont(NEW_FONT_NAME, Font.PLAIN, 14);
	public static final Font FONT_LARGE_B = makeFont(NEW_FONT_NAME, Font.BOLD, 14);
	/**
	 * Insets take top, left, bottom, right, so MARGIN_2022 gives 2 above, none on the left, 2
	 * below and 2 on the right; the digits in the name spell those four values in that order.
	 */
	public static final Insets	MARGIN_ZERO	= new Insets(0, 0, 0, 0);
	public static final Insets	MARGIN_2022	= new Insets(2, 0, 2, 2);

    public static final Border	BORDER_EMPTY	= BorderFactory.createEmptyBorder();
	/**
	 * createMatteBorder takes top, left, bottom and right widths, and the four digits in each name
	 * below follow that order. For example, BORDER_GRAY_0111 draws a 1-pixel gray line on the
	 * left, bottom and right but none on top, and BORDER_GRAY_1000 draws only the top line.
	 * BORDER_GRAY alone draws all four sides.
	 */
	public static final Border BORDER_GRAY = BorderFactory.createMatteBorder(1, 1, 1, 1, Color.gray);
	public static final Border BORDER_GRAY_0111 = BorderFactory.createMatteBorder(0, 1, 1, 1, Color.gray);
	public static final Border BORDER_GRAY_1011 = BorderFactory.createMatteBorder(1, 0, 1, 1, Color.gray);
	public static final Border BORDER_GRAY_1101 = BorderFactory.createMatteBorder(1, 1, 0, 1, Color.gray);
	public static final Border BORDER_GRAY_1110 = BorderFactory.createMatteBorder(1, 1, 1, 0, Color.gray);
	public static final Border BORDER_GRAY_1100 = BorderFactory.createMatteBorder(1, 1, 0, 0, Color.gray);
	public static final Border BORDER_GRAY_1010 = BorderFactory.createMatteBorder(1, 0, 1, 0, Color.gray);
	public static final Border BORDER_GRAY_1001 = BorderFactory.createMatteBorder(1, 0, 0, 1, Color.gray);
	public static final Border BORDER_GRAY_0110 = BorderFactory.createMatteBorder(0, 1, 1, 0, Color.gray);
	public static final Border BORDER_GRAY_0101 = BorderFactory.createMatteBorder(0, 1, 0, 1, Color.gray);
	public static final Border BORDER_GRAY_0011 = BorderFactory.createMatteBorder(0, 0, 1, 1, Color.gray);
	public static final Border BORDER_GRAY_1000 = BorderFactory.createMatteBorder(1, 0, 0, 0, Color.gray);
	public static final Border BORDER_GRAY_0100 = BorderFactory.createMatteBorder(0, 1, 0, 0, Color.gray);
	public static final Border BORDER_GRAY_0010 = BorderFactory.createMatteBorder(0, 0, 1, 0, Color.gray);
	public static final Border BORDER_GRAY_0001 = BorderFactory.createMatteBorder(0, 0, 0, 1, Color.gray);

	public static final Font	FONT_HTITLE2			= makeFont(NEW_FONT_NAME, Font.PLAIN, 20);
	public static final Font	FONT_TITLE_MSG			= makeFont(NEW_FONT_NAME, Font.BOLD, 14);

	/**
	 * These fonts ask for the logical names Monospaced and SansSerif, which Java maps on every
	 * platform. On macOS with the Gothic font loaded, they too come out as the bundled face,
	 * because the requested name is not used there.
	 */
	public static final Font	FONT_CHAR				= makeFont(OLD_FONT_NAME, Font.PLAIN, 12);
	public static final Font	FONT_CHAR_BOLD			= makeFont(OLD_FONT_NAME, Font.BOLD, 12);
	public static final Font	FONT_NUM				= makeFont("SansSerif", Font.PLAIN, 12);
	public static final Font	FONT_CHAR_M				= makeFont(OLD_FONT_NAME, Font.PLAIN, 14);
	public static final Font	FONT_NUM_M				= makeFont("SansSerif", Font.PLAIN, 14);
	public static final Font	FONT_HTITLE				= makeFont(OLD_FONT_NAME, Font.PLAIN, 24);
	public static final Font	FONT_BODYLITERAL		= makeFont(OLD_FONT_NAME, Font.PLAIN, 12);
	public static final Font	FONT_FBUTTON			= makeFont(OLD_FONT_NAME, Font.PLAIN, 9);

	public static final Font	FONT_CHAR2				= makeFont(NEW_FONT_NAME, Font.PLAIN, 12);
	public static final Font	FONT_BODYLITERAL2		= makeFont(NEW_FONT_NAME, Font.PLAIN, 12);

	/**
	 * From here to COLOR_TOGGLE_LITERAL_FOR_MAC the colors are public static but not final, so any
	 * code can reassign them at run time. A change is seen only by code that reads the field
	 * afterwards, not by components that already took the old Color.
	 */
	public static Color			COLOR_ERRMSGLBL			= Color.yellow;
	public static Color			COLOR_RMODECHAR			= new Color(0, 0, 230);
	public static Color			COLOR_MMODECHAR			= Color.black;
	public static Color			COLOR_RMODECHAR_FOR_EDIT	= new Color(0, 0, 230);
	public static Color			COLOR_MMODECHAR_FOR_EDIT	= Color.black;
	public static Color			COLOR_SELECTEDCOMPO		= Color.red;
	public static Color			COLOR_LBLA				= new Color(248, 120, 152);
	public static Color			COLOR_LBLB				= new Color(0, 102, 204);
	public static Color			COLOR_LBLC				= new Color(64, 177, 187);
	/**
	 * The three BLUEBTN colors, and each ENABLE pair with its FOR_EDIT twin, hold equal values but
	 * are separate objects. Each can be reassigned without affecting its twin, and comparing them
	 * needs equals rather than ==.
	 */
	public static Color			COLOR_BLUEBTN			= new Color(255, 255, 185);
	public static Color			COLOR_BLUEBTN2			= new Color(255, 255, 185); 
	public static Color			COLOR_BLUEBTN_FOR_EDIT	= new Color(255, 255, 185);
	public static Color			COLOR_ENABLE_F			= new Color(96, 96, 168);
	public static Color			COLOR_ENABLE_T			= new Color(0, 0, 160);
	public static Color			COLOR_ENABLE_F_FOR_EDIT	= new Color(96, 96, 168);
	public static Color			COLOR_ENABLE_T_FOR_EDIT	= new Color(0, 0, 160);
	public static Color			COLOR_HISSU				= Color.red;
	public static Color			COLOR_STATUS			= Color.gray;
	public static Color			COLOR_STATUS0			= Color.red;
	public static Color			COLOR_STATUS1			= Color.blue;
	public static Color			COLOR_STATUS2			= Color.red;

	public static Color			COLOR_STATUS9			= Color.red;
	public static Color			COLOR_FOCUSIN_BACKGROUND= Color.orange;

	public static Color			COLOR_LITERAL_LIGHT		= Color.white;
	public static Color			COLOR_LITERAL_DARK		= Color.black;
	public static Color			COLOR_TOGGLE_LITERAL_FOR_MAC = new Color(0, 0, 160);

	/**
	 * MARGIN_CHAR leaves 2 pixels on the left only, and MARGIN_NUM leaves 2 on the right only.
	 */
	public static final Insets MARGIN_CHAR				= new Insets(0, 2, 0, 0);
	public static final Insets MARGIN_NUM				= new Insets(0, 0, 0, 2);

	/**
	 * ACINFOPATH starts with ../, so once joined to a base path it names a sibling of that base;
	 * IMAGESPATH has no leading slash and is appended to whatever base the loader uses.
	 */
	public static final String ACINFOPATH = "../AcInfos/";
	public static final String IMAGESPATH = "images/";
	/**
	 * The file name is chosen once, at class initialization, from CW3JavaLib.isCloudSolution(); a
	 * later change in that answer does not swap the logo. Toolkit.getImage returns at once and
	 * loads the pixels lazily, so a missing file does not throw here and shows up only as an empty
	 * image when drawn.
	 */
	public static final Image IMAGE_WWW = Toolkit.getDefaultToolkit().getImage(CCmConstant.getUserDir(ACINFOPATH + ((CW3JavaLib.isCloudSolution() == true) ? "LOGO.gif" : "BIZUPLOGO.gif")));
	public static final String PATH_IMAGE_BAR = IMAGESPATH + "bar.png";
	/**
	 * Two handles on wwwlogo.png exist: this AWT Image, found through getUserDir, and
	 * IMAGE_WWWLOGO, built through CImageIcon.
	 */
	public static final Image IMAGE_KY_WWW = Toolkit.getDefaultToolkit().getImage(CCmConstant.getUserDir(
			IMAGESPATH + "wwwlogo.png"
	));
	/**
	 * Each CImageIcon below is created during class initialization from a path under IMAGESPATH.
	 * IMAGE_BAR reuses PATH_IMAGE_BAR, so the path string and the icon always name the same file.
	 */
	public static final ImageIcon IMAGE_WWWLOGO = new CImageIcon(IMAGESPATH + "wwwlogo.png");
	public static final ImageIcon IMAGE_KY_ASP = new CImageIcon(IMAGESPATH + "kylogo.png");
	public static final ImageIcon IMAGE_BAR = new CImageIcon(PATH_IMAGE_BAR);
	public static final ImageIcon IMAGE_TITLE = new CImageIcon(IMAGESPATH + "pnbulm.png");
	public static final ImageIcon IMAGE_TITLE_LONG = new CImageIcon(IMAGESPATH + "pnbull.png");

	/**
	 * Swing renders a label whose text begins with <html> as HTML. Each caption therefore becomes
	 * centered text with the key name on the first line and the action below it. <br> splits the
	 * lines, and STR_F5_MOV1 and STR_F9_GOU run to three lines.
	 */
	public static final String STR_F1_HLP = "<html><center>F1<br>ヘルプ</center></html>";
	public static final String STR_F2_INS = "<html><center>F2<br>行挿入</center></html>";
	public static final String STR_F2_CPY = "<html><center>F2<br>コピー</center></html>";
	public static final String STR_F3_DEL = "<html><center>F3<br>行削除</center></html>";
	public static final String STR_F3_CUT = "<html><center>F3<br>切り取り</center></html>";
	public static final String STR_F4_REF = "<html><center>F4<br>参照</center></html>";
	public static final String STR_F4_KEYPAD = "<html><center>F4<br>キーパッド</center></html>";
	public static final String STR_F4_PST = "<html><center>F4<br>貼り付け</center></html>";
	public static final String STR_F4_RIREKI = "<html><center>F4<br>履歴表示</center></html>";
	public static final String STR_F5_MOV = "<html><center>F5<br>見出しへ</center></html>";
	public static final String STR_F5_MOV1 = "<html><center>F5<br>表示切替<br>(入出金)</center></html>";
	public static final String STR_F5_MOV2 = "<html><center>F5<br>明細へ</center></html>";
	public static final String STR_F5_MOV3 = "<html><center>F5<br>右へ</center></html>";
	public static final String STR_F5_SQUEEZE_START = "<html><center>F5<br>絞込み開始</center></html>";
	public static final String STR_F5_SQUEEZE_END = "<html><center>F5<br>絞込み解除</center></html>";
	public static final String STR_F6_PAT = "<html><center>F6<br>マスタ登録</center></html>";
	public static final String STR_F6_MOT = "<html><center>F6<br>元伝票</center></html>";
	public static final String STR_F6_MOTCHO = "<html><center>F6<br>元帳へ</center></html>";
	public static final String STR_F6_RES = "<html><center>F6<br>結果表示</center></html>";
	public static final String STR_F6_MSTDENTMP = "<html><center>F6<br>仕訳ﾏｽﾀ登録</center></html>";
	public static final String STR_F6_REFDENTMP = "<html><center>F6<br>仕訳ﾏｽﾀ参照</center></html>";
	public static final String STR_F6_CHIKAN = "<html><center>F6<br>置換設定</center></html>";
	public static final String STR_F7_REJ = "<html><center>F7<br>リセット</center></html>";
	public static final String STR_F7_BANKMEISAI = "<html><center>F7<br>BANK明細変換マスタ</center></html>";
	public static final String STR_F8_REG = "<html><center>F8<br>登録</center></html>";
	public static final String STR_F8_DEL = "<html><center>F8<br>削除</center></html>";
	public static final String STR_F9_MOT = "<html><center>F9<br>元伝票</center></html>";
	public static final String STR_F9_GOU = "<html><center>F9<br>合計残高<br>試算表</center></html>"; 
	public static final String STR_F9_VIEW = "<html><center>F9<br>証憑表示</center></html>";
	public static final String STR_F10_PRT = "<html><center>F10<br>印刷</center></html>";
	public static final String STR_F11_FUS = "<html><center>F11<br>付箋</center></html>";
	public static final String STR_F11_PRT = "<html><center>F11<br>印刷</center></html>";
	public static final String STR_F11_INS = "<html><center>F11<br>摘要空白</center></html>";
	public static final String STR_F12_END = "<html><center>F12<br>終了</center></html>";

	public static final ImageIcon IMAGE_UP = new CImageIcon(IMAGESPATH + "arwr.png");
	public static final ImageIcon IMAGE_DOWN = new CImageIcon(IMAGESPATH + "arwl.png");
	public static final ImageIcon IMAGE_HLP = new CImageIcon(IMAGESPATH + "01hlp.png");
	public static final ImageIcon IMAGE_INS = new CImageIcon(IMAGESPATH + "02ins.png");
	public static final ImageIcon IMAGE_CPY = new CImageIcon(IMAGESPATH + "02cpy.png"); 
	public static final ImageIcon IMAGE_NEW = new CImageIcon(IMAGESPATH + "02NEW.png"); 
	public static final ImageIcon IMAGE_DEL =  new CImageIcon(IMAGESPATH + "03del.png");
	public static final ImageIcon IMAGE_REF =  new CImageIcon(IMAGESPATH + "04ref.png");
	public static final ImageIcon IMAGE_MOV =  new CImageIcon(IMAGESPATH + "05mov.png");
	public static final ImageIcon IMAGE_MOV2 =  new CImageIcon(IMAGESPATH + "05mov02.png");
	
	public static final ImageIcon IMAGE_MOV11 =  new CImageIcon(IMAGESPATH + "05mov11.png");
	public static final ImageIcon IMAGE_MOV12 =  new CImageIcon(IMAGESPATH + "05mov12.png");
	
	public static final ImageIcon IMAGE_MOV21 =  new CImageIcon(IMAGESPATH + "05mov21.png");
	public static final ImageIcon IMAGE_MOV22 =  new CImageIcon(IMAGESPATH + "05mov22.png");
	
	public static final ImageIcon IMAGE_MOV31 =  new CImageIcon(IMAGESPATH + "05mov31.png");
	public static final ImageIcon IMAGE_MOV32 =  new CImageIcon(IMAGESPATH + "05mov32.png");
	
	public static final ImageIcon IMAGE_MOV41 =  new CImageIcon(IMAGESPATH + "05mov41.png");
	public static final ImageIcon IMAGE_MOV42 =  new CImageIcon(IMAGESPATH + "05mov42.png");
	
	public static final ImageIcon IMAGE_MOV51 =  new CImageIcon(IMAGESPATH + "05mov51.png");
	public static final ImageIcon IMAGE_MOV52 =  new CImageIcon(IMAGESPATH + "05mov52.png");
	
	public static final ImageIcon IMAGE_MOV61 =  new CImageIcon(IMAGESPATH + "05mov61.png");
	public static final ImageIcon IMAGE_MOV62 =  new CImageIcon(IMAGESPATH + "05mov62.png");
	
	public static final ImageIcon IMAGE_REF05 =  new CImageIcon(IMAGESPATH + "05ref.png");
	/**
	 * IMAGE_PAT and IMAGE_PAT3 load the same file into two separate icon objects.
	 */
	public static final ImageIcon IMAGE_PAT = new CImageIcon(IMAGESPATH + "09mst.png");
	public static final ImageIcon IMAGE_PAT2 = new CImageIcon(IMAGESPATH + "06ref.png");
	public static final ImageIcon IMAGE_PAT3 = new CImageIcon(IMAGESPATH + "09mst.png");
	public static final ImageIcon IMAGE_PAT4 = new CImageIcon(IMAGESPATH + "06pat.png");
	public static final ImageIcon IMAGE_REJ = new CImageIcon(IMAGESPATH + "07rej.png");
	public static final ImageIcon IMAGE_REJ2 = new CImageIcon(IMAGESPATH + "07rej02.png");
	public static final ImageIcon IMAGE_REG =  new CImageIcon(IMAGESPATH + "08reg.png");
	public static final ImageIcon IMAGE_REG2 =  new CImageIcon(IMAGESPATH + "08reg02.png");
	public static final ImageIcon IMAGE_REG3 =  new CImageIcon(IMAGESPATH + "08reg03.png");
	public static final ImageIcon IMAGE_REG4 =  new CImageIcon(IMAGESPATH + "08reg04.png");
	public static final ImageIcon IMAGE_REG5 =  new CImageIcon(IMAGESPATH + "08tmp.png");
	public static final ImageIcon IMAGE_MOT =  new CImageIcon(IMAGESPATH + "09mot.png");
	public static final ImageIcon IMAGE_MOT2 =  new CImageIcon(IMAGESPATH + "09mov.png");
	public static final ImageIcon IMAGE_MOV02 =  new CImageIcon(IMAGESPATH + "09mov02.png");
	public static final ImageIcon IMAGE_MOV03 =  new CImageIcon(IMAGESPATH + "06tmp.png");
	public static final ImageIcon IMAGE_VIEW =  new CImageIcon(IMAGESPATH + "09view.png");
	public static final ImageIcon IMAGE_FUS = new CImageIcon(IMAGESPATH + "10fus.png");
	public static final ImageIcon IMAGE_PRT =  new CImageIcon(IMAGESPATH + "s11prt.png");
	public static final ImageIcon IMAGE_END =  new CImageIcon(IMAGESPATH + "12end.png");
	public static final ImageIcon IMAGE_END2 =  new CImageIcon(IMAGESPATH + "12end02.png");
	public static final ImageIcon IMAGE_ACC =  new CImageIcon(IMAGESPATH + "06acc.png");
	public static final ImageIcon IMAGE_PAS =  new CImageIcon(IMAGESPATH + "05pas.png");
	public static final ImageIcon IMAGE_GRA =  new CImageIcon(IMAGESPATH + "06gra.png");
	public static final ImageIcon IMAGE_RERR =  new CImageIcon(IMAGESPATH + "06err.png");
	public static final ImageIcon IMAGE_RHJS =  new CImageIcon(IMAGESPATH + "06hjs01.png");
	public static final ImageIcon IMAGE_CHIKAN =  new CImageIcon(IMAGESPATH + "06CHIKAN.png");
	public static final ImageIcon IMAGE_KEYPAD =  new CImageIcon(IMAGESPATH + "06key.png");
	public static final ImageIcon IMAGE_RES =  new CImageIcon(IMAGESPATH + "06RES.png");
	/**
	 * Several names here use an upper-case .PNG extension; on a case-sensitive file system the
	 * name must match the file on disk exactly.
	 */
	public static final ImageIcon IMAGE_MOTCHO = new CImageIcon(IMAGESPATH + "09MOT03.PNG");
	public static final ImageIcon IMAGE_TAISHAKU = new CImageIcon(IMAGESPATH + "02TAI.PNG"); 
	public static final ImageIcon IMAGE_SONEKI = new CImageIcon(IMAGESPATH + "03SON.PNG");
	public static final ImageIcon IMAGE_SEIZOGENKA = new CImageIcon(IMAGESPATH + "04SEI.PNG");
	public static final ImageIcon IMAGE_SHK6 = new CImageIcon(IMAGESPATH + "06SHK01.PNG");	
	public static final ImageIcon IMAGE_ETAX6 = new CImageIcon(IMAGESPATH + "06ETAX.PNG");	
	public static final ImageIcon IMAGE_F9MOV01 = new CImageIcon(IMAGESPATH + "09MOV01.PNG");
	public static final ImageIcon IMAGE_YOMIKAKU = new CImageIcon(IMAGESPATH + "06YOMIKAKU.png");
	public static final ImageIcon IMAGE_SWKKAKU = new CImageIcon(IMAGESPATH + "08SWKKAKU.png");
	public static final ImageIcon IMAGE_FUKUGO = new CImageIcon(IMAGESPATH + "09FUKUGO.png");

	public static final ImageIcon IMAGE_NEW_DENTMP =  new CImageIcon(IMAGESPATH + "08NEW01.png");
	public static final ImageIcon IMAGE_UPD_DENTMP =  new CImageIcon(IMAGESPATH + "09UPD01.png");
	public static final ImageIcon IMAGE_DEL_DENTMP =  new CImageIcon(IMAGESPATH + "11DEL03.png");
	public static final ImageIcon IMAGE_OPP_DENTMP =  new CImageIcon(IMAGESPATH + "05OPPP01.png");
	public static final ImageIcon IMAGE_REF_DENTMP =  new CImageIcon(IMAGESPATH + "06REF_SW.png");
	public static final ImageIcon IMAGE_MST_DENTMP =  new CImageIcon(IMAGESPATH + "06MST_SW.png");
	
	public static final ImageIcon IMAGE_KOKOKUMENU = new CImageIcon(IMAGESPATH + "navi.png");
	public static final ImageIcon IMAGE_KOKOKUMENU_KESSAN = new CImageIcon(IMAGESPATH + "navi_kessan.png");

	public static final ImageIcon IMAGE_SHIHARAI_KAKUTEI = new CImageIcon(IMAGESPATH + "08REGPAY01.PNG");
	public static final ImageIcon IMAGE_SHIHARAI_FBOUT = new CImageIcon(IMAGESPATH + "06FB.PNG");
	public static final ImageIcon IMAGE_SHIHARAI_KAKUTEITORIKESHI = new CImageIcon(IMAGESPATH + "07REJ03.PNG");
	public static final ImageIcon IMAGE_SHIHARAI_KANRYO = new CImageIcon(IMAGESPATH + "08REGPAY02.PNG");
	
	public static final ImageIcon IMAGE_SCPY =  new CImageIcon(IMAGESPATH + "s02cpy.png");
	public static final ImageIcon IMAGE_SCUT =  new CImageIcon(IMAGESPATH + "s03cut.png");
	public static final ImageIcon IMAGE_SPST =  new CImageIcon(IMAGESPATH + "s04pst.png");
	public static final ImageIcon IMAGE_SDEL =  new CImageIcon(IMAGESPATH + "s08del.png");

	/**
	 * The three sticky-note arrays each hold seven icons in the same order, so one index picks the
	 * matching normal, selected and head image. Valid indexes run from 0 to 6, and anything
	 * outside that range throws ArrayIndexOutOfBoundsException. The arrays are final only as
	 * references, so any caller can still replace their slots.
	 */
	public static final ImageIcon[] IMAGE_FUSEN = {
		new CImageIcon(IMAGESPATH + "fnon.png"),
		new CImageIcon(IMAGESPATH + "fred.png"),
		new CImageIcon(IMAGESPATH + "fpnk.png"),
		new CImageIcon(IMAGESPATH + "forg.png"),
		new CImageIcon(IMAGESPATH + "fyel.png"),
		new CImageIcon(IMAGESPATH + "fpur.png"),
		new CImageIcon(IMAGESPATH + "fgrn.png")
	};
	/**
	 *  付箋セレクトイメージ
	 */
	public static final ImageIcon[] IMAGE_FUSEN_S = {
		new CImageIcon(IMAGESPATH + "fnon_s.png"),
		new CImageIcon(IMAGESPATH + "fred_s.png"),
		new CImageIcon(IMAGESPATH + "fpnk_s.png"),
		new CImageIcon(IMAGESPATH + "forg_s.png"),
		new CImageIcon(IMAGESPATH + "fyel_s.png"),
		new CImageIcon(IMAGESPATH + "fpur_s.png"),
		new CImageIcon(IMAGESPATH + "fgrn_s.png")
	};

	/**
	 *  付箋ヘッド表示イメージ
	 */
	public static final ImageIcon[] IMAGE_FUSEN_H = {
		new CImageIcon(IMAGESPATH + "fhnon.png"),
		new CImageIcon(IMAGESPATH + "fhred.png"),
		new CImageIcon(IMAGESPATH + "fhpnk.png"),
		new CImageIcon(IMAGESPATH + "fhorg.png"),
		new CImageIcon(IMAGESPATH + "fhyel.png"),
		new CImageIcon(IMAGESPATH + "fhpur.png"),
		new CImageIcon(IMAGESPATH + "fhgrn.png")
	};

	/**
	 *  マウスポインター画像
	 */
	public static final ImageIcon IMAGE_POINTER =  new CImageIcon(IMAGESPATH + "g_r_s.png");

	/* チェックボックス用画像 */
	public static final ImageIcon IMAGE_CHECK_ON =  new CImageIcon(IMAGESPATH + "CHECK_ON.PNG");
	public static final ImageIcon IMAGE_CHECK_2ON =  new CImageIcon(IMAGESPATH + "CHECK_2ON.PNG");
	public static final ImageIcon IMAGE_CHECK_OFF =  new CImageIcon(IMAGESPATH + "CHECK_OFF.PNG");
	public static final ImageIcon IMAGE_CHECK_MIX =  new CImageIcon(IMAGESPATH + "CHECK_MIX.PNG");

	/**
	 * The KETA values are plain int limits read by other code; nothing in this class enforces
	 * them. getKetaSeisikiMeishoTekiyo chooses between the short and long summary limits, 70 and
	 * 300.
	 */
	public static final int KETA_SEIMEISHO				= 30;
	public static final int KETA_SEIMEISHO_KAMOKU		= 24;
	public static final int KETA_SEIMEISHO_BZTORIHIKI	= 40;
	public static final int KETA_HYOJIMEISHO			= 16;
	public static final int KETA_HYOJIMEISHO_KAMOKU		= 16;
	public static final int KETA_HYOJIMEISHO_BUMON		= 14;
	public static final int KETA_HYOJIMEISHO_HOJO		= 16;
	public static final int KETA_HYOJIMEISHO_TEKIYO		= 20;
	public static final int KETA_HYOJIMEISHO_BZTORIHIKI	= 24;
	public static final int KETA_NYURYOKU_BZTORIHIKITEXT	= 40;
	public static final int KETA_NUMBERKEY				= 8;

	public static final int KETA_NUMBERKEY_HOJO			= 9;
	public static final int KETA_NUMBERKEY_TORI			= 9;
    public static final int KETA_NUMBERKEY_SEGMENT		= 20;
    public static final int KETA_NUMBERKEY_HOUJINNO			= 13;

	public static final int KETA_KANAKEY				= 8;
	public static final int KETA_ROMANKEY				= 8;
	public static final int KETA_KANAKEY_BANK			= 15;
	public static final int KETA_ROMANKEY_BANK			= 15;

	public static final int KETA_SEIMEISHO_TEKIYO_SHORT	= 70;

	public static final int KETA_SEIMEISHO_TEKIYO_LONG	= 300;

	public static final int KETA_KANNO					= 8;
	public static final int KETA_HYOJIMEISHO_KESSAN		= 64;
	public static final int KETA_HYOJIMEISHO_NENDO		= 16;
	public static final int KETA_PASSWORD				= 32;
	public static final int KETA_HYOJIMEISHO_HIKAIKEIITEM	= 24;

	/**
	 * Each of these equals the digits in its name, so editing a value would make the name mislead
	 * every reader of it.
	 */
	public static final int KETA_3						= 3;
	public static final int KETA_2						= 2;
	public static final int KETA_4						= 4;
	public static final int KETA_5						= 5;
	public static final int KETA_6						= 6;
	public static final int KETA_7						= 7;
	public static final int KETA_8						= 8;
	public static final int KETA_10						= 10;

	public static final int KETA_12						= 12;

	public static final int KETA_13						= 13;
	public static final int KETA_16						= 16;
	public static final int KETA_14						= 14;

	public static final int KETA_20						= 20;
	public static final int KETA_30						= 30;
	public static final int KETA_32						= 32;
	public static final int KETA_40						= 40;
	public static final int KETA_60						= 60;
	public static final int KETA_80						= 80;
	public static final int KETA_SETSUMEI				= 3000;
	public static final int KETA_TEL					= 11;
	public static final int KETA_RENEKI_TEKIYOTEIGI	= 120;
	public static final int KETA_ZIP_CODE					    	= 7;
	public static final int KETA_ADDRESS1				= 60;
	public static final int KETA_ADDRESS2				= 60;
	public static final int KETA_TANTOUSHA				= 40;
	public static final int MAXSU_DENPYOLINE			= 900;

	public static final int  KETA_EASYTITLE_S = 16 ; //　仕訳登録画面　表題２
	public static final int  KETA_EASYTITLE_T = 16 ; //　仕訳登録画面　表題３
	public static final int  KETA_EASYTITLE_K = 16 ; //　仕訳登録画面　表題４ 

	public static final ImageIcon IMAGE_TITLE_KENSAKU = new CImageIcon(IMAGESPATH + "pnpurm.png");
	public static final ImageIcon IMAGE_TITLE_KENSAKU_LONG = new CImageIcon(IMAGESPATH + "pnpurl.png");

	
	/**
	 * These panel and border colors are not final, like the earlier group. COLOR_BOADER_U equals
	 * COLOR_BOADER_L at 241, 243, 249, and COLOR_BOADER_D equals COLOR_BOADER_R at 191, 193, 199,
	 * so the top and left edges are lighter than the bottom and right.
	 */
	public static Color			COLOR_PNL_USU			= new Color(200, 227, 255);
	public static Color			COLOR_PNL_KOI			= new Color(0, 0, 160);
	public static Color			COLOR_PNL_MID			= new Color(172, 193, 255);
	public static Color			COLOR_FOREG_BLUE		= new Color(0, 48, 66);
	public static Color			COLOR_FOREG_RED			= new Color(255, 0, 0);
	public static Color			COLOR_BOADER_U			= new Color(241, 243, 249);
	public static Color			COLOR_BOADER_D			= new Color(191, 193, 199);
	public static Color			COLOR_BOADER_L			= new Color(241, 243, 249);
	public static Color			COLOR_BOADER_R			= new Color(191, 193, 199);
	public static Color			COLOR_WHITE 			= new Color(255, 255, 255);

	public static final int  KETA_MESSAGE_FUSEN			= 4000;
	public static final int  KETA_CHUKI					= 4000;
	public static final int  KETA_MAIL_TITLE			= 80;
	/**
	 * 1024 * 3 is a constant expression, folded at compile time to 3072.
	 */
	public static final int  KETA_MAIL_MESSAGE			= 1024 * 3;
	public static final int  KETA_MESSAGE_OSHIRASE		= 2000;
	public static final int  KETA_KESSAN_HOKOKUNOTE		= 2100;

	//// 伝票ステータス・データ・DIC
	public static final String DENPYO_STATUS_NONE_DSP = "";		// その他処理ステータス表示なし
	/**
	 * DENPYO_STATUS_REJECTED_DSP and SHONIN_ACTION_REJECTED hold the same text, so equals treats a
	 * status string and an action string with that text as equal.
	 */
	public static final String DENPYO_STATUS_NOT_YET_ACCEPTED_DSP    = "申請中";	// 申請中 表示
	public static final String DENPYO_STATUS_ACCEPTED_DSP    = "承認済";	// 承認済 表示
	public static final String DENPYO_STATUS_DISCLAIMED_DSP    = "否認済";	// 否認済 表示
	public static final String DENPYO_STATUS_REJECTED_DSP    = "差戻し";	// 差戻し 表示

	// 承認時アクションデータ
	public static final String SHONIN_ACTION_NONE = "";		// アクションなし
	public static final String SHONIN_ACTION_ACCEPT = "承認";	// 「承認」
	public static final String SHONIN_ACTION_DENIAL = "否認";	// 「否認」
	public static final String SHONIN_ACTION_REJECTED = "差戻し";	// 「差戻し」
	public static final String SHONIN_ACTION_CANCEL = "取消し";	// 「取消し」
	
	////　演算記号表示・DIC
	public static final String HIKAIKEICALC_NONE_DSP = "";		// 表示なし
	/**
	 * The operator symbols are full-width or typographic characters, not ASCII + - * /, so code
	 * that matches them must use these exact characters.
	 */
	public static final String HIKAIKEICALC_PLUS_DSP = "＋";		//「＋」 
	public static final String HIKAIKEICALC_MINUS_DSP = "－";		//「－」 
	public static final String HIKAIKEICALC_MULTIPLY_DSP = "×";		//「×」 
	public static final String HIKAIKEICALC_DIVIDE_DSP = "÷";		//「÷」 

	/**
	 * Unlike the other images, this path is written out rather than built from IMAGESPATH, though
	 * it yields the same images/ prefix; the toolkit loads it lazily, like IMAGE_WWW.
	 */
	public static final Image IMAGE_HOURGLASS = Toolkit.getDefaultToolkit().getImage(CCmConstant.getUserDir("images/Hourglass.png"));

	/**
	 * Returns a two-element array holding half the window's right inset and half its top inset,
	 * using integer division: insets of right 8 and top 31 give {4, 15}. Calling addNotify makes
	 * the window displayable as a side effect, and a null window throws NullPointerException.
	 */
	public static int[] getAdjustSize(Window window) {
		// ピアを生成してからinsetsを取得する
		window.addNotify();
		Insets insets = window.getInsets();
		int ret[] = {insets.right/2 , insets.top/2};
		return ret;
	}

	/**
	 * Builds a font for the running platform. On macOS fontName is ignored and every font comes
	 * from the bundled Gothic face when FONT_FORMAC_GOTHIC has loaded; if it has not, the font is
	 * looked up by name as on other platforms.
	 * Elsewhere the font is looked up by name, so the result depends on which fonts are installed.
	 */
	public static Font makeFont(String fontName, int style, int size){
		Font font = null;
		if(CCmConstant.isMacOS() && FONT_FORMAC_GOTHIC != null){
			if(CCmConstant.isAppleJava()){
				// deriveFont(int, float) is the overload chosen here because size widens from int
				// to float; it keeps the loaded glyph data and changes only style and size.
				font = FONT_FORMAC_GOTHIC.deriveFont(style, size);
			}
			else {
				// On a non-Apple Java on macOS, the font is instead looked up by the name of the
				// font that initBundleFont registered, rather than derived from the loaded object.
				font = new Font(FONT_FORMAC_GOTHIC.getName(), style, size);
			}
		}
		else {
			font = new Font(fontName, style, size);
		}
		return font;
	}

    /**
     * Reads a TrueType file through a URL, registers it with the local GraphicsEnvironment so its
     * name works in new Font calls, and returns it. It returns null off macOS. Any failure, such
     * as a missing file, is swallowed: if createFont fails the result is null, while a failure in
     * registerFont still returns the created but unregistered font. The file URL is relative, so
     * it resolves against the process's working directory.
     */
    private static Font initBundleFont(String url){
        if(!CCmConstant.isMacOS()){
            return null;
        }
        Font font = null;
        InputStream in = null;
        try{
            in = new URL(url).openStream();
            font = Font.createFont(
                    Font.TRUETYPE_FONT,
                    in);
            GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
            ge.registerFont(font);
            in.close();
        }
        catch(Exception e ){
        }
        finally{
            // The finally block closes the stream even when reading or registering throws, and any
            // error from close is ignored.
            if(in != null){
                try{
                    in.close();
                }
                catch(Exception e){
                }
            }
        }
        return font;
    }

	/**
	 * A negative apno returns the short limit at once, without asking CCmConstant; otherwise
	 * ZaimuTypeKanri.isUseLongTekiyo decides between 300 and 70. So apno -1 gives 70, and an apno
	 * for which isUseLongTekiyo returns true gives 300.
	 */
	public static int getKetaSeisikiMeishoTekiyo(int apno) {
		if (apno < 0){
			return KETA_SEIMEISHO_TEKIYO_SHORT;
		}
		if (CCmConstant.ZaimuTypeKanri.isUseLongTekiyo(apno) == true) {
			return KETA_SEIMEISHO_TEKIYO_LONG;
		} else {
			return KETA_SEIMEISHO_TEKIYO_SHORT;
		}
	}
}
