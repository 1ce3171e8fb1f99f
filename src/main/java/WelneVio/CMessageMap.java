/*
 * Collects messages keyed by string so that each key appears once. getMessage prints the heading,
 * then each stored value on its own CRLF-separated line, indented two spaces and sorted in String
 * order.
 */
package WelneVio;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

public class CMessageMap implements IMessageHolder {
	private HashMap<String, String> mItems = new HashMap<String, String>();
	private String mFirstMessage;

	public CMessageMap(String firstMessage) {
		mFirstMessage = firstMessage;
	}
	public void put(String firstMessage) {
		// Putting the same key again replaces its entry, so repeated values are listed once.
		mItems.put(firstMessage, firstMessage);
	}
	public void put(String firstMessage, String message) {
		mItems.put(firstMessage, message);
	}
	@Override
	public boolean hasMessage() {
		return mItems.size() > 0;
	}
	@Override
	public String getMessage() {
		// An empty map gives "" with no heading, which lets getHolderMessages skip it.
		if (mItems == null || mItems.size() <= 0)
			return "";
		StringBuilder buillder = new StringBuilder();
		buillder.append(mFirstMessage);
		buillder.append("\r\n");
		// The stored values are sorted, not the keys; the comparator casts them to String.
		Object[] items = sortkeys(mItems.values().toArray());
		String eol = "";
		for (int iLoop = 0; iLoop < items.length; iLoop++) {
			buillder.append(eol);
			buillder.append("  ");
			buillder.append(items[iLoop]);
			eol = "\r\n";
		}
		return buillder.toString();
	}
	static private Object[] sortkeys(Object[] itemArray) {
		Arrays.sort(itemArray, new Comparator<Object>() {
			@Override
			public int compare(Object p1, Object p2) {
				return ((String)p1).compareTo((String)p2);
			}
		});
		return itemArray;
	}
}
