/*
 * Shows modal message dialogs, picking the buttons from a bit mask and returning the pressed
 * button as one of the RTN_ codes. The numbered path looks up text and the default message number
 * through CMessages, may write a log entry, and picks the icon and text from flag bits of that
 * number. The string path shows caller text as given. Both fill three lists in the same order:
 * option labels, return codes and the shared ButtonZokuseiVec. showOptionDialog and createDialog
 * then build a CMsgDialog from these, keep it open for help and URL buttons, and map the chosen
 * option back to its position.
 */
package AlnoVel;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CHelpTopics;
import CmData.CLogCtlClient;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CSjis;

import CmEntry.CmEntryFrm;
import CmEntry.CmEntryFrm2;

import CmMenu.CCmMenuFrm;
import CmMenu.CLoginDlg;

import CmPrint.CmPrintFrm;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**********************************************/
/**** メッセージ表示 ****/
/**********************************************/
public class CMsgBox extends JOptionPane /* ダイヤログ */
{
	private static final long serialVersionUID = 1L; /* serialVersionUID */

	/**
	 * Static and shared by all dialogs; showDlg fills it only when a message needs logging.
	 */
	protected static CLogCtlClient logCtlClient = null;

	/*--------------*/
	/* リターンコード */
	/*--------------*/
	public static final int RTN_OK  = 1;	/* ＯＫボタンコード */
	/**
	 * These codes are what the show methods return; each is stored next to its button's option, so
	 * a button's position leads to its code.
	 */
	public static final int RTN_CANCEL = 2;	/* キャンセルボタンコード */
	public static final int RTN_YES = 3;	/* はいボタンコード */
	public static final int RTN_NO  = 4;	/* いいえボタンコード */
	private static final int RTN_HELP  = 5; /* ヘルプボタンコード */
	public static final int RTN_OPTION = 6;	/* オプションボタンコード */
	public static final int RTN_LOCAL = 7;	/* 一時ローカル保存ボタンコード */
	public static final int RTN_NOTSAVE_END = 8;	/* 保存せず終了ボタンコード */

	/*------------*/
	/*  ボタン種別 */
	/*------------*/
	private static final int BTN_OK  = 0x0010;	/* ＯＫボタン */
	/**
	 * Each button is its own bit, so a mask is a plain OR of bits and each test below is a single
	 * AND.
	 */
	private static final int BTN_CANCEL = 0x0020;	/* キャンセルボタン */
	private static final int BTN_YES = 0x0040;	/* はいボタン */
	private static final int BTN_NO  = 0x0080;	/* いいえボタン */
	private static final int BTN_HELP  = 0x0100;	/* ヘルプボタン */
	public static final int BTN_OPTION = 0x0200; /* オプションボタン */
	private static final int BTN_LOCAL = 0x0400; /* 一時ローカル保存ボタン */
	private static final int BTN_NOTSAVE_END = 0x0800; /* 保存せず終了ボタン */

	/**
	 * Worked values: OKCANCEL is 0x30, YESNO is 0xE0, YESNOONLY is 0xC0 and OKCANSELLOCAL is
	 * 0xC30; getRtnforClosedOption matches these exact values.
	 */
	public static final int OKONLY = BTN_OK; /* OK のみ */
	public static final int OKCANCEL = BTN_OK | BTN_CANCEL; /* OK / キャンセル */
	public static final int YESNO = BTN_YES | BTN_NO | BTN_CANCEL; /* はい / いいえ / キャンセル */
	public static final int YESNOONLY = BTN_YES | BTN_NO; /* はい / いいえ */
	public static final int OKCANSELLOCAL = BTN_OK | BTN_CANCEL | BTN_LOCAL | BTN_NOTSAVE_END; /* OK /キャンセル / 一時ローカル保存 / 保存せず終了 */

	/* ボタンラベル */
	private static String STR_OPTION = "ｵﾌﾟｼｮﾝ";	/* オプションボタンラベル */
	
	/**
	 * Changes the label for every later dialog, because the field is static; a URL dialog swaps in
	 * its own label only in a local copy.
	 */
	public static void setOptionLiteral(String optiontext) {
		STR_OPTION = optiontext;		
	}
	
	/**
	 * Labels are static; isHelpButton finds the help button by comparing a button's trimmed text
	 * with STR_HELP.
	 */
	private static String STR_OK = "OK";	/* ＯＫボタンラベル */
	private static String STR_CANCEL = "ｷｬﾝｾﾙ";/* ｷｬﾝｾﾙボタンラベル */
	private static String STR_YES = "はい";	/* はいボタンラベル */
	private static String STR_NO  = "いいえ";/* いいえボタンラベル */
	private static String STR_HELP  = "ﾍﾙﾌﾟ"; /* ヘルプボタンラベル */
	
