/*
 * Application settings base, holding the connected company's financial type and feature switches,
 * carried as XML with the rest of CXmlIO data.
 */
package CmData;

import java.io.Serializable;

/**
 * アプリケーションの設定の基底クラス。接続した企業の設定を持つ。
 */
public class CCmAppInfo extends CXmlIO implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 接続した企業の財務タイプ（CCmConstant.ZaimuTypeKanri） */
	public int ConnKgZaimuType;
	/** 接続した企業が支払管理を使うか */
	public boolean ConnShiharaiKanri;
	/** 接続した企業が通帳読取を使うか */
	public boolean ConnPassBank;
	/** 伝票書込みのデバッグログを出すか */
	public boolean DebugLogFKg;
}
