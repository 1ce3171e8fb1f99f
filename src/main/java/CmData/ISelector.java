package CmData;

/**
 * レコードの選別条件。
 */
public interface ISelector {

	/** 対象のレコードなら true */
	boolean isSelected(Object obj);
}
