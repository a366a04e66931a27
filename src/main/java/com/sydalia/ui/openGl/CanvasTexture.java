/*
 * Base for textures painted in code: getBitmap first calls layoutContent, where a subclass can set
 * width and height, then allocates a bitmap of that size and hands drawContent a Canvas on it.
 */
package com.sydalia.ui.openGl;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * A texture drawn with a Canvas into a bitmap of width by height pixels.
 */
public abstract class CanvasTexture extends BitmapSource {
	private final Bitmap.Config config;
	float scale = 1.0f;
	int width;
	int height;
	
	public CanvasTexture(Bitmap.Config config) {
		this.config = config;
	}
	
	public int getWidth() {
		return width;
	}
	
	public int getHeight() {
		return height;
	}
	
	protected void layoutContent() {
	}
	
	protected void drawContent(Canvas canvas, Bitmap bitmap, int height) {
	}
	
	@Override
	protected Bitmap getBitmap(MainGlView view) {
		layoutContent();
		// Sizes of 0 or below are raised to 1 because Bitmap.createBitmap rejects them, but
		// drawContent still receives the unclamped height.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), config);
		drawContent(new Canvas(bitmap), bitmap, height);
		return bitmap;
	}
}
