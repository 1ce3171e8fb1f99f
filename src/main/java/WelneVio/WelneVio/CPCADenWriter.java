/*
 * Writes accounting voucher lines as delimited rows whose columns follow the m_titles header
 * order, with one row per voucher line and the debit and credit sides side by side. writeFirstLine
 * emits the header row first; writeLine is then called once per line. writeLine splits the
 * department key into a leading business code and, per side, a trailing service code, derives the
 * auto-tax flag with getPCAInoutkbn, and hands each side to writeLineShiwake. writeLineShiwake
 * splits the account key into main, middle and small codes and maps the tax classification to a
 * code by a first-match scan of PCAZeiKbnArray. All output goes through the inherited m_writer,
 * and writeLine itself never ends the row.
 */
package WelneVio.WelneVio;

import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CKamokuRec;
import AcData.CShiwake;
import AcData.CZeiKbnRec;

import CmData.CAcException;

import java.io.IOException;

//PCA形式で伝票を出力するクラス

public class CPCADenWriter extends CCnvDenWriter{

    /**
     * Header names in output order. writeLine must produce exactly as many items: 4 leading
     * columns, 10 per side from writeLineShiwake, 2 padding nulls, then the summary and the
     * internal-transaction flag, which makes 28. Adding or removing a title needs the same change
     * in writeLine, or every later column shifts.
     */
    private static String[]  m_titles =
    {"事業コード","伝票日付","伝票番号","消費税自動計算",
     "借方サービスコード","借方主科目コード","借方主科目名(略称)",
     "借方補助・中科目コード","借方補助・中科目名(略称)",
     "借方小科目コード","借方小科目名(略称)","借方税区分",
     "借方金額","借方消費税額",
     "貸方サービスコード","貸方主科目コード","貸方主科目名(略称)",
     "貸方補助・中科目コード","貸方補助・中科目名(略称)",
     "貸方小科目コード","貸方小科目名(略称)","貸方税区分",
     "貸方金額","貸方消費税額",
     "数字1","数字2","摘要","内部取引区分"};
     
