/*
 * Single-method callback that receives the list position of a cut item.
 */
package com.pages.other.utils;

public interface SlideCutCallback {
	public void onCut(int position);
}
