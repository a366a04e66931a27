/*
 * Process-wide window sizes in pixels, shared across screens; statusBarHeight 0 is treated as not
 * yet measured.
 */
package com.pages.other.activitys;

public final class ScreenInsets {
	public static int statusBarHeight = 0;
	public static int contentOffset = 0;
	public static int bottomInset = 0;
}
