/*
 * Holds one grid entry: a display name, a file path or action marker, and an optional thumbnail.
 */
package com.sydalia.ui.PIC;

import android.graphics.Bitmap;

 public final class PicItem {
	 String name = "";
		String path = "";
		public Bitmap thumbnail;
}
