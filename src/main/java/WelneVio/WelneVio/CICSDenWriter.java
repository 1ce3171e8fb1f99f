package WelneVio.WelneVio;

import AcData.CAppInfo;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CShiwake;
import AcData.CZeiKbnRec;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;

import java.io.IOException;

/**
 * Writes a fixed header, then each slip line as one combined row or as separate debit and credit
 * rows, and nothing after the last line.
 */
public class CICSDenWriter extends CCnvDenWriter {
	private CAppInfo mAppInfo = null; //コンストラクタで設定される
	private CLoginInfo mLoginInfo = null; //コンストラクタで設定される
	private CRefArray mKamokuArray = null; //コンストラクタで設定される
	
	/**
	 * Every data row must write exactly these 21 items in this order: date, closing flag, slip
	 * number, department, four debit items, four credit items, amount, summary, tax code, an empty
	 * 対価, 仕入区分, 業種 and three dummies.
	 */
	private static String[] m_titles = {"日付","決修","伝票番号","部門コード","借方コード","借方名称","借方枝番","借方枝番摘要","貸方コード","貸方名称","貸方枝番","貸方枝番摘要","金額","摘要","税区分","対価","仕入区分","売上業種区分","ダミー1","ダミー2","ダミー3"};
	
	/**
	 * Lookup table for getStringZeiKbn, keyed on tax type, rate in whole percent, business
	 * category 0-6, transaction kind 1-3 and import kind. A field the record does not supply is
	 * searched as 0, so rows meant for that case must hold 0 there. Keys repeat, e.g. type 25
	 * appears four times, and only the first of each is ever reached.
	 */
	private CICSZeiKbn[] ICSZeiKbnArray = new CICSZeiKbn[] {
		//税種別 税率 事業区分 取引 輸入 コード
		new CICSZeiKbn(98,0,0,0,0,"4"), //非　不
		new CICSZeiKbn(96,0,0,0,0,"4"), //非　課
		new CICSZeiKbn(97,0,0,0,0,"4"), //非　非
		new CICSZeiKbn(25,0,0,0,0,"4"), //免　不
		new CICSZeiKbn(25,0,0,0,0,"4"), //免　課
		new CICSZeiKbn(25,0,0,0,0,"4"), //免　非
		new CICSZeiKbn(25,0,0,0,0,"4"), //免　非
		new CICSZeiKbn(54,0,0,0,0,"2"), //対象外
		new CICSZeiKbn(10,5,0,1,0,"205"), //仕0　　5　非　精算
		new CICSZeiKbn(10,5,1,1,0,"205"), //仕1　　5　非　精算
		new CICSZeiKbn(10,5,2,1,0,"205"), //仕2　　5　非　精算
		new CICSZeiKbn(10,5,3,1,0,"205"), //仕3　　5　非　精算
		new CICSZeiKbn(10,5,4,1,0,"205"), //仕4　　5　非　精算
		new CICSZeiKbn(10,5,5,1,0,"205"), //仕5　　5　非　精算
		new CICSZeiKbn(10,5,6,1,0,"205"), //仕6　　5　非　精算
		new CICSZeiKbn(10,5,0,2,0,"206"), //仕0　　5　非　簡易
		new CICSZeiKbn(10,5,1,2,0,"206"), //仕1　　5　非　簡易
		new CICSZeiKbn(10,5,2,2,0,"206"), //仕2　　5　非　簡易
		new CICSZeiKbn(10,5,3,2,0,"206"), //仕3　　5　非　簡易
		new CICSZeiKbn(10,5,4,2,0,"206"), //仕4　　5　非　簡易
		new CICSZeiKbn(10,5,5,2,0,"206"), //仕5　　5　非　簡易
		new CICSZeiKbn(10,5,6,2,0,"206"), //仕6　　5　非　簡易
		new CICSZeiKbn(10,5,0,3,0,"201"), //仕0　　5　非　本則
		new CICSZeiKbn(10,5,1,3,0,"201"), //仕1　　5　非　本則
		new CICSZeiKbn(10,5,2,3,0,"201"), //仕2　　5　非　本則
		new CICSZeiKbn(10,5,3,3,0,"201"), //仕3　　5　非　本則
		new CICSZeiKbn(10,5,4,3,0,"201"), //仕4　　5　非　本則
		new CICSZeiKbn(10,5,5,3,0,"201"), //仕5　　5　非　本則
		new CICSZeiKbn(10,5,6,3,0,"201"), //仕6　　5　非　本則
		new CICSZeiKbn(11,5,0,1,0,"205"), //仕0　　5　課　精算
		new CICSZeiKbn(11,5,1,1,0,"205"), //仕1　　5　課　精算
		new CICSZeiKbn(11,5,2,1,0,"205"), //仕2　　5　課　精算
		new CICSZeiKbn(11,5,3,1,0,"205"), //仕3　　5　課　精算
		new CICSZeiKbn(11,5,4,1,0,"205"), //仕4　　5　課　精算
		new CICSZeiKbn(11,5,5,1,0,"205"), //仕5　　5　課　精算
		new CICSZeiKbn(11,5,6,1,0,"205"), //仕6　　5　課　精算
		new CICSZeiKbn(11,5,0,2,0,"206"), //仕0　　5　課　簡易
		new CICSZeiKbn(11,5,1,2,0,"206"), //仕1　　5　課　簡易
		new CICSZeiKbn(11,5,2,2,0,"206"), //仕2　　5　課　簡易
		new CICSZeiKbn(11,5,3,2,0,"206"), //仕3　　5　課　簡易
		new CICSZeiKbn(11,5,4,2,0,"206"), //仕4　　5　課　簡易
		new CICSZeiKbn(11,5,5,2,0,"206"), //仕5　　5　課　簡易
		new CICSZeiKbn(11,5,6,2,0,"206"), //仕6　　5　課　簡易
		new CICSZeiKbn(11,5,0,3,0,"201"), //仕0　　5　課　本則
		new CICSZeiKbn(11,5,1,3,0,"201"), //仕1　　5　課　本則
		new CICSZeiKbn(11,5,2,3,0,"201"), //仕2　　5　課　本則
		new CICSZeiKbn(11,5,3,3,0,"201"), //仕3　　5　課　本則
		new CICSZeiKbn(11,5,4,3,0,"201"), //仕4　　5　課　本則
		new CICSZeiKbn(11,5,5,3,0,"201"), //仕5　　5　課　本則
		new CICSZeiKbn(11,5,6,3,0,"201"), //仕6　　5　課　本則
		new CICSZeiKbn(13,5,0,1,0,"205"), //仕0　　5　特　精算
		new CICSZeiKbn(12,5,0,1,0,"205"), //仕0　　5　特　精算
		new CICSZeiKbn(20,0,0,0,0,"40"), //国税
		new CICSZeiKbn(14,0,0,0,0,"2"), //対象外
		new CICSZeiKbn(34,0,0,0,0,null), //特他
		new CICSZeiKbn(50,5,0,1,0,"205"), //売0　　5　なし　精算
		new CICSZeiKbn(60,5,0,1,0,"205"), //売0　　5　なし　精算
		new CICSZeiKbn(70,5,0,1,0,"205"), //売0　　5　なし　精算
		new CICSZeiKbn(50,5,0,2,0,"206"), //売0　　5　なし　簡易
		new CICSZeiKbn(60,5,0,2,0,"206"), //売0　　5　なし　簡易
		new CICSZeiKbn(70,5,0,2,0,"206"), //売0　　5　なし　簡易
		new CICSZeiKbn(50,5,0,3,0,"201"), //売0　　5　なし　本則
		new CICSZeiKbn(60,5,0,3,0,"201"), //売0　　5　なし　本則
		new CICSZeiKbn(70,5,0,3,0,"201"), //売0　　5　なし　本則
		new CICSZeiKbn(51,5,0,1,0,"205"), //売0　　5　課　精算
		new CICSZeiKbn(61,5,0,1,0,"205"), //売0　　5　課　精算
		new CICSZeiKbn(71,5,0,1,0,"205"), //売0　　5　課　精算
		new CICSZeiKbn(51,5,0,2,0,"206"), //売0　　5　課　簡易
		new CICSZeiKbn(61,5,0,2,0,"206"), //売0　　5　課　簡易
		new CICSZeiKbn(71,5,0,2,0,"206"), //売0　　5　課　簡易
		new CICSZeiKbn(51,5,0,3,0,"201"), //売0　　5　課　本則
		new CICSZeiKbn(61,5,0,3,0,"201"), //売0　　5　課　本則
		new CICSZeiKbn(71,5,0,3,0,"201"), //売0　　5　課　本則
		new CICSZeiKbn(52,5,0,1,0,"205"), //売0　　5　特　精算 //精算に補正
		new CICSZeiKbn(62,5,0,1,0,"205"), //売0　　5　特　精算 //精算に補正
		new CICSZeiKbn(72,5,0,1,0,"205"), //売0　　5　特　精算 //精算に補正
		new CICSZeiKbn(52,5,0,2,0,"206"), //売0　　5　特　簡易 //簡易に補正
		new CICSZeiKbn(62,5,0,2,0,"206"), //売0　　5　特　簡易 //簡易に補正
		new CICSZeiKbn(72,5,0,2,0,"206"), //売0　　5　特　簡易 //簡易に補正
		new CICSZeiKbn(52,5,0,3,1,"209"), //売0　　5　特　本則 //特払い口 (他)
		new CICSZeiKbn(62,5,0,3,1,"209"), //売0　　5　特　本則 //特払い口 (他)
		new CICSZeiKbn(72,5,0,3,1,"209"), //売0　　5　特　本則 //特払い口 (他)
		new CICSZeiKbn(50,8,0,1,0,"215"), //売0　　8　なし　精算
		new CICSZeiKbn(60,8,0,1,0,"215"), //売0　　8　なし　精算
		new CICSZeiKbn(70,8,0,1,0,"215"), //売0　　8　なし　精算
		new CICSZeiKbn(50,8,0,2,0,"216"), //売0　　8　なし　簡易
		new CICSZeiKbn(60,8,0,2,0,"216"), //売0　　8　なし　簡易
		new CICSZeiKbn(70,8,0,2,0,"216"), //売0　　8　なし　簡易
		new CICSZeiKbn(50,8,0,3,0,"211"), //売0　　8　なし　本則 
		new CICSZeiKbn(60,8,0,3,0,"211"), //売0　　8　なし　本則 
		new CICSZeiKbn(70,8,0,3,0,"211"), //売0　　8　なし　本則 
		new CICSZeiKbn(51,8,0,1,0,"215"), //売0　　8　課　精算
		new CICSZeiKbn(61,8,0,1,0,"215"), //売0　　8　課　精算
		new CICSZeiKbn(71,8,0,1,0,"215"), //売0　　8　課　精算
		new CICSZeiKbn(51,8,0,2,0,"216"), //売0　　8　課　簡易
		new CICSZeiKbn(61,8,0,2,0,"216"), //売0　　8　課　簡易
		new CICSZeiKbn(71,8,0,2,0,"216"), //売0　　8　課　簡易
		new CICSZeiKbn(51,8,0,3,0,"211"), //売0　　8　課　本則 
		new CICSZeiKbn(61,8,0,3,0,"211"), //売0　　8　課　本則 
		new CICSZeiKbn(71,8,0,3,0,"211"), //売0　　8　課　本則 
		new CICSZeiKbn(52,8,0,3,1,"219"), //売0　　8　特　本則 //特払い口（国）
		new CICSZeiKbn(62,8,0,3,1,"219"), //売0　　8　特　本則 //特払い口（国）
		new CICSZeiKbn(72,8,0,3,1,"219"), //売0　　8　特　本則 //特払い口（国）
		new CICSZeiKbn(99,0,0,0,0,null), //税区分無し
		new CICSZeiKbn(10,3,0,1,0,"31"), //仕0　　3　非　精算
		new CICSZeiKbn(10,3,1,1,0,"31"), //仕1　　3　非　精算
		new CICSZeiKbn(10,3,2,1,0,"31"), //仕2　　3　非　精算
		new CICSZeiKbn(10,3,3,1,0,"31"), //仕3　　3　非　精算
		new CICSZeiKbn(10,3,4,1,0,"31"), //仕4　　3　非　精算
		new CICSZeiKbn(10,3,5,1,0,"31"), //仕5　　3　非　精算
		new CICSZeiKbn(10,3,6,1,0,"31"), //仕6　　3　非　精算
		new CICSZeiKbn(10,3,0,2,0,"121"), //仕0　　3　非　簡易
		new CICSZeiKbn(10,3,1,2,0,"121"), //仕1　　3　非　簡易
		new CICSZeiKbn(10,3,2,2,0,"121"), //仕2　　3　非　簡易
		new CICSZeiKbn(10,3,3,2,0,"121"), //仕3　　3　非　簡易
		new CICSZeiKbn(10,3,4,2,0,"121"), //仕4　　3　非　簡易
		new CICSZeiKbn(10,3,5,2,0,"121"), //仕5　　3　非　簡易
		new CICSZeiKbn(10,3,6,2,0,"121"), //仕6　　3　非　簡易
		new CICSZeiKbn(10,3,0,3,0,"21"), //仕0　　3　非　本則
		new CICSZeiKbn(10,3,1,3,0,"21"), //仕1　　3　非　本則
		new CICSZeiKbn(10,3,2,3,0,"21"), //仕2　　3　非　本則
		new CICSZeiKbn(10,3,3,3,0,"21"), //仕3　　3　非　本則
		new CICSZeiKbn(10,3,4,3,0,"21"), //仕4　　3　非　本則
		new CICSZeiKbn(10,3,5,3,0,"21"), //仕5　　3　非　本則
		new CICSZeiKbn(10,3,6,3,0,"21"), //仕6　　3　非　本則
		new CICSZeiKbn(11,3,0,1,0,"31"), //仕0　　3　課　精算
		new CICSZeiKbn(11,3,1,1,0,"31"), //仕1　　3　課　精算
		new CICSZeiKbn(11,3,2,1,0,"31"), //仕2　　3　課　精算
		new CICSZeiKbn(11,3,3,1,0,"31"), //仕3　　3　課　精算
		new CICSZeiKbn(11,3,4,1,0,"31"), //仕4　　3　課　精算
		new CICSZeiKbn(11,3,5,1,0,"31"), //仕5　　3　課　精算
		new CICSZeiKbn(11,3,6,1,0,"31"), //仕6　　3　課　精算
		new CICSZeiKbn(11,3,0,2,0,"121"), //仕0　　3　課　簡易
		new CICSZeiKbn(11,3,1,2,0,"121"), //仕1　　3　課　簡易
		new CICSZeiKbn(11,3,2,2,0,"121"), //仕2　　3　課　簡易
		new CICSZeiKbn(11,3,3,2,0,"121"), //仕3　　3　課　簡易
		new CICSZeiKbn(11,3,4,2,0,"121"), //仕4　　3　課　簡易
		new CICSZeiKbn(11,3,5,2,0,"121"), //仕5　　3　課　簡易
		new CICSZeiKbn(11,3,6,2,0,"121"), //仕6　　3　課　簡易
		new CICSZeiKbn(11,3,0,3,0,"21"), //仕0　　3　課　本則
		new CICSZeiKbn(11,3,1,3,0,"21"), //仕1　　3　課　本則
		new CICSZeiKbn(11,3,2,3,0,"21"), //仕2　　3　課　本則
		new CICSZeiKbn(11,3,3,3,0,"21"), //仕3　　3　課　本則
		new CICSZeiKbn(11,3,4,3,0,"21"), //仕4　　3　課　本則
		new CICSZeiKbn(11,3,5,3,0,"21"), //仕5　　3　課　本則
		new CICSZeiKbn(11,3,6,3,0,"21"), //仕6　　3　課　本則
		new CICSZeiKbn(13,3,0,1,0,"31"), //仕0　　3　特　精算
		new CICSZeiKbn(12,3,0,1,0,"31"), //仕0　　3　特　精算
		new CICSZeiKbn(50,3,0,1,0,"31"), //売0　　3　なし　精算
		new CICSZeiKbn(60,3,0,1,0,"31"), //売0　　3　なし　精算
		new CICSZeiKbn(70,3,0,1,0,"31"), //売0　　3　なし　精算
		new CICSZeiKbn(50,3,0,2,0,"121"), //売0　　3　なし　簡易
		new CICSZeiKbn(60,3,0,2,0,"121"), //売0　　3　なし　簡易
		new CICSZeiKbn(70,3,0,2,0,"121"), //売0　　3　なし　簡易
		new CICSZeiKbn(50,3,0,3,0,"21"), //売0　　3　なし　本則
		new CICSZeiKbn(60,3,0,3,0,"21"), //売0　　3　なし　本則
		new CICSZeiKbn(70,3,0,3,0,"21"), //売0　　3　なし　本則
		new CICSZeiKbn(51,3,0,1,0,"31"), //売0　　3　課　精算
		new CICSZeiKbn(61,3,0,1,0,"31"), //売0　　3　課　精算
		new CICSZeiKbn(71,3,0,1,0,"31"), //売0　　3　課　精算
		new CICSZeiKbn(51,3,0,2,0,"121"), //売0　　3　課　簡易
		new CICSZeiKbn(61,3,0,2,0,"121"), //売0　　3　課　簡易
		new CICSZeiKbn(71,3,0,2,0,"121"), //売0　　3　課　簡易
		new CICSZeiKbn(51,3,0,3,0,"21"), //売0　　3　課　本則
		new CICSZeiKbn(61,3,0,3,0,"21"), //売0　　3　課　本則
		new CICSZeiKbn(71,3,0,3,0,"21"), //売0　　3　課　本則
		new CICSZeiKbn(52,3,0,1,0,"40"), //売0　　3　特　精算 //不明
		new CICSZeiKbn(62,3,0,1,0,"40"), //売0　　3　特　精算 //不明
		new CICSZeiKbn(72,3,0,1,0,"40"), //売0　　3　特　精算 //不明
		new CICSZeiKbn(52,3,0,2,0,"40"), //売0　　3　特　簡易 //不明
		new CICSZeiKbn(62,3,0,2,0,"40"), //売0　　3　特　簡易 //不明
		new CICSZeiKbn(72,3,0,2,0,"40"), //売0　　3　特　簡易 //不明
		new CICSZeiKbn(52,3,0,3,1,"40"), //売0　　3　特　本則 //不明
		new CICSZeiKbn(62,3,0,3,1,"40"), //売0　　3　特　本則 //不明
		new CICSZeiKbn(72,3,0,3,1,"40"), //売0　　3　特　本則 //不明
		new CICSZeiKbn(10,8,0,1,0,"215"), //仕0　　8　非　精算
		new CICSZeiKbn(10,8,1,1,0,"215"), //仕1　　8　非　精算
		new CICSZeiKbn(10,8,2,1,0,"215"), //仕2　　8　非　精算
		new CICSZeiKbn(10,8,3,1,0,"215"), //仕3　　8　非　精算
		new CICSZeiKbn(10,8,4,1,0,"215"), //仕4　　8　非　精算
		new CICSZeiKbn(10,8,5,1,0,"215"), //仕5　　8　非　精算
		new CICSZeiKbn(10,8,6,1,0,"215"), //仕6　　8　非　精算
		new CICSZeiKbn(10,8,0,2,0,"216"), //仕0　　8　非　簡易
		new CICSZeiKbn(10,8,1,2,0,"216"), //仕1　　8　非　簡易
		new CICSZeiKbn(10,8,2,2,0,"216"), //仕2　　8　非　簡易
		new CICSZeiKbn(10,8,3,2,0,"216"), //仕3　　8　非　簡易
		new CICSZeiKbn(10,8,4,2,0,"216"), //仕4　　8　非　簡易
		new CICSZeiKbn(10,8,5,2,0,"216"), //仕5　　8　非　簡易
		new CICSZeiKbn(10,8,6,2,0,"216"), //仕6　　8　非　簡易
		new CICSZeiKbn(10,8,0,3,0,"211"), //仕0　　8　非　本則
		new CICSZeiKbn(10,8,1,3,0,"211"), //仕1　　8　非　本則
		new CICSZeiKbn(10,8,2,3,0,"211"), //仕2　　8　非　本則
		new CICSZeiKbn(10,8,3,3,0,"211"), //仕3　　8　非　本則
		new CICSZeiKbn(10,8,4,3,0,"211"), //仕4　　8　非　本則
		new CICSZeiKbn(10,8,5,3,0,"211"), //仕5　　8　非　本則
		new CICSZeiKbn(10,8,6,3,0,"211"), //仕6　　8　非　本則
		new CICSZeiKbn(11,8,0,1,0,"215"), //仕0　　8　課　精算
		new CICSZeiKbn(11,8,1,1,0,"215"), //仕1　　8　課　精算
		new CICSZeiKbn(11,8,2,1,0,"215"), //仕2　　8　課　精算
		new CICSZeiKbn(11,8,3,1,0,"215"), //仕3　　8　課　精算
		new CICSZeiKbn(11,8,4,1,0,"215"), //仕4　　8　課　精算
		new CICSZeiKbn(11,8,5,1,0,"215"), //仕5　　8　課　精算
		new CICSZeiKbn(11,8,6,1,0,"215"), //仕6　　8　課　精算
		new CICSZeiKbn(11,8,0,2,0,"216"), //仕0　　8　課　簡易
		new CICSZeiKbn(11,8,1,2,0,"216"), //仕1　　8　課　簡易
		new CICSZeiKbn(11,8,2,2,0,"216"), //仕2　　8　課　簡易
		new CICSZeiKbn(11,8,3,2,0,"216"), //仕3　　8　課　簡易
		new CICSZeiKbn(11,8,4,2,0,"216"), //仕4　　8　課　簡易
		new CICSZeiKbn(11,8,5,2,0,"216"), //仕5　　8　課　簡易
		new CICSZeiKbn(11,8,6,2,0,"216"), //仕6　　8　課　簡易
		new CICSZeiKbn(11,8,0,3,0,"211"), //仕0　　8　課　本則
		new CICSZeiKbn(11,8,1,3,0,"211"), //仕1　　8　課　本則
		new CICSZeiKbn(11,8,2,3,0,"211"), //仕2　　8　課　本則
		new CICSZeiKbn(11,8,3,3,0,"211"), //仕3　　8　課　本則
		new CICSZeiKbn(11,8,4,3,0,"211"), //仕4　　8　課　本則
		new CICSZeiKbn(11,8,5,3,0,"211"), //仕5　　8　課　本則
		new CICSZeiKbn(11,8,6,3,0,"211"), //仕6　　8　課　本則
		new CICSZeiKbn(13,8,0,1,0,"215"), //仕0　　8　特　精算
		new CICSZeiKbn(12,8,0,1,0,"215"), //仕0　　8　特　精算
		new CICSZeiKbn(52,8,0,3,5,"219"), //売0　　8　特　本則 //特払い口（国）
		new CICSZeiKbn(62,8,0,3,5,"219"), //売0　　8　特　本則 //特払い口（国）
		new CICSZeiKbn(72,8,0,3,5,"219"), //売0　　8　特　本則 //特払い口（国）
		new CICSZeiKbn(52,8,0,3,6,"217"), //売0　　8　特　本則 //特払い口（地）
		new CICSZeiKbn(62,8,0,3,6,"217"), //売0　　8　特　本則 //特払い口（地）
		new CICSZeiKbn(72,8,0,3,6,"217"), //売0　　8　特　本則 //特払い口（地）
		new CICSZeiKbn(52,8,0,3,7,"217"), //売0　　8　特　本則 //特払い口（地）
		new CICSZeiKbn(62,8,0,3,7,"217"), //売0　　8　特　本則 //特払い口（地）
		new CICSZeiKbn(72,8,0,3,7,"217"), //売0　　8　特　本則 //特払い口（地）
		new CICSZeiKbn(53,8,0,1,0,"214"), //売0　　8　軽　精算
		new CICSZeiKbn(63,8,0,1,0,"214"), //売0　　8　軽　精算
		new CICSZeiKbn(73,8,0,1,0,"214"), //売0　　8　軽　精算
		new CICSZeiKbn(55,8,0,1,0,"218"), //売0　　8　経　精算
		new CICSZeiKbn(65,8,0,1,0,"218"), //売0　　8　経　精算
		new CICSZeiKbn(75,8,0,1,0,"218"), //売0　　8　経　精算
		new CICSZeiKbn(53,8,0,2,0,"214"), //売0　　8　軽　簡易
		new CICSZeiKbn(63,8,0,2,0,"214"), //売0　　8　軽　簡易
		new CICSZeiKbn(73,8,0,2,0,"214"), //売0　　8　軽　簡易
		new CICSZeiKbn(55,8,0,2,0,"218"), //売0　　8　経　簡易
		new CICSZeiKbn(65,8,0,2,0,"218"), //売0　　8　経　簡易
		new CICSZeiKbn(75,8,0,2,0,"218"), //売0　　8　経　簡易
	};

