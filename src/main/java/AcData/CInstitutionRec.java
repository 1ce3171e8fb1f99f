/*
 * Holds one financial-institution master record on top of the common reference record, adding a
 * type, display names, a status and its reason, a certificate flag and two URLs. clone builds a
 * new record and copies every field through setAll, which first copies the parent fields. XML
 * writing and reading both go to the parent before handling these extra fields.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 金融機関マスタレコード。
 */
public class CInstitutionRec extends CRefRec {
	private static final long serialVersionUID = 1L;

	public String InstitutionType;			// 金融機関区分

	public String DisplayName;				// コード＋名称
	public String DisplayNameReading;		// コードカナ＋カナ読み名称

	public String Status;					// 現在の利用ステータス
	public String StatusReason;				// ステータス変更の理由
	public byte CertificateRequired;		// 電子証明書の要否
	public String LoginURL;					// ログインURL
	public String GuidanceURL;				// 案内URL

	/**
	 * レコードをコピー
	 */
	public Object clone() {
		CInstitutionRec rec = new CInstitutionRec();
		// Copying through setAll keeps clone and setAll in step, so a new field must be added to
		// setAll to be cloned.
		rec.setAll(this);
		return rec;
	}
	/**
	 * レコードのコピー
	 */
	public void setAll(CInstitutionRec rec) {
		// Object fields are copied by reference; for the String fields here, that gives the same
		// result as a deep copy because strings cannot change.
		super.setAll( rec );
		this.InstitutionType = rec.InstitutionType;
		this.DisplayName = rec.DisplayName;
		this.DisplayNameReading =rec.DisplayNameReading;
	 	this.Status = rec.Status;
		this.StatusReason = rec.StatusReason;
		this.CertificateRequired = rec.CertificateRequired;
		this.LoginURL = rec.LoginURL;
		this.GuidanceURL = rec.GuidanceURL;
	}

	//-----------------------------------------------------------------
	//XML書き込み(CRefRecからの継承)
	//-----------------------------------------------------------------
	public boolean writeXmlContents(Writer writer)throws CAcException {
		// If the parent fails, none of this record's fields are written.
		if( ! super.writeXmlContents(writer) ) {
			return false;
		}
		//これ以後がオリジナルのデータ処理
		writeXml(writer,"InstitutionType",InstitutionType);
		writeXml(writer,"DisplayName",DisplayName);
		writeXml(writer,"DisplayNameReading",DisplayNameReading);
		writeXml(writer,"Status",Status);
		writeXml(writer,"StatusReason",StatusReason);
		writeXml(writer,"CertificateRequired",CertificateRequired);
		writeXml(writer,"LoginURL",LoginURL);
		writeXml(writer,"GuidanceURL",GuidanceURL);
		return true;

	}

	//-----------------------------------------------------------------
	//XML読み込み(これから継承させる)
	//-----------------------------------------------------------------
	public boolean onReadXmlContents( CXmlHolder holder ) {
		// Tags handled by the parent are consumed there and never reach the branches below.
		if( super.onReadXmlContents(holder) ) {
			return true;
		}
		//これ以後がオリジナルのデータ処理
		if( holder.name.equals("InstitutionType") ) {
			InstitutionType = (String)holder.obj;
		} else if( holder.name.equals("DisplayName") ) {
			DisplayName = (String)holder.obj;
		} else if( holder.name.equals("DisplayNameReading") ) {
			DisplayNameReading = (String)holder.obj;
		} else if( holder.name.equals("Status") ) {
			Status = (String)holder.obj;
		} else if( holder.name.equals("StatusReason") ) {
			StatusReason = (String)holder.obj;
		} else if( holder.name.equals("CertificateRequired") ) {
			// The value is cast to Byte and unboxed to byte. A value that is not a Byte throws
			// ClassCastException, and null throws NullPointerException.
			CertificateRequired = (Byte)holder.obj;
		} else if( holder.name.equals("LoginURL") ) {
			LoginURL = (String)holder.obj;
		} else if( holder.name.equals("GuidanceURL") ) {
			GuidanceURL = (String)holder.obj;
		} else {
			// Unknown tags return false so the caller can treat them as not handled.
			return false;
		}
		return true;
	}
}
