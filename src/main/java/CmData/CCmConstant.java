package CmData;

import java.io.File;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import AlnoVel.CAcConstant;

/**
 * 共通の定数とフォルダ・書式の補助。
 * <p>
 * フォルダ：getUserDir は作業フォルダ（プログラムのフォルダ）からの位置、利用者ごとのデータ
 * （企業ごとのローカルフォルダ、CMyInfo）は利用者のホームの下の AcUser フォルダに置く。
 */
public class CCmConstant {

	/** 利用者のデータを置くフォルダ名（ホームの下） */
	private static final String USER_FOLDER = "AcUser";

	/** キャッシュフロー項目：現金増加額 */
	public static final String CF_GENZOUKA_ITEM = "CFZK";
	/** キャッシュフロー項目：期首残高 */
	public static final String CF_KISHUZAN_ITEM = "CFKS";
	/** キャッシュフロー項目：期末残高 */
	public static final String CF_KIMATUZAN_ITEM = "CFKM";
	/** キャッシュフロー項目：換算差額 */
	public static final String CF_KANZANSAGAKU_ITEM = "CFKZ";

	/** Web API への送信データを圧縮するか */
	public static boolean CompressData = false;

	/** 内部取引区分の名称（添字が区分：0 なし、1 事業区分間、2 拠点区分間、3 サービス区分間） */
	public static final String[] NaibuTorihikiList = {
		"内部取引なし", "事業区分間", "拠点区分間", "サービス区分間"
	};
	/** 内部取引区分の略称（添字は NaibuTorihikiList と同じ） */
	public static final String[] NaibuTorihikiListRyakusho = {
		"なし", "事業", "拠点", "ｻｰﾋﾞｽ"
	};

	/**
	 * 作業フォルダからの位置を返す。
	 * @param path 作業フォルダからの相対パス
	 */
	public static String getUserDir(String path) {
		return System.getProperty("user.dir") + File.separator + path;
	}

	/**
	 * 企業ごとのローカルフォルダ（ホーム/AcUser/S(サービス種別)/(企業ID)）を返す。なければ作る。
	 * @param corpId 企業 ID
	 * @param serviceType サービス種別
	 */
	public static String getLocalFolder(String corpId, int serviceType) {
		File dir = new File(getUserHome(), "S" + serviceType + File.separator + corpId);
		dir.mkdirs();
		return dir.getPath();
	}

	/**
	 * 企業のフォルダを返す。なければ作る。
	 * @param localFolder 企業のローカルフォルダ（null なら企業 ID とサービス種別から求める）
	 * @param subFolder その下のフォルダ（なければ null）
	 * @param corpId 企業 ID
	 * @param serviceType サービス種別
	 * @param loginInfo ログイン情報
	 */
	public static String getUserDirForKigyoFolder(String localFolder, String subFolder, String corpId,
			int serviceType, CLoginInfo loginInfo) {
		File dir = new File(localFolder != null ? localFolder : getLocalFolder(corpId, serviceType));
		if (subFolder != null) {
			dir = new File(dir, subFolder);
		}
		dir.mkdirs();
		return dir.getPath();
	}

	/** 利用者のデータを置くフォルダ（ホーム/AcUser） */
	static File getUserHome() {
		return new File(System.getProperty("user.home"), USER_FOLDER);
	}

	/** サービス種別の名称（画面のタイトルの前に付ける。名称を持たない種別は ""） */
	public static String getServiceName(int serviceType) {
		return "";
	}

	/**
	 * 企業 ID を旧形式（設定のキーに使う形）にする。この企業 ID は形式が 1 つのためそのまま返す。
	 * @param corpId 企業 ID
	 * @param isTriple トリプル財務の契約か
	 */
	public static String toOldKigyoID(String corpId, boolean isTriple) {
		return corpId != null ? corpId.trim() : "";
	}

	/** 摘要の最大桁数（財務タイプによる） */
	public static int getKetaSeisikiMeishoTekiyo(int zaimuType) {
		return CAcConstant.getKetaSeisikiMeishoTekiyo(zaimuType);
	}

	/**
	 * 数値を指定桁数の 0 詰めの文字列にする（桁数を超える値はそのまま）。
	 * @param keta 桁数
	 * @param value 値
	 */
	public static String format(int keta, long value) {
		return String.format("%0" + keta + "d", value);
	}

	/**
	 * 文字列を指定桁数まで後ろに空白を詰める（null は空文字列として扱う。超える分はそのまま）。
	 */
	public static String rightPad(int keta, String s) {
		StringBuilder sb = new StringBuilder(s != null ? s : "");
		while (sb.length() < keta) {
			sb.append(' ');
		}
		return sb.toString();
	}

