package WelneVio.AcHaifuKijunConv;

import WelneVio.CAbstractCnvSingleLineReader;

/**
 * 接続データ取込時に使用します。
 * ReaderではCCnvHaifuKijunChiに値を代入するのみです。
 * 不正の場合の処理は行いません。（変換時に実施）
 */
public abstract class CCnvHaifuKijunChiReader extends CAbstractCnvSingleLineReader<CCnvHaifuKijunChi> {}