    //税区分コードテーブル（先に一致したものが使われる）
    private CPCAZeiKbn[]  PCAZeiKbnArray = 
	{/* 税種別   税率   事業区分  内外区分
	              輸入区分 税区分コード */
	/*  0 */ new CPCAZeiKbn(98,   0,      0,      0,
	                     0,   "00"),            //対象外
	/*  1 */ new CPCAZeiKbn(96,    0,      0,      0,
	                     0,   "00"),            //非課税
	/*  2 */ new CPCAZeiKbn(97,    0,      0,      0,
	                     0,    "00"),            //不課税
	/*  3 */ new CPCAZeiKbn(25,    0,      0,      0,
                         0,     "K4"),          //課税外経費（非課売上）
	/*  4 */ new CPCAZeiKbn(25,    0,      0,      0,
                         0,   "00"),            //課税外経費
	/*  5 */ new CPCAZeiKbn(25,    0,      0,      0,
                         0,   "N4"),            //課税外経費（海外取引）
	/*  6 */ new CPCAZeiKbn(25,    0,      0,      0,
                         0,    "00"),            //課税取引対象外
	/*  7 */ new CPCAZeiKbn(54,    0,      0,      0,
                         0,     "P0"),          //不課税仕入
	
	/*  8 */ new CPCAZeiKbn(10,    5,      0,      1,
                         0,     "B3"),          //課税売上（売上）
	
	/*  9 */ new CPCAZeiKbn(10,    5,      1,      1,
                         0,     "00"),            //課税売上第1種
	/* 10 */ new CPCAZeiKbn(10,    5,      2,      1,
                         0,     "00"),            //課税売上第2種
	/* 11 */ new CPCAZeiKbn(10,    5,      3,      1,
                         0,    "00"),            //課税売上第3種
	/* 12 */ new CPCAZeiKbn(10,    5,      4,      1,
                         0,     "00"),            //課税売上第4種
	/* 13 */ new CPCAZeiKbn(10,    5,      5,      1,
                         0,     "00"),            //課税売上第5種
	/* 14 */ new CPCAZeiKbn(10,    5,      6,      1,
                         0,     "00"),            //課税売上第6種
	
	/* 15 */ new CPCAZeiKbn(10,    5,      0,      2,
                         0,     "B3"),          //課税売上（返還）
	
	/* 16 */ new CPCAZeiKbn(10,    5,      1,      2,
                         0,   "00"),            //〃第1種
	/* 17 */ new CPCAZeiKbn(10,    5,      2,      2,
                         0,   "00"),            //〃第2種
	/* 18 */ new CPCAZeiKbn(10,    5,      3,      2,
                         0,   "00"),            //〃第3種
	/* 19 */ new CPCAZeiKbn(10,    5,      4,      2,
                         0,  "00"),            //〃第4種
	/* 20 */ new CPCAZeiKbn(10,    5,      5,      2,
                         0,  "00"),            //〃第5種
	/* 21 */ new CPCAZeiKbn(10,    5,      6,      2,
                         0,  "00"),            //〃第6種
	
	/* 22 */ new CPCAZeiKbn(10,    5,      0,      3,
                         0,  "B3"),          //課税売上（貸倒）
	
 	/* 23 */ new CPCAZeiKbn(10,    5,      1,      3,
                         0,   "00"),            //〃第1種
	/* 24 */ new CPCAZeiKbn(10,    5,      2,      3,
                         0,   "00"),            //〃第2種
	/* 25 */ new CPCAZeiKbn(10,    5,      3,      3,
                         0,   "00"),            //〃第3種
	/* 26 */ new CPCAZeiKbn(10,    5,      4,      3,
                         0,  "00"),            //〃第4種
	/* 27 */ new CPCAZeiKbn(10,    5,      5,      3,
                         0,  "00"),            //〃第5種
	/* 28 */ new CPCAZeiKbn(10,    5,      6,      3,
                         0,  "00"),            //〃第6種
	
	/* 29 */ new CPCAZeiKbn(11,    5,      0,      1,
                         0,  "C3"),          //課税仕入（仕入）
	
	/* 30 */ new CPCAZeiKbn(11,    5,      1,      1,
                         0,  "00"),            //課税仕入第1種
	/* 31 */ new CPCAZeiKbn(11,    5,      2,      1,
                         0,   "00"),            //課税仕入第2種
	/* 32 */ new CPCAZeiKbn(11,    5,      3,      1,
                         0,   "00"),            //課税仕入第3種
	/* 33 */ new CPCAZeiKbn(11,    5,      4,      1,
                         0,   "00"),            //課税仕入第4種
	/* 34 */ new CPCAZeiKbn(11,    5,      5,      1,
                         0,  "00"),            //課税仕入第5種
	/* 35 */ new CPCAZeiKbn(11,    5,      6,      1,
                         0,  "00"),            //課税仕入第6種
	
	/* 36 */ new CPCAZeiKbn(11,    5,      0,      2,
                         0,   "C3"),          //課税仕入（返還）
	
	/* 37 */ new CPCAZeiKbn(11,    5,      1,      2,
                         0,   "00"),            //〃第1種
	/* 38 */ new CPCAZeiKbn(11,    5,      2,      2,
                         0,  "00"),            //〃第2種
	/* 39 */ new CPCAZeiKbn(11,    5,      3,      2,
                         0,   "00"),            //〃第3種
	/* 40 */ new CPCAZeiKbn(11,    5,      4,      2,
                         0,   "00"),            //〃第4種
	/* 41 */ new CPCAZeiKbn(11,    5,      5,      2,
                         0,  "00"),            //〃第5種
	/* 42 */ new CPCAZeiKbn(11,    5,      6,      2,
                         0,  "00"),            //〃第6種
	
	/* 43 */ new CPCAZeiKbn(11,    5,      0,      3,
                         0,  "C3"),          //課税仕入（貸倒）
	
	/* 44 */ new CPCAZeiKbn(11,    5,      1,      3,
                         0,   "00"),            //〃第1種
	/* 45 */ new CPCAZeiKbn(11,    5,      2,      3,
                         0,   "00"),            //〃第2種
	/* 46 */ new CPCAZeiKbn(11,    5,      3,      3,
                         0,   "00"),            //〃第3種
	/* 47 */ new CPCAZeiKbn(11,    5,      4,      3,
                         0,  "00"),            //〃第4種
	/* 48 */ new CPCAZeiKbn(11,    5,      5,      3,
                         0,  "00"),            //〃第5種
	/* 49 */ new CPCAZeiKbn(11,    5,      6,      3,
                         0,   "00"),            //〃第6種
	
	/* 50 */ new CPCAZeiKbn(13,    5,      0,      1,     
	                     0, "E3"),         //非課売(輸出）
	/* 51 */ new CPCAZeiKbn(12,    5,      0,      1,
	                     0, "D3"),          //課税仕入（輸入）
	
	/* 52 */ new CPCAZeiKbn(20,    0,      0,      0,
                         0,     "F0"),          //非課税仕入（輸入）
	
	/* 53 */ new CPCAZeiKbn(14,    0,      0,      0,
	                     0, "A0"),          //非課税仕入（輸入）
	
	/* 54 */ new CPCAZeiKbn(34,    0,      0,      0,
	                     0, "X0"),          //その他

	// 以下 PCAの伝票取り込み用
	/*55 */  new CPCAZeiKbn(50,    5,      0,      1,
	                       0,        "S3" ),        //売上 5%
	/*56 */  new CPCAZeiKbn(60,    5,      0,      1,
	                       0,        "Q3" ),        //仕入 5%
	/*57 */  new CPCAZeiKbn(70,    5,      0,      1,
	                       0,        "U3" ),        //その他 5%
	/*58 */  new CPCAZeiKbn(50,    5,      0,      2,
	                       0,        "S3" ),        //返還 5%
	/*59 */  new CPCAZeiKbn(60,    5,      0,      2,
	                       0,        "Q3" ),        //返還 5%
	/*60 */  new CPCAZeiKbn(70,    5,      0,      2,
	                       0,        "U3" ),        //返還 5%
	/*61 */  new CPCAZeiKbn(50,    5,      0,      3,
	                       0,        "S3" ),        //貸倒 5%
	/*62 */  new CPCAZeiKbn(60,    5,      0,      3,
	                       0,        "Q3" ),        //貸倒 5%
	/*63 */  new CPCAZeiKbn(70,    5,      0,      3,
	                       0,        "U3" ),        //貸倒 5%
	/*64 */  new CPCAZeiKbn(51,    5,      0,      1,
	                       0,        "T3" ),        //輸　出
	/*65 */  new CPCAZeiKbn(61,    5,      0,      1,
	                       0,        "R3" ),        //輸　入
	/*66 */  new CPCAZeiKbn(71,    5,      0,      1,
	                       0,        "V3" ),        //その他
	/*67 */  new CPCAZeiKbn(51,    5,      0,      2,
	                       0,        "T3" ),        //返還
	/*68 */  new CPCAZeiKbn(61,    5,      0,      2,
	                       0,        "R3" ),        //返還
	/*69 */  new CPCAZeiKbn(71,    5,      0,      2,
	                       0,        "V3" ),        //返還
	/*70 */  new CPCAZeiKbn(51,    5,      0,      3,
	                       0,        "T3" ),        //貸倒
	/*71 */  new CPCAZeiKbn(61,    5,      0,      3,
	                       0,        "R3" ),        //貸倒
	/*72 */  new CPCAZeiKbn(71,    5,      0,      3,
	                       0,        "V3" ),        //貸倒
	/*73 */  new CPCAZeiKbn(52,    5,      0,      1,
	                       0,       "\uff753" ),        //輸　出(免税)
	/*74 */  new CPCAZeiKbn(62,    5,      0,      1,
	                       0,       "\uff733" ),        //輸　入(免税)
	/*75 */  new CPCAZeiKbn(72,    5,      0,      1,
	                       0,       "\uff773" ),        //その他(免税)
	/*76 */  new CPCAZeiKbn(52,    5,      0,      2,
	                       0,       "\uff753" ),        //返還(免税)
	/*77 */  new CPCAZeiKbn(62,    5,      0,      2,
	                       0,       "\uff733" ),        //返還(免税)
	/*78 */  new CPCAZeiKbn(72,    5,      0,      2,
	                       0,       "\uff773" ),        //返還(免税)
	/*79 */  new CPCAZeiKbn(52,    5,      0,      3,
	                       1,       "\uff753" ),        //貸倒(免税)
	/*80 */  new CPCAZeiKbn(62,    5,      0,      3,
	                       1,       "\uff733" ),        //貸倒(免税)
	/*81 */  new CPCAZeiKbn(72,    5,      0,      3,
	                       1,       "\uff773" ),        //貸倒(免税)
	/*82 */  new CPCAZeiKbn(50,    8,      0,      1,
	                       0,        "S4" ),        //売上 8%
	/*83 */  new CPCAZeiKbn(60,    8,      0,      1,
	                       0,        "Q4" ),        //仕入 8%
	/*84 */  new CPCAZeiKbn(70,    8,      0,      1,
	                       0,        "U4" ),        //その他 8%
	/*85 */  new CPCAZeiKbn(50,    8,      0,      2,
	                       0,        "S4" ),        //返還 8%
	/*86 */  new CPCAZeiKbn(60,    8,      0,      2,
	                       0,        "Q4" ),        //返還 8%
	/*87 */  new CPCAZeiKbn(70,    8,      0,      2,
	                       0,        "U4" ),        //返還 8%
	/*88 */  new CPCAZeiKbn(50,    8,      0,      3,
	                       0,        "S4" ),        //貸倒 8%
	/*89 */  new CPCAZeiKbn(60,    8,      0,      3,
	                       0,        "Q4" ),        //貸倒 8%
	/*90 */  new CPCAZeiKbn(70,    8,      0,      3,
	                       0,        "U4" ),        //貸倒 8%
	/*91 */  new CPCAZeiKbn(51,    8,      0,      1,
	                       0,        "T4" ),        //輸　出
	/*92 */  new CPCAZeiKbn(61,    8,      0,      1,
	                       0,        "R4" ),        //輸　入
	/*93 */  new CPCAZeiKbn(71,    8,      0,      1,
	                       0,        "V4" ),        //その他
	/*94 */  new CPCAZeiKbn(51,    8,      0,      2,
	                       0,        "T4" ),        //返還
	/*95 */  new CPCAZeiKbn(61,    8,      0,      2,
	                       0,        "R4" ),        //返還
	/*96 */  new CPCAZeiKbn(71,    8,      0,      2,
	                       0,        "V4" ),        //返還
	/*97 */  new CPCAZeiKbn(51,    8,      0,      3,
	                       0,        "T4" ),        //貸倒
	/*98 */  new CPCAZeiKbn(61,    8,      0,      3,
	                       0,        "R4" ),        //貸倒
	/*99 */  new CPCAZeiKbn(71,    8,      0,      3,
	                       0,        "V4" ),        //貸倒
	/*100*/  new CPCAZeiKbn(52,    8,      0,      3,
	                       1,       "\uff754" ),
	/*101*/  new CPCAZeiKbn(62,    8,      0,      3,
	                       1,       "\uff734" ),
	/*102*/  new CPCAZeiKbn(72,    8,      0,      3,
	                       1,       "\uff774" ),
	/*103*/  new CPCAZeiKbn(99,    0,      0,      0,
	                       0,        "99" ),
	/*104*/  new CPCAZeiKbn(10,    3,      0,      1,
	                       0,        "B1" ),
	/*105*/  new CPCAZeiKbn(10,    3,      1,      1,
	                       0,        "00" ),
	/*106*/  new CPCAZeiKbn(10,    3,      2,      1,
	                       0,        "00" ),
	/*107*/  new CPCAZeiKbn(10,    3,      3,      1,
	                       0,        "00" ),
	/*108*/  new CPCAZeiKbn(10,    3,      4,      1,
	                       0,        "00" ),
	/*109*/  new CPCAZeiKbn(10,    3,      5,      1,
	                       0,        "00" ),
	/*110*/  new CPCAZeiKbn(10,    3,      6,      1,
	                       0,        "00" ),
	/*111*/  new CPCAZeiKbn(10,    3,      0,      2,
	                       0,        "B1" ),
	/*112*/  new CPCAZeiKbn(10,    3,      1,      2,
	                       0,        "00" ),
	/*113*/  new CPCAZeiKbn(10,    3,      2,      2,
	                       0,        "00" ),
	/*114*/  new CPCAZeiKbn(10,    3,      3,      2,
	                       0,        "00" ),
	/*115*/  new CPCAZeiKbn(10,    3,      4,      2,
	                       0,        "00" ),
	/*116*/  new CPCAZeiKbn(10,    3,      5,      2,
	                       0,        "00" ),
	/*117*/  new CPCAZeiKbn(10,    3,      6,      2,
	                       0,        "00" ),
	/*118*/  new CPCAZeiKbn(10,    3,      0,      3,
	                       0,        "B1" ),
	/*119*/  new CPCAZeiKbn(10,    3,      1,      3,
	                       0,        "00" ),
	/*120*/  new CPCAZeiKbn(10,    3,      2,      3,
	                       0,        "00" ),
	/*121*/  new CPCAZeiKbn(10,    3,      3,      3,
	                       0,        "00" ),
	/*122*/  new CPCAZeiKbn(10,    3,      4,      3,
	                       0,        "00" ),
	/*123*/  new CPCAZeiKbn(10,    3,      5,      3,
	                       0,        "00" ),
	/*124*/  new CPCAZeiKbn(10,    3,      6,      3,
	                       0,        "00" ),
	/*125*/  new CPCAZeiKbn(11,    3,      0,      1,
	                       0,        "C1" ),
	/*126*/  new CPCAZeiKbn(11,    3,      1,      1,
	                       0,        "00" ),
	/*127*/  new CPCAZeiKbn(11,    3,      2,      1,
	                       0,        "00" ),
	/*128*/  new CPCAZeiKbn(11,    3,      3,      1,
	                       0,        "00" ),
	/*129*/  new CPCAZeiKbn(11,    3,      4,      1,
	                       0,        "00" ),
	/*130*/  new CPCAZeiKbn(11,    3,      5,      1,
	                       0,        "00" ),
	/*131*/  new CPCAZeiKbn(11,    3,      6,      1,
	                       0,        "00" ),
	/*132*/  new CPCAZeiKbn(11,    3,      0,      2,
	                       0,        "C1" ),
	/*133*/  new CPCAZeiKbn(11,    3,      1,      2,
	                       0,        "00" ),
	/*134*/  new CPCAZeiKbn(11,    3,      2,      2,
	                       0,        "00" ),
	/*135*/  new CPCAZeiKbn(11,    3,      3,      2,
	                       0,        "00" ),
	/*136*/  new CPCAZeiKbn(11,    3,      4,      2,
	                       0,        "00" ),
	/*137*/  new CPCAZeiKbn(11,    3,      5,      2,
	                       0,        "00" ),
	/*138*/  new CPCAZeiKbn(11,    3,      6,      2,
	                       0,        "00" ),
	/*139*/  new CPCAZeiKbn(11,    3,      0,      3,
	                       0,        "C1" ),
	/*140*/  new CPCAZeiKbn(11,    3,      1,      3,
	                       0,        "00" ),
	/*141*/  new CPCAZeiKbn(11,    3,      2,      3,
	                       0,        "00" ),
	/*142*/  new CPCAZeiKbn(11,    3,      3,      3,
	                       0,        "00" ),
	/*143*/  new CPCAZeiKbn(11,    3,      4,      3,
	                       0,        "00" ),
	/*144*/  new CPCAZeiKbn(11,    3,      5,      3,
	                       0,        "00" ),
	/*145*/  new CPCAZeiKbn(11,    3,      6,      3,
	                       0,        "00" ),
	/*146*/  new CPCAZeiKbn(13,    3,      0,      1,
	                       0,        "E1" ),
	/*147*/  new CPCAZeiKbn(12,    3,      0,      1,
	                       0,        "D1" ),
	/*148*/  new CPCAZeiKbn(50,    3,      0,      1,
	                       0,        "S1" ),
	/*149*/  new CPCAZeiKbn(60,    3,      0,      1,
	                       0,        "Q1" ),
	/*150*/  new CPCAZeiKbn(70,    3,      0,      1,
	                       0,        "U1" ),
	/*151*/  new CPCAZeiKbn(50,    3,      0,      2,
	                       0,        "S1" ),
	/*152*/  new CPCAZeiKbn(60,    3,      0,      2,
	                       0,        "Q1" ),
	/*153*/  new CPCAZeiKbn(70,    3,      0,      2,
	                       0,        "U1" ),
	/*154*/  new CPCAZeiKbn(50,    3,      0,      3,
	                       0,        "S1" ),
	/*155*/  new CPCAZeiKbn(60,    3,      0,      3,
	                       0,        "Q1" ),
	/*156*/  new CPCAZeiKbn(70,    3,      0,      3,
	                       0,        "U1" ),
	/*157*/  new CPCAZeiKbn(51,    3,      0,      1,
	                       0,        "T1" ),
	/*158*/  new CPCAZeiKbn(61,    3,      0,      1,
	                       0,        "R1" ),
	/*159*/  new CPCAZeiKbn(71,    3,      0,      1,
	                       0,        "V1" ),
	/*160*/  new CPCAZeiKbn(51,    3,      0,      2,
	                       0,        "T1" ),
	/*161*/  new CPCAZeiKbn(61,    3,      0,      2,
	                       0,        "R1" ),
	/*162*/  new CPCAZeiKbn(71,    3,      0,      2,
	                       0,        "V1" ),
	/*163*/  new CPCAZeiKbn(51,    3,      0,      3,
	                       0,        "T1" ),
	/*164*/  new CPCAZeiKbn(61,    3,      0,      3,
	                       0,        "R1" ),
	/*165*/  new CPCAZeiKbn(71,    3,      0,      3,
	                       0,        "V1" ),
	/*166*/  new CPCAZeiKbn(52,    3,      0,      1,
	                       0,       "\uff751" ),
	/*167*/  new CPCAZeiKbn(62,    3,      0,      1,
	                       0,       "\uff731" ),
	/*168*/  new CPCAZeiKbn(72,    3,      0,      1,
	                       0,       "\uff771" ),
	/*169*/  new CPCAZeiKbn(52,    3,      0,      2,
	                       0,       "\uff751" ),
	/*170*/  new CPCAZeiKbn(62,    3,      0,      2,
	                       0,       "\uff731" ),
	/*171*/  new CPCAZeiKbn(72,    3,      0,      2,
	                       0,       "\uff771" ),
	/*172*/  new CPCAZeiKbn(52,    3,      0,      3,
	                       1,       "\uff751" ),
	/*173*/  new CPCAZeiKbn(62,    3,      0,      3,
	                       1,       "\uff731" ),
	/*174*/  new CPCAZeiKbn(72,    3,      0,      3,
	                       1,       "\uff771" ),
	/*175*/  new CPCAZeiKbn(10,    8,      0,      1,
	                       0,        "B4" ),
	/*176*/  new CPCAZeiKbn(10,    8,      1,      1,
	                       0,        "00" ),
	/*177*/  new CPCAZeiKbn(10,    8,      2,      1,
	                       0,        "00" ),
	/*178*/  new CPCAZeiKbn(10,    8,      3,      1,
	                       0,        "00" ),
	/*179*/  new CPCAZeiKbn(10,    8,      4,      1,
	                       0,        "00" ),
	/*180*/  new CPCAZeiKbn(10,    8,      5,      1,
	                       0,        "00" ),
	/*181*/  new CPCAZeiKbn(10,    8,      6,      1,
	                       0,        "00" ),
	/*182*/  new CPCAZeiKbn(10,    8,      0,      2,
	                       0,        "B4" ),
	/*183*/  new CPCAZeiKbn(10,    8,      1,      2,
	                       0,        "00" ),
	/*184*/  new CPCAZeiKbn(10,    8,      2,      2,
	                       0,        "00" ),
	/*185*/  new CPCAZeiKbn(10,    8,      3,      2,
	                       0,        "00" ),
	/*186*/  new CPCAZeiKbn(10,    8,      4,      2,
	                       0,        "00" ),
	/*187*/  new CPCAZeiKbn(10,    8,      5,      2,
	                       0,        "00" ),
	/*188*/  new CPCAZeiKbn(10,    8,      6,      2,
	                       0,        "00" ),
	/*189*/  new CPCAZeiKbn(10,    8,      0,      3,
	                       0,        "B4" ),
	/*190*/  new CPCAZeiKbn(10,    8,      1,      3,
	                       0,        "00" ),
	/*191*/  new CPCAZeiKbn(10,    8,      2,      3,
	                       0,        "00" ),
	/*192*/  new CPCAZeiKbn(10,    8,      3,      3,
	                       0,        "00" ),
	/*193*/  new CPCAZeiKbn(10,    8,      4,      3,
	                       0,        "00" ),
	/*194*/  new CPCAZeiKbn(10,    8,      5,      3,
	                       0,        "00" ),
	/*195*/  new CPCAZeiKbn(10,    8,      6,      3,
	                       0,        "00" ),
	/*196*/  new CPCAZeiKbn(11,    8,      0,      1,
	                       0,        "C4" ),
	/*197*/  new CPCAZeiKbn(11,    8,      1,      1,
	                       0,        "00" ),
	/*198*/  new CPCAZeiKbn(11,    8,      2,      1,
	                       0,        "00" ),
	/*199*/  new CPCAZeiKbn(11,    8,      3,      1,
	                       0,        "00" ),
	/*200*/  new CPCAZeiKbn(11,    8,      4,      1,
	                       0,        "00" ),
	/*201*/  new CPCAZeiKbn(11,    8,      5,      1,
	                       0,        "00" ),
	/*202*/  new CPCAZeiKbn(11,    8,      6,      1,
	                       0,        "00" ),
	/*203*/  new CPCAZeiKbn(11,    8,      0,      2,
	                       0,        "C4" ),
	/*204*/  new CPCAZeiKbn(11,    8,      1,      2,
	                       0,        "00" ),
	/*205*/  new CPCAZeiKbn(11,    8,      2,      2,
	                       0,        "00" ),
	/*206*/  new CPCAZeiKbn(11,    8,      3,      2,
	                       0,        "00" ),
	/*207*/  new CPCAZeiKbn(11,    8,      4,      2,
	                       0,        "00" ),
	/*208*/  new CPCAZeiKbn(11,    8,      5,      2,
	                       0,        "00" ),
	/*209*/  new CPCAZeiKbn(11,    8,      6,      2,
	                       0,        "00" ),
	/*210*/  new CPCAZeiKbn(11,    8,      0,      3,
	                       0,        "C4" ),
	/*211*/  new CPCAZeiKbn(11,    8,      1,      3,
	                       0,        "00" ),
	/*212*/  new CPCAZeiKbn(11,    8,      2,      3,
	                       0,        "00" ),
	/*213*/  new CPCAZeiKbn(11,    8,      3,      3,
	                       0,        "00" ),
	/*214*/  new CPCAZeiKbn(11,    8,      4,      3,
	                       0,        "00" ),
	/*215*/  new CPCAZeiKbn(11,    8,      5,      3,
	                       0,        "00" ),
	/*216*/  new CPCAZeiKbn(11,    8,      6,      3,
	                       0,        "00" ),
	/*217*/  new CPCAZeiKbn(13,    8,      0,      1,
	                       0,        "E4" ),
	/*218*/  new CPCAZeiKbn(12,    8,      0,      1,
	                       0,        "D4" ),
	/*219*/  new CPCAZeiKbn(52,    8,      0,      3,
	                       5,       "\uff754" ),
	/*220*/  new CPCAZeiKbn(62,    8,      0,      3,
	                       5,       "\uff734" ),
	/*221*/  new CPCAZeiKbn(72,    8,      0,      3,
	                       5,       "\uff774" ),
	/*222*/  new CPCAZeiKbn(52,    8,      0,      3,
	                       6,        "99" ),
	/*223*/  new CPCAZeiKbn(62,    8,      0,      3,
	                       6,        "99" ),
	/*224*/  new CPCAZeiKbn(72,    8,      0,      3,
	                       6,        "99" ),
	/*225*/  new CPCAZeiKbn(52,    8,      0,      3,
	                       7,       "\uff793" ),
	/*226*/  new CPCAZeiKbn(62,    8,      0,      3,
	                       7,       "\uff793" ),
	/*227*/  new CPCAZeiKbn(72,    8,      0,      3,
	                       7,       "\uff793" ),
	/*228*/  new CPCAZeiKbn(53,    8,      0,      1,
	                       0,       "\uff7d4" ),
	/*229*/  new CPCAZeiKbn(63,    8,      0,      1,
	                       0,       "\uff7a4" ),
	/*230*/  new CPCAZeiKbn(73,    8,      0,      1,
	                       0,       "\uff804" ),
	/*231*/  new CPCAZeiKbn(55,    8,      0,      1,
	                       0,       "\uff7e4" ),
	/*232*/  new CPCAZeiKbn(65,    8,      0,      1,
	                       0,       "\uff7b4" ),
	/*233*/  new CPCAZeiKbn(75,    8,      0,      1,
	                       0,       "\uff814" ),
	/*234*/  new CPCAZeiKbn(53,    8,      0,      2,
	                       0,       "\uff7d4" ),
	/*235*/  new CPCAZeiKbn(63,    8,      0,      2,
	                       0,       "\uff7a4" ),
	/*236*/  new CPCAZeiKbn(73,    8,      0,      2,
	                       0,       "\uff804" ),
	/*237*/  new CPCAZeiKbn(55,    8,      0,      2,
	                       0,       "\uff7e4" ),
	/*238*/  new CPCAZeiKbn(65,    8,      0,      2,
	                       0,       "\uff7b4" ),
	/*239*/  new CPCAZeiKbn(75,    8,      0,      2,
	                       0,       "\uff814" )
	};

