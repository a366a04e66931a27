package com.sydalia.ui.openGl;

import java.util.ArrayList;

/**
 * Static state left by the scene across one MainActivity: the shared layouts and the released
 * textures, both dropped when the activity goes away.
 */
public final class SpinnerSelectListener {
	public static void clear() {
		ArrayList layouts = ListRenderer.gridItems;
		synchronized (MainGlView.layers) {
			layouts.clear();
		}
		synchronized (BitmapSource.releasedTextures) {
			BitmapSource.releasedTextures.clear();
		}
	}
}
