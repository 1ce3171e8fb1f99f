/*
 * Builds bulk-transfer records as fixed-width strings. makeRecords(actCtl) reads payment data for
 * SelInfo from the server, prepares each row, and passes the list to makeRecords(datas). That
 * method emits a header from the first row's own account, one data record per non-cancelled row, a
 * trailer with the count and total, and an end record. num and kana pad each field so that the
 * widths of each record add up to RECORD_LENGTH. CEasyPrint uses Owner as the parent of its file
 * dialog.
 */
package CmPrint.EasyPrint;

import AcData.CActShiharaiKanryoCom;
import AcData.CActShiharaiKanryoInfo;
import AcData.CActionControl;
import AcData.CBankRec;
import AcData.CMyBankRec;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.CShiharaiKanryoInfo;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CPrintJoken;

import java.awt.Component;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 固定長ファイル出力の帳票情報です。支払完了データから総合振込（FB）の固定長レコード
 * （1レコード120バイト、ヘッダ・データ・トレーラ・エンド）を作ります。
 */
public class CEasyPrintInfoFL {

	/** レコード長（バイト） */
	static final int RECORD_LENGTH = 120;

	/**
	 * MS932 is the Windows variant of Shift_JIS; kana measures field widths in it and
	 * CEasyPrint.write encodes with it.
	 */
	static final Charset SJIS = Charset.forName("MS932");

	/** 出力元の画面 */
	Component Owner;

	/** 帳票情報 */
	int[] Joho;

	/** 印刷条件 */
	CPrintJoken Joken;

	/** 抽出条件 */
	CSelInfo SelInfo;

	public CEasyPrintInfoFL(Component owner) {
		Owner = owner;
	}

	public void setJoho(int[] joho) {
		Joho = joho;
	}

	public void setJoken(CPrintJoken joken) {
		Joken = joken;
	}

	public void setSelInfo(CSelInfo selInfo) {
		SelInfo = selInfo;
	}

	/**
	 * 抽出条件の支払完了データを読み、出力するレコードを作ります。
	 */
	List<String> makeRecords(CActionControl actCtl) throws CAcException {
		CActShiharaiKanryoCom com = new CActShiharaiKanryoCom();
		com.CommandCode = CActShiharaiKanryoCom.COM_READ;
		com.SelInfo = SelInfo;
		CActShiharaiKanryoInfo info = (CActShiharaiKanryoInfo) actCtl.execute(com);
		for (CShiharaiKanryoInfo rec : info.mShiharaiData) {
			// setup runs on every row before any of its fields are read below.
			rec.setup();
		}
		return makeRecords(info.mShiharaiData);
	}