    /**
     * コンストラクタ
     */
    public CPCADenWriter() throws CAcException{
    }
        
    //ヘッド行(項目名行）を出力する
    protected void writeFirstLine() throws CAcException{
        int  i;
        
        // Each title is written as its own item, in array order, so the header columns line up
        // with the data columns written by writeLine.
        for( i = 0; i < m_titles.length; i++ ){
             m_writer.writeItem( m_titles[i] );
        }
        
        // Only writeEOL is declared to throw IOException here. It is wrapped with
        // translateException, given the method and class names, so callers only ever see
        // CAcException.
        try{
           m_writer.writeEOL();
        }catch( IOException e ){
              throw CAcException.translateException( e, "writeFirstLine", "CPCADenWriter", null );
        }
    }
    
    //最後の行を出力する（本クラスでは不要の処理）
    public void writeLastLine() throws CAcException{
    }
    
    // Nullを指定個数分書き出す
    protected void writeNullItems( int count ) throws CAcException{
        int  i;
        
        // A count of zero or less writes nothing. The callers use this to pad absent values, which
        // keeps each column in the same position as its header.
        for( i = 0; i < count; i++ )
             m_writer.writeItem( null );
    }
    
    // 本クラスでの仕訳出力の行数は１行固定
    protected void writeLine(  CDenpyoRec dpRec, CDenpyoLine meisaiLine
                             , int lineIndex, int dpLineCount  ) throws CAcException{
        String   temp;
        CShiwake  karikata, kashikata;
        
        String    bumon;
        CZeiKbnRec zeikbn = null;
		
        //借方・貸方の部門を取り出す
        
        karikata = meisaiLine.Karikata;
        // Either side may be null for a one-sided line. A null side still produces its ten
        // columns, because writeLineShiwake pads them with nulls.
        kashikata = meisaiLine.Kashikata;
        
        //部門は借方優先（借方がない場合は貸方の部門を使う）

        bumon = "";
        // The department comes from the debit side when it exists. The credit side is used only
        // when the debit side is null, so a debit side with no Bumon gives "" even if the credit
        // side has a department.
        if( karikata == null ){
            if( kashikata != null )
            bumon = (kashikata.Bumon == null) ? "" : kashikata.Bumon.NumberKey;
        }else{
            // A key shorter than 4 characters is used whole as the business code, and a longer one
            // keeps only its first 3 characters. For example, "101005" gives business code "101",
            // and writeLineShiwake writes the rest, "005", as the service code of each side.
            bumon = karikata.Bumon == null ? "" : karikata.Bumon.NumberKey;
        }
        
        //部門は3桁のものを取り出す
        if( bumon.length() < 4 )
             temp = bumon;
        else
             temp = bumon.substring( 0, 3 );
        
        //事業コード
        m_writer.writeItem( temp );
		
		//伝票日付
		temp = dpRec.DenDate.format( "YYYYMMDD" );
		m_writer.writeItem( temp );
		//伝票番号
		temp = Long.toString( dpRec.DenNo );
		// The voucher number is written as plain decimal text of DenNo.
		m_writer.writeItem( temp );	
        
		//消費税自動計算
		zeikbn = null;
		// The flag uses the debit side's tax classification first and falls back to the credit
		// side only when the debit side is null. A debit side whose ZeiKbn is null therefore
		// passes null, and the flag becomes 0.
		if( karikata != null )
			zeikbn = karikata.ZeiKbn;
		else if( kashikata != null )
			zeikbn = kashikata.ZeiKbn;
		// getPCAInoutkbn returns 0, 1, 2 or -1, and that value is written directly into the
		// auto-calculation column.
		m_writer.writeItem( getPCAInoutkbn(zeikbn) );
	
      //個々の行の出力
        writeLineShiwake( karikata );
        // The debit call must come before the credit call to match the header order. Each call
        // writes exactly ten items whether or not the side is present.
        writeLineShiwake( kashikata );
        
        //使用していない項目（２つ）に対するNULLの出力
        writeNullItems( 2 );
        
		// The summary combines the text of both sides. The sides passed in are taken straight from
		// meisaiLine and may be null when the line is one-sided.
		temp = combineTekiyoString( meisaiLine.Karikata, meisaiLine.Kashikata,254 );
		
        m_writer.writeItem( temp );  //摘要
        // The internal-transaction column is written as 0 for every row this class produces.
        m_writer.writeItem( Integer.valueOf( 0 ) );  //内部取引区分
    }
    
