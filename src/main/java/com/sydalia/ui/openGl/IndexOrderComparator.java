/*
 * Orders boxed Integer indices ascending, so toggleSelect keeps the selection list sorted for its
 * binary search.
 */
package com.sydalia.ui.openGl;

import java.util.Comparator;

final class IndexOrderComparator implements Comparator {
	final ItemLayout owner;
	
	IndexOrderComparator(ItemLayout layout) {
		owner = layout;
	}
	
	@Override
	public final int compare(Object obj0, Object obj1) {
		return ((Integer)obj0).compareTo((Integer)obj1);
	}
}
