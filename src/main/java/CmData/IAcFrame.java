package CmData;

import AlnoVel.CResizer;

/**
 * 業務画面のフレーム。画面の拡大縮小の情報を持つ。
 */
public interface IAcFrame {

	/** 画面の拡大縮小の情報（なければ null） */
	CResizer getResizer();
}
