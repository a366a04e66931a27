/*
 * Callback that receives the index of a row just removed from the list.
 */
package com.zennora.set.advance;

public interface RowRemoveCallback {
	void onRowRemoved(int index);
}
