/*
 * Vector whose logical indexes run from MinIndex up to MinIndex+size(), with every indexed
 * accessor shifting by MinIndex. Prepending lowers MinIndex, so rows that were already present
 * keep their indexes.
 */
package CmData;

import java.util.Collection;
import java.util.Vector;

/**
 * 先頭への追加(addAllTop)で既存の行の添字が変わらない Vector。
 * 添字は getMinIndex() 以上 getMaxIndex() 未満で、先頭に追加すると最小の添字が負の方へ伸びる。
 * 背景スレッドが古い行を先頭へ読み足しても、画面が持つ現在行の添字はそのまま使える。
 */
public class CAcVector extends Vector {

	private static final long serialVersionUID = 1L;

	/** 先頭の行の添字 */
	private int MinIndex = 0;

	public CAcVector() {
		super();
	}

	public CAcVector(int initialCapacity) {
		super(initialCapacity);
	}

	public synchronized int getMinIndex() {
		return MinIndex;
	}

	public synchronized int getMaxIndex() {
		return MinIndex + size();
	}

	/** vec の要素をその順のまま先頭に加える */
	public synchronized boolean addAllTop(Vector vec) {
		// For example, with MinIndex 0 and three rows, adding two rows on top makes MinIndex -2,
		// and get(0) still reads the old first row at physical position 2.
		boolean changed = super.addAll(0, vec);
		MinIndex -= vec.size();
		return changed;
	}

	public synchronized Object get(int index) {
		// Callers pass logical indexes; any index outside the min-to-max range fails in Vector's
		// bounds check.
		return super.get(index - MinIndex);
	}

	public synchronized Object set(int index, Object obj) {
		return super.set(index - MinIndex, obj);
	}

	public synchronized void add(int index, Object obj) {
		super.add(index - MinIndex, obj);
	}

	public synchronized Object remove(int index) {
		return super.remove(index - MinIndex);
	}

	/** 要素の添字(無ければ -1) */
	public synchronized int indexOf(Object obj) {
		int i = super.indexOf(obj, 0);
		return i < 0 ? -1 : i + MinIndex;
	}

	public synchronized boolean removeElement(Object obj) {
		// Removing shifts every later logical index down by one while MinIndex stays put.
		int i = super.indexOf(obj, 0);
		if (i < 0) return false;
		super.removeElementAt(i);
		return true;
	}

	public synchronized boolean addAll(int index, Collection c) {
		return super.addAll(index - MinIndex, c);
	}

	public synchronized void removeAllElements() {
		super.removeAllElements();
		// Once emptied, indexing starts again at 0.
		MinIndex = 0;
	}

	public void clear() {
		removeAllElements();
	}
}
