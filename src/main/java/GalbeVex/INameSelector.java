/*
 * Declares name lookups for a kyoten code and a kyoten-scoped hojo code.
 */
package GalbeVex;

/**
 * <p>Title: 一般会計</p>
 * <p>Description: 一般会計</p>
 */
public interface INameSelector {

	public String getKyotenName(String kyotenCode);

	public String getHojoName(String kyotenCode, String hojoCode);

}
