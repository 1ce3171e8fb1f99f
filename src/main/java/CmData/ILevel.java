package CmData;

/**
 * 表示レベル(階層)を持つ項目の目印。
 */
public interface ILevel {
}