	/**
	 * 支払完了データ（取消分を除く）からヘッダ・データ・トレーラ・エンドの各レコードを作ります。
	 * 振込データがなければ空のリストを返します。
	 */
	List<String> makeRecords(List<CShiharaiKanryoInfo> datas) {
		List<String> records = new ArrayList<String>();
		List<CShiharaiKanryoInfo> furikomi = new ArrayList<CShiharaiKanryoInfo>();
		for (CShiharaiKanryoInfo rec : datas) {
			// Cancelled rows are dropped first, so they count toward neither the trailer count nor
			// the total.
			if (!rec.Torikeshi) {
				furikomi.add(rec);
			}
		}
		if (furikomi.isEmpty()) {
			return records;
		}

		// ヘッダレコード
		CShiharaiKanryoInfo first = furikomi.get(0);
		// Header account, date and bank come only from the first remaining row; the other rows'
		// own account and date are not compared.
		CMyBankRec myBank = first.MyBankRec;
		// The own branch record is looked up by BankCd; a missing entry makes appendBank write
		// zeros and blanks.
		CBankRec myShiten = (CBankRec) CRefTables.getRawBankShiten().get(myBank.BankCd);
		CDateRec date = first.CommitDate;
		StringBuilder sb = new StringBuilder();
		sb.append("1");								// データ区分
		sb.append("21");							// 種別コード（総合振込）
		sb.append("0");								// コード区分（SJIS）
		sb.append(num(myBank.RequestCD, 10));		// 依頼人コード
		sb.append(kana(myBank.KozaKana, 40));		// 依頼人名
		// Month and day are each zero-padded to two digits; for example, March 7 gives "0307".
		sb.append(num(String.valueOf(date.getMonth()), 2));	// 取組日（MMDD）
		sb.append(num(String.valueOf(date.getDay()), 2));
		appendBank(sb, myShiten);					// 仕向銀行・支店
		sb.append(num(String.valueOf(myBank.KozaType), 1));	// 預金種目
		sb.append(num(myBank.KozaBango, 7));		// 口座番号
		sb.append(kana("", 17));					// ダミー
		records.add(sb.toString());

		// データレコード
		long gokei = 0;
		for (CShiharaiKanryoInfo rec : furikomi) {
			sb = new StringBuilder();
			sb.append("2");							// データ区分
			appendBank(sb, rec.ReciveBankRec);		// 被仕向銀行・支店
			sb.append(kana("", 4));					// 手形交換所番号
			sb.append(num(String.valueOf(rec.KozaType), 1));	// 預金種目
			sb.append(num(rec.Kozabango, 7));		// 口座番号
			sb.append(kana(rec.KozaKana, 30));		// 受取人名
			// 10 digits; num keeps only the low-order digits of a larger amount.
			sb.append(num(String.valueOf(rec.GetFurikomiKingaku()), 10));	// 振込金額
			sb.append("0");							// 新規コード
			sb.append(kana(rec.Torihikicd, 10));	// 顧客コード１
			sb.append(kana("", 10));				// 顧客コード２
			sb.append(kana("", 1));					// 振込指定区分
			sb.append(kana("", 1));					// 識別表示
			sb.append(kana("", 7));					// ダミー
			records.add(sb.toString());
			// Summed as a long; the trailer keeps only the last 12 digits through num.
			gokei += rec.GetFurikomiKingaku();
		}

		// トレーラレコード
		sb = new StringBuilder();
		sb.append("8");
		// Example: three transfers of 1000, 2500 and 500 give "000003" and "000000004000".
		sb.append(num(String.valueOf(furikomi.size()), 6));	// 合計件数
		sb.append(num(String.valueOf(gokei), 12));			// 合計金額
		sb.append(kana("", 101));
		records.add(sb.toString());

		// エンドレコード
		records.add("9" + kana("", 119));
		return records;
	}

	/**
	 * 銀行番号(4)・銀行名(15)・支店番号(3)・支店名(15)を付け加えます。
	 * 支店のIDは銀行番号4桁と支店番号3桁です。
	 */
	private static void appendBank(StringBuilder sb, CBankRec shiten) {
		// Example: ID "0001234" gives bank "0001" and branch "234"; a short ID "12" gives bank
		// "0012" and branch "000"; a null record gives zeros and blank names.
		String id = (shiten == null || shiten.ID == null) ? "" : shiten.ID.trim();
		String bankCd = id.length() >= 4 ? id.substring(0, 4) : id;
		String shitenCd = id.length() > 4 ? id.substring(4) : "";
		// The bank name comes from the bank table through the branch's parent bank code, not from
		// the first four digits of ID.
		CBankRec bank = (shiten == null || shiten.OyaBankCd == null)
				? null : (CBankRec) CRefTables.getRawBank().get(shiten.OyaBankCd);
		sb.append(num(bankCd, 4));
		sb.append(kana(bank == null ? "" : bank.KanaKey, 15));
		sb.append(num(shitenCd, 3));
		sb.append(kana(shiten == null ? "" : shiten.KanaKey, 15));
	}

	/** 数字項目：右寄せ、前ゼロ埋め（桁あふれは下位桁を残す） */
	static String num(String s, int len) {
		String v = (s == null) ? "" : s.trim();
		if (v.length() > len) {
			// Overflow keeps the rightmost digits: num("12345", 3) is "345", while num("7", 4) is
			// "0007" and null gives all zeros.
			return v.substring(v.length() - len);
		}
		StringBuilder sb = new StringBuilder();
		for (int i = v.length(); i < len; i++) {
			sb.append('0');
		}
		return sb.append(v).toString();
	}

	/** 文字項目：左寄せ、SJISのバイト数で切り詰めて空白埋め */
	static String kana(String s, int len) {
		StringBuilder sb = new StringBuilder();
		int bytes = 0;
		if (s != null) {
			for (int i = 0; i < s.length(); i++) {
				String c = s.substring(i, i + 1);
				// Width is counted in MS932 bytes per character: half-width katakana take 1 byte,
				// full-width characters 2.
				int b = c.getBytes(SJIS).length;
				// The first character that would overflow ends the copy; for example, kana("アイウ",
				// 5) keeps "アイ" (4 bytes) and then adds one space.
				if (bytes + b > len) {
					break;
				}
				sb.append(c);
				bytes += b;
			}
		}
		for (; bytes < len; bytes++) {
			sb.append(' ');
		}
		return sb.toString();
	}
}
