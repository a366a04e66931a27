/*
 * Orders message maps by their "date" entries after passing each one through
 * MessageLayout.reformatDate. The stored layout reference is not used by compare.
 */
package com.pages.other.layout;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

final class SmsDateComparator implements Comparator<Object>
{
	final MessageLayout layout;
	
	SmsDateComparator(MessageLayout layout)
	{
		this.layout = layout;
	}
	
	// Newest date first
	@Override
	public final int compare(Object o1, Object o2) {		
		Map<String, String> map1 = (Map<String, String>)o1;
		Map<String, String> map2 = (Map<String, String>)o2;
		String date = (String)((HashMap)map1).get("date");
		String date2 = (String)((HashMap)map2).get("date");
		// Comparing the second value against the first reverses the natural order of the
		// reformatted dates.
		return MessageLayout.reformatDate(date2).compareTo(MessageLayout.reformatDate(date));
	}
}
