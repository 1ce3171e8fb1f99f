/*
 * Carries one WebAPI import request: company ID, connection key and format strings, plus a list of
 * DOM elements holding the import data. Fields start as empty strings and an empty list, so the
 * getters return non-null values until a setter stores null.
 */
package AcData;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
*
*          クラス
* 概要：   WebAPI 取引データ用XMLインポートデータクラス
*
*/
public class CWebAPIImportXmlRec {

	 private String           KigyoId   = new String();  // 企業ID
	 private String           SecretKey = new String();  // 接続キー
	 private String           Format    = new String();  // フォーマット
	 private List<Element>    ImpDataList = new ArrayList<Element>();  // インポートデータ

	 public String getKigyoId() {
		return KigyoId;
	}

	public void setKigyoId(String kigyoId) {
		KigyoId = kigyoId;
	}

	public String getSecretKey() {
		return SecretKey;
	}

	public void setSecretKey(String secretKey) {
		SecretKey = secretKey;
	}

	public String getFormat() {
		return Format;
	}

	public void setFormat(String format) {
		Format = format;
	}

	public List<Element> getImpDataList() {
		return ImpDataList;
	}

	public void setImpDataList(List<Element> impDataList) {
		// Stores the caller's list reference itself, so addImpData then appends to that list, and
		// getImpDataList hands out the live list.
		this.ImpDataList = impDataList;
	}

	public void addImpData( Element element ) {
		this.ImpDataList.add( element );
	}

	public Element getImpData( int index ) {
		// An index outside the list's range throws IndexOutOfBoundsException.
		return this.ImpDataList.get( index );
	}
}
