package com.pages.other.layout;

import java.util.Comparator;
import java.util.HashMap;

final class DateComparator implements Comparator {

	final MessageLayout1 layout;

	DateComparator(final MessageLayout1 layout) {
		this.layout = layout;
	}

	/**
	 * Sorts newest first, because dateB is compared to dateA, the reverse of reorderDate's natural
	 * order.
	 */
	@Override
	public int compare(final Object a, final Object b) {
		HashMap valueA = (HashMap) a, valueB = (HashMap) b;
		String dateA = (String) valueA.get("date"),
			   dateB = (String) valueB.get("date");
		return MessageLayout1.reorderDate(dateB).compareTo(MessageLayout1.reorderDate(dateA));
	}
}
