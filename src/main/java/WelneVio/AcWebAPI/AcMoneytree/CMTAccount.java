/*
 * Holds one account record read from JSON by Jackson, with any unknown JSON keys ignored so that
 * new fields from the server do not break reading. Each field is public and matched by its exact
 * JSON key name. The nested enum gives each aggregation status a numeric code, and
 * aggregationStatus() turns the dotted status text in aggregation_status into one of those enum
 * values.
 */
package WelneVio.AcWebAPI.AcMoneytree;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Without ignoreUnknown, Jackson would fail on any JSON key that has no matching field here.
 */
@JsonIgnoreProperties( ignoreUnknown = true )
public class CMTAccount {

	/** 口座ID */
	public int id;

	/** 未使用 */
	public int account_group;

	/** 口座種別 : "bank"=銀行<br>
	                 "securities"=証券<br>
	                 "card"=カード<br>
	                 "credit"=未使用<br>
	                 "point"=未使用<br>
	                 "other"=未使用 */
	public String account_type;

	/** 口座小種別 : 部分的には詳細の確認が必要 */
	public String account_subtype;

	/** 集約状態:(通信状態?) : "active"=利用可<br>
	                        "inactive"=利用停止<br>
	                        "onetime"=未使用<br>
	                        "authexpired"=未使用<br>
	                        "needpwd"=未使用<br>
	                        "temperror"=未使用<br>
	                        "error"=未使用 */
	public String aggregation_state;

	/** 集約ステータス:(通信状態?) */
	public String aggregation_status;

	/** 未使用 */
	public String last_aggregated_at;

	/** 未使用 */
	public String last_aggregated_success;

	/** 口座作成日 */
	public String created_at;

	/** 口座修正日 */
	public String updated_at;

	/** 口座通貨: JPY等 */
	public String currency;

	/** 金融機関ID */
	public int institution_id;

	/** 金融機関口座名 */
	public String institution_account_name;

	/** 金融機関口座番号 */
	public String institution_account_number;

	/** ニックネーム */
	public String nickname;

	/** 現在残高 */
	public long current_balance;

	/** 口座種別1 : 1=普通, 2=当座, 3=貯蓄 */
	public String institution_account_type;

	/** 支店名 */
	public String branch_name;

	/** 金融機関種別 : 1=銀行, 9=未使用, 3=未使用 */
	public String institution_type;

	/** 金融機関表示名 */
	public String display_name;

	public String display_name_reading;

	/** 口座ステータス : "alive" */
	public String status;

	/** 口座ステータス属性: normal=正常  normal,common_2fa=2段階認証,normal,common_related_work=関連口座 */
	public String status_reason;

	/** クライアント証明書 : 0=不要, 別=必要 */
	public byte certificate_required;

	/** ログインURL */
	public String login_url;

	/** guidance */
	public String guidance_url;

	/** 法人口座 */
	public boolean isCorporate;

	/**
	 * Codes are grouped by tens: 0 is success, 10s are running, 20s are suspended waiting for an
	 * answer, 30s are credential problems, 80s are errors, 90s need intervention or are inactive,
	 * and 99 is the fallback for text that no other value matches.
	 */
	public enum AggregationStatus {
		Success(0),
		RunningAuth(10),
		RunningData(11),
		RunningIntelligence(12),
		SuspendedMissingAnswerAuthSecurity(20),
		SuspendedMissingAnswerAuthOtp(21),
		SuspendedMissingAnswerAuthCaptcha(22),
		AuthCredsCaptchaInvalid(30),
		AuthCredsOtpMissing(31),
		AuthCredsOtpInvalid(32),
		AuthCredsInvalid(33),
		AuthCredsSecurityInvalid(34),
		AuthCredsLockedTemporary(35),
		AuthXredsLockedPermanent(36),
		ErrorPermanent(80),
		ErrorTemporary(81),
		ErrorSession(82),
		ErrorNetwork(83),
		ErrorServiceUnavailable(84),
		GuestInterventionRequired(90),
		Inactive(91),
		Undefined(99);

		/**
		 * The numeric value fixed per constant in its declaration, kept separate from ordinal() so
		 * the codes can skip numbers, as 12 jumps to 20.
		 */
		public final int Code;

		private AggregationStatus( final int code ) {
			Code = code;
		}
	}

	/**
	 * Reads aggregation_status, not aggregation_state, and tests it against each known dotted
	 * string in turn, returning the first match. aggregation_status must be non-null before this
	 * is called, because every test calls equals on it.
	 */
	public AggregationStatus aggregationStatus() {
		// Matching is exact and case-sensitive, so "Success" or " success" fall through every test
		// to Undefined.
		if (aggregation_status.equals("success")) {
			return AggregationStatus.Success;
		} else if (aggregation_status.equals("running.auth")) {
			return AggregationStatus.RunningAuth;
		} else if (aggregation_status.equals("running.data")) {
			return AggregationStatus.RunningData;
		} else if (aggregation_status.equals("running.intelligence")) {
			return AggregationStatus.RunningIntelligence;
		} else if (aggregation_status.equals("suspended.missing-answer.auth.security")) {
			return AggregationStatus.SuspendedMissingAnswerAuthSecurity;
		} else if (aggregation_status.equals("suspended.missing-answer.auth.otp")) {
			return AggregationStatus.SuspendedMissingAnswerAuthOtp;
		} else if (aggregation_status.equals("suspended.missing-answer.auth.captcha")) {
			return AggregationStatus.SuspendedMissingAnswerAuthCaptcha;
		} else if (aggregation_status.equals("auth.creds.captcha.invalid")) {
			return AggregationStatus.AuthCredsCaptchaInvalid;
		} else if (aggregation_status.equals("auth.creds.otp.missing")) {
			return AggregationStatus.AuthCredsOtpMissing;
		} else if (aggregation_status.equals("auth.creds.otp.invalid")) {
			return AggregationStatus.AuthCredsOtpInvalid;
		} else if (aggregation_status.equals("auth.creds.invalid")) {
			return AggregationStatus.AuthCredsInvalid;
		} else if (aggregation_status.equals("auth.creds.security.invalid")) {
			return AggregationStatus.AuthCredsSecurityInvalid;
		} else if (aggregation_status.equals("auth.creds.locked.temporary")) {
			return AggregationStatus.AuthCredsLockedTemporary;
		} else if (aggregation_status.equals("auth.creds.locked.permanent")) {
			// The text "auth.creds.locked.permanent" maps to the constant spelled
			// AuthXredsLockedPermanent, code 36.
			return AggregationStatus.AuthXredsLockedPermanent;
		} else if (aggregation_status.equals("error.permanent")) {
			return AggregationStatus.ErrorPermanent;
		} else if (aggregation_status.equals("error.temporary")) {
			return AggregationStatus.ErrorTemporary;
		} else if (aggregation_status.equals("error.session")) {
			return AggregationStatus.ErrorSession;
		} else if (aggregation_status.equals("error.network")) {
			return AggregationStatus.ErrorNetwork;
		} else if (aggregation_status.equals("error.service.unavailable")) {
			return AggregationStatus.ErrorServiceUnavailable;
		} else if (aggregation_status.equals("guest.intervention.required")) {
			return AggregationStatus.GuestInterventionRequired;
		} else if (aggregation_status.equals("inactive")) {
			return AggregationStatus.Inactive;
		} else {
			// Any text not listed above, including an empty string, yields Undefined (99), not an
			// exception.
			return AggregationStatus.Undefined;
		}
	}
}