	/**
	 * 数値を書式に従って文字列にする（四捨五入）。負の値は絶対値の前に負号の文字を付ける。
	 * @param value 値
	 * @param pattern 書式（DecimalFormat）
	 * @param minus 負号の文字
	 */
	public static String formatDoubleToString2(double value, String pattern, String minus) {
		return formatDoubleToString3(value, pattern, minus, null);
	}

	/**
	 * 数値を書式に従って文字列にし、単位を付ける（四捨五入）。負の値は絶対値の前に負号の文字を付ける。
	 * @param value 値
	 * @param pattern 書式（DecimalFormat）
	 * @param minus 負号の文字
	 * @param tani 単位（付けなければ null）
	 */
	public static String formatDoubleToString3(double value, String pattern, String minus, String tani) {
		DecimalFormat df = new DecimalFormat(pattern);
		df.setRoundingMode(RoundingMode.HALF_UP);
		String s = df.format(Math.abs(value));
		// 丸めて 0 になる負の値には負号を付けない
		if (value < 0 && df.parse(s, new java.text.ParsePosition(0)).doubleValue() != 0) {
			s = (minus != null ? minus : "-") + s;
		}
		return tani != null ? s + tani : s;
	}

	/** macOS で動いているか */
	public static boolean isMacOS() {
		return System.getProperty("os.name", "").toLowerCase().startsWith("mac");
	}

	/** Apple 製の Java で動いているか */
	public static boolean isAppleJava() {
		return System.getProperty("java.vendor", "").toLowerCase().contains("apple");
	}

	/**
	 * 端数処理の種類（名称と区分）。一覧では名称を表示する。
	 */
	public static class CHasuShori {
		private final String Name;
		/** 区分（1：四捨五入、2：切り捨て、3：切り上げ） */
		public int ShoriKbn;

		public CHasuShori(String name, int shoriKbn) {
			Name = name;
			ShoriKbn = shoriKbn;
		}

		public String toString() {
			return Name;
		}
	}

	/**
	 * 財務タイプ（企業の KigyoZaimuType）の判定。
	 * 下位 8 ビットが企業の種別（0 法人、1 個人、2 社会福祉法人、3 公益法人、4 公営企業）、
	 * 0x100 がトリプル財務、0x200 と 0x400 が販売店との 2 種の契約（M 財務、部分財務）を表す。
	 */
	public static class ZaimuTypeKanri {
		static final int KIND_MASK = 0xFF;
		static final int KOJIN = 1;
		static final int SHAFUKU = 2;
		static final int KOEKI = 3;
		static final int KOEI = 4;
		static final int KEIYAKU_TRIPLE = 0x100;
		static final int KEIYAKU_MITSUOKA = 0x200;
		static final int KEIYAKU_BUBU = 0x400;

		private static int kind(int zaimuType) {
			return zaimuType & KIND_MASK;
		}

		/** 個人か */
		public static boolean isKojin(int zaimuType) {
			return kind(zaimuType) == KOJIN;
		}

		/** 社会福祉法人か */
		public static boolean isShafukHoujin(int zaimuType) {
			return kind(zaimuType) == SHAFUKU;
		}

		/** 公益法人か */
		public static boolean isKoekiHoujin(int zaimuType) {
			return kind(zaimuType) == KOEKI;
		}

		/** 公営企業か */
		public static boolean isKoeiKigyo(int zaimuType) {
			return kind(zaimuType) == KOEI;
		}

		/** 収支科目マスタを使うか（社会福祉法人、公益法人、公営企業） */
		public static boolean isUseShushiMst(int zaimuType) {
			int k = kind(zaimuType);
			return k == SHAFUKU || k == KOEKI || k == KOEI;
		}

		/** 内部取引を使うか（社会福祉法人） */
		public static boolean isUseNaibutorihiki(int zaimuType) {
			return isShafukHoujin(zaimuType);
		}

		/** 長い摘要を使うか（社会福祉法人、公益法人、公営企業） */
		public static boolean isUseLongTekiyo(int zaimuType) {
			return isUseShushiMst(zaimuType);
		}

		/** 置換を使うか（法人、個人） */
		public static boolean isUseChikan(int zaimuType) {
			int k = kind(zaimuType);
			return k == 0 || k == KOJIN;
		}

		/** 部分財務の契約か */
		public static boolean isKeiyakuBubuZaimu(int zaimuType) {
			return (zaimuType & KEIYAKU_BUBU) != 0;
		}

		/** 販売店との契約（M 財務）か */
		public static boolean isKeiyakuMitsuokaZaimu(int zaimuType) {
			return (zaimuType & KEIYAKU_MITSUOKA) != 0;
		}

		/** トリプル財務の契約か */
		static boolean isKeiyakuTripleZaimu(int zaimuType) {
			return (zaimuType & KEIYAKU_TRIPLE) != 0;
		}
	}
}
