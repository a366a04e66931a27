/*
 * Holds one quick-start item: its name, its index, a checked flag that starts false, and its
 * owning QuickStartMaster.
 */
package com.pages.other.utils;

public final class QuickStartEntry {

	final QuickStartMaster master;
	
	String name;
	int index;
	
	boolean checked;
		
	public QuickStartEntry(QuickStartMaster master, String name, int index) {
		this.master = master;
		this.name = name;
		this.index = index;
		this.checked = false;
	}
}