    //個々の仕訳情報の出力
    private void writeLineShiwake( CShiwake sw ) throws CAcException{
        // hojokamoku and subsub start as "", so code columns that a short account key does not
        // fill are written as empty strings rather than null in most branches.
        String    temp, bumontmp ,hojokamoku = "",kamoku, subsub = "";
        CKamokuRec      kmk;
        int       kamokulen;
        boolean   flagPL;

        // A side that is missing, or has no account, writes 7 nulls plus 3 more, which is ten.
        // This equals the filled path: service code, main code, five name or sub-code columns, tax
        // code, amount and tax amount.
        if( sw == null || sw.Kamoku == null ){
            writeNullItems(7);
            m_writer.writeItem( null );
            m_writer.writeItem( null );
            m_writer.writeItem( null );
            return;
        }
        //サービスコード（部門コードの4桁目以降）

        bumontmp = sw.Bumon == null ? "" : sw.Bumon.NumberKey;
        // The service code is the department key from its fourth character on. For example,
        // "101005" gives "005", while "101" or "" gives "". This is the counterpart of the
        // 3-character business code taken in writeLine.
        if( bumontmp.length() < 4 )
             temp = "";
        else
             temp = bumontmp.substring(3);
		
        m_writer.writeItem( temp );

        //主科目・中科目・小科目の出力

        kmk = sw.Kamoku;
		// The account key is used without a null check, so a Kamoku with a null NumberKey would
		// fail at the length call. Its length decides how the key is split below.
		kamoku = kmk.NumberKey;
		kamokulen = kamoku.length();
        // Profit-and-loss accounts are split by position into main, middle and small codes. Other
        // accounts keep the whole key as the main code and take the middle code from HojokamokuID.
        flagPL = kmk.isPLKamokuType();
       if( flagPL ){
                // Worked split: "4011203" (7 characters) gives main "401", middle "120" and small
                // "3". "40112" gives main "401" and middle "12". "401" gives main "401" with no
                // sub parts.
                if( 3 < kamokulen ){
                    temp = kamoku.substring( 0, 3 );	//前半3桁分：主科目
                    if( 6 < kamokulen ){	                 //6桁を超える場合
                        // The middle code is always characters 3 to 5 of the key, and anything
                        // after that becomes the small code.
                        hojokamoku = kamoku.substring( 3, 6 );//真ん中３桁：補助・中科目
                        subsub = kamoku.substring( 6 );		//後半部分：小科目
                    }
                    else{
                        // For keys of 4 to 6 characters, everything after the first 3 characters
                        // becomes the middle code, and the small code stays "".
                        hojokamoku = kamoku.substring( 3 );//後半部分：補助・中科目
                    }
                }
                else{
                   // Keys of 3 or fewer characters become the main code unchanged.
                   temp = kamoku;
                }
		}else{
                temp = kamoku;
                // The middle code is taken from HojokamokuID only when the account has
                // sub-accounts. Otherwise it stays "".
                if( kmk.HasHojo ){
                   hojokamoku = sw.HojokamokuID;	//補助科目ＩＤ
                }
		}
        // The main code is written on every path. The branches below each add exactly five more
        // items, so the column count stays fixed.
        m_writer.writeItem( temp );	// 主科目コード
        
       // The PL branches test the same length thresholds as the split above, so the values written
       // always come from the matching split.
       if( flagPL ){
			 if( 6 < kamokulen ){
				m_writer.writeItem( "" );				//主科目名
				m_writer.writeItem( hojokamoku );		//補助・中科目コード
				m_writer.writeItem( "" );				//補助・中科目名
				m_writer.writeItem( subsub );			//小科目コード
				m_writer.writeItem( "" );				//小科目名
			 }
			 else if( 3 < kamokulen ){
				m_writer.writeItem( "" );				//主科目名
				m_writer.writeItem( hojokamoku );		//補助・中科目コード
				m_writer.writeItem( "" );				//補助・中科目名
				m_writer.writeItem( "" );				//小科目コード
				m_writer.writeItem( "" );				//小科目名
			 }
             else{
                // For PL keys of 3 or fewer characters, the name is "" but the four sub columns
                // are written as null. Longer keys write "" in the unused columns instead.
                m_writer.writeItem( "" );				//主科目名
                writeNullItems( 4 );
			 }
		}else{
				// For non-PL accounts, the main name column is null rather than "".
				m_writer.writeItem( null );	// 主科目名
				// The middle code is written only when sw.Hojokamoku is non-null, and its value
				// comes from HojokamokuID gated by HasHojo. So a non-null Hojokamoku on an account
				// without HasHojo writes "".
				m_writer.writeItem( sw.Hojokamoku == null ? null : hojokamoku );	// 補助科目コード
                m_writer.writeItem( "" );//補助・中科目名
				// subsub is never set on the non-PL path, so the small code here is always "".
				m_writer.writeItem( subsub ); //小科目コード
				m_writer.writeItem( "" );	// 小科目名
		}

        //税区分
        if( sw.ZeiKbn != null ){
            // The table lookup returns null when no row matches, and that null is written as the
            // tax code. A side with no ZeiKbn at all gets "00" instead.
            temp = getStringZeiKbn( sw.ZeiKbn );
        }else 
            temp = "00";
        m_writer.writeItem( temp );
        
        //税抜金額
        m_writer.writeItem( Long.toString( sw.ZeinukiKingaku ) );
        
        //消費税額
        m_writer.writeItem( Long.toString( sw.Shohizei ) );
        
    }
	//税区分コードの取得
    private String getStringZeiKbn( CZeiKbnRec  zeikbn ){
		  
        int   i;
		int checkflag;
        CPCAZeiKbn  pcazeikbn;
        int   pcatype, pcaritsu, pcajigyo, pcainout, pcayunyu;
        
        // The tax type and the import kind are always compared. Rate, business kind and in/out are
        // filled in only when their check flags are set; otherwise they stay 0 and can only meet
        // table rows that hold 0 there.
        pcatype = zeikbn.ZeiType;
        pcaritsu = 0; pcajigyo = 0;pcainout = 0;pcayunyu = 0;
        pcayunyu = zeikbn.YunyuKbn;

        // getCheckFlags is a bitmask tested against the CHK_ constants. When CHK_RITSU is set, the
        // rate is multiplied by 100 and truncated toward zero through Double.intValue, so the
        // scaled rate must come out whole to meet rows holding 3, 5 or 8.
        checkflag = zeikbn.getCheckFlags();
        
        //税率の取り出し
        if( (checkflag & CZeiKbnRec.CHK_RITSU) != 0 ) 
            pcaritsu = new Double( zeikbn.Zeiritsu.mul( 100L ).doubleValue() ).intValue();
        
        //事業区分
        if( (checkflag & CZeiKbnRec.CHK_JIGYO) != 0 ){
            pcajigyo = zeikbn.getJigyoKbn();
            // Business kinds above 6 collapse to 0, so they meet the row with business kind 0 for
            // that type and rate, such as the row marked 8 for type 10 at rate 5. Negative values
            // pass through unchanged.
            if( pcajigyo > 6 ) pcajigyo = 0;	//6を超える事業区分は0とする
            }
			
        //内外区分（1を加えて照合する）
        if( (checkflag & CZeiKbnRec.CHK_INOUT) != 0 ){
            pcainout = zeikbn.getInoutKbn();
            // Table rows store in/out shifted up by one, leaving 0 for the unchecked case. A raw
            // value of 0 becomes 1, 1 becomes 2, and 2 becomes 3.
            pcainout++;
        }

        // 該当する税区分を探す
        for( i = 0; i < PCAZeiKbnArray.length; i++ ){
            // A linear scan where the first matching row wins. For example, type 10, rate 5,
            // business kind 0, raw in/out 0 and import kind 0 look up (10,5,0,1,0) and return
            // "B3". Rows with identical keys resolve to the first one, so type 25 with all other
            // keys 0 returns "K4".
            pcazeikbn = PCAZeiKbnArray[i];
            if( pcazeikbn.Match( pcatype, pcaritsu, pcajigyo, pcainout, pcayunyu ) ){
                return pcazeikbn.Name;
            }
        }
        // Null is returned for any combination that has no row in the table. writeLineShiwake
        // writes that null unchanged.
        return null;
    }
	//消費税自動計算区分の取得
    private int  getPCAInoutkbn( CZeiKbnRec  zeikbn ){
		int  checkflag;
		int inout = 0,ritsu = 0,jigyo = 0;

		// A missing classification gives 0, the same result as the untaxed case of the switch
		// below.
		if(zeikbn == null) return 0;	//税区分がない場合は0とする

        // The rate and business kind are extracted just as in getStringZeiKbn, but in/out is used
        // unshifted here and the import kind is ignored.
        checkflag = zeikbn.getCheckFlags();
        
        //事業区分
        if( (checkflag & CZeiKbnRec.CHK_JIGYO) != 0 ){
            jigyo = zeikbn.getJigyoKbn();
            if( jigyo  > 6 ) jigyo = 0;	//6を超える事業区分は0とする
        }
        //税率の取り出し
        if( (checkflag & CZeiKbnRec.CHK_RITSU) != 0 ) 
            ritsu = new Double( zeikbn.Zeiritsu.mul( 100L ).doubleValue() ).intValue();
        //内外区分
        if( (checkflag & CZeiKbnRec.CHK_INOUT) != 0 ){
            inout = zeikbn.getInoutKbn();
        }
		//---------------------------------
		switch(inout){
			// Raw in/out 0 gives 1 only when there is a nonzero rate and no business kind. For
			// example, rate 8 with business kind 0 gives 1, while rate 8 with business kind 3, or
			// rate 0, gives 0. When CHK_INOUT is unset, in/out stays 0 and also lands here.
			case 0:	if(ritsu != 0 && jigyo == 0)
						inout = 1;
					else
						inout = 0;
					break;
			// Raw in/out 1 is written as 2.
			case 1:	inout = 2;
					break;
			// Raw in/out 2 is written as 0, the same value as the untaxed case.
			case 2: inout = 0;
					break;
			// Any other raw value is written as -1.
			default:
					inout = -1;
					break;
		}
		return inout;
	}
    ///////////////////////////////////////////////////////////////////////////////
    //PCA用の税区分を扱うクラス
    private class  CPCAZeiKbn{
        
