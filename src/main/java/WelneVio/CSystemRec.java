/*
 * Pairs a numeric system type with a name; toString shows only the name.
 */
package WelneVio;

public class CSystemRec{

	public CSystemRec(int type,String name){
		SystemType = type;
		SystemName = name;
	}

	@Override
	public String toString(){
		return SystemName;
	}

	public int SystemType;
	public String SystemName;
}