	private static String STR_LOCAL  = "一時ローカル保存";/* 一時ローカル保存ボタンラベル */
	private static String STR_NOTSAVE_END  = "保存せず終了";/* 保存せず終了ボタンラベル */
	/**
	 * Rebuilt by showDlg and showDlgByStr before each display and read by showOptionDialog, so its
	 * entries must line up with the options array of the same call.
	 */
	private static Vector ButtonZokuseiVec;

	/* アイコン種別 */
	private static final int ICN_ERR = 2;	/* エラーアイコン */
	/**
	 * Each value minus 2 gives a JOptionPane message type: 2→ERROR_MESSAGE(0),
	 * 3→INFORMATION_MESSAGE(1), 4→WARNING_MESSAGE(2), 5→QUESTION_MESSAGE(3), 1→PLAIN_MESSAGE(-1).
	 */
	private static final int ICN_INF = 3;	/* インフォメーションアイコン */
	private static final int ICN_QUE = 5;	/* クエッションアイコン */
	private static final int ICN_WAR = 4;	/* ワーニングアイコン */
	private static final int ICN_PLA = 1;	/* プレインアイコン */

	/**
	 * Protected, with no pane setup, so outside code goes through the static show methods.
	 */
	protected CMsgBox()
	{
	}

	/**********************************************************/
	/* 機　　能：メッセージダイヤログ表示                     */
	/* 入　　力：例外                                         */
	/**********************************************************/
	public static int show(Component c, CAcException e)
	{
		// Overloads without a button mask use BTN_OK, and those without a flag pass true, so the
		// help button is added by default.
		return showDlg(c, e.MsgNo, e.Additional, e.ClassName, BTN_OK, true, e);
	}

	public static int show(Component c, CAcException e, int BtnType)
	{
		return showDlg(c, e.MsgNo, e.Additional, e.ClassName, BtnType, true, e);
	}

	public static int show(Component c, int MsgNo, String Additional, String ClassName)
	{
		return showDlg(c, MsgNo, Additional, ClassName, BTN_OK, true, null);
	}

	/**********************************************************/
	/* 機　　能：メッセージ表示                               */
	/* 入　　力：メッセージ番号                               */
	/*           クラス名                                     */
	/**********************************************************/
	public static int show(Component c, int MsgNo, String ClassName)
	{
		return showDlg(c, MsgNo, null, ClassName, BTN_OK, true, null);
	}

	public static int show(Component c, int MsgNo, String ClassName, int BtnType)
	{
		return showDlg(c, MsgNo, null, ClassName, BtnType, true, null);
	}

	public static int show(Component c, int MsgNo, String ClassName, int BtnType, boolean useHelpDescription)
	{
		return showDlg(c, MsgNo, null, ClassName, BtnType, useHelpDescription, null);
	}

	public static int show(Component c, int MsgNo, String Additional, String ClassName, int BtnType)
	{
		return showDlg(c, MsgNo, Additional, ClassName, BtnType, true, null);
	}

	public static int show(Component c, int MsgNo, String Additional, String ClassName, int BtnType, boolean useHelpDescription)
	{
		return showDlg(c, MsgNo, Additional, ClassName, BtnType, useHelpDescription, null);
	}

	/**
	 * detail1 goes where Additional goes and detail2 where the class name goes; the text is shown
	 * as given, with no message lookup.
	 */
	public static int show(Component c, String strMessage, String detail1, String detail2, int BtnType, boolean useHelpDescription)
	{
		return showDlgByStr(c, strMessage, detail1, detail2, BtnType, useHelpDescription, null);
	}