	//コンストラクタ
	public CICSDenWriter(CAppInfo pAppInfo, CLoginInfo pLoginInfo, CRefArray pKamokuArray) {
		super();
		// The three references are kept as passed. All must be non-null before any output, since
		// they are read without checks.
		mAppInfo = pAppInfo;
		mLoginInfo = pLoginInfo;
		mKamokuArray = pKamokuArray;
	}
	
	//一行目の出力
	@Override
	protected void writeFirstLine() throws CAcException {
		// Four header rows come before the column titles: 個人 or 法人, the journal title, client code
		// and name, and the fiscal period with an empty item before 月分. An IOException from the
		// writer is rethrown as CAcException.
		try {
			//法人区分
			if(CCmConstant.ZaimuTypeKanri.isKojin(mLoginInfo.KigyoZaimuType))
				m_writer.writeItem("個人");
			else
				m_writer.writeItem("法人");
			m_writer.writeEOL();
			
			//仕訳日記帳
			m_writer.writeItem("仕訳日記帳");
			m_writer.writeEOL();
			
			//顧問先コード、顧問先名称
			m_writer.writeItem(mLoginInfo.KokyakuCD1);
			m_writer.writeItem(mLoginInfo.ConnCorpName);
			m_writer.writeEOL();
			
			//自至
			m_writer.writeItem("自" + mAppInfo.AcNendoInfo.CurrentNendo.getKishu().longFormat(2));
			m_writer.writeItem("至" + mAppInfo.AcNendoInfo.CurrentNendo.getKimatsu().longFormat(2));
			m_writer.writeItem(null);
			m_writer.writeItem("月分");
			m_writer.writeEOL();
			
			//タイトル
			for(int i=0; i<m_titles.length; i++)
				m_writer.writeItem(m_titles[i]);
			m_writer.writeEOL();
		} catch (IOException e) {
			throw CAcException.translateException(e,"writeFirstLine", "CICSDenWriter", null);
		}
	}
	//最終行の出力
	@Override
	public void writeLastLine() throws CAcException {
		//何もしない
	}
	//NULL項目を指定の数だけ出力する
	protected void writeNullItems(int itemnum) throws CAcException {
		// A count of zero or less writes nothing.
		for(int i=0; i<itemnum; i++) m_writer.writeItem(null);
	}
	//一行の出力
	@Override
	protected void writeLine(CDenpyoRec dpRec, CDenpyoLine meisaiLine, int lineIndex, int dpLineCount) throws CAcException {
		// A side counts only when it has an account. A side with an amount but no Kamoku is not
		// written.
		boolean hasDebit = meisaiLine.Karikata != null && meisaiLine.Karikata.Kamoku != null;
		boolean hasCredit = meisaiLine.Kashikata != null && meisaiLine.Kashikata.Kamoku != null;
		boolean isInOnlyLine = false;

		// One combined row is written only when both sides exist, the amounts are equal, and the
		// departments are either both absent or share the same NumberKey. Every other case,
		// including only one side having a department, is written as two rows.
		if(hasDebit && hasCredit) {
			//借方、貸方ともに存在する場合は、金額が一致するか調べる
			if(meisaiLine.Karikata.Kingaku == meisaiLine.Kashikata.Kingaku) {
				//金額が一致する場合は、部門が一致するかを調べる
				if(meisaiLine.Karikata.Bumon == null && meisaiLine.Kashikata.Bumon == null) {
					//両方とも部門がない場合は一行出力と判断
					isInOnlyLine = true;
				} else if(meisaiLine.Karikata.Bumon != null && meisaiLine.Kashikata.Bumon != null &&
							meisaiLine.Karikata.Bumon.NumberKey.equals(meisaiLine.Kashikata.Bumon.NumberKey)) {
					//両方とも部門があり、それが等しい場合は一行出力と判断
					isInOnlyLine = true;
					}}}
		// Split rows pair each side with the 諸口 account found by ShokuchiKamokuID. That ID must
		// resolve in mKamokuArray, since its NumberKey is read without a null check.
		if(isInOnlyLine) {
			//一行出力と判断された場合は以下の処理をして、一行のデータを出力
			//仕訳を一行分だけ出力するメソッドを呼び出して、一行出力の処理をさせる
			writeLineShiwake1Meisai(dpRec, meisaiLine.Karikata, meisaiLine.Kashikata);
		} else {
			//二行出力の処理
			//借方が存在する場合は借方の仕訳を出力
			if(hasDebit) {
				//日付
				m_writer.writeItem(dpRec.DenDate.format("YYYY.MM.DD"));
				//決修
				//決算伝票で、伝票月が四半期の終端月かで判断
				m_writer.writeItem(isKessan(dpRec));
				//伝票番号
				m_writer.writeItem(Long.toString(dpRec.DenNo));
				//一行分の出力
				writeLineShiwake(meisaiLine.Karikata, false);
				
				//貸方が存在する場合は次の行に貸方の仕訳を出力
				if(hasCredit) try { m_writer.writeEOL(); } catch(IOException e) { throw CAcException.translateException(e,"writeLine", "CICSDenWriter", null); }}
			// Only the row between debit and credit is ended here. This method never ends the last
			// row it writes.
			if(hasCredit) {
				//日付
				m_writer.writeItem(dpRec.DenDate.format("YYYY.MM.DD"));
				//決修
				//決算伝票で、伝票月が四半期の終端月かで判断
				m_writer.writeItem(isKessan(dpRec));
				//伝票番号
				m_writer.writeItem(Long.toString(dpRec.DenNo));
				//一行分の出力
				writeLineShiwake(meisaiLine.Kashikata, true);
			}}
	}
	//１仕訳1明細（1行）を出力する
	private void writeLineShiwake1Meisai(CDenpyoRec rec, CShiwake karikata, CShiwake kashikata) throws CAcException {
		//日付
		m_writer.writeItem(rec.DenDate.format("YYYY.MM.DD"));
		//決修
		//決算伝票で、伝票月が四半期の終端月かで判断
		m_writer.writeItem(isKessan(rec));
		//伝票番号
		m_writer.writeItem(Long.toString(rec.DenNo));
		//部門コード
		m_writer.writeItem((karikata.Bumon==null)?(Integer.valueOf(0)):(karikata.Bumon.NumberKey));
		//借方コード
		m_writer.writeItem(karikata.Kamoku.NumberKey);
		//借方名称
		m_writer.writeItem(karikata.Kamoku.HyojiMeisho);
		//借方枝番
		m_writer.writeItem((karikata.Hojokamoku==null)?(""):(karikata.Hojokamoku.NumberKey));
		//借方枝番摘要
		m_writer.writeItem((karikata.Hojokamoku==null)?(""):(karikata.Hojokamoku.HyojiMeisho));
		//貸方コード
		m_writer.writeItem(kashikata.Kamoku.NumberKey);
		//貸方名称
		m_writer.writeItem(kashikata.Kamoku.HyojiMeisho);
		//貸方枝番
		m_writer.writeItem((kashikata.Hojokamoku==null)?(""):(kashikata.Hojokamoku.NumberKey));
		//貸方枝番摘要
		m_writer.writeItem((kashikata.Hojokamoku==null)?(""):(kashikata.Hojokamoku.HyojiMeisho));
		
		//仕訳の金額を決定
		//税区分のある側（借方を優先）の仕訳の金額を使用する
		CZeiKbnRec zkRec = null; //あとのために保存しておく
		// The tax record comes from the debit side when it has one, otherwise from the credit
		// side. When neither has one, the credit amount is used, which equals the debit amount
		// because a combined row requires equal amounts.
		boolean isZkKarikata = true;
		if(karikata!=null && karikata.ZeiKbn!=null) zkRec = karikata.ZeiKbn;
		else {
			isZkKarikata = false;
			if(kashikata!=null && kashikata.ZeiKbn!=null) zkRec = kashikata.ZeiKbn;
		}
		// With transaction kind 1 the amount column includes tax, e.g. Kingaku 1000 and Shohizei
		// 80 give 1080. Any other kind, or no tax record, writes Kingaku alone. Split rows follow
		// the same rule.
		if (zkRec != null && zkRec.getInoutKbn() == CZeiKbnRec.SOTOZEI)
			m_writer.writeItem(Long.toString((isZkKarikata)?((karikata.Kingaku+karikata.Shohizei)):(kashikata.Kingaku+kashikata.Shohizei)));
		else m_writer.writeItem(Long.toString((isZkKarikata)?(karikata.Kingaku):(kashikata.Kingaku)));
		
		//摘要
		String tky = (karikata.TekiyoText.equals(kashikata.TekiyoText))?(karikata.TekiyoText):(karikata.TekiyoText + kashikata.TekiyoText);
		// Equal summaries are written once and differing ones are joined debit first, then cut to
		// 80 as Shift_JIS. The debit TekiyoText must be non-null, because equals is called on it.
		m_writer.writeItem(CSjis.trimAsSJis(tky,80));
		
		//税区分
		m_writer.writeItem((zkRec==null)?(""):(getStringZeiKbn(zkRec)));
		//対価
		writeNullItems(1);
		//仕入区分
		String strKzUriage = (zkRec==null)?(""):(Integer.toString(zkRec.getkazeiUriageKbn()));
		m_writer.writeItem(strKzUriage);
		//売上業種区分
		if(zkRec!=null) {
			//事業区分が設定されている場合のみ、そのまま
			int jigyo = 0;
			// The category is used only when flag bit 1 is set. Values above 6 become 0, and 0,
			// like any value outside 1-6, ends up as an empty column.
			if((zkRec.getCheckFlags() & CZeiKbnRec.CHK_JIGYO)!=0) { //事業区分が設定されているかをチェック
				jigyo = zkRec.getJigyoKbn();
				if(jigyo > 6) jigyo = 0; //6より大きい値は0に補正
			}
			//区分の振り替え
			jigyo = cnvGyoshuKbn(jigyo);
			// The item is the converted Integer when valid, otherwise "".
			m_writer.writeItem((jigyo==-1)?(""):(jigyo));
		} else writeNullItems(1); //何も出力しない
		//ダミー項目×3
		writeNullItems(3);
	}
	//一行分を出力する
	private void writeLineShiwake(CShiwake shwk, boolean isKashikata) throws CAcException {
		//相手科目として出力する諸口科目
		CRefRec kmku = mKamokuArray.get(mAppInfo.ShokuchiKamokuID);

		//まずは仕訳ごとの出力
		if(!isKashikata) { //借方出力の場合
			//部門コード
			m_writer.writeItem((shwk.Bumon==null)?(Integer.valueOf(0)):(shwk.Bumon.NumberKey));
			//借方コード
			m_writer.writeItem(shwk.Kamoku.NumberKey);
			//借方名称
			m_writer.writeItem(shwk.Kamoku.HyojiMeisho);
			//借方枝番
			m_writer.writeItem((shwk.Hojokamoku==null)?(""):(shwk.Hojokamoku.NumberKey));
			//借方枝番摘要
			m_writer.writeItem((shwk.Hojokamoku==null)?(""):(shwk.Hojokamoku.HyojiMeisho));
			//貸方コードに固定値
			m_writer.writeItem(kmku.NumberKey);
			//貸方名称に固定値
			m_writer.writeItem(kmku.HyojiMeisho);
			//貸方枝番
			writeNullItems(1);
			//貸方枝番摘要
			writeNullItems(1);
		} else { //貸方出力の場合
			//部門コード
			m_writer.writeItem((shwk.Bumon==null)?(Integer.valueOf(0)):(shwk.Bumon.NumberKey));
			//借方コードに固定値
			m_writer.writeItem(kmku.NumberKey);
			//借方名称に固定値
			m_writer.writeItem(kmku.HyojiMeisho);
			//借方枝番
			m_writer.writeItem("");
			//借方枝番摘要
			m_writer.writeItem("");
			//貸方コード
			m_writer.writeItem(shwk.Kamoku.NumberKey);
			//貸方名称
			m_writer.writeItem(shwk.Kamoku.HyojiMeisho);
			//貸方枝番
			m_writer.writeItem((shwk.Hojokamoku==null)?(""):(shwk.Hojokamoku.NumberKey));
			//貸方枝番摘要
			m_writer.writeItem((shwk.Hojokamoku==null)?(""):(shwk.Hojokamoku.HyojiMeisho));
		}
		//金額
		if (shwk.ZeiKbn != null && shwk.ZeiKbn.getInoutKbn() == CZeiKbnRec.SOTOZEI)
			m_writer.writeItem(Long.toString(shwk.Kingaku+shwk.Shohizei));
		else m_writer.writeItem(Long.toString(shwk.Kingaku));
		//摘要
		m_writer.writeItem(CSjis.trimAsSJis(shwk.TekiyoText,80));
		//税区分
		CZeiKbnRec pZRec = shwk.ZeiKbn;
		// A line without a tax record leaves tax code, 仕入区分 and 業種 empty.
		m_writer.writeItem((pZRec==null)?(""):(getStringZeiKbn(pZRec)));
		//対価
		writeNullItems(1);
		//仕入区分
		String strKzUriage = (pZRec==null)?(""):(Integer.toString(pZRec.getkazeiUriageKbn()));
		m_writer.writeItem(strKzUriage);
		//売上業種区分
		if(pZRec!=null) {
			//事業区分が設定されている場合のみ、そのまま
			int jigyo = 0;
			if((pZRec.getCheckFlags() & CZeiKbnRec.CHK_JIGYO)!=0) { //事業区分が設定されているかをチェック
				jigyo = pZRec.getJigyoKbn();
				if(jigyo > 6) jigyo = 0; //6より大きい値は0に補正
			}
			//区分の振替
			jigyo = cnvGyoshuKbn(jigyo);
			m_writer.writeItem((jigyo==-1)?(""):(jigyo));
		} else writeNullItems(1); //何も出力しない

		//ダミー項目×3
		writeNullItems(3);
	}
	//税区分文字列の取得
	//先にテーブルを作成しておいて、該当するものがあるかを調べる
	//使用している項目は、税種別、税率、事業区分、取引、輸入
	private String getStringZeiKbn(CZeiKbnRec pRec) {
		int SearchType = pRec.ZeiType;
		int SearchRitsu = 0;
		int SearchJigyo = 0;
		int SearchInout = 0;
		int SearchYunyu = pRec.YunyuKbn;

		// Bit 1 marks a business category, bit 2 a rate and bit 4 a transaction kind. A field
		// whose bit is clear stays 0 and then matches only rows holding 0 in that field. Tax type
		// and import kind are always compared as stored.
		int flg = pRec.getCheckFlags();
		if((flg & CZeiKbnRec.CHK_RITSU)!=0) { //税率確認
			// The rate is scaled to percent and the fraction dropped, so a rate of 0.08 searches
			// as 8. The table only has rows for 3, 5 and 8.
			SearchRitsu = new Double(pRec.Zeiritsu.mul(100L).doubleValue()).intValue();
		}
		if((flg & CZeiKbnRec.CHK_JIGYO)!=0) { //事業区分
			//事業区分の値は0-6に補正する。6より大きい値は0に補正する。
			SearchJigyo = pRec.getJigyoKbn();
			if(SearchJigyo > 6) SearchJigyo = 0;
		}
		if((flg & CZeiKbnRec.CHK_INOUT)!=0) { //取引
			// The table numbers transaction kinds from 1 and keeps 0 for "not set", so a stored
			// kind of 0 searches as 1.
			SearchInout = pRec.getInoutKbn() + 1;
		}
		
		// The table is scanned in declaration order and the first row whose five keys all match
		// wins, so a new row placed above an existing one with the same keys takes over its
		// output. Rows whose Code is null (tax types 34 and 99) make this method return null
		// rather than "".
		for(CICSZeiKbn zkList : ICSZeiKbnArray)
			if(zkList.Match(SearchType, SearchRitsu, SearchJigyo, SearchInout, SearchYunyu))
				return zkList.Code;
		
		// With no matching row the tax code column is written empty.
		return "";
	}
	//決算か否か返す
	private short isKessan(CDenpyoRec rec) {
		if(!rec.isKessan) return 0; //決算フラグがついていなければ０
		//決算フラグがついている場合は伝票月が四半期の終端かを調べる
		CDateRec date = rec.DenDate;
		// Only a closing slip whose month span from the start of its fiscal year is 2, 5, 8 or 11
		// is flagged 1. Every other slip, including all non-closing ones, writes 0.
		short szKMod = (short)(date.getMonthSpan(mAppInfo.AcNendoInfo.getKishu(rec.DenDate)));
		//期首からの月数で判断
		switch(szKMod) {
		case 2: case 5: case 8: case 11:
			return 1;
		default:
			break;
		}
		return 0;
	}
	//事業区分を振り替える
	private int cnvGyoshuKbn(int Jigyo) {
		// Maps categories 1-6 to a single-digit position value, e.g. 3 becomes 10 and 6 becomes
		// 100000. 0 and every other value return -1, which both callers write as an empty column.
		switch(Jigyo) {
		case 1: return 1000;
		case 2: return 100;
		case 3: return 10;
		case 4: return 10000;
		case 5: return 1;
		case 6: return 100000;
		default: return -1; //無効な値
		}
	}
	//税区分データと合わせる為の補完データ
	private class CICSZeiKbn {
		public int Type = 0;
		public int Ritsu = 0;
		public int Jigyo = 0;
		public int Inout = 0;
		public int Yunyu = 0;
		public String Code = "";
		public CICSZeiKbn(final int _type,final int _ritsu,final int _jigyo,final int _inout,final int _yunyu,final String _code) {
			Type = _type;
			Ritsu = _ritsu;
			Jigyo = _jigyo;
			Inout = _inout;
			Yunyu = _yunyu;
			Code = _code;
		}
		/**
		 * All five fields must be equal. There is no wildcard, so a 0 in a row matches only a
		 * search value of 0.
		 */
		public boolean Match(final int SrchType,final int SrchRitsu,final int SrchJigyo,final int SrchInout, final int SrchYunyu) {
			return ((Type == SrchType) && (Ritsu == SrchRitsu) && (Jigyo == SrchJigyo) && (Inout == SrchInout) && (Yunyu == SrchYunyu));
		}
	}
}
