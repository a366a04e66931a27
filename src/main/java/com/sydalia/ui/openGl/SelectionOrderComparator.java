/*
 * Orders boxed Integer indices ascending; selectItem uses it to re-sort the selection list after
 * each addition.
 */
package com.sydalia.ui.openGl;

import java.util.Comparator;

final class SelectionOrderComparator implements Comparator {
	final ItemLayout owner;
	
	SelectionOrderComparator(ItemLayout layout) {
		owner = layout;
	}
	
	@Override
	public final int compare(Object obj0, Object obj1) {
		return ((Integer)obj0).compareTo((Integer)obj1);
	}
}