        /**
         * Tax type key, compared against ZeiType.
         */
        public int Type = 0;
        /**
         * Rate key, already scaled by 100, for example 5 or 8.
         */
        public int Ritsu = 0;
        /**
         * Business kind key, from 0 to 6, where 0 also covers kinds above 6 after the clamp in
         * getStringZeiKbn.
         */
        public int Jigyo = 0;
        /**
         * In/out key, stored one higher than the record's raw value, with 0 meaning not checked.
         */
        public int Inout = 0;
		public int Yunyu	= 0;		   //輸入区分
        /**
         * The tax code written to the output when this row is the first match.
         */
        public String Name;

        /**
         * Arguments are stored in the order of the table's columns. Because this is a non-static
         * inner class inside an instance field initializer, each writer builds its own copy of the
         * table when it is constructed.
         */
        public CPCAZeiKbn( int type, int ritsu, int jigyo, int inout, int yunyu,String name ){
            Type = type;
            Ritsu = ritsu;
            Jigyo = jigyo;
            Inout = inout;
			Yunyu = yunyu;
            Name = name;
        }
        /**
         * All five keys must be exactly equal. There are no wildcards, so a 0 in a row only
         * matches a lookup value of 0, which is why unchecked attributes are left at 0 by
         * getStringZeiKbn.
         */
        public boolean Match( int type, int ritsu,int jigyo, int inout , int yunyu ){
           
           if(   ( Type == type )
               &&( Ritsu == ritsu )
               &&( Jigyo == jigyo )
               &&( Inout == inout) 
               &&( Yunyu == yunyu) ){
               return true;
           }else 
               return false;
        }
    }
}
