/*
 * Callbacks a menu uses to report the chosen item's index and its dismissal.
 */
package com.sydalia.ui.openGl;

public interface MenuListener {
	public void onItemSelected(int itemIndex);
	
	public void onDismiss();
}
