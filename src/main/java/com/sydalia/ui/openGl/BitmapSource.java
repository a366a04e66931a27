package com.sydalia.ui.openGl;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * A bitmap that MainGlView turns into a GL texture. Subclasses decode it in getBitmap. The GL
 * texture is created and deleted on the GL thread only, so release() may run on any thread.
 */
public abstract class BitmapSource {
	/**
	 * Texture names released since the last frame, deleted by MainGlView on the GL thread.
	 */
	static final ArrayList<Integer> releasedTextures = new ArrayList<Integer>();
	
	public int priority;
	public int order;
	public int thumbSize;
	/**
	 * 0 decodes a thumbnail scaled for the screen density, 1 uses fixed pixel sizes.
	 */
	public int sizeMode;
	/**
	 * A bitmap decoded ahead of time or handed over with setBitmap; null when none is held.
	 */
	Bitmap cachedBitmap;
	int textureId;
	boolean loading;
	
	protected abstract Bitmap getBitmap(MainGlView view);
	
	public void init() {
		textureId = 0;
		loading = false;
	}
	
	/**
	 * Decodes the bitmap on the calling thread, so the GL thread only has to upload it.
	 */
	public void load() {
		if (cachedBitmap == null && MainGlView.instance != null) {
			cachedBitmap = getBitmap(MainGlView.instance);
		}
	}
	
	public void setBitmap(Bitmap bitmap) {
		cachedBitmap = bitmap;
	}
	
	public boolean needsScaling() {
		return sizeMode == 0;
	}
	
	public void release() {
		synchronized (releasedTextures) {
			if (textureId != 0) {
				releasedTextures.add(textureId);
			}
			textureId = 0;
			loading = false;
		}
		cachedBitmap = null;
	}
}