	/**
	 * True only for message number 998 when Additional holds two '+' marks; any other number gets
	 * no URL button, whatever its text.
	 */
	private static boolean hasUrlAddress(int MsgNo, String Additional) {
		if (MsgNo != 998) {
			//URLボタン対象のエラーＮｏではない
			return false;
		}
		//付加情報にURL情報があるかチェック
		if (Additional !=null && Additional.length() >0) {
			//Aditionalフォーマット：  '+'ボタン情報 '+'付加情報
			int posplusaddress = Additional.indexOf('+');
			// The search for the second '+' starts just past the first; with only one '+',
			// posplusend is -1 and the check below fails.
			int posplusend = Additional.indexOf('+',posplusaddress+1);
			if (posplusaddress<0 || posplusend<0) {
				//フォーマット不正
				return false;
			}
			//文字列正常...
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Splits Additional into the part between the first two '+' marks and the rest, or returns
	 * null when the format does not match.
	 */
	private static String[] divideAddtional(String Additional) {
		//Addition文字列の分析
		//Aditionalフォーマット：  '+'ボタン情報 '+'付加情報
		int posplusaddress = Additional.indexOf('+');
		int posplusend = Additional.indexOf('+',posplusaddress+1);
		if (posplusaddress<0 || posplusend<0) {
			//フォーマット不正
			return null;
		}
		//文字列正常...
		String msguse = Additional.substring(posplusaddress+1,posplusend);
		// Example: "+abc+detail" gives first '+' at 0 and second at 4, so msguse is "abc" and the
		// rest is "detail"; any text before the first '+' is dropped.
		Additional = Additional.substring(posplusend+1,Additional.length());
		
		return new String[]{msguse,Additional};
	}

	/**********************************************************/
	/* 機　　能：メッセージ番号を指定してダイヤログ表示       */
	/* 入　　力：メッセージ番号                               */
	/*           クラス名                                     */
	/**********************************************************/
	private static int showDlg(Component c, int MsgNo, String Additional, String ClassName, int BtnType, boolean useHelpDescription, CAcException e)
	{
		// Stays null unless a URL part was split off; the option-button step uses this to choose
		// between a plain button and a URL button.
		String msguse = null;
		String optionLabel = STR_OPTION;
		int iDefNo = 0;
		CLoginInfo loginfo;
		/* ヘルプボタンの処理 */
		//ヘルプ表示を使う場合はヘルプボタンを追加する
		if (hasHelpDescription(MsgNo, useHelpDescription)) {
			// hasHelpDescription also sets the shared help map ID when it returns true.
			BtnType |= BTN_HELP;
		}
		//URLボタンを表示するかチェック
		if ((BtnType&BTN_OPTION)==0 && hasUrlAddress(MsgNo,Additional)) {
			//オプションの位置にＵＲＬボタン表示
			BtnType |= BTN_OPTION;
			// This sets the label for this dialog only; later dialogs keep the shared label.
			optionLabel = "詳細";
			//Addition文字列の分析
			String [] sarrAdditional = divideAddtional(Additional);
			// hasUrlAddress has already checked the same format, so the split is expected to
			// succeed here.
			if (sarrAdditional != null) {
				msguse = sarrAdditional[0];
				Additional = sarrAdditional[1];
			}
		}
	  
		/*******************************/
		/* メッセージ＆アイコンデータ取得 */
		/*******************************/
		/* 呼び出し元のタイトル取得 */
		String title = null;
		// A parent that is neither a JDialog nor a JFrame leaves the title null; only a null
		// parent uses the login info.
		if (c != null)  {
			//呼び出し元のビュー名を取得
			if (c instanceof JDialog) {
				title = ((JDialog)c).getTitle();
			} else if (c instanceof JFrame) {
				title = ((JFrame)c).getTitle();
			}
		} else {
			// With no login info the title is empty; otherwise it is the service name followed by
			// "システム".
			loginfo = CLoginInfo.getLoginInfo();
			if (loginfo == null)
			{ // タイムアウトの時
				title = "";
			} else {
				//サービス種別に応じたタイトル名
				int type = loginfo.getServiceType();
				title = CCmConstant.getServiceName(type) + "システム";
			}
		}
		/* logCtlClientのインスタンスを取得する */
		if ((MsgNo & 0x100000) == 0)
		{
			// Runs only when bit 0x100000 of MsgNo is clear and CMessages asks for logging.
			if (CMessages.needsLogging(MsgNo)) {
					logCtlClient = CLogCtlClient.getLogCtlClient();
					/* ログ出力 */
                    if (e != null && !"".equals(e.Trace)) {
                        if (Additional == null) { Additional = ""; }
                        // Additional becomes the escaped text with a tab and the trace, and the
                        // message text built below shows this changed value too.
                        Additional = CSjis.encodeEscape(Additional + "\t" + e.Trace);
                    }
					logCtlClient.writeLog(ClassName, MsgNo, Additional);
			}
		}
		/* デフォルトメッセージ番号取得*/
		iDefNo = CMessages.getDefMsgNo(MsgNo);

		/* メッセージ＆アイコンデータ取得 */
	    int iconType = ICN_INF; 
		String DlgMessage = "";

	    // When bit 0x800000 is set, the fixed error text with a contact number replaces the
	    // looked-up message, and the mask becomes BTN_OK alone, dropping any help or option
	    // button.
	    if ((iDefNo & 0x800000) != 0)
	    {
			iconType = ICN_ERR;
	    	DlgMessage =
	    		"障害が発生しました。調査が必要ですので、処理を終了しサポートセンターへ連絡して下さい。[9999]" +
                "\n" + "連絡番号：" + String.valueOf(CMessages.getMsgNo(iDefNo));
			BtnType = BTN_OK;
	    }
	    else if ((iDefNo & 0x2000000) != 0)
	    {
	    	// When bit 0x2000000 is set, fixed warning text is used and the mask again becomes
	    	// BTN_OK alone.
	    	iconType = ICN_WAR;
	    	DlgMessage =
				"障害が発生しました。メニューを終了し、もう一度実行してください。" +
				"\n" + "再度同じエラーが発生した場合は、調査が必要です。サポートセンターへ連絡してください。[9998]" +
                "\n" + "連絡番号：" + String.valueOf(CMessages.getMsgNo(iDefNo));
    		BtnType = BTN_OK;
	    }
	    else
	    {
			/* 従来通り */
			DlgMessage = CMessages.getMessage(iDefNo) + "[" + CMessages.getMsgNo(iDefNo) + "]";

			/* 付加情報有り */
			if (Additional == null)
			{
				// Each extra part gets a leading newline only when present, so missing parts add
				// no blank lines.
				Additional = "";
			}
			else
			{
				Additional = "\n" + Additional;
			}

			/* クラス名有り */
			if (ClassName == null)
			{
				ClassName = "";
			}
			else
			{
				ClassName = "\n" + ClassName;
			}

			// Layout: message text with "[number]", then the extra text line, then the class name
			// line.
			DlgMessage += Additional + ClassName;

			//デフォルトのアイコンの場合はアイコンを変更する
			if (iconType == ICN_INF && (iDefNo & 0x8000000) != 0) {
				// Bit 0x8000000 turns the default information icon into a warning icon.
				iconType = ICN_WAR;
			}
	    }
	    /*---------*/
		/*ボタン表示 */
		/*---------*/
		ButtonZokuseiVec = new Vector();

		// The three lists grow together in a fixed order (OK, yes, no, cancel, option, help, local
		// save, exit without saving); the index the pane returns is read from vctRtnVal, so this
		// order must match.
		Vector vctOption = new Vector();
		Vector vctRtnVal = new Vector();

		/* ＯＫボタン */
		if ((BtnType & BTN_OK) != 0)
		{
			vctOption.add(new CMsgOption(STR_OK));
			vctRtnVal.add(new Integer(CMsgBox.RTN_OK));
			ButtonZokuseiVec.add(new CMsgDialog.CButtonZokusei(0,null));
		}
		/* はいボタン */
		if ((BtnType & BTN_YES) != 0)
		{
			vctOption.add(new CMsgOption(STR_YES));
			vctRtnVal.add(new Integer(CMsgBox.RTN_YES));
			ButtonZokuseiVec.add(new CMsgDialog.CButtonZokusei(0,null));
		}
		/* いいえボタン */
		if ((BtnType & BTN_NO) != 0)
		{
			vctOption.add(new CMsgOption(STR_NO));
			vctRtnVal.add(new Integer(CMsgBox.RTN_NO));
			ButtonZokuseiVec.add(new CMsgDialog.CButtonZokusei(0,null));
		}
		/* キャンセルボタン */
		if ((BtnType & BTN_CANCEL) != 0)
		{
			vctOption.add(new CMsgOption(STR_CANCEL));
			vctRtnVal.add(new Integer(CMsgBox.RTN_CANCEL));
			ButtonZokuseiVec.add(new CMsgDialog.CButtonZokusei(0,null));
		}

		/* オプションボタン */
		if ((BtnType & BTN_OPTION) != 0)
		{
			// Without a URL part the option button is a plain type-0 button that closes the
			// dialog; with one it is type 2, keeps the dialog open and carries msguse.
			if (msguse == null) {
				vctOption.add(new CMsgOption(optionLabel));
				vctRtnVal.add(new Integer(CMsgBox.RTN_OPTION));
				ButtonZokuseiVec.add(new CMsgDialog.CButtonZokusei(0,null));
			} else {
				vctOption.add(new CMsgOption(optionLabel,2,msguse));
				vctRtnVal.add(new Integer(CMsgBox.RTN_OPTION));
				ButtonZokuseiVec.add(new CMsgDialog.CButtonZokusei(2,msguse));
			}
		}

		/* ヘルプボタン */
		if ((BtnType & BTN_HELP) != 0)
		{
			// Type 1 marks the help button, which the property listener leaves open.
			vctOption.add(new CMsgOption(STR_HELP,1,null));
			vctRtnVal.add(new Integer(CMsgBox.RTN_HELP));
			ButtonZokuseiVec.add(new CMsgDialog.CButtonZokusei(1,null));
		}

		/* 一時ローカル保存 */
		if ((BtnType & BTN_LOCAL) != 0)
		{
			vctOption.add(new CMsgOption(STR_LOCAL));
			vctRtnVal.add(new Integer(CMsgBox.RTN_LOCAL));
			ButtonZokuseiVec.add(new CMsgDialog.CButtonZokusei(0,null));
		}

		/* 保存せず終了ボタン */
		if ((BtnType & BTN_NOTSAVE_END) != 0)
		{
			vctOption.add(new CMsgOption(STR_NOTSAVE_END));
			vctRtnVal.add(new Integer(CMsgBox.RTN_NOTSAVE_END));
			ButtonZokuseiVec.add(new CMsgDialog.CButtonZokusei(0,null));
		}

		((CMsgOption)(vctOption.get(0))).setMsgNo(iDefNo);
		// The first option carries the message number and trace to the dialog, so the mask must
		// select at least one button, or get(0) has nothing to read.
		if (e != null) ((CMsgOption)(vctOption.get(0))).setAdditional(e.Trace);
		// Example: ICN_WAR (4) minus 2 gives 2, JOptionPane's WARNING_MESSAGE.
		int index = CMsgBox.showOptionDialog(
								c,
								DlgMessage,
								title,
								JOptionPane.DEFAULT_OPTION,
								(iconType - 2),
								null,
								vctOption.toArray(new Object[vctOption.size()]),
								vctOption.get(0));

		//index が負は「閉じる×」クリックの場合
		if (index < 0) {
			// A close by the title bar returns -1, which is turned into the position of the button
			// a close should count as.
			index = getRtnforClosedOption(BtnType);
		}

		//異常発生時はシステムを終了する
		if (CMessages.needsToExit(iDefNo)) {
			//クリップボードを空にしてから終了
			if (c != null)  {
				// The clipboard is emptied before exit only when the parent is a JDialog or
				// JFrame.
				if (c instanceof JDialog) {
					((JDialog)c).getToolkit().getSystemClipboard().setContents(new StringSelection(""),null);
				} else if (c instanceof JFrame) {
					((JFrame)c).getToolkit().getSystemClipboard().setContents(new StringSelection(""),null);
				}
			}
			// The process ends here, so the return below is never reached for such messages.
			System.exit(0);
		}

		// Example: for OKCANCEL plus help the options are OK, cancel, help, so index 1 gives
		// RTN_CANCEL.
		return ((Integer)vctRtnVal.get(index)).intValue();
	}
	

	/**********************************************************/
	/* 機　　能：                                             */
	/* 機能詳細：　文字列を指定してメッセージを表示する。     */
	/* 入　　力：メッセージ文字列＋付加情報＋クラス名         */
	/**********************************************************/
	private static int showDlgByStr(Component c, String strMsg, String Additional, String ClassName, int BtnType, boolean useHelpDescription, CAcException e)
	{
		// Same display flow as showDlg, but with caller text: no lookup, no logging, no exit
		// check, no option or URL button, and the information icon is always used.
		String DlgMessage = null;
		CLoginInfo loginfo;

		/* ヘルプボタンの処理 */
		if (useHelpDescription) {
			// Unlike showDlg, the help map ID is not set here; the flag only adds the button.
			BtnType |= BTN_HELP;
		}	  
		/*******************************/
		/* メッセージ＆アイコンデータ取得 */
		/*******************************/
		/* 呼び出し元のタイトル取得 */
		String title = null;
		if (c != null)  {
			//呼び出し元のビュー名を取得
			if (c instanceof JDialog) {
				title = ((JDialog)c).getTitle();
			} else if (c instanceof JFrame) {
				title = ((JFrame)c).getTitle();
			}
		} else {
			loginfo = CLoginInfo.getLoginInfo();
			if (loginfo == null)
			{ // タイムアウトの時
				title = "";
			} else {
				//サービス種別に応じたタイトル名
				int type = loginfo.getServiceType();
				title = CCmConstant.getServiceName(type) + "システム";
			}
		}
		/* メッセージ＆アイコンデータ取得 */
	    int iconType = ICN_INF;

			// As in showDlg, each present part gets one leading newline.
			if (ClassName == null)
				{
					ClassName = "";
				}
				else
				{
					ClassName = "\n" + ClassName;
				}
			if (Additional == null)
				{
					Additional = "";
				}
				else
				{
					Additional = "\n" + Additional;
				}
			DlgMessage = strMsg+ Additional + ClassName;

		/*---------*/
		/*ボタン表示 */
		/*---------*/
		ButtonZokuseiVec = new Vector();

		Vector vctOption = new Vector();
		Vector vctRtnVal = new Vector();

		/* ＯＫボタン */
		if ((BtnType & BTN_OK) != 0)
		{
			vctOption.add(new CMsgOption(STR_OK));
			vctRtnVal.add(new Integer(CMsgBox.RTN_OK));
			ButtonZokuseiVec.add(new CMsgDialog.CButtonZokusei(0,null));
		}
		/* はいボタン */
		if ((BtnType & BTN_YES) != 0)
		{
			vctOption.add(new CMsgOption(STR_YES));
			vctRtnVal.add(new Integer(CMsgBox.RTN_YES));
			ButtonZokuseiVec.add(new CMsgDialog.CButtonZokusei(0,null));
		}
		/* いいえボタン */
		if ((BtnType & BTN_NO) != 0)
		{
			vctOption.add(new CMsgOption(STR_NO));
			vctRtnVal.add(new Integer(CMsgBox.RTN_NO));
			ButtonZokuseiVec.add(new CMsgDialog.CButtonZokusei(0,null));
		}
		/* キャンセルボタン */
		if ((BtnType & BTN_CANCEL) != 0)
		{
			vctOption.add(new CMsgOption(STR_CANCEL));
			vctRtnVal.add(new Integer(CMsgBox.RTN_CANCEL));
			ButtonZokuseiVec.add(new CMsgDialog.CButtonZokusei(0,null));
		}

		/* ヘルプボタン */
		if ((BtnType & BTN_HELP) != 0)
		{
			vctOption.add(new CMsgOption(STR_HELP,1,null));
			vctRtnVal.add(new Integer(CMsgBox.RTN_HELP));
			ButtonZokuseiVec.add(new CMsgDialog.CButtonZokusei(1,null));
		}

		/* 一時ローカル保存 */
		if ((BtnType & BTN_LOCAL) != 0)
		{
			vctOption.add(new CMsgOption(STR_LOCAL));
			vctRtnVal.add(new Integer(CMsgBox.RTN_LOCAL));
			ButtonZokuseiVec.add(new CMsgDialog.CButtonZokusei(0,null));
		}

		/* 保存せず終了ボタン */
		if ((BtnType & BTN_NOTSAVE_END) != 0)
		{
			vctOption.add(new CMsgOption(STR_NOTSAVE_END));
			vctRtnVal.add(new Integer(CMsgBox.RTN_NOTSAVE_END));
			ButtonZokuseiVec.add(new CMsgDialog.CButtonZokusei(0,null));
		}

		// No message number is set, so the dialog gets the option's default of -1.
		if (e != null) {
			((CMsgOption)(vctOption.get(0))).setAdditional(e.Trace);
		}
		int index = CMsgBox.showOptionDialog(
								c,
								DlgMessage,
								title,
								JOptionPane.DEFAULT_OPTION,
								(iconType - 2),
								null,
								vctOption.toArray(new Object[vctOption.size()]),
								vctOption.get(0));

		//index が負は「閉じる×」クリックの場合
		if (index < 0) {
			// The option bit is never added here, so the mapping below sees the same positions as
			// the buttons built above.
			index = getRtnforClosedOption(BtnType);
		}

		return ((Integer)vctRtnVal.get(index)).intValue();
	}	

	
	/**
	 * ×ボタンでダイアログを閉じた場合に、
	 * 表示ボタン種別から選択扱いにするボタンの位置を返す。
	 *
	 * @param BtnType int　表示ボタン種別
	 * @return int ボタンの位置
	 */
	public static int getRtnforClosedOption(int BtnType) {
		// The option and help bits are cleared first; both buttons come after OK, yes, no and
		// cancel, so they never shift those positions.
		int index = -2;
		BtnType &=~(BTN_OPTION|BTN_HELP);
		switch (BtnType) {
			case CMsgBox.OKONLY:
				index = 0; break;
			case CMsgBox.OKCANCEL:
			case CMsgBox.OKCANSELLOCAL:
			case CMsgBox.YESNOONLY:
				// For OKCANCEL and OKCANSELLOCAL, position 1 is cancel; for YESNOONLY it is no.
				index = 1; break;
			case CMsgBox.YESNO:
				// YESNO shows yes, no, cancel, so position 2 makes a close count as cancel; masks
				// not listed fall back to the first button.
				index = 2; break;
			default: index = 0; break;
			
		}
		return index;
	}
		
	/**
	 * ボタンが「ヘルプ」ボタンかを、
	 * ボタンテキストがヘルプボタンラベルと一致するかで返す
	 * @param btn JButton
	 * @return ヘルプボタンならtrue
	 */
	public static boolean isHelpButton(JButton btn) {
		// Throws if the button has no text, since trim is called on the result of getText.
		return btn.getText().trim().equals(STR_HELP);
	}
	
	/**
	 * ヘルプ表示を使う場合、共通メッセージ用のヘルプ項目を設定する
	 * @param MsgNo メッセージ番号
	 * @param useHelpDescription ヘルプ表示を使うか
	 * @return ヘルプ表示を使う場合true
	 */
	private static boolean hasHelpDescription(int MsgNo, boolean useHelpDescription) {
		// When help is wanted, this sets the shared help map to a fixed ID as a side effect and
		// reports true.
		if (!useHelpDescription) {
			return false;
		}
		
		//共通メッセージ用のヘルプ設定
		long helpMapid = 1000010056001L;
		CHelpTopics.setMapID(helpMapid);
		
		return true;
	}

	/*----------------------------------------------*/
	/* Constructors													                  */
	/*----------------------------------------------*/

	/**
	 * コンストラクター =　基本
	 */
	public CMsgBox(Object message, int messageType, int optionType, Icon icon,
		Object[] options, Object initialValue) {
		// Passes all arguments to JOptionPane; the static methods use this to create each pane.
		super(message, messageType, optionType, icon, options, initialValue);
	}
	/*----------------------------------------------*/

	/**
	 * ダイャログ表示＝基本
	 * 可変長オプション
	 * @param c Component 親コンポーネント
	 * @param message Object メッセージ
	 * @param title String
	 * @param optionType オプション種別
	 * @param messageType メッセージ種別
	 * @param icon Icon　アイコン　
	 * @param options Object[] 　オプション
	 * @param initialValue Object 初期フォーカスのオプション
	 * @return int　クリックしたボタンの位置
	 */
	public static int showOptionDialog(Component c, Object message,
		String title, int optionType, int messageType,
		Icon icon, Object[] options, Object initialValue) {
		// Needs options[0] to be a CMsgOption and ButtonZokuseiVec filled for the same options;
		// showDlg and showDlgByStr prepare both before calling.
		CMsgBox pane = new CMsgBox(message, messageType,
									optionType, icon,
									options, initialValue);
		pane.setInitialValue(initialValue);

		// The cast to CMsgDialog below holds because the overridden createDialog always builds a
		// CMsgDialog.
		JDialog dialog = pane.createDialog(c, title);

		/* 初期フォーカスを設定 */
		pane.selectInitialValue();

		//ボタン属性
		((CMsgDialog)dialog).setMsgNo(((CMsgOption)options[0]).getMsgNo());
		((CMsgDialog)dialog).setAdditional(((CMsgOption)options[0]).getAdditional());
		// Button attributes go to the dialog as an array in the same order as the options.
		CMsgDialog.CButtonZokusei [] zokusee = new CMsgDialog.CButtonZokusei[ButtonZokuseiVec.size()];
		zokusee = (CMsgDialog.CButtonZokusei [])ButtonZokuseiVec.toArray(zokusee);
		((CMsgDialog)dialog).setButtonZokuseis(zokusee);

		/* ﾀﾞｲｱﾛｸﾞを表示 */
		 dialog.show();
		// dialog.show() blocks because the dialog is modal; it returns once the property listener
		// hides the dialog or the window is closed.
		Object selectedValue = pane.getValue();

		/* ボタンを押しても×ボタンを押してもここに来るので、
		 *  ×ボタンの場合は-1を返す
		 */
		if(selectedValue == null) {
			// The windowClosing handler sets the value to null, so a title-bar close ends here
			// with -1.
			return - 1;
		}

		// Without options, only an Integer value can be returned; the show methods always pass
		// options.
		if(options == null) {
			if(selectedValue instanceof Integer) {
				return ((Integer)selectedValue).intValue();
			}
			return - 1;
		}
		for(int counter = 0, maxCounter = options.length;
				counter < maxCounter; counter++) {
			// CMsgOption does not override equals, so this finds the exact option object that was
			// pressed.
			if(options[counter].equals(selectedValue)) {
				return counter;
			}
		}
		return - 1;
	}


	/**
	 * 独自のダイアログを生成する
	 * 標準　createDialog(Component c, String title);
	 * の一部分の改造した。
	 */
	public JDialog createDialog(Component parentComponent, String title) {

		// Walks up from the parent to its Frame or Dialog, and uses JOptionPane's root frame when
		// the parent is null.
		Window owner = getWindowForComponent(parentComponent);
		JDialog dialog;
		// Any owner that is not a Frame is cast to Dialog.
		if(owner instanceof Frame) {
			dialog = new CMsgDialog((Frame)owner, title, true);
		} else {
			dialog = new CMsgDialog((Dialog)owner, title, true);
		}
		Container contentPane = dialog.getContentPane();

		contentPane.setLayout(new BorderLayout());
		contentPane.add(this, BorderLayout.CENTER);
		dialog.pack();

		// 親画面のリサイザでダイアログのサイズを調整する
		CResizer rz = null;
		//Componentの分別：
		if (parentComponent instanceof CmEntryFrm) {
			rz = ((CmEntryFrm) parentComponent).getResizer();
		} else if (parentComponent instanceof CmEntryFrm2) {
			rz = ((CmEntryFrm2) parentComponent).getResizer();
		} else if (parentComponent instanceof CmPrintFrm) {
			rz = ((CmPrintFrm) parentComponent).getResizer();
		} else if (parentComponent instanceof CCmMenuFrm) {
			rz = ((CCmMenuFrm) parentComponent).getResizer();
		} else if (parentComponent instanceof CLoginDlg) {
			rz = ((CLoginDlg) parentComponent).getResizer();
		}
		// A clone of the parent's resizer is applied, sized against the packed dialog, rather than
		// the parent's own instance.
		if (rz != null) {
			//親サイズより調整
			rz = (CResizer)rz.clone();
			rz.resize2(dialog);
		}
		// Placed after packing and resizing so the centring uses the final size.
		dialog.setLocationRelativeTo(parentComponent);
		dialog.addWindowListener(new WindowAdapter() {
			boolean gotFocus = false;

			// A null value is what showOptionDialog reads as a title-bar close.
			public void windowClosing(WindowEvent we) {
				setValue(null);
			}

			// The initial focus is set only on the first activation, so later activations do not
			// move focus back.
			public void windowActivated(WindowEvent we) {
				// Once window gets focus, set initial focus
				if(!gotFocus) {
					selectInitialValue();
					gotFocus = true;
				}
			}
		});
		// Reacts only while the dialog is visible, to this pane's value or input-value changes
		// whose new value is a CMsgOption.
		addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				if(dialog.isVisible()
					&& event.getSource() == CMsgBox.this
					&& (event.getPropertyName().equals(VALUE_PROPERTY) ||
					event.getPropertyName().equals(INPUT_VALUE_PROPERTY))
					&& event.getNewValue() instanceof CMsgOption) {
					CMsgOption ValOpt = (CMsgOption)event.getNewValue();
					//ヘルプボタン・URLボタンを押す時はダイアログを閉めない
					if (
						   ValOpt.isHelpBtn() //ヘルプボタン判定
						|| ValOpt.isUrlBtn()//URLボタン判定
					) {
						// Help and URL buttons return early, so the dialog stays open and no
						// result is returned for them.
						return;
					}
					//それ以外のボタンはダイアログを閉じる
					dialog.setVisible(false);
					// Hiding the dialog lets the blocked show() call return; dispose then frees
					// the window's resources.
					dialog.dispose();
				}
			}
		});
		return dialog;
	}

	/**
	 * 親コンポーネントを含むFrameまたはDialogを返す
	 * @param parentComponent Component
	 * @return Window
	 */
	static Window getWindowForComponent(Component parentComponent) {
		// Recurses up the parent chain until a Frame or Dialog is found.
		if(parentComponent == null) {
			return getRootFrame();
		}
		if(parentComponent instanceof Frame || parentComponent instanceof
			Dialog) {
			return (Window)parentComponent;
		}
		return getWindowForComponent(parentComponent.getParent());
	}

	/**
	 * One button option: its toString text is the label on the button, and its Type decides
	 * whether pressing it closes the dialog.
	 */
	private static class CMsgOption {
		private String MsgStr;		// メッセージ
		private int MyMsgNo;		// エラー番号
		private String Additional;	// 付加情報
		/**
		 * Values: 0 standard (closes the dialog), 1 help, 2 URL; ActionCom is set only by the
		 * three-argument constructor.
		 */
		private int Type;			// ボタン種別:0 標準 1:ヘルプ 2:URL
		private String ActionCom;//Type==2 の時のURLボタン情報

		private CMsgOption(String msg) {
			MsgStr = msg;
			MyMsgNo = -1;
			Additional = null;
			Type = 0;//標準
		}
		private CMsgOption(String msg, int ty_, String acc_) {
			MsgStr = msg;
			MyMsgNo = -1;
			Additional = null;
			Type = ty_;
			ActionCom = acc_;
		}

		/**
		 * Only the first option gets a real message number; every other option keeps -1.
		 */
		private void setMsgNo(int msgno) {
			MyMsgNo = msgno;
		}
		private void setAdditional(String Additional) {
			this.Additional = Additional;
		}

		public int getMsgNo() {
			return MyMsgNo;
		}
		public String getAdditional() {
			return Additional;
		}

		/**
		 * Returns only the label, so two options with the same text look alike even though they
		 * are not equal.
		 */
		public String toString() {
			return MsgStr;
		}
		public boolean isHelpBtn() {
			return (Type == 1);
		}
		public boolean isUrlBtn() {
			return (Type == 2);
		}
	}
}
